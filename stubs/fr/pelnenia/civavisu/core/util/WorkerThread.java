/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.civavisu.core.util;

/** Outils des traitements longs. */
public final class WorkerThread {
	private WorkerThread() {
	}

	/** Throws InterruptedException when the current thread has been interrupted. */
	public static void checkInterrupt() throws InterruptedException {
		if (Thread.interrupted())
			throw new InterruptedException();
	}
}
