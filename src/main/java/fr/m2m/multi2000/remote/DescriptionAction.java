/*
 * Answers remote-protocol queries about the loaded inspection configuration and the connected
 * hardware. It covers counts of salvoes, sequences, shots, reconstruction sequences and channels,
 * configuration name and version, software and firmware versions, device type, serial and channel
 * count, reconstruction mode, and data-flow save state. Each nested action registers a numeric
 * code and a name in its constructor and declares its input and result parameters in order;
 * doExecute then reads and writes those parameters by list index, so the indices must follow the
 * order of the addParameter and addResultParameter calls. Actions whose layout depends on the
 * configuration override adaptParameters, which marks optional inputs present or resizes or
 * rebuilds the result list before doExecute fills it. Several actions override finished to copy a
 * non-zero status into the first result slot, and SetFlowSaved is the one action that changes
 * device state.
 */
package fr.m2m.multi2000.remote;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.io.DFile;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.remote.IControleThread;
import fr.callarex.remote.IRemoteAction;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerr.SourceManagerR;

/**
 * Groupe des actions de description
 */
public class DescriptionAction implements IRemoteGroup {
	
	/**
	 * Label under which all nested actions of this group are listed.
	 */
	@Override
	public String getGroupName() {
		return "Description Actions";
	}
	
	@Override
	public String getDocIntroduction() {
		// The group has no introductory text in the generated documentation.
		return "";
	}
	
	@Override
	public boolean isGroupInDoc() {
		// Includes this group when the protocol documentation is produced.
		return true;
	}
	
	/**
	 * Retourne le nombre de rafales de la configuration
	 */
	public static class GetSalvoesNbAction extends MRemoteAction {
		
		/**
		 * Constructeur de GetSalvoesNbAction
		 */
		public GetSalvoesNbAction() {
			// The short code and the name identify the action on the remote link, and both are
			// passed to the base constructor before any parameter is declared.
			super((short) 101, "GetSalvoesNb");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Salvo number"));
		}
		
		@Override
		public String getDocDescription() {
			return "Sends the salvo number.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Stays -1 when no control zone is available, which is the documented error value for
			// these count queries.
			short nb = -1;
			ControleZoneEx cz = getControleZone();
			if (cz != null) {
				// The salvo count is narrowed to short to match the ShortParameter result type.
				nb = (short) cz.getRafalesLength();
			}
			listResultParameter.get(0).setValue(nb);
		}
		
		@Override
		public void finished(IControleThread controle) {
			// On a non-zero status the count is replaced by the status code, so the client reads
			// the error in the same slot; for example, status 3 turns the result into 3 instead of
			// a salvo count.
			if (status.getValue().shortValue() != 0)
				listResultParameter.get(0).setValue(status.getValue());
		}
	}
	
	/**
	 * Retourne le nombre de séquences d'une rafale
	 */
	public static class GetSequencesNbAction extends MRemoteAction {
		
		/**
		 * Constructeur de GetSequencesNbAction
		 */
		public GetSequencesNbAction() {
			// Unlike the salvo count, this query takes one input, the salvo index, which becomes
			// listParameter index 0.
			super((short) 102, "GetSequencesNb");
			executeInSwing(false);
			
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addResultParameter(new RemoteParameter.ShortParameter("Sequences number"));
			// The comment goes to the result just added, because size() - 1 is the index of the
			// last appended entry.
			getResultParameter(listResultParameter.size() - 1).setComment(
					"Return the sequence number (>0) or -1 if error.");
		}
		
		@Override
		public String getDocDescription() {
			return "Sends the sequence number in the salvo.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			short nb = -1;
			ControleZoneEx cz = getControleZone();
			if (cz != null) {
				// The salvo index is handed to getRafales exactly as received, with no bounds test
				// in this method, and the sequence count of that salvo is narrowed to short.
				nb = (short) cz.getRafales(((Short) listParameter.get(0).getValue()).shortValue()).getSequencesLength();
			}
			listResultParameter.get(0).setValue(nb);
		}
		
		@Override
		public void finished(IControleThread controle) {
			// A non-zero status overwrites the sequence count with the status code.
			if (status.getValue().shortValue() != 0)
				listResultParameter.get(0).setValue(status.getValue());
		}
	}
	
	/**
	 * Retourne le nombre de tirs d'une séquence
	 */
	public static class GetShotsNbAction extends MRemoteAction {
		
		/**
		 * Constructeur de GetShotsNbAction
		 */
		public GetShotsNbAction() {
			super((short) 103, "GetShotsNb");
			executeInSwing(false);
			
			// Inputs are positional: index 0 is the salvo and index 1 is the sequence, which is
			// the order doExecute reads them in.
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Sequence index"));
			addResultParameter(new RemoteParameter.ShortParameter("Shot number"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"Return the shot number (>0) or -1 if error.");
		}
		
		@Override
		public String getDocDescription() {
			return "Sends the shot number in the sequence and in the salvo.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			short nb = -1;
			ControleZoneEx cz = getControleZone();
			if (cz != null) {
				// Short inputs are widened to int before being used as indices into the salvo and
				// sequence lists.
				int indxSalvo = ((Short) listParameter.get(0).getValue()).shortValue();
				int indxSequence = ((Short) listParameter.get(1).getValue()).shortValue();
				// Walks salvo, then sequence, and returns that sequence's shot count; neither
				// index is range-checked here.
				nb = (short) cz.getRafales(indxSalvo).getSequences(indxSequence).getTirsLength();
			}
			listResultParameter.get(0).setValue(nb);
		}
		
		@Override
		public void finished(IControleThread controle) {
			// A non-zero status replaces the shot count with the status code.
			if (status.getValue().shortValue() != 0)
				listResultParameter.get(0).setValue(status.getValue());
		}
	}
	
	/**
	 * Retourne le nombre de séquences de reconstruction d'un tir
	 */
	public static class GetSequencesBuildNb extends MRemoteAction {
		
		/**
		 * Constructeur de GetSequencesBuildNb
		 */
		public GetSequencesBuildNb() {
			// Takes three positional inputs (salvo, sequence, shot), and its result is meaningful
			// only in multiple-reconstruction mode.
			super((short) 187, "GetSequencesBuildNb");
			executeInSwing(false);
			
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Sequence index"));
			addParameter(new RemoteParameter.ShortParameter("Shot index"));
			addResultParameter(new RemoteParameter.ShortParameter("Sequence Build number"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"Return the sequence build number (>0) or -1 if error.");
		}
		
		@Override
		public String getDocDescription() {
			return "Sends the number of reconstruction sequences. \nIn sequential mode, return 0.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			short nb = -1;
			// All three indices are read before the control zone is checked, so they are taken
			// even when no configuration is present.
			int indxSalvo = ((Short) listParameter.get(0).getValue()).shortValue();
			int indxSequence = ((Short) listParameter.get(1).getValue()).shortValue();
			int indxShot = ((Short) listParameter.get(2).getValue()).shortValue();
			if (getControleZone() != null) {
				// The salvo count is narrowed through short before the comparison below.
				int nbRaf = (short) getControleZone().getRafalesLength();
				// The salvo index is bounded on both sides, so a negative or too-large index
				// leaves the result at -1 instead of reaching getRafales.
				if ((indxSalvo >= 0) && (indxSalvo < nbRaf)) {
					Rafale rafCour = getControleZone().getRafales(indxSalvo);
					// The && operators short-circuit, so getSequences(indxSequence) is reached
					// only once the sequence index is below the sequence count; for example, with
					// 3 sequences an index of 3 stops the test and the result stays -1, as it does
					// when the salvo is not in multiple-reconstruction mode.
					if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()
							&& (indxSequence < rafCour.getSequencesLength())
							&& (indxShot < rafCour.getSequences(indxSequence).getTirsLength())) {
						Tir tir = rafCour.getSequences(indxSequence).getTirs(indxShot);
						// The count of reconstruction sequences of the chosen shot is narrowed to
						// short.
						nb = (short) tir.getReception().getReconstruction()
								.getSequenceReconstructionsLength();
					}
				}
			}
			// Any failed test on the way leaves nb at -1.
			listResultParameter.get(0).setValue(nb);
		}
		
		@Override
		public void finished(IControleThread controle) {
			// A non-zero status replaces the result with the status code.
			if (status.getValue().shortValue() != 0)
				listResultParameter.get(0).setValue(status.getValue());
		}
	}
	
	/**
	 * Retourne le nombre de tirs d'une séquence de reconstruction
	 */
	public static class GetShotsBuildNb extends MRemoteAction {
		
		/**
		 * Constructeur de GetShotsBuildNb
		 */
		public GetShotsBuildNb() {
			// Adds a fourth input, the reconstruction sequence index, whose signal count is
			// returned as the number of reconstruction shots.
			super((short) 188, "GetShotsBuildNb");
			executeInSwing(false);
			
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Sequence index"));
			addParameter(new RemoteParameter.ShortParameter("Shot index"));
			addParameter(new RemoteParameter.ShortParameter("Sequence Build index"));
			addResultParameter(new RemoteParameter.ShortParameter("Shot Build number"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"Return the shot build number (>0) or -1 if error.");
		}
		
		@Override
		public String getDocDescription() {
			return "Sends the number of reconstruction shots. \nIn sequential mode, return 0.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Same guard chain as GetSequencesBuildNb, with one extra level for the reconstruction
			// sequence.
			short nb = -1;
			int indxSalvo = ((Short) listParameter.get(0).getValue()).shortValue();
			int indxSequence = ((Short) listParameter.get(1).getValue()).shortValue();
			int indxShot = ((Short) listParameter.get(2).getValue()).shortValue();
			int indxSeqBuild = ((Short) listParameter.get(3).getValue()).shortValue();
			if (getControleZone() != null) {
				int nbRaf = (short) getControleZone().getRafalesLength();
				if ((indxSalvo >= 0) && (indxSalvo < nbRaf)) {
					Rafale rafCour = getControleZone().getRafales(indxSalvo);
					// Requires multiple reconstruction and in-range upper bounds for sequence and
					// shot; negative sequence or shot indices are not excluded by this test.
					if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()
							&& (indxSequence < rafCour.getSequencesLength())
							&& (indxShot < rafCour.getSequences(indxSequence).getTirsLength())) {
						Reconstruction rec = rafCour.getSequences(indxSequence).getTirs(indxShot)
								.getReception().getReconstruction();
						// The reconstruction sequence index is checked only against its upper
						// bound before its signals are counted.
						if (indxSeqBuild < rec.getSequenceReconstructionsLength()) {
							// The number of reconstruction shots is the length of the signal list
							// of that reconstruction sequence.
							nb = (short) rec.getSequenceReconstructions(indxSeqBuild).getSignalsLength();
						}
					}
				}
			}
			listResultParameter.get(0).setValue(nb);
		}
		
		@Override
		public void finished(IControleThread controle) {
			// A non-zero status replaces the result with the status code.
			if (status.getValue().shortValue() != 0)
				listResultParameter.get(0).setValue(status.getValue());
		}
	}
	
	/**
	 * Retourne le nombre de voies de réception d'un tir
	 */
	public static class GetReceptionChannelsNb extends MRemoteAction {
		
		/**
		 * Constructeur de GetReceptionChannelsNb
		 */
		public GetReceptionChannelsNb() {
			// The two post-build indices are declared conditional, so their presence on the link
			// is decided per call by adaptParameters.
			super((short) 104, "GetReceptionchannelsNb");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Sequence index"));
			addParameter(new RemoteParameter.ShortParameter("Shot index"));
			
			addParameter(new RemoteParameter.ShortParameter("Sequence PostBuild index"));
			// Marks the parameter just added, at index 3, as conditional.
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			getParameter(listParameter.size() - 1)
					.setComment("Present only in Multiple reconstruction mode.");
			
			addParameter(new RemoteParameter.ShortParameter("Shot PostBuild index"));
			getParameter(listParameter.size() - 1)
					.setComment("Present only in Multiple reconstruction mode.");
			// Marks the second post-build index, at index 4, as conditional as well.
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			
			addResultParameter(new RemoteParameter.ShortParameter("Channel number"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"The channels number (>0) or -1 if error.");
			
		}
		
		@Override
		public String getDocDescription() {
			return "Sends the number of elementary reception channels in the shot, sequence and salvo." +
					"\nSee also GetTransmissionChannelsNb";
		}
		
		@Override
		public void adaptParameters(IControleThread control) {
			ControleZoneEx cz = getControleZone();
			// The mode is taken from salvo 0 only; with no control zone the short-circuit yields
			// false and both post-build indices are marked absent.
			boolean recMul = cz != null && cz.getRafales(0).getParametresGeneraux()
					.getIsReconstructionMultiple();
			if (recMul) {
				getParameter(3).setPresent(true);
				getParameter(4).setPresent(true);
			} else {
				getParameter(3).setPresent(false);
				getParameter(4).setPresent(false);
			}
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			short nb = -1;
			ControleZoneEx cz = getControleZone();
			if (cz != null) {
				int indxSalvo = ((Short) listParameter.get(0).getValue()).shortValue();
				int indxSequence = ((Short) listParameter.get(1).getValue()).shortValue();
				int indxShot = ((Short) listParameter.get(2).getValue()).shortValue();
				
				// The mode is read again from salvo 0 with the same rule as adaptParameters, which
				// keeps the reading of indices 3 and 4 consistent with whether they were marked
				// present.
				boolean recMul = getControleZone().getRafales(0).getParametresGeneraux()
						.getIsReconstructionMultiple();
				if (recMul) {
					// These inputs are read only in multiple-reconstruction mode, when
					// adaptParameters has marked them present.
					int indxSequenceR = ((Short) listParameter.get(3).getValue()).shortValue();
					int indxShotR = ((Short) listParameter.get(4).getValue()).shortValue();
					
					Reconstruction rec = cz.getRafales(indxSalvo).getSequences(indxSequence)
							.getTirs(indxShot).getReception().getReconstruction();
					// In multiple-reconstruction mode the count comes from the signal at the
					// post-build shot index inside the post-build sequence, not from the shot's
					// reception.
					nb = (short) rec.getSequenceReconstructions(indxSequenceR).getSignals(indxShotR)
							.getNbVoiesReconstruction();
				} else {
					// Outside multiple reconstruction the count is the shot's own number of
					// reception channels.
					nb = (short) cz.getRafales(indxSalvo).getSequences(indxSequence).getTirs(indxShot)
							.getReception().getNbVoiesReception();
				}
			}
			listResultParameter.get(0).setValue(nb);
		}
		
		@Override
		public void finished(IControleThread controle) {
			// A non-zero status replaces the channel count with the status code.
			if (status.getValue().shortValue() != 0)
				listResultParameter.get(0).setValue(status.getValue());
		}
	}
	
	/**
	 * Retourne le nombre de voies d'émission d'un tir
	 */
	public static class GetTransmissionChannelsNb extends MRemoteAction {
		
		/**
		 * Constructeur de GetTransmissionChannelsNb
		 */
		public GetTransmissionChannelsNb() {
			// Declares the same five inputs as GetReceptionChannelsNb, so both actions share one
			// parameter layout.
			super((short) 1207, "GetTransmissionChannelsNb");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Sequence index"));
			addParameter(new RemoteParameter.ShortParameter("Shot index"));
			
			addParameter(new RemoteParameter.ShortParameter("Sequence PostBuild index"));
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			getParameter(listParameter.size() - 1)
					.setComment("Present only in Multiple reconstruction mode.");
			
			addParameter(new RemoteParameter.ShortParameter("Shot PostBuild index"));
			getParameter(listParameter.size() - 1)
					.setComment("Present only in Multiple reconstruction mode.");
			getParameter(listParameter.size() - 1).setIsConditionnal(true);
			addResultParameter(new RemoteParameter.ShortParameter("Channel number"));
			
		}
		
		@Override
		public String getDocDescription() {
			return "Send nb elementary transmission channels in the shot, sequence and salvo." +
					"\nSee also GetReceptionChannelsNb";
		}
		
		@Override
		public void adaptParameters(IControleThread control) {
			ControleZoneEx cz = getControleZone();
			boolean recMul = cz != null && cz.getRafales(0).getParametresGeneraux()
					.getIsReconstructionMultiple();
			if (recMul) {
				getParameter(3).setPresent(true);
				getParameter(4).setPresent(true);
			} else {
				getParameter(3).setPresent(false);
				getParameter(4).setPresent(false);
			}
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Holds -1 unless a control zone is loaded.
			int nb = -1;
			ControleZoneEx cz = getControleZone();
			if (cz != null) {
				int indxSalvo = ((Short) listParameter.get(0).getValue()).shortValue();
				int indxSequence = ((Short) listParameter.get(1).getValue()).shortValue();
				int indxShot = ((Short) listParameter.get(2).getValue()).shortValue();
				
				// Only inputs 0 to 2 are read, so the post-build indices do not change the result;
				// the count is the number of transmission channels of the shot's emission.
				nb = cz.getRafales(indxSalvo).getSequences(indxSequence).getTirs(indxShot).getEmission()
						.getNbVoiesEmission();
			}
			listResultParameter.get(0).setValue(nb);
		}
		
		@Override
		public void finished(IControleThread controle) {
			// A non-zero status replaces the result with the status code.
			if (status.getValue().shortValue() != 0)
				listResultParameter.get(0).setValue(status.getValue());
		}
	}
	
	/**
	 * Reports the path of the configuration file of the loaded data as a single string result.
	 */
	static public class GetConfigurationName extends MRemoteAction {
		
		public GetConfigurationName() {
			super((short) 110, "GetConfigurationName");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.StringParameter("Configuration Name"));
			
		}
		
		@Override
		public String getDocDescription() {
			return "Sends the name of the loaded configuration. If there is no configuration loaded, " +
					"""
					the return value is:
					"noConfig\""""
					;
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Default reply, kept when no data is loaded or the data path does not match the
			// accepted forms.
			String sNameConfig = "noConfig";
			M2kDataEx data = getM2kData();
			if (data != null) {
				if (data.getM2kDataFullFilePath() != null) {
					// Takes the parent directory of the full data file path; when that path is
					// null the value stays "noConfig".
					sNameConfig = new DFile(data.getM2kDataFullFilePath()).getParent();
				}
				// Only a parent directory whose name ends with one of the two suffixes is
				// accepted, and the configuration file name is appended to it; for example, a
				// parent "X.acquire_app" gives "X.acquire_app/M2kConfig.xml", while any other
				// parent, including the default "noConfig", falls back to "noConfig".
				if (sNameConfig.endsWith(".acquire_data") || sNameConfig.endsWith(".acquire_app")) {
					sNameConfig += "/M2kConfig.xml";
				} else {
					sNameConfig = "noConfig";
				}
			}
			listResultParameter.get(0).setValue(sNameConfig);
		}
		
		@Override
		public void finished(IControleThread controle) {
			// On a non-zero status the string result carries a fixed message instead of the status
			// code, since the result is a string.
			if (status.getValue().shortValue() != 0)
				listResultParameter.get(0).setValue("Exception during process");
		}
	}
	
	/*-------------------------------------------------------------------------*/
	static public class GetHexosFileVersion extends MRemoteAction {
		
		public GetHexosFileVersion() {
			// The name registered on the link differs from the class name, and clients address the
			// action by this registered name.
			super((short) 132, "GetFirmwareFileVersion");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.StringParameter("Firmware version"));
			
		}
		
		@Override
		public String getDocDescription() {
			return "Gets the version of the firmware file load in the Acquire application.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// The version string comes from the chassis CPU version; there is no finished
			// override, so a failing status is not copied into this result.
			String hexosFileVersion = getM2kIhm().getChassis().getCpuVersion();
			listResultParameter.get(0).setValue(hexosFileVersion);
		}
		
	}
	
	/*-------------------------------------------------------------------------*/
	static public class GetMulti2000Version extends MRemoteAction {
		
		public GetMulti2000Version() {
			// Registered under a name different from the class name; the single string result is
			// built from the internal version and its release suffix.
			super((short) 133, "GetAcquireVersion");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.StringParameter("Acquire version"));
			
		}
		
		@Override
		public String getDocDescription() {
			return "Gets the version of Acquire software.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			String name = getM2kIhm().getAppliVersionInterne();
			// A null internal version is reported as "?", otherwise the RC value is appended after
			// an underscore; for example, "A" with RC "B" gives "A_B".
			if (name == null)
				name = "?";
			else
				name += "_" + getM2kIhm().getAppliVersionInterneRC();
			listResultParameter.get(0).setValue(name);
		}
		
	}
	
	/*-------------------------------------------------------------------------*/
	
	static public class IsSubstractionEnabled extends MRemoteAction {
		
		public IsSubstractionEnabled() {
			// Takes a salvo index and answers 1, 0 or -1 for the subtraction filter state of that
			// salvo.
			super((short) 148, "IsSubstractionEnabled");
			
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addResultParameter(new RemoteParameter.ShortParameter("Sub. enable"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"Return 1 if substraction is applied, 0 otherwise, -1 if error in salvo index.");
			
		}
		
		@Override
		public String getDocDescription() {
			return "The subtraction is a software treatment (not yet applied when signal is provided by raw data server)." +
					"\n" +
					"The substruction can be applied  per salvo.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			
			// -1 remains when there is no active setting or the salvo index is out of range.
			short sval = -1;
			
			// The finally block writes sval even when a lookup throws, so the result slot holds -1
			// or the last value computed.
			try {
				ReglagesUs rCour = getReglageActif();
				if (rCour != null) {
					
					// Casting the Object value to short unboxes it through Short.
					short numRaf = (short) getParameter(0).getValue();
					// The index is bounded on both sides against the salvo count of control zone 0
					// of the active setting, not the zone returned by getControleZone.
					if (rCour != null && numRaf >= 0
							&& numRaf < rCour.getControle().getControleZones(0).getRafalesLength()) {
						// Reads the enabled flag of the salvo's subtraction filter from its
						// general parameters.
						boolean b = rCour.getControle().getControleZones(0).getRafales(numRaf)
								.getParametresGeneraux().getFiltreSoustraction().getEnabled();
						if (b) {
							sval = 1;
						} else {
							sval = 0;
						}
					}
					
				}
			} finally {
				getResultParameter(0).setValue(sval);
			}
		}
	}
	
	/*-------------------------------------------------------------------------*/
	static public class GetNameSourceParameters extends MRemoteAction {
		
		/**
		 * The three results declared here are only placeholders; adaptParameters replaces them
		 * with a list sized to the actual source count.
		 */
		public GetNameSourceParameters() {
			super((short) 160, "GetNameSourceParameters");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Source Desc Qtty"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"Number of source, th 2 parameters below will be send for each source.");
			
			addResultParameter(new RemoteParameter.ShortParameter("Source n Salvo Index"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"Salvo index of each source.");
			
			addResultParameter(new RemoteParameter.StringParameter("Source n Name"));
			getResultParameter(listResultParameter.size() - 1).setComment("Name of each source.");
			
		}
		
		@Override
		public String getDocDescription() {
			return "Gets all name Sources. First, get nb of sources, and then, in a loop, get the current salvo and the name of the source.";
		}
		
		@Override
		public void adaptParameters(IControleThread controle) {
			int nbParam = 0;
			try {
				// With no data or no source manager the count stays 0, leaving a list that holds
				// only the count slot.
				if (getM2kData() != null && getM2kData().getConfigurationDeControle().getSourceManagerR() != null) {
					nbParam = getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRsLength();
					
				}
			} finally {
				clearResultParameterList();
				addResultParameter(new RemoteParameter.ShortParameter("Source Desc Qtty"));
				// For 2 sources the list becomes five entries: count, Source 0 Index, Source 0
				// Name, Source 1 Index, Source 1 Name.
				for (int i = 0; i < nbParam; i++) {
					addResultParameter(new RemoteParameter.ShortParameter("Source " + i + " Index"));
					addResultParameter(new RemoteParameter.StringParameter("Source " + i + " Name"));
				}
				}
			}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			int nbParam = 0;
			// The count is set to 0 first, so a missing source manager still returns a valid
			// count.
			getResultParameter(0).setValue(nbParam);
			if (getM2kData() != null && getM2kData().getConfigurationDeControle().getSourceManagerR() != null) {
				SourceManagerR src = getM2kData().getConfigurationDeControle().getSourceManagerR();
				nbParam = src.getSourceRsLength();
				getResultParameter(0).setValue(nbParam);
				for (int i = 0; i < nbParam; i++) {
					// Source i uses slots 2*i+1 for its salvo id and 2*i+2 for its alias, matching
					// the pair order built in adaptParameters.
					getResultParameter(2 * i + 1).setValue((short) src.getSourceRs(i).getSalvoId());
					getResultParameter(2 * i + 2).setValue(src.getSourceRs(i).getAlias());
				}
				}
			}
	}
	
	/*-------------------------------------------------------------------------*/
	static public class GetVersionOfTheConfiguration extends MRemoteAction {
		
		/**
		 * Returns the version string saved with the loaded data as a single string result.
		 */
		public GetVersionOfTheConfiguration() {
			super((short) 167, "GetVersionOfTheConfiguration");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.StringParameter("Config. Version"));
			getResultParameter(listResultParameter.size() - 1).setComment("Name of the configuration.");
			
		}
		
		@Override
		public String getDocDescription() {
			return "Gets the version of the configuration which has been loaded. The version of the configuration is the same has the GetAcquireVersion action during the save action.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			String strC = null;
			if (getM2kData() != null) {
				// The version string is taken from the loaded data when there is any.
				strC = getM2kData().getVersionStr();
			}
			// A missing data object or a null version both give the literal "Unknow".
			if (strC == null) {
				strC = "Unknow";
			}
			listResultParameter.get(0).setValue(strC);
		}
		
	}
	
	/*-------------------------------------------------------------------------*/
	static public class GetHardwareConnectedType extends MRemoteAction {
		
		/**
		 * Returns the type code of the first connected device, or -1 when no device is connected.
		 */
		public GetHardwareConnectedType() {
			super((short) 168, "GetHardwareConnectedType");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("HW type"));
		}
		
		@Override
		public String getDocDescription() {
			return ("The reference of the connected hardware:\\n" +
					"	-1: Unknow\\n" +
					"	1: PCI version n°1\\n" +
					"	2: PCI version n°2\\n" +
					"	3: Full parrallel 64 channels\\n" +
					"	4: Compact system\\n" +
					"	5: Pocket 8x32\\n" +
					"	6: Full parrallel 128 channels\\n" +
					"	7: LW system\\n" +
					"	8: Pocket 16x64\\n" +
					"	9: Eddy Current system\\n" +
					"	10: LW system 64\\n" +
					"	11: Pocket parallel 32\\n" +
					"	12: Multix ++ (V1)\\n" +
					"	13: Multix ++ (V2)\\n" +
					"	14: Eddy Current system 128\\n" +
					"	15: Wave Master System\\n" +
					"	17: Pocket 8x32 V2\\n" +
					"	18: EMAT system\\n");
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			short type = -1;
			
			// Only the first device of the chassis is examined, cast to MS8UsMDevice.
			ChassisEx ch = (ChassisEx) getM2kIhm().getChassis();
			if (ch.getAbstractUsMDevicesLength() > 0) {
				MS8UsMDevice appareilUS = (MS8UsMDevice) ch.getAbstractUsMDevices(0);
				// The device type is narrowed to short for the result.
				type = (short) appareilUS.getType();
			}
			
			getResultParameter(0).setValue(type);
		}
	}
	
	/*-------------------------------------------------------------------------*/
	static public class EndOfAcquireInitialisation extends MRemoteAction {
		
		/**
		 * The result is 0 until initialisation is done, then the dialog mode plus one.
		 */
		public EndOfAcquireInitialisation() {
			super((short) 170, "EndOfAcquireInitialisation");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Init. done"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"<ul><li>0: initialization not ended.<li>1: initialization ended. Dialog mode is Standard mode.<li>2: initialization ended. Dialog mode is Secure mode.</ul>");
		}
		
		@Override
		protected IRemoteAction.DialogMode getCurrentMode() {
			return IRemoteAction.DialogMode.STANDARD;
		}
		
		@Override
		public String getDocDescription() {
			return "When you launch the Acquire application, the initialization could take several seconds. This action is used to know if the application has ended its initialization." +
					"\\n" +
					" Return code will let client know the Dialog mode currently used by Acquire. Currently, the dialog mode can be Standard or Secure. In older versions of Acquire," +
					"return code will always be Standard.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// A static flag on M2k tells whether initialisation has finished.
			if (M2k.initialisationDone) {
				// The ordinal is shifted by one so that 0 stays reserved for initialisation not
				// done; the first enum constant of currentMode maps to 1 and the next one to 2.
				short mode = (short) currentMode.ordinal();
				mode++;
				getResultParameter(0).setValue(mode);
			} else
				getResultParameter(0).setValue((short) 0);
		}
	}
	
	/*-------------------------------------------------------------------------*/
	static public class GetHardwareReferenceNumber extends MRemoteAction {
		
		public GetHardwareReferenceNumber() {
			// Returns the serial number of the first connected device as a short.
			super((short) 181, "GetHardwareReferenceNumber");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Device serial number"));
		}
		
		@Override
		public String getDocDescription() {
			return "Returns the serial number of the electronic.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			
			ChassisEx ch = (ChassisEx) getM2kIhm().getChassis();
			
			// Stays -1 when the chassis has no device.
			short reference = -1;
			// Recuperation du numero de reference du materiel
			if (ch.getAbstractUsMDevicesLength() > 0) {
				MS8UsMDevice appareilUS = (MS8UsMDevice) ch.getAbstractUsMDevices(0);
				// The "numAppareil" parameter is expected to be an Integer; its value is narrowed
				// to short, so values outside the short range wrap.
				reference = (short) ((Integer) appareilUS.getParam("numAppareil")).intValue();
			}
			
			getResultParameter(0).setValue(reference);
		}
	}
	
	/*-------------------------------------------------------------------------*/
	static public class GetHardwareMaxNbChannels extends MRemoteAction {
		
		public GetHardwareMaxNbChannels() {
			// Returns the electronics channel count of the chassis.
			super((short) 182, "GetHardwareMaxNbChannels");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Channel Number"));
		}
		
		@Override
		public String getDocDescription() {
			return "Returns the maximum number of channels available on the electronic. " +
					"For multiplexed system, the value is the number of digitalization channels.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			
			ChassisEx ch = (ChassisEx) getM2kIhm().getChassis();
			
			// The count comes from the chassis, not from a device, and is narrowed to short.
			short nbVoies = (short) ch.getNbVoieElectronique();
			getResultParameter(0).setValue(nbVoies);
		}
	}
	
	/*-------------------------------------------------------------------------*/
	static public class IsPostBuild extends MRemoteAction {
		
		public IsPostBuild() {
			// Reports the reconstruction mode as 0, 1 or 2, with -1 when no salvo is available.
			super((short) 193, "IsPostBuild");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter(" PostBuild state"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"0: not in multiple reconstruction mode.\\n" +
							" 1: multiple reconstruction mode.\\n" +
							" 2: Parallel multiple reconstruction mode.\\n" +
							" -1: unknown (error).");
		}
		
		@Override
		public String getDocDescription() {
			return "Gets the reconstruction mode state of the configuration.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Stays -1 when there is no control zone or the zone has no salvo.
			short reconstruction = -1;
			if (getControleZone() != null) {
				int nbRaf = (short) getControleZone().getRafalesLength();
				if (nbRaf > 0) {
					Rafale rafCour = getControleZone().getRafales(0);
					// Parallel is tested before multiple, so a salvo flagged both ways reports 2;
					// only salvo 0 is consulted.
					if (rafCour.getParametresGeneraux().getIsReconstructionParallele()) {
						reconstruction = 2;
					} else if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
						reconstruction = 1;
					} else {
						reconstruction = 0;
					}
				}
			}
			getResultParameter(0).setValue(reconstruction);
		}
	}
	
	/*-------------------------------------------------------------------------*/
	static public class GetFlow extends MRemoteAction {
		
		/**
		 * The first result is the maximum number of parallel flows, and the second is an array
		 * with one flow index per reconstruction shot.
		 */
		public GetFlow() {
			super((short) 194, "GetFlow");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter(" Flow qtty"));
			addResultParameter(new RemoteParameter.ShortArrayParameter("Flow index"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"Flow index for each shot build\\n " +
							"Loop for retrieve data is : \\n" +
							" - data\\n" +
							" \\t- Sequence\\n" +
							" \\t\\t- Shot\\n" +
							"\\t\\t\\t- Sequence Build\\n" +
							"\\t\\t\\t\\t- Shot build\\n");
		}
		
		@Override
		public String getDocDescription() {
			return "Returns the total number of data flow used in parrallel mode.\nMulti-Data flow are available in parrallel mode, but only one flow can be show in setting mode." +
					"This action should be used only in Parallel multiple reconstruction mode.";
		}
		
		@Override
		public void adaptParameters(IControleThread controle) {
			((RemoteParameter.ShortArrayParameter) getResultParameter(1)).setNbElem(0);
			
			// The mode is taken from salvo 0, and the size is the global count of shot builds,
			// which doExecute's nested walk fills one entry at a time.
			if (getControleZone() != null && getControleZone().getRafales(0).getParametresGeneraux().getIsReconstructionParallele()) {
				int nbShotBuild = getControleZone().getShotBuildGroupGlobal().getListShotBuildAbsLength();
				((RemoteParameter.ShortArrayParameter) getResultParameter(1)).setNbElem(nbShotBuild);
			}
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			if (getControleZone() != null) {
				
				
				AbstractUsMDevice[] app = getM2kIhm().getChassis().getAbstractUsMDevices();
				// The flow count is read from signal constructor 0 of the first device, cast to
				// MS8UsMDevice.
				short nbFlux = (short) ((MS8UsMDevice) app[0]).getSignalConstructor(0)
						.getNbFluxParalleleMax();
				
				getResultParameter(0).setValue(nbFlux);
				
				// Writes into the array sized by adaptParameters, so the number of signals visited
				// must not exceed that size.
				short[] tabFlux = (short[]) getResultParameter(1).getValue();
				int idxFlux = 0;
				// Walks salvo, sequence, shot, reconstruction sequence and signal in order,
				// appending each signal's flow index; for example, 2 shots with one reconstruction
				// sequence of 3 signals each yield 6 entries, the first shot's three before the
				// second's.
				int nbRaf = (short) getControleZone().getRafalesLength();
				
				for (int numRaf = 0; numRaf < nbRaf; numRaf++) {
					
					Rafale rafCour = getControleZone().getRafales(numRaf);
					for (int numSeq = 0; numSeq < rafCour.getSequencesLength(); numSeq++) {
						Sequence seqCour = rafCour.getSequences(numSeq);
						for (int numTir = 0; numTir < seqCour.getTirsLength(); numTir++) {
							Tir tir = rafCour.getSequences(numSeq).getTirs(numTir);
							// The number of reconstruction sequences of the current shot bounds
							// the next loop level.
							int nbSR = (short) tir.getReception().getReconstruction()
									.getSequenceReconstructionsLength();
							for (int numSeqR = 0; numSeqR < nbSR; numSeqR++) {
								Signal tabSig[] = tir.getReception().getReconstruction()
										.getSequenceReconstructions(numSeqR).getSignals();
								int nbTR = tabSig.length;
								for (int numShotR = 0; numShotR < nbTR; numShotR++) {
									int numFlux = tabSig[numShotR].getIndexFlux();
									
									// idxFlux runs across all levels, so entries follow the order
									// of the nested loops without gaps.
									tabFlux[idxFlux++] = (short) numFlux;
								}
								}
							}
						}
					}
				}
			}
		
		}
	
	/*-------------------------------------------------------------------------*/
	static public class GetFlowSaved extends MRemoteAction {
		
		public GetFlowSaved() {
			// Takes a flow index and returns 1 or 0 for the saved state of that flow.
			super((short) 195, "GetFlowSaved");
			
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Flow index"));
			addResultParameter(new RemoteParameter.ShortParameter("Flow saved state"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"0: not saved. No Ascan can be retrieved.\\n" +
							" 1: saved. Ascan must be retrieved.");
		}
		
		@Override
		public String getDocDescription() {
			return "Returns if the flow is saved or not.\nThis action should be used only in Parallel multiple reconstruction mode.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// The flow index is used unchecked as an index into the array returned by the first
			// device.
			int numFlux = (short) getParameter(0).getValue();
			
			AbstractUsMDevice[] app = getM2kIhm().getChassis().getAbstractUsMDevices();
			boolean[] tabF = ((MS8UsMDevice) app[0]).getFluxSaved();
			short result = 0;
			// A true flag gives 1; otherwise the result stays 0.
			if (tabF[numFlux]) {
				result = 1;
			}
			
			getResultParameter(0).setValue(result);
		}
		
	}
	
	/*-------------------------------------------------------------------------*/
	static public class SetFlowSaved extends MRemoteAction {
		
		public SetFlowSaved() {
			// Takes a flow index and a requested state, where any non-zero state means saved.
			super((short) 196, "SetFlowSaved");
			executeInSwing(false);
			
			addParameter(new RemoteParameter.ShortParameter(" Flow index"));
			addParameter(new RemoteParameter.ShortParameter(" Flow saved"));
			addResultParameter(new RemoteParameter.ShortParameter(" Flow saved status"));
		}
		
		@Override
		public String getDocDescription() {
			return "Returns if the flow is saved or not.\nThis action should be used only in Parallel multiple reconstruction mode.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			int numFlux = (short) getParameter(0).getValue();
			int stateFlux = (short) getParameter(1).getValue();
			
			// Est-ce qu'il y a le serveur de donnees en cours ?
			DataDownloadAdapter dda = DataDownloadAdapter.getInstance();
			// Records whether the data download server is running so that only a server that was
			// running is restarted afterwards.
			boolean isStarted = dda.isStarted();
			try {
				
				if (isStarted) {
					// The server is stopped before the flow setting is changed, and restarted in
					// the finally block.
					dda.stop();
				}
				
				boolean fluxSaved = false;
				// Any non-zero requested state, such as 1 or -1, is treated as saved.
				if (stateFlux != 0) {
					fluxSaved = true;
				}
				
				// The adapter applies the change and returns the saved flags for all flows.
				boolean[] tabFlux = dda.setFluxSave(numFlux, fluxSaved);
				
				// Each flag is written into the same result slot in turn, so the value left is the
				// one for the last flow; for example, flags [true, false] leave 0.
				for (int i = 0; i < tabFlux.length; i++) {
					if (tabFlux[i]) {
						stateFlux = 1;
					} else {
						stateFlux = 0;
					}
					getResultParameter(0).setValue(stateFlux);
					
				}
			} finally {
				// The restart runs even when setFluxSave throws, and an AppliException raised by
				// the restart is caught and dropped so the original outcome is kept.
				try {
					if (isStarted) {
						dda.start();
					}
				} catch (AppliException e1) {
					
				}
			}
			
			
		}
	}
	
	/*-------------------------------------------------------------------------*/
	static public class IsParallelPostBuildCapable extends MRemoteAction {
		
		public IsParallelPostBuildCapable() {
			// Returns 1 when salvo 0 allows parallel multiple reconstruction, and 0 otherwise.
			super((short) 1197, "IsParallelPostBuildCapable");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Parallel post build available"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"0: No parallel Mr possible.\\n" +
							" 1: Parallel MR is possible.");
		}
		
		@Override
		public String getDocDescription() {
			return "Gets the Parallel multiple reconstruction compatibility of the configuration.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Defaults to 0, not -1, so a missing control zone or an empty salvo list reads as not
			// capable.
			short parallel = 0;
			if (getControleZone() != null) {
				int nbRaf = (short) getControleZone().getRafalesLength();
				if (nbRaf > 0) {
					Rafale rafCour = getControleZone().getRafales(0);
					// The capability flag is read from the general parameters of salvo 0 only.
					if (rafCour.getParametresGeneraux().getIsReconstructionParalleleEnable()) {
						parallel = 1;
					}
				}
			}
			getResultParameter(0).setValue(parallel);
		}
	}
	
	/*-------------------------------------------------------------------------*/
	static public class GetNameSourceAcquisition extends MRemoteAction {
		
		/**
		 * Uses the same result layout as GetNameSourceParameters but takes its sources from the
		 * source manager of the application rather than from the configuration data.
		 */
		public GetNameSourceAcquisition() {
			super((short) 1210, "GetNameSourceAcquisition");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Source Desc Qtty"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"Number of source, th 2 parameters below will be send for each source.");
			
			addResultParameter(new RemoteParameter.ShortParameter("Source n Salvo Index"));
			getResultParameter(listResultParameter.size() - 1).setComment(
					"Salvo index of each source.");
			
			addResultParameter(new RemoteParameter.StringParameter("Source n Name"));
			getResultParameter(listResultParameter.size() - 1).setComment("Name of each source.");
			
		}
		
		@Override
		public String getDocDescription() {
			return "Gets all name Sources. First, get nb of sources, and then, in a loop, get the current salvo and the name of the source.";
		}
		
		@Override
		public void adaptParameters(IControleThread controle) {
			
			SourceManagerEx sm = (SourceManagerEx) getM2kIhm().getSourceManager();
			int nbParam = sm.getSourcesLength();
			// The list is cleared before being rebuilt so that entries from an earlier call do not
			// remain.
			clearResultParameterList();
			addResultParameter(new RemoteParameter.ShortParameter("Source Desc Qtty"));
			for (int i = 0; i < nbParam; i++) {
				addResultParameter(new RemoteParameter.ShortParameter("Source " + i + " Index"));
				addResultParameter(new RemoteParameter.StringParameter("Source " + i + " Name"));
			}
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// The source manager is cast to SourceManagerEx so that its source list can be read.
			SourceManagerEx sm = (SourceManagerEx) getM2kIhm().getSourceManager();
			
			// The source count is narrowed to short and must match the count used in
			// adaptParameters for the slots below to exist.
			short nbParam = (short) sm.getSourcesLength();
			getResultParameter(0).setValue(nbParam);
			for (int i = 0; i < nbParam; i++) {
				// Source i fills slots 2*i+1 with its salvo number and 2*i+2 with its display
				// title.
				getResultParameter(2 * i + 1).setValue(sm.getSources(i).getNumRafale());
				getResultParameter(2 * i + 2).setValue(sm.getSources(i).getTitreAff());
			}
		}
	}
	
	/*-------------------------------------------------------------------------*/
	static public class GetNbSystemConnected extends MRemoteAction {
		
		/**
		 * Returns the number of devices attached to the chassis.
		 */
		public GetNbSystemConnected() {
			super((short) 1230, "GetNbSystemConnected");
			
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("System connected Nb"));
			
		}
		
		@Override
		public String getDocDescription() {
			return "Return the total number of systems connected.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			int nbDevice = 0;
			
			// The device count is read from the chassis and narrowed to short when stored.
			nbDevice = getM2kIhm().getChassis().getAbstractUsMDevicesLength();
			getResultParameter(0).setValue((short) nbDevice);
		}
		
	}
	
	/*-------------------------------------------------------------------------*/
	static public class GetSystemForSalvo extends MRemoteAction {
		
		/**
		 * Takes a salvo index and returns the name and serial number of the device that salvo is
		 * assigned to.
		 */
		public GetSystemForSalvo() {
			super((short) 1270, "GetSystemForSalvo");
			
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addResultParameter(new RemoteParameter.StringParameter("System Name"));
			addResultParameter(new RemoteParameter.IntParameter("System Serial"));
		}
		
		@Override
		public String getDocDescription() {
			return "Sends the name and serial of the device on wich the Salvo is assigned.\n" +
					" If Salvo is not found or no configuration is loaded, return \"None\" and -1.";
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Defaults are written first, so without a control zone the reply is "None" and -1.
			listResultParameter.get(0).setValue("None");
			listResultParameter.get(1).setValue(-1);
			ControleZoneEx cz = getControleZone();
			if (cz != null) {
				// The salvo index is used as received, and the device name comes from the salvo
				// itself.
				String name = cz.getRafales(((Short) listParameter.get(0).getValue()).shortValue()).getDeviceName();
				listResultParameter.get(0).setValue(name);
				// The chassis is taken through the static accessor of M2k rather than getM2kIhm.
				ChassisEx ch = (ChassisEx) M2k.getIhmStatic().getChassis();
				// The device index is resolved by name against the system configuration, and the
				// serial is read from the device found at that index.
				int indexApp = ch.getIndexFromName(M2k.getSystemConfig(), name);
				UsMDevice device = ch.getAbstractUsMDevices(indexApp);
				listResultParameter.get(1).setValue(device.getSerialNumber());
			}
		}
		
		@Override
		public void finished(IControleThread controle) {
			// A non-zero status is written into the first result slot in place of the device name.
			if (status.getValue().shortValue() != 0)
				listResultParameter.get(0).setValue(status.getValue());
		}
	}
}
