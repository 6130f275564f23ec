/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DelaiTemporelAuto>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class DelaiTemporelAutoDefaultListener 
		implements DelaiTemporelAutoListener
{


/* Déclaration des constructeurs */
	public DelaiTemporelAutoDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void delaiTemporelCorrectionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void delaiTemporelCorrectionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void delaiTemporelMesuresPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void delaiTemporelMesuresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void delaiTemporelActifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void delaiTemporelActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexModePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexModeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void indexPortePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexPorteVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void profondeurNominalePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void profondeurNominaleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void afficheTempsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void afficheTempsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void stopAutoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void stopAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
