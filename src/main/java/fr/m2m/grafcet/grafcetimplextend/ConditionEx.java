/*
 * Binds a condition to the sensor named by getCapteur. The condition holds when that sensor's
 * state equals the condition's expected state. If the sensor is not found at init, each later call
 * retries the lookup in the same grafcet.
 */
package fr.m2m.grafcet.grafcetimplextend;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.grafcet.grafcetimpl.Condition;
import fr.m2m.grafcet.grafcetimpl.Grafcet;
import fr.m2m.grafcet.grafcetinterface.Capteur;

public class ConditionEx extends Condition {
    Capteur capteurObj;
    boolean isInit = false;
    Grafcet grafcet = null;

    public void init(Grafcet g) {
        capteurObj = g.getCapteur(getCapteur());
        if (capteurObj != null) {
            isInit = true;
        }
        grafcet = g;
    }

    public void waitEtat(int maxWait) {
        if (!isInit) {
            init(grafcet);
        }
        capteurObj.waitEtat(maxWait, this.getEtat());
    }

    public boolean getValid() {
        if (!isInit) {
            init(grafcet);
        }
        if (capteurObj != null) {
            return (capteurObj.getEtat() == this.getEtat());
        } else {
            // Reached only when the sensor still cannot be found after the retry.
            throw new AppliRuntimeException("Capteur non défini pour la condition : " + this.getNom());
        }
    }
}
