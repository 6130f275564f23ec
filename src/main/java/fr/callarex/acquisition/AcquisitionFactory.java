/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD acquisition.acquisition_1_0//FR
*	DTD source    : acquisition_1_0.dtd
*	rôle          : object factory pour fr.callarex.acquisition
*/
package fr.callarex.acquisition;


public class AcquisitionFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private AcquisitionFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD acquisition.acquisition_1_0//FR";
	}
	public static String getDtdName( ) {
		return "acquisition_1_0.dtd";
	}
	public static Acquisition	createAcquisition( ) {
		return new fr.callarex.acquisitionextend.AcquisitionEx();
	}
	public static Scenario	createScenario( ) {
		return new fr.callarex.acquisitionextend.ScenarioEx();
	}
	public static ResultatAcquisition	createResultatAcquisition( ) {
		return new fr.callarex.acquisitionextend.ResultatAcquisitionEx();
	}
	public static GroundControlAcqui	createGroundControlAcqui( ) {
		return new fr.callarex.acquisitionextend.GroundControlAcquiEx();
	}
}
