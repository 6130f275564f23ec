package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.EditableGCurve2D;
import fr.callarex.configurationdecontroleextend.ModelDacNumSoft;

import java.awt.Color;
import java.awt.Graphics2D;

public class DacCurveSoft2D extends EditableGCurve2D {

	double[] param1D = new double[1];
	double[] xTrace = new double[2];
	double[] yTrace = new double[2];
	double[][] pointsRect = new double[4][2];

	/**
	 * After the curve is drawn, fills a translucent band spanning the first to last point, limited
	 * to the gate end, with height plus and minus the bin height.
	 */
	@Override
	public boolean draw(DGraphics g, TransformerND t) {


		//récupération de la largeur de seuil et de la fin de porte.

		boolean res = super.draw(g, t);

		// Nothing extra is drawn if the base draw did not draw.
		if (res == true){

			// Index of the last point; a curve of a single point draws no band.
			int lastPoint = (int)(model.getMaxValue(0, null)-model.getMinValue(0, null));
			if (lastPoint==0) return res;
			int hauteur = Math.abs(((ModelDacNumSoft)model).getHauteurBin());
			double finPorte = ((ModelDacNumSoft)model).getFinPorte();
			// il convient de commuter suivant le déplacement en x ou en y

			boolean dimOrdonnee = false;
			if (t.getDimensions(0).equals(model.getDimensions(0)))dimOrdonnee = true;
			// si en abscisse ces points sont dans le même ordre:
			// 0 : plus bas a gauche
			// 1 : plus bas a droite
			// 2: plus haut a droite
			// 3: plus haut a gauche

			//si en ordonnée, ils sont dans l'ordre
			// 0 : plus haut a gauche
			// 1 : plus haut a droite
			// 2: plus bas a droite
			// 3: plus bas a gauche
			//calcul des positions dans le domaine, sans conversion d'affichage a posteriori
			param1D[0] = 0;
			double pos = model.getValue(param1D, 0);
			// Both ends are clamped to finPorte, so the band never extends past the gate end.
			if (pos>finPorte) pos=finPorte;
			pointsRect[0][0] = pos; 	pointsRect[0][1] = hauteur; 
			pointsRect[3][0] = pos;		pointsRect[3][1] = -hauteur;
			param1D[0] = lastPoint;
			pos = model.getValue(param1D, 0);
			if (pos>finPorte) pos=finPorte;
			pointsRect[1][0] = pos; 	pointsRect[1][1] = hauteur;
			pointsRect[2][0] = pos; 	pointsRect[2][1] = -hauteur;

			// When the model's first dimension is not the view abscissa, each corner's coordinates
			// are swapped.
			if (!dimOrdonnee){
				for (int i=0 ; i <4 ; i++){
					double tmp = pointsRect[i][0];
					pointsRect[i][0] = pointsRect[i][1];
					pointsRect[i][1]  = tmp;
				}
			}


			// remplacement en fct de la position dans le repere d'affichage
			DataDimension[] dims = t.getDimensions();
			for (int i = 0 ; i < 4 ; i++)
				t.transform(dims, pointsRect[i]);

			// dessin
			//recherche x , y des coordonnees transformees
			int posXMin = Integer.MAX_VALUE;
			int posYMin = Integer.MAX_VALUE;
			int posXMax = Integer.MIN_VALUE;
			int posYMax = Integer.MIN_VALUE;
			for (int i=0 ; i <4 ; i++){
				int x =(int)Math.round(pointsRect[i][0]);
				if (x<posXMin) posXMin=x;
				if (x>posXMax) posXMax=x;
				int y =(int)Math.round(pointsRect[i][1]);
				if (y<posYMin) posYMin=y;
				if (y>posYMax) posYMax=y;
			}
			// rectangle semi-transparent de la couleur de la courbe
			Color cc = getColor();
			// Alpha 70 out of 255 keeps the curve visible under the band.
			cc = new Color(cc.getRed(), cc.getGreen(), cc.getBlue(), 70);
			Graphics2D gr2d = (Graphics2D)g.getGraphics();
			gr2d.setColor(cc);
			gr2d.fillRect(posXMin, posYMin, posXMax-posXMin, posYMax-posYMin);

		}
		return res;

	}
}
