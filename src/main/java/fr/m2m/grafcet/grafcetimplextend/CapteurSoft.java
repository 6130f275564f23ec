/*
 * Holds one boolean sensor state that threads can wait on; setEtat stores the value and wakes
 * every thread blocked in waitEtat on the shared lock.
 */
package fr.m2m.grafcet.grafcetimplextend;

import fr.m2m.grafcet.grafcetinterface.Capteur;

public class CapteurSoft implements Capteur {
    protected boolean etat;
    protected Object lock = new Object();
    private String name;

    public CapteurSoft() {
    }

    public boolean getEtat() {
        return etat;
    }

    public void setEtat(boolean newEtat) {
        etat = newEtat;
        synchronized (this.lock) {
            lock.notifyAll();
        }
    }

    /**
     * Waits at most once, for up to dureeMax milliseconds (0 means until notified), so any change
     * wakes it. The result says whether the state now equals waitingEtat.
     */
    public boolean waitEtat(int dureeMax, boolean waitingEtat) {
        synchronized (lock) {
            try {
                if (etat != waitingEtat) {
                    lock.wait(dureeMax);
                }
            } catch (Exception e) {
                //Si exception on retourne l'etat actuel
            }
        }
        return etat == waitingEtat;
    }

    public void setNom(String n) {
        name = n;
    }

    public String getNom() {
        return name;
    }
}
