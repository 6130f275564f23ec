/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacNumeriqueAuto>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface DacNumeriqueAutoListener {
	void profondeurCalibsPropChg(Object source, Object oldValue, Object newValue );

	void profondeurCalibsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void afficheGainPropChg(Object source, Object oldValue, Object newValue );

	void afficheGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplitudeNominalePropChg(Object source, Object oldValue, Object newValue );

	void amplitudeNominaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumAutoConstantGainOnDepthPropChg(Object source, Object oldValue, Object newValue );

	void dacNumAutoConstantGainOnDepthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueActivePropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbTrousPropChg(Object source, Object oldValue, Object newValue );

	void nbTrousVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void enabledPropChg(Object source, Object oldValue, Object newValue );

	void enabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void enableMesureGainPropChg(Object source, Object oldValue, Object newValue );

	void enableMesureGainVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexPortePropChg(Object source, Object oldValue, Object newValue );

	void indexPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void stopAutoPropChg(Object source, Object oldValue, Object newValue );

	void stopAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
