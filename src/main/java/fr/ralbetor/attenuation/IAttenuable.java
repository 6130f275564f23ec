package fr.ralbetor.attenuation;

/**
 * Modele dont les valeurs d'amplitude peuvent etre affichees attenuees.
 */
public interface IAttenuable
{
	/**
	 * @return true si le modele supporte l'attenuation
	 */
	public boolean isAttenuable();

	/**
	 * @return l'objet qui gere l'attenuation du modele, ou null
	 */
	public IAttenuableDelegate getAttenuableDelegate();
}
