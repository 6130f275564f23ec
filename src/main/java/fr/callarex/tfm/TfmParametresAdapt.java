package fr.callarex.tfm;

import fr.callarex.deviceinterface.ITFMSettingsParametresAdapt;

/**
 * Parametres du TFM adaptatif (surface de la piece retrouvee dans l'image du couplant) : ordre et
 * plage de la recherche, inclinaison, seuil, gain numerique du couplant, positions des elements.
 * Les reglages TFM en donnent l'acces.
 */
public abstract class TfmParametresAdapt implements ITFMSettingsParametresAdapt {

	protected int order;
	protected int range;
	protected double tilt;
	protected double threshold;
	protected double gainNumCouplant;
	protected double[] v_xe;
	protected double[] v_ze;
}
