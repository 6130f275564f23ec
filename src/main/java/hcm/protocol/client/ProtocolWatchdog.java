/*
 * Keeps the server's watchdog fed: start asks the server for the alive period and, if the answer
 * succeeds with a positive value, enables the server watchdog and runs a thread that every period
 * milliseconds queues an alive request on the Swing event thread. A pending flag, guarded by this
 * object's monitor, keeps at most one alive request waiting in that queue. stop disables the
 * server watchdog and interrupts the thread, which then returns from its sleep.
 */
package hcm.protocol.client;

import javax.swing.SwingUtilities;

public class ProtocolWatchdog implements IProtocolWatchdog {

	final IProtocolClient protocolClient;
	private Thread thWatchdog;
	private boolean alivePending = false;
	private final Runnable runnableAlive;
	
	public ProtocolWatchdog(IProtocolClient protocolClient) {
		this.protocolClient = protocolClient;
		runnableAlive = new Runnable() {
			@Override
			public void run() {
				alive();
			}
		};

	}
	
	/** Démarrage du thread de veille du Watchdog */
	@Override
	public void start() {
		IntegerRequestStatus alivePeriod = protocolClient.alivePeriod();
		if(alivePeriod.getStatus()) {
			if(alivePeriod.getValue() > 0) {
				final long period = (long) alivePeriod.getValue();
				alivePending = false;
				thWatchdog = new Thread(new Runnable() {
					
					@Override
					public void run() {
						while (true) {
							// Only one alive request queued at a time
							if (!isAlivePending()) {
								setAlivePending();
								SwingUtilities.invokeLater(runnableAlive);
							}
							try {
								Thread.sleep(period);
							} catch (InterruptedException e) {
								return;
							} 
						}
					}
				}, "ProtocolWatchdog");
				protocolClient.startWatchdog();
				thWatchdog.start();
			}
		}
	}
	
	/** Arrêt du thread de veille du Watchdog */
	@Override
	public void stop() {
		if(thWatchdog != null) {
			protocolClient.stopWatchdog();
			thWatchdog.interrupt();
			thWatchdog = null;
		}
	}
	
	private synchronized boolean isAlivePending() {
		return alivePending;
	}
	
	private synchronized void setAlivePending() {
		alivePending = true;
	}
	
	private synchronized void alive() {
		try {
			protocolClient.alive();
		} finally {
			// Cleared in finally so that a failing alive call still lets the thread queue the next
			// one.
			alivePending = false;
		}
	}

}
