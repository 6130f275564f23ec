/*
*	fabrique des objets du package fr.callarex.rafaleparameters, sur le modèle des fabriques dtd2java
*
*	DTD public ID : -//FR.MULTI2000//DTD rafaleparameters.rafaleparameters_1_0//FR
*	rôle          : object factory pour fr.callarex.rafaleparameters
*/
package fr.callarex.rafaleparameters;


public class RafaleparametersFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private RafaleparametersFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD rafaleparameters.rafaleparameters_1_0//FR";
	}
	public static String getDtdName( ) {
		return "rafaleparameters_1_0.dtd";
	}
	public static RafaleParameters	createRafaleParameters( ) {
		return new fr.callarex.rafaleparameters.RafaleParameters();
	}
}
