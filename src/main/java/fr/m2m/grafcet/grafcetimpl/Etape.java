/*
 * Models a step of a grafcet: a name, an active flag, and arrays of child actions and transitions.
 * Every setter asks vetoable listeners first, then stores the value, then notifies property
 * listeners. Setters that change the arrays also update a Swing tree node, with the action nodes
 * placed before the transition nodes. The class also gives deep cloning, copying with setEqualTo,
 * XML event forwarding to children, and publishes "active" and "nom" as data items while a data
 * producer is attached.
 */
package fr.m2m.grafcet.grafcetimpl;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.grafcet.grafcetinterface.EtapeInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class Etape implements EtapeInterface, fr.ralbetor.java.lang.DCloneable,
  DataChangedSupport, DPropertyChangeSupport, TreeNodeElement, XmlEventListener, DataSource {
  public static final String DTD2JAVA_VERSION = "1.0";
  
  /**
   * Names of the two child collections that EtapeDataSourceSupport gives as object data sources.
   */
  protected static final String[] OBJDATASOURCENAMES = new String[] { "actions", "transitions" };
  
  private boolean active = false;
  
  private java.lang.String nom;

  
  private Action[] actions;
  
  private Transition[] transitions;


  
  /**
   * Counter shared by all instances and raised by one on each construction. It gives the number
   * that toString shows.
   */
  private static int occNum = 0;
  
  /**
   * Object.clone copies this field, so a clone shows the same number as its source in toString.
   */
  private transient int idNum;
  
  
  protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
  
  protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
  
  /**
   * Tree node that holds this step as its user object and accepts children. The child nodes of
   * actions come first, then those of transitions, in the order that getInsertionIndex computes.
   */
  private transient DefaultMutableTreeNode treeNode =
    new DefaultMutableTreeNode(this, true);
  
  
  private transient boolean dataChanged;

  
  /**
   * Non-null only between setDatasAvailable and revokeDatas.
   */
  protected DataSourceSupport dataSourceSupport;
  
  
  
  public Etape() {
    idNum = ++occNum;
    
  }
  
  
  public void setActive(boolean value)
    throws PropertyVetoException {
    boolean oldactive = active;
    Object oldactiveObj, newactiveObj;
    oldactiveObj = oldactive ;
    newactiveObj = value ;
    // The veto check runs before the field is assigned, so a veto leaves the value unchanged and
    // sends no property change.
    vetoableChangeListeners.fireVetoableChange("active", oldactiveObj, newactiveObj);
    active = value;
    doFirePropertyChange("active", oldactiveObj, newactiveObj);
  }
  
  public boolean getActive() {
    return active;
  }
  
  
  public void setNom(java.lang.String value)
    throws PropertyVetoException {
    java.lang.String oldnom = nom;
    vetoableChangeListeners.fireVetoableChange("nom", oldnom, value);
    nom = value;
    doFirePropertyChange("nom", oldnom, value);
  }
  
  public java.lang.String getNom() {
    return nom;
  }
  
  
  public void setActions(Action[] newactions)
    throws PropertyVetoException {
    Action[] oldactions = actions;
    vetoableChangeListeners.fireVetoableChange("actions", oldactions, newactions);
    // Computed before the array is replaced. For actions at index 0 this is always 0, because
    // action nodes are the first children.
    int nodeIndex = getInsertionIndex("actions", 0);
    actions = newactions;
    // PropertyChangeSupport sends nothing when old and new are the same non-null array, but the
    // tree pass below still runs.
    doFirePropertyChange("actions", oldactions, newactions);
    
    // construction du treeModel
    int oldln = 0, newln = 0;
    int nbNodes = 0;
    
    if (oldactions != null) oldln = oldactions.length;
    if (newactions != null) newln = newactions.length;
    int nb = Math.max(oldln, newln);
    
    int inc, deb, ii;
    // If the array grows or keeps its length, positions are visited from 0 upward. If it shrinks,
    // they are visited from the last old position down to 0. For example, old length 3 and new
    // length 1 visit 2, 1, 0 and pass the pairs (old2, null), (old1, null), (old0, new0).
    inc = (oldln <= newln) ? 1 : -1;
    deb = (inc > 0) ? 0 : nb - 1;
    
    ii = deb;
    for (int ct = 0; ct < nb; ct++) {
      DefaultMutableTreeNode oldNode, newNode;
      
      oldNode = null;
      if (oldactions != null && ii < oldln)
        oldNode = oldactions[ii].getTreeNode();
      
      newNode = null;
      if (newactions != null && ii < newln)
        newNode = newactions[ii].getTreeNode();
      
      // The index is the start of the block plus the number of new nodes already passed. An old
      // node with no new node keeps the offset where it was.
      TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "actions", nodeIndex + nbNodes);
      if (newNode != null) nbNodes++;
      
      ii += inc;
    }
  }
  
  public Action[] getActions() {
    return actions;
  }
  
  /**
   * No bounds check: a null array throws NullPointerException, and an index out of range throws
   * ArrayIndexOutOfBoundsException. The element is replaced in place, so the stored array object
   * is the same one.
   */
  public void setActionsAt(Action action, int indx0)
    throws PropertyVetoException {
    Action oldactions = actions[indx0];
    vetoableChangeListeners.fireVetoableChange("actions", oldactions, action);
    // Counts the non-null entries before indx0 while the old element is still in place. This gives
    // the tree position of that element among the action nodes.
    int nodeIndex = getInsertionIndex("actions", indx0);
    actions[indx0] = action;
    doFirePropertyChange("actions", oldactions, action);
    DefaultMutableTreeNode oldNode, newNode;
    oldNode = null;
    if (oldactions != null) oldNode = oldactions.getTreeNode();
    newNode = null;
    if (action != null) newNode = action.getTreeNode();
    
    TreeNodeSupport.updateTree(getTreeNode(), oldNode,
      newNode, "actions", nodeIndex);
  }
  
  public void addActions(Action action)
    throws PropertyVetoException {
    Action[] atab = {action};
    addActions(atab);
  }
  
  public int getActionsLength() {
    int ln = 0;
    if (actions != null) ln = actions.length;
    return ln;
  }
  
  /**
   * Builds a new array and goes through setActions, so vetoes, events and the tree update all
   * apply. Old length 2 plus 3 added gives length 5, with the added elements at 2 to 4. A null
   * toAdd throws NullPointerException.
   */
  public void addActions(Action[] toAdd)
    throws PropertyVetoException {
    Action[] oldactions = actions;
    Action[] newactions;
    int indxdeb = 0;
    if (oldactions != null) {
      indxdeb = oldactions.length;
      newactions = new Action[indxdeb + toAdd.length];
      System.arraycopy(oldactions, 0, newactions, 0, indxdeb);
      System.arraycopy(toAdd, 0, newactions, indxdeb, toAdd.length);
    } else {
      newactions = new Action[toAdd.length];
      System.arraycopy(toAdd, 0, newactions, 0, toAdd.length);
    }
    setActions(newactions);
    
  }
  
  public Action getActions(int indx0) {
    return actions[indx0];
  }
  
  /**
   * Rebuilds the array without the element at indx. Removing index 1 from length 4 copies [0] and
   * then [2..3] into [1..2]. Removing the only element leaves null, not an empty array.
   */
  public void removeActions(int indx)
    throws AppliError, PropertyVetoException {
    Action[] oldactions = actions;
    Action[] newactions = null;
    if (oldactions != null) {
      // The message gives the position counting from 1, so index 4 is reported as element 5.
      if (indx >= oldactions.length)
        throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");
      if (oldactions.length > 1) {
        newactions = new Action[oldactions.length - 1];
        if (indx > 0) System.arraycopy(oldactions, 0, newactions, 0, indx);
        if (indx < oldactions.length - 1)
          System.arraycopy(oldactions, indx + 1, newactions, indx,
           oldactions.length - indx - 1);
      }
    }
    setActions(newactions);
  }
  
  
  public void setTransitions(Transition[] newtransitions)
    throws PropertyVetoException {
    Transition[] oldtransitions = transitions;
    vetoableChangeListeners.fireVetoableChange("transitions", oldtransitions, newtransitions);
    // The transitions block starts after all non-null actions, so this equals the count of
    // non-null actions.
    int nodeIndex = getInsertionIndex("transitions", 0);
    transitions = newtransitions;
    doFirePropertyChange("transitions", oldtransitions, newtransitions);
    
    // construction du treeModel
    int oldln = 0, newln = 0;
    int nbNodes = 0;
    
    if (oldtransitions != null) oldln = oldtransitions.length;
    if (newtransitions != null) newln = newtransitions.length;
    int nb = Math.max(oldln, newln);
    
    int inc, deb, ii;
    // Same visiting order as in setActions: upward when the array grows or keeps its length,
    // downward from the end when it shrinks.
    inc = (oldln <= newln) ? 1 : -1;
    deb = (inc > 0) ? 0 : nb - 1;
    
    ii = deb;
    for (int ct = 0; ct < nb; ct++) {
      DefaultMutableTreeNode oldNode, newNode;
      
      oldNode = null;
      if (oldtransitions != null && ii < oldln)
        oldNode = oldtransitions[ii].getTreeNode();
      
      newNode = null;
      if (newtransitions != null && ii < newln)
        newNode = newtransitions[ii].getTreeNode();
      
      TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "transitions", nodeIndex + nbNodes);
      if (newNode != null) nbNodes++;
      
      ii += inc;
    }
  }
  
  public Transition[] getTransitions() {
    return transitions;
  }
  
  /**
   * Same in-place replacement and bounds rules as setActionsAt. The tree position also counts
   * every non-null action ahead of the transitions.
   */
  public void setTransitionsAt(Transition transition, int indx0)
    throws PropertyVetoException {
    Transition oldtransitions = transitions[indx0];
    vetoableChangeListeners.fireVetoableChange("transitions", oldtransitions, transition);
    int nodeIndex = getInsertionIndex("transitions", indx0);
    transitions[indx0] = transition;
    doFirePropertyChange("transitions", oldtransitions, transition);
    DefaultMutableTreeNode oldNode, newNode;
    oldNode = null;
    if (oldtransitions != null) oldNode = oldtransitions.getTreeNode();
    newNode = null;
    if (transition != null) newNode = transition.getTreeNode();
    
    TreeNodeSupport.updateTree(getTreeNode(), oldNode,
      newNode, "transitions", nodeIndex);
  }
  
  public void addTransitions(Transition transition)
    throws PropertyVetoException {
    Transition[] ttab = {transition};
    addTransitions(ttab);
  }
  
  public int getTransitionsLength() {
    int ln = 0;
    if (transitions != null) ln = transitions.length;
    return ln;
  }
  
  /**
   * Concatenates the old and added transitions, then calls setTransitions so vetoes, events and
   * the tree update apply. A null toAdd throws NullPointerException.
   */
  public void addTransitions(Transition[] toAdd)
    throws PropertyVetoException {
    Transition[] oldtransitions = transitions;
    Transition[] newtransitions;
    int indxdeb = 0;
    if (oldtransitions != null) {
      indxdeb = oldtransitions.length;
      newtransitions = new Transition[indxdeb + toAdd.length];
      System.arraycopy(oldtransitions, 0, newtransitions, 0, indxdeb);
      System.arraycopy(toAdd, 0, newtransitions, indxdeb, toAdd.length);
    } else {
      newtransitions = new Transition[toAdd.length];
      System.arraycopy(toAdd, 0, newtransitions, 0, toAdd.length);
    }
    setTransitions(newtransitions);
    
  }
  
  public Transition getTransitions(int indx0) {
    return transitions[indx0];
  }
  
  /**
   * Same removal rules as removeActions: an index past the end raises AppliError, and removing the
   * last remaining transition leaves null.
   */
  public void removeTransitions(int indx)
    throws AppliError, PropertyVetoException {
    Transition[] oldtransitions = transitions;
    Transition[] newtransitions = null;
    if (oldtransitions != null) {
      if (indx >= oldtransitions.length)
        throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");
      if (oldtransitions.length > 1) {
        newtransitions = new Transition[oldtransitions.length - 1];
        if (indx > 0) System.arraycopy(oldtransitions, 0, newtransitions, 0, indx);
        if (indx < oldtransitions.length - 1)
          System.arraycopy(oldtransitions, indx + 1, newtransitions, indx,
           oldtransitions.length - indx - 1);
      }
    }
    setTransitions(newtransitions);
  }
  
  
  
  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener(l);
  }
  public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
    propertyChangeListeners.addPropertyChangeListener(propertyName, l);
  }
  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener(l);
  }
  public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
    propertyChangeListeners.removePropertyChangeListener(propertyName, l);
  }
  public synchronized boolean hasListeners(String propertyName) {
    return propertyChangeListeners.hasListeners(propertyName);
  }
  
  public void firePropertyChange(PropertyChangeEvent evt) {
    propertyChangeListeners.firePropertyChange(evt);
  }
  public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  public void firePropertyChange(String propertyName, int oldValue, int newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  
  public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
    vetoableChangeListeners.addVetoableChangeListener(l);
  }
  
  public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
    vetoableChangeListeners.removeVetoableChangeListener(l);
  }
  
  /**
   * Boxes the primitives so that all notifications go through the Object overload below.
   */
  protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
    doFirePropertyChange(propertyName, new Integer(oldValue),
     new Integer(newValue));
  }
  
  protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
    doFirePropertyChange(propertyName, Boolean.valueOf(oldValue),
     Boolean.valueOf(newValue));
  }
  
  protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  
  public DefaultMutableTreeNode getTreeNode() {
    return treeNode;
  }
  
  /**
   * Walks the user objects from this element's node up to the root and returns the nearest Etape.
   * This includes the element itself when it is an Etape. Returns null when no node on the path
   * holds an Etape.
   */
  public static Etape getEtape(TreeNodeElement te) {
    Etape e = null;
    DefaultMutableTreeNode tn = te.getTreeNode();
    Object[] path = tn.getUserObjectPath();
    for (int i = path.length - 1; i >= 0; i--) {
      if (path[i] instanceof Etape) {
        e = (Etape)path[i];
        break;
      }
    }
    return e;
  }
  
  
  /**
   * Turns a property name and array index into a child position under treeNode by counting
   * non-null entries. For "actions" it counts the non-null actions before indexVar. For
   * "transitions" it counts all non-null actions plus the non-null transitions before indexVar.
   * For any other name it counts every non-null entry. Example: actions [a, null, b], transitions
   * [t0, t1] and ("transitions", 1) give 2 + 1 = 3.
   */
  protected int getInsertionIndex(String nomVar, int indexVar) {
    int index = 0;
    if (nomVar.equals("actions")) {
      if (actions != null) {
        for (int i = 0; i < actions.length && i < indexVar; i++) {
          if (actions[i] != null) index++;
        }
      }
      return index;
    }
    if (actions != null) {
      for (int i = 0; i < actions.length; i++) {
        if (actions[i] != null) index++;
      }
    }
    if (nomVar.equals("transitions")) {
      if (transitions != null) {
        for (int i = 0; i < transitions.length && i < indexVar; i++) {
          if (transitions[i] != null) index++;
        }
      }
      return index;
    }
    if (transitions != null) {
      for (int i = 0; i < transitions.length; i++) {
        if (transitions[i] != null) index++;
      }
    }
    
    return index;
  }
  
  
  /**
   * Deep copy of both arrays. A null element in either array makes this throw a
   * NullPointerException. The clone gets its own tree node, holding the nodes of the cloned
   * elements, and its own listener supports.
   */
  public Object clone()
    throws CloneNotSupportedException {
    try {
      // Object.clone copies every field, so the listener supports, tree node and arrays are
      // replaced next. Without this, the clone would share them with its source.
      Etape leclone = (Etape)super.clone();
      leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
      leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
      if (actions != null) {
        leclone.actions = new Action[actions.length];
        for (int i = 0; i < actions.length; i++) {
          leclone.actions[i] = (Action)(actions[i]).clone();
          // The node of each cloned child is added in array order: actions first, then
          // transitions. This matches the layout that getInsertionIndex expects.
          leclone.treeNode.add(leclone.actions[i].getTreeNode());
        }
      }
      
      if (transitions != null) {
        leclone.transitions = new Transition[transitions.length];
        for (int i = 0; i < transitions.length; i++) {
          leclone.transitions[i] = (Transition)(transitions[i]).clone();
          leclone.treeNode.add(leclone.transitions[i].getTreeNode());
        }
      }
      return leclone;
      
    } catch (CloneNotSupportedException ce) {
      // The failure is reported through the application error handler and then thrown again to the
      // caller.
      new AppliError(ce).processException();
      throw ce;
    }
  }
  
  
  public int hashCode() {
    // Always throws, so instances cannot serve as keys in hash-based collections.
    throw new RuntimeException("hashCode undefined !");
  }
  
  
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || !(obj instanceof Etape)) return false;
    // Etape extends Object directly, and Object is not a DCloneable. So this test is false and
    // Object's identity equals is never consulted.
    if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(Etape.class.getSuperclass()) &&
      !super.equals(obj)) return false;
    Etape o = (Etape)obj;
    // Arrays are equal when both are null, or when they have the same length and equal elements at
    // each position, where null matches only null. The transient dataChanged flag and the tree
    // node are not compared.
    if (actions == null) {
      if (o.actions != null) return false;
    } else {
      if (o.actions == null) return false;
      if (actions.length != o.actions.length) return false;
      for (int i = 0; i < actions.length; i++) {
        if (actions[i] == null) {
          if (o.actions[i] != null) return false;
        } else {
          if (!(actions[i].equals(o.actions[i]))) return false;
        }
      }
      
    }
    if (transitions == null) {
      if (o.transitions != null) return false;
    } else {
      if (o.transitions == null) return false;
      if (transitions.length != o.transitions.length) return false;
      for (int i = 0; i < transitions.length; i++) {
        if (transitions[i] == null) {
          if (o.transitions[i] != null) return false;
        } else {
          if (!(transitions[i].equals(o.transitions[i]))) return false;
        }
      }
      
    }
    if (active != o.active) return false;
    if (nom == null) {
      if (o.nom != null) return false;
    } else {
      if (!(nom.equals(o.nom))) return false;
    }
    return true;
  }
  
  
  /**
   * Copies the other step through the public setters, so listeners may veto and are notified, and
   * the tree is rebuilt. Each child is a new factory-made object that copies its counterpart,
   * never a shared reference. A non-Etape argument throws ClassCastException.
   */
  public void setEqualTo(Object objclone) {
    try {
      Etape o = (Etape)objclone;
      if (o.actions == null) {
        setActions(null);
      } else {
        Action[] newO = new Action[o.actions.length];
        for (int i = 0; i < o.actions.length; i++) {
          Action c = GrafcetimplFactory.createAction();
          c.setEqualTo(o.actions[i]);
          newO[i] = c;
        }
        setActions(newO);
      }
      if (o.transitions == null) {
        setTransitions(null);
      } else {
        Transition[] newO = new Transition[o.transitions.length];
        for (int i = 0; i < o.transitions.length; i++) {
          Transition c = GrafcetimplFactory.createTransition();
          c.setEqualTo(o.transitions[i]);
          newO[i] = c;
        }
        setTransitions(newO);
      }
      setActive(o.active);
      setNom(o.nom);
      // Unlike equals, this copy also carries the dataChanged flag.
      setDataChanged(o.isDataChanged());
    } catch (PropertyVetoException pe) {
      // A veto is reported and stops the copy. Properties set before the vetoed one keep their new
      // values.
      new AppliError(pe).processException();
    }
  }
  
  
  /**
   * Lists exactly the four properties that equals compares. dataChanged is not among them.
   */
  public boolean isEqualProperty(String propertyname) {
    if ("actions".equals(propertyname)) return true;
    if ("transitions".equals(propertyname)) return true;
    if ("active".equals(propertyname)) return true;
    if ("nom".equals(propertyname)) return true;
    return false;
  }
  
  
  public boolean isDataChanged() {
    return dataChanged;
  }
  public boolean getDataChanged() { return isDataChanged(); }
  
  /**
   * Not vetoable, and it skips doFirePropertyChange to call the support directly. No event is sent
   * if the value does not change.
   */
  public void setDataChanged(boolean value) {
    Boolean oldb = dataChanged;
    dataChanged = value;
    propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
  }
  
  
  /**
   * Forwards the event to each non-null child, all actions first and then all transitions.
   */
  public void xmlEvent(XmlEvent xev) {
    if (actions != null) {
      for (int i = 0; i < actions.length; i++) {
        if (actions[i] != null) actions[i].xmlEvent(xev);
      }
    }
    if (transitions != null) {
      for (int i = 0; i < transitions.length; i++) {
        if (transitions[i] != null) transitions[i].xmlEvent(xev);
      }
    }
  }
  
  
  public void setDatasAvailable(DDataProducer prod)
    throws AppliException {
    // A second attach without revokeDatas in between is refused, so two supports can never be live
    // at once.
    if (dataSourceSupport != null)
      throw new IllegalStateException("revoke non fait");
    dataSourceSupport = createDataSourceSupport();
    dataSourceSupport.setDatasAvailable(prod);
  }
  
  public void revokeDatas()
    throws AppliException {
    if (dataSourceSupport == null) return;
    try {
      dataSourceSupport.revokeDatas();
      
    } finally {
      // Cleared in finally, so the step can be attached again even if the revoke threw.
      dataSourceSupport = null;
    }
  }
  
  protected DataSourceSupport createDataSourceSupport() {
    // Returns the live support if there is one. setDatasAvailable only calls this when none
    // exists, so there it always builds a new one.
    if (dataSourceSupport != null) return dataSourceSupport;
    return new EtapeDataSourceSupport();
  }
  
  public boolean isDatasAvailable() {
    if (dataSourceSupport == null) return false;
    return dataSourceSupport.isDatasAvailable();
  }
  
  
  public String toString() {
    return getClass().getName() + '@' + Integer.toString(idNum);
  }
  
  
  /**
   * Inner support bound to the enclosing step. It gives the child collections as object data
   * sources, and the active and nom properties as item producers.
   */
  protected class EtapeDataSourceSupport extends DataSourceSupport {
    protected EtapeDataSourceSupport() {
      super(Etape.this);
    }
    
    protected String[] getObjDataSourceNames() {
      return Etape.OBJDATASOURCENAMES;
    }
    
    protected DAbstractAction[] getActionsGenerales() {
      // General actions are available only when the concrete subclass also implements
      // ObjActionDescriptor. Otherwise this returns null.
      if (Etape.this instanceof ObjActionDescriptor)
        return ((ObjActionDescriptor)Etape.this).getActionsGenerales();
      return null;
    }
    
    /**
     * Builds exactly two producers, in this order: active, then nom.
     */
    protected ArrayList createItemProducers() {
      ArrayList itemlist = new ArrayList(2);
      itemlist.add(createActiveDataItemProducer());
      itemlist.add(createNomDataItemProducer());
      return itemlist;
    }
    
    /**
     * The boolean "active" is published through NumberImmediateDataItem, and it is the only item
     * that also offers the number immediate flavor.
     */
    protected DataItemProducer createActiveDataItemProducer() {
      DefaultBeanDataItemProducer itprod =
        new DefaultBeanDataItemProducer(Etape.this, "active");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
        NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
        NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
        NumberImmediateDataItem.class);
      return itprod;
    }
    
    /**
     * "nom" uses DefaultImmediateDataItem and offers the null, immediate and DIMMEDIATE flavors,
     * but not the number one.
     */
    protected DataItemProducer createNomDataItemProducer() {
      DefaultBeanDataItemProducer itprod =
        new DefaultBeanDataItemProducer(Etape.this, "nom");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
        DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
        DefaultImmediateDataItem.class);
      return itprod;
    }
  }
}
