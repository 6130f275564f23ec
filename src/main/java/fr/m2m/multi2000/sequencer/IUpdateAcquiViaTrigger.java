package fr.m2m.multi2000.sequencer;

/**
 * Suivi de l'acquisition par le nombre de declenchements recus.
 */
public interface IUpdateAcquiViaTrigger {

	/**
	 * @param countTrigger nombre de declenchements recus depuis le debut de l'acquisition
	 */
	public void updateAcquiViaTrigger(int countTrigger);
}
