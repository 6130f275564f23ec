package fr.ralbetor.dimension.support;

import java.awt.Color;

/**
 * Acces aux couleurs des dimensions par le fournisseur de couleurs de l'application.
 * <p>Sans fournisseur, le fond est gris clair et le texte noir.</p>
 */
public class DimensionColor
{
	private static final DimensionColor instance = new DimensionColor();

	private IDimensionColorProvider dimensionColorProvider;

	private DimensionColor()
	{
	}

	public static DimensionColor getInstance()
	{
		return instance;
	}

	public void setDimensionColorProvider(IDimensionColorProvider provider)
	{
		this.dimensionColorProvider = provider;
	}

	public static Color getDimBackgroundColorFast(String dimID)
	{
		IDimensionColorProvider provider = instance.dimensionColorProvider;
		if (provider == null)
			return Color.LIGHT_GRAY;
		return provider.getBackGroundColor(dimID);
	}

	public static Color getDimTextColorFast(String dimID)
	{
		IDimensionColorProvider provider = instance.dimensionColorProvider;
		if (provider == null)
			return Color.BLACK;
		return provider.getTextColor(dimID);
	}
}
