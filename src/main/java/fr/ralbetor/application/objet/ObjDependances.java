package fr.ralbetor.application.objet;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Dependances entre composants : une source impose son etat (actif/inactif, visible/cache) aux
 * objets qui en dependent, par exemple l'etiquette et la liste d'unites d'un champ de saisie.<br>
 * L'etat de la source est applique a chaque dependant lors de son ajout, puis a chaque changement.
 */
public class ObjDependances {

	private final IdentityHashMap<Object, List<Object>> dependances = new IdentityHashMap<Object, List<Object>>();

	private final PropertyChangeListener enabledListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if ("enabled".equals(evt.getPropertyName()))
				appliquer(evt.getSource());
		}
	};

	private final ComponentAdapter visibleListener = new ComponentAdapter() {
		public void componentShown(ComponentEvent e) {
			appliquer(e.getSource());
		}

		public void componentHidden(ComponentEvent e) {
			appliquer(e.getSource());
		}
	};

	/**
	 * Enregistre une source (sans effet si elle l'est deja).
	 */
	public void addObjSource(Object source) {
		if (source == null || dependances.containsKey(source))
			return;
		dependances.put(source, new ArrayList<Object>());
		if (source instanceof Component) {
			Component c = (Component) source;
			c.addPropertyChangeListener("enabled", enabledListener);
			c.addComponentListener(visibleListener);
		}
	}

	/**
	 * Ajoute un dependant a une source (enregistree si besoin) et lui applique son etat.
	 */
	public void addDependance(Object source, Object dependant) {
		if (source == null || dependant == null)
			return;
		addObjSource(source);
		List<Object> l = dependances.get(source);
		if (!l.contains(dependant))
			l.add(dependant);
		appliquer(source, dependant);
	}

	/**
	 * Applique l'etat de la source a tous ses dependants.
	 */
	protected void appliquer(Object source) {
		List<Object> l = dependances.get(source);
		if (l == null)
			return;
		for (Object dependant : new ArrayList<Object>(l))
			appliquer(source, dependant);
	}

	protected void appliquer(Object source, Object dependant) {
		if (!(source instanceof Component) || !(dependant instanceof Component))
			return;
		Component s = (Component) source;
		Component d = (Component) dependant;
		if (d.isEnabled() != s.isEnabled())
			d.setEnabled(s.isEnabled());
		if (d.isVisible() != s.isVisible())
			d.setVisible(s.isVisible());
	}
}
