/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	EXEMPLE (contact@exemple.example) France
*
*	DTD public ID : -//FR.MULTI2000//DTD configurationdecontrole.configurationdecontrole_2_0//FR
*	DTD source    : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	rôle          : object factory pour fr.m2m.multi2000.configurationdecontrole
*/
package fr.m2m.multi2000.configurationdecontrole;


public class ConfigurationdecontroleFactory {
	//NB le constructeur est 'private' volontairement car toutes les méthodes sont statiques
	private ConfigurationdecontroleFactory() {
	}

	public static String getDtdPublicId( ) {
		return "-//FR.MULTI2000//DTD configurationdecontrole.configurationdecontrole_2_0//FR";
	}
	public static String getDtdName( ) {
		return "configurationdecontrole_2_0.dtd";
	}
	public static ConfigurationDeControle	createConfigurationDeControle( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx();
	}
	public static TraducteurM2K	createTraducteurM2K( ) {
		return new fr.m2m.multi2000.configurationdecontrole.TraducteurM2K();
	}
	public static PieceM2K	createPieceM2K( ) {
		return new fr.m2m.multi2000.configurationdecontrole.PieceM2K();
	}
	public static ControleM2K	createControleM2K( ) {
		return new fr.m2m.multi2000.configurationdecontrole.ControleM2K();
	}
	public static SimulationM2K	createSimulationM2K( ) {
		return new fr.m2m.multi2000.configurationdecontrole.SimulationM2K();
	}
	public static DefinitionDuCalculM2K	createDefinitionDuCalculM2K( ) {
		return new fr.m2m.multi2000.configurationdecontrole.DefinitionDuCalculM2K();
	}
	public static ReglageM2K	createReglageM2K( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.ReglageM2KEx();
	}
	public static ReglagesUs	createReglagesUs( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx();
	}
	public static Controle	createControle( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.ControleEx();
	}
	public static ControleZone	createControleZone( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx();
	}
	public static GroupParameter	createGroupParameter( ) {
		return new fr.m2m.multi2000.configurationdecontrole.GroupParameter();
	}
	public static ControleDisplay	createControleDisplay( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.ControleDisplayEx();
	}
	public static ReperePiece	createReperePiece( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.ReperePieceEx();
	}
	public static ReperePlatine	createReperePlatine( ) {
		return new fr.m2m.multi2000.configurationdecontrole.ReperePlatine();
	}
	public static RepereSonde	createRepereSonde( ) {
		return new fr.m2m.multi2000.configurationdecontrole.RepereSonde();
	}
	public static PositionCentreSonde	createPositionCentreSonde( ) {
		return new fr.m2m.multi2000.configurationdecontrole.PositionCentreSonde();
	}
	public static Rafale	createRafale( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.RafaleEx();
	}
	public static ShotBuildGroup	createShotBuildGroup( ) {
		return new fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup();
	}
	public static Sequence	createSequence( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.SequenceEx();
	}
	public static Tir	createTir( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.TirEx();
	}
	public static Numerisation	createNumerisation( ) {
		return new fr.m2m.multi2000.configurationdecontrole.Numerisation();
	}
	public static Emission	createEmission( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.EmissionEx();
	}
	public static Reception	createReception( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.ReceptionEx();
	}
	public static DacSpe	createDacSpe( ) {
		return new fr.m2m.multi2000.configurationdecontrole.DacSpe();
	}
	public static TrajetSonde	createTrajetSonde( ) {
		return new fr.m2m.multi2000.configurationdecontrole.TrajetSonde();
	}
	public static Reconstruction	createReconstruction( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.ReconstructionEx();
	}
	public static SequenceReconstruction	createSequenceReconstruction( ) {
		return new fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction();
	}
	public static Signal	createSignal( ) {
		return new fr.m2m.multi2000.configurationdecontrole.Signal();
	}
	public static Loi	createLoi( ) {
		return new fr.m2m.multi2000.configurationdecontrole.Loi();
	}
	public static ParametresGeneraux	createParametresGeneraux( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx();
	}
	public static AFEPulser	createAFEPulser( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.AFEPulserEx();
	}
	public static Dac	createDac( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.DacEx();
	}
	public static DacNumSoft	createDacNumSoft( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.DacNumSoftEx();
	}
	public static DacNumeriqueAuto	createDacNumeriqueAuto( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.DacNumeriqueAutoEx();
	}
	public static DacNumeriqueZones	createDacNumeriqueZones( ) {
		return new fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones();
	}
	public static DacTFM	createDacTFM( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.DacTFMEx();
	}
	public static TFMParam	createTFMParam( ) {
		return new fr.m2m.multi2000.configurationdecontrole.TFMParam();
	}
	public static ATFMParam	createATFMParam( ) {
		return new fr.m2m.multi2000.configurationdecontrole.ATFMParam();
	}
	public static DelaiTemporelAuto	createDelaiTemporelAuto( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.DelaiTemporelAutoEx();
	}
	public static FiltreSoustraction	createFiltreSoustraction( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.FiltreSoustractionEx();
	}
	public static ModeMixteConverter	createModeMixteConverter( ) {
		return new fr.m2m.multi2000.configurationdecontrole.ModeMixteConverter();
	}
	public static SignalEmission	createSignalEmission( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.SignalEmissionEx();
	}
	public static SommeSynchro	createSommeSynchro( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.SommeSynchroEx();
	}
	public static UsSpeed	createUsSpeed( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.UsSpeedEx();
	}
	public static WedgeCalibration	createWedgeCalibration( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.WedgeCalibrationEx();
	}
	public static ModelCAO2D	createModelCAO2D( ) {
		return new fr.m2m.multi2000.configurationdecontroleextend.ModelCAO2DEx();
	}
	public static ElementCAO2D	createElementCAO2D( ) {
		return new fr.m2m.multi2000.configurationdecontrole.ElementCAO2D();
	}
}
