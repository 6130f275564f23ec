/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ReperePlatine>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ReperePlatineDefaultListener 
		implements ReperePlatineListener
{


/* Déclaration des constructeurs */
	public ReperePlatineDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void offsetIncrementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetIncrementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetScanningPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetScanningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
