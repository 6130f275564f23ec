/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <SourceR>
*/
package fr.callarex.sourcemanagerr;




public class SourceRDefaultListener 
		implements SourceRListener
{


/* Déclaration des constructeurs */
	public SourceRDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void consumerTypesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void consumerTypesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelSourceRsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelSourceRsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void measureAreasPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void measureAreasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void scrollingSettingsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void scrollingSettingsVetoChg(Object source, Object oldValue, Object newValue )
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


	public void idStringPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void idStringVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void namePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void aliasPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void aliasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void salvoIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void salvoIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequenceIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void shotIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void shotIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void channelIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void channelIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequenceReconsIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceReconsIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void signalIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void signalIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void bigleIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void bigleIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void skewIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void skewIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void columnTfmIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void columnTfmIdVetoChg(Object source, Object oldValue, Object newValue )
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


	public void linkedSeqRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedSeqRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void linkedSigRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void linkedSigRecVetoChg(Object source, Object oldValue, Object newValue )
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


	public void dureeDefilePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dureeDefileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void coveringCriterionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void coveringCriterionVetoChg(Object source, Object oldValue, Object newValue )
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


	public void tfmMultiCompositionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tfmMultiCompositionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tfmMultiRafaleSelectionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tfmMultiRafaleSelectionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void salvoDisplayedsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void salvoDisplayedsVetoChg(Object source, Object oldValue, Object newValue )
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


	public void salvoDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void salvoDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequenceDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void shotDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void shotDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void channelDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void channelDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sequenceRecDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceRecDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void signalDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void signalDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplitudeDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudeDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void depthDoubleValuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void depthDoubleValueVetoChg(Object source, Object oldValue, Object newValue )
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


	public void tscanXCorrectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanXCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tscanYCorrectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tscanYCorrectedVetoChg(Object source, Object oldValue, Object newValue )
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


	public void idTreatmentZoneModifiedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void idTreatmentZoneModifiedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void treatmentZoneModifiedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void treatmentZoneModifiedVetoChg(Object source, Object oldValue, Object newValue )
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


}
