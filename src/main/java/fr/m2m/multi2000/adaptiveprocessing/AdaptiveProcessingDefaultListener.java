/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/adaptiveprocessing/adaptiveprocessing_1_0.dtd
*	tag XML    : <AdaptiveProcessing>
*/
package fr.m2m.multi2000.adaptiveprocessing;




public class AdaptiveProcessingDefaultListener 
		implements AdaptiveProcessingListener
{


/* Déclaration des constructeurs */
	public AdaptiveProcessingDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void portesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void portesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void isGateDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isGateDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isGateReferenceDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isGateReferenceDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isProcessRunningPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isProcessRunningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nameProcessingPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameProcessingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingAdvancedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingAdvancedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingAutoPositioningPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingAutoPositioningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingExclusionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingExclusionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingFastPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingFastVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingIterationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingIterationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingModeAbsoluPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingModeAbsoluVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingPresetPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingPresetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingResetCardsCountPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingResetCardsCountVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingResetChannelsCountPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingResetChannelsCountVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingResetLawsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingResetLawsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingSaulThresholdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingSaulThresholdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingSavePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingSaveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingSaveGateSaulPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingSaveGateSaulVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void processingSaveTofPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void processingSaveTofVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
