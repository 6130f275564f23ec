/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Tir>
*/
package fr.callarex.configurationdecontrole;




public interface TirListener {
	void dacSpePropChg(Object source, Object oldValue, Object newValue );

	void dacSpeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexPropChg(Object source, Object oldValue, Object newValue );

	void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void voieEmissionsPropChg(Object source, Object oldValue, Object newValue );

	void voieEmissionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeurPulsesPropChg(Object source, Object oldValue, Object newValue );

	void largeurPulsesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pulseEnablesPropChg(Object source, Object oldValue, Object newValue );

	void pulseEnablesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void retardEmissionsPropChg(Object source, Object oldValue, Object newValue );

	void retardEmissionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void voieReceptionsPropChg(Object source, Object oldValue, Object newValue );

	void voieReceptionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainsPropChg(Object source, Object oldValue, Object newValue );

	void gainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void retardReceptionsPropChg(Object source, Object oldValue, Object newValue );

	void retardReceptionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void saveEnablesPropChg(Object source, Object oldValue, Object newValue );

	void saveEnablesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sommeEnablesPropChg(Object source, Object oldValue, Object newValue );

	void sommeEnablesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathTsPropChg(Object source, Object oldValue, Object newValue );

	void pathTsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathXsPropChg(Object source, Object oldValue, Object newValue );

	void pathXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathYsPropChg(Object source, Object oldValue, Object newValue );

	void pathYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pathZsPropChg(Object source, Object oldValue, Object newValue );

	void pathZsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
