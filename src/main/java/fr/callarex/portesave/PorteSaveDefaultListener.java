/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : portesave_1_0.dtd
*	tag XML    : <PorteSave>
*/
package fr.callarex.portesave;




public class PorteSaveDefaultListener 
		implements PorteSaveListener
{


/* Déclaration des constructeurs */
	public PorteSaveDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void portesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void portesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void porteMemosPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void porteMemosVetoChg(Object source, Object oldValue, Object newValue )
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


}
