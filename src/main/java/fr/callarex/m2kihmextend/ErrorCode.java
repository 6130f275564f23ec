package fr.callarex.m2kihmextend;

/**
 * All codes are negative so that callers can treat any value below zero as failure and zero as
 * success.
 */
public class ErrorCode {
	public static final int ERR_NO_ACTIVE_SETTING = -1; // il n'y a pas de reglage actif
	public static final int ERR_WRONG_SEQUENCE_LENGHT = -2; // mauvais nombre de sequence
	public static final int ERR_WRONG_SHOT_LENGHT = -3; // mauvais nombre de tir
	public static final int ERR_WRONG_TRANSMISSION_CHANNEL_LENGHT = -4; // mauvais nombre d'emission
	public static final int ERR_WRONG_RECEPTION_CHANNEL_LENGHT = -5; // mauvais nombre de reception
	public static final int ERR_LAW_CONFIGURATION_NOT_SUPPORTED = -6; // la configuration de lois n'est pas supportee
	public static final int ERR_MULTI_SALVO_LAW_NOT_SUPPORTED = -7; // la loi est multi rafale et sur une conf monorafale
	public static final int ERR_APPLYING_PARAMETERS = -8; // impossible d'applique les parametres

}
