/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ControleZone>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ControleZoneDefaultListener 
		implements ControleZoneListener
{


/* Déclaration des constructeurs */
	public ControleZoneDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void rafalesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void rafalesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void groupParametersPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void groupParametersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void samplingFreqByDevicePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void samplingFreqByDeviceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
