/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <Epaisseur>
*/
package fr.m2m.multi2000.mesureepaisseur;




public class EpaisseurDefaultListener 
		implements EpaisseurListener
{


/* Déclaration des constructeurs */
	public EpaisseurDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void sequenceEpParamsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sequenceEpParamsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void rafaleSelectionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void rafaleSelectionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void actifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void actifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void calculHDEnablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void calculHDEnableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dureeSortiePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dureeSortieVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dynamiqueFiltragePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dynamiqueFiltrageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void epaisseurNominalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void epaisseurNominaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void freqPalpeurPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void freqPalpeurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hasAnalogOutputBySeqPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hasAnalogOutputBySeqVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void hasTTLOutputBySeqPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void hasTTLOutputBySeqVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void margeFiltragePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void margeFiltrageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void margeMaxPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void margeMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void margeMinPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void margeMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeCalculPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeCalculVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbCountNoEchoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbCountNoEchoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbMesIdentiquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbMesIdentiqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbMoyennageMaxPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbMoyennageMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbMoyennageMinPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbMoyennageMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbMoyennageMoyPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbMoyennageMoyVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbNoEchoProlongePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbNoEchoProlongeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetConversionmmPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetConversionmmVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void outputActivePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void outputActiveVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortiePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieNoMeasurePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieNoMeasureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tolEpaisseurPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tolEpaisseurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tolLngOndePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tolLngOndeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void trtEchoDecroissancePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void trtEchoDecroissanceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void vitessePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void vitesseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeAlgoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeAlgoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void epaisseurMaxCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void epaisseurMaxCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void epaisseurMinCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void epaisseurMinCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void epaisseurMoyCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void epaisseurMoyCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void epaisseurStatutPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void epaisseurStatutVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
