/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacSpe>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface DacSpeListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void beginPropChg(Object source, Object oldValue, Object newValue );

	void beginVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void endPropChg(Object source, Object oldValue, Object newValue );

	void endVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroChannelIdPropChg(Object source, Object oldValue, Object newValue );

	void synchroChannelIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void thresholdPropChg(Object source, Object oldValue, Object newValue );

	void thresholdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
