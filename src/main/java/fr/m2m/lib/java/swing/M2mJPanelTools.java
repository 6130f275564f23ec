/*
 * Holds reusable Swing parts. One is a spinner number model that steps its value on mouse-wheel
 * turns and can copy value and bounds from another model. The other is an abstract panel showing a
 * read-only path next to a button that opens a file chooser. A chosen path goes through updatePath
 * into the subclass's setValue. A subclass can add a check box whose selection turns the button
 * off; the button's setEnabled is filtered to keep it off while the box is ticked, and turning it
 * off calls a hook that can adjust the path.
 */
package fr.m2m.lib.java.swing;

import fr.m2m.lib.tools.ApplicationServer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.io.File;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

public class M2mJPanelTools {

    public static class M2MSpinnerNumberModel extends SpinnerNumberModel implements MouseWheelListener, Cloneable {

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy starts from the no-argument model and takes this model's value, maximum and
            // minimum; its step size stays that constructor's default.
            M2MSpinnerNumberModel dm = new M2MSpinnerNumberModel();
            dm.setValue(getValue());
            dm.setMaximum(getMaximum());
            dm.setMinimum(getMinimum());
            return dm;
        }

        public void setEqualTo(Object other) {
            // Throws ClassCastException unless other is an M2MSpinnerNumberModel.
            M2MSpinnerNumberModel dm = (M2MSpinnerNumberModel) other;
            setValue(dm.getValue());
            setMaximum(dm.getMaximum());
            setMinimum(dm.getMinimum());
        }

        /**
         * Returns false for every property name.
         */
        public boolean isEqualProperty(String propertyname) {
            return false;
        }

        public M2MSpinnerNumberModel() {
            super();
        }


        public M2MSpinnerNumberModel(double value,
                                     double minimum,
                                     double maximum,
                                     double stepSize) {
            // SpinnerNumberModel throws IllegalArgumentException unless minimum <= value <=
            // maximum.
            super(value, minimum, maximum, stepSize);
        }

        public M2MSpinnerNumberModel(int value,
                                     int minimum,
                                     int maximum,
                                     int stepSize) {
            super(value, minimum, maximum, stepSize);
        }

        public M2MSpinnerNumberModel(Number value, Comparable minimum, Comparable maximum, Number stepSize) {
            // A null minimum or maximum leaves that side unbounded; a null value or step size is
            // rejected by SpinnerNumberModel.
            super(value, minimum, maximum, stepSize);
        }

        public void mouseWheelMoved(MouseWheelEvent e) {

            // A negative rotation steps up, a positive one steps down and zero leaves the value
            // alone. A null next or previous value means a bound was reached, so the value is left
            // as is.
            if (e.getWheelRotation() < 0) {

                Object next = getNextValue();
                if (next != null) {
                    // setValue notifies the model's change listeners when the value differs.
                    setValue(next);
                }
            } else if (e.getWheelRotation() > 0) {
                Object previous = getPreviousValue();
                if (previous != null) {
                    setValue(previous);
                }
            }
        }

    }

    public static abstract class LabelWithChooser extends JPanel implements ActionListener {

        private JCheckBox disableChooser;
        private JTextField labelPath;

        private JButton buttonChooser;
        /**
         * Passed to JFileChooser.setFileSelectionMode on each click, so it must be a valid
         * JFileChooser mode or opening the chooser throws IllegalArgumentException.
         */
        private final int typeChooser;

        public LabelWithChooser(String borderTitle, String path, int typeChooser) {
            this.typeChooser = typeChooser;
            // init runs inside the constructor and calls the overridable caption and default-value
            // hooks, so overrides must not depend on fields the subclass sets in its own
            // constructor.
            init(borderTitle, path);
        }

        private void init(final String borderTitle, final String path) {
            setLayout(new BorderLayout());
            setBorder(new TitledBorder(borderTitle));
            labelPath = new JTextField(path);
            labelPath.setEditable(false);
            labelPath.setPreferredSize(new Dimension(350,18));
            labelPath.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
            add(labelPath, BorderLayout.CENTER);

            ClassLoader cl = getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            // The icon is looked up through this class's loader, and the URL goes straight to
            // ImageIcon, so the resource must be found there.
            URL url = cl.getResource(resourcePath+"Open16.gif");
            ImageIcon icone = null;
            icone = new ImageIcon(url);

            // With no check box, the button sits east of this panel. With one, a nested panel goes
            // east holding the box on top and the button in its centre.
            JPanel buttonPanel = this;
            String buttonBorderLayout = BorderLayout.EAST;

            final String disableChooserCaption = getDisableChooserCaption();

            if (disableChooserCaption != null) {
                buttonPanel = new JPanel(new BorderLayout());
                disableChooser = new JCheckBox(disableChooserCaption);
                disableChooser.setSelected(getDisableChooserDefaultValue());
                disableChooser.addActionListener(this);
                buttonPanel.add(disableChooser, BorderLayout.NORTH);
                add(buttonPanel, buttonBorderLayout);
                buttonBorderLayout = BorderLayout.CENTER;
            }

            // Any call to enable the button, including one made through getButtonChooser, is ANDed
            // with the check box state, so the button stays off while the box is ticked.
            buttonChooser = new JButton(icone) {
                @Override
                public void setEnabled(boolean b) {
                    final boolean bWithForceDisable = b && getChooserEnabled();
                    super.setEnabled(bWithForceDisable);
                }
            };

            buttonChooser.addActionListener(this);

            buttonPanel.add(buttonChooser, buttonBorderLayout);

            // Brings the button in line with the check box's starting value, for example disabling
            // it at once when the default value is true.
            updateChooserFromDisableChooserState();
        }

        /**
         * Shows the path first, then hands it to the subclass, so setValue sees the same text as
         * the field.
         */
        public void updatePath(final  String path) {
            labelPath.setText(path);
            setValue(path);
        }

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == buttonChooser) {
                // The chooser opens in the path currently shown; cancelling leaves both the field
                // and the value untouched.
                JFileChooser fc = new JFileChooser(labelPath.getText());
                fc.setDialogType(JFileChooser.SAVE_DIALOG);

                fc.setFileSelectionMode(typeChooser);

                // A null filter keeps the chooser's default accept-all filter.
                if (getFileFilter() != null) {
                    fc.setFileFilter(getFileFilter());
                }
                // ApplicationServer's main component is used as the dialog's parent.
                if (fc.showOpenDialog(ApplicationServer.getInstance().getMainComponent()) == JFileChooser.APPROVE_OPTION)    {
                    File file = fc.getSelectedFile();
                    updatePath(file.getPath());
                }
            } else if (e.getSource() == disableChooser) {
                updateChooserFromDisableChooserState();
            }
        }

        public abstract void setValue(final String path);

        public abstract FileFilter getFileFilter();

        public String getDisableChooserCaption() {
            return null;
        }

        /**
         * True when there is no check box, otherwise the inverse of its selection.
         */
        private boolean getChooserEnabled() {
            boolean output = true;
            if (disableChooser != null) {
                output = ! disableChooser.isSelected();
            }
            return output;
        }

        private void updateChooserFromDisableChooserState() {
            final boolean chooserEnabled = getChooserEnabled();
            // XOR acts only when the button's state differs from the wanted one. E.g. button
            // enabled and box just ticked: true ^ false is true, so it is disabled and the hook
            // runs; ticking again with the button already off does nothing.
            if (buttonChooser.isEnabled() ^ chooserEnabled) {
                buttonChooser.setEnabled(chooserEnabled);
                if (!chooserEnabled) {
                    updatePathOnChooserDisabled();
                }
            }
        }

        /**
         * Hook called each time the button goes from enabled to disabled; does nothing by default.
         */
        public  void updatePathOnChooserDisabled() {
        }

        /**
         * Starting selection of the check box, read only when a caption is given.
         */
        public boolean getDisableChooserDefaultValue() {
            return false;
        }

        public JButton getButtonChooser() {
            return buttonChooser;
        }
    }
}
