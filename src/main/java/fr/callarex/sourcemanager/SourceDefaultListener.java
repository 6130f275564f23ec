/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <Source>
*/
package fr.callarex.sourcemanager;




public class SourceDefaultListener 
		implements SourceListener
{


/* Déclaration des constructeurs */
	public SourceDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void tableModelSourcesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelSourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelSourcesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelSourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void porteReplaysPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void porteReplaysVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void measureAreaAcquisPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void measureAreaAcquisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nameSrcPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameSrcVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titreAffPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titreAffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numRafalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSequencePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numTirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numVoiePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numVoieVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSignalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSignalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSequenceRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSequenceRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSignalRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSignalRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSkewPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSkewVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numBiglePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numBigleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numRowPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numRowVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numColPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numColVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedRPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedSPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedTPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedCPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedCVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedSequenceRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedSequenceRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedSignalRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedSignalRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedSkewPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedSkewVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedBiglePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedBigleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void combinatedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void combinatedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void combinatedEnabledPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void combinatedEnabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sourceIntegraleAllSalvoesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sourceIntegraleAllSalvoesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void viewerBuildingApplicationTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void viewerBuildingApplicationTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeOndeLongitudinalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeOndeLongitudinalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeOndeRebondPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeOndeRebondVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void mirrorCAOPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void mirrorCAOVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void envelopePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void envelopeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void brushMmPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void brushMmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void brushMmXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void brushMmXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void brushMmYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void brushMmYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void coveringCriterionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void coveringCriterionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplitudeReferencePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudeReferenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainReferencePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainReferenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void salvoDisplayedsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void salvoDisplayedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void rafalesEchoDynsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void rafalesEchoDynsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tfmMultiRafaleSelectionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tfmMultiRafaleSelectionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tfmMultiCompositionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tfmMultiCompositionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void coeffCorrelationMultiModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void coeffCorrelationMultiModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void coeffCorrelationBasePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void coeffCorrelationBaseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void cursor0LabelVisiblePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void cursor0LabelVisibleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void cursor1LabelVisiblePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void cursor1LabelVisibleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void xCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void xCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void yCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void yCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void posCoderPrimaryPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posCoderPrimaryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void posCoderSecondaryPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posCoderSecondaryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void intervalZoom2DMinsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void intervalZoom2DMinsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void intervalZoom2DMaxsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void intervalZoom2DMaxsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void cursorScrollingPosDebPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void cursorScrollingPosDebVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void cursorScrollingPosFinPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void cursorScrollingPosFinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void xCourVirtualPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void xCourVirtualVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void yCourVirtualPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void yCourVirtualVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void zCorrected3DPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void zCorrected3DVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void xCorrected3DPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void xCorrected3DVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void yCorrected3DPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void yCorrected3DVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void xSeqCorrectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void xSeqCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void ySeqCorrectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void ySeqCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void xTirCorrectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void xTirCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void yTirCorrectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void yTirCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tscanXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tscanYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tscanXDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanXDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tscanYDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanYDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tscanXCorrectedDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanXCorrectedDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tscanYCorrectedDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanYCorrectedDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tscanXProfilePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanXProfileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tscanYProfilePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanYProfileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tscanXProfileDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanXProfileDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tscanYProfileDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanYProfileDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void rafDoubleCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void rafDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void seqDoubleCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void seqDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tirDoubleCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tirDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void voieDoubleCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void voieDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void seqRecDoubleCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void seqRecDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sigRecDoubleCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sigRecDoubleCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void profNumCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void profNumCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplitudeCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudeCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void fftFreqCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void fftFreqCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void fftGainCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void fftGainCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentNameAlarmSoftsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentNameAlarmSoftsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentResultAlarmSoftsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentResultAlarmSoftsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentColorAlarmSoftsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentColorAlarmSoftsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentNameAlarmInstrumentedsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentNameAlarmInstrumentedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentResultAlarmInstrumentedsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentResultAlarmInstrumentedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentColorAlarmInstrumentedsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentColorAlarmInstrumentedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur0PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur0VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur1PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur2PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur3PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur3VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur4PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur4VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur5PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur5VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur6PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur6VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur7PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur7VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur8PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur8VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur9PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur9VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelPositionValeur10PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelPositionValeur10VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelCurseurPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelCurseurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelCurseurDeltaPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelCurseurDeltaVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelNDCurseurScrollingDebutPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelNDCurseurScrollingDebutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelNDCurseurScrollingFinPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelNDCurseurScrollingFinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelNDIntervalZoom2DPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelNDIntervalZoom2DVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dataExternPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dataExternVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
