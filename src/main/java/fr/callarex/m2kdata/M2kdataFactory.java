/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD m2kdata.m2kdata_1_0//FR
*	DTD source    : m2kdata_1_0.dtd
*	rôle          : object factory pour fr.callarex.m2kdata
*/
package fr.callarex.m2kdata;


public class M2kdataFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private M2kdataFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD m2kdata.m2kdata_1_0//FR";
	}
	public static String getDtdName( ) {
		return "m2kdata_1_0.dtd";
	}
	public static M2kData	createM2kData( ) {
		return new fr.callarex.m2kdataextend.M2kDataEx();
	}
	public static Parametre	createParametre( ) {
		return new fr.callarex.m2kdataextend.ParametreEx();
	}
}
