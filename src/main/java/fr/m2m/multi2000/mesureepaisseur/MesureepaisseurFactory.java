/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD mesureepaisseur.mesureepaisseur_1_0//FR
*	DTD source    : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	rôle          : object factory pour fr.m2m.multi2000.mesureepaisseur
*/
package fr.m2m.multi2000.mesureepaisseur;


public class MesureepaisseurFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private MesureepaisseurFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD mesureepaisseur.mesureepaisseur_1_0//FR";
	}
	public static String getDtdName( ) {
		return "mesureepaisseur_1_0.dtd";
	}
	public static ManagerEpaisseur	createManagerEpaisseur( ) {
		return new fr.m2m.multi2000.mesureepaisseurextend.ManagerEpaisseurEx();
	}
	public static Epaisseur	createEpaisseur( ) {
		return new fr.m2m.multi2000.mesureepaisseurextend.EpaisseurEx();
	}
	public static Dedoublure	createDedoublure( ) {
		return new fr.m2m.multi2000.mesureepaisseur.Dedoublure();
	}
	public static Couplage	createCouplage( ) {
		return new fr.m2m.multi2000.mesureepaisseur.Couplage();
	}
	public static DefautAdoucis	createDefautAdoucis( ) {
		return new fr.m2m.multi2000.mesureepaisseurextend.DefautAdoucisEx();
	}
	public static Diametre	createDiametre( ) {
		return new fr.m2m.multi2000.mesureepaisseurextend.DiametreEx();
	}
	public static SequenceEpParam	createSequenceEpParam( ) {
		return new fr.m2m.multi2000.mesureepaisseur.SequenceEpParam();
	}
}
