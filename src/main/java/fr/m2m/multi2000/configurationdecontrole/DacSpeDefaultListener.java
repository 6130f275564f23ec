/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacSpe>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class DacSpeDefaultListener 
		implements DacSpeListener
{


/* Déclaration des constructeurs */
	public DacSpeDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void beginPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void beginVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void endPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void endVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void synchroChannelIdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void synchroChannelIdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void thresholdPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void thresholdVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
