/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <ConfigurationDeControle>
*/
package fr.callarex.configurationdecontrole;




public interface ConfigurationDeControleListener {
	void parametresMecaniquePropChg(Object source, Object oldValue, Object newValue );

	void parametresMecaniqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probePropChg(Object source, Object oldValue, Object newValue );

	void probeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sourceManagerRPropChg(Object source, Object oldValue, Object newValue );

	void sourceManagerRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reglagesUsPropChg(Object source, Object oldValue, Object newValue );

	void reglagesUsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
