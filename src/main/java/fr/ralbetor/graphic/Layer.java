package fr.ralbetor.graphic;

import java.beans.PropertyVetoException;

/**
 * A layer of a graphic bag: the objects of one group, drawn together; the layers are drawn by
 * increasing number.
 */
public interface Layer {

	public String getName();

	/**
	 * @return the name shown to the user.
	 */
	public String getDisplayableName();

	public void setDisplayableName(String name);

	/**
	 * @return the number giving the drawing order of the layer.
	 */
	public int getNum();

	public void setNum(int num) throws PropertyVetoException;

	/**
	 * @return the objects of the layer.
	 */
	public GraphicObject[] getGraphicObjects();
}
