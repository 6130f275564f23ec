/*
 * Batches hardware updates. Changes to "hauteurs" or "nbEcho" bump a request counter under a
 * shared lock, and a single background thread waits until that counter differs from the last
 * handled id. If the download adapter is started, the thread waits for requests to settle, then on
 * the Swing thread stops the adapter, sends the active thickness and diameter values to hardware,
 * and restarts it.
 */
package fr.callarex.hardwareadapter;

import fr.m2m.multi2000.mesureepaisseur.ManagerEpaisseur;
import fr.m2m.multi2000.mesureepaisseurextend.DiametreEx;
import fr.m2m.multi2000.mesureepaisseurextend.EpaisseurEx;
import fr.callarex.application.M2k;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

/**
 * Thread de mise a jour des boitiers hardware
 * 
 *
 */
public class HardwareUpdater implements PropertyChangeListener {
	
	private static HardwareUpdater singleton;

	/**
	 * Static and null-checked in init, so only one updater thread is started.
	 */
	private static Thread threadUpdater = null;
	
	/**
	 * verrou de synchronisation
	 */
	private final Object updateLock = new Object();
	
	
	/**
	 * id de la derniere mise a jour demandee
	 */
	private int updateId = 0;
	
	/**
	 * id de la derniere mise a jour traitee
	 */
	private int currentId = 0;

	private HardwareUpdater(){
	}
	
	/**
	 * Callback sur le changement de la config du manager d'epaisseur
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if ( evt.getPropertyName().equals("hauteurs")
				|| evt.getPropertyName().equals("nbEcho")){
			updateRequested();
		}
		
	}
	
	
	public static HardwareUpdater getInstance() {
		if (singleton == null) {
			singleton = new HardwareUpdater();
			singleton.init();
		}
		return singleton;
	}

	public void init() {
		if (threadUpdater == null) {
			threadUpdater = new ThreadUpdater();
			threadUpdater.setName("Thread Updater");
			threadUpdater.start();
		}
	}
	
	/**
	 * Incrementing a counter rather than setting a flag lets a burst of requests collapse into one
	 * pass, since the thread only compares ids.
	 */
	public void updateRequested(){
		synchronized(updateLock){
			updateId++;
			updateLock.notifyAll();
		}
	}
	
	private  class ThreadUpdater extends Thread {
				
		boolean updateEpaisseur = false;
		boolean updateDiametre = false;
		
		public void run() {
			while (true) {
				try {
					
					synchronized(updateLock){
						// The loop re-checks after each wakeup and leaves once any request newer
						// than currentId exists.
						while(currentId == updateId){
							updateLock.wait();
						}
						currentId = updateId;
					}
					
					
					boolean started = DataDownloadAdapter.getInstance().isStarted();
					if (started){
						
						//faire un wait jusqu'a ce que l'on n'ait plus de changement.
						synchronized(updateLock){
							// Settling wait: requests at 0, 300 and 600 ms each change updateId,
							// so the loop only exits after a full 500 ms window with no new
							// request.
							do{
								currentId = updateId;
								updateLock.wait(500);
							}while(currentId != updateId);
						}
						
					final ManagerEpaisseur mep = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle().getManagerEpaisseur();
						// Reset on every pass because the runnable reads these fields.
						updateEpaisseur = false;
						updateDiametre = false;
						if (mep.getEpaisseur() != null && mep.getEpaisseur().getActif() )
							updateEpaisseur = true;
						
						if (mep.getDiametre() != null && mep.getDiametre().getActif() )
							updateDiametre = true;
						
						
						if (updateEpaisseur || updateDiametre) {
							try {
								// invokeAndWait blocks the updater until stop, send and start
								// finish, so passes never overlap.
								SwingUtilities.invokeAndWait(new Runnable() {
									public void run() {
										try{

											
											DataDownloadAdapter.getInstance().stop();
											if (updateEpaisseur)
												((EpaisseurEx) mep.getEpaisseur()).sendValueToHardware();
											
											if (updateDiametre)
												((DiametreEx) mep.getDiametre()).sendValueToHardware();
											
										}
										catch (Exception e) {
											e.printStackTrace();
										}
										finally {
											// Kept in finally so acquisition restarts even when
											// sending to hardware throws.
											try {
												DataDownloadAdapter.getInstance().start();
											}
											catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								});
							} catch (Exception e1) {
							}
						}
					}
						
				} catch (Exception e) {
				}
			}
		}
	}

}
