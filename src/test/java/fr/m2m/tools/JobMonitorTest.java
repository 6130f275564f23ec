package fr.m2m.tools;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JobMonitorTest {

	/** Un job qui ignore l'interruption est arrete de force et l'arret est marque instable. */
	@Test
	void jobIgnoringInterruptIsStoppedAndMarkedUnstable() throws Exception {
		JobMonitor monitor = new JobMonitor(this);
		Thread thread = monitor.startNewThreadAndArmJob(job -> {
			while (true) {
				Thread.onSpinWait();
			}
		});
		JobMonitor.Job job = monitor.waitStopThreadForCurrentJob(50);
		thread.join(2000);
		assertFalse(thread.isAlive());
		assertTrue(job.isUnstableStop());
		assertFalse(monitor.isCurrentJobRunning());
	}

	/** Un job qui surveille la demande d'arret finit de lui-meme : l'arret est stable. */
	@Test
	void jobPollingStopRequestEndsStable() throws Exception {
		JobMonitor monitor = new JobMonitor(this);
		Thread thread = monitor.startNewThreadAndArmJob(job -> {
			while (!job.isStopJobWanted()) {
				Thread.onSpinWait();
			}
			job.JobFinished();
		});
		JobMonitor.Job job = monitor.waitStopThreadForCurrentJob(2000);
		thread.join(2000);
		assertFalse(thread.isAlive());
		assertFalse(job.isUnstableStop());
	}

	/**
	 * Attendre l'arret d'un ancien job ne demande pas l'arret du job arme apres lui, et attendre
	 * le job courant sans job arme ne leve rien.
	 */
	@Test
	void waitingForAnOldJobLeavesTheNewJobRunning() throws Exception {
		JobMonitor monitor = new JobMonitor(this);
		monitor.waitStopThreadForCurrentJob(10);
		Thread thread = monitor.startNewThreadAndArmJob(job -> {
		});
		thread.join(2000);
		JobMonitor.Job oldJob = ((JobMonitor.ThreadMonitor) thread).job;
		JobMonitor.Job newJob = monitor.ArmJob(Thread.currentThread());
		oldJob.waitStopThreadJob(10);
		assertFalse(newJob.isStopJobWanted());
	}
}
