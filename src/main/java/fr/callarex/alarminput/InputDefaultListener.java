/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : alarminput_1_0.dtd
*	tag XML    : <Input>
*/
package fr.callarex.alarminput;




public class InputDefaultListener 
		implements InputListener
{


/* Déclaration des constructeurs */
	public InputDefaultListener( ) {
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


	public void indiceInputPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indiceInputVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedGatesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedGatesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedSequencesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedSequencesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedSequencePlagesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedSequencePlagesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
