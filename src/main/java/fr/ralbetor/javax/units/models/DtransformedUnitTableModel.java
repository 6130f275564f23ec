package fr.ralbetor.javax.units.models;

import fr.ralbetor.javax.swing.table.DefaultTransformedTableModel;

/**
 * Modele transforme avec unites (DefaultTransformedUnitTableModel) construit d'une piece pour
 * une table : transformation, mode constant et noms des colonnes.
 * <p>Une colonne source c s'affiche sous le nom exterieurColumnNames[c], a defaut
 * columnNames[c], a defaut le nom que lui donne le modele source.</p>
 */
public class DtransformedUnitTableModel extends DefaultTransformedUnitTableModel
{
	private final String[] columnNames;
	private final String[] exterieurColumnNames;

	/**
	 * @param columnNames noms internes des colonnes (null : ceux du modele source)
	 * @param exterieurColumnNames noms affiches des colonnes (null : les noms internes)
	 * @param modeConstant conserver les valeurs affichees lors d'un changement d'unite
	 * @param transformer la transformation (transposition, cellules des editeurs)
	 */
	public DtransformedUnitTableModel(String[] columnNames, String[] exterieurColumnNames, boolean modeConstant,
			DefaultTransformedTableModel.OffsetCoordTransformer transformer)
	{
		super();
		this.columnNames = columnNames;
		this.exterieurColumnNames = exterieurColumnNames;
		setTransformer(transformer);
		setModeConstant(modeConstant);
	}

	public String getColumnName(int columnIndex)
	{
		if (srcTableModel != null && !isTransposed())
		{
			int c = transformer.getSourceColumnIndex(columnIndex);
			if (exterieurColumnNames != null && c >= 0 && c < exterieurColumnNames.length)
				return exterieurColumnNames[c];
			if (columnNames != null && c >= 0 && c < columnNames.length)
				return columnNames[c];
		}
		return super.getColumnName(columnIndex);
	}
}
