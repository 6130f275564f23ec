package fr.m2m.acquire.editor.frame;

import fr.callarex.application.status.StatusButtonUI;

import java.awt.Color;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;

import sun.awt.AppContext;

/**
 * Bouton de l'application peint comme StatusButtonUI, avec ses deux couleurs de dégradé et sa
 * couleur de texte. Sélectionné ou survolé, le dégradé s'inverse.
 */
abstract class AcquireButtonUI extends StatusButtonUI
{
	private final Color foreground;

	protected AcquireButtonUI(final Color color1, final Color color2, final Color foreground)
	{
		super();
		normalColor1 = color1;
		normalColor2 = color2;
		this.foreground = foreground;
	}

	/**
	 * Une instance par AppContext et par clé, partagée par tous les boutons comme pour
	 * StatusButtonUI.
	 */
	static ButtonUI createUI(final Object key, final Supplier<? extends AcquireButtonUI> factory, final JComponent c)
	{
		final AppContext appContext = AppContext.getAppContext();
		AcquireButtonUI buttonUI = (AcquireButtonUI) appContext.get(key);
		if (buttonUI == null)
		{
			buttonUI = factory.get();
			appContext.put(key, buttonUI);
		}
		if (c instanceof JButton)
		{
			buttonUI.customizeButton((JButton) c);
		}
		return buttonUI;
	}

	@Override
	protected void customizeButton(final JButton button)
	{
		super.customizeButton(button);
		button.setForeground(foreground);
	}
}
