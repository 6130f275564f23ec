/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.v3d;

import fr.pelnenia.ceaaccess.iv3d.IV3DObjectListener;
import fr.pelnenia.ceaaccess.iv3d.IV3DObjectWrapper;
import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Action;

/** Enveloppe d'un objet VTK pour les vues : visibilite, ecouteurs et actions de menu. */
public abstract class AV3DObjectWrapper<T extends IV3DObjectVTK<?, ?>> implements IV3DObjectWrapper {
	private final T v3dObjectVTK;
	private final List<Action> menuItems = new ArrayList<Action>();
	private final List<IV3DObjectListener> listeners = new ArrayList<IV3DObjectListener>();
	private boolean visible = true;

	protected AV3DObjectWrapper(T v3dObjectVTK) {
		this.v3dObjectVTK = v3dObjectVTK;
	}

	protected T getV3DObjectVTKIntern() {
		return v3dObjectVTK;
	}

	public void addMenuItem(Action action) {
		if (action != null && !menuItems.contains(action))
			menuItems.add(action);
	}

	public void removeMenuItem(Action action) {
		menuItems.remove(action);
	}

	public void addObjectListener(IV3DObjectListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeObjectListener(IV3DObjectListener listener) {
		listeners.remove(listener);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
