/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/adaptiveprocessing/adaptiveprocessing_1_0.dtd
*	tag XML    : <AdaptiveProcessing>
*/
package fr.m2m.multi2000.adaptiveprocessing;




public interface AdaptiveProcessingListener {
	void portesPropChg(Object source, Object oldValue, Object newValue );

	void portesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void isGateDisplayPropChg(Object source, Object oldValue, Object newValue );

	void isGateDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isGateReferenceDisplayPropChg(Object source, Object oldValue, Object newValue );

	void isGateReferenceDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isProcessRunningPropChg(Object source, Object oldValue, Object newValue );

	void isProcessRunningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nameProcessingPropChg(Object source, Object oldValue, Object newValue );

	void nameProcessingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingAdvancedPropChg(Object source, Object oldValue, Object newValue );

	void processingAdvancedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingAutoPositioningPropChg(Object source, Object oldValue, Object newValue );

	void processingAutoPositioningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingExclusionPropChg(Object source, Object oldValue, Object newValue );

	void processingExclusionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingFastPropChg(Object source, Object oldValue, Object newValue );

	void processingFastVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingIterationPropChg(Object source, Object oldValue, Object newValue );

	void processingIterationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingModePropChg(Object source, Object oldValue, Object newValue );

	void processingModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingModeAbsoluPropChg(Object source, Object oldValue, Object newValue );

	void processingModeAbsoluVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingPresetPropChg(Object source, Object oldValue, Object newValue );

	void processingPresetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingResetCardsCountPropChg(Object source, Object oldValue, Object newValue );

	void processingResetCardsCountVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingResetChannelsCountPropChg(Object source, Object oldValue, Object newValue );

	void processingResetChannelsCountVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingResetLawsPropChg(Object source, Object oldValue, Object newValue );

	void processingResetLawsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingSaulThresholdPropChg(Object source, Object oldValue, Object newValue );

	void processingSaulThresholdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingSavePropChg(Object source, Object oldValue, Object newValue );

	void processingSaveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingSaveGateSaulPropChg(Object source, Object oldValue, Object newValue );

	void processingSaveGateSaulVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void processingSaveTofPropChg(Object source, Object oldValue, Object newValue );

	void processingSaveTofVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
