/*
 * Builds a linear-zone echodynamic view with consumer type 2 replaced by type 1, sequence number
 * on X and the "G_sequence" unit group, then adds the model's threshold calibration layer. The
 * rest of the view comes from the zone and base classes.
 */
package fr.callarex.application.Calibration.component;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

public class PanelEchoDynLineaireZone extends PanelEchoDynZone {

	private final int type = 1;
	private final String dim_X = "D_numSequence";
	private final String unitGroup1 = "G_sequence";

	public PanelEchoDynLineaireZone() {
		super();
	}

	public DPanelView2D_M2K get(int indexSource) {
		DPanelView2D_M2K panlFull = get(type, dim_X, unitGroup1, indexSource);
		DPanelView2D panel = panlFull.getPanelView2D();
		try {
			SourceREx peer = (SourceREx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR().getSourceRs(indexSource);
			
			// Asks for the model of the same source and type again, so the added layer is named
			// after the model id that the view was built with.
			ModelSourceREx ms = (ModelSourceREx) peer.createModelIfNotExist(type);
			panel.addSelectedLayer(ms.getModelId() + "_ThresholdCalib");

		} catch (AppliException ae) {
			// On failure the view from the base call is still returned, without the threshold
			// layer.
			ae.process();
		}
		
		return panlFull;
	}

}
