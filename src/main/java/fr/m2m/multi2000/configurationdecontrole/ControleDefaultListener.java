/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Controle>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ControleDefaultListener 
		implements ControleListener
{


/* Déclaration des constructeurs */
	public ControleDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void controleZonesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void controleZonesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void reperePiecePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void reperePieceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void reperePlatinePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void reperePlatineVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void controleDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void controleDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void managerEpaisseurPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void managerEpaisseurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void controlReportingPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void controlReportingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void coeffsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void coeffsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumProfondeurCalibsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumProfondeurCalibsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void invertPolarityEmsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void invertPolarityEmsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void invertPolarityResPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void invertPolarityResVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void ioCardInputAdaptersPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void ioCardInputAdaptersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void ioCardOutputAdaptersPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void ioCardOutputAdaptersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSelectedsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSelectedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void signalCoursPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void signalCoursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void alarmHardEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alarmHardEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void alarmInstrumentedEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alarmInstrumentedEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplitudeCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudeCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void averageChannelAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void averageChannelAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void calibrationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void calibrationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void civaUpdatePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void civaUpdateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentAmortissementSignalEmissionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentAmortissementSignalEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentAverageChannelEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentAverageChannelEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentAverageChannelModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentAverageChannelModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentCompressionActifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentCompressionActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacAnaAmplitudePtCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacAnaAmplitudePtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacAnaColorRGBPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacAnaColorRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacAnaDacEditionModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacAnaDacEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacAnaEtatPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacAnaEtatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacAnaNomPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacAnaNomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacAnaOffsetGainPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacAnaOffsetGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacAnaPositionPtCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacAnaPositionPtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacAnaSynchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacAnaSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacDefinitionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacDefinitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumAmplitudePtCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumAmplitudePtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumAutoConstantGainOnDepthPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumAutoConstantGainOnDepthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumAutoStatePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumAutoStateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumCommonPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumCommonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumDacEditionModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumDacEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumEtatPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumEtatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumPositionPtCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumPositionPtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumRGBPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumSoftAmplitudePtCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumSoftAmplitudePtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumSoftCommonPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumSoftCommonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumSoftEtatPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumSoftEtatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumSoftGainApresPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumSoftGainApresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumSoftPorteSynchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumSoftPorteSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumSoftPositionPtCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumSoftPositionPtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumSoftRGBPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumSoftRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumSynchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumeriqueGainPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumeriqueGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumeriqueStatusPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumeriqueStatusVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumeriqueStepPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumeriqueStepVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacNumeriqueStopAutoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacNumeriqueStopAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacSynchroAdvancedEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacSynchroAdvancedEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacSynchroShotEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacSynchroShotEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacTFMActifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacTFMActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacTFMAmplitudePtCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacTFMAmplitudePtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacTFMColorPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacTFMColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacTFMCommunePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacTFMCommuneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacTFMPositionPtCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacTFMPositionPtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacTypeSynchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacTypeSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDacTypeSynchroNumPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDacTypeSynchroNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentFreqCoupureBasPasseBandeMhzPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentFreqCoupureBasPasseBandeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentFreqCoupureHautePasseBandeMhzPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentFreqCoupureHautePasseBandeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentFreqCoupurePasseBasMhzPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentFreqCoupurePasseBasMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentFreqEnveloppeMhzPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentFreqEnveloppeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentFreqNumPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentFreqNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentFrequenceSignalEmissionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentFrequenceSignalEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentIsEnveloppePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentIsEnveloppeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentIsPasseBandePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentIsPasseBandeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentIsPasseBasPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentIsPasseBasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLargeurPulsePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLargeurPulseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLargeurPulseCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLargeurPulseCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLockSalvoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLockSalvoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentModeDacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentModeDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentMoyennagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentMoyennageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentMoyennageActifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentMoyennageActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentNoiseCancelationActivePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentNoiseCancelationActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentNoiseCancelationThresholdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentNoiseCancelationThresholdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentOffsetDisplayAscanPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentOffsetDisplayAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingAdvancedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingAdvancedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingAutoPositioningPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingAutoPositioningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingExclusionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingExclusionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingFastPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingFastVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingFavoriPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingFavoriVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingIterationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingIterationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingOnlyHardGatesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingOnlyHardGatesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingPresetPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingPresetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingResetCardsCountPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingResetCardsCountVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingResetChannelsCountPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingResetChannelsCountVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingResetDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingResetDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingResetLawsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingResetLawsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingTableDelayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingTableDelayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingTableGatePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingTableGateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingTableInvalidPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingTableInvalidVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingTableStorePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingTableStoreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingTableTofPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingTableTofVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSliderPropertyPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSliderPropertyVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSliderValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSliderValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentTableModelEditionDacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentTableModelEditionDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentTableModelEditionDacNumSoftPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentTableModelEditionDacNumSoftVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentTableModelEditionDacTFMPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentTableModelEditionDacTFMVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentTauxHFPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentTauxHFVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentTauxRedressePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentTauxRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentTypeDacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentTypeDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentTypeFiltrePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentTypeFiltreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentTypeFiltreIirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentTypeFiltreIirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentValFiltreAverageChannelPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentValFiltreAverageChannelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentValFiltreMoyennagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentValFiltreMoyennageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentValFiltreRedressePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void dacAnaAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacAnaAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumAfficheGainPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumAfficheGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumAmplitudeNominalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumAmplitudeNominaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumEnableMesureGainPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumEnableMesureGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumIndexPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumIndexPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumNbTrousPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumNbTrousVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumSoftIndexPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumSoftIndexPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void debugOutputPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void debugOutputVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void debutCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void debutCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deltaTCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deltaTCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deviceNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deviceNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deviceTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deviceTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void distanceCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void distanceCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dynamicAmplitudePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dynamicAmplitudeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void filtreSoustractionEnabledCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void filtreSoustractionEnabledCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void filtresFIRAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void filtresFIRAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void finCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void finCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void frequenceTirCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void frequenceTirCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void frequenceTirCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void frequenceTirCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainBalayageCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainBalayageCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainBalayageCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainBalayageCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainComplementaireCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainComplementaireCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainComplementaireCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainComplementaireCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainNumeriqueCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainNumeriqueCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hauteurCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hauteurCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indiceMechanicalReferenceColonnePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indiceMechanicalReferenceColonneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indiceMechanicalReferenceLignePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indiceMechanicalReferenceLigneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isMultiRafPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isMultiRafVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isMultiSalvoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isMultiSalvoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeurCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeurCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void longueurNumerisationCourShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void longueurNumerisationCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void longueurNumerisationCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void longueurNumerisationCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void longueurNumerisationCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void longueurNumerisationParRafalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void longueurNumerisationParRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void materialNameCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void materialNameCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeEnveloppeCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeEnveloppeCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeRedresseCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeRedresseCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeRedresseCourEnableValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeRedresseCourEnableValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbSignauxTotalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbSignauxTotalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbTirsTotalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbTirsTotalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetCartoColonnePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetCartoColonneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetCartoLignePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetCartoLigneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void retardNumerisationCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardNumerisationCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void retardNumerisationCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardNumerisationCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void scanningOrientationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void scanningOrientationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void signalEmissionCommunPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void signalEmissionCommunVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sizeCurveWaveMasterPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sizeCurveWaveMasterVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sliderMaxValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sliderMaxValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sliderMinValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sliderMinValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sliderModelPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sliderModelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedLCourShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void speedLCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedLCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedTCourShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void speedTCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedTCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroDacNumAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroDacNumAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroSumDacAnaAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroSumDacAnaAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroSumDacNumAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroSumDacNumAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelCalibrationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelCalibrationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelDacNumeriquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelDacNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelDacNumeriqueVallourecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelDacNumeriqueVallourecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelDelaiTemporelPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelDelaiTemporelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelEditionDacNumPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelEditionDacNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelEditionPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelEditionPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelPolarityEmatPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelPolarityEmatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelSelectionPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelSelectionPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelTreePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelTreeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void thresholdCommonZoneDacNumPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void thresholdCommonZoneDacNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void thresholdCommonZoneDacTfmPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void thresholdCommonZoneDacTfmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void thresholdZoneDacNumPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void thresholdZoneDacNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void thresholdZoneDacTfmPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void thresholdZoneDacTfmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdDynamicGainActivePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdDynamicGainActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdPieceThicknessShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void tofdPieceThicknessPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdPieceThicknessVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdProbesSpacingShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void tofdProbesSpacingPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdProbesSpacingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdSelectedShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void tofdSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdTofwShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void tofdTofwPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdTofwVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeAlarmePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeAlarmeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeFiltreGlobalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeFiltreGlobalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void waveSelectedLCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void waveSelectedLCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void waveSelectedTCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void waveSelectedTCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDelaiTemporelStatePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDelaiTemporelStateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDelaiTemporelStatusPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDelaiTemporelStatusVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingEmissionUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingEmissionUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingReceptionUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingReceptionUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingStartUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingStartUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingTofUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingTofUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingWidthUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingWidthUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void duplicatePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void duplicateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainApodisationCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainApodisationCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainApodisationCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainApodisationCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void priseEnCompteRetardNumBalayageCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void priseEnCompteRetardNumBalayageCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdDelayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdDelayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdDynamicGainDefaultPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdDynamicGainDefaultVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdDynamicGainTargetAmplitudePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdDynamicGainTargetAmplitudeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdProbesSpacingTheoricalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdProbesSpacingTheoricalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void triggerExterneRafalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void triggerExterneRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void triggerExterneSourcePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void triggerExterneSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentProcessingHeightUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentProcessingHeightUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSliderUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSliderUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
