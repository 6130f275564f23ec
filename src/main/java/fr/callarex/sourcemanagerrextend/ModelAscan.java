/*
 * Holds one ultrasonic A-scan curve as an x axis of doubles and a y array of shorts, filled from
 * acquisition FIFO output and shaped by the current US settings. initInter rebuilds the x axis and
 * its bounds from the point count and the displayed digitisation delay. dataChanged copies new
 * samples into the reused tabS buffer through an indexer list that is built lazily. Changes of
 * length or settings names, and start, clear that list so the next dataChanged rebuilds it. A
 * freeze flag, toggled by its own action, makes dataChanged drop incoming data, and an export
 * action writes tabS out as ASCII.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DimensionedModel;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.LinearStep;
import fr.ralbetor.dimension.support.CurveArray2D;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.exportation.ExportableAsciiDelegate;
import fr.m2m.exportation.ExporterAscii;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayStartStop;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.graphic.FreezableDelegate;
import fr.callarex.sourceIndexer.FifoIndexer;
import fr.callarex.sourceIndexer.FifoIndexerList;
import fr.callarex.sourceIndexer.TypeViewGeneric;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.ImageIcon;

public class ModelAscan extends CurveArray2D
implements AssynchronousDisplayStartStop, 
DatasRef, USModel, 
GroupedObject, LinearStep,
PropertyChangeListener,FreezableDelegate, ExportableAsciiDelegate, CurrentReglageUser,DimensionedModel{
	protected final static DresourceBundle res = DresourceBundle.getBundle(ModelAscan.class);

	/**
	 * Source whose peer supplies the ids, the indexer factory and the type; setFreeze,
	 * getGroupName and getDisplayedRetardNumPt use it without a null check, so it must be set
	 * before they run.
	 */
	ModelSourceREx modelSource = null;
	/**
	 * Upper limit on the curve length that getArrayValues enforces for channels above 0; set by
	 * setMaxChannelLength.
	 */
	protected int elementaryMaxSize = 0;
	protected String dataName[];
	protected ReglagesUs reg;

	private ExportAction        exportAction = new ExportAction(); 
	private FreezeAction        freezeAction = new FreezeAction();
	protected boolean freeze;
	/**
	 * Indexers that locate this curve's samples in a FIFO output; null means the next dataChanged
	 * builds a new list.
	 */
	FifoIndexerList dataFifoList;

	/**
	 * Sample buffer kept across updates while its length matches; it is also what the export
	 * action writes.
	 */
	short tabS[] = null;
	short tabSTemp[] = null;

	public ModelAscan(ReglagesUs r, ModelSourceREx source,
			String dimId[], double[] tabNewX, short[] tabNewY,
			IntervalND bounds){
		super(dimId, tabNewX, tabNewY, bounds);
		modelSource = source;
		reg = r;
	}

	public void setReglagesUs(ReglagesUs r, ModelSourceREx source){
		modelSource = source;
		reg = r;
	}




	/**
	 * Each id getter below returns -3 when there is no source or no peer, so the channel > 0 tests
	 * elsewhere are false in that case.
	 */
	public int getNumChannel() {
		if ((modelSource == null) || (modelSource.getPeerUS() == null))
			return -3;
		return modelSource.getPeerUS().getChannelId();
	}

	public int getNumSalvo() {
		if ((modelSource == null) || (modelSource.getPeerUS() == null))
			return -3;
		return modelSource.getPeerUS().getSalvoId();
	}

	public int getNumSequence()
	{
		if ((modelSource == null) || (modelSource.getPeerUS() == null))
			return -3;
		return modelSource.getPeerUS().getSequenceId();
	}
	public int getNumShot()
	{
		if ((modelSource == null) || (modelSource.getPeerUS() == null))
			return -3;
		return modelSource.getPeerUS().getShotInSequenceId();
	}

	public int getNumSequenceReconstruction()
	{	
		if ((modelSource == null) || (modelSource.getPeerUS() == null))
			return -3;
		return modelSource.getPeerUS().getSequenceReconsId();
	}
	public int getNumSignalReconstruction()
	{
		if ((modelSource == null) || (modelSource.getPeerUS() == null))
			return -3;
		return modelSource.getPeerUS().getSignalId();
	}

	public boolean isIndexed() {return true;}
	/**
	 * Rebuilds the x axis at its current point count, with the delay read from the settings; the
	 * argument is not read and any failure leaves the axis unchanged.
	 */
	public void setFreqNum (int val) {

		try {
			double[] newTabX = null;
			newTabX = (double[]) getArrayValues(0);
			
			if ((newTabX == null) || (newTabX.length == 0))
				return ;
			initInter(newTabX.length);
		}
		catch(Exception e) {
		}
	}


	/**
	 * The new delay is taken back from the settings by initInter, so this does nothing until
	 * settings are attached.
	 */
	public void setRetardNumerisationBalayage(double val){
		try {
			if (reg == null)
				return ;
			getBounds();
			double[] newTabX = null;
			try {newTabX = (double[]) getArrayValues(0);}
			catch(Exception e){ return;}


			if ((newTabX == null) || (newTabX.length == 0))
				return ;
			initInter(newTabX.length);
		}
		catch(AppliException ae) {
			ae.process();
		}
	}

	/**
	 * State for initInter: the size of the offset added to the axis maximum and which sign the
	 * next call uses.
	 */
	double delta = 1.;
	boolean add = true;
	/**
	 * Sets x[i] = i + delay and the dimension 0 bounds; with 100 points and a delay of 10, x runs
	 * 10 to 109 and the maximum is 111 on one call and 109 on the next.
	 */
	protected void initInter(int longueurPt) throws AppliException{
		double newTabX[] = null;	

		IntervalND inter = getBounds();
		double retardNumPt = getDisplayedRetardNumPt();

		try {
			// Reads through super to skip this class's checks, which could throw or return null
			// for a mismatched curve.
			newTabX = (double[]) super.getArrayValues(0);
		}
		catch(Exception e){ return;}


		// A new array is allocated only when the point count changes; otherwise the existing one
		// is refilled.
		if ((newTabX == null) ||  (newTabX.length != longueurPt)){
			newTabX = new double[longueurPt];
			setTabx(newTabX);
		}


		for(int i=0 ; i<newTabX.length ; i++){
			newTabX[i] = i + retardNumPt;
		}

		// alternate the sign of the max offset on each call
		double deltaC = delta;
		if (add)
			add = false;
		else 
		{
			add = true;
			deltaC = -delta;
		}
		// The bounds arrays are edited in place, and listeners are then told that the structure
		// changed.
		inter.getMins()[0] = retardNumPt ;
		inter.getMaxs()[0] = retardNumPt + longueurPt + deltaC;
		fireStructureChanged();
	}

	/**
	 * Acts only for a positive length that differs from the current one; clearing dataFifoList
	 * makes the next dataChanged build indexers for the new size.
	 */
	public void setLongueurNum (int longueur) {
		double[] oldT = null;
		try {
			try {
				oldT = (double[]) getArrayValues(0);
			}
			catch(Exception e){ ;}
			if ((longueur > 0) && ((oldT == null) || (oldT.length != longueur)) ) {
				initInter(longueur);
				if ((oldT == null) || (oldT.length != longueur)) {
					getBounds();
				}
				dataFifoList = null;
			}

		}
		catch(AppliException ae)
		{
			throw new AppliRuntimeException(ae);
		}
	}


	public void dataChanged(FifoOutDesc outDesc) {
		if (freeze)
			return ;
		if (dataFifoList == null)
		{
			// The view type passed to the factory is derived from the source type.
			dataFifoList = modelSource.getPeerUS().getIndexerFactory().createAscanIndexer(outDesc , TypeViewGeneric.getFromIdSettings(modelSource.getType()));
		}
		updateData(dataFifoList,outDesc);
	}
	/**
	 * Only the first indexer is used; the copy is skipped when its data index falls outside the
	 * shot's descriptors.
	 */
	protected void updateData(FifoIndexerList fifoList, FifoOutDesc outDesc) {
		if (modelSource == null)
			return ;
		Iterator theList = fifoList.iterator();
		{
			if (theList.hasNext() == true)
			{
				FifoIndexer indexer = (FifoIndexer) theList.next();
				if ( indexer.dataIndex >= outDesc.fifoDataDesc[ indexer.physicalShotIndex ].datasDesc.length)
					return ;
				DataDesc dd = outDesc.fifoDataDesc[ indexer.physicalShotIndex ].datasDesc[indexer.dataIndex];
				// The descriptor size is in bytes, two per short sample: 1024 bytes give 512
				// samples.
				int size = dd.size/2;
				// An empty block leaves the current curve in place once one exists.
				if ((size == 0) && (tabS != null))
					return ;
				if ((tabS == null) || (tabS.length != size))	
					tabS = new short[size];
				ByteBufferUtil.get(tabS, 0, size, outDesc.fifoData.buff,dd.offset);

				setTaby(tabS);

			}
		}

	}






	public void draw() {
	}

	/**
	 * Updates the dimension 1 bounds and fires a structure change only when one of them actually
	 * moves.
	 */
	public void setAmplitudeRange(int min, int max) {
		IntervalND inter = getBounds();
		boolean fire = false;

		// Gestion de la symétrie : amplitude signée pour les voies > 0
		if (modelSource != null)
			if (modelSource.getPeerUS() != null)
			{
				int channel = modelSource.getPeerUS().getChannelId();
				// For a channel above 0 a zero minimum means a signed range: (0, 2047) becomes
				// (-2047, 2047).
				if ((channel > 0) && (min == 0))
					min = -max;
			}


		double oldMin = inter.getMins()[1];
		// Bounds are doubles, so they are rounded before being compared with the integer inputs.
		if (Math.round(oldMin) !=  min){
			inter.getMins()[1] = min;
			fire = true;	
		}
		double oldMax = inter.getMaxs()[1];
		if (Math.round(oldMax) !=  max){
			inter.getMaxs()[1] = max;
			fire = true;	
		}

		if (fire) {
			fireStructureChanged();
		}

	}

	public void setMaxChannelLength(int size) {
		elementaryMaxSize = size;
	}

	public String getGroupName() {
		return modelSource.getModelId();
	}


	public double getStep(int param)
	{
		return 1;
	}

	/**
	 * Returns the requested dimension only when both axes have equal length and a source and peer
	 * exist; otherwise null.
	 */
	public Object getArrayValues(int iDim) {
		double x[] = (double[]) super.getArrayValues(0);
		short y[] = (short[]) super.getArrayValues(1);

		// For channels above 0, a curve longer than elementaryMaxSize is an error rather than a
		// truncation.
		if ((getNumChannel()>0) && (x.length > elementaryMaxSize))
			throw new RuntimeException(res.getString("tooLong"));
		if (x.length != y.length)
			return null;

		Object o = super.getArrayValues(iDim);

		// The y samples of a channel above 0 are refused when compression or averaging is active
		// in that salvo's general parameters.
		if ((iDim == 1) && (getNumChannel()>0)){
			if (reg.getControle().getControleZones(0).getRafales(getNumSalvo()).getParametresGeneraux().getCompressionActif())
				throw new AppliRuntimeException(res.getString("imageNotAvailable_compression"));
			if (reg.getControle().getControleZones(0).getRafales(getNumSalvo()).getParametresGeneraux().getMoyennageActif())
				throw new AppliRuntimeException(res.getString("imageNotAvailable_compression"));
			
		}
		
		{
			if (modelSource != null) {
				SourceREx sourceREx = modelSource.getPeerUS();
				if (sourceREx != null) {
					return o;
				}
			}
		}
		return null;

	}

	public void updateDataNames()
	{
		if (reg == null)	
			return;
		dataFifoList = null;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		updateDataNames();
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getActionCommand().equals("EXPORT_ASCII"))
				exportAction.doActionPerformed(e);
		} catch (Exception exc) {
			new AppliException(exc).process();
		}

	}
	/**
	 * The exported row numbers start at the displayed delay, truncated to an int.
	 */
	public void initExporterFromModel(ExporterAscii eAscii, int cutId)
	throws AppliException{
		eAscii.setDataRowOffset((int)getDisplayedRetardNumPt());
	}

	public DAbstractAction getExportAction() {
		return exportAction;
	}
	public void setExportComponent(Component c) {
		exportAction.exportComponent = c;
	}

	/**
	 * Exports tabS, the last raw samples, using the source for the output file name and dimension
	 * 0's id for the column.
	 */
	private class ExportAction extends DAbstractAction {
		private Component exportComponent;

		public ExportAction() {
			super(ExporterAscii.getActionName());
		}


		protected void doActionPerformed(ActionEvent e) {
			try {
				ExportableAscii exportable = ModelAscan.this.modelSource;
				ExporterAscii exporter = new ExporterAscii(exportable.getExportOutputFileName());
				exporter.setExportComponent(exportComponent);
				exporter.setData(ModelAscan.this.tabS);
				String[] dimensionIds = { ModelAscan.this.getDimensions(0).getId()  };
				exporter.setDataDimensionIds(dimensionIds);
				exporter.export(e, ModelAscan.this);
			}
			catch (Exception ex) {
				new AppliException(ex).process();
			}
		}
	}


	/**
	 * While frozen, dataChanged ignores new data; the flag is also passed on to the peer.
	 */
	public void setFreeze(boolean b) {
		freeze = b;
		SourceREx source = modelSource.getPeerUS();
		if (source != null)
			source.setFreezeModelPortes(b);
	}

	public Action getAction() {
		return freezeAction;
	}



	/**
	 * Toggles freeze; its constructor runs while this model's fields are being initialised, so the
	 * first icon shows the unfrozen state.
	 */
	private class FreezeAction extends DAbstractAction 
	{
		public FreezeAction() {

			updateValues();
		}
		public void actionPerformed(ActionEvent e) {
			try {
				doActionPerformed(e);
			}
			catch(Exception ex) {
				// AppliExceptions are processed directly, and any other exception is wrapped
				// first.
				if (ex instanceof AppliException)
					((AppliException)ex).process();
				else
					new AppliException(ex).process();
			}
			catch(Throwable t) {
				new AppliException(t).process();
				// VirtualMachineErrors are still passed up after being reported.
				if (t instanceof VirtualMachineError)
					throw new RuntimeException(t);
			}
		}
		protected void doActionPerformed(ActionEvent e) {
			setFreeze(!freeze);
			updateValues();
		}

		/**
		 * The icon shows the current state, and the tooltip names the state a click will switch
		 * to.
		 */
		private void updateValues()  {
			ClassLoader cl = getClass().getClassLoader();

			String   imageIconUrlStr = "fr/callarex/images/";
			String toolTipKey = null;

			if (freeze) {
				imageIconUrlStr += "toolsFreezeOn.png";
				toolTipKey = "toolsFreezeOffToolTip";
			}
			else {
				imageIconUrlStr += "toolsFreezeOff.png";
				toolTipKey = "toolsFreezeOnToolTip";
			}

			URL url = cl.getResource(imageIconUrlStr);

			putValue("SmallIcon", new ImageIcon(url));
			putValue("ShortDescription", res.getString(toolTipKey));
		}
	}

	/**
	 * Types 28 and 29 always use the settings' delay in points; other types use it only when the
	 * settings say to take it into account, else 0.
	 */
	protected double getDisplayedRetardNumPt()
	throws AppliException {
		ParametresGenerauxEx pgen = getParametresGeneraux(getNumSalvo());
		if ((modelSource.getType() == 28) || (modelSource.getType() == 29))
		{

			return (double)(pgen.getRetardNumerisationBalayagePts() );

		}
		else
			if (pgen.getPriseEnCompteRetardNumBalayage())
				return (double)(pgen.getRetardNumerisationBalayagePts());
			else
				return 0;
	}
	/**
	 * Reads zone 0 of the control settings.
	 */
	protected ParametresGenerauxEx getParametresGeneraux(int salvoId) {
		return (ParametresGenerauxEx)reg.getControle().getControleZones(0).getRafales(salvoId).getParametresGeneraux();
	}


	/**
	 * Drops references to settings, actions and samples; the model should not be used afterwards.
	 */
	public void dispose() throws AppliException {
		dataName= null;
		reg= null;
		exportAction= null;
		freezeAction= null;
		tabS= null;
	}
	/**
	 * Clearing the list makes the first data after a start rebuild its indexers.
	 */
	public void start() {
		dataFifoList = null;		
	}
	public void stop() {
		
	}
}
