/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <TFMParam>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface TFMParamListener {
	void dacTFMPropChg(Object source, Object oldValue, Object newValue );

	void dacTFMVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueZonesPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueZonesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetsTFMThicknessPropChg(Object source, Object oldValue, Object newValue );

	void offsetsTFMThicknessVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void pwiThicknessIntervalPropChg(Object source, Object oldValue, Object newValue );

	void pwiThicknessIntervalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void zoneHeightPtPropChg(Object source, Object oldValue, Object newValue );

	void zoneHeightPtVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void zoneMaxXPropChg(Object source, Object oldValue, Object newValue );

	void zoneMaxXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void zoneMaxYPropChg(Object source, Object oldValue, Object newValue );

	void zoneMaxYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void zoneMinXPropChg(Object source, Object oldValue, Object newValue );

	void zoneMinXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void zoneMinYPropChg(Object source, Object oldValue, Object newValue );

	void zoneMinYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void zoneWidthPtPropChg(Object source, Object oldValue, Object newValue );

	void zoneWidthPtVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplitudeRangeMaxPropChg(Object source, Object oldValue, Object newValue );

	void amplitudeRangeMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplitudeRangeMinPropChg(Object source, Object oldValue, Object newValue );

	void amplitudeRangeMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
