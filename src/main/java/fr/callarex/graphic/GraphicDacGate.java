/*
 * Draws a DAC gate model as an editable curve and lets the user drag either the whole gate or one
 * of its two end points. contains records in numRowClick which end point, if any, lies under the
 * cursor. The following transform call reads that field to decide whether to move every point or
 * only point 0 or 1, so contains must run before transform for a single-end drag. getBoundingBox
 * drops the cached box whenever the start, end or height values change. getPropertyEditor builds a
 * name and colour panel whose colour swatch edits the curve colour.
 */
package fr.callarex.graphic;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.IntervalND;
import fr.ralbetor.dimension.MutableModelND;
import fr.ralbetor.dimension.PointND;
import fr.ralbetor.dimension.implextend.DataDimensionImplEx;
import fr.ralbetor.graphic.GraphicBagView;
import fr.ralbetor.graphic.GraphicProperties;
import fr.ralbetor.graphic.TransformerND;
import fr.ralbetor.graphic.implextend.GCurveNDImplEx;
import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.configurationdecontroleextend.ModelPorteSynchroDac;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

 /**
  * Porte DAC
  */
 public class GraphicDacGate extends GCurveNDImplEx
 {
	

	/**
	 * Editing follows the enabled flag of a ModelPorteSynchroDac source; a source of any other
	 * type is always transformable.
	 */
	public boolean getTransformable()
	{
		if (source instanceof ModelPorteSynchroDac)
		{
			return((ModelPorteSynchroDac)source).isEnabled();
		}
		return true;
	}


  	/**
  	 * Retourne le contour de l'objet
  	 */
 	public IntervalND getBoundingBox()
 	{
 		// The largest index on dimension 0 plus one gives the point count; with fewer than two
 		// points there is no gate span, so no box is returned.
 		int nbVal 			= (int)(source.getMaxValue(0,null) + 1);
 		if (nbVal<2) return null;
 		double deb = source.getValue(0.0,0);
 		double fin = source.getValue(1.0,0);
 		double hauteur = source.getValue(0.0,1);

 		// Any change of start, end or height clears the cached box so the superclass recomputes
 		// it; the new values are then kept for the next comparison.
 		if (deb!=oldDeb || fin!=oldFin || hauteur!=oldHauteur)
 		{
 			setBoundingBox(null);
 			oldDeb=deb;
 			oldFin=fin;
 			oldHauteur=hauteur;
 		}
		return super.getBoundingBox();
	}
	/**
	 * Last start, end and height seen by getBoundingBox; they start at 0.0.
	 */
	double oldDeb;
	double oldFin;
	double oldHauteur;

	/**
	 * Transforme les positions du modele par le transformateur 't'
	 */
	public void transform(double[] mousePos, TransformerND t, GraphicBagView gbv) throws AppliException
	{
		DataDimension[] dims = getDimensions();
		DataDimension[] tDim = t.getDimensions();

     	int nbVal 			= (int)(source.getMaxValue(0,null) + 1);

     	// One row per point, laid out in the transformer's dimension order so t.transform can work
     	// on each row directly.
     	double[][] pos = new double[nbVal][tDim.length];
        DataDimension[] compatibleDim = DataDimensionImplEx.getCompatibleDimensions(dims,tDim);

        try{
            // Only dimensions known to both the curve and the transformer are copied; each is
            // looked up by name in both arrays because their orders can differ.
            for (int i = 0; i < compatibleDim.length; i++)
            {
            	int numDimMarqueur 	= DataDimensionImplEx.getIndexDimByName(dims,compatibleDim[i].getName());
             	int numDimT 		= DataDimensionImplEx.getIndexDimByName(tDim,compatibleDim[i].getName());

			    for (int j = 0; j < pos.length; j++)
			    {
			        pos[j][numDimT] = source.getValue(j,numDimMarqueur);
			    }
            }

            for (int j = 0; j < pos.length; j++)
		    {
		        t.transform(tDim,pos[j]);
		    }

		    // -1 means contains found no end point under the cursor, so every point is written
		    // back and the whole gate moves.
		    if (numRowClick==-1)
		    {
	            for (int i = 0; i < compatibleDim.length; i++)
	            {
	            	int numDimMarqueur 	= DataDimensionImplEx.getIndexDimByName(dims,compatibleDim[i].getName());
	             	int numDimT 		= DataDimensionImplEx.getIndexDimByName(tDim,compatibleDim[i].getName());

				    for (int j = 0; j < pos.length; j++)
				    {
				        ((MutableModelND)source).setValue(new double[]{j},numDimMarqueur,pos[j][numDimT]);
				    }
	            }
 	        }
            else
            if (numRowClick==0)
            {
            	//il faudrait boucler sur les dimensions parametrables !!!
            	//mais pour le moment, on suppose qu'il n'y a qu'une seule dimension parametrable...
            	int numDimMarqueur 	= DataDimensionImplEx.getIndexDimByName(dims,compatibleDim[0].getName());
             	// Only point 0 takes the transformed value, and only on the first compatible
             	// dimension; point 1 keeps its position.
             	int numDimT 		= DataDimensionImplEx.getIndexDimByName(tDim,compatibleDim[0].getName());

         	    ((MutableModelND)source).setValue(new double[]{0},numDimMarqueur,pos[0][numDimT]);
            }
            else
            if (numRowClick==1)
            {
            	//il faudrait boucler sur les dimensions parametrables !!!
            	//mais pour le moment, on suppose qu'il n'y a qu'une seule dimension parametrable...
            	int numDimMarqueur 	= DataDimensionImplEx.getIndexDimByName(dims,compatibleDim[0].getName());
             	// Same as the start case but for point 1, so only the gate end moves.
             	int numDimT 		= DataDimensionImplEx.getIndexDimByName(tDim,compatibleDim[0].getName());

         	    ((MutableModelND)source).setValue(new double[]{1},numDimMarqueur,pos[1][numDimT]);
            }
         }
        catch(PropertyVetoException pve){new AppliException(pve).process();}
	}

 	/**
 	 * Gate end found under the cursor by contains: -1 for none (move all), 0 or 1 for that point;
 	 * transform reads it.
 	 */
 	int numRowClick = -1;

	/**
	 * Methode 'callback' pour indiquer a la vue associee a 'model' si sa courbe contient le point 'p'
	 * dont la position est definie dans un volume englobant a  et hauteur definies par le point
	 * 'dp' (i.e. si le point contient l'une des positions definies par le point 'p')
	 */
 	public boolean contains(PointND p, PointND dp)
 	{
     	// Fewer than two points make no segment to hit.
     	int nbPoints 			= (int)(source.getMaxValue(0,null) + 1);
     	if (nbPoints<2) return false;

		double[] pos = p.getValue();
		double[] deltaPos = dp.getValue();
     	boolean result = false;

     	int dimX=0;
     	int dimY=1;
     	// When the point's first dimension is not the source's first dimension, the axes are
     	// swapped so pos[0] is compared with the matching source axis.
     	if (source.getDimensions(0).getId()!=p.getDimensions(0).getId())
     	{
     		dimX=1;
     		dimY=0;
     	}

		double x1 = source.getValue(0.0,dimX);
		double y1 = source.getValue(0.0,dimY);
		// Reset before the scan so a miss leaves whole-gate mode; a hit on a later segment
		// overrides an earlier one.
		numRowClick = -1;
    	for (int i = 1; i < nbPoints ; i++)
        {
    		double x2 = source.getValue(i,dimX);
    		double y2 = source.getValue(i,dimY);
    		double oldX = x2;
    		double oldY = y2;

            // Ordering each segment's corners into min and max lets one box test serve segments
            // drawn in either direction.
            if (x1> x2)
            {
	            double tmp = x2;
	            x2 = x1;
	            x1 = tmp;
            }

            if (y1> y2)
            {
	            double tmp = y2;
	            y2 = y1;
	            y1 = tmp;
            }

            // Hit test against the segment's box widened by half the tolerance on each side.
            // Example: segment (0,5)-(10,5), cursor (10.2,5), tolerance (1,1): x range -0.5..10.5
            // and y range 4.5..5.5 both hold, so it is a hit.
            if (	pos[0]>=x1-deltaPos[0]/2 && pos[0]<=x2+deltaPos[0]/2 &&
            		pos[1]>=y1-deltaPos[1]/2 && pos[1]<=y2+deltaPos[1]/2)
            {
            	result = true;

            	// If a swap happened, x1 or y1 now holds the end value, so the pair is swapped
            	// back to restore start and end before the end point test.
            	if (x1==oldX) {x1=x2; x2=oldX;}
            	if (y1==oldY) {y1=y2; y2=oldY;}

            	// A start within the full tolerance selects row i-1 and an end selects row i; in
            	// the example the end gives |10-10.2|=0.2<1, so numRowClick becomes 1.
            	if (Math.abs(x1-pos[0])<deltaPos[0] && Math.abs(y1-pos[1])<deltaPos[1])
            		numRowClick=i-1;
            	if (Math.abs(x2-pos[0])<deltaPos[0] && Math.abs(y2-pos[1])<deltaPos[1])
            		numRowClick=i;

             }

        	// The end of this segment becomes the start of the next one.
        	x1 = oldX;
        	y1 = oldY;
        }
		return result;
     }

	/**
     * Retourne le panneau de proprietes
     */
	public Component getPropertyEditor()
	{
		M2mJPanel pan = null;
		 	pan = new M2mJPanel( new BorderLayout() );

		 	M2mJPanel panG			= new M2mJPanel();
		 	M2mJPanel panInterne		= new M2mJPanel( new GridLayout(3,1, 5, 20) );
		 	M2mJPanel pan1			= new M2mJPanel( new BorderLayout() );

		 	pan1.add(new JLabel("Nom : "), BorderLayout.WEST);
		 	JTextField jtext= new JTextField( this.getName());
		 		// The name is only displayed; it cannot be edited here.
		 		jtext.setEditable(false);
		 		jtext.setColumns(12);
		 		jtext.setAlignmentX(JTextField.RIGHT);
		 	pan1.add(jtext, BorderLayout.EAST);
		 	panInterne.add(pan1);

		 	pan1			= new M2mJPanel( new BorderLayout() );
		 	pan1.add(new JLabel("Couleur : "), BorderLayout.WEST);

		 	// The label's text and background both take the curve colour, so it shows as a plain
		 	// colour block; a double click on it opens the chooser.
		 	JLabel color 			= new JLabel( "WWWWW" );
		 	color.addMouseListener( new ColorListener( color ) );
		 	color.setOpaque(true);
		 	color.setBackground( this.getColor() );
		 	color.setForeground( this.getColor() );
		 		pan1.add(color, BorderLayout.EAST);
		 	panInterne.add(pan1);
		 	panG.add(panInterne);
	 	pan.add(panG, BorderLayout.WEST);
 	  return pan;
	}

	/**
	 * Classe interne: indique la couleur du model
	 *
	 */
	protected class ColorListener extends MouseAdapter
	{

			/**
			 * Swatch whose colours follow the chosen colour.
			 */
			Component comp;

			/**
			 * Constructeur
			 */
			public ColorListener( Component c )
			{
				comp = c;
			}

	/**
	 * Modifie la couleur
	 */
		public void mouseClicked( MouseEvent e )
		{
			// After the colour step, the graphic bag is told to invalidate this object on every
			// click, double or not.
			try
			{
				// Only a left double click opens the chooser, which starts from the current curve
				// colour.
				if( e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2 )
				{
			 		Color c = JColorChooser.showDialog( null, "Modification de la couleur ", getColor() );
			 		// null si la selection est annulee
			 		if( c != null )
			 		{
			 			comp.setBackground( c );
			 			comp.setForeground( c );
			 			// The swatch and the curve are updated together so the panel matches the
			 			// drawing.
			 			setColor( c );
			 		}
				}
			}
	  		catch( PropertyVetoException pve )
	  		{
	  			// A vetoed colour change is reported through AppliException instead of
	  			// propagating.
	  			new AppliException( pve ).process();
	  		}

	  		//TODO comment revalider que l'objet soit correctement gere ?
	  		getGraphicBag().invalideObject(GraphicDacGate.this);

		}
	}

	/**
	 * Retourne la GraphicProperties de la courbe
	 */
 	public GraphicProperties getGraphicProperties()	{ return null; }

	  /** Retourne l'epaisseur du trait */
    public int getEpaisseurTrait ()
	{
    	// Sources other than ModelPorteSynchroDac count as selected.
    	boolean b=true;
		if (source instanceof ModelPorteSynchroDac)
		{
	 		b=((ModelPorteSynchroDac)source).getDacSelected();
		}
    	// A selected DAC is drawn with width 3, otherwise 1.
    	if (b)
    		return 3;
    	return 1;
	}
}
