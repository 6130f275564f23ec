/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ParametresGeneraux>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ParametresGenerauxDefaultListener 
		implements ParametresGenerauxListener
{


/* Déclaration des constructeurs */
	public ParametresGenerauxDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void dacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void delaiTemporelAutoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void delaiTemporelAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void aFEPulserPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void aFEPulserVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void filtreSoustractionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void filtreSoustractionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeMixteConverterPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeMixteConverterVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAO2DPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAO2DVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void usSpeedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void usSpeedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void wedgeCalibrationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void wedgeCalibrationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void signalEmissionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void signalEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sommeSynchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sommeSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void alarmesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alarmesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void defPortesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void defPortesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void filtresFirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void filtresFirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pulseBurstsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pulseBurstsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void voiesCsEmsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void voiesCsEmsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void voiesCsResPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void voiesCsResVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void amplRefPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void angleEndDefinitionMSPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void angleEndDefinitionMSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void angleStartDefinitionMSPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void angleStartDefinitionMSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void attenuateurPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void attenuateurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void averageChannelEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void averageChannelEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void averageChannelModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void averageChannelModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void averageChannelValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void averageChannelValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void burstNbPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void burstNbVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void churpEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void churpEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void churpMaxWidthPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void churpMaxWidthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void churpMaxWidthPctPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void churpMaxWidthPctVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void churpMinWidthPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void churpMinWidthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void churpMinWidthPctPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void churpMinWidthPctVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void churpModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void churpModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void compressionActifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void compressionActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void configurationSensCSPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void configurationSensCSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentUsDevicePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentUsDeviceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void filtreAnalogiquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void filtreAnalogiqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void freqNumPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void freqNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void frequenceNumReellePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void frequenceNumReelleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void frequenceTirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void frequenceTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainApodisationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainApodisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainBalayageCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainBalayageCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainBalayagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainComplementairePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainComplementaireVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainDynPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainDynVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainNumeriquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainPreampliPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainPreampliVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hasAttenuateurPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hasAttenuateurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hauteurCouplantPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hauteurCouplantVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void impedancePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void impedanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isBFPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isBFVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isBFRecepteurVariablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isBFRecepteurVariableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isBalayageEmissionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isBalayageEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isReconstructionMultiplePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isReconstructionMultipleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isReconstructionParallelePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isReconstructionParalleleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isReconstructionParalleleEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isReconstructionParalleleEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isTempsMasquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isTempsMasqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isTfmPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isTfmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeurPulsePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeurPulseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void longueurNumerisationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void longueurNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void longueurNumerisationPtPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void longueurNumerisationPtVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeEnveloppePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeEnveloppeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeRedressePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void moyennagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void moyennageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void moyennageActifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void moyennageActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void moyenneGlissantePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void moyenneGlissanteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void noiseCancelationActivePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void noiseCancelationActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void noiseCancelationThresholdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void noiseCancelationThresholdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pulseEmetteur1NegatifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pulseEmetteur1NegatifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pulseEmetteur1PositifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pulseEmetteur1PositifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pulseEmetteur2NegatifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pulseEmetteur2NegatifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pulseEmetteur2PositifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pulseEmetteur2PositifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pulseScalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pulseScaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pulseTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pulseTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void recepteurTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void recepteurTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void retardNumerisationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tauxRedressePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tauxRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionDynPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionDynVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionEmmissionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionEmmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionMaxUserPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionMaxUserVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionMaxVPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionMaxVVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tensionNbBitsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tensionNbBitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void treatmentDisplayedIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void treatmentDisplayedIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeReglagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeReglageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void configurationDirectionCSPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void configurationDirectionCSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void longueurNumerisationCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void longueurNumerisationCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void longueurNumerisationShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void nbPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void priseEnCompteRetardNumBalayagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void priseEnCompteRetardNumBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void retardNumerisationCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardNumerisationCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tauxHFPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tauxHFVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void wedgeSpeedMSPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void wedgeSpeedMSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainApodisationCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainApodisationCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeurPulseCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeurPulseCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainBalayageShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void gainComplementaireShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void appareilPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void appareilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void changeDacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void changeDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainNbBitsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainNbBitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void labelSaturationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void labelSaturationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
