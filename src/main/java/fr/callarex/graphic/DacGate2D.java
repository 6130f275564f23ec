package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.GCurve2D;

import java.awt.Graphics;

/**
 * Gate whose selection is shown as one square on its first point.
 */
public class DacGate2D extends GCurve2D{

	public DacGate2D(){
	}

	@Override
	public void drawSelection(DGraphics g, TransformerND t){


		// Point count is the max parameter plus 1; fewer than 2 points means no gate to mark.
		int nbPt = (int)(model.getMaxValue(0, null)+1);
		if (nbPt < 2) // too less points
			return;
		else{
			double[][] pt = new double[3][2];

			int dimX=0, dimY=1;

			// si les dimensions ne sont pas dans le même ordre que dans la vue, il faut les permuter.
			if (model.getDimensions(0).getId()!= t.getDimensions(0).getId()){
				dimX=1; dimY=0;
			}
			pt[0][dimX] = model.getValue(new double[]{0}, 0);
			pt[0][dimY] = model.getValue(new double[]{0}, 1);
			pt[1][dimX] = model.getValue(new double[]{1}, 0);
			pt[1][dimY] = model.getValue(new double[]{1}, 1);
			// remplacement en fct de la position dans le repere d'affichage
			DataDimension[] dims = t.getDimensions();
			t.transform(dims, pt[0]);
			t.transform(dims, pt[1]);
			Graphics gr = g.getGraphics();
			gr.setColor(getColor());
			// A 7x7 square centred on the first point, offset by 4 pixels.
			gr.fillRect((int)Math.round(pt[0][0]-4), (int)Math.round(pt[0][1]-4), 7, 7);
		}
	}

}
