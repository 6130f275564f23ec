/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/autotestschassis/autotestschassis_1_0.dtd
*	tag XML    : <AutotestsChassis>
*/
package fr.m2m.multi2000.autotestschassis;




public class AutotestsChassisDefaultListener 
		implements AutotestsChassisListener
{


/* Déclaration des constructeurs */
	public AutotestsChassisDefaultListener( ) {
	}

/* Déclaration des méthodes d'accès */
	public void simpleTestsPropChg(Object source, Object oldValue, Object newValue )
	{ }

	public void simpleTestsVetoChg(Object source, Object oldValue, Object newValue )
			throws java.beans.PropertyVetoException
	{ }


}
