package fr.ralbetor.graphic;

import java.io.IOException;
import java.util.Iterator;

/**
 * A view drawing graphic bags.
 */
public interface PanelView {

	/**
	 * @return the views of the bags drawn (GraphicBagView), or null.
	 */
	public Iterator getViews();

	/**
	 * Writes the picture of the view into an image file (its format from its extension, JPEG by
	 * default).
	 * @param fileName the file.
	 * @param withAxes true to take the axes too, else the drawing area only.
	 * @param withTitle true to take the title of the view too.
	 * @throws IOException
	 */
	public void copyToFile(String fileName, boolean withAxes, boolean withTitle) throws IOException;

	/**
	 * @param orientationFrom an axis orientation, in quarter turns counterclockwise from the right
	 * (0 right, 1 up, 2 left, 3 down).
	 * @param orientationTo another one.
	 * @return the quarter turns from the first orientation to the second, -1 to 2: positive
	 * counterclockwise (trigonometric), negative clockwise.
	 */
	public static int getNbRotationsPiSur2(int orientationFrom, int orientationTo) {
		int nb = (((orientationTo - orientationFrom) % 4) + 4) % 4;
		if (nb == 3) {
			nb = -1;
		}
		return nb;
	}
}
