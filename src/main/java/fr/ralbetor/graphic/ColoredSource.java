package fr.ralbetor.graphic;

/**
 * A source that gives its own colour to the graphic objects that stand for it.
 */
public interface ColoredSource {

	public void setColor(int rgb);

	/**
	 * @return the colour, as an RGB value.
	 */
	public int getColor();
}
