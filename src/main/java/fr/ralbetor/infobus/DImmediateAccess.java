package fr.ralbetor.infobus;

import java.util.Locale;

import javax.infobus.ImmediateAccess;
import javax.infobus.InvalidDataException;

/**
 * {@link ImmediateAccess} modifiable aussi par sa représentation texte, avec mémorisation
 * de la valeur précédente.
 *
 * @see fr.ralbetor.infobus.producers.DefaultImmediateDataItem
 */
public interface DImmediateAccess extends ImmediateAccess {

	/**
	 * Positionne la valeur à partir de sa représentation texte pour la locale donnée.
	 */
	public void setPresentationString(String newValue, Locale l) throws InvalidDataException;

	/**
	 * La valeur va être changée depuis le consommateur.
	 */
	public void saveItemValue();

	/**
	 * Remet la valeur précédente.
	 */
	public void restoreItemValue();
}
