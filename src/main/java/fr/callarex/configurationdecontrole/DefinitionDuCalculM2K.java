/*
 * Models a calculation definition that can be cloned, shown as a leaf in a Swing tree, described
 * by a title and tooltip, edited through a Swing component and bound to a data producer. Property
 * events go through a PropertyChangeSupport that gets a DataChangedListener at construction and
 * again on each clone, and a "titre" event sent through doFirePropertyChange also refreshes the
 * tree node. The editor component is created once, then wired by a fresh SwingPlugger started in
 * getComponentEditor and stopped in releaseComponentEditor. Data binding must alternate:
 * setDatasAvailable creates the inner data source support, and revokeDatas must run before it can
 * be called again.
 */
package fr.callarex.configurationdecontrole;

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

public class DefinitionDuCalculM2K implements DCloneable, DataChangedSupport, TreeNodeElement, 
XmlEventListener, ObjTextDescriptor, ObjActionDescriptor, DataSource, ObjEditor { 


public static final String DTD2JAVA_VERSION="1.0";

public static final String TITRE="D\u00e9finition du calcul";
public static final String TOOLTIP="D\u00e9finition du calcul";
   
/**
 * Counts constructor calls across all instances and gives each new object its idNum; clones copy
 * idNum rather than drawing a new one.
 */
private static int occNum=0;
private transient int idNum; // defini le toString

protected transient PropertyChangeSupport propertyChangeListeners=new PropertyChangeSupport(this);
protected transient VetoableChangeSupport vetoableChangeListeners=new VetoableChangeSupport(this);

/**
 * The node's user object is this instance and allowsChildren is false, so the node is always a
 * leaf.
 */
private transient DefaultMutableTreeNode treeNode=new DefaultMutableTreeNode(this,false);

private transient boolean dataChanged;

protected String titre=TITRE;
protected String toolTip=TOOLTIP;
protected String actionDescriptor;

protected DataSourceSupport dataSourceSupport;
protected Component componentEditor;
protected SwingPlugger swingPlugger;


public DefinitionDuCalculM2K(){
  // Example: the third instance constructed gets idNum 3, so toString gives
  // "fr.callarex.configurationdecontrole.DefinitionDuCalculM2K@3".
  idNum=++occNum;
  
  DataChangedListener listener=new DataChangedListener();
  addPropertyChangeListener(listener);
}


public synchronized void addPropertyChangeListener(PropertyChangeListener l){
  propertyChangeListeners.addPropertyChangeListener(l);
}
public synchronized void addPropertyChangeListener(String propertyName,
                                                   PropertyChangeListener l){
  propertyChangeListeners.addPropertyChangeListener(propertyName,l);                                                   
}
public synchronized void removePropertyChangeListener(PropertyChangeListener l){
  propertyChangeListeners.removePropertyChangeListener(l);
}
public synchronized void removePropertyChangeListener(String propertyName,
                                                      PropertyChangeListener l){
  propertyChangeListeners.removePropertyChangeListener(propertyName,l);
}
public synchronized boolean hasListeners(String propertyName){
  return propertyChangeListeners.hasListeners(propertyName);
}
public void firePropertyChange(PropertyChangeEvent evt){
  propertyChangeListeners.firePropertyChange(evt);
}
public void firePropertyChange(String propertyName,boolean oldValue,boolean newValue){
  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
}
public void firePropertyChange(String propertyName,int oldValue,int newValue){
  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
}
public void firePropertyChange(String propertyName,Object oldValue,Object newValue){
  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
}


public synchronized void addVetoableChangeListener(VetoableChangeListener l){
  vetoableChangeListeners.addVetoableChangeListener(l);
}
public synchronized void removeVetoableChangeListener(VetoableChangeListener l){
  vetoableChangeListeners.removeVetoableChangeListener(l);
}


/**
 * The int and boolean overloads box their values and route to the Object version, so the "titre"
 * tree refresh applies to them too.
 */
protected void doFirePropertyChange(String propertyName,int oldValue,int newValue){
  doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
}
protected void doFirePropertyChange(String propertyName,boolean oldValue,boolean newValue){
  doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
}
/**
 * PropertyChangeSupport sends no event when the old and new values are equal and non-null, but the
 * tree refresh for "titre" still runs.
 */
protected void doFirePropertyChange(String propertyName,Object oldValue,Object newValue){
  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
  if ("titre".equals(propertyName)) TreeNodeSupport.updateNode(getTreeNode());
}



public DefaultMutableTreeNode getTreeNode(){return treeNode;}

/**
 * getUserObjectPath lists user objects from the root down to te's node; scanning backwards returns
 * the nearest enclosing instance, te itself if it is one, or null if none is found. Example: for
 * the path [root, X, te], te is checked first, then X.
 */
public static DefinitionDuCalculM2K getDefinitionDuCalculM2K(TreeNodeElement te){
  DefaultMutableTreeNode tn=te.getTreeNode();
  Object path[]=tn.getUserObjectPath();
  for(int i=path.length-1;i>=0;i--) {
    if (path[i] instanceof DefinitionDuCalculM2K) return (DefinitionDuCalculM2K)path[i];
  }
  return null;
}


/* DCLONEABLE */
public Object clone()
 throws CloneNotSupportedException {
  try {
    // The clone gets its own listener supports and tree node. It shares the data source support and
    // editor references with the original.
    DefinitionDuCalculM2K leclone=(DefinitionDuCalculM2K)super.clone();
    leclone.propertyChangeListeners=new PropertyChangeSupport(leclone);
    leclone.vetoableChangeListeners=new VetoableChangeSupport(leclone);
    leclone.treeNode=new DefaultMutableTreeNode(leclone,false);
    // The new support starts with no listeners, so the DataChangedListener is registered again on
    // the clone.
    leclone.addPropertyChangeListener(new DataChangedListener());
    return leclone;
  }
  catch(CloneNotSupportedException ce)
  {
    // The error is reported through AppliError before being rethrown to the caller.
    new AppliError(ce).processException();
    throw ce;
  }
}
/**
 * Instances cannot serve as keys in hash-based collections, because any call here throws.
 */
public int hashCode(){throw new RuntimeException("hashCode undefined !");}

public boolean equals(Object obj){
  if (this==obj) return true;
  if (obj==null || ! (obj instanceof DefinitionDuCalculM2K)) return false;
  // The superclass is Object, which does not implement DCloneable, so super.equals is never
  // consulted and any two instances of this class compare equal.
  if (DCloneable.class.isAssignableFrom(DefinitionDuCalculM2K.class.getSuperclass()) && !super.equals(obj)) return false;
  return true;
}

public void setEqualTo(Object objclone){
}

public boolean isEqualProperty(String propertyname){return false;}

/* DATA CHANGED SUPPORT */

public boolean isDataChanged(){return dataChanged;}
public boolean getDataChanged(){return isDataChanged();}

/**
 * Setting the current value again sends no event, because PropertyChangeSupport drops events whose
 * old and new values are equal.
 */
public void setDataChanged(boolean b){
  Boolean oldb=dataChanged;
  dataChanged=b;
  propertyChangeListeners.firePropertyChange("dataChanged",oldb,Boolean.valueOf(dataChanged));
}


/* XMLetCONFIGURATION *******************************************************************/
public void xmlEvent(XmlEvent xev){
}

/* OBJTEXTDESCRIPTOR *********************************************************************/
public String getTitre(){return titre;}

/**
 * Assigns the field directly and fires no "titre" event, so the tree node is not refreshed by this
 * call.
 */
public void setTitre(String t){titre=t;}

public String getToolTip(){return toolTip;}

public void setTooltip(String t){toolTip=t;}

/* OBJEDITOR *****************************************************************************/
public Component getComponentEditor() {
  // The component is built once and cached; with the default createComponentEditor it stays null
  // and no plugger is made.
  if (componentEditor==null) componentEditor=createComponentEditor();
  if (componentEditor==null) return null;
  swingPlugger=new SwingPlugger();
  // Item paths are rooted at this object's toString, for example
  // "/fr.callarex.configurationdecontrole.DefinitionDuCalculM2K@3"; a clone shares its original's
  // idNum and therefore its base path.
  swingPlugger.setRelativeItemBasePath("/"+toString());
  // Macro definitions must be pushed before traverse so the plugger can use them while scanning
  // the component tree.
  swingPlugger.pushMacrosDefs(getMacrosDefs());
  swingPlugger.traverse(componentEditor);
  try {
    swingPlugger.start();
  }
  catch(AppliException ae) {
    // AppliException is checked and this method declares none, so it is wrapped in an unchecked
    // exception.
    throw new AppliRuntimeException(ae);
  }
  return componentEditor;
}

public boolean isReleasableComponentEditor(Component c) {return true;}

/**
 * Only the plugger is stopped and dropped; the cached editor component is kept, so the next
 * getComponentEditor reuses it with a new plugger.
 */
public void releaseComponentEditor(Component c) {
  if (swingPlugger!=null) {
    try {
      swingPlugger.stop();
    }
    catch(AppliException ae) {
      throw new AppliRuntimeException(ae);
    }
    swingPlugger=null;
  }
}

/* DATASOURCE *****************************************************************************/
public void setDatasAvailable(DDataProducer prod)
 throws AppliException {
  // A second call without revokeDatas in between throws IllegalStateException.
  if (dataSourceSupport != null)
    throw new IllegalStateException("revoke non fait");
  // dataSourceSupport is null here, so createDataSourceSupport builds a new inner support.
  dataSourceSupport=createDataSourceSupport();
  dataSourceSupport.setDatasAvailable(prod);
}

public void revokeDatas()
 throws AppliException {
  if (dataSourceSupport == null)
    return;
  try {
    dataSourceSupport.revokeDatas();
  }
  finally {
    // The field is cleared even if revocation throws, so setDatasAvailable can be called again
    // afterwards.
    dataSourceSupport=null;
  }
}


public boolean isDatasAvailable(){
  if (dataSourceSupport == null)
    return false;
  return dataSourceSupport.isDatasAvailable();
}

/* OBJACTIONDESCRIPTOR ***********************************************************************/
public DAbstractAction[] getActionsGenerales(){return null;}
public DAbstractAction[] getActionsIhm(){return null;}

/**
 * Returns the existing support if one is set, otherwise a new inner support bound to this
 * instance; subclasses may override it to supply their own.
 */
protected DataSourceSupport createDataSourceSupport(){ 
  if (dataSourceSupport != null)
    return dataSourceSupport;
  return new DefinitionDuCalculM2KDataSourceSupport();
}

protected Component createComponentEditor(){return null;} // A REDEFINIR

protected HashMap getMacrosDefs() {return null;} // A REDEFINIR


public String toString(){
  return getClass().getName()+'@'+Integer.toString(idNum);
}


/**
 * Inner support that passes the enclosing instance to DataSourceSupport and forwards action lookup
 * to it.
 */
protected class DefinitionDuCalculM2KDataSourceSupport 
 extends DataSourceSupport {

  protected DefinitionDuCalculM2KDataSourceSupport(){
    super(DefinitionDuCalculM2K.this);
  }
  
  protected DAbstractAction[] getActionsGenerales(){
    // The enclosing class implements ObjActionDescriptor, so this test always passes, and the
    // default getActionsGenerales returns null.
    if (DefinitionDuCalculM2K.this instanceof ObjActionDescriptor) 
      return ((ObjActionDescriptor)DefinitionDuCalculM2K.this).getActionsGenerales();
    return null;
  } 
  
  /**
   * Returns null, so this support supplies no item producers of its own.
   */
  protected ArrayList createItemProducers(){return null;}
}



}
