/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Emission>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class EmissionDefaultListener 
		implements EmissionListener
{


/* Déclaration des constructeurs */
	public EmissionDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void currentRetardEmissionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void currentRetardEmissionsVetoChg(Object source, Object oldValue, Object newValue )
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


	public void shotDelaysPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void shotDelaysVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void voieEmissionsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void voieEmissionsVetoChg(Object source, Object oldValue, Object newValue )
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


	public void nbVoiesEmissionPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nbVoiesEmissionVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
