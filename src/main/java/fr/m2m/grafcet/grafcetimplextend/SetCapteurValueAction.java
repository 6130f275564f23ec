/*
 * Writes a fixed boolean into a named sensor when run. setGrafcet must come before setParam, which
 * expects the sensor name as a String and the value as a Boolean. For example, the parameters
 * "MOTEURC;trueO" give the name MOTEUR and the value true.
 */
package fr.m2m.grafcet.grafcetimplextend;

import fr.m2m.grafcet.grafcetimpl.Grafcet;
import fr.m2m.grafcet.grafcetinterface.ActionGrafcet;
import fr.m2m.grafcet.grafcetinterface.Capteur;

public class SetCapteurValueAction implements ActionGrafcet {
    Capteur capt;
    boolean value;
    Grafcet grafcet;
    public SetCapteurValueAction() {
    }

    public void run() {
        capt.setEtat(value);
    }

    public void setParam(Object[] param) {
        this.capt = grafcet.getCapteur((String) (param[0]));
        this.value = ((Boolean) param[1]).booleanValue();
    }

    public void setGrafcet(Grafcet g) {
        this.grafcet = g;
    }
}
