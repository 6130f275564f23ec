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
 * One segment of a gradient palette: the colour goes from color1 at seuil1 to color2 at seuil2.
 */
public class GradientSegmentXml
					implements DCloneable, DPropertyChangeSupport, XmlEventListener, ObjTextDescriptor, ObjEditor, ObjDataProducer, ObjActionDescriptor {

	public static final String DTD2JAVA_VERSION = "1.0";

	static protected final DefaultGetComponentSupport.ItemSpec GRADIENTSEGMENTXMLeditorItemList[] = {
		new DefaultGetComponentSupport.ItemSpec("seuil1", fr.ralbetor.ibviewer.IbImmNumberDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("seuil2", fr.ralbetor.ibviewer.IbImmNumberDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("color1", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
		new DefaultGetComponentSupport.ItemSpec("color2", fr.ralbetor.ibviewer.IbImmediateDataItem.class),
	};
	static protected final String GRADIENTSEGMENTXMLObjDataProducerNames[] = null;

	/**
	 * Start of the segment, as a fraction 0..1 of the gradient.
	 */
	private double seuil1;
	/**
	 * End of the segment, as a fraction 0..1 of the gradient.
	 */
	private double seuil2;
	/**
	 * Colour at the start of the segment.
	 */
	private Color color1 = Color.black;
	/**
	 * Colour at the end of the segment.
	 */
	private Color color2 = Color.white;

	/**
	 * Shared counter across all instances, used only to number instances for toString.
	 */
	static private int occNum = 0;
	private transient int idNum;

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	public static final String TITRE = "Segment";
	public static final String TOOLTIP = "Segment de dégradé";
	public static final String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";

	protected String titre = TITRE;
	protected String toolTip = TOOLTIP;
	protected String editorSupport = EDITORSUPPORT;

	protected DefaultGetComponentSupport componentEditorSupport;
	protected String actionDescriptor;

	public GradientSegmentXml() {
		idNum = ++occNum;

		DataChangedListener listener = new DataChangedListener();
		addPropertyChangeListener(listener);
	}

	public void setSeuil1(double value) throws PropertyVetoException {
		double oldseuil1 = this.seuil1;
		vetoableChangeListeners.fireVetoableChange("seuil1", Double.valueOf(oldseuil1), Double.valueOf(value));
		this.seuil1 = value;
		doFirePropertyChange("seuil1", oldseuil1, value);
	}

	public double getSeuil1() {
		return seuil1;
	}

	public void setSeuil2(double value) throws PropertyVetoException {
		double oldseuil2 = this.seuil2;
		vetoableChangeListeners.fireVetoableChange("seuil2", Double.valueOf(oldseuil2), Double.valueOf(value));
		this.seuil2 = value;
		doFirePropertyChange("seuil2", oldseuil2, value);
	}

	public double getSeuil2() {
		return seuil2;
	}

	public void setColor1(Color value) {
		Color oldcolor1 = this.color1;
		this.color1 = value;
		doFirePropertyChange("color1", oldcolor1, value);
	}

	public Color getColor1() {
		return color1;
	}

	public void setColor2(Color value) {
		Color oldcolor2 = this.color2;
		this.color2 = value;
		doFirePropertyChange("color2", oldcolor2, value);
	}

	public Color getColor2() {
		return color2;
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
			GradientSegmentXml leclone = (GradientSegmentXml)super.clone();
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
		if ((obj == null) || (!(obj instanceof GradientSegmentXml))) {
			return false;
		}
		GradientSegmentXml o = (GradientSegmentXml)obj;

		if (seuil1 != o.seuil1) {
			return false;
		}
		if (seuil2 != o.seuil2) {
			return false;
		}
		if (color1 == null) {
			if (o.color1 != null) {
				return false;
			}
		} else if (!color1.equals(o.color1)) {
			return false;
		}
		if (color2 == null) {
			if (o.color2 != null) {
				return false;
			}
		} else if (!color2.equals(o.color2)) {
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
			GradientSegmentXml o = (GradientSegmentXml)objclone;
			setSeuil1(o.seuil1);
			setSeuil2(o.seuil2);
			setColor1(o.color1);
			setColor2(o.color2);
		} catch (PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
	}

	public boolean isEqualProperty(String propertyname) {
		if ("seuil1".equals(propertyname)) {
			return true;
		}
		if ("seuil2".equals(propertyname)) {
			return true;
		}
		if ("color1".equals(propertyname)) {
			return true;
		}
		if ("color2".equals(propertyname)) {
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
		return new GradientSegmentXmlEditorSupport();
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

	public static class GradientSegmentXmlEditorSupport extends DefaultGetComponentSupport {

		protected DefaultGetComponentSupport.ItemSpec[] getDataItemList(Object dataSrc) {
			return GradientSegmentXml.GRADIENTSEGMENTXMLeditorItemList;
		}

		protected Component getEditor(Object dataSrc) {
			return null;
		}

		protected String[] getObjDataProducerNames(Object dataSrc) {
			return GRADIENTSEGMENTXMLObjDataProducerNames;
		}
	}
}
