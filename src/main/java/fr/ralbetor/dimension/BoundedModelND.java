package fr.ralbetor.dimension;

/**
 * Modele numerique borne.
 */
public interface BoundedModelND extends ModelND
{
	/**
	 * @return le domaine de definition du modele
	 */
	public IntervalND getBounds();
}
