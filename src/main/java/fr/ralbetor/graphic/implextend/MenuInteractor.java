package fr.ralbetor.graphic.implextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.ObjectActions;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.awt2d.implextend.PanelViewImpl2DEx;
import fr.ralbetor.javax.swing.DAbstractAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Menu of a view, opened by the popup trigger of the mouse: the actions given to the view, the
 * actions of the object under the mouse, the layers the user may show or hide, the isometric
 * display and the unzoom.
 */
public class MenuInteractor extends MouseAdapter {

	private final PanelViewImpl2DEx view;
	private final DPanelView2D owner;
	private Vector layersChangeable = new Vector();
	private boolean layerChangeableAllowed = true;
	private boolean affichageIsometrique = true;
	private DAbstractAction[] actions = null;
	private JPopupMenu menu = null;

	public MenuInteractor(PanelViewImpl2DEx view, DPanelView2D owner) {
		this.view = view;
		this.owner = owner;
		view.addMouseListener(this);
	}

	/**
	 * Shows a layer that was hidden, hides a layer that was shown.
	 * @param panel the view.
	 * @param layerName the layer.
	 * @param selected true when the layer is shown now.
	 */
	public void changeLayerSelectionState(DPanelView2D panel, String layerName, boolean selected) {
		if (selected) {
			panel.removeSelectedLayer(layerName);
		} else {
			panel.addSelectedLayer(layerName);
		}
	}

	public void setAffichageIsometrique(boolean b) {
		affichageIsometrique = b;
	}

	public boolean getAffichageIsometrique() {
		return affichageIsometrique;
	}

	public void allowLayerChangeable(boolean b) {
		layerChangeableAllowed = b;
	}

	public Vector getLayersChangeable() {
		return layersChangeable;
	}

	public void setLayersChangeable(Vector v) {
		layersChangeable = v == null ? new Vector() : v;
	}

	public void addLayerChangeable(String layerName) {
		if (layerName != null && !layersChangeable.contains(layerName)) {
			layersChangeable.add(layerName);
		}
	}

	public void addLayerChangeable(String[] layerNames) {
		if (layerNames != null) {
			for (int i = 0; i < layerNames.length; i++) {
				addLayerChangeable(layerNames[i]);
			}
		}
	}

	public void removeLayerChangeable(String layerName) {
		layersChangeable.remove(layerName);
	}

	public void removeLayerChangeables() {
		layersChangeable.clear();
	}

	/**
	 * @return the layers the user may show or hide that are shown now.
	 */
	public String[] getLayersChangeableNamesEnabled() {
		Vector enabled = new Vector();
		for (int i = 0; i < layersChangeable.size(); i++) {
			Object name = layersChangeable.get(i);
			if (view.getSelectedLayers().contains(name)) {
				enabled.add(name);
			}
		}
		return (String[]) enabled.toArray(new String[enabled.size()]);
	}

	public void setActions(DAbstractAction[] a) {
		actions = a;
	}

	public DAbstractAction[] getActions() {
		return actions;
	}

	public void closeMenu() {
		if (menu != null) {
			menu.setVisible(false);
			menu = null;
		}
	}

	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger()) {
			showMenu(e);
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			showMenu(e);
		}
	}

	/**
	 * Opens the menu where the mouse is.
	 */
	protected void showMenu(MouseEvent e) {
		closeMenu();
		JPopupMenu m = new JPopupMenu();
		if (actions != null) {
			for (int i = 0; i < actions.length; i++) {
				if (actions[i] != null) {
					m.add(actions[i]);
				}
			}
		}
		GraphicObject go = view.getObjectAt(e.getX(), e.getY());
		if (go instanceof ObjectActions) {
			DAbstractAction[] objectActions = ((ObjectActions) go).getObjectActions(owner);
			if (objectActions != null && objectActions.length > 0) {
				if (m.getComponentCount() > 0) {
					m.addSeparator();
				}
				for (int i = 0; i < objectActions.length; i++) {
					if (objectActions[i] != null) {
						m.add(objectActions[i]);
					}
				}
			}
		}
		if (layerChangeableAllowed && !layersChangeable.isEmpty()) {
			if (m.getComponentCount() > 0) {
				m.addSeparator();
			}
			for (int i = 0; i < layersChangeable.size(); i++) {
				final String layer = (String) layersChangeable.get(i);
				final JCheckBoxMenuItem item = new JCheckBoxMenuItem(view.getLayerDisplayableName(layer),
						view.getSelectedLayers().contains(layer));
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent ev) {
						changeLayerSelectionState(owner, layer, !item.isSelected());
					}
				});
				m.add(item);
			}
		}
		if (m.getComponentCount() > 0) {
			m.addSeparator();
		}
		if (affichageIsometrique) {
			final JCheckBoxMenuItem iso = new JCheckBoxMenuItem("Isometrique", owner.getIsometrique());
			iso.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					try {
						owner.setIsometrique(iso.isSelected());
					} catch (PropertyVetoException e) {
						iso.setSelected(owner.getIsometrique());
					}
				}
			});
			m.add(iso);
		}
		JMenuItem unzoom = new JMenuItem("Unzoom");
		unzoom.setEnabled(view.getZoomInteractor().isZoomDone());
		unzoom.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				try {
					view.getZoomInteractor().unzoom();
				} catch (PropertyVetoException e) {
					new AppliException(e).process();
				}
			}
		});
		m.add(unzoom);
		menu = m;
		m.show(e.getComponent(), e.getX(), e.getY());
	}
}
