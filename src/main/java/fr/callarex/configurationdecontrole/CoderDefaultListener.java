/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Coder>
*/
package fr.callarex.configurationdecontrole;




public class CoderDefaultListener 
		implements CoderListener
{


/* Déclaration des constructeurs */
	public CoderDefaultListener( ) {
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


	public void namePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void usedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void usedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void inputIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void inputIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void resolutionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void resolutionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void coeffPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void coeffVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void offsetPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void offsetVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void moduloPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void moduloVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void triggerExtPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void triggerExtVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void triggerIncAutoPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void triggerIncAutoVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void cmrClassNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void cmrClassNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void positionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void positionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void cmrPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void cmrVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void handleCoderCMRPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void handleCoderCMRVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void handleDevicePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void handleDeviceVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
