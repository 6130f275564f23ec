/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : porte_1_0.dtd
*	tag XML    : <Porte>
*/
package fr.callarex.porte;




public class PorteDefaultListener 
		implements PorteListener
{


/* Déclaration des constructeurs */
	public PorteDefaultListener( ) {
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


	public void nomPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void idPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void idVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbEchoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbEchoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void etatPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void etatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void enabledPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void enabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void selectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void selectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void settingModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void settingModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void voiePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void voieVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void debutsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void debutsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeursPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hauteursPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hauteursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deltaTsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deltaTsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void conditionStockagesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void conditionStockagesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroStartPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroEndPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroEndVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroHautPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroHautVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroDacNumPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroDacNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBCoeffPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBCoeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBRafalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBSequencePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBTirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBTirPhyPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBTirPhyVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBSequenceRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBSequenceRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBTirRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBTirRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBSignalDansTirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBSignalDansTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBEndCoeffPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBEndCoeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBEndPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBEndPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBEndRafalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBEndRafaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBEndSequencePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBEndSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBEndTirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBEndTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBEndTirPhyPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBEndTirPhyVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBEndSequenceRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBEndSequenceRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBEndTirRecPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBEndTirRecVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroBEndSignalDansTirPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroBEndSignalDansTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saveADPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saveADVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saveAscanPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saveAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saveMaxHardPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saveMaxHardVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saveTfmPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saveTfmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saveVoiesElemPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saveVoiesElemVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void visuAscanPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void visuAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void porteSeuilPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void porteSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void porteSeuilConditionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void porteSeuilConditionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void redresseResultHardPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void redresseResultHardVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void colorRPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void colorRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void colorGPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void colorGVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void colorBPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void colorBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void distanceModeHRsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void distanceModeHRsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbVoiesElemsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbVoiesElemsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void alarmHauteurForAcquisPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alarmHauteurForAcquisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void debutCoursPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void debutCoursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeurCoursPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeurCoursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hauteurCoursPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hauteurCoursVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void amplitudeCourNewsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudeCourNewsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void distanceCourNewsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void distanceCourNewsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void distanceHDCourNewsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void distanceHDCourNewsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
