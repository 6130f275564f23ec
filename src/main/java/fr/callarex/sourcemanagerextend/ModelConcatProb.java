/*
 * Builds the outline of a probe as a plottable two-dimensional curve and refreshes it from
 * acquisition data. Each dataChanged call reads a cartography position and optional angle coders
 * from the FIFO buffers, then passes them to doSetValue, which recomputes the outline points in xs
 * and ys for the probe shape taken from the global control configuration. initialisation runs
 * before every update and reallocates the point arrays only when that probe description changes.
 * Readers call getMaxValue for the last index, which, when vertical modulo drawing is enabled,
 * lazily builds wrapped copies with jump points and per-point colors, and then read the points
 * through getValue.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.ColoredSource;
import fr.ralbetor.graphic.awt2d.implextend.IAbstractCurveNDColoried;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.meca.transformer.TransformerCone_XY;
import fr.m2m.meca.transformer.TransformerRTT3_XY;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;
import fr.callarex.probeextend.ProbeEx;
import fr.callarex.probeextend.ProbeEx.ProbeInfo;
import fr.callarex.probeextend.ProbeEx.ShapeProbe;
import fr.callarex.sourcemanager.Source;

import java.awt.Color;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

/**
 * Index-based curve: the parameter runs over point indices from 0 to getMaxValue, and each index
 * maps to an x (dimension 0) and a y (dimension 1).
 */
public class ModelConcatProb extends AbstractCurveND
        implements GroupedObject, ColoredSource,IAbstractCurveNDColoried, AssynchronousDisplay {
    private final boolean trace=true;
    /**
     * Slots of the four-entry params array given to doSetValue: position x, position y, angle in
     * degrees, and a salvo value where -1 clears the outline; NB is the required length.
     */
    private static final int POS_X=0;
    private static final int POS_Y=1;
    private static final int TETA=2;
    private static final int SALVO=3;
    private static final int NB=4;

    private final SourceEx source;

    /**
     * Outline points in working coordinates. initialisation sets their length from the probe
     * shape, and doSetValue overwrites them in place.
     */
    private double[] xs;
    private double[] ys;
    /**
     * Wrapped copies built by computeDataFinal. They are null until built and are reset to null
     * whenever the outline changes, in which case getValue falls back to xs and ys.
     */
    private double[] xsFinal;
    private double[] ysFinal;
    private int nbPoints;
    /**
     * Indexes of the coder floats holding the two angles; -1 means that angle is not read and
     * stays 0.
     */
    private int numCoderForTeta=-1;
    private int numCoderForTeta3=-1;
    /**
     * Scale applied to the first angle before the second is added. Only a cone transformer changes
     * it; otherwise it keeps its last value, starting at 1.
     */
    private double tetaCoefficient=1;
    private String groupName;
    /**
     * Scale factors used only for the rectangular probe size.
     */
    private double coeffMmParPixX=1;
    private double coeffMmParPixY=1;
    /**
     * Vertical wrap settings. computeDataFinal acts only when the flag is set, the lower bound is
     * exactly 0 and the upper bound is positive.
     */
    private boolean drawVerticalModulo;
    private double miniVerticalModulo;
    private double maxiVerticalModulo;
    /**
     * Color per final point, parallel to xsFinal and ysFinal.
     */
    private Color[] colors;

    /**
     * Probe description last applied. It is compared with the configuration on each update to
     * decide whether to reallocate.
     */
    private ProbeInfo probeInfo;

    public ModelConcatProb(SourceEx s, String[] dimIds) {
        super(dimIds);
        this.source=s;
        // Runs at once so the point arrays exist before the first update when the configuration is
        // already available; otherwise they stay null until a later doSetValue.
        initialisation();
    }

    private void initialisation(){
        // Any missing link in the configuration chain leaves the current probe description and
        // arrays unchanged.
        if (M2k.getIhmStatic()==null)return;
        if (M2k.getIhmStatic().getM2kData()==null)return;
        if (M2k.getIhmStatic().getM2kData().getConfigurationDeControle()==null)return;
        if (M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe()==null)return;
        ProbeEx probeEx=(ProbeEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getProbe();
        ProbeInfo info=probeEx.getProbeInfo();
        // When the probe has no description yet, one is created and read back.
        if (info==null){
            probeEx.createProbeInfo();
            info=probeEx.getProbeInfo();
        }
        boolean update=false;
        if (probeInfo==null){
            probeInfo=info;
            update=true;
        }
        else{
            // An equal description keeps the arrays, so repeated updates do not reallocate.
            if (probeInfo.equals(info)){
                update=false;
            }
            else{
                probeInfo=info;
                update=true;
            }
        }
        if (update){
            // Cached wrapped data belongs to the previous shape, so it is dropped.
            resetDataFinal();
            // The rectangle uses four corners plus the first corner repeated; the round shapes use
            // one point per degree. Any other shape leaves the previous arrays and count as they
            // were.
            if (probeInfo.graphicProbe==ShapeProbe.RECTANGULAR){
                nbPoints=5;
                xs=new double[nbPoints];
                ys=new double[nbPoints];
            }
            else if (probeInfo.graphicProbe==ShapeProbe.CIRCULAR){
                nbPoints=360;
                xs=new double[nbPoints];
                ys=new double[nbPoints];
            }
            else if (probeInfo.graphicProbe==ShapeProbe.ELLIPTICAL){
                nbPoints=360;
                xs=new double[nbPoints];
                ys=new double[nbPoints];
            }
            else if (probeInfo.graphicProbe==ShapeProbe.BIELLIPTICAL){
                nbPoints=360;
                xs=new double[nbPoints];
                ys=new double[nbPoints];
            }
        }
    }

    public Source getSource(){
        return source;
    }

    /**
     * Classifies a value against the wrap bounds: 1 at or above the upper bound, -1 below the
     * lower bound, 0 inside [mini, maxi[.
     */
    private int getZoneVertical(double position){
        if (position>=maxiVerticalModulo)
            return 1;
        if (position<miniVerticalModulo)
            return -1;
        return 0;
    }

    /**
     * Wraps a value into the range. With bounds 0 and 360, 370 gives 10, and -10 gives 350 (360
     * minus 10).
     */
    private double getVerticalDataFinal(double p){
        if (p<miniVerticalModulo){
            p=maxiVerticalModulo-Math.abs(p)%maxiVerticalModulo;
        }else{
            if (p>=maxiVerticalModulo)
                p=p%maxiVerticalModulo;
        }
        return p;
    }

    /**
     * Null until the wrapped data has been built.
     */
    @Override
    public Color[] getColors(){
        return colors;
    }

    private void resetDataFinal(){
        colors=null;
        xsFinal=null;
        ysFinal=null;
    }

    /**
     * True only when the inputs are usable for wrapping and at least one final array is missing,
     * so the work is done once per outline change.
     */
    private boolean mustComputeDataFinal(){
        if (xs==null)return false;
        if (ys==null)return false;
        if (xs.length!=ys.length) return false;
        if (miniVerticalModulo!=0)return false;
        if (maxiVerticalModulo<=0)return false;
        if (drawVerticalModulo)
            if (xsFinal==null||ysFinal==null||colors==null)
                return true;
        return false;
    }

    // Wraps the vertical values into [mini, maxi[ and inserts jump points where a segment crosses a bound
    private void computeDataFinal(){
        // Clears first so that an early return leaves getValue reading the raw points.
        resetDataFinal();
        if (xs==null)return;
        if (ys==null)return;
        if (xs.length!=ys.length) return;
        if (!drawVerticalModulo)return;
        if (miniVerticalModulo!=0)return;
        if (maxiVerticalModulo<=0)return;

        List<Double> axs=new ArrayList<Double>();
        List<Double> ays=new ArrayList<Double>();
        List<Color> acs=new ArrayList<Color>();
        {
            Color color=Color.black;
            Color transparent=new Color(0,0,0,0);
            double mini=miniVerticalModulo;
            double maxi=maxiVerticalModulo;
            // Each consecutive pair of raw points becomes one segment. Both ends are appended
            // every time, so shared vertices appear twice, and n raw points give between 2(n-1)
            // and 4(n-1) final points.
            for (int p=1;p<ys.length;p++){
                int ia=p-1;
                int ib=p-0;
                int za=getZoneVertical(ys[ia]);
                int zb=getZoneVertical(ys[ib]);
                double xfa=xs[ia];
                double xfb=xs[ib];
                double yfa=getVerticalDataFinal(ys[ia]);
                double yfb=getVerticalDataFinal(ys[ib]);
                // Both ends are inside the range, so the segment is kept as is.
                if (za==0&&zb==0){
                    ays.add(new Double(yfa));axs.add(xfa);acs.add(color);
                    ays.add(new Double(yfb));axs.add(xfb);acs.add(color);
                }else if (za==0&&zb==1){
                    ays.add(new Double(yfa));axs.add(xfa);acs.add(color);
                    ays.add(new Double(maxi));axs.add(xfa);acs.add(transparent);
                    ays.add(new Double(mini));axs.add(xfa);acs.add(color);
                    ays.add(new Double(yfb));axs.add(xfb);acs.add(color);
                }else if (za==0&&zb==-1){
                    ays.add(new Double(yfa));axs.add(xfa);acs.add(color);
                    ays.add(new Double(mini));axs.add(xfa);acs.add(transparent);
                    ays.add(new Double(maxi));axs.add(xfa);acs.add(color);
                    ays.add(new Double(yfb));axs.add(xfb);acs.add(color);
                }else if (za==1&&zb==0){
                    ays.add(new Double(yfa));axs.add(xfa);acs.add(color);
                    ays.add(new Double(mini));axs.add(xfa);acs.add(transparent);
                    ays.add(new Double(maxi));axs.add(xfa);acs.add(color);
                    ays.add(new Double(yfb));axs.add(xfb);acs.add(color);
                }else if (za==-1&&zb==0){
                    ays.add(new Double(yfa));axs.add(xfa);acs.add(color);
                    ays.add(new Double(maxi));axs.add(xfa);acs.add(transparent);
                    ays.add(new Double(mini));axs.add(xfa);acs.add(color);
                    ays.add(new Double(yfb));axs.add(xfb);acs.add(color);
                }else if (za==-1&&zb==1){
                    ays.add(new Double(yfa));axs.add(xfa);acs.add(color);
                    ays.add(new Double(maxi));axs.add(xfa);acs.add(color);
                    ays.add(new Double(mini));axs.add(xfa);acs.add(color);
                    ays.add(new Double(yfb));axs.add(xfb);acs.add(color);
                }else if (za==1&&zb==-1){
                    ays.add(new Double(yfa));axs.add(xfa);acs.add(color);
                    ays.add(new Double(mini));axs.add(xfa);acs.add(color);
                    ays.add(new Double(maxi));axs.add(xfa);acs.add(color);
                    ays.add(new Double(yfb));axs.add(xfb);acs.add(color);
                }else if (za==zb){
                    ays.add(new Double(yfa));axs.add(xfa);acs.add(color);
                    ays.add(new Double(yfb));axs.add(xfb);acs.add(color);
                }else{
                    resetDataFinal();
                    throw new RuntimeException("bad case");
                }
            }

        }

        // Copies the lists into arrays whose shared length is what getMaxValue reports.
        int nbp=axs.size();
        xsFinal=new double[nbp];
        ysFinal=new double[nbp];
        colors=new Color[nbp];
        for (int i=0;i<xsFinal.length;i++){
            xsFinal[i]=axs.get(i).doubleValue();
            ysFinal[i]=ays.get(i).doubleValue();
            colors[i]=acs.get(i);
        }
    }

    /**
     * Invalidates the outline: every existing point is moved to Double.MAX_VALUE and the cached
     * wrapped data is dropped, while the arrays and their length are kept.
     */
    public void init(){
        if (xs!=null){
            resetDataFinal();
            for (int i=0;i<xs.length;i++)
                xs[i]=Double.MAX_VALUE;
        }
        if (ys!=null){
            resetDataFinal();
            for (int i=0;i<ys.length;i++)
                ys[i]=Double.MAX_VALUE;
        }
    }

    public void doSetValue(double[] params,double[] values) throws PropertyVetoException{
    }

    /**
     * Only params is used; iDim and val are ignored. The probe description is refreshed first so
     * the arrays match the current shape.
     */
    public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException {
        initialisation();

        // A missing array, an unknown probe, a wrong length or the salvo value -1 invalidates the
        // outline instead of drawing it.
        if (params==null)
            init();
        else if (probeInfo==null){
            init();
        }

        else if(params.length!=NB) {
            init();
        }

        else if(params[SALVO]==-1){
            init();
        }
        else {
            // Drops the wrapped cache so the next getMaxValue rebuilds it from the new points.
            resetDataFinal();

            // An angle equal to Float.MAX_VALUE means no rotation is known
            if(probeInfo.graphicProbe==ShapeProbe.RECTANGULAR){
                double pointX1 = params[POS_X];
                double pointY1 = params[POS_Y];
                double pointX2 = pointX1;
                double pointY2 = pointY1;
                double pointX3 = pointX1;
                double pointY3 = pointY1;
                double pointX4 = pointX1;
                double pointY4 = pointY1;
                double pointTeta = params[TETA];
                // Half-sizes are converted with the per-axis scale and held as float; the length
                // lies along y and the width along x unless they are swapped below.
                float lengthProbDemi = (float) (probeInfo.lengthProbe / 2f * coeffMmParPixY);
                float widthProbDemi = (float) (probeInfo.widthProbe / 2f * coeffMmParPixX);

                // The source can ask for the probe axes to be exchanged, which swaps the
                // half-sizes.
                if (source.isAxeMecaEqualXCivaForProbe()){
                    float tmp = lengthProbDemi;
                    lengthProbDemi=widthProbDemi;
                    widthProbDemi=tmp;
                }

                // Corners relative to the centre, in order around the rectangle.
                double x1 = -widthProbDemi;
                double y1 = -lengthProbDemi;
                double x2 = -widthProbDemi;
                double y2 = lengthProbDemi;
                double x3 = widthProbDemi;
                double y3 = lengthProbDemi;
                double x4 = widthProbDemi;
                double y4 = -lengthProbDemi;
                // Each corner is rotated by teta degrees about the centre and then translated. For
                // length 10, width 4, scale 1 and teta 90, corner (-2,-5) becomes (5,-2), so the
                // first point lands at (x+5, y-2).
                if (pointTeta != Float.MAX_VALUE) {
                    double rad = Math.toRadians(pointTeta);
                    double sin = Math.sin(rad);
                    double cos = Math.cos(rad);
                    pointX1 =pointX1+(x1 * cos - y1 * sin);
                    pointY1 =pointY1+(x1 * sin + y1 * cos);
                    pointX2 =pointX2+(x2 * cos - y2 * sin);
                    pointY2 =pointY2+(x2 * sin + y2 * cos);
                    pointX3 =pointX3+(x3 * cos - y3 * sin);
                    pointY3 =pointY3+(x3 * sin + y3 * cos);
                    pointX4 =pointX4+(x4 * cos - y4 * sin);
                    pointY4 =pointY4+(x4 * sin + y4 * cos);
                }
                else {
                    pointX1 =pointX1+x1;
                    pointY1 =pointY1+y1;
                    pointX2 =pointX2+x2;
                    pointY2 =pointY2+y2;
                    pointX3 =pointX3+x3;
                    pointY3 =pointY3+y3;
                    pointX4 =pointX4+x4;
                    pointY4 =pointY4+y4;
                }

                xs[0]=pointX1;ys[0]=pointY1;
                xs[1]=pointX2;ys[1]=pointY2;
                xs[2]=pointX3;ys[2]=pointY3;
                xs[3]=pointX4;ys[3]=pointY4;
                // The fifth point repeats the first so the drawn line closes the rectangle.
                xs[4]=pointX1;ys[4]=pointY1;
            }
            else if(probeInfo.graphicProbe==ShapeProbe.CIRCULAR){
                // Point i lies on the circle at i degrees. The radius is used as given, without
                // the scale factors, and the angle is not applied.
                double cx = params[POS_X];
                double cy = params[POS_Y];
                double rayon = probeInfo.rayonProbe;
                for (int i=0;i<nbPoints;i++){
                    double rad = Math.toRadians(i);
                    double sin = Math.sin(rad);
                    double cos = Math.cos(rad);
                    xs[i]=cx + (rayon * cos);
                    ys[i]=cy + (rayon * sin);
                }
            }
            else if(probeInfo.graphicProbe==ShapeProbe.ELLIPTICAL){
                // Ellipse with x radius rayonProbeOrthogonal and y radius rayonProbeIncident1;
                // each point is then rotated about the centre by teta when the angle is known.
                double cx = params[POS_X];
                double cy = params[POS_Y];
                double rayonIncident = probeInfo.rayonProbeIncident1;
                double rayonOrthogonal =probeInfo.rayonProbeOrthogonal;
                double pointTeta = params[TETA];
                for (int i=0;i<nbPoints;i++){
                    double rad = Math.toRadians(i);
                    double sin = Math.sin(rad);
                    double cos = Math.cos(rad);
                    xs[i]=cx + (rayonOrthogonal * cos);
                    ys[i]=cy + (rayonIncident * sin);
                    if (pointTeta != Float.MAX_VALUE) {
                        double radTeta = Math.toRadians(pointTeta);
                        double sinTeta = Math.sin(radTeta);
                        double cosTeta = Math.cos(radTeta);
                        double x=xs[i]-cx;
                        double y=ys[i]-cy;
                        double posX = x * cosTeta - y * sinTeta;
                        double posY = x * sinTeta + y * cosTeta;
                        xs[i]=posX+cx;
                        ys[i]=posY+cy;
                    }
                }
            }
            else if(probeInfo.graphicProbe==ShapeProbe.BIELLIPTICAL){
                // Two half ellipses share the x radius. Indices below nbPoints/2 (0 to 179
                // degrees, at or above the centre before rotation) use rayonProbeIncident1, and
                // the rest use rayonProbeIncident2.
                double cx = params[POS_X];
                double cy = params[POS_Y];
                double rayonIncident1 = probeInfo.rayonProbeIncident1;
                double rayonIncident2 = probeInfo.rayonProbeIncident2;
                double rayonOrthogonal =probeInfo.rayonProbeOrthogonal;
                double pointTeta = params[TETA];
                for (int i=0;i<nbPoints/2;i++){
                    double rad = Math.toRadians(i);
                    double sin = Math.sin(rad);
                    double cos = Math.cos(rad);
                    xs[i]=cx + (rayonOrthogonal * cos);
                    ys[i]=cy + (rayonIncident1 * sin);
                    if (pointTeta != Float.MAX_VALUE) {
                        double radTeta = Math.toRadians(pointTeta);
                        double sinTeta = Math.sin(radTeta);
                        double cosTeta = Math.cos(radTeta);
                        double x=xs[i]-cx;
                        double y=ys[i]-cy;
                        double posX = x * cosTeta - y * sinTeta;
                        double posY = x * sinTeta + y * cosTeta;
                        xs[i]=posX+cx;
                        ys[i]=posY+cy;
                    }
                }
                for (int i=nbPoints/2;i<nbPoints;i++){
                    double rad = Math.toRadians(i);
                    double sin = Math.sin(rad);
                    double cos = Math.cos(rad);
                    xs[i]=cx + (rayonOrthogonal * cos);
                    ys[i]=cy + (rayonIncident2 * sin);
                    if (pointTeta != Float.MAX_VALUE) {
                        double radTeta = Math.toRadians(pointTeta);
                        double sinTeta = Math.sin(radTeta);
                        double cosTeta = Math.cos(radTeta);
                        double x=xs[i]-cx;
                        double y=ys[i]-cy;
                        double posX = x * cosTeta - y * sinTeta;
                        double posY = x * sinTeta + y * cosTeta;
                        xs[i]=posX+cx;
                        ys[i]=posY+cy;
                    }
                }
            }
        }
    }

    /**
     * Highest valid index for getValue. It builds the wrapped data first when needed, so it must
     * be called before getValue to expose wrapped points. It returns -1 when no shape has been set
     * up.
     */
    @Override
    public double getMaxValue(int iDim,double[] params){
        if (mustComputeDataFinal())computeDataFinal();
        if (xsFinal!=null)
            return (double)xsFinal.length-1;
        return nbPoints-1;
    }
    @Override
    public double getMinValue(int iDim,double[] params){
        return 0;
    }
    /**
     * d is truncated to an int index; dimension 0 gives x, 1 gives y, and any other dimension
     * throws. The wrapped arrays take precedence whenever they exist.
     */
    public double getValue(double d,int iDim){

        if (xsFinal!=null)
            switch(iDim) {
                case 0:
                    return xsFinal[(int)d];
                case 1:
                    return ysFinal[(int)d];
                default:
                    throw new UnsupportedOperationException( "not yet implemented!");
            }
        switch(iDim) {
            case 0:
                return xs[(int)d];
            case 1:
                return ys[(int)d];
            default:
                throw new UnsupportedOperationException( "not yet implemented!");
        }
    }
    @Override
    public String getGroupName(){
        // The default group name is the source name followed by the cursor suffix constant.
        if(groupName!=null)return groupName;
        return source.getNameSrc()+TableModelSourceEx.CURSEUR_NAME;
    }
    public void setGroupName(String groupName){
        this.groupName=groupName;
    }
    @Override
    public int getColor(){return 50;}
    @Override
    public void setColor(int colorRGB){}

    /**
     * Runs once per acquired block: decodes the position and angles, applies the salvo offsets and
     * redraws. Only PropertyVetoException is caught; other exceptions propagate.
     */
    @Override
    public void dataChanged(final FifoOutDesc outDesc){
        try {
            // The angle buffers start at 0, so an angle with no coder index or no coder block
            // contributes 0.
            float[] tabCarto=new float[2];
            float[] tabTeta=new float[1];
            float[] tabTeta3=new float[1];

            // Refreshes the coder indices and the angle scale from the mechanical configuration
            // before reading.
            initCoderIfTeta3();

            double offsetColonne=0,offsetLigne=0;
            int salvoId=0;
            salvoId=source.getNumRafale();
            SourceManagerEx managerEx =source.getSMPeer();
            if (managerEx!=null){
                // Starting from 0, the corrected values act as this salvo's column and line
                // offsets, which are added to the position below.
                offsetColonne=managerEx.correctValueWithOffsetCartoBalayage(salvoId,offsetColonne);
                offsetLigne=managerEx.correctValueWithOffsetCartoIncrement(salvoId,offsetLigne);
            }

            // Reads two floats, x then y, from the descriptor FIFO at a fixed position past the
            // block's descriptor offset, with the rolling wrap applied by getOffsetFifoRolling.
            ByteBufferUtil.get(tabCarto, 0,2, outDesc.fifoDesc.buff, outDesc.getOffsetFifoRolling((int) outDesc.offsetDesc[0] + 20));
            int numDataCodeur = outDesc.getIndiceFirstData(0,3);
            if (numDataCodeur >= 0) {
                DataDesc ddCodeur = outDesc.fifoDataDesc[0].datasDesc[numDataCodeur];
                // Each coder value is one float, so coder n sits n*4 bytes after the start of the
                // coder block.
                if(numCoderForTeta >= 0)
                    ByteBufferUtil.get(tabTeta, 0,1, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta * Float.BYTES);
                if(numCoderForTeta3 >= 0)
                    ByteBufferUtil.get(tabTeta3, 0,1, outDesc.fifoData.buff, ddCodeur.offset + numCoderForTeta3 * Float.BYTES);
            }
            // The angle is teta times the scale plus teta3; the salvo slot is 0, so this path
            // never clears the outline.
            doSetValue(new double[]{tabCarto[0]+offsetColonne, tabCarto[1]+offsetLigne,tabTeta[0]*tetaCoefficient+tabTeta3[0],0},0,0);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void draw(){}

    /**
     * Acts only when the robot transformer delegates to TransformerRTT3_XY or TransformerCone_XY.
     * Any other non-null delegate disables both angles, while a missing configuration, transformer
     * or delegate keeps the previous indices.
     */
    private void initCoderIfTeta3() {
        ParametresMecaniqueEx pmx=null;
        if (M2k.getIhmStatic()!=null&&M2k.getIhmStatic().getM2kData()!=null&&M2k.getIhmStatic().getM2kData().getConfigurationDeControle()!=null)
            pmx = (ParametresMecaniqueEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getParametresMecanique();
        if (pmx != null) {
            CodersPluggedTransformer cpt = pmx.getRobotTransformer();
            if (cpt != null) {
                Object o = cpt.getDelegate();
                if (o != null && (o instanceof TransformerRTT3_XY||o instanceof TransformerCone_XY)) {
                    int numCoderCour = 0;
                    numCoderForTeta= numCoderForTeta3=-1;
                    // For a cone, the scale comes from its thetaCoefficient property; a missing or
                    // non-numeric value makes parseDouble throw an exception that dataChanged does
                    // not catch.
                    if(o instanceof TransformerCone_XY)
                        tetaCoefficient=Double.parseDouble(((TransformerCone_XY) o).getProperty("thetaCoefficient"));
                    // Coder index of each stored axis: axis 0 is teta, axis 2 is teta3
                    boolean[] mecaStocked = pmx.getMecaPositionsStockeds();
                    // Coders are numbered over the stored axes only. With {true,false,true}, teta
                    // is coder 0 and teta3 is coder 1; with {false,true,true}, teta stays -1 and
                    // teta3 is coder 1. An array of any length other than 3 leaves both at -1.
                    if (mecaStocked != null && mecaStocked.length == 3) {
                        for (int i=0;i<mecaStocked.length;i++) {
                            if (mecaStocked[i]) {
                                if (i == 2)
                                    numCoderForTeta3 = numCoderCour;
                                if (i == 0)
                                    numCoderForTeta = numCoderCour;
                                numCoderCour++;
                            }
                        }
                    }
                }else if (o != null){
                    numCoderForTeta3=numCoderForTeta=-1;
                }
            }
        }
    }

    /**
     * Does not clear wrapped arrays that are already built; the new bounds take effect once the
     * next update or init drops them.
     */
    public void setDrawVerticalModulo(boolean drawVerticalModulo, double mini, double maxi) {
        this.drawVerticalModulo = drawVerticalModulo;
        this.miniVerticalModulo = mini;
        this.maxiVerticalModulo = maxi;
    }

    /**
     * Takes effect on the next rectangular update.
     */
    public void setCoeffMmParPixX(double coeffMmParPixX) {
        this.coeffMmParPixX = coeffMmParPixX;
    }

    public void setCoeffMmParPixY(double coeffMmParPixY) {
        this.coeffMmParPixY = coeffMmParPixY;
    }
}
