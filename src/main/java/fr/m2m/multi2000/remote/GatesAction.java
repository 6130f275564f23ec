package fr.m2m.multi2000.remote;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.remote.RemoteDocumentation.NotInDocRemote;
import fr.m2m.multi2000.remote.RemoteParameter.ByteArrayParameter;
import fr.m2m.multi2000.remote.RemoteParameter.DoubleParameter;
import fr.m2m.multi2000.remote.RemoteParameter.FloatArrayParameter;
import fr.m2m.multi2000.remote.RemoteParameter.FloatParameter;
import fr.m2m.multi2000.remote.RemoteParameter.IntParameter;
import fr.m2m.multi2000.remote.RemoteParameter.LongArrayParameter;
import fr.m2m.multi2000.remote.RemoteParameter.RemoteArrayParameter;
import fr.m2m.multi2000.remote.RemoteParameter.ShortArrayParameter;
import fr.m2m.multi2000.remote.RemoteParameter.ShortParameter;
import fr.m2m.multi2000.remote.RemoteParameter.StringParameter;
import fr.m2m.multi2000.sequencer.HardDescriptor;
import fr.m2m.multi2000.sequencer.IGateTreatment;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.ndt.sequencer.sequencerimpl.ChassisManagerImplMulti2000Chassis;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.remote.IControleThread;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 Gates actions
 */
public class GatesAction 
implements IRemoteGroup 
{

	public GatesAction() {
		super();
	}

	public String getGroupName() {
		return "Gates Actions";
	}

	public String getDocIntroduction() {
		return "";
	}


	public boolean isGroupInDoc() {
		return true;
	}


	/**
	 Sets the Ascan Visu Frequency in Acquisition.\n This action can be used to reduce the Data flow during acquisition, by lower the visu frequency.\n This value is in Hz.
	 */
	public static class SetDisplayGateRefreshFrequency 
	extends MRemoteAction 
	{

		public SetDisplayGateRefreshFrequency() {
			super((short) 189, "SetDisplayGateRefreshFrequency");
			addParameter(new DoubleParameter("Frequency"));
		}

		public String getDocDescription() {
			return "Sets the Ascan Visu Frequency in Acquisition. This action can be used to reduce the Data flow during acquisition, by lower the visu frequency.\n This value is in Hz.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final double frequenceVisu;

			frequenceVisu = ((Double) getParameter(0).getValue()).doubleValue();

			final MS8UsMDeviceEx chassis;

			// Only device 0 of the chassis is used, and it must be an MS8UsMDeviceEx.
			chassis = (MS8UsMDeviceEx) getM2kIhm().getChassis().getAbstractUsMDevices(0);

			chassis.setFrequenceVisuAcquiAskedHz(frequenceVisu);
		}

	}

	/**
	 Gets the Ascan Visu Frequency in Acquisition.\n This value is in Hz.
	 */
	public static class GetDisplayGateRefreshFrequency 
	extends MRemoteAction 
	{

		public GetDisplayGateRefreshFrequency() {
			super((short) 190, "GetDisplayGateRefreshFrequency");

			addResultParameter(new DoubleParameter("Frequency"));
		}

		public String getDocDescription() {
			return "Gets the Ascan Visu Frequency in Acquisition.\n This value is in Hz.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final MS8UsMDeviceEx chassis;

			// The value is read back from device 0 only.
			chassis = (MS8UsMDeviceEx) getM2kIhm().getChassis().getAbstractUsMDevices(0);

			final double frequenceVisu;

			frequenceVisu = chassis.getFrequenceVisuAcquiAskedHz();

			getResultParameter(0).setValue(frequenceVisu);
		}
	}


	/**
	 Gets the number of gates in the specific salvo.
	 */
	public static class GetNbGates 
	extends MRemoteAction
	{

		public GetNbGates() {
			super((short) 200, "GetNbGates");

			executeInSwing(false);

			addParameter(new ShortParameter("Salvo index"));
			addResultParameter(new ShortParameter("Gate Nb"));
		}

		public String getDocDescription() {
			return "Gets the number of gates in the specific salvo.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			int numRaf = ((Short) getParameter(0).getValue()).shortValue();

			short nbPorte = 0;

			// With no control zone the count is 0 rather than an error. The length is narrowed to
			// short.
			if (getControleZone() != null)
				nbPorte = (short) getControleZone().getRafales(numRaf).getParametresGeneraux().getDefPortes().getPortesLength();

			getResultParameter(0).setValue(nbPorte);
		}
	} // GetNbGates Remote Action


	@NotInDocRemote
	public static abstract class GateProperty 
	extends MRemoteAction 
	{

		/**
		 * Constructor to be used.
		 * @param actionId the id of the action.
		 * @param description description of the remote action.
		 */
		public GateProperty(final short actionId, final String description) {
			// Every gate action reserves parameters 0 (salvo) and 1 (gate). Subclass parameters
			// start at index 2.
			super(actionId, description);

			executeInSwing(false);

			addParameter(new ShortParameter("Salvo index"));
			addParameter(new ShortParameter("Gate index"));
		}

		/**
		 * Returns null when there is no control zone. Callers dereference the result without
		 * checking, so that case throws.
		 */
		protected PorteEx getPorte() throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();

			Porte p = null;

			// Index checks are left to getRafales and getPortes. Bad indices fail there.
			if (getControleZone() != null)
				p = getControleZone().getRafales(numRaf).getParametresGeneraux().getDefPortes().getPortes(numPorte);

			return (PorteEx) p;
		}

		protected RafaleEx getRafale() throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();

			Rafale rafale = null;

			// Returns null when there is no control zone.
			if (getControleZone() != null)
				rafale = getControleZone().getRafales(numRaf);

			return (RafaleEx) rafale;
		}

		protected DefPortes getDefPortes() throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();

			DefPortes defP = null;

			// Returns null when there is no control zone.
			if (getControleZone() != null)
				defP = getControleZone().getRafales(numRaf).getParametresGeneraux().getDefPortes();

			return defP;
		}

	}

	/**
	 Sends the number of echoes in result of the gate.
	 */
	public static class GetNbEchoInGate 
	extends  GateProperty 
	{
		public GetNbEchoInGate() {
			super((short) 201, "GetNbEchoInGate");

			addResultParameter(new ShortParameter("Echoes Nb"));
			// Sets the comment on the result parameter just added.
			getResultParameter(listResultParameter.size()-1).setComment("Echoed number or -1 if error.");
		}

		public String getDocDescription() {
			return "Sends the number of echoes in result of the gate.";
		}

		protected void doExecute(final IControleThread control) throws Exception {
			final PorteEx p = getPorte();

			short nbEcho = 0;

			// The echo count is 0 when peaks are not saved.
			if (p.getSaveAD()) 
				nbEcho = (short) DefPortesEx.getNbEchoOutStatic(getPorte());

			getResultParameter(0).setValue(nbEcho);
		}
	}

	/**
	 Sends the capability of the gate to store or not the sum Ascan.
	 */
	public static class IsGateStoreSum 
	extends GateProperty 
	{
		public IsGateStoreSum() {
			super((short) 202, "IsGateStoreSum");

			addResultParameter(new ShortParameter("Store sum enable"));
			getResultParameter(listResultParameter.size()-1).setComment("1 : Sum saved\\n 0 : Sum not saved\\n -1 error");
		}

		public String getDocDescription() {
			return "Sends the capability of the gate to store or not the sum Ascan.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final PorteEx p = getPorte();

			short store = 0;

			if (p.getSaveAscan())
				store = 1;

			getResultParameter(0).setValue(store);
		}
	}



	/**
	 Indicates wether the configuration save TFM Image or not.
	 */
	public static class IsGateStoreTFM extends MRemoteAction {

		public IsGateStoreTFM() {
			super((short) 246, "IsGateStoreTFM");

			executeInSwing(false);

			addParameter(new ShortParameter("Salvo index"));

			addResultParameter(new ShortParameter("Store TFM enable"));
			getResultParameter(listResultParameter.size()-1).setComment("1 : TFM saved\\n 0 : TFM not saved\\n -1 error");
		}


		public String getDocDescription() {
			return "Indicates wether the configuration save TFM Image or not.";
		}


		protected void doExecute(IControleThread control) throws Exception {
			final PorteEx p = getPorte();

			short store = 0;

			if (p.getSaveTfm())
				store = 1;

			getResultParameter(0).setValue(store);
		}

		/**
		 * Retrieves the Gate that saves the TFM Image.
		 * @return the porte or null.
		 * @throws Exception 
		 */
		protected PorteEx getPorte() throws Exception {
			// This action has only the salvo parameter. The TFM flag is always read from gate 0 of
			// that salvo.
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();

			Porte p = null;

			if (getControleZone() != null)
				p = getControleZone().getRafales(numRaf).getParametresGeneraux().getDefPortes().getPortes(0);

			return (PorteEx) p;
		}

	}


	/**
	 Sends the capability of the gate to store or not the elementary Ascan.
	 */
	public static class IsGateStoreElem extends GateProperty {

		public IsGateStoreElem() {
			super((short) 203, "IsGateStoreElem");

			addResultParameter(new ShortParameter("Store elem enable"));
			getResultParameter(listResultParameter.size()-1).setComment("1 : Elem saved\\n 0 : Elem not saved\\n -1 error");
		}

		public String getDocDescription() {
			return "Sends the capability of the gate to store or not the elementary Ascan.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final PorteEx p = getPorte();

			short store = 0;

			if (p.getSaveVoiesElem())
				store = 1;

			getResultParameter(0).setValue(store);
		}
	}

	/**
	 Sends the capability of the gate to store or not the peak values.
	 */
	public static class IsGateStoreAD extends GateProperty {

		public IsGateStoreAD() {
			super((short) 204, "IsGateStoreAD");

			addResultParameter(new ShortParameter("Store AD enable"));
			getResultParameter(listResultParameter.size()-1).setComment("1 : Peak saved\\n 0 : Peak not saved\\n -1 error");
		}

		public String getDocDescription() {
			return "Sends the capability of the gate to store or not the peak values.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final PorteEx p = getPorte();

			short store = 0;

			if (p.getSaveAD())
				store = 1;

			getResultParameter(0).setValue(store);
		}
	}


	/**
	 Sends the start synchronization type of the gate. If the gate is 
	 not synchronized: -1.<br>
	 If the gate is synchronized: indices of the synchro gate.<br>
	 if the gate is synchronized on Digital Dac Synchro: -2
	 */
	public static class IsGateSynchroStart extends GateProperty {

		public IsGateSynchroStart() {
			super((short) 209, "IsGateSynchroStart");

			addResultParameter(new ShortParameter("Synchro value"));
		}

		public String getDocDescription() {
			return "Sends the start synchronization type of the gate. If the gate is not synchronized: -1.\\n If the gate is synchronized: indices of the synchro gate.\\nif the gate is synchronized on Digital Dac Synchro: -2";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final PorteEx p = getPorte();

			// The stored start synchro is 1-based with 0 meaning none. Decrementing maps 0 to -1
			// and gate k to index k-1, so 3 is sent as 2.
			short synchro = (short) p.getSynchroStart();

			if (synchro >= 0) {
				// passage de ]0 ; n] a ]-1 ; n-1],
				// n  : nombre de portes
				synchro--;
			}

			// Digital DAC synchro overrides any gate index and is always reported as -2.
			if (p.getSynchroDacNum())
				synchro = -2;

			getResultParameter(0).setValue(synchro);
		}
	}


	/**
	 Sends the end synchronization type of the gate. If the gate is 
	 not synchronized: -1.<br>If the gate is synchronized: indices of the synchro gate.
	 */
	public static class IsGateSynchroEnd extends GateProperty {

		public IsGateSynchroEnd() {
			super((short) 210, "IsGateSynchroEnd");

			addResultParameter(new ShortParameter("Synchro value"));
		}

		public String getDocDescription() {
			return "Sends the end synchronization type of the gate. If the gate is not synchronized: -1.\\n If the gate is synchronized: indices of the synchro gate.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final PorteEx p = getPorte();

			// Stored end synchro is 1-based. The decrement turns 0 into -1 (none) and k into k-1.
			short synchro = (short) p.getSynchroEnd();

			
		synchro--;
			

			getResultParameter(0).setValue(synchro);
		}

	}

	/**
	 Sends the number of data stored in the gate.
	 */
	public static class GetNbDatasInGate extends GateProperty {

		public GetNbDatasInGate() {
			super((short) 205, "GetNbDatasInGate");

			addResultParameter(new ShortParameter("Datas nb"));
		}

		public String getDocDescription() {
			return "Sends the number of data stored in the gate.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();

			// -1 is sent only if getRafales fails. The finally block sends it and the exception
			// still propagates.
			short nbData = -1;

			try {
				final Rafale raf[] = getControleZone().getRafales();

				nbData = 0;

				// The channel count is read from sequence 0, shot 0 only. Every saved channel adds
				// one data entry.
				final int nbVoiesElems = raf[numRaf].getSequences(0).getTirs(0).getReception().getNbVoiesReception();

				// Count follows the layout used by GetDataSizeInGate: peaks add 2, the sum adds 1,
				// channels add nbVoiesElems. Example: all three with 8 channels give 11.
				if (raf[numRaf].getParametresGeneraux().getDefPortes().getPortes(numPorte).getSaveAD()) {
					nbData += 2; // amplitude && distance
				}

				if (raf[numRaf].getParametresGeneraux().getDefPortes().getPortes(numPorte).getSaveAscan()) {
					nbData += 1; // Sum Ascan
				}


				if (raf[numRaf].getParametresGeneraux().getDefPortes().getPortes(numPorte).getSaveVoiesElem()) {
					nbData += nbVoiesElems; // Elem Voies
				}
			}
			finally {			
				getResultParameter(0).setValue(nbData);
			}
		}
	}

	/**
	 Sends the type of computer data: 
	 <p>
	  0:short, 1: float, 2: int, 3:char, 4: double.
	  <p>
	 Example:<br>
	 amplitudes: short (binary value)<br>
	 distances: short (point value)<br>
	 Ascans: short (point 16 bits)<br>
	 During acquisition:<br>
	  - amplitude: binary value [-32768, +32767]. The value -32768 means 
	  -100% and 32767 means +100%.<br>
	 - Distance: point value [-32768, +32767]. Refers to the 
	 digitalizing beginning or detection of the synchro gate if synchro gate mode. In synchro mode, the value can be negative if the gate is before the synchro gate. Real distance depends on the GetFreqNum value. For example, with a 100Mhz 

	 frequency, 1 point equals 10 ns.<br>

	  
	 <b>Be careful: During acquisition, amplitude, distance and Ascan values are sent in 
	  Intel Native Processor manner (little Endian).</b> 

	 */
	public static class GetDataTypeInGate extends GateProperty {

		public GetDataTypeInGate() {
			super((short) 206, "GetDataTypeInGate");

			addParameter(new ShortParameter("Datas index"));
			addResultParameter(new ShortParameter("Datas type"));
		}

		public String getDocDescription() {
			return "Sends the type of computer data: 0:short, 1: float, 2: int, 3:char, 4: double.\\n Example:\\namplitudes: short (binary value)\\n distances: short (point value)\\n Ascans: short (point 16 bits)\\n During acquisition:\\n  - amplitude: binary value [-32768, +32767]. The value -32768 means -100% and 32767 means +100%.\\n - Distance: point value [-32768, +32767]. Refers to the digitalizing beginning or detection of the synchro gate if synchro gate mode. In synchro mode, the value can be negative if the gate is before the synchro gate. Real distance depends on the GetFreqNum value. For example, with a 100Mhz frequency, 1 point equals 10 ns.\\n <b>Be careful: During acquisition, amplitude, distance and Ascan values are sent in Intel Native Processor manner (little Endian).</b>";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();

			short typeData = -1;

			// The type is always 0 (short), whatever the salvo, gate or data index.
			typeData = 0;

			getResultParameter(0).setValue(typeData);
		}
	}

	/**
	 Sends the data size. For example, size=1 for gate amplitude or distance (1 short), 
	 size=1024 for a 
	 Ascan of 1024 points.
	 <p>
	 If the gate is synchro end, the result of the size of the ascan is 0.
	 <p>
	 If the gate is in a ShotByShot mode, sends the value for all shots with a loop:
	 <br>
	  - loop on sequences of the salvo.
	 <br>
	  - loop on shots of the sequence.
	 */
	public static class GetDataSizeInGate extends GateProperty {

		public GetDataSizeInGate() {
			super((short) 207, "GetDataSizeInGate");

			addParameter(new ShortParameter("Datas index"));
			addResultParameter(new LongArrayParameter("Datas size"));
			// One size per signal in by-shot mode, so the array length varies.
			getResultParameter(0).setHasDynamicSize(true);
		}

		public String getDocDescription() {
			return "Sends the data size. For example, size=1 for gate amplitude or distance (1 short), size=1024 for a Ascan of 1024 points.\\n If the gate is synchro end, the result of the size of the ascan is 0.\\nIf the gate is in a ShotByShot mode, sends the value for all shots with a loop:\\n - loop on sequences of the salvo.\\n - loop on shots of the sequence.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();
			final int numData = ((Short) getParameter(2).getValue()).shortValue();

			// An index that matches no slot in the layout leaves this default of a single 0.
			long sizeData[] = { 0 };

			try {
				final Rafale raf[] = getControleZone().getRafales();

				short numDataCour = 0;

				// Data indices follow a fixed layout. With peaks saved, 0 is amplitude and 1 is
				// distance. The sum A-scan comes next if saved, then one entry per reception
				// channel of sequence 0, shot 0. Example: peaks + sum + 8 channels give 0–1 peaks,
				// 2 sum and 3–10 channels, 11 entries in all. This must stay in step with
				// GetNbDatasInGate and GetDataDescription.
				final int nbVoiesElems = raf[numRaf].getSequences(0).getTirs(0).getReception().getNbVoiesReception();

				if (raf[numRaf].getParametresGeneraux().getDefPortes().getPortes(numPorte).getSaveAD()) {
					if (numData == numDataCour) { // amplitude 
						sizeData = new long[1];
						sizeData[0] = 1;
					}
					if ((numData) == (numDataCour + 1)) { // distance
						sizeData = new long[1];
						sizeData[0] = 1;
					}
					numDataCour += 2;
				}


				// 0 ou 1
				if (raf[numRaf].getParametresGeneraux().getDefPortes().getPortes(numPorte).getSaveAscan()) {

					if (numData == numDataCour) { // sum Ascan
						final PorteEx p = (PorteEx) raf[numRaf].getParametresGeneraux().getDefPortes().getPortes(numPorte);

						// A gate synchronized at its end (stored value above 1) reports an A-scan
						// size of 0.
						if(p.getSynchroEnd() > 1){
							sizeData = new long[1];
							sizeData[0] = 0;
						} else {
							M2mUnitConverter m=(M2mUnitConverter)raf[numRaf].getParametresGeneraux();
							
							// Width in µs is converted to points and rounded. It is one value, or
							// one per entry of the widths array when set by shot.
							if (p.isSetByShot() == false) {
								final float retF = (float) p.getLargeurs(0);
								sizeData = new long[1];
								sizeData[0] = Math.round(m.convertMsToPoint0(retF));
							}
							else {
								sizeData = new long[p.getLargeursLength()];
								for (int i = 0; i < sizeData.length; i++) {
									final float retF = (float) p.getLargeurs(i);
									sizeData[i] = Math.round(m.convertMsToPoint0(retF));
								}
							}
						}
					}
					// The sum slot is counted whether or not it matched, so later channel indices
					// shift by one.
					numDataCour++;
				}


				// 0..nbvoies
				if (raf[numRaf].getParametresGeneraux().getDefPortes().getPortes(numPorte).getSaveVoiesElem()) {

					if ((numData >= numDataCour) && (numData < (numDataCour + nbVoiesElems))) {	// elem Ascan
						final PorteEx p = (PorteEx) raf[numRaf].getParametresGeneraux().getDefPortes().getPortes(numPorte);

						// Same rule for channel A-scans: end-synchronized gates report size 0.
						if(p.getSynchroEnd() > 1){
							sizeData = new long[1];
							sizeData[0] = 0;
						}else{
							M2mUnitConverter m=(M2mUnitConverter)raf[numRaf].getParametresGeneraux();
							
							if (!p.isSetByShot()) {
								sizeData = new long[1];
								final float retF = (float) p.getLargeurs(0);
								sizeData[0] = Math.round(m.convertMsToPoint0(retF));
							}
							else {
								sizeData = new long[p.getLargeursLength()];
								for (int i = 0; i < sizeData.length; i++) {
									final float retF = (float) p.getLargeurs(i);
									sizeData[i] = Math.round(m.convertMsToPoint0(retF));
								}					
							}
						}
					}
					numDataCour += nbVoiesElems;
				}
			} 
			finally {			
				getResultParameter(0).setValue(sizeData);
			}
		}
	}

	/**
	 Sends the description of the data. For example, send the String Data_amplitude_Gate_0 for the amplitude of the gate n°0.
	 If error, send the string « Unknown »
	 */
	public static class GetDataDescription extends GateProperty {

		public GetDataDescription() {
			super((short) 208, "GetDataDescription");

			addParameter(new ShortParameter("Datas index"));
			addResultParameter(new StringParameter("Datas Description"));
		}

		public String getDocDescription() {
			return "Sends the description of the data. For example, send the String Data_amplitude_Gate_0 for the amplitude of the gate n°0.If error, send the string « Unknown »";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			// Despite its name, numPorte holds the data index from parameter 2 here. The gate
			// itself comes from getPorte().
			final int numPorte = ((Short) getParameter(2).getValue()).shortValue();

			String descriptionData = "Unknown";

			try {
				final PorteEx porte = getPorte();

				final Rafale raf[] = getControleZone().getRafales();

				// Walks the same data-index layout as GetDataSizeInGate: 2 peak entries, then 1
				// sum, then one per channel. An unmatched index keeps "Unknown".
				short numDataCour = 0;

				final int nbVoiesElems = raf[numRaf].getSequences(0).getTirs(0).getReception().getNbVoiesReception();

				if (porte.getSaveAD()) {
					if (numPorte == numDataCour) { // amplitude 
						descriptionData = porte.getNom() + ": Amplitude";
					}
					if ((numPorte) == (numDataCour + 1)) { // distance
						descriptionData = porte.getNom() + ": Distance";
					}
					numDataCour += 2;
				}


				// 1
				if (porte.getSaveAscan()) {
					if (numPorte == numDataCour) { // sum Ascan
						descriptionData = porte + ": A-Scan Sum";
					}
					numDataCour++;
				}


				// nbvoies
				if (porte.getSaveVoiesElem()) {
					if ((numPorte >= numDataCour) && (numPorte < (numDataCour + nbVoiesElems)))	// elem Ascan
						descriptionData = porte.getNom() + ": A-Scan Elem";	

					numDataCour += nbVoiesElems;
				}
			} 
			finally {			
				getResultParameter(0).setValue(descriptionData);
			}
		}
	}


	/**
	 Sends the beginning of the gate (&mu;s).
	 <p>
	 If the gate is in a ShotByShot mode, sends the value for all shots with a loop:
	 <br>
	  - loop on sequences of the salvo.
	 <br>
	  - loop on shots of the sequence.
	 <br>
	 Information: If the gate is synchronized to another gate, the beginning is from the echo of the syncho gate.
	 */
	public static class GetStartGateMs extends GateProperty {

		public GetStartGateMs() {
			super((short) 211, "GetStartGateMs");

			addResultParameter(new FloatArrayParameter("Gate Start"));
			getResultParameter(listResultParameter.size()-1).setComment("Value in &mu;s.");
			// One start per signal in by-shot mode, so the array length varies.
			getResultParameter(0).setHasDynamicSize(true);
		}

		public String getDocDescription() {
			return "Sends the beginning of the gate (&mu;s). If the gate is in a ShotByShot mode, sends the value for all shots with a loop:\\n  - loop on sequences of the salvo.\\n  - loop on shots of the sequence.\\n Information: If the gate is synchronized to another gate, the beginning is from the echo of the syncho gate.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			float[] result = {-1};

			try {
				int numRaf = ((Short) getParameter(0).getValue()).shortValue();
				final PorteEx porte = getPorte();

				double retardNumIfPriseEnCompte=0d;
				// Stored start synchro 0 means the gate is not synchronized to another gate. Only
				// then can the digitizing delay apply, and only if the salvo accounts for it.
				// Example: delay 5 µs and start 2 µs give 7 µs.
				if(porte.getSynchroStart()==0){
					final ParametresGeneraux pg = getControleZone().getRafales()[numRaf].getParametresGeneraux();
					if (pg.getPriseEnCompteRetardNumBalayage())
						retardNumIfPriseEnCompte=pg.getRetardNumerisation();
				}

				// In by-shot mode one value is sent per signal of the salvo (getNbSignauxTotal),
				// with the same delay added to each.
				if (porte.isSetByShot()) {
					Rafale raf[] = getControleZone().getRafales();
					int nbTirs = raf[numRaf].getNbSignauxTotal();
					result = new float[nbTirs];

					for (int numTir = 0; numTir < nbTirs; ++numTir)
						result[numTir] = (float) (retardNumIfPriseEnCompte+porte.getDebuts(numTir));
				}
				else
					result[0] = (float) (retardNumIfPriseEnCompte+porte.getDebuts(0));
			} 
			finally {
				getResultParameter(0).setValue(result);
			}
		}
	}

	/**
	 Sends the width gate (&mu;s).
	 <p>
	 If the gate is in a ShotByShot mode, sends the value for all shots with a loop:
	 <br>
	  - loop on sequences of the salvo.
	 <br>
	  - loop on shots of the sequence.
	 <br>
	 */
	public static class GetWidthGateMs extends GateProperty {

		public GetWidthGateMs() {
			super((short) 212, "GetWidthGateMs");

			addResultParameter(new FloatArrayParameter("Gate Width"));
			getResultParameter(listResultParameter.size()-1).setComment("Value in &mu;s.");
			getResultParameter(0).setHasDynamicSize(true);
		}

		public String getDocDescription() {
			return "Sends the width gate (&mu;s). If the gate is in a ShotByShot mode, sends the value for all shots with a loop:\\n  - loop on sequences of the salvo.\\n  - loop on shots of the sequence.\\n ";
		}

		protected void doExecute(IControleThread control) throws Exception {
			float[] result = {-1};

			try {
				int numRaf = ((Short) getParameter(0).getValue()).shortValue();
				final PorteEx porte = getPorte();

				if (porte.isSetByShot()) {
					Rafale raf[] = getControleZone().getRafales();
					int nbTirs = raf[numRaf].getNbSignauxTotal();
					result = new float[nbTirs];

					for (int numTir = 0; numTir < nbTirs; ++numTir) {
						final float retF = (float) porte.getLargeurs(numTir);
						result[numTir] = retF;
					}
				}
				else {
					final float retF = (float) porte.getLargeurs(0);
					result[0] = retF;
				}
			} 
			finally {
				getResultParameter(0).setValue(result);
			}
		}
	}

	/**
	 Sends the gate height (%).
	 <p>
	 If the gate is in a ShotByShot mode, sends the value for all shots with a loop:
	 <br>
	  - loop on sequences of the salvo.
	 <br>
	  - loop on shots of the sequence.
	 <br>
	 */
	public static class GetHeightGatePcent extends GateProperty {

		public GetHeightGatePcent() {
			super((short) 215, "GetHeightGatePcent");

			addResultParameter(new FloatArrayParameter("Gate Height"));
			getResultParameter(listResultParameter.size()-1).setComment("Value in %.");
			getResultParameter(0).setHasDynamicSize(true);
		}

		public String getDocDescription() {
			return "Sends the gate height (%). If the gate is in a ShotByShot mode, sends the value for all shots with a loop:\\n  - loop on sequences of the salvo.\\n  - loop on shots of the sequence.\\n ";
		}

		protected void doExecute(IControleThread control) throws Exception {
			float[] result = {-1};

			try {
				int numRaf = ((Short) getParameter(0).getValue()).shortValue();
				final PorteEx porte = getPorte();

				if (porte.isSetByShot()) {
					Rafale raf[] = getControleZone().getRafales();
					int nbTirs = raf[numRaf].getNbSignauxTotal();
					result = new float[nbTirs];

					for (int numTir = 0; numTir < nbTirs; ++numTir) {
						final float retF = (float) porte.getHauteurs(numTir);	
						result[numTir] = retF;						
					}
				}
				else {
					result[0] = (float) porte.getHauteurs(0);	
				}
			} 
			finally {
				getResultParameter(0).setValue(result);
			}
		}
	}

	/**
	 Sends the gate height (bin). [-32768,+32767].
	 <p>
	  -100% ==> -32768<br>
	  +100% ==> +32767<br>
	 <p>
	 If the gate is in a ShotByShot mode, sends the value for all shots with a loop:
	 <br>
	  - loop on sequences of the salvo.
	 <br>
	  - loop on shots of the sequence.
	 <br>
	 */
	public static class GetHeightGateBin extends GateProperty {

		public GetHeightGateBin() {
			super((short) 216, "GetHeightGateBin");

			addResultParameter(new ShortArrayParameter("Gate Height"));
			getResultParameter(listResultParameter.size()-1).setComment("Binary value.");
			getResultParameter(0).setHasDynamicSize(true);
		}

		public String getDocDescription() {
			return "Sends the gate height (bin). [-32768,+32767].\\n -100% ==> -32768\\n +100% ==> +32767\\n If the gate is in a ShotByShot mode, sends the value for all shots with a loop:\\n  - loop on sequences of the salvo.\\n  - loop on shots of the sequence.\\n ";
		}

		protected void doExecute(IControleThread control) throws Exception {
			short[] result = {-1};

			try {
				int numRaf = ((Short) getParameter(0).getValue()).shortValue();
				final PorteEx porte = getPorte();

				if (porte.isSetByShot()) {
					Rafale raf[] = getControleZone().getRafales();
					int nbTirs = raf[numRaf].getNbSignauxTotal();
					result = new short[nbTirs];

					for (int numTir = 0; numTir < nbTirs; ++numTir) {
						final float retF = (float) porte.getHauteurs(numTir);	
						short s = 0;
						// Positive and negative percentages use different scales so that +100%
						// maps to 32767 and -100% to -32768, the two ends of the short range.
						// Example: 50% gives round(16383.5) = 16384, and -50% gives -16384.
						if (retF >= 0) {
							s = (short) Math.round(retF * 32767.0/100.0);
						}
						else {
							s = (short) Math.round(retF * 32768.0/100.0);
						}
						result[numTir] = s;
					}
				}
				else {
					final float retF = (float) porte.getHauteurs(0);	
					short s = 0;
					// Same asymmetric scale as the by-shot branch: 100 gives 32767 and -100 gives
					// -32768.
					if (retF >= 0) {
						s = (short) Math.round(retF * 32767.0/100.0);
					}
					else {
						s = (short) Math.round(retF * 32768.0/100.0);
					}
					result[0] = s;	
				}
			} 
			finally {
				getResultParameter(0).setValue(result);
			}
		}

	}

	/**
	 Sends the beginning of the gate (pt).
	 <p>
	 If the gate is in a ShotByShot mode, sends the value for all shots with a loop: 
	 <br>
	 - loop on sequences of the salvo.
	 <br>
	 - loop on shots of the sequence.
	 <br>
	 if the gate is not synchronized to another gate, the begin is from the digitizing delay (real begin=begin+DigitilizingDelay)
	 <p>
	 Be careful, the value returned does not care about the synchronized display.
	 */
	public static class GetStartGatePoint extends GateProperty {

		public GetStartGatePoint() {
			super((short) 217, "GetStartGatePoint");

			addResultParameter(new ShortArrayParameter("Gate Start"));
			getResultParameter(listResultParameter.size()-1).setComment("Value in point.");
			getResultParameter(0).setHasDynamicSize(true);
		}

		public String getDocDescription() {
			return "Sends the beginning of the gate (pt). If the gate is in a ShotByShot mode, sends the value for all shots with a loop:\\n  - loop on sequences of the salvo.\\n  - loop on shots of the sequence.\\n If the gate is not synchronized to another gate, the begin is from the digitizing delay (real begin=begin+DigitilizingDelay)\\n Be careful, the value returned does not care about the synchronized display.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			short[] result = {-1};

			try {
				int numRaf = ((Short) getParameter(0).getValue()).shortValue();
				final PorteEx porte = getPorte();
				final Rafale raf[] = getControleZone().getRafales();

				// Conversion uses the salvo's ParametresGeneraux, so point values depend on that
				// salvo's settings.
				M2mUnitConverter m=(M2mUnitConverter)raf[numRaf].getParametresGeneraux();

				if (porte.isSetByShot()) {
					int nbTirs = raf[numRaf].getNbSignauxTotal();
					result = new short[nbTirs];

					for (int numTir = 0; numTir < nbTirs; ++numTir) {
						final float retF = (float) porte.getDebuts(numTir);
						// The rounded point value is cast to short, so starts beyond 32767 points
						// wrap to negative values.
						result[numTir] = (short) Math.round(m.convertMsToPoint0(retF));
					}
				}
				else {
					final float retF = (float) porte.getDebuts(0);
					result[0] = (short) Math.round(m.convertMsToPoint0(retF));
				}
			} 
			finally {
				getResultParameter(0).setValue(result);
			}
		}
	}

	/**
	 Sends the gate width (pt).
	 <p>
	 If the gate is in a ShotByShot mode, sends the value for all shots with a loop:
	 <br>
	  - loop on sequences of the salvo.
	 <br>
	  - loop on shots of the sequence.
	 <br>
	 */
	public static class GetWidthGatePoint extends GateProperty {

		public GetWidthGatePoint() {
			super((short) 218, "GetWidthGatePoint");

			addResultParameter(new ShortArrayParameter("Gate Width"));
			getResultParameter(listResultParameter.size()-1).setComment("Value in point.");
			getResultParameter(0).setHasDynamicSize(true);
		}

		public String getDocDescription() {
			return "Sends the gate width (pt). If the gate is in a ShotByShot mode, sends the value for all shots with a loop:\\n  - loop on sequences of the salvo.\\n  - loop on shots of the sequence.\\n ";
		}

		protected void doExecute(IControleThread control) throws Exception {
			short[] result = {-1};

			try {
				int numRaf = ((Short) getParameter(0).getValue()).shortValue();
				final PorteEx porte = getPorte();
				final Rafale raf[] = getControleZone().getRafales();

				M2mUnitConverter m=(M2mUnitConverter)raf[numRaf].getParametresGeneraux();

				if (porte.isSetByShot()) {
					int nbTirs = raf[numRaf].getNbSignauxTotal();
					result = new short[nbTirs];

					for (int numTir = 0; numTir < nbTirs; ++numTir) {
						final float retF = (float) porte.getLargeurs(numTir);
						result[numTir] = (short) Math.round(m.convertMsToPoint0(retF));
					}
				}
				else {
					final float retF = (float) porte.getLargeurs(0);
					// Cast to short: widths beyond 32767 points wrap.
					result[0] = (short) Math.round(m.convertMsToPoint0(retF));
				}
			} 
			finally {
				getResultParameter(0).setValue(result);
			}
		}
	}

	/**
	 Sends the delta time in gate (&mu;s) and the delta time in point (pt). 
	 */
	public static class GetDeltaTimeInGate extends GateProperty {

		public GetDeltaTimeInGate() {
			super((short) 219, "GetDeltaTimeInGate");

			addResultParameter(new FloatParameter("Gate Delta Time (&mu;s)"));
			addResultParameter(new ShortParameter("Gate Delta Time( pt)"));
		}


		public String getDocDescription() {
			return "Sends the delta time in gate (&mu;s) and the delta time in point (pt).";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final PorteEx porte = getPorte();
			final Rafale raf[] = getControleZone().getRafales();

			M2mUnitConverter m=(M2mUnitConverter)raf[numRaf].getParametresGeneraux();

			// The delta time is narrowed to float first, so the µs result and its point conversion
			// use the same value.
			final float retF = (float) porte.getDeltaT();
			getResultParameter(0).setValue(retF);

			// Point conversion is rounded and cast to short. Values above 32767 points wrap.
			final short s = (short) Math.round(m.convertMsToPoint0(retF));
			getResultParameter(1).setValue(s);
		}

	}

	/**
	 Sends the mode of the gate:
	 <p>
	  0: Software Echo Max
	 <br>
	  1: Software first Echo
	 <br>
	  2: Software Threshold
	 <br>
	  3: Software last Echo
	 <br>
	  4: Software Multi Echo
	 <br>
	  5: Software Multi Echo sym
	 <br>
	  6: Software Multi Echo max First
	 <br>
	  7: Software Multi Echo max First sym
	 <br>
	  8: Software Echo Max (abs)
	 <br>
	  9: Software first Echo (abs)
	 <br>
	  10: Software Threshold (abs)
	 <br>
	  11: Software last Echo (abs)
	 <br>
	  12: HardWare Echo max
	 <br>
	  13: HardWare first Echo
	 <br>
	  14: HardWare Multi Echo max First
	 <br>
	 */
	public static class GetDetectionModeInGate extends GateProperty {


		public GetDetectionModeInGate() {
			super((short) 220, "GetDetectionModeInGate");

			addResultParameter(new ShortParameter("Gate detection mode"));
		}

		public String getDocDescription() {
			return "Sends the mode of the gate:\\n 0: Software Echo Max\\n 1: Software first Echo\\n 2: Software Threshold\\n 3: Software last Echo\\n 4: Software Multi Echo\\n 5: Software Multi Echo sym\\n 6: Software Multi Echo max First\\n 7: Software Multi Echo max First sym\\n 8: Software Echo Max (abs)\\n 9: Software first Echo (abs)\\n 10: Software Threshold (abs)\\n 11: Software last Echo (abs)\\n 12: HardWare Echo max\\n 13: HardWare first Echo\\n 14: HardWare Multi Echo max First\\n ";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final PorteEx  porte = getPorte();

			short s = 0;

			// With peaks not saved, 0 is returned, the same code as mode 0, Software Echo Max.
			if (porte.getSaveAD()) 
				s = (short) porte.getMode();

			getResultParameter(0).setValue(s);
		}

	}



	/**
	 Programs the beginning of the gate (&mu;s). 
	 <p>
	 If the gate is in a 
	 ShotByShot mode, sends the value for all shots with a loop: 
	 <br>
	  - loop on sequences of the salvo.
	 <br>
	  - loop on shots of the sequence.
	 <br>
	 If the gate is not synchronized to another gate, the value to send is relative to 0.
	 <p>
	 returned value: 0 if ok. 
	 */
	public static class SetStartGateMs extends GateProperty {

		public SetStartGateMs() {
			super((short) 221, "SetStartGateMs");

			executeInSwing(true);

			addParameter(new FloatArrayParameter("Gate Start"));

			// Parameters 0 and 1 come from GateProperty, so the array added above is index 2. Its
			// length is set in updateDynamicParam.
			getParameter(2).setHasDynamicSize(true);

			addResultParameter(status);
		}

		public String getDocDescription() {
			return "Programs the beginning of the gate (&mu;s). If the gate is in a ShotByShot mode, sends the value for all shots with a loop: \\n  - loop on sequences of the salvo.\\n  - loop on shots of the sequence.\\n If the gate is not synchronized to another gate, the value to send is relative to 0.returned value: 0 if ok.";
		}

		// override
		protected boolean updateDynamicParam(int numParam) {
			// The expected length of array parameter 2 depends on both the salvo (0) and the gate
			// (1), so it is fixed when numParam is 1. It is the salvo's total signal count in
			// by-shot mode, else 1. Any failure is reported through AppliException and leaves the
			// length as it was. Returns false in every case.
			try {
				// update the number of values expected in the array parameter
				if (numParam==1) {

					if (getPorte().isSetByShot()) {
						final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
						final Rafale raf[] = getControleZone().getRafales();

						((RemoteArrayParameter) getParameter(2)).setNbElem(raf[numRaf].getNbSignauxTotal());
					}
					else
						((RemoteArrayParameter) getParameter(2)).setNbElem(1);
				}
			} 
			catch (Exception exc) {
				new AppliException(exc).process();
			}

			return false;
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();

			final PorteEx porte = getPorte();
			final Rafale raf[] = getControleZone().getRafales();

			if (porte.isSetByShot()) {

				// The parameter array is flat, one value per signal across all shots. Example: 2
				// shots of 3 signals read indices 0 to 5. Signals per shot come from integer
				// division, so any remainder of the total is not written. Zero shots throws
				// ArithmeticException.
				int nbTirs = raf[numRaf].getNbTirsTotal();
				int nbSignauxParTir = raf[numRaf].getNbSignauxTotal() / nbTirs;
				int numSignalAbs = 0;

				for (int numTir = 0; numTir < nbTirs; ++numTir) {

					for (int numSignal = 0; numSignal < nbSignauxParTir; ++numSignal) {

						// A failing index or change call is swallowed, so the loop moves on and
						// nothing reports which signals were left unchanged.
						try {
							final float val = ((float[]) getParameter(2).getValue())[numSignalAbs];
							((ControleEx)getReglageActif().getControle()).changeDebutPorte(val, numPorte, numRaf, numTir, numSignalAbs);

							numSignalAbs++;
						}
						catch (Exception e) {
						}
					}
				}
			}
			else {
				// Not set by shot: only element 0 is used. The -1, -1 shot and signal indices tell
				// changeDebutPorte the value is not per shot.
				final float val = ((float[]) getParameter(2).getValue())[0];
				((ControleEx)getReglageActif().getControle()).changeDebutPorte(val, numPorte, numRaf, -1, -1);
			}
		}
	}

	/**
	 Programs the width of the gate (&mu;s).
	 <p>
	 If the gate is in a 
	 ShotByShot mode, sends the value for all shots with a loop: 
	 <br>
	  - loop on sequences of the salvo.
	 <br>
	  - loop on shots of the sequence.
	 <br>
	 */
	public static class SetWidthGateMs extends GateProperty {

		public SetWidthGateMs() {
			super((short) 222, "SetWidthGateMs");

			executeInSwing(true);

			addParameter(new FloatArrayParameter("Gate Width"));

			getParameter(2).setHasDynamicSize(true);

			addResultParameter(status);
		}

		public String getDocDescription() {
			return "Programs the width of the gate (&mu;s). If the gate is in a ShotByShot mode, sends the value for all shots with a loop: \\n  - loop on sequences of the salvo.\\n  - loop on shots of the sequence.\\n ";
		}

		// override
		protected boolean updateDynamicParam(int numParam) {
			// Sizes parameter 2 from salvo and gate, as in SetStartGateMs: total signals when set
			// by shot, else 1. Failures are reported, not thrown.
			try {
				// update the number of values expected in the array parameter
				if (numParam==1) {

					if (getPorte().isSetByShot()) {
						final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
						final Rafale raf[] = getControleZone().getRafales();

						((RemoteArrayParameter) getParameter(2)).setNbElem(raf[numRaf].getNbSignauxTotal());
					}
					else
						((RemoteArrayParameter) getParameter(2)).setNbElem(1);
				}
			} 
			catch (Exception exc) {
				new AppliException(exc).process();
			}

			return false;
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();

			final PorteEx porte = getPorte();
			final Rafale raf[] = getControleZone().getRafales();

			if (porte.isSetByShot()) {

				// Flat per-signal array, as in SetStartGateMs. Example: 2 shots × 3 signals use
				// indices 0 to 5. Remainder signals of the integer division are skipped, and zero
				// shots throws.
				int nbTirs = raf[numRaf].getNbTirsTotal();
				int nbSignauxParTir = raf[numRaf].getNbSignauxTotal() / nbTirs;
				int numSignalAbs = 0;

				for (int numTir = 0; numTir < nbTirs; ++numTir) {

					for (int numSignal = 0; numSignal < nbSignauxParTir; ++numSignal) {

						try {
							final float val = ((float[]) getParameter(2).getValue())[numSignalAbs];
							((ControleEx)getReglageActif().getControle()).changeLargeurPorte(val, numPorte, numRaf, numTir, numSignalAbs);

							numSignalAbs++;
						}
						catch (Exception e) {
						}
					}
				}
			}
			else {
				// Only element 0 is used. The -1, -1 indices mark a value that is not per shot.
				final float val = ((float[]) getParameter(2).getValue())[0];
				((ControleEx)getReglageActif().getControle()).changeLargeurPorte(val, numPorte, numRaf, -1, -1);
			}


		}
	}


	/**
	 Programs the height of the gate (%).
	 <p>
	 If the gate is in a 
	 ShotByShot mode, sends the value for all shots with a loop: 
	 <br>
	  - loop on sequences of the salvo.
	 <br>
	  - loop on shots of the sequence.
	 <br>
	 */
	public static class SetHeightGatePcent extends GateProperty {

		public SetHeightGatePcent() {
			super((short) 223, "SetHeightGatePcent");

			executeInSwing(true);

			addParameter(new FloatArrayParameter("Gate Height"));

			getParameter(2).setHasDynamicSize(true);

			addResultParameter(status);
		}

		public String getDocDescription() {
			return "Programs the height of the gate (%). If the gate is in a ShotByShot mode, sends the value for all shots with a loop: \\n  - loop on sequences of the salvo.\\n  - loop on shots of the sequence.\\n ";
		}

		// override
		protected boolean updateDynamicParam(int numParam) {
			// Sizes parameter 2 when the gate index (1) is known: total signals by shot, else 1.
			// Failures are only reported.
			try {
				// update the number of values expected in the array parameter
				if (numParam==1) {

					if (getPorte().isSetByShot()) {
						final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
						final Rafale raf[] = getControleZone().getRafales();

						((RemoteArrayParameter) getParameter(2)).setNbElem(raf[numRaf].getNbSignauxTotal());
					}
					else
						((RemoteArrayParameter) getParameter(2)).setNbElem(1);
				}
			} 
			catch (Exception exc) {
				new AppliException(exc).process();
			}

			return false;
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();

			final PorteEx porte = getPorte();
			final Rafale raf[] = getControleZone().getRafales();

			final int mode = porte.getMode();

			boolean multiEcho = false;

			// Modes 14 and 15 set multiEcho, which makes any height sent below positive. Example:
			// -30% is applied as 30%.
			if (mode == 14) {
				multiEcho = true;
			}

			if (mode == 15) {
				multiEcho = true;
			}

			if (porte.isSetByShot()) {

				// Flat per-signal array, as in SetStartGateMs. Signals per shot use integer
				// division, and zero shots throws ArithmeticException.
				int nbTirs = raf[numRaf].getNbTirsTotal();
				int nbSignauxParTir = raf[numRaf].getNbSignauxTotal() / nbTirs;
				int numSignalAbs = 0;

				for (int numTir = 0; numTir < nbTirs; ++numTir) {

					for (int numSignal = 0; numSignal < nbSignauxParTir; ++numSignal) {

						try {
							float val = ((float[]) getParameter(2).getValue())[numSignalAbs];

							// Sign is dropped for the multi-echo modes, so -30 is stored as 30.
							if (multiEcho) {
								val = Math.abs(val);
							}

							((ControleEx)getReglageActif().getControle()).changeHauteurPorte(val, numPorte, numRaf, numTir, numSignalAbs);

							numSignalAbs++;
						}
						catch (Exception e) {
						}
					}
				}
			}
			else {
				float val = ((float[]) getParameter(2).getValue())[0];

				if (multiEcho) {
					val = Math.abs(val);
				}

				((ControleEx)getReglageActif().getControle()).changeHauteurPorte(val, numPorte, numRaf, -1, -1);
			}
		}
	}

	/**
	 Sets the height gate in bin. [-32768,+32767]
	 <p>
	  -100% ==> -32768<br>
	  +100% ==> +32767<br>
	 <p>
	 If the gate is in a ShotByShot mode, sends the value for all shots with a loop: 
	 <br>
	  - loop on sequences of the salvo.
	 <br>
	  - loop on shots of the sequence.
	 <br>
	 */
	public static class SetHeightGateBin extends GateProperty {

		public SetHeightGateBin() {
			super((short) 224, "SetHeightGateBin");

			executeInSwing(true);

			addParameter(new ShortArrayParameter("Gate Height"));

			getParameter(2).setHasDynamicSize(true);

			addResultParameter(status);
		}

		public String getDocDescription() {
			return "Sets the height gate in bin. [-32768,+32767]\\n -100% ==> -32768\\n +100% ==> +32767\\n If the gate is in a ShotByShot mode, sends the value for all shots with a loop: \\n  - loop on sequences of the salvo.\\n  - loop on shots of the sequence.\\n ";
		}

		// override
		protected boolean updateDynamicParam(int numParam) {
			// Sizes parameter 2 when the gate index (1) is known: total signals by shot, else 1.
			// Failures are only reported.
			try {
				// update the number of values expected in the array parameter
				if (numParam==1) {

					if (getPorte().isSetByShot()) {
						final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
						final Rafale raf[] = getControleZone().getRafales();

						((RemoteArrayParameter) getParameter(2)).setNbElem(raf[numRaf].getNbSignauxTotal());
					}
					else
						((RemoteArrayParameter) getParameter(2)).setNbElem(1);
				}
			} 
			catch (Exception exc) {
				new AppliException(exc).process();
			}

			return false;
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();

			final PorteEx porte = getPorte();
			final Rafale raf[] = getControleZone().getRafales();

			final int mode = porte.getMode();

			boolean multiEcho = false;

			if (mode == 14) {
				multiEcho = true;
			}

			if (mode == 15) {
				multiEcho = true;
			}

			if (porte.isSetByShot()) {
				// Flat per-signal array of binary heights. Example: 2 shots × 3 signals read
				// indices 0 to 5. Zero shots throws on the division.
				int nbTirs = raf[numRaf].getNbTirsTotal();
				int nbSignauxParTir = raf[numRaf].getNbSignauxTotal() / nbTirs;
				int numSignalAbs = 0;

				for (int numTir = 0; numTir < nbTirs; ++numTir) {

					for (int numSignal = 0; numSignal < nbSignauxParTir; ++numSignal) {

						try {
							final short valS = ((short[]) getParameter(2).getValue())[numSignalAbs];

							double val = 0;

							// Inverse of the GetHeightGateBin scale. 32767 gives 100.0, -32768
							// gives -100.0, and 16384 gives about 50.0015, so a round trip can
							// drift slightly.
							if (valS >= 0) {
								val = valS * 100.0 / 32767;
							}
							else {
								val = valS * 100.0 / 32768;
							}

							// For modes 14 and 15 the height is forced positive after conversion.
							// Example: -16384 becomes about 50%.
							if (multiEcho) {
								val = Math.abs(val);
							}

							((ControleEx)getReglageActif().getControle()).changeHauteurPorte(val, numPorte, numRaf, numTir, numSignalAbs);

							numSignalAbs++;
						}
						catch (Exception e) {
						}
					}
				}
			}
			else {
				final short valS = ((short[]) getParameter(2).getValue())[0];

				double val = 0;

				// Same asymmetric inverse scale as the by-shot branch: 32767 maps to 100% and
				// -32768 to -100%.
				if (valS >= 0) {
					val = valS * 100.0 / 32767;
				}
				else {
					val = valS * 100.0 / 32768;
				}

				if (multiEcho) {
					val = Math.abs(val);
				}

				((ControleEx)getReglageActif().getControle()).changeHauteurPorte(val, numPorte, numRaf, -1, -1);
			}
		}
	}

	/**
	 Programs the beginning of the gate (pt). Be careful:
	 <p>
	 If the gate is not synchronized to another gate:<br>
	 If the gate is in a ShotByShot mode, send the value for all shots with a loop: 
	 <br>
	 - loop on sequences of the salvo.
	 <br>
	 - loop on shots of the sequence.
	 <br>
	 if the check box « synchronized with transmission pulse » is not enabled, the value to send is relative to the end of the digitizing delay. In other case, if the check box is enabled, the value to send is relative to 0 (start of emission).
	 */
	public static class SetStartGatePoint extends GateProperty {

		public SetStartGatePoint() {
			super((short) 225, "SetStartGatePoint");

			executeInSwing(true);

			addParameter(new ShortArrayParameter("Gate Start"));

			getParameter(2).setHasDynamicSize(true);

			addResultParameter(status);
		}

		public String getDocDescription() {
			return "Programs the beginning of the gate (pt). Be careful: If the gate is not synchronized to another gate:\\n If the gate is in a ShotByShot mode, send the value for all shots with a loop:\\n - loop on sequences of the salvo.\\n - loop on shots of the sequence.\\n if the check box « synchronized with transmission pulse » is not enabled, the value to send is relative to the end of the digitizing delay. In other case, if the check box is enabled, the value to send is relative to 0 (start of emission).";
		}

		// override
		protected boolean updateDynamicParam(int numParam) {
			// Sizes parameter 2 when the gate index (1) is known: total signals by shot, else 1.
			// Failures are only reported.
			try {
				// update the number of values expected in the array parameter
				if (numParam==1) {

					if (getPorte().isSetByShot()) {
						final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
						final Rafale raf[] = getControleZone().getRafales();

						((RemoteArrayParameter) getParameter(2)).setNbElem(raf[numRaf].getNbSignauxTotal());
					}
					else
						((RemoteArrayParameter) getParameter(2)).setNbElem(1);
				}
			} 
			catch (Exception exc) {
				new AppliException(exc).process();
			}

			return false;
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();

			final PorteEx porte = getPorte();
			final Rafale raf[] = getControleZone().getRafales();

			final M2mUnitConverter m=(M2mUnitConverter)raf[numRaf].getParametresGeneraux();

			if (porte.isSetByShot()) {
				// Flat per-signal array of point values, converted one by one to µs before being
				// applied.
				int nbTirs = raf[numRaf].getNbTirsTotal();
				int nbSignauxParTir = raf[numRaf].getNbSignauxTotal() / nbTirs;
				int numSignalAbs = 0;

				for (int numTir = 0; numTir < nbTirs; ++numTir) {

					for (int numSignal = 0; numSignal < nbSignauxParTir; ++numSignal) {

						try {
							final short valS = ((short[]) getParameter(2).getValue())[numSignalAbs];
							// The point value goes through the salvo's ParametresGeneraux
							// converter, so the result depends on that salvo's digitizing
							// settings.
							final double val = m.convertPoint0ToMs(valS);
							((ControleEx)getReglageActif().getControle()).changeDebutPorte(val, numPorte, numRaf, numTir, numSignalAbs);

							numSignalAbs++;
						}
						catch (Exception e) {
						}
					}
				}
			}
			else {
				final short valS = ((short[]) getParameter(2).getValue())[0];
				final double val = m.convertPoint0ToMs(valS);
				((ControleEx)getReglageActif().getControle()).changeDebutPorte(val, numPorte, numRaf, -1, -1);
			}
		}

	}


	/**
	 Sets the gate width in pt.
	 <p>
	 If the gate is in a ShotByShot mode, sends the value for all shots with a loop: 
	 <br>
	  - loop on sequences of the salvo.
	 <br>
	  - loop on shots of the sequence.
	 <br>
	 */
	public static class SetWidthGatePoint extends GateProperty {

		public SetWidthGatePoint() {
			super((short) 226, "SetWidthGatePoint");

			executeInSwing(true);

			addParameter(new ShortArrayParameter("Gate Width"));

			getParameter(2).setHasDynamicSize(true);

			addResultParameter(status);
		}

		public String getDocDescription() {
			return "Sets the gate width in pt.\\n If the gate is in a ShotByShot mode, sends the value for all shots with a loop: \\n  - loop on sequences of the salvo.\\n  - loop on shots of the sequence.\\n ";
		}

		// override
		protected boolean updateDynamicParam(int numParam) {
			// Sizes parameter 2 when the gate index (1) is known: total signals by shot, else 1.
			// Failures are only reported.
			try {
				// update the number of values expected in the array parameter
				if (numParam==1) {

					if (getPorte().isSetByShot()) {
						final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
						final Rafale raf[] = getControleZone().getRafales();

						((RemoteArrayParameter) getParameter(2)).setNbElem(raf[numRaf].getNbSignauxTotal());
					}
					else
						((RemoteArrayParameter) getParameter(2)).setNbElem(1);
				}
			} 
			catch (Exception exc) {
				new AppliException(exc).process();
			}

			return false;
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();

			final PorteEx porte = getPorte();
			final Rafale raf[] = getControleZone().getRafales();
			final M2mUnitConverter m=(M2mUnitConverter)raf[numRaf].getParametresGeneraux();

			if (porte.isSetByShot()) {
				// Flat per-signal array of point widths. Signals per shot use integer division,
				// and zero shots throws.
				int nbTirs = raf[numRaf].getNbTirsTotal();
				int nbSignauxParTir = raf[numRaf].getNbSignauxTotal() / nbTirs;
				int numSignalAbs = 0;

				for (int numTir = 0; numTir < nbTirs; ++numTir) {

					for (int numSignal = 0; numSignal < nbSignauxParTir; ++numSignal) {

						try {
							final short valS = ((short[]) getParameter(2).getValue())[numSignalAbs];
							final double val = m.convertPoint0ToMs(valS);
							((ControleEx)getReglageActif().getControle()).changeLargeurPorte(val, numPorte, numRaf, numTir, numSignalAbs);

							numSignalAbs++;
						}
						catch (Exception e) {
						}
					}
				}
			}
			else {
				final short valS = ((short[]) getParameter(2).getValue())[0];
				final double val = m.convertPoint0ToMs(valS);
				((ControleEx)getReglageActif().getControle()).changeLargeurPorte(val, numPorte, numRaf, -1, -1);
			}
		}
	}

	/**
	 Return current gate detection state and amplitude found.
	 <p>
	 State in gate:
	 <br>
	  0: ok.
	 <br>
	  1: no gate.
	 <br>
	  2: no echo in gate.
	 <br>
	  3: Synchro lost.
	 <br>
	  4: out of bound gate.
	 <br>
	  5: Gate not available.
	 <br>
	 Amplitude value in the gate (%).
	 */
	public static class GetCurrentAmplitudeGate extends GateProperty {
		public GetCurrentAmplitudeGate() {
			super((short) 213, "GetCurrentAmplitudeGate");

			addParameter(new ShortParameter("Sequence Index"));
			addParameter(new ShortParameter("Shot Index"));
			addParameter(new ShortParameter("Echo Index"));

			addResultParameter(new ShortParameter("Gate state"));
			addResultParameter(new FloatParameter("Gate Amplitude"));
		}

		public String getDocDescription() {
			return "Return current gate detection state and amplitude found.\\n State in gate:\\n 0: ok.\\n 1: no gate.\\n 2: no echo in gate.\\n 3: Synchro lost.\\n 4: out of bound gate.\\n 5: Gate not available.\\n Amplitude value in the gate (%).";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();

			final PorteEx porte = getPorte();
			final Rafale raf[] = getControleZone().getRafales();

			Rafale rafaleToUse = raf[numRaf];

			//Valeurs par defaut de l'amplitude et de l'etat
			float valA = 0;
			// 5 (gate not available) stays as the state if anything below throws.
			short etatA = 5;

			// Parameters 0 and 1 are the salvo and gate indices added by GateProperty, so this
			// action's own inputs start at index 2.
			final short numSeqToSend = ((Short) getParameter(2).getValue()).shortValue();
			final short numTirToSend = ((Short) getParameter(3).getValue()).shortValue();
			final short numEchoToSend = ((Short) getParameter(4).getValue()).shortValue();

			try {

				// Calcul du tir absolu
				int tirAbsolu = 0;

				// Turns (sequence, shot) into an absolute shot index by adding the shot counts of
				// every sequence before numSeqToSend. Example: sequences of 4 and 3 shots,
				// sequence 1, shot 2 gives 4 + 2 = 6. If numSeqToSend is past the last sequence,
				// all sequences are summed.
				for (int j=0; j<rafaleToUse.getSequencesLength(); ++j) {

					if(j==numSeqToSend)
						break;

					tirAbsolu += rafaleToUse.getSequences(j).getTirsLength();
				}

				tirAbsolu += numTirToSend;


				// Both tables are indexed [absolute shot][echo]. An out-of-range shot or echo
				// index throws here. The defaults (state 5, amplitude 0) are still sent by the
				// finally block, and the exception still leaves doExecute.
				valA = (float) porte.getAmplitudeCourNews()[tirAbsolu][numEchoToSend];

				float valD = (float) porte.getDistanceCourNews()[tirAbsolu][numEchoToSend];

				etatA = 0;
				// Distance values 32766, 32765 and 32764 are reserved codes, not positions. They
				// map to states 2 (no echo), 3 (synchro lost) and 4 (out of gate). Any other value
				// leaves state 0.
				if (valD == 32766) // Pas d'echo dans la porte
					etatA = 2;
				else if (valD == 32765) // Synchro perdue
					etatA = 3;
				else if (valD == 32764) // Hors porte
					etatA = 4;

				// During acquisition the state is forced to 5 even though the amplitude was read,
				// so the caller must ignore the value in that case.
				if ((getScenario() != null) && (getScenario().getEnAcquisition()))
					etatA = 5;

			} 
			finally {
				getResultParameter(0).setValue(etatA);
				getResultParameter(1).setValue(valA);
			}
		}
	}

	/**
	 Return current gate detection state and amplitude found.
	 <p>
	 State in gate:
	 <br>
	  0: ok.
	 <br>
	  1: no gate.
	 <br>
	  2: no echo in gate.
	 <br>
	  3: Synchro lost.
	 <br>
	  4: out of bound gate.
	 <br>
	  5: Gate not available.
	 <br>
	 Distance value in the gate (points).
	 If the gate is not synchronized to another gate, the distance is from the digitizing delay (real distance=distance+DigitilizingDelay).
	 <p>
	 Be careful, the value returned do not care about the synchronized display.
	 */
	public static class GetCurrentDistanceGate extends GateProperty {

		public GetCurrentDistanceGate() {
			super((short) 214, "GetCurrentDistanceGate");

			addParameter( new ShortParameter("Sequence Index"));
			addParameter( new ShortParameter("Shot Index"));
			addParameter( new ShortParameter("Echo Index"));

			addResultParameter(new ShortParameter("Gate state"));
			addResultParameter(new FloatParameter("Gate Tof"));
		}

		public String getDocDescription() {
			return "Return current gate detection state and amplitude found.\\n State in gate:\\n 0: ok.\\n 1: no gate.\\n 2: no echo in gate.\\n 3: Synchro lost.\\n 4: out of bound gate.\\n 5: Gate not available.\\n Distance value in the gate (points). If the gate is not synchronized to another gate, the distance is from the digitizing delay (real distance=distance+DigitilizingDelay). Be careful, the value returned do not care about the synchronized display.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();

			final PorteEx porte = getPorte();
			final Rafale raf[] = getControleZone().getRafales();

			Rafale rafaleToUse = raf[numRaf];

			//Valeurs par defaut de la distance et de l'etat
			float valD = 0;
			short etatA = 5;

			final short numSeqToSend = ((Short) getParameter(2).getValue()).shortValue();
			final short numTirToSend = ((Short) getParameter(3).getValue()).shortValue();
			final short numEchoToSend = ((Short) getParameter(4).getValue()).shortValue();

			try {

				// Calcul du tir absolu
				int tirAbsolu = 0;

				// Same absolute-shot computation as GetCurrentAmplitudeGate. Example: sequences of
				// 4 and 3 shots, sequence 1, shot 2 gives absolute shot 6.
				for (int j = 0; j < rafaleToUse.getSequencesLength(); ++j) {

					if (j == numSeqToSend)
						break;

					tirAbsolu += rafaleToUse.getSequences(j).getTirsLength();
				}

				tirAbsolu += numTirToSend;


				valD = (float) porte.getDistanceCourNews()[tirAbsolu][numEchoToSend];
				
				// When high-resolution distance is enabled for the gate's current mode, the extra
				// part is added to the point value. The state codes below are tested on this sum.
				if (porte.getDistanceModeHRs() != null && porte.getDistanceModeHRs(porte.getMode()))
					valD += porte.getDistanceHDCourNews(tirAbsolu, numEchoToSend);

				etatA = 0;
				if (valD == 32766) // Pas d'echo dans la porte
					etatA = 2;
				else if (valD == 32765) // Synchro perdue
					etatA = 3;
				else if (valD == 32764) // Hors porte
					etatA = 4;

				// During acquisition the state is forced to 5, whatever distance was read.
				if ((getScenario() != null) && (getScenario().getEnAcquisition()))
					etatA = 5;
			} 
			finally {
				getResultParameter(0).setValue(etatA);
				getResultParameter(1).setValue(valD);
			}
		}
	}

	public static class GetCurrentADGate extends MRemoteAction {

		public GetCurrentADGate() {
			super((short) 229, "GetCurrentADGate");

			executeInSwing(true);

			addResultParameter(new ByteArrayParameter("Values"));

			getResultParameter(0).setHasDynamicSize(true);

		}

		public String getDocDescription() {
			return "Return current gates detection peak found.\\n " +
			"- Loops on Salvoes.\\n " +
			"1 - In sequencial mode : " +
			"For each salvo, Loop on sequences\\n " +
			"- For each sequence, loop on shots.\\n " +
			"- For each shot, loop on gates of the salvo.\\n" +
			"- For each gates, loop on echoes of the gate.\\n " +
			"2 - In Post build mode : For each salvo, Loop on gates " +
			"\\n - For each gate, loop on sequences post build\\n " +
			"- For each sequence post build, loop on shots post build.\\n " +
			"- For each shot post build , loop on echoes of the gate.\\n " +
			"In this loops, send:\\n " +
			"The amplitude values in the gate (unit: mem) on 2 bytes (-32768, 32767).\\n " +
			"The distance values in the gate (unit: points) on 2 bytes." +
			"\\n For distance, the value is from the beginning of the gate. " +
			"If the gate is not synchronized to another gate, the distance from " +
			"the digitizing delay :\\n " +
			"real distance = distance+startGate+DigitilizingDelay";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final AbstractUsMDevice[] app = getM2kIhm().getChassis().getAbstractUsMDevices();

			int nbShotTotal = 0;

			// The shot total adds getNbShot of every chassis device. Each device must also be a
			// HardDescriptor, or the cast throws.
			for(int i=0;i<app.length;i++) {
				final HardDescriptor desc = (HardDescriptor)app[i];
				int nbMaxShot = desc.getNbShot();
				nbShotTotal+=nbMaxShot;
			}

			// Recuperer les valeurs courantes
			final ChassisManagerImplMulti2000Chassis  chassis=((ChassisEx)getM2kIhm().getChassis()).getChassisManager();

			final IGateTreatment g = chassis.getGateTreatment();

			// The byte layout of the result is produced by fillADToOutput, sized for the total
			// shot count above.
			final byte[] result = g.fillADToOutput(nbShotTotal);
			getResultParameter(0).setValue(result);

		}
	}

	/**
	 Sets the synchronized state of the gate.
	 <p>
	 A synchro num gate value equal to -1 means no synchro.<br>
	 A synchro num gate value equals to -2 means synchronised to Digital Dac Synchro. (Only if Hardware Gate and Digital Dac Synchro enabled) 
	 */
	public static class SetGateSynchroStart extends GateProperty {

		public SetGateSynchroStart() {
			super((short) 227, "SetGateSynchroStart");

			executeInSwing(true);

			addParameter(new ShortParameter("Gate Synchro Start"));
		}

		public String getDocDescription() {
			return "Sets the synchronized state of the gate.\\nA synchro num gate value equal to -1 means no synchro.\\n A synchro num gate value equals to -2 means synchronised to Digital Dac Synchro. (Only if Hardware Gate and Digital Dac Synchro enabled)";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();
			// Converts the 0-based index sent by the caller to the stored 1-based form: -1 becomes
			// 0 (none) and gate g becomes g+1. An input of -2 arrives here as -1.
			int sync = ((Short) getParameter(2).getValue()).shortValue()+1;

			final ReglagesUsEx r = getReglageActif();

			// A -1 after conversion (input -2) is stored as this gate's own 1-based index,
			// numPorte+1.
			if (sync == -1)
				sync = numPorte + 1;

			((ControleEx)r.getControle()).changeSynchroStartPorte(sync, numPorte, numRaf, false);
		}

	}

	/**
	 Obsolete:
	 <p>
	 Adds a new gate in the current salvo. Please, choose instead the action: AddNewGateInSalvo 
	 */
	public static class AddNewGate extends MRemoteAction {

		public AddNewGate() {
			super((short) 228, "AddNewGate");

			executeInSwing(true);
		}

		public String getDocDescription() {
			return "Obsolete: \\n Adds a new gate in the current salvo. Please, choose instead the action: AddNewGateInSalvo";
		}

		protected void doExecute(IControleThread control) throws Exception {
			// Runs the same add-gate action as the user interface, on the active settings' current
			// salvo. Nothing happens if that action is null.
			final ReglagesUs r = (ReglagesUs) getReglageActif();

			final AbstractAction ajout;

			ajout =((ControleEx) r.getControle()).getAjouterPorteAction();

			if (ajout != null)
				ajout.actionPerformed(new ActionEvent(this, 0, null));
		}
	}

	/**
	 Gives the information of the mode of the gate:
	 <p>
	 If the gate has Begin, Width and height always identical for all the shots of the salvo, return 0, 
	 >0 otherwise.
	 */
	public static class IsGateShotByShotMode extends GateProperty {

		public IsGateShotByShotMode() {
			super((short) 230, "IsGateShotByShotMode");

			addResultParameter(new ShortParameter("Gate shot mode"));
		}

		public String getDocDescription() {
			return "Gives the information of the mode of the gate:\\n If the gate has Begin, Width and height always identical for all the shots of the salvo, return 0, >0 otherwise.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			// 1 means set by shot. No other non-zero value is returned.
			final PorteEx porte = getPorte();
			short mode = 0;

			if (porte.isSetByShot()) 
				mode = 1;

			getResultParameter(0).setValue(mode);
		}
	}

	/**
	 Set the shot by shot gate mode.
	 [0 ;1]
	 */
	public static class SetGateShotByShotMode extends GateProperty {

		public SetGateShotByShotMode() {
			super((short) 244, "SetGateShotByShotMode");

			executeInSwing(false);

			addParameter(new ShortParameter("Gate shot mode"));
		}

		public String getDocDescription() {
			return "Set the shot by shot gate mode. [0 ;1]";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final PorteEx porte = getPorte();

			// 0 selects setting mode 0. Any other value selects setting mode 2, which is how "by
			// shot" is stored.
			if(((Short) getParameter(2).getValue()).shortValue()==0)
				porte.setSettingMode(0);
			else 
				porte.setSettingMode(2);
		}
	}

	/**
	 Set the storage type of the gate.
	 */
	public static class SetGateStoreMode extends GateProperty {

		/**
		 * Request codes sent by the caller. Only 4 and 5 are remapped before they are stored.
		 */
		private final static short MODE_PEAK = 0;
		private final static short MODE_PEAK_SUM = 1;
		private final static short MODE_PEAK_SUM_CHANNEL = 2;
		private final static short MODE_PEAK_CHANNEL = 3;
		private final static short MODE_TFM = 4;
		private final static short MODE_TFM_CHANNEL = 5;


		public SetGateStoreMode() {
			super((short) 245, "SetGateStoreMode");

			executeInSwing(false);

			addParameter(new ShortParameter("Gate store mode."));
			getParameter(listParameter.size()-1).setComment("See list of available modes in action description.");
			addResultParameter(new ShortParameter("Return store mode set or error (bad mode asked)."));
		}

		public String getDocDescription() {
			return "Set the storage type of the gate : \\n 0 = Peaks only \\n 1 = Peaks + Sum \\n 2 = Peaks + Sum + Channels \\n 3 = Peaks + Channels \\n 4 = TFM \\n 5 = TFM + Channels";
		}

		protected void doExecute(IControleThread control) throws Exception {

			final int modeAsk = ((Short) getParameter(2).getValue()).shortValue();
			int mode = modeAsk;

			//rafale ou gate can be null if salvoe not exist.
			final PorteEx porte = getPorte();

			// getRafale() returns null when the control zone is missing, which throws here before
			// any change is made.
			final int typeReg = getRafale().getParametresGeneraux().getTypeReglage();
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();
			int error = 0;

			// Peak modes 0 to 3 are refused for settings types 6 and 7. TFM modes 4 and 5 are
			// accepted only for those types.
			switch (mode) {
			case MODE_PEAK_SUM:
			case MODE_PEAK_SUM_CHANNEL:
			case MODE_PEAK_CHANNEL:
			case MODE_PEAK:

				if (typeReg == 6 || typeReg == 7)
					error = -1;

				break;
			case MODE_TFM:
			case MODE_TFM_CHANNEL:

				// TFM modes are only available for settings types 6 and 7, and map onto store modes 0 and 1
				if (typeReg != 6 && typeReg != 7) {
					error = -1;
				}
				else {
					// TFM modes are stored as 0 and 1: 4 becomes 0 and 5 becomes 1.
					mode -=4;
				}

				break;
			// Values outside 0 to 5 are not refused here. They reach changeSaveValuePorte
			// unchanged, and the request value is echoed back.
			default:	
				break;			
			}


			// On success the result echoes the requested mode (before the 4/5 mapping). On refusal
			// it is -1. The table refresh keeps the gate edit table in line with the new storage
			// flags.
			if (error == 0) {
				((ControleEx)getReglageActif().getControle()).changeSaveValuePorte(numRaf, numPorte, mode);
				((ControleEx)getReglageActif().getControle()).getTableModelEditionPorte().fireTableDataChanged();
				error = modeAsk;
			}

			getResultParameter(0).setValue(error);
		}
	}

	/**
	 Add a new gate with default parameters in the specified salvo.
	 <p>
	 To specify some parameters
	 directly of the gate, please see also the action: AddNewGateSpecifyInSalvo.
	 */
	public static class AddNewGateInSalvo extends MRemoteAction {

		public AddNewGateInSalvo() {
			super((short) 231, "AddNewGateInSalvo");

			executeInSwing(true);

			addParameter(new ShortParameter("Salvo index"));
		}

		public String getDocDescription() {
			return "Add a new gate with default parameters in the specified salvo.\\n To specify some parameters directly of the gate, please see also the action: AddNewGateSpecifyInSalvo.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final ReglagesUs r = (ReglagesUs) getReglageActif();

			((ControleEx) r.getControle()).addGate(numRaf, -1, -1);
		}
	}

	/**
	 Removes the specified gate in the specified salvo.
	 */
	public static class RemoveGateInSalvo extends GateProperty {

		public RemoveGateInSalvo() {
			super((short) 232, "RemoveGateInSalvo");

			executeInSwing(true);
		}

		public String getDocDescription() {
			return "Removes the specified gate in the specified salvo.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();
			final ReglagesUs r = (ReglagesUs) getReglageActif();

			((ControleEx) r.getControle()).removeGate(numRaf, numPorte);
		}
	}

	/**
	 Sets the mode of the gate:
	 <p>
	  0: Software Echo Max
	 <br>
	  1: Software first Echo
	 <br>
	  2: Software Threshold
	 <br>
	  3: Software last Echo
	 <br>
	  4: Software Multi Echo
	 <br>
	  5: Software Multi Echo sym
	 <br>
	  6: Software Multi Echo max First
	 <br>
	  7: Software Multi Echo max First sym
	 <br>
	  8: Software Echo Max (abs)
	 <br>
	  9: Software first Echo (abs)
	 <br>
	  10: Software Threshold (abs)
	 <br>
	  11: Software last Echo (abs)
	 <br>
	  12: HardWare Echo max
	 <br>
	  13: HardWare first Echo
	 <br>
	  14: HardWare Multi Echo max First
	 <br>
	 */
	public static class SetDetectionModeInGate extends GateProperty {

		public SetDetectionModeInGate() {
			super((short) 233, "SetDetectionModeInGate");

			executeInSwing(true);

			addParameter(new ShortParameter("Gate mode"));
		}

		public String getDocDescription() {
			return "Sets the mode of the gate:\\n 0: Software Echo Max\\n 1: Software first Echo\\n 2: Software Threshold\\n 3: Software last Echo\\n 4: Software Multi Echo\\n 5: Software Multi Echo sym\\n 6: Software Multi Echo max First\\n 7: Software Multi Echo max First sym\\n 8: Software Echo Max (abs)\\n 9: Software first Echo (abs)\\n 10: Software Threshold (abs)\\n 11: Software last Echo (abs)\\n 12: HardWare Echo max\\n 13: HardWare first Echo\\n 14: HardWare Multi Echo max First\\n ";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();
			final int numMode = ((Short) getParameter(2).getValue()).shortValue();

			// Modes outside 0 to 14 are ignored without any error result.
			if ((numMode >= 0) && (numMode <= 14)) {
				final ReglagesUs r = (ReglagesUs) getReglageActif();
				((ControleEx)r.getControle()).updateModeGate(numRaf, numPorte, numMode);
			}
		}
	}


	/**
	 Sets the maximum number of echoes to find in the gates. No effect if gate detection mode 
	 result have only one echo.
	 */
	public static class SetNbEchoInGate extends GateProperty {

		public SetNbEchoInGate() {
			super((short) 234, "SetNbEchoInGate");

			executeInSwing(true);

			addParameter(new ShortParameter("Echoes Nb"));
		}

		public String getDocDescription() {
			return "Sets the maximum number of echoes to find in the gates. No effect if gate detection mode result have only one echo.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int nbEcho = ((Short) getParameter(2).getValue()).shortValue();

			// The download is paused around the change and restarted in finally. This covers the
			// early return for a count below 1 and any exception. A count of 0 or below therefore
			// only pauses and resumes the download.
			boolean started = DataDownloadAdapter.getInstance().isStarted();

			try {
				if (started)
					DataDownloadAdapter.getInstance().stop();

				if (nbEcho < 1)
					return;

				final ReglagesUs r = (ReglagesUs) getReglageActif();

				final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
				final int numPorte = ((Short) getParameter(1).getValue()).shortValue();

				((ControleEx)r.getControle()).updateNbEcho(numRaf, numPorte, nbEcho);

				// After the model is updated, the settings are written to the native device of
				// chassis device 0 before the download resumes.
				final GenericNativeDevice dll = (((MS8UsMDeviceEx)getM2kIhm().getChassis().getAbstractUsMDevices(0))).getDll();
				dll.writeSettings(false);
				((ControleEx)r.getControle()).getTableModelEditionPorte().fireTableDataChanged();
			}
			finally {
				if (started)
					DataDownloadAdapter.getInstance().start();
			}

		}
	}


	/**
	 Set the delta time of the specified gate.
	 */
	public static class SetDeltaTimeInGate extends GateProperty {

		public SetDeltaTimeInGate() {
			super((short) 235, "SetDeltaTimeInGate");

			executeInSwing(true);

			addParameter(new FloatParameter("Delta time (&mu;s)"));
		}

		public String getDocDescription() {
			return "Set the delta time of the specified gate.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final short numPorte = ((Short) getParameter(1).getValue()).shortValue();
			final float deltaTime = ((Float) getParameter(2).getValue()).floatValue();

			// Negative delta times are ignored without any result. Zero is accepted.
			if (deltaTime < 0)
				return;

			final ReglagesUs r = (ReglagesUs) getReglageActif();

			((ControleEx)r.getControle()).updateDeltaT(numRaf, numPorte, deltaTime);
		}
	}



	/**
	 Add a new gate with specify parameters in the specified salvo.
	 <p>
	 The detection mode of the gate:
	 <br>
	  0: Software Echo Max
	 <br>
	  1: Software first Echo
	 <br>
	  2: Software Threshold
	 <br>
	  3: Software last Echo
	 <br>
	  4: Software Multi Echo
	 <br>
	  5: Software Multi Echo sym
	 <br>
	  6: Software Multi Echo max First
	 <br>
	  7: Software Multi Echo max First sym
	 <br>
	  8: Software Echo Max (abs)
	 <br>
	  9: Software first Echo (abs)
	 <br>
	  10: Software Threshold (abs)
	 <br>
	  11: Software last Echo (abs)
	 <br>
	  12: HardWare Echo max
	 <br>
	  13: HardWare first Echo
	 <br>
	  14: HardWare Multi Echo max First
	 <br>
	 <p>
	 If the gate is not synchronized, Synchro  num gate should be equals to -1.<br>
	 If the gate is synchronized on other gate, specify in « Synchro Num Gate » the number of the gate that will be the synchro: [0, GetNbGates-1]
	 */
	public static class AddNewGateSpecifyInSalvo extends MRemoteAction {

		public AddNewGateSpecifyInSalvo() {
			super((short) 236, "AddNewGateSpecifyInSalvo");

			executeInSwing(true);

			addParameter(new ShortParameter("Salvo index"));
			addParameter(new ShortParameter("Detection mode"));
			addParameter(new ShortParameter("Synchro gate"));
		}

		public String getDocDescription() {
			return "Add a new gate with specify parameters in the specified salvo.\\n The detection mode of the gate:\\n 0: Software Echo Max\\n 1: Software first Echo\\n 2: Software Threshold\\n 3: Software last Echo\\n 4: Software Multi Echo\\n 5: Software Multi Echo sym\\n 6: Software Multi Echo max First\\n 7: Software Multi Echo max First sym\\n 8: Software Echo Max (abs)\\n 9: Software first Echo (abs)\\n 10: Software Threshold (abs)\\n 11: Software last Echo (abs)\\n 12: HardWare Echo max\\n 13: HardWare first Echo\\n 14: HardWare Multi Echo max First\\n If the gate is not synchronized, Synchro  num gate should be equals to -1.If the gate is synchronized on other gate, specify in « Synchro Num Gate » the number of the gate that will be the synchro: [0, GetNbGates-1]";
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			int mode = ((Short) getParameter(1).getValue()).shortValue();
			final int synchro = ((Short) getParameter(2).getValue()).shortValue();

			// An out-of-range detection mode is passed to addGate as -1, the same value
			// AddNewGateInSalvo passes for a default gate.
			if ((mode < 0) || (mode>14)) {
				mode = -1;
			}

			final ReglagesUs r = (ReglagesUs) getReglageActif();

			((ControleEx) r.getControle()).addGate(numRaf, mode, synchro);
		}
	}

	public static class GetGateName extends GateProperty {

		public GetGateName() {
			super((short) 237, "GetGateName");

			executeInSwing(false);
			addResultParameter(new StringParameter("Gate Name"));
		}

		public String getDocDescription() {
			return "Gets the name of the gate.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			// "?" is sent when the gate lookup throws.
			String name = "?";

			try {
				final PorteEx p = getPorte();
				name = p.getNom();
			}
			finally {
				getResultParameter(0).setValue(name);
			}
		}

	}

	public static class GetGateColor extends GateProperty {

		public GetGateColor() {
			super((short) 238, "GetGateColor");

			executeInSwing(false);
			addResultParameter(new IntParameter("Gate Color"));
		}

		public String getDocDescription() {
			return "Gets the color of the gate (Int RGB, 24 lower bits significative.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			// Red is the fallback if the gate lookup or Color construction throws. The finally
			// block still sends it.
			int colorInt = Color.red.getRGB();

			try {
				final PorteEx p = getPorte();
				// Color rejects components outside 0 to 255. getRGB also sets the alpha byte, so
				// only the lower 24 bits carry the colour.
				final Color color = new Color(p.getColorR(), p.getColorG(), p.getColorB());

				colorInt = color.getRGB();
			}
			finally {
				getResultParameter(0).setValue(colorInt);
			}
		}

	}

	public static class IsGateVisuGate extends GateProperty {

		public IsGateVisuGate() {
			super((short) 239, "IsGateVisuGate");

			executeInSwing(false);
			addResultParameter(new ShortParameter("Gate Visu"));
			getResultParameter(listResultParameter.size()-1).setComment("0 : detection gate\\n 1 : Visu gate.");
		}

		public String getDocDescription() {
			return "Gets if gate is a Visu gate or a detection gate.";
		}

		protected void doExecute(IControleThread control) throws Exception {
			// 0 (detection gate) is sent when the gate lookup throws.
			int visu = 0;

			try {
				final PorteEx p = getPorte();

				if (p.getVisuAscan())
					visu = 1;
			}
			finally {
				getResultParameter(0).setValue(visu);
			}
		}

	}

	/**
	 Sets the end position of the gate (&mu;s).
	 <p>
	 If the gate is in a 
	 ShotByShot mode, sends the value for all shots with a loop: 
	 <br>
	 - loop on sequences of the salvo.
	 <br>
	 - loop on shots of the sequence.
	 <br>
	 */
	public static class SetEndGateMs extends GateProperty {

		public SetEndGateMs() {
			super((short) 240, "SetEndGateMs");

			executeInSwing(true);

			addParameter(new FloatArrayParameter("Gate End"));

			getParameter(2).setHasDynamicSize(true);

			addResultParameter(status);
		}

		public String getDocDescription() {
			return "Sets the end position of the gate (&mu;s).\\n If the gate is in a ShotByShot mode, sends the value for all shots with a loop:\\n - loop on sequences of the salvo.\\n - loop on shots of the sequence.\\n ";
		}

		// override
		protected boolean updateDynamicParam(int numParam) {
			// Sizes parameter 2 when the gate index (1) is known: total signals by shot, else 1.
			// Failures are only reported.
			try {
				// update the number of values expected in the array parameter
				if (numParam==1) {

					if (getPorte().isSetByShot()) {
						final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
						final Rafale raf[] = getControleZone().getRafales();

						((RemoteArrayParameter) getParameter(2)).setNbElem(raf[numRaf].getNbSignauxTotal());
					}
					else
						((RemoteArrayParameter) getParameter(2)).setNbElem(1);
				}
			} 
			catch (Exception exc) {
				new AppliException(exc).process();
			}

			return false;
		}

		protected void doExecute(IControleThread control) throws Exception {
			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			final int numPorte = ((Short) getParameter(1).getValue()).shortValue();

			final PorteEx porte = getPorte();
			final Rafale raf[] = getControleZone().getRafales();

			if (porte.isSetByShot()) {

				// Flat per-signal array of end positions in µs. Example: 2 shots × 3 signals use
				// indices 0 to 5.
				int nbTirs = raf[numRaf].getNbTirsTotal();
				int nbSignauxParTir = raf[numRaf].getNbSignauxTotal() / nbTirs;
				int numSignalAbs = 0;

				for (int numTir = 0; numTir < nbTirs; ++numTir) {

					for (int numSignal = 0; numSignal < nbSignauxParTir; ++numSignal) {

						try {
							final float val = ((float[]) getParameter(2).getValue())[numSignalAbs];
							((ControleEx)getReglageActif().getControle()).changeFinPorte(val, numPorte, numRaf, numTir, numSignalAbs);

							numSignalAbs++;
						}
						catch (Exception e) {
						}
					}
				}
			}
			else {
				// Only element 0 is used. The -1, -1 indices mark a value that is not per shot.
				final float val = ((float[]) getParameter(2).getValue())[0];
				((ControleEx)getReglageActif().getControle()).changeFinPorte(val, numPorte, numRaf, -1, -1);
			}
		}
	}



	/**
	 Gets the end position of the gate (&mu;s).
	 <p>
	 If the gate is in a 
	 ShotByShot mode, sends the value for all shots with a loop: 
	 <br>
	 - loop on sequences of the salvo.
	 <br>
	 - loop on shots of the sequence.
	 <br>
	 */
	public static class GetEndGateMs extends GateProperty {

		public GetEndGateMs() {
			super((short) 241, "GetEndGateMs");

			executeInSwing(false);

			addResultParameter(new FloatArrayParameter("Gate End"));

			getResultParameter(0).setHasDynamicSize(true);
		}

		public String getDocDescription() {
			return "Gets the end position of the gate (&mu;s).\\n If the gate is in a ShotByShot mode, sends the value for all shots with a loop:\\n - loop on sequences of the salvo.\\n - loop on shots of the sequence.\\n ";
		}

		protected void doExecute(IControleThread control) throws Exception {
			float[] result = {-1};

			try {
				int numRaf = ((Short) getParameter(0).getValue()).shortValue();
				final PorteEx porte = getPorte();

				if (porte.isSetByShot()) {
					Rafale raf[] = getControleZone().getRafales();
					int nbTirs = raf[numRaf].getNbSignauxTotal();
					result = new float[nbTirs];

					for (int numTir = 0; numTir < nbTirs; ++numTir) {
						// With no end synchro (0 or less) the end is start + width, e.g. 10 + 5 =
						// 15 µs. With an end synchro only the width is returned.
						if(porte.getSynchroEnd()<=0){
							result[numTir] = (float) (porte.getDebuts(numTir) + porte.getLargeurs(numTir));
						}
						else{
							result[numTir] =(float) porte.getLargeurs(numTir);
						}
					}
				}
				else {
					int numTir = 0;
					if(porte.getSynchroEnd()<=0){
						result[0] = (float) (porte.getDebuts(numTir) + porte.getLargeurs(numTir));
					}
					else{
						result[0] =(float) porte.getLargeurs(numTir);
					}
				}
			} 
			finally {
				getResultParameter(0).setValue(result);
			}
		}
	}

	public static class LoadGate 
	extends MRemoteAction 
	{

		public LoadGate() {
			super((short) 247, "LoadGate");

			executeInSwing(true);

			addParameter(new ShortParameter("Salvo index"));
			addParameter(new StringParameter("Gate file name"));

			addResultParameter(new ShortParameter("Action Status"));
			addResultParameter(new StringParameter("Exception Message"));
		}

		public String getDocDescription() {
			return "Loads the saved Gate(s) file. The file must have a number equal to or greater than the existing configuration. returns: 0 = OK, 1 = Insufficient number of doors, 2 = Unknown error.";
		}

		/**
		 * State and exception are kept on the instance, because finished() builds the result after
		 * doExecute. Both are reset at the start of each run.
		 */
		short state;
		Exception exc;

		final short OK_STATE = 0;
		final short INCOMPATIBLE_STATE = 1;
		final short LOAD_EXCEPTION_STATE = 2;
		final short INVALID_OPERATION_STATE = 3;
		final short RC_EXCEPTION_STATE = 4;

		protected void doExecute(final IControleThread control) throws Exception {
			// INVALID_OPERATION_STATE remains only if loadGate throws before a result is mapped.
			state = INVALID_OPERATION_STATE;
			exc = null;

			final int numRaf = ((Short) getParameter(0).getValue()).shortValue();
			String fileName = (String) getParameter(1).getValue();

			final ReglagesUsEx r = getReglageActif();

			final ControleEx.LoadGateResultType  err = ((ControleEx) r.getControle()).loadGate(fileName, numRaf);

			switch (err) {
			case OK:
				state = OK_STATE;
				break;
			case INCOMPATIBLE:
				state = INCOMPATIBLE_STATE;
				break;
			// Any result other than OK or INCOMPATIBLE is reported as a load exception.
			default:
				state =LOAD_EXCEPTION_STATE;
			}
		}

		public void finished(IControleThread controle) {
			// An exception recorded by the control thread overrides the state and supplies the
			// message. Without one the message is empty.
			if (controle.getExceptionCour() != null) {
				state = LOAD_EXCEPTION_STATE;
				exc = controle.getExceptionCour();
			}

			String message = "";

			if (exc != null)
				message = exc.getMessage();

			getResultParameter(0).setValue(state);
			getResultParameter(1).setValue(message);
		}
	}
}
