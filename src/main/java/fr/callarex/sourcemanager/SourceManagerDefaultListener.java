/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <SourceManager>
*/
package fr.callarex.sourcemanager;




public class SourceManagerDefaultListener 
		implements SourceManagerListener
{


/* Déclaration des constructeurs */
	public SourceManagerDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void sourcesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAO2DAcquisPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAO2DAcquisVetoChg(Object source, Object oldValue, Object newValue )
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


	public void titreSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titreSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sourcenamesSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sourcenamesSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void idTableModelSourceSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void idTableModelSourceSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numPorteSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numPorteSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numVoieSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numVoieSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numTirSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numTirSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numTirDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numTirDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSequenceSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSequenceSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSequenceDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSequenceDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numRafaleSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numRafaleSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numRafaleDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numRafaleDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSequenceRecSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSequenceRecSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSequenceRecDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSequenceRecDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSignalRecSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSignalRecSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSignalRecDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSignalRecDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSkewSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSkewSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numSkewDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numSkewDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numBigleSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numBigleSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numBigleDisplayPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numBigleDisplayVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSkewAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSkewAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentBigleAvailablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentBigleAvailableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentCombinatedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentCombinatedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentSourceHasUTPathPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentSourceHasUTPathVetoChg(Object source, Object oldValue, Object newValue )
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


	public void currentLinkXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLinkYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLinkSequenceRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkSequenceRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLinkSignalRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkSignalRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLinkSkewPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkSkewVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentLinkBiglePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentLinkBigleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentDynamiqueReadPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentDynamiqueReadVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void posXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void posYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void enAcquisitionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void enAcquisitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void enPausePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void enPauseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void integraleAllSalvoesSelectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void integraleAllSalvoesSelectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void isPostBuiltPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void isPostBuiltVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeRafalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeViewDefaultPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeViewDefaultVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void viewerBuildingApplicationTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void viewerBuildingApplicationTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
