package fr.ralbetor.amplification;

/**
 * Conversion des amplitudes emmagasinees en valeurs amplifiees.
 */
public interface IAmplificationConverter
{
	/**
	 * @param bin l'amplitude emmagasinee
	 * @return l'amplitude amplifiee, en binaire
	 */
	public int getValueBin(int bin);
}
