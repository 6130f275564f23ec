/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ControleDisplay>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ControleDisplayListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void currentBurstNbPropChg(Object source, Object oldValue, Object newValue );

	void currentBurstNbVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentPulseTypePropChg(Object source, Object oldValue, Object newValue );

	void currentPulseTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentTypeReglagePropChg(Object source, Object oldValue, Object newValue );

	void currentTypeReglageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dynamicAffichageMessagePropChg(Object source, Object oldValue, Object newValue );

	void dynamicAffichageMessageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainAnalogColorPropChg(Object source, Object oldValue, Object newValue );

	void gainAnalogColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainNumColorPropChg(Object source, Object oldValue, Object newValue );

	void gainNumColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hasAnalogDacSynchroPropChg(Object source, Object oldValue, Object newValue );

	void hasAnalogDacSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeurPulseColorPropChg(Object source, Object oldValue, Object newValue );

	void largeurPulseColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void longueurDigitColorPropChg(Object source, Object oldValue, Object newValue );

	void longueurDigitColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeRedresseColorPropChg(Object source, Object oldValue, Object newValue );

	void modeRedresseColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void ongletDacColorPropChg(Object source, Object oldValue, Object newValue );

	void ongletDacColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void ongletPorteColorPropChg(Object source, Object oldValue, Object newValue );

	void ongletPorteColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pwiThicknessIntervalPropChg(Object source, Object oldValue, Object newValue );

	void pwiThicknessIntervalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void retardDigitColorPropChg(Object source, Object oldValue, Object newValue );

	void retardDigitColorVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
