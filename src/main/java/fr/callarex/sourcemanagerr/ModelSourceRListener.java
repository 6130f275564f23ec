/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <ModelSourceR>
*/
package fr.callarex.sourcemanagerr;




public interface ModelSourceRListener {
	void modelNdContainersPropChg(Object source, Object oldValue, Object newValue );

	void modelNdContainersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void idStringPropChg(Object source, Object oldValue, Object newValue );

	void idStringVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typePropChg(Object source, Object oldValue, Object newValue );

	void typeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeOndeLongitudinalPropChg(Object source, Object oldValue, Object newValue );

	void typeOndeLongitudinalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeOndeRebondPropChg(Object source, Object oldValue, Object newValue );

	void typeOndeRebondVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbConsumersPropChg(Object source, Object oldValue, Object newValue );

	void nbConsumersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelNDPropChg(Object source, Object oldValue, Object newValue );

	void modelNDVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
