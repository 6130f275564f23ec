package fr.callarex.m2kvisuviewer;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * GUI d'une JTable M2K : grille et en-tete aux couleurs des boutons M2K (ButtonM2KUI), selection
 * a la couleur des onglets choisis (TabbedPaneM2KUI).
 */
public class TableM2KUI extends BasicTableUI
{
	/** couleur de la grille et du fond de l'en-tete */
	private final static Color grille = new Color(225, 225, 225);

	/** couleur de l'en-tete */
	private final static Color enTete = new Color(240, 240, 240);

	/** couleur de la selection */
	private final static Color selection = new Color(255, 215, 158);

	public static ComponentUI createUI(final JComponent c)
	{
		return new TableM2KUI();
	}

	@Override
	protected void installDefaults()
	{
		super.installDefaults();
		table.setGridColor(grille);
		table.setShowGrid(true);
		table.setSelectionBackground(selection);
		table.setSelectionForeground(Color.BLACK);
		if (table.getTableHeader() != null)
		{
			table.getTableHeader().setBackground(enTete);
		}
	}

}
