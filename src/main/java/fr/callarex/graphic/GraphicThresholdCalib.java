/*
 * Point marker that is only displayed: it is never transformable, ignores drag transforms, never
 * reports a hit, and always reports white as its colour.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.GPointNDImplEx;

import java.awt.Color;
import java.beans.PropertyVetoException;

public class GraphicThresholdCalib extends GPointNDImplEx {

	@Override
	public boolean getTransformable() {
		return false;
	}

	@Override
	public IntervalND getBoundingBox() {
		return super.getBoundingBox();
	}

	@Override
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		// Pas de transformation
	}

	@Override
	public boolean contains(PointND p, PointND dp) {
		// Pas de positionnement
		return false;
	}
	
	@Override
	public void setColor(Color c) throws PropertyVetoException {
		// The colour passed here is kept by the superclass but has no effect on getColor.
		super.setColor(c);
	}

	@Override
	public Color getColor() {
		// Always white, whatever colour was set.
		return Color.white;
	}
}
