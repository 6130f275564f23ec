package fr.m2m.multi2000.m2kdata;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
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
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.AcquisitionFactory;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.m2kvisu.M2kvisuFactory;
import fr.callarex.m2kvisu.Visu;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Data bean with four child sections (configurationDeControle, acquisition, visu, parametre) and a
 * few scalar properties. Every setter fires a vetoable change before it assigns and a bound change
 * after. Each non-null section is also kept as a child of this object's tree node.
 */
public class M2kDataV1
	implements 
		fr.ralbetor.java.lang.DCloneable,
		DataChangedSupport, 
		DPropertyChangeSupport,
		TreeNodeElement, 
		XmlEventListener,
		ObjTextDescriptor, 
		DataSource,
		ObjActionDescriptor
{
    /** DTD2JAVA-VERSION tag */
  public final static String DTD2JAVA_VERSION = "1.0";
    /** ObjDataSource NamesArray */
  protected final static String[] OBJDATASOURCENAMES = new String[]{"configurationDeControle","acquisition","visu","parametre"};

	/**
	 * Generate a private var numJeton.
	 */
	private transient int numJeton=0;
	/**
	 * Generate a private var version.
	 */
	private int version;
	/**
	 * Generate a private var nomOngletConfigCours.
	 */
	private transient String[] nomOngletConfigCours;
	/**
	 * Generate a private var typeAppareil.
	 */
	private int typeAppareil;
	/**
	 * Generate a private var realVersion.
	 */
	private String realVersion;
	/**
	 * Generate a private var m2kDataFullFilePath.
	 */
	private transient String m2kDataFullFilePath;
	/**
	 * Generate a private var m2kDataBaseFileName.
	 */
	private transient String m2kDataBaseFileName;
	/**
	 * Generate a private var configurationDeControle.
	 */
	private ConfigurationDeControle configurationDeControle;
	/**
	 * Generate a private var acquisition.
	 */
	private Acquisition acquisition;
	/**
	 * Generate a private var visu.
	 */
	private Visu visu;
	/**
	 * Generate a private var parametre.
	 */
	private Parametre parametre;
	/**
	 * Occurences numbering
	 */
	private static int occNum = 0;
	/**
	 * Id number for this occurence to use in toString
	 */
	private transient int idNum;

	// TreeNode support...
	/**
	 * Property change listeners
	 */
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	/**
	 * Vetoable change listener
	 */
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	/**
	 * Tree node.
	 */
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this,true);

	/**
	 * Data changed flag
	 */
	private transient boolean dataChanged;
	
	// DataSourceSupport...
	/**
	 * to implement <code>DataSource</code>
	 */
	protected DataSourceSupport dataSourceSupport;

	// ObjActionDescriptor...
	/**
	 * to implement generic <code>ObjActionDescriptor</code>
	 */
	protected String actionDescriptor;
	

	/** New M2kDataV1. */
	public M2kDataV1()
	{
		// The count starts at 1 for the first instance. idNum is used only by toString.
		idNum=++occNum;
		DataChangedListener dcl=new DataChangedListener();
		// Registered for all properties, so every bound change fired by this object reaches it.
		this.addPropertyChangeListener(dcl);
	}


	public void setNumJeton(int value)throws PropertyVetoException
	{
	    int oldnumJeton = this.numJeton;
	    Object oldnumJetonObj = new Integer(oldnumJeton);
	    Object newnumJetonObj = new Integer(value);
	    // The veto fires before the assignment, so a PropertyVetoException leaves the field
	    // unchanged and fires no bound event.
	    vetoableChangeListeners.fireVetoableChange("numJeton",oldnumJetonObj,newnumJetonObj);
	    this.numJeton = value;
	    doFirePropertyChange("numJeton",oldnumJetonObj,newnumJetonObj);
	}
	public int getNumJeton()
	{
	    return this.numJeton;
	}

	public void setVersion(int value)throws PropertyVetoException
	{
	    int oldversion = this.version;
	    Object oldversionObj = new Integer(oldversion);
	    Object newversionObj = new Integer(value);
	    vetoableChangeListeners.fireVetoableChange("version",oldversionObj,newversionObj);
	    this.version = value;
	    doFirePropertyChange("version",oldversionObj,newversionObj);
	}
	public int getVersion()
	{
	    return this.version;
	}

	public void setNomOngletConfigCours(String[] values)throws PropertyVetoException
	{
	    String[] oldnomOngletConfigCours = this.nomOngletConfigCours;
	    vetoableChangeListeners.fireVetoableChange("nomOngletConfigCours",oldnomOngletConfigCours,values);
	    this.nomOngletConfigCours = values;
	    doFirePropertyChange("nomOngletConfigCours",oldnomOngletConfigCours,values);
	}
	public String[] getNomOngletConfigCours()
	{
	    return this.nomOngletConfigCours;
	}
	
	public void setNomOngletConfigCoursAt(String value,int index)throws PropertyVetoException
	{
	    // The listeners get only the old and new element, not the array. The array must be
	    // non-null and the index in range.
	    String oldnomOngletConfigCours = this.nomOngletConfigCours[index];
	    vetoableChangeListeners.fireVetoableChange("nomOngletConfigCours",oldnomOngletConfigCours,value);
	    this.nomOngletConfigCours[index]=value;
	    doFirePropertyChange("nomOngletConfigCours",oldnomOngletConfigCours,value);
	}
	
	public void addNomOngletConfigCours(String value)throws PropertyVetoException
	{
	    // Wraps the value so the array version does the growing and fires the events.
	    String[] stab = {value}; 
	    addNomOngletConfigCours(stab);
	}
	
	public int getNomOngletConfigCoursLength()
	{
	  int ln=0;
	  // A null array counts as length 0.
	  if (nomOngletConfigCours!=null) ln=nomOngletConfigCours.length;
	  return ln;
	}

	/**
	 * A new array is always built and passed to the setter, so listeners get distinct old and new
	 * arrays. Example: two existing names plus three values give length 5, with the new values at
	 * 2..4.
	 */
	public void addNomOngletConfigCours(String[] values)throws PropertyVetoException
	{
	  String[] oldnomOngletConfigCours = this.nomOngletConfigCours;
	  String[] newnomOngletConfigCours;
	  int indxdeb=0;
	  if (oldnomOngletConfigCours!=null) 
		{
			indxdeb = oldnomOngletConfigCours.length;
			newnomOngletConfigCours = new String[indxdeb+values.length];
			System.arraycopy(oldnomOngletConfigCours,0,newnomOngletConfigCours,0,indxdeb);
			System.arraycopy(values,0,newnomOngletConfigCours,indxdeb,values.length);
	  }
		else
		{
			newnomOngletConfigCours = new String[values.length];
			System.arraycopy(values,0,newnomOngletConfigCours,0,values.length);
		}
	  setNomOngletConfigCours(newnomOngletConfigCours);
	}
	
  public String getNomOngletConfigCours(int index)
  {
   return this.nomOngletConfigCours[index];
  }

  /**
   * An index at or past the end throws AppliError, reporting a 1-based element number. Removing
   * the only element leaves the array null, not empty. A null array stays null. Example: removing
   * index 1 from four elements copies element 0, then elements 2..3 into positions 1..2.
   */
  public  void removeNomOngletConfigCours(int indx)throws AppliError,PropertyVetoException
  {
   String[] oldnomOngletConfigCours = this.nomOngletConfigCours;
   String[] newnomOngletConfigCours = null;
   if (oldnomOngletConfigCours!=null) 
   {
    if (indx>=oldnomOngletConfigCours.length) throw new AppliError("l\'élément n° "+(indx+1)+" n\'existe pas");
    if (oldnomOngletConfigCours.length>1)
    {
     newnomOngletConfigCours = new String[oldnomOngletConfigCours.length-1];
     if (indx>0) System.arraycopy(oldnomOngletConfigCours,0,newnomOngletConfigCours,0,indx);
     if (indx<(oldnomOngletConfigCours.length-1)) System.arraycopy(oldnomOngletConfigCours,indx+1,newnomOngletConfigCours,indx,oldnomOngletConfigCours.length-indx-1);
    }
   }
   setNomOngletConfigCours(newnomOngletConfigCours);
  }

	public void setTypeAppareil(int value)throws PropertyVetoException
	{
	    int oldtypeAppareil = this.typeAppareil;
	    Object oldtypeAppareilObj = new Integer(oldtypeAppareil);
	    Object newtypeAppareilObj = new Integer(value);
	    vetoableChangeListeners.fireVetoableChange("typeAppareil",oldtypeAppareilObj,newtypeAppareilObj);
	    this.typeAppareil = value;
	    doFirePropertyChange("typeAppareil",oldtypeAppareilObj,newtypeAppareilObj);
	}
	public int getTypeAppareil()
	{
	    return this.typeAppareil;
	}

	public void setRealVersion(String value)throws PropertyVetoException
	{
	    String oldrealVersion = this.realVersion;
	    vetoableChangeListeners.fireVetoableChange("realVersion",oldrealVersion,value);
	    this.realVersion = value;
	    doFirePropertyChange("realVersion",oldrealVersion,value);
	}
	public String getRealVersion()
	{
	    return this.realVersion;
	}

	public void setM2kDataFullFilePath(String value)throws PropertyVetoException
	{
	    String oldm2kDataFullFilePath = this.m2kDataFullFilePath;
	    vetoableChangeListeners.fireVetoableChange("m2kDataFullFilePath",oldm2kDataFullFilePath,value);
	    this.m2kDataFullFilePath = value;
	    doFirePropertyChange("m2kDataFullFilePath",oldm2kDataFullFilePath,value);
	}
	public String getM2kDataFullFilePath()
	{
	    return this.m2kDataFullFilePath;
	}

	public void setM2kDataBaseFileName(String value)throws PropertyVetoException
	{
	    String oldm2kDataBaseFileName = this.m2kDataBaseFileName;
	    vetoableChangeListeners.fireVetoableChange("m2kDataBaseFileName",oldm2kDataBaseFileName,value);
	    this.m2kDataBaseFileName = value;
	    doFirePropertyChange("m2kDataBaseFileName",oldm2kDataBaseFileName,value);
	}
	public String getM2kDataBaseFileName()
	{
	    return this.m2kDataBaseFileName;
	}

	public void setConfigurationDeControle(ConfigurationDeControle config) 
	  throws PropertyVetoException
	{
		ConfigurationDeControle oldconfigurationDeControle = this.configurationDeControle;
		vetoableChangeListeners.fireVetoableChange("configurationDeControle",
																							 oldconfigurationDeControle,
																							 config);
		// The position depends only on the sections before this one, so it is the same before and
		// after the assignment.
		int nodeIndex=getInsertionIndex("configurationDeControle", 0);
		this.configurationDeControle = config;
		doFirePropertyChange("configurationDeControle",oldconfigurationDeControle,config);
		// Mise à jour du TreeNode...
		DefaultMutableTreeNode oldNode=null,newNode=null;
		if (oldconfigurationDeControle!=null) oldNode=oldconfigurationDeControle.getTreeNode();
		if (config!=null) newNode=config.getTreeNode();
		// The tree is updated last, after listeners have seen the new value. If the veto above
		// throws, the field, the events and the tree all stay untouched.
		TreeNodeSupport.updateTree(getTreeNode(),oldNode,newNode,"configurationDeControle",nodeIndex);
	}

	public ConfigurationDeControle getConfigurationDeControle()
	{
	  return this.configurationDeControle;
	}

	public void setAcquisition(Acquisition acq) 
	  throws PropertyVetoException
	{
		Acquisition oldacquisition = this.acquisition;
		vetoableChangeListeners.fireVetoableChange("acquisition",oldacquisition,acq);
		int nodeIndex=getInsertionIndex("acquisition", 0);
		this.acquisition = acq;
		doFirePropertyChange("acquisition",oldacquisition,acq);
		// Mise à jour du TreeNode...
		DefaultMutableTreeNode oldNode=null,newNode=null;
		if (oldacquisition!=null) oldNode=oldacquisition.getTreeNode();
		if (acq!=null) newNode=acq.getTreeNode();
		TreeNodeSupport.updateTree(getTreeNode(),oldNode,newNode,"acquisition",nodeIndex);
	}

	public Acquisition getAcquisition()
	{
	  return this.acquisition;
	}

	public void setVisu(Visu value) 
	  throws PropertyVetoException
	{
		Visu oldvisu = this.visu;
		vetoableChangeListeners.fireVetoableChange("visu",oldvisu,value);
		int nodeIndex=getInsertionIndex("visu", 0);
		this.visu = value;
		doFirePropertyChange("visu",oldvisu,value);
		// Mise à jour du TreeNode...
		DefaultMutableTreeNode oldNode=null,newNode=null;
		if (oldvisu!=null) oldNode=oldvisu.getTreeNode();
		if (value!=null) newNode=value.getTreeNode();
		TreeNodeSupport.updateTree(getTreeNode(),oldNode,newNode,"visu",nodeIndex);
	}

	public Visu getVisu()
	{
	  return this.visu;
	}

	public void setParametre(Parametre param) 
	  throws PropertyVetoException
	{
		Parametre oldparametre = this.parametre;
		vetoableChangeListeners.fireVetoableChange("parametre",oldparametre,param);
		int nodeIndex=getInsertionIndex("parametre", 0);
		this.parametre = param;
		doFirePropertyChange("parametre",oldparametre,param);
		// Mise à jour du TreeNode...
		DefaultMutableTreeNode oldNode=null,newNode=null;
		if (oldparametre!=null) oldNode=oldparametre.getTreeNode();
		if (param!=null) newNode=param.getTreeNode();
		TreeNodeSupport.updateTree(getTreeNode(),oldNode,newNode,"parametre",nodeIndex);
	}

	public Parametre getParametre()
	{
	  return this.parametre;
	}

	// -------------------------------------------------------
	// Property change support
	// -------------------------------------------------------
	/**
	 * Adds a PropertyChangeListener to the listener list.
	 * The listener is registered for all properties.
	 * @param listener The PropertyChangeListener to be added.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
	  propertyChangeListeners.addPropertyChangeListener(listener);
	}

	/**
	 * Adds a PropertyChangeListener for a specific property.
	 * The listener will be invoked only when a call on
	 * fireChange(propertyName,...) names that 
	 * propertyName argument.
	 * Otherwise, invoked for all properties.
	 * @param propertyName The name of the property to listen on.
	 * @param listener The PropertyChangeListener to be added. 
	 */
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
	  propertyChangeListeners.addPropertyChangeListener(propertyName,listener);
	}

	/**
	 * Removes a PropertyChangeListener from the listener list.
	 * This removes a PropertyChangeListener that was registered
	 * to be invoked for all properties.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
	  propertyChangeListeners.removePropertyChangeListener(listener);
	}

	/**
	 * Removes a PropertyChangeListener for a specific property from the listener list.
	 * This removes a PropertyChangeListener that was registered
	 * to be invoked when a call on firechange (propertyName...)
	 * names that propertyName argument.
	 */
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) 
	{
	  propertyChangeListeners.removePropertyChangeListener(propertyName,listener);
	}
	
	public synchronized boolean hasListeners(String propertyName)
	{
	  return propertyChangeListeners.hasListeners(propertyName);
	}

	/**
	 * Reports a bound property update to any registered listeners.
	 * No event is fired if old and new are equal and non-null.
	 */
	public void firePropertyChange(PropertyChangeEvent evt)
	{
	  propertyChangeListeners.firePropertyChange(evt);
	}

	/**
	 * Reports a boolean bound property update to any registered listeners.
	 * No event is fired if old and new are equal and non-null.
	 *
	 * param propertyName The programmatic name of the property that was changed.
	 * param oldValue The old value of the property.
	 * param newValue The new value of the property.
	 */
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
	  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	/**
	 * Reports a integer bound property update to any registered listeners.
	 * No event is fired if old and new are equal and non-null.
	 *
	 * param propertyName The programmatic name of the property that was changed.
	 * param oldValue The old value of the property.
	 * param newValue The new value of the property.
	 */
	public void firePropertyChange(String propertyName, int oldValue, int newValue)
	{
	  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	/**
	 * Reports a bound property update to any registered listeners.
	 * No event is fired if old and new are equal and non-null.
	 *
	 * param propertyName The programmatic name of the property that was changed.
	 * param oldValue The old value of the property.
	 * param newValue The new value of the property.
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
	  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	// -------------------------------------------------------
	// Vetoable change support
	// -------------------------------------------------------
	/**
	 * Adds a VetoableChangeListener to the listener list.
	 * The listener is registered for all properties.
	 * @param listener The VetoableChangeListener to be added.
	 */
	public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
	{
	  vetoableChangeListeners.addVetoableChangeListener(listener);
	}

	/**
	 * Removes a VetoableChangeListener from the listener list.
	 * This removes a VetoableChangeListener that was registered
	 * to be called on all properties.
	 * @param listener The VetoableChangeListener to be removed.
	 */
	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
	{
	  vetoableChangeListeners.removeVetoableChangeListener(listener);
	}

	// -------------------------------------------------------
	// internal
	// -------------------------------------------------------
	/**
	 * fire a property's change.
	 * fire an int property's change.
	 * @param propertyName Name of property that changed.
	 * @param oldValue property old value.
	 * @param newValue property new value.
	 */
  protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
	{
		doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
	}

	/**
	 * fire a property's change.
	 * fire a boolean property's change.
	 * @param propertyName Name of property that changed.
	 * @param oldValue property old value.
	 * @param newValue property new value.
	 */
  protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
	}

	/**
	 * fireChange (propertyName,oldValue,newValue)
	 * fire a property's change.
	 * @param propertyName Name of property that changed.
	 * @param oldValue property old value.
	 * @param newValue property new value.
	 */
  protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
	  // A change to m2kDataBaseFileName is fired a second time as "titre" with the same values,
	  // because the title is the base file name. The "titre" event then refreshes this tree node
	  // so the shown label follows the new name.
	  propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
  	if ("m2kDataBaseFileName".equals(propertyName))
  	  doFirePropertyChange("titre",oldValue,newValue);
    if ("titre".equals(propertyName))
      TreeNodeSupport.updateNode(getTreeNode());
	}


/**
 * Tree node, node id = this.
 */
public DefaultMutableTreeNode getTreeNode()
{
  return treeNode;
}

/**
 * use the treeNode's path to looking for M2kDataV1
 */
public static M2kDataV1 getM2kData(TreeNodeElement te)
{
  // Walks from te's own node up to the root and returns the nearest M2kDataV1, which may be te
  // itself. Returns null when the path holds none.
  DefaultMutableTreeNode tn = te.getTreeNode();
  Object[] path = tn.getUserObjectPath();
  for (int i=path.length-1;i>=0;i--)
   if (path[i] instanceof M2kDataV1) return (M2kDataV1)path[i]; 
  return null;
}

/**
 * Returns how many sections placed before nomVar, in the fixed order configurationDeControle,
 * acquisition, visu, parametre, are non-null. That count is the child position in the tree.
 * Example: with acquisition and parametre set, "visu" gives 1 and "parametre" gives 1. An unknown
 * name gives the count of all non-null sections.
 */
protected int getInsertionIndex(String nomVar, int indexVar)
{
  int index=0;
  
  if (nomVar.equals("configurationDeControle")) return index;
  if (configurationDeControle!=null) index++;
  
  if (nomVar.equals("acquisition")) return index;
  if (acquisition!=null) index++;
  
  if (nomVar.equals("visu")) return index;
  if (visu!=null) index++;
  
  if (nomVar.equals("parametre")) return index;
  if (parametre!=null) index++;
  
  return index;
}

	// -------------------------------------------------------
	// DCloneable interface
	// -------------------------------------------------------
	/**
	 * Clone .
	 */
  public Object clone()
    throws CloneNotSupportedException
  {
     try
     {
       // super.clone copies all fields as they are. The copy then gets its own listener lists,
       // tree node and no data source support, and the four sections are replaced by their own
       // clones, attached under the copy's tree node.
       M2kDataV1 copy = (M2kDataV1)super.clone();
       copy.propertyChangeListeners = new PropertyChangeSupport(copy);
       copy.vetoableChangeListeners = new VetoableChangeSupport(copy);
       copy.treeNode = new DefaultMutableTreeNode(copy,true);
       copy.dataSourceSupport = null;
       copy.addPropertyChangeListener(new DataChangedListener());
       if (this.configurationDeControle!=null) 
       {
        copy.configurationDeControle = (ConfigurationDeControle)this.configurationDeControle.clone();
        TreeNodeSupport.updateTree(copy.getTreeNode(),null,copy.configurationDeControle.getTreeNode(),"configurationDeControle",copy.getInsertionIndex("configurationDeControle",0));
       }
       if (this.acquisition!=null) 
       {
        copy.acquisition = (Acquisition)this.acquisition.clone();
        TreeNodeSupport.updateTree(copy.getTreeNode(),null,copy.acquisition.getTreeNode(),"acquisition",copy.getInsertionIndex("acquisition",0));
       }
       if (this.visu!=null) 
       {
        copy.visu = (Visu)this.visu.clone();
        TreeNodeSupport.updateTree(copy.getTreeNode(),null,copy.visu.getTreeNode(),"visu",copy.getInsertionIndex("visu",0));
       }
       if (this.parametre!=null) 
       {
        copy.parametre = (Parametre)this.parametre.clone();
        TreeNodeSupport.updateTree(copy.getTreeNode(),null,copy.parametre.getTreeNode(),"parametre",copy.getInsertionIndex("parametre",0));
       }
       return copy;
     }
     catch(CloneNotSupportedException e)
     {
       // The failure is reported through AppliError and is still rethrown to the caller.
       new AppliError(e).processException();
       throw e;
     }
  }

	/**
	 * Do not use..
	 */
  public int hashCode()
  {
  	// Any use as a key in a hash-based collection throws here.
  	throw new RuntimeException("hashCode undefined !");
  }

	/**
	 * Equals intelligent ...
	 */
  public boolean equals(Object obj)
  {
    if (this==obj) return true;
    if ((obj==null)||!(obj instanceof M2kDataV1)) return false;
    // This is false while the superclass is Object, so Object identity equality is not applied.
    if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(M2kDataV1.class.getSuperclass()) && !super.equals(obj)) return false;
    // Only the four sections plus version, typeAppareil and realVersion are compared. numJeton,
    // the tab names, the file path, the base file name and the flags play no part.
    M2kDataV1 other = ((M2kDataV1)obj);
    if (this.configurationDeControle == null)
    { if (other.configurationDeControle!=null)return false;}
    else
    if (!this.configurationDeControle.equals(other.configurationDeControle))return false;
    if (this.acquisition == null)
    { if (other.acquisition!=null)return false;}
    else
    if (!this.acquisition.equals(other.acquisition))return false;
    if (this.visu == null)
    { if (other.visu!=null)return false;}
    else
    if (!this.visu.equals(other.visu))return false;
    if (this.parametre == null)
    { if (other.parametre!=null)return false;}
    else
    if (!this.parametre.equals(other.parametre))return false;
    if (this.version != other.version) return false;
    if (this.typeAppareil != other.typeAppareil) return false;
    if (this.realVersion == null)
    { if (other.realVersion!=null)return false;}
    else
    if (!this.realVersion.equals(other.realVersion))return false;
    return true;
  }  

	/**
	 * Equal to another <code>Object</code>
	 * @param objclone <code>Object</code> to clone !!
	 */
  public void setEqualTo(Object objclone)
  {
  	try{
  	  // A non-M2kDataV1 argument throws ClassCastException. A missing section is created through its
  	  // factory and copied. A section the source lacks is set to null. Otherwise the existing
  	  // section is copied in place, so its tree node stays where it is.
  	  M2kDataV1 o=(M2kDataV1)objclone;
  	  if (this.configurationDeControle == null)
      {
      if (o.configurationDeControle!=null)
       { 
        ConfigurationDeControle c = ConfigurationdecontroleFactory.createConfigurationDeControle();
        c.setEqualTo(o.configurationDeControle);
        setConfigurationDeControle(c);
       }
      }else
    	if (o.configurationDeControle==null)
        setConfigurationDeControle(null);
      else  
    	  this.configurationDeControle.setEqualTo(o.configurationDeControle);
  	  if (this.acquisition == null)
      {
      if (o.acquisition!=null)
       { 
        Acquisition c = AcquisitionFactory.createAcquisition();
        c.setEqualTo(o.acquisition);
        setAcquisition(c);
       }
      }else
    	if (o.acquisition==null)
        setAcquisition(null);
      else  
    	  this.acquisition.setEqualTo(o.acquisition);
  	  if (this.visu == null)
      {
      if (o.visu!=null)
       { 
        Visu c = M2kvisuFactory.createVisu();
        c.setEqualTo(o.visu);
        setVisu(c);
       }
      }else
    	if (o.visu==null)
        setVisu(null);
      else  
    	  this.visu.setEqualTo(o.visu);
  	  if (this.parametre == null)
      {
      if (o.parametre!=null)
       { 
        Parametre c = M2kdataFactory.createParametre();
        c.setEqualTo(o.parametre);
        setParametre(c);
       }
      }else
    	if (o.parametre==null)
        setParametre(null);
      else  
    	  this.parametre.setEqualTo(o.parametre);
  	  setVersion(o.version);
  	  setTypeAppareil(o.typeAppareil);
  	  setRealVersion(o.realVersion);
  	  // The flag is copied last, so it ends equal to the source whatever the setters above
  	  // changed. A veto on an earlier step is only reported, and the remaining copies are skipped.
  	  this.setDataChanged(o.isDataChanged());
  	}
  	catch(PropertyVetoException e){new AppliError(e).processException();}
  } 
				
	/**
	 * Test if property is egal
	 * @param propertyname
	 */
  public boolean isEqualProperty(String propertyname)
  {
    // True exactly for the properties that equals compares.
    if ("configurationDeControle".equals(propertyname)) return true;
    else if ("acquisition".equals(propertyname)) return true;
    else if ("visu".equals(propertyname)) return true;
    else if ("parametre".equals(propertyname)) return true;
    else if ("version".equals(propertyname)) return true;
    else if ("typeAppareil".equals(propertyname)) return true;
    else if ("realVersion".equals(propertyname)) return true;
    return false;
  }


	// -------------------------------------------------------
	// DataChangedSupport implementation...
	//-------------------------------------------------------
	/**
	 * Return dataChanged.
	 */
	public boolean isDataChanged()
	{
		return dataChanged;
	}
	/**
	 * Return <code>DataChangedSupport</code> flag.
	 * @return true if DataChangedSupport is dataChanged
	 */
	public boolean getDataChanged()
	{
		return isDataChanged();
	}
	/**
	* Set <code>DataChangedSupport</code> flag.
	* @param c flag
	*/
	public void setDataChanged(boolean c)
	{
		Boolean oldb=dataChanged;
		dataChanged=c;
		// The event goes straight to the listeners and bypasses doFirePropertyChange.
		propertyChangeListeners.firePropertyChange("dataChanged",oldb,Boolean.valueOf(dataChanged));
	}


  /**
    * Transmet l'XmlEvent aux éléments fils
    * @param xev
    */
  public void xmlEvent(XmlEvent xev)
  {
    if (configurationDeControle!=null)
      configurationDeControle.xmlEvent(xev);
    if (acquisition!=null)
      acquisition.xmlEvent(xev);
    if (visu!=null)
      visu.xmlEvent(xev);
    if (parametre!=null)
      parametre.xmlEvent(xev);
  } 

  // ObjTextDescriptor...
	public void setTitre(String title)
	{
		// The title is stored as the base file name, so it also fires "titre" and refreshes the
		// tree node.
		try{setM2kDataBaseFileName(title);}catch(PropertyVetoException ve){new AppliError(ve).processException();}
	}

	public void setTooltip(String title)
	{
		// The tooltip is stored as the full file path.
		try{setM2kDataFullFilePath(title);}catch(PropertyVetoException ve){new AppliError(ve).processException();}
	}

	// ----------------------------------------------------------------
	// DataSource interface
	// ---------------------------------------------------------------- 
  
  public void setDatasAvailable(DDataProducer prod)
    throws AppliException
  {
    // Data must be revoked before it can be made available again.
    if (dataSourceSupport!=null) throw new IllegalStateException("revoke non fait");
  	// dataSourceSupport is null here, so this always builds a new M2kDataDataSourceSupport.
  	dataSourceSupport=createDataSourceSupport();
  	dataSourceSupport.setDatasAvailable(prod);
  }

  public void revokeDatas()
    throws AppliException
  {
    if (dataSourceSupport==null) return;
    try
    {
	    dataSourceSupport.revokeDatas();
    }
    finally
    {
      // Cleared even when the revoke throws, so a later setDatasAvailable is not refused.
      dataSourceSupport = null;
    }
  }

	/**
	 * To implement <code>ObjTextDescriptor</code>.
	 * @return {@link java.lang.String} Titre des objets <code>Serializable</code>
	 */
	public String getTitre()
	{
		return getM2kDataBaseFileName();
	}

	/**
	 * To implement <code>ObjTextDescriptor</code>.
	 * @return {@link java.lang.String} ToolTip des objets <code>Serializable</code>
	 */
	public String getToolTip()
	{
		return getM2kDataFullFilePath();
	}

	/**
   * Creation of the <code>DataSourceSupport</code>
   */
  protected DataSourceSupport createDataSourceSupport()
  {
  	// Si un dataSourceSupport existe déjà il doit être utilisé...
  	if (this.dataSourceSupport!=null) return this.dataSourceSupport;
  		
  	// Sinon crée son propre dataSourceSupport explicite...
    return new M2kDataDataSourceSupport();
  }  

  public boolean isDatasAvailable()
  {
  	if (dataSourceSupport==null) return false;
    return dataSourceSupport.isDatasAvailable();
  }

  // -------------------------------------------
  // DataSource support
  // -------------------------------------------
  /**
   * Infobus M2kDataDataSourceSupport
   */
  protected class M2kDataDataSourceSupport extends DataSourceSupport
  {
  	/**
  	 * Création du dataSourceSupport explicite...
  	 */
    protected M2kDataDataSourceSupport()
    {
      super(M2kDataV1.this);
    }

    /**
     * Return <code>DataSourceSupport</code> name.
     * @see fr.ralbetor.infobus.DataSourceSupport#getObjDataSourceNames
     */
    protected String[] getObjDataSourceNames(){return OBJDATASOURCENAMES;}

    /**
     * Return <code>DataSource</code> generics actions.
     * @see fr.ralbetor.infobus.DataSourceSupport#getActionsGenerales
     */
    protected DAbstractAction[] getActionsGenerales()
    {
    	// Always true because M2kDataV1 implements ObjActionDescriptor. Its getActionsGenerales
    	// returns null.
    	if (M2kDataV1.this instanceof ObjActionDescriptor)
        return ((ObjActionDescriptor)M2kDataV1.this).getActionsGenerales();
      return null;
    }

    /**
     * Return <code>DataItemProducer</code> list.
     * @see fr.ralbetor.infobus.DataSourceSupport#createItemProducers
     */
    protected ArrayList createItemProducers()
    {
      // Only the six scalar properties are published. The tab names and the four sections are not
      // published as items.
      ArrayList itemlist=new ArrayList(6);

      itemlist.add(createNumJetonDataItemProducer());
      itemlist.add(createVersionDataItemProducer());
      itemlist.add(createTypeAppareilDataItemProducer());
      itemlist.add(createRealVersionDataItemProducer());
      itemlist.add(createM2kDataFullFilePathDataItemProducer());
      itemlist.add(createM2kDataBaseFileNameDataItemProducer());

      return itemlist;
    }

    /**
     * <code>numJeton</code> to <code>DataItemProducer</code>.
     * @return Returns DefaultBeanDataItemProducer for numJeton.
     */
		protected DataItemProducer createNumJetonDataItemProducer()
		{
      DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(M2kDataV1.this,"numJeton");

			// Number properties also get the NUMBER_IMMEDIATE flavor. String properties are given
			// only the first three flavors.
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
					   NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
					   NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
					   NumberImmediateDataItem.class);

			return itprod;
		}
    /**
     * <code>version</code> to <code>DataItemProducer</code>.
     * @return Returns DefaultBeanDataItemProducer for version.
     */
		protected DataItemProducer createVersionDataItemProducer()
		{
      DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(M2kDataV1.this,"version");

			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
					   NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
					   NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
					   NumberImmediateDataItem.class);

			return itprod;
		}
    /**
     * <code>typeAppareil</code> to <code>DataItemProducer</code>.
     * @return Returns DefaultBeanDataItemProducer for typeAppareil.
     */
		protected DataItemProducer createTypeAppareilDataItemProducer()
		{
      DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(M2kDataV1.this,"typeAppareil");

			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
					   NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
					   NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
					   NumberImmediateDataItem.class);

			return itprod;
		}
    /**
     * <code>realVersion</code> to <code>DataItemProducer</code>.
     * @return Returns DefaultBeanDataItemProducer for realVersion.
     */
		protected DataItemProducer createRealVersionDataItemProducer()
		{
      DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(M2kDataV1.this,"realVersion");

			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
					   DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
					   DefaultImmediateDataItem.class);

			return itprod;
		}
    /**
     * <code>m2kDataFullFilePath</code> to <code>DataItemProducer</code>.
     * @return Returns DefaultBeanDataItemProducer for m2kDataFullFilePath.
     */
		protected DataItemProducer createM2kDataFullFilePathDataItemProducer()
		{
      DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(M2kDataV1.this,"m2kDataFullFilePath");

			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
					   DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
					   DefaultImmediateDataItem.class);

			return itprod;
		}
    /**
     * <code>m2kDataBaseFileName</code> to <code>DataItemProducer</code>.
     * @return Returns DefaultBeanDataItemProducer for m2kDataBaseFileName.
     */
		protected DataItemProducer createM2kDataBaseFileNameDataItemProducer()
		{
      DefaultBeanDataItemProducer itprod=new DefaultBeanDataItemProducer(M2kDataV1.this,"m2kDataBaseFileName");

			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
					   DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
					   DefaultImmediateDataItem.class);

			return itprod;
		}
  } // Fin M2kDataDataSourceSupport	



  // ObjActionDescriptor...
	/**
	 * To implement the generic <code>ObjActionDescriptor</code>.
	 * @return Actions générales à tous objets <code>ObjDescrtiptor</code>.
	 */
	public DAbstractAction[] getActionsGenerales()
	{
	  return null;
	}

	public DAbstractAction[] getActionsIhm()
	{
		return null;
	}

  public String toString()
  {
    // Uses the per-instance number instead of a hash, since hashCode throws.
    return this.getClass().getName()+'@'+Integer.toString(idNum);
  }
}
