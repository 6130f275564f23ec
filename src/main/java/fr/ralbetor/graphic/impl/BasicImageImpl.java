package fr.ralbetor.graphic.impl;

import fr.ralbetor.graphic.RasterizableNDEx;
import fr.ralbetor.graphic.SourceClassException;
import fr.ralbetor.graphic.implextend.GraphicObjectImplEx;

/**
 * Generic image: the values a source gives on the displayed area (RasterizableNDEx), coloured
 * through the palette named in its ImageProperties.
 */
public class BasicImageImpl extends GraphicObjectImplEx {

	public BasicImageImpl() {
		super();
		graphicProperties = new ImageProperties();
	}

	/**
	 * @throws SourceClassException when the source can not give an image.
	 */
	public void setSource(Object o) throws SourceClassException {
		if (o != null && !(o instanceof RasterizableNDEx)) {
			throw new SourceClassException("source " + o + " : RasterizableNDEx attendu");
		}
		super.setSource(o);
	}

	public ImageProperties getImageProperties() {
		return (ImageProperties) graphicProperties;
	}
}
