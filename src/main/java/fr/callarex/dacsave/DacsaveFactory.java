package fr.callarex.dacsave;

/**
 * Factory de la dtd dacsave.
 */
public class DacsaveFactory
{
	/**
	 * Impossible d'instancier une Dtdfactory
	 */
	private DacsaveFactory()
	{}

	/**
	 * @return l'identifiant public de la DTD.
	 */
	public static String getDtdPublicId()
	{
		// Public identifier written into and matched against dacsave documents; changing it breaks
		// reading of existing files.
		return "-//FR.MULTI2000//DTD dacsave.dacsave//FR";
	}

	/**
	 * @return le nom de la DTD : "dacsave.dtd"
	 */
	public static String getDtdName()
	{
		return "dacsave.dtd";
	}

	/**
	 * Creation de l'objet racine de la DTD.
	 * 
	 * @return un nouvel objet DacSave.
	 */
	public static DacSave createDacSave()
	{
		return new DacSave();
	}

}
