/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD analyse.analyse_1_0//FR
*	DTD source    : /work/main/src/main/resources/fr/m2m/multi2000/analyse/analyse_1_0.dtd
*	rôle          : object factory pour fr.m2m.multi2000.analyse
*/
package fr.m2m.multi2000.analyse;


public class AnalyseFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private AnalyseFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD analyse.analyse_1_0//FR";
	}
	public static String getDtdName( ) {
		return "analyse_1_0.dtd";
	}
	public static Analyse	createAnalyse( ) {
		return new fr.m2m.multi2000.analyseextend.AnalyseEx();
	}
}
