/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <FiltresFir>
*/
package fr.callarex.configurationdecontrole;




public interface FiltresFirListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );

	void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void toolTipPropChg(Object source, Object oldValue, Object newValue );

	void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeFiltrePropChg(Object source, Object oldValue, Object newValue );

	void typeFiltreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeFiltreIirPropChg(Object source, Object oldValue, Object newValue );

	void typeFiltreIirVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hardPropChg(Object source, Object oldValue, Object newValue );

	void hardVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void freqCoupurePasseBasMhzPropChg(Object source, Object oldValue, Object newValue );

	void freqCoupurePasseBasMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void freqCoupureBasPasseBandeMhzPropChg(Object source, Object oldValue, Object newValue );

	void freqCoupureBasPasseBandeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void freqCoupureHautePasseBandeMhzPropChg(Object source, Object oldValue, Object newValue );

	void freqCoupureHautePasseBandeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void freqEnveloppeMhzPropChg(Object source, Object oldValue, Object newValue );

	void freqEnveloppeMhzVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void coeffsPropChg(Object source, Object oldValue, Object newValue );

	void coeffsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isPasseBasPropChg(Object source, Object oldValue, Object newValue );

	void isPasseBasVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isPasseBandePropChg(Object source, Object oldValue, Object newValue );

	void isPasseBandeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void isEnveloppePropChg(Object source, Object oldValue, Object newValue );

	void isEnveloppeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
