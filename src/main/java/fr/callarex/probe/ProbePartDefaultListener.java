/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : probe_1_0.dtd
*	tag XML    : <ProbePart>
*/
package fr.callarex.probe;




public class ProbePartDefaultListener 
		implements ProbePartListener
{


/* Déclaration des constructeurs */
	public ProbePartDefaultListener( ) {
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


	public void deviceNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deviceNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void firstElementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void firstElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbElementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void externalFileUsedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void externalFileUsedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void externalFileNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void externalFileNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainCompensationsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainCompensationsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionCompensationsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionCompensationsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pastilleSelectedsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pastilleSelectedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pastilleMortesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pastilleMortesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void coherenceTraducteurPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void coherenceTraducteurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
