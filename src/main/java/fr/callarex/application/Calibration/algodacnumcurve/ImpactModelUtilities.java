package fr.callarex.application.Calibration.algodacnumcurve;

import fr.callarex.application.VueDynamique;
import fr.callarex.uspath.UsPathsLoader;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.pelnenia.ceaaccess.model.us.IModelUS;

public class ImpactModelUtilities {

    /**
     * The angle depends on the shot index and the current US model. Without the model (no
     * simulation product), it is the angle the reception of the shot keeps with its ray path,
     * the shot being taken as the ray paths of the burst take it (IbstViewContext).
     */
    public static double getAngle(Balayage balayage, int tir_index) {
        IModelUS model = VueDynamique.getModelUs();
        if (model == null) {
            Rafale raf = balayage.getRafale();
            Tir tir = raf.getSequencesLength() > 1 ? raf.getSequences(tir_index).getTirs(0) : raf.getSequences(0).getTirs(tir_index);
            return tir.getReception().getAngleDeg();
        }
        double angle = UsPathsLoader.getAngle(tir_index, model);
        return angle;
    }
}
