package fr.ralbetor.javax.swing.table;

import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.models.DefaultTransformedUnitTableModel;
import fr.ralbetor.javax.units.models.UnitTableModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Modele de table de valeurs avec unites (<code>UnitTableModel</code>).
 * <p>
 * Les sous-classes donnent l'unite de chaque colonne dans <code>unitTab</code> (null: sans unite)
 * et les noms de colonnes par {@link #setHeaderData(String[])}. Les unites d'affichage des
 * colonnes ({@link #setColumnConvertUnit(Object, int)}) servent au modele transforme rendu par
 * {@link #getTransformedTableModel()}, qui presente les valeurs converties.
 * </p>
 */
public abstract class DgeneralUnitTableModel extends DCloneableAbstractTableModel implements UnitTableModel {

	/** Unite de chaque colonne (null: sans unite). */
	protected DUnit[] unitTab = null;

	private String[] headerData = null;

	// Display unit object (UnitsGroup, UnitSet, UnitAlias or DUnit) by column.
	private final Map<Integer, Object> columnConvertUnits = new HashMap<Integer, Object>();

	public DgeneralUnitTableModel() {
		super();
	}

	/**
	 * @param header les noms des colonnes, dans l'ordre
	 */
	public void setHeaderData(String[] header) {
		headerData = header;
		fireTableStructureChanged();
	}

	/**
	 * @return le nom donne par {@link #setHeaderData(String[])}, sinon le nom par defaut
	 */
	public String getColumnName(int column) {
		if (headerData != null && column >= 0 && column < headerData.length)
			return headerData[column];
		return super.getColumnName(column);
	}

	/**
	 * @return l'unite de la colonne, null si la colonne est sans unite
	 */
	public DUnit getColumnUnit(int columnIndex) {
		if (unitTab == null || columnIndex < 0 || columnIndex >= unitTab.length)
			return null;
		return unitTab[columnIndex];
	}

	/**
	 * @return la valeur particuliere de la colonne (affichee sans conversion), null si aucune
	 */
	public Number getParticularValue(int columnIndex) {
		return null;
	}

	/**
	 * Fixe l'unite d'affichage d'une colonne.
	 *
	 * @param unitObject <code>UnitsGroup</code>, <code>UnitSet</code>, <code>UnitAlias</code> ou
	 *            <code>DUnit</code> (null: pas de conversion)
	 */
	public void setColumnConvertUnit(Object unitObject, int columnIndex) {
		if (unitObject == null)
			columnConvertUnits.remove(Integer.valueOf(columnIndex));
		else
			columnConvertUnits.put(Integer.valueOf(columnIndex), unitObject);
	}

	/**
	 * @return l'unite d'affichage de la colonne, null si la colonne n'est pas convertie
	 */
	public Object getColumnConvertUnit(int columnIndex) {
		return columnConvertUnits.get(Integer.valueOf(columnIndex));
	}

	/**
	 * @return un modele transforme qui presente ce modele dans les unites d'affichage des
	 *         colonnes, ou null si aucune colonne n'est convertie
	 */
	public TransformedTableModel getTransformedTableModel() {
		if (columnConvertUnits.isEmpty())
			return null;
		DefaultTransformedUnitTableModel ttm = new DefaultTransformedUnitTableModel();
		ttm.setSourceTableModel(this);
		Iterator<Map.Entry<Integer, Object>> it = columnConvertUnits.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Object> entry = it.next();
			ttm.setColumnConvertUnit(entry.getValue(), entry.getKey().intValue());
		}
		return ttm;
	}
}
