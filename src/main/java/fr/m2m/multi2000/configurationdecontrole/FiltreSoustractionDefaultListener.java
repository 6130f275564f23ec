/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <FiltreSoustraction>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class FiltreSoustractionDefaultListener 
		implements FiltreSoustractionListener
{


/* Déclaration des constructeurs */
	public FiltreSoustractionDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void signalsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void signalsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void enabledPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void enabledVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
