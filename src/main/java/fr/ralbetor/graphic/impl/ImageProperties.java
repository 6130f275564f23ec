package fr.ralbetor.graphic.impl;

import fr.ralbetor.graphic.GraphicProperties;

import java.beans.PropertyVetoException;

/**
 * Properties of an image: the name of the palette its values are coloured with, and the name of
 * the palette used instead when the image is attenuated.
 */
public class ImageProperties implements GraphicProperties {

	private String nomPalette;
	private String nomPaletteAttenuee;

	public ImageProperties() {
	}

	public String getNomPalette() {
		return nomPalette;
	}

	public void setNomPalette(String nom) throws PropertyVetoException {
		nomPalette = nom;
	}

	public String getNomPaletteAttenuee() {
		return nomPaletteAttenuee;
	}

	public void setNomPaletteAttenuee(String nom) throws PropertyVetoException {
		nomPaletteAttenuee = nom;
	}
}
