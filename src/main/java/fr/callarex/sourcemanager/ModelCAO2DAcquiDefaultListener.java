/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <ModelCAO2DAcqui>
*/
package fr.callarex.sourcemanager;




public class ModelCAO2DAcquiDefaultListener 
		implements ModelCAO2DAcquiListener
{


/* Déclaration des constructeurs */
	public ModelCAO2DAcquiDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void titreVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void toolTipVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOXYPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOXYVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOShotPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOShotVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOSequencePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOSequenceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOSalvoLinearPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOSalvoLinearVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void modelCAOSalvoAngularPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelCAOSalvoAngularVetoChg(Object source, Object oldValue, Object newValue )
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


	public void modelATFMProfilePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void modelATFMProfileVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
