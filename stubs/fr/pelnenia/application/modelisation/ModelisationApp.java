/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.application.modelisation;

import fr.pelnenia.application.ChampSonAppOut;
import fr.pelnenia.application.ModelingEvent;
import fr.pelnenia.application.ModelingEventListener;
import fr.pelnenia.application.appout.AppOut;
import fr.pelnenia.ceaaccess.metamodel.IMediatorModelData;
import fr.pelnenia.common.ui.component.IComponentProvider;
import fr.pelnenia.componenttools.basis.IDialogComponentName;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Application de modelisation : sortie d'application, modele courant, ecouteurs.
 * In the stand-in the viewer, the menu bar and the button bar are empty panels and nothing is
 * computed.
 */
public class ModelisationApp implements PropertyChangeListener {
	private static ModelisationApp instance = null;

	protected boolean isM2M = false;
	protected boolean bModeleDefautCharge = false;

	private AppOut appOut = null;
	private IMediatorModelData modele = null;
	private final List<ModelingEventListener> listeners = new ArrayList<ModelingEventListener>();
	private final IComponentProvider viewer = new PanelProvider();
	private final IComponentProvider menuBar = new PanelProvider();
	private final IComponentProvider buttonsBar = new PanelProvider();

	public ModelisationApp() {
	}

	protected void initInstance(ModelisationApp app) {
		instance = app;
	}

	public static ModelisationApp getInstance() {
		return instance;
	}

	/** True once an application has been registered by {@link #initInstance}. */
	public static boolean isOpen() {
		return instance != null;
	}

	protected void setAppoutIntern(AppOut appOut) {
		this.appOut = appOut;
	}

	public AppOut getAppOut() {
		return appOut;
	}

	/** Builds the main frame; the stand-in has nothing to build. */
	protected void initMainFrameApp() {
	}

	public void setModele(IMediatorModelData modele) {
		this.modele = modele;
		if (appOut instanceof ChampSonAppOut && modele != null)
			((ChampSonAppOut) appOut).setChampSons(modele.getModeleDTD());
	}

	public IMediatorModelData getMediatorModelData() {
		return modele;
	}

	public IComponentProvider getViewer() { return viewer; }
	public IComponentProvider getMenuBar() { return menuBar; }
	public IComponentProvider getButtonsBar() { return buttonsBar; }

	public void addModelingEventListener(ModelingEventListener l) {
		if (l != null && !listeners.contains(l))
			listeners.add(l);
	}

	public void removeModelingEventListener(ModelingEventListener l) {
		listeners.remove(l);
	}

	public void notifyModelingEventListener(ModelingEvent evt) {
		for (ModelingEventListener l : new ArrayList<ModelingEventListener>(listeners))
			l.modelingEvent(evt);
	}

	/** Ouvre le dialogue de parametres donne. */
	public void openParamComponent(IDialogComponentName dialogComponentName) {
		if (appOut != null)
			appOut.afficheDialog(dialogComponentName);
	}

	/** Rebuilds the 3D scene; the stand-in has no scene. */
	public void reinitScene() {
	}

	protected void displayProfilCAODialog() {
	}

	public void propertyChange(PropertyChangeEvent evt) {
	}

	private static final class PanelProvider implements IComponentProvider {
		private final JPanel panel = new JPanel();

		public JComponent getComponent() {
			return panel;
		}
	}
}
