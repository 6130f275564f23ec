package fr.ralbetor.graphic.awt2d.impl;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.implextend.GraphicBagImplEx;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>
 * This class is able to represent a set of layers that a graphic is composed of.
 */
public abstract class GraphicBagImpl2D extends GraphicBagImplEx
	implements GraphicBag,fr.ralbetor.java.lang.DCloneable,DataChangedSupport,DPropertyChangeSupport,TreeNodeElement,ObjEditor, ObjDataProducer {

	/**
	 * A generated bean holding an ordered array of LayerImpl2D. Each non-null layer is mirrored as
	 * a child tree node of this bag, so the tree must be updated whenever the array changes.
	 */
	public static final String DTD2JAVA_VERSION="1.0";
	public static final String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";
	/**
	 * This property defines the graphic type. 
	 */
	private String type="Awt2d";
	
	/**
	 * This property defines the graphic layers.
	 */
	private LayerImpl2D[] layer2Ds;
   /**
    * This field compute ids in a session. 
    */
   private static int occNum=0;
    /**
     * Sequence number taken from a static counter that is not synchronized; it is used only by
     * toString.
     */
    private transient int idNum;

	//
	// Déclarations obligatoires !!
	//
	/**
	 * This field is the property change listeners support. 
	 */
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	/**
	 * This field is the vetoable change listeners support. 
	 */
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	/**
	 * This field is the JTree node. 
	 */
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this,true);

	private transient boolean dataChanged;
	
  /*
   * Default constructor. 
   */

  public GraphicBagImpl2D(){
  	super();
  	// The listener is registered in the constructor, so it observes every property change,
  	// including the ones setEqualTo fires.
  	idNum = ++occNum;

  	//
	// 	Déclarations obligatoires !!
	//
  	DataChangedListener dci = new DataChangedListener();
	addPropertyChangeListener(dci);

  }

  // Getter and setter for property 'type'
  /**
   * Set the type property value. 
   * @param s the property value.
   * @throws PropertyVetoException
   */
  public void setType(String s) throws PropertyVetoException {
	String oldtype = type;
    vetoableChangeListeners.fireVetoableChange("type",oldtype,s);
    type = s;
    doFirePropertyChange("type",oldtype,s);
  }
  	/**
   * Returns the type property value. 
     * @return type property value.
   * @see #setType
   */
  public String getType(){return type;}
  // Getter and setter for property 'layer2Ds'
  /**
   *  Set the layer2Ds property.
   * @param l
   * @throws PropertyVetoException
   */
  public void setLayer2Ds(LayerImpl2D[] l) throws PropertyVetoException{
  	LayerImpl2D[] oldlayer2Ds = layer2Ds;
	vetoableChangeListeners.fireVetoableChange("layer2Ds",oldlayer2Ds,l);
	// The tree position is computed before the field is replaced, because getInsertionIndex counts
	// the current array's non-null entries.
	int nodeIndex = getInsertionIndex("layer2Ds",0); 
   layer2Ds = l;
   doFirePropertyChange("layer2Ds",oldlayer2Ds,l);

   // mise a jour de l'arbre...
    int oldln=0;
    int newln=0;
    int nbNodes=0;
    if (oldlayer2Ds != null) {oldln = oldlayer2Ds.length;}
    if (l != null) {newln = l.length;}

    int nb = Math.max(oldln,newln);
    // When the array grows, the walk runs front to back; when it shrinks, it runs back to front,
    // so removals start at the tail and do not shift nodes that are still to be visited.
    int inc = (oldln <= newln ? +1 :-1);
    int ct,ii;
    if (inc < 0) {
    	for (ct = 0; ct < oldln; ct++) {if (oldlayer2Ds[ct] != null) {nbNodes++;}}
    }
    
    for (ct=0,ii=(inc > 0 ? 0 : nb - 1);ct < nb;ct++){
		DefaultMutableTreeNode oldNode=null;
		if ((oldlayer2Ds != null) && (ii <  oldln) && (oldlayer2Ds[ii] != null)) {
			oldNode = oldlayer2Ds[ii].getTreeNode();
		}

		DefaultMutableTreeNode newNode=null;
		if ((l!= null) && (ii <  newln) && (l[ii] != null)) {
			newNode = l[ii].getTreeNode();
		}

		// Walking forward, nodeIndex + nbNodes counts the new non-null nodes already placed; walking
		// backward, it counts the old non-null nodes still before ii. Null entries take no tree slot.
		if ((inc < 0) && (oldNode != null)) {nbNodes--;}
		TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode,"layer2Ds",nodeIndex + nbNodes);
		if ((inc > 0) && (newNode != null)) {nbNodes++;}

		ii += inc;
    }

  }
    /**
     * Return the layer2Ds property array value.
     * @return the property value.
     */
  public LayerImpl2D[] getLayer2Ds(){return layer2Ds;}
  /**
   * Sets the layer2Ds property value at index.
   * @param l the new value.
   * @param indx0 the index.
   * @throws PropertyVetoException
   */  
    public void setLayer2DsAt(LayerImpl2D l, int indx0) throws PropertyVetoException{
    LayerImpl2D oldlayer2Ds = layer2Ds[indx0];
	vetoableChangeListeners.fireVetoableChange("layer2Ds",oldlayer2Ds,l);
    // This counts the non-null layers before indx0, which gives the child position of that slot in
    // the tree.
    int nodeIndex = getInsertionIndex("layer2Ds",indx0); 	
	layer2Ds[indx0] = l;
    doFirePropertyChange("layer2Ds",oldlayer2Ds,l);
	// mise a jour de l'arbre...
	DefaultMutableTreeNode oldNode=null;
	if (oldlayer2Ds != null) {
		oldNode = oldlayer2Ds.getTreeNode();
	}

	DefaultMutableTreeNode newNode=null;
	if (l != null) {
		newNode = l.getTreeNode();
	}
	TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode,"layer2Ds",nodeIndex);
  }
  /**
   * Add an element to layer2Ds property. Conveniences method. 
   * @param l the new value.
   * @throws PropertyVetoException
   */
   public void addLayer2Ds(LayerImpl2D l) throws PropertyVetoException{
   		LayerImpl2D[] ltab = {l};
   		addLayer2Ds(ltab);
   }
   /**
    * Return the number items into layer2Ds property array.
    * @return the property array length.
    */
  public int getLayer2DsLength(){
  	int ln = 0;
  	if (layer2Ds != null){
  		ln = layer2Ds.length;
  	}
  	return ln;
  }
   /**
    * Add an array of items to layer2Ds array property. Convenience method. 
    * @param l
    * @throws PropertyVetoException
    */
   public void addLayer2Ds(LayerImpl2D[] l) throws PropertyVetoException{
   	LayerImpl2D[] oldlayer2Ds = layer2Ds;
   	LayerImpl2D[] newlayer2Ds;

	int indxdeb =0;
	if (oldlayer2Ds != null){
		indxdeb = oldlayer2Ds.length;
		// l must not be null; an empty array leaves the content unchanged but still fires the
		// change and rebuilds the tree through setLayer2Ds.
		newlayer2Ds = new LayerImpl2D[indxdeb + l.length];
		System.arraycopy(oldlayer2Ds,0,newlayer2Ds,0,indxdeb);  // copie de la situation anterieure
		System.arraycopy(l,0,newlayer2Ds,indxdeb,l.length);
	} else {
		newlayer2Ds = new LayerImpl2D[l.length];
		System.arraycopy(l,0,newlayer2Ds,0,l.length);
	}
	setLayer2Ds(newlayer2Ds);
   }
   /**
    *  Return the indexable layer2Ds property at indx0 value.
    * @param indx0 the index for getting value.
    * @return the property value.
    */
  public LayerImpl2D getLayer2Ds(int indx0){
  	LayerImpl2D l = layer2Ds[indx0];
  	return l;
  }
  /**
   * Remove an element from layer2Ds propety array.
   * @param indx The index to be removed.
   * @throws AppliError
   * @throws PropertyVetoException
   */
  public void removeLayer2Ds(int indx) throws AppliError,PropertyVetoException{
  	LayerImpl2D[] oldlayer2Ds = layer2Ds;
   	LayerImpl2D[] newlayer2Ds = null;
	if (oldlayer2Ds != null) {
		// A negative index is not checked here and fails in arraycopy or array access. Removing
		// the only element sets the array to null rather than to an empty array.
		if (indx >= oldlayer2Ds.length) {
		  throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
		} else if (oldlayer2Ds.length >1) {
			newlayer2Ds = new LayerImpl2D[oldlayer2Ds.length-1];
			if (indx > 0) {
				System.arraycopy(oldlayer2Ds,0,newlayer2Ds,0,indx);
			}
			if (indx < oldlayer2Ds.length-1) {
				System.arraycopy(oldlayer2Ds,indx+1,newlayer2Ds,indx,oldlayer2Ds.length-indx-1);
			}
		}
	}
    setLayer2Ds(newlayer2Ds);
  }

	//----------------------------------------------------------------------------
  //
  // propertychange listener 
  //
  //------------------------------------------------------------------------------

  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
  	// The support fields are transient, so they can be null after deserialization; every listener
  	// method checks for this instead of failing.
  	if (propertyChangeListeners != null){
  		propertyChangeListeners.addPropertyChangeListener(l);
  	}
    }

    public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
  	if (propertyChangeListeners != null){
	    propertyChangeListeners.addPropertyChangeListener(propertyName, l);
  	}
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
  		if (propertyChangeListeners != null){
		    propertyChangeListeners.removePropertyChangeListener(l);
  		}
    }

    public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
  		if (propertyChangeListeners != null){
		    propertyChangeListeners.removePropertyChangeListener(propertyName, l);
  		}
    }

	public synchronized boolean hasListeners(String propertyName) {
  		if (propertyChangeListeners != null){
	    	return propertyChangeListeners.hasListeners(propertyName);
  		}
  		return false;
    }

    public void firePropertyChange(PropertyChangeEvent evt) {
      	if (propertyChangeListeners != null){
	    	propertyChangeListeners.firePropertyChange(evt);
      	}
    }

    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
      	if (propertyChangeListeners != null){
	    	propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
      	}
    }

    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
      	if (propertyChangeListeners != null){
	    	propertyChangeListeners.firePropertyChange(propertyName, oldValue,  newValue);
      	}
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
      	if (propertyChangeListeners != null){
	    	propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
      	}
    }


  //------------------------------------------------------------------------------
  //
  // vetoablechange listener 
  //
  //-------------------------------------------------------------------------------
   public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
  		if (vetoableChangeListeners != null){
		    vetoableChangeListeners.addVetoableChangeListener(l);
  		}
	  }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
      	if (vetoableChangeListeners != null){
			vetoableChangeListeners.removeVetoableChangeListener(l);
      	}
    }

	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
	    // A Boolean or Integer old value that equals the new value is not fired by
	    // PropertyChangeSupport.
	    doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}

	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
	    doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	 }

	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
			if (propertyChangeListeners != null){
			propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
      	}
    }


    //-------------------------------------------------------------------------------------
    //
    // JTree support 
    //
    //--------------------------------------------------------------------------------------
    public DefaultMutableTreeNode getTreeNode(){
      return treeNode;
    }

   public static GraphicBagImpl2D getGraphicBagImpl2D(TreeNodeElement te){
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		// The path runs from the root to te, so walking it backwards returns the nearest enclosing
		// bag.
		for (int i = path.length -1; i >= 0; i--){
			if (path[i] instanceof GraphicBagImpl2D){
				return (GraphicBagImpl2D) path[i];
			}
		}
		return null;
	}
	    


	 /**
	  * Return the index value associated to a property index given for insertion of a new entry.
	  * @param nomVar The property name.
	  * @param indexVar The property index.
	  * @return the associated index value.
	  */
	protected int getInsertionIndex(String nomVar, int indexVar){
		int index = 0;

		// For layer2Ds the result is the number of non-null layers before indexVar. For any other
		// name it is the count of all non-null layers, placing its nodes after every layer node.
		if (nomVar.equals("layer2Ds")){
			if (layer2Ds != null){
				for (int i =0; i < layer2Ds.length && i < indexVar;i++){
					if (layer2Ds[i] != null) index++;
				}
			}
			return index;
		}


		if (layer2Ds != null){
			for (int i =0; i < layer2Ds.length;i++){
				if (layer2Ds[i] != null) index++;
			}
		}
 
	return index;
  }


  //--------------------------------------------------------------------
  //
  // clonage 
  //
  //---------------------------------------------------------------------
  /**
   * Create a clone copy of this entry.
   * @throws CloneNotSupportedException
   * @return an clone object.
   */
  public Object clone() throws CloneNotSupportedException {
		try {
			GraphicBagImpl2D leclone = (GraphicBagImpl2D)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.treeNode = new DefaultMutableTreeNode(leclone,true);
			leclone.addPropertyChangeListener(new DataChangedListener());
			if (layer2Ds != null) {
				leclone.layer2Ds = new LayerImpl2D[layer2Ds.length];
				for (int i = 0; i < layer2Ds.length; i++) {
					// Deep copy of the layers. A null entry throws NullPointerException here,
					// although equals accepts null entries.
					leclone.layer2Ds[i] = (LayerImpl2D)layer2Ds[i].clone();
					leclone.treeNode.add(leclone.layer2Ds[i].getTreeNode());
				}
			}
 
			return leclone;
		} catch (CloneNotSupportedException ce) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	/**
	 * Hash codes are not supported by this object: this method always throws a RuntimeException.
	 */
	public int hashCode(){
		// Using this object as a hash key fails on purpose, because equals compares mutable state.
		throw new RuntimeException("hashCode undefined !");
	}
	/**
	 * Indicates whether some other object is "equal to" this one.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || (! (obj instanceof GraphicBagImpl2D)))
			return false;

		// The superclass state is compared only when the superclass is DCloneable.
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(GraphicBagImpl2D.class.getSuperclass()) && !super.equals(obj)) // si la classe herite un clone et qu'elle ne le contient pas...
			return false;
		
		GraphicBagImpl2D o= (GraphicBagImpl2D)obj;

		if (layer2Ds == null) {
			if (o.layer2Ds != null)
				return false;
		} else {
			if (o.layer2Ds == null)
				return false;
			if (layer2Ds.length != o.layer2Ds.length)
				return false;
			for (int i = 0; i < layer2Ds.length; i++){
				if (layer2Ds[i] == null) {
					if (o.layer2Ds[i] != null)
						return false;
				} else {
					if (!layer2Ds[i].equals(o.layer2Ds[i]))
						return false;
				}
			}
		}
		
		
		if (type == null) {
			if (o.type != null)
				return false;
		} else {
			if (!type.equals(o.type))
				return false;
		}
		
		return true;
	}

	/**
	 * Copy all property values from the objclone object to this object.
	 * This typically doing by "beaning" the objclone object.
	 * @param objclone The object to be copies.
	 */
	public void setEqualTo(Object objclone){
		try {
			GraphicBagImpl2D o = (GraphicBagImpl2D) objclone;

			if (o.layer2Ds == null){
				setLayer2Ds(null);
			} else {
				LayerImpl2D c;
				LayerImpl2D[] newO = new LayerImpl2D[o.layer2Ds.length];
				for (int i = 0; i< o.layer2Ds.length;i++){
					// Fresh copies are made through setEqualTo rather than by sharing the source's
					// layers, since each layer owns its own tree node.
					c = ImplFactory.createLayerImpl2D();
					c.setEqualTo(o.layer2Ds[i]);
					newO[i] = c;
				}
				setLayer2Ds(newO);
			}
			
			setType(o.type);
			// dataChanged is copied last, so the flag the listener sets while the properties
			// change above is overwritten by the source's flag.
			setDataChanged(o.isDataChanged()); // on repend l'etat de la source
			
		} catch (PropertyVetoException pe){
			new AppliError(pe).processException();
		}
	}
	
	/**
	 * Returns true if the propertyname name is a property owned by this object, in other word
	 * this property is take into account in the equal function implementation of this object. 
	 */
	public boolean isEqualProperty(String propertyname){
		if ("layer2Ds".equals(propertyname))  {
			return true;
		} else if("type".equals(propertyname)){
			return true;
		}
		return false;
	}	
	
	
	/**
	 * Indicates whether one property of onwering objects has been modified.
	 * @return the state of the data changed flag.
	 */
	public boolean isDataChanged(){
		return dataChanged;
	}

	/**
	 * Returns the state of a data changed flag.
	 */
	public boolean getDataChanged(){
		return isDataChanged();
	}
	
	/**
	 * Sets the data changed flag.
	 * @param b
	 */
	public void setDataChanged(boolean b){
		Boolean oldb = Boolean.valueOf(dataChanged);
		dataChanged = b;
		// This uses the field directly, so it throws NullPointerException after deserialization,
		// when the field is null.
		propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
	}
	
	//--------------------------------------------
	//
	// ObjEditor support
	//
	// -------------------------------------------
	/**
	 * 
	 * The name of the object implementation that define the way to get component editor. 
	 */
	protected String editorSupport = GraphicBagImpl2D.EDITORSUPPORT;

	/**
	 * This class implements the components selectors items support.
	 */
  	public static class GraphicBagImpl2DEditorSupport extends DefaultGetComponentSupport {
  		protected ItemSpec[] getDataItemList(Object dataSrc){
  			return GRAPHICBAGIMPL2DeditorItemList; 
  		}
		protected java.awt.Component getEditor(Object dataSrc){
			return null;
		}
		
		protected String[] getObjDataProducerNames(Object dataSrc){
			return GRAPHICBAGIMPL2DObjDataProducerNames;
		}
	}	
	
	/**
	 * The delegate to real object that manage the getComponentEditor support. 
	 */
	protected DefaultGetComponentSupport componentEditorSupport;

	/**
	 * The components selectors definition of this object.
	 */
	protected static final DefaultGetComponentSupport.ItemSpec[]  GRAPHICBAGIMPL2DeditorItemList = {
		new DefaultGetComponentSupport.ItemSpec("type",fr.ralbetor.ibviewer.IbImmediateDataItem.class),
		};

	protected static final String[] GRAPHICBAGIMPL2DObjDataProducerNames = { 
	 "layer2Ds" };


	
	/**
	 * Release the component editor given in parameter.
	 * @param c the Component to be released.
	 */			
	public void releaseComponentEditor(java.awt.Component c){
		if (componentEditorSupport != null){
			componentEditorSupport.releaseComponentEditor(c);
		}
	}
	
	
	/**
	 * Initialize the deli_getComponent... methods of the object.
	 * @throws AppliError
	 */
	public void setDatasAvailable() throws AppliError{
		// The editor support is created lazily and shared by the editor-related methods;
		// revokeDatas does nothing until it exists.
		if (componentEditorSupport == null){
			componentEditorSupport = createEditorSupport();
		}
		componentEditorSupport.setItemAvailable(this,true);
	}

	/**
	 * Revokes the items provided to the deli_getComponent... methods of the object.
	 * @throws AppliError
	 */
	public void revokeDatas() throws AppliError{
		if (componentEditorSupport == null){
			return;
		}
		componentEditorSupport.revokeItems();
	}

	/**
	 * This method is called by getComponentEditor method to create a new instance of DefaultGetComponentSupport.
	 * Can be used to build a specialized DefaultGetComponentSupport object.
	 * @return the new editor support.
	 */
	protected DefaultGetComponentSupport createEditorSupport(){
		return new GraphicBagImpl2DEditorSupport();
	}
	
	/**
	  * Returns the component editor items of this object.
	 */
	public java.awt.Component getComponentEditor(){
		if (componentEditorSupport == null){
			componentEditorSupport = createEditorSupport();
		}
		return componentEditorSupport.getComponentEditor(this);
	}
	
	/**
	 * Returns true if component editor given in parameter can be released.
	 */
	public boolean isReleasableComponentEditor(java.awt.Component c){
		if (componentEditorSupport == null){
			return true;
		}
		return componentEditorSupport.isReleasableComponentEditor(c);
	}

	/**
	 * Returns true if this object has been provided with deli_getComponent... methods values to return components values.
	 * @return the state of availability of deli_getComponent... methods
	 */
	public boolean isDatasAvailable(){
		if (componentEditorSupport == null){
			return false;
		}
		return componentEditorSupport.isItemsAvailable();
	}
	
	public String toString(){
		return this.getClass().getName() + '@' +  Integer.toString(idNum);
	}
	
}
