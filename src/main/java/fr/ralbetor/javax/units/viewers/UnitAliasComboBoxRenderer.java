package fr.ralbetor.javax.units.viewers;

import fr.ralbetor.javax.units.UnitAlias;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Rendu des alias d'unite (UnitAlias) d'une liste deroulante : le nom localise de l'alias,
 * a defaut son symbole localise, a defaut son nom.
 */
public class UnitAliasComboBoxRenderer extends DefaultListCellRenderer
{
	public UnitAliasComboBoxRenderer()
	{
		super();
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus)
	{
		Object shown = value;
		if (value instanceof UnitAlias)
		{
			UnitAlias alias = (UnitAlias) value;
			shown = alias.getLocalizedName();
			if (shown == null)
				shown = alias.getLocalizedSymbol();
			if (shown == null)
				shown = alias.getName();
		}
		return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
	}
}
