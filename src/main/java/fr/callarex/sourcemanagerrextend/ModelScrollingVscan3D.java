/*
 * Builds a scrolling Vscan image by stacking successive A-scans as rows of a table. The fifo
 * callback dataChanged finds this model's A-scan in the asynchronous output and copies it into
 * tabAscanCour. updateDatas then writes that copy into the next row of tab, or shifts the rows
 * once the table is full. getRaster renders tab into a pixel buffer through GraphicAlgo, but only
 * after new data or a resolution change. updateDataNames must resolve the absolute shot index and
 * signal number from the settings before the fifo lookup can succeed. Bounds are x = samples per
 * A-scan, y = nbAscan times step and z = the amplitude range; the cached interval is cleared
 * whenever any of these changes.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelNDEvent;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.support.SurfaceArray3D;
import fr.ralbetor.graphic.MappedObject;
import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.NameGroupFactory;
import fr.callarex.graphic.GraphicAlgo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Arrays;

/**
 * Vscan defilant : empile les Ascan successifs recus de facon asynchrone
 */
public class ModelScrollingVscan3D extends SurfaceArray3D
implements MappedObject,
    ShotIndexListener,
    DatasRef,
    USModel,
    GroupedObject,
    CurrentReglageUser,
    RasterizableNDEx,
    ScrollingModel,
    PropertyChangeListener, AssynchronousDisplay {

    private ModelSourceREx modelSource=null;
    private ReglagesUs reglage =null;
    private String[] dataNames=null;
    private int ampMin;
    private int ampMax;
    /**
     * Next row to fill; it stops growing at nbAscan, and from then on rows scroll.
     */
    private int indicecour=0;
    /**
     * Number of rows in the table; reset sets it to nbPoint minus 1.
     */
    protected int nbAscan=0;
    private double step=0;

    /* Variables de travail */
    short[] tabAscanCour;
    /**
     * Set by the fifo callback and by a resolution change, and cleared once getRaster has
     * recomputed the pixels.
     */
    protected boolean dataChanged=false;
    /**
     * Pixel buffer kept between calls while the resolution stays the same.
     */
    private short[][]	pixels;
    /**
     * Starts at {0,0}, so the first getRaster always allocates; reset replaces it to force a new
     * buffer.
     */
    private int[] oldResolution=new int[2];
    private static final int NB_DIMS=3;
    /**
     * les min sont 0 en x et en y, la troisieme dimension est definie par ampMin et ampMax
     */
    protected double[] maxs=new double[NB_DIMS], mins=new double[NB_DIMS];
    private final GraphicAlgo graphicAlgo=new GraphicAlgo();
    /**
     * numTirAbsolu and numData hold MAX_VALUE until updateDataNames resolves them; they index the
     * fifo descriptors.
     */
    private int numTirAbsolu=Integer.MAX_VALUE;
    private int numData=Integer.MAX_VALUE;

    /** Constructeur
     */
    protected ModelScrollingVscan3D(ReglagesUs r, ModelSourceREx source, String[] dims, int[] amplitudeRange) {
        super(dims);
        modelSource=source;
        reglage = r;
        ampMin = amplitudeRange[0];
        ampMax = amplitudeRange[1];
        // Resolves the names and fifo indices right away, so an unsupported source type fails
        // during construction.
        updateDataNames();
        setStepV(1.0);
    }

    public void setReglagesUs(ReglagesUs r, ModelSourceREx source){
        modelSource=source;
        reglage =r;
        updateDataNames();
    }

    public String getMapName(){
           return getGroupName()+"_R_A";
    }

    public void updateDataNames(){
        // Without settings, the names and indices keep their previous values.
        if(reglage==null) return;
        int numSeq = getNumSequence();
        int numRaf = getNumSalvo();
        int numShot = getNumShot();
        int numChannel = getNumChannel();
        int numSequenceRec = getNumSequenceReconstruction();
        // Only source type 11 is handled; any other type throws an AppliRuntimeException.
        switch(modelSource.getType()){
        case 11 :
            if(reglage!=null){
                int numSalvo = getNumSalvo();
                // Follows control zone 0 through the current salvo, sequence and shot to the shot
                // descriptor that gives the absolute index.
                Tir shot = reglage.getControle().getControleZones(0).getRafales(numSalvo).getSequences(getNumSequence()).getTirs(getNumShot());
                numTirAbsolu = shot.getIndex();
                // A negative signal id leaves numData at 0; otherwise it is the reconstructed
                // signal's position within the shot.
                numData = 0;
                if(getNumSignalReconstruction()>=0)
                    numData = shot.getNumSignalDansTir(getNumSequenceReconstruction(),getNumSignalReconstruction());
            }
            dataNames = new String[1];
            dataNames[0]=NameGroupFactory.getAscan(
                numRaf,numSeq,numShot,
                numSequenceRec,
		getNumSignalReconstruction(),
                numChannel);
            return;
        default:
            throw new AppliRuntimeException("Erreur interne : type de Vscan non reconnu");
        }
    }


    public int getNumChannel() {
        return modelSource.getPeerUS().getChannelId();
    }

    public int getNumSalvo() {
        return modelSource.getPeerUS().getSalvoId();
    }

    public int getNumSequence() {
        return modelSource.getPeerUS().getSequenceId();
    }

    public int getNumShot() {
        return modelSource.getPeerUS().getShotId();
    }

    public int getNumSequenceReconstruction() {
        return modelSource.getPeerUS().getSequenceReconsId();
    }

    public int getNumSignalReconstruction() {
	return modelSource.getPeerUS().getSignalId();
    }

    public boolean isIndexed() {
        return true;
    }

    /**
     * met a jour les noms des data
     * @param evt PropertyChangEvent
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Every property change recomputes the names and indices, whatever the property name.
        updateDataNames();
    }

    public void setAmplitudeRange(int min, int max) {
        if ((ampMin != min) || (ampMax != max)) {
            ampMin = min;
            ampMax = max;
            // Clearing the cached interval makes getBounds rebuild it with the new z range.
            bounds = null;
            fireStructureChanged();
        }
    }
    public void setLongueurNum(int longueur){
    }

    public void setFreqNum(int val) {
    }

    public void setRetardNumerisationBalayage(double val) {
    }
    public void setMaxChannelLength (int size) {
    }

    public String getGroupName() {
        return modelSource.getModelId();
    }

    public fr.ralbetor.dimension.IntervalND getBounds() {
        try {
            // The interval is built lazily from getMins and getMaxs, with z taken from the
            // amplitude range.
            if (bounds == null) {
                bounds = DimensionFactory.getInstance().createIntervalND(getDimensions());
                double[] min = getMins();
                min[2] = ampMin;
                bounds.setMins(min);
                double[] max = getMaxs();
                max[2] = ampMax;
                bounds.setMaxs(max);
            }
        } catch (PropertyVetoException pve) {
            new AppliException(pve).process();
        }
        return bounds;
    }

    public double getMaxValue(int param, double[] pos2D) {
        // Only parameters 0 (x) and 1 (y) are accepted; any other value throws
        // IllegalArgumentException.
        if (param==0) return getMaxs(0);
        else if (param==1) return getMaxs(1);
        else throw new IllegalArgumentException("Valeur du paramètre trop importante");
    }

    public Object getArrayValues(int iDim) {
        // Rows of tab are A-scans and columns are samples; the same table is returned for any
        // iDim.
        return tab;
    }

    public Object getRaster (IntervalND area, int[] resolution){
        // Rendering needs a transformer, so this overload always throws.
        throw new UnsupportedOperationException("use getRaster(IntervalND, int[], TransformerND)");
    }

    /**
     * retourne pixels a afficher
     * @param area IntervalND
     * @param resolution int[]
     * @param t Matrice de transformation de 3D vers Model 2D
     * @return short [][]
     */
    public Object getRaster(IntervalND area, int[] resolution, TransformerND t) {
        try{
            // On a new resolution, the buffer is reallocated and filled with 1, GraphicAlgo is
            // told the window changed, and a redraw is forced.
            if(oldResolution[0]!=resolution[0]||oldResolution[1]!=resolution[1]) {
                oldResolution[0]=resolution[0];
                oldResolution[1]=resolution[1];
                pixels=new short[resolution[0]][resolution[1]];
                //Couleurs entre 1 et 255
                for(int i=0;i<pixels.length;i++) java.util.Arrays.fill(pixels[i],(short)1);
                graphicAlgo.windowSizeChanged();
                dataChanged=true;
            }
            // Pixels are only recomputed after new data or a new buffer; otherwise the last image
            // is returned as is.
            if(dataChanged) {
                // With no table yet, the buffer keeps its fill value of 1.
                if(tab!=null) {
                    graphicAlgo.setAmplitudes(tab);
                    // GraphicAlgo gets the samples per A-scan as its row count.
                    graphicAlgo.setRows(tab[0].length);
                    graphicAlgo.fillPixelsAmplitude(pixels,this,area,0);
                }
                dataChanged=false;
            }
        }
        catch (Exception e){
            (new AppliException(e)).log();
        }
        // After any exception is logged, the current buffer is still returned.
        return pixels;
    }

    public void addOnDimensions(IntervalND i) {
    }

    public boolean contains(IntervalND i) {
        return getBounds().contains(i);
    }

    public boolean contains(PointND p, PointND dp) {
        return getBounds().contains(p, dp);
    }

    public boolean contains(PointND p) {
        return getBounds().contains(p);
    }

    public double[] getMaxs() {
        // Recomputed on each call from the live table into a shared array; for example, 200
        // samples, nbAscan 99 and step 0.5 give {200, 49.5, ampMax}. Without a table, x keeps its
        // last value.
        if(tab!=null) maxs[0]=tab[0].length;
        maxs[1]=nbAscan*step;
        maxs[2]=ampMax;
        return maxs;
    }

    public double getMaxs(int indx) {
        return getMaxs()[indx];
    }

    public double[] getMins() {
        // The mins array is shared too, and getBounds writes z into it before copying it.
        mins[0]=0;
        mins[1]=0;
        mins[2]=ampMin;
        return mins;
    }

    public double getMins(int indx) {
        return getMins()[indx];
    }

    public boolean intersect(IntervalND i) {
        return getBounds().intersect(i);
    }

    public IntervalND intersection(IntervalND i) {
        return getBounds().intersection(i);
    }

    public IntervalND union(IntervalND i) {
        return getBounds().union(i);
    }

    public void fireStructureChanged(){
        // Besides the superclass notification, a "structure" ModelNDEvent goes to the property
        // listeners.
        super.fireStructureChanged();
        ModelNDEvent evt = new ModelNDEvent(this, "structure",null,null);
        propertyChangeListeners.firePropertyChange(evt);
    }


    public boolean isSame(IntervalND i) {
        // Always false, so no interval is ever treated as identical to this model.
        return false;
    }

    public void draw() {
    }

    public boolean isFreezeRaster() {
        return false;
    }

    public void clearRaster() {
    }

    /**
     * mise a jour le tableau a afficher
     */
    public void updateDatas() {
       // Nothing happens until an A-scan has arrived and reset has given a nonzero row count.
       if (tabAscanCour == null) return;
       if(nbAscan==0) return;
       //Si changement du nombre de points, reinitialisation
       if(tab==null||
          (tab!=null&&tab.length!=nbAscan)||
          (tab!=null&&tab[0].length!= tabAscanCour.length)) {
               // The table is rebuilt when the row count or A-scan length changes; new rows are
               // filled with 1, and writing restarts at row 0.
               short[][] tabNew=new short[nbAscan][];
               for(int i=0;i<nbAscan;i++) {
                   tabNew[i] = new short[tabAscanCour.length];
                   for(int j=0;j<tabNew[i].length;j++) tabNew[i][j]=1;
               }
               indicecour=0;
               setTab(tabNew);
        }

        //Ajout de la dernière mesure
        if(indicecour<nbAscan) {
            System.arraycopy(tabAscanCour,0,tab[indicecour],0,tabAscanCour.length);
            indicecour++;
        }
        else{
            int ln=tab.length;
            for(int i=1;i<ln;i++) System.arraycopy(tab[i],0, tab[i-1],0,tabAscanCour.length);
            System.arraycopy(tabAscanCour,0,tab[ln-1],0,tabAscanCour.length);
        }
        // dataChanged is left untouched here, since the fifo callback has already set it.
        fireStructureChanged();
    }
    
    /**
     * Remettre a zero
     * @param nbPoint nombre de points de la courbe
     * @param step pas entre deux Ascan
     */

    public void reset(int nbPoint,double step)  {
        // For example, nbPoint 101 gives 100 rows. The table is dropped and rebuilt by the next
        // updateDatas, and the raster buffer is reallocated on the next getRaster.
        nbAscan=nbPoint-1;
        this.step=step;
        bounds=null;
	tab=(short[][])null;
	oldResolution=new int[2];
        indicecour=0;
        fireStructureChanged();
    }
    
    
    public void dataChanged(FifoOutDesc outDesc) {
        // Looks for the first descriptor of data type 5 for this shot, falls back to type 6, and
        // returns when neither exists.
        int numFirst = outDesc.getIndiceFirstData(numTirAbsolu, 5);
		if(numFirst<0) numFirst = outDesc.getIndiceFirstData(numTirAbsolu, 6);
		if(numFirst<0) return;
        int numToFind = numData+numFirst;
        // numData offsets from that first descriptor; an index past the descriptor list ends the
        // call.
        if(numToFind>=outDesc.fifoDataDesc[numTirAbsolu].datasDesc.length) return;
        DataDesc dd = outDesc.fifoDataDesc[numTirAbsolu].datasDesc[numToFind];
        DataDesc []tabDD = outDesc.fifoDataDesc[numTirAbsolu].datasDesc;
        int numChannel = getNumChannel();
        // For a positive channel, the scan moves forward to the first type-6 descriptor whose
        // indice matches the channel; with no match it stops at the last descriptor and keeps the
        // first one found.
        if(numChannel>0){
            while(dd.indice!=numChannel && numToFind<(tabDD.length-1)){
                numToFind++;
                DataDesc dd2= tabDD[numToFind];
                if(dd2.dataType==6 && dd2.indice==numChannel){
                    dd=dd2;
                }
            }
        }
        // dd.size is halved to give a count of 16-bit samples, e.g. 1024 gives 512.
        int size = dd.size/2;
        if(size>0){
            // The buffer is reallocated only when the sample count changes.
            if(tabAscanCour==null || tabAscanCour.length!=size){
                tabAscanCour=new short[size];
            }
            fr.ralbetor.jdll.ByteBufferUtil.get(tabAscanCour, 0, size, 
                outDesc.fifoData.buff, dd.offset);
        }
        // The flag is set even when no samples were copied.
        dataChanged=true;
    }
}
