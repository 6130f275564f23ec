/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Sequence>
*/
package fr.callarex.configurationdecontrole;




public class SequenceDefaultListener 
		implements SequenceListener
{


/* Déclaration des constructeurs */
	public SequenceDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void tirsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tirsVetoChg(Object source, Object oldValue, Object newValue )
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


	public void indexPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
