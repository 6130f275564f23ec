package fr.ralbetor.javax.units;

/**
 * Gestionnaire d'unites : la base des unites et les jeux de groupes d'unites.
 */
public interface UnitsManager
{
	public DUnitDB getUnitDB();

	public UnitSet getDefaultUnitSet();

	public UnitSet getCurrentUnitSet();

	public UnitSet getUnitSet(String name);

	/**
	 * @return le groupe de ce nom dans le jeu courant, ou null
	 */
	public UnitsGroup getUnitsGroup(String name);

	/**
	 * @return le groupe du jeu courant qui propose cet alias, ou null
	 */
	public UnitsGroup getUnitsGroup(UnitAlias alias);

	/**
	 * Recherche par nom une unite (U_...), un alias (UA_...), un groupe (G_...) ou un jeu de
	 * groupes.
	 * @return l'objet de ce nom, ou null
	 */
	public Object getObject(String name);
}
