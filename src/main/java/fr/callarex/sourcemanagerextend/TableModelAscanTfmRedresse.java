/*
 * Variant of the TFM A-scan model whose vertical range comes from the TFM zone's minimum and
 * maximum Y after both pass through TfmCorrected at the source's X scan position. The range is
 * recomputed on construction and on each position update, before the parent update and a
 * structure-change event. As ITfmModel it supplies settings, salvo, direction and plane offset,
 * while the array getters and setTfmValues throw.
 */
package fr.callarex.sourcemanagerextend;

import fr.m2m.acquire.imaging.tfm.ITfmModel;
import fr.m2m.acquire.imaging.tfm.TfmCorrected;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.reference.ReferenceManager;
import fr.callarex.deviceinterface.TFMSettings;

import java.awt.geom.Point2D;

public class TableModelAscanTfmRedresse extends TableModelAscanTfm implements ITfmModel {
	
	TfmCorrected tfmCorrectedLight;

	
	public TableModelAscanTfmRedresse(String [] dims,TableModelSourceEx tableModelSourceEx, Object s){
		super( dims, tableModelSourceEx, s);
		
		initInter();

	}

	protected void initInter(){
		// Created once, receiving this model as its ITfmModel.
		if (tfmCorrectedLight==null)
			tfmCorrectedLight=new TfmCorrected(this);

		nbStep=tfmSettings.getTfmParametresMateriau().getTFMHeightPt();
		double posX = sourceUS.getTscanXDoubleValue();

		Point2D.Double ptSrc=new Point2D.Double();						
		ptSrc.x=posX;						
		Zone2D zoneR = tfmSettings.getZoneMmRawMateriau();
		ptSrc.y=zoneR.getMinY();						
		Point2D pt = tfmCorrectedLight.getPointCorrected(ptSrc);						
		min=pt.getY();

		ptSrc.y=zoneR.getMaxY();						
		pt = tfmCorrectedLight.getPointCorrected(ptSrc);						
		max=pt.getY();

		nbStep= tfmSettings.getTfmParametresMateriau().getTFMHeightPt();

		step=(max-min)/nbStep;

		// Correction can invert the order of the two ends, so they are swapped to keep min below
		// max.
		if (min>max){
			double tmp=min;
			min=max;
			max=tmp;
		}
		
	}


	@Override
	public void updateValuesAtPosition() {
		// Bounds are recomputed for the new scan X before the parent update runs.
		initInter();
		super.updateValuesAtPosition();

		fireTableStructureChanged();
	}

	//--ITfmModel

	public TFMSettings getTFMSettings() {
		return tfmSettings;
	}

	public RafaleEx getRafale() {
		return sm.getRafales( sourceUS.getNumRafale());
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
		return ReferenceManager.getOffsetPlanControle(sourceUS);
	}
	
}
