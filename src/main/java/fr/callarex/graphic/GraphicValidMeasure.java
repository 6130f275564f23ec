/*
 * Holds one N-dimensional point that carries a measure array and the colour, size and thickness
 * used to draw it as a cross. Each instance attribute overrides a class-wide default: colour falls
 * back when it is null, and size and thickness fall back when they are -1. The two-argument
 * constructor looks up each dimension id through DimensionManager and passes the result to the
 * parent point; any exception is printed and the object is left partly set up. setMeasure and
 * setValue both replace the same array, which getValue returns.
 */
package fr.callarex.graphic;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.implextend.PointNDImplEx;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.callarex.application.GroupedObject;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.Color;

/**
 * graphic element to display or hide a measure in the spectrum
 */
public class GraphicValidMeasure extends PointNDImplEx implements GroupedObject  {
	/**
	 * Shared defaults read by every instance whose own value is unset, so the static setters
	 * change all such points at once.
	 */
	public static Color colorCroix=Color.green;    
	public static int tailleCroix=10;    
	public static int epaisseurCroix=1;
	private Color color;
	/**
	 * -1 means "use tailleCroix"; setting -1 again restores the shared default, and the same rule
	 * holds for epaisseur.
	 */
	private int taille=-1; 
	private int epaisseur=-1; 
	private String[] dims;	
	private SourceR source;
    private double[]measure=null;
    public GraphicValidMeasure(){}
    public GraphicValidMeasure(SourceR s, String[]d){
		try {
			dims=d;
			source=s;
			
			DataDimension[] tabDim=new DataDimension[dims.length];
			for(int i=0;i<dims.length;i++){
				tabDim[i]=DimensionManager.getDimensionById(dims[i]);
			}	
				setDimensions(tabDim);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
    public void setMeasure(double []mes){
        measure = mes;
    }
	public void setColor(Color c){
		color=c;	
	}
	public Color getColor(){
		if(color!=null){
			return color;
		}else{
			return colorCroix;
		}
	}
	public int getTaille(){
		if(taille!=-1){
			return taille;
		}else{
			return tailleCroix;
		}
	}
	public void setTaille(int taille) {
		this.taille = taille;
	}
	public int getEpaisseur(){
		if(epaisseur!=-1){
			return epaisseur;
		}else{
			return epaisseurCroix;
		}
				
	}
	public void setEpaisseur(int epaisseur) {
		this.epaisseur = epaisseur;
	}
	public static void setColorCroix(Color colorCroix) {
		GraphicValidMeasure.colorCroix = colorCroix;
	}	
	public static void setTailleCroix(int tailleCroix) {
		GraphicValidMeasure.tailleCroix = tailleCroix;
	}
	public static void setEpaisseurCroix(int epaisseurCroix) {
		GraphicValidMeasure.epaisseurCroix = epaisseurCroix;
	}
    public String getGroupName() {
        // Needs source to be set by the two-argument constructor; the name groups all
        // valid-measure points of one source together.
        return source.getIdString() + "_ValidMeasure";
    }

    public void setValue(double[] mes) {
        measure = mes;
    }

    public double[] getValue() {
        return measure;
    }
}
