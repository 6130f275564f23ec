package fr.callarex.sourcemanagerrextend;

/**
 * Reference aux donnees d'acquisition d'un modele : un modele indexe montre les donnees d'une
 * rafale, d'une sequence, d'un tir et d'une voie donnes (et d'une sequence et d'un signal de
 * reconstruction).
 * Les accesseurs d'indice ne sont utilisables que si {@link #isIndexed()} rend true.
 */
public interface DatasRef {

	/** @return true si le modele est indexe sur des donnees */
	public boolean isIndexed();

	/** @return l'indice de la rafale des donnees */
	public int getNumSalvo();

	/** @return l'indice de la sequence des donnees */
	public int getNumSequence();

	/** @return l'indice du tir des donnees */
	public int getNumShot();

	/** @return l'indice de la voie des donnees */
	public int getNumChannel();

	/** @return l'indice de la sequence de reconstruction des donnees */
	public int getNumSequenceReconstruction();

	/** @return l'indice du signal de reconstruction des donnees */
	public int getNumSignalReconstruction();
}
