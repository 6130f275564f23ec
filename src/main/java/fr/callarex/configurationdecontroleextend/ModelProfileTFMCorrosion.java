/*
 * Exposes a back-wall profile for TFM corrosion mode as a curve of channel position against depth,
 * taking depths from the static surfaceValuesPosIndex array of TFMCorrosionTreatment instead of
 * from frames. The curve is empty unless the salvo's setting type is 12 and that shared array
 * exists. dataChanged, start, stop and draw perform no work.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayStartStop;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.panther.adaptivemethod.TFMCorrosionTreatment;
import fr.callarex.sourcemanagerr.SourceR;

import java.beans.PropertyVetoException;

/**
 * Generation of back wall profile data for TFM Corrosion mode.
 */
public class ModelProfileTFMCorrosion extends AbstractCurveND implements GroupedObject, AssynchronousDisplayStartStop 
{
    /** The source which totally defines the curve managed by this Model. */
    private final SourceR source;

    /** Cache of the rafale corresponding to the source. */
    private RafaleEx rafale;


    private static String[] dimId = { "D_numVoie", "D_profondeurNum" };

    public ModelProfileTFMCorrosion(SourceR s, ReglagesUs r)
    {
        super(dimId);
        this.source = s;
        // The settings must be non-null; the salvo for the source is cached here and refreshed by
        // setReglagesUs.
        rafale = (RafaleEx) r.getControle().getControleZones(0).getRafales(this.source.getSalvoId());
    }

    public ModelProfileTFMCorrosion(String[] dimNames, SourceR s, ReglagesUs r)
    {
        super(dimNames);
        this.source = s;
        rafale = (RafaleEx) r.getControle().getControleZones(0).getRafales(this.source.getSalvoId());
    }

    public void setReglagesUs(ReglagesUs r)
    {
        rafale = (RafaleEx) r.getControle().getControleZones(0).getRafales(this.source.getSalvoId());
    }

    @Override
    public String getGroupName()
    {
        return source.getIdString() + "_Curseur";
    }
    
    public void doSetValue(double[] params, double[] val) throws PropertyVetoException
    {

    }

    public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException
    {

    }

    @Override
    public double getMaxValue(int param, double[] fixedParams)
    {
        // The parameter range runs from 0 to the last index of the shared array, and collapses to
        // 0 outside type 12 or before the array exists.
        if (rafale.getParametresGeneraux().getTypeReglage() != 12)
            return 0;
        if (TFMCorrosionTreatment.surfaceValuesPosIndex == null)
            return 0;
        return TFMCorrosionTreatment.surfaceValuesPosIndex.length - 1;
    }

    @Override
    public double getMinValue(int param, double[] fixedParams)
    {
        return 0;
    }

    public double getValue(double u, int iDim)
    {
        // The abscissa is the rounded index shifted by 1.5, so u = 0 gives 1.5 and u = 3.4 gives
        // 4.5; the depth is read at that same rounded index, or is 0 when the array is absent.
        if (iDim == 0)
            return Math.round(u) + 1.5; // offset of 1.5 along the channel axis
        else if (TFMCorrosionTreatment.surfaceValuesPosIndex == null)
            return 0;
        else
            return TFMCorrosionTreatment.surfaceValuesPosIndex[(int) Math.round(u)];
    }


    @Override
    public void dataChanged(FifoOutDesc outDesc)
    {
        if (rafale.getParametresGeneraux().getTypeReglage() != 8)
            return;
    }

    @Override
    public void draw()
    {
    }

    @Override
    public void start()
    {
    }

    @Override
    public void stop()
    {
    }
}
