/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ModeMixteConverter>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ModeMixteConverterListener {
	void indexFirstVoieSoftsPropChg(Object source, Object oldValue, Object newValue );

	void indexFirstVoieSoftsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexReconstructionLocalRealsPropChg(Object source, Object oldValue, Object newValue );

	void indexReconstructionLocalRealsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexTirRealsPropChg(Object source, Object oldValue, Object newValue );

	void indexTirRealsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbChannelByShotSequencialsPropChg(Object source, Object oldValue, Object newValue );

	void nbChannelByShotSequencialsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void isModePBGPropChg(Object source, Object oldValue, Object newValue );

	void isModePBGVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isPingPongPropChg(Object source, Object oldValue, Object newValue );

	void isPingPongVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isRealModeMixtePropChg(Object source, Object oldValue, Object newValue );

	void isRealModeMixteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isComputeAutoPropChg(Object source, Object oldValue, Object newValue );

	void isComputeAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
