/*
 * Builds a Swing editor panel for the diameter settings. It lays out five columns side by side:
 * general, filtering, compensation, calculation and measurement. Every input, display label and
 * button is given a data-item name, either a property path under "/$DIAMETRE/" or an action path
 * ending in ".$DIAMETRE", instead of holding its own listeners. The constructor builds the whole
 * tree once through createEditor. getEditorName and getIcon supply the title and image used to
 * present the editor, and both read from the shared resource bundle or the class path.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * The editor is itself the panel: createEditor adds its children directly to this instance.
 */
public class DiametreEditor extends M2mJPanel
{
    /**
     * Static, so one bundle is shared by all instances; every visible caption, including the "µm"
     * and "%" units and the editor name, is looked up here by key.
     */
    static final public DresourceBundle res = DresourceBundle.getBundle(DiametreEditor.class);
    
    private  javax.swing.JLabel computingMode;
    
    /**
     * Assigned twice in createEditor, first to the analog output row and then to the digital one,
     * so after construction it refers to the digital output row.
     */
    private M2mJPanel panelOutput;
    /**
     * Keep references to the margin rows of the calculation column; they are set in createEditor
     * and not read elsewhere in this class.
     */
    private M2mJPanel panMargeMax,panMargeMin;
    
    public DiametreEditor()
    {
        super();
        // Must run after super() so the panel exists before children are added; it is the only
        // place that populates the editor.
        createEditor();
    }

    private void createEditor()
    {
        // Column count for the parameter text fields; the text fields of the measurement grid do
        // not set it and keep their default width.
        int tailleEditeurText = 8;
        // Gaps of 10 px horizontal and 5 px vertical; panMain is added without a constraint, so
        // BorderLayout places it in the center.
        setLayout(new BorderLayout(10, 5));

        M2mJPanel panMain = new M2mJPanel(new GridBagLayout());
        add(panMain);
        // One constraint object is reused for all five columns: gridy stays 0 and gridx is bumped
        // after each add, giving cells 0 to 4 in a single row.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        // VERTICAL fill stretches every column box to the height of the tallest one.
        c.fill = GridBagConstraints.VERTICAL;
        // panel Général
        M2mJPanel panGen = new M2mJPanel();
        panGen.setBorder(BorderFactory.createTitledBorder(res.getString("General")));
        panMain.add(panGen, c);
        // Incrementing right after the add is what moves the next column to the next cell; adding
        // two columns before an increment would stack them in one cell.
        c.gridx++;
        // A vertical Box stacks the rows top to bottom in the order they are added to b.
        Box b = Box.createVerticalBox();
        panGen.add(b);

        // Left-aligned, unlike the other rows, which are right-aligned so that their fields share
        // the right edge of the column.
        M2mJPanel panActif = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        IbJCheckBox check = new IbJCheckBox(res.getString("Actif"));
        check.setDataItemName("/$DIAMETRE/actif");
        panActif.add(check);
        // The button gets only an action path and no text here.
        IbJButton button = new IbJButton();
        button.setDataItemName("/fr.m2m.multi2000.mesureepaisseurextend.DiametreEx.ChoixRafaleAction.$DIAMETRE");
        panActif.add(button);
        b.add(panActif);

        M2mJPanel panPorte = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        IbJComboBox comboPorte = new IbJComboBox();
        comboPorte.setDataItemName("/$DIAMETRE/numPorte");
        // Fixed 100x22 preferred size gives the combo boxes of the first and third columns the
        // same width.
        comboPorte.setPreferredSize(new Dimension(100, 22));
        panPorte.add(new JLabel(res.getString("Porte")));
        panPorte.add(comboPorte);
        b.add(panPorte);

        panelOutput = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        IbJComboBox comboOutput = new IbJComboBox();
        comboOutput.setDataItemName("/$DIAMETRE/sortieAnalogique");
        comboOutput.setPreferredSize(new Dimension(100, 22));
        panelOutput.add(new JLabel(res.getString("SortieAnalog")));
        panelOutput.add(comboOutput);
        b.add(panelOutput);

        // The local combo variable is reused; this is safe because the previous combo is already
        // inside its added row.
        panelOutput = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        comboOutput = new IbJComboBox();
        comboOutput.setDataItemName("/$DIAMETRE/sortieNumerique");
        comboOutput.setPreferredSize(new Dimension(100, 22));
        panelOutput.add(new JLabel(res.getString("SortieNum")));
        panelOutput.add(comboOutput);
        b.add(panelOutput);

        M2mJPanel panEchelle = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        IbJtextField textEchelle = new IbJtextField();
        textEchelle.setDataItemName("/$DIAMETRE/valEchelleMin");
        textEchelle.setColumns(tailleEditeurText);
        panEchelle.add(new JLabel(res.getString("echelle_min")));
        panEchelle.add(textEchelle);
        b.add(panEchelle);

        // Min scale row first, then max: rows appear in the order they are added to b.
        panEchelle = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        textEchelle = new IbJtextField();
        textEchelle.setDataItemName("/$DIAMETRE/valEchelleMax");
        textEchelle.setColumns(tailleEditeurText);
        panEchelle.add(new JLabel(res.getString("echelle_max")));
        panEchelle.add(textEchelle);
        b.add(panEchelle);

        // panel filtre
        M2mJPanel panFiltre = new M2mJPanel();
        panFiltre.setBorder(BorderFactory.createTitledBorder(res.getString("Filtrage")));
        panMain.add(panFiltre, c);
        c.gridx++;
        b = Box.createVerticalBox();
        panFiltre.add(b);

        M2mJPanel panMoy = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        IbJtextField textMoy = new IbJtextField();
        textMoy.setDataItemName("/$DIAMETRE/nbMoyennage");
        textMoy.setColumns(tailleEditeurText);
        panMoy.add(new JLabel(res.getString("nb_moy")));
        panMoy.add(textMoy);
        b.add(panMoy);

        panMoy = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        textMoy = new IbJtextField();
        textMoy.setDataItemName("/$DIAMETRE/margeFiltrage");
        textMoy.setColumns(tailleEditeurText);
        panMoy.add(new JLabel(res.getString("marge_filtrage")));
        panMoy.add(textMoy);
        b.add(panMoy);

        panMoy = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        textMoy = new IbJtextField();
        textMoy.setDataItemName("/$DIAMETRE/dynamiqueFiltrage");
        textMoy.setColumns(tailleEditeurText);
        panMoy.add(new JLabel(res.getString("dynamique_filtrage")));
        panMoy.add(textMoy);
        b.add(panMoy);

        // panel Compensation
        M2mJPanel panCompensation = new M2mJPanel();
        panCompensation.setBorder(BorderFactory.createTitledBorder(res.getString("Compensation")));
        panMain.add(panCompensation, c);
        c.gridx++;
        b = Box.createVerticalBox();
        panCompensation.add(b);

        M2mJPanel panInterne = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        IbJComboBox comboTypeCalib = new IbJComboBox();
        comboTypeCalib.setDataItemName("/$DIAMETRE/typeCalib");
        comboTypeCalib.setPreferredSize(new Dimension(100, 22));
        panInterne.add(new JLabel(res.getString("type_calib")));
        panInterne.add(comboTypeCalib);
        b.add(panInterne);

        panInterne = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        IbJtextField textInterne = new IbJtextField();
        textInterne.setDataItemName("/$DIAMETRE/dureeEntreMoyennage");
        textInterne.setColumns(tailleEditeurText);
        panInterne.add(new JLabel(res.getString("duree_entre_moyennage")));
        panInterne.add(textInterne);
        panInterne.add(new JLabel("s"));
        // In a right-aligned row, a trailing strut pushes the field left by its width. The widths
        // vary per row (10 after "s", 20 with no unit, 1 after "µm", 5 after "%").
        panInterne.add(Box.createHorizontalStrut(10));
        b.add(panInterne);

        panInterne = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        textInterne = new IbJtextField();
        textInterne.setDataItemName("/$DIAMETRE/nbMoyennageInstCalib");
        textInterne.setColumns(tailleEditeurText);
        panInterne.add(new JLabel(res.getString("nb_moyennage_calib_inst")));
        panInterne.add(textInterne);
        panInterne.add(Box.createHorizontalStrut(20));
        b.add(panInterne);

        panInterne = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        textInterne = new IbJtextField();
        textInterne.setDataItemName("/$DIAMETRE/nbMoyennageGlissCalib");
        textInterne.setColumns(tailleEditeurText);
        panInterne.add(new JLabel(res.getString("nb_moyennage_calib_gliss")));
        panInterne.add(textInterne);
        panInterne.add(Box.createHorizontalStrut(20));
        b.add(panInterne);

        panInterne = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        textInterne = new IbJtextField();
        textInterne.setDataItemName("/$DIAMETRE/ecartMaxCalib");
        textInterne.setColumns(tailleEditeurText);
        panInterne.add(new JLabel(res.getString("ecart_max_calib")));
        panInterne.add(textInterne);
        // Unit captions here go through the bundle, whereas "s", "mm" and "m/s" are literal
        // strings, so these two keys must exist in the bundle.
        panInterne.add(new JLabel(res.getString("µm")));
        panInterne.add(Box.createHorizontalStrut(1));
        b.add(panInterne);

        panInterne = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        textInterne = new IbJtextField();
        textInterne.setDataItemName("/$DIAMETRE/deltaDiamDetect");
        textInterne.setColumns(tailleEditeurText);
        panInterne.add(new JLabel(res.getString("delta_diam_detect")));
        panInterne.add(textInterne);
        panInterne.add(new JLabel(res.getString("%")));
        panInterne.add(Box.createHorizontalStrut(5));
        b.add(panInterne);

        // panel Calcul
        M2mJPanel panCalcul = new M2mJPanel();
        panCalcul.setBorder(BorderFactory.createTitledBorder(res.getString("calcul")));
        panMain.add(panCalcul, c);
        c.gridx++;
        b = Box.createVerticalBox();
        panCalcul.add(b);

        M2mJPanel panCal = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        IbJtextField textCal = new IbJtextField();
        textCal.setDataItemName("/$DIAMETRE/diametreNominal");
        textCal.setColumns(tailleEditeurText);
        panCal.add(new JLabel(res.getString("diametre_nominale")));
        panCal.add(textCal);
        panCal.add(new JLabel("mm"));
        b.add(panCal);

        panMargeMin = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        textCal = new IbJtextField();
        textCal.setDataItemName("/$DIAMETRE/margeMin");
        textCal.setColumns(tailleEditeurText);
        panMargeMin.add(new JLabel(res.getString("marge_min")));
        panMargeMin.add(textCal);
        panMargeMin.add(new JLabel("mm"));
        b.add(panMargeMin);

        panMargeMax = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        textCal = new IbJtextField();
        textCal.setDataItemName("/$DIAMETRE/margeMax");
        textCal.setColumns(tailleEditeurText);
        panMargeMax.add(new JLabel(res.getString("marge_max")));
        panMargeMax.add(textCal);
        panMargeMax.add(new JLabel("mm"));
        b.add(panMargeMax);

        panCal = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        IbJComboBox combo = new IbJComboBox();
        // No preferred size is set, so this combo takes its natural size rather than the 100x22 of
        // the others.
        combo.setDataItemName("/$DIAMETRE/modeCalcul");
        panCal.add(new JLabel(res.getString("mode_calcul")));
        panCal.add(combo);
        b.add(panCal);
        
        panCal = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        // Created without text; its caption is a separate JLabel placed before it, unlike the
        // "Actif" box, which carries its own text.
        check = new IbJCheckBox();
        check.setDataItemName("/$DIAMETRE/calculHDEnable");
        panCal.add(new JLabel(res.getString("calcul_hd")));
        panCal.add(check);
        b.add(panCal);

        M2mJPanel pan = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        IbJtextField text = new IbJtextField();
        text.setDataItemName("/$DIAMETRE/vitesse");
        text.setColumns(tailleEditeurText);
        pan.add(new JLabel(res.getString("vitesse")));
        pan.add(text);
        pan.add(new JLabel("m/s"));
        b.add(pan);

        // panel Mesure
        M2mJPanel panMesure = new M2mJPanel();
        panMain.add(panMesure, c);
        c.gridx++;

        M2mJPanel panInit = new M2mJPanel();
        panInit.setBorder(BorderFactory.createTitledBorder(res.getString("mesure")));
        b = Box.createVerticalBox();
        b.add(panInit);
        panMesure.add(b);
        panInit.setLayout(new GridBagLayout());
        GridBagConstraints constraint = new GridBagConstraints();
        // Left/right insets of 5 and a bottom inset of 10 apply to every cell until changed; the
        // inset fields are mutated in place and persist across adds.
        constraint.insets.left = 5;
        constraint.insets.right = 5;
        constraint.insets.bottom = 10;
        constraint.gridx = 0;
        constraint.gridy = 0;
        constraint.anchor = GridBagConstraints.EAST;
        panInit.add(new JLabel(res.getString("diam") + "1"), constraint);
        constraint.gridx++;
        // Set to 0 so the field sits against its label; it stays 0 for all later cells, including
        // the "diam 2" label, until set again.
        constraint.insets.left = 0;
        IbJtextField diam = new IbJtextField();
        diam.setDataItemName("/$DIAMETRE/diametreRef1");
        panInit.add(diam, constraint);
        constraint.gridx++;
        panInit.add(new JLabel("mm"), constraint);

        constraint.gridx++;
        // The "Initialisation" caption spans columns 3 to 5, centered.
        constraint.gridwidth = 3;
        constraint.anchor = GridBagConstraints.CENTER;
        panInit.add(new JLabel(res.getString("Initialisation")), constraint);
        // Skipping by 3 to match gridwidth puts the button in column 6. gridwidth must go back to
        // 1 first, or the button would also span three columns.
        constraint.gridx += 3;
        constraint.gridwidth = 1;
        constraint.anchor = GridBagConstraints.EAST;
        IbJButton buttonAcq = new IbJButton();
        buttonAcq.setDataItemName("/fr.m2m.multi2000.mesureepaisseurextend.DiametreEx.AcquerirDiametre1.$DIAMETRE");
        panInit.add(buttonAcq, constraint);
        constraint.gridx++;

        // Second row, traced: label at 0, reference field at 1, "mm" at 2, measured-value caption
        // at 3 (left inset 15), field at 4, "mm" at 5, button at 6 (left inset 15). Columns line
        // up with the first row's button.
        constraint.gridy++;
        constraint.gridx = 0;
        panInit.add(new JLabel(res.getString("diam") + "2"), constraint);
        constraint.gridx++;
        diam = new IbJtextField();
        diam.setDataItemName("/$DIAMETRE/diametreRef2");
        panInit.add(diam, constraint);
        constraint.gridx++;
        panInit.add(new JLabel("mm"), constraint);
        constraint.gridx++;

        constraint.insets.left = 15;
        panInit.add(new JLabel(res.getString("val_mesuree")), constraint);
        constraint.gridx++;
        constraint.insets.left = 0;
        diam = new IbJtextField();
        diam.setDataItemName("/$DIAMETRE/diametreMes2");
        panInit.add(diam, constraint);
        constraint.gridx++;
        panInit.add(new JLabel("mm"), constraint);
        constraint.gridx++;
        constraint.insets.left = 15;

        buttonAcq = new IbJButton();
        buttonAcq.setDataItemName("/fr.m2m.multi2000.mesureepaisseurextend.DiametreEx.AcquerirDiametre2.$DIAMETRE");
        // Starts disabled; nothing in this class enables it again.
        buttonAcq.setEnabled(false);
        panInit.add(buttonAcq, constraint);
        constraint.gridx++;
        constraint.insets.left = 0;

        constraint.gridy++;
        constraint.gridx = 0;
        // REMAINDER makes this button span every column of the third row, and CENTER places it
        // mid-width.
        constraint.gridwidth = GridBagConstraints.REMAINDER;
        constraint.anchor = GridBagConstraints.CENTER;
        buttonAcq = new IbJButton();
        buttonAcq.setDataItemName("/fr.m2m.multi2000.mesureepaisseurextend.DiametreEx.CalculVitesse.$DIAMETRE");
        panInit.add(buttonAcq, constraint);
        // Has no effect on layout, since no further cell is added to this grid.
        constraint.gridx++;

        // Current value panel: a label bound to the live diameter, drawn larger than the other
        // text.
        M2mJPanel panCour = new M2mJPanel();
        panCour.setBorder(BorderFactory.createTitledBorder(res.getString("valeurs_courantes")));
        panCour.setLayout(new FlowLayout(FlowLayout.CENTER));
        panCour.add(new JLabel(res.getString("val_mesuree_cour")));
        IbJLabel lab = new IbJLabel();
        lab.setDataItemName("/$DIAMETRE/diametreCour");
        // deriveFont with a float keeps the font's style and family and changes only its size to
        // 22 points.
        lab.setFont(lab.getFont().deriveFont(22f));
        // A fixed 150 px width keeps the row from resizing as the displayed value's length
        // changes.
        lab.setPreferredSize(new Dimension(150, 22));
        panCour.add(lab);
        panCour.add(new JLabel("mm"));
        b.add(panCour);

        // Calibration panel holding a single action button.
        panCour = new M2mJPanel();
        panCour.setBorder(BorderFactory.createTitledBorder(res.getString("Calibration")));
        panCour.setLayout(new FlowLayout(FlowLayout.CENTER));
        IbJButton buttonCal = new IbJButton();
        buttonCal.setDataItemName("/fr.m2m.multi2000.mesureepaisseurextend.DiametreEx.CalibrationNoTube.$DIAMETRE");
        panCour.add(buttonCal);
        b.add(panCour);
    }

    public String getEditorName()
    {
        // Localised title of the editor, read from the key "editorName" of the shared bundle.
        return res.getString("editorName");
    }

    /**
     * The icon is loaded from the class path each call; paramUS.gif must be present under
     * fr/callarex/images/, since the URL is passed to ImageIcon without a null check.
     */
    public Icon getIcon()
    {
        ClassLoader cl = this.getClass().getClassLoader();
        // ClassLoader.getResource takes a path relative to the class-path root without a leading
        // slash, so this prefix must not start with "/".
        String resourcePath = "fr/callarex/images/";
        URL url = cl.getResource(resourcePath + "paramUS.gif");
        ImageIcon icon = new ImageIcon(url);
        return icon;
    }

}
