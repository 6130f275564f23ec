/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <FiltresFir>
*/
package fr.callarex.configurationdecontrole;




public class FiltresFirDefaultListener 
		implements FiltresFirListener
{


/* Déclaration des constructeurs */
	public FiltresFirDefaultListener( ) {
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


	public void typeFiltrePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeFiltreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeFiltreIirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeFiltreIirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hardPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hardVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void freqCoupurePasseBasMhzPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void freqCoupurePasseBasMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void freqCoupureBasPasseBandeMhzPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void freqCoupureBasPasseBandeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void freqCoupureHautePasseBandeMhzPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void freqCoupureHautePasseBandeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void freqEnveloppeMhzPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void freqEnveloppeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void coeffsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void coeffsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isPasseBasPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isPasseBasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isPasseBandePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isPasseBandeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isEnveloppePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isEnveloppeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
