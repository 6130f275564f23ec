/*
 * Builds a scrolling two-dimensional curve of one gate echo: each updateDatas call appends the
 * gate's current value for the peer's absolute signal, either amplitude or distance depending on
 * the mode. The curve grows until it holds nbPoint values and then shifts left, dropping the
 * oldest. reset must run before updateDatas, because it replaces the one-element initial array
 * with the two slots that the first update writes into. updateInterval derives the x range from
 * the point count, step and scan digitisation delay, and in distance mode it also sets the y
 * range. It then notifies listeners and the peer source.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.LinearStep;
import fr.ralbetor.dimension.support.CurveArray2D;
import fr.ralbetor.java.util.DArrays;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.porte.Porte;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * fournit les valeurs successives d'une porte sous forme de courbe defilante
 */

public class ModelScrollingVscan extends  CurveArray2D
implements DatasRef, USModel,GroupedObject, LinearStep, ScrollingModel, PropertyChangeListener,CurrentReglageUser
{
    private ModelSourceREx modelSource=null;
    /**
     * Peer of modelSource, refreshed whenever the source changes; getValue and getRetardNumBal
     * read settings and signal ids through it.
     */
    private SourceREx sourceR=null;
    /**
     * False after reset, so the first update overwrites both initial zero slots instead of
     * appending.
     */
    private boolean started=false;
    private double step=0.0;
	private int nbPoint=0;
    /**
     * Y values of the curve; reset replaces it with two slots, and concat grows it one value at a
     * time until it reaches nbPoint.
     */
    private short [] datas=new short[] {0};
    /**
     * One-element buffer reused for each concat, so no new array is built for the appended value.
     */
    private final short [] tmpValueY=new short[] {0};
    private final Porte porteCour;
    private final int echoCour;
    /**
     * 1 plots the scaled amplitude and 2 plots the distance (see getValue); any other value plots
     * 0.
     */
    private final int modeCour;

    /** Constructeur
     */
    public ModelScrollingVscan(ModelSourceREx source,String []  dimId, short [] tabNewX, short [] tabNewY, IntervalND bounds,Porte p,int numEcho, int mode)
    {
        super(dimId, tabNewX, tabNewY, bounds);
        this.modelSource=source;
        // The source must be non-null here, since its peer is read at once.
        sourceR=this.modelSource.getPeerUS();
        porteCour=p;
        echoCour=numEcho;
        modeCour=mode;
    }

    /**
     * The r argument is not used; only the source and its peer are refreshed, and the peer becomes
     * null when the source is null.
     */
    public void setReglagesUs(ReglagesUs r, ModelSourceREx source)
    {
        modelSource=source;
        sourceR=null;
        if(modelSource!=null){
            sourceR=modelSource.getPeerUS();
        }
    }

    public int getNumChannel() {
        // Ids are read from the peer on every call, so they follow the peer's current selection.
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

    public void setFreqNum(int val) {
    }
    /**
     * val is ignored: the delay is reread from the current settings when updateInterval recomputes
     * the x range.
     */
    public void setRetardNumerisationBalayage(double val) {
        updateInterval();
    }

    /**
     * @return le retard de numerisation balayage en points, 0 si pas de reglages courants
     */
    private int getRetardNumBal() {

        int retardNumPt = 0;
        ReglagesUs reglage = (sourceR != null) ? sourceR.getReglagesUs() : null;

        if(reglage == null) return 0;

        try {
            // Follows control zone 0 and the current salvo to that salvo's general parameters; the
            // delay counts only when its take-into-account flag is set, and an AppliException is
            // processed and gives 0.
            ParametresGenerauxEx pgen = (ParametresGenerauxEx)
                reglage.getControle().getControleZones(0).getRafales(getNumSalvo()).getParametresGeneraux();
            if (pgen.getPriseEnCompteRetardNumBalayage()) {
                retardNumPt = pgen.getRetardNumerisationBalayagePts();
            }
        }
        catch(AppliException ae) {
            ae.process();
        }
        return retardNumPt;
    }

    public void setLongueurNum(int longueur) {
        // The length argument is ignored; the curve is cleared and rebuilt with the current point
        // count and step.
        reset(nbPoint,step);
    }
    public void setAmplitudeRange(int min, int max) {
	// In distance mode the y range comes from updateInterval, so amplitude ranges are ignored.
	if(modeCour==2) return;
        boolean fire = false;
        IntervalND inter = getBounds();
        double oldMin = inter.getMins()[1];
        // The comparison uses the rounded old bound: an old minimum of 99.6 rounds to 100 and
        // equals a new min of 100, so nothing changes.
        if (Math.round(oldMin) != min) {
            inter.getMins()[1] = min;
            fire = true;
        }
        double oldMax = inter.getMaxs()[1];
        if (Math.round(oldMax) != max) {
            inter.getMaxs()[1] = max;
            fire = true;
        }
        // Only one structure event is fired, even when both bounds changed.
        if (fire) {
            fireStructureChanged();
        }
    }
    public void setMaxChannelLength (int size) {
    }

    public String getGroupName() {
        return modelSource.getModelId()+"_ScrollingCurves";
    }

    public void propertyChange(PropertyChangeEvent evt) {
    }

    public double getStep(int param) {
        // Dimension 0 uses the curve step; any other dimension advances by 1.
        if (param==0) return step;
        return 1;
    }
    /**
     * Valeurs de la courbe defilante
     */
    public Object getArrayValues(int iDim) {
        // The same y array is returned whatever iDim is.
        return datas;
    }
    /**
     * Ajoute la valeur courante de la porte a la courbe, en decalant les
     * valeurs une fois le nombre de points atteint
     */
    public void updateDatas() {
        if(datas==null || porteCour==null) return;
        // Example with nbPoint 4: reset gives two slots, the first update fills both, and the next
        // two calls append, giving length 4; after that each call shifts.
        if(datas.length<nbPoint){
            if(!started){
                datas[0]=getValue();
                // The first value is copied into both slots so the initial two-point curve is
                // flat.
                datas[1]=datas[0];
                started=true;
            }
            else{
                tmpValueY[0]=getValue();
                datas=DArrays.concat(datas,tmpValueY);
            }
        }
        else {
            // Once full, values move one slot left and the newest value goes last.
            System.arraycopy(datas,1,datas,0,datas.length-1);
            datas[datas.length-1]=getValue();
        }
    }

    /**
     * renvoie l'amplitude (mode 1) ou la distance (mode 2) de l'echo courant de la porte
     * @return la valeur, 0 si la distance est une valeur speciale
     */

    private short getValue(){

        int numTir=sourceR.getSignalAbsoluId();
       // Amplitude and distance are both read for the same signal and echo, so the
       // special-distance case can clear both values.
       double amplitude=porteCour.getAmplitudeCourNews(numTir,echoCour);
       double distance=porteCour.getDistanceCourNews(numTir,echoCour);
       // distances 32764 a 32767 : valeur mise a 0
       if(distance==32766 ||distance==32767 ||distance==32764 ||distance==32765){
           distance=0;
           amplitude=0;
       }
       double val=0.0;
       if(modeCour==1){
           // Amplitude is scaled so that 100 maps to 32767; for example, 50 gives 16383.5, which
           // the cast truncates to 16383.
           val=amplitude*32767/100;
       }
       else if(modeCour==2){
           val=distance;
       }

       return (short)val;
    }

    /**
     * Remettre a zero
     * @param anbPoint nombre de points de la courbe
     * @param astep pas de la courbe
     */

    public void reset(int anbPoint,double astep)
    {   step=astep;
        nbPoint=anbPoint;
        // A fresh two-slot array is installed in the superclass, so values collected earlier are
        // dropped.
        datas=new short[] {0,0};
        setTaby(datas);
        updateInterval();
        started=false;

    }

    /**
     * Mettre a jour la boite
     */
    public void updateInterval()
    {
	if(porteCour==null) return;
	IntervalND inter=getBounds();
        // For example, nbPoint 101 with step 0.5 gives an x maximum of 50.
        double max=(nbPoint-1)*step;
        inter.getMaxs()[0]= max;
        // The minimum is set to the delay, so repeated calls give the same minimum.
        inter.getMins()[0] = (double)getRetardNumBal();
	if(modeCour==2){
		int synchroStart=porteCour.getSynchroStart();
		inter.getMins()[1]=0;
		// In distance mode the y range runs from 0 to the source's digitisation length.
		if(modelSource!=null) inter.getMaxs()[1]=modelSource.getLongueurNum();
		if(synchroStart!=0){
			double deb=porteCour.getDebuts(0);
			// When the gate has a synchro start and its first start is negative, the y range
			// becomes symmetric, from -max to max.
			if(deb<0) inter.getMins()[1]=-inter.getMaxs(1);
		}
	}
	// Announces half the x span as timeInitValue, e.g. 25 for a maximum of 50, with -1 as the old
	// value.
	if(sourceR!=null) sourceR.firePropertyChange("timeInitValue", -1, (int)(max/2.0));
        fireStructureChanged();
    }

    /**
     * Couleur de la porte courante
     */
    public java.awt.Color getColor()
    {
	// Null when the curve has no gate.
	if(porteCour==null) return null;
	return new Color(porteCour.getColorR(),porteCour.getColorG(),porteCour.getColorB());

    }
  }
