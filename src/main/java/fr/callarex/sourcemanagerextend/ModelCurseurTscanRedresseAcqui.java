/*
 * Provides a two-point curve, a segment, for the cursor drawn on the corrected T-scan view. It is
 * built from the source's raw T-scan X position, spanning the material zone's minimum to maximum Y
 * once mapped into corrected coordinates. Points are computed lazily when the curve is read and
 * recomputed when the source reports a new "tscanXDoubleValue". Mouse moves go the other way:
 * setNewPos converts a corrected-view point to raw coordinates and stores both on the source.
 * setReglagesUs must be called before the first read.
 */
package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.support.AbstractCurveND;
import fr.m2m.maths.Zone2D;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.application.GroupedObject;
import fr.callarex.sourcedeclare.IModelPosSetter;
import fr.callarex.sourcemanager.ModelSource;
import fr.callarex.sourcemanager.TableModelSource;

import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

public class ModelCurseurTscanRedresseAcqui extends AbstractCurveND
        implements GroupedObject, PropertyChangeListener, IModelPosSetter {
    private final SourceEx source;
    private final ModelSource modelSource;
    private ReglagesUs reglage;
    /**
     * Curve points as [index][dimension]: index 0 is the material zone's minimum Y end, index 1
     * its maximum Y end.
     */
    private double[][] pos;
    private boolean posUpdated = false;
    private final TableModelSourceEx tmSrc;

    private int enCours;
    private int indice;

    public ModelCurseurTscanRedresseAcqui(SourceEx s,ModelSource model, String[] dimIds,TableModelSourceEx tmSrc) {
        super(dimIds);
        this.source = s;
        this.modelSource = model;
        this.tmSrc=tmSrc;
    }

    private void setPosUpdated(boolean b) {
        posUpdated = b;
    }

    /**
     * A missing array always counts as stale, so the first read triggers updatePos.
     */
    private boolean getPosUpdated() {
        if(pos == null) {
            posUpdated = false;
        }
        return posUpdated;
    }

    public void setReglagesUs(ReglagesUs r) {
        this.reglage = r;
    }

    public String getGroupName() {
        return source.getNameSrc() + TableModelSourceEx.CURSEUR_NAME;
    }

    /**
     * Whole-point assignment is refused; the cursor is moved through setNewPos instead.
     */
    public void doSetValue(double[] params, double[] val) throws PropertyVetoException {
        throw new java.lang.UnsupportedOperationException("doSetValue(double[],double[]) unsupported");
    }

    public void doSetValue(double[] params, int iDim, double val) throws PropertyVetoException {

    }

    /**
     * mousePos is in corrected coordinates. The corrected values go to the source as they are, and
     * the raw point from getPosMMInTFMRaw becomes the source's T-scan X and Y. The move is dropped
     * when there is no corrected T-scan model or no raw point.
     */
    public void setNewPos(double[] mousePos) throws PropertyVetoException {
        // 94: corrected T-scan table model type
        TableModelSource tms = source.getTableModelSourceByType(94, -1,-1,0);
        if (tms == null) return;
        TableModelTscanCorrected model = (TableModelTscanCorrected) tms.getTableModel();
        if(model == null) return;

        Point2D pt = model.getPosMMInTFMRaw(mousePos[0],mousePos[1]);
        if (pt == null) return;

        source.setTscanXCorrectedDoubleValue(mousePos[0]);
        source.setTscanYCorrectedDoubleValue(mousePos[1]);

        source.setTscanXDoubleValue(pt.getX());
        source.setTscanYDoubleValue(pt.getY());
    }

    /**
     * The curve parameter runs from 0 to pos.length − 1, which is 1 for the two-point array built
     * in updatePos.
     */
    public double getMaxValue(int param, double []fixedParams) {
        try {
            if(!getPosUpdated())
                updatePos();
            if(pos == null) {
                return 0;
            }
            int ln = pos.length-1;
            return (ln < 1) ? 0 : ln;
        } catch(AppliException e) {
            throw new AppliRuntimeException(e);
        }
    }

    public double getMinValue(int param, double []fixedParams) {
        return 0;
    }

    /**
     * u is rounded to the nearest point index, so 0.4 reads the minimum Y end and 0.6 the maximum
     * Y end.
     */
    public double getValue(double u, int iDim) {
        try {
            if(!getPosUpdated())
                updatePos();
            if(pos == null) {
                return 0;
            }
            return pos[(int)Math.round(u)][iDim];
        } catch(AppliException e) {
            throw new AppliRuntimeException(e);
        }
    }

    /**
     * When no corrected T-scan model exists, the array stays at zeros and the cache stays stale,
     * so the next read tries again.
     */
    private void updatePos() throws AppliException {
        if(pos == null)
            pos = new double[2][2];

        TableModelSource tms = source.getTableModelSourceByType(94, -1,-1,0);
        if (tms == null) return;
        TableModelTscanCorrected model = (TableModelTscanCorrected) tms.getTableModel();
        if(model == null) return;

        double posX = source.getTscanXDoubleValue();
        Point2D.Double ptSrc = new Point2D.Double();
        ptSrc.x = posX;
        // Uses the salvo of this source in the first control zone to find the raw material zone;
        // reglage must already have been set.
        Zone2D zoneR = ((ParametresGenerauxEx) reglage.getControle().getControleZones(0).getRafales(
                source.getSalvoId()).getParametresGeneraux()).getTFMSettings().getZoneMmRawMateriau();
        ptSrc.y = zoneR.getMinY();

        // Both ends share the raw X and differ only in raw Y, so the segment is a vertical line in
        // raw space; the corrected model may map it to a slanted line.
        Point2D pt = model.getPointCorrected(ptSrc);

        pos[0][0] = pt.getX();
        pos[0][1] = pt.getY();

        ptSrc.y = zoneR.getMaxY();

        pt = model.getPointCorrected(ptSrc);

        pos[1][0] = pt.getX();
        pos[1][1] = pt.getY();

        posUpdated = true;
    }

    /**
     * Only changes of the raw T-scan X rebuild the points; other properties leave the cache as it
     * is.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        try {
            if(evt.getPropertyName().equals("tscanXDoubleValue"))
                updatePos();
        } catch (AppliException ae) {
            ae.process();
        }
    }

    public ModelSource getModelSource() {
        return this.modelSource;
    }

    public void setIndice(int i) {
        this.indice=i;
    }

    public int getIndice() {
        return this.indice;
    }

}
