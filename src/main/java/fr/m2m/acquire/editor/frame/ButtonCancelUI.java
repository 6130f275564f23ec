package fr.m2m.acquire.editor.frame;

import fr.m2m.acquire.ui.AcquireColors;
import fr.callarex.application.status.StatusButtonUI;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.ButtonUI;

import sun.awt.AppContext;

/**
 * Bouton d'annulation : dégradé gris clair, texte gris foncé.
 * Sélectionné ou survolé, le dégradé s'inverse comme pour StatusButtonUI.
 */
public class ButtonCancelUI extends StatusButtonUI
{
	private static final Object UI_KEY = new Object();

	protected ButtonCancelUI()
	{
		super();
	}

	/**
	 * Une instance par AppContext, partagée par tous les boutons comme pour StatusButtonUI.
	 */
	public static ButtonUI createUI(final JComponent c)
	{
		final AppContext appContext = AppContext.getAppContext();
		ButtonCancelUI buttonUI = (ButtonCancelUI) appContext.get(UI_KEY);
		if (buttonUI == null)
		{
			buttonUI = new ButtonCancelUI();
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
		normalColor1 = AcquireColors.acquireLightGreyGradient1;
		normalColor2 = AcquireColors.acquireLightGreyGradient2;
	}

	@Override
	protected void customizeButton(final JButton button)
	{
		super.customizeButton(button);
		button.setForeground(AcquireColors.acquireDarkGrey);
	}
}
