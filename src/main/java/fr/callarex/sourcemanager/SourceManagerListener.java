/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <SourceManager>
*/
package fr.callarex.sourcemanager;




public interface SourceManagerListener {
	void sourcesPropChg(Object source, Object oldValue, Object newValue );

	void sourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modelCAO2DAcquisPropChg(Object source, Object oldValue, Object newValue );

	void modelCAO2DAcquisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titreSelectedPropChg(Object source, Object oldValue, Object newValue );

	void titreSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexSelectedPropChg(Object source, Object oldValue, Object newValue );

	void indexSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sourcenamesSelectedPropChg(Object source, Object oldValue, Object newValue );

	void sourcenamesSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void idTableModelSourceSelectedPropChg(Object source, Object oldValue, Object newValue );

	void idTableModelSourceSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numPorteSelectedPropChg(Object source, Object oldValue, Object newValue );

	void numPorteSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numVoieSelectedPropChg(Object source, Object oldValue, Object newValue );

	void numVoieSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numTirSelectedPropChg(Object source, Object oldValue, Object newValue );

	void numTirSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numTirDisplayPropChg(Object source, Object oldValue, Object newValue );

	void numTirDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSequenceSelectedPropChg(Object source, Object oldValue, Object newValue );

	void numSequenceSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSequenceDisplayPropChg(Object source, Object oldValue, Object newValue );

	void numSequenceDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numRafaleSelectedPropChg(Object source, Object oldValue, Object newValue );

	void numRafaleSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numRafaleDisplayPropChg(Object source, Object oldValue, Object newValue );

	void numRafaleDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSequenceRecSelectedPropChg(Object source, Object oldValue, Object newValue );

	void numSequenceRecSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSequenceRecDisplayPropChg(Object source, Object oldValue, Object newValue );

	void numSequenceRecDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSignalRecSelectedPropChg(Object source, Object oldValue, Object newValue );

	void numSignalRecSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSignalRecDisplayPropChg(Object source, Object oldValue, Object newValue );

	void numSignalRecDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSkewSelectedPropChg(Object source, Object oldValue, Object newValue );

	void numSkewSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numSkewDisplayPropChg(Object source, Object oldValue, Object newValue );

	void numSkewDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numBigleSelectedPropChg(Object source, Object oldValue, Object newValue );

	void numBigleSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numBigleDisplayPropChg(Object source, Object oldValue, Object newValue );

	void numBigleDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSkewAvailablePropChg(Object source, Object oldValue, Object newValue );

	void currentSkewAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentBigleAvailablePropChg(Object source, Object oldValue, Object newValue );

	void currentBigleAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentCombinatedPropChg(Object source, Object oldValue, Object newValue );

	void currentCombinatedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentSourceHasUTPathPropChg(Object source, Object oldValue, Object newValue );

	void currentSourceHasUTPathVetoChg(Object source, Object oldValue, Object newValue )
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


	void currentLinkXPropChg(Object source, Object oldValue, Object newValue );

	void currentLinkXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLinkYPropChg(Object source, Object oldValue, Object newValue );

	void currentLinkYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLinkSequenceRecPropChg(Object source, Object oldValue, Object newValue );

	void currentLinkSequenceRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLinkSignalRecPropChg(Object source, Object oldValue, Object newValue );

	void currentLinkSignalRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLinkSkewPropChg(Object source, Object oldValue, Object newValue );

	void currentLinkSkewVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentLinkBiglePropChg(Object source, Object oldValue, Object newValue );

	void currentLinkBigleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentDynamiqueReadPropChg(Object source, Object oldValue, Object newValue );

	void currentDynamiqueReadVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void posXPropChg(Object source, Object oldValue, Object newValue );

	void posXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void posYPropChg(Object source, Object oldValue, Object newValue );

	void posYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void enAcquisitionPropChg(Object source, Object oldValue, Object newValue );

	void enAcquisitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void enPausePropChg(Object source, Object oldValue, Object newValue );

	void enPauseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void integraleAllSalvoesSelectedPropChg(Object source, Object oldValue, Object newValue );

	void integraleAllSalvoesSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isPostBuiltPropChg(Object source, Object oldValue, Object newValue );

	void isPostBuiltVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeRafalePropChg(Object source, Object oldValue, Object newValue );

	void typeRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeViewDefaultPropChg(Object source, Object oldValue, Object newValue );

	void typeViewDefaultVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void viewerBuildingApplicationTypePropChg(Object source, Object oldValue, Object newValue );

	void viewerBuildingApplicationTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
