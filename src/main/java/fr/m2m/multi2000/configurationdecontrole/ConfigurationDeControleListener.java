/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /tmp/cdc/gen/configurationdecontrole_1_0.dtd
*	tag XML    : <ConfigurationDeControle>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ConfigurationDeControleListener {
	void reglagesUsPropChg(Object source, Object oldValue, Object newValue );

	void reglagesUsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reglageM2KPropChg(Object source, Object oldValue, Object newValue );

	void reglageM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
