/*
 * Builds a sectorial-zone echodynamic view with consumer type 2, shot number on X and no unit
 * group for X, then adds the model's threshold calibration layer. The rest of the view comes from
 * the zone and base classes.
 */
package fr.callarex.application.Calibration.component;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

public class PanelEchoDynSectorielZone extends PanelEchoDynZone {

	private final int type = 2;
	private final String dim_X = "D_numTir";
	private final String unitGroup1 = null;

	public PanelEchoDynSectorielZone() {
		super();
	}

	public DPanelView2D_M2K get(int indexSource) {
		DPanelView2D_M2K panlFull = get(type, dim_X, unitGroup1, indexSource);
		DPanelView2D panel = panlFull.getPanelView2D();
		try {
			SourceREx peer = (SourceREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRs(indexSource);
			
			// Uses the same source index and type as the base call, so the layer name
			// "<modelId>_ThresholdCalib" matches the model shown.
			ModelSourceREx ms = (ModelSourceREx) peer.createModelIfNotExist(type);
			panel.addSelectedLayer(ms.getModelId() + "_ThresholdCalib");

		} catch (AppliException ae) {
			// On failure the base view is still returned, without the threshold layer.
			ae.process();
		}
		
		return panlFull;
	}
}
