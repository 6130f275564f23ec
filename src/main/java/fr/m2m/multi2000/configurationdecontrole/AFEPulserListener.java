/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <AFEPulser>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface AFEPulserListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void activeTerminationEnablePropChg(Object source, Object oldValue, Object newValue );

	void activeTerminationEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void activeTerminationIndividualResistorCntlPropChg(Object source, Object oldValue, Object newValue );

	void activeTerminationIndividualResistorCntlVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void activeTerminationIndividualResistorEnablePropChg(Object source, Object oldValue, Object newValue );

	void activeTerminationIndividualResistorEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void allChannelPropChg(Object source, Object oldValue, Object newValue );

	void allChannelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void clampingPropChg(Object source, Object oldValue, Object newValue );

	void clampingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void digitalGainPropChg(Object source, Object oldValue, Object newValue );

	void digitalGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void digitalGainEnablePropChg(Object source, Object oldValue, Object newValue );

	void digitalGainEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void lnaGainPropChg(Object source, Object oldValue, Object newValue );

	void lnaGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void lpfProgrammabilityPropChg(Object source, Object oldValue, Object newValue );

	void lpfProgrammabilityVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbCyclePropChg(Object source, Object oldValue, Object newValue );

	void nbCycleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numChannelPropChg(Object source, Object oldValue, Object newValue );

	void numChannelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pgaGainControlEnablePropChg(Object source, Object oldValue, Object newValue );

	void pgaGainControlEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void presetActiveTerminationPropChg(Object source, Object oldValue, Object newValue );

	void presetActiveTerminationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pulseModePropChg(Object source, Object oldValue, Object newValue );

	void pulseModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
