/*
 * Extends BufferedOutputStream with a flush deadline for each stream and one shared daemon thread
 * that checks every registered stream. Construction adds the stream to a static list of weak
 * references. Explicit flushes, timed flushes and writes that would overflow the buffer push the
 * deadline later. The monitor flushes any stream that holds buffered bytes once its deadline has
 * passed. Two static locks guard the list and the thread's lifecycle, and the thread polls at the
 * smallest registered interval, capped at 100 ms.
 */
package fr.m2m.lib.tools;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;

/*
 * 	BufferedOutputStream that ensures it is flushed at least every specified number of milliseconds.
 * 
 * 	A shared background thread flushes the stream when it holds buffered data and the specified number of milliseconds has passed. If the
 * 	flush fails the thread will try again at an interval specified by the intervalAfterFlushFailure parameter or stop flushing the stream depending on
 * 	the response returned by the flushFailureHandler parameter.
 * 
 * 	intervalAfterFlushFailure can be null, in which case timed flushing of the stream stops after a failed flush unless the flushFailureHandler
 * 	returns DoNothing.
 * 
 * 	If no stream has been active for 5 seconds the thread terminates.
 * 
 * 	IMPORTANT!!!  You must call close on each TimedFlushBufferedOutputStream that you create in order to free up resources used by it.
 */
public class TimedFlushBufferedOutputStream extends BufferedOutputStream {
	
	//	Public enum and classes

	public enum FlushFailureAction {
		StopTimedFlushing,
		ApplyFlushFailureInterval,
		DoNothing
	}

	public static class FlushFailureResponse {
		/**
		 * tryFlush passes a response preset to this default and then reads back whatever action
		 * the handler set.
		 */
		private FlushFailureAction flushFailureAction = FlushFailureAction.ApplyFlushFailureInterval;
		public FlushFailureResponse(FlushFailureAction flushFailureAction) {
			setFlushFailureAction(flushFailureAction);
		}
		public void setFlushFailureAction(FlushFailureAction value) {
			this.flushFailureAction = value;
		}
		public FlushFailureAction getFlushFailureAction() {
			return this.flushFailureAction;
		}
	}
	public interface ITimedFlushFailureHandler {
		public void flushFailed(TimedFlushBufferedOutputStream bos, FlushFailureResponse flushFailureResponse);
	}

	//	Constants

	private final static int fixedThreadWaitInterval = 100;
	private final static int threadStopWaitInterval = 5000;


	//	Instance variables

	private final int interval;
	private final Integer intervalAfterFlushFailure;
	private final ITimedFlushFailureHandler flushFailureHandler;

	/**
	 * Null until the first schedule, so any buffered data is due at the monitor's next pass; after
	 * that it only moves later.
	 */
	private Long nextFlush = null;

	//	Public instance methods

	public TimedFlushBufferedOutputStream(OutputStream out, int size, int interval, Integer intervalAfterFlushFailure, ITimedFlushFailureHandler flushFailureHandler) {
		super(out, size);
		this.interval = interval;
		this.intervalAfterFlushFailure = intervalAfterFlushFailure;
		this.flushFailureHandler = flushFailureHandler;
		registerActiveStream(this);
	}

	
	//	You must not forget to call this method to free up resources.
	@Override public void close() throws IOException {
		// Unregistering before closing takes the stream out of later monitor passes.
		registerInactiveStream(this);
		super.close();
	}

	@Override protected void finalize() throws Throwable {
		registerInactiveStream(this);
		super.finalize();
	}

	@Override public synchronized void flush() throws IOException {
		this.scheduleNextTimedFlush(this.interval);
		super.flush();
	}

	//	Private instance methods

	private synchronized void tryFlush() {
		// The deadline moves before the attempt, so a failure leaves it at now plus interval; a
		// DoNothing response therefore keeps retrying at the normal pace.
		this.scheduleNextTimedFlush(this.interval);
		try {
			super.flush();

		} catch (IOException ex) {

			//	Handle:

			FlushFailureAction action = FlushFailureAction.ApplyFlushFailureInterval;

			if (this.flushFailureHandler != null) {
				FlushFailureResponse response = new FlushFailureResponse(action);
				// The handler runs on the monitor thread while this stream's lock is held.
				this.flushFailureHandler.flushFailed(this, response);
				action = response.getFlushFailureAction();
			}

			//	Respond:

			if (action != FlushFailureAction.DoNothing) {
				// Timed flushing stops on StopTimedFlushing, or when no failure interval was
				// given; the stream stays usable, but nothing registers it again.
				if ((action == FlushFailureAction.StopTimedFlushing) || (this.intervalAfterFlushFailure == null))
					registerInactiveStream(this);
				else
					this.scheduleNextTimedFlush(this.intervalAfterFlushFailure);
			}

		}
	}

	/**
	 * Keeps the later of the current and new deadlines. Example: with the deadline at 10000, now
	 * 9800 and interval 500, the result 10300 replaces it; with interval 100 the result 9900 is
	 * ignored.
	 */
	private void scheduleNextTimedFlush(int interval) {
		long nextFlush = (System.currentTimeMillis() + interval);
		if (this.nextFlush == null)
			this.nextFlush = nextFlush;
		else if (nextFlush > this.nextFlush)
			this.nextFlush = nextFlush;
	}

	@Override public synchronized void write(int b) throws IOException {
		// With the buffer full, the superclass flushes it before storing the byte, so the timed
		// deadline is pushed back as it would be by an explicit flush.
		if (this.count >= this.buf.length)
			this.scheduleNextTimedFlush(this.interval);
		super.write(b);
	}

	@Override public synchronized void write(byte b[], int off, int len) throws IOException {
		// The same applies to arrays: data that does not fit in the remaining space makes the
		// superclass flush, either to make room or to write a large array straight through.
		if ((len >= this.buf.length) || (len > (this.buf.length - this.count)))
			this.scheduleNextTimedFlush(this.interval);
		super.write(b, off, len);
	}

	private boolean isFlushRequired() {
		// Nothing is flushed while the buffer is empty, even after the deadline has passed.
		return (this.count > 0) && ((this.nextFlush == null) || (this.nextFlush <= System.currentTimeMillis()));
	}

	//	Private static variables

	private static ArrayList<WeakReference<TimedFlushBufferedOutputStream>> activeStreams = new ArrayList<WeakReference<TimedFlushBufferedOutputStream>>();
	private static Long emptySince = null;	
	private static Object activeStreamsSyncObject = new Object();
	private static Object activeStreamThreadSyncObject = new Object();
	private static ActiveStreamMonitor activeStreamMonitor = new ActiveStreamMonitor();
	private static boolean activeStreamMonitorRunning = false;
	/**
	 * Poll period of the monitor: the smallest interval among registered streams, never above 100
	 * ms.
	 */
	private static int activeStreamMonitorWaitInterval = fixedThreadWaitInterval;

	//	Private static methods

	private static void registerActiveStream(TimedFlushBufferedOutputStream bos) {
		synchronized (activeStreamsSyncObject) {
			// A stream already in the list is not added twice; registering clears emptySince so
			// that the monitor does not stop.
			if (activeStreamsGetWeakRef(bos) == null) {
				emptySince = null;
				activeStreams.add(new WeakReference<TimedFlushBufferedOutputStream>(bos));
				if (bos.interval < activeStreamMonitorWaitInterval)
					activeStreamMonitorWaitInterval = bos.interval;
			}
		}
		checkThreadRunning();
	}

	private static WeakReference<TimedFlushBufferedOutputStream> activeStreamsGetWeakRef(TimedFlushBufferedOutputStream bos) {
		WeakReference<TimedFlushBufferedOutputStream> output = null;
		for (WeakReference<TimedFlushBufferedOutputStream> weakRef : activeStreams)
			if (weakRef.get() == bos)
				output = weakRef;
		return output;
	}

	private static long threadNumber = 0;
	/**
	 * The running flag is read and set under the thread lock, which the monitor also holds when it
	 * clears the flag on exit. A registration that comes after that exit therefore starts a new
	 * thread with the next number.
	 */
	private static void checkThreadRunning() {
		synchronized (activeStreamThreadSyncObject) {
			if (!activeStreamMonitorRunning) {
				activeStreamMonitorRunning = true;
				Thread thread = new Thread(activeStreamMonitor, "TimedFlushBufferedOutputStream_" + String.valueOf(++threadNumber));
				thread.setDaemon(true);
				thread.start();
			}
		}
	}

	private static void registerInactiveStream(TimedFlushBufferedOutputStream bos) {
		synchronized (activeStreamsSyncObject) {
			WeakReference<TimedFlushBufferedOutputStream> weakRef = activeStreamsGetWeakRef(bos);
			if (weakRef != null) {
				activeStreams.remove(weakRef);
				updateIntervalAndEmptySince(bos.interval);
			}
		}
	}

	private static void updateIntervalAndEmptySince(Integer removedInterval) {
		if ((activeStreams.size() <= 0) && (emptySince == null))
			emptySince = System.currentTimeMillis();
		// Recomputes the poll period only when the removed interval was the current minimum, or
		// after cleared references (null) were dropped. Example: intervals 30 and 50 give 30;
		// removing the 30 stream rescans the list and gives 50.
		if ((removedInterval == null) || (removedInterval == activeStreamMonitorWaitInterval)) {
			activeStreamMonitorWaitInterval = fixedThreadWaitInterval;
			for (WeakReference<TimedFlushBufferedOutputStream> activeStreamWeakRef : activeStreams) {
				TimedFlushBufferedOutputStream activeStream = activeStreamWeakRef.get();
				if ((activeStream != null) && (activeStream.interval < activeStreamMonitorWaitInterval))
					activeStreamMonitorWaitInterval = activeStream.interval;
			}
		}
	}

	//	Private static classes

	private static class ActiveStreamMonitor implements Runnable {
		public void run() {
			boolean stop = false;
			ArrayDeque<TimedFlushBufferedOutputStream> flushQueue = new ArrayDeque<TimedFlushBufferedOutputStream>();
			ArrayDeque<WeakReference<TimedFlushBufferedOutputStream>> finishedWeakRefs = new ArrayDeque<WeakReference<TimedFlushBufferedOutputStream>>();
			while (!stop) {
				int waitInterval;
				// Both static locks are held while the list is scanned, so registration cannot
				// change it mid-iteration; due streams are collected first and flushed after the
				// list lock is released.
				synchronized (activeStreamThreadSyncObject) {
					synchronized (activeStreamsSyncObject) {
						waitInterval = activeStreamMonitorWaitInterval;
						if (activeStreams.size() > 0) {
							for (WeakReference<TimedFlushBufferedOutputStream> activeStreamWeakRef : activeStreams) {
								TimedFlushBufferedOutputStream activeStream = activeStreamWeakRef.get();
								if (activeStream != null) {
									if (activeStream.isFlushRequired())
										flushQueue.addLast(activeStream);
								} else
									finishedWeakRefs.addLast(activeStreamWeakRef);
							}
							boolean checkIntervalAndEmptySince = false;
							// References cleared for streams collected without close are removed
							// only after the loop, because removing them inside the for-each would
							// throw ConcurrentModificationException.
							while (finishedWeakRefs.size() > 0) {
								activeStreams.remove(finishedWeakRefs.removeFirst());
								checkIntervalAndEmptySince = true;
							}
							if (checkIntervalAndEmptySince)
								updateIntervalAndEmptySince(null);
						} else {
							// The thread exits only after the list has stayed empty for at least 5
							// seconds; clearing the flag here, under the thread lock, lets
							// checkThreadRunning start a replacement.
							if ((emptySince != null) && (emptySince <= (System.currentTimeMillis() - threadStopWaitInterval))) {
								stop = true;
								activeStreamMonitorRunning = false;
							}
						}
					}
					if (!stop) {
						while (flushQueue.size() > 0)
							flushQueue.removeFirst().tryFlush();
					}
				}
				if (!stop) {
					try {
						// The period was read at the start of the pass, so a shorter interval
						// registered meanwhile takes effect on the next pass.
						Thread.sleep(waitInterval);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

}
