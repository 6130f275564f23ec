/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Signal>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class SignalDefaultListener 
		implements SignalListener
{


/* Déclaration des constructeurs */
	public SignalDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void loisPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void loisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueGainsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueProfsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueProfsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSoftGainsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSoftGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSoftProfsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSoftProfsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pastillesReconstructionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pastillesReconstructionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void dacNumeriqueDebutPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueDebutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueFinPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueFinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSeuilPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSoftDebutPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSoftDebutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSoftGainApresPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSoftGainApresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueSoftSeuilPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueSoftSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deltaTofTrimPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deltaTofTrimVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainNumeriquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexFluxPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexFluxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbVoiesReconstructionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbVoiesReconstructionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void ordreReconstructionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void ordreReconstructionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
