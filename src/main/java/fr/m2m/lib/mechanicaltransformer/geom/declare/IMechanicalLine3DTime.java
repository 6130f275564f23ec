package fr.m2m.lib.mechanicaltransformer.geom.declare;

import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalStatus3DTime;
import fr.m2m.lib.mechanicaltransformer.dimension.declare.IInterval3DM2M;

/**
 * Interface de ligne calculant le temps
 * 
 */
public interface IMechanicalLine3DTime extends IMechanicalStatus3DTime {

	// =======================================================

	IMechanicalLine3DTime setEqualTo(IMechanicalPropertys line);

	/**
	 * This returns the line itself, so calls can be chained.
	 */
	IMechanicalLine3DTime setEqualTo(IMechanicalLine3DTime line);

	/**
	 * This fills the line from an IInterval3DM2M, taking its ends as the start and end points.
	 */
	IMechanicalLine3DTime setEqualTo(IInterval3DM2M line);

	/**
	 * Copie
	 */
	IMechanicalLine3DTime clone();

	/**
	 * Position finale de la ligne
	 */
	IMechanicalPoint3DTime getPosEnd();

	/**
	 * Position de départ de la ligne
	 */
	IMechanicalPoint3DTime getPosStart();

	/**
	 * Position delta  de la ligne
	 */
	IMechanicalPoint3DTime getDelta();

	/**
	 * Permet d'initialiser une ligne à partir de référentiel
	 */
	void setLine(IMechanicalPoint3DTime posStart, IMechanicalPoint3DTime posEnd);

	// =======================================================
	/**
	 * translation a (tx,ty,tx)
	 * Incrémentation des coordonnées de l'intervalle (min/max)
	 */
	void transalte(IMechanicalPoint3DTime translation);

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
