package fr.m2m.modelextend;

/**
 * Modèle de courbe qui dit quelles données il porte, pour le choix du tracé.
 */
public interface ModelDataTypeSupport {

	/**
	 * @return le type des données : 0 amplitudes avec valeurs particulières, 1 distances, 2
	 * amplitudes sans valeurs particulières, 3 distances (couleur propre)
	 */
	int getDataTypeSupport();

	/** @return l'indice de la dimension des données à tracer */
	int getDimIdDataSupported();
}
