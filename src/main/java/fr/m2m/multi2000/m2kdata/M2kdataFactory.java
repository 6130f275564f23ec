/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD m2kdata.m2kdata_2_0//FR
*	DTD source    : m2kdata_2_0.dtd
*	rôle          : object factory pour fr.m2m.multi2000.m2kdata
*/
package fr.m2m.multi2000.m2kdata;


public class M2kdataFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private M2kdataFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD m2kdata.m2kdata_2_0//FR";
	}
	public static String getDtdName( ) {
		return "m2kdata_2_0.dtd";
	}
	public static M2kData	createM2kData( ) {
		return new fr.m2m.multi2000.m2kdataextend.M2kDataEx();
	}
	public static Parametre	createParametre( ) {
		return new fr.m2m.multi2000.m2kdataextend.ParametreEx();
	}
	public static M2kUnitsGroup	createM2kUnitsGroup( ) {
		return new fr.m2m.multi2000.m2kdata.M2kUnitsGroup();
	}
}
