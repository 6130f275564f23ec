/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Dac>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface DacListener {
	void dacNumeriqueAutoPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueZonesPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueZonesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplitudePtsPropChg(Object source, Object oldValue, Object newValue );

	void amplitudePtsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void positionPtsPropChg(Object source, Object oldValue, Object newValue );

	void positionPtsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void colorRGBPropChg(Object source, Object oldValue, Object newValue );

	void colorRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacEditionModePropChg(Object source, Object oldValue, Object newValue );

	void dacEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumActifPropChg(Object source, Object oldValue, Object newValue );

	void dacNumActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumColorRGBPropChg(Object source, Object oldValue, Object newValue );

	void dacNumColorRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumSynchroPropChg(Object source, Object oldValue, Object newValue );

	void dacNumSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumSynchroPositionPropChg(Object source, Object oldValue, Object newValue );

	void dacNumSynchroPositionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dbCoeffPropChg(Object source, Object oldValue, Object newValue );

	void dbCoeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dbOffsetPropChg(Object source, Object oldValue, Object newValue );

	void dbOffsetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void editionDonePropChg(Object source, Object oldValue, Object newValue );

	void editionDoneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void enabledPropChg(Object source, Object oldValue, Object newValue );

	void enabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void etatPropChg(Object source, Object oldValue, Object newValue );

	void etatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void freqPropChg(Object source, Object oldValue, Object newValue );

	void freqVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeAffichageDacPropChg(Object source, Object oldValue, Object newValue );

	void modeAffichageDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pourcentCoeffPropChg(Object source, Object oldValue, Object newValue );

	void pourcentCoeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pourcentOffsetPropChg(Object source, Object oldValue, Object newValue );

	void pourcentOffsetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void selectedPropChg(Object source, Object oldValue, Object newValue );

	void selectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroPropChg(Object source, Object oldValue, Object newValue );

	void synchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nomPropChg(Object source, Object oldValue, Object newValue );

	void nomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacOffsetGainPropChg(Object source, Object oldValue, Object newValue );

	void dacOffsetGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplitudePtCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void amplitudePtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void positionPtCurrentUnitPropChg(Object source, Object oldValue, Object newValue );

	void positionPtCurrentUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumCommonPropChg(Object source, Object oldValue, Object newValue );

	void dacNumCommonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumEditionModePropChg(Object source, Object oldValue, Object newValue );

	void dacNumEditionModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumTypeSynchroPropChg(Object source, Object oldValue, Object newValue );

	void dacNumTypeSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacTypeSynchroPropChg(Object source, Object oldValue, Object newValue );

	void dacTypeSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
