/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : alarminput_1_0.dtd
*	tag XML    : <Input>
*/
package fr.callarex.alarminput;




public interface InputListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indiceInputPropChg(Object source, Object oldValue, Object newValue );

	void indiceInputVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedGatesPropChg(Object source, Object oldValue, Object newValue );

	void linkedGatesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedSequencesPropChg(Object source, Object oldValue, Object newValue );

	void linkedSequencesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedSequencePlagesPropChg(Object source, Object oldValue, Object newValue );

	void linkedSequencePlagesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
