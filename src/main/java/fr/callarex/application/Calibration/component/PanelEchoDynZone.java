package fr.callarex.application.Calibration.component;

import fr.callarex.acquisitionviewer.DPanelView2D_M2KEcho;

/**
 * Shared zone setup: curve 4, depth against amplitude. Subclasses supply only the type, the X
 * dimension and its unit group.
 */
public abstract class PanelEchoDynZone extends PanelEchoDyn {

	private final int curveId = 4;
	private final String dim_Y = "D_profondeurNum";
	private final String dim_VAL = "D_amplitude";
	private final String unitGroup2 = "G_parcoursSonore";
	private final String unitGroup3 = "G_amplitude";

	protected DPanelView2D_M2KEcho get(int type, String dim_X, String unitGroup1, int indexSource) {
		return get(type, curveId, dim_X, dim_Y, dim_VAL, unitGroup1, unitGroup2, unitGroup3, indexSource);
	}
}
