/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <AFEPulser>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class AFEPulserDefaultListener 
		implements AFEPulserListener
{


/* Déclaration des constructeurs */
	public AFEPulserDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void activeTerminationEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void activeTerminationEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void activeTerminationIndividualResistorCntlPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void activeTerminationIndividualResistorCntlVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void activeTerminationIndividualResistorEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void activeTerminationIndividualResistorEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void allChannelPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void allChannelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void clampingPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void clampingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void digitalGainPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void digitalGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void digitalGainEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void digitalGainEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void lnaGainPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void lnaGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void lpfProgrammabilityPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void lpfProgrammabilityVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbCyclePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbCycleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numChannelPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numChannelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pgaGainControlEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pgaGainControlEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void presetActiveTerminationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void presetActiveTerminationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pulseModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pulseModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
