package fr.m2m.lib.mechanicaltransformer.geom.declare;

import fr.m2m.lib.maths.geom3D.declare.IVecteur3D;
import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalStatus3DTime;

/**
 * Inteface de definition d'un point 3D
 */
public interface IMechanicalPoint3DTime extends IMechanicalStatus3DTime {
	// ========================================================

	IMechanicalPoint3DTime setEqualTo(IMechanicalPropertys point);
	/**
	 * The clone is declared to return IMechanicalPoint3DTime, so callers need no cast.
	 */
	IMechanicalPoint3DTime clone();

	// =======================================================

	/**
	 * Initialisation des positions
	 * Mise à jour de l'initialisation et fin d'initialisation 
	 */
	void setX(float vx);
	/**
	 * Initialisation des positions
	 * Mise à jour de l'initialisation et fin d'initialisation 
	 */
	void setY(float vy);
	/**
	 * Initialisation des positions
	 * Mise à jour de l'initialisation et fin d'initialisation 
	 */
	void setZ(float vz);
	/**
	 * Initialisation des positions
	 * Mise à jour de l'initialisation et fin d'initialisation 
	 */
	void setT(float vz);
	/**
	 * Initialisation des positions
	 * Mise à jour de l'initialisation et fin d'initialisation 
	 * de la position pour les coordonnees >=1 et si la donnée est initialisée 
	 */
	void set(int indexDim, float vValue);
	/**
	 * Initialisation des positions
	 * Mise à jour de l'initialisation et fin d'initialisation
	 */
	IMechanicalPoint3DTime set(float vx, float vy, float vz, float vt);
	/**
	 * Initialisation des positions et donnees avant traitement
	 * Mise à jour de l'initialisation et fin d'initialisation 
	 */
	IMechanicalPoint3DTime set(boolean initialized, float vx, float vy, float vz, float vt);
	/**
	 * Initialisation des positions 
	 * Mise à jour de l'initialisation et fin d'initialisation
	 */
	IMechanicalPoint3DTime set(IMechanicalPoint3DTime rectangle);

	/**
	 * translation a (tx,ty,tx)
	 * Incrémentation des coordonnées du Point 
	 */
	void transalte(IMechanicalPoint3DTime traslation);
	/**
	 * Copie délibéré des positions du point <br>
	 * Mise à jour de l'initialisation et fin d'initialisation
	 */
	IMechanicalPoint3DTime setEqualTo(IMechanicalPoint3DTime rectangle);
	/**
	 * scale du point
	 */
	IMechanicalPoint3DTime scale(float scale);
	
	// =======================================================

	float getX();
	/**
	 * Each getter returns the coordinate of one axis, as a float.
	 */
	float getY();
	float getZ();
	/**
	 * T is the time coordinate, and it is the fourth index.
	 */
	float getT();
	/**
	 * indexDim follows the order X, Y, Z, T.
	 */
	float get(int indexDim);

	// =======================================================

	IMechanicalPoint3DTime getDelta(final IMechanicalPoint3DTime rectangle);
	/**
	 * The argument is another point, and the name suggests the midpoint between it and this point.
	 */
	IMechanicalPoint3DTime getMiddle(final IMechanicalPoint3DTime rectangle);
	/**
	 * This returns a point, not a scalar value.
	 */
	IMechanicalPoint3DTime getAbs();
	
	// =======================================================

	/** 
	 * permuter les axes vx vy  
	 */
	void inverseValueVxVy();

	/**
	 * Rotation du point de (cosinus,sinus)<br>
	 * cosinus Cosinus [-1.0f,1,0]<br>
	 * sinus Sinus [-1.0f,1,0]<br>
	 */
	void rotateValueVxVy(float cosinus, float sinus);

	// =======================================================
	
	/**
	 * Calcul de la nouvelle position par translation sur l'interval de temps T1->T2 ou une vitesse
	 */
	IMechanicalPoint3DTime calculer_translation(IVecteur3D vitesse);
	
	// =======================================================

} // end declare
