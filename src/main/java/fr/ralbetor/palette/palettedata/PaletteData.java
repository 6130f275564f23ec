package fr.ralbetor.palette.palettedata;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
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

/**
 * Named palette data entry of a colour palette (see fr.callarex.palette.PaletteDeCouleur).
 */
public class PaletteData
					implements DCloneable, DPropertyChangeSupport, XmlEventListener, ObjTextDescriptor, ObjEditor, ObjDataProducer, ObjActionDescriptor {

	public static final String DTD2JAVA_VERSION = "1.0";

	static protected final DefaultGetComponentSupport.ItemSpec PALETTEDATAeditorItemList[] = {
		new DefaultGetComponentSupport.ItemSpec("nom", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
	};
	static protected final String PALETTEDATAObjDataProducerNames[] = null;

	/**
	 * Name of the palette data.
	 */
	private String nom;

	/**
	 * Shared counter across all instances, used only to number instances for toString.
	 */
	static private int occNum = 0;
	private transient int idNum;

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	public static final String TITRE = "Données de palette";
	public static final String TOOLTIP = "Données de palette";
	public static final String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";

	protected String titre = TITRE;
	protected String toolTip = TOOLTIP;
	protected String editorSupport = EDITORSUPPORT;

	protected DefaultGetComponentSupport componentEditorSupport;
	protected String actionDescriptor;

	public PaletteData() {
		idNum = ++occNum;

		DataChangedListener listener = new DataChangedListener();
		addPropertyChangeListener(listener);
	}

	public void setNom(String value) throws PropertyVetoException {
		String oldnom = this.nom;
		vetoableChangeListeners.fireVetoableChange("nom", oldnom, value);
		this.nom = value;
		doFirePropertyChange("nom", oldnom, value);
	}

	public String getNom() {
		return nom;
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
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

	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
		doFirePropertyChange(propertyName, Integer.valueOf(oldValue), Integer.valueOf(newValue));
	}

	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}

	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Deep copy: arrays are copied and each child element is cloned, so the clone shares no
	 * child with the source. The listener supports of the clone are new ones.
	 */
	public Object clone() throws CloneNotSupportedException {
		try {
			PaletteData leclone = (PaletteData)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.componentEditorSupport = null;
			return leclone;
		} catch (CloneNotSupportedException ce) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (!(obj instanceof PaletteData))) {
			return false;
		}
		PaletteData o = (PaletteData)obj;

		if (nom == null) {
			if (o.nom != null) {
				return false;
			}
		} else if (!nom.equals(o.nom)) {
			return false;
		}
		return true;
	}

	/**
	 * Copies the content of another instance; child elements are copied into fresh objects made
	 * by the factory, so none is shared with the source. A veto is logged.
	 */
	public void setEqualTo(Object objclone) {
		try {
			PaletteData o = (PaletteData)objclone;
			setNom(o.nom);
		} catch (PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
	}

	public boolean isEqualProperty(String propertyname) {
		if ("nom".equals(propertyname)) {
			return true;
		}
		return false;
	}

	/**
	 * Sent once the XML tree is read; it is handed on to the child elements.
	 */
	public void xmlEvent(XmlEvent xev) {
	}

	public void setTitre(String t) {
		titre = t;
	}

	public void setTooltip(String t) {
		toolTip = t;
	}

	public String getTitre() {
		return titre;
	}

	public String getToolTip() {
		return toolTip;
	}

	public void releaseComponentEditor(Component c) {
		if (componentEditorSupport != null) {
			componentEditorSupport.releaseComponentEditor(c);
		}
	}

	/**
	 * The editor support is created lazily on first use; it is shared with getComponentEditor.
	 */
	public void setDatasAvailable() throws AppliError {
		if (componentEditorSupport == null) {
			componentEditorSupport = createEditorSupport();
		}
		componentEditorSupport.setItemAvailable(this, true);
	}

	public void revokeDatas() throws AppliError {
		if (componentEditorSupport == null) {
			return;
		}
		componentEditorSupport.revokeItems();
	}

	protected DefaultGetComponentSupport createEditorSupport() {
		return new PaletteDataEditorSupport();
	}

	public Component getComponentEditor() {
		if (componentEditorSupport == null) {
			componentEditorSupport = createEditorSupport();
		}
		return componentEditorSupport.getComponentEditor(this);
	}

	public boolean isReleasableComponentEditor(Component c) {
		if (componentEditorSupport == null) {
			return true;
		}
		return componentEditorSupport.isReleasableComponentEditor(c);
	}

	public boolean isDatasAvailable() {
		if (componentEditorSupport == null) {
			return false;
		}
		return componentEditorSupport.isItemsAvailable();
	}

	public DAbstractAction[] getActionsGenerales() {
		return null;
	}

	public DAbstractAction[] getActionsIhm() {
		return null;
	}

	public String toString() {
		return getClass().getName() + '@' + Integer.toString(idNum);
	}

	public static class PaletteDataEditorSupport extends DefaultGetComponentSupport {

		protected DefaultGetComponentSupport.ItemSpec[] getDataItemList(Object dataSrc) {
			return PaletteData.PALETTEDATAeditorItemList;
		}

		protected Component getEditor(Object dataSrc) {
			return null;
		}

		protected String[] getObjDataProducerNames(Object dataSrc) {
			return PALETTEDATAObjDataProducerNames;
		}
	}
}
