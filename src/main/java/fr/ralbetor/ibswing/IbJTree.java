package fr.ralbetor.ibswing;

import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * <p>Titre : InfoBusTools</p>
 * <p>Description : arbre dont le noeud sélectionné peut être glissé : la donnée transférée est
 * la propriété nommée de l'arbre (par défaut "transferedNode", l'objet du noeud
 * sélectionné).</p>
 */
public class IbJTree extends JTree implements Serializable {

  public IbJTree() {
    super();
  }

  /**
   * Objet du noeud sélectionné (l'objet utilisateur d'un DefaultMutableTreeNode), ou null.
   */
  public Object getTransferedNode() {
    TreePath path = getSelectionPath();
    if (path == null)
      return null;
    Object node = path.getLastPathComponent();
    if (node instanceof DefaultMutableTreeNode)
      return ((DefaultMutableTreeNode)node).getUserObject();
    return node;
  }

  /**
   * Transfert de la propriété nommée du composant (copie seulement).
   */
  public static class TransferHandler extends javax.swing.TransferHandler {
    private final JComponent component;

    public TransferHandler(JComponent component, String property) {
      super(property);
      this.component = component;
    }

    public int getSourceActions(JComponent c) {
      return c == component ? COPY : NONE;
    }
  }
}
