package fr.m2m.multi2000.sequencer;

/**
 * Groupe de taches lancees, mises en pause et arretees ensemble.
 */
public class ThreadedTaskGroup {

	private ThreadedTask[] tasks = new ThreadedTask[0];

	public synchronized void setTasks(ThreadedTask[] t) {
		tasks = t == null ? new ThreadedTask[0] : t;
	}

	/**
	 * @return les taches du groupe
	 */
	public synchronized ThreadedTask[] getTasks() {
		return tasks;
	}

	public void start() {
		ThreadedTask[] t = getTasks();
		for (int i = 0; i < t.length; i++)
			t[i].start();
	}

	public void setPause(boolean pause) {
		ThreadedTask[] t = getTasks();
		for (int i = 0; i < t.length; i++)
			t[i].setPause(pause);
	}

	public void stop() throws InterruptedException {
		ThreadedTask[] t = getTasks();
		for (int i = 0; i < t.length; i++)
			t[i].stop();
	}

	public boolean isAlive() {
		ThreadedTask[] t = getTasks();
		for (int i = 0; i < t.length; i++) {
			if (t[i].isAlive())
				return true;
		}
		return false;
	}
}
