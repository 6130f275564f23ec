/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <MecaAxis>
*/
package fr.callarex.configurationdecontrole;




public interface MecaAxisListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void descriptionPropChg(Object source, Object oldValue, Object newValue );

	void descriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void unitPropChg(Object source, Object oldValue, Object newValue );

	void unitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void movementPropChg(Object source, Object oldValue, Object newValue );

	void movementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void beginPropChg(Object source, Object oldValue, Object newValue );

	void beginVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void endPropChg(Object source, Object oldValue, Object newValue );

	void endVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
