package fr.m2m.lib.tools;

public class MTimerInterval {

	long nextTime;	// Prochain interval
	final long periodMilliSeconde;

	/**
	 * Constructeur
	 */
	public MTimerInterval(long periodMilliSeconde) {
		this.periodMilliSeconde=periodMilliSeconde;
		// Starting one millisecond back makes the first isTime() call return true.
		this.nextTime=System.currentTimeMillis()-1;
	}

	/**
	 * Passage au pas suivant
	 */
	public boolean isTime() {
		long t=System.currentTimeMillis();
		if (t>nextTime) {
			nextTime+=periodMilliSeconde;
			// After a stall longer than one period, the schedule restarts from now instead of
			// firing again and again to catch up; with a 100 ms period, a call 350 ms late fires
			// once and the next one falls 100 ms later.
			if (t>nextTime) nextTime=t+periodMilliSeconde; // deja depasse de plus d'un interval
			return true;
		}
		return false;
	}

}
