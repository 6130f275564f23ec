/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <AlarmeInstrumented>
*/
package fr.callarex.configurationdecontrole;




public class AlarmeInstrumentedDefaultListener 
		implements AlarmeInstrumentedListener
{


/* Déclaration des constructeurs */
	public AlarmeInstrumentedDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void dureeSonPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dureeSonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void etatCourantPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void etatCourantVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieSonorePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieSonoreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nomPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dureeVisuPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dureeVisuVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void etatSortieSonPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void etatSortieSonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
