/*
 * Builds a scrollable editor for calibrating wave speeds, with widgets bound by name to /$US_SPEED
 * data items. A non-editable information panel shows the known material and its L and T speeds,
 * with a refresh button. A calibration panel takes element settings, the wave choice, two
 * distances and the measured speeds, followed by measure, validate, save and reset buttons. A help
 * panel shows HTML text and an image. Two consumer adapters feed back the message colour and the
 * wave type, and the L/T radio buttons write the wave type back through the second adapter.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJButton;
import fr.ralbetor.ibswing.IbJLabel;
import fr.ralbetor.ibswing.IbJtextField;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.infobus.InvalidDataException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

/* Editeur de la calibration des vitesses des ondes. */
public class SpeedCalibrationEditor extends M2mJPanel implements ConsumerContainer {

    static DresourceBundle res = DresourceBundle.getBundle(SpeedCalibrationEditor.class);

    IbJLabel labelMessage;
    /**
     * Both adapters exist before createEditor runs; that method only gives them their data item
     * names.
     */
    LabelColorCA labelColor = new LabelColorCA();
    TypeOndeCA typeOndeCA = new TypeOndeCA();

    /**
     * Kept as fields so TypeOndeCA can update their selection from the data item.
     */
    JRadioButton buttonL;
    JRadioButton buttonT;

    public SpeedCalibrationEditor() {
        super.panelId = "SpeedCalibrationEditor";
        createEditor();
    }


    /* Création de l'IHM. */
    private void createEditor() {
        labelColor.setDataItemName("/$US_SPEED/calibMessageColor");
        // calibOndeL holds a Boolean: true selects the L wave and false the T wave, as
        // TypeOndeCA.itemChanged shows.
        typeOndeCA.setDataItemName("/$US_SPEED/calibOndeL");


        // Matériau connu par le contrôleur :
        setLayout(new BorderLayout());
        M2mJPanel panGlobal = new M2mJPanel();
        panGlobal.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 5));

        // Panneau associé au matériau : nom et type des ondes, vitesses,
        // et un bouton rafraichir
        M2mJPanel panelInfo = new M2mJPanel(new BorderLayout());
        panelInfo.setBorder(BorderFactory.createTitledBorder(res.getString("information")));

        M2mJPanel panelLeft = new M2mJPanel(new BorderLayout());
        // panelLeft puts the information panel at EAST and, at the end of this method, the message
        // label at SOUTH.
        panelLeft.add(panelInfo, BorderLayout.EAST);
        panGlobal.add(panelLeft);

        IbJButton refresh = new IbJButton();
        refresh.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.UsSpeedEx.RefreshAction.$US_SPEED");
        M2mJPanel panRefresh = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        panRefresh.add(refresh);
        panelInfo.add(panRefresh, BorderLayout.SOUTH);

        M2mJPanel panelGen = new M2mJPanel(new GridBagLayout());
        panelInfo.add(panelGen, BorderLayout.CENTER);
        // One GridBagConstraints object is reused for every grid in this method. GridBagLayout
        // copies it on each add, so only the fields changed between adds matter, and ipadx, ipady
        // and insets set here carry over to the later panels.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.ipadx = 10;
        constraints.ipady = 5;
        constraints.insets = new Insets(1, 2, 1, 2);
        constraints.anchor = GridBagConstraints.EAST;
        constraints.gridx = 0;
        constraints.gridy = 0;
        panelGen.add(new JLabel(res.getString("Nom_materiau") + " :"), constraints);
        constraints.gridx++;
        // The material name and reference speeds use MyIbJtextField, which always reports
        // disabled. The values are shown but cannot be typed into, and black disabled text keeps
        // them readable.
        MyIbJtextField text = new MyIbJtextField();
        text.setColumns(7);
        text.setDisabledTextColor(Color.BLACK);
        text.setDataItemName("/$US_SPEED/materialCiva");
        panelGen.add(text, constraints);
        constraints.gridx = 0;
        constraints.gridy++;
        panelGen.add(new JLabel(res.getString("OndeL") + " :"), constraints);
        constraints.gridx++;
        text = new MyIbJtextField();
        text.setColumns(7);
        text.setDisabledTextColor(Color.BLACK);
        text.setDataItemName("/$US_SPEED/speedCivaL");
        panelGen.add(text, constraints);
        constraints.gridx++;
        // Anchor switches to WEST for the unit label and back to EAST for the next caption,
        // because the shared constraints keep whatever anchor was set last.
        constraints.anchor = GridBagConstraints.WEST;
        panelGen.add(new JLabel("m/s"), constraints);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.anchor = GridBagConstraints.EAST;
        panelGen.add(new JLabel(res.getString("OndeT") + " :"), constraints);
        constraints.gridx++;
        text = new MyIbJtextField();
        text.setColumns(7);
        text.setDisabledTextColor(Color.BLACK);
        text.setDataItemName("/$US_SPEED/speedCivaT");
        panelGen.add(text, constraints);
        constraints.gridx++;
        constraints.anchor = GridBagConstraints.WEST;
        panelGen.add(new JLabel("m/s"), constraints);


        M2mJPanel panelCalib = new M2mJPanel(new BorderLayout(5, 5));
        panelCalib.setBorder(BorderFactory.createTitledBorder(res.getString("calibration")));
        panGlobal.add(panelCalib);

        // The vertical box stacks, in add order, the parameters, the distances, the measured
        // speeds and the button row.
        Box box = Box.createVerticalBox();
        panelCalib.add(box, BorderLayout.CENTER);


        // Paramètres généraux :
        panelGen = new M2mJPanel(new GridBagLayout());
        panelGen.setBorder(BorderFactory.createTitledBorder(res.getString("parametres")));

        // Grid positions restart at 0 for the new panel. The anchor is reset because the previous
        // row left it at WEST.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.EAST;
        panelGen.add(new JLabel(res.getString("nb_elem")), constraints);
        constraints.gridx++;
        IbJtextField textField = new IbJtextField();
        textField.setColumns(7);
        textField.setDisabledTextColor(Color.BLACK);
        textField.setDataItemName("/$US_SPEED/nbElementCalib");
        panelGen.add(textField, constraints);
        constraints.gridx++;
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.anchor = GridBagConstraints.EAST;
        panelGen.add(new JLabel(res.getString("first_elem")), constraints);
        constraints.gridx++;
        textField = new IbJtextField();
        textField.setColumns(7);
        textField.setDisabledTextColor(Color.BLACK);
        textField.setDataItemName("/$US_SPEED/firstElementCalib");
        panelGen.add(textField, constraints);
        constraints.gridx++;
        constraints.gridx = 0;
        constraints.gridy++;
        // The anchor is still EAST from the row above, so this caption right-aligns like the
        // others.
        panelGen.add(new JLabel(res.getString("Choix_onde")), constraints);
        constraints.gridx++;

        // The group keeps at most one of L and T selected. Each listener writes the choice to
        // calibOndeL: true for L, false for T.
        ButtonGroup group = new ButtonGroup();
        M2mJPanel panOnde = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 5, 3));
        buttonL = new JRadioButton(res.getString("ondeLCourt"));
        buttonL.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // If the value comes back through itemChanged, that method only calls setSelected,
                // which fires no ActionEvent, so the write does not loop.
                typeOndeCA.setValue(true);
            }
        });
        group.add(buttonL);
        panOnde.add(buttonL);
        buttonT = new JRadioButton(res.getString("ondeTCourt"));
        buttonT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                typeOndeCA.setValue(false);
            }
        });
        panOnde.add(buttonT);
        group.add(buttonT);
        panelGen.add(panOnde, constraints);

        box.add(panelGen);

        // Distances :
        panelGen = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        panelGen.setBorder(BorderFactory.createTitledBorder(res.getString("distances")));

        M2mJPanel panD1 = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        panD1.add(new JLabel("d1 = "));
        textField = new IbJtextField();
        textField.setColumns(7);
        textField.setDisabledTextColor(Color.BLACK);
        textField.setDataItemName("/$US_SPEED/distanceCalib1");
        panD1.add(textField);
        panD1.add(new JLabel("mm"));
        panelGen.add(panD1);

        M2mJPanel panD2 = new M2mJPanel(new FlowLayout(FlowLayout.LEFT));
        panD2.add(new JLabel("d2 = "));
        textField = new IbJtextField();
        textField.setColumns(7);
        textField.setDisabledTextColor(Color.BLACK);
        textField.setDataItemName("/$US_SPEED/distanceCalib2");
        panD2.add(textField);
        panD2.add(new JLabel("mm"));
        panelGen.add(panD2);

        box.add(panelGen);


        // Vitesses mesurées :
        panelGen = new M2mJPanel(new GridBagLayout());
        panelGen.setBorder(BorderFactory.createTitledBorder(res.getString("vitesses_mesuree")));

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.EAST;
        panelGen.add(new JLabel(res.getString("OndeL") + " :"), constraints);
        constraints.gridx++;
        // The measured L speed uses a plain IbJtextField, while the T speed below uses
        // MyIbJtextField and reports disabled.
        textField = new IbJtextField();
        textField.setColumns(7);
        textField.setDisabledTextColor(Color.BLACK);
        textField.setDataItemName("/$US_SPEED/speedCalibrationL");
        panelGen.add(textField, constraints);
        constraints.gridx++;
        constraints.anchor = GridBagConstraints.WEST;
        panelGen.add(new JLabel("m/s"), constraints);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.anchor = GridBagConstraints.EAST;
        panelGen.add(new JLabel(res.getString("OndeT") + " :"), constraints);
        constraints.gridx++;
        text = new MyIbJtextField();
        text.setColumns(7);
        text.setDisabledTextColor(Color.BLACK);
        text.setDataItemName("/$US_SPEED/speedCalibrationT");
        panelGen.add(text, constraints);
        constraints.gridx++;
        constraints.anchor = GridBagConstraints.WEST;
        panelGen.add(new JLabel("m/s"), constraints);

        box.add(panelGen);

        M2mJPanel panButton = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        box.add(panButton);

        // The four buttons get no listeners here. Each is bound by data item name, in order, to
        // the MesureAction, ValideAction, SaveAction and ResetAction items.
        IbJButton calib = new IbJButton();
        calib.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.UsSpeedEx.MesureAction.$US_SPEED");
        panButton.add(calib);

        IbJButton valid = new IbJButton();
        valid.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.UsSpeedEx.ValideAction.$US_SPEED");
        panButton.add(valid);

        IbJButton save = new IbJButton();
        save.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.UsSpeedEx.SaveAction.$US_SPEED");
        panButton.add(save);

        IbJButton reset = new IbJButton();
        reset.setDataItemName("/fr.m2m.multi2000.configurationdecontroleextend.UsSpeedEx.ResetAction.$US_SPEED");
        panButton.add(reset);

        // Barre de défilement :
        JScrollPane scroll = new JScrollPane(panGlobal);
        add(scroll, BorderLayout.CENTER);


        // Panneau d'aide :
        M2mJPanel panelAide = new M2mJPanel(new BorderLayout(0, 0));
        panelAide.setBorder(BorderFactory.createTitledBorder(res.getString("instructions")));
        panelAide.add(getMessageAide());
        panGlobal.add(panelAide);

        // Panneau contenant un label pour les messages :
        M2mJPanel panMess = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
        // Red at 18 pt is the starting look; deriveFont(18.0f) keeps the family and style and
        // changes only the size. LabelColorCA replaces the colour whenever calibMessageColor
        // changes.
        labelMessage = new IbJLabel();
        labelMessage.setDataItemName("/$US_SPEED/calibMessage");
        labelMessage.setForeground(Color.red);
        labelMessage.setFont(labelMessage.getFont().deriveFont(18.0f));
        panMess.add(labelMessage);
        panelLeft.add(panMess, BorderLayout.SOUTH);
    }

    /**
     * Returning false from isEnabled makes the field report disabled whatever setEnabled is given,
     * so it displays data without accepting input.
     */
    private class MyIbJtextField extends IbJtextField {
        @Override
        public boolean isEnabled() {
            return false;
        }
    }

    private JPanel getMessageAide() {
        M2mJPanel pan = new M2mJPanel(new BorderLayout(0, 0));

        // Wrapping the text in html tags makes the JLabel render the resource text as HTML, so the
        // help text can use markup and line breaks.
        pan.add(new JLabel("<html>" + res.getString("aide_html") + "</html>"));
        // ClassLoader.getResource resolves the path from the classpath root, which is why it has
        // no leading slash.
        URL imgURL = this.getClass().getClassLoader().getResource("fr/callarex/images/2015/calib_vitesse.png");
        ImageIcon icon = new ImageIcon(imgURL);

        JLabel imageLabel = new JLabel();
        imageLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        imageLabel.setIcon(icon);

        M2mJPanel panImage = new M2mJPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        panImage.setBorder(BorderFactory.createEmptyBorder());
        panImage.add(imageLabel);
        // The image sits at SOUTH, under the help text placed in CENTER.
        pan.add(panImage, BorderLayout.SOUTH);


        return pan;

    }

    /* Implementation of the "ConsumerContainer" interface */
    public Object[] getVisitable() {
        // Returns the two consumer adapters, colour first. The bound text fields and buttons are
        // not part of this array.
        return new Object[]{labelColor, typeOndeCA};
    }


    /* Inner classes */
    private class LabelColorCA extends IbImmConsumerAdapter {
        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        @Override
        public void itemChanged(Object itemCour) {
            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            // Color(int) reads the low 24 bits as RGB and is fully opaque, e.g. 16711680
            // (0xFF0000) gives red. A value that is not a Number throws ClassCastException.
            labelMessage.setForeground(new Color(((Number) o).intValue()));
        }
    }

    private class TypeOndeCA extends IbImmConsumerAdapter {

        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        /**
         * Writes through the inherited dataItem. An InvalidDataException is caught and dropped, so
         * a rejected value leaves the radio buttons as the user clicked them.
         */
        public void setValue(boolean value) {
            try {
                dataItem.setValue(new Boolean(value));
            } catch (InvalidDataException e) {
            }
        }

        @Override
        public void itemChanged(Object itemCour) {
            Object o = ((NumberImmediateDataItem) itemCour).getValueAsObject();
            boolean ondeL = ((Boolean) o).booleanValue();
            // Both buttons are set explicitly so the pair always matches the item, e.g. false
            // clears L and selects T.
            buttonL.setSelected(ondeL);
            buttonT.setSelected(! ondeL);
        }
    }

}
