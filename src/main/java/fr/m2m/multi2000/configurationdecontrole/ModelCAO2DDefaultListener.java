/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ModelCAO2D>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class ModelCAO2DDefaultListener 
		implements ModelCAO2DListener
{


/* Déclaration des constructeurs */
	public ModelCAO2DDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void elementCAO2DsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void elementCAO2DsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void modelATFMProfilePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelATFMProfileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOSalvoAngularPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOSalvoAngularVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOSalvoLinearPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOSalvoLinearVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOSequencePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOShotPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOShotVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOTFMPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOTFMVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOTFMCorrectedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOTFMCorrectedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOTFMProfilePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOTFMProfileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOXYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOXYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void nbPointProfilATFMPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbPointProfilATFMVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
