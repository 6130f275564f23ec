/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <DefautAdoucis>
*/
package fr.m2m.multi2000.mesureepaisseur;




public class DefautAdoucisDefaultListener 
		implements DefautAdoucisListener
{


/* Déclaration des constructeurs */
	public DefautAdoucisDefaultListener( ) {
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


	public void moyenneGlissantePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void moyenneGlissanteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbrDepassementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbrDepassementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void seuil0VPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void seuil0VVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void seuil5VPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void seuil5VVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void seuilDepassementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void seuilDepassementVetoChg(Object source, Object oldValue, Object newValue )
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


	public void tempsMaintientPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tempsMaintientVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void penteNominaleCourantePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void penteNominaleCouranteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
