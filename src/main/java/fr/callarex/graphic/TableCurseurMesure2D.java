package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.DGraphics;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.awt2d.implextend.Marqueur2D;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.graphic.implextend.MarqueurNDImplEx;
import fr.ralbetor.ibswing.IbUaJComboBox;
import fr.ralbetor.javax.units.UnitAlias;
import fr.callarex.sourcemanagerextend.TableModelCurseur;

/**
 * Classe graphique servant à:<br>
 * - dessiner un curseur de delta.<br>
 * - dessiner une échelle avec la différence de valeurs entre les deux curseurs
 * en chaque dimension.<br>
 */
public class TableCurseurMesure2D extends Marqueur2D {

    /**
     * Reecriture de draw, pour dessiner le curseur precedent en premier,
     * puis le delta.
     */
    @Override
    public boolean draw(DGraphics g,TransformerND t) {
        // The cursor itself is drawn first, then the delta.
        boolean result = super.draw(g,t);
        Object source = ((MarqueurNDImplEx)getSource()).getSource();
        double posDelta[] = null;
        double posOrigine[] = null;
        boolean computeDist = false;
        if (source instanceof TableModelCurseur) {
        	TableModelCurseur curSource = (TableModelCurseur)source;
            posDelta = curSource.getPos();
            posOrigine = curSource.getPosOrigine();
        }
		// Without a delta position, only the cursor is drawn.
		if (posDelta==null)
			return result;

        DataDimension dims[] = getDimensions();
		
		DataDimension[] tDims = t.getDimensions();

		// On calcule la distance entre les curseurs, si c'est pertinant
		// avec les dimensions en cours.
		// Si la dimension en cours et la dimension profondeur alors il n'y a pas à
		// calculer la distance.
		if ( tDims.length > 2 ){
			if ( tDims[0].getId().equals("D_distance_primary") &&
			     tDims[1].getId().equals("D_distance_secondary") ){
				computeDist = true;
			}
			else
				if(tDims[0].getId().equals("D_angle_primary") &&
				   tDims[1].getId().equals("D_angle_secondary")){
					computeDist = true;
				}
				else
					if(tDims[0].getId().equals("D_distance_primary_virtual") &&
					   tDims[1].getId().equals("D_distance_secondary_virtual")){
						computeDist = true;
					}
					else
						if(tDims[0].getId().equals("D_distance_primary_concat")){
							computeDist = true; 	
						}
			
			// L'unite est sélectionnée par l'axe: en mm, la distance est calculée.
			IbUaJComboBox axeCombo = ((PanelViewImpl2DEx)g.getSourceComponent()).getUnitComboByUnitGroupName("G_sequence");
			// If the sequence axis is shown in mm, the distance is computed whatever the dimension
			// ids are.
			if(axeCombo != null){
				UnitAlias alias = (UnitAlias)axeCombo.getItemAt(axeCombo.getSelectedIndex());
				if(alias.getUnit().getSymbol().equals("mm")){
					computeDist = true; 	
				}
			}
			
			// This runs last in the block, so a depth dimension on either axis always turns off
			// the distance computed above.
			if ( tDims[0].getId().equals("D_profondeurNum") ||
				 tDims[1].getId().equals("D_profondeurNum") ) // c'est en samples.
				computeDist = false;  
		}
		
		// Corrected X/Y dimensions turn the distance on, even with two dimensions or fewer.
		if ( tDims[0].getId().equals("D_X_sequenceCorrected") ||
			 tDims[0].getId().equals("D_Y_sequenceCorrected") || 
			 tDims[0].getId().equals("D_X_shotCorrected") || 
			 tDims[0].getId().equals("D_Y_shotCorrected") )
			computeDist = true;

		
		/*
		 * Cas des profils X,Y corriges.
		 */
		for ( int i=0 ; i<tDims.length && i<2 ; i++){
			// Only the first two dimensions are checked. An id containing _X_ or _Y_ together with
			// Corrected enables the distance.
			String n = tDims[i].getId();
			if((n.indexOf("_X_")!=-1 || n.indexOf("_Y_")!=-1) && n.indexOf("Corrected")!=-1){
					computeDist = true;
			}
		}
			
		CurseurMesure2D.drawCurseur(g,t,posOrigine,posDelta,dims,
									(GraphicObject)getSource(),
									computeDist,
									nbRotationsPiSur2);

        return result;
    }    
}
