/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD probe.probe_1_0//FR
*	DTD source    : probe_1_0.dtd
*	rôle          : object factory pour fr.callarex.probe
*/
package fr.callarex.probe;


public class ProbeFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private ProbeFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD probe.probe_1_0//FR";
	}
	public static String getDtdName( ) {
		return "probe_1_0.dtd";
	}
	public static Probe	createProbe( ) {
		return new fr.callarex.probeextend.ProbeEx();
	}
	public static ProbePart	createProbePart( ) {
		return new fr.callarex.probe.ProbePart();
	}
}
