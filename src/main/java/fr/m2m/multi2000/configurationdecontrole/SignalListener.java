/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Signal>
*/
package fr.m2m.multi2000.configurationdecontrole;




public interface SignalListener {
	void loisPropChg(Object source, Object oldValue, Object newValue );

	void loisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueGainsPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueProfsPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueProfsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSoftGainsPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSoftGainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSoftProfsPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSoftProfsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void pastillesReconstructionsPropChg(Object source, Object oldValue, Object newValue );

	void pastillesReconstructionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void dacNumeriqueDebutPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueDebutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueFinPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueFinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSeuilPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSoftDebutPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSoftDebutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSoftGainApresPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSoftGainApresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dacNumeriqueSoftSeuilPropChg(Object source, Object oldValue, Object newValue );

	void dacNumeriqueSoftSeuilVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deltaTofTrimPropChg(Object source, Object oldValue, Object newValue );

	void deltaTofTrimVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void gainNumeriquePropChg(Object source, Object oldValue, Object newValue );

	void gainNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void indexFluxPropChg(Object source, Object oldValue, Object newValue );

	void indexFluxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbVoiesReconstructionPropChg(Object source, Object oldValue, Object newValue );

	void nbVoiesReconstructionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void ordreReconstructionPropChg(Object source, Object oldValue, Object newValue );

	void ordreReconstructionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
