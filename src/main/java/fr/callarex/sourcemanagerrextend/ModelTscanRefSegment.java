/*
 * Exposes two corrected corner points of the salvo's material zone as a curve whose parameter runs
 * from 0 to 1. getValue rounds the parameter to point 0 or point 1 and computes the points on
 * first use. updatePos maps the raw zone corners through the corrected model returned by
 * getModelSourceByType(30). fireStructureChanged recomputes the points before notifying listeners,
 * and the setters change nothing.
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
import java.beans.PropertyVetoException;

public class ModelTscanRefSegment extends AbstractCurveND implements GroupedObject, CurrentReglageUser, IModelPosSetter
{
  private SourceREx source;
  private ModelSourceREx modelSource;
  private ReglagesUs reglage;
  /**
   * Indexed as [point][dimension]: point 0 is the start corner and point 1 the end corner.
   */
  private double[][] pos;

  public ModelTscanRefSegment(ModelSourceREx modelSrc, String[] dimIds)
  {
    super(dimIds);
    modelSource = modelSrc;
    source = modelSrc.getPeerUS();
  }

  /**
   * A null modelSrc clears both source references, after which getGroupName returns null.
   */
  public void setReglagesUs(ReglagesUs reglagesUs, ModelSourceREx modelSrc)
  {
    source = null;
    modelSource = null;
    if (modelSrc != null) {
      modelSource = modelSrc;
      source = modelSrc.getPeerUS();
    }
    reglage = reglagesUs;
  }

  public String getGroupName()
  {
    if (source == null)
      return null;
    return source.getIdString()+"_Curseur";
  }

  /**
   * This curve cannot be set through this method; any call throws.
   */
  public void doSetValue(double[] params, double[] val) throws PropertyVetoException {
    throw new UnsupportedOperationException(
        "doSetValue(double[],double[]) unsupported");
  }

  public void doSetValue(double[] params, int iDim, double val)
      throws PropertyVetoException {
  }

  public void setNewPos(double[] mousePos) throws PropertyVetoException {
  }

  public double getMaxValue(int param, double[] fixedParams) {
    return 1;
  }

  public double getMinValue(int param, double[] fixedParams) {
    return 0;
  }

  /**
   * u is rounded to a point index, so 0.4 gives point 0 and 0.6 gives point 1, matching the 0 to 1
   * range from getMinValue and getMaxValue.
   */
  public double getValue(double u, int iDim) {
    if(pos == null)
      updatePos();
    if(pos == null)
      return 0;
    return pos[(int) Math.round(u)][iDim];
  }

  private void updatePos()  {
    ModelTscanCorrected model = (ModelTscanCorrected) ((ModelSourceR) source.getModelSourceByType(30)).getModelND();
    // Without a corrected model, pos is left as it was, so on first use getValue returns 0.
    if (model == null)
      return;
    if(pos == null)
      pos = new double[2][2];
    Point2D.Double ptSrc = new Point2D.Double();
 
    Zone2D zoneR = ((ParametresGenerauxEx) reglage.getControle().getControleZones(0).getRafales(
            source.getSalvoId()).getParametresGeneraux()).getTFMSettings().getZoneMmRawMateriau();
    ptSrc.x = zoneR.getMinX();
    // The start corner lies one Y step below the zone's minimum Y.
    ptSrc.y = zoneR.getMinY() - zoneR.getStepY();
    Point2D pt = model.getPointCorrected(ptSrc);
    pos[0][0] = pt.getX();
    pos[0][1] = pt.getY();
    // The end corner keeps the same Y and moves to the zone's maximum X.
    ptSrc.x = zoneR.getMaxX();
    pt = model.getPointCorrected(ptSrc);
    pos[1][0] = pt.getX();
    pos[1][1] = pt.getY();
  }


   @Override
  public void fireStructureChanged()
  {
    // The points are recomputed before listeners are notified, so they read the new positions.
    updatePos();
    super.fireStructureChanged();
  }

}
