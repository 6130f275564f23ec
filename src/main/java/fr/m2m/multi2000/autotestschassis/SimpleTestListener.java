/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/autotestschassis/autotestschassis_1_0.dtd
*	tag XML    : <SimpleTest>
*/
package fr.m2m.multi2000.autotestschassis;




public interface SimpleTestListener {
	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void enablePropChg(Object source, Object oldValue, Object newValue );

	void enableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void donePropChg(Object source, Object oldValue, Object newValue );

	void doneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void resultPropChg(Object source, Object oldValue, Object newValue );

	void resultVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void blockingPropChg(Object source, Object oldValue, Object newValue );

	void blockingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
