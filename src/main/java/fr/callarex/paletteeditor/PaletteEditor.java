/*
 * Runs a modal dialog that edits a working copy of a gradient palette and writes it back to the
 * original palette only on Apply or OK. The constructor snapshots the original, builds the working
 * copy, builds the widgets, then fills the segment table from the copy. Later edits in the table,
 * the preview drags, the presets, the tools, the wizard and file loading all go through the table
 * model, and ComponentListeners pushes them back into the copy. The table stores thresholds as
 * percentages from 0 to 100, while palette segments store fractions from 0 to 1. Each bulk refill
 * first detaches the listeners, so that partial tables are not turned into palette updates.
 */
package fr.callarex.paletteeditor;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.palette.gradientpalette.GradientSegmentXml;
import fr.ralbetor.palette.gradientpalette.GradientpaletteFactory;
import fr.ralbetor.palette.gradientpalette.ParticularValuesXml;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.ralbetor.xml.dtd2java.XmlWriter;
import fr.ralbetor.xml.swingutil.XmlFileChooserReadWrite;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.acquisitionviewer.PaletteEditorLocal;
import fr.callarex.application.M2k;
import fr.callarex.managergradientpaletteextend.ManagerGradientPaletteEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import ucar.units.ConversionException;



/**
 * A modal dialog that is also the action listener for every button and menu item it creates.
 * actionPerformed dispatches each action by its command string.
 */
public class PaletteEditor extends JDialog implements ActionListener {
    /**
     * A resource bundle shared by all instances, used for every title, label and table header
     * string looked up by key.
     */
    static DresourceBundle res = DresourceBundle.getBundle(PaletteEditor.class);

    private transient XmlFileChooserReadWrite xmlFsrw = XmlFileChooserReadWrite.getInstance();



    /**
     * getTypePalette returns only DISTANCE or AMPLITUDE. UNKNOWN is only its starting value.
     */
    public static final int TYPE_PALETTE_UNKNOWN = 0;
    public static final int TYPE_PALETTE_DISTANCE = 1;
    public static final int TYPE_PALETTE_AMPLITUDE = 2;



    /**
     * The palette the dialog was opened on. Only apply and revertColorsMap write to it.
     */
    private GradientPaletteEx originalGradientPalette;



    /**
     * A snapshot taken in initPaletteEditor. revertColorsMap writes it back when the dialog is
     * cancelled.
     */
    private GradientSegmentXml[] originalGradientSegmentXmls;



    private ParticularValuesXml[] originalParticularValuesXmls;



    /**
     * These flags and the band count are also captured at open. revertColorsMap restores them on
     * Cancel.
     */
    private boolean originalGradientPaletteSymetric;



    private boolean originalGradientPaletteLogarithmic;



    private int originalGradientPaletteNbPlages;



    private double originalGradientPaletteSeuilMax;



    private double originalGradientPaletteSeuilOrigine;



    /**
     * Set only for distance palettes. A non-null unitAffiche is the test the table model uses to
     * convert thresholds between percentages and display units.
     */
    private DUnit unitAffiche = null;
    private DUnit unitDimension = null;
    private String unitLocalizedSymbol = null;
    /**
     * Taken from the unit group for distance palettes. Otherwise it is created on the first paint
     * of the highlighted segment.
     */
    private NumberFormat numberFormat;

    /**
     * Flips the vertical direction of the preview. Distance palettes put threshold 0 at the top,
     * amplitude palettes put it at the bottom.
     */
    private boolean isDistance = false;



    /**
     * The original palette's range minimum, added after scaling a percentage into dimension units.
     * Example: range 100 to 600, so rangeValues is 500, and 40% becomes 200 + 100 = 300.
     */
    private int offsetPaletteDistance;
    /**
     * A static offset shared by every editor instance, set through setOffsetDistance and added on
     * top of offsetPaletteDistance in both conversion directions.
     */
    private static double offsetDistance;



    /**
     * The working copy. Every edit lands here until apply copies it into originalGradientPalette.
     */
    private GradientPaletteEx editorGradientPalette;




    /**
     * The fixed band count given to the working copy while it is edited. save overwrites it with
     * 64 before writing the file.
     */
    private final int NB_PLAGES_FORCED = 509;



    /**
     * palette draws the colour bar. panelPalette contains it and paints the frame, the graduations
     * and the selected-segment overlay on top of it.
     */
    PaletteEditorLocal palette;
    M2mJPanel panelPalette;



    /**
     * The pixel margins above and below the colour bar. Every mapping from a mouse y position to a
     * threshold subtracts both of them.
     */
    private final int PALETTE_BORDER_TOP = 20;



    private final int PALETTE_BORDER_BOTTOM = 13;



    /**
     * Drag state. mousePressed sets it when the press lands near a boundary of the selected row.
     * seuilClicked stores the row plus one, so that row 0 can still carry a sign.
     */
    private boolean clickOnSeuil = false;
    private int seuilClicked;

    /**
     * A one-shot marker. It is set when a threshold edit is clamped against a neighbour;
     * paintHighlightSegment draws a dashed line at limitSeuil once and then clears the flag.
     */
    private boolean drawLimitSeuil = false;
    private double limitSeuil;



    private EditorTableSegmentsEx tableSegments;



    private DefaultTableModelEx tableSegmentsModel;



    /**
     * Column order of the segment table model: lower threshold, upper threshold, start colour,
     * gradient flag, end colour.
     */
    public static final int COLUMN_SEUIL1 = 0;



    public static final int COLUMN_SEUIL2 = 1;



    public static final int COLUMN_COLOR1 = 2;



    public static final int COLUMN_GRADIENT = 3;



    public static final int COLUMN_COLOR2 = 4;



    private JButton buttonApply;



    private JButton buttonCancel;



    private JButton buttonOK;



    private JButton buttonOpen;



    private JButton buttonPreset;



    private JButton buttonAddSegment;



    private JButton buttonDelSegment;



    private JButton buttonClearSegments;



    private JButton buttonToolsSegments;



    private JButton buttonSave;



    private JPopupMenu menuPreset;



    private JMenuItem itemPresetPalette1;



    private JMenuItem itemPresetPalette2;



    private JMenuItem itemPresetPalette4;



    private JMenuItem itemPresetPalette5;



    private JPopupMenu menuTools;



    private JMenuItem itemToolsWizard;



    private JMenuItem itemToolsFlip;



    private JMenuItem itemToolsFlipColors;



    private JMenuItem itemToolsFlipSeuils;



    private JMenuItem itemToolsToGrayscale;



    private JCheckBox checkBoxLogarithmic;



    private JCheckBox checkBoxSymmetric;



    private ColorButton[] buttonParticularValues;
    private int[] indiceParticularValues;
    private M2mJPanel panelParticularValueLabel;
    private M2mJPanel panelParticularValueButton;



    ComponentListeners componentListeners;



    /**
     * Width of the distance range in dimension units. It is only read when unitAffiche is set, and
     * in that case initPaletteEditor has already replaced the default of 100.
     */
    double rangeValues = 100.0;



    /**
     * When isDbLinear is true, thresholds are displayed through convert and convertInv, and the dB
     * presets, the wizard and the options panel are hidden.
     */
    private PaletteDbLinearOptions paDbLinearOptions;



    /**
     * Builds an empty dialog. No field, widget or palette is set up.
     */
    public PaletteEditor() {

    }




    /**
     * The steps run in order because each one reads state set by the previous one. The dB options
     * are read by initPaletteEditor, and the working palette is read by initComponents.
     */
    public PaletteEditor(GradientPaletteEx fromPalette) {
        // The application's main component must be a Frame for this cast. The true argument makes
        // the dialog modal.
        super((Frame) ApplicationServeur.getApplication().getMainComponent(), true);

        paDbLinearOptions = new PaletteDbLinearOptions(fromPalette);
        initPaletteEditor(fromPalette);
        initComponents();

        // The table is filled while componentListeners is not yet ready, so its setEnable calls do
        // nothing. setReady(true) then attaches the listeners once the table holds consistent
        // rows.
        updateTableSegmentsFromGradientPalette();
        updateOptions();
        componentListeners.setReady(true);

        // Runs after initComponents because it fills the particular-value panels created there.
        updateSpecialValues();

        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the dialog on the screen. Example: a 1920-pixel-wide screen and an
        // 800-pixel-wide dialog give x = 560.
        setLocation((int) (0.5 * (screenDim.getWidth() - getWidth())), (int) (0.5 * (screenDim.getHeight() - getHeight())));

    }



    /**
     * Copies the original palette's settings into a new working palette and sets up unit
     * conversion for distance palettes. initialize runs in the finally block even when a setter
     * vetoes.
     */
    private void initPaletteEditor(GradientPaletteEx fromPalette) {

        originalGradientPalette = fromPalette;
        originalGradientSegmentXmls = originalGradientPalette.getGradientSegmentXmls();
        originalParticularValuesXmls = originalGradientPalette.getParticularValuesXmls();
        originalGradientPaletteSymetric = originalGradientPalette.getSymetrique();
        originalGradientPaletteLogarithmic = originalGradientPalette.getLogarithmic();
        originalGradientPaletteNbPlages = originalGradientPalette.getNbPlages();
        originalGradientPaletteSeuilMax = originalGradientPalette.getSeuilMax();
        originalGradientPaletteSeuilOrigine = originalGradientPalette.getSeuilOrigine();

        // Kept as the base offset for the distance conversion in the table model.
        offsetPaletteDistance = originalGradientPalette.getRangeMin();

        editorGradientPalette = new GradientPaletteEx();
        try {
            editorGradientPalette.setDimensionsIds(originalGradientPalette.getDimensionsIds());
            editorGradientPalette.setNom(originalGradientPalette.getNom());
            editorGradientPalette.setGradientSegmentXmls(originalGradientSegmentXmls);
            editorGradientPalette.setParticularValuesXmls(originalParticularValuesXmls);
            editorGradientPalette.setSymetrique(originalGradientPaletteSymetric);
            editorGradientPalette.setLogarithmic(originalGradientPaletteLogarithmic);
            editorGradientPalette.setNbPlages(NB_PLAGES_FORCED);
            // dB-linear palettes keep the original range as their thresholds. The others span the
            // full signed 16-bit range.
            if (paDbLinearOptions.isDbLinear()) {
                editorGradientPalette.setInputRange(6);
                editorGradientPalette.setRangeMin(originalGradientPalette.getRangeMin());
                editorGradientPalette.setRangeMax(originalGradientPalette.getRangeMax());
                editorGradientPalette.setSeuilMax(originalGradientPalette.getRangeMax());
                editorGradientPalette.setSeuilOrigine(originalGradientPalette.getRangeMin());
            } else {
                editorGradientPalette.setInputRange(3);
                editorGradientPalette.setRangeMin(Short.MIN_VALUE);
                editorGradientPalette.setRangeMax(Short.MAX_VALUE);
                editorGradientPalette.setSeuilMax(Short.MAX_VALUE);
                editorGradientPalette.setSeuilOrigine(Short.MIN_VALUE);
            }

            unitAffiche = null;
            isDistance = false;

            // The distance branch loads the display unit, its format and its localised symbol from
            // the current unit group.
            if (getTypePalette(editorGradientPalette.getDimensionsIds()) == TYPE_PALETTE_DISTANCE) {

                UnitAlias ua = UnitsManagerFactory.getCurrentUnitsManager().getUnitsGroup("G_parcoursSonore").getCurrentUnit();
                numberFormat = (NumberFormat) ua.getFormat();
                unitAffiche = ua.getUnit();
                unitLocalizedSymbol = ua.getLocalizedName();
                // The current source supplies the converters for the depth dimension. Both units
                // receive the same converters, so convertTo between them works in either
                // direction.
                ConvertersProvider cp = (ConvertersProvider) ((SourceManagerEx) M2k.getIhmStatic().getSourceManager()).getCurrentSource();
                UnitsConverter[] tabConv = cp.getUnitsConverters("D_profondeurNum");
                unitAffiche.setUnitsConverters(tabConv);

                unitDimension = DimensionManager.getDimensionById("D_profondeurNum").getUnit();
                unitDimension.setUnitsConverters(tabConv);

                // The distance span used to scale percentages into dimension units.
                rangeValues = originalGradientPalette.getRangeMax() - originalGradientPalette.getRangeMin();

                isDistance = true;
            }

        } catch (PropertyVetoException e) {
            // A veto on any setter stops the copying at that point. The working palette keeps
            // whatever was set before the veto.
            e.printStackTrace();
            return;
        } finally {
            editorGradientPalette.initialize();
        }
    }



    /**
     * Rebuilds the particular-value rows from the working palette. Each entry gets a ColorButton,
     * and only the indices listed in the switch get a label and a visible button.
     */
    private void updateSpecialValues() {

        panelParticularValueButton.removeAll();
        panelParticularValueLabel.removeAll();

        ParticularValuesXml[] values = editorGradientPalette.getParticularValuesXmls();
        // The buttons and their palette indices are held in parallel arrays, both rebuilt on every
        // call.
        buttonParticularValues = new ColorButton[values.length];
        indiceParticularValues = new int[values.length];

        for (int i = 0, l = buttonParticularValues.length; i < l; i++) {
            buttonParticularValues[i] = new ColorButton();
            buttonParticularValues[i].setColor(values[i].getColor());
            indiceParticularValues[i] = values[i].getIndice();

            // Distance palettes use the codes 32763 to 32767. All other palettes use the codes 1
            // to 5.
            if (getTypePalette(editorGradientPalette.getDimensionsIds()) == TYPE_PALETTE_DISTANCE) {

                // Distance palettes reserve the top values of the signed 16-bit range
                switch (values[i].getIndice()) {
                case 32763:
                    panelParticularValueLabel.add(new JLabel(res.getString("ParticularValueDistancePasMesGateNotValid")));
                    panelParticularValueButton.add(buttonParticularValues[i]);
                    panelParticularValueButton.add(buttonParticularValues[i]);
                    break;

                case 32764:
                    panelParticularValueLabel.add(new JLabel(res.getString("ParticularValueDistancePasMesGateTooLong")));
                    panelParticularValueButton.add(buttonParticularValues[i]);
                    break;

                case 32765:
                    panelParticularValueLabel.add(new JLabel(res.getString("ParticularValueDistanceSynchroLost")));
                    panelParticularValueButton.add(buttonParticularValues[i]);
                    break;

                case 32766:
                    panelParticularValueLabel.add(new JLabel(res.getString("ParticularValueDistancePasEcho")));
                    panelParticularValueButton.add(buttonParticularValues[i]);
                    break;

                case 32767:
                    panelParticularValueLabel.add(new JLabel(res.getString("ParticularValueDistancePasMes")));
                    panelParticularValueButton.add(buttonParticularValues[i]);
                    break;

                default:
                    break;
                }
            } else {

                switch (values[i].getIndice()) {
                case 1:
                    panelParticularValueLabel.add(new JLabel(res.getString("ParticularValueAmplitudePasMes")));
                    panelParticularValueButton.add(buttonParticularValues[i]);
                    break;

                case 2:
                    panelParticularValueLabel.add(new JLabel(res.getString("ParticularValueAmplitudePasEcho")));
                    panelParticularValueButton.add(buttonParticularValues[i]);
                    break;

                case 3:
                    panelParticularValueLabel.add(new JLabel(res.getString("ParticularValueAmplitudeSynchroLost")));
                    panelParticularValueButton.add(buttonParticularValues[i]);
                    break;

                case 4:
                    panelParticularValueLabel.add(new JLabel(res.getString("ParticularValueAmplitudePasMesGateTooLong")));
                    panelParticularValueButton.add(buttonParticularValues[i]);
                    break;

                case 5:
                    panelParticularValueLabel.add(new JLabel(res.getString("ParticularValueAmplitudePasMesGateNotValid")));
                    panelParticularValueButton.add(buttonParticularValues[i]);
                    break;

                default:
                    break;
                }
            }

            // On a colour change, the button colours are written into the palette entries whose
            // index matches. The array is then pushed back into the working palette and
            // reinitialised.
            buttonParticularValues[i].addPropertyChangeListener("color", new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    ParticularValuesXml[] values = editorGradientPalette.getParticularValuesXmls();
                    try {
                        for (int j = 0, lb = buttonParticularValues.length; j < lb; j++) {
                            for (int i = 0, l = values.length; i < l; i++) {
                                if (indiceParticularValues[j] == values[i].getIndice()) {
                                    values[i].setColor(buttonParticularValues[i].getColor());
                                }
                            }
                        }
                        editorGradientPalette.setParticularValuesXmls(values);
                    }
                    catch (PropertyVetoException e) {
                        return;
                    }
                    finally {
                        editorGradientPalette.initialize();
                    }
                }
            });

            // Packs after each entry, so the dialog grows to fit the new label and button rows.
            pack();
        }
    }



    /**
     * Replaces every table row with the working palette's segments. Thresholds are scaled to
     * percentages (a seuil1 of 0.25 becomes 25.0), and the gradient flag is true when the two
     * colours differ.
     */
    private void updateTableSegmentsFromGradientPalette() {

        try {
            // Detaching the listeners stops each removeRow and addRow from rebuilding the palette
            // out of a half-filled table.
            componentListeners.setEnable(false);

            // Ends any cell edit in progress, so an open editor does not write into a row that is
            // about to be removed.
            tableSegments.editingStopped(null);
            tableSegments.clearSelection();
            while (tableSegmentsModel.getRowCount() > 0) {
                tableSegmentsModel.removeRow(0);
            }

            for (int i = 0; i < editorGradientPalette.getGradientSegmentXmls().length; i++) {
                tableSegmentsModel.addRow(new Object[] { new Double(editorGradientPalette.getGradientSegmentXmls()[i].getSeuil1() * 100),
                        new Double(editorGradientPalette.getGradientSegmentXmls()[i].getSeuil2() * 100), editorGradientPalette.getGradientSegmentXmls()[i].getColor1(),
                        new Boolean(!editorGradientPalette.getGradientSegmentXmls()[i].getColor1().equals(editorGradientPalette.getGradientSegmentXmls()[i].getColor2())),
                        editorGradientPalette.getGradientSegmentXmls()[i].getColor2() });
            }
        }

        finally {
            componentListeners.setEnable(true);
        }
    }


    /**
     * Builds a new segment array from the table and installs it in the working palette, together
     * with the two checkbox flags. It reads the raw stored percentages, not the converted display
     * values.
     */
    private void updateGradientPaletteFromTableSegments() {

        componentListeners.setEnable(false);

        int nbRows = tableSegmentsModel.getRowCount();
        GradientSegmentXml[] newGradientSegmentXmls = new GradientSegmentXml[nbRows];
        for (int i = 0; i < nbRows; i++) {
            newGradientSegmentXmls[i] = GradientpaletteFactory.createGradientSegmentXml();
            try {
                // getMemValueAt bypasses the unit and dB conversions. A stored 25.0 becomes a
                // fraction of 0.25.
                newGradientSegmentXmls[i].setSeuil1(((Double) tableSegmentsModel.getMemValueAt(i, 0)).doubleValue() / 100);
                newGradientSegmentXmls[i].setSeuil2(((Double) tableSegmentsModel.getMemValueAt(i, 1)).doubleValue() / 100);
            } catch (PropertyVetoException e) {
            }
            // Colour columns go through no conversion, so getValueAt returns the stored Color.
            newGradientSegmentXmls[i].setColor1((Color) tableSegmentsModel.getValueAt(i, 2));
            // When the gradient flag is off, the segment gets color1 at both ends, whatever the
            // table holds in the end-colour column.
            if (((Boolean) tableSegmentsModel.getValueAt(i, 3)).booleanValue()) {
                newGradientSegmentXmls[i].setColor2((Color) tableSegmentsModel.getValueAt(i, 4));
            } else {
                newGradientSegmentXmls[i].setColor2((Color) tableSegmentsModel.getValueAt(i, 2));
            }
        }

        try {
            editorGradientPalette.setGradientSegmentXmls(newGradientSegmentXmls);
            editorGradientPalette.setSymetrique(checkBoxSymmetric.isSelected());
            editorGradientPalette.setLogarithmic(checkBoxLogarithmic.isSelected());
        }
        catch (PropertyVetoException e) {
            return;
        }
        finally {
            // Runs even after a veto, so the palette is reinitialised and the preview repainted
            // from whatever was set.
            editorGradientPalette.initialize();
            componentListeners.setEnable(true);

            repaint();
        }
    }

    /**
     * Firing a structure change makes the table call getColumnName again. That picks up the dB or
     * linear headers after the logarithmic checkbox changes.
     */
    private void updateUnits() {
        tableSegmentsModel.fireTableStructureChanged();
    }



    /**
     * Copies the palette flags into the checkboxes with the item listeners detached, so this does
     * not start a palette rebuild.
     */
    private void updateOptions() {
        componentListeners.setEnable(false);
        checkBoxSymmetric.setSelected(editorGradientPalette.getSymetrique());
        checkBoxLogarithmic.setSelected(editorGradientPalette.getLogarithmic());
        componentListeners.setEnable(true);
    }



    /**
     * Builds all widgets. The ComponentListeners instance is created last, so listeners can only
     * be attached after every component they refer to exists.
     */
    private void initComponents() {


        getContentPane().setLayout(new BorderLayout());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(res.getString("Title"));
        setResizable(false);

        // Icons are loaded from the classpath through this class's loader.
        String resourcePath = "fr/callarex/images/";
        ClassLoader cl = this.getClass().getClassLoader();


        buttonOpen = new JButton();
        buttonOpen.setIcon(new ImageIcon(cl.getResource(resourcePath + "Open16.gif")));
        buttonOpen.setActionCommand("open");
        buttonOpen.addActionListener(this);

        buttonSave = new JButton();
        buttonSave.setIcon(new ImageIcon(cl.getResource(resourcePath + "Save16.gif")));
        buttonSave.setActionCommand("save");
        buttonSave.addActionListener(this);

        // The linear presets are always offered. The dB presets 4 and 5 are added only for
        // non-distance palettes that are not dB-linear.
        buttonPreset = new JButton();
        buttonPreset.setText(res.getString("Preset"));
        menuPreset = new JPopupMenu();

        itemPresetPalette2 = new JMenuItem(res.getString("LinearGrayScale"));
        itemPresetPalette2.setIcon(new ImageIcon(cl.getResource(resourcePath + "palette_type2.gif")));
        itemPresetPalette2.setActionCommand("preset2");
        itemPresetPalette2.addActionListener(this);
        itemPresetPalette1 = new JMenuItem(res.getString("LinearColorScale"));
        itemPresetPalette1.setIcon(new ImageIcon(cl.getResource(resourcePath + "palette_type1.gif")));
        itemPresetPalette1.setActionCommand("preset1");
        itemPresetPalette1.addActionListener(this);

        itemPresetPalette4 = new JMenuItem(res.getString("dBGrayScale"));
        itemPresetPalette4.setIcon(new ImageIcon(cl.getResource(resourcePath + "palette_type4.gif")));
        itemPresetPalette4.setActionCommand("preset4");
        itemPresetPalette4.addActionListener(this);
        itemPresetPalette5 = new JMenuItem(res.getString("dBColorScale"));
        itemPresetPalette5.setIcon(new ImageIcon(cl.getResource(resourcePath + "palette_type5.gif")));
        itemPresetPalette5.setActionCommand("preset5");
        itemPresetPalette5.addActionListener(this);

        menuPreset.add(itemPresetPalette2);
        menuPreset.add(itemPresetPalette1);

        if (getTypePalette(editorGradientPalette.getDimensionsIds()) != TYPE_PALETTE_DISTANCE) {
            if (!paDbLinearOptions.isDbLinear()) {
                menuPreset.add(new JSeparator());
                menuPreset.add(itemPresetPalette4);
                menuPreset.add(itemPresetPalette5);
            }
        }

        M2mJPanel panelToolbar = new M2mJPanel(new BorderLayout());
        final M2mJPanel panelToolbar2 = new M2mJPanel(new GridLayout(0, 3, 5, 5));
        panelToolbar2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panelToolbar2.add(buttonOpen);
        panelToolbar2.add(buttonSave);
        panelToolbar2.add(buttonPreset);
        panelToolbar.add(panelToolbar2, BorderLayout.LINE_START);
        getContentPane().add(panelToolbar, BorderLayout.PAGE_START);
        // The preset menu opens on mouse press, placed just below the button inside panelToolbar2.
        buttonPreset.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                menuPreset.show(panelToolbar2, (int) buttonPreset.getLocation().getX() - 1, (int) buttonPreset.getLocation().getY() + buttonPreset.getHeight());
            }
        });


        M2mJPanel panelSegments = new M2mJPanel(new BorderLayout());
        panelSegments.setBorder(BorderFactory.createTitledBorder(res.getString("SegmentsTitle")));

        String[] columnNames = new String[] { res.getString("TableSegmentsColumnSeuil1"), res.getString("TableSegmentsColumnSeuil2"),
                res.getString("TableSegmentsColumnColor1"), res.getString("TableSegmentsColumnSmooth"), res.getString("TableSegmentsColumnColor2") };
        // The model stores raw percentages. setValueAt and getValueAt convert to and from display
        // units for distance and dB-linear palettes, while the Mem accessors read and write the
        // raw value.
        tableSegmentsModel = new DefaultTableModelEx(columnNames, 0) {

            // The header text depends on the palette type, the logarithmic checkbox and the
            // dB-linear mode. The checkbox is checked for null because the table asks for headers
            // before the checkbox is created.
            public String getColumnName(int column) {
                String name = "µs";
                switch (column) {
                case 0:
                    if (getTypePalette(editorGradientPalette.getDimensionsIds()) == TYPE_PALETTE_DISTANCE) {
                        if (unitLocalizedSymbol != null) {
                            name = unitLocalizedSymbol;
                        }
                        return name + " " + res.getString("TableSegmentsColumnSeuil1us");
                    } else if (checkBoxLogarithmic != null && checkBoxLogarithmic.isSelected()) {
                        return res.getString("TableSegmentsColumnSeuil1dB");
                    } else if (paDbLinearOptions.isDbLinear()) {
                        return res.getString("dB Min");
                    } else {
                        return res.getString("TableSegmentsColumnSeuil1");
                    }
                case 1:
                    if (getTypePalette(editorGradientPalette.getDimensionsIds()) == TYPE_PALETTE_DISTANCE) {
                        if (unitLocalizedSymbol != null) {
                            name = unitLocalizedSymbol;
                        }
                        return name + " " + res.getString("TableSegmentsColumnSeuil2us");
                    } else if (checkBoxLogarithmic != null && checkBoxLogarithmic.isSelected()) {
                        return res.getString("TableSegmentsColumnSeuil2dB");
                    } else if (paDbLinearOptions.isDbLinear()) {
                        return res.getString("dB Max");
                    } else {
                        return res.getString("TableSegmentsColumnSeuil2");
                    }
                case 2:
                    return res.getString("TableSegmentsColumnColor1");
                case 3:
                    return res.getString("TableSegmentsColumnSmooth");
                case 4:
                    return res.getString("TableSegmentsColumnColor2");
                default:
                    return "";
                }
            }

            // Double columns get the custom renderer and editor installed below, and the gradient
            // flag column gets Boolean handling.
            public Class getColumnClass(int columnIndex) {
                if (columnIndex == PaletteEditor.COLUMN_SEUIL1 || columnIndex == PaletteEditor.COLUMN_SEUIL2) {
                    return Double.class;
                } else if (columnIndex == PaletteEditor.COLUMN_COLOR1 || columnIndex == PaletteEditor.COLUMN_COLOR2) {
                    return Color.class;
                } else if (columnIndex == PaletteEditor.COLUMN_GRADIENT) {
                    return Boolean.class;
                } else {
                    return super.getColumnClass(columnIndex);
                }
            }

            // Writes the raw percentage through super, skipping the conversions in setValueAt.
            // Threshold drags and clamping use this method.
            public void setMemValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }

            // Converts a display value to a stored percentage. Example: rangeValues 500,
            // offsetPaletteDistance 100, offsetDistance 0; an entry of 350 gives 350 - 100 = 250,
            // then 250 × 100 / 500 = 50. If the conversion throws, the unconverted value is
            // stored.
            public void setValueAt(Object aValue, int row, int column) {
                if (unitAffiche != null && (column == COLUMN_SEUIL1 || column == COLUMN_SEUIL2)) {
                    double val = ((Double) aValue).doubleValue();
                    try {
                        val = unitAffiche.convertTo(val, unitDimension) - offsetPaletteDistance - offsetDistance;
                        val = val * 100 / rangeValues;
                    } catch (ConversionException ce) {
                    }
                    aValue = val;
                }

                // In dB-linear mode, convertInv maps the displayed dB value back to its stored
                // form.
                if (paDbLinearOptions.isDbLinear() && (column == COLUMN_SEUIL1 || column == COLUMN_SEUIL2)) {
                    double val = ((Double) aValue).doubleValue();
                    val = paDbLinearOptions.convertInv(val);
                    aValue = val;
                }

                super.setValueAt(aValue, row, column);
            }



            // The reverse of setValueAt. With the same numbers, a stored 50 gives 50 × 500 / 100 =
            // 250, plus 100 = 300 in dimension units, then converts to the display unit. A
            // conversion failure is reported through AppliException.
            public Object getValueAt(int row, int column) {
                Object aValue = super.getValueAt(row, column);

                if (unitAffiche != null && (column == COLUMN_SEUIL1 || column == COLUMN_SEUIL2)) {
                    double val = ((Double) aValue).doubleValue() * rangeValues / 100;
                    try {
                        val = unitDimension.convertTo(val + offsetPaletteDistance + offsetDistance, unitAffiche);
                    } catch (ConversionException ce) {
                        (new AppliException(ce)).process();
                    }
                    aValue = (Object) val;
                }

                // dB-linear values are scaled to a 0 to 1 fraction before convert is applied.
                if (paDbLinearOptions.isDbLinear() && (column == COLUMN_SEUIL1 || column == COLUMN_SEUIL2)) {
                    double val = ((Double) aValue).doubleValue() / 100;
                    val = paDbLinearOptions.convert(val);
                    aValue = (Object) val;
                }
                return aValue;
            }

            public Object getMemValueAt(int row, int column) {
                Object aValue = super.getValueAt(row, column);
                return aValue;
            }

            // The lower threshold is never editable. An upper threshold of exactly 100 is locked,
            // and the end colour is editable only when that row's gradient flag is set.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                if ((columnIndex == PaletteEditor.COLUMN_SEUIL1) || (columnIndex == PaletteEditor.COLUMN_SEUIL1)) {
                    return false;
                } else {
                    if ((columnIndex == PaletteEditor.COLUMN_SEUIL2) && (((Double) getMemValueAt(rowIndex, columnIndex)).doubleValue() == 100.0)) {
                        return false;
                    } else {
                        if (columnIndex == PaletteEditor.COLUMN_COLOR2) {
                            return ((Boolean) getValueAt(rowIndex, columnIndex - 1)).booleanValue();

                        } else {
                            return true;
                        }
                    }
                }
            }

        };

        // Column reordering and resizing are disabled, so the column indices above always match
        // the view.
        tableSegments = new EditorTableSegmentsEx();
        tableSegments.setModel(tableSegmentsModel);
        tableSegments.getTableHeader().setReorderingAllowed(false);
        tableSegments.getTableHeader().setResizingAllowed(false);
        tableSegments.getColumnModel().getColumn(COLUMN_GRADIENT).setMaxWidth(50);
        tableSegments.getColumnModel().getColumn(COLUMN_SEUIL1).setPreferredWidth(5);
        tableSegments.getColumnModel().getColumn(COLUMN_SEUIL2).setPreferredWidth(5);
        tableSegments.getColumnModel().getColumn(COLUMN_COLOR1).setPreferredWidth(30);
        tableSegments.getColumnModel().getColumn(COLUMN_COLOR2).setPreferredWidth(30);
        tableSegments.setUseColor();
        tableSegments.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        DefaultTableCellRenderer cellRendererDisabled = new DefaultTableCellRenderer();
        cellRendererDisabled.setEnabled(false);
        cellRendererDisabled.setBackground(Color.LIGHT_GRAY);
        cellRendererDisabled.setHorizontalAlignment(SwingConstants.CENTER);
        cellRendererDisabled.setFocusable(false);
        tableSegments.setDefaultRenderer(Integer.class, cellRendererDisabled);

        // Greys out cells that cannot be edited, shows dB values when the logarithmic checkbox is
        // on, and prints at most 2 decimals. Example: a stored 50 shows as -6.02.
        tableSegments.setDefaultRenderer(Double.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                setHorizontalAlignment(SwingConstants.RIGHT);
                if (tableSegments.isCellEditable(row, column) == false) {
                    setEnabled(false);
                } else {
                    setEnabled(true);
                }

                if (checkBoxLogarithmic.isSelected() == true) {
                    value = new Double(LinearToDB(((Double) value).doubleValue()));
                }

                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(2);
                df.setMinimumFractionDigits(0);
                df.getDecimalFormatSymbols().setDecimalSeparator('.');
                setText(df.format(value));

                return this;
            }
        });
        // In logarithmic mode the editor shows dB values; getCellEditorValue converts the typed dB
        // value back to a percentage. stopCellEditing rejects text that does not parse, marking
        // the field with a red border and staying in edit mode.
        tableSegments.setDefaultEditor(Double.class, new DefaultCellEditor(new JTextField()) {
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

                double valueDouble = ((Double) value).doubleValue();

                if (checkBoxLogarithmic.isSelected() == true) {
                    valueDouble = LinearToDB(valueDouble);
                }

                DecimalFormat df = new DecimalFormat();
                df.setMaximumFractionDigits(4);
                df.setMinimumFractionDigits(0);

                // Forces '.' as the decimal separator, so the text it produces can be read back by
                // Double.parseDouble in getCellEditorValue whatever the locale.
                DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols(getLocale());
                unusualSymbols.setDecimalSeparator('.');
                df.setDecimalFormatSymbols(unusualSymbols);

                ((JTextField) editorComponent).setText(df.format(new Double(valueDouble)));
                ((JTextField) editorComponent).setBorder(new EmptyBorder(1, 1, 1, 1));
                return editorComponent;
            }

            // Example: an entry of -6.0206 in logarithmic mode gives DbToLinear(-6.0206) ≈ 50.0.
            public Object getCellEditorValue() {
                double value = Double.parseDouble(((JTextField) editorComponent).getText());

                if (checkBoxLogarithmic.isSelected() == true) {
                    value = DbToLinear(value);
                }

                return new Double(value);
            }

            public boolean stopCellEditing() {
                try {
                    Double.parseDouble(((JTextField) editorComponent).getText());
                } catch (NumberFormatException e) {
                    ((JTextField) editorComponent).setBorder(BorderFactory.createLineBorder(Color.RED));
                    return false;
                }
                fireEditingStopped();
                return true;
            }
        });

        JScrollPane tableSegmentsPane = new JScrollPane(tableSegments);
        // The scroll pane's width is the sum of the columns' preferred widths, and its height is
        // left at the pane's own preferred height.
        tableSegmentsPane.setPreferredSize(new Dimension(tableSegments.getColumnModel().getColumn(COLUMN_SEUIL1).getPreferredWidth()
                + tableSegments.getColumnModel().getColumn(COLUMN_SEUIL1).getPreferredWidth()
                + tableSegments.getColumnModel().getColumn(COLUMN_SEUIL2).getPreferredWidth()
                + tableSegments.getColumnModel().getColumn(COLUMN_COLOR1).getPreferredWidth()
                + tableSegments.getColumnModel().getColumn(COLUMN_GRADIENT).getPreferredWidth()
                + tableSegments.getColumnModel().getColumn(COLUMN_COLOR2).getPreferredWidth(), tableSegmentsPane.getPreferredSize().height));
        panelSegments.add(tableSegmentsPane, BorderLayout.CENTER);

        buttonAddSegment = new JButton();
        buttonAddSegment.setIcon(new ImageIcon(cl.getResource(resourcePath + "srcAdd.gif")));
        buttonAddSegment.setActionCommand("addSegment");
        buttonAddSegment.addActionListener(this);

        buttonDelSegment = new JButton();
        buttonDelSegment.setIcon(new ImageIcon(cl.getResource(resourcePath + "srcRemove.gif")));
        buttonDelSegment.setActionCommand("delSegment");
        buttonDelSegment.addActionListener(this);

        buttonToolsSegments = new JButton();
        buttonToolsSegments.setIcon(new ImageIcon(cl.getResource(resourcePath + "paramMeca.gif")));
        buttonToolsSegments.setActionCommand("toolsSegments");
        buttonToolsSegments.addActionListener(this);

        // The wizard is offered only when the palette is not dB-linear. The flip and grayscale
        // tools are always present.
        menuTools = new JPopupMenu();
        itemToolsWizard = new JMenuItem(res.getString("ToolsWizard"));
        itemToolsWizard.setActionCommand("wizard");
        itemToolsWizard.addActionListener(this);
        itemToolsFlip = new JMenuItem(res.getString("ToolsFlip"));
        itemToolsFlip.setActionCommand("flip");
        itemToolsFlip.addActionListener(this);
        itemToolsFlipColors = new JMenuItem(res.getString("ToolsFlipColors"));
        itemToolsFlipColors.setActionCommand("flipColors");
        itemToolsFlipColors.addActionListener(this);
        itemToolsFlipSeuils = new JMenuItem(res.getString("ToolsFlipSeuils"));
        itemToolsFlipSeuils.setActionCommand("flipSeuils");
        itemToolsFlipSeuils.addActionListener(this);
        itemToolsToGrayscale = new JMenuItem(res.getString("ToolsToGrayScale"));
        itemToolsToGrayscale.setActionCommand("toGrayscale");
        itemToolsToGrayscale.addActionListener(this);

        if (!paDbLinearOptions.isDbLinear()) {
            menuTools.add(itemToolsWizard);
            menuTools.addSeparator();
        }
        menuTools.add(itemToolsFlip);
        menuTools.add(itemToolsFlipColors);
        menuTools.add(itemToolsFlipSeuils);
        menuTools.add(itemToolsToGrayscale);

        // Empty labels fill the first and last cells of the five-column grid, centring the three
        // buttons between them.
        M2mJPanel panelButtonsSegments = new M2mJPanel(new GridLayout(0, 5, 5, 5));
        panelButtonsSegments.add(new JLabel());
        panelButtonsSegments.add(buttonAddSegment);
        panelButtonsSegments.add(buttonDelSegment);
        panelButtonsSegments.add(buttonToolsSegments);
        panelButtonsSegments.add(new JLabel());

        panelSegments.add(panelButtonsSegments, BorderLayout.PAGE_END);
        buttonToolsSegments.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                menuTools.show(panelButtonsSegments, (int) buttonToolsSegments.getLocation().getX() - 1, (int) buttonToolsSegments.getLocation().getY()
                        + buttonToolsSegments.getHeight());
            }
        });


        M2mJPanel panelParticularValue = new M2mJPanel(new BorderLayout());
        panelParticularValue.setBorder(BorderFactory.createTitledBorder(res.getString("ParticulaValuesTitle")));

        // The label grid and the button grid both have five rows, so each label lines up with its
        // colour button.
        panelParticularValueLabel = new M2mJPanel(new GridLayout(5, 0, 5, 5));
        panelParticularValueLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        panelParticularValueButton = new M2mJPanel(new GridLayout(5, 0, 5, 5));
        panelParticularValueButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));

        panelParticularValue.add(panelParticularValueLabel, BorderLayout.LINE_START);
        panelParticularValue.add(panelParticularValueButton, BorderLayout.CENTER);


        checkBoxLogarithmic = new JCheckBox();
        checkBoxLogarithmic.setText(res.getString("LogarithmicPalette"));
        checkBoxSymmetric = new JCheckBox();
        checkBoxSymmetric.setText(res.getString("SymmetricPalette"));

        M2mJPanel panelOptions = new M2mJPanel(new GridLayout(5, 0, 0, 0));
        panelOptions.setBorder(BorderFactory.createTitledBorder(res.getString("OptionsTitle")));

        // Distance palettes get no options. Two labels coloured like the background stand in for
        // the checkboxes.
        if (getTypePalette(editorGradientPalette.getDimensionsIds()) != TYPE_PALETTE_DISTANCE) {
            panelOptions.add(checkBoxLogarithmic);
            panelOptions.add(checkBoxSymmetric);
        } else {
            // Keeps the options panel at the same size without showing the options
            JLabel invisibleLabel = new JLabel("   " + res.getString("LogarithmicPalette"));
            invisibleLabel.setForeground(this.getBackground());
            panelOptions.add(invisibleLabel);
            panelOptions.add(invisibleLabel);
        }


        M2mJPanel panelValOptions = new M2mJPanel(new BorderLayout());
        panelValOptions.add(panelParticularValue, BorderLayout.CENTER);
        panelValOptions.add(panelOptions, BorderLayout.LINE_END);

        M2mJPanel panelEdit = new M2mJPanel(new BorderLayout());
        panelEdit.add(panelSegments, BorderLayout.CENTER);
        panelEdit.add(panelValOptions, BorderLayout.PAGE_END);
        getContentPane().add(panelEdit, BorderLayout.CENTER);

        // dB-linear palettes hide the whole options panel.
        if (paDbLinearOptions.isDbLinear()) {
            panelOptions.setVisible(false);
        }


        // The preview shows the working palette's table model. getColorFromSeuil reads colours
        // from that same model.
        palette = new PaletteEditorLocal(isDistance);
        palette.setBorderTop(PALETTE_BORDER_TOP);
        palette.setBorderBottom(PALETTE_BORDER_BOTTOM);
        palette.setModel(editorGradientPalette.getTableModel());


        palette.addMouseListener(new MouseListener() {
            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {

            }

            // Selects the row whose threshold range contains the click. Example with a 233-pixel
            // bar and a 200-pixel inner span: y = 70 gives 1 - 50/200 = 0.75, or 0.25 for
            // distance; symmetric mode folds both to 0.5.
            public void mouseClicked(MouseEvent e) {
                int y = e.getY();

                if ((PALETTE_BORDER_TOP < y) && (y < (palette.getHeight() - PALETTE_BORDER_BOTTOM))) {
                    double seuil = 1 - (double) (y - PALETTE_BORDER_TOP) / (palette.getHeight() - PALETTE_BORDER_BOTTOM - PALETTE_BORDER_TOP);

                    if (isDistance) {
                        seuil = (double) (y - PALETTE_BORDER_TOP) / (palette.getHeight() - PALETTE_BORDER_BOTTOM - PALETTE_BORDER_TOP);
                    }

                    if (editorGradientPalette.getSymetrique()) {
                        seuil = (seuil - 0.5) / 0.5;
                        if (seuil < 0) {
                            seuil = -seuil;
                        }
                    }

                    int row = 0;

                    // The loop stops before testing the last row, so a threshold outside every
                    // tested range selects the last row.
                    for (row = 0; row < tableSegmentsModel.getRowCount() - 1; row++) {
                        double seuil1 = ((Double) tableSegmentsModel.getMemValueAt(row, COLUMN_SEUIL1)).doubleValue() / 100;
                        double seuil2 = ((Double) tableSegmentsModel.getMemValueAt(row, COLUMN_SEUIL2)).doubleValue() / 100;

                        if (seuil1 <= seuil && seuil < seuil2) {
                            break;
                        }
                    }
                    tableSegments.getSelectionModel().setSelectionInterval(row, row);
                }
            }

            // Starts a drag when the press lands within one step of the selected row's lower or
            // upper boundary. A boundary at 0 or at 1 is an outer edge and cannot be dragged.
            public void mousePressed(MouseEvent e) {
                int y = e.getY();

                if (!((PALETTE_BORDER_TOP < y) && (y < (palette.getHeight() - PALETTE_BORDER_BOTTOM)))) {
                    return;
                }

                double seuil = 1 - (double) (y - PALETTE_BORDER_TOP) / (palette.getHeight() - PALETTE_BORDER_BOTTOM - PALETTE_BORDER_TOP);
                if (isDistance) {
                    seuil = (double) (y - PALETTE_BORDER_TOP) / (palette.getHeight() - PALETTE_BORDER_BOTTOM - PALETTE_BORDER_TOP);
                }
                // In symmetric mode the lower half of the bar mirrors the upper half, so presses
                // there are ignored.
                if (editorGradientPalette.getSymetrique()) {
                    seuil = (seuil - 0.5) / 0.5;
                    if (seuil < 0) {
                        return;
                    }
                }

                int row = tableSegments.getSelectedRow();

                if (row == -1) {
                    return;
                }

                // The step is one pixel as a fraction. A 199-pixel span gives a tolerance of about
                // 0.005.
                int length = (palette.getHeight() - PALETTE_BORDER_TOP - PALETTE_BORDER_BOTTOM - 1);
                double plage = 100.0 / length / 100;

                double seuil1 = ((Double) tableSegmentsModel.getMemValueAt(row, COLUMN_SEUIL1)).doubleValue() / 100;
                double seuil2 = ((Double) tableSegmentsModel.getMemValueAt(row, COLUMN_SEUIL2)).doubleValue() / 100;

                // A negative value marks the lower threshold of the row, a positive one the upper threshold
                if ((seuil1 - plage <= seuil) && (seuil < seuil1 + plage) && (seuil1 != 0)) {
                    clickOnSeuil = true;
                    seuilClicked = -(row + 1);
                }
                if ((seuil2 - plage <= seuil) && (seuil < seuil2 + plage) && (seuil2 != 1)) {
                    clickOnSeuil = true;
                    seuilClicked = row + 1;
                }
            }

            // Ends the drag and repaints the overlay, so the dashed limit line left by a clamp is
            // removed.
            public void mouseReleased(MouseEvent e) {
                clickOnSeuil = false;
                panelPalette.repaint();
            }

        });

        // The preview listens to its own motion events. Removing that listener lets only the
        // handlers below react to moves and drags.
        palette.removeMouseMotionListener(palette);

        palette.addMouseMotionListener(new MouseMotionListener() {
            // The last drag position, shared between mouseDragged and updateSeuil.
            private int y;

            public void mouseDragged(MouseEvent e) {
                if (clickOnSeuil) {
                    y = (int) e.getPoint().getY();
                    if (!((PALETTE_BORDER_TOP < y) && (y < (palette.getHeight() - PALETTE_BORDER_BOTTOM)))) {
                        return;
                    }
                    // The write in updateSeuil fires a table event. onTableSegmentsChange then
                    // clamps the value and moves the neighbouring boundary, and onChange rebuilds
                    // the palette.
                    updateSeuil();
                }
            }

            // Switches to a resize cursor within one pixel of a draggable boundary of the selected
            // row, using the same test as mousePressed.
            public void mouseMoved(MouseEvent e) {
                int y = e.getY();

                if (!((PALETTE_BORDER_TOP < y) && (y < (palette.getHeight() - PALETTE_BORDER_BOTTOM)))) {
                    return;
                }

                double seuil = 1 - (double) (y - PALETTE_BORDER_TOP) / (palette.getHeight() - PALETTE_BORDER_BOTTOM - PALETTE_BORDER_TOP);

                if (isDistance) {
                    seuil = (double) (y - PALETTE_BORDER_TOP) / (palette.getHeight() - PALETTE_BORDER_BOTTOM - PALETTE_BORDER_TOP);
                }

                if (editorGradientPalette.getSymetrique()) {
                    seuil = (seuil - 0.5) / 0.5;
                    if (seuil < 0) {

                        return;
                    }
                }

                int row = tableSegments.getSelectedRow();  
                if (row == -1) {
                    return;
                }

                int length = (palette.getHeight() - PALETTE_BORDER_TOP - PALETTE_BORDER_BOTTOM - 1);
                double plage = 100.0 / length / 100;

                double seuil1 = ((Double) tableSegmentsModel.getMemValueAt(row, COLUMN_SEUIL1)).doubleValue() / 100;
                double seuil2 = ((Double) tableSegmentsModel.getMemValueAt(row, COLUMN_SEUIL2)).doubleValue() / 100;

                if ((seuil1 - plage <= seuil) && (seuil < seuil1 + plage) && (seuil1 != 0)) {
                    setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
                } else if ((seuil2 - plage <= seuil) && (seuil < seuil2 + plage) && (seuil2 != 1)) {
                    setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
                } else {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }

            // Maps the drag position to a threshold the same way as the click handlers and writes
            // it as a raw percentage.
            private void updateSeuil() {

                double seuil = 1 - (double) (y - PALETTE_BORDER_TOP) / (palette.getHeight() - PALETTE_BORDER_BOTTOM - PALETTE_BORDER_TOP);
                if (isDistance) {
                    seuil = (double) (y - PALETTE_BORDER_TOP) / (palette.getHeight() - PALETTE_BORDER_BOTTOM - PALETTE_BORDER_TOP);
                }
                if (editorGradientPalette.getSymetrique()) {
                    seuil = (seuil - 0.5) / 0.5;
                    if (seuil < 0) {
                        return;
                    }
                }

                // Decodes seuilClicked. For example, +3 is row 2's upper threshold and -3 is row
                // 2's lower threshold.
                if (seuilClicked > 0) {
                    tableSegmentsModel.setMemValueAt(new Double(seuil * 100), seuilClicked - 1, COLUMN_SEUIL2);
                } else {
                    tableSegmentsModel.setMemValueAt(new Double(seuil * 100), -seuilClicked - 1, COLUMN_SEUIL1);
                }
            }

        });

        M2mJPanel panelPalette2 = new M2mJPanel(new GridLayout(1, 0));
        panelPalette2.setBorder(BorderFactory.createTitledBorder(res.getString("PreviewTitle")));

        // A panel subclass that paints the frame, the graduations and the highlight over the
        // preview after its children.
        panelPalette = new M2mJPanel(new GridLayout(1, 0)) {

            private int x0, y0, x1, y1;
            private int length;

            // The value is negative, so the graduation ticks extend to the left of the bar.
            final int gradWidth = -5;

            public void paint(Graphics g) {
                // Recomputes the bar geometry before painting, because it follows the preview's
                // current bounds.
                updateDim();
                super.paint(g);
                paintGraduation(g);
                paintHighlightSegment(g);
            }

            // Draws a frame one pixel outside the bar, a tick at the top and bottom (bottom
            // becomes middle when symmetric), plus three more: at -3, -6 and -9 dB in logarithmic
            // mode, otherwise at 25, 50 and 75%.
            public void paintGraduation(Graphics g) {
                int y0Grad = y0 - 1;
                int y1Grad = y1 + 1;

                g.setColor(Color.BLACK);
                g.drawLine(x0, y0Grad, x1, y0Grad);
                g.drawLine(x0, y0Grad, x0, y1Grad);
                g.drawLine(x0, y1Grad, x1, y1Grad);
                g.drawLine(x1, y0Grad, x1, y1Grad);

                int range = y1 - y0;
                if (editorGradientPalette.getSymetrique()) {
                    range = (range / 2);
                }

                g.drawLine(x0, y0Grad, x0 + gradWidth, y0Grad);
                if (!editorGradientPalette.getSymetrique()) {
                    g.drawLine(x0, y1Grad, x0 + gradWidth, y1Grad);
                } else {
                    int y = range + y0;
                    g.drawLine(x0, y, x0 + gradWidth, y);
                }

                if (checkBoxLogarithmic.isSelected() == true) {
                    // DbToLinear(-6) ≈ 50.1, so this tick sits about halfway down the range, since
                    // range × (1 - 0.501) ≈ range × 0.499.
                    int y = y0 + (int) (range * (1 - DbToLinear(-3) / 100));
                    g.drawLine(x0, y, x0 + gradWidth, y);
                    y = y0 + (int) (range * (1 - DbToLinear(-6) / 100));
                    g.drawLine(x0, y, x0 + gradWidth, y);
                    y = y0 + (int) (range * (1 - DbToLinear(-9) / 100));
                    g.drawLine(x0, y, x0 + gradWidth, y);
                } else {
                    int y = y0 + (int) (range * 0.50);
                    g.drawLine(x0, y, x0 + gradWidth, y);
                    y = y0 + (int) (range * 0.25);
                    g.drawLine(x0, y, x0 + gradWidth, y);
                    y = y0 + (int) (range * 0.75);
                    g.drawLine(x0, y, x0 + gradWidth, y);
                }

            }

            // Brackets the selected segment in red, labels its bounds, and draws its boundary
            // lines. Amplitude y positions count up from y1, distance positions count down from
            // y0, and symmetric positions are squeezed into the upper half.
            public void paintHighlightSegment(Graphics g) {
                int row = tableSegments.getSelectedRow();
                if ((row == -1) || (row >= tableSegments.getRowCount())) {
                    return;
                }
                double seuil1 = ((Double) tableSegments.getMemValueAt(row, COLUMN_SEUIL1)).doubleValue() / 100;
                double seuil2 = ((Double) tableSegments.getMemValueAt(row, COLUMN_SEUIL2)).doubleValue() / 100;

                double yStart = y1 - length * seuil1;
                double yEnd = y1 - length * seuil2;

                if (isDistance) {
                    yStart = y0 + length * seuil1;
                    yEnd = y0 + length * seuil2;
                }

                if (editorGradientPalette.getSymetrique()) {
                    yStart = (yStart + y0) / 2;
                    yEnd = (yEnd + y0) / 2;
                }

                g.setColor(Color.RED);

                g.drawLine(x0 - 10, (int) yStart, x1 - (-10), (int) yStart);
                drawDashedLine(g, x0 - 10, (int) yStart, (x0 - 10), (int) yEnd, 3, 3);

                g.drawLine(x0 - 10, (int) yEnd, x1 - (-10), (int) yEnd);
                drawDashedLine(g, x1 - (-10), (int) yStart, (x1 - (-10)), (int) yEnd, 3, 3);

                // Labels use getValueAt, so they show converted display values, not the raw
                // percentages.
                double seuil1Vrai = ((Double) tableSegments.getValueAt(row, COLUMN_SEUIL1)).doubleValue();
                double seuil2Vrai = ((Double) tableSegments.getValueAt(row, COLUMN_SEUIL2)).doubleValue();

                Double seuil1tmp, seuil2tmp;
                if (checkBoxLogarithmic.isSelected() == false) {
                    seuil1tmp = new Double(seuil1Vrai);
                    seuil2tmp = new Double(seuil2Vrai);
                } else {
                    seuil1tmp = new Double(LinearToDB(seuil1Vrai));
                    seuil2tmp = new Double(LinearToDB(seuil2Vrai));
                }

                if (numberFormat == null)
                    numberFormat = NumberFormat.getInstance();
                // Amplitude labels are rounded to whole numbers. Distance labels keep the unit
                // group's format unchanged.
                if (!isDistance)
                    numberFormat.setMaximumFractionDigits(0);

                String seuil1str;

                // LinearToDB(0) is negative infinity, which is printed as "-∞".
                if (seuil1tmp.isInfinite() == false) {
                    seuil1str = numberFormat.format(seuil1tmp);
                } else {
                    seuil1str = "-∞";
                }

                String seuil2str;
                if (seuil2tmp.isInfinite() == false) {
                    seuil2str = numberFormat.format(seuil2tmp);
                } else {
                    seuil2str = "-∞";
                }

                if (seuil1str.equals("0") && checkBoxLogarithmic.isSelected() == true) {
                    seuil1str = "-0";
                }
                if (seuil2str.equals("0") && checkBoxLogarithmic.isSelected() == true && seuil2 != 1) {
                    seuil2str = "-0";
                }

                // Right-aligns the label left of the bracket, allowing about 6 pixels per
                // character.
                g.drawChars(seuil2str.toCharArray(), 0, seuil2str.length(), x0 - seuil2str.length() * 6 - 10 - 1, (int) yEnd + 4);

                // The lower label is drawn only when the segment spans more than 0.0175 of the
                // bar, or 0.0275 in symmetric mode where the drawn height is halved.
                if ((((seuil1 < (seuil2 - 0.0275)) && (editorGradientPalette.getSymetrique())) || ((seuil1 < (seuil2 - 0.0175)) && (!editorGradientPalette.getSymetrique())))) {
                    if (seuil1tmp.isInfinite() == false) {
                        g.drawChars(seuil1str.toCharArray(), 0, seuil1str.length(), x0 - seuil1str.length() * 6 - 10 - 1, (int) yStart + 4);
                    } else {
                        g.drawChars(seuil1str.toCharArray(), 0, seuil1str.length(), x0 - seuil1str.length() * 6 - 10 - 2, (int) yStart + 4);
                    }
                }

                Color colorSeuil1 = getColorFromSeuil(editorGradientPalette, seuil1);
                Color colorSeuil2 = getColorFromSeuil(editorGradientPalette, seuil2);

                // Boundary lines use the inverse of the palette colour at that threshold. Example:
                // red (255,0,0) is drawn as (0,255,255).
                g.setColor(new Color(255 - colorSeuil1.getRed(), 255 - colorSeuil1.getGreen(), 255 - colorSeuil1.getBlue()));
                g.drawLine(x0, (int) yStart, x1, (int) yStart);

                g.setColor(new Color(255 - colorSeuil2.getRed(), 255 - colorSeuil2.getGreen(), 255 - colorSeuil2.getBlue()));
                g.drawLine(x0, (int) yEnd, x1, (int) yEnd);


                // Draws the clamp marker once and clears the flag, so it disappears on the next
                // repaint.
                if ((drawLimitSeuil) && (limitSeuil != 0) && (limitSeuil != 1)) {
                    double ySeuil = y1 - length * limitSeuil;
                    if (editorGradientPalette.getSymetrique()) {
                        ySeuil = (ySeuil + y0) / 2;
                    }
                    Color colorSeuil = getColorFromSeuil(editorGradientPalette, limitSeuil);
                    g.setColor(new Color(255 - colorSeuil.getRed(), 255 - colorSeuil.getGreen(), 255 - colorSeuil.getBlue()));
                    drawDashedLine(g, x0, (int) ySeuil, x1, (int) ySeuil, 3, 3);
                    drawLimitSeuil = false;
                }
            }

            // Computes the bar's inner rectangle in panel coordinates. length is the drawable
            // height between the top and bottom margins.
            public void updateDim() {
                x0 = palette.getX() - 1;
                y0 = palette.getY() + PALETTE_BORDER_TOP;
                x1 = x0 + palette.getWidth() + 1;
                y1 = y0 + palette.getHeight() - PALETTE_BORDER_TOP - PALETTE_BORDER_BOTTOM - 1;
                length = (y1 - y0);
            }

            // The parameters hide the fields of the same names. Example: a vertical line of length
            // 20 with dash and space 3 draws dashes at offsets 0, 6 and 12, then a final piece
            // from 18 to 20 because 18 <= 20.
            public void drawDashedLine(Graphics g, int x1, int y1, int x2, int y2, double dashlength, double spacelength) {

                if (x1 == x2 && y1 == y2) {
                    g.drawLine(x1, y1, x2, y2);
                    return;
                }
                double linelength = Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));
                double xincdashspace = (double) (x2 - x1) / (linelength / (dashlength + spacelength));
                double yincdashspace = (double) (y2 - y1) / (linelength / (dashlength + spacelength));

                double xincdash = (double) (x2 - x1) / (linelength / dashlength);
                double yincdash = (double) (y2 - y1) / (linelength / dashlength);


                int counter = 0;
                for (double i = 0; i < linelength - (dashlength); i = i + dashlength + spacelength) {
                    g.drawLine((int) (x1 + (xincdashspace * counter)), (int) (y1 + (yincdashspace * counter)),
                            (int) (x1 + (xincdashspace * counter) + xincdash), (int) (y1 + (yincdashspace * counter) + yincdash));

                    counter++;
                }

                if (((dashlength + spacelength) * (counter)) <= linelength) {
                    g.drawLine((int) (x1 + (xincdashspace * counter)), (int) (y1 + (yincdashspace * counter)), x2, y2);
                }

            }

        };

        // Restores the default cursor when the mouse is over the panel but outside the preview.
        panelPalette.addMouseMotionListener(new MouseMotionListener() {
            public void mouseDragged(MouseEvent e) {
            }

            public void mouseMoved(MouseEvent e) {

                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }

        });

        // Distance palettes get a wider left margin for their longer labels.
        int marge = 30;
        if (isDistance) {
            marge = 55;
        }
        panelPalette.setBorder(BorderFactory.createEmptyBorder(0, marge, 0, 15));
        panelPalette.add(palette);
        panelPalette2.add(panelPalette);

        palette.setPreferredSize(new Dimension(30, panelPalette2.getPreferredSize().height));
        getContentPane().add(panelPalette2, BorderLayout.LINE_END);


        buttonOK = new JButton();
        buttonOK.setText(res.getString("OKButton"));
        buttonOK.setActionCommand("ok");
        buttonOK.addActionListener(this);

        buttonCancel = new JButton();
        buttonCancel.setText(res.getString("CancelButton"));
        buttonCancel.setActionCommand("cancel");
        buttonCancel.addActionListener(this);

        buttonApply = new JButton();
        buttonApply.setText(res.getString("ApplyButton"));
        buttonApply.setActionCommand("apply");
        buttonApply.addActionListener(this);

        M2mJPanel panelButtons = new M2mJPanel(new BorderLayout());
        M2mJPanel panelButtons2 = new M2mJPanel(new GridLayout(0, 3, 5, 5));
        panelButtons2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panelButtons2.add(buttonOK);
        panelButtons2.add(buttonCancel);
        panelButtons2.add(buttonApply);
        panelButtons.add(panelButtons2, BorderLayout.LINE_END);
        getContentPane().add(panelButtons, BorderLayout.PAGE_END);

        // Created here, after every component exists, but not ready until the constructor calls
        // setReady(true).
        componentListeners = new ComponentListeners();

        pack();
    }



    /**
     * Copies the working palette into the original, then stops and restarts the global redraw, so
     * views redraw with the new colours.
     */
    private void apply() {
        originalGradientPalette.copyFrom(editorGradientPalette, false);
        repaint();
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
        IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);

    }



    /**
     * Restores the snapshot taken at open into the original palette. A failure on the segments is
     * swallowed on its own, so the remaining properties are still restored.
     */
    private void revertColorsMap() {
        try {
            try {
                originalGradientPalette.setGradientSegmentXmls(originalGradientSegmentXmls);
            }
            catch (Exception e) {
            }
            originalGradientPalette.setParticularValuesXmls(originalParticularValuesXmls);
            originalGradientPalette.setSymetrique(originalGradientPaletteSymetric);
            originalGradientPalette.setLogarithmic(originalGradientPaletteLogarithmic);
            originalGradientPalette.setNbPlages(originalGradientPaletteNbPlages);
        }
        catch (PropertyVetoException e) {
            e.printStackTrace();
            return;
        }
        finally {
            originalGradientPalette.initialize();
            repaint();
        }
    }



    /**
     * Splits the selected row at its midpoint, coloured with the palette colour there. Example:
     * with 101 model rows the minimum is 1 + 0.5 = 1.5%, so a 20–30% row (half-width 5) splits
     * into 20–25 and 25–30 and the second half is selected.
     */
    private void addSegment() {

        int row = tableSegments.getSelectedRow();
        if (row == -1) {
            return;
        }

        double middleSeuil = (editorGradientPalette.getGradientSegmentXmls(row).getSeuil1() + editorGradientPalette.getGradientSegmentXmls(row).getSeuil2()) / 2;

        int length = (palette.getHeight() - PALETTE_BORDER_TOP - PALETTE_BORDER_BOTTOM - 1);
        // The pixel length cancels out, leaving 100 / (rows - 1) percent plus a 0.5 margin.
        double plage = (double) length / (editorGradientPalette.getTableModel().getRowCount() - 1) * 100 / length;
        plage += 0.5;

        double segmentLength = (editorGradientPalette.getGradientSegmentXmls(row).getSeuil2() - middleSeuil) * 100;

        if (segmentLength <= plage)
            return;

        Color middelColor = getColorFromSeuil(editorGradientPalette, middleSeuil);

        // Both halves are read from the working palette, not from the table, so that palette must
        // match the table when this runs.
        Object[] newSegmentStart = new Object[] { new Double(editorGradientPalette.getGradientSegmentXmls(row).getSeuil1() * 100), new Double(middleSeuil * 100),
                editorGradientPalette.getGradientSegmentXmls()[row].getColor1(),
                new Boolean(!editorGradientPalette.getGradientSegmentXmls()[row].getColor1().equals(editorGradientPalette.getGradientSegmentXmls()[row].getColor2())), middelColor };
        Object[] newSegmentEnd = new Object[] { new Double(middleSeuil * 100), new Double(editorGradientPalette.getGradientSegmentXmls(row).getSeuil2() * 100), middelColor,
                new Boolean(!editorGradientPalette.getGradientSegmentXmls()[row].getColor1().equals(editorGradientPalette.getGradientSegmentXmls()[row].getColor2())),
                editorGradientPalette.getGradientSegmentXmls()[row].getColor2() };

        try {
            componentListeners.setEnable(false);
            tableSegmentsModel.removeRow(row);
            tableSegmentsModel.insertRow(row, newSegmentStart);
            tableSegmentsModel.insertRow(row + 1, newSegmentEnd);
            tableSegments.getSelectionModel().setSelectionInterval(row + 1, row + 1);
        }

        finally {
            componentListeners.setEnable(true);
            updateGradientPaletteFromTableSegments();
        }
    }



    /**
     * Deletes the selected row and gives its span to a neighbour. Example: [0–30, 30–60, 60–100]
     * minus row 1 becomes [0–30, 30–100]; deleting the last row instead stretches the previous
     * row's upper threshold to 100. A lone row cannot be deleted.
     */
    private void delSegment() {

        int row = tableSegments.getSelectedRow();
        if ((tableSegments.getRowCount() == 1) || (row == -1)) {
            return;
        }

        try {
            componentListeners.setEnable(false);
            if (row >= tableSegmentsModel.getRowCount() - 1) {
                tableSegmentsModel.setMemValueAt(new Double(100.0), tableSegmentsModel.getRowCount() - 2, 1);
            } else {
                tableSegmentsModel.setMemValueAt(tableSegmentsModel.getMemValueAt(row, 0), row + 1, 0);
            }
            tableSegmentsModel.removeRow(row);
            componentListeners.setEnable(false);
            // Keeps the same index selected, or the new last row if the deleted row was last.
            if (row == tableSegments.getRowCount()) {
                tableSegments.getSelectionModel().setSelectionInterval(row - 1, row - 1);
            } else {
                tableSegments.getSelectionModel().setSelectionInterval(row, row);
            }
        }

        finally {
            componentListeners.setEnable(true);
            updateGradientPaletteFromTableSegments();
        }
    }



    /**
     * Presets 4 and 5 switch logarithmic mode on and the others switch it off, then the default
     * manager supplies the segments for that preset number. The finally block refills the table
     * with the listeners detached and refreshes the headers.
     */
    private void loadPreset(int type) {

        if (type == 4 || type == 5) {
            checkBoxLogarithmic.setSelected(true);
        } else {
            checkBoxLogarithmic.setSelected(false);
        }

        try {
            GradientSegmentXml[] g = ManagerGradientPaletteEx.getRootManagerGradientPalette().getGradientPaletteDefault().getGradientPalettes(type).getGradientSegmentXmls();
            editorGradientPalette.setGradientSegmentXmls(g);
        } catch (PropertyVetoException e) {
            e.printStackTrace();
            return;
        } catch (AppliException e) {
            e.printStackTrace();
            return;
        }

        finally {
            // setReady(false) detaches the listeners and blocks the setEnable(true) inside
            // updateTableSegmentsFromGradientPalette, so the refill does not run a rebuild for
            // each row.
            componentListeners.setReady(false);
            editorGradientPalette.initialize();
            updateTableSegmentsFromGradientPalette();
            updateUnits();
            componentListeners.setReady(true);
            repaint();
        }
    }



    /**
     * Loads a palette file filtered by this palette's dimension ids. Segments, particular values
     * when present, and both flags are copied into the working palette, and the finally block
     * refreshes the table, the checkboxes and the particular-value buttons.
     */
    private void open() {
        GradientPaletteFileChooser fc = new GradientPaletteFileChooser(editorGradientPalette.getDimensionsIds());
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            return;

        try {
            XmlClassLoader classLoader = new XmlClassLoader();
            HashMap publicIdMap = new HashMap();
            // Registers a public-identifier substitution with the class loader before the file is
            // parsed.
            publicIdMap.put("-//FR.DELI//DTD palette.palettedata.gradientPalette_1_0//FR", "-//FR.DELI//DTD palette.gradientpalette.gradientPalette_1_0//FR");
            classLoader.setPublicIDToPublicIDMap(publicIdMap);

            XmlReader read = new XmlReader(classLoader);
            GradientPaletteEx loadedGp = (GradientPaletteEx) read.read(fc.getSelectedFile().getAbsolutePath());

            if (loadedGp == null)
                return;

            try {
                editorGradientPalette.setGradientSegmentXmls(loadedGp.getGradientSegmentXmls());
            }
            catch (Exception e) {
            }
            if (loadedGp.getParticularValuesXmls() != null) {
                try {
                    editorGradientPalette.setParticularValuesXmls(loadedGp.getParticularValuesXmls());
                }
                catch (Exception e) {
                }
            }
            editorGradientPalette.setSymetrique(loadedGp.getSymetrique());
            editorGradientPalette.setLogarithmic(loadedGp.getLogarithmic());

            if (paDbLinearOptions.isDbLinear()) {
                editorGradientPalette.checkParamAtt();
            }
        }
        catch (PropertyVetoException pve) {
            // Veto and application errors are rethrown as runtime exceptions, while other failures
            // are dropped. The finally block still refreshes the widgets from whatever was loaded.
            throw new AppliRuntimeException(pve);
        }
        catch (AppliException ae) {
            throw new AppliRuntimeException(ae);
        }
        catch (Exception e) {
        }

        finally {
            componentListeners.setReady(false);
            editorGradientPalette.initialize();
            updateTableSegmentsFromGradientPalette();
            updateOptions();
            updateSpecialValues();
            componentListeners.setReady(true);
            componentListeners.setEnable(true);

            repaint();
        }
    }



    /**
     * Writes the working palette as XML, with the origin, maximum, band count and input range
     * overwritten first. The chosen name always gets ".xml" appended. Redraw is stopped during the
     * dialog and restarted in finally, even on cancel.
     */
    private void save() {

        try {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
            GradientPaletteFileChooser fc = new GradientPaletteFileChooser(editorGradientPalette.getDimensionsIds());
            if (fc.showSaveDialog(ApplicationServeur.getApplication().getMainComponent()) != JFileChooser.APPROVE_OPTION)
                return;

            XmlClassLoader classLoader = new XmlClassLoader();
            classLoader.parseDtd(GradientpaletteFactory.getDtdPublicId(), GradientpaletteFactory.getDtdName());

            XmlWriter xmlwr = new XmlWriter(classLoader);

            editorGradientPalette.setSeuilOrigine(Short.MIN_VALUE);
            editorGradientPalette.setSeuilMax(Short.MAX_VALUE);
            editorGradientPalette.setNbPlages(64);
            editorGradientPalette.setInputRange(3);
            xmlwr.write(editorGradientPalette, fc.getSelectedFile().getAbsolutePath() + ".xml");
        }
        catch (Exception e) {
            (new AppliException(e)).process();
            return;
        }

        finally {
            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw(null);
        }

    }



    /**
     * Replaces each colour with its luminance 0.3R + 0.59G + 0.11B. Example: red (255,0,0) becomes
     * (76,76,76). The listeners are detached, and the palette is rebuilt once at the end.
     */
    private void toGrayScale() {

        try {
            componentListeners.setEnable(false);
            for (int row = 0; row < tableSegmentsModel.getRowCount(); row++) {
                Color color1 = (Color) tableSegmentsModel.getValueAt(row, COLUMN_COLOR1);
                int lum1 = (int) ((double) color1.getRed() * 0.3 + (double) color1.getGreen() * 0.59 + (double) color1.getBlue() * 0.11);
                tableSegmentsModel.setValueAt(new Color(lum1, lum1, lum1), row, COLUMN_COLOR1);

                Color color2 = (Color) tableSegmentsModel.getValueAt(row, COLUMN_COLOR2);
                int lum2 = (int) ((double) color2.getRed() * 0.3 + (double) color2.getGreen() * 0.59 + (double) color2.getBlue() * 0.11);
                tableSegmentsModel.setValueAt(new Color(lum2, lum2, lum2), row, COLUMN_COLOR2);
            }
        }

        finally {
            updateGradientPaletteFromTableSegments();
            componentListeners.setEnable(true);
            repaint();
        }
    }



    /**
     * Mirrors the palette: row r takes row n-1-r with thresholds reflected and colours swapped.
     * Example: [0–30 A→B, 30–100 C→D] becomes [0–70 D→C, 70–100 B→A].
     */
    private void flip() {

        try {
            componentListeners.setEnable(false);
            int nbRows = tableSegmentsModel.getRowCount();
            for (int row = 0; row < nbRows; row++) {

                // The source values are read from the working palette, which stays unchanged
                // during the loop, so rows written earlier do not corrupt later reads.
                double newSeuil1 = 100 - editorGradientPalette.getGradientSegmentXmls(nbRows - 1 - row).getSeuil2() * 100;
                double newSeuil2 = 100 - editorGradientPalette.getGradientSegmentXmls(nbRows - 1 - row).getSeuil1() * 100;

                Color newColor1 = editorGradientPalette.getGradientSegmentXmls(nbRows - 1 - row).getColor2();
                Color newColor2 = editorGradientPalette.getGradientSegmentXmls(nbRows - 1 - row).getColor1();

                tableSegmentsModel.setMemValueAt(new Double(newSeuil1), row, 0);
                tableSegmentsModel.setMemValueAt(newColor1, row, 2);
                tableSegmentsModel.setMemValueAt(new Double(newSeuil2), row, 1);
                tableSegmentsModel.setMemValueAt(newColor2, row, 4);
            }
            int selectedRow = tableSegments.getSelectedRow();
            if (selectedRow != -1) {
                // Moves the selection to the mirrored row, so it stays on the same segment.
                tableSegments.getSelectionModel().setSelectionInterval(nbRows - 1 - selectedRow, nbRows - 1 - selectedRow);
            }
        }

        finally {
            updateGradientPaletteFromTableSegments();
            componentListeners.setEnable(true);
        }

    }



    /**
     * Reverses the sequence of colours and keeps the thresholds. Example: [0–30 A→B, 30–100 C→D]
     * becomes [0–30 D→C, 30–100 B→A].
     */
    private void flipColors() {
        try {
            componentListeners.setEnable(false);
            int nbRows = tableSegmentsModel.getRowCount();
            for (int row = 0; row < nbRows; row++) {

                Color newColor1 = editorGradientPalette.getGradientSegmentXmls(nbRows - 1 - row).getColor2();
                Color newColor2 = editorGradientPalette.getGradientSegmentXmls(nbRows - 1 - row).getColor1();

                tableSegmentsModel.setValueAt(newColor1, row, 2);
                tableSegmentsModel.setValueAt(newColor2, row, 4);

            }
        }
        finally {
            updateGradientPaletteFromTableSegments();
            componentListeners.setEnable(true);
        }
    }



    /**
     * flip followed by flipColors mirrors only the thresholds and keeps each row's colours in
     * place. Example: [0–30 A→B, 30–100 C→D] becomes [0–70 A→B, 70–100 C→D].
     */
    private void flipSeuils() {
        flip();
        flipColors();
    }



    /**
     * Maps a threshold to a row of the palette's table model and returns the colour in column 1,
     * skipping row 0. Example with 101 rows: non-symmetric 0.5 → 50 → row 51; symmetric uses 0.5 ×
     * 50 + 50 = 75 → row 76; a threshold of 1 is clamped to row 100.
     */
    public static Color getColorFromSeuil(GradientPaletteEx gd, double seuil) {
        int plageSeuil;

        if (!gd.getSymetrique()) {
            plageSeuil = (int) (seuil * (gd.getTableModel().getRowCount() - 1));
            if (plageSeuil >= (gd.getTableModel().getRowCount() - 1)) {
                plageSeuil = gd.getTableModel().getRowCount() - 2;
            }
            return (Color) gd.getTableModel().getValueAt(plageSeuil + 1, 1);
        } else {
            plageSeuil = (int) (seuil * ((gd.getTableModel().getRowCount() - 1) / 2) + ((gd.getTableModel().getRowCount() - 1) / 2));
            if (plageSeuil >= (gd.getTableModel().getRowCount() - 1)) {
                plageSeuil = gd.getTableModel().getRowCount() - 2;
            }
            return (Color) gd.getTableModel().getValueAt(plageSeuil + 1, 1);
        }
    }



    /**
     * Only a first dimension id equal to "D_profondeurNum" makes a distance palette. A null or
     * empty array gives amplitude.
     */
    public static int getTypePalette(String[] dimensionId) {
        int type = PaletteEditor.TYPE_PALETTE_UNKNOWN;
        if (dimensionId != null && dimensionId.length > 0 && dimensionId[0].equals("D_profondeurNum")) {
            type = PaletteEditor.TYPE_PALETTE_DISTANCE;
        } else {
            type = PaletteEditor.TYPE_PALETTE_AMPLITUDE;
        }
        return type;
    }



    /**
     * Converts a percentage to decibels relative to 100: 100 gives 0, 50 ≈ -6.02, 10 gives -20,
     * and 0 gives negative infinity.
     */
    public static double LinearToDB(double value) {
        return (20 * (Math.log(value / 100) / Math.log(10)));
    }



    /**
     * The inverse of LinearToDB: -20 dB gives 10, and 0 dB gives 100.
     */
    public static double DbToLinear(double value) {
        return (Math.pow(10, (value / 20)) * 100);
    }


    public void actionPerformed(ActionEvent e) {

        if ("preset1".equals(e.getActionCommand())) {
            loadPreset(1);

        } else if ("preset2".equals(e.getActionCommand())) {
            loadPreset(2);

        } else if ("preset4".equals(e.getActionCommand())) {
            loadPreset(4);

        } else if ("preset5".equals(e.getActionCommand())) {
            loadPreset(5);

        } else if ("apply".equals(e.getActionCommand())) {
            apply();

        } else if ("ok".equals(e.getActionCommand())) {
            apply();
            setVisible(false);

        } else if ("cancel".equals(e.getActionCommand())) {
            // Cancel restores the state the original palette had at open. That differs from its
            // current state only if Apply was used.
            revertColorsMap();
            setVisible(false);

        } else if ("addSegment".equals(e.getActionCommand())) {
            addSegment();

        } else if ("delSegment".equals(e.getActionCommand())) {
            delSegment();

        } else if ("clearSegments".equals(e.getActionCommand())) {
            // Resets the segments to preset 2.
            loadPreset(2);

        } else if ("open".equals(e.getActionCommand())) {
            open();

        } else if ("save".equals(e.getActionCommand())) {
            save();

        } else if ("flip".equals(e.getActionCommand())) {
            flip();
            repaint();

        } else if ("flipColors".equals(e.getActionCommand())) {
            flipColors();
            repaint();

        } else if ("flipSeuils".equals(e.getActionCommand())) {
            flipSeuils();
            repaint();

        } else if ("toGrayscale".equals(e.getActionCommand())) {
            toGrayScale();

        } else if ("wizard".equals(e.getActionCommand())) {

            // The wizard's results are read once setVisible returns. A null segment array means
            // the wizard produced nothing.
            PaletteCreationAssistant dialog = new PaletteCreationAssistant();
            dialog.setVisible(true);

            if (dialog.getGradientSegmentXmls() != null) {
                try {
                    editorGradientPalette.setLogarithmic(dialog.isLogarithmic());
                    editorGradientPalette.setGradientSegmentXmls(dialog.getGradientSegmentXmls());
                } catch (PropertyVetoException e1) {
                    return;
                } catch (Exception e1) {
                    return;
                }

                finally {
                    componentListeners.setReady(false);
                    editorGradientPalette.initialize();
                    updateTableSegmentsFromGradientPalette();
                    updateOptions();
                    componentListeners.setReady(true);
                    componentListeners.setEnable(true);

                    repaint();
                }

            }
        }

    }


    /**
     * Attaches and detaches the dialog's listeners as one group. ready gates whether setEnable has
     * any effect; enable records whether the listeners are attached, so each is added or removed
     * at most once.
     */
    private class ComponentListeners {



        /**
         * Keeps the edited row consistent, then rebuilds the working palette from the table.
         */
        private final TableModelListener tableSegmentsListener = new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                onTableSegmentsChange(e);
                onChange();
            }
        };



        private final ItemListener checkBoxSymmetricListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                onChange();
            }
        };



        /**
         * Refreshes the headers for dB or linear display before rebuilding.
         */
        private final ItemListener checkBoxLogarithmicListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                updateUnits();
                onChange();
            }
        };



        /**
         * A selection change also rebuilds and repaints, so the highlight follows the selected
         * row.
         */
        private final ListSelectionListener tableSegmentsSelectionListener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                onChange();
            }
        };



        private boolean enable = false;



        private boolean ready = false;



        /**
         * Enforces the row rules after a single-cell edit: colours stay equal on non-gradient
         * rows, and each threshold stays at least one minimum step from its neighbours with
         * adjacent rows kept contiguous. Events with a negative row or column are skipped.
         */
        private void onTableSegmentsChange(TableModelEvent e) {
            int row = e.getFirstRow();
            int column = e.getColumn();

            if (row < 0 || column < 0) {
                return;
            }

            if (((Boolean) tableSegmentsModel.getValueAt(row, COLUMN_GRADIENT)).booleanValue() == false) {
                setEnable(false);

                // Before the last row's end colour is overwritten, it is kept in lastColor, so
                // turning the gradient back on can restore it.
                if (row == tableSegmentsModel.getRowCount() - 1 && tableSegmentsModel.lastColor == null) {
                    tableSegmentsModel.lastColor = (Color) tableSegmentsModel.getValueAt(row, COLUMN_COLOR2);
                }

                switch (column) {
                case COLUMN_COLOR2:
                    tableSegmentsModel.setValueAt(tableSegmentsModel.getValueAt(row, COLUMN_COLOR2), (row), COLUMN_COLOR1);
                    break;
                case COLUMN_COLOR1:
                    tableSegmentsModel.setValueAt(tableSegmentsModel.getValueAt(row, COLUMN_COLOR1), (row), COLUMN_COLOR2);
                    break;
                case COLUMN_GRADIENT:
                    tableSegmentsModel.setValueAt(tableSegmentsModel.getValueAt(row, COLUMN_COLOR1), (row), COLUMN_COLOR2);
                    break;
                }
                setEnable(true);

            } else {
                switch (column) {
                case COLUMN_GRADIENT:
                    // The references are compared, not the colour values. A match sets the end
                    // colour to the next row's start colour, or on the last row to lastColor,
                    // which defaults to red.
                    if (tableSegmentsModel.getValueAt(row, COLUMN_COLOR1) == tableSegmentsModel.getValueAt(row, COLUMN_COLOR2)) {
                        if (row < tableSegmentsModel.getRowCount() - 1) {
                            tableSegmentsModel.setValueAt(tableSegmentsModel.getValueAt(row + 1, COLUMN_COLOR1), (row), COLUMN_COLOR2);
                        } else {
                            if (tableSegmentsModel.lastColor == null) {
                                tableSegmentsModel.lastColor = Color.RED;
                            }
                            tableSegmentsModel.setValueAt(tableSegmentsModel.lastColor, row, COLUMN_COLOR2);
                        }
                    }
                    break;
                }
            }

            // Clamps a new upper threshold between the row's lower threshold plus the step and the
            // next row's upper threshold minus the step, then copies it into the next row's lower
            // threshold. Example with step 1.5: bounds 20 and 60, and 59 becomes 58.5 with the
            // marker at 0.6.
            if (column == COLUMN_SEUIL2) {

                double newSeuil = ((Double) tableSegmentsModel.getMemValueAt(row, COLUMN_SEUIL2)).doubleValue();
                double seuilMin = ((Double) tableSegmentsModel.getMemValueAt(row, COLUMN_SEUIL1)).doubleValue();

                double seuilMax;
                if (row >= tableSegmentsModel.getRowCount()) {
                    seuilMax = 100;
                } else {
                    seuilMax = ((Double) tableSegmentsModel.getMemValueAt(row + 1, COLUMN_SEUIL2)).doubleValue();
                }

                int length = (palette.getHeight() - PALETTE_BORDER_TOP - PALETTE_BORDER_BOTTOM - 1);
                double plage = (double) length / (editorGradientPalette.getTableModel().getRowCount() - 1) * 100 / length;
                plage += 0.5;

                setEnable(false);
                if (newSeuil >= seuilMax - plage) {
                    drawLimitSeuil = true;
                    limitSeuil = seuilMax / 100;
                    tableSegmentsModel.setMemValueAt(new Double(seuilMax - plage), row, 1);
                    tableSegmentsModel.setMemValueAt(new Double(seuilMax - plage), row + 1, 0);
                } else if (newSeuil <= seuilMin + plage) {
                    tableSegmentsModel.setMemValueAt(new Double(seuilMin + plage), row, 1);
                    tableSegmentsModel.setMemValueAt(new Double(seuilMin + plage), row + 1, 0);
                } else {
                    tableSegmentsModel.setMemValueAt(new Double(newSeuil), row + 1, 0);
                }
                setEnable(true);
            } else if (column == COLUMN_SEUIL1) {

                double newSeuil = ((Double) tableSegmentsModel.getMemValueAt(row, COLUMN_SEUIL1)).doubleValue();
                double seuilMin = ((Double) tableSegmentsModel.getMemValueAt(row - 1, COLUMN_SEUIL1)).doubleValue();
                double seuilMax = ((Double) tableSegmentsModel.getMemValueAt(row, COLUMN_SEUIL2)).doubleValue();

                int length = (palette.getHeight() - PALETTE_BORDER_TOP - PALETTE_BORDER_BOTTOM - 1);
                double plage = (double) length / (editorGradientPalette.getTableModel().getRowCount() - 1) * 100 / length;
                plage += 0.5;

                setEnable(false);
                if (newSeuil >= seuilMax - plage) {
                    tableSegmentsModel.setMemValueAt(new Double(seuilMax - plage), row, 0);
                    tableSegmentsModel.setMemValueAt(new Double(seuilMax - plage), row - 1, 1);
                } else if (newSeuil <= seuilMin + plage) {

                    drawLimitSeuil = true;
                    limitSeuil = seuilMin / 100;
                    tableSegmentsModel.setMemValueAt(new Double(seuilMin + plage), row, 0);
                    tableSegmentsModel.setMemValueAt(new Double(seuilMin + plage), row - 1, 1);
                } else {
                    tableSegmentsModel.setMemValueAt(new Double(newSeuil), row - 1, 1);
                }
                setEnable(true);
            }
        }



        private void onChange() {
            updateGradientPaletteFromTableSegments();

        }



        /**
         * Does nothing until ready. Otherwise it adds or removes the full set only when the
         * requested state differs from the current one, so repeated calls never register a
         * listener twice.
         */
        public void setEnable(boolean e) {
            if (ready == false) {
                return;
            }

            if (e && !enable) {
                if (tableSegments != null) {
                    tableSegments.getModel().addTableModelListener(tableSegmentsListener);
                    tableSegments.getSelectionModel().addListSelectionListener(tableSegmentsSelectionListener);
                }
                if (checkBoxSymmetric != null) {
                    checkBoxSymmetric.addItemListener(checkBoxSymmetricListener);
                }
                if (checkBoxLogarithmic != null) {
                    checkBoxLogarithmic.addItemListener(checkBoxLogarithmicListener);
                }
                enable = true;

            } else if (!e && enable) {
                if (tableSegments != null) {
                    tableSegments.getModel().removeTableModelListener(tableSegmentsListener);
                    tableSegments.getSelectionModel().removeListSelectionListener(tableSegmentsSelectionListener);
                }
                if (checkBoxSymmetric != null) {
                    checkBoxSymmetric.removeItemListener(checkBoxSymmetricListener);
                }
                if (checkBoxLogarithmic != null) {
                    checkBoxLogarithmic.removeItemListener(checkBoxLogarithmicListener);
                }
                enable = false;
            }
        }



        public boolean isEnable() {
            return enable;
        }



        /**
         * Turning ready on also attaches the listeners. Turning it off detaches them first, then
         * blocks every later setEnable until ready is restored.
         */
        public void setReady(boolean r) {
            if (r && !ready) {
                ready = true;
                setEnable(true);

            } else if (!r && ready) {
                setEnable(false);
                ready = false;
            }
        }



        public boolean isReady() {
            return ready;
        }
    }

    /**
     * In the base model the Mem accessors are plain getValueAt and setValueAt. The table uses an
     * anonymous subclass where they bypass the conversions. lastColor holds the last row's end
     * colour for onTableSegmentsChange.
     */
    private class DefaultTableModelEx extends DefaultTableModel {
        public DefaultTableModelEx(String[] columnName, int rowCount) {
            super(columnName, rowCount);
        }

        public Object getMemValueAt(int row, int column) {
            return getValueAt(row, column);
        }

        public void setMemValueAt(Object aValue, int row, int column) {
            setValueAt(aValue, row, column);
        }

        Color lastColor = null;

    }

    /**
     * Forwards the Mem accessors to the model. This requires the installed model to be a
     * DefaultTableModelEx.
     */
    private class EditorTableSegmentsEx extends EditorTableSegments {
        public Object getMemValueAt(int row, int column) {
            return ((DefaultTableModelEx) getModel()).getMemValueAt(row, column);
        }

        public void setMemValueAt(Object aValue, int row, int column) {
            ((DefaultTableModelEx) getModel()).setMemValueAt(aValue, row, column);
        }
    }




    /**
     * The offset is static, so a new value changes the conversions of every open editor
     * immediately.
     */
    public static void setOffsetDistance(double offset) {
        offsetDistance = offset;
    }


}
