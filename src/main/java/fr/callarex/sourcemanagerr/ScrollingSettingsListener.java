/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <ScrollingSettings>
*/
package fr.callarex.sourcemanagerr;




public interface ScrollingSettingsListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void idStringPropChg(Object source, Object oldValue, Object newValue );

	void idStringVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void maxTimePropChg(Object source, Object oldValue, Object newValue );

	void maxTimeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void timeStepPropChg(Object source, Object oldValue, Object newValue );

	void timeStepVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void stopScrollingPropChg(Object source, Object oldValue, Object newValue );

	void stopScrollingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void scrolllingAmplPropChg(Object source, Object oldValue, Object newValue );

	void scrolllingAmplVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void scrolllingDistPropChg(Object source, Object oldValue, Object newValue );

	void scrolllingDistVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void scrolllingAscanPropChg(Object source, Object oldValue, Object newValue );

	void scrolllingAscanVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelParamPropChg(Object source, Object oldValue, Object newValue );

	void tableModelParamVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
