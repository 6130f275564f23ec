/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <Scenario>
*/
package fr.callarex.acquisition;




public class ScenarioDefaultListener 
		implements ScenarioListener
{


/* Déclaration des constructeurs */
	public ScenarioDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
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


	public void trajPrimairePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajPrimaireVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trajSecondairePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajSecondaireVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hasTrajSecondairePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hasTrajSecondaireVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isTrajPrimaireAllerRetourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isTrajPrimaireAllerRetourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void triggerSourcePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void triggerSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void triggerStepPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void triggerStepVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hasTriggerStepFastPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hasTriggerStepFastVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void endAcquiAutoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void endAcquiAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void randomScanningPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void randomScanningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void scanningTypeRasterPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void scanningTypeRasterVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void useTrajOffsetPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void useTrajOffsetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void reglageUsCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void reglageUsCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void reglageCfCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void reglageCfCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trajPrimLimitedDebPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajPrimLimitedDebVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trajPrimLimitedEndPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajPrimLimitedEndVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trajSecLimitedDebPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajSecLimitedDebVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trajSecLimitedEndPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajSecLimitedEndVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexUnitPaletteAmplitudePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexUnitPaletteAmplitudeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexUnitPaletteDistancePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexUnitPaletteDistanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void enAcquisitionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void enAcquisitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pausedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pausedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void acqSpacePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void acqSpaceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void triggerUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void triggerUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void triggerStepEnabledPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void triggerStepEnabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void triggerStepVisiblePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void triggerStepVisibleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void triggerStepFastVisiblePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void triggerStepFastVisibleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void endAcquiAutoEnabledPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void endAcquiAutoEnabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void scanningTypeEnabledPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void scanningTypeEnabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void scanningDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void scanningDescriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void triggerDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void triggerDescriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trajPrimaireEnabledPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajPrimaireEnabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trajSecondaireEnabledPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajSecondaireEnabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trajPrimaireAxisNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajPrimaireAxisNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trajSecondaireAxisNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trajSecondaireAxisNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void primaryAxisTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void primaryAxisTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void secondaryAxisTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void secondaryAxisTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelCoderTempsReelPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelCoderTempsReelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tmCartoPositionsStockedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tmCartoPositionsStockedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
