/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.CALLAREX//DTD configurationdecontrole.configurationdecontrole_1_0//FR
*	DTD source    : configurationdecontrole_1_0.dtd
*	rôle          : object factory pour fr.callarex.configurationdecontrole
*/
package fr.callarex.configurationdecontrole;


public class ConfigurationdecontroleFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private ConfigurationdecontroleFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.CALLAREX//DTD configurationdecontrole.configurationdecontrole_1_0//FR";
	}
	public static String getDtdName( ) {
		return "configurationdecontrole_1_0.dtd";
	}
	public static DefPortes	createDefPortes( ) {
		return new fr.callarex.configurationdecontroleextend.DefPortesEx();
	}
	public static ParametresMecanique	createParametresMecanique( ) {
		return new fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx();
	}
	public static Coder	createCoder( ) {
		return new fr.callarex.configurationdecontroleextend.CoderEx();
	}
	public static MecaAxis	createMecaAxis( ) {
		return new fr.callarex.configurationdecontroleextend.MecaAxisEx();
	}
	public static MecaTransformerProperty	createMecaTransformerProperty( ) {
		return new fr.callarex.configurationdecontroleextend.MecaTransformerPropertyEx();
	}
	public static Trajectoire	createTrajectoire( ) {
		return new fr.callarex.configurationdecontroleextend.TrajectoireEx();
	}
	public static Alarmes	createAlarmes( ) {
		return new fr.callarex.configurationdecontroleextend.AlarmesEx();
	}
	public static AlarmeDef	createAlarmeDef( ) {
		return new fr.callarex.configurationdecontroleextend.AlarmeDefEx();
	}
	public static AlarmeSoft	createAlarmeSoft( ) {
		return new fr.callarex.configurationdecontroleextend.AlarmeSoftEx();
	}
	public static AlarmeInstrumented	createAlarmeInstrumented( ) {
		return new fr.callarex.configurationdecontroleextend.AlarmeInstrumentedEx();
	}
	public static FiltresFir	createFiltresFir( ) {
		return new fr.callarex.configurationdecontroleextend.FiltresFirEx();
	}
	public static ConfigurationDeControle	createConfigurationDeControle( ) {
		return new fr.callarex.configurationdecontrole.ConfigurationDeControle();
	}
	public static ReglagesUs	createReglagesUs( ) {
		return new fr.callarex.configurationdecontrole.ReglagesUs();
	}
	public static Controle	createControle( ) {
		return new fr.callarex.configurationdecontrole.Controle();
	}
	public static Rafale	createRafale( ) {
		return new fr.callarex.configurationdecontrole.Rafale();
	}
	public static ParametresGeneraux	createParametresGeneraux( ) {
		return new fr.callarex.configurationdecontrole.ParametresGeneraux();
	}
	public static UsSpeed	createUsSpeed( ) {
		return new fr.callarex.configurationdecontrole.UsSpeed();
	}
	public static Sequence	createSequence( ) {
		return new fr.callarex.configurationdecontrole.Sequence();
	}
	public static Tir	createTir( ) {
		return new fr.callarex.configurationdecontrole.Tir();
	}
}
