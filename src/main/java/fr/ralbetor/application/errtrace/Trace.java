package fr.ralbetor.application.errtrace;

import fr.ralbetor.java.util.DresourceBundle;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

public class Trace {
	/**
	 * Resources de la classe
	 */
	static DresourceBundle res=DresourceBundle.getBundle(Trace.class);

	// Liste des traces possibles
	/**
	 * Masque de trace indiquant que l'on ne souhaite aucun trace
	 */
	public static final int LOGMASK_NONE = 0x00000000;

	/**
	 * Masque de trace indiquant que l'on souhaite les traces applicatives
	 */
	public static final int LOGMASK_APPLI = 0xFFFF0000;

	/**
	 * Masque de trace indiquant que l'on souhaite toutes les traces possibles
	 */
	public static final int LOGMASK_FULL = 0xFFFFFFFF;

	/**
	 * Masque de trace indiquant que l'on souhaite les traces d'erreurs
	 */
	public static final int LOGMASK_ERR = 0x00000001;

	/**
	 * Masque de trace indiquant que l'on souhaite les traces d'exceptions
	 */
	public static final int LOGMASK_EXCDETAIL = 0x00000002;

	/**
	 * Masque de trace indiquant que l'on souhaite les traces des messages de
	 * warning
	 */
	public static final int LOGMASK_WARNING = 0x00000004;

	/**
	 * Masque de trace indiquant que l'on souhaite les traces de messages des
	 * details
	 */
	public static final int LOGMASK_DETAIL = 0x00000008;

	/**
	 * Masque de trace indiquant que l'on souhaite les traces de messages
	 * utilisateur
	 */
	public static final int LOGMASK_MODAL = 0x00000010;

	/**
	 * Masque de trace indiquant que l'on souhaite les traces de messages
	 * d'aides
	 */
	public static final int LOGMASK_HELP = 0x00000020;

	/**
	 * Masque de trace indiquant que l'on souhaite les traces de messages de
	 * memoire
	 */
	public static final int LOGMASK_MEM = 0x00000040;

	/**
	 * Masque de trace indiquant que l'on souhaite les traces de messages
	 * d'interface binaire
	 */
	public static final int LOGMASK_IB = 0x00004000;

	/**
	 * nom de la system.property a positionner pour initier le traceLevel
	 * 
	 * @see #initTracelevel()
	 */
	public static final String SYSTEM_PROP_TRACE_LEVEL = "fr.ralbetor.application.errtrace.Trace.traceLevel";

	/**
	 * Masque de trace indiquant que l'on souhaite les traces de debug (code
	 * applicatif)
	 */
	public static final int LOGMASK_DBG = 0x00008000;

	/**
	 * The default mask is LOGMASK_ERR, so only errors are traced until the mask is changed.
	 */
	private static int logMask = 0x00000001;
	private static Vector traceListeners;
	private static boolean stdOutDisabled;
	private static int nbErreurs;
	private static int nbWarnings;

	/**
	 * Object servant a la synchronisation des acces aux differents etats du log
	 */
	private static Object lock = new Object();

	/**
	 * initialise le traceLevel a partir d'un system.property.
	 */
	public static boolean initTracelevel() {
		String prop = System.getProperty(SYSTEM_PROP_TRACE_LEVEL);

		if (prop != null) {
			try {
				// A lowercase x is looked for first, and an uppercase X only if none is found.
				int indx = prop.indexOf("x");
				final int base;
				int traceLevel;

				if (indx < 0) {
					indx = prop.indexOf("X");
				}
				// Valeur hexadecimale si de la forme 0x...
				if (indx > 0) {
					base = 16;
					prop = prop.substring(indx + 1);
				} else {
					base = 10;
				}

				// Parsing as a long lets hex values with the top bit set, such as 0xFFFFFFFF, be
				// read. The cast to int then keeps the low 32 bits, giving LOGMASK_FULL.
				traceLevel = (int) Long.parseLong(prop, base);

				Trace.setLogMask(traceLevel);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * Defini le masque de trace
	 * 
	 * @param mask Le masque de tracage souhaite
	 * 
	 * @return le masque de trace precedent
	 */
	public static int setLogMask(final int mask) {
		final int old = logMask;
		logMask = mask;
		return old;
	}

	/**
	 * Ajoute un masque de trace au masque courant
	 * 
	 * @param mask Le masque de tracage souhaite
	 * 
	 * @return le masque de trace precedent
	 */
	public static int addLogMask(final int mask) {
		final int old = logMask;
		// This adds bits to the mask without touching the ones already set.
		logMask |= mask;
		return old;
	}

	/**
	 * Supprime un masque de trace au masque courant
	 * 
	 * @param mask Le masque de tracage souhaite
	 * 
	 * @return le masque de trace precedent
	 */
	public static int removeLogMask(final int mask) {
		final int old = logMask;
		// Clearing only the given bits leaves every other category as it was.
		logMask &= ~mask;
		return old;
	}

	/**
	 * Active tous les types de traces
	 * 
	 * @return le masque de tracage precedent
	 */
	public static int setLogMaskFull() {
		return Trace.setLogMask(0xFFFFFFFF);
	}

	/**
	 * @return le masque de tracage courant
	 */
	public static int getLogMask() {
		return logMask;
	}

	/**
	 * @return <code>true</code> si tracage actif pour le type specifie
	 */
	public static boolean isLogging(final int type) {
		// A type passes if any of its bits is in the mask. A multi-bit type is therefore logged
		// when only one of its bits is enabled.
		return (type & logMask) != 0;
	}

	/**
	 * Reset la compta des erreurs et des warnings
	 */
	public static void resetStats() {
		synchronized (Trace.lock) {
			nbWarnings = 0;
			nbErreurs = 0;
		}
	}

	/**
	 * @return le nombre de warnings depuis le dernier reset
	 */
	public static int getWarnings() {
		return nbWarnings;
	}

	/**
	 * @return le nombre d'erreurs depuis le dernier reset
	 */
	public static int getErrors() {
		return nbErreurs;
	}

	/**
	 * Tracage d'une erreur, incremente le compteur d'erreurs
	 * 
	 * @param mess message a afficher pour l'erreur
	 */
	public static void logErr(final String mess) {
		synchronized (Trace.lock) {
			// The counter goes up even when errors are masked out, because counting happens before
			// the mask check in log.
			nbErreurs++;
			Trace.log(mess, LOGMASK_ERR);
		}
	}

	/**
	 * Tracage d'une exception
	 * 
	 * @param mess message a afficher pour l'exception
	 */
	public static void logExc(final String mess) {
		Trace.log(mess, LOGMASK_EXCDETAIL);
	}

	/**
	 * Tracage d'un warning, incremente le compteur de warnings
	 * 
	 * @param mess message a afficher pour le warning
	 */
	public static void logWarn(final String mess) {
		synchronized (Trace.lock) {
			nbWarnings++;
			Trace.log(mess, LOGMASK_WARNING);
		}
	}

	/**
	 * Tracage d'un detail ({@link #LOGMASK_DETAIL})
	 * 
	 * @param mess message a afficher
	 */
	public static void logDetail(final String mess) {
		Trace.log(mess, LOGMASK_DETAIL);
	}

	/**
	 * Tracage d'un message modal ({@link #LOGMASK_MODAL})
	 * 
	 * @param mess message a afficher dans les modales
	 */
	public static void logModal(final String mess) {
		Trace.log(mess, LOGMASK_MODAL);
	}

	/**
	 * Tracage d'un message Aide resumee ({@link #LOGMASK_HELP})
	 * 
	 * @param mess message a afficher en aide
	 */
	public static void logHelp(final String mess) {
		Trace.log(mess, LOGMASK_HELP);
	}

	/**
	 * Tracage d'un message memoire ({@link #LOGMASK_MEM})
	 * 
	 * @param mess message a afficher
	 */
	public static void logMem(final String mess) {
		Trace.log(mess, LOGMASK_MEM);
	}

        /**
         * Tracage d'un message d'interface binaire ({@link #LOGMASK_IB})
         * @param mess message a afficher
         */
	public static void logIb(final String mess) {
		Trace.log(mess, LOGMASK_IB);
	}

	/**
	 * Tracage d'un message de debug ({@link #LOGMASK_DBG})
	 * 
	 * @param mess message a afficher
	 */
	public static void logDbg(final String mess) {
		Trace.log(mess, LOGMASK_DBG);
	}

	/**
	 * Tracage generique Un peu dangereux. Il vaut mieux rajouter une methode
	 * log[BLA]() a la classe et grouper ses logs dans des catégories de traces,
	 * affectees a un bit 1<<n. seuls n sont autorises donc 32 max </br> Il vaut
	 * mieux ne pas utiliser cette methode directe.
	 * 
	 * @param mess message a afficher
	 * @param binMaskType le type de message a inscrire dans le log (il n'y a
	 *            pas de verification donc mettre un et 1 seul bit)
	 */
	public static void log(final String mess, final int binMaskType) {
		if (Trace.isLogging(binMaskType)) {
			doLog(mess, binMaskType);
		}
	}

	/**
	 * ecriture dans la console les statistiques this logWarn : indique si les
	 * warnings doivent etre logues
	 */
	public static void logStats(final boolean logWarn) {
		synchronized (Trace.lock) {
			// The text comes from the resource bundle keys "erreurs" and "warnings", each followed
			// by its count.
			String mess = res.getString("erreurs") + nbErreurs;
			if (logWarn) {
				mess += res.getString("warnings") + nbWarnings;
			}
			// Stats skip the mask check and are always written, tagged as errors.
			Trace.doLog(mess, LOGMASK_ERR);
		}
	}

	/**
	 * Ajout d'un listener de traces<br>
	 * Les listeners sont appeles juste apres l'ecriture du message si la trace
	 * correspondante est activee
	 * 
	 * @param tl Le listener a ajouter
	 */
	public static void addTraceListener(final TraceListener tl) {
		// Null listeners are ignored.
		if (tl == null) {
			return;
		}

		// The vector is created lazily. Adding the same listener twice registers it twice.
		if (traceListeners == null) {
			traceListeners = new Vector<TraceListener>();
		}
		traceListeners.addElement(tl);
	}

	/**
	 * @return <code>true</code> si des listeners ont ete enregistres
	 * @see #addTraceListener(TraceListener)
	 */
	public static boolean hasTraceListeners() {
		if (traceListeners == null) {
			return false;
		}

		return traceListeners.size() > 0;
	}

	/**
	 * @return la liste des listeners de traces.
	 */
	public static ArrayList<TraceListener> getTraceListeners() {
		// This returns a copy, so callers can change the list without touching the registered
		// listeners.
		ArrayList<TraceListener> list = new ArrayList<TraceListener>();
		if (traceListeners != null) {
			for (int i = 0; i < traceListeners.size(); i++) {
				list.add((TraceListener) traceListeners.get(i));
			}
		}
		return list;
	}

	/**
	 * Supprime un listener de traces
	 * 
	 * @param tl Le listener a enlever
	 */
	public static void removeTraceListener(final TraceListener tl) {
		synchronized (Trace.lock) {
			if (traceListeners == null) {
				return;
			}

			traceListeners.removeElement(tl);

			// The vector is released when empty, so hasTraceListeners and doLog can test for null
			// alone.
			if (traceListeners.isEmpty()) {
				traceListeners = null;
			}
		}
	}

	public static void setStdOutDisabled(final boolean d) {
		stdOutDisabled = d;
	}

	public static boolean getStdOutDisabled() {
		return stdOutDisabled;
	}

	/**
	 * Log la chaine en fonction du type
	 * 
	 * @param mess message a afficher
	 * @param type le type de masque
	 */
	private static void doLog(final String mess, final int type) {
		// Console output and listener calls share the one lock, so messages from different threads
		// are not interleaved. A listener that blocks also holds up every other tracer.
		synchronized (Trace.lock) {
			if (!stdOutDisabled) {
				// Listeners still receive the message when stdout is disabled.
				System.out.println(mess);
			}

			if (traceListeners != null) {
				for (Enumeration e = traceListeners.elements(); e.hasMoreElements();) {
					TraceListener tl = (TraceListener) e.nextElement();
					// A listener runs with the lock held. It receives the type passed to log,
					// which is not the current mask.
					tl.log(mess, type);
				}
			}
		}
	}

}
