/*
 * Groups remote actions that a client calls by code and name to drive ultrasonic hardware
 * settings: TTL inputs and outputs, alarms, thickness and diameter processing, probe calibration,
 * shot delays, law files, FIFO levels and a TFM image. Each nested class extends MRemoteAction and
 * declares its input and result parameters in its constructor. Some reshape that list in
 * adaptParameters or updateDynamicParam as earlier values arrive. Each does its work in doExecute,
 * reading parameters by position and writing results by position. Many setters reach the active
 * setting through the control configuration, zone 0 and a salvo, so they do nothing or fail when
 * no setting is active. Actions that write to devices often note whether the data download adapter
 * was running, stop it, apply the change and restart it in a finally block, so the running state
 * comes back even when the change throws.
 */
package fr.m2m.multi2000.remote;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.palette.support.PaletteDataInterface;
import fr.m2m.multi2000.configurationdecontrole.Emission;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.TFMParam;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.configurationdecontroleextend.TableModelEditionDacNumSoft;
import fr.m2m.multi2000.fifo.ByteBufferFifo;
import fr.m2m.multi2000.mesureepaisseur.SequenceEpParam;
import fr.m2m.multi2000.mesureepaisseurextend.DefautAdoucisEx;
import fr.m2m.multi2000.mesureepaisseurextend.DiametreEx;
import fr.m2m.multi2000.mesureepaisseurextend.EpaisseurEx;
import fr.m2m.multi2000.sequencer.AcquisitionEngine;
import fr.m2m.multi2000.sequencer.DataReaderThread;
import fr.m2m.multi2000.sequencer.HardDescriptor;
import fr.m2m.multi2000.sequencer.ThreadedTask;
import fr.m2m.multi2000.sequencer.test.HardDescriptorTest;
import fr.callarex.application.M2k;
import fr.callarex.chassis.Chassis;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.AlarmesEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.MultixPP;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.HardAlarm;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kihmextend.LawFileLoader;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.remote.IControleThread;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerrextend.ModelTscan;
import fr.callarex.systemconfig.HardConfig;
import fr.callarex.tablemodelmanager.TableModelManager;

import java.awt.Color;
import java.beans.PropertyVetoException;

public class SpecificHideAction implements IRemoteGroup {

	public String getGroupName() {
		return "Specific client actions";
	}

	public String getDocIntroduction() {
		return "";
	}

	/**
	 * Reports false for the group as a whole, while each action still supplies its own description
	 * text through getDocDescription.
	 */
	public boolean isGroupInDoc() {
		return false;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class SetInputs extends MRemoteAction {
		/**
		 * Declares a global input index, numbered across all devices of the chassis, and a 0/1
		 * value; doExecute reads them back as parameters 0 and 1, in that order.
		 */
		public SetInputs() {
			super((short) 0x7FF5, "SetInputs");

			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Input Index"));
			addParameter(new RemoteParameter.ShortParameter("Input Value"));
			getParameter(1).setComment("0 = Inactive, 1 = active");
		}

		public String getDocDescription() {
			return "Forces the input value for a specific input (only for Mx++).";
		}

		/**
		 * Maps the global input index onto a device. For each device, the system configuration
		 * (found by serial number) gives its first input index numFirst, and the device owns
		 * indexes numFirst up to numFirst plus its TTL input count minus one. Example: numFirst 8
		 * with 4 TTL inputs owns 8 to 11, so index 10 becomes local input 2. The loop does not
		 * stop at the first match, so every device whose range holds the index is written.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int numInput = ((Short) (getParameter(0).getValue())).shortValue();
			int value = ((Short) (getParameter(1).getValue())).shortValue();

			ChassisEx ch = (ChassisEx) getM2kIhm().getChassis();

			// The running state is captured before stopping, so the finally block restarts the
			// adapter only if this call stopped it, including when a device write throws.
			boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
			try {
				if (isStarted) {
					DataDownloadAdapter.getInstance().stop();
				}

				AbstractUsMDevice[] tabApp = ch.getAbstractUsMDevices();
				for (int i = 0; i < tabApp.length; i++) {
					HardConfig hc = ChassisEx
							.getConfigFromSerial(M2k.getSystemConfig(), tabApp[i].getSerialNumber());
					// Each chassis device is cast to MS8UsMDeviceEx; a device of another type
					// makes the action fail with a ClassCastException, and the adapter is still
					// restarted afterwards.
					MS8UsMDeviceEx device = (MS8UsMDeviceEx) ch.getAbstractUsMDevices(i);
					int numFirst = hc.getIndexFirstInput();

					if (numInput >= numFirst && numInput < numFirst + device.getNbTTLInput()) {

						// A device whose TTL inputs are settable takes the value directly.
						// Otherwise, when device 0 runs in simulation, the value goes to the
						// HardDescriptorTest singleton with device 0's descriptor and the local
						// index computed for device i. When neither holds, the input is left
						// unchanged and no error is reported.
						if (device.getTTLSettable()) {
							device.setInputTTLValue(numInput - numFirst, value);
						} else if (ch.getAbstractUsMDevices(0).getSimulation()) {
							HardDescriptor desc = (HardDescriptor) ch.getAbstractUsMDevices(0);
							HardDescriptorTest.getInstance().setInputTtl(desc, numInput - numFirst,
									value);
						}
					}
				}

			} finally {
				if (isStarted) {
					DataDownloadAdapter.getInstance().start();
				}
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class SetOutputs extends MRemoteAction {
		/**
		 * Same layout as SetInputs: a global output index and a 0/1 value, read back as parameters
		 * 0 and 1.
		 */
		public SetOutputs() {
			super((short) 0x7FF4, "SetOutputs");

			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Output Index"));
			addParameter(new RemoteParameter.ShortParameter("Output Value"));
			getParameter(1).setComment("0 = Inactive, 1 = active");
		}

		public String getDocDescription() {
			return "Forces the output value for a specific output (only for Mx++).";
		}

		/**
		 * Unlike inputs, each device gets a fixed window of 8 outputs starting at its configured
		 * first output index, whatever output count the device has. Example: first output 16 owns
		 * 16 to 23, so index 19 becomes local output 3. The variable numInput holds the requested
		 * output index here.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int numInput = ((Short) (getParameter(0).getValue())).shortValue();
			int value = ((Short) (getParameter(1).getValue())).shortValue();

			ChassisEx ch = (ChassisEx) getM2kIhm().getChassis();

			boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
			try {
				if (isStarted) {
					DataDownloadAdapter.getInstance().stop();
				}

				AbstractUsMDevice[] tabApp = ch.getAbstractUsMDevices();
				for (int i = 0; i < tabApp.length; i++) {
					HardConfig hc = ChassisEx
							.getConfigFromSerial(M2k.getSystemConfig(), tabApp[i].getSerialNumber());
					MS8UsMDeviceEx device = (MS8UsMDeviceEx) ch.getAbstractUsMDevices(i);
					int numFirst = hc.getIndexFirstOutput();

					if (numInput >= numFirst && numInput < numFirst + 8) {

						// The output is forced through the device's alarm accessor; a device
						// without one, or whose accessor has output setting disabled, is skipped
						// silently. The saved flag is raised before the first forced write and
						// stays raised afterwards.
						HardAlarm alarm = device.getAlarmAccessor();
						if (alarm != null && alarm.getOutputSetEnabled()) {
							if (!alarm.getOutputSaved()) {
								alarm.setOutputSaved(true);
							}
							alarm.setOutputValue(numInput - numFirst, value);
						}
					}
				}

			} finally {
				if (isStarted) {
					DataDownloadAdapter.getInstance().start();
				}
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class SetNominalThicknessMm extends MRemoteAction {
		/**
		 * Declares eleven parameters at fixed positions: doExecute reads 0 to 6 as floats and 7 to
		 * 10 as integers, so inserting or reordering one here shifts every read and can raise a
		 * ClassCastException.
		 */
		public SetNominalThicknessMm() {
			super((short) 0x7FF3, "SetNominalThicknessMm");

			executeInSwing(true);
			addParameter(new RemoteParameter.FloatParameter("Nominal Thickness(mm)"));
			addParameter(new RemoteParameter.FloatParameter("Positive margin(mm) "));
			addParameter(new RemoteParameter.FloatParameter("Negative margin (mm)"));
			addParameter(new RemoteParameter.FloatParameter("Speed (mm/s)"));
			addParameter(new RemoteParameter.FloatParameter("Speed offset (mm)"));
			addParameter(new RemoteParameter.FloatParameter("Filtering dynamic "));
			addParameter(new RemoteParameter.FloatParameter("Filtering margin"));
			addParameter(new RemoteParameter.IntParameter("Min thickness average Nb"));
			addParameter(new RemoteParameter.IntParameter("Moy thickness average Nb"));
			addParameter(new RemoteParameter.IntParameter("Max thickness average Nb"));
			addParameter(new RemoteParameter.IntParameter("Compute mode"));
		}

		public String getDocDescription() {
			return "Sets Thickness embedded computation parameters.";
		}

		/**
		 * Copies the parameters into the EpaisseurEx object of the active setting. With no control
		 * configuration or no active setting, the call returns normally and changes nothing.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			float nominaleMm = ((Float) (getParameter(0).getValue())).floatValue();
			float nominalePlusMm = ((Float) (getParameter(1).getValue())).floatValue();
			float nominaleMoinsMm = ((Float) (getParameter(2).getValue())).floatValue();
			float vitesseMmParS = ((Float) (getParameter(3).getValue())).floatValue();
			float offsetVitesseMm = ((Float) (getParameter(4).getValue())).floatValue();
			float dynamiqueFiltrage = ((Float) (getParameter(5).getValue())).floatValue();
			float margeFiltrage = ((Float) (getParameter(6).getValue())).floatValue();
			int nbMoyennageMin = ((Integer) (getParameter(7).getValue())).intValue();
			int nbMoyennageMoy = ((Integer) (getParameter(8).getValue())).intValue();
			int nbMoyennageMax = ((Integer) (getParameter(9).getValue())).intValue();
			int modeCalcul = ((Integer) (getParameter(10).getValue())).intValue();

			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					try {
						EpaisseurEx ep = (EpaisseurEx) reg.getControle().getManagerEpaisseur()
								.getEpaisseur();

						// Hardware sending is switched off while the eleven setters run and
						// switched back on just before the single explicit send, so all the values
						// are pushed together at the end.
						ep.setSendValueToHardware(false);
						ep.setEpaisseurNominale(nominaleMm);
						ep.setMargeMax(nominalePlusMm);
						ep.setMargeMin(nominaleMoinsMm);
						ep.setVitesse(vitesseMmParS);
						ep.setOffsetConversionmm(offsetVitesseMm);
						ep.setDynamiqueFiltrage(dynamiqueFiltrage);
						ep.setMargeFiltrage(margeFiltrage);
						ep.setNbMoyennageMin(nbMoyennageMin);
						ep.setNbMoyennageMax(nbMoyennageMax);
						ep.setNbMoyennageMoy(nbMoyennageMoy);
						ep.setModeCalcul(modeCalcul);
						ep.setSendValueToHardware(true);
						ep.sendValueToHardware();
					} catch (PropertyVetoException pve) {
						throw new AppliException(pve);
					}
				}
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class WriteAndStartHard extends MRemoteAction {
		/**
		 * Declares one short status result; doExecute sets it to 0 whenever it completes,
		 * including when the adapter was already running and nothing else was done.
		 */
		public WriteAndStartHard() {
			super((short) 0x7FF2, "WriteAndStartHard");

			executeInSwing(true);
			addResultParameter(new RemoteParameter.ShortParameter("Status"));
		}

		public String getDocDescription() {
			return "Writes parameters to the system and starts pulse.";
		}

		/**
		 * Re-enables redraw, then, when the adapter is not running, prepares every device and
		 * starts the adapter. MultixPP devices leave remote multi-order mode, each device stops
		 * sending parameters, and each salvo range has its signal reconstruction updated.
		 * Exceptions are printed and rethrown without setting the status. StopHardAndNoWrite sets
		 * the opposite redraw, multi-order and send-parameter states.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			try {
				IbGraphicBagEx.getIbGraphicBag().getGraphicBag().setInhibRedraw(false);

				if (!DataDownloadAdapter.getInstance().isStarted()) {
					AbstractUsMDevice[] tabD = getM2kIhm().getChassis().getAbstractUsMDevices();
					for (int i = 0; i < tabD.length; i++) {
						if (tabD[i] instanceof MultixPP) {
							((MultixPP) tabD[i]).setMultiOrderRemote(false);
						}
						// stopSendParam here pairs with startSendParam in StopHardAndNoWrite, and
						// it runs before reconstruction and before the adapter starts.
						tabD[i].stopSendParam();

						// Force reconstruction
						int nbRaf = tabD[i].getNbPlage();
						// getNbPlage gives the number of salvo ranges; each one's signal
						// constructor is reached through an MS8UsMDevice cast, so every chassis
						// device must implement that interface.
						for (int raf = 0; raf < nbRaf; raf++) {
							((MS8UsMDevice) tabD[i]).getSignalConstructor(raf)
									.updateReconstruction();
						}
					}

					DataDownloadAdapter.getInstance().start();
				}

				getResultParameter(0).setValue(0);

			} catch (Exception exc) {
				exc.printStackTrace();
				throw exc;
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class StopHardAndNoWrite extends MRemoteAction {
		public StopHardAndNoWrite() {
			super((short) 0x7FF1, "StopHardAndNoWrite");

			executeInSwing(true);
			addResultParameter(new RemoteParameter.ShortParameter("Status"));
		}

		public String getDocDescription() {
			return "Stops system pulses and unactivate system write settings.";
		}

		/**
		 * Stops the adapter without checking or remembering whether it ran, and does not restart
		 * it; WriteAndStartHard starts it again. Redraw is inhibited first, MultixPP devices enter
		 * remote multi-order mode, every device starts sending parameters, and status 0 is
		 * returned once all devices are switched.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().setInhibRedraw(true);

			DataDownloadAdapter.getInstance().stop();
			AbstractUsMDevice[] tabDevice = getM2kIhm().getChassis().getAbstractUsMDevices();
			for (int i = 0; i < tabDevice.length; i++) {
				if (tabDevice[i] instanceof MultixPP) {
					((MultixPP) tabDevice[i]).setMultiOrderRemote(true);
				}
				tabDevice[i].startSendParam();
			}

			getResultParameter(0).setValue(0);
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class AlarmModifyGatesResults extends MRemoteAction {
		public AlarmModifyGatesResults() {
			super((short) 0x7FF0, "AlarmModifyGatesResults");

			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Enable"));
		}

		public String getDocDescription() {
			return "Defines if alarm can modify the gate result.";
		}

		/**
		 * Only the value 1 enables alarm filtering on the chassis; 0, 2 or any other value
		 * disables it. The adapter is stopped around the change and restarted in finally if it had
		 * been running.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short modify = ((Short) (getParameter(0).getValue())).shortValue();

			boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
			if (isStarted) {
				DataDownloadAdapter.getInstance().stop();
			}

			try {
				boolean filtre = false;
				if (modify == 1) {
					filtre = true;
				}

				((ChassisEx) getM2kIhm().getChassis()).setFiltrageAlarmeEnable(filtre);
			} finally {
				if (isStarted) {
					DataDownloadAdapter.getInstance().start();
				}
			}
		}

	} // End of class

	// /////////////////////////////////////////////////////////////////////////
	public static class SetAlarmCount extends MRemoteAction {
		/**
		 * The constructor lists the count followed by two low/high pairs labelled for alarm 0 and
		 * alarm n. adaptParameters and updateDynamicParam replace this with the count followed by
		 * exactly count pairs.
		 */
		public SetAlarmCount() {
			super((short) 0x7FEF, "SetAlarmCount");

			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter(
					"Nb Alarm - define nb (low, high) parameters"));
			addParameter(new RemoteParameter.ShortParameter("Low Thresold"));
			getParameter(1).setComment("For alarm 0");
			addParameter(new RemoteParameter.ShortParameter("High threshold"));
			getParameter(2).setComment("For alarm 0");
			addParameter(new RemoteParameter.ShortParameter("Low Thresold"));
			getParameter(3).setComment("For alarm n");
			addParameter(new RemoteParameter.ShortParameter("High threshold"));
			getParameter(4).setComment("For alarm n");
		}

		/**
		 * Resets the parameter list to the count alone; the pairs are appended again by
		 * updateDynamicParam once the count value is known.
		 */
		public void adaptParameters(IControleThread controle) {
			clearParameterList();
			addParameter(new RemoteParameter.ShortParameter(
					"Nb Alarm - define nb (low, high) parameters"));
		}

		/**
		 * When the count (parameter 0) is known, appends one low and one high short per alarm.
		 * Example: count 3 gives parameters 1 to 6 as low0, high0, low1, high1, low2, high2. A
		 * count of zero or below adds none. Returns true only for parameter 0.
		 */
		protected boolean updateDynamicParam(int numParam) {
			if (numParam == 0) {
				short nbAlarm = ((Short) getParameter(0).getValue()).shortValue();
				for (int i = 0; i < nbAlarm; i++) {
					addParameter(new RemoteParameter.ShortParameter("Low Thresold"));
					addParameter(new RemoteParameter.ShortParameter("High threshold"));
				}
				return true;
			}
			return false;
		}

		public String getDocDescription() {
			return "Sets Alarm echo count. All count (low and high) for all alarm are send in one call.";
		}

		/**
		 * Writes the pairs into every salvo of zone 0. Salvo 0 consumes the parameters in order,
		 * and each later salvo copies the low/high values already stored in salvo 0 for the same
		 * alarm. Example: count 2 with parameters 5, 9, 4, 8 gives salvo 0 alarm 0 the values 5/9
		 * and alarm 1 the values 4/8; salvo 1 then copies 5/9 and 4/8. Nothing happens without a
		 * configuration or active setting.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short nbCouplet = ((Short) (getParameter(0).getValue())).shortValue();

			int numParam = 1;
			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {

					// On recupere le nombre de rafales
					Rafale[] tabRaf = reg.getControle().getControleZones(0).getRafales();
					AlarmesEx alarmesRef = null;
					int bas = 0;
					int haut = 0;

					for (int numRaf = 0; numRaf < tabRaf.length; numRaf++) {
						AlarmesEx al = (AlarmesEx) reg.getControle().getControleZones(0)
								.getRafales(numRaf).getParametresGeneraux().getAlarmes();
						if (numRaf == 0) {
							alarmesRef = al;
						}

						for (int numAlarm = 0; numAlarm < nbCouplet; numAlarm++) {
							// Parameters are read for salvo 0 even when the alarm index is past
							// that salvo's alarm count. This keeps the parameter cursor aligned
							// with the pair layout, and the pairs that have no alarm are simply
							// dropped.
							if (numRaf == 0) {
								bas = ((Short) (getParameter(numParam++).getValue()))
										.shortValue();
								haut = ((Short) (getParameter(numParam++).getValue()))
										.shortValue();
							} else if (numAlarm < al.getAlarmeDefsLength()) {
								bas = alarmesRef.getAlarmeDefs(numAlarm).getAntiparasiteBas();
								haut = alarmesRef.getAlarmeDefs(numAlarm).getAntiparasiteHaut();
							}

							// Alarms past a salvo's own alarm count are skipped, so a salvo with
							// fewer alarms keeps only the pairs that fit.
							if (numAlarm < al.getAlarmeDefsLength()) {
								al.getAlarmeDefs(numAlarm).setAntiparasiteBas(bas);
								al.getAlarmeDefs(numAlarm).setAntiparasiteHaut(haut);
							}
						}
					}

					// Hardware is programmed once, through salvo 0's alarms, after every salvo has
					// been updated.
					alarmesRef.programFullHard(false);

				}
			}
		}

	} // End of class

	// /////////////////////////////////////////////////////////////////////////
	public static class GetAlarmCount extends MRemoteAction {
		public GetAlarmCount() {
			super((short) 0x7FEE, "GetAlarmCount");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Alarm Index"));
			addParameter(new RemoteParameter.ShortParameter("Count Type (0 = Low, 1 = High)"));
			addResultParameter(new RemoteParameter.ShortParameter("Count"));
		}

		public String getDocDescription() {
			return "Gets the Alarm echo count.";
		}

		/**
		 * Reads salvo 0 only: a count type above 0 selects the high count, and 0 or below selects
		 * the low count. The result stays -1 when there is no configuration, no active setting, or
		 * the alarm index is not below the alarm count.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short numAlarm = ((Short) (getParameter(0).getValue())).shortValue();
			short countBas = ((Short) (getParameter(1).getValue())).shortValue();

			ReglagesUs reg = null;

			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			int nbCount = -1;

			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					Alarmes al = reg.getControle().getControleZones(0).getRafales(0)
							.getParametresGeneraux().getAlarmes();

					if (numAlarm < al.getAlarmeDefsLength()) {
						if (countBas > 0) {
							nbCount = al.getAlarmeDefs(numAlarm).getAntiparasiteHaut();
						} else {
							nbCount = al.getAlarmeDefs(numAlarm).getAntiparasiteBas();
						}
					}
				}
			}
			getResultParameter(0).setValue(nbCount);
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////
	public static class GetAlarmAllNames extends MRemoteAction {
		/**
		 * Starts with the count and a single name result; adaptParameters rebuilds the list with
		 * one name result per alarm of salvo 0.
		 */
		public GetAlarmAllNames() {
			super((short) 0x7FED, "GetAlarmAllNames");

			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Alarm Nb"));
			addResultParameter(new RemoteParameter.StringParameter("Alarm Name"));
			getResultParameter(1).setComment("One String per Alarm");
		}

		public String getDocDescription() {
			return "Return The name of each alarm of the configuration.";
		}

		/**
		 * Counts alarms exactly as doExecute does, from salvo 0 of the active setting, because
		 * doExecute writes result 1 + i for each alarm and needs that many slots. With no setting,
		 * the list holds only the count.
		 */
		public void adaptParameters(IControleThread controle) {
			clearResultParameterList();
			addResultParameter(new RemoteParameter.ShortParameter("Alarm Nb"));
			ReglagesUs reg = null;

			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			short nbAlarm = 0;

			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					Alarmes al = reg.getControle().getControleZones(0).getRafales(0)
							.getParametresGeneraux().getAlarmes();
					nbAlarm = (short) al.getAlarmeDefsLength();
				}
			}

			for (int i = 0; i < nbAlarm; i++) {
				addResultParameter(new RemoteParameter.StringParameter("Alarm Name"));
			}
		}

		/**
		 * Returns the count in result 0 and the names from result 1 onward; with no alarms the
		 * name array stays null and the fill loop does not run.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			ReglagesUs reg = null;

			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			short nbAlarm = 0;
			String[] tabName = null;

			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					Alarmes al = reg.getControle().getControleZones(0).getRafales(0)
							.getParametresGeneraux().getAlarmes();
					nbAlarm = (short) al.getAlarmeDefsLength();

					if (nbAlarm > 0) {
						tabName = new String[nbAlarm];
						for (int i = 0; i < nbAlarm; i++) {
							tabName[i] = al.getAlarmeDefs(i).getNom();
						}
					}
				}
			}

			getResultParameter(0).setValue(nbAlarm);
			for (int i = 0; i < nbAlarm; i++) {
				getResultParameter(1 + i).setValue(tabName[i]);
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class EnableThickness extends MRemoteAction {
		public EnableThickness() {
			super((short) 0x7FEC, "EnableThickness");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Enable"));
		}

		public String getDocDescription() {
			return "Enable or disable Thickness embedded treatment.";
		}

		/**
		 * Stores the short as its decimal text, so 1 becomes "1" and 0 becomes "0". No range check
		 * is made, and nothing in this action reads the property back.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short enable = ((Short) (getParameter(0).getValue())).shortValue();
			System.setProperty("fr.callarex.deviceextend.MultiXPP.enableThickness", enable + "");
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class SaveAllFilesProbeCalibration extends MRemoteAction {
		public SaveAllFilesProbeCalibration() {
			super((short) 0x7FEB, "SaveAllFilesProbeCalibration");

			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Status (0 if ok, 1 if error)"));
		}

		public String getDocDescription() {
			return "Save all Calibration Prbe Files.";
		}

		/**
		 * Any exception from saving, including one from a missing configuration, is swallowed and
		 * turned into status 1; otherwise the status is 0.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short erreur = 0;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			try {
				cdc.saveAllExternalFiles();
			} catch (Exception ex) {
				erreur = 1;
			}
			getResultParameter(0).setValue(erreur);
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class SetProbeCalibration extends MRemoteAction {

		/**
		 * Lists one example channel block of five parameters after the salvo index and channel
		 * count. listParameter.size() - 1 addresses the parameter just added, so each comment
		 * lands on it. adaptParameters and updateDynamicParam rebuild the list with one such block
		 * per channel.
		 */
		public SetProbeCalibration() {
			super((short) 0x7FEA, "SetProbeCalibration");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Channel Length"));
			addParameter(new RemoteParameter.ShortParameter("gainType"));
			getParameter(listParameter.size() - 1)
					.setComment("For each channel, 1 means float, 0 means short");

			addParameter(new RemoteParameter.FloatParameter("gainFloat"));
			getParameter(listParameter.size() - 1).setComment(
					"For each channel, present if gainType == 1");

			addParameter(new RemoteParameter.ShortParameter("gainShortInit"));
			getParameter(listParameter.size() - 1).setComment(
					"For each channel, present if gainType == 0");

			addParameter(new RemoteParameter.ShortParameter("gainShortFinal"));
			getParameter(listParameter.size() - 1).setComment(
					"For each channel, present if gainType == 0");

			addParameter(new RemoteParameter.ShortParameter("Dead element"));
			getParameter(listParameter.size() - 1).setComment(
					"For each channel, 0 means element dead, 1 means element ok");

			addResultParameter(new RemoteParameter.ShortParameter("Status (0 if ok, 1 if error)"));
		}

		public String getDocDescription() {
			return "Sets a specific calibation for a probe.";
		}

		/**
		 * Trims the list back to the salvo index and channel count; channel blocks are appended by
		 * updateDynamicParam once the count arrives.
		 */
		public void adaptParameters(IControleThread controle) {
			clearParameterList();
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Channel Length"));
		}

		// Formatage des parametres dynamiques
		int nextParamGain = -1;

		/**
		 * When the channel count (parameter 1) arrives, appends five parameters per channel: gain
		 * type, float gain, initial and final short gains, element state. Block k therefore starts
		 * at 2 + 5k, so with 2 channels the gain types sit at 2 and 7. nextParamGain is set to 2
		 * only when at least one channel is declared, and stays -1 otherwise.
		 */
		protected boolean updateDynamicParam(int numParam) {
			if (numParam == 1) {
				short nbChannel = ((Short) getParameter(1).getValue()).shortValue();

				for (int i = 0; i < nbChannel; i++) {
					addParameter(new RemoteParameter.ShortParameter("gainType"));
					addParameter(new RemoteParameter.FloatParameter("gainFloat"));
					addParameter(new RemoteParameter.ShortParameter("gainShortInit"));
					addParameter(new RemoteParameter.ShortParameter("gainShortFinal"));
					addParameter(new RemoteParameter.ShortParameter("Dead element"));
					nextParamGain = 2;
				}

				return true;
			}

			// When the current block's gain type arrives, type 1 keeps the float gain and drops
			// the two short gains, and any other type does the reverse. nextParamGain then moves 5
			// ahead to the next block's type. Example: type 0 at index 2 marks 3 absent and 4 and
			// 5 present, then waits for index 7.
			if (numParam == nextParamGain) {
				short type = ((Short) getParameter(numParam).getValue()).shortValue();

				if (type == 1) {
					getParameter(numParam + 1).setPresent(true);
					getParameter(numParam + 2).setPresent(false);
					getParameter(numParam + 3).setPresent(false);
				} else {
					getParameter(numParam + 1).setPresent(false);
					getParameter(numParam + 2).setPresent(true);
					getParameter(numParam + 3).setPresent(true);
				}

				nextParamGain += 5;
			}

			return false;
		}

		/**
		 * Status starts at 1 and drops to 0 only after gains and dead elements have been written.
		 * So a missing configuration, a missing active setting, or a salvo index not below the
		 * salvo count returns 1.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short setCalibKo = 1;
			short numRafale = ((Short) (getParameter(0).getValue())).shortValue();

			int nbVoies = ((Short) (getParameter(1).getValue())).shortValue();
			double[] gains = new double[nbVoies];
			boolean[] pastillesMortes = new boolean[nbVoies];

			if (getM2kData() != null) {
				ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData()
						.getConfigurationDeControle();

				ReglagesUs r = null;
				if (c != null) {
					r = c.getReglageActif();
				}

				if (r != null) {

					String deviceName = null;
					if (numRafale < r.getControle().getControleZones(0).getRafalesLength()) {
						deviceName = r.getControle().getControleZones(0).getRafales(numRafale)
								.getDeviceName();
						ProbeEx probe = (ProbeEx) c.getProbe();
						// The current merged gains for the salvo's device serve as the base for
						// short-type deltas and as the reference for the step filter below.
						double[] currentGain = probe.getGainCompensationMerged(deviceName);

						ProbeEx.initUnitConverters();
						int numParam = 2;
						for (int i = 0; i < nbVoies; i++) {
							// Gain type 0 turns the initial and final short gains into a dB delta
							// with ProbeEx.computeDeltaDb, against the channel's current gain; any
							// other type takes the float gain as is. Element state 1 means alive,
							// and any other value marks the element dead.
							if (((Short) getParameter(numParam).getValue()).shortValue() == 0) {
								short gainInit = ((Short) getParameter(numParam + 2).getValue())
										.shortValue();
								short gainFinal = ((Short) getParameter(numParam + 3).getValue())
										.shortValue();
								gains[i] = ProbeEx.computeDeltaDb(gainInit, gainFinal, currentGain[i]);
							} else {
								gains[i] = ((Float) getParameter(numParam + 1).getValue())
										.floatValue();
							}

							short pastilleEnable = ((Short) getParameter(numParam + 4).getValue())
									.shortValue();
							if (pastilleEnable == 1) {
								pastillesMortes[i] = false;
							} else {
								pastillesMortes[i] = true;
							}

							// Advances by 5, matching the block layout built in
							// updateDynamicParam.
							numParam += 5;
						}
						// Filtrage vis a vis du pas du stabilisateur, on
						// considere que si ecart < pas, on remet la gain
						// initial
						MS8UsMDevice app = (MS8UsMDevice) getM2kIhm().getChassis()
								.getAbstractUsMDevices(0);
						// The step defaults to 0.4 when device 0 is absent; otherwise the device's
						// own gain step is used.
						double pas = 0.4;
						if (app != null) {
							pas = app.getGainStep();
						}

						// Check if there is a variation over the step
						boolean over = false;
						// One channel moving beyond the step is enough to keep every new gain,
						// including those within the step. Example with step 0.4 and current 10.0
						// on two channels: requests 10.3 and 10.3 both revert to 10.0, but 10.3
						// and 10.5 keep both values. Channels past the length of the current gain
						// array are never compared.
						for (int i = 0; i < nbVoies; i++) {
							if (i < currentGain.length
									&& (gains[i] > currentGain[i] + pas || gains[i] < currentGain[i]
											- pas)) {
								over = true;
							}
						}

						// If there is no variation over the step, we set the
						// same gain to avoid gain request
						if (!over) {
							// When no channel went past the step, channels past the current gain
							// array keep their requested value, and all others take back their
							// current gain.
							for (int i = 0; i < nbVoies; i++) {
								if (i < currentGain.length) {
									gains[i] = currentGain[i];
								}
							}
						}
						// Gains and dead elements are stored for the device name, then pushed to
						// hardware with updateHardware(true).
						probe.setGainCompensationMerged(deviceName, gains);
						probe.setPastillesMortesMerged(deviceName, pastillesMortes);
						probe.updateHardware(true);
						setCalibKo = 0;
					}
				}
			}
			getResultParameter(0).setValue(setCalibKo);
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class GetProbeCalibrationInternal extends MRemoteAction {

		public GetProbeCalibrationInternal() {
			super((short) 0x7FE9, "GetProbeCalibrationInternal");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Index Salvo "));

		}

		public String getDocDescription() {
			return "Gets the calibration of the probe.\\n The number of elements returned is the one defined during calibration.\\nIf no calibration has been set (only test setting mode), the number of element returned is 0.\\nFor each element, calibration gain is returned, and a flag indicating if element is enable (0 = disable, 1 = enable). \\nElement set as dead during calibration will return disable.";
		}

		/**
		 * Rebuilds the result list on every call: the channel count, then for each channel a float
		 * gain and a short enable flag. Example: gains 1.5 and 2.0 with the second element dead
		 * give 2, 1.5, 1, 2.0, 0. The count is 0 when the salvo index is not below the salvo
		 * count. The enable result carries the label gain like the gain result.
		 */
		public void doExecute(IControleThread controle) throws Exception {
			short numRafale = ((Short) (getParameter(0).getValue())).shortValue();

			double[] gains = null;
			boolean[] pastillesMortes = null;
			int nbVoies = 0;
			ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			ReglagesUs r = null;
			r = c.getReglageActif();
			String deviceName = null;
			if (numRafale < r.getControle().getControleZones(0).getRafalesLength()) {

				deviceName = r.getControle().getControleZones(0).getRafales(numRafale)
						.getDeviceName();
				gains = ((ProbeEx) c.getProbe()).getGainCompensationMerged(deviceName);
				pastillesMortes = ((ProbeEx) c.getProbe()).getPastillesMortesMerged(deviceName);
				nbVoies = gains.length;
			}

			clearResultParameterList();

			addResultParameter(new RemoteParameter.ShortParameter("Nb Channel"));
			getResultParameter(0).setValue(nbVoies);
			int numParam = 1;
			for (int i = 0; i < nbVoies; i++) {
				addResultParameter(new RemoteParameter.FloatParameter("gain"));
				getResultParameter(numParam).setValue((float) gains[i]);
				numParam++;
				short pastilleEnable = 1;
				// A dead element is reported as 0 and a live one as 1, the inverse of the stored
				// flag.
				if (pastillesMortes[i] == true) {
					pastilleEnable = 0;
				}
				addResultParameter(new RemoteParameter.ShortParameter("gain"));
				getResultParameter(numParam).setValue(pastilleEnable);
				numParam++;
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class SetMollyWooper extends MRemoteAction {
		public SetMollyWooper() {
			super((short) 0x7FE7, "SetMollyWooper");

			executeInSwing(true);
			addParameter(new RemoteParameter.IntParameter("Average nb"));
			addParameter(new RemoteParameter.IntParameter("Overtake nb"));
			addParameter(new RemoteParameter.FloatParameter("Maintening delay (ms)"));
			addParameter(new RemoteParameter.FloatParameter("Threshold (db)"));

			addResultParameter(new RemoteParameter.ShortParameter("Status"));
		}

		public String getDocDescription() {
			return "Sets Molly whooper configuration.";
		}

		/**
		 * Sets the moving average, overshoot count, holding delay and threshold of the active
		 * setting's DefautAdoucisEx object, with hardware sending off during the setters and one
		 * send at the end. Status is 1 on normal return, even when there is no setting or no such
		 * object, and 0 when anything throws, in which case the exception is rethrown. The delay
		 * is truncated to whole milliseconds: 12.9 becomes 12.
		 */
		public void doExecute(IControleThread controle) throws Exception {
			try {
				int nbMoyennage = ((Integer) (getParameter(0).getValue())).intValue();
				int nbDepassement = ((Integer) (getParameter(1).getValue())).intValue();
				float tpsMaintien = ((Float) (getParameter(2).getValue())).floatValue();
				float seuilDb = ((Float) (getParameter(3).getValue())).floatValue();

				ReglagesUs reg = null;
				ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
						.getConfigurationDeControle();
				if (cdc != null) {
					reg = cdc.getReglageActif();

					if (reg != null) {
						try {
							DefautAdoucisEx ad = (DefautAdoucisEx) reg.getControle()
									.getManagerEpaisseur().getDefautAdoucis();
							if (ad != null) {
								ad.setSendValueToHardware(false);
								ad.setMoyenneGlissante(nbMoyennage);
								ad.setNbrDepassement(nbDepassement);
								ad.setTempsMaintient((int) tpsMaintien);
								ad.setSeuilDepassement(seuilDb);
								ad.setSendValueToHardware(true);
								ad.sendValueToHardware();
							}
						} catch (PropertyVetoException pve) {
							throw new AppliException(pve);
						}
					}
				}
				getResultParameter(0).setValue(1);
			} catch (Exception e) {
				getResultParameter(0).setValue(0);
				throw e;
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class SetThresholddBMollyWooper extends MRemoteAction {
		public SetThresholddBMollyWooper() {
			super((short) 0x7FE6, "SetThresholddBMollyWooper");

			executeInSwing(true);
			addParameter(new RemoteParameter.FloatParameter("Threshold (dB)"));
		}

		public String getDocDescription() {
			return "Sets threshold value for MollyWhooper.";
		}

		/**
		 * Sets only the threshold, using the same order as SetMollyWooper: sending off, set,
		 * sending on, then one send. No status result is declared or set.
		 */
		public void doExecute(IControleThread controle) throws Exception {
			float threshold = ((Float) (getParameter(0).getValue())).floatValue();

			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					try {
						DefautAdoucisEx ad = (DefautAdoucisEx) reg.getControle()
								.getManagerEpaisseur().getDefautAdoucis();
						ad.setSendValueToHardware(false);
						ad.setSeuil(threshold);
						ad.setSendValueToHardware(true);
						ad.sendValueToHardware();
					} catch (PropertyVetoException pve) {
						throw new AppliException(pve);
					}
				}
			}

		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class SetOption2ToDefaultMode extends MRemoteAction {
		public SetOption2ToDefaultMode() {
			super((short) 0x7FE4, "SetOption2ToDefaultMode");

			executeInSwing(false);
			addResultParameter(status);
		}

		public String getDocDescription() {
			return "Restores the options value to default.";
		}

		/**
		 * Sets setSommeMoyenne to true and three other chassis flags to false, writes the settings
		 * through device 0, then saves the option file. No result value is set here.
		 */
		public void doExecute(IControleThread controle) throws Exception {
			Chassis ch = getM2kIhm().getChassis();
			ch.setSommeMoyenne(true);
			ch.setFonctionsAvancees(false);
			ch.setAcquiLimiter(false);
			ch.setDeclenchementTrigger(false);

			ch.getAbstractUsMDevices(0).writeReglage();
			M2k.writeOptionFile();
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class SetDelayShotMs extends MRemoteAction {
		public SetDelayShotMs() {
			super((short) 0x7FE3, "SetDelayShotMs");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Channel index"));
			addParameter(new RemoteParameter.FloatParameter("Delay (ms)"));
			addResultParameter(new RemoteParameter.FloatParameter("Real Delay Set"));
		}

		public String getDocDescription() {
			return "Sets delay shot (ms) for a specific salvo and channel.";
		}

		/**
		 * Changes one channel's delay in the first shot of the first sequence of the chosen salvo
		 * of zone 0, with the adapter stopped around the change. Errors from the setter are
		 * discarded. The delay is read back afterwards, so the caller sees the value actually held
		 * rather than the one requested.
		 */
		public void doExecute(IControleThread controle) throws Exception {
			int raf = (((Short) getParameter(0).getValue()).shortValue());
			int numVoie = (((Short) getParameter(1).getValue()).shortValue());
			float delayTirMs = (((Float) (getParameter(2).getValue())).floatValue());

			ConfigurationDeControleEx co = null;
			co = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();

			ReglagesUs ractif = co.getReglageActif();

			Rafale rafCour = ractif.getControle().getControleZones(0).getRafales(raf);
			Sequence seqCour = rafCour.getSequences(0);
			Tir tirCour = seqCour.getTirs(0);
			Emission emission = tirCour.getEmission();

			DataDownloadAdapter ddla = DataDownloadAdapter.getInstance();

			// Stop acquisition during delay update
			boolean started = ddla.isStarted();
			if (started) {
				ddla.stop();
			}

			try {
				emission.setShotDelaysAt(delayTirMs, numVoie);
			} catch (Exception e) {

			} finally {
				// Restart acquisition
				if (started) {
					ddla.start();
				}
			}

			// Refresh Table
			TableModelManager tm = getM2kIhm().getTableModelManager();
			// The emission detail table is refreshed only when both the table model manager and
			// its emission table exist.
			if (tm != null && tm.getTableModelDetailEmission() != null) {
				tm.getTableModelDetailEmission().fireTableDataChanged();
			}

			// Return delay set
			delayTirMs = (float) emission.getShotDelays(numVoie);

			getResultParameter(0).setValue(delayTirMs);
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class GetDelayShotMs extends MRemoteAction {
		public GetDelayShotMs() {
			super((short) 0x7FE2, "GetDelayShotMs");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addResultParameter(new RemoteParameter.ShortParameter("Channel nb"));
			addResultParameter(new RemoteParameter.FloatArrayParameter("Delay (ms)"));
			getResultParameter(1).setHasDynamicSize(true);
		}

		public String getDocDescription() {
			return "Returns delay shot (ms) for a specific salvo. The result is an array with the delay shot for each chanel.";
		}

		/**
		 * Reports the delays of the first shot of the first sequence of the chosen salvo. The
		 * channel count goes to result 0, the array result is resized to that count, and the array
		 * returned by getValue is filled in place, each delay narrowed to float.
		 */
		public void doExecute(IControleThread controle) throws Exception {
			int raf = (((Short) getParameter(0).getValue()).shortValue());

			ConfigurationDeControleEx co = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();

			ReglagesUs ractif = co.getReglageActif();

			Rafale rafCour = ractif.getControle().getControleZones(0).getRafales(raf);
			Sequence seqCour = rafCour.getSequences(0);
			Tir tirCour = seqCour.getTirs(0);
			Emission emission = tirCour.getEmission();
			int nbVoies = emission.getShotDelaysLength();

			// Resize parameters
			getResultParameter(0).setValue(nbVoies);
			((RemoteParameter.RemoteArrayParameter) getResultParameter(1)).setNbElem(nbVoies);

			float[] tab = (float[]) getResultParameter(1).getValue();

			for (int numVoie = 0; numVoie < nbVoies; numVoie++) {
				tab[numVoie] = (float) (emission.getShotDelays(numVoie));
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class DiameterSetup extends MRemoteAction {
		/**
		 * Number of sub-actions, 0 to 5; it sizes both index tables and bounds the presence loop
		 * in updateDynamicParam.
		 */
		private final int nbSubAction = 6;

		/**
		 * Indique le numero de parametre de la subAction (0)
		 */
		int[][] indexParamByAction = new int[nbSubAction][];

		/**
		 * For each sub-action, the result positions it fills; the lengths set in the constructor
		 * are 0, 1, 2, 0, 1, 1.
		 */
		int[][] indexResultByAction = new int[nbSubAction][];

		/**
		 * Builds one flat parameter list with every sub-action's inputs after the sub-action ID,
		 * plus one flat result list, and records each sub-action's positions in the two index
		 * tables. Inputs: sub-action 2 uses 1 to 4, and sub-action 3 uses 5 to 17. Results:
		 * sub-action 1 uses 0, 2 uses 1 and 2, 4 uses 3, and 5 uses 4. All are conditional and are
		 * shown or hidden by updateDynamicParam.
		 */
		public DiameterSetup() {
			super((short) 0x7FE1, "DiameterSetup");

			executeInSwing(true);
			addParameter(new RemoteParameter.IntParameter("Sub Action ID"));

			// These lengths must equal the number of parameters added below for each sub-action,
			// in sub-action order, because updateDynamicParam walks the flat list by these lengths
			// and not by the stored indexes.
			indexParamByAction[0] = new int[0];
			indexParamByAction[1] = new int[0];
			indexParamByAction[2] = new int[4];
			indexParamByAction[3] = new int[13];
			indexParamByAction[4] = new int[0];
			indexParamByAction[5] = new int[0];
			// Starts at 1 because parameter 0 is the sub-action ID.
			int numParam = 1;

			// Param For Action 2
			addParameter(new RemoteParameter.FloatParameter("Ref. Diameter 1 (mm)"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 2");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[2][0] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("Ref. Diameter 2 (mm)"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 2");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[2][1] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("min"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 2");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[2][2] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("max"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 2");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[2][3] = numParam++;

			// Param For Action 3
			addParameter(new RemoteParameter.FloatParameter("NominalDiameter (mm)"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][0] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("Min diameter (mm)"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][1] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("Max diameter (mm)"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][2] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("Out Scale Min"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][3] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("Out Scale Max"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][4] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("Speed"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][5] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("Filtering dynamic"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][6] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("Filtering marge"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][7] = numParam++;

			addParameter(new RemoteParameter.IntParameter("Average Nb"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][8] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("Ref. diameter 1 (mm)"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][9] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("deltaX"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][10] = numParam++;

			addParameter(new RemoteParameter.FloatParameter("Ref Diameter 2 (mm)"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][11] = numParam++;

			addParameter(new RemoteParameter.IntParameter("Compute mode"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 3");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[3][12] = numParam++;

			// Result Parameters
			indexResultByAction[0] = new int[0];
			indexResultByAction[1] = new int[1];
			indexResultByAction[2] = new int[2];
			indexResultByAction[3] = new int[0];
			indexResultByAction[4] = new int[1];
			indexResultByAction[5] = new int[1];
			// Result numbering restarts at 0, since no result comes before the conditional ones.
			numParam = 0;
			// Result For Action 1
			addResultParameter(new RemoteParameter.FloatParameter("Diameter"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 1");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[1][0] = numParam++;

			// Result For Action 2
			addResultParameter(new RemoteParameter.FloatParameter("Speed"));
			getResultParameter(listResultParameter.size() - 1).setComment("(m/s) If subAction = 2");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[2][0] = numParam++;

			addResultParameter(new RemoteParameter.FloatParameter("DeltaX"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 2");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[2][1] = numParam++;

			// Result For Action 4
			addResultParameter(new RemoteParameter.ShortParameter("HR compute Enable"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 4");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[4][0] = numParam++;

			// Result For Action 5
			addResultParameter(new RemoteParameter.IntParameter("Gate index"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 5");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[5][0] = numParam++;

		}

		public String getDocDescription() {
			return "Sets Diameter Setup. Action have different SubAction depending of the first parameter value :\\n"
					+ " \t 0 = First Diameter Acquisition. \\n"
					+ "\t 1 = Second Diameter Acquisition. \\n"
					+ "\t 2 = Speed compute action. \\n"
					+ "\t 3 = Set parameters. \\n"
					+ "\t 4 = Gets HR computation enable. \\n"
					+ "\t 5 = Gets gate index.";
		}

		/**
		 * Reacts only to the sub-action ID. Walks sub-actions 0 to 5 in order and marks each one's
		 * inputs and results present when it is the chosen one, absent otherwise. Example: ID 3
		 * hides inputs 1 to 4, shows 5 to 17 and hides every result. An ID outside 0 to 5 hides
		 * all conditional entries.
		 */
		protected boolean updateDynamicParam(int numParam) {
			if (numParam != 0) {
				return false;
			}

			int numAction = ((Integer) (getParameter(0).getValue())).intValue();

			int numParamCour = 1;
			int numResult = 0;

			// Gestion des parametres en entree
			for (int i = 0; i < nbSubAction; i++) {
				boolean active = false;

				if (i == numAction) {
					active = true;
				}

				int nbParamAction = (indexParamByAction[i]).length;
				for (int numP = 0; numP < nbParamAction; numP++) {
					getParameter(numParamCour).setPresent(active);
					numParamCour++;
				}

				// Gestion des resultats associes
				int nbResultAction = (indexResultByAction[i]).length;
				for (int numP = 0; numP < nbResultAction; numP++) {
					getResultParameter(numResult).setPresent(active);
					numResult++;
				}
			}

			return true;
		}

		/**
		 * Dispatches on the sub-action ID against the active setting's DiametreEx object. Nothing
		 * happens without a configuration or active setting, and an ID outside 0 to 5 matches no
		 * case.
		 */
		public void doExecute(IControleThread controle) throws Exception {
			int typeAction = ((Integer) (getParameter(0).getValue())).intValue();

			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();

			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					DiametreEx diam = (DiametreEx) reg.getControle().getManagerEpaisseur()
							.getDiametre();

					switch (typeAction) {
					// Sub-action 0 acquires the first diameter and returns nothing; sub-action 1
					// acquires the second and returns it.
					case 0: // Acquisition
						diam.acquerirDiametre1();
						break;

					case 1: // Acquisition
						float diametre = diam.acquerirDiametre2();
						getResultParameter(indexResultByAction[typeAction][0]).setValue(diametre);
						break;

					// Computes a speed from the two reference diameters and the min/max bounds,
					// and returns it together with the delta X that the diameter object holds
					// afterwards.
					case 2: {
						float diamRef1 = ((Float) (getParameter(indexParamByAction[typeAction][0])
								.getValue())).floatValue();
						float diamRef2 = ((Float) (getParameter(indexParamByAction[typeAction][1])
								.getValue())).floatValue();
						float min = ((Float) (getParameter(indexParamByAction[typeAction][2])
								.getValue())).floatValue();
						float max = ((Float) (getParameter(indexParamByAction[typeAction][3])
								.getValue())).floatValue();
						float vitesse = diam.calculVitesse(diamRef1, diamRef2, min, max);

						getResultParameter(indexResultByAction[typeAction][0]).setValue(vitesse);
						getResultParameter(indexResultByAction[typeAction][1]).setValue(
								diam.getDeltaX());
					}
						break;

					// Min and max diameters are stored as margins from the nominal. Example:
					// nominal 100, min 98 and max 103 give a lower margin of 2 and an upper margin
					// of 3. All thirteen values are set with hardware sending off, then sent once.
					case 3:
						float diametreNominal = ((Float) (getParameter(
								indexParamByAction[typeAction][0]).getValue())).floatValue();
						float diametreMinmm = ((Float) (getParameter(indexParamByAction[typeAction][1])
								.getValue())).floatValue();
						float diametreMax = ((Float) (getParameter(indexParamByAction[typeAction][2])
								.getValue())).floatValue();
						float outScaleMin = ((Float) (getParameter(indexParamByAction[typeAction][3])
								.getValue())).floatValue();
						float outScaleMax = ((Float) (getParameter(indexParamByAction[typeAction][4])
								.getValue())).floatValue();
						float vitesseMmParS = ((Float) (getParameter(
								indexParamByAction[typeAction][5]).getValue())).floatValue();
						float dynamiqueFiltrage = ((Float) (getParameter(
								indexParamByAction[typeAction][6]).getValue())).floatValue();
						float margeFiltrage = ((Float) (getParameter(indexParamByAction[typeAction][7])
								.getValue())).floatValue();
						int nbMoyennage = ((Integer) (getParameter(indexParamByAction[typeAction][8])
								.getValue())).intValue();

						float diametreRef1 = ((Float) getParameter(
								indexParamByAction[typeAction][9]).getValue()).floatValue();
						float deltaX = ((Float) getParameter(indexParamByAction[typeAction][10])
								.getValue()).floatValue();
						float diametreRef2 = ((Float) getParameter(
								indexParamByAction[typeAction][11]).getValue()).floatValue();
						int modeCalcul = ((Integer) getParameter(
								indexParamByAction[typeAction][12]).getValue()).intValue();

						diam.setSendValueToHardware(false);
						diam.setDiametreNominal(diametreNominal);
						diam.setMargeMin(diametreNominal - diametreMinmm);
						diam.setMargeMax(diametreMax - diametreNominal);
						diam.setValEchelleMin(outScaleMin);
						diam.setValEchelleMax(outScaleMax);
						diam.setVitesse(vitesseMmParS);
						diam.setDynamiqueFiltrage(dynamiqueFiltrage);
						diam.setMargeFiltrage(margeFiltrage);
						diam.setNbMoyennage(nbMoyennage);
						diam.setDiametreRef1(diametreRef1);
						diam.setDeltaX(deltaX);
						diam.setDiametreRef2(diametreRef2);
						diam.setModeCalcul(modeCalcul);

						diam.setSendValueToHardware(true);
						diam.sendValueToHardware();

						break;

					case 4:
						// Turns the getCalculHDEnable flag into 1 or 0.
						boolean b = diam.getCalculHDEnable();
						short hd = 0;
						if (b) {
							hd = 1;
						}
						getResultParameter(indexResultByAction[typeAction][0]).setValue(hd);
						break;

					case 5:
						// Gate numbers are stored from 1 and returned from 0: gate 1 gives 0, and
						// a stored 0 gives -1.
						int index = diam.getNumPorte() - 1;
						getResultParameter(indexResultByAction[typeAction][0]).setValue(index);

					} // End of switch
				}
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class GetDeltaTimeThicknessGate extends MRemoteAction {
		/**
		 * The salvo list is an array whose size is set at run time; the gate index and delta time
		 * are conditional so the error path can hide them.
		 */
		public GetDeltaTimeThicknessGate() {
			super((short) 0x7FE0, "GetDeltaTimeThicknessGate");

			executeInSwing(true);

			addResultParameter(new RemoteParameter.IntParameter("Salvo enable Nb"));
			addResultParameter(new RemoteParameter.IntArrayParameter("Salvo index"));
			getResultParameter(1).setHasDynamicSize(true);

			addResultParameter(new RemoteParameter.IntParameter("Gate index"));
			getResultParameter(2).setIsConditionnal(true);

			addResultParameter(new RemoteParameter.FloatParameter("Gate delta Time (&mu;s)"));
			getResultParameter(3).setIsConditionnal(true);
		}

		public String getDocDescription() {
			return "Gets the delta time (&mu;s) for the thickness Gate. First return the list of salvos on wich thickness compute is enable.\n"
					+ "Return -1 for salvo list size if error, and no other values.";
		}

		/**
		 * Returns the salvos selected for thickness computation, the thickness gate as a 0-based
		 * index, and that gate's delta time. The delta comes from the gate definitions of the
		 * first selected salvo and stays 0.0 when the gate index is below 0. Without a
		 * configuration or active setting, the count is -1 and the other three results are marked
		 * absent.
		 */
		public void doExecute(IControleThread controle) throws Exception {
			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			boolean send = false;
			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					send = true;
					EpaisseurEx ep = (EpaisseurEx) reg.getControle().getManagerEpaisseur()
							.getEpaisseur();
					// A null selection is treated as empty, which gives a count of 0 and an empty
					// array.
					int[] tabRaf = ep.getRafaleSelections();
					int nbRaf = 0;
					if (tabRaf != null) {
						nbRaf = tabRaf.length;
					}

					getResultParameter(0).setValue(nbRaf);
					((RemoteParameter.RemoteArrayParameter) getResultParameter(1)).setNbElem(nbRaf);
					int[] tab = (int[]) getResultParameter(1).getValue();
					for (int numRaf = 0; numRaf < nbRaf; numRaf++) {
						tab[numRaf] = tabRaf[numRaf];
					}

					int numPorte = ep.getNumPorte() - 1;
					getResultParameter(2).setValue(numPorte);
					double delta = 0.0;
					if (numPorte >= 0) {
						DefPortes defP = reg.getControle().getControleZones(0)
								.getRafales(tabRaf[0]).getParametresGeneraux().getDefPortes();
						delta = defP.getPortes(numPorte).getDeltaT();
					}
					getResultParameter(3).setValue((float) delta);
				}
			}

			if (send == false) {
				getResultParameter(0).setValue(-1);
				getResultParameter(1).setPresent(false);
				getResultParameter(2).setPresent(false);
				getResultParameter(3).setPresent(false);
			}

		}
	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////////////
	public static class ThicknessOutputSetup extends MRemoteAction {
		/**
		 * Number of sub-actions, 0 to 18; it sizes both index tables and bounds the presence loop
		 * in updateDynamicParam.
		 */
		private final int nbSubAction = 19;

		/**
		 * Indique le numero de parametre de la subAction (0)
		 */
		int[][] indexParamByAction = new int[nbSubAction][];

		int[][] indexResultByAction = new int[nbSubAction][];

		/**
		 * Lays out all sub-actions' inputs and results in two flat lists and records the positions
		 * in the index tables. Inputs after the ID: sub-action 1 uses 1 and 2, 5 uses 3, 7 uses 4,
		 * 10 uses 5, 12 uses 6 and 7, 14 uses 8 and 9, 16 uses 10 and 11, 18 uses 12 and 13.
		 * Results: 0 uses 0 and 1, 2 uses 2 and 3, 3 uses 4, 4 uses 5, 6 uses 6, 8 uses 7, 9 uses
		 * 8, 11 uses 9 and 10, 13 uses 11 and 12, 14 uses 13, 15 uses 14 and 15, 16 uses 16, 17
		 * uses 17 and 18, 18 uses 19.
		 */
		public ThicknessOutputSetup() {
			super((short) 0x7FDF, "ThicknessOutputSetup");

			executeInSwing(true);
			addParameter(new RemoteParameter.IntParameter("Sub Action ID"));

			// Each length must equal the number of inputs added below for that sub-action, in
			// sub-action order, since the presence loop steps through the flat list by length.
			indexParamByAction[0] = new int[0];
			indexParamByAction[1] = new int[2];
			indexParamByAction[2] = new int[0];
			indexParamByAction[3] = new int[0];
			indexParamByAction[4] = new int[0];
			indexParamByAction[5] = new int[1];
			indexParamByAction[6] = new int[0];
			indexParamByAction[7] = new int[1];
			indexParamByAction[8] = new int[0];
			indexParamByAction[9] = new int[0];
			indexParamByAction[10] = new int[1];
			indexParamByAction[11] = new int[0];
			indexParamByAction[12] = new int[2];
			indexParamByAction[13] = new int[0];
			indexParamByAction[14] = new int[2];
			indexParamByAction[15] = new int[0];
			indexParamByAction[16] = new int[2];
			indexParamByAction[17] = new int[0];
			indexParamByAction[18] = new int[2];
			int numParam = 1;

			// Param For Action 1
			addParameter(new RemoteParameter.IntParameter(
					"Sequence Nb, array size is 2x(sequence nb)"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 1");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[1][0] = numParam++;

			addParameter(new RemoteParameter.FloatArrayParameter(
					"Output scale by sequence (min and max values in V)"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 1");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[1][1] = numParam++;

			// Param For Action 5
			addParameter(new RemoteParameter.ShortParameter("No Echo count"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 5");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[5][0] = numParam++;

			// Param For Action 7
			addParameter(new RemoteParameter.ShortParameter("Output Active"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 7");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[7][0] = numParam++;

			// Param For Action 10
			addParameter(new RemoteParameter.FloatParameter("Output duration (ms)"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 10");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[10][0] = numParam++;

			// Param For Action 12
			addParameter(new RemoteParameter.IntParameter("Sequence nb"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 12");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[12][0] = numParam++;

			addParameter(new RemoteParameter.ShortArrayParameter("Output active by sequence"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 12");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[12][1] = numParam++;

			// Param For Action 14
			addParameter(new RemoteParameter.IntParameter(
					"Output nb, (array size is 2x(output nb)"));
			getParameter(listParameter.size() - 1).setComment(
					"If subAction = 14, output nb can be one, or nb sequence");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[14][0] = numParam++;

			addParameter(new RemoteParameter.ShortArrayParameter(
					"TTL output and no measure output for each sequence"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 14");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[14][1] = numParam++;

			// Param For Action 16
			addParameter(new RemoteParameter.IntParameter("Sequence nb"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 16");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[16][0] = numParam++;

			addParameter(new RemoteParameter.FloatArrayParameter(
					"Speed coefficient for each sequence"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 16");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[16][1] = numParam++;

			// Param For Action 18
			addParameter(new RemoteParameter.IntParameter("Sequence nb"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 18");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[18][0] = numParam++;

			addParameter(new RemoteParameter.FloatArrayParameter("Speed offset for each sequence"));
			getParameter(listParameter.size() - 1).setComment("If subAction = 18");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			indexParamByAction[18][1] = numParam++;

			// Result Parameters
			indexResultByAction[0] = new int[2];
			indexResultByAction[1] = new int[0];
			indexResultByAction[2] = new int[2];
			indexResultByAction[3] = new int[1];
			indexResultByAction[4] = new int[1];
			indexResultByAction[5] = new int[0];
			indexResultByAction[6] = new int[1];
			indexResultByAction[7] = new int[0];
			indexResultByAction[8] = new int[1];
			indexResultByAction[9] = new int[1];
			indexResultByAction[10] = new int[0];
			indexResultByAction[11] = new int[2];
			indexResultByAction[12] = new int[0];
			indexResultByAction[13] = new int[2];
			indexResultByAction[14] = new int[1];
			indexResultByAction[15] = new int[2];
			indexResultByAction[16] = new int[1];
			indexResultByAction[17] = new int[2];
			indexResultByAction[18] = new int[1];

			numParam = 0;

			// Result For Action 0
			addResultParameter(new RemoteParameter.IntParameter(
					"Sequence Nb, array size is 2x(sequence nb)"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 0");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[0][0] = numParam++;

			addResultParameter(new RemoteParameter.FloatArrayParameter(
					"Output scale by sequence (min and max values in V)"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 0");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[0][1] = numParam++;

			// Result For Action 2
			addResultParameter(new RemoteParameter.IntParameter("Sequence Nb"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 2");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[2][0] = numParam++;

			addResultParameter(new RemoteParameter.StringArrayParameter("Output name by sequence"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 2");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[2][1] = numParam++;

			// Result For Action 3
			addResultParameter(new RemoteParameter.ShortParameter("HR Compute enable"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 3");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[3][0] = numParam++;

			// Result For Action 4
			addResultParameter(new RemoteParameter.IntParameter("Gate Index"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 4");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[4][0] = numParam++;

			// Result For Action 6
			addResultParameter(new RemoteParameter.ShortParameter("No Echo count"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 6");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[6][0] = numParam++;

			// Result For Action 8
			addResultParameter(new RemoteParameter.ShortParameter("Output active"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 8");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[8][0] = numParam++;

			// Result For Action 9
			addResultParameter(new RemoteParameter.ShortParameter("Output duration (ms)"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 9");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[9][0] = numParam++;

			// Result For Action 11
			addResultParameter(new RemoteParameter.IntParameter("Sequence Nb"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 11");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[11][0] = numParam++;

			addResultParameter(new RemoteParameter.ShortArrayParameter("Output active by sequence"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 11");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[11][1] = numParam++;

			// Result For Action 13
			addResultParameter(new RemoteParameter.IntParameter(
					"Output nb, (array size is 2x(output nb)"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"If subAction = 13, output nb can be one, or nb sequence");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[13][0] = numParam++;

			addResultParameter(new RemoteParameter.ShortArrayParameter(
					"TTL output and no measure output for each sequence"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 13");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[13][1] = numParam++;

			// Result For Action 14
			addResultParameter(new RemoteParameter.ShortParameter("Error code"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"If subAction = 14, 0 if ok, <0 if error");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[14][0] = numParam++;

			// Result For Action 15
			addResultParameter(new RemoteParameter.IntParameter("Sequence Nb"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 15");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[15][0] = numParam++;

			addResultParameter(new RemoteParameter.FloatArrayParameter(
					"Speed coefficient for each sequence"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 15");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[15][1] = numParam++;

			// Result For Action 16
			addResultParameter(new RemoteParameter.ShortParameter("Error code"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"If subAction = 16, 0 if ok, <0 if error");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[16][0] = numParam++;

			// Result For Action 17
			addResultParameter(new RemoteParameter.IntParameter("Sequence Nb"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 17");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[17][0] = numParam++;

			addResultParameter(new RemoteParameter.FloatArrayParameter(
					"Speed offset for each sequence"));
			getResultParameter(listResultParameter.size() - 1).setComment("If subAction = 17");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[17][1] = numParam++;

			// Result For Action 18
			addResultParameter(new RemoteParameter.ShortParameter("Error code"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"If subAction = 18, 0 if ok, <0 if error");
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
			indexResultByAction[18][0] = numParam++;
		}

		public String getDocDescription() {
			return "Sets Thickness Setup. Action have different SubAction depending of the first parameter value :\\n"
					+ " \t 0 = Gets analog output setup (sequence and scale). \\n"
					+ "\t 1 = Sets analog output setup (sequence and scale). \\n"
					+ "\t 2 = Gets output name. \\n"
					+ "\t 3 = Gets HD compute enable\\n"
					+ "\t 4 = Gets Gate index\\n"
					+ "\t 5 = Sets No echo count\\n"
					+ "\t 6 = Gets no echo count\\n"
					+ "\t 7 = Sets active outputs\\n"
					+ "\t 8 = Gets active outputs\\n"
					+ "\t 9 = Gets output duration\\n"
					+ "\t 10 = Sets output duration\\n"
					+ "\t 11 = Gets active sequence\\n"
					+ "\t 12 = Sets active sequence\\n"
					+ "\t 13 = Gets TTL output value\\n"
					+ "\t 14 = Sets TTL output value\\n"
					+ "\t 15 = Gets speed by sequence scale\\n"
					+ "\t 16 = Sets speed by sequence scale\\n"
					+ "\t 17 = Gets speed by sequence offset\\n"
					+ "\t 18 = Sets speed by sequence offset\\n";
		}

		/**
		 * For the sub-action ID, shows the chosen sub-action's inputs and results and hides the
		 * rest, as DiameterSetup does. For later parameters, a count parameter sizes the array
		 * that follows it: twice the count for sub-actions 1 and 14, which carry pairs, and the
		 * count itself for 12, 16 and 18. Example: sub-action 1 with count 3 expects 6 floats, a
		 * min and a max for each of three sequences. Always returns true.
		 */
		protected boolean updateDynamicParam(int numParam) {
			if (numParam == 0) {
				int numAction = ((Integer) (getParameter(0).getValue())).intValue();

				int numParamCour = 1;
				int numResult = 0;

				// Gestion des parametres en entree
				for (int i = 0; i < nbSubAction; i++) {
					boolean active = false;

					if (i == numAction) {
						active = true;
					}

					int nbParamAction = (indexParamByAction[i]).length;
					for (int numP = 0; numP < nbParamAction; numP++) {
						getParameter(numParamCour).setPresent(active);
						numParamCour++;
					}

					// Gestion des resultats associes
					int nbResultAction = (indexResultByAction[i]).length;
					for (int numP = 0; numP < nbResultAction; numP++) {
						getResultParameter(numResult).setPresent(active);
						numResult++;
					}

				}
			} else {
				int numAction = ((Integer) (getParameter(0).getValue())).intValue();

				switch (numAction) {
				case 1: // Sets Analog Setting
				case 14: // Sets TTL output
				{
					// Pairs per output: a min/max scale for sub-action 1, and a TTL/no-measure
					// output for sub-action 14.
					if (numParam == indexParamByAction[numAction][0]) {
						int nbOutput = ((Integer) (getParameter(numParam).getValue())).intValue();
						((RemoteParameter.RemoteArrayParameter) getParameter(indexParamByAction[numAction][1]))
								.setNbElem(nbOutput * 2);
					}
				}
					break;

				case 12: // Sets Active sequence
				case 16: // Sets speed coeff
				case 18: // Sets speed offset
				{
					if (numParam == indexParamByAction[numAction][0]) {
						int nbOutput = ((Integer) (getParameter(numParam).getValue())).intValue();
						((RemoteParameter.RemoteArrayParameter) getParameter(indexParamByAction[numAction][1]))
								.setNbElem(nbOutput);
					}
				}
					break;
				}
			}

			return true;
		}

		/**
		 * Dispatches on the sub-action ID against the active setting's EpaisseurEx object, after
		 * checkSequenceValid has run. Nothing happens without a configuration or active setting,
		 * and IDs outside 0 to 18 match no case.
		 */
		public void doExecute(IControleThread controle) throws Exception {
			int typeAction = ((Integer) (getParameter(0).getValue())).intValue();

			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();

			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					EpaisseurEx ep = (EpaisseurEx) reg.getControle().getManagerEpaisseur()
							.getEpaisseur();

					// Ajuste les param d'une sequence au besoin
					ep.checkSequenceValid();

					switch (typeAction) {
					// Reports one output, or one per sequence when analog outputs are per
					// sequence. The float array is placed in the result before it is filled, so
					// the writes land in the returned array. Example with two sequences: min0,
					// max0, min1, max1.
					case 0: {
						boolean b = ep.getHasAnalogOutputBySeq();
						int nbOutput = 1;
						if (b) {
							nbOutput = ep.getSequenceEpParamsLength();
						}

						// Recup Samples Setting and Sequence Setting
						SequenceEpParam[] tabSeq = ep.getSequenceEpParams();

						getResultParameter(indexResultByAction[typeAction][0]).setValue(nbOutput);
						float[] tab = new float[nbOutput * 2];
						getResultParameter(indexResultByAction[typeAction][1]).setValue(tab);
						for (int numS = 0; numS < nbOutput; numS++) {
							tab[2 * numS] = tabSeq[numS].getEchelleValMin();
							tab[2 * numS + 1] = tabSeq[numS].getEchelleValMax();
						}

					}
						break;

					// Writes min/max pairs for the first count sequences. Pairs for sequences past
					// the stored ones are ignored, and stored sequences past the count keep their
					// scale.
					case 1: {
						int nbOutput = ((Integer) (getParameter(indexParamByAction[typeAction][0])
								.getValue())).intValue();
						float[] tabF = (float[]) getParameter(indexParamByAction[typeAction][1])
								.getValue();

						SequenceEpParam[] tabSeq = ep.getSequenceEpParams();

						for (int numS = 0; numS < nbOutput; numS++) {
							if (tabSeq.length > numS) {
								tabSeq[numS].setEchelleValMin(tabF[2 * numS]);
								tabSeq[numS].setEchelleValMax(tabF[2 * numS + 1]);
							}
						}
					}
						break;

					// Names follow the same one-or-per-sequence rule as sub-action 0; a sequence
					// without control info is named Seq followed by its 1-based number, e.g. Seq 3
					// for index 2.
					case 2: {
						boolean b = ep.getHasAnalogOutputBySeq();
						int nbOutput = 1;
						if (b) {
							nbOutput = ep.getSequenceEpParamsLength();
						}

						// Recup Samples Setting and Sequence Setting
						SequenceEpParam[] tabSeq = ep.getSequenceEpParams();
						getResultParameter(indexResultByAction[typeAction][0]).setValue(nbOutput);
						String[] tab = new String[nbOutput];

						for (int numS = 0; numS < nbOutput; numS++) {
							String info = tabSeq[numS].getInfoControle();
							if (info == null) {
								info = "Seq " + (numS + 1);
							}
							tab[numS] = info;
						}
						getResultParameter(indexResultByAction[typeAction][1]).setValue(tab);
					}
						break;

					// Turns the getCalculHDEnable flag into 1 or 0.
					case 3: {
						boolean b = ep.getCalculHDEnable();
						short hd = 0;
						if (b) {
							hd = 1;
						}

						getResultParameter(indexResultByAction[typeAction][0]).setValue(hd);
						break;
					}
					// The gate number, stored from 1, is returned as a 0-based index, so a stored
					// 0 gives -1.
					case 4: {
						int index = ep.getNumPorte() - 1;
						getResultParameter(indexResultByAction[typeAction][0]).setValue(index);
						break;
					}
					case 5: {
						short count = ((Short) (getParameter(indexParamByAction[typeAction][0])
								.getValue())).shortValue();
						ep.setNbCountNoEcho(count);
						break;
					}

					case 6: {
						int nb = ep.getNbCountNoEcho();
						getResultParameter(indexResultByAction[typeAction][0]).setValue(nb);
						break;
					}

					// Only 1 activates the output; any other value deactivates it.
					case 7: {
						short active = ((Short) (getParameter(indexParamByAction[typeAction][0])
								.getValue())).shortValue();
						boolean act = false;
						if (active == 1) {
							act = true;
						}

						ep.setOutputActive(act);
						break;
					}
					case 8: {
						boolean act = ep.getOutputActive();
						short active = 0;
						if (act) {
							active = 1;
						}

						getResultParameter(indexResultByAction[typeAction][0]).setValue(active);
						break;
					}

					// Returns the output duration as held by the thickness object, without
					// conversion.
					case 9: {
						float duree = ep.getDureeSortie();
						getResultParameter(indexResultByAction[typeAction][0]).setValue(duree);
						break;
					}
					case 10: {
						float duree = ((Float) (getParameter(indexParamByAction[typeAction][0])
								.getValue())).floatValue();
						ep.setDureeSortie(duree);
						break;
					}
					// One flag per stored sequence: 1 for active, 0 otherwise.
					case 11: {
						// Recup Samples Setting and Sequence Setting
						int nbOutput = ep.getSequenceEpParamsLength();
						SequenceEpParam[] tabSeq = ep.getSequenceEpParams();

						getResultParameter(indexResultByAction[typeAction][0]).setValue(nbOutput);
						short[] tab = new short[nbOutput];
						for (int numS = 0; numS < nbOutput; numS++) {
							short active = 0;
							if (tabSeq.length > numS) {
								active = (short) (tabSeq[numS].getActif() ? 1 : 0);
							}

							tab[numS] = active;
						}
						getResultParameter(indexResultByAction[typeAction][1]).setValue(tab);
					}
						break;

					// Marks each of the first count sequences active when its value is 1; values
					// past the stored sequences are read but not applied.
					case 12: {
						int nbOutput = ((Integer) (getParameter(indexParamByAction[typeAction][0])
								.getValue())).intValue();
						short[] tabF = (short[]) getParameter(indexParamByAction[typeAction][1])
								.getValue();

						SequenceEpParam[] tabSeq = ep.getSequenceEpParams();

						for (int numS = 0; numS < nbOutput; numS++) {
							short active = tabF[numS];
							if (tabSeq.length > numS) {
								tabSeq[numS].setActif(active == 1);
							}
						}
					}
						break;
					// In per-sequence mode, returns one TTL/no-measure pair per sequence;
					// otherwise returns a single pair from the global outputs.
					case 13: {
						boolean bySeq = ep.getHasTTLOutputBySeq();
						int nbOutput = 1;

						if (bySeq) {
							nbOutput = ep.getSequenceEpParamsLength();
						}

						// Recup Samples Setting and Sequence Setting
						SequenceEpParam[] tabSeq = ep.getSequenceEpParams();

						getResultParameter(indexResultByAction[typeAction][0]).setValue(nbOutput);
						short[] tab = new short[nbOutput * 2];
						if (bySeq) {
							for (int numS = 0; numS < nbOutput; numS++) {
								short ttl = (short) tabSeq[numS].getSortieTTL();
								tab[2 * numS] = ttl;

								short ttlNoEcho = (short) tabSeq[numS].getSortieTTLNoMeasure();
								tab[2 * numS + 1] = ttlNoEcho;
							}
						} else {
							short ttl = (short) ep.getSortie();
							tab[0] = ttl;

							short ttlNoEcho = (short) ep.getSortieNoMeasure();
							tab[1] = ttlNoEcho;
						}
						getResultParameter(indexResultByAction[typeAction][1]).setValue(tab);
					}
						break;
					// The count must match the expected output count: the sequence count in
					// per-sequence mode, 1 otherwise. A mismatch returns -1 and writes nothing.
					// Each value must lie in -1 to 7; valid values are written even when another
					// is rejected, and any rejection returns -2. Example in per-sequence mode with
					// the pair 3, 9: TTL 3 is stored, 9 is refused, and the result is -2.
					case 14: {
						int nbOutput = ((Integer) (getParameter(indexParamByAction[typeAction][0])
								.getValue())).intValue();
						short[] tab = (short[]) getParameter(indexParamByAction[typeAction][1])
								.getValue();
						boolean bySeq = ep.getHasTTLOutputBySeq();

						int nbOutputWait = 1;
						if (bySeq) {
							nbOutputWait = ep.getSequenceEpParamsLength();
						}
						SequenceEpParam[] tabSeq = ep.getSequenceEpParams();

						int err = 0;
						if (nbOutput != nbOutputWait) {
							err = -1;
						} else {
							if (bySeq) {
								for (int numS = 0; numS < nbOutput; numS++) {
									// Valid
									short ttl = tab[2 * numS];
									if (ttl >= -1 && ttl <= 7) {
										tabSeq[numS].setSortieTTL(ttl);
									} else {
										err = -2;
									}

									short ttlNoEcho = tab[2 * numS + 1];
									if (ttlNoEcho >= -1 && ttlNoEcho <= 7) {
										tabSeq[numS].setSortieTTLNoMeasure(ttlNoEcho);
									} else {
										err = -2;
									}
								}
							} else {
								// Valid
								short ttl = tab[0];
								if (ttl >= -1 && ttl <= 7) {
									ep.setSortie(ttl);
								} else {
									err = -2;
								}

								short ttlNoEcho = tab[1];
								if (ttlNoEcho >= -1 && ttlNoEcho <= 7) {
									ep.setSortieNoMeasure(ttlNoEcho);
								} else {
									err = -2;
								}

							}
						}

						getResultParameter(indexResultByAction[typeAction][0]).setValue(err);
					}
						break;

					// Each sequence's speed is the base speed times its coefficient, cut to three
					// decimals by truncating speed × 1000 to an int. Example: base 1.3 and
					// coefficient 1.2345 give 1.60485, then 1604, then 1.604.
					case 15: {
						// Recup Samples Setting and Sequence Setting
						int nbSeq = ep.getSequenceEpParamsLength();
						SequenceEpParam[] tabSeq = ep.getSequenceEpParams();

						getResultParameter(indexResultByAction[typeAction][0]).setValue(nbSeq);
						float[] tab = new float[nbSeq];
						float vitesseInit = ep.getVitesse();

						for (int numS = 0; numS < nbSeq; numS++) {
							float coeff = tabSeq[numS].getSpeedCoeff();
							int valueInt = (int) (vitesseInit * coeff * 1000);
							float speed = (float) valueInt / 1000.F;
							tab[numS] = speed;
						}
						getResultParameter(indexResultByAction[typeAction][1]).setValue(tab);
					}
						break;

					// The first value becomes the base speed, and each sequence stores its speed
					// divided by that base, passed through EpaisseurEx.rangeSpeedCoeff. Example:
					// 2.0 and 3.0 set base 2.0 and coefficients 1.0 and 1.5 before ranging. A
					// count different from the stored sequence count returns -1, an exception
					// while setting or sending returns -2, and 0 means the values were sent.
					case 16: {
						int nbSeq = ((Integer) (getParameter(indexParamByAction[typeAction][0])
								.getValue())).intValue();
						float[] tabF = (float[]) getParameter(indexParamByAction[typeAction][1])
								.getValue();

						SequenceEpParam[] tabSeq = ep.getSequenceEpParams();
						int err = 0;
						if (nbSeq != tabSeq.length) {
							err = -1;
						} else {
							try {
								float speedInit = 1.0f;
								for (int numS = 0; numS < nbSeq; numS++) {
									float speed = tabF[numS];
									if (numS == 0) {
										ep.setVitesse(speed);
										speedInit = speed;
									}

									if (tabSeq.length > numS) {
										float coeff = speed / speedInit;
										coeff = EpaisseurEx.rangeSpeedCoeff(coeff);
										tabSeq[numS].setSpeedCoeff(coeff);
									}
								}

								ep.sendValueToHardware();
							} catch (Exception ex) {
								ex.printStackTrace();
								err = -2;
							}
						}
						getResultParameter(indexResultByAction[typeAction][0]).setValue(err);

					}
						break;

					// The offset reported per sequence is its stored offset plus the global
					// conversion offset.
					case 17: {
						// Recup Samples Setting and Sequence Setting
						int nbSeq = ep.getSequenceEpParamsLength();
						SequenceEpParam[] tabSeq = ep.getSequenceEpParams();

						getResultParameter(indexResultByAction[typeAction][0]).setValue(nbSeq);
						float[] tab = new float[nbSeq];
						float offsetInit = ep.getOffsetConversionmm();

						for (int numS = 0; numS < nbSeq; numS++) {
							float offset = tabSeq[numS].getSpeedOffset();
							tab[numS] = offset + offsetInit;
						}
						getResultParameter(indexResultByAction[typeAction][1]).setValue(tab);
					}
						break;

					// The first value, ranged by EpaisseurEx.rangeSpeedOffset, becomes the global
					// conversion offset. Every sequence stores its value minus that global offset,
					// ranged again, so the first sequence stores 0. Example: 1.0 and 1.5 give
					// global 1.0 and sequence offsets 0.0 and 0.5, which sub-action 17 reports as
					// 1.0 and 1.5 when ranging leaves them unchanged. Errors follow sub-action 16:
					// -1 on a count mismatch, -2 on an exception.
					case 18: {
						int nbSeq = ((Integer) (getParameter(indexParamByAction[typeAction][0])
								.getValue())).intValue();
						float[] tabF = (float[]) getParameter(indexParamByAction[typeAction][1])
								.getValue();

						SequenceEpParam[] tabSeq = ep.getSequenceEpParams();
						int err = 0;
						if (nbSeq != tabSeq.length) {
							err = -1;
						} else {
							try {
								float offsetInit = 0.0f;
								for (int numS = 0; numS < nbSeq; numS++) {
									float offset = tabF[numS];
									if (numS == 0) {
										offset = EpaisseurEx.rangeSpeedOffset(offset);
										ep.setOffsetConversionmm(offset);
										offsetInit = offset;
									}

									if (tabSeq.length > numS) {
										offset = offset - offsetInit;
										offset = EpaisseurEx.rangeSpeedOffset(offset);
										tabSeq[numS].setSpeedOffset(offset);
									}
								}

								ep.sendValueToHardware();
							} catch (Exception exc) {
								exc.printStackTrace();
								err = -2;
							}
						}
						getResultParameter(indexResultByAction[typeAction][0]).setValue(err);

					}
						break;

					} // End of switch
				}
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////
	public static class SetSaveRawGateDataEnable extends MRemoteAction {
		public SetSaveRawGateDataEnable() {
			super((short) 0x7FDE, "SetSaveRawGateDataEnable");

			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));

			addParameter(new RemoteParameter.ShortParameter("Save enable"));
			getParameter(0).setComment("1 = enable, 0 = disable.");

			addResultParameter(new RemoteParameter.ShortParameter("Action status"));
			getResultParameter(0).setComment("1 = ok, 0 = Error");
		}

		public String getDocDescription() {
			return "Sets if Raw Gate Data save is enable for the specified salvo.";
		}

		/**
		 * Any value above 0 enables raw gate data saving for the salvo's device, which is cast to
		 * MultixPP. The status is written in finally: 1 on success, 0 when anything throws, with
		 * the exception then propagating. The adapter is stopped after the parameters are read and
		 * restarted in finally if it was running.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int ok = 1;
			boolean started = DataDownloadAdapter.getInstance().isStarted();

			try {
				int numRafale = ((Short) (getParameter(0).getValue())).shortValue();
				int value = ((Short) getParameter(1).getValue()).shortValue();
				boolean b = false;
				if (value > 0) {
					b = true;
				}

				if (started) {
					DataDownloadAdapter.getInstance().stop();
				}

				ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
						.getConfigurationDeControle();
				RafaleEx raf = (RafaleEx) cdc.getReglageActif().getControle().getControleZones(0)
						.getRafales(numRafale);
				MultixPP app = (MultixPP) raf.getAppareil();

				app.setSaveRawGateEnable(b);
				app.writeReglage();

			} catch (Exception e) {
				ok = 0;
				throw e;
			} finally {
				getResultParameter(0).setValue((short) ok);

				if (started) {
					DataDownloadAdapter.getInstance().start();
				}
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////
	public static class GetSaveRawGateDataEnable extends MRemoteAction {
		public GetSaveRawGateDataEnable() {
			super((short) 0x7FDD, "GetSaveRawGateDataEnable");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));

			addResultParameter(new RemoteParameter.ShortParameter("Save enable status"));
			getResultParameter(0).setComment("0 = save disable, 1 = save enable, <0 = error.");
		}

		public String getDocDescription() {
			return "Gets if Raw Gate Data save is enable for the specified salvo.";
		}

		/**
		 * Returns 1 or 0 from the salvo's MultixPP device. Any failure, such as a bad salvo index
		 * or another device type, gives -1 and is swallowed; the finally block still writes the
		 * value.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short value = 0;

			try {
				int numRafale = ((Short) (getParameter(0).getValue())).shortValue();

				ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
						.getConfigurationDeControle();
				RafaleEx raf = (RafaleEx) cdc.getReglageActif().getControle().getControleZones(0)
						.getRafales(numRafale);
				MultixPP app = (MultixPP) raf.getAppareil();

				boolean b = app.getSaveRawGateEnable();
				if (b) {
					value = 1;
				}
			} catch (Exception e) {
				value = -1;
				return;
			} finally {
				getResultParameter(0).setValue(value);
			}
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////
	public static class SetDeltaTensionPerElement extends MRemoteAction {
		public SetDeltaTensionPerElement() {
			super((short) 0x7FDC, "SetDeltaTensionPerElement");

			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));
			addParameter(new RemoteParameter.ShortParameter("Channel Index"));
			addParameter(new RemoteParameter.FloatParameter("Delta voltage in Volt"));

			addResultParameter(new RemoteParameter.ShortParameter("Action status"));
			getResultParameter(0).setComment("1 = ok, 0 = Error");
		}

		public String getDocDescription() {
			return "Sets a voltage value for a specified channel of a specified salvo.";
		}

		/**
		 * Finds the device name from the salvo device's serial in the system configuration, then
		 * stores the voltage on the probe for that name, salvo and channel. Any exception is
		 * swallowed and reported as status 0; otherwise the status is 1.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short ok = 1;

			try {
				int numRafale = ((Short) (getParameter(0).getValue())).shortValue();
				int element = ((Short) (getParameter(1).getValue())).shortValue();
				double tension = ((Float) (getParameter(2).getValue())).floatValue();

				ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
						.getConfigurationDeControle();
				RafaleEx raf = (RafaleEx) cdc.getReglageActif().getControle().getControleZones(0)
						.getRafales(numRafale);
				MS8UsMDevice app = raf.getAppareil();
				int serial = app.getSerialNumber();
				String nameApp = ChassisEx.getNameFromSerial(M2k.getSystemConfig(), serial);

				ProbeEx probe = (ProbeEx) cdc.getProbe();
				probe.setTension(nameApp, numRafale, element, tension);
			} catch (Exception e) {
				ok = 0;
				return;
			} finally {
				getResultParameter(0).setValue(ok);
			}

		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////
	public static class GetDeltaTensionPerElement extends MRemoteAction {
		public GetDeltaTensionPerElement() {
			super((short) 0x7FDB, "GetDeltaTensionPerElement");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo Index"));
			addParameter(new RemoteParameter.ShortParameter("Channel Index"));

			addResultParameter(new RemoteParameter.FloatParameter("Delta voltage in Volt"));
		}

		public String getDocDescription() {
			return "Gets the voltage value for a specified channel of a specified salvo.";
		}

		/**
		 * Looks up the device name the same way as SetDeltaTensionPerElement, then reads the
		 * voltage by name and channel; the salvo index only selects the device. Any failure
		 * returns NaN.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			float tension = Float.NaN;

			try {
				int numRafale = ((Short) (getParameter(0).getValue())).shortValue();
				int element = ((Short) (getParameter(1).getValue())).shortValue();

				ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
						.getConfigurationDeControle();
				RafaleEx raf = (RafaleEx) cdc.getReglageActif().getControle().getControleZones(0)
						.getRafales(numRafale);
				MS8UsMDevice app = raf.getAppareil();
				int serial = app.getSerialNumber();
				String nameApp = ChassisEx.getNameFromSerial(M2k.getSystemConfig(), serial);

				tension = (float) ((ProbeEx) cdc.getProbe()).getTension(nameApp, element);
			} catch (Exception e) {
				return;
			} finally {
				getResultParameter(0).setValue(tension);
			}
		}

	} // End of class

	// /////////////////////////////////////////////////////////////////////////
	public static class InsertDacPoint extends MRemoteAction {
		public InsertDacPoint() {
			super((short) 0x7FDA, "InsertDacPoint");

			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Point Index"));
		}

		public String getDocDescription() {
			return "Insert a point in the numerical Dac curve, point is inserted after the specified index. Dac must have been specified with setSelectedDacAction.";
		}

		/**
		 * Inserts a point after the given index into the DAC held in the shared DACAction.context.
		 * Types -1 and -2 insert nothing. Type -4 inserts a row through the current soft DAC table
		 * model. Type -3, or any type 0 and above, adds a numeric DAC point to the context's
		 * salvo. Any other value inserts nothing.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			ReglagesUsEx r = (ReglagesUsEx) c.getReglageActif();

			int indexPoint = ((Short) getParameter(0).getValue()).shortValue();

			if (DACAction.context.dacType != -1
					&& DACAction.context.dacType != -2) {
				if (DACAction.context.dacType == -4) {
					TableModelEditionDacNumSoft tm = (TableModelEditionDacNumSoft) r.getControle()
							.getCurrentTableModelEditionDacNumSoft();
					tm.doInsertRow(DACAction.context.numSalvo, indexPoint, false);
				} else if (DACAction.context.dacType == -3
						|| DACAction.context.dacType >= 0) {
					Rafale[] raf = r.getControle().getControleZones(0).getRafales();
					// The salvo comes from the shared context, not from a parameter of this
					// action.
					RafaleEx rafCour = (RafaleEx) raf[DACAction.context.numSalvo];

					RafaleEx.DacNumParam param = DACAction.getDacNumParamRemote(DACAction.context,
							rafCour, false);
					rafCour.addPointDacNumerique(param, indexPoint);
				}
			}

		}

	} // End of class

	// /////////////////////////////////////////////////////////////////////////
	public static class LoadLawFile extends MRemoteAction {
		public LoadLawFile() {
			super((short) 0x7FD9, "LoadLawFile");

			executeInSwing(false);
			addParameter(new RemoteParameter.StringParameter("Law File name"));
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Sequence fill option"));
			addParameter(new RemoteParameter.ShortParameter("Element fill option"));
			addResultParameter(new RemoteParameter.ShortParameter("Action status"));
			getResultParameter(0)
					.setComment(
							"0 = ok\n -1 = No active setting\n -2 = Bad Sequence Nb\n"
									+ " -3 = Bad shot Nb\n -4 = Bad transmission channel nb\n"
									+ "-5 = Bad reception Channel nb\n"
									+ " -6 = Law file not supported by the UT setting\n"
									+ " -7 = Multi-Salov Law file not supported\n-8 = other error");
		}

		public String getDocDescription() {
			return "Load a Civa law file. All delays (reception/transmission) are applied to the configuration. The salvo on woch the file is apply should have the same number of sequence and shot.\\"
					+ "In case of sequencefill option is activated and salvo has more sequence than the file, the last sequence delays of the file will be copy on the remaining sequences.";
		}

		/**
		 * Builds the loader options from the two fill flags, where 1 turns an option on and any
		 * other value leaves it off. Then loads the file into the chosen salvo with error messages
		 * disabled and returns the loader's code narrowed to short, as listed in the result
		 * comment.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			String fullFileName = (String) getParameter(0).getValue();
			short numRafale = (Short) getParameter(1).getValue();

			DFile file = new DFile(fullFileName);

			LawFileLoader.LawFileOption options = new LawFileLoader.LawFileOption();
			short completion = (Short) getParameter(2).getValue();
			short loadPastille = (Short) getParameter(3).getValue();
			if (completion == 1) {
				options.autoCompletion = true;
			}
			if (loadPastille == 1) {
				options.loadPastille = true;
			}

			LawFileLoader fileLoader = new LawFileLoader(getM2kIhm(), options);
			fileLoader.setShowErrorMessage(false);
			short result = (short) fileLoader.loadFile(file, numRafale);

			getResultParameter(0).setValue(result);
		}

	} // End of class

	/*************************************************************************************
	 * class StopShotsDuringSetting
	 *************************************************************************************/

	public static class StopShotsDuringSetting extends MRemoteAction {
		public StopShotsDuringSetting() {
			super((short) 0x7FD8, "StopShotsDuringSetting");

			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Action status"));
			getResultParameter(0).setComment("0 = ok, -2 = Not in Settings Panel");
		}

		public String getDocDescription() {
			return "Stops UT shots while in settings panel.";
		}

		/**
		 * Stops the adapter only when the active menu is the button returned by getButtonParamUS,
		 * and leaves it stopped; StartShotsDuringSetting starts it again. In any other menu
		 * nothing stops and -2 is returned. The status is written in finally.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short result = 0;

			try {
				if (m2k.getMenuActif() == m2k.getButtonParamUS()) {
					boolean isStarted = DataDownloadAdapter.getInstance().isStarted();

					if (isStarted) {
						DataDownloadAdapter.getInstance().stop();
					}
				} else {
					result = -2;
				}
			} finally {
				getResultParameter(0).setValue(result);
			}
		}

	} // End of class

	/*************************************************************************************
	 * class StartShotsDuringSetting
	 *************************************************************************************/

	public static class StartShotsDuringSetting extends MRemoteAction {
		public StartShotsDuringSetting() {
			super((short) 0x7FD7, "StartShotsDuringSetting");

			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Action status"));
			getResultParameter(0).setComment(
					"0 = ok, -1 = error during action, -2 = Not in Settings Panel");
		}

		public String getDocDescription() {
			return "Starts UT shots while in settings panel.";
		}

		/**
		 * Starts the adapter when the active menu is the button returned by getButtonParamUS, and
		 * returns -2 otherwise. A failure to start sets -1 and rethrows, with the status still
		 * written in finally.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short result = 0;

			try {
				if (m2k.getMenuActif() == m2k.getButtonParamUS()) {
					DataDownloadAdapter.getInstance().start();
				} else {
					result = -2;
				}
			} catch (Exception exc) {
				result = -1;
				throw exc;
			} finally {
				getResultParameter(0).setValue(result);
			}
		}
	} // End of class

	public static class GetUSBReadErrorDeviceSerial extends MRemoteAction {
		public GetUSBReadErrorDeviceSerial() {
			super((short) 0x7FD6, "GetUSBReadErrorDeviceSerial");

			executeInSwing(false);
			addResultParameter(new RemoteParameter.IntParameter("Device Serial Number"));
			getResultParameter(0).setComment("-1 = No USB error is pending");
		}

		public String getDocDescription() {
			return "Returns the device serial that throw the last USB read exception.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			int deviceSerial = AcquisitionEngine.getInstance().getUSBReadErrorDeviceSerial();
			getResultParameter(0).setValue(deviceSerial);
		}
	} // End of class

	public static class GetUSBReadErrorMessage extends MRemoteAction {
		public GetUSBReadErrorMessage() {
			super((short) 0x7FD5, "GetUSBReadErrorMessage");

			executeInSwing(false);
			addResultParameter(new RemoteParameter.StringParameter("Last USB Error message"));
			getResultParameter(0).setComment("return NO_ERROR if no message is pending");
		}

		public String getDocDescription() {
			return "Returns the last USB read error message.";
		}

		/**
		 * A null message from the acquisition engine is reported as NO_ERROR, matching the result
		 * comment.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			String mess = AcquisitionEngine.getInstance().getUSBReadErrorMessage();
			if (mess == null) {
				mess = "NO_ERROR";
			}

			getResultParameter(0).setValue(mess);
		}
	} // End of class

	public static class GetNbOctetReadyForFifo extends MRemoteAction {
		/**
		 * Calls setIsAuthorizeDuringAcquisition(true); doExecute only reads fill levels and sizes.
		 */
		public GetNbOctetReadyForFifo() {
			super((short) 0x7FD4, "GetNbOctetReadyForFifo");

			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
			addParameter(new RemoteParameter.ShortParameter("Fifo type"));
			addParameter(new RemoteParameter.ShortParameter("Device Serial"));

			addResultParameter(new RemoteParameter.IntParameter("Fifo fill pointer (byte)"));
			addResultParameter(new RemoteParameter.IntParameter("Fifo size (byte)"));
		}

		public String getDocDescription() {
			return "Return the filling pointer of the specified fifo.";
		}

		/**
		 * Types 0 to 2 index the sequencer's output FIFOs directly. Type 3 reads the input FIFO,
		 * and type 4 the data reader task, of the device whose serial matches; for type 4 the size
		 * is that device's maximum salvo size. Both results stay -1 when there is no sequencer,
		 * the type is above 4, no device matches, or the slot is missing.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short fifoType = ((Short) getParameter(0).getValue()).shortValue();
			short deviceSerial = ((Short) getParameter(1).getValue()).shortValue();

			int nbOctetReady = -1;
			int fifoSize = -1;

			if (AcquisitionEngine.getInstance().getSequencer() != null) {
				if (fifoType < 3) {
					nbOctetReady = AcquisitionEngine.getInstance().getSequencer().getFifoOut()[fifoType]
							.getNbOctetsReadyInfo();
					fifoSize = AcquisitionEngine.getInstance().getSequencer().getFifoOut()[fifoType]
							.getSize();
				} else if (fifoType == 3) {
					// FIFO IN
					HardDescriptor[] tabH = AcquisitionEngine.getInstance()
							.getHardDescriptorContainer().getHardDescriptor();
					int indexApp = -1;
					for (int i = 0; i < tabH.length; i++) {
						// The serial parameter is a short compared with the device's int serial,
						// so only serials within the short range can match; the loop has no break,
						// so the last match wins.
						if (((MS8UsMDeviceEx) tabH[i]).getSerialNumber() == deviceSerial) {
							indexApp = i;
						}
					}

					if (indexApp >= 0) {
						ByteBufferFifo[] tabFifoIn = AcquisitionEngine.getInstance().getSequencer()
								.getFifoIn();
						if (indexApp < tabFifoIn.length && tabFifoIn[indexApp] != null) {
							nbOctetReady = tabFifoIn[indexApp].getNbOctetsReadyInfo();
							fifoSize = tabFifoIn[indexApp].getSize();
						}
					}
				} else if (fifoType == 4) {
					// Via data reader task
					HardDescriptor[] tabH = AcquisitionEngine.getInstance()
							.getHardDescriptorContainer().getHardDescriptor();
					int indexApp = -1;
					for (int i = 0; i < tabH.length; i++) {
						if (((MS8UsMDeviceEx) tabH[i]).getSerialNumber() == deviceSerial) {
							indexApp = i;
						}
					}

					if (indexApp >= 0) {
						ThreadedTask[] tabTask = AcquisitionEngine.getInstance().readTask
								.getTasks();
						if (indexApp < tabTask.length && tabTask[indexApp] != null) {
							nbOctetReady = ((DataReaderThread) tabTask[indexApp]).getNbDataReady();
							fifoSize = ((MS8UsMDeviceEx) tabH[indexApp]).getMaxRafaleSize();
						}
					}
				}
			}
			getResultParameter(0).setValue(nbOctetReady);
			getResultParameter(1).setValue(fifoSize);
		}
	} // End of class

	public static class SetThicknessActive extends MRemoteAction {
		public SetThicknessActive() {
			super((short) 0x7FD3, "SetThicknessActive");

			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Thikness state"));
			getParameter(0).setComment("1 = active, 0 = unactive");

			addResultParameter(new RemoteParameter.ShortParameter("Action status"));
			getResultParameter(0).setComment("1 = ok, 0 = error");
		}

		public String getDocDescription() {
			return "Sets if thikness compute is active.";
		}

		/**
		 * Only 1 activates thickness computation. The status is 1 unless something throws, in
		 * which case it is 0 and the exception is rethrown. Without a configuration or setting
		 * nothing changes and the status stays 1.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short actionOk = 1;

			try {
				short value = ((Short) getParameter(0).getValue()).shortValue();
				boolean actif = value == 1;

				ReglagesUs reg = null;
				ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
						.getConfigurationDeControle();
				if (cdc != null) {
					reg = cdc.getReglageActif();

					if (reg != null) {
						EpaisseurEx ep = (EpaisseurEx) reg.getControle().getManagerEpaisseur()
								.getEpaisseur();
						ep.setActif(actif);
					}
				}
			} catch (Exception e) {
				actionOk = 0;
				throw e;
			} finally {
				getResultParameter(0).setValue(actionOk);
			}
		}
	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////
	public static class GetAlarmNb extends MRemoteAction {
		public GetAlarmNb() {
			super((short) 0x7FD2, "GetAlarmNb");

			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Alarm Nb"));
		}

		public String getDocDescription() {
			return "Return the number of active alarm.";
		}

		/**
		 * Counts the alarms defined in salvo 0 of the active setting, or returns 0 when no setting
		 * is active.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			ReglagesUs reg = null;

			int nbAlarm = 0;

			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();

			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					Alarmes al = reg.getControle().getControleZones(0).getRafales(0)
							.getParametresGeneraux().getAlarmes();
					nbAlarm = al.getAlarmeDefsLength();

				}
			}

			getResultParameter(0).setValue(nbAlarm);
		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////
	public static class GetAlarmOutputEnable extends MRemoteAction {
		public GetAlarmOutputEnable() {
			super((short) 0x7FD1, "GetAlarmOutputEnable");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Alarm index"));
			addParameter(new RemoteParameter.ShortParameter("Sequence index (0 if global)"));

			addResultParameter(new RemoteParameter.ShortParameter("Alarm Output enable"));
		}

		public String getDocDescription() {
			return "Returns the alarm output Enable value.";
		}

		/**
		 * Returns -1 when the alarm is unknown, 1 when it has no output-active array, and
		 * otherwise the flag for the requested sequence. Unless the alarm uses multiple TTL
		 * outputs, the sequence index is forced to 0, so a single-output alarm asked about
		 * sequence 3 reports active[0].
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int indexAlarme = ((Short) getParameter(0).getValue()).shortValue();
			int indexSeq = ((Short) getParameter(1).getValue()).shortValue();
			short enableShort = -1;

			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					Alarmes al = reg.getControle().getControleZones(0).getRafales(0)
							.getParametresGeneraux().getAlarmes();

					if (indexAlarme < al.getAlarmeDefsLength()) {
						boolean[] active = al.getAlarmeDefs(indexAlarme).getOutputActives();
						if (active != null) {
							// -2 : multiple TTL outputs
							if (al.getAlarmeDefs(indexAlarme).getSortieTtl() != -2) {
								indexSeq = 0;
							}

							if (active[indexSeq] == true) {
								enableShort = 1;
							} else {
								enableShort = 0;
							}

						} else {
							enableShort = 1;
						}
					}
				}
			}
			getResultParameter(0).setValue(enableShort);

		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////
	public static class SetAlarmOutputEnable extends MRemoteAction {
		public SetAlarmOutputEnable() {
			super((short) 0x7FD0, "SetAlarmOutputEnable");

			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Alarm index"));
			addParameter(new RemoteParameter.ShortParameter("Array size (nb sequence)"));
			addParameter(new RemoteParameter.ShortArrayParameter("Sequence index"));

			addParameter(new RemoteParameter.ShortParameter("Enable value"));

			addResultParameter(new RemoteParameter.IntParameter("Action status"));
			getResultParameter(0).setComment("0 : ok, -1 : Error");

		}

		/**
		 * Sizes the sequence-index array from the count in parameter 1; returns false even after
		 * resizing.
		 */
		protected boolean updateDynamicParam(int numParam) {
			if (numParam != 1) {
				return false;
			}

			// Update nb element
			short tabSize = ((Short) getParameter(1).getValue()).shortValue();
			((RemoteParameter.RemoteArrayParameter) getParameter(2)).setNbElem(tabSize);

			return false;
		}

		public String getDocDescription() {
			return "Sets alarm output Enable value for each sequence.";
		}

		/**
		 * Updates the alarm in every salvo of zone 0, and only 1 enables. For a multiple-TTL
		 * alarm, a missing output-active array is first created with one true entry per TTL
		 * output, then each listed sequence index gets the new value. Example: 4 outputs, no
		 * array, indexes 1 and 3 and value 0 give true, false, true, false. Any other alarm gets a
		 * one-element array holding the value.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int indexAlarme = ((Short) getParameter(0).getValue()).shortValue();
			int nbSeq = ((Short) getParameter(1).getValue()).shortValue();
			short[] tabSeq = (short[]) getParameter(2).getValue();
			short enableShort = (Short) getParameter(3).getValue();
			boolean outputActive = enableShort == 1;

			boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
			int result = 0;
			if (isStarted) {
				DataDownloadAdapter.getInstance().stop();
			}

			try {
				ReglagesUs reg = null;
				ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
						.getConfigurationDeControle();
				if (cdc != null) {
					reg = cdc.getReglageActif();

					if (reg != null) {
						Rafale[] tabRaf = reg.getControle().getControleZones(0).getRafales();
						for (int numRaf = 0; numRaf < tabRaf.length; numRaf++) {
							AlarmesEx al = (AlarmesEx) reg.getControle().getControleZones(0)
									.getRafales(numRaf).getParametresGeneraux().getAlarmes();
							AlarmeDef alDef = al.getAlarmeDefs(indexAlarme);

							// -2 : multiple TTL outputs
							if (alDef.getSortieTtl() == -2) {
								boolean[] tabOutputActive = al.getAlarmeDefs(indexAlarme)
										.getOutputActives();
								if (tabOutputActive == null) {
									tabOutputActive = new boolean[alDef
											.getSortieMultipleTTLsLength()];
									for (int numOut = 0; numOut < tabOutputActive.length; numOut++) {
										tabOutputActive[numOut] = true;
									}
									alDef.setOutputActives(tabOutputActive);
								}
								for (int numSeq = 0; numSeq < nbSeq; numSeq++) {
									tabOutputActive[(int) tabSeq[numSeq]] = outputActive;
								}
							} else {
								al.getAlarmeDefs(indexAlarme).setOutputActives(
										new boolean[] { outputActive });
							}
						}

						// Hardware is programmed once, through salvo 0's alarms, after every salvo
						// has been updated.
						AlarmesEx al = (AlarmesEx) reg.getControle().getControleZones(0)
								.getRafales(0).getParametresGeneraux().getAlarmes();
						al.programFullHard(false);
					}
				}
			} catch (Exception pve) {
				result = -1;
				throw pve;
			} finally {
				// The status is set and the adapter restarted in finally, so both happen even when
				// an exception propagates, in which case the status is -1.
				getResultParameter(0).setValue(result);

				if (isStarted) {
					DataDownloadAdapter.getInstance().start();
				}
			}

		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////
	public static class GetAlarmGateIndex extends MRemoteAction {
		public GetAlarmGateIndex() {
			super((short) 0x7FCF, "GetAlarmGateIndex");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Alarm index"));

			addResultParameter(new RemoteParameter.ShortParameter("Gate Index"));
		}

		public String getDocDescription() {
			return "Returns the gate index of the specified alarm.";
		}

		/**
		 * Gate numbers are stored from 1, and the result is 0-based; it is -1 when the alarm is
		 * unknown or no setting is active.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int indexAlarme = ((Short) getParameter(0).getValue()).shortValue();
			short gateIndex = -1;

			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();

			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					Alarmes al = reg.getControle().getControleZones(0).getRafales(0)
							.getParametresGeneraux().getAlarmes();

					if (indexAlarme < al.getAlarmeDefsLength()) {
						gateIndex = (short) (al.getAlarmeDefs(indexAlarme).getGate() - 1);
					}
				}
			}

			getResultParameter(0).setValue(gateIndex);

		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////
	public static class GetAlarmGateName extends MRemoteAction {
		public GetAlarmGateName() {
			super((short) 0x7FCE, "GetAlarmGateName");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Alarm index"));

			addResultParameter(new RemoteParameter.StringParameter("Gate Name"));
		}

		public String getDocDescription() {
			return "Returns the gate name assiociated with the specified alarm.";
		}

		/**
		 * Returns Not Found when there is no setting, the alarm index is out of range, or the
		 * lookup gives no name.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int indexAlarme = ((Short) getParameter(0).getValue()).shortValue();
			String gateName = "Not Found";

			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();

			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					AlarmesEx al = (AlarmesEx) reg.getControle().getControleZones(0).getRafales(0)
							.getParametresGeneraux().getAlarmes();

					if (indexAlarme < al.getAlarmeDefsLength()) {
						gateName = al.getGateName(indexAlarme);
						if (gateName == null) {
							gateName = "Not Found";
						}
					}
				}
			}

			getResultParameter(0).setValue(gateName);

		}

	} // End of class

	// //////////////////////////////////////////////////////////////////////////////////////
	public static class GetAlarmActiveSalvoes extends MRemoteAction {
		public GetAlarmActiveSalvoes() {
			super((short) 0x7FCD, "GetAlarmActiveSalvoes");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Alarm index"));

			addResultParameter(new RemoteParameter.ShortParameter("Salvoes array size"));
			addResultParameter(new RemoteParameter.ShortArrayParameter("Salvoes index"));
		}

		public String getDocDescription() {
			return "Returns the salvo list on wich alarm is active.";
		}

		/**
		 * Returns one short per salvo, 1 where the alarm's salvo validation flag is set. When the
		 * alarm or setting is missing, the size is 0 and the array result is resized to 0, so an
		 * empty array is sent.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int indexAlarme = ((Short) getParameter(0).getValue()).shortValue();
			boolean send = false;

			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();

			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					Alarmes al = reg.getControle().getControleZones(0).getRafales(0)
							.getParametresGeneraux().getAlarmes();

					if (indexAlarme < al.getAlarmeDefsLength()) {
						send = true;
						boolean[] rafaleActive = al.getAlarmeDefs(indexAlarme)
								.getValidationRafales();
						getResultParameter(0).setValue(rafaleActive.length);
						short[] tabActive = new short[rafaleActive.length];
						for (int i = 0; i < rafaleActive.length; i++) {
							short active = 0;
							if (rafaleActive[i]) {
								active = 1;
							}
							tabActive[i] = active;
						}

						getResultParameter(1).setValue(tabActive);
					}
				}
			}

			if (send == false) {
				getResultParameter(0).setValue(0);
				((RemoteParameter.RemoteArrayParameter) getResultParameter(1)).setNbElem(0);
			}
		}

	} // End of class

	// /////////////////////////////////////////////////////////
	public static class GetAlarmMultiOutput extends MRemoteAction {
		public GetAlarmMultiOutput() {
			super((short) 0x7FCC, "GetAlarmMultiOutput");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Alarm index"));

			addResultParameter(new RemoteParameter.ShortParameter("Multi enable"));
		}

		public String getDocDescription() {
			return "Returns if Multioutput is enable for alarm.";
		}

		/**
		 * A TTL output of -2 marks multiple outputs and gives 1; any other value gives 0. The
		 * result is -1 when the alarm is unknown.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int indexAlarme = ((Short) getParameter(0).getValue()).shortValue();
			short multiOut = -1;

			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();

			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					Alarmes al = reg.getControle().getControleZones(0).getRafales(0)
							.getParametresGeneraux().getAlarmes();

					if (indexAlarme < al.getAlarmeDefsLength()) {
						if (al.getAlarmeDefs(indexAlarme).getSortieTtl() == -2) {
							multiOut = 1;
						} else {
							multiOut = 0;
						}
					}
				}
			}

			getResultParameter(0).setValue(multiOut);

		}

	} // End of class

	// /////////////////////////////////////////////////////////
	public static class GetAlarmOutput extends MRemoteAction {
		public GetAlarmOutput() {
			super((short) 0x7FCB, "GetAlarmOutput");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Alarm index"));

			addResultParameter(new RemoteParameter.ShortParameter("Output array size"));
			addResultParameter(new RemoteParameter.ShortArrayParameter("Output index"));
		}

		public String getDocDescription() {
			return "Returns the output list for the specified alarm. Array size is one if alarm output doesn't use Multi-output option.";
		}

		/**
		 * For a multiple-output alarm, returns its TTL output list narrowed to shorts; otherwise
		 * returns a single-element array holding its TTL output. Missing data gives size 0 and an
		 * empty array.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int indexAlarme = ((Short) getParameter(0).getValue()).shortValue();
			boolean send = false;

			ReglagesUs reg = null;
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();

			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					Alarmes al = reg.getControle().getControleZones(0).getRafales(0)
							.getParametresGeneraux().getAlarmes();

					if (indexAlarme < al.getAlarmeDefsLength()) {
						send = true;
						if (al.getAlarmeDefs(indexAlarme).getSortieTtl() == -2) {
							int[] outputTTL = al.getAlarmeDefs(indexAlarme)
									.getSortieMultipleTTLs();
							getResultParameter(0).setValue(outputTTL.length);
							short[] out = new short[outputTTL.length];
							for (int i = 0; i < outputTTL.length; i++) {
								out[i] = (short) outputTTL[i];
							}
							getResultParameter(1).setValue(out);
						} else {
							getResultParameter(0).setValue(1);

							getResultParameter(1).setValue(
									new short[] { (short) al.getAlarmeDefs(indexAlarme)
											.getSortieTtl() });
						}
					}
				}
			}

			if (send == false) {
				getResultParameter(0).setValue(0);
				((RemoteParameter.RemoteArrayParameter) getResultParameter(1)).setNbElem(0);
			}
		}

	}

	// /////////////////////////////////////////////////////////
	public static class SetThicknessTrtMultiPeak extends MRemoteAction {
		public SetThicknessTrtMultiPeak() {
			super((short) 0x7FCA, "SetThicknessTrtMultiPeak");

			executeInSwing(true);
			addParameter(new RemoteParameter.FloatParameter("Probe wave length (ns)"));
			addParameter(new RemoteParameter.FloatParameter("Wave length tolerance (%)"));
			addParameter(new RemoteParameter.FloatParameter("Inter-preaks distance (mm)"));
			addParameter(new RemoteParameter.IntParameter("Delta inter-peaks Nb"));
			addParameter(new RemoteParameter.ShortParameter("Decreasing peak treatment active"));
		}

		public String getDocDescription() {
			return "Sets thickness Multi-peak treatment specific parameters.";
		}

		/**
		 * Sets the five multi-peak values on the thickness object as one batch, with hardware
		 * sending off during the setters and one send at the end. Only 1 turns decreasing-peak
		 * treatment on, and veto exceptions are wrapped in AppliException.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			float periodeNs = ((Float) getParameter(0).getValue()).floatValue();
			float periodeTolPc = ((Float) getParameter(1).getValue()).floatValue();
			float tolInterPicMm = ((Float) getParameter(2).getValue()).floatValue();
			int deltaIdentique = ((Integer) getParameter(3).getValue()).intValue();
			short trtDecroissance = ((Short) getParameter(4).getValue()).shortValue();

			ReglagesUs reg = null;

			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					try {
						EpaisseurEx ep = (EpaisseurEx) reg.getControle().getManagerEpaisseur()
								.getEpaisseur();

						ep.setSendValueToHardware(false);
						ep.setFreqPalpeur(periodeNs);
						ep.setTolLngOnde(periodeTolPc);
						ep.setTolEpaisseur(tolInterPicMm);
						ep.setNbMesIdentique(deltaIdentique);
						ep.setTrtEchoDecroissance(trtDecroissance == 1);

						ep.setSendValueToHardware(true);
						ep.sendValueToHardware();
					} catch (PropertyVetoException pve) {
						throw new AppliException(pve);
					}
				}
			}
		}

	} // End of class

	public static class SetAlarmReturnEnable extends MRemoteAction {
		public SetAlarmReturnEnable() {
			super((short) 0x7FC9, "SetAlarmReturnEnable");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Alarm return enable"));
			addResultParameter(new RemoteParameter.IntParameter("Action status"));
			getResultParameter(0).setComment("0 = ok, -1 = error.");
		}

		public String getDocDescription() {
			return "Sets if alarm return datas is enable or not.";
		}

		/**
		 * The system property is set to yes or no before the configuration is checked, so it
		 * changes even without an active setting. With a setting, the adapter is stopped, every
		 * MultixPP device gets the flag and writes its settings, and the adapter restarts only if
		 * it had been running. Status 0 is returned whenever the method completes.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short enable = ((Short) getParameter(0).getValue()).shortValue();

			ReglagesUs reg = null;
			boolean isEnable = false;
			String value = "no";
			if (enable == 1) {
				value = "yes";
				isEnable = true;
			}
			System.setProperty(
					"fr.callarex.deviceextend.HardAlarmPP.alarmReturnEnable", value);

			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			if (cdc != null) {
				reg = cdc.getReglageActif();

				if (reg != null) {
					boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
					DataDownloadAdapter.getInstance().stop();
					AbstractUsMDevice[] tabDevice = getM2kIhm().getChassis()
							.getAbstractUsMDevices();
					for (int i = 0; i < tabDevice.length; i++) {
						if (tabDevice[i] instanceof MultixPP) {
							((MultixPP) tabDevice[i]).getAlarmAccessor().setAlarmReturnEnable(
									isEnable);
							((MultixPP) tabDevice[i]).writeReglage();
						}
					}

					if (isStarted) {
						DataDownloadAdapter.getInstance().start();
					}

				}
			}

			getResultParameter(0).setValue(0);
		}

	} // End of class

	public static class GetAlarmReturnEnable extends MRemoteAction {
		public GetAlarmReturnEnable() {
			super((short) 0x7FC8, "GetAlarmReturnEnable");

			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Alarm return enable"));
		}

		public String getDocDescription() {
			return "Gets if alarm return datas is enable or not.";
		}

		/**
		 * Reads back the property written by SetAlarmReturnEnable: 1 only for yes, and 0 for no,
		 * any other text or an unset property.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			String value = System
					.getProperty("fr.callarex.deviceextend.HardAlarmPP.alarmReturnEnable");
			short result = 0;
			if (value != null && value.equals("yes")) {
				result = 1;
			}

			getResultParameter(0).setValue(result);
		}

	} // End of class

	public static class SetSamplingByDevice extends MRemoteAction {
		public SetSamplingByDevice() {
			super((short) 0x7FC7, "SetSamplingByDevice");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Sampling by device enable"));
			addResultParameter(new RemoteParameter.ShortParameter("Action status"));
			getResultParameter(0).setComment("0 = ok, -1 = error.");
		}

		public String getDocDescription() {
			return "Sets if sampling by device is enable or not.";
		}

		/**
		 * Only 1 enables. The global hardware option is always set, and zone 0 of the active
		 * setting follows when data and a setting exist. On failure the status is -1 and the
		 * exception is rethrown.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int auth = ((Short) getParameter(0).getValue()).shortValue();
			boolean samplingByDevice = false;
			if (auth == 1) {
				samplingByDevice = true;
			}

			short res = 0;
			try {

				M2k.getOptions().getHardOptions().setSamplingByDevice(samplingByDevice);

				if (getM2kData() != null) {
					ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData()
							.getConfigurationDeControle();

					ReglagesUs rCour = c.getReglageActif();
					if (rCour != null) {
						rCour.getControle().getControleZones(0)
								.setSamplingFreqByDevice(samplingByDevice);
					}
				}

			} catch (Exception exc) {
				res = -1;
				throw exc;
			} finally {
				getResultParameter(0).setValue(res);
			}
		}
	} // End of class

	public static class GetSamplingByDevice extends MRemoteAction {
		public GetSamplingByDevice() {
			super((short) 0x7FC6, "GetSamplingByDevice");

			executeInSwing(false);

			addResultParameter(new RemoteParameter.ShortParameter("Sampling by device enable"));
			getResultParameter(0).setComment("1 = enable, 0 = disable.");

		}

		public String getDocDescription() {
			return "Gets if sampling by device is enable or not.";
		}

		/**
		 * Reads the global hardware option only, not the active setting's zone value.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			int auth = 0;
			try {

				if (M2k.getOptions().getHardOptions().getSamplingByDevice()) {
					auth = 1;
				}

			} catch (Exception exc) {
				auth = -1;
				throw exc;
			} finally {
				getResultParameter(0).setValue(auth);
			}
		}

	} // End of class

	@RemoteDocumentation.NotInDocRemote
	public static class SetPulseRxOverride extends MRemoteAction {
		public SetPulseRxOverride() {
			super((short) 0x7FC5, "SetPulseRxOverride");

			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter(
					"PulseRx Override enable (1) or not (0)"));
			addResultParameter(new RemoteParameter.ShortParameter("Action status"));
			getResultParameter(0).setComment("0 = ok, -1 = error.");
		}

		public String getDocDescription() {
			return "Sets if pulseRxOverride is enable or not. Only available on Panther devices.";
		}

		/**
		 * Applies the value to every Panther device of the chassis, found by device type, with the
		 * adapter stopped and then restarted in finally when it was running. On failure the status
		 * is -1 and the exception is rethrown.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short pulseRxOverride = ((Short) getParameter(0).getValue()).shortValue();
			short res = 0;
			boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
			try {
				AbstractUsMDevice[] tabApp = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();

				if (isStarted) {
					DataDownloadAdapter.getInstance().stop();
				}

				for (int i = 0; i < tabApp.length; i++) {
					if (ChassisServerEx.isDeviceTypePanther(tabApp[i].getType())) {
						((PantherDevice) tabApp[i]).setPulseRxOverride(pulseRxOverride);
					}
				}

			} catch (Exception exc) {
				res = -1;
				throw exc;
			} finally {
				if (isStarted) {
					DataDownloadAdapter.getInstance().start();
				}
				getResultParameter(0).setValue(res);
			}
		}
	} // End of class

	@RemoteDocumentation.NotInDocRemote
	public static class GetPulseRxOverride extends MRemoteAction {
		public GetPulseRxOverride() {
			super((short) 0x7FC4, "GetPulseRxOverride");

			executeInSwing(false);

			addResultParameter(new RemoteParameter.ShortParameter("PulseRx Override enable"));
			getResultParameter(0).setComment("1 = enable, 0 = disable.");

		}

		public String getDocDescription() {
			return "PulseRx Override is enable or not.";
		}

		/**
		 * With several Panther devices, the last one's value is returned; the result is 0 when
		 * none exists and -1 on failure.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short pulseRxOverrideEnable = 0;

			try {
				AbstractUsMDevice[] tabApp = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();

				for (int i = 0; i < tabApp.length; i++) {
					if (ChassisServerEx.isDeviceTypePanther(tabApp[i].getType())) {
						pulseRxOverrideEnable = ((PantherDevice) tabApp[i]).getPulseRxOverride();
					}
				}

			} catch (Exception exc) {
				pulseRxOverrideEnable = -1;
				throw exc;
			} finally {
				getResultParameter(0).setValue(pulseRxOverrideEnable);
			}
		}

	} // End of class

	@RemoteDocumentation.NotInDocRemote
	public static class CheckFlagTiming extends MRemoteAction {
		/**
		 * Results: the status, the module count, then the shot and build flag words for modules 0
		 * and 1 in positions 2 to 5.
		 */
		public CheckFlagTiming() {
			super((short) 0x7FC2, "CheckFlagTiming");

			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);

			addParameter(new RemoteParameter.IntParameter("index App"));

			addResultParameter(new RemoteParameter.IntParameter("Timing flag status"));
			getResultParameter(0).setComment("1 = SUCCESS, 0 = ERROR.");

			addResultParameter(new RemoteParameter.IntParameter("Nb module Used"));
			addResultParameter(new RemoteParameter.IntParameter("Shot Flag module 0"));
			addResultParameter(new RemoteParameter.IntParameter("Build Flag module 0 "));
			addResultParameter(new RemoteParameter.IntParameter("Shot Flag module 1"));
			addResultParameter(new RemoteParameter.IntParameter("Build Flag module 1 "));
		}

		public String getDocDescription() {
			return "Check the timing flag of Panther.";
		}

		/**
		 * For each module of the Panther device at the given chassis index, reads its flag words;
		 * words 32 and 33 become module m's shot and build flags in results 2 + 2m and 3 + 2m. The
		 * status becomes 0 when either word has its top bit set, or when anything throws.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			short flagTiming = 1;

			try {
				int idxApp = ((Integer) getParameter(0).getValue()).intValue();

				AbstractUsMDevice[] tabApp = M2k.getIhmStatic().getChassis().getAbstractUsMDevices();
				PantherDevice panther = (PantherDevice) tabApp[idxApp];

				int nbModule = panther.getModules().length;
				getResultParameter(1).setValue(nbModule);

				for (int idxModule = 0; idxModule < nbModule; idxModule++) {
					// Timing static
					int[] flags = panther.readFlag(idxModule);
					if (flags != null) {
						// The int mask 0x80000000 is the sign bit, so the test holds for any
						// negative word; a word of 0x80000001 has the bit set and sets the status
						// to 0.
						int mask = 0x80000000;

						if ((flags[32] & mask) == mask) {
							flagTiming = 0;
						}
						if ((flags[33] & mask) == mask) {
							flagTiming = 0;
						}

						getResultParameter(2 + 2 * idxModule).setValue(flags[32]);
						getResultParameter(2 + 2 * idxModule + 1).setValue(flags[33]);
					} else {
						// A null flag array reports zeros and leaves the status unchanged.
						getResultParameter(2 + 2 * idxModule).setValue(0);
						getResultParameter(2 + 2 * idxModule + 1).setValue(0);
					}
				}

			} catch (Exception exc) {
				flagTiming = 0;
				throw exc;
			} finally {
				getResultParameter(0).setValue(flagTiming);
			}

		}

	} // End of class

	// /////////////////////////////////////////////////////////////////
	@RemoteDocumentation.NotInDocRemote
	public static class GetTFMValues extends MRemoteAction {
		/**
		 * Holds the colour for each absolute TFM value, 32768 entries. It is built on the first
		 * call from the current source's palette and reused afterwards, even if the source or
		 * palette changes.
		 */
		private int[] tabColor;

		public GetTFMValues() {
			super((short) 0x7FC3, "GetTFMValues");

			executeInSwing(false);

			addResultParameter(new RemoteParameter.IntParameter("Image Width"));
			addResultParameter(new RemoteParameter.IntParameter("Image Height"));

			addResultParameter(new RemoteParameter.FloatParameter("Image PosX mm"));
			addResultParameter(new RemoteParameter.FloatParameter("Image PosY mm"));

			addResultParameter(new RemoteParameter.FloatParameter("Image Width mm"));
			addResultParameter(new RemoteParameter.FloatParameter("Image Height mm"));

			addResultParameter(new RemoteParameter.IntArrayParameter("Image datas"));
		}

		public String getDocDescription() {
			return "Return TFM Image.";
		}

		/**
		 * Returns the TFM zone of salvo 0: its size in points, its origin and extent in mm, then
		 * the image as RGB ints. Nothing is set when the salvo has no TFM parameters. Each source
		 * model of the TFM type is converted through the cached colour table.
		 */
		protected void doExecute(IControleThread control) throws Exception {
			ConfigurationDeControleEx cdc = (ConfigurationDeControleEx) getM2kData()
					.getConfigurationDeControle();
			ReglagesUs reg = cdc.getReglageActif();
			TFMParam tfm = reg.getControle().getControleZones(0).getRafales(0).getTFMParam();

			if (tfm != null) {
				float posX = (float) tfm.getZoneMinX();
				float posY = (float) tfm.getZoneMinY();
				float widthmm = (float) (tfm.getZoneMaxX() - posX);
				float heightmm = (float) (tfm.getZoneMaxY() - posY);

				int width = tfm.getZoneWidthPt();
				int height = tfm.getZoneHeightPt();

				getResultParameter(0).setValue(width);
				getResultParameter(1).setValue(height);
				getResultParameter(2).setValue(posX);
				getResultParameter(3).setValue(posY);
				getResultParameter(4).setValue(widthmm);
				getResultParameter(5).setValue(heightmm);

				// Color
				if (tabColor == null) {
					tabColor = new int[32768];
					GradientPaletteEx g = null;

					String nameSource = cdc.getSourceManagerR().getCurrentSourceIdString();

					// The palette is looked up by the current source ID followed by the suffix
					// _R_A.
					String nameGradientR = nameSource + "_R_A";
					g = (GradientPaletteEx) ManagerGradientPaletteEx.getGradientReglage(nameGradientR);
					PaletteDataInterface pi = g.getTableModel();
					for (int i = 0; i < tabColor.length; i++) {
						Color cc = pi.getColorFromValue(i);
						// Values that get no colour from the palette are drawn red.
						if (cc == null) {
							cc = Color.RED;
						}
						tabColor[i] = cc.getRGB();
					}
				}

				ModelSourceR[] tabModel = cdc.getSourceManagerR().getSourceRs(0).getModelSourceRs();
				for (int i = 0; i < tabModel.length; i++) {
					// 21 : TFM model type
					if (tabModel[i].getType() == 21) {
						short[][] tfmVal = ((ModelTscan) tabModel[i].getModelND()).getTFMValues();

						// The size assumes every column is as long as column 0. The destination
						// array is reused when its size already matches; otherwise a new one
						// replaces it in the result.
						int size = tfmVal.length * tfmVal[0].length;
						int[] dest = (int[]) getResultParameter(6).getValue();

						if (dest == null || dest.length != size) {
							dest = new int[size];
							getResultParameter(6).setValue(dest);
						}

						int nbCol = tfmVal.length;

						for (int col = 0; col < tfmVal.length; col++) {
							short[] tabC = tfmVal[col];

							int nbLigne = tabC.length;

							for (int ligne = 0; ligne < nbLigne; ligne++) {
								// Negative values are mirrored before the lookup, so -5 and 5 get
								// the same colour.
								int val = tabC[ligne];
								if (val < 0) {
									val = -val;
								}
								int color = tabColor[val];
								dest[col + ligne * nbCol] = color;
							}

						}
					}
				}
			}
		}

	} // End of class
} // End of class
