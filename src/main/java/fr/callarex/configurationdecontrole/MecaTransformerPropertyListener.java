/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <MecaTransformerProperty>
*/
package fr.callarex.configurationdecontrole;




public interface MecaTransformerPropertyListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void srcAxisIdPropChg(Object source, Object oldValue, Object newValue );

	void srcAxisIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void valueStrPropChg(Object source, Object oldValue, Object newValue );

	void valueStrVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
