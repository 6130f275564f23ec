/*
 * A unit-alias combo box that draws its items through a local renderer. The renderer shows a
 * String item as it is, and shows a UnitAlias by the text its field selects. The combo box uses
 * the constructor without a field, so aliases appear by their localized name.
 */
package fr.m2m.ibswing;

import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.javax.units.UnitAlias;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

@SuppressWarnings("serial")
public class M2mIbUaJComboBox extends IbUaJComboBox {

    public M2mIbUaJComboBox() {
        super();
        setRenderer(new UnitAliasComboBoxRendererLocal());
    }

    private static class UnitAliasComboBoxRendererLocal extends JLabel
      implements ListCellRenderer {

        /**
         * Compared with field to choose the displayed text; any other value, including null, falls
         * back to the localized name.
         */
        public static final String FIELD_SYMBOL = "symbol";
        public static final String FIELD_NAME = "name";
        public static final String FIELD_LOCALIZED_SYMBOL = "localizedSymbol";
        public static final String FIELD_LOCALIZED_NAME = "localizedName";

        private String field = null;

        public UnitAliasComboBoxRendererLocal() {
            this((String) null);
        }

        public UnitAliasComboBoxRendererLocal(final String field) {
            super();

            // Opaque so the background set for each cell is painted, since a JLabel is transparent
            // by default.
            setOpaque(true);
            setHorizontalAlignment(CENTER);
            setVerticalAlignment(CENTER);

            this.field = field;
        }

    	public Dimension getPreferredSize() {
    		Dimension dim = super.getPreferredSize();
    		// Only the width grows: a preferred size of 50x16 is reported as 56x16.
    		dim.width += 6;
    		return dim;
    	}

        public Component getListCellRendererComponent(
          JList list,
          Object value,
          int index,
          boolean isSelected,
          boolean cellHasFocus)
        {
            // The same label is reused for every cell, so its colours are reset on each call:
            // selection colours for the chosen row, the list's normal colours otherwise.
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            String name;
            if (value instanceof String) {
                // Special case, plain string items are shown as is
                name = (String) value;
            } else {
                // Any item that is neither a String nor a UnitAlias makes this cast fail.
                UnitAlias ua = (UnitAlias) value;

                if (ua == null) {
                    // Should not happen, but display something anyway
                    name = "(*)";
                } else if (FIELD_LOCALIZED_NAME.equals(field)) {
                    name = ua.getLocalizedName();
                } else if (FIELD_LOCALIZED_SYMBOL.equals(field)) {
                    name = ua.getLocalizedSymbol();
                } else if (FIELD_NAME.equals(field)) {
                    name = ua.getName();
                } else if (FIELD_SYMBOL.equals(field)) {
                    // This symbol comes from the alias's unit, whereas the localized symbol is
                    // supplied by the alias itself.
                    name = ua.getUnit().getSymbol();
                } else {
                    name = ua.getLocalizedName();
                }
            }

            // Set the text to be displayed
            setText(name);

            // Return the component to be used for drawing the cell.  This method is
            // used to configure the renderer appropriately before drawing.
            return this;
       }
    }
}
