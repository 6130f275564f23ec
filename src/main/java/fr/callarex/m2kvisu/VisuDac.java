/*
 * Holds the state of one editor object, built the same way as VisuCodeur but with its own title,
 * tooltip, counter and support class. It carries a numbered identity, a title and tooltip, and a
 * Swing tree node whose user object is itself. Property events go through its own
 * PropertyChangeSupport, where a DataChangedListener is registered at construction and after each
 * clone. setDatasAvailable creates a DataSourceSupport that revokeDatas discards, so the two must
 * alternate. getComponentEditor caches the component from createComponentEditor and hooks it up
 * with a new started SwingPlugger, which releaseComponentEditor stops.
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

public class VisuDac implements fr.ralbetor.java.lang.DCloneable
                                  ,DataChangedSupport
                                  ,TreeNodeElement
                                  ,XmlEventListener
                                  ,ObjTextDescriptor
                                  ,DataSource
                                  ,ObjEditor
{

public static final String DTD2JAVA_VERSION="1.0";
/**
 * Initial value of titre, returned by getTitre until setTitre changes it.
 */
public static final String TITRE="Editeur DAC";
/**
 * Initial value of toolTip, returned by getToolTip until setTooltip changes it.
 */
public static final String TOOLTIP="Editeur pour la DAC";

/**
 * Creation counter shared by every VisuDac; each constructor call raises it by one, so the first
 * instance gets 1, while clones leave it unchanged.
 */
private static int occNum=0;
/**
 * Number drawn from occNum and printed by toString; a clone keeps the source's number, so both
 * print the same text.
 */
private transient int idNum;

  // proprietes standard

  protected transient PropertyChangeSupport propertyChangeListeners=new PropertyChangeSupport(this);
  /**
   * Vetoable listener list, replaced in clone so the copy never shares it.
   */
  protected transient VetoableChangeSupport vetoableChangeListeners=new VetoableChangeSupport(this);
  /**
   * Node built with allowsChildren false and this instance as user object; getVisuDac relies on
   * these user objects to find an owner.
   */
  private transient DefaultMutableTreeNode treeNode=new DefaultMutableTreeNode(this,false);
  /**
   * Edit flag, read by isDataChanged and changed through setDataChanged, which fires dataChanged.
   */
  private transient boolean dataChanged;

  // proprietes utilisateur

  protected String titre=TITRE;
  protected String toolTip=TOOLTIP;

  // autres variables d'instances

  protected DataSourceSupport dataSourceSupport;
  /**
   * Editor component made once by createComponentEditor and kept after releaseComponentEditor.
   */
  protected Component componentEditor;
  /**
   * Plugger bound to the editor component; set in getComponentEditor when a component exists,
   * cleared in releaseComponentEditor.
   */
  protected SwingPlugger swingPlugger;

/**
 * Takes the next counter value and registers a DataChangedListener on the instance's own property
 * support.
 */
public VisuDac()
  { idNum= ++occNum;
    // appelles une fois seulement
    DataChangedListener listener=new DataChangedListener();
    // Added without a property name, so it hears every event fired through
    // propertyChangeListeners, dataChanged included.
    addPropertyChangeListener(listener);
  }

/**
 * Fields are copied shallowly and the clone keeps the id, but it gets its own listener supports
 * and tree node.
 */
public Object clone() throws CloneNotSupportedException {
    try {
  	  // Object.clone copies every field, so references such as dataSourceSupport, componentEditor
  	  // and swingPlugger stay shared with the source.
  	  VisuDac leclone=(VisuDac)super.clone();
      // The clone gets its own listener lists and node; otherwise events fired by it would carry
      // the source and reach the source's listeners.
      leclone.propertyChangeListeners=new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners=new VetoableChangeSupport(leclone);
      // The clone is the user object of the new node, so getVisuDac on it returns the clone.
      leclone.treeNode=new DefaultMutableTreeNode(leclone,false);
      // The new support is empty, so the listener the constructor would have added is registered
      // here.
      leclone.addPropertyChangeListener(new DataChangedListener());
      return leclone;
    } catch (CloneNotSupportedException ce) {
      // Reported through AppliError, then rethrown unchanged.
      new AppliError(ce).processException();
      throw ce;
      }
    }
  
  // proprietes standard 

  public synchronized void addPropertyChangeListener(PropertyChangeListener l)
    { propertyChangeListeners.addPropertyChangeListener(l);
    }

  public synchronized void addPropertyChangeListener(String propertyName,PropertyChangeListener l)
    {propertyChangeListeners.addPropertyChangeListener(propertyName,l);
    }

  public synchronized void removePropertyChangeListener(PropertyChangeListener l)
    {propertyChangeListeners.removePropertyChangeListener(l);
    }

  public synchronized void removePropertyChangeListener(String propertyName,PropertyChangeListener l)
    {propertyChangeListeners.removePropertyChangeListener(propertyName,l);
    }

  /**
   * Because a listener for all properties is registered at construction, this is true for any name
   * until that listener is removed.
   */
  public synchronized boolean hasListeners(String propertyName)
    { return propertyChangeListeners.hasListeners(propertyName);
    }

  public void firePropertyChange(PropertyChangeEvent evt)
    {propertyChangeListeners.firePropertyChange(evt);
    }

  public void firePropertyChange(String propertyName,boolean oldValue,boolean newValue)
    {propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
    }

  public void firePropertyChange(String propertyName,int oldValue,int newValue)
    {propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
    }

  /**
   * Goes straight to the support, so no tree refresh happens even for titre.
   */
  public void firePropertyChange(String propertyName,Object oldValue,Object newValue)
    {propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
    }
    
public synchronized void addVetoableChangeListener(VetoableChangeListener l)
    { vetoableChangeListeners.addVetoableChangeListener(l);
    }

public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
    { vetoableChangeListeners.removeVetoableChangeListener(l);
    }

/**************************************************************************
 *                        getTreeNode
 **************************************************************************/

public DefaultMutableTreeNode getTreeNode()
	{ return treeNode;
	}

/**
 * Boxes both ints and delegates to the Object overload, keeping the titre handling.
 */
protected void doFirePropertyChange(String propertyName,int oldValue,int newValue)
   {doFirePropertyChange(propertyName,Integer.valueOf(oldValue),Integer.valueOf(newValue));
   }

protected void doFirePropertyChange(String propertyName,boolean oldValue,boolean newValue)
   {doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
   }

/**
 * The event is fired first; only when the property is titre does TreeNodeSupport then refresh this
 * node.
 */
protected void doFirePropertyChange(String propertyName,Object oldValue,Object newValue)
    { propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
      if ("titre".equals(propertyName))
        { TreeNodeSupport.updateNode(getTreeNode());
        }
    }

/**
 * Scans the user objects from te's node back toward the root and returns the closest VisuDac.
 * Example: for path [root, D, leaf] it tests leaf, then returns D; a VisuDac passed in matches on
 * its own node.
 */
public static VisuDac getVisuDac(TreeNodeElement te)
  { DefaultMutableTreeNode tn=te.getTreeNode();
    Object[] path=tn.getUserObjectPath();
    for (int i=path.length-1;i>=0;i--)
      { if (path[i] instanceof VisuDac)
          { return (VisuDac)path[i];
          }
        }
    // No user object on the path is a VisuDac, so the lookup answers null.
    return null;
  }
          
// optimisations code spécifiques

public int hashCode() throws RuntimeException
  { throw new RuntimeException("hashCode undefined !");
    }

public boolean equals(Object obj)
  { if (this==obj) return true;
    if (obj==null) return false;
    if (!(obj instanceof VisuDac)) return false;
    // VisuDac's superclass is Object, which does not implement DCloneable, so super.equals is
    // never consulted and any two VisuDac instances, subclasses included, are equal.
    if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(VisuDac.class.getSuperclass())
        && !super.equals(obj)) return false;
    return true;
    }
  
  /**
   * Empty body: nothing is copied from the given object.
   */
  public void setEqualTo(Object objclone)
  { }
  
  /**
   * Returns false whatever property name is given.
   */
  public boolean isEqualProperty(String propertyname)
  { return false;
  }
  

/***********************************************************************************
 *                          code specifique projet
 ************************************************************************************/
  
  public boolean isDataChanged()
    { return dataChanged;
      }

  public boolean getDataChanged()
    { return isDataChanged();
      }

  public void setDataChanged(boolean b)
    { Boolean oldb=dataChanged; dataChanged=b;
      // Old and new values are boxed so PropertyChangeSupport can compare them; setting the flag
      // to its current value delivers no event.
      propertyChangeListeners.firePropertyChange("dataChanged",oldb,Boolean.valueOf(dataChanged));
      }

  /**
   * Every XML event is ignored.
   */
  public void xmlEvent(XmlEvent xev)
    {
      }

  /**
   * Plain assignment; no event is fired and the tree node is not refreshed.
   */
  public void setTitre(String t)
     { titre=t;
     }
  public void setTooltip(String t)
     { toolTip=t;
     }
    
  /**
   * Drops the plugger after stopping it but keeps componentEditor, so the next getComponentEditor
   * reuses the same component.
   */
  public void releaseComponentEditor(Component c)
    { if (swingPlugger!=null)
        { try
            { swingPlugger.stop();
            } catch (AppliException ae)
            { throw new AppliRuntimeException(ae);
              }
          // Reached only when stop succeeds; on failure the plugger stays set and the error
          // surfaces as AppliRuntimeException.
          swingPlugger=null;
          }
      }
      
    // comportement source de donnees
    
    public void setDatasAvailable(DDataProducer prod) throws AppliException
      { if (dataSourceSupport!=null) throw new IllegalStateException("revoke non fait");
        // Calling again before revokeDatas is rejected by the IllegalStateException check; here
        // the field is null, so a new support is created.
        dataSourceSupport=createDataSourceSupport();
        // If this throws, the field remains set and revokeDatas must run before another attempt.
        dataSourceSupport.setDatasAvailable(prod);
        }
    public void revokeDatas() throws AppliException
      { if (dataSourceSupport==null) return;
        // Nothing happens when no support is held; the finally empties the field even if revoke
        // throws, allowing setDatasAvailable again.
        try
          { dataSourceSupport.revokeDatas();
          } finally
          { dataSourceSupport=null;
          }
        }
        
// proprietes utilisateurs

    /**********************************************************************************
     *                       methodes publiques
     ***********************************************************************************/

public String getTitre()
    { return titre;
      }
public String getToolTip()
    { return toolTip;
      }
    
    /**********************************************************************************
     *                       mecanismes internes
     ***********************************************************************************/

      /* Crée l'objet DataSourceSupport utilisé pour gérer la partie source de données.
       * Peut être surchargée pour utiliser un DataSourceSupport particulier.
       * Si dataSourceSupport est déjà défini, c'est celui-ci qui est retourné.           */
       
protected DataSourceSupport createDataSourceSupport()
  { if (dataSourceSupport!=null) return dataSourceSupport;
    // Only reached with no support held, which is always the case when setDatasAvailable calls it.
    return new VisuDacDataSourceSupport();
    }

public boolean isDatasAvailable()
  { if (dataSourceSupport==null) return false;
    // False with no support, for instance before setDatasAvailable or after revokeDatas; otherwise
    // the support's own answer.
    return dataSourceSupport.isDatasAvailable();
    }
    
  protected Component createComponentEditor()
    {
  	  // No component is produced as written, so getComponentEditor returns null without creating a
  	  // plugger.
  	  return null;
  	  }


  /**
   * This null is passed to pushMacrosDefs in getComponentEditor.
   */
  protected HashMap getMacrosDefs()
    { return null;
      }

  /**********************************************************************************
   *                 classe interne DataSourceSupport
   ***********************************************************************************/

protected class VisuDacDataSourceSupport extends DataSourceSupport
  { protected VisuDacDataSourceSupport()
      { super(VisuDac.this);
        }

    /**
     * Actions come from the outer instance only if it also implements ObjActionDescriptor; VisuDac
     * does not, so a plain instance returns null.
     */
    protected DAbstractAction[] getActionsGenerales()
      { if (VisuDac.this instanceof ObjActionDescriptor)
          { return ((ObjActionDescriptor)VisuDac.this).getActionsGenerales();
            }
        return null;
        }

    /**
     * Supplies no item producers.
     */
    protected ArrayList createItemProducers()
      { return null;
        }

    }
    
 /**********************************************************************************
  *                 composants de DTD2JAVA.PROPERTIES
  ***********************************************************************************/     

public Component getComponentEditor()
  { if (componentEditor==null)
      { componentEditor=createComponentEditor();
        }
      // The built component is cached; while createComponentEditor gives null, each call tries
      // again and leaves here with swingPlugger unchanged.
      if (componentEditor==null) return null;
      // A fresh plugger replaces the field on every call, so releaseComponentEditor stops only the
      // latest one.
      swingPlugger=new SwingPlugger();
      // Base path example: for instance 3 this is "/fr.callarex.m2kvisu.VisuDac@3".
      swingPlugger.setRelativeItemBasePath("/"+toString());
      swingPlugger.pushMacrosDefs(getMacrosDefs());
      // Base path and macro definitions are configured before traverse walks the component, and
      // start comes after the walk.
      swingPlugger.traverse(componentEditor);
      // start's AppliException is wrapped in AppliRuntimeException because this method declares no
      // checked exceptions.
      try
        { swingPlugger.start();
        } catch (AppliException ae)
        { throw new AppliRuntimeException(ae);
          }
      return componentEditor;
      }
    
/**
 * Returns true for any component passed.
 */
public boolean isReleasableComponentEditor(Component c)
  { return true;
    }

/**
 * Identity text combines the runtime class name and the instance counter, e.g.
 * "fr.callarex.m2kvisu.VisuDac@3" for the third instance.
 */
public String toString()
  { return getClass().getName()+'@'+Integer.toString(idNum);
    }
    

}
