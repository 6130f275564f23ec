/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/analyse/analyse_1_0.dtd
*	tag XML    : <Analyse>
*/
package fr.m2m.multi2000.analyse;




public interface AnalyseListener {
	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void currentNomSourcePropChg(Object source, Object oldValue, Object newValue );

	void currentNomSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentNomVuePropChg(Object source, Object oldValue, Object newValue );

	void currentNomVueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void currentNomZoneMesurePropChg(Object source, Object oldValue, Object newValue );

	void currentNomZoneMesureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void informationPropChg(Object source, Object oldValue, Object newValue );

	void informationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeEditionPropChg(Object source, Object oldValue, Object newValue );

	void modeEditionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void traitementMinMaxPropChg(Object source, Object oldValue, Object newValue );

	void traitementMinMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void traitementMoyennePropChg(Object source, Object oldValue, Object newValue );

	void traitementMoyenneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void traitementEcartTypePropChg(Object source, Object oldValue, Object newValue );

	void traitementEcartTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void traitementHistogrammePropChg(Object source, Object oldValue, Object newValue );

	void traitementHistogrammeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void resultatMinPropChg(Object source, Object oldValue, Object newValue );

	void resultatMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void resultatMaxPropChg(Object source, Object oldValue, Object newValue );

	void resultatMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void resultatMoyennePropChg(Object source, Object oldValue, Object newValue );

	void resultatMoyenneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void resultatEcartTypePropChg(Object source, Object oldValue, Object newValue );

	void resultatEcartTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void resultatUnitPropChg(Object source, Object oldValue, Object newValue );

	void resultatUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nomSourcesPropChg(Object source, Object oldValue, Object newValue );

	void nomSourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nomVuesPropChg(Object source, Object oldValue, Object newValue );

	void nomVuesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nomZoneMesuresPropChg(Object source, Object oldValue, Object newValue );

	void nomZoneMesuresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void resultatHistogrammesPropChg(Object source, Object oldValue, Object newValue );

	void resultatHistogrammesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
