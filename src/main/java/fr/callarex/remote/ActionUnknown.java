package fr.callarex.remote;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Action utilisee si l'ActionID envoye par le client n'a pas 
 * ete trouve cote serveur
 * @see RemoteActionManager#getActionUnknown()
 */
public class ActionUnknown implements IRemoteAction {

	/**
	 * Mode starts as STANDARD, so execute() does nothing until RemoteActionManager.setDialogMode
	 * switches it to SECURE.
	 */
	IRemoteAction.DialogMode currentDialogMode = IRemoteAction.DialogMode.STANDARD; 
	/**
	 * Stays -1 until execute() has read a size; it holds the last size read, not a per-call value.
	 */
	int paramSize = -1;

	/**
	 * Taille maximale du tampon utilise pour lire les parametres ignores
	 */
	private static final int DISCARD_BUFFER_SIZE = 4096;
	
	/**
	 * @return -1
	 */
	public short getActionID() {
		return -1;
	}

	/**
	 * @return "Action for unknown actionID"
	 */
	public String getDescription() {
		return "Action for unknown actionID";
	}

	/**
	 * Si on est en DialogMode Secure, on recupere les parametres (la classe
	 * n'en fait rien), on ecris 2 et on ecris
	 * STATUS_ERR_ACTION_UNKNOWN (-3)
	 * @see IControleThread.ControlServerState
	 */
	public void execute(IControleThread controle) {
		
		// Outside SECURE nothing is read or written, so the client receives no status for an
		// unknown action.
		if (currentDialogMode != DialogMode.SECURE) return;
		
		try {
			// The client still sends a parameter size and parameters; they must be consumed so the
			// next command starts aligned on the stream.
			paramSize = controle.getInputStream().readInt();
			int remaining = paramSize;
			// A zero or negative size skips the loop, so nothing more is read.
			while (remaining > 0) {
				// Reading in chunks caps each allocation at 4096 bytes whatever size the client
				// announces; for 10000 bytes that is 4096, 4096, then 1808.
				byte[] tab = new byte[Math.min(remaining, DISCARD_BUFFER_SIZE)];
				int n = controle.getInputStream().read(tab);
				// End of stream stops the discard early instead of looping forever on -1.
				if (n < 0) break;
				remaining -= n;
			}
			// The 2 matches getParamSizeWrite(): the reply carries only the short status.
			controle.getOutputStream().writeInt(2);
			controle.getOutputStream().writeShort(STATUS_ERR_ACTION_UNKNOWN);
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
			controle.setConnectionException(ioe);
		}
	}

	/**
	 * @return une liste vide
	 */
	public ArrayList<IRemoteParameterRead> getReadParameterList() {
		return new ArrayList<IRemoteParameterRead>();
	}

	/**
	 * @return une liste vide
	 */
	public ArrayList<IRemoteParameterWrite> getWriteParameterList() {
		return new ArrayList<IRemoteParameterWrite>();
	}

	/**
	 * @return {@link IRemoteAction#STATUS_OK}
	 */
	public short getStatus() {
		// This returns STATUS_OK even though execute() writes STATUS_ERR_ACTION_UNKNOWN on the
		// stream.
		return STATUS_OK;
	}

	public void setDialogMode(DialogMode mode) {
		currentDialogMode = mode;
	}

	/**
	 * @return la taille des parametres lue dans execute(), -1 tant qu'elle n'a pas ete lue
	 */
	public int getParamSizeRead() {
		return paramSize;
	}

	/**
	 * @return 2
	 */
	public int getParamSizeWrite() {
		return 2;
	}

}
