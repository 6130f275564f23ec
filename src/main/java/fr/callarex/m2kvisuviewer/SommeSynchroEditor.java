/*
 * Builds a three-column Swing editor whose widgets are bound by name to /$SOMMESYNCHRO data items.
 * The left column holds the porte table and a display button. The middle column holds a selection
 * combo box, save and edit check boxes and an apply button. The right column holds a channel table
 * and a reference-time label. Two consumer adapters react to the edit and save flags: one shows or
 * hides the right-hand panel, and the other copies the save flag into a JVM system property. The
 * constructor creates panelVisu, which the edit adapter needs before any value arrives.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.panels.M2mGeneralPanelDefault;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class SommeSynchroEditor extends M2mJPanel implements ConsumerContainer {

    private final static DresourceBundle res = DresourceBundle.getBundle(SommeSynchroEditor.class);
    /**
     * Read once when the class loads, so every column width below is a percentage of the screen
     * rather than of the window.
     */
    private final static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    private IbJComboBox boxChoixSommeAuto = null;

    // Différentes cases à cocher :
    private IbJCheckBox checkBoxSave;    //case pour activer l'enregistrement
    private IbJCheckBox checkBoxEdition; //case pour activer l'edition
    /**
     * Both adapters are built with the editor so getVisitable can return them. Their data item
     * names are set only in createEditorParam, which the constructor calls.
     */
    private final SaveCA saveCA = new SaveCA();
    private final EditionCA editionCA = new EditionCA();

    // Le IbJtableCalibre des différentes portes à éditer :
    private transient IbJtableCalibre ibEditionPorte = null;
    private transient IbJtableCalibre ibEditionVoies = null;

    // Panel qui sera visible si la case edition est cochée :
    private M2mJPanel panelVisu = null;

    private transient M2mIbJButton buttonAppliquer = null; //Bouton pour appliquer modifications
    private transient M2mIbJButton buttonVisuPorte = null;


    public SommeSynchroEditor() {
        // GridLayout gives the three panels equal widths and the full height, whatever sizes they
        // set on themselves, with 10 px gaps. The order of the add calls fixes left, middle and
        // right.
        setLayout(new GridLayout(1, 3, 10, 10));
        setBorder(new TitledBorder(null, res.getString("title"), TitledBorder.CENTER, TitledBorder.TOP));
        add(createEditorPorte());
        add(createEditorParam());
        add(createEditorVisu());
    }



    /*
     PANEL à GAUCHE : panel editorPorte
      */
    private JPanel createEditorPorte() {
        // Uses 30 % of the screen width with integer division, e.g. 1920 px gives 576 px. The same
        // width is reused for the panel and its scroll pane.
        int largeurPorte = (30 * screenSize.width) / 100;

        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        pan.setReorderingAllowed(false);
        pan.setMaximumSize(new Dimension(largeurPorte, 100));

        // addIbJTable builds the table bound to the porte table model, and only the returned table
        // is placed in this editor.
        this.ibEditionPorte = pan.addIbJTable(1, 0 /*position de la table*/, "/$SOMMESYNCHRO/tableModel", new GridBagConstraints());
        ibEditionPorte.setUseColor();
        ibEditionPorte.setIncrementButton(false);


        M2mJPanel panMain = new M2mJPanel(new BorderLayout());
        panMain.setBorder(new TitledBorder(res.getString("porte")));
        // Replaces the BorderLayout given to the constructor, so the scroll pane and the button
        // row stack vertically.
        panMain.setLayout(new BoxLayout(panMain, BoxLayout.Y_AXIS));
        panMain.setPreferredSize(new Dimension(largeurPorte, 150));
        panMain.setMaximumSize(new Dimension(largeurPorte, 150));
        panMain.setMinimumSize(new Dimension(largeurPorte, 150));

        M2mJPanel panPorteEdition = new M2mJPanel(new BorderLayout());
        panPorteEdition.add(ibEditionPorte, BorderLayout.CENTER);
        // The header has to be added by hand because the table sits inside a panel. A JScrollPane
        // shows a JTable header by itself only when the table is its viewport view.
        panPorteEdition.add(ibEditionPorte.getTableHeader(), BorderLayout.NORTH);
        JScrollPane panPorteEditionResult = new JScrollPane(panPorteEdition);
        // Setting the same 52 px height as minimum, preferred and maximum keeps BoxLayout from
        // stretching or shrinking the scroll pane.
        panPorteEditionResult.setPreferredSize(new Dimension(largeurPorte, 52));
        panPorteEditionResult.setMaximumSize(new Dimension(largeurPorte, 52));
        panPorteEditionResult.setMinimumSize(new Dimension(largeurPorte, 52));

        M2mJPanel panel = new M2mJPanel();
        this.buttonVisuPorte = new M2mIbJButton();
        // No listener is attached here; the button is wired only through this data item name.
        buttonVisuPorte.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.SommeSynchroEx.VisuPorte.$SOMMESYNCHRO");
        panel.add(buttonVisuPorte);


        panMain.add(panPorteEditionResult);
        panMain.add(panel);

        return panMain;
    }



    /*
 PANEL AU MILIEU : panel editorParam
 */
    private JPanel createEditorParam() {
        // Same 30 % rule as the porte column, e.g. 576 px on a 1920 px screen.
        int largeurParam = (30 * screenSize.width) / 100;

        M2mJPanel panelMainSomme = new M2mJPanel();
        panelMainSomme.setBorder(new TitledBorder(res.getString("param")));
        panelMainSomme.setLayout(new BoxLayout(panelMainSomme, BoxLayout.Y_AXIS));
        panelMainSomme.setPreferredSize(new Dimension(largeurParam, 150));
        panelMainSomme.setMaximumSize(new Dimension(largeurParam, 150));
        panelMainSomme.setMinimumSize(new Dimension(largeurParam, 150));


        // box de choix de la somme synchro :
        this.boxChoixSommeAuto = new IbJComboBox();
        this.boxChoixSommeAuto.setDataItemName("/$SOMMESYNCHRO/choixSommeSynchro");
        boxChoixSommeAuto.setPreferredSize(new Dimension(100, 25));

        // Cases à cocher et bouton :
        this.checkBoxSave = new IbJCheckBox(res.getString("save"));
        this.checkBoxSave.setDataItemName("/$SOMMESYNCHRO/enregistrement");
        // saveCA is given the same data item name as the check box, so both refer to the one
        // enregistrement flag.
        saveCA.setDataItemName("/$SOMMESYNCHRO/enregistrement");
        this.checkBoxEdition = new IbJCheckBox(res.getString("edition"));
        this.checkBoxEdition.setDataItemName("/$SOMMESYNCHRO/edition");
        // editionCA shares the edition flag with its check box in the same way.
        editionCA.setDataItemName("/$SOMMESYNCHRO/edition");
        this.buttonAppliquer = new M2mIbJButton();
        buttonAppliquer.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.SommeSynchroEx.AppliquerTreatment.$SOMMESYNCHRO");

        M2mJPanel panel1 = new M2mJPanel();
        panel1.add(boxChoixSommeAuto);
        panel1.add(checkBoxSave);
        panel1.add(checkBoxEdition);

        M2mJPanel panel2 = new M2mJPanel();
        panel2.add(buttonAppliquer);

        panelMainSomme.add(panel1);
        panelMainSomme.add(panel2);

        return panelMainSomme;
    }



    /*
     PANEL à DROITE : panel de visualisation des voies et du temps de référence
      */
    private M2mJPanel createEditorVisu() {

        // The column gets 20 % of the screen and the table 70 % of that. On a 1920 px screen this
        // gives 384 px, then 26880 / 100 = 268 px.
        int largeurVisu = (20 * screenSize.width) / 100;
        int largeurTable = (70 * largeurVisu) / 100;

        this.panelVisu = new M2mJPanel();
        panelVisu.setBorder(new TitledBorder(res.getString("visu")));

        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        pan.setReorderingAllowed(false);
        pan.setPreferredSize(new Dimension(largeurTable, 100));

        this.ibEditionVoies = pan.addIbJTable(128, 0 /*position de la table*/, "/$SOMMESYNCHRO/tableModelVoies", new GridBagConstraints());
        JScrollPane pane = new JScrollPane(ibEditionVoies);
        pane.setPreferredSize(new Dimension(largeurTable, 130));
        pane.setMaximumSize(new Dimension(largeurTable, 130));
        pane.setMinimumSize(new Dimension(largeurTable, 130));

        IbJLabel textTempsRef = new IbJLabel();
        textTempsRef.setPreferredSize(new Dimension(40, 20));
        textTempsRef.setDataItemName("/$SOMMESYNCHRO/tempsRef");
        JLabel label = new JLabel(res.getString("temps"));

        M2mIbJButton button = new M2mIbJButton();
        button.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.SommeSynchroEx.EditerTpsVol.$SOMMESYNCHRO");

        // Only the scroll pane and the reference-time caption and value go into panelVisu; this
        // whole panel is what EditionCA shows or hides.
        panelVisu.add(pane);
        panelVisu.add(label);
        panelVisu.add(textTempsRef);


        return panelVisu;
    }

    /*  Implementation of the "ConsumerContainer" interface */
    public Object[] getVisitable() {
        // Returns the two consumer adapters, edition first. The Ib widgets are not part of this
        // array.
        return new Object[]{editionCA, saveCA};
    }



    /* Inner classes */
    private class EditionCA extends IbImmConsumerAdapter {
        /**
         * The first value is handled like any later change, so panelVisu starts out matching the
         * flag.
         */
        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(Object itemCour) {
            // Expects a NumberImmediateDataItem holding a Boolean. Any other type throws
            // ClassCastException, and a null value throws NullPointerException when unboxed.
            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            boolean isEdition = ((Boolean) o).booleanValue();

            if(isEdition) {
                SommeSynchroEditor.this.panelVisu.setVisible(isEdition);
            } else {
                SommeSynchroEditor.this.panelVisu.setVisible(isEdition);
            }


            // validate lays the editor out again after the visibility change, and repaint redraws
            // it.
            SommeSynchroEditor.this.validate();
            SommeSynchroEditor.this.repaint();
        }
    }

    /**
     * Copies the enregistrement flag into a JVM-wide system property.
     */
    private class SaveCA extends IbImmConsumerAdapter {

        /**
         * Handles the first value the same way as later changes.
         */
        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }


        @Override
        public void itemChanged(Object itemCour) {

            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            // true writes "yes" and false writes "no". System properties are global to the JVM, so
            // any code reading this key sees the latest flag.
            boolean isSave = ((Boolean) o).booleanValue();
            if(isSave) {
                System.setProperty("fr.m2m.multi2000.configurationdecontroleextend.SommeSynchroEx.SommeSynchro","yes");

            } else {
                System.setProperty("fr.m2m.multi2000.configurationdecontroleextend.SommeSynchroEx.SommeSynchro","no");
            }
        }



    }
}
