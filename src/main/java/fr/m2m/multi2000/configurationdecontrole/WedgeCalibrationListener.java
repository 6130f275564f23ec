/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <WedgeCalibration>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface WedgeCalibrationListener {
	void listeVoiesPropChg(Object source, Object oldValue, Object newValue );

	void listeVoiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tabResultatPortesPropChg(Object source, Object oldValue, Object newValue );

	void tabResultatPortesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void anglePropChg(Object source, Object oldValue, Object newValue );

	void angleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void angleMesurePropChg(Object source, Object oldValue, Object newValue );

	void angleMesureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void angleToitMesurePropChg(Object source, Object oldValue, Object newValue );

	void angleToitMesureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void calculAngleToitEnablePropChg(Object source, Object oldValue, Object newValue );

	void calculAngleToitEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void errorMessagePropChg(Object source, Object oldValue, Object newValue );

	void errorMessageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void firstElementPropChg(Object source, Object oldValue, Object newValue );

	void firstElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hauteurPropChg(Object source, Object oldValue, Object newValue );

	void hauteurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hauteurMesurePropChg(Object source, Object oldValue, Object newValue );

	void hauteurMesureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void lineOrientationPropChg(Object source, Object oldValue, Object newValue );

	void lineOrientationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void messageColorPropChg(Object source, Object oldValue, Object newValue );

	void messageColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbElementPropChg(Object source, Object oldValue, Object newValue );

	void nbElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbElementCalibPropChg(Object source, Object oldValue, Object newValue );

	void nbElementCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probeOrienationCYLPropChg(Object source, Object oldValue, Object newValue );

	void probeOrienationCYLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probePatternPropChg(Object source, Object oldValue, Object newValue );

	void probePatternVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void probeTypePropChg(Object source, Object oldValue, Object newValue );

	void probeTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tailleElementPropChg(Object source, Object oldValue, Object newValue );

	void tailleElementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typePiecePropChg(Object source, Object oldValue, Object newValue );

	void typePieceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void vitesseSabotPropChg(Object source, Object oldValue, Object newValue );

	void vitesseSabotVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void angleToitPropChg(Object source, Object oldValue, Object newValue );

	void angleToitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void messageMonoPropChg(Object source, Object oldValue, Object newValue );

	void messageMonoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
