/*
 * Static helpers for two-dimensional primitive arrays indexed as [x][y]: they measure, compare,
 * copy with type conversion, allocate, reuse and fill them. A table's resolution is taken as
 * {outer length, length of row 0}, so every shape check here looks only at the first row. The copy
 * methods lean on getResolutionRectangular and isSameResolutionRectangular for their optional size
 * check. The reuse helpers fall back on getNewTableRectangular and clearTable. The Generic
 * variants test the runtime array type and forward to the matching typed overload, throwing for
 * any other type.
 */
package fr.m2m.table;

import java.util.Arrays;

public class TableTools
{

	/**
	 * Compares shapes only, never contents: the outer lengths and the lengths of row 0. The same
	 * reference returns true before any indexing. Two distinct empty arrays reach tabOld[0] and
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public static boolean isSameTableRectangular(short[][] tabOld,short[][] tabRef) {
		if(tabOld==null) return false;
		if(tabRef==null) return false;
		if(tabOld==tabRef) return true;
		if(tabOld.length != tabRef.length) return false;
		if(tabOld[0].length != tabRef[0].length) return false;
		return true;
	}
	/**
	 * Element-wise equality of two resolution vectors; a null on either side gives false, so a
	 * comparison involving a table whose resolution came back null never matches.
	 */
	public static boolean isSameResolutionRectangular(int[] resol1,int[] resol2) {
		if(resol1==null) return false;
		if(resol2==null) return false;
		if(resol1.length!=resol2.length) return false;
		for (int i = 0; i < resol1.length; i++) {
			if(resol1[i]!=resol2[i]) return false;
		}
		return true;
	}
	/**
	 * Accepts an index only if it has one entry per dimension and each entry d lies in [0,
	 * resolution[d]). For example, {2,5} against {3,5} fails because 5 is not below 5. The
	 * resolution argument must be non-null.
	 */
	public static boolean isIndexValid(int[] index,int[] resolution) {
		if(index==null) return false;
		if(index.length!=resolution.length) return false;
		for (int d = 0; d < index.length; d++) {
			if(index[d]<0 || index[d]>=resolution[d]) return false;
		}
		return true;
	}
	
	/**
	 * Returns {rows, length of row 0}, or null for a null table, an empty table or a null first
	 * row. Rows after the first are not inspected, so a jagged table reports its first row's
	 * length.
	 */
	public static int[] getResolutionRectangular(short[][] table) {
		if(table==null) return null;
		if(table.length<=0) return null;
		if(table[0]==null) return null;
		return new int[]{table.length,table[0].length};
	}
	public static int[] getResolutionRectangular(int[][] table) {
		if(table==null) return null;
		if(table.length<=0) return null;
		if(table[0]==null) return null;
		return new int[]{table.length,table[0].length};
	}
	public static int[] getResolutionRectangular(float[][] table) {
		if(table==null) return null;
		if(table.length<=0) return null;
		if(table[0]==null) return null;
		return new int[]{table.length,table[0].length};
	}
	public static int[] getResolutionRectangular(double[][] table) {
		if(table==null) return null;
		if(table.length<=0) return null;
		if(table[0]==null) return null;
		return new int[]{table.length,table[0].length};
	}
	
	
	/**
	 * A null argument matches no instanceof test and so reaches the exception rather than
	 * returning null.
	 */
	public static int[] getResolutionRectangularGeneric(Object itable) {
		if(itable instanceof short[][]) {short[][] table= ((short[][])itable);return getResolutionRectangular(table);}
		else
		if(itable instanceof int[][]) {int[][] table= ((int[][])itable);return getResolutionRectangular(table);}
		else
		if(itable instanceof float[][]) {float[][] table= ((float[][])itable);return getResolutionRectangular(table);}
		else
		if(itable instanceof double[][]) {double[][] table= ((double[][])itable);return getResolutionRectangular(table);}
		else 
			throw new RuntimeException("type data not supported");
	}
	
	
	
	/**
	 * Copies the overlap of the two tables row by row and returns the number of cells written. For
	 * example, a 2x3 source into a 2x2 destination with checkSameSize false copies 4 cells.
	 */
	public static long copyTable(short[][]tabDst,short[][]tabSrc,boolean checkSameSize) {
		long count=0;
		if(tabSrc !=null && tabDst !=null) {
			// With the check on, an empty table has a null resolution, which never compares equal,
			// so the call throws even if both tables are empty.
			if(checkSameSize && isSameResolutionRectangular(getResolutionRectangular(tabSrc), getResolutionRectangular(tabDst)) == false ) throw new RuntimeException("table is not same size");
			
			// The x and y bounds tests let the tables differ in size when unchecked: extra source
			// rows or columns are skipped, and extra destination cells keep their old values.
			if(tabSrc.length>0 && tabDst.length>0) 
			for (int x = 0; x < tabSrc.length; x++) 
				if( x < tabDst.length) 
			    for (int y = 0; y < tabSrc[x].length; y++) 
					if( y < tabDst[x].length) 
				{
					count++;
					tabDst[x][y] = tabSrc[x][y];
				}
		}
		return count;
	}
	/**
	 * Same overlap copy as the short version, for int tables.
	 */
	public static long copyTable(int[][]tabDst,int[][]tabSrc,boolean checkSameSize) {
		long count=0;
		if(tabSrc !=null && tabDst !=null) {
			if(checkSameSize && isSameResolutionRectangular(getResolutionRectangular(tabSrc), getResolutionRectangular(tabDst)) == false ) throw new RuntimeException("table is not same size");
			if(tabSrc.length>0 && tabDst.length>0) 
			for (int x = 0; x < tabSrc.length; x++) 
				if( x < tabDst.length) 
			    for (int y = 0; y < tabSrc[x].length; y++) 
					if( y < tabDst[x].length) 
				{
					count++;
					tabDst[x][y] = tabSrc[x][y];
				}
		}
		return count;
	}
	/**
	 * Widening conversion, so every short value arrives unchanged in the int table.
	 */
	public static long copyTableShortToInt(int[][]tabDst,short[][]tabSrc,boolean checkSameSize) {
		long count=0;
		if(tabSrc !=null && tabDst !=null) {
			if(checkSameSize && isSameResolutionRectangular(getResolutionRectangular(tabSrc), getResolutionRectangular(tabDst)) == false ) throw new RuntimeException("table is not same size");
			if(tabSrc.length>0 && tabDst.length>0) 
			for (int x = 0; x < tabSrc.length; x++) 
				if( x < tabDst.length) 
				for (int y = 0; y < tabSrc[x].length; y++) 
						if( y < tabDst[x].length) 
				{
					count++;
					tabDst[x][y] = tabSrc[x][y];
				}
		}
		return count;
	}
	public static long copyTableIntToShort(short[][]tabDst,int[][]tabSrc,boolean checkSameSize) {
		long count=0;
		if(tabSrc !=null && tabDst !=null) {
			if(checkSameSize && isSameResolutionRectangular(getResolutionRectangular(tabSrc), getResolutionRectangular(tabDst)) == false ) throw new RuntimeException("table is not same size");
			if(tabSrc.length>0 && tabDst.length>0) 
			for (int x = 0; x < tabSrc.length; x++) 
				if( x < tabDst.length) 
				for (int y = 0; y < tabSrc[x].length; y++) 
						if( y < tabDst[x].length) 
				{
					count++;
					// Narrowing keeps only the low 16 bits: 70000 becomes 4464 (70000 − 65536),
					// and larger values can change sign.
					tabDst[x][y] = (short) tabSrc[x][y];
				}
		}
		return count;
	}
	public static long copyTableDoubleToFloat(float[][]tabDst,double[][]tabSrc,boolean checkSameSize) {
		long count=0;
		if(tabSrc !=null && tabDst !=null) {
			if(checkSameSize && isSameResolutionRectangular(getResolutionRectangular(tabSrc), getResolutionRectangular(tabDst)) == false ) throw new RuntimeException("table is not same size");
			if(tabSrc.length>0 && tabDst.length>0) 
			for (int x = 0; x < tabSrc.length; x++) 
				if( x < tabDst.length) 
				for (int y = 0; y < tabSrc[x].length; y++) 
						if( y < tabDst[x].length) 
				{
					count++;
					// Each double is rounded to the nearest float; magnitudes beyond the float
					// range become infinity.
					tabDst[x][y] = (float) tabSrc[x][y];
				}
		}
		return count;
	}
	public static long copyTableFloatToDouble(double[][]tabDst,float[][]tabSrc,boolean checkSameSize) {
		long count=0;
		if(tabSrc !=null && tabDst !=null) {
		
			if(checkSameSize && isSameResolutionRectangular(getResolutionRectangular(tabSrc), getResolutionRectangular(tabDst)) == false ) throw new RuntimeException("table is not same size");
			if(tabSrc.length>0 && tabDst.length>0) 
			for (int x = 0; x < tabSrc.length; x++) 
				if( x < tabDst.length) 
				for (int y = 0; y < tabSrc[x].length; y++) 
						if( y < tabDst[x].length) 
				{
					count++;
					// Widening from float to double is exact.
					tabDst[x][y] = tabSrc[x][y];
				}
		}
		return count;
	}
	
	/**
	 * Builds a new outer array of the same length, either copying each row or allocating a zeroed
	 * row of the same length, so jagged shapes are preserved. A null row stays null in the result,
	 * and an empty input returns null rather than an empty array.
	 */
	public static short[][] getNewTableCloned(short[][] tabRef,boolean copyData) {
		if(tabRef!=null) {
			if(tabRef.length==0) return (short[][])null;
			short[][] buffer=new short[tabRef.length][];
			for (int x = 0; x < tabRef.length; x++) 
				if(tabRef[x] !=null) 
			{
				if(copyData)
					buffer[x]=tabRef[x].clone();
				else
					buffer[x]=new short[tabRef[x].length];
			}
			return buffer;
		} else return (short[][])null;	
	}
	
	
	
	
	/**
	 * Allocates int rows matching each source row's length and, when copy is set, widens every
	 * value. Unlike getNewTableCloned, rows are not checked for null before their length is read.
	 */
	public static int[][] getNewTableShortToIntCloned(short[][] tabRef,boolean copy) {
		if(tabRef!=null) {
			if(tabRef.length==0) return (int[][])null;
			int[][] buffer=new int[tabRef.length][];
			for (int x = 0; x < tabRef.length; x++) 
			{
				buffer[x]=new int[tabRef[x].length];
				if(copy)
					for (int y = 0; y < tabRef[x].length; y++) 
				buffer[x][y]=tabRef[x][y];
			}
			return buffer;
		} else return (int[][])null;	
	}
	/**
	 * The int-to-short path applies the same 16-bit truncation as copyTableIntToShort.
	 */
	public static short[][] getNewTableIntToShortCloned(int[][] tabRef,boolean copy) {
		if(tabRef!=null) {
			if(tabRef.length==0) return (short[][])null;
			short[][] buffer=new short[tabRef.length][];
			for (int x = 0; x < tabRef.length; x++) 
			{
				buffer[x]=new short[tabRef[x].length];
				if(copy)
					for (int y = 0; y < tabRef[x].length; y++) 
				buffer[x][y]=(short)tabRef[x][y];
			}
			return buffer;
		} else return (short[][])null;	
	}
	
	
	
	/**
	 * Divides every cell of an accumulated int table by count and narrows the result to short.
	 * Integer division truncates toward zero: 7/2 gives 3 and −7/2 gives −3. When count is zero or
	 * negative, the rows are never allocated, so the returned outer array holds only null rows.
	 */
	public static short[][] getNewTableFromDivision(int[][] buffer,int count) {
		short[][]tabFinal=new short[buffer.length][];
		if(count>0)
		for (int x = 0; x < buffer.length; x++) 
		{
			tabFinal[x]=new short[buffer[x].length];
			for (int y = 0; y < buffer[x].length; y++) 
			{
				tabFinal[x][y]=(short)(buffer[x][y] / count);
			}
		}
		return tabFinal;
	}
	
	/**
	 * width becomes the outer length and height the row length, so cells are addressed [x][y]. New
	 * Java arrays are already zero.
	 */
	public static short[][] getNewTableRectangular(int width,int height) {
		short[][] buffer=new short[width][height];
		return buffer;
	}
	public static short[][] getNewTableRectangular(int width,int height,short val) {
		short[][] buffer=new short[width][height];
		// Zero is the default content of a new array, so filling is skipped for it.
		if(val!=0)
			for (int x = 0; x < buffer.length; x++) Arrays.fill(buffer[x], val);
		return buffer;
	}
	public static int[][] getNewTableRectangular(int width,int height,int val) {
		int[][] buffer=new int[width][height];
		if(val!=0)
			for (int x = 0; x < buffer.length; x++) Arrays.fill(buffer[x], val);
		return buffer;
	}
	public static float[][] getNewTableRectangular(int width,int height,float val) {
		float[][] buffer=new float[width][height];
		if(val!=0)
			for (int x = 0; x < buffer.length; x++) Arrays.fill(buffer[x], val);
		return buffer;
	}
	public static double[][] getNewTableRectangular(int width,int height,double val) {
		double[][] buffer=new double[width][height];
		if(val!=0)
			for (int x = 0; x < buffer.length; x++) Arrays.fill(buffer[x], val);
		return buffer;
	}
	
	
	/**
	 * Reuses tab when its outer length and row-0 length match width and height, filling it with
	 * val. Otherwise it allocates a new filled table. Callers must keep the returned reference,
	 * because it may differ from the one passed in.
	 */
	public static short[][] getNewTableRectangularIfNoEqualWithClear(short[][] tab,int width,int height,short val) {
		if(tab !=null) if(tab.length != width || tab[0].length != height) tab=null;
		if(tab==null) tab = getNewTableRectangular(width, height, val);else tab = clearTable(tab,val);
		return tab;
	}
	public static int[][] getNewTableRectangularIfNoEqualWithClear(int[][] tab,int width,int height,int val) {
		if(tab !=null) if(tab.length != width || tab[0].length != height) tab=null;
		if(tab==null) tab = getNewTableRectangular(width, height, val);else tab = clearTable(tab,val);
		return tab;
	}
	public static float[][] getNewTableRectangularIfNoEqualWithClear(float[][] tab,int width,int height,float val) {
		if(tab !=null) if(tab.length != width || tab[0].length != height) tab=null;
		if(tab==null) tab = getNewTableRectangular(width, height, val);else tab = clearTable(tab,val);
		return tab;
	}
	public static double[][] getNewTableRectangularIfNoEqualWithClear(double[][] tab,int width,int height,double val) {
		if(tab !=null) if(tab.length != width || tab[0].length != height) tab=null;
		if(tab==null) tab = getNewTableRectangular(width, height, val);else tab = clearTable(tab,val);
		return tab;
	}
	
	/**
	 * val is cast to the element type before dispatch: for a short table, 3.7 becomes 3, because
	 * the fractional part is dropped on conversion.
	 */
	public static Object getNewTableRectangularIfNoEqualWithClearGeneric(Object itable,int width,int height,double val) {
		if(itable instanceof short[][]) {short[][] table= ((short[][])itable);return getNewTableRectangularIfNoEqualWithClear(table,width,height,(short) val);}
		else
		if(itable instanceof int[][]) {int[][] table= ((int[][])itable);return getNewTableRectangularIfNoEqualWithClear(table,width,height,(int) val);}
		else
		if(itable instanceof float[][]) {float[][] table= ((float[][])itable);return getNewTableRectangularIfNoEqualWithClear(table,width,height,(float) val);}
		else
		if(itable instanceof double[][]) {double[][] table= ((double[][])itable);return getNewTableRectangularIfNoEqualWithClear(table,width,height,val);}
		else 
			throw new RuntimeException("type data not supported");
	}
	
	
	
	/**
	 * A reused table keeps its existing contents; only a newly allocated one starts at zero.
	 */
	public static short[][] getNewTableRectangularIfNoEqual(short[][] tab,int width,int height) {
		if(tab !=null) if(tab.length != width || tab[0].length != height) tab=null;
		if(tab==null) tab = getNewTableRectangular(width, height);
		return tab;
	}
	
	/**
	 * val is written only when a new table is allocated; a reused table of the right size keeps
	 * whatever it held before.
	 */
	public static short[][] getNewTableRectangularClearIfNoEqual(short[][] tab,int width,int height,short val) {
		if(tab !=null) if(tab.length != width || tab[0].length != height) tab=null;
		if(tab==null) tab = getNewTableRectangular(width, height, val);
		return tab;
	}
	
	/**
	 * Fills every row in place and returns the same reference, which lets the reuse helpers assign
	 * the result directly.
	 */
	public static short[][] clearTable(short[][] buffer,short defaultValue) {
		if(buffer!=null)
			for (int x = 0; x < buffer.length; x++) 
				Arrays.fill(buffer[x], defaultValue);
		return buffer;
	}
	public static int[][] clearTable(int[][] buffer,int defaultValue) {
		if(buffer!=null)
			for (int x = 0; x < buffer.length; x++) 
				Arrays.fill(buffer[x], defaultValue);
		return buffer;
	}
	public static float[][] clearTable(float[][] buffer,float defaultValue) {
		if(buffer!=null)
			for (int x = 0; x < buffer.length; x++) 
				Arrays.fill(buffer[x], defaultValue);
		return buffer;
	}
	public static double[][] clearTable(double[][] buffer,double defaultValue) {
		if(buffer!=null)
			for (int x = 0; x < buffer.length; x++) 
				Arrays.fill(buffer[x], defaultValue);
		return buffer;
	}
	/**
	 * defaultValue is converted to the table's element type, as in
	 * getNewTableRectangularIfNoEqualWithClearGeneric. A null buffer matches no type and throws.
	 */
	public static void clearTableGeneric(Object buffer,double defaultValue) {
		if(buffer instanceof short[][]) clearTable((short[][])buffer,(short)defaultValue);else
		if(buffer instanceof int[][]) clearTable((int[][])buffer,(int)defaultValue);else
		if(buffer instanceof double[][]) clearTable((double[][])buffer,defaultValue);else
		if(buffer instanceof float[][]) clearTable((float[][])buffer,(float)defaultValue);
		else throw new RuntimeException("type data not supported");
	}
	
	/**
	 * Writes only when the target cell exists and reports whether it did. The && chain
	 * short-circuits, so buffer[idxX] is read only after idxX is known to be in range and idxY is
	 * compared only against a non-null row. Out-of-range indexes, a null buffer or a null row all
	 * return false without throwing.
	 */
	public static boolean trySetValue(double[][] buffer,int idxX,int idxY,double value) {
		if(buffer!=null && ( idxX>=0 && idxY>=0 && idxX<buffer.length && buffer[idxX]!=null && idxY< buffer[idxX].length) )
		{
			buffer[idxX][idxY]=value;
			return true;
		}
		return false;
	}
	
}
