/*
 * Exposes a DAC curve from ultrasonic settings as a two-dimension editable curve: dimension 0 is a
 * point's position on the display axis and dimension 1 is its amplitude in memory units. addDacEx
 * picks, from the first control zone's salvos, two DacEx objects: one for the flags, colour and dB
 * display range (dac) and the reference salvo's one for the points (dacForCurve). getValue and
 * doSetValue are inverse conversions that share the frequency from getFreq and a start offset.
 * When the DAC is synchronised, that offset uses currentStartValue, which dataChanged refreshes
 * from acquisition FIFO data. Each edit refreshes the DAC table and queues a DacAnaCurveCommand.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.graphic.ColoredSource;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.DacEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.configurationdecontroleextend.command.CommandPool;
import fr.m2m.multi2000.configurationdecontroleextend.command.DacAnaCurveCommand;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.application.GroupedObject;
import fr.callarex.application.M2k;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceREx;
import fr.callarex.sourcemanagerrextend.USModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

public class ModelDac extends AbstractCurveND implements GroupedObject, ColoredSource, USModel, AssynchronousDisplay
{
	/**
	 * Supplies the salvo, sequence, shot and channel indexes used for every settings lookup.
	 */
	private final SourceR source;
	private ReglagesUs reglage;
	/**
	 * DacEx of the selected salvo; it is read for synchro, state, colour, selection and the dB
	 * display bounds, but its points are never read or written.
	 */
	private DacEx dac;
	/**
	 * DacEx of the reference salvo named by dac; it owns the point positions and amplitudes that
	 * are read and edited.
	 */
	private DacEx dacForCurve;

	/**
	 * Dimension identifiers for the default constructor: depth first, amplitude second, matching
	 * iDim 0 and 1.
	 */
	private static String[] dimId = { "D_profondeurNum", "D_amplitude" };

	/**
	 * Kept as a one-element array because ByteBufferUtil.get fills an array; dataChanged writes it
	 * and the synchronised offset reads it.
	 */
	private final float []currentStartValue = new float[1];
	private float lastStartValue;
	/**
	 * Stored in place of a negative acquired start value.
	 */
	private static final int NO_SYNCH = 99999999;
	/**
	 * Returns the start offset computed by the most recent dimension-0 getValue call, or 0 before
	 * any such call.
	 */
	public float getLastStartValue()
	{
		return lastStartValue;
	}

	public ModelDac(SourceR sourceR, ReglagesUs reglagesUs)
	{
		super(ModelDac.dimId);
		this.source = sourceR;
		this.reglage = reglagesUs;

		addDacEx();
	}

	public ModelDac(String[] dimIds, SourceR sourceR,
			ReglagesUs reglagesUs)
	{
		super(dimIds);
		this.source = sourceR;
		this.reglage = reglagesUs;

		addDacEx();
	}

	/**
	 * Re-runs addDacEx so dac and dacForCurve follow the new settings; with null settings the
	 * previous DacEx objects stay in place.
	 */
	public void setReglagesUs(ReglagesUs reglagesUs)
	{
		this.reglage = reglagesUs;
		addDacEx();
	}

	/**
	 * Chooses the salvo index in three steps: it defaults to 0, becomes the source's salvo only
	 * when the first US device reports an analog DAC per salvo, and is then clamped to the last
	 * salvo. For example, salvo 3 with two salvos gives index 1. The reference salvo returned by
	 * dac then selects dacForCurve.
	 */
	private void  addDacEx()
	{
		if (this.reglage == null)
			return;
			if (reglage.getControle()!=null&&reglage.getControle().getControleZones(0) != null
					&& reglage.getControle().getControleZones(0).getRafales() != null)
			{
				Rafale[] rafale = reglage.getControle().getControleZones(0)
						.getRafales();

				int numSalvo = 0;
				if(M2k.getIhmStatic() != null && M2k.getIhmStatic().getChassis() != null)
				{
					AbstractUsMDevice usDevice = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0);
					if (((MS8UsMDevice) usDevice).hasAnalogDacBySalvo())
					{
						numSalvo = source.getSalvoId();
					}
				}

				if (numSalvo>=rafale.length)
					numSalvo = rafale.length -1;

						dac = (DacEx) rafale[numSalvo].getParametresGeneraux().getDac();
				numSalvo = dac.getNumRafaleReference(numSalvo);
				dacForCurve = (DacEx) rafale[numSalvo].getParametresGeneraux().getDac();
			}


	}

	@Override
	public String getGroupName()
	{
		// Settings whose version compares below the literal keep the bare source id as group name;
		// newer or unversioned settings get the "_Dac" suffix.
		M2kData m2kdata = M2kData.getM2kData(reglage);
		if (m2kdata != null && M2k.compareVersions(m2kdata.getVersionStr(), "6.3.2") < 0)
			return this.source.getIdString();
		else
			return this.source.getIdString() + "_Dac";
	}

	public void doSetValue(double[] params, double[] val)
			throws PropertyVetoException {
	}

	/**
	 * Converts a displayed value back into the DAC point u. Index 0 is never edited and returns at
	 * once.
	 */
	public void doSetValue(double[] params, int iDim, double val)
			throws PropertyVetoException {

		int u = (int) Math.round(params[0]);
                if (u == 0)
                {
                        return;
                }

		double dvalue=0;

		double freq = getFreq();

		// This offset computation must stay identical to the one in getValue, or a point would not
		// land where it was dragged.
		if (iDim == 0)
		{
			double startOffset=0;
			if(dac.getSynchro())
			{
				int numTir = getNumShotAbsolu();
				// With a negative absolute shot index, nothing is written.
				if (numTir < 0)
					return;
				double retard = reglage.getControle().getControleZones(0)
						.getRafales(source.getSalvoId())
						.getParametresGeneraux().getRetardNumerisation();

				double retardOffset = dac.getOffsetReception();

				startOffset = currentStartValue[0] - retardOffset + retard;

				double retardRec =0;
				if( source.getChannelId() > 0)
					retardRec = reglage.getControle().getControleZones(0).getRafales(source.getSalvoId())
						.getSequences(source.getSequenceId()).getTirs(source.getShotId())
						.getReception().getRetardReceptions(source.getChannelId()-1);

				startOffset-=retardRec;

			}
			else
			{
				if(source.getChannelId() > 0)
				{
					double retardRec = reglage.getControle().getControleZones(0).getRafales(source.getSalvoId())
						.getSequences(source.getSequenceId()).getTirs(source.getShotId())
						.getReception().getRetardReceptions(source.getChannelId()-1);

					startOffset = -retardRec;
				}

			}
			// This is the inverse of getValue. With freq 100 and offset 50, a value of 0.025 gives
			// 0.025/(100e-6) - 50 = 200.
			dvalue = val/(freq*1E-6) - startOffset;
			dacForCurve.setPositionPtsAt(dvalue, u);

		}
		else
		{
			ParametresGenerauxEx pg = (ParametresGenerauxEx) reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();

			try
			{
				double valuePct =  pg.convertAmplitudeMemToPercent(val);
				// In non-rectified mode the percent is shifted by 100 before the linear dB
				// mapping. With a 0..40 dB range, -50 % becomes 50 and maps to 20 dB.
				if(!pg.getModeRedresse())
					valuePct += 100;
				dvalue = valuePct*(dac.dacMaxdBDisplay-dac.dacMindBDisplay)/100 + dac.dacMindBDisplay;

				// The result is clamped so a drag outside the display range stores the nearest
				// bound.
				dvalue = Math.min(dvalue, dac.dacMaxdBDisplay);
				dvalue = Math.max(dvalue, dac.dacMindBDisplay);

				dacForCurve.setAmplitudePtsAt(dvalue, u);

			}catch (ConversionException ce)
			{
				ce.printStackTrace();
			}
		}

		// The table view is refreshed before the command is queued, so the editor shows the new
		// point even while the command is pending.
		dacForCurve.getCurrentTableModelEditionDac().fireTableDataChanged();

		DacAnaCurveCommand dacCommand = new DacAnaCurveCommand(dacForCurve);
                CommandPool.getInstance().putCommand(dacCommand);
	}

	@Override
	public double getMaxValue(int param, double[] fixedParams)
	{
		// A DAC whose state is off exposes a single index, 0, so only one point is addressable.
		if (!dac.getEtat())
			return 0;

		return dacForCurve.getPositionPtsLength()-1;
	}

	@Override
	public double getMinValue(int param, double[] fixedParams)
	{
		return 0;
	}

	/**
	 * Converts point u of dacForCurve to display coordinates, and an empty curve yields 0 in both
	 * dimensions. For dimension 1, a ConversionException is printed and 0 is returned.
	 */
	public double getValue(double u, int iDim)
	{
		if(dacForCurve.getPositionPtsLength()==0)
			return 0.;

		if (iDim == 0)
		{

			double freq = getFreq();

			double startOffset=0;
			if(dac.getSynchro())
			{
				int numTir = getNumShotAbsolu();
				if (numTir < 0)
					return 0.;


				double retard = reglage.getControle().getControleZones(0)
						.getRafales(source.getSalvoId())
						.getParametresGeneraux().getRetardNumerisation();

				double retardOffset = dac.getOffsetReception();


				startOffset = currentStartValue[0] - retardOffset + retard;

				double retardRec =0;
				if( source.getChannelId() > 0)
					retardRec = reglage.getControle().getControleZones(0).getRafales(source.getSalvoId())
						.getSequences(source.getSequenceId()).getTirs(source.getShotId())
						.getReception().getRetardReceptions(source.getChannelId()-1);

				startOffset-=retardRec;
			}
			else
			{
				if(source.getChannelId() > 0)
				{
					double retardRec = reglage.getControle().getControleZones(0).getRafales(source.getSalvoId())
						.getSequences(source.getSequenceId()).getTirs(source.getShotId())
						.getReception().getRetardReceptions(source.getChannelId()-1);

					startOffset = -retardRec;
				}

			}

			// Saved for getLastStartValue so callers can reuse the offset applied to this
			// position.
			lastStartValue = (float) startOffset;

			// For example, position 200 with offset 50 and freq 100 gives (200+50)*100e-6 = 0.025.
			return  (dacForCurve.getPositionPts((int) u) + startOffset)*freq*1E-6;

		}
		else
		{
			double amplitude = dacForCurve.getAmplitudePts((int) u);
			ParametresGenerauxEx pg = (ParametresGenerauxEx) reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux();

			try
			{
				// Maps the dB value to a percent of the display range, subtracts 100 in
				// non-rectified mode, and then converts the result to memory units.
				amplitude = 100*(amplitude-dac.dacMindBDisplay)/(dac.dacMaxdBDisplay-dac.dacMindBDisplay);
				if(!pg.getModeRedresse())
					amplitude -= 100;
				amplitude = pg.convertAmplitudePercentToMem(amplitude);

				return amplitude;

			}catch (ConversionException ce)
			{
				ce.printStackTrace();
			}
		}
		return 0;
	}

	public int getNumShotAbsolu()
	{
		return ((SourceREx)this.source).getShotAbsoluId();
	}

	@Override
	public void setColor(int rgb) {
		try {
			dac.setColorRGB(rgb);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
	}

	@Override
	public int getColor() {
		return dac.getColorRGB();
	}


	/**
	 * These USModel hooks do nothing; each conversion reads timing and ranges from the settings on
	 * every call instead.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
	}

	@Override
	public void setAmplitudeRange(int min, int max)
	{
	}

	@Override
	public void setLongueurNum(int longueur)
	{
	}

	@Override
	public void setFreqNum(int val)
	{
	}

	@Override
	public void setRetardNumerisationBalayage(double val)
	{
	}

	@Override
	public void setMaxChannelLength(int size)
	{
	}

        public boolean getDacSelected()
        {
                return dac.getSelected();
        }

        public  boolean getDacEnabled()
        {
                return dac.getEnabled();
        }


	private double getRetardNumBal()
	{
		double retard = 0;
		if (reglage == null)
			return retard;

			ParametresGeneraux pgen = reglage
					.getControle().getControleZones(0)
					.getRafales(source.getSalvoId()).getParametresGeneraux();
			if (pgen.getPriseEnCompteRetardNumBalayage())
				retard = pgen.getRetardNumerisation();

		return retard;
	}

	@Override
	public void draw() { }

	@Override
	public void dataChanged(FifoOutDesc outDesc)
	{
		// Refreshes currentStartValue for the source's shot from one FIFO output.
		int numTirPhysique = reglage.getControle().getAbsolutShot(0, source.getSalvoId(), source.getSequenceId(), source.getShotId());

		 // In double bank mode the DAC start of the previous shot is used,
		 // wrapping around to the last shot when needed.
		if(isDoubleBank(numTirPhysique) && --numTirPhysique < 0)  numTirPhysique = getNbTirsTotals()-1;

		// A data index of 0 or below is treated as absent, and the previous start value is kept.
		int numData = outDesc.getIndiceFirstData( numTirPhysique, 11 );

		if (numData >0)
		{
			 DataDesc dd = outDesc.fifoDataDesc[ numTirPhysique ].datasDesc[ numData ];
			 ByteBufferUtil.get(currentStartValue, 0, 1, outDesc.fifoData.buff, dd.offset);
			
		 } 

			// a negative start value means there is no valid synchronisation
			if (currentStartValue[0] < 0)
				currentStartValue[0] = NO_SYNCH;
		
		return ;

	}

	/**
	 * Uses the chassis masking-time flag, or false without a chassis, unless the salvo holding the
	 * shot has a mixed-mode converter. The salvo is found by summing shot counts: with counts 4
	 * and 6, shot 5 falls in salvo 1 (indexes 4 to 9). The shot must lie below the total count so
	 * that the loop stops on a real salvo.
	 */
	private boolean isDoubleBank(int numTirPhysique)
	{
		boolean is = false;

		if ( M2k.getIhmStatic() != null &&  M2k.getIhmStatic().getChassis() != null)
			is = M2k.getIhmStatic().getChassis().getTempsMasque();
		Rafale[] tabRaf = reglage.getControle().getControleZones(0).getRafales();
		int indexFirstTir = 0;
		int numRaf = 0;

		for( numRaf = 0; numRaf < tabRaf.length; numRaf++  )
		{
			int indexLastTir = indexFirstTir + tabRaf[numRaf].getNbTirsTotal();

			if( numTirPhysique >=indexFirstTir && numTirPhysique < indexLastTir )
				break;
			indexFirstTir = indexLastTir;
		}

		if (tabRaf[numRaf].getParametresGeneraux().getModeMixteConverter() != null)
			return false;
		return is;
	}

	/**
	 * Sums the shot counts of every salvo; this total gives the wrap target for shot -1 in
	 * dataChanged.
	 */
	private int getNbTirsTotals()
	{
		int nbTirs =0;

		if (reglage == null)
			return nbTirs;

		Rafale[] tabRaf = reglage.getControle().getControleZones(0).getRafales();
		for(int i=0; i<tabRaf.length; i++) nbTirs +=tabRaf[i].getNbTirsTotal();

		return nbTirs;
	}

	/**
	 * When compression is active, the sample frequency is divided by the size that
	 * ParametresGenerauxEx.getTaille derives from the rectification rate. For example, 100 with a
	 * size of 4 gives 25.
	 */
	private double getFreq()
	{
		double freq = dacForCurve.getFreq();

		boolean compActif = reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux().getCompressionActif();
		int valCompression = reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux().getTauxRedresse();
		valCompression = ParametresGenerauxEx.getTaille (valCompression);

		if(compActif)
			freq = freq / valCompression;

		return freq;
	}
}
