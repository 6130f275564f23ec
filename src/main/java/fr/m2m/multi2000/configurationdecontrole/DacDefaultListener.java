/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Dac>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class DacDefaultListener 
		implements DacListener
{


/* Déclaration des constructeurs */
	public DacDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void dacNumeriqueAutoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumeriqueZonesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumeriqueZonesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplitudePtsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudePtsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void positionPtsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void positionPtsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void colorRGBPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void colorRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacEditionModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumActifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumColorRGBPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumColorRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumSynchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumSynchroPositionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumSynchroPositionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dbCoeffPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dbCoeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dbOffsetPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dbOffsetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void editionDonePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void editionDoneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void enabledPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void enabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void etatPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void etatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void freqPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void freqVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeAffichageDacPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeAffichageDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pourcentCoeffPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pourcentCoeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pourcentOffsetPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pourcentOffsetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void selectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void selectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nomPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacOffsetGainPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacOffsetGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplitudePtCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudePtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void positionPtCurrentUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void positionPtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumCommonPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumCommonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumEditionModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumTypeSynchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumTypeSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacTypeSynchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacTypeSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
