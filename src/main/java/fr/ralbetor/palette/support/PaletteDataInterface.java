package fr.ralbetor.palette.support;

import java.awt.Color;

import javax.swing.table.TableModel;

/**
 * Colour table of a palette. Each row is a threshold: column 0 holds its value (Double), column 1
 * the colour (Color) of the band that ends at this row. Row 0 and the last row are the bounds of
 * the data range, so row 1 and the row before the last are the thresholds of origin and maximum.
 */
public interface PaletteDataInterface extends TableModel {

	/**
	 * @return the colour of a raw data value, particular values included; a transparent colour
	 * for a value under the threshold of origin in threshold mode.
	 */
	public Color getColorFromValue(int value);

	public boolean getSymetrique();

	public boolean getModeSeuil();

	/**
	 * @return the object the table is built from (the gradient palette).
	 */
	public Object getSource();

	/**
	 * @return the particular values, or null when the palette has none.
	 */
	public int[] getIndiceColorSpecial();

	/**
	 * Sets the particular values; their colours follow through setColorSpecial.
	 */
	public void setIndiceColorSpecial(int[] indices);

	/**
	 * Sets the colours of the particular values given by setIndiceColorSpecial, in the same order.
	 */
	public void setColorSpecial(Color[] colors);
}
