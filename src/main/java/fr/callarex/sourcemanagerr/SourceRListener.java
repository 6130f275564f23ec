/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <SourceR>
*/
package fr.callarex.sourcemanagerr;




public interface SourceRListener {
	void consumerTypesPropChg(Object source, Object oldValue, Object newValue );

	void consumerTypesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelSourceRsPropChg(Object source, Object oldValue, Object newValue );

	void modelSourceRsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void measureAreasPropChg(Object source, Object oldValue, Object newValue );

	void measureAreasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void scrollingSettingsPropChg(Object source, Object oldValue, Object newValue );

	void scrollingSettingsVetoChg(Object source, Object oldValue, Object newValue )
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


	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void aliasPropChg(Object source, Object oldValue, Object newValue );

	void aliasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void salvoIdPropChg(Object source, Object oldValue, Object newValue );

	void salvoIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequenceIdPropChg(Object source, Object oldValue, Object newValue );

	void sequenceIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void shotIdPropChg(Object source, Object oldValue, Object newValue );

	void shotIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void channelIdPropChg(Object source, Object oldValue, Object newValue );

	void channelIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequenceReconsIdPropChg(Object source, Object oldValue, Object newValue );

	void sequenceReconsIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void signalIdPropChg(Object source, Object oldValue, Object newValue );

	void signalIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void bigleIdPropChg(Object source, Object oldValue, Object newValue );

	void bigleIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void skewIdPropChg(Object source, Object oldValue, Object newValue );

	void skewIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void columnTfmIdPropChg(Object source, Object oldValue, Object newValue );

	void columnTfmIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedRPropChg(Object source, Object oldValue, Object newValue );

	void linkedRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedSPropChg(Object source, Object oldValue, Object newValue );

	void linkedSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedTPropChg(Object source, Object oldValue, Object newValue );

	void linkedTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedCPropChg(Object source, Object oldValue, Object newValue );

	void linkedCVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedSeqRecPropChg(Object source, Object oldValue, Object newValue );

	void linkedSeqRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedSigRecPropChg(Object source, Object oldValue, Object newValue );

	void linkedSigRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sourceIntegraleAllSalvoesPropChg(Object source, Object oldValue, Object newValue );

	void sourceIntegraleAllSalvoesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void viewerBuildingApplicationTypePropChg(Object source, Object oldValue, Object newValue );

	void viewerBuildingApplicationTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeOndeLongitudinalPropChg(Object source, Object oldValue, Object newValue );

	void typeOndeLongitudinalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeOndeRebondPropChg(Object source, Object oldValue, Object newValue );

	void typeOndeRebondVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void mirrorCAOPropChg(Object source, Object oldValue, Object newValue );

	void mirrorCAOVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dureeDefilePropChg(Object source, Object oldValue, Object newValue );

	void dureeDefileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void coveringCriterionPropChg(Object source, Object oldValue, Object newValue );

	void coveringCriterionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void coeffCorrelationMultiModePropChg(Object source, Object oldValue, Object newValue );

	void coeffCorrelationMultiModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void coeffCorrelationBasePropChg(Object source, Object oldValue, Object newValue );

	void coeffCorrelationBaseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tfmMultiCompositionPropChg(Object source, Object oldValue, Object newValue );

	void tfmMultiCompositionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tfmMultiRafaleSelectionsPropChg(Object source, Object oldValue, Object newValue );

	void tfmMultiRafaleSelectionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void salvoDisplayedsPropChg(Object source, Object oldValue, Object newValue );

	void salvoDisplayedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void cursor0LabelVisiblePropChg(Object source, Object oldValue, Object newValue );

	void cursor0LabelVisibleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void cursor1LabelVisiblePropChg(Object source, Object oldValue, Object newValue );

	void cursor1LabelVisibleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void salvoDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void salvoDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequenceDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void sequenceDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void shotDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void shotDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void channelDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void channelDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequenceRecDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void sequenceRecDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void signalDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void signalDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplitudeDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void amplitudeDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void depthDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void depthDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanXPropChg(Object source, Object oldValue, Object newValue );

	void tscanXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanYPropChg(Object source, Object oldValue, Object newValue );

	void tscanYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanXCorrectedPropChg(Object source, Object oldValue, Object newValue );

	void tscanXCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanYCorrectedPropChg(Object source, Object oldValue, Object newValue );

	void tscanYCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanXDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void tscanXDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanYDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void tscanYDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanXCorrectedDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void tscanXCorrectedDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanYCorrectedDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void tscanYCorrectedDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void idTreatmentZoneModifiedPropChg(Object source, Object oldValue, Object newValue );

	void idTreatmentZoneModifiedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void treatmentZoneModifiedPropChg(Object source, Object oldValue, Object newValue );

	void treatmentZoneModifiedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentNameAlarmSoftsPropChg(Object source, Object oldValue, Object newValue );

	void currentNameAlarmSoftsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentResultAlarmSoftsPropChg(Object source, Object oldValue, Object newValue );

	void currentResultAlarmSoftsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentColorAlarmSoftsPropChg(Object source, Object oldValue, Object newValue );

	void currentColorAlarmSoftsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentNameAlarmInstrumentedsPropChg(Object source, Object oldValue, Object newValue );

	void currentNameAlarmInstrumentedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentResultAlarmInstrumentedsPropChg(Object source, Object oldValue, Object newValue );

	void currentResultAlarmInstrumentedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentColorAlarmInstrumentedsPropChg(Object source, Object oldValue, Object newValue );

	void currentColorAlarmInstrumentedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
