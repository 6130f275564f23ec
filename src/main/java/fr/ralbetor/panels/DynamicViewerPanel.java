package fr.ralbetor.panels;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.beans.XMLSerialization;
import fr.ralbetor.java.util.DresourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * Panneau de vues divisible: il affiche soit une vue (l'editeur) avec sa barre d'outils, soit
 * deux sous-panneaux de meme classe separes par un <code>JSplitPane</code> ("dynamique"). La barre
 * d'outils partage la vue en deux (horizontalement ou verticalement), la vide, ou retire le
 * panneau de son parent, qui reprend alors l'autre sous-panneau.
 * <p>
 * Le panneau s'enregistre en XML (java.beans) par ses constructeurs: (editeur, outils deplies)
 * pour une vue, (gauche ou haut, droite ou bas, position du separateur, orientation, outils
 * deplies) pour une division.
 * </p>
 */
public class DynamicViewerPanel extends JPanel implements XMLSerialization {

	private static final DresourceBundle res = DresourceBundle.getBundle(DynamicViewerPanel.class);

	/** Barre d'outils de la vue (null pour une division). */
	protected Tools tools = null;

	/** Barre d'outils depliee ou non. */
	protected boolean expandedTools = true;

	private Component editor = null;

	private DynamicViewerPanel panelAtLeftOrAbove = null;
	private DynamicViewerPanel panelAtRightOrBottom = null;
	private JSplitPane splitPane = null;
	private int splitOrientation = JSplitPane.HORIZONTAL_SPLIT;
	private double proportionalLocation = 0.5;

	public DynamicViewerPanel() {
		this(null, true);
	}

	public DynamicViewerPanel(Component editor) {
		this(editor, true);
	}

	/**
	 * Vue.
	 *
	 * @param editor la vue affichee (null: vide)
	 * @param expandedTools barre d'outils depliee
	 */
	public DynamicViewerPanel(Component editor, boolean expandedTools) {
		super(new BorderLayout());
		this.expandedTools = expandedTools;
		addToolBar();
		setComponentCenter(editor);
	}

	/**
	 * Division en deux sous-panneaux.
	 *
	 * @param dynamicViewerPanelAtLeftOrAbove sous-panneau gauche (ou haut)
	 * @param dynamicViewerPanelAtRightOrBottom sous-panneau droit (ou bas)
	 * @param proportionalLocation position du separateur, de 0 a 1
	 * @param splitOrientation <code>JSplitPane.HORIZONTAL_SPLIT</code> ou <code>VERTICAL_SPLIT</code>
	 * @param expandedTools barre d'outils depliee (pour les vues creees ensuite)
	 */
	public DynamicViewerPanel(DynamicViewerPanel dynamicViewerPanelAtLeftOrAbove,
			DynamicViewerPanel dynamicViewerPanelAtRightOrBottom, double proportionalLocation, int splitOrientation,
			boolean expandedTools) {
		super(new BorderLayout());
		this.expandedTools = expandedTools;
		split(dynamicViewerPanelAtLeftOrAbove, dynamicViewerPanelAtRightOrBottom, proportionalLocation, splitOrientation);
	}

	// ------------------------------------------------------------------ structure

	/**
	 * @return true si le panneau est divise en deux sous-panneaux
	 */
	public boolean isDynamique() {
		return splitPane != null;
	}

	public DynamicViewerPanel getDynamicViewerPanelAtLeftOrAbove() {
		return panelAtLeftOrAbove;
	}

	public DynamicViewerPanel getDynamicViewerPanelAtRightOrBottom() {
		return panelAtRightOrBottom;
	}

	/**
	 * @return <code>JSplitPane.HORIZONTAL_SPLIT</code> ou <code>VERTICAL_SPLIT</code>
	 */
	public int getSplitOrientation() {
		return splitOrientation;
	}

	/**
	 * @return la position du separateur, de 0 (gauche ou haut) a 1
	 */
	public double getProportionalLocation() {
		if (splitPane != null) {
			int size = (splitOrientation == JSplitPane.HORIZONTAL_SPLIT) ? splitPane.getWidth() : splitPane.getHeight();
			size -= splitPane.getDividerSize();
			if (size > 0)
				proportionalLocation = splitPane.getDividerLocation() / (double) size;
		}
		return proportionalLocation;
	}

	public boolean isExpandedTools() {
		return expandedTools;
	}

	/**
	 * @return la vue affichee (null pour une division ou une vue vide)
	 */
	public Component getEditor() {
		return editor;
	}

	/**
	 * Remplace la vue affichee (null: vide la vue).
	 */
	public void setComponentCenter(Component c) {
		if (isDynamique())
			return;
		if (editor != null) {
			listenZoom(editor, false);
			remove(editor);
		}
		editor = c;
		if (editor != null) {
			add(editor, BorderLayout.CENTER);
			listenZoom(editor, true);
		}
		revalidate();
		repaint();
	}

	/**
	 * Remplace la vue affichee, comme {@link #setComponentCenter(Component)}.
	 */
	public void updateEditor(Component c) {
		setComponentCenter(c);
	}

	// Sets up this panel as a split of the two given panels.
	private void split(DynamicViewerPanel first, DynamicViewerPanel second, double location, int orientation) {
		if (editor != null) {
			listenZoom(editor, false);
			remove(editor);
			editor = null;
		}
		if (tools != null) {
			remove(tools.getPanel());
			tools = null;
		}
		panelAtLeftOrAbove = first;
		panelAtRightOrBottom = second;
		splitOrientation = orientation;
		proportionalLocation = location;
		splitPane = new JSplitPane(orientation, true, first, second);
		splitPane.setResizeWeight(location);
		add(splitPane, BorderLayout.CENTER);
		final double loc = location;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (splitPane != null)
					splitPane.setDividerLocation(loc);
			}
		});
		revalidate();
		repaint();
	}

	/**
	 * Divise la vue en deux: la vue courante passe dans le sous-panneau gauche (ou haut), le
	 * sous-panneau droit (ou bas) est vide.
	 */
	private void divide(int orientation) {
		if (isDynamique())
			return;
		Component current = editor;
		if (current != null) {
			listenZoom(current, false);
			remove(current);
			editor = null;
		}
		split(createDynamicViewerPanel(current), createDynamicViewerPanel(null), 0.5, orientation);
	}

	/**
	 * Retire ce panneau de la division qui le contient: la division reprend l'autre sous-panneau.
	 */
	private void removeFromParent() {
		Container p = getParent();
		while (p != null && !(p instanceof DynamicViewerPanel))
			p = p.getParent();
		if (p == null)
			return;
		DynamicViewerPanel parent = (DynamicViewerPanel) p;
		DynamicViewerPanel kept = (parent.panelAtLeftOrAbove == this) ? parent.panelAtRightOrBottom
				: parent.panelAtLeftOrAbove;
		parent.absorb(kept);
	}

	// This split takes the content of the kept sub-panel: its view or its own split.
	private void absorb(DynamicViewerPanel kept) {
		remove(splitPane);
		splitPane = null;
		panelAtLeftOrAbove = null;
		panelAtRightOrBottom = null;
		if (kept.isDynamique()) {
			DynamicViewerPanel first = kept.panelAtLeftOrAbove;
			DynamicViewerPanel second = kept.panelAtRightOrBottom;
			double location = kept.getProportionalLocation();
			int orientation = kept.splitOrientation;
			kept.remove(kept.splitPane);
			kept.splitPane = null;
			split(first, second, location, orientation);
		} else {
			Component c = kept.editor;
			kept.setComponentCenter(null);
			addToolBar();
			setComponentCenter(c);
		}
	}

	/**
	 * Cree un sous-panneau de la meme classe que ce panneau.
	 */
	protected DynamicViewerPanel createDynamicViewerPanel(Component c) {
		try {
			Constructor<? extends DynamicViewerPanel> cstr = getClass().getConstructor(Component.class, boolean.class);
			return cstr.newInstance(c, Boolean.valueOf(expandedTools));
		} catch (Exception e) {
			return new DynamicViewerPanel(c, expandedTools);
		}
	}

	// ------------------------------------------------------------------ outils

	/**
	 * Ajoute la barre d'outils de la vue en bas du panneau, avec le composant supplementaire des
	 * sous-classes.
	 */
	protected void addToolBar() {
		tools = new Tools(this, expandedTools);
		Component comp = createAdditionalComponent();
		if (comp != null)
			tools.getToolBarPanel().add(comp);
		add(tools.getPanel(), BorderLayout.SOUTH);
	}

	/**
	 * @return un composant ajoute a la barre d'outils de chaque vue (null: aucun)
	 */
	protected Component createAdditionalComponent() {
		return null;
	}

	/**
	 * @return le listener des zooms des vues (proprietes "zoom" et "unzoom"), null: aucun
	 */
	protected PropertyChangeListener getZoomListener() {
		return null;
	}

	// The zoom listener follows the "zoom" and "unzoom" properties of the view and its children.
	private void listenZoom(Component c, boolean add) {
		PropertyChangeListener l = getZoomListener();
		if (l == null)
			return;
		if (add) {
			c.addPropertyChangeListener("zoom", l);
			c.addPropertyChangeListener("unzoom", l);
		} else {
			c.removePropertyChangeListener("zoom", l);
			c.removePropertyChangeListener("unzoom", l);
		}
		if (c instanceof Container) {
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++)
				listenZoom(children[i], add);
		}
	}

	/**
	 * Barre d'outils d'une vue: division horizontale et verticale, vidage de la vue, retrait du
	 * panneau; un bouton la deplie ou la replie.
	 */
	public class Tools implements ActionListener {
		protected DynamicViewerPanel panneau;
		protected JButton splitHorizontalButton = new JButton(res.getString("diviserHorizontalement"));
		protected JButton splitVerticalButton = new JButton(res.getString("diviserVerticalement"));
		protected JButton cleanButton = new JButton(res.getString("vider"));
		protected JButton removeButton = new JButton(res.getString("retirer"));
		protected JToggleButton expandButton = new JToggleButton("...");

		private final JPanel panel = new JPanel(new BorderLayout());
		private final JPanel toolBarPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));

		public Tools(DynamicViewerPanel panneau) {
			this(panneau, true);
		}

		public Tools(DynamicViewerPanel panneau, boolean isExpanded) {
			this.panneau = panneau;
			toolBarPanel.add(splitHorizontalButton);
			toolBarPanel.add(splitVerticalButton);
			toolBarPanel.add(cleanButton);
			toolBarPanel.add(removeButton);
			splitHorizontalButton.addActionListener(this);
			splitVerticalButton.addActionListener(this);
			cleanButton.addActionListener(this);
			removeButton.addActionListener(this);
			expandButton.addActionListener(this);
			expandButton.setSelected(isExpanded);
			toolBarPanel.setVisible(isExpanded);
			panel.add(expandButton, BorderLayout.WEST);
			panel.add(toolBarPanel, BorderLayout.CENTER);
		}

		/** @return le panneau des boutons d'action */
		public JPanel getToolBarPanel() {
			return toolBarPanel;
		}

		/** @return la barre d'outils complete, a placer dans la vue */
		public Component getPanel() {
			return panel;
		}

		public void actionPerformed(ActionEvent e) {
			Object obj = e.getSource();
			if (obj.equals(splitHorizontalButton)) {
				panneau.divide(JSplitPane.HORIZONTAL_SPLIT);
			} else if (obj.equals(splitVerticalButton)) {
				panneau.divide(JSplitPane.VERTICAL_SPLIT);
			} else if (obj.equals(cleanButton)) {
				panneau.setComponentCenter(null);
			} else if (obj.equals(removeButton)) {
				panneau.removeFromParent();
			} else if (obj.equals(expandButton)) {
				panneau.expandedTools = expandButton.isSelected();
				toolBarPanel.setVisible(panneau.expandedTools);
				panel.revalidate();
			}
		}
	}

	// ------------------------------------------------------------------ XMLSerialization / infobus

	/**
	 * Branche les vues sur le conteneur principal. Les sous-classes y connectent leurs sources;
	 * une division branche ses deux sous-panneaux.
	 */
	public void plugContainer(Component component) throws AppliException {
		if (isDynamique()) {
			panelAtLeftOrAbove.plugContainer(component);
			panelAtRightOrBottom.plugContainer(component);
		}
	}

	/**
	 * Debranche les vues du conteneur principal (voir {@link #plugContainer(Component)}).
	 */
	public void unplugContainer(Component component) {
		if (isDynamique()) {
			panelAtLeftOrAbove.unplugContainer(component);
			panelAtRightOrBottom.unplugContainer(component);
		}
	}

	/**
	 * Termine la relecture XML: transmis aux sous-panneaux et a la vue.
	 */
	public void updateAfterSerialization() {
		if (isDynamique()) {
			panelAtLeftOrAbove.updateAfterSerialization();
			panelAtRightOrBottom.updateAfterSerialization();
		} else if (editor instanceof XMLSerialization) {
			((XMLSerialization) editor).updateAfterSerialization();
		}
	}

	public PersistenceDelegate getPersistenceDelegate() {
		return new DynamicViewerPanelPersistenceDelegate();
	}

	/**
	 * Ecrit un panneau par l'appel de son constructeur.
	 */
	protected static class DynamicViewerPanelPersistenceDelegate extends PersistenceDelegate {
		protected Expression instantiate(Object oldInstance, Encoder out) {
			DynamicViewerPanel p = (DynamicViewerPanel) oldInstance;
			Object[] args;
			if (p.isDynamique()) {
				args = new Object[] { p.getDynamicViewerPanelAtLeftOrAbove(), p.getDynamicViewerPanelAtRightOrBottom(),
						Double.valueOf(p.getProportionalLocation()), Integer.valueOf(p.getSplitOrientation()),
						Boolean.valueOf(p.isExpandedTools()) };
			} else {
				args = new Object[] { p.getEditor(), Boolean.valueOf(p.isExpandedTools()) };
			}
			return new Expression(oldInstance, oldInstance.getClass(), "new", args);
		}
	}
}
