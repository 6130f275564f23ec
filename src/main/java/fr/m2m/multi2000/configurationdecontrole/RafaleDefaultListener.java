/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Rafale>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class RafaleDefaultListener 
		implements RafaleListener
{


/* Déclaration des constructeurs */
	public RafaleDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void parametresGenerauxPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void parametresGenerauxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequencesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequencesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumSoftPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumSoftVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tFMParamPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tFMParamVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void aTFMParamPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void aTFMParamVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void repereSondePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void repereSondeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void shotBuildGroupsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void shotBuildGroupsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void adaptiveProcessingPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void adaptiveProcessingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void reportingPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void reportingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbSignauxAvantPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbSignauxAvantVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void posSequencesXOnProbesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posSequencesXOnProbesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void posSequencesXsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posSequencesXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void posSequencesYOnProbesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posSequencesYOnProbesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void posSequencesYsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posSequencesYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void ancrageProbeXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void ancrageProbeXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void ancrageProbeYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void ancrageProbeYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void bigleAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void bigleAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void bigleStartPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void bigleStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void bigleStepPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void bigleStepVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void bigleStopPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void bigleStopVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void calibrationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void calibrationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void compute0MMTofdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void compute0MMTofdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deviceNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deviceNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexPhysicalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexPhysicalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indiceMechanicalElectronicScanningPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indiceMechanicalElectronicScanningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isMatricielScanPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isMatricielScanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isTCIPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isTCIVetoChg(Object source, Object oldValue, Object newValue )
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


	public void numeroGroupePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numeroGroupeVetoChg(Object source, Object oldValue, Object newValue )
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


	public void offsetDisplayAscanPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetDisplayAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetFirstPastilleEmissionDualPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetFirstPastilleEmissionDualVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetFirstPastilleReceptionDualPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetFirstPastilleReceptionDualVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probePositionOutsidePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probePositionOutsideVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probePositionRCylindricalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probePositionRCylindricalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probePositionTetaCylindricalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probePositionTetaCylindricalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probePositionTypeCoordPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probePositionTypeCoordVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probePositionXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probePositionXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probePositionYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probePositionYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probePositionYCylindricalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probePositionYCylindricalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probePositionZPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probePositionZVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void probeTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void probeTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequenceVraiEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceVraiEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequenceVraiScalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceVraiScaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void skewAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void skewAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void skewStartPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void skewStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void skewStepPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void skewStepVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void skewStopPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void skewStopVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdDelayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdDelayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdDynamicGainActivePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdDynamicGainActiveVetoChg(Object source, Object oldValue, Object newValue )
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


	public void tofdPieceThicknessPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdPieceThicknessVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdProbesSpacingPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdProbesSpacingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdProbesSpacingTheoricalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdProbesSpacingTheoricalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdSelectedEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdSelectedEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tofdTofwPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tofdTofwVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void lockSalvoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void lockSalvoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
