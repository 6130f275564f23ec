/*
 * Supplies the DTD public identifier and file name for TableModelManager XML, and creates
 * managers, always as the TableModelManagerEx subclass.
 */
package fr.callarex.tablemodelmanager;

import fr.callarex.tablemodelmanagerextend.TableModelManagerEx;

public class TablemodelmanagerFactory
{
	/**
	 * The constructor is private because only the static members are meant to be used.
	 */
	private	TablemodelmanagerFactory()
	{
	}

	public static	String	getDtdPublicId()
	{
		return "-//FR.MULTI2000//DTD tablemodelmanager.TableModelManager//FR";
	}

	public static	String	getDtdName()
	{
		return "TableModelManager.dtd";
	}

	public static TableModelManager	createTableModelManager()
	{
		return  new TableModelManagerEx();
	}
}
