/*
 * Supplies PanelBscanCorrected with model type 3, D_X_shotCorrected and D_Y_shotCorrected against
 * D_amplitude, G_distances on both axes and G_amplitude for values.
 */
package fr.callarex.application.Calibration.component;

import fr.callarex.acquisitionviewer.DPanelView2D_M2K;

public class PanelBscanSectorielCorrected extends PanelBscanCorrected {

    private final int type = 3;
    private final String dim_X = "D_X_shotCorrected";
    private final String dim_Y = "D_Y_shotCorrected";
    private final String dim_VAL = "D_amplitude";
    private final String unitGroup1 = "G_distances";
    private final String unitGroup2 = "G_distances";

    private final String unitGroup3 = "G_amplitude";

    /**
     * Callers give only the source index; every other argument is fixed by this class.
     */
    public DPanelView2D_M2K get(int indexSource){
        return super.get(type,dim_X,dim_Y,dim_VAL,unitGroup1,unitGroup2,unitGroup3,indexSource);
    }
}
