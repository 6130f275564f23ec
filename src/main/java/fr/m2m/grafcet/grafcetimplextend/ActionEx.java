/*
 * Runs a named step action on its own thread and reports on it through two software sensors in the
 * grafcet. The first sensor is the action name plus "_END": it is false while the action runs and
 * true once the action returns or fails. The second is the name plus "_ERROR", which turns true
 * when running the action threw. init must run first to attach the grafcet and to create or reuse
 * both sensors. start then parses the parameter text into typed values, hands them to the resolved
 * ActionGrafcet and runs it.
 */
package fr.m2m.grafcet.grafcetimplextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.grafcet.grafcetimpl.Action;
import fr.m2m.grafcet.grafcetimpl.Grafcet;
import fr.m2m.grafcet.grafcetinterface.ActionGrafcet;

import java.util.Vector;

public class ActionEx extends Action {
    ActionGrafcet action = null;
    EndActionCapteur capteurFin = null;
    Grafcet peer;
    CapteurSoft errorCapteur;

    public static final String END_ACTION_SUFFIXE = "_END";
    public static final String ERROR_ACTION_SUFFIXE = "_ERROR";

    public ActionEx() {
    }

    /**
     * Returns at once. If the action resolves to null, setParam throws, and the catch raises the
     * error sensor. The finally block still sets the end sensor true.
     */
    public void start() throws AppliException {
        errorCapteur.setEtat(false);
        Thread th = new Thread() {
            public void run() {
                try {
                    capteurFin.start();
                    System.out.println("Lance l'action : " + getNom());
                    if (action == null) {
                        action = getAction();
                    }
                    action.setParam(getParamObject());
                    action.run();
                } catch (Exception ex) {
                    // Raised before the finally block sets the end sensor, so anyone who sees the
                    // action ended can already see the failure.
                    errorCapteur.setEtat(true);
                    try {
                        Thread.sleep(10); //Laisse une chance a l'autre thread de recuperer le true
                    } catch (Exception exi) {
                    }
                    ;
                } finally {
                    capteurFin.stop();
                }

            }
        };
        th.start();
    }

    /**
     * Only clears the end sensor. A thread still running the action is not interrupted, and it
     * sets the sensor true again when it returns.
     */
    public void stop() {
        capteurFin.setEtat(false);
    }


    public void init(Grafcet g) {
        // Set before getAction, which resolves actions and sensors through this grafcet.
        peer = g;
        action = getAction();
        // An existing sensor with this name is reused, and it must then be an EndActionCapteur or
        // the cast throws.
        capteurFin = (EndActionCapteur) g.getCapteur(this.getNom() + "_END");
        if (capteurFin == null) {
            capteurFin = new EndActionCapteur();
            capteurFin.setNom(getNom() + "_END");
            g.addCapteur(capteurFin);
        }
        errorCapteur = (CapteurSoft) g.getCapteur(this.getNom() + "_ERROR");
        if (errorCapteur == null) {
            errorCapteur = new CapteurSoft();
            errorCapteur.setNom(getNom() + "_ERROR");
            g.addCapteur(errorCapteur);
        }
    }

    /**
     * Picks the implementation from the prefix of the action name. ACTION_TEMPO sleeps for the
     * first parameter in milliseconds, which must be an Integer. ACTION_VIDE does nothing.
     * ACTION_SET_CAPTEUR writes a sensor. Any other name is asked of the grafcet, and null comes
     * back if it has none.
     */
    private ActionGrafcet getAction() {
        String name = getNom();

        if (name.startsWith("ACTION_TEMPO")) {
            TempoAction ta = new TempoAction();
            ta.setTempo(((Integer) getParamObject()[0]).intValue());
            return ta;
        }

        if (name.startsWith("ACTION_VIDE")) {
            return new ActionNull();
        }

        if (name.startsWith("ACTION_SET_CAPTEUR")) {
            SetCapteurValueAction va = new SetCapteurValueAction();
            va.setGrafcet(peer);
            va.setParam(getParamObject());
            return va;
        }

        ActionGrafcet ag = peer.getAction(name);
        if (ag != null) {
            ag.setParam(getParamObject());
            return ag;
        }
        return null;
    }

    private Object[] getParamObject() {
        String text = this.getParam();
        if (text == null) {
            return null;
        }
        int indexDeb = 0;
        int indexFin = text.indexOf(";");
        Vector v = new Vector();
        Object[] result = null;
        String type;

        while (indexFin > 0) {
            v.add(text.substring(indexDeb, indexFin));
            indexDeb = indexFin + 1; //On positionne l'index de debut a la fin du param courant
            indexFin = text.indexOf(";", indexDeb);
        }
        text = text.substring(indexDeb, text.length());
        v.add(text);
        if (v.size() > 0) {
            result = new Object[v.size()];
            for (int i = 0; i < v.size(); i++) {
                text = (String) v.get(i);
                type = text.substring(text.length() - 1);
                text = text.substring(0, text.length() - 1);
                if (type.equalsIgnoreCase("I")) {
                    result[i] = new Integer(Integer.parseInt(text));
                } else if (type.equalsIgnoreCase("S")) {
                    result[i] = new Short(Short.parseShort(text));
                } else if (type.equalsIgnoreCase("F")) {
                    result[i] = new Float(Float.parseFloat(text));
                } else if (type.equalsIgnoreCase("D")) {
                    result[i] = new Double(Double.parseDouble(text));
                } else if (type.equalsIgnoreCase("L")) {
                    result[i] = new Long(Long.parseLong(text));
                } else if (type.equalsIgnoreCase("B")) {
                    result[i] = new Byte(Byte.parseByte(text));
                } else if (type.equalsIgnoreCase("C")) {
                    result[i] = text;
                } else if (type.equalsIgnoreCase("O")) {
                    result[i] = Boolean.valueOf(text);
                }
            }
        }
        return result;
    }

    private class ActionNull implements ActionGrafcet {
        public void run() {
        }

        ;

        public void setParam(Object[] param) {
        }
    }


}
