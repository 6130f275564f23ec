/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ModelCAO2D>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ModelCAO2DListener {
	void elementCAO2DsPropChg(Object source, Object oldValue, Object newValue );

	void elementCAO2DsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void modelATFMProfilePropChg(Object source, Object oldValue, Object newValue );

	void modelATFMProfileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOPropChg(Object source, Object oldValue, Object newValue );

	void modelCAOVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOSalvoAngularPropChg(Object source, Object oldValue, Object newValue );

	void modelCAOSalvoAngularVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOSalvoLinearPropChg(Object source, Object oldValue, Object newValue );

	void modelCAOSalvoLinearVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOSequencePropChg(Object source, Object oldValue, Object newValue );

	void modelCAOSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAOShotPropChg(Object source, Object oldValue, Object newValue );

	void modelCAOShotVetoChg(Object source, Object oldValue, Object newValue )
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


	void modelCAOXYPropChg(Object source, Object oldValue, Object newValue );

	void modelCAOXYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbPointProfilATFMPropChg(Object source, Object oldValue, Object newValue );

	void nbPointProfilATFMVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
