package fr.m2m.meca.robot;

import java.beans.PropertyVetoException;

/**
 * Default implementation of the Robot Listener.<br>
 * <br>
 *
 */
public class RobotDefaultListener implements RobotListener {
	/**
	  * Return source.axis property
	  * @param source the source that called this method
	  * @param property_Old Old Axis property
	  * @param property_New New Axis property
	  */
	public void axisPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.axis property
	  * @param property_Old Old Axis property
	  * @param property_New New Axis property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void axisVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}


	/**
	  * Return source.transformerPropertys property
	  * @param source the source that called this method
	  * @param property_Old Old TransformerPropertys property
	  * @param property_New New TransformerPropertys property
	  */
	public void transformerPropertysPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.transformerPropertys property
	  * @param property_Old Old TransformerPropertys property
	  * @param property_New New TransformerPropertys property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void transformerPropertysVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.specificMode property
	  * @param source the source that called this method
	  * @param property_Old Old SpecificMode property
	  * @param property_New New SpecificMode property
	  */
	public void specificModePropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.specificMode property
	  * @param property_Old Old SpecificMode property
	  * @param property_New New SpecificMode property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void specificModeVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.serialNumber property
	  * @param source the source that called this method
	  * @param property_Old Old SerialNumber property
	  * @param property_New New SerialNumber property
	  */
	public void serialNumberPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.serialNumber property
	  * @param property_Old Old SerialNumber property
	  * @param property_New New SerialNumber property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void serialNumberVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.poweredBy property
	  * @param source the source that called this method
	  * @param property_Old Old PoweredBy property
	  * @param property_New New PoweredBy property
	  */
	public void poweredByPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.poweredBy property
	  * @param property_Old Old PoweredBy property
	  * @param property_New New PoweredBy property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void poweredByVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.wizzardRazHtmlFileName property
	  * @param source the source that called this method
	  * @param property_Old Old WizzardRazHtmlFileName property
	  * @param property_New New WizzardRazHtmlFileName property
	  */
	public void wizzardRazHtmlFileNamePropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.wizzardRazHtmlFileName property
	  * @param property_Old Old WizzardRazHtmlFileName property
	  * @param property_New New WizzardRazHtmlFileName property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void wizzardRazHtmlFileNameVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.transformer property
	  * @param source the source that called this method
	  * @param property_Old Old Transformer property
	  * @param property_New New Transformer property
	  */
	public void transformerPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.transformer property
	  * @param property_Old Old Transformer property
	  * @param property_New New Transformer property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void transformerVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.imageFileName property
	  * @param source the source that called this method
	  * @param property_Old Old ImageFileName property
	  * @param property_New New ImageFileName property
	  */
	public void imageFileNamePropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.imageFileName property
	  * @param property_Old Old ImageFileName property
	  * @param property_New New ImageFileName property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void imageFileNameVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.description property
	  * @param source the source that called this method
	  * @param property_Old Old Description property
	  * @param property_New New Description property
	  */
	public void descriptionPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.description property
	  * @param property_Old Old Description property
	  * @param property_New New Description property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void descriptionVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.transformerClassName property
	  * @param source the source that called this method
	  * @param property_Old Old TransformerClassName property
	  * @param property_New New TransformerClassName property
	  */
	public void transformerClassNamePropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.transformerClassName property
	  * @param property_Old Old TransformerClassName property
	  * @param property_New New TransformerClassName property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void transformerClassNameVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

	/**
	  * Return source.provider property
	  * @param source the source that called this method
	  * @param property_Old Old Provider property
	  * @param property_New New Provider property
	  */
	public void providerPropChg( Object source, Object property_Old, Object property_New ) {
	}
	/**
	  * Return source.provider property
	  * @param property_Old Old Provider property
	  * @param property_New New Provider property
	  * @param source the source that called this method 
	  * @exception PropertyVetoException Exception throwed when the changes is vetoed.
	  */
	public void providerVetoChg( Object source, Object property_Old, Object property_New ) throws PropertyVetoException {
	}

}
