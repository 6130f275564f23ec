package fr.m2m.acquire.editor.frame;

import fr.m2m.acquire.ui.AcquireColors;
import fr.callarex.application.status.StatusButtonUI;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;

import sun.awt.AppContext;

/**
 * Bouton de validation : dégradé orange, texte blanc.
 * Sélectionné ou survolé, le dégradé s'inverse comme pour StatusButtonUI.
 */
public class ButtonConfirmUI extends StatusButtonUI
{
	private static final Object UI_KEY = new Object();

	protected ButtonConfirmUI()
	{
		super();
	}

	/**
	 * Une instance par AppContext, partagée par tous les boutons comme pour StatusButtonUI.
	 */
	public static ButtonUI createUI(final JComponent c)
	{
		final AppContext appContext = AppContext.getAppContext();
		ButtonConfirmUI buttonUI = (ButtonConfirmUI) appContext.get(UI_KEY);
		if (buttonUI == null)
		{
			buttonUI = new ButtonConfirmUI();
			appContext.put(UI_KEY, buttonUI);
		}
		if (c instanceof JButton)
		{
			buttonUI.customizeButton((JButton) c);
		}
		return buttonUI;
	}

	@Override
	protected void initColor()
	{
		normalColor1 = AcquireColors.orange;
		normalColor2 = AcquireColors.darkOrange;
	}

	@Override
	protected void customizeButton(final JButton button)
	{
		super.customizeButton(button);
		button.setForeground(Color.WHITE);
	}
}
