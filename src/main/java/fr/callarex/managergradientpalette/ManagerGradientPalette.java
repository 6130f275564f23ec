/*
 * Holds three optional gradient palettes as bound and constrained bean properties and exposes them
 * to an editor framework. Each setter runs a fixed sequence: vetoable listeners, then the class
 * listeners' veto callbacks, then the assignment, then property change listeners, then the class
 * listeners' change callbacks. clone, equals and setEqualTo walk the same three properties and
 * recurse into each palette's own clone, equals and setEqualTo, while xmlEvent passes every event
 * on to each palette that is set. Editor support is created lazily by getComponentEditor or
 * setDatasAvailable and is then used by the other editor methods.
 */
package fr.callarex.managergradientpalette;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjDataProducer;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.ibviewer.DefaultGetComponentSupport;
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
import java.util.Vector;

public class ManagerGradientPalette implements fr.ralbetor.java.lang.DCloneable, DPropertyChangeSupport, XmlEventListener,
		ObjTextDescriptor, ObjEditor, ObjDataProducer, ObjActionDescriptor {

	public static final String DTD2JAVA_VERSION = "1.0";
	public static final String TITRE = "Manager de palette";
	public static final String TOOLTIP = "Palette gradient";
	public static final String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";

	/**
	 * Empty, so the editor support built by createEditorSupport lists no data items.
	 */
	protected static final DefaultGetComponentSupport.ItemSpec[] MANAGERGRADIENTPALETTEeditorItemList = {};
	/**
	 * Matches the three property names used by the setters and by isEqualProperty, in the same
	 * order as the fields.
	 */
	protected static final String[] MANAGERGRADIENTPALETTEObjDataProducerNames = { "gradientPaletteDefault",
			"gradientPaletteSourceAcqui", "gradientPaletteSourceReglage", };
	private GradientPaletteDefault gradientPaletteDefault;
	private GradientPaletteSourceAcqui gradientPaletteSourceAcqui;
	private GradientPaletteSourceReglage gradientPaletteSourceReglage;
	/**
	 * Shared by all instances; each constructor call takes the next value, so the first instance
	 * built gets 1.
	 */
	private static int occNum = 0;
	/**
	 * Read only by toString; clone copies it, so a clone prints the same number as its source.
	 */
	private transient int idNum;
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	/**
	 * Created on the first addManagerGradientPaletteListener call and null until then, which
	 * getClassListeners and removeManagerGradientPaletteListener both treat as no listeners;
	 * accessed under the instance lock.
	 */
	private transient Vector myClasseListeners = null;

	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	/**
	 * Start from the class constants; setTitre and setTooltip replace only this instance's values.
	 */
	protected String titre = TITRE;
	protected String toolTip = TOOLTIP;
	protected String editorSupport = EDITORSUPPORT;
	/**
	 * Null until setDatasAvailable or getComponentEditor builds it through createEditorSupport.
	 */
	protected DefaultGetComponentSupport componentEditorSupport;
	protected String actionDescriptor;

	/**
	 * Numbers the instance and attaches a DataChangedListener to property changes; the same
	 * listener also gets the class callbacks, but only when it implements
	 * ManagerGradientPaletteListener.
	 */
	public ManagerGradientPalette() {
		idNum = ++occNum;

		DataChangedListener listener = new DataChangedListener();
		if (listener instanceof ManagerGradientPaletteListener) {
			addManagerGradientPaletteListener((ManagerGradientPaletteListener) listener);
		}
		addPropertyChangeListener(listener);
	}

	/**
	 * A PropertyVetoException from a vetoable listener leaves the field unchanged and skips every
	 * later step. A veto thrown by a class listener does the same, although class listeners
	 * earlier in the list have already been called. A value equal to the current one (both
	 * non-null) skips the class callbacks, and the support classes send no event for it either;
	 * setting null over null still notifies both.
	 */
	public void setGradientPaletteDefault(GradientPaletteDefault g) throws PropertyVetoException {

		GradientPaletteDefault oldgradientPaletteDefault = gradientPaletteDefault;

		// VetoableChange --> GradientPaletteDefaultVetoChg
		vetoableChangeListeners.fireVetoableChange("gradientPaletteDefault", oldgradientPaletteDefault, g);

		// A snapshot, so a callback may add or remove class listeners without disturbing this
		// loop.
		Vector targets = getClassListeners(oldgradientPaletteDefault, g);

		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerGradientPaletteListener target = (ManagerGradientPaletteListener) targets.elementAt(ii);
				target.gradientPaletteDefaultVetoChg(this, oldgradientPaletteDefault, g);
			}
		}

		// Assigned only after every veto check has passed.
		gradientPaletteDefault = g;

		// PropertyChange --> GradientPaletteDefaultPropChg
		doFirePropertyChange("gradientPaletteDefault", oldgradientPaletteDefault, g);

		// Fetched again, so listeners added or removed during the earlier notifications are taken
		// into account.
		targets = getClassListeners(oldgradientPaletteDefault, g);

		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerGradientPaletteListener target = (ManagerGradientPaletteListener) targets.elementAt(ii);
				target.gradientPaletteDefaultPropChg(this, oldgradientPaletteDefault, g);
			}
		}

	}

	public GradientPaletteDefault getGradientPaletteDefault() {

		return gradientPaletteDefault;
	}

	/**
	 * Same veto, assign and notify sequence as setGradientPaletteDefault, applied to
	 * gradientPaletteSourceAcqui.
	 */
	public void setGradientPaletteSourceAcqui(GradientPaletteSourceAcqui g) throws PropertyVetoException {

		GradientPaletteSourceAcqui oldgradientPaletteSourceAcqui = gradientPaletteSourceAcqui;

		// VetoableChange --> GradientPaletteSourceAcquiVetoChg
		vetoableChangeListeners.fireVetoableChange("gradientPaletteSourceAcqui", oldgradientPaletteSourceAcqui, g);

		Vector targets = getClassListeners(oldgradientPaletteSourceAcqui, g);

		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerGradientPaletteListener target = (ManagerGradientPaletteListener) targets.elementAt(ii);
				target.gradientPaletteSourceAcquiVetoChg(this, oldgradientPaletteSourceAcqui, g);
			}
		}

		gradientPaletteSourceAcqui = g;

		// PropertyChange --> GradientPaletteSourceAcquiPropChg
		doFirePropertyChange("gradientPaletteSourceAcqui", oldgradientPaletteSourceAcqui, g);

		targets = getClassListeners(oldgradientPaletteSourceAcqui, g);

		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerGradientPaletteListener target = (ManagerGradientPaletteListener) targets.elementAt(ii);
				target.gradientPaletteSourceAcquiPropChg(this, oldgradientPaletteSourceAcqui, g);
			}
		}

	}

	public GradientPaletteSourceAcqui getGradientPaletteSourceAcqui() {

		return gradientPaletteSourceAcqui;
	}

	/**
	 * Same veto, assign and notify sequence as setGradientPaletteDefault, applied to
	 * gradientPaletteSourceReglage.
	 */
	public void setGradientPaletteSourceReglage(GradientPaletteSourceReglage g) throws PropertyVetoException {

		GradientPaletteSourceReglage oldgradientPaletteSourceReglage = gradientPaletteSourceReglage;

		// VetoableChange --> GradientPaletteSourceReglageVetoChg
		vetoableChangeListeners.fireVetoableChange("gradientPaletteSourceReglage", oldgradientPaletteSourceReglage, g);

		Vector targets = getClassListeners(oldgradientPaletteSourceReglage, g);

		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerGradientPaletteListener target = (ManagerGradientPaletteListener) targets.elementAt(ii);
				target.gradientPaletteSourceReglageVetoChg(this, oldgradientPaletteSourceReglage, g);
			}
		}

		gradientPaletteSourceReglage = g;

		// PropertyChange --> GradientPaletteSourceReglagePropChg
		doFirePropertyChange("gradientPaletteSourceReglage", oldgradientPaletteSourceReglage, g);

		targets = getClassListeners(oldgradientPaletteSourceReglage, g);

		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerGradientPaletteListener target = (ManagerGradientPaletteListener) targets.elementAt(ii);
				target.gradientPaletteSourceReglagePropChg(this, oldgradientPaletteSourceReglage, g);
			}
		}

	}

	public GradientPaletteSourceReglage getGradientPaletteSourceReglage() {

		return gradientPaletteSourceReglage;
	}

	/**
	 * 
	 * @see java.beans.PropertyChangeSupport
	 */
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

	/**
	 * Public passthroughs to the shared PropertyChangeSupport; the setters go through
	 * doFirePropertyChange instead.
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

	/**
	 * Duplicates are stored again, so a listener added twice is called twice per event; each
	 * remove call takes out only the first occurrence.
	 */
	public synchronized void addManagerGradientPaletteListener(ManagerGradientPaletteListener l) {

		if (myClasseListeners == null) {
			myClasseListeners = new Vector();
		}

		myClasseListeners.addElement(l);
	}

	public synchronized void removeManagerGradientPaletteListener(ManagerGradientPaletteListener l) {
		if (myClasseListeners == null) {
			return;
		}
		myClasseListeners.removeElement(l);

	}

	/**
	 * @see java.beans.VetoableChangeSupport
	 */
	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {

		vetoableChangeListeners.addVetoableChangeListener(l);

	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {

		vetoableChangeListeners.removeVetoableChangeListener(l);

	}

	/**
	 * Returns null, meaning notify nobody, when both values are non-null and equal or when no
	 * class listener was ever added. Otherwise it copies the list under the instance lock and
	 * returns the copy, so the callbacks run without holding the lock. Example: old and new both
	 * null still yields a copy, so class listeners receive (null, null).
	 */
	private Vector getClassListeners(Object oldValue, Object newValue) {

		if ((oldValue != null) && (newValue != null) && oldValue.equals(newValue)) {
			return null;
		}
		Vector targets = null;

		synchronized (this) {
			if (myClasseListeners != null) {
				targets = (Vector) myClasseListeners.clone();
			}
		}
		return targets;
	}

	/**
	 * Boxes the primitives so the Object overload used by the setters sends the event.
	 */
	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
		doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}

	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}

	protected void doFirePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * Any CloneNotSupportedException raised in the try block is reported through AppliError and
	 * then rethrown, so the caller still sees the failure. The clone is wired to a fresh
	 * DataChangedListener, just like a newly constructed instance.
	 */
	public Object clone() throws CloneNotSupportedException {
		try {
			// The shallow copy shares the editor support with the original. The clone gets its own
			// listener supports and class-listener list, and the palettes are cloned again below.
			ManagerGradientPalette leclone = (ManagerGradientPalette) super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			// Rebuilds the listener wiring the constructor sets up, because the copied supports
			// were replaced above.
			DataChangedListener listener = new DataChangedListener();
			if (listener instanceof ManagerGradientPaletteListener) {
				leclone.addManagerGradientPaletteListener((ManagerGradientPaletteListener) listener);
			}
			leclone.addPropertyChangeListener(listener);

			if (this.gradientPaletteDefault != null) {
				leclone.gradientPaletteDefault = (GradientPaletteDefault) this.gradientPaletteDefault.clone();
			}

			if (this.gradientPaletteSourceAcqui != null) {
				leclone.gradientPaletteSourceAcqui = (GradientPaletteSourceAcqui) this.gradientPaletteSourceAcqui
						.clone();
			}

			if (this.gradientPaletteSourceReglage != null) {
				leclone.gradientPaletteSourceReglage = (GradientPaletteSourceReglage) this.gradientPaletteSourceReglage
						.clone();
			}

			return leclone;
		} catch (CloneNotSupportedException ce) {
			(new AppliError(ce)).processException();
			throw ce;
		}

	}

	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}

	/**
	 * Compares the three palettes with null-safe equals in field order and returns false at the
	 * first difference; listeners, titles, editor support and idNum play no part.
	 */
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (((obj == null) || !(obj instanceof ManagerGradientPalette))) {
			return false;
		}

		// Tests this class's declared superclass, not obj's class, so the outcome is the same on
		// every call.
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(ManagerGradientPalette.class.getSuperclass())) {
			if (!super.equals(obj)) {
				return false;
			}
		}
		ManagerGradientPalette o = (ManagerGradientPalette) obj;

		if (gradientPaletteDefault == null) {
			if (o.gradientPaletteDefault != null) {
				return false;
			}

		} else {
			if (!gradientPaletteDefault.equals(o.gradientPaletteDefault)) {
				return false;
			}
		}
		if (gradientPaletteSourceAcqui == null) {
			if (o.gradientPaletteSourceAcqui != null) {
				return false;
			}

		} else {
			if (!gradientPaletteSourceAcqui.equals(o.gradientPaletteSourceAcqui)) {
				return false;
			}
		}
		if (gradientPaletteSourceReglage == null) {
			if (o.gradientPaletteSourceReglage != null) {
				return false;
			}

		} else {
			if (!gradientPaletteSourceReglage.equals(o.gradientPaletteSourceReglage)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * A palette missing here is created through the factory, filled by its own setEqualTo and
	 * installed with the setter, so listeners are told. A palette present on both sides is updated
	 * in place, so this object fires no event for it, and one missing in objclone is cleared
	 * through the setter. A veto is reported through AppliError and stops the copy, leaving
	 * earlier properties already changed.
	 */
	public void setEqualTo(Object objclone) {
		try {
			// An argument of another type raises ClassCastException, which this method does not
			// catch.
			ManagerGradientPalette o = (ManagerGradientPalette) objclone;

			if (gradientPaletteDefault == null) {
				if (o.gradientPaletteDefault != null) {
					GradientPaletteDefault c = ManagergradientpaletteFactory.createGradientPaletteDefault();
					c.setEqualTo(o.gradientPaletteDefault);
					setGradientPaletteDefault(c);
				}
			} else {
				if (o.gradientPaletteDefault == null) {
					setGradientPaletteDefault(null);
				} else {
					gradientPaletteDefault.setEqualTo(o.gradientPaletteDefault);
				}
			}

			if (gradientPaletteSourceAcqui == null) {
				if (o.gradientPaletteSourceAcqui != null) {
					GradientPaletteSourceAcqui c = ManagergradientpaletteFactory.createGradientPaletteSourceAcqui();
					c.setEqualTo(o.gradientPaletteSourceAcqui);
					setGradientPaletteSourceAcqui(c);
				}
			} else {
				if (o.gradientPaletteSourceAcqui == null) {
					setGradientPaletteSourceAcqui(null);
				} else {
					gradientPaletteSourceAcqui.setEqualTo(o.gradientPaletteSourceAcqui);
				}
			}

			if (gradientPaletteSourceReglage == null) {
				if (o.gradientPaletteSourceReglage != null) {
					GradientPaletteSourceReglage c = ManagergradientpaletteFactory.createGradientPaletteSourceReglage();
					c.setEqualTo(o.gradientPaletteSourceReglage);
					setGradientPaletteSourceReglage(c);
				}
			} else {
				if (o.gradientPaletteSourceReglage == null) {
					setGradientPaletteSourceReglage(null);
				} else {
					gradientPaletteSourceReglage.setEqualTo(o.gradientPaletteSourceReglage);
				}
			}

		} catch (PropertyVetoException pe) {
			(new AppliError(pe)).processException();
		}

	}

	/**
	 * True exactly for the three property names that equals compares; any other name, null
	 * included, gives false.
	 */
	public boolean isEqualProperty(String propertyname) {

		if ("gradientPaletteDefault".equals(propertyname)) {
			return true;
		}

		if ("gradientPaletteSourceAcqui".equals(propertyname)) {
			return true;
		}

		if ("gradientPaletteSourceReglage".equals(propertyname)) {
			return true;
		}

		return false;
	}

	/**
	 * Forwards in field order (default, source acqui, source reglage) and skips palettes that are
	 * not set.
	 */
	public void xmlEvent(XmlEvent xev) {

		if (gradientPaletteDefault != null) {
			gradientPaletteDefault.xmlEvent(xev);
		}
		if (gradientPaletteSourceAcqui != null) {
			gradientPaletteSourceAcqui.xmlEvent(xev);
		}
		if (gradientPaletteSourceReglage != null) {
			gradientPaletteSourceReglage.xmlEvent(xev);
		}
	}

	public void setTitre(String t) {
		this.titre = t;
	}

	public void setTooltip(String t) {
		this.toolTip = t;
	}

	/**
	 * Does nothing until editor support exists.
	 */
	public void releaseComponentEditor(Component c) {
		if (componentEditorSupport != null) {
			componentEditorSupport.releaseComponentEditor(c);
		}
	}

	/**
	 * Builds the support on demand, then marks this object's items available through it.
	 */
	public void setDatasAvailable() throws AppliError {
		if (componentEditorSupport == null) {
			componentEditorSupport = createEditorSupport();
		}

		componentEditorSupport.setItemAvailable(this, true);
	}

	/**
	 * With no support created nothing was made available, so there is nothing to revoke.
	 */
	public void revokeDatas() throws AppliError {
		if (componentEditorSupport == null) {
			return;
		}
		componentEditorSupport.revokeItems();
	}

	public String getTitre() {
		return this.titre;
	}

	public String getToolTip() {
		return this.toolTip;
	}

	/**
	 * Overriding this changes the support used by every editor method here, since each goes
	 * through componentEditorSupport.
	 */
	protected DefaultGetComponentSupport createEditorSupport() {
		return new ManagerGradientPaletteEditorSupport();
	}

	public Component getComponentEditor() {
		if (componentEditorSupport == null) {
			componentEditorSupport = createEditorSupport();
		}
		return componentEditorSupport.getComponentEditor(this);
	}

	/**
	 * With no support created no editor was ever handed out, so any component counts as
	 * releasable.
	 */
	public boolean isReleasableComponentEditor(Component c) {
		if (componentEditorSupport == null) {
			return true;
		}
		return componentEditorSupport.isReleasableComponentEditor(c);
	}

	/**
	 * False until setDatasAvailable or getComponentEditor has created the support; after that the
	 * support decides.
	 */
	public boolean isDatasAvailable() {
		if (componentEditorSupport == null) {
			return false;
		}
		return componentEditorSupport.isItemsAvailable();
	}

	/**
	 * Returns null rather than an empty array, as getActionsIhm does, so callers must check for
	 * null.
	 */
	public DAbstractAction[] getActionsGenerales() {
		return null;
	}

	public DAbstractAction[] getActionsIhm() {
		return null;
	}

	public String toString() {
		return getClass().getName() + '@' + Integer.toString(idNum);
	}

	/**
	 * Support bound to the static tables above: it has no data items, getEditor returns null, and
	 * the three palette property names serve as data producers.
	 */
	public static class ManagerGradientPaletteEditorSupport extends DefaultGetComponentSupport {

		protected ItemSpec[] getDataItemList(Object dataSrc) {

			return MANAGERGRADIENTPALETTEeditorItemList;
		}

		protected Component getEditor(Object dataSrc) {
			return null;
		}

		protected String[] getObjDataProducerNames(Object dataSrc) {

			return MANAGERGRADIENTPALETTEObjDataProducerNames;
		}
	}
}
