/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <SignalEmission>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface SignalEmissionListener {
	void amplitudesPropChg(Object source, Object oldValue, Object newValue );

	void amplitudesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deltaVoiesPropChg(Object source, Object oldValue, Object newValue );

	void deltaVoiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void amortissementPropChg(Object source, Object oldValue, Object newValue );

	void amortissementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void courbeDebugPropChg(Object source, Object oldValue, Object newValue );

	void courbeDebugVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void frequencePropChg(Object source, Object oldValue, Object newValue );

	void frequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainPreampliPropChg(Object source, Object oldValue, Object newValue );

	void gainPreampliVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void impedancePropChg(Object source, Object oldValue, Object newValue );

	void impedanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void impedanceTypePropChg(Object source, Object oldValue, Object newValue );

	void impedanceTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetDebugPropChg(Object source, Object oldValue, Object newValue );

	void offsetDebugVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void signalCommunPropChg(Object source, Object oldValue, Object newValue );

	void signalCommunVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tabSignalsPropChg(Object source, Object oldValue, Object newValue );

	void tabSignalsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelEditionVoiesPropChg(Object source, Object oldValue, Object newValue );

	void tableModelEditionVoiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
