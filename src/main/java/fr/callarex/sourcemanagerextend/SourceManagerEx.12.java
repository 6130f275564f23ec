package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorOwner;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.modelextend.M2kSourceManager;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.callarex.application.GradientPaletteUtil;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.paletteeditor.PaletteEditor;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * Source manager that adds depth-range, combined-source palette, link synchronisation and
 * acquisition scrolling handling on top of SourceManager.
 */
public class SourceManagerEx extends SourceManager implements M2kSourceManager,
    PropertyChangeListener, ActionListener, AcqAccessorOwner {
    
    /**
     * Current ultrasonic settings; control zone 0 is read from it, so it must be set before depth
     * or palette updates run.
     */
    private ReglagesUs reglageUSCour = null; 
    
    private int nbColonne;
    
    // spatial offset of the center of the first column
    private double offsetColonne;
    
    // distance between 2 columns
    private double pasColonne;
    
    // slave acquisition constraints :
    // begin of gate for each shot of each gate of each salvo
    private double[][][] debutPorte = null;
    
    // widthe of gate for each shot of each gate of each salvo
    private double[][][] largeurPorte = null;
    
    // indicates whether an acquisition was requested by a client
    private boolean acquiRequested;
    
	/**
	 * Last time range pushed to the combined-source palette, kept so the palette is only
	 * reinitialised when the range changes.
	 */
	private int combinatedSourceColorMapTimeRangeMinOld;
	private int combinatedSourceColorMapTimeRangeMaxOld;
	
	
	/**
	 * Calculate a depth range for a source.
	 * 
	 * @param source		the source
	 * @return				result[0] is max depth, result[1] is min depth
	 * @throws AppliException
	 */
    double[] updateSourceDepthRange( SourceEx source ) throws AppliException {
    	// Left at {0, 0} when the cumulated peak view is disabled, so callers get a zero range
    	// without any ray tracing.
    	double[] result = new double[2];
    	if (!MonitorObservatorMulti2000.CumulPeak.getInstance().enableView.get())
    		return result;
    	
    	// resolve current control zone 
        ControleZone cz = reglageUSCour.getControle().getControleZones(0);
        
        // resolve current parm. generaux 
        ParametresGenerauxEx pgen = (ParametresGenerauxEx)cz.getRafales(source.getNumRafale()).getParametresGeneraux();

    	// Sentinels for the running max and min. If no shot has a ray path they stay at -infinity
    	// and +infinity, so result[0] < result[1] means nothing was found.
    	result[0] = Double.NEGATIVE_INFINITY;
    	result[1] = Double.POSITIVE_INFINITY;
        double[] pos;
    	
        boolean ondeL = source.getTypeOndeLongitudinal();
        boolean avecRebond = source.getTypeOndeRebond();
    	double[][] rayPath;
        RafaleEx raf = (RafaleEx) cz.getRafales(source.getNumRafale());
        int nbSequence = raf.getSequencesLength();
        int salvoId = source.getSalvoId();
        int gateId = source.getNumPorte();
        // Counts only the shots that have a ray path, across all sequences, and indexes the gate
        // constraint arrays with that count rather than with numTir.
        int shotId = 0;
        double minTof, maxTof;
        
        // scan all sequences, all shots 
        for (int numSequence = 0; numSequence < nbSequence; numSequence++) {
            int nbTir = raf.getSequences(numSequence).getTirsLength();
            for (int numTir = 0; numTir < nbTir; numTir++) {
                rayPath = raf.getRayPath(ondeL, avecRebond, numSequence, numTir);
                if (rayPath != null) {
                	// retrieve begin and width of the gate
                	minTof = debutPorte[salvoId][gateId][shotId];
                	// Gate end time is begin plus width, e.g. begin 12.0 and width 8.0 give 20.0.
                	maxTof = largeurPorte[salvoId][gateId][shotId] + minTof;

                	// add delay to get min and max time of radual scanning
                	maxTof = maxTof + pgen.getRetardNumerisation();
                	minTof = minTof + pgen.getRetardNumerisation();
                	
                	// update min/max position with max TOF
                    pos = ((RafaleEx)cz.getRafales(source.getNumRafale())).getPositionPoint( rayPath, maxTof );
                    if (pos != null) {
                    	// The deepest point reached at the end of the gate updates the maximum
                    	// depth (index 2 of the position).
                    	if (pos[2] > result[0])
                    		result[0] = pos[2];
                    }

                    // update min/max position with min TOF
                    pos = ((RafaleEx)cz.getRafales(source.getNumRafale())).getPositionPoint( rayPath, minTof );
                    // The point reached at the start of the gate updates the minimum depth. A null
                    // position leaves the bound unchanged.
                    if (pos != null) {
                    	if (pos[2] < result[1])
                    		result[1] = pos[2];
                    }
                    
                    // next shot
                    shotId++;
                }
            }
        }
        // return min and max
        return result;
    }
	
	/**
	 * Update the color map time range for a combinated source.
	 * 
	 * @param combinatedSource		the combinated source
	 * @throws AppliException
	 */
    private void updateCombinatedSourceColorMapTime(SourceEx combinatedSource) throws AppliException {
        try {
        	// Only the master source that integrates all salvoes owns the combined palette. Any
        	// other source returns at once.
        	if (!combinatedSource.getSourceIntegraleAllSalvoes())
        		return;
			
        	// retrieve color map
            String nameGradientA = combinatedSource.getNameSrc() + "_A_D";
			GradientPaletteEx gp = (GradientPaletteEx) ManagerGradientPaletteEx.getGradientAcqui(nameGradientA);
			// The palette is looked up by the source name plus "_A_D"; without it there is nothing
			// to update.
			if (gp == null)
				return;

			// retrieve constraints
			if (debutPorte == null)
				return;

			// init
		    int minPt = Integer.MAX_VALUE;
		    int maxPt = Integer.MIN_VALUE;
		    
		    double minZ = Double.MAX_VALUE;
		    double maxZ = Double.MIN_VALUE;
		    
		    int nbSources = getSourcesLength();
		    Source source = null;
		    boolean combinatedFound = false;

		    // resolve current control zone 
            ControleZone cz = reglageUSCour.getControle().getControleZones(0);

			// search all sources except master of combinatet source
		    for (int i=0; i<nbSources; i++) {
		    	// retrieve current source
		    	source = getSources(i);
		    	
		    	// Only combined sources contribute to the range. The master itself is skipped so
		    	// it does not fold in its own range.
		    	if (source.getCombinated()) {
		    		if (source.getSourceIntegraleAllSalvoes())
		    			continue;
		    		
		    		combinatedFound = true;
		    		
		    		// retrieve the first and last point of gate
		    		int minBeginsPt = getGateMinBeginsPt(source);
		    		int maxEndsPt = getGateMaxEndsPt(source);
			        
		            // resolve current parm. generaux
		            ParametresGenerauxEx pgen = (ParametresGenerauxEx)cz.getRafales(source.getNumRafale()).getParametresGeneraux();

		            // resolve gate
		            pgen.getDefPortes().getPortes(source.getNumPorte());

		            // compute max and min depth for each gate
		            double depth[] = updateSourceDepthRange((SourceEx)source);
		            if (depth[0] < minZ)
		            	minZ = depth[0];
		            if (depth[1] > maxZ)
		            	maxZ = depth[1];
				    
		            // compute max and min for of all sources
		    		if (minBeginsPt < minPt)
		    			minPt = minBeginsPt;
		    		if (maxEndsPt > maxPt)
		    			maxPt = maxEndsPt;
		    	}
		    }
		    
		    // default 
		    if (!combinatedFound) {
				// With no contributing source a fixed 0..1 range is used, so the palette still
				// gets a non-empty range.
				minPt = 0;
				maxPt = 1;
		    }
		    
		    // The palette is reinitialised only when the point range changes, which keeps the
		    // user's palette edits from being reset on every update.
		    if ((minPt != combinatedSourceColorMapTimeRangeMinOld) || (maxPt != combinatedSourceColorMapTimeRangeMaxOld)) {
		    	// The offset distance is reset before initRangePalette so the new range starts
		    	// from zero offset.
		    	PaletteEditor.setOffsetDistance(0.0);
		    	GradientPaletteUtil.initRangePalette( gp, minPt, maxPt );
				combinatedSourceColorMapTimeRangeMinOld = minPt;
				combinatedSourceColorMapTimeRangeMaxOld = maxPt;
		    }
		    
		    // update depth converter and depth range
		    combinatedSource.updateDepthConverter(minZ, maxZ);
		} catch (PropertyVetoException pve) {
            // A veto from the palette range is rethrown wrapped as an application exception.
            throw new AppliException(pve);
        }
    }
	
    
    /**
     * Retyrns the monovoie source 
     *  
     * @param salvoId	the salvo 
     * @return 			the monovoie source 
     */
    public Source getSourceMono(int salvoId) {
        // The first source id registered for the salvo is taken as its monovoie source. Returns
        // null when the salvo has no sources.
        int[] sourceIds = getSourceIds(salvoId);
        if (sourceIds == null)
            return null;
        return getSources(sourceIds[0]);
    }
    
    /** 
     * Tells if an acquisition was requested by the controller.
     * 
     * @return 	true if an acquisition was requested by the controller.
     */
    public boolean isAcquiRequested() {
        return this.acquiRequested;
    }

    /**
     * The controller sets the flag indicating if an acquisition was requested
     * 
     * @param acquiRequested    true if an acquisition was requested by the controller
     */
    public void setAcquiRequested(boolean acquiRequested) {
        this.acquiRequested = acquiRequested;
    }
 
    @Override
    public void setCurrentLinkS(boolean b) throws PropertyVetoException {
        // Does nothing when no source is selected.
        if (getIndexSelected()>=0) {
            boolean old = getCurrentSource().getLinkedS();
            // The first source already linked is found before the current one changes, so the
            // current source is aligned on the sequence of the source that was linked before.
            int numSynchro = -1;
            Source[] tabS = getSources();
            for (int i =0; i<tabS.length; i++) {
                if (tabS[i].getLinkedS()) {
                    numSynchro = i;
                    break;
                }
            }
            try {
                 Source src = getCurrentSource();
                 // The source flag is set before the superclass change so that listeners fired by
                 // super already see the new flag.
                 src.setLinkedS(b);
                 super.setCurrentLinkS(b);
                 if (numSynchro >= 0) {
                     Source srcSynch = getSources(numSynchro);
                     // The sequence number and its double value are both copied so the linked
                     // source shows the same sequence.
                     src.setNumSequence(srcSynch.getNumSequence());
                     src.setSeqDoubleCour(srcSynch.getSeqDoubleCour());
                 }
            }
            catch (PropertyVetoException pve) {
                // On veto the source flag and the manager flag are restored. The change is fired
                // with a null old value so listeners are always notified and views resync. The
                // veto is not rethrown.
                getCurrentSource().setLinkedS(old);
                super.setCurrentLinkS(old);
                firePropertyChange("currentLinkS", null, old);
            }
        }
    }
    
    @Override
    public void setCurrentLinkR(boolean b) throws PropertyVetoException {
        if (getIndexSelected()>=0) {
            // Defaults to true when there are no sources. Every access to the current source is
            // guarded by the source count.
            boolean old = true;
            if (getSourcesLength()>0)
                old = getCurrentSource().getLinkedR();
            // First source that already has rafale linking, used as the reference for salvo number
            // and value.
            int numSynchro = -1;
            if (getSourcesLength()>0) {
                Source[] tabS = getSources();
                for (int i =0; i<tabS.length; i++) {
                    if (tabS[i].getLinkedR()) {
                        numSynchro = i;
                        break;
                    }
                }
            }
            try {
                 if (getSourcesLength()>0) {
                     Source src = getCurrentSource();
                     src.setLinkedR(b);
                 }
                 super.setCurrentLinkR(b);
                 if (numSynchro >= 0) {
                     if (getSourcesLength()>0) {
                         Source srcSynch = getSources(numSynchro);
                         // The current source takes the reference source's salvo so linked sources
                         // stay on the same rafale.
                         getCurrentSource().setNumRafale(srcSynch.getNumRafale());
                         getCurrentSource().setRafDoubleCour(srcSynch.getRafDoubleCour());
                     }
                 }
            }
            catch (PropertyVetoException pve) {
                // Rollback mirrors the forward path: the source flag is restored only if sources
                // exist, the manager flag always.
                if (getSourcesLength()>0)
                    getCurrentSource().setLinkedR(old);
                super.setCurrentLinkR(old);
                firePropertyChange("currentLinkR", null, old);
            }
        }
    }
    
    @Override
    public void setCurrentLinkSequenceRec(boolean b) throws PropertyVetoException {
        if (getIndexSelected()>=0) {
            // Same link pattern as the other link setters, applied to the recorded sequence.
            boolean old = getCurrentSource().getLinkedSequenceRec();
            int numSynchro = -1;
            Source[] tabS = getSources();
            for (int i =0; i<tabS.length; i++) {
                if (tabS[i].getLinkedSequenceRec()) {
                    numSynchro = i;
                    break;
                }
            }
            try {
                 Source src = getCurrentSource();
                 src.setLinkedSequenceRec(b);
                 super.setCurrentLinkSequenceRec(b);
                 if (numSynchro >= 0) {
                     Source srcSynch = getSources(numSynchro);
                     src.setNumSequenceRec(srcSynch.getNumSequenceRec());
                     src.setSeqRecDoubleCour(srcSynch.getSeqRecDoubleCour());
                 }
            }
            catch (PropertyVetoException pve) {
                getCurrentSource().setLinkedSequenceRec(old);
                super.setCurrentLinkSequenceRec(old);
                firePropertyChange("currentLinkSequenceRec", null, old);
            }
        }
    }    

    /** 
     * Updates the table model position according a reference position
     * 
     * @param  balayageRobotPosition    position of the basement
     * @param  incrementRobotPosition   increment position of the robot
     * @param  teta                     angle in the X/Z plane
     * @param  teta3                    angle in the Y/Z plane
     */
    public void updatePosition3D(float balayageRobotPosition, float incrementRobotPosition, float teta, float teta3) {
        // Every source must be a SourceEx; the cast fails otherwise.
        for (int numSource = 0; numSource < getSourcesLength(); numSource++) {
            SourceEx sourceUS = (SourceEx)getSources(numSource);
            sourceUS.updatePosition3D(balayageRobotPosition, incrementRobotPosition, teta, teta3);
        }
    }

    @Override
    public void setCurrentLinkT(boolean b) throws PropertyVetoException {
        if (getIndexSelected()>=0) {
            // Same link pattern, applied to the shot number and its double value.
            boolean old = getCurrentSource().getLinkedT();
            int numSynchro = -1;
            Source[] tabS = getSources();
            for (int i =0; i<tabS.length; i++) {
                if (tabS[i].getLinkedT()) {
                    numSynchro = i;
                    break;
                }
            }
            try {
                 Source src = getCurrentSource();
                 src.setLinkedT(b);
                 super.setCurrentLinkT(b);
                 if (numSynchro >= 0) {
                     Source srcSynch = getSources(numSynchro);
                     src.setNumTir(srcSynch.getNumTir());
                     src.setTirDoubleCour(srcSynch.getTirDoubleCour());
                 }
            }
            catch (PropertyVetoException pve) {
                getCurrentSource().setLinkedT(old);
                super.setCurrentLinkT(old);
                firePropertyChange("currentLinkT", null, old);
            }
        }        
    }

    @Override
    public void setCurrentLinkSignalRec(boolean b) throws PropertyVetoException {
        if (getIndexSelected()>=0) {
            // Same link pattern, applied to the recorded signal.
            boolean old = getCurrentSource().getLinkedSignalRec();
            int numSynchro = -1;
            Source[] tabS = getSources();
            for (int i =0; i<tabS.length; i++) {
                if (tabS[i].getLinkedSignalRec()) {
                    numSynchro = i;
                    break;
                }
            }
            try {
                 Source src = getCurrentSource();
                 src.setLinkedSignalRec(b);
                 super.setCurrentLinkSignalRec(b);
                 if (numSynchro >= 0) {
                     Source srcSynch = getSources(numSynchro);
                     src.setNumSignalRec(srcSynch.getNumSignalRec());
                     src.setSigRecDoubleCour(srcSynch.getSigRecDoubleCour());
                 }
            }
            catch (PropertyVetoException pve) {
                getCurrentSource().setLinkedSignalRec(old);
                super.setCurrentLinkSignalRec(old);
                firePropertyChange("currentLinkSignalRec", null, old);
            }
        }
    }

    @Override
    public void setCurrentLinkC(boolean b) throws PropertyVetoException {
        if (getIndexSelected()>=0) {
            // Same link pattern, applied to the channel.
            boolean old = getCurrentSource().getLinkedC();
            int numSynchro = -1;
            Source[] tabS = getSources();
            for (int i =0; i<tabS.length; i++) {
                if (tabS[i].getLinkedC()) {
                    numSynchro = i;
                    break;
                }
            }
            try {
                 Source src = getCurrentSource();
                 src.setLinkedC(b);
                 super.setCurrentLinkC(b);
                 if (numSynchro >= 0) {
                     Source srcSynch = getSources(numSynchro);
                     src.setNumVoie(srcSynch.getNumVoie());
                     src.setVoieDoubleCour(srcSynch.getVoieDoubleCour());
                 }
            }
            catch (PropertyVetoException pve) {
                getCurrentSource().setLinkedC(old);
                super.setCurrentLinkC(old);
                firePropertyChange("currentLinkC", null, old);
            }
        }
    }
    
    @Override
    public void setCurrentLinkY(boolean b) throws PropertyVetoException {
        if (getIndexSelected()>=0) {
            // Defaults to true with no sources. Only the row number is synchronised, with no
            // double value.
            boolean old = true;
            if (getSourcesLength()>0)
                old = getCurrentSource().getLinkedY();
            int numSynchro = -1;
            if (getSourcesLength()>0) {
                Source[] tabS = getSources();
                for (int i =0; i<tabS.length; i++) {
                    if (tabS[i].getLinkedY()) {
                        numSynchro = i;
                        break;
                    }
                }
            }
            try {
                 if (getSourcesLength()>0) {
                     Source src = getCurrentSource();
                     src.setLinkedY(b);
                 }
                 super.setCurrentLinkY(b);
                 if (numSynchro >= 0 && getSourcesLength()>0) {
                     Source srcSynch = getSources(numSynchro);
                     getCurrentSource().setNumRow(srcSynch.getNumRow());
                 }
            }
            catch (PropertyVetoException pve) {
                if (getSourcesLength()>0)
                    getCurrentSource().setLinkedY(old);
                super.setCurrentLinkY(old);
                firePropertyChange("currentLinkY", null, old);
            }
        }
    }
    
    @Override
    public void setCurrentLinkX(boolean b) throws PropertyVetoException {
        if (getIndexSelected()>=0) {
            // Defaults to true with no sources. Only the column number is synchronised.
            boolean old = true;
            if (getSourcesLength()>0)
                old = getCurrentSource().getLinkedX();
            int numSynchro = -1;
            if (getSourcesLength()>0) {
                Source[] tabS = getSources();
                for (int i =0; i<tabS.length; i++) {
                    if (tabS[i].getLinkedX()) {
                        numSynchro = i;
                        break;
                    }
                }
            }
            try {
                 if (getSourcesLength()>0) {
                     Source src = getCurrentSource();
                     src.setLinkedX(b);
                 }
                 super.setCurrentLinkX(b);
                 if (numSynchro >= 0 && getSourcesLength()>0) {
                     Source srcSynch = getSources(numSynchro);
                     getCurrentSource().setNumCol(srcSynch.getNumCol());
                 }
            }
            catch (PropertyVetoException pve) {
                if (getSourcesLength()>0)
                    getCurrentSource().setLinkedX(old);
                super.setCurrentLinkX(old);
                firePropertyChange("currentLinkX", null, old);
            }
        }
    }

    /**
     * Resets the last cursor of scrolling event to all models
     */
    public void resetCurseurScrolling() {
        // Finds the last source that has both scrolling cursors. Only that one is reset with true,
        // the others with false.
        int lastScrolling = 0;
        for (int i = 0 ; i < getSourcesLength(); i++) {
            if (getSources(i).getModelNDCurseurScrollingDebut() != null && getSources(i).getModelNDCurseurScrollingFin() != null)
                lastScrolling = i;
        }
        for (int i = 0 ; i < getSourcesLength(); i++) {
            if (getSources(i).getModelNDCurseurScrollingDebut() != null && getSources(i).getModelNDCurseurScrollingFin() != null) {
                if (i == lastScrolling)
                    ((SourceEx)getSources(i)).resetCurseurScrolling(true);
                else
                    ((SourceEx)getSources(i)).resetCurseurScrolling(false);
            }
        }
    }
    
    /** Manages the scrolling during the acquisition */
    public void gestionScrollingAcquisition(float posCartoCour) {
        // The shift is decided from the first source whose scanned range contains the position.
        // The loop breaks there, so one common shift is applied to all sources.
        float decalage = 0.f;
        boolean decaleGauche = false;
        boolean decaleDroite = false;
        for (int numSource = 0; numSource < getSourcesLength(); numSource++ ) {
            Source source = getSources(numSource);
            ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut();
            ModelCurseurScrolling curseurScrollingFin = (ModelCurseurScrolling)source.getModelNDCurseurScrollingFin();
            if (curseurScrollingDebut != null && curseurScrollingFin != null) {
                double debutScrollingCour = curseurScrollingDebut.getPos();
                double finScrollingCour = curseurScrollingFin.getPos();
                double minX = offsetColonne + getOffsetCartoScanning(source.getNumRafale());
                // The scanned range covers nbColonne columns from the first column offset, e.g.
                // offset 10, scanning offset 0, step 2 and 5 columns give 10..20.
                double maxX = minX + pasColonne * nbColonne;
                // Positions outside this source's scanned range do not drive the scroll.
                if (posCartoCour < minX || posCartoCour > maxX)
                    continue;
                // Half a column of margin is kept on each side. E.g. with step 2, position 5 and
                // window start 4.5, the left edge 4 is 0.5 before the start, so the window moves
                // by 0.5.
                if (posCartoCour - pasColonne/2 < debutScrollingCour) {
                    decaleDroite = true;
                    decalage = (float)(debutScrollingCour - (posCartoCour - pasColonne/2));
                    break;
                }
                else if (posCartoCour + pasColonne/2 > finScrollingCour) {
                    decaleGauche = true;
                    decalage = (float)(posCartoCour + pasColonne/2 - finScrollingCour);
                    break;
                }
            }
        }
        if (decaleDroite || decaleGauche) {
            for (int numSource = 0; numSource < getSourcesLength(); numSource++ ) {
                Source source = getSources(numSource);
                ModelCurseurScrolling curseurScrollingDebut = (ModelCurseurScrolling)source.getModelNDCurseurScrollingDebut();
                ModelCurseurScrolling curseurScrollingFin = (ModelCurseurScrolling)source.getModelNDCurseurScrollingFin();
                if (curseurScrollingDebut != null && curseurScrollingFin != null) {
                    double debutScrollingCour = curseurScrollingDebut.getPos();
                    double finScrollingCour = curseurScrollingFin.getPos();
                    double largeur;
                    if (decaleDroite) {
                        // Both cursors move by the same amount, which keeps the window width
                        // constant.
                        debutScrollingCour -= decalage; 
                        finScrollingCour -= decalage;
                        curseurScrollingDebut.setPosLight(debutScrollingCour);
                        curseurScrollingFin.setPosLight(finScrollingCour);
                        // The width is read back after setPosLight, so the table models get the
                        // cursors' actual width.
                        largeur = curseurScrollingFin.getPos() - curseurScrollingDebut.getPos();
                        for (int i = 0; i < source.getTableModelSourcesLength() ; i++) {
                            DimensionedTableModel dtm = source.getTableModelSources(i).getTableModel();
                            if (source.getTableModelSources(i).getScrolling() && dtm != null) {
                                if (dtm instanceof TableModelCscanCorrected)
                                    ((TableModelCscanCorrected)dtm).decalePixelToRight(decalage, largeur);
                                else if (dtm instanceof TableModelCscan)
                                    ((TableModelCscan)dtm).decalePixelToRight(decalage, largeur);
                                else if (dtm instanceof TableModelBscan)
                                    ((TableModelBscan)dtm).decalePixelToRight(decalage, largeur);
                            }
                            // Nested table models of each table model are shifted too, using their
                            // own scrolling flag.
                            for (int j = 0; j < source.getTableModelSources(i).getTableModelSourcesLength() ; j++) {
                                dtm = source.getTableModelSources(i).getTableModelSources(j).getTableModel();
                                if (source.getTableModelSources(i).getTableModelSources(j).getScrolling() && dtm != null) {
                                    if (dtm instanceof TableModelCscanCorrected)
                                        ((TableModelCscanCorrected)dtm).decalePixelToRight(decalage, largeur);
                                    else if (dtm instanceof TableModelCscan)
                                        ((TableModelCscan)dtm).decalePixelToRight(decalage, largeur);
                                    else if (dtm instanceof TableModelBscan)
                                        ((TableModelBscan)dtm).decalePixelToRight(decalage, largeur);
                                }
                            }
                        }
                    }
                    if (decaleGauche) {
                        // Same shift in the other direction, applied to both cursors and all
                        // scrolling table models.
                        debutScrollingCour += decalage; 
                        finScrollingCour += decalage;
                        curseurScrollingDebut.setPosLight(debutScrollingCour);
                        curseurScrollingFin.setPosLight(finScrollingCour);
                        largeur = curseurScrollingFin.getPos() - curseurScrollingDebut.getPos();
                        for (int i = 0; i < source.getTableModelSourcesLength() ; i++) {
                            DimensionedTableModel dtm = source.getTableModelSources(i).getTableModel();
                            if  (source.getTableModelSources(i).getScrolling() && dtm != null) {
                                if (dtm instanceof TableModelCscanCorrected)
                                    ((TableModelCscanCorrected)dtm).decalePixelToLeft(decalage, largeur);
                                else if (dtm instanceof TableModelCscan)
                                    ((TableModelCscan)dtm).decalePixelToLeft(decalage, largeur);
                                else if (dtm instanceof TableModelBscan)
                                    ((TableModelBscan)dtm).decalePixelToLeft(decalage, largeur);
                            }
                            for (int j = 0; j < source.getTableModelSources(i).getTableModelSourcesLength() ; j++) {
                                dtm = source.getTableModelSources(i).getTableModelSources(j).getTableModel();
                                if  (source.getTableModelSources(i).getTableModelSources(j).getScrolling() && dtm != null) {
                                    if (dtm instanceof TableModelCscanCorrected)
                                        ((TableModelCscanCorrected)dtm).decalePixelToLeft(decalage, largeur);
                                    else if (dtm instanceof TableModelCscan)
                                        ((TableModelCscan)dtm).decalePixelToLeft(decalage, largeur);
                                    else if (dtm instanceof TableModelBscan)
                                        ((TableModelBscan)dtm).decalePixelToLeft(decalage, largeur);
                                }
                            }
                        }
                    }
                }
            }
        }
     }
}
