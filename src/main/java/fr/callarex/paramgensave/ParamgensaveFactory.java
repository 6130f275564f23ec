/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD paramgensave.paramgensave_1_0//FR
*	DTD source    : paramgensave_1_0.dtd
*	rôle          : object factory pour fr.callarex.paramgensave
*/
package fr.callarex.paramgensave;


public class ParamgensaveFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private ParamgensaveFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD paramgensave.paramgensave_1_0//FR";
	}
	public static String getDtdName( ) {
		return "paramgensave_1_0.dtd";
	}
	public static ParamGenSave	createParamGenSave( ) {
		return new fr.callarex.paramgensave.ParamGenSave();
	}
}
