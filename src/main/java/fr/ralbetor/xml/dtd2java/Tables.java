package fr.ralbetor.xml.dtd2java;

import fr.ralbetor.application.errtrace.AppliError;

import java.util.HashMap;
import java.util.List;

/**
 * Registre des tables de l'application, par identifiant. Les classes générées y prennent les
 * valeurs indexées de leurs combos (attributs spéciaux IndexSrc, IndexCol, IndexGetVal,
 * IndexGetCombo).
 * <p>Une colonne est désignée par son en-tête. Une valeur est comparée par son texte.</p>
 */
public final class Tables {

	private static final HashMap tables = new HashMap();

	private Tables() {
	}

	/**
	 * enregistre une table sous son identifiant
	 * @return la table remplacée, null si aucune
	 */
	public static synchronized Object put(Table t) {
		return tables.put(t.getId(), t);
	}

	/** @return la table de cet identifiant, null si aucune */
	public static synchronized Object get(String name) {
		return tables.get(name);
	}

	/**
	 * @return les valeurs de la colonne, dans l'ordre des rangées
	 * @exception AppliError table ou colonne inconnue
	 */
	public static Object getColumn(String name, String column) throws AppliError {
		Table t = getTable(name);
		int col = getColumnIndex(t, column);
		List rows = getRows(t);
		Object[] values = new Object[rows.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = getCell(rows, i, col);
		}
		return values;
	}

	/**
	 * @return l'indice de la rangée dont la colonne vaut val
	 * @param allowEdit si true, une valeur absente rend -1 (valeur libre), sinon erreur
	 * @exception AppliError table ou colonne inconnue, valeur absente sans allowEdit
	 */
	public static int getIndex(String name, String column, Object val, boolean allowEdit) throws AppliError {
		Table t = getTable(name);
		int col = getColumnIndex(t, column);
		List rows = getRows(t);
		String str = val == null ? null : val.toString();
		for (int i = 0; i < rows.size(); i++) {
			Object cell = getCell(rows, i, col);
			if (str == null ? cell == null : cell != null && str.equals(cell.toString())) {
				return i;
			}
		}
		if (allowEdit) {
			return -1;
		}
		throw new AppliError("table " + name + " : valeur \"" + val + "\" absente de la colonne " + column);
	}

	/**
	 * @return la valeur de la colonne column dans la rangée où la colonne keyColumn vaut keyVal
	 * @param allowEdit si true, une clé absente rend la clé elle-même (valeur libre), sinon erreur
	 */
	public static Object getValForIndex(String name, String column, String keyColumn, Object keyVal, boolean allowEdit) throws AppliError {
		int indx = getIndex(name, keyColumn, keyVal, allowEdit);
		if (indx < 0) {
			return keyVal;
		}
		return getValForIndex(name, column, indx, allowEdit);
	}

	/**
	 * @return la valeur de la colonne dans la rangée indx
	 * @param allowEdit si true, une rangée absente rend null, sinon erreur
	 */
	public static Object getValForIndex(String name, String column, int indx, boolean allowEdit) throws AppliError {
		Table t = getTable(name);
		int col = getColumnIndex(t, column);
		List rows = getRows(t);
		if (indx < 0 || indx >= rows.size()) {
			if (allowEdit) {
				return null;
			}
			throw new AppliError("table " + name + " : rangée " + indx + " absente");
		}
		return getCell(rows, indx, col);
	}

	private static Table getTable(String name) throws AppliError {
		Table t = (Table) get(name);
		if (t == null) {
			throw new AppliError("table inconnue : " + name);
		}
		return t;
	}

	private static int getColumnIndex(Table t, String column) throws AppliError {
		String[] headers = t.getHeaders();
		if (headers != null) {
			for (int i = 0; i < headers.length; i++) {
				if (headers[i] != null && headers[i].trim().equals(column)) {
					return i;
				}
			}
		}
		throw new AppliError("table " + t.getId() + " : colonne inconnue " + column);
	}

	private static List getRows(Table t) {
		Object elements = t.getElements();
		if (elements instanceof List) {
			return (List) elements;
		}
		return new java.util.ArrayList();
	}

	private static Object getCell(List rows, int row, int col) {
		Object r = rows.get(row);
		if (r instanceof List) {
			List cells = (List) r;
			return col < cells.size() ? cells.get(col) : null;
		}
		return col == 0 ? r : null;
	}
}
