/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <UsSpeed>
*/
package fr.callarex.configurationdecontrole;




public interface UsSpeedListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void materialNamePropChg(Object source, Object oldValue, Object newValue );

	void materialNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void materialTypeStrPropChg(Object source, Object oldValue, Object newValue );

	void materialTypeStrVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedLPropChg(Object source, Object oldValue, Object newValue );

	void speedLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedTPropChg(Object source, Object oldValue, Object newValue );

	void speedTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void waveSelectedLPropChg(Object source, Object oldValue, Object newValue );

	void waveSelectedLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void waveSelectedTPropChg(Object source, Object oldValue, Object newValue );

	void waveSelectedTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedLShortDescriptionPropChg(Object source, Object oldValue, Object newValue );

	void speedLShortDescriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedTShortDescriptionPropChg(Object source, Object oldValue, Object newValue );

	void speedTShortDescriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
