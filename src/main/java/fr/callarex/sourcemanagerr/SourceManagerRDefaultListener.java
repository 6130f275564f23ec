/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <SourceManagerR>
*/
package fr.callarex.sourcemanagerr;




public class SourceManagerRDefaultListener 
		implements SourceManagerRListener
{


/* Déclaration des constructeurs */
	public SourceManagerRDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void sourceRsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sourceRsVetoChg(Object source, Object oldValue, Object newValue )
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


	public void namePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSourcePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSourceIdStringPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSourceIdStringVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSourceOccNumberPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSourceOccNumberVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSalvoIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSalvoIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSalvoDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSalvoDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSequenceIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSequenceIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSequenceDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSequenceDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentShotIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentShotIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentShotDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentShotDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentChannelIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentChannelIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSequenceReconsIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSequenceReconsIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSequenceReconsDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSequenceReconsDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSignalIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSignalIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSignalDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSignalDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentBigleIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentBigleIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentBigleDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentBigleDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSkewIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSkewIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSkewDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSkewDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentColumnTfmIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentColumnTfmIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentRemanenceSPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentRemanenceSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDureeDefilePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDureeDefileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLinkRPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLinkSPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLinkTPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLinkCPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkCVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLinkSeqRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkSeqRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLinkSigRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkSigRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentAllReglagesDisplayCFPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentAllReglagesDisplayCFVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void editionLoiSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void editionLoiSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void editionTrajectoiresSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void editionTrajectoiresSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isIntegralePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isIntegraleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isReconstructionMultiplePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isReconstructionMultipleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void viewerBuildingApplicationTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void viewerBuildingApplicationTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelQuadGatePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelQuadGateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saulEditorFactoryPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saulEditorFactoryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void alarmEditorFactoryPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alarmEditorFactoryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void alarmInstrumentedEditorFactoryPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alarmInstrumentedEditorFactoryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
