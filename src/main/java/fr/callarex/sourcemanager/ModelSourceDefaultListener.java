/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <ModelSource>
*/
package fr.callarex.sourcemanager;




public class ModelSourceDefaultListener 
		implements ModelSourceListener
{


/* Déclaration des constructeurs */
	public ModelSourceDefaultListener( ) {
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


	public void modelNDPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelNDVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
