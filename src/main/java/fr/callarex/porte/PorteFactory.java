/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD porte.porte_1_0//FR
*	DTD source    : porte_1_0.dtd
*	rôle          : object factory pour fr.callarex.porte
*/
package fr.callarex.porte;


public class PorteFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private PorteFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD porte.porte_1_0//FR";
	}
	public static String getDtdName( ) {
		return "porte_1_0.dtd";
	}
	public static Porte	createPorte( ) {
		return new fr.callarex.porteextend.PorteEx();
	}
}
