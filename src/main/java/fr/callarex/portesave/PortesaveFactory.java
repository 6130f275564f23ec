/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD portesave.portesave_1_0//FR
*	DTD source    : portesave_1_0.dtd
*	rôle          : object factory pour fr.callarex.portesave
*/
package fr.callarex.portesave;


public class PortesaveFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private PortesaveFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD portesave.portesave_1_0//FR";
	}
	public static String getDtdName( ) {
		return "portesave_1_0.dtd";
	}
	public static PorteSave	createPorteSave( ) {
		return new fr.callarex.portesaveextend.PorteSaveEx();
	}
	public static PorteMemo	createPorteMemo( ) {
		return new fr.callarex.portesave.PorteMemo();
	}
}
