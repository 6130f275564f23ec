/*
 * Holds five bean properties common to devices (fabriquant, simulationSignal, version, simulation,
 * name). Each setter offers the change to vetoable listeners, then stores it, then notifies
 * property listeners. Every instance takes a number from a static counter when built, which
 * toString prints. Each instance also owns a childless Swing tree node that holds the device as
 * its user object, and the static getAbstractDevice uses those nodes to find the device enclosing
 * any tree element. clone, equals and setEqualTo all work on the same five properties, while
 * hashCode always throws.
 */
package fr.callarex.device;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.callarex.deviceinterface.Device;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractDevice
    implements Device, fr.ralbetor.java.lang.DCloneable, DPropertyChangeSupport, TreeNodeElement, XmlEventListener {

	public static final String DTD2JAVA_VERSION = "1.0";

    /**
     * Defaults a new device reports until a setter changes them; these five fields are the whole
     * state compared by equals and copied by setEqualTo.
     */
    private String fabriquant= "VDATA" ;
    private boolean simulationSignal= true ;
    private String version= "1.0" ;
    private boolean simulation= false ;
    private String name= "Appareil" ;
    /**
     * Shared by every instance and never reset; the constructor pre-increments it, so the first
     * device built gets idNum 1, the second 2.
     */
    private static int occNum=0;
    /**
     * Kept as is by clone, since super.clone copies fields without running the constructor, so a
     * clone carries and prints its source's number.
     */
    private transient int idNum;

    /**
     * Both supports report this device as the event source; listeners registered through the add
     * methods below land here.
     */
    protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
    protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);


    /**
     * The node refuses children because of the false flag; clone gives the copy its own node
     * and listener supports.
     */
    private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);

    public AbstractDevice() {
      idNum = ++occNum;
     }

    /**
     * A PropertyVetoException from a vetoable listener propagates before the assignment, leaving
     * the field and property listeners untouched. PropertyChangeSupport sends no event when old
     * and new values are equal and non-null, so setting the same value again notifies nobody. The
     * other four setters follow the same order.
     */
    public void setFabriquant( String arg)  throws java.beans.PropertyVetoException
    {
        String oldfabriquant= this.fabriquant ;
        vetoableChangeListeners.fireVetoableChange("fabriquant", oldfabriquant, arg );
        this.fabriquant= arg ;
        doFirePropertyChange( "fabriquant", oldfabriquant, arg );
    }
    public String getFabriquant()
    {
        return fabriquant ;
    }
    public void setSimulationSignal( boolean arg) throws java.beans.PropertyVetoException
    {
        boolean oldsimulationSignal= this.simulationSignal ;
        // Boxing once means the veto check and the change event carry the same Boolean objects.
        Object oldsimulationSignalObj= Boolean.valueOf(oldsimulationSignal);
        Object newsimulationSignalObj= Boolean.valueOf(arg);
        vetoableChangeListeners.fireVetoableChange("simulationSignal",oldsimulationSignalObj, newsimulationSignalObj);
        this.simulationSignal= arg ;
        doFirePropertyChange( "simulationSignal", oldsimulationSignalObj, newsimulationSignalObj );
    }

    public boolean getSimulationSignal()
    {
        return simulationSignal ;
    }

    public void setVersion( String arg) throws java.beans.PropertyVetoException
    {
        String oldversion= this.version ;
        vetoableChangeListeners.fireVetoableChange("version", oldversion, arg );
        this.version= arg ;
        doFirePropertyChange( "version", oldversion, arg );
    }
    public String getVersion()
    {
        return version ;
    }
    public void setSimulation( boolean arg) throws java.beans.PropertyVetoException
    {
        boolean oldsimulation= this.simulation ;
        Object oldsimulationObj= Boolean.valueOf(oldsimulation);
        Object newsimulationObj= Boolean.valueOf(arg);
        vetoableChangeListeners.fireVetoableChange("simulation",oldsimulationObj, newsimulationObj);
        this.simulation= arg ;
        doFirePropertyChange( "simulation", oldsimulationObj, newsimulationObj );
    }

    public boolean getSimulation()
    {
        return simulation ;
    }
    public void setName( String arg) throws java.beans.PropertyVetoException
    {
        String oldname= this.name ;
        vetoableChangeListeners.fireVetoableChange("name", oldname, arg );
        this.name= arg ;
        doFirePropertyChange( "name", oldname, arg );
    }
    public String getName()
    {
        return name ;
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener){
        propertyChangeListeners.addPropertyChangeListener(listener);
    }
    public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeListeners.addPropertyChangeListener(propertyName, listener);
    }
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeListeners.removePropertyChangeListener(listener);
    }
    public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeListeners.removePropertyChangeListener(propertyName, listener);
    }
    public synchronized boolean  hasListeners(String propertyName) {
        return propertyChangeListeners.hasListeners(propertyName);
    }
    /**
     * Public entry points that let outside code fire events with this device as source; they
     * bypass the vetoable listeners.
     */
    public void firePropertyChange(PropertyChangeEvent evt) {
        propertyChangeListeners.firePropertyChange( evt );
    }
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue );
    }
    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
        propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue );
    }
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue );
    }

    public synchronized void addVetoableChangeListener(VetoableChangeListener listener){
        vetoableChangeListeners.addVetoableChangeListener(listener);
    }
    public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
        vetoableChangeListeners.removeVetoableChangeListener(listener);
    }
    /**
     * Boxes the ints and forwards to the Object overload, which does the firing; the boolean
     * overload does the same with Boolean.valueOf.
     */
    protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
      doFirePropertyChange(propertyName, new Integer(oldValue),new Integer(newValue));
    }
    protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
      doFirePropertyChange(propertyName, Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
    }
    protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
      propertyChangeListeners.firePropertyChange( propertyName, oldValue, newValue );
    }

    public DefaultMutableTreeNode getTreeNode() {
        return treeNode;
      }

    /**
     * Scans the user-object path of te's node from the leaf toward the root and returns the first
     * AbstractDevice, the nearest one. For a path [root, deviceA, panel, te] it returns deviceA;
     * when te is itself a device its own node ends the path, so te is returned. Gives null if no
     * element of the path is a device.
     */
    public static AbstractDevice getAbstractDevice(TreeNodeElement te)
    {
      DefaultMutableTreeNode tn = te.getTreeNode();
      Object[] path = tn.getUserObjectPath();

      for(int i=path.length-1; i>=0; i--)
      {
        if( path[i] instanceof AbstractDevice )
          return (AbstractDevice)path[i];
      }
      return null;
    }

    /**
     * Shallow copy of the properties; the clone gets its own listener supports and tree node.
     */
    public Object clone() throws CloneNotSupportedException
    {
      try {
        // Object.clone copies every field, idNum included, so the clone's toString shows the same
        // number as its source.
        AbstractDevice leclone = (AbstractDevice)super.clone();
        leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
        leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
        leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
        return leclone;
      }
      catch  ( CloneNotSupportedException ce )
      {
        // Reports the failure through AppliError and still rethrows, so callers see the exception.
        new AppliError( ce ).processException();
        throw ce;
      }

    }

     public int hashCode() {
       // Any hash-based use of a device, such as a HashMap key or HashSet element, throws this
       // RuntimeException.
       throw new RuntimeException("hashCode undefined !");
     }
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      // Any AbstractDevice subclass passes, so devices of different concrete types with equal
      // fields compare equal.
      if ((obj == null) || !(obj instanceof AbstractDevice)) {
          return false;
      }

      // The test looks at AbstractDevice's own superclass, Object, which doesn't implement
      // DCloneable, so super.equals is never consulted and only the five fields decide.
      final Class parentcl = AbstractDevice.class.getSuperclass();
      if ( fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(parentcl) ) {
        if( ! super.equals(obj) ) {
        return false;
        }
      }

      AbstractDevice o = (AbstractDevice) obj;

      // Null-safe match: two nulls are equal, null against a value is not; version and name are
      // compared the same way.
      if (fabriquant == null) {
          if (o.fabriquant != null) {
        return false;
    }
      } else if (!fabriquant.equals(o.fabriquant)) {
            return false;
      }

      if ( simulationSignal != o.simulationSignal ) {
  return false;
      }
      if (version == null) {
          if (o.version != null) {
        return false;
    }
      } else if (!version.equals(o.version)) {
            return false;
      }

      if ( simulation != o.simulation ) {
  return false;
      }
      if (name == null) {
          if (o.name != null) {
        return false;
    }
      } else if (!name.equals(o.name)) {
            return false;
      }
      return true;
    }

     /**
      * Copies the five properties from objclone through the setters, so this device's vetoable and
      * property listeners see each change. objclone must be an AbstractDevice, else a
      * ClassCastException follows. A veto stops the copy at that property: earlier ones stay
      * applied, later ones are skipped, and the veto is reported through AppliError rather than
      * thrown.
      */
     public void setEqualTo(Object objclone) {
       AbstractDevice o = (AbstractDevice)objclone;

       try {
         setFabriquant( o.fabriquant );

               setSimulationSignal( o.simulationSignal );

         setVersion( o.version );

               setSimulation( o.simulation );

         setName( o.name );

           }
            catch (PropertyVetoException pe)
            {
              new AppliError( pe ).processException();
            }

     }

     /**
      * True for exactly the five names compared in equals and copied by setEqualTo; any other
      * name, null included, gives false.
      */
     public boolean isEqualProperty(String propertyname) {
       if( "fabriquant".equals(propertyname) ) {
         return true;
       }
       if( "simulationSignal".equals(propertyname) ) {
         return true;
       }
       if( "version".equals(propertyname) ) {
         return true;
       }
       if( "simulation".equals(propertyname) ) {
         return true;
       }
       if( "name".equals(propertyname) ) {
         return true;
       }
      return false;
     }

	/**
	 * Ignores every XML event; subclasses can override it to react.
	 */
	public void xmlEvent( XmlEvent xev )
	{
	}

  /**
   * Gives the class name and instance number, for example "fr.callarex.device.X@3", not the
   * device name.
   */
  public String toString() {
    return this.getClass().getName()+'@'+Integer.toString(idNum);
  }

}
