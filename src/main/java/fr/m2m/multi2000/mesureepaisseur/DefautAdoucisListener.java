/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <DefautAdoucis>
*/
package fr.m2m.multi2000.mesureepaisseur;




public interface DefautAdoucisListener {
	void rafaleSelectionsPropChg(Object source, Object oldValue, Object newValue );

	void rafaleSelectionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void actifPropChg(Object source, Object oldValue, Object newValue );

	void actifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void moyenneGlissantePropChg(Object source, Object oldValue, Object newValue );

	void moyenneGlissanteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbrDepassementPropChg(Object source, Object oldValue, Object newValue );

	void nbrDepassementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numPortePropChg(Object source, Object oldValue, Object newValue );

	void numPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void seuil0VPropChg(Object source, Object oldValue, Object newValue );

	void seuil0VVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void seuil5VPropChg(Object source, Object oldValue, Object newValue );

	void seuil5VVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void seuilDepassementPropChg(Object source, Object oldValue, Object newValue );

	void seuilDepassementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieAnalogiquePropChg(Object source, Object oldValue, Object newValue );

	void sortieAnalogiqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieNumeriquePropChg(Object source, Object oldValue, Object newValue );

	void sortieNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tempsMaintientPropChg(Object source, Object oldValue, Object newValue );

	void tempsMaintientVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void penteNominaleCourantePropChg(Object source, Object oldValue, Object newValue );

	void penteNominaleCouranteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
