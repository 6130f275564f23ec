/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <SommeSynchro>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface SommeSynchroListener {
	void portePropChg(Object source, Object oldValue, Object newValue );

	void porteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void choixSommeSynchroPropChg(Object source, Object oldValue, Object newValue );

	void choixSommeSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void editionPropChg(Object source, Object oldValue, Object newValue );

	void editionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void enregistrementPropChg(Object source, Object oldValue, Object newValue );

	void enregistrementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isRunPropChg(Object source, Object oldValue, Object newValue );

	void isRunVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tableModelVoiesPropChg(Object source, Object oldValue, Object newValue );

	void tableModelVoiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tempsRefPropChg(Object source, Object oldValue, Object newValue );

	void tempsRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
