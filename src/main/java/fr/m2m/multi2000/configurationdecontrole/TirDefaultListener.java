/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Tir>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class TirDefaultListener 
		implements TirListener
{


/* Déclaration des constructeurs */
	public TirDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void emissionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void emissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void receptionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void receptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void numerisationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void numerisationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void indexPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
