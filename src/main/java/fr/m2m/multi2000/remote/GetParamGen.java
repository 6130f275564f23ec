/*
 * Answers the remote GetParam action (id 114) by reading one acquisition setting, chosen by a
 * sub-action id, and returning it as result parameters. GetParam keeps a map from sub-action id to
 * an internal action object, and all of those objects share GetParam as their peer. To shape
 * parameters, size results and execute, GetParam reads the id from its first parameter and hands
 * the call to the mapped object. ChannelParam and SalvoParam subclasses make the salvo, sequence,
 * shot and channel index parameters present when parameter 0 is processed, then copy them into
 * fields at the start of execution to walk the configuration tree. Most sub-actions write result 0
 * in a finally block, so a default such as -1.0 is stored even when the lookup throws.
 */
package fr.m2m.multi2000.remote;

import fr.ralbetor.units.IntegerRange;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.remote.RemoteDocumentation.IRemoteActionDoc;
import fr.m2m.multi2000.remote.RemoteDocumentation.NotInDocRemote;
import fr.m2m.multi2000.remote.RemoteParameter.DoubleParameter;
import fr.m2m.multi2000.remote.RemoteParameter.IntParameter;
import fr.m2m.multi2000.remote.RemoteParameter.ShortParameter;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.configurationdecontroleextend.Checker;
import fr.callarex.remote.IControleThread;
import fr.callarex.remote.IRemoteParameterRead;
import fr.callarex.remote.IRemoteParameterWrite;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.util.ArrayList;
import java.util.HashMap;

public class GetParamGen
	implements IRemoteGroup
{
	
	// -------------------------------------------------------------------------------------------
	// ATTRIBUTS
	protected static final int SUB_ACTION_INDEX =   0;
	/**
	 * Positions in GetParam's parameter list. They must match the order in which addParameters
	 * adds the parameters: sub-action id at 0, then salvo, sequence, shot, channel, and the two
	 * reconstruction indexes at 5 and 6.
	 */
	protected static final int SALVO_INDEX =        1;
	protected static final int SEQUENCE_INDEX =     2;
	protected static final int SHOT_INDEX =         3;
	protected static final int CHANNEL_INDEX =      4;
	protected static final int SEQUENCE_REC_INDEX = 5;
	protected static final int SHOT_REC_INDEX =     6;
	protected static final int DOUBLE_PARAM_INDEX = 7;
	protected static final int SHORT_PARAM_INDEX = 8;
	
	// -------------------------------------------------------------------------------------------
	// METHODES
	
	public String getGroupName()
	{
		return "GetParam Action";
	}
	
	/**
	 * Retourne une chaîne décrivant le groupe pour la doc automatique.
	 * 
	 * @return : introduction.
	 */
	public String getDocIntroduction()
	{
		return
			"GetParam action is a specific action with subActions from wich depends the action parameter, and the result.\\n"
			+ "GetParam ActionID is : 114.\\n"
			+ "You will have to select a GetSubActionID after this action before eventually sending parameters depending of the choosen action."
			+ "Next actions describe all the paramaters need by the action, including actionID parameter."
		;
	}
	
	/**
	 * Retourne true si le groupe d'action doit se trouver dans la doc.
	 * 
	 * @return true si le groupe d'action doit se trouver dans la doc.
	 */
	public boolean isGroupInDoc()
	{
		return true;
	}

	
	
	/**
	 * Base of every sub-action. It holds the GetParam peer and forwards the read and write
	 * parameter lists and the acquisition permission to it, so each sub-action exposes exactly the
	 * peer's parameters. Subclasses supply how results are sized and how they are filled.
	 */
	public static abstract class UTParamInternalAction
	{
		/**
		 * The GetParam whose parameter list is read and whose result list is filled; every
		 * sub-action built by updateActionList points back to the same instance.
		 */
		protected GetParam peer;
		
		/**
		 * Constructeur.
		 * 
		 * @param peerp : action peere
		 */
		public UTParamInternalAction(GetParam peerp)
		{
			peer = peerp;
		}
		
		/**
		 * Default for sub-actions that need no index parameters: presence flags on the peer stay
		 * as addParameters left them, and false goes back through GetParam.updateDynamicParam.
		 * Every override in this file also returns false.
		 */
		protected boolean updateDynamicParam(int numParam)
		{
			return false;
		}
		
		/**
		 * Delegating to the peer means the parameter list seen through a sub-action is the peer's
		 * live list, including presence changes made by updateDynamicParam.
		 */
		public ArrayList<IRemoteParameterRead> getReadParameterList()
		{
			return peer.getReadParameterList();
		}
		
		public ArrayList<IRemoteParameterWrite> getWriteParameterList()
		{
			return peer.getWriteParameterList();
		}
		
		public boolean isAuthorizeDuringAcquisition()
		{
			return peer.isAuthorizeDuringAcquisition();
		}
		
		/**
		 * Called by GetParam.adaptResultParameters right after the peer's result list is cleared,
		 * so the first parameter added here becomes result index 0, which doExecute later writes.
		 */
		protected abstract void doAdaptResultParameter(IControleThread control);
		
		/**
		 * Runs after the peer's parameters are filled; implementations read inputs from
		 * peer.getParameter and write into the result slots created by doAdaptResultParameter, in
		 * the same order.
		 */
		protected abstract void doExecute(IControleThread control) throws Exception;
	}
	
	
	
	
	
	/**
	 * Remote action 114 that holds no setting logic of its own: every step that depends on the
	 * requested value goes to the sub-action whose id is held in parameter SUB_ACTION_INDEX.
	 */
	@NotInDocRemote
	public static class GetParam
		extends MRemoteAction
	{
		/**
		 * Keyed by sub-action id; updateActionList fills every id from 0 to 22, each key equal to
		 * the getActionID of its object. For any other id, get returns null and the dispatching
		 * call that follows throws NullPointerException.
		 */
		HashMap < Short, UTParamInternalAction > mapAction = new HashMap < Short, UTParamInternalAction > ();
		
		/**
		 * Builds the action under id 114, fills the sub-action map, then creates the base
		 * parameter list; the one-argument sub-action constructors used by the map only store the
		 * peer, so they neither touch parameters nor create another GetParam.
		 */
		public GetParam()
		{
			super( (short) 114, "GetParam");
			executeInSwing( false);
			// Runs before addParameters, but it does not depend on the parameters, because the
			// sub-actions read them only when later called.
			updateActionList();
			addParameters();
		}
		
		/**
		 * Remplit la table des actions, indexée par identifiant de sous-action.
		 */
		protected void updateActionList()
		{
			mapAction.put( (short) 0, new VoltageParam( this));
			mapAction.put( (short) 1, new SamplingFreqParam( this));
			mapAction.put( (short) 2, new PulseWidthParam( this));
			mapAction.put( (short) 3, new TransmisionDelayParam( this));
			mapAction.put( (short) 4, new ReceptionDelayParam( this));
			mapAction.put( (short) 5, new TransmisionEnableParam( this));
			mapAction.put( (short) 14, new ReceptionEnableParam( this));
			mapAction.put( (short) 17, new ReceptionElementParam( this));
			mapAction.put( (short) 18, new TransmissionElementParam( this));
			mapAction.put( (short) 6, new GainChannelParam( this));
			mapAction.put( (short) 7, new GainDigitParam( this));
			mapAction.put( (short) 9, new DigitDelayParam( this));
			mapAction.put( (short) 10, new DigitLengthParam( this));
			mapAction.put( (short) 11, new RectifiedParam( this));
			mapAction.put( (short) 13, new SynchroDisplayParam( this));
			mapAction.put( (short) 15, new GainGeneralParam( this));
			mapAction.put( (short) 20, new SamplingFrequencySalvoParam( this));
			mapAction.put( (short) 12, new AverageSumParam( this));
			mapAction.put( (short) 8, new PRFParam( this));
			mapAction.put( (short) 16, new PRFLowParam( this));
			mapAction.put( (short) 19, new PRFHighParam( this));
			mapAction.put( (short) 21, new PRFParamSalvo( this));
			mapAction.put( (short) 22, new GainDigitDeltaParam( this));
		}
		
		/**
		 * Called as each incoming parameter is processed, with numParam its position. Example:
		 * sub-action 4 at numParam 0 makes the four index parameters present; at numParam 1 it
		 * reads the salvo and, if that salvo uses reconstruction, also makes indexes 5 and 6
		 * present.
		 */
		protected boolean updateDynamicParam(int numParam)
		{
			// Parameter 0 must already hold a Short; the cast fails on any other value type.
			short action = ((Short)getParameter(SUB_ACTION_INDEX).getValue()).shortValue();
			UTParamInternalAction act = mapAction.get( action);
			return act.updateDynamicParam( numParam);
		}

		@Override
		public void finished(IControleThread controle)
		{
		}

		/**
		 * Rebuilding the list restores all conditional parameters to absent, so presence turned on
		 * for a previous sub-action does not leak into the next request.
		 */
		@Override
		public void adaptParameters(IControleThread controle)
		{
			this.clearParameterList();
			addParameters();
		}
		
		/**
		 * Adds seven ShortParameters in the order fixed by the index constants. All but the
		 * sub-action id are conditional and start absent; only the selected sub-action's
		 * updateDynamicParam turns them on.
		 */
		protected void addParameters()
		{
			this.addParameter(new ShortParameter("Get SubactionID"));
			this.addParameter(new ShortParameter("Salvo index"));
			// A conditional parameter that is not present is left out of what the action expects,
			// which is why each one is switched off immediately after being added.
			getParameter( SALVO_INDEX).setIsConditionnal( true);
			getParameter( SALVO_INDEX).setPresent( false);
			this.addParameter(new ShortParameter("Sequence index"));
			getParameter( SEQUENCE_INDEX).setIsConditionnal( true);
			getParameter( SEQUENCE_INDEX).setPresent( false);
			this.addParameter(new ShortParameter("Shot index"));
			getParameter( SHOT_INDEX).setIsConditionnal( true);
			getParameter( SHOT_INDEX).setPresent( false);
			this.addParameter(new ShortParameter("Channel index"));
			getParameter( CHANNEL_INDEX).setIsConditionnal( true);
			getParameter( CHANNEL_INDEX).setPresent( false);
			this.addParameter(new ShortParameter("SequenceRec index"));	
			getParameter( SEQUENCE_REC_INDEX).setIsConditionnal( true);
			getParameter( SEQUENCE_REC_INDEX).setPresent( false);
			// The two reconstruction indexes carry a comment because they become present only when
			// the chosen salvo uses reconstruction; see the numParam 1 branch in the reception
			// sub-actions.
			getParameter( SEQUENCE_REC_INDEX).setComment( "Present only in case of multiple reconstruction.");
			this.addParameter(new ShortParameter("Signal Rec index"));	
			getParameter( SHOT_REC_INDEX).setIsConditionnal( true);
			getParameter( SHOT_REC_INDEX).setPresent( false);
			getParameter( SHOT_REC_INDEX).setComment( "Present only in case of multiple reconstruction.");
		}

		/**
		 * Sizes the result list for the chosen sub-action. Clearing first keeps results from
		 * accumulating across calls, so result 0 always refers to the current sub-action's first
		 * value.
		 */
		@Override
		public void adaptResultParameters(IControleThread controle)
		{
			this.clearResultParameterList();
			
			short action = ((Short)getParameter(SUB_ACTION_INDEX).getValue()).shortValue();
			UTParamInternalAction act = mapAction.get( action);
			// The control thread is passed through, but the sub-action implementations in this
			// file do not use it, which is why the standalone constructors pass null.
			act.doAdaptResultParameter( controle);
		}

		/**
		 * Execution is fully delegated; any exception from the sub-action propagates out of here
		 * after that sub-action's finally block, if it has one, has written its default.
		 */
		@Override
		protected void doExecute(IControleThread controle) throws Exception
		{
			short action = ((Short)getParameter(SUB_ACTION_INDEX).getValue()).shortValue();
			UTParamInternalAction act = mapAction.get( action);
			act.doExecute( controle);
		}
	
	}
	
	//
	// ---------------------------------
	// Action inetrne
	
	public static class VoltageParam
		extends UTParamInternalAction
		implements IRemoteActionDoc
	{
		
		/**
		 * Standalone form: creates its own GetParam and adds the Voltage result directly. No index
		 * parameter is made present, because voltage is read from the first salvo only.
		 */
		public VoltageParam()
		{
			this( new GetParam());
			peer.addResultParameter( new DoubleParameter("Voltage"));
		}
		
		/**
		 * Used by GetParam.updateActionList; only stores the peer, so building the map cannot
		 * recurse into new GetParam instances.
		 */
		public VoltageParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Voltage";
		}

		@Override
		public short getActionID()
		{
			return 0;
		}

		@Override
		public String getDocDescription()
		{
			return "Return the voltage in Volt (Identic for all Salvoes)";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Voltage"));
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			// Always reads salvo 0, because this sub-action requests no salvo index; the doc text
			// states the value is the same for all salvoes.
			Rafale raf = peer.getControleZone().getRafales()[ 0];
			
			// There is no try/finally here, so an exception in the lookup propagates before the
			// result is written.
			peer.getResultParameter( 0).setValue( raf.getParametresGeneraux().getTensionEmmission() );
						
		}
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class SamplingFreqParam
		extends UTParamInternalAction
		implements IRemoteActionDoc  
	{

		public SamplingFreqParam()
		{
			this( new GetParam());
			peer.addResultParameter( new DoubleParameter("Frequency"));
		}
		
		public SamplingFreqParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Sampling Frequency";
		}
		
		@Override
		public short getActionID()
		{
			return 1;
		}

		@Override
		public String getDocDescription()
		{
			return "Return the sampling frequency (Identic for all Salvoes), in MHz.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Frequency"));
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception 
		{
			Rafale raf = peer.getControleZone().getRafales()[ 0];

			// Dividing by 1E06 gives the MHz value promised by the doc string: 50000000 becomes
			// 50.0. Like the voltage, this reads salvo 0 only.
			double valGet = (raf.getParametresGeneraux().getFrequenceNumReelle() / 1E06);
			
			peer.getResultParameter( 0).setValue( valGet );
			
		}
		
	}
	
	//
	// ---------------------------------
	// Classes de support des voies
	//
	private static abstract class ChannelParam
		extends UTParamInternalAction
	{
		/**
		 * Indexes copied from the peer by doExecute. They are meaningful only after a subclass has
		 * called super.doExecute within the current execution, and they keep their last values
		 * between calls.
		 */
		protected short rafNum;
		protected short seqNum;
		protected short shotNum;
		protected short channelNum;
		
		public ChannelParam(GetParam peerp)
		{
			super( peerp);
		}
		
		@Override
		protected boolean updateDynamicParam( int numParam)
		{
			// numParam 0 is the sub-action id itself, so as soon as a channel-level sub-action is
			// chosen, the caller is asked for salvo, sequence, shot and channel.
			if ( numParam == 0)
			{
				peer.getParameter( SALVO_INDEX).setPresent( true);
				peer.getParameter( SEQUENCE_INDEX).setPresent( true);
				peer.getParameter( SHOT_INDEX).setPresent( true);
				peer.getParameter( CHANNEL_INDEX).setPresent( true);
			}
			
			return false;
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			// Subclasses call this first inside their try block, so a failing cast or a missing
			// value still reaches their finally and stores the default result.
			rafNum =  ((Short)peer.getParameter( SALVO_INDEX).getValue()).shortValue();
			seqNum =  ((Short)peer.getParameter( SEQUENCE_INDEX).getValue()).shortValue();
			shotNum =  ((Short)peer.getParameter( SHOT_INDEX).getValue()).shortValue();
			channelNum =  ((Short)peer.getParameter( CHANNEL_INDEX).getValue()).shortValue();
			
		}
	}
	/**
	 * Salvo-level counterpart of ChannelParam: only the salvo index is requested and copied into
	 * rafNum.
	 */
	private static abstract class SalvoParam
		extends UTParamInternalAction
	{
		protected short rafNum;
		
		public SalvoParam(GetParam peerp)
		{
			super( peerp);
		}
		
		@Override
		protected boolean updateDynamicParam( int numParam)
		{
			// Only the salvo index is made present; sequence, shot and channel stay absent for
			// salvo-wide settings.
			if ( numParam == 0)
			{
				peer.getParameter( SALVO_INDEX).setPresent( true);
			}
			
			return false;
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			rafNum =  ((Short)peer.getParameter( SALVO_INDEX).getValue()).shortValue();
		}
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class PulseWidthParam
		extends ChannelParam
		implements IRemoteActionDoc
	{

		/**
		 * Standalone form. It makes the index parameters present on its own peer and adds the
		 * result, so that peer carries this sub-action's full input and result layout. null is
		 * passed because doAdaptResultParameter does not use the control thread.
		 */
		public PulseWidthParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public PulseWidthParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Pulse Width";
		}

		@Override
		public short getActionID()
		{
			return 2;
		}

		@Override
		public String getDocDescription()
		{
			return "Return the Pulse width of the specified channel (&mu;s)";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Pulse width"));
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			// -1.0 is the value stored if anything below throws; the finally writes it and the
			// exception still propagates.
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				// Channel 0 selects the salvo-wide pulse width from the general parameters;
				// channels from 1 up are 1-based, so channel 3 reads getLargeurPulses(2) of the
				// selected shot's emission.
				if ( channelNum == 0)
					valToWrite = peer.getControleZone().getRafales( rafNum).getParametresGeneraux().getLargeurPulse();
				else
					valToWrite = peer.getControleZone().getRafales( rafNum).getSequences( seqNum).getTirs( shotNum).getEmission().getLargeurPulses( channelNum - 1);
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}
		
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class TransmisionDelayParam
		extends ChannelParam
		implements IRemoteActionDoc
	{

		/**
		 * Same standalone shaping as PulseWidthParam: four index parameters present and one Delay
		 * result.
		 */
		public TransmisionDelayParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public TransmisionDelayParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Transmission Delay";
		}

		@Override
		public short getActionID()
		{
			return 3;
		}

		@Override
		public String getDocDescription()
		{
			return "Return the transmission delay of the specified channel (&mu;s)";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Delay"));
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				
				// Channels are 1-based here with no salvo-wide case: channel 1 reads
				// getRetardEmissions(0) of the shot at rafNum, seqNum, shotNum.
				valToWrite = peer.getControleZone().getRafales( rafNum).getSequences( seqNum).getTirs( shotNum).getEmission().getRetardEmissions( channelNum - 1);
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class ReceptionDelayParam
		extends ChannelParam
		implements IRemoteActionDoc
	{
		/**
		 * Set by updateDynamicParam when the salvo parameter is processed and read by doExecute.
		 * It is instance state on the shared sub-action, so it keeps the outcome of the last salvo
		 * check.
		 */
		boolean recMul = false;

		/**
		 * The standalone form always marks both reconstruction indexes present, so its layout
		 * lists them. On the live action they appear only when the salvo check in
		 * updateDynamicParam finds reconstruction.
		 */
		public ReceptionDelayParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			peer.getParameter( SEQUENCE_REC_INDEX).setPresent( true);
			peer.getParameter( SHOT_REC_INDEX).setPresent( true);
			doAdaptResultParameter( null);
		}
		
		public ReceptionDelayParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Reception Delay";
		}

		@Override
		public short getActionID()
		{
			return 4;
		}

		@Override
		public String getDocDescription()
		{
			return "Return the reception delay of the specified channel (&mu;s)";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Delay"));
		}
		
		@Override
		protected boolean updateDynamicParam( int numParam)
		{
			// super runs first so that numParam 0 still turns on the salvo, sequence, shot and
			// channel indexes.
			super.updateDynamicParam( numParam);
			if ( numParam == 1)
			{
				// Reset before each salvo check, so a salvo without reconstruction does not
				// inherit true from an earlier request.
				recMul = false;
				short numRaf = ((Short)peer.getParameter( SALVO_INDEX).getValue()).shortValue();
				Rafale raf = peer.getControleZone().getRafales( numRaf);
				// Either parallel or multiple reconstruction requires the extra sequence and
				// signal indexes to pick the reception entry.
				if ( raf.getParametresGeneraux().getIsReconstructionParallele() || raf.getParametresGeneraux().getIsReconstructionMultiple())
				{
					peer.getParameter( SEQUENCE_REC_INDEX).setPresent( true);
					peer.getParameter( SHOT_REC_INDEX).setPresent( true);
					recMul = true;
				}
			}
			return false;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				
				// Without reconstruction both reconstruction indexes default to 0 when the table
				// model is positioned.
				short seqR = 0;
				short tirR = 0;
				if ( recMul)
				{
					seqR =  ((Short)peer.getParameter( SEQUENCE_REC_INDEX).getValue()).shortValue();
					tirR =  ((Short)peer.getParameter( SHOT_REC_INDEX).getValue()).shortValue();
				}
				
				TableModelManagerEx tm = (TableModelManagerEx) peer.getM2kIhm().getTableModelManager();
				// updateCurrent moves the table model's current selection and the getter reads
				// from it. Holding receptionUsedObject keeps other blocks synchronized on that
				// object from moving the selection between the two calls.
				synchronized ( tm.receptionUsedObject )
				{
					// Channel is passed 0-based (channelNum - 1). The last argument is false for
					// every reception lookup and true only in TransmissionElementParam.
					tm.updateCurrent( rafNum, seqNum, shotNum, channelNum - 1, seqR, tirR, false);
					valToWrite = tm.getRetardReception();
				}
				
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class TransmisionEnableParam
		extends ChannelParam
		implements IRemoteActionDoc
	{

		/**
		 * Standalone shaping: four index parameters present and one Enable result with its 0/1
		 * comment.
		 */
		public TransmisionEnableParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public TransmisionEnableParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Transmission Enable";
		}

		@Override
		public short getActionID()
		{
			return 5;
		}

		@Override
		public String getDocDescription()
		{
			return "Return if transmission is enable or not for a specific channel.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Enable"));
			// size() - 1 addresses the parameter just added, which is index 0 after the clear in
			// adaptResultParameters.
			peer.getResultParameter( peer.listResultParameter.size() - 1).setComment( "0 : Disable\n 1 : Enable");
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				
				// The shot's emission enable flag for 0-based channel channelNum - 1 is turned
				// into 1.0 when true and 0.0 when false; -1.0 remains only if the lookup throws.
				boolean b = peer.getControleZone().getRafales( rafNum).getSequences( seqNum).getTirs( shotNum).getEmission().getPulseEnables( channelNum - 1);
				if ( b)
					valToWrite = 1.0;
				else
					valToWrite = 0.0;
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class ReceptionEnableParam
		extends ChannelParam
		implements IRemoteActionDoc
	{
		/**
		 * Result of the last reconstruction check for the salvo, used by doExecute to decide
		 * whether to read indexes 5 and 6.
		 */
		boolean recMul = false;

		public ReceptionEnableParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			peer.getParameter( SEQUENCE_REC_INDEX).setPresent( true);
			peer.getParameter( SHOT_REC_INDEX).setPresent( true);
			doAdaptResultParameter( null);
		}
		
		public ReceptionEnableParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Reception Enable";
		}

		@Override
		public short getActionID()
		{
			return 14;
		}

		@Override
		public String getDocDescription()
		{
			return "Return if reception is enable or not for a specific channel.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Enable"));
			peer.getResultParameter( peer.listResultParameter.size() - 1).setComment( "0 : Disable\n 1 : Enable");
		}
		
		@Override
		protected boolean updateDynamicParam( int numParam)
		{
			// Chains to ChannelParam for numParam 0, then handles the salvo parameter at numParam
			// 1.
			super.updateDynamicParam( numParam);
			if ( numParam == 1)
			{
				recMul = false;
				short numRaf = ((Short)peer.getParameter( SALVO_INDEX).getValue()).shortValue();
				Rafale raf = peer.getControleZone().getRafales( numRaf);
				if ( raf.getParametresGeneraux().getIsReconstructionParallele() || raf.getParametresGeneraux().getIsReconstructionMultiple())
				{
					peer.getParameter( SEQUENCE_REC_INDEX).setPresent( true);
					peer.getParameter( SHOT_REC_INDEX).setPresent( true);
					recMul = true;
				}
			}
			return false;
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);

				short seqR = 0;
				short tirR = 0;
				if ( recMul)
				{
					seqR =  ((Short)peer.getParameter( SEQUENCE_REC_INDEX).getValue()).shortValue();
					tirR =  ((Short)peer.getParameter( SHOT_REC_INDEX).getValue()).shortValue();
				}
				
				TableModelManagerEx tm = (TableModelManagerEx) peer.getM2kIhm().getTableModelManager();
				synchronized ( tm.receptionUsedObject )
				{
					// Positions the reception table on the requested channel before reading its
					// enable flag; both calls sit under the same lock.
					tm.updateCurrent( rafNum, seqNum, shotNum, channelNum - 1, seqR, tirR, false);
					boolean b = tm.getEnableReception();				
					if ( b)
						valToWrite = 1.0;
					else
						valToWrite = 0.0;
				}
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class ReceptionElementParam
		extends ChannelParam
		implements IRemoteActionDoc  
	{
		/**
		 * Same reconstruction flag as the other reception sub-actions: false until a salvo check
		 * finds parallel or multiple reconstruction.
		 */
		boolean recMul = false;
		
		public ReceptionElementParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			peer.getParameter( SEQUENCE_REC_INDEX).setPresent( true);
			peer.getParameter( SHOT_REC_INDEX).setPresent( true);
			doAdaptResultParameter( null);
		}
		
		public ReceptionElementParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Reception Element";
		}

		@Override
		public short getActionID()
		{
			return 17;
		}

		@Override
		public String getDocDescription()
		{
			return "Return probe element assiociated with this channel for reception.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Element"));
		}
		
		@Override
		protected boolean updateDynamicParam( int numParam)
		{
			super.updateDynamicParam( numParam);

			// The salvo index is known only from parameter 1 on, so the reconstruction check waits
			// for numParam 1.
			if ( numParam == 1)
			{
				recMul = false;
				short numRaf = ((Short)peer.getParameter( SALVO_INDEX).getValue()).shortValue();
				Rafale raf = peer.getControleZone().getRafales( numRaf);
				if ( raf.getParametresGeneraux().getIsReconstructionParallele() || raf.getParametresGeneraux().getIsReconstructionMultiple())
				{
					peer.getParameter( SEQUENCE_REC_INDEX).setPresent( true);
					peer.getParameter( SHOT_REC_INDEX).setPresent( true);
					recMul = true;
				}
			}
			
			return false;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				
				short seqR = 0;
				short tirR = 0;
				if ( recMul)
				{
					seqR =  ((Short)peer.getParameter( SEQUENCE_REC_INDEX).getValue()).shortValue();
					tirR =  ((Short)peer.getParameter( SHOT_REC_INDEX).getValue()).shortValue();
				}
				
				TableModelManagerEx tm = (TableModelManagerEx) peer.getM2kIhm().getTableModelManager();
				synchronized ( tm.receptionUsedObject )
				{
					tm.updateCurrent( rafNum, seqNum, shotNum, channelNum - 1, seqR, tirR, false);
					// One is added to the element value read from the table model, so a value of 0
					// is returned as 1.
					valToWrite = tm.getPastilleReception() + 1;
				}
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}		
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class TransmissionElementParam
		extends ChannelParam
		implements IRemoteActionDoc  
	{
		/**
		 * No updateDynamicParam override beyond ChannelParam, so the reconstruction indexes are
		 * never requested for transmission.
		 */
		public TransmissionElementParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public TransmissionElementParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Transmission Element";
		}

		@Override
		public short getActionID()
		{
			return 18;
		}

		@Override
		public String getDocDescription()
		{
			return "Return probe element assiociated with this channel for transmission.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Element"));
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				
				TableModelManagerEx tm = (TableModelManagerEx) peer.getM2kIhm().getTableModelManager();
				synchronized ( tm.receptionUsedObject )
				{
					// Reconstruction indexes are fixed at 0 and the last argument is true, unlike
					// the reception lookups. The same receptionUsedObject lock guards the
					// selection.
					tm.updateCurrent( rafNum, seqNum, shotNum, channelNum - 1, 0, 0, true);
					// As for reception, one is added to the emission element value, so 0 becomes
					// 1.
					valToWrite = tm.getPastilleEmission() + 1;
				}
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}		
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class GainChannelParam
		extends ChannelParam
		implements IRemoteActionDoc  
	{
		/**
		 * Reconstruction flag for the gain lookup, refreshed whenever parameter 1 (salvo) is
		 * processed.
		 */
		boolean recMul = false;
		
		public GainChannelParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			peer.getParameter( SEQUENCE_REC_INDEX).setPresent( true);
			peer.getParameter( SHOT_REC_INDEX).setPresent( true);
			doAdaptResultParameter( null);
		}
		
		public GainChannelParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Gain Channel";
		}

		@Override
		public short getActionID()
		{
			return 6;
		}

		@Override
		public String getDocDescription()
		{
			return "Return analog gain for the specified channel.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Gain"));
			// The comment tells the remote side that the returned gain is in dB.
			peer.getResultParameter( peer.listResultParameter.size() - 1).setComment( "Gain in dB");
		}
		
		@Override
		protected boolean updateDynamicParam( int numParam)
		{
			super.updateDynamicParam( numParam);
			// Same salvo check as the other reception sub-actions: parallel or multiple
			// reconstruction makes indexes 5 and 6 present and sets recMul.
			if ( numParam == 1)
			{
				recMul = false;
				short numRaf = ((Short)peer.getParameter( SALVO_INDEX).getValue()).shortValue();
				Rafale raf = peer.getControleZone().getRafales( numRaf);
				if ( raf.getParametresGeneraux().getIsReconstructionParallele() || raf.getParametresGeneraux().getIsReconstructionMultiple())
				{
					peer.getParameter( SEQUENCE_REC_INDEX).setPresent( true);
					peer.getParameter( SHOT_REC_INDEX).setPresent( true);
					recMul = true;
				}
			}
			return false;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				
				short seqR = 0;
				short tirR = 0;
				if ( recMul)
				{
					seqR =  ((Short)peer.getParameter( SEQUENCE_REC_INDEX).getValue()).shortValue();
					tirR =  ((Short)peer.getParameter( SHOT_REC_INDEX).getValue()).shortValue();
				}
				
				TableModelManagerEx tm = (TableModelManagerEx) peer.getM2kIhm().getTableModelManager();
				synchronized ( tm.receptionUsedObject )
				{
					tm.updateCurrent( rafNum, seqNum, shotNum, channelNum - 1, seqR, tirR, false);
					// Reads the reception gain of the channel selected just above; both steps are
					// inside the lock so the selection cannot change in between.
					valToWrite = tm.getGainReception( false);
				}
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}		
	}

	//
	// ---------------------------------
	// Action interne
	public static class GainDigitParam
		extends SalvoParam
		implements IRemoteActionDoc  
	{
		/**
		 * Salvo-level sub-action: standalone shaping makes only the salvo index present and adds
		 * one Gain result.
		 */
		public GainDigitParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public GainDigitParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Numerical Gain";
		}

		@Override
		public short getActionID()
		{
			return 7;
		}

		@Override
		public String getDocDescription()
		{
			return "Return numerical gain for the specified salvo. This gain is applied to all Ascans of the Salvo.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Gain"));
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				
				// One numerical gain per salvo, taken from the salvo's general parameters; no
				// sequence, shot or channel is involved.
				valToWrite = peer.getControleZone().getRafales( rafNum).getParametresGeneraux().getGainNumerique();

			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}		
	}
	
	
	//
	// ---------------------------------
	// Action interne
	public static class GainDigitDeltaParam
		extends ChannelParam
		implements IRemoteActionDoc  
	{
		/**
		 * Reconstruction flag for the delta gain. Like the others, it is set by the numParam 1
		 * branch and read in doExecute.
		 */
		private boolean recMul = false;
		public GainDigitDeltaParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			peer.getParameter( SEQUENCE_REC_INDEX).setPresent( true);
			peer.getParameter( SHOT_REC_INDEX).setPresent( true);
			doAdaptResultParameter( null);
		}
		
		public GainDigitDeltaParam(GetParam peerp)
		{
			super( peerp);
		}
		
		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			// super must run first: it turns on all four indexes at numParam 0, and the branch
			// below then switches the channel back off, leaving salvo, sequence and shot.
			super.updateDynamicParam( numParam);
			// le gain delta est defini par tir : l'index de voie n'est pas demande
			if ( numParam == 0)
			{
				peer.getParameter( CHANNEL_INDEX).setPresent( false);
			}
			else if ( numParam == 1)
			{
				// With reconstruction, the delta gain is stored per reconstruction signal rather
				// than per shot, so indexes 5 and 6 become required.
				recMul = false;
				short numRaf = ((Short)peer.getParameter( SALVO_INDEX).getValue()).shortValue();
				Rafale raf = peer.getControleZone().getRafales( numRaf);
				if ( raf.getParametresGeneraux().getIsReconstructionParallele() || raf.getParametresGeneraux().getIsReconstructionMultiple())
				{
					peer.getParameter( SEQUENCE_REC_INDEX).setPresent( true);
					peer.getParameter( SHOT_REC_INDEX).setPresent( true);
					recMul = true;
				}
			}
			
			return false;
		}

		@Override
		public String getDescription()
		{
			return "Get Numerical Delta Gain per Signal"; 
		}

		@Override
		public short getActionID()
		{
			return 22;
		}

		@Override
		public String getDocDescription()
		{
			return "Return numerical delta gain for the specified shot.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter("Gain") );
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);

				short seqR = 0;
				short tirR = 0;
				if ( recMul)
				{
					seqR =  ((Short)peer.getParameter( SEQUENCE_REC_INDEX).getValue()).shortValue();
					tirR =  ((Short)peer.getParameter( SHOT_REC_INDEX).getValue()).shortValue();
					// With reconstruction, the gain comes from sequence seqR, signal tirR of the
					// shot's reconstruction. Otherwise it comes from the shot's reception
					// directly.
					Reconstruction recons = peer.getControleZone().getRafales( rafNum).getSequences( seqNum).getTirs( shotNum).getReception().getReconstruction();
					valToWrite = recons.getSequenceReconstructions( seqR).getSignals( tirR).getGainNumerique();
				}
				else
				{
					valToWrite = peer.getControleZone().getRafales( rafNum).getSequences( seqNum).getTirs( shotNum).getReception().getGainNumerique();
				}
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite );
			}

		}
		
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class DigitDelayParam
		extends SalvoParam
		implements IRemoteActionDoc  
	{
		/**
		 * Salvo-level sub-action returning two results, so doAdaptResultParameter adds an int slot
		 * and a double slot.
		 */
		public DigitDelayParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public DigitDelayParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Digitalization Delay";
		}

		@Override
		public short getActionID()
		{
			return 9;
		}

		@Override
		public String getDocDescription()
		{
			return "Return digitalization delay for the specified salvo. This value is applied to all Ascans of the Salvo.\n"
					+ "The value is first returned in point (depends of the sampling frequency), and after in &mu;s";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			// Order matters: doExecute writes points to index 0 and the time value to index 1.
			peer.addResultParameter( new IntParameter( "Delay Pt"));
			peer.addResultParameter( new DoubleParameter( "Delay"));
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			int valInt = -1;
			
			try
			{
				super.doExecute( control);
				
				// The delay is read from the salvo's general parameters, and the same object is
				// cast to M2mUnitConverter to convert it into sample points.
				valToWrite = peer.getControleZone().getRafales( rafNum).getParametresGeneraux().getRetardNumerisation();
				M2mUnitConverter m =(M2mUnitConverter) peer.getControleZone().getRafales( rafNum).getParametresGeneraux();
				// Rounded to the nearest point. If the conversion throws after the delay was read,
				// result 1 holds the real delay while result 0 stays -1.
				valInt = (int) Math.round( m.convertMsToPoint0( valToWrite));
			}
			finally
			{
				// Both results are written whatever happens, each holding -1 or -1.0 when its step
				// did not complete.
				peer.getResultParameter( 0).setValue( valInt);
				peer.getResultParameter( 1).setValue( valToWrite);
			}
		}		
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class DigitLengthParam
		extends SalvoParam
		implements IRemoteActionDoc  
	{
		/**
		 * Mirrors DigitDelayParam for the digitization length: salvo index only, point count first
		 * and time value second.
		 */
		public DigitLengthParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public DigitLengthParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Digitalization Length";
		}

		@Override
		public short getActionID()
		{
			return 10;
		}

		@Override
		public String getDocDescription()
		{
			return "Return digitalization length for the specified salvo. This value is applied to all Ascans of the Salvo.\n"
					+ "The value is first returned in point (depends of the sampling frequency), and after in &mu;s";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new IntParameter( "Length Pt"));
			peer.addResultParameter( new DoubleParameter( "Length"));
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			int valInt = -1;
			
			try
			{
				super.doExecute( control);
				
				valToWrite = peer.getControleZone().getRafales( rafNum).getParametresGeneraux().getLongueurNumerisation();
				M2mUnitConverter m =(M2mUnitConverter) peer.getControleZone().getRafales( rafNum).getParametresGeneraux();
				// Same conversion as the delay: the length is turned into points with
				// convertMsToPoint0 and rounded to the nearest int.
				valInt = (int) Math.round( m.convertMsToPoint0( valToWrite));
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valInt);
				peer.getResultParameter( 1).setValue( valToWrite);
			}
		}		
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class RectifiedParam
		extends SalvoParam
		implements IRemoteActionDoc  
	{
		/**
		 * Salvo-level flag sub-action: one result, 0 or 1.
		 */
		public RectifiedParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public RectifiedParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Rectified state";
		}
		
		@Override
		public short getActionID()
		{
			return 11;
		}

		@Override
		public String getDocDescription()
		{
			return "Return rectified state for the specified salvo. This value is available for all Ascans of the Salvo.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter( "rectified"));
			peer.getResultParameter( peer.listResultParameter.size() - 1).setComment( "0 : Not Rectified\n 1 : Rectified");
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				
				// The salvo's rectified mode flag becomes 1.0 when set and 0.0 otherwise.
				boolean b = peer.getControleZone().getRafales( rafNum).getParametresGeneraux().getModeRedresse();
				if ( b )
					valToWrite = 1.0;
				else
					valToWrite = 0.0;
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}		
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class SynchroDisplayParam
		extends SalvoParam
		implements IRemoteActionDoc  
	{
		/**
		 * Salvo-level flag sub-action whose result comment explains the two synchronization
		 * choices.
		 */
		public SynchroDisplayParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public SynchroDisplayParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Synchro Display state";
		}
		
		@Override
		public short getActionID()
		{
			return 13;
		}

		@Override
		public String getDocDescription()
		{
			return "Return if display is synchronized on digitalization delay or transmission.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter( "Synchro"));
			peer.getResultParameter( peer.listResultParameter.size() - 1).setComment( "0 : Synchro on Digit\n 1 : Synchro on transmission");
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				
				// A true flag maps to 1.0, matching the result comment's "Synchro on
				// transmission"; false maps to 0.0.
				boolean b = peer.getControleZone().getRafales( rafNum).getParametresGeneraux().getPriseEnCompteRetardNumBalayage();
				if ( b )
					valToWrite = 1.0;
				else
					valToWrite = 0.0;
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}		
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class GainGeneralParam
		extends SalvoParam
		implements IRemoteActionDoc  
	{
		/**
		 * Salvo-level gain: only the salvo index is requested.
		 */
		public GainGeneralParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public GainGeneralParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Salvo Gain";
		}

		@Override
		public short getActionID()
		{
			return 15;
		}

		@Override
		public String getDocDescription()
		{
			return "Return gain for the specific salov. Gain is applied on all channel, all shots of the salvo.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter( "Gain"));
			peer.getResultParameter( peer.listResultParameter.size() - 1).setComment( "Gain in dB");
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				
				// Reads the salvo's general gain, which the doc text states applies to every
				// channel and shot of that salvo.
				valToWrite = peer.getControleZone().getRafales( rafNum).getParametresGeneraux().getGainBalayage();
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}		
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class SamplingFrequencySalvoParam
		extends SalvoParam
		implements IRemoteActionDoc  
	{

		/**
		 * Per-salvo version of sub-action 1: the salvo index is requested instead of always using
		 * salvo 0.
		 */
		public SamplingFrequencySalvoParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public SamplingFrequencySalvoParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Sampling Frequency Salvo";
		}
		
		@Override
		public short getActionID()
		{
			return 20;
		}

		@Override
		public String getDocDescription()
		{
			return "Return sampling frequency for a specific salvo.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter( "Frequency"));
			peer.getResultParameter( peer.listResultParameter.size() - 1).setComment( "Frequency in MHz");
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception 
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				
				// Same Hz to MHz conversion as SamplingFreqParam, but for salvo rafNum: 25000000
				// becomes 25.0.
				valToWrite = peer.getControleZone().getRafales( rafNum).getParametresGeneraux().getFrequenceNumReelle() / 1E06;
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}
		
	}

	
	//
	// ---------------------------------
	// Action interne
	public static class AverageSumParam
		extends UTParamInternalAction
		implements IRemoteActionDoc  
	{
		/**
		 * updateDynamicParam(0) here is the base default, which changes nothing, so only the
		 * sub-action id is expected.
		 */
		public AverageSumParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public AverageSumParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get Average Sum";
		}

		@Override
		public short getActionID()
		{
			return 12;
		}

		@Override
		public String getDocDescription()
		{
			return "Return flag state of average sum. If set to 1, sum is the average result of the sumation of the channel datas.\n"
					+ "If set to 0, sum is directly the result of the sum of the channel datas";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter( "Avg Sum"));
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				// A chassis-wide flag, so no salvo or channel index is read; true maps to 1.0 and
				// false to 0.0.
				if ( peer.getM2kIhm().getChassis().getSommeMoyenne())
					valToWrite = 1.0;
				else
					valToWrite = 0.0;
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}		
	}
	
	//
	// ---------------------------------
	// Action interne
	public static class PRFParam
		extends UTParamInternalAction
		implements IRemoteActionDoc  
	{
		/**
		 * Like AverageSumParam, no index parameter is requested; the standalone form only adds the
		 * PRF result.
		 */
		public PRFParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public PRFParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get PRF";
		}

		@Override
		public short getActionID()
		{
			return 8;
		}

		@Override
		public String getDocDescription()
		{
			return  "Return the Pulse Rate Frequency. This frequency define the delay between 2 shots of a Salvo.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter( "PRF"));
			peer.getResultParameter( peer.listResultParameter.size() - 1).setComment( "Frequency in Hz");
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				// Always salvo 0; sub-action 21 is the variant that takes a salvo index.
				valToWrite = peer.getControleZone().getRafales( 0).getParametresGeneraux().getFrequenceTir();
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}		
	}

	//
	// ---------------------------------
	// Action interne
	public static class PRFParamSalvo
		extends SalvoParam
		implements IRemoteActionDoc  
	{
		/**
		 * Salvo-indexed counterpart of PRFParam; standalone shaping makes the salvo index present.
		 */
		public PRFParamSalvo()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public PRFParamSalvo(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get PRF for e specific Salvo";
		}

		@Override
		public short getActionID()
		{
			return 21;
		}

		@Override
		public String getDocDescription()
		{
			return  "Return the Pulse Rate Frequency. This frequency define the delay between 2 shots of a Salvo.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter( "PRF"));
			peer.getResultParameter( peer.listResultParameter.size() - 1).setComment( "Frequency in Hz");
		}
		
		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valToWrite = -1.0;
			
			try
			{
				super.doExecute( control);
				// Same shot frequency as sub-action 8, taken from salvo rafNum instead of salvo 0.
				valToWrite = peer.getControleZone().getRafales( rafNum).getParametresGeneraux().getFrequenceTir();
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valToWrite);
			}
		}	
	}

	//
	// ---------------------------------
	// Action interne
	public static class PRFLowParam
		extends UTParamInternalAction
		implements IRemoteActionDoc  
	{
		/**
		 * No index parameters: the low limit is computed from the scenario's primary trajectory,
		 * not from a salvo chosen by the caller.
		 */
		public PRFLowParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public PRFLowParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get PRF Low Limit";
		}

		@Override
		public short getActionID()
		{
			return 16;
		}

		@Override
		public String getDocDescription()
		{
			return  "Return the low limit of the PRF to conform the acquisition trajectory parameters.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter( "PRF Min"));
			peer.getResultParameter( peer.listResultParameter.size() - 1).setComment( "Frequency in Hz");
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			// Unlike the other sub-actions, the default stored on failure is 0.0.
			double valGet = 0.0;
			
			try
			{
				// The goal is the time between two shots, pasS = pas / vitesse. With the
				// trajectory's own step and speed, a step of 2 at speed 100 gives 0.02.
				ScenarioEx sc = peer.getScenario();
				Trajectoire tPrim = sc.getPrimaryAxisTrajectory();
				double vitesse = tPrim.getSpeed();
				double pas = tPrim.getPas();
				// Time-based primary trajectory: the step is already a duration, so the speed is 1
				// and the step is rounded down to a whole number of shot periods from the active
				// settings' first salvo.
				if(sc.isTrajPrimaireTemps() )
				{
					vitesse = 1;
					ReglagesUsEx r = null;
					ConfigurationDeControleEx c = (ConfigurationDeControleEx) peer.getM2kData().getConfigurationDeControle();
					r = (ReglagesUsEx) c.getReglageActif();
					double freqTir = r.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getFrequenceTir();
					freqTir = 1/freqTir;
					// Example: PRF 1000 gives a period of 0.001; a step of 0.0105 loses its
					// remainder 0.0005 and becomes 0.010.
					pas = pas-pas%freqTir;
				}
				else if (sc.getTriggerSource()==0)
				{
					pas = sc.getTriggerStep();
					vitesse = 1;
				}

				double pasS = pas/vitesse;
				// Checker returns candidate PRFs for this interval and the smallest one is kept.
				// {500, 200, 800} gives 200; null or an empty array leaves Integer.MAX_VALUE.
				int[] tabF = Checker.getPrfMin(pasS);
				if(tabF==null)
					valGet = Integer.MAX_VALUE;
				else
				{
					valGet = Integer.MAX_VALUE;
					for(int i=0;i<tabF.length;i++)
						if(tabF[i]<valGet)
							valGet = tabF[i];
				}
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valGet);
			}
		}		
	}

	//
	// ---------------------------------
	// Action interne
	public static class PRFHighParam
		extends UTParamInternalAction
		implements IRemoteActionDoc  
	{
		/**
		 * No index parameters: the high limit depends on the system maximum and the active
		 * settings, not on caller indexes.
		 */
		public PRFHighParam()
		{
			this( new GetParam());
			updateDynamicParam( 0);
			doAdaptResultParameter( null);
		}
		
		public PRFHighParam(GetParam peerp)
		{
			super( peerp);
		}

		@Override
		public String getDescription()
		{
			return "Get PRF High Limit";
		}

		@Override
		public short getActionID()
		{
			return 19;
		}

		@Override
		public String getDocDescription()
		{
			return "Return the high limit of the PRF permits by the system, depends of the digitizing parameters.";
		}

		@Override
		protected void doAdaptResultParameter( IControleThread control)
		{
			peer.addResultParameter( new DoubleParameter( "PRF Max"));
			peer.getResultParameter( peer.listResultParameter.size() - 1).setComment( "Frequency in Hz");
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception
		{
			double valGet = -1.0;
			
			try
			{
				// Starts from the system-wide maximum reported by Checker.
				valGet = Checker.getPrfMax();
				
				ConfigurationDeControleEx c = (ConfigurationDeControleEx) peer.getM2kData().getConfigurationDeControle();
				ReglagesUsEx r = (ReglagesUsEx)c.getReglageActif();
				// The allowed PRF range is read from salvo 0 of the first control zone in the
				// active settings, not from peer.getControleZone().
				IntegerRange freqTirRange = (IntegerRange)r.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getFrequenceTirDataRange();

				// The smaller bound wins: a system maximum of 20000 with a range maximum of 10000
				// returns 10000. If any step throws, the result stays at the last value assigned,
				// -1.0 or the Checker maximum.
				valGet = Math.min(valGet, freqTirRange.getMax());
			}
			finally
			{
				peer.getResultParameter( 0).setValue( valGet);
			}
		}		
	}

}
