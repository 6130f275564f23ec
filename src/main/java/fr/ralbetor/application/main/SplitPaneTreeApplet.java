package fr.ralbetor.application.main;

import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjIconDescriptor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.javax.swing.tree.DDefaultTreeModel;
import fr.ralbetor.panels.SplitPaneTree;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Applet XML qui presente l'arborescence des objets de la racine a gauche et l'editeur de l'objet
 * selectionne a droite.<br>
 * Chaque noeud affiche le titre, l'info-bulle et l'icone de son objet (ObjTextDescriptor,
 * ObjIconDescriptor) ; l'editeur est celui fourni par l'objet (ObjEditor). L'arbre suit les
 * evenements "treeNode..." publies par la racine (voir DDefaultTreeModel).
 */
public class SplitPaneTreeApplet extends XMLApplet {

	protected JTree tree;
	protected JPanel panEditor;
	protected JSplitPane splitPane;
	private transient DefaultTreeModel treeModel;
	private transient Object objEditeCour = null;
	/** chemin dans l'arbre de l'objet edite */
	private transient TreePath cheminCour = null;
	private transient Component editeurCour = null;

	protected void initSwing() {
		treeModel = new DDefaultTreeModel(getRoot());
		tree = new JTree(treeModel);
		tree.setCellRenderer(new ObjTreeCellRenderer());
		ToolTipManager.sharedInstance().registerComponent(tree);
		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				TreePath p = e.getNewLeadSelectionPath();
				Object o = p == null ? null : ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
				setObjEdite(o);
				if (o == objEditeCour)
					cheminCour = p;
				else if (cheminCour != null)
					// changement refuse : la selection revient sur l'objet edite
					tree.setSelectionPath(cheminCour);
			}
		});
		panEditor = new JPanel(new BorderLayout());
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), panEditor);
		splitPane.setDividerLocation(250);
		getContentPane().add(splitPane, BorderLayout.CENTER);
	}

	/**
	 * Affiche l'editeur de l'objet (aucun si l'objet n'est pas un ObjEditor) a la place du
	 * precedent, qui est libere s'il le permet. Un objet ou un editeur
	 * VueDynamiqueConditionnalDisplay peut refuser d'etre quitte ou d'etre affiche : l'editeur
	 * courant reste alors en place.
	 */
	protected void setObjEdite(Object o) {
		if (o == objEditeCour)
			return;
		if (!isUndisplayAutorized(objEditeCour) || !isUndisplayAutorized(editeurCour) || !isDisplayAutorized(o))
			return;
		Component nouvEditeur = (o instanceof ObjEditor) ? ((ObjEditor) o).getComponentEditor() : null;
		if (nouvEditeur != null && !isDisplayAutorized(nouvEditeur)) {
			if (((ObjEditor) o).isReleasableComponentEditor(nouvEditeur))
				((ObjEditor) o).releaseComponentEditor(nouvEditeur);
			return;
		}
		if (objEditeCour instanceof ObjEditor && editeurCour != null) {
			ObjEditor ed = (ObjEditor) objEditeCour;
			if (ed.isReleasableComponentEditor(editeurCour))
				ed.releaseComponentEditor(editeurCour);
		}
		panEditor.removeAll();
		objEditeCour = o;
		editeurCour = nouvEditeur;
		if (editeurCour != null)
			panEditor.add(editeurCour, BorderLayout.CENTER);
		panEditor.revalidate();
		panEditor.repaint();
	}

	private static boolean isDisplayAutorized(Object o) {
		return !(o instanceof SplitPaneTree.VueDynamiqueConditionnalDisplay)
				|| ((SplitPaneTree.VueDynamiqueConditionnalDisplay) o).isDisplayAutorized();
	}

	private static boolean isUndisplayAutorized(Object o) {
		return !(o instanceof SplitPaneTree.VueDynamiqueConditionnalDisplay)
				|| ((SplitPaneTree.VueDynamiqueConditionnalDisplay) o).isUndisplayAutorized();
	}

	/** rendu d'un noeud : titre, info-bulle et icone de son objet */
	private static class ObjTreeCellRenderer extends DefaultTreeCellRenderer {
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			JLabel l = (JLabel) super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			Object o = (value instanceof DefaultMutableTreeNode) ? ((DefaultMutableTreeNode) value).getUserObject() : value;
			if (o instanceof ObjTextDescriptor) {
				l.setText(((ObjTextDescriptor) o).getTitre());
				l.setToolTipText(((ObjTextDescriptor) o).getToolTip());
			} else {
				l.setToolTipText(null);
			}
			if (o instanceof ObjIconDescriptor && ((ObjIconDescriptor) o).getImageIcon() != null)
				l.setIcon(((ObjIconDescriptor) o).getImageIcon());
			return l;
		}
	}
}
