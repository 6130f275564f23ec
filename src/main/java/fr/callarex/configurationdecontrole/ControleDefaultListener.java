/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Controle>
*/
package fr.callarex.configurationdecontrole;




public class ControleDefaultListener 
		implements ControleListener
{


/* Déclaration des constructeurs */
	public ControleDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void rafalesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void rafalesVetoChg(Object source, Object oldValue, Object newValue )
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
