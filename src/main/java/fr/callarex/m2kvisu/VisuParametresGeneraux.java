/*
 * Holds the editor-side state of one view node: a title and tooltip, a dirty flag, a leaf tree
 * node that wraps the instance, and the hooks that expose it as a data source and as a Swing
 * editor. Every property change goes through one PropertyChangeSupport, on which the constructor
 * registers a DataChangedListener, and the Object-valued doFirePropertyChange also refreshes the
 * tree node when the title property changes. On the data source side, setDatasAvailable and
 * revokeDatas must alternate. On the editor side, getComponentEditor starts a SwingPlugger bound
 * to the editor component and releaseComponentEditor stops it.
 */
package fr.callarex.m2kvisu;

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

/**
 * Keeps no domain data of its own: createComponentEditor, getMacrosDefs and the inner support's
 * createItemProducers all return null, so an editor, macros and item producers come only from a
 * subclass that overrides them.
 */
public class VisuParametresGeneraux
               implements DCloneable,
                          DataChangedSupport,
                          TreeNodeElement,
                          XmlEventListener,
                          ObjTextDescriptor,
                          DataSource,
                          ObjEditor
{
  public static final String DTD2JAVA_VERSION = "1.0";

  public static final String TITRE = "Editeur Param\u00e8tres ER";

  public static final String TOOLTIP = "Editeur pour les param\u00e8tres ER";

  /**
   * Instance counter shared by every instance of this class; the constructor pre-increments it, so
   * the first instance gets idNum 1.
   */
  private static int occNum = 0;

  /**
   * Number shown by toString; a clone keeps the original's value because clone() does not run the
   * constructor, so an original and its clones print the same text.
   */
  private transient int idNum;

  protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

  protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

  /**
   * Created with allowsChildren false, so this node cannot take children; its user object is this
   * instance, which is what getVisuParametresGeneraux looks for.
   */
  private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this,false);

  /**
   * Written in this class only by setDataChanged.
   */
  private transient boolean dataChanged;

  protected String titre = TITRE;

  protected String toolTip = TOOLTIP;

  /**
   * Non-null only between setDatasAvailable and revokeDatas; while it is null, isDatasAvailable
   * reports false.
   */
  protected DataSourceSupport dataSourceSupport;

  protected Component componentEditor;

  /**
   * Set by getComponentEditor and cleared by releaseComponentEditor once its stop succeeds.
   */
  protected SwingPlugger swingPlugger;
    
  // Constructor

  public VisuParametresGeneraux()
  {
    idNum = ++occNum;
    // Registered without a property name, so it receives every change fired through
    // propertyChangeListeners, dataChanged included.
    DataChangedListener listener = new DataChangedListener();
    addPropertyChangeListener(listener);
  }

  // PropertyChangeSupport (début)

  public synchronized void addPropertyChangeListener(PropertyChangeListener l)
  {
    propertyChangeListeners.addPropertyChangeListener(l);
  }

  public synchronized void addPropertyChangeListener(String propertyName,PropertyChangeListener l)
  {
    propertyChangeListeners.addPropertyChangeListener(propertyName,l);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener l)
  {
    propertyChangeListeners.removePropertyChangeListener(l);
  }

  public synchronized void removePropertyChangeListener(String propertyName,PropertyChangeListener l)
  {
    propertyChangeListeners.removePropertyChangeListener(propertyName,l);
  }

  public synchronized boolean hasListeners(String propertyName)
  {
    return propertyChangeListeners.hasListeners(propertyName);
  }

  public void firePropertyChange(PropertyChangeEvent evt)
  {
    propertyChangeListeners.firePropertyChange(evt);
  }

  public void firePropertyChange(String propertyName,boolean oldValue,boolean newValue)
  {
    propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
  }

  public void firePropertyChange(String propertyName,int oldValue,int newValue)
  {
    propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
  }

  public void firePropertyChange(String propertyName,Object oldValue,Object newValue)
  {
    propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
  }

  // PropertyChangeSupport (fin)
  // VetoableChangeSupport (début)

  public synchronized void addVetoableChangeListener(VetoableChangeListener l)
  {
    vetoableChangeListeners.addVetoableChangeListener(l);
  }

  public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
  {
    vetoableChangeListeners.removeVetoableChangeListener(l);
  }

  // VetoableChangeSupport (fin)

  protected void doFirePropertyChange(String propertyName,int oldValue,int newValue)
  {
    // Boxes both values and delegates to the Object variant, so the title check there applies to
    // every overload.
    doFirePropertyChange(propertyName,
                         new Integer(oldValue),
                         new Integer(newValue));
  }

  protected void doFirePropertyChange(String propertyName,boolean oldValue,boolean newValue)
  {
    doFirePropertyChange(propertyName,
                         Boolean.valueOf(oldValue),
                         Boolean.valueOf(newValue));
  }

  protected void doFirePropertyChange(String propertyName,Object oldValue,Object newValue)
  {
    // PropertyChangeSupport drops the event when old and new values are equal and non-null, but
    // the tree node refresh below still runs for titre.
    propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
    if ("titre".equals(propertyName))
    {
      TreeNodeSupport.updateNode(getTreeNode());
    }
  }

  // TreeNodeElement Members (début)

  public DefaultMutableTreeNode getTreeNode()
  {
    return treeNode;
  }

  // TreeNodeElement Members (fin)

  public static VisuParametresGeneraux getVisuParametresGeneraux(TreeNodeElement te)
  {
    DefaultMutableTreeNode tn = te.getTreeNode();
    // getUserObjectPath runs from the root down to this node, so scanning from the end finds the
    // nearest enclosing instance first, starting with the node itself; for a path [root, P, child]
    // the loop checks child, then returns P, and it returns null when no entry is an instance.
    Object[] path = tn.getUserObjectPath();
    for (int i=path.length-1;i>=0;--i)
    {
      if (path[i] instanceof VisuParametresGeneraux) return (VisuParametresGeneraux)path[i];
    }
    return null;
  }

  // DCloneable Members (début)

  public Object clone() throws CloneNotSupportedException
  {
    try
    {
      // Shallow copy: the clone shares the data source support and editor with the original, but
      // gets its own listener supports and tree node.
      VisuParametresGeneraux leclone = (VisuParametresGeneraux)super.clone();
      leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
      leclone.treeNode = new DefaultMutableTreeNode(leclone,false);
      // The new PropertyChangeSupport starts empty, so the change listener the constructor would
      // have added must be registered again here.
      leclone.addPropertyChangeListener(new DataChangedListener());
      return leclone;
    }
    catch (CloneNotSupportedException ce)
    {
      new AppliError(ce).processException();
      throw ce;
    }
  }

  public int hashCode()
  {
    throw new RuntimeException("hashCode undefined !");
  }

  public boolean equals(Object obj)
  {
    if (this==obj) return true;
    if (obj==null) return false;
    if (!(obj instanceof VisuParametresGeneraux)) return false;
    if (DCloneable.class.isAssignableFrom(VisuParametresGeneraux.class.getSuperclass())&&!super.equals(obj))
    {
      return false;
    }
    return true;
  }

  /**
   * Copies nothing from the argument.
   */
  public void setEqualTo(Object objclone)
  {
  }

  public boolean isEqualProperty(String propertyname)
  {
    // Reports every property as different, whatever name is passed.
    return false;
  }

  // DCloneable Members (fin)

  // ObjType Members (début)

  public boolean isDataChanged()
  {
    return dataChanged;
  }

  // ObjType Members (fin)
  // ObjBeanType Members (début)

  public boolean getDataChanged()
  {
    return isDataChanged();
  }

  public void setDataChanged(boolean b)
  {
    // The primitive old value is autoboxed; when b equals the current value, no event is fired
    // because old and new are equal.
    Boolean oldb = dataChanged;
    dataChanged = b;
    propertyChangeListeners.firePropertyChange("dataChanged",oldb,Boolean.valueOf(dataChanged));
  }

  // ObjBeanType Members (fin)
  // XmlEventListener Members (début)
  // Susceptibles d'etre modifies pour les classes appelees depuis une DTD/Beans xml.

  public void xmlEvent(XmlEvent xev)
  {
  }

  // XmlEventListener Members (fin)
  // ObjTextDescriptor Members (début)

  public void setTitre(String t)
  {
    titre = t;
  }

  public void setTooltip(String t)
  {
    toolTip = t;
  }

  /**
   * Ignores the component argument and stops whichever SwingPlugger the last getComponentEditor
   * call created; a failed stop is rethrown unchecked and leaves swingPlugger set, so a later call
   * can try again.
   */
  public void releaseComponentEditor(Component c)
  {
    // Eliminate a "swinger" allowing infobus & SwingPlugger management for ObjectElement associated datas.

    if (swingPlugger!=null)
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

  // ObjTextDescriptor Members (fin)
  // DataSource Members (début)

  public void setDatasAvailable(DDataProducer prod)
                   throws AppliException
  {
    // A second call without revokeDatas in between fails here; clones made by this class share the
    // original's support, so a clone taken while data is available also fails until that support
    // is revoked.
    if (dataSourceSupport!=null) throw new IllegalStateException("revoke non fait");
    // The field is null at this point, so createDataSourceSupport always builds a new inner
    // support here.
    dataSourceSupport = createDataSourceSupport();
    dataSourceSupport.setDatasAvailable(prod);
  }

  public void revokeDatas()
                   throws AppliException
  {
    // Calling this when no data is available does nothing.
    if (dataSourceSupport==null) return;
    // The field is cleared even if revoking throws, so setDatasAvailable can be called again
    // afterwards.
    try
    {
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

  protected DataSourceSupport createDataSourceSupport()
  {
    // Reuses an existing support instead of building a second one; otherwise the inner class binds
    // the new support to this object.
    if (dataSourceSupport!=null) return dataSourceSupport;
    return new VisuParametresGenerauxDataSourceSupport();
  }

  public boolean isDatasAvailable()
  {
    if (dataSourceSupport==null) return false;
    return dataSourceSupport.isDatasAvailable();
  }

  // DataSource Members (fin)
  // ObjEditor Members (début)

  protected Component createComponentEditor()
  {
    // Returns null in this class, so getComponentEditor returns null and starts no SwingPlugger
    // unless a subclass supplies a component.
    return null;
  }

  protected HashMap getMacrosDefs()
  {
    return null;
  }

  public Component getComponentEditor()
  {
    // The component is built once and then kept; each later call reuses it but creates a new
    // SwingPlugger.
    if (componentEditor==null) componentEditor = createComponentEditor();
    if (componentEditor==null) return null;
    swingPlugger = new SwingPlugger();
    // Example: the third instance gets "/fr.callarex.m2kvisu.VisuParametresGeneraux@3".
    swingPlugger.setRelativeItemBasePath("/"+toString());
    // The base path and macros are set before traverse walks the component, and start runs last;
    // getMacrosDefs returns null unless overridden.
    swingPlugger.pushMacrosDefs(getMacrosDefs());
    swingPlugger.traverse(componentEditor);
    try
    {
      swingPlugger.start();
    }
    catch (AppliException ae)
    {
      // start declares a checked AppliException, which is wrapped so that this getter keeps an
      // unchecked signature.
      throw new AppliRuntimeException(ae);
    }
    return componentEditor;
  }

  public boolean isReleasableComponentEditor(Component c)
  {
    // Always true, so callers may release any component.
    return true;
  }

  // ObjEditor Members (fin)
  // Object Members (début)

  public String toString()
  {
    // The fifth instance prints fr.callarex.m2kvisu.VisuParametresGeneraux@5; a subclass prints
    // its own name because getClass is used.
    return getClass().getName()+'@'+Integer.toString(idNum);
  }

  // Object Members (fin)

  // ------------ Classes internes ---------------

  protected class VisuParametresGenerauxDataSourceSupport extends DataSourceSupport
  {
    protected VisuParametresGenerauxDataSourceSupport()
    {
      // Passes the enclosing instance, so the support is tied to this editor object.
      super(VisuParametresGeneraux.this);
    }

    protected DAbstractAction[] getActionsGenerales()
    {
      // This class does not implement ObjActionDescriptor, so the test passes only for a subclass
      // that does; otherwise no general actions are offered.
      if (VisuParametresGeneraux.this instanceof ObjActionDescriptor)
      {
        return ((ObjActionDescriptor)VisuParametresGeneraux.this).getActionsGenerales();
      }
      return null;
    }

    protected ArrayList createItemProducers()
    {
      // No item producers are created in this class.
      return null;
    }
  }
}
