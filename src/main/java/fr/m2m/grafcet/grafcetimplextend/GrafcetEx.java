/*
 * The grafcet built from an XML file. load reads the file into objects. init indexes steps and
 * conditions by name, creates the built-in sensors and conditions, and initialises every step and
 * condition. start activates the initial step, and stop deactivates whatever is active. Sensors
 * are looked up in its own map first and then in an optional GrafcetAdapter, which is also the
 * only source of external actions.
 */
package fr.m2m.grafcet.grafcetimplextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.grafcet.grafcetimpl.Condition;
import fr.m2m.grafcet.grafcetimpl.Etape;
import fr.m2m.grafcet.grafcetimpl.Grafcet;
import fr.m2m.grafcet.grafcetimpl.GrafcetimplFactory;
import fr.m2m.grafcet.grafcetinterface.ActionGrafcet;
import fr.m2m.grafcet.grafcetinterface.Capteur;
import fr.m2m.grafcet.grafcetinterface.GrafcetAdapter;
import fr.m2m.grafcet.grafcetinterface.GrafcetInterface;

import java.beans.PropertyVetoException;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class GrafcetEx extends Grafcet {
    public static final String CAPTEUR_TRUE = "CAPTEUR_TRUE";
    public static final String CAPTEUR_FIN = "CAPTEUR_FIN";
    public static final String CONDITION_TRUE = "CONDITION_TRUE";
    public static final String CONDITION_FALSE = "CONDITION_FALSE";
    HashMap etapeMap = new HashMap();
    HashMap conditionMap = new HashMap();
    HashMap capteurMap = new HashMap();
    GrafcetAdapter adapter;

    /**
     * The root object produced by the XmlReader must implement GrafcetInterface or the cast
     * throws.
     */
    public static GrafcetInterface load(URL file) throws AppliException {
        XmlClassLoader classLoader = new XmlClassLoader();
        XmlReader reader = new XmlReader(classLoader);
        Object o = reader.read(file);
        return ((GrafcetInterface) o);
    }

    /**
     * Needs init first, since etapeMap is only filled there. An initial step name that is not in
     * the map throws.
     */
    public void start() throws AppliException {
        Etape etapInit = (Etape) etapeMap.get(this.getEtapInit());
        if (etapInit == null) {
            throw new AppliException("Etape initiale non trouvée.");
        }
        try {
            etapInit.setActive(true);
        } catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        }
    }

    /**
     * getEtapeActives returns null when no step is active, hence the check.
     */
    public void stop() {
        try {
            Etape[] actives = getEtapeActives();
            if (actives != null) {
                for (int i = 0; i < actives.length; i++) {
                    actives[i].setActive(false);
                }
            }
        } catch (PropertyVetoException e) {
            throw new AppliRuntimeException(e);
        }

    }

    /**
     * The own map wins over the adapter, so a built-in or action sensor hides an adapter sensor
     * with the same name. Returns null when neither has it.
     */
    public Capteur getCapteur(String id) {
        Object found = capteurMap.get(id);
        if (found != null) {
            return (Capteur) found;
        }
        if (adapter != null) {
            return adapter.getCapteur(id);
        }
        return null;
    }

    public ActionGrafcet getAction(String id) {
        if (adapter != null) {
            return adapter.getAction(id);
        }
        return null;
    }

    /**
     * The adapter is set before init because step and action setup resolve actions and sensors
     * through it.
     */
    public void init(GrafcetAdapter ad) throws AppliException {
        adapter = ad;
        this.init();
    }

    /**
     * Can be called again: it clears and rebuilds the maps, so sensors, conditions and step links
     * are recreated.
     */
    public void init() throws AppliException {
        etapeMap.clear();
        conditionMap.clear();

        //Copie des etapes dans une map
        Etape[] tabEtap = this.getEtapes();
        if (tabEtap != null) {
            for (int i = 0; i < tabEtap.length; i++) {
                String idEtape = tabEtap[i].getNom();
                etapeMap.put(idEtape, tabEtap[i]);
            }
        }
        //Copie des conditions dans une map
        Condition[] tabCondition = this.getConditions();
        if (tabCondition != null) {
            for (int i = 0; i < tabCondition.length; i++) {
                String idCond = tabCondition[i].getNom();
                conditionMap.put(idCond, tabCondition[i]);
            }
        }

        //Creation des capteur et condition par defaut
        capteurMap.clear();
        CapteurSoft cTrue = new CapteurSoft();
        cTrue.setEtat(true);
        cTrue.setNom(CAPTEUR_TRUE);
        capteurMap.put(CAPTEUR_TRUE, cTrue);

        CapteurSoft cFin = new CapteurSoft();
        cFin.setEtat(false);
        cFin.setNom(CAPTEUR_FIN);
        capteurMap.put(cFin.getNom(), cFin);

        // Both built-in conditions read CAPTEUR_TRUE, which stays true. CONDITION_TRUE expects
        // true and always holds, while CONDITION_FALSE expects false and never holds. They come
        // after the sensors because cd.init looks up CAPTEUR_TRUE in capteurMap.
        ConditionEx cd;
        try {
            // The factory must return ConditionEx instances or these casts throw.
            cd = (ConditionEx) GrafcetimplFactory.createCondition();
            cd.setNom(CONDITION_TRUE);
            cd.setCapteur(CAPTEUR_TRUE);
            cd.setEtat(true);
            cd.init(this);
            conditionMap.put(CONDITION_TRUE, cd);

            cd = (ConditionEx) GrafcetimplFactory.createCondition();
            cd.setNom(CONDITION_FALSE);
            cd.setCapteur(CAPTEUR_TRUE);
            cd.setEtat(false);
            cd.init(this);
            conditionMap.put(CONDITION_FALSE, cd);

        } catch (PropertyVetoException pve) {
            throw new AppliException(pve);
        }

        //Initialisation des etapes et des conditions
        if (tabEtap != null) {
            for (int i = 0; i < tabEtap.length; i++) {
                tabEtap[i].init(this);
            }
        }
        if (tabCondition != null) {
            for (int i = 0; i < tabCondition.length; i++) {
                tabCondition[i].init(this);
            }
        }
    }

    public void xmlEvent(XmlEvent xev) {
        super.xmlEvent(xev);
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap getMapEtapes() {
        return etapeMap;
    }

    public HashMap getMapConditions() {
        return conditionMap;
    }

    /**
     * A sensor with the same name replaces the previous one.
     */
    public void addCapteur(CapteurSoft capteur) {
        capteurMap.put(capteur.getNom(), capteur);
    }

    /**
     * Loads a grafcet from a fixed local file, initialises it without an adapter and starts it.
     * Any failure is handed to AppliException.process.
     */
    public static void main(String[] args) {
        try {
            GrafcetEx g = (GrafcetEx) GrafcetEx.load(new File("c:/multi2000_dmv_merge/tmp/grafcet.xml").toURL());
            g.init();
            g.start();
        } catch (Exception ex) {
            new AppliException(ex).process();
        }
    }

    /**
     * Returns null rather than an empty array when there are no steps or none is active.
     */
    public Etape[] getEtapeActives() {
        int nbEtapes = getEtapesLength();
        if (nbEtapes < 1) {
            return null;
        }

        ArrayList list = new ArrayList();
        Etape etape = null;
        for (int i = 0; i < nbEtapes; i++) {
            etape = getEtapes(i);
            if (etape.getActive()) {
                list.add(etape);
            }
        }

        int size = list.size();
        if (size < 1) {
            return null;
        }

        Etape[] actives = new Etape[size];
        actives = (Etape[]) list.toArray(actives);

        return actives;
    }

}
