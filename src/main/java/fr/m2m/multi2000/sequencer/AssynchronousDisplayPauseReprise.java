package fr.m2m.multi2000.sequencer;

/**
 * Afficheur prevenu de la mise en pause et de la reprise de l'acquisition.
 */
public interface AssynchronousDisplayPauseReprise extends AssynchronousDisplay {

	/** mise en pause de l'acquisition */
	public void pause();

	/** reprise de l'acquisition */
	public void reprise();
}
