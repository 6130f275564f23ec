/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <Diametre>
*/
package fr.m2m.multi2000.mesureepaisseur;




public class DiametreDefaultListener 
		implements DiametreListener
{


/* Déclaration des constructeurs */
	public DiametreDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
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


	public void deltaDiamDetectPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deltaDiamDetectVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deltaXPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deltaXVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void diametreNominalPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void diametreNominalVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void diametreRef1PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void diametreRef1VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void diametreRef2PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void diametreRef2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void diametreMes2PropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void diametreMes2VetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dureeEntreMoyennagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dureeEntreMoyennageVetoChg(Object source, Object oldValue, Object newValue )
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


	public void ecartMaxCalibPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void ecartMaxCalibVetoChg(Object source, Object oldValue, Object newValue )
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


	public void nbMoyennagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbMoyennageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbMoyennageGlissCalibPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbMoyennageGlissCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbMoyennageInstCalibPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbMoyennageInstCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieAnalogiquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieAnalogiqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieNumeriquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieNumeriqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeCalibPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeCalibVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void valEchelleMaxPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void valEchelleMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void valEchelleMinPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void valEchelleMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void vitessePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void vitesseVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void diametreCourPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void diametreCourVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
