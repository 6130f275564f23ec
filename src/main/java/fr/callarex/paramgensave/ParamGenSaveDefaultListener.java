/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : paramgensave_1_0.dtd
*	tag XML    : <ParamGenSave>
*/
package fr.callarex.paramgensave;




public class ParamGenSaveDefaultListener 
		implements ParamGenSaveListener
{


/* Déclaration des constructeurs */
	public ParamGenSaveDefaultListener( ) {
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


	public void freqNumPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void freqNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionEmmissionBalayagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionEmmissionBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeurPulseBalayagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeurPulseBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void retardNumerisationBalayagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardNumerisationBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void longueurNumerisationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void longueurNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void frequenceTirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void frequenceTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeRedressePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainBalayagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainNumeriquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
