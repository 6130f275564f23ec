package fr.callarex.remote;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Cet object represente le stockage de toutes les
 * actions demandables a distance.<br>
 * Il fait partie du Pattern Command.
 *
 */
public class RemoteActionManager {

	/**
	 * Keyed by getActionID(); adding a second action with the same ID replaces the first.
	 */
	private final HashMap<Short, IRemoteAction> mapAction =
		new HashMap<Short, IRemoteAction>();

	/**
	 * Lazy creation with no synchronization: two threads calling getInstance() at the same time
	 * can each build an instance.
	 */
	private static RemoteActionManager singleton;

	
	/**
	 * Action utilisee dans le serveur lorsque
	 * l'actionID recu n'est pas reconnu dans la HashMap
	 */
	IRemoteAction actionUnknown;
	
	/**
	 * DialogMode courant, transmis aux actions
	 */
	IRemoteAction.DialogMode dialogMode = IRemoteAction.DialogMode.STANDARD;

	private RemoteActionManager() {
		// The fallback exists from construction, so getActionUnknown() never returns null.
		actionUnknown = new ActionUnknown();	
	}

	public static RemoteActionManager getInstance() {
		if (singleton == null) {
			singleton = new RemoteActionManager();
		}
		return singleton;
	}

	public void addAction(IRemoteAction action) {
		// Later actions do not receive the current dialogMode; they keep their own until
		// setDialogMode is called again.
		mapAction.put(action.getActionID(), action);
	}

	public IRemoteAction getAction(short id) {
		// Returns null for an unknown ID; callers then use getActionUnknown().
		IRemoteAction action = mapAction.get(id);
		return action;
	}

	public void setDialogMode(IRemoteAction.DialogMode dialogMode) {
		Iterator<IRemoteAction> it = mapAction.values().iterator();
		while (it.hasNext()) {
			IRemoteAction action = it.next();
			action.setDialogMode(dialogMode);
		}

		// The fallback action lives outside the map and must be switched too, or unknown IDs would
		// follow the old mode.
		actionUnknown.setDialogMode(dialogMode);

		this.dialogMode = dialogMode;
	}

	public IRemoteAction.DialogMode getDialogMode() {
		return dialogMode;
	}

	public IRemoteAction getActionUnknown() {
		return actionUnknown;
	}
	
	
	private final Object objSynch = new Object();
	private boolean initDone = false;
	/**
	 * Blocks until initDone() has been called; an interrupt ends the wait early without setting
	 * the flag or restoring the interrupt status.
	 */
	public void waitforInitDone() {
		
		try {
		synchronized (objSynch) {
			// The loop guards against spurious wakeups; a flag already set returns at once without
			// waiting.
			while ( ! initDone) {
				objSynch.wait();
			}
		}
		}
		catch (InterruptedException ie) {
			ie.printStackTrace();
		}
		
	} // end of waitforInitDone
	
	public void initDone() {
		
		synchronized (objSynch) {
			// The flag is set inside the lock before notifyAll, so a waiter arriving later still
			// sees it.
			initDone= true;
			objSynch.notifyAll();
		}		
	} // end of initDone
}
