package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.MutableModelND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.GraphicProperties;
import fr.ralbetor.graphic.ObjectActions;
import fr.ralbetor.graphic.PanelView;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.callarex.configurationdecontroleextend.ModelPorte;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

/**
 * <p><strong>Description :</strong> La représentation graphique pour une porte.</p>
 */
public class GraphicPorte extends GCurveNDImplEx implements ObjectActions {

		// Attribut(s) :
		private static final DresourceBundle res = DresourceBundle.getBundle(GraphicPorte.class);
		/**
		 * Index of the gate point grabbed by the last contains() call: -1 for the whole gate, 0
		 * for the start point, 1 for the end point; transform() acts on it.
		 */
		private int numRowClick = -1;
		/**
		 * Last start, end and height seen by getBoundingBox(); a change in any of them drops the
		 * cached box.
		 */
		private double oldDeb, oldFin, oldHauteur;
		private boolean porteSymetique = true;
		private final DupliquerAction dupliquerAction = new DupliquerAction();

	@Override
	public boolean getTransformable() {
		Porte porte = ((ModelPorte)source).getPorte();
		if (porte == null)
			return false;
		else
			return porte.getEnabled();
	}

	@Override
	public IntervalND getBoundingBox() {
		double deb = source.getValue(0.0,0);
		double fin = source.getValue(1.0,0);
		double hauteur = source.getValue(0.0,1);
		// The box is reset only when a value changes, so repeated repaints of an unmoved gate
		// reuse the cached box.
		if ((deb != oldDeb) || (fin != oldFin) || (hauteur != oldHauteur)) {
			setBoundingBox(null);
			oldDeb = deb;
			oldFin = fin;
			oldHauteur = hauteur;
		}
		return super.getBoundingBox();
	}
	
	/**
	 * Reused buffers, so no arrays are allocated on each drag step; parameter 0 is the start point
	 * and 1 the end point.
	 */
	private final double[] transformVal = new double[2];
	private final double[] param0Transf = new double[]{0};
	private final double[] param1Transf = new double[]{1};
	
	@Override
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException {
		DataDimension[] dims = getDimensions();
		DataDimension[] tDim = t.getDimensions();
		MutableModelND mutableModelND = (MutableModelND)source;
		// One row per gate point: a maximum parameter of 1 gives 2 rows; columns follow the
		// transformer's dimensions.
		double[][] pos = new double[(int) Math.round(source.getMaxValue(0, null)) + 1][tDim.length];
		
		DataDimension[] compatibleDim = DataDimensionImplEx.getCompatibleDimensions(dims, tDim);
		
		for(int i=0 ; i < compatibleDim.length ; i++) {
			// Récupération des index de dimensions
			int numDimMarqueur = DataDimensionImplEx.getIndexDimByName(dims, compatibleDim[i].getName());
			int numDimT = DataDimensionImplEx.getIndexDimByName(tDim, compatibleDim[i].getName());
			for(int j = 0 ; j < pos.length ; j++) {
				// Only dimensions shared by name with the transformer are copied; other columns
				// stay 0.
				pos[j][numDimT] = source.getValue(j,numDimMarqueur);
			}
		}
		
		try{
			for(int j = 0 ; j < pos.length ; j++) {
				t.transform(tDim, pos[j]);
			}
			if(numRowClick == -1) {
				// Transformation graphic de la porte entière
				for(int i=0 ; i < compatibleDim.length ; i++) {
					int numDimMarqueur = DataDimensionImplEx.getIndexDimByName(dims, compatibleDim[i].getName());
					int numDimT = DataDimensionImplEx.getIndexDimByName(tDim, compatibleDim[i].getName());
					// Si on est en porte symétrique et que l'on sort à gauche on ne transforme qu'à partir de 0
					if(porteSymetique && mousePos[numDimT] < 0) {
						double delta = pos[0][numDimT] + mousePos[numDimT];
						transformVal[numDimMarqueur] = pos[0][numDimT] - delta;
					} else {
						transformVal[numDimMarqueur] = pos[0][numDimT];
					}
				}
				// Only point 0 is written for a whole-gate move, so point 1 follows only through
				// the model.
				mutableModelND.setValue(param0Transf, transformVal);
			} else if (numRowClick == 0) {
				// Transformation sur le point initial de la porte
				int numDimMarqueur = DataDimensionImplEx.getIndexDimByName(dims, compatibleDim[0].getName());
				int numDimT = DataDimensionImplEx.getIndexDimByName(tDim, compatibleDim[0].getName());
				if(porteSymetique && mousePos[numDimT] < 0) {
					double delta = pos[0][numDimT] + mousePos[numDimT];
					mutableModelND.setValue(param0Transf, numDimMarqueur, pos[0][numDimT] - delta);
				} else {
					mutableModelND.setValue(param0Transf, numDimMarqueur, pos[0][numDimT]);
				}
			} else if (numRowClick == 1) {
				// Transformation sur le point final de la porte
				int numDimMarqueur = DataDimensionImplEx.getIndexDimByName(dims, compatibleDim[0].getName());
				int numDimT = DataDimensionImplEx.getIndexDimByName(tDim, compatibleDim[0].getName());
				if(porteSymetique && mousePos[numDimT] < 0) {
					double delta = pos[1][numDimT] + mousePos[numDimT];
					mutableModelND.setValue(param1Transf, numDimMarqueur, pos[1][numDimT] - delta);
				} else {
					mutableModelND.setValue(param1Transf, numDimMarqueur, pos[1][numDimT]);
				}
			}
		} catch(PropertyVetoException pve) {}
	}

	@Override
	public boolean contains(PointND p, PointND dp) {
		DataDimension[] compatibleDim = DataDimensionImplEx.getCompatibleDimensions(getDimensions(), p.getDimensions());
		// Hit testing needs both axes; with fewer than two shared dimensions nothing is hit.
		if (compatibleDim == null || compatibleDim.length < 2) return false;
		int nbPoints = (int) Math.round(source.getMaxValue(0, null)) + 1;
		double[] pos = p.getValue();
		double[] deltaPos = dp.getValue();
		boolean result = false;
		int dimX = 0, dimY = 1;
		// If the point's first axis is not the gate's first axis, the axes are swapped for every
		// read below.
		if(source.getDimensions(0).getId() != p.getDimensions(0).getId()) {
			dimX = 1;
			dimY = 0;
		}
		
		// On initialise x1 et y1 par le premier point de la porte
		double x1 = source.getValue(0.0, dimX);
		double y1 = source.getValue(0.0, dimY);
		// Si la porte est symétrique on ne considère que les positions entre le 0 et le haut de la porte
		if (porteSymetique) {
			// In symmetric mode only the magnitude counts, so a click on either side of 0 hits the
			// same segment.
			y1 = Math.abs(y1);
		}
		
		// Reset before the loop, so a hit away from every end leaves a whole-gate drag.
		numRowClick = -1;
		for(int i=1 ; i < nbPoints ; i++) {
			double x2 = source.getValue(i, dimX);
			double y2 = source.getValue(i, dimY);
			// Si la porte est symétrique on ne considère que les positions entre le 0 et le haut de la porte
			if (porteSymetique) {
				y2 = Math.abs(y2);
			}
			
			// On sauvegarde x2 et y2 avant le tri (ils servent de x1 et y1 pour le segment suivant)
			double oldX = x2;
			double oldY = y2;
			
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
			
			// On regarde si la position est comprise entre les deux points
			boolean contains = true;
			double deltaX = deltaPos[0];
			double deltaY = deltaPos[1];
			contains = (pos[0] >= (x1 - deltaX));
			contains &= (pos[0] <= (x2 + deltaX));
			// Cas spécifique pour le symétrique
			if (porteSymetique) {
				// On considère que l'on peut cliquer des deux côtés sauf si les deux points sont à 0
				if (Math.abs(pos[1]) > deltaY || y1 > deltaY) {
					contains &= Math.abs(pos[1]) >= Math.abs(y1 - deltaY);
					contains &= Math.abs(pos[1]) <= Math.abs(y2 + deltaY);
				}
			} else {
				contains &= (pos[1] >= (y1 - deltaY));
				contains &= (pos[1] <= (y2 + deltaY));
			}
			if(contains) {
				result = true;
				// On remet x1 et y1 à la bonne valeur
				if(x1 == oldX) { x1 = x2; };
				if(y1 == oldY) { y1 = y2; };
				// On regarde si l'on est aux extrémités (point initial ou final de la porte)
				if (Math.abs(x1 - pos[0]) < deltaPos[0] && Math.abs(y1 - pos[1]) < deltaPos[1]) {
					numRowClick = i-1;
				}
				// Checked after the start point, so a click near both ends selects the end point.
				if (Math.abs(x2 - pos[0]) < deltaPos[0] && Math.abs(y2 - pos[1]) < deltaPos[1]) {
					numRowClick = i;
				}
				
				// Cas spécifique pour le symétrique
				if (porteSymetique) {
					// On considère que l'on peut toucher les deux extrémités de chaque côté
					if (Math.abs(x1 - pos[0]) < deltaPos[0] && Math.abs(-y1 - pos[1]) < deltaPos[1]) {
						numRowClick = i-1;
					}
					if (Math.abs(x2 - pos[0]) < deltaPos[0] && Math.abs(-y2 - pos[1]) < deltaPos[1]) {
						numRowClick = i;
					}
				}
			}
			// The unsorted point i becomes the start of the next segment.
			x1 = oldX;
			y1 = oldY;
		}

		return result;
	}
	
	@Override
	public void setColor(Color c) throws PropertyVetoException {
		super.setColor(c);
		// The colour is also stored on the gate so that getColor(), which reads the gate, returns
		// it.
		PorteEx porte = (PorteEx)((ModelPorte)source).getPorte();
		if (porte == null) // this shouldn't appen!
			return;
		porte.setColor(c);		
	}

	@Override
	public Color getColor() {
		Porte porte = ((ModelPorte)source).getPorte();
		if (porte == null) // this shouldn't appen!
			return null;
		int r = porte.getColorR();
		int g = porte.getColorG();
		int b = porte.getColorB();
		// Built from the gate's stored components rather than the inherited colour.
		return new Color(r,g,b);
	}

	public boolean isPorteSymetique() {
    	return porteSymetique;
    }

	public DAbstractAction[] getObjectActions(PanelView pv) {
    	DAbstractAction[] actions = {dupliquerAction};
    	return actions;
    }

	public void setPorteSymetique(boolean b) {
    	this.porteSymetique = b;
    }
	
	public GraphicProperties getGraphicProperties() {
		return null;
	}
	
	private class DupliquerAction extends DAbstractAction {
		public DupliquerAction() {
			super(res.getString("dupliquer"));
		}

		@Override
		protected void doActionPerformed(ActionEvent e) {
			Porte porte = ((ModelPorte)source).getPorte();
			ControleEx control = (ControleEx)((ModelPorte)source).getControle();
			try {
				// Download is stopped around the duplication and restarted in finally, even when
				// duplication fails.
				DataDownloadAdapter.getInstance().stop();
				control.dupliquerPorte(((ModelPorte)source).getNumRafale(), porte);
			} catch (PropertyVetoException pve) {new AppliException(pve).process();} catch (AppliException ae) {ae.process();} finally {
				try {
					DataDownloadAdapter.getInstance().start();
				} catch (AppliException ae) {
					ae.process();
				}
			}
		}
	}
}
