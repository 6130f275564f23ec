package fr.m2m.grafcet.grafcetimplextend;

import fr.m2m.grafcet.grafcetinterface.ActionGrafcetListener;

/**
* Capteur representant la fin de l'action.
 * Si le capteur est true, l'action est terminée.<br>
 * Dès que l'action est demarrée, le capteur passe à faux
 * <br>Lorsqu'elle se termine, il repasse à true.
*/
public class EndActionCapteur extends CapteurSoft implements ActionGrafcetListener{
    /**
     * The sensor reads false while the action runs and true once it has finished or failed.
     */
    public EndActionCapteur() {
    }

    /**
     * Lorsque l'action debute, le capteur passe a faux
     */
    public void start() {
        this.setEtat(false);
    }

    /**
     * Lorsque l'action se termine, le capteur passe a vrai.
     */
    public void stop() {
        this.setEtat(true);
    }


}
