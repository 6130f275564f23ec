/*
 * Holds a topology as an array of DeviceTopo entries and publishes every change to it through
 * JavaBeans veto and change events. Each mutator builds the new value, asks the vetoable listeners
 * first, assigns, and then notifies the change listeners. The bulk operations (add, remove,
 * setEqualTo) end in one setDeviceTopos call, so a whole edit is vetoed or announced once. XML
 * events are forwarded to each entry, and a nested DataSourceSupport exposes the object as a data
 * source between setDatasAvailable and revokeDatas.
 */
package fr.m2m.topology;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

public class Topology implements fr.ralbetor.java.lang.DCloneable, DPropertyChangeSupport, XmlEventListener, DataSource
{
    public static final String DTD2JAVA_VERSION = "1.0";
    /**
     * Names returned by TopologyDataSourceSupport.getObjDataSourceNames; the single name matches
     * the property name used in every change event of this class.
     */
    protected static final String[] OBJDATASOURCENAMES = { "deviceTopos" }; 
    private fr.m2m.topology.DeviceTopo[] deviceTopos;
    /**
     * Shared counter across all instances; each constructor call increments it, so instances get
     * numbers 1, 2, 3 and so on in creation order.
     */
    transient private static int occNum = 0;
    transient private int idNum;
    protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport (this);
    protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport (this);

    protected DataSourceSupport dataSourceSupport; 

    /**
     * Takes a fresh idNum for toString and registers a DataChangedListener, so every later change
     * event reaches that listener as well.
     */
    public Topology ()
    {
        idNum = ++occNum;
        DataChangedListener listener0 = new DataChangedListener ();
        addPropertyChangeListener (listener0);
    }
    public void setDeviceTopos (fr.m2m.topology.DeviceTopo[] d) throws PropertyVetoException
    {
        fr.m2m.topology.DeviceTopo[] olddeviceTopos = deviceTopos;
        // The veto check runs before the assignment, so a PropertyVetoException leaves the current
        // array untouched and fires no change event.
        vetoableChangeListeners.fireVetoableChange ("deviceTopos", olddeviceTopos, d);	
        deviceTopos = d;
        // PropertyChangeSupport skips notification when old and new are equal and non-null; for
        // arrays that means passing the same array instance again notifies nobody.
        doFirePropertyChange ("deviceTopos", olddeviceTopos, d);	
    } // public void setDeviceTopos (...)
    public fr.m2m.topology.DeviceTopo[] getDeviceTopos ()
    {
        return deviceTopos;
    } // public fr.m2m.topology.DeviceTopo[] getDeviceTopos ()
    /**
     * Vetoes and notifies under the same "deviceTopos" name as the whole-array setter, but with
     * the single old and new element as values rather than arrays.
     */
    public void setDeviceToposAt (fr.m2m.topology.DeviceTopo d, int indx0) throws PropertyVetoException
    {
        fr.m2m.topology.DeviceTopo olddeviceTopos = deviceTopos[indx0];
        vetoableChangeListeners.fireVetoableChange ("deviceTopos", olddeviceTopos, d);	
        deviceTopos[indx0] = d;
        doFirePropertyChange ("deviceTopos", olddeviceTopos, d);	
    } // public void setDeviceToposAt (...)
    public void addDeviceTopos (fr.m2m.topology.DeviceTopo d) throws PropertyVetoException
    {
        fr.m2m.topology.DeviceTopo dtab[] = { d };
        addDeviceTopos (dtab);
    } // public void addDeviceTopos (fr.m2m.topology.DeviceTopo)
    public int getDeviceToposLength ()
    {
        int ln = 0;
        if (deviceTopos != null)
            ln = deviceTopos.length;
        return ln;
    } // public int getDeviceToposLength ()
    /**
     * Builds a new array instead of growing in place, so the old array stays intact as the event's
     * old value. For example, 2 existing entries plus 3 added give a length of 5, with the added
     * ones at indices 2 to 4.
     */
    public void addDeviceTopos (fr.m2m.topology.DeviceTopo[] d) throws PropertyVetoException
    {
        fr.m2m.topology.DeviceTopo[] olddeviceTopos = deviceTopos;
        fr.m2m.topology.DeviceTopo[] newdeviceTopos;
        int indxdeb = 0;
        if (olddeviceTopos != null)
        {
            indxdeb = olddeviceTopos.length;
            newdeviceTopos = new fr.m2m.topology.DeviceTopo[indxdeb + d.length];
            System.arraycopy (olddeviceTopos, 0, newdeviceTopos, 0, indxdeb);
            System.arraycopy (d, 0, newdeviceTopos, indxdeb, d.length);
        }
        else
        {
            newdeviceTopos = new fr.m2m.topology.DeviceTopo[d.length];
            System.arraycopy (d, 0, newdeviceTopos, 0, d.length);
        }

        // Goes through the setter so that one veto check and one change event cover the whole
        // append.
        setDeviceTopos (newdeviceTopos);
    } // public void addDeviceTopos (fr.m2m.topology.DeviceTopo[])
    public fr.m2m.topology.DeviceTopo getDeviceTopos (int indx0)
    {
        return deviceTopos[indx0];
    } // public fr.m2m.topology.DeviceTopo getDeviceTopos (int)
    /**
     * Shifts the entries after indx down by one. For example, removing index 1 from 4 entries
     * copies entry 0, then entries 2 and 3 into positions 1 and 2.
     */
    public void removeDeviceTopos (int indx) throws AppliError, PropertyVetoException
    {
        fr.m2m.topology.DeviceTopo[] olddeviceTopos = deviceTopos;
        // Stays null when the array is null or holds a single entry, so removing the last entry
        // leaves the property null rather than empty.
        fr.m2m.topology.DeviceTopo[] newdeviceTopos = null;

        if (olddeviceTopos != null)
            {
                // Reports the position counted from 1 in the message, so index 2 is described as
                // element 3.
                if (indx >= olddeviceTopos.length)
                    throw new AppliError ("l'\u00e9l\u00e9ment n\u00b0 "+(indx+1)+" n'existe pas");
                
                if (olddeviceTopos.length > 1)
                    {
                        newdeviceTopos = new fr.m2m.topology.DeviceTopo[olddeviceTopos.length-1];
                        if (indx > 0)
                            System.arraycopy (olddeviceTopos, 0, newdeviceTopos, 0, indx);
                        
                        if (indx < olddeviceTopos.length-1)
                            System.arraycopy (olddeviceTopos, indx+1, newdeviceTopos, indx, olddeviceTopos.length-indx-1);
                    } // if (olddeviceTopos.length > 1)
                
            } // if (olddeviceTopos != null)

        setDeviceTopos (newdeviceTopos);
    } // public void removeDeviceTopos (int)
    public synchronized void addPropertyChangeListener (PropertyChangeListener l)
    {
        propertyChangeListeners.addPropertyChangeListener (l);	
    } // public void addPropertyChangeListener (PropertyChangeListener)
    public synchronized void addPropertyChangeListener (String propertyName, PropertyChangeListener l)
    {
        propertyChangeListeners.addPropertyChangeListener (propertyName, l);	
    } // public void addPropertyChangeListener (String propertyName, PropertyChangeListener)
    public synchronized void removePropertyChangeListener (PropertyChangeListener l)
    {
        propertyChangeListeners.removePropertyChangeListener (l);	
    } // public void removePropertyChangeListener (PropertyChangeListener)
    public synchronized void removePropertyChangeListener (String propertyName, PropertyChangeListener l)
    {
        propertyChangeListeners.removePropertyChangeListener (propertyName, l);	
    } // public void removePropertyChangeListener (String propertyName, PropertyChangeListener)
    public synchronized boolean hasListeners (String propertyName)
    {
        return propertyChangeListeners.hasListeners (propertyName);	
    } // public boolean hasListeners (String propertyName)
    public void firePropertyChange (PropertyChangeEvent evt)
    {
        propertyChangeListeners.firePropertyChange (evt);	
    } // public void firePropertyChange (PropertyChangeEvent evt)
    public void firePropertyChange (String propertyName, boolean oldValue, boolean newValue)
    {
        propertyChangeListeners.firePropertyChange (propertyName, oldValue, newValue);	
    } // public void firePropertyChange (String propertyName, boolean oldValue, boolean newValue)
    public void firePropertyChange (String propertyName, int oldValue, int newValue)
    {
        propertyChangeListeners.firePropertyChange (propertyName, oldValue, newValue);	
    } // public void firePropertyChange (String propertyName, int oldValue, int newValue)
    public void firePropertyChange (String propertyName, Object oldValue, Object newValue)
    {
        propertyChangeListeners.firePropertyChange (propertyName, oldValue, newValue);	
    } // public void firePropertyChange (String propertyName, Object oldValue, Object newValue)
    public synchronized void addVetoableChangeListener (VetoableChangeListener l)
    {
        vetoableChangeListeners.addVetoableChangeListener (l);	
    } // public void addVetoableChangeListener (VetoableChangeListener)
    public synchronized void removeVetoableChangeListener (VetoableChangeListener l)
    {
        vetoableChangeListeners.removeVetoableChangeListener (l);	
    } // public void removeVetoableChangeListener (VetoableChangeListener)
    /**
     * Boxes the primitive values so that all typed overloads end in the Object version and fire
     * the same kind of event.
     */
    protected void doFirePropertyChange (String propertyName, int oldValue, int newValue)
    {
        doFirePropertyChange (propertyName, new Integer (oldValue), new Integer (newValue));	
    } // protected void doFirePropertyChange (String propertyName, int oldValue, int newValue)
    protected void doFirePropertyChange (String propertyName, boolean oldValue, boolean newValue)
    {
        doFirePropertyChange (propertyName, (oldValue)?Boolean.TRUE:Boolean.FALSE, (newValue)?Boolean.TRUE:Boolean.FALSE);	
    } // protected void doFirePropertyChange (String propertyName, boolean oldValue, boolean newValue)
    protected void doFirePropertyChange (String propertyName, Object oldValue, Object newValue)
    {
        propertyChangeListeners.firePropertyChange (propertyName, oldValue, newValue);	
    } // protected void doFirePropertyChange (String propertyName, Object oldValue, Object newValue)
    /**
     * The copy gets its own array with a clone of each entry, so editing the copy's entries does
     * not touch the original's. Fields copied by super.clone include idNum, so both objects print
     * the same toString text.
     */
    public Object clone () throws CloneNotSupportedException{
        try {
             Topology leclone = (Topology)super.clone ();	// appel de méthode de même signature
        		 
            if (deviceTopos != null)
        		{
        			leclone.deviceTopos = new fr.m2m.topology.DeviceTopo[deviceTopos.length];
        			for (int i=0; i<deviceTopos.length; i++)
        				leclone.deviceTopos[i] = (fr.m2m.topology.DeviceTopo)deviceTopos[i].clone ();
        		} // if (deviceTopos != null)
        			
        		return leclone;
        	} // try
        	catch (CloneNotSupportedException ce)
        	{
        		// The failure is passed to the application's error processing first, then rethrown
        		// to the caller unchanged.
        		new AppliError (ce).processException ();
        		throw ce;
        	} // catch (CloneNotSupportedException ce)
    } // public Object clone () throws CloneNotSupportedException
    public int hashCode ()
    {
		throw new RuntimeException ("hashCode undefined !");
    } // public int hashCode ()
    public boolean equals (Object obj)
    {
		// Two topologies are equal when both arrays are null, or when they have the same length
		// and each pair of entries is either both null or equal by DeviceTopo.equals.
		if (this == obj)
			return true;

		if ((obj == null) || (!(obj instanceof Topology)))
			return false;

		// super.equals is consulted only when the direct superclass implements DCloneable; for the
		// plain Object superclass this test is false, so identity from Object.equals is not
		// required.
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom (Topology.class.getSuperclass ()))
			if (super.equals (obj) == false)
				return false;

		Topology o = (Topology)obj;
        if (deviceTopos == null)
        {
            if (o.deviceTopos != null)
                return false;
        } // if (deviceTopos == null)
        else
        {
            if (o.deviceTopos == null)
                return false;

            if (deviceTopos.length != o.deviceTopos.length)
                return false;

            for (int i=0; i<deviceTopos.length; i++)
            {
                if (deviceTopos[i] == null)
                {
                    if (o.deviceTopos[i] != null)
                        return false;
                } // if (deviceTopos[i] == null)
                else
                    if (!deviceTopos[i].equals (o.deviceTopos[i]))
                        return false;

            } // for (int i=0; i<deviceTopos.length; i++)
        } // else // if (deviceTopos == null)

		return true;
    } // public boolean equals (Object obj)
    /**
     * Copies the other topology's content into this object by building new DeviceTopo instances
     * from the factory and copying each entry through its own setEqualTo. The argument must be a
     * Topology, or the cast fails.
     */
    public void setEqualTo (Object objclone)
    {
    	try
 		{
        	fr.m2m.topology.Topology o = (fr.m2m.topology.Topology)objclone;
        	if (o.deviceTopos == null)
            	setDeviceTopos (null);
        	else
            	{
                	fr.m2m.topology.DeviceTopo[] newO = new fr.m2m.topology.DeviceTopo[o.deviceTopos.length];
                	for (int i=0; i<o.deviceTopos.length; i++)
                	{
                    	fr.m2m.topology.DeviceTopo c = fr.m2m.topology.TopologyFactory.createDeviceTopo ();
                    	c.setEqualTo (o.deviceTopos[i]);
                    	newO[i] = c;
                	}
                	// One setter call for the whole rebuilt array, so a veto cancels the entire
                	// copy; that veto is handed to the application's error processing rather than
                	// thrown.
                	setDeviceTopos (newO);
            	} // else
 		} // try
        catch (PropertyVetoException pe)
 		{
 			new AppliError (pe).processException ();
 		} // catch (PropertyVetoException pe)

    } // public void setEqualTo (Object objclone)
    /**
     * Only the "deviceTopos" property takes part in equality, and every other name answers false.
     */
    public boolean isEqualProperty (String propertyname)
    {
    	if ("deviceTopos".equals (propertyname))
    		return true;

    	return false;
    } // public boolean isEqualProperty (String propertyname)
    /**
     * Passes the event to each non-null entry in array order; with no array nothing happens.
     */
    public void xmlEvent (XmlEvent xev)
    {
        if (deviceTopos != null) {
            for (int i = 0; i < deviceTopos.length; i++) {
        	if (deviceTopos[i] != null)
        	    deviceTopos[i].xmlEvent (xev);
            }
        }
    } // public void xmlEvent (XmlEvent xev)
    /**
     * The data source can be made available only once until revokeDatas clears it; a second call
     * without a revoke throws IllegalStateException.
     */
    public void setDatasAvailable (DDataProducer prod) throws AppliException
    {
        if (dataSourceSupport != null)
            throw new IllegalStateException ("revoke non fait");

        dataSourceSupport = createDataSourceSupport ();
        dataSourceSupport.setDatasAvailable (prod);
    } // public void setDatasAvailable (DDataProducer) throws AppliException
    /**
     * Without an active support the call does nothing. The finally block clears the field even
     * when revoking throws, so setDatasAvailable can be called again afterwards.
     */
    public void revokeDatas () throws AppliException
    {
        if (dataSourceSupport == null)
            return;

        try
        {
            dataSourceSupport.revokeDatas ();
        } // try
        finally
        {
            dataSourceSupport = null;
        } // finally
    } // public void revokeDatas () throws AppliException
    /**
     * Returns the current support when one exists, otherwise a new nested support bound to this
     * instance; subclasses may override this method to supply their own support.
     */
    protected DataSourceSupport createDataSourceSupport ()
    {
        if (dataSourceSupport != null)
            return dataSourceSupport;

        return new TopologyDataSourceSupport ();
    } // protected DataSourceSupport createDataSourceSupport ()
    /**
     * False when no support is active, otherwise whatever the active support reports.
     */
    public boolean isDatasAvailable ()
    {
        if (dataSourceSupport == null)
            return false;

        return dataSourceSupport.isDatasAvailable ();
    } // public boolean isDatasAvailable ()
    public String toString ()
    {
		// The number comes from idNum, for example "fr.m2m.topology.Topology@3" for the third
		// instance created.
		return getClass ().getName ()+'@'+Integer.toString (idNum);
    } // public String toString ()
    /**
     * Inner class, so each support is tied to the Topology that created it and reaches it through
     * Topology.this.
     */
    protected class TopologyDataSourceSupport extends DataSourceSupport
    {
        protected TopologyDataSourceSupport ()
        {
            super (Topology.this);
        }
        protected String[] getObjDataSourceNames ()
        {
            return OBJDATASOURCENAMES;
        } // protected String[] getObjDataSourceNames ();
        /**
         * General actions come from the topology itself only when it implements
         * ObjActionDescriptor; otherwise there are none and null is returned.
         */
        protected DAbstractAction[] getActionsGenerales ()
        {
            if (Topology.this instanceof ObjActionDescriptor)
                return ((ObjActionDescriptor)Topology.this).getActionsGenerales ();

            return null;
        } // protected DAbstractAction[] getActionsGenerales ();
        /**
         * No item producers are created for this data source, so the method returns null.
         */
        protected ArrayList createItemProducers ()
        {
            return null;
        } // protected ArrayList createItemProducers ()
    } // protected class TopologyDataSourceSupport
} // public class Topology
