/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Alarmes>
*/
package fr.callarex.configurationdecontrole;




public interface AlarmesListener {
	void alarmeDefsPropChg(Object source, Object oldValue, Object newValue );

	void alarmeDefsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void alarmeSoftsPropChg(Object source, Object oldValue, Object newValue );

	void alarmeSoftsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void alarmeInstrumentedsPropChg(Object source, Object oldValue, Object newValue );

	void alarmeInstrumentedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelPropChg(Object source, Object oldValue, Object newValue );

	void tableModelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelSoftPropChg(Object source, Object oldValue, Object newValue );

	void tableModelSoftVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelInstrumentedPropChg(Object source, Object oldValue, Object newValue );

	void tableModelInstrumentedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortiesTTLDebugsPropChg(Object source, Object oldValue, Object newValue );

	void sortiesTTLDebugsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortiesAnDebugsPropChg(Object source, Object oldValue, Object newValue );

	void sortiesAnDebugsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
