/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : paramgensave_1_0.dtd
*	tag XML    : <ParamGenSave>
*/
package fr.callarex.paramgensave;




public interface ParamGenSaveListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void freqNumPropChg(Object source, Object oldValue, Object newValue );

	void freqNumVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tensionEmmissionBalayagePropChg(Object source, Object oldValue, Object newValue );

	void tensionEmmissionBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void largeurPulseBalayagePropChg(Object source, Object oldValue, Object newValue );

	void largeurPulseBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void retardNumerisationBalayagePropChg(Object source, Object oldValue, Object newValue );

	void retardNumerisationBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void longueurNumerisationPropChg(Object source, Object oldValue, Object newValue );

	void longueurNumerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void frequenceTirPropChg(Object source, Object oldValue, Object newValue );

	void frequenceTirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeRedressePropChg(Object source, Object oldValue, Object newValue );

	void modeRedresseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainBalayagePropChg(Object source, Object oldValue, Object newValue );

	void gainBalayageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainNumeriquePropChg(Object source, Object oldValue, Object newValue );

	void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
