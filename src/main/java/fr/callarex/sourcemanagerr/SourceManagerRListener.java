/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <SourceManagerR>
*/
package fr.callarex.sourcemanagerr;




public interface SourceManagerRListener {
	void sourceRsPropChg(Object source, Object oldValue, Object newValue );

	void sourceRsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSourcePropChg(Object source, Object oldValue, Object newValue );

	void currentSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSourceIdStringPropChg(Object source, Object oldValue, Object newValue );

	void currentSourceIdStringVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSourceOccNumberPropChg(Object source, Object oldValue, Object newValue );

	void currentSourceOccNumberVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSalvoIdPropChg(Object source, Object oldValue, Object newValue );

	void currentSalvoIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSalvoDisplayPropChg(Object source, Object oldValue, Object newValue );

	void currentSalvoDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSequenceIdPropChg(Object source, Object oldValue, Object newValue );

	void currentSequenceIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSequenceDisplayPropChg(Object source, Object oldValue, Object newValue );

	void currentSequenceDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentShotIdPropChg(Object source, Object oldValue, Object newValue );

	void currentShotIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentShotDisplayPropChg(Object source, Object oldValue, Object newValue );

	void currentShotDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentChannelIdPropChg(Object source, Object oldValue, Object newValue );

	void currentChannelIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSequenceReconsIdPropChg(Object source, Object oldValue, Object newValue );

	void currentSequenceReconsIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSequenceReconsDisplayPropChg(Object source, Object oldValue, Object newValue );

	void currentSequenceReconsDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSignalIdPropChg(Object source, Object oldValue, Object newValue );

	void currentSignalIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSignalDisplayPropChg(Object source, Object oldValue, Object newValue );

	void currentSignalDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentBigleIdPropChg(Object source, Object oldValue, Object newValue );

	void currentBigleIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentBigleDisplayPropChg(Object source, Object oldValue, Object newValue );

	void currentBigleDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSkewIdPropChg(Object source, Object oldValue, Object newValue );

	void currentSkewIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSkewDisplayPropChg(Object source, Object oldValue, Object newValue );

	void currentSkewDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentColumnTfmIdPropChg(Object source, Object oldValue, Object newValue );

	void currentColumnTfmIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentRemanenceSPropChg(Object source, Object oldValue, Object newValue );

	void currentRemanenceSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDureeDefilePropChg(Object source, Object oldValue, Object newValue );

	void currentDureeDefileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLinkRPropChg(Object source, Object oldValue, Object newValue );

	void currentLinkRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLinkSPropChg(Object source, Object oldValue, Object newValue );

	void currentLinkSVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLinkTPropChg(Object source, Object oldValue, Object newValue );

	void currentLinkTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLinkCPropChg(Object source, Object oldValue, Object newValue );

	void currentLinkCVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLinkSeqRecPropChg(Object source, Object oldValue, Object newValue );

	void currentLinkSeqRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLinkSigRecPropChg(Object source, Object oldValue, Object newValue );

	void currentLinkSigRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentAllReglagesDisplayCFPropChg(Object source, Object oldValue, Object newValue );

	void currentAllReglagesDisplayCFVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void editionLoiSelectedPropChg(Object source, Object oldValue, Object newValue );

	void editionLoiSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void editionTrajectoiresSelectedPropChg(Object source, Object oldValue, Object newValue );

	void editionTrajectoiresSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isIntegralePropChg(Object source, Object oldValue, Object newValue );

	void isIntegraleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isReconstructionMultiplePropChg(Object source, Object oldValue, Object newValue );

	void isReconstructionMultipleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void viewerBuildingApplicationTypePropChg(Object source, Object oldValue, Object newValue );

	void viewerBuildingApplicationTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelQuadGatePropChg(Object source, Object oldValue, Object newValue );

	void tableModelQuadGateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saulEditorFactoryPropChg(Object source, Object oldValue, Object newValue );

	void saulEditorFactoryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void alarmEditorFactoryPropChg(Object source, Object oldValue, Object newValue );

	void alarmEditorFactoryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void alarmInstrumentedEditorFactoryPropChg(Object source, Object oldValue, Object newValue );

	void alarmInstrumentedEditorFactoryVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
