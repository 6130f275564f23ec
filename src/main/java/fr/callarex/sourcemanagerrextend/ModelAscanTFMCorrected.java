/*
 * Builds the profile's position axis by mapping the raw zone's Y extremes at the peer's current
 * TscanX position through a TfmCorrected, and rebuilds it when that position changes. ITfmModel
 * support is partial: it exposes the TFM settings and the direction flag, while getMins, getMaxs
 * and setTfmValues throw and the control-plane offset is 0.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.dimension.IntervalND;
import fr.m2m.acquire.imaging.tfm.ITfmModel;
import fr.m2m.acquire.imaging.tfm.TfmCorrected;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.callarex.deviceinterface.TFMSettings;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;

public class ModelAscanTFMCorrected extends ModelAscanTFM implements ITfmModel{
	TfmCorrected tfmCorrectedLight;

	
	public ModelAscanTFMCorrected(ReglagesUs r, ModelSourceREx source, String[] dimId, double[] tabNewX, short[] tabNewY, IntervalND bounds) {
		super(r, source, dimId, tabNewX, tabNewY, bounds);
	}
	protected void initInter() {
		IntervalND inter=getBounds();
		if(reg==null)return;
		// Created lazily because the super constructor already calls initInter, before subclass
		// field initialisers could set it.
		if(tfmCorrectedLight==null)tfmCorrectedLight=new TfmCorrected(this);
		int nbStep=tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
		double posX=modelSource.getPeerUS().getTscanXDoubleValue();
		Point2D.Double ptSrc=new Point2D.Double();
		ptSrc.x=posX;
	    Zone2D zoneR=tfmSettings.getZoneMmRawMateriau();
	    ptSrc.y=zoneR.getMinY();
	    Point2D pt=tfmCorrectedLight.getPointCorrected(ptSrc);
	    double min=pt.getY();
	    ptSrc.y=zoneR.getMaxY();
	    pt=tfmCorrectedLight.getPointCorrected(ptSrc);
	    double max=pt.getY();
		 nbStep=tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
		 // For example, a corrected min of 2, max of 12 and 5 points give step 2 and X positions
		 // 2, 4, 6, 8 and 10; if max is below min the step is negative and the X values descend.
		 step=(max-min)/nbStep;
		 double[] newTabX=(double[])super.getArrayValues(0);
    	 if((newTabX==null)||(newTabX.length!=nbStep)){
    		newTabX=new double[nbStep];
    		tabS=new short[nbStep];
    		tabInt=new int[nbStep*2];
    	 }
    	 // Unlike the parent, the X values are refilled on every call, so a moved TscanX position
    	 // updates them even when the count is unchanged.
    	 for(int i=0;i<nbStep;i++)newTabX[i]=min+i*step;
    	 // The swap orders only the bounds; the X array keeps the order set by the step sign.
    	 if(min>max){double tmp=min;min=max;max=tmp;}
    	 setTabx(newTabX);
    	 setTaby(tabS);
    	 inter.getMins()[0]=min;
    	 inter.getMaxs()[0]=max;
    	 fireStructureChanged();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// The axis is rebuilt only for TscanX changes, but every event also clears the cached
		// descriptor through the parent.
		if(evt.getPropertyName().equals("tscanXDoubleValue"))initInter();
		super.propertyChange(evt);
	}
	public TFMSettings getTFMSettings() {
		return tfmSettings;
	}
	public double[] getMins() {
		throw new UnsupportedOperationException();
	}
	public double[] getMaxs() {
		throw new UnsupportedOperationException();
	}
	public void setTfmValues(short[][] val) {
		throw new UnsupportedOperationException();
		
	}
	public boolean isDirectionInverse() {
		
		return directionInverse;
	}
	public double getOffsetPlanControl() {
		return 0;
	}


}
