package fr.m2m.multi2000.sequencer;

/**
 * Tache repetee dans son propre thread jusqu'a son arret ; elle peut etre mise en pause.
 */
public abstract class ThreadedTask implements Runnable {

	private final String name;
	private Thread thread;
	private volatile boolean stopAsked = false;
	private volatile boolean paused = false;
	private volatile Throwable error;

	protected ThreadedTask(String name) {
		this.name = name;
	}

	/**
	 * Un passage de la tache.
	 * @return false pour terminer la tache
	 */
	protected abstract boolean doTask() throws Exception;

	/**
	 * Appele dans le thread de la tache quand elle se termine (normalement ou sur erreur).
	 */
	protected void taskEnded(Throwable error) {
	}

	public synchronized void start() {
		if (thread != null)
			throw new IllegalStateException(name + " already started");
		stopAsked = false;
		paused = false;
		error = null;
		thread = new Thread(this, name);
		thread.setDaemon(true);
		thread.start();
	}

	public final void run() {
		Throwable err = null;
		try {
			while (!stopAsked) {
				synchronized (this) {
					while (paused && !stopAsked)
						wait();
				}
				if (stopAsked || !doTask())
					break;
			}
		} catch (InterruptedException e) {
			// arret demande
		} catch (Throwable t) {
			err = t;
			error = t;
		} finally {
			synchronized (this) {
				thread = null;
				notifyAll();
			}
			taskEnded(err);
		}
	}

	/**
	 * Demande l'arret de la tache et attend sa fin.
	 */
	public void stop() throws InterruptedException {
		Thread t;
		synchronized (this) {
			stopAsked = true;
			notifyAll();
			t = thread;
		}
		if (t != null && t != Thread.currentThread())
			t.join();
	}

	public synchronized void setPause(boolean pause) {
		paused = pause;
		notifyAll();
	}

	public boolean isPaused() {
		return paused;
	}

	protected boolean isStopAsked() {
		return stopAsked;
	}

	public synchronized boolean isAlive() {
		return thread != null;
	}

	/**
	 * @return l'erreur qui a termine la tache, null sinon
	 */
	public Throwable getError() {
		return error;
	}

	public String getName() {
		return name;
	}
}
