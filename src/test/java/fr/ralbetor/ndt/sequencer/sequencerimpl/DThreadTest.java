package fr.ralbetor.ndt.sequencer.sequencerimpl;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * A task run in its own thread releases those that wait for it, when it fails or is interrupted.
 */
class DThreadTest {

	/** Works 200 ms without looking at interrupts, then fails or gives its result. */
	static class Task extends DThread {
		final boolean fail;

		Task(boolean fail) {
			this.fail = fail;
		}

		protected void begin() {
		}

		protected void finished() {
		}

		protected Object compute() throws Exception {
			long end = System.currentTimeMillis() + 200;
			while (System.currentTimeMillis() < end)
				Thread.onSpinWait();
			if (fail)
				throw new IllegalStateException("no data");
			return "done";
		}
	}

	@Test
	void waitersOfAFailedOrInterruptedTaskAreReleased() {
		assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
			Task failing = new Task(true);
			failing.start();
			assertThrows(RuntimeException.class, failing::get);

			Task running = new Task(false);
			running.start();
			running.interrupt();
			assertTrue(running.getException().getCause() instanceof InterruptedException);
		});
	}
}
