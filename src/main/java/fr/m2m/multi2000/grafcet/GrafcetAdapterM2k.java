/*
 * Resolves grafcet sensor and action ids to objects for the M2k application through one lazily
 * created shared instance. On first use it copies the chassis sensors and actions into local maps
 * and picks a GrafcetPlugin as fallback. getCapteur and getAction then look in the local map,
 * build and cache a few built-in ids, and otherwise ask the plugin.
 */
package fr.m2m.multi2000.grafcet;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.ndt.pluginsinterfaces.GrafcetPlugin;
import fr.m2m.grafcet.grafcetimplextend.CapteurSoft;
import fr.m2m.grafcet.grafcetinterface.ActionGrafcet;
import fr.m2m.grafcet.grafcetinterface.Capteur;
import fr.m2m.grafcet.grafcetinterface.GrafcetAdapter;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;

import java.util.HashMap;
import java.util.Iterator;

public class GrafcetAdapterM2k implements GrafcetAdapter {

    M2kIhmEx ihm;
    HashMap capteursMap = new HashMap();
    HashMap actionMap = new HashMap();
    private static GrafcetAdapterM2k singleton;
    private GrafcetPlugin plugin;

    private GrafcetAdapterM2k() {
    }

    private void init() {
        Capteur[] tabC = ((ChassisEx)ihm.getChassis()).getCapteurs();
        if (tabC!=null)
            for (int i=0;i<tabC.length;i++)
                capteursMap.put(tabC[i].getNom(), tabC[i]);
        HashMap mapAct = ((ChassisEx)ihm.getChassis()).getActions();
        if (mapAct!=null) {
            Iterator it = mapAct.keySet().iterator();
            while (it.hasNext()) {
                Object key = it.next();
                actionMap.put(key, mapAct.get(key));
            }
        }
        // Only the first plugin registered for the GrafcetPlugin service is kept; without one, ids
        // unknown here resolve to null.
        GenericPlugin[] pl = ApplicationServeur.getAppliPluginsSupport().getService(GrafcetPlugin.class);
        if (pl!=null)
            plugin = (GrafcetPlugin)pl[0];
    }

    public static GrafcetAdapterM2k getInstance() {
        if (singleton==null) {
            singleton = new GrafcetAdapterM2k();
            // ihm must be set before init, because init reads the chassis through it.
            singleton.ihm = M2k.getIhmStatic();
            singleton.init();
        }
        return singleton;
    }

    public Capteur getCapteur(String id) {
        Object oo = capteursMap.get(id);
        if (oo!=null) return (Capteur)oo;

        // The login sensor is built on first request with the login state of that moment and then
        // cached, so later calls return the same object without refreshing it here.
        if (id.equals(GrafcetPublicId.CAPT_LOGGIN)) {
            CapteurSoft cs = new CapteurSoft();
            cs.setNom(id);
            cs.setEtat(((M2k)ApplicationServeur.getApplication()).isLogginDone());
            capteursMap.put(id, cs);
            return cs;
        }
        if (plugin!=null) {
            return plugin.getCapteur(id);
        }
        return null;
    }
    public ActionGrafcet getAction(String id) {
        Object oo = actionMap.get(id);
        if (oo!=null) {
            return (ActionGrafcet)oo;
        }

        // Built-in action ids map to a RemoteAction with a fixed action number and no parameters,
        // cached after first creation; results from the plugin are not cached.
        if (id.equals(GrafcetPublicId.ACT_FILE_OPEN)) {
            RemoteAction rAction = new RemoteAction();
            rAction.setNumAction((short) 100);
            actionMap.put(id, rAction);
            return rAction;
        }
        if (id.equals(GrafcetPublicId.ACT_QUIET_MODE)) {
            RemoteAction rAction = new RemoteAction();
            rAction.setNumAction((short) 134);
            actionMap.put(id, rAction);
            return rAction;
        }
        if (plugin!=null) {
            return plugin.getAction(id);
        }
        return null;
    }
}
