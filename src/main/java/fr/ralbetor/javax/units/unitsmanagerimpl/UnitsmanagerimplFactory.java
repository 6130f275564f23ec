package fr.ralbetor.javax.units.unitsmanagerimpl;

/**
 * Fabrique des beans du fichier du gestionnaire d'unites.
 */
public class UnitsmanagerimplFactory
{
	private UnitsmanagerimplFactory()
	{
	}

	/**
	 * @return le public id de la DTD du fichier du gestionnaire d'unites
	 */
	public static String getDtdPublicId()
	{
		// The public id and the DTD name carry the same version suffix.
		return "-//FR.RALBETOR//DTD javax.units.unitsmanagerimpl.unitsmanager_1_0//FR";
	}

	/**
	 * @return le nom de la DTD du fichier du gestionnaire d'unites
	 */
	public static String getDtdName()
	{
		return "unitsmanager_1_0.dtd";
	}

	public static DUnitsManager createDUnitsManager()
	{
		return new DUnitsManager();
	}

	public static DBaseUnit createDBaseUnit()
	{
		return new DBaseUnit();
	}

	public static DUnitSet createDUnitSet()
	{
		return new DUnitSet();
	}

	public static DUnitsGroup createDUnitsGroup()
	{
		return new DUnitsGroup();
	}

	public static DUnitAlias createDUnitAlias()
	{
		return new DUnitAlias();
	}
}
