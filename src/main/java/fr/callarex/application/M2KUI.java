package fr.callarex.application;

import java.awt.Color;

/**
 * Couleurs de l'interface de l'application.
 */
public final class M2KUI {

	/** fond sombre des fenetres d'information */
	public static final Color DARK_GREY_M2M = new Color(64, 64, 64);

	private M2KUI() {
	}
}
