package fr.m2m.tools;

import fr.m2m.lib.tools.ThreadTools;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;

import javax.swing.SwingUtilities;

public class JobMonitor {


	private static int idStatic = 0;

	/**
	 * idStatic is read and incremented without a lock, so two monitors built at once can get the
	 * same number.
	 */
	public String Name = "MonitorJob [" + idStatic++ + "]";
	private final Object ownerId;
	private MonitorDebug debugId;
	private volatile int countArmed = 0;
	private volatile Job currentJob = new Job();

	/**
	 * Class des information sur le job
	 */
	public class Job {
		private volatile boolean isRunning;
		private volatile boolean isInterrupted;
		private volatile boolean isUnstableStop;
		private volatile boolean stopWanted;
		private Thread jobThread;
		private int numArmed;
		private int countException;
		private MonitorDebugEvent startDebug;

		/**
		 * @return String nom du thread
		 */
		public String getJobThreadName()
		{
			Thread th = jobThread;
			return ((th!=null)?th.getName():"(null)");
		}

		/**
		 * Placeholder job: not running, no thread, so isCurrentJobRunning is false before the
		 * first ArmJob.
		 */
		private Job( ) {
		}

		public Job(MonitorDebugEvent _start,Thread _ThreadJob,int _numArmed) {
			this.isRunning = true;
			this.numArmed = _numArmed;
			this.jobThread = _ThreadJob;
			this.startDebug = _start;
		}

		public boolean isRunning()
		{
			return isRunning;
		}

		public boolean isInterrupted()
		{
			return this.isInterrupted;
		}

		public boolean isUnstableStop()
		{
			return this.isUnstableStop;
		}


		public Thread getJobThread()
		{
			return jobThread;
		}
		/**
		 * @return true si le job est le thread courant
		 */
		public boolean isCurrentThreadForJob( )
		{
			return (jobThread == Thread.currentThread());
		}

		/**
		 * Appeler si le job veut stopper 
		 * (alors stopWant = true et isInterrupted = isInterrupted() si le thread est isInterrupt.)
		 * @return true si le stop est demande
		 */
		public boolean isStopJobWanted( )
		{
			// Only the job thread may poll, because the interrupt flag read below belongs to the
			// calling thread.
			if (!isCurrentThreadForJob( ))
				throw new RuntimeException("bad thread for call");
			if (Thread.currentThread().isInterrupted()) { // alerte le job
				this.stopWanted = true;
				this.isInterrupted = true;
				MonitorDebug.Info(debugId,Name+":this thread is inInterrupted( )").use(ownerId).param(getJobThreadName()).startBy(this.startDebug);
			}
			if (this.stopWanted) 
				MonitorDebug.Info(debugId,Name+":isStopJobWanted( ) = YES").use(ownerId).param(getJobThreadName()).startBy(this.startDebug);
			return this.stopWanted;
		}


		/**
		 * appeler si le job crée une exception (si interrupted l'exception est indiquee comme "interrupted" dans le debug) 
		 * @param e
		 */
		public void ExceptionJob(Exception e) {
			// Exceptions reported from another thread are ignored and not counted.
			if (!isCurrentThreadForJob( )) return;
			countException++;
			if (e instanceof InterruptedException) {
				this.isInterrupted = true;
				MonitorDebug.exception(debugId,e,"interrupted").param(getJobThreadName()).startBy(this.startDebug).use(ownerId);
			} else
				MonitorDebug.exception(debugId,e).param(getJobThreadName()).startBy(this.startDebug).use(ownerId);
		}

		/**
		 * appeler a la fin du run du thread 
		 */
		public void JobFinished( ) {
			if (!isCurrentThreadForJob( )) throw new RuntimeException("bad thread for call");
			if (this.isRunning)
			{
				MonitorDebug.Stop(debugId,startDebug).param(getJobThreadName()).use(ownerId).startBy(this.startDebug);
			} else
				MonitorDebug.Error(debugId,"no job running").param(getJobThreadName()).use(ownerId).startBy(this.startDebug);
			// The flag must drop before notifyAll so a thread woken in waitStopThreadJob sees the
			// job as finished.
			synchronized (this) {
				this.isRunning = false;
				notifyAll();
			}
		}

		/**
		 * indique au jobMonitor que l'on veut stopper
		 */
		public void stopJob() {
			boolean firstStop = false;
			synchronized (this) {
				// Only the first stop of a running job is logged; repeat calls just keep
				// stopWanted true.
				firstStop = (!stopWanted && isRunning( ));
				stopWanted = true;
			}
			if (firstStop )MonitorDebug.Warning(debugId,"Stop Wanted").param(getJobThreadName()).use(ownerId);
		}
		/**
		 * indique au jobMonitor que l'on veut stopper et que l'on 
		 * attend la fin du job (1 Seconde max)
		 */
		public void waitStopJob() {
			waitStopJob(0);
		}
		/**
		 * indique au jobMonitor que l'on veut stopper et attend la fin du job
		 * @param timeOutToWait l'on attend max le timeOutToWait (1 Seconde si 0), on n'attend pas si le thread du job n'est plus alive
		 */
		public void waitStopJob(long timeOutToWait) {
			// Waiting from the job thread itself would never see isRunning become false, so it is
			// refused.
			if (isCurrentThreadForJob( )) throw new RuntimeException("the thread/job can not wait stop himself");

			stopJob();
			if (isRunning()) {
				Thread threadJob = this.jobThread;
				if (timeOutToWait<=0) timeOutToWait = 1000;
				String nameThreadJob = getJobThreadName();
				// A thread already dead cannot call JobFinished, so skip the wait loop entirely.
				if (threadJob!=null && !threadJob.isAlive()) timeOutToWait = 0;
				MonitorDebugEvent start = MonitorDebug.Start(debugId,"wait job in thread ...").param(nameThreadJob).use(ownerId);
				// Polls every 10 ms; an interrupt on the waiting thread is swallowed and does not
				// count down the timeout, so the wait can run past it.
				while (isRunning( ) && timeOutToWait>0)
				{
					try {
						Thread.sleep(10);
						timeOutToWait-=10;
					} catch (InterruptedException e) {}
				}
				if (threadJob!=null)
					this.isInterrupted |= threadJob.isInterrupted();
				MonitorDebug.Stop(debugId,start).param(nameThreadJob).use(ownerId);
				if (isRunning( ))
					MonitorDebug.Warning(debugId,"j can't stop job !!!").param(nameThreadJob).startBy(start).use(ownerId);
			}
		}
		/**
		 * on attend la fini du thread 
		 */
		public void waitStopThreadJob( ) {
			waitStopThreadJob( 0);
		}

		/**
		 * on attend la fini du thread (interrupt puis stop s'il ne s'arrete pas)
		 * @param timeOutToWaitJoin l'on attend max le timeOotToWait potentiel (1 Seconde si 0) et si le Thread n'est plus alive on attand pas !!!
		 */
		public void waitStopThreadJob( long timeOutToWaitJoin) {
			if (isCurrentThreadForJob( )) throw new RuntimeException("the thread/job can not wait stop himself");
			stopJob();
			String nameThreadJob = getJobThreadName();
			if (timeOutToWaitJoin<=0) timeOutToWaitJoin = 1000;
			MonitorDebugEvent start = MonitorDebug.Start(debugId,"wait thread ... ").param(nameThreadJob).use(ownerId);
			// Unreachable after the check above, which already throws for the job's own thread.
			if (jobThread == Thread.currentThread())
				throw new RuntimeException("the thread dont wait him-self");
			// A default Job built by the private constructor has a null thread, so there is
			// nothing to wait for after clearCurrentJob.
			if (jobThread != null && jobThread.isAlive()) {
				try {
					MonitorDebug.Info(debugId,"join("+timeOutToWaitJoin+") ...").startBy(start).param(nameThreadJob).use(ownerId);
					synchronized (this) {
						// Woken early by JobFinished's notifyAll, otherwise gives up after the
						// timeout (1000 ms when 0 or negative was passed).
						wait(timeOutToWaitJoin);
					}
					MonitorDebug.Info(debugId,"join( ) end").startBy(start).param(nameThreadJob).use(ownerId);
					MonitorDebug.Info(debugId,"join(10 * 10 ms) ...").startBy(start).param(nameThreadJob).use(ownerId);
					// Up to ten joins of 10 ms each, so at most about 100 ms more before
					// interrupting.
					for (int i = 0;i<10;i++)
						if (jobThread.isAlive()) jobThread.join(10);
					MonitorDebug.Info(debugId,"join(10 * 10 ms) end"+nameThreadJob).startBy(start).use(ownerId);
					if (jobThread.isAlive()) {
						// Still alive after the waits: the stop counts as unstable only if the job
						// has not yet called JobFinished.
						this.isUnstableStop |= isRunning();
						MonitorDebug.Info(debugId,"interrupt( ) ..."+nameThreadJob).startBy(start).param(nameThreadJob).use(ownerId);
						jobThread.interrupt();
						MonitorDebug.Info(debugId,"interrupt( ) end"+nameThreadJob).startBy(start).param(nameThreadJob).use(ownerId);
						MonitorDebug.Info(debugId,"join(100) ...").startBy(start).param(nameThreadJob).use(ownerId);
						jobThread.join(100);
						MonitorDebug.Info(debugId,"join(100) end").startBy(start).param(nameThreadJob).use(ownerId);
						if (jobThread.isAlive())
						{
							this.isUnstableStop = true;
							MonitorDebug.Info(debugId,"stop( ) ...").startBy(start).param(nameThreadJob).use(ownerId);
							// Last resort when the thread survives interrupt and join(100); this
							// forcibly kills it, so the job is always marked as an unstable stop.
							jobThread.stop();
							MonitorDebug.Info(debugId,"stop( ) end").startBy(start).param(nameThreadJob).use(ownerId);
						}
					}
				} catch (Exception e) {
					this.isUnstableStop |= isRunning();
					MonitorDebug.Error(debugId, "Exception ").startBy(start).param(e.toString()).use(ownerId);
				}
			}
			MonitorDebug.Stop(debugId, start).use(ownerId);
			this.isInterrupted |= (jobThread != null && jobThread.isInterrupted());
			// An interrupted thread always makes the stop unstable, even if it ended on its own.
			this.isUnstableStop |= this.isInterrupted;
			if (this.isUnstableStop )MonitorDebug.Warning(debugId,"stop thread unstable !!!").startBy(start).param(nameThreadJob).use(ownerId);
		}	
	}




	/**
	 * Set le owner du monitor (sans debug)
	 * @param _ownerId
	 */
	public JobMonitor(Object _ownerId) {
		this.ownerId = _ownerId;
	}

	/**
	 * Set le nom, le debug et le monitor owner
	 * @param _ownerId
	 * @param id nom du monitor
	 * @param _debugId
	 */
	public JobMonitor(Object _ownerId,String id,MonitorDebug _debugId) {
		// The generated name is kept only as the help text passed to the debug reference.
		String help = this.Name;
		this.Name = id;
		this.debugId = _debugId;
		this.ownerId = _ownerId;
		if (debugId!=null) debugId.addReference(this,Name,help,0,true, ownerId);
	}

	/**
	 * verifie si dans le swing
	 * @return true si thread swing
	 */
	public boolean isEventDispatchThread() {
		return SwingUtilities.isEventDispatchThread();
	}


	/**
	 * Creer une trace de Job
	 * @param _threadJob thread du nouveau Job
	 * @return le nouvelle object Monitor
	 */
	public synchronized Job ArmJob(Thread _threadJob)
	{

		// Waits at most about 1 s for the old job; if it still runs, arming fails instead of
		// replacing it.
		if (this.isCurrentJobRunning()) {
			this.waitStopCurrentJob(); // Attend job
			if (this.isCurrentJobRunning()) throw new RuntimeException("current job running");
		}
		MonitorDebugEvent start = MonitorDebug.Start(debugId).use(ownerId).param(_threadJob.getName()).use(ownerId);
		// countArmed numbers jobs from 1 in arming order.
		this.countArmed ++;
		this.currentJob = new Job(start,_threadJob,this.countArmed);
		return currentJob;
	}


	/**
	 * indique si un job est courant en cours d'execution
	 * @return true si en cours
	 */
	public boolean isCurrentJobRunning() {
		return currentJob.isRunning();
	}

	/**
	 * indique au JobMonitor que l'on veut 
	 * stopper le job et return le Job
	 * @see Job#stopJob()
	 */
	public Job stopCurrentJob() {
		Job j = currentJob;
		j.stopJob();
		return j;
	}


	/**
	 * Attandre le stop du job courant
	 * @return le job courant
	 */
	public Job waitStopCurrentJob( )
	{
		return this.waitStopCurrentJob(0);
	}


	/**
	 * Attandre le stop du job courant
	 * @param timeOutToWait temps max en ms
	 * @return le job courant
	 */
	public Job waitStopCurrentJob(long timeOutToWait)
	{
		Job j = currentJob;
		j.waitStopJob(timeOutToWait);
		return j;
	}

	/**
	 * On attend la fin du thread JOB
	 * @return le job courant
	 */
	public Job waitStopThreadForCurrentJob( )
	{
		return this.waitStopThreadForCurrentJob( 0);
	}


	/**
	 * On attend la fin du thread JOB
	 * @param timeOutToWaitJoin temps max en ms
	 * @return le job courant
	 */
	public Job waitStopThreadForCurrentJob( long timeOutToWaitJoin)
	{
		Job j = currentJob;
		j.waitStopThreadJob(timeOutToWaitJoin);
		return j;
	}

	/**
	 * Detruire le monitor (et repasser sur un monitor par defaut Job = et le thread null)
	 */
	public synchronized void clearCurrentJob() {
		// Asks the old job to stop but does not wait for it; it can keep running after being
		// detached.
		stopCurrentJob();
		MonitorDebug.Warning(debugId).use(ownerId);
		currentJob = new Job();
	}


	public class ThreadMonitor extends Thread {
		Job job;
		Runnable runnable;

		private ThreadMonitor(Runnable r) {
			this.runnable = r;
		}

		/**
		 * The finally block always marks the job finished, even after an exception, unless run
		 * already called JobFinished.
		 */
		public final void run() {
			try {
				this.runnable.run(this.job);
			} catch (Exception ex) {
				this.job.ExceptionJob(ex);
			} finally {
				if (job.isRunning( ))
					job.JobFinished();
			}
		}
	}


	/**
	 * Interface du thread a overrider
	 * run
	 */
	public interface Runnable
	{
		public void run(Job job);
	}

	/**
	 * cretion d'un thread et Armer avec le job (stop de l'ancien job en cours si En Cours)
	 * @param r
	 * @return le nouveau thread
	 */
	public ThreadMonitor startNewThreadAndArmJob(Runnable r) {
		if (this.isCurrentJobRunning()) {
			this.waitStopCurrentJob(); // Attend job
			if (this.isCurrentJobRunning()) throw new RuntimeException("current job running");
		}
		synchronized (this) {
			ThreadMonitor tm = new ThreadMonitor(r);
			// Job is assigned before start so run never sees a null job; the whole step holds the
			// monitor lock.
			tm.job = ArmJob(tm);
			tm.start();
			return tm;
		}
	}


	/**
	 * unit test
	 */
	static void test() {
		SwingUtilities.invokeLater(new java.lang.Runnable( ) {

			final MonitorDebug bug = MonitorDebug.getDefault();
			final JobMonitor mon = new JobMonitor(this,"<< Test >>",bug);

			public void run() {
				MonitorDebugEvent start = bug.Start();
				mon.startNewThreadAndArmJob(new fr.m2m.tools.JobMonitor.Runnable( ){
					@Override
					public void run(Job job) {
						// This job runs 20 s against a 2 s wait, so the thread gets interrupted
						// and the stop reports as unstable.
						ThreadTools.sleep(20000);
						job.JobFinished();
					}
				});
				Job j = mon.waitStopThreadForCurrentJob(2000);
				bug.Stop(start).param("Stop stable : "+ (!j.isUnstableStop)) ;
			}
		});
		SwingUtilities.invokeLater(new java.lang.Runnable( ) {

			final MonitorDebug bug = MonitorDebug.getDefault();
			final JobMonitor mon = new JobMonitor(this,"<< Test >>",bug);

			public void run() {
				MonitorDebugEvent start = bug.Start( );
				mon.startNewThreadAndArmJob(new fr.m2m.tools.JobMonitor.Runnable( ){
					@Override
					public void run(Job job) {
						// This job ends in 2 s, well within the 20 s wait, so the stop should be
						// stable.
						ThreadTools.sleep(2000);
						job.JobFinished();
					}
				});
				Job j = mon.waitStopThreadForCurrentJob(20000);
				bug.Stop(start).param("Stop stable : "+ (!j.isUnstableStop)) ;
			}
		});
	}

}
