/*
 * Holds three names, nameL3, nameL2 and nameL1, as a Java Beans object whose setters fire property
 * change events, and which also sits in a Swing tree through its own tree node. The same names can
 * be published on the infobus: setDatasAvailable builds an inner data source support whose item
 * producers read each name by property, and revokeDatas must run before the object can be
 * published again. Cloning gives a copy with fresh listener supports and tree node and no
 * published data. equals compares the three names and setEqualTo copies them. A static counter
 * numbers the instances for toString.
 */
package fr.m2m.multi2000.report.reportdata;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Définition de la liste des éléments à afficher
 */
public class ElementList
implements
		DCloneable, DataChangedSupport, DPropertyChangeSupport, TreeNodeElement,
		XmlEventListener, DataSource, ObjActionDescriptor {
	/**
	 * version des sources
	 */
	public static final String DTD2JAVA_VERSION = "1.0"; 

	private String nameL3;
	private String nameL2;
	private String nameL1;
	/**
	 * Shared by all instances; the constructor pre-increments it, so the first instance gets idNum
	 * 1, the second 2, and so on.
	 */
	private static int occNum = 0;
	/**
	 * Read only by toString; clone copies it field by field, so an original and its clone print
	 * the same number.
	 */
	private transient int idNum;
	//gestion des listeners Java Beans
	protected transient PropertyChangeSupport propertyChangeListeners
	= new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners
	= new VetoableChangeSupport(this);
	
	/** arbre de presentation */
	private transient DefaultMutableTreeNode treeNode
	= new DefaultMutableTreeNode(this, false);

	/** etat interne indiquant si les data de l'objets ont été changées. */
	private transient boolean dataChanged;

	/** dataSourceSupport != null indique que l'objet Donneesa été rendu disponible
	 * par la méthode {@link #setDatasAvailable(DDataProducer dprod)} */
	protected DataSourceSupport dataSourceSupport;

	/** descripteur d'objet associé,
	 * pour associer une description à la méthode de type action pour l'interface {@link ObjActionDescriptor} */
	protected String		actionDescriptor;

	public ElementList() {
		super();
		idNum = ++occNum;
		DataChangedListener listener0 = new DataChangedListener();
		// Each new instance gets its own DataChangedListener, registered for all properties.
		addPropertyChangeListener(listener0);
	}

	public void setNameL3(String s) {
		String oldnameL3 = nameL3;
		nameL3 = s;
		// PropertyChangeSupport skips the event when old and new are equal and non-null, so
		// setting the same name twice notifies only once.
		doFirePropertyChange("nameL3", oldnameL3, s);
	}
	public String getNameL3() {
		return nameL3;
	}
	public void setNameL2(String s) {
		String oldnameL2 = nameL2;
		nameL2 = s;
		doFirePropertyChange("nameL2", oldnameL2, s);
	}
	public String getNameL2() {
		return nameL2;
	}
	public void setNameL1(String s) {
		String oldnameL1 = nameL1;
		nameL1 = s;
		doFirePropertyChange("nameL1", oldnameL1, s);
	}
	public String getNameL1() {
		return nameL1;
	}
	// --- java.beans.PropertyChangeListener  ---
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}
	public synchronized void addPropertyChangeListener(String propertyName,
			PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}
	public synchronized void removePropertyChangeListener(String propertyName,
			PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}
	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}
	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}
	public void firePropertyChange(String propertyName, boolean oldValue,
			boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	public void firePropertyChange(String propertyName, int oldValue,
			int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	public void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	// --- java.beans.VetoableChangeListener  ---
	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}
	// --- java.beans.PropertyChangeSupport  ---
	protected void doFirePropertyChange(String propertyName, int oldValue,
			int newValue) {
		// Boxes the ints so that every typed overload ends in the Object version below.
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(
				newValue));
	}

	protected void doFirePropertyChange(String propertyName, boolean oldValue,
			boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean
                .valueOf(newValue));
	}

	protected void doFirePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue,
				newValue);
	}

	// --- TreeNodeElement ---
	public DefaultMutableTreeNode getTreeNode() {
		return treeNode;
	}

	public static ElementList getElementList(TreeNodeElement te) {
		// The user-object path runs from the root down to this node, so scanning it backwards
		// returns the nearest ElementList, or null when there is none; for a path [root, A, x]
		// with A an ElementList, x is checked first, then A is returned.
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i=path.length-1; i>=0 ; i--)
			if(path[i] instanceof ElementList)
				return (ElementList)path[i];
		return null;
	}

	// --- DCloneable ---
	/** clone l'objet */
	public Object clone() throws CloneNotSupportedException {
		ElementList leclone;
		try {
			// The clone is shallow, but it gets its own treeNode and listener supports, so events
			// fired on the clone do not reach the original's listeners.
			leclone = (ElementList)super.clone();
		} catch (CloneNotSupportedException ce) {
			// The error is reported through AppliError before the same exception is rethrown to
			// the caller.
			new AppliError(ce).processException();
			// relance l'exception d'origine pour ne pas perdre la stack trace
			throw ce;
		} 
		leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
		leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
		leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
		// Clearing the support makes the clone start unpublished, so setDatasAvailable will accept
		// it without a prior revokeDatas.
		leclone.dataSourceSupport = null;
		// The fresh support has no listeners, so the listener the constructor adds is registered
		// again here; the names and the dataChanged flag are kept from the original.
		leclone.addPropertyChangeListener(new DataChangedListener());
		return leclone;
	}

	public int hashCode() {
		// Any call throws, so instances must not be put in a HashMap or HashSet even though equals
		// is defined.
		throw new RuntimeException("hashCode undefined !");
	}
    
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj == null) || (obj instanceof ElementList == false)) return false;
        boolean heq;
        // super.equals is consulted only when the direct superclass itself implements DCloneable;
        // with Object as superclass, the result rests on the three names alone.
        if (DCloneable.class.isAssignableFrom(ElementList.class.getSuperclass())) {
            heq = super.equals(obj);
            if (!heq) return false;
        }
        ElementList o = (ElementList)obj; 
        // Each name is compared null-safely: two nulls are equal, null against a value is not, and
        // otherwise String.equals decides, so case matters.
        if(nameL3 == null) {
        	if(o.nameL3 != null) return false; 
        } else if(!nameL3.equals(o.nameL3)) return false; 
        if(nameL2 == null) {
        	if(o.nameL2 != null) return false; 
        } else if(!nameL2.equals(o.nameL2)) return false; 
        if(nameL1 == null) {
        	if(o.nameL1 != null) return false; 
        } else if(!nameL1.equals(o.nameL1)) return false; 
        return true;
    }

	public void setEqualTo(Object objclone) {
		ElementList o = (ElementList)objclone; 
		// Copies go through the setters, so listeners get an event for each name that differs, and
		// the dataChanged flag is copied last; an argument that is not an ElementList makes the
		// cast throw ClassCastException.
		setNameL3(o.nameL3);
		setNameL2(o.nameL2);
		setNameL1(o.nameL1);
		setDataChanged(o.isDataChanged());
	}
	public boolean isEqualProperty(String propertyname) {
		// Names exactly the properties that equals compares and setEqualTo copies through setters;
		// dataChanged is not among them.
		if("nameL3".equals(propertyname)) return true; 
		if("nameL2".equals(propertyname)) return true; 
		if("nameL1".equals(propertyname)) return true; 
		return false; 
	}
	
    //--- DataChangedSupport ---
	public boolean isDataChanged() {
		return dataChanged;
	}
	public boolean getDataChanged() {
		return isDataChanged();
	}
	public void setDataChanged(boolean b) {
		// The old value is autoboxed so the event carries Boolean objects; an event fires only
		// when the flag actually flips.
		Boolean oldb = dataChanged;
		dataChanged = b;
		propertyChangeListeners.firePropertyChange("dataChanged",
				oldb, Boolean.valueOf(dataChanged));
	}
	// --- XmlEventListener ---
	public void xmlEvent(XmlEvent xev) {
	}
	// --- DataSource  ---
	public void setDatasAvailable(DDataProducer prod) throws AppliException {
		// Publishing a second time without revokeDatas in between is refused with an
		// IllegalStateException.
		if(dataSourceSupport != null) throw new IllegalStateException("revoke non fait"); 
    	dataSourceSupport = createDataSourceSupport();
    	// The support is stored before this call, so if the call throws, the field stays set and
    	// revokeDatas is needed before retrying.
    	dataSourceSupport.setDatasAvailable(prod);
    }

	public void revokeDatas() throws AppliException {
		// An unpublished object has nothing to revoke, so repeated calls just return.
		if(dataSourceSupport == null) return;
		try {
			dataSourceSupport.revokeDatas();
		} finally {
			// Cleared in finally so that even when revocation throws, the object counts as
			// unpublished and setDatasAvailable can run again.
			dataSourceSupport = null;
		}
	}

	/** crée un support de source de données */
	protected DataSourceSupport createDataSourceSupport() {
		// Returns any existing support; setDatasAvailable calls this only while the field is null,
		// so from there a new support is always built.
		if(dataSourceSupport != null) return dataSourceSupport; 
    	return new ElementListDataSourceSupport();
    }

	public boolean isDatasAvailable() {
		if(dataSourceSupport == null) return false; 
		// Data counts as available only while a support exists and that support itself reports its
		// data available.
		return dataSourceSupport.isDatasAvailable();
	}
	/** classe de support de source de données */
	protected class ElementListDataSourceSupport extends DataSourceSupport {
    	/** constructeur du support */
    	protected ElementListDataSourceSupport() {
    		super(ElementList.this);
    	}

		/** retourne les actions générales de l'objet ElementList */
		protected DAbstractAction[] getActionsGenerales() {
			// ElementList implements ObjActionDescriptor, so this test always holds and the outer
			// getActionsGenerales answers, which returns null here.
			if(ElementList.this instanceof ObjActionDescriptor)
				return ((ObjActionDescriptor)ElementList.this).getActionsGenerales();
			return null; 
		}
    	/** crée les {@link DataItemProducer} pour chaque data */
    	protected ArrayList createItemProducers() {
    		// One producer per name, in the order nameL3, nameL2, nameL1; the capacity of 3
    		// matches that count.
    		ArrayList itemlist = new ArrayList(3); 
    		itemlist.add(createNameL3DataItemProducer());
    		itemlist.add(createNameL2DataItemProducer());
    		itemlist.add(createNameL1DataItemProducer());
    		return itemlist; 
    	}
		/** crée le {@link DataItemProducer} pour la data nameL3 */
		protected DataItemProducer createNameL3DataItemProducer() {
			// Binds the producer to the nameL3 property of the outer object and offers it under
			// the null, immediate and DIMMEDIATE flavors, each served by DefaultImmediateDataItem.
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ElementList.this, "nameL3");
			// null data si pas défini
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
					DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
					DefaultImmediateDataItem.class);
			return itprod;
		}
		/** crée le {@link DataItemProducer} pour la data nameL2 */
		protected DataItemProducer createNameL2DataItemProducer() {
			// Same three flavors as for nameL3, bound to the nameL2 property.
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ElementList.this, "nameL2");
			// null data si pas défini
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
					DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
					DefaultImmediateDataItem.class);
			return itprod;
		}
		/** crée le {@link DataItemProducer} pour la data nameL1 */
		protected DataItemProducer createNameL1DataItemProducer() {
			// Same three flavors again, bound to the nameL1 property.
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ElementList.this, "nameL1");
			// null data si pas défini
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor,
					DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor,
					DefaultImmediateDataItem.class);
			return itprod;
		}
    }
	// --- ObjActionDescriptor ---
	public DAbstractAction[] getActionsGenerales() {
		// Returns null, so the data source support above also reports no general actions.
		return null;
	}
	public DAbstractAction[] getActionsIhm() {
		return null;
	}
	// --- java.lang.Object ---
	public String toString() {
		// Prints the runtime class name and the instance number, for example
		// fr.m2m.multi2000.report.reportdata.ElementList@1 for the first instance created.
		return getClass().getName()+'@'+Integer.toString(idNum);
	}
}
