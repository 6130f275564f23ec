package fr.m2m.grafcet.grafcetinterface;

/**
 * La classe implantant cet interface peut simuler les capteurs de la machine a automatifier
 * Permet avec le fonction waitEtat de ne pas attendre une condition deja vérifiée
 */
public interface Capteur
{
    /**
     * Waits at most pTimeOut for the sensor to reach pEtat and reports whether it got there.
     */
    public boolean waitEtat(int pTimeOut,boolean pEtat);

    public boolean getEtat();

    public void setEtat(boolean pEtat);

    public String getNom();

}
