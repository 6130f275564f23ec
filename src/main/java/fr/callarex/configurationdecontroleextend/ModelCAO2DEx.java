/*
 * Keeps a 2D CAD outline in two forms, ModelCAO polylines and the persisted ElementCAO2D array,
 * and copies between them. updateModel copies polylines into the elements, and xmlEvent with id 1
 * rebuilds a model from the elements. ModelCAO.fireStructureChanged runs updateModel before
 * notifying listeners, so edits to the curve reach the elements. getPolyLines hides the outline
 * until setReglage has received settings.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.BoundedModelND;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.callarex.application.GroupedObject;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.ElementCAO2D;
import fr.m2m.multi2000.configurationdecontrole.ModelCAO2D;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;

import java.beans.PropertyVetoException;

public   class ModelCAO2DEx  extends ModelCAO2D
{	

	
	ReglagesUs reg=null;
	public void setReglage(ReglagesUs r){
		reg=r;
	}
	
	 
	/**
	 * Builds one closed rectangle of five points whose last point repeats the first, spanning x
	 * 133.8 to 134.2 and y -17 to -16. setPolyLines computes its bound.
	 */
	public ModelCAO createModelDefaut(){
			
		ModelCAO model;
		model =new ModelCAO(new String[]{"D_X_shotCorrected","D_Y_shotCorrected"});
		
		double[][][] tab=new double[1][][];
		tab[0]=new double[2][5];
		tab[0][0][0]= 133.8;
		tab[0][1][0]= -17.0;

		tab[0][0][1]= 134.2;
		tab[0][1][1]= -17.0;
		
		tab[0][0][2]= 134.2;
		tab[0][1][2]= -16.0;
	
		tab[0][0][3]= 133.8;
		tab[0][1][3]= -16.0;
	
		tab[0][0][4]= 133.8;
		tab[0][1][4]= -17.0;
				
		model.setPolyLines(tab);
		return model;
	}	
		
	/**
	 * With no model the elements are cleared. The element array is recreated only when its count
	 * differs, and the coordinate arrays are reallocated when their length changes. x and y are
	 * assumed to have the same length.
	 */
	public void updateModel() throws PropertyVetoException{
		ModelCAO m=(ModelCAO)getModelCAO();
		if(m==null){
			setElementCAO2Ds(null);
		}else{
			int nbElem=m.lines.length;
			ElementCAO2D[] tabElem=null;
			if(getElementCAO2DsLength()!=nbElem){
				tabElem=new ElementCAO2D[nbElem];
			
				for(int i=0;i<nbElem;i++){
					tabElem[i]=ConfigurationdecontroleFactory.createElementCAO2D();
				}
				setElementCAO2Ds(tabElem);
			}
			
			tabElem=getElementCAO2Ds();
			for(int i=0;i<tabElem.length;i++){
				double[] tx=tabElem[i].getTabXs();
				double[] ty=tabElem[i].getTabYs();
				// Only tx is checked, so ty is reallocated together with it.
				if((tx==null )|| (tx.length!=m.lines[i][0].length)){
					tx=new double[m.lines[i][0].length];
					tabElem[i].setTabXs(tx);
					ty=new double[m.lines[i][0].length];
					tabElem[i].setTabYs(ty);
				}
				System.arraycopy(m.lines[i][0], 0, tx, 0, tx.length);
				System.arraycopy(m.lines[i][1], 0, ty, 0, ty.length);
			}

		}
	}
	
	/**
	 * The curve accessors return 0 and ignore sets, so the shape is carried only by lines and its
	 * bound.
	 */
	public  class ModelCAO extends AbstractCurveND implements GroupedObject,BoundedModelND{
		/**
		 * lines[i][0] holds x values and lines[i][1] holds y values for polyline i.
		 */
		double[][][] lines;
		
		MutableIntervalND bound;
			
		public ModelCAO(String[] dim) {
			super( dim);
		}

		public String getGroupName() {
			return "CAO";
		}

		public void doSetValue(double[] params, double[] val) throws PropertyVetoException{
		}

		public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException{
		}
		public double getMaxValue(int param, double[] fixedParams) {
	
			return 0;
		}

		public double getMinValue(int param, double[] fixedParams) {
			return 0;
		}

		public double getValue(double u, int iDim) {
			return 0;
		}

		public double[][][] getPolyLines(){
			if(ModelCAO2DEx.this.reg==null) return null;
			return lines;
		}
		
		public void setPolyLines(double[][][]  tabLines){
			lines=tabLines;
			computeBound();
		}
		public void fireStructureChanged(){
			try{
				ModelCAO2DEx.this.updateModel();
				
			}catch(PropertyVetoException pve){
				new AppliException(pve).process();
			}
			super.fireStructureChanged();
		}
		
		
		
		/**
		 * With null or empty lines the mins stay at +infinity and the maxs at -infinity. For the
		 * default rectangle the bound is x 133.8 to 134.2 and y -17 to -16.
		 */
		private void computeBound() {
			try{
				bound=DimensionFactory.getInstance().createIntervalND(getDimensions());
				
				double xMin=Double.POSITIVE_INFINITY;
				double xMax=Double.NEGATIVE_INFINITY;
				double yMin=Double.POSITIVE_INFINITY;
				double yMax=Double.NEGATIVE_INFINITY;
				
				if(lines!=null){
					for(int i=0;i<lines.length;i++){
						for(int j=0;j<lines[i][0].length;j++){
							if(xMin > lines[i][0][j]) xMin=lines[i][0][j];
							if(yMin > lines[i][1][j]) yMin=lines[i][1][j];
							if(xMax < lines[i][0][j]) xMax=lines[i][0][j];
							if (yMax < lines[i][1][j]) yMax=lines[i][1][j];
						}
					}
				}
				
				bound.getMaxs()[0] =xMax;
				bound.getMaxs()[1] =yMax;
				bound.getMins()[0] =xMin;
				bound.getMins()[1] =yMin;
			}catch(PropertyVetoException pve){
				new AppliException(pve).process();
			}
		}
		
		/**
		 * Computed lazily on first use, and recomputed after resetBounds.
		 */
		public IntervalND getBounds() {
			if (bound == null)
				computeBound();
			return bound;
		}
		
		public void resetBounds() {
			bound = null;
			computeBound();
		}

		public IntervalND getBoundingBox() {
			return null;
		}
	}
	


	public void xmlEvent(XmlEvent xev) {
		try{
			// event id 1: rebuild the CAO model from the loaded elements
			if(xev.getId()==1){
				// With no elements the current model is kept.
				if (getElementCAO2DsLength()>0){
					ModelCAO model=createModelDefaut();
					int nbElem=getElementCAO2DsLength();
					// Replaces the default rectangle and shares the elements' arrays instead of
					// copying them. Because setPolyLines is bypassed, the bound is cleared and
					// recomputed explicitly below.
					model.lines=new double[nbElem][2][];
					ElementCAO2D[] tabElem=getElementCAO2Ds();
					for(int i=0;i<nbElem;i++){
						model.lines[i][0]=tabElem[i].getTabXs();
						model.lines[i][1]=tabElem[i].getTabYs();
					}
					model.bound=null;
					model.computeBound();
					setModelCAO(model);
				}
					
			}
		}catch(PropertyVetoException pve){
			new AppliException(pve).process();
		}
	}
}
