package fr.m2m.lib.mechanicaltransformer.geom.declare;

import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalPropertys;
import fr.m2m.lib.mechanicaltransformer.declare.IMechanicalStatus3D;

/**
 * Inteface de definition d'un point 3D
 */
public interface IMechanicalPoint3D extends IMechanicalStatus3D {
	// ========================================================

	IMechanicalPoint3D setEqualTo(IMechanicalPropertys point);
	/**
	 * The clone is declared to return IMechanicalPoint3D rather than Object, so callers need no
	 * cast.
	 */
	IMechanicalPoint3D clone();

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
	 * de la position pour les coordonnees <=1 et si la donnée est initialisée 
	 */
	void set(int indexDim, float vValue);
	/**
	 * Initialisation des positions
	 * Mise à jour de l'initialisation et fin d'initialisation
	 */
	IMechanicalPoint3D set(float vx, float vy, float vz);
	/**
	 * Initialisation des positions et donnees avant traitement
	 * Mise à jour de l'initialisation et fin d'initialisation
	 */
	IMechanicalPoint3D set(boolean initialized, float vx, float vy, float vz);
	/**
	 * Initialisation des positions 
	 * Mise à jour de l'initialisation et fin d'initialisation
	 */
	IMechanicalPoint3D set(IMechanicalPoint3D rectangle);

	/**
	 * translation a (tx,ty,tx)
	 * Incrémentation des coordonnées du Point 
	 */
	void transalte(IMechanicalPoint3D traslation);
	/**
	 * Copie délibéré des positions du point <br>
	 * Mise à jour de l'initialisation et fin d'initialisation
	 */
	IMechanicalPoint3D setEqualTo(IMechanicalPoint3D rectangle);
	/**
	 * scale du point
	 */
	IMechanicalPoint3D scale(float scale);
	
	// =======================================================

	float getX();
	/**
	 * Each getter returns the coordinate of one axis. The values are floats.
	 */
	float getY();
	/**
	 * A coordinate that was never set may hold POSITION_UNDEFINED instead of a real value.
	 */
	float getZ();
	/**
	 * indexDim follows the axis order X, Y, Z, the same order used by set(int, float).
	 */
	float get(int indexDim);

	// =======================================================

	IMechanicalPoint3D getDelta(final IMechanicalPoint3D rectangle);
	/**
	 * The name suggests the absolute value of each coordinate, but the implementation is not
	 * shown.
	 */
	IMechanicalPoint3D getAbs();

	// =======================================================

	/**
	 * permuter les axes vx vy  
	 */
	void inverseValueVxVy();

	/**
	 * Inverser les données X Y suivant l'axe Vx Vy
	 */
	IMechanicalPoint3D mirrorValueVv(int axeXorY, float pivot, float sensDim);
	
	/**
	 * Rotation du point de (sx,sy)<br>
	 * sx Sinus [-1.0f,1,0]<br>
	 * sy Cosinus [-1.0f,1,0]
	 */
	void rotateValueVxVy(float sx, float sy);
	// =======================================================

} // end declare
