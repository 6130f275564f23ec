package fr.m2m.lib.mechanicaltransformer.geom.declare;

import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalStatus3D;
import fr.m2m.lib.mechanicaltransformer.dimension.declare.IInterval3DM2M;

/**
 * Rectangle/ interval
 */
public interface IMechanicalInterval3D extends IMechanicalStatus3D {
	// =======================================================

	// Mise a jour
	IMechanicalInterval3D setEqualTo(IMechanicalPropertys interval);
	/**
	 * Each overload returns the interval itself, so calls can be chained.
	 */
	IMechanicalInterval3D setEqualTo(IMechanicalInterval3D interval);
	/**
	 * This copies from the dimension-level IInterval3DM2M type.
	 */
	IMechanicalInterval3D setEqualTo(IInterval3DM2M interval);
	/**
	 * The argument order is maxi before mini, just as in the addPoint methods.
	 */
	IMechanicalInterval3D mirrorValueVv(int indexDim, float maxi, float mini);

	
	// =======================================================
	
	/** 
	 * Clone 
	 */
	IMechanicalInterval3D clone();
	/**
	 * Position max des axes <br>
	 * ces points ne sont pas exposés car ce sont les références des points Maxi 
	 */
	IMechanicalPoint3D getPosMaxi();
	/**
	 * Position mini des axes <br>
	 * ces points ne sont pas exposés car ce sont les références des points Mini
	 */
	IMechanicalPoint3D getPosMini();
	/**
	 * Position delta mini/maxi des axes <br>
	 * ces points ne sont pas exposés car ce sont les références des points Delta 
	 */
	IMechanicalPoint3D getDelta();
	
	// =======================================================

	/**
	 * Initialisation de tous les axes par le même point
	 * Initialisation de l'intervalle
	 * Mise à jour l'intervalle
	 */
	void setPoint(IMechanicalPoint3D posPoint);
	/**
	 * Initialisation de l'intervalle
	 * Mise à jour l'intervalle
	 */
	void setInterval(IMechanicalPoint3D posMini, IMechanicalPoint3D posMaxi);
	/**
	 * Mise à jour l'intervalle
	 * Interval devient une droite si aucun axe ne varie
	 */
	void addPoint(final IMechanicalPoint3D posPoint);
	/**
	 * Mise à jour l'intervalle
	 */
	void addInterval(final IMechanicalInterval3D interval);
	/**
	 * Mise à jour de l'intervalle suivant un point <br>
	 * L'interval est complété avec le min /max 
	 */
	void addPointX(float maxi, float mini);
	/**
	 * Every axis overload takes maxi first and mini second, so swapping the two arguments would
	 * make the interval wrong.
	 */
	void addPointY(float maxi, float mini);
	void addPointZ(float maxi, float mini);
	/**
	 * The double overloads cover the same axes, for callers that work in double precision.
	 */
	void addPointX(double maxi, double mini);
	void addPointY(double maxi, double mini);
	void addPointZ(double maxi, double mini);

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

	/**
	 * This rotates the stored values by a quarter-turn step, and it returns the interval itself.
	 */
	IMechanicalInterval3D rotateXYValues(IMechanicalStatus.DimXYRotate rotate);
	
	// =======================================================

} // end declare interface
