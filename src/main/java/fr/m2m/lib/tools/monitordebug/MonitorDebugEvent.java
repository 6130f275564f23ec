package fr.m2m.lib.tools.monitordebug;

import java.awt.Color;

/**
 * Event recorded by a MonitorDebug. Derived fields are computed lazily by check(), and each
 * mutator clears checked so the next check() recomputes them.
 */
public class MonitorDebugEvent {
	public static boolean enableMemoObjectUsed = false;
	
	public enum MonitorAction {
		Start, Normal, Interval, Stop, Error, Warning 
	}
	public MonitorAction action = MonitorAction.Normal;

	public boolean checked;
	public int idGlobal;
	/** 1 --> n */
	public int idLocal;
	
	public long time;
	public long timeLenght;
	/** Concret*/
	public String debug;

	/** Description  > Action se suffit à elle même */
	public String texte;

	/** Description  > Param <> */
	public String param;
	/** Description  > Permet d'afficher les informations des objets Thread */
	public String thread;
	/** Description  > Soit le nom; soit la fonction appelante; soit la class appelante*/
	public String call1;
	/** Description  > Description complète */
	public String call2;
	/** Objet avec lequel est construit la/les description */
	public Object objUsed;
	/** Index (1-->n) de l'objet selon son ID interne*/
	public int objUsedIndex;
	/** nom humain de l'objet */
	public String objUsedName;
	/** l'aide à afficher de l'objet */
	public String objUsedHelp;
	/** l'objet est-il monitoring ? */
	public boolean objUsedMonitoring;
	
	MonitorDebugEvent eventStart;
	MonitorDebugEvent eventObjUsed;
	
	Color colorForgDefault;
	Color colorBackDefault;
	Color colorForgStart;
	Color colorBackStart;
	Color colorForgTimeLenght;
	Color colorBackTimeLenght;
	
	private final MonitorDebug debugId;

	public synchronized void check() {
		if (checked) {
			return;
		}
		// Without its own object, an event inherits the one from its start event.
		if ((objUsed == null) && (eventStart != null)) {
			objUsed = eventStart.objUsed;
		}
		// Reference lookup happens only when reference drawing is enabled and an owning monitor
		// exists.
		if ((objUsed != null) && (debugId != null) && (MonitorObservatorLibM2m.enableDrawReference.get())) {
			eventObjUsed = debugId.getReference(objUsed);
		}
		if (eventObjUsed != null) {
			objUsedName = eventObjUsed.objUsedName;
			objUsedHelp = eventObjUsed.objUsedHelp;
			objUsedIndex = eventObjUsed.objUsedIndex;
			objUsedMonitoring = eventObjUsed.objUsedMonitoring;
		}
		if (eventStart != null) {
			// Duration from the start event, e.g. start at 1000 and this event at 1250 gives 250,
			// in the same unit as time.
			timeLenght = time - eventStart.time;
			colorForgTimeLenght = eventStart.colorForgStart;
			colorBackTimeLenght = eventStart.colorBackStart;
		}
		checked = true;
	}

	public synchronized MonitorDebugEvent startBy(MonitorDebugEvent start) {
		eventStart = start;
		checked = false;
		return this;
	}


	/**
	 * @param objUsed
	 * @return
	 */
	public synchronized MonitorDebugEvent use(Object objUsed) {
		// When memorization is off, the object is discarded and checked is left unchanged.
		if (enableMemoObjectUsed) {
			this.objUsed = objUsed;
			checked = false;
		} else {
			this.objUsed = null;
		}
		return this;
	}

	/**
	 * @param par
	 */
	public MonitorDebugEvent param(String par) {
		param = par;
		checked = false;
		return this;
	}

	/**
	 * @param forground
	 * @param background
	 */
	public MonitorDebugEvent color(Color forground, Color background) {
		colorForgDefault = forground;
		colorBackDefault = background;
		checked = false;
		return this;
	}

	/**
	 * @param debug
	 */
	public MonitorDebugEvent(MonitorDebug debug) {
		debugId = debug;
	}

	/**
	 * @param debug
	 * @param act
	 * @param txt
	 * @param refStart
	 */
	public MonitorDebugEvent(MonitorDebug debug, MonitorAction act, String txt, MonitorDebugEvent refStart) {
		this.debugId = debug;
		this.action = act;
		this.texte = txt;
		this.eventStart = refStart;
		
		// Events built with an action default to being monitored.
		this.objUsedMonitoring = true;
	}

}
