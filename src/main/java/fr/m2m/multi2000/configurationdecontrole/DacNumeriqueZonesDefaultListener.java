/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacNumeriqueZones>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class DacNumeriqueZonesDefaultListener 
		implements DacNumeriqueZonesListener
{


/* Déclaration des constructeurs */
	public DacNumeriqueZonesDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void zoneTcgCalibsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void zoneTcgCalibsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void isCommonThresholdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isCommonThresholdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
