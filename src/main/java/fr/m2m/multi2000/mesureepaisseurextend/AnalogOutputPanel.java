/*
 * Edits the analog output settings of an EpaisseurEx source, either as one setting for sequence 0
 * (single mode) or as one table row per sequence (multi mode). The constructor builds both
 * sub-panels and then loads them from the source with updateViewFromSource. updateSourceFromView
 * writes the active mode back. Two radio buttons in one group switch modes, and a change listener
 * on each enables or disables the widgets of its own sub-panel. The table model's per-row arrays
 * are only allocated by setNbRow, which updateViewFromSource calls, so the view must be loaded
 * before the table is read.
 */
package fr.m2m.multi2000.mesureepaisseurextend;

import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.javax.swing.table.DmutableAbstractTableModel;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory;
import fr.m2m.multi2000.mesureepaisseur.SequenceEpParam;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyVetoException;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class AnalogOutputPanel extends M2mJPanel {

    /**
     * Bundle looked up from this class and used for labels, column headers (the enum constant
     * names are the keys) and the default control text "Info".
     */
    DresourceBundle res = DresourceBundle.getBundle(AnalogOutputPanel.class);
    /**
     * Model being edited; it is read by updateViewFromSource and written by updateSourceFromView.
     */
    EpaisseurEx source;
    JPanel panEditionSimple;
    JPanel panEditionMulti;
    JComboBox comboTraitement;
    JComboBox comboSortie;
    JTextField textScaleMin;
    JTextField textScaleMax;

    JRadioButton radioSimple;
    JRadioButton radioMulti;

    ButtonGroup buttonGroup;
    OutputTableModel tableModel;

    public AnalogOutputPanel(EpaisseurEx epaisseurSource) {
        source = epaisseurSource;
        init();
        updateViewFromSource();
    }

    private void init() {
        buttonGroup = new ButtonGroup();
        setLayout(new BorderLayout());
        Box box = Box.createVerticalBox();
        box.add(createSingleOutputPanel());
        box.add(createMultiOutputPanel());
        add(box);
        // Both buttons are selected in turn so that the button selected second leaves its partner
        // going from selected to unselected. That change is what makes the partner's listener
        // disable its widgets. With a single call, the partner's lastState (false from setSource)
        // would see no change, and its sub-panel would stay enabled.
        if (source.getHasAnalogOutputBySeq()) {
            radioSimple.setSelected(true);
            radioMulti.setSelected(true);  // sinon ne se déclenche pas
        } else {
            radioMulti.setSelected(true);
            radioSimple.setSelected(true);   // idem
        }
    }

    private JPanel createSingleOutputPanel() {
        // *******  creation de la sortie simple ****
        JPanel panel = new M2mJPanel(new BorderLayout());

        JPanel panSelect = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        radioSimple = new JRadioButton(res.getString("sortie_simple"));
        buttonGroup.add(radioSimple);
        panSelect.add(radioSimple);
        JRadioButtonListener radioSimpleListener = new JRadioButtonListener();
        radioSimple.addChangeListener(radioSimpleListener);
        radioSimpleListener.setSource(radioSimple);
        panel.add(panSelect, BorderLayout.NORTH);

        JPanel panEdition = new M2mJPanel(new FlowLayout(FlowLayout.LEFT, 10, 5));
        panEdition.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        // Disabling a Swing container does not disable its children, so the panel and each of its
        // editors are registered separately.
        radioSimpleListener.addComponentToDisable(panEdition);

        // traitement de la courbe
        panEdition.add(new JLabel(res.getString("TRAITEMENT")));
        comboTraitement = new JComboBox();
        // The single-mode combos use the same model factories as the table rows, so their indexes
        // are converted to source values in the same way.
        ComboBoxModel model = OutputUtils.createTraitmentModel();
        comboTraitement.setPreferredSize(new Dimension(80, 22));
        comboTraitement.setModel(model);
        radioSimpleListener.addComponentToDisable(comboTraitement);


        panEdition.add(comboTraitement);

        panEdition.add(Box.createHorizontalStrut(20));

        // sortie analogique
        panEdition.add(new JLabel(res.getString("sortie_analogique")));
        comboSortie = new JComboBox();
        ComboBoxModel modelSortie = OutputUtils.createAnalogComboModel();
        comboSortie.setPreferredSize(new Dimension(80, 22));
        comboSortie.setModel(modelSortie);
        radioSimpleListener.addComponentToDisable(comboSortie);

        panEdition.add(comboSortie);

        panEdition.add(Box.createHorizontalStrut(20));

        // texte min, max
        panEdition.add(new JLabel(res.getString("MIN_SCALE")));
        textScaleMin = new JTextField();
        textScaleMin.setColumns(8);
        radioSimpleListener.addComponentToDisable(textScaleMin);
        panEdition.add(textScaleMin);
        panEdition.add(Box.createHorizontalStrut(20));

        panEdition.add(new JLabel(res.getString("MAX_SCALE")));
        textScaleMax = new JTextField();
        textScaleMax.setColumns(8);
        radioSimpleListener.addComponentToDisable(textScaleMax);
        panEdition.add(textScaleMax);

        panel.add(panEdition, BorderLayout.CENTER);


        return panel;
    }

    private JPanel createMultiOutputPanel() {
        // *******  creation de la sortie multi ****
        JPanel panel = new M2mJPanel(new BorderLayout());

        JPanel panSelect = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        radioMulti = new JRadioButton(res.getString("sortie_multiple"));
        JRadioButtonListener radioMultiListener = new JRadioButtonListener();
        radioMulti.addChangeListener(radioMultiListener);
        radioMultiListener.setSource(radioMulti);

        buttonGroup.add(radioMulti);
        panSelect.add(radioMulti);
        panel.add(panSelect, BorderLayout.NORTH);

        JPanel panEdition = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        panEdition.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        panel.add(panEdition, BorderLayout.CENTER);

        JTable table = new JTable();
        JScrollPane pan = new JScrollPane(table);
        // getColumnClass reports ComboBoxModel.class for the TRAITEMENT and SORTIE columns, so
        // these class-keyed defaults pick the combo renderer and editor for exactly those cells.
        // Double columns keep JTable's number editor, which hands a Double to setValueAt.
        table.setDefaultRenderer(ComboBoxModel.class, new MyComboBoxRenderer());
        table.setDefaultEditor(ComboBoxModel.class, new MyComboBoxEditor());
        table.setPreferredScrollableViewportSize(new Dimension(750, 200));

        // latable model
        tableModel = new OutputTableModel();
        table.setModel(tableModel);
        panEdition.add(pan);
        // Disabling the JTable alone would not stop the combo renderer from drawing enabled
        // combos, so the model's allEnabled flag is switched as well; the renderer and
        // isCellEditable both read it.
        radioMultiListener.addComponentToDisable(table);
        radioMultiListener.setTableModelToDisable(tableModel);

        return panel;
    }

    /**
     * Enables or disables a registered set of components and an optional table model whenever its
     * radio button's selection changes.
     */
    private class JRadioButtonListener implements ChangeListener {

        Vector<JComponent> componentsToDisable;
        OutputTableModel tableModel;
        JRadioButton source;
        /**
         * Last selection seen. Button models also fire change events for rollover, arming and
         * pressing, and comparing against this value lets only real selection changes through.
         */
        boolean lastState;

        public JRadioButtonListener() {
            lastState = true;
            componentsToDisable = new Vector<JComponent>();
        }

        public void addComponentToDisable(JComponent comp) {
            componentsToDisable.add(comp);
        }

        public void setTableModelToDisable(OutputTableModel model) {
            tableModel = model;
        }

        public void setSource(JRadioButton radioButton) {
            source = radioButton;
            // Must be called after the button exists. It seeds lastState from the current
            // selection, which the ordering in init relies on.
            lastState = source.isSelected();
        }

        public void stateChanged(ChangeEvent e) {
            boolean state = source.isSelected();
            // Example: hovering an unselected button fires an event with state false and lastState
            // false, so nothing is toggled.
            if (state != lastState) {
                lastState = state;
                if (tableModel != null) {
                    tableModel.setAllEnabled(state);
                }
                for (JComponent comp : componentsToDisable) {
                    comp.setEnabled(state);
                    comp.repaint();
                }

            }
        }
    }
    /**
     * The column order of the table is the declaration order here; ordinals are used as column
     * indexes throughout the table model.
     */
    private static enum COLUMN_NAME {
        SEQUENCE,
        TRAITEMENT,
        SORTIE,
        MIN_SCALE,
        MAX_SCALE,
        CONTROLE

    }

    /**
     * Table model with one row per sequence, kept in parallel arrays indexed by row. Combo cells
     * return a per-row ComboBoxModel whose selection is the stored value.
     */
    private class OutputTableModel extends DmutableAbstractTableModel {

        COLUMN_NAME columns;
        /**
         * Starts at 1, but the arrays stay unallocated until setNbRow runs.
         */
        int nbRow = 1;
        DDefaultComboBoxModel[] traitementCombo;
        DDefaultComboBoxModel[] sortieCombo;
        String[] controleInfo;
        double[] minScale;
        double[] maxScale;
        boolean allEnabled = true;

        /**
         * Discards every row and rebuilds all arrays with fresh combo models, default control text
         * and 0.0 scales. Callers must fill the rows in afterwards.
         */
        public void setNbRow(int nbRow) {
            this.nbRow = nbRow;
            traitementCombo = new DDefaultComboBoxModel[nbRow];
            sortieCombo = new DDefaultComboBoxModel[nbRow];
            controleInfo = new String[nbRow];
            minScale = new double[nbRow];
            maxScale = new double[nbRow];
            for (int i = 0; i < nbRow; i++) {
                traitementCombo[i] = OutputUtils.createTraitmentModel();
                sortieCombo[i] = OutputUtils.createAnalogComboModel();
                controleInfo[i] = res.getString("Info");
            }
        }

        public Object clone()
                throws CloneNotSupportedException {
            return null;
        }

        public Class<?> getColumnClass(int columnIndex) {
            if (columnIndex == COLUMN_NAME.TRAITEMENT.ordinal() || columnIndex == COLUMN_NAME.SORTIE.ordinal()) {
                return ComboBoxModel.class;
            }
            if (columnIndex == COLUMN_NAME.MIN_SCALE.ordinal() || columnIndex == COLUMN_NAME.MAX_SCALE.ordinal()) {
                return Double.class;
            }
            return String.class;

        }

        @Override
        public String getColumnName(int column) {

            return res.getString(COLUMN_NAME.values()[column].toString());
        }

        /**
         * Combo columns need no storing: the editor's JComboBox shares the row's model, so the
         * selection is already in place when this is called. SEQUENCE values are labels and are
         * discarded.
         */
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            COLUMN_NAME col = getColumnNameObject(columnIndex);
            switch (col) {
                case CONTROLE:
                    controleInfo[rowIndex] = value.toString();
                    break;
                // Scales are clamped to 0..1000; for example 1500 is stored as 1000 and -3 as 0.
                case MIN_SCALE: {
                    double val = (double) ((Double) value);
                    if (val < 0) {
                        val = 0;
                    }
                    if (val > 1000) {
                        val = 1000;
                    }
                    minScale[rowIndex] = val;
                }
                break;
                case MAX_SCALE: {
                    double val = (double) ((Double) value);
                    if (val < 0) {
                        val = 0;
                    }
                    if (val > 1000) {
                        val = 1000;
                    }
                    maxScale[rowIndex] = val;
                    break;
                }
                case SEQUENCE:
                case SORTIE:
                case TRAITEMENT:
            }
        }

        public int getColumnCount() {
            return COLUMN_NAME.values().length;
        }

        public int getRowCount() {
            return nbRow;
        }

        /**
         * Linear search over the enum; an index outside 0..5 gives null.
         */
        private COLUMN_NAME getColumnNameObject(int ordinal) {
            for (COLUMN_NAME colCour : COLUMN_NAME.values()) {
                if (colCour.ordinal() == ordinal) {
                    return colCour;
                }
            }
            return null;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            COLUMN_NAME col = getColumnNameObject(columnIndex);
            switch (col) {
                case CONTROLE:
                    return controleInfo[rowIndex];
                case MIN_SCALE:
                    return minScale[rowIndex];
                case MAX_SCALE:
                    return maxScale[rowIndex];
                case TRAITEMENT:
                    return traitementCombo[rowIndex];
                case SORTIE:
                    return sortieCombo[rowIndex];
                case SEQUENCE:
                    // Sequence labels are 1-based: row 0 shows the SEQUENCE text followed by " 1".
                    return res.getString("SEQUENCE") + " " + (rowIndex + 1);
            }

            return null;
        }

        public void setEqualTo(Object other) {
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // All cells, including the label column, follow the single enable flag set by the
            // multi-mode listener.
            return allEnabled;
        }

        public boolean isCellEnabled(int rowIndex, int columnIndex) {
            return allEnabled;
        }

        public void setAllEnabled(boolean b) {
            allEnabled = b;
        }
    }

    /**
     * A single combo instance is reused for every combo cell. Each call swaps in that row's model
     * and takes the enable state from the table model, which must therefore be an
     * OutputTableModel.
     */
    public class MyComboBoxRenderer extends JComboBox implements TableCellRenderer {

        public MyComboBoxRenderer() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            ComboBoxModel model = (ComboBoxModel) value;
            setModel(model);
            setSelectedItem(value);
            boolean enabled = ((OutputTableModel) table.getModel()).allEnabled;
            setEnabled(enabled);
            return this;
        }
    }

    public class MyComboBoxEditor extends AbstractCellEditor implements TableCellEditor {

        ComboBoxModel modelCour;

        /**
         * A new combo is built per edit on the row's own model, so choosing an item changes the
         * row's stored selection directly.
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            modelCour = (ComboBoxModel) value;
            return new JComboBox(modelCour);
        }

        public Object getCellEditorValue() {
            // Returns the chosen item; setValueAt ignores it for combo columns because the shared
            // model already holds it.
            return modelCour.getSelectedItem();
        }
    }

    /**
     * met a jour la source avec les infos de cette vue
     */
    public void updateSourceFromView() throws PropertyVetoException {
        boolean isMultiple = radioMulti.isSelected();
        source.setHasAnalogOutputBySeq(isMultiple);
        // The parameter array is sized from the table row count in both modes. When the count
        // differs, it is replaced with new default parameters before any values are copied.
        int nbSeq = tableModel.getRowCount();
        if (source.getSequenceEpParamsLength() != nbSeq) {
            // recree le tableau
            SequenceEpParam[] tab = new SequenceEpParam[nbSeq];
            for (int i = 0; i < nbSeq; i++) {
                tab[i] = MesureepaisseurFactory.createSequenceEpParam();
            }
            source.setSequenceEpParams(tab);
        }
        if (isMultiple) {
            // recopie les valeurs
            for (int i = 0; i < nbSeq; i++) {
                SequenceEpParam sep = source.getSequenceEpParams(i);
                DDefaultComboBoxModel model = tableModel.sortieCombo[i];
                // Output combo index 0 maps to -1 in the source, so each index is shifted down by
                // one; for example the third entry (index 2) is stored as 1. updateViewFromSource
                // adds the 1 back.
                int sortie = model.getIndexOf(model.getSelectedItem()) - 1;
                sep.setSortieAnalogique(sortie);
                model = tableModel.traitementCombo[i];
                // The processing index is stored unshifted.
                int traitement = model.getIndexOf(model.getSelectedItem());
                sep.setTypeTraitement(traitement);
                sep.setInfoControle(tableModel.getValueAt(i, COLUMN_NAME.CONTROLE.ordinal()).toString());
                // The hold time is not editable here and is always written as 20 in both modes.
                sep.setTempsMaintien(20);
                sep.setEchelleValMin((float) tableModel.minScale[i]);
                sep.setEchelleValMax((float) tableModel.maxScale[i]);
            }
        } else {
            // Single mode writes only sequence 0, and is the only branch that marks a sequence
            // active.
            SequenceEpParam sep = source.getSequenceEpParams(0);
            sep.setSortieAnalogique(comboSortie.getSelectedIndex() - 1);
            sep.setTypeTraitement(comboTraitement.getSelectedIndex());
            // If either field fails to parse, both scales fall back to 5 and 20, which overwrites
            // a minimum that did parse.
            try {
                float val = parseScale(textScaleMin.getText());
                sep.setEchelleValMin(val);
                val = parseScale(textScaleMax.getText());
                sep.setEchelleValMax(val);
            } catch (Exception ex) {
                sep.setEchelleValMin(5);
                sep.setEchelleValMax(20);
            }
            sep.setActif(true);
            sep.setTempsMaintien(20);
        }
    }

    /**
     * Tries the default-locale number format first and accepts its result only if it consumed the
     * whole trimmed text. Otherwise it falls back to Float.parseFloat. In a French locale "12,5"
     * gives 12.5 from the first parse. "12.5" stops after "12", so the fallback returns 12.5.
     * "abc" makes parseFloat throw NumberFormatException, which the caller catches.
     */
    private static float parseScale(String text) {
        String trimmed = text.trim();
        ParsePosition pos = new ParsePosition(0);
        Number n = NumberFormat.getInstance().parse(trimmed, pos);
        if (n != null && pos.getIndex() == trimmed.length()) {
            return n.floatValue();
        }
        return Float.parseFloat(trimmed);
    }

    /**
     * met a jour la vue avec les infos de la source
     */
    public void updateViewFromSource() {
        boolean isMultiple = source.getHasAnalogOutputBySeq();
        // Selecting the matching button fires the listeners, which enable one sub-panel and
        // disable the other.
        if (isMultiple) {
            radioMulti.setSelected(true);
        } else {
            radioSimple.setSelected(true);
            // Single-mode fields show sequence 0 only, and are left unchanged when the source is
            // in multi mode.
            SequenceEpParam sep = source.getSequenceEpParams(0);
            comboSortie.setSelectedIndex(sep.getSortieAnalogique() + 1);
            comboTraitement.setSelectedIndex(sep.getTypeTraitement());
            // Scales are shown with up to three decimals in the default locale, so 12.3456 appears
            // as "12,346" in French and "12.346" in English. parseScale reads the same locale
            // back.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(3);
            textScaleMin.setText(nf.format(sep.getEchelleValMin()));
            textScaleMax.setText(nf.format(sep.getEchelleValMax()));
        }
        int nbSeq = source.getSequenceEpParamsLength();
        // The table is rebuilt and filled in every mode, so switching to multi mode later shows
        // the current per-sequence values.
        tableModel.setNbRow(nbSeq);
        for (int i = 0; i < nbSeq; i++) {
            SequenceEpParam sep = source.getSequenceEpParams(i);
            DDefaultComboBoxModel model = tableModel.sortieCombo[i];
            // Same +1 shift as the single-mode output combo, matching the -1 applied when saving.
            model.setSelectedItem(model.getElementAt(sep.getSortieAnalogique() + 1));
            model = tableModel.traitementCombo[i];
            model.setSelectedItem(model.getElementAt(sep.getTypeTraitement()));
            String info = sep.getInfoControle();
            // A missing control text is replaced by the same default that setNbRow uses.
            if (info == null) {
                info = res.getString("Info");
            }
            tableModel.controleInfo[i] = info;

            tableModel.minScale[i] = sep.getEchelleValMin();
            tableModel.maxScale[i] = sep.getEchelleValMax();
        }

    }
}
