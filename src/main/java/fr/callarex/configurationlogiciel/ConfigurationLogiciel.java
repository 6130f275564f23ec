/*
 * Holds a general software configuration made of a palette description string, a colour palette
 * and an array of data dimensions, and keeps observers and a Swing tree in step with it. The three
 * property setters share one order: fire a vetoable change, call each class listener's VetoChg,
 * store the value, fire a property change, then call each PropChg. A PropertyVetoException from
 * either veto step leaves the old value in place. Dimension changes also pass the dimensions' own
 * tree nodes to TreeNodeSupport.updateTree under this object's node, at positions that count only
 * non-null elements. Copies come from clone or setEqualTo, and the editor component comes from a
 * nested DefaultGetComponentSupport subclass that is created on first use.
 */
package fr.callarex.configurationlogiciel;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.dimension.impl.DataDimensionImpl;
import fr.ralbetor.dimension.impl.ImplFactory;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
import fr.ralbetor.ibviewer.IbImmediateDataItem;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.callarex.palette.PaletteDeCouleur;
import fr.callarex.palette.PaletteFactory;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class ConfigurationLogiciel
	implements fr.ralbetor.java.lang.DCloneable,
			   DPropertyChangeSupport ,
			   TreeNodeElement,
			   XmlEventListener,
    	       ObjTextDescriptor,
               ObjEditor,
               ObjDataProducer,
               ObjActionDescriptor
{
  public static final String DTD2JAVA_VERSION = "1.0";

    /**
    * Titre associé
    */
  public static final String TITRE = "Configuration générale";

    /**
    * Tooltip associé
    */
  public static final String TOOLTIP = "Permet de définir la configuration générale";

  public static final String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";

/**
 * Items that ConfigurationLogicielEditorSupport hands to the editor: only
 * reglagePaletteDescription, as an IbImmediateDataItem.
 */
protected static final DefaultGetComponentSupport.ItemSpec[] CONFIGURATIONLOGICIELeditorItemList = 
        {
				new DefaultGetComponentSupport.ItemSpec("reglagePaletteDescription", IbImmediateDataItem.class),
};
					            
	/**
	 * Names that ConfigurationLogicielEditorSupport returns from getObjDataProducerNames; only the
	 * palette property is listed.
	 */
	protected static final String[] CONFIGURATIONLOGICIELObjDataProducerNames = {"paletteDeCouleur"};
	/**
	 * reglage audelà duquel la couleur change
	 */
private transient String reglagePaletteDescription;

/**
 * VetoableChangeSupport may throw before anything changes. When the old and new strings are equal
 * and non-null, getClassListeners returns null, so class listeners are skipped in both phases.
 */
public void setReglagePaletteDescription(String reglagePaletteDescription0) throws PropertyVetoException
{
  String oldreglagePaletteDescription = reglagePaletteDescription;
  vetoableChangeListeners.fireVetoableChange("reglagePaletteDescription", oldreglagePaletteDescription, reglagePaletteDescription0);
  // A snapshot of the class listeners, so a listener that adds or removes listeners does not
  // disturb this loop.
  Vector targets = getClassListeners(oldreglagePaletteDescription, reglagePaletteDescription0);
  if (targets != null) {
  for (int ii = 0; ii < targets.size(); ii++) {
    ConfigurationLogicielListener target = (ConfigurationLogicielListener)targets.elementAt(ii);
    target.reglagePaletteDescriptionVetoChg(this, oldreglagePaletteDescription, reglagePaletteDescription0);
  }
  }
  // Stored only after both veto steps have passed, so a veto leaves the field and the listeners'
  // view unchanged.
  reglagePaletteDescription = reglagePaletteDescription0;
  this.doFirePropertyChange("reglagePaletteDescription", oldreglagePaletteDescription, reglagePaletteDescription0);
  targets = getClassListeners(oldreglagePaletteDescription, reglagePaletteDescription0);
  if (targets != null) {
  for (int ii = 0; ii < targets.size(); ii++) {
    ConfigurationLogicielListener target = (ConfigurationLogicielListener)targets.elementAt(ii);
    target.reglagePaletteDescriptionPropChg(this, oldreglagePaletteDescription, reglagePaletteDescription0);
  }
  }
}

public String getReglagePaletteDescription()
{
  return reglagePaletteDescription;
}




	/**
	 * la palette de couleurs pour les résultats
	 */
private PaletteDeCouleur paletteDeCouleur;

/**
 * Same sequence as setReglagePaletteDescription; PaletteDeCouleur.equals decides whether class
 * listeners are skipped as a non-change.
 */
public void setPaletteDeCouleur(PaletteDeCouleur paletteDeCouleur0) throws PropertyVetoException
{
  PaletteDeCouleur oldpaletteDeCouleur = paletteDeCouleur;
  vetoableChangeListeners.fireVetoableChange("paletteDeCouleur", oldpaletteDeCouleur, paletteDeCouleur0);
  Vector targets = getClassListeners(oldpaletteDeCouleur, paletteDeCouleur0);
  if (targets != null) {
  for (int ii = 0; ii < targets.size(); ii++) {
    ConfigurationLogicielListener target = (ConfigurationLogicielListener)targets.elementAt(ii);
    target.paletteDeCouleurVetoChg(this, oldpaletteDeCouleur, paletteDeCouleur0);
  }
  }
  paletteDeCouleur = paletteDeCouleur0;
  this.doFirePropertyChange("paletteDeCouleur", oldpaletteDeCouleur, paletteDeCouleur0);
  targets = getClassListeners(oldpaletteDeCouleur, paletteDeCouleur0);
  if (targets != null) {
  for (int ii = 0; ii < targets.size(); ii++) {
    ConfigurationLogicielListener target = (ConfigurationLogicielListener)targets.elementAt(ii);
    target.paletteDeCouleurPropChg(this, oldpaletteDeCouleur, paletteDeCouleur0);
  }
  }
}

public PaletteDeCouleur getPaletteDeCouleur()
{
  return paletteDeCouleur;
}




	/**
	 *  liste des dimensions selectionnees
	 */
private DataDimensionImpl[] dataDimensions;

/**
 * Replaces the whole array, storing the given reference rather than a copy, then walks both arrays
 * to update the child tree nodes. Null clears every dimension.
 */
public void setDataDimensions(DataDimensionImpl[] dataDimensions0) throws PropertyVetoException
{
  DataDimensionImpl[] olddataDimensions = dataDimensions;
  vetoableChangeListeners.fireVetoableChange("dataDimensions", olddataDimensions, dataDimensions0);
  Vector targets = getClassListeners(olddataDimensions, dataDimensions0);
  if (targets != null) {
  for (int ii = 0; ii < targets.size(); ii++) {
    ConfigurationLogicielListener target = (ConfigurationLogicielListener)targets.elementAt(ii);
    target.dataDimensionsVetoChg(this, olddataDimensions, dataDimensions0);
  }
  }
  // With indexVar 0, getInsertionIndex counts no elements and returns 0, so the positions passed
  // below equal nbNodes.
  int nodeIndex = this.getInsertionIndex("dataDimensions", 0);
  dataDimensions = dataDimensions0;
  this.doFirePropertyChange("dataDimensions", olddataDimensions, dataDimensions0);
  targets = getClassListeners(olddataDimensions, dataDimensions0);
  if (targets != null) {
  for (int ii = 0; ii < targets.size(); ii++) {
    ConfigurationLogicielListener target = (ConfigurationLogicielListener)targets.elementAt(ii);
    target.dataDimensionsPropChg(this, olddataDimensions, dataDimensions0);
  }
  }
  // A null array counts as length 0, so setting null removes every old node and setting over null
  // adds every new one.
  int oldln = 0;
  int newln = 0;
  int nbNodes = 0;
  if (olddataDimensions != null) oldln = olddataDimensions.length;
  if (dataDimensions0 != null) newln = dataDimensions0.length;
  int nb = Math.max(oldln, newln);
  // Walks forward when the array grows or keeps its length, backward when it shrinks. Example: old
  // [a,b,c], new [x] gives nb 3, inc -1, start at 2 with nbNodes 3; updateTree is then called with
  // (c, null, 2), (b, null, 1), (a, x, 0).
  int inc = (oldln <= newln) ? 1 : -1;
  int deb = (inc > 0) ? 0 : (nb - 1);
  int ii = deb;
  // Seed for the backward walk: the number of non-null old elements, for example 2 for [a,null,b].
  if (inc < 0) { for (int ct = 0; ct < oldln; ct++) if (olddataDimensions[ct] != null) nbNodes += 1; }
  for (int ct = 0; ct < nb; ct++) {
    DefaultMutableTreeNode oldNode = null;
    // A null element in either array has no node in the tree, so its node stays null.
    if (olddataDimensions != null) { if (ii < oldln && olddataDimensions[ii] != null) oldNode = olddataDimensions[ii].getTreeNode(); }
    DefaultMutableTreeNode newNode = null;
    if (dataDimensions0 != null) { if (ii < newln && dataDimensions0[ii] != null) newNode = dataDimensions0[ii].getTreeNode(); }
    // Walking forward, the position counts the new nodes already placed; walking backward, the old
    // nodes still before ii. Null elements have no node, so they take no position.
    if (inc < 0 && oldNode != null) nbNodes -= 1;
    // Called for every index up to the longer length, including indexes where both nodes are null.
    TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "dataDimensions", (nodeIndex + nbNodes));
    if (inc > 0 && newNode != null) nbNodes += 1;
    ii += inc;
  }
}

public DataDimensionImpl[] getDataDimensions()
{
  return dataDimensions;
}

/**
 * Replaces one element inside the current array, so a caller holding that array from
 * getDataDimensions sees the change. The array must be non-null and 0 <= index < length, else the
 * array access throws before any event. Only that element's tree node is updated.
 */
public void setDataDimensionsAt(DataDimensionImpl dataDimensions0, int index) throws PropertyVetoException
{
  DataDimensionImpl olddataDimensions = dataDimensions[index];
  vetoableChangeListeners.fireVetoableChange("dataDimensions", olddataDimensions, dataDimensions0);
  Vector targets = getClassListeners(olddataDimensions, dataDimensions0);
  if (targets != null) {
  for (int ii = 0; ii < targets.size(); ii++) {
    ConfigurationLogicielListener target = (ConfigurationLogicielListener)targets.elementAt(ii);
    target.dataDimensionsVetoChg(this, olddataDimensions, dataDimensions0);
  }
  }
  // Position of the node is the count of non-null elements before index, for example 1 for index 2
  // in [a,null,b].
  int nodeIndex = this.getInsertionIndex("dataDimensions", index);
  dataDimensions[index] = dataDimensions0;
  this.doFirePropertyChange("dataDimensions", olddataDimensions, dataDimensions0);
  targets = getClassListeners(olddataDimensions, dataDimensions0);
  if (targets != null) {
  for (int ii = 0; ii < targets.size(); ii++) {
    ConfigurationLogicielListener target = (ConfigurationLogicielListener)targets.elementAt(ii);
    target.dataDimensionsPropChg(this, olddataDimensions, dataDimensions0);
  }
  }
  DefaultMutableTreeNode oldNode = null;
  if (olddataDimensions != null) oldNode = olddataDimensions.getTreeNode();
  DefaultMutableTreeNode newNode = null;
  if (dataDimensions0 != null) newNode = dataDimensions0.getTreeNode();
  TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "dataDimensions", nodeIndex);
}

/**
 * Appends one element, which may be null, through the array version so that the whole-array veto,
 * events and tree update run.
 */
public void addDataDimensions(DataDimensionImpl dataDimensions0) throws PropertyVetoException
{
  DataDimensionImpl[] dtab = new DataDimensionImpl[1];
  dtab[0] = dataDimensions0;
  addDataDimensions(dtab);
}

public int getDataDimensionsLength()
{
  int ln = 0;
  if (dataDimensions != null) ln = dataDimensions.length;
  return ln;
}

/**
 * Builds a longer copy with the new elements after the old ones and hands it to setDataDimensions;
 * the argument must not be null. Example: 2 old plus 3 new gives a length-5 array with the new
 * ones at indexes 2 to 4.
 */
public void addDataDimensions(DataDimensionImpl[] dataDimensions0) throws PropertyVetoException
{
  DataDimensionImpl[] olddataDimensions = dataDimensions;
  int indxdeb = 0;
  DataDimensionImpl[] newdataDimensions;
  if (olddataDimensions != null)
  {
    indxdeb = olddataDimensions.length;
    newdataDimensions = new DataDimensionImpl[indxdeb + dataDimensions0.length];
    System.arraycopy(olddataDimensions, 0, newdataDimensions, 0, indxdeb);
    System.arraycopy(dataDimensions0, 0, newdataDimensions, indxdeb, dataDimensions0.length);
  }
  else
  {
    newdataDimensions = new DataDimensionImpl[dataDimensions0.length];
    System.arraycopy(dataDimensions0, 0, newdataDimensions, 0, dataDimensions0.length);
  }
  this.setDataDimensions(newdataDimensions);
}

public DataDimensionImpl getDataDimensions(int index)
{
  return dataDimensions[index];
}

/**
 * Copies the other elements into an array one shorter and sets it through setDataDimensions.
 * Removing the only element leaves the property null, not an empty array, and a null property
 * stays null without error. Example: length 4 and indx 1 keeps elements 0, 2 and 3.
 */
public void removeDataDimensions(int indx) throws AppliError, PropertyVetoException
{
  DataDimensionImpl[] olddataDimensions = dataDimensions, newdataDimensions = null;
  if (olddataDimensions != null)
  {
    // The message numbers elements from 1, so indx 3 on a length-3 array reports element 4.
    if (indx >= olddataDimensions.length) throw new AppliError("l'élément n° " + (indx + 1) + " n'existe pas");
    if (olddataDimensions.length > 1)
    {
      newdataDimensions = new DataDimensionImpl[olddataDimensions.length - 1];
      if (indx > 0) System.arraycopy(olddataDimensions, 0, newdataDimensions, 0, indx);
      if (indx < olddataDimensions.length - 1) System.arraycopy(olddataDimensions, indx + 1, newdataDimensions, indx, olddataDimensions.length - indx - 1);
    }
  }
  this.setDataDimensions(newdataDimensions);
}




	/**
	* support pour les events de PropertyChange
	*/
protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

  /**
  * Ajout d'un listener
  * @param l				PropertyChangeListener à ajouter
  */
@Override
public synchronized void addPropertyChangeListener(PropertyChangeListener l)
{
	propertyChangeListeners.addPropertyChangeListener(l);
}


  /**
  * Ajout d'un listener pour une propriété donnée
  * @param propertyName		Nom de la propriété à laquelle le listener est ajouté
  * @param l				PropertyChangeListener à ajouter
  */
@Override
public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l)
{
	propertyChangeListeners.addPropertyChangeListener(propertyName, l);
}


  /**
  * Suppression d'un listener
  * @param l				PropertyChangeListener à supprimer
  */
@Override
public synchronized void removePropertyChangeListener(PropertyChangeListener l)
{
	propertyChangeListeners.removePropertyChangeListener(l);
}


  /**
  * Suppression d'un listener
  * @param propertyName		Nom de la propriété
  * @param l				PropertyChangeListener à supprimer
  */
@Override
public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l)
{
	propertyChangeListeners.removePropertyChangeListener(propertyName, l);
}


  /**
  * Teste s'il existe des listeners pour la propriété
  * @param propertyName		Nom de la propriété
  */
public synchronized boolean hasListeners(String propertyName)
{
	return propertyChangeListeners.hasListeners(propertyName);
}


  /**
  * Envoi d'une notification d'une modification
  * @param evt		Evénement à notifier
  */
public void firePropertyChange(PropertyChangeEvent evt)
{
	propertyChangeListeners.firePropertyChange(evt);
}


  /**
  * Envoi d'une notification d'une modification de valeur scalaire
  * @param propertyName		Nom de la propriété qui a été modifiée
  * @param oldValue			Valeur précédente
  * @param newValue			Nouvelle valeur
  */
public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
{
	propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}


  /**
  * Envoi d'une notification d'une modification de valeur scalaire
  * @param propertyName		Nom de la propriété qui a été modifiée
  * @param oldValue			Valeur précédente
  * @param newValue			Nouvelle valeur
  */
public void firePropertyChange(String propertyName, int oldValue, int newValue)
{
	propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}


  /**
  * Envoi d'une notification d'une modification d'un objet
  * @param propertyName		Nom de la propriété qui a été modifiée
  * @param oldValue			Valeur précédente
  * @param newValue			Nouvelle valeur
  */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
{
	propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue) ;
}




	/**
	*  liste des listeners pour cette classe
	*/
private transient Vector myClasseListeners = null;

/**
 * The Vector is created on the first registration; duplicates are kept, so a listener added twice
 * is called twice.
 */
public synchronized void addConfigurationLogicielListener(ConfigurationLogicielListener l)
{
  if (myClasseListeners == null) myClasseListeners = new Vector();
  myClasseListeners.addElement(l);
}

/**
 * Vector.removeElement removes only the first occurrence of a duplicated listener.
 */
public synchronized void removeConfigurationLogicielListener(ConfigurationLogicielListener l)
{
  if (myClasseListeners == null) return;
  myClasseListeners.removeElement(l);
}




	/**
	* Support pour les listeners de VetoableChange
	*/
protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);


  /**
  * Ajout d'un listener de changement de propriété 
  * @param l				VetoableChangeListener à ajouter
  */
public synchronized void addVetoableChangeListener(VetoableChangeListener l)
{
	vetoableChangeListeners.addVetoableChangeListener(l);
}


  /**
  * Suppression d'un listener de changement de propriété 
  * @param l				VetoableChangeListener à supprimer
  */
public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
{
	vetoableChangeListeners.removeVetoableChangeListener(l);
}

/**
 * Returns null only when both values are non-null and equal, so two nulls still count as a change.
 * Otherwise it returns a clone taken under the lock, or null when no listener was ever added.
 */
private Vector getClassListeners(Object oldValue, Object newValue)
{
  if ((oldValue != null) && (newValue != null))
  if (oldValue.equals(newValue)) return null;
  Vector targets = null;
  synchronized (this)
  {
    if (myClasseListeners != null) targets = (Vector)myClasseListeners.clone();
  }
  return targets;
}

   /**
   * Envoi une notification d'un changement de valeur scalaire
   * @param propertyName		Nom de la propriété qui a changée
   * @param oldValue			Ancienne valeur
   * @param newValue			Nouvelle valeur
   */
protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
{
	// Boxes the ints so the Object overload can fire the event.
	doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
}


   /**
   * Envoi une notification d'un changement de valeur scalaire
   * @param propertyName		Nom de la propriété qui a changée
   * @param oldValue			Ancienne valeur
   * @param newValue			Nouvelle valeur
   */
protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
{
	doFirePropertyChange(propertyName, (oldValue ? Boolean.TRUE : Boolean.FALSE), (newValue ? Boolean.TRUE : Boolean.FALSE));
}


   /**
   * Envoi une notification d'un changement de valeur objet  
   * @param propertyName		Nom de la propriété qui a changée
   * @param oldValue			Ancienne valeur
   * @param newValue			Nouvelle valeur
   */
protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
{
    // Only a property named titre refreshes this object's node display in the tree.
    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue) ;
	if ("titre".equals(propertyName)) TreeNodeSupport.updateNode(getTreeNode());
}

	/**
	* Structure d'arbre associée à l'objet
	*/
private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, true);

@Override
public DefaultMutableTreeNode getTreeNode()
{
 return treeNode;
}

/**
 * getUserObjectPath lists user objects from the root down to te's node, so the reverse scan
 * returns the nearest ConfigurationLogiciel at or above te, or null when none is found.
 */
public static ConfigurationLogiciel getConfigurationLogiciel(TreeNodeElement te)
{
 DefaultMutableTreeNode tn = te.getTreeNode();
 Object[] path = tn.getUserObjectPath();
 for (int i = path.length - 1; i >= 0; i--)
 {
   if (path[i] instanceof ConfigurationLogiciel) return (ConfigurationLogiciel)path[i];
 }
 return null;
}

/**
 * Counts non-null dimensions. For dataDimensions it counts those before indexVar; for any other
 * name it counts all of them, which is the position after every dimension node. Example:
 * [a,null,b] gives 1 for indexVar 2 and 2 for another name.
 */
protected int getInsertionIndex(String nomVar, int indexVar)
{
  int index = 0;
  if (nomVar.equals("dataDimensions"))
  {
    if (dataDimensions != null)
    {
      for (int i = 0; i < dataDimensions.length && i < indexVar; i++)
      {
        if (dataDimensions[i] != null) index++;
      }
    }
    return index;
  }

  if (dataDimensions != null)
  {
    for (int i = 0; i < dataDimensions.length; i++)
    {
      if (dataDimensions[i] != null) index++;
    }
  }
  return index;
}

/**
 * Object.clone copies every field by reference, including the tree node, both listener supports,
 * the class listener Vector, the editor support and the description. Only the palette and each
 * dimension are then cloned again. A failure is reported through AppliError and then rethrown to
 * the caller.
 */
@Override
public Object clone() throws CloneNotSupportedException
{
 try 
 {
   ConfigurationLogiciel leclone = (ConfigurationLogiciel)super.clone();
   if (paletteDeCouleur != null) leclone.paletteDeCouleur = (PaletteDeCouleur)paletteDeCouleur.clone();
   if (dataDimensions != null)
   {
     leclone.dataDimensions = new DataDimensionImpl[dataDimensions.length];
     for (int i = 0; i < dataDimensions.length; i++)
     {
       leclone.dataDimensions[i] = (DataDimensionImpl)dataDimensions[i].clone(); 
     }
   }
   return leclone;
 }
 catch (CloneNotSupportedException ce)
 {
   new AppliError(ce).processException();
   throw ce;
 }
}

/**
 * Always throws, so instances can't serve as keys in hash-based collections even though equals is
 * overridden.
 */
@Override
public int hashCode()
{
  throw new RuntimeException("hashCode undefined !");
}

/**
 * Compares the palette and the dimension arrays element by element with equals; the description,
 * the title and the listeners are not compared.
 */
@Override
public boolean equals(Object obj)
{
  if (this == obj) return true;
  if ((obj == null) || !(obj instanceof ConfigurationLogiciel)) return false;
  // The superclass here is Object, which does not implement DCloneable, so super.equals is not
  // consulted.
  if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(ConfigurationLogiciel.class.getSuperclass())) 
  {
    if (!super.equals(obj)) return false;
  }
  ConfigurationLogiciel o = (ConfigurationLogiciel)obj;
  if (paletteDeCouleur == null)
  {
    if (o.paletteDeCouleur != null) return false;
  }
  else
  {
    if (!paletteDeCouleur.equals(o.paletteDeCouleur)) return false;
  }
  if (dataDimensions == null)
  {
    if (o.dataDimensions != null) return false;
  }
  else
  {
    if (o.dataDimensions == null) return false;
    if (dataDimensions.length != o.dataDimensions.length) return false;
    for (int i = 0; i < dataDimensions.length; i++)
    {
      if (dataDimensions[i] == null)
      {
        if (o.dataDimensions[i] != null) return false;
      }
      else
      {
        if (!dataDimensions[i].equals(o.dataDimensions[i])) return false;
      }
    }
  }
  return true;
}

/**
 * Copies another ConfigurationLogiciel's palette and dimensions through the setters, so the
 * vetoes, events and tree updates run. An argument of any other type throws ClassCastException.
 */
public void setEqualTo(Object objclone)
{
  try
  {
	ConfigurationLogiciel o = (ConfigurationLogiciel)objclone;
    if (paletteDeCouleur == null)
    {
      if (o.paletteDeCouleur != null)
      {
        // A new palette from the factory takes the other's values, so the two objects share no
        // palette.
        PaletteDeCouleur c = PaletteFactory.createPaletteDeCouleur();
        c.setEqualTo(o.paletteDeCouleur);
        this.setPaletteDeCouleur(c);
      }
    }
    else
    {
      if (o.paletteDeCouleur == null)
      {
        this.setPaletteDeCouleur(null);
      }
      else
      {
        // Copied into the existing palette, so this object fires no palette change in this case.
        paletteDeCouleur.setEqualTo(o.paletteDeCouleur);
      }
    }
    // Dimensions are always replaced by a new array of fresh copies from ImplFactory, even when
    // the contents are equal, so the tree gets new nodes.
    if (o.dataDimensions == null)
    {
      this.setDataDimensions(null);
    }
    else
    {
      DataDimensionImpl[] newO = new DataDimensionImpl[o.dataDimensions.length];
      for (int i = 0; i < o.dataDimensions.length; i++)
      {
        DataDimensionImpl c = ImplFactory.createDataDimensionImpl();
        c.setEqualTo(o.dataDimensions[i]);
        newO[i] = c;
      }
      this.setDataDimensions(newO);
    }
  }
  catch (java.beans.PropertyVetoException pe)
  {
    // The veto is reported and not rethrown; by then the palette may already have been copied.
    new AppliError(pe).processException();
  } 
}

/**
 * True for the two properties that equals and setEqualTo cover, and false for every other name.
 */
public boolean isEqualProperty(String propertyname)
{
  if ("paletteDeCouleur".equals(propertyname)) return true;
  if ("dataDimensions".equals(propertyname)) return true;
  return false;
}

/**
 * Forwards the XML event to the palette and to each non-null dimension, in array order.
 */
@Override
public void xmlEvent(XmlEvent xev) 
{
  if (paletteDeCouleur != null) paletteDeCouleur.xmlEvent(xev);
  if (dataDimensions != null) 
  {
	  for (int i = 0; i < dataDimensions.length; i++)
	  {
		  if (dataDimensions[i] != null)
			  this.dataDimensions[i].xmlEvent(xev);
	  }
  }
}

    /**
     * Titre associé
     */
protected String titre = "Configuration générale";

    /**
     * Tooltip associé
     */
protected String toolTip = "Permet de définir la configuration générale";

	/**
	*  Indication si GetComponentSupport utilisé pour l'éditeur
	*/
protected String editorSupport = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";

	/**
	 *  Support éditeur
	 * @serial
	 */
protected DefaultGetComponentSupport componentEditorSupport;

protected String actionDescriptor;

/**
 * Numbers each instance from a static counter and registers a DataChangedListener.
 */
public ConfigurationLogiciel()
{
  idNum = ++occNum;
  DataChangedListener listener = new DataChangedListener();
  // The DataChangedListener becomes a class listener only if it implements
  // ConfigurationLogicielListener, but it is always added as a property change listener.
  if (listener instanceof ConfigurationLogicielListener) addConfigurationLogicielListener((ConfigurationLogicielListener)listener);
  this.addPropertyChangeListener(listener);
}

public void setTitre(String n)
{
   this.titre = n;
}

public void setTooltip(String n)
{
   this.toolTip = n;
}


@Override
public void releaseComponentEditor(Component c)
{
   if (componentEditorSupport != null) componentEditorSupport.releaseComponentEditor(c);
}

/**
 * Creates the editor support if needed, then marks this object's items as available.
 */
public void setDatasAvailable() throws AppliError
{
   if (componentEditorSupport == null) componentEditorSupport = createEditorSupport();
   componentEditorSupport.setItemAvailable(this, true);
}

/**
 * Without an editor support there is nothing to revoke.
 */
public void revokeDatas() throws AppliError
{
   if (componentEditorSupport == null) return;
   componentEditorSupport.revokeItems();
}


@Override
public String getTitre()
{
   return titre;
}

public String getToolTip()
{
   return toolTip;
}

/**
 * Subclasses can override this factory; getComponentEditor and setDatasAvailable call it once and
 * keep the result.
 */
protected DefaultGetComponentSupport createEditorSupport()
{
   return new ConfigurationLogicielEditorSupport();
}

@Override
public Component getComponentEditor()
{
   if (componentEditorSupport == null) componentEditorSupport = createEditorSupport();
   return componentEditorSupport.getComponentEditor(this);
}

/**
 * With no editor support, any component counts as releasable.
 */
@Override
public boolean isReleasableComponentEditor(Component c)
{
  if (componentEditorSupport == null) return true;
  return componentEditorSupport.isReleasableComponentEditor(c);
}

/**
 * Without an editor support, no items are available.
 */
public boolean isDatasAvailable()
{
  if (componentEditorSupport == null) return false;
  return componentEditorSupport.isItemsAvailable();
}

@Override
public DAbstractAction[] getActionsGenerales()
{
  return null;
}

@Override
public DAbstractAction[] getActionsIhm()
{
  return null;
}

@Override
public String toString()
{
   // For the third instance created this gives the class name followed by @3.
   return getClass().getName() + '@' + Integer.toString(idNum);
}

private transient int idNum;
private static int occNum = 0;

/**
 * Gives DefaultGetComponentSupport its item list and producer names; getEditor supplies no
 * component of its own.
 */
public static class ConfigurationLogicielEditorSupport extends DefaultGetComponentSupport
{
  protected DefaultGetComponentSupport.ItemSpec[] getDataItemList(Object dataSrc)
  {
      return CONFIGURATIONLOGICIELeditorItemList;
  }
  protected Component getEditor(Object dataSrc)
  {
         return null;
  }
  protected String[] getObjDataProducerNames(Object dataSrc)
  {
         return CONFIGURATIONLOGICIELObjDataProducerNames;
  }
}

}
