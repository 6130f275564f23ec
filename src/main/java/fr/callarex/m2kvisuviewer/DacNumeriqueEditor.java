/*
 * Builds a Swing editor for a digital DAC shown as "TCG D.". It has a header with a color swatch
 * and on/off and synchronization checkboxes, a main table of DAC points with add, insert, remove,
 * save and load buttons, and a details table on the right that can be hidden. Widgets and inner
 * consumer adapters are bound by name to infobus data items, mostly under "/$ControleCour". The
 * adapters react to item changes by updating the color, the enabled state and the visibility of
 * parts of the editor. The constructor builds everything through createEditor, which calls
 * getParamDetailsEditor and createPanelBoutons, and getVisitable exposes the adapters listed in
 * visitables.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.objet.ObjDependances;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.models.DefaultTransformedUnitTableModel;
import fr.m2m.ibswing.IbJSpinnerLight;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.ibswing.M2mIbJtableAction;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.panels.M2mGeneralPanelDefault;
import fr.callarex.application.status.CalibrationStatusBar;
import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.infobus.InvalidDataException;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * DAC numérique
 *
 */
public class DacNumeriqueEditor extends M2mJPanel implements ConsumerContainer {
    /**
     * res supplies only the insert button tooltip; every other text comes from resDacGen, the
     * bundle keyed on DacEditor.
     */
    static private DresourceBundle res = DresourceBundle.getBundle(DacNumeriqueEditor.class);
    static private DresourceBundle resDacGen = DresourceBundle.getBundle(DacEditor.class);
    M2mJPanel panCentre, panDroite;
    private transient JLabel color;
    private transient JLabel labelDacSynchro;
    private transient JLabel labelDacCommune;
    /**
     * Mirrors the DAC color item: incoming int RGB values repaint the swatch, and setDacColor
     * writes new values through it.
     */
    private transient ColorConsumer colorConsumer = new ColorConsumer();
    /**
     * Composant représentant les réglages spécifiques au DAC
     */
    private transient Component dacDetailsEditorNum;
    /**
     * Item traduisant l'état (allumé, éteint) du DAC ondes.
     */
    private transient DacEtatCA dacEtatCA = new DacEtatCA();
    /**
     * Item traduisant la synchronisation du DAC ondes avec séquence ou tir précédent.
     */
    private transient DacSynchroCA dacSynchroCA = new DacSynchroCA();
    /**
     * Holds the details edition mode, one of the DacDetailsEditionMode_* values 0 to 2, which is
     * also used as the index in comboSelectDacDetails.
     */
    private transient DacDetailsEditionModeCA dacDetailsEditionModeCA = new DacDetailsEditionModeCA();
    private transient JComboBox comboSelectDacDetails;
    private transient M2mJPanel dacDetailsSelectorSequencePanel;
    private transient M2mJPanel dacDetailsSelectorShotPanel;
    private transient IbJSpinnerLight ibsSeqCourDetaille;
    private transient IbJSpinnerLight ibsTirCourDetaille;
    private transient ObjDependances dependances = new ObjDependances();
    private transient IbJCheckBox ibsSeqCourDetailleAll;
    private transient IbJCheckBox ibsTirCourDetailleAll;

    /**
     * Last color received from the color item, null until the first change; it is used for the
     * swatch icon and as the initial choice in the color chooser.
     */
    private transient Color couleurDac;
    /**
     * Details table shown on the right, bound to the tableModelDacDetailsNum item; its source
     * model is also told to rebuild its structure whenever the on/off checkbox changes.
     */
    private transient M2mIbJtableAction ibspe = new M2mIbJtableAction();
    /**
     * Main DAC point table; its selection drives insertion, removal and column operations.
     */
    private transient IbJtableCalibre ibgen;
    JButton insertButton, removeButton;
    IbJCheckBox ibsDacSynchro, ibsDacCommune;
    /**
     * Etat du DAC (actif ou inactif)
     */
    boolean dacEtat;
    /**
     * Effective visibility of the details editor: the synchro item value ANDed with
     * dacSynchroDetailAvailable.
     */
    private transient boolean dacSynchro;
    /**
     * Variable permettant de savoir si on autorise ou non la zone de réglages avancés du DAC
     */
    boolean dacSynchroDetailAvailable = true;
    /**
     * Shows or hides the details editor and the common DAC checkbox according to the
     * synchroDacNumAvailable item.
     */
    private transient SynchroDacNumCA synchroDacNumCA = new SynchroDacNumCA();

    /**
     * Item qui permet de savoir si la détection est par element ou par somme
     */
    private transient DacTypeDetectionCA dacTypeDetectionCA = new DacTypeDetectionCA();
    /**
     * Item qui permet de savoir si le type detection est disponible pour le dac num
     */
    private transient SynchroSumAvailableCA synchroSumAvailableCA = new SynchroSumAvailableCA();

    /**
     * Selecting radioSum stands for detection by sum and radioElem for detection by element, as
     * set by DacTypeDetectionCA.
     */
    private JRadioButton radioElem;
    private JRadioButton radioSum;

    /**
     * Edition modes serve as combo indices and as values of the edition mode item;
     * updateSelectorsVisible rejects any other value.
     */
    public final static transient int DacDetailsEditionMode_unique = 0;
    public final static transient int DacDetailsEditionMode_byShot = 1;
    public final static transient int DacDetailsEditionMode_advanced = 2;

    public DacNumeriqueEditor() {
        createEditor();
    }

    /**
     * Places the header, main table and button bar in a central BorderLayout panel, with the
     * details editor to the east and a calibration status bar to the west. The details editor
     * starts hidden, and only the consumer callbacks show it.
     */
    public void createEditor() {
        this.setLayout(new BorderLayout());
        M2mJPanel panMain = new M2mJPanel(new FlowLayout());

        JLabel ibNomDac = new JLabel("TCG D.");
        // Overrides setSelected so that each on/off change also enables or disables insert and
        // remove and makes the details table rebuild its structure. It relies on
        // createPanelBoutons having already set insertButton and removeButton.
        IbJCheckBox ibEtatDac = new IbJCheckBox() {
            public void setSelected(boolean b) {
                super.setSelected(b);
                insertButton.setEnabled(b);
                removeButton.setEnabled(b);
                TableModel tm = ibspe.getTransformedTableModel().getSourceTableModel();
                ((AbstractTableModel) tm).fireTableStructureChanged();
            }
        };
        ibEtatDac.setBackground(panMain.getBackground());
        // Both this checkbox and dacEtatCA use the same on/off item, so the item drives the box
        // state and also the enabling of the other widgets.
        ibEtatDac.setDataItemName("/$ControleCour/currentDacNumEtat");
        colorConsumer.setDataItemName("/$ControleCour/currentDacNumRGB");
        dacSynchroCA.setDataItemName("/$ControleCour/currentDacNumSynchro");

        color = new JLabel();
        color.setIcon(DacEditor.getSourceIcon(this, couleurDac, 20));
        color.addMouseListener(new ColorListener(color));
        color.setOpaque(true);
        color.setToolTipText(resDacGen.getString("tooltip_dac_color"));

        M2mJPanel panDacGene = new M2mJPanel(new BorderLayout());
        M2mJPanel panDacGeneL = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        M2mJPanel panDacGeneM = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        panDacGene.add(panDacGeneL, BorderLayout.WEST);
        panDacGene.add(panDacGeneM, BorderLayout.CENTER);

        panDacGeneL.add(ibNomDac);
        panDacGeneL.add(new JLabel("  "));
        panDacGeneL.add(color);

        panDacGeneM.add(new JLabel(resDacGen.getString("Active"), SwingConstants.RIGHT));
        panDacGeneM.add(ibEtatDac);

        // Label texts and bound items are crossed with the field names. labelDacSynchro shows the
        // "dacCommune" text next to the checkbox bound to currentDacNumCommon. labelDacCommune
        // shows "dacSynchro" next to the checkbox bound to currentDacNumSynchro.
        labelDacSynchro = new JLabel(resDacGen.getString("dacCommune"), SwingConstants.RIGHT);
        ibsDacSynchro = new IbJCheckBox();
        ibsDacSynchro.setDataItemName("/$ControleCour/currentDacNumCommon");

        panDacGeneM.add(Box.createHorizontalStrut(15));
        panDacGeneM.add(labelDacSynchro);
        panDacGeneM.add(ibsDacSynchro);

        labelDacCommune = new JLabel(resDacGen.getString("dacSynchro"), SwingConstants.RIGHT);
        ibsDacCommune = new IbJCheckBox();
        ibsDacCommune.setDataItemName("/$ControleCour/currentDacNumSynchro");

        // Built here so that SynchroDacNumCA and DacSynchroCA have a component whose visibility
        // they can switch; it stays hidden until one of them shows it.
        dacDetailsEditorNum = getParamDetailsEditor();
        dacDetailsEditorNum.setVisible(false);

        synchroDacNumCA.setDataItemName("/$ControleCour/synchroDacNumAvailable");

        panDacGeneM.add(labelDacCommune);
        panDacGeneM.add(ibsDacCommune);

        panCentre = new M2mJPanel(new BorderLayout());
        // One slot per main table column: column 0 gets null, and columns 1 and 2 get unit combos
        // for sound path and DAC amplitude, whose selected unit is itself an infobus item.
        DefaultCellEditor[] cellEditor = new DefaultCellEditor[3];
        cellEditor[0] = null;

        IbUaJComboBox ucombo = new IbUaJComboBox();
        ucombo.setUnitGroup("G_parcoursSonore");
        ucombo.setDataItemName("/$ControleCour/currentDacNumPositionPtCurrentUnit");
        cellEditor[1] = new DefaultCellEditor(ucombo);

        ucombo = new IbUaJComboBox();
        ucombo.setUnitGroup("G_dac");
        ucombo.setDataItemName("/$ControleCour/currentDacNumAmplitudePtCurrentUnit");
        cellEditor[2] = new DefaultCellEditor(ucombo);

        // Visuel
        M2mGeneralPanelDefault pan = new M2mGeneralPanelDefault();
        ibgen = pan.addIbJTable(7, 0, "/$ControleCour/tableModelEditionDacNum", cellEditor,
                null, null, true, false, false, false, false, false, false, new GridBagConstraints());

        ibgen.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        ibgen.getTableHeader().setReorderingAllowed(false);
        // Clicks on the main table go to ActionMouseListener, which turns them into a column
        // operation on the model.
        ibgen.addMouseListener(new ActionMouseListener());
        JScrollPane panTable = new JScrollPane(ibgen);
        panTable.createVerticalScrollBar();
        ibgen.setRowHeight(24);

        panCentre.add(panTable, BorderLayout.CENTER);
        panCentre.add(panDacGene, BorderLayout.NORTH);
        // createPanelBoutons runs only here, so insertButton and removeButton exist from this
        // point on.
        panCentre.add(createPanelBoutons(), BorderLayout.SOUTH);
        panCentre.add(dacDetailsEditorNum, BorderLayout.EAST);
        this.add(new CalibrationStatusBar(1, resDacGen.getString("calibTCG")), BorderLayout.WEST);
        this.add(panCentre, BorderLayout.CENTER);
    }


    /**
     * Builds the details table with unit combo editors for columns 1 and 2, a transformed model
     * converting those columns between units, a row limit of six and a click listener. It also
     * binds dacEtatCA to the on/off item.
     */
    private Component getParamDetailsEditor() {
        dacEtatCA.setDataItemName("/$ControleCour/currentDacNumEtat");
        M2mJPanel panReturn = new M2mJPanel(new BorderLayout());

        // Six slots, but only indices 1 and 2 are filled; the other slots stay null.
        DefaultCellEditor[] cellEditor = new DefaultCellEditor[6];
        IbUaJComboBox ucombo = new IbUaJComboBox();
        ucombo.setUnitGroup("G_parcoursSonore");
        ucombo.setDataItemName("/$TABLEMODELMANAGER/dacDetailsBeginCurrentUnit");
        cellEditor[1] = new DefaultCellEditor(ucombo);
        ucombo = new IbUaJComboBox();
        ucombo.setUnitGroup("G_amplitude");
        ucombo.setDataItemName("/$TABLEMODELMANAGER/dacDetailsThresholdCurrentUnit");
        cellEditor[2] = new DefaultCellEditor(ucombo);

        ibspe.setIncrementButton(true);
        ibspe.setDataItemName("/$TABLEMODELMANAGER/tableModelDacDetailsNum");
        ibspe.setNbLigneMax(6);
        ibspe.getTableHeader().setReorderingAllowed(false);
        ibspe.setCellEditor(cellEditor);

        // The transformed model converts column 1 with the G_parcoursSonore group and column 2
        // with G_amplitude, matching the unit combos above.
        DefaultTransformedUnitTableModel umodel = new DefaultTransformedUnitTableModel();
        ibspe.setTransformedTableModel(umodel);
        UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();

        umodel.setColumnConvertUnit(umanager.getUnitsGroup("G_parcoursSonore"), 1);
        umodel.setColumnConvertUnit(umanager.getUnitsGroup("G_amplitude"), 2);
        ibspe.addMouseListener(new ActionMouseListenerDetail());
        ibspe.setRowHeight(24);

        JScrollPane spane = new JScrollPane(ibspe);
        spane.createVerticalScrollBar();
        spane.createHorizontalScrollBar();

        M2mJPanel panel = new M2mJPanel(new GridLayout(1, 2));
        panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        panel.add(spane);
        panReturn.add(panel, BorderLayout.CENTER);
        return panReturn;
    }

    /**
     * Met à jour les panels de des selecteurs en fonction du mode spécifié
     * @param editionMode
     */
    private void updateSelectorsVisible(int editionMode) {
        // Each branch chooses which selector panels show and syncs the combo. By-shot and advanced
        // modes also disable the sum option and write false to the detection type item, and
        // DacTypeDetectionCA turns that false into an element selection. A failed write is only
        // printed. For example, mode 1 shows only the shot selector panel and forces detection by
        // element.
        switch (editionMode) {
            case DacDetailsEditionMode_unique:
                dacDetailsSelectorSequencePanel.setVisible(false);
                dacDetailsSelectorShotPanel.setVisible(false);
                comboSelectDacDetails.setSelectedIndex(editionMode);
                // L'option par somme est disponible uniquement dans le mode unique
                radioSum.setEnabled(true);
                break;
            case DacDetailsEditionMode_byShot:
                dacDetailsSelectorSequencePanel.setVisible(false);
                dacDetailsSelectorShotPanel.setVisible(true);
                comboSelectDacDetails.setSelectedIndex(editionMode);
                radioSum.setEnabled(false);

                try {
                    dacTypeDetectionCA.setBooleanValue(false);
                } catch (AppliException e) {
                    e.printStackTrace();
                }
                break;
            case DacDetailsEditionMode_advanced:
                dacDetailsSelectorSequencePanel.setVisible(true);
                dacDetailsSelectorShotPanel.setVisible(true);
                comboSelectDacDetails.setSelectedIndex(editionMode);
                radioSum.setEnabled(false);
                try {
                    dacTypeDetectionCA.setBooleanValue(false);
                } catch (AppliException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any other value, such as 3 arriving from the item, stops with an
                // IllegalStateException.
                throw new IllegalStateException("unexpected DAC details edition mode : " + editionMode);
        }
    }

    /**
     * Add, save and load are infobus buttons bound by data item name to ControleEx actions. Insert
     * and remove are plain buttons whose listeners edit the main table model directly.
     */
    public JPanel createPanelBoutons() {
        M2mIbJButton addButton = new M2mIbJButton();
        addButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.AjouterPointDacNumAction.$ControleCour");

        ClassLoader cl = this.getClass().getClassLoader();
        String resourcePath = "fr/callarex/images/";
        // Icons are looked up on the class path under fr/callarex/images through the class loader.
        URL url = cl.getResource(resourcePath + "RowInsert24.gif");
        ImageIcon icone = new ImageIcon(url);
        insertButton = new JButton(icone);
        insertButton.setToolTipText(res.getString("insertTooltTip"));
        insertButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int[] rowSel = ibgen.getSelectedRows();
                if (!(rowSel == null || rowSel.length == 0)) {
                    // Insertion needs exactly one selected row: with none the "Option_impossible"
                    // warning shows, and with more than one the "Option_impossible1" warning
                    // shows.
                    if (rowSel.length > 1) {
                        MJOptionPane.showMessageDialog(null, resDacGen.getString("Option_impossible1"), resDacGen.getString("Insersion"), JOptionPane.WARNING_MESSAGE);
                    } else {
                        Object[] options = {resDacGen.getString("Ins_rer_avant"), resDacGen.getString("Ins_rer_apr_s"),
                                resDacGen.getString("Cancel")};
                        // With custom options the dialog returns the index of the chosen option.
                        // So 0 (YES_OPTION) means insert before, 1 (NO_OPTION) means insert after,
                        // and 2 or a closed dialog (-1) does nothing.
                        int n = JOptionPane.showOptionDialog(null, resDacGen.getString("Etes_vous_s_r_de"),
                                resDacGen.getString("Confirmation"),
                                JOptionPane.YES_NO_CANCEL_OPTION,
                                JOptionPane.QUESTION_MESSAGE,
                                null,
                                options,
                                options[0]);
                        if (n == JOptionPane.YES_OPTION || n == JOptionPane.NO_OPTION) {
                            TableModel tm = ibgen.getTransformedTableModel().getSourceTableModel();
                            TableModel model = null;
                            // The selection is in view order. When the source model is a
                            // TableSorter, the rows are mapped back to model rows and its
                            // underlying model is edited; otherwise the source model itself is
                            // edited.
                            if (tm instanceof TableSorter) {
                                TableSorter ts = (TableSorter) tm;
                                model = ts.getModel();
                                rowSel = ts.getRowsModelFromModelSorter(rowSel);
                            } else {
                                model = tm;
                            }
                            try {
                                // insertRow gets the single row rowSel[0], with true for "before"
                                // and false for "after".
                                if (n == JOptionPane.YES_OPTION) {
                                    ((ControleEx.TableModelEditionDacNum) model).insertRow(rowSel[0], true);
                                } else {
                                    ((ControleEx.TableModelEditionDacNum) model).insertRow(rowSel[0], false);
                                }
                            } catch (Exception exc) {
                                new AppliException(exc).process();
                            }
                            // The selection is cleared and a structure change is fired whether the
                            // insertion succeeded or AppliException processed a failure.
                            ibgen.clearSelection();

                            // Forcer le réaffichage de la table
                            ((ControleEx.TableModelEditionDacNum) model).fireTableStructureChanged();
                        }
                    }
                } else {
                    MJOptionPane.showMessageDialog(null, resDacGen.getString("Option_impossible"), resDacGen.getString("Insersion"), JOptionPane.WARNING_MESSAGE);
                }
            }
        });


        cl = this.getClass().getClassLoader();
        resourcePath = "fr/callarex/images/";
        url = cl.getResource(resourcePath + "srcRemove.gif");
        icone = new ImageIcon(url);
        removeButton = new JButton(icone);
        removeButton.setToolTipText(resDacGen.getString("removeTooltTip"));
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Unlike insertion, removal accepts any number of selected rows and passes all of
                // them, mapped to model rows, to removeRow after an OK confirmation.
                int[] rowSel = ibgen.getSelectedRows();
                if (!(rowSel == null || rowSel.length == 0)) {
                    int n = MJOptionPane.showConfirmDialog(null, resDacGen.getString("Etes_vous_s_r_de1"), resDacGen.getString("Confirmation"), JOptionPane.OK_CANCEL_OPTION);

                    if (n == JOptionPane.OK_OPTION) {
                        TableModel tm = ibgen.getTransformedTableModel().getSourceTableModel();
                        TableModel model = null;
                        if (tm instanceof TableSorter) {
                            TableSorter ts = (TableSorter) tm;
                            model = ts.getModel();
                            rowSel = ts.getRowsModelFromModelSorter(rowSel);
                        } else {
                            model = tm;
                        }
                        try {
                            ((ControleEx.TableModelEditionDacNum) model).removeRow(rowSel);
                        } catch (Exception exc) {
                            // A failed removal is only printed; the selection is still cleared and
                            // the structure refreshed, as for insertion.
                            exc.printStackTrace();
                        }
                        ibgen.clearSelection();

                        // Forcer le réaffichage de la table
                        ((ControleEx.TableModelEditionDacNum) model).fireTableStructureChanged();
                    }
                } else {
                    MJOptionPane.showMessageDialog(null, resDacGen.getString("Option_impossible"), resDacGen.getString("Suppression"), JOptionPane.WARNING_MESSAGE);
                }
            }
        });

        M2mJPanel panButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));
        panButton.add(addButton);
        panButton.add(insertButton);
        panButton.add(removeButton);

        // Save and load are bound to the DacNumeriqueSave and DacNumeriqueLoad actions of the
        // current control.
        M2mIbJButton saveButton = new M2mIbJButton();
        saveButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.DacNumeriqueSave.$ControleCour");
        panButton.add(saveButton);

        M2mIbJButton openButton = new M2mIbJButton();
        openButton.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.ControleEx.DacNumeriqueLoad.$ControleCour");
        panButton.add(openButton);

        return panButton;
    }

    /**
     * Returns the adapters listed in visitables.
     */
    public Object[] getVisitable() {
        return visitables;
    }

    /**
     * Field initializers run in textual order, so this array must stay declared after the adapter
     * fields it lists, or it would hold nulls.
     */
    private final Object[] visitables = {colorConsumer, synchroDacNumCA, dacEtatCA, dacSynchroCA, dacDetailsEditionModeCA, dacTypeDetectionCA};


    /**
     * Receives the DAC color as an int RGB item; an item of any other class is reported through
     * AppliException instead of being applied.
     */
    private class ColorConsumer extends IbImmConsumerAdapter {
        public void itemChanged(Object itemCour) {
            if (itemCour instanceof NumberImmediateDataItem) {
                // new Color(int) keeps only the low 24 bits and makes the color opaque, so
                // 0xFF0000 gives opaque red whatever the top byte holds.
                int val = ((Number) ((NumberImmediateDataItem) itemCour).getValueAsObject()).intValue();
                couleurDac = new Color(val);
                color.setIcon(DacEditor.getSourceIcon(DacNumeriqueEditor.this, couleurDac, 20));
            } else
                (new AppliException("Classe inattendue" + itemCour.getClass() + " au lieu de NumberImmediateDataItem")).process();

        }

        /**
         * Boxes the value as an Integer and writes it to the item; an InvalidDataException is
         * rethrown as AppliException for setDacColor to process.
         */
        public void setIntValue(int i) throws AppliException {
            Integer v = new Integer(i);
            try {
                dataItemSetValue(v);
            } catch (InvalidDataException ide) {
                throw new AppliException(ide);
            }
        }
    }
    /**
     * Reads the on/off item as a Boolean and enables or disables the two synchronization
     * checkboxes, their labels and the insert and remove buttons to match. itemAvailable forwards
     * to itemChanged, so the first value is applied the same way as later changes.
     */
    private class DacEtatCA extends IbImmConsumerAdapter {

        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour) {
            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            dacEtat = ((Boolean) o).booleanValue();
            ibsDacSynchro.setEnabled(dacEtat);
            ibsDacCommune.setEnabled(dacEtat);
            labelDacSynchro.setEnabled(dacEtat);
            labelDacCommune.setEnabled(dacEtat);

            removeButton.setEnabled(dacEtat);
            insertButton.setEnabled(dacEtat);
        }
    }
    /**
     * Combines the synchro item with dacSynchroDetailAvailable. An item value of true with the
     * flag false leaves the details editor hidden; only true with true shows it, and the panel
     * then lays itself out again.
     */
    private class DacSynchroCA extends IbImmConsumerAdapter {

        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour) {
            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            dacSynchro = ((Boolean) o).booleanValue();
            dacSynchro = dacSynchro & dacSynchroDetailAvailable;
            dacDetailsEditorNum.setVisible(dacSynchro);
            doLayout();
        }
    }

    protected class ColorListener extends MouseAdapter {

        private final Component comp;

        public ColorListener(Component c) {
            this.comp = c;
        }

        public void mouseClicked(MouseEvent e) {


            if (e.getButton() == MouseEvent.BUTTON1) {
                if (e.getClickCount() == 2) {


                    // Opened by a double click with the left button, the chooser starts at
                    // couleurDac and returns null on cancel.
                    Color c = JColorChooser.showDialog(
                            null,
                            resDacGen.getString("couleur_dac"),
                            couleurDac);


                    ((JLabel) comp).setIcon(DacEditor.getSourceIcon(DacNumeriqueEditor.this, couleurDac, 20));
                    // Writes the chosen color through the color item; ColorConsumer repaints the
                    // swatch when the item reports the change.
                    setDacColor(c);

                }
            }
        }
    }

    /**
     * A null color, as from a cancelled chooser, is ignored. Otherwise the int from getRGB is
     * written, and any AppliException is processed here.
     */
    void setDacColor(Color c) {
        try {
            if (c == null) return;
            colorConsumer.setIntValue(c.getRGB());
        } catch (AppliException ae) {
            ae.process();
        }
    }

    /**
     * Sets this panel's background, then recurses through its children.
     */
    public void setSourceColor(Color c) {
        this.setBackground(c);
        setSourceColor(c, this);
    }

    /**
     * Paints comp and each of its descendants. A JScrollPane and everything inside it keep their
     * own background, so both tables are left as they are.
     */
    public void setSourceColor(Color color, Component comp) {
        if (comp instanceof JScrollPane) {
            return;
        }
        comp.setBackground(color);
        if (comp instanceof Container) {
            Component[] tab = ((Container) comp).getComponents();
            if (tab == null) return;
            for (int i = 0; i < tab.length; i++) {
                setSourceColor(color, tab[i]);
            }
        }
    }

    /**
     * When the synchroDacNumAvailable item is false, hides the details editor and the common DAC
     * checkbox with its label; true shows them. This adapter and DacSynchroCA both set the details
     * editor visibility, so the later callback decides.
     */
    private class SynchroDacNumCA extends IbImmConsumerAdapter {

        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour) {
            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            boolean synchro = ((Boolean) o).booleanValue();
            dacDetailsEditorNum.setVisible(synchro);
            ibsDacSynchro.setVisible(synchro);
            labelDacSynchro.setVisible(synchro);
        }

    }

    /**
     * Turns a click on the main table into doOperationOnColumn with the mouse button, the column
     * index and the selected rows mapped to model rows. Clicks outside any column (-1) are
     * ignored. The source model is cast to TableSorter, so this listener needs one.
     */
    private class ActionMouseListener extends MouseInputAdapter {

        public void mouseClicked(MouseEvent e) {
            int column = ibgen.columnAtPoint(e.getPoint());
            if (column == -1) {
                return;
            }
            TableSorter ts = (TableSorter) ibgen.getTransformedTableModel().getSourceTableModel();
            ((ControleEx.TableModelEditionDacNum) ts.getModel()).doOperationOnColumn(e.getButton(), column, ts.getRowsModelFromModelSorter(ibgen.getSelectedRows()));


        }
    }


    /**
     * Mirrors the details edition mode item: a value from 0 to 2 selects the combo entry and
     * updates the selector panels, and setIntValue writes a new mode back.
     */
    private class DacDetailsEditionModeCA extends IbImmConsumerAdapter {
        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour) {
            int editionMode = ((Number) ((NumberImmediateDataItem) itemCour).getValueAsObject()).intValue();
            comboSelectDacDetails.setSelectedIndex(editionMode);
            updateSelectorsVisible(editionMode);
        }

        public void setIntValue(int i) throws AppliException {
            Integer v = new Integer(i);
            try {
                dataItemSetValue(v);
            } catch (InvalidDataException ide) {
                throw new AppliException(ide);
            }
        }
    }


    /**
     * Mirrors the detection type item: true selects the sum radio button and false the element
     * one. setBooleanValue writes back, as updateSelectorsVisible does to force element detection.
     */
    private class DacTypeDetectionCA extends IbImmConsumerAdapter {
        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour) {
            boolean type = (Boolean) ((NumberImmediateDataItem) itemCour).getValueAsObject();
            if (type) {
                radioSum.setSelected(true);
            } else {
                radioElem.setSelected(true);
            }
        }

        public void setBooleanValue(boolean b) throws AppliException {
            Boolean v = new Boolean(b);
            try {
                dataItemSetValue(v);
            } catch (InvalidDataException ide) {
                throw new AppliException(ide);
            }
        }

    }


    /**
     * Shows the sum radio button only while the item is true.
     */
    private class SynchroSumAvailableCA extends IbImmConsumerAdapter {
        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        public void itemChanged(Object itemCour) {
            boolean type = (Boolean) ((NumberImmediateDataItem) itemCour).getValueAsObject();
            radioSum.setVisible(type);
        }
    }

    /**
     * Works like ActionMouseListener but for the details table, and it passes the selected rows in
     * view order without any sorter mapping.
     */
    private class ActionMouseListenerDetail extends MouseInputAdapter {
        public void mouseClicked(MouseEvent e) {
            int column = ibspe.columnAtPoint(e.getPoint());
            if (column == -1) {
                return;
            }
            ((TableModelManagerEx.TableModelDacDetailsNum) ibspe.getTransformedTableModel().getSourceTableModel()).doOperationOnColumn(e.getButton(), column, ibspe.getSelectedRows());
        }
    }
}
