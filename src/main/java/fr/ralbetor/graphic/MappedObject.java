package fr.ralbetor.graphic;

/**
 * A source drawn as an image through the palette it names.
 */
public interface MappedObject {

	/**
	 * @return the name of the palette.
	 */
	public String getMapName();
}
