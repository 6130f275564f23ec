/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <Diametre>
*/
package fr.m2m.multi2000.mesureepaisseur;




public interface DiametreListener {
	void rafaleSelectionsPropChg(Object source, Object oldValue, Object newValue );

	void rafaleSelectionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void titrePropChg(Object source, Object oldValue, Object newValue );


	void toolTipPropChg(Object source, Object oldValue, Object newValue );


	void actifPropChg(Object source, Object oldValue, Object newValue );

	void actifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void calculHDEnablePropChg(Object source, Object oldValue, Object newValue );

	void calculHDEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deltaDiamDetectPropChg(Object source, Object oldValue, Object newValue );

	void deltaDiamDetectVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void deltaXPropChg(Object source, Object oldValue, Object newValue );

	void deltaXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void diametreNominalPropChg(Object source, Object oldValue, Object newValue );

	void diametreNominalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void diametreRef1PropChg(Object source, Object oldValue, Object newValue );

	void diametreRef1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void diametreRef2PropChg(Object source, Object oldValue, Object newValue );

	void diametreRef2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void diametreMes2PropChg(Object source, Object oldValue, Object newValue );

	void diametreMes2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dureeEntreMoyennagePropChg(Object source, Object oldValue, Object newValue );

	void dureeEntreMoyennageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dureeSortiePropChg(Object source, Object oldValue, Object newValue );

	void dureeSortieVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dynamiqueFiltragePropChg(Object source, Object oldValue, Object newValue );

	void dynamiqueFiltrageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void ecartMaxCalibPropChg(Object source, Object oldValue, Object newValue );

	void ecartMaxCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void margeFiltragePropChg(Object source, Object oldValue, Object newValue );

	void margeFiltrageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void margeMaxPropChg(Object source, Object oldValue, Object newValue );

	void margeMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void margeMinPropChg(Object source, Object oldValue, Object newValue );

	void margeMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void modeCalculPropChg(Object source, Object oldValue, Object newValue );

	void modeCalculVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbMoyennagePropChg(Object source, Object oldValue, Object newValue );

	void nbMoyennageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbMoyennageGlissCalibPropChg(Object source, Object oldValue, Object newValue );

	void nbMoyennageGlissCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbMoyennageInstCalibPropChg(Object source, Object oldValue, Object newValue );

	void nbMoyennageInstCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numPortePropChg(Object source, Object oldValue, Object newValue );

	void numPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieAnalogiquePropChg(Object source, Object oldValue, Object newValue );

	void sortieAnalogiqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieNumeriquePropChg(Object source, Object oldValue, Object newValue );

	void sortieNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeCalibPropChg(Object source, Object oldValue, Object newValue );

	void typeCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void valEchelleMaxPropChg(Object source, Object oldValue, Object newValue );

	void valEchelleMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void valEchelleMinPropChg(Object source, Object oldValue, Object newValue );

	void valEchelleMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void vitessePropChg(Object source, Object oldValue, Object newValue );

	void vitesseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void diametreCourPropChg(Object source, Object oldValue, Object newValue );

	void diametreCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
