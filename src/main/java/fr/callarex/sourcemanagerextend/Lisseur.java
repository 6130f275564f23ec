/*
 * Fills runs of cells equal to a default value in a short grid indexed [x][y] by copying
 * neighbouring valid values and their positions, and can copy each filled pixel inside an attached
 * bitmap too. Callers first bind data with setGlobals (one X position per column) or setGlobals2D
 * (X and Y positions per cell); both clear the bitmap, so setBitmap must come after them.
 * setDefault, configPas and setMinMax supply the empty marker, the steps and the bounds used
 * before any gap is filled. lisse scans rows only, while lisse2D scans rows and then columns.
 * beginBitmap, recopyBitmap and endBitmap share a counter of filled cells, which is logged as a
 * percentage at the end of each pass.
 */
package fr.callarex.sourcemanagerextend;

import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessorImpl42;

public class Lisseur
{
	/** Etat d'activation */
	public boolean enable = true;
	
	/**
	 * Cells equal to defaultVal are gaps and are overwritten in place.
	 */
	private short tabPixels[][];
	/**	Position carto */
	private double posCarto[] ;
	/** Position correpsondante en X des Data */
	private double [][] posCarto2DX;
	/** Position correpsondante en Y des Data */
	private double [][] posCarto2DY;

	/** Valeur par default */
	private short defaultVal;
	/**
	 * Index 0 holds the X bound and index 1 the Y bound; they give the border positions checked
	 * before filling the start or end of a row or column.
	 */
	private double [] min;
	private double [] max;

	/**
	 * Passed to getDataLostX and getDataLostY, halved for border checks and whole between two
	 * valid pixels.
	 */
	private double pasColonne;
	private double pasLigne;
	/**
	 * Turns an index offset into a position offset for the border checks.
	 */
	private double mmParPixX;
	private double mmParPixY;
	/** Pour ajouter les points ajoutes au bitmap */
	private GraphicBitmapAdvanced bitmap;
	/** Compteur des points ajoutes */
	private long count;
	

	/**
	 * Keeps the arrays by reference, so smoothing changes the caller's arrays.
	 */
	public void setGlobals(short tabPixels[][], double posCarto[] )
	{
		this.tabPixels = tabPixels;
		this.posCarto = posCarto;
		this.posCarto2DX = null;
		this.posCarto2DY = null;
		this.bitmap = null;
	}
		
	public void setGlobals2D(short tabPixels[][], double posCarto2DX[][], double posCarto2DY[][] )
	{
		this.tabPixels = tabPixels;
		this.posCarto2DX = posCarto2DX;
		this.posCarto2DY = posCarto2DY;
		this.posCarto = null;
		this.bitmap = null;
	}

	public void setBitmap(GraphicBitmapAdvanced bitmap)
	{
		this.bitmap = bitmap;
	}

	public void setDefault(short defaultVal)
	{
		this.defaultVal = defaultVal;
	}
	
	public void configPas(double mmParPixX, double pasColonne, double mmParPixY, double pasLigne)
	{
		this.mmParPixX = mmParPixX;
		this.pasColonne = pasColonne;	
		this.mmParPixY = mmParPixY;
		this.pasLigne = pasLigne;	

	}
	
	public void setMinMax(double [] min, double[] max)
	{
		this.min = min;
		this.max = max;
	}

	/**
	 * Needs at least one column, because tabPixels[0] gives the row count.
	 */
	public void lisseTout()
	{
		lisse(0, tabPixels.length,0,tabPixels[0].length);
	}

	/**
	 * Only wDeb and wFin are clamped; hDeb and hFin are used as given.
	 */
	public void lisse(int wDeb, int wFin,int hDeb, int hFin)
	{
		if ( !enable)
			return;
		
		if ( wDeb < 0 )
			wDeb = 0;
		if ( wFin > tabPixels.length )
			wFin = tabPixels.length;
		
		beginBitmap();

		// Not reset per row; comble starts false on each row, so these are read only after a valid
		// pixel of the current row has set them.
		double lastPosValid = -1;
		int lastPixelValidX = -1;
		int lastPixelValidY = -1;
		double posX = -1;
		short lastValidValue;
		short nextValidValue;
		boolean comble;
		boolean debut;
		int j;
		for (j = hDeb ; j < hFin ; j ++)
		{
			comble = false;
			lastValidValue = defaultVal;
			debut = true;
			for ( int i = wDeb ; i < wFin ; i++ )
			{
				nextValidValue = tabPixels[i][j];
				if (nextValidValue != defaultVal)
				{
					posX = posCarto[i];
					// On the row's first valid pixel the leading gap wDeb to i-1 takes its value
					// and position, unless getDataLostX reports a loss between the left border
					// min[0]+mmParPixX*wDeb and posX.
					if ( debut ) 
					{
						// Remplissage du debut
						if ( i > wDeb && !AcqAccessorImpl42.getDataLostX(min[0]+mmParPixX*wDeb, posX, pasColonne/2))
						{
							for (int k = wDeb ; k < i ; k ++)
							{
								posCarto[k] = posX;
								tabPixels[k][j] = nextValidValue;
								recopyBitmap(k, j, i, j);
							}
						}
						debut = false;							
					}
					else 
					{
						// A gap between two valid pixels is filled unless getDataLostX, given one
						// whole pasColonne, reports a loss between their positions.
						if ( comble  && !AcqAccessorImpl42.getDataLostX(posX, lastPosValid, pasColonne))
						{						
							// Integer midpoint splits the gap: with lastPixelValidX 2 and i 7,
							// middle is 4, so cell 3 takes the old value and cells 4 to 6 the new
							// one.
							int middle = (i+lastPixelValidX)/2; 
							for (int k = lastPixelValidX+1 ; k < middle ; k ++)
							{
								posCarto[k] = lastPosValid;
								tabPixels[k][j] = lastValidValue;
								recopyBitmap(k, j, lastPixelValidX, lastPixelValidY);
							}
							for (int k = middle ; k < i ; k ++)
							{
								posCarto[k] = posX;
								tabPixels[k][j] = nextValidValue;							
								recopyBitmap(k, j, i, j);
							}
						}
					}
					lastPosValid = posX;
					lastPixelValidX = i;
					lastPixelValidY = j;
					lastValidValue = nextValidValue;
					comble = false;
				}
				else 
				{
					// A gap is marked only after a valid pixel, so leading gaps are left to the
					// debut branch.
					if (lastValidValue != defaultVal)
						comble = true;
				}
			}							
			// The right border is max[0] when wFin equals the width and moves back by mmParPixX
			// per excluded column: width 100, wFin 90 and mmParPixX 0.5 give max[0]-5.
			if (comble  && !AcqAccessorImpl42.getDataLostX(max[0] + mmParPixX*(wFin-tabPixels.length), lastPosValid, pasColonne/2))
			{
				// Remplissage de la fin
				for (int k = lastPixelValidX+1 ; k < wFin ; k ++)
				{
					posCarto[k] = lastPosValid;
					tabPixels[k][j] = lastValidValue;
					recopyBitmap(k, j, lastPixelValidX, lastPixelValidY);
				}
			}
		}

		endBitmap();
	}

	public void lisse2DTout()
	{
		lisse2D(0, tabPixels.length,0,tabPixels[0].length);
	}
	
	/**
	 * Reused by every recopyBitmap call instead of being allocated per pixel.
	 */
	private final int[] idxSrc = new int[2];
	private final int[] idxDst = new int[2];
	
	private void beginBitmap()
	{
		count = 0;
		if ( bitmap != null)
		{
			
			// A bitmap whose resolution differs from the grid is dropped, and the field stays null
			// until setBitmap is called again.
			if ( !  fr.m2m.table.TableTools.isSameResolutionRectangular(bitmap.getResolution(), 
					fr.m2m.table.TableTools.getResolutionRectangular(tabPixels)))
			{
				bitmap = null;
			}
		}
	}

	private void endBitmap()
	{
		if ( bitmap != null)
		{
			int[] res = bitmap.getResolution();
			// Filled cells as a percentage of the bitmap: 50 cells on 100 by 20 give 2.5.
			double r = ((double)count * 100) / res[0] / res[1]; 

			MonitorDebug.getInstanceMonitor("DebugTableModel")
				.Info(String.format("Lisseur: %3d (%3.1f%%)", count, r));
		}
		else if ( tabPixels != null )
		{
			int[] res =  fr.m2m.table.TableTools.getResolutionRectangular(tabPixels);
			double r = ((double)count * 100) / res[0] / res[1]; 
			MonitorDebug.getInstanceMonitor("DebugTableModel")
				.Info(String.format("Lisseur: %3d (%3.1f%%)", count, r));
		}
	}
	
	private void recopyBitmap(int xd, int yd, int xs, int ys)
	{
		// Counts every filled cell, whether or not a bitmap is attached.
		count ++;
		if ( bitmap != null )
		{
			idxSrc[0] = xs;
			idxSrc[1] = ys;
			idxDst[0] = xd;
			idxDst[1] = yd;
			// Copies bitmap pixel (xs, ys) onto (xd, yd), the same source cell whose value went
			// into the grid.
			bitmap.copyByIndex(idxDst, idxSrc );
		}
	}
	
	/**
	 * Clamps all four bounds, then runs the row pass on posCarto2DX and posCarto2DY, then a column
	 * pass.
	 */
	public void lisse2D(int wDeb, int wFin,int hDeb, int hFin)
	{
		
		if ( !enable)
			return;
		
		if ( wDeb < 0 )
			wDeb = 0;
		if ( wFin > tabPixels.length )
			wFin = tabPixels.length;
		if ( hDeb < 0 )
			hDeb = 0;
		if ( hFin > tabPixels[0].length )
			hFin = tabPixels[0].length;
				
		beginBitmap();

		double lastPosValidX = -1;
		double lastPosValidY = -1;
		int lastPixelValidX = -1;
		int lastPixelValidY = -1;
		double posX = -1;
		double posY = -1;
		short lastValidValue;
		short nextValidValue;
		boolean comble;
		boolean debut;
		int j;
		for (j = hDeb ; j < hFin ; j ++)
		{
			comble = false;
			lastValidValue = defaultVal;
			debut = true;
			for ( int i = wDeb ; i < wFin ; i++ )
			{
				nextValidValue = tabPixels[i][j];
				if (nextValidValue != defaultVal)
				{
					posX = posCarto2DX[i][j];
					posY = posCarto2DY[i][j];
					if ( debut ) 
					{
						// Remplissage du debut
						if ( i > wDeb 
							&& !AcqAccessorImpl42.getDataLostX(min[0] + mmParPixX*wDeb, posX, pasColonne/2))
						{
							for (int k = wDeb ; k < i ; k ++)
							{
								posCarto2DX[k][j] = posX;
								posCarto2DY[k][j] = posY;
								tabPixels[k][j] = nextValidValue;
								recopyBitmap(k, j, i, j);
							}
						}
						debut = false;							
					}
					else 
					{
						if ( comble  && !AcqAccessorImpl42.getDataLostX(posX, lastPosValidX, pasColonne))
						{						
							int middle = (i+lastPixelValidX)/2; 
							for (int k = lastPixelValidX+1 ; k < middle ; k ++)
							{
								posCarto2DX[k][j] = lastPosValidX;
								posCarto2DY[k][j] = lastPosValidY;
								tabPixels[k][j] = lastValidValue;
								recopyBitmap(k, j,lastPixelValidX, lastPixelValidY);
							}
							for (int k = middle ; k < i ; k ++)
							{
								posCarto2DX[k][j] = posX;
								posCarto2DY[k][j] = posY;
								tabPixels[k][j] = nextValidValue;							
								recopyBitmap(k, j,i, j);
							}
						}
					}
					lastPosValidX = posX;
					lastPosValidY = posY;
					lastPixelValidX = i;
					lastPixelValidY = j;
					lastValidValue = nextValidValue;
					comble = false;
				}
				else 
				{
					if (lastValidValue != defaultVal)
						comble = true;
				}
			}							
			
			if (comble  && !AcqAccessorImpl42.getDataLostX(max[0] + mmParPixX*(wFin-tabPixels.length), lastPosValidX, pasColonne/2) )
			{
				// Remplissage de la fin
				for (int k = lastPixelValidX+1 ; k < wFin ; k ++)
				{
					posCarto2DX[k][j] = lastPosValidX;
					posCarto2DY[k][j] = lastPosValidY;
					tabPixels[k][j] = lastValidValue;
					recopyBitmap(k, j,lastPixelValidX, lastPixelValidY);
				}
			}
		}
		double [] posCartoCol;
		short [] tabCol;
		int i;

		// Runs after the row pass, so cells filled by rows count as valid here; only posCarto2DY
		// is updated.
		for (i = wDeb ; i < wFin ; i ++)
		{
			comble = false;
			lastValidValue = defaultVal;
			debut = true;
			// Aliases the column arrays, so writes go straight into tabPixels and posCarto2DY.
			posCartoCol = posCarto2DY[i];
			tabCol = tabPixels[i];
			
			for ( j = hDeb ; j < hFin ; j++ )
			{
				nextValidValue = tabCol[j];
				if (nextValidValue != defaultVal)
				{
					posY = posCartoCol[j];
					// The top border is max[1]+mmParPixY*hDeb, using max where the X pass uses
					// min.
					if ( debut ) 
					{
						// Remplissage du debut
						if ( j > hDeb 
							&& !AcqAccessorImpl42.getDataLostY(max[1] + mmParPixY*hDeb, posY, pasLigne/2))
						{
							for (int k = hDeb ; k < j ; k ++)
							{
								posCartoCol[k] = posY;
								tabCol[k] = nextValidValue;
								recopyBitmap(i, k, i, j);
							}
						}
						debut = false;							
					}
					else 
					{
						// Splits the vertical gap at the midpoint in the same way as the row pass,
						// with pasLigne as step.
						if ( comble  && !AcqAccessorImpl42.getDataLostY(posY, lastPosValidY, pasLigne))
						{						
							int middle = (j+lastPixelValidY)/2; 
							for (int k = lastPixelValidY+1 ; k < middle ; k ++)
							{
								posCartoCol[k] = lastPosValidY;
								tabCol[k] = lastValidValue;
								recopyBitmap(i, k, lastPixelValidX, lastPixelValidY);
							}
							for (int k = middle ; k < j ; k ++)
							{
								posCartoCol[k] = posY;
								tabCol[k] = nextValidValue;							
								recopyBitmap(i, k, i, j);
							}
						}
					}
					lastValidValue = nextValidValue;
					lastPosValidY = posY;
					lastPixelValidX = i;
					lastPixelValidY = j;
					comble = false;
				}
				else 
				{
					if (lastValidValue != defaultVal)
						comble = true;
				}
			}

			// The bottom border is min[1], moved back by mmParPixY for each row excluded past
			// hFin.
			if (comble  && !AcqAccessorImpl42.getDataLostY(min[1] + mmParPixY*(hFin-tabPixels[0].length), lastPosValidY, pasLigne/2))
			{
				// Remplissage de la fin
				for (int k = lastPixelValidY+1 ; k < hFin ; k ++)
				{
					posCartoCol[k] = lastPosValidY;
					tabCol[k] = lastValidValue;
					recopyBitmap(i, k, lastPixelValidX, lastPixelValidY);
				}
			}
		}
		
		endBitmap();

	}

}
