/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <ConsumerType>
*/
package fr.callarex.sourcemanagerr;




public interface ConsumerTypeListener {
	void consumerTypesPropChg(Object source, Object oldValue, Object newValue );

	void consumerTypesVetoChg(Object source, Object oldValue, Object newValue )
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


	void titleMaskNonePropChg(Object source, Object oldValue, Object newValue );

	void titleMaskNoneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titleMaskEchoHPropChg(Object source, Object oldValue, Object newValue );

	void titleMaskEchoHVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titleMaskEchoVPropChg(Object source, Object oldValue, Object newValue );

	void titleMaskEchoVVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
