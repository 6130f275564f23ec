/*
 * Watches the battery of the first ultrasonic device in the chassis when that device is a
 * MultixPocket. getInstance creates one shared Battery, whose constructor finds the device.
 * startCheckBattery starts a low-priority thread that polls every 30 seconds until
 * stopCheckBattery asks it to end. In ALERTE mode each poll reads the status entry and warns on
 * the first low-charge reading; in FICHIER mode each poll reads every Infos entry and appends the
 * values to a text file.
 */
package fr.callarex.tools;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.MJOptionPane;
import fr.callarex.application.M2k;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MultixPocket;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.multims8.MultiMs8Exception;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Battery {

	
	private static DresourceBundle res = DresourceBundle.getBundle(Battery.class);

	public enum Mode {
		ALERTE, FICHIER,	
	};  
	
	private static Battery _battery;
	
	public static Battery getInstance() {
		if(_battery == null){
			_battery = new Battery();
		}
		return _battery;
	}

	/**
	 * Shared by every thread of this class; only the value 1 shows the dialog, so later low
	 * readings just keep raising it.
	 */
	private static int nbAffichage = 0;
	
	private MultixPocket pocket;
	private BatteryRun batteryRun;
	private BatteryWriteFile bWriteFile;
	
	private Battery(){
		// Only the first device is examined; if it is not a MultixPocket, pocket stays null and
		// startCheckBattery returns at once.
		AbstractUsMDevice[] devicesUS = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
		if (devicesUS != null){
			MS8UsMDevice device = (MS8UsMDevice)devicesUS[0];
			if (device != null){
				if(device instanceof MultixPocket){
					pocket = (MultixPocket)device;
				}
			}
		}
	}

	public void startCheckBattery(Mode mode){
		if(pocket == null){
			return;
		}
		if(pocket.getEprom() != null){
			// Any board revision other than 0x3 stops here; when getEprom returns null the check
			// is skipped and the device is polled.
			if(pocket.getEprom().getCarteERRevision() != 0x3){
				return;
			}
		}
		// The writer must exist before the thread starts, since FICHIER polling writes to it on
		// the first pass; the path is the multi.home property followed by \Battery.txt.
		if (mode == Mode.FICHIER){
			String file= System.getProperty("multi.home");
			file += "\\Battery.txt";
			bWriteFile=new BatteryWriteFile(file);
		}
		batteryRun = new BatteryRun(mode);
		batteryRun.setName("Thread Battery State");
	    batteryRun.setPriority(Thread.MIN_PRIORITY);
	    batteryRun.start();
	}
	
	public void stopCheckBattery(){
		if(batteryRun != null){
			batteryRun.fin();
		}
		if(bWriteFile != null){
			bWriteFile.close();
		}
		// Clearing both references lets a later startCheckBattery create a new thread and file
		// writer.
		batteryRun = null;
		bWriteFile = null;
	}
	private class BatteryRun extends Thread{
		private boolean stopIt;
		private final Mode mode;
		
		public BatteryRun(Mode mode){
			this.mode = mode;
			this.stopIt = false;
		}
		
		public void run(){
			try {
				while(!stopIt){
					if(mode == Mode.ALERTE){
						updateInfo();
					}else{
						updateInfoText();
					}
					// The sleep follows each poll, so the first reading is immediate and a stop
					// request is only seen after the current sleep ends.
					sleep(30000);
				}
			} catch (Exception e) {
				// Any exception, an interrupted sleep included, ends the thread after being passed
				// to AppliException.process.
				AppliException exception=new AppliException(e);
				exception.process();
			} 
		}
		
		/**
		 * Methode permettant d'afficher ou non la fenetre de dialogue
		 * pour preciser une alerte batterie
		 */
		private synchronized void updateInfo(){
			try {
				BatteryStruct struct = new BatteryStruct();
				// The entry to read is chosen first, then read, then its address and data are
				// fetched; the same order is used for every entry.
				pocket.configBattery(BatteryStruct.Infos.BATTERY_STATUS.ordinal());
				pocket.readBattery();
				struct.adresse = pocket.getBatteryInfos(BatteryStruct.Type.BATTERY_ADRESSE.ordinal());
				struct.data = pocket.getBatteryInfos(BatteryStruct.Type.BATTERY_DATA.ordinal());
				struct.data &= 0x01;		//On ne garde que le bit 0 qui signale une low-charge sur la batterie
				if (struct.data == 0x01){
					nbAffichage++;		//On n'affiche la fenetre de dialogue qu'une seule fois par lancement MULTI2000
					if (nbAffichage == 1){
						SwingUtilities.invokeLater(new Runnable(){
							public void run() {
								MJOptionPane.showMessageDialog(null, res.getString("info"), res.getString("info_title"), JOptionPane.WARNING_MESSAGE);
							}
						});
					}
				}
				struct = null;
				
			} catch (MultiMs8Exception e) {
				// A device error only prints its trace; the run loop keeps polling.
				e.printStackTrace();
			} 
		}
	
		private synchronized void updateInfoText(){
			try	{
				BatteryStruct struct = new BatteryStruct();
				// Each pass starts with addInfos(), then one addInfos(struct) per Infos entry in
				// enum order, and ends with addLigne().
				bWriteFile.addInfos();
				for(int i=0 ; i < BatteryStruct.Infos.values().length ; i++){
					pocket.configBattery(BatteryStruct.Infos.values()[i].ordinal());
					pocket.readBattery();
					struct.adresse = pocket.getBatteryInfos(BatteryStruct.Type.BATTERY_ADRESSE.ordinal());
					struct.data = pocket.getBatteryInfos(BatteryStruct.Type.BATTERY_DATA.ordinal());
					bWriteFile.addInfos(struct);
				}
				bWriteFile.addLigne();
				struct = null;
			} catch (MultiMs8Exception e) {
				e.printStackTrace();
			} 
		}
		
		public void fin(){
			// Only raises the flag; run ends once its current sleep is over.
			stopIt = true;
		}

	}
}
