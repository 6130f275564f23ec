package fr.m2m.acquire.editor.frame;

import fr.m2m.acquire.ui.AcquireColors;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;

/**
 * Bouton d'action : dégradé gris, texte blanc.
 */
public class ButtonActionUI extends AcquireButtonUI
{
	private static final Object UI_KEY = new Object();

	protected ButtonActionUI()
	{
		super(new Color(128, 128, 128), AcquireColors.acquireDarkGrey, Color.WHITE);
	}

	public static ButtonUI createUI(final JComponent c)
	{
		return createUI(UI_KEY, ButtonActionUI::new, c);
	}
}
