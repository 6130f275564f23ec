/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <UsSpeed>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class UsSpeedDefaultListener 
		implements UsSpeedListener
{


/* Déclaration des constructeurs */
	public UsSpeedDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void calibMessagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void calibMessageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void calibMessageColorPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void calibMessageColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void calibOndeLPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void calibOndeLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void distanceCalib1PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void distanceCalib1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void distanceCalib2PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void distanceCalib2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void firstElementCalibPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void firstElementCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void materialCivaPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void materialCivaVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void materialNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void materialNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void materialTypeStrPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void materialTypeStrVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbElementCalibPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbElementCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedCalibrationLPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedCalibrationLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedCalibrationTPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedCalibrationTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedCivaLPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedCivaLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedCivaTPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedCivaTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedLShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void speedLPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedTShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void speedTPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void waveSelectedLPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void waveSelectedLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void waveSelectedTPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void waveSelectedTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedCouplantPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedCouplantVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedLWedgePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedLWedgeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedTWedgePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedTWedgeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
