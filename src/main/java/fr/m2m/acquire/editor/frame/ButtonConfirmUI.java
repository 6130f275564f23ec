package fr.m2m.acquire.editor.frame;

import fr.m2m.acquire.ui.AcquireColors;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;

/**
 * Bouton de validation : dégradé orange, texte blanc.
 */
public class ButtonConfirmUI extends AcquireButtonUI
{
	private static final Object UI_KEY = new Object();

	protected ButtonConfirmUI()
	{
		super(AcquireColors.orange, AcquireColors.darkOrange, Color.WHITE);
	}

	public static ButtonUI createUI(final JComponent c)
	{
		return createUI(UI_KEY, ButtonConfirmUI::new, c);
	}
}
