/*
 * Draws a measure cursor on a 2D plot and labels it with the measured deltas. draw first lets the
 * inherited point drawing render the cursor, using a 3-pixel line and no XOR mode when the model
 * is a ModelCurseurScrolling. It then reads the origin and current positions from the model and
 * passes them to drawCurseur. drawCurseur maps the cursor's dimensions onto the transformer's and
 * converts both points to screen pixels. It then paints a boxed label with the X and Y deltas,
 * plus distance and angle for ModelCurseurRedresse and TableModelCurseur models. drawCurseur2
 * places the labels along the sides and at the midpoint instead, and both static methods draw
 * nothing unless exactly two dimensions are compatible.
 */
package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicAccessory;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.Curseur2D;
import fr.ralbetor.graphic.awt2d.implextend.GPoint2D;
import fr.ralbetor.graphic.implextend.GPointNDImplEx;
import fr.ralbetor.graphic.support.StrokeFactory;
import fr.callarex.application.PublicNames;
import fr.callarex.sourcemanagerextend.ModelCurseurScrolling;
import fr.callarex.sourcemanagerextend.TableModelCurseur;
import fr.callarex.sourcemanagerrextend.ModelCurseur;
import fr.callarex.sourcemanagerrextend.ModelCurseurRedresse;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.text.NumberFormat;

/**
 * Gerer le type de curseur de mesure.
 * Dessine un rectangle ou 2 droites.
 * Pour un curseur, hérite du comportement de GPoint2D.
 * Pour une source de type modelCurseur, ajoute l'affichage des mesures.
 */
public class CurseurMesure2D extends GPoint2D implements GraphicAccessory{
	
	/**
	 * Returns the inherited drawing result only when the model gives no position; once labels are
	 * drawn it returns false.
	 */
	@Override
	public boolean draw(DGraphics g, TransformerND t) {
		boolean result = false;
		// les curseurs de défilement : trait de 3 pixels, sans mode xOr
		try{
			// The graphic source is expected to be a GPointNDImplEx wrapping the model; a failing
			// cast or drawing error is absorbed by the catch below, leaving result false.
			Object sourceOrigine = ((GPointNDImplEx)getSource()).getSource();
			if(sourceOrigine instanceof ModelCurseurScrolling){
				// Scrolling cursors get a 3-pixel line and forced non-XOR drawing for this call;
				// the finally block turns the forced mode off again even if drawing throws, so it
				// never carries over to other cursors.
				marq.getMarqueurProperties().setEpaisseurTrait(3);
				Curseur2D.forceNoXOrMode(true);
			}
			result = super.draw(g, t);
		} 
		catch(Exception ev) {}
		finally{
			Curseur2D.forceNoXOrMode(false);
		}
		Object source = ((GPointNDImplEx)getSource()).getSource();
		double posDelta[] = null;
		double posOrigine[] = null;
		boolean computeDist = false;
		// Only ModelCurseurRedresse and TableModelCurseur set computeDist; a plain ModelCurseur
		// gets the two delta lines without distance and angle.
		if (source instanceof ModelCurseur) 
		{
			ModelCurseur curSource = (ModelCurseur) source;
			posDelta = curSource.getPos();
			posOrigine = curSource.getPosOrigine();
		}
		else if (source instanceof ModelCurseurRedresse) {
			ModelCurseurRedresse curSource = (ModelCurseurRedresse) source;
			posDelta = curSource.getPos();
			posOrigine = curSource.getPosOrigine();
			computeDist = true;
		} 
		else if (source instanceof TableModelCurseur){
			TableModelCurseur curSource = (TableModelCurseur) source;
			posDelta = curSource.getPos();
			posOrigine = curSource.getPosOrigine();
			computeDist = true;
		}
		// si le curseur n'a pas été positionné
		if (posDelta == null) return result;
		
		DataDimension[] dims = getDimensions();
		// les labels ne sont dessinés que si la source a été positionnée
		drawCurseur(g, t, posOrigine, posDelta, dims, (GraphicObject) getSource(),
				computeDist, nbRotationsPiSur2);
		return false;
	}
	
	
	/**
	 * posOrigine and posDelta are indexed in the order of dims; an odd nbRotationsPiSur2 means the
	 * view's axes are swapped, which swaps the labels and complements the angle.
	 */
	public static void drawCurseur(DGraphics g, TransformerND t, double[] posOrigine, double[] posDelta,
			DataDimension[] dims, GraphicObject source, boolean computeDist, int nbRotationsPiSur2){
		DataDimension[] tDims = t.getDimensions();
		// on filtre si besoin
		DataDimension[] compatibleDim = getCompatibleDimensions(dims, tDims);
		if (compatibleDim == null) return;
		
		if (compatibleDim.length == 2) {
			
			double[] ptOrigine = new double[compatibleDim.length];
			double[] ptDelta = new double[compatibleDim.length];
			int dimX = 0;
			int dimY = 0;
			int sourceDimX = 0;
			int sourceDimY = 0;
			String strX = null;
			String strY = null;
			double vorig;
			double vdelta;
			
			for (int i = 0; i < compatibleDim.length; i++) {
				// Each shared dimension is looked up by name in both arrays so values move from
				// cursor order into transformer order; for dims [T, X] and tDims [X, T], X gives
				// numDimMarqueur 1 and numDimPoint 0. The point arrays have two slots, so every
				// name must sit at index 0 or 1 of tDims.
				int numDimMarqueur = DataDimensionImplEx.getIndexDimByName(dims,
						compatibleDim[i].getName());
				int numDimPoint = DataDimensionImplEx.getIndexDimByName(tDims,
						compatibleDim[i].getName());
				ptOrigine[numDimPoint] = posOrigine[numDimMarqueur];
				ptDelta[numDimPoint] = posDelta[numDimMarqueur];
				// Transformer index 0 is taken as the horizontal axis; any other index is treated
				// as vertical.
				if (numDimPoint == 0) {
					// origine des abscisses
					dimX = numDimPoint;
					sourceDimX = numDimMarqueur;
					strX = PublicNames.getShortDimensionName(tDims[numDimPoint].getId());
					if (strX == null)
						strX = "X";
					// Both ends are converted to display units before formatting, so the label
					// shows the difference of converted values.
					vorig = Curseur2D.getConvertVal(g, posOrigine[numDimMarqueur], dimX, compatibleDim);
					vdelta = Curseur2D.getConvertVal(g, posDelta[numDimMarqueur], dimX, compatibleDim);
					strX = strX + " : "
							+ Curseur2D.getDeltaConvertValStr(vorig, vdelta, g, dimX, compatibleDim);
				} else {
					// sinon c'est l'origine des ordonnée
					dimY = numDimPoint;
					sourceDimY = numDimMarqueur;
					strY = PublicNames.getShortDimensionName(tDims[numDimPoint].getId());
					if (strY == null)
						strY = "Y";
					vorig = Curseur2D.getConvertVal(g, posOrigine[numDimMarqueur], dimY, compatibleDim);
					vdelta = Curseur2D.getConvertVal(g, posDelta[numDimMarqueur], dimY, compatibleDim);
					strY = strY + " : "
							+ Curseur2D.getDeltaConvertValStr(vorig, vdelta, g, dimY, compatibleDim);
				}
			}
			// affichage dans les dimensions du point
			// pour le label
			t.transform(tDims, ptOrigine);
			// Both points are transformed in place into screen pixels; these drive label
			// placement, while the distance below still uses raw model values.
			t.transform(tDims, ptDelta);
			
			if ((nbRotationsPiSur2 & 1) == 1) {
				// les dimensions sont permutées , les origines aussi
				String tmp = strX;
				strX = strY;
				strY = tmp;
			}

			// affichage des labels
			Graphics2D g2d = (Graphics2D) g.getGraphics();
			Font oldF = g2d.getFont();
			Font newF = oldF.deriveFont(Font.BOLD, oldF.getSize() + 2);
			g2d.setFont(newF);
			String str = "\u0394" + strX;
			int nbLigne = 2;
			if (computeDist)
				nbLigne = 4;
			int margeY = 5; // marge sur Y
			int widthX = 105; // taille totale sur les X
			// Example: a font height of 15 gives 16-pixel lines, so two lines need 37 pixels and
			// four need 69.
			int height = g2d.getFontMetrics().getHeight() + 1; // taille sur les Y d'une ligne + 1
			int heightTotal = height * nbLigne + margeY;
			int posX = (int)Math.round(ptDelta[0]) + 1;
			int posY = (int)Math.round(ptDelta[1]) + 1;//on évite le cacher par le marqueur
			// si hors zone vers la droite on dessine à gauche
			if (posX + widthX >= g.getWidth()) {
				// If the box would pass the right edge it goes left of the origin; with width 800,
				// delta x 750 and origin x 600, 751 + 105 = 856 ≥ 800, so posX becomes 495, or the
				// origin itself if that were negative.
				posX = (int)Math.round(ptOrigine[0]) - widthX;
				if (posX < 0)
					posX = (int)Math.round(ptOrigine[0]);
			}
			// Any position still outside the panel falls back to the left edge.
			if(posX > g.getWidth() || posX < 0)
				posX = 0;
			// si hors zone vers le bas on dessine vers le haut
			if (posY + heightTotal >= g.getHeight()) {
				// Same fallback vertically: above the origin first, then at the origin, then at
				// the top.
				posY = (int)Math.round(ptOrigine[1]) - heightTotal;
				if (posY < 0)
					posY = (int) Math.round(ptOrigine[1]);
			}
			if(posY > g.getHeight() || posY < 0)
				posY = 0;
			//dessin du rectangle de fond
			g2d.setColor(new Color(30, 30, 30));
			g2d.fillRect(posX, posY, widthX, heightTotal);
			//dessin du cadre
			g2d.setColor(source.getColor());
			// The frame is inset 2 pixels inside the background and takes the graphic's colour,
			// which the text then keeps.
			g2d.drawRoundRect(posX+2, posY+2, widthX-4, nbLigne * height + margeY-4, 5, 5);
			//dessin du texte.
			posX += 5;
			// drawString takes a baseline, so the first line is written one line height below the
			// box top.
			posY += height;
			g2d.drawString(str, posX, posY);
			
			str = "\u0394" + strY;
			posY += height;
			g2d.drawString(str, posX, posY);
			
			if(computeDist){
				// The distance uses raw model coordinates through the cursor-order indices and is
				// converted with the X axis conversion only.
				double dist = Math.sqrt((posDelta[sourceDimX] - posOrigine[sourceDimX])
						* (posDelta[sourceDimX] - posOrigine[sourceDimX])
						+ (posDelta[sourceDimY] - posOrigine[sourceDimY])
								* (posDelta[sourceDimY] - posOrigine[sourceDimY]));
				str = "D   : " + Curseur2D.getConvertValStr(g, dist, dimX, compatibleDim);
				posY += height;
				g2d.drawString(str, posX, posY );
				// The angle is measured from the vertical axis: dx 3 and dy 3 give 45 degrees, dy
				// 0 gives 90, and both zero gives NaN.
				double angle = Math.atan(Math.abs(posDelta[sourceDimX] - posOrigine[sourceDimX])
						/ Math.abs(posDelta[sourceDimY] - posOrigine[sourceDimY]));
				// en degres
				angle = (angle * 180.0) / Math.PI;
				if ((nbRotationsPiSur2 & 1) == 1) {
					// les dimensions sont permutées , les origines aussi
					angle = 90.0 - angle;
				}
				NumberFormat nf = NumberFormat.getInstance();
				// Default-locale formatting with no fraction digits rounds to whole degrees.
				nf.setMaximumFractionDigits(0);
				str = "A   : " + nf.format(angle) + " \u00b0";
				posY += height;
				g2d.drawString(str, posX, posY);
			}
			g2d.setFont(oldF);
		}
	}
	
	/**
	 * Variant without rotation handling: the X delta label sits at the delta's height, the Y delta
	 * label is turned a quarter turn at the midpoint height, and with computeDist a line from
	 * origin to delta carries the distance at the midpoint.
	 */
	public static void drawCurseur2(DGraphics g, TransformerND t, double[] posOrigine, double[] posDelta,
			DataDimension[] dims, GraphicObject source, boolean computeDist){
		DataDimension[] tDims = t.getDimensions();
		// on filtre si besoin
		DataDimension[] compatibleDim = getCompatibleDimensions(dims, tDims);
		if (compatibleDim == null) return;
		
		if (compatibleDim.length == 2) {
			
			double[] ptOrigine = new double[compatibleDim.length];
			double[] ptDelta = new double[compatibleDim.length];
			double deltaX = 0.0;
			double deltaY = 0.0;
			int dimX = 0;
			int dimY = 0;
			int sourceDimX = 0;
			int sourceDimY = 0;
			for (int i = 0; i < compatibleDim.length; i++) {
				int numDimMarqueur = DataDimensionImplEx.getIndexDimByName(dims,
						compatibleDim[i].getName());
				int numDimPoint = DataDimensionImplEx.getIndexDimByName(tDims,
						compatibleDim[i].getName());
				ptOrigine[numDimPoint] = posOrigine[numDimMarqueur];
				ptDelta[numDimPoint] = posDelta[numDimMarqueur];
				if (numDimPoint == 0) {
					// origine des abscisses
					deltaX = posDelta[numDimMarqueur] - posOrigine[numDimMarqueur];
					dimX = numDimPoint;
					sourceDimX = numDimMarqueur;
				} else {
					// sinon c'est l'origine des ordonnée
					deltaY = posDelta[numDimMarqueur] - posOrigine[numDimMarqueur];
					dimY = numDimPoint;
					sourceDimY = numDimMarqueur;
				}
			}
			// affichage dans les dimensions du point
			// pour le label
			t.transform(tDims, ptOrigine);
			t.transform(tDims, ptDelta);
			
			Graphics2D g2d = (Graphics2D) g.getGraphics();
			// Midpoint of the two screen points, truncated to whole pixels.
			int posX = (int) ((ptDelta[0] + ptOrigine[0]) / 2.0);
			int posY = (int) ((ptDelta[1] + ptOrigine[1]) / 2.0);

			// affichage des labels
			Font oldF = g2d.getFont();
			Font newF = oldF.deriveFont(Font.BOLD, oldF.getSize() + 2);
			g2d.setFont(newF);

			if (computeDist) {
				// ajout de la ligne "hypothénuse"
				g2d.setColor(source.getColor());
				Stroke oldStr = g2d.getStroke();
				Stroke str = StrokeFactory.createStroke(1,1);
				g2d.setStroke(str);
				g2d.drawLine((int)ptDelta[0], (int)ptDelta[1], (int)ptOrigine[0], (int)ptOrigine[1]);
				// The previous stroke is put back so the thin line style does not affect later
				// drawing.
				g2d.setStroke(oldStr);

				double dist = Math.sqrt((posDelta[sourceDimX] - posOrigine[sourceDimX])
					* (posDelta[sourceDimX] - posOrigine[sourceDimX])
					+ (posDelta[sourceDimY] - posOrigine[sourceDimY])
							* (posDelta[sourceDimY] - posOrigine[sourceDimY]));

				Curseur2D.drawCursorLabels(g, posX, posY, dist, dimX, compatibleDim);
			}
			
			int ww = g2d.getFontMetrics().stringWidth("XXXXX");
			// Five X characters plus one line height estimate the label's extent; when the delta
			// falls in that span right of the midpoint, the X label moves to the middle of the
			// origin–delta gap if it fits, else 10 pixels right of the delta.
			if (ptDelta[0] > posX && ptDelta[0] < posX + ww + g2d.getFontMetrics().getHeight()) {
				if (ptDelta[0] > ptOrigine[0] + ww + g2d.getFontMetrics().getHeight()) {
					posX = (int) (ptOrigine[0] + (ptDelta[0] - ptOrigine[0] - ww
							- g2d.getFontMetrics().getHeight()) / 2.0);
				} else {
					posX = (int) (ptDelta[0] + 10.0);
				}
			}
			Curseur2D.drawCursorLabels(g, posX, (int) ptDelta[1], deltaX, dimX, compatibleDim);

			AffineTransform oldAt = g2d.getTransform();
			AffineTransform at = new AffineTransform(oldAt);
			// Rotating a quarter turn about (delta x, midpoint y) draws the Y delta label
			// vertically along the delta's side.
			at.rotate(Math.PI / 2, (int) ptDelta[0], posY);
			g2d.setTransform(at);
			Curseur2D.drawCursorLabels(g, (int) ptDelta[0], posY, deltaY, dimY, compatibleDim);

			// Restores the transform set before drawing.
			at = oldAt;
			g2d.setTransform(at);
			g2d.setFont(oldF);
		}
	}
}
