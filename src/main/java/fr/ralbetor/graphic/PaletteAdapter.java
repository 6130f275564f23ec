package fr.ralbetor.graphic;

/**
 * A palette in a graphic bag: the images find it by its name.
 */
public interface PaletteAdapter extends GraphicObject {

	/**
	 * @return the lowest value the palette colours.
	 */
	public double getMin();

	/**
	 * @return the highest value the palette colours.
	 */
	public double getMax();

	/**
	 * @param value a raw value.
	 * @return the ARGB colour of the value.
	 */
	public int getColor(int value);
}
