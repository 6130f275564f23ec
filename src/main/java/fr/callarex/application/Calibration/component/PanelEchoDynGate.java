/*
 * Configures an echodynamic gate view: consumer type 2 and curve 2, with shot number on X, numeric
 * depth on Y and amplitude as the value; X has no unit group, while Y and the value use the
 * sound-path and amplitude groups.
 */
package fr.callarex.application.Calibration.component;

import fr.callarex.acquisitionviewer.DPanelView2D_M2KEcho;

public class PanelEchoDynGate extends PanelEchoDyn {

	private final int type = 2;
	private final int curveId = 2;
	private final String dim_X = "D_numTir";
	private final String dim_Y = "D_profondeurNum";
	private final String dim_VAL = "D_amplitude";
	private final String unitGroup1 = null;
	private final String unitGroup2 = "G_parcoursSonore";
	private final String unitGroup3 = "G_amplitude";

	public PanelEchoDynGate() {

	}

	public DPanelView2D_M2KEcho get(int indexSource) {
		return get(type, curveId, dim_X, dim_Y, dim_VAL, unitGroup1, unitGroup2, unitGroup3, indexSource);
	}

}
