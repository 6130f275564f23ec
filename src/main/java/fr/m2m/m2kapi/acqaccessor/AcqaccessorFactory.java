/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.M2M.M2KAPI//DTD acqaccessor.acqaccessor_1_0//FR
*	DTD source    : /work/main/src/main/resources/fr/m2m/m2kapi/acqaccessor/acqaccessor_1_0.dtd
*	rôle          : object factory pour fr.m2m.m2kapi.acqaccessor
*/
package fr.m2m.m2kapi.acqaccessor;


public class AcqaccessorFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private AcqaccessorFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.M2M.M2KAPI//DTD acqaccessor.acqaccessor_1_0//FR";
	}
	public static String getDtdName( ) {
		return "acqaccessor_1_0.dtd";
	}
	public static ControlDataDescSave	createControlDataDescSave( ) {
		return new fr.m2m.m2kapi.acqaccessorextend.ControlDataDescSaveEx();
	}
	public static ShotDescSave	createShotDescSave( ) {
		return new fr.m2m.m2kapi.acqaccessor.ShotDescSave();
	}
	public static DataSave	createDataSave( ) {
		return new fr.m2m.m2kapi.acqaccessor.DataSave();
	}
	public static ADSave	createADSave( ) {
		return new fr.m2m.m2kapi.acqaccessor.ADSave();
	}
	public static DataDescSave	createDataDescSave( ) {
		return new fr.m2m.m2kapi.acqaccessor.DataDescSave();
	}
}
