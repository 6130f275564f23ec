/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Controle>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ControleListener {
	void controleZonesPropChg(Object source, Object oldValue, Object newValue );

	void controleZonesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reperePiecePropChg(Object source, Object oldValue, Object newValue );

	void reperePieceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reperePlatinePropChg(Object source, Object oldValue, Object newValue );

	void reperePlatineVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void controleDisplayPropChg(Object source, Object oldValue, Object newValue );

	void controleDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void managerEpaisseurPropChg(Object source, Object oldValue, Object newValue );

	void managerEpaisseurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void controlReportingPropChg(Object source, Object oldValue, Object newValue );

	void controlReportingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void coeffsPropChg(Object source, Object oldValue, Object newValue );

	void coeffsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumProfondeurCalibsPropChg(Object source, Object oldValue, Object newValue );

	void dacNumProfondeurCalibsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void invertPolarityEmsPropChg(Object source, Object oldValue, Object newValue );

	void invertPolarityEmsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void invertPolarityResPropChg(Object source, Object oldValue, Object newValue );

	void invertPolarityResVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void ioCardInputAdaptersPropChg(Object source, Object oldValue, Object newValue );

	void ioCardInputAdaptersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void ioCardOutputAdaptersPropChg(Object source, Object oldValue, Object newValue );

	void ioCardOutputAdaptersVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSelectedsPropChg(Object source, Object oldValue, Object newValue );

	void numSelectedsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void signalCoursPropChg(Object source, Object oldValue, Object newValue );

	void signalCoursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void alarmHardEnablePropChg(Object source, Object oldValue, Object newValue );

	void alarmHardEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void alarmInstrumentedEnablePropChg(Object source, Object oldValue, Object newValue );

	void alarmInstrumentedEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplitudeCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void amplitudeCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void averageChannelAvailablePropChg(Object source, Object oldValue, Object newValue );

	void averageChannelAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void calibrationPropChg(Object source, Object oldValue, Object newValue );

	void calibrationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void civaUpdatePropChg(Object source, Object oldValue, Object newValue );

	void civaUpdateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentAmortissementSignalEmissionPropChg(Object source, Object oldValue, Object newValue );

	void currentAmortissementSignalEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentAverageChannelEnablePropChg(Object source, Object oldValue, Object newValue );

	void currentAverageChannelEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentAverageChannelModePropChg(Object source, Object oldValue, Object newValue );

	void currentAverageChannelModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentCompressionActifPropChg(Object source, Object oldValue, Object newValue );

	void currentCompressionActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacAnaAmplitudePtCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentDacAnaAmplitudePtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacAnaColorRGBPropChg(Object source, Object oldValue, Object newValue );

	void currentDacAnaColorRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacAnaDacEditionModePropChg(Object source, Object oldValue, Object newValue );

	void currentDacAnaDacEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacAnaEtatPropChg(Object source, Object oldValue, Object newValue );

	void currentDacAnaEtatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacAnaNomPropChg(Object source, Object oldValue, Object newValue );

	void currentDacAnaNomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacAnaOffsetGainPropChg(Object source, Object oldValue, Object newValue );

	void currentDacAnaOffsetGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacAnaPositionPtCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentDacAnaPositionPtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacAnaSynchroPropChg(Object source, Object oldValue, Object newValue );

	void currentDacAnaSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacDefinitionPropChg(Object source, Object oldValue, Object newValue );

	void currentDacDefinitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumAmplitudePtCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumAmplitudePtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumAutoConstantGainOnDepthPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumAutoConstantGainOnDepthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumAutoStatePropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumAutoStateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumCommonPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumCommonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumDacEditionModePropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumDacEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumEtatPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumEtatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumPositionPtCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumPositionPtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumRGBPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumSoftAmplitudePtCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumSoftAmplitudePtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumSoftCommonPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumSoftCommonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumSoftEtatPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumSoftEtatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumSoftGainApresPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumSoftGainApresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumSoftPorteSynchroPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumSoftPorteSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumSoftPositionPtCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumSoftPositionPtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumSoftRGBPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumSoftRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumSynchroPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumeriqueGainPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumeriqueGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumeriqueStatusPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumeriqueStatusVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumeriqueStepPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumeriqueStepVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacNumeriqueStopAutoPropChg(Object source, Object oldValue, Object newValue );

	void currentDacNumeriqueStopAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacSynchroAdvancedEnablePropChg(Object source, Object oldValue, Object newValue );

	void currentDacSynchroAdvancedEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacSynchroShotEnablePropChg(Object source, Object oldValue, Object newValue );

	void currentDacSynchroShotEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacTFMActifPropChg(Object source, Object oldValue, Object newValue );

	void currentDacTFMActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacTFMAmplitudePtCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentDacTFMAmplitudePtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacTFMColorPropChg(Object source, Object oldValue, Object newValue );

	void currentDacTFMColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacTFMCommunePropChg(Object source, Object oldValue, Object newValue );

	void currentDacTFMCommuneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacTFMPositionPtCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentDacTFMPositionPtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacTypeSynchroPropChg(Object source, Object oldValue, Object newValue );

	void currentDacTypeSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDacTypeSynchroNumPropChg(Object source, Object oldValue, Object newValue );

	void currentDacTypeSynchroNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentFreqCoupureBasPasseBandeMhzPropChg(Object source, Object oldValue, Object newValue );

	void currentFreqCoupureBasPasseBandeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentFreqCoupureHautePasseBandeMhzPropChg(Object source, Object oldValue, Object newValue );

	void currentFreqCoupureHautePasseBandeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentFreqCoupurePasseBasMhzPropChg(Object source, Object oldValue, Object newValue );

	void currentFreqCoupurePasseBasMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentFreqEnveloppeMhzPropChg(Object source, Object oldValue, Object newValue );

	void currentFreqEnveloppeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentFreqNumPropChg(Object source, Object oldValue, Object newValue );

	void currentFreqNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentFrequenceSignalEmissionPropChg(Object source, Object oldValue, Object newValue );

	void currentFrequenceSignalEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentIsEnveloppePropChg(Object source, Object oldValue, Object newValue );

	void currentIsEnveloppeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentIsPasseBandePropChg(Object source, Object oldValue, Object newValue );

	void currentIsPasseBandeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentIsPasseBasPropChg(Object source, Object oldValue, Object newValue );

	void currentIsPasseBasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLargeurPulsePropChg(Object source, Object oldValue, Object newValue );

	void currentLargeurPulseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLargeurPulseCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentLargeurPulseCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLockSalvoPropChg(Object source, Object oldValue, Object newValue );

	void currentLockSalvoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentModeDacPropChg(Object source, Object oldValue, Object newValue );

	void currentModeDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentMoyennagePropChg(Object source, Object oldValue, Object newValue );

	void currentMoyennageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentMoyennageActifPropChg(Object source, Object oldValue, Object newValue );

	void currentMoyennageActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentNoiseCancelationActivePropChg(Object source, Object oldValue, Object newValue );

	void currentNoiseCancelationActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentNoiseCancelationThresholdPropChg(Object source, Object oldValue, Object newValue );

	void currentNoiseCancelationThresholdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentOffsetDisplayAscanPropChg(Object source, Object oldValue, Object newValue );

	void currentOffsetDisplayAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingAdvancedPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingAdvancedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingAutoPositioningPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingAutoPositioningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingExclusionPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingExclusionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingFastPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingFastVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingFavoriPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingFavoriVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingIterationPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingIterationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingModePropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingNamePropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingOnlyHardGatesPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingOnlyHardGatesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingPresetPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingPresetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingResetCardsCountPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingResetCardsCountVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingResetChannelsCountPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingResetChannelsCountVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingResetDisplayPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingResetDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingResetLawsPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingResetLawsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingTableDelayPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingTableDelayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingTableGatePropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingTableGateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingTableInvalidPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingTableInvalidVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingTableStorePropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingTableStoreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingTableTofPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingTableTofVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSliderPropertyPropChg(Object source, Object oldValue, Object newValue );

	void currentSliderPropertyVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSliderValuePropChg(Object source, Object oldValue, Object newValue );

	void currentSliderValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentTableModelEditionDacPropChg(Object source, Object oldValue, Object newValue );

	void currentTableModelEditionDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentTableModelEditionDacNumSoftPropChg(Object source, Object oldValue, Object newValue );

	void currentTableModelEditionDacNumSoftVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentTableModelEditionDacTFMPropChg(Object source, Object oldValue, Object newValue );

	void currentTableModelEditionDacTFMVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentTauxHFPropChg(Object source, Object oldValue, Object newValue );

	void currentTauxHFVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentTauxRedressePropChg(Object source, Object oldValue, Object newValue );

	void currentTauxRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentTypeDacPropChg(Object source, Object oldValue, Object newValue );

	void currentTypeDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentTypeFiltrePropChg(Object source, Object oldValue, Object newValue );

	void currentTypeFiltreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentTypeFiltreIirPropChg(Object source, Object oldValue, Object newValue );

	void currentTypeFiltreIirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentValFiltreAverageChannelPropChg(Object source, Object oldValue, Object newValue );

	void currentValFiltreAverageChannelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentValFiltreMoyennagePropChg(Object source, Object oldValue, Object newValue );

	void currentValFiltreMoyennageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentValFiltreRedressePropChg(Object source, Object oldValue, Object newValue );


	void dacAnaAvailablePropChg(Object source, Object oldValue, Object newValue );

	void dacAnaAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumAfficheGainPropChg(Object source, Object oldValue, Object newValue );

	void dacNumAfficheGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumAmplitudeNominalePropChg(Object source, Object oldValue, Object newValue );

	void dacNumAmplitudeNominaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumAvailablePropChg(Object source, Object oldValue, Object newValue );

	void dacNumAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumEnableMesureGainPropChg(Object source, Object oldValue, Object newValue );

	void dacNumEnableMesureGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumIndexPortePropChg(Object source, Object oldValue, Object newValue );

	void dacNumIndexPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumNbTrousPropChg(Object source, Object oldValue, Object newValue );

	void dacNumNbTrousVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumSoftIndexPortePropChg(Object source, Object oldValue, Object newValue );

	void dacNumSoftIndexPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void debugOutputPropChg(Object source, Object oldValue, Object newValue );

	void debugOutputVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void debutCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void debutCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deltaTCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void deltaTCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deviceNamePropChg(Object source, Object oldValue, Object newValue );

	void deviceNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deviceTypePropChg(Object source, Object oldValue, Object newValue );

	void deviceTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void distanceCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void distanceCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dynamicAmplitudePropChg(Object source, Object oldValue, Object newValue );

	void dynamicAmplitudeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void filtreSoustractionEnabledCourPropChg(Object source, Object oldValue, Object newValue );

	void filtreSoustractionEnabledCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void filtresFIRAvailablePropChg(Object source, Object oldValue, Object newValue );

	void filtresFIRAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void finCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void finCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void frequenceTirCourPropChg(Object source, Object oldValue, Object newValue );

	void frequenceTirCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void frequenceTirCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void frequenceTirCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainBalayageCourPropChg(Object source, Object oldValue, Object newValue );

	void gainBalayageCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainBalayageCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void gainBalayageCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainComplementaireCourPropChg(Object source, Object oldValue, Object newValue );

	void gainComplementaireCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainComplementaireCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void gainComplementaireCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainNumeriqueCourPropChg(Object source, Object oldValue, Object newValue );

	void gainNumeriqueCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hauteurCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void hauteurCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indiceMechanicalReferenceColonnePropChg(Object source, Object oldValue, Object newValue );

	void indiceMechanicalReferenceColonneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indiceMechanicalReferenceLignePropChg(Object source, Object oldValue, Object newValue );

	void indiceMechanicalReferenceLigneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isMultiRafPropChg(Object source, Object oldValue, Object newValue );

	void isMultiRafVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isMultiSalvoPropChg(Object source, Object oldValue, Object newValue );

	void isMultiSalvoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeurCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void largeurCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void longueurNumerisationCourShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void longueurNumerisationCourPropChg(Object source, Object oldValue, Object newValue );

	void longueurNumerisationCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void longueurNumerisationCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void longueurNumerisationCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void longueurNumerisationParRafalePropChg(Object source, Object oldValue, Object newValue );

	void longueurNumerisationParRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void materialNameCourPropChg(Object source, Object oldValue, Object newValue );

	void materialNameCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeEnveloppeCourPropChg(Object source, Object oldValue, Object newValue );

	void modeEnveloppeCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeRedresseCourPropChg(Object source, Object oldValue, Object newValue );

	void modeRedresseCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeRedresseCourEnableValuePropChg(Object source, Object oldValue, Object newValue );

	void modeRedresseCourEnableValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbSignauxTotalPropChg(Object source, Object oldValue, Object newValue );

	void nbSignauxTotalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbTirsTotalPropChg(Object source, Object oldValue, Object newValue );

	void nbTirsTotalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetCartoColonnePropChg(Object source, Object oldValue, Object newValue );

	void offsetCartoColonneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetCartoLignePropChg(Object source, Object oldValue, Object newValue );

	void offsetCartoLigneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void retardNumerisationCourPropChg(Object source, Object oldValue, Object newValue );

	void retardNumerisationCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void retardNumerisationCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void retardNumerisationCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void scanningOrientationPropChg(Object source, Object oldValue, Object newValue );

	void scanningOrientationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void signalEmissionCommunPropChg(Object source, Object oldValue, Object newValue );

	void signalEmissionCommunVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sizeCurveWaveMasterPropChg(Object source, Object oldValue, Object newValue );

	void sizeCurveWaveMasterVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sliderMaxValuePropChg(Object source, Object oldValue, Object newValue );

	void sliderMaxValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sliderMinValuePropChg(Object source, Object oldValue, Object newValue );

	void sliderMinValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sliderModelPropChg(Object source, Object oldValue, Object newValue );

	void sliderModelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedLCourShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void speedLCourPropChg(Object source, Object oldValue, Object newValue );

	void speedLCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedTCourShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void speedTCourPropChg(Object source, Object oldValue, Object newValue );

	void speedTCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroDacNumAvailablePropChg(Object source, Object oldValue, Object newValue );

	void synchroDacNumAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroSumDacAnaAvailablePropChg(Object source, Object oldValue, Object newValue );

	void synchroSumDacAnaAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroSumDacNumAvailablePropChg(Object source, Object oldValue, Object newValue );

	void synchroSumDacNumAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelCalibrationPropChg(Object source, Object oldValue, Object newValue );

	void tableModelCalibrationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelDacNumeriquePropChg(Object source, Object oldValue, Object newValue );

	void tableModelDacNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelDacNumeriqueVallourecPropChg(Object source, Object oldValue, Object newValue );

	void tableModelDacNumeriqueVallourecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelDelaiTemporelPropChg(Object source, Object oldValue, Object newValue );

	void tableModelDelaiTemporelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelEditionDacNumPropChg(Object source, Object oldValue, Object newValue );

	void tableModelEditionDacNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelEditionPortePropChg(Object source, Object oldValue, Object newValue );

	void tableModelEditionPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelPolarityEmatPropChg(Object source, Object oldValue, Object newValue );

	void tableModelPolarityEmatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelSelectionPortePropChg(Object source, Object oldValue, Object newValue );

	void tableModelSelectionPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelTreePropChg(Object source, Object oldValue, Object newValue );

	void tableModelTreeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void thresholdCommonZoneDacNumPropChg(Object source, Object oldValue, Object newValue );

	void thresholdCommonZoneDacNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void thresholdCommonZoneDacTfmPropChg(Object source, Object oldValue, Object newValue );

	void thresholdCommonZoneDacTfmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void thresholdZoneDacNumPropChg(Object source, Object oldValue, Object newValue );

	void thresholdZoneDacNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void thresholdZoneDacTfmPropChg(Object source, Object oldValue, Object newValue );

	void thresholdZoneDacTfmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdDynamicGainActivePropChg(Object source, Object oldValue, Object newValue );

	void tofdDynamicGainActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdPieceThicknessShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void tofdPieceThicknessPropChg(Object source, Object oldValue, Object newValue );

	void tofdPieceThicknessVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdProbesSpacingShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void tofdProbesSpacingPropChg(Object source, Object oldValue, Object newValue );

	void tofdProbesSpacingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdSelectedShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void tofdSelectedPropChg(Object source, Object oldValue, Object newValue );

	void tofdSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdTofwShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void tofdTofwPropChg(Object source, Object oldValue, Object newValue );

	void tofdTofwVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeAlarmePropChg(Object source, Object oldValue, Object newValue );

	void typeAlarmeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeFiltreGlobalPropChg(Object source, Object oldValue, Object newValue );

	void typeFiltreGlobalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void waveSelectedLCourPropChg(Object source, Object oldValue, Object newValue );

	void waveSelectedLCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void waveSelectedTCourPropChg(Object source, Object oldValue, Object newValue );

	void waveSelectedTCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDelaiTemporelStatePropChg(Object source, Object oldValue, Object newValue );

	void currentDelaiTemporelStateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDelaiTemporelStatusPropChg(Object source, Object oldValue, Object newValue );

	void currentDelaiTemporelStatusVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingEmissionUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingEmissionUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingReceptionUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingReceptionUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingStartUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingStartUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingTofUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingTofUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingWidthUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingWidthUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void duplicatePropChg(Object source, Object oldValue, Object newValue );

	void duplicateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainApodisationCourPropChg(Object source, Object oldValue, Object newValue );

	void gainApodisationCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainApodisationCourCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void gainApodisationCourCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void priseEnCompteRetardNumBalayageCourPropChg(Object source, Object oldValue, Object newValue );

	void priseEnCompteRetardNumBalayageCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdDelayPropChg(Object source, Object oldValue, Object newValue );

	void tofdDelayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdDynamicGainDefaultPropChg(Object source, Object oldValue, Object newValue );

	void tofdDynamicGainDefaultVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdDynamicGainTargetAmplitudePropChg(Object source, Object oldValue, Object newValue );

	void tofdDynamicGainTargetAmplitudeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdProbesSpacingTheoricalPropChg(Object source, Object oldValue, Object newValue );

	void tofdProbesSpacingTheoricalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void triggerExterneRafalePropChg(Object source, Object oldValue, Object newValue );

	void triggerExterneRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void triggerExterneSourcePropChg(Object source, Object oldValue, Object newValue );

	void triggerExterneSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentProcessingHeightUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentProcessingHeightUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSliderUnitPropChg(Object source, Object oldValue, Object newValue );

	void currentSliderUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
