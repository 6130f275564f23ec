package fr.callarex.tfmEx;

import fr.m2m.lib.gsetting.GSettingTfm;
import fr.m2m.maths.Zone2D;
import fr.callarex.deviceinterface.TFMSettings;
import fr.callarex.deviceinterface.TFMSettingsBase;
import fr.callarex.tfm.ITfmBuilder;

public class TfmExternalTools
{

	static public TFMSettingsBase convert(TFMSettingsBase tfmSetting,GSettingTfm settingTfm)
	{
		// A null target gets a new instance; otherwise the given object is filled in place and
		// returned.
		if( tfmSetting == null)
		{
			tfmSetting = new TFMSettingsBase();
		}

		// The raw zone spans grid indices rather than millimetres: 0 to count-1 in steps of 1, so
		// 64 columns give X from 0 to 63.
		Zone2D zoneControle = new Zone2D();
		zoneControle.setMaxX(settingTfm.getNbColumns() - 1);
		zoneControle.setMinX(0);
		zoneControle.setStepX(1);
		zoneControle.setMaxY(settingTfm.getNbRows() - 1);
		zoneControle.setMinY(0);
		zoneControle.setStepY(1);

		tfmSetting.setZoneMmRawMateriau(zoneControle);
		// The corrected zone is cleared, so only the raw zone describes the grid after conversion.
		tfmSetting.setZoneMmCorrectedMateriau(null);
		
		tfmSetting.getTfmParametresMateriau().setGrids(settingTfm.getNbGrid());


		tfmSetting.setDelay(settingTfm.getDelay());
		tfmSetting.setEnvelope(settingTfm.getEnvelope());

		// Hz back to MHz, so 5000000 becomes 5.
		tfmSetting.getTfmParametresGeneraux().setFrequency(settingTfm.getFrequency() / 1000000);

		tfmSetting.setWindowWidth(settingTfm.getWindowWidth());

		tfmSetting.setProbeElementsCount(settingTfm.getProbeElementsCount());

		tfmSetting.getTfmParametresMateriau().setV_contributors(settingTfm.getContributors());
		tfmSetting.getTfmParametresMateriau().setV_delaysFloat(settingTfm.getDelays());
		tfmSetting.getTfmParametresMateriau().setV_emitters(settingTfm.getEmitters());
		tfmSetting.getTfmParametresMateriau().setV_receivers(settingTfm.getReceivers());
		tfmSetting.getTfmParametresMateriau().setV_weights(settingTfm.getWeights());
		tfmSetting.getTfmParametresMateriau().setV_tofFloat(settingTfm.getTof());

		return tfmSetting;
	}

	/**
	 * The GSettingTfm argument is dereferenced, filled and returned, so it must not be null.
	 */
	static public GSettingTfm convert(GSettingTfm settingTfm, TFMSettings tfmSetting, int nbSignaux, int nbSamples)
	{

		settingTfm.setNbSignals(nbSignaux);
		settingTfm.setNbColumns(tfmSetting.getTfmParametresMateriau().getTFMWidthPt());
		settingTfm.setNbGrid(tfmSetting.getTfmParametresMateriau().getGrids());
		settingTfm.setNbRows(tfmSetting.getTfmParametresMateriau().getTFMHeightPt());
		settingTfm.setNbSamples(nbSamples);
		// Sequence, shot, depth, height, mode and width have no device-side source here and are
		// all set to zero.
		settingTfm.setNbSequence(0);
		settingTfm.setNbShot(0);

		settingTfm.setDelay(tfmSetting.getDelay());
		settingTfm.setDepth(0);
		settingTfm.setEnvelope(tfmSetting.isEnvelope());
		// MHz to Hz, so 5 becomes 5000000.
		settingTfm.setFrequency(tfmSetting.getTfmParametresGeneraux().getFrequency() * 1000000);//Hz
		settingTfm.setHeight(0);
		settingTfm.setMode(0);
		settingTfm.setProbeElementsCount(tfmSetting.getProbeElementsCount());
		settingTfm.setWidth(0);

		settingTfm.setWindowWidth(tfmSetting.getWindowWidth());

		settingTfm.setContributors(tfmSetting.getTfmParametresMateriau().getV_contributors());
		settingTfm.setDelays(tfmSetting.getTfmParametresMateriau().getV_delaysFloat());
		settingTfm.setEmitters(tfmSetting.getTfmParametresMateriau().getV_emitters());
		settingTfm.setReceivers(tfmSetting.getTfmParametresMateriau().getV_receivers());
		settingTfm.setWeights(tfmSetting.getTfmParametresMateriau().getV_weights());
		settingTfm.setTof(tfmSetting.getTfmParametresMateriau().getV_tofFloat());
		// Separate emitter and receiver tables are cleared, so only the combined tof vector
		// carries times of flight out of this conversion.
		settingTfm.setTofE(null);
		settingTfm.setTofR(null);

		return settingTfm;
	}

	static public interface ITfmBuilderGSetting extends ITfmBuilder
	{
		void setGSetting(GSettingTfm settingTfm);
	}


}
