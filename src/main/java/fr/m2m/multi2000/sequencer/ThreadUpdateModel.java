package fr.m2m.multi2000.sequencer;

import fr.ralbetor.application.errtrace.Trace;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.SwingUtilities;

/**
 * Distribution des declenchements aux afficheurs.
 * <p>Les afficheurs de toutes les valeurs recoivent chaque declenchement ; les afficheurs de la
 * derniere valeur ne recoivent que le declenchement courant quand l'affichage precedent est
 * termine, au plus une fois par periode d'affichage ; le draw des uns et des autres est alors
 * appele dans le thread Swing. L'espace d'un declenchement dans les fifos est libere quand tous les afficheurs
 * l'ont traite.</p>
 */
public class ThreadUpdateModel {

	/** periode minimale entre deux mises a jour des afficheurs de la derniere valeur (ms) */
	public static final long DEFAULT_DISPLAY_PERIOD_MS = 40;

	private final ArrayList<AssynchronousDisplay> listAll = new ArrayList<AssynchronousDisplay>();
	private final ArrayList<AssynchronousDisplay> listLast = new ArrayList<AssynchronousDisplay>();

	private final LinkedList<Trigger> queue = new LinkedList<Trigger>();
	private FifoOutDesc outDesc;
	private Thread thread;
	private volatile boolean stopAsked = false;
	private volatile boolean paused = false;
	private volatile boolean drawPending = false;
	private boolean dispatching = false;
	private volatile AssynchronousDisplay[] internalDisplays = new AssynchronousDisplay[0];
	private long displayPeriodMs = DEFAULT_DISPLAY_PERIOD_MS;
	private long lastDisplayTime = 0;
	private long nbTriggerDone = 0;
	private Listener listener;
	/** afficheurs dont un dataChanged a echoue depuis le demarrage (par identite : des beans n'ont pas de hashCode) */
	private final java.util.Set<AssynchronousDisplay> failedDisplays = java.util.Collections.synchronizedSet(
			java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<AssynchronousDisplay, Boolean>()));

	/**
	 * Evenements de la distribution, pour le moteur d'acquisition.
	 */
	public interface Listener {
		/**
		 * Un declenchement a ete distribue aux afficheurs ; outDesc le decrit encore pendant
		 * l'appel.
		 * @param nbTriggerDone nombre de declenchements distribues depuis le debut
		 */
		public void triggerDone(long nbTriggerDone, FifoOutDesc outDesc);
	}

	/**
	 * Position d'un declenchement dans les trois fifos de sortie.
	 */
	public static class Trigger {
		public final FifoOut.Block desc;
		public final FifoOut.Block data;
		public final FifoOut.Block ad;

		public Trigger(FifoOut.Block desc, FifoOut.Block data, FifoOut.Block ad) {
			this.desc = desc;
			this.data = data;
			this.ad = ad;
		}
	}

	public synchronized void addAllValueDisplay(AssynchronousDisplay d) {
		if (d != null && !listAll.contains(d))
			listAll.add(d);
	}

	public synchronized void removeAllValueDisplay(AssynchronousDisplay d) {
		listAll.remove(d);
	}

	public synchronized void resetAllValueDisplayList() {
		listAll.clear();
	}

	public synchronized void addLastValueDisplay(AssynchronousDisplay d) {
		if (d != null && !listLast.contains(d))
			listLast.add(d);
	}

	public synchronized void removeLastValueDisplay(AssynchronousDisplay d) {
		listLast.remove(d);
	}

	public synchronized void resetLastValueDisplayList() {
		listLast.clear();
	}

	/**
	 * @return les afficheurs de toutes les valeurs
	 */
	public synchronized AssynchronousDisplay[] getTabDisplayAll() {
		return listAll.toArray(new AssynchronousDisplay[listAll.size()]);
	}

	/**
	 * @return les afficheurs de la derniere valeur
	 */
	public synchronized AssynchronousDisplay[] getTabDisplayLast() {
		return listLast.toArray(new AssynchronousDisplay[listLast.size()]);
	}

	/**
	 * Afficheurs du moteur lui-meme (ecriture disque, traitements), servis avant les autres et
	 * non touches par resetAllValueDisplayList.
	 */
	public void setInternalDisplays(AssynchronousDisplay[] d) {
		internalDisplays = d == null ? new AssynchronousDisplay[0] : d;
	}

	public void setListener(Listener l) {
		listener = l;
	}

	public void setDisplayPeriodMs(long ms) {
		displayPeriodMs = ms;
	}

	/**
	 * @return le nombre de declenchements distribues depuis le dernier start
	 */
	public synchronized long getNbTriggerDone() {
		return nbTriggerDone;
	}

	/**
	 * @return le nombre de declenchements en attente de distribution
	 */
	public synchronized int getNbTriggerWaiting() {
		return queue.size();
	}

	/**
	 * Demarre la distribution des declenchements decrits par desc.
	 */
	public synchronized void start(FifoOutDesc desc) {
		if (thread != null)
			throw new IllegalStateException("update thread already started");
		outDesc = desc;
		queue.clear();
		stopAsked = false;
		paused = false;
		drawPending = false;
		nbTriggerDone = 0;
		lastDisplayTime = 0;
		failedDisplays.clear();
		thread = new Thread("ThreadUpdateModel") {
			public void run() {
				runLoop();
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Ajoute un declenchement a distribuer.
	 */
	public synchronized void postTrigger(Trigger t) {
		queue.addLast(t);
		notifyAll();
	}

	public synchronized void setPause(boolean pause) {
		paused = pause;
		notifyAll();
	}

	public boolean getPause() {
		return paused;
	}

	/**
	 * @return true si la distribution est en cours
	 */
	public synchronized boolean isRunning() {
		return thread != null;
	}

	/**
	 * Arrete la distribution apres les declenchements deja recus et attend la fin du thread.
	 */
	public void stop() throws InterruptedException {
		Thread t;
		synchronized (this) {
			stopAsked = true;
			paused = false;
			notifyAll();
			t = thread;
		}
		if (t != null && t != Thread.currentThread())
			t.join();
	}

	private void runLoop() {
		try {
			while (true) {
				Trigger t;
				AssynchronousDisplay[] all;
				synchronized (this) {
					while ((queue.isEmpty() || paused) && !stopAsked)
						wait();
					if (queue.isEmpty())
						break;
					t = queue.removeFirst();
					dispatching = true;
					all = getTabDisplayAll();
				}
				dispatch(t, all);
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} finally {
			synchronized (this) {
				thread = null;
				dispatching = false;
				notifyAll();
			}
		}
	}

	private void dispatch(Trigger t, AssynchronousDisplay[] all) {
		FifoOutDesc desc = outDesc;
		long n;
		try {
			desc.setTrigger(t.desc.ptr, t.desc.size, t.data.ptr, t.ad.ptr);
			AssynchronousDisplay[] internal = internalDisplays;
			for (int i = 0; i < internal.length; i++)
				callDataChanged(internal[i], desc, t);
			for (int i = 0; i < all.length; i++)
				callDataChanged(all[i], desc, t);
			long now = System.currentTimeMillis();
			if (!drawPending && now - lastDisplayTime >= displayPeriodMs) {
				final AssynchronousDisplay[] last = getTabDisplayLast();
				// les afficheurs de toutes les valeurs dessinent aussi ce qu'ils ont recu
				final AssynchronousDisplay[] drawn = new AssynchronousDisplay[last.length + all.length];
				System.arraycopy(last, 0, drawn, 0, last.length);
				System.arraycopy(all, 0, drawn, last.length, all.length);
				if (drawn.length > 0) {
					lastDisplayTime = now;
					for (int i = 0; i < last.length; i++)
						callDataChanged(last[i], desc, t);
					drawPending = true;
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							try {
								for (int i = 0; i < drawn.length; i++) {
									try {
										drawn[i].draw();
									} catch (RuntimeException e) {
										Trace.logExc("ThreadUpdateModel draw " + drawn[i] + " : " + e);
									}
								}
							} finally {
								drawPending = false;
							}
						}
					});
				}
			}
			synchronized (this) {
				n = nbTriggerDone + 1;
			}
			Listener l = listener;
			if (l != null) {
				try {
					l.triggerDone(n, desc);
				} catch (RuntimeException e) {
					Trace.logExc("ThreadUpdateModel listener : " + e);
				}
			}
		} finally {
			desc.fifoDesc.release(t.desc.used);
			desc.fifoData.release(t.data.used);
			desc.fifoAD.release(t.ad.used);
			synchronized (this) {
				dispatching = false;
				nbTriggerDone++;
				notifyAll();
			}
		}
	}

	private void callDataChanged(AssynchronousDisplay d, FifoOutDesc desc, Trigger t) {
		try {
			if (d instanceof AssynchronousDisplayDetails)
				((AssynchronousDisplayDetails) d).setcurrentState(t.desc.size, t.data.size, t.ad.size, t.desc.ptr,
						t.data.ptr, t.ad.ptr);
			d.dataChanged(desc);
		} catch (RuntimeException | LinkageError e) {
			// un afficheur en echec a chaque declenchement n'est rapporte qu'une fois par demarrage
			if (failedDisplays.add(d))
				Trace.logExc("ThreadUpdateModel dataChanged " + d + " : " + e);
		}
	}

	/**
	 * Attend que tous les declenchements recus soient distribues.
	 * @return false si le delai est ecoule avant
	 */
	public synchronized boolean waitEmpty(long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while ((!queue.isEmpty() || dispatching) && thread != null) {
			long w = end - System.currentTimeMillis();
			if (w <= 0)
				return false;
			wait(w);
		}
		return true;
	}
}
