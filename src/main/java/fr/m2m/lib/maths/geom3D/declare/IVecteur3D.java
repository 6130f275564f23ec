/*
 * Declares the operations of a vector with x, y and z components. In the Vecteur3D implementation,
 * the void methods such as ajouter, factoriser, setLongueur, transformer and the setters change
 * the receiver, while the methods returning IVecteur3D build a new vector and leave the receiver
 * unchanged.
 */
package fr.m2m.lib.maths.geom3D.declare;

public interface IVecteur3D {

	void ajouter( IVecteur3D vect );

	IVecteur3D calculer_inverse();

	void factoriser( double facteur );

	IVecteur3D calculer_factorisation( double facteur );

	/**
	 * Vecteur3D returns four values, the fourth always 1.
	 */
	double[] asArray();

	double longueur();

	double longueur_carree();

	void setLongueur( double longueur );

	double getX();

	double getY();

	double getZ();

	void setX( double coord );

	void setY( double coord );

	void setZ( double coord );

	IVecteur3D produit_vectoriel( IVecteur3D v );

	IVecteur3D calculer_normalisation();

	double produit_scalaire( IVecteur3D v );

	double absAngle( IVecteur3D vecteur );

	/**
	 * In Vecteur3D the unsigned angle is made negative when the cross product does not point along
	 * normale, except when the angle is exactly 0 or PI.
	 */
	double angle( IVecteur3D vecteur, IVecteur3D normale );

	double angle( IVecteur3D vecteur );

	String toString();

	IVecteur3D calculer_rotation_Ox( double angle );

	IVecteur3D calculer_rotation_Oy( double angle );

	IVecteur3D calculer_rotation_Oz( double angle );

	boolean equals( Object obj );

	IVecteur3D copie();

	IVecteur3D calculer_rotation( IVecteur3D axe_rotation, double angle );

	IVecteur3D calculer_projection_sur( IVecteur3D vecteur );

	IVecteur3D calculer_redimmensionnement( double taille );

	boolean est_nul();

	boolean est_colineaire( IVecteur3D normale, double epsilon );

	boolean est_colineaire( IVecteur3D normale );

	void transformer( double[][] matrix );

	/**
	 * Vecteur3D tries Ox, then Oy, then Oz, and crosses the vector with the first axis whose angle
	 * to it lies in [PI/4, 3PI/4].
	 */
	IVecteur3D getVecteurNormale();

}
