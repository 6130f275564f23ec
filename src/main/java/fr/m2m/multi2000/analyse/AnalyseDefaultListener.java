/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/analyse/analyse_1_0.dtd
*	tag XML    : <Analyse>
*/
package fr.m2m.multi2000.analyse;




public class AnalyseDefaultListener 
		implements AnalyseListener
{


/* Déclaration des constructeurs */
	public AnalyseDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void currentNomSourcePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentNomSourceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentNomVuePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentNomVueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void currentNomZoneMesurePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentNomZoneMesureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void informationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void informationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modeEditionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modeEditionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void traitementMinMaxPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void traitementMinMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void traitementMoyennePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void traitementMoyenneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void traitementEcartTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void traitementEcartTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void traitementHistogrammePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void traitementHistogrammeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void resultatMinPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void resultatMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void resultatMaxPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void resultatMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void resultatMoyennePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void resultatMoyenneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void resultatEcartTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void resultatEcartTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void resultatUnitPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void resultatUnitVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nomSourcesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nomSourcesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nomVuesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nomVuesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nomZoneMesuresPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nomZoneMesuresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void resultatHistogrammesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void resultatHistogrammesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
