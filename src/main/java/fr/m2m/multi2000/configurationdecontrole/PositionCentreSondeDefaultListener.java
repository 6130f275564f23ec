/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <PositionCentreSonde>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class PositionCentreSondeDefaultListener 
		implements PositionCentreSondeListener
{


/* Déclaration des constructeurs */
	public PositionCentreSondeDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void posIncrementPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posIncrementVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void posScanningPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posScanningVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deltaOrientationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deltaOrientationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void posZPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void posZVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
