package fr.m2m.multi2000.configurationdecontroleinterface;

/**
 * Traitement affiché dans les paramètres généraux, que l'utilisateur peut enregistrer.
 */
public interface ITreatment {

	/** enregistre le traitement */
	public void save();

	/** relit le traitement enregistré */
	public void load();
}
