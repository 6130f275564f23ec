/*
 * Visu holds six optional sub-screen objects and keeps three views of them in step: JavaBeans
 * change events, a Swing tree node, and an infobus data source. Each setter first fires a vetoable
 * change, then stores the value, fires a property change, and moves the child's tree node under
 * this node at a position based on which earlier siblings are present. clone builds a deep copy
 * with fresh listener supports and tree node. setEqualTo copies another Visu into this one through
 * the same setters. xmlEvent forwards each event to the present children in a fixed order.
 * setDatasAvailable and revokeDatas must alternate, because a second setDatasAvailable without a
 * revoke throws.
 */
package fr.callarex.m2kvisu;

/**
 * Visu.java
 * 
 * Classe racine contenant les premiers éléments utilisés par l'implantation (Reflexion Java).
 */
public class Visu 

  implements fr.ralbetor.java.lang.DCloneable, 
             fr.ralbetor.application.etat.DataChangedSupport, 
             fr.ralbetor.java.beans.DPropertyChangeSupport,
             fr.ralbetor.javax.swing.tree.TreeNodeElement,
             fr.ralbetor.xml.dtd2java.XmlEventListener,
             fr.ralbetor.application.objet.ObjTextDescriptor,
             fr.ralbetor.application.objet.ObjActionDescriptor,
             fr.ralbetor.infobus.DataSource 
         {


// version de l'API Java de la classe utilisée pour le parsing.
static public final String DTD2JAVA_VERSION = "1.0";

// valeurs utilisées par l'implantation par défaut de ObjDescriptor.
static public final String TITRE = "Ecrans de visualisation";
/**
 * The accented letters are written as Unicode escapes, so the text does not depend on the encoding
 * of the source file.
 */
static public final String TOOLTIP = "Ecrans \u00e9l\u00e9mentaires de visualisation";

// Noms des sous-objets exposés comme sources de données.
protected static final String[] OBJDATASOURCENAMES = new String[] {"visuParametresGeneraux", "visuParametresElementaires", "visuPorte", "visuCodeur", "visuTrajectoire", "visuDac"};
/**
 * All six children are optional, and null means absent. getInsertionIndex, clone, equals,
 * setEqualTo, xmlEvent and OBJDATASOURCENAMES all list them in this same order, so a new child has
 * to be added at the same place in each.
 */
private VisuParametresGeneraux visuParametresGeneraux;
private VisuParametresElementaires visuParametresElementaires;
private VisuPorte visuPorte;
private VisuCodeur visuCodeur;
private VisuTrajectoire visuTrajectoire;
private VisuDac visuDac;

// reflexion
private static int occNum = 0 ;
/**
 * The constructor sets this from the static counter, so the first, second and third constructed
 * instances get 1, 2 and 3. A clone skips the constructor and keeps the number copied by
 * super.clone, which toString then shows.
 */
private transient int idNum ;


  // Superviseur Java de changement d'etat
  // . le Constructeur cree le listener predefini
  protected transient java.beans.PropertyChangeSupport propertyChangeListeners = new java.beans.PropertyChangeSupport(this);
  /**
   * Vetoable listeners can reject a setter by throwing PropertyVetoException before the field is
   * touched. These transient supports are replaced in clone, so a copy does not notify the
   * original's listeners.
   */
  protected transient java.beans.VetoableChangeSupport vetoableChangeListeners = new java.beans.VetoableChangeSupport(this);



  // TreeNode
  private transient javax.swing.tree.DefaultMutableTreeNode treeNode = new javax.swing.tree.DefaultMutableTreeNode(this, true);



  // . positionne par le listener
  private transient boolean dataChanged ;



  // valeurs utilisées par l'implantation de ObjTextDescriptor (ou valeur surchargée).
  protected String titre = TITRE;
  /**
   * toolTip starts from the class constant and changes only through setTooltip.
   */
  protected String toolTip = TOOLTIP;


  protected String actionDescriptor;


  // source de donnee
  protected fr.ralbetor.infobus.DataSourceSupport dataSourceSupport;







  /**
   * The DataChangedListener is registered here, so every later change event from the setters and
   * from doFirePropertyChange reaches it.
   */
  public Visu() {

    // reflexion
    this.idNum = ++occNum;


    // Superviseur Java de changement d'etat
    // . positionne le listener
    fr.ralbetor.application.etat.DataChangedListener dcl = new fr.ralbetor.application.etat.DataChangedListener();
    addPropertyChangeListener(dcl);


  }


  public void setVisuParametresGeneraux(VisuParametresGeneraux v) throws java.beans.PropertyVetoException {
          VisuParametresGeneraux oldvisuParametresGeneraux = this.visuParametresGeneraux;
          this.vetoableChangeListeners.fireVetoableChange("visuParametresGeneraux", oldvisuParametresGeneraux, v);

            // The index counts only the siblings declared before this one, so it is the same
            // before and after the assignment. For visuParametresGeneraux it is always 0.
            int nodeIndex = getInsertionIndex("visuParametresGeneraux", 0);

          	// The field changes only if no vetoable listener threw. A veto leaves the field, the
          	// events and the tree exactly as they were.
          	this.visuParametresGeneraux = v; // affection apres le vetoable...
            doFirePropertyChange("visuParametresGeneraux", oldvisuParametresGeneraux, v);

        // TreeNode
        javax.swing.tree.DefaultMutableTreeNode oldNode = null;
        javax.swing.tree.DefaultMutableTreeNode newNode = null;
        if (oldvisuParametresGeneraux != null) oldNode = oldvisuParametresGeneraux.getTreeNode();
        if (v != null) newNode = v.getTreeNode();
        // The old and new nodes are null when the matching value is null. updateTree gets both
        // nodes together with the property name and the index just computed.
        fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "visuParametresGeneraux", nodeIndex);

  }

  public VisuParametresGeneraux getVisuParametresGeneraux() {
          return (this.visuParametresGeneraux);
  }

  public void setVisuParametresElementaires(VisuParametresElementaires v) throws java.beans.PropertyVetoException {
          VisuParametresElementaires oldvisuParametresElementaires = this.visuParametresElementaires;
          this.vetoableChangeListeners.fireVetoableChange("visuParametresElementaires", oldvisuParametresElementaires, v);

            // Same sequence as setVisuParametresGeneraux. Here the index is 0 or 1, depending only
            // on whether visuParametresGeneraux is set.
            int nodeIndex = getInsertionIndex("visuParametresElementaires", 0);

          	this.visuParametresElementaires = v; // affection apres le vetoable...
            doFirePropertyChange("visuParametresElementaires", oldvisuParametresElementaires, v);

        // TreeNode
        javax.swing.tree.DefaultMutableTreeNode oldNode = null;
        javax.swing.tree.DefaultMutableTreeNode newNode = null;
        if (oldvisuParametresElementaires != null) oldNode = oldvisuParametresElementaires.getTreeNode();
        if (v != null) newNode = v.getTreeNode();
        fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "visuParametresElementaires", nodeIndex);

  }

  public VisuParametresElementaires getVisuParametresElementaires() {
          return (this.visuParametresElementaires);
  }

  public void setVisuPorte(VisuPorte v) throws java.beans.PropertyVetoException {
          VisuPorte oldvisuPorte = this.visuPorte;
          this.vetoableChangeListeners.fireVetoableChange("visuPorte", oldvisuPorte, v);

            // The index ranges from 0 to 2. For example, with only visuParametresElementaires set,
            // it is 1.
            int nodeIndex = getInsertionIndex("visuPorte", 0);

          	this.visuPorte = v; // affection apres le vetoable...
            doFirePropertyChange("visuPorte", oldvisuPorte, v);

        // TreeNode
        javax.swing.tree.DefaultMutableTreeNode oldNode = null;
        javax.swing.tree.DefaultMutableTreeNode newNode = null;
        if (oldvisuPorte != null) oldNode = oldvisuPorte.getTreeNode();
        if (v != null) newNode = v.getTreeNode();
        fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "visuPorte", nodeIndex);

  }

  public VisuPorte getVisuPorte() {
          return (this.visuPorte);
  }

  public void setVisuCodeur(VisuCodeur v) throws java.beans.PropertyVetoException {
          VisuCodeur oldvisuCodeur = this.visuCodeur;
          this.vetoableChangeListeners.fireVetoableChange("visuCodeur", oldvisuCodeur, v);

            // The index ranges from 0 to 3 and counts the three children declared above that are
            // non-null.
            int nodeIndex = getInsertionIndex("visuCodeur", 0);

          	this.visuCodeur = v; // affection apres le vetoable...
            doFirePropertyChange("visuCodeur", oldvisuCodeur, v);

        // TreeNode
        javax.swing.tree.DefaultMutableTreeNode oldNode = null;
        javax.swing.tree.DefaultMutableTreeNode newNode = null;
        if (oldvisuCodeur != null) oldNode = oldvisuCodeur.getTreeNode();
        if (v != null) newNode = v.getTreeNode();
        fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "visuCodeur", nodeIndex);

  }

  public VisuCodeur getVisuCodeur() {
          return (this.visuCodeur);
  }

  public void setVisuTrajectoire(VisuTrajectoire v) throws java.beans.PropertyVetoException {
          VisuTrajectoire oldvisuTrajectoire = this.visuTrajectoire;
          this.vetoableChangeListeners.fireVetoableChange("visuTrajectoire", oldvisuTrajectoire, v);

            // The index ranges from 0 to 4. For example, with visuPorte and visuCodeur set, it is
            // 2.
            int nodeIndex = getInsertionIndex("visuTrajectoire", 0);

          	this.visuTrajectoire = v; // affection apres le vetoable...
            doFirePropertyChange("visuTrajectoire", oldvisuTrajectoire, v);

        // TreeNode
        javax.swing.tree.DefaultMutableTreeNode oldNode = null;
        javax.swing.tree.DefaultMutableTreeNode newNode = null;
        if (oldvisuTrajectoire != null) oldNode = oldvisuTrajectoire.getTreeNode();
        if (v != null) newNode = v.getTreeNode();
        fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "visuTrajectoire", nodeIndex);

  }

  public VisuTrajectoire getVisuTrajectoire() {
          return (this.visuTrajectoire);
  }

  public void setVisuDac(VisuDac v) throws java.beans.PropertyVetoException {
          VisuDac oldvisuDac = this.visuDac;
          this.vetoableChangeListeners.fireVetoableChange("visuDac", oldvisuDac, v);

            // visuDac is last, so its index equals the number of the other five children that are
            // present, from 0 to 5.
            int nodeIndex = getInsertionIndex("visuDac", 0);

          	this.visuDac = v; // affection apres le vetoable...
            doFirePropertyChange("visuDac", oldvisuDac, v);

        // TreeNode
        javax.swing.tree.DefaultMutableTreeNode oldNode = null;
        javax.swing.tree.DefaultMutableTreeNode newNode = null;
        if (oldvisuDac != null) oldNode = oldvisuDac.getTreeNode();
        if (v != null) newNode = v.getTreeNode();
        fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "visuDac", nodeIndex);

  }

  public VisuDac getVisuDac() {
          return (this.visuDac);
  }



  // Superviseur Java de changement d'etat


  public synchronized void addPropertyChangeListener(final java.beans.PropertyChangeListener ne) {
    this.propertyChangeListeners.addPropertyChangeListener(ne);
  }
  public synchronized void addPropertyChangeListener(final String propertyName, final java.beans.PropertyChangeListener ne) {
    this.propertyChangeListeners.addPropertyChangeListener(propertyName, ne);
  }
  public synchronized void removePropertyChangeListener(final java.beans.PropertyChangeListener ne) {
    this.propertyChangeListeners.removePropertyChangeListener(ne);
  }
  public synchronized void removePropertyChangeListener(final String propertyName, final java.beans.PropertyChangeListener ne) {
    this.propertyChangeListeners.removePropertyChangeListener(propertyName, ne);
  }
  public synchronized boolean hasListeners(final String propertyName) {
    return this.propertyChangeListeners.hasListeners(propertyName);
  }
  /**
   * These public fire methods go straight to the support. Unlike doFirePropertyChange, they never
   * refresh the tree node for a titre change.
   */
  public void firePropertyChange(final java.beans.PropertyChangeEvent evt)  {
    this.propertyChangeListeners.firePropertyChange(evt);
  }
  public void firePropertyChange(final String propertyName, final boolean oldValue, final boolean newValue) {
    this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  public void firePropertyChange(final String propertyName, final int oldValue, final int newValue) {
    this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

  public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
    this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  public synchronized void addVetoableChangeListener(final java.beans.VetoableChangeListener vl) {
    this.vetoableChangeListeners.addVetoableChangeListener(vl);
  }
  public synchronized void removeVetoableChangeListener(final java.beans.VetoableChangeListener vl) {
    this.vetoableChangeListeners.removeVetoableChangeListener(vl);
  }



  // firePropertyChange ...
  protected void doFirePropertyChange(final String propertyName, final int oldValue, final int newValue) {
    // The primitive overloads box their values and go through the Object version, so they get the
    // same titre handling.
    doFirePropertyChange(propertyName, Integer.valueOf(oldValue), Integer.valueOf(newValue));
  }
  protected void doFirePropertyChange(final String propertyName, final boolean oldValue, final boolean newValue) {
    doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
  }
  protected void doFirePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
    // PropertyChangeSupport sends nothing when the old and new values are equal and non-null, so
    // re-setting the same child reaches no listener.
    this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);

    // TreeNode
    if ("titre".equals(propertyName)) {
    	// Only a change named titre passes this node to TreeNodeSupport.updateNode. Any other name
    	// only reaches the listeners.
    	fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateNode( getTreeNode() );
    }

}
  



// fr.ralbetor.javax.swing.tree.TreeNodeElement


public javax.swing.tree.DefaultMutableTreeNode getTreeNode() {
  return this.treeNode;
}

/**
 * getUserObjectPath returns the user objects from the root down to te's node. Scanning from the
 * end therefore finds the nearest Visu, which is te itself if it is a Visu. For a path [Visu,
 * VisuPorte], VisuPorte is tested first and then the Visu is returned. The result is null when no
 * Visu is on the path.
 */
public static Visu getVisu(final fr.ralbetor.javax.swing.tree.TreeNodeElement te) {
  final javax.swing.tree.DefaultMutableTreeNode tn = te.getTreeNode();
  final Object[] path = tn.getUserObjectPath();
  for (int i = path.length - 1 ; i >= 0; i--) {
    if (path[i] instanceof Visu) return ( (Visu) path[i]);
  }
  return null;
}



/**
 * Counts the non-null children declared before nomVar, which is where that child's node belongs
 * among its present siblings. For example, with only visuPorte and visuDac set, "visuDac" passes
 * the null checks for the first two children, adds 1 for visuPorte, skips the null visuCodeur and
 * visuTrajectoire, and returns 1. An unknown name returns the count of all present children.
 */
protected int getInsertionIndex(final String nomVar, int indexVar) {
  int index = 0;
  if (nomVar.equals("visuParametresGeneraux")) return index;
  if (visuParametresGeneraux != null) index++;
  if (nomVar.equals("visuParametresElementaires")) return index;
  if (visuParametresElementaires != null) index++;
  if (nomVar.equals("visuPorte")) return index;
  if (visuPorte != null) index++;
  if (nomVar.equals("visuCodeur")) return index;
  if (visuCodeur != null) index++;
  if (nomVar.equals("visuTrajectoire")) return index;
  if (visuTrajectoire != null) index++;
  if (nomVar.equals("visuDac")) return index;
  if (visuDac != null) index++;
  return index;
}



  /**
   * Deep copy: each non-null child is cloned and its tree node is attached under the clone's own
   * tree node; the clone also gets its own listener supports.
   */
  public Object clone() throws CloneNotSupportedException {
    try {
      // super.clone copies every field shallowly, including the transient supports, the tree node,
      // idNum, dataChanged and the children. The lines that follow replace the parts that must not
      // be shared.
      Visu leclone = (Visu ) super.clone();
      leclone.propertyChangeListeners = new java.beans.PropertyChangeSupport(leclone);
      leclone.vetoableChangeListeners = new java.beans.VetoableChangeSupport(leclone);
      // Without a new node, the clone would share the original's node, whose user object is the
      // original.
      leclone.treeNode = new javax.swing.tree.DefaultMutableTreeNode(leclone, true);
      // This matches the constructor, so the clone's own changes reach a DataChangedListener too.
      leclone.addPropertyChangeListener(new fr.ralbetor.application.etat.DataChangedListener());
      // Each child is cloned through its own clone, which makes the copy deep at every level that
      // does the same.
      if (this.visuParametresGeneraux != null) leclone.visuParametresGeneraux = (VisuParametresGeneraux ) visuParametresGeneraux.clone();
      if (this.visuParametresElementaires != null) leclone.visuParametresElementaires = (VisuParametresElementaires ) visuParametresElementaires.clone();
      if (this.visuPorte != null) leclone.visuPorte = (VisuPorte ) visuPorte.clone();
      if (this.visuCodeur != null) leclone.visuCodeur = (VisuCodeur ) visuCodeur.clone();
      if (this.visuTrajectoire != null) leclone.visuTrajectoire = (VisuTrajectoire ) visuTrajectoire.clone();
      if (this.visuDac != null) leclone.visuDac = (VisuDac ) visuDac.clone();
      // The child nodes are added in declaration order, which is the order getInsertionIndex
      // assumes when later setters move nodes.
      if (leclone.visuParametresGeneraux != null) leclone.treeNode.add(leclone.visuParametresGeneraux.getTreeNode());
      if (leclone.visuParametresElementaires != null) leclone.treeNode.add(leclone.visuParametresElementaires.getTreeNode());
      if (leclone.visuPorte != null) leclone.treeNode.add(leclone.visuPorte.getTreeNode());
      if (leclone.visuCodeur != null) leclone.treeNode.add(leclone.visuCodeur.getTreeNode());
      if (leclone.visuTrajectoire != null) leclone.treeNode.add(leclone.visuTrajectoire.getTreeNode());
      if (leclone.visuDac != null) leclone.treeNode.add(leclone.visuDac.getTreeNode());
      return leclone;
    } catch (CloneNotSupportedException ce) {
      // The failure is reported through AppliError and then rethrown, so callers still see the
      // CloneNotSupportedException.
      new fr.ralbetor.application.errtrace.AppliError(ce).processException();
      throw ce;
    }
  }

  public int hashCode() {
    // Any use of a Visu as a key in a hash-based collection throws here.
    throw new RuntimeException("hashCode undefined !");
  }

	public boolean equals ( final Object obj ) {
		if ( this == obj ) 
			return(true ) ;

		if ( obj == null || (!( obj instanceof Visu ) ) ) 
			return(false ) ;


      // Visu's superclass is Object, which does not implement DCloneable, so this test is false
      // and Object.equals is not consulted.
      if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(Visu.class.getSuperclass())) {
				if (!super.equals(obj)) return (false);
      }
			
			// Only the six children are compared below. titre, toolTip, dataChanged and idNum play
			// no part in equality.
			Visu o = (Visu) obj ;



		// Null-safe comparison: both null passes, exactly one null fails, and otherwise the
		// child's own equals decides. The same pattern repeats for each child.
		if ( this.visuParametresGeneraux == null ) {
			if ( o.visuParametresGeneraux ==  null  ) {
			}
			else {
				return(false ) ;
			}
		}
		else if ( !this.visuParametresGeneraux.equals ( o.visuParametresGeneraux ) ) 
		{
			return(false ) ;
		}





		if ( this.visuParametresElementaires == null ) {
			if ( o.visuParametresElementaires ==  null  ) {
			}
			else {
				return(false ) ;
			}
		}
		else if ( !this.visuParametresElementaires.equals ( o.visuParametresElementaires ) ) 
		{
			return(false ) ;
		}





		if ( this.visuPorte == null ) {
			if ( o.visuPorte ==  null  ) {
			}
			else {
				return(false ) ;
			}
		}
		else if ( !this.visuPorte.equals ( o.visuPorte ) ) 
		{
			return(false ) ;
		}





		if ( this.visuCodeur == null ) {
			if ( o.visuCodeur ==  null  ) {
			}
			else {
				return(false ) ;
			}
		}
		else if ( !this.visuCodeur.equals ( o.visuCodeur ) ) 
		{
			return(false ) ;
		}





		if ( this.visuTrajectoire == null ) {
			if ( o.visuTrajectoire ==  null  ) {
			}
			else {
				return(false ) ;
			}
		}
		else if ( !this.visuTrajectoire.equals ( o.visuTrajectoire ) ) 
		{
			return(false ) ;
		}





		if ( this.visuDac == null ) {
			if ( o.visuDac ==  null  ) {
			}
			else {
				return(false ) ;
			}
		}
		else if ( !this.visuDac.equals ( o.visuDac ) ) 
		{
			return(false ) ;
		}




		return(true ) ;
	}


  public void setEqualTo(final Object objclone) {

    try {
      // An argument that is not a Visu throws ClassCastException, which the catch below does not
      // handle.
      Visu o = (Visu)objclone;


      // There are three cases for each child. Absent here but present in the source, a
      // factory-made copy is installed through the setter. Present in both, the child is copied in
      // place and this object fires no event for it. Present here but absent in the source, the
      // setter removes it.
      if (this.visuParametresGeneraux == null) {
        if (o.visuParametresGeneraux != null) {
          VisuParametresGeneraux c = M2kvisuFactory.createVisuParametresGeneraux();
        	// The new child is filled before the setter runs, so it is already complete when the
        	// vetoable and change events fire.
        	c.setEqualTo(o.visuParametresGeneraux);
          setVisuParametresGeneraux(c);
        }
      }
      else {
        if (o.visuParametresGeneraux == null) {
          setVisuParametresGeneraux(null);
        }
        else {
          this.visuParametresGeneraux.setEqualTo(o.visuParametresGeneraux);
        }
      }

      if (this.visuParametresElementaires == null) {
        if (o.visuParametresElementaires != null) {
          VisuParametresElementaires c = M2kvisuFactory.createVisuParametresElementaires();
        	c.setEqualTo(o.visuParametresElementaires);
          setVisuParametresElementaires(c);
        }
      }
      else {
        if (o.visuParametresElementaires == null) {
          setVisuParametresElementaires(null);
        }
        else {
          this.visuParametresElementaires.setEqualTo(o.visuParametresElementaires);
        }
      }

      if (this.visuPorte == null) {
        if (o.visuPorte != null) {
          VisuPorte c = M2kvisuFactory.createVisuPorte();
        	c.setEqualTo(o.visuPorte);
          setVisuPorte(c);
        }
      }
      else {
        if (o.visuPorte == null) {
          setVisuPorte(null);
        }
        else {
          this.visuPorte.setEqualTo(o.visuPorte);
        }
      }

      if (this.visuCodeur == null) {
        if (o.visuCodeur != null) {
          VisuCodeur c = M2kvisuFactory.createVisuCodeur();
        	c.setEqualTo(o.visuCodeur);
          setVisuCodeur(c);
        }
      }
      else {
        if (o.visuCodeur == null) {
          setVisuCodeur(null);
        }
        else {
          this.visuCodeur.setEqualTo(o.visuCodeur);
        }
      }

      if (this.visuTrajectoire == null) {
        if (o.visuTrajectoire != null) {
          VisuTrajectoire c = M2kvisuFactory.createVisuTrajectoire();
        	c.setEqualTo(o.visuTrajectoire);
          setVisuTrajectoire(c);
        }
      }
      else {
        if (o.visuTrajectoire == null) {
          setVisuTrajectoire(null);
        }
        else {
          this.visuTrajectoire.setEqualTo(o.visuTrajectoire);
        }
      }

      if (this.visuDac == null) {
        if (o.visuDac != null) {
          VisuDac c = M2kvisuFactory.createVisuDac();
        	c.setEqualTo(o.visuDac);
          setVisuDac(c);
        }
      }
      else {
        if (o.visuDac == null) {
          setVisuDac(null);
        }
        else {
          this.visuDac.setEqualTo(o.visuDac);
        }
      }

    	// The flag is copied last, so it ends equal to the source's flag whatever the setters'
    	// events did to it during the copy.
    	setDataChanged(o.isDataChanged());
    } catch (java.beans.PropertyVetoException pe) {
      // A veto stops the copy at that child. The children after it and the dataChanged flag keep
      // their previous values, and the error is only reported.
      new fr.ralbetor.application.errtrace.AppliError(pe).processException();
    }
  }






	/**
	 * Returns true exactly for the six child names, which are the properties that equals compares.
	 * Any other name, including null, returns false.
	 */
	public boolean isEqualProperty(String propertyname ) {
		if ("visuParametresGeneraux".equals(propertyname)) return true;
		if ("visuParametresElementaires".equals(propertyname)) return true;
		if ("visuPorte".equals(propertyname)) return true;
		if ("visuCodeur".equals(propertyname)) return true;
		if ("visuTrajectoire".equals(propertyname)) return true;
		if ("visuDac".equals(propertyname)) return true;

		return false;
	}





   public boolean isDataChanged() { return this.dataChanged; }
   public boolean getDataChanged() { return isDataChanged(); }



   public void setDataChanged(boolean b) { 
		// The old value is autoboxed, so when it equals the new one the support sends no
		// dataChanged event.
		Boolean oldb = this.dataChanged;
    this.dataChanged = b;
    this.propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(this.dataChanged));
	} 




  // fr.ralbetor.xml.dtd2java.XmlEventListener

  public void xmlEvent(fr.ralbetor.xml.dtd2java.XmlEvent xev) {

		// Absent children are skipped, and Visu itself takes no action on the event. The children
		// receive it in declaration order.
		if (this.visuParametresGeneraux != null) this.visuParametresGeneraux.xmlEvent(xev);

		if (this.visuParametresElementaires != null) this.visuParametresElementaires.xmlEvent(xev);

		if (this.visuPorte != null) this.visuPorte.xmlEvent(xev);

		if (this.visuCodeur != null) this.visuCodeur.xmlEvent(xev);

		if (this.visuTrajectoire != null) this.visuTrajectoire.xmlEvent(xev);

		if (this.visuDac != null) this.visuDac.xmlEvent(xev);

  }




  // fr.ralbetor.application.objet.ObjTextDescriptor


  public void setTitre(String t) { this.titre = t; }

  /**
   * Like setTitre just above, this is a plain assignment with no change event, so listeners and
   * the tree node are not told.
   */
  public void setTooltip(String t) { this.toolTip = t; }




  // infobus



  public void setDatasAvailable(fr.ralbetor.infobus.DDataProducer prod)  throws fr.ralbetor.application.errtrace.AppliException {

    if (this.dataSourceSupport != null) {
      // setDatasAvailable cannot be called again until revokeDatas has cleared the support.
      throw new IllegalStateException("revoke non fait");
    }

    // enregistre les data disponibles
    this.dataSourceSupport = createDataSourceSupport();

    // The new support is built by createDataSourceSupport, which subclasses can override, and it
    // then registers the producer.
    this.dataSourceSupport.setDatasAvailable(prod);
  }



  public void revokeDatas() throws fr.ralbetor.application.errtrace.AppliException {

    // Revoking when nothing is available does nothing.
    if (this.dataSourceSupport == null) return;

    try {
      this.dataSourceSupport.revokeDatas();
    } finally {
      // The field is cleared in finally, so even if revokeDatas throws, a later setDatasAvailable
      // is accepted.
      this.dataSourceSupport = null;
    }
  }



  // getters de ObjTextDescriptor


  public String getTitre() { return  this.titre; }



  public String getToolTip() { return  this.toolTip; }





  // ObjActionDescriptor


  public fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales() {
      // No general or IHM actions are offered. The inner data source support forwards this null.
      return null;
  }



  public fr.ralbetor.javax.swing.DAbstractAction[] getActionsIhm() {
      return null;
  }



	protected fr.ralbetor.infobus.DataSourceSupport createDataSourceSupport() {
    // setDatasAvailable calls this only when the field is null, so on that path a new
    // VisuDataSourceSupport is always returned.
    if (this.dataSourceSupport != null) return this.dataSourceSupport;
    return new VisuDataSourceSupport();
  }



  public boolean isDatasAvailable() {
      // With no support the answer is false. Otherwise the support decides.
      if (this.dataSourceSupport == null) return false;
      return this.dataSourceSupport.isDatasAvailable();
  }

  // reflexion 

  public String toString() {
    // For the third instance built by the constructor this gives "fr.callarex.m2kvisu.Visu@3". A
    // clone shows the same number as its source.
    return this.getClass().getName() + '@' + Integer.toString(this.idNum);
  }

  // Classe interne de source de donnees

	protected class VisuDataSourceSupport extends fr.ralbetor.infobus.DataSourceSupport {


      protected VisuDataSourceSupport() {
      	// Passing Visu.this ties the support to the enclosing Visu, which is the object it
      	// exposes.
      	super(Visu.this);
      }


      protected String[] getObjDataSourceNames() {
        // The six child property names are exposed as data sources, in the same order as the
        // fields.
        return OBJDATASOURCENAMES;
      }  

      protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales() {
        // Visu implements ObjActionDescriptor, so this test always holds and the outer
        // getActionsGenerales result, currently null, is returned.
        if (Visu.this instanceof  fr.ralbetor.application.objet.ObjActionDescriptor ) {
          return ( (fr.ralbetor.application.objet.ObjActionDescriptor ) Visu.this).getActionsGenerales();
        }
        return null;
      }

      protected java.util.ArrayList createItemProducers() {
        // No item producers are created for this object.
        return null;
      }
	}


}
