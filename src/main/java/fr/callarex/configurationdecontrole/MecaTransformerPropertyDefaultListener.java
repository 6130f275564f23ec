/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <MecaTransformerProperty>
*/
package fr.callarex.configurationdecontrole;




public class MecaTransformerPropertyDefaultListener 
		implements MecaTransformerPropertyListener
{


/* Déclaration des constructeurs */
	public MecaTransformerPropertyDefaultListener( ) {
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


	public void srcAxisIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void srcAxisIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void valueStrPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void valueStrVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
