/*
 * Shows a modal dialog where the user picks a linear or logarithmic step, a start color, an end
 * color and a smooth option, and on OK turns these into an ordered array of gradient segments
 * covering 0 to 1. A reference palette with one segment from the start color to the end color is
 * built first, then sampled at each step boundary to color the generated segments. The radio
 * buttons switch the step field between a percentage and a dB value, converting the text already
 * typed. The result stays in a field for getGradientSegmentXmls after the dialog hides.
 */
package fr.callarex.paletteeditor;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.palette.gradientpalette.GradientSegmentXml;
import fr.ralbetor.palette.gradientpalette.GradientpaletteFactory;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

class PaletteCreationAssistant extends JDialog implements ActionListener {
    static DresourceBundle res = DresourceBundle.getBundle(PaletteCreationAssistant.class);

    private final JRadioButton linearButton;
    private final JRadioButton dBButton;
    private final JLabel labelUnit;
    private final FloatField textFieldPas;
    private final ColorButton buttonStart;
    private final ColorButton buttonEnd;
    private final JCheckBox cbxSmooth;
    private final M2mJPanel panelPas;
    /**
     * Reference palette, rebuilt on each accepted OK; its colors at chosen positions are read
     * through PaletteEditor.getColorFromSeuil to fill the generated segments.
     */
    GradientPaletteEx gd;
    /**
     * Single segment from 0 to 1 running from the start color to the end color, installed in gd.
     */
    private GradientSegmentXml[] segmentsRef;

    /**
     * Result of the last accepted OK; it stays null until one completes, and Cancel leaves it as
     * it was.
     */
    private GradientSegmentXml[] segments;

    public PaletteCreationAssistant() {
        // The dialog is modal and owned by the application's main component, which this cast
        // requires to be a Frame.
        super((Frame) ApplicationServeur.getApplication().getMainComponent(), true);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle(res.getString("Title"));

        setResizable(false);

        // The field starts in linear mode at 25 percent; its limits of 1 to 99 are the same ones
        // the linear branch restores.
        textFieldPas = new FloatField(5, 1.0, 99.0);
        textFieldPas.setText("25.0");

        labelUnit = new JLabel();
        labelUnit.setText("%");

        buttonStart = new ColorButton();

        buttonEnd = new ColorButton();
        buttonEnd.setColor(Color.black);
        buttonEnd.setPreferredSize(new Dimension(buttonEnd.getPreferredSize().width, 20));

        cbxSmooth = new JCheckBox(res.getString("Smooth"));

        getContentPane().setLayout(new BorderLayout());
        // --- Boutons
        linearButton = new JRadioButton(res.getString("Linear"));
        linearButton.setActionCommand("linear");
        linearButton.addActionListener(this);
        linearButton.setSelected(true);

        dBButton = new JRadioButton(res.getString("Logarithmic"));
        dBButton.setActionCommand("dB");
        dBButton.addActionListener(this);
        final ButtonGroup group = new ButtonGroup();
        group.add(linearButton);
        group.add(dBButton);
        // -- Panels

        // -- Panel de type de palette
        final M2mJPanel panelTypePalette = new M2mJPanel(new GridLayout(4, 0, 0, 0));
        panelTypePalette.setBorder(BorderFactory.createTitledBorder(res.getString("PaletteType")));
        panelTypePalette.add(linearButton);
        panelTypePalette.add(dBButton);

        // // -- Panel pas
        panelPas = new M2mJPanel(new GridLayout(0, 3, 5, 5));
        panelPas.add(new JLabel(res.getString("Step")));
        panelPas.add(textFieldPas);
        panelPas.add(labelUnit);
        panelTypePalette.add(new JLabel(""));
        panelTypePalette.add(panelPas);

        // -- Panel pour les boutons de couleur
        final M2mJPanel panelColorsButtons = new M2mJPanel(new GridLayout(2, 2, 0, 5));
        panelColorsButtons.add(new JLabel(res.getString("Start")));
        panelColorsButtons.add(buttonStart);
        panelColorsButtons.add(new JLabel(res.getString("End")));
        panelColorsButtons.add(buttonEnd);

        // -- Panel de saisie des couleurs
        final M2mJPanel panelColors = new M2mJPanel(new GridLayout(2, 0, 5, 0));
        panelColors.setBorder(BorderFactory.createTitledBorder(res.getString("Colors")));
        panelColors.add(panelColorsButtons);
        panelColors.add(cbxSmooth);

        // //--- Panels fils de la zone optionnelle
        final M2mJPanel panelOptions = new M2mJPanel(new BorderLayout());
        panelOptions.add(panelTypePalette, BorderLayout.PAGE_START);
        panelOptions.add(panelColors, BorderLayout.PAGE_END);

        final JButton buttonOK = new JButton(res.getString("OK"));
        buttonOK.setActionCommand("ok");
        buttonOK.addActionListener(this);
        final JButton buttonCancel = new JButton(res.getString("Cancel"));
        buttonCancel.setActionCommand("cancel");
        buttonCancel.addActionListener(this);
        final M2mJPanel panelButtons = new M2mJPanel(new GridLayout(0, 3, 5, 5));
        panelButtons.add(new JLabel(""));
        panelButtons.add(buttonOK);
        panelButtons.add(buttonCancel);

        // -- Connexion des panels
        getContentPane().add(panelOptions, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.PAGE_END);
        // Packing first gives the dialog its real size, so the next lines can centre it by
        // offsetting it by half the leftover screen width and height.
        pack();
        final Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation((int) (.5 * (screenDim.getWidth() - getWidth())),
                (int) (.5 * (screenDim.getHeight() - getHeight())));

    }

    /**
     * Fonction : <code>actionPerformed</code><br>
     * Description : Gestionnaire des évènements<br>
     * 
     * @param e le descripteur de l'évènement reçu
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        if ("dB".equals(e.getActionCommand())) {
            // Clicking the mode that is already active returns here, so the typed step is not
            // converted a second time.
            if (labelUnit.getText().equals("dB")) {
                return;
            }
            labelUnit.setText("dB");
            // In dB mode the step must be negative, between -21 and -0.3.
            textFieldPas.setLimits(-21, -0.3);
            // A lone minus sign or empty text would make parseDouble throw, so conversion only
            // runs on complete numbers.
            if (textFieldPas.getText() != null && !textFieldPas.getText().equals("-")
                    && !textFieldPas.getText().equals("")) {
                // Multiplying by 100, flooring and dividing keeps two decimals and always rounds
                // downward: -3.011 becomes -302 / 100 = -3.02, not -3.01.
                textFieldPas.setText(Double.toString(Math
                        .floor(PaletteEditor.LinearToDB(Double.parseDouble(textFieldPas.getText())) * 100) / 100));
            }

        } else if ("linear".equals(e.getActionCommand())) {
            if (labelUnit.getText().equals("%")) {
                return;
            }
            labelUnit.setText("%");
            textFieldPas.setLimits(1, 99);
            if (textFieldPas.getText() != null && !textFieldPas.getText().equals("-")
                    && !textFieldPas.getText().equals("")) {
                textFieldPas.setText(Double.toString(
                        Math.floor(PaletteEditor.DbToLinear(Double.parseDouble(textFieldPas.getText())) * 100) / 100));
            }

        } else if ("cancel".equals(e.getActionCommand())) {
            setVisible(false);

        } else if ("ok".equals(e.getActionCommand())) {
            // Incomplete text, or a zero step in linear mode, leaves the dialog open with nothing
            // computed.
            if (textFieldPas.getText() == null || textFieldPas.getText().equals("-") || textFieldPas.getText().equals("")
                    || (linearButton.isSelected() && textFieldPas.getText().equals("0"))) {
                return;
            }

            // On calcul la palette
            this.gd = new GradientPaletteEx();

            segmentsRef = new GradientSegmentXml[1];
            try {
                segmentsRef[0] = GradientpaletteFactory.createGradientSegmentXml();
                segmentsRef[0].setSeuil1(0);
                segmentsRef[0].setSeuil2(1);
                segmentsRef[0].setColor1(buttonStart.getColor());
                segmentsRef[0].setColor2(buttonEnd.getColor());
                gd.setGradientSegmentXmls(segmentsRef);
                gd.setSeuilOrigine(0);
                gd.setSeuilMax(1);
            } catch (final PropertyVetoException e1) {
            }
            // initialize runs after the segment and range are set and before any color is sampled
            // from gd.
            gd.initialize();
            double seuil = 0;
            // The typed value is divided by 100: a linear step of 25 becomes 0.25, while a dB step
            // gets its value back when the loop multiplies pas by 100.
            final double pas = Double.parseDouble(textFieldPas.getText()) / 100;
            double realSeuil = seuil, realSeuil2 = 1;
            Vector segmentsVector = new Vector();
            do {
                final GradientSegmentXml seg2 = GradientpaletteFactory.createGradientSegmentXml();
                // In dB mode each pass moves seuil down by the dB step and builds a segment from
                // the converted new value up to the converted previous one, so segments are
                // produced from the top of the range downward.
                if (dBButton.isSelected()) {
                    realSeuil2 = PaletteEditor.DbToLinear(seuil) / 100;
                    seuil += pas * 100;
                    realSeuil = PaletteEditor.DbToLinear(seuil) / 100;
                    try {
                        seg2.setSeuil1(realSeuil);
                    } catch (final PropertyVetoException e1) {
                    }
                    try {
                        seg2.setSeuil2(realSeuil2);
                    } catch (final PropertyVetoException e1) {
                    }
                    // The upper bound always takes the sampled color; without smoothing, the whole
                    // segment is flat in that color.
                    seg2.setColor2(PaletteEditor.getColorFromSeuil(gd, realSeuil2));
                    if (cbxSmooth.isSelected()) {
                        seg2.setColor1(PaletteEditor.getColorFromSeuil(gd, realSeuil));
                    } else {
                        seg2.setColor1(seg2.getColor2());
                    }
                } else {
                    // In linear mode each segment starts where the previous one ended and spans
                    // pas; with a step of 25 the passes give 0 to 0.25, 0.25 to 0.5, 0.5 to 0.75,
                    // then 0.75 to 1.0.
                    try {
                        seg2.setSeuil1(realSeuil);
                    } catch (final PropertyVetoException e1) {
                    }
                    seg2.setColor1(PaletteEditor.getColorFromSeuil(gd, realSeuil));
                    seuil += pas;
                    realSeuil = seuil;
                    try {
                        seg2.setSeuil2(realSeuil);
                    } catch (final PropertyVetoException e1) {
                    }
                    if (cbxSmooth.isSelected()) {
                        seg2.setColor2(PaletteEditor.getColorFromSeuil(gd, realSeuil));
                    } else {
                        seg2.setColor2(seg2.getColor1());
                    }
                }
                // Linear mode keeps only segments whose end stays below 0.993, so the 0.75 to 1.0
                // segment of the example is dropped and the tail segment below covers that
                // stretch; dB mode keeps segments whose upper bound is above 0.007 and that are at
                // least 0.007 wide.
                if ((linearButton.isSelected() && realSeuil < 0.993)
                        || (dBButton.isSelected() && realSeuil2 > 0.007 && (realSeuil2 - realSeuil >= 0.007))) {
                    segmentsVector.addElement(seg2);
                }
            } while (linearButton.isSelected() && realSeuil < 0.993 || dBButton.isSelected() && realSeuil2 > 0.007);
            // Reversing puts the dB segments in ascending order like the linear ones, which the
            // first and last element checks below rely on.
            if (dBButton.isSelected()) {
                final Vector reversedVecor = new Vector();
                for (int i = segmentsVector.size() - 1; i >= 0; i--) {
                    reversedVecor.add(segmentsVector.get(i));
                }
                segmentsVector = reversedVecor;
            }

            int start = 0;
            // Actualisation des seuils du premier et dernier element
            if (segmentsVector.size() > 0) {
                GradientSegmentXml seg2 = (GradientSegmentXml) segmentsVector.get(segmentsVector.size() - 1);
                // When the last segment ends below 1, as 0.75 does in the 25 percent example, a
                // one-slot-larger array gets a final segment reaching 1 in the end color; with
                // smoothing it starts from that segment's end color, otherwise it is flat in the
                // end color.
                if (seg2.getSeuil2() < 1) {
                    segments = new GradientSegmentXml[segmentsVector.size() + 1];
                    try {
                        segments[segments.length - 1] = GradientpaletteFactory.createGradientSegmentXml();
                        segments[segments.length - 1].setSeuil1(seg2.getSeuil2());
                        if (cbxSmooth.isSelected()) {
                            segments[segments.length - 1].setColor1(seg2.getColor2());
                        } else {
                            segments[segments.length - 1].setColor1(buttonEnd.getColor());
                        }
                        segments[segments.length - 1].setSeuil2(1.0);
                        segments[segments.length - 1].setColor2(buttonEnd.getColor());
                    } catch (final PropertyVetoException e1) {
                    }
                }
                seg2 = (GradientSegmentXml) segmentsVector.get(0);
                // When the first segment starts above 0, a leading segment from 0 in the start
                // color is placed at index 0, and start shifts the copied segments up one slot.
                if (seg2.getSeuil1() > 0) {
                    segments = new GradientSegmentXml[segmentsVector.size() + 1];
                    segments = new GradientSegmentXml[segmentsVector.size() + 1];
                    try {
                        segments[0] = GradientpaletteFactory.createGradientSegmentXml();
                        segments[0].setSeuil1(0);
                        segments[0].setColor1(buttonStart.getColor());
                        segments[0].setSeuil2(seg2.getSeuil1());
                        if (cbxSmooth.isSelected()) {
                            segments[0].setColor2(seg2.getColor1());
                        } else {
                            segments[0].setColor2(buttonStart.getColor());
                        }
                    } catch (final PropertyVetoException e1) {
                    }
                    start++;
                }
            }

            // When no boundary segment was added, the array holds exactly the collected segments.
            if (segments == null) {
                segments = new GradientSegmentXml[segmentsVector.size()];
            }
            // Copies each collected segment after any leading segment, so vector index i - start
            // goes to array index i.
            for (int i = start, l = segmentsVector.size() + start; i < l; i++) {
                segments[i] = (GradientSegmentXml) segmentsVector.get(i - start);
            }

            // Hiding ends the modal wait, with segments now set for getGradientSegmentXmls.
            setVisible(false);

        }

    }

    public GradientSegmentXml[] getGradientSegmentXmls() {
        return segments;
    }

    public boolean isLogarithmic() {
        // True when the dB button is selected, since the group holds exactly two buttons and
        // linear starts selected.
        return !linearButton.isSelected();
    }

}
