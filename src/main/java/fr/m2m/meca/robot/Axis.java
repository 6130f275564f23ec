/*
 * Axis is a bean holding a unit, an id, a movement kind, a description, a name, begin and end
 * values, and an optional Coder child. Each setter runs the same sequence: standard vetoable
 * listeners, then the AxisListener veto hooks, then the assignment, then standard property
 * listeners, then the AxisListener change hooks. The coder setter also keeps the Swing tree node
 * of the coder under this axis's node. clone, equals and setEqualTo copy or compare the eight
 * properties, and the constructor and clone both attach a DataChangedListener.
 */
package fr.m2m.meca.robot;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class  Axis
   implements fr.ralbetor.java.lang.DCloneable, DataChangedSupport, DPropertyChangeSupport, TreeNodeElement, XmlEventListener
{

   //-----------------------------------------------------------------------
   // Constantes d'attributs
   //-----------------------------------------------------------------------

   public static final String DTD2JAVA_VERSION = "1.0";

   /**
    * Index matches the MOVEMENT_* constants, e.g. MOVEMENT[MOVEMENT_ROTATION] is "ROTATION".
    */
   public static final String[] MOVEMENT = {
      "UNKNOWN", "TRANSLATION", "ROTATION"
   };
   public static final int MOVEMENT_UNKNOWN = 0;
   public static final int MOVEMENT_TRANSLATION = 1;
   public static final int MOVEMENT_ROTATION = 2;

   //-----------------------------------------------------------------------
   // Attributs
   //-----------------------------------------------------------------------
   
   private double end = Double.POSITIVE_INFINITY;
   private String unit;
   private int id;
   /**
    * 0 is MOVEMENT_UNKNOWN.
    */
   private int movement = 0;
   private String description;
   private double begin = Double.NEGATIVE_INFINITY;
   private String name;
   private Coder coder;
   /**
    * Shared by all instances and bumped by each constructor; idNum keeps the value for toString.
    * clone does not reassign idNum, so a clone shows its source's number.
    */
   private static int occNum = 0;
   private transient int idNum;
   
   //-----------------------------------------------------------------------
   // Listeners
   //-----------------------------------------------------------------------

   protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
   /**
    * Created on the first addAxisListener; null means no AxisListener was ever added.
    */
   private transient Vector myClasseListeners = null;
   protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

    //-------------------------------------------------------------------
    // Attributs associes la notion d'arbre (swing)
    //-------------------------------------------------------------------

    private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, true);
    /**
     * Starts false and changes only through setDataChanged.
     */
    private transient boolean dataChanged;
   
   //-----------------------------------------------------------------------
   //   Constructeur
   //-----------------------------------------------------------------------

   public  Axis (  )
   {
	// The first Axis built gets 1, the next 2, and so on.
	idNum = ++occNum;
	      
    // attache une fois pour toute un listener (generique) sur cette classe. Ce listener enregistre les directives de propagation
    // de changements generes par cette classe. Il est donc charge ensuite des propagations vers les autres objets du programme.
    DataChangedListener listener = new DataChangedListener();
    // Registered as an AxisListener only if DataChangedListener implements that interface; it is
    // always added as a property change listener.
    if (listener instanceof AxisListener) addAxisListener((AxisListener) listener); 
    addPropertyChangeListener(listener);
   }
   
   //-----------------------------------------------------------------------
   // end
   //-----------------------------------------------------------------------

   public void setEnd ( double d ) throws PropertyVetoException
   {
      // The old value is captured before anything fires so that listeners receive the old and new
      // pair.
      double oldend = end;
      Object oldendObj = new Double(oldend);
      Object newendObj = new Double(d);
      // A PropertyVetoException from a vetoable listener leaves end unchanged and skips every
      // later step. VetoableChangeSupport fires nothing when the old and new values are equal and
      // non-null.
      vetoableChangeListeners.fireVetoableChange("end", oldendObj, newendObj); // vetoableChangeListeners
      
      // Null when the value does not change, so setEnd(5.0) on an end of 5.0 calls no hook.
      // Double.equals treats NaN as equal to NaN, so repeating setEnd(Double.NaN) is also skipped.
      Vector targets = getClassListeners(oldendObj, newendObj);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            // A hook may throw PropertyVetoException, as the default listener's signatures
            // declare; end then stays at its old value.
            target.endVetoChg(this, oldendObj, newendObj);
          }
      }
      //----------------------------------------------------
      end = d; 
      //----------------------------------------------------
      doFirePropertyChange("end", oldendObj, newendObj); // propertyChangeListeners
          
      // A fresh snapshot is taken because hooks or listeners may have added or removed
      // AxisListeners since the veto pass.
      targets = getClassListeners(oldendObj, newendObj);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.endPropChg(this, oldendObj, newendObj);
          }
      }
   }

   public double getEnd () { return end; }

   //-----------------------------------------------------------------------
   // unit
   //-----------------------------------------------------------------------

   public void setUnit ( String s ) throws PropertyVetoException
   {
      // For strings, a null on either side defeats the equality skip, so setUnit(null) on a null
      // unit still calls every AxisListener hook.
      String oldunit = unit;
      vetoableChangeListeners.fireVetoableChange("unit", oldunit, s); // vetoableChangeListeners
      
      Vector targets = getClassListeners(oldunit, s);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.unitVetoChg(this, oldunit, s);
          }
      }
      //----------------------------------------------------
      unit = s; 
      //----------------------------------------------------
      doFirePropertyChange("unit", oldunit, s); // propertyChangeListeners
          
      targets = getClassListeners(oldunit, s);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.unitPropChg(this, oldunit, s);
          }
      }
   }

   public String getUnit () { return unit; }

   //-----------------------------------------------------------------------
   // id
   //-----------------------------------------------------------------------

   public void setId ( int i ) throws PropertyVetoException
   {
      int oldid = id;
      Object oldidObj = new Integer(oldid);
      // The ints are boxed so that getClassListeners can compare them with equals.
      Object newidObj = new Integer(i);
      vetoableChangeListeners.fireVetoableChange("id", oldidObj, newidObj); // vetoableChangeListeners
      
      Vector targets = getClassListeners(oldidObj, newidObj);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.idVetoChg(this, oldidObj, newidObj);
          }
      }
      //----------------------------------------------------
      id = i; 
      //----------------------------------------------------
      doFirePropertyChange("id", oldidObj, newidObj); // propertyChangeListeners
          
      targets = getClassListeners(oldidObj, newidObj);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.idPropChg(this, oldidObj, newidObj);
          }
      }
   }

   public int getId () { return id; }

   //-----------------------------------------------------------------------
   // movement
   //-----------------------------------------------------------------------

   public void setMovement ( int i ) throws PropertyVetoException
   {
      int oldmovement = movement;
      Object oldmovementObj = new Integer(oldmovement);
      // Any int is accepted here; only veto listeners or hooks can reject a value outside the
      // MOVEMENT constants.
      Object newmovementObj = new Integer(i);
      vetoableChangeListeners.fireVetoableChange("movement", oldmovementObj, newmovementObj); // vetoableChangeListeners
      
      Vector targets = getClassListeners(oldmovementObj, newmovementObj);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.movementVetoChg(this, oldmovementObj, newmovementObj);
          }
      }
      //----------------------------------------------------
      movement = i; 
      //----------------------------------------------------
      doFirePropertyChange("movement", oldmovementObj, newmovementObj); // propertyChangeListeners
          
      targets = getClassListeners(oldmovementObj, newmovementObj);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.movementPropChg(this, oldmovementObj, newmovementObj);
          }
      }
   }

   public int getMovement () { return movement; }

   //-----------------------------------------------------------------------
   // description
   //-----------------------------------------------------------------------

   public void setDescription ( String s ) throws PropertyVetoException
   {
      String olddescription = description;
      vetoableChangeListeners.fireVetoableChange("description", olddescription, s); // vetoableChangeListeners
      
      // As with unit, a null on either side makes getClassListeners return the listeners instead
      // of null.
      Vector targets = getClassListeners(olddescription, s);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.descriptionVetoChg(this, olddescription, s);
          }
      }
      //----------------------------------------------------
      description = s; 
      //----------------------------------------------------
      doFirePropertyChange("description", olddescription, s); // propertyChangeListeners
          
      targets = getClassListeners(olddescription, s);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.descriptionPropChg(this, olddescription, s);
          }
      }
   }

   public String getDescription () { return description; }

   //-----------------------------------------------------------------------
   // begin
   //-----------------------------------------------------------------------

   public void setBegin ( double d ) throws PropertyVetoException
   {
      double oldbegin = begin;
      Object oldbeginObj = new Double(oldbegin);
      Object newbeginObj = new Double(d);
      // Same veto, assign and notify order as setEnd; a veto keeps the old begin.
      vetoableChangeListeners.fireVetoableChange("begin", oldbeginObj, newbeginObj); // vetoableChangeListeners
      
      Vector targets = getClassListeners(oldbeginObj, newbeginObj);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.beginVetoChg(this, oldbeginObj, newbeginObj);
          }
      }
      //----------------------------------------------------
      begin = d; 
      //----------------------------------------------------
      doFirePropertyChange("begin", oldbeginObj, newbeginObj); // propertyChangeListeners
          
      targets = getClassListeners(oldbeginObj, newbeginObj);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.beginPropChg(this, oldbeginObj, newbeginObj);
          }
      }
   }

   public double getBegin () { return begin; }

   //-----------------------------------------------------------------------
   // name
   //-----------------------------------------------------------------------

   public void setName ( String s ) throws PropertyVetoException
   {
      String oldname = name;
      vetoableChangeListeners.fireVetoableChange("name", oldname, s); // vetoableChangeListeners
      
      // Equal non-null names skip the AxisListener hooks, but the field is still assigned.
      Vector targets = getClassListeners(oldname, s);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.nameVetoChg(this, oldname, s);
          }
      }
      //----------------------------------------------------
      name = s; 
      //----------------------------------------------------
      doFirePropertyChange("name", oldname, s); // propertyChangeListeners
          
      targets = getClassListeners(oldname, s);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.namePropChg(this, oldname, s);
          }
      }
   }

   public String getName () { return name; }

   //-----------------------------------------------------------------------
   // coder
   //-----------------------------------------------------------------------

   public void setCoder ( Coder c ) throws PropertyVetoException
   {
      Coder oldcoder = coder;
      vetoableChangeListeners.fireVetoableChange("coder", oldcoder, c); // vetoableChangeListeners
      
      // Coder values are compared with Coder.equals, so replacing the coder with an equal copy
      // calls no AxisListener hook.
      Vector targets = getClassListeners(oldcoder, c);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.coderVetoChg(this, oldcoder, c);
          }
      }
      //----------------------------------------------------

        // Indice d'insertion de la composante dans l'arbre.
        
      int nodeIndex = getInsertionIndex("coder", 0);

      // The old coder reference is kept in oldcoder so that its tree node can be detached below.
      coder = c; 
      //----------------------------------------------------
      doFirePropertyChange("coder", oldcoder, c); // propertyChangeListeners
          
      targets = getClassListeners(oldcoder, c);
      if (targets != null) {
          for (int ii = 0; ii < targets.size(); ii++) {
            AxisListener target = (AxisListener)targets.elementAt(ii);
            target.coderPropChg(this, oldcoder, c);
          }
      }

        // met a jour l'arbre

      DefaultMutableTreeNode oldNode = null;
      DefaultMutableTreeNode newNode = null;
      // A null coder on either side passes a null node, so setting a first coder or clearing it
      // hands only one real node to the tree update.
      if (oldcoder != null) oldNode = oldcoder.getTreeNode();
      if (c != null) newNode = c.getTreeNode();
        
      // Runs after all listeners, so the tree changes only once no veto has been thrown.
      TreeNodeSupport.updateTree(getTreeNode(), oldNode, newNode, "coder", nodeIndex);

   }

   public Coder getCoder () { return coder; }

   
   //-----------------------------------------------------------------------
   // proprietes liees
   //-----------------------------------------------------------------------

  public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
     // Synchronized on this, the same lock getClassListeners takes for its snapshot.
     propertyChangeListeners.addPropertyChangeListener(l);
  }
  
  public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
      propertyChangeListeners.addPropertyChangeListener(propertyName, l);
  }
  
  public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
      propertyChangeListeners.removePropertyChangeListener(l);
  }
  
  public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
      propertyChangeListeners.removePropertyChangeListener(propertyName, l);
  }
  
  public synchronized boolean hasListeners(String propertyName) {
      return propertyChangeListeners.hasListeners(propertyName);
  }
  
  public void firePropertyChange(PropertyChangeEvent evt) {
      propertyChangeListeners.firePropertyChange(evt);
  }
  
  public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
      propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  public void firePropertyChange(String propertyName, int oldValue, int newValue) {
      propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  /**
   * Public pass-throughs for callers; the setters use doFirePropertyChange instead.
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
      propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
  }

   //-----------------------------------------------------------------------
   // listeners de classe
   //-----------------------------------------------------------------------

   public synchronized void addAxisListener(AxisListener l) {
      // Duplicates are allowed: a listener added twice is called twice per change.
      if (myClasseListeners == null) 
      {
          myClasseListeners = new Vector();
      }
      myClasseListeners.addElement(l);
   }
   
   public synchronized void removeAxisListener(AxisListener l) {
      if (myClasseListeners == null) 
      {
          return;
      }
      // Vector.removeElement drops only the first occurrence, so a listener added twice needs two
      // removals.
      myClasseListeners.removeElement(l);
   }


   //-----------------------------------------------------------------------
   // vetoable listeners
   //-----------------------------------------------------------------------

  public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
      vetoableChangeListeners.addVetoableChangeListener(l);
  }

  public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
     vetoableChangeListeners.removeVetoableChangeListener(l);
  }

   //-----------------------------------------------------------------------
   // getClassListeners
   //-----------------------------------------------------------------------

   private Vector getClassListeners(Object oldValue, Object newValue)
   {
      // Returning null here makes every caller skip its hook loop when the value is unchanged.
      if ((oldValue != null) && (newValue != null) && oldValue.equals(newValue))
       return null;
      
       Vector targets = null;
        synchronized(this) {
            if (myClasseListeners != null) 
            {
               // The loop works on a cloned snapshot, so listeners added or removed during a
               // notification do not disturb it.
               targets = (Vector) myClasseListeners.clone();
            }
          }
        return targets;
    }

    //-----------------------------------------------------------------------
    // doFirePropertyChanges
    //-----------------------------------------------------------------------

    protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
    {
        // Boxing helpers that let the setters share one firing path.
        doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
    }

    protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
    {
        doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
    }

    protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
    }

    //-----------------------------------------------------------------------
    // methodes (swing) de la notion d'arbre
    //-----------------------------------------------------------------------

        /**
         * Pour obtenir le noeud associe a cet objet.
         */
   public DefaultMutableTreeNode getTreeNode() { return treeNode; }

        /**
        *  Pour obtenir l'objet associe a un noeud. 
        */
    
   public static Axis getAxis(TreeNodeElement te)
   {
      DefaultMutableTreeNode tn = te.getTreeNode();
      // getUserObjectPath runs from the root to this node, so walking it backwards returns the
      // nearest Axis, te itself if it is one. The result is null when no Axis is on the path.
      Object[] path = tn.getUserObjectPath();
      for(int i = path.length-1; i >= 0; i--)
      {
         if (path[i] instanceof Axis) 
         {
            return (Axis)path[i];
         }
      }
      return null;
   }
		
        /**
         * Retourne l'indice d'insertion d'une nouvelle composante dans l'arbre.
         */

   protected int getInsertionIndex (String nomVar, int indexVar)
   {
        int index = 0;

        // Only coder is a child, so "coder" goes first at 0; any other name gets 1 when a coder
        // exists and 0 otherwise.
        if (nomVar.equals("coder")) { return index; }
        if ((coder != null)) { index++; }

        return index;
   }
    
   //-----------------------------------------------------------------------
   // clone
   //-----------------------------------------------------------------------
   
   public Object  clone (  ) throws CloneNotSupportedException
   {
      
      try
      {
       // super.clone copies fields shallowly, so the clone gets its own listener supports,
       // listener vector and tree node below. Only coder is copied deeply.
       Axis leclone  = (Axis) super.clone(); 
       // Without fresh supports the clone would share its source's listeners, and its events would
       // carry the source as their source.
       leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
       leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
       // Listeners of the source are dropped; the clone gets only its own DataChangedListener
       // below.
       leclone.myClasseListeners = null;
       // A new node so the clone does not appear in the source's tree position.
       leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
       DataChangedListener listener = new DataChangedListener();
       if (listener instanceof AxisListener) leclone.addAxisListener((AxisListener) listener);
       leclone.addPropertyChangeListener(listener);
     
         // Only coder is copied deeply; strings and primitives are shared or copied by value.
         if (coder != null) {leclone.coder = (Coder)coder.clone();}
        
         return leclone;
      }
      catch(CloneNotSupportedException ce)
      {
         // ne devrait pas se produire ....
         new AppliError(ce).processException();
         // Reported through AppliError and then rethrown, so the caller still sees the failure.
         throw ce; 
      }
   }
   
   //-----------------------------------------------------------------------
   // hashCode
   //-----------------------------------------------------------------------
   
   public int hashCode(  )
   {
      // Always throws, so an Axis cannot be put in a HashMap or HashSet.
      throw new RuntimeException ("hashCode undefined !");
   }
   
   //-----------------------------------------------------------------------
   // equals
   //-----------------------------------------------------------------------
   
   public boolean equals(   Object  obj)
   {

      if (this == obj) return true;
      // instanceof already rejects null, so the explicit null test changes nothing.
      if ((obj == null) || !(obj instanceof Axis)) return false;

      // gestion de l'heritage eventuel
      if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(Axis.class.getSuperclass()))
          if (!super.equals(obj)) return false;

      // Axis extends Object directly, so the superclass check above is false and comparison goes
      // straight to the fields.
      final Axis o = (Axis) obj;

      // coder is compared first with Coder.equals; a null coder matches only a null coder.
      if (coder == null) {
          if (o.coder != null) return false;
      } else
          if (!coder.equals(o.coder)) return false;
      
      // Doubles are compared with !=, so an end of NaN never matches one of NaN, while 0.0 and
      // -0.0 match.
      if (end != o.end) return false;
      
      if (unit == null) {
          if (o.unit != null) return false;
      } else
          if (!unit.equals(o.unit)) return false;
      
      if (id != o.id) return false;
      
      if (movement != o.movement) return false;
      
      if (description == null) {
          if (o.description != null) return false;
      } else
          if (!description.equals(o.description)) return false;
      
      if (begin != o.begin) return false;
      
      if (name == null) {
          if (o.name != null) return false;
      } else
          if (!name.equals(o.name)) return false;
      
      // Listeners, tree node, idNum and dataChanged are not compared, so a clone equals its
      // source.
      return true;
   }
   
   //-----------------------------------------------------------------------
   // setEqualTo
   //-----------------------------------------------------------------------
   
   public void  setEqualTo(   Object  objclone)
   {
      try
      {
         // A non-Axis argument throws ClassCastException, which the catch below does not handle.
         Axis o = (Axis) objclone;

      if (coder == null) {
          if (o.coder != null) {
              // With no coder of its own, this axis builds one through RobotFactory and copies the
              // source into it, so it never shares the source's Coder.
              Coder c = RobotFactory.createCoder();
              c.setEqualTo(o.coder);
              setCoder(c);
          } 
      }
      else {
          if (o.coder == null) {
              setCoder(null);
          }
          else {
              // The existing Coder object is kept and updated in place, so references to it stay
              // valid.
              coder.setEqualTo(o.coder);
          }
      }
      // Each setter fires its own events; a veto stops the copy at that property, leaving the
      // later ones unchanged.
      setEnd( o.end );
      setUnit( o.unit );
      setId( o.id );
      setMovement( o.movement );
      setDescription( o.description );
      setBegin( o.begin );
      setName( o.name );
      // Copied last, so the flag matches the source even after the setters above have run their
      // listeners.
      setDataChanged(o.isDataChanged());      
      
      }
      catch(PropertyVetoException pe)
      {
         // A veto is reported through AppliError and not passed on, so the caller cannot tell the
         // copy was partial.
         new AppliError(pe).processException();
      }
  }

   //-------------------------------------------------------------------
   // isEqualProperty
   //------------------------------------------------------------------

  public boolean isEqualProperty(String propertyname)
  {
   // True exactly for the eight properties equals compares; dataChanged and any other name give
   // false.
   if ("coder".equals(propertyname)) return true;
   if ("end".equals(propertyname)) return true;
   if ("unit".equals(propertyname)) return true;
   if ("id".equals(propertyname)) return true;
   if ("movement".equals(propertyname)) return true;
   if ("description".equals(propertyname)) return true;
   if ("begin".equals(propertyname)) return true;
   if ("name".equals(propertyname)) return true;
      return false;
  }

   //-------------------------------------------------------------------
   // isDataChanged, setDataChanged, getDataChanged
   //------------------------------------------------------------------

  public boolean isDataChanged()
  {
   return dataChanged;
  }

  public boolean getDataChanged()
  {
   return isDataChanged();
  }

  public void setDataChanged(boolean b)
  {
   // Autoboxed so the standard support can skip the event when the flag does not change.
   Boolean oldb = dataChanged;
   dataChanged = b;
   propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
  }
  
   //-------------------------------------------------------------------
   // xmlEvent
   //------------------------------------------------------------------
  
  public void xmlEvent(XmlEvent xev)
  {
    // Only the coder receives the event; with no coder it is dropped.
    if (coder != null) coder.xmlEvent(xev);
  }
  
  public String toString() {
      // E.g. the third Axis built prints as fr.m2m.meca.robot.Axis@3.
      return getClass().getName() + '@' + Integer.toString(idNum);
  }

}
