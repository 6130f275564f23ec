/*
 * Declares change callbacks for a robot's properties, one pair per property. A PropChg method
 * receives the source object with the old and new values. A VetoChg method takes the same
 * arguments and may throw PropertyVetoException to reject the change. The pairing mirrors
 * TransformerPropertyListener, whose veto methods TransformerProperty calls before assigning a
 * field and whose PropChg methods it calls afterwards.
 */
package fr.m2m.meca.robot;

import java.beans.PropertyVetoException;

public interface RobotListener {


	/**
	 * This notification returns nothing and declares no checked exception, so it cannot refuse an
	 * update; only the matching VetoChg method can.
	 */
	public void axisPropChg( Object source, Object oldValue, Object newValue );
	
	/**
	 * Throwing PropertyVetoException here is how an implementation refuses the change; the
	 * exception propagates to whoever invoked this method.
	 */
	public void axisVetoChg( Object source, Object oldValue, Object newValue )
		throws PropertyVetoException;
	
	public void transformerPropertysPropChg( Object source, Object oldValue, Object newValue );
	
	public void transformerPropertysVetoChg( Object source, Object oldValue, Object newValue )
		throws PropertyVetoException;
	
	public void specificModePropChg( Object source, Object oldValue, Object newValue );
	
	public void specificModeVetoChg( Object source, Object oldValue, Object newValue )
		throws PropertyVetoException;
	
	public void serialNumberPropChg( Object source, Object oldValue, Object newValue );
	
	public void serialNumberVetoChg( Object source, Object oldValue, Object newValue )
		throws PropertyVetoException;
	
	public void poweredByPropChg( Object source, Object oldValue, Object newValue );
	
	public void poweredByVetoChg( Object source, Object oldValue, Object newValue )
		throws PropertyVetoException;
	
	public void wizzardRazHtmlFileNamePropChg( Object source, Object oldValue, Object newValue );
	
	public void wizzardRazHtmlFileNameVetoChg( Object source, Object oldValue, Object newValue )
		throws PropertyVetoException;
	
	/**
	 * transformer, transformerPropertys and transformerClassName are three separate properties,
	 * each with its own pair of callbacks.
	 */
	public void transformerPropChg( Object source, Object oldValue, Object newValue );
	
	public void transformerVetoChg( Object source, Object oldValue, Object newValue )
		throws PropertyVetoException;
	
	public void imageFileNamePropChg( Object source, Object oldValue, Object newValue );
	
	public void imageFileNameVetoChg( Object source, Object oldValue, Object newValue )
		throws PropertyVetoException;
	
	public void descriptionPropChg( Object source, Object oldValue, Object newValue );
	
	public void descriptionVetoChg( Object source, Object oldValue, Object newValue )
		throws PropertyVetoException;
	
	public void transformerClassNamePropChg( Object source, Object oldValue, Object newValue );
	
	public void transformerClassNameVetoChg( Object source, Object oldValue, Object newValue )
		throws PropertyVetoException;
	
	public void providerPropChg( Object source, Object oldValue, Object newValue );
	
	public void providerVetoChg( Object source, Object oldValue, Object newValue )
		throws PropertyVetoException;
	
} // end of interface RobotListener
