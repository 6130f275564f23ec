/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <ConfigurationDeControle>
*/
package fr.callarex.configurationdecontrole;




public class ConfigurationDeControleDefaultListener 
		implements ConfigurationDeControleListener
{


/* Déclaration des constructeurs */
	public ConfigurationDeControleDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void parametresMecaniquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void parametresMecaniqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sourceManagerRPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sourceManagerRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void reglagesUsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void reglagesUsVetoChg(Object source, Object oldValue, Object newValue )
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
