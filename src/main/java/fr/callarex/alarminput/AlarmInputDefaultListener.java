/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : alarminput_1_0.dtd
*	tag XML    : <AlarmInput>
*/
package fr.callarex.alarminput;




public class AlarmInputDefaultListener 
		implements AlarmInputListener
{


/* Déclaration des constructeurs */
	public AlarmInputDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void inputsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void inputsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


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


	public void useInputsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void useInputsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
