/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <TrajetSonde>
*/
package fr.m2m.multi2000.configurationdecontrole;




public class TrajetSondeDefaultListener 
		implements TrajetSondeListener
{


/* Déclaration des constructeurs */
	public TrajetSondeDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void pathLTRebondsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathLTRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathLTsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathLTsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathLXRebondsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathLXRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathLXsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathLXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathLYRebondsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathLYRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathLYsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathLYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathLZRebondsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathLZRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathLZsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathLZsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTTRebondsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTTRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTTsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTTsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTXRebondsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTXRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTXsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTXsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTYRebondsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTYRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTYsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTYsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTZRebondsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTZRebondsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void pathTZsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void pathTZsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void titrePropChg(Object source, Object oldValue, Object newValue )
	{ }


	public void toolTipPropChg(Object source, Object oldValue, Object newValue )
	{ }


}
