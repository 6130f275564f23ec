/*
 * An abstract bean for a transition that holds four properties: nom, valide, etapesSuivantes and
 * condition. Each setter lets vetoable listeners reject the new value before storing it, then
 * notifies property listeners. A separate dataChanged flag changes without any veto. Each instance
 * is also the user object of a leaf tree node, can be cloned and compared on the four properties,
 * and can publish them as data items once setDatasAvailable is called; revokeDatas must run before
 * publishing again.
 */
package fr.m2m.grafcet.grafcetimpl;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.m2m.grafcet.grafcetinterface.TransitionInterface;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class Transition implements TransitionInterface, fr.ralbetor.java.lang.DCloneable, DataChangedSupport,
		DPropertyChangeSupport, TreeNodeElement, XmlEventListener, DataSource {

	private String nom;
	
	private boolean valide=false;
	
	private String etapesSuivantes;
	
	private String condition;

	/**
	 * Counts instances created in this JVM; it is shared by all subclasses.
	 */
	private static int occNum = 0;

	/**
	 * The creation number shown by toString; the first instance built gets 1, the next 2, and so
	 * on.
	 */
	private transient int idNum;

	public Transition() {
		super();
		// Pre-increment, so numbering starts at 1, not 0.
		idNum = ++occNum;
	}
	   
	public void setNom(String value) throws PropertyVetoException {
		String oldnom = nom;
		// A listener veto throws PropertyVetoException here, before the field is assigned, so a
		// rejected name leaves nom unchanged and fires no change event; the other three setters
		// follow the same order.
		vetoableChangeListeners.fireVetoableChange("nom", oldnom, value);
		nom = value;
		doFirePropertyChange("nom", oldnom, value);
	}
	public String getNom() {
		return nom;
	}
	   
	public void setValide(boolean value) throws PropertyVetoException {
		boolean oldvalide = valide;
		// The booleans are boxed to Boolean so that both the veto and the change event carry
		// object values.
		Object oldvalideObj = oldvalide;
		Object newvalideObj = value;
		
		vetoableChangeListeners.fireVetoableChange("valide", oldvalideObj, 
						newvalideObj);
		valide = value;
		doFirePropertyChange("valide", oldvalideObj, newvalideObj);
	}
	public boolean getValide() {
		return valide;
	}
	   
	public void setEtapesSuivantes(String value) throws PropertyVetoException {
		String oldetapesSuivantes = etapesSuivantes;
		vetoableChangeListeners.fireVetoableChange("etapesSuivantes", oldetapesSuivantes, value);
		etapesSuivantes = value;
		doFirePropertyChange("etapesSuivantes", oldetapesSuivantes, value);
	}
	public String getEtapesSuivantes() {
		return etapesSuivantes;
	}
	   
	public void setCondition(String value) throws PropertyVetoException {
		String oldcondition = condition;
		vetoableChangeListeners.fireVetoableChange("condition", oldcondition, value);
		condition = value;
		doFirePropertyChange("condition", oldcondition, value);
	}
	public String getCondition() {
		return condition;
	}

	   /**
	    * Every change event of this bean goes through this support, with this instance as its
	    * source; clone gives the copy its own support.
	    */
	   protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	   /**
	    * Add a PropertyChangeListener to the listener list. The listener is
	    * registered for all properties.
	    *
	    * @param l The PropertyChangeListener to be added
	    */
	   
	   public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
	      propertyChangeListeners.addPropertyChangeListener(l);
	   }

	   /**
	    * Add a PropertyChangeListener for a specific property. The listener will
	    * be invoked only when a call on firePropertyChange names that specific
	    * property.
	    *
	    * @param propertyName The name of the property to listen on
	    * @param l The PropertyChangeListener to be added
	    */

	   public synchronized void addPropertyChangeListener(String propertyName,
	         PropertyChangeListener l) {
	      propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	   }

	   /**
	    * Remove a PropertyChangeListener from the listener list.
	    *
	    * @param l The PropertyChangeListener to be removed
	    */

	   public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
	      propertyChangeListeners.removePropertyChangeListener(l);
	   }

	   /**
	    * Remove a PropertyChangeListener for a specific property.
	    *
	    * @param propertyName The name of the property that was listened on
	    * @param l The PropertyChangeListener to be removed
	    */

	   public synchronized void removePropertyChangeListener(String propertyName,
	         PropertyChangeListener l) {
	      propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	   }
	   
	   public synchronized boolean hasListeners(String propertyName) {
		   return propertyChangeListeners.hasListeners(propertyName);
	   }
	
	   /**
	    * Public overloads that let outside code fire events with this bean as source; they reach
	    * the same listeners as doFirePropertyChange.
	    */
	   public void firePropertyChange(PropertyChangeEvent evt) {
		 	   propertyChangeListeners.firePropertyChange(evt);
		   }
	   
	   public void firePropertyChange(String propertyName,
            boolean oldValue, boolean newValue) {
		   propertyChangeListeners.firePropertyChange(
				   propertyName, oldValue, newValue);
	   }
	   public void firePropertyChange(String propertyName, 
			   int oldValue, int newValue) {
		   propertyChangeListeners.firePropertyChange(propertyName, 
				   oldValue, newValue);
	   }
	   public void firePropertyChange(String propertyName, 
			   Object oldValue, Object newValue) {
		   propertyChangeListeners.firePropertyChange(propertyName, 
			   oldValue, newValue);
	   }

	   /**
	    * Used by every setter except setDataChanged, so dataChanged cannot be vetoed.
	    */
	   protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	   
	   
		   /**
		    * Add a VetoableChangeListener to the listener list. The listener is
		    * registered for all properties.
		    *
		    * @param l The VetoableChangeListener to be added
		    */
		   public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		      vetoableChangeListeners.addVetoableChangeListener(l);
		   }
		
		   /**
		    * Remove a VetoableChangeListener from the listener list.
		    * @param l The VetoableChangeListener to be removed
		    */
		
		   public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		      vetoableChangeListeners.removeVetoableChangeListener(l);
		   }

	   protected void doFirePropertyChange(String propertyName, int oldValue,
	         int newValue) {
	      doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(
	            newValue));
	   }

	   /**
	    * allowsChildren is false, so this node is always a leaf and DefaultMutableTreeNode rejects
	    * any child added to it.
	    */
	   private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this,
				false);

	   public DefaultMutableTreeNode getTreeNode() {
	      return (treeNode) ;
	   }

	   /**
	    * Recherche la Transition la plus proche dans le chemin de l'arbre de l'element.
	    */
	   public static Transition getTransition(TreeNodeElement te) {
	      DefaultMutableTreeNode tn = te.getTreeNode();
	      
	      // The user objects from the tree root down to te's own node, with te's object last.
	      Object path[] = tn.getUserObjectPath();
	      
	      // The search runs from the end, so the nearest enclosing Transition wins: for a path
	      // root, A, T, E where only T is a Transition, it checks E, then T, and returns T. If te
	      // is itself a Transition it is returned at once, and null comes back when no Transition
	      // is on the path.
	      for (int i = path.length-1; i >= 0; i--) {
	    	  if (path[i] instanceof Transition) {
	    		  return (Transition)path[i];
	    	  }
	      }
	      return null;
	   }

	   protected void doFirePropertyChange(String propertyName,
            boolean oldValue,
            boolean newValue) {
      doFirePropertyChange(propertyName, Boolean.valueOf(oldValue),
            Boolean.valueOf(newValue));
	   }

	   /**
	    * Every int and boolean overload funnels here after boxing; PropertyChangeSupport sends
	    * nothing when old and new are equal and non-null.
	    */
	   protected void doFirePropertyChange(String propertyName, Object oldValue,
	         Object newValue) {
		   propertyChangeListeners.firePropertyChange(propertyName, oldValue,
	            newValue);
	   }
   
	   public Object clone() throws CloneNotSupportedException {
	      try {
	         Transition leclone = (Transition)super.clone();
				
	         // Object.clone makes a shallow copy, so the clone keeps this object's idNum; it gets
	         // its own treeNode and listener supports, so its events name the clone as source.
	         leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
	         leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
	         leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
	         return leclone;
	      } catch (CloneNotSupportedException ce) {
	         (new AppliError(ce)).processException() ;
					
	         throw ce;
	      }
            
	   }
		
	   public int hashCode() {
			throw new RuntimeException("hashCode undefined !");
	   }
		
	   public boolean equals(Object obj) {
		   if (this == obj) return true;
			
		   if (obj == null || !(obj instanceof Transition )) {
		      return false;
		   }
	      // Transition has no extends clause, so its superclass is Object, which does not
	      // implement DCloneable; the test is false and Object.equals identity is not consulted.
	      if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(Transition.class.getSuperclass())) {
	         if ( ! super.equals(obj)) return false;
        }
			
			Transition o = (Transition)obj;
			
			// Null-safe comparison of the four properties; dataChanged, idNum, the listeners and
			// the tree node are left out, so a fresh clone equals its original.
			if (this.nom == null) {
				if (o.nom != null) return false;
			} else if (!this.nom.equals(o.nom)) return false;
			if (this.valide != o.valide) return false;
			if (this.etapesSuivantes == null) {
				if (o.etapesSuivantes != null) return false;
			} else if (!this.etapesSuivantes.equals(o.etapesSuivantes)) return false;
			if (this.condition == null) {
				if (o.condition != null) return false;
			} else if (!this.condition.equals(o.condition)) return false;
			return true;
		}
		
	   public void setEqualTo(Object objclone) {
			try {
				
				Transition o = (Transition)objclone;

				// Copying through the setters lets listeners veto and be notified for each
				// property. The cast throws ClassCastException for a non-Transition argument. A
				// veto stops the copy at that property: earlier properties stay copied, later ones
				// keep their old values, and the exception goes to AppliError instead of the
				// caller.
				this.setNom(o.nom);
				this.setValide(o.valide);
				this.setEtapesSuivantes(o.etapesSuivantes);
				this.setCondition(o.condition);
				// The dataChanged flag is copied last and goes out without a veto.
				this.setDataChanged(o.isDataChanged());
			
			} catch (PropertyVetoException pe) {
				(new AppliError(pe)).processException();
			}
		}
		
	
	   /**
	    * Returns true for the four properties that equals compares, and false for any other name,
	    * including dataChanged and null.
	    */
	   public boolean isEqualProperty(String propertyname) {
			if ("nom".equals(propertyname)) return true;
			if ("valide".equals(propertyname)) return true;
			if ("etapesSuivantes".equals(propertyname)) return true;
			if ("condition".equals(propertyname)) return true;
			return false;
		}
		

	   /**
	    * Cet etat peut être modifié
	    */
	   private transient boolean dataChanged;
		
	   public boolean isDataChanged() {
			return dataChanged;
		}
	   public boolean getDataChanged() {
		   return isDataChanged();
	   }
		
	   public void setDataChanged(boolean value) {
	      // Boxed before the field changes, so the event carries the previous value.
	      Boolean oldValue = dataChanged;
			
	      this.dataChanged = value;
			
	      // Fired straight on the support with no veto step; setting the same value again sends no
	      // event because old and new are equal.
	      propertyChangeListeners.firePropertyChange("dataChanged", 
	            oldValue, Boolean.valueOf(dataChanged));
	   }

	   /**
	    * Every XML event is ignored.
	    */
	   public void xmlEvent(XmlEvent xev) {
	   }

	   /**
	    * Support RIB.
	    */
	   protected DataSourceSupport dataSourceSupport;
		
	   /**
	    * @throws fr.ralbetor.application.errtrace.AppliException
	    */
	   public void setDatasAvailable(DDataProducer prod)
	   throws fr.ralbetor.application.errtrace.AppliException {

	      // Precondition: no support may be active. A second call without revokeDatas throws
	      // IllegalStateException before anything is created.
	      if (dataSourceSupport != null) {
	         throw new IllegalStateException("revoke non fait");
	      }
	      dataSourceSupport = createDataSourceSupport();
        dataSourceSupport.setDatasAvailable(prod);
	   }

	   /**
	    * @throws fr.ralbetor.application.errtrace.AppliException
	    */
	   public void revokeDatas()
	   throws fr.ralbetor.application.errtrace.AppliException {
	      if (dataSourceSupport == null) return;
	      try {
	         dataSourceSupport.revokeDatas();
	      } finally {
	         // Cleared in finally, so even if revoking throws, the bean returns to the unpublished
	         // state and setDatasAvailable may be called again.
	         dataSourceSupport = null;
	      }
	   }

	   /**
	    * @return le support existant, sinon un nouveau TransitionDataSourceSupport
	    */
	   protected DataSourceSupport createDataSourceSupport() {
	      // Returns the active support when one exists; from setDatasAvailable the field is always
	      // null at this point, so a new one is built there.
	      if (dataSourceSupport != null) return dataSourceSupport;

	      return new TransitionDataSourceSupport();
	   }

	   public boolean isDatasAvailable() {
	      // False while nothing is published, without creating a support.
	      if (dataSourceSupport == null) return false;

	      return dataSourceSupport.isDatasAvailable();
	   }

	   /**
	    * An inner class, so each support is bound to its enclosing Transition and passes it to
	    * DataSourceSupport as the source.
	    */
	   protected class TransitionDataSourceSupport
	   extends DataSourceSupport {
	      protected TransitionDataSourceSupport() {
	         super(Transition.this);
	      }

	      protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales() {
	         // General actions come from the concrete subclass only when it implements
	         // ObjActionDescriptor; otherwise null is returned.
	         if (Transition.this instanceof fr.ralbetor.application.objet.ObjActionDescriptor) {
	            return ((fr.ralbetor.application.objet.ObjActionDescriptor)Transition.this).getActionsGenerales();
	         }
	         return null;
	      }
	      protected java.util.ArrayList createItemProducers() {
	         // One producer per property, in the order nom, valide, etapesSuivantes, condition;
	         // the initial capacity of 4 matches that count.
	         java.util.ArrayList itemlist = new java.util.ArrayList(4);

	         itemlist.add(createNomDataItemProducer());
	         itemlist.add(createValideDataItemProducer());
	         itemlist.add(createEtapesSuivantesDataItemProducer());
	         itemlist.add(createConditionDataItemProducer());

	         return itemlist;
	      }

	      protected fr.ralbetor.infobus.DataItemProducer createNomDataItemProducer() {
	         fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Transition.this, "nom" );
	         itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, 
	        		 fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
	         itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, 
	        		 fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
	         itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, 
	        		 fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);

	         return itprod;
	      }

	      protected fr.ralbetor.infobus.DataItemProducer createValideDataItemProducer() {
	         // Unlike the three string properties, valide maps every flavor to
	         // NumberImmediateDataItem and also registers the number access flavor.
	         fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Transition.this, "valide" );
	         itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, 
	        		 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
	         itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, 
	        		 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
	         itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, 
	        		 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
	         itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, 
	        		 fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);

	         return itprod;
	      }

	      protected fr.ralbetor.infobus.DataItemProducer createEtapesSuivantesDataItemProducer() {
	         fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Transition.this, "etapesSuivantes" );
	         itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, 
	        		 fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
	         itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, 
	        		 fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
	         itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, 
	        		 fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);

	         return itprod;
	      }

	      protected fr.ralbetor.infobus.DataItemProducer createConditionDataItemProducer() {
	         fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new fr.ralbetor.infobus.DefaultBeanDataItemProducer(Transition.this, "condition" );
	         itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, 
	        		 fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
	         itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, 
	        		 fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
	         itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, 
	        		 fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
	         return itprod;
	      }

	   }

	   public static final String DTD2JAVA_VERSION = "1.0";

	   /*
	    * Dans ce mode ce identifiant est propre à la création
	    */
	   public String toString() {
	      // The class name, then '@', then the creation number, for example "Sub@1" for the first
	      // instance of a class Sub in the default package; since the clone keeps its idNum, a
	      // clone prints the same text as its original.
	      return getClass().getName() + '@' + Integer.toString(idNum);
	   }

}
