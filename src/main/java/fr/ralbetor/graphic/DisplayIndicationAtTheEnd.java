package fr.ralbetor.graphic;

/**
 * A curve source that shows a text at the last point of its curve.
 */
public interface DisplayIndicationAtTheEnd {

	/**
	 * @return the text, or null for none.
	 */
	public String getStringToDisplay();
}
