/*
 * Holds a grafcet's initial-step name plus arrays of steps and conditions as bound, vetoable bean
 * properties, and mirrors those arrays as child nodes of its own Swing tree node. Every array
 * change goes through setEtapes or setConditions: vetoable listeners are asked first, then the
 * field is replaced, a property change is fired, and the tree children are resynchronised. The
 * tree keeps all step nodes before all condition nodes, and getInsertionIndex turns an array slot
 * into a child position under that ordering. The class also deep-clones, compares and copies
 * grafcets, forwards XML events to its elements, and publishes etapInit as a data item while a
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
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.grafcet.grafcetinterface.GrafcetInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>
 * Titre: classe Grafcet  (implantation)
 * </p>
 * <p>
 * Description: Fichier "grafcet_1_0.dtd"
 * </p>
 *
 */

public abstract class Grafcet
               implements GrafcetInterface, DCloneable, DataChangedSupport,
                           DPropertyChangeSupport, TreeNodeElement, XmlEventListener, DataSource
{
  public static final String DTD2JAVA_VERSION = "1.0";

  /**
   * Names of the two array properties exposed as object data sources by GrafcetDataSourceSupport.
   */
  protected static final String[] OBJDATASOURCENAMES = {"etapes",
                                                        "conditions"};

  private String etapInit;
  private Etape[] etapes;
  private Condition[] conditions;

  /**
   * Counts constructed instances; each constructor takes the next value as its idNum, which
   * toString prints.
   */
  private static int occNum = 0;
  private transient int idNum;
  protected transient PropertyChangeSupport propertyChangeListeners =
      new PropertyChangeSupport(this);
  protected transient VetoableChangeSupport vetoableChangeListeners =
      new VetoableChangeSupport(this);
  /**
   * Created with allowsChildren true so step and condition nodes can be attached beneath it.
   */
  private transient DefaultMutableTreeNode treeNode =
      new DefaultMutableTreeNode(this, true);
  private transient boolean dataChanged;

  /**
   * Non-null only between setDatasAvailable and revokeDatas.
   */
  protected DataSourceSupport dataSourceSupport;

  public Grafcet()
  {
    super();
    idNum = ++occNum;
  }

  /**
   * Renvoi the étape initiale automatique à l activation 
   */
  public void setEtapInit(String b) throws PropertyVetoException
  {
    // The veto is fired before the field changes, so a PropertyVetoException leaves etapInit as it
    // was and fires no change event.
    String oldetapInit = etapInit;
    vetoableChangeListeners.fireVetoableChange("etapInit", oldetapInit, b);
    etapInit = b;
    doFirePropertyChange("etapInit", oldetapInit, b);
  }

  /**
   * Renvoi the étape initiale automatique à l activation 
   */
  public String getEtapInit()
  {
    return etapInit;
  }

  public void setEtapes(Etape[] e) throws PropertyVetoException
  {
    Etape[] oldetapes = etapes;
    vetoableChangeListeners.fireVetoableChange("etapes", oldetapes, e);
    // Taken before etapes is replaced, so the count reflects the old array; for "etapes" at index
    // 0 it is always 0.
    int nodeIndex = getInsertionIndex("etapes", 0);
    etapes = e;
    doFirePropertyChange("etapes", oldetapes, e);
    int oldln = 0;
    int newln = 0;
    int nbNodes = 0;
    if (oldetapes != null)
      oldln = oldetapes.length;
    if (e != null)
      newln = e.length;
    // The loop visits max(old, new) slots and pairs old and new nodes by position; when the array
    // shrinks it walks from the end, so surplus old nodes are handled last-first. Example: old
    // length 3, new length 1 gives inc -1 and slots 2, 1, 0, with only slot 0 holding a new node.
    int nb = Math.max(oldln, newln);
    int inc = (oldln <= newln ? 1 : -1);
    int deb = (inc > 0 ? 0 : nb - 1);
    int ii = deb;
    for (int ct = 0; ct < nb; ct++)
    {
      DefaultMutableTreeNode oldNode = null;
      if (oldetapes != null && ii < oldln)
        oldNode = oldetapes[ii].getTreeNode();
      DefaultMutableTreeNode newNode = null;
      if (e != null && ii < newln)
        newNode = e[ii].getTreeNode();
      // nbNodes counts new nodes already placed, so each new node goes just after the previous one
      // under this grafcet's node.
      TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "etapes",
                                 nodeIndex + nbNodes);
      if (newNode != null)
        nbNodes++;
      ii += inc;
    }
  }

  /**
   * Renvoi the étapes
   */
  public Etape[] getEtapes()
  {
    return etapes;
  }

  public void setEtapesAt(Etape e,
                          int indx0) throws PropertyVetoException
  {
    // The array must already exist and indx0 must be in range, otherwise the array access throws
    // before any listener is called.
    Etape oldetapes = etapes[indx0];
    vetoableChangeListeners.fireVetoableChange("etapes", oldetapes, e);
    // Tree position is the number of non-null steps before indx0, so null slots take no child
    // position.
    int nodeIndex = getInsertionIndex("etapes", indx0);
    etapes[indx0] = e;
    doFirePropertyChange("etapes", oldetapes, e);
    DefaultMutableTreeNode oldNode = null;
    if (oldetapes != null)
      oldNode = oldetapes.getTreeNode();
    DefaultMutableTreeNode newNode = null;
    if (e != null)
      newNode = e.getTreeNode();
    TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "etapes",
                               nodeIndex);
  }

  /**
  * Ajout d'un élément dans la propriété etapes
  *
  * @param   e   Etape
  * @exception PropertyVetoException
  */
  public void addEtapes(Etape e) throws PropertyVetoException
  {
    Etape[] etab =
        new Etape[] {e};

    // Wraps the single step so appending follows the same path as a bulk append.
    addEtapes(etab);
  }

  /**
  * Renvoi le nombre d'éléments de etapes
  *
  * @return    int
  */
  public int getEtapesLength()
  {
    int ln = 0;
    if (etapes != null)
      ln = etapes.length;
    return ln;
  }

  /**
  * Ajout de plusieurs éléments dans la propriété etapes
  *
  * @param   e   Etape[]
  * @exception PropertyVetoException
  */
  public void addEtapes(Etape[] e) throws PropertyVetoException
  {
    // Appending builds a new array and hands it to setEtapes, so the whole property is replaced
    // and listeners see the old and new arrays. Example: 2 existing steps plus 1 added gives a
    // length-3 array, whose first two tree slots pair old with identical new nodes.
    Etape[] oldetapes = etapes;
    int indxdeb = 0;
    Etape[] newetapes;
    if (oldetapes != null)
    {
      indxdeb = oldetapes.length;
      newetapes = new Etape[indxdeb + e.length];
      System.arraycopy(oldetapes, 0, newetapes, 0, indxdeb);
      System.arraycopy(e, 0, newetapes, indxdeb, e.length);
    }
    else
    {
      newetapes = new Etape[e.length];
      System.arraycopy(e, 0, newetapes, 0, e.length);
    }
    setEtapes(newetapes);
  }

  /**
  * Renvoi un élément de la propriété etapes
  *
  * @param   indx0   n index (à partir de 0)
  */
  public Etape getEtapes(int indx0)
  {
    return etapes[indx0];
  }

  /**
  * Suppression d'un élément dans la propriété etapes
  *
  * @param   indx   indice de l'élément à supprimer
  * @exception PropertyVetoException
  * @exception AppliError
  */
  public void removeEtapes(int indx) throws AppliError, PropertyVetoException
  {
    Etape[] oldetapes = etapes;
    Etape[] newetapes = null;
    if (oldetapes != null)
    {
      // The message shows a 1-based position, so index 2 reports element 3.
      if (indx >= oldetapes.length)
        throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");
      // Removing the only step leaves newetapes null, so the property becomes null rather than an
      // empty array.
      if (oldetapes.length > 1)
      {
        newetapes = new Etape[oldetapes.length - 1];
        // Copies the part before and the part after the removed slot. Example: length 4, indx 1
        // copies slot 0, then slots 2 and 3 into positions 1 and 2.
        if (indx > 0)
          System.arraycopy(oldetapes, 0, newetapes, 0, indx);
        if (indx < oldetapes.length - 1)
          System.arraycopy(oldetapes, indx + 1, newetapes, indx,
                           oldetapes.length - indx - 1);
      }
    }
    setEtapes(newetapes);
  }

  /**
   * Mirrors setEtapes; the insertion index computed here already includes every non-null step, so
   * condition nodes land after the step nodes.
   */
  public void setConditions(Condition[] c) throws PropertyVetoException
  {
    Condition[] oldconditions = conditions;
    vetoableChangeListeners.fireVetoableChange("conditions", oldconditions, c);
    int nodeIndex = getInsertionIndex("conditions", 0);
    conditions = c;
    doFirePropertyChange("conditions", oldconditions, c);
    int oldln = 0;
    int newln = 0;
    int nbNodes = 0;
    if (oldconditions != null)
      oldln = oldconditions.length;
    if (c != null)
      newln = c.length;
    int nb = Math.max(oldln, newln);
    int inc = (oldln <= newln ? 1 : -1);
    int deb = (inc > 0 ? 0 : nb - 1);
    int ii = deb;
    for (int ct = 0; ct < nb; ct++)
    {
      DefaultMutableTreeNode oldNode = null;
      if (oldconditions != null && ii < oldln)
        oldNode = oldconditions[ii].getTreeNode();
      DefaultMutableTreeNode newNode = null;
      if (c != null && ii < newln)
        newNode = c[ii].getTreeNode();
      TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "conditions",
                                 nodeIndex + nbNodes);
      if (newNode != null)
        nbNodes++;
      ii += inc;
    }
  }

  public Condition[] getConditions()
  {
    return conditions;
  }

  public void setConditionsAt(Condition c,
                              int indx0) throws PropertyVetoException
  {
    Condition oldconditions = conditions[indx0];
    vetoableChangeListeners.fireVetoableChange("conditions", oldconditions, c);
    // Counts all non-null steps plus non-null conditions before indx0. Example: 3 steps with one
    // null and indx0 2 with both earlier conditions set gives 2 + 2 = 4.
    int nodeIndex = getInsertionIndex("conditions", indx0);
    conditions[indx0] = c;
    doFirePropertyChange("conditions", oldconditions, c);
    DefaultMutableTreeNode oldNode = null;
    if (oldconditions != null)
      oldNode = oldconditions.getTreeNode();
    DefaultMutableTreeNode newNode = null;
    if (c != null)
      newNode = c.getTreeNode();
    TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "conditions",
                               nodeIndex);
  }

  /**
  * Ajout d'un élément dans la propriété conditions
  *
  * @param   c   Condition
  * @exception PropertyVetoException
  */
  public void addConditions(Condition c) throws PropertyVetoException
  {
    Condition[] ctab =
        new Condition[] {c};

    addConditions(ctab);
  }

  /**
  * Renvoi le nombre d'éléments de conditions
  *
  * @return    int
  */
  public int getConditionsLength()
  {
    int ln = 0;
    if (conditions != null)
      ln = conditions.length;
    return ln;
  }

  /**
  * Ajout de plusieurs éléments dans la propriété conditions
  *
  * @param   c   Condition[]
  * @exception PropertyVetoException
  */
  public void addConditions(Condition[] c) throws PropertyVetoException
  {
    // Same append-by-replacement as addEtapes, ending in setConditions.
    Condition[] oldconditions = conditions;
    int indxdeb = 0;
    Condition[] newconditions;
    if (oldconditions != null)
    {
      indxdeb = oldconditions.length;
      newconditions = new Condition[indxdeb + c.length];
      System.arraycopy(oldconditions, 0, newconditions, 0, indxdeb);
      System.arraycopy(c, 0, newconditions, indxdeb, c.length);
    }
    else
    {
      newconditions = new Condition[c.length];
      System.arraycopy(c, 0, newconditions, 0, c.length);
    }
    setConditions(newconditions);
  }

  /**
  * Renvoi un élément de la propriété conditions
  *
  * @param   indx0   n index (à partir de 0)
  */
  public Condition getConditions(int indx0)
  {
    return conditions[indx0];
  }

  /**
  * Suppression d'un élément dans la propriété conditions
  *
  * @param   indx   indice de l'élément à supprimer
  * @exception PropertyVetoException
  * @exception AppliError
  */
  public void removeConditions(int indx) throws AppliError,
      PropertyVetoException
  {
    Condition[] oldconditions = conditions;
    Condition[] newconditions = null;
    if (oldconditions != null)
    {
      // Same rules as removeEtapes: out-of-range index raises AppliError, and removing the last
      // condition sets the property to null.
      if (indx >= oldconditions.length)
        throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");
      if (oldconditions.length > 1)
      {
        newconditions = new Condition[oldconditions.length - 1];
        if (indx > 0)
          System.arraycopy(oldconditions, 0, newconditions, 0, indx);
        if (indx < oldconditions.length - 1)
          System.arraycopy(oldconditions, indx + 1, newconditions, indx,
                           oldconditions.length - indx - 1);
      }
    }
    setConditions(newconditions);
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener l)
  {
    propertyChangeListeners.addPropertyChangeListener(l);
  }

  public synchronized void addPropertyChangeListener(String propertyName,
      PropertyChangeListener l)
  {
    propertyChangeListeners.addPropertyChangeListener(propertyName, l);
  }

  public synchronized void removePropertyChangeListener(
      PropertyChangeListener l)
  {
    propertyChangeListeners.removePropertyChangeListener(l);
  }

  public synchronized void removePropertyChangeListener(String propertyName,
      PropertyChangeListener l)
  {
    propertyChangeListeners.removePropertyChangeListener(propertyName, l);
  }

  public synchronized boolean hasListeners(String propertyName)
  {
    return propertyChangeListeners.hasListeners(propertyName);
  }

  /**
   * These public overloads fire straight on the listener support, for callers outside the class.
   */
  public void firePropertyChange(PropertyChangeEvent evt)
  {
    propertyChangeListeners.firePropertyChange(evt);
  }

  public void firePropertyChange(String propertyName, boolean oldValue,
                                 boolean newValue)
  {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  public void firePropertyChange(String propertyName, int oldValue,
                                 int newValue)
  {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  public void firePropertyChange(String propertyName, Object oldValue,
                                 Object newValue)
  {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  public synchronized void addVetoableChangeListener(VetoableChangeListener l)
  {
    vetoableChangeListeners.addVetoableChangeListener(l);
  }

  public synchronized void removeVetoableChangeListener(
      VetoableChangeListener l)
  {
    vetoableChangeListeners.removeVetoableChangeListener(l);
  }

  /**
   * Primitive overloads box their values and fall through to the Object version, which every
   * setter here uses.
   */
  protected void doFirePropertyChange(String propertyName, int oldValue,
                                      int newValue)
  {
    doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
  }

  protected void doFirePropertyChange(String propertyName, boolean oldValue,
                                      boolean newValue)
  {
    doFirePropertyChange(propertyName, Boolean.valueOf(oldValue),
                         Boolean.valueOf(newValue));
  }

  protected void doFirePropertyChange(String propertyName, Object oldValue,
                                      Object newValue)
  {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * renvoi son noeud d'arbre
   */
  public DefaultMutableTreeNode getTreeNode()
  {
    return treeNode;
  }

  /**
   * @return le grafcet ascendant
   * @param  te  objet quelconque du grafcet
   */
  public static Grafcet getGrafcet(TreeNodeElement te)
  {
    // getUserObjectPath lists user objects from the root down to te's own node, so scanning
    // backwards returns the nearest Grafcet, te itself if it is one, or null if none is found.
    DefaultMutableTreeNode tn = te.getTreeNode();
    Object[] path = tn.getUserObjectPath();
    for (int i = path.length - 1; i >= 0; i--)
      if (path[i] instanceof Grafcet)
        return (Grafcet) path[i];
    return null;
  }

  /**
   * Gives the child position under this grafcet's node for slot indexVar of property nomVar,
   * counting only non-null entries. Steps are counted first; any name other than "etapes" or
   * "conditions" returns the total of non-null steps and conditions.
   */
  protected int getInsertionIndex(String nomVar, int indexVar)
  {
    int index = 0;
    if (nomVar.equals("etapes"))
    {
      if (etapes != null)
        for (int i = 0; i < etapes.length && i < indexVar; i++)
          if (etapes[i] != null)
            index++;
      return index;
    }
    // Reached for "conditions" and unknown names, since all steps come before the first condition
    // node.
    if (etapes != null)
      for (int i = 0; i < etapes.length; i++)
        if (etapes[i] != null)
          index++;
    if (nomVar.equals("conditions"))
    {
      if (conditions != null)
        for (int i = 0; i < conditions.length && i < indexVar; i++)
          if (conditions[i] != null)
            index++;
      return index;
    }
    if (conditions != null)
      for (int i = 0; i < conditions.length; i++)
        if (conditions[i] != null)
          index++;
    return index;
  }

  // DCloneable implemented

  /**
   * Clone l'objet
   * @exception  CloneNotSupportedException  si un élément component n'est pas cloneable
   * @return     obj       clone
   */
  public Object clone() throws CloneNotSupportedException
  {
    Grafcet leclone;
    try
    {
      // super.clone copies fields shallowly, so the listener supports, tree node and arrays are
      // replaced below to keep the clone from sharing them with the source.
      leclone = (Grafcet) super.clone();
      leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
      leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
      if (etapes != null)
      {
        leclone.etapes = new Etape[etapes.length];
        // Each step is cloned and its node added in order, followed by the conditions, matching
        // the order getInsertionIndex assumes.
        for (int i = 0; i < etapes.length; i++)
        {
          leclone.etapes[i] = (Etape) etapes[i].clone();
          leclone.treeNode.add(leclone.etapes[i].getTreeNode());
        }
      }
      if (conditions != null)
      {
        leclone.conditions = new Condition[conditions.length];
        for (int i = 0; i < conditions.length; i++)
        {
          leclone.conditions[i] = (Condition) conditions[i].clone();
          leclone.treeNode.add(leclone.conditions[i].getTreeNode());
        }
      }
      return leclone;
    }
    catch (CloneNotSupportedException ce)
    {
      // The failure is reported through AppliError and then rethrown to the caller.
      new AppliError(ce).processException();
      throw ce;
    }
  }

  public int hashCode()
  {
    throw new RuntimeException("hashCode undefined !");
  }

  /**
   * Equality compares steps and conditions element by element, plus etapInit; dataChanged, idNum,
   * listeners and tree nodes are not compared.
   */
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true; // 1. Check for reference equality.
    if (obj == null || !(obj instanceof Grafcet))
      return false; // 2. Check for type equality.
    // 3. Call equals function of java Objects
    if (DCloneable.class.isAssignableFrom(Grafcet.class.getSuperclass()))
    {
      if (!super.equals(obj))
        return false;
    }
    Grafcet o = (Grafcet) obj;
    if (etapes == null)
    {
      if (o.etapes != null)
        return false;
    }
    else
    {
      if (o.etapes == null)
        return false;
      if (etapes.length != o.etapes.length)
        return false;
      for (int i = 0; i < etapes.length; i++)
      {
        if (etapes[i] == null)
        {
          if (o.etapes[i] != null)
            return false;
        }
        else if (!etapes[i].equals(o.etapes[i]))
          return false;
      }
    }
    if (conditions == null)
    {
      if (o.conditions != null)
        return false;
    }
    else
    {
      if (o.conditions == null)
        return false;
      if (conditions.length != o.conditions.length)
        return false;
      for (int i = 0; i < conditions.length; i++)
      {
        if (conditions[i] == null)
        {
          if (o.conditions[i] != null)
            return false;
        }
        else if (!conditions[i].equals(o.conditions[i]))
          return false;
      }
    }
    if (etapInit == null)
    {
      if (o.etapInit != null)
        return false;
    }
    else if (!etapInit.equals(o.etapInit))
      return false;
    return true;
  }

  /**
   * Builds fresh elements from the factory, copies each source element into them, and installs the
   * arrays through the setters, so vetoes, events and tree updates all happen. Steps are set
   * before conditions, then etapInit, then the dataChanged flag.
   */
  public void setEqualTo(Object objclone)
  {
    try
    {
      Grafcet o = (Grafcet) objclone;
      if (o.etapes == null)
      {
        setEtapes(null);
      }
      else
      {
        Etape[] newO = new Etape[o.etapes.length];
        for (int i = 0; i < o.etapes.length; i++)
        {
          Etape c = GrafcetimplFactory.createEtape();
          c.setEqualTo(o.etapes[i]);
          newO[i] = c;
        }
        setEtapes(newO);
      }
      if (o.conditions == null)
      {
        setConditions(null);
      }
      else
      {
        Condition[] newO = new Condition[o.conditions.length];
        for (int i = 0; i < o.conditions.length; i++)
        {
          Condition c = GrafcetimplFactory.createCondition();
          c.setEqualTo(o.conditions[i]);
          newO[i] = c;
        }
        setConditions(newO);
      }
      setEtapInit(o.etapInit);
      setDataChanged(o.isDataChanged());
    }
    catch (PropertyVetoException pe)
    {
      // A veto is reported and swallowed, so properties set before it keep their new values.
      new AppliError(pe).processException();
    }
  }

  /**
   * Indique si une propriété est gérée par l'outil setEqualTo
   * @param   propertyname   nom de la propriété à tester
   * @return true si la propriété est traitée
   */
  public boolean isEqualProperty(String propertyname)
  {
    if ("etapes".equals(propertyname))
      return true;
    if ("conditions".equals(propertyname))
      return true;
    if ("etapInit".equals(propertyname))
      return true;
    return false;
  }

  /**
   * Indique si les données ont été modifiées
   * @return   booleen dataChanged
   */
  public boolean isDataChanged()
  {
    return dataChanged;
  }

  /**
   * Indique si les données ont été modifiées
   * @return   booleen dataChanged
   */
  public boolean getDataChanged()
  {
    return isDataChanged();
  }

  /**
   * Positionne l'indicateur de modification des données
   * @param  b  une valeur booléenne
   */
  public void setDataChanged(boolean b)
  {
    Boolean oldb = dataChanged;
    dataChanged = b;
    // Fires directly on the listener support, not through doFirePropertyChange;
    // PropertyChangeSupport sends nothing when old and new flags are equal.
    propertyChangeListeners.firePropertyChange("dataChanged", oldb,
                                               Boolean.valueOf(dataChanged));
  }

  // XmlEventListener

  /**
   * dispatch l'événement à ses composants
   * @param  xev  le XmlEvent
   */
  public void xmlEvent(XmlEvent xev)
  {
    // Steps receive the event before conditions, and null slots are skipped.
    if (etapes != null)
      for (int i = 0; i < etapes.length; i++)
      {
        if (etapes[i] != null)
          etapes[i].xmlEvent(xev);
      }
    if (conditions != null)
      for (int i = 0; i < conditions.length; i++)
      {
        if (conditions[i] != null)
          conditions[i].xmlEvent(xev);
      }
  }

  // DataSource implémenté

  public void setDatasAvailable(DDataProducer prod) throws AppliException
  {
    // Each attachment must be followed by revokeDatas before another, otherwise
    // IllegalStateException is thrown.
    if (dataSourceSupport != null)
    {
      throw new IllegalStateException("revoke non fait");
    }
    // dataSourceSupport is null at this point, so a new GrafcetDataSourceSupport is created.
    dataSourceSupport = createDataSourceSupport();
    dataSourceSupport.setDatasAvailable(prod);
  }

  public void revokeDatas() throws AppliException
  {
    if (dataSourceSupport == null)
      return;
    try
    {
      dataSourceSupport.revokeDatas();
    }
    finally
    {
      // Cleared even if revocation throws, so a later setDatasAvailable is not blocked.
      dataSourceSupport = null;
    }
  }

  /**
   * Returns the current support if one exists, else a new inner instance.
   */
  protected DataSourceSupport createDataSourceSupport()
  {
    if (dataSourceSupport != null)
    {
      return dataSourceSupport;
    }
    else
      return new GrafcetDataSourceSupport();
  }

  public boolean isDatasAvailable()
  {
    if (dataSourceSupport == null)
      return false;
    return dataSourceSupport.isDatasAvailable();
  }

  /**
   * Supplies the data source names, actions and item producers for this grafcet while it is
   * attached to a producer.
   */
  protected class GrafcetDataSourceSupport
      extends DataSourceSupport
  {
    protected GrafcetDataSourceSupport()
    {
      super(Grafcet.this);
    }

    protected String[] getObjDataSourceNames()
    {
      return OBJDATASOURCENAMES;
    }

    protected DAbstractAction[] getActionsGenerales()
    {
      // General actions exist only when the concrete grafcet also implements ObjActionDescriptor,
      // otherwise null.
      return (Grafcet.this instanceof ObjActionDescriptor) ?
          ( (ObjActionDescriptor) Grafcet.this).getActionsGenerales() : null;
    }

    protected ArrayList createItemProducers()
    {
      // Only etapInit is published as a data item; the arrays are exposed through
      // OBJDATASOURCENAMES.
      ArrayList itemlist = new ArrayList(1);
      itemlist.add(createEtapInitDataItemProducer());
      return itemlist;
    }

    protected DataItemProducer createEtapInitDataItemProducer()
    {
      // Binds the etapInit bean property and maps three flavors, the null flavor and two
      // immediate-access flavors, to DefaultImmediateDataItem.
      DefaultBeanDataItemProducer itprod =
          new DefaultBeanDataItemProducer(Grafcet.this, "etapInit");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
                       DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
                       DefaultImmediateDataItem.class);
      return itprod;
    }
  }

  // Object

  /**
   * Renvoi l'identification (unique) de l'instance
   *
   * @return    description de l'objet String
   */
  public String toString()
  {
    // Prints the class name and idNum; a clone keeps its source's idNum because Object.clone does
    // not run the constructor.
    return getClass().getName() + '@' + Integer.toString(idNum);
  }

}
