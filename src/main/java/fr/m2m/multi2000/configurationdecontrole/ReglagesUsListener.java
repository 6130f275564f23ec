/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ReglagesUs>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface ReglagesUsListener {
	void controlePropChg(Object source, Object oldValue, Object newValue );

	void controleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void actifPropChg(Object source, Object oldValue, Object newValue );

	void actifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void counterModificationPropChg(Object source, Object oldValue, Object newValue );

	void counterModificationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void criterionCumulAscanSelectionMultiPassPropChg(Object source, Object oldValue, Object newValue );

	void criterionCumulAscanSelectionMultiPassVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void criterionCumulAscanSelectionOnePassPropChg(Object source, Object oldValue, Object newValue );

	void criterionCumulAscanSelectionOnePassVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void lastPassForcedCumulPeakPropChg(Object source, Object oldValue, Object newValue );

	void lastPassForcedCumulPeakVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void maxChannelLengthPropChg(Object source, Object oldValue, Object newValue );

	void maxChannelLengthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequenceVraiEnablePropChg(Object source, Object oldValue, Object newValue );

	void sequenceVraiEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sequenceVraiScalePropChg(Object source, Object oldValue, Object newValue );

	void sequenceVraiScaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sommeMoyennePropChg(Object source, Object oldValue, Object newValue );

	void sommeMoyenneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void criterionCumulAscanTypePropChg(Object source, Object oldValue, Object newValue );

	void criterionCumulAscanTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void criterionCumulAscanCoefPropChg(Object source, Object oldValue, Object newValue );

	void criterionCumulAscanCoefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
