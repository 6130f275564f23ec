/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Rafale>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface RafaleListener {
	void parametresGenerauxPropChg(Object source, Object oldValue, Object newValue );

	void parametresGenerauxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequencesPropChg(Object source, Object oldValue, Object newValue );

	void sequencesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumSoftPropChg(Object source, Object oldValue, Object newValue );

	void dacNumSoftVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tFMParamPropChg(Object source, Object oldValue, Object newValue );

	void tFMParamVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void aTFMParamPropChg(Object source, Object oldValue, Object newValue );

	void aTFMParamVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void repereSondePropChg(Object source, Object oldValue, Object newValue );

	void repereSondeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void shotBuildGroupsPropChg(Object source, Object oldValue, Object newValue );

	void shotBuildGroupsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void adaptiveProcessingPropChg(Object source, Object oldValue, Object newValue );

	void adaptiveProcessingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void reportingPropChg(Object source, Object oldValue, Object newValue );

	void reportingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbSignauxAvantPropChg(Object source, Object oldValue, Object newValue );

	void nbSignauxAvantVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void posSequencesXOnProbesPropChg(Object source, Object oldValue, Object newValue );

	void posSequencesXOnProbesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void posSequencesXsPropChg(Object source, Object oldValue, Object newValue );

	void posSequencesXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void posSequencesYOnProbesPropChg(Object source, Object oldValue, Object newValue );

	void posSequencesYOnProbesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void posSequencesYsPropChg(Object source, Object oldValue, Object newValue );

	void posSequencesYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void ancrageProbeXPropChg(Object source, Object oldValue, Object newValue );

	void ancrageProbeXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void ancrageProbeYPropChg(Object source, Object oldValue, Object newValue );

	void ancrageProbeYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void bigleAvailablePropChg(Object source, Object oldValue, Object newValue );

	void bigleAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void bigleStartPropChg(Object source, Object oldValue, Object newValue );

	void bigleStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void bigleStepPropChg(Object source, Object oldValue, Object newValue );

	void bigleStepVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void bigleStopPropChg(Object source, Object oldValue, Object newValue );

	void bigleStopVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void calibrationPropChg(Object source, Object oldValue, Object newValue );

	void calibrationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void compute0MMTofdPropChg(Object source, Object oldValue, Object newValue );

	void compute0MMTofdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deviceNamePropChg(Object source, Object oldValue, Object newValue );

	void deviceNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexPropChg(Object source, Object oldValue, Object newValue );

	void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexPhysicalPropChg(Object source, Object oldValue, Object newValue );

	void indexPhysicalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indiceMechanicalElectronicScanningPropChg(Object source, Object oldValue, Object newValue );

	void indiceMechanicalElectronicScanningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isMatricielScanPropChg(Object source, Object oldValue, Object newValue );

	void isMatricielScanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isTCIPropChg(Object source, Object oldValue, Object newValue );

	void isTCIVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbSignauxTotalPropChg(Object source, Object oldValue, Object newValue );

	void nbSignauxTotalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbTirsTotalPropChg(Object source, Object oldValue, Object newValue );

	void nbTirsTotalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numeroGroupePropChg(Object source, Object oldValue, Object newValue );

	void numeroGroupeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetCartoColonnePropChg(Object source, Object oldValue, Object newValue );

	void offsetCartoColonneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetCartoLignePropChg(Object source, Object oldValue, Object newValue );

	void offsetCartoLigneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetDisplayAscanPropChg(Object source, Object oldValue, Object newValue );

	void offsetDisplayAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetFirstPastilleEmissionDualPropChg(Object source, Object oldValue, Object newValue );

	void offsetFirstPastilleEmissionDualVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetFirstPastilleReceptionDualPropChg(Object source, Object oldValue, Object newValue );

	void offsetFirstPastilleReceptionDualVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probePositionOutsidePropChg(Object source, Object oldValue, Object newValue );

	void probePositionOutsideVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probePositionRCylindricalPropChg(Object source, Object oldValue, Object newValue );

	void probePositionRCylindricalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probePositionTetaCylindricalPropChg(Object source, Object oldValue, Object newValue );

	void probePositionTetaCylindricalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probePositionTypeCoordPropChg(Object source, Object oldValue, Object newValue );

	void probePositionTypeCoordVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probePositionXPropChg(Object source, Object oldValue, Object newValue );

	void probePositionXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probePositionYPropChg(Object source, Object oldValue, Object newValue );

	void probePositionYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probePositionYCylindricalPropChg(Object source, Object oldValue, Object newValue );

	void probePositionYCylindricalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probePositionZPropChg(Object source, Object oldValue, Object newValue );

	void probePositionZVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probeTypePropChg(Object source, Object oldValue, Object newValue );

	void probeTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequenceVraiEnablePropChg(Object source, Object oldValue, Object newValue );

	void sequenceVraiEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequenceVraiScalePropChg(Object source, Object oldValue, Object newValue );

	void sequenceVraiScaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void skewAvailablePropChg(Object source, Object oldValue, Object newValue );

	void skewAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void skewStartPropChg(Object source, Object oldValue, Object newValue );

	void skewStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void skewStepPropChg(Object source, Object oldValue, Object newValue );

	void skewStepVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void skewStopPropChg(Object source, Object oldValue, Object newValue );

	void skewStopVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdDelayPropChg(Object source, Object oldValue, Object newValue );

	void tofdDelayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdDynamicGainActivePropChg(Object source, Object oldValue, Object newValue );

	void tofdDynamicGainActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdDynamicGainDefaultPropChg(Object source, Object oldValue, Object newValue );

	void tofdDynamicGainDefaultVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdDynamicGainTargetAmplitudePropChg(Object source, Object oldValue, Object newValue );

	void tofdDynamicGainTargetAmplitudeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdPieceThicknessPropChg(Object source, Object oldValue, Object newValue );

	void tofdPieceThicknessVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdProbesSpacingPropChg(Object source, Object oldValue, Object newValue );

	void tofdProbesSpacingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdProbesSpacingTheoricalPropChg(Object source, Object oldValue, Object newValue );

	void tofdProbesSpacingTheoricalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdSelectedPropChg(Object source, Object oldValue, Object newValue );

	void tofdSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdSelectedEnablePropChg(Object source, Object oldValue, Object newValue );

	void tofdSelectedEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tofdTofwPropChg(Object source, Object oldValue, Object newValue );

	void tofdTofwVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void lockSalvoPropChg(Object source, Object oldValue, Object newValue );

	void lockSalvoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
