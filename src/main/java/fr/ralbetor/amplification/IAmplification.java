package fr.ralbetor.amplification;

/**
 * Modele dont les valeurs d'amplitude peuvent etre affichees amplifiees (gain logiciel).
 */
public interface IAmplification
{
	/**
	 * @return true si le modele supporte l'amplification
	 */
	public boolean isAmplification();

	/**
	 * @return l'objet qui gere l'amplification du modele, ou null
	 */
	public IAmplificationDelegate getAmplificationDelegate();
}
