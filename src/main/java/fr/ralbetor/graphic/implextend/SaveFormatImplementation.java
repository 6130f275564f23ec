package fr.ralbetor.graphic.implextend;

import java.io.Serializable;

/**
 * A source whose display format (of the labels of a cursor) is saved, for instance with the user
 * account.
 */
public interface SaveFormatImplementation {

	/**
	 * @return the format saved, or null.
	 */
	public FormatDescription getProperties();

	/**
	 * Saves the format.
	 */
	public void saveProperties(FormatDescription fd);

	/**
	 * Display format of the values of a cursor, as saved.
	 */
	public static class FormatDescription implements Serializable {

		private static final long serialVersionUID = 1L;

		public FormatDescription() {
		}
	}
}
