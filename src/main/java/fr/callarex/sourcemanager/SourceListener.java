/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <Source>
*/
package fr.callarex.sourcemanager;




public interface SourceListener {
	void tableModelSourcesPropChg(Object source, Object oldValue, Object newValue );

	void tableModelSourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelSourcesPropChg(Object source, Object oldValue, Object newValue );

	void modelSourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void porteReplaysPropChg(Object source, Object oldValue, Object newValue );

	void porteReplaysVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void measureAreaAcquisPropChg(Object source, Object oldValue, Object newValue );

	void measureAreaAcquisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nameSrcPropChg(Object source, Object oldValue, Object newValue );

	void nameSrcVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titreAffPropChg(Object source, Object oldValue, Object newValue );

	void titreAffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numRafalePropChg(Object source, Object oldValue, Object newValue );

	void numRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSequencePropChg(Object source, Object oldValue, Object newValue );

	void numSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numTirPropChg(Object source, Object oldValue, Object newValue );

	void numTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numVoiePropChg(Object source, Object oldValue, Object newValue );

	void numVoieVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numPortePropChg(Object source, Object oldValue, Object newValue );

	void numPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSignalPropChg(Object source, Object oldValue, Object newValue );

	void numSignalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSequenceRecPropChg(Object source, Object oldValue, Object newValue );

	void numSequenceRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSignalRecPropChg(Object source, Object oldValue, Object newValue );

	void numSignalRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSkewPropChg(Object source, Object oldValue, Object newValue );

	void numSkewVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numBiglePropChg(Object source, Object oldValue, Object newValue );

	void numBigleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numRowPropChg(Object source, Object oldValue, Object newValue );

	void numRowVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numColPropChg(Object source, Object oldValue, Object newValue );

	void numColVetoChg(Object source, Object oldValue, Object newValue )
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


	void linkedXPropChg(Object source, Object oldValue, Object newValue );

	void linkedXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedYPropChg(Object source, Object oldValue, Object newValue );

	void linkedYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedSequenceRecPropChg(Object source, Object oldValue, Object newValue );

	void linkedSequenceRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedSignalRecPropChg(Object source, Object oldValue, Object newValue );

	void linkedSignalRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedSkewPropChg(Object source, Object oldValue, Object newValue );

	void linkedSkewVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void linkedBiglePropChg(Object source, Object oldValue, Object newValue );

	void linkedBigleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void combinatedPropChg(Object source, Object oldValue, Object newValue );

	void combinatedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void combinatedEnabledPropChg(Object source, Object oldValue, Object newValue );

	void combinatedEnabledVetoChg(Object source, Object oldValue, Object newValue )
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


	void envelopePropChg(Object source, Object oldValue, Object newValue );

	void envelopeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void brushMmPropChg(Object source, Object oldValue, Object newValue );

	void brushMmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void brushMmXPropChg(Object source, Object oldValue, Object newValue );

	void brushMmXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void brushMmYPropChg(Object source, Object oldValue, Object newValue );

	void brushMmYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void coveringCriterionPropChg(Object source, Object oldValue, Object newValue );

	void coveringCriterionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplitudeReferencePropChg(Object source, Object oldValue, Object newValue );

	void amplitudeReferenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainReferencePropChg(Object source, Object oldValue, Object newValue );

	void gainReferenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void salvoDisplayedsPropChg(Object source, Object oldValue, Object newValue );

	void salvoDisplayedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void rafalesEchoDynsPropChg(Object source, Object oldValue, Object newValue );

	void rafalesEchoDynsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tfmMultiRafaleSelectionsPropChg(Object source, Object oldValue, Object newValue );

	void tfmMultiRafaleSelectionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tfmMultiCompositionPropChg(Object source, Object oldValue, Object newValue );

	void tfmMultiCompositionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void coeffCorrelationMultiModePropChg(Object source, Object oldValue, Object newValue );

	void coeffCorrelationMultiModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void coeffCorrelationBasePropChg(Object source, Object oldValue, Object newValue );

	void coeffCorrelationBaseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void cursor0LabelVisiblePropChg(Object source, Object oldValue, Object newValue );

	void cursor0LabelVisibleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void cursor1LabelVisiblePropChg(Object source, Object oldValue, Object newValue );

	void cursor1LabelVisibleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void xCourPropChg(Object source, Object oldValue, Object newValue );

	void xCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void yCourPropChg(Object source, Object oldValue, Object newValue );

	void yCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void posCoderPrimaryPropChg(Object source, Object oldValue, Object newValue );

	void posCoderPrimaryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void posCoderSecondaryPropChg(Object source, Object oldValue, Object newValue );

	void posCoderSecondaryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void intervalZoom2DMinsPropChg(Object source, Object oldValue, Object newValue );

	void intervalZoom2DMinsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void intervalZoom2DMaxsPropChg(Object source, Object oldValue, Object newValue );

	void intervalZoom2DMaxsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void cursorScrollingPosDebPropChg(Object source, Object oldValue, Object newValue );

	void cursorScrollingPosDebVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void cursorScrollingPosFinPropChg(Object source, Object oldValue, Object newValue );

	void cursorScrollingPosFinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void xCourVirtualPropChg(Object source, Object oldValue, Object newValue );

	void xCourVirtualVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void yCourVirtualPropChg(Object source, Object oldValue, Object newValue );

	void yCourVirtualVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void zCorrected3DPropChg(Object source, Object oldValue, Object newValue );

	void zCorrected3DVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void xCorrected3DPropChg(Object source, Object oldValue, Object newValue );

	void xCorrected3DVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void yCorrected3DPropChg(Object source, Object oldValue, Object newValue );

	void yCorrected3DVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void xSeqCorrectedPropChg(Object source, Object oldValue, Object newValue );

	void xSeqCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void ySeqCorrectedPropChg(Object source, Object oldValue, Object newValue );

	void ySeqCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void xTirCorrectedPropChg(Object source, Object oldValue, Object newValue );

	void xTirCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void yTirCorrectedPropChg(Object source, Object oldValue, Object newValue );

	void yTirCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanXPropChg(Object source, Object oldValue, Object newValue );

	void tscanXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanYPropChg(Object source, Object oldValue, Object newValue );

	void tscanYVetoChg(Object source, Object oldValue, Object newValue )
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


	void tscanXProfilePropChg(Object source, Object oldValue, Object newValue );

	void tscanXProfileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanYProfilePropChg(Object source, Object oldValue, Object newValue );

	void tscanYProfileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanXProfileDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void tscanXProfileDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tscanYProfileDoubleValuePropChg(Object source, Object oldValue, Object newValue );

	void tscanYProfileDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void rafDoubleCourPropChg(Object source, Object oldValue, Object newValue );

	void rafDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void seqDoubleCourPropChg(Object source, Object oldValue, Object newValue );

	void seqDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tirDoubleCourPropChg(Object source, Object oldValue, Object newValue );

	void tirDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void voieDoubleCourPropChg(Object source, Object oldValue, Object newValue );

	void voieDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void seqRecDoubleCourPropChg(Object source, Object oldValue, Object newValue );

	void seqRecDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sigRecDoubleCourPropChg(Object source, Object oldValue, Object newValue );

	void sigRecDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void profNumCourPropChg(Object source, Object oldValue, Object newValue );

	void profNumCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplitudeCourPropChg(Object source, Object oldValue, Object newValue );

	void amplitudeCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void fftFreqCourPropChg(Object source, Object oldValue, Object newValue );

	void fftFreqCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void fftGainCourPropChg(Object source, Object oldValue, Object newValue );

	void fftGainCourVetoChg(Object source, Object oldValue, Object newValue )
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


	void labelPositionValeur0PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur0VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur1PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur2PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur3PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur3VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur4PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur4VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur5PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur5VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur6PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur6VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur7PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur7VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur8PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur8VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur9PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur9VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelPositionValeur10PropChg(Object source, Object oldValue, Object newValue );

	void labelPositionValeur10VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelCurseurPropChg(Object source, Object oldValue, Object newValue );

	void tableModelCurseurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelCurseurDeltaPropChg(Object source, Object oldValue, Object newValue );

	void tableModelCurseurDeltaVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelNDCurseurScrollingDebutPropChg(Object source, Object oldValue, Object newValue );

	void modelNDCurseurScrollingDebutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelNDCurseurScrollingFinPropChg(Object source, Object oldValue, Object newValue );

	void modelNDCurseurScrollingFinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelNDIntervalZoom2DPropChg(Object source, Object oldValue, Object newValue );

	void modelNDIntervalZoom2DVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dataExternPropChg(Object source, Object oldValue, Object newValue );

	void dataExternVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
