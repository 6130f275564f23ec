/*
 * A step whose activation drives its actions and outgoing transitions. Becoming active starts
 * every action and arms each transition with this step as its predecessor. Becoming inactive stops
 * the actions and disarms the transitions. Until the step is marked loaded, either by an XML event
 * with id 1 or by setLoaded, only the active flag changes. So steps activated while the XML is
 * being read start nothing.
 */
package fr.m2m.grafcet.grafcetimplextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.grafcet.grafcetimpl.Action;
import fr.m2m.grafcet.grafcetimpl.Etape;
import fr.m2m.grafcet.grafcetimpl.Grafcet;
import fr.m2m.grafcet.grafcetimpl.Transition;

import java.beans.PropertyVetoException;

public class EtapeEx extends Etape {
    private boolean loaded = false;

    public EtapeEx() {
    }

    public synchronized void setActive(boolean b) throws PropertyVetoException {
        super.setActive(b);
        //Les etapes ne debuteront leur action que lorsqu'elles seront completement chargees
        if (!loaded) {
            return;
        }
        // Actions are started before the transitions are armed. A checked AppliException from
        // start is rethrown unchecked, because setActive may only throw PropertyVetoException.
        try {
            if (b) {
                Action[] tabAction = this.getActions();
                if (tabAction != null) {
                    for (int i = 0; i < tabAction.length; i++) {
                        tabAction[i].start();
                    }
                }
            } else {
                Action[] tabAction = this.getActions();
                if (tabAction != null) {
                    for (int i = 0; i < tabAction.length; i++) {
                        tabAction[i].stop();
                    }
                }
            }
            //Demmarage ou arret des transitions associees
            Transition[] tabTrans = this.getTransitions();
            if (tabTrans != null) {
                for (int i = 0; i < tabTrans.length; i++) {
                    tabTrans[i].validTransition(this, b);
                }
            }
        } catch (AppliException ae) {
            throw new AppliRuntimeException(ae);
        }
    }

    /**
     * Passes the grafcet to each action and transition so they can find their sensors, conditions
     * and next steps. It must run after the grafcet's name maps are built.
     */
    public void init(Grafcet g) {
        Action[] tabAction = this.getActions();
        if (tabAction != null) {
            for (int i = 0; i < tabAction.length; i++) {
                tabAction[i].init(g);
            }
        }
        Transition[] tabTrans = this.getTransitions();
        if (tabTrans != null) {
            for (int i = 0; i < tabTrans.length; i++) {
                tabTrans[i].init(g);
            }
        }
    }

    public void xmlEvent(XmlEvent xev) {
        super.xmlEvent(xev);
        if (xev.getId() == 1) {
           loaded = true;
        }
    }

    public void setLoaded(boolean b){
        loaded = b;
    }

}
