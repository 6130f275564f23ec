/*
 * Builds one shared Swing panel of gain spinners for calibration: get() runs create() on the
 * eagerly made INSTANCE the first time and caches the wrapper in the static panel field. create()
 * lines up two editors in a centred flow, a spinner with icon, bundle label and unit list passed
 * to SpinnerCommand as GainAnalogSalvoCalibration, and a spinner with a fixed dB unit passed as
 * GainDigitSalvoCalibration. createOld assembles a fuller layout from the same pieces plus two
 * gainPreampli combos, a complementary gain spinner and a header button, each section in its own
 * M2mJPanel.
 */
package fr.callarex.application.Calibration.component;

import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.m2m.scenario.comands.SpinnerCommand;
import fr.callarex.m2kvisuviewer.SignalControlEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class GainEditor extends M2mJPanel implements PropertyChangeListener, ConsumerContainer {
    /**
     * Created during class initialisation, before res below is assigned, since static fields
     * initialise in textual order; the empty constructor reads nothing, and res is only read once
     * get() calls create().
     */
    private static GainEditor INSTANCE = new GainEditor();

    private static M2mJPanel panel = null;

    private GainEditor() {
    }

    /**
     * The first call builds the tree and later calls return it unchanged; as a Swing component has
     * one parent, adding it to a second container moves it there.
     */
    public static M2mJPanel get() {
        if(panel == null) {
            panel = INSTANCE.create();
        }

        return panel;
    }

    /**
     * Public, so a direct call builds a new, uncached tree each time; only get() stores its
     * result.
     */
    public M2mJPanel create() {
        final int V_GAP = 3;
        final int TAILLE_SEPARATOR = 0;

        M2mJPanel pan = new M2mJPanel();
        // Shadows the static panel field; get() keeps pan, not this inner flow panel.
        M2mGeneralPanelDefault panel = new M2mGeneralPanelDefault();
        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER,1,V_GAP);
        panel.setLayout(flowLayout);

        panel.add(createGainAnaEditor());
        // A zero-width strut still takes part in the flow, so with the horizontal gap of 1 the two
        // editors end up 1 + 0 + 1 = 2 pixels apart.
        Component b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
        panel.add(b);

        panel.add(createGainNumEditor());
        b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
        panel.add(b);

        pan.addPropertiesEditor();
        pan.setLayout(new BorderLayout());
        pan.addPropertyChangeListener(this);
        pan.add(panel,BorderLayout.CENTER);

        return pan;
    }

    /**
     * Shared by all builders; labels come from the bundle of SignalControlEditor, not from one
     * named after this class.
     */
    static  DresourceBundle res = DresourceBundle.getBundle(SignalControlEditor.class);

    private M2mGeneralPanelDefault createGainAnaEditor() {
        GridBagConstraints c = new GridBagConstraints();
        M2mGeneralPanelDefault editor = new M2mGeneralPanelDefault();
        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        editor.setLayout(flowLayout);

        IbJSpinnerLight ibJSpinner = new IbJSpinnerLight();
        ClassLoader classLoader = getClass().getClassLoader();
        String ressourcePath = "fr/callarex/images/";

        // getResource returns null if the image is missing from the classpath, and ImageIcon(URL)
        // then throws NullPointerException, failing the whole build.
        URL url = classLoader.getResource(ressourcePath + "gain.PNG");
        ImageIcon icon = new ImageIcon(url);
        // Passes the spinner, its label, the data path of the value, G_gain, false, null and a
        // second path for the current unit; the last two slots are the icon and the constraints.
        editor.addIbSwingAvecIconeEtUnitListe(
                ibJSpinner,
                res.getString("elementaryChannels"),
                "/$ControleCour/gainBalayageCour",
                "G_gain",
                false,
                null,
                "/$ControleCour/gainBalayageCourCurrentUnit",
                icon, c);


        // Hands the spinner to SpinnerCommand after it is placed in the editor, keyed by the
        // GainAnalogSalvoCalibration id.
        SpinnerCommand.createCommand(CommandList.GainAnalogSalvoCalibration.getID(), ibJSpinner);


        return editor;
    }

    private M2mGeneralPanelDefault createGainNumEditor() {
        GridBagConstraints c = new GridBagConstraints();
        M2mGeneralPanelDefault editor = new M2mGeneralPanelDefault();
        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        editor.setLayout(flowLayout);

        IbJSpinnerLight ibJSpinner = new IbJSpinnerLight();
        // This helper takes the data path before the label, the reverse of
        // addIbSwingAvecIconeEtUnitListe above, and shows the fixed unit dB with no icon or unit
        // list.
        editor.addIbSwingAvecTexteEtUniteFixe(
                ibJSpinner,
                "/$ControleCour/gainNumeriqueCour",
                res.getString("sumChannel"),
                "dB",
                c);

        SpinnerCommand.createCommand(CommandList.GainDigitSalvoCalibration.getID(), ibJSpinner);

        return editor;
    }

    /**
     * Lays sections out left to right in one bevel-bordered flow panel: the two gainPreampli
     * combos, the elementaryChannels spinner, a plus sign with the complementary spinner, and a
     * plus sign with the sumChannel spinner; the header button then goes above them in a
     * BorderLayout wrapper.
     */
    private M2mJPanel createOld() {
        //Variables
        final int TAILLE_SEPARATOR = 0;
        final int V_GAP = 3;
        // Each of these is assigned further down before it is used.
        M2mGeneralPanelDefault panGainComplementaire = null;
        M2mJPanel gainPreampliEditor = null;
        M2mJPanel gainPreampliEditor2 = null;
        M2mJPanel panelGainComplementaire = null;
        M2mJPanel panelGainElementaire = null;
        M2mJPanel panelGainNumerique = null;
        M2mIbJButton buttonGainGroupeTitre = new M2mIbJButton();

        M2mGeneralPanelDefault panel = new M2mGeneralPanelDefault();
        FlowLayout flowLayout = new FlowLayout(FlowLayout.CENTER,1,V_GAP);
        panel.setLayout(flowLayout);
        panel.setBorder(BorderFactory.createRaisedBevelBorder());
        // One constraints object is reused for every helper and addComponent call below, so
        // anything set on it by one call is still set for the next.
        GridBagConstraints c = new GridBagConstraints();

        //Préparer le panel pour les gains élémentaires
        M2mGeneralPanelDefault panGainElem = new M2mGeneralPanelDefault();
        flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        panGainElem.setLayout(flowLayout);
        IbJSpinnerLight ibJSpinner = null;
        ClassLoader classLoader = getClass().getClassLoader();
        String ressourcePath = "fr/callarex/images/";

        //Préparer le panel pour le combo préampli
        M2mGeneralPanelDefault panel2 = new M2mGeneralPanelDefault();
        flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        panel2.setLayout(flowLayout);
        IbJComboBox comboPreampliWM = new IbJComboBox();
        // FlowLayout sizes components to their preferred size, so the combo is laid out at 44 by
        // 22 pixels whatever its items.
        comboPreampliWM.setPreferredSize(new Dimension(44,22));
        URL url = classLoader.getResource(ressourcePath + "preampli.PNG");
        ImageIcon icon = new ImageIcon(url);
        // Bound to the SIGNAL_EMISSION path; the second combo below uses the same label, unit and
        // image but the ParametresGenerauxCour path.
        panel2.addIbSwingAvecIconeEtUniteFixe(
                comboPreampliWM,
                "/$SIGNAL_EMISSION/gainPreampli",
                res.getString("gainPreampli"),
                "dB",
                icon,
                c);
        Component b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
        panel2.add(b);

        // Each section follows this wrapper pattern: its own M2mJPanel with addPropertiesEditor
        // called and this registered as listener, then added to panel with c.
        gainPreampliEditor = new M2mJPanel();
        flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        gainPreampliEditor.setLayout(flowLayout);
        gainPreampliEditor.addPropertiesEditor();
        gainPreampliEditor.addPropertyChangeListener(this);
        gainPreampliEditor.add(panel2);

        panel.addComponent(gainPreampliEditor,c);

        Container gainPreampliEditorPeer = panel;

        //Préparer le panel pour le combo préampli
        panel2 = new M2mGeneralPanelDefault();
        flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        panel2.setLayout(flowLayout);
        IbJComboBox comboPreampliBF = new IbJComboBox();
        comboPreampliBF.setPreferredSize(new Dimension(44,22));
        url = classLoader.getResource(ressourcePath + "preampli.PNG");
        icon = new ImageIcon(url);
        panel2.addIbSwingAvecIconeEtUniteFixe(
                comboPreampliBF,
                "/$ParametresGenerauxCour/gainPreampli",
                res.getString("gainPreampli"),
                "dB",
                icon,
                c);
        b = Box.createHorizontalStrut(TAILLE_SEPARATOR);
        panel2.add(b);

        gainPreampliEditor2 = new M2mJPanel();
        flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        gainPreampliEditor2.setLayout(flowLayout);
        gainPreampliEditor2.addPropertiesEditor();
        gainPreampliEditor2.addPropertyChangeListener(this);
        gainPreampliEditor2.add(panel2);

        panel.addComponent(gainPreampliEditor2,c);

        //Construire le panel pour la section "Gains élémentaires"
        ibJSpinner = new IbJSpinnerLight();

        url = classLoader.getResource(ressourcePath + "gain.PNG");
        icon = new ImageIcon(url);
        panGainElem.addIbSwingAvecIconeEtUnitListe(ibJSpinner, res.getString("elementaryChannels"), "/$ControleCour/gainBalayageCour", "G_gain", false, null, "/$ControleCour/gainBalayageCourCurrentUnit", icon, c);

        SpinnerCommand.createCommand(CommandList.GainAnalogSalvoCalibration.getID(), ibJSpinner);

        panelGainElementaire = new M2mJPanel();
        flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        panelGainElementaire.setLayout(flowLayout);
        panelGainElementaire.addPropertiesEditor();
        panelGainElementaire.addPropertyChangeListener(this);
        panelGainElementaire.add(panGainElem);
        panel.addComponent(panelGainElementaire,c);


        //Préparer le panel pour la combo gain complémentaire
        panGainComplementaire = new M2mGeneralPanelDefault();
        flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        panGainComplementaire.setLayout(flowLayout);

        JLabel labplus = new JLabel("+");
        // The plus sign gets a fixed 10 by 32 pixel slot; the one before the sumChannel spinner
        // below is 8 pixels wide.
        labplus.setPreferredSize(new Dimension(10,32));
        panGainComplementaire.add(labplus);
        ibJSpinner = new IbJSpinnerLight();
        // Empty label text, so only the plus sign precedes this spinner.
        panGainComplementaire.addIbSwingAvecTexteEtUnitListe(ibJSpinner, "", "/$ControleCour/gainComplementaireCour",
                "G_gain", false, null, "/$ControleCour/gainComplementaireCourCurrentUnit", c);

        panelGainComplementaire = new M2mJPanel();
        flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        panelGainComplementaire.setLayout(flowLayout);
        panelGainComplementaire.addPropertiesEditor();
        panelGainComplementaire.addPropertyChangeListener(this);
        panelGainComplementaire.add(panGainComplementaire);

        panel.addComponent(panelGainComplementaire,c);

        //Construire le panel pour la section "Gain numérique"
        M2mGeneralPanelDefault panGainNum = new M2mGeneralPanelDefault();
        flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        panGainNum.setLayout(flowLayout);

        labplus = new JLabel("+");
        labplus.setPreferredSize(new Dimension(8,32));
        panGainNum.add(labplus);
        ibJSpinner = new IbJSpinnerLight();
        panGainNum.addIbSwingAvecTexteEtUniteFixe(
                ibJSpinner,
                "/$ControleCour/gainNumeriqueCour",
                res.getString("sumChannel"),
                "dB",
                c);

        SpinnerCommand.createCommand(CommandList.GainDigitSalvoCalibration.getID(), ibJSpinner);

        panelGainNumerique = new M2mJPanel();
        flowLayout = new FlowLayout(FlowLayout.CENTER,1,0);
        panelGainNumerique.setLayout(flowLayout);
        panelGainNumerique.addPropertiesEditor();
        panelGainNumerique.addPropertyChangeListener(this);
        panelGainNumerique.add(panGainNum);

        panel.addComponent(panelGainNumerique, c);

        //*********************************** Assemblage des composants

        //Créer le panel global
        M2mJPanel pan = new M2mJPanel();
        pan.addPropertiesEditor();
        pan.addPropertyChangeListener(this);
        pan.setLayout(new BorderLayout());

        //Préparer le panel d'en-tête
        M2mJPanel panGainTitre = new M2mJPanel(new FlowLayout(FlowLayout.LEFT,5,0));
        // Only a data item name is set on the button; no text or icon is given here.
        buttonGainGroupeTitre.setDataItemName("/fr.callarex.sourcemanagerrextend.SourceManagerREx.GainsGestionActionMini");

        // Removes border, fill, margin and focus painting so the header button draws only its
        // content.
        buttonGainGroupeTitre.setBorder(null);
        buttonGainGroupeTitre.setContentAreaFilled(false);
        buttonGainGroupeTitre.setMargin(new Insets(0,0,0,0));
        buttonGainGroupeTitre.setBorderPainted(false);
        buttonGainGroupeTitre.setFocusPainted(false);
        panGainTitre.add(buttonGainGroupeTitre);

        // Header row on top, the sections in the centre.
        pan.add(panGainTitre,BorderLayout.NORTH);
        pan.add(panel, BorderLayout.CENTER);

        return pan;
    }

    @Override
    public Object[] getVisitable() {
        return null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

    }
}
