package fr.ralbetor.javax.swing.tree;

import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.beans.SwingFreePropertyChangeSupport;
import fr.ralbetor.java.util.DresourceBundle;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 
 * Classe de méthodes utilitaires de propagation des modifications dans le FreeTree
 * A définir pour les TreeNode, les TreeElement.
 *
 */
public class TreeNodeSupport {
   static DresourceBundle res = DresourceBundle.getBundle(TreeNodeSupport.class);

   private TreeNodeSupport() {
   }

   /**
    * These four names are the property names fired to the root or trunk notifier; listeners match
    * on them, so changing a value breaks every listener keyed on it.
    */
   public static final String NamePropertyNodeInsert = "treeNodeInsert";
   public static final String NamePropertyNodeRemove = "treeNodeRemove";
   public static final String NamePropertyNodeChange = "treeNodeChange";
   public static final String NamePropertyNodeStructChange = "treeNode";

   /**
    * Depth in the user-object path of the node used as notifier by updateTree; when the parent's
    * path is shorter than this, the first user object of the path is used instead.
    */
   public static int tnIndex;

   public static void updateNode(DefaultMutableTreeNode node) {
      if (node == null) {
         Trace.logWarn(res.getString("tentativeMajNoeudNull"));
         return;
      }
      // The root's user object must be a DPropertyChangeSupport, otherwise this cast throws
      // ClassCastException.
      DPropertyChangeSupport objroot = (DPropertyChangeSupport) ((DefaultMutableTreeNode) node.getRoot()).getUserObject();
      SwingFreePropertyChangeSupport.SwingFreeFirePropertyChange(objroot, NamePropertyNodeChange, null, node);
   }

   /**
    * Effacement de l'ancien noeud et insertion du nouveau.
    * 
    * @param parent noeud parent
    * @param oldChild l'ancien noeud qu'il faut enlever
    * @param newChild le nouveau noeud (null = suppression de l'ancien noeud uniquement).
    * @param nomVar identifiant (pour la trace appli uniquement).
    * @param insertIndex utilise si oldChild == null
    */
   public static void updateTree(DefaultMutableTreeNode parent, DefaultMutableTreeNode oldChild, DefaultMutableTreeNode newChild,
         String nomVar, int insertIndex) {

      if (parent == null) {
         Trace.logWarn(res.getString("tentativeMajNoeudNullpour") + nomVar);
         return;
      }
      DPropertyChangeSupport tnroot = null;
      if (parent.getRoot() != null) {
         // Example: with tnIndex 1 and a path of three user objects, the object at position 1
         // notifies; with a path of one, position 0 does.
         if (tnIndex < parent.getUserObjectPath().length) {
            // utilise le trunk comme notifier
            tnroot = (DPropertyChangeSupport) parent.getUserObjectPath()[tnIndex];
         } else {
            // utilise le freeTree comme notifier
            tnroot = (DPropertyChangeSupport) parent.getUserObjectPath()[0];
         }
      }
      // Passing the same node as old and new child does nothing, since nothing is removed or
      // inserted.
      if (oldChild != null && oldChild != newChild) {// ancien noeud a enlever
         int index = parent.getIndex(oldChild);
         // An old child that is not under this parent is not removed, but the remove event is
         // still fired, with index 0, and the new child goes in at position 0.
         if (index < 0) { // on l'enleve pas de l'arbre
            index = 0;
         } else {
            // Removal happens before the event so listeners see the tree without the old child;
            // the new child then takes the freed position.
            parent.remove(index);
         }
         // propagation de l'effacement
         if (tnroot != null) {
            int[] i = new int[1];
            i[0] = index;
            Object[] o = new Object[1];
            o[0] = oldChild;
            IndiceObject io = new IndiceObject();
            io.setIndice(i);
            io.setObject(o);
            SwingFreePropertyChangeSupport.SwingFreeFirePropertyChange(tnroot, NamePropertyNodeRemove, io, parent);
         }

         // The insert event carries only the index, no child object.
         if (newChild != null) {
            parent.insert(newChild, index);

            // propagation de la modification
            int[] i = new int[1];
            i[0] = index;
            IndiceObject io = new IndiceObject();
            io.setIndice(i);
            io.setObject(null);
            if (tnroot != null) {
               SwingFreePropertyChangeSupport.SwingFreeFirePropertyChange(tnroot, NamePropertyNodeInsert, io, parent);
            }
         }
      } else {
         if (oldChild == null && newChild != null) {// ajout d'un nouveau noeud
            // Any negative or too-large index means append; the index is rewritten to the real
            // position so the event reports where the child landed.
            if (insertIndex < 0 || insertIndex >= parent.getChildCount()) {// insertion en fin
               insertIndex = parent.getChildCount();
               parent.add(newChild);
            } else { // insertion
               parent.insert(newChild, insertIndex);
            }
            // propagation
            int[] i = new int[1];
            i[0] = insertIndex;
            IndiceObject io = new IndiceObject();
            io.setIndice(i);
            io.setObject(null);
            if (tnroot != null) {
               SwingFreePropertyChangeSupport.SwingFreeFirePropertyChange(tnroot, NamePropertyNodeInsert, io, parent);
            }
         }
      }
   }

   /**
    * Retourne l'index de l'objet passé en paramètre dans son parent. <br>
    * L'index est compté à partir du premier frère de la même classe que l'objet.
    * 
    * @param obj élément de l'arbre (TreeNodeElement).
    * @return l'index de l'elem dans ses freres
    */
   public static int getObjIndex(Object obj) {
      if (obj == null) {
         return -1;
      }
      if (!(obj instanceof TreeNodeElement)) {
         return -1;
      }

      DefaultMutableTreeNode tn = ((TreeNodeElement) obj).getTreeNode();
      DefaultMutableTreeNode parent = (DefaultMutableTreeNode) tn.getParent();
      if (parent == null) {
         return -1;
      }

      Enumeration e = parent.children();
      Class elemClass = obj.getClass();
      boolean baseFound = false;
      int index = -1;
      while (e.hasMoreElements()) {
         DefaultMutableTreeNode t = (DefaultMutableTreeNode) e.nextElement();
         if (!baseFound) {
            // Exact class equality: a subclass instance does not start the count.
            if (t.getUserObject().getClass() == elemClass) {
               baseFound = true;
               index = 0; // peut etre la bonne classe
            }
         }
         // Identity comparison, not equals.
         if (t.getUserObject() == obj) {
            return index;
         }
         index++;
      }
      return -1;
   }
}
