/*
 * Holds a versioned array of FileElement entries as a bean that can be cloned, compared, copied
 * from another instance and fed XML events. Adding or removing entries builds a new array and
 * installs it with setFileElements, while setFileElementsAt writes into the current array in
 * place. A DataChangedListener is registered at construction, but the setters here fire no events,
 * so it only hears events sent through the fire methods. setDatasAvailable attaches a
 * HistoryDataSourceSupport that publishes the version property, and revokeDatas must run before it
 * can be called again.
 */
package fr.m2m.multi2000.history;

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
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

public class History implements fr.ralbetor.java.lang.DCloneable, 
									DataChangedSupport, 
									XmlEventListener, 
									DataSource {

	public static final String DTD2JAVA_VERSION = "1.0";
	/**
	 * The single data source name, returned by HistoryDataSourceSupport.getObjDataSourceNames.
	 */
	protected static final String[] OBJDATASOURCENAMES = { "fileElements" };

	private int version = 1;
	private FileElement[] fileElements;

	/**
	 * Shared by all instances: each constructor increments it, so instances are numbered 1, 2, 3
	 * in creation order.
	 */
	private static int occNum = 0;
	/**
	 * champ de travail permettant de numeroter les occurences
	 */
	private transient int idNum;

	/**
	 * Created with the instance, before the constructor body registers its listener on it.
	 */
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	/**
	 * indicateur de changement des donnees
	 */
	private transient boolean dataChanged;

    /**
	 * support des sources de donnees
	 */
	protected DataSourceSupport dataSourceSupport;

    public History() {
		super();
		// For example, the third History built gets idNum 3, which toString then shows as
		// History@3.
		this.idNum = ++occNum;
		// Listens to every property, but only events passed through the fire methods reach it.
		DataChangedListener listener = new DataChangedListener();
		addPropertyChangeListener(listener);

	}

	/**
	 * @param newversion numero de la version
	 */
	public void setVersion(int newversion) {
		this.version = newversion;
	}

	/**
	 * @return numero de la version
	 */
	public int getVersion() {
		return this.version;
	}

	public void setFileElements(FileElement[] newfileElements) {
		this.fileElements = newfileElements;
	}

	public FileElement[] getFileElements() {
		return this.fileElements;
	}

	/**
	 * position une nouvelle occurrence dans un tableau pour la propriete fileElements a la position indice
	 * @param newvalue
	 * @param indice
	 */
	public void setFileElementsAt(FileElement newvalue, int indice) {
		// Requires a non-null array and an index in range; it changes the current array in place,
		// so a caller still holding that array sees the new entry.
		this.fileElements[indice] = newvalue;
	}

	/**
	 * ajoute une nouvelle occurrence a un tableau propriete fileElements
	 * @param newvalue
	 */
	public void addFileElements(FileElement newvalue) {
		// Wraps the single entry so the bulk add does the copying.
		FileElement[] ftab = new FileElement[1];
		ftab[0] = newvalue;
		addFileElements(ftab);
	}
	/**
	 * @return longueur du tableau fileElements
	 */
	public int getFileElementsLength() {
		// A null array counts as length 0.
		int ln = 0;
		if (this.fileElements != null) {
			ln = this.fileElements.length;
		}
		return ln;
	}

	/**
	 * ajoute d'autres occurrences a un tableau fileElements
	 * @param newvalues
	 */
	public void addFileElements(FileElement[] newvalues) {
		// Old entries keep their positions and new ones follow; for example 3 old plus 2 new gives
		// length 5 with the new ones at 3 and 4. newvalues must not be null.
		FileElement[] oldfileElements = this.fileElements;
		int indxdeb = 0;
		FileElement[] newfileElements;
		if (oldfileElements != null) {
			indxdeb = oldfileElements.length;
			newfileElements = new FileElement[indxdeb + newvalues.length];
			System.arraycopy(oldfileElements, 0, newfileElements, 0, indxdeb);
			System.arraycopy(newvalues, 0, newfileElements, indxdeb, newvalues.length);
		} else {
			newfileElements = new FileElement[newvalues.length];
			System.arraycopy(newvalues, 0, newfileElements, 0, newvalues.length);
		}
		setFileElements(newfileElements);

	}

	/**
	 * retourne une occurrence du tableau fileElements
	 * @param indx0
	 * @return FileElement[indx0]
	 */
	public FileElement getFileElements(int indx0) {
		// No null or range check, so the array must be set and the index valid.
		return this.fileElements[indx0];
	}
	/**
	 * suppression d'une occurrence d'une composition
	 * @param indx0
	 * @exception AppliError
	 */
	public void removeFileElements(int indx0) throws AppliError
	{
		// Builds a copy one shorter that skips the removed slot; for example, removing index 1
		// from length 4 copies index 0, then 2..3 into 1..2.
		FileElement[]  oldfileElements =  this.fileElements;
		FileElement[] newfileElements = null;
		if (oldfileElements != null) {
			if (indx0 >= oldfileElements.length) {
				// The message gives a one-based position, so index 4 is reported as element 5.
				throw new AppliError("l'élément n° " + (indx0 + 1) + " n'existe pas");
			}
			else if (oldfileElements.length > 1) {
				newfileElements = new FileElement[oldfileElements.length - 1];
				if (indx0 > 0) {
				   System.arraycopy(oldfileElements, 0, newfileElements, 0, indx0);
				}
				if (indx0 < oldfileElements.length - 1) {
					System.arraycopy(oldfileElements, indx0 + 1, newfileElements, indx0, oldfileElements.length - indx0 - 1);
				}
			}
		}
		// newfileElements stays null when the array was null or held a single entry, so removing
		// the last entry leaves null, not an empty array.
		setFileElements(newfileElements);
	}
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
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
	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}
	/**
	 * As with every overload here, PropertyChangeSupport sends nothing when old and new values are
	 * equal and non-null.
	 */
	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);

	}

	public void firePropertyChange(String propertyName, int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);

	}

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);

	}
	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	/**
	 * @param propertyName propriete concernee
	 * @param oldValue valeur precedente de la propriete
	 * @param newValue valeur nouvelle de la propriete
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
		// Boxes both ints so the Object overload does the firing.
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}
	/**
	 * meme fonction que doFirepropertyChange mais evenement declenche uniquement si les valeurs sont differentes
	 * @param propertyName nom de la propriete
	 * @param oldValue
	 * @param newValue
	 */
	protected  void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}

	/**
	 * @param propertyName propriete concernee
	 * @param oldValue valeur precedente de la propriete
	 * @param newValue valeur nouvelle de la propriete
	 */
	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
		this.propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}
	/**
	 * fonction de clonage de l'objet<br>
	 * @return clone de l'objet
	 */
	@Override
    public Object clone() throws CloneNotSupportedException {
		try {
			// super.clone copies fields shallowly, so the clone shares the listener supports and
			// dataSourceSupport and keeps the same idNum; only fileElements is copied deeply
			// below.
			History leclone = (History) super.clone();
			if (this.fileElements != null) {
				leclone.fileElements = new FileElement[this.fileElements.length];
				for (int i = 0; i < this.fileElements.length; i++) {
					// Every entry must be non-null here, while equals accepts null entries.
					leclone.fileElements[i] = (FileElement) this.fileElements[i].clone();
				}
			}
			return leclone;
		} catch (CloneNotSupportedException ce) {
			// Reports the failure through AppliError and still rethrows it to the caller.
			new AppliError(ce).processException();
			throw ce;
		}
	}

	@Override
    public int hashCode() {
		// Always throws, so a History cannot serve as a key in hash-based collections.
		throw new RuntimeException("hashCode undefined !");
	}

	/**
	 * fonction de test d'egalite de 2 objets</br>
	 * si l'objet a une superclasse qui est elle meme DCloneable,
	 * elle est aussi testee<br>
	 * @param obj objet pour la comparaison
	 * @return vrai si les valeurs des proprietes de l'objet sont identiques
	 * à celles de l'objet passe en parametre
	 */
	@Override
    public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || !(obj instanceof History))
			return false;

		// History extends Object directly, which does not implement that interface, so this test
		// is false and super.equals is never called.
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(History.class.getSuperclass()) && !super.equals(obj))
			return false;

		History o = (History) obj;

		// A null array only matches null; otherwise lengths must match and entries are compared
		// pairwise, with null only equal to null. idNum, dataChanged and listeners take no part.
		if (this.fileElements == null) {
			if (o.fileElements != null)
				return false;
		} else {
			if (o.fileElements == null)
				return false;
			if (this.fileElements.length != o.fileElements.length)
				return false;
			for (int i = 0; i < this.fileElements.length; i++)
				if (this.fileElements[i] == null) {
					if (o.fileElements[i] != null)
						return false;
				} else if (!this.fileElements[i].equals(o.fileElements[i])
						)
					return false;

		}
		if (this.version != o.version)
			return false;

		return true;
	}

	/**
	 * copie des proprietes dans l'objet courant
	 * @param objclone objet contenant les donnees a copier dans l'objet courant
	 */
	public void setEqualTo(Object objclone) {
		// The argument must be a History, otherwise the cast throws ClassCastException.
		History o = (History) objclone;
		if (o.fileElements == null)
			setFileElements(null);
		else {
			FileElement[] newO = new FileElement[o.fileElements.length];
			for (int i = 0; i < o.fileElements.length; i++) {
				// The factory returns a FileElementEx, so the copied entries have that type
				// whatever the source entries were.
				FileElement c = HistoryFactory.createFileElement();
				c.setEqualTo(o.fileElements[i]);
				newO[i] = c;
			}
			setFileElements(newO);
		}
		setVersion(o.version);
		// The change flag is copied as well, so the target reports modified exactly when the
		// source does.
		setDataChanged(o.isDataChanged());
	}

	public boolean isEqualProperty(String propertyname) {
		// Accepts exactly the two properties that equals compares.
		if ("fileElements".equals(propertyname))
			return true;
		if ("version".equals(propertyname))
			return true;
		return false;
	}

	public boolean isDataChanged() {
		return this.dataChanged;
	}
	public boolean getDataChanged() {
		return isDataChanged();
	}
	public void setDataChanged(boolean v) {
		this.dataChanged = v;
	}

	/**
	 * transmet l'evenement xml aux occurrences de fileElements
	 * @param xev evenement declenche
	 */
	@Override
	public void xmlEvent(XmlEvent xev) {
		// Passes the event to each non-null entry in array order; History itself does nothing else
		// with it.
		if (this.fileElements != null)
			for (int i = 0; i < this.fileElements.length; i++)
				if (this.fileElements[i] != null)
					this.fileElements[i].xmlEvent(xev);

	}

	public void setDatasAvailable(DDataProducer producer) throws AppliException {
		// A second call without revokeDatas in between throws IllegalStateException.
		if (this.dataSourceSupport != null) {
			throw new IllegalStateException("revoke non fait");
		}
		// The field is null at this point, so createDataSourceSupport always builds a new
		// HistoryDataSourceSupport here.
		this.dataSourceSupport = createDataSourceSupport();
		this.dataSourceSupport.setDatasAvailable(producer);
	}

	public void revokeDatas() throws AppliException {
		if (this.dataSourceSupport == null)
			return;
		try {
			this.dataSourceSupport.revokeDatas();
		} finally {
			// Cleared in finally so that a later setDatasAvailable works even when revoking
			// throws.
			this.dataSourceSupport = null;
		}
	}

	protected DataSourceSupport createDataSourceSupport() {

		if (this.dataSourceSupport != null)
			return this.dataSourceSupport;

		return new HistoryDataSourceSupport();
	}

	/**
	 * False before setDatasAvailable and after revokeDatas.
	 */
	public boolean isDatasAvailable() {
		if (this.dataSourceSupport == null)
			return false;
		return this.dataSourceSupport.isDatasAvailable();
	}

	/**
	 * Bound to its enclosing History through History.this, so everything it publishes reads that
	 * instance.
	 */
	protected class HistoryDataSourceSupport extends DataSourceSupport {
		protected HistoryDataSourceSupport() {
			super(History.this);
		}

		protected String[] getObjDataSourceNames() {
			return History.OBJDATASOURCENAMES;
		}

		protected DAbstractAction[] getActionsGenerales() {
			// Actions are supplied only when the enclosing object implements ObjActionDescriptor,
			// otherwise null is returned.
			if (History.this instanceof ObjActionDescriptor) {
				ObjActionDescriptor desc = (ObjActionDescriptor) History.this;
				return desc.getActionsGenerales();
			}
			return null;
		}

		protected ArrayList createItemProducers() {
			ArrayList itemlist;
			// Only one producer is created, for version; no item producer is made for fileElements
			// here.
			itemlist = new ArrayList(1);
			itemlist.add(createVersionDataItemProducer());
			return itemlist;
		}
		
		protected DataItemProducer createVersionDataItemProducer() {

			// Reads the named property "version" of the enclosing History.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(History.this, "version");
			// All four flavors map to the same item class, so whichever flavor is requested yields
			// a NumberImmediateDataItem.
			itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
			return itprod;

		}



	}

	@Override
	public String toString() {
		// Uses idNum rather than a hash, since hashCode throws; for example
		// "fr.m2m.multi2000.history.History@3".
		return getClass().getName() + '@' + Integer.toString(idNum);
	}



}
