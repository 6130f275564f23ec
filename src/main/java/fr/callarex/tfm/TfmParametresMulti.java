package fr.callarex.tfm;

import fr.callarex.deviceinterface.ITFMSettingsParametresMulti;

/**
 * Parametres du TFM multimode : composition des modes, modes actifs et temps de vol de chaque
 * mode. Les reglages TFM en donnent l'acces.
 */
public abstract class TfmParametresMulti implements ITFMSettingsParametresMulti {

	protected int composition;
	protected int[] mode_flags;
	protected double[][] tofMode;
}
