package fr.m2m.acquire.editor.frame;

import fr.m2m.acquire.ui.AcquireColors;

import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;

/**
 * Bouton d'annulation : dégradé gris clair, texte gris foncé.
 */
public class ButtonCancelUI extends AcquireButtonUI
{
	private static final Object UI_KEY = new Object();

	protected ButtonCancelUI()
	{
		super(AcquireColors.acquireLightGreyGradient1, AcquireColors.acquireLightGreyGradient2, AcquireColors.acquireDarkGrey);
	}

	public static ButtonUI createUI(final JComponent c)
	{
		return createUI(UI_KEY, ButtonCancelUI::new, c);
	}
}
