/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD adaptiveprocessing.adaptiveprocessing_1_0//FR
*	DTD source    : /work/main/src/main/resources/fr/m2m/multi2000/adaptiveprocessing/adaptiveprocessing_1_0.dtd
*	rôle          : object factory pour fr.m2m.multi2000.adaptiveprocessing
*/
package fr.m2m.multi2000.adaptiveprocessing;


public class AdaptiveprocessingFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private AdaptiveprocessingFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD adaptiveprocessing.adaptiveprocessing_1_0//FR";
	}
	public static String getDtdName( ) {
		return "adaptiveprocessing_1_0.dtd";
	}
	public static AdaptiveProcessing	createAdaptiveProcessing( ) {
		return new fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx();
	}
}
