/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ElementCAO2D>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ElementCAO2DDefaultListener 
		implements ElementCAO2DListener
{


/* Déclaration des constructeurs */
	public ElementCAO2DDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void tabXsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tabXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tabYsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tabYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void sourcePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
