package fr.ralbetor.application.etat;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Ecouteur des proprietes d'un objet {@link DataChangedSupport} : tout changement d'une de ses
 * proprietes (hors "dataChanged" elle-meme) marque l'objet comme modifie.<br>
 * Chaque evenement est ensuite transmis a l'ecouteur global de l'application
 * ({@link #setEcouteurFull(PropertyChangeListener)}), qui voit ainsi toutes les modifications de
 * toutes les donnees.
 */
public class DataChangedListener implements PropertyChangeListener {

	private static PropertyChangeListener ecouteurFull = null;

	/**
	 * Definit l'ecouteur global qui recoit tous les changements (null pour n'en avoir aucun).
	 */
	public static void setEcouteurFull(PropertyChangeListener l) {
		ecouteurFull = l;
	}

	public static PropertyChangeListener getEcouteurFull() {
		return ecouteurFull;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		Object src = evt.getSource();
		if (!"dataChanged".equals(evt.getPropertyName())
				&& src instanceof DataChangedSupport) {
			DataChangedSupport dcs = (DataChangedSupport) src;
			if (!dcs.isDataChanged())
				dcs.setDataChanged(true);
		}
		PropertyChangeListener full = ecouteurFull;
		if (full != null)
			full.propertyChange(evt);
	}
}
