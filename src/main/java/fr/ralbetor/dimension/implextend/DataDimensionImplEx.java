package fr.ralbetor.dimension.implextend;

import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.xml.dtd2java.XmlEvent;

import java.util.ArrayList;

/**
 * Dimension lue dans un fichier de configuration : une fois le fichier lu (XmlEvent d'id 1) elle
 * s'enregistre aupres du DimensionManager, qui la rend ensuite par son identifiant.
 * <p>Deux dimensions sont compatibles quand elles ont le meme nom.</p>
 */
public class DataDimensionImplEx extends DataDimensionImpl
{
	public DataDimensionImplEx()
	{
	}

	public void xmlEvent(XmlEvent xev)
	{
		super.xmlEvent(xev);
		if (xev.getId() == 1 && getId() != null)
			DimensionManager.addDimension(this);
	}

	/**
	 * @return l'indice de la premiere dimension de dims qui porte ce nom, -1 si aucune
	 */
	public static int getIndexDimByName(DataDimension[] dims, String name)
	{
		if (dims == null || name == null)
			return -1;
		for (int i = 0; i < dims.length; i++)
		{
			if (dims[i] != null && name.equals(dims[i].getName()))
				return i;
		}
		return -1;
	}

	/**
	 * @return les dimensions de dims1 qui ont une dimension de meme nom dans dims2, dans l'ordre
	 * de dims1, ou null s'il n'y en a aucune
	 */
	public static DataDimension[] getCompatibleDimensions(DataDimension[] dims1, DataDimension[] dims2)
	{
		if (dims1 == null || dims2 == null)
			return null;
		ArrayList compatibles = new ArrayList();
		for (int i = 0; i < dims1.length; i++)
		{
			if (dims1[i] != null && getIndexDimByName(dims2, dims1[i].getName()) >= 0)
				compatibles.add(dims1[i]);
		}
		if (compatibles.isEmpty())
			return null;
		return (DataDimension[]) compatibles.toArray(new DataDimension[compatibles.size()]);
	}
}
