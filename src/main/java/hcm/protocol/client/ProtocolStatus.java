package hcm.protocol.client;

/**
 * Classe de base pour les réponses aux commandes du protocol
 */
public class ProtocolStatus {
	/**
	 * Result flag carried by every answer type.
	 */
	private final boolean status;
	
	public ProtocolStatus(boolean status) {
		this.status = status;
	}
	
	/** Vrai si la commande s'est exécutée correctement */
	public boolean getStatus() {
		return status;
	}
}
