/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <AlarmeDef>
*/
package fr.callarex.configurationdecontrole;




public class AlarmeDefDefaultListener 
		implements AlarmeDefListener
{


/* Déclaration des constructeurs */
	public AlarmeDefDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nomPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gatePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void seuilPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void seuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeApparitionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeApparitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void antiparasiteBasPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void antiparasiteBasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void antiparasiteHautPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void antiparasiteHautVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dureePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dureeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void alternancePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alternanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void parSequencePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void parSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieTtlPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieTtlVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieTtl2PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieTtl2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieProportionnellePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieProportionnelleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieProportionnelle2PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieProportionnelle2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieInverseePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieInverseeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieMultipleTTLsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieMultipleTTLsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieMultipleAnalogiquesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieMultipleAnalogiquesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void outputActivesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void outputActivesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void validationRafalesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void validationRafalesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
