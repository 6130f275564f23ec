/*
 * Represents a two-dimensional curve stored as two parallel sample arrays, one for x and one for
 * y, each held either as shorts or as doubles. The single curve parameter is cast to an int array
 * index. Dimension 0 reads the x arrays and every other dimension reads the y arrays, with the
 * short array preferred whenever it is set. The bounding box is built lazily through
 * DimensionSupportUtil and cached until a setter replaces an array. Writing values back is
 * refused: both doSetValue methods throw.
 */
package fr.ralbetor.dimension.support;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.BoundedModelND;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.ModelArrayND;

import java.beans.PropertyVetoException;

public class CurveArray2D extends AbstractCurveND implements ModelArrayND,BoundedModelND{
	private short[] tabx = null;
	private short[] taby = null;
	private double[] tabxd = null;
	private double[] tabyd = null;
	private transient IntervalND bounds;
	private transient IntervalND boundingBox = null;
	
	public CurveArray2D(String[] dimId,short[] tabNewX,short[] tabNewY,IntervalND bounds) {
		super(dimId);
		this.tabx = tabNewX;
		this.taby = tabNewY;
		this.bounds = bounds;
	}
	
	public CurveArray2D(String[] dimId,double[] tabNewX,double[] tabNewY,IntervalND bounds) {
		super(dimId);
		this.tabxd = tabNewX;
		this.tabyd = tabNewY;
		this.bounds = bounds;
	}
	
	public CurveArray2D(DataDimension[] dims) {
		super(dims);
	}
	public CurveArray2D(String[] dimsId){
		super(dimsId);
	}
	public CurveArray2D(String[] dimId,double[] tabNewX,short[] tabNewY,IntervalND bounds) {
		super(dimId);
		this.tabxd = tabNewX;
		this.taby = tabNewY;
		this.bounds = bounds;
	}
	
	/**
	 * Each setter clears the cached bounding box so that the next getBoundingBox call builds it
	 * again from the new data.
	 */
	public void setTabx(short[] tabNewX) {
		tabx = tabNewX;
		boundingBox = null;
	}
	
	public void setTabx(double[] tabNewX) {
		tabxd = tabNewX;
		boundingBox = null;
	}
	
	public void setTaby(short[] tabNewY) {
		taby = tabNewY;
		boundingBox = null;
	}
	
	public void setTaby(double[] tabNewY) {
		tabyd = tabNewY;
		boundingBox = null;
	}
	
	public IntervalND getBounds(){
		return bounds;
	}
	public IntervalND getBoundingBox(){
		try {
			if(boundingBox != null){
				return boundingBox;
			}else{
				// Computed once and cached; setting new arrays afterwards resets this
				// cache, so the box is computed again.
				boundingBox = DimensionSupportUtil.getBoundingBox(this,bounds);
			}
		} catch (PropertyVetoException pve) {
			// The checked veto is wrapped in an unchecked exception so that callers of the getter
			// need not declare it.
			throw new AppliRuntimeException(pve);
		}
		return boundingBox;
	}
	
	public double getValue(double u,int iDim){
		if(iDim == 0){
			if(tabx != null){
				// The cast truncates the parameter, so u = 2.7 reads index 2; an index outside the
				// array throws ArrayIndexOutOfBoundsException.
				return tabx[(int)u];
			}
			return tabxd[(int)u];
		}else{
			if(taby != null){
				return taby[(int)u];
			}
			return tabyd[(int)u];
		}
	}
	
	public int getLinkedDim(int param) {
		return param;
	}

	public double getValue(int param, double value) {
		throw new RuntimeException("Methode non implémentée");
	}

	public double getParam(int iDim, double value) {
		throw new RuntimeException("Methode non implémentée");
	}

	/**
	 * Together with getMaxValue this gives the range [0.5, length - 0.5]. With four samples the
	 * maximum is 3.5, and truncation maps the whole range onto indices 0 to 3.
	 */
	public double getMinValue(int param, double[] fixedParams) {
		return 0.5;
	}

	public double getMaxValue(int param, double[] fixedParams) {
		// The maximum comes only from the x array length; 0 is returned when neither x array is
		// set.
		if(tabx != null){
			return tabx.length -1 + 0.5 ;
		}
		if(tabxd != null){
			return tabxd.length -1 + 0.5 ;
		}
		return 0.;
	}

	public double[] getValue(double u) {
		double[] val = new double[2];
		if(tabx != null){
			val[0] = tabx[(int)u];
		}else{
			val[0] = tabxd[(int)u];
		}
		if(taby != null){
			val[1] = taby[(int)u];
		}else{
			val[1] = tabyd[(int)u];
		}
		return val;
	}

	public void doSetValue(double[] params, double[] val)
			throws PropertyVetoException {
		throw new IllegalStateException("Valeurs de la courbe non modifiables") ;
	}

	public void doSetValue(double[] params, int iDim, double val)throws PropertyVetoException {
		throw new IllegalStateException("Valeurs de la courbe non modifiables") ;
	}

	/**
	 * Exactly one parameter is accepted, because the curve has a single parameter as reported by
	 * getNbParams.
	 */
	public double[] getValue(double[] params) {
		if(params.length != 1)
			throw new IllegalArgumentException("Le nombre de paramètre envoyé n'est pas correct") ;
		
		return getValue(params[0]);
	}
	
	
	public double getValue(double[] params, int iDim) {
		if(params.length != 1)
			throw new IllegalArgumentException("Le nombre de paramètre envoyé n'est pas correct") ;
			

		return getValue(params[0], iDim);
	}

	public int getNbParams() {
		return 1;
	}

	public Object getArrayValues(int iDim) {
		if(iDim == 0){
			if(tabx != null){
				return tabx;
			}
			return tabxd;
		}else{
			if(taby != null){
				return taby;
			}
			return tabyd;
		}
	}

	public Object getArrayValues(int iDim, double[] params) {
		// The whole array is returned only when isAllValue accepts the parameter; any single
		// parameter value yields null.
		if(isAllValue(params[0])){
			if(iDim == 0){
				if(tabx != null){
					return tabx;
				}
				return tabxd;
			}else{
				if(taby != null){
					return taby;
				}
				return tabyd;
			}
		}
		
		return null;
	}

	public boolean isArrayAccessible(int iDim, boolean[] params) {
		// Dimension indexes 0 and 1 are accessible, and so is any negative index.
		if(iDim <= 1) return true;
		return false;
	}

	public Class getComponentType() {
		// The result is short whenever either short array is set, so the constructor taking double
		// x and short y values reports short.
		if(tabx == null && taby == null){
			return double.class;
		}
		return short.class;
		
	}
}
