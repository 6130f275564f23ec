package fr.m2m.palette.catalog.adapters;

import java.awt.Color;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adaptateur XML
 * Une couleur s'écrit "#AARRGGBB" (alpha, rouge, vert, bleu en hexadécimal).
 */
public class ColorAdapter extends XmlAdapter<String, Color> {

	@Override
	public String marshal(Color color) throws Exception {
		if (color == null)
			return null;
		return String.format("#%08X", color.getRGB());
	}

	@Override
	public Color unmarshal(String value) throws Exception {
		if (value == null)
			return null;
		String hex = value.trim();
		if (hex.startsWith("#"))
			hex = hex.substring(1);
		return new Color((int) Long.parseLong(hex, 16), true);
	}
}
