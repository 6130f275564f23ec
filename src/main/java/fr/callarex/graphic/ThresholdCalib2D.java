package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.GPoint2D;
import fr.callarex.sourcemanagerrextend.ModelThresholdCalib;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class ThresholdCalib2D extends GPoint2D
{
	private DataDimension[] dims;

	/**
	 * Dessine la ligne du seuil courant et la zone autour de l'amplitude de reference.
	 * 
	 * @param g
	 * @param t
	 */
	@Override
	public boolean draw(DGraphics g, TransformerND t) {
		try {
			// Draws only in a 2D view whose vertical dimension is the source's first dimension.
			if(t.getDimensionsLength() != 2)
				return false;
			
			if(!t.getDimensions(1).getId().equals(source.getDimensions(0).getId()))
				return false;

			// Dessin de la ligne seuil courant
			int seuil = ((ModelThresholdCalib) source.getSource()).getCurrentThresholdBin();
			val[0] = 0;
			val[1] = seuil;
			// Only the transformed y value is used; the line spans the full view width.
			t.transform(t.getDimensions(), val);
			
			Graphics2D g2d = (Graphics2D)g.getGraphics();
			g2d.setColor(Color.white);
			g2d.drawLine(0, (int)val[1], g.getWidth(), (int)val[1]);
			
			// Dessin de la zone de fond teint
			double amplRef = ((ModelThresholdCalib) source.getSource()).getAmplitudeRef();
			double delta = ((ModelThresholdCalib) source.getSource()).getAmplitudeRefDelta();
			// Y min
			val[0] = 0;
			// The larger amplitude gives the upper edge of the zone. Its height is the pixel
			// distance down to amplRef-delta.
			val[1] = amplRef+delta;
			t.transform(t.getDimensions(), val);
			
			int yZoneMin = (int)val[1];
			
			// Y max
			val[0] = 0;
			val[1] = amplRef-delta;
			t.transform(t.getDimensions(), val);

			int hZone = (int)(val[1] - yZoneMin);
			g2d.setColor(new Color(0, 200, 0, 80));
			g2d.fillRect(0, yZoneMin, g.getWidth(), hZone);

			Stroke oldStr = g2d.getStroke();
			float[] dash = new float[2];
			dash[0] = 8.0f;
			dash[1] = 8.0f; 		
			// A 2 px stroke dashed with 8 px on and 8 px off, for the zone outline.
			Stroke str = new BasicStroke(2.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2.0f, dash, 0.0f);
			g2d.setStroke(str);
			g2d.setColor(new Color(0, 180, 0, 255));		
			g2d.drawRect(0, yZoneMin, g.getWidth(), hZone);
			// The original stroke is restored only on the normal path; an exception is just
			// printed.
			g2d.setStroke(oldStr);		
		}catch(Exception exc){
			exc.printStackTrace();
		}
		// Always returns false, even after drawing.
		return false;
	}
    
	/**
	 * Point temporaire utilise lors du transform.
	 */
	double[] val = new double[2];

	/**
	 * Rattache le modele selectionne pour le dessin.
	 */
	@Override
	public void setGraphicObject(GraphicObject go) {
		super.setGraphicObject(go);
		Object source = getSource();
		if (source == null) {
			destroy();
			return;
		}
	}

	/**
	 * Remet a null toutes les instances d'objet existantes.
	 */
	protected void destroy() {
		dims = null;
	}
}
