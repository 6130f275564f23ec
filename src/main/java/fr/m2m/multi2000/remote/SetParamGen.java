/*
 * Implements a remote "set parameter" action whose first short parameter picks one of many sub
 * actions, each of which changes one acquisition setting in the active configuration. SetParam
 * builds a fixed nine-slot parameter list and a map from sub action id to handler. When a
 * parameter changes or the action runs, it reads slot 0 and forwards the call to the matching
 * handler. Handlers share their peer's parameter list: updateDynamicParam makes the slots they
 * need present, and doExecute reads the values and writes them into salvos, sequences, shots and
 * channels, either directly or through the controller or the table model manager. Several handlers
 * keep state in fields between a parameter change and execution, so slot updates must come before
 * execution.
 */
package fr.m2m.multi2000.remote;

import fr.m2m.multi2000.configurationdecontrole.Emission;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.callarex.remote.IControleThread;
import fr.callarex.remote.IRemoteParameterRead;
import fr.callarex.remote.IRemoteParameterWrite;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Supplies the documentation group entry for these actions; the nested static classes hold the
 * dispatching action and every sub action handler.
 */
public class SetParamGen implements IRemoteGroup{

	/**
	 * Index of the parameter whitch determine the sub action ID of the SetParam action.
	 */
	protected final static int SUB_ACTION_INDEX = 0;
	
	/**
	 * Index of the parameter whitch determine the Salvo index when needed by the sub action ID of the SetParam action.
	 */
	protected final static int SALVO_INDEX = 1;
	/**
	 * Index of the parameter whitch determine the Sequence index when needed by the sub action ID of the SetParam action.
	 */
	protected final static int SEQUENCE_INDEX = 2;
	/**
	 * Index of the parameter whitch determine the Shot index when needed by the sub action ID of the SetParam action.
	 */
	protected final static int SHOT_INDEX = 3;
	/**
	 * Index of the parameter whitch determine the Channel index when needed by the sub action ID of the SetParam action.
	 */
	protected final static int CHANNEL_INDEX = 4;
	
	/**
	 * Index of the parameter whitch determine the Sequence Rec index when needed by the sub action ID of the SetParam action.
	 */
	protected final static int SEQUENCE_REC_INDEX = 5;
	
	/**
	 * Index of the parameter whitch determine the Signal Rec index when needed by the sub action ID of the SetParam action.
	 */
	protected final static int SHOT_REC_INDEX = 6;
	
	/**
	 * Index of the parameter that will contain the wanted value of the SubAction when needed in double format.
	 */
	protected final static int DOUBLE_PARAM_INDEX = 7;
	
	/**
	 * Index of the parameter that will contain the wanted value of the SubAction when needed in short format.
	 */
	protected final static int SHORT_PARAM_INDEX = 8;
	
	@Override
	public String getGroupName() {
		return "SetParamAcceptance Action";
	}

	@Override
	public String getDocIntroduction() {
		return "SetParamAcceptance action is a specific action with subActions from wich depends the action parameter, and the result.\\" +
				"nSetParamAcceptance ActionID is : 166.\\nYou will have to select a Set SubActionID after this action before sending parameters depending of the choosen action." +
				"Next actions describe all the paramaters need by the action, including actionID parameter.";
				
	}

	@Override
	public boolean isGroupInDoc() {
		return true;
	}
	
	/**
	 * Abstract class needed by all sub action used by the set parameter action.
	 * Used to set parameters and doing the action.
	 */
	public abstract static class  UTParamInternalAction{
		/**
		 * The SetParam whose parameter list this handler reads and whose slot presence it toggles.
		 * All handlers registered in one SetParam share that peer, so presence flags set by one
		 * handler stay until another handler or adaptParameters changes them.
		 */
		protected SetParam peer;
		public UTParamInternalAction(SetParam peer) {
			super();
			this.peer = peer;
		}
		/**
		 * return the list of the read parameters needed for the sub action
		 * @return the list of the read parameters needed for the sub action
		 */
		public ArrayList<IRemoteParameterRead> getReadParameterList() {
			// Returns whatever the peer returns, so every handler on the same peer reports the
			// same list, shaped by whichever presence flags were last set.
			return peer.getReadParameterList();
		}
		/**
		 * return the list of the write parameters needed for the sub action
		 * @return the list of the write parameters needed for the sub action
		 */
		public ArrayList<IRemoteParameterWrite> getWriteParameterList() {
			// Like the read list, this comes straight from the shared peer and is not specific to
			// the sub action.
			return peer.getWriteParameterList();
		}
		/**
		 * Every sub action gives the peer's answer, so permission during acquisition cannot differ
		 * between sub actions of one peer.
		 */
		public boolean isAuthorizeDuringAcquisition() {
			return peer.isAuthorizeDuringAcquisition();
		}
		
		/**
		 * This function is called when a parameter have change, to know if we need to update parameters during the action or not.
		 * @param numParam : the number of the modified parameter
		 * @return : true if parameters have been updated
		 */
		protected abstract boolean updateDynamicParam(int numParam);
		
		/**
		 * Do the internal action
		 * @param controle the controller
		 * @throws Exception if cannot do the action
		 */
		protected abstract void doExecute(IControleThread controle) throws Exception;
	}
	

	
	/**
	 * Dispatching action: keeps one handler per sub action id and forwards both parameter-change
	 * and execute calls to the handler selected by the value in slot 0.
	 */
	@RemoteDocumentation.NotInDocRemote
	public static class SetParam extends MRemoteAction{
		
		/**
		 * Keyed by the short sub action id read from slot 0. It is filled once in updateActionList
		 * during construction, and each handler in it is built with this SetParam as its peer.
		 */
		HashMap<Short, UTParamInternalAction> mapAction = new HashMap<Short, UTParamInternalAction>();
		
		/**
		 * init runs right after the superclass constructor, so the handler map and the parameter
		 * list exist before any dispatch; subclasses such as SetParamAcceptance pass their own id
		 * here.
		 */
		public SetParam(short id, String description) {
			super(id, description);
			init();
		}
		
		public SetParam() {
			// The no-argument form registers the action under id 113; SetParamAcceptance uses the
			// other constructor with 166.
			super((short)113, "SetParam");
			init();
		}
		
		/**
		 * Initialize parameter list.
		 */
		protected void init(){
			// Builds the handler map, then the nine parameter slots; updateDynamicParam and
			// doExecute both need the two to be in place before they are called.
			updateActionList();
			addParameters();
		}
		
		/**
		 * method to update the list of possible action
		 */
		protected void updateActionList(){
			// Each handler's static ID is its key. The 21 IDs are distinct, so the map holds 21
			// entries; a repeated ID would replace the earlier handler, because HashMap.put
			// overwrites an existing key.
			mapAction.put(VoltageParam.ID ,new VoltageParam(this));
			mapAction.put(SamplingFreqParam.ID ,new SamplingFreqParam(this));
			mapAction.put(PulseWidthParam.ID ,new PulseWidthParam(this));
			mapAction.put(TransmisionDelayParam.ID ,new TransmisionDelayParam(this));
			mapAction.put(ReceptionDelayParam.ID ,new ReceptionDelayParam(this));
			mapAction.put(TransmisionEnableParam.ID ,new TransmisionEnableParam(this));
			mapAction.put(ReceptionEnableParam.ID ,new ReceptionEnableParam(this));
			mapAction.put(ReceptionElementParam.ID ,new ReceptionElementParam(this));
			mapAction.put(TransmissionElementParam.ID ,new TransmissionElementParam(this));
			mapAction.put(GainChannelParam.ID ,new GainChannelParam(this));
			mapAction.put(GainDigitParam.ID ,new GainDigitParam(this));
			mapAction.put(DigitDelayParam.ID ,new DigitDelayParam(this));
			mapAction.put(DigitLengthParam.ID ,new DigitLengthParam(this));
			mapAction.put(RectifiedParam.ID ,new RectifiedParam(this));
			mapAction.put(SynchroDisplayParam.ID ,new SynchroDisplayParam(this));
			mapAction.put(GainGeneralParam.ID ,new GainGeneralParam(this));
			mapAction.put(SamplingFrequencySalvoParam.ID ,new SamplingFrequencySalvoParam(this));
			mapAction.put(AverageSumParam.ID ,new AverageSumParam(this));
			mapAction.put(PRFParam.ID ,new PRFParam(this));
			mapAction.put(PRFParamSalvo.ID ,new PRFParamSalvo(this));
			mapAction.put(GainDigitDeltaParam.ID ,new GainDigitDeltaParam(this));
		}
		
		@Override
		protected boolean updateDynamicParam(int numParam) {
			// Slot 0 is unboxed from a Short. A value of another type fails the cast, a null value
			// fails the unboxing, and an id with no entry makes get return null, so the next call
			// throws NullPointerException.
			short action = (Short)getParameter(SetParamGen.SUB_ACTION_INDEX).getValue();
			UTParamInternalAction act = mapAction.get(action);
			// Returns the handler's answer; every handler shown here returns false, so parameters
			// never report an update through this path.
			return act.updateDynamicParam(numParam);
		}
		
		@Override
		public void adaptParameters(IControleThread controle) {
			//the controle parameter is not used in this class. 
			clearParameterList();
			// Rebuilding the list resets slots 1 to 8 to conditional and not present, so the
			// layout of the current sub action disappears until updateDynamicParam is called again
			// for slot 0.
			addParameters();
		}	
		
		/**
		 * Slots are appended in the order of the index constants, 0 to 8, and each is configured
		 * through getParameter(index) just after being added. Inserting or reordering an add
		 * shifts every later index and breaks each handler that reads by constant. Slot 0 keeps
		 * the ShortParameter defaults, while slots 1 to 8 start conditional and hidden until a
		 * handler's updateDynamicParam shows them.
		 */
		protected void addParameters(){
			this.addParameter(new RemoteParameter.ShortParameter("Set SubActionID"));//SUB_ACTION_INDEX
			this.addParameter(new RemoteParameter.ShortParameter("Salvo index"));//SALVO_INDEX
			getParameter(SALVO_INDEX).setIsConditionnal(true);
			getParameter(SALVO_INDEX).setPresent(false);
			this.addParameter(new RemoteParameter.ShortParameter("Sequence index"));//SEQUENCE_INDEX
			getParameter(SEQUENCE_INDEX).setIsConditionnal(true);
			getParameter(SEQUENCE_INDEX).setPresent(false);
			this.addParameter(new RemoteParameter.ShortParameter("Shot index"));//SHOT_INDEX
			getParameter(SHOT_INDEX).setIsConditionnal(true);
			getParameter(SHOT_INDEX).setPresent(false);
			this.addParameter(new RemoteParameter.ShortParameter("Channel index"));//CHANNEL_INDEX
			getParameter(CHANNEL_INDEX).setIsConditionnal(true);
			getParameter(CHANNEL_INDEX).setPresent(false);
			this.addParameter(new RemoteParameter.ShortParameter("SequenceRec index"));//SEQUENCE_REC_INDEX
			getParameter(SEQUENCE_REC_INDEX).setIsConditionnal(true);
			getParameter(SEQUENCE_REC_INDEX).setPresent(false);
			getParameter(SEQUENCE_REC_INDEX).setComment("Present only in case of multiple reconstruction.");
			this.addParameter(new RemoteParameter.ShortParameter("Signal Rec index"));//SHOT_REC_INDEX
			getParameter(SHOT_REC_INDEX).setIsConditionnal(true);
			getParameter(SHOT_REC_INDEX).setPresent(false);
			getParameter(SHOT_REC_INDEX).setComment("Present only in case of multiple reconstruction.");
			// Slot 7 is the only double. Sub actions that need an integer, a flag or an element
			// number still read it as Double and convert it themselves, by truncation, thresholds
			// or rounding.
			this.addParameter(new RemoteParameter.DoubleParameter("DoubleParam"));//DOUBLE_PARAM_INDEX
			getParameter(DOUBLE_PARAM_INDEX).setIsConditionnal(true);
			getParameter(DOUBLE_PARAM_INDEX).setPresent(false);
			getParameter(DOUBLE_PARAM_INDEX).setComment("The value to send.");
			this.addParameter(new RemoteParameter.ShortParameter("ShortParam"));//SHORT_PARAM_INDEX
			getParameter(SHORT_PARAM_INDEX).setIsConditionnal(true);
			getParameter(SHORT_PARAM_INDEX).setPresent(false);
			getParameter(SHORT_PARAM_INDEX).setComment("The value to send.");
		}
		
		@Override
		protected void doExecute(IControleThread controle) throws Exception {
			// Execution dispatches the same way as parameter updates. The handler reads its slot
			// values at this point, so they must be set before this call.
			short action = (Short)getParameter(SetParamGen.SUB_ACTION_INDEX).getValue();
			UTParamInternalAction act = mapAction.get(action);
			act.doExecute(controle);
		}

		@Override
		public void finished(IControleThread controle) {
			//nothing to do
		}
	}

	@RemoteDocumentation.NotInDocRemote
	public static class SetParamAcceptance extends SetParam{
		HashMap<Short, UTParamInternalAction> mapAction = new HashMap<Short, UTParamInternalAction>();

		public SetParamAcceptance() {
			// The inherited init runs inside this super call, so the handler map is filled with
			// handlers whose peer is this instance before the result parameter is added.
			super((short)166, "SetParamAcceptance");
			this.addResultParameter(status);
		}
	}
	
	/**
	 * Sub action 0: writes one emission voltage from the double slot.
	 */
	public static class VoltageParam extends UTParamInternalAction implements RemoteDocumentation.IRemoteActionDoc{

		public VoltageParam() {
			// Builds a private SetParamAcceptance peer and applies this sub action's layout to it,
			// so that peer's list shows exactly the slots needed here. The handler stored in that
			// peer's own map is a separate instance.
			this(new SetParamAcceptance());
			updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);
		}
		
		public VoltageParam(SetParam peer) {
			super(peer);
		}
		
		@Override
		public String getDescription() {
			return "Set Voltage";
		}

		@Override
		public short getActionID() {
			return VoltageParam.ID;
		}
		
		public static final short ID = 0;

		@Override
		public String getDocDescription() {
			return "Sets the voltage in Volt (Identic for all Salvoes)";
		}

		@Override
		protected boolean updateDynamicParam(int numParam) {
			// Only a change to slot 0 alters the layout: the double slot becomes present and
			// required. Changes to any other slot are ignored.
			if(numParam == SetParamGen.SUB_ACTION_INDEX ){
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			}
			return false;
		}

		@Override
		protected void doExecute(IControleThread controle)
				throws Exception {
			// Only salvo 0 is read and written; the value goes into its general parameters exactly
			// as given, with no unit conversion. A slot 7 value that is not a Double fails the
			// cast.
			Rafale raf = peer.getControleZone().getRafales()[0];
			double tension =  (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue(); 
			raf.getParametresGeneraux().setTensionEmmission(tension);
		}
	}

	/**
	 * Sub action 1: sets the sampling frequency through salvo 0's general parameters.
	 */
	public static class SamplingFreqParam extends UTParamInternalAction implements RemoteDocumentation.IRemoteActionDoc{

		public SamplingFreqParam() {
			this(new SetParamAcceptance());
			updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);
		}
		
		public SamplingFreqParam(SetParam peer) {
			super(peer);
		}
		
		@Override
		public String getDescription() {
			return "Set Sampling Frequency";
		}

		@Override
		public short getActionID() {
			return SamplingFreqParam.ID;
		}

		public static final short ID = 1;

		@Override
		public String getDocDescription() {
			return "Sets the sampling frequency (Identic for all Salvoes), in MHz.";
		}

		@Override
		protected boolean updateDynamicParam(int numParam) {
			if(numParam == SetParamGen.SUB_ACTION_INDEX ){
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			}
			return false;
		}

		@Override
		protected void doExecute(IControleThread controle)
				throws Exception {
			Rafale raf = peer.getControleZone().getRafales()[0];
			// The value is given in MHz and multiplied by 1e6 before the call, so 25 becomes
			// 25,000,000. Salvo 0's general parameters are cast to ParametresGenerauxEx and must
			// be of that subtype.
			double freq =  (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue(); 
			((ParametresGenerauxEx)raf.getParametresGeneraux()).setFreqNumReelleForAll(freq*1e3*1e3,true);			
		}
	}
	
	/**
	 * Base for sub actions that address a salvo, sequence, shot and channel. On a slot 0 change it
	 * shows slots 1 to 4; on execution it copies them into the four fields that subclasses then
	 * read.
	 */
	private static abstract class ChannelParam extends UTParamInternalAction{

		
		public ChannelParam(SetParam peer) {
			super(peer);
		}

		/**
		 * These fields are filled by doExecute before the subclass body runs. Subclasses call
		 * super.doExecute first; otherwise they would see the previous run's values, or zero on
		 * first use, because short fields default to 0.
		 */
		protected short rafNum;
		protected short seqNum;
		protected short shotNum;
		/**
		 * Channel numbers are one-based: subclasses subtract 1 to get an array index, and a
		 * negative value means every channel.
		 */
		protected short channelNum;
		
		@Override
		protected boolean updateDynamicParam(int numParam) {
			// Slots are only shown here, never hidden, and their conditional flag is left
			// unchanged.
			if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
				peer.getParameter(SetParamGen.SALVO_INDEX).setPresent(true);
				peer.getParameter(SetParamGen.SEQUENCE_INDEX).setPresent(true);
				peer.getParameter(SetParamGen.SHOT_INDEX).setPresent(true);
				peer.getParameter(SetParamGen.CHANNEL_INDEX).setPresent(true);
			}
			return false;
		}
		
		@Override
		protected void doExecute(IControleThread controle)
				throws Exception { 
			rafNum = (Short)peer.getParameter(SetParamGen.SALVO_INDEX).getValue();
			seqNum = (Short)peer.getParameter(SetParamGen.SEQUENCE_INDEX).getValue();
			shotNum = (Short)peer.getParameter(SetParamGen.SHOT_INDEX).getValue();
			// The channel slot is read only when present, so a subclass that hides it, such as
			// GainDigitDeltaParam, can still use this base. In that case channelNum keeps its
			// value from the last run.
			if(peer.getParameter(SetParamGen.CHANNEL_INDEX).isPresent()){
				channelNum = (Short)peer.getParameter(SetParamGen.CHANNEL_INDEX).getValue();
			}  
		}
	}
	
	/**
	 * Base for sub actions that address a whole salvo: shows only the salvo slot and copies it
	 * into rafNum on execution.
	 */
	private static abstract class SalvoParam extends UTParamInternalAction{


		public SalvoParam(SetParam peer) {
			super(peer);
		}

		protected short rafNum;
		
		@Override
		protected boolean updateDynamicParam(int numParam) {
			if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
				peer.getParameter(SetParamGen.SALVO_INDEX).setPresent(true);				
			}
			return false;
		}
		
		@Override
		protected void doExecute(IControleThread controle) throws Exception {
			// rafNum is read fresh on each run and is passed by subclasses to controller methods
			// that act on a whole salvo.
			rafNum = (Short)peer.getParameter(SetParamGen.SALVO_INDEX).getValue();			
		}
	}
	

	/**
	 * Sub action 2: pulse width, either for a whole salvo through the controller or for a single
	 * channel of one shot.
	 */
	public static class PulseWidthParam extends ChannelParam implements RemoteDocumentation.IRemoteActionDoc{

		public PulseWidthParam() {
			this(new SetParamAcceptance());
			updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);
		}
		
		public PulseWidthParam(SetParam peer) {
			super(peer);
		}
		
		@Override
		public String getDescription() {
			return "Set Pulse Width";
		}

		@Override
		public short getActionID() {
			return PulseWidthParam.ID;
		}

		public final static short ID = 2;

		@Override
		public String getDocDescription() {
			return "Sets the Pulse width of the specified channel (&mu;s)";
		}

		@Override
		protected boolean updateDynamicParam(int numParam) {
			// The super call shows slots 1 to 4 first; the double slot for the width is then added
			// on top.
			super.updateDynamicParam(numParam);
			if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			}
			return false;
		}

		@Override
		protected void doExecute(IControleThread controle) throws Exception { 
			// The super call must run first so that the index fields hold this request's values.
			super.doExecute(controle);
			double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
			// Channel 0 takes the controller path, which updates the pulse width for salvo rafNum.
			// Any other number writes a single channel of one shot: channel 3 writes array index
			// 2. Sequence and shot are used only on that second path.
			if(channelNum == 0){ 
				((ControleEx)peer.getReglageActif().getControle()).updateLargeurPulse(val, rafNum); 
			} else {
				// On this path the indices are used exactly as given; unlike the delay and enable
				// handlers, there is no negative "all" expansion.
				peer.getControleZone().getRafales(rafNum).getSequences(seqNum).getTirs(shotNum).getEmission().setLargeurPulsesAt(val, channelNum-1);
			} 
		}
	}

	/**
	 * Sub action 3: writes the transmission delay into the Emission model for every selected
	 * salvo, sequence, shot and channel.
	 */
	public static class TransmisionDelayParam extends ChannelParam implements RemoteDocumentation.IRemoteActionDoc{

		public TransmisionDelayParam() {
			this(new SetParamAcceptance());
			updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);
		}
		
		public TransmisionDelayParam(SetParam peer) {
			super(peer);
		}
		
		@Override
		public String getDescription() {
			return "Set Transmission Delay";
		}

		@Override
		public short getActionID() {
			return TransmisionDelayParam.ID;
		}
		
		public static final short ID = 3;

		@Override
		public String getDocDescription() {
			return "Sets the transmission delay of the specified channel (&mu;s)";
		}

		@Override
		protected boolean updateDynamicParam(int numParam) {
			super.updateDynamicParam(numParam);
			if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			}
			return false;
		}

		@Override
		protected void doExecute(IControleThread controle)
				throws Exception {
			super.doExecute(controle);
			double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
			
			
			// The salvo array is read once; the sequence, shot and channel bounds are then taken
			// from each visited element.
			Rafale[] salvos = peer.getControleZone().getRafales();
			
			
			// Each level uses either the given index alone or, when it is negative, every index,
			// with inclusive bounds. For example, rafNum -1 with 3 salvos visits 0 to 2, while
			// rafNum 1 visits only salvo 1.
			int numSalvoStart = rafNum; 
			int numSalvoStop = rafNum; 
			
			if(rafNum < 0){
				numSalvoStart = 0; 
				numSalvoStop = salvos.length -1;
			}
			
			for(int idSalvo = numSalvoStart; idSalvo <= numSalvoStop; ++ idSalvo){
				
				int numSeqStart = seqNum; 
				int numSeqStop = seqNum; 
				
				if(seqNum < 0){
					numSeqStart = 0; 
					// The sequence count is taken per salvo, so salvos with different numbers of
					// sequences are each covered fully.
					numSeqStop = salvos[idSalvo].getSequencesLength() -1;
				}
				
				for(int idSeq = numSeqStart; idSeq <= numSeqStop; ++ idSeq){
					int numShotStart = shotNum; 
					int numShotStop = shotNum; 
					
					if(shotNum < 0){
						numShotStart = 0; 
						// The shot count is taken per sequence of the current salvo, for the same
						// reason.
						numShotStop = salvos[idSalvo].getSequences(idSeq).getTirsLength() -1;
					}
					
					for(int idShot = numShotStart; idShot <= numShotStop; ++ idShot){
						
						Emission emission = salvos[idSalvo].getSequences(idSeq).getTirs(idShot).getEmission();
						
						// Channel 4 gives index 4 - 1 = 3. A negative channel widens the range to
						// every emission channel of this particular shot.
						int numChannelStart = channelNum-1; 
						int numChannelStop = channelNum-1; 
						
						if(channelNum < 0){
							numChannelStart = 0; 
							numChannelStop = emission.getNbVoiesEmission() - 1;
						}
						for(int idChannel = numChannelStart; idChannel <= numChannelStop; ++ idChannel){
							
							// The delay is written straight into the Emission model, not through
							// the controller or the table model manager.
							emission.setRetardEmissionsAt(val, idChannel);
							
						}
					}
				}
			} 
		}
	}

	/**
	 * Sub action 4: reception delay, applied through the table model manager and able to target
	 * reconstructed sequences and signals.
	 */
	public static class ReceptionDelayParam extends ChannelParam implements RemoteDocumentation.IRemoteActionDoc{

		/**
		 * The reconstruction and double slots are shown explicitly here. The slot 0 call only
		 * reaches the base class, which shows slots 1 to 4, while this class's own override acts
		 * only when the salvo slot changes.
		 */
		public ReceptionDelayParam() {
			this(new SetParamAcceptance());
			updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);			
			peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setPresent(true);
			peer.getParameter(SetParamGen.SHOT_REC_INDEX).setPresent(true);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
		}
		
		public ReceptionDelayParam(SetParam peer) {
			super(peer);
		}
		
		@Override
		public String getDescription() {
			return "Set Reception Delay";
		}

		@Override
		public short getActionID() {
			return ReceptionDelayParam.ID;
		}
		
		public static final short ID = 4;

		@Override
		public String getDocDescription() {
			return "Sets the reception delay of the specified channel (&mu;s)";
		}

		/**
		 * Set by updateDynamicParam when the salvo slot changes: true when that salvo uses
		 * parallel or multiple reconstruction. doExecute reads the reconstruction slots only when
		 * it is true; if the salvo slot was never updated, it stays false and reconstruction
		 * indices default to 0.
		 */
		boolean recMul = false; 
		@Override
		protected boolean updateDynamicParam(int numParam) {
			super.updateDynamicParam(numParam);
			if(numParam == SetParamGen.SALVO_INDEX){
				recMul= false; 
				// recMul is decided from the single salvo named in the slot at the time of the
				// change, and doExecute then applies it to every salvo it visits.
				short numRaf = (Short)peer.getParameter(SetParamGen.SALVO_INDEX).getValue();
				Rafale raf = peer.getControleZone().getRafales(numRaf);
				if(raf.getParametresGeneraux().getIsReconstructionParallele() ||
						raf.getParametresGeneraux().getIsReconstructionMultiple()){
					// The reconstruction slots are only ever shown here. A later salvo without
					// reconstruction leaves them present but sets recMul to false, so their values
					// are ignored.
					peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setPresent(true);
					peer.getParameter(SetParamGen.SHOT_REC_INDEX).setPresent(true);
					recMul = true; 
				}				
				// The double slot becomes present only on a salvo change, not on a slot 0 change,
				// so a peer in the handler map shows it only after a salvo has been chosen.
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			}
			return false;
		}
		
		@Override
		protected void doExecute(IControleThread controle)
				throws Exception {
			super.doExecute(controle);
			
			double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();  
			Rafale[] salvos = peer.getControleZone().getRafales();
			// Writes go through the table model manager, which must be a TableModelManagerEx for
			// this cast to succeed.
			TableModelManagerEx tm = (TableModelManagerEx) peer.getM2kIhm().getTableModelManager();
			
			
			int numSalvoStart = rafNum; 
			int numSalvoStop = rafNum; 
			
			// Without multiple reconstruction both indices stay 0, so the first reconstructed
			// sequence and the first signal are selected.
			short seqR = 0; 
			short tirR = 0; 
			if(recMul){
				seqR = (Short)peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).getValue();
				tirR = (Short)peer.getParameter(SetParamGen.SHOT_REC_INDEX).getValue();
			}
			
			if(rafNum < 0){
				numSalvoStart = 0; 
				numSalvoStop = salvos.length -1;
			}
			
			for(int idSalvo = numSalvoStart; idSalvo <= numSalvoStop; ++ idSalvo){
				
				int numSeqStart = seqNum; 
				int numSeqStop = seqNum; 
				
				if(seqNum < 0){
					numSeqStart = 0; 
					numSeqStop = salvos[idSalvo].getSequencesLength() -1;
				}
				
				for(int idSeq = numSeqStart; idSeq <= numSeqStop; ++ idSeq){
					int numShotStart = shotNum; 
					int numShotStop = shotNum; 
					
					if(shotNum < 0){
						numShotStart = 0; 
						numShotStop = salvos[idSalvo].getSequences(idSeq).getTirsLength() -1;
					}
					
					for(int idShot = numShotStart; idShot <= numShotStop; ++ idShot){
					 
						 Reception reception = salvos[idSalvo].getSequences(idSeq).getTirs(idShot).getReception();
						 Reconstruction rec = reception.getReconstruction();
						  
						 // Unlike the inclusive salvo, shot and channel bounds, the reconstructed
						 // sequence and signal bounds are half-open. For example, seqR 2 gives the
						 // range 2 to 3, which is a single pass with numSR 2.
						 int minSR = seqR; 
						 int maxSR = seqR + 1; 
						 
						 int minSignal = tirR; 
						 int maxSignal = tirR + 1;
						 
						 // With no Reconstruction the loops run once, with (0, 0), whatever seqR
						 // and tirR hold. With a Reconstruction, a negative seqR widens the range
						 // to all reconstructed sequences.
						 if(rec != null){
							 if(seqR < 0){
								 minSR = 0; 
								 maxSR = rec.getSequenceReconstructionsLength();
							 } 							 
						 } else {
							 minSR = 0; 
							 maxSR = 1;
						 }
						 
						 for(int numSR = minSR ; numSR < maxSR; ++numSR){
							 
							 if(rec != null){
								 // When tirR is negative the signal bound is recomputed for each
								 // reconstructed sequence, because each one can hold a different
								 // number of signals. When tirR is not negative, the values set
								 // before the loop are kept.
								 if(tirR < 0){
									 minSignal = 0; 
									 maxSignal = rec.getSequenceReconstructions(numSR).getSignalsLength(); 
								 }
							 } else {
								 minSignal = 0; 
								 maxSignal = 1; 
							 }
							 
							 for(int numSignal =  minSignal ; numSignal < maxSignal ; ++ numSignal){
								
									
									int numChannelStart = channelNum-1; 
									int numChannelStop = channelNum-1; 
									
									// For "all channels" the upper bound is the shot's reception
									// channel count when there is no reconstruction, and otherwise
									// the number of elements in that reconstructed signal.
									if(channelNum < 0){
										numChannelStart = 0;
										if(rec == null){
											numChannelStop = reception.getNbVoiesReception() -1;
										} else {
											numChannelStop = rec.getSequenceReconstructions(numSR).getSignals()[numSignal].getPastillesReconstructionsLength() - 1;
										}
									}							
									
									for(int idChannel = numChannelStart; idChannel <= numChannelStop; ++ idChannel){
										// updateCurrent selects the cell by salvo, sequence, shot,
										// channel, reconstructed sequence and signal, and the
										// setter then writes to that cell, so the two calls must
										// stay paired and in this order.
										tm.updateCurrent(idSalvo,idSeq,idShot,idChannel,numSR,numSignal,false);
										tm.setRetardReception(val,false);
									}
								 
								 
							 }						 
						 }						
					}
				}
			} 

		}
	}
	
/**
 * Sub action 5: enables or disables transmission per channel directly in the Emission model.
 */
public static class TransmisionEnableParam extends ChannelParam implements RemoteDocumentation.IRemoteActionDoc{

		public TransmisionEnableParam() {
			this(new SetParamAcceptance());
			updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);
		}
		
		public TransmisionEnableParam(SetParam peer) {
			super(peer);
		}
		
		@Override
		public String getDescription() {
			return "Set Transmission Enable";
		}

		@Override
		public short getActionID() {
			return TransmisionEnableParam.ID;
		}
		
		public static final short ID = 5;

		@Override
		public String getDocDescription() {
			return "Sets if transmission is enable or not for a specific channel.";
		}

		@Override
		protected boolean updateDynamicParam(int numParam) {
			super.updateDynamicParam(numParam);
			if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
				// The comment tells callers that 0 disables and 1 enables.
				peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("0 : Disable\n 1 : Enable");
			}
			return false;
		}

		@Override
		protected void doExecute(IControleThread controle)
				throws Exception {
			super.doExecute(controle);
			
			double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
			
			// Only exactly 1.0 enables; any other value, including 0.5 or 2, disables.
			boolean valueToSet = (val == 1 );
			
			Rafale[] salvos = peer.getControleZone().getRafales();
			
			
			int numSalvoStart = rafNum; 
			int numSalvoStop = rafNum; 
			
			if(rafNum < 0){
				numSalvoStart = 0; 
				numSalvoStop = salvos.length -1;
			}
			
			for(int idSalvo = numSalvoStart; idSalvo <= numSalvoStop; ++ idSalvo){
				
				int numSeqStart = seqNum; 
				int numSeqStop = seqNum; 
				
				if(seqNum < 0){
					numSeqStart = 0; 
					numSeqStop = salvos[idSalvo].getSequencesLength() -1;
				}
				
				for(int idSeq = numSeqStart; idSeq <= numSeqStop; ++ idSeq){
					int numShotStart = shotNum; 
					int numShotStop = shotNum; 
					
					if(shotNum < 0){
						numShotStart = 0; 
						numShotStop = salvos[idSalvo].getSequences(idSeq).getTirsLength() -1;
					}
					
					for(int idShot = numShotStart; idShot <= numShotStop; ++ idShot){
						
						Emission emission = salvos[idSalvo].getSequences(idSeq).getTirs(idShot).getEmission();
						
						int numChannelStart = channelNum-1; 
						int numChannelStop = channelNum-1; 
						
						if(channelNum < 0){
							numChannelStart = 0; 
							numChannelStop = emission.getNbVoiesEmission() - 1;
						}
						for(int idChannel = numChannelStart; idChannel <= numChannelStop; ++ idChannel){
							
							// The flag goes straight into the Emission model, which is why the
							// detail table is notified afterwards.
							emission.setPulseEnablesAt(valueToSet, idChannel);
							
						}
					}
				}
			} 
			// The emission model was changed directly, so the detail emission table is told that
			// its data changed and any view can redraw. Both null checks skip this when no table
			// model exists.
			if(peer.getM2kIhm().getTableModelManager() != null){
				if(peer.getM2kIhm().getTableModelManager().getTableModelDetailEmission() != null){
					peer.getM2kIhm().getTableModelManager().getTableModelDetailEmission().fireTableDataChanged();
				}
			}
		}
	}
	
/**
 * Sub action 14: enables or disables reception per channel through the table model manager, using
 * the same reconstruction-aware traversal as the reception delay.
 */
public static class ReceptionEnableParam extends ChannelParam implements RemoteDocumentation.IRemoteActionDoc{

	/**
	 * As with the reception delay, the reconstruction and double slots are shown here because slot
	 * 0 alone does not trigger this class's override.
	 */
	public ReceptionEnableParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);			
		peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setPresent(true);
		peer.getParameter(SetParamGen.SHOT_REC_INDEX).setPresent(true);
		peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
		peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
	}
	
	public ReceptionEnableParam(SetParam peer) {
		super(peer);
	}
	
	@Override
	public String getDescription() {
		return "Set Reception Enable";
	}

	@Override
	public short getActionID() {
		return ReceptionEnableParam.ID;
	}
	
	public static final short ID = 14;

	@Override
	public String getDocDescription() {
		return "Sets if reception is enable or not for a specific channel.";
	}

	/**
	 * Holds whether the salvo chosen at the last salvo-slot change uses parallel or multiple
	 * reconstruction; doExecute reads the reconstruction slots only when it is true.
	 */
	private boolean recMul; 
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SALVO_INDEX){
			recMul= false; 
			short numRaf = (Short)peer.getParameter(SetParamGen.SALVO_INDEX).getValue();
			Rafale raf = peer.getControleZone().getRafales(numRaf);
			if(raf.getParametresGeneraux().getIsReconstructionParallele() ||
					raf.getParametresGeneraux().getIsReconstructionMultiple()){
				peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setPresent(true);
				peer.getParameter(SetParamGen.SHOT_REC_INDEX).setPresent(true);
				recMul = true; 
			}				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
		}
		return false;
	}
	
	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
		super.doExecute(controle);
		
		double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();  
		
		// The same rule as for transmission applies: only exactly 1.0 enables reception.
		boolean valueToSet = (val == 1 );
		Rafale[] salvos = peer.getControleZone().getRafales();
		TableModelManagerEx tm = (TableModelManagerEx) peer.getM2kIhm().getTableModelManager();
		
		
		int numSalvoStart = rafNum; 
		int numSalvoStop = rafNum; 
		
		short seqR = 0; 
		short tirR = 0; 
		if(recMul){
			seqR = (Short)peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).getValue();
			tirR = (Short)peer.getParameter(SetParamGen.SHOT_REC_INDEX).getValue();
		}
		
		if(rafNum < 0){
			numSalvoStart = 0; 
			numSalvoStop = salvos.length -1;
		}
		
		for(int idSalvo = numSalvoStart; idSalvo <= numSalvoStop; ++ idSalvo){
			
			int numSeqStart = seqNum; 
			int numSeqStop = seqNum; 
			
			if(seqNum < 0){
				numSeqStart = 0; 
				numSeqStop = salvos[idSalvo].getSequencesLength() -1;
			}
			
			for(int idSeq = numSeqStart; idSeq <= numSeqStop; ++ idSeq){
				int numShotStart = shotNum; 
				int numShotStop = shotNum; 
				
				if(shotNum < 0){
					numShotStart = 0; 
					numShotStop = salvos[idSalvo].getSequences(idSeq).getTirsLength() -1;
				}
				
				for(int idShot = numShotStart; idShot <= numShotStop; ++ idShot){
				 
					 Reception reception = salvos[idSalvo].getSequences(idSeq).getTirs(idShot).getReception();
					 Reconstruction rec = reception.getReconstruction();
					  
					 int minSR = seqR; 
					 int maxSR = seqR + 1; 
					 
					 int minSignal = tirR; 
					 int maxSignal = tirR + 1;
					 
					 if(rec != null){
						 if(seqR < 0){
							 minSR = 0; 
							 maxSR = rec.getSequenceReconstructionsLength();
						 } 							 
					 } else {
						 minSR = 0; 
						 maxSR = 1;
					 }
					 
					 for(int numSR = minSR ; numSR < maxSR; ++numSR){
						 
						 if(rec != null){
							 if(tirR < 0){
								 minSignal = 0; 
								 maxSignal = rec.getSequenceReconstructions(numSR).getSignalsLength(); 
							 }
						 } else {
							 minSignal = 0; 
							 maxSignal = 1; 
						 }
						 
						 for(int numSignal =  minSignal ; numSignal < maxSignal ; ++ numSignal){
							
								
								int numChannelStart = channelNum-1; 
								int numChannelStop = channelNum-1; 
								
								if(channelNum < 0){
									numChannelStart = 0;
									if(rec == null){
										numChannelStop = reception.getNbVoiesReception() -1;
									} else {
										numChannelStop = rec.getSequenceReconstructions(numSR).getSignals()[numSignal].getPastillesReconstructionsLength() - 1;
									}
								}							
								
								for(int idChannel = numChannelStart; idChannel <= numChannelStop; ++ idChannel){
									tm.updateCurrent(idSalvo,idSeq,idShot,idChannel,numSR,numSignal,false);
									// Each selected cell receives the enable flag through the
									// table model manager, after updateCurrent has pointed it at
									// that cell.
									tm.setSommeEnableReception(valueToSet,false);
								}
							 
							 
						 }						 
					 }						
				}
			}
		} 

	}
}

/**
 * Sub action 17: chooses which probe element feeds each selected reception channel, through the
 * table model manager.
 */
public static class ReceptionElementParam extends ChannelParam implements RemoteDocumentation.IRemoteActionDoc{

	public ReceptionElementParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);			
		peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setPresent(true);
		peer.getParameter(SetParamGen.SHOT_REC_INDEX).setPresent(true);
		peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
		peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
	}
	
	public ReceptionElementParam(SetParam peer) {
		super(peer);
	}
	
	@Override
	public String getDescription() {
		return "Set Reception Element";
	}

	@Override
	public short getActionID() {
		return ReceptionElementParam.ID;
	}
	
	public static final short ID = 17;

	@Override
	public String getDocDescription() {
		return "Sets probe element assiociated with this channel for reception.";
	}

	private boolean recMul; 
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SALVO_INDEX){
			recMul= false; 
			short numRaf = (Short)peer.getParameter(SetParamGen.SALVO_INDEX).getValue();
			Rafale raf = peer.getControleZone().getRafales(numRaf);
			if(raf.getParametresGeneraux().getIsReconstructionParallele() ||
					raf.getParametresGeneraux().getIsReconstructionMultiple()){
				peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setPresent(true);
				peer.getParameter(SetParamGen.SHOT_REC_INDEX).setPresent(true);
				recMul = true; 
			}				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("0 : Disable\n 1 : Enable");
		}
		return false;
	}
	
	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
		super.doExecute(controle);
		
		double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();  
		
		// Element numbers are one-based and rounded. For example, 3 becomes index 2, 2.6 becomes
		// round(1.6) = 2, and 0 becomes -1.
		int valueToSet = (int)Math.round(val-1);
		Rafale[] salvos = peer.getControleZone().getRafales();
		TableModelManagerEx tm = (TableModelManagerEx) peer.getM2kIhm().getTableModelManager();
		
		
		int numSalvoStart = rafNum; 
		int numSalvoStop = rafNum; 
		
		short seqR = 0; 
		short tirR = 0; 
		if(recMul){
			seqR = (Short)peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).getValue();
			tirR = (Short)peer.getParameter(SetParamGen.SHOT_REC_INDEX).getValue();
		}
		
		if(rafNum < 0){
			numSalvoStart = 0; 
			numSalvoStop = salvos.length -1;
		}
		
		for(int idSalvo = numSalvoStart; idSalvo <= numSalvoStop; ++ idSalvo){
			
			int numSeqStart = seqNum; 
			int numSeqStop = seqNum; 
			
			if(seqNum < 0){
				numSeqStart = 0; 
				numSeqStop = salvos[idSalvo].getSequencesLength() -1;
			}
			
			for(int idSeq = numSeqStart; idSeq <= numSeqStop; ++ idSeq){
				int numShotStart = shotNum; 
				int numShotStop = shotNum; 
				
				if(shotNum < 0){
					numShotStart = 0; 
					numShotStop = salvos[idSalvo].getSequences(idSeq).getTirsLength() -1;
				}
				
				for(int idShot = numShotStart; idShot <= numShotStop; ++ idShot){
				 
					 Reception reception = salvos[idSalvo].getSequences(idSeq).getTirs(idShot).getReception();
					 Reconstruction rec = reception.getReconstruction();
					  
					 int minSR = seqR; 
					 int maxSR = seqR + 1; 
					 
					 int minSignal = tirR; 
					 int maxSignal = tirR + 1;
					 
					 if(rec != null){
						 if(seqR < 0){
							 minSR = 0; 
							 maxSR = rec.getSequenceReconstructionsLength();
						 } 							 
					 } else {
						 minSR = 0; 
						 maxSR = 1;
					 }
					 
					 for(int numSR = minSR ; numSR < maxSR; ++numSR){
						 
						 if(rec != null){
							 if(tirR < 0){
								 minSignal = 0; 
								 maxSignal = rec.getSequenceReconstructions(numSR).getSignalsLength(); 
							 }
						 } else {
							 minSignal = 0; 
							 maxSignal = 1; 
						 }
						 
						 for(int numSignal =  minSignal ; numSignal < maxSignal ; ++ numSignal){
							
								
								int numChannelStart = channelNum-1; 
								int numChannelStop = channelNum-1; 
								
								if(channelNum < 0){
									numChannelStart = 0;
									if(rec == null){
										numChannelStop = reception.getNbVoiesReception() -1;
									} else {
										numChannelStop = rec.getSequenceReconstructions(numSR).getSignals()[numSignal].getPastillesReconstructionsLength() - 1;
									}
								}							
								
								for(int idChannel = numChannelStart; idChannel <= numChannelStop; ++ idChannel){
									// Holding the receptionUsedObject lock makes the
									// select-then-set pair atomic with respect to other code
									// synchronized on that object, so the current cell cannot move
									// between the two calls.
									synchronized (tm.receptionUsedObject) {
										tm.updateCurrent(idSalvo,idSeq,idShot,idChannel,numSR,numSignal,false);
										tm.setPastilleReception(valueToSet,false);
									}									
								}
							 
							 
						 }						 
					 }						
				}
			}
		} 
	}
}

/**
 * Sub action 18: chooses which probe element drives each selected transmission channel, through
 * the table model manager.
 */
public static class TransmissionElementParam extends ChannelParam implements RemoteDocumentation.IRemoteActionDoc{

	public TransmissionElementParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);	
	}
	
	public TransmissionElementParam(SetParam peer) {
		super(peer);
	}
	
	@Override
	public String getDescription() {
		return "Set Transmission Element";
	}

	@Override
	public short getActionID() {
		return TransmissionElementParam.ID;
	}
	
	public static final short ID = 18;

	@Override
	public String getDocDescription() {
		return "Sets probe element assiociated with this channel for transmission.";
	}
	
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
		}
		return false;
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
		super.doExecute(controle);
		
		double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
		
		// The same one-based rounding as for reception applies: 4.0 becomes index 3.
		int valueToSet = (int)Math.round(val-1);
		
		Rafale[] salvos = peer.getControleZone().getRafales();
		TableModelManagerEx tm = (TableModelManagerEx) peer.getM2kIhm().getTableModelManager();
		
		
		int numSalvoStart = rafNum; 
		int numSalvoStop = rafNum; 
		
		if(rafNum < 0){
			numSalvoStart = 0; 
			numSalvoStop = salvos.length -1;
		}
		
		for(int idSalvo = numSalvoStart; idSalvo <= numSalvoStop; ++ idSalvo){
			
			int numSeqStart = seqNum; 
			int numSeqStop = seqNum; 
			
			if(seqNum < 0){
				numSeqStart = 0; 
				numSeqStop = salvos[idSalvo].getSequencesLength() -1;
			}
			
			for(int idSeq = numSeqStart; idSeq <= numSeqStop; ++ idSeq){
				int numShotStart = shotNum; 
				int numShotStop = shotNum; 
				
				if(shotNum < 0){
					numShotStart = 0; 
					numShotStop = salvos[idSalvo].getSequences(idSeq).getTirsLength() -1;
				}
				
				for(int idShot = numShotStart; idShot <= numShotStop; ++ idShot){
						
						// The channel bound for "all" comes from the emission channel count of
						// this shot, even though the write goes through the table model manager.
						Emission emission = salvos[idSalvo].getSequences(idSeq).getTirs(idShot).getEmission();
						
						int numChannelStart = channelNum-1; 
						int numChannelStop = channelNum-1; 
						
						if(channelNum < 0){
							numChannelStart = 0; 
							numChannelStop = emission.getNbVoiesEmission() - 1;
						}
						for(int idChannel = numChannelStart; idChannel <= numChannelStop; ++ idChannel){
								synchronized (tm.receptionUsedObject) {
									// The reconstruction indices are fixed at 0 and the last flag
									// is true, unlike the reception calls. The pair stays inside
									// the same lock as the reception writers.
									tm.updateCurrent(idSalvo,idSeq,idShot,idChannel,0,0,true);
									tm.setPastilleEmission(valueToSet,false);
								}															 							 
						}
				}
			}
		} 
	}
}

/**
 * Sub action 6: analog reception gain in dB per selected channel, reconstruction-aware, written
 * through the table model manager.
 */
public static class GainChannelParam extends ChannelParam implements RemoteDocumentation.IRemoteActionDoc{

	public GainChannelParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);			
		peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setPresent(true);
		peer.getParameter(SetParamGen.SHOT_REC_INDEX).setPresent(true);
		peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
		peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
	}
	
	public GainChannelParam(SetParam peer) {
		super(peer);
	}
	
	@Override
	public String getDescription() {
		return "Set Gain Channel";
	}

	@Override
	public short getActionID() {
		return GainChannelParam.ID;
	}
	
	public static final short ID = 6;

	@Override
	public String getDocDescription() {
		return "Sets analog gain for the specified channel.";
	}

	/**
	 * Set from the salvo chosen at the last salvo-slot change; it controls whether the
	 * reconstruction slots are read at execution.
	 */
	boolean recMul ;
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SALVO_INDEX){
			recMul= false; 
			short numRaf = (Short)peer.getParameter(SetParamGen.SALVO_INDEX).getValue();
			Rafale raf = peer.getControleZone().getRafales(numRaf);
			if(raf.getParametresGeneraux().getIsReconstructionParallele() ||
					raf.getParametresGeneraux().getIsReconstructionMultiple()){
				peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setPresent(true);
				peer.getParameter(SetParamGen.SHOT_REC_INDEX).setPresent(true);
				recMul = true; 
			}				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			// The dB comment is attached only when the salvo slot changes, since slot 0 changes do
			// not reach this part of the override.
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("Gain in dB");
		}
		return false;
	}
	
	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
		super.doExecute(controle); 
		double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
		
		Rafale[] salvos = peer.getControleZone().getRafales(); 
		TableModelManagerEx tm = (TableModelManagerEx) peer.getM2kIhm().getTableModelManager();
		
		
		int numSalvoStart = rafNum; 
		int numSalvoStop = rafNum; 
		
		short seqR = 0; 
		short tirR = 0; 
		if(recMul){
			seqR = (Short)peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).getValue();
			tirR = (Short)peer.getParameter(SetParamGen.SHOT_REC_INDEX).getValue();
		}
		
		if(rafNum < 0){
			numSalvoStart = 0; 
			numSalvoStop = salvos.length -1;
		}
		
		for(int idSalvo = numSalvoStart; idSalvo <= numSalvoStop; ++ idSalvo){
			
			int numSeqStart = seqNum; 
			int numSeqStop = seqNum; 
			
			if(seqNum < 0){
				numSeqStart = 0; 
				numSeqStop = salvos[idSalvo].getSequencesLength() -1;
			}
			
			for(int idSeq = numSeqStart; idSeq <= numSeqStop; ++ idSeq){
				int numShotStart = shotNum; 
				int numShotStop = shotNum; 
				
				if(shotNum < 0){
					numShotStart = 0; 
					numShotStop = salvos[idSalvo].getSequences(idSeq).getTirsLength() -1;
				}
				
				for(int idShot = numShotStart; idShot <= numShotStop; ++ idShot){
				 
					 Reception reception = salvos[idSalvo].getSequences(idSeq).getTirs(idShot).getReception();
					 Reconstruction rec = reception.getReconstruction();
					  
					 int minSR = seqR; 
					 int maxSR = seqR + 1; 
					 
					 int minSignal = tirR; 
					 int maxSignal = tirR + 1;
					 
					 if(rec != null){
						 if(seqR < 0){
							 minSR = 0; 
							 maxSR = rec.getSequenceReconstructionsLength();
						 } 							 
					 } else {
						 minSR = 0; 
						 maxSR = 1;
					 }
					 
					 for(int numSR = minSR ; numSR < maxSR; ++numSR){
						 
						 if(rec != null){
							 if(tirR < 0){
								 minSignal = 0; 
								 maxSignal = rec.getSequenceReconstructions(numSR).getSignalsLength(); 
							 }
						 } else {
							 minSignal = 0; 
							 maxSignal = 1; 
						 }
						 
						 for(int numSignal =  minSignal ; numSignal < maxSignal ; ++ numSignal){
							
								
								int numChannelStart = channelNum-1; 
								int numChannelStop = channelNum-1; 
								
								if(channelNum < 0){
									numChannelStart = 0;
									if(rec == null){
										numChannelStop = reception.getNbVoiesReception() -1;
									} else {
										numChannelStop = rec.getSequenceReconstructions(numSR).getSignals()[numSignal].getPastillesReconstructionsLength() - 1;
									}
								}							
								
								for(int idChannel = numChannelStart; idChannel <= numChannelStop; ++ idChannel){
									// Locked like the element writers, so another holder of the
									// same lock cannot change the selected cell between
									// updateCurrent and setGainReception.
									synchronized (tm.receptionUsedObject) {
										tm.updateCurrent(idSalvo,idSeq,idShot,idChannel,numSR,numSignal,false);
										tm.setGainReception(val,false);								
									}
								}
							 
							 
						 }						 
					 }						
				}
			}
		} 
	}
}

/**
 * Sub action 7: numerical gain for a whole salvo, delegated to the controller.
 */
public static class GainDigitParam extends SalvoParam implements RemoteDocumentation.IRemoteActionDoc{


	public GainDigitParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);		
	}
	
	public GainDigitParam(SetParam peer) {
		super(peer);
	}
	
	@Override
	public String getDescription() {
		return "Set Numerical Gain";
	}

	@Override
	public short getActionID() {
		return GainDigitParam.ID;
	}
	
	public static final short ID = 7;

	@Override
	public String getDocDescription() {
		return "Sets numerical gain for the specified salvo. This gain is applied to all Ascans of the Salvo.";
	}
	
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("Gain in dB");
		}
		return false;
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
	super.doExecute(controle);
		
	// The value and the salvo from slot 1 go to the controller unchanged; there is no index
	// expansion here, so doSetGainNumerique decides what a negative salvo means.
	double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
	
	((ControleEx)peer.getReglageActif().getControle()).doSetGainNumerique(val, rafNum); 
	}
}

/**
 * Sub action 22: numerical delta gain per shot and signal, written both into the reconstruction
 * model and onto the device.
 */
public static class GainDigitDeltaParam extends ChannelParam implements RemoteDocumentation.IRemoteActionDoc{


	/**
	 * The reconstruction slots are shown but left conditional, and the double slot is made
	 * required, so the private peer lists every slot this sub action can use.
	 */
	public GainDigitDeltaParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);
		peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setPresent(true);
		peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setIsConditionnal(true);
		
		peer.getParameter(SetParamGen.SHOT_REC_INDEX).setPresent(true);
		peer.getParameter(SetParamGen.SHOT_REC_INDEX).setIsConditionnal(true); 
		peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
		peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);		
	}
	
	
	public GainDigitDeltaParam(SetParam peer) {
		super(peer);
	}
	
	@Override
	public String getDescription() {
		return "Set Numerical delta Gain.";
	}

	@Override
	public short getActionID() {
		return GainDigitDeltaParam.ID;
	}
	
	public static final short ID = 22;

	@Override
	public String getDocDescription() {
		return "Sets numerical delta gain for a specific signal. This gain is added to the salvo numerical gain, but can be different for each shot.";
	}
	
	private boolean recMul = false; 
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){			
			// The channel slot is hidden because this gain applies per signal; as a result the
			// base doExecute skips reading channelNum.
			peer.getParameter(SetParamGen.CHANNEL_INDEX).setPresent(false);			
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("Gain in dB");
		}
		if(numParam == SetParamGen.SALVO_INDEX){
			
			recMul = false; 
			short numRaf = (Short)peer.getParameter(SetParamGen.SALVO_INDEX).getValue();
			Rafale raf = peer.getControleZone().getRafales(numRaf);
			if(raf.getParametresGeneraux().getIsReconstructionParallele() || raf.getParametresGeneraux().getIsReconstructionMultiple()){
				
				peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setPresent(true); 
				peer.getParameter(SetParamGen.SHOT_REC_INDEX).setPresent(true); 
				recMul = true; 
				
			} else {
				// Unlike the other reconstruction-aware handlers, this one hides the
				// reconstruction slots again when the salvo does not reconstruct.
				peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).setPresent(false); 
				peer.getParameter(SetParamGen.SHOT_REC_INDEX).setPresent(false);
			}

		}
		return false;
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
	super.doExecute(controle);
		
	double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
	
	Rafale[] salvos = peer.getControleZone().getRafales();
	// The control zone is kept in order to map each shot to its absolute physical shot id for the
	// device call.
	ControleZoneEx zoneEx = peer.getControleZone();
	
	
	int numSalvoStart = rafNum; 
	int numSalvoStop = rafNum; 
	
	short seqR = 0; 
	short tirR = 0; 
	if(recMul){
		seqR = (Short)peer.getParameter(SetParamGen.SEQUENCE_REC_INDEX).getValue();
		tirR = (Short)peer.getParameter(SetParamGen.SHOT_REC_INDEX).getValue();
	}
	
	if(rafNum < 0){
		numSalvoStart = 0; 
		numSalvoStop = salvos.length -1;
	}
	
	for(int idSalvo = numSalvoStart; idSalvo <= numSalvoStop; ++ idSalvo){
		
		int numSeqStart = seqNum; 
		int numSeqStop = seqNum; 
		
		RafaleEx salvo =(RafaleEx) salvos[idSalvo];
		// checkGainNumerique returns the value to use for this salvo, and val is overwritten with
		// it, so in an all-salvo run the next salvo checks the already checked value.
		val = salvo.checkGainNumerique(val, false);
		
		// Absolute physical shot ids for the whole salvo, indexed below by the shot's position in
		// the salvo as given by getNumTirDansRafale(idSeq, idShot).
		int [] shots = zoneEx.getAbsolutePhysicalShotsIdsFullSalvo(idSalvo);
		
		if(seqNum < 0){
			numSeqStart = 0; 
			numSeqStop = salvos[idSalvo].getSequencesLength() -1;
		}
		
		for(int idSeq = numSeqStart; idSeq <= numSeqStop; ++ idSeq){
			int numShotStart = shotNum; 
			int numShotStop = shotNum; 
			
			if(shotNum < 0){
				numShotStart = 0; 
				numShotStop = salvos[idSalvo].getSequences(idSeq).getTirsLength() -1;
			}
			
			for(int idShot = numShotStart; idShot <= numShotStop; ++ idShot){
			 
				
				TirEx tir =  ((TirEx)salvos[idSalvo].getSequences(idSeq).getTirs(idShot));
				Reception reception = tir.getReception();
				Reconstruction rec = reception.getReconstruction();
				  
				 int minSR = seqR; 
				 int maxSR = seqR + 1; 
				 
				 int minSignal = tirR; 
				 int maxSignal = tirR + 1;
				 
				 
				 
				 
				 // With a Reconstruction, every selected reconstructed signal receives the gain in
				 // the model and on the device. Without one, the gain is set once on the
				 // Reception, and the reconstruction indices play no part.
				 if(rec != null){
					 if(seqR < 0){
						 minSR = 0; 
						 maxSR = rec.getSequenceReconstructionsLength();
					 }
					 
					 for(int numSR = minSR ; numSR < maxSR; ++numSR){
						 
						 // As in the other handlers, a negative tirR widens the signal range per
						 // reconstructed sequence; here the range is half-open, so the bound is
						 // the signal count itself.
						 if(tirR < 0){
							 minSignal = 0; 
							 maxSignal = rec.getSequenceReconstructions(numSR).getSignalsLength(); 
						 }
						 
						 for(int numSignal =  minSignal ; numSignal < maxSignal ; ++ numSignal){ 
							 rec.getSequenceReconstructions(numSR).getSignals()[numSignal].setGainNumerique(val); 
							 // The device is addressed by absolute physical shot id and by the
							 // signal's number within that shot, so the model and the device are
							 // updated for the same signal.
							 salvo.getAppareil().setGainNumeriqueParSignal(shots[ salvo.getNumTirDansRafale(idSeq, idShot)], tir.getNumSignalDansTir(numSR, numSignal), val);
							 // When packet mode is off, the salvo's signal constructor rebuilds
							 // its reconstruction after every signal change; with packet mode on,
							 // this step is skipped.
							 if(!salvo.getAppareil().getModePaquetEnable()){
								 salvo.getAppareil().getSignalConstructor(salvo.getIndex()).updateReconstruction();
							 }
						 }
						 
					 }
				 } else {
					 reception.setGainNumerique(val);
				 }				 
			}
		}
	} 

	}
	 
}

/**
 * Sub action 9: digitization delay in µs for a salvo, delegated to the controller.
 */
public static class DigitDelayParam extends SalvoParam implements RemoteDocumentation.IRemoteActionDoc{


	public DigitDelayParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);		
	}
	
	public DigitDelayParam(SetParam peer) {
		super(peer);
	}
	
	@Override
	public String getDescription() {
		return "Set Digitalization Delay";
	}

	@Override
	public short getActionID() {
		return DigitDelayParam.ID;
	}
	
	public static final short ID = 9;

	@Override
	public String getDocDescription() {
		return "Sets digitalization delay for the specified salvo. This value is applied to all Ascans of the Salvo.";
	}
	
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("Delay in &mu;s");
		}
		return false;
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
	super.doExecute(controle);
		
	// The double value and rafNum are passed to the controller unchanged.
	double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
	
	((ControleEx)peer.getReglageActif().getControle()).doSetRetardNumerisation(val, rafNum);  
	}
}

/**
 * Sub action 10: digitization length in µs for a salvo, delegated to the controller.
 */
public static class DigitLengthParam extends SalvoParam implements RemoteDocumentation.IRemoteActionDoc{


	public DigitLengthParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);		
	}
	
	public DigitLengthParam(SetParam peer) {
		super(peer);
	}	
	
	@Override
	public String getDescription() {
		return "Set Digitalization Length";
	}

	@Override
	public short getActionID() {
		return DigitLengthParam.ID;
	}
	
	public static final short ID = 10;

	@Override
	public String getDocDescription() {
		return "Sets digitalization length for the specified salvo. This value is applied to all Ascans of the Salvo.";
	}
	
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("Length in &mu;s");
		}
		return false;
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
	super.doExecute(controle);
		
	// The double value and rafNum are passed to the controller unchanged, as for the delay.
	double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
	
	((ControleEx)peer.getReglageActif().getControle()).doSetLongueurNumerisation(val, rafNum);  
	}
}

/**
 * Sub action 11: rectified mode for a salvo, delegated to the controller.
 */
public static class RectifiedParam extends SalvoParam implements RemoteDocumentation.IRemoteActionDoc{


	public RectifiedParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);		
	}
	
	public RectifiedParam(SetParam peer) {
		super(peer);
	}	
	
	@Override
	public String getDescription() {
		return "Set Rectified state";
	}

	@Override
	public short getActionID() {
		return RectifiedParam.ID;
	}
	
	public static final short ID = 11;

	@Override
	public String getDocDescription() {
		return "Sets rectified state for the specified salvo. This value is available for all Ascans of the Salvo.";
	}
	
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("0 : Not Rectified\n 1 : Rectified");
		}
		return false;
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
	super.doExecute(controle);
		
	double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
	boolean valToSet=false; 
	// The threshold is 0.9: 1 selects rectified, while 0 or 0.5 selects not rectified.
	if(val > 0.9){
		valToSet =true; 
	}
	((ControleEx)peer.getReglageActif().getControle()).doSetModeRedresse(valToSet, rafNum);  
	}
}

/**
 * Sub action 13: chooses whether the display is synchronized on the digitization delay or on
 * transmission, per salvo.
 */
public static class SynchroDisplayParam extends SalvoParam implements RemoteDocumentation.IRemoteActionDoc{


	public SynchroDisplayParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);		
	}
	
	public SynchroDisplayParam(SetParam peer) {
		super(peer);
	}	
	
	@Override
	public String getDescription() {
		return "Set Synchro Display state";
	}

	@Override
	public short getActionID() {
		return SynchroDisplayParam.ID;
	}
	
	public static final short ID = 13;

	@Override
	public String getDocDescription() {
		return "Sets if display is synchronized on digitalization delay or transmission.";
	}
	
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("0 : Synchro on Digit\n 1 : Synchro on transmission");
		}
		return false;
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
	super.doExecute(controle);
		
	double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
	boolean valToSet=false; 
	// The same 0.9 threshold applies: 1 gives true (synchro on transmission, per the slot comment)
	// and 0 gives false.
	if(val > 0.9){
		valToSet =true; 
	}
	((ControleEx)peer.getReglageActif().getControle()).updatePriseEnCompteRetardNumBalayage(valToSet, rafNum);  
	}
}


/**
 * Sub action 15: general gain for a salvo; it applies the gain and then waits briefly for the
 * controller to finish.
 */
public static class  GainGeneralParam extends SalvoParam implements RemoteDocumentation.IRemoteActionDoc{


	public  GainGeneralParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);		
	}
	
	public  GainGeneralParam(SetParam peer) {
		super(peer);
	}	
	
	@Override
	public String getDescription() {
		return "Set Salvo Gain";
	}

	@Override
	public short getActionID() {
		return  GainGeneralParam.ID;
	}
	
	public static final short ID = 15;

	@Override
	public String getDocDescription() {
		return "Sets gain for the specific salov. Gain is applied on all channel, all shots of the salvo.";
	}
	
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("Gain in dB");
		}
		return false;
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
	super.doExecute(controle);
		
	double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();   
	((ControleEx)peer.getReglageActif().getControle()).doSetGainBalayage(val, rafNum);
	// Polls ControleEx.gainEncours every 30 ms, at most 100 times (about 3 s), and then returns
	// whether or not the flag has cleared. An InterruptedException from sleep propagates out of
	// doExecute.
	int max = 100; 
	while(ControleEx.gainEncours){
		Thread.sleep(30);
		if(--max == 0 )break;
	}
	}
}


/**
 * Sub action 20: sampling frequency for one salvo, in MHz.
 */
public static class  SamplingFrequencySalvoParam extends SalvoParam implements RemoteDocumentation.IRemoteActionDoc{


	public  SamplingFrequencySalvoParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);		
	}
	
	public  SamplingFrequencySalvoParam(SetParam peer) {
		super(peer);
	}	
	
	@Override
	public String getDescription() {
		return "Set Sampling Frequency Salvo";
	}

	@Override
	public short getActionID() {
		return  SamplingFrequencySalvoParam.ID;
	}
	
	public static final short ID = 20;

	@Override
	public String getDocDescription() {
		return "Sets sampling frequency for a specific salvo.";
	}
	
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("Frequency in MHz");
		}
		return false;
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
	super.doExecute(controle);
		
	// Only salvo rafNum is changed. 40 MHz becomes 40,000,000, and the second argument is false
	// here, whereas the salvo-0 sampling frequency action passes true.
	double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
	((ParametresGenerauxEx)peer.getControleZone().getRafales(rafNum).getParametresGeneraux()).setFreqNumReelleForAll(val*1000*1000, false);  
	}
}

/**
 * Sub action 12: average-sum flag for the chassis rather than for a salvo; it needs only the
 * double slot.
 */
public static class AverageSumParam extends UTParamInternalAction implements RemoteDocumentation.IRemoteActionDoc{

	public AverageSumParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);
	}
	
	public AverageSumParam(SetParam peer) {
		super(peer);
	}
	
	@Override
	public String getDescription() {
		return "Set Average Sum";
	}

	@Override
	public short getActionID() {
		return AverageSumParam.ID;
	}
	
	public static final short ID = 12;

	@Override
	protected boolean updateDynamicParam(int numParam) {
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
		}
		return false;
	}

	@Override
	public String getDocDescription() {
		return "Sets flag state of average sum. If set to 1, sum is the average result of the sumation of the channel datas.\n" +
				"If set to 0, sum is directly the result of the sum of the channel datas";
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
		 
		double val = (Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue();
		boolean valToSet = false; 
		// The threshold is 0.5: 1 selects average, and 0 selects plain sum.
		if(val > 0.5){
			valToSet = true;
		}
		peer.getM2kIhm().getChassis().setSommeMoyenne(valToSet);
		// After the flag is set on the chassis, the settings are written to device 0 only.
		peer.getM2kIhm().getChassis().getAbstractUsMDevices(0).writeReglage();
	}
}

/**
 * Sub action 8: pulse rate frequency in Hz, applied through the controller with salvo 0.
 */
public static class PRFParam extends UTParamInternalAction implements RemoteDocumentation.IRemoteActionDoc{

	public PRFParam() {
		this(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);
	}
	
	public PRFParam(SetParam peer) {
		super(peer);
	}
	
	@Override
	public String getDescription() {
		return "Set PRF";
	}

	@Override
	public short getActionID() {
		return PRFParam.ID;
	}
	
	public static final short ID = 8;

	@Override
	protected boolean updateDynamicParam(int numParam) {
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("Frequency in Hz");
		}
		return false;
	}

	@Override
	public String getDocDescription() {
		return "Sets the Pulse Rate Frequency. This frequency define the delay between 2 shots of a Salvo.";
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
		 // intValue truncates toward zero, so 999.9 Hz is sent as 999.
		 int val = ((Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue()).intValue();
		 ((ControleEx)peer.getReglageActif().getControle()).doSetFrequenceTir(val, 0);
	}
}

/**
 * Sub action 21: pulse rate frequency in Hz for the salvo given in slot 1.
 */
public static class PRFParamSalvo extends SalvoParam implements RemoteDocumentation.IRemoteActionDoc{

	public PRFParamSalvo(){
		// Calls the superclass constructor directly instead of this(...); the effect matches the
		// other default constructors, with a private SetParamAcceptance peer and this sub action's
		// layout applied.
		super(new SetParamAcceptance());
		updateDynamicParam(SetParamGen.SUB_ACTION_INDEX);
	}
	
	public PRFParamSalvo(SetParam peer){
		super(peer);
	}
	
	@Override
	public String getDescription() {
		return "Set Salvo PRF";
	}

	@Override
	public short getActionID() {
		return PRFParamSalvo.ID;
	}
	
	public static final short ID = 21;

	@Override
	public String getDocDescription() {
		return "Sets the Pulse Rate Frequency for a specific salvo. This frequency define the delay between 2 shots of a Salvo.\n "
				+ "This action only affect Panther systems";
	}
	
	@Override
	protected boolean updateDynamicParam(int numParam) {
		super.updateDynamicParam(numParam);
		if(numParam == SetParamGen.SUB_ACTION_INDEX  ){
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setPresent(true);				
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setIsConditionnal(false);
			peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).setComment("Frequency in Hz");
		}
		return false;
	}

	@Override
	protected void doExecute(IControleThread controle)
			throws Exception {
	super.doExecute(controle);
		
	// The value is truncated to an int as in PRFParam, but the salvo comes from slot 1 instead of
	// being fixed at 0.
	int val = ((Double)peer.getParameter(SetParamGen.DOUBLE_PARAM_INDEX).getValue()).intValue();
	((ControleEx)peer.getReglageActif().getControle()).doSetFrequenceTir(val, rafNum); 
	}
}
	
}
