package fr.ralbetor.dimension.support;

import fr.ralbetor.dimension.DataDimension;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Registre des dimensions de l'application, par identifiant.
 * <p>Les dimensions de la configuration s'y enregistrent a la lecture de leur fichier ; les
 * dimensions creees en cours d'execution (frequences d'une FFT, palettes) y sont ajoutees et
 * retirees par leurs createurs.</p>
 */
public class DimensionManager
{
	private static final LinkedHashMap dimensions = new LinkedHashMap();

	private DimensionManager()
	{
	}

	/**
	 * @return la dimension de cet identifiant, ou null
	 */
	public static synchronized DataDimension getDimensionById(String id)
	{
		return (DataDimension) dimensions.get(id);
	}

	/**
	 * @return la premiere dimension enregistree de ce nom, ou null
	 */
	public static synchronized DataDimension getDimensionByName(String name)
	{
		if (name == null)
			return null;
		Iterator it = dimensions.values().iterator();
		while (it.hasNext())
		{
			DataDimension d = (DataDimension) it.next();
			if (name.equals(d.getName()))
				return d;
		}
		return null;
	}

	/**
	 * Enregistre la dimension ; elle remplace celle de meme identifiant.
	 */
	public static synchronized void addDimension(DataDimension dimension)
	{
		dimensions.put(dimension.getId(), dimension);
	}

	/**
	 * Retire la dimension si c'est elle qui est enregistree sous son identifiant.
	 */
	public static synchronized void removeDimension(DataDimension dimension)
	{
		if (dimension != null && dimensions.get(dimension.getId()) == dimension)
			dimensions.remove(dimension.getId());
	}
}
