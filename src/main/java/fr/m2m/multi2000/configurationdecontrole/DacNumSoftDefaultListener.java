/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacNumSoft>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class DacNumSoftDefaultListener 
		implements DacNumSoftListener
{


/* Déclaration des constructeurs */
	public DacNumSoftDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void dacNumSoftActifPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumSoftActifVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumSoftColorRGBPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumSoftColorRGBVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumSoftCommonPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumSoftCommonVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumSoftGainApresPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumSoftGainApresVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumSoftPorteSynchroPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumSoftPorteSynchroVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void dacNumSoftEtatPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void dacNumSoftEtatVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
