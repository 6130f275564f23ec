package fr.m2m.m2kapi;

import fr.ralbetor.application.errtrace.TraceListener;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Gestion des traces.
 * 
 * gère les traces de niveau suivant :
 * LOGMASK_NONE
 * LOGMASK_APPLI  
 * LOGMASK_FULL   
 * LOGMASK_ERROR  
 * LOGMASK_EXCDETAIL 
 * 
 */
public class Tracer {

	/**
	 * Debug messages are printed only when this is true, even if LOGMASK_DEBUG is in the mask.
	 */
	public static boolean debug;

	// Log selection masks
	public static final int LOGMASK_NONE = 0;
	/**
	 * Upper 16 bits only, so it matches none of the low-bit levels defined below.
	 */
	public static final int LOGMASK_APPLI = 0xFFFF << 16;
	/**
	 * All bits set, so every level matches.
	 */
	public static final int LOGMASK_FULL = 0xFFFFFFFF;
	
	/**
	 * Levels are single bits so they can be OR-ed into one mask and tested with isLogging.
	 */
	public static final int LOGMASK_ERROR = 0x00000001;
	public static final int LOGMASK_EXCDETAIL = 0x00000002;
	public static final int LOGMASK_WARNING = 0x00000004;
	public static final int LOGMASK_INFORMATION = 0x00000008;
	public static final int LOGMASK_MODAL = 0x00000010;
	public static final int LOGMASK_HELP = 0x00000020;
	public static final int LOGMASK_MEM = 0x00000040;
	public static final int LOGMASK_IB = 0x00004000;
	public static final int LOGMASK_DEBUG = 0x00008000;

	/** Level of log */
	private static int logMask = LOGMASK_ERROR;

	/** List of involved listeners */
	private static Vector traceListeners;

	/** Disable or enable the stdOut */
	private static boolean stdOutDisabled;
	
	/** Lock to perform logs. */
	private static Object lock = new Object();

	//----------------------------------------------------------------------------
	/*
	 * Only static methods
	 */
	private Tracer() {
	}

	//----------------------------------------------------------------------------
	/**
	 * Sets the mask of level of log traces.
	 *   
	 * Returns the previous mask
     *
	 * @param newLogMask
	 * @return
	 */
	public static int setLogMask(int newLogMask) {
		// Returning the old mask lets a caller restore it after a temporary change.
		int oldLogMask = logMask;
		logMask = newLogMask;
		return oldLogMask;
	}

	//----------------------------------------------------------------------------
	/**
	 * Checks the type of log trace.
	 * 
	 * @param mask Level of log trace previously set.
	 * @return
	 */
	public static boolean isLogging(int mask) {
		// True when the two masks share at least one bit.
		return ( mask & logMask ) != 0;
	}

	//----------------------------------------------------------------------------
	/**
	 * Logs error code.
	 * 
	 * @param mess
	 */
	public static void logError(String mess) {
		logError(mess, true);
	}

	//----------------------------------------------------------------------------
	/**
	 * Logs error code.
	 * 
	 * @param mess
	 * @param newline
	 */
	public static void logError(String mess, boolean newline) {
		// The lock is reentrant, so taking it here and again in doLog is harmless.
		synchronized (lock) {
			log("ERROR -> " + mess, LOGMASK_ERROR, newline);
		}
	}

	//----------------------------------------------------------------------------
	/**
	 * Logs warning code.
	 * 
	 * @param mess Message to log
	 */
	public static void logWarning(String mess) {
		logWarning(mess, true);
	}

	//----------------------------------------------------------------------------
	/**
	 * Logs warning code.
	 * 
	 * @param mess
	 * @param ln
	 */
	public static void logWarning(String mess, boolean ln) {
		logWarning(false, mess, ln);
	}

	//----------------------------------------------------------------------------
	/**
	 * Logs a warning code.
	 * 
	 * @param lnBefore
	 * @param mess
	 * @param lnAfter
	 */
	public static void logWarning(boolean lnBefore, String mess, boolean lnAfter) {
		synchronized (lock) {
			log(lnBefore, "WARNING -> " + mess, LOGMASK_WARNING, lnAfter);
		}
	}

	//----------------------------------------------------------------------------
	/**
	 * Logs an information mess.
	 * 
	 * @param mess
	 */
	public static void logInformation(String mess) {
		// Unlike errors and warnings, information goes straight to log; the lock is taken only in
		// doLog.
		log(mess, LOGMASK_INFORMATION, true);
	}

	//----------------------------------------------------------------------------
	/**
	 * Logs an information mess.
	 * 
	 * @param mess
	 * @param ln
	 */
	public static void logInformation(String mess, boolean ln) {
		log(mess, LOGMASK_INFORMATION, ln);
	}
	
	//----------------------------------------------------------------------------
	/**
	 * Logs an information mess.
	 * 
	 * @param lnBefore
	 * @param mess
	 * @param lnAfter
	 */
	public static void logInformation(boolean lnBefore, String mess, boolean lnAfter) {
		log(lnBefore, mess, LOGMASK_INFORMATION, lnAfter);
	}

	//----------------------------------------------------------------------------
	/**
	 * Logs a debug mess.
	 * 
	 * @param mess
	 */
	public static void logDebug(String mess) {
		logDebug(mess, true);
	}

	//----------------------------------------------------------------------------
	/**
	 * Logs a debug mess.
	 * 
	 * @param mess
	 * @param ln
	 */
	public static void logDebug(String mess, boolean ln) {
		log("(debug) " + mess, LOGMASK_DEBUG, ln);
	}

	//----------------------------------------------------------------------------
	/**
	 * Logs.
	 * 
	 * @param mess Mess to log
	 * @param mask Mask that sets if the log has to be displayed 
	 * @param newline Sets if a new line has to be added
	 */
	public static void log(String mess, int mask, boolean newline) {
		if ( isLogging(mask) ) {
			doLog(false, mess, mask, newline);
		}
	}

	//----------------------------------------------------------------------------
	/**
	 * Logs.
	 * 
	 * @param mess Mess to log.
	 * @param mask Mask that sets if the log has to be displayed 
	 * @param newlineBefore Sets if a new line has to be added before the mess 
	 * @param newlineAfter Sets if a new line has to be added after the mess
	 */
	public static void log(boolean newlineBefore, String mess, int mask, boolean newlineAfter) {
		if ( isLogging(mask) ) {
			doLog(newlineBefore, mess, mask, newlineAfter);
		}
	}

	//----------------------------------------------------------------------------
	/**
	 * Adds a new trace listener on the log.
	 * 
	 * @param tl The new trace listener.
	 */
	public static void addTraceListener(TraceListener tl) {
		// A null listener is ignored so doLog never has to check for null entries.
		if (tl==null) {
			return;
		}
		if (traceListeners==null) {
			traceListeners=new Vector();
		}
		traceListeners.addElement(tl);
	}

	//----------------------------------------------------------------------------
	/**
	 * Removes a trace listener.
	 * 
	 * @param tl TraceListener
	 */
	public static void removeTraceListener(TraceListener tl) {
		// Throws NullPointerException if no listener was ever added, or after the last one was
		// removed, because the list is then null.
		synchronized (lock) {
			traceListeners.removeElement(tl);
			if (traceListeners.isEmpty()) {
				// Dropping the empty list lets doLog skip listeners with one null check.
				traceListeners=null;
			}
		}
	}

	//----------------------------------------------------------------------------
	/*
	 * Do log
	 */
	private static void doLog(boolean newlineBefore, String mess, int mask, boolean newlineAfter) {
		// Only an exact LOGMASK_DEBUG mask is filtered here; a mask combining debug with other
		// bits passes.
		if ( mask == LOGMASK_DEBUG&&debug==false ) {
			return;
		}
		// The lock keeps console output and listener calls from different threads from
		// interleaving.
		synchronized (lock) {
			if ( stdOutDisabled==false ) {
				// The newline-before is written only to the console; listeners get just the
				// message.
				if ( newlineBefore ) System.out.println();
				if ( newlineAfter ) {
					System.out.println(mess);
				} else {
					System.out.print(mess);
				}
			}
			if ( traceListeners!=null ) {
				Enumeration e=traceListeners.elements();
				while ( e.hasMoreElements() ) {
					TraceListener tl=(TraceListener)e.nextElement();
					// Listeners get every logged message, even when the console is disabled.
					tl.log(mess, mask);
				}
			}
		}
	}
	
}
