/*
 * Builds a Swing editor panel in which each input or readout widget is given a data item name,
 * mostly paths under /$DEFAUT_ADOUCIS, and two buttons are given names that read as
 * class-qualified actions. The constructor calls createEditor once, which lays out four titled
 * panels side by side: general choices, filtering, parameters and a current-value readout.
 * getEditorName and getIcon supply a localized title and a classpath image for whatever hosts the
 * editor. Visible text comes from the shared bundle res, except the fixed unit labels and the 0 V
 * and 5 V prefixes.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJCheckBox;
import fr.ralbetor.ibswing.IbJComboBox;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJSpinner;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class DefautAdoucisEditor
        extends M2mJPanel {

    /**
     * Bundle looked up by this class, shared by every instance; each key passed to getString below
     * must exist in it.
     */
    public static final DresourceBundle res = DresourceBundle.getBundle(DefautAdoucisEditor.class);
    private JLabel computingMode;
    private M2mJPanel panelOutput;
    private M2mJPanel panMargeMax;
    private M2mJPanel panMargeMin;
    /**
     * Row panels kept as fields; each is assigned exactly once, inside createEditor, so they stay
     * null until the constructor has run.
     */
    private M2mJPanel panelAdoucisSeuil0V;
    private M2mJPanel panelAdoucisSeuil5V;
    private M2mJPanel panelAdoucisSortiesAna;
    private M2mJPanel panelAdoucisSortiesNum;
    private M2mJPanel panelAdoucisPortes;
    private M2mJPanel panelAdoucisMoyenne;
    private M2mJPanel panelAdoucisNbrDepassement;
    private M2mJPanel panelAdoucisSeuilDepassement;
    private M2mJPanel panelAdoucisTempsMaintient;

    public DefautAdoucisEditor() {

        createEditor();
    }

    private void createEditor() {

        // Gaps of 10 px horizontally and 5 px vertically; panMain is added without a constraint
        // and so lands in the BorderLayout centre.
        setLayout(new BorderLayout(10, 5));

        M2mJPanel panMain = new M2mJPanel(new GridBagLayout());
        add(panMain);

        // One constraints object is reused for all four titled panels: gridy stays 0 and gridx is
        // bumped after each add, so the panels fill columns 0, 1, 2 and 3 of a single row. The add
        // call copies the constraints, so changing gridx afterwards does not move the panel
        // already added.
        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 0;
        // VERTICAL fill stretches every column panel to the row height, so the four titled borders
        // end at the same bottom edge even though the columns hold different numbers of rows.
        c.fill = GridBagConstraints.VERTICAL;

        M2mJPanel panGen = new M2mJPanel();
        panGen.setBorder(BorderFactory.createTitledBorder(res.getString("General")));
        panMain.add(panGen, c);
        c.gridx++;

        Box box = Box.createVerticalBox();
        panGen.add(box);

        // Kept LEFT-aligned, unlike the RIGHT-aligned rows below, so the checkbox and its button
        // sit at the start of the column.
        M2mJPanel panActif = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        IbJCheckBox check = new IbJCheckBox(res.getString("Actif"));
        check.setDataItemName("/$DEFAUT_ADOUCIS/actif");
        panActif.add(check);
        IbJButton button = new IbJButton();
        // This name, like the one on butCalcul, is a dotted path rather than a /$DEFAUT_ADOUCIS
        // field path, and the two use different package prefixes.
        button.setDataItemName("/fr.m2m.multi2000.mesureepaisseurextend.DefautAdoucisEx.ChoixRafaleAction.$DEFAUT_ADOUCIS");
        panActif.add(button);
        box.add(panActif);

        // Sorties Analogiques
        panelAdoucisSortiesAna = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        panelAdoucisSortiesAna.add(new JLabel(res.getString("Sortie_Analogiques")));
        IbJComboBox bSortieAna = new IbJComboBox();
        bSortieAna.setDataItemName("/$DEFAUT_ADOUCIS/sortieAnalogique");
        // The same 75 x 18 preferred size on every combo box and spinner keeps the value fields
        // the same width across all columns.
        bSortieAna.setPreferredSize(new Dimension(75, 18));
        panelAdoucisSortiesAna.add(bSortieAna);
        box.add(panelAdoucisSortiesAna);

        // Sortie Numérique
        panelAdoucisSortiesNum = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        panelAdoucisSortiesNum.add(new JLabel(res.getString("Sortie_Numerique")));
        IbJComboBox bSortieNum = new IbJComboBox();
        bSortieNum.setDataItemName("/$DEFAUT_ADOUCIS/sortieNumerique");
        bSortieNum.setPreferredSize(new Dimension(75, 18));
        panelAdoucisSortiesNum.add(bSortieNum);
        box.add(panelAdoucisSortiesNum);

        // Choix Portes
        panelAdoucisPortes = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        panelAdoucisPortes.add(new JLabel(res.getString("Choix_Porte")));
        IbJComboBox cPortes = new IbJComboBox();
        cPortes.setDataItemName("/$DEFAUT_ADOUCIS/numPorte");
        cPortes.setPreferredSize(new Dimension(75, 18));
        panelAdoucisPortes.add(cPortes);
        box.add(panelAdoucisPortes);

        IbJButton butCalcul = new IbJButton();
        butCalcul.setDataItemName("/fr.callarex.plugins.epaisseur.mesureepaisseurextend.DefautAdoucisEx.EquilibrageSequence");
        box.add(butCalcul);


        // FILTRE
        M2mJPanel panFiltre = new M2mJPanel();
        panFiltre.setBorder(BorderFactory.createTitledBorder(res.getString("Filtrage")));
        panMain.add(panFiltre, c);
        c.gridx++;

        // The local box is reassigned for each new column; the earlier boxes stay attached to
        // their parent panels.
        box = Box.createVerticalBox();
        panFiltre.add(box);

        IbJSpinner spinner = new IbJSpinner();

        // Moyenne glissante
        panelAdoucisMoyenne = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        panelAdoucisMoyenne.add(new JLabel(res.getString("Moyenne_glissante")));
        spinner = new IbJSpinner();
        spinner.setDataItemName("/$DEFAUT_ADOUCIS/moyenneGlissante");
        spinner.setPreferredSize(new Dimension(75, 18));
        panelAdoucisMoyenne.add(spinner);
        // Unit label written as a literal here, while the same text is read from the bundle two
        // rows below.
        panelAdoucisMoyenne.add(new JLabel("Tir"));
        box.add(panelAdoucisMoyenne);

        // Nb depassement
        panelAdoucisNbrDepassement = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        panelAdoucisNbrDepassement.add(new JLabel(res.getString("Nb_depassement")));
        spinner = new IbJSpinner();
        spinner.setDataItemName("/$DEFAUT_ADOUCIS/nbrDepassement");
        spinner.setPreferredSize(new Dimension(75, 18));
        panelAdoucisNbrDepassement.add(spinner);
        panelAdoucisNbrDepassement.add(new JLabel(res.getString("Tir")));
        box.add(panelAdoucisNbrDepassement);


        // PARAMETRES
        M2mJPanel panPara = new M2mJPanel();
        panPara.setBorder(BorderFactory.createTitledBorder(res.getString("Parametres")));
        panMain.add(panPara, c);
        c.gridx++;

        box = Box.createVerticalBox();
        panPara.add(box);

        // Seuil dépassement
        panelAdoucisSeuilDepassement = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        panelAdoucisSeuilDepassement.add(new JLabel(res.getString("Seuil_depassement")));
        spinner = new IbJSpinner();
        spinner.setDataItemName("/$DEFAUT_ADOUCIS/seuilDepassement");
        spinner.setPreferredSize(new Dimension(75, 18));
        panelAdoucisSeuilDepassement.add(spinner);
        panelAdoucisSeuilDepassement.add(new JLabel("dB"));
        box.add(panelAdoucisSeuilDepassement);

        // Temps maintient
        panelAdoucisTempsMaintient = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT));
        panelAdoucisTempsMaintient.add(new JLabel(res.getString("Temps_maintient")));
        spinner = new IbJSpinner();
        spinner.setDataItemName("/$DEFAUT_ADOUCIS/tempsMaintient");
        spinner.setPreferredSize(new Dimension(75, 18));
        panelAdoucisTempsMaintient.add(spinner);
        panelAdoucisTempsMaintient.add(new JLabel("ms"));
        box.add(panelAdoucisTempsMaintient);

        // Seuil 0V
        panelAdoucisSeuil0V = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        panelAdoucisSeuil0V.add(new JLabel("0 V = "));
        spinner = new IbJSpinner();
        spinner.setDataItemName("/$DEFAUT_ADOUCIS/seuil0V");
        spinner.setPreferredSize(new Dimension(75, 18));
        panelAdoucisSeuil0V.add(spinner);
        panelAdoucisSeuil0V.add(new JLabel("dB"));
        box.add(panelAdoucisSeuil0V);

        // Seuil 5V
        panelAdoucisSeuil5V = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        panelAdoucisSeuil5V.add(new JLabel("5 V = "));
        spinner = new IbJSpinner();
        spinner.setDataItemName("/$DEFAUT_ADOUCIS/seuil5V");
        spinner.setPreferredSize(new Dimension(75, 18));
        panelAdoucisSeuil5V.add(spinner);
        panelAdoucisSeuil5V.add(new JLabel("dB"));
        box.add(panelAdoucisSeuil5V);


        M2mJPanel panVal = new M2mJPanel();
        panVal.setBorder(BorderFactory.createTitledBorder(res.getString("valeurs_courantes")));
        panMain.add(panVal, c);
        c.gridx++;

        box = Box.createVerticalBox();
        panVal.add(box);

        // Pente courante
        M2mJPanel panelPenteCour = new M2mJPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        JLabel penteCourLab = new JLabel(res.getString("Perte_energie_max"));
        panelPenteCour.add(penteCourLab);

        IbJLabel pente = new IbJLabel();
        // deriveFont(float) changes only the size, to 24 points, and keeps the family and style of
        // the label's current font.
        Font f = pente.getFont().deriveFont(24.0f);
        // A 36 px height leaves room for the 24-point text, and the 70 px width stays fixed
        // whatever value is shown.
        pente.setPreferredSize(new Dimension(70, 36));
        // Right-to-left orientation is applied to this readout label alone; the rest of the panel
        // keeps the default orientation.
        pente.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        pente.setFont(f);
        pente.setDataItemName("/$DEFAUT_ADOUCIS/penteNominaleCourante");
        panelPenteCour.add(pente);
        panelPenteCour.add(new JLabel("dB"));
        box.add(panelPenteCour);
    }

    /**
     * Read from the bundle on each call, so the title follows the bundle's locale; a missing
     * editorName key makes getString fail here rather than at construction.
     */
    public String getEditorName() {
        return res.getString("editorName");
    }

    public Icon getIcon() {
        // The class loader resolves paths from the classpath root, so the path has no leading
        // slash. getResource returns null when paramUS.gif is absent, and that null is passed
        // straight to the ImageIcon constructor.
        ClassLoader cl = getClass().getClassLoader();
        String resourcePath = "fr/callarex/images/";
        URL url = cl.getResource(resourcePath + "paramUS.gif");
        // A new ImageIcon is built on each call; nothing is cached between calls.
        ImageIcon icon = new ImageIcon(url);

        return icon;
    }

}
