/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <SequenceEpParam>
*/
package fr.m2m.multi2000.mesureepaisseur;




public class SequenceEpParamDefaultListener 
		implements SequenceEpParamListener
{


/* Déclaration des constructeurs */
	public SequenceEpParamDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void actifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void actifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void echelleValMaxPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void echelleValMaxVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void echelleValMinPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void echelleValMinVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void infoControlePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void infoControleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieAnalogiquePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieAnalogiqueVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieTTLPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieTTLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortieTTLNoMeasurePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortieTTLNoMeasureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedCoeffPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedCoeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedOffsetPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedOffsetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tempsMaintienPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tempsMaintienVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typeTraitementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typeTraitementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
