/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <ConsumerType>
*/
package fr.callarex.sourcemanagerr;




public class ConsumerTypeDefaultListener 
		implements ConsumerTypeListener
{


/* Déclaration des constructeurs */
	public ConsumerTypeDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void consumerTypesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void consumerTypesVetoChg(Object source, Object oldValue, Object newValue )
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


	public void titleMaskNonePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titleMaskNoneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titleMaskEchoHPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titleMaskEchoHVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titleMaskEchoVPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titleMaskEchoVVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
