/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <AlarmeDef>
*/
package fr.callarex.configurationdecontrole;




public interface AlarmeDefListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nomPropChg(Object source, Object oldValue, Object newValue );

	void nomVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gatePropChg(Object source, Object oldValue, Object newValue );

	void gateVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void seuilPropChg(Object source, Object oldValue, Object newValue );

	void seuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeApparitionPropChg(Object source, Object oldValue, Object newValue );

	void modeApparitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void antiparasiteBasPropChg(Object source, Object oldValue, Object newValue );

	void antiparasiteBasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void antiparasiteHautPropChg(Object source, Object oldValue, Object newValue );

	void antiparasiteHautVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dureePropChg(Object source, Object oldValue, Object newValue );

	void dureeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void alternancePropChg(Object source, Object oldValue, Object newValue );

	void alternanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void parSequencePropChg(Object source, Object oldValue, Object newValue );

	void parSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieTtlPropChg(Object source, Object oldValue, Object newValue );

	void sortieTtlVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieTtl2PropChg(Object source, Object oldValue, Object newValue );

	void sortieTtl2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieProportionnellePropChg(Object source, Object oldValue, Object newValue );

	void sortieProportionnelleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieProportionnelle2PropChg(Object source, Object oldValue, Object newValue );

	void sortieProportionnelle2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieInverseePropChg(Object source, Object oldValue, Object newValue );

	void sortieInverseeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieMultipleTTLsPropChg(Object source, Object oldValue, Object newValue );

	void sortieMultipleTTLsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieMultipleAnalogiquesPropChg(Object source, Object oldValue, Object newValue );

	void sortieMultipleAnalogiquesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void outputActivesPropChg(Object source, Object oldValue, Object newValue );

	void outputActivesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void validationRafalesPropChg(Object source, Object oldValue, Object newValue );

	void validationRafalesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
