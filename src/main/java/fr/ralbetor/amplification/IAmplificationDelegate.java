package fr.ralbetor.amplification;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Etat de l'amplification d'un modele : gain actif, visualisation qui l'affiche et conversion
 * des valeurs.
 */
public interface IAmplificationDelegate
{
	/**
	 * @return le listener de l'action qui edite le gain
	 */
	public ActionListener getListener();

	/**
	 * @param component la visualisation du modele
	 */
	public void setViewer(JComponent component);

	/**
	 * @return true si un gain non nul est applique
	 */
	public boolean isAmplificationActif();

	public IAmplificationConverter getAmplificationConverter();
}
