package hcm.protocol.client;

/**
 * Définition de paramètres généraux du protocol
 */
public class ProtocolCommon {
	
	/** Timeout en nanosecondes de traintement du protocol */
	public static final long TIMEOUT = 3000000000l;	
	
    /** Version du protocol */
	public static final String VERSION	= "v02";
}
