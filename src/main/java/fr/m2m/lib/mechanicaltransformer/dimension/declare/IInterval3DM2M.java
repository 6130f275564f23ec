package fr.m2m.lib.mechanicaltransformer.dimension.declare;

import fr.m2m.lib.mechanicaltransformer.geom.declare.IMechanicalInterval3D;

/**
 * les interface des dimensions en double 3D , comprenant la position des bounds
 * mini et maxi, ainsi que la description des repere dans les quelles elle est
 * stoquée
 * 
 */
public interface IInterval3DM2M extends IntervalM2M {

	/**
	 * recopie les valeur d'un interval 3D
	 * 
	 */
	public void setEqualTo(IMechanicalInterval3D refx);

}
