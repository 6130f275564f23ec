/*
 * Keeps a list of HardConfig entries as a bound, vetoable bean property, and lets the list be
 * copied, compared, fed XML events and exposed as a data source. Every change to the array goes
 * through the same order: vetoable listeners are asked first, then the field is assigned, then a
 * property change is fired. The constructor and clone each register a DataChangedListener.
 * setEqualTo rebuilds elements through SystemconfigFactory. setDatasAvailable and revokeDatas must
 * alternate, because a second setDatasAvailable without a revoke in between throws.
 */
package fr.callarex.systemconfig;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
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

public class SystemConfig implements fr.ralbetor.java.lang.DCloneable, DataChangedSupport, DPropertyChangeSupport, XmlEventListener, DataSource
{
//	_________________________Attributs________________________________________
	static public final String DTD2JAVA_VERSION="1.0";

	/**
	 * The single data source name handed to the inner support class by getObjDataSourceNames.
	 */
	protected static final String[] OBJDATASOURCENAMES={ "hardConfigs" };

	//****************VARIABLES*************************************
		private HardConfig[] hardConfigs;
	//****************************************************************

	private static int occNum=0;
	/**
	 * Taken from the shared static counter at construction and used only by toString, so the first
	 * instance built gets 1, the next 2.
	 */
	private transient int idNum;

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport (this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport (this);
	/**
	 * Changed only through setDataChanged, which fires a "dataChanged" event with the old and new
	 * values.
	 */
	private transient boolean dataChanged;
	protected DataSourceSupport dataSourceSupport;


//	_________________________Constructeur_____________________________________
	public SystemConfig()
	{
		idNum=++occNum;
		//initialisation de l'ecouteur de proprietes
		{
			DataChangedListener l=new DataChangedListener();
			// Registered without a property name, so it receives every property change this object
			// fires, including "dataChanged".
			addPropertyChangeListener(l);
		}
	}

//	_________________________Methodes publiques_______________________________

	//****************Accesseurs*****************************************************
	public void 	setHardConfigs( HardConfig[] h )
		throws PropertyVetoException
	{
		HardConfig[] oldhardConfigs=this.hardConfigs;
		// If a listener vetoes, PropertyVetoException propagates before the assignment, so the
		// field is unchanged and no change event is fired.
		vetoableChangeListeners.fireVetoableChange("hardConfigs",oldhardConfigs,h);
		this.hardConfigs=h;
		doFirePropertyChange("hardConfigs",oldhardConfigs,h);
	}
	public HardConfig[] getHardConfigs()
	{
		return this.hardConfigs;
	}
	public void 	setHardConfigsAt( HardConfig h, int indx0 )
		throws PropertyVetoException
	{
		// Replaces one slot in place, so the array reference stays the same and the events carry
		// the old and new elements rather than arrays; a null array or an out-of-range index
		// throws.
		HardConfig oldhardConfigs=this.hardConfigs[indx0];
		vetoableChangeListeners.fireVetoableChange("hardConfigs",oldhardConfigs,h);
		this.hardConfigs[indx0]=h;
		doFirePropertyChange("hardConfigs",oldhardConfigs,h);
	}
	public void addHardConfigs( HardConfig h )
		throws PropertyVetoException
	{
		// Wraps the single element so that it goes through the array version and its veto and
		// event handling.
		HardConfig[] htab={h};
		addHardConfigs(htab);
	}
	public int getHardConfigsLength()
	{
		int ln=0;
		// A null array counts as length 0.
		if (hardConfigs!=null) ln=hardConfigs.length;
		return ln;
	}
	public void addHardConfigs(HardConfig[] h )
		throws PropertyVetoException
	{
		// Builds a new array instead of writing into the old one, so the old array stays intact as
		// the event's old value; for example, 3 existing plus 2 added gives length 5 with the new
		// ones at 3 and 4.
		HardConfig[] oldhardConfigs=this.hardConfigs;
		int indxdeb=0;
		HardConfig[] newhardConfigs;
		if (oldhardConfigs!=null)
		{
			indxdeb=oldhardConfigs.length;
			newhardConfigs=new HardConfig[indxdeb+h.length];
			System.arraycopy(oldhardConfigs, 0, newhardConfigs, 0, indxdeb);
			System.arraycopy(h, 0, newhardConfigs, indxdeb, h.length);
		} else {
			newhardConfigs=new HardConfig[h.length];
			System.arraycopy(h, 0, newhardConfigs, 0, h.length);
		}
		setHardConfigs(newhardConfigs);
	}

	/**
	 * No bounds or null check; errors come from the array access itself.
	 */
	public HardConfig getHardConfigs(int indx0)
	{
		return hardConfigs[indx0];
	}
	public void removeHardConfigs(int indx)
		throws AppliError, PropertyVetoException
	{
		HardConfig[] oldhardConfigs=this.hardConfigs;
		// With a null array there is nothing to remove, and the field is set to null again through
		// setHardConfigs.
		HardConfig[] newhardConfigs=null;
		if (oldhardConfigs!=null)
		{
			// The message uses a one-based number, so indx 2 is reported as element 3.
			if (indx>=oldhardConfigs.length) throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			// Removing the only element leaves the field null, not an empty array; for length 4
			// and indx 1, slot 0 is copied, then slots 2 and 3 move to 1 and 2.
			if (oldhardConfigs.length>1)
			{
				newhardConfigs=new HardConfig[oldhardConfigs.length-1];
				if (indx>0) System.arraycopy(oldhardConfigs, 0, newhardConfigs, 0, indx);
				if (indx<oldhardConfigs.length-1) System.arraycopy(oldhardConfigs, indx+1, newhardConfigs, indx, oldhardConfigs.length-indx-1);
			}
		}
		setHardConfigs(newhardConfigs);
	}

	//****************Gestion evenementiel***************************
	public synchronized void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}
	public synchronized void addPropertyChangeListener(String propertyName,	PropertyChangeListener l)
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
	public synchronized void addVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.addVetoableChangeListener(l);
	}
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
	{
		// Boxes the primitives and routes to the Object version.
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
	//______________Definition du clone________________________________________
	public Object clone()
		throws CloneNotSupportedException
	{
		try {
			SystemConfig leclone=(SystemConfig) super.clone();
			// super.clone copies field references, so the clone gets its own listener supports
			// instead of sharing the original's listeners.
			leclone.propertyChangeListeners=new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners=new VetoableChangeSupport(leclone);
			// The clone starts with no data source, so setDatasAvailable can be called on it
			// without a revoke.
			leclone.dataSourceSupport=null;
			leclone.addPropertyChangeListener(new DataChangedListener());
			if (hardConfigs!=null)
			{
				leclone.hardConfigs=new HardConfig[hardConfigs.length];
				// Deep copy: every element is cloned; a null element stays null.
				for (int i=0;i<hardConfigs.length;i++) if (hardConfigs[i]!=null) leclone.hardConfigs[i]=(HardConfig) hardConfigs[i].clone();
			}
			return leclone;
		}
		catch (CloneNotSupportedException ce){
			// The failure is reported through AppliError before being rethrown to the caller.
			new AppliError(ce).processException();
			throw ce;
		}
	}
	public int hashCode()
	{
		// Always throws, so any use of this object as a hash key fails at runtime.
		throw new RuntimeException("hashCode undefined !");
	}

	public boolean equals(Object obj)
	{
		if (this==obj) return true;
		if (obj==null || !(obj instanceof SystemConfig)) return false;
		//test de l'egalite au niveau de la superClasse
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(SystemConfig.class.getSuperclass())) if (!super.equals(obj)) return false;
		SystemConfig o=(SystemConfig) obj;
		if (hardConfigs==null) {
			if (o.hardConfigs!=null) return false;
		}else{
			if (o.hardConfigs==null) return false;
			// Arrays are equal only when they have the same length and each pair of elements is
			// null-null or equal by the element's equals.
			if (hardConfigs.length!=o.hardConfigs.length) return false;
			for (int i=0; i<hardConfigs.length; i++)
			{
				if (hardConfigs[i]==null) {
					if (o.hardConfigs[i]!=null) return false;
				}else{
					if (! (hardConfigs[i].equals(o.hardConfigs[i]))) return false;
				}
			}
		}
		return true;
	}

	public void setEqualTo(Object objclone)
	{
		try {
			// The argument is cast without a check, so anything other than a SystemConfig throws
			// ClassCastException.
			SystemConfig o=(SystemConfig) objclone;
			if (o.hardConfigs==null) {
				setHardConfigs(null);
			}else{
				HardConfig[] newO;
				newO=new HardConfig[o.hardConfigs.length];
				for (int i=0; i<o.hardConfigs.length; i++)
				{
					// Copies go through the factory, so the elements are HardConfigEx instances
					// whatever the source held. A null source element stays null.
					if (o.hardConfigs[i]==null) continue;
					HardConfig c=SystemconfigFactory.createHardConfig();
					c.setEqualTo(o.hardConfigs[i]);
					newO[i]=c;
				}
				// Assigned through setHardConfigs, so veto and change events fire as for any other
				// change; a veto is caught below and the data-changed flag is then not copied.
				setHardConfigs(newO);
			}
			setDataChanged(o.isDataChanged());
		} catch (PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
	}
	public boolean isEqualProperty(String propertyname)
	{
		// Only "hardConfigs" is recognised; any other name, or null, gives false.
		if ("hardConfigs".equals(propertyname)) return true;
		return false;
	}
	public boolean isDataChanged()
	{
		return dataChanged;
	}
	public boolean 	getDataChanged()
	{
		return isDataChanged();
	}
	public void setDataChanged(boolean b)
	{
		// The old value is autoboxed so that both event values are Boolean objects.
		Boolean oldb=dataChanged;
		dataChanged=b;
		propertyChangeListeners.firePropertyChange("dataChanged",oldb,Boolean.valueOf(dataChanged));
	}

	//******************XML methods***********************************
	public void xmlEvent(XmlEvent xev)
	{
		// Each non-null element receives the event in array order; a null array does nothing.
		if (hardConfigs!=null) for (int i=0; i<hardConfigs.length; i++) if (hardConfigs[i]!=null) hardConfigs[i].xmlEvent(xev);
	}
	//********************DataSource methods**********************************
	/** definition de la source des infos
	 */
	public void setDatasAvailable(DDataProducer prod)
		throws AppliException
	{
		// The support is cleared only by revokeDatas, so that must be called before this method is
		// called again.
		if (dataSourceSupport!=null) throw new IllegalStateException("revoke non fait");
		// Since dataSourceSupport is null at this point, createDataSourceSupport builds a new
		// inner support.
		dataSourceSupport=createDataSourceSupport();
		dataSourceSupport.setDatasAvailable(prod);
	}

	public void revokeDatas()
		throws AppliException
	{
		if (dataSourceSupport==null) return;
		try {
		// The finally block clears the support even when revoking throws, so setDatasAvailable can
		// be called again afterwards.
		dataSourceSupport.revokeDatas();
		}finally{
		dataSourceSupport=null;
		}
	}

	protected DataSourceSupport createDataSourceSupport()
	{
		if (dataSourceSupport!=null) return dataSourceSupport;
		return new SystemConfigDataSourceSupport();
	}

	public boolean isDatasAvailable()
	{
		// Without a support, as after construction, clone or revoke, no data is available.
		if (dataSourceSupport==null) return false;
		return dataSourceSupport.isDatasAvailable();
	}

	public String toString()
	{
		// The runtime class name is used, so an instance built by the factory prints as its
		// subclass name followed by '@' and the instance number, for example
		// "...SystemConfigEx@3".
		return this.getClass().getName()+'@'+Integer.toString(idNum);
	}
	//_________________________Classess internes_________________________________
	protected class SystemConfigDataSourceSupport extends DataSourceSupport
	{
		protected SystemConfigDataSourceSupport()
		{
			super(SystemConfig.this);
		}
		protected String[] getObjDataSourceNames()
		{
			return OBJDATASOURCENAMES;
		}
		protected DAbstractAction[] getActionsGenerales()
		{
			// General actions are only offered when the runtime object also implements
			// ObjActionDescriptor; otherwise null is returned.
			if (SystemConfig.this instanceof ObjActionDescriptor) return ((ObjActionDescriptor) SystemConfig.this).getActionsGenerales();
			return null;
		}
		protected ArrayList createItemProducers()
		{
			// Returns null, so no item producers are created for this source.
			return null;
		}
	} //Fin de SystemConfigDataSourceSupport://
}
