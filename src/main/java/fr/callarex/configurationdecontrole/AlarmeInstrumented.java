/*
 * Holds an alarm's settings as a bean: a name, sound and display durations, a sound-output flag,
 * and two transient runtime states. Each setter runs the vetoable listeners first, then stores the
 * value and notifies property listeners through doFirePropertyChange. That method also turns a
 * name change into a title change and refreshes the bean's tree node. The six properties can be
 * published as data items through a DataSourceSupport, which must be revoked before it is set up
 * again. equals, setEqualTo and isEqualProperty handle only the four non-transient settings.
 */
package fr.callarex.configurationdecontrole;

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
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.units.DataRange;
import fr.ralbetor.units.StringRange;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

public class AlarmeInstrumented
		implements
			fr.ralbetor.java.lang.DCloneable,
			DataChangedSupport,
			DPropertyChangeSupport,
			TreeNodeElement,
			XmlEventListener,
			ObjTextDescriptor,
			DataSource,
			ObjActionDescriptor {

	public static final String DTD2JAVA_VERSION = "1.0";
	public static final String TOOLTIP = "Paramètres pour une alarme";
	private double dureeSon = 2;
	/**
	 * Transient runtime state, left out of equals, setEqualTo and isEqualProperty but still
	 * published as a data item.
	 */
	private transient boolean etatCourant = false;
	private boolean sortieSonore;
	private String nom = "nouveau";
	private double dureeVisu = 2;
	private transient boolean etatSortieSon = false;
	/**
	 * Shared by all instances and bumped by each construction, so the first alarm built gets idNum
	 * 1 and the next gets 2. Clones copy the number instead of taking a new one. Only toString
	 * reads idNum.
	 */
	private static int occNum = 0;
	private transient int idNum;
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	/**
	 * Each alarm is the user object of its own node, created with children not allowed.
	 */
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this,false);
	private transient boolean dataChanged;
	protected String toolTip = TOOLTIP;
	/**
	 * Null until setDatasAvailable, and null again after revokeDatas.
	 */
	protected DataSourceSupport dataSourceSupport;
	protected String actionDescriptor;

	/**
	 * Registers the range veto listener and a data-changed listener; clone repeats both
	 * registrations on the copy's fresh supports.
	 */
	public AlarmeInstrumented() {
		idNum = ++occNum;
		addVetoableChangeListener(new AlarmeInstrumentedRangeVetoListener());
		DataChangedListener listener = new DataChangedListener();
		addPropertyChangeListener(listener);
	}

	public void setDureeSon(double d) throws PropertyVetoException {
		double olddureeSon = dureeSon;
		Object olddureeSonObj = new Double(olddureeSon);
		Object newdureeSonObj = new Double(d);
		// A veto throws PropertyVetoException here, before the field is touched, so the old value
		// stays and no change event goes out. Both supports skip notifying when old and new are
		// equal, so setting 2.0 over 2.0 reaches no listener.
		vetoableChangeListeners.fireVetoableChange("dureeSon",olddureeSonObj,newdureeSonObj);
		dureeSon = d;
		doFirePropertyChange("dureeSon",olddureeSonObj,newdureeSonObj);
	}

	public double getDureeSon() {
		return dureeSon;
	}

	public void setEtatCourant(boolean b) throws PropertyVetoException {
		boolean oldetatCourant = etatCourant;
		Object oldetatCourantObj = oldetatCourant;
		Object newetatCourantObj = b;
		vetoableChangeListeners.fireVetoableChange("etatCourant",oldetatCourantObj,newetatCourantObj);
		etatCourant = b;
		doFirePropertyChange("etatCourant",oldetatCourantObj,newetatCourantObj);
	}

	public boolean getEtatCourant() {
		return etatCourant;
	}

	public void setSortieSonore(boolean b) throws PropertyVetoException {
		boolean oldsortieSonore = sortieSonore;
		Object oldsortieSonoreObj = oldsortieSonore;
		Object newsortieSonoreObj = b;
		vetoableChangeListeners.fireVetoableChange("sortieSonore",oldsortieSonoreObj,newsortieSonoreObj);
		sortieSonore = b;
		doFirePropertyChange("sortieSonore",oldsortieSonoreObj,newsortieSonoreObj);
	}

	public boolean getSortieSonore() {
		return sortieSonore;
	}

	public void setNom(String s) throws PropertyVetoException {
		String oldnom = nom;
		// Same order as the other setters; the "nom" event is followed by a "titre" event carrying
		// the same values.
		vetoableChangeListeners.fireVetoableChange("nom",oldnom,s);
		nom = s;
		doFirePropertyChange("nom",oldnom,s);
	}

	public String getNom() {
		return nom;
	}

	public DataRange getNomDataRange() throws AppliError {
		return new StringRange("25");
	}

	public void setDureeVisu(double d) throws PropertyVetoException {
		double olddureeVisu = dureeVisu;
		Object olddureeVisuObj = new Double(olddureeVisu);
		Object newdureeVisuObj = new Double(d);
		vetoableChangeListeners.fireVetoableChange("dureeVisu",olddureeVisuObj,newdureeVisuObj);
		dureeVisu = d;
		doFirePropertyChange("dureeVisu",olddureeVisuObj,newdureeVisuObj);
	}

	public double getDureeVisu() {
		return dureeVisu;
	}

	public void setEtatSortieSon(boolean b) throws PropertyVetoException {
		boolean oldetatSortieSon = etatSortieSon;
		Object oldetatSortieSonObj = oldetatSortieSon;
		Object newetatSortieSonObj = b;
		vetoableChangeListeners.fireVetoableChange("etatSortieSon",oldetatSortieSonObj,newetatSortieSonObj);
		etatSortieSon = b;
		doFirePropertyChange("etatSortieSon",oldetatSortieSonObj,newetatSortieSonObj);
	}

	public boolean getEtatSortieSon() {
		return etatSortieSon;
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(String propertyName,PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName,l);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(String propertyName,PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName,l);
	}

	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}

	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(String propertyName,boolean oldValue,boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	public void firePropertyChange(String propertyName,int oldValue,int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	public void firePropertyChange(String propertyName,Object oldValue,Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	/**
	 * Boxes and forwards to the Object overload so the name and title handling stays in one place.
	 */
	protected void doFirePropertyChange(String propertyName,int oldValue,int newValue) {
		doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
	}

	protected void doFirePropertyChange(String propertyName,boolean oldValue,boolean newValue) {
		doFirePropertyChange(propertyName,Boolean.valueOf(oldValue),Boolean.valueOf(newValue));
	}

	/**
	 * A "nom" change recurses once as "titre", and the "titre" branch then calls
	 * TreeNodeSupport.updateNode on this bean's node. So setNom("A") notifies "nom", then "titre",
	 * then updates the node, in that order.
	 */
	protected void doFirePropertyChange(String propertyName,Object oldValue,Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
		if ("nom".equals(propertyName)) {
			doFirePropertyChange("titre",oldValue,newValue);
		}
		if ("titre".equals(propertyName)) {
			TreeNodeSupport.updateNode(getTreeNode());
		}
	}

	public DefaultMutableTreeNode getTreeNode() {
		return treeNode;
	}

	/**
	 * Takes the user objects from the tree root down to te's node and scans them from the deepest
	 * end. It returns te itself if it is an alarm, otherwise its nearest alarm ancestor, or null
	 * when there is none.
	 */
	public static AlarmeInstrumented getAlarmeInstrumented(TreeNodeElement te) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for (int i = (path.length-1); i>=0; i--) {
			if (path[i] instanceof AlarmeInstrumented) {
				return (AlarmeInstrumented) path[i];
			}
		}
		return null;
	}

	/**
	 * A shallow copy. Transient listener supports, the tree node and the data support are
	 * recreated for the clone, with the same default listeners as the constructor.
	 */
	public Object clone() throws CloneNotSupportedException {
		AlarmeInstrumented leclone;
		try {
			leclone =  (AlarmeInstrumented) super.clone();
		} catch (CloneNotSupportedException ce) {
			// The failure is reported through AppliError and still rethrown to the caller.
			new AppliError(ce).processException();
			throw ce;
		}
		leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
		leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
		leclone.treeNode = new DefaultMutableTreeNode(leclone,false);
		// Cleared so the copy does not share the original's data support and starts unpublished.
		leclone.dataSourceSupport = null;
		leclone.addVetoableChangeListener(new AlarmeInstrumentedRangeVetoListener());
		leclone.addPropertyChangeListener(new DataChangedListener());
		return leclone;
	}

	/**
	 * Any call throws, so these objects cannot serve as keys in hash-based maps or as members of
	 * hash sets.
	 */
	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || !(obj instanceof AlarmeInstrumented)) {
			return false;
		} else {
			// The superclass is Object, which does not implement DCloneable, so this test is false
			// and Object's identity equality is never consulted.
			if ((fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(AlarmeInstrumented.class.getSuperclass())) && !super.equals(obj)) {
				return false;
			}
			// Only dureeSon, sortieSonore, nom and dureeVisu are compared; etatCourant,
			// etatSortieSon, dataChanged and idNum do not affect equality.
			AlarmeInstrumented o = (AlarmeInstrumented) obj;
			if (dureeSon != o.dureeSon) {
				return false;
			}
			if (sortieSonore != o.sortieSonore) {
				return false;
			}
			if (nom == null) {
				if (o.nom != null) {
					return false;
				}
			} else if (!nom.equals(o.nom)) {
				return false;
			}
			if (dureeVisu != o.dureeVisu) {
				return false;
			}
			return true;
		}
	}

	/**
	 * Copies through the setters, so each copy is vetoable and notifies listeners. A veto on one
	 * property stops the remaining copies and is reported rather than thrown. A non-alarm argument
	 * throws ClassCastException.
	 */
	public void setEqualTo(Object objclone) {
		try {
			AlarmeInstrumented o = (AlarmeInstrumented) objclone;
			setDureeSon(o.dureeSon);
			setSortieSonore(o.sortieSonore);
			setNom(o.nom);
			setDureeVisu(o.dureeVisu);
			// The data-changed flag is copied last, after the four properties' change events have
			// fired.
			setDataChanged(o.isDataChanged());
		} catch (PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
	}

	/**
	 * True for exactly the four properties that equals and setEqualTo handle.
	 */
	public boolean isEqualProperty(String propertyname) {
		if ("dureeSon".equals(propertyname)) {
			return true;
		}
		if ("sortieSonore".equals(propertyname)) {
			return true;
		}
		if ("nom".equals(propertyname)) {
			return true;
		}
		if ("dureeVisu".equals(propertyname)) {
			return true;
		}
		return false;
	}

	public boolean isDataChanged() {
		return dataChanged;
	}

	public boolean getDataChanged() {
		return isDataChanged();
	}

	/**
	 * Fires straight to the property listeners, with no veto and without the "titre" or tree
	 * handling. PropertyChangeSupport sends nothing when the boolean does not change.
	 */
	public void setDataChanged(boolean b) {
		boolean oldb = dataChanged;
		dataChanged = b;
		propertyChangeListeners.firePropertyChange("dataChanged",oldb,dataChanged);
	}

	public void xmlEvent(XmlEvent xev) {
	}

	/**
	 * The title is an alias of nom: setting it goes through setNom, and a veto is reported instead
	 * of thrown.
	 */
	public void setTitre(String t) {
		try {
			setNom(t);
		} catch (PropertyVetoException ve) {
			new AppliError(ve).processException();
		}
	}

	public void setTooltip(String t) {
		toolTip = t;
	}

	/**
	 * Publishing twice without revoking throws IllegalStateException. Since the field is null at
	 * this point, createDataSourceSupport always builds a new support here.
	 */
	public void setDatasAvailable(DDataProducer prod) throws AppliException {
		if (dataSourceSupport != null) {
			throw new IllegalStateException("revoke non fait");
		}
		dataSourceSupport = createDataSourceSupport();
		dataSourceSupport.setDatasAvailable(prod);
	}

	public void revokeDatas() throws AppliException {
		if (dataSourceSupport == null) {
			return;
		}
		try {
			// The field is cleared in finally, so even a failed revoke leaves the bean ready for a
			// new setDatasAvailable.
			dataSourceSupport.revokeDatas();
		} finally {
			dataSourceSupport = null;
		}
	}

	public String getTitre() {
		return getNom();
	}

	public String getToolTip() {
		return toolTip;
	}

	/**
	 * Returns the current support when one exists, else a new inner support bound to this bean;
	 * subclasses can override this to supply their own.
	 */
	protected DataSourceSupport createDataSourceSupport() {
		if (dataSourceSupport != null) {
			return dataSourceSupport;
		}
		return new AlarmeInstrumentedDataSourceSupport();
	}

	/**
	 * Without a support nothing is published, so the answer is false; otherwise the support
	 * decides.
	 */
	public boolean isDatasAvailable() {
		if (dataSourceSupport == null) {
			return false;
		}
		return dataSourceSupport.isDatasAvailable();
	}


	/**
	 * No actions are offered: both action lists are null.
	 */
	public fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales() {
		return null;
	}

	public fr.ralbetor.javax.swing.DAbstractAction[] getActionsIhm() {
		return null;
	}

	public String toString() {
		return getClass().getName()+'@'+Integer.toString(idNum);
	}

	protected class AlarmeInstrumentedDataSourceSupport extends DataSourceSupport {

		protected AlarmeInstrumentedDataSourceSupport() {
			super(AlarmeInstrumented.this);
		}

		protected fr.ralbetor.javax.swing.DAbstractAction[] getActionsGenerales() {
			// The outer class implements ObjActionDescriptor, so the test always holds and the
			// result is the outer getActionsGenerales, which returns null.
			if (AlarmeInstrumented.this instanceof ObjActionDescriptor) {
				return ((ObjActionDescriptor)AlarmeInstrumented.this).getActionsGenerales();
			} else {
				return null;
			}
		}

		/**
		 * Lists one producer per property, six in all, including the two transient states; the
		 * initial capacity matches that count.
		 */
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(6);
			itemlist.add(createDureeSonDataItemProducer());
			itemlist.add(createEtatCourantDataItemProducer());
			itemlist.add(createSortieSonoreDataItemProducer());
			itemlist.add(createNomDataItemProducer());
			itemlist.add(createDureeVisuDataItemProducer());
			itemlist.add(createEtatSortieSonDataItemProducer());
			return itemlist;
		}

		protected DataItemProducer createDureeSonDataItemProducer() {
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(AlarmeInstrumented.this,"dureeSon");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			return itprod;
		}

		/**
		 * The boolean state is published with the same numeric item class and flavors as the
		 * durations.
		 */
		protected DataItemProducer createEtatCourantDataItemProducer() {
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(AlarmeInstrumented.this,"etatCourant");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			return itprod;
		}

		protected DataItemProducer createSortieSonoreDataItemProducer() {
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(AlarmeInstrumented.this,"sortieSonore");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			return itprod;
		}

		/**
		 * The name is the only text property: it uses DefaultImmediateDataItem and omits the
		 * number-immediate flavor that the others offer.
		 */
		protected DataItemProducer createNomDataItemProducer() {
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(AlarmeInstrumented.this,"nom");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,DefaultImmediateDataItem.class);
			return itprod;
		}

		protected DataItemProducer createDureeVisuDataItemProducer() {
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(AlarmeInstrumented.this,"dureeVisu");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			return itprod;
		}

		protected DataItemProducer createEtatSortieSonDataItemProducer() {
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(AlarmeInstrumented.this,"etatSortieSon");
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
