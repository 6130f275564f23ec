package fr.callarex.filtreihmsave;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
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
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.multi2000.configurationdecontrole.FiltreSoustraction;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.FiltresFir;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Bean generated from the filtreihmsave DTD. It holds the filter settings and two child elements,
 * filtresFir and filtreSoustraction. Each child's tree node is kept in this object's tree node, in
 * that order. Every setter asks the vetoable listeners first and only then assigns and notifies,
 * so a veto leaves the field unchanged and fires no property change.
 */
public class FiltreIhmSave
  implements DCloneable, DataChangedSupport, DPropertyChangeSupport, TreeNodeElement, XmlEventListener, ObjActionDescriptor, DataSource
{
  /**
   * Version DTD2JAVA avec laquelle la classe a été générée.
   */
  public static final String DTD2JAVA_VERSION = "1.0";
  /** la liste des variables pouvant êtres lu en tantque producteurs de données */
  protected static final String[] OBJDATASOURCENAMES = { "filtresFir", "filtreSoustraction" };
  
  // attributs -------------------------------------
  
  private float noiseCancelationThreshold = 15.0f;
  private boolean averageChannelEnable = false;
  private int tauxHF = 1;
  private int averageChannelMode = 0;
  private boolean moyennageActif = false;
  private boolean noiseCancelationEnable = false;
  private int moyennage = 1;
  /**
   * identifiant public de la DTD.
   */
  public static final transient String dtdPublicId = "-//FR.MULTI2000//DTD filtreihmsave.filtreihmsave_1_0//FR";
  private int averageChannelValue = 2;
  /**
   * identifiant système de la DTD.
   */
  public static final transient String dtdSystemId = "filtreihmsave.dtd";
  private boolean compressionActif = false;
  private int tauxRedresse = 1;
  private FiltresFir filtresFir;
  private FiltreSoustraction filtreSoustraction;
  
  /**
   * Shared by all instances and only ever incremented, so the first object created gets idNum 1,
   * the next 2, and so on. The number is used only by toString.
   */
  private static int occNum = 0; // le nombre d'objet créé
  private transient int idNum; // l'identifiant (numéro à la création) de l'objet.
  
  // propriétés ---------------------------------
  
  protected transient PropertyChangeSupport propertyChangeListeners =
    new PropertyChangeSupport(this);
  protected transient VetoableChangeSupport vetoableChangeListeners =
    new VetoableChangeSupport(this);

  /**
   * représente l'instance de la classe dans l'arbre TREE d'application.
   */
  private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, true);
  
  // constructeur -------------------------------
  
  public FiltreIhmSave()
  {
    super();
    // Taken before anything else so the id reflects creation order. It is not reset by clone,
    // because clone does not run the constructor.
    idNum = ++occNum;
    
    // Ajout du listener sur les changement de valeur
    DataChangedListener listener = new DataChangedListener();
    // Registered in the constructor so that every property change fired by a setter, including
    // dataChanged, reaches this listener from the start.
    this.addPropertyChangeListener(listener);
  }

  // attributs gérés ----------------------------

  /**
   * positionne la valeur du "noiseCancelationThreshold".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setNoiseCancelationThreshold(float value) throws PropertyVetoException
  {
    float oldnoiseCancelationThreshold = this.noiseCancelationThreshold;
    Object oldnoiseCancelationThresholdObj = new Float(oldnoiseCancelationThreshold);
    Object newnoiseCancelationThresholdObj = new Float(value);
    
    // The veto comes before the assignment. If a listener throws PropertyVetoException, the
    // threshold keeps its old value and no property change is fired.
    vetoableChangeListeners.fireVetoableChange("noiseCancelationThreshold",
                                               oldnoiseCancelationThresholdObj, newnoiseCancelationThresholdObj);
    
    // Assigned only after the veto check passed and before the notification, so listeners reading
    // the getter see the new value.
    this.noiseCancelationThreshold = value;
    
    doFirePropertyChange("noiseCancelationThreshold", oldnoiseCancelationThresholdObj, newnoiseCancelationThresholdObj);
  }

  /**
   * 
   * @return la valeur de la propriété "noiseCancelationThreshold".
   */
  public float getNoiseCancelationThreshold()
  {
    return this.noiseCancelationThreshold;
  }

  /**
   * positionne la valeur du "averageChannelEnable".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setAverageChannelEnable(boolean value) throws PropertyVetoException
  {
    boolean oldaverageChannelEnable = this.averageChannelEnable;
    Object oldaverageChannelEnableObj = oldaverageChannelEnable;
    Object newaverageChannelEnableObj = value;
    
    // The booleans are autoboxed into the old and new objects. The same boxed pair is used for the
    // veto and the notification, so both see identical values.
    vetoableChangeListeners.fireVetoableChange("averageChannelEnable",
                                               oldaverageChannelEnableObj, newaverageChannelEnableObj);
    
    this.averageChannelEnable = value;
    
    doFirePropertyChange("averageChannelEnable", oldaverageChannelEnableObj, newaverageChannelEnableObj);
  }

  /**
   * 
   * @return la valeur de la propriété "averageChannelEnable".
   */
  public boolean getAverageChannelEnable()
  {
    return this.averageChannelEnable;
  }

  /**
   * positionne la valeur du "tauxHF".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setTauxHF(int value) throws PropertyVetoException
  {
    int oldtauxHF = this.tauxHF;
    Object oldtauxHFObj = new Integer(oldtauxHF);
    Object newtauxHFObj = new Integer(value);
    
    vetoableChangeListeners.fireVetoableChange("tauxHF", oldtauxHFObj, newtauxHFObj);
    
    this.tauxHF = value;
    
    doFirePropertyChange("tauxHF", oldtauxHFObj, newtauxHFObj);
  }

  /**
   * 
   * @return la valeur de la propriété "tauxHF".
   */
  public int getTauxHF()
  {
    return this.tauxHF;
  }

  /**
   * positionne la valeur du "averageChannelMode".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setAverageChannelMode(int value) throws PropertyVetoException
  {
    int oldaverageChannelMode = this.averageChannelMode;
    Object oldaverageChannelModeObj = new Integer(oldaverageChannelMode);
    Object newaverageChannelModeObj = new Integer(value);
    
    vetoableChangeListeners.fireVetoableChange("averageChannelMode",
                                               oldaverageChannelModeObj, newaverageChannelModeObj);
    
    this.averageChannelMode = value;
    
    doFirePropertyChange("averageChannelMode", oldaverageChannelModeObj, newaverageChannelModeObj);
  }

  /**
   * 
   * @return la valeur de la propriété "averageChannelMode".
   */
  public int getAverageChannelMode()
  {
    return this.averageChannelMode;
  }

  /**
   * positionne la valeur du "moyennageActif".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setMoyennageActif(boolean value) throws PropertyVetoException
  {
    boolean oldmoyennageActif = this.moyennageActif;
    Object oldmoyennageActifObj = oldmoyennageActif;
    Object newmoyennageActifObj = value;
    
    vetoableChangeListeners.fireVetoableChange("moyennageActif", oldmoyennageActifObj, newmoyennageActifObj);
    
    this.moyennageActif = value;
    
    doFirePropertyChange("moyennageActif", oldmoyennageActifObj, newmoyennageActifObj);
  }

  /**
   * 
   * @return la valeur de la propriété "moyennageActif".
   */
  public boolean getMoyennageActif()
  {
    return this.moyennageActif;
  }

  /**
   * positionne la valeur du "noiseCancelationEnable".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setNoiseCancelationEnable(boolean value) throws PropertyVetoException
  {
    boolean oldnoiseCancelationEnable = this.noiseCancelationEnable;
    Object oldnoiseCancelationEnableObj = oldnoiseCancelationEnable;
    Object newnoiseCancelationEnableObj = value;
    
    vetoableChangeListeners.fireVetoableChange("noiseCancelationEnable",
                                               oldnoiseCancelationEnableObj, newnoiseCancelationEnableObj);
    
    this.noiseCancelationEnable = value;
    
    doFirePropertyChange("noiseCancelationEnable", oldnoiseCancelationEnableObj, newnoiseCancelationEnableObj);
  }

  /**
   * 
   * @return la valeur de la propriété "noiseCancelationEnable".
   */
  public boolean getNoiseCancelationEnable()
  {
    return this.noiseCancelationEnable;
  }

  /**
   * positionne la valeur du "moyennage".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setMoyennage(int value) throws PropertyVetoException
  {
    int oldmoyennage = this.moyennage;
    Object oldmoyennageObj = new Integer(oldmoyennage);
    Object newmoyennageObj = new Integer(value);
    
    vetoableChangeListeners.fireVetoableChange("moyennage", oldmoyennageObj, newmoyennageObj);
    
    this.moyennage = value;
    
    doFirePropertyChange("moyennage", oldmoyennageObj, newmoyennageObj);
  }

  /**
   * 
   * @return la valeur de la propriété "moyennage".
   */
  public int getMoyennage()
  {
    return this.moyennage;
  }

  // méthode get automatique pour les attributs privés fixes
  /**
   * 
   * @return la valeur de la propriété "dtdPublicId".
   */
  public String getDtdPublicId()
  {
    return dtdPublicId;
  }

  /**
   * positionne la valeur du "averageChannelValue".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setAverageChannelValue(int value) throws PropertyVetoException
  {
    int oldaverageChannelValue = this.averageChannelValue;
    Object oldaverageChannelValueObj = new Integer(oldaverageChannelValue);
    Object newaverageChannelValueObj = new Integer(value);
    
    vetoableChangeListeners.fireVetoableChange("averageChannelValue",
                                               oldaverageChannelValueObj, newaverageChannelValueObj);
    
    this.averageChannelValue = value;
    
    doFirePropertyChange("averageChannelValue", oldaverageChannelValueObj, newaverageChannelValueObj);
  }

  /**
   * 
   * @return la valeur de la propriété "averageChannelValue".
   */
  public int getAverageChannelValue()
  {
    return this.averageChannelValue;
  }

  // méthode get automatique pour les attributs privés fixes
  /**
   * 
   * @return la valeur de la propriété "dtdSystemId".
   */
  public String getDtdSystemId()
  {
    return dtdSystemId;
  }

  /**
   * positionne la valeur du "compressionActif".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setCompressionActif(boolean value) throws PropertyVetoException
  {
    boolean oldcompressionActif = this.compressionActif;
    Object oldcompressionActifObj = oldcompressionActif;
    Object newcompressionActifObj = value;
    
    vetoableChangeListeners.fireVetoableChange("compressionActif",
                                               oldcompressionActifObj, newcompressionActifObj);
    
    this.compressionActif = value;
    
    doFirePropertyChange("compressionActif", oldcompressionActifObj, newcompressionActifObj);
  }

  /**
   * 
   * @return la valeur de la propriété "compressionActif".
   */
  public boolean getCompressionActif()
  {
    return this.compressionActif;
  }

  /**
   * positionne la valeur du "tauxRedresse".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setTauxRedresse(int value) throws PropertyVetoException
  {
    int oldtauxRedresse = this.tauxRedresse;
    Object oldtauxRedresseObj = new Integer(oldtauxRedresse);
    Object newtauxRedresseObj = new Integer(value);
    
    vetoableChangeListeners.fireVetoableChange("tauxRedresse", oldtauxRedresseObj, newtauxRedresseObj);
    
    this.tauxRedresse = value;
    
    doFirePropertyChange("tauxRedresse", oldtauxRedresseObj, newtauxRedresseObj);
  }

  /**
   * 
   * @return la valeur de la propriété "tauxRedresse".
   */
  public int getTauxRedresse()
  {
    return this.tauxRedresse;
  }

  /**
   * positionne la valeur du "filtresFir".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setFiltresFir(FiltresFir value) throws PropertyVetoException
  {
    FiltresFir oldfiltresFir = this.filtresFir;
    vetoableChangeListeners.fireVetoableChange("filtresFir", oldfiltresFir, value);
    // Computed before the field changes. For filtresFir the index is always 0, because it is the
    // first child slot whatever else is present.
    int nodeIndex = getInsertionIndex("filtresFir", 0);
    // Assigned before updateTree so that the tree reflects the state listeners were just told
    // about.
    this.filtresFir = value;
    doFirePropertyChange("filtresFir", oldfiltresFir, value);

    // gestion de l'arbre des composants.
    DefaultMutableTreeNode oldNode = null;
    DefaultMutableTreeNode newNode = null;
    
    // A null old or new value gives a null node. updateTree then only inserts (old was null) or
    // only removes (new is null).
    if (oldfiltresFir != null) {
      oldNode = oldfiltresFir.getTreeNode();
    }
    if (value != null) {
      newNode = value.getTreeNode();
    }

    // The old child's node is replaced by the new one under this node at nodeIndex. The name is
    // passed so the tree support can tell which slot changes.
    TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "filtresFir", nodeIndex);
  }

  /**
   * 
   * @return la valeur de la propriété "filtresFir".
   */
  public FiltresFir getFiltresFir()
  {
    return this.filtresFir;
  }

  /**
   * positionne la valeur du "filtreSoustraction".
   * @throws PropertyVetoException
   *           pour indiquer un changement de propriété est non autorisé.
   */
  public void setFiltreSoustraction(FiltreSoustraction value) throws PropertyVetoException
  {
    FiltreSoustraction oldfiltreSoustraction = this.filtreSoustraction;
    vetoableChangeListeners.fireVetoableChange("filtreSoustraction", oldfiltreSoustraction, value);
    // Computed while this.filtreSoustraction still holds the old value. The index counts only the
    // children that come before it. With filtresFir present the index is 1; with filtresFir null
    // it is 0.
    int nodeIndex = getInsertionIndex("filtreSoustraction", 0);
    this.filtreSoustraction = value;
    doFirePropertyChange("filtreSoustraction", oldfiltreSoustraction, value);

    // gestion de l'arbre des composants.
    DefaultMutableTreeNode oldNode = null;
    DefaultMutableTreeNode newNode = null;
    
    if (oldfiltreSoustraction != null) {
      oldNode = oldfiltreSoustraction.getTreeNode();
    }
    if (value != null) {
      newNode = value.getTreeNode();
    }

    // Same tree update as for filtresFir. The node lands after the filtresFir node when that child
    // is not null.
    TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "filtreSoustraction", nodeIndex);
  }

  /**
   * 
   * @return la valeur de la propriété "filtreSoustraction".
   */
  public FiltreSoustraction getFiltreSoustraction()
  {
    return this.filtreSoustraction;
  }

  // méthodes "property change" ---------------
  
  public synchronized void addPropertyChangeListener(PropertyChangeListener l)
  {
    propertyChangeListeners.addPropertyChangeListener(l);
  }

  public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l)
  {
    propertyChangeListeners.addPropertyChangeListener(propertyName, l);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener l)
  {
    propertyChangeListeners.removePropertyChangeListener(l);
  }

  public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l)
  {
    propertyChangeListeners.removePropertyChangeListener(propertyName, l);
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

  // méthodes "vetoable change" ------------------

  public synchronized void addVetoableChangeListener(VetoableChangeListener l)
  {
    vetoableChangeListeners.addVetoableChangeListener(l);
  }

  public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
  {
    vetoableChangeListeners.removeVetoableChangeListener(l);
  }

  /**
   * notification d'un changement de valeur "int" aux listeners.
   * @param oldValue la valeur précédente (type "int")
   * @param newValue la valeur nouvelle (type "int")
   */
  protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
  {
    doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
  }

  /**
   * notification d'un changement de valeur "boolean" aux listeners.
   * @param oldValue la valeur précédente (type "boolean")
   * @param newValue la valeur nouvelle (type "boolean")
   */
  protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
  {
    doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
  }

  /**
   * notification d'un changement de valeur d'objet aux listeners.
   * @param oldValue la valeur précédente
   * @param newValue la valeur nouvelle
   */
  protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  // TreeNode --------------------------------------------------------------------
  
  public DefaultMutableTreeNode getTreeNode()
  {
    return treeNode;
  }
  
  /**
   * recherche de l'instance de cette classe dans l'arbre des noeud qui remonte à partir du noeud de
   * paramètre.
   * @param te l'élément dont le noeud sert de point de départ
   * @return l'instance trouvée ou null
   */
  public static FiltreIhmSave getFiltreIhmSave(TreeNodeElement te)
  {
    DefaultMutableTreeNode tn = te.getTreeNode();
    // The path runs from the root down to te's own node. Scanning it backwards returns the nearest
    // enclosing FiltreIhmSave, which is te itself if te is one. It returns null when none is on
    // the path.
    Object[] path = tn.getUserObjectPath();
    for (int i = path.length - 1; i >= 0; i--) {
      if (path[i] instanceof FiltreIhmSave) {
        return (FiltreIhmSave) path[i];
      }
    }
    return null;
  }
  
  /**
   * calcul l'index de la variable dont le nom est en paramètres, dans l'enfant de TreeNode de ce noeud.
   * Détermine l'index du noeud a placé dans l'arbre des enfants du noeud
   * @param nomVar nom de la variable dans la DTD
   * @param indexVar index de la variables à placer
   * @return l'index dans le treeNode de la variable.
   */
  protected int getInsertionIndex(String nomVar, int indexVar)
  {
    // Child slots follow DTD order: filtresFir, then filtreSoustraction. The index of a variable
    // is the number of non-null children declared before it. indexVar is not used because neither
    // child is a list.
    int index = 0;
    if (nomVar.equals("filtresFir")) {
      return index;
    }
    if (filtresFir != null) {
      index++;
    }
    if (nomVar.equals("filtreSoustraction")) {
      return index;
    }
    if (filtreSoustraction != null) {
      index++;
    }
    // Only reached for a name that is not a child. It then gives the count of non-null children,
    // so 0, 1 or 2.
    return index;
  }
  
  // DCloneable, Comparaison, toString ------------------------
  
  /**
   * clone cette instance profondément
   */
  public Object clone() throws CloneNotSupportedException
  {
    try {
      // super.clone copies every field as is. The tree node, the listener supports and the data
      // source support are then given to the copy as its own, and the two child elements are
      // replaced by their own clones, attached under the copy's tree node, so the copy does not
      // share them with this instance.
      FiltreIhmSave leclone = (FiltreIhmSave)super.clone();
      leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
      leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
      leclone.dataSourceSupport = null;
      leclone.addPropertyChangeListener(new DataChangedListener());
      if (filtresFir != null) {
        leclone.filtresFir = (FiltresFir)filtresFir.clone();
        leclone.treeNode.add(leclone.filtresFir.getTreeNode());
      }
      if (filtreSoustraction != null) {
        leclone.filtreSoustraction = (FiltreSoustraction)filtreSoustraction.clone();
        leclone.treeNode.add(leclone.filtreSoustraction.getTreeNode());
      }
      return leclone;
    } catch (CloneNotSupportedException ce) {
      // The failure is reported through AppliError and then rethrown, so callers still receive the
      // CloneNotSupportedException.
      new AppliError(ce).processException();
      throw ce;
    }
  }

  /**
   * lève toujours une exception : il ne faut pas utiliser la méthode.
   */
  public int hashCode()
  {
    // Any use of this object as a hash key, or any call to hashCode, fails at run time. toString
    // therefore builds its text from idNum rather than from the hash.
    throw new RuntimeException("hashCode undefined !");
  }
  /**
   * Compare de deux filtreIhmSave en verifiant que leurs objets enfants et leurs attributs soient identiques.
   */
  public boolean equals(Object obj)
  {
    // optimisation de la compararaison par intances identiques
    if (this == obj) {
      return true;
    }
    // si l'obj n'est pas null et est "compatible".
    if (obj != null && obj instanceof FiltreIhmSave) 
    {
      // appel de la méthode mère si elle est aussi DCloneable
      if (DCloneable.class.isAssignableFrom(FiltreIhmSave.class.getSuperclass()) && !(super.equals(obj))) {
        return false;
      }
      FiltreIhmSave o = (FiltreIhmSave)obj;
      // Children are compared by value: both must be null, or this child's equals must accept the
      // other's child.
      if (this.filtresFir == null) {
        // cas nul à traiter
        if (o.filtresFir != null) {
          return false;
        }
      } else {
        // cas nominal : ne peut être nul, appel de sa méthode
        if (!this.filtresFir.equals(o.filtresFir)) {
          return false;
        }
      }
      if (this.filtreSoustraction == null) {
        // cas nul à traiter
        if (o.filtreSoustraction != null) {
          return false;
        }
      } else {
        // cas nominal : ne peut être nul, appel de sa méthode
        if (!this.filtreSoustraction.equals(o.filtreSoustraction)) {
          return false;
        }
      }
      // The float is compared with != on the primitive. A NaN threshold therefore makes two
      // distinct objects unequal even when every other value matches.
      if (noiseCancelationThreshold != o.noiseCancelationThreshold) {
        return false;
      }
      if (averageChannelEnable != o.averageChannelEnable) {
        return false;
      }
      if (tauxHF != o.tauxHF) {
        return false;
      }
      if (averageChannelMode != o.averageChannelMode) {
        return false;
      }
      if (moyennageActif != o.moyennageActif) {
        return false;
      }
      if (noiseCancelationEnable != o.noiseCancelationEnable) {
        return false;
      }
      if (moyennage != o.moyennage) {
        return false;
      }
      // constante dtdPublicId ne rentre pas dans la comparaison
      if (averageChannelValue != o.averageChannelValue) {
        return false;
      }
      // constante dtdSystemId ne rentre pas dans la comparaison
      if (compressionActif != o.compressionActif) {
        return false;
      }
      if (tauxRedresse != o.tauxRedresse) {
        return false;
      }
      // The DTD identifiers are constants and dataChanged is transient state. Listeners and the
      // tree node also play no part in equality.
      return true; // tous les tests sont ok
    } else {
      return false;
    }
  }

  /**
   * positionne l'objet de cet instance égale à l'objet de paramètre.
   */
  public void setEqualTo(Object objclone)
  {
    try
    {
      // A parameter that is not a FiltreIhmSave throws ClassCastException. That exception is not
      // caught below, unlike a veto.
      FiltreIhmSave o = (FiltreIhmSave)objclone;
      
      if (this.filtresFir == null) {
        // cas nul à traiter
        if (o.filtresFir != null) {
          // When this child is missing, a fresh instance is made through the factory and filled
          // from the source before it is attached. Attaching it through the setter also places its
          // node in the tree, so this object never shares the source's child.
          FiltresFir c = ConfigurationdecontroleFactory.createFiltresFir();
          c.setEqualTo(o.filtresFir);
          // Attaching through the setter (rather than assigning the field) keeps the vetoable
          // check, the notification and the tree update consistent.
          this.setFiltresFir(c);
        }
      } else {
        // cas nominal : ne peut être nul, appel de sa méthode
        if (o.filtresFir == null) {        
          this.setFiltresFir(null);
        } else {
          // An existing child is updated in place, so its tree node and its listeners stay
          // attached.
          this.filtresFir.setEqualTo(o.filtresFir);
        }
      }
      if (this.filtreSoustraction == null) {
        // cas nul à traiter
        if (o.filtreSoustraction != null) {
          // Same pattern as for filtresFir. The factory is named in full because the imported
          // ConfigurationdecontroleFactory belongs to another package.
          FiltreSoustraction c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createFiltreSoustraction();
          c.setEqualTo(o.filtreSoustraction);
          this.setFiltreSoustraction(c);
        }
      } else {
        // cas nominal : ne peut être nul, appel de sa méthode
        if (o.filtreSoustraction == null) {        
          this.setFiltreSoustraction(null);
        } else {
          this.filtreSoustraction.setEqualTo(o.filtreSoustraction);
        }
      }
      // Each value goes through its setter, so a vetoable listener can refuse it and property
      // listeners are notified one property at a time.
      this.setNoiseCancelationThreshold(o.noiseCancelationThreshold);
      this.setAverageChannelEnable(o.averageChannelEnable);
      this.setTauxHF(o.tauxHF);
      this.setAverageChannelMode(o.averageChannelMode);
      this.setMoyennageActif(o.moyennageActif);
      this.setNoiseCancelationEnable(o.noiseCancelationEnable);
      this.setMoyennage(o.moyennage);
      // constante dtdPublicId non recopiée
      this.setAverageChannelValue(o.averageChannelValue);
      // constante dtdSystemId non recopiée
      this.setCompressionActif(o.compressionActif);
      this.setTauxRedresse(o.tauxRedresse);
      // Copied last. The setters above can trigger data-change notifications, and this step leaves
      // the flag equal to the source's flag.
      this.setDataChanged(o.isDataChanged());
    } catch (PropertyVetoException pe) {
      // A veto stops the copy at the refused property. The children and the properties copied
      // before it keep their new values, the rest keep their old ones, and the exception is
      // reported rather than thrown.
      new AppliError(pe).processException();
    }
  }

  /**
   * indique si le nom en paramètre désigne une propriété de cette classe.
   * @param propertyname nom de la propriété
   * @return true si le nom désigne une propriété de la classe, sinon false
   */
  public boolean isEqualProperty(String propertyname)
  {
    // Only the DTD-managed properties count. dtdPublicId, dtdSystemId and dataChanged are not part
    // of this list.
    if ("filtresFir".equals(propertyname)) {
      return true;
    }
    if ("filtreSoustraction".equals(propertyname)) {
      return true;
    }
    if ("noiseCancelationThreshold".equals(propertyname)) {
      return true;
    }
    if ("averageChannelEnable".equals(propertyname)) {
      return true;
    }
    if ("tauxHF".equals(propertyname)) {
      return true;
    }
    if ("averageChannelMode".equals(propertyname)) {
      return true;
    }
    if ("moyennageActif".equals(propertyname)) {
      return true;
    }
    if ("noiseCancelationEnable".equals(propertyname)) {
      return true;
    }
    if ("moyennage".equals(propertyname)) {
      return true;
    }
    if ("averageChannelValue".equals(propertyname)) {
      return true;
    }
    if ("compressionActif".equals(propertyname)) {
      return true;
    }
    if ("tauxRedresse".equals(propertyname)) {
      return true;
    }
    return false;
  }
  /**
   * permet d'enregistrer le fait que les données on été modifiées.
   */
  private transient boolean dataChanged;
  public boolean isDataChanged()
  {
    return dataChanged;
  }
  public boolean getDataChanged()
  {
    return isDataChanged();
  }
  public void setDataChanged(boolean value)
  {
    // The old value is boxed before the field changes. PropertyChangeSupport fires nothing when
    // the old and new values are equal and not null, so setting the same value again notifies no
    // one.
    Boolean oldb = dataChanged;
    dataChanged = value;
    propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
  }
  /**
   * propage un évenement aux objets enfants.
   */
  public void xmlEvent(XmlEvent xev)
  {
    // The event is passed only to children that are present, filtresFir first and then
    // filtreSoustraction. This object itself does nothing with it.
    if (filtresFir != null) {
      filtresFir.xmlEvent(xev);
    }
    if (filtreSoustraction != null) {
      filtreSoustraction.xmlEvent(xev);
    }
  }

  // implements DataSource -----------------------------------------------
  
  /**
   * le support de production de données de cette instance, null si les données ne sont pas disponibles.
   */
  protected DataSourceSupport dataSourceSupport;

  /**
   * met à disposition les données de cette instance.
   * @param prod le producteur de données
   * @throws AppliException en cas de problème de mise à disposition de la donnée.
   */
  public void setDatasAvailable(DDataProducer prod) throws AppliException
  {
    // Only one publication at a time is allowed: revokeDatas must run before this method can be
    // called again. Because the support is null here, createDataSourceSupport always builds a new
    // one.
    if (dataSourceSupport != null) {
      throw new IllegalStateException("revoke non fait");
    }
    dataSourceSupport = createDataSourceSupport();
    // If this call throws, the field already holds the new support. isDatasAvailable then answers
    // from that support, and a second call fails until revokeDatas is called.
    dataSourceSupport.setDatasAvailable(prod);
  }

  /**
   * retire la mise à disposition des données faite par setDatasAvailable().
   * @throws AppliException en cas de problème de retrait des données.
   */
  public void revokeDatas() throws AppliException
  {
    // Calling this without a prior publication does nothing, so it can be called more than once.
    if (dataSourceSupport == null) {
      return;
    }
    try {
      dataSourceSupport.revokeDatas();
    } finally {
      // Cleared in finally so that a failed revoke still lets setDatasAvailable be called again.
      // The exception from revokeDatas still reaches the caller.
      dataSourceSupport = null;
    }
  }
  
  /**
   * retourne les actions générales associées à cette classe.
   * @return null : pas d'actions
   */
  public DAbstractAction[] getActionsGenerales()
  {
    return null;
  }

  /**
   * retourne les actions associées à l'ihm de cette classe.
   * @return null : pas d'actions
   */
  public DAbstractAction[] getActionsIhm()
  {
    return null;
  }

  /**
   * retourne le support de données de cette instance, en le créant s'il n'existe pas.
   */
  protected DataSourceSupport createDataSourceSupport()
  {
    // réutilise le support existant
    if (dataSourceSupport != null) {
      return dataSourceSupport;
    }
    return new FiltreIhmSaveDataSourceSupport();
  }

  /**
   * indique si les données sont déjà disponible ou non.
   */
  public boolean isDatasAvailable()
  {
    // Not published, or already revoked, means not available. The field is null in both cases.
    if (dataSourceSupport == null) {
      return false;
    }
    return dataSourceSupport.isDatasAvailable();
  }

  // toString ------------------------------------------------------------
  
  /**
   * Description de l'instance.
   * @return String le nom de la classe avec l'identifiant.
   */
  public String toString()
  {
    // Built from idNum so that toString never calls hashCode, which always throws.
    return getClass().getName() + '@' + Integer.toString(idNum);
  }

  // DataSourceSupport --------------------------------------------------------

  /**
   * gère les données d'une instance de la classe (source de données).
   */
  protected class FiltreIhmSaveDataSourceSupport
    extends DataSourceSupport
  {
    protected FiltreIhmSaveDataSourceSupport()
    {
      // Bound to the enclosing instance. Each producer below reads its property from that instance
      // by name.
      super(FiltreIhmSave.this);
    }
    /**
     * la liste des variables pouvant êtres lu en tantque producteurs de données
     */
    protected String[] getObjDataSourceNames()
    {
      return FiltreIhmSave.OBJDATASOURCENAMES;
    }
    /**
     * retourne les actions associés à l'ihm de cette classe.
     * @return null si la classe ne s'occupe pas des actions à effectuer soit même en interne.
     */
    protected DAbstractAction[] getActionsGenerales()
    {
      // Always true, since the enclosing class implements ObjActionDescriptor. The call returns
      // that class's actions, which are null.
      if (FiltreIhmSave.this instanceof ObjActionDescriptor) {
        return ((ObjActionDescriptor)FiltreIhmSave.this).getActionsGenerales();
      }
      return null;
    }
    /**
     * créée la liste des fournisseurs d'item d'informations publiés par cette classe.
     */
    protected ArrayList createItemProducers()
    {
      // The capacity 12 matches the twelve producers added below. The order follows the DTD
      // attribute order, and the two children have no producer here.
      ArrayList itemlist = new ArrayList(12);
      itemlist.add(createNoiseCancelationThresholdDataItemProducer());
      itemlist.add(createAverageChannelEnableDataItemProducer());
      itemlist.add(createTauxHFDataItemProducer());
      itemlist.add(createAverageChannelModeDataItemProducer());
      itemlist.add(createMoyennageActifDataItemProducer());
      itemlist.add(createNoiseCancelationEnableDataItemProducer());
      itemlist.add(createMoyennageDataItemProducer());
      itemlist.add(createDtdPublicIdDataItemProducer());
      itemlist.add(createAverageChannelValueDataItemProducer());
      itemlist.add(createDtdSystemIdDataItemProducer());
      itemlist.add(createCompressionActifDataItemProducer());
      itemlist.add(createTauxRedresseDataItemProducer());
      return itemlist;
    }

    // les DataItemProducer -------------------------------------------------

    /**
     * retourne le "fournisseur de données" pu "noiseCancelationThreshold".
     */
    protected DataItemProducer createNoiseCancelationThresholdDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"noiseCancelationThreshold");
      // A numeric property is exposed under the null, immediate, D-immediate and number-immediate
      // flavors, each through NumberImmediateDataItem.
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      return itprod;
    }
    /**
     * retourne le "fournisseur de données" pu "averageChannelEnable".
     */
    protected DataItemProducer createAverageChannelEnableDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"averageChannelEnable");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      return itprod;
    }
    /**
     * retourne le "fournisseur de données" pu "tauxHF".
     */
    protected DataItemProducer createTauxHFDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"tauxHF");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      return itprod;
    }
    /**
     * retourne le "fournisseur de données" pu "averageChannelMode".
     */
    protected DataItemProducer createAverageChannelModeDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"averageChannelMode");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      return itprod;
    }
    /**
     * retourne le "fournisseur de données" pu "moyennageActif".
     */
    protected DataItemProducer createMoyennageActifDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"moyennageActif");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      return itprod;
    }
    /**
     * retourne le "fournisseur de données" pu "noiseCancelationEnable".
     */
    protected DataItemProducer createNoiseCancelationEnableDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"noiseCancelationEnable");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      return itprod;
    }
    /**
     * retourne le "fournisseur de données" pu "moyennage".
     */
    protected DataItemProducer createMoyennageDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"moyennage");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      return itprod;
    }
    /**
     * retourne le "fournisseur de données" pu "dtdPublicId".
     */
    protected DataItemProducer createDtdPublicIdDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"dtdPublicId");
      // The DTD identifiers are strings. They use DefaultImmediateDataItem and are not offered
      // under the number flavor.
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class );
      return itprod;
    }
    /**
     * retourne le "fournisseur de données" pu "averageChannelValue".
     */
    protected DataItemProducer createAverageChannelValueDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"averageChannelValue");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      return itprod;
    }
    /**
     * retourne le "fournisseur de données" pu "dtdSystemId".
     */
    protected DataItemProducer createDtdSystemIdDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"dtdSystemId");
      // Same three flavors as dtdPublicId, for the same reason: the value is a string, not a
      // number.
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class );
      return itprod;
    }
    /**
     * retourne le "fournisseur de données" pu "compressionActif".
     */
    protected DataItemProducer createCompressionActifDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"compressionActif");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      return itprod;
    }
    /**
     * retourne le "fournisseur de données" pu "tauxRedresse".
     */
    protected DataItemProducer createTauxRedresseDataItemProducer()
    {
      DefaultBeanDataItemProducer itprod  = 
        new DefaultBeanDataItemProducer(FiltreIhmSave.this,"tauxRedresse");
      itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
      itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class );
      return itprod;
    }
  
  } // fin de la classe interne
}//fin de la classe
