package fr.m2m.meca.robot;

import java.beans.PropertyVetoException;

/**
 * Default implementation of the Coder Listener.<br>
 * <br>
 *
 */
public class CoderDefaultListener implements CoderListener {
	/**
	  * Return source.coeff property
	  * @param source the source that called this method
	  * @param property_Old Old Coeff property
	  * @param property_New New Coeff property
	  */
	public void coeffPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.coeff property
	  * @param property_Old Old Coeff property
	  * @param property_New New Coeff property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void coeffVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.offset property
	  * @param source the source that called this method
	  * @param property_Old Old Offset property
	  * @param property_New New Offset property
	  */
	public void offsetPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.offset property
	  * @param property_Old Old Offset property
	  * @param property_New New Offset property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void offsetVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.inputId property
	  * @param source the source that called this method
	  * @param property_Old Old InputId property
	  * @param property_New New InputId property
	  */
	public void inputIdPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.InputId property
	  * @param property_Old Old InputId property
	  * @param property_New New InputId property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void inputIdVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.resolution property
	  * @param source the source that called this method
	  * @param property_Old Old Resolution property
	  * @param property_New New Resolution property
	  */
	public void resolutionPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.resolution property
	  * @param property_Old Old Resolution property
	  * @param property_New New Resolution property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void resolutionVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.modulo property
	  * @param source the source that called this method
	  * @param property_Old Old modulo property
	  * @param property_New New modulo property
	  */
	public void moduloPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.modulo property
	  * @param property_Old Old modulo property
	  * @param property_New New modulo property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void moduloVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.position property
	  * @param source the source that called this method
	  * @param property_Old Old position property
	  * @param property_New New position property
	  */
	public void positionPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.position property
	  * @param property_Old Old position property
	  * @param property_New New position property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void positionVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}
}
