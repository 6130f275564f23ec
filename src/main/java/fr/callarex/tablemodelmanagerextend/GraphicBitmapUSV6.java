/*
 * Keeps per-pixel peak records for a 2D bitmap, plus two 1D echo-dimension accumulators, and
 * writes a chosen record back into acquisition sources. A caller builds a FillDataV6 and sets its
 * display through getDisplay. It checks with isNewCriterionValidate against getCriterion whether
 * the record replaces the stored pixel, then stores it with recordData, which writes one value
 * into each registered table at the same index. extractData reads those tables back,
 * dataNormalized adds axis offsets and the gate start, and executeData copies the result into the
 * source and into matching sibling sources. Once only the echo-dimension resolution is set,
 * setResolution throws; once the bitmap resolution is set, setResolutionEchoDim throws.
 */
package fr.callarex.tablemodelmanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.graphic.model.GraphicBitmapAdvancedV6;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.m2m.table.AbtractTable2DGeneric;
import fr.m2m.table.ITableCell;
import fr.m2m.table.Table2DFloat;
import fr.m2m.table.Table2DInt;
import fr.m2m.table.Table2DShort;
import fr.m2m.table.TableTools;
import fr.callarex.graphic.GraphicAlgo;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerextend.TableModelCurseur;

import java.beans.PropertyVetoException;
import java.util.Arrays;

/**
 * Extends the advanced bitmap with amplitude, time, depth, gate and shot-identity tables, two
 * echo-dimension accumulators and an echoable view over them. It also has static helpers that pick
 * the peak criterion and display mode from the shared CumulPeak settings.
 */
public class GraphicBitmapUSV6 extends GraphicBitmapAdvancedV6
{
    /**
     * Peak criterion used by isNewCriterionValidate when no override is passed. NOTHING falls to
     * that switch's default branch and throws, so a real criterion must be set before any
     * comparison.
     */
    protected GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6	    criterionCumulPeak = GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.NOTHING;
    /**
     * Only stored and exposed through the getter, the setter and the six-argument tryUpdate; no
     * method in this class reads it to make a choice.
     */
    protected GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6   criterionCumulAscan = GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6.SELECT_MAX_AMP;
    /**
     * Chooses which criterion value getDisplay copies into display, and NOTHING makes getDisplay
     * throw. createEchoDim passes it to getDisplayDefault to get the fill value of new echo cells.
     */
    protected GraphicBitmapCriterionV6.AccumulatorDisplayV6   displayCumul = GraphicBitmapCriterionV6.AccumulatorDisplayV6.NOTHING;

    
    /**
     * One pixel's or one echo cell's full record, moved between the tables, the echo accumulators
     * and the sources. Float fields start at the same constant that extractData writes for absent
     * optional tables and that dataNormalized and executeDataToSource test before using a
     * position. Identifier fields start at -1, which executeData and executeDataToSource treat as
     * nothing to forward.
     */
    public static class FillDataV6
    {
	public final GraphicBitmapCriterionV6.CriterionDataV6	criterion = new GraphicBitmapCriterionV6.CriterionDataV6();
	public int		indexTrigger = -1;
	public float		positionPrimary = 1.2345677e-10F;
	public float	        positionSecondary = 1.2345677e-10F;
	public float	        positionTheta = 1.2345677e-10F;
	/**
	 * Sized 8 to match the fallback loop in extractData. recordData and extractData index it by
	 * tableCoderStore.length, so that length must not exceed 8.
	 */
	public final float[]	positionCoderStore = new float[8];
	public short		display = 0;
	public int		shotId = -1;
	public short		salvo = -1;
	public short		seq = -1;
	public short		shot = -1;
	public short		seqBuild = -1;
	public short		shotBuild = -1;
	public short		gate = -1;
	public short		peak = -1;
	/**
	 * Added to time and depth by getDisplay and dataNormalized. recordData stores it through a
	 * cast to short, so values outside the short range wrap.
	 */
	public int		startGate = 0;

	public short		timeHd = 0;
	public float		probX1 = 1.2345677e-10F;
	public float		probY1 = 1.2345677e-10F;
	public float		probTeta = 1.2345677e-10F;
	public float            positionCorrectedX = 1.2345677e-10F;
	public float            positionCorrectedY = 1.2345677e-10F;
	public float            timeAbsolut = 1.2345677e-10F;
	
	/**
	 * Leaves salvo and gate at -1. Used by extractData(int[]), by the echo cells and by the
	 * sibling copies made in executeData.
	 */
	private FillDataV6()
	{
	}
	
	/**
	 * For a source that does not integrate all salvoes, salvo and gate come from that source.
	 * Otherwise they stay -1, and executeData then skips every sibling source for this record.
	 */
	public FillDataV6(SourceEx source)
	{
	    if(!source.getSourceIntegraleAllSalvoes())
	    {
		salvo = (short)source.getNumRafale();
		gate = (short)source.getNumPorte();
	    }	    
	}
	
	/**
	 * Copies every field except indexTrigger, criterion.passage, positionCorrectedX,
	 * positionCorrectedY and timeAbsolut, including all 8 coder positions. Because passage is not
	 * copied, AccumulatorEchoDim.recordData keeps and increments the cell's own pass count.
	 */
	public void setEqualTo(FillDataV6 ref)
	{
	    this.display = ref.display;
	    this.criterion.amplitude = ref.criterion.amplitude;
	    this.criterion.time = ref.criterion.time;
	    this.criterion.depth = ref.criterion.depth;
	    this.positionPrimary = ref.positionPrimary;
	    this.positionSecondary = ref.positionSecondary;
	    this.positionTheta = ref.positionTheta;
	    this.timeHd = ref.timeHd;
	    this.startGate = ref.startGate;
	    this.shotId = ref.shotId;
	    this.salvo = ref.salvo;
	    this.seq = ref.seq;
	    this.shot = ref.shot;
	    this.seqBuild = ref.seqBuild;
	    this.shotBuild = ref.shotBuild;
	    this.gate = ref.gate;
	    this.peak = ref.peak;
	    this.probX1 = ref.probX1;
	    this.probY1 = ref.probY1;
	    this.probTeta = ref.probTeta;
	    System.arraycopy(ref.positionCoderStore, 0, this.positionCoderStore, 0, 8);
	}
    }
    
    /**
     * Per-pixel tables, each registered in initStandard. recordData and extractData move one
     * FillDataV6 field through each of them at the same (x, y). The second constructor arguments
     * (amplitude 1, Short.MAX_VALUE for time, depth and gate start) are the same values that
     * executeDataToSource and dataNormalized skip.
     */
    protected final Table2DInt	tableShotId = new Table2DInt(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_SHOT_ID.name(), -1);
    protected final Table2DShort	tableSalvo = new Table2DShort(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_SALVO.name(), (short)-1);
    protected final Table2DShort	tableSeq = new Table2DShort(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_SEQ.name(), (short)-1);
    protected final Table2DShort	tableShot = new Table2DShort(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_SHOT.name(), (short)-1);
    /**
     * Created only by activatePostBuild. While null, seqBuild and shotBuild are not stored and
     * read back as -1.
     */
    protected Table2DShort		tableSeqBuild;
    protected Table2DShort		tableShotBuild;
    protected final Table2DShort		tableGate = new Table2DShort(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_GATE.name(), (short)-1);
    protected final Table2DShort	tableStartGate = new Table2DShort(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_GATE_START.name(), Short.MAX_VALUE);
    protected final Table2DShort	tableDepth = new Table2DShort(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_DEPTH.name(), Short.MAX_VALUE);
    protected final Table2DShort	tableTime = new Table2DShort(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_TIME.name(), Short.MAX_VALUE);
    protected final Table2DShort	tableTimeHd = new Table2DShort(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_TIME_HD.name(), (short)0);
    protected final Table2DShort	tableAmplitude = new Table2DShort(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_AMPLITUDE.name(), (short)1);
    /**
     * Created only by activateProbe. While null, recordData skips the probe fields and extractData
     * fills them with the FillDataV6 start constant.
     */
    protected Table2DFloat 		tableProbePosX1;
    protected Table2DFloat 		tableProbePosY1;
    protected Table2DFloat 		tableProbeTeta;
    
    /**
     * The only echoable instance, handed out by getEchoable. It reads echoDim on each call, so it
     * follows any later createEchoDim.
     */
    protected final AccumulatorEchoable	echoable;
    /**
     * Indexed by DIM_GRAPHIC_COL and DIM_GRAPHIC_ROW, and createEchoDim replaces both entries
     * together. A null column entry means no echo-dimension resolution has been set.
     */
    protected final AccumulatorEchoDim[]	echoDim = new AccumulatorEchoDim[2];
    
     public GraphicBitmapUSV6(DataDimension[] dims, 
	    GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 criterionPeak,
	    GraphicBitmapCriterionV6.AccumulatorDisplayV6 accumulatorDisplay,
	    GraphicTools.DisplayExtend typeExtend)
     {
	// The superclass is built first, then the ten base tables are registered. The probe and
	// post-build tables are added later, on demand.
	super(dims, typeExtend);
	initStandard(criterionPeak, accumulatorDisplay);
	echoable = new AccumulatorEchoable();		
     }

    /**
     * Returns this after changing area, resolution, peak criterion and display mode, or null
     * without changing them. Null comes when echo dimensions exist and resol differs from their
     * sizes, or when the superclass refuses; criterionCumulAscan is never touched here.
     */
    public GraphicBitmapUSV6 tryUpdate(IntervalND area, int[] resol, 
	    GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 criterionPeak,
	    GraphicBitmapCriterionV6.AccumulatorDisplayV6 accumulatorDisplay,
	    GraphicTools.DisplayExtend typeExtend)
    {
	if(getResolutionEchoDim()!=null)
	{
	    // an existing echo dim keeps its resolution: refuse the update otherwise
	    if(!TableTools.isSameResolutionRectangular(getResolutionEchoDim(), resol))
		return null;
	}
	if(super.tryUpdate(area, resol, typeExtend)==null)
	    return null;
	// These are set only after the superclass accepts, so a refused update leaves the criterion
	// and display as they were.
	criterionCumulPeak = criterionPeak;
	displayCumul = accumulatorDisplay;
	return this;
    }
    
    public GraphicBitmapUSV6 tryUpdate(IntervalND area, int[] resol, 
	    GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 criterionPeak,
	    GraphicBitmapCriterionV6.AccumulatorDisplayV6 accumulatorDisplay,
	    GraphicTools.DisplayExtend typeExtend,
	    GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6 criterionAscan)
    {
	// Delegates to the five-argument form and sets the Ascan criterion only when that form
	// succeeds.
	if(tryUpdate(area, resol, criterionPeak, accumulatorDisplay, typeExtend)==null)
	    return null;
	criterionCumulAscan = criterionAscan;
	return this;
    }

     protected void initStandard(GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 criterionPeak,
	    GraphicBitmapCriterionV6.AccumulatorDisplayV6 accumulatorDisplay)
     {
	// Registers the ten always-present tables. tablePass, tableIdTrigger, the axis tables and
	// tableCoderStore, which recordData also writes, come from the superclass.
	criterionCumulPeak = criterionPeak;
	displayCumul = accumulatorDisplay;
	addTable(tableShotId);
	addTable(tableSalvo);
	addTable(tableSeq);
	addTable(tableShot);
	addTable(tableGate);
	addTable(tableStartGate);
	addTable(tableDepth);
	addTable(tableTime);
	addTable(tableTimeHd);
	addTable(tableAmplitude);
     }
     
     public synchronized void activateProbe()
     {
	 // Adds the three probe tables on the first call only. Methods are synchronized so two callers
	 // cannot both see null and register the tables twice.
	 if(tableProbePosX1==null)
	 {
	    addTable(tableProbePosX1 = new Table2DFloat(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_PROBE_POSITION_X.name()));
	    addTable(tableProbePosY1 = new Table2DFloat(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_PROBE_POSITION_Y.name()));
	    addTable(tableProbeTeta = new Table2DFloat(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_PROBE_POSITION_TETA.name()));
	 }
     }
     
     public synchronized void activatePostBuild()
     {
	// Same one-time pattern as activateProbe, for the build sequence and build shot tables, which
	// start at -1.
	if(tableSeqBuild==null)
	{
	    addTable(tableSeqBuild = new Table2DShort(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_SEQ_BUILD.name(), (short)-1));
	    addTable(tableShotBuild = new Table2DShort(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_SHOT_BUILD.name(), (short)-1));
	}
     }

    public AccumulatorEchoDim[] getEchoDim()
    {
	return echoDim;
    }

     public synchronized AccumulatorEchoable getEchoable()
     {
	// Returns null until the echo dimensions exist, so a non-null result also tells the caller
	// that the echo view can be read.
	if(echoDim[DIM_GRAPHIC_COL]!=null)
	    return echoable;
	return null;
     }
    //**************************************************************************
    // BEGIN GETTER/SETTER
    //**************************************************************************
    //------------------------------------------------------------------------
    public void setCriterionCumulPeak(GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 cumul)
    {
	criterionCumulPeak = cumul;
    }

    public GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 getCriterionCumulPeak()
    {
	return criterionCumulPeak;
    }
    //------------------------------------------------------------------------
    public void setCriterionCumulAscan(GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6 cumul)
    {
	criterionCumulAscan = cumul;
    }
    
    public GraphicBitmapCriterionV6.AccumulatorCriterionAscanV6 getCriterionCumulAscan()
    {
	return criterionCumulAscan;
    }
    //------------------------------------------------------------------------
    public void setDisplayCumul(GraphicBitmapCriterionV6.AccumulatorDisplayV6 draw)
    {
	displayCumul = draw;
    }

    public GraphicBitmapCriterionV6.AccumulatorDisplayV6 getDisplayCumul()
    {
	return displayCumul;
    }
    //**************************************************************************
    // END GETTER/SETTER
    //**************************************************************************
    
    public boolean isBitmap()
    {
	// True once both an area and a bitmap resolution exist.
	if(getIntervalND()==null)
	    return false;
	if(getResolution()==null)
	    return false;
	return true;
    }

    public boolean isEchoDim()
    {
	// True once an area exists and echo accumulators have been built, by setResolutionEchoDim or
	// by a size change.
	if(getIntervalND()==null)
	    return false;
	if(getResolutionEchoDim()== null)
	    return false;
	return true;
    }
    
    public boolean isBitmapAndEchoDim()
    {
	// Requires both checks, so a bitmap that has been resized with an area qualifies only if its
	// echo accumulators were also built.
	if(!isBitmap())
	    return false;
	if(!isEchoDim())
	    return false;
	return true;
    }
    
    public boolean isOnlyEchoDim()
    {
	// The echo-only mode, reached through setResolutionEchoDim while the bitmap has no resolution.
	if(isBitmap())
	    return false;
	if(!isEchoDim())
	    return false;
	return true;
    }

    protected void createEchoDim(int[] resol)
    {
	// Builds new column and row accumulators and drops all cells stored before. Each pairs one
	// bitmap dimension with null, has resol[DIM_GRAPHIC_COL] or resol[DIM_GRAPHIC_ROW] cells, and
	// fills them with the default display for displayCumul. bitmap.getDimension() must be non-null
	// here.
	short display =  GraphicBitmapCriterionV6.getDisplayDefault(displayCumul);
	echoDim[DIM_GRAPHIC_COL] = new GraphicBitmapUSV6.AccumulatorEchoDim(GraphicBitmapAdvanced.DimGraphic.DIM_HORIZONTAL, new DataDimension[]{bitmap.getDimension()[DIM_GRAPHIC_COL],null},resol[DIM_GRAPHIC_COL],display);
	echoDim[DIM_GRAPHIC_ROW] = new GraphicBitmapUSV6.AccumulatorEchoDim(GraphicBitmapAdvanced.DimGraphic.DIM_VERTICAL, new DataDimension[]{bitmap.getDimension()[DIM_GRAPHIC_ROW],null},resol[DIM_GRAPHIC_ROW],display);
    }

    public void clearEchoDim()
    {
	// Clears by rebuilding at the current sizes, since AccumulatorEchoDim exposes no public reset.
	if(getResolutionEchoDim()!= null)
	    createEchoDim(getResolutionEchoDim());
    }

    @Override
    protected void sizeChanged(int[] resol)
    {
	super.sizeChanged(resol);
	// Every bitmap size change also rebuilds the echo accumulators at the new resolution, so their
	// sizes follow the bitmap.
	createEchoDim(resol);
    }
    
    @Override
    public void clear()
    {
	// Statistics are always cleared. The bitmap tables are cleared only when a resolution exists,
	// and the echo cells only when they exist.
	statistic.clear();
	if(getResolution()!=null)
	    super.clear();
	if(getResolutionEchoDim()!=null)
	    clearEchoDim();
    }
    
    @Override
    public synchronized void setResolution(int[] resol)
    {
	// In echo-only mode the echo cells fix the size, so giving the bitmap a resolution is refused.
	if((getResolution() == null) && (echoDim[DIM_GRAPHIC_COL]!=null))
	    throw new RuntimeException("size echo dim already defined, resize not authorized");
	super.setResolution(resol);
    }    

    public synchronized void setResolutionEchoDim(int[] resol)
    {
	// Allowed only while the bitmap has no resolution. Calling it again rebuilds the echo cells at
	// the new size.
	if(getResolution() != null)
	    throw new RuntimeException("size bitmap already defined, resize echo dim not authorized");
	createEchoDim(resol);
    }
    
    public int[] getResolutionEchoDim()
    {
	if(echoDim[DIM_GRAPHIC_COL]==null)
	    return null;
	// Derived from the display array lengths, for example column 200 and row 100 give {200, 100].
	// A new array is returned on each call.
	return new int[]{echoDim[DIM_GRAPHIC_COL].tableDisplay.length,echoDim[DIM_GRAPHIC_ROW].tableDisplay.length};
    }
    
    @Override
    public long getSizeNative()
    {
	// The echo-only mode has no native bitmap storage, so the size is reported as 0.
	if(getResolution()==null)
	    return 0;
	return super.getSizeNative();
    }

    /**************************************************************************
     BEGIN ACTION
     * the criterion is calculated from differents values like amplitude and deph...
     *
    **************************************************************************/
    public short getDisplay(FillDataV6 data)
    {
	// Counts one calculated shot, even when the display mode then throws.
	statistic.countShotCalculed++;
	// Sets data.display from the criterion that displayCumul names, and returns it. The += below
	// narrows back to short, so a sum past Short.MAX_VALUE wraps.
	if(displayCumul==GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_AMPLITUDE)
	    data.display = data.criterion.amplitude;
	else if(displayCumul==GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_TIME)
	{
	    // startGate is added only while time is at most Short.MAX_VALUE - 5, that is 32762.
	    // Example: time 120 with startGate 40 gives 160, while time 32767 stays 32767.
	    int off = data.criterion.time <= Short.MAX_VALUE - 5 ? data.startGate : 0;
	    data.display =  data.criterion.time;
	    data.display += off;
	}
	else if(displayCumul==GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_DEPTH)
	{
	    // Depth is shifted unless it equals Short.MAX_VALUE. Example: depth 500 with startGate 20
	    // gives 520.
	    int off = data.criterion.depth != Short.MAX_VALUE ? data.startGate : 0;
	    data.display =  data.criterion.depth;
	    data.display += off;
	}
	else throw new RuntimeException();
	return data.display;
    }

    public GraphicBitmapCriterionV6.CriterionDataV6 getCriterion(int[] idxPixel, GraphicBitmapCriterionV6.CriterionDataV6 criterion)
    {
	// Fills the caller's object from the pixel and returns it, or returns null for an invalid
	// index. Time and depth are raw, without startGate.
	if(!isIndexValid(idxPixel))
	    return null;
	int x = idxPixel[0];
	int y = idxPixel[1];
	criterion.amplitude = tableAmplitude.getValue(x, y);
	criterion.time = tableTime.getValue(x, y);
	criterion.depth = tableDepth.getValue(x, y);
	criterion.passage = tablePass.getValue(x, y);
	return criterion;
    }
    
    public boolean isNewCriterionValidate(GraphicBitmapCriterionV6.CriterionDataV6 oldCriterionValue, GraphicBitmapCriterionV6.CriterionDataV6 newCriterionValue, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 criterionCumulPeakOverride)
    {
	short value;
	boolean go;
	// A pixel never recorded has passage 0 and accepts any new peak.
	if(oldCriterionValue.passage==0)
	    return true;
	// A non-null override takes the place of the instance criterion for this one call.
	GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 criterion = criterionCumulPeak;
	if(criterionCumulPeakOverride!=null)
	    criterion = criterionCumulPeakOverride;
	// In the plain modes the new value wins only when the GraphicAlgo selector returns something
	// other than the old value, so a tie keeps the old one. Example: SELECT_MAX_AMP with old 50
	// and new 50 gives false, and old 50 with new 70 gives true, provided the selector returns the
	// larger.
	switch(criterion)
	{
	    case SELECT_LAST_PASS_MIN_AMP:
	    case SELECT_LAST_PASS_MAX_AMP:
	    case SELECT_LAST_PASS_MIN_TIME:
	    case SELECT_LAST_PASS_MAX_TIME:
	    case SELECT_LAST_PASS_MIN_DEPTH:
	    case SELECT_LAST_PASS_MAX_DEPTH:
		// The LAST_PASS modes compare values only within the same pass. A different passage number
		// wins outright: old passage 3 and new passage 4 accept even a lower amplitude.
		if(newCriterionValue.passage==oldCriterionValue.passage)
		{
		    switch(criterion)
		    {
			case SELECT_LAST_PASS_MIN_AMP:
			    value = GraphicAlgo.getMinimumAmplitude(oldCriterionValue.amplitude, newCriterionValue.amplitude);
			    go = value!=oldCriterionValue.amplitude;
			    break;
			case SELECT_LAST_PASS_MAX_AMP:
			    value = GraphicAlgo.getMaximumAmplitude(oldCriterionValue.amplitude, newCriterionValue.amplitude);
			    go = value!=oldCriterionValue.amplitude;
			    break;
			case SELECT_LAST_PASS_MIN_TIME:
			    value = GraphicAlgo.getMinimumDistance(oldCriterionValue.time, newCriterionValue.time);
			    go = value!=oldCriterionValue.time;
			    break;
			case SELECT_LAST_PASS_MAX_TIME:
			    value = GraphicAlgo.getMaximumDistance(oldCriterionValue.time, newCriterionValue.time);
			    go = value!=oldCriterionValue.time;
			    break;
			case SELECT_LAST_PASS_MIN_DEPTH:
			    value = GraphicAlgo.getMinimumDeph(oldCriterionValue.depth, newCriterionValue.depth);
			    go = value!=oldCriterionValue.depth;
			    break;
			case SELECT_LAST_PASS_MAX_DEPTH:
			    value = GraphicAlgo.getMaximumDeph(oldCriterionValue.depth, newCriterionValue.depth);
			    go = value!=oldCriterionValue.depth;
			    break;
			default:
			    throw new RuntimeException();
		    }
		}
		else
		    go = true;
		break;
	    case SELECT_MAX_AMP:
		value = GraphicAlgo.getMaximumAmplitude(oldCriterionValue.amplitude, newCriterionValue.amplitude);
		go = (value != oldCriterionValue.amplitude);
		break;
	    case SELECT_MIN_AMP:
		value = GraphicAlgo.getMinimumAmplitude(oldCriterionValue.amplitude, newCriterionValue.amplitude);
		go = (value != oldCriterionValue.amplitude);
		break;
	    case SELECT_MAX_TIME:
		value = GraphicAlgo.getMaximumDistance(oldCriterionValue.time, newCriterionValue.time);
		go = (value != oldCriterionValue.time);
		break;
	    case SELECT_MIN_TIME:
		value = GraphicAlgo.getMinimumDistance(oldCriterionValue.time, newCriterionValue.time);
		go = (value != oldCriterionValue.time);
		break;
	    case SELECT_MAX_DEPTH:
		value = GraphicAlgo.getMaximumDeph(oldCriterionValue.depth, newCriterionValue.depth);
		go = (value != oldCriterionValue.depth);
		break;
	    case SELECT_MIN_DEPTH:
		value = GraphicAlgo.getMinimumDeph(oldCriterionValue.depth, newCriterionValue.depth);
		go = (value != oldCriterionValue.depth);
		break;
	    default:
		throw new RuntimeException();
	}
	return go;
    }
    
    public FillDataV6 extractData(int[] idxPixel, FillDataV6 data)
    {
	// Copies every stored field of one pixel into data and returns it, or returns null for an
	// invalid index. The values stay raw; extractDataNormalized adds the offsets.
	if(!isIndexValid(idxPixel))
	    return null;
	int x = idxPixel[0];
	int y = idxPixel[1];
	data.display = bitmap.getValue(x, y);
	data.criterion.amplitude = tableAmplitude.getValue(x, y);
	data.criterion.time = tableTime.getValue(x, y);
	data.criterion.depth = tableDepth.getValue(x, y);
	data.criterion.passage = tablePass.getValue(x, y);
	data.indexTrigger = tableIdTrigger.getValue(x, y);
	data.positionPrimary = tableAxe1.getValue(x, y);
	data.positionSecondary = tableAxe2.getValue(x, y);
	data.positionTheta = tableAxe3.getValue(x, y);
	// Optional tables that were never activated give -1 or the start constant, so a reused data
	// object never keeps values from an earlier pixel.
	if(tableSeqBuild!=null)
	{
	    data.seqBuild = tableSeqBuild.getValue(x,y);
	    data.shotBuild = tableShotBuild.getValue(x,y);
	}
	else
	    data.seqBuild = data.shotBuild = -1;
	// Coder entries map to positionCoderStore by index. Without coder tables all 8 slots get the
	// start constant.
	if(tableCoderStore!=null)
	    for(int i=0; i<tableCoderStore.length; i++)
		data.positionCoderStore[i] = tableCoderStore[i].getValue(x, y);
	else
	    for(int i=0; i<8; i++)
		data.positionCoderStore[i] = 1.2345677e-10F;
	data.salvo = tableSalvo.getValue(x, y);
	data.seq = tableSeq.getValue(x, y);
	data.shot = tableShot.getValue(x, y);
	data.shotId = tableShotId.getValue(x, y);
	data.gate = tableGate.getValue(x, y);
	data.startGate = tableStartGate.getValue(x, y);
	if(tableProbePosX1!=null)
	{
	    data.probX1 = tableProbePosX1.getValue(x, y);
	    data.probY1 = tableProbePosY1.getValue(x, y);
	    data.probTeta = tableProbeTeta.getValue(x, y);
	}
	else
	{
	    data.probTeta = 1.2345677e-10F;
	    data.probY1 = 1.2345677e-10F;
	    data.probX1 = 1.2345677e-10F;
	}
	return data;
    }

    /**
     * Normalize a extracted data with offset
     * @param data extracted data, may be null
     * @return data with value normalize
     */
    protected FillDataV6 dataNormalized(FillDataV6 data)
    {
	if(data==null)
	    return null;
	//convert constant offset to appreciate distance
	if(data.positionPrimary != 1.2345677e-10F)
	    data.positionPrimary += getOffset(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_1);
	// The secondary axis gets the POSITION_AXE_2 offset on the same rule as the primary axis: only
	// when the value differs from the start constant.
	if(data.positionSecondary != 1.2345677e-10F)
	    data.positionSecondary += getOffset(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_2);
	// Time gets startGate unless it lies from 32762 through 32768. Example: time 200 with
	// startGate 30 becomes 230. Both shifts change the data object in place, so normalizing the
	// same object twice adds startGate twice.
	if((data.criterion.time<32762) || (data.criterion.time>32768))
	    data.criterion.time += data.startGate;
	if(data.criterion.depth!=Short.MAX_VALUE)
	    data.criterion.depth += data.startGate;
	return data;
    }

    public FillDataV6 extractData(int[] idxPixel)
    {
	// A new FillDataV6 is allocated on each call, with salvo and gate at -1 until they are read.
	return extractData(idxPixel, new FillDataV6());
    }

    public FillDataV6 extractDataNormalized(int[] idxPixel)
    {
	return dataNormalized(extractData(idxPixel));
    }

    public FillDataV6 extractDataNormalized(int[] idxPixel, FillDataV6 data)
    {
	return dataNormalized(extractData(idxPixel, data));
    }
    
    public boolean recordData(int[] idxPixel, FillDataV6 data)
    {
	// Writes every field of data into the pixel's tables and returns true. For an invalid index it
	// returns false and counts nothing. data.criterion.passage is not stored; the table keeps its
	// own count.
	if(!isIndexValid(idxPixel))
	    return false;
	statistic.countPixelChanged++;
	int x = idxPixel[0];
	int y = idxPixel[1];
	bitmap.setValue(x, y, data.display);
	tableAmplitude.setValue(x, y, data.criterion.amplitude);
	tableTime.setValue(x, y, data.criterion.time);
	tableDepth.setValue(x, y, data.criterion.depth);
	// The pass count stops at Short.MAX_VALUE. The first record takes it from 0 to 1, after which
	// isNewCriterionValidate compares values instead of accepting outright.
	short p = tablePass.getValue(x, y);
	if(p<Short.MAX_VALUE)
	    tablePass.setValue(x, y, (short)(p+(short)1));
	tableIdTrigger.setValue(x, y, data.indexTrigger);
	tableAxe1.setValue(x, y, data.positionPrimary);
	tableAxe2.setValue(x, y, data.positionSecondary);
	tableAxe3.setValue(x, y, data.positionTheta);
	if(tableSeqBuild!=null)
	{
	    tableSeqBuild.setValue(x,y,data.seqBuild);
	    tableShotBuild.setValue(x,y,data.shotBuild);
	}
	// Each coder table takes positionCoderStore at the same index.
	if(tableCoderStore!=null)
	    for(int i=0; i<tableCoderStore.length; i++)
		tableCoderStore[i].setValue(x, y, data.positionCoderStore[i]);
	tableSalvo.setValue(x, y, data.salvo);
	tableSeq.setValue(x, y, data.seq);
	tableShot.setValue(x, y, data.shot);
	tableShotId.setValue(x, y, data.shotId);
	tableGate.setValue(x, y, data.gate);
	// startGate is cast to short, so values above Short.MAX_VALUE wrap.
	tableStartGate.setValue(x, y, (short)data.startGate);
	if(tableProbePosX1!=null)
	{
	    tableProbePosX1.setValue(x, y, data.probX1);
	    tableProbePosY1.setValue(x, y, data.probY1);
	    tableProbeTeta.setValue(x, y, data.probTeta);
	}
	return true;
    }
    /**************************************************************************
     END ACTION
    **************************************************************************/

public void executeDataToSource(SourceEx source, FillDataV6 data) throws PropertyVetoException
{
    // Writes one record into a source: cursor positions plus the salvo's offsets, then sequence,
    // shot, build numbers, amplitude and time. Each field is written only when it is not the -1 or
    // start-constant value and differs from the source's current value, so a partly filled record
    // updates only what it carries. getTableModelCurseur must return a TableModelCurseur, or the
    // cast throws. A PropertyVetoException from a setter reaches the caller.
    TableModelCurseur cursor = (TableModelCurseur)source.getTableModelCurseur();
    int salvo = source.getNumRafale();
    // The offsets are looked up per salvo, unlike dataNormalized, which uses getOffset with no
    // salvo.
    double off_acq = getOffsetSalvo(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_1, salvo);
    double off_inc = getOffsetSalvo(GraphicBitmapAdvanced.MembersBitmapAdvanced.POSITION_AXE_2, salvo);
    {
	double axe_inc = data.positionSecondary;
	double val_inc = axe_inc + off_inc;
	if((axe_inc!=1.234567725827418e-10)&&(cursor.getYCour()!=val_inc))
	{
	    // Both the position array entry and the current Y are set to the same value. The primary
	    // axis below does the same with index 0 and the current X.
	    cursor.getPos()[1] = val_inc;
	    cursor.setYCour(val_inc);
	}
    }
    {
	double axe_acq = data.positionPrimary;
	double val_acq = axe_acq + off_acq;
	if((axe_acq!=1.234567725827418e-10)  && (cursor.getXCour()!=val_acq))
	{
	    cursor.getPos()[0] = val_acq;
	    cursor.setXCour(val_acq);
	}
    }
    
    // -1 means the field was not recorded, so the source keeps its own sequence and shot. The
    // build numbers below follow the same rule.
    if(data.seq!=-1)
    {
	if(source.getNumSequence()!=data.seq)
	    source.setNumSequence(data.seq);
	if(source.getSeqDoubleCour()!=(double)data.seq)
	    source.setSeqDoubleCour((double)data.seq);
    }
    if(data.shot!=-1)
    {
	if(source.getNumTir()!=data.shot)
	    source.setNumTir(data.shot);
	if(source.getTirDoubleCour()!=(double)data.shot)
	    source.setTirDoubleCour((double)data.shot);
    }
    if(data.seqBuild!=-1)
    {
	if(source.getNumSequenceRec()!=data.seqBuild)
	    source.setNumSequenceRec(data.seqBuild);
	if(source.getSeqRecDoubleCour()!=(double)data.seqBuild)
	    source.setSeqRecDoubleCour((double)data.seqBuild);
    }
    if(data.shotBuild!=-1)
    {
	if(source.getNumSignalRec()!=data.shotBuild)
	    source.setNumSignalRec(data.shotBuild);
	if(source.getSigRecDoubleCour()!=(double)data.shotBuild)
	    source.setSigRecDoubleCour((double)data.shotBuild);
    }
    // Amplitude is skipped at 1 and anywhere from 0 through 6. Example: 1 or 4 is skipped, 7 or -2
    // is written.
    if((data.criterion.amplitude!=1) && ((data.criterion.amplitude<0)||(data.criterion.amplitude>6)))
    {
	if(source.getAmplitudeCour()!=data.criterion.amplitude)
	    source.setAmplitudeCour(data.criterion.amplitude);
    }
    // Time is written as time plus startGate only when neither is Short.MAX_VALUE and time is
    // below 32762. Example: 300 and 50 give 350. Depth is never written here.
    if((data.criterion.time!=Short.MAX_VALUE) && (data.startGate!=Short.MAX_VALUE))
    {
	if(data.criterion.time<32762)
	{
	    double v = ((double)data.criterion.time + (double)data.startGate);
	    if(source.getProfNumCour()!=v)
		source.setProfNumCour(v);
	}
    }
}

public void executeData(SourceEx source, FillDataV6 data) throws PropertyVetoException
{
    // For a source integrating all salvoes, the record goes unchanged to each other non-integral
    // source with the same salvo and gate. This needs salvo and gate set in the record, which for
    // such a source come from the stored tables and not from FillDataV6(SourceEx).
    if(source.getSourceIntegraleAllSalvoes())
    {
	if((data.salvo!=-1) && (data.gate!=-1))
	{
	    SourceManagerEx sm = source.getSMPeer();
	    for(int s=0; s<sm.getSourcesLength(); s++)
	    {
		SourceEx src = (SourceEx)sm.getSources(s);
		if((src!=source) && (src.getSourceIntegraleAllSalvoes()==false))
		{
		    if((data.salvo==src.getNumRafale()) && (data.gate==src.getNumPorte()))
			executeDataToSource(src, data);
		}
	    }
	}
    }
    // For a non-integral source, each other non-integral source on the same salvo gets a reduced
    // copy, whatever its gate.
    if(source.getSourceIntegraleAllSalvoes()==false)
    {
	if((data.salvo!=-1) && (data.gate!=-1))
	{
	    SourceManagerEx sm = source.getSMPeer();
	    for(int s=0; s<sm.getSourcesLength(); s++)
	    {
		SourceEx src = (SourceEx)sm.getSources(s);
		if((src!=source) && (src.getSourceIntegraleAllSalvoes()==false))
		{
		    if(data.salvo==src.getNumRafale())
		    {
			FillDataV6 d = new FillDataV6();
			d.setEqualTo(data);
			// The copy gets amplitude 1 and time and depth Short.MAX_VALUE, which
			// executeDataToSource skips. Siblings therefore get positions and build numbers but
			// not this gate's peak values.
			d.criterion.amplitude = (short)1;
			d.criterion.time = Short.MAX_VALUE;
			d.criterion.depth = Short.MAX_VALUE;
			// Sequence and shot are passed on only when both sources are linked on them. Otherwise
			// -1 makes executeDataToSource leave the sibling's values alone.
			if(source.getLinkedS()==false || src.getLinkedS()==false)
			    d.seq = -1;
			if(source.getLinkedT()==false || src.getLinkedT()==false)
			    d.shot = -1;
			executeDataToSource(src, d);
		    }
		}
	    }
	}
    }
    // The source itself is always updated last, with the unchanged record.
    executeDataToSource(source, data);
}
    /**
     * A cell of four floats. clear sets all four to the FillDataV6 start constant.
     * equals(ITableCell) copies the other cell into this one and does not compare. The argument
     * must be a PosProbe, or the cast throws ClassCastException.
     */
    public static class PosProbe implements ITableCell
    {
	public float x1, x2, y1, y2;

	@Override
	public void clear()
	{
	    x1 = 1.2345677e-10F;
	    x2 = 1.2345677e-10F;
	    y1 = 1.2345677e-10F;
	    y2 = 1.2345677e-10F;
	}

	@Override
	public void equals(ITableCell other)
	{
	    PosProbe src = (PosProbe)other;
	    x1 = src.x1;
	    y1 = src.y1;
	    x2 = src.x2;
	    y2 = src.y2;
	}
	
    }
    
    /**
     * Table of PosProbe cells that reports 40 native bytes per cell.
     */
    public class TableProbe extends AbtractTable2DGeneric<PosProbe>
    {
        public TableProbe(String name)
	{
	    super(name);
	}

	@Override
	public long getSizeNativeCell()
	{
	    return 40;
	}

	@Override
	protected PosProbe[][] createTable(int sx, int sy)
	{
	    // Every cell is allocated here, so copyByIndexInternal and clear can work on existing
	    // cells without null checks.
	    PosProbe[][] tableXY = new PosProbe[sx][sy];
	    for(PosProbe[] tableY : tableXY)
		for(int y=0; y<tableY.length; y++)
		    tableY[y] = new PosProbe();
	    return tableXY;
	}

	@Override
	protected void copyByIndexInternal(int[] idxDst, int[] idxSrc)
	{
	    // Copies values into the existing destination cell instead of sharing the object, so later
	    // changes to one index do not reach the other.
	    tableId[idxDst[0]][idxDst[1]].equals(tableId[idxSrc[0]][idxSrc[1]]);
	}
    }

    /**
     * For a distance C-scan, a forced Time setting gives SELECT_TIME. Otherwise useCorreted gives
     * SELECT_DEPTH on both branches, and without it SELECT_TIME. A non-distance scan always gets
     * SELECT_AMPLITUDE.
     */
    public static GraphicBitmapCriterionV6.AccumulatorDisplayV6 foundDisplayCumul(boolean isCscanDistance, boolean useCorreted)
    {
	if(isCscanDistance)
	{
	    if(MonitorObservatorMulti2000.CumulPeak.getInstance().timeDrawForced.getEnum()==MonitorObservatorMulti2000.CumulPeak.EnumTimeUs.Time)
		return GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_TIME;
	    if(useCorreted)
	    {
		if(MonitorObservatorMulti2000.CumulPeak.getInstance().timeDrawForced.getEnum()==MonitorObservatorMulti2000.CumulPeak.EnumTimeUs.Depth)
		    return GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_DEPTH;
		else
		    return GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_DEPTH;
	    }
	    return GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_TIME; //default value
	}
	return GraphicBitmapCriterionV6.AccumulatorDisplayV6.SELECT_AMPLITUDE; //default value
    }
    
    
    public static GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 foundCriterionCumulPeakByGateMode(int gateMode, boolean useCorreted)
    {
	// Modes 0, 8 and any unlisted value choose maximum amplitude. Modes 1, 2, 9 and 10 choose
	// minimum time or depth; modes 3 and 11 choose maximum time or depth. In each group a forced
	// last pass comes first and gives the LAST_PASS variant. Example: mode 9 with no forced pass,
	// time forced, gives SELECT_MIN_TIME.
	switch(gateMode)
	{
	    case 0:
	    case 8:
		if(MonitorObservatorMulti2000.CumulPeak.getInstance().lastPassForced.get())
		    return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MAX_AMP;
		return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP;
	    case 1:
	    case 2:
	    case 9:
	    case 10:
		if(MonitorObservatorMulti2000.CumulPeak.getInstance().lastPassForced.get())
		{
		    if(useCorreted)
			return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MIN_DEPTH;
		    return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MIN_TIME;
		}
		if(MonitorObservatorMulti2000.CumulPeak.getInstance().timeCumulForced.getEnum()==MonitorObservatorMulti2000.CumulPeak.EnumTimeUs.Time)
		    return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MIN_TIME;
		// When time is not forced, useCorreted picks depth on both branches of the inner test, and
		// otherwise time is the fallback. The same shape repeats for modes 3 and 11.
		if(useCorreted)
		{
		    if(MonitorObservatorMulti2000.CumulPeak.getInstance().timeCumulForced.getEnum()==MonitorObservatorMulti2000.CumulPeak.EnumTimeUs.Depth)
			return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MIN_DEPTH;
		    else
			return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MIN_DEPTH;
		}
		return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MIN_TIME;//default
	    case 3:
	    case 11:
		if(MonitorObservatorMulti2000.CumulPeak.getInstance().lastPassForced.get())
		{
		    if(useCorreted)
			return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MAX_DEPTH;
		    return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MAX_TIME;
		}
		if(MonitorObservatorMulti2000.CumulPeak.getInstance().timeCumulForced.getEnum()==MonitorObservatorMulti2000.CumulPeak.EnumTimeUs.Time)
		    return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_TIME;
		if(useCorreted)
		{
		    if(MonitorObservatorMulti2000.CumulPeak.getInstance().timeCumulForced.getEnum()==MonitorObservatorMulti2000.CumulPeak.EnumTimeUs.Depth)
			return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_DEPTH;
		    else
			return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_DEPTH;
		}
		return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_TIME;//default
	    default:
		if(MonitorObservatorMulti2000.CumulPeak.getInstance().lastPassForced.get())
		    return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MAX_AMP;
		return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP;
	}
    }
    
    
    public static GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 foundCriterionCumulTFM()
    {
	// Same choice as gate mode 0: maximum amplitude, in its LAST_PASS form when the last pass is
	// forced.
	if(MonitorObservatorMulti2000.CumulPeak.getInstance().lastPassForced.get())
	    return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_LAST_PASS_MAX_AMP;
	return GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6.SELECT_MAX_AMP;
    }
    //==========================================================================
    //==========================================================================
    //==========================================================================
    public class AccumulatorEchoDim
    {
	/**
	 * One 1D accumulator along the bitmap's column or row axis. It holds a FillDataV6 per cell,
	 * created on first access, and a parallel array of short display values. typeDim.ordinal()
	 * indexes both the area's dimension and isDimGraphicInverted.
	 */
	public final GraphicBitmapAdvanced.DimGraphic typeDim;
	public final DataDimension[] dataDims;
	/**
	 * Incremented by each recordData and set to 0 by reset.
	 */
	private long countModification;
	private final FillDataV6[] tableData;
	private final short[]	tableDisplay;
	/**
	 * Cache of getDisplay's result. recordData and shiftData set it to null so the next read
	 * rebuilds it.
	 */
	private double[]	tableDisplayExtern = null;
	private final short	defaultDisplay;
	
	public AccumulatorEchoDim(GraphicBitmapAdvanced.DimGraphic typeDim, DataDimension[] dims, int size, short defaultDisplay)
	{
	    this.typeDim = typeDim;
	    this.dataDims = dims;
	    this.defaultDisplay = defaultDisplay;
	    tableData = new FillDataV6[size];
	    tableDisplay = new short[size];
	    // All cells start at the default display, and no FillDataV6 is allocated until a cell is
	    // first read or written.
	    Arrays.fill(tableDisplay, defaultDisplay);
	}
	
	private void reset()
	{
	    // Drops all cell data and restores the default display values.
	    countModification = 0;
	    final int size = getSize();
	    for(int numData=0; numData<size; numData++)
		tableData[numData] = null;
	    Arrays.fill(tableDisplay, defaultDisplay);
	}
	
	public int getIndex(double pos)
	{
	    // Returns -2 when there is no area or the position maps below the start, and -1 when it
	    // maps past the end.
	    int v=-2;
	    int d = typeDim.ordinal();
	    IntervalND area = bitmap.getIntervalND();
	    if(area==null)
		return v;
	    // Maps a position linearly onto the cells. Example: area 0 to 100 with 50 cells and pos 30
	    // gives 0.3 * 50 = 15, or 50 - 1 - 15 = 34 when inverted. The int cast truncates toward
	    // zero, so a position just below the minimum, giving -0.4, still yields cell 0.
	    v = (int)(((pos - area.getMins(d)) / (area.getMaxs(d) - area.getMins(d)))*(double)tableDisplay.length);

	    if(isDimGraphicInverted[d])
		v = tableDisplay.length - 1 - v;
	    
	    if(v<0)
		return -2;
	    if(v>=tableDisplay.length)
		return -1;
	    return v;
	}
	
	public GraphicBitmapCriterionV6.CriterionDataV6 getCriterion(int index)
	{
	    // An in-range index creates the cell if needed. An out-of-range index makes extractData
	    // return null, and the dereference then throws NullPointerException.
	    return extractData(index).criterion;
	}

	/**
	 * Returns the data of a cell, created on first access.
	 * @param index cell index
	 * @return the cell data, or null when the index is out of range
	 */
	public synchronized FillDataV6 extractData(int index)
	{
	    // Cells are created lazily and kept. Later calls return the same object, so callers that
	    // modify it change the stored cell.
	    if((index>=0)&&(index<tableData.length))
	    {
		if(tableData[index]==null)
		    tableData[index] = new FillDataV6();
		return tableData[index];
	    }
	    return null;
	}
	
	public synchronized void recordData(int index, FillDataV6 data)
	{
	    // The index must be in range, or extractData returns null and setEqualTo throws. The
	    // cell's own passage survives the copy and increases by one, stopping at Short.MAX_VALUE.
	    countModification++;
	    tableDisplayExtern = null;
	    FillDataV6 dataCase = extractData(index);
	    dataCase.setEqualTo(data);
	    if(dataCase.criterion.passage<Short.MAX_VALUE)
		dataCase.criterion.passage++;
	    tableDisplay[index] = data.display;
	}
	
	public synchronized double[] getDisplay()
	{
	    // Returns the cached array while no write has happened since the last build, so callers
	    // share it and must not modify it.
	    if(tableDisplayExtern!=null)
		return tableDisplayExtern;
	    boolean inverted = isDimGraphicInverted[typeDim.ordinal()];
	    double[] values = new double[tableDisplay.length];
	    for(int i=0; i<tableDisplay.length; i++)
	    {
		int s = i;
		// An inverted axis reads the display array backwards. Example: with 5 cells, output 0
		// takes stored cell 4.
		if(inverted)
		    s = tableDisplay.length-1-i;
		values[i] = tableDisplay[s];
	    }
	    tableDisplayExtern = values;
	    return values;
	}
	
	public int getSize()
	{
	    return tableData.length;
	}
	
	public synchronized void shiftData(int shiftValue)
	{
	    int firstIndex = 0, lastIndex = 0, incremente = 1;
	    // Moves cells by shiftValue positions and fills the freed end with null data and the
	    // default display. A shift of size or more, either way, is clamped so that every cell is
	    // cleared.
	    if(shiftValue > getSize()-1)
		shiftValue = getSize();
	    if(shiftValue < -(getSize()-1))
		shiftValue = -getSize();
	    if(shiftValue == 0)
		return;
	    // A positive shift copies from the end backwards so that no source cell is overwritten
	    // before it is read. Example: size 5, shift 2 copies 2 to 4, 1 to 3 and 0 to 2, then
	    // clears 0 and 1.
	    if(shiftValue>0)
	    {
		firstIndex = getSize()-1;
		lastIndex = shiftValue-1;
		incremente = -1;
	    }
	    else
	    {
		// A negative shift copies forwards. Example: size 5, shift -2 copies 2 to 0, 3 to 1 and 4
		// to 2, then clears 4 and 3.
		firstIndex = 0;
		lastIndex = getSize()+shiftValue;
		incremente = 1;
	    }
	    int numValue;
	    for(numValue=firstIndex; numValue != lastIndex; numValue+=incremente)
	    {
		tableData[numValue] = tableData[numValue - shiftValue];
		tableDisplay[numValue] = tableDisplay[numValue - shiftValue];
	    }
	    if(shiftValue>0)
	    {
		numValue = 0;
		lastIndex = shiftValue;
	    }
	    else
	    {
		numValue = getSize() - 1;
		lastIndex = getSize() - 1 + shiftValue;
	    }
	    // The clearing loop runs in the opposite direction from the copy loop, starting from the
	    // freed end.
	    incremente = -incremente;
	    for(; numValue != lastIndex; numValue+=incremente)
	    {
		tableData[numValue] = null;
		tableDisplay[numValue] = defaultDisplay;
	    }
	    tableDisplayExtern = null;
	}
    }
    /**
     * echoable
     */
    public class AccumulatorEchoable implements ModelNdEchoable
    {
	private void ErrorCallIncorrect()
	{
	    // Shared failure for the ModelNdEchoable queries that have no meaning for the echo
	    // accumulators.
	    throw new RuntimeException("not implemented or not possible");
	}

	@Override
	public IntervalND getBounds()
	{
	    // Bounds, counts and steps come from the bitmap area and the echo arrays. They throw
	    // NullPointerException when echo dimensions are absent, the case in which getEchoable
	    // returns null.
	    return bitmap.getIntervalND();
	}

	@Override
	public int getNbU()
	{
	    return echoDim[DIM_GRAPHIC_COL].tableDisplay.length;
	}

	@Override
	public int getNbV()
	{
	    return echoDim[DIM_GRAPHIC_ROW].tableDisplay.length;
	}

	@Override
	public double getStepU()
	{
	    IntervalND inter = bitmap.getIntervalND();
	    // Step is range over cell count. Example: range 0 to 100 over 50 cells gives 2.
	    double p = (inter.getMaxs()[0]-inter.getMins()[0])/(double)getNbU();
	    return p;
	}

	@Override
	public double getStepV()
	{
	    IntervalND inter = bitmap.getIntervalND();
	    double p = (inter.getMaxs()[1]-inter.getMins()[1])/(double)getNbV();
	    return p;
	}

	@Override
	public void resetEchoesData()
	{
	    //do nothing
	}

	@Override
	public Object getArrayValues(int iDim)
	{
	    // Dimension 0 is the column accumulator and 1 the row accumulator. Each returns the
	    // cached, inversion-aware double[] from getDisplay.
	    switch (iDim)
	    {
		case 0:
		    return echoDim[DIM_GRAPHIC_COL].getDisplay();
		case 1:
		    return echoDim[DIM_GRAPHIC_ROW].getDisplay();
		default:
		    throw new IllegalStateException("unexpected iDim : " + iDim);
	    }
	}

	//==================================================================
	@Override
	public int[] getAmplitudeMaxSampleIdsDuringAcqui(int curveId)
	{
	    // This and the following queries throw RuntimeException through ErrorCallIncorrect; the
	    // return statements are never reached.
	    ErrorCallIncorrect();
	    return null;
	}
	//==================================================================
	@Override
	public int getDigitDelayPt() throws AppliException
	{
	    ErrorCallIncorrect();
	    return 0;
	}
	//==================================================================
	@Override
	public DataDimension[] getDimensions()
	{
	    ErrorCallIncorrect();
	    return null;
	}
	//==================================================================
	@Override
	public boolean getHasParticularValues()
	{
	    ErrorCallIncorrect();
	    return false;
	}
	//==================================================================
	@Override
	public M2mUnitConverter getM2mUnitConverter()
	{
	    ErrorCallIncorrect();
	    return null;
	}
	//==================================================================
	@Override
	public double[] getMinMaxU() throws AppliException
	{
	    ErrorCallIncorrect();
	    return null;
	}
	//==================================================================
	@Override
	public String getModelNdEchoableName()
	{
	    ErrorCallIncorrect();
	    return null;
	}
	//==================================================================
	@Override
	public Object getModelSrc()
	{
	    ErrorCallIncorrect();
	    return null;
	}

	//==================================================================
	@Override
	public int getNumBeginPts()
	{
	    ErrorCallIncorrect();
	    return 0;
	}
	//==================================================================
	@Override
	public int getNumDepthPts()
	{
	    ErrorCallIncorrect();
	    return 0;
	}
	//==================================================================
	@Override
	public double[] getRealUs()
	{
	    ErrorCallIncorrect();
	    return null;
	}
	//==================================================================
	@Override
	public int getUOffsetConstant() throws AppliException
	{
	    ErrorCallIncorrect();
	    return 0;
	}
	//==================================================================
	@Override
	public int[] getUOffsets() throws AppliException
	{
	    ErrorCallIncorrect();
	    return null;
	}
	//==================================================================
	@Override
	public boolean isAcquiProcessing()
	{
	    ErrorCallIncorrect();
	    return false;
	}
	//==================================================================
	@Override
	public boolean isActionAvailableCovering()
	{
	    ErrorCallIncorrect();
	    return false;
	}
	//==================================================================
	@Override
	public boolean isActionAvailableSuperposeAD(int curveId)
	{
	    ErrorCallIncorrect();
	    return false;
	}
	//==================================================================
	@Override
	public boolean isAvailable()
	{
	    ErrorCallIncorrect();
	    return false;
	}
	//==================================================================
	@Override
	public boolean isDistance()
	{
	    ErrorCallIncorrect();
	    return false;
	}



	@Override
	public double getGateHeightPercent() {
	    ErrorCallIncorrect();
	    return 0;
	}

	@Override
	public double getGateStart()
	{
	    // The gate and zone queries throw UnsupportedOperationException instead of going through
	    // ErrorCallIncorrect.
	    throw new UnsupportedOperationException();
	}

	@Override
	public double getGateEnd()
	{
	    throw new UnsupportedOperationException();
	}

	@Override
	public double[] getZone(){
	    throw new UnsupportedOperationException();
	}

	
    } //END AccumulatorEchoable

} // END GraphicBitmapUSV6
