/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <RepereSonde>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class RepereSondeDefaultListener 
		implements RepereSondeListener
{


/* Déclaration des constructeurs */
	public RepereSondeDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void positionCentreSondesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void positionCentreSondesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void offsetIncrementRefPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetIncrementRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetScanningRefPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetScanningRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetZRefPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetZRefVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void rotationPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void rotationVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sondeEncercleePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sondeEncercleeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void typePlanControlePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void typePlanControleVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void thetaAZeroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void thetaAZeroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
