package fr.callarex.sourcemanagerextend;

import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;

/**
 * Counts graphic redraw requests against handled ones and reports the timing of each to the debug
 * monitor.
 */
public class SyncGraphic {
	
	
	private final Object parent;
	
	/** Demande de rafraichissement graphic 
	 * Derniere demande */
	private boolean drawRequest;
	
	/** Demande de rafraichissement graphic traite 
	 * Dernier traite */
	private boolean gridUpdated;
	
	/** Nb de demande effectuee */
	private int countWanted;
	
	/** Nb de demande traitee */
	private int countPerformed;
	
	/** Informations supplementaires */
	protected String info = "";
	
	MonitorDebug debug = MonitorDebug.getInstanceMonitor("DebugTableModel");
	MonitorDebugEvent startRequest = null;
	MonitorDebugEvent startGridUpdate = null;
	
	@SuppressWarnings("deprecation")
	public SyncGraphic(Object parent) {
		this.parent = parent;
		if (parent instanceof TableModelDim) {
			info += ((TableModelDim)parent).getTableModelSource().getName();
			info += "Source: "+((TableModelDim)parent).getTableModelSource().getSource().getNameSrc();
		}
		debug.addReference(this, info , null,
				0, false, parent);
	}
	
	/**
	 * Only a true request counts as wanted; false just clears the flag.
	 */
	public synchronized boolean setRequest(boolean draw) {
		drawRequest = draw;
		if (draw) {
			startRequest = debug.Start("" + draw).use(this);
			countWanted++;
		}
		return drawRequest;
	}

	/**
	 * Marks every pending request as done at once, so several requests are closed by a single
	 * redraw.
	 */
	public synchronized void requestPerformed() {
		if (countPerformed != countWanted) {
			debug.Stop(startRequest).use(this);
			startRequest = null;
		}
		countPerformed = countWanted;
	}
	
	
	public boolean getRequest() {
		return drawRequest;
	}

	/**
	 * Synchronized like setRequest, since it updates the same countWanted. Clearing the flag
	 * counts as a new request; setting it closes the timing event only while requests are still
	 * pending.
	 */
	public synchronized boolean setGridUpdated(boolean gridUpdated) {
		this.gridUpdated = gridUpdated;
		if (!gridUpdated) {
			startGridUpdate = debug.Start("" + gridUpdated).use(this);
			countWanted++;
		}
		else {
			if (countPerformed != countWanted) {
				debug.Stop(startGridUpdate, "" + gridUpdated).use(this);
				startGridUpdate = null;
			}
		}
		return gridUpdated;
	}
	
	public boolean getGridUpdated() {
		return gridUpdated;
	}
	
	public int getCountPerformed() {
		return countPerformed;
	}
	
	/**
	 * True when every counted request, from a draw or a grid reset, has been handled.
	 */
	public boolean isPerformed() {
		return countPerformed==countWanted;
	}
	
	public String getInfo() {
		if (info == null)
			info = parent.toString();
		return info;
	}
	
}
