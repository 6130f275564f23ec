/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ControleZone>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ControleZoneListener {
	void rafalesPropChg(Object source, Object oldValue, Object newValue );

	void rafalesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void groupParametersPropChg(Object source, Object oldValue, Object newValue );

	void groupParametersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void samplingFreqByDevicePropChg(Object source, Object oldValue, Object newValue );

	void samplingFreqByDeviceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
