/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <ManagerEpaisseur>
*/
package fr.m2m.multi2000.mesureepaisseur;




public class ManagerEpaisseurDefaultListener 
		implements ManagerEpaisseurListener
{


/* Déclaration des constructeurs */
	public ManagerEpaisseurDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void epaisseurPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void epaisseurVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dedoublurePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dedoublureVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void couplagePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void couplageVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void defautAdoucisPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void defautAdoucisVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void diametrePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void diametreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


}
