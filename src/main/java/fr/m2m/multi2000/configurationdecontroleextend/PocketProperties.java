/*
 * Assigns an integer id to each editable pocket property. Most blocks are chained, each constant
 * being its predecessor plus one, so inserting a constant shifts every id after it. Indexed
 * objects such as gates, DAC points, coders, sources, alarms and trajectories each get a reserved
 * span from a SELECTION_START to a SELECTION_END before their own property ids.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

/**
 * @brief Define pocket properties id.
 */
public class PocketProperties 
{
	/**
	 * Ultrasound settings take ids 0 to 7; ids 8 and 9 are not assigned here.
	 */
	public static final int US_GAIN_PROPERTY = 0;
	public static final int US_TENSION_PROPERTY = 1;
	public static final int US_FREQUENCE_PULSE_PROPERTY = 2;
	public static final int US_PULSE_PROPERTY = 3;
	public static final int US_RETARD_PROPERTY = 4;
	public static final int US_LONGUEUR_PROPERTY = 5;
	public static final int US_REDRESSE_PROPERTY = 6;
	public static final int US_FREQ_ECH_PROPERTY = 7;

	/**
	 * The gate span is 10 to 50, 41 values, and the gate properties that follow take 51 to 60.
	 */
	public static final int GATE_ID_SELECTION_START = 10;
	public static final int GATE_ID_SELECTION_END = GATE_ID_SELECTION_START + 40;
	public static final int GATE_START = GATE_ID_SELECTION_END + 1;
	public static final int GATE_WIDTH = GATE_START + 1;
	public static final int GATE_HEIGHT = GATE_WIDTH + 1;
	public static final int GATE_NB_ECHO = GATE_HEIGHT + 1;
	public static final int GATE_SAVE = GATE_NB_ECHO + 1;
	public static final int GATE_NAME = GATE_SAVE + 1;
	public static final int GATE_MODE = GATE_NAME + 1;
	public static final int GATE_COLOR = GATE_MODE + 1;
	public static final int GATE_DELTA_PIC = GATE_COLOR + 1;
	public static final int GATE_SEUIL_SAVE = GATE_DELTA_PIC + 1;

	/**
	 * The DAC point span is 61 to 125, with amplitude at 126 and distance at 127.
	 */
	public static final int DAC_POINT_SELECTION_START = GATE_SEUIL_SAVE + 1;
	public static final int DAC_POINT_SELECTION_END = DAC_POINT_SELECTION_START + 64;
	public static final int DAC_POINT_AMPLITUDE = DAC_POINT_SELECTION_END + 1;
	public static final int DAC_POINT_DISTANCE = DAC_POINT_AMPLITUDE + 1;

	/**
	 * The coder span is 128 to 192, and the coder properties that follow take 193 to 200.
	 */
	public static final int CODER_ID_SELECTION_START = DAC_POINT_DISTANCE + 1;
	public static final int CODER_ID_SELECTION_END = CODER_ID_SELECTION_START + 64;
	public static final int CODER_NAME = CODER_ID_SELECTION_END+1;
	public static final int CODER_RESOL = CODER_NAME +1;
	public static final int CODER_OFFSET = CODER_RESOL +1;
	public static final int CODER_POSITION = CODER_OFFSET +1;
	public static final int CODER_MOUVEMENT = CODER_POSITION+1;
	public static final int CODER_MODULO = CODER_MOUVEMENT +1;
	public static final int CODER_INPUT = CODER_MODULO +1;
	public static final int CODER_RAZ = CODER_INPUT +1;
	
	/**
	 * Filter settings take ids 201 to 206.
	 */
	public static final int FILTRE_MOYENNE_NB = CODER_RAZ + 1;
	public static final int FILTRE_FIR_AUCUN = FILTRE_MOYENNE_NB + 1;
	public static final int FILTRE_FIR_PBAS_FC = FILTRE_FIR_AUCUN + 1;
	public static final int FILTRE_FIR_PBANDE_FC_BASSE = FILTRE_FIR_PBAS_FC + 1;
	public static final int FILTRE_FIR_PBANDE_FC_HAUTE = FILTRE_FIR_PBANDE_FC_BASSE + 1;
	public static final int FILTRE_FIR_F_ENVELOPPE = FILTRE_FIR_PBANDE_FC_HAUTE + 1;

	/**
	 * Source properties take ids 207 to 214.
	 */
	public static final int SOURCE_NAME = FILTRE_FIR_F_ENVELOPPE + 1;
	public static final int SOURCE_COLOR = SOURCE_NAME + 1;
	public static final int SOURCE_RAFALE = SOURCE_COLOR + 1;
	public static final int SOURCE_SEQUENCE = SOURCE_RAFALE + 1;
	public static final int SOURCE_TIR = SOURCE_SEQUENCE + 1;
	public static final int SOURCE_VOIE = SOURCE_TIR + 1;
	public static final int SOURCE_SEQUENCE_REC = SOURCE_VOIE + 1;
	public static final int SOURCE_SIGNAL_REC = SOURCE_SEQUENCE_REC + 1;

	/**
	 * This span is 61 wide rather than 64, running from 215 to 276.
	 */
	public static final int SOURCE_ID_SELECTION_START = SOURCE_SIGNAL_REC + 1;
	public static final int SOURCE_ID_SELECTION_END = SOURCE_ID_SELECTION_START + 61;

	/**
	 * The alarm span is 277 to 341, and alarm properties take 342 to 346.
	 */
	public static final int ALARME_ID_SELECTION_START = SOURCE_ID_SELECTION_END + 1;
	public static final int ALARME_ID_SELECTION_END = ALARME_ID_SELECTION_START + 64;
	public static final int ALARME_NAME = ALARME_ID_SELECTION_END + 1;
	public static final int ALARME_COMPTAGE_HAUT =  ALARME_NAME + 1;
	public static final int ALARME_COMPTAGE_BAS = ALARME_COMPTAGE_HAUT + 1;
	public static final int ALARME_PORTE_SOURCE = ALARME_COMPTAGE_BAS + 1;
	public static final int ALARME_SORTIE_SONORE = ALARME_PORTE_SOURCE + 1;

	/**
	 * The trajectory span is 347 to 411, and trajectory properties take 412 to 417.
	 */
	public static final int TRAJ_ID_SELECTION_START = ALARME_SORTIE_SONORE + 1;
	public static final int TRAJ_ID_SELECTION_END = TRAJ_ID_SELECTION_START + 64;
	public static final int TRAJECTOIRE_NAME = TRAJ_ID_SELECTION_END + 1;
	public static final int TRAJECTOIRE_AXE = TRAJECTOIRE_NAME + 1;
	public static final int TRAJECTOIRE_VITESSE = TRAJECTOIRE_AXE + 1;
	public static final int TRAJECTOIRE_DEBUT = TRAJECTOIRE_VITESSE + 1;
	public static final int TRAJECTOIRE_FIN = TRAJECTOIRE_DEBUT + 1;
	public static final int TRAJECTOIRE_PAS = TRAJECTOIRE_FIN + 1;

	/**
	 * Mapping properties end the chained sequence at 421, well below the fixed block at 10000.
	 */
	public static final int CARTO_AXE_PRIMAIRE = TRAJECTOIRE_PAS + 1;
	public static final int CARTO_AXE_SECONDAIRE = CARTO_AXE_PRIMAIRE + 1;
	public static final int CARTO_TRIGGER = CARTO_AXE_SECONDAIRE + 1;
	public static final int CARTO_FIN_AUTO = CARTO_TRIGGER + 1;

	// Gestion précédent pocket Extension (garder un ID particulier)
	public static final int SOURCE_ACQUI_NAME = 10000;
	/**
	 * These follow the fixed base, so they stay at 10001 to 10007 however the chained blocks above
	 * grow, as long as those end below 10000.
	 */
	public static final int SOURCE_ACQUI_COLOR = SOURCE_ACQUI_NAME + 1;
	public static final int SOURCE_ACQUI_RAFALE = SOURCE_ACQUI_COLOR + 1;
	public static final int SOURCE_ACQUI_SEQUENCE = SOURCE_ACQUI_RAFALE + 1;
	public static final int SOURCE_ACQUI_TIR = SOURCE_ACQUI_SEQUENCE + 1;
	public static final int SOURCE_ACQUI_VOIE = SOURCE_ACQUI_TIR + 1;
	public static final int SOURCE_ACQUI_SEQUENCE_REC = SOURCE_ACQUI_VOIE + 1;
	public static final int SOURCE_ACQUI_SIGNAL_REC = SOURCE_ACQUI_SEQUENCE_REC + 1;

	/**
	 * The span is 10008 to 10074, 67 values.
	 */
	public static final int SOURCE_ACQUI_ID_SELECTION_START = SOURCE_ACQUI_SIGNAL_REC + 1;
	public static final int SOURCE_ACQUI_ID_SELECTION_END = SOURCE_ACQUI_ID_SELECTION_START + 66;
	
	/**
	 * Upper bound for property ids, far above every id defined here.
	 */
	public static final int POCKET_MAX_PROPERTIES_ID = 999999;
}
