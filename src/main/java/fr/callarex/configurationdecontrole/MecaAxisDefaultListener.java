/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <MecaAxis>
*/
package fr.callarex.configurationdecontrole;




public class MecaAxisDefaultListener 
		implements MecaAxisListener
{


/* Déclaration des constructeurs */
	public MecaAxisDefaultListener( ) {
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


	public void namePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void descriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void descriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void unitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void unitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void movementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void movementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void beginPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void beginVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void endPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void endVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
