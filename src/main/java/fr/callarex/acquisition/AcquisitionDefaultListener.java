/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <Acquisition>
*/
package fr.callarex.acquisition;




public class AcquisitionDefaultListener 
		implements AcquisitionListener
{


/* Déclaration des constructeurs */
	public AcquisitionDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void scenarioPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void scenarioVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void resultatAcquisitionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void resultatAcquisitionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void groundControlAcquiPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void groundControlAcquiVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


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


	public void deviceTypePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deviceTypeVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deviceSerialPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deviceSerialVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void deviceNbVoiesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void deviceNbVoiesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
