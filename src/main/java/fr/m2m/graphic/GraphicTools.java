/*
 * Builds new 2D short tables, indexed [x][y], from existing ones. It can divide accumulated sums
 * by counts, copy a sub-rectangle with an optional Y mirror, or resample a region of a reference
 * table to a chosen resolution. In resampling, the public getTableRectangularFromExtend methods
 * turn an area into a pixel offset and length, extract that rectangle, and then fold it. The 2D
 * fold picks rows by a floating-point step and hands each row pair to a 1D fold that steps along
 * the second index. ContextExtraction carries buffers that the context overloads reuse between
 * calls. Rotation, line drawing and debug helpers round out the file.
 */
package fr.m2m.graphic;

import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.IntervalNDTools;
import fr.m2m.table.TableTools;

import java.awt.Point;
import java.util.Arrays;

/**
 * 
 *         manipulations permettant d'obtenir de nouveau tableaux associÃ©es a
 *         des images
 * 
 */
public class GraphicTools {

	/**
	 * manipulation sur les images
	 */
	public final static int DIM_X = 0;
	public final static int DIM_Y = 1;
	/**
	 * Number of axes, matching the two indexes DIM_X and DIM_Y.
	 */
	public final static int DIM_MAX = 2;

	/**
	 * Buffers kept by the caller between calls of the context overloads; their contents are
	 * overwritten on each call, so anything still needed from a previous result must be copied out
	 * first.
	 */
	public static class ContextExtraction {
		/**
		 * tableau destination de la dimension finial
		 */
		public short[][] tabDest;
		/**
		 * tableau intermediaire de dimension identique a initial qui
		 * correspond au derniers rendu en pixel du cache
		 **/
		public short[][] tabPixelTmp;
		/**
		 * tableau intermeidaire pour compter le nombre de choix en cas
		 * d'expension
		 */
		public int[][] tabCount;
	}

	/**
	 * Chooses how source cells that fold onto one destination cell are merged: Min and Max compare
	 * signed values, while MinAbs and MaxAbs compare absolute values but store the signed value;
	 * Moy and MoyAbs reach an exception in the min/max fold.
	 */
	public static enum DisplayExtend {
		Min, Moy, Max, MinAbs, MoyAbs, MaxAbs
	}

	/**
	 * retourne le tableau divisÃ© par un coef
	 */
	public static short[][] getNewTableFromDivision(int[][] buffer, int count) {
		// Integer division truncates toward zero before the cast keeps the low 16 bits, so 7 with
		// count 2 gives 3 and -7 gives -3; when count is zero or negative every row keeps its
		// allocated zeros.
		short[][] tabFinal;
		tabFinal = new short[buffer.length][];
		for (int x = 0; x < buffer.length; x++) {
			tabFinal[x] = new short[buffer[x].length];
			if (count > 0) {
				for (int y = 0; y < buffer[x].length; y++) {
					tabFinal[x][y] = (short) (buffer[x][y] / count);
				}
			}
		}

		return tabFinal;
	}

	/**
	 * Both tables must have the same number of rows and each row the same length, checked row by
	 * row; a cell whose count is 0 is skipped and stays 0, so a sum of 9 over count 4 gives 2
	 * while any sum over count 0 gives 0.
	 */
	public static short[][] getNewTableFromDivision(int[][] buffer, int[][] count) {
		short[][] tabFinal;

		if (count.length != buffer.length)
			throw new RuntimeException("not same width");

		tabFinal = new short[buffer.length][];
		for (int x = 0; x < buffer.length; x++) {
			if (count[x].length != buffer[x].length)
				throw new RuntimeException("not same height");

			tabFinal[x] = new short[buffer[x].length];
			for (int y = 0; y < buffer[x].length; y++) {
				int c;
				// division inutile si div par 0 en fait
				if ((c = count[x][y]) != 0)
					tabFinal[x][y] = (short) +(buffer[x][y] / c);
			}
		}
		return tabFinal;
	}

	/**
	 * extraction d'un sous-rectangle, sans inversion en Y
	 */
	private static short[][] getTableRectangularFromExtraction(short[][] tabRef,
			int offsetX, int offsetY, int lenX, int lenY, boolean recadrage, boolean exceptionOnError) {
		// Passes a null result, so a fresh lenX by lenY table filled with 1 is allocated, and no Y
		// mirror is applied.
		return getTableRectangularFromExtraction(tabRef, null, offsetX, offsetY, lenX, lenY, recadrage, exceptionOnError, false);
	}
	
	
	/**
	 * Copies the cells of tabRef from [offsetX, offsetX+lenX) by [offsetY, offsetY+lenY) into
	 * result; the source height is read from tabRef[0], so all rows are taken to have that length;
	 * a null or row-less source gives null.
	 */
	public static short[][] getTableRectangularFromExtraction(short[][] tabRef,short[][] result,
			int offsetX, int offsetY, int lenX, int lenY, boolean recadrage, boolean exceptionOnError, boolean ySourceInverted) {
		if (tabRef != null) {
			// Fill value of a newly allocated result, which shows in any cell the copy does not
			// reach, for instance where clamping cut the rectangle.
			short defaultValue = 1;
			if (tabRef.length == 0)
				return null;

			int dx = offsetX;
			int dy = offsetY;
			int fx = offsetX + lenX;
			int fy = offsetY + lenY;

			// dans le cas ou l'ont souhaite recdrer le rectangle
			if (recadrage) {
				if (dx < 0)
					dx = 0;
				if (dy < 0)
					dy = 0;
				if (fx > tabRef.length)
					fx = tabRef.length;
				if (fy > tabRef[0].length)
					fy = tabRef[0].length;
			}

			// on verifie que on est en dehors des possibilit√©
			// c'est des exceptions (possibilité internne)
			if (exceptionOnError) {
				if (dx < 0)
					throw new RuntimeException("offset X < 0");
				if (dy < 0)
					throw new RuntimeException("offset Y < 0");
				if (fx > tabRef.length)
					throw new RuntimeException("lenght X < 0");
				if (fy > tabRef[0].length)
					throw new RuntimeException("lenght Y < 0");
			} else {
				if (dx < 0)
					return null;
				if (dy < 0)
					return null;
				if (fx > tabRef.length)
					return null;
				if (fy > tabRef[0].length)
					return null;
			}

			// On crÃ©e le nouveau tableau
			if (result == null)
				result = TableTools.getNewTableRectangular(lenX,lenY, defaultValue);

			// The Y window is counted from the high end of the source but keeps its order: with
			// height 10, lenY 4 and offsetY 2, y=2 reads row 7 into slot 3 and y=5 reads row 4
			// into slot 0.
			if (ySourceInverted){
				int offsetSource  = tabRef[0].length-1;
				int offsetDest    = lenY-1;
				for (int x = dx; x < fx; x++) {
					for (int y = dy; y < fy; y++) {
						result[x-offsetX][offsetDest-(y-offsetY)] = tabRef[x][offsetSource-y];
					}
				}
			}
			else{
				// Destination indexes subtract the requested offset, not the clamped one, so each
				// copied cell stays at its place within the requested rectangle.
				for (int x = dx; x < fx; x++) {
					for (int y = dy; y < fy; y++) {
						result[x-offsetX][y-offsetY] = tabRef[x][y];
					}
				}
			}
			// When the caller passed a result table, that same table is filled in place and
			// returned.
			return result; // le tableau s'il a tout d'abord un resultat
		}
		return null;
	}

	/**
	 * methode iterativ sur une ligne
	 */
	private static short[] getTableFromExtend(short[] tabFinal, short[] tabRef) {
		// Ratio of destination length to source length, which selects the copy, shrink or stretch
		// branch; cells merge by keeping the value of larger absolute value, and a tie keeps the
		// value already present.
		double cx = ((double) tabFinal.length) / ((double) tabRef.length);
		int nbBit = 16;
		// 16.16 fixed point: 65536 stands for one whole cell, maskL keeps the fractional part and
		// maskH tests whether a whole cell has been passed.
		int coefM = 1 << nbBit;
		int maskL = coefM - 1;
		int maskH = ~maskL;

		// resize
		if (cx == 1.0) {
			for (int s = 0; s < tabRef.length; s++) {
				short valNew = tabRef[s];
				short valOld = tabFinal[s];

				short absValNew = (valNew < 0) ? (short) (-valNew) : valNew;
				short absValOld = (valOld < 0) ? (short) (-valOld) : valOld;

				if (absValOld < absValNew)
					tabFinal[s] = valNew;
			}
			return tabFinal;
		} else if (cx < 1.0) {
			// Shrinking walks the source and moves to the next destination cell each time the
			// accumulator reaches 65536; with 4 source cells and 2 destination cells inc is 32768,
			// so source cells 0 and 1 fold into cell 0 and cells 2 and 3 into cell 1.
			int inc = (int) (cx * coefM);
			int d = 0;
			int dst = 0;
			for (int s = 0; s < tabRef.length; s++) {
				// calcul min
				short valNew = tabRef[s];
				short valOld = tabFinal[d];

				short absValNew = (valNew < 0) ? (short) (-valNew) : valNew;
				short absValOld = (valOld < 0) ? (short) (-valOld) : valOld;

				if (absValOld < absValNew)
					tabFinal[d] = valNew;

				// increÃ©ment
				dst += inc;
				if ((dst & maskH) != 0) { /* saute dest */
					d++;
					dst &= maskL;
				}

			}
		} else if (cx > 1.0) {
			// Stretching walks the destination and moves to the next source cell each time the
			// accumulator reaches 65536; with 2 source cells and 4 destination cells inc is 32768,
			// so each source cell feeds two destination cells.
			int inc = (int) (coefM / cx);
			int s = 0;
			int src = 0;
			for (int d = 0; d < tabFinal.length; d++) {
				// calcul min
				short valNew = tabRef[s];
				short valOld = tabFinal[d];

				short absValNew = (valNew < 0) ? (short) (-valNew) : valNew;
				short absValOld = (valOld < 0) ? (short) (-valOld) : valOld;

				if (absValOld < absValNew)
					tabFinal[d] = valNew;

				// increÃ©ment
				src += inc;
				if ((src & maskH) != 0) { /* saute dest */
					s++;
					src &= maskL;
				}
			}
		}
		return tabFinal;
	}

	/**
	 * methode iterativ sur une ligne
	 */
	private static short[] getTableFromExtendMinMax(short[] tabFinal, int[] tabCount,
			short[] tabRef, DisplayExtend type) {
		// Same stepping as getTableFromExtend, but the merge follows type; tabCount must be as
		// long as tabFinal, and a count of 0 means the cell has not been written yet, so the first
		// value always replaces the default, after which the count becomes 1.
		double cx = ((double) tabFinal.length) / ((double) tabRef.length);
		int nbBit = 16;
		int coefM = 1 << nbBit;
		int maskL = coefM - 1;
		int maskH = ~maskL;

		// resize
		if (cx == 1.0) {
			if (type == DisplayExtend.MaxAbs) {
				for (int d = 0; d < tabRef.length; d++) {
					short valNew = tabRef[d];
					short valOld = tabFinal[d];

					short absValNew = (valNew < 0) ? (short) (-valNew) : valNew;
					short absValOld = (valOld < 0) ? (short) (-valOld) : valOld;

					// A tie keeps the earlier value; only a strictly larger absolute value or an
					// unwritten cell replaces it.
					if ((absValOld < absValNew) || (tabCount[d] == 0)) {
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}
				}
			} else if (type == DisplayExtend.MinAbs) {
				for (int d = 0; d < tabRef.length; d++) {
					short valNew = tabRef[d];
					short valOld = tabFinal[d];

					short absValNew = (valNew < 0) ? (short) (-valNew) : valNew;
					short absValOld = (valOld < 0) ? (short) (-valOld) : valOld;


					if ((absValOld > absValNew) || (tabCount[d] == 0)){
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}

				}
			}
				else if (type == DisplayExtend.Max) {
				for (int d = 0; d < tabRef.length; d++) {
					short valNew = tabRef[d];
					short valOld = tabFinal[d];
					if ((valOld < valNew) || (tabCount[d] == 0)) {
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}
				}
			} else if (type == DisplayExtend.Min) {
				for (int d = 0; d < tabRef.length; d++) {
					short valNew = tabRef[d];
					short valOld = tabFinal[d];
					if ((valOld > valNew) || (tabCount[d] == 0)) {
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}
				}

			} else {
				// Moy, MoyAbs and a null type all end here.
				throw new RuntimeException("not implemented");
			}
			return tabFinal;
		} else if (cx < 1.0) {
			// Same fixed-point fold as in getTableFromExtend: inc is the fraction of a destination
			// cell that each source cell covers.
			int inc = (int) (cx * coefM);
			int d = 0;
			int dst = 0;

			if (type == DisplayExtend.MaxAbs) {
				for (int s = 0; s < tabRef.length; s++) {
					// calcul min
					short valNew = tabRef[s];
					short valOld = tabFinal[d];

					short absValNew = (valNew < 0) ? (short) (-valNew) : valNew;
					short absValOld = (valOld < 0) ? (short) (-valOld) : valOld;

					if ((absValOld < absValNew) || (tabCount[d] == 0)) {
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}

					// increÃ©ment
					dst += inc;
					if ((dst & maskH) != 0) { /* saute dest */
						d++;
						dst &= maskL;
					}

				}
			} else if (type == DisplayExtend.MinAbs) {
				for (int s = 0; s < tabRef.length; s++) {
					// calcul min
					short valNew = tabRef[s];
					short valOld = tabFinal[d];

					short absValNew = (valNew < 0) ? (short) (-valNew) : valNew;
					short absValOld = (valOld < 0) ? (short) (-valOld) : valOld;

					if ((absValOld > absValNew) || (tabCount[d] == 0))
						{
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}

					// increÃ©ment
					dst += inc;
					if ((dst & maskH) != 0) { /* saute dest */
						d++;
						dst &= maskL;
					}

				}
			} else if (type == DisplayExtend.Max) {
				for (int s = 0; s < tabRef.length; s++) {
					// calcul min
					short valNew = tabRef[s];
					short valOld = tabFinal[d];

					if ((valOld < valNew) || (tabCount[d] == 0)){
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}

					// increÃ©ment
					dst += inc;
					if ((dst & maskH) != 0) { /* saute dest */
						d++;
						dst &= maskL;
					}

				}
			} else if (type == DisplayExtend.Min) {
				for (int s = 0; s < tabRef.length; s++) {
					// calcul min
					short valNew = tabRef[s];
					short valOld = tabFinal[d];

					if ((valOld > valNew) || (tabCount[d] == 0)){
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}

					// increÃ©ment
					dst += inc;
					if ((dst & maskH) != 0) { /* saute dest */
						d++;
						dst &= maskL;
					}

				}

			} else {
				throw new RuntimeException("not implemented");
			}
		} else if (cx > 1.0) {
			// Here inc is the fraction of a source cell that each destination cell covers, so a
			// source value is repeated until the accumulator passes 65536.
			int inc = (int) (coefM / cx);
			int s = 0;
			int src = 0;

			if (type == DisplayExtend.MaxAbs) {
				for (int d = 0; d < tabFinal.length; d++) {
					// calcul min
					short valNew = tabRef[s];
					short valOld = tabFinal[d];
					short absValNew = (valNew < 0) ? (short) (-valNew) : valNew;
					short absValOld = (valOld < 0) ? (short) (-valOld) : valOld;
					if ((absValOld < absValNew) || (tabCount[d] == 0)){
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}

					// increÃ©ment
					src += inc;
					if ((src & maskH) != 0) { /* saute dest */
						s++;
						src &= maskL;
					}
				}
			} else if (type == DisplayExtend.MinAbs) {
				for (int d = 0; d < tabFinal.length; d++) {
					// calcul min
					short valNew = tabRef[s];
					short valOld = tabFinal[d];

					short absValNew = (valNew < 0) ? (short) (-valNew) : valNew;
					short absValOld = (valOld < 0) ? (short) (-valOld) : valOld;

					if ((absValOld > absValNew) || (tabCount[d] == 0)){
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}

					// increÃ©ment
					src += inc;
					if ((src & maskH) != 0) { /* saute dest */
						s++;
						src &= maskL;
					}
				}

			} else if (type == DisplayExtend.Max) {
				for (int d = 0; d < tabFinal.length; d++) {
					// calcul min
					short valNew = tabRef[s];
					short valOld = tabFinal[d];
					if ((valOld < valNew) || (tabCount[d] == 0)) {
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}

					// increÃ©ment
					src += inc;
					if ((src & maskH) != 0) { /* saute dest */
						s++;
						src &= maskL;
					}
				}
			} else if (type == DisplayExtend.Min) {
				for (int d = 0; d < tabFinal.length; d++) {
					// calcul min
					short valNew = tabRef[s];
					short valOld = tabFinal[d];
					if ((valOld > valNew) || (tabCount[d] == 0)) {
						tabFinal[d] = valNew;
						tabCount[d] = 1;
					}

					// increÃ©ment
					src += inc;
					if ((src & maskH) != 0) { /* saute dest */
						s++;
						src &= maskL;
					}
				}
			} else {
				throw new RuntimeException("not implemented");
			}
		}
		return tabFinal;
	}

	/**
	 * dupliquer un tableau 2D contenu dans un autre 2D dans N et M
	 */
	private static short[][] getTableFromExtend(short[][] tabFinal, short[][] tabRef) {
		// Rows are chosen with a double accumulator, and the second index is handled by the 1D
		// fold; shrinking 4 rows to 2 sends rows 0 and 1 to row 0 and rows 2 and 3 to row 1, and
		// stretching 2 rows to 3 reads rows 0, 0 and 1.
		double px = 0;
		double cx = ((double) tabFinal.length) / ((double) tabRef.length);

		// resize
		if (cx == 1.0) {
			for (int s = 0; s < tabRef.length; s++) {
				getTableFromExtend(tabFinal[s], tabRef[s]);
			}
			return tabFinal;
		} else if (cx < 1.0) {
			cx = 1.0 * cx;
			for (int s = 0; s < tabRef.length; s++) {
				int d = (int) Math.floor(px);
				getTableFromExtend(tabFinal[d], tabRef[s]);
				px += cx;
			}
		} else if (cx > 1.0) {
			cx = 1 / cx;
			for (int d = 0; d < tabFinal.length; d++) {
				int s = (int) Math.floor(px);
				getTableFromExtend(tabFinal[d], tabRef[s]);
				px += cx;
			}
		}
		return tabFinal;
	}

	/**
	 * dupliquer un tableau 2D contenu dans un autre 2D dans N et M
	 */
	private static short[][] getTableFromExtendMinMax(short[][] tabFinal, int[][] tabCount,
			short[][] tabRef, DisplayExtend type) {
		// Same row selection as the plain 2D fold, with each destination row paired with its own
		// tabCount row; when the ratio is exactly 1 the rows are merged one to one and the code
		// falls through to the return.
		double px = 0;
		double cx = ((double) tabFinal.length) / ((double) tabRef.length);

		// resize
		if (cx == 1.0) {
			for (int d = 0; d < tabRef.length; d++) {
				getTableFromExtendMinMax(tabFinal[d], tabCount[d], tabRef[d], type);
			}
		} else if (cx < 1.0) {
			cx = 1.0 * cx;
			for (int s = 0; s < tabRef.length; s++) {
				int d = (int) Math.floor(px);
				getTableFromExtendMinMax(tabFinal[d], tabCount[d], tabRef[s], type);
				px += cx;
			}
		} else if (cx > 1.0) {
			cx = 1 / cx;
			for (int d = 0; d < tabFinal.length; d++) {
				int s = (int) Math.floor(px);
				getTableFromExtendMinMax(tabFinal[d], tabCount[d], tabRef[s], type);
				px += cx;
			}
		}
		return tabFinal;
	}

	/**
	 * dupliquer un tableau 2D contenu dans un autre 2D dans N et M
	 */
	public static short[][] getTableRectangularFromExtend(IntervalND areaSelect,
			int resolSelect[], IntervalND areaRef, short[][] tabRef, short defaultValue) {

		// When the area and the resolution already match the source, the source table itself is
		// returned, so writes to the result also change tabRef.
		if (IntervalNDTools.isSame(areaSelect, areaRef)
				&& (resolSelect[0] == tabRef.length)
				&& (resolSelect[1] == tabRef[0].length)
				)
			return tabRef;

		int resolRef[] = { tabRef.length, tabRef[0].length };
		int offset[] = new int[2];
		int lenght[] = new int[2];
		double millimetreByPixelCache[] = new double[2];
		double millimetreByPixelSelect[] = new double[2];
		for (int i = 0; i < 2; i++) {
			// Size of one reference pixel along this axis, in area units.
			millimetreByPixelCache[i] = ((areaRef.getMaxs(i) - areaRef
					.getMins(i))) / ((double) resolRef[i]);
			millimetreByPixelSelect[i] = ((areaSelect.getMaxs(i) - areaSelect
					.getMins(i))) / ((double) resolSelect[i]);

			// Offset and length are in reference pixels and truncated toward zero; a reference
			// area 0..100 over 200 pixels gives 0.5 per pixel, so a selection 10..30 becomes
			// offset 20 and length 40.
			offset[i] = (int) ((areaSelect.getMins(i) - areaRef.getMins(i)) / millimetreByPixelCache[i]);
			lenght[i] = (int) ((areaSelect.getMaxs(i) - areaSelect.getMins(i)) / millimetreByPixelCache[i]);
		}

		short[][] tabPixel;
		{
			// The extraction clamps to the source, so its exceptions cannot fire, and any part of
			// the selection outside tabRef keeps the fill value 1.
			tabPixel = getTableRectangularFromExtraction(tabRef, offset[0], offset[1],
					lenght[0], lenght[1], true, true);

			short[][] tabFinal = null;
			tabFinal = TableTools.getNewTableRectangular(resolSelect[0], resolSelect[1], defaultValue);
			// Resamples the extracted cells into a resolSelect-sized table filled with
			// defaultValue, keeping the larger absolute value where cells fold together.
			return getTableFromExtend(tabFinal, tabPixel);
		}
	}

	public static short[][] getTableRectangularFromExtend(IntervalND areaSelect,
			int resolSelect[], IntervalND areaRef, short[][] tabRef, short defaultValue,
			DisplayExtend type) {
		// Uses a throwaway context and no Y mirror, so no buffers are kept between calls.
		return getTableRectangularFromExtend(areaSelect, resolSelect, areaRef, tabRef, null, defaultValue, type,false);
	}
	/**
	 * dupliquer un tableau 2D contenu dans un autre 2D dans N et M
	 */
	
	public static ContextExtraction getTableRectangularFromExtendWithContext(IntervalND areaSelect,
			int resolSelect[], IntervalND areaRef, short[][] tabRef, ContextExtraction context, short defaultValue,
			DisplayExtend type, boolean ySourceInverted) {
		// The result always ends up in context.tabDest, and the same context object is returned so
		// it can be passed to the next call.
		if (context == null)
			context = new ContextExtraction();
		short[][] tab = getTableRectangularFromExtend(areaSelect, resolSelect, areaRef, tabRef, context, defaultValue, type,ySourceInverted);
		// An identity comparison detects the shortcut in which the resampler returned the source
		// table unchanged.
		if (tab == tabRef) {
			// The source itself is never handed out: it is copied into the reused tabDest.
			context.tabDest = TableTools.getNewTableRectangularIfNoEqual(context.tabDest, tabRef.length, tabRef[0].length);
			TableTools.copyTable(context.tabDest, tabRef, false);
		} else
			context.tabDest = tab;

		return context;
	}

	public static short[][] getTableRectangularFromExtend(IntervalND areaSelect,
			int resolSelect[], IntervalND areaRef, short[][] tabRef, ContextExtraction context, short defaultValue,
			DisplayExtend type, boolean ySourceInverted) {

		// Same shortcut as the five-argument overload: the source itself comes back and no context
		// buffer is touched.
		if (IntervalNDTools.isSame(areaSelect, areaRef)
				&& (resolSelect[0] == tabRef.length)
				&& (resolSelect[1] == tabRef[0].length)
			) return tabRef;

		int resolRef[] = { tabRef.length, tabRef[0].length };

		int offset[] = new int[2];
		int lenght[] = new int[2];

		double millimetreByPixelCache[] = new double[2];
		double millimetreByPixelSelect[] = new double[2];

		// A null context gets a local one, which is dropped when this method returns.
		if (context == null) context = new ContextExtraction();

		for (int i = 0; i < 2; i++) {
			millimetreByPixelCache[i] = ((areaRef.getMaxs(i) - areaRef.getMins(i))) / ((double) resolRef[i]);
			millimetreByPixelSelect[i] = ((areaSelect.getMaxs(i) - areaSelect.getMins(i))) / ((double) resolSelect[i]);

			offset[i] = (int) ((areaSelect.getMins(i) - areaRef.getMins(i)) / millimetreByPixelCache[i]);
			lenght[i] = (int) ((areaSelect.getMaxs(i) - areaSelect.getMins(i)) / millimetreByPixelCache[i]);
		}


		// on reaalloue la table et on l'exploite
		{
			// The previous tabPixelTmp is reused as the extraction target, cleared, when it is exactly
			// lenght[0] by lenght[1]; otherwise a new one is allocated.
			context.tabPixelTmp = TableTools.getNewTableRectangularIfNoEqualWithClear(context.tabPixelTmp, lenght[0], lenght[1], defaultValue);
			// The extraction writes into tabPixelTmp in place; cells outside the source keep
			// defaultValue from the clear just above.
			context.tabPixelTmp = getTableRectangularFromExtraction(tabRef, context.tabPixelTmp, offset[0],offset[1], lenght[0], lenght[1], true, true, ySourceInverted);

			// on recycle les tableaux si leur taille n'a pas change
			context.tabCount = TableTools.getNewTableRectangularIfNoEqualWithClear(context.tabCount, resolSelect[0], resolSelect[1], 0);
			// tabCount has to be all zeros before the fold, because a zero count is what lets the
			// first folded value replace defaultValue in tabDest.
			context.tabDest = TableTools.getNewTableRectangularClearIfNoEqual(context.tabDest, resolSelect[0], resolSelect[1], defaultValue);

			// on distingue le cas de la moyenne où chaque point doit etre
			// additionnÃ© et comptÃ©
			//TODO a optimiser et regrouper les tests
			if ((type == DisplayExtend.Min) ||
				(type == DisplayExtend.MinAbs) ||
				(type == DisplayExtend.Max) ||
				(type == DisplayExtend.MaxAbs)){
				// The returned table is context.tabDest itself.
				return getTableFromExtendMinMax(context.tabDest, context.tabCount, context.tabPixelTmp, type);
			}
			else if (type == DisplayExtend.Moy) {
				// Averaging would need per-cell sums and counts, and it is rejected here.
				throw new RuntimeException("not implemanted");
			} else {
				throw new RuntimeException();
			}
		}
	}

	/**
	 * fait un rotation
	 */

	public static double[] Rotate(double angle, double[] p) {
		// Rotation as multiplication by cos(angle) + i sin(angle), with angle in radians; for
		// example, angle π/2 turns (1, 0) into roughly (0, 1).
		final int DIM_X = 0;
		final int DIM_Y = 1;
		// Only two-element points are accepted.
		if (p.length != 2) {
			throw new RuntimeException();
		}
		if (angle == 0.0) {
			// A zero angle returns a copy, so the caller never receives its own array back.
			return p.clone();
		}

		double[] z = new double[2];

		double s = Math.sin(angle);
		double c = Math.cos(angle);

		z[DIM_X] = p[DIM_X] * c - p[DIM_Y] * s; // multiplication complexe
		z[DIM_Y] = p[DIM_Y] * c + p[DIM_X] * s; // ( des deux nombres )

		return z;
	}

	/**
	 * faire une rotation sur des tableaux de short
	 */

	public static short[][] rotationTable(double a, int lenX, int lenY, short[][] tabBase,
			short defaultValue) {
		// Forward mapping: each base cell is rotated about the base centre and placed around the
		// centre of a (lenX+1) by (lenY+1) table prefilled with defaultValue.
		short[][] tabProj = new short[lenX + 1][lenY + 1];
		for (int x = 0; x < tabProj.length; x++) {
			Arrays.fill(tabProj[x], defaultValue);
		}

		double s = Math.sin(a);
		double c = Math.cos(a);

		// tabBase.length / 2 is integer division done before widening, so a length of 5 gives a
		// centre of 2.0.
		double xbc = tabBase.length / 2;
		double ybc = tabBase[0].length / 2;
		double xpc = tabProj.length / 2;
		double ypc = tabProj[0].length / 2;

		for (int xb = 0; xb < tabBase.length; xb++) {
			for (int yb = 0; yb < tabBase[xb].length; yb++) {
				// The cast truncates toward zero before the centre is added back through the
				// compound assignment.
				int xp = (int) ((xb - xbc) * c - (yb - ybc) * s);
				int yp = (int) ((yb - ybc) * c + (xb - xbc) * s);

				xp += xpc;
				yp += ypc;

				short cc = tabBase[xb][yb];

					// The exact target cell is overwritten unconditionally, so a later base cell
					// wins there.
					if ((xp >= 0) && (yp >= 0) && (xp < tabProj.length) && (yp < tabProj[0].length))
						tabProj[xp][yp] = cc;

					{
						// The 3 by 3 neighbourhood is filled only where it still holds
						// defaultValue, which fills the holes left by forward mapping without
						// replacing values already placed; a placed value that equals defaultValue
						// can still be overwritten.
						for (int ix = -1; ix <= 1; ix++) {
							for (int iy = -1; iy <= 1; iy++) {
								int x = xp + ix;
								int y = yp + iy;
								if ((x >= 0) && (y >= 0) && (x < tabProj.length)
										&& (y < tabProj[x].length)
										&& (tabProj[x][y] == defaultValue))
									tabProj[x][y] = cc;
							}
						}
					}
			}
		}

		return tabProj;
	}

	/**
	 * tracee un segment rudimentaire
	 */

	public static short[][] drawLine(short[][] table, Point deb, Point fin, short val) {
		// A null or row-less table is returned unchanged.
		if (table == null) return table;
		if (table.length == 0) return table;

		double ox = (double) deb.x;
		double oy = (double) deb.y;

		double dx = ((double) (fin.x - deb.x));
		double dy = ((double) (fin.y - deb.y));
		int nb;
		int nx = (int) Math.abs(dx);
		int ny = (int) Math.abs(dy);

		// The step count is the larger of |dx| and |dy|, and both deltas are divided by it, so one
		// axis moves exactly one cell per step; from (0,0) to (4,2) the steps are (1, 0.5) and the
		// cells are (0,0), (1,0), (2,1), (3,1), so the end point itself is not drawn.
		if (nx < ny) {
			nb = ny;
			dx /= ny;
			dy /= ny;
		} else if ((ny <= nx) && (nx != 0)) {
			nb = nx;
			dx /= nx;
			dy /= nx;
		} else if ((nx == 0) && (ny == 0)) {
			// Equal end points still plot one cell.
			nb = 1;
			dx = 0;
			dy = 0;
		} else {
			throw new RuntimeException();
		}

		while (nb-- > 0) {
			// Coordinates truncate toward zero, and points outside the table, including those in
			// short ragged rows, are skipped.
			int x = (int) ox;
			int y = (int) oy;

			if ((x >= 0) && (y >= 0) && (x < table.length) && (y < table[x].length))
				table[x][y] = val;

			ox += dx;
			oy += dy;
		}

		return table;
	}

	/**
	 * 
	 * fille note adpeter ses couleur
	 */

	public static short[][] Debug_fillSpecialPixelFinal(short[][] tabPixel) {

		// Fills each column x with a single value that grows by 10 per column, starting at 10;
		// column 999 gets 10000, and column 1000 would exceed the maximum, so it wraps to 0.
		short coul = 0;
		short inc = 10;
		short min = 0;
		short max = 10000;

		for (int x = 0; x < tabPixel.length; x++) {
			coul += inc;
			if (coul > max)
				coul = min;

			for (int y = 0; y < tabPixel[x].length; y++) {
				tabPixel[x][y] = coul;
			}
		}

		return tabPixel;
	}

	/**
	 * Gathers the maximum, the minimum, the counts of non-negative and negative cells, and the
	 * number of distinct values; the results stay in local variables.
	 */
	public static void Debug_inspectTableau(short[][] buffer) {
		// ananlyse contenu donnÃ©
		int dim = 65536;
		int maximum = -32768;
		int minimum = 32767;
		int positif = 0;
		int negatif = 0;

		// Offset that shifts the short range into the histogram, so -32768 counts at index 0 and
		// 32767 at index 65535.
		int off = 32768;

		int[] tab = new int[dim];

		for (int x = 0; x < buffer.length; x++) {
			for (int y = 0; y < buffer[x].length; y++) {
				int v = buffer[x][y];

				if (maximum < v)
					maximum = v;
				if (minimum > v)
					minimum = v;

				// Zero is counted with the positive values.
				if (v >= 0)
					positif++;
				else negatif++;

				tab[v + off]++;
			}
		}

		int valueDiff = 0;
		for (int v = 0; v < tab.length; v++) {
			if (tab[v] != 0)
				valueDiff++;
		}

		int total = positif + negatif;
	}
}
