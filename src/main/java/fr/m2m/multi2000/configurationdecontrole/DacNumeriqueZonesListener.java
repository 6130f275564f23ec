/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacNumeriqueZones>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface DacNumeriqueZonesListener {
	void zoneTcgCalibsPropChg(Object source, Object oldValue, Object newValue );

	void zoneTcgCalibsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void isCommonThresholdPropChg(Object source, Object oldValue, Object newValue );

	void isCommonThresholdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
