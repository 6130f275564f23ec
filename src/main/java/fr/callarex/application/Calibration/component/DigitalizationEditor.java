/*
 * Builds one shared Swing panel holding two calibration spinners, each shown with an icon, a label
 * from the resource bundle and a unit list, and each passed to SpinnerCommand with its own
 * CommandList id. get() is the entry point: on the first call it runs create() on the eagerly made
 * INSTANCE and caches the result in the static panel field. create() takes the sub-panels from the
 * two private builders, separates them with struts and wraps them in a BorderLayout panel.
 */
package fr.callarex.application.Calibration.component;

import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.m2m.scenario.comands.SpinnerCommand;
import fr.callarex.m2kvisuviewer.SignalControlEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;

public class DigitalizationEditor extends M2mJPanel implements PropertyChangeListener, ConsumerContainer {
    /**
     * Static fields initialise in textual order, so this runs before res further down is assigned;
     * that does no harm while the constructor stays empty, because res is read only later, when
     * get() calls create().
     */
    private static DigitalizationEditor INSTANCE = new DigitalizationEditor();

    private static M2mJPanel panel = null;

    private DigitalizationEditor() {
    }

    /**
     * Every caller receives the same component, and a Swing component has a single parent, so
     * adding it to a second container moves it out of the first.
     */
    public static M2mJPanel get() {
        if(panel == null) {
            panel = INSTANCE.create();
        }

        return panel;
    }

    private M2mJPanel create() {
        final int V_GAP = 3;
        final int TAILLE_SEPARATOR = 0;

        M2mJPanel pan = new M2mJPanel();
        // This local shadows the static panel field; get() stores pan, the outer wrapper, not this
        // flow panel.
        M2mGeneralPanelDefault panel = new M2mGeneralPanelDefault();
        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER,1,V_GAP);
        panel.setLayout(flowLayout);
        panel.addPropertyChangeListener(this);

        panel.add(createRetardEditor());
        // The strut has zero width but still counts as a flow component, so with the horizontal
        // gap of 1 the two editors sit 1 + 0 + 1 = 2 pixels apart.
        Component b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
        panel.add(b);

        panel.add(createLongueurEditor());
        b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
        panel.add(b);

        pan.addPropertiesEditor();
        pan.setLayout(new BorderLayout());
        pan.add(panel,BorderLayout.CENTER);

        return pan;
    }

    static  DresourceBundle res = DresourceBundle.getBundle(SignalControlEditor.class);

    private M2mGeneralPanelDefault createRetardEditor() {
        GridBagConstraints c = new GridBagConstraints();
        M2mGeneralPanelDefault editor = new M2mGeneralPanelDefault();
        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        editor.setLayout(flowLayout);

        IbJSpinnerLight ibJSpinner = new IbJSpinnerLight();
        ibJSpinner.setJaugeInitialZoom(0.25);
        ClassLoader classLoader = getClass().getClassLoader();
        String ressourcePath = "fr/callarex/images/";

        URL url = classLoader.getResource(ressourcePath + "retard.PNG");
        // getResource returns null when the image is not on the classpath, and ImageIcon(URL) then
        // throws NullPointerException, so building the panel fails here.
        ImageIcon icon = new ImageIcon(url);
        editor.addIbSwingAvecIconeEtUnitListe(
                ibJSpinner, res.getString("delay"),
                "/$ControleCour/retardNumerisationCour",
                "G_parcoursSonore",
                false,
                null,
                "/$ControleCour/retardNumerisationCourCurrentUnit",
                icon, c);


        SpinnerCommand.createCommand(CommandList.RetardNumCalibration.getID(), ibJSpinner);


        return editor;
    }

    private M2mGeneralPanelDefault createLongueurEditor() {
        GridBagConstraints c = new GridBagConstraints();
        M2mGeneralPanelDefault editor = new M2mGeneralPanelDefault();
        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        editor.setLayout(flowLayout);

        IbJSpinnerLight ibJSpinner = new IbJSpinnerLight();
        ibJSpinner.setJaugeInitialZoom(0.25);
        ClassLoader classLoader = getClass().getClassLoader();
        String ressourcePath = "fr/callarex/images/";

        URL url = classLoader.getResource(ressourcePath + "profondeur.PNG");
        ImageIcon icon = new ImageIcon(url);

        editor.addIbSwingAvecIconeEtUnitListe(
                ibJSpinner,
                res.getString("digitisingLength"),
                "/$ControleCour/longueurNumerisationCour",
                "G_parcoursSonore",
                false,
                null,
                "/$ControleCour/longueurNumerisationCourCurrentUnit",
                icon, c);

        SpinnerCommand.createCommand(CommandList.LongueurNumCalibration.getID(), ibJSpinner);

        return editor;
    }

    @Override
    public Object[] getVisitable() {
        return null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    }
}
