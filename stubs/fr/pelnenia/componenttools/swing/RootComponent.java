/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.componenttools.swing;

import fr.pelnenia.componenttools.basis.MediatorModel;
import java.awt.Container;
import javax.swing.JPanel;

/**
 * Composant racine d'une application sur un modele. The stand-in editor is an empty panel.
 */
public class RootComponent {
	private final MediatorModel<?> mediatorModel;
	private final Object applicationFactory;
	private final int typeId;
	private final JPanel rootEditor = new JPanel();

	public RootComponent(MediatorModel<?> mediatorModel, Object applicationFactory, int typeId) {
		this.mediatorModel = mediatorModel;
		this.applicationFactory = applicationFactory;
		this.typeId = typeId;
	}

	public MediatorModel<?> getMediatorModel() { return mediatorModel; }
	public Object getApplicationFactory() { return applicationFactory; }
	public int getTypeId() { return typeId; }

	public Container getRootEditor() {
		return rootEditor;
	}
}
