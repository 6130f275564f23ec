/*
 * Holds a save-data definition built around one table model property and exposes it to a tree
 * view, a Swing editor and an infobus data source. Changes to the table model and the title go
 * through doFirePropertyChange, which notifies bean listeners and, for the title, refreshes the
 * tree node. Publishing data is a two-step cycle: setDatasAvailable creates a DataSourceSupport,
 * and revokeDatas must run before the next publish. The editor component is built lazily by
 * getComponentEditor, which also starts a SwingPlugger that releaseComponentEditor later stops.
 * Subclasses supply the editor, macros, icon and actions by overriding the hooks that return null
 * here.
 */
package fr.callarex.acquisition;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjIconDescriptor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.SwingPlugger;
import fr.ralbetor.infobus.producers.GenericImmediateDataItem;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class DataSaveDefinition
	implements fr.ralbetor.java.lang.DCloneable,
				DataChangedSupport,
				DPropertyChangeSupport,
				TreeNodeElement,
				XmlEventListener,
				ObjTextDescriptor,
				DataSource,
				ObjEditor,
				ObjIconDescriptor,
				ObjActionDescriptor
{
	public static final String DTD2JAVA_VERSION = "1.0";

	public static final String TITRE ="Données à sauvegarder";
	public static final String TOOLTIP ="Définition des données sauvegardées";

	/**
	 * The single data property of this class; the inner data source support publishes it under the
	 * bean name "tableModelSavePorte".
	 */
	private transient DCloneableAbstractTableModel	tableModelSavePorte;

	/**
	 * Class-wide counter shared by every instance; idNum keeps this instance's value, and toString
	 * uses it.
	 */
	private static int	occNum = 0;
	private transient int	idNum;

	protected transient PropertyChangeSupport	propertyChangeListeners =
														new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport	vetoableChangeListeners =
														new VetoableChangeSupport(this);
	/**
	 * The tree node carries this object as its user object and is created with children disallowed
	 * (the false argument).
	 */
	private transient DefaultMutableTreeNode	treeNode =
														new DefaultMutableTreeNode(this, false);
	private transient boolean	dataChanged;

	protected String	titre = TITRE;
	protected String	toolTip = TOOLTIP;
	protected DataSourceSupport	dataSourceSupport;
	protected Component	componentEditor;
	protected SwingPlugger	swingPlugger;
	protected java.net.URL	iconFileName;
	protected String	actionDescriptor;

	public DataSaveDefinition()
	{
		// Pre-increment, so the first instance gets 1, the second 2, and so on.
		idNum = ++occNum;

		// The DataChangedListener is registered for all properties, so it receives every event
		// fired through propertyChangeListeners, including "dataChanged" itself.
		DataChangedListener cpl = new DataChangedListener();
		addPropertyChangeListener(cpl);
	}	// DataSaveDefinition

	public void	setTableModelSavePorte(DCloneableAbstractTableModel tableModel)
		throws PropertyVetoException
	{
		DCloneableAbstractTableModel oldtableModelSavePorte = tableModelSavePorte;
		// Vetoable listeners are consulted before the field is assigned. A PropertyVetoException
		// therefore leaves the old table model in place, and no property change is fired.
		vetoableChangeListeners.fireVetoableChange("tableModelSavePorte",
												oldtableModelSavePorte,
												tableModel);
		tableModelSavePorte = tableModel;
		doFirePropertyChange("tableModelSavePorte", oldtableModelSavePorte, tableModel);
	}	// setTableModelSavePorte

	public DCloneableAbstractTableModel	getTableModelSavePorte()
	{
		return tableModelSavePorte;
	}	// getTableModelSavePorte

	/**
	 * Ajout d'un écouteur de changement de propriété.
	 */
	synchronized public void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(l);
	}	// addPropertyChangeListener

	/**
	 * Ajout d'un écouteur de changement de propriété spécifique.
	 */
	synchronized public void addPropertyChangeListener(
								String propertyName,
								PropertyChangeListener l)
	{
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}	// addPropertyChangeListener

	/**
	 * Supprimer un écouteur de changement de propriété.
	 */
	synchronized public void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(l);
	}	// removePropertyChangeListener

	/**
	 * Supprimer un écouteur de changement de propriété spécifique.
	 */
	synchronized public void removePropertyChangeListener(
							String propertyName,
							PropertyChangeListener l)
	{
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}	// removePropertyChangeListener

	synchronized public boolean	hasListeners(String propertyName)
	{
		return propertyChangeListeners.hasListeners(propertyName);
	}	// hasListeners

	public void firePropertyChange(java.beans.PropertyChangeEvent evt)
	{
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}	// firePropertyChange

	public void firePropertyChange(String propertyName, int oldValue, int newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}	// firePropertyChange

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}	// firePropertyChange

	/**
	 * Ajout d'un écouteur de veto de changement de propriété.
	 */
	synchronized public void addVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.addVetoableChangeListener(l);
	}	// addVetoableChangeListener

	/**
	 * Supprimer un écouteur de veto de changement de propriété.
	 */
	synchronized public void removeVetoableChangeListener(VetoableChangeListener l)
	{
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}	// removeVetoableChangeListener

	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue)
	{
		// Boxes the values and routes them through the Object overload, so the title-refresh check
		// also applies to int and boolean changes.
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}	// doFirePropertyChange

	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue)
	{
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}	// doFirePropertyChange

	/**
	 * Notifier un changement de propriété.
	 */
	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue)
	{
		// PropertyChangeSupport skips the event when old and new values are equal and non-null, so
		// setting the same title twice notifies nobody.
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);

		// Listeners are notified first, and only then is the tree node handed to
		// TreeNodeSupport.updateNode so the view reflects the new title.
		if ("titre".equals(propertyName))
		{
			TreeNodeSupport.updateNode(getTreeNode());
		}	// if
	}	// doFirePropertyChange

	/**
	 * Objet javax.swing.tree.DefaultMutableTreeNode utilisé.
	 */
	public DefaultMutableTreeNode getTreeNode()
	{
		return treeNode;
	}	// getTreeNode

	/**
	 * @return le premier DataSaveDefinition de la hiérarchie en remontant depuis l'élément, ou null.
	 */
	public static DataSaveDefinition getDataSaveDefinition(TreeNodeElement te)
	{
		DefaultMutableTreeNode tn = te.getTreeNode();
		// getUserObjectPath returns the user objects from the root down to this node, so scanning
		// from the end finds the nearest enclosing definition. For example, with a path of [root,
		// definitionA, child], the scan checks child, then returns definitionA at index 1. If te
		// is itself a DataSaveDefinition, it is returned.
		Object[] path = tn.getUserObjectPath();

		for (int i = path.length -1; i >= 0; i--)
		{
			if (path[i] instanceof DataSaveDefinition)
			{
				return (DataSaveDefinition) path[i];
			}	// if
		}	// for

		return null;
	}	// getDataSaveDefinition

	/**
	 * Cloner l'objet.
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		DataSaveDefinition leclone;

		try
		{
			// Object.clone copies field references, so the clone shares the listener supports,
			// tree node, data source support and idNum of the original, and its toString gives the
			// same name.
			leclone = (DataSaveDefinition) super.clone();
		}
		catch (CloneNotSupportedException ce)
		{
			// The failure is reported through AppliError and then rethrown unchanged to the
			// caller.
			new AppliError(ce).processException();
			throw ce;
		}	// catch

		return leclone;
	}	// clone

	/**
	 * Obtenir le hash-code.
	 */
	public int hashCode()
	{
		throw new RuntimeException("hashCode undefined !");
	}	// hashCode

	/**
	 * Tester l'égalité d'un objet.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}	// if

		if ((obj == null) || !(obj instanceof DataSaveDefinition))
		{
			return false;
		}	// if

		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(DataSaveDefinition.class.getSuperclass()) &&
			!super.equals(obj))
		{
			return false;
		}

		DataSaveDefinition o = (DataSaveDefinition) obj;

		return true;
	}	// equals

	/**
	 * Positionner les propriétés de l'objet identique à celles d'un autre.
	 */
	public void	setEqualTo(Object objclone)
	{
	}	// setEqualTo

	public boolean isEqualProperty(String propertyname)
	{
		return false;
	}	// isEqualProperty

	/**
	 * Savoir si données changées.
	 */
	public boolean isDataChanged()
	{
		return dataChanged;
	}	// isDataChanged

	/**
	 * Obtenir la propriété.
	 */
	public boolean getDataChanged()
	{
		return isDataChanged();
	}	// getDataChanged

	/**
	 * Positionner la propriété.
	 */
	public void setDataChanged(boolean b)
	{
		// The old value is autoboxed here so that the Object form of firePropertyChange is used.
		// The event goes straight to propertyChangeListeners, bypassing doFirePropertyChange.
		Boolean oldb = dataChanged;

		dataChanged = b;

		propertyChangeListeners.firePropertyChange("dataChanged",
							oldb, Boolean.valueOf(dataChanged));
	}	// setDataChanged

	public void xmlEvent(XmlEvent xev)
	{
	}	// xmlEvent

	public void setTitre(String t)
	{
		String oldtitre = titre;
		titre = t;
		doFirePropertyChange("titre", oldtitre, t);
	}	// setTitre

	public void setTooltip(String t)
	{
		// Unlike setTitre, no property change is fired and the tree node is not refreshed.
		toolTip = t;
	}	// setTooltip

	public void	releaseComponentEditor(Component c)
	{
		if (swingPlugger != null)
		{
			try
			{
				// A checked AppliException from stop is wrapped in an unchecked
				// AppliRuntimeException, because this method declares no exceptions.
				// componentEditor is kept, so a later getComponentEditor call reuses it with a
				// fresh plugger.
				swingPlugger.stop();
			}
			catch (AppliException ae)
			{
				throw new AppliRuntimeException(ae);
			}	// catch

			swingPlugger = null;
		}	// if
	}	// releaseComponentEditor

	public void setDatasAvailable(DDataProducer prod)
		throws AppliException
	{
		// A second publish without revokeDatas in between is rejected, because the existing
		// support would otherwise be replaced.
		if (dataSourceSupport != null)
			throw new IllegalStateException("revoke non fait");

		// dataSourceSupport is null at this point, so createDataSourceSupport builds a new inner
		// support instead of returning the current one.
		dataSourceSupport = createDataSourceSupport();
		dataSourceSupport.setDatasAvailable(prod);
	}	// setDatasAvailable

	public void	revokeDatas()
		throws AppliException
	{
		if (dataSourceSupport == null)
			return;

		try
		{
			dataSourceSupport.revokeDatas();
		}
		finally
		{
			// The field is cleared even when revoking throws, so setDatasAvailable can always be
			// called again afterwards.
			dataSourceSupport = null;
		}	// finally
	}	// revokeDatas

	public String getTitre()
	{
		return titre;
	}	// getTitre

	public String getToolTip()
	{
		return toolTip;
	}	// getToolTip

	protected DataSourceSupport	createDataSourceSupport()
	{
		// Returns the existing support while one is held, so a subclass calling this outside
		// setDatasAvailable does not get a second instance.
		if (dataSourceSupport != null)
			return dataSourceSupport;

		return new DataSaveDefinitionDataSourceSupport();
	}	// createDataSourceSupport

	public boolean isDatasAvailable()
	{
		if (dataSourceSupport == null)
			return false;

		return dataSourceSupport.isDatasAvailable();
	}	// isDatasAvailable

	protected Component	createComponentEditor()
	{
		return null;
	}	// createComponentEditor

	/**
	 * Obtenir la table des définitions de macros.
	 */
	protected HashMap getMacrosDefs()
	{
		return null;
	}	// getMacrosDefs

	public Component getComponentEditor()
	{
		// Built once and cached. If createComponentEditor returns null, as it does in this class,
		// the method returns null and no plugger is created.
		if (componentEditor == null)
			componentEditor = createComponentEditor();

		if (componentEditor == null)
			return null;

		// Every call that has a non-null editor creates and starts a new SwingPlugger stored in
		// swingPlugger; releaseComponentEditor stops the one currently held.
		swingPlugger = new SwingPlugger();
		// toString yields a name such as "fr.callarex.acquisition.DataSaveDefinition@3", so the
		// base path is unique per instance.
		swingPlugger.setRelativeItemBasePath("/" + toString());	// le nom de la classe est inclu
		// The base path and the macro table (null unless getMacrosDefs is overridden) are set
		// before traverse walks the editor component. start runs last, and its AppliException is
		// wrapped the same way as in releaseComponentEditor.
		swingPlugger.pushMacrosDefs(getMacrosDefs());

		swingPlugger.traverse(componentEditor);

		try
		{
			swingPlugger.start();
		}
		catch (AppliException ae)
		{
			throw new AppliRuntimeException(ae);
		}	// catch

		return componentEditor;
	}	// getComponentEditor

	public boolean isReleasableComponentEditor(Component c)
	{
		return true;
	}	// isReleasableComponentEditor

	public ImageIcon getImageIcon()
	{
		// Each call builds a new ImageIcon from the URL; there is no icon unless a subclass sets
		// iconFileName.
		if (iconFileName != null)
			return new ImageIcon(iconFileName);

		return null;
	}	// getImageIcon

	/**
	 * Obtenir les actions d'ordre général.
	 */
	public DAbstractAction[] getActionsGenerales()
	{
		return null;
	}	// getActionsGenerales

	public DAbstractAction[]	getActionsIhm()
	{
		return null;
	}	// getActionsIhm

	public String toString()
	{
		// getClass gives the runtime class, so a subclass instance reports its own class name with
		// the shared counter value.
		return getClass().getName() + '@' + Integer.toString(idNum);
	}	// toString

	/**
	 * Inner support that publishes the enclosing definition on the infobus. It is bound to
	 * DataSaveDefinition.this, so it reads that instance's properties.
	 */
	protected class DataSaveDefinitionDataSourceSupport
		extends DataSourceSupport
	{
		protected DataSaveDefinitionDataSourceSupport()
		{
			super(DataSaveDefinition.this);
		}	// DataSaveDefinitionDataSourceSupport

		protected DAbstractAction[]	getActionsGenerales()
		{
			// The enclosing class implements ObjActionDescriptor, so this check holds for every
			// instance. The result is whatever getActionsGenerales returns, which is null unless
			// it is overridden.
			if (DataSaveDefinition.this instanceof ObjActionDescriptor)
				return ((ObjActionDescriptor) DataSaveDefinition.this).getActionsGenerales();

			return null;
		}	// getActionsGenerales

		protected ArrayList	createItemProducers()
		{
			// The list holds exactly one producer, for the table model property.
			ArrayList itemlist = new ArrayList(1);

			itemlist.add(createTableModelSavePorteDataItemProducer());

			return itemlist;
		}	// createItemProducers

		protected DataItemProducer createTableModelSavePorteDataItemProducer()
		{
			// The producer reads the property by its bean name from the enclosing object, and is
			// offered in the immediate table-model flavor as a GenericImmediateDataItem.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
														DataSaveDefinition.this,
														"tableModelSavePorte");
			itprod.addFlavor(InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,
								GenericImmediateDataItem.class);
			return itprod;
		}	// createTableModelSavePorteDataItemProducer
	}	// DataSaveDefinitionDataSourceSupport inner class
}	// DataSaveDefinition
