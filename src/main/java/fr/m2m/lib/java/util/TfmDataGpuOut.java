/*
 * Holds one named grid of TFM image values, indexed [row][column], and compares two such grids.
 * compare first takes the absolute value of both grids. It then checks that the reference peak is
 * a large enough share of nbSignals × 65536. If so, it rescales each grid so its own peak becomes
 * about 1000 and sums a per-pixel distortion score. absImage, normalizationAbsImage,
 * getPositionMaxi and computeDistortion are the steps of that path and can also be called alone,
 * while getRawPoints flattens the grid into a cached one-dimensional array.
 */
package fr.m2m.lib.java.util;

import fr.m2m.lib.gsetting.GSettingTfm;

public class TfmDataGpuOut
{
    ////////////////////////////////////////////////////////////////////////////
    // - - - - - Attribut - - - - - - - - - - - - - - - - - - - - - - - - - - //

    public final String name;
    /**
     * Indexed [row][column] and set from outside through setPointsX, which stores the reference it
     * is given.
     */
    private int[][] rawPointsXY;
    /**
     * Row-major flat copy filled by getRawPoints; allocated on its first call and reused
     * afterwards.
     */
    private int[]   rawPoints;

    ////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - //

    public TfmDataGpuOut(String name)
    {
        // The suffix is always appended, e.g. "probe" becomes "probe (Tfm)".
        this.name   = name + " (Tfm)";
    }

    ////////////////////////////////////////////////////////////////////////////
    // - - - - - Getter / Setter - - - - - - - - - - - - - - - - - - - - - - //

    public String getName()
    {
        return this.name;
    }

    public void setPointsX(int[][] rawPointsXY)
    {
        this.rawPointsXY = rawPointsXY;
    }

    public int[][] getRawPointsXY()
    {
        return this.rawPointsXY;
    }

    public int[] getRawPoints()
    {
        int i;

        // Sized from the row count and the first row's width on the first call only; later calls
        // refill the same array, so the grid must keep that shape and every caller shares the
        // returned array.
        if (this.rawPoints == null)
        {
            this.rawPoints = new int[this.rawPointsXY.length*this.rawPointsXY[0].length];
        }

        i = 0;

        for (int y=0;y<this.rawPointsXY.length;y++)
        {
            for (int x=0;x<this.rawPointsXY[y].length;x++)
            {
                // Row-major order: for 2 rows of 3 cells, element [1][0] lands at index 3.
                this.rawPoints[i++] = this.rawPointsXY[y][x];
            }
        }

        return this.rawPoints;
    }

    ////////////////////////////////////////////////////////////////////////////
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - //

    public ComparableDataGpuOut compare(TfmDataGpuOut tfm2, GSettingTfm settingTfm)
    {
        final int sizeX = settingTfm.getNbColumns(), sizeY = settingTfm.getNbRows();

        int sizeXY;

        TfmDataGpuOut tfm1Ref;
        TfmDataGpuOut tfm2Ext;

        ComparableDataGpuOut comp;

        int[][] absPointsXY1Ref;
        int[][] absPointsXY2Ext;
        int[] positionRawMaxi1Ref;
        int[] positionRawMaxi2Ext;

        int[][] normalPointsXY1Ref;
        int[][] normalPointsXY2Ext;

        int[] positionMaxi1;
        int[] positionMaxi2;

        // Constante global
        double maxiRaw        = settingTfm.getNbSignals()*65536L;
        double maxiNormal     = 1000.d;
        // Multiplied by Integer.MAX_VALUE in normalizationAbsImage this gives 1000, so each
        // normalised grid peaks at about 1000.
        double coefToNormal   = (1000.d)/(2147483647.d);

        sizeXY = sizeX * sizeY;
        // - - - - - - - - - - - - - - - - - - - -

        comp = new ComparableDataGpuOut();

        tfm1Ref = this;
        tfm2Ext = tfm2;


        // -------------------

        // Traitement de chaque image selon les constantes
        absPointsXY1Ref = absImage(tfm1Ref.getRawPointsXY());
        absPointsXY2Ext = absImage(tfm2Ext.getRawPointsXY());

        positionRawMaxi1Ref = getPositionMaxi(absPointsXY1Ref);
        positionRawMaxi2Ext = getPositionMaxi(absPointsXY2Ext);

        // -------------------

        comp.rateMaxiRaw1Ref = positionRawMaxi1Ref[2] / maxiRaw;
        comp.rateMaxiRaw2Ext = positionRawMaxi2Ext[2] / maxiRaw;

        // -------------------

        if (comp.rateMaxiRaw1Ref < comp.rateMaxiRawMinimum)
        {
            comp.isComparable = false;
            return comp;
        }

        // -------------------

        // Image normalisé
        normalPointsXY1Ref = normalizationAbsImage(coefToNormal, absPointsXY1Ref);
        normalPointsXY2Ext = normalizationAbsImage(coefToNormal, absPointsXY2Ext);

        // Recherche position du Maxi
        positionMaxi1 = getPositionMaxi(normalPointsXY1Ref);
        positionMaxi2 = getPositionMaxi(normalPointsXY2Ext);

        // Calcule de la distortion entre les deux image
        comp.distortionRate = computeDistortion((int) maxiNormal, normalPointsXY1Ref, normalPointsXY2Ext);

        // -------------------

        // Validation
        comp.isComparable = true;

        return comp;
    }

    // Methode d'accentuation des fiable d'image
    public int[][] deformeImage(double coefCorrector, int seuil, int[][] normalPointsXY)
    {
        int[][] deformPointsXY;

        int v;

        deformPointsXY = new int[normalPointsXY.length][];

        for (int y=0;y<normalPointsXY.length;y++)
        {
            deformPointsXY[y] = new int[normalPointsXY[y].length];
            for (int x=0;x<normalPointsXY[y].length;x++)
            {
                // valeur abs
                v = normalPointsXY[y][x]; v=(v>=0)? v:-v;
                // Values are made absolute first, and only those strictly above seuil are scaled,
                // truncating toward zero: with seuil 500 and coefficient 1.5, -600 becomes 900
                // while 400 stays 400.
                if (v > seuil)
                {
                    deformPointsXY[y][x] = (int)(v * coefCorrector);
                    continue;
                }
                deformPointsXY[y][x] = v;
            }
        }

        return deformPointsXY;
    }

    public int[][] absImage(int[][] rawsPointsXY)
    {
        int[][] absPointsXY;

        int v;

        // Builds a new grid of the same, possibly ragged, shape and leaves the input unchanged.
        absPointsXY = new int[rawsPointsXY.length][];
        for (int y=0;y<rawsPointsXY.length;y++)
        {
            absPointsXY[y] = new int[rawsPointsXY[y].length];
            for (int x=0;x<rawsPointsXY[y].length;x++)
            {
                // valeur abs
                v = rawsPointsXY[y][x]; v=(v>=0)? v:-v;

                absPointsXY[y][x] = v;
            }
        }

        return absPointsXY;
    }

    // Normalisation de l'image
    public int[][] normalizationAbsImage(double coefCorrector, int[][] rawsPointsXY)
    {
        float coef;
        int maxValue;
        int[][] normalPointsXY;
        int v;

        maxValue = rawsPointsXY[0][0];
        for (int y=0;y<rawsPointsXY.length;y++)
        {
            for (int x=0;x<rawsPointsXY[y].length;x++)
            {
                // valeur abs
                v = rawsPointsXY[y][x]; v=(v>=0)? v:-v;

                if (maxValue < v)
                {
                    maxValue = v;
                }
            }
        }

        // With the coefficient from compare, coef is about 1000 / peak: a peak of 200,000 gives
        // 0.005, so a cell of 50,000 becomes 250 and the peak becomes 1000. For an all-zero grid
        // the division gives infinity, 0 × infinity is NaN, and the int cast turns each cell into
        // 0.
        coef =(float) (coefCorrector * ((double)Integer.MAX_VALUE)/(double)maxValue);
        normalPointsXY = new int[rawsPointsXY.length][];
        for (int y=0;y<rawsPointsXY.length;y++)
        {
            normalPointsXY[y] = new int[rawsPointsXY[y].length];
            for (int x=0;x<rawsPointsXY[y].length;x++)
            {
                // valeur abs
                v = rawsPointsXY[y][x]; v=(v>=0)? v:-v;

                normalPointsXY[y][x] = (int)(v * coef);
            }
        }

        return normalPointsXY;
    }

    // Recherche la position du Maxi
    public int[] getPositionMaxi(int[][] rawsPointsXY)
    {
        int posX, posY;
        int maxValue;
        int v;

        posX =0; posY=0;
        maxValue = rawsPointsXY[0][0];
        for (int y=0;y<rawsPointsXY.length;y++)
        {
            for (int x=0;x<rawsPointsXY[y].length;x++)
            {
                // valeur abs
                v = rawsPointsXY[y][x]; v=(v>=0)? v:-v;

                // The strict comparison keeps the first peak met in row-major order: for
                // [[-3,5],[5,1]] the result is {1, 0, 5}, that is x, y and the absolute peak.
                if (maxValue < v)
                {
                    maxValue = v;
                    posX = x;posY = y;
                }
            }
        }

        return new int[]{posX, posY, maxValue};
    }

    public double computeDistortion(int maxiNormal, int[][] normalPointXY1Ref, int[][] normalPointXY2Ext)
    {
        double taux5;
        double cumulDvSrf2;
        int ref;
        int sig;
        int dv;
        int srf;
        int sqrt;
        double ratioPerPixelPerMaxi;

        // Distortion
        cumulDvSrf2 = 0;

        ratioPerPixelPerMaxi = (maxiNormal * Math.sqrt(maxiNormal));
        // For maxiNormal 1000: 1000 × √1000 ≈ 31,623, so each unit of dv × ceil(√srf) weighs 0.01
        // / 31,623 ≈ 3.16e-7.
        ratioPerPixelPerMaxi = (10d/1000d)/*max ration audit*/ / ratioPerPixelPerMaxi;

        for (int y=0;y<normalPointXY1Ref.length;y++)
        {
            for (int x=0;x<normalPointXY1Ref[y].length;x++)
            {
                ref = normalPointXY1Ref[y][x];
                // The external grid is read with the reference grid's shape, so it needs at least
                // as many rows and at least as many cells in each row.
                sig = normalPointXY2Ext[y][x];
                dv  = sig - ref;
                ref = (ref>=0)? ref:-ref;
                sig = (sig>=0)? sig:-sig;
                dv  = (dv >=0)? dv :-dv ;

                srf = (ref > sig)? ref:sig;
                // The gap is weighted by the rounded-up square root of the larger magnitude, so
                // the same gap counts more near the peak: ref 900 and sig 1000 give dv 100 and
                // weight 32, adding 3200 × 3.16e-7 ≈ 0.001. Identical grids score 0.
                sqrt = (int) Math.ceil( Math.sqrt(srf) );

                // dv × sqrt is computed in int before the double factor; with normalised cells
                // between 0 and about 1000 it stays near 32,000 at most.
                cumulDvSrf2 += (dv*sqrt*ratioPerPixelPerMaxi);
            }
        }
        // ------------------------------------------

        taux5 = 1.d*(cumulDvSrf2);

        return taux5;
    }
}
