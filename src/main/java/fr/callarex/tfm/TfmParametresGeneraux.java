package fr.callarex.tfm;

import fr.callarex.deviceinterface.ITFMSettingsParametresGeneraux;

/**
 * Parametres generaux du TFM : selection du traitement (enveloppe ou non) et frequence de
 * numerisation (MHz). Les reglages TFM en donnent l'acces.
 */
public abstract class TfmParametresGeneraux implements ITFMSettingsParametresGeneraux {

	protected int selection;
	protected double frequency;
}
