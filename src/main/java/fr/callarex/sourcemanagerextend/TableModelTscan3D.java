/*
 * Shows TFM images as textured surfaces in a 3D viewer: one surface for the material image and,
 * when the reglage type is 7, a second one for the couplant profile. The constructor sizes the
 * per-image arrays, and initPositions works out each surface's four corners and origin offsets.
 * New acquisition data arrives through dataChanged. readAndUpdateTexture reads job data, turns it
 * into short amplitudes through doDisplay and computeLocalTfm, creates any missing surfaces and
 * pushes the textures to the viewer. Palette edits are debounced by a ThreadTexture that refreshes
 * on the Swing thread, and dataDescType with parametresMilieu is shared state switched between the
 * two passes.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.graphic.implextend.PaletteAdapterImplEx;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.support.PaletteDataInterface;
import fr.m2m.graphic3d.vtk.v3d.objects.V3DM2MSurfaceTexturedVTK;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.maths.Zone2D;
import fr.m2m.maths.Zone2DEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.deviceinterface.ITFMSettingsParametresMilieu;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

import java.nio.ByteBuffer;

import javax.swing.SwingUtilities;

public class TableModelTscan3D extends TableModelTscan {

    /**
     * Starts true so the first readAndUpdateTexture also applies the palette; it is cleared there
     * after updatePalette.
     */
    private boolean paletteChanged = true;
    /**
     * Corner coordinates per image, four values each, indexed by image number (0 material, 1
     * couplant); filled by initPosition and passed to addOneTscan.
     */
    private final double[][] x;
    private final double[][] y;
    private final double[][] z;

    /**
     * Origin offsets per image, handed to addOneTscan with the corners.
     */
    private final double[] xPosOri;
    private final double[] yPosOri;
    private final double[] zPosOri;
    private final Zone2D[] z2dRaw;

    /**
     * Viewer surface per image; a null slot is created on the next readAndUpdateTexture.
     */
    private final Object[] imageVector;
    /**
     * Amplitude grid per image as [column][row]; slot 0 refers to tfmValues and slot 1 to
     * tfmValuesProfile, and a null slot skips the texture upload.
     */
    private final short[][][] amplitudes3d;
    /**
     * Allocated only for reglage type 7; null checks on it elsewhere turn the profile image on or
     * off.
     */
    private short[][] tfmValuesProfile;
    private int[] tfmValuesProfileInt;

    /**
     * Descriptor of the type 53 block in the FIFO output, looked up on the first dataChanged that
     * finds it and then reused.
     */
    private DataDesc dataDescTFMProfile;

    public TableModelTscan3D(String[] dims,
                             TableModelSourceEx tableModelSourceEx,
                             Object source,
                             GradientPalette gradientPalette,
                             double pasLigne) {
        super(dims, tableModelSourceEx, source, gradientPalette, pasLigne);
        final ParametresGenerauxEx pg = getRafale().getParametresGeneraux();
        // Reglage type 7 adds a second image (couplant profile)
        final int nbImage = pg.getTypeReglage() == 7 ? 2 : 1;
        x = new double[nbImage][];
        y = new double[nbImage][];
        z = new double[nbImage][];
        xPosOri = new double[nbImage];
        yPosOri = new double[nbImage];
        zPosOri = new double[nbImage];
        z2dRaw = new Zone2D[nbImage];
        amplitudes3d = new short[nbImage][][];
        imageVector = new V3DM2MSurfaceTexturedVTK[nbImage];
        if(pg.getTypeReglage() == 7) {
            // Sized [width][height] from the couplant parameters, with a flat int buffer of
            // width*height for the raw read, e.g. 64 x 32 gives 2048 ints.
            tfmValuesProfile = new short[tfmSettings.getTfmParametresCouplant().getTFMWidthPt()][tfmSettings.getTfmParametresCouplant().getTFMHeightPt()];
            tfmValuesProfileInt = new int[tfmSettings.getTfmParametresCouplant().getTFMWidthPt() * tfmSettings.getTfmParametresCouplant().getTFMHeightPt()];
        }
        initPositions();
    }

    protected void initPositions() {
        z2dRaw[0] = tfmSettings.getZoneMmRawMateriau();
        initPosition(0,
                tfmSettings.getPosCenterMateriau(),
                z2dRaw[0],
                tfmSettings.getZoneMmCorrectedMateriau());
        if(z2dRaw.length>1) {
            z2dRaw[1] = tfmSettings.getZoneMmRawCouplant();
            initPosition(1,
                    tfmSettings.getPosCenterCouplant(),
                    z2dRaw[1],
                    tfmSettings.getZoneMmCorrectedCouplant());
        }
    }
    
    /**
     * Builds the image quad's four corners in the order min-min, max-min, max-max, min-max, plus
     * the origin offsets. On a cylindrical part the corrected zone's X/Y span is mapped onto two
     * world axes and pos[1] fixes the third; otherwise the zone's own corner positions are used
     * and the fixed axis takes offsetPlan. Example, planar Circ with posX {0,10,10,0}: x gets
     * those values and y is offsetPlan at all four corners.
     */
    private void initPosition(int numImage, double[] pos, Zone2D z2dRaw, Zone2DEx z2dCorrected) {
        final RafaleEx rafales = sm.getRafales(sm.getNumRafaleSelected());
        if(VueDynamique.isPieceCylindrique()) {
            int typePlan = VueDynamique.getTypePlanControle();
            // Default vertical span, kept by the Axial and Circ branches; the Theta branch
            // replaces it with a flat z of 0.
            z[numImage] = new double[]{z2dCorrected.getMinY(), z2dCorrected.getMinY(), z2dCorrected.getMaxY(), z2dCorrected.getMaxY()};
            zPosOri[numImage] = 0;

            if(rafales.getProbeType() == 8) { //Focalisation
                z[numImage] = new double[]{z2dCorrected.getMinY(), z2dCorrected.getMinY(), z2dCorrected.getMaxY(), z2dCorrected.getMaxY()};
                x[numImage] = new double[]{z2dCorrected.getMinX(), z2dCorrected.getMaxX(), z2dCorrected.getMaxX(), z2dCorrected.getMinX()};
                y[numImage] = new double[]{pos[1], pos[1], pos[1], pos[1]};
            } else if(typePlan == 4) { //Theta
                y[numImage] = new double[]{z2dCorrected.getMinY(), z2dCorrected.getMinY(), z2dCorrected.getMaxY(), z2dCorrected.getMaxY()};
                x[numImage] = new double[]{z2dCorrected.getMinX(), z2dCorrected.getMaxX(), z2dCorrected.getMaxX(), z2dCorrected.getMinX()};
                z[numImage] = new double[]{0, 0, 0, 0};
            } else if(typePlan == 0) { // Axial
                y[numImage] = new double[]{z2dCorrected.getMinX(), z2dCorrected.getMaxX(), z2dCorrected.getMaxX(), z2dCorrected.getMinX()};
                x[numImage] = new double[]{pos[1], pos[1], pos[1], pos[1]};
                xPosOri[numImage] = pos[1]; // Erreur a corriger si decalage primaire axial
                yPosOri[numImage] = 0.0;
            } else { // Circ
                x[numImage] = new double[]{z2dCorrected.getMinX(), z2dCorrected.getMaxX(), z2dCorrected.getMaxX(), z2dCorrected.getMinX()};
                y[numImage] = new double[]{pos[1], pos[1], pos[1], pos[1]};
                xPosOri[numImage] = 0.0;
                yPosOri[numImage] = pos[1]; // Erreur a corriger si decalage primaire circ!
            }
        } else {
            int typePlan = VueDynamique.getTypePlanControle();
            double[] posX = z2dCorrected.getPosX();
            double[] posY = z2dCorrected.getPosY();

            z[numImage] = new double[]{posY[0], posY[1], posY[2], posY[3]};
            // Transducer type 1 gets a zero Z origin; the others take the probe frame's Z
            // reference offset.
            if(VueDynamique.getTypeTraducteur() != 1) {
                zPosOri[numImage] = rafales.getRepereSonde().getOffsetZRef();//A recuperer du modele RepereSonde
            }else{
                zPosOri[numImage] = 0.0;//A recuperer du modele RepereSonde
            }
            double offsetPlan = 0.0;
            // With a free orientation the plane type comes from the material zone rotation
            // instead: a third angle of 0 gives plane 1, handled as Axial below at pos[0], and any
            // other value gives plane 0 at pos[1].
            if(tfmSettings.isOrientationQuelconque()) {
                final double[] angles = tfmSettings.getRotationZoneMateriau(); 
                if (angles[2] == 0) {
                    // Axial ou longitudinal
                    typePlan = 1;
                    offsetPlan = pos[0];
                }else{
                    // Circ
                    typePlan = 0;
                    offsetPlan = pos[1];
                }
            }
            if(typePlan == 4) { //Theta
                x[numImage] = new double[]{posX[0], posX[1], posX[2], posX[3]};
                y[numImage] = new double[]{posY[0], posY[1], posY[2], posY[3]};
                z[numImage] = new double[]{offsetPlan, offsetPlan, offsetPlan, offsetPlan};
            } else if(typePlan == 0) { // Circ
                x[numImage] = new double[]{posX[0], posX[1], posX[2], posX[3]};
                y[numImage] = new double[]{offsetPlan, offsetPlan, offsetPlan, offsetPlan};
                xPosOri[numImage] = 0.0;
                yPosOri[numImage] = 0.0;
            } else { // Axial
                y[numImage] = new double[]{posX[0], posX[1], posX[2], posX[3]};
                x[numImage] = new double[]{offsetPlan, offsetPlan, offsetPlan, offsetPlan};
                yPosOri[numImage] = 0.0;
                xPosOri[numImage] = 0.0; // Erreur a corriger si decalage primaire circ!
            }
        }
    }

    @Override
    public void dataChanged(final FifoOutDesc outDesc) {
        super.dataChanged(outDesc);
        amplitudes3d[0] = tfmValues;
        if(tfmValuesProfile != null){
            if(dataDescTFMProfile == null) {
                final int numTir = getRafale().getNbTirRafalesPrecedentes() + getRafale().getNbTirsTotal() - 1;
                final int indiceData = outDesc.getIndiceFirstData(numTir, 53);
                if(indiceData < 0) {
                    System.out.println("No ATFM Data in Fifo Out!!!");
                    return;
                }
                dataDescTFMProfile =  outDesc.fifoDataDesc[numTir].datasDesc[indiceData];
            }
            updateDataProfile(outDesc);
            amplitudes3d[1] = tfmValuesProfile;
        }
    }

    /**
     * Copies the profile block from the FIFO buffer into tfmValuesProfile. The source is row-major
     * with nbCol values per row, so cell (i, j) is read from j*nbCol + i, or from j*nbCol +
     * (nbCol-1-i) when the CS direction is 1; e.g. nbCol 4, i 1, j 2 reads index 9, or 10 when
     * inverted.
     */
    private void updateDataProfile(final FifoOutDesc outDesc) {
        final int nbCol = tfmValuesProfile.length;
        final int colLength = tfmValuesProfile[0].length;
        boolean directionInverseProfile = false;

        int sensCs = getRafale().getParametresGeneraux().getConfigurationSensCS();
        if (sensCs == 1) {
            directionInverseProfile = true;
        }

        ByteBufferUtil.get(tfmValuesProfileInt, 0, nbCol * colLength, outDesc.fifoData.buff, dataDescTFMProfile.offset);
        double coeff = tfmSettings.getCoefficientNormalisation();
        for(int i=0; i < nbCol; i++) {
            final short[] col=tfmValuesProfile[i];
            for(int j=0; j < colLength; j++) {
                int indexSrc;
                indexSrc = j * nbCol;
                if (directionInverseProfile){
                    indexSrc += (nbCol - 1 - i); //Plot Inverse sur l'axe horizontal
                }else{
                    indexSrc += i;
                }
                int value = tfmValuesProfileInt[indexSrc];
                // Each value is scaled by the normalization coefficient, clamped to the short
                // range, and then set to 0 if it lies from 1 to 5; e.g. 40 with coeff 0.1 becomes
                // 4 and then 0, while 40000 clamps to 32767.
                value = (int) (value * coeff);
                if (value > 32767) { //0x7FFF
                    value = 32767; //0x7FFF
                }
                if (value < -32768) { //0x8000
                    value = -32768; //0x8000
                }
                if(value>0 && value < 6) {
                    value = 0;
                }
                col[j] = (short) value;
            }
        }
    }
    
    /**
     * Debounce worker; it is non-null while waiting and sets itself back to null when done.
     */
    private ThreadTexture threadTexture = null;
    /**
     * Guards the deadline shared by setPaletteChanged and the waiting thread.
     */
    private final Object threadTextureSync = new Object();

    /**
     * Palette values last read by updatePalette, reused by addOneTscan when a surface is created.
     */
    int[] paletteColor;
    int minPalette;
    double maxCurseur;
    double minCurseur;
    PaletteDataInterface paletteParam;

    /**
     * Restarts a 200 ms countdown. Calls that come while a thread is waiting only move its
     * deadline, so the textures refresh once, after the last change.
     */
    public void setPaletteChanged() {
        paletteChanged = true;
        long nexTime = System.currentTimeMillis() + 200; // 200 milli seconde de délai
        if(threadTexture == null) {
            threadTexture = new ThreadTexture(nexTime);
            threadTexture.start();
        }else{
            synchronized (threadTextureSync) {
                threadTexture.setNextTime(nexTime);
            }
        }
    }

    /**
     * Reads the palette named after the source with the suffix _A_A and applies it to every
     * surface. The cursor bounds come from the second row and the second-to-last row; a symmetric
     * palette takes its min from the row just past the middle, e.g. 7 rows give the max at row 5
     * and a symmetric min at row 4.
     */
    void updatePalette() {
        IbGraphicBagEx ibBag = IbGraphicBagEx.getIbGraphicBag();
        PaletteAdapterImplEx palette = (PaletteAdapterImplEx) ibBag.getGraphicBag().getPalette(sourceUS.getNameSrc() + "_A_A");
        palette.setIgnoreParticular(true);
        paletteColor  = palette.getTabInt();
        paletteParam  = palette.getPaletteSource();
        minPalette   = (int) palette.getMin();
        minCurseur   = (Double) paletteParam.getValueAt(1, 0);
        maxCurseur   = (Double) paletteParam.getValueAt(paletteParam.getRowCount() - 2, 0);
        if(paletteParam.getSymetrique()) {
            minCurseur = (Double) paletteParam.getValueAt((paletteParam.getRowCount() - 1) / 2 + 1, 0);
        }
        int numSource3D = sm.getNumSource(sourceUS);
        for(int i=0;i<imageVector.length;i++) {
            sm.getViewer3d(numSource3D).updatePaletteAllObject(imageVector[i], minPalette, paletteColor, minCurseur, maxCurseur, paletteParam.getSymetrique(), paletteParam.getModeSeuil(),false);
        }
    }

    public class ThreadTexture extends Thread {
        long nexTime = 0;

        public ThreadTexture(long next) {
            nexTime = next;
        }

        public void setNextTime(long next) {
            nexTime = next;
        }

        /**
         * Polls every 80 ms until the deadline has passed, then refreshes on the Swing thread and
         * waits for that to finish; data is read again only while no acquisition is running.
         */
        @Override
        public void run() {
            while(true) {
                synchronized(threadTextureSync) {
                    if(nexTime < System.currentTimeMillis()) {
                        break;
                    }
                }
                try {
                    sleep(80);
                }catch(Exception e){}
            }
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        readAndUpdateTexture(!isAcquiProcessing());
                        sm.getViewer3d(sm.getNumSource(sourceUS)).renderAll();
                    }
                });
            }catch(Exception e){}
            // Lets the next setPaletteChanged start a new thread.
            threadTexture = null;
        }
    }

    // 50: TFM materiau data, 53: TFM profile data
    private int dataDescType = 50;
    /**
     * Reports the block type of the current pass: 53 whenever the field holds anything other than
     * 50.
     */
    @Override
    protected int getDataDescType() {
        if(dataDescType==50) {
            return 50;
        }
        return 53;
    }

    /**
     * Converts the job buffer into the arrays of the current pass, the material arrays for 50 and
     * the profile arrays for 53. Width and height come from parametresMilieu, which callers switch
     * together with dataDescType.
     */
    @Override
    protected void doDisplay() throws AppliException {
        if (resetPixel) {
            resetTableauPixel(false);
            resetPixel = false;
        }
        if(dataDescType==50) {
            computeLocalTfm(parametresMilieu.getTFMWidthPt(), parametresMilieu.getTFMHeightPt(), parametresMilieu, tfmValues, tfmValuesInt);
        }else{
            computeLocalTfm(parametresMilieu.getTFMWidthPt(), parametresMilieu.getTFMHeightPt(), parametresMilieu, tfmValuesProfile, tfmValuesProfileInt);
        }
    }

    /**
     * With read true, runs the material pass and then, if a profile exists, the profile pass; each
     * pass sets dataDescType and parametresMilieu before initJob so that the job and
     * getDataDescType match that image. With read false, it only restores the material settings
     * and uploads the amplitudes already held. Missing surfaces are created with freshly read
     * palette values, and rendering runs in the finally block even if one image fails.
     */
    void readAndUpdateTexture(final boolean read) {
        try {
            if(read) {
                dataDescType=50;
                parametresMilieu = tfmSettings.getTfmParametresMateriau();
                initJob(null);
                if(job!=null) {
                    job.readData();
                }
                doDisplay();
                amplitudes3d[0] = tfmValues;
                if(tfmValuesProfile!=null) {
                    dataDescType=53;
                    parametresMilieu = tfmSettings.getTfmParametresCouplant();
                    initJob(null);
                    if(job!=null) {
                        job.readData();
                    }
                    doDisplay();
                    amplitudes3d[1] = tfmValuesProfile;
                }
            }else{
                dataDescType=50;
                parametresMilieu = tfmSettings.getTfmParametresMateriau();
            }
            int numSource3D = sm.getNumSource(sourceUS);
            try {
                for(int i=0;i<imageVector.length;i++) {
                    if(imageVector[i] == null) {
                        updatePalette();
                        int numRafale = sm.getSources(numSource3D).getNumRafale();
                        imageVector[i] = sm.getViewer3d(numSource3D).addOneTscan(numRafale, x[i], y[i], z[i], z2dRaw[i], minPalette, paletteColor, minCurseur, maxCurseur, paletteParam.getSymetrique(), paletteParam.getModeSeuil(), xPosOri[i], yPosOri[i], zPosOri[i]);
                    }
                    // Mise a jour des textures associees
                    if(amplitudes3d[i] != null) {
                        sm.getViewer3d(numSource3D).updateTextureTscan((V3DM2MSurfaceTexturedVTK) imageVector[i], amplitudes3d[i],null);
                    }
                }
            }catch(Exception e){
            }finally {
                sm.getViewer3d(numSource3D).renderAll();
            }
            // Runs after the surfaces exist, so a pending palette change reaches all of them.
            if(paletteChanged) {
                updatePalette();
                paletteChanged = false;
            }
        }catch(Exception e){
            new AppliException(e).process();
        }
    }

    /**
     * During acquisition the viewer is only refreshed with the amplitudes already held; otherwise
     * the counter is increased and the data is read again.
     */
    @Override
    public void fireTableDataChanged() {
        if(isAcquiProcessing()) {
            readAndUpdateTexture(false);
            return;
        }
        try {
            fireTableDataChanged++;
            readAndUpdateTexture(true);
        }catch(Exception e){
            new AppliException(e).process();
        }
    }

    @Override
    protected void doFireStructureChanged() {
        if(isAcquiProcessing()) {
            return;
        }
        removeAllTscan(sourceUS);
        readAndUpdateTexture(true);
        sm.getViewer3d(sm.getNumSource(sourceUS)).renderAll();
    }

    /**
     * Each slot is nulled after removal so that the next texture update recreates it.
     */
    public void removeAllTscan(SourceEx source) {
        int numSource3D = sm.getNumSource(source);
        for (int i = 0; i < imageVector.length; i++) {
            sm.getViewer3d(numSource3D).removeTscan(imageVector[i]);
            imageVector[i]=null;
        }
    }

    @Override
    protected void computeTfm(int col, int row) throws AppliException {
    }

    /**
     * Converts the job buffer into the given array using the same mapping, scaling, clamping and
     * small-value zeroing as updateDataProfile, reading width*height ints from offset 0. The carto
     * position is read with a size of width*height*2; the raw values are stored in the fill data
     * and the offset-corrected values are kept in position. The graphic algorithm is given the
     * field tfmValues, not the array passed in.
     */
    private void computeLocalTfm(int col, int row, ITFMSettingsParametresMilieu milieu, short[][] tfmValues, int[] tfmValuesInt) throws AppliException {
        try {
            boolean hasTrajSecondaire = job.getHasTrajSecondaire();
            int imageW = milieu.getTFMWidthPt();
            int imageH = milieu.getTFMHeightPt();
            int sizeShort = imageW * imageH * 2;

            int sensCs = getRafale().getParametresGeneraux().getConfigurationSensCS();
            // The direction is inverted while sensCs is 1.
            directionInverse = (sensCs == 1);
            ParametresMecaniqueEx.ConsignMechanical consignMechanical = new ParametresMecaniqueEx.ConsignMechanical();
            consignMechanical.configurationDeControle = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
            consignMechanical.acquisition = M2k.getIhmStatic().getM2kData().getAcquisition();

            final GraphicBitmapUSV6.FillDataV6 data = new GraphicBitmapUSV6.FillDataV6(sourceUS);
            ByteBuffer buff = job.getBuffer();

            final int tfmSize = imageW * imageH;
            float[] position = null;
            // With a secondary trajectory both axes are read and corrected; otherwise only the
            // primary one is.
            if(hasTrajSecondaire) {
                position = job.getPosCarto2D(0, sizeShort);
                data.positionPrimary     = position[0];
                data.positionSecondary   = position[1];
                position[0] = (float)sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]);
                position[1] = (float)sm.correctValueWithOffsetCartoIncrement(data.salvo, position[1]);
            }else{
                position = job.getPosCarto(0, sizeShort);
                data.positionPrimary     = position[0];
                position[0] = (float)sm.correctValueWithOffsetCartoBalayage(data.salvo, position[0]);
            }
            boolean reversedRow = true;   // Inversion des tirs pair
            if(hasTrajSecondaire) {
                // verification de la parite de la ligne (en TFM à 2 axes uniquement 
                // car en TFM à 1 axe la demi rev est géré coté SPS
                int rowId = getRowId(position[1]);
                if((rowId % 2) != 0) {
                    reversedRow = !reversedRow;
                }
            }

            final int nbColFinal = tfmValues.length;
            final int colLength = tfmValues[0].length;
            double coeff = tfmSettings.getCoefficientNormalisation();
            ByteBufferUtil.get(tfmValuesInt, 0, tfmSize, buff, 0);
            for(int i=0; i < nbColFinal; i++) {
                final short[] col1=tfmValues[i];
                for(int j=0; j < colLength; j++) {
                    int indexSrc;
                    indexSrc = j * nbColFinal;
                    if (directionInverse){
                        indexSrc += (nbColFinal - 1 - i); //Plot Inverse sur l'axe horizontal
                    }else{
                        indexSrc += i;
                    }
                    int value = tfmValuesInt[indexSrc];
                    value = (int) (value * coeff);
                    if (value > 32767) { //0x7FFF
                        value = 32767; //0x7FFF
                    }
                    if (value < -32768) { //0x8000
                        value = -32768; //0x8000
                    }
                    if(value>0 && value < 6) {
                        value = 0;
                    }
                    col1[j] = (short) value;
                }
            }
            graphicAlgo.setAmplitudes(this.tfmValues);
            graphicAlgo.setRows(this.tfmValues[0].length);
            graphicAlgo.setColumnOffsets(columnOffsets);
        }catch(Exception e){
        }
    }
}
