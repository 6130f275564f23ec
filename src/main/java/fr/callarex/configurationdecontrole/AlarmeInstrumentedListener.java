/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <AlarmeInstrumented>
*/
package fr.callarex.configurationdecontrole;




public interface AlarmeInstrumentedListener {
	void dureeSonPropChg(Object source, Object oldValue, Object newValue );

	void dureeSonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void etatCourantPropChg(Object source, Object oldValue, Object newValue );

	void etatCourantVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieSonorePropChg(Object source, Object oldValue, Object newValue );

	void sortieSonoreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nomPropChg(Object source, Object oldValue, Object newValue );

	void nomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dureeVisuPropChg(Object source, Object oldValue, Object newValue );

	void dureeVisuVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void etatSortieSonPropChg(Object source, Object oldValue, Object newValue );

	void etatSortieSonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
