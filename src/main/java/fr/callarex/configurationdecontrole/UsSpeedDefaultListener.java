/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <UsSpeed>
*/
package fr.callarex.configurationdecontrole;




public class UsSpeedDefaultListener 
		implements UsSpeedListener
{


/* Déclaration des constructeurs */
	public UsSpeedDefaultListener( ) {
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


	public void materialNamePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void materialNameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void materialTypeStrPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void materialTypeStrVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedLPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedTPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void waveSelectedLPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void waveSelectedLVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void waveSelectedTPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void waveSelectedTVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedLShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedLShortDescriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void speedTShortDescriptionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void speedTShortDescriptionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
