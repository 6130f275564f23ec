package fr.callarex.paletteeditor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Champ de saisie d'un reel : seule l'ecriture d'un nombre (signe, chiffres, point) est acceptee
 * ; a la perte du focus, la valeur est ramenee entre les bornes.
 */
class FloatField extends JTextField {

    private double min;
    private double max;

    FloatField(int columns, double min, double max) {
        super(columns);
        setLimits(min, max);
        ((AbstractDocument) getDocument()).setDocumentFilter(new FloatFilter());
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                clampText();
            }
        });
    }

    void setLimits(double min, double max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
    }

    /** ramene le texte entre les bornes ; un texte qui n'est pas un nombre est laisse */
    void clampText() {
        String t = getText();
        try {
            double v = Double.parseDouble(t);
            if (v < min) {
                setText(Double.toString(min));
            } else if (v > max) {
                setText(Double.toString(max));
            }
        } catch (NumberFormatException nfe) {
            // saisie incomplete ("", "-") : laissee telle quelle
        }
    }

    private static boolean isFloatPrefix(String s) {
        return s.matches("-?\\d*(\\.\\d*)?");
    }

    private class FloatFilter extends DocumentFilter {
        @Override
        public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
            StringBuilder sb = new StringBuilder(fb.getDocument().getText(0, fb.getDocument().getLength()));
            sb.insert(offset, string);
            if (isFloatPrefix(sb.toString())) {
                super.insertString(fb, offset, string, attr);
            }
        }

        @Override
        public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
            StringBuilder sb = new StringBuilder(fb.getDocument().getText(0, fb.getDocument().getLength()));
            sb.replace(offset, offset + length, text == null ? "" : text);
            if (isFloatPrefix(sb.toString())) {
                super.replace(fb, offset, length, text, attrs);
            }
        }
    }
}
