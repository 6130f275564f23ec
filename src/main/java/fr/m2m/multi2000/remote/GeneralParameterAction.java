/*
 * Implements the remote actions that read and change general acquisition settings. They cover the
 * digital inputs and their voltages, emission and reception values per salvo, linked salvoes, Wave
 * Master emission curves, probe calibration gains, TFM mode and the dynamic amplitude, and they
 * can also remove a salvo or open a file in Civa Analysis. Each nested action declares its short
 * code, its input parameters and its result parameters in its constructor, and doExecute then
 * reads the inputs and writes the results. Where an array size depends on data, either
 * adaptResultParameters sizes the result from the active settings, or updateDynamicParam resizes
 * or hides a later input once an earlier one has been received. Most actions work on the active
 * settings returned by getReglageActif and only on control zone 0 of that control.
 */
package fr.m2m.multi2000.remote;

import fr.m2m.multi2000.configurationdecontrole.Emission;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.configurationdecontroleextend.SignalEmissionEx;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.probe.ProbePart;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.remote.IControleThread;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

/**
 * Groups the actions below under one remote group and supplies the group's documentation metadata.
 */
public class GeneralParameterAction implements IRemoteGroup {

	/**
	 * This name is the heading under which every action of this group is listed.
	 */
	public String getGroupName() {
		return "General Parameters Actions";
	}

	/**
	 * The introduction is empty, but the group is still documented because isGroupInDoc returns
	 * true.
	 */
	public String getDocIntroduction() {
		return "";
	}

	public boolean isGroupInDoc() {
		return true;
	}

	/**
	 * Sends the array result inputs. If no inputs are available, send -1 for all values in the array results.
	 * So, the value could be -1, 0 or 1.
	 */
	public static class GetInputs extends MRemoteAction {
		/**
		 * Action code 119 runs off the Swing thread and returns a single array of 16 shorts.
		 */
		public GetInputs() {
			super((short) 119, "GetInputs");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortArrayParameter("Input values", 16));
			getResultParameter(listResultParameter.size() - 1).setComment("Array size is always 16 short (32 byte)");
		}

		public String getDocDescription() {
			return "Sends the array result inputs. If no inputs are available, send -1 for all values in the array results. So, the value could be -1, 0 or 1. ";
		}
		
		protected void doExecute(IControleThread control) throws java.lang.Exception {
			// The values are written into the array already held by the result parameter, so its
			// declared length of 16 is kept.
			short[] res = (short[]) listResultParameter.get(0).getValue();

			// Real values are read only when this system property equals exactly "yes". When it is
			// absent or has any other value, all 16 entries are -1.
			String s = System.getProperty("fr.callarex.configurationdecontroleextend.ParametresGenerauxEx.Input");
			if ((s != null) && (s.equals("yes"))){
				for (int i=0; i<16; i++) {
					// Values come from row 0 of the TTL tensions table model, columns 1 to 16, so
					// column 0 is skipped.
					String str = (String)getM2kIhm().getTableModelManager().getTableModelTtlTensions().getValueAt(0,i+1);
					short shortValue = -1;
					// A cell that cannot be parsed as a short, including a null cell, leaves -1
					// for that input and does not stop the other inputs from being read.
					try {
						shortValue = Short.parseShort(str);
					} catch (Exception e) {}
					res[i] = shortValue;
				}
			} else {
				for (int i=0; i<16; i++) {
					res[i] = -1;
				}
			}
		}
		
	}

	/**
	 * Sends the array result inputs. If no input is available, send -1 for all values in the array results. If available, 
	 * the tension is in the range [0,5] Volts. \n So, value in the array could be -1 or [0,5].
	 */
	public static class GetInputsVoltage extends MRemoteAction {
		public GetInputsVoltage() {
			// Action code 185 is also flagged as allowed during acquisition, which GetInputs is
			// not.
			super((short) 185, "GetInputsVoltage");
			executeInSwing(false);
			setIsAuthorizeDuringAcquisition(true);
			addResultParameter(new RemoteParameter.FloatArrayParameter("Input Voltage values", 16));
			getResultParameter(listResultParameter.size() - 1).setComment("Array size is always 16 float (64 byte)");
		}

		public String getDocDescription() {
			return "Sends the array result inputs. If no input is available, send -1 for all values in the array results. If available, " +
					"the tension is in the range [0,5] Volts. \\n So, value in the array could be -1 or [0,5].";
		}
		
		protected void doExecute(IControleThread control) throws java.lang.Exception {
			float[] res = (float[]) listResultParameter.get(0).getValue();

			String s = System.getProperty("fr.callarex.configurationdecontroleextend.ParametresGenerauxEx.Input");
			if ((s != null) && (s.equals("yes"))){
				// The voltages come from the native library of chassis device 0, which must be an
				// MS8UsMDeviceEx or the cast throws a ClassCastException.
				GenericNativeDevice dll = ((MS8UsMDeviceEx)getM2kIhm().getChassis().getAbstractUsMDevices(0)).getDll();
				// Only the first 16 values are copied, each narrowed from double to float, so the
				// native array must hold at least 16 entries.
				double[] currentTensions = dll.getCurrentTensions();
				for (int i=0; i<16; i++) {
					res[i] = (float)currentTensions[i];
				}
			} else {
				for (int i=0; i<16; i++) {
					res[i] = -1;
				}
			}
		}
		
	}

	/**
	 * Gets if inputs are availble on the connected device.
	 */
	public static class GetInputsAvailable extends MRemoteAction {
		public GetInputsAvailable() {
			super((short) 121, "GetInputsAvailable");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Inputs available"));
			getResultParameter(listResultParameter.size() - 1).setComment("1 : inputs available\\n 0 : inputs not avaiable.");
		}

		public String getDocDescription() {
			return "Gets if inputs are availble on the connected device.";
		}
		
		protected void doExecute(IControleThread control) throws java.lang.Exception {
			String s = System.getProperty("fr.callarex.configurationdecontroleextend.ParametresGenerauxEx.Input");
			// The device type is read through the static M2k accessor rather than through
			// getM2kIhm as in the other input actions.
			int typeApp = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType();
			// Panther device types always report 0. Other devices report 1 only when the input
			// system property is "yes".
			if (ChassisServerEx.isDeviceTypePanther(typeApp)){
				listResultParameter.get(0).setValue((short)0);
			}else{
				if ((s != null) && (s.equals("yes"))){
					listResultParameter.get(0).setValue((short)1);
				} else {
					listResultParameter.get(0).setValue((short)0);
				}
			}
		}
	}

	/**
	 * Gets General Salvoes Parameters in a float array values. The 8 parameters are : 
	 * 1- Delay emission. (&mu;s)\n 2- Pulse width (&mu;s)\n 3-Delay Reception (&mu;s)\n
	 * 4-Gain (dB)\n 5-number Emission\n 6-number Reception\n 7-Enable emission\n 8-Enable reception\n 
	 */
	public static class GetSalvoesParameters extends MRemoteAction {
		/**
		 * Action code 122 takes a salvo index and returns a float array whose length is set at run
		 * time by adaptResultParameters.
		 */
		public GetSalvoesParameters() {
			super((short) 122, "GetSalvoesParameters");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Index Salvo"));
			addResultParameter(new RemoteParameter.FloatArrayParameter("All Params"));
			getResultParameter(0).setHasDynamicSize(true);
		}

		public String getDocDescription() {
			return "Gets General Salvoes Parameters in a float array values. The 8 parameters are : " +
					"1- Delay emission. (&mu;s)\\n 2- Pulse width (&mu;s)\\n 3-Delay Reception (&mu;s)\\n" +
					" 4-Gain (dB)\\n 5-number Emission\\n 6-number Reception\\n 7-Enable emission\\n 8-Enable reception\\n ";
		}

		/**
		 * Sets the result length to 8 floats per channel for every shot of the salvo. For example,
		 * 6 shots in total with 4 reception channels give 6*4*8 = 192 floats. An index outside the
		 * salvo range gives 8 floats, which doExecute fills with -1.
		 */
		public void adaptResultParameters(IControleThread controle){
			int numSalvo = (Short)getParameter(0).getValue();
			ReglagesUsEx r = getReglageActif();
			if (( numSalvo >= 0) && (numSalvo < r.getControle().getControleZones(0).getRafalesLength())){
				RafaleEx raf = (RafaleEx) r.getControle().getControleZones(0).getRafales(numSalvo);
				int nbTir = raf.getNbTirsTotal();
				// The channel count is taken from sequence 0, shot 0 only, so the size matches
				// what doExecute writes only when every shot has that same channel count.
				int nbvoies = raf.getSequences(0).getTirs(0).getReception().getNbVoiesReception(); 
				((RemoteParameter.RemoteArrayParameter)getResultParameter(0)).setNbElem(nbTir*nbvoies*8);
			} else {
				((RemoteParameter.RemoteArrayParameter)getResultParameter(0)).setNbElem(8);
			}	
		}
		
		/**
		 * Writes one block of 8 values per channel, in the order sequence, then shot, then
		 * channel, into the array sized by adaptResultParameters.
		 */
		protected void doExecute(IControleThread control) throws java.lang.Exception {
			int numSalvo = ((Short)getParameter(0).getValue()).shortValue();

			ReglagesUsEx r = getReglageActif();
			float[] tab = (float[]) getResultParameter(0).getValue();
			if (( numSalvo >= 0) && (numSalvo < r.getControle().getControleZones(0).getRafalesLength())){
				RafaleEx rafCour = (RafaleEx) r.getControle().getControleZones(0).getRafales(numSalvo);
				// This index runs continuously across all sequences and shots. Block k therefore
				// starts at 8*k, where k is the overall channel position.
				int index =0;
				for (int numSeq=0; numSeq < rafCour.getSequencesLength(); numSeq++) {
					for (int numShot =0; numShot < rafCour.getSequences(numSeq).getTirsLength(); numShot++) {
						Reception rec = rafCour.getSequences(numSeq).getTirs(numShot).getReception();
						Emission emi = rafCour.getSequences(numSeq).getTirs(numShot).getEmission();
						int nb = rec.getNbVoiesReception();
						for (int numChannel = 0; numChannel < nb; numChannel ++) {
							// The channel count comes from the reception, but the emission values
							// are read with the same channel index.
							tab[index++] = (float) emi.getRetardEmissions(numChannel);
							tab[index++] = (float) emi.getLargeurPulses(numChannel);
							tab[index++] = (float) rec.getRetardReceptions(numChannel);
							tab[index++] = (float) rec.getGains(numChannel);
							// Emission and reception channel numbers are sent 1-based, so a stored
							// channel 0 is sent as 1.
							tab[index++] = emi.getVoieEmissions(numChannel)+ 1;
							tab[index++] = rec.getVoieReceptions(numChannel)+ 1;
							// The two enable flags are sent as 1 for true and 0 for false.
							boolean b = emi.getPulseEnables(numChannel);
							if (b){
								tab[index++] = 1;
							} else {
								tab[index++] = 0;
							}
							b = rec.getSommeEnables(numChannel);
							if (b){
								tab[index++] = 1;
							} else {
								tab[index++] = 0;
							}
						}
					}
				}
			}else {
				// For an invalid salvo index, every entry of the array (8 as sized above) is set
				// to -1.
				for (int i=0; i<tab.length; i++) {
					tab[i] = -1;
				}
			}
		}
		
	}

	/**
	 * Gets the salvoes list (in a byte array. 1 -> linked, 0 -> not linked) linked at the salvo intex by the linked parameter.
	 */
	public static class GetLinkedSalvoes extends MRemoteAction {
		/**
		 * Action code 243 takes a salvo index and the name of a linked parameter, and returns one
		 * byte per salvo.
		 */
		public GetLinkedSalvoes() {
			super((short) 243, "GetLinkedSalvoes");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Index Salvo"));
			addParameter(new RemoteParameter.StringParameter("Linked parameter"));
			addResultParameter(new RemoteParameter.ByteArrayParameter("Salvoes list"));
			getResultParameter(0).setHasDynamicSize(true);
		}

		public String getDocDescription() {
			return "Gets the salvoes list (in a byte array. 1 -> linked, 0 -> not linked) linked at the salvo intex by the linked parameter.";
		}

		/**
		 * For a valid index the result length is the salvo count. Otherwise it is 1, and doExecute
		 * sets that single byte to 0.
		 */
		public void adaptResultParameters(IControleThread controle){
			int numSalvo = ((Short)getParameter(0).getValue()).shortValue();
			ReglagesUsEx r = getReglageActif();
			if (( numSalvo >= 0) && (numSalvo < r.getControle().getControleZones(0).getRafalesLength())){
				((RemoteParameter.ByteArrayParameter)getResultParameter(0)).setNbElem(r.getControle().getControleZones(0).getRafalesLength());
			} else {
				((RemoteParameter.ByteArrayParameter)getResultParameter(0)).setNbElem(1);
			}	
		}
		
		protected void doExecute(IControleThread control) throws java.lang.Exception {
			int numSalvo = ((Short)getParameter(0).getValue()).shortValue();
			String paramName = (String)getParameter(1).getValue();

			ReglagesUsEx r = getReglageActif();
			byte[] tab = (byte[]) getResultParameter(0).getValue();

			if (( numSalvo >= 0) && (numSalvo < r.getControle().getControleZones(0).getRafalesLength())) {
				// ControleEx works out the links for the named parameter. The loop reads one flag
				// per result byte, so the returned array must hold at least as many flags as there
				// are salvos.
				boolean[] rafalesLinked = ((ControleEx)r.getControle()).getRafalesLinkedRemote(paramName, numSalvo);
				for (int i=0; i<tab.length; i++){
					tab[i] = (byte) (rafalesLinked[i]?1:0);
				}
			} else {
				// An invalid index gives a single 0 byte, which cannot be told apart from a salvo
				// that is not linked.
				for (int i=0; i<tab.length; i++){
					tab[i] = 0;
				}
			}
		}
	}

	/**
	 * This action can only be used if GetHardwareConnectedType action gives a response equals to 15 (Wave Master electronics)
	 * This action sets the curve that will be injected in the emission hardware.
	 * If the Salvo Number is equal to -1, curve settings will be applied to all Salvos.
	 * If the Channel Number is equal to -1, curve settings will be applied to all channels.
	 * Points[] are in the range [-1, +1]
	 * \\ Warning: by default the maximum number of points is set to 1024. It is possible to change the value by using the function SetSizeCurveWaveMaster (1212)
	 */
	public static class SetWaveCurveWaveMaster extends MRemoteAction {
		/**
		 * Action code 174 takes salvo, sequence, shot and channel indexes, then a curve length,
		 * then the curve itself. Parameter 5 has a dynamic size that follows parameter 4.
		 */
		public SetWaveCurveWaveMaster() {
			super((short) 174, "SetWaveCurveWaveMaster");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Index Salvo "));
			addParameter(new RemoteParameter.ShortParameter("Index Sequence "));
			addParameter(new RemoteParameter.ShortParameter("Index Shot "));
			addParameter(new RemoteParameter.ShortParameter("Index Channel "));
			addParameter(new RemoteParameter.ShortParameter("Curve Length "));
			addParameter(new RemoteParameter.DoubleArrayParameter("Curve"));
			getParameter(5).setHasDynamicSize(true);
			addResultParameter(new RemoteParameter.ShortParameter("status"));
		}

		public String getDocDescription() {
			return "This action can only be used if GetHardwareConnectedType action gives a response equals to 15 (Wave Master electronics)" +
					"This action sets the curve that will be injected in the emission hardware." +
					"If the Salvo Number is equal to -1, curve settings will be applied to all Salvos." +
					"If the Channel Number is equal to -1, curve settings will be applied to all channels." +
					"Points[] are in the range [-1, +1]" +
					"\\ Warning: by default the maximum number of points is set to 1024. It is possible to change " +
					"the value by using the function SetSizeCurveWaveMaster (1212)";
		}
		
		/**
		 * When the curve length (parameter 4) has been received, parameter 5 is replaced with a
		 * zeroed array of that length so the curve points can be read into it. The method returns
		 * false in every case.
		 */
		protected boolean updateDynamicParam(int numParam) {
			if (numParam == 4) {
				int length = ((Short)getParameter(4).getValue()).shortValue();
				getParameter(5).setValue(new double[length]);	
			}
			return false;
		}

		
		/**
		 * Each index that is negative, such as -1, selects the full range at its level, and a
		 * non-negative index selects only that element. For example, salvo -1 and channel 2 set
		 * channel 2 of every shot of every salvo.
		 */
		public void doExecute(IControleThread controle) throws java.lang.Exception {
			boolean isStarted = false; 
			short status = 0;
			try {
				short numRafale = ((Short)getParameter(0).getValue()).shortValue();
				short numSeq = ((Short)getParameter(1).getValue()).shortValue();
				short numShot = ((Short)getParameter(2).getValue()).shortValue();
				short numChannel = ((Short)getParameter(3).getValue()).shortValue();
				int lengthCurve = ((Short)getParameter(4).getValue()).shortValue();
				double[] tab = (double[]) getParameter(5).getValue();
	
				ReglagesUsEx r = getReglageActif();
				ControleEx cex = (ControleEx)r.getControle();
				Rafale[] raf = cex.getControleZones(0).getRafales();
				int numRafDeb = 0;
				int numRafFin = raf.length -1;
				// The salvo range comes from the rafales array, while sequences, shots and
				// channels are bounded by each salvo's own counts.
				if (numRafale >= 0) {
					numRafDeb = numRafale;
					numRafFin = numRafale;
				}
				// Data download is stopped while the signals are rewritten. The finally block
				// restarts it only if it was running before, so it resumes even after an
				// exception.
				isStarted = DataDownloadAdapter.getInstance().isStarted();
				if (isStarted) {
					DataDownloadAdapter.getInstance().stop();
				}
				cex.setSignalEmissionCommun(false);
	
				SignalEmissionEx s;
				for (int numRaf = numRafDeb; numRaf<=numRafFin; numRaf++) {
					// The signal emission object is taken from each salvo, and all selected
					// channels of that salvo receive the same curve array.
					s = (SignalEmissionEx)raf[numRaf].getParametresGeneraux().getSignalEmission();
					int numSeqDeb = 0;
					int numSeqFin = raf[numRaf].getSequencesLength() - 1;
					if (numSeq >= 0) {
						numSeqDeb = numSeq;
						numSeqFin = numSeq;
					}
					// A sequence index that is given explicitly is used in every selected salvo,
					// whether or not that salvo has that many sequences.
					for (int numS = numSeqDeb; numS<=numSeqFin; numS++) {
						int numShotDeb = 0;
						int numShotFin = raf[numRaf].getSequences(numS).getTirsLength() - 1;
						if (numShot >= 0) {
							numShotDeb = numShot;
							numShotFin = numShot;
						}
						for (int numT = numShotDeb; numT<=numShotFin; numT++) {
							int numChannelDeb = 0;
							// The channel range is bounded by the emission channel count of the
							// current shot.
							int numChannelFin = raf[numRaf].getSequences(numS).getTirs(numT).getEmission().getNbVoiesEmission() - 1;
							if (numChannel >= 0) {
								numChannelDeb = numChannel;
								numChannelFin = numChannel;
							}
							for (int numC = numChannelDeb; numC<=numChannelFin; numC++) {
								s.setSignal(numS, numT, numC, tab, false);
							}
						}
					}
				}
				// After the loop, writeReglage is called only on the signal emission of salvo 0,
				// whichever salvos were changed.
				s = (SignalEmissionEx)raf[0].getParametresGeneraux().getSignalEmission();
				if (s != null) {
					s.writeReglage();
				}
	
				// When a source manager exists, the control's current signal is refreshed from the
				// salvo, sequence, shot and channel that it has selected.
				SourceManagerREx smr = (SourceManagerREx)getM2kIhm().getM2kData().getConfigurationDeControle().getSourceManagerR(); 
				if (smr != null) {
					int numV = smr.getCurrentChannelId();
					int numR = smr.getCurrentSalvoId();
					int numS = smr.getCurrentSequenceId();
					int numT = smr.getCurrentShotId();
	
					// The current channel id is 1-based and must be positive. That is why the
					// amplitudes are read at numV - 1, so channel id 3 reads channel index 2.
					if ((numV > 0) && (numR >=0) && (numS >= 0) && (numT >= 0)) {	
						s = (SignalEmissionEx)raf[numR].getParametresGeneraux().getSignalEmission();
						cex.setSignalCours(s.getAmplitudesCour(numS, numT, numV - 1));
					}
				}
				status = 0;
			} catch (Exception e){
				status = 1;
			}finally {
				if (isStarted) {
					DataDownloadAdapter.getInstance().start();
				}
				// The status is written in finally, so it is set on both the success path and the
				// failure path.
				getResultParameter(0).setValue(status);
				}
		}
	}

	/**
	 * Gets the calibration of the probe.
	 * \n The number of elements returned is the one defined during calibration.
	 * If no calibration has been set (only test setting mode), the number of element returned is 0.
	 * For each element, calibration gain is returned, and a flag indicating if element is enable (0 = disable, 1 = enable). Element set as dead during calibration will return disable.
	 */
	public static class GetProbeCalibration extends MRemoteAction {
		/**
		 * Action code 1233 declares three results here, but doExecute rebuilds the whole result
		 * list on each call, so these declarations only shape the documentation.
		 */
		public GetProbeCalibration() {
			super((short) 1233, "GetProbeCalibration");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Index Salvo "));
			addResultParameter(new RemoteParameter.ShortParameter("Nb Channel"));
			addResultParameter(new RemoteParameter.FloatParameter("Gain in dB"));
			getResultParameter(1).setComment("On value per channel, interlaced with element enabled.");
			addResultParameter(new RemoteParameter.ShortParameter("Element enabled (0 = disabled, 1 =enabled)"));
			getResultParameter(2).setComment("On value per channel, interlaced with gain.");
			}


		public String getDocDescription() {
			return "Gets the calibration of the probe."
				+ "\\n The number of elements returned is the one defined during calibration."
				+ "If no calibration has been set (only test setting mode), the number of element returned is 0."
				+ "For each element, calibration gain is returned, and a flag indicating if element is enable (0 = disable, 1 = enable). Element set as dead during calibration will return disable.";
		}

		public void doExecute(IControleThread controle) throws java.lang.Exception {
			short numRafale = ((Short)getParameter(0).getValue()).shortValue();
			double[] gains=null;
			boolean[] pastillesMortes = null;
			int nbVoies = 0;
			ConfigurationDeControleEx c = (ConfigurationDeControleEx)getM2kData().getConfigurationDeControle();
			ReglagesUs r = null;
			r =  c.getReglageActif();
			String deviceName = null;
			// Only a valid salvo index loads data. Gains and dead-element flags are taken from the
			// probe, merged for the salvo's device name. Otherwise the channel count stays at 0.
			if ((numRafale >= 0) && (numRafale < r.getControle().getControleZones(0).getRafalesLength())){
				deviceName = r.getControle().getControleZones(0).getRafales(numRafale).getDeviceName();
				gains = ((ProbeEx)c.getProbe()).getGainCompensationMerged(deviceName);
				pastillesMortes = ((ProbeEx)c.getProbe()).getPastillesMortesMerged(deviceName);
				// The channel count is the length of the gain array, so the dead-element array
				// must be at least as long.
				nbVoies = gains.length;
			}
			// clear parameters avant ajout dynamique
			clearResultParameterList();
			// The rebuilt list starts with the channel count, followed by a gain and an enabled
			// flag for each element. For example, 3 elements give 7 results: count, gain0,
			// enabled0, gain1, enabled1, gain2, enabled2.
			addResultParameter(new RemoteParameter.ShortParameter("Nb Channel"));
			getResultParameter(0).setValue(nbVoies);

			int numParam = 1;
			for (int i=0; i<nbVoies; i++) {
				addResultParameter(new RemoteParameter.FloatParameter("gain"));
				getResultParameter(numParam).setValue((float)gains[i]);
				numParam ++;
				// Enabled is the inverse of the dead flag, so a dead element is reported as 0.
				short pastilleEnable = 1;
				if (pastillesMortes[i]){
					pastilleEnable = 0;
				}
				addResultParameter(new RemoteParameter.ShortParameter("enabled"));
				getResultParameter(numParam).setValue(pastilleEnable);
				numParam ++;
			}
		}
	}

	/**
	 * Gets whether the TFM mode is enabled for a specific salvo.
	 */
	public static class GetTFMMode extends MRemoteAction {
		/**
		 * Action code 1241 takes a salvo index and returns 1 or 0.
		 */
		public GetTFMMode() {
			super((short)1241, "GetTFMMode");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index."));
			addResultParameter(new RemoteParameter.ShortParameter("TFM mode state (1 = enable, 0 = disable)"));
		}

		public String getDocDescription() {
			return "Gets Acquire TFM mode enable (1)  or not (0) for a specific salvo.";
		}

		public void doExecute(IControleThread controle) throws java.lang.Exception {
			ConfigurationDeControleEx c = (ConfigurationDeControleEx)getM2kData().getConfigurationDeControle();
			ReglagesUs r = getM2kData().getConfigurationDeControle().getReglageActif();
			// When there are no active settings, the method returns without setting the result
			// parameter.
			if (r == null) {
				return;
			}
			short numRaf = ((Short)getParameter(0).getValue()).shortValue();
			ParametresGeneraux pGen = r.getControle().getControleZones(0).getRafales(numRaf).getParametresGeneraux();
			short tfmMode = 0;
			// The result is 1 when the salvo's setting type is TFM or ATFM according to
			// ReglagesUsEx, and 0 for any other type.
			if (ReglagesUsEx.isTypeTFMOrATFM(pGen.getTypeReglage())) {
				tfmMode = 1;
			}
			getResultParameter(0).setValue(tfmMode);
		}
	}

	/**
	 * Open current file or specified file in CivaAnalysis software.
	 * Civa Analysis access must be correctly set in Acquire software.
	 * Civa is launching if necessary before open file.
	 * FileName is a m2k project name :
	 * \n Example : "c:/acquire/dataInOut/acqui_1.m2k"
	 * \n 
	 */
	public static class OpenCivaAnalysisFile extends MRemoteAction {
		/**
		 * Action code 1244 runs on the Swing thread. The file name parameter is conditional, so it
		 * is only expected for some values of the first parameter.
		 */
		public OpenCivaAnalysisFile() {
			super((short)1244, "OpenCivaAnalysisFile");
			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("local"));
			addParameter(new RemoteParameter.StringParameter("Interval"));
			getParameter(1).setIsConditionnal(true);
			addResultParameter(new RemoteParameter.ShortParameter("Status"));
			getResultParameter(listResultParameter.size() - 1).setComment("0 : ok\\n 1 : Exception during open process.");
		}

		public String getDocDescription() {
			return "Open current file or specified file in CivaAnalysis software." +
					"Civa Analysis access must be correctly set in Acquire software." +
					"Civa is launching if necessary before open file." +
					"FileName is a m2k project name :" +
					"\\n Example : \"c:/acquire/dataInOut/acqui_1.m2k\"" +
					"\\n ";
		}

		/**
		 * When the "local" flag is received, the file name is marked present only if local is 0.
		 * For example, local 1 means no file name is read.
		 */
		protected boolean updateDynamicParam(int numParam) {
			if (numParam == 0){
				int local = ((Short)getParameter(0).getValue()).shortValue();
				boolean present = true;
				if (local != 0){
					present = false;
				}
				getParameter(1).setPresent(present);
			}
			return false;
		}

		public void doExecute(IControleThread controle) throws java.lang.Exception {
			// The status starts at 1 and becomes 0 only after openFile returns.
			short res = 1;
			try {
				short local = ((Short)getParameter(0).getValue()).shortValue();
				String fileName = null; 
				// When local is non-zero, openFile receives a null file name.
				if (local == 0) {
					fileName = (String)getParameter(1).getValue();
				}
				M2k.getButtonCivaAnalysis().openFile(fileName);
				res = 0;
			} finally {
				getResultParameter(0).setValue(res);
			}
		}
	}
	
	/**
	 * Gets the dynamic amplitude of the signal for the configuration.
	 * The dynamic amplitude is the maximum value in percent that the signal can reach.
	 * This value can only be one of the following values : 800, 400, 200, 100.
	 * A value of 800 means that when the binary signal is 4096, the amplitude is 100%
	 *
	 */
	public static class GetDynamicAmplitude extends MRemoteAction {
		/**
		 * Action code 1255 returns the dynamic amplitude as a float percentage.
		 */
		public GetDynamicAmplitude() {
			super((short)1255, "GetDynamicAmplitude");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.FloatParameter("Dynamic"));
		}

		public String getDocDescription() {
			return "Gets the dynamic amplitude of the signal for the configuration. The dynamic amplitude is the maximum value in percent that the signal can reach.\n" +
			"This value can only be one of the following values : 800, 400, 200, 100.\n" +
			"A value of 800 means that when the binary signal is 4096, the amplitude is 100%";
		}

		public void doExecute(IControleThread controle) throws java.lang.Exception {
			// The control's coefficient is scaled by 100, so a coefficient of 4 is reported as
			// 400.
			float val = ((ControleEx)getReglageActif().getControle()).getCoeffDynamicAmplitude() * 100;
			getResultParameter(0).setValue(val);
		}
	}

	/**
	 * Set the dynamic amplitude of the signal for the configuration.
	 * The dynamic amplitude is the maximum value in percent that the signal can reach.
	 * This value must be one of the following values : 800, 400, 200, 100. It will be rounded to the nearest authorized value if different.
	 * A value of 800 means that when the binary signal is 4096, the amplitude is 100%
	 *
	 */
	public static class SetDynamicAmplitude extends MRemoteAction {
		/**
		 * Action code 1256 runs on the Swing thread, takes one float and returns no result
		 * parameter.
		 */
		public SetDynamicAmplitude() {
			super((short)1256, "SetDynamicAmplitude");
			executeInSwing(true);
			addParameter(new RemoteParameter.FloatParameter("Dynamic"));
		}

		public String getDocDescription() {
			return "Set the dynamic amplitude of the signal for the configuration. The dynamic amplitude is the maximum value in percent that the signal can reach.\n" +
			"This value must be one of the following values : 800, 400, 200, 100. It will be rounded to the nearest authorized value if different.\n" +
			"A value of 800 means that when the binary signal is 4096, the amplitude is 100%";
		}

		public void doExecute(IControleThread controle) throws java.lang.Exception {
			float val = (Float)getParameter(0).getValue();
			// The value is divided by 100 and rounded half up. 100 maps to setting 0, 200 to 1 and
			// 400 to 2. Every other rounded value, such as 800, 300 or 0, takes setting 3. For
			// example, 150 gives 2 and so setting 1, while 250 gives 3 and so the default.
			int index = Math.round(val / 100.0f);
			switch (index){
			case 1 :
				getReglageActif().getControle().setDynamicAmplitude(0);
				break;
			case 2 :
				getReglageActif().getControle().setDynamicAmplitude(1);
				break;
			case 4 :
				getReglageActif().getControle().setDynamicAmplitude(2);
				break;
			default:
				getReglageActif().getControle().setDynamicAmplitude(3);
				break;				
			}
		}
	}
	
	/**
	 * Sets the amplitude calibation of the probe associated with the salvo. 
	 *  The length of the gain array must be equals of the element number of the probe declared in the Acquire configuration menu.
	 * Note that all salvoes using this probe will be affected by the new values
	 *  
	 */
	public static class SetProbeBalancing  extends MRemoteAction {
		/**
		 * Action code 1262 takes a salvo index, a channel count and an array of dB gains, and
		 * returns status 0 or 1.
		 */
		public SetProbeBalancing() {
			super((short) 1262, "SetProbeBalancing");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Channel Length"));
			addParameter(new RemoteParameter.DoubleArrayParameter("Gain channel (dB)"));
			getParameter(listParameter.size() - 1).setComment("Gain in dB for each channel of the probe.");
			getParameter(listParameter.size() - 1).setHasDynamicSize(true);
			addResultParameter(new RemoteParameter.ShortParameter("Status (0 if ok, 1 if error)"));
		}

		public String getDocDescription() {
			return "Sets the amplitude calibation of the probe associated with the salvo. \n" +
					" The length of the gain array must be equals of the element number of the probe declared in the Acquire configuration menu.\n" +
					"Note that all salvoes using this probe will be affected by the new values";
		}

		/**
		 * Once the channel count (parameter 1) has been received, the gain array's element count
		 * is set to it. The method returns true only in that case.
		 */
		protected boolean updateDynamicParam(int numParam) {
			if (numParam == 1) {
				short nbChannel  = ((Short)getParameter(1).getValue()).shortValue();
				((RemoteParameter.RemoteArrayParameter)getParameter(2)).setNbElem(nbChannel);
				return true;
			}
			return false;
		}

		protected void doExecute(IControleThread control)  throws java.lang.Exception {
			// The status starts as an error (1) and is cleared only when gains have actually been
			// written.
			short setCalibKo = 1;
			int nbVoies, first;
			short numRafale = ((Short)getParameter(0).getValue()).shortValue();
			nbVoies = ((Short)getParameter(1).getValue()).shortValue();
			double[] gains = (double[])getParameter(2).getValue();
			if (getM2kData() != null) {
				ConfigurationDeControleEx c = (ConfigurationDeControleEx)getM2kData().getConfigurationDeControle();
				ReglagesUs r = null;
				if (c !=null) {
					r = c.getReglageActif();
				}
				if (r != null) {
					String deviceName = null;
					if ((numRafale >= 0) && (numRafale < r.getControle().getControleZones(0).getRafalesLength())){
						deviceName = r.getControle().getControleZones(0).getRafales(numRafale).getDeviceName();
						ProbeEx probe = (ProbeEx)c.getProbe();
						// The probe part is chosen by the salvo index, and its first element is
						// the offset at which the received gains are written.
						ProbePart pp = probe.getProbeParts(numRafale);
						first = pp.getFirstElement();
						double[] currentGain = probe.getGainCompensationMerged(deviceName);
						// When the probe has no calibration and the merged gain length differs
						// from the received length, a zeroed array of the received length is used
						// instead, and the offset goes back to 0.
						if ((!probe.hasCalibration()) && (currentGain.length != gains.length)) {
							currentGain = new double[gains.length];
							first =  0;
						}
						// Gains are written only if the count fits the received array and the
						// slice fits the merged array. For example, with first 32 and 64 merged
						// gains, a count of 32 writes indices 32 to 63, and a count of 33 is
						// rejected.
						if ((gains != null) && (nbVoies >= 0) && (nbVoies <= gains.length)
								&& (first >= 0) && (first + nbVoies <= currentGain.length)) {
							for (int i=0; i< nbVoies; i++) {
								currentGain[first+i] = gains[i];
							}
							// The merged gains are stored back under the salvo's device name, and
							// then the hardware is updated.
							probe.setGainCompensationMerged(deviceName, currentGain);
							probe.updateHardware(true);
							setCalibKo = 0;
						}
					}
				}
			}		
			getResultParameter(0).setValue(setCalibKo);
		}

	}
	
	/**
	 * Gets the amplitude calibation of the specific probe associated with the salvo.
	 * The length of the channel is equals to the probe element number, even if the salvo doesn't use it.  
	 *
	 */
	public static class GetProbeBalancing  extends MRemoteAction {
		/**
		 * Action code 1261 takes a salvo index and returns the channel count followed by a dB gain
		 * array that can be marked absent.
		 */
		public GetProbeBalancing(){
			super((short) 1261, "GetProbeBalancing");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addResultParameter(new RemoteParameter.ShortParameter("Channel Length"));
			addResultParameter(new RemoteParameter.DoubleArrayParameter("Gain channel array (dB)"));
			getResultParameter(listResultParameter.size() - 1).setComment("Gain in dB for each channel of the probe.");
			getResultParameter(listResultParameter.size() - 1).setHasDynamicSize(true);
			getResultParameter(listResultParameter.size() - 1).setIsConditionnal(true);
		}

		public String getDocDescription() {
			return "Gets the amplitude calibation of the specific probe associated with the salvo." +
					" The length of the channel is equals to the probe element number, even if the salvo doesn't use it.";
		}

		protected void doExecute(IControleThread control) throws java.lang.Exception {
			short numRafale = ((Short)getParameter(0).getValue()).shortValue();
			if (getM2kData() != null) {
				ProbeEx probe = (ProbeEx)getM2kData().getConfigurationDeControle().getProbe();
				// The element count and offset always come from probe part 0. The salvo index is
				// used only to find the device name.
				ProbePart pp = probe.getProbeParts(0);
				int nbChannel = pp.getNbElement();
				int numFirst = pp.getFirstElement();
				getResultParameter(0).setValue((short)nbChannel);
				double[] gains = new double[nbChannel];
				getResultParameter(1).setValue(gains);
				String deviceName = getReglageActif().getControle().getControleZones(0).getRafales(numRafale).getDeviceName();
				double[] gainsMerged = probe.getGainCompensationMerged(deviceName);
				for (int i=0; i<nbChannel; i++) {
					// Copies the part's slice out of the merged gains. For example, first element
					// 16 with 8 elements copies merged entries 16 to 23.
					gains[i] = gainsMerged[numFirst + i];
				}
			} else {
				// When there is no M2k data, the count is 0 and the conditional gain array is
				// marked not present.
				getResultParameter(0).setValue((short)0);
				getResultParameter(1).setPresent(false);
			}
		}

	}

	/**
	 * Remove a salvo in a MultiSalvo configuration. Fonciton is only available in UT Settings panel.
	 *  
	 */
	@RemoteDocumentation.NotInDocRemote
	public static class RemoveSalvo  extends MRemoteAction {
		/**
		 * Action code 1275 runs on the Swing thread and is kept out of the generated documentation
		 * by its annotation.
		 */
		public RemoveSalvo(){
			super((short) 1275, "RemoveSalvo");
			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addResultParameter(new RemoteParameter.ShortParameter("Status"));
		}

		public String getDocDescription() {
			return "Remove a salvo in a MultiSalvo configuration. Fonciton is only available in UT Settings panel.";
		}

		protected void doExecute(IControleThread control) throws java.lang.Exception {
			// The index is checked against the salvo count of control zone 0 of the active
			// settings.
			short numRafale = ((Short)getParameter(0).getValue()).shortValue();

			// Only an existing salvo may be removed, and never the last one
			int nbRafale = getReglageActif().getControle().getControleZones(0).getRafalesLength();
			if ((numRafale >= 0) && (numRafale < nbRafale) && (nbRafale > 1)) {
				((SourceManagerREx)getM2kData().getConfigurationDeControle().getSourceManagerR()).removeSalvo(numRafale, false);
			} else {
				// A rejected index stores -1 through the inherited status field. The removal path
				// writes no status here.
				status.setValue((short)-1);
			}
		}
		

	}
}
