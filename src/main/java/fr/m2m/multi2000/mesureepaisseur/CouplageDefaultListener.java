/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <Couplage>
*/
package fr.m2m.multi2000.mesureepaisseur;




public class CouplageDefaultListener 
		implements CouplageListener
{


/* Déclaration des constructeurs */
	public CouplageDefaultListener( ) {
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


}
