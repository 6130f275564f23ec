/*
 * Shows the data of one ultrasonic source whose settings hold several salvoes as textured B-scan
 * images in a 3D viewer and, when the source covers every salvo, also as TFM and profile surfaces.
 * init picks one of two layouts: a single-selection layout (initMono) or an integral layout over
 * all salvoes (initIntegraleTfm, then initIntegrale). Both fill the same parallel per-image
 * arrays, which share one image index: imageVector, amplitudes3d, numRafale, ballsTime,
 * tirsRefLocal and tirsDatasRefLocal. updateDataNames maps each image row to an absolute shot
 * number, dataChanged uses that map to copy samples out of the acquisition FIFO, and draw pushes
 * the arrays to the viewer as textures, spheres, Gaussian balls or a projection, ending with
 * renderAll. propertyChange handles salvo, sequence and shot changes in one of two ways: it
 * removes the B-scans and runs init again, or it only refreshes the cursor and the shot map.
 */
package fr.callarex.sourcemanagerrextend;

import fr.pelnenia.ceaaccess.iv3d.IV3DListOfProbesWrapper;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.implextend.PaletteAdapterImplEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.support.PaletteDataInterface;
import fr.m2m.graphic3d.vtk.v3d.objects.V3DM2MSurfaceTexturedVTK;
import fr.m2m.graphic3d.vtk.v3d.objects.V3DM2MTexturedVTK;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.lib.electronicindexerut.PhysicalIndexerUT;
import fr.m2m.lib.electronicscanningut.ElectronicScanningPropertys;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.maths.Zone2D;
import fr.m2m.maths.Zone2DEx;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.ShotBuildGroup;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.configurationdecontroleextend.UsSpeedEx;
import fr.m2m.multi2000.reference.ProbeReference;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.m2m.uspath.UsPath;
import fr.callarex.application.VueDynamique;
import fr.callarex.porte.Porte;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourcemanagerr.SourceManagerR;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;

/**	
 * Classe associee a une source esclave mais qui contient plusieurs rafales.
 */
public abstract class ModelVscan3DCorrected extends ModelVscanCorrected {
    private static final DresourceBundle res = DresourceBundle.getBundle(ModelVscan3DCorrected.class);
    //===========================================================================
    // Variables de classe
    //===========================================================================
    private boolean palettteChanged = false;

    //===========================================================================
    // Variables membres 1D pour image bscan
    //===========================================================================
    private Object[] imageVector = null;
    /**
     * amplitudes3d[numImage][numTir][sample] holds one row of raw 16-bit samples for each shot of
     * each image. init allocates only the first two levels. dataChanged creates or resizes each
     * row when the FIFO block size changes. draw then sends the rows of each image as one B-scan
     * texture, or uses the outer lengths to walk the images for the ball modes.
     */
    private short[][][] amplitudes3d;
    /** numRafale[numImage]*/
    private short[] numRafale;
    /**tirsRefLocal[numImage][numTir]*/
    private int[][] tirsRefLocal = null;
    /**tirsDatasRef[numImage][numTir][numOffset]*/
    private int[][][] tirsDatasRefLocal = null;
    
    /**ballsTime[numImage][numShot][numPorte][x]*/
    private float[][][][] ballsTime;

    /** Informations specifiques aux donnees integrales.*/
    private int nbImage = 0;
    /**
     * The TFM and profile counts are set by initIntegraleTfm from the salvoes that carry TFM or
     * ATFM parameters. Their sum is the number of surfaces in imageVectorTFM.
     */
    private int nbImageTfm = 0;
    private int nbImageProfile = 0;
    /**
     * The angular and linear counts are set by initIntegrale and are used only in integral mode.
     * propertyChange checks them to decide whether a sequence or shot change needs a full rebuild.
     */
    private int nbImageAngulaire = 0;
    private int nbImageLineaire = 0;
    /**
     * embededExternalShortArray[numImage][numTir][sample] is created lazily by dataChanged the
     * first time the FIFO holds a block of type code 1000 for one of the image shots. While no
     * such block has arrived it stays null, and draw skips the embedded update.
     */
    private short[][][] embededExternalShortArray = null;
    
    //===========================================================================
    // Variables membres 1D pour image tscan
    //===========================================================================
    private Object[] imageVectorTFM = null;
    /**
     * tfm3d[idx] is a width-by-height grid of shorts for each TFM or profile surface, indexed
     * [column][row]. tfmValuesInt[idx] is the flat int buffer of width times height values that
     * updateDataTfm reads from the FIFO and then transposes into tfm3d[idx].
     */
    private short[][][] tfm3d = null;
    protected int[][] tfmValuesInt = null;
    
    //===========================================================================
    // Constructeurs et initialisations
    //===========================================================================
    /**
     * Constructeur d'une source multiple_rafales
     */
    protected ModelVscan3DCorrected(ReglagesUs r,
                                    ModelSourceREx source,
                                    String[] dims,
                                    int type) {
        // init reads modelSource, reglageUS and scanningType. The superclass constructor must
        // therefore have set them before this call.
        super(r, source, dims, type);
        this.init();
    }

    /**
     * isIntegrale is set by init when the peer source covers all salvoes. dataChanged uses it to
     * update the TFM surfaces first and to apply rectification per salvo.
     */
    private boolean isIntegrale = false;

    /**
     * In integral mode initIntegraleTfm runs first, so the TFM arrays and surfaces exist before
     * initIntegrale builds the B-scans and the shot map. Every call allocates new arrays. Callers
     * remove the B-scans already in the viewer before calling again, because the old handles in
     * imageVector are overwritten.
     */
    void init() {

        if (modelSource.getPeerUS().getSourceIntegraleAllSalvoes()) {
            isIntegrale = true;
            this.initIntegraleTfm();
            this.initIntegrale();
        } else {

            this.initMono();

        }
    }

    void updateCursor() {
    	        // raf is the salvo currently selected on the peer source. In integral mode it
    	        // indexes the salvo array of control zone 0, so it must be a valid index there.
    	        int raf = modelSource.getPeerUS().getSalvoId();
    	        if (modelSource.getPeerUS().getSourceIntegraleAllSalvoes()) {
    	            SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
    	            Controle c = reglageUS.getControle();
    	            Rafale[] rafales = c.getControleZones(0).getRafales();
    	            // TODO A FINIR  controle de la position du curseur en mode 3D integrale.
    	            if (rafales[raf].getSequencesLength() == 1 || rafales[raf].getSequences(0).getTirsLength() == 1) { // palpeur lineaire
    	
    	            } else {
    	
    	
    	                // The loop looks for the per-salvo source bound to raf and skips any
    	                // source that itself covers all salvoes. It stops at the first match,
    	                // whatever that source's viewer building type is.
    	                for (int j = 0; j < sm.getSourceRsLength(); j++) {
    	                    if (sm.getSourceRs(j).getSalvoId() == raf) {
    	                        if (sm.getSourceRs(j).getSourceIntegraleAllSalvoes()) {
    	                            continue;
                                    
    	                        }
    	                        int type = sm.getSourceRs(j).getViewerBuildingApplicationType();
    	
    	                        if (type == 0) {
    	                            if (this instanceof ModelVscan3DSalvoLinearCorrected) {
    	
    	                            } else if (this instanceof ModelVscan3DSalvoAngularCorrected) {
    	                                break;
    	                            } else {
    	                                break;
    	                            }
    	                        } else if (type == 1) {
    	                            if (this instanceof ModelVscan3DSalvoLinearCorrected) {
    	
    	                            } else if (this instanceof ModelVscan3DSalvoAngularCorrected) {
    	
    	                            } else {
    	                                break;
    	                            }
    	                        }
    	
    	
    	                        break;
    	                    }
    	                }
    	
    	            }
    	        } else {
    	            // In mono mode with scanningType 1 and one sequence selected (not -2), the
    	            // shot map is rebuilt so the rows follow that sequence.
    	            if (scanningType == 1) {
    	                if (getNumSequence() != -2) {
    	                    updateDataNames();
    	
    	                }
    	
    	            } else if (scanningType == 0) {
    	                if (getNumShot() == -2) {
    	
    	                }
    	            }
    	            // ModelVScan2D a une seule rafale
    	        }
    	    
    }

    /**
     * mise a jour de la numerotation des tirs dans la database
     */
    @Override
    protected void updateDataNames() {
        // The guards return without change until settings exist and initMono or initIntegrale has
        // allocated both shot-map arrays.
        if (reglageUS == null) {
            return;
        }
        if (tirsRefLocal == null) {
            return;
        }
        if (tirsDatasRefLocal == null) {
            return;
        }
        // Integral mode has its own image order, driven by salvo shape and viewer type, so the
        // mapping is delegated and the mono layouts below are skipped.
        if (this.modelSource.getPeerUS().getSourceIntegraleAllSalvoes()) {
            this.updateDataNamesIntegrale();
            return;
        }
        // A shot, sequence or salvo number of -2 means that every index of that level is shown.
        // The three branches below must walk images in the same order as initMono created them, so
        // that tirsRefLocal[numImage] lines up with imageVector[numImage].
        int numShot = getNumShot();
        int numSeq = getNumSequence();
        Controle c = reglageUS.getControle();
        Rafale[] raf = c.getControleZones(0).getRafales();
        if ((numShot == -2) && (numSeq == -2)) {
            int numImage = 0;
            int rafDeb = 0;
            int rafFin = raf.length;
            // A selected salvo narrows the loop to that single salvo. With -2 the loop spans every
            // salvo of control zone 0.
            if (getNumSalvo() != -2) {
                rafDeb = getNumSalvo();
                rafFin = rafDeb + 1;
            }
            for (int numRaf = rafDeb; numRaf < rafFin; numRaf++) {
                if (raf.length > numRaf) {
                    // Salvoes with shot-build groups only move numImage forward by their group
                    // count. Their tirsRefLocal rows were filled by initMono from the absolute
                    // shot list of each group and are kept as they are.
                    if (raf[numRaf].getShotBuildGroupsLength() > 0) {
                        numImage = numImage + raf[numRaf].getShotBuildGroupsLength();
                    } else {
                        // With scanningType 1 each sequence is one image and its shots run along
                        // the rows. For example, a salvo of 2 sequences with 3 shots each gives
                        // images 0 and 1, each with 3 shot numbers.
                        if (scanningType == 1) {
                            for (int numSequence = 0; numSequence < raf[numRaf].getSequencesLength(); numSequence++) {
                                int nbAscan = raf[numRaf].getSequences(numSequence).getTirsLength();
                                for (int numTir = 0; numTir < nbAscan; numTir++) {
                                    // getAbsolutShot turns the zone, salvo, sequence and shot
                                    // indexes into the global shot number that dataChanged passes
                                    // to the FIFO lookup.
                                    tirsRefLocal[numImage][numTir] = c.getAbsolutShot(0, numRaf, numSequence, numTir);
                                    tirsDatasRefLocal[numImage][numTir][0] = 0;
                                }
                                numImage++;
                            }
                        } else {

                            // With scanningType 0 each shot index of sequence 0 is one image, and
                            // its rows run across the sequences. For example, 2 sequences of 3
                            // shots give 3 images with 2 shot numbers each. Every sequence must
                            // have at least as many shots as sequence 0.
                            for (int numTir = 0; numTir < raf[numRaf].getSequences(0).getTirsLength(); numTir++) {
                                int nbAscan = raf[numRaf].getSequencesLength();
                                for (int numSequence = 0; numSequence < nbAscan; numSequence++) {
                                    tirsRefLocal[numImage][numSequence] = c.getAbsolutShot(0, numRaf, numSequence, numTir);
                                    tirsDatasRefLocal[numImage][numSequence][0] = 0;
                                }
                                numImage++;
                            }
                        }
                    }
                }
            }
        } else if ((numShot == -2) && (numSeq != -2)) {
            // With one sequence selected, each shown salvo that has that sequence gives one image.
            // A salvo with fewer sequences gives no image and does not move numImage forward.
            int rafDeb = 0;
            int rafFin = raf.length;
            if (getNumSalvo() != -2) {
                rafDeb = getNumSalvo();
                rafFin = rafDeb + 1;
            }
            int numImage = 0;
            for (int numRaf = rafDeb; numRaf < rafFin; numRaf++) {
                // The length check keeps the sequence index inside each salvo. Images are counted
                // here only for salvoes that pass it.
                if ((raf.length > numRaf) && (raf[numRaf].getSequencesLength() > numSeq)) {
                    int nbAscan = raf[numRaf].getSequences(numSeq).getTirsLength();
                    for (int numTir = 0; numTir < nbAscan; numTir++) {
                        tirsRefLocal[numImage][numTir] = c.getAbsolutShot(0, numRaf, numSeq, numTir);
                        tirsDatasRefLocal[numImage][numTir][0] = 0;
                    }
                    numImage++;
                }
            }
        } else {
            // With one shot selected, each shown salvo gives one image with one row per sequence,
            // and every row takes the selected shot. Every sequence must contain that shot index.
            int rafDeb = 0;
            int rafFin = raf.length;
            if (getNumSalvo() != -2) {
                rafDeb = getNumSalvo();
                rafFin = rafDeb + 1;
            }
            int numImage = 0;
            for (int numRaf = rafDeb; numRaf < rafFin; numRaf++) {
                int nbAscan = raf[numRaf].getSequencesLength();
                for (int num = 0; num < nbAscan; num++) {
                    tirsRefLocal[numImage][num] = c.getAbsolutShot(0, numRaf, num, numShot);
                    tirsDatasRefLocal[numImage][num][0] = 0;
                }
                numImage++;
            }
        }
    }

    @Override
    public int getNumSequenceReconstruction() {
        // Both reconstruction getters return the constant -3 whatever the state of the model.
        return -3;
    }

    @Override
    public int getNumSignalReconstruction() {
        return -3;
    }
    //===========================================================================
    // Methodes
    //===========================================================================

    @Override
    public boolean isSame(IntervalND arg0) {
        // Returns false for any interval passed in.
        return false;
    }

    /**
     * Modification de la position d'un parametre
     */
    @Override
    public synchronized void propertyChange(PropertyChangeEvent evt) {
        // propertyChange is synchronized on this model, like dataChanged. A rebuild started here
        // therefore never overlaps a FIFO copy into the arrays it replaces.
        if (this.modelSource == null) {
            return;
        }
        String evtName = evt.getPropertyName();
        if (modelSource == null)
            return;
        // When the salvo changes in integral mode, only the cursor moves, because every salvo is
        // already shown.
        if (evtName.equals("salvoId")) {
            if (this.modelSource.getPeerUS().getSourceIntegraleAllSalvoes()) {
                updateCursor();
                return;
            }
            // When one salvo is shown, every B-scan of the old salvo is removed from the viewer
            // before init, since init overwrites imageVector and the old handles would be lost.
            // With -2 the images stay and only the cursor moves.
            if (getNumSalvo() != -2) {
                SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                for (int i = 0; i < imageVector.length; i++) {
                    sm.getViewer3d(numSource3D).removeBscan(imageVector[i]);
                }
                init();
            } else {
                updateCursor();
            }
            // The probes are redrawn for the new salvo selection. updateTraducteur does nothing
            // while the viewer is closed.
            updateTraducteur();
        } else if (evtName.equals("channelId")) {
            // A channel change keeps the same images and only refreshes the shot numbers behind
            // each row.
            updateDataNames();
        } else if (evtName.equals("sequenceId")) {
            // Mono path: the outcome depends on scanningType and on whether the sequence level is
            // fixed or set to -2.
            if ((modelSource.getPeerUS() == null) || !modelSource.getPeerUS().getSourceIntegraleAllSalvoes()) {
                // With scanningType 0 and a fixed shot, the images already hold one row per
                // sequence, so a sequence change only moves the cursor and refreshes the shot map.
                if (scanningType == 0) {
                    if (getNumShot() != -2) {
                        updateCursor();
                        updateDataNames();
                    }
                }
                // With scanningType 1 and a fixed sequence, the image itself is built from that
                // sequence, so the B-scans are removed and rebuilt. After init the sequence is
                // still not -2, so the next check does not run again.
                if (scanningType == 1) {
                    if (getNumSequence() != -2) {
                        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                        int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                        for (int i = 0; i < imageVector.length; i++) {
                            sm.getViewer3d(numSource3D).removeBscan(imageVector[i]);
                        }
                        init();
                    }
                }
                // When all sequences are shown with scanningType 1, the images already cover every
                // sequence, and only the cursor and the shot map need updating.
                if ((scanningType == 1) && (getNumSequence() == -2)) {
                    updateCursor();
                    updateDataNames();
                }

                if (scanningType == 0) {
                    if (getNumShot() == -2) {
                        updateCursor();
                        updateDataNames();
                    }
                }
            } else { // integrale
                // Integral path: the sequence change is handled here and the method returns, so no
                // mono step runs.
                if ((this.modelSource.getPeerUS() != null) && (this.modelSource.getPeerUS().getSourceIntegraleAllSalvoes())) {

                    // In the base class, nbImageAngulaire counts among others the type 1
                    // multi-sequence images whose probe paths came from the sequence selected at
                    // build time. Those images are rebuilt. The salvo-split subclasses already
                    // build one image per sequence and only move the cursor.
                    if ((nbImageAngulaire > 0) && !((this instanceof ModelVscan3DSalvoLinearCorrected) || (this instanceof ModelVscan3DSalvoAngularCorrected))) {
                        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                        int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                        for (int i = 0; i < imageVector.length; i++) {
                            sm.getViewer3d(numSource3D).removeBscan(imageVector[i]);
                        }
                        init();
                    } else {
                        updateCursor();
                    }

                    // The return keeps the integral sequence change from reaching the superclass.
                    return;
                }
            }
        } else if (evtName.equals("shotId")) {
            // An integral shot change mirrors the sequence case. nbImageLineaire includes the type
            // 0 multi-sequence images whose probe paths came from the shot selected at build time,
            // so those are rebuilt unless this is one of the split subclasses.
            if (this.modelSource.getPeerUS().getSourceIntegraleAllSalvoes()) {
                if ((nbImageLineaire > 0) && !((this instanceof ModelVscan3DSalvoLinearCorrected) || (this instanceof ModelVscan3DSalvoAngularCorrected))) {
                    SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                    int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                    for (int i = 0; i < imageVector.length; i++) {
                        sm.getViewer3d(numSource3D).removeBscan(imageVector[i]);
                    }
                    init();
                } else {
                    updateCursor();
                }

                return;
            }
            // In mono mode with scanningType 0 and a fixed shot, each image was built from that
            // shot, so the B-scans are removed and rebuilt.
            if (scanningType == 0) {
                if (getNumShot() != -2) {
                    SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                    int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                    for (int i = 0; i < imageVector.length; i++) {
                        sm.getViewer3d(numSource3D).removeBscan(imageVector[i]);
                    }
                    init();
                }

            }
            // With scanningType 1, the shot level is already spread along the rows, so a shot
            // change never rebuilds and only refreshes the cursor and the mapping.
            if (scanningType == 1) {
                if (getNumSequence() != -2) {
                    updateCursor();
                    updateDataNames();
                }
            }
            // This check and the one after it cover the layouts where the changed level is shown
            // in full (-2). Their images stay, and only the cursor and the shot map are refreshed.
            if ((scanningType == 1) && (getNumSequence() == -2)) {
                updateCursor();
                updateDataNames();
            }


            if (scanningType == 0) {
                if (getNumShot() == -2) {
                    updateCursor();
                    updateDataNames();
                }
            }
        } else {

            // Any other property name is handled by the superclass.
            super.propertyChange(evt);
        }
    }

    /**
     * The argument is not used. The window of every salvo is recomputed from its own settings and
     * sent with the salvo index. For example, retard 5 and longueur 20 give debut 5 and fin 25,
     * and a sampling period of 1e-8 s gives periodeMs 0.01, since seconds are multiplied by 1e6.
     */
    @Override
    public void setRetardNumerisationBalayage(double val) {
        if (reglageUS == null) {
            return;
        }

        Rafale[] r = reglageUS.getControle().getControleZones(0).getRafales();
        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
        int numSource3D = sm.getNumSource(modelSource.getPeerUS());
        for (int i = 0; i < r.length; i++) {
            float debutNumMs = (float) r[i].getParametresGeneraux().getRetardNumerisation();
            float finNumMs = debutNumMs + (float) r[i].getParametresGeneraux().getLongueurNumerisation();
            float periodeMs = (float) (((ParametresGenerauxEx) r[i].getParametresGeneraux()).getSamplingPeriodSeconds() * 1e6);
            sm.getViewer3d(numSource3D).setDebutFinNumerisation(debutNumMs, finNumMs, periodeMs, i);
        }

    }

    @Override
    public void setLongueurNum(int val) {
        if (reglageUS == null) {
            return;
        }

        Rafale[] r = reglageUS.getControle().getControleZones(0).getRafales();
        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
        int numSource3D = sm.getNumSource(modelSource.getPeerUS());
        for (int i = 0; i < r.length; i++) {
            float debutNumMs = (float) r[i].getParametresGeneraux().getRetardNumerisation();
            float finNumMs = debutNumMs + (float) r[i].getParametresGeneraux().getLongueurNumerisation();
            float periodeMs = (float) (((ParametresGenerauxEx) r[i].getParametresGeneraux()).getSamplingPeriodSeconds() * 1e6);
            sm.getViewer3d(numSource3D).setDebutFinNumerisation(debutNumMs, finNumMs, periodeMs, i);
        }

    }

    /**
     * Empty, because the period already goes to the viewer with the window in the two setters
     * above.
     */
    @Override
    public void setFreqNum(int val) {
    }

    @Override
    public Object getArrayValues(int iDim) {
        // Returns null for every dimension. The values of this model live in amplitudes3d and
        // tfm3d, not in a per-dimension array.
        return null;
    }

    @Override
    public void draw() {

        // Without a model source, nothing is drawn and renderAll is not reached, since the try
        // block is never entered.
        if (this.modelSource == null) {
            return;
        }


        // The superclass draw runs before the 3D updates below.
        super.draw();

        // setPaletteChanged only raises this flag. The palette is then reloaded here, once, on the
        // next draw, for the TFM surfaces and the B-scans, and the flag is cleared after both
        // updates.
        if (palettteChanged) {
            updatePaletteTfm();
            updatePaletteBscan();
            palettteChanged = false;
        }

        try {

            // The source manager and the index of this source's 3D viewer are looked up again on
            // every draw, not stored.
            SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(this.modelSource.getPeerUS());
            int numSource3D = sm.getNumSource(modelSource.getPeerUS());

            // Embedded packets exist only once dataChanged has seen at least one block of type
            // code 1000. Each image sends its own packet together with the salvo it came from.
            if (embededExternalShortArray != null)
            {
                for (int numImage = 0; numImage < embededExternalShortArray.length; numImage++) {
                    Rafale[] rafales = reglageUS.getControle().getControleZones(0).getRafales();
                    // numRafale gives the salvo of this image, so the gates, the delay and the
                    // speed are those of that salvo.
                    ParametresGenerauxEx paramPeer = (ParametresGenerauxEx) rafales[numRafale[numImage]].getParametresGeneraux();
                    Porte[] tabPorte = paramPeer.getDefPortes().getPortes();
                    double retard = paramPeer.getRetardNumerisation();
                    double distanceMs = Double.NaN;
                    // With no gate defined, distanceMs stays NaN and is passed to the viewer as
                    // NaN.
                    if ((tabPorte == null) || (tabPorte.length < 1)) {

                        // rien
                    } else {
                        // Only the first distance of the first shot of gate 0 is used.
                        // convertPoint0ToMs changes it to the time scale.
                        distanceMs = tabPorte[0].getDistanceCourNews()[0][0]; //mm
                        distanceMs = paramPeer.convertPoint0ToMs(distanceMs);
                        // A gate whose synchro start is 0 or less is counted from the start of
                        // digitisation, so the digitisation delay is added. For example, a
                        // converted 3.0 with retard 2.0 becomes 5.0.
                        if (tabPorte[0].getSynchroStart() <= 0) {
                            distanceMs += retard;
                        }
                    }
                    // The current sound speed of the salvo goes with the packet to
                    // update3DViewAWT.
                    double speed = ((UsSpeedEx) paramPeer.getUsSpeed()).getCurrentSpeed();
                    // Builds the embedded packet for one image. Its header is 1024 values for shot
                    // 0 plus 256 for each further shot, and it is copied as whole lines. For
                    // example, with 3 shots of 512 samples: 1024 + 512 = 1536, and 1536 / 512 + 1
                    // = 4 lines. A single shot copies one line only. The result can exceed NbTir,
                    // in which case only the NbTir shot lines are copied and the rest stays zero.
                    int NbTir = embededExternalShortArray[numImage].length;
                    int NbEchantillons = embededExternalShortArray[numImage][0].length;
                    int SizePaquetTir0 = 1024;
                    int SizePaquetTirN = 256;
                    int SizePaquets = SizePaquetTir0 + (SizePaquetTirN * (NbTir - 1));
                    int NbPaquetToCopy = (SizePaquets / NbEchantillons) + 1;
                    if (NbTir == 1) {
                        NbPaquetToCopy = 1;
                    }
                    short[] embeddedExternalShort = new short[NbPaquetToCopy * NbEchantillons];
                    for (int i = 0; i < Math.min(NbPaquetToCopy, NbTir); i++) {
                        System.arraycopy(embededExternalShortArray[numImage][i], 0, embeddedExternalShort, i * embededExternalShortArray[numImage][i].length, embededExternalShortArray[numImage][i].length);
                    }
                    // The first argument is the salvo index from numRafale, not the image index.
                    sm.getViewer3d(numSource3D).update3DViewAWT(numRafale[numImage], embeddedExternalShort, distanceMs, speed);
                }
            }

            // The three ball display modes share one data path: ballsTime is resized, filled from
            // the gates of each salvo, and then handed to the mode that is active.
            if (sm.getViewer3d(numSource3D).isSpheres() || sm.getViewer3d(numSource3D).isBallsGaussian() || sm.getViewer3d(numSource3D).isProjection3D()) {

                // Allocation must come first, because the loops below index ballsTime down to gate
                // and echo, and the gate and echo counts may have changed since the last draw.
                allocateBallsTime();
                Rafale[] rafales = reglageUS.getControle().getControleZones(0).getRafales();
                for (int numImage = 0; numImage < amplitudes3d.length; numImage++) {
                    ParametresGenerauxEx paramPeer = (ParametresGenerauxEx) rafales[numRafale[numImage]].getParametresGeneraux();
                    Porte[] tabPorte = paramPeer.getDefPortes().getPortes();
                    double retard = paramPeer.getRetardNumerisation();
                    double[][] amplitudes = null;
                    double[][] distance = null;
                    // Each shot slot of an image is filled separately. With no gates the slot is
                    // set to null, and the viewer receives null for that shot.
                    for (int tirTotalCour = 0; tirTotalCour < ballsTime[numImage].length; tirTotalCour++) {
                        if (tabPorte == null) {
                            ballsTime[numImage][tirTotalCour] = null;
                        } else {


                            for (int numPorte = 0; numPorte < tabPorte.length; numPorte++) {
                                amplitudes = tabPorte[numPorte].getAmplitudeCourNews();

                                distance = tabPorte[numPorte].getDistanceCourNews();
                                // Every even slot, which holds an amplitude, is preset to 1. If
                                // the gate has no amplitude array, these 1s remain and the odd
                                // slots keep their earlier times.
                                for (int i = 0; i < ballsTime[numImage][tirTotalCour][numPorte].length; i = i + 2) {
                                    ballsTime[numImage][tirTotalCour][numPorte][i] = 1f;
                                }

                                if (amplitudes != null) {
                                    // Each echo i fills a pair: slot 2i gets the absolute
                                    // amplitude scaled by 32767/100, and slot 2i+1 gets the time.
                                    // For example, amplitude -50 gives 16383.5.
                                    for (int i = 0; i < ballsTime[numImage][tirTotalCour][numPorte].length / 2; i++) {


                                        // The gate arrays are indexed by the shot slot of this
                                        // image, so each gate must have a row for every shot of
                                        // the image and at least as many echoes as
                                        // allocateBallsTime reserved.
                                        double dist = distance[tirTotalCour][i];
                                        dist = paramPeer.convertPoint0ToMs(dist);
                                        // The synchro rule is the same as for the embedded packet:
                                        // a gate started by digitisation has the digitisation
                                        // delay added.
                                        if (tabPorte[numPorte].getSynchroStart() <= 0) {
                                            dist += retard;
                                        }

                                        ballsTime[numImage][tirTotalCour][numPorte][i * 2] = (float) Math.abs(amplitudes[tirTotalCour][i] * 32767 / 100);
                                        ballsTime[numImage][tirTotalCour][numPorte][i * 2 + 1] = (float) dist;
                                    }
                                }


                            }
                        }
                    }
                }

                // Only one mode is updated, checked in this order: spheres, Gaussian balls,
                // projection.
                if (sm.getViewer3d(numSource3D).isSpheres()) {
                    sm.getViewer3d(numSource3D).updateSpheres(imageVector, ballsTime );
                } else  if (sm.getViewer3d(numSource3D).isBallsGaussian()) {
                    sm.getViewer3d(numSource3D).updateBallsGaussian(imageVector, ballsTime );
                } else if (sm.getViewer3d(numSource3D).isProjection3D()) {
                    sm.getViewer3d(numSource3D).updateProjection3D(imageVector, ballsTime );
                }
            } else {
                // In plain texture mode, each B-scan receives the sample rows of its image. Rows
                // still null because no data has arrived are passed as they are.
                for (int i = 0; i < imageVector.length; i++) {
                    sm.getViewer3d(numSource3D).updateTextureBscan(imageVector[i], amplitudes3d[i], null);
                }
            }
            // imageVectorTFM is allocated only in integral mode. Entries whose grid was never
            // allocated are skipped.
            if (imageVectorTFM != null) {
                for (int i = 0; i < imageVectorTFM.length; i++) {
                    if (tfm3d[i] != null) {
                        sm.getViewer3d(numSource3D).updateTextureTscan((V3DM2MSurfaceTexturedVTK) imageVectorTFM[i], tfm3d[i], null);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the update is reported through AppliException, and rendering
            // still takes place in the finally block.
            new AppliException(e).process();
        } finally {
            // The finally block looks the manager up again, because the variables of the try block
            // are out of scope here. This lets renderAll run after both success and failure.
            SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
            int numSource3D = sm.getNumSource(modelSource.getPeerUS());
            sm.getViewer3d(numSource3D).renderAll();
        }

    }
    //===========================================================================
    // donnees du modele
    //===========================================================================

    short[] tabS_AD = new short[2];


    /**
     * x, y and z hold four corner coordinates for each TFM or profile surface. initPosition writes
     * them, and addOneTscan reads them in initIntegraleTfm.
     */
    private double[][] x, y, z;
    /**contient les positions en mm des bords de zones tfm, x,y,z inclus dans z2dRaw*/
    private Zone2D[] z2dRaw;
    /**
     * This is a snapshot of the palette taken by setPaletteTfm: its minimum, colour table and
     * cursor bounds, used when TFM surfaces are created and refreshed.
     */
    int minPaletteTFM;
    int[] paletteColorTFM;
    double maxCurseurTFM;
    double minCurseurTFM;


    PaletteDataInterface paletteParamTFM;
    /**
     * This is the same kind of snapshot for the B-scans, taken by setPaletteBscan. Every
     * addOneBscan call except the fixed-shot mono branch and updatePaletteBscan read it. Both
     * snapshots come from the same palette named after the source id.
     */
    int minPaletteBscan;
    int[] paletteColorBscan;
    double maxCurseurBscan;
    double minCurseurBscan;
    PaletteDataInterface paletteParamBscan;
    /**
     * dataDescTFM holds the FIFO descriptor of each TFM surface. dataChangedTfm finds it once and
     * reuses it on every later call.
     */
    private DataDesc[] dataDescTFM;
    /**
     * directionInverse is true for a surface whose salvo has configurationSensCS equal to 1.
     * updateDataTfm then mirrors the columns of that surface.
     */
    boolean[] directionInverse;
    /**
     * coefNorm is the normalisation coefficient of each surface, taken from the TFM settings.
     * updateDataTfm multiplies every raw value by it before clamping.
     */
    double[] coefNorm;


    @Override
    public synchronized void dataChanged(FifoOutDesc outDesc) {
        // While the display is frozen, or before init has allocated the arrays, incoming FIFO data
        // are ignored and demuxDataChanged is left unchanged.
        if (freeze) {
            return;
        }
        if (amplitudes3d == null) {
            return;
        }
        if (tirsDatasRefLocal == null) {
            return;
        }
        int numTir = 0;	//numero du tir acquis en globale
        int numData = 0;	//numero OF (data/demodAll....)
        // lockDataNames is held for the whole copy, so the shot map read below cannot change part
        // way through an image.
        synchronized (lockDataNames) {
            if (reglageUS == null) {
                return;
            }

            Rafale[] rafales = reglageUS.getControle().getControleZones(0).getRafales();
            // TFM surfaces are updated first. idx follows the order of initIntegraleTfm, with the
            // ATFM surface before the TFM surface within each salvo, so each descriptor and grid
            // matches its surface.
            if (isIntegrale) {
                int idx = 0;

                for (int numRaf = 0; numRaf < rafales.length; numRaf++) {

                    if (isATFM(rafales[numRaf])) {
                        dataChangedTfm(idx, rafales[numRaf], outDesc, 53);
                        idx++;
                    }
                    if (isTFM(rafales[numRaf])) {
                        dataChangedTfm(idx, rafales[numRaf], outDesc, 50);
                        idx++;
                    }
                }
            }

            // Each row of each image gets the samples of the shot named in tirsRefLocal.
            for (int numImage = 0; numImage < amplitudes3d.length; numImage++) {
                int nbTirsUsed = tirsDatasRefLocal[numImage].length ;

                for (int tirTotalCour = 0; tirTotalCour < nbTirsUsed; tirTotalCour++)
                {
                      numTir = tirsRefLocal[numImage][tirTotalCour];

                      // Type code 5 selects the sample block of the shot. A negative index means
                      // the shot has no such block in this FIFO packet.
                      numData = outDesc.getIndiceFirstData(numTir, 5);

                      if (numData >= 0) {

                          // The offset is added only to a valid index, so a missing block stays
                          // negative.
                          numData = numData + tirsDatasRefLocal[numImage][tirTotalCour][0];// ! ajout de l'offset des datas dans la fifo
                      }
                      // Without data, an existing row is filled with 1 instead of being left with
                      // old samples. A row never allocated stays null.
                      if (numData < 0) {

                          if ((amplitudes3d != null) &&
                              (amplitudes3d[numImage][tirTotalCour] != null)) {
                              Arrays.fill(amplitudes3d[numImage][tirTotalCour],
                                          (short) 1);
                          }
                      } else {
                          DataDesc dd = outDesc.fifoDataDesc[numTir].datasDesc[numData];

                          // dd.size counts bytes and each sample is a 16-bit value, so 1024 bytes
                          // give 512 samples. The row is reallocated only when that count changes.
                          int size = dd.size / 2;
                          if ((amplitudes3d[numImage][tirTotalCour] == null) ||
                              (amplitudes3d[numImage][tirTotalCour].length != size)) {
                              amplitudes3d[numImage][tirTotalCour] = new short[size];
                          }
                          // ByteBufferUtil.get copies size shorts from the shared FIFO buffer,
                          // starting at the descriptor offset.
                          ByteBufferUtil.get(amplitudes3d[numImage][tirTotalCour],
                                             0, size,
                                             outDesc.fifoData.buff,
                                             dd.offset);
                          // In integral mode rectification is decided by the salvo of this
                          // image.
                          if (isIntegrale) {
                              // redressement de l'affichage si la rafale est en mode redresse
                              int raf = numRafale[numImage];

                              // The rectify flag is read from the salvo of the image, because in
                              // integral mode images from different salvoes can have different
                              // settings.
                              Rafale rafale = reglageUS.getControle().getControleZones(0).getRafales(raf);
                              if (rafale.getParametresGeneraux().getModeRedresse()) {
                                  // Negative samples are made positive. -32768 times -1 is 32768,
                                  // which becomes -32768 again when cast to short.
                                  for (int i = 0; i < size; i++) {
                                      if (amplitudes3d[numImage][tirTotalCour][i] < 0) {
                                          amplitudes3d[numImage][tirTotalCour][i] = (short) (amplitudes3d[numImage][tirTotalCour][i] * -1); // abs
                                      }
                                  }
                              }
                          }
                      }

                    // Type code 1000 selects a second block for the same shot, which is copied
                    // into the embedded buffer used by draw.
                    numData = outDesc.getIndiceFirstData(numTir, 1000);

                    if (numData >= 0) {
                        numData = numData + tirsDatasRefLocal[numImage][tirTotalCour][0];
                    }
                    if (numData >= 0) {

                        DataDesc dd = outDesc.fifoDataDesc[numTir].datasDesc[numData];

                        int size = dd.size / 2;
                        // The three levels of the embedded buffer are created on first use and
                        // recreated when the image count, the shot count or the block size
                        // changes. Rows of shots that have no such block keep their earlier
                        // content.
                        if ((embededExternalShortArray == null) ||
                            (embededExternalShortArray.length != amplitudes3d.length)) {
                            embededExternalShortArray = new short[amplitudes3d.length][][];
                        }
                        if ((embededExternalShortArray[numImage] == null) ||
                            (embededExternalShortArray[numImage].length != nbTirsUsed)) {
                            embededExternalShortArray[numImage] = new short[nbTirsUsed][];
                        }
                        if ((embededExternalShortArray[numImage][tirTotalCour] == null) ||
                            (embededExternalShortArray[numImage][tirTotalCour].length != size)) {
                            embededExternalShortArray[numImage][tirTotalCour] = new short[size];
                        }
                        ByteBufferUtil.get(embededExternalShortArray[numImage][tirTotalCour], 0, size, outDesc.fifoData.buff, dd.offset);

                    }
                }
            }
            
        }
        // The flag is set after each completed copy. The early returns above leave it as it was.
        demuxDataChanged = true;
    }

    @Override
    public int getNumSalvo() {
        // In integral mode -2 is returned, so every loop bounded by the salvo range spans all
        // salvoes.
        if (modelSource.getPeerUS().getSourceIntegraleAllSalvoes()) {
            return -2;
        } else {
            return modelSource.getPeerUS().getSalvoId();
        }
    }

    @Override
    public double[] getMins() {
        // Minimum and maximum are both zero on all three axes.
        return new double[]{0.0, 0.0, 0.0};
    }

    @Override
    public double[] getMaxs() {
        return new double[]{0.0, 0.0, 0.0};
    }


    private void initMono() {
        try {
            // Only control zone 0 is used. Its salvoes supply the image count, the probe paths and
            // the digitisation windows.
            ControleZoneEx czEx = (ControleZoneEx) reglageUS.getControle().getControleZones(0);
            Rafale[] rafales = czEx.getRafales();
            // When shot and sequence are both -2, the image count depends on scanningType. With
            // scanningType 1 each sequence gives one image, and with scanningType 0 each shot of
            // sequence 0 gives one image. In both cases shot-build groups take the place of that
            // count.
            if ((getNumShot() == -2) &&
                (getNumSequence() == -2)) // tout est a all
            {
                int rafDeb = 0;
                int rafFin = rafales.length;
                if (getNumSalvo() != -2) {
                    rafDeb = getNumSalvo();
                    rafFin = rafDeb + 1;
                }
                // nbImage is reset before the sums. Only the salvoes within the shown range are
                // counted.
                nbImage = 0;
                if (scanningType == 1) {
                    for (int i = rafDeb; i < rafFin; i++) {
                        // A salvo with shot-build groups gives one image per group.
                        int nbGroup = rafales[i].getShotBuildGroupsLength();
                        // For example, with scanningType 1, salvo 0 with 2 groups and salvo 1 with
                        // no group and 4 sequences give nbImage = 2 + 4 = 6.
                        nbImage = nbImage + ((nbGroup > 0) ? nbGroup : rafales[i].getSequencesLength());
                    }
                }
                // scanningType 0 takes the shot count of sequence 0 for salvoes without groups.
                if (scanningType == 0) {
                    for (int i = rafDeb; i < rafFin; i++) {
                        int nbGroup = rafales[i].getShotBuildGroupsLength();
                        nbImage = nbImage + ((nbGroup > 0) ? nbGroup : rafales[i].getSequences(0).getTirsLength());
                    }
                }
            } else {
                // When a single shot or sequence is fixed, each shown salvo gives one image.
                if (getNumSalvo() != -2) //une seule rafale est affichee
                {
                    nbImage = 1;
                } else // toutes les rafales sont affichees
                {
                    nbImage = rafales.length;
                }
            }
            // The per-image arrays are replaced on each call. Their outer lengths must equal
            // nbImage, because the building loops below write exactly that many entries.
            imageVector = new V3DM2MTexturedVTK[nbImage];
            amplitudes3d = new short[nbImage][][];
            numRafale = new short[nbImage];
            ballsTime = new float[nbImage][][][];

            tirsRefLocal = new int[nbImage][];
            tirsDatasRefLocal = new int[nbImage][][];
            // When the shot level is -2, the layout depends on groups and on scanningType. The
            // else branch below handles a fixed shot.
            if (getNumShot() == -2) {
                int numImage = 0;
                int rafDeb = 0;
                int rafFin = rafales.length;
                if (getNumSalvo() != -2) {
                    rafDeb = getNumSalvo();
                    rafFin = rafDeb + 1;
                }
                // setPaletteBscan must run before addOneBscan, because every call below reads its
                // snapshot fields.
                setPaletteBscan();
                // The electronic scanning properties convert an absolute shot-build index into
                // salvo, sequence and shot indexes. Group images use them to find their probe
                // paths.
                ISourceIndexer source = this.modelSource.getPeerUS().getIndexerFactory().getsourceIndexer();
                ElectronicScanningPropertys esp = source.getElectronicScanningProperty();
                // The digitisation window of each salvo is computed in the same way as in
                // setRetardNumerisationBalayage and is passed with each image of that salvo.
                for (int numRaf = rafDeb; numRaf < rafFin; numRaf++) {

                    float debutNumMs = (float) rafales[numRaf].getParametresGeneraux().getRetardNumerisation();
                    float finNumMs = debutNumMs + (float) rafales[numRaf].getParametresGeneraux().getLongueurNumerisation();
                    float periodeMs = (float) (((ParametresGenerauxEx) rafales[numRaf].getParametresGeneraux()).getSamplingPeriodSeconds() * 1e6);

                    // Each shot-build group becomes one image, with one row for each absolute shot
                    // in its list.
                    if (rafales[numRaf].getShotBuildGroupsLength() > 0) {
                        int nbGroup = rafales[numRaf].getShotBuildGroupsLength();
                        for (int numGroup = 0; numGroup < nbGroup; numGroup++) {
                            // getShotBuildGroupReal reads the group from the extended control
                            // zone, which also provides the absolute shot list.
                            ShotBuildGroup group = czEx.getShotBuildGroupReal(numRaf, numGroup);
                            int[] listShot = group.getListShotBuildAbs();
                            UsPath[] usp = new UsPath[listShot.length];
                            LogicalIndexerUT indexLog = new LogicalIndexerUT();
                            PhysicalIndexerUT indexPhy = new PhysicalIndexerUT();
                            tirsRefLocal[numImage] = new int[listShot.length];
                            tirsDatasRefLocal[numImage] = new int[listShot.length][1];
                            for (int numShotAbs = 0; numShotAbs < listShot.length; numShotAbs++) {
                                indexPhy.indexShotBuildAbsolu =  listShot[numShotAbs];
                                // The converted index can name a salvo other than numRaf. The
                                // probe path is therefore read from rafales[indexLog.indexSalvo].
                                indexLog = esp.conversion(indexLog, indexPhy);
                                
                                usp[numShotAbs] = rafales[indexLog.indexSalvo].getSequences(indexLog.indexSequence).getTirs(indexLog.indexShot).getReception().getTrajetSonde();
                                // Group rows take their absolute shot numbers here.
                                // updateDataNames leaves these rows as they are.
                                tirsRefLocal [numImage][numShotAbs] = listShot[numShotAbs];
                                tirsDatasRefLocal[numImage][numShotAbs][0] = 0;
                            }
                            SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                            int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                            // Images built per group or per sequence are added with viewer type 1.
                            // Images built per shot index use type 0.
                            int typeViewer3d = 1;
                            // The last three arguments are numImage / 100.0 each, for example 0.03
                            // for image 3. The integral builder and the fixed-shot branch pass 0
                            // instead.
                            imageVector[numImage] = sm.getViewer3d(numSource3D).addOneBscan(modelSource.getPeerUS().getTitre(),
                                                                                            numRaf, usp,
                                                                                            debutNumMs, finNumMs, periodeMs,
                                                                                            modelSource.getPeerUS().getShotId(),
                                                                                            minPaletteBscan, paletteColorBscan,
                                                                                            minCurseurBscan, maxCurseurBscan,
                                                                                            paletteParamBscan.getSymetrique(),
                                                                                            paletteParamBscan.getModeSeuil(),
                                                                                            typeViewer3d,
                                                                                            modelSource.getPeerUS().getModelCurseur(),
                                                                                            modelSource.getPeerUS().getTypeOndeRebond(),
                                                                                            modelSource.getTypeOndeLongitudinal(),
                                                                                            ((double) numImage) / 100.0, ((double) numImage) / 100.0,
                                                                                            ((double) numImage) / 100.0);
                            amplitudes3d[numImage] = new short[listShot.length][];
                            numRafale[numImage] = (short) numRaf;
                            ballsTime[numImage] = new float[listShot.length][][];
                            numImage++;
                        }
                    } else if (scanningType == 1) {
                        // With scanningType 1, one image is made for each sequence of the salvo,
                        // or only for the selected sequence when the sequence level is not -2.
                        int seqDeb = 0;
                        int seqFin = rafales[numRaf].getSequencesLength();
                        if (getNumSequence() != -2) {
                            seqDeb = getNumSequence();
                            seqFin = seqDeb + 1;
                        }
                        // Each image gets the reception probe path of every shot of its sequence,
                        // one path per row.
                        for (int numSeq = seqDeb; numSeq < seqFin; numSeq++) {
                            // taille de l'image sur la hauteur
                            Tir[] t = rafales[numRaf].getSequences(numSeq).getTirs();
                            UsPath[] usp = new UsPath[t.length];
                            for (int k = 0; k < usp.length; k++) {
                                usp[k] = t[k].getReception().getTrajetSonde();
                            }
                            SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                            int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                            int typeViewer3d = 1;
                            imageVector[numImage] = sm.getViewer3d(numSource3D).addOneBscan(modelSource.getPeerUS().getTitre(),
                                                                                            numRaf, usp,
                                                                                            debutNumMs, finNumMs, periodeMs,
                                                                                            modelSource.getPeerUS().getShotId(),
                                                                                            minPaletteBscan, paletteColorBscan,
                                                                                            minCurseurBscan, maxCurseurBscan,
                                                                                            paletteParamBscan.getSymetrique(),
                                                                                            paletteParamBscan.getModeSeuil(),
                                                                                            typeViewer3d,
                                                                                            modelSource.getPeerUS().getModelCurseur(),
                                                                                            modelSource.getPeerUS().getTypeOndeRebond(),
                                                                                            modelSource.getTypeOndeLongitudinal(),
                                                                                            ((double) numImage) / 100.0, ((double) numImage) / 100.0,
                                                                                            ((double) numImage) / 100.0);
                            amplitudes3d[numImage] = new short[t.length][];
                            numRafale[numImage] = (short) numRaf;
                            ballsTime[numImage] = new float[t.length][][];
                            tirsRefLocal[numImage]  = new int[t.length];
                            // The post-increment moves numImage forward only after all the arrays
                            // of this image are allocated.
                            tirsDatasRefLocal[numImage++] = new int[t.length][1];
                        }
                    } else if (scanningType == 0) {
                        // taille de l'image sur la hauteur
                        int nbTir = rafales[numRaf].getSequences(0).getTirsLength();
                        // With scanningType 0, one image is made for each shot index of sequence
                        // 0. Its rows follow that shot index across the sequences, so every
                        // sequence must contain it.
                        for (int numTir = 0; numTir < nbTir; numTir++) {

                            UsPath[] usp = new UsPath[rafales[numRaf].getSequencesLength()];
                            for (int k = 0; k < usp.length; k++) {
                                Tir t = rafales[numRaf].getSequences(k).getTirs(numTir);
                                usp[k] = t.getReception().getTrajetSonde();
                            }
                            SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                            int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                            int typeViewer3d = 0;
                            // Images built per shot index place their cursor from the sequence id
                            // of the peer source, not from the shot id.
                            imageVector[numImage] = sm.getViewer3d(numSource3D).addOneBscan(modelSource.getPeerUS().getTitre(),
                                                                                            numRaf, usp,
                                                                                            debutNumMs, finNumMs, periodeMs,
                                                                                            modelSource.getPeerUS().getSequenceId(),
                                                                                            minPaletteBscan, paletteColorBscan,
                                                                                            minCurseurBscan, maxCurseurBscan,
                                                                                            paletteParamBscan.getSymetrique(),
                                                                                            paletteParamBscan.getModeSeuil(),
                                                                                            typeViewer3d,
                                                                                            modelSource.getPeerUS().getModelCurseur(),
                                                                                            modelSource.getPeerUS().getTypeOndeRebond(),
                                                                                            modelSource.getTypeOndeLongitudinal(),
                                                                                            ((double) numImage) / 100.0, ((double) numImage) / 100.0,
                                                                                            ((double) numImage) / 100.0);
                            amplitudes3d[numImage] = new short[usp.length][];
                            numRafale[numImage] = (short) numRaf;
                            ballsTime[numImage] = new float[usp.length][][];
                            tirsRefLocal[numImage]  = new int[usp.length];
                            tirsDatasRefLocal[numImage++] =  new int[usp.length][1];
                        }
                    }
                }
            } else {
                // Fixed shot: each shown salvo gives one image whose rows are the selected shot of
                // each sequence.
                int rafDeb = 0;
                int rafFin = rafales.length;
                if (getNumSalvo() != -2) {
                    rafDeb = getNumSalvo();
                    rafFin = rafDeb + 1;
                }
                int numImage = 0;
                for (int numRaf = rafDeb; numRaf < rafFin; numRaf++) {
                    float debutNumMs = (float) rafales[numRaf].getParametresGeneraux().getRetardNumerisation();
                    float finNumMs = debutNumMs + (float) rafales[numRaf].getParametresGeneraux().getLongueurNumerisation();
                    float periodeMs = (float) (((ParametresGenerauxEx) rafales[numRaf].getParametresGeneraux()).getSamplingPeriodSeconds() * 1e6);
                    UsPath[] usp = new UsPath[rafales[numRaf].getSequencesLength()];


                    SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());

                    // This branch reads the palette directly instead of through setPaletteBscan,
                    // applying the same row rules to local variables.
                    IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
                    PaletteAdapterImplEx pal = (PaletteAdapterImplEx) ibBag.getGraphicBag().getPalette(modelSource.getPeerUS().getIdString() +
                                                                                                                      "_R_A");
                    pal.setIgnoreParticular(true);
                    pal.getPaletteSource();
                    int[] paletteColor = pal.getTabInt();
                    PaletteDataInterface pp = pal.getPaletteSource();
                    // The cursor bounds come from the palette table. The maximum is at row count
                    // minus 2, and the minimum at row 1. A symmetric palette takes the row just
                    // above its middle, for example row 6 of 11.
                    double maxCurseur = ((Double) pp.getValueAt(pp.getRowCount() - 2, 0)).doubleValue();
                    double minCurseur = ((Double) pp.getValueAt(1, 0)).doubleValue();
                    if (pp.getSymetrique()) {
                        minCurseur = ((Double) pp.getValueAt((pp.getRowCount() - 1) / 2 + 1, 0)).doubleValue();
                    }
                    int minPal = (int) pal.getMin();

                    for (int i = 0; i < rafales[numRaf].getSequencesLength(); i++) {
                        // getNumShot must be a valid shot index in every sequence of the salvo.
                        Tir t = rafales[numRaf].getSequences(i).getTirs()[getNumShot()];
                        usp[i] = t.getReception().getTrajetSonde();
                    }
                    int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                    int typeViewer3d = 0;
                    imageVector[numImage] = sm.getViewer3d(numSource3D).addOneBscan(modelSource.getPeerUS().getTitre(),
                                                                                    numRaf, usp,
                                                                                    debutNumMs, finNumMs, periodeMs,
                                                                                    modelSource.getPeerUS().getSequenceId(),
                                                                                    minPal, paletteColor,
                                                                                    minCurseur, maxCurseur,
                                                                                    pp.getSymetrique(),
                                                                                    pp.getModeSeuil(),
                                                                                    typeViewer3d,
                                                                                    modelSource.getPeerUS().getModelCurseur(),
                                                                                    modelSource.getPeerUS().getTypeOndeRebond(),
                                                                                    modelSource.getTypeOndeLongitudinal(),
                                                                                    0, 0, 0);
                    amplitudes3d[numImage] = new short[rafales[numRaf].getSequencesLength()][];
                    numRafale[numImage] = (short) numRaf;
                    ballsTime[numImage] = new float[rafales[numRaf].getSequencesLength()][][];
                    tirsRefLocal[numImage]  = new int[rafales[numRaf].getSequencesLength()];
                    tirsDatasRefLocal[numImage++] = new int[rafales[numRaf].getSequencesLength()][1];
                }
            }
            // Once the arrays exist, the cursor is updated and the shot map filled, so rows point
            // at real shots before the first dataChanged.
            updateCursor();
            updateDataNames();
        } catch (Exception e) {
            // An exception is reported and the method returns. Arrays allocated before the failure
            // stay partly filled.
            new AppliException(e).process();
        }
    }

    private void initIntegrale() {
        // The manager and the viewer index are looked up before the try block, so the building
        // loop below reuses them for every addOneBscan call.
        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(this.modelSource.getPeerUS());
        int numSource3D = sm.getNumSource(modelSource.getPeerUS());
        try {
            // The counts are reset, then computed in a first pass. The second pass must apply
            // exactly the same skips and branches, or it writes past nbImage or leaves entries
            // null.
            this.nbImageLineaire = 0;
            this.nbImageAngulaire = 0;
            Rafale[] rafales = reglageUS.getControle().getControleZones(0).getRafales();

            for (int numRaf = 0; numRaf < rafales.length; numRaf++) {
                // TFM and profile salvoes are shown as surfaces by initIntegraleTfm, and a salvo
                // of one sequence with one shot gives no image. Both are skipped in every pass.
                if (isATFM(rafales[numRaf]) || isTFM(rafales[numRaf])) {
                    continue;
                }
                if ((rafales[numRaf].getSequencesLength() == 1) && (rafales[numRaf].getSequences(0).getTirsLength() == 1)) {
                    continue;
                }
                // A salvo with one sequence adds one angular image, and one with a single shot per
                // sequence adds one linear image. Multi-sequence, multi-shot salvoes are counted
                // from the viewer type of their own source.
                if (rafales[numRaf].getSequencesLength() == 1) {
                    nbImageAngulaire++;
                } else if (rafales[numRaf].getSequences(0).getTirsLength() == 1) {
                    nbImageLineaire++;
                } else {
                    // The viewer building type comes from the per-salvo source found by
                    // getSourceFromRafale, not from the peer of this model.
                    SourceREx s = getSourceFromRafale(numRaf);
                    int type = s.getViewerBuildingApplicationType();
                    if (type == 0) {
                        // For type 0, the split subclasses count one image per shot of sequence 0
                        // and the base class counts one. For example, 4 sequences of 3 shots add 3
                        // or 1.
                        if ((this instanceof ModelVscan3DSalvoLinearCorrected) || (this instanceof ModelVscan3DSalvoAngularCorrected)) {
                            nbImageLineaire = nbImageLineaire + rafales[numRaf].getSequences(0).getTirsLength();
                        } else {
                            nbImageLineaire++;
                        }
                    } else if (type == 1) {
                        if ((this instanceof ModelVscan3DSalvoLinearCorrected) || (this instanceof ModelVscan3DSalvoAngularCorrected)) {
                            nbImageAngulaire = nbImageAngulaire + rafales[numRaf].getSequencesLength();
                        } else {
                            nbImageAngulaire++;
                        }
                    }
                }
            }
            // nbImage is the size of every per-image array allocated just below.
            this.nbImage = nbImageAngulaire + nbImageLineaire;

            numRafale = new short[nbImage];
            tirsRefLocal = new int[nbImage][];
            ballsTime = new float[nbImage][][][];
            amplitudes3d = new short[nbImage][][];
            tirsDatasRefLocal =  new int[nbImage][][];
            imageVector = new V3DM2MTexturedVTK[nbImage];
            // The B-scan palette snapshot must be loaded before the first addOneBscan call in the
            // loop.
            setPaletteBscan();
            int numImage = 0;
            for (int numRaf = 0; numRaf < rafales.length; numRaf++) {
                if (isATFM(rafales[numRaf]) || isTFM(rafales[numRaf])) {
                    continue;
                }
                if ((rafales[numRaf].getSequencesLength() == 1) && (rafales[numRaf].getSequences(0).getTirsLength() == 1)) {
                    continue;
                }
                float debutNumMs = (float) rafales[numRaf].getParametresGeneraux().getRetardNumerisation();
                float finNumMs = debutNumMs + (float) rafales[numRaf].getParametresGeneraux().getLongueurNumerisation();
                float periodeMs = (float) (((ParametresGenerauxEx) rafales[numRaf].getParametresGeneraux()).getSamplingPeriodSeconds() * 1e6);
                // A single-sequence salvo becomes one image with a row per shot. Its cursor comes
                // from the manager for the current salvo, and otherwise from that salvo's own
                // source.
                if (rafales[numRaf].getSequencesLength() == 1) { //lineaire

                    Tir[] t = rafales[numRaf].getSequences(0).getTirs();
                    UsPath[] usp = new UsPath[t.length];
                    for (int k = 0; k < usp.length; k++) {
                        usp[k] = t[k].getReception().getTrajetSonde();
                    }
                    int typeViewer3d = 1; //palpeur redresse en B-scan
                    // The cursor of the current salvo follows the shot id of the manager. Any
                    // other salvo keeps the shot id of its own source.
                    int posCur = sm.getCurrentShotId();
                    if (sm.getCurrentSalvoId() != numRaf) {
                        posCur = getSourceFromRafale(numRaf).getShotId();
                    }
                    imageVector[numImage] = sm.getViewer3d(numSource3D).addOneBscan(modelSource.getPeerUS().getTitre(),
                                                                                    numRaf, usp,
                                                                                    debutNumMs, finNumMs, periodeMs,
                                                                                    posCur,
                                                                                    minPaletteBscan, paletteColorBscan,
                                                                                    minCurseurBscan, maxCurseurBscan,
                                                                                    paletteParamBscan.getSymetrique(),
                                                                                    paletteParamBscan.getModeSeuil(),
                                                                                    typeViewer3d,
                                                                                    getSourceFromRafale(numRaf).getModelCurseur(),
                                                                                    modelSource.getPeerUS().getTypeOndeRebond(),
                                                                                    modelSource.getTypeOndeLongitudinal(),
                                                                                    0, 0, 0);
                    amplitudes3d[numImage] = new short[t.length][];
                    numRafale[numImage] = (short) numRaf;
                    ballsTime[numImage] = new float[t.length][][];
                    tirsRefLocal[numImage]  = new int[t.length];
                    tirsDatasRefLocal[numImage] = new int[t.length][1];
                    numImage++;

                } else if (rafales[numRaf].getSequences(0).getTirsLength() == 1) { // angulaire

                    // A salvo with one shot per sequence becomes one image with a row per
                    // sequence, and its cursor follows the sequence id.
                    UsPath[] usp = new UsPath[rafales[numRaf].getSequencesLength()];
                    for (int k = 0; k < usp.length; k++) {
                        Tir[] t = rafales[numRaf].getSequences(k).getTirs();
                        usp[k] = t[0].getReception().getTrajetSonde();
                    }
                    int typeViewer3d = 0;
                    // The cursor position follows the same rule as above, applied to the sequence
                    // id.
                    int posCur = sm.getCurrentSequenceId();
                    if (sm.getCurrentSalvoId() != numRaf) {
                        posCur = getSourceFromRafale(numRaf).getSequenceId();
                    }
                    imageVector[numImage] = sm.getViewer3d(numSource3D).addOneBscan(modelSource.getPeerUS().getTitre(),
                                                                                    numRaf, usp,
                                                                                    debutNumMs, finNumMs, periodeMs,
                                                                                    posCur,
                                                                                    minPaletteBscan, paletteColorBscan,
                                                                                    minCurseurBscan, maxCurseurBscan,
                                                                                    paletteParamBscan.getSymetrique(),
                                                                                    paletteParamBscan.getModeSeuil(),
                                                                                    typeViewer3d,
                                                                                    modelSource.getPeerUS().getModelCurseur(),
                                                                                    modelSource.getPeerUS().getTypeOndeRebond(),
                                                                                    modelSource.getTypeOndeLongitudinal(),
                                                                                    0, 0, 0);
                    amplitudes3d[numImage] = new short[usp.length][];
                    numRafale[numImage] = (short) numRaf;
                    ballsTime[numImage] = new float[usp.length][][];
                    tirsRefLocal[numImage]  = new int[usp.length];
                    tirsDatasRefLocal[numImage] = new int[usp.length][1];
                    numImage++;
                } else {
                    // Salvoes with several sequences and several shots are split according to the
                    // viewer type of their own source.
                    SourceREx s = getSourceFromRafale(numRaf);
                    int type = s.getViewerBuildingApplicationType();
                    if (type == 0) {
                        if ((this instanceof ModelVscan3DSalvoLinearCorrected) || (this instanceof ModelVscan3DSalvoAngularCorrected)) {
                            // Type 0 in a split subclass gives one image per shot index. Each
                            // image's rows run across the sequences at that shot.
                            for (int i = 0; i < rafales[numRaf].getSequences(0).getTirsLength(); i++) {
                                UsPath[] usp = new UsPath[rafales[numRaf].getSequencesLength()];
                                for (int k = 0; k < usp.length; k++) {
                                    Tir[] t = rafales[numRaf].getSequences(k).getTirs();
                                    usp[k] = t[i].getReception().getTrajetSonde();
                                }
                                sm.getViewer3d(numSource3D);
                                int typeViewer3d = 0;
                                int posCur = sm.getCurrentSequenceId();
                                if (sm.getCurrentSalvoId() != numRaf) {
                                    posCur = getSourceFromRafale(numRaf).getSequenceId();
                                }
                                imageVector[numImage] = sm.getViewer3d(numSource3D).addOneBscan(modelSource.getPeerUS().getTitre(),
                                                                                                numRaf, usp,
                                                                                                debutNumMs, finNumMs, periodeMs,
                                                                                                posCur,
                                                                                                minPaletteBscan, paletteColorBscan,
                                                                                                minCurseurBscan, maxCurseurBscan,
                                                                                                paletteParamBscan.getSymetrique(),
                                                                                                paletteParamBscan.getModeSeuil(),
                                                                                                typeViewer3d,
                                                                                                modelSource.getPeerUS().getModelCurseur(),
                                                                                                modelSource.getPeerUS().getTypeOndeRebond(),
                                                                                                modelSource.getTypeOndeLongitudinal(),
                                                                                                0, 0, 0);
                                amplitudes3d[numImage] = new short[usp.length][];
                                numRafale[numImage] = (short) numRaf;
                                ballsTime[numImage] = new float[usp.length][][];
                                tirsRefLocal[numImage]  = new int[usp.length];
                                tirsDatasRefLocal[numImage] = new int[usp.length][1];
                                numImage++;
                            }
                        } else {
                            // Type 0 in the base class gives one image at the selected shot. It
                            // takes shot 0 of any sequence that is too short for posCur.
                            int posCur = sm.getCurrentShotId();
                            if (sm.getCurrentSalvoId() != numRaf) {
                                posCur = getSourceFromRafale(numRaf).getShotId();
                            }
                            UsPath[] usp = new UsPath[rafales[numRaf].getSequencesLength()];
                            for (int k = 0; k < usp.length; k++) {
                                Tir[] t = rafales[numRaf].getSequences(k).getTirs();
                                // The fallback to shot 0 keeps the index inside a sequence shorter
                                // than the selected shot.
                                if (posCur >= t.length) {
                                    usp[k] = t[0].getReception().getTrajetSonde();
                                } else {
                                    usp[k] = t[posCur].getReception().getTrajetSonde();
                                }

                            }
                            sm.getViewer3d(numSource3D);
                            int typeViewer3d = 0;
                            imageVector[numImage] = sm.getViewer3d(numSource3D).addOneBscan(modelSource.getPeerUS().getTitre(),
                                                                                            numRaf, usp,
                                                                                            debutNumMs, finNumMs, periodeMs,
                                                                                            posCur,
                                                                                            minPaletteBscan, paletteColorBscan,
                                                                                            minCurseurBscan, maxCurseurBscan,
                                                                                            paletteParamBscan.getSymetrique(),
                                                                                            paletteParamBscan.getModeSeuil(),
                                                                                            typeViewer3d,
                                                                                            modelSource.getPeerUS().getModelCurseur(),
                                                                                            modelSource.getPeerUS().getTypeOndeRebond(),
                                                                                            modelSource.getTypeOndeLongitudinal(),
                                                                                            0, 0, 0);
                            amplitudes3d[numImage] = new short[usp.length][];
                            numRafale[numImage] = (short) numRaf;
                            ballsTime[numImage] = new float[usp.length][][];
                            tirsRefLocal[numImage]  = new int[usp.length];
                            tirsDatasRefLocal[numImage] = new int[usp.length][1];
                            numImage++;
                        }
                    } else if (type == 1) {
                        if ((this instanceof ModelVscan3DSalvoLinearCorrected) || (this instanceof ModelVscan3DSalvoAngularCorrected)) {

                            // Type 1 in a split subclass gives one image per sequence, with one
                            // row per shot.
                            for (int i = 0; i < rafales[numRaf].getSequencesLength(); i++) {
                                Tir[] t = rafales[numRaf].getSequences(i).getTirs();
                                UsPath[] usp = new UsPath[t.length];
                                for (int k = 0; k < usp.length; k++) {
                                    usp[k] = t[k].getReception().getTrajetSonde();
                                }
                                sm.getViewer3d(numSource3D);
                                int typeViewer3d = 1; //palpeur angulaire dedouble en plusieurs B-scan
                                int posCur = sm.getCurrentShotId();
                                if (sm.getCurrentSalvoId() != numRaf) {
                                    posCur = getSourceFromRafale(numRaf).getShotId();
                                }
                                imageVector[numImage] = sm.getViewer3d(numSource3D).addOneBscan(modelSource.getPeerUS().getTitre(),
                                                                                                numRaf, usp,
                                                                                                debutNumMs, finNumMs, periodeMs,
                                                                                                posCur,
                                                                                                minPaletteBscan, paletteColorBscan,
                                                                                                minCurseurBscan, maxCurseurBscan,
                                                                                                paletteParamBscan.getSymetrique(),
                                                                                                paletteParamBscan.getModeSeuil(),
                                                                                                typeViewer3d,
                                                                                                modelSource.getPeerUS().getModelCurseur(),
                                                                                                modelSource.getPeerUS().getTypeOndeRebond(),
                                                                                                modelSource.getTypeOndeLongitudinal(),
                                                                                                0, 0, 0);
                                amplitudes3d[numImage] = new short[usp.length][];
                                numRafale[numImage] = (short) numRaf;
                                ballsTime[numImage] = new float[usp.length][][];
                                tirsRefLocal[numImage]  = new int[usp.length];
                                tirsDatasRefLocal[numImage] = new int[usp.length][1];
                                numImage++;
                            }
                        } else {
                            // Type 1 in the base class gives one image from the selected sequence,
                            // or from sequence 0 when posCur is out of range. posCur is then used
                            // again as the shot id for the cursor.
                            int posCur = sm.getCurrentSequenceId();
                            if (sm.getCurrentSalvoId() != numRaf) {
                                posCur = getSourceFromRafale(numRaf).getSequenceId();
                            }
                            Tir[] t = null;
                            // The fallback to sequence 0 keeps the index inside the salvo.
                            if (posCur >= rafales[numRaf].getSequencesLength()) {
                                t = rafales[numRaf].getSequences(0).getTirs();
                            } else {
                                t = rafales[numRaf].getSequences(posCur).getTirs();
                            }
                            UsPath[] usp = new UsPath[t.length];
                            for (int k = 0; k < usp.length; k++) {
                                usp[k] = t[k].getReception().getTrajetSonde();
                            }
                            sm.getViewer3d(numSource3D);
                            int typeViewer3d = 1;
                            posCur = sm.getCurrentShotId();
                            if (sm.getCurrentSalvoId() != numRaf) {
                                posCur = getSourceFromRafale(numRaf).getShotId();
                            }
                            imageVector[numImage] = sm.getViewer3d(numSource3D).addOneBscan(modelSource.getPeerUS().getTitre(),
                                                                                            numRaf, usp,
                                                                                            debutNumMs, finNumMs, periodeMs,
                                                                                            posCur,
                                                                                            minPaletteBscan, paletteColorBscan,
                                                                                            minCurseurBscan, maxCurseurBscan,
                                                                                            paletteParamBscan.getSymetrique(),
                                                                                            paletteParamBscan.getModeSeuil(),
                                                                                            typeViewer3d,
                                                                                            modelSource.getPeerUS().getModelCurseur(),
                                                                                            modelSource.getPeerUS().getTypeOndeRebond(),
                                                                                            modelSource.getTypeOndeLongitudinal(),
                                                                                            0, 0, 0);
                            amplitudes3d[numImage] = new short[t.length][];
                            numRafale[numImage] = (short) numRaf;
                            ballsTime[numImage] = new float[t.length][][];
                            tirsRefLocal[numImage]  = new int[t.length];
                            tirsDatasRefLocal[numImage] = new int[t.length][1];
                            numImage++;
                        }
                    }
                }
            }
            // Once all images exist, the cursor is updated and updateDataNames routes to
            // updateDataNamesIntegrale to fill the shot map.
            updateCursor();
            updateDataNames();
        } catch (Exception e) {
            new AppliException(e).process();
        }
    }

    void updateDataNamesIntegrale() {
        // This method walks the salvoes in the same order, with the same skips and branches, as
        // initIntegrale. Each numImage therefore fills the rows allocated for the same image.
        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(this.modelSource.getPeerUS());
        Controle c = reglageUS.getControle();
        Rafale[] rafales = c.getControleZones(0).getRafales();
        int numImage = 0;

        // TFM, profile and one-shot salvoes are skipped, exactly as in initIntegrale.
        for (int numRaf = 0; numRaf < rafales.length; numRaf++) {
            if (isATFM(rafales[numRaf]) || isTFM(rafales[numRaf])) {
                continue;
            }
            if ((rafales[numRaf].getSequencesLength() == 1) && (rafales[numRaf].getSequences(0).getTirsLength() == 1)) {
                continue;
            }
            // A single-sequence salvo maps each shot of its one sequence. The sequence index comes
            // from the manager for the current salvo, or from the salvo's own source otherwise.
            if (rafales[numRaf].getSequencesLength() == 1) { // palpeur lineaire
                int nbAscan = rafales[numRaf].getSequences(0).getTirsLength();
                int numSeq = sm.getCurrentSequenceId();
                if (sm.getCurrentSalvoId() != numRaf) {
                    numSeq = getSourceFromRafale(numRaf).getSequenceId();
                }
                for (int numTir = 0; numTir < nbAscan; numTir++) {
                    tirsRefLocal[numImage][numTir] = c.getAbsolutShot(0, numRaf, numSeq, numTir);
                    tirsDatasRefLocal[numImage][numTir][0] = 0;
                }
                numImage++;
            } else if (rafales[numRaf].getSequences(0).getTirsLength() == 1) { // balayage angulaire
                // A salvo with one shot per sequence maps every sequence at the selected shot. The
                // shot comes from the manager or from the salvo's own source.
                int nbAscan = rafales[numRaf].getSequencesLength();
                int numShot = sm.getCurrentShotId();
                if (sm.getCurrentSalvoId() != numRaf) {
                    numShot = getSourceFromRafale(numRaf).getShotId();
                }
                for (int numSequence = 0; numSequence < nbAscan; numSequence++) {
                    tirsRefLocal[numImage][numSequence] = c.getAbsolutShot(0, numRaf, numSequence, numShot);
                    tirsDatasRefLocal[numImage][numSequence][0] = 0;
                }
                numImage++;
            } else {
                SourceREx so = getSourceFromRafale(numRaf);
                int type = so.getViewerBuildingApplicationType();
                if (type == 0) { // Balayage Volumique par mecanique
                    // For type 0 in a split subclass, image i maps shot i of every sequence. For
                    // example, 2 sequences of 3 shots give 3 images of 2 rows.
                    if ((this instanceof ModelVscan3DSalvoLinearCorrected) || (this instanceof ModelVscan3DSalvoAngularCorrected)) {
                        int nbAscan = rafales[numRaf].getSequencesLength();
                        for (int i = 0; i < rafales[numRaf].getSequences(0).getTirsLength(); i++) {
                            for (int numSequence = 0; numSequence < nbAscan; numSequence++) {
                                tirsRefLocal[numImage][numSequence] = c.getAbsolutShot(0, numRaf, numSequence, i);
                                tirsDatasRefLocal[numImage][numSequence][0] = 0;
                            }
                            numImage++;
                        }
                    } else {
                        // For type 0 in the base class, a single image maps every sequence at the
                        // selected shot.
                        int nbAscan = rafales[numRaf].getSequencesLength();
                        int numShot = sm.getCurrentShotId();
                        if (sm.getCurrentSalvoId() != numRaf) {
                            numShot = getSourceFromRafale(numRaf).getShotId();
                        }
                        for (int numSequence = 0; numSequence < nbAscan; numSequence++) {
                            tirsRefLocal[numImage][numSequence] = c.getAbsolutShot(0, numRaf, numSequence, numShot);
                            tirsDatasRefLocal[numImage][numSequence][0] = 0;
                        }
                        numImage++;
                    }
                } else if (type == 1) {
                    // For type 1 in the base class, a single image maps the shots of the selected
                    // sequence, with the shot count taken from sequence 0.
                    if (!((this instanceof ModelVscan3DSalvoLinearCorrected) || (this instanceof ModelVscan3DSalvoAngularCorrected))) {
                        int nbAscan = rafales[numRaf].getSequences(0).getTirsLength();
                        int numSeq = sm.getCurrentSequenceId();
                        if (sm.getCurrentSalvoId() != numRaf) {
                            numSeq = getSourceFromRafale(numRaf).getSequenceId();
                        }
                        for (int numTir = 0; numTir < nbAscan; numTir++) {
                            tirsRefLocal[numImage][numTir] = c.getAbsolutShot(0, numRaf, numSeq, numTir);
                            tirsDatasRefLocal[numImage][numTir][0] = 0;
                        }
                        numImage++;
                    } else {
                        // For type 1 in a split subclass, each sequence becomes one image of its
                        // own shots.
                        for (int i = 0; i < rafales[numRaf].getSequencesLength(); i++) {
                            int nbAscan = rafales[numRaf].getSequences(i).getTirsLength();
                            for (int numTir = 0; numTir < nbAscan; numTir++) {
                                tirsRefLocal[numImage][numTir] = c.getAbsolutShot(0, numRaf, i, numTir);
                                tirsDatasRefLocal[numImage][numTir][0] = 0;
                            }
                            numImage++;
                        }
                    }
                }
            }
        }
    }

    public void initFull() {
        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
        int numSource3D = sm.getNumSource(modelSource.getPeerUS());
        // Every B-scan and TFM surface is removed before init. TFM slots are set to null so that
        // later loops over imageVectorTFM skip them.
        for (int i = 0; i < imageVector.length; i++) {
            sm.getViewer3d(numSource3D).removeBscan(imageVector[i]);
        }
        if (imageVectorTFM != null) {
            for (int i = 0; i < imageVectorTFM.length; i++) {
                if (imageVectorTFM[i] != null) {
                    sm.getViewer3d(numSource3D).removeTscan(imageVectorTFM[i]);
                    imageVectorTFM[i] = null;
                }
            }
        }
        // init then rebuilds both layouts from the current settings.
        init();

    }

    private SourceREx getSourceFromRafale(int numRaf) {
        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
        // The first per-salvo source bound to numRaf is returned, and sources covering all salvoes
        // are skipped. When none matches, source 0 of the manager is returned.
        for (int i = 0; i < sm.getSourceRsLength(); i++) {
            if (sm.getSourceRs(i).getSourceIntegraleAllSalvoes()) {
                continue;
            }
            if (sm.getSourceRs(i).getSalvoId() == numRaf) {

                return (SourceREx) sm.getSourceRs(i);
            }
        }
        //c'est un probleme
        return (SourceREx) sm.getSourceRs(0);
    }

    public void updateTraducteur() {
        if (this.modelSource == null) {
            return;
        }
        // When the viewer is closed the method returns early and leaves the probes as they are.
        // When it is open, all probes are removed and then added again.
        SourceManagerREx smREx = (SourceManagerREx) SourceManagerR.getSourceManagerR(this.modelSource.getPeerUS());
        int numSource3D = smREx.getNumSource(modelSource.getPeerUS());
        if (!smREx.getViewer3d(numSource3D).isOpened()) {
            return;
        }
        // Removing every probe first keeps the probes of salvoes that are no longer shown from
        // staying in the scene.
        smREx.getViewer3d(numSource3D).removeAllTraducteur();
        boolean integral = modelSource.getPeerUS().getSourceIntegraleAllSalvoes();
        ReglagesUs reg = smREx.getReglagesUsActif();
        int numRafaleSelected = this.modelSource.getPeerUS().getSalvoId();
        Rafale[] raf = reg.getControle().getControleZones(0).getRafales();
        int nbRaf = raf.length;
        int firstRaf = 0;
        int endRaf = nbRaf - 1;
        // In mono mode only the selected salvo gets a probe. In integral mode every salvo of
        // control zone 0 gets one.
        if (!integral) {
            firstRaf = numRafaleSelected;
            endRaf = firstRaf;
        }
        try {
            // The probe list of each salvo comes from its first 3D transducer, with the salvo
            // index and the integral flag passed along.
            for (int numRaf = firstRaf; numRaf <= endRaf; numRaf++) {
                RafaleEx rafex = (RafaleEx) raf[numRaf];
                IV3DListOfProbesWrapper l = rafex.getTraduteur3d(0).getV3DTraducteur(numRaf, false, true, integral);

                double[] posSondeRef = ReferenceManager.getCartesianPosSondeWithMeca(reg.getControle(), rafex.getRepereSonde(), -1);
                double[] posSonde = ReferenceManager.getCartesianPosSondeWithMeca(reg.getControle(), rafex.getRepereSonde(), 0);
                l.getProbe(0).getPositionAsArray();
                // The origin is the difference between the probe position at mechanical index 0
                // and the one at index -1. For example, (10, 5, 0) minus (8, 5, 0) gives (2, 0,
                // 0).
                double origineX = posSonde[0] - posSondeRef[0];
                double origineY = posSonde[1] - posSondeRef[1];
                double origineZ = posSonde[2] - posSondeRef[2];
                smREx.getViewer3d(numSource3D).addTraducteurCao(numRaf, l, origineX, origineY, origineZ);
            }
        } catch (Exception e) {
            new AppliException(e).process();
        }
        

    }


    public ActionListener getBallsCAO3DDelegate() {
        // The palette is read again at each action, so the Gaussian volume is created or removed
        // with the palette current at that moment.
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
                PaletteAdapterImplEx pal = (PaletteAdapterImplEx) ibBag.getGraphicBag().getPalette(modelSource.getPeerUS().getIdString() +
                                                                                                                  "_R_A");
                pal.setIgnoreParticular(true);
                pal.getPaletteSource();
                int[] paletteColor = pal.getTabInt();
                PaletteDataInterface pp = pal.getPaletteSource();
                // The cursor bounds follow the same row rule as setPaletteBscan.
                double maxCurseur = ((Double) pp.getValueAt(pp.getRowCount() - 2, 0)).doubleValue();
                double minCurseur = ((Double) pp.getValueAt(1, 0)).doubleValue();
                if (pp.getSymetrique()) {
                    minCurseur = ((Double) pp.getValueAt((pp.getRowCount() - 1) / 2 + 1, 0)).doubleValue();
                }
                int minPal = (int) pal.getMin();

                SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                // The viewer call toggles the Gaussian volume: it creates it when absent and
                // deletes it otherwise.
                sm.getViewer3d(numSource3D).createOrDeleteGaussianVolume(minPal, paletteColor,
                                                                         minCurseur, maxCurseur, pp.getSymetrique(), pp.getModeSeuil());
                
            }
        };
    }


    public ActionListener getProjectionCAO3DDelegate() {
        // This action does the same as the Gaussian action for the 3D projection. No threshold
        // mode is passed to the viewer here.
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                
                IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
                PaletteAdapterImplEx pal = (PaletteAdapterImplEx) ibBag.getGraphicBag().getPalette(modelSource.getPeerUS().getIdString() +
                                                                                                                  "_R_A");
                pal.setIgnoreParticular(true);
                pal.getPaletteSource();
                int[] paletteColor = pal.getTabInt();
                PaletteDataInterface pp = pal.getPaletteSource();
                double maxCurseur = ((Double) pp.getValueAt(pp.getRowCount() - 2, 0)).doubleValue();
                double minCurseur = ((Double) pp.getValueAt(1, 0)).doubleValue();
                if (pp.getSymetrique()) {
                    minCurseur = ((Double) pp.getValueAt((pp.getRowCount() - 1) / 2 + 1, 0)).doubleValue();
                }
                int minPal = (int) pal.getMin();

                SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                sm.getViewer3d(numSource3D).createOrDeleteProjection3D(minPal, paletteColor,
                                                                                 minCurseur, maxCurseur, pp.getSymetrique());
                
            }
        };
    }

    public ActionListener getSpheresCAO3DDelegate() {
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // An exception from creating or deleting the spheres is reported through
                    // AppliException and does not propagate into the event dispatch.
                    createOrDeleteSpheres3D();
                } catch (Exception ex) {
                    new AppliException(ex).process();
                }
            }
        };
    }

    public ActionListener getToolsCAO3DDelegate() {
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                // This action toggles the visibility of the viewer tool bar.
                sm.getViewer3d(numSource3D).getCEA3D().setToolBarVisible(!sm.getViewer3d(numSource3D).getCEA3D().isToolBarVisible());
            }
        };
    }

    public ActionListener getPaletteTransparenceCAO3DDelegate() {
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
                int numSource3D = sm.getNumSource(modelSource.getPeerUS());
                // After palette transparency is toggled, both palettes are sent again so every TFM
                // surface and B-scan picks up the new setting.
                sm.getViewer3d(numSource3D).setUseTransparencyFromPalette(!sm.getViewer3d(numSource3D).getUseTransparencyFromPalette());
                updatePaletteTfm();
                updatePaletteBscan();
            }
        };
    }

    void createOrDeleteSpheres3D() {
        // The palette is read as in the other actions. The ball arrays are then sized so that the
        // echo counts below match what draw will fill.
        IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
        PaletteAdapterImplEx pal = (PaletteAdapterImplEx) ibBag.getGraphicBag().getPalette(modelSource.getPeerUS().getIdString() +
                                                                                                          "_R_A");
        pal.setIgnoreParticular(true);
        pal.getPaletteSource();
        int[] paletteColor = pal.getTabInt();
        PaletteDataInterface pp = pal.getPaletteSource();
        double maxCurseur = ((Double) pp.getValueAt(pp.getRowCount() - 2, 0)).doubleValue();
        double minCurseur = ((Double) pp.getValueAt(1, 0)).doubleValue();
        if (pp.getSymetrique()) {
            minCurseur = ((Double) pp.getValueAt((pp.getRowCount() - 1) / 2 + 1, 0)).doubleValue();
        }
        int minPal = (int) pal.getMin();

        allocateBallsTime();
        int nbShots = 0;
        // nbShots counts every shot slot of every image, including slots left null for lack of
        // gates.
        for (int numImage = 0; numImage < ballsTime.length; numImage++) {
            for (int numTir = 0; numTir < ballsTime[numImage].length; numTir++) {
                nbShots++;
            }
        }
        // nbEcho follows the order image by image, then shot by shot, which matches the order in
        // which draw fills ballsTime. A null slot counts 0 echoes.
        int[] nbEcho = new int[nbShots];
        int numEcho = 0;
        for (int numImage = 0; numImage < ballsTime.length; numImage++) {
            for (int numTir = 0; numTir < ballsTime[numImage].length; numTir++) {
                int nbEchoCour = 0;
                if (ballsTime[numImage][numTir] != null) {

                    // Each gate array holds two floats per echo. For example, 2 gates of 3 echoes
                    // give 6 for that shot.
                    for (int numPorte = 0; numPorte < ballsTime[numImage][numTir].length; numPorte++) {
                        nbEchoCour = nbEchoCour + (ballsTime[numImage][numTir][numPorte].length / 2);
                    }
                }
                nbEcho[numEcho] = nbEchoCour;
                numEcho++;
            }
        }

        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
        int numSource3D = sm.getNumSource(modelSource.getPeerUS());
        // The viewer creates the spheres when absent and deletes them otherwise, with this shot
        // count, the echo counts and the palette.
        sm.getViewer3d(numSource3D).createOrDeleteSpheres(nbShots, nbEcho,
                                                          minPal, paletteColor,
                                                          minCurseur, maxCurseur, pp.getSymetrique(), pp.getModeSeuil());
    }

    void allocateBallsTime() {
        // For each image, the gates of its salvo give a slot of gate count times echo count times
        // 2 floats per shot. For example, a gate with 4 echoes needs 8 floats. ballsTime[numImage]
        // must already have been allocated by init.
        Rafale[] rafales = reglageUS.getControle().getControleZones(0).getRafales();
        for (int numImage = 0; numImage < amplitudes3d.length; numImage++) {
            ParametresGenerauxEx paramPeer = (ParametresGenerauxEx) rafales[numRafale[numImage]].getParametresGeneraux();
            Porte[] tabPorte = paramPeer.getDefPortes().getPortes();
            for (int tirTotalCour = 0; tirTotalCour < ballsTime[numImage].length; tirTotalCour++) {
                if (tabPorte == null) {
                    ballsTime[numImage][tirTotalCour] = null;
                } else {
                    // Arrays that already have the right size are kept, so they keep their
                    // previous values until draw overwrites them.
                    if ((ballsTime[numImage][tirTotalCour] == null) ||
                        (ballsTime[numImage][tirTotalCour].length != tabPorte.length)) {
                        ballsTime[numImage][tirTotalCour] = new float[tabPorte.length][];
                    }
                    for (int numPorte = 0; numPorte < tabPorte.length; numPorte++) {
                        // A gate array is replaced only when the echo count of that gate has
                        // changed.
                        if ((ballsTime[numImage][tirTotalCour][numPorte] == null) ||
                            (ballsTime[numImage][tirTotalCour][numPorte].length != tabPorte[numPorte].getNbEcho() * 2)) {
                            ballsTime[numImage][tirTotalCour][numPorte] = new float[tabPorte[numPorte].getNbEcho() * 2];
                        }
                    }
                }
            }
        }
    }

    
    public void setPaletteChanged() {
        // Only the flag is set here. The palette reload happens on the next draw.
        palettteChanged = true;
    }

    private void setPaletteBscan() {
        IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
        // setIgnoreParticular(true) is set on the shared palette before its table is read.
        PaletteAdapterImplEx palette = (PaletteAdapterImplEx) ibBag.getGraphicBag().getPalette(modelSource.getPeerUS().getIdString() + "_R_A");
        palette.setIgnoreParticular(true);
        paletteColorBscan = palette.getTabInt();
        paletteParamBscan = palette.getPaletteSource();
        minPaletteBscan = (int) palette.getMin(); //Palette_min
        // The cursor range comes from the palette rows. The minimum is at row 1 and the maximum at
        // row count minus 2, so for 11 rows these are rows 1 and 9. A symmetric palette takes its
        // minimum at (11 - 1) / 2 + 1 = 6.
        minCurseurBscan = ((Double) paletteParamBscan.getValueAt(1, 0)).doubleValue();
        maxCurseurBscan = ((Double) paletteParamBscan.getValueAt(paletteParamBscan.getRowCount() - 2, 0)).doubleValue();
        if (paletteParamBscan.getSymetrique()) {
            minCurseurBscan = ((Double) paletteParamBscan.getValueAt((paletteParamBscan.getRowCount() - 1) / 2 + 1, 0)).doubleValue();
        }
    }

    void updatePaletteBscan() {
        // The snapshot is reloaded first, then every B-scan receives the same palette values. The
        // last argument passed is false.
        setPaletteBscan();
        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(modelSource.getPeerUS());
        int numSource3D = sm.getNumSource(modelSource.getPeerUS());
        for (int i = 0; i < imageVector.length; i++) {
            sm.getViewer3d(numSource3D).updatePaletteAllObject(imageVector[i], minPaletteBscan, paletteColorBscan,
                                                               minCurseurBscan, maxCurseurBscan, paletteParamBscan.getSymetrique(),
                                                               paletteParamBscan.getModeSeuil(), false);
        }
    }

    public void removeAllBscan(SourceREx s) {
        // The manager and the viewer are looked up from the given source rather than from
        // modelSource.
        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(s);
        int numSource3D = sm.getNumSource(s);
        for (int i = 0; i < imageVector.length; i++) {
            sm.getViewer3d(numSource3D).removeBscan(imageVector[i]);
        }
        if (imageVectorTFM != null) {
            for (int i = 0; i < imageVectorTFM.length; i++) {
                if (imageVectorTFM[i] != null) {
                    sm.getViewer3d(numSource3D).removeTscan(imageVectorTFM[i]);
                    imageVectorTFM[i] = null;
                }
            }
        }
    }

    private boolean isTFM(Rafale r) {
        // A salvo can carry both TFM and ATFM parameters. Each then yields its own surface, and
        // the ATFM surface comes first.
        return r.getTFMParam() != null;
    }

    private boolean isATFM(Rafale r) {
        return r.getATFMParam() != null;
    }

    void initIntegraleTfm() {
        // The TFM and ATFM counts size all the TFM arrays. idx then follows the salvo order, with
        // the ATFM surface before the TFM surface within a salvo.
        nbImageTfm = 0;
        nbImageProfile = 0;
        Rafale[] rafales = reglageUS.getControle().getControleZones(0).getRafales();
        for (int numRaf = 0; numRaf < rafales.length; numRaf++) {
            if (isTFM(rafales[numRaf])) {
                nbImageTfm++;
            }
            if (isATFM(rafales[numRaf])) {
                nbImageProfile++;
            }
        }
        int nbImg = this.nbImageTfm + this.nbImageProfile;

        x = new double[nbImg][]; // avant appel a initPosition() !!!!
        y = new double[nbImg][];
        z = new double[nbImg][];
        z2dRaw = new Zone2D[nbImg];
        tfm3d = new short[nbImg][][];
        tfmValuesInt = new int[nbImg][];
        imageVectorTFM = new V3DM2MSurfaceTexturedVTK[nbImg];
        coefNorm = new double[nbImg];
        dataDescTFM = new DataDesc[nbImg];
        directionInverse = new boolean[nbImg];
        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(this.modelSource.getPeerUS());
        int numSource3D = sm.getNumSource(modelSource.getPeerUS());
        // setPaletteTfm must run before addOneTscan, which reads the TFM snapshot fields.
        setPaletteTfm();
        int idx = 0;
        for (int numRaf = 0; numRaf < rafales.length; numRaf++) {

            ParametresGenerauxEx pg = (ParametresGenerauxEx) rafales[numRaf].getParametresGeneraux();
            double[] posSonde = ReferenceManager.getCartesianPosSondeWithMeca(reglageUS.getControle(),
                                                                              rafales[numRaf].getRepereSonde(), 0);
            // en mode integrale seule la troisieme composante est conservee comme pos sonde.
            posSonde[0] = 0;
            // The first two components of the probe position are set to zero, so each surface is
            // offset only along the third axis.
            posSonde[1] = 0;
            if (isATFM(rafales[numRaf])) {
                // profile
                this.initPosition(rafales[numRaf], idx, pg.getTFMSettings().getPosCenterCouplant(), pg.getTFMSettings().getZoneMmCorrectedCouplant());
                // The raw zone is stored with the corners set by initPosition. Both are passed to
                // the viewer.
                this.z2dRaw[idx] = pg.getTFMSettings().getZoneMmRawCouplant();
                // The grid is width by height, indexed [column][row]. The flat buffer holds width
                // times height ints, for example 8192 for 128 by 64.
                tfm3d[idx] = new short[pg.getTFMSettings().getTfmParametresCouplant().getTFMWidthPt()][pg.getTFMSettings().getTfmParametresCouplant().getTFMHeightPt()];
                tfmValuesInt[idx] = new int[pg.getTFMSettings().getTfmParametresCouplant().getTFMWidthPt() * pg.getTFMSettings().getTfmParametresCouplant().getTFMHeightPt()];
                // Each surface is added with the salvo id of the peer source, not with numRaf.
                imageVectorTFM[idx] = sm.getViewer3d(numSource3D).addOneTscan(this.modelSource.getPeerUS().getSalvoId(),
                                                                              x[idx], y[idx], z[idx],
                                                                              this.z2dRaw[idx],
                                                                              minPaletteTFM, paletteColorTFM,
                                                                              minCurseurTFM, maxCurseurTFM, paletteParamTFM.getSymetrique(),
                                                                              paletteParamTFM.getModeSeuil(),
                                                                              posSonde[0], posSonde[1], posSonde[2]);
                coefNorm[idx] = pg.getTFMSettings().getCoefficientNormalisation();
                idx++;
            }
            if (this.isTFM(rafales[numRaf])) {
                // result
                this.initPosition(rafales[numRaf], idx, pg.getTFMSettings().getPosCenterMateriau(), pg.getTFMSettings().getZoneMmCorrectedMateriau());
                // The TFM surface uses the material settings, just as the profile surface above
                // uses the couplant settings.
                this.z2dRaw[idx] = pg.getTFMSettings().getZoneMmRawMateriau();
                tfm3d[idx] = new short[pg.getTFMSettings().getTfmParametresMateriau().getTFMWidthPt()][pg.getTFMSettings().getTfmParametresMateriau().getTFMHeightPt()];
                tfmValuesInt[idx] = new int[pg.getTFMSettings().getTfmParametresMateriau().getTFMWidthPt() * pg.getTFMSettings().getTfmParametresMateriau().getTFMHeightPt()];
                imageVectorTFM[idx] = sm.getViewer3d(numSource3D).addOneTscan(this.modelSource.getPeerUS().getSalvoId(),
                                                                              x[idx], y[idx], z[idx],
                                                                              this.z2dRaw[idx],
                                                                              minPaletteTFM, paletteColorTFM,
                                                                              minCurseurTFM, maxCurseurTFM, paletteParamTFM.getSymetrique(),
                                                                              paletteParamTFM.getModeSeuil(),
                                                                              posSonde[0], posSonde[1], posSonde[2]);
                coefNorm[idx] = pg.getTFMSettings().getCoefficientNormalisation();
                idx++;
            }
        }
        // The palette is pushed only when at least one surface exists.
        if (nbImg > 0) {
            updatePaletteTfm();
        }
    }

    private void initPosition(Rafale raf, int numImage, double[] pos, Zone2DEx z2dCorrected) {
        // The orientation of the surface width depends on two things: whether the probe frame is a
        // scanning plane, and whether the scanning orientation is 2. Orientation 2 reverses the
        // result of the plane test.
        boolean planBalyage = ProbeReference.isPlanControleBalayage(raf.getRepereSonde());
        int scan = Controle.getControle(raf).getScanningOrientation();
        boolean planControleParalleleX;
        if (scan == 2) {
            if (planBalyage) {
                planControleParalleleX = false;
            } else {
                planControleParalleleX = true;
            }
        } else {

            if (planBalyage) {
                planControleParalleleX = true;
            } else {
                planControleParalleleX = false;
            }
        }
        double[] posX = z2dCorrected.getPosX();
        double[] posY = z2dCorrected.getPosY();

        // The cylindrical and flat branches assign the same values. Z always takes the four posY
        // corners.
        if (VueDynamique.isPieceCylindrique()) {
            z[numImage] = new double[]{posY[0], posY[1], posY[2], posY[3]};
            // When the plane is parallel to x, the width corners go to x and y is held at pos[1].
            // Otherwise the corners go to y and x is held at pos[1].
            if (planControleParalleleX) { //le vtk met z vertical
                x[numImage] = new double[]{posX[0], posX[1], posX[2], posX[3]};
                y[numImage] = new double[]{pos[1], pos[1], pos[1], pos[1]};
            } else {
                y[numImage] = new double[]{posX[0], posX[1], posX[2], posX[3]};
                x[numImage] = new double[]{pos[1], pos[1], pos[1], pos[1]}; // creux ou bosse
            }

        } else {
            z[numImage] = new double[]{posY[0], posY[1], posY[2], posY[3]};
            if (planControleParalleleX) { //le vtk met z vertical
                x[numImage] = new double[]{posX[0], posX[1], posX[2], posX[3]};
                y[numImage] = new double[]{pos[1], pos[1], pos[1], pos[1]};
            } else {
                y[numImage] = new double[]{posX[0], posX[1], posX[2], posX[3]};
                x[numImage] = new double[]{pos[1], pos[1], pos[1], pos[1]}; // creux ou bosse
            }
        }
    }

    private void dataChangedTfm(int idx, Rafale raf, FifoOutDesc outDesc, int typeDataDesc) {
        if (dataDescTFM == null) {
            return;
        }
        // The descriptor is found only once for each surface, and a null entry means that lookup
        // has not succeeded yet.
        if (dataDescTFM[idx] == null) {
            int sensCs = raf.getParametresGeneraux().getConfigurationSensCS();
            if (sensCs == 1) {
                directionInverse[idx] = true;
            }

            // The TFM data is read from the last shot of the salvo. For example, 10 shots in
            // earlier salvoes and 4 in this one give absolute shot 13.
            int numTir = ((RafaleEx) raf).getNbTirRafalesPrecedentes() + (raf.getNbTirsTotal() -
                                                                          1);
            int indiceData = outDesc.getIndiceFirstData(numTir, typeDataDesc);
            // When the block is missing, a message is printed and the entry stays null, so the
            // lookup is retried on the next call.
            if (indiceData < 0) {
                System.out.println("No TFM or Profile Data in Fifo Out.");
                return;
            }
            dataDescTFM[idx] = outDesc.fifoDataDesc[numTir].datasDesc[indiceData];
        }

        // Later calls reuse the cached descriptor. A change in FIFO layout only takes effect after
        // initIntegraleTfm allocates new arrays.
        updateDataTfm(directionInverse[idx], raf, dataDescTFM[idx], outDesc, tfm3d[idx], tfmValuesInt[idx], coefNorm[idx]);
    }

    private void setPaletteTfm() {
        IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
        PaletteAdapterImplEx palette = (PaletteAdapterImplEx) ibBag.getGraphicBag().getPalette(modelSource.getPeerUS().getIdString() +
                                                                                                              "_R_A");
        palette.setIgnoreParticular(true);
        paletteColorTFM = palette.getTabInt();
        paletteParamTFM = palette.getPaletteSource();
        minPaletteTFM = (int) palette.getMin();
        // The cursor row rule is the same as in setPaletteBscan, applied to the same palette.
        minCurseurTFM = ((Double) paletteParamTFM.getValueAt(1, 0)).doubleValue();
        maxCurseurTFM = ((Double) paletteParamTFM.getValueAt(paletteParamTFM.getRowCount() - 2, 0)).doubleValue();
        if (paletteParamTFM.getSymetrique()) {
            minCurseurTFM = ((Double) paletteParamTFM.getValueAt((paletteParamTFM.getRowCount() - 1) / 2 +
                                                                 1, 0)).doubleValue();
        }
    }

    private void updatePaletteTfm() {
        // In mono mode there are no TFM arrays, so nothing is refreshed.
        if (imageVectorTFM == null) {
            return;
        }
        setPaletteTfm();
        SourceManagerREx sm = (SourceManagerREx) SourceManagerR.getSourceManagerR(this.modelSource.getPeerUS());
        int numSource3D = sm.getNumSource(modelSource.getPeerUS());
        for (int i = 0; i < imageVectorTFM.length; i++) {
            sm.getViewer3d(numSource3D).updatePaletteAllObject(imageVectorTFM[i], minPaletteTFM, paletteColorTFM,
                                                               minCurseurTFM, maxCurseurTFM, paletteParamTFM.getSymetrique(),
                                                               paletteParamTFM.getModeSeuil(), false);
        }
    }

    private void updateDataTfm(boolean directionInverse, Rafale r, DataDesc dd, FifoOutDesc outDesc, short[][] tfm3d, int[] tfmValuesInt, double coef) {
        if (this.modelSource == null) {
            return;
        }
        // tfm3d must have at least one column, and the buffer must hold nbCol times colLength ints
        // from the descriptor offset.
        int nbCol = tfm3d.length;
        int colLength = tfm3d[0].length;
        ByteBufferUtil.get(tfmValuesInt, 0, nbCol * colLength, outDesc.fifoData.buff, dd.offset);
        for (int i = 0; i < nbCol; i++) {
            short[] col = tfm3d[i];
            for (int j = 0; j < colLength; j++) {
                // The source buffer is row-major, so row j starts at j * nbCol. For example, with
                // nbCol 4, column 1 of row 2 reads index 9, and mirrored it reads 2 * 4 + 2 = 10.
                int indexSrc = j * nbCol;
                if (directionInverse) {
                    indexSrc += (nbCol - 1 - i);
                } else {
                    indexSrc += i;
                }
                int value = tfmValuesInt[indexSrc];
                // The value is scaled and truncated toward zero, then clamped to the short range.
                // For example, 10000 times 4.0 gives 40000, which becomes 32767.
                value = (int) (value * coef);
                if (value > 32767) {
                    value = 32767;
                }
                if (value < -32768) {
                    value = -32768;
                }
                // les faibles valeurs positives (1 a 5) sont mises a zero
                if ((value > 0) && (value < 6)) {
                    // Positive values from 1 to 5 become 0. Negative small values such as -3 are
                    // kept.
                    value = 0;
                }

                col[j] = (short) value;
            }
        }
    }
}
