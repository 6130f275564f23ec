/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <DefPortes>
*/
package fr.callarex.configurationdecontrole;




public class DefPortesDefaultListener 
		implements DefPortesListener
{


/* Déclaration des constructeurs */
	public DefPortesDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void portesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void portesVetoChg(Object source, Object oldValue, Object newValue )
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


	public void versionGatePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void versionGateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
