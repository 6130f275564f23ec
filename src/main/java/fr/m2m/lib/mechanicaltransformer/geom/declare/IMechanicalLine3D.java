package fr.m2m.lib.mechanicaltransformer.geom.declare;

import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalStatus3D;
import fr.m2m.lib.mechanicaltransformer.dimension.declare.IInterval3DM2M;

/**
 * Interface de ligne
 * 
 */
public interface IMechanicalLine3D extends IMechanicalStatus3D {

	// =======================================================

	IMechanicalLine3D setEqualTo(IMechanicalPropertys line);

	/**
	 * The returned line is the instance itself, which allows calls to be chained.
	 */
	IMechanicalLine3D setEqualTo(IMechanicalLine3D line);

	/**
	 * This copies from an IInterval3DM2M, whose two ends stand for the two points of the line.
	 */
	IMechanicalLine3D setEqualTo(IInterval3DM2M line);

	
	/**
	 * Copie
	 */
	IMechanicalLine3D clone();

	/**
	 * Position finale de la ligne
	 */
	IMechanicalPoint3D getPosEnd();

	/**
	 * Position de départ de la ligne
	 */
	IMechanicalPoint3D getPosStart();

	/**
	 * Position delta  de la ligne
	 */
	IMechanicalPoint3D getDelta();

	/**
	 * Permet d'initialiser une ligne à partir de référentiel
	 */
	void setLine(IMechanicalPoint3D posStart, IMechanicalPoint3D posEnd);

	// =======================================================
	/**
	 * translation a (tx,ty,tx)
	 * Incrémentation des coordonnées de l'intervalle (min/max)
	 */
	void transalte(IMechanicalPoint3D traslation);

	/** 
	 * permuter les axes vx vy 
	 * */
	void inverseValueVxVy();
	
	/**
	 * Rotation de (sx,sy,sz)
	 * sx Sinus [-1.0f,1,0]
	 * sy Cosinus [-1.0f,1,0]
	 */
	void rotateValueVxVy(float sx, float sy) ;

	// =======================================================

} // end declare Interface declare
