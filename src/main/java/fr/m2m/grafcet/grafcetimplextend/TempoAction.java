/*
 * Waits tempo milliseconds when run, with tempo given through setTempo. setParam is ignored, and
 * an interrupted sleep simply ends the wait early.
 */
package fr.m2m.grafcet.grafcetimplextend;

import fr.m2m.grafcet.grafcetinterface.ActionGrafcet;

public class TempoAction implements ActionGrafcet {
    private int tempo = 0;

    public TempoAction() {
    }

    public void setTempo(int t) {
        tempo = t;
    }

    public void run() {
        try {
            Thread.sleep(tempo);
        } catch (Exception e) {
        }
    }

    public void setParam(Object[] param) {
    }
}
