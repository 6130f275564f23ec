/*
 * Rasterizable model with a settable position; DIM_X and DIM_Y are indices 0 and 1 of DIM_NAMES,
 * which holds DIM_NBR names.
 */
package fr.callarex.tablemodelmanagerextend;

import fr.ralbetor.graphic.RasterizableNDEx;

public interface ITableModelAutonomous extends RasterizableNDEx
{
	public static final int	DIM_X 	= 0;
	public static final int	DIM_Y 	= 1;
	public static final int	DIM_NBR	= 2;
	public static final String DIM_NAMES[] = { "x", "y" };
	
	public double[] getPosition();
	
	public void setPosition(double[] position);
}
