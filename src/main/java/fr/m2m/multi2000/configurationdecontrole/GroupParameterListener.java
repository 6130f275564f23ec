/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <GroupParameter>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface GroupParameterListener {
	void rafaleNamesPropChg(Object source, Object oldValue, Object newValue );

	void rafaleNamesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void compressionPropChg(Object source, Object oldValue, Object newValue );

	void compressionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumSoftPortePropChg(Object source, Object oldValue, Object newValue );

	void dacNumSoftPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void filtresFIRPropChg(Object source, Object oldValue, Object newValue );

	void filtresFIRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void frequenceTirPropChg(Object source, Object oldValue, Object newValue );

	void frequenceTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainBalayagePropChg(Object source, Object oldValue, Object newValue );

	void gainBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainNumeriquePropChg(Object source, Object oldValue, Object newValue );

	void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateAddingPropChg(Object source, Object oldValue, Object newValue );

	void gateAddingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateByShotPropChg(Object source, Object oldValue, Object newValue );

	void gateByShotVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateDeltaTPropChg(Object source, Object oldValue, Object newValue );

	void gateDeltaTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateHeightPropChg(Object source, Object oldValue, Object newValue );

	void gateHeightVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateModePropChg(Object source, Object oldValue, Object newValue );

	void gateModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateNamePropChg(Object source, Object oldValue, Object newValue );

	void gateNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateNbEchoPropChg(Object source, Object oldValue, Object newValue );

	void gateNbEchoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateSavePropChg(Object source, Object oldValue, Object newValue );

	void gateSaveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateStartPropChg(Object source, Object oldValue, Object newValue );

	void gateStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateSynchroEndPropChg(Object source, Object oldValue, Object newValue );

	void gateSynchroEndVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateSynchroStartPropChg(Object source, Object oldValue, Object newValue );

	void gateSynchroStartVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gateWidthPropChg(Object source, Object oldValue, Object newValue );

	void gateWidthVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeurPulsePropChg(Object source, Object oldValue, Object newValue );

	void largeurPulseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void longueurNumerisationPropChg(Object source, Object oldValue, Object newValue );

	void longueurNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeRedressePropChg(Object source, Object oldValue, Object newValue );

	void modeRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void namePropChg(Object source, Object oldValue, Object newValue );

	void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void retardNumerisationPropChg(Object source, Object oldValue, Object newValue );

	void retardNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeEnveloppePropChg(Object source, Object oldValue, Object newValue );

	void modeEnveloppeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
