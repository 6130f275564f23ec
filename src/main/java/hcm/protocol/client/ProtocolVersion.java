package hcm.protocol.client;

/**
 * Informations retournées à la connexion au serveur pour informer du status de la version du Protocol
 */
public class ProtocolVersion extends ProtocolStatus {
	/**
	 * Version string reported by the server; the receive thread only builds this with "v02".
	 */
	private final String version;

	public ProtocolVersion(boolean status, String version) {
		super(status);
		this.version = version;
	}

	/**
	 * Obtention de la version du Protocol utilisé par le serveur
	 * 
	 * @return Retourne la version du Protocol
	 */
	public final String getVersion() {
		return version;
	}

}
