package fr.m2m.uspath;

/**
 * Trajet ultrasonore d'un tir dans la piece : pour l'onde longitudinale (L) et transversale (T),
 * les temps de parcours (T) et les coordonnees X, Y et Z des points du trajet, sans et avec rebond
 * sur le fond de la piece. Un trajet non calcule rend null.
 */
public abstract class UsPath {

	/** @return les temps de parcours des points du trajet (onde longitudinale, sans rebond) */
	public abstract double[] getPathLTs();

	/** @return les temps de parcours des points du trajet (onde longitudinale, avec rebond) */
	public abstract double[] getPathLTRebonds();

	/** @return les abscisses des points du trajet (onde longitudinale, sans rebond) */
	public abstract double[] getPathLXs();

	/** @return les abscisses des points du trajet (onde longitudinale, avec rebond) */
	public abstract double[] getPathLXRebonds();

	/** @return les ordonnees des points du trajet (onde longitudinale, sans rebond) */
	public abstract double[] getPathLYs();

	/** @return les ordonnees des points du trajet (onde longitudinale, avec rebond) */
	public abstract double[] getPathLYRebonds();

	/** @return les cotes des points du trajet (onde longitudinale, sans rebond) */
	public abstract double[] getPathLZs();

	/** @return les cotes des points du trajet (onde longitudinale, avec rebond) */
	public abstract double[] getPathLZRebonds();

	/** @return les temps de parcours des points du trajet (onde transversale, sans rebond) */
	public abstract double[] getPathTTs();

	/** @return les temps de parcours des points du trajet (onde transversale, avec rebond) */
	public abstract double[] getPathTTRebonds();

	/** @return les abscisses des points du trajet (onde transversale, sans rebond) */
	public abstract double[] getPathTXs();

	/** @return les abscisses des points du trajet (onde transversale, avec rebond) */
	public abstract double[] getPathTXRebonds();

	/** @return les ordonnees des points du trajet (onde transversale, sans rebond) */
	public abstract double[] getPathTYs();

	/** @return les ordonnees des points du trajet (onde transversale, avec rebond) */
	public abstract double[] getPathTYRebonds();

	/** @return les cotes des points du trajet (onde transversale, sans rebond) */
	public abstract double[] getPathTZs();

	/** @return les cotes des points du trajet (onde transversale, avec rebond) */
	public abstract double[] getPathTZRebonds();

}
