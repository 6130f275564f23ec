package fr.ralbetor.application.etat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.ralbetor.javax.swing.tree.TreeNodeElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * How a document knows it was modified: each data bean registers a DataChangedListener at
 * construction, any property change marks it changed and goes on to the application's global
 * listener; the document tree is changed when any of its nodes is, and is marked unchanged as a
 * whole after loading or saving.
 */
class DataChangedTest {

	/** bean de donnees tel que les generent les DTD : un noeud d'arbre qui suit ses modifications */
	static class Bean implements DataChangedSupport, TreeNodeElement {
		private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
		private final DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this);
		private boolean dataChanged;
		private int valeur;

		Bean() {
			pcs.addPropertyChangeListener(new DataChangedListener());
		}

		void setValeur(int v) {
			int old = valeur;
			valeur = v;
			pcs.firePropertyChange("valeur", old, v);
		}

		Bean add(Bean child) {
			treeNode.add(child.getTreeNode());
			return child;
		}

		public boolean isDataChanged() {
			return dataChanged;
		}

		public boolean getDataChanged() {
			return dataChanged;
		}

		public void setDataChanged(boolean b) {
			boolean old = dataChanged;
			dataChanged = b;
			pcs.firePropertyChange("dataChanged", old, b);
		}

		public DefaultMutableTreeNode getTreeNode() {
			return treeNode;
		}
	}

	@AfterEach
	void tearDown() {
		DataChangedListener.setEcouteurFull(null);
	}

	@Test
	void aPropertyChangeMarksTheBeanAndReachesTheGlobalListener() {
		final List<String> vus = new ArrayList<String>();
		DataChangedListener.setEcouteurFull(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				vus.add(evt.getPropertyName());
			}
		});
		Bean b = new Bean();
		b.setValeur(3);
		assertTrue(b.isDataChanged());
		assertTrue(vus.contains("valeur"));
		assertTrue(vus.contains("dataChanged"));
		// the flag is set once: a second change neither marks again nor repeats "dataChanged"
		vus.clear();
		b.setValeur(4);
		assertEquals(1, vus.size());
	}

	@Test
	void theTreeIsChangedWhenAnyNodeIsAndIsResetAsAWhole() {
		Bean root = new Bean();
		Bean section = root.add(new Bean());
		Bean feuille = section.add(new Bean());
		assertFalse(TreeNodeDataChangedUtil.isDataChanged(root));

		feuille.setValeur(7);
		assertTrue(TreeNodeDataChangedUtil.isDataChanged(root));
		assertFalse(TreeNodeDataChangedUtil.isDataChanged(new Bean().add(new Bean())));

		TreeNodeDataChangedUtil.setDataChanged(root, false);
		assertFalse(feuille.isDataChanged());
		assertFalse(TreeNodeDataChangedUtil.isDataChanged(root));
		// the reset itself does not count as a modification
		assertFalse(root.isDataChanged());
	}
}
