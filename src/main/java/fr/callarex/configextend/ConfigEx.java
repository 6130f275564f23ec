/*
 * Picks, from the performance records inherited from Config, the first one in array order that was
 * measured for a given device, and prunes records that cannot be used. A record matches on the
 * device serial and the application count during the test. For a PantherDevice, the module count
 * must also match, and so must each module's eprom serial. getCompatibleAppPerf adds type, USB
 * path and link-rate checks, while validFile deletes records with a NaN USB or fibre rate.
 */
package fr.callarex.configextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.config.AppPerf;
import fr.callarex.config.Config;
import fr.callarex.config.ModulePerf;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;

import java.beans.PropertyVetoException;

public class ConfigEx extends Config{

	/**
	 * Returns the first record whose serial, nbApp and nbModules all match, or null if none does.
	 * Above one module, app is cast to PantherDevice and every module serial must appear among the
	 * record's module perfs, so a record listing modules 11 and 12 rejects a device holding 11 and
	 * 13.
	 */
	public AppPerf getAppPerfWithSerial(MS8UsMDeviceEx app, int nbApp, int nbModules) {
		AppPerf[] tabApp = getAppPerfs();
		nextApp:
		for (int i=0; i< tabApp.length; i++){
			int appSerial = tabApp[i].getSerial();
			// on verifie le serial, le nombre d'applications et le nombre de modules
			if(appSerial != app.getSerialNumber() || tabApp[i].getNbAppDuringTest() != nbApp || tabApp[i].getNbModule() != nbModules)
				continue;
			if(nbModules>1){
				PantherDevice panther = (PantherDevice)app;
				for(int numModule=0; numModule<nbModules; numModule++){
					int moduleSerial = panther.getModules()[numModule].getModule().getEprom().getSerialNumber();
					ModulePerf[] tabMP = tabApp[i].getModulePerfs();
					boolean moduleFound = false;
					for(ModulePerf mp : tabMP){
						if (mp.getSerial() == moduleSerial){
							moduleFound = true;
							break;
						}
					}
					// One absent module rejects the whole record and resumes the outer scan at the
					// next record.
					if (moduleFound == false)
						continue nextApp;
				}
			}
			return tabApp[i];
		}
		return null;
	}

	public boolean hasCompatibleAppPerf(MS8UsMDeviceEx device, int nbApp) {
		return getCompatibleAppPerf(device, nbApp) !=null;
	}

	public void validFile() throws PropertyVetoException, AppliException {
		AppPerf[] tabApp = getAppPerfs();
		if(tabApp == null){
			return;
		}
		// Walks from the end so removing entry i leaves the indices still to visit, all below i,
		// on the same records.
		for(int i = tabApp.length-1; i>= 0; i--){
			AppPerf perf = tabApp[i];
			if(Double.isNaN(perf.getDebitUsb()) || Double.isNaN(perf.getDebitFibre())){
				removeAppPerfs(i);
			}
		}		
	}

	/**
	 * Non-Panther devices need a matching USB path and a non-NaN USB rate, and zero passes. A
	 * Panther needs a non-zero, non-NaN rate on the link it uses and the same module count. Above
	 * one module, each module's serial and USB path must match together in a single module record.
	 */
	public AppPerf getCompatibleAppPerf(MS8UsMDeviceEx device, int nbApp) {
		AppPerf[] tabApp = getAppPerfs();
		if(tabApp == null)
			return null;
		nextPerf:
		for(int i = 0; i< tabApp.length; i++){
			AppPerf perf = tabApp[i];
			if(perf.getNbAppDuringTest() != nbApp || perf.getSerial() != device.getSerialNumber() || perf.getTypeApp() != device.getType())
				continue;
			if(ChassisServerEx.isDeviceTypePanther(device.getType())){
				if(((PantherDevice)device).getConnexionFibre()){
					if( Double.isNaN(perf.getDebitFibre()) || perf.getDebitFibre() == 0)
						continue;	
				}else{
					if(!device.getDeviceUsbPath().equals(perf.getUsbPath()) || Double.isNaN(perf.getDebitUsb()) || perf.getDebitUsb() == 0)
						continue;
				}
				int nbModule = ((PantherDevice)device).getModules().length;
				if(perf.getNbModule() != nbModule)
					continue;
				if(nbModule > 1){
					PantherDevice panther = (PantherDevice)device;
					for(int numModule=0; numModule<nbModule; numModule++){
						int moduleSerial = panther.getModules()[numModule].getModule().getEprom().getSerialNumber();
						String modulePath = panther.getModules()[numModule].getUSBPath();
						ModulePerf[] tabMP = perf.getModulePerfs();
						boolean moduleFound = false;
						for(ModulePerf mp : tabMP){
							if(mp.getSerial() == moduleSerial && modulePath.equals(mp.getUsbPath())){
								moduleFound = true;
								break;
							}
						}
						if (moduleFound == false)
							continue nextPerf;
					}
				}
			}else{
				if (!perf.getUsbPath().equals(device.getDeviceUsbPath()) || Double.isNaN(perf.getDebitUsb()))
					continue;
			}
			return perf;
		}
		return null;
	}
	
	
}
