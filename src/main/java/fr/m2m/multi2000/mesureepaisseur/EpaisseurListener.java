/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <Epaisseur>
*/
package fr.m2m.multi2000.mesureepaisseur;




public interface EpaisseurListener {
	void sequenceEpParamsPropChg(Object source, Object oldValue, Object newValue );

	void sequenceEpParamsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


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


	void dureeSortiePropChg(Object source, Object oldValue, Object newValue );

	void dureeSortieVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void dynamiqueFiltragePropChg(Object source, Object oldValue, Object newValue );

	void dynamiqueFiltrageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void epaisseurNominalePropChg(Object source, Object oldValue, Object newValue );

	void epaisseurNominaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void freqPalpeurPropChg(Object source, Object oldValue, Object newValue );

	void freqPalpeurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hasAnalogOutputBySeqPropChg(Object source, Object oldValue, Object newValue );

	void hasAnalogOutputBySeqVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void hasTTLOutputBySeqPropChg(Object source, Object oldValue, Object newValue );

	void hasTTLOutputBySeqVetoChg(Object source, Object oldValue, Object newValue )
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


	void nbCountNoEchoPropChg(Object source, Object oldValue, Object newValue );

	void nbCountNoEchoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbMesIdentiquePropChg(Object source, Object oldValue, Object newValue );

	void nbMesIdentiqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbMoyennageMaxPropChg(Object source, Object oldValue, Object newValue );

	void nbMoyennageMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbMoyennageMinPropChg(Object source, Object oldValue, Object newValue );

	void nbMoyennageMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbMoyennageMoyPropChg(Object source, Object oldValue, Object newValue );

	void nbMoyennageMoyVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void nbNoEchoProlongePropChg(Object source, Object oldValue, Object newValue );

	void nbNoEchoProlongeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void numPortePropChg(Object source, Object oldValue, Object newValue );

	void numPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void offsetConversionmmPropChg(Object source, Object oldValue, Object newValue );

	void offsetConversionmmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void outputActivePropChg(Object source, Object oldValue, Object newValue );

	void outputActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortiePropChg(Object source, Object oldValue, Object newValue );

	void sortieVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void sortieNoMeasurePropChg(Object source, Object oldValue, Object newValue );

	void sortieNoMeasureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tolEpaisseurPropChg(Object source, Object oldValue, Object newValue );

	void tolEpaisseurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void tolLngOndePropChg(Object source, Object oldValue, Object newValue );

	void tolLngOndeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void trtEchoDecroissancePropChg(Object source, Object oldValue, Object newValue );

	void trtEchoDecroissanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void vitessePropChg(Object source, Object oldValue, Object newValue );

	void vitesseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void typeAlgoPropChg(Object source, Object oldValue, Object newValue );

	void typeAlgoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void epaisseurMaxCourPropChg(Object source, Object oldValue, Object newValue );

	void epaisseurMaxCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void epaisseurMinCourPropChg(Object source, Object oldValue, Object newValue );

	void epaisseurMinCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void epaisseurMoyCourPropChg(Object source, Object oldValue, Object newValue );

	void epaisseurMoyCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


	void epaisseurStatutPropChg(Object source, Object oldValue, Object newValue );

	void epaisseurStatutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException;


}
