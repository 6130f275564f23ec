package fr.m2m.multi2000.sequencer;

/**
 * Afficheur prevenu du debut et de la fin de l'acquisition.
 */
public interface AssynchronousDisplayStartStop extends AssynchronousDisplay {

	/** debut de l'acquisition (avant le premier declenchement) */
	public void start();

	/** fin de l'acquisition (apres le dernier declenchement) */
	public void stop();
}
