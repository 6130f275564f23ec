/*
 * Builds and shows a non-resizable dialog for editing one salvo's treatment, reporting preferences
 * and display options, where each widget is tied to a data item by the name passed to
 * setDataItemName. realize rebuilds the whole content pane and titles it from salvoId and
 * salvoSourceName, then replug stops any previous SwingPlugger and starts a new one over the
 * dialog. The dialog hands the plugger its four consumer adapters through getVisitable, and those
 * adapters react to boolean items by switching which argument panel is visible or which radio
 * button is selected. setSalvoId, setSalvoSourceName and setSourceColor only take effect on the
 * next realize, and dispose, also reached through window closing, stops the plugger before
 * releasing the window.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.objet.ObjDependances;
import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJRadioButton;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class SalvoTreatmentDialog extends JDialog implements ConsumerContainer
{

    /**
     * One static bundle supplies every label, heading and the title prefix; all lookups go through
     * getString with fixed keys.
     */
    private static DresourceBundle res = DresourceBundle.getBundle(SalvoTreatmentDialog.class);
    private SwingPlugger swingPlugger;
    /**
     * Null until the first realize and again after dispose; realize reads this to decide whether
     * to center the dialog.
     */
    private Component commandPanel;
    private int salvoId;
    private String salvoSourceName;
    /**
     * Recreated on each realize; it wraps the treatment and display sections so that sourceColor
     * can tint them as a whole.
     */
    private M2mJPanel panelFoncSalvo;
    /**
     * The adapters are created once and kept final, so every plugger started by replug is handed
     * the same four instances.
     */
    private final Treat1SelectedCA treat1SelectedCA = new Treat1SelectedCA();
    private final Treat2SelectedCA treat2SelectedCA = new Treat2SelectedCA();
    private final EditorSelectedCA editorSelectedCA = new EditorSelectedCA();
    private final LowerSelectedCA lowerSelectedCA = new LowerSelectedCA();
    /**
     * Only one of these two argument panels is meant to be visible at a time; Treat1SelectedCA and
     * Treat2SelectedCA switch them.
     */
    private M2mJPanel panelArgsTreat1;
    private M2mJPanel panelArgsTreat2;
    private JRadioButton buttonProcessor1;
    private IbJRadioButton buttonProcessor2;
    private JRadioButton buttonUpper;
    private IbJRadioButton buttonLower;
    /**
     * Records source widgets and the components registered as depending on them; the registrations
     * accumulate across each call to getEditionPanel.
     */
    private final ObjDependances dependances = new ObjDependances();
    private Color sourceColor;

    public SalvoTreatmentDialog(Frame owner)
    {
        super(owner);
        // Closing is left to processWindowEvent, which calls dispose so the plugger is stopped
        // before the window goes away.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    @Override
    public Object[] getVisitable()
    {
        // These objects are bound to data item names in getEditionPanel, and the array is what
        // this container exposes to the traversing plugger.
        return new Object[]{treat1SelectedCA, treat2SelectedCA, editorSelectedCA,
                lowerSelectedCA};
    }

    public void realize(Object ibProducer)
    {
        try
        {
            // Centering happens only when no editor has been built yet, so a second realize on an
            // open dialog keeps the position the user left it at.
            boolean doCenter = false;
            if (commandPanel == null)
                doCenter = true;
            // Editeur
            getContentPane().removeAll();
            getContentPane().add(getEditor());
            // Titre
            String title = res.getString("treatmentBySalvo");
            // The title is the bundle text followed by the id, a comma and the source name, for
            // example salvo 3 of source "S1" gives the prefix then "3, S1"; a null name shows as
            // "null".
            title += salvoId;
            title += ", ";
            title += salvoSourceName;
            setTitle(title);
            setResizable(false);
            // The plugger must start after the new widgets exist so that it sees them; with a null
            // producer this only stops the old plugger.
            replug(ibProducer);
            // Applied after getEditor because panelFoncSalvo has just been replaced; with no color
            // set the panel keeps its default background.
            if (sourceColor != null)
            {
                M2mJPanel.setNativeBackground(panelFoncSalvo, sourceColor);
            }
            // taille et affichage de la fenetre
            pack();

            // centrage
            if (doCenter)
                centerInScreen();

            setVisible(true);
        }
        catch (Exception e)
        {
            // Checked AppliException from replug and any runtime failure, such as the cast in
            // plugContainer, leave as an unchecked AppliRuntimeException.
            throw new AppliRuntimeException(e);
        }
    }

    private void centerInScreen()
    {
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        // Places the dialog's top-left corner at half the free space, e.g. screen 1920x1080 and
        // dialog 600x500 give (660, 290); a dialog larger than the screen gets a negative
        // coordinate.
        setLocation((int) (0.5 * (screenDim.getWidth() - getWidth())),
                (int) (0.5 * (screenDim.getHeight() - getHeight())));
    }

    private Component getEditor()
    {
        M2mJPanel panel = new M2mJPanel();
        panel.setLayout(new BorderLayout());
        panel.add(getEditionPanel(), BorderLayout.CENTER);
        // Storing the panel here is what marks the dialog as realized for the centering test in
        // realize.
        commandPanel = getCommandPanel();
        panel.add(commandPanel, BorderLayout.SOUTH);
        return panel;
    }

    private Component getEditionPanel()
    {
        // A null family name makes AWT use its default font, in bold at 12 points for the section
        // headings.
        Font boldFont = new Font(null, Font.BOLD, 12);
        M2mJPanel panel = null;
        JLabel label = null;
        IbJCheckBox cbox = null;
        IbJtextField tfield = null;
        String name = null;

        // The preferences go in the north of this panel and panelFoncSalvo, holding treatments and
        // display, goes in the center.
        M2mJPanel editionPanel = new M2mJPanel(new BorderLayout());
        Box vbox = Box.createVerticalBox();

        // Identifiant piece et controleur
        panel = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        label = new JLabel(res.getString("specimenId"));
        panel.add(label);
        tfield = new IbJtextField();
        // Names beginning with $ are given while the macro definitions pushed in plugContainer are
        // active during the traversal.
        tfield.setDataItemName("$CONTROL_REPORTING/specimenId");
        tfield.setColumns(30);
        panel.add(tfield);
        vbox.add(panel);
        panel = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        label = new JLabel(res.getString("controlerName"));
        panel.add(label);
        tfield = new IbJtextField();
        tfield.setDataItemName("$CONTROL_REPORTING/controlerName");
        tfield.setColumns(30);
        panel.add(tfield);
        vbox.add(panel);
        // Section preferences
        panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        label = new JLabel(res.getString("preferences"));
        label.setFont(boldFont);
        panel.add(label);
        vbox.add(panel);
        label = new JLabel(" ");
        panel.add(label);
        vbox.add(panel);
        // Sauvegarde de la config auto
        panel = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        cbox = new IbJCheckBox();
        cbox.setDataItemName("$CONTROL_REPORTING/autoSaveConfig");
        panel.add(cbox);
        label = new JLabel(res.getString("autoSaveConfig"));
        panel.add(label);
        vbox.add(panel);
        // Lancement automatique de l'analyse
        panel = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        cbox = new IbJCheckBox();
        cbox.setDataItemName("$CONTROL_REPORTING/autoLaunchAnalyse");
        panel.add(cbox);
        label = new JLabel(res.getString("autoLaunchAnalyse"));
        panel.add(label);
        vbox.add(panel);
        // Affichage du rapport en fin de traitement
        panel = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        IbJCheckBox cboxReportWhenOver = new IbJCheckBox();
        cboxReportWhenOver.setDataItemName("$CONTROL_REPORTING/reportWhenOver");
        panel.add(cboxReportWhenOver);
        label = new JLabel(res.getString("showReportWhenTreatmentOver"));
        panel.add(label);
        vbox.add(panel);
        editionPanel.add(vbox, BorderLayout.NORTH);
        // Section traitements
        panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        vbox = Box.createVerticalBox();
        label = new JLabel(res.getString("treatments"));
        label.setFont(boldFont);
        panel.add(label);
        vbox.add(panel);
        label = new JLabel(" ");
        panel.add(label);
        vbox.add(panel);
        // Groups the two treatment radio buttons so that selecting one clears the other.
        ButtonGroup group = new ButtonGroup();
        // Traitement 1
        panel = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        IbJRadioButton buttonTreat1 = new IbJRadioButton();
        name = "$SELECTED_SALVO_REPORTING/treat1Selected";
        buttonTreat1.setDataItemName(name);
        // The radio button and the adapter share the item name, so changing this item both updates
        // the button and switches the argument panels.
        treat1SelectedCA.setDataItemName(name);
        panel.add(buttonTreat1);
        buttonTreat1.setText(res.getString("treat1_name"));
        group.add(buttonTreat1);
        panelArgsTreat1 = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        tfield = new IbJtextField();
        // Both argument panels bind this same threshold1 item, and both also bind counts below, so
        // switching treatment keeps the values shown.
        tfield.setDataItemName("$SELECTED_SALVO_REPORTING/threshold1");
        tfield.setColumns(4);
        panelArgsTreat1.add(tfield);
        panelArgsTreat1.add(new JLabel("%"));
        label = new JLabel("  ");
        panelArgsTreat1.add(label);
        tfield = new IbJtextField();
        tfield.setDataItemName("$SELECTED_SALVO_REPORTING/counts");
        tfield.setColumns(4);
        panelArgsTreat1.add(tfield);
        label = new JLabel(res.getString("counts"));
        panelArgsTreat1.add(label);
        // The counts field is registered as a source with its label as its dependent; the second
        // panel repeats this for its own counts field.
        dependances.addObjSource(tfield);
        dependances.addDependance(tfield, label);
        // Upper and lower are mutually exclusive; only lower is bound to an item, and
        // LowerSelectedCA sets upper to the opposite of lower.
        ButtonGroup groupSign = new ButtonGroup();
        buttonUpper = new JRadioButton();
        buttonUpper.setText(res.getString("upper"));
        panelArgsTreat1.add(buttonUpper);
        groupSign.add(buttonUpper);
        buttonLower = new IbJRadioButton();
        name = "$SELECTED_SALVO_REPORTING/lower";
        buttonLower.setDataItemName(name);
        lowerSelectedCA.setDataItemName(name);
        buttonLower.setText(res.getString("lower"));
        panelArgsTreat1.add(buttonLower);
        groupSign.add(buttonLower);
        panel.add(panelArgsTreat1);
        vbox.add(panel);
        // Traitement 2
        panel = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        IbJRadioButton buttonTreat2 = new IbJRadioButton();
        name = "$SELECTED_SALVO_REPORTING/treat2Selected";
        buttonTreat2.setDataItemName(name);
        treat2SelectedCA.setDataItemName(name);
        panel.add(buttonTreat2);
        buttonTreat2.setText(res.getString("treat2_name"));
        group.add(buttonTreat2);
        panelArgsTreat2 = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        tfield = new IbJtextField();
        tfield.setDataItemName("$SELECTED_SALVO_REPORTING/threshold1");
        tfield.setColumns(4);
        panelArgsTreat2.add(tfield);
        panelArgsTreat2.add(new JLabel("%"));
        label = new JLabel("  ");
        panelArgsTreat2.add(label);
        tfield = new IbJtextField();
        tfield.setDataItemName("$SELECTED_SALVO_REPORTING/threshold2");
        tfield.setColumns(4);
        panelArgsTreat2.add(tfield);
        panelArgsTreat2.add(new JLabel("%"));
        label = new JLabel("  ");
        panelArgsTreat2.add(label);
        tfield = new IbJtextField();
        tfield.setDataItemName("$SELECTED_SALVO_REPORTING/counts");
        tfield.setColumns(4);
        panelArgsTreat2.add(tfield);
        label = new JLabel(res.getString("counts"));
        panelArgsTreat2.add(label);
        dependances.addObjSource(tfield);
        dependances.addDependance(tfield, label);
        panel.add(panelArgsTreat2);
        vbox.add(panel);
        // Section affichage
        panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        label = new JLabel(res.getString("display"));
        label.setFont(boldFont);
        panel.add(label);
        vbox.add(panel);
        label = new JLabel(" ");
        panel.add(label);
        vbox.add(panel);
        // Image
        panel = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        cbox = new IbJCheckBox();
        cbox.setDataItemName("$SELECTED_SALVO_REPORTING/imageSelected");
        panel.add(cbox);
        label = new JLabel(res.getString("imageCscan"));
        panel.add(label);
        vbox.add(panel);
        // Taux
        panel = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        cbox = new IbJCheckBox();
        cbox.setDataItemName("$SELECTED_SALVO_REPORTING/rateSelected");
        panel.add(cbox);
        label = new JLabel(res.getString("rates"));
        panel.add(label);
        vbox.add(panel);
        // Surfaces
        panel = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        cbox = new IbJCheckBox();
        cbox.setDataItemName("$SELECTED_SALVO_REPORTING/surfaceSelected");
        panel.add(cbox);
        label = new JLabel(res.getString("surfaces"));
        panel.add(label);
        vbox.add(panel);
        // The surfaces checkbox is the source for its label, the peak thickness label, the
        // thickness field and the millimetre unit label.
        dependances.addObjSource(cbox);
        dependances.addDependance(cbox, label);
        label = new JLabel(", " + res.getString("peakThickness"));
        panel.add(label);
        dependances.addDependance(cbox, label);
        tfield = new IbJtextField();
        tfield.setDataItemName("$SELECTED_SALVO_REPORTING/peakThickness");
        tfield.setColumns(4);
        panel.add(tfield);
        final JLabel unitLabel = new JLabel("mm");
        panel.add(unitLabel);
        dependances.addDependance(cbox, label);
        dependances.addDependance(cbox, tfield);
        dependances.addDependance(cbox, unitLabel);
        panelFoncSalvo = new M2mJPanel(new BorderLayout());
        panelFoncSalvo.add(vbox);
        editionPanel.add(panelFoncSalvo, BorderLayout.CENTER);
        return editionPanel;
    }

    private Component getCommandPanel()
    {
        M2mJPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        IbJButton button = new IbJButton();
        // These item names start with "/" and name actions directly rather than through the
        // relative base path set in plugContainer.
        button.setDataItemName("/fr.callarex.sourcemanagerextend.SourceManagerEx.PreviousSourceMono");
        panel.add(button);
        button = new IbJButton();
        button.setDataItemName("/fr.callarex.sourcemanagerextend.SourceManagerEx.NextSourceMono");
        panel.add(button);
        button = new IbJButton();
        button.setDataItemName("/fr.callarex.sourcemanagerextend.SourceManagerEx.ApplyTreatmentSettingAllSalvos");
        panel.add(button);
        // Bouton pour generer le rapport
        button = new IbJButton();
        // The item name is derived from the result class name plus an action suffix, so renaming
        // or moving that class changes the name.
        button.setDataItemName("/" + ResultatAcquisitionEx.class.getName()
                + ".ReportAction");
        panel.add(button);
        // Bouton pour generer le rapport a partir du salvo de la source
        // courante
        button = new IbJButton();
        button.setDataItemName("/" + ResultatAcquisitionEx.class.getName()
                + ".ReportActionCurrentSource");
        panel.add(button);
        return panel;
    }

    @Override
    protected void processWindowEvent(WindowEvent e)
    {
        // The event is processed normally first; on WINDOW_CLOSING dispose runs, since the default
        // close operation does nothing.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            dispose();
    }

    private void replug(Object ibProducer) throws AppliException
    {
        // Unplugging first is required because plugContainer returns early while a plugger is
        // still set.
        unplugContainer();
        plugContainer(ibProducer);
    }

    private void plugContainer(Object ibProducer) throws AppliException
    {
        // A null producer, as in main, leaves every widget unbound.
        if (ibProducer == null)
            return;

        if (swingPlugger != null)
            return;

        swingPlugger = new SwingPlugger();
        // Relative item names resolve under "/" plus the producer's toString value.
        swingPlugger.setRelativeItemBasePath("/" + ibProducer.toString());
        // The producer must be a ResultatAcquisitionEx; any other type fails here with
        // ClassCastException, which realize wraps.
        swingPlugger.pushMacrosDefs(((ResultatAcquisitionEx) ibProducer)
                .getMacrosDefs());
        swingPlugger.traverse(this);
        // Macro definitions are active only while traverse runs and are popped before start.
        swingPlugger.popMacrosDefs();
        swingPlugger.start();
    }

    private void unplugContainer() throws AppliException
    {
        // If stop throws, the next line is skipped and the old plugger stays in the field.
        if (swingPlugger != null)
            swingPlugger.stop();
        swingPlugger = null;
    }

    public void dispose()
    {
        try
        {
            unplugContainer();
            // Clearing this makes the next realize center the dialog again.
            commandPanel = null;
            setVisible(false);
            super.dispose();
        }
        catch (AppliException e)
        {
            throw new AppliRuntimeException(e);
        }
    }

    public void setSourceColor(Color color)
    {
        this.sourceColor = color;
    }

    /**
     * Handles the first-treatment item; the initial value and later changes both go through
     * itemChanged, and a null value fails when unboxed.
     */
    private class Treat1SelectedCA extends IbImmConsumerAdapter
    {
        public void itemAvailable(Object itemCour, Object lastItem)
        {
            itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour)
        {
            boolean selected = (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            // True shows the first treatment's arguments and hides the second's, e.g. true gives
            // args1 visible and args2 hidden.
            panelArgsTreat1.setVisible(selected);
            panelArgsTreat2.setVisible(!selected);
        }
    }

    /**
     * Mirror of Treat1SelectedCA: a true treat2 item shows the second argument panel and hides the
     * first.
     */
    private class Treat2SelectedCA extends IbImmConsumerAdapter
    {
        public void itemAvailable(Object itemCour, Object lastItem)
        {
            itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour)
        {
            boolean selected = (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            panelArgsTreat1.setVisible(!selected);
            panelArgsTreat2.setVisible(selected);
        }
    }

    private class EditorSelectedCA extends IbImmConsumerAdapter
    {
        public void itemAvailable(Object itemCour, Object lastItem)
        {
            itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour)
        {
            boolean selected = (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            buttonProcessor2.setSelected(selected);
            buttonProcessor1.setSelected(!selected);
        }
    }

    /**
     * Keeps the unbound upper button consistent with the bound lower item, so false selects upper.
     */
    private class LowerSelectedCA extends IbImmConsumerAdapter
    {
        public void itemAvailable(Object itemCour, Object lastItem)
        {
            itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour)
        {
            boolean selected = (Boolean) ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            buttonLower.setSelected(selected);
            buttonUpper.setSelected(!selected);
        }
    }

    /**
     * @param salvoId
     *            the salvoId to set
     */
    public void setSalvoId(int salvoId)
    {
        // Read only when realize builds the title.
        this.salvoId = salvoId;
    }

    /**
     * @param salvoSourceName
     *            the salvoSourceName to set
     */
    public void setSalvoSourceName(String salvoSourceName)
    {
        this.salvoSourceName = salvoSourceName;
    }

    /**
     * Test uniquement
     * @param args
     */
    public static void main(String[] args)
    {
        SwingUtilities.invokeLater(new Runnable() {

            public void run()
            {
                SalvoTreatmentDialog dialog = new SalvoTreatmentDialog(null);
                // A null producer builds and shows the dialog without plugging any widget.
                dialog.realize(null);
                dialog.setSourceColor(Color.CYAN);
                dialog.setVisible(true);
            }
        });
    }

}
