/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : alarminput_1_0.dtd
*	tag XML    : <AlarmInput>
*/
package fr.callarex.alarminput;




public interface AlarmInputListener {
	void inputsPropChg(Object source, Object oldValue, Object newValue );

	void inputsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void useInputsPropChg(Object source, Object oldValue, Object newValue );

	void useInputsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
