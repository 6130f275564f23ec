/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ParametresGeneraux>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ParametresGenerauxListener {
	void dacPropChg(Object source, Object oldValue, Object newValue );

	void dacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void delaiTemporelAutoPropChg(Object source, Object oldValue, Object newValue );

	void delaiTemporelAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void aFEPulserPropChg(Object source, Object oldValue, Object newValue );

	void aFEPulserVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void filtreSoustractionPropChg(Object source, Object oldValue, Object newValue );

	void filtreSoustractionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeMixteConverterPropChg(Object source, Object oldValue, Object newValue );

	void modeMixteConverterVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAO2DPropChg(Object source, Object oldValue, Object newValue );

	void modelCAO2DVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void usSpeedPropChg(Object source, Object oldValue, Object newValue );

	void usSpeedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void wedgeCalibrationPropChg(Object source, Object oldValue, Object newValue );

	void wedgeCalibrationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void signalEmissionPropChg(Object source, Object oldValue, Object newValue );

	void signalEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sommeSynchroPropChg(Object source, Object oldValue, Object newValue );

	void sommeSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void alarmesPropChg(Object source, Object oldValue, Object newValue );

	void alarmesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void defPortesPropChg(Object source, Object oldValue, Object newValue );

	void defPortesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void filtresFirPropChg(Object source, Object oldValue, Object newValue );

	void filtresFirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pulseBurstsPropChg(Object source, Object oldValue, Object newValue );

	void pulseBurstsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void voiesCsEmsPropChg(Object source, Object oldValue, Object newValue );

	void voiesCsEmsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void voiesCsResPropChg(Object source, Object oldValue, Object newValue );

	void voiesCsResVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void amplRefPropChg(Object source, Object oldValue, Object newValue );

	void amplRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void angleEndDefinitionMSPropChg(Object source, Object oldValue, Object newValue );

	void angleEndDefinitionMSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void angleStartDefinitionMSPropChg(Object source, Object oldValue, Object newValue );

	void angleStartDefinitionMSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void attenuateurPropChg(Object source, Object oldValue, Object newValue );

	void attenuateurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void averageChannelEnablePropChg(Object source, Object oldValue, Object newValue );

	void averageChannelEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void averageChannelModePropChg(Object source, Object oldValue, Object newValue );

	void averageChannelModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void averageChannelValuePropChg(Object source, Object oldValue, Object newValue );

	void averageChannelValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void burstNbPropChg(Object source, Object oldValue, Object newValue );

	void burstNbVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void churpEnablePropChg(Object source, Object oldValue, Object newValue );

	void churpEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void churpMaxWidthPropChg(Object source, Object oldValue, Object newValue );

	void churpMaxWidthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void churpMaxWidthPctPropChg(Object source, Object oldValue, Object newValue );

	void churpMaxWidthPctVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void churpMinWidthPropChg(Object source, Object oldValue, Object newValue );

	void churpMinWidthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void churpMinWidthPctPropChg(Object source, Object oldValue, Object newValue );

	void churpMinWidthPctVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void churpModePropChg(Object source, Object oldValue, Object newValue );

	void churpModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void compressionActifPropChg(Object source, Object oldValue, Object newValue );

	void compressionActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void configurationSensCSPropChg(Object source, Object oldValue, Object newValue );

	void configurationSensCSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentUsDevicePropChg(Object source, Object oldValue, Object newValue );

	void currentUsDeviceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void filtreAnalogiquePropChg(Object source, Object oldValue, Object newValue );

	void filtreAnalogiqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void freqNumPropChg(Object source, Object oldValue, Object newValue );

	void freqNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void frequenceNumReellePropChg(Object source, Object oldValue, Object newValue );

	void frequenceNumReelleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void frequenceTirPropChg(Object source, Object oldValue, Object newValue );

	void frequenceTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainApodisationPropChg(Object source, Object oldValue, Object newValue );

	void gainApodisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainBalayageCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void gainBalayageCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainBalayagePropChg(Object source, Object oldValue, Object newValue );

	void gainBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainComplementairePropChg(Object source, Object oldValue, Object newValue );

	void gainComplementaireVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainDynPropChg(Object source, Object oldValue, Object newValue );

	void gainDynVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainNumeriquePropChg(Object source, Object oldValue, Object newValue );

	void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainPreampliPropChg(Object source, Object oldValue, Object newValue );

	void gainPreampliVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hasAttenuateurPropChg(Object source, Object oldValue, Object newValue );

	void hasAttenuateurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hauteurCouplantPropChg(Object source, Object oldValue, Object newValue );

	void hauteurCouplantVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void impedancePropChg(Object source, Object oldValue, Object newValue );

	void impedanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isBFPropChg(Object source, Object oldValue, Object newValue );

	void isBFVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isBFRecepteurVariablePropChg(Object source, Object oldValue, Object newValue );

	void isBFRecepteurVariableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isBalayageEmissionPropChg(Object source, Object oldValue, Object newValue );

	void isBalayageEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isReconstructionMultiplePropChg(Object source, Object oldValue, Object newValue );

	void isReconstructionMultipleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isReconstructionParallelePropChg(Object source, Object oldValue, Object newValue );

	void isReconstructionParalleleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isReconstructionParalleleEnablePropChg(Object source, Object oldValue, Object newValue );

	void isReconstructionParalleleEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isTempsMasquePropChg(Object source, Object oldValue, Object newValue );

	void isTempsMasqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isTfmPropChg(Object source, Object oldValue, Object newValue );

	void isTfmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeurPulsePropChg(Object source, Object oldValue, Object newValue );

	void largeurPulseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void longueurNumerisationPropChg(Object source, Object oldValue, Object newValue );

	void longueurNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void longueurNumerisationPtPropChg(Object source, Object oldValue, Object newValue );

	void longueurNumerisationPtVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeEnveloppePropChg(Object source, Object oldValue, Object newValue );

	void modeEnveloppeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeRedressePropChg(Object source, Object oldValue, Object newValue );

	void modeRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void moyennagePropChg(Object source, Object oldValue, Object newValue );

	void moyennageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void moyennageActifPropChg(Object source, Object oldValue, Object newValue );

	void moyennageActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void moyenneGlissantePropChg(Object source, Object oldValue, Object newValue );

	void moyenneGlissanteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void noiseCancelationActivePropChg(Object source, Object oldValue, Object newValue );

	void noiseCancelationActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void noiseCancelationThresholdPropChg(Object source, Object oldValue, Object newValue );

	void noiseCancelationThresholdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pulseEmetteur1NegatifPropChg(Object source, Object oldValue, Object newValue );

	void pulseEmetteur1NegatifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pulseEmetteur1PositifPropChg(Object source, Object oldValue, Object newValue );

	void pulseEmetteur1PositifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pulseEmetteur2NegatifPropChg(Object source, Object oldValue, Object newValue );

	void pulseEmetteur2NegatifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pulseEmetteur2PositifPropChg(Object source, Object oldValue, Object newValue );

	void pulseEmetteur2PositifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pulseScalePropChg(Object source, Object oldValue, Object newValue );

	void pulseScaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pulseTypePropChg(Object source, Object oldValue, Object newValue );

	void pulseTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void recepteurTypePropChg(Object source, Object oldValue, Object newValue );

	void recepteurTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void retardNumerisationPropChg(Object source, Object oldValue, Object newValue );

	void retardNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tauxRedressePropChg(Object source, Object oldValue, Object newValue );

	void tauxRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tensionDynPropChg(Object source, Object oldValue, Object newValue );

	void tensionDynVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tensionEmmissionPropChg(Object source, Object oldValue, Object newValue );

	void tensionEmmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tensionMaxUserPropChg(Object source, Object oldValue, Object newValue );

	void tensionMaxUserVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tensionMaxVPropChg(Object source, Object oldValue, Object newValue );

	void tensionMaxVVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tensionNbBitsPropChg(Object source, Object oldValue, Object newValue );

	void tensionNbBitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void treatmentDisplayedIdPropChg(Object source, Object oldValue, Object newValue );

	void treatmentDisplayedIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeReglagePropChg(Object source, Object oldValue, Object newValue );

	void typeReglageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void configurationDirectionCSPropChg(Object source, Object oldValue, Object newValue );

	void configurationDirectionCSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void longueurNumerisationCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void longueurNumerisationCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void longueurNumerisationShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void nbPortePropChg(Object source, Object oldValue, Object newValue );

	void nbPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void priseEnCompteRetardNumBalayagePropChg(Object source, Object oldValue, Object newValue );

	void priseEnCompteRetardNumBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void retardNumerisationCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void retardNumerisationCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tauxHFPropChg(Object source, Object oldValue, Object newValue );

	void tauxHFVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void wedgeSpeedMSPropChg(Object source, Object oldValue, Object newValue );

	void wedgeSpeedMSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainApodisationCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void gainApodisationCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeurPulseCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void largeurPulseCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainBalayageShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void gainComplementaireShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void appareilPropChg(Object source, Object oldValue, Object newValue );

	void appareilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void changeDacPropChg(Object source, Object oldValue, Object newValue );

	void changeDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainNbBitsPropChg(Object source, Object oldValue, Object newValue );

	void gainNbBitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexPropChg(Object source, Object oldValue, Object newValue );

	void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelSaturationPropChg(Object source, Object oldValue, Object newValue );

	void labelSaturationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
