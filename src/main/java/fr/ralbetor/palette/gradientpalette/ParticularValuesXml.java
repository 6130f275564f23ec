package fr.ralbetor.palette.gradientpalette;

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

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * A particular value of a palette (no echo, no measure, synchro lost, ...) and its fixed colour.
 */
public class ParticularValuesXml
					implements DCloneable, DPropertyChangeSupport, XmlEventListener, ObjTextDescriptor, ObjEditor, ObjDataProducer, ObjActionDescriptor {

	public static final String DTD2JAVA_VERSION = "1.0";

	static protected final DefaultGetComponentSupport.ItemSpec PARTICULARVALUESXMLeditorItemList[] = {
		new DefaultGetComponentSupport.ItemSpec("indice", fr.ralbetor.ibviewer.IbImmNumberDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("color", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
	};
	static protected final String PARTICULARVALUESXMLObjDataProducerNames[] = null;

	/**
	 * The particular value.
	 */
	private int indice;
	/**
	 * Colour given to the particular value.
	 */
	private Color color = Color.black;

	/**
	 * Shared counter across all instances, used only to number instances for toString.
	 */
	static private int occNum = 0;
	private transient int idNum;

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	public static final String TITRE = "Valeur particulière";
	public static final String TOOLTIP = "Valeur particulière de palette";
	public static final String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";

	protected String titre = TITRE;
	protected String toolTip = TOOLTIP;
	protected String editorSupport = EDITORSUPPORT;

	protected DefaultGetComponentSupport componentEditorSupport;
	protected String actionDescriptor;

	public ParticularValuesXml() {
		idNum = ++occNum;

		DataChangedListener listener = new DataChangedListener();
		addPropertyChangeListener(listener);
	}

	public void setIndice(int value) throws PropertyVetoException {
		int oldindice = this.indice;
		vetoableChangeListeners.fireVetoableChange("indice", Integer.valueOf(oldindice), Integer.valueOf(value));
		this.indice = value;
		doFirePropertyChange("indice", oldindice, value);
	}

	public int getIndice() {
		return indice;
	}

	public void setColor(Color value) throws PropertyVetoException {
		Color oldcolor = this.color;
		vetoableChangeListeners.fireVetoableChange("color", oldcolor, value);
		this.color = value;
		doFirePropertyChange("color", oldcolor, value);
	}

	public Color getColor() {
		return color;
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
			ParticularValuesXml leclone = (ParticularValuesXml)super.clone();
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
		if ((obj == null) || (!(obj instanceof ParticularValuesXml))) {
			return false;
		}
		ParticularValuesXml o = (ParticularValuesXml)obj;

		if (indice != o.indice) {
			return false;
		}
		if (color == null) {
			if (o.color != null) {
				return false;
			}
		} else if (!color.equals(o.color)) {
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
			ParticularValuesXml o = (ParticularValuesXml)objclone;
			setIndice(o.indice);
			setColor(o.color);
		} catch (PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
	}

	public boolean isEqualProperty(String propertyname) {
		if ("indice".equals(propertyname)) {
			return true;
		}
		if ("color".equals(propertyname)) {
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
		return new ParticularValuesXmlEditorSupport();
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

	public static class ParticularValuesXmlEditorSupport extends DefaultGetComponentSupport {

		protected DefaultGetComponentSupport.ItemSpec[] getDataItemList(Object dataSrc) {
			return ParticularValuesXml.PARTICULARVALUESXMLeditorItemList;
		}

		protected Component getEditor(Object dataSrc) {
			return null;
		}

		protected String[] getObjDataProducerNames(Object dataSrc) {
			return PARTICULARVALUESXMLObjDataProducerNames;
		}
	}
}
