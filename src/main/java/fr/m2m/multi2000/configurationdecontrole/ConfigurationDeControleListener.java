/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ConfigurationDeControle>
*/
package fr.m2m.multi2000.configurationdecontrole;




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


	void traducteurM2KPropChg(Object source, Object oldValue, Object newValue );

	void traducteurM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pieceM2KPropChg(Object source, Object oldValue, Object newValue );

	void pieceM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void controleM2KPropChg(Object source, Object oldValue, Object newValue );

	void controleM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void definitionDuCalculM2KPropChg(Object source, Object oldValue, Object newValue );

	void definitionDuCalculM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void simulationM2KPropChg(Object source, Object oldValue, Object newValue );

	void simulationM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reglagesUsPropChg(Object source, Object oldValue, Object newValue );

	void reglagesUsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reglageM2KPropChg(Object source, Object oldValue, Object newValue );

	void reglageM2KVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


}
