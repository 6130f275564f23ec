/*
*	fabrique des objets du package fr.callarex.dacnumeriquezones, sur le modèle des fabriques dtd2java
*
*	DTD public ID : -//FR.MULTI2000//DTD dacnumeriquezones.dacnumeriquezones_1_0//FR
*	rôle          : object factory pour fr.callarex.dacnumeriquezones
*/
package fr.callarex.dacnumeriquezones;


public class DacnumeriquezonesFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private DacnumeriquezonesFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD dacnumeriquezones.dacnumeriquezones_1_0//FR";
	}
	public static String getDtdName( ) {
		return "dacnumeriquezones_1_0.dtd";
	}
	public static ZoneTcgCalib	createZoneTcgCalib( ) {
		return new fr.callarex.dacnumeriquezones.ZoneTcgCalib();
	}
}
