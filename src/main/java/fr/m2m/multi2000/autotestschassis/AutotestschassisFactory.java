/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD autotestschassis.autotestschassis_1_0//FR
*	DTD source    : /work/main/src/main/resources/fr/m2m/multi2000/autotestschassis/autotestschassis_1_0.dtd
*	rôle          : object factory pour fr.m2m.multi2000.autotestschassis
*/
package fr.m2m.multi2000.autotestschassis;


public class AutotestschassisFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private AutotestschassisFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD autotestschassis.autotestschassis_1_0//FR";
	}
	public static String getDtdName( ) {
		return "autotestschassis_1_0.dtd";
	}
	public static AutotestsChassis	createAutotestsChassis( ) {
		return new fr.m2m.multi2000.autotestschassis.AutotestsChassis();
	}
	public static SimpleTest	createSimpleTest( ) {
		return new fr.m2m.multi2000.autotestschassis.SimpleTest();
	}
}
