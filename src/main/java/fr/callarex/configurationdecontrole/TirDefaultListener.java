/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Tir>
*/
package fr.callarex.configurationdecontrole;




public class TirDefaultListener 
		implements TirListener
{


/* Déclaration des constructeurs */
	public TirDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void dacSpePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacSpeVetoChg(Object source, Object oldValue, Object newValue )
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


	public void indexPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void indexVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void voieEmissionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void voieEmissionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void largeurPulsesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void largeurPulsesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pulseEnablesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pulseEnablesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void retardEmissionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardEmissionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void voieReceptionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void voieReceptionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void gainsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void gainsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void retardReceptionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void retardReceptionsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void saveEnablesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void saveEnablesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sommeEnablesPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sommeEnablesVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathXsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathYsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathZsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathZsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
