package fr.ralbetor.graphic.implextend;

import fr.ralbetor.graphic.PaletteAdapter;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.palette.gradientpaletteextend.GradientPaletteEx;
import fr.ralbetor.palette.support.PaletteDataInterface;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.event.TableModelEvent;

/**
 * A palette in the graphic bag: it turns the colour table of a palette (PaletteDataInterface)
 * into one ARGB colour for each integer value from its min to its max, which the images use to
 * colour their values. The table is made again when the palette changes.
 */
public class PaletteAdapterImplEx extends GraphicObjectImplEx implements PaletteAdapter {

	/**
	 * Most values a table may hold (two 16 bit ranges).
	 */
	private static final int MAX_TAB = 1 << 17;

	private int[] tabInt;
	private double min;
	private double max;
	private boolean ignoreParticular = false;

	public PaletteAdapterImplEx() {
		super();
	}

	/**
	 * @throws SourceClassException when the source is not the colour table of a palette.
	 */
	public void setSource(Object o) throws SourceClassException {
		if (o != null && !(o instanceof PaletteDataInterface)) {
			throw new SourceClassException("source " + o + " : PaletteDataInterface attendu");
		}
		super.setSource(o);
		tabInt = null;
	}

	/**
	 * @return the colour table of the palette.
	 */
	public PaletteDataInterface getPaletteSource() {
		return (PaletteDataInterface) getSource();
	}

	/**
	 * @param b true to colour the particular values like the other values.
	 */
	public void setIgnoreParticular(boolean b) {
		if (b != ignoreParticular) {
			ignoreParticular = b;
			tabInt = null;
		}
	}

	public boolean getIgnoreParticular() {
		return ignoreParticular;
	}

	/**
	 * Makes the table of the colours again, from the first row to the last row of the palette.
	 */
	public synchronized void creerTableauInt() {
		PaletteDataInterface p = getPaletteSource();
		if (p == null || p.getRowCount() == 0) {
			min = 0;
			max = 0;
			tabInt = new int[] { Color.black.getRGB() };
			return;
		}
		min = Math.floor(((Number) p.getValueAt(0, 0)).doubleValue());
		max = Math.ceil(((Number) p.getValueAt(p.getRowCount() - 1, 0)).doubleValue());
		if (max < min) {
			max = min;
		}
		if (max - min + 1 > MAX_TAB) {
			max = min + MAX_TAB - 1;
		}
		int n = (int) (max - min) + 1;
		int[] tab = new int[n];
		for (int i = 0; i < n; i++) {
			int v = (int) min + i;
			Color c;
			if (ignoreParticular && p instanceof GradientPaletteEx.PaletteTableModel) {
				c = ((GradientPaletteEx.PaletteTableModel) p).getGradientColorFromValue(v);
			} else {
				c = p.getColorFromValue(v);
			}
			tab[i] = c == null ? 0 : c.getRGB();
		}
		tabInt = tab;
		if (GradientPaletteEx.debugPalette != null) {
			GradientPaletteEx.debugPalette.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "creerTableauInt"));
		}
	}

	/**
	 * @return the ARGB colour of each value, from getMin to getMax.
	 */
	public synchronized int[] getTabInt() {
		if (tabInt == null) {
			creerTableauInt();
		}
		return tabInt;
	}

	public synchronized double getMin() {
		if (tabInt == null) {
			creerTableauInt();
		}
		return min;
	}

	public synchronized double getMax() {
		if (tabInt == null) {
			creerTableauInt();
		}
		return max;
	}

	/**
	 * @return the ARGB colour of a value; a value out of the table takes the colour of the
	 * nearest end.
	 */
	public int getColor(int value) {
		int[] tab = getTabInt();
		int i = value - (int) getMin();
		if (i < 0) {
			i = 0;
		} else if (i >= tab.length) {
			i = tab.length - 1;
		}
		return tab[i];
	}

	/**
	 * The palette changed: the table is made again and the images are drawn again.
	 */
	public void tableChanged(TableModelEvent e) {
		synchronized (this) {
			tabInt = null;
		}
		super.tableChanged(e);
	}
}
