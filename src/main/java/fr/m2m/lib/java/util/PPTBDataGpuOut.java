/*
 * Groups TFM output data with vertical and horizontal echo data, all built from one name. compare
 * fills only compareTfm, by comparing this dataTfm with the other's, and does not read the echo
 * fields.
 */
package fr.m2m.lib.java.util;

import fr.m2m.lib.gsetting.GSettingTfm;

public class PPTBDataGpuOut
{
	public TfmDataGpuOut dataTfm;
	public EchoDynamicDataGpuOut dataEchoV;
	public EchoDynamicDataGpuOut dataEchoH;
	
	public PPTBDataGpuOut(final String name)
	{
		this.dataTfm = new TfmDataGpuOut(name);
		this.dataEchoV = new EchoDynamicDataGpuOut(name);
		this.dataEchoH = new EchoDynamicDataGpuOut(name);
	}

	public ComparableDatasGpuOut compare(final PPTBDataGpuOut datas2, final GSettingTfm settingTfm)
	{
		final ComparableDatasGpuOut comps = new ComparableDatasGpuOut();
		final PPTBDataGpuOut datas1 = this;
		//-----------------------------------------------------------------
		comps.compareTfm = datas1.dataTfm.compare(datas2.dataTfm, settingTfm);
		//-----------------------------------------------------------------
		return comps;
	}
}
