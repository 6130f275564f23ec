/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <SommeSynchro>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class SommeSynchroDefaultListener 
		implements SommeSynchroListener
{


/* Déclaration des constructeurs */
	public SommeSynchroDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void portePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void porteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void choixSommeSynchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void choixSommeSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void editionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void editionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void enregistrementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void enregistrementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isRunPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isRunVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelVoiesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelVoiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tempsRefPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tempsRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
