/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <ParametresGeneraux>
*/
package fr.callarex.configurationdecontrole;




public interface ParametresGenerauxListener {
	void alarmesPropChg(Object source, Object oldValue, Object newValue );

	void alarmesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void usSpeedPropChg(Object source, Object oldValue, Object newValue );

	void usSpeedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void defPortesPropChg(Object source, Object oldValue, Object newValue );

	void defPortesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacPropChg(Object source, Object oldValue, Object newValue );

	void dacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexPropChg(Object source, Object oldValue, Object newValue );

	void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeReglagePropChg(Object source, Object oldValue, Object newValue );

	void typeReglageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void freqNumPropChg(Object source, Object oldValue, Object newValue );

	void freqNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void frequenceTirPropChg(Object source, Object oldValue, Object newValue );

	void frequenceTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void amplRefPropChg(Object source, Object oldValue, Object newValue );

	void amplRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void changeDacPropChg(Object source, Object oldValue, Object newValue );

	void changeDacVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void longueurNumerisationPropChg(Object source, Object oldValue, Object newValue );

	void longueurNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void retardNumerisationBalayagePropChg(Object source, Object oldValue, Object newValue );

	void retardNumerisationBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tensionEmmissionBalayagePropChg(Object source, Object oldValue, Object newValue );

	void tensionEmmissionBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tensionDynPropChg(Object source, Object oldValue, Object newValue );

	void tensionDynVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tensionMaxVPropChg(Object source, Object oldValue, Object newValue );

	void tensionMaxVVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tensionNbBitsPropChg(Object source, Object oldValue, Object newValue );

	void tensionNbBitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainBalayagePropChg(Object source, Object oldValue, Object newValue );

	void gainBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainDynPropChg(Object source, Object oldValue, Object newValue );

	void gainDynVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainNbBitsPropChg(Object source, Object oldValue, Object newValue );

	void gainNbBitsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainNumeriquePropChg(Object source, Object oldValue, Object newValue );

	void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeRedressePropChg(Object source, Object oldValue, Object newValue );

	void modeRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbPortePropChg(Object source, Object oldValue, Object newValue );

	void nbPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pulseScalePropChg(Object source, Object oldValue, Object newValue );

	void pulseScaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeurPulseBalayagePropChg(Object source, Object oldValue, Object newValue );

	void largeurPulseBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void labelSaturationPropChg(Object source, Object oldValue, Object newValue );

	void labelSaturationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void voiesCsEmsPropChg(Object source, Object oldValue, Object newValue );

	void voiesCsEmsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void voiesCsResPropChg(Object source, Object oldValue, Object newValue );

	void voiesCsResVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
