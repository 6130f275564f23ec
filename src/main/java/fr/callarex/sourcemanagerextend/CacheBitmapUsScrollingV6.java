package fr.callarex.sourcemanagerextend;

import fr.ralbetor.dimension.DataDimension;
import fr.m2m.graphic.GraphicTools;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.graphic.model.GraphicBitmapCriterionV6;
import fr.m2m.table.ITable;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;

/**
 * Accumulator from real US data.
 * Keeps intermediate US data (amplitude, time, pass count) per bitmap pixel,
 * next to the bitmap display data.
 * (See {@link CacheBitmapUsV6})
 *
 * @see CacheBitmapUsV6
 */

public class CacheBitmapUsScrollingV6 extends CacheBitmapUsV6
{

    /**
     * Construct CacheBitmapUsScrollingV6 with dimension
     *
     * @param fillCscanAndEchoDim if is true, all channel inside scan is full recorded
     * @param dims                the original dimension. (all dimension that not define the multi dimensionnal db model)
     * @param m                   the method used to find the criterion
     * @param d                   the display method
     * @param typeExtend          the type of axe extend
     */
    public CacheBitmapUsScrollingV6(boolean fillCscanAndEchoDim, DataDimension[] dims, GraphicBitmapCriterionV6.AccumulatorCriterionPeakV6 m, GraphicBitmapCriterionV6.AccumulatorDisplayV6 d, GraphicTools.DisplayExtend typeExtend)
    {
        super(fillCscanAndEchoDim, dims, m, d, typeExtend);
    }

    @Override
    public void addTable(ITable t)
    {
        // Any table whose name is not one of these four members is silently dropped and never
        // reaches the parent cache.
        String name = t.getName();

        // only amplitude, time, pixel and pass tables are kept
        boolean doAdd = false;

        if (name.equals(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_AMPLITUDE.name()))
            doAdd = true;
        else if (name.equals(GraphicBitmapAdvanced.MembersBitmapAdvanced.US_TIME.name()))
            doAdd = true;
        else if (name.equals(GraphicBitmapAdvanced.MembersBitmapAdvanced.BITMAP_PIXEL.name()))
            doAdd = true;
        else if (name.equals(GraphicBitmapAdvanced.MembersBitmapAdvanced.PASS.name()))
            doAdd = true;
        if (doAdd)
        {
            super.addTable(t);
        }

    }

    /**
     * Synchronized so the five per-pixel writes and the statistic increment are not interleaved
     * with another caller's writes for the same pixel.
     */
    @Override
    public synchronized boolean recordData(int[] idxPixel, GraphicBitmapUSV6.FillDataV6 data)
    {
        statistic.countPixelChanged++;

        // idxPixel must hold at least two entries, x then y, inside the native table bounds;
        // otherwise an array index exception is thrown.
        final int x = idxPixel[0];
        final int y = idxPixel[1];

        // Last write wins: display, amplitude, time and depth are replaced on every pass, with no
        // comparison against the value already stored for the pixel.
        nativeTablePixel[x][y] = data.display;
        nativeTableAmp[x][y] = data.criterion.amplitude;
        nativeTableTime[x][y] = data.criterion.time;
        nativeTableDepth[x][y] = data.criterion.depth;

        // Pass count saturates at Short.MAX_VALUE (32767) instead of wrapping to a negative value;
        // once a pixel reaches it, further passes are recorded without being counted.
        short p = nativeTablePassage[x][y];
        if (p < Short.MAX_VALUE)
            nativeTablePassage[x][y] = (short) (p + 1);

        return true;
    }

    @Override
    public GraphicBitmapCriterionV6.CriterionDataV6 getCriterion(int[] idxPixel, GraphicBitmapCriterionV6.CriterionDataV6 criterion)
    {
        statistic.countPixelCalculed++;
        final int x = idxPixel[0];
        final int y = idxPixel[1];

        // Fills and returns the caller's criterion object, so no new instance is created per
        // pixel.
        criterion.amplitude = nativeTableAmp[x][y];
        criterion.time = nativeTableTime[x][y];
        criterion.passage = nativeTablePassage[x][y];
        return criterion;
    }
}
