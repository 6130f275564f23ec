/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : porte_1_0.dtd
*	tag XML    : <Porte>
*/
package fr.callarex.porte;




public interface PorteListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nomPropChg(Object source, Object oldValue, Object newValue );

	void nomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void idPropChg(Object source, Object oldValue, Object newValue );

	void idVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexPropChg(Object source, Object oldValue, Object newValue );

	void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modePropChg(Object source, Object oldValue, Object newValue );

	void modeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbEchoPropChg(Object source, Object oldValue, Object newValue );

	void nbEchoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void etatPropChg(Object source, Object oldValue, Object newValue );

	void etatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void enabledPropChg(Object source, Object oldValue, Object newValue );

	void enabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void selectedPropChg(Object source, Object oldValue, Object newValue );

	void selectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void settingModePropChg(Object source, Object oldValue, Object newValue );

	void settingModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void voiePropChg(Object source, Object oldValue, Object newValue );

	void voieVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void debutsPropChg(Object source, Object oldValue, Object newValue );

	void debutsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeursPropChg(Object source, Object oldValue, Object newValue );

	void largeursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hauteursPropChg(Object source, Object oldValue, Object newValue );

	void hauteursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deltaTsPropChg(Object source, Object oldValue, Object newValue );

	void deltaTsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void conditionStockagesPropChg(Object source, Object oldValue, Object newValue );

	void conditionStockagesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroStartPropChg(Object source, Object oldValue, Object newValue );

	void synchroStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroEndPropChg(Object source, Object oldValue, Object newValue );

	void synchroEndVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroHautPropChg(Object source, Object oldValue, Object newValue );

	void synchroHautVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroDacNumPropChg(Object source, Object oldValue, Object newValue );

	void synchroDacNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBCoeffPropChg(Object source, Object oldValue, Object newValue );

	void synchroBCoeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBRafalePropChg(Object source, Object oldValue, Object newValue );

	void synchroBRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBSequencePropChg(Object source, Object oldValue, Object newValue );

	void synchroBSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBTirPropChg(Object source, Object oldValue, Object newValue );

	void synchroBTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBTirPhyPropChg(Object source, Object oldValue, Object newValue );

	void synchroBTirPhyVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBSequenceRecPropChg(Object source, Object oldValue, Object newValue );

	void synchroBSequenceRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBTirRecPropChg(Object source, Object oldValue, Object newValue );

	void synchroBTirRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBSignalDansTirPropChg(Object source, Object oldValue, Object newValue );

	void synchroBSignalDansTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBPortePropChg(Object source, Object oldValue, Object newValue );

	void synchroBPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBEndCoeffPropChg(Object source, Object oldValue, Object newValue );

	void synchroBEndCoeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBEndPortePropChg(Object source, Object oldValue, Object newValue );

	void synchroBEndPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBEndRafalePropChg(Object source, Object oldValue, Object newValue );

	void synchroBEndRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBEndSequencePropChg(Object source, Object oldValue, Object newValue );

	void synchroBEndSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBEndTirPropChg(Object source, Object oldValue, Object newValue );

	void synchroBEndTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBEndTirPhyPropChg(Object source, Object oldValue, Object newValue );

	void synchroBEndTirPhyVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBEndSequenceRecPropChg(Object source, Object oldValue, Object newValue );

	void synchroBEndSequenceRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBEndTirRecPropChg(Object source, Object oldValue, Object newValue );

	void synchroBEndTirRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void synchroBEndSignalDansTirPropChg(Object source, Object oldValue, Object newValue );

	void synchroBEndSignalDansTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saveADPropChg(Object source, Object oldValue, Object newValue );

	void saveADVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saveAscanPropChg(Object source, Object oldValue, Object newValue );

	void saveAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saveMaxHardPropChg(Object source, Object oldValue, Object newValue );

	void saveMaxHardVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saveTfmPropChg(Object source, Object oldValue, Object newValue );

	void saveTfmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saveVoiesElemPropChg(Object source, Object oldValue, Object newValue );

	void saveVoiesElemVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void visuAscanPropChg(Object source, Object oldValue, Object newValue );

	void visuAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void porteSeuilPropChg(Object source, Object oldValue, Object newValue );

	void porteSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void porteSeuilConditionPropChg(Object source, Object oldValue, Object newValue );

	void porteSeuilConditionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void redresseResultHardPropChg(Object source, Object oldValue, Object newValue );

	void redresseResultHardVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void colorRPropChg(Object source, Object oldValue, Object newValue );

	void colorRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void colorGPropChg(Object source, Object oldValue, Object newValue );

	void colorGVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void colorBPropChg(Object source, Object oldValue, Object newValue );

	void colorBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void distanceModeHRsPropChg(Object source, Object oldValue, Object newValue );

	void distanceModeHRsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbVoiesElemsPropChg(Object source, Object oldValue, Object newValue );

	void nbVoiesElemsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void alarmHauteurForAcquisPropChg(Object source, Object oldValue, Object newValue );

	void alarmHauteurForAcquisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void debutCoursPropChg(Object source, Object oldValue, Object newValue );

	void debutCoursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeurCoursPropChg(Object source, Object oldValue, Object newValue );

	void largeurCoursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hauteurCoursPropChg(Object source, Object oldValue, Object newValue );

	void hauteurCoursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplitudeCourNewsPropChg(Object source, Object oldValue, Object newValue );

	void amplitudeCourNewsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void distanceCourNewsPropChg(Object source, Object oldValue, Object newValue );

	void distanceCourNewsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void distanceHDCourNewsPropChg(Object source, Object oldValue, Object newValue );

	void distanceHDCourNewsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
