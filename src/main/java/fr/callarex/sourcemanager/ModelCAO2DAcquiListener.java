/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <ModelCAO2DAcqui>
*/
package fr.callarex.sourcemanager;




public interface ModelCAO2DAcquiListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOXYPropChg(Object source, Object oldValue, Object newValue );

	void modelCAOXYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOShotPropChg(Object source, Object oldValue, Object newValue );

	void modelCAOShotVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOSequencePropChg(Object source, Object oldValue, Object newValue );

	void modelCAOSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOSalvoLinearPropChg(Object source, Object oldValue, Object newValue );

	void modelCAOSalvoLinearVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOSalvoAngularPropChg(Object source, Object oldValue, Object newValue );

	void modelCAOSalvoAngularVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOTFMPropChg(Object source, Object oldValue, Object newValue );

	void modelCAOTFMVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOTFMCorrectedPropChg(Object source, Object oldValue, Object newValue );

	void modelCAOTFMCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOTFMProfilePropChg(Object source, Object oldValue, Object newValue );

	void modelCAOTFMProfileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelATFMProfilePropChg(Object source, Object oldValue, Object newValue );

	void modelATFMProfileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
