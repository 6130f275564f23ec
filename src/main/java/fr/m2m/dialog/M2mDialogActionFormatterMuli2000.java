/*
 * Colours the Swing components of a dialog action list to match a data source. getSourceColor
 * finds that colour from the source name or, with no source, from the source manager's selected
 * index. ListFormatterSourceColor takes the colour when it is built. Its format method then walks
 * the listeners in order and recursively paints each group with the base colour or a brighter one,
 * using white text on dark backgrounds.
 */
package fr.m2m.dialog;

import fr.m2m.lib.tools.m2mdialog.M2mDialogAction;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerextend.SourceEx;
import fr.callarex.sourcemanagerextend.SourceManagerEx;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

public class M2mDialogActionFormatterMuli2000 {

    public static class ListFormatterSourceColor implements M2mDialogAction.IComponentListFormatter {
        private Color colorFor;
        private final Color colorBack;
        private final boolean switcher;

        public ListFormatterSourceColor(SourceEx source, boolean switcher) {
            this.switcher = switcher;
            colorBack = M2mDialogActionFormatterMuli2000.getSourceColor(source);
            if (colorBack != null) {
                colorFor = Color.black;
                // A colour counts as dark when R+G+B is below 446.25 (1.75 × 255); for example
                // (100,100,100) sums to 300, so the text is white.
                final double contraste = 1.75d * (double) 255;
                if ((double) colorBack.getRed() + (double) colorBack.getGreen() + (double) colorBack.getBlue() < contraste) {
                    colorFor = Color.WHITE;
                }
            }
        }

        @Override
        public void format(M2mDialogAction.ActionListenerAdvanced[] actionListeners) {
            boolean colorSwitch = true;
            for (int actionListenerIndex = 0; actionListenerIndex < actionListeners.length; actionListenerIndex++) {
                // With switcher set, the flag flips before each item: the first item gets false
                // and is brightened, the second keeps the base colour, and so on.
                if (switcher) colorSwitch = !colorSwitch;
                M2mDialogAction.ActionListenerAdvanced actionListener = actionListeners[actionListenerIndex];
                // pour chaque groupe de composant
                if (actionListener instanceof M2mDialogAction.SubTitleLabelActionListener) {
                    // A subtitle restarts the alternation, so it shows the base colour and the
                    // item after it is brightened again.
                    colorSwitch = true;
                }
                Color color = colorBack;
                // Stays null for light backgrounds, so floodComponent keeps the existing
                // foreground rather than forcing black.
                Color textColor = null;
                if (color != null) {
                    final double contraste = 1.75d * (double) 255;
                    if ((double) color.getRed() + (double) color.getGreen() + (double) color.getBlue() < contraste) {
                        textColor = Color.WHITE;
                    }
                    if (!colorSwitch) {
                        color = color.brighter();
                    }
                    // Containers get their container tree painted, separators get both components,
                    // and any other listener type is left unpainted.
                    if (actionListener instanceof M2mDialogAction.IActionListenerAdvancedContainer) {
                        final JComponent component = ((M2mDialogAction.IActionListenerAdvancedContainer) actionListener).getJComponentContainer();
                        floodComponent(component, color, textColor);
                    } else if (actionListener instanceof M2mDialogAction.SeparatorActionListener) {
                        final JComponent component = ((M2mDialogAction.SeparatorActionListener) actionListener).getJComponent();
                        floodComponent(component, color, textColor);
                        final JComponent component2 = ((M2mDialogAction.SeparatorActionListener) actionListener).getJComponentContainer();
                        floodComponent(component2, color, textColor);
                    }
                }
            }
        }
        /**
         * Recurses through every JComponent descendant; children that are not JComponents are
         * skipped along with their subtrees.
         */
        private void floodComponent(JComponent component, Color color, Color textColor) {
            if (color != null) {
                component.setBackground(color);
            }
            if (textColor != null) {
                component.setForeground(textColor);
            }
            for (Component child : component.getComponents()) {
                if (child instanceof JComponent) {
                    floodComponent((JComponent) child, color, textColor);
                }
            }
        }
    }

    public static Color getSourceColor(SourceEx source) {
        SourceManagerEx smr = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
        Color colorSource = null;
        if (source != null) {
            // A colour is found only when the name splits on underscores into exactly two parts,
            // e.g. "src_3" gives index 3; a non-numeric second part makes Integer.valueOf throw
            // NumberFormatException.
            final String[] txts = source.getNameSrc().split("_");
            if (txts.length == 2) {
                final int indexSource = Integer.valueOf(txts[1]);
                colorSource = SourceManagerEx.getSourceColor(indexSource);
            }
        } else {
            // With no source and no source manager, the result is null and callers skip all
            // painting.
            if (smr != null) {
                colorSource = SourceManagerEx.getSourceColor(smr.getIndexSelected());
            }
        }
        return colorSource;
    }
}
