package fr.m2m.acquire.ui;

import java.awt.Color;

/**
 * Couleurs de la charte graphique de l'application : orange des actions, gris des fonds et des
 * dégradés.
 */
public final class AcquireColors {

	/** orange des boutons et des interrupteurs actifs */
	public static final Color orange = new Color(234, 131, 37);
	/** orange foncé, bas des dégradés orange */
	public static final Color darkOrange = new Color(196, 96, 14);
	/** gris foncé des titres, des bords et des textes */
	public static final Color acquireDarkGrey = new Color(77, 77, 77);
	/** gris clair, haut des dégradés gris */
	public static final Color acquireLightGreyGradient1 = new Color(240, 240, 240);
	/** gris clair, bas des dégradés gris */
	public static final Color acquireLightGreyGradient2 = new Color(217, 217, 217);
	/** fond des panneaux */
	public static final Color colorBackground = new Color(245, 245, 245);

	private AcquireColors() {
	}
}
