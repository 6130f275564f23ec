/*
 * Publishes the APWI surface profile produced by acquisition as a curve of X against Z per point.
 * On each frame, dataChanged copies the interleaved X/Z floats from the output FIFO into
 * profileXY, splits them into profileX and profileY and fills the gaps where Z is NaN; getMaxValue
 * and getValue then expose those arrays by index. The FIFO location of the profile is searched
 * once and cached until start() clears it. No work is done unless the salvo's setting type is 8.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayStartStop;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.deviceinterface.TFMSettingsBase;
import fr.callarex.sourcemanagerr.SourceR;

import java.beans.PropertyVetoException;

public class ModelProfileAPWI extends AbstractCurveND implements GroupedObject, AssynchronousDisplayStartStop 
{
    /** The source which totally defines the curve managed by this Model. */
    private final SourceR source;

    /** Cache of the rafale corresponding to the source. */
    private RafaleEx rafale;


    private static String[] dimId = { "D_X_Tscan", "D_Y_Tscan" };

    /** Tableau de pt du profile APWI (x et z entrelaces). */
    float[] profileXY;
    /** Tableau de pt du profile APWI (X). */
    float[] profileX;
    /** Tableau de pt du profile APWI (Y). */
    float[] profileY;
    
    /**
     * Locates the profile array inside the FIFO buffer; null until found, and reset by start().
     */
    private DataDesc dataDescProfile;

    /** Position du capteur */
    private double posTradX;
    /**
     * X and Z transducer coordinates, captured at the first frame after each start().
     */
    private double posTradZ;
    
    /** Offset applied to the Z values of the profile. */
    public static float offsetAPWITemp = 0;


    public ModelProfileAPWI(SourceR s, ReglagesUs r)
    {
        super(dimId);
        this.source = s;
        // The settings must be non-null: the salvo for the source is looked up and cached here,
        // and setReglagesUs repeats the lookup when the settings change.
        rafale = (RafaleEx) r.getControle().getControleZones(0).getRafales(this.source.getSalvoId());
    }

    public ModelProfileAPWI(String[] dimNames, SourceR s, ReglagesUs r)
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
        // The curve parameter spans profile indices 0 to n-1, and collapses to 0 when the type is
        // not 8 or no frame has arrived yet.
        if (rafale.getParametresGeneraux().getTypeReglage() != 8)
            return 0;
        if (profileX == null)
            return 0;
        return profileX.length - 1;
    }

    @Override
    public double getMinValue(int param, double[] fixedParams)
    {
        return 0;
    }

    public double getValue(double u, int iDim)
    {
        // u is rounded to the nearest index without a bounds check, so callers must stay within
        // getMaxValue and wait for a frame to fill the arrays.
        if (iDim == 0)
            return profileX[(int) Math.round(u)];
        else
            return profileY[(int) Math.round(u)];
    }


    @Override
    public void dataChanged(FifoOutDesc outDesc)
    {
        if (rafale.getParametresGeneraux().getTypeReglage() != 8)
            return;
        if (profileXY == null)
        {
            // Arrays are sized once from the zone width in points, with two floats per point in
            // the XY buffer, and reused for later frames.
            profileXY = new float[rafale.getTFMParam().getZoneWidthPt() * 2];
            profileX = new float[rafale.getTFMParam().getZoneWidthPt()];
            profileY = new float[rafale.getTFMParam().getZoneWidthPt()];
        }

        if (dataDescProfile == null)
        {
            posTradX = ((TFMSettingsBase) rafale.getParametresGeneraux().getTFMSettings()).getAPWISettings().getMaterialTransducerX();
            posTradZ = ((TFMSettingsBase) rafale.getParametresGeneraux().getTFMSettings()).getAPWISettings().getMaterialTransducerZ();
            // The profile is taken from the salvo's last shot: the shots of previous salvos plus
            // this salvo's total, minus one; for example, 4 earlier shots and 3 here give index 6.
            int numTir = rafale.getNbTirRafalesPrecedentes() + rafale.getNbTirsTotal() - 1;
            int numData = outDesc.getIndiceFirstData(numTir, 54);
            // A negative index means the FIFO holds no profile; the descriptor stays null, so the
            // lookup is retried at the next frame.
            if (numData < 0)
            {
                System.out.println("No APWI Profile Data in Fifo Out!!!");
                return;
            }
            // L'adresse du tableau du profil APWI.
            dataDescProfile = outDesc.fifoDataDesc[numTir].datasDesc[numData];
        }

        // Copies profileXY.length floats from the FIFO buffer at the descriptor's offset, laid out
        // as x0, z0, x1, z1 and so on.
        ByteBufferUtil.get(profileXY, 0, profileXY.length, outDesc.fifoData.buff, dataDescProfile.offset);

  
        int nbPts = profileX.length;
        float lastXNotNan = Float.NaN;
        float lastZNotNan = Float.NaN;
        int indexFirstNotNan = -1;
        float firstXNotNan = Float.NaN;
        float firstZNotNan = Float.NaN;
        for (int i = 0; i < nbPts; i++)
        {
            float x = profileXY[2 * i];
            float z = profileXY[2 * i + 1];
            // A point whose Z is NaN repeats the last valid point, which is still NaN before the
            // first valid one until the back-fill below; a valid Z has offsetAPWITemp added.
            if (Float.isNaN(z))
            {
                profileX[i] = lastXNotNan;
                profileY[i] = lastZNotNan;
            }
            else
            {
                profileX[i] = x;
                profileY[i] = z + offsetAPWITemp;
                
                lastXNotNan = profileX[i];
                lastZNotNan = profileY[i];
                if (indexFirstNotNan == -1)
                {
                    indexFirstNotNan = i;
                    firstXNotNan = profileX[i];
                    firstZNotNan = profileY[i];
                }
            }
        }
        // Leading points take the first valid point; with a zero offset, Z values NaN, NaN, 3,
        // NaN, 5 become 3, 3, 3, 3, 5, and if no Z is valid indexFirstNotNan stays -1, the loop
        // does nothing and every point stays NaN.
        if (indexFirstNotNan != 0)
        {
            for (int i = 0; i < indexFirstNotNan; i++)
            {
                profileX[i] = firstXNotNan;
                profileY[i] = firstZNotNan;
            }
        }

    }

    @Override
    public void draw()
    {
    }

    @Override
    public void start()
    {
        // Forces the next dataChanged to re-read the transducer position and search the FIFO for
        // the profile again.
        dataDescProfile = null;
    }

    @Override
    public void stop()
    {
    }
}
