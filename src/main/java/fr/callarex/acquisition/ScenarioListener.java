/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <Scenario>
*/
package fr.callarex.acquisition;




public interface ScenarioListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajPrimairePropChg(Object source, Object oldValue, Object newValue );

	void trajPrimaireVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajSecondairePropChg(Object source, Object oldValue, Object newValue );

	void trajSecondaireVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hasTrajSecondairePropChg(Object source, Object oldValue, Object newValue );

	void hasTrajSecondaireVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isTrajPrimaireAllerRetourPropChg(Object source, Object oldValue, Object newValue );

	void isTrajPrimaireAllerRetourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void triggerSourcePropChg(Object source, Object oldValue, Object newValue );

	void triggerSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void triggerStepPropChg(Object source, Object oldValue, Object newValue );

	void triggerStepVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hasTriggerStepFastPropChg(Object source, Object oldValue, Object newValue );

	void hasTriggerStepFastVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void endAcquiAutoPropChg(Object source, Object oldValue, Object newValue );

	void endAcquiAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void randomScanningPropChg(Object source, Object oldValue, Object newValue );

	void randomScanningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void scanningTypeRasterPropChg(Object source, Object oldValue, Object newValue );

	void scanningTypeRasterVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void useTrajOffsetPropChg(Object source, Object oldValue, Object newValue );

	void useTrajOffsetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reglageUsCourPropChg(Object source, Object oldValue, Object newValue );

	void reglageUsCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reglageCfCourPropChg(Object source, Object oldValue, Object newValue );

	void reglageCfCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajPrimLimitedDebPropChg(Object source, Object oldValue, Object newValue );

	void trajPrimLimitedDebVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajPrimLimitedEndPropChg(Object source, Object oldValue, Object newValue );

	void trajPrimLimitedEndVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajSecLimitedDebPropChg(Object source, Object oldValue, Object newValue );

	void trajSecLimitedDebVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajSecLimitedEndPropChg(Object source, Object oldValue, Object newValue );

	void trajSecLimitedEndVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexUnitPaletteAmplitudePropChg(Object source, Object oldValue, Object newValue );

	void indexUnitPaletteAmplitudeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexUnitPaletteDistancePropChg(Object source, Object oldValue, Object newValue );

	void indexUnitPaletteDistanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void enAcquisitionPropChg(Object source, Object oldValue, Object newValue );

	void enAcquisitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pausedPropChg(Object source, Object oldValue, Object newValue );

	void pausedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void acqSpacePropChg(Object source, Object oldValue, Object newValue );

	void acqSpaceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void triggerUnitPropChg(Object source, Object oldValue, Object newValue );

	void triggerUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void triggerStepEnabledPropChg(Object source, Object oldValue, Object newValue );

	void triggerStepEnabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void triggerStepVisiblePropChg(Object source, Object oldValue, Object newValue );

	void triggerStepVisibleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void triggerStepFastVisiblePropChg(Object source, Object oldValue, Object newValue );

	void triggerStepFastVisibleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void endAcquiAutoEnabledPropChg(Object source, Object oldValue, Object newValue );

	void endAcquiAutoEnabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void scanningTypeEnabledPropChg(Object source, Object oldValue, Object newValue );

	void scanningTypeEnabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void scanningDescriptionPropChg(Object source, Object oldValue, Object newValue );

	void scanningDescriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void triggerDescriptionPropChg(Object source, Object oldValue, Object newValue );

	void triggerDescriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajPrimaireEnabledPropChg(Object source, Object oldValue, Object newValue );

	void trajPrimaireEnabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajSecondaireEnabledPropChg(Object source, Object oldValue, Object newValue );

	void trajSecondaireEnabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajPrimaireAxisNamePropChg(Object source, Object oldValue, Object newValue );

	void trajPrimaireAxisNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trajSecondaireAxisNamePropChg(Object source, Object oldValue, Object newValue );

	void trajSecondaireAxisNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void primaryAxisTypePropChg(Object source, Object oldValue, Object newValue );

	void primaryAxisTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void secondaryAxisTypePropChg(Object source, Object oldValue, Object newValue );

	void secondaryAxisTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelCoderTempsReelPropChg(Object source, Object oldValue, Object newValue );

	void tableModelCoderTempsReelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tmCartoPositionsStockedPropChg(Object source, Object oldValue, Object newValue );

	void tmCartoPositionsStockedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
