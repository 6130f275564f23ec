/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.iv3d;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.ceaaccess.v3d.AV3DObjectWrapper;
import fr.pelnenia.ceaaccess.v3d.V3DListOfProbesWrapper;
import fr.pelnenia.v3d.base.objects.vtk.IV3DObjectVTK;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Fabrique des objets 3D. Without the VTK renderer the views are empty panels, the objects are
 * kept but never drawn, and the lists of probes are empty.
 */
public final class V3DFactory implements IV3DFactory {
	private static final V3DFactory INSTANCE = new V3DFactory();

	private V3DFactory() {
	}

	public static IV3DFactory getInstance() {
		return INSTANCE;
	}

	public IV3DViewWrapper createView() {
		return new View();
	}

	public IV3DObjectWrapper createWrapper(IV3DObjectVTK<?, ?> object) {
		return new Wrapper<IV3DObjectVTK<?, ?>>(object);
	}

	/** The specimen of the model; it is not drawn. */
	public IV3DObjectWrapper createStaticComponent(IModelUS model, String suffix) {
		return new Wrapper<IV3DObjectVTK<?, ?>>(null);
	}

	/** The probes of the model: an empty list, the model's probes are not built in 3D. */
	public IV3DListOfProbesWrapper createStaticProbes(IModelUS model, String suffix) {
		return new V3DListOfProbesWrapper(null, suffix);
	}

	/** The rays of the model; they are not drawn. */
	public IV3DObjectWrapper createDynamicRays(IModelUS model, V3DRaysOptions options, String suffix) {
		return new Wrapper<IV3DObjectVTK<?, ?>>(null);
	}

	private static final class Wrapper<T extends IV3DObjectVTK<?, ?>> extends AV3DObjectWrapper<T> {
		Wrapper(T object) {
			super(object);
		}
	}

	/** Vue vide : garde ses objets, n'affiche rien. */
	private static final class View implements IV3DViewWrapper {
		private final JPanel panel = new JPanel();
		private final List<IV3DObjectWrapper> objects = new ArrayList<IV3DObjectWrapper>();
		private boolean toolBarVisible = false;

		public JComponent getComponent() { return panel; }

		public void addV3DObject(IV3DObjectWrapper object) {
			if (object != null && !objects.contains(object))
				objects.add(object);
		}

		public void removeV3DObject(IV3DObjectWrapper object) {
			objects.remove(object);
		}

		public void resetCamera() {
		}

		public boolean isToolBarVisible() { return toolBarVisible; }

		public void setToolBarVisible(boolean visible) { this.toolBarVisible = visible; }
	}
}
