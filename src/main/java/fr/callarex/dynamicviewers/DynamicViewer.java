/*
 * Models a viewer described by a name and a file name as a cloneable, observable bean that tracks
 * whether its data changed, publishes both strings on the data bus and can build a Swing editor
 * for itself. Setters pass each change through vetoable listeners, then through property
 * listeners, among which the constructor registers a DataChangedListener. Equality compares the
 * two strings, setEqualTo copies them through the setters, and clone gives the copy its own
 * listener supports. Publication uses a DataSourceSupport that creates one bean item producer per
 * string; getComponentEditor starts a SwingPlugger and releaseComponentEditor stops it.
 */
package fr.callarex.dynamicviewers;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Classe genere a partir d'un fichier XML :<br>
 * DynamicViewer<br>
 * ATTENTION, ne pas editer ce fichier.<br>
 */
public class DynamicViewer implements fr.ralbetor.java.lang.DCloneable,DataChangedSupport,DPropertyChangeSupport,XmlEventListener,ObjTextDescriptor,DataSource,ObjEditor,ObjActionDescriptor
{
	public final static String DTD2JAVA_VERSION = "1.0";

	// proprietes
	private String viewerName; 

	private String viewerFileName; 

	// Gestion unique des instances
	private static int occNum = 0;
	/**
	 * Instance number from a static counter that every DynamicViewer shares; it gives toString its
	 * text and, through toString, the editor's item path.
	 */
	private transient int idNum;

	// Support des notifications 
	protected transient
	PropertyChangeSupport
	propertyChangeListeners = new PropertyChangeSupport(this);



	protected transient
	VetoableChangeSupport
	vetoableChangeListeners = new VetoableChangeSupport(this);

	// constructors
	/** Constructeur. */
	public DynamicViewer()
	{
		// Pre-increment, so the first viewer is numbered 1.
		idNum = ++occNum;
		// DataChangedSupport par PropertyChangeListener (Gestion du flag dataChanged).
		DataChangedListener listener = new DataChangedListener();
		// Registered for every property, so it receives viewerName and viewerFileName events as
		// well as the dataChanged events that setDataChanged fires.
		addPropertyChangeListener(listener);
	}

	// Getters et Setters sur les proprietes.

	/** Set new value for 'viewerName'. */
	public void setViewerName(String s) throws PropertyVetoException
	{
		String oldviewerName = this.viewerName;
		// A veto throws PropertyVetoException before the assignment, which leaves the old name in
		// place and fires no change event.
		vetoableChangeListeners.fireVetoableChange("viewerName", oldviewerName, s);
		this.viewerName = s;
		doFirePropertyChange("viewerName", oldviewerName, s);
	}
	/** Get 'viewerName'  */
	public String getViewerName()
	{
		return viewerName;
	}

	/** Set new value for 'viewerFileName'. */
	public void setViewerFileName(String s) throws PropertyVetoException
	{
		String oldviewerFileName = this.viewerFileName;
		// Same order as setViewerName: veto check, then store, then notify.
		vetoableChangeListeners.fireVetoableChange("viewerFileName", oldviewerFileName, s);
		this.viewerFileName = s;
		doFirePropertyChange("viewerFileName", oldviewerFileName, s);
	}
	/** Get 'viewerFileName'  */
	public String getViewerFileName()
	{
		return viewerFileName;
	}


	/** Add a PropertyChangeListener to the listener list. */
	public synchronized void addPropertyChangeListener(java.beans.PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	/** Add a PropertyChangeListener for a specific property. */
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	/** Remove a PropertyChangeListener from the listener list. */
	public synchronized void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	/** Remove a PropertyChangeListener for a specific property. */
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

	/** Add a VetoableChangeListener to the listener list. */
	public synchronized void addVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	/** Remove a VetoableChangeListener from the listener list. */
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}


	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
	{
		// Boxes the primitives so every doFirePropertyChange overload ends in the Object version.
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
	// Interface DCloneable
	public Object clone() throws CloneNotSupportedException
	{
		try {
			// The clone gets its own support objects, with itself as source, and its own
			// dataChanged listener. Events from one object do not reach the other's listeners.
			DynamicViewer leclone = (DynamicViewer) super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.addPropertyChangeListener(new DataChangedListener());
			// Only the two supports and the listener are renewed: componentEditor, swingPlugger
			// and dataSourceSupport still refer to the original's objects, and dataChanged, titre
			// and toolTip are copied as they are.
			return leclone;
		}
		catch  (CloneNotSupportedException ce)
		{
			// The failure is first reported through AppliError and then rethrown unchanged to the
			// caller.
			new AppliError(ce).processException();
			throw ce;
		}
	}

	// hashCode n'est pas supporte pour cette classe.
	public int hashCode()
	{
		// Every call throws, so a DynamicViewer cannot serve as a HashMap key or be stored in a
		// HashSet, even though equals is defined.
		throw new RuntimeException("hashCode undefined !");
	}

	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null) return false;
		if (!(obj instanceof DynamicViewer)) return false;

		// DynamicViewer extends Object directly, and Object does not implement DCloneable, so this
		// test is false and only the two string fields decide equality.
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(DynamicViewer.class.getSuperclass()))
			if  (!super.equals(obj)) return false;
		DynamicViewer o = (DynamicViewer) obj;

		// Null-aware comparison: two null names are equal, while a null name and a non-null one
		// are not; for example, both names null and both file names "a" gives true.
		if (viewerName == null)
		{
			if (o.viewerName != null) return false;
		}
		else if (!viewerName.equals(o.viewerName)) return false;

		if (viewerFileName == null)
		{
			if (o.viewerFileName != null) return false;
		}
		else if (!viewerFileName.equals(o.viewerFileName)) return false;

		return true;
	}

	/* Positionne les proprietes de this a celles de obj. */
	public void setEqualTo(Object objclone)
	{
		// set java
		try
		{
			// An argument that is not a DynamicViewer throws ClassCastException here, before
			// anything is copied.
			DynamicViewer o = (DynamicViewer) objclone;
			setViewerName(o.viewerName);
			setViewerFileName(o.viewerFileName);
			// The flag is copied after both setters, so it ends equal to the source's flag
			// whatever their change events did to it.
			setDataChanged(o.isDataChanged());
		}
		catch (PropertyVetoException pe)
		{
			// A veto is reported and not rethrown; if viewerName is vetoed, viewerFileName and the
			// flag are not copied.
			new AppliError(pe).processException();
		}
	}

	/* Indique si propertyname est une propriete geree par cette classe. */
	public boolean isEqualProperty(String propertyname)
	{
		// Only the two string properties count here; dataChanged, titre and toolTip are neither
		// listed nor compared by equals.
		if ("viewerName".equals(propertyname)) return true;
		if ("viewerFileName".equals(propertyname)) return true;
		return false;
	}

	////////////////////////////
	// Implantations des objets...
	////////////////////////////

	/** Gestion which detects if some properties are changed. */
	private transient boolean dataChanged;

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
		Boolean oldb = Boolean.valueOf(dataChanged);
		this.dataChanged = b;
		// The flag cannot be vetoed: it is set first and then announced as dataChanged, and no
		// event is sent when the value is unchanged, because PropertyChangeSupport skips equal
		// non-null values.
		propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
	}

	public void xmlEvent (XmlEvent xev)
	{

	}

	//////////////////////////
	// ObjTextDescriptor
	//////////////////////////
	protected String titre;
	protected String toolTip;

	public void setTitre(String t) { this.titre = t; }
	public void setTooltip(String t) { this.toolTip = t; }

	//////////////////////////
	// ObjEditor
	//////////////////////////
	protected Component componentEditor;
	protected SwingPlugger swingPlugger;

	public void releaseComponentEditor(Component c)
	{
		// The component argument is not used; releasing only stops the plugger created by
		// getComponentEditor and then forgets it.
		if (swingPlugger != null)
		{
			try
			{
				swingPlugger.stop();
			}
			catch(AppliException ae)
			{
				// If stop fails, the exception is wrapped in AppliRuntimeException and
				// swingPlugger keeps its reference, since the clearing below is skipped.
				throw new AppliRuntimeException(ae);
			}
			swingPlugger = null;
		}
	}

	//////////////////////////
	// DataSource
	//////////////////////////
	protected DataSourceSupport dataSourceSupport;

	public
	void setDatasAvailable(DDataProducer prod) throws AppliException
	{
		// Must alternate with revokeDatas; a second call with no revoke in between throws
		// IllegalStateException.
		if (dataSourceSupport != null)
			throw new IllegalStateException("revoke non fait");
		dataSourceSupport = createDataSourceSupport();
		dataSourceSupport.setDatasAvailable(prod);
	}

	public
	void revokeDatas() throws AppliException
	{
		if (dataSourceSupport == null)
			return;
		try
		{
			dataSourceSupport.revokeDatas();
		}
		finally
		{
			// Cleared even when revoking throws, so the viewer then reports no data and can be
			// published again.
			dataSourceSupport = null;
		}
	}

	/** Get the titre. */
	public String getTitre()
	{
		return titre;
	}

	/** Get the toolTip. */
	public String getToolTip()
	{
		return toolTip;
	}
	protected DataSourceSupport createDataSourceSupport()
	{
		// setDatasAvailable calls this only while the field is null, so on that path a new support
		// is always built.
		if (dataSourceSupport != null)
			return dataSourceSupport;
		return new DynamicViewerDataSourceSupport();
	}
	protected class DynamicViewerDataSourceSupport extends DataSourceSupport
	{
		protected DynamicViewerDataSourceSupport()
		{
			super(DynamicViewer.this);
		}

		protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales()
		{
			// DynamicViewer implements ObjActionDescriptor, so this test always holds and the
			// outer getActionsGenerales result is returned, null unless a subclass overrides it.
			if (DynamicViewer.this instanceof fr.ralbetor.application.objet.ObjActionDescriptor)
				return ((fr.ralbetor.application.objet.ObjActionDescriptor) DynamicViewer.this).getActionsGenerales();
			return null;
		}

		protected ArrayList createItemProducers()
		{
			// One producer per string property, viewerName first and then viewerFileName.
			ArrayList itemlist = new ArrayList(2);
			itemlist.add(createViewerNameDataItemProducer());
			itemlist.add(createViewerFileNameDataItemProducer());

			return itemlist;
		}

		protected DataItemProducer createViewerNameDataItemProducer()
		{
			// The producer reads the named bean property of the outer viewer, and each flavor
			// added below is served through DefaultImmediateDataItem.
			DefaultBeanDataItemProducer itprod= new DefaultBeanDataItemProducer(DynamicViewer.this, "viewerName");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createViewerFileNameDataItemProducer()
		{
			DefaultBeanDataItemProducer itprod= new DefaultBeanDataItemProducer(DynamicViewer.this, "viewerFileName");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			return itprod;
		}
	}

	public boolean isDatasAvailable()
	{
		if (dataSourceSupport == null)
			return false;
		return dataSourceSupport.isDatasAvailable();
	}

	/** Creation du containeur de l'Editeur. */
	protected Component createComponentEditor()
	{
		// With null here, getComponentEditor returns null and creates no plugger unless a subclass
		// supplies a component.
		return null;
	}

	/** Recuperer d'eventuelles macros deja definies. */
	protected HashMap getMacrosDefs()
	{
		return null;
	}

	public Component getComponentEditor()
	{
		// The component is created once and kept, so later calls reuse it.
		if (componentEditor == null)
			componentEditor = createComponentEditor();
		if (componentEditor == null)
			return null;

		// A new plugger is made on each call that has a component, and it replaces the reference
		// held in swingPlugger.
		swingPlugger = new SwingPlugger();
		// The item base path comes from toString, for example
		// "/fr.callarex.dynamicviewers.DynamicViewer@2". This ties the path to the instance
		// number, not to its data.
		swingPlugger.setRelativeItemBasePath("/" + toString());
		// Macro definitions are pushed before traverse, and start runs only after traverse has
		// visited the component tree; a failure in start is rethrown as AppliRuntimeException.
		swingPlugger.pushMacrosDefs(getMacrosDefs());
		swingPlugger.traverse(componentEditor);
		try
		{
			swingPlugger.start();
		}
		catch(AppliException ae)
		{
			throw new AppliRuntimeException(ae);
		}
		return componentEditor;
	}

	/** Test encore pertinent pour utilisation. */
	public boolean isReleasableComponentEditor(Component c)
	{
		// Always true, whatever component is given.
		return true;
	}

	//////////////////////////
	// ObjActionDescriptor
	//////////////////////////
	protected String actionDescriptor;

	public DAbstractAction[] getActionsGenerales()
	{
		// No actions are provided; the data support's getActionsGenerales passes this null on.
		return null;
	}
	public DAbstractAction[] getActionsIhm()
	{
		return null;
	}
	/** String representation. */
	public String toString()
	{
		// The editor's item base path is built from this text, so overriding toString changes that
		// path too.
		return getClass().getName() + '@' + Integer.toString(idNum);
	}

}
