package fr.m2m.palette.graphic;

import fr.m2m.palette.Palette;
import fr.m2m.palette.graphic.drawables.IDrawable;
import fr.m2m.palette.graphic.unit.AbstractUnit;

import javax.swing.JComponent;

public interface IRenderer {

	/**
	 * The philosophy is to map real values to an color that will apply onto
	 * redSet, greenSet and blueSet. The ITransformer should make transformation
	 * accept multiple values to String to obtain a suitable color when asked.
	 * 
	 * 
	 */
	/**
	 * set the palette for the renderer
	 * 
	 * @param p
	 */
	public void setPalette(Palette p);

	/**
	 * Get the displayed palette
	 * 
	 * @return the displayed palette
	 */
	public Palette getPalette();

	/**
	 * 
	 * @return the title of the renderer
	 */
	public String getTitle();

	/**
	 * 
	 * @return the color used by the renderer
	 */
	public int getColor(float pixelHeight);

	/**
	 * 
	 * @return a JComponent allowing to change parameters for the renderer
	 */
	public JComponent getBoundEditor();

	/**
	 * 
	 * @return graduation to be displayed on the scale (between 0 and 1)
	 */
	public double[] getGraduation();

	/**
	 * 
	 * @return the string values for graduation (real values : min < val < max)
	 */
	public String[] getGraduationCaptions(AbstractUnit unit);

	/**
	 * pixels is the drag distance as a fraction of the parent drawable's height, positive
	 * downward.
	 */
	public void mouseDragged(float pixels, IDrawable drawable);
}
