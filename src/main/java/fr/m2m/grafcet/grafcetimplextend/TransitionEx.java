/*
 * A transition that, once armed by its preceding step, watches one condition and fires when it
 * holds: the predecessor is deactivated and the single next step activated. Arming starts an
 * evaluation thread that sleeps on lockEvaluation. It also starts one watcher thread per
 * condition, which polls the condition's sensor and notifies that lock when the condition becomes
 * valid. Disarming clears both threads' flags and wakes the evaluator, so it exits without firing.
 */
package fr.m2m.grafcet.grafcetimplextend;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.m2m.grafcet.grafcetimpl.Condition;
import fr.m2m.grafcet.grafcetimpl.Etape;
import fr.m2m.grafcet.grafcetimpl.Grafcet;
import fr.m2m.grafcet.grafcetimpl.Transition;

import java.beans.PropertyVetoException;
import java.util.Collection;
import java.util.HashMap;

public class TransitionEx extends Transition {
    HashMap mapCondition = new HashMap();
    Etape etapPrec = null;
    Etape[] etapesNext = null;
    ConditionThread[] tabThread = null;
    EvaluationThread eThread = null;
    Object lockEvaluation = new Object();
    Grafcet grafcet;
    boolean isInit = false;

    public TransitionEx() {
    }

    /**
     * The condition and the next step are looked up by name in the grafcet's maps, and
     * getEtapesSuivantes is treated as a single step name. A missing condition leaves isInit
     * false, and validTransition retries later.
     */
    public void init(Grafcet g) {
        grafcet = g;
        mapCondition.clear();
        String conditionId = this.getCondition();
        HashMap globalCond = g.getMapConditions();
        Condition c = (Condition) globalCond.get(conditionId);
        if (c == null) {
            isInit = false;
            return;
        }
        mapCondition.put(conditionId, c);

        String etapes = getEtapesSuivantes();
        if (etapes != null) {
            etapesNext = new Etape[1];
            etapesNext[0] = (Etape) g.getMapEtapes().get(etapes);
        }
        isInit = true;
    }

    public void validTransition(Etape etapPrecedente, boolean valid) throws
            PropertyVetoException {
        if (!isInit) {
            init(grafcet); //On tente une initialisation
        }
        // Recorded on every call so that firing deactivates the step that armed the transition.
        etapPrec = etapPrecedente;
        this.setValide(valid);
        if (valid) {
            startTransition();
        } else {
            stopTransition();
        }
    }

    protected void stopTransition() {
        if (eThread != null) {
            eThread.stopWait();
        }
        if (tabThread != null) {
            for (int i = 0; i < tabThread.length; i++) {
                tabThread[i].stopWait();
            }
        }
        // Wakes the evaluator, which sees keepWait false and leaves without firing.
        synchronized (lockEvaluation) {
            lockEvaluation.notifyAll();
        }
    }

    public void startTransition() {
        //Demmarrage du thread d'evaluation
        eThread = new EvaluationThread();
        eThread.start();

        //Demmarrage des thread d'attente sur les etats de condition
        Collection coll = mapCondition.values();
        Condition[] tabC = new Condition[coll.size()];
        tabThread = new ConditionThread[tabC.length];
        coll.toArray(tabC);
        for (int i = 0; i < tabC.length; i++) {
            tabThread[i] = new ConditionThread(tabC[i]);
            tabThread[i].start();
        }
    }

    private class EvaluationThread extends Thread {
        boolean keepWait = true;

        public EvaluationThread() {
        }

        public void stopWait() {
            keepWait = false;
        }

        public void run() {
            try {
                boolean result = false;
                // Evaluating and waiting while holding lockEvaluation means a watcher's notify
                // cannot fall between the check and the wait.
                synchronized (lockEvaluation) {
                    result = evaluate();
                    while (result == false && (keepWait)) {
                        lockEvaluation.wait();
                        if (keepWait) {
                            result = evaluate(); //notification recue: on reteste les conditions
                        }
                    }
                }
                // keepWait is checked again so that a transition disarmed while its condition
                // turned true does not fire. When etapPrec is an EtapeEx, deactivating it disarms
                // this transition as well.
                if (result && keepWait) {
                    System.out.println("Condition Vraie : " + getNom());
                    etapPrec.setActive(false);
                    if (etapesNext != null) {
                        for (int i = 0; i < etapesNext.length; i++) {
                            etapesNext[i].setActive(true);
                        }
                    }
                }
            } catch (Exception ex) {
                throw new AppliRuntimeException(ex);
            }
        }
    }

    public boolean evaluate() {
        //Pour le moment on fait l'hypothese d'une seule condition a la fois
        Condition c = (Condition) mapCondition.get(getCondition());
        // Thrown when init did not find the condition.
        if (c == null) {
            throw new AppliRuntimeException("La condition " + getCondition() +
                                            " n'existe pas!!");
        }
        return c.getValid();
    }

    private class ConditionThread extends Thread {
        Condition cond;
        boolean keepWait = true;

        public ConditionThread(Condition c) {
            cond = c;
        }

        public void run() {
            while (keepWait) {
                // Polls in waits of 100 ms on the condition's sensor, so a stop request is noticed
                // within about that time.
                while (!cond.getValid() && keepWait) {
                    cond.waitEtat(100);
                }
                synchronized (lockEvaluation) {
                    // Rechecked under the lock; if the condition flickered back to false, the
                    // outer loop waits again.
                    if (cond.getValid()) {
                        lockEvaluation.notifyAll(); //L'evenement attendu s'est produit
                        return;
                    }
                }
            }
        }

        public void stopWait() {
            keepWait = false;
        }
    }
}
