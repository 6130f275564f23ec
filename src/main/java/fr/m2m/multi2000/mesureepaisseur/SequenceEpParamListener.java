/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <SequenceEpParam>
*/
package fr.m2m.multi2000.mesureepaisseur;




public interface SequenceEpParamListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void actifPropChg(Object source, Object oldValue, Object newValue );

	void actifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void echelleValMaxPropChg(Object source, Object oldValue, Object newValue );

	void echelleValMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void echelleValMinPropChg(Object source, Object oldValue, Object newValue );

	void echelleValMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void infoControlePropChg(Object source, Object oldValue, Object newValue );

	void infoControleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieAnalogiquePropChg(Object source, Object oldValue, Object newValue );

	void sortieAnalogiqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieTTLPropChg(Object source, Object oldValue, Object newValue );

	void sortieTTLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieTTLNoMeasurePropChg(Object source, Object oldValue, Object newValue );

	void sortieTTLNoMeasureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedCoeffPropChg(Object source, Object oldValue, Object newValue );

	void speedCoeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void speedOffsetPropChg(Object source, Object oldValue, Object newValue );

	void speedOffsetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tempsMaintienPropChg(Object source, Object oldValue, Object newValue );

	void tempsMaintienVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeTraitementPropChg(Object source, Object oldValue, Object newValue );

	void typeTraitementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
