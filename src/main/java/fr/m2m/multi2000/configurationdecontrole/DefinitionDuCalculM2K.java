/*
 * Models a calculation definition as a tree-node element with a title and tooltip, and publishes
 * its changes through JavaBeans listener supports. The constructor numbers each instance and
 * registers a DataChangedListener, and setDataChanged then reports the "dataChanged" flag to it.
 * Data binding comes in pairs: setDatasAvailable installs a fresh inner DataSourceSupport, and
 * revokeDatas must be called before the next install. getComponentEditor builds the editor
 * component once; on every call it stops the previous SwingPlugger, then traverses and starts a
 * new one, and releaseComponentEditor stops it.
 */
package fr.m2m.multi2000.configurationdecontrole;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;

public class DefinitionDuCalculM2K implements DCloneable
                                             , DataChangedSupport
                                             , TreeNodeElement
                                             , XmlEventListener
                                             , ObjTextDescriptor
                                             , ObjActionDescriptor
                                             , DataSource
                                             , ObjEditor
{
  public static final String DTD2JAVA_VERSION = "1.0";

  public static final String TITRE = "Définition du calcul";
  public static final String TOOLTIP = "Définition du calcul";

  /**
   * Counter shared by all instances and bumped in the constructor, so the first instance gets
   * idNum 1 and the second gets 2. Clones copy idNum through super.clone, so a clone shows the
   * same number as its original.
   */
  private static int occNum = 0;
  private transient int idNum;

  protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
  protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	/**
	 * The node holds this object as its user object, which is what getDefinitionDuCalculM2K
	 * searches for. It is created with allowsChildren false, so it is a leaf.
	 */
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);
  private transient boolean dataChanged;

  protected String titre = TITRE;
  protected String toolTip = TOOLTIP;
  protected String actionDescriptor;

  protected DataSourceSupport dataSourceSupport;

  protected Component componentEditor;
  protected SwingPlugger swingPlugger;

  public DefinitionDuCalculM2K()
  {
    idNum =  ++occNum;
    DataChangedListener dcl = new DataChangedListener();
    this.addPropertyChangeListener(dcl);
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
  {
    propertyChangeListeners.addPropertyChangeListener(listener);
  }

  public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
  {
    propertyChangeListeners.addPropertyChangeListener(propertyName, listener);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
  {
    propertyChangeListeners.removePropertyChangeListener(listener);
  }

  public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener)
  {
    propertyChangeListeners.removePropertyChangeListener(propertyName, listener);
  }

  public synchronized boolean hasListeners(String propertyName)
  {
    return propertyChangeListeners.hasListeners(propertyName);
  }

  public void firePropertyChange(PropertyChangeEvent evt)
  {
    propertyChangeListeners.firePropertyChange(evt);
  }

  public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
  {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  public void firePropertyChange(String propertyName, int oldValue, int newValue)
  {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }


  public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
  {
    vetoableChangeListeners.addVetoableChangeListener(listener);
  }

  public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
  {
    vetoableChangeListeners.removeVetoableChangeListener(listener);
  }

  protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
  {
    // Boxes the primitives so that every overload ends in the Object version, where the tree
    // refresh happens.
    this.doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
  }

  protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
  {
    this.doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
  }

  /**
   * Fires first and then, only for "titre", asks TreeNodeSupport to refresh the node so the tree
   * shows the new title. Other property names only reach the listeners.
   */
  protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);

    // propagation automatique

    if ("titre".equals(propertyName))
    {
      TreeNodeSupport.updateNode(this.getTreeNode());
    }
  }

  public DefaultMutableTreeNode getTreeNode()
  {
    return this.treeNode;
  }

  /**
   * Walks the user-object path from the given node back toward the root, so the nearest enclosing
   * instance wins. If te is itself an instance it is returned, and null is returned when no node
   * on the path holds one.
   */
  public static DefinitionDuCalculM2K getDefinitionDuCalculM2K(TreeNodeElement te)
  {
    DefaultMutableTreeNode tn = te.getTreeNode();
    Object[] path = tn.getUserObjectPath();
    for (int i = path.length - 1; i >= 0; i--)
    {
      if (path[i] instanceof DefinitionDuCalculM2K)  return (DefinitionDuCalculM2K) path[i];
    }
    return null;
  }

  public Object clone() throws CloneNotSupportedException
  {
    try
    {
      // The clone gets its own listener supports and tree node; the editor fields are shared with
      // the original.
      final DefinitionDuCalculM2K leclone = (DefinitionDuCalculM2K) super.clone();
      // Without fresh supports the clone would share the original's listener lists, and its events
      // would reach the original's listeners. The tree node is replaced for the same reason.
      leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
      leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
      // Repeats the constructor's registration, since the new PropertyChangeSupport starts empty.
      leclone.addPropertyChangeListener(new DataChangedListener());


      return leclone;
    }
    catch (CloneNotSupportedException ce)
    {
      // The failure is reported through the application error chain, then rethrown so the caller
      // still sees it.
      new AppliError(ce).processException();
      throw ce;
    }
  }

  public int hashCode()
  {
    // Any call throws, so instances cannot be used as keys in hash-based collections.
    throw new RuntimeException("hashCode undefined !");
  }

  public boolean equals(Object obj)
  {
    if (this == obj)  return true;
    if (obj == null || !(obj instanceof DefinitionDuCalculM2K))  return false;

    // The superclass here is Object, which does not implement DCloneable, so super.equals is
    // skipped and any two instances compare equal.
    if (DCloneable.class.isAssignableFrom(DefinitionDuCalculM2K.class.getSuperclass()))
    {
      if (!super.equals(obj))  return false;
    }

    return true;
  }

  public void setEqualTo(Object objclone)
  {
  }

  public boolean isEqualProperty(String propertyname)
  {
    return false;
  }

  public boolean isDataChanged()
  {
    return dataChanged;
  }

  public boolean getDataChanged()
  {
    return this.isDataChanged();
  }

  public void setDataChanged(boolean b)
  {
    // PropertyChangeSupport does not fire when old and new are equal and non-null, so
    // setDataChanged(false) on an already clean object notifies no one.
    Boolean oldb = dataChanged;
    dataChanged = b;
    propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
  }

  public void xmlEvent(XmlEvent xev)
  {
  }

  public void setTitre(String t)
  {
    titre = t;
  }

  public void setTooltip(String t)
  {
    toolTip = t;
  }

  public void releaseComponentEditor(Component c)
  {
    // Only acts when a plugger is active. Clearing the field makes a second release a no-op, and
    // the checked AppliException is wrapped because the method cannot declare it.
    if (swingPlugger != null)
    {
      try
      {
        swingPlugger.stop();
      }
      catch (AppliException ae)
      {
        throw new AppliRuntimeException(ae);
      }
      swingPlugger = null;
    }


  }

  public void setDatasAvailable(DDataProducer prod) throws AppliException
  {
    // Precondition: the previous binding must have been revoked. A second call without revokeDatas
    // throws here instead of replacing the live support.
    if (dataSourceSupport != null)  throw new IllegalStateException("revoke non fait");
    dataSourceSupport = createDataSourceSupport();
    dataSourceSupport.setDatasAvailable(prod);
  }

  public void revokeDatas() throws AppliException
  {
    if (dataSourceSupport == null)  return;

    try
    {
      // The finally block clears the field even if revoking fails, so a later setDatasAvailable is
      // not blocked by the precondition above.
      dataSourceSupport.revokeDatas();
    }
    finally
    {
      dataSourceSupport = null;
    }
  }

  public String getTitre()
  {
    return titre;
  }

  public String getToolTip()
  {
    return toolTip;
  }

  public DAbstractAction[] getActionsGenerales()
  {
	  return null;
  }

  public DAbstractAction[] getActionsIhm()
  {
    return null;
  }

  protected DataSourceSupport createDataSourceSupport()
  {
    // setDatasAvailable only calls this while the field is null, so on that path a new support is
    // always built.
    if (dataSourceSupport != null) return dataSourceSupport;
    return new DefinitionDuCalculM2KDataSourceSupport();
  }

  public boolean isDatasAvailable()
  {
    // When no data has been made available yet, the result is false without consulting any
    // support.
    if (dataSourceSupport == null) return false;
    return dataSourceSupport.isDatasAvailable();
  }

  protected Component createComponentEditor()
  {
    return null;
  }

  protected HashMap getMacrosDefs()
  {
    return null;
  }

  public Component getComponentEditor()
  {
    // The editor is built once and kept, but every call creates a new SwingPlugger after stopping
    // the previous one.
    if (componentEditor == null)  componentEditor = createComponentEditor();
    // When no editor can be built, no plugger is created or started.
    if (componentEditor == null)  return null;

    // Stops the plugger from the previous call so that two pluggers never drive the same
    // component.
    releaseComponentEditor(componentEditor);
    swingPlugger = new SwingPlugger();
    // Items are addressed under this object's toString, for example
    // "/fr.m2m.multi2000.configurationdecontrole.DefinitionDuCalculM2K@3" for the third instance.
    swingPlugger.setRelativeItemBasePath("/" + toString());
    swingPlugger.pushMacrosDefs(getMacrosDefs());
    swingPlugger.traverse(componentEditor);

    // Seulement lorsque tous les composants sont associés à leurs données disponibles !

    try
    {
      swingPlugger.start();
    }
    catch (AppliException ae)
    {
      throw new AppliRuntimeException(ae);
    }

    return componentEditor;
  }

  public boolean isReleasableComponentEditor(Component c)
  {
    return true;
  }

  public String toString()
  {
    // Combines the runtime class name with the instance number, so a subclass instance shows the
    // subclass name.
    return getClass().getName() + '@' + Integer.toString(idNum);
  }

  /**
   * Bound to the enclosing instance: the constructor passes the outer object to DataSourceSupport,
   * and the overrides below read from it.
   */
  protected class DefinitionDuCalculM2KDataSourceSupport extends DataSourceSupport
  {
    protected DefinitionDuCalculM2KDataSourceSupport()
    {
      super(DefinitionDuCalculM2K.this);
    }

    protected DAbstractAction[] getActionsGenerales()
    {
      // The outer class implements ObjActionDescriptor, so the test always succeeds and the call
      // delegates to the outer getActionsGenerales, which returns null here.
      if (DefinitionDuCalculM2K.this instanceof ObjActionDescriptor)  return ((ObjActionDescriptor) DefinitionDuCalculM2K.this).getActionsGenerales();
      return null;
    }

    protected ArrayList createItemProducers()
    {
      // Returns null rather than a list, so this support supplies no item producers.
      return null;
    }

  }

}
