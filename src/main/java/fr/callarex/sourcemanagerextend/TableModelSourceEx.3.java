package fr.callarex.sourcemanagerextend;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.graphic.Envelopable;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.callarex.sourcemanager.TableModelSource;
import java.beans.PropertyChangeListener;

/**
 * A table model holder whose concrete model is chosen from the source type by init. It listens for
 * property changes and supports display effects and ASCII export.
 */
public class TableModelSourceEx extends TableModelSource implements PropertyChangeListener, M2kModel, Permutable, Mirrorable, Envelopable, ExportableAscii, GraphicEffects, IDisposable{

    /**
     * This palette is passed to every 2D model built by init. It is null until set elsewhere.
     */
    private GradientPalette gradientPalette = null;
    /**
     * The X axis dimension name is recomputed on each init and may carry "_scrolling" and
     * "_concat" suffixes.
     */
    private String dimX;
    /**
     * The Y axis dimension name follows the same rules as dimX, with "_scrolling" added only for
     * types 19, 20, 29 and 30.
     */
    private String dimY;

    /**
     * Rebuilds the table model of the source from the acquisition settings, the scrolling cursors
     * and the trajectories.
     */
private void init(boolean creationIfNecessary, boolean structureChanged){

        // tmC starts as the currently installed model. Most branches reuse it and construct a new
        // model only when it is null, so a cast here assumes the installed model is a
        // TableModelDim.
        TableModelDim tmC = (TableModelDim)getTableModel();
        int type = getType();

        // Nothing to do when there is no table model yet and creation is not allowed
        if ((tmC == null) && !creationIfNecessary) return;

        try {

            // The acquisition result supplies the grid geometry: offsets, steps and line/column
            // counts. Without it nothing is rebuilt and the current model stays.
            M2kIhm ihm = M2k.getIhmStatic();

            ResultatAcquisition resAcqui = ihm.getM2kData().getAcquisition().getResultatAcquisition();

            if (resAcqui == null) return;

            SourceEx srcUS = (SourceEx)getSource();

            SourceManagerEx sm = null;
            int debPorte = 0;
            // With no source, debPorte stays 0 and sm stays null.
            if (srcUS != null){
                sm = (SourceManagerEx)SourceManager.getSourceManager(srcUS);
                debPorte = sm.getGateBeginPt(srcUS);
            }

            double offsetLigne = resAcqui.getOffsetLigne();
            double offsetColonne = resAcqui.getOffsetColonne();

            double pasLigne = resAcqui.getPasLigne();
            double pasColonne = resAcqui.getPasColonne();

            int nbLigne = resAcqui.getNbLigne();
            int nbColonne = resAcqui.getNbColonne();

            ScenarioEx s = (ScenarioEx)ihm.getM2kData().getAcquisition().getScenario();

            // Axis names from the acquisition take precedence. The scenario's trajectory dimension
            // names are used only when those are null.
            dimX = resAcqui.getDimAxeX();
            dimY = resAcqui.getDimAxeY();

            if (dimX == null) dimX = s.getPrimaryTrajectoryNameDimension();
            if (dimY == null) dimY = s.getSecondaryTrajectoryNameDimension();

            if (getScrolling()){

                // Types 19, 29, 20 and 30 skip the cursor setup and only get "_scrolling" added to
                // both axis names. Every other type with scrolling enabled gets start and end
                // cursors bounded to [min, max]. That block dereferences srcUS and sm, so
                // scrolling there relies on a source being attached.
                if ( (type != 19) && (type != 29) && (type != 20) && (type != 30)){
                    // Scrolling bounds: smallest offset over all salvos
                    double min = Double.MAX_VALUE;
                    int nbRaf = srcUS.getSMPeer().getRafalesLength();
                    for (int i = 0; i < nbRaf; i++){
                        // The lower bound is the smallest column offset after adding each salvo's
                        // scanning offset. For example, offsetColonne 5 with salvo offsets 0, -2
                        // and 3 gives min = 3. If nbRaf is 0, min stays at Double.MAX_VALUE.
                        double minCour = offsetColonne + sm.getOffsetCartoScanning(i);
                        if (minCour < min) min = minCour;
                    }
                    // The scrolling range spans the full column extent from min. For example, min
                    // 3 with 200 columns at step 0.5 gives max = 103.
                    double max = min + nbColonne * pasColonne;

                    // Cursors are created or re-bounded only when at least one of them is missing.
                    // When both already exist, only the out-of-bounds check below touches them.
                    if (srcUS.getModelNDCurseurScrollingDebut() == null || srcUS.getModelNDCurseurScrollingFin() == null){
                        ModelCurseurScrolling m = null;
                        double val = srcUS.getCursorScrollingPosDeb();
                        // Linked sources share the position of the scrolling start cursor
                        if (srcUS.getLinkedX()){
                            Source[] sAll = srcUS.getSMPeer().getSources();
                            for (int i = 0; i < sAll.length; i++){
                                if (sAll[i].getLinkedX() && sAll[i].getModelNDCurseurScrollingDebut() != null){
                                    val = ((ModelCurseurScrolling)sAll[i].getModelNDCurseurScrollingDebut()).getPos();
                                    break;
                                }
                            }
                        }
                        // The start position is clamped into [min, max] after any linked source
                        // has supplied it, so a linked position from another range cannot escape
                        // this source's bounds.
                        if (val < min) val = min;
                        if (val > max) val = max;

                        // The width comes from the stored start/end positions. A negative width,
                        // or one wider than the whole range, falls back to a tenth of the column
                        // extent. For example, 200 columns at step 0.5 give 100 / 10 = 10.
                        double largeurScrolling = srcUS.getCursorScrollingPosFin() - srcUS.getCursorScrollingPosDeb();
                        if (largeurScrolling < 0.0 || largeurScrolling > max - min){
                            largeurScrolling = nbColonne * pasColonne;
                            largeurScrolling /= 10.0;
                        }

                        if (srcUS.getModelNDCurseurScrollingDebut() == null){
                            m = new ModelCurseurScrolling(srcUS, new String[] {getDimCumulPeak(dimX)}, min, max);
                            srcUS.setModelNDCurseurScrollingDebut(m);
                            m.setPos(val);
                        }
                        else{
                            // When the start cursor already exists and the end cursor also exists,
                            // the width is re-read from the live cursors. This keeps the user's
                            // current window width instead of the stored one.
                            if (srcUS.getModelNDCurseurScrollingFin() != null){
                                largeurScrolling = ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingFin()).getPos() - ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).getPos();
                            }
                            ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).setPos(val);
                            ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).setMinMax(min, max);
                        }

                        // A zero width is possible from equal stored or live positions. It is
                        // replaced by the same tenth-of-extent default so the end cursor never
                        // sits on the start.
                        if (largeurScrolling == 0.0){
                            largeurScrolling = nbColonne * pasColonne;
                            largeurScrolling /= 10.0;
                        }
                        // The end position is computed from the clamped start plus the width
                        // before the linked-source lookup, which may override it. It is not
                        // clamped to max here; the bounds check below resets both cursors if it
                        // overshoots.
                        val += largeurScrolling;

                        // Linked sources share the position of the scrolling end cursor
                        if (srcUS.getLinkedX()){
                            Source[] sAll = srcUS.getSMPeer().getSources();
                            for (int i = 0; i < sAll.length; i++){
                                if (sAll[i].getLinkedX() && sAll[i].getModelNDCurseurScrollingFin() != null){
                                    val = ((ModelCurseurScrolling)sAll[i].getModelNDCurseurScrollingFin()).getPos();
                                    break;
                                }
                            }
                        }

                        if (srcUS.getModelNDCurseurScrollingFin() == null){
                            m = new ModelCurseurScrolling(srcUS, new String[] {getDimCumulPeak(dimX)}, min, max);
                            srcUS.setModelNDCurseurScrollingFin(m);
                            m.setPos(val);
                        }
                        else{
                            ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingFin()).setPos(val);
                            ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingFin()).setMinMax(min, max);
                        }
                        ((TableModelCurseur)srcUS.getTableModelCurseurDelta()).updatePosToCenterOfScroll();
                    }

                    double deb = ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).getPos();
                    double fin = ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingFin()).getPos();
                    // Cursors outside the bounds are reset to the start
                    if (deb < min || fin > max){
                        ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).setPos(min);
                        double largeurScrolling = nbColonne * pasColonne;
                        largeurScrolling /= 10.0;
                        ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingFin()).setPos(min + largeurScrolling);
                    }
                    ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).setMinMax(min, max);

                    // The suffix is appended after the cursor logic and before the switch, so
                    // every table model built below receives scrolling-specific dimension names.
                    dimX+="_scrolling";
                }
                else{
                    dimX+="_scrolling";
                    dimY+="_scrolling";
                }
            }

            TrajectoireEx trajPrimaire = s.getTrajPrimaireObject();

            // Types -1 and 77-79 keep the current model unchanged, and type 0 clears it. Most
            // other branches build a model only when none exists and, for scans over the primary
            // trajectory, only when that trajectory is finite.
            switch (type){
                case -1:
                case 77:
                case 78:
                case 79:
                break;
                case 0:
                    tmC = null;
                    break;
                case 1 :
                case 31:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 2:
                case 32:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, dimY, "D_profondeurNum"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 3:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, "D_numSequence", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 4:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, "D_numSequence", "D_profondeurNum"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 7:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, "D_numTir", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 8:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, "D_numTir", "D_profondeurNum"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 11:
                    // The existing model is cast to the type this branch expects. If the type
                    // changed while an unrelated model is installed, the cast throws and the catch
                    // below detaches the model.
                    TableModelBscan tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum","D_numTir", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 12:
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum","D_numSequence", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 13:
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum","D_numVoie", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 14 :
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum",dimX, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 15 :
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum",dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 16:
                    if (tmC == null){
                        tmC = new TableModelAscan(new String[] {"D_profondeurNum","D_amplitude"},this, srcUS); 
                    }
                break;
                case 18:
                    if (tmC == null){
                        // The FFT utility is pushed on every call, not only at creation, so a
                        // reused FFT model follows the source's current utility.
                        tmC = new TableModelFft(getFftDimensionsId(),this, srcUS); 
                    }
                    ((TableModelFft)tmC).setFftUtil(srcUS.getFftUtil());
                break;
                case 19:
                case 29:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        if (!trajPrimaire.isTemporal()){
                            // "_concat" is inserted before the "_scrolling" suffix, which may or
                            // may not be present. The X axis is left unchanged for a temporal
                            // primary trajectory.
                            dimX = addBeforeSuffix(dimX, "_concat", "_scrolling");
                        }
                        dimY = addBeforeSuffix(dimY, "_concat", "_scrolling");
                        if (getScrolling()){
                            tmC = new TableModelCscanConcatScrolling(new String[] {dimX, dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                            // Concatenated scrolling models share one 2D zoom interval model per
                            // source. The first creates it, and later ones register with the
                            // existing one.
                            if (srcUS.getModelNDIntervalZoom2D() == null){
                                ModelIntervalZoom2D model =new ModelIntervalZoom2D(srcUS,(TableModelCscanConcatScrolling)tmC);
                                srcUS.setModelNDIntervalZoom2D(model);
                            }
                            else{
                                ((ModelIntervalZoom2D)srcUS.getModelNDIntervalZoom2D()).addModelScrolling((TableModelCscanConcatScrolling)tmC);
                            }
                        }
                        else if (srcUS.getReglagesUs().getControle().getReperePiece().getControleFace()){
                            tmC = new TableModelCscanConcatCirculaire(new String[]{"D_X_Cscan_Concat_circ","D_Y_Cscan_Concat_circ", "D_amplitude"},this,srcUS,gradientPalette,offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne, debPorte);
                        }
                        else{
                            tmC = new TableModelCscanConcat(new String[] {dimX, dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                        }
                    }
                break;
                case 20:
                case 30:
                    // Unlike 19/29, types 20/30 rebuild the model even when one already exists, as
                    // long as the trajectory is finite. The axis names are also re-suffixed on
                    // every call.
                    if (!trajPrimaire.isInfinite()){
                        if (!trajPrimaire.isTemporal()){
                            dimX = addBeforeSuffix(dimX, "_concat", "_scrolling");
                        }
                        dimY = addBeforeSuffix(dimY, "_concat", "_scrolling");
                        if (getScrolling()){
                            tmC = new TableModelCscanConcatScrolling(new String[] {dimX, dimY, "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                            if (srcUS.getModelNDIntervalZoom2D() == null){
                                ModelIntervalZoom2D model =new ModelIntervalZoom2D(srcUS,(TableModelCscanConcatScrolling)tmC);
                                srcUS.setModelNDIntervalZoom2D(model);
                            }
                            else{
                                ((ModelIntervalZoom2D)srcUS.getModelNDIntervalZoom2D()).addModelScrolling((TableModelCscanConcatScrolling)tmC);
                            }
                        }
                        else{
                            tmC = new TableModelCscanConcat(new String[] {dimX, dimY, "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                        }
                    }
                break;
                case 21:
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum","D_tirReconstruction", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 22:
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum","D_sequenceReconstruction", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 23:
                    // When the option is defined, this branch is skipped entirely and tmC keeps
                    // whatever it held, possibly null.
                    if (M2k.isOptionNoCeaDefined()) break;
                    TableModelBscanCorrected tmbc = (TableModelBscanCorrected)tmC;
                    if (tmbc == null){
                        try{
                            tmbc = new TableModelBscanCorrected(new String[] {"D_X_shotCorrected","D_Y_shotCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                            tmC = tmbc;
                        }
                        catch (NoClassDefFoundError ex){
                        }
                    }
                break;
                case 24:
                    if (M2k.isOptionNoCeaDefined()) break;
                    tmbc = (TableModelBscanCorrected)tmC;
                    if (tmbc == null){
                        tmbc = new TableModelBscanCorrected(new String[] {"D_X_sequenceCorrected","D_Y_sequenceCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmbc;
                    }
                break;
                case 25:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscan(new String[] {dimX, "D_sequenceReconstruction", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 26:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscan(new String[] {dimX, "D_sequenceReconstruction", "D_profondeurNum"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 27:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscan(new String[] {dimX, "D_tirReconstruction", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 28:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscan(new String[] {dimX, "D_tirReconstruction", "D_profondeurNum"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 33:
                case 35:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscanConcatMultiRaf(new String[] {dimX, dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 34:
                case 36:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscanConcatMultiRaf(new String[] {dimX, dimY, "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 37:
                    if (M2k.isOptionNoCeaDefined()) break;
                    TableModelBscanCorrected3D tmbc3D = (TableModelBscanCorrected3D)tmC;
                    if (tmbc3D == null){
                        try{
                            tmbc3D = new TableModelBscanCorrected3D(new String[] {"D_X_shotCorrected","D_Y_shotCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                            tmC = tmbc3D;
                            // init() is called only on a freshly constructed 3D model; an existing
                            // one is reused as is.
                            tmbc3D.init();
                        }
                        catch (NoClassDefFoundError ex){
                        }
                    }
                break; 
            case 38:
                if (M2k.isOptionNoCeaDefined()) break;
                tmbc3D = (TableModelBscanCorrected3D)tmC;
                if (tmbc3D == null){
                    tmbc3D = new TableModelBscanCorrected3D(new String[] {"D_X_sequenceCorrected","D_Y_sequenceCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                    tmC = tmbc3D;
                    tmbc3D.init();
                }
                break; 
        case 49:
                // This is the inverted form of the usual guard: an infinite trajectory or an
                // existing model leaves tmC unchanged.
                if ((trajPrimaire.isInfinite()) || (tmC != null)) break;
                tmC = new TableModelAscanEchoDyn(new String[] {dimX,"D_amplitude"},this,srcUS,offsetColonne,pasColonne,nbColonne);
                break;    
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
                // The types in this group pick the first corrected axis by type, below. The second
                // axis is amplitude for 50, 51, 54, 55, 63, 64, 67 and 68, and corrected 3D
                // distance for the rest. Types 54-57 and 63-66 also read values from sums.
                if (M2k.isOptionNoCeaDefined() || trajPrimaire.isInfinite()) break;
                String dimName1 = null;
                if (type == 51 || type == 53 || type == 55 || type == 57) dimName1 = "D_X_sequenceCorrected";
                if (type == 68 || type == 70 || type == 64 || type == 66) dimName1 = "D_X_salvoLinearCorrected";
                if (type == 50 || type == 52 || type == 54 || type == 56) dimName1 = "D_X_shotCorrected";
                if (type == 67 || type == 69 || type == 63 || type == 65) dimName1 = "D_X_salvoAngularCorrected";
                String dimName2 = null;
                if (type != 51 && type != 68 && type != 55 && type != 64 && type != 50 && type != 67 && type != 63 && type != 54){
                    dimName2 = "D_distance_z_corrected_3d";
                }
                else{
                    dimName2 = "D_amplitude";
                }
                if (tmC == null){
                    tmC = new TableModelCscanCorrected(new String[] {dimX, dimName1, dimName2},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    // setFromSums is applied only at creation, so switching the type on an
                    // existing model does not change it.
                    if (type == 55 || type == 57 || type == 64 || type == 66 || type == 63 || type == 65 || type == 54 || type == 56){
                        ((TableModelCscanCorrected)tmC).setFromSums(true);
                    }
                }
                break;
            case 58:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelBscanCorrectedSalvoLinear tmbcsLinear = (TableModelBscanCorrectedSalvoLinear)tmC;
                if (tmbcsLinear == null){
                    tmbcsLinear = new TableModelBscanCorrectedSalvoLinear(new String[] {"D_X_salvoLinearCorrected","D_Y_salvoLinearCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                    tmC = tmbcsLinear;
                }
                break;      
            case 59:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelBscanCorrectedSalvoAngular tmbcsAngular = (TableModelBscanCorrectedSalvoAngular)tmC;
                if (tmbcsAngular == null){
                    try{
                        tmbcsAngular = new TableModelBscanCorrectedSalvoAngular(new String[] {"D_X_salvoAngularCorrected","D_Y_salvoAngularCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmbcsAngular;
                    }
                    catch (NoClassDefFoundError ex){
                    }
                }
                break;
            case 60:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelCumulPlugger tmcCumulLinear = (TableModelCumulPlugger)tmC;
                if (tmcCumulLinear == null){
                    try{
                        // The cumul plugger wraps a separately built B-scan with identical
                        // dimension names. The string given is the reference name the plugger
                        // carries.
                        TableModelBscanCorrectedSalvo.TableModelBscanCorrectedSalvo_CumulPluging bscan = new TableModelBscanCorrectedSalvo.TableModelBscanCorrectedSalvo_CumulPluging(new String[] {"D_X_salvoLinearCorrectedCumul","D_Y_salvoLinearCorrectedCumul", "D_amplitude"},this, srcUS,gradientPalette);
                        tmcCumulLinear = new TableModelCumulPlugger(new String[] {"D_X_salvoLinearCorrectedCumul","D_Y_salvoLinearCorrectedCumul", "D_amplitude"},this, srcUS,gradientPalette,"BscanCorrectedMonoSalvoCumulLinear",bscan);
                        tmcCumulLinear.setBuildRefName(true,true,true,false,true,true);
                        tmC = tmcCumulLinear;
                    }
                    catch(NoClassDefFoundError ex){
                    }
                }
                break;
            case 61:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelCumulPlugger tmcCumulAngular = (TableModelCumulPlugger)tmC;
                if (tmcCumulAngular == null){
                    try{
                        TableModelBscanCorrectedSalvo.TableModelBscanCorrectedSalvo_CumulPluging bscan = new TableModelBscanCorrectedSalvo.TableModelBscanCorrectedSalvo_CumulPluging(new String[] {"D_X_salvoAngularCorrectedCumul","D_Y_salvoAngularCorrectedCumul", "D_amplitude"},this, srcUS,gradientPalette);
                        tmcCumulAngular = new TableModelCumulPlugger(new String[] {"D_X_salvoAngularCorrectedCumul","D_Y_salvoAngularCorrectedCumul", "D_amplitude"},this, srcUS,gradientPalette,"BscanCorrectedMonoSalvoCumulAngular",bscan);
                        tmcCumulAngular.setBuildRefName(true,true,true,false,true,true);
                        tmC = tmcCumulAngular;
                    }
                    catch(NoClassDefFoundError ex){
                    }
                }
                break;     
            case 72:    
                if (tmC == null){
                    tmC = new TableModelAscanCumul(new String[] {"D_profondeurNum","D_amplitude"},this, srcUS); 
                }
                break; 
            case 73:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelBscanCorrectedSalvoMulti tmbcsmLinear = (TableModelBscanCorrectedSalvoMulti)tmC;
                if (tmbcsmLinear == null){
                    tmbcsmLinear = new TableModelBscanCorrectedSalvoMulti(new String[] {"D_X_salvoLinearCorrectedMulti","D_Y_salvoLinearCorrectedMulti", "D_amplitude"},this, srcUS,gradientPalette);
                    tmC = tmbcsmLinear;
                }
                break;      
            case 74:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelBscanCorrectedSalvoMulti tmbcsAngularM = (TableModelBscanCorrectedSalvoMulti)tmC;
                if (tmbcsAngularM == null){
                    try {    
                        tmbcsAngularM = new TableModelBscanCorrectedSalvoMulti(new String[] {"D_X_salvoAngularCorrectedMulti","D_Y_salvoAngularCorrectedMulti", "D_amplitude"},this, srcUS,gradientPalette);
                        tmC = tmbcsAngularM;
                    }
                    catch (NoClassDefFoundError ex){
                    }
                }
                break; 
            case 75:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelCumulPlugger tmcCumulMultiLinear = (TableModelCumulPlugger)tmC;
                if (tmcCumulMultiLinear == null){
                    try{
                        TableModelBscanCorrectedSalvoMulti.TableModelBscanCorrectedSalvoMulti_CumulPluging bscan = new TableModelBscanCorrectedSalvoMulti.TableModelBscanCorrectedSalvoMulti_CumulPluging(new String[] {"D_X_salvoLinearCorrectedCumulMulti","D_Y_salvoLinearCorrectedCumulMulti", "D_amplitude"},this, srcUS,gradientPalette);
                        tmcCumulMultiLinear = new TableModelCumulPlugger(new String[] {"D_X_salvoLinearCorrectedCumulMulti","D_Y_salvoLinearCorrectedCumulMulti", "D_amplitude"},this, srcUS,gradientPalette,"BscanCorrectedMultiSalvoCumulLinear",bscan);
                        // Multi-salvo cumul models pass a different flag set to setBuildRefName
                        // than the mono-salvo ones (true,true,true,false,true,true).
                        tmcCumulMultiLinear.setBuildRefName(true, false, false, false, true, true);
                        tmC = tmcCumulMultiLinear;
                    }
                    catch(NoClassDefFoundError ex){
                    }
                }
                break;    
            case 76:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelCumulPlugger tmcCumulMultiAngular = (TableModelCumulPlugger)tmC;
                if (tmcCumulMultiAngular == null){
                    try{
                        TableModelBscanCorrectedSalvoMulti.TableModelBscanCorrectedSalvoMulti_CumulPluging bscan = new TableModelBscanCorrectedSalvoMulti.TableModelBscanCorrectedSalvoMulti_CumulPluging(new String[] {"D_X_salvoAngularCorrectedCumulMulti","D_Y_salvoAngularCorrectedCumulMulti", "D_amplitude"},this, srcUS,gradientPalette);
                        tmcCumulMultiAngular = new TableModelCumulPlugger(new String[] {"D_X_salvoAngularCorrectedCumulMulti","D_Y_salvoAngularCorrectedCumulMulti", "D_amplitude"},this, srcUS,gradientPalette,"BscanCorrectedMultiSalvoCumulAngular",bscan);
                        tmcCumulMultiAngular.setBuildRefName(true, false, false, false, true, true);
                        tmC = tmcCumulMultiAngular;
                    }
                    catch(NoClassDefFoundError ex){
                    }
                }
                break;    
            case 83:
                // The alarm C-scan needs a finite, non-temporal primary trajectory, a non-null,
                // finite, non-temporal secondary trajectory, and a peer with instrumented alarms.
                // Any failed check leaves tmC as it was.
                if ((trajPrimaire.isInfinite()) || (trajPrimaire.isTemporal())) break;
                TrajectoireEx trajSec = s.getTrajSecondaireObject();
                if (trajSec == null) break;
                if (trajSec.isInfinite()) break;
                if (trajSec.isTemporal()) break;
                if (! srcUS.getSMPeer().getHasAlarmInstrumented()) break;
                if (tmC == null){
                    tmC = new TableModelCscanAlarmeInstrumented(new String[]{dimX,dimY,"D_amplitude"},this,srcUS,gradientPalette,offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne, debPorte);
                }
                break; 
            case 84:
                if (tmC == null) {
                    final String [] dimensions = {"D_X_Tscan","D_Y_Tscan", "D_amplitude"};
                    tmC = new TableModelTscan(dimensions,this,srcUS,gradientPalette,pasLigne);
                }
                break;
            case 85:
            case 87:
                 if (tmC == null) {
                    final String [] dimensions = {"D_Y_Tscan", "D_amplitude"}; 
                    tmC = new TableModelAscanTfm(dimensions,this,srcUS);
                 }
                 break;
            case 86:
                 if (tmC == null) {
                    final String [] dimensions = {"D_X_Tscan", "D_amplitude"}; 
                    tmC = new TableModelAscanTfm(dimensions,this,srcUS);
                 }
                 break;   
            case 88:
                if (tmC == null) {
                    final String [] dimensions = {"D_X_Tscan","D_Y_Tscan" , "D_amplitude"};
                    tmC = new TableModelTscan3D(dimensions,this,srcUS,gradientPalette,pasLigne);
                }
                break;
            case 89:
                if (tmC == null) {
                    tmC = new TableModelCscanTfm(new String[] {dimX,"D_X_Tscan", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
                break;
            case 90:
                if (tmC == null) {
                    final String [] dimensions = {dimX,"D_Y_Tscan", "D_amplitude"};
                    tmC = new TableModelTscanMeca(dimensions,this,srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                }
                break;
            case 91:
                if (tmC == null) {
                    tmC = new TableModelCscanTfm2D(new String[] {dimX , dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne,offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
                break;
            case 92:
                if (tmC == null){
                    tmC = new TableModelAscanCorrected(new String[] {"D_profondeurNumSoundpath","D_amplitude"},this, srcUS); 
                }
                break;
            case 93:
                if (tmC == null){
                    tmC = new TableModelAscanCorrected(new String[] {"D_profondeurNumTruedepth","D_amplitude"},this, srcUS); 
                }
                break;
            case 94:
                if (tmC == null) {
                    final String [] dimensions = {"D_X_TscanCorrected","D_Y_TscanCorrected", "D_amplitude"};
                    tmC = new TableModelTscanCorrected(dimensions,this,srcUS,gradientPalette,pasLigne);
                }
                break;
            case 95:
                if (tmC == null) {
                    final String [] dimensions = {"D_Y_TscanCorrected", "D_amplitude"}; 
                    tmC = new TableModelAscanTfmRedresse(dimensions,this,srcUS);
                }
                break;
             case 96:
                if (tmC == null) {
                    final String [] dimensions = {"D_X_TscanProfile","D_Y_TscanProfile" , "D_amplitude"};
                    tmC = new TableModelTscanProfile(dimensions,this,srcUS,gradientPalette,pasLigne);
                }
                break;
            case 97:
                if (tmC == null) {
                    tmC = new TableModelCscanTfmProfile(new String[] {dimX,"D_X_TscanProfile", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
                break;
            case 98:
                if (tmC == null) {
                    tmC = new TableModelCscanTfmProfile2D(new String[] {dimX , dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne,offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
                break;
        case 99 :    
            if (tmC == null){
                    tmC = new TableModelMultiPeak(new String[] {"D_profondeurNum","D_amplitude"},this, srcUS); 
                }
            break;    
        case 100 :
            if (tmC == null) {
                   tmC = new TableModelCscanTfm(new String[] {dimX, "D_X_Tscan", "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
               }
            break;    
        case 101 :
            if (tmC == null) {
                tmC = new TableModelCscanTfm2D(new String[] {dimX , dimY, "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne,offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
            break;    
        case 102 :
                if (tmC == null) {
                    tmC = new TableModelCscanTfmProfile(new String[] {dimX, "D_X_TscanProfile", "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                }
            break;    
        case 103:
              if (tmC == null) {
                    tmC = new TableModelCscanTfmProfile2D(new String[] {dimX , dimY, "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne,offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
            break;    
        case 104:
            if (tmC == null) {
                    final String [] dimensions = {"D_X_Tscan","D_Y_Tscan", "D_amplitude"};
                    tmC = new TableModelTscanMultiMode(dimensions,this,srcUS,gradientPalette,pasLigne);
                }
            break;
        case 105:
            if (tmC == null) {
                tmC = new TableModelCscanTfmMultiMode(new String[] {dimX,"D_X_Tscan", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
            }
            break;
           default :
                    // Unknown types clear the model reference. Because tmC is then null,
                    // setTableModel is not called below, and the previous table model stays
                    // attached.
                    tmC = null;
        }

        if (tmC != null){
            // Echo data is reset on every pass, including when an existing model is reused.
            if (tmC instanceof ModelNdEchoable) ((ModelNdEchoable)tmC).resetEchoesData();

            // The model is renamed and installed only when it differs from the current one, or
            // none is installed, so reuse does not refire setTableModel.
            if (tmC != getTableModel() || getTableModel() == null){
                tmC.setName(this.getName());
                setTableModel(tmC);
            }

            // A structure change event is sent only for model families whose columns depend on the
            // structure. All others, and calls with structureChanged false, get a data change.
            if (structureChanged && (tmC instanceof TableModelBscan || tmC instanceof TableModelCscan || tmC instanceof TableModelVscanAbstract || tmC instanceof TableModelAscanCorrected)) tmC.fireTableStructureChanged();
            else  tmC.fireTableDataChanged();
        }

        // This renames any installed named model, including one kept untouched because tmC became
        // null.
        if (getTableModel() instanceof NamedObject) ((NamedObject)getTableModel()).setName(this.getName());

        }catch(Exception exc){exc.printStackTrace(); try{setTableModel(null);}catch(Exception ex){}}
    }

}
