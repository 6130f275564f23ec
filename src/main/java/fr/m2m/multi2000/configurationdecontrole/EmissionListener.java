/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Emission>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface EmissionListener {
	void currentRetardEmissionsPropChg(Object source, Object oldValue, Object newValue );

	void currentRetardEmissionsVetoChg(Object source, Object oldValue, Object newValue )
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


	void shotDelaysPropChg(Object source, Object oldValue, Object newValue );

	void shotDelaysVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void voieEmissionsPropChg(Object source, Object oldValue, Object newValue );

	void voieEmissionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void indexPropChg(Object source, Object oldValue, Object newValue );

	void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbVoiesEmissionPropChg(Object source, Object oldValue, Object newValue );

	void nbVoiesEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
