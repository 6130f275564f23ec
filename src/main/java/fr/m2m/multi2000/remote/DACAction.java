/*
 * Handles numbered remote-control commands that read and program DAC curves: analog DACs for one
 * salvo or for all salvos, digital DACs for one salvo or for one signal, and the software gate
 * DAC. Most commands switch on the static DacContext, whose fields are set by
 * SetSelectedDacActions, so a client selects a DAC first and later DAC commands act on that
 * selection until the next one. Each action declares its wire parameters in its constructor. It
 * may then resize arrays or show conditional parameters in adaptParameters or updateDynamicParam,
 * and finally reads or changes the salvo objects in doExecute. Several setters stop the data
 * download while a curve changes and restart it afterwards, and most then refresh the edition
 * table models or program the device.
 */
package fr.m2m.multi2000.remote;

import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.lib.electronicindexerut.ElectronicIndexerUT;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.DacSpe;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.multi2000.configurationdecontroleextend.DacNumSoftEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ReglagesUsEx;
import fr.m2m.multi2000.configurationdecontroleextend.TableModelEditionDacNumSoft;
import fr.callarex.application.M2k;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.remote.IControleThread;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.util.HashMap;

/** Actions for DAC pattern.<br />
 * Some actions have some conditionnal params that depend of context.
 *   They can be set by the Dac select action {@link #SetSelectedDacActions}.<br />
 *   Context is stored in static field {@link #context}
 */
public class DACAction
implements IRemoteGroup
{

	/**
	 * Negative selector codes kept in context.dacType. Any value of 0 or more means the digital
	 * DAC of the salvo with that index, which is why most switches send digital salvo selections
	 * to their default branch rather than to a named case.
	 */
	public static final int DAC_ACTION_SELECTED_ANALOG_GLOBAL = -1;
	public static final int DAC_ACTION_SELECTED_ANALOG_SALVO = -2;
	public static final int DAC_ACTION_SELECTED_NUM_DETAIL = -3;
	public static final int DAC_ACTION_SELECTED_SOFT_GATE_DAC = -4;

	/**
	 * Group metadata for the command list: the group title is fixed, it appears in the
	 * documentation, and its introduction text is empty.
	 */
	public String getGroupName()
	{
		return "DAC Actions";
	}
	public String getDocIntroduction()
	{
		return "";
	}
	public boolean isGroupInDoc()
	{
		return true;
	}

	/** Internal model
	 */
	public static class DacContext {
		/**
		 * dacType starts at -1, so until a selection is made the commands act on the analog DAC of
		 * all salvos. The other indexes start at 0 and address, in order, the salvo, sequence,
		 * shot, rebuild sequence and rebuild shot of the curve to act on.
		 */
		int dacType = -1;
		int numSalvo;
		int numSeq;
		int numShot;
		int numSeqRec;
		int numShotRec;
	}
	/**
	 * One static instance shared by the DAC actions of this group. A selection made by one remote
	 * call therefore stays in force for every later call, whichever client sends it, until
	 * SetSelectedDacActions replaces it.
	 */
	public static DacContext context = new DacContext();

	//-------------------------------------------------------------------------
	//                    Generic Action
	//-------------------------------------------------------------------------

	/** command 123 : get general DAC ONOF state.
	 */
	public static class GetDacState extends MRemoteAction {

		public GetDacState()
		{
			// Registers command 123 with its name. The single short result is 1 when the selected
			// DAC is switched on and 0 otherwise.
			super((short) 123, "GetDacState");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("State"));
			// Attaches the comment to the result parameter just added, which is the last entry of
			// listResultParameter at this point.
			getResultParameter(listResultParameter.size()-1).setComment("0 : Dac disabled\\n 1 DAC enabled");
		}

		@Override
		public String getDocDescription()
		{
			return "Return the current state of the dac. See GetSelectedDacAction to know the type of dac selected. ";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Starts false so that, if reading the salvo array throws, the finally block still
			// writes 0 into the result before the exception leaves the method.
			boolean dacState = false;
			try {
				Rafale[] raf = getControleZone().getRafales();
				// Each selector reads a different flag: the soft gate active flag, the digital
				// active flag for detail and salvo selections, or the analog state for the analog
				// selections.
				switch (context.dacType) {
					case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
						dacState = raf[context.numSalvo].getDacNumSoft().getDacNumSoftActif();
						break;
					case DAC_ACTION_SELECTED_NUM_DETAIL:
						dacState = raf[context.numSalvo].getParametresGeneraux().getDac().getDacNumActif();
						break;
					case DAC_ACTION_SELECTED_ANALOG_SALVO:
						dacState = raf[context.numSalvo].getParametresGeneraux().getDac().getEtat();
						break;
					case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
						// The all-salvos analog selection reads salvo 0 only and takes its state
						// to stand for every salvo.
						dacState = raf[0].getParametresGeneraux().getDac().getEtat();
						break;
					default:
						// For a digital salvo selection dacType is itself the salvo index, because
						// SetSelectedDacActions copies it into numSalvo, so it can be used
						// directly to index the salvo array.
						dacState = raf[context.dacType].getParametresGeneraux().getDac().getDacNumActif();
						break;
				}
			} finally {
				// The boolean is sent as a short, 1 for on and 0 for off.
				short val = 0;
				if (dacState)
					val = 1;
				getResultParameter(0).setValue(val);
			}
		}
	}

	/** command 124 : get DAC Points number.
	 */
	public static class GetDacNbPoints extends MRemoteAction {

		public GetDacNbPoints()
		{
			// Registers command 124. The short result is the number of points of the selected
			// curve, or 0 when that DAC is switched off.
			super((short) 124, "GetDacNbPoints");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Points Nb"));
		}

		@Override
		public String getDocDescription()
		{
			return "Return the number of DAC points. See GetSelectedDacAction to know the type of dac selected. ";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Stays 0 when the selected DAC is inactive or when reading throws, because the
			// finally block always publishes whatever value nbPoint holds.
			int nbPoint = 0;
			try {
				Rafale[] raf = getControleZone().getRafales();
				switch (context.dacType) {
					case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
						// Soft gate and detail selections locate the curve through the sequence
						// and shot indexes held in the context. For the soft gate selection these
						// were reset to 0 by SetSelectedDacActions.
						Rafale rafCour = raf[context.numSalvo];
						Reception rec = rafCour.getSequences(context.numSeq).getTirs(context.numShot).getReception();
						if (rafCour.getDacNumSoft().getDacNumSoftActif()) {
							// In rebuild mode the curve belongs to the rebuild signal chosen by
							// numSeqRec and numShotRec. Otherwise it belongs to the reception of
							// the selected shot, so the count is read from whichever object holds
							// the gains.
							if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
								nbPoint = rec.getReconstruction().getSequenceReconstructions(context.numSeqRec).getSignals(context.numShotRec).getDacNumeriqueSoftGainsLength();
							} else {
								nbPoint = rec.getDacNumeriqueSoftGainsLength();
							}
						}
						break;
					case DAC_ACTION_SELECTED_NUM_DETAIL:
						rafCour = raf[context.numSalvo];
						rec = rafCour.getSequences(context.numSeq).getTirs(context.numShot).getReception();
						if (rafCour.getParametresGeneraux().getDac().getDacNumActif()) {
							if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
								nbPoint = rec.getReconstruction().getSequenceReconstructions(context.numSeqRec).getSignals(context.numShotRec).getDacNumeriqueGainsLength();
							} else {
								nbPoint = rec.getDacNumeriqueGainsLength();
							}
						}
						break;
					case DAC_ACTION_SELECTED_ANALOG_SALVO:
						// An analog DAC counts its position points, and only when its state is on.
						if (raf[(context.numSalvo)].getParametresGeneraux().getDac().getEtat()) {
							nbPoint = raf[context.numSalvo].getParametresGeneraux().getDac().getPositionPtsLength();
						}
						break;
					case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
						if (raf[0].getParametresGeneraux().getDac().getEtat()) {
							nbPoint = raf[0].getParametresGeneraux().getDac().getPositionPtsLength();
						}
						break;
					default:
						rafCour = raf[context.numSalvo];
						// A plain digital salvo selection reads the curve at sequence 0, shot 0.
						// SetSelectedDacActions resets the rebuild indexes to 0 for this case, so
						// the rebuild path also reads the first signal.
						rec = rafCour.getSequences(0).getTirs(0).getReception();
						if (rafCour.getParametresGeneraux().getDac().getDacNumActif()) {
							if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
								nbPoint = rec.getReconstruction().getSequenceReconstructions(context.numSeqRec).getSignals(context.numShotRec).getDacNumeriqueGainsLength();
							} else {
								nbPoint = rec.getDacNumeriqueGainsLength();
							}
						}
						break;
				}
			} finally {
				// The count is written in finally so a reply is always produced, with 0 when an
				// exception interrupted the switch.
				getResultParameter(0).setValue(nbPoint);
			}
		}
	}

	/** command 125 : get DAC points depth float values.
	 */
	public static class GetDacPositions extends MRemoteAction {

		public GetDacPositions()
		{
			// Registers command 125. Result 0 is the point count and result 1 is a float array of
			// positions in microseconds.
			super((short) 125, "GetDacPositions");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Nb Points"));
			addResultParameter(new RemoteParameter.FloatArrayParameter("Positions"));
			getResultParameter(listResultParameter.size()-1).setComment("Array length in byte is (Nb points)*4");
			// The positions array changes length from one call to the next, so it is flagged as
			// dynamic and its size is taken from the array set in doExecute.
			getResultParameter(1).setHasDynamicSize(true);
		}

		@Override
		public String getDocDescription()
		{
			return "To get position of each point of the Dac. Send first the number of points and then send the time of each point. (&mu;s). See GetSelectedDacAction to know the type of dac selected. ";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// An empty default lets the finally block send a matching count and array, 0 and
			// nothing, if any step of the switch throws.
			float[] pos = new float[0];
			try {
				Rafale[] raf = getControleZone().getRafales();
				switch (context.dacType) {
					case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
						// The soft gate positions come from the salvo through the param that
						// getDacNumParamRemote builds for the current selection.
						RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
						RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
						// Retreive Digital DAC parameters
						double[] profs = rafCour.getDacNumSoftDepths(param);
						int nb = 0;
						// A null depth array from the soft gate gives zero positions rather than
						// an exception.
						if (profs != null) {
							nb = profs.length;
						}
						pos = new float[nb];
						for (int i = 0; i < nb; i++) {
							pos[i] = (float) profs[i];
						}
						break;
					case DAC_ACTION_SELECTED_ANALOG_SALVO:
						// An analog DAC stores absolute positions, which are copied one by one and
						// narrowed from double to float.
						Dac dac = raf[context.numSalvo].getParametresGeneraux().getDac();
						nb = dac.getPositionPtsLength();
						pos = new float[nb];
						for (int i = 0; i < nb; i++) {
							pos[i] = (float) dac.getPositionPts(i);
						}
						break;
					case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
						dac = raf[0].getParametresGeneraux().getDac();
						nb = dac.getPositionPtsLength();
						pos = new float[nb];
						for (int i = 0; i < nb; i++) {
							pos[i] = (float) dac.getPositionPts(i);
						}
						break;
					default:
						rafCour = (RafaleEx) raf[context.numSalvo];
						param = getDacNumParamRemote(context, rafCour, false);
						// Retreive Digital DAC parameters
						profs = rafCour.getDacNumDepths(param);
						// Digital depths are stored as segment lengths between successive points,
						// not as absolute times, so they are accumulated below.
						nb = profs.length;
						pos = new float[nb];
						// Each output position is the sum of the segments before it, so the first
						// position is always 0 and the last stored segment is never added.
						// Example: segments [4, 5, 32767] give positions [0, 4, 9].
						float position = 0;
						for (int i = 0; i < nb; i++) {
							pos[i] = position;
							position += (float) profs[i];
						}
						break;
				}
			} finally {
				// Count and array are both taken from pos, so they always agree, even when pos is
				// still the empty default.
				getResultParameter(0).setValue(pos.length);
				getResultParameter(1).setValue(pos);
			}
		}
	}

	/** command 129 : set DAC points depth float values.
	 */
	public static class SetDacPositions extends MRemoteAction {

		public SetDacPositions()
		{
			// Registers command 129. It takes a dynamic float array of positions in microseconds
			// and returns nothing.
			super((short) 129, "SetDacPositions");
			executeInSwing(true);
			addParameter(new RemoteParameter.FloatArrayParameter("Positions"));
			getParameter(listParameter.size()-1).setComment("Positions unit is &mu;s.");
			// The positions array has no fixed length; adaptParameters sets the number of elements
			// expected for each call.
			getParameter(0).setHasDynamicSize(true);
		}

		@Override
		public String getDocDescription()
		{
			return "To set the position of each point of the Dac. Program the time of each point. NbPoints is the number of points of the Dac (see GetDacNbPoints).\\n"+
	" For digital DAC: the first point must be set to 0.\\n"+
	"  See GetSelectedDacAction to know the type of dac selected. ";
		}

		@Override
		public void adaptParameters(IControleThread controle)
		{
			// Sets the element count of the incoming array to the current number of points of the
			// selected DAC. A client therefore sends exactly as many positions as the curve
			// already has, and changing that number goes through AddDacPoints, RemoveDacPoints or
			// SetDacCurve.
			int nbPoint = 0;
			Rafale[] raf = getControleZone().getRafales();
			switch (context.dacType) {
				case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
					// The soft gate and digital counts are asked of the salvo through the
					// selection param; the analog counts come from the DacEx position array
					// length.
					RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
					RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
					nbPoint = rafCour.getDacNumSoftNbPoint(param);
					break;
				case DAC_ACTION_SELECTED_ANALOG_SALVO:
					DacEx d = (DacEx) raf[context.numSalvo].getParametresGeneraux().getDac();
					nbPoint = d.getPositionPtsLength();
					break;
				case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
					d = (DacEx) raf[0].getParametresGeneraux().getDac();
					nbPoint = d.getPositionPtsLength();
					break;
				default:
					rafCour = (RafaleEx) raf[context.numSalvo];
					param = getDacNumParamRemote(context, rafCour, false);
					nbPoint = rafCour.getDacNumNbPoint(param);
					break;
			}
			((RemoteParameter.RemoteArrayParameter) getParameter(0)).setNbElem(nbPoint);
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			Rafale[] raf = getControleZone().getRafales();
			ReglagesUsEx regActif = getReglageActif();
			switch (context.dacType) {
				case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
					// Data download is stopped while the soft gate curve changes and restarted
					// afterwards only if it was running when the command began.
					boolean started = DataDownloadAdapter.getInstance().isStarted();
					if (started) {
						DataDownloadAdapter.getInstance().stop();
					}
					RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
					RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
					// Retreive Digital DAC parameters
					int nbToRead = rafCour.getDacNumSoftNbPoint(param);
					// get values
					float[] newVal = (float[]) getParameter(0).getValue();
					int nbPt = newVal.length;
					double[] valD = new double[nbPt];
					// The loop starts at 1, so valD[0] keeps its default 0 and the first position
					// the client sent is not used.
					for (int i=1; i< nbPt; i++) {
						valD[i] = newVal[i];
					}
					// The new depths go into the param describing the selected curve and are
					// applied through the soft gate table model, which then fires a structure
					// change so its view is rebuilt.
					param.prof = valD;
					// update digital DAC
					TableModelEditionDacNumSoft tm = (TableModelEditionDacNumSoft)((ControleEx)regActif.getControle()).getTableModelEditionDacNumSoft();
					tm.setDacNumSoftDepths(context.numSalvo, param);
					tm.fireTableStructureChanged();
					if (started) {
						DataDownloadAdapter.getInstance().start();
					}
					break;
				case DAC_ACTION_SELECTED_ANALOG_SALVO:
					// The single-salvo analog path needs both the DacEx and the salvo's device,
					// because programmerDac sends the curve to that device.
					DacEx d = (DacEx) raf[context.numSalvo].getParametresGeneraux().getDac();
					MS8UsMDevice app = ((RafaleEx)raf[context.numSalvo]).getAppareil();
					// Get number of values to read
					nbToRead = d.getPositionPtsLength();
					// get values
					newVal = (float[]) getParameter(0).getValue();
					nbPt = newVal.length;
					valD = new double[nbPt];
					// First point is 0
					for (int i=1; i< nbPt; i++) {
						valD[i] = newVal[i];
					}
					valD[0] = 0;
					// set analog DAC
					d.setPositionPts(valD);
					// The positions are stored first and then programmed; the analog value shown
					// by the controle is refreshed only when a controle exists.
					d.programmerDac(app);
					if (regActif.getControle() != null) {
						((ControleEx)regActif.getControle()).updateCurrentValueDacAna();
					}
					break;
				case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
					d = (DacEx) raf[0].getParametresGeneraux().getDac();
					// get values
					newVal = (float[]) getParameter(0).getValue();
					nbPt = newVal.length;
					valD = new double[nbPt];
					// Index 0 is skipped and then set to 0, so the analog curve always starts at
					// position 0.
					for (int i=1; i< nbPt; i++) {
						valD[i] = newVal[i];
					}
					valD[0]=0;
					// update all analog DACs
					for (int i = 0; i<raf.length; i++) {
						// The same valD array object is set on every salvo's DAC, and each DAC is
						// then programmed on its own salvo's device.
						app = ((RafaleEx)raf[i]).getAppareil();
						d = (DacEx) raf[i].getParametresGeneraux().getDac();
						d.setPositionPts(valD);
						d.programmerDac(app);
					}
					if (regActif.getControle() != null) {
						((ControleEx)regActif.getControle()).updateCurrentValueDacAna();
					}
					break;
				default:
					// The digital path converts the absolute positions sent by the client into the
					// segment lengths the salvo stores.
					rafCour = (RafaleEx) raf[context.numSalvo];
					param = getDacNumParamRemote(context, rafCour, false);
					// Retreive Digital DAC parameters
					// get values
					// Get number of values to read
					nbToRead = rafCour.getDacNumNbPoint(param);
					// One segment length per existing point; the array length comes from the
					// salvo, not from the received array, which adaptParameters already sized to
					// the same count.
					double[] newVal2 = new double[nbToRead];
					newVal = (float[]) getParameter(0).getValue();
					// Forcing the first received position to 0 makes the first segment start at
					// the origin whatever value the client sent there.
					newVal[0] = 0;
					// Each segment is the difference between neighbouring positions, and the last
					// slot is filled with 32767 after the loop.
					for (int i = 0; i < newVal2.length - 1; i++) {
						float delta = newVal[i + 1] - newVal[i];
						newVal2[i] = delta;
						// Each segment is rounded to two decimals, for example 4.567 becomes
						// round(456.7)/100 = 4.57. Example: 3 points with input [7, 4, 9] become
						// [0, 4, 9], giving segments 4 and 5, and the last slot gets 32767.
						newVal2[i] = (double) Math.round(newVal2[i] * 100) / 100d;
					}
					// Last point is set to 32767
					newVal2[nbToRead - 1] = 32767;
					// set digital DAC
					rafCour.setDacNumDepths(param, newVal2);
					//update table model
					if (regActif.getControle().getTableModelEditionDacNum() != null)
						regActif.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
					// program digital DAC
					if (rafCour != null) {
						// The curve is stored in the salvo first, the edition table is refreshed
						// if it exists, and only then is the digital DAC programmed, so the device
						// receives the values just stored.
						rafCour.programmerDacNumerique(false);
					}
					break;
			}
		}
	}

	/** command 126 : get DAC points gain float values.
	 */
	public static class GetDacGains extends MRemoteAction {

		public GetDacGains()
		{
			// Registers command 126. Result 0 is the point count and result 1 is a float array of
			// gains in dB.
			super((short) 126, "GetDacGains");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Nb Points"));
			addResultParameter(new RemoteParameter.FloatArrayParameter("Gains"));
			getResultParameter(listResultParameter.size()-1).setComment("Array length in byte is (Nb points)*4");
			// The gains array length varies per call, so it is flagged dynamic and sized from the
			// array set in doExecute.
			getResultParameter(1).setHasDynamicSize(true);
		}

		@Override
		public String getDocDescription()
		{
			return "To get the gain value of each point of the Dac. Send first the number of points and then send the gain value of each point. (dB)";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Empty default so a failing read still produces a consistent reply of 0 and an empty
			// array from the finally block.
			float[] gain = new float[0];
			try {
				Rafale[] raf = getControleZone().getRafales();
				switch (context.dacType) {
					case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
						RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
						RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
						// Retreive Digital DAC parameters
						double[] gains = rafCour.getDacNumSoftGains(param);
						int nb = 0;
						// A null soft gate gain array is reported as zero points.
						if (gains != null) {
							nb = gains.length;
						}
						gain = new float[nb];
						for (int i = 0; i < nb; i++) {
							gain[i] = (float) gains[i];
						}
						break;
					case DAC_ACTION_SELECTED_ANALOG_SALVO:
						// Analog gains are read from the amplitude points, which hold one value
						// per position point.
						Dac dac = raf[context.numSalvo].getParametresGeneraux().getDac();
						nb = dac.getAmplitudePtsLength();
						gain = new float[nb];
						for (int i = 0; i < nb; i++) {
							gain[i] = (float) dac.getAmplitudePts(i);
						}
						break;
					case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
						dac = raf[0].getParametresGeneraux().getDac();
						nb = dac.getAmplitudePtsLength();
						gain = new float[nb];
						for (int i = 0; i < nb; i++) {
							gain[i] = (float) dac.getAmplitudePts(i);
						}
						break;
					default:
						rafCour = (RafaleEx) raf[context.numSalvo];
						param = getDacNumParamRemote(context, rafCour, false);
						// Retreive Digital DAC parameters
						gains = rafCour.getDacNumGains(param);
						// Digital gains are stored without the leading point at depth 0. The reply
						// therefore has the same count as the stored array, with a 0 prepended and
						// the last stored value left out.
						nb = gains.length;
						gain = new float[nb];
						// set first point to zero
						gain[0] = 0;
						// Example: stored gains [6, 12, 18] become [0, 6, 12], matching the
						// positions returned by GetDacPositions, which also start with the zero
						// point.
						for (int i = 0; i < nb - 1; i++) {
							gain[i + 1] = (float) gains[i];
						}
						break;
				}
			} finally {
				// Count and array are written together in finally, so the count always equals the
				// length of the array sent.
				getResultParameter(0).setValue(gain.length);
				getResultParameter(1).setValue(gain);
			}
		}
	}

	/** command 130 : set DAC points gain float values.
	 */
	public static class SetDacGains extends MRemoteAction {

		public SetDacGains()
		{
			// Registers command 130. It takes a dynamic float array of gains in dB and returns
			// nothing.
			super((short) 130, "SetDacGains");
			executeInSwing(true);
			addParameter(new RemoteParameter.FloatArrayParameter("Gains"));
			getParameter(listParameter.size()-1).setComment("Gain unit is dB.");
			// The gains array has no fixed length; adaptParameters sets its expected element
			// count.
			getParameter(0).setHasDynamicSize(true);
		}

		@Override
		public String getDocDescription()
		{
			return "To set the gain value of each point of the Dac. Program gain value of each point. NbPoints is the number of points of the Dac (see GetDacNbPoints).\\n"+
	" For digital DAC: the first point must be set to 0, Range is [-60;+60].\\n"+
	"  See GetSelectedDacAction to know the type of dac selected. ";
		}

		@Override
		public void adaptParameters(IControleThread controle)
		{
			// The expected gain count equals the current number of points of the selected DAC, so
			// a client must send exactly that many values. Analog selections use the amplitude
			// array length, the others the salvo's point count for the selection param.
			int nbPoint = 0;
			Rafale[] raf = getControleZone().getRafales();
			switch (context.dacType) {
				case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
					RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
					RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
					nbPoint = rafCour.getDacNumSoftNbPoint(param);
					break;
				case DAC_ACTION_SELECTED_ANALOG_SALVO:
					DacEx d = (DacEx) raf[context.numSalvo].getParametresGeneraux().getDac();
					nbPoint = d.getAmplitudePtsLength();
					break;
				case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
					d = (DacEx) raf[0].getParametresGeneraux().getDac();
					nbPoint = d.getAmplitudePtsLength();
					break;
				default:
					rafCour = (RafaleEx) raf[context.numSalvo];
					param = getDacNumParamRemote(context, rafCour, false);
					nbPoint = rafCour.getDacNumNbPoint(param);
					break;
			}
			((RemoteParameter.RemoteArrayParameter) getParameter(0)).setNbElem(nbPoint);
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			Rafale[] raf = getControleZone().getRafales();
			ReglagesUsEx regActif = getReglageActif();
			switch (context.dacType) {
				case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
					// stop acquisition
					boolean started = DataDownloadAdapter.getInstance().isStarted();
					// Download is stopped only if it was running and restarted under the same
					// condition after the table model is updated.
					if (started) {
						DataDownloadAdapter.getInstance().stop();
					}
					RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
					RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
					// get values
					float[] newVal = (float[]) getParameter(0).getValue();
					int nbPt = newVal.length;
					double[] valD = new double[nbPt];
					// The copy starts at index 1, so valD[0] keeps its default 0 and the first
					// gain the client sent is not used.
					for (int i=1; i< nbPt; i++) {
						valD[i] = newVal[i];
					}
					// The gains are written into the selection param and applied through the soft
					// gate table model, which then rebuilds its view.
					param.gain = valD;
					// update digital DAC
					TableModelEditionDacNumSoft tm = (TableModelEditionDacNumSoft)((ControleEx)regActif.getControle()).getTableModelEditionDacNumSoft();
					// setDacNumSoftGains receives the salvo index together with the param, so the
					// table model applies the values to the selected salvo.
					tm.setDacNumSoftGains(context.numSalvo, param);
					tm.fireTableStructureChanged();
					if (started) {
						DataDownloadAdapter.getInstance().start();
					}
					break;
				case DAC_ACTION_SELECTED_ANALOG_SALVO:
					// The single-salvo analog path fetches the device so programmerDac can send
					// the amplitudes to it.
					DacEx d = (DacEx) raf[context.numSalvo].getParametresGeneraux().getDac();
					MS8UsMDevice app = ((RafaleEx)raf[context.numSalvo]).getAppareil();
					// get values
					float[] newVal2 = (float[]) getParameter(0).getValue();
					nbPt = newVal2.length;
					valD = new double[nbPt];
					// valD[0] keeps its default 0, so the first stored amplitude is 0 whatever the
					// client sent; the later zeroing of newVal2[0] changes only the received
					// array.
					for (int i=1; i< nbPt; i++) {
						// Each analog gain passes through checkDacGainAbsolut before it is stored,
						// so the stored value can differ from the value sent.
						valD[i] = d.checkDacGainAbsolut(newVal2[i]);
					}
					// First point is 0
					newVal2[0] = 0;
					// set analog DAC
					d.setAmplitudePts(valD);
					d.programmerDac(app);
					if (regActif.getControle() != null) {
						((ControleEx)regActif.getControle()).updateCurrentValueDacAna();
					}
					break;
				case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
					d = (DacEx) raf[0].getParametresGeneraux().getDac();
					// get values
					newVal2 = (float[]) getParameter(0).getValue();
					nbPt = newVal2.length;
					valD = new double[nbPt];
					// First point is 0
					for (int i=1; i< nbPt; i++) {
						valD[i] = d.checkDacGainAbsolut(newVal2[i]);
					}
					newVal2[0]=0;
					// update all analog DACs
					for (int i = 0; i<raf.length; i++) {
						app = ((RafaleEx)raf[i]).getAppareil();
						d = (DacEx) raf[i].getParametresGeneraux().getDac();
						d.setAmplitudePts(valD);
						d.programmerDac(app);
					}
					if (regActif.getControle() != null) {
						((ControleEx)regActif.getControle()).updateCurrentValueDacAna();
					}
					break;
				default:
					// The digital path converts the client's gain list, which includes the zero
					// point, into the stored form without it.
					rafCour = (RafaleEx) raf[context.numSalvo];
					param = getDacNumParamRemote(context, rafCour, false);
					// Get number of values to read
					int nbToRead = rafCour.getDacNumNbPoint(param);
					// get values
					double[] newValD = new double[nbToRead];
					// The received array is modified in place: its first entry is forced to 0
					// before the shift below.
					float[] val = (float[]) getParameter(0).getValue();
					// set first point to zero
					val[0] = 0;
					// Gains shift down by one: val[1..n-1] fill newValD[0..n-2] and the last slot
					// stays 0, the inverse of GetDacGains. Example: 3 points with input [x, 6, 12]
					// store [6, 12, 0].
					for (int i = 1; i < newValD.length; i++) {
						newValD[i - 1] = val[i];
					}
					// set digital DAC
					rafCour.setDacNumGains(param, newValD);
					//update table model
					if (regActif.getControle().getTableModelEditionDacNum() != null)
						regActif.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
					// program digital DAC
					if (rafCour != null) {
						// The stored curve is programmed on the device only after the table
						// refresh, as in SetDacPositions.
						rafCour.programmerDacNumerique(false);
					}
					break;
			}
		}
	}

	/** command 1271 SetDacCurve:A partir d'un nombre de point , d'un tableau de position et d'un tableau de gain, envoyer la courbe au DAC
	 */
	public static class SetDacCurve extends MRemoteAction {

		public SetDacCurve()
		{
			// Registers command 1271. It takes a point count followed by position and gain arrays
			// and returns the curve actually stored.
			super((short) 1271, "SetDacCurve");
			executeInSwing(true);
			// Parameter 0 must arrive before the two arrays, because updateDynamicParam uses it to
			// size them.
			addParameter(new RemoteParameter.IntParameter("Nb Dac Points"));
			addParameter(new RemoteParameter.FloatArrayParameter("Positions"));
			getParameter(1).setHasDynamicSize(true);
			getParameter(1).setComment("Positions unit is &mu;s.");
			addParameter(new RemoteParameter.FloatArrayParameter("Gains"));
			getParameter(2).setComment("Gain unit is dB.");
			getParameter(2).setHasDynamicSize(true);
			// The result count is followed by the stored positions and gains, then a fourth
			// integer result.
			addResultParameter(new RemoteParameter.IntParameter("Nb Points, muste be in [2 31] range except for GateDAC [2 32]"));
			addResultParameter(new RemoteParameter.FloatArrayParameter("Position"));
			getResultParameter(1).setComment("Array length in byte is (Nb points)*4");
			addResultParameter(new RemoteParameter.FloatArrayParameter("Gains"));
			getResultParameter(2).setComment("Array length in byte is (Nb points)*4");
			addResultParameter(new RemoteParameter.IntParameter("Future use"));
		}

		@Override
		public String getDocDescription()
		{
		return "To set the complete Dac Curve in one call. Number of Dac points can be different from actual number in Acquire configuration \\n"+
	" For digital DAC: the first gain and position value must be set to 0.\\n "+
	" See GetSelectedDacAction to know the type of dac selected. \\n"+
	" Return the Curve as it has been set in Acquire, positions and Gains can be adjusted to respect Dac limitations such digitalization frequency, maximum slope, maximum segment length and quantity.";
		}

		@Override
		protected boolean updateDynamicParam(int numParam)
		{
			// When numParam is 0 the received count sets the element count of both the positions
			// and gains arrays and true is returned; for any other parameter nothing changes and
			// false is returned.
			if (numParam == 0) {
				// Update Nb pts
				int nbPoint = ((Integer) getParameter(0).getValue()).intValue();
				((RemoteParameter.RemoteArrayParameter) getParameter(1)).setNbElem(nbPoint);
				((RemoteParameter.RemoteArrayParameter) getParameter(2)).setNbElem(nbPoint);
				// Example: a count of 5 makes both arrays expect 5 floats, so each array is read
				// as 20 bytes.
				return true;
			} else
				return false;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			Rafale[] raf = getControleZone().getRafales();
			ReglagesUsEx regActif = getReglageActif();
			switch (context.dacType) {
				case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
					// stop acquisition
					boolean started = DataDownloadAdapter.getInstance().isStarted();
					// The soft gate path pauses download around the table model update and
					// restarts it only if it was running.
					if (started) {
						DataDownloadAdapter.getInstance().stop();
					}
					// The param from getDacNumParamRemote identifies the soft gate curve of the
					// selected salvo.
					RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
					RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
					//get parameters
					float[] newPos = (float[]) getParameter(1).getValue();
					float[] newGain = (float[]) getParameter(2).getValue();
					int nbPt = newGain.length;
					// Soft gate curves are limited to 32 points and the other DAC types to 31;
					// entries sent beyond the limit are not used.
					nbPt = Math.min(nbPt, 32);
					double[] valGainD = new double[nbPt];
					// Gains and positions are copied from index 1 with index 0 forced to 0, so the
					// curve always starts at position 0 with gain 0.
					for (int i=1; i< nbPt; i++) {
						valGainD[i] = newGain[i];
					}
					// First point is 0
					valGainD[0] = 0;
					// Positions
					double[] valPosD = new double[nbPt];
					for (int i=1; i< nbPt; i++) {
						valPosD[i] = newPos[i];
					}
					// First point is 0
					valPosD[0] = 0;
					// Gains and depths are both placed on the param so setDacNumSoft applies the
					// whole curve in one call.
					param.gain = valGainD;
					param.prof = valPosD;
					// update digital DAC
					TableModelEditionDacNumSoft tm = (TableModelEditionDacNumSoft)((ControleEx)regActif.getControle()).getTableModelEditionDacNumSoft();
					// The table model applies the curve for the selected salvo and is then told
					// its structure changed.
					tm.setDacNumSoft(context.numSalvo, param);
					tm.fireTableStructureChanged();
					if (started) {
						DataDownloadAdapter.getInstance().start();
					}
					// Init returned values
					float[] posRes = new float[nbPt];
					// The reply echoes the values just applied, after the cap and the zeroing,
					// rather than reading them back from the salvo.
					float[] gainRes = new float[nbPt];
					// Index 0 of both reply arrays is left at its default 0, matching the forced
					// first point.
					for (int i=1; i<nbPt; i++) {
						posRes[i] = (float) valPosD[i];
						gainRes[i] = (float) valGainD[i];
					}
					// The reply count is the capped nbPt, not the length the client sent.
					getResultParameter(0).setValue(nbPt);
					getResultParameter(1).setValue(posRes);
					getResultParameter(2).setValue(gainRes);
					break;
				case DAC_ACTION_SELECTED_ANALOG_SALVO:
					// The single-salvo analog path needs the DacEx and the salvo's device for
					// programming.
					DacEx d = (DacEx) raf[context.numSalvo].getParametresGeneraux().getDac();
					MS8UsMDevice app = ((RafaleEx)raf[context.numSalvo]).getAppareil();
					//get parameters
					newPos = (float[]) getParameter(1).getValue();
					newGain = (float[]) getParameter(2).getValue();
					nbPt = newGain.length;
					// Analog curves are limited to 31 points; extra entries sent are ignored.
					nbPt = Math.min(nbPt, 31);
					valGainD = new double[nbPt];
					for (int i=1; i< nbPt; i++) {
						valGainD[i] = newGain[i];
					}
					// First point is 0
					valGainD[0] = 0;
					// set analog DAC gains
					d.setAmplitudePts(valGainD);
					// Positions
					valPosD = new double[nbPt];
					for (int i=1; i< nbPt; i++) {
						valPosD[i] = newPos[i];
					}
					// First point is 0
					valPosD[0] = 0;
					// set analog DAC
					d.setPositionPts(valPosD);
					// Each gain from index 1 is passed through checkDacGainAbsolut and written
					// into valGainD after setAmplitudePts received that array, and the DAC is then
					// programmed.
					for(int i=1; i<nbPt; i++){
						valGainD[i] = d.checkDacGainAbsolut(newGain[i]);
					}
					// programmerDac sends the new positions and amplitudes to the salvo's device;
					// the GUI refresh follows only when a controle exists.
					d.programmerDac(app);
					if (regActif.getControle() != null) {
						((ControleEx)regActif.getControle()).updateCurrentValueDacAna();
					}
					// read back parameters
					getResultParameter(0).setValue(nbPt);
					// Positions
					valPosD = d.getPositionPts();
					// Positions and amplitudes are read back from the DAC after programming, so
					// the reply shows what the DacEx now holds for the first nbPt points.
					valGainD = d.getAmplitudePts();
					// The reply loop starts at 1, so the first position and gain are always
					// reported as 0.
					posRes = new float[nbPt];
					gainRes = new float[nbPt];
					for (int i=1; i<nbPt; i++) {
						posRes[i] = (float) valPosD[i];
						gainRes[i] = (float) valGainD[i];
					}
					getResultParameter(1).setValue(posRes);
					getResultParameter(2).setValue(gainRes);
					break;
				case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
					//get parameters
					newPos = (float[]) getParameter(1).getValue();
					newGain = (float[]) getParameter(2).getValue();
					nbPt = newGain.length;
					nbPt = Math.min(nbPt, 31);
					valGainD = new double[nbPt];
					for (int i=1; i< nbPt; i++) {
						valGainD[i] = newGain[i];
					}
					// First point is 0
					valGainD[0] = 0;
					// Positions
					valPosD = new double[nbPt];
					for (int i=1; i< nbPt; i++) {
						valPosD[i] = newPos[i];
					}
					// First point is 0
					valPosD[0] = 0;
					// update all analog DACs
					for (int numRaf = 0; numRaf< raf.length; numRaf++) {
						// Each salvo gets its own DacEx and device; the loop programs them one
						// after another.
						d = (DacEx) raf[numRaf].getParametresGeneraux().getDac();
						app = ((RafaleEx)raf[numRaf]).getAppareil();
						// set analog DAC gains
						double[] tabLocalPos = new double[nbPt];
						// Each salvo receives separate array objects, copied from the shared
						// position and gain arrays, rather than one array shared by all salvos.
						System.arraycopy(valPosD, 0, tabLocalPos, 0, nbPt);
						double[] tabLocalGain = new double[nbPt];
						System.arraycopy(valGainD, 0, tabLocalGain, 0, nbPt);
						
						// Amplitudes are set before positions; the gain check loop then rewrites
						// the local gain array from index 1.
						d.setAmplitudePts(tabLocalGain);
						// set analog DAC
						d.setPositionPts(tabLocalPos);
						for(int i=1; i<nbPt; i++){
							tabLocalGain[i] = d.checkDacGainAbsolut(tabLocalGain[i]);
						}
						// Every salvo's DAC is programmed inside the loop, and the GUI refresh
						// happens once after it.
						d.programmerDac(app);
					}
					if (regActif.getControle() != null) {
						((ControleEx)regActif.getControle()).updateCurrentValueDacAna();
					}
					// read back parameters
					getResultParameter(0).setValue(nbPt);
					// Positions
					d = (DacEx) raf[0].getParametresGeneraux().getDac();
					// The all-salvos reply is read back from salvo 0, taken to stand for every
					// salvo.
					valPosD = d.getPositionPts();
					valGainD = d.getAmplitudePts();
					posRes = new float[nbPt];
					gainRes = new float[nbPt];
					for (int i=1; i<nbPt; i++) {
						posRes[i] = (float) valPosD[i];
						gainRes[i] = (float) valGainD[i];
					}
					getResultParameter(1).setValue(posRes);
					getResultParameter(2).setValue(gainRes);
					break;
				default:
					rafCour = (RafaleEx) raf[context.numSalvo];
					param = getDacNumParamRemote(context, rafCour, false);
					//get parameters
					newPos = (float[]) getParameter(1).getValue();
					newGain = (float[]) getParameter(2).getValue();
					// Get number of values to read
					nbPt = newGain.length;
					nbPt = Math.min(nbPt, 31);
					// set gains
					valGainD = new double[nbPt];
					// Gains shift down by one as in SetDacGains: newGain[1..nbPt-1] go to
					// valGainD[0..nbPt-2] and the last slot stays 0.
					for (int i = 1; i < nbPt; i++) {
						valGainD[i - 1] = newGain[i];
					}
					// set positions
					double[] valPosD2 = new double[nbPt];
					// set depth value
					newPos[0] = 0;
					// Absolute positions become segment lengths. A zero-length segment is replaced
					// by 0.1 and the next absolute position is moved up by 0.1, so the following
					// difference is measured from the shifted point.
					for (int i = 0; i < nbPt - 1; i++) {
						float delta = newPos[i + 1] - newPos[i];
						valPosD2[i] = delta;
						// Ajustement de la profondeur pour être sur qu'un poit n'a pas une profondeur nulle
						if (delta == 0) {
							// Example: positions [5, 10, 10, 25] give newPos[0] = 0, segments 10
							// and then 0.1 with newPos[2] raised to 10.1, then 14.9, and 32767 in
							// the last slot.
							valPosD2[i] = 0.1;
							newPos[i + 1] += 0.1;
						}
						// Each segment is rounded to two decimals after the zero check, so 0.1
						// stays 0.1 and 14.9 stays 14.9.
						valPosD2[i] = (double) Math.round(valPosD2[i] * 100) / 100d;
					}
					// Last point is set to 32767
					valPosD2[nbPt - 1] = 32767;
					
					// The param also carries the new curve so the reply can be built from it when
					// setDacNumCurve accepts the values.
					param.gain = valGainD;
					param.prof = valPosD2;
					// update digital DAC
					if (!rafCour.setDacNumCurve(param, valPosD2, valGainD, true)) {
						// When setDacNumCurve returns false, the param is reloaded from the stored
						// curve of the first addressed signal, or of the reception when not in
						// rebuild mode, so the reply shows the curve actually in place.
						if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
							Signal signal = rafCour.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception().getReconstruction().getSequenceReconstructions(param.numSeqRecDeb).getSignals(param.numSignalDeb);
							param.gain = signal.getDacNumeriqueGains();
							param.prof = signal.getDacNumeriqueProfs();
						} else {
							Reception recep = rafCour.getSequences(param.numSeqDeb).getTirs(param.numShotDeb).getReception();
							param.gain = recep.getDacNumeriqueGains();
							param.prof = recep.getDacNumeriqueProfs();
						}
						// After a refusal the reply length follows the stored gain count instead
						// of the count that was sent.
						nbPt = param.gain.length;
					} else {
						//update table model
						if (regActif.getControle().getTableModelEditionDacNum() != null)
							regActif.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
						// program digital DAC
						if (rafCour != null) {
							// On acceptance the edition table is refreshed and the digital DAC is
							// programmed on the device.
							rafCour.programmerDacNumerique(false);
						}
					}
					//read return parameters
					float[] posRes1 = new float[nbPt];
					// The reply rebuilds absolute positions by summing segments, with index 0 left
					// at 0, and shifts gains back up by one.
					float[] gainRes1 = new float[nbPt];
					// Example from the earlier positions: prof [10, 0.1, 14.9, 32767] yields
					// positions [0, 10, 10.1, 25], and gains [g0, g1, g2, 0] yield [0, g0, g1,
					// g2].
					float posCour = (float) param.prof[0];
					for (int i=1; i<nbPt; i++) {
						posRes1[i] = posCour;
						posCour += (float) param.prof[i];
						gainRes1[i] = (float) param.gain[i-1];
					}
					// Count, positions and gains are written in the same order as the result
					// parameters were declared.
					getResultParameter(0).setValue(nbPt);
					getResultParameter(1).setValue(posRes1);
					getResultParameter(2).setValue(gainRes1);
					break;
			}
		}
	}

	/** Builds the Digital DAC parameters according to the selected context.
	 * @param context set by command {@link #SetSelectedDacActions}
	 * @param rafCour current RafaleEx
	 * @param synchro passed to the current DAC parameter getters
	 * @return remote params for digital DAC
	 */
	public static RafaleEx.DacNumParam getDacNumParamRemote(DACAction.DacContext context, RafaleEx rafCour, boolean synchro) {
		// Returns null only if the salvo getters return null; every branch assigns the param from
		// one of three sources.
		RafaleEx.DacNumParam param = null;
		// Only a detail selection on a salvo whose digital DAC is not common builds an explicit
		// one-signal range, each end being the start plus one. Example: numSeq 2 and numShot 1
		// give sequences 2 to 3 and shots 1 to 2.
		if ((context.dacType == DAC_ACTION_SELECTED_NUM_DETAIL) && (!rafCour.getParametresGeneraux().getDac().getDacNumCommon())) {
			param = new RafaleEx.DacNumParam();
			param.numSeqDeb     = context.numSeq;
			param.numSeqFin     = context.numSeq + 1;
			param.numShotDeb    = context.numShot;
			param.numShotFin    = context.numShot + 1;
			param.numSeqRecDeb  = context.numSeqRec;
			param.numSeqRecFin  = context.numSeqRec + 1;
			param.numSignalDeb  = context.numShotRec;
			param.numSignalFin  = context.numShotRec +1;
		} else if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
			// The soft gate selection takes the salvo's current soft gate param, passing synchro
			// through.
			param = rafCour.getCurrentDacNumSoftParam(null, synchro);
		} else {
			// A common detail selection, a plain salvo selection or an analog selection takes the
			// salvo's current digital param.
			param = rafCour.getCurrentDacNumParam(null, synchro);
		}
		return param;
	}

	/** command 138 : get DAC Synchronisation state.
	 */
	public static class GetDacSynchro extends MRemoteAction {

		public GetDacSynchro()
		{
			// Registers command 138. The short result is 1 when synchro is on for the selected
			// DAC, otherwise 0.
			super((short) 138, "GetDacSynchro");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Synchro"));
			getResultParameter(listResultParameter.size()-1).setComment("0 : Dac synchro disabled\\n 1 DAC synchro enabled");
		}

		@Override
		public String getDocDescription()
		{
			return "Gets the state of the Dac Synchro flag.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			boolean dacState = false;
			try {
				Rafale[] raf = getControleZone().getRafales();
				switch (context.dacType) {
					case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
						// The soft gate DAC has no synchro, so 0 is always reported for it.
						dacState = false;
						break;
					case DAC_ACTION_SELECTED_NUM_DETAIL:
						dacState = raf[context.numSalvo].getParametresGeneraux().getDac().getDacNumSynchro();
						break;
					case DAC_ACTION_SELECTED_ANALOG_SALVO:
						dacState = raf[context.numSalvo].getParametresGeneraux().getDac().getSynchro();
						break;
					case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
						dacState = raf[0].getParametresGeneraux().getDac().getSynchro();
						break;
					default:
						// For a digital salvo selection dacType equals the salvo index, so it
						// indexes the salvo array directly.
						dacState = raf[context.dacType].getParametresGeneraux().getDac().getDacNumSynchro();
						break;
				}
			} finally {
				short val = 0;
				if (dacState)
					val = 1;
				getResultParameter(0).setValue(val);
			}
		}
	}

	/** Get synchronisation parameters
	 * command conditionnal 141 : depends of context
	 */
	public static class GetDacSynchroValue extends MRemoteAction {
		public GetDacSynchroValue()
		{
			// The constructor declares one triple for documentation; adaptParameters rebuilds the
			// result list before each call.
			super((short) 141, "GetDacSynchroValue");
			addResultParameter(new RemoteParameter.ShortParameter("nbValues"));
			addResultParameter(new RemoteParameter.DoubleParameter("Begin"));
			getResultParameter(listResultParameter.size()-1).setComment("Begin, Threshold, Channel are repeated nbValues time.");
			addResultParameter(new RemoteParameter.DoubleParameter("Threshold"));
			addResultParameter(new RemoteParameter.ShortParameter("Channel"));
			executeInSwing(false);
		}

		@Override
		public String getDocDescription()
		{
			return "Gets the parameters of th Dac synchrnoization. Parameters depends of the type of Dac selected. See GetSelectedDacAction to know the type of dac selected.\\n"+
	" <b>Digital Dac : \\n </b>"+
	"In case of Synchro Dac (action GetDacSynchro set to 1), receives the values begin and threshold of the synchronized Dac for each salvo.\\n"+
	" For example, 2 salvoes of 2 sequence of 3 shots, you will receive:\\n"+
	"2 (short)\\n"+
	" loop on 2:\\n"+
	" begin (double) (&mu;s)\\n"+
	" Threshold (double) (%)\\n"+
	" 0 (short) for analog DAC compatibility\\n"+
	" <b>Analog DAC : \\n </b>"+
	"In case of Synchro Dac (action GetDacSynchro set to 1), receives the values begin, threshold and num channel of the synchronized Dac for each shot of each sequence of each salvo. "+
	" So you will receive the 3 values for all the defined shot.\\n"+
	" For example, one salvo of 2 sequence of 3 shots, you will receive:\\n"+
	" 6 (short)\\n"+
	" loop on 6:\\n"+
	" begin (double) (&mu;s)\\n"+
	" Threshold (double) (%)\\n"+
	" num synchro Channel (short)";
		}

		@Override
		public void adaptParameters(IControleThread controle) {
			// The result list is rebuilt on every call: a count, then one Begin, Threshold,
			// Channel triple per value. Triple n therefore sits at results 1+3n, 2+3n and 3+3n.
			clearResultParameterList();
			addResultParameter(new RemoteParameter.ShortParameter("nbValues"));
			int nbPoint = 0;
			Rafale[] raf = getControleZone().getRafales();
			boolean isAnalog = false;
			switch (context.dacType) {
				case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
					nbPoint = 0;
					break;
				case DAC_ACTION_SELECTED_ANALOG_SALVO:
					DacEx d = (DacEx) raf[context.numSalvo].getParametresGeneraux().getDac();
					// Analog synchro on one salvo yields one triple per shot of that salvo, or
					// none when synchro is off.
					if (d.getSynchro())
						nbPoint = raf[context.numSalvo].getNbTirsTotal();
					isAnalog = true;
					break;
				case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
					// The all-salvos case adds the shot totals of the salvos whose synchro is on.
					// Example: salvo 0 with 6 shots and synchro on plus salvo 1 with synchro off
					// gives 6 triples.
					for (int i = 0; i<raf.length; i++) {
						d = (DacEx) raf[i].getParametresGeneraux().getDac();
						if (d.getSynchro())
							nbPoint += raf[i].getNbTirsTotal();
					}
					isAnalog = true;
					break;
				default:
					// Digital
					nbPoint = 1;
					// A digital selection always declares one triple, whether or not digital
					// synchro is enabled.
					break;
			}
			// The count is sent as a short and also sets how many triples the loop below appends.
			getResultParameter(0).setValue((short) nbPoint);
			for (int i = 0; i < nbPoint; i++) {
				addResultParameter(new RemoteParameter.DoubleParameter("Begin"));
				addResultParameter(new RemoteParameter.DoubleParameter("Threshold"));
				addResultParameter(new RemoteParameter.ShortParameter("Channel"));
			}
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			Rafale[] raf = getControleZone().getRafales();
			int numPt = 0;
			switch (context.dacType) {
				case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
					break;
				case DAC_ACTION_SELECTED_ANALOG_SALVO:
					if (raf[context.numSalvo].getParametresGeneraux().getDac().getSynchro()) {
						// for each sequence and for each shot of each sequence of the salvo
						for (int j = 0; j < raf[context.numSalvo].getSequencesLength(); j++) {
							// Shots are visited sequence by sequence; numPt counts the triples
							// written. Example: the third shot visited (numPt 2) fills results 7,
							// 8 and 9.
							for (int k = 0; k < raf[context.numSalvo].getSequences(j).getTirsLength(); k++) {
								DacSpe dacSpe = raf[context.numSalvo].getSequences(j).getTirs(k).getReception().getDacSpe();
								// Begin is sent as stored, in microseconds.
								getResultParameter(1 + numPt * 3).setValue(dacSpe.getBegin());
								//Conversion of Threshold
								// get thresold unit
								DUnit memUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
								// The threshold is stored in U_mem units and reported in percent.
								// A clone of the U_mem unit receives the amplitude converters from
								// the IHM so convertTo can reach U_percent; the unit is rebuilt
								// for every shot.
								memUnitRapide = memUnitRapide.clone(memUnitRapide.getUnitName(), "ampliPt");
								DUnit pcUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
								HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
								UnitsConverter[] converters = new UnitsConverter[map.size()];
								map.values().toArray(converters);
								memUnitRapide.setUnitsConverters(converters);
								// convertTo turns the stored threshold into a percentage before it
								// is placed in the triple.
								double val = memUnitRapide.convertTo(dacSpe.getThreshold(), pcUnitRapide);
								getResultParameter(1 + numPt * 3 + 1).setValue(val);
								getResultParameter(1 + numPt * 3 + 2).setValue((short) dacSpe.getSynchroChannelId());
								numPt++;
							}
						}
					}
					break;
				case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
					for (int i = 0; i<raf.length; i++) {
						// Salvos with synchro off contribute no triples, matching the count
						// computed in adaptParameters.
						if (raf[i].getParametresGeneraux().getDac().getSynchro()) {
							// for each sequence and for each shot of each sequence of the salve
							for (int j = 0; j < raf[i].getSequencesLength(); j++) {
								for (int k = 0; k < raf[i].getSequences(j).getTirsLength(); k++) {
									DacSpe dacSpe = raf[i].getSequences(j).getTirs(k).getReception().getDacSpe();
									getResultParameter(1 + numPt * 3).setValue(dacSpe.getBegin());

									//Conversion of Threshold
									// get thresold unit
									DUnit memUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
									memUnitRapide = memUnitRapide.clone(memUnitRapide.getUnitName(), "ampliPt");
									DUnit pcUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
									HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
									UnitsConverter[] converters = new UnitsConverter[map.size()];
									map.values().toArray(converters);
									memUnitRapide.setUnitsConverters(converters);
									double val = memUnitRapide.convertTo(dacSpe.getThreshold(), pcUnitRapide);
									getResultParameter(1 + numPt * 3 + 1).setValue(val);
									getResultParameter(1 + numPt * 3 + 2).setValue((short) dacSpe.getSynchroChannelId());
									numPt++;
								}
							}
						}
					}
					break;
				default:
					Rafale rafCour = raf[context.numSalvo];
					if (rafCour.getParametresGeneraux().getDac().getDacNumSynchro()) {
						double debut = 0;
						double seuil = 0;
						// The digital reply reads begin and threshold from the selected rebuild
						// signal in rebuild mode, otherwise from the selected shot's reception.
						if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
							Signal signal = rafCour.getSequences(context.numSeq).getTirs(context.numShot).getReception().getReconstruction().getSequenceReconstructions(context.numSeqRec).getSignals(context.numShotRec);
							debut = signal.getDacNumeriqueDebut();
							seuil = signal.getDacNumeriqueSeuil();
						} else {
							debut = rafCour.getSequences(context.numSeq).getTirs(context.numShot).getReception().getDacNumeriqueDebut();
							seuil = rafCour.getSequences(context.numSeq).getTirs(context.numShot).getReception().getDacNumeriqueSeuil();
						}

						//Conversion de l'unité du seuil
						// get thresold unit
						DUnit memUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
						memUnitRapide = memUnitRapide.clone(memUnitRapide.getUnitName(), "ampliPt");
						DUnit pcUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
						HashMap map = getM2kIhm().getAmplitudeUnitsConverters();
						UnitsConverter[] converters = new UnitsConverter[map.size()];
						map.values().toArray(converters);
						memUnitRapide.setUnitsConverters(converters);
						// The digital threshold undergoes the same U_mem to percent conversion as
						// the analog thresholds.
						seuil = memUnitRapide.convertTo(seuil, pcUnitRapide);

						getResultParameter(1 + numPt * 3).setValue(debut);
						getResultParameter(1 + numPt * 3 + 1).setValue(seuil);
						// Channel is sent as 0 for digital DACs so the triple layout stays the
						// same as for analog DACs.
						getResultParameter(1 + numPt * 3 + 2).setValue((short) 0);
						numPt++;
					}
					break;
			}
		}
	}

	/** command 162 AddDcPoints : Add a point at the end of the DAC Digital<br>
	 * <i>Beware, In Acquire this is allowed only if Dac is activated</i>
	 */
	public static class AddDacPoints extends MRemoteAction {

		public AddDacPoints()
		{
			// Registers command 162 with no parameters and no results.
			super((short) 162, "AddDacPoints");
			executeInSwing(true);
		}

		@Override
		public String getDocDescription()
		{
			return "Adds a point at the end of the DAC. To add a point, the DAC must be active.\\u"+
	"  See GetSelectedDacAction to know the type of dac selected.\\n ";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			Rafale[] raf = getControleZone().getRafales();
			switch (context.dacType) {
				case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
					// The soft gate point is added through the controle for the selected salvo and
					// the param of the current selection.
					RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
					RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
					((ControleEx)getReglageActif().getControle()).doAjouterPointDacNumSoft(context.numSalvo, param);
					break;
				case DAC_ACTION_SELECTED_ANALOG_SALVO:
					// The single-salvo analog path adds a point and then programs that salvo's
					// device.
					DacEx d = (DacEx) raf[context.numSalvo].getParametresGeneraux().getDac();
					MS8UsMDevice app = ((RafaleEx)raf[context.numSalvo]).getAppareil();
					// add point + program
					d.addPtToDac();
					d.programmerDac(app);
					break;
				case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
					// The all-salvos path adds one point to every salvo's analog DAC and programs
					// each on its own device.
					for (int i = 0; i<raf.length; i++) {
					d = (DacEx) raf[i].getParametresGeneraux().getDac();
					app = ((RafaleEx)raf[i]).getAppareil();
					d.addPtToDac();
					d.programmerDac(app);
					}
					break;
				default:
					rafCour = (RafaleEx) raf[context.numSalvo];
					// The digital path reads the reception of the selected sequence and shot,
					// which are 0 for a plain salvo selection.
					Reception rec = rafCour.getSequences(context.numSeq).getTirs(context.numShot).getReception();
					param = getDacNumParamRemote(context, rafCour, false);
					// pos is the current gain count of the selected curve, so pos - 1, the last
					// stored gain index, is passed to addPointDacNumerique.
					int pos = 0;
					if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
						pos = rec.getReconstruction().getSequenceReconstructions(context.numSeqRec).getSignals(context.numShotRec).getDacNumeriqueGainsLength();
					} else {
						pos = rec.getDacNumeriqueGainsLength();
					}
					rafCour.addPointDacNumerique(param, pos - 1);
					// The digital edition table is rebuilt so the added point appears.
					getReglageActif().getControle().getTableModelEditionDacNum().fireTableStructureChanged();
					break;
			}
		}
	}

	/**command 163 removeDacPoints<br />
	 * remove the pointed  Dac point
	 * One parameter : the point number (1 to nb Pt)
	 */
	public static class RemoveDacPoints extends MRemoteAction {

		public RemoveDacPoints()
		{
			super((short) 163, "RemoveDacPoints");
			executeInSwing(true);
			// The single short parameter is the 1-based point number to remove.
			addParameter(new RemoteParameter.ShortParameter("Point Index"));
		}

		@Override
		public String getDocDescription()
		{
			return "Removes a specified point of the DAC. To remove a point, the DAC must be active.\\u"+
	"  See GetSelectedDacAction to know the type of dac selected.\\n ";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			Rafale[] raf = getControleZone().getRafales();
			// Digital : index start at 1
			int numPoint = ((Short) getParameter(0).getValue()).shortValue();
			// Each branch converts the client's 1-based number into the index its own array uses.
			switch (context.dacType) {
				case DAC_ACTION_SELECTED_SOFT_GATE_DAC:
					RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
					Reception reception = rafCour.getSequences(context.numSeq).getTirs(context.numShot).getReception();
					// The soft gate point count comes from the rebuild signal in rebuild mode,
					// otherwise from the reception.
					int nbPoints = 0;
					if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
						nbPoints = reception.getReconstruction().getSequenceReconstructions(context.numSeqRec).getSignals(context.numShotRec).getDacNumeriqueSoftGainsLength();
					} else {
						nbPoints = reception.getDacNumeriqueSoftGainsLength();
					}
					boolean isAvailable = true;

					// The soft gate accepts 1 to nbPoints and refuses when only 2 points remain. A
					// refused request changes nothing and the command returns no status.
					if (numPoint < 1) {
						isAvailable = false;
					}
					if (numPoint > nbPoints) {
						isAvailable = false;
					}
					// The two-point check keeps a soft gate curve at two points or more through
					// this command.
					if (nbPoints == 2) {
						isAvailable = false;
					}
					if (isAvailable) {
						// Digital : index start at 0
						numPoint--;
						// numPoint is now 0-based and removed through the current soft gate table
						// model for the selected salvo.
						TableModelEditionDacNumSoft tm = (TableModelEditionDacNumSoft) getReglageActif().getControle().getCurrentTableModelEditionDacNumSoft();
						tm.doRemoveRow(context.numSalvo, new int[] {numPoint});
					}
					break;
				case DAC_ACTION_SELECTED_ANALOG_SALVO:
				case DAC_ACTION_SELECTED_ANALOG_GLOBAL:
					// transform user number into index number
					numPoint--;
					DacEx d;
					// Analog removal uses the 0-based index as a single row and applies it to the
					// selected salvo or to every salvo.
					int [] row = new int[1];
					row[0] = numPoint;
					if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) {
						d = (DacEx) raf[context.numSalvo].getParametresGeneraux().getDac();
						d.removePts(row);
					} else {
						// DAC_ACTION_SELECTED_ANALOG_GLOBAL
						for (int i = 0; i<raf.length; i++)
						{
							d = (DacEx) raf[i].getParametresGeneraux().getDac();
							d.removePts(row);
						}
					}
					
					// The GUI analog value refreshes once after removal, and only when a controle
					// exists.
					if (getReglageActif().getControle() != null) {
						((ControleEx)getReglageActif().getControle()).updateCurrentValueDacAna();
					}
					break;
				default:
					rafCour = (RafaleEx) raf[context.numSalvo];
					reception = rafCour.getSequences(context.numSeq).getTirs(context.numShot).getReception();
					nbPoints = 0;
					if (rafCour.getParametresGeneraux().getIsReconstructionMultiple()) {
						nbPoints = reception.getReconstruction().getSequenceReconstructions(context.numSeqRec).getSignals(context.numShotRec).getDacNumeriqueGainsLength();
					} else {
						nbPoints = reception.getDacNumeriqueGainsLength();
					}
					isAvailable = true;

					// Digital point 1 is the fixed zero point, which is not in the stored gain
					// array, so only points 2 to nbPoints can be removed.
					if (numPoint < 2) {
						isAvailable = false;
					}
					if (numPoint > nbPoints) {
						isAvailable = false;
					}
					// A two-point digital curve is kept as is.
					if (nbPoints == 2) {
						isAvailable = false;
					}
					if (isAvailable) {
						// convert user number into digital point index
						numPoint -= 2;
						// numPoint was reduced by 2, so user point 2 is stored index 0. Example:
						// with 4 points, user point 3 removes stored index 1.
						RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
						Controle con = getReglageActif().getControle();
						// After removal the digital edition table is rebuilt only if it exists.
						rafCour.removePointDacNumerique(param, new int[] { numPoint });
						if (con.getTableModelEditionDacNum() != null) {
							con.getTableModelEditionDacNum().fireTableStructureChanged();
						}
					}
					break;
			}
		}
	}

	/** command 179 SetSelectedDACAction<br>
	 * Select dac
	 */
	// Conditionnal parameter pattern
	public static class SetSelectedDacActions extends MRemoteAction {

		public SetSelectedDacActions() {
			// Registers command 179. Parameter 0 is the selector and parameters 1 to 5 are
			// conditional indexes.
			super((short) 179, "SetSelectedDacActions");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("DAC Type"));
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			getParameter(listParameter.size()-1).setComment("Always except Analog Dac all salvoes");
			// All conditional indexes start present; updateDynamicParam narrows them once the
			// selector value is known.
			getParameter(1).setIsConditionnal(true);
			getParameter(1).setPresent(true);
			addParameter(new RemoteParameter.ShortParameter("Sequence index"));
			getParameter(listParameter.size()-1).setComment("Only with Digital Dac detail");
			getParameter(2).setIsConditionnal(true);
			getParameter(2).setPresent(true);
			addParameter(new RemoteParameter.ShortParameter("Shot Index"));
			getParameter(listParameter.size()-1).setComment("Only with Digital Dac detail");
			getParameter(3).setIsConditionnal(true);
			getParameter(3).setPresent(true);
			addParameter(new RemoteParameter.ShortParameter("Sequence build index"));
			getParameter(listParameter.size()-1).setComment("Only with Digital Dac detail");
			getParameter(4).setIsConditionnal(true);
			getParameter(4).setPresent(true);
			addParameter(new RemoteParameter.ShortParameter("Shot build index"));
			getParameter(listParameter.size()-1).setComment("Only with Digital Dac detail");
			getParameter(5).setIsConditionnal(true);
			getParameter(5).setPresent(true);
		}

		@Override
		public String getDocDescription() {
			return "This action is a selector of DAC. By using this action, you will choose which DAC (analog or digital) will be programmed with the next DAC actions.\\n"
					+ " -4 : Sofware Gate DAC\\n"
					+ "-3: Digital Dac Detail\\n"
					+ " -2: Analog DAC, salvo n°id.\\n"
					+ " -1: Analog DAC, all salvos.\\n"
					+ " 0: Digital DAC, salvo n°0.\\n"
					+ " 1: Digital DAC, salvo n°1.\\n"
					+ " 2: Digital DAC, salvo n°2.\\n"
					+ " 3: Digital DAC, salvo n°3.\\n"
					+ " .......\\n"
					+ " range: [-3, GetNbRafales-1]\\n"
					+ " If you choose Analog Dac (-2), you have to specify the salvo (id) associated to Analog Dac.\\n"
					+ " 0: Analog DAC, salvo n°0.\\n"
					+ " 1: Analog DAC, salvo n°1.\\n"
					+ " .......\\n"
					+ " If you choose Digital Dac Detail (-3), you have to specify the curve you want to modify."
					+ " If you choose Software Gate Dac, you have to specify the salvo associated to the Dac."
					+ "(salvo,sequence,shot, rebuild sequence and rebuild shot must be set to 0 in normal/mixt mode, and to the chosen signal in rebuild mode). ";
		}

		@Override
		protected boolean updateDynamicParam(int numParam) {
			// Only the selector, numParam 0, changes which indexes are expected; for any later
			// parameter the method returns at once.
			if (numParam > 0) {
				return false;
			}
			// set all operands as non present excep the first one
			getParameter(1).setPresent(false);
			// Every conditional index is cleared before the selector is examined, so flags from a
			// previous call do not carry over.
			getParameter(2).setPresent(false);
			getParameter(3).setPresent(false);
			getParameter(4).setPresent(false);
			getParameter(5).setPresent(false);

			int dacType = ((Short) getParameter(0).getValue()).shortValue();
			// -2 and -4 need the salvo index only, -3 needs all five indexes, and -1 or a salvo
			// index needs none.
			if ((dacType == -2) || (dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC)) {
				getParameter(1).setPresent(true);
			}
			if (dacType == -3) {
				getParameter(1).setPresent(true);
				getParameter(2).setPresent(true);
				getParameter(3).setPresent(true);
				getParameter(4).setPresent(true);
				getParameter(5).setPresent(true);
			}
			return false;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// The selector is stored first, because the salvo and sub-index updates below depend
			// on it.
			context.dacType = ((Short) getParameter(0).getValue()).shortValue();
			// For 0 or more the selector is also the salvo index, so numSalvo mirrors it.
			if (context.dacType >=0) {
				// Normal Case case (salvo>=0)
				context.numSalvo = context.dacType;
			}
			// salvo id provided
			if ((context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) || (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC)) {
				// For -1 numSalvo is not changed and keeps the value of the previous selection.
				context.numSalvo = ((Short) getParameter(1).getValue()).shortValue();
			}
			// Detailed Digital DAC selection
			if (context.dacType == DAC_ACTION_SELECTED_NUM_DETAIL) {
				// A detail selection stores all five indexes, identifying one signal.
				context.numSalvo = ((Short) getParameter(1).getValue()).shortValue();
				context.numSeq = ((Short) getParameter(2).getValue()).shortValue();
				context.numShot = ((Short) getParameter(3).getValue()).shortValue();
				context.numSeqRec = ((Short) getParameter(4).getValue()).shortValue();
				context.numShotRec = ((Short) getParameter(5).getValue()).shortValue();
			} else {
				// Non-detail selections reset the sub-indexes to 0, so digital salvo commands
				// address sequence 0, shot 0 and the first rebuild signal.
				context.numSeq = 0;
				context.numShot = 0;
				context.numSeqRec = 0;
				context.numShotRec = 0;
			}

		}
	}

	/** command 178 GetSelectedDACAction<br>
	 * Select dac
	 */
	public static class GetSelectedDacActions extends MRemoteAction {

		public GetSelectedDacActions() {
			super((short) 178, "GetSelectedDacActions");
			executeInSwing(false);
			// Registers command 178. The conditional results start absent and adaptParameters
			// shows them according to the stored selection.
			addResultParameter(new RemoteParameter.ShortParameter("DAC Type"));
			addResultParameter(new RemoteParameter.ShortParameter("Salvo index"));
			getResultParameter(listResultParameter.size()-1).setComment("Always except Analog Dac all salvoes");
			getResultParameter(1).setIsConditionnal(true);
			getResultParameter(1).setPresent(false);
			addResultParameter(new RemoteParameter.ShortParameter("Sequence index"));
			getResultParameter(listResultParameter.size()-1).setComment("Only with Digital Dac detail");
			getResultParameter(2).setIsConditionnal(true);
			getResultParameter(2).setPresent(false);
			addResultParameter(new RemoteParameter.ShortParameter("Shot Index"));
			getResultParameter(listResultParameter.size()-1).setComment("Only with Digital Dac detail");
			getResultParameter(3).setIsConditionnal(true);
			getResultParameter(3).setPresent(false);
			addResultParameter(new RemoteParameter.ShortParameter("Sequence build index"));
			getResultParameter(listResultParameter.size()-1).setComment("Only with Digital Dac detail");
			getResultParameter(4).setIsConditionnal(true);
			getResultParameter(4).setPresent(false);
			addResultParameter(new RemoteParameter.ShortParameter("Shot build index"));
			getResultParameter(listResultParameter.size()-1).setComment("Only with Digital Dac detail");
			getResultParameter(5).setIsConditionnal(true);
			getResultParameter(5).setPresent(false);
		}

		@Override
		public String getDocDescription() {
			return "This action return the current DAC selector state : \\n"
					+ " -3: Digital Dac Detail\\n"
					+ " -2: Analog DAC, salvo n°id.\\n"
					+ " -1: Analog DAC, all salvos.\\n"
					+ " 0: Digital DAC, salvo n°0.\\n"
					+ " 1: Digital DAC, salvo n°1.\\n"
					+ " 2: Digital DAC, salvo n°2.\\n"
					+ " 3: Digital DAC, salvo n°3.\\n"
					+ " .......\\n"
					+ " range: [-3, GetNbRafales-1]\\n"
					+ " If current type is Analog Dac (-2), you will receive the salvo (id) associated to Analog Dac.\\n"
					+ " 0: Analog DAC, salvo n°0.\\n"
					+ " 1: Analog DAC, salvo n°1.\\n"
					+ " .......\\n"
					+ " If current type is Digital Dac Detail (-3), you will receive full electronic index (salvo,sequence,shot, sequence build and shot build).";
		}

		@Override
		public void adaptParameters(IControleThread controle)
		{
			// Uses the same presence rules as SetSelectedDacActions, so the reply layout matches
			// the request layout for the stored type.
			getResultParameter(1).setPresent(false);
			getResultParameter(2).setPresent(false);
			getResultParameter(3).setPresent(false);
			getResultParameter(4).setPresent(false);
			getResultParameter(5).setPresent(false);
			int dacType = context.dacType;
			if ((dacType == -2) || (dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC)) {
				getResultParameter(1).setPresent(true);
			}
			if (dacType == -3) {
				getResultParameter(1).setPresent(true);
				getResultParameter(2).setPresent(true);
				getResultParameter(3).setPresent(true);
				getResultParameter(4).setPresent(true);
				getResultParameter(5).setPresent(true);
			}
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// For -1 and digital salvo selections only the type is sent; for a salvo selection the
			// salvo index equals the type.
			getResultParameter(0).setValue(context.dacType);
			// salvo id provided
			if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) {
				// -2 and -4 send the salvo index and -3 sends all five indexes, matching the
				// presence set in adaptParameters.
				getResultParameter(1).setValue(context.numSalvo);
			}
			// Detailed Digital DAC selection
			if (context.dacType == DAC_ACTION_SELECTED_NUM_DETAIL) {
				getResultParameter(1).setValue(context.numSalvo);
				getResultParameter(2).setValue(context.numSeq);
				getResultParameter(3).setValue(context.numShot);
				getResultParameter(4).setValue(context.numSeqRec);
				getResultParameter(5).setValue(context.numShotRec);
			}
			if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
				getResultParameter(1).setValue(context.numSalvo);
			}
		}
	}

	/** command 197 getDacDetectionType : get the type of the dac synchronisation.<br>
	 * -1: Error \\n  0: Elementary channel\\n  1: Sum channel.
	 */
	public static class GetDacDetectionType extends MRemoteAction {

		public GetDacDetectionType()
		{
			super((short) 197, "GetDacDetectionType");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("typeDetect"));
		}

		@Override
		public String getDocDescription()
		{
			return "If digital DAC, always return 0. If analog DAC, obtains the detection of the synchronized Dac.\\n"+
	"-1: Error\\n"+
	" 0: Elementary channel\\n"+
	" 1: Sum channel.\\n"+
	" See GetSelectedDacAction to know the type of dac selected. ";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Starts at -1 but is always overwritten below with 1, 0 or -1.
			short valShort = -1;
			boolean typeDetection;
			Rafale rafales[] = getControleZone().getRafales();

			// Only analog selections read the detection flag; the all-salvos case reads it from
			// salvo 0, and digital selections report false, sent as 0.
			if (context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) {
				typeDetection = rafales[0].getParametresGeneraux().getDac().getDacTypeSynchro();
			} else if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) {
				typeDetection = rafales[context.numSalvo].getParametresGeneraux().getDac().getDacTypeSynchro();
			} else {
				typeDetection = false;
			}
			if (typeDetection) {
				valShort = 1;
			} else {
				valShort = 0;
			}
			// The soft gate selection overrides the value to -1 after the flag has been converted.
			if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
				valShort = -1;
			}
			getResultParameter(0).setValue(valShort);
		}
	}

	/** command 198 setDacDetectionType : set the type of the dac synchronisation.<br>
	 * -1: Error \\n  0: Elementary channel\\n  1: Sum channel.
	 */
	public static class SetDacDetectionType extends MRemoteAction {

		public SetDacDetectionType()
		{
			super((short) 198, "SetDacDetectionType");
			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Detection type"));
			addResultParameter(new RemoteParameter.ShortParameter("Detection type Set"));
		}

		@Override
		public String getDocDescription()
		{
			return "If digital DAC, action have no effect. In case of Synchro Dac with a common type (action GetDacSynchroType set to 0), set and obtain the detection of the synchronized Dac.\\n"+
	"-1: Error\\n"+
	" 0: Elementary channel\\n"+
	" 1: Sum channel.\\n"+
	" See GetSelectedDacAction to know the type of dac selected. ";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			short valShort = -1;
			boolean typeDetection;
			Rafale rafales[] = getControleZone().getRafales();
			ReglagesUs reglage = getReglageActif();
			// 0 requests false and any other value requests true.
			int typeDacS = ((Short) getParameter(0).getValue()).shortValue();
			if (typeDacS == 0) {
				typeDetection = false;
			} else {
				typeDetection = true;
			}
			if (context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) {
				// The flag changes only when the analog edition mode is 0. For all salvos, salvo
				// 0's mode decides whether every salvo is updated.
				int mode = rafales[0].getParametresGeneraux().getDac().getDacEditionMode();
				// common edition mode
				if (mode == 0) {
					// Every salvo receives the same detection flag, followed by one GUI refresh
					// when a controle exists.
					for (int i = 0; i < rafales.length; i++) {
						rafales[i].getParametresGeneraux().getDac().setDacTypeSynchro(typeDetection);
					}
					if (reglage.getControle() != null) {
						((ControleEx) reglage.getControle()).updateCurrentValueDacAna();
					}
				}
			}
			if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) {
				int mode = rafales[context.numSalvo].getParametresGeneraux().getDac().getDacEditionMode();
				// common edition mode
				if (mode == 0) {
					rafales[context.numSalvo].getParametresGeneraux().getDac().setDacTypeSynchro(typeDetection);
					if (reglage.getControle() != null) {
						((ControleEx) reglage.getControle()).updateCurrentValueDacAna();
					}
				}
			}
			// The reply is read back by the same rules as GetDacDetectionType, so a refused change
			// reports the unchanged value.
			if (context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) {
				typeDetection = rafales[0].getParametresGeneraux().getDac().getDacTypeSynchro();
			} else if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) {
				typeDetection = rafales[context.numSalvo].getParametresGeneraux().getDac().getDacTypeSynchro();
			} else {
				typeDetection = false;
			}
			if (typeDetection) {
				valShort = 1;
			} else {
				valShort = 0;
			}
			// The soft gate selection always replies -1 and no flag is changed for it.
			if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
				valShort = -1;
			}

			getResultParameter(0).setValue(valShort);
		}
	}

	/** command 1214 GetDacNumDef<br> Return the digital DAC definition mode
	 *
	 */
	public static class GetDacNumDef extends MRemoteAction {
		public GetDacNumDef()
		{
			super((short) 1214, "GetDacNumDef");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("dacDefinition"));
		}

		@Override
		public String getDocDescription()
		{
			return "Gets the Digital Dac Mode\\n"+
	" 0 : Manuel Mode\\n"+
	" 1: Automatic Mode";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Stays 0 if reading the definition throws, because the finally block always writes
			// dacMode.
			int dacMode = 0;
			try {
				ReglagesUsEx r = getReglageActif();
				// The definition mode is read from the active setting's controle, independent of
				// the DAC selection.
				dacMode = r.getControle().getCurrentDacDefinition();
			} finally {
				getResultParameter(0).setValue(dacMode);
			}
		}
	}

	/** command 1215 SetDacNumDef : Set the definition mode
	 *
	 */
	public static class SetDacNumDef extends MRemoteAction {
		public SetDacNumDef()
		{
			super((short) 1215, "SetDacNumDef");
			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Digital Dac mode"));
		}

		@Override
		public String getDocDescription()
		{
			return "Sets the Digital Dac Mode\\n"+
	" 0 : Manuel Mode\\n"+
	" 1: Automatic Mode";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// The running state is captured before anything else so the finally block restarts
			// download only if it was running, even when the change throws.
			boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
			try {
				// The parameter is read before download is stopped.
				int val = ((Short) getParameter(0).getValue()).shortValue();
				if (isStarted) {
					DataDownloadAdapter.getInstance().stop();
				}
				ReglagesUsEx r = getReglageActif();
				// The new definition goes through the active setting's controle while download is
				// stopped.
				r.getControle().setCurrentDacDefinition(val);
			} finally {
				if (isStarted) {
					DataDownloadAdapter.getInstance().start();
				}
			}
		}
	}

	/** command 1223: LoadDac, load the saved dac file.<br>
	 *
	 */
	public static class LoadDac extends MRemoteAction {
		/**
		 * state and exc carry the outcome from doExecute to finished, which writes the two
		 * results.
		 */
		short state;
		Exception exc;
		/**
		 * Status codes sent as result 0, matching the list in getDocDescription.
		 */
		final short OK_STATE	=	0;
		final short INCOMPATIBLE_STATE  =	1;
		final short LOAD_EXCEPTION_STATE   =	2;
		final short INVALID_OPERATION_STATE  =	3;
		final short RC_EXCEPTION_STATE	  =	4;

		public LoadDac()
		{
			super((short) 1223, "LoadDac");
			executeInSwing(true);
			addParameter(new RemoteParameter.StringParameter("DAC file name"));
			addResultParameter(new RemoteParameter.ShortParameter("Action Status"));
			addResultParameter(new RemoteParameter.StringParameter("Exception Message"));
		}

		@Override
		public String getDocDescription()
		{
			return "Loads the saved DAC file. Whether or not the file is interpreted as digital or analog DAC depends on the value of GetSelectedDacActions.Use SetSelectedDacActions to change this.\\n"+
	" State:\\n"+
	"OK = 0 (the DAC loaded OK)\\n"+
	" Incompatible = 1 (the DAC file was not compatible)\\n"+
	" Load exception = 2 (an exception occurred during the load process)\\n"+
	" Invalid operation = 3 (you cannot load a DAC at this time)\\n"+
	" Remote control exception = 4 (a problem occurred with the remote control)\\n"+
	" Message:\\n"+
	" In the case for which the state is an exception (ie 2 or 4) the message is the exception message. For all the other cases, it is an empty string.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			RafaleEx.DacNumParam param = new RafaleEx.DacNumParam();
			// A digital salvo selection loads into sequence 0, shot 0 and the first rebuild
			// signal. Other selections use the context indexes, with each end one past its start.
			if (context.dacType >= 0) {
				param.numSeqDeb = 0;
				param.numShotDeb = 0;
				param.numSeqRecDeb = 0;
				param.numSignalDeb = 0;
			} else {
				param.numSeqDeb     = context.numSeq;
				param.numSeqFin     = context.numSeq + 1;
				param.numShotDeb    = context.numShot;
				param.numShotFin    = context.numShot + 1;
				param.numSeqRecDeb  = context.numSeqRec;
				param.numSeqRecFin  = context.numSeqRec + 1;
				param.numSignalDeb  = context.numShotRec;
				param.numSignalFin  = context.numShotRec +1;
			}
			// INVALID_OPERATION_STATE is the default; it stays when no branch assigns a state, for
			// example when a soft gate or digital load result matches none of the three tested
			// types.
			state = INVALID_OPERATION_STATE;
			// The file name is passed unchanged to the load methods of the salvo or DAC.
			String fileName = (String) getParameter(0).getValue();
			ReglagesUsEx r = getReglageActif();
			Rafale[] raf = r.getControle().getControleZones(0).getRafales();
			// Negative selectors other than -3 are analog or soft gate; -3 and salvo indexes take
			// the digital branch below.
			if ((context.dacType < 0) && (context.dacType != DAC_ACTION_SELECTED_NUM_DETAIL)) {
				// load analog or software gate DAC
				if ((context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) || (context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL)) {
					// For a single analog salvo the array is narrowed to that salvo so the same
					// loop serves both analog selections.
					if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO)
						raf = new Rafale[] {raf[context.numSalvo]};
					// Every analog DAC in the array loads the same file.
					for (Rafale rafale : raf) {
						DacEx d = (DacEx) rafale.getParametresGeneraux().getDac();
						DacEx.LoadDacActionResult loadResult = d.loadDacAction(fileName);
						// An EXCEPTION result records the state and the exception for finished.
						if (loadResult.getResultType() == DacEx.LoadDacActionResultType.EXCEPTION) {
						state = LOAD_EXCEPTION_STATE;
						exc = loadResult.getException();
						} else {
							// OK is set only from the default state, so once one salvo has failed,
							// later successes do not turn the state back to OK.
							if (state == INVALID_OPERATION_STATE)
								state = OK_STATE;
							r.getControle().getCurrentTableModelEditionDac().fireTableStructureChanged();
						}
					}
				} else if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
					// The soft gate file is loaded into the salvo chosen by the selection; its
					// table models are not refreshed here.
					int numSalvo = context.numSalvo;
					RafaleEx rafale = (RafaleEx) raf[numSalvo];
					RafaleEx.LoadDacNumeriqueResult loadResult = rafale.loadDacNumeriqueSoft(fileName);
					if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.OK) {
							state = OK_STATE;
					} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.INCOMPATIBLE) {
							state = INCOMPATIBLE_STATE;
					} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.EXCEPTION) {
							state = LOAD_EXCEPTION_STATE;
							exc = loadResult.getException();
					}
				}
			} else {
				// load Digital DAC : case numero de voie detaillee, or physical salvo
				int numSalvo = context.dacType;
				// A detail selection loads into context.numSalvo; a plain salvo selection uses
				// dacType as the salvo index.
				if (context.dacType == DAC_ACTION_SELECTED_NUM_DETAIL) {
					numSalvo = context.numSalvo;
				}
				// load Digital DAC
				RafaleEx rafale = (RafaleEx) raf[numSalvo];
				// The digital curve is loaded at the first addressed sequence, shot, rebuild
				// sequence and signal.
				RafaleEx.LoadDacNumeriqueResult loadResult = rafale.loadDacNumerique(fileName, param.numSeqDeb, param.numShotDeb, param.numSeqRecDeb, param.numSignalDeb);
				// On OK both digital table models are rebuilt so the loaded curve appears.
				if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.OK) {
						state = OK_STATE;
						r.getControle().getTableModelDacNumerique().fireTableStructureChanged();
						r.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
				} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.INCOMPATIBLE) {
						state = INCOMPATIBLE_STATE;
				} else if (loadResult.getResultType() == RafaleEx.LoadDacNumeriqueResultType.EXCEPTION) {
						state = LOAD_EXCEPTION_STATE;
						exc = loadResult.getException();
				}
			}
		}

		@Override
		public void finished(IControleThread controle)
		{
			// An exception recorded by the control thread overrides the state from doExecute with
			// LOAD_EXCEPTION_STATE and becomes the source of the message.
			if (controle.getExceptionCour() != null) {
				state = LOAD_EXCEPTION_STATE;
				exc = controle.getExceptionCour();				
			}
			// The message stays empty unless an exception was recorded.
			String message = "";
			if (exc != null) {
				message = exc.getMessage();
			}
			getResultParameter(0).setValue(state);
			getResultParameter(1).setValue(message);
		}
	}

	/** command 164 SetDacState : Set the general DAC ONOF state.
	 */
	public static class SetDacState extends MRemoteAction {

		public SetDacState()
		{
			super((short) 164, "SetDacState");
			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("State"));
		}

		@Override
		public String getDocDescription()
		{
			return "Sets the state of the Dac:\\n"+
	" 1 mean enabled.\\n 0 mean non enabled"+
	"\\n"+
	" See GetSelectedDacAction to know the type of dac selected.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// 0 switches the DAC off and any other value switches it on.
			int val = ((Short)getParameter(0).getValue()).shortValue();
			ReglagesUsEx r = getReglageActif();
			Rafale[] raf = r.getControle().getControleZones(0).getRafales();
			// For all salvos every analog DAC gets the same state, followed by one GUI refresh
			// when a controle exists.
			if (context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) {
				// update analog DAC
				for (int i = 0; i<raf.length; i++) {
				DacEx d = (DacEx) raf[i].getParametresGeneraux().getDac();
					if (val == 0)
						d.setEtat(false);
					else
						d.setEtat(true);
				}
				if (r.getControle() != null) {
					((ControleEx)r.getControle()).updateCurrentValueDacAna();
				}
			} else if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) {
				Rafale rafCour = raf[context.numSalvo];
				DacEx d = (DacEx) rafCour.getParametresGeneraux().getDac();
				if (val == 0)
					d.setEtat(false);
				else
					d.setEtat(true);
				if (r.getControle() != null) {
					((ControleEx)r.getControle()).updateCurrentValueDacAna();
				}
			} else if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
				// The soft gate state is set through the controle for the selected salvo, and the
				// digital GUI value is then refreshed.
				ControleEx controle = (ControleEx) getReglageActif().getControle();
				boolean etat = false;
				if (val != 0)
					etat = true;
				controle.doSetCurrentDacNumSoftEtat(etat, context.numSalvo);
				if (r.getControle() != null) {
					((ControleEx)r.getControle()).updateCurrentValueDacNum();
				}
			} else {
				// Digital DAC
				boolean started = DataDownloadAdapter.getInstance().isStarted();
				// The digital change runs with download stopped; the finally block restarts it
				// only if it was running, even if the change throws.
				try {
					if (started) {
						DataDownloadAdapter.getInstance().stop();
					}
					// update digital DAC
					RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
					if (val == 0)
						rafCour.setDacNumActif(false);
					else
						rafCour.setDacNumActif(true);
					if (r.getControle().getTableModelEditionDacNum() != null) {
						r.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
					}
					// A property change carries the controle's current digital state as the new
					// value, then updateActions is called.
					r.getControle().firePropertyChange("currentDacNumEtat", null, new Boolean(r.getControle().getCurrentDacNumEtat()));
					((ControleEx)r.getControle()).updateActions();
				} finally {
					if (started) {
						DataDownloadAdapter.getInstance().start();
					}
				}
			}
		}
	}

	/** command 165 SetDacSynchro : set the general DAC synchro flag.
	 */
	public static class SetDacSynchro extends MRemoteAction {

		public SetDacSynchro()
		{
			super((short) 165, "SetDacSynchro");
			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Synchro state"));
		}

		@Override
		public String getDocDescription()
		{
			return "Sets the synchro of the Dac:\\n"+
	" 1 mean enabled.\\n 0 mean non enabled\\n"+
	" The Dac State must be enable to set the synchro.\\n"+
	" See GetSelectedDacAction to know the type of dac selected.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// 0 turns synchro off and any other value turns it on.
			int val = ((Short)getParameter(0).getValue()).shortValue();
			ReglagesUsEx r = getReglageActif();
			Rafale[] raf = r.getControle().getControleZones(0).getRafales();
			if (context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) {
				// update analog DAC
				for (int i = 0; i<raf.length; i++) {
				DacEx d = (DacEx) raf[i].getParametresGeneraux().getDac();
					// Synchro changes only on DACs whose state is on, and the setter is called
					// only when the flag actually differs from the request.
					if(d.getEtat()){
						if (val == 0) {
							if (d.getSynchro()) {
								d.setSynchro(false);
							}
						} else {
							if (! d.getSynchro()) {
								d.setSynchro(true);
							}
						}
					}
				}
				if (r.getControle() != null) {
					((ControleEx)r.getControle()).updateCurrentValueDacAna();
				}
			} else if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) {
				Rafale rafCour = raf[context.numSalvo];
				DacEx d = (DacEx) rafCour.getParametresGeneraux().getDac();
				if (d.getEtat()) {
					if (val == 0) {
						if (d.getSynchro()) {
							d.setSynchro(false);
						}
					} else {
						if (! d.getSynchro()) {
							d.setSynchro(true);
						}
					}
				}
				if (r.getControle() != null) {
					((ControleEx)r.getControle()).updateCurrentValueDacAna();
				}
			} else if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
				// No synchro for software gate DAC
			} else {
				// Digital DAC
				// update internal digital DAC parameter
				RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
				DacEx d = (DacEx) rafCour.getParametresGeneraux().getDac();
				// Digital synchro changes only while the digital DAC is active; download is
				// stopped around the change and restarted in finally.
				if (d.getDacNumActif()) {
					boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
					if (isStarted) {
						DataDownloadAdapter.getInstance().stop();
					}
					// update digital DAC
					try {
						if (val == 0) {
							if (d.getDacNumSynchro()) {
								rafCour.setDacNumSynchro(false);
							}
						} else {
							if (! d.getDacNumSynchro()) {
								rafCour.setDacNumSynchro(true);
							}
						}
						// After the change the digital edition table is rebuilt and a property
						// change reports the controle's current synchro flag.
						if (r.getControle().getTableModelEditionDacNum() != null) {
							r.getControle().getTableModelEditionDacNum().fireTableStructureChanged();
						}
						if (r.getControle() != null) {
							r.getControle().firePropertyChange("currentDacNumSynchro", null, new Boolean(r.getControle().getCurrentDacNumSynchro()));
						}
					} finally {
						if (isStarted) {
							DataDownloadAdapter.getInstance().start();
						}
					}
				}
			}
		}
	}

	/** command 169 SetDacSynchroValue.
	 */
	public static class SetDacSynchroValue extends MRemoteAction {

		public SetDacSynchroValue()
		{
			super((short) 169, "SetDacSynchroValue");
			executeInSwing(false);
			// The salvo index, begin and threshold are always sent; sequence, shot and channel are
			// conditional.
			addParameter(new RemoteParameter.ShortParameter("Salvo index"));
			addParameter(new RemoteParameter.ShortParameter("Sequence index"));
			getParameter(listParameter.size()-1).setComment("Only with analog DAC");
			getParameter(1).setIsConditionnal(true);
			addParameter(new RemoteParameter.ShortParameter("Shot index"));
			getParameter(listParameter.size()-1).setComment("Only with analog DAC");
			getParameter(2).setIsConditionnal(true);
			addParameter(new RemoteParameter.DoubleParameter("Begin"));
			getParameter(listParameter.size()-1).setComment("Start position in &mu;s");
			addParameter(new RemoteParameter.DoubleParameter("Threshold"));
			getParameter(listParameter.size()-1).setComment("Threshold in %");
			addParameter(new RemoteParameter.ShortParameter("Channel"));
			getParameter(listParameter.size()-1).setComment("Only with analog DAC");
			getParameter(5).setIsConditionnal(true);
			addResultParameter(new RemoteParameter.ShortParameter("status"));
		}

		@Override
		public String getDocDescription()
		{
			return "Sets the synchro parameters of the Dac:\\n"+
	" If Digital Dac:\\n"+
	" In case of Synchro Dac (action GetDacSynchro set to 1), set the values begin and threshold of the synchronized Dac for each.\\n"+
	" Returns 0 if no error or 1 otherwise.\\n"+
	" Analog Dac:\\n"+
	" In case of Synchro Dac (action GetDacSynchro set to 1), set the values begin, threshold and num channel of the synchronized Dac for each shot of each sequence of each salvo.\\n"+
	" Return 0 if no error or 1 otherwise.\\n"+
	" See GetSelectedDacAction to know the type of dac selected.";
		}

		@Override
		public void adaptParameters(IControleThread controle)
		{
			// Conditional parameters are cleared on every call and made present again only for
			// analog selections.
			getParameter(1).setPresent(false);
			getParameter(2).setPresent(false);
			getParameter(5).setPresent(false);
			if ((context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) || (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO)) {
				getParameter(1).setPresent(true);
				getParameter(2).setPresent(true);
			}
			if ((context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) || (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO)) {
				getParameter(5).setPresent(true);
			}
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Indexes default to 0, so a digital selection addresses sequence 0, shot 0 of its
			// salvo.
			short numRaf = 0;
			short numSeq = 0;
			short numShot = 0;
			short numChannel;
			// status starts at 1 and becomes 0 only when a branch writes the values; the finally
			// block sends it even if an exception escapes.
			short status = 1;
			try {
				numChannel = 0;
				// Analog Dac
				if ((context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) || (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO)) {
					// Analog selections take salvo, sequence and shot from the first three
					// parameters.
					numRaf = ((Short)getParameter(0).getValue()).shortValue();
					numSeq = ((Short)getParameter(1).getValue()).shortValue();
					numShot = ((Short)getParameter(2).getValue()).shortValue();
				}
				// Digital salvo selections take the salvo from parameter 0; detail selections
				// ignore that parameter and use context.numSalvo.
				if (context.dacType >= 0) {
					numRaf = ((Short)getParameter(0).getValue()).shortValue();
				} else if (context.dacType == DAC_ACTION_SELECTED_NUM_DETAIL) {
					numRaf = (short) context.numSalvo;
				}
				// Begin is in microseconds and threshold in percent, as stated in the parameter
				// comments.
				double beginMs = ((Double)getParameter(3).getValue()).doubleValue();
				double seuilPcent = ((Double)getParameter(4).getValue()).doubleValue();
				if ((context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) || (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO)) {
					numChannel = ((Short)getParameter(5).getValue()).shortValue();
				}
				ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
				ReglagesUsEx r = (ReglagesUsEx) c.getReglageActif();
				Rafale[] raf = r.getControle().getControleZones(0).getRafales();
				// For all salvos, synchro is checked on salvo numRaf, and the values are then
				// written to the same sequence and shot of every salvo.
				if (context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) {
					if (raf != null) {
				    Rafale rafCour = raf[numRaf];
					if (!rafCour.getParametresGeneraux().getDac().getSynchro()) {
						status = 1;
					} else {
						ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
						consign.indexerBase = new ElectronicIndexerUT();
						for (int i = 0; i < raf.length; i++) {
								// Each salvo's DacSpe at the given sequence and shot receives
								// begin, end, threshold and channel.
								DacSpe dacSpe = raf[i].getSequences(numSeq).getTirs(numShot).getReception().getDacSpe();
							dacSpe.setBegin(beginMs);
							// End is set to the same value as begin.
							dacSpe.setEnd(beginMs);
							//Conversion de l'unité du seuil
							// get thresold unit
							DUnit memUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
							memUnitRapide = memUnitRapide.clone(memUnitRapide.getUnitName(), "ampliPt");
							DUnit pcUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
							HashMap map = M2k.getIhmStatic().getAmplitudeUnitsConverters();
							UnitsConverter[] converters = new UnitsConverter[map.size()];
							map.values().toArray(converters);
							memUnitRapide.setUnitsConverters(converters);
							// The threshold is converted from percent to U_mem units, the reverse
							// of the conversion in GetDacSynchroValue.
							double val = pcUnitRapide.convertTo(seuilPcent, memUnitRapide);
							dacSpe.setThreshold(val);
							dacSpe.setSynchroChannelId(numChannel);
							// force DAC details table update on Acquire GUI
							consign.indexerBase.indexLogical.indexSalvo = i;
							// The consign addresses salvo, sequence and shot so dacDetailsApply
							// updates that shot's detail under the salvo's edition mode before the
							// synchro is programmed.
							consign.indexerBase.indexLogical.indexSequence = numSeq;
							consign.indexerBase.indexLogical.indexShot = numShot;
							consign.bigleIndex = 0;
							consign.skewIndex = 0;
								((TableModelManagerEx)getM2kIhm().getTableModelManager()).dacDetailsApply(consign, raf[i].getParametresGeneraux().getDac().getDacEditionMode());
								((DacEx) raf[i].getParametresGeneraux().getDac()).programmerDacSynchro();
								((TableModelManagerEx)getM2kIhm().getTableModelManager()).updateTableModelDacDetails();
						}
						// Success is reported once, after every salvo has been written and
						// programmed.
						status = 0;
					}
					}
				} else if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) {
				    // The single-salvo path writes only salvo numRaf, with the same conversion and
				    // GUI update as the all-salvos path.
				    if (raf != null) {
				    	Rafale rafCour = raf[numRaf];
						if (!rafCour.getParametresGeneraux().getDac().getSynchro()) {
							status = 1;
						} else {
							ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
							consign.indexerBase = new ElectronicIndexerUT();
								DacSpe dacSpe = raf[numRaf].getSequences(numSeq).getTirs(numShot).getReception().getDacSpe();
							dacSpe.setBegin(beginMs);
							dacSpe.setEnd(beginMs);
							//Conversion de l'unité du seuil
							// get thresold unit
							DUnit memUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
							memUnitRapide = memUnitRapide.clone(memUnitRapide.getUnitName(), "ampliPt");
							DUnit pcUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
							HashMap map = getM2kIhm().getAmplitudeUnitsConverters();
							UnitsConverter[] converters = new UnitsConverter[map.size()];
							map.values().toArray(converters);
							memUnitRapide.setUnitsConverters(converters);
							double val = pcUnitRapide.convertTo(seuilPcent, memUnitRapide);
							dacSpe.setThreshold(val);
							dacSpe.setSynchroChannelId(numChannel);
							// force DAC details table update on Acquire GUI
							consign.indexerBase.indexLogical.indexSalvo = numRaf;
							consign.indexerBase.indexLogical.indexSequence = numSeq;
							consign.indexerBase.indexLogical.indexShot = numShot;
							consign.bigleIndex = 0;
							consign.skewIndex = 0;
								((TableModelManagerEx)getM2kIhm().getTableModelManager()).dacDetailsApply(consign, raf[numRaf].getParametresGeneraux().getDac().getDacEditionMode());
								((DacEx) rafCour.getParametresGeneraux().getDac()).programmerDacSynchro();
								((TableModelManagerEx)getM2kIhm().getTableModelManager()).updateTableModelDacDetails();
							status = 0;
						}
				    }
				} else if ((context.dacType != DAC_ACTION_SELECTED_NUM_DETAIL) && (context.dacType < 0)) {
					if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
						status = 1;
					}
				} else {
					// Digital DAC : detailed selection or physical salvo
					if (raf != null) {
						// The digital path requires digital synchro to be on for the salvo;
						// otherwise status stays 1.
						Rafale rafCour = raf[numRaf];
						if (!rafCour.getParametresGeneraux().getDac().getDacNumSynchro()) {
							status = 1;
						} else {
							// threshold is converted from % to digit
							RafaleEx rafEx = (RafaleEx) raf[numRaf];
							RafaleEx.DacNumParam param = new RafaleEx.DacNumParam();
							// A detail selection on a non-common digital DAC addresses the single
							// selected signal; otherwise setIndexGlobal fills the range from the
							// salvo.
							if ((context.dacType < 0) && (!rafCour.getParametresGeneraux().getDac().getDacNumCommon())) {
								param.numSeqDeb     = context.numSeq;
								param.numSeqFin     = context.numSeq + 1;
								param.numShotDeb    = context.numShot;
								param.numShotFin    = context.numShot + 1;
								param.numSeqRecDeb  = context.numSeqRec;
								param.numSeqRecFin  = context.numSeqRec + 1;
								param.numSignalDeb  = context.numShotRec;
								param.numSignalFin  = context.numShotRec +1;
							} else {
								param.setIndexGlobal(rafEx);
							}
							// Begin is set before the threshold conversion and is not converted.
							rafEx.setDacNumSynchroDebut(param, beginMs);
							DUnit memUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_mem");
							memUnitRapide = memUnitRapide.clone(memUnitRapide.getUnitName(), "ampliPt");
							DUnit pcUnitRapide = (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent");
							HashMap map = getM2kIhm().getAmplitudeUnitsConverters();
							UnitsConverter[] converters = new UnitsConverter[map.size()];
							map.values().toArray(converters);
							memUnitRapide.setUnitsConverters(converters);
							// The digital threshold is converted from percent to U_mem and then
							// truncated to an int.
							int val = (int) pcUnitRapide.convertTo(seuilPcent, memUnitRapide);
							rafEx.setDacNumSynchroSeuil(param, val);
							// force DAC details table update on Acquire GUI
							((TableModelManagerEx)getM2kIhm().getTableModelManager()).updateTableModelDacDetails();
							// The detail table is refreshed before the digital DAC is programmed
							// on the device.
							rafEx.programmerDacNumerique(false);
							status = 0;
						}
					}
				}
			} finally {
				getResultParameter(0).setValue(status);
			}
		}
	}

	/** command 171 : Gets the type of the dac synchro.
	 *
	 */
	public static class GetDacSynchroType extends MRemoteAction {

		public GetDacSynchroType()
		{
			super((short) 171, "GetDacSynchroType");
			executeInSwing(true);
			addResultParameter(new RemoteParameter.ShortParameter("DAC Synchro Type"));
		}

		@Override
		public String getDocDescription()
		{
			return "Obtains the type of the dac synchronized (Only with analog DAC, if digital Dac is selected, return 0).\\n"+
	" -1: Error\\n"+
	" 0: Common\\n"+
	" 1: by shot\\n"+
	" 2: advanced\\n"+
	" See GetSelectedDacAction to know the type of dac selected.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			int typeDacS = -1;

			try {
				// displayMessage is switched off for the duration and switched back on in finally,
				// even if reading throws.
				TableModelManagerEx.displayMessage = false;
				ReglagesUsEx r = getReglageActif();
				Rafale[] raf = r.getControle().getControleZones(0).getRafales();
				// Analog selections report the edition mode, detail reports the digital synchro
				// type, the soft gate -1 and a digital salvo 0.
				if (context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) {
					typeDacS = raf[0].getParametresGeneraux().getDac().getDacEditionMode();
				} else if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) {
					typeDacS = raf[context.numSalvo].getParametresGeneraux().getDac().getDacEditionMode();
				} else if (context.dacType == DAC_ACTION_SELECTED_NUM_DETAIL) {
					typeDacS = raf[context.numSalvo].getParametresGeneraux().getDac().getDacNumTypeSynchro();
				} else if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
					typeDacS = -1;
				} else {
					typeDacS = 0;
				}
			} finally {
				// The result is written in finally, so -1 is sent if an exception interrupts the
				// read.
				getResultParameter(0).setValue(typeDacS);
				TableModelManagerEx.displayMessage = true;
			}
		}
	}

	/** command 172 : set type of the dac synchro.
	 *
	 */
	public static class SetDacSynchroType extends MRemoteAction {

		public SetDacSynchroType()
		{
			super((short) 172, "SetDacSynchroType");
			executeInSwing(true);
			addParameter(new RemoteParameter.ShortParameter("Dac Synchro Type"));
			addResultParameter(new RemoteParameter.ShortParameter("Dac Synchro Type Set"));
		}

		@Override
		public String getDocDescription()
		{
			return "Sets the type of the dac synchronized (Only with analog DAC, if digital Dac is selected, action have no effect and return 0).\\n"+
	"Parameter values are"+
	" -1: Error\\n"+
	" 0: Common\\n"+
	" 1: by shot\\n"+
	" 2: advanced\\n"+
	" See GetSelectedDacAction to know the type of dac selected.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			int typeDacS = -1;
			boolean update = false;

			try {
				TableModelManagerEx.displayMessage = false;
				ReglagesUsEx r = getReglageActif();
				Rafale[] raf = r.getControle().getControleZones(0).getRafales();
				// The requested mode is read inside the try, so the finally block restores
				// displayMessage even if the parameter cast fails.
				typeDacS = ((Short) getParameter(0).getValue()).shortValue();

				// Any mode other than 0 also resets the analog detection type to false, the
				// elementary channel, because SetDacDetectionType accepts changes only in mode 0.
				if (typeDacS != 0) {
					update = true;
				}

				// For all salvos every analog DAC receives the new mode, followed by one GUI
				// refresh.
				if (context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) {
					for (int i = 0; i < raf.length; i++) {
						raf[i].getParametresGeneraux().getDac().setDacEditionMode(typeDacS);
						if (update) {
							raf[i].getParametresGeneraux().getDac().setDacTypeSynchro(false);
						}
					}
					if (r.getControle() != null) {
						((ControleEx)r.getControle()).updateCurrentValueDacAna();
					}
				}
				if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) {
					raf[context.numSalvo].getParametresGeneraux().getDac().setDacEditionMode(typeDacS);
					if (update) {
						raf[context.numSalvo].getParametresGeneraux().getDac().setDacTypeSynchro(false);
					}
					if (r.getControle() != null) {
						((ControleEx)r.getControle()).updateCurrentValueDacAna();
					}
				}
				// A detail selection sets the digital synchro type of the selected salvo and
				// refreshes the digital GUI value.
				if (context.dacType == DAC_ACTION_SELECTED_NUM_DETAIL) {
					raf[context.numSalvo].getParametresGeneraux().getDac().setDacNumTypeSynchro(typeDacS);
					if (r.getControle() != null) {
						((ControleEx)r.getControle()).updateCurrentValueDacNum();
					}
				}
				// The reply is read back by the same rules as GetDacSynchroType, so a digital
				// salvo selection reports 0 and changes nothing.
				if (context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL) {
					typeDacS = raf[0].getParametresGeneraux().getDac().getDacEditionMode();
				} else if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) {
					typeDacS = raf[context.numSalvo].getParametresGeneraux().getDac().getDacEditionMode();
				} else if (context.dacType == DAC_ACTION_SELECTED_NUM_DETAIL) {
					typeDacS = raf[context.numSalvo].getParametresGeneraux().getDac().getDacNumTypeSynchro();
				} else if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
					typeDacS = -1;
				} else {
					typeDacS = 0;
				}
			} finally {
				getResultParameter(0).setValue(typeDacS);
				TableModelManagerEx.displayMessage = true;
			}
		}
	}

	/** command 1228 GetDacNumCommon : Gets the value of the common option<br />
	 * for digital Dac
	 *
	 */
	public static class GetDacNumCommon extends MRemoteAction {

		public GetDacNumCommon()
		{
			super((short) 1228, "GetDacNumCommon");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Common state"));
			getResultParameter(listResultParameter.size()-1).setComment("0 : Dac independant\\n 1 DAC common");
		}

		@Override
		public String getDocDescription()
		{
			return "Returns the value of the common option for digital Dac. The common option lets the user modify all Dac of a salvo with one command, or modify the Dac curve signal per signal.\\n"+
	" setSelectedDacAction must have been called before with -3 parameters, and the correct salvo index.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// -1 is sent when numSalvo is negative; otherwise 1 means common and 0 independent.
			short common = -1;
			try {
				// The salvo is looked up in zone 0 of the active setting's controle.
				if (context.numSalvo >= 0) {
					ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
					ReglagesUsEx r = (ReglagesUsEx) c.getReglageActif();
					Rafale[] raf = r.getControle().getControleZones(0).getRafales();
					if (raf[context.numSalvo].getParametresGeneraux().getDac().getDacNumCommon())
						common = 1;
					else
						common = 0;
				}
			} finally {
				getResultParameter(0).setValue(common);
			}
		}
	}

	/** command 1229 SetDacNumCommon : Sets the value of the common option<br />
	 * for digital Dac
	 *
	 */
	public static class SetDacNumCommon extends MRemoteAction {

		public SetDacNumCommon()
		{
			super((short) 1229, "SetDacNumCommon");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Common state"));
			getParameter(listParameter.size()-1).setComment("0 : Dac independant\\n 1 DAC common");
		}

		@Override
		public String getDocDescription()
		{
			return "Sets the value of the common option for digital Dac. The common option lets the user modify all Dac of a salvo with one command, or modify the Dac curve signal per signal.\\n"+
	" setSelectedDacAction must have been called before with -3 parameters, and the correct salvo index.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			short common = ((Short)getParameter(0).getValue()).shortValue();
			if (context.numSalvo >= 0) {
				ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
				ReglagesUsEx r = (ReglagesUsEx) c.getReglageActif();
				Rafale[] raf = r.getControle().getControleZones(0).getRafales();
				SourceManagerREx smr = (SourceManagerREx) getM2kData().getConfigurationDeControle().getSourceManagerR();
				boolean val = false;
				// 1 means common and any other value independent.
				if (common == 1)
					val = true;
				// When the salvo is the source manager's current salvo the change goes through the
				// controle setter; otherwise it is set on the salvo with the context sub-indexes.
				if (smr.getCurrentSalvoId() == context.numSalvo)
					r.getControle().setCurrentDacNumCommon(val);
				else
					((RafaleEx) raf[context.numSalvo]).setDacNumCommon(val, context.numSeq, context.numShot, context.numSeqRec, context.numShotRec);
			}
		}
	}

	/** command 1234 : SaveDac, saves the DAC.
	 */
	public static class SaveDac extends MRemoteAction {
		/**
		 * Holds the status between the try body and the finally block that sends it.
		 */
		short stateLoc;

		public SaveDac()
		{
			super((short) 1234, "SaveDac");
			executeInSwing(true);
			addParameter(new RemoteParameter.StringParameter("File Name"));
			addResultParameter(new RemoteParameter.ShortParameter("Status"));
		}

		@Override
		public String getDocDescription()
		{
			return "Saves the DAC into a file. Depends on the value of GetSelectedDacActions, the digital or analog DAC will be saved (Default is analog Dac). Use SetSelectedDacActions to change this. Only the DAC corresponding to the salvo selected by SetSelectedDacActions will be saved."+
	"Status:\\n"+
	" 0 = DAC correctly saved\\n"+
	" -1 = Error occurred during action.\\n"+
	" -2 = No DAC to save\\n"+
	" -3 = No salvo/type of DAC selected, typically : call to SetSelectedDacActions was not done.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// The param is built as in LoadDac: a digital salvo selection saves the curve at
			// sequence 0, shot 0 and the first rebuild signal.
			RafaleEx.DacNumParam param = new RafaleEx.DacNumParam();
			if (context.dacType >= 0) {
				param.numSeqDeb = 0;
				param.numShotDeb = 0;
				param.numSeqRecDeb = 0;
				param.numSignalDeb = 0;
			} else {
				param.numSeqDeb     = context.numSeq;
				param.numSeqFin     = context.numSeq + 1;
				param.numShotDeb    = context.numShot;
				param.numShotFin    = context.numShot + 1;
				param.numSeqRecDeb  = context.numSeqRec;
				param.numSeqRecFin  = context.numSeqRec + 1;
				param.numSignalDeb  = context.numShotRec;
				param.numSignalFin  = context.numShotRec +1;
			}

			try {
				// Starts at 0 and is lowered to -2, -3 or -1 by the branches below.
				stateLoc = 0;
				String fileName = (String) getParameter(0).getValue();
				ReglagesUsEx r = getReglageActif();
				Rafale[] raf = r.getControle().getControleZones(0).getRafales();
				// Negative selectors other than -3 are analog or soft gate; -3 and salvo indexes
				// take the digital branch.
				if ((context.dacType < 0) && (context.dacType != DAC_ACTION_SELECTED_NUM_DETAIL)) {
					// save analog or software gate DAC
					if ((context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO) || (context.dacType == DAC_ACTION_SELECTED_ANALOG_GLOBAL)) {
						if (context.dacType == DAC_ACTION_SELECTED_ANALOG_SALVO)
							raf = new Rafale[] {raf[context.numSalvo]};
						// Every analog DAC in the array is saved to the same file name; any
						// negative return sets -2, and the loop still saves the remaining salvos.
						for (Rafale rafale : raf) {
							DacEx d = (DacEx) rafale.getParametresGeneraux().getDac();
							if (d.SaveDacAction(fileName) < 0) {
								stateLoc = -2;
							}
						}
					} else if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
						int numSalvo = context.numSalvo;
						RafaleEx rafale = (RafaleEx) raf[numSalvo];
						SourceManagerREx smr = (SourceManagerREx) getM2kData().getConfigurationDeControle().getSourceManagerR();
						// The soft gate curve of the selected salvo is saved at the first
						// addressed signal.
						if (rafale.saveDacNumeriqueSoft(fileName, param.numSeqDeb, param.numShotDeb, param.numSeqRecDeb, param.numSignalDeb) <0) {
							stateLoc = -2;
						}
					} else {
						// A negative selector that is neither analog nor soft gate has no DAC to
						// save and gives -3.
						stateLoc = -3;
					}
				} else {
					// save Digital DAC : case numero de voie detaillee, or physical salvo
					int numSalvo = context.dacType;
					// A detail selection saves from context.numSalvo; a plain salvo selection uses
					// dacType as the salvo index.
					if (context.dacType == DAC_ACTION_SELECTED_NUM_DETAIL) {
						numSalvo = context.numSalvo;
					}
					// save Digital DAC
					RafaleEx rafale = (RafaleEx) raf[numSalvo];
					SourceManagerREx smr = (SourceManagerREx) getM2kData().getConfigurationDeControle().getSourceManagerR();
					// A negative return from saveDacNumerique reports -2.
					if (rafale.saveDacNumerique(fileName, param.numSeqDeb, param.numShotDeb, param.numSeqRecDeb, param.numSignalDeb) <0) {
						stateLoc = -2;
					}
				}
			} catch (Exception e) {
				// -1 is recorded and the exception rethrown; finally sends the status in either
				// case.
				stateLoc = -1;
				throw e;
			} finally {
				getResultParameter(0).setValue(stateLoc);
			}
		}
	}

	/** command 1236 : GetGateDacGainAfter, gain of the soft Gate Dac value.
	 */
	public static class GetGateDacGainAfter extends MRemoteAction {

		public GetGateDacGainAfter()
		{
			super((short) 1236, "GetGateDacGainAfter");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.FloatParameter("Gain"));
			getResultParameter(listResultParameter.size()-1).setComment("Gain value in dB");
		}

		@Override
		public String getDocDescription()
		{
			return "Returns the gain applied after the Gate Dac. SetSelectedDacAction must have been set before with GateDac selection, and salvo Id to examine.\\n" +
	" Specific returns are :\\n"+
	" -1000 If setSelectedDacAction has not been set correctly\\n"+
	" -2000 If error occurs during operation."
	;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// -1000 stays when the selection is not the soft gate or the soft gate is not in
			// common mode.
			float gain = -1000;
			try {
				if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
					ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
					ControleEx controle = (ControleEx)c.getReglageActif().getControle();
					Rafale rafCour = controle.getControleZones(0).getRafales(context.numSalvo);
					DacNumSoftEx d = (DacNumSoftEx)rafCour.getDacNumSoft();
					// Only a common soft gate has a single gain-after value to report.
					if (d.getDacNumSoftCommon())
						gain = d.getDacNumSoftGainApres();
				}
			} catch (Exception e) {
				// -2000 is recorded and the exception rethrown; finally sends the gain in either
				// case.
				gain = -2000;
				throw e;
			} finally {
				getResultParameter(0).setValue(gain);
			}
		}
	}

	/** command 1278 : GetGateDacIndependantGainAfter, gain of the soft Gate Dac curve for a given salvo.
	 */
	public static class GetGateDacIndependantGainAfter extends MRemoteAction {

		public GetGateDacIndependantGainAfter()
		{
			super((short) 1278, "GetGateDacIndependantGainAfter");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Nb Points"));
			addResultParameter(new RemoteParameter.FloatArrayParameter("Gains"));
			getResultParameter(listResultParameter.size()-1).setComment("Gain value in dB. Array length in byte is (Nb points)*4");
			getResultParameter(1).setHasDynamicSize(true);
		}

		@Override
		public String getDocDescription()
		{
			return "Returns the gains applied after the Gate Dac. SetSelectedDacAction must have been set before with GateDac selection, and salvo Id to examine.\\n" +
	" Specific returns are :\\n"+
	" -1000 If setSelectedDacAction has not been set correctly\\n"+
	" -2000 If error occurs during operation."
	;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// A one-element array holding -1000 gives a reply even when nothing is read. A null
			// gain array keeps it, and an empty array sends 0 points.
			float[] gain = new float[1];
			gain[0] = -1000;
			try {
				if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
					ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
					ControleEx controle = (ControleEx)c.getReglageActif().getControle();
					RafaleEx rafCour = (RafaleEx) controle.getControleZones(0).getRafales(context.numSalvo);
					RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
					// Retreive Digital DAC parameters
					int nb = 0;
					// The per-signal gain-after values are read for the param of the current soft
					// gate selection.
					float[] gains = rafCour.getDacNumSoftGainsApres(param);
					if (gains != null) {
						nb = gains.length;
						gain = new float[nb];
						if (nb != 0) {
							for (int i=0; i<nb; i++)
								gain[i] = gains[i];
						}
					}
				}
			} catch (Exception e) {
				// On an exception the first entry is set to -2000 and the exception is rethrown.
				gain[0] = -2000;
				throw e;
			} finally {
				getResultParameter(0).setValue(gain.length);
				getResultParameter(1).setValue(gain);
			}
		}
	}

	/** command 1235 : SetGateDacGainAfter, gain of the soft Gate Dac value.
	 */
	public static class SetGateDacGainAfter extends MRemoteAction {

		public SetGateDacGainAfter()
		{
			super((short) 1235, "SetGateDacGainAfter");
			executeInSwing(true);
			addParameter(new RemoteParameter.FloatParameter("Gain"));
			getParameter(listParameter.size()-1).setComment("Gain value in dB");
			addResultParameter(new RemoteParameter.ShortParameter("Status"));
		}

		@Override
		public String getDocDescription()
		{
			return "Sets the gain applied after the Gate Dac. SetSelectedDacAction must have been set before with GateDac selection, and salvo Id to examine.\\n" +
	" Status:\\n"+
	" -1 If setSelectedDacAction has not been set correctly\\n"+
	" -2 If error occurs during operation."
	;
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// 0 means success; -1 and -2 follow the status list in getDocDescription.
			short erreur = 0;
			try {
				if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
					float gain = ((Float)getParameter(0).getValue()).floatValue();
					ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
					ControleEx controle = (ControleEx)c.getReglageActif().getControle();
					controle.doSetCurrentDacNumSoftGainApres(context.numSalvo, gain);
				} else {
					// Any selection other than the soft gate gives -1 and changes nothing.
					erreur = -1;
				}
			} catch (Exception e) {
				erreur = -2;
				throw e;
			} finally {
				getResultParameter(0).setValue(erreur);
			}
		}
	}

	/** command 1279 : SetGateDacIndependantGainAfter, gain of the soft Gate Dac value.
	 */
	public static class SetGateDacIndependantGainAfter extends MRemoteAction {

		public SetGateDacIndependantGainAfter()
		{
			super((short) 1279, "SetGateDacIndependantGainAfter");
			executeInSwing(true);
			addParameter(new RemoteParameter.FloatArrayParameter("Gains"));
			getParameter(listParameter.size()-1).setComment("Gain unit is dB.");
			getParameter(0).setHasDynamicSize(true);
			addResultParameter(new RemoteParameter.ShortParameter("Status"));
		}

		@Override
		public String getDocDescription()
		{
			return "Sets the gains applied after the Gate Dac. SetSelectedDacAction must have been set before with GateDac selection, and salvo Id to examine.\\n" +
	" Status:\\n"+
	" -1 If setSelectedDacAction has not been set correctly\\n"+
	" -2 If error occurs during operation."
	;
		}

		@Override
		public void adaptParameters(IControleThread controle) {
			// The expected count is the current number of gain-after values of the selected soft
			// gate curve, and 0 for any other selection.
			int nbPoint = 0;
			if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
				Rafale[] raf = getControleZone().getRafales();
				RafaleEx rafCour = (RafaleEx) raf[context.numSalvo];
				RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
				// The count comes from the param of the current soft gate selection, so the client
				// sends exactly that many gains.
				nbPoint = rafCour.getDacNumSoftNbGainAfter(param);
			}
			((RemoteParameter.RemoteArrayParameter) getParameter(0)).setNbElem(nbPoint);
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// Any other selection leaves the command without effect and without a status value.
			if (context.dacType == DAC_ACTION_SELECTED_SOFT_GATE_DAC) {
				ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
				ControleEx controle = (ControleEx)c.getReglageActif().getControle();
				RafaleEx rafCour = (RafaleEx) controle.getControleZones(0).getRafales(context.numSalvo);
				RafaleEx.DacNumParam param = getDacNumParamRemote(context, rafCour, false);
				// get parameters
				float[] valD = (float[]) getParameter(0).getValue();
				// update digital DAC
				if (rafCour.setDacNumSoftGainsApres(param, valD)) {
					// The soft gate DAC is programmed only when setDacNumSoftGainsApres returns
					// true.
					rafCour.programmerDacNumeriqueSoft();
				}
			}
		}
	}

	/** command 1276 : GetGateDacCommonGainAfter, common state of soft gate Dac.<br>
	 *
	 */
	public static class GetGateDacCommonGainAfter extends MRemoteAction {

		public GetGateDacCommonGainAfter()
		{
			super((short) 1276, "GetGateDacCommonGainAfter");
			executeInSwing(false);
			addResultParameter(new RemoteParameter.ShortParameter("Common gain after state"));
			getResultParameter(listResultParameter.size()-1).setComment("0 : Gate DAC gain after independant\\n 1 Gate DAC gain after common");
		}

		@Override
		public String getDocDescription()
		{
			return "Returns the value of the common option for gate Dac gain after. setSelectedDacAction must have been called before with -4 parameters, and the correct salvo index.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// -1 is sent when numSalvo is negative; otherwise 1 means the soft gate gain-after is
			// common and 0 independent.
			short common = -1;
			try {
				if (context.numSalvo >= 0) {
					ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
					ReglagesUsEx r = (ReglagesUsEx) c.getReglageActif();
					Rafale[] raf = r.getControle().getControleZones(0).getRafales();
					// The flag is read from the soft gate DAC of the selected salvo, whatever
					// selector type is stored.
					if (raf[context.numSalvo].getDacNumSoft().getDacNumSoftCommon())
						common = 1;
					else
						common = 0;
				}
			} finally {
				getResultParameter(0).setValue(common);
			}
		}
	}

	/** command 1277 : SetGateDacCommonGainAfter, the option lets the user modify
	 * the common parameter of gate Dac
	 *
	 */
	public static class SetGateDacCommonGainAfter extends MRemoteAction {

		public SetGateDacCommonGainAfter()
		{
			super((short) 1277, "SetGateDacCommonGainAfter");
			executeInSwing(false);
			addParameter(new RemoteParameter.ShortParameter("Common state"));
			getParameter(listParameter.size()-1).setComment("0 : Gate DAC independant\\n 1 DAC common");
		}

		@Override
		public String getDocDescription()
		{
			return "Sets the value of the common option for Gate Dac gain after. setSelectedDacAction must have been called before with -4 parameters, and the correct salvo index.";
		}

		@Override
		protected void doExecute(IControleThread control) throws Exception {
			// 1 means common and any other value independent.
			short common = ((Short)getParameter(0).getValue()).shortValue();
			if (context.numSalvo >= 0) {
				ConfigurationDeControleEx c = (ConfigurationDeControleEx) getM2kData().getConfigurationDeControle();
				ReglagesUsEx r = (ReglagesUsEx) c.getReglageActif();
				Rafale[] raf = r.getControle().getControleZones(0).getRafales();
				SourceManagerREx smr = (SourceManagerREx) getM2kData().getConfigurationDeControle().getSourceManagerR();
				boolean val = false;
				if (common == 1)
					val = true;
				// When the salvo is the source manager's current salvo the change goes through the
				// controle; otherwise it is set on that salvo's soft gate DAC.
				if (smr.getCurrentSalvoId() == context.numSalvo)
					r.getControle().setCurrentDacNumSoftCommon(val);
				else
					raf[context.numSalvo].getDacNumSoft().setDacNumSoftCommon(val);
			}
		}
	}
}
