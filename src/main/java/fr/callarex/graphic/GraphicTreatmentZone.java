/*
 * Draws a rectangular treatment zone held by a ModelTreatmentZone and lets the user resize or move
 * it with the mouse. contains runs first on a click: it reads the two corner points (parameters 0
 * and 1), decides whether an edge, a corner or the inside was hit, and stores the result in
 * zoneClick while clearing the drag origin. Each later transform call then uses zoneClick to write
 * new corner values into the model, keeping transformInProgress raised until just before its last
 * write. The colour is stored on the model's ZoneTcgCalib as a packed RGB int.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.MutableModelND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.GraphicProperties;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.callarex.configurationdecontroleextend.ModelTreatmentZone;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;

import java.awt.Color;
import java.beans.PropertyVetoException;

/**
 * <p><strong>Description :</strong> La représentation graphique pour une zone de traitement.</p>
 */
public class GraphicTreatmentZone extends GCurveNDImplEx {

		// Attribut(s) :
		private static final DresourceBundle res = DresourceBundle.getBundle(GraphicPorte.class);
		/**
		 * Part of the zone hit by the last contains call: one of the ZONE_CLICK_* codes, or -1 for
		 * none, in which case transform writes nothing.
		 */
		private int zoneClick = -1;
		/**
		 * Corner values seen by the previous getBoundingBox call, used to detect that the model
		 * has changed.
		 */
		private double oldX1, oldY1, oldX2, oldY2;
		
		/**
		 * HAUT and BAS act on the y value of point 0 and point 1, GAUCHE and DROITE on the x
		 * value, and each corner code combines one of each.
		 */
		private static final int ZONE_CLICK_HAUT = 0;
		private static final int ZONE_CLICK_BAS = 1;

		private static final int ZONE_CLICK_GAUCHE = 2;
		private static final int ZONE_CLICK_DROITE = 3;
		
		private static final int ZONE_CLICK_CENTRE = 4;
		
		private static final int ZONE_CLICK_COIN_HG = 5;
		private static final int ZONE_CLICK_COIN_HD = 6;
		private static final int ZONE_CLICK_COIN_BD = 7;
		private static final int ZONE_CLICK_COIN_BG = 8;

		/**
		 * True from the start of a transform call until just before the last model write of that
		 * call.
		 */
		private boolean transformInProgress = false;

	@Override
	public boolean getTransformable() {
		// Transformable whenever the model has a zone, whatever that zone's state.
		ZoneTcgCalib zone = ((ModelTreatmentZone)source).getZone();
		if (zone == null)
			return false;
		else
			return true;
	}

	@Override
	public IntervalND getBoundingBox() {
		double x1 = source.getValue(0.0,0);
		double y1 = source.getValue(0.0,1);
		double x2 = source.getValue(1.0,0);
		double y2 = source.getValue(1.0,1);
		// Any corner change clears the cached box so the superclass recomputes it, and the new
		// values become the reference.
		if ((x1 != oldX1) || (x2 != oldX2) || (y1 != oldY1) || (y2 != oldY2)) {
			setBoundingBox(null);
			oldX1 = x1;
			oldX2 = x2;
			oldY1 = y1;
			oldY2 = y2;
		}
		return super.getBoundingBox();
	}

	/**
	 * Corners in the order (x1,y1), (x2,y1), (x2,y2), (x1,y2), refilled by transform and contains;
	 * transform passes each one to t, which converts it in place.
	 */
	protected final double[][] zone = new double[4][2];
	private final double[] param0Transf = new double[]{0};
	private final double[] param1Transf = new double[]{1};
	/**
	 * Mouse position at the previous centre-drag step, or null until the first step after a
	 * contains call.
	 */
	private double[] oldMousePos = null;
	
	@Override
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		getDimensions();
		DataDimension[] tDim = t.getDimensions();
		MutableModelND mutableModelND = (MutableModelND)source;
		// On cale l'axe de X sur X et l'axe de Y sur Y (tests en X pour avoir l'abscisse et test en Y pour avoir l'ordonnée)
		int dimX = 0, dimY = 1;
		
		// All values are read before any write, so every case computes from the zone as it stood
		// at the start of this step.
		double x1 = source.getValue(param0Transf,dimX);
		double y1 = source.getValue(param0Transf,dimY);
		double x2 = source.getValue(param1Transf,dimX);
		double y2 = source.getValue(param1Transf,dimY);
		
		zone[0][0] = x1;
		zone[0][1] = y1;

		zone[1][0] = x2;
		zone[1][1] = y1;

		zone[2][0] = x2;
		zone[2][1] = y2;

		zone[3][0] = x1;
		zone[3][1] = y2;
		
		this.transformInProgress = true;
		for(int j = 0 ; j < zone.length ; j++) {
			t.transform(tDim, zone[j]);
		}
		
		if(zoneClick != -1) {
			try{
				switch(zoneClick) {
				case ZONE_CLICK_HAUT:
					// The top edge follows the mouse, and point 1 gets y2 minus the mouse y: for
					// y1=10, y2=50 and mouse 20 it gets 30, the distance from the new top to the
					// unchanged bottom.
					mutableModelND.setValue(param0Transf, dimY, mousePos[1]); 
					this.transformInProgress = false;
					mutableModelND.setValue(param1Transf, dimY, (y2 - y1) - (mousePos[1] - y1));
				break;
				case ZONE_CLICK_BAS:
					this.transformInProgress = false;
					// Only point 1 changes, receiving mouse y minus y1: for y1=10 and mouse 60 it
					// gets 50.
					mutableModelND.setValue(param1Transf, dimY, mousePos[1] - y1);
				break;
				case ZONE_CLICK_GAUCHE:
					mutableModelND.setValue(param0Transf, dimX, mousePos[0]); 
					this.transformInProgress = false;
					mutableModelND.setValue(param1Transf, dimX, (x2 - x1) - (mousePos[0] - x1));
				break;
				case ZONE_CLICK_DROITE:
					this.transformInProgress = false;
					mutableModelND.setValue(param1Transf, dimX, mousePos[0] - x1);
				break;
				case ZONE_CLICK_CENTRE:
					// The first step of a drag starts from the current mouse, so it moves nothing;
					// later steps shift point 0 by the mouse travel since the previous step, e.g.
					// x1=5 with the mouse going from 100 to 103 writes 8.
					if(oldMousePos == null) {
						oldMousePos = new double[mousePos.length];
						oldMousePos[0] = mousePos[0];
						oldMousePos[1] = mousePos[1];
					}
					this.transformInProgress = false;
					mutableModelND.setValue(param0Transf, dimX, x1 + mousePos[0] - oldMousePos[0]);
					mutableModelND.setValue(param0Transf, dimY, y1 + mousePos[1] - oldMousePos[1]);
					oldMousePos[0] = mousePos[0];
					oldMousePos[1] = mousePos[1];
				break;
				case ZONE_CLICK_COIN_HG:
					// Corner drags combine the writes of the two edges they touch, in the same
					// order.
					mutableModelND.setValue(param0Transf, dimY, mousePos[1]); 
					mutableModelND.setValue(param1Transf, dimY, (y2 - y1) - (mousePos[1] - y1));
					mutableModelND.setValue(param0Transf, dimX, mousePos[0]); 
					this.transformInProgress = false;
					mutableModelND.setValue(param1Transf, dimX, (x2 - x1) - (mousePos[0] - x1));
				break;
				case ZONE_CLICK_COIN_HD:
					mutableModelND.setValue(param0Transf, dimY, mousePos[1]); 
					mutableModelND.setValue(param1Transf, dimY, (y2 - y1) - (mousePos[1] - y1));
					this.transformInProgress = false;
					mutableModelND.setValue(param1Transf, dimX, mousePos[0] - x1);
				break;
				case ZONE_CLICK_COIN_BD:
					mutableModelND.setValue(param1Transf, dimY, mousePos[1] - y1);
					this.transformInProgress = false;
					mutableModelND.setValue(param1Transf, dimX, mousePos[0] - x1);
				break;
				case ZONE_CLICK_COIN_BG:
					mutableModelND.setValue(param1Transf, dimY, mousePos[1] - y1);
					mutableModelND.setValue(param0Transf, dimX, mousePos[0]); 
					this.transformInProgress = false;
					mutableModelND.setValue(param1Transf, dimX, (x2 - x1) - (mousePos[0] - x1));
				break;
				}
			} catch(PropertyVetoException pve) {
				// A vetoed change is rethrown unchecked.
				throw new RuntimeException(pve);
			}
		}
	}

	@Override
	public boolean contains(PointND p, PointND dp) {
		double[] deltaPos = dp.getValue();
		double[] pos = p.getValue();
		boolean result = false;
		int dimX = 0, dimY = 1;
		
		double x1 = source.getValue(param0Transf,dimX);
		double y1 = source.getValue(param0Transf,dimY);
		double x2 = source.getValue(param1Transf,dimX);
		double y2 = source.getValue(param1Transf,dimY);
		
		zone[0][0] = x1;
		zone[0][1] = y1;

		zone[1][0] = x2;
		zone[1][1] = y1;

		zone[2][0] = x2;
		zone[2][1] = y2;

		zone[3][0] = x1;
		zone[3][1] = y2;
		
		// The previous hit is cleared, so a miss leaves transform with nothing to do.
		zoneClick = -1;
		
		// On classe les points de manière croissante
		if(x1 > x2) {
			double tmp = x2;
			x2 = x1;
			x1 = tmp;
		}
		if(y1 > y2) {
			double tmp = y2;
			y2 = y1;
			y1 = tmp;
		}

		boolean contains = true;
		double deltaX = deltaPos[0];
		double deltaY = deltaPos[1];
		contains = (pos[0] >= (x1 - deltaX));
		contains &= (pos[0] <= (x2 + deltaX));
		contains &= (pos[1] >= (y1 - deltaY));
		contains &= (pos[1] <= (y2 + deltaY));

		if(contains) {
			result = true;;
			// Later tests override earlier ones, so a point near both an x edge and a y edge ends
			// as a corner: for a box of 0..10 by 0..20 with tolerance 1, a click at (0.5, 19.6)
			// goes CENTRE, GAUCHE, BAS, then COIN_BG.
			zoneClick = ZONE_CLICK_CENTRE;
			if (Math.abs(x1 - pos[0]) < deltaPos[0]) {
				zoneClick = ZONE_CLICK_GAUCHE;
			}
			if (Math.abs(x2 - pos[0]) < deltaPos[0]) {
				zoneClick = ZONE_CLICK_DROITE;
			}
			if (Math.abs(y1 - pos[1]) < deltaPos[1]) {
				zoneClick = ZONE_CLICK_HAUT;
				if (Math.abs(x1 - pos[0]) < deltaPos[0])
					zoneClick = ZONE_CLICK_COIN_HG;
				if (Math.abs(x2 - pos[0]) < deltaPos[0])
					zoneClick = ZONE_CLICK_COIN_HD;
			}
			if (Math.abs(y2 - pos[1]) < deltaPos[1]) {
				zoneClick = ZONE_CLICK_BAS;
				if (Math.abs(x1 - pos[0]) < deltaPos[0])
					zoneClick = ZONE_CLICK_COIN_BG;
				if (Math.abs(x2 - pos[0]) < deltaPos[0])
					zoneClick = ZONE_CLICK_COIN_BD;
			}
		} else if (((ModelTreatmentZone)source).getZone().getSelected()) {
			// Hors de la zone, seuls les bords d'une zone sélectionnée restent cliquables
			if (Math.abs(x1 - pos[0]) < deltaPos[0]) {
				// Each edge test ignores the other axis, so a point within tolerance of the line x
				// = x1 but above or below the box still counts as GAUCHE; when several tests
				// match, the last one wins.
				zoneClick = ZONE_CLICK_GAUCHE;
				result = true;
			}
			if (Math.abs(x2 - pos[0]) < deltaPos[0]) {
				zoneClick = ZONE_CLICK_DROITE;
				result = true;
			}
			if (Math.abs(y1 - pos[1]) < deltaPos[1]) {
				zoneClick = ZONE_CLICK_HAUT;
				result = true;
			}
			if (Math.abs(y2 - pos[1]) < deltaPos[1]) {
				zoneClick = ZONE_CLICK_BAS;
				result = true;
			}
		}
		// The next centre drag starts from its own first mouse position.
		oldMousePos = null;
		return result;
	}
	
	@Override
	public void setColor(Color c) throws PropertyVetoException {
		super.setColor(c);
		ZoneTcgCalib zone = ((ModelTreatmentZone)source).getZone();
		if (zone == null) // this shouldn't appen!
			return;
		// getColor rebuilds this value with Color(int), which reads only the RGB bits and gives an
		// opaque colour, so any alpha is lost.
		zone.setColor(c.getRGB());	
	}

	@Override
	public Color getColor() {
		ZoneTcgCalib zone = ((ModelTreatmentZone)source).getZone();
		if (zone == null) // this shouldn't appen!
			return null;
		return new Color(zone.getColor());
	}
	
	public GraphicProperties getGraphicProperties() {
		return null;
	}
	
	/**
	 * True while transform still has writes left in its current step, and false during its last
	 * write.
	 */
	public boolean getTransformInProgress() {
		return this.transformInProgress;
	}
}
