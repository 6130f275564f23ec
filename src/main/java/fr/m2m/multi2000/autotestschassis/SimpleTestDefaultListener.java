/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/autotestschassis/autotestschassis_1_0.dtd
*	tag XML    : <SimpleTest>
*/
package fr.m2m.multi2000.autotestschassis;




public class SimpleTestDefaultListener 
		implements SimpleTestListener
{


/* Déclaration des constructeurs */
	public SimpleTestDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void namePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void nameVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void enablePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void enableVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void donePropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void doneVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void resultPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void resultVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


	public void blockingPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void blockingVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
