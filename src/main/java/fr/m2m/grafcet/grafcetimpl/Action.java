/*
 * Abstract base for a grafcet action that holds three string attributes: nom, param and
 * actionCommand. Each setter asks the vetoable listeners before it assigns the field, then tells
 * the property listeners. Each instance also owns its own leaf Swing tree node, a transient
 * dataChanged flag, and an id taken from a class-wide counter that toString shows. equals,
 * setEqualTo and isEqualProperty all cover the same three attributes. Publishing data follows a
 * set/revoke cycle: setDatasAvailable installs an inner ActionDataSourceSupport that exposes one
 * producer per attribute, and revokeDatas must run before the data can be published again.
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
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.grafcet.grafcetinterface.ActionInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Description d'une action dans un grafcet
 */
public abstract class Action
  implements ActionInterface, DCloneable, DataChangedSupport,
            DPropertyChangeSupport, TreeNodeElement,
            XmlEventListener, DataSource
{
  public static final String DTD2JAVA_VERSION = "1.0";
  // attribute: nom
  private String nom;
  // attribute: param
  private String param;
  // attribute: actionCommand
  private String actionCommand;
  /**
   * Counter shared by Action and all of its subclasses, raised once per constructor call, so the
   * first instance built gets 1 and the second gets 2.
   */
  private static int occNum = 0;
  private transient int idNum;

  /** creation de la propriété double (intégré dans les member var) */
  protected transient PropertyChangeSupport propertyChangeListeners =
       new PropertyChangeSupport(this);

  /**
   * Every attribute setter consults this before it assigns the field. A listener that throws
   * PropertyVetoException cancels the change.
   */
  protected transient VetoableChangeSupport vetoableChangeListeners =
       new VetoableChangeSupport(this);

   /** AJOUT de l'interface TreeNodeElement */
  private transient DefaultMutableTreeNode treeNode =
    new DefaultMutableTreeNode(this,false) ;

  /** AJOUT de l'interface <code>DataChangedSupport</code>
      true si l'obbjet  à changer ses membres depuis son instanciation. */
  private transient boolean dataChanged = false;
  /**
   * Null while no data is published. setDatasAvailable sets it and revokeDatas clears it, so its
   * nullness is the published state that the other data methods test.
   */
  protected DataSourceSupport dataSourceSupport;

  /** INITIALISER le numero occurence */
  public Action()
  {
    // Pre-increment, so ids start at 1 and never take the value 0.
    idNum = ++occNum;
  }

  
  // attribute: nom
  public void setNom(String s) throws PropertyVetoException 
  {
   String oldnom = nom;
    // The veto runs before the assignment, so a PropertyVetoException leaves nom as it was and
    // fires no property event. The java.beans supports skip notification when the old and new
    // values are equal and non-null, so calling setNom("a") when nom is already "a" notifies no
    // one.
    vetoableChangeListeners.fireVetoableChange("nom", oldnom, s);
    nom = s;
    doFirePropertyChange("nom", oldnom, s);
  }

  public String getNom() { return nom; }

  
  // attribute: param
  public void setParam(String s) throws PropertyVetoException 
  {
   String oldparam = param;
    // Same order as setNom: veto, then assign, then notify, so a refused param keeps its old
    // value.
    vetoableChangeListeners.fireVetoableChange("param", oldparam, s);
    param = s;
    doFirePropertyChange("param", oldparam, s);
  }

  public String getParam() { return param; }

  
  // attribute: actionCommand
  public void setActionCommand(String s) throws PropertyVetoException 
  {
   String oldactionCommand = actionCommand;
    // Same veto-assign-notify order, applied to actionCommand.
    vetoableChangeListeners.fireVetoableChange("actionCommand", oldactionCommand, s);
    actionCommand = s;
    doFirePropertyChange("actionCommand", oldactionCommand, s);
  }

  public String getActionCommand() { return actionCommand; }

  

  /**
   * Registration is delegated to this instance's own support, which clone replaces, so listeners
   * added here never hear the clone's changes.
   */
  public synchronized void addPropertyChangeListener(PropertyChangeListener l) 
  { propertyChangeListeners.addPropertyChangeListener(l); }

  public synchronized void addPropertyChangeListener(String propertyName,
                                                     PropertyChangeListener l)
  { propertyChangeListeners.addPropertyChangeListener(propertyName, l); }

  public synchronized void removePropertyChangeListener(PropertyChangeListener l)
  { propertyChangeListeners.removePropertyChangeListener(l); }

  public synchronized void removePropertyChangeListener(String propertyName,
                                                        PropertyChangeListener l)
  { propertyChangeListeners.removePropertyChangeListener(propertyName, l); }

  public synchronized boolean hasListeners(String propertyName)
  { return propertyChangeListeners.hasListeners(propertyName); }

  /**
   * These public fire methods notify the property listeners directly, with no veto step and no
   * change to any field.
   */
  public void firePropertyChange(PropertyChangeEvent evt) 
  { propertyChangeListeners.firePropertyChange(evt) ; }

  public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) 
  { propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue); }

  public void firePropertyChange(String propertyName, int oldValue, int newValue) 
  { propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue); }

  public void firePropertyChange(String propertyName,
                                 Object oldValue,
                                 Object newValue)
  { propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue); }

  public synchronized void addVetoableChangeListener(VetoableChangeListener l) 
  { vetoableChangeListeners.addVetoableChangeListener(l); }

  public synchronized void removeVetoableChangeListener(VetoableChangeListener l) 
  { vetoableChangeListeners.removeVetoableChangeListener(l); }

  /**
   * The int variant boxes both values and goes through the Object variant, so a change from 3 to 5
   * reaches listeners as Integer 3 and Integer 5.
   */
  protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
  { doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue)); }

  protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) 
  { doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue)); }

  protected void doFirePropertyChange(String propertyName,
                                      Object oldValue,
                                      Object newValue)
  { propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue); }
   

  /**
   * A IMPLEMENTER par la classe fille avec un return type fille
   * Retourne le composant de representation en arbre JTree de l'objet
   * Cette methode permet ainsi de ne pas avoir à modifier les objets
   * en versen général.
   * POUR UNE IMPLEMENTATION <code> mysubclass </code>:
   * <pre>
   * public mysubclass 
   * {
   * ...
   *   public <font color="red">myTreeNode</font> getTreeNode() { return treeNode ; }
   * ...
   *   private transient <font color="red">myTreeNode</font> treeNode = new <font color="red">myTreeNode</font>(this) ;
   * } //class
   * </pre>
   * et
   * <pre>
   * public subclass extends mysubclass 
   * {
   * ...
   *   public <font color="red">myTreeNode</font> getTreeNode() { return (<font color="red">myTreeNode</font>)super.getTreeNode() ; }
   * } //class
   * </pre>
   */
  public DefaultMutableTreeNode getTreeNode()
  { return treeNode; }

  /**
   * Retourne la plus proche <code>Action</code> en remontant le chemin
   * de l'arbre depuis le noeud de te, ou null si aucune.
   */
  public static Action getAction(TreeNodeElement te) 
  {
    DefaultMutableTreeNode tn = te.getTreeNode() ;
    // getUserObjectPath lists user objects from the root down to tn, so scanning from the end
    // returns the nearest enclosing Action. For the path [root, step, action], the loop returns
    // action at index 2.
    Object[] path = tn.getUserObjectPath(); // [0, tn]
    for (int i = path.length-1 ; i>=0 ; i--)
     if (path[i] instanceof Action)
        return (Action)path[i];
    // Reached when no user object on the path, root included, is an Action.
    return null;
  } //getAction()

  @java.lang.Override
  public Object clone() throws java.lang.CloneNotSupportedException 
  {
    try   
    {
      // super.clone copies every field shallowly, including the attributes, dataChanged, idNum and
      // dataSourceSupport.
      Action leclone = (Action)super.clone() ;
      // New supports are bound to the clone, so the clone starts with no listeners and its events
      // name the clone as their source.
      leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
      // A new leaf node holds the clone, so the clone is not attached to any tree that holds the
      // original.
      leclone.treeNode = new DefaultMutableTreeNode(leclone,false) ;
      return leclone ;  
    }
    catch(java.lang.CloneNotSupportedException ce) {
      // The failure is reported through AppliError and is still rethrown to the caller.
      new AppliError(ce).processException();
      throw ce;
    }
  }
   
  /**
   * Throws on every call, so an Action cannot be used as a key in hash-based collections such as
   * HashMap or HashSet.
   */
  @java.lang.Override
  public int hashCode()
  { throw new RuntimeException("hashCode undefined !"); }

  @java.lang.Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    if (obj == null || !(obj instanceof Action)) return false;

    // Action extends Object directly, and Object is not a DCloneable, so this test is false and
    // identity equality is never consulted. The attribute checks alone decide.
    if (DCloneable.class.isAssignableFrom(Action.class.getSuperclass()))
      if (!super.equals(obj)) return false;

    Action o = (Action)obj;
    
    // attribute: nom
    if (nom == null) {
      // Two nulls count as equal. A null on only one side makes the objects differ.
      if (o.nom != null) return false;
    }
    else if (!nom.equals(o.nom)) return false;
    
    // attribute: param
    if (param == null) {
      if (o.param != null) return false;
    }
    else if (!param.equals(o.param)) return false;
    
    // attribute: actionCommand
    if (actionCommand == null) {
      if (o.actionCommand != null) return false;
    }
    else if (!actionCommand.equals(o.actionCommand)) return false;
    
    // dataChanged, idNum, listeners and tree nodes are not compared, so an object and its clone
    // are equal.
    return true;
  } //equals()

  public void setEqualTo(Object objclone)
  {
    try 
    {
      // An argument that is not an Action throws ClassCastException, which is not caught here.
      Action o = (Action)objclone;
      // Copying through the setters lets vetoable listeners refuse each value and fires an event
      // for each value that changes. The first veto skips the remaining setters, including
      // setDataChanged.
      setNom(o.nom);
      setParam(o.param);
      setActionCommand(o.actionCommand);
      setDataChanged(o.isDataChanged());
    }
    catch( java.beans.PropertyVetoException pe ) {
      // The veto is reported and not rethrown, so the caller cannot tell whether the copy
      // finished.
      new AppliError(pe).processException();
    }
  } //setEqualTo()

  public boolean isEqualProperty(String propertyname)
  {
    // Accepts exactly the three attributes that equals compares. Any other name, such as
    // "dataChanged", gives false.
    if ("nom".equals(propertyname)) return true;
    if ("param".equals(propertyname)) return true;
    if ("actionCommand".equals(propertyname)) return true;
    return false;
  }

  /** AJOUT de l'interface <code>DataChangedSupport</code> 
      rend true si un membre b éte modifié depuis l'intialisation reelle de l'objet. 
      Par défaut dataChanged (false) est une méta-information de la classe. 
      A IMPLEMENTER en true automatiquement en cas de modification du contenu 
      ou sur acceptation du vetoableChangeListeners avec la méthode 
       setDataChanged(true). */
  public boolean isDataChanged()
  {
    return dataChanged;
  }

  /** AJOUT de l'interface <code>DataChangedSupport</code> 
      rend la valeur isDataChanged() */
  public boolean getDataChanged()
  {
    return isDataChanged();
  }

  /** AJOUT de l'interface <code>DataChangedSupport</code> 
      positionne la réelle valeur du boolean dataChanged */
  public void setDataChanged(boolean b)
  {
     // The old value is autoboxed so the support can compare it with the new one, and setting the
     // same value again fires no dataChanged event.
     Boolean oldb = dataChanged;
     dataChanged = b;
     propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
  }

  /**
   * XML events are accepted and ignored at this level.
   */
  public void xmlEvent(XmlEvent xev) 
  {
  }

  public void setDatasAvailable(DDataProducer prod) throws AppliException 
  {
    // A second call without revokeDatas in between throws instead of replacing the active support.
    if (dataSourceSupport != null) throw new IllegalStateException("revoke non fait");
    // The field is null at this point, so this always builds a fresh ActionDataSourceSupport.
    dataSourceSupport = createDataSourceSupport();
    dataSourceSupport.setDatasAvailable(prod);
  }

  public void revokeDatas() throws AppliException 
  {
    // Does nothing when data was never published or has already been revoked.
    if (dataSourceSupport == null) return;
    try 
    {
      dataSourceSupport.revokeDatas();
    }
    finally
    {
      // The field is cleared even when the support's revoke throws, so setDatasAvailable can be
      // called again afterwards.
      dataSourceSupport = null;
    }
  }

  protected DataSourceSupport createDataSourceSupport()
  {
    // Returns the current support if there is one. Subclasses can override this to supply another
    // support type.
    if (dataSourceSupport != null) return dataSourceSupport;
    return new ActionDataSourceSupport();
  }

  public boolean isDatasAvailable()
  {
    // False before setDatasAvailable and after revokeDatas. Otherwise the support gives the
    // answer.
    if (dataSourceSupport == null) return false;
    return dataSourceSupport.isDatasAvailable();
  }

  @java.lang.Override
  public String toString()
  {
    // Uses the counter id, not a hash, so the third Action built prints its runtime class name
    // followed by @3.
    return getClass().getName() + '@' + Integer.toString(idNum);
  }

  /**
   * Inner support that passes the enclosing Action to the DataSourceSupport constructor, so the
   * published data belongs to that instance.
   */
  protected class ActionDataSourceSupport extends DataSourceSupport
  {
    protected ActionDataSourceSupport() { super(Action.this); }

    protected DAbstractAction[] getActionsGenerales() 
    {
      // Une instance de ObjActionDescriptor peut contenir 
      // des actions spécifiques (voir ObjActionDescriptor).
      if (Action.this instanceof ObjActionDescriptor)
      {
        // A subclass that implements ObjActionDescriptor supplies its own general actions. Every
        // other Action gets null.
        return ((ObjActionDescriptor)Action.this).getActionsGenerales();
      }
      return null;
    }

    protected ArrayList createItemProducers()
    {
      // One producer per attribute, in the fixed order nom, param, actionCommand. The capacity of
      // 3 matches the three additions.
      ArrayList itemlist = new ArrayList(3);
      itemlist.add(createNomDataItemProducer());
      itemlist.add(createParamDataItemProducer());
      itemlist.add(createActionCommandDataItemProducer());
      return itemlist;
    }

    protected DataItemProducer createNomDataItemProducer()
    {
      // Producer for the enclosing Action's "nom" property, registered under three flavors that
      // all map to DefaultImmediateDataItem.
      DefaultBeanDataItemProducer itprod = 
        new DefaultBeanDataItemProducer(Action.this, "nom");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
      return itprod;
    }

    protected DataItemProducer createParamDataItemProducer()
    {
      // Same three flavors and item class as nom, for the "param" property.
      DefaultBeanDataItemProducer itprod = 
        new DefaultBeanDataItemProducer(Action.this, "param");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
      return itprod;
    }

    protected DataItemProducer createActionCommandDataItemProducer()
    {
      // Same three flavors and item class again, for the "actionCommand" property.
      DefaultBeanDataItemProducer itprod = 
        new DefaultBeanDataItemProducer(Action.this, "actionCommand");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
      return itprod;
    }

  } //class ActionDataSourceSupport

} //class Action
