package fr.ralbetor.attenuation;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Etat de l'attenuation d'un modele : activation, visualisation qui l'affiche, palettes et
 * conversion des valeurs.
 */
public interface IAttenuableDelegate
{
	/**
	 * @return le listener de l'action qui edite l'attenuation
	 */
	public ActionListener getListener();

	public boolean isAttenuationActif();

	/**
	 * @param component la visualisation du modele
	 */
	public void setViewer(JComponent component);

	/**
	 * @return le nom de la palette courante (attenuee si l'attenuation est active)
	 */
	public String getNamePaletteCurrent();

	/**
	 * @return le nom de la palette attenuee, ou null
	 */
	public String getNamePaletteAttenuee();

	public IAttenuableConverter getAttenuableConverter();
}
