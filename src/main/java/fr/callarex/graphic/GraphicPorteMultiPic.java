/*
 * Draws a gate held by a ModelPorteMultiPic as a curve that is shown but never edited. transform
 * does nothing, contains always returns false so the curve cannot be picked, and no object actions
 * are offered. Colour is kept on the model's Porte, and the curve is transformable only while that
 * Porte is enabled.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.GraphicProperties;
import fr.ralbetor.graphic.ObjectActions;
import fr.ralbetor.graphic.PanelView;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.callarex.configurationdecontroleextend.ModelPorteMultiPic;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;

import java.awt.Color;
import java.beans.PropertyVetoException;

public class GraphicPorteMultiPic extends GCurveNDImplEx implements ObjectActions {

		// Attribut(s) :
		private double oldDeb, oldFin, oldHauteur;
		/**
		 * Symmetric mode is on by default and can only be changed through setPorteSymetique.
		 */
		private boolean porteSymetique = true;

	@Override
	public boolean getTransformable() {
		// Returns false when the model has no Porte; otherwise the result follows the Porte's
		// enabled flag.
		Porte porte = ((ModelPorteMultiPic)source).getPorte();
		if (porte == null)
			return false;
		else
			return porte.getEnabled();
	}

	@Override
	public IntervalND getBoundingBox() {
		return super.getBoundingBox();
	}

	@Override
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		// Pas de transformation en multipic
	}

	@Override
	public boolean contains(PointND p, PointND dp) {
		// Pas de clic en mode multipic
		return false;
	}
	
	@Override
	public void setColor(Color c) throws PropertyVetoException {
		super.setColor(c);
		// The superclass colour is set first; the Porte is then cast to PorteEx, so a Porte of
		// another type throws ClassCastException.
		PorteEx porte = (PorteEx)((ModelPorteMultiPic)source).getPorte();
		if (porte == null) // this shouldn't appen!
			return;
		porte.setColor(c);		
	}

	@Override
	public Color getColor() {
		Porte porte = ((ModelPorteMultiPic)source).getPorte();
		if (porte == null) // this shouldn't appen!
			return null;
		// Builds a new Color from the three components stored on the Porte on each call, and
		// returns null when there is no Porte.
		int r = porte.getColorR();
		int g = porte.getColorG();
		int b = porte.getColorB();
		return new Color(r,g,b);
	}

	public boolean isPorteSymetique() {
    	return porteSymetique;
    }

	/**
	 * Returns null instead of an empty array.
	 */
	public DAbstractAction[] getObjectActions(PanelView pv) {
	   	// Pas d'action possible sur les portes en mode multipic
    	return null;
    }

	public void setPorteSymetique(boolean b) {
    	this.porteSymetique = b;
    }
	
	public GraphicProperties getGraphicProperties() {
		return null;
	}
}
