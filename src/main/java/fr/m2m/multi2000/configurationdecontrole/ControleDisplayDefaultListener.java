/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ControleDisplay>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ControleDisplayDefaultListener 
		implements ControleDisplayListener
{


/* Déclaration des constructeurs */
	public ControleDisplayDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void currentBurstNbPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentBurstNbVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentPulseTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentPulseTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentTypeReglagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentTypeReglageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dynamicAffichageMessagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dynamicAffichageMessageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainAnalogColorPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainAnalogColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainNumColorPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainNumColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hasAnalogDacSynchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hasAnalogDacSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeurPulseColorPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeurPulseColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void longueurDigitColorPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void longueurDigitColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeRedresseColorPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeRedresseColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void ongletDacColorPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void ongletDacColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void ongletPorteColorPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void ongletPorteColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pwiThicknessIntervalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pwiThicknessIntervalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void retardDigitColorPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardDigitColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
