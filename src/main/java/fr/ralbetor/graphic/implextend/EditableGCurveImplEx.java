package fr.ralbetor.graphic.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.TransformerND;

import java.beans.PropertyVetoException;

/**
 * Generic curve whose points the user moves: the point grabbed moves alone, or the whole curve
 * moves when all points transform is on.
 */
public class EditableGCurveImplEx extends GCurveNDImplEx {

	private boolean enableAllPointsTransform = false;

	/**
	 * Index of the point grabbed by the last contains, -1 for none.
	 */
	private int numPointClick = -1;

	public EditableGCurveImplEx() {
		super();
		try {
			setTransformable(true);
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		}
	}

	public boolean getEnableAllPointsTransform() {
		return enableAllPointsTransform;
	}

	public void setEnableAllPointsTransform(boolean b) throws PropertyVetoException {
		boolean old = enableAllPointsTransform;
		vetoableChangeListeners.fireVetoableChange("enableAllPointsTransform", Boolean.valueOf(old), Boolean.valueOf(b));
		enableAllPointsTransform = b;
		propertyChangeListeners.firePropertyChange("enableAllPointsTransform", old, b);
	}

	/**
	 * Notes the point grabbed, if any, for the next transform.
	 */
	public boolean contains(PointND p, PointND dp) {
		numPointClick = findPoint(p, dp);
		if (numPointClick >= 0) {
			return true;
		}
		return findSegment(p, dp) >= 0;
	}

	/**
	 * Moves the whole curve when all points transform is on, else the point grabbed only.
	 */
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		if (!getTransformable()) {
			return;
		}
		if (enableAllPointsTransform) {
			super.transform(mousePos, t, gbv);
		} else if (numPointClick >= 0 && numPointClick < getNbPoints()) {
			transformPoint(numPointClick, t);
		}
	}
}
