/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <AlarmeSoft>
*/
package fr.callarex.configurationdecontrole;




public class AlarmeSoftDefaultListener 
		implements AlarmeSoftListener
{


/* Déclaration des constructeurs */
	public AlarmeSoftDefaultListener( ) {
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


	public void alternancePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alternanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void proximityPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void proximityVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void inhibWithAcquiPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void inhibWithAcquiVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieSonorePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieSonoreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dureeSonPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dureeSonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dureeVisuPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dureeVisuVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void etatCourantPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void etatCourantVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void etatSortieSonPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void etatSortieSonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
