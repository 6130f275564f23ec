/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <UsSpeed>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface UsSpeedListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void calibMessagePropChg(Object source, Object oldValue, Object newValue );

	void calibMessageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void calibMessageColorPropChg(Object source, Object oldValue, Object newValue );

	void calibMessageColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void calibOndeLPropChg(Object source, Object oldValue, Object newValue );

	void calibOndeLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void distanceCalib1PropChg(Object source, Object oldValue, Object newValue );

	void distanceCalib1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void distanceCalib2PropChg(Object source, Object oldValue, Object newValue );

	void distanceCalib2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void firstElementCalibPropChg(Object source, Object oldValue, Object newValue );

	void firstElementCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void materialCivaPropChg(Object source, Object oldValue, Object newValue );

	void materialCivaVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void materialNamePropChg(Object source, Object oldValue, Object newValue );

	void materialNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void materialTypeStrPropChg(Object source, Object oldValue, Object newValue );

	void materialTypeStrVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbElementCalibPropChg(Object source, Object oldValue, Object newValue );

	void nbElementCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedCalibrationLPropChg(Object source, Object oldValue, Object newValue );

	void speedCalibrationLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedCalibrationTPropChg(Object source, Object oldValue, Object newValue );

	void speedCalibrationTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedCivaLPropChg(Object source, Object oldValue, Object newValue );

	void speedCivaLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedCivaTPropChg(Object source, Object oldValue, Object newValue );

	void speedCivaTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedLShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void speedLPropChg(Object source, Object oldValue, Object newValue );

	void speedLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedTShortDescriptionPropChg(Object source, Object oldValue, Object newValue );


	void speedTPropChg(Object source, Object oldValue, Object newValue );

	void speedTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void waveSelectedLPropChg(Object source, Object oldValue, Object newValue );

	void waveSelectedLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void waveSelectedTPropChg(Object source, Object oldValue, Object newValue );

	void waveSelectedTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedCouplantPropChg(Object source, Object oldValue, Object newValue );

	void speedCouplantVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedLWedgePropChg(Object source, Object oldValue, Object newValue );

	void speedLWedgeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedTWedgePropChg(Object source, Object oldValue, Object newValue );

	void speedTWedgeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
