/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <TFMParam>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class TFMParamDefaultListener 
		implements TFMParamListener
{


/* Déclaration des constructeurs */
	public TFMParamDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void dacTFMPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacTFMVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueZonesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueZonesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetsTFMThicknessPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetsTFMThicknessVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void pwiThicknessIntervalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pwiThicknessIntervalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void zoneHeightPtPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void zoneHeightPtVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void zoneMaxXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void zoneMaxXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void zoneMaxYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void zoneMaxYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void zoneMinXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void zoneMinXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void zoneMinYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void zoneMinYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void zoneWidthPtPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void zoneWidthPtVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplitudeRangeMaxPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudeRangeMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplitudeRangeMinPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudeRangeMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
