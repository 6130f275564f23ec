package fr.callarex.graphic;

public class Rectangle2D
{
	public int X1;
	public int X2;
	public int Y1;
	public int Y2;

	public Rectangle2D(int ix1,int iy1,int ix2,int iy2)
	{ X1 = ix1 ; X2 = ix2 ; Y1 = iy1 ; Y2 = iy2 ; }

	/**
	 * Modifie les coordonnees du rectangle pour que la largeur ne soit pas inferieure a minX, idem en y.
	 * 
	 * @param minX
	 * @param minY
	 */
	public void minSizeTo(int minX,	int minY)	{
		// Only X2 and Y2 move; X1 and Y1 stay as the anchor.
		if (X2-X1 < minX) X2 = X1+minX;
		if (Y2-Y1 < minY) Y2 = Y1+minY;
	}
	
	/**
	 * Modifie les coordonnees du rectangle pour que le rectangle soit contenu dans les bornes indiquees.
	 */
	public void limitTo(int minX,int minY,int maxX,int maxY){
		// Each coordinate is clamped on its own, so after this X1 may exceed X2.
		if (X1 < minX) X1 = minX ; if (X1 > maxX) X1 = maxX;
		if (X2 < minX) X2 = minX ; if (X2 > maxX) X2 = maxX;
		if (Y1 < minY) Y1 = minY ; if (Y1 > maxY) Y1 = maxY;
		if (Y2 < minY) Y2 = minY ; if (Y2 > maxY) Y2 = maxY;
	}

}
