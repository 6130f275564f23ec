/*
 * Shows a ModelConcatProb as a closed polyline whose points can all be transformed, drawn with
 * line style 0 and width 2. It is visible and hit-testable only once a non-null source is set, and
 * it offers no actions. Its bounding box follows its current dimensions and is recomputed whenever
 * the source or the dimensions change.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.IntervalNDImpl;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.graphic.implextend.EditableGCurveImplEx;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.callarex.sourcemanagerextend.ModelConcatProb;

import java.beans.PropertyVetoException;

public class GraphicConcatene extends EditableGCurveImplEx {

    private ModelConcatProb mq;

    public GraphicConcatene() {

        // The parent setters can veto with PropertyVetoException, which is rethrown unchecked so
        // the constructor declares nothing.
        try {
            // Set closed polyline (to join first and last points)
            closedPolyline = true;

            // Set the fact that all points are tranformable
            super.setEnableAllPointsTransform(true);

            // Set the line type
            super.getMarqueurProperties().setStyleTrait(0);
        } catch (PropertyVetoException e) {
            throw new AppliRuntimeException(e);
        }
    }

    public int getEpaisseurTrait() {
        // The width is 2 whether or not the curve is selected.
        if (super.getSelected()) {
            return 2;
        } else {
            return 2;
        }
    }

    public boolean getTransformable() {
        return false;
    }

    /**
     * Modifie la source
     *
     * @param source le modele ModelConcatProb
     *
     * @throws SourceClassException si la source est refusee par la classe parente
     */
    public void setSource(Object source)
            throws SourceClassException {
        // The parent's check runs first, so a rejected source leaves mq unchanged. A source the
        // parent accepts but that is not a ModelConcatProb fails the cast after the parent has
        // already taken it.
        super.setSource(source);
        mq = (ModelConcatProb) source;
        try {
            updateBoundingBox();
        } catch (PropertyVetoException e) {
            throw new AppliRuntimeException(e);
        }
    }

    public boolean getVisible() {
        // mq is set only through setSource, so the curve stays hidden until a non-null source
        // arrives.
        if (mq == null) {
            return false;
        } else {
            return true;
        }
    }

    public DAbstractAction[] getActions() {
        return null;
    }

    public boolean contains(PointND point, PointND viewRange) {
        // An invisible curve never reports a hit.
        if (!getVisible()) {
            return false;
        } else {
            return super.contains(point, viewRange);
        }
    }

    public void setDataDimensions(DataDimensionImpl[] dataDimensions)
            throws PropertyVetoException {
        super.setDataDimensions(dataDimensions);
        updateBoundingBox();
    }

    private void updateBoundingBox()
            throws PropertyVetoException {
        DataDimension[] dims = getDimensions();
        // With no dimensions the box is cleared rather than left stale.
        if (dims == null) {
            setBoundingBox(null);
        } else {
            setBoundingBox((IntervalNDImpl) DimensionFactory.getInstance().createIntervalND(dims));
        }
    }

}
