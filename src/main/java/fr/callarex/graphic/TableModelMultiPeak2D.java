package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.BasicCurve2D;
import fr.callarex.application.M2k;
import fr.callarex.sourcemanagerextend.TableModelMultiPeak;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Composant graphique pour afficher les informations de multipics.
 */

public class TableModelMultiPeak2D extends BasicCurve2D
{
	/**
	 * Execute la fonction de dessin. Une croix correspond à un pic.
	 */
    @Override
	public boolean draw(DGraphics g, TransformerND t)
	{
    	TableModelMultiPeak tmSource = (TableModelMultiPeak)source.getSource();
    	Graphics2D g2d = (Graphics2D)g.getGraphics();
    	g2d.setColor(new Color(M2k.getOptions().getIhmOptions().getColorMultiPeak()));
    	short tabAmplitude[][] = tmSource.getAmplitudes();
    	int tabDistance[][] = tmSource.getDistances();
		// The first null amplitude row ends the drawing of all remaining shots.
		integer : for(int i=0, nbR=tabAmplitude.length; i<nbR; i++){
			short ampLocal[] = tabAmplitude[i];
			int distLocal[] = tabDistance[i];
			if(ampLocal == null){
				break integer;
			}
			double pt[] = new double[2];
			DataDimension[] dims = tmSource.getDimensions();
			for(int numEcho=0, nbEcho=ampLocal.length; numEcho<nbEcho; numEcho++){
				pt[0] = distLocal[numEcho];
				
				// on arrete le trace des pics de ce tir des qu'une distance depasse la limite
				if ( pt[0] > 32762.0 )
					break;
				
				pt[1] = ampLocal[numEcho];
				t.transform(dims,pt);
	
				int x = (int)pt[0];
				int y = (int)pt[1];
				
				// Les taille des traits de la croix sont en dur
				g2d.drawLine(x-2,y+2,x+2,y-2);
				g2d.drawLine(x-2,y-2,x+2,y+2);
			}
		}
		return true;
	}
}
