package fr.callarex.application.Calibration.algodacnumcurve;

import fr.callarex.application.VueDynamique;
import fr.callarex.uspath.UsPathsLoader;
import fr.pelnenia.ceaaccess.model.us.IModelUS;

public class ImpactModelUtilities {

    /**
     * The angle depends only on the shot index and the current US model; balayage is not read.
     */
    public static double getAngle(Balayage balayage, int tir_index) {
        IModelUS model = VueDynamique.getModelUs();
        double angle = UsPathsLoader.getAngle(tir_index, model);
        return angle;
    }
}
