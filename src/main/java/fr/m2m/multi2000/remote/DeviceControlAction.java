/*
 * Groups remote actions that read or change device settings: the slave PRF divider, PRF
 * synchronization and master or slave role, interlaced mode, filter availability, hardware reset
 * and the state of each system. Each nested action passes a numeric code and a name to its
 * superclass, declares its input and result parameters in its constructor, and fills in results in
 * doExecute. doExecute reaches the chassis devices through the IHM. The divider and synchro
 * setters first stop the DataDownloadAdapter if it is running. They restart it in a finally block,
 * so downloading resumes even when a device or config call throws.
 */
package fr.m2m.multi2000.remote;

import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.nativeaccess.MultixPPNativeAccess;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.remote.IControleThread;
import fr.callarex.systemconfig.HardConfig;
import fr.callarex.systemconfig.SystemConfig;

import java.beans.PropertyVetoException;

/**
 * The actions are static nested classes, so they need no outer instance; the outer instance only
 * supplies the group name and the documentation flags.
 */
public class DeviceControlAction implements IRemoteGroup {

	public String getGroupName() { return "Device Control Actions"; }

	public String getDocIntroduction() { return ""; }

	public boolean isGroupInDoc() { return true; }

	// ======================================================================
	/**
	 * Class SetSlavePrfDivider
	 */
	public static class SetSlavePrfDivider extends MRemoteAction {
		
		/**
		 * Code 1205 takes one short divider and returns the divider value read back from the
		 * devices.
		 */
		public SetSlavePrfDivider() {
			super((short) 1205, "SetSlavePrfDivider");
			this.executeInSwing(false);
			this.addParameter(new RemoteParameter.ShortParameter("Divider"));
			// The comment goes to the parameter just added, which is at index size - 1.
			this.getParameter(listParameter.size() -1).setComment("Range is [1 512].");
			this.addResultParameter(new RemoteParameter.ShortParameter("Divider set"));
		}
		
		@Override
		public String getDocDescription() {
			return
			"This divider will be used to reduce the PRF of slave system. The slave PRF will be the direct conversion of the master PRF / divider.\n" +
			" This action should be used only if the system is synchro and slave. This action should be used only with Multix++ system." +
			"See SetSynchroPrf action description.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			// The parameter value is a boxed Short, so it is cast and then unboxed.
			short divider = (Short) this.getParameter(0).getValue();
			boolean started = false;
			try {
				DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
				// Remembers whether downloading was running, so the finally block restarts it only
				// if this action stopped it.
				started = dda.isStarted();
				if (started) dda.stop();
				int nbApp = this.getM2kIhm().getChassis().getAbstractUsMDevicesLength();
				// Each connected device receives the divider.
				for (int numApp = 0; numApp < nbApp; numApp++) {
					// The casts require every device to be an MS8UsMDeviceEx whose dll is a
					// MultixPPNativeAccess. Any other device type throws ClassCastException, and
					// the finally block still runs.
					MultixPPNativeAccess dll = (MultixPPNativeAccess) ((MS8UsMDeviceEx) this.getM2kIhm().getChassis().getAbstractUsMDevices(numApp)).getDll();
					dll.setSynchroExternDivider(divider);
					// The divider is replaced by the value the device reports. If a device keeps a
					// value other than the one requested, the next device is sent that kept value,
					// and the result reflects the last device.
					divider = (short) dll.getSynchroExternDivider();
				}
			} finally {
				if (started) DataDownloadAdapter.getInstance().start();
				// Runs even after an exception. The result is then the last value read back, or
				// the requested divider if no device was reached.
				this.getResultParameter(0).setValue(divider);
			}
		}
		
	}
	
	// ======================================================================
	/**
	 * Class GetSlavePrfDivider
	 */
	public static class GetSlavePrfDivider extends MRemoteAction {

		public GetSlavePrfDivider() {
			super((short) 1206, "GetSlavePrfDivider");
			this.executeInSwing(false);
			this.addResultParameter(new RemoteParameter.ShortParameter("Divider set"));
		}

		@Override
		public String getDocDescription() {
			return
			"Gets the divider used to reduce the PRF of slave system. The slave PRF is the direct conversion of the master PRF / divider.\n" +
			" This action should be used only if the system is synchro and slave. This action should be used only with Multix++ system." +
			"See SetSynchroPrf action description.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			// Only device 0 is read; the setter writes the same value to every device.
			MultixPPNativeAccess dll = (MultixPPNativeAccess) ((MS8UsMDeviceEx) this.getM2kIhm().getChassis().getAbstractUsMDevices(0)).getDll();
			short divider = (short) dll.getSynchroExternDivider();
			this.getResultParameter(0).setValue(divider);
		}

	}


	// ======================================================================
	/**
	 * Class IsElementaryAverageFilterAvailable
	 */
	public static class IsElementaryAverageFilterAvailable extends MRemoteAction {

		public IsElementaryAverageFilterAvailable() {
			super((short) 1220, "IsElementaryAverageFilterAvailable");
			this.executeInSwing(false);
			this.addResultParameter(new RemoteParameter.ShortParameter("Available"));
			// The result is 1 when the filter is available and 0 when it is not.
			this.getResultParameter(listResultParameter.size() - 1).setComment("1 : Available\\n 0 : Unavailable.");
		}
		
		@Override
		public String getDocDescription() {
			return "Indicates whether Elementary Average Filter is available. The value is dependent on the connected device.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			ChassisEx ch = (ChassisEx) this.getM2kIhm().getChassis();
			boolean hasFilterAvailable = false;
			// With no connected device, the result stays 0.
			if (ch.getAbstractUsMDevicesLength() > 0) {
				MS8UsMDevice appareilUS = (MS8UsMDevice)ch.getAbstractUsMDevices(0);
				hasFilterAvailable = appareilUS.hasElementaryAverageFilter();
			}
			this.getResultParameter(0).setValue((short) ((hasFilterAvailable) ? 1 : 0));
		}

	}


	// ======================================================================
	/**
	 * Class ResetHardware
	 */
	public static class ResetHardware extends MRemoteAction {

		public ResetHardware() {
			// Code 137 has no parameters and does not call executeInSwing(false), unlike the other
			// actions here.
			super((short) 137, "ResetHardware");
		}
		
		@Override
		public String getDocDescription() {
			return "If the hardware is started, reset it by stopping it and starting it again.\\n" +
					" This action could be used in Acquisition or parameters in order to synchronized client in Server Raw Data option.";
		}
		
	    public void doExecute(IControleThread controle) throws Exception {
			DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();
			// Does nothing without a scenario. Hardware that is stopped is left stopped.
			if (this.getScenario() != null && ddla != null) {
				boolean started = ddla.isStarted();
				if (!started) return;
				ddla.stop();
				// Stopping, then starting, restarts the data download.
				ddla.start();
			}
	    }

	}

	
	// ======================================================================
	/**
	 * Class SetModeInterlaced
	 */
	public static class SetModeInterlaced extends MRemoteAction {

		public SetModeInterlaced() {
			super((short) 1200, "SetModeInterlaced");
			this.executeInSwing(false);
			this.addParameter(new RemoteParameter.ShortParameter("mode"));
			this.getParameter(listParameter.size() -1).setComment("0 = Interlaced mode disable.\\n 1 = Interlaced mode enable.");
		}
		
		@Override
		public String getDocDescription() {
			return "Sets the Interlaced mode (Ascans are saved alternatively one flow per trigger).\\n This action should be used only if IsMRParallelCapable return 1.";
		}

		@Override
		public void doExecute(IControleThread controle) throws Exception {
			// Only 1 enables the mode; 0 or any other value disables it.
			short state = (Short) this.getParameter(0).getValue();
			boolean stateBool = false;
			if (state == 1) {
				stateBool = true;
			}
			// Only device 0 is changed. If it is not a MultixPP, the request is silently ignored.
			if (this.getM2kIhm().getChassis().getAbstractUsMDevices(0) instanceof MultixPP) {
				((MultixPP) this.getM2kIhm().getChassis().getAbstractUsMDevices(0)).setInterlacedMode(stateBool);
			}
		}

	}

	// ======================================================================
	/**
	 * Class SetSynchroPrf
	 */
	public static class SetSynchroPrf extends MRemoteAction {

		public SetSynchroPrf() {
			super((short) 1203, "SetSynchroPrf");
			this.executeInSwing(false);
			this.addParameter(new RemoteParameter.ShortParameter("synchro"));
			this.getParameter(listParameter.size() -1).setComment("0 = system is stand-alone.\\n 1 = system is synchronized.");
			this.addParameter(new RemoteParameter.ShortParameter("master"));
			this.getParameter(listParameter.size() -1).setComment("0 = system is slave.\\n 1 = system is master.");
			// The master parameter is conditional; updateDynamicParam decides whether it is
			// present.
			this.getParameter(1).setIsConditionnal(true);
			this.addResultParameter(new RemoteParameter.ShortParameter("synchro status"));
		}
		
		@Override
		public String getDocDescription() {
			return
			"This action should be used only with Multix++ system. Sets or not the hardware synchronization of all systems connected.\\n" +
			" This action defines also if a system is slave or master. With synchronization, PRF is set by the master system. So," +
			" slave systems prf depends on the master system.\\n These values (synchro and slave/master values) are stored when you exit Acquire application.";
		}

		@Override
	    protected boolean updateDynamicParam(int numParam) {
	    	if (numParam == 0) {
	    		if (((Short) this.getParameter(0).getValue()) == 1) {
	    			this.getParameter(1).setPresent(true);
	    		} else {
	    			this.getParameter(1).setPresent(false);
	    		}
	    	}
	    	return false;
	    }
	    
	    public void doExecute(IControleThread controle) throws Exception {
	    	short modeSynchro = 0;
	    	modeSynchro = (Short) this.getParameter(0).getValue();
			boolean started = false;
			try {
				DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
				started = dda.isStarted();
				if (started) dda.stop();
				// Defaults to master, so a stand-alone request (synchro 0) stores master = true
				// and synchronized = false for every device.
				short modeMaitre = 1;
				if (modeSynchro == 1) modeMaitre = (Short) this.getParameter(1).getValue();
				ChassisEx ch = (ChassisEx) this.getM2kIhm().getChassis();
				int nbApp = ch.getAbstractUsMDevicesLength();
				SystemConfig cfg = M2k.getSystemConfig();
				for (int numApp = 0; numApp < nbApp; numApp++) {
					// Each device's HardConfig is found by its serial number, and every device
					// gets the same role and synchro flag.
					HardConfig hc = ChassisEx.getConfigFromSerial(cfg, ch.getAbstractUsMDevices(numApp).getSerialNumber());
					boolean b = false;
					if (modeMaitre == 1) b = true;
					hc.setIsMasterDevice(b);
					b = false;
					if (modeSynchro == 1) b = true;
					hc.setIsDeviceSynchronized(b);
				}
			} catch (PropertyVetoException e) {
				return;
			} finally {
				if (started) DataDownloadAdapter.getInstance().start();
				// The result repeats the requested synchro mode, not a value read back, even after
				// a veto.
				this.getResultParameter(0).setValue(modeSynchro);
			}
	    }
	    
	}

	// ======================================================================
	/**
	 * Class GetSynchroPrf
	 */
	public static class GetSynchroPrf extends MRemoteAction {

		public GetSynchroPrf() {
			super((short) 1204, "GetSynchroPrf");
			this.executeInSwing(false);
			this.addResultParameter(new RemoteParameter.ShortParameter("synchro status"));
			this.getResultParameter(listResultParameter.size() -1).setComment("0 = system is stand-alone.\\n 1 = system is synchronized.");
			this.addResultParameter(new RemoteParameter.ShortParameter("master mode"));
			this.getResultParameter(listResultParameter.size() -1).setComment("0 = system is slave.\\n 1 = system is master.");
			// The master result is conditional and is sent only when synchro status is 1.
			this.getResultParameter(1).setIsConditionnal(true);
		}
		
		@Override
		public String getDocDescription() {
			return
			"This action should be used only with Multix++ system. Gets if the hardware is synchronized.\\n" +
			" The result indicates also if a system is slave or master. With synchronization, PRF is set by the master system.";
		}

		@Override
	    protected boolean updateDynamicParam(int numParam) {
	    	if (numParam == 0) {
	    		if (((Short) this.getResultParameter(0).getValue()) == 1) {
	    			this.getResultParameter(1).setPresent(true);
	    		} else {
	    			this.getResultParameter(1).setPresent(false);
	    		}
	    	}
	    	return false;
	    }
	    
	    public void doExecute(IControleThread controle) throws Exception {
			short isSynchroPrf = 0;
			ChassisEx ch = (ChassisEx) this.getM2kIhm().getChassis();
			SystemConfig cfg = M2k.getSystemConfig();
			// Only device 0's configuration is read; the setter gives every device the same flags.
			HardConfig hc = ChassisEx.getConfigFromSerial(cfg, ch.getAbstractUsMDevices(0).getSerialNumber());
			boolean b = hc.getIsDeviceSynchronized();
			if (b) isSynchroPrf = 1;
			this.getResultParameter(0).setValue(isSynchroPrf);
			if (b) {
				short master = 0;
				b = hc.getIsMasterDevice();
				if (b) master = 1;
				this.getResultParameter(1).setValue(master);
				// Presence is set here directly as well, matching the rule in updateDynamicParam.
				this.getResultParameter(1).setPresent(true);
			} else {
				this.getResultParameter(1).setPresent(false);
			}
	    }
	    
	}

	/**
	 * Class GetSystemState
	 */
	public static class GetSystemState extends MRemoteAction {

		public GetSystemState() {
			super((short) 1257, "GetSystemState");
			// Allowed while an acquisition is running, unlike actions that stop the hardware.
			this.setIsAuthorizeDuringAcquisition(true);
			this.executeInSwing(false);
			this.addResultParameter(new RemoteParameter.ShortParameter("System total number"));
			this.addResultParameter(new RemoteParameter.IntArrayParameter("System serial."));
			this.getResultParameter(1).setComment("Array containing the serial of all system connected.");
			this.getResultParameter(1).setIsConditionnal(true);
			this.getResultParameter(1).setHasDynamicSize(true);
			this.addResultParameter(new RemoteParameter.IntArrayParameter("System state"));
			this.getResultParameter(2).setComment("Array containing the state of all system connected.");
			this.getResultParameter(2).setIsConditionnal(true);
			this.getResultParameter(2).setHasDynamicSize(true);
		}
		
		@Override
		public String getDocDescription() {
			return 
			"This action return the current state of each system connected. State can be  OK (0) or FAILURE (1). State of each system is updated each time Acquire have access to the Panther." +
			" Note that in the configuration Panel,no check of Panther state is done. \\ This action can only be used with Panther family System.";
		}

		@Override
	    public void doExecute(IControleThread controle) throws Exception {
			int nbSystem = M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength();
			this.getResultParameter(0).setValue(nbSystem);
			this.getResultParameter(1).setPresent(true);
			this.getResultParameter(2).setPresent(true);
			// The serial and state arrays are sized to the device count, so index i matches device
			// i.
			int[] serial = new int[nbSystem];
			int[] state = new int[nbSystem];
			AbstractUsMDevice[] tabDevice = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
			// Access counts as started if downloading is running, or if the scenario is acquiring
			// and the acquisition engine thread is alive.
			boolean started = DataDownloadAdapter.getInstance().isStarted();
			ScenarioEx sc = this.getScenario();
			if (sc != null && sc.getEnAcquisition() && AcquisitionEngine.getInstance().isAlive()) started = true;
			try {
				for (int i = 0; i < nbSystem; i++) {
					// The cast requires Panther devices. Any other device throws
					// ClassCastException, which the catch below handles.
					PantherDevice panther = (PantherDevice)tabDevice[i];
					// When nothing else is using the hardware, readCodeur(0) accesses the device
					// before getState(false) is read; the description says the state is updated on
					// each access.
					if (!started) panther.getDll().readCodeur(0);
					serial[i] = panther.getSerialNumber();
					state[i] = panther.getState(started);
				}
				this.getResultParameter(1).setValue(serial);
				this.getResultParameter(2).setValue(state);
			} catch(Exception exc) {
				// On any failure, the count is reported as 0 and both arrays are marked absent, so
				// no partial arrays are sent.
				this.getResultParameter(0).setValue(0);
				this.getResultParameter(1).setPresent(false);
				this.getResultParameter(2).setPresent(false);
			}
	    }
	}


	
}
