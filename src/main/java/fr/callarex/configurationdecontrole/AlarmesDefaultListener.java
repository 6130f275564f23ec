/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Alarmes>
*/
package fr.callarex.configurationdecontrole;




public class AlarmesDefaultListener 
		implements AlarmesListener
{


/* Déclaration des constructeurs */
	public AlarmesDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void alarmeDefsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alarmeDefsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void alarmeSoftsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alarmeSoftsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void alarmeInstrumentedsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void alarmeInstrumentedsVetoChg(Object source, Object oldValue, Object newValue )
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


	public void tableModelPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelSoftPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelSoftVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void tableModelInstrumentedPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void tableModelInstrumentedVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortiesTTLDebugsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortiesTTLDebugsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void sortiesAnDebugsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void sortiesAnDebugsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
