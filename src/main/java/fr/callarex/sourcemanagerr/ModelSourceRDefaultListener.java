/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <ModelSourceR>
*/
package fr.callarex.sourcemanagerr;




public class ModelSourceRDefaultListener 
		implements ModelSourceRListener
{


/* Déclaration des constructeurs */
	public ModelSourceRDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void modelNdContainersPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelNdContainersVetoChg(Object source, Object oldValue, Object newValue )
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


	public void idStringPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void idStringVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeOndeLongitudinalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeOndeLongitudinalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeOndeRebondPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeOndeRebondVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbConsumersPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbConsumersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelNDPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelNDVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
