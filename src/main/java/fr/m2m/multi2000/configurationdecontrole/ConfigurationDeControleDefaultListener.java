/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /tmp/cdc/gen/configurationdecontrole_1_0.dtd
*	tag XML    : <ConfigurationDeControle>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ConfigurationDeControleDefaultListener 
		implements ConfigurationDeControleListener
{


/* Déclaration des constructeurs */
	public ConfigurationDeControleDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void reglagesUsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void reglagesUsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void reglageM2KPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void reglageM2KVetoChg(Object source, Object oldValue, Object newValue )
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
