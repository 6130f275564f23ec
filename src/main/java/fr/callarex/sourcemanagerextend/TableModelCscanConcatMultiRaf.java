/*
 * Builds one C-scan map that concatenates several salvoes, on top of TableModelCscanConcat. The
 * constructor decides whether electronic correction applies. It then copies each salvo's sequence
 * positions and centres them on the midpoint of their combined range. The display bounds
 * (getMins/getMaxs and their NoScrolling forms) are then widened in one of two ways: by the
 * electronic extents that updatePathsInterval computes the first time they are needed, or by the
 * centred sequence envelope plus half a brush width. In scrolling mode, the first dimension is
 * taken from the scrolling cursors. The class also listens to the brush-width slider and supplies
 * a peaks-correction editor as graphic-effect delegate.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.lib.tools.monitordebug.MonitorDebugEvent;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reconstruction;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.graphic.GraphicEffectDelegate;
import fr.callarex.m2kvisuviewer.PeaksCorrectionEditor;
import fr.callarex.sourcemanager.Source;

import java.awt.Component;
import java.beans.PropertyVetoException;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TableModelCscanConcatMultiRaf extends TableModelCscanConcat implements GraphicEffectDelegate,ChangeListener {

	/**
	 * Sequence positions per salvo, indexed by salvo id and centred by the constructor; an entry
	 * stays null for a salvo without real sequences.
	 */
	private double[][] posSequencesParRapportAncrageX = null;
	private double[][] posSequencesParRapportAncrageY = null;
    /**
     * Electronic [scanning, increment] bounds per source, indexed like getSources(); filled by
     * updatePathsInterval and set to NaN by resetElecBounds.
     */
    protected double[][] elecMinsMulti;
    protected double[][] elecMaxsMulti;
	/**
	 * Set in the constructor, and cleared for good if updatePathsInterval fails; it selects which
	 * way the min/max bounds are widened.
	 */
	private boolean applyCorrection;

    public TableModelCscanConcatMultiRaf(String [] dims, TableModelSourceEx tableModelSourceEx, Source src, GradientPalette gradientPalette, double offsetLigne, double offsetColonne, double pasLigne, double pasColonne, int nbLigne, int nbColonne, int debPorte) {
        super(dims,tableModelSourceEx, src, gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
        try{
          // This throw sits inside the try, so callers receive it wrapped in an
          // AppliRuntimeException by the catch at the end.
          if (nbSalvos<2)
              throw new IllegalStateException("this model should be used with more than 1 salvo !");
          applyCorrection = false;
          int nbSources = sm.getSourcesLength();
          SourceEx source = null;
          for(int sourceId = 0;sourceId<nbSources;sourceId++){
              source = (SourceEx)sm.getSources(sourceId);
        	  // One qualifying source is enough to turn correction on for the whole map, unless
        	  // the option noElecCorrectionCcat is defined.
        	  if (source.getSourceIntegraleAllSalvoes()==false && source.isCorrectionApplyable(source.getNumRafale())==true && ApplicationServer.getInstance().isOptionDefined("noElecCorrectionCcat")==false){
        		  applyCorrection = true;
        		  break;
        	  }
          }

          //calcul du tableau de positions des sequences par rapport à l'ancrage de la zone pour chaque rafale
          int rafalesLength = nbSalvos;
          posSequencesParRapportAncrageX=new double[rafalesLength][];
          posSequencesParRapportAncrageY=new double[rafalesLength][];
          // Sized by source count, not salvo count, because updatePathsInterval indexes these
          // arrays by source.
          elecMinsMulti=new double[nbSources][2];
          elecMaxsMulti=new double[nbSources][2];
          for (int r = 0; r < rafalesLength; r++) {
			// A salvo whose sequences are not really enabled keeps a null entry, and every later
			// loop skips it.
			if (sm.getSeqRealEnable()[r]==false)
				continue;
        	double[] posX = sm.getPosSequencesXs()[r];
			double[] posY = sm.getPosSequencesYs()[r];
			// With a single Y position in postbuild mode, one position per reconstructed sequence
			// is synthesised. For example, pas 0.5 and nbSeq 4 give Y = 0, 0.5, 1.0, 1.5, with X
			// all zero.
			if (posY.length == 1 && sm.isPostbuild(r)) // mode Pcube&Track
														// ->carto->more than 1
														// sequence
			{
				double pas = sm.getSequenceVraiScale()[r];
				RafaleEx raf = sm.getRafales(r);
				Reconstruction rec = raf.getSequences(
						sm.getNumSequenceSelected()).getTirs(sm.getNumTirSelected())
						.getReception().getReconstruction();
				int nbSeq = rec.getSequenceReconstructionsLength();
				posY = new double[nbSeq];
				for (int i = posY.length; --i >= 0;)
					posY[i] = i * pas;
				posX = new double[nbSeq];
			}
			if (posX == null)
				continue;
			if (posX.length != posY.length)
				throw new IllegalArgumentException(
						"Erreur prog: Les tableaux posX et posY sont de tailles différentes");
			// The positions are copied into new arrays, so the centring below changes only these
			// copies and not the arrays read from sm.
			posSequencesParRapportAncrageX[r] = new double[posX.length];
			posSequencesParRapportAncrageY[r] = new double[posY.length];
			for (int i = 0; i < posX.length; i++) {
				posSequencesParRapportAncrageX[r][i] = posX[i];
				posSequencesParRapportAncrageY[r][i] = posY[i];
			}
		}
			
		//on cherche le min et le max	
		double minX=Double.POSITIVE_INFINITY, maxX=Double.NEGATIVE_INFINITY;
		double minY=Double.POSITIVE_INFINITY, maxY=Double.NEGATIVE_INFINITY;
		for(int numRaf=0;numRaf<rafalesLength;numRaf++){
			if (posSequencesParRapportAncrageX[numRaf]==null) continue;
			for(int i=0;i<posSequencesParRapportAncrageX[numRaf].length;i++){
				if (posSequencesParRapportAncrageX[numRaf][i]<minX) minX = posSequencesParRapportAncrageX[numRaf][i];
				if (posSequencesParRapportAncrageX[numRaf][i]>maxX) maxX = posSequencesParRapportAncrageX[numRaf][i];
				if (posSequencesParRapportAncrageY[numRaf][i]<minY) minY = posSequencesParRapportAncrageY[numRaf][i];
				if (posSequencesParRapportAncrageY[numRaf][i]>maxY) maxY = posSequencesParRapportAncrageY[numRaf][i];
			}
		}
		// Example: X values from -10 to 30 give milieuX = 10, so the centred positions run from
		// -20 to 20.
		double milieuX = (minX+maxX)/2;
		double milieuY = (minY+maxY)/2;

        //centrage des positions autour du milieu
		for(int numRaf=0;numRaf<rafalesLength;numRaf++){
			if (posSequencesParRapportAncrageX[numRaf]==null) continue;
			for(int i=0;i<posSequencesParRapportAncrageX[numRaf].length;i++){
				posSequencesParRapportAncrageX[numRaf][i] = posSequencesParRapportAncrageX[numRaf][i]-milieuX;
				posSequencesParRapportAncrageY[numRaf][i] = posSequencesParRapportAncrageY[numRaf][i]-milieuY;
			}
		}
        // This must follow the centring, because getMins/getMaxs read the centred positions (or
        // trigger updatePathsInterval). On a single-row map, a cursor Y outside [min, max] is
        // moved to the middle of that range.
        if (nbLigne == 1){
	        double[] min = getMins();
	        double[] max = getMaxs();
	        TableModelCurseur tmc = (TableModelCurseur) src.getTableModelCurseur();
	        double val = ((Double)tmc.getValueAt(0,1)).doubleValue();
	        if ((val > max[1]) || (val < min[1])){
	            val = (max[1] + min[1]) / 2;
	            tmc.setValueAt(Double.valueOf(val),0,1);
	            src.setYCour(val);
	        }
        }
        }catch(Exception exce){
            throw new AppliRuntimeException(exce);
        }
    }

	@Override
	public String getName() {
		return super.getName() + "_ConcatMultiRaf";
	}


  // calcul des mins dans le repere recalE
    @Override
    public double[] getMins() {
    	// The first dimension comes from the start scrolling cursor when scrolling; the second
    	// keeps the no-scrolling value.
    	double[] mins = getMinsNoScrolling();
    	if (tableModelSourceEx.getScrolling()==true) {
            ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingDebut();
            mins[0] = curseurScrollingDebut.getPos();
    	}
    	return mins;
    }

  // calcul des maxs dans le repere recalE
    @Override
    public double[] getMaxs() {
        // The scrolling end cursor is read only when sourceUS exists; otherwise the no-scrolling
        // bounds are returned unchanged.
        double[] maxs = getMaxsNoScrolling();
        if(sourceUS != null){
            if (tableModelSourceEx.getScrolling()==true) {
                ModelCurseurScrolling curseurScrollingFin = (ModelCurseurScrolling)sourceUS.getModelNDCurseurScrollingFin();
                maxs[0] = curseurScrollingFin.getPos();
            }
        }
        return maxs;
    }

    /** called when new data have been written in output buffer. */
    @Override
    public void dataChanged(FifoOutDesc outDesc)
    {
        MonitorDebugEvent event = debug.Start("dataChanged_new");

        // All the buffer-update work is delegated to the correction object, which is given this
        // model.
        correction.dataChanged(this,outDesc);

        debug.Stop(event);
    }

    //********************************************************************************************************************************
    //****** Implementation de l'interface GraphicEffectDelegate
    //********************************************************************************************************************************

	@Override
	public Component getGraphicEffectEditor(int graphicEffectId) {
		// Only effect id 2, the peaks correction editor, is supported; any other id throws.
		if (graphicEffectId==2)
		{
			PeaksCorrectionEditor editor = new PeaksCorrectionEditor();
			editor.init(this);
			return editor;
		}
		else
			throw new IllegalStateException(
					"unexpected graphic effect id : "+graphicEffectId);
	}
	
	public static void setDialogEnabled(boolean enable) {
	}

	//********************************************************************************************************************************
	//****** Overload de version
	//********************************************************************************************************************************

	@Override
	public void updateValuesAtPosition(boolean synchroSrc) throws PropertyVetoException {
		// When CumulPeak labelling is on and a bitmap exists, the labels come from the bitmap at
		// the cursor position and the pixel lookup below is skipped.
		if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableLabel.get())
		{
	    	GraphicBitmapAdvanced map = getBitmapAdvancedCurrent();
	    	if (map!=null)
	    	{
		    	TableModelCurseur cur = (TableModelCurseur)sourceUS.getTableModelCurseur();
		    	float x = (float)((Double)cur.getValueAt(0, dims[0])).doubleValue();
		    	float y = (float)((Double)cur.getValueAt(0, dims[1])).doubleValue();
		    	ParametresGenerauxEx ex = sm.getRafales(sourceUS.getNumRafale()).getParametresGeneraux();
		    	tableModelSourceEx.updateLabels(x, y, map,ex);
		    	return;
	    	}
		}
		if (tableauPixel==null)
			return;
	    synchroSrc = false;
        float xmeca = (float) sourceUS.getXCour();
        float ymeca = (float) sourceUS.getYCour();
        float xcarto = xmeca;
        float ycarto = ymeca;
        int xmax = resolOld[0]-1;
        int ymax = resolOld[1]-1;
        int xpix = getPixelX(xcarto);
		int ypix = getPixelY(ycarto);	
		// The row index is flipped against the height of tableauPixel; for example, with 100 rows,
		// ypix 10 becomes 89.
		ypix = tableauPixel[0].length-1-ypix;
		// These defaults are kept when the position falls outside the resolOld pixel grid.
		short amplitude = 1;
		double distance = 32767;
		if ((0<=xpix) && (xpix<=xmax) && (0<=ypix) && (ypix<=ymax)){
			amplitude = getAmplitudeAtPixel(xpix, ypix);
			distance = getDistanceAtPixel(xpix, ypix);
		}
		int salvoId = sourceUS.getNumRafale();
		ParametresGenerauxEx pgen = sm.getRafales(salvoId).getParametresGeneraux();
        tableModelSourceEx.updateLabels(-1, xmeca, ymeca, amplitude, distance,32767.0,pgen,sourceUS.getNumPorte(),null);
	}	

	@Override
	public void stateChanged(ChangeEvent e) {
		try{
			// Brush changes are ignored while acquiring.
			if (getEnAcquisition()==true) return;//No update in acquisition
			JSlider slider = (JSlider)e.getSource();
			double brushMm = sourceUS.getBrushMm();
			int sliderValue = slider.getValue();
			// The slider value is scaled to tenths and then truncated. For example, 55 gives 5.5,
			// which becomes 5 mm.
			brushMm = (int)((sliderValue/100.0)*10.0);
			sourceUS.setBrushMm(brushMm);
			
			//rendu sans recalcul complet
			brushMmAdjusting = slider.getValueIsAdjusting();
	        if(brushMmAdjusting) fireTableDataChanged();
	        else sourceUS.updateAllCscanCorrectedPeaks();
		}catch(PropertyVetoException pve){
			throw new AppliRuntimeException(pve);
		}
	}


	/**
	 * The per-salvo hook does nothing; the overload without arguments computes the offsets for
	 * every source at once.
	 */
	@Override
	protected void resetColumnOffsets(int salvoId, int nbColumns)	throws AppliException
	{
		//do nothing, treatment done in resetColumnOffsets()
		return;
	}
	
	protected void resetColumnOffsets() throws AppliException
	{
		int modelType = getTableModelSource().getType();
		int nbSources = sm.getSourcesLength();
		SourceEx source = null;
		for(int sourceId = 0;sourceId<nbSources;sourceId++)
		{
			source = (SourceEx)sm.getSources(sourceId);
			// Sources that are not combined, and sources that integrate all salvoes, get no column
			// offsets.
			if (source.getCombinated()==false || source.getSourceIntegraleAllSalvoes())
				continue;
	
			int salvoId = source.getNumRafale();
			int gateId = source.getNumPorte();
			if (sm.isGateSetByShot(salvoId,gateId)==true)
			{
				int nbColumns = getNbDatasDisplaySource(source);
				// Offsets are recomputed only when they are missing or when the column count has
				// changed; otherwise the cached array is kept.
				if (columnOffsets[salvoId]==null || columnOffsets[salvoId].length != nbColumns)
				{
					columnOffsets[salvoId] = new int[nbColumns];
					int applicationType = source.getViewerBuildingApplicationType();
					sm.computeGateColumnOffsetsPt(salvoId,source,applicationType,modelType,columnOffsets[salvoId],false,false);
				}
			}else
				columnOffsets[salvoId] = null;
		}
	}
	

    /** free datas. */
    @Override
    public void dispose() throws AppliException
    {
    	// The parent state is released first. Setting pathsIntervalUpdated to false forces
    	// updatePathsInterval to run again if bounds are requested later.
    	super.dispose();
    	posSequencesParRapportAncrageX=null;
    	posSequencesParRapportAncrageY=null;
        tabTeta3=null;
        tabTeta = null;
        correctedPeakCoords = null;
        pathsIntervalUpdated=false;
        elecMinsMulti=null;
        elecMaxsMulti=null;
        xyz=null;
    }

    @Override
    /** event : beginning of acquisition. */
    public void ModelStartAcqui()
    {
    	super.ModelStartAcqui();
    }
    
    @Override
    /** event : ending of acquisition. */
    public void ModelEndAcqui()
    {
    	super.ModelEndAcqui();
      	//copy back previous icon data
    	if (tableauPixelMemo!=null && tableauPixel!=null)
    		for(int i=0;i<tableauPixelMemo.length;i++)
    			System.arraycopy(tableauPixelMemo[i],0,tableauPixel[i],0,tableauPixel[i].length);
    }	

	//calcul de l'enveloppe liee des sequences
	private void enforceLimitsFromSequencesNoCorrection(double[] limits, int limitIndex, boolean max)
	{								
		// The box half-width is half the brush width. In the first dimension, when there is no
		// theta coder (numCoderForTeta <= 0), the row step is used instead.
		double step = sourceUS.getBrushMm();
		if (limitIndex==0 && numCoderForTeta<=0)
			step = getRowStep(0);
		double[][] posSequences = posSequencesParRapportAncrageY;
		if (limitIndex==0)
			posSequences = posSequencesParRapportAncrageX;
		// The factor -1 reverses both comparison sides, so the same test finds a minimum. For
		// example, positions -20 and 20 with step 4 raise a max of 15 to 22 and lower a min of -5
		// to -22.
		double factor = 1.0;
		if (max==false)
			factor = -1.0;
		for(double[] sequencePosArray:posSequences)
		{
			// salvoes without real sequences have no positions
			if (sequencePosArray==null)
				continue;
			for(double sequencePos:sequencePosArray)
				//box pos taking brushMm into account, keep the max (or min) one
				if ((sequencePos+factor*step/2.0)*factor>limits[limitIndex]*factor)
					limits[limitIndex]= sequencePos+factor*step/2.0;
		}
	}

	
	@Override
	public double[] getMaxsNoScrolling() {
    	int nb = getDimensionsLength();
    	double[] maxs = new double[nb];
        // Example: row offset 0, minC 0, 11 columns and row step 2 give maxs[0] = 20.
        maxs[0] = getRowOffset(0) - minC;
        maxs[0] += (getColumnCount()-1)*getRowStep(0); //fin du teta max
        // With a modulo trajectory in rotation, the end is capped at the modulo value, or at 0
        // when the modulo is not positive.
        if (this.isCscanRotationX == true && sm.isTrajPrimaireModulo() == true){
        	double modulo = sm.getTrajPrimaireModulo();
        	if (modulo > 0){
	        	if (maxs[0] >= modulo)
	        		maxs[0] = modulo;
        	}else{
	        	if (maxs[0] >= 0)
	        		maxs[0] = 0;
        	}
        }
        // Electronic mode uses the full row count and no minL shift, so it extends one column step
        // further than the other branch for the same offset.
        if (tableModelSourceEx.isElectronical()==true){
            maxs[1] = getColOffset(0) + getRowCount() * getColStep(0);
        }else{
            maxs[1] = getColOffset(0) - minL;
            maxs[1] += (getRowCount()-1)*getColStep(0);
        }

        if (this.isCscanRotationY == true){
        	if (sm.isTrajSecondaireModulo() == true){
	        	double modulo = sm.getTrajSecondaireModulo();
	        	if (modulo > 0){
		        	if (maxs[1] >= modulo)
		        		maxs[1] = modulo;
	        	}else{
		        	if (maxs[1] >= 0)
		        		maxs[1] = 0;	
	        	}
        	}
        }
		double xextension = 0;
		double yextension = 0;
		// The maximum electronic extents are added, with a NaN extent counting as zero;
		// updatePathsInterval may clear applyCorrection during this call.
		if (applyCorrection)
		{
			if (!pathsIntervalUpdated)	updatePathsInterval();
			if (!Double.isNaN(elecMaxs[0])) xextension = elecMaxs[0];
			if (!Double.isNaN(elecMaxs[1])) yextension = elecMaxs[1];
			maxs[0] += xextension;
			maxs[1] += yextension;
		}
		// Without correction, the bounds are widened to the sequence envelope instead.
		if (applyCorrection==false)
		{
			this.enforceLimitsFromSequencesNoCorrection(maxs,0,true);
			this.enforceLimitsFromSequencesNoCorrection(maxs,1,true);
		}
        return maxs;		

	}

	@Override
	public double[] getMinsNoScrolling() {
    	int nb = getDimensionsLength();
    	double[] mins = new double[nb];
        // The minimum subtracts minC and minL, matching the first terms of getMaxsNoScrolling.
        mins[0] = getRowOffset(0) - minC;
        mins[1] = getColOffset(0) - minL;
		double xextension = 0;
		double yextension = 0;
		if (applyCorrection)
		{
			if (!pathsIntervalUpdated)	updatePathsInterval();
			if (!Double.isNaN(elecMins[0])) xextension = elecMins[0];
			if (!Double.isNaN(elecMins[1])) yextension = elecMins[1];
			mins[0] += xextension;
			mins[1] += yextension;
		}
		//ajout des valeurs min & max des sequences
		else
		{
			this.enforceLimitsFromSequencesNoCorrection(mins,0,false);
			this.enforceLimitsFromSequencesNoCorrection(mins,1,false);
		}

        return mins;
	}	

	@Override
	public TableModelCscan.DataIndexerCscan getNumDataToDraw(FifoOutDesc outDesc) {
		// The indexers of all sources are combined, each tagged with its position in getSources()
		// so the draw code can tell them apart.
		TableModelCscan.DataIndexerCscan indexerGen = new TableModelCscan.DataIndexerCscan();
		int indxSource = 0;
		for(SourceEx source:this.getSources()){
			TableModelCscan.DataIndexerCscan indexer = this.getNumDataToDraw(outDesc,source);
			indexer.setSourceIndexInCscan(indxSource);
			indexerGen.append(indexer);
			indxSource++;
		}
		return indexerGen;
	}


    @Override
    public double[] getPosSequencesRealY(int numSource){
        // The X and Y position arrays are swapped by probe rotation: at 90/270 when the scanning
        // orientation is 2, otherwise at 0/180. The stored array itself is returned, and it may be
        // null.
        boolean inverse = false;
		Controle controle = sm.getReglageUSCour().getControle();
        int numRafale = getSources()[numSource].getSalvoId();
        Rafale raf = controle.getControleZones(0).getRafales(numRafale);
        if(controle.getScanningOrientation() == 2){
            if (raf.getRepereSonde().getRotation() == 90 || raf.getRepereSonde().getRotation() == 270)
                inverse = true;
        }else{
            if (raf.getRepereSonde().getRotation() == 0 || raf.getRepereSonde().getRotation() == 180)
                inverse = true;
        }
        if (inverse)
            return posSequencesParRapportAncrageX[numRafale];
        else
            return posSequencesParRapportAncrageY[numRafale];
    }

    @Override
    public double[] getPosSequencesRealX(int numSource){
        // This is the mirror of getPosSequencesRealY, under the same swap rule.
        boolean inverse = false;
		Controle controle = sm.getReglageUSCour().getControle();
        int numRafale = getSources()[numSource].getSalvoId();
        Rafale raf = controle.getControleZones(0).getRafales(numRafale);
        if(controle.getScanningOrientation() == 2){
            if (raf.getRepereSonde().getRotation() == 90 || raf.getRepereSonde().getRotation() == 270)
                inverse = true;
        }else{
            if (raf.getRepereSonde().getRotation() == 0 || raf.getRepereSonde().getRotation() == 180)
                inverse = true;
        }
        if (inverse)
            return posSequencesParRapportAncrageY[numRafale];
        else
            return posSequencesParRapportAncrageX[numRafale];
    }
    
	/**
	 * update max and min of scanning and secondary scanning displacement due to law correction.
	 */
	@Override
	protected void updatePathsInterval()
	{
		try{
			// The flag is set before the work, so a failure is not retried on every bounds
			// request.
			pathsIntervalUpdated = true;
			correction.initRayPath(this);
			if (elecMins==null)
				elecMins = new double[2];
			if (elecMaxs==null)
				elecMaxs = new double[2];
			resetElecBounds();
   			SourceEx[] tabSource = this.getSources();
			for(int source = 0;source<tabSource.length;source++){
				IntervalND boundingBox = correction.getInterval3D(source);
				double offsetIncrement = sm.getOffsetCartoIncrement(tabSource[source].getNumRafale());
				double offsetScanning = sm.getOffsetCartoScanning(tabSource[source].getNumRafale());
				// The axis of the 3D bounding box that maps to scanning depends on isXCivaBalayage
				// for that salvo.
				if (this.isXCivaBalayage(tabSource[source].getNumRafale()))
				{
					this.elecMinsMulti[source][0] = boundingBox.getMins(0)+offsetScanning;
					this.elecMaxsMulti[source][0] = boundingBox.getMaxs(0)+offsetScanning;
					this.elecMinsMulti[source][1] = boundingBox.getMins(1)+offsetIncrement;
					this.elecMaxsMulti[source][1] = boundingBox.getMaxs(1)+offsetIncrement;					
				}
				else
				{
					this.elecMinsMulti[source][1] = boundingBox.getMins(0)+offsetIncrement;
					this.elecMaxsMulti[source][1] = boundingBox.getMaxs(0)+offsetIncrement;
					this.elecMinsMulti[source][0] = boundingBox.getMins(1)+offsetScanning;
					this.elecMaxsMulti[source][0] = boundingBox.getMaxs(1)+offsetScanning;					
				}
				//scanning extension is not taken into account
				this.elecMinsMulti[source][0] = 0.0;
				this.elecMaxsMulti[source][0] = 0.0;
				if (hasTrajSecondaire)
				{
					this.elecMinsMulti[source][1] = 0.0+offsetIncrement;
					this.elecMaxsMulti[source][1] = 0.0+offsetIncrement;
				}
				// The bounds are the union over sources, with NaN meaning unset, and each salvo
				// offset is included too. For example, offsetIncrement 5 and a box from 1 to 3
				// give a min candidate of 6, which the offset then lowers to 5.
				if (Double.isNaN(this.elecMins[0]) || this.elecMinsMulti[source][0]<this.elecMins[0])
					this.elecMins[0] = this.elecMinsMulti[source][0];
				if (offsetScanning<this.elecMins[0])
					this.elecMins[0] = offsetScanning;
				if (Double.isNaN(this.elecMins[1]) || this.elecMinsMulti[source][1]<this.elecMins[1])
					this.elecMins[1] = this.elecMinsMulti[source][1];
				if (offsetIncrement<this.elecMins[1])
					this.elecMins[1] = offsetIncrement;
				if (Double.isNaN(this.elecMaxs[0]) || this.elecMaxsMulti[source][0]>this.elecMaxs[0])
					this.elecMaxs[0] = this.elecMaxsMulti[source][0];
				if (offsetScanning>this.elecMaxs[0])
					this.elecMaxs[0] = offsetScanning;
				if (Double.isNaN(this.elecMaxs[1]) || this.elecMaxsMulti[source][1]>this.elecMaxs[1])
					this.elecMaxs[1] = this.elecMaxsMulti[source][1];
				if (offsetIncrement>this.elecMaxs[1])
					this.elecMaxs[1] = offsetIncrement;
			}
		}
		catch(Exception e)
		{
			//si cela echoue on applique pas non plus la correction elec
			applyCorrection = false;
			// After a failure, correction stays off, and the bound getters use the sequence
			// envelope from then on.
			resetElecBounds();
		}
	}

	
	/**
	 * reset elecMins and elecMaxs tables.
	 * use resetElecBounds method before every new needed computing of elecMins and elecMaxs
	 * (to get proper solution in case of successive computing)
	 */
	@Override
	protected void resetElecBounds()
	{
		super.resetElecBounds();
		// The null test covers the state after dispose, when the per-source arrays are gone.
		for(int source=0;elecMinsMulti!=null && source<elecMinsMulti.length;source++)
			for(int i=0;i<2;i++)
			{
				elecMinsMulti[source][i] = Double.NaN;
				elecMaxsMulti[source][i] = Double.NaN;
			}
	}


	@Override
	public boolean isMultiSalvo()
	{
		// This model always reports itself as multi-salvo, in line with the constructor requiring
		// at least two salvoes.
		return true;
	}
	

}
