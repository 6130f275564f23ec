/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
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


	public void traducteurM2KPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void traducteurM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pieceM2KPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pieceM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void controleM2KPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void controleM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void definitionDuCalculM2KPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void definitionDuCalculM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void simulationM2KPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void simulationM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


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


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


}
