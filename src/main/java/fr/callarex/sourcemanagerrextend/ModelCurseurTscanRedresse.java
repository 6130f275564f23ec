/*
 * Provides a T-scan cursor as a two-point curve in corrected coordinates: a segment at the
 * source's current raw X, spanning the material zone from its minimum to its maximum Y. Changes of
 * the source's "tscanXDoubleValue" property recompute the segment. setNewPos converts a mouse
 * position in the other direction, into raw coordinates, and writes both the corrected and raw
 * positions to the source. Endpoint X values are swapped when the salvo's CS direction setting
 * equals 1.
 */
package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.sourcedeclare.IModelPosSetter;
import fr.callarex.sourcemanagerr.ModelSourceR;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

public class ModelCurseurTscanRedresse extends AbstractCurveND implements GroupedObject, CurrentReglageUser, IModelPosSetter, PropertyChangeListener {

	private SourceREx source;
	private ModelSourceREx modelSource;
	private ReglagesUs reglage;


	private double[][] pos;
	private boolean posUpdated;
	/**
	 * Computed in setReglagesUs from the salvo's CS direction setting; false when no settings are
	 * given.
	 */
	private boolean directionInverse;

	public ModelCurseurTscanRedresse(ModelSourceREx s, String[] dimIds) {
		super(dimIds);
		modelSource = s;
		source = s.getPeerUS();
		source.addPropertyChangeListener("tscanXDoubleValue", this);
	}
	/* (non-Javadoc)
	 * @see fr.callarex.sourcemanagerrextend.CurrentReglageUser#setReglagesUs(fr.m2m.multi2000.configurationdecontrole.ReglagesUs, fr.callarex.sourcemanagerrextend.ModelSourceREx)
	 */
	@Override
	public void setReglagesUs(ReglagesUs r, ModelSourceREx s) {
		// As in the constructor, the listener follows the given source.
		if (source != null) {
			source.removePropertyChangeListener("tscanXDoubleValue", this);
		}
		source = null;
		modelSource = null;
		if (s != null) {
			this.modelSource = s;
			this.source = s.getPeerUS();
			if (this.source != null) {
				this.source.addPropertyChangeListener("tscanXDoubleValue", this);
			}
		}
		reglage = r;
		directionInverse = reglage!=null && reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux().getConfigurationSensCS()==1;
	}

	/* (non-Javadoc)
	 * @see fr.callarex.application.GroupedObject#getGroupName()
	 */
	@Override
	public String getGroupName() {
		if (source == null) {
			return null;
		}
		return source.getIdString() + "_Curseur";
	}

	public void doSetValue(double[] params, double[] val) throws PropertyVetoException {
		throw new UnsupportedOperationException("doSetValue(double[],double[]) unsupported");
	}

	public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException {
	}

	/* (non-Javadoc)
	 * @see fr.callarex.sourcedeclare.IModelPosSetter#setNewPos(double[])
	 */
	@Override
	public void setNewPos(double[] mousePos) throws PropertyVetoException {
		// Converts through the T-scan model that the source registers under type 30; a point with
		// no raw counterpart leaves the source untouched.
		ModelTscanCorrected model = (ModelTscanCorrected) ((ModelSourceR)source.getModelSourceByType(30)).getModelND();
		Point2D pt = model.getPosMMInTFMRaw(mousePos[0], mousePos[1]);
		if(pt==null) {
			return;
		}
		// Corrected and raw values are both written, with corrected first; the raw X change then
		// fires the listener that recomputes the segment.
		source.setTscanXCorrectedDoubleValue(mousePos[0]);
		source.setTscanYCorrectedDoubleValue(mousePos[1]);
		source.setTscanXDoubleValue(pt.getX());
		source.setTscanYDoubleValue(pt.getY());
	}


	@Override
	public double getMaxValue(int param, double[] fixedParams) {
		// The curve parameter runs from 0 to 1, one value per endpoint.
		return 1;
	}

	@Override
	public double getMinValue(int param, double[] fixedParams) {
		return 0;
	}

	public double getValue(double u, int iDim) {
		if(pos==null || !posUpdated) {
			updatePos();
		}
		if(pos == null) {
			return 0;
		}
		// u is rounded to an endpoint index, so 0.4 reads the min-Y end and 0.6 reads the max-Y
		// end.
		return pos[(int) Math.round(u)][iDim];
	}

	private void updatePos() {
		if(pos==null) {
			// Allocated before the early returns, so readers get zeros rather than a null array;
			// posUpdated stays false then, and each read retries.
			pos = new double[2][2];
		}
		ModelSourceR modelSource = (ModelSourceR)source.getModelSourceByType(30);
		if(modelSource==null) {
			return;
		}
		ModelTscanCorrected model = (ModelTscanCorrected) modelSource.getModelND();
		if(model==null) {
			return;
		}
		double posX = source.getTscanXDoubleValue();
		Point2D.Double ptSrc = new Point2D.Double();
		ptSrc.x=posX;
		// Needs reglage to be set; without it the segment is left as it is.
		if(reglage==null) {
			return;
		}
		Zone2D zoneR = ((ParametresGenerauxEx)reglage.getControle().getControleZones(0).getRafales(source.getSalvoId()).getParametresGeneraux()).getTFMSettings().getZoneMmRawMateriau();
		double minY = zoneR.getMinY();
		double maxY = zoneR.getMaxY();
		ptSrc.y=minY;
		// Each endpoint is the raw (X, zone Y bound) point mapped into corrected coordinates by
		// the T-scan model.
		Point2D pt = model.getPointCorrected(ptSrc);
		pos[0][0]=pt.getX();
		pos[0][1]=pt.getY();
		ptSrc.y=maxY;
		pt = model.getPointCorrected(ptSrc);
		pos[1][0]=pt.getX();
		pos[1][1]=pt.getY();
		// Only the X values are swapped; Y stays ordered from the min to the max bound.
		if(directionInverse) {
			double tmp = pos[0][0];
			pos[0][0]=pos[1][0];
			pos[1][0]=tmp;
		}
		posUpdated=true;
	}

	public void setPosUpdated(boolean b) {
		posUpdated=b;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		updatePos();
	}
}
