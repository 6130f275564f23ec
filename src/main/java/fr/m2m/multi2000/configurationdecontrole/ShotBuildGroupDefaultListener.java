/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ShotBuildGroup>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ShotBuildGroupDefaultListener 
		implements ShotBuildGroupListener
{


/* Déclaration des constructeurs */
	public ShotBuildGroupDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void listShotBuildAbsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void listShotBuildAbsVetoChg(Object source, Object oldValue, Object newValue )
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
