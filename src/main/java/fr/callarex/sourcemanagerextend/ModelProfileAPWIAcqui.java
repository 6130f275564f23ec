/*
 * Presents a profile as a two-dimensional curve: the parameter u indexes profile points, and each
 * point returns either X, shifted by the transducer and probe positions, or Z. During acquisition,
 * dataChanged receives the raw interleaved X/Z floats from the output FIFO. Outside acquisition,
 * getValue pulls them through a Job at the current coder position, using initJobProfile and then
 * updateValuesFromJob. Both paths fill profileXY, and fillProfileValuesFromArray then splits it
 * into profileX and profileY and patches NaN gaps. start must run before each acquisition so that
 * the FIFO descriptor is searched for again.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.lib.electronicindexerut.LogicalIndexerUT;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.m2kapi.datatreatment.Job;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AssynchronousDisplayStartStop;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.configurationdecontroleextend.ModelProfileAPWI;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.deviceinterface.TFMSettingsBase;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourceIndexer.ISourceIndexer;
import fr.callarex.sourceIndexer.TypeViewGeneric;
import fr.callarex.sourcemanager.Source;

import java.beans.PropertyVetoException;
import java.util.Arrays;

public class ModelProfileAPWIAcqui extends AbstractCurveND implements GroupedObject, AssynchronousDisplayStartStop
{
	private final Source source;
    private RafaleEx rafale;
    /**
     * Dimension identifiers given to the curve base, X first then Y; getValue's iDim follows this
     * order.
     */
    private static String[] dimId = {"D_X_Tscan","D_Y_Tscan"};
    /**
     * Raw interleaved pairs x0, z0, x1, z1, so it holds twice as many floats as profileX.
     */
    float[] profileXY;
    float[] profileX;
    float[] profileY;
    /**
     * Located once per acquisition in dataChanged and cleared by start; null means the FIFO must
     * be searched again.
     */
    private DataDesc dataDescProfile;
    /**
     * X position of the transducer in the material, added to every X that getValue returns;
     * refreshed from the TFM settings in dataChanged and initJobProfile.
     */
    private double posTradX;
    private double posTradZ;
    protected Job jobProfile;
    protected float[] posCartoVal;
    
    /**
     * Coder positions of the last Job read; the -1 start value makes the first call read unless
     * the coder sits exactly at -1.
     */
    float oldXCour = -1;
    float oldYCour = -1;
    private final boolean startJob = false;
	public ModelProfileAPWIAcqui(Source s, ReglagesUs r)
	{
		super(dimId);
		source = s;
        // Picks this source's salvo in zone 0; its zone width in points fixes the sizes of
        // profileX and profileY, which are never reallocated.
        rafale=(RafaleEx) r.getControle().getControleZones(0).getRafales(source.getNumRafale());
        profileXY = new float[rafale.getTFMParam().getZoneWidthPt() * 2];
        profileX = new float[rafale.getTFMParam().getZoneWidthPt()];
        profileY = new float[rafale.getTFMParam().getZoneWidthPt()];
	}

    public void setReglagesUs(ReglagesUs r)
    {
        // Only the salvo is refreshed; the profile arrays keep the size they were given at
        // construction.
        rafale=(RafaleEx) r.getControle().getControleZones(0).getRafales(source.getNumRafale());
    }

    @Override
    public String getGroupName()
	{
		return source.getNameSrc() + TableModelSourceEx.CURSEUR_NAME;
	}

    // Ne sert pas 
	public void doSetValue(double[] params, double[] val) throws PropertyVetoException
	{
     }
	
    // Ne sert pas 
	public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException
	{
	}


	@Override
	public double getMaxValue(int param, double[] fixedParams)
	{
        // With any other setting type, the curve collapses to the single parameter 0.
        if (rafale.getParametresGeneraux().getTypeReglage() != 8) return 0;
        if (profileX == null) return 0;
        // Last valid index of profileX, e.g. 255 for a 256-point zone, which matches getValue's
        // rounding of u.
        return profileX.length-1;
	}

	@Override
	public double getMinValue(int param, double[] fixedParams)
	{
		return 0;
	}

	/* Hors acquisition, relit le profil via le job au premier point de la premiere dimension */
	public double getValue(double u, int iDim)
	{
		// During acquisition only dataChanged refreshes the arrays. Outside it, the read is
		// triggered at u == 0 on dimension 0, so a caller sweeping the curve from its start
		// reloads the profile once per sweep.
		if (getEnAcquisition())
		{
		}
        else
        {
            if (iDim == 0)
			{
                if (u == 0)
                {
                    try
                    {
                        // An AppliException from the read is ignored, so the previous profile
                        // stays in the arrays.
                        initJobProfile();
                    }
                    catch (AppliException e)
                    {
                    }
                }
			}
        }

        if (iDim == 0)
		{
            // u is rounded to the nearest point, e.g. 3.6 reads index 4; X is then shifted, e.g.
            // 12.0 + posTradX 5.0 + probe X 20.0 gives 37.0.
            return (profileX[(int)Math.round(u)] + posTradX + rafale.getProbePositionX());
		}
		else
		{
            return profileY[(int)Math.round(u)];
		}
    }

    @Override
    public void dataChanged(FifoOutDesc outDesc)
    {
        if (rafale.getParametresGeneraux().getTypeReglage() != 8) return;
        if (dataDescProfile == null)
        {
            posTradX = ((TFMSettingsBase)rafale.getParametresGeneraux().getTFMSettings()).getAPWISettings().getMaterialTransducerX();
            posTradZ = ((TFMSettingsBase)rafale.getParametresGeneraux().getTFMSettings()).getAPWISettings().getMaterialTransducerZ();
            // Index of this salvo's last shot in the FIFO, e.g. 10 earlier shots plus 4 here gives
            // 13.
            int numTir = rafale.getNbTirRafalesPrecedentes() + rafale.getNbTirsTotal() - 1;
            int numData = outDesc.getIndiceFirstData(numTir, 54);
            // A negative index means the shot has no data of type 54; the descriptor stays null,
            // so the search is repeated on the next FIFO update.
            if (numData < 0)
            {
                System.out.println("No APWI Profile Data in Fifo Out!!!");
                return;
            }
            dataDescProfile = outDesc.fifoDataDesc[numTir].datasDesc[numData];
        }

        // Copies profileXY.length floats from the FIFO buffer, starting at the profile's offset.
        ByteBufferUtil.get(profileXY, 0, profileXY.length, outDesc.fifoData.buff, dataDescProfile.offset);

         fillProfileValuesFromArray();
    }

    protected void fillProfileValuesFromArray()
    {
        // Reads nbPts pairs, so profileXY must hold at least 2 * profileX.length floats.
        int nbPts = profileX.length;
        float lastXNotNan = Float.NaN;
        float lastZNotNan = Float.NaN;
        int indexFirstNotNan = -1;
        float firstXNotNan = Float.NaN;
        float firstZNotNan = Float.NaN;

        for (int i = 0; i < nbPts; i++)
        {
            float x = profileXY[i * 2];
            float z = profileXY[i * 2 + 1];
            // Only Z marks a missing point: its X is dropped and the previous valid point is
            // repeated. For example, Z values [NaN, 1, NaN, 3] become [1, 1, 1, 3] before the
            // offset, once the leading gap is backfilled below.
            if (Float.isNaN(z))
            {
                profileX[i] = lastXNotNan;
                profileY[i] = lastZNotNan;
            }
            else
            {
                profileX[i] = x;
                // Each valid Z is shifted by the offset held statically in ModelProfileAPWI, so
                // getValue returns Z unchanged.
                profileY[i] = z + ModelProfileAPWI.offsetAPWITemp;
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

        // Points before the first valid one are backfilled with it. If every Z is NaN, the index
        // stays -1, the loop runs zero times and all values remain NaN.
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
        // Forces dataChanged to look up the profile descriptor and the transducer position again
        // for the new acquisition.
        dataDescProfile = null;
    }

    @Override
    public void stop()
    {
    }
    protected void initJobProfile() throws AppliException
    {
        // The Job is created once and reused for every later read.
        if (jobProfile == null)
        {
            jobProfile = new Job();
        }
        Job job = jobProfile;
        SourceEx sourceEx = (SourceEx) source;
        SourceManagerEx sm = sourceEx.getSMPeer();
        // Without an acquisition accessor there is nothing to read, and the profile is left
        // unchanged.
        if (sm.getAcqAccessor() == null)
        {
            return;
        }
        job.setAcqAccessorOwner(sm);

        int indiceBigle = source.getNumBigle();
        int indicePorte = source.getNumPorte();
        source.getNumRafale();
        int indiceSkew = source.getNumSkew();


        ISourceIndexer.IndexerConsign consign = new ISourceIndexer.IndexerConsign();
        consign.bigleIndex = indiceBigle;
        consign.skewIndex = indiceSkew;
        consign.indexerBase = sourceEx.getIndexerFactory().getsourceIndexer().getIndexerBase();

        int nbCartoAxis = sm.getAcqAccessor().getCartoAxisNb();

        // Holds one carto coordinate per axis; it is reallocated only when the axis count changes.
        if ((posCartoVal == null) || (posCartoVal.length != nbCartoAxis))
        {
            posCartoVal = new float[nbCartoAxis];
        }
        float xCour = (float)sourceEx.getPosCoderPrimary();
        float yCour = 0;
        // The secondary coder is read only when a second carto axis exists; otherwise Y stays 0.
        if (nbCartoAxis > 1)
        {
            yCour = (float)sourceEx.getPosCoderSecondary();
        }

        TFMSettings tfmSettings = rafale.getParametresGeneraux().getTFMSettings();
        tfmSettings.getZoneMmRawMateriau();
        // posTradX is refreshed before the unchanged-position test, so a new transducer X reaches
        // getValue even when no data is reread.
        posTradX = ((TFMSettingsBase)tfmSettings).getAPWISettings().getMaterialTransducerX();

        // Float.compare treats equal values as a match, so repeated calls at the same coder
        // position skip the read.
        if (Float.compare(xCour,oldXCour) == 0 && Float.compare(yCour,oldYCour) == 0)
        {
            return;
        }

        job.setIdInArray(0);
        job.setGateId(indicePorte);
        int idTypeData = 54;
        job.setDataDescType(idTypeData);
        // Two floats per point, matching the X/Z interleaving; profileXY is reallocated when the
        // width differs.
        int length = tfmSettings.getTfmParametresMateriau().getTFMWidthPt() * 2;
        if ((profileXY == null) || (profileXY.length != length))
        {
            profileXY = new float[length];
        }
        job.setArrayLength(length);

        // Collects the physical shot number of each logical indexer entry of view type 84,
        // skipping entries of other salvos; the array is sized by the displayable value count.
        Iterable<LogicalIndexerUT> listIndex = sourceEx.getIndexerFactory().getIteratorIndex(TypeViewGeneric.getFromIdAcqui(84));
        int nbVal = sourceEx.getIndexerFactory().getNbValueToDisplay(TypeViewGeneric.getFromIdAcqui(84), sourceEx.getNumRafale());
        int[] shots = null;
        shots = new int[nbVal];
        int numRafale = sourceEx.getNumRafale();
        int idxShot = 0;
        for (LogicalIndexerUT index : listIndex)
        {
            if (index.indexSalvo != numRafale) continue;
            int indexPhy = rafale.getNumTirPhysique(index.indexSequence, index.indexShot);
            shots[idxShot] = indexPhy;
            idxShot++;
        }
        job.setShots(shots);

        posCartoVal[0] = xCour;
        if (nbCartoAxis > 1)
        {
            posCartoVal[1] = yCour;
        }
        job.setPosCartoVal(posCartoVal);
        job.setIdInData(0);
        // The read is not run in a thread, and updateValuesFromJob reads the Job buffer right
        // after readData.
        job.setReadInThread(false);

        oldXCour = xCour;
        oldYCour = yCour;

        job.readData();
        updateValuesFromJob(nbCartoAxis);
    }

    protected void updateValuesFromJob(int nbCartoAxis)
    {
        if (jobProfile.getBuffer() != null)
        {
            // The profile is read from offset nbCartoAxis * 4 of the Job buffer, e.g. 8 with two
            // axes.
            ByteBufferUtil.get(profileXY, 0, profileXY.length, jobProfile.getBuffer(), nbCartoAxis * 4);
            fillProfileValuesFromArray();
        }
        else
        {
            if (profileXY != null)
            {
                // With no buffer, every point becomes NaN, which fillProfileValuesFromArray leaves
                // as NaN throughout.
                Arrays.fill(profileXY, Float.NaN);
                fillProfileValuesFromArray();
            }
        }
    }

    protected boolean getEnAcquisition()
    {
        // Returns false when the source, its M2kIhm or its M2kData is missing, which sends
        // getValue to the Job read.
        if ((source != null) && (M2kIhm.getM2kIhm(source) != null))
        {
            M2kData m = M2kIhm.getM2kIhm(source).getM2kData();
            if (m != null)
            {
                return m.getAcquisition().getScenario().getEnAcquisition();
            }
        }
        return false;
    }

}
