package fr.ralbetor.attenuation;

/**
 * Conversion des amplitudes emmagasinees en valeurs attenuees.
 */
public interface IAttenuableConverter
{
	/**
	 * @param bin l'amplitude emmagasinee
	 * @return l'amplitude attenuee, en binaire
	 */
	public int getValueBin(int bin);

	/**
	 * @param bin l'amplitude emmagasinee
	 * @return l'amplitude attenuee, en dB
	 */
	public double getValueDb(int bin);

	/**
	 * @param bin l'amplitude emmagasinee
	 * @param minPal l'index min de la palette
	 * @param maxPal l'index max de la palette
	 * @return l'index de la couleur de la palette
	 */
	public int getValueColorMap(int bin, int minPal, int maxPal);
}
