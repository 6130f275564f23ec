package fr.m2m.meca.robot;

import java.beans.PropertyVetoException;

/**
 * Listener of a Coder / CoderListener.<br>
 * <br>
 *
 */
public interface CoderListener {
	/**
	  * Return source.coeff property
	  * @param source the source that called this method 
	  *
	  * @param property_Old Old Coeff property
	  * @param property_New New Coeff property
	  */
	void coeffPropChg( Object source, Object property_Old, Object property_New );
	/**
	  * Return source.coeff property
	  * @param property_Old Old Coeff property
	  * @param property_New New Coeff property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	void coeffVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;

	/**
	  * Return source.offset property
	  * @param source the source that called this method 
	  *
	  * @param property_Old Old offset property
	  * @param property_New New offset property
	  */
	void offsetPropChg( Object source, Object property_Old, Object property_New );
	/**
	  * Return source.offset property
	  * @param property_Old Old offset property
	  * @param property_New New offset property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	void offsetVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;

	/**
	  * Return source.inputId property
	  * @param source the source that called this method 
	  *
	  * @param property_Old Old inputId property
	  * @param property_New New inputId property
	  */
	void inputIdPropChg( Object source, Object property_Old, Object property_New );
	/**
	  * Return source.inputId property
	  * @param property_Old Old inputId property
	  * @param property_New New inputId property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	void inputIdVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;

	/**
	  * Return source.resolution property
	  * @param source the source that called this method 
	  *
	  * @param property_Old Old resolution property
	  * @param property_New New resolution property
	  */
	void resolutionPropChg( Object source, Object property_Old, Object property_New );
	/**
	  * Return source.resolution property
	  * @param property_Old Old resolution property
	  * @param property_New New resolution property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	void resolutionVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;

	/**
	  * Return source.modulo property
	  * @param source the source that called this method 
	  *
	  * @param property_Old Old modulo property
	  * @param property_New New modulo property
	  */
	void moduloPropChg( Object source, Object property_Old, Object property_New );
	/**
	  * Return source.modulo property
	  * @param property_Old Old modulo property
	  * @param property_New New modulo property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	void moduloVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;

	/**
	  * Return source.position property
	  * @param source the source that called this method 
	  *
	  * @param property_Old Old position property
	  * @param property_New New position property
	  */
	void positionPropChg( Object source, Object property_Old, Object property_New );
	/**
	  * Return source.position property
	  * @param property_Old Old position property
	  * @param property_New New position property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	void positionVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException ;

}
