/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacNumeriqueAuto>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class DacNumeriqueAutoDefaultListener 
		implements DacNumeriqueAutoListener
{


/* Déclaration des constructeurs */
	public DacNumeriqueAutoDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void profondeurCalibsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void profondeurCalibsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void afficheGainPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void afficheGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplitudeNominalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudeNominaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumAutoConstantGainOnDepthPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumAutoConstantGainOnDepthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueActivePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbTrousPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbTrousVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void enabledPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void enabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void enableMesureGainPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void enableMesureGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void stopAutoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void stopAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
