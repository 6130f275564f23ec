/*
 * Quit action that closes the application by calling windowClosing on each listener of the main
 * frame, as if its close box had been pressed. The closeApplication before event is sent first,
 * then the action becomes toolbar main user and garbage collection is requested.
 */
package fr.callarex.application.action;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.callarex.application.M2k;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * Quitter Multioscope.
 */
public class ButtonQuitter extends AbstractAction implements ActionEditor {

    public void actionPerformed(ActionEvent ae) {

        ApplicationEventServer.getInstance().closeApplication(ApplicationEventServer.ApplyEventStatus.before);

        M2k m2k = (M2k) ApplicationServeur.getApplication();

        m2k.setToolBarMainUser(this);
        System.gc();
        // fermeture en notifiant les ecouteurs de la fenetre principale
        JFrame mainFrame = (JFrame) ApplicationServeur.getMainComponent();
        WindowListener wls[] = mainFrame.getWindowListeners();
        if (wls == null) {
            return;
        }
        // The event is built with id 0. The listeners are called directly, so each receives
        // windowClosing whatever that id is.
        WindowEvent we = new WindowEvent(mainFrame, 0);

        for (int i = 0; i < wls.length; i++) {
            wls[i].windowClosing(we);
        }

    }

    /*
     * @see ActionEditor#getEditor()
     */    
    public Component getEditor() {
        // Quitting needs no editor, so an empty panel is returned.
        return new M2mJPanel();
    }

    public void releaseEditor() {

        M2k m2k = (M2k) ApplicationServeur.getApplication();

        m2k.setToolBarMainUser(null);

    }

}
