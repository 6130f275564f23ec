package fr.callarex.tfm;

import fr.callarex.deviceinterface.ITFMSettingsParametresMilieu;

/**
 * Parametres du TFM dans un milieu (piece ou couplant) : grilles, contributeurs, vitesse,
 * ponderations, emetteurs et recepteurs des signaux, points de l'image, temps de vol et retards.
 * Les reglages TFM en donnent l'acces.
 */
public abstract class TfmParametresMilieu implements ITFMSettingsParametresMilieu {

	protected int grids;
	protected int contributors;
	protected double speed;
	protected int[] v_weights;
	protected int[] v_emitters;
	protected int[] v_receivers;
	protected int[] v_contributors;
	protected double[] v_xp;
	protected double[] v_zp;
	protected double[] v_tof;
	protected double[] v_tof_adapt;
	protected float[] v_tof_adapt_float;
	protected double[] v_delays;
	protected int[] v_bounds_per_column;
	protected double waterHeight;
}
