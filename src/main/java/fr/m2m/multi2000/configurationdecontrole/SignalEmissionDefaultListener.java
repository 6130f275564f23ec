/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <SignalEmission>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class SignalEmissionDefaultListener 
		implements SignalEmissionListener
{


/* Déclaration des constructeurs */
	public SignalEmissionDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void amplitudesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amplitudesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deltaVoiesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deltaVoiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void amortissementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void amortissementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void courbeDebugPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void courbeDebugVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void frequencePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void frequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainPreampliPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainPreampliVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void impedancePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void impedanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void impedanceTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void impedanceTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetDebugPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetDebugVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void signalCommunPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void signalCommunVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tabSignalsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tabSignalsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelEditionVoiesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelEditionVoiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
