/*
 * Builds a scrollable 400x400 panel showing the TreeReporting hierarchy as a JTree of checkboxes.
 * The renderer creates one JCheckBox per tree node on first paint and caches it in two parallel
 * vectors. The editor hands out that same cached box, so a click fires its listener. The listener
 * writes the box state to the node's TreeReporting, copies every node's selected flag back onto
 * all cached boxes, and repaints.
 */
package fr.callarex.treereportingeditor;

import fr.m2m.javax.swing.M2mJPanel;
import fr.callarex.treereporting.TreeReporting;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;

public class TreeReportingEditor {
	TreeReporting treeReporting = null;

	public TreeReportingEditor(TreeReporting treeReporting) {
		this.treeReporting = treeReporting;
	}

	/**
	 * Renvoie un panel contenant un arbre avec des cases à cocher
	 * 
	 * @return un composant JPanel
	 */
	public Component getPanelTree() {

		// The renderer casts every node's user object to TreeReporting, so getTreeNode() must
		// supply nodes carrying TreeReporting objects.
		JTree tree = new JTree(treeReporting.getTreeNode());

		M2mJPanel pan = new M2mJPanel(new BorderLayout());

		CheckBoxNodeRenderer renderer = new CheckBoxNodeRenderer();
		tree.setCellRenderer(renderer);
		// Sharing the renderer makes the editor return the very checkbox that was painted, so its
		// action listener handles the click.
		tree.setCellEditor(new CheckBoxNodeEditor(tree, renderer));
		// Without editing enabled, clicks never reach the checkboxes and selection could not
		// change.
		tree.setEditable(true);

		pan.add(new JScrollPane(tree), BorderLayout.CENTER);
		pan.setPreferredSize(new Dimension(400, 400));

		return pan;
	}

	class CheckBoxNodeRenderer implements TreeCellRenderer {

		/**
		 * Parallel lists: vCheckBox.get(i) is the box for vtreeNode.get(i). Entries are only
		 * added, one per distinct node rendered.
		 */
		Vector<JCheckBox> vCheckBox = new Vector<JCheckBox>();
		Vector<DefaultMutableTreeNode> vtreeNode = new Vector<DefaultMutableTreeNode>();

		/**
		 * Returns the cached box for a node, or null if that node has not been rendered yet.
		 */
		protected JCheckBox getcellRenderer(DefaultMutableTreeNode value) {
			
			int index = vtreeNode.indexOf(value);
			
			if (index >= 0) {
				return vCheckBox.get(index);
			} else {
				return null;
			}

		}

		public CheckBoxNodeRenderer() {
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {

			// On a cache hit the same box is returned unchanged, so its font, text and listener
			// are set only on the node's first render.
			int index = vtreeNode.indexOf(value);
			if(index>=0) {
				return vCheckBox.get(index);
			}
			
			final JCheckBox cellRenderer = new JCheckBox();

			// ignoring all parameters except value to keep the example simpler
			// e.g. taking selected,expanded,leaf into account

			vCheckBox.add(cellRenderer);
			vtreeNode.add((DefaultMutableTreeNode) value);

			Font fontValue;
			fontValue = UIManager.getFont("Tree.font");

			int style = fontValue.getStyle();
			double size = 1;
			Object uObject = ((DefaultMutableTreeNode) value).getUserObject();
			TreeReporting tr = (TreeReporting) uObject;
			// Nodes with children are drawn bold italic at 1.2 times the tree font, e.g. a 12 pt
			// font gives (int) 14.4 = 14 pt.
			if (tr.getTreeReportingsLength() > 0) {
				style = Font.BOLD | Font.ITALIC;
				size *= 1.2;
			}

			Font f = new Font(fontValue.getName(), style, (int) (size * fontValue.getSize()));
			cellRenderer.setFont(f);

			// AddListener
			cellRenderer.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					JCheckBox box = (JCheckBox) e.getSource();
					// The clicked box's position in vCheckBox locates its node in vtreeNode.
					int index = vCheckBox.indexOf(box);
					if(index >= 0) {
						DefaultMutableTreeNode value = vtreeNode.get(index);
						Object userObject = value.getUserObject();
						if (userObject instanceof TreeReporting) {
							TreeReporting node = (TreeReporting) userObject;
							try {
								boolean selected = box.isSelected();
								node.setSelected(selected);
								
								// on redessine l'arbre pour marquer les checkbox des predecesseurs comme selectionne
								for(int i=0; i< vCheckBox.size(); i++) {
									// setSelected may change other nodes too, so every cached box
									// is re-read from its model rather than only the clicked one.
									TreeReporting uObject = (TreeReporting)(vtreeNode.get(i).getUserObject());
									vCheckBox.get(i).setSelected(uObject.getSelected());
								}
								
								tree.repaint();
								
							} catch (PropertyVetoException e1) {
							}
						}
					}
				}
			});
			cellRenderer.setEnabled(true);

			if (value != null && value instanceof DefaultMutableTreeNode) {
				Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
				if (userObject instanceof TreeReporting) {
					TreeReporting node = (TreeReporting) userObject;
					cellRenderer.setText(node.getLabel());
					cellRenderer.setSelected(node.getSelected());
				}
			}
			return cellRenderer;
		}
	}

	class CheckBoxNodeEditor extends AbstractCellEditor implements TreeCellEditor {

		CheckBoxNodeRenderer renderer = null;
		ChangeEvent changeEvent = null;
		JCheckBox jCheckBox = null;
		JTree tree;

		public CheckBoxNodeEditor(JTree tree, CheckBoxNodeRenderer renderer) {
			this.tree = tree;
			this.renderer = renderer;
		}

		public Object getCellEditorValue() {
			// The value is the box most recently returned by getTreeCellEditorComponent, or null
			// before any edit.
			return jCheckBox;
		}

		public boolean isCellEditable(EventObject event) {
			// Any event starts editing, so a single click reaches the checkbox.
			boolean returnValue = true;

			return returnValue;

		}

		public Component getTreeCellEditorComponent(JTree tree, Object value, boolean selected, boolean expanded,
				boolean leaf, int row) {
			// Returns the renderer's cached box for this node, creating it if needed.
			JCheckBox box = (JCheckBox) renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row,
					true);
			jCheckBox = box;

			return box;
		}

	}

}
