/*
 * Holds an array of GradientPalette objects as a bean property, and sends the public mutators
 * through one notification order: vetoable-change listeners, then per-class listener veto
 * callbacks, then the store, then property-change listeners, then per-class listener change
 * callbacks. Add and remove build a new array and pass it to setGradientPalettes, so they follow
 * the same order; setGradientPalettesAt writes one slot in place but keeps that order. A
 * DataChangedListener is attached at construction and again on cloning. Editor and
 * data-availability calls go to a lazily created GradientPaletteDefaultEditorSupport. equals
 * compares the arrays element by element, while hashCode throws.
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
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.ralbetor.palette.gradientpalette.GradientpaletteFactory;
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

public class GradientPaletteDefault 
					implements DCloneable, DPropertyChangeSupport, XmlEventListener, ObjTextDescriptor, ObjEditor, ObjDataProducer, ObjActionDescriptor {

	public static final String DTD2JAVA_VERSION = "1.0";


	/**
	 * Returned by the nested editor support's getDataItemList; being empty, it lists no editable
	 * items.
	 */
	static protected final DefaultGetComponentSupport.ItemSpec GRADIENTPALETTEDEFAULTeditorItemList[] = {};
	/**
	 * Returned as is by getObjDataProducerNames, so callers receive null rather than an empty
	 * array.
	 */
	static protected final String GRADIENTPALETTEDEFAULTObjDataProducerNames[] = null;

	/**
	 * Null until first set; getGradientPalettesLength reports null as 0, and removing the last
	 * element puts null back rather than an empty array.
	 */
	private GradientPalette[] gradientPalettes;
	
	/**
	 * Shared by all instances and raised once per construction, so idNum counts instances from 1;
	 * super.clone copies idNum, so a clone prints the same number as its source.
	 */
	static private int occNum = 0;	
	private transient int idNum;

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	/**
	 * Created lazily by addGradientPaletteDefaultListener; null means no class-specific listener
	 * was ever added.
	 */
	private transient Vector myClasseListeners = null;
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	public static final String TITRE="Manager de palette";
	public static final String TOOLTIP="Palette gradient";
	public static final String EDITORSUPPORT = "fr.ralbetor.ibviewer.DefaultGetComponentSupport";
	
	protected String titre = TITRE;
	protected String toolTip = TOOLTIP;
	protected String editorSupport = EDITORSUPPORT;
	
	protected DefaultGetComponentSupport componentEditorSupport;
	protected String actionDescriptor;

	public GradientPaletteDefault() {
		idNum = ++occNum;

		DataChangedListener listener = new DataChangedListener();
		// The listener joins the class-specific list only when its type implements
		// GradientPaletteDefaultListener, but it is always added as a property-change listener.
		if (listener instanceof GradientPaletteDefaultListener) {
			this.addGradientPaletteDefaultListener((GradientPaletteDefaultListener)listener);
		}
		addPropertyChangeListener(listener);

	}

	public void setGradientPalettes(GradientPalette g[]) throws PropertyVetoException {
		GradientPalette[]  oldgradientPalettes = gradientPalettes;
		// A PropertyVetoException here, or from a class listener's veto callback below, leaves the
		// field unchanged and skips all change notifications.
		vetoableChangeListeners.fireVetoableChange("gradientPalettes", oldgradientPalettes, g);
		// getClassListeners returns null when old and new are equal; for arrays that is only the
		// same instance, so passing the current array back skips the class callbacks.
		Vector targets = getClassListeners(oldgradientPalettes, g);
        if (targets != null) {
            for (int ii = 0; ii < targets.size(); ii++) {
                GradientPaletteDefaultListener target = (GradientPaletteDefaultListener)targets.elementAt(ii);
				target.gradientPalettesVetoChg(this, oldgradientPalettes, g);
            }
        }
		this.gradientPalettes = g;
		// PropertyChangeSupport fires unless old and new are equal and non-null, so setting null
		// over null still notifies.
		doFirePropertyChange("gradientPalettes", oldgradientPalettes, g);
		// Fetched again because a listener may have been added or removed during the notifications
		// above.
		targets = getClassListeners(oldgradientPalettes, g);
        if (targets != null) {
            for (int ii = 0; ii < targets.size(); ii++) {
                GradientPaletteDefaultListener target = (GradientPaletteDefaultListener)targets.elementAt(ii);
				target.gradientPalettesPropChg(this, oldgradientPalettes, g);
            }
        }
	}

	/**
	 * Returns the stored array itself; writing into it changes this object without any
	 * notification.
	 */
	public GradientPalette[]  getGradientPalettes() {
		return gradientPalettes;
	}


	/**
	 * A null array or an index out of range throws before any listener is called; events carry
	 * single elements under the same "gradientPalettes" name, so listeners must accept both
	 * elements and arrays.
	 */
	public void setGradientPalettesAt(GradientPalette g,int indx0
						) 
							throws PropertyVetoException {
		GradientPalette oldgradientPalettes = gradientPalettes[indx0];
		vetoableChangeListeners.fireVetoableChange("gradientPalettes", oldgradientPalettes, g);
		Vector targets = getClassListeners(oldgradientPalettes, g);
        if (targets != null) {
            for (int ii = 0; ii < targets.size(); ii++) {
                GradientPaletteDefaultListener target = (GradientPaletteDefaultListener)targets.elementAt(ii);
				target.gradientPalettesVetoChg(this, oldgradientPalettes, g);
            }
        }
		// The array reference is kept, so a caller holding the array from getGradientPalettes sees
		// the new element.
		this.gradientPalettes[indx0] = g;
		doFirePropertyChange("gradientPalettes", oldgradientPalettes, g);
		targets = getClassListeners(oldgradientPalettes, g);
        if (targets != null) {
            for (int ii = 0; ii < targets.size(); ii++) {
                GradientPaletteDefaultListener target = (GradientPaletteDefaultListener)targets.elementAt(ii);
				target.gradientPalettesPropChg(this, oldgradientPalettes, g);
            }
        }
		}


	public void addGradientPalettes(GradientPalette g
										) throws PropertyVetoException {

		GradientPalette[] gtab = {g};
		addGradientPalettes(gtab);
}


	public int getGradientPalettesLength () {
		int ln=0;
		if (gradientPalettes != null) {
			ln = gradientPalettes.length;
		} 
		return ln;
	}

	/**
	 * g must not be null. Example: with 2 stored and g of length 3, a new array of 5 holds the old
	 * ones at 0 to 1 and g at 2 to 4.
	 */
	public void addGradientPalettes(GradientPalette g[]
										) throws PropertyVetoException {
		GradientPalette[]  oldgradientPalettes = gradientPalettes;
		int indxdeb = 0;
		GradientPalette[] newgradientPalettes;
		if (oldgradientPalettes != null) {
			indxdeb = oldgradientPalettes.length;
			newgradientPalettes = new GradientPalette[indxdeb + g.length];
			System.arraycopy(oldgradientPalettes, 0, newgradientPalettes, 0, indxdeb);
			System.arraycopy(g, 0, newgradientPalettes, indxdeb, g.length);
		} else {
			newgradientPalettes = new GradientPalette[g.length];
			System.arraycopy(g, 0, newgradientPalettes, 0, g.length);
		}
		
		// The new array is always a fresh instance, so notifications fire even when g is empty.
		this.setGradientPalettes(newgradientPalettes);
	}


	public GradientPalette getGradientPalettes(int indx0) {
		return gradientPalettes[indx0];
	}

	/**
	 * An index at or past the end throws AppliError. When nothing is stored, the setter is still
	 * called with null over null.
	 */
	public void removeGradientPalettes(int indx) throws AppliError
																, PropertyVetoException {
		GradientPalette[]  oldgradientPalettes = gradientPalettes;
		GradientPalette[] newgradientPalettes = null;
		if (oldgradientPalettes != null) {
			if (indx >= oldgradientPalettes.length) {
				// The message numbers elements from 1, so index 2 is reported as element 3.
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas"); 
			} else {
				// Removing the only element leaves newgradientPalettes null, so the property
				// becomes null.
				if (oldgradientPalettes.length > 1) {
					newgradientPalettes = new GradientPalette[oldgradientPalettes.length-1];
					if (indx > 0) {
						System.arraycopy(oldgradientPalettes, 0, newgradientPalettes, 0, indx);
					}
					if (indx < oldgradientPalettes.length-1) {
						// Example: length 4 and indx 1 copy old[0] to new[0], then old[2..3] to
						// new[1..2].
						System.arraycopy(oldgradientPalettes, indx+1, newgradientPalettes, indx, oldgradientPalettes.length-indx-1);
					}
				}
			}
		}

		setGradientPalettes(newgradientPalettes);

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

	/**
	 * These fire only to property-change listeners; class-specific listeners are not called.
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
	 * Duplicates are kept, so a listener added twice is called twice, and each removal drops one
	 * occurrence.
	 */
	public synchronized void addGradientPaletteDefaultListener(GradientPaletteDefaultListener l) {
        if (myClasseListeners == null) {
            myClasseListeners = new Vector();
        }
        myClasseListeners.addElement(l);
    }

	public synchronized void removeGradientPaletteDefaultListener(GradientPaletteDefaultListener l) {
        if (myClasseListeners == null) {
            return;
        }
        myClasseListeners.removeElement(l);
    }

	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
        vetoableChangeListeners.addVetoableChangeListener(l);
    }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
        vetoableChangeListeners.removeVetoableChangeListener(l);
    }


	/**
	 * The Vector is cloned under the lock, so callbacks run on a snapshot and may add or remove
	 * listeners while it is being walked.
	 */
	private Vector getClassListeners(Object oldValue, Object newValue) {
		if (oldValue != null && newValue != null) {
            if (oldValue.equals(newValue)) {
                return null;
            }
        }

		Vector targets = null;
		synchronized(this) {
            if (myClasseListeners != null) {
                targets = (Vector) myClasseListeners.clone();
            }
        }
		return targets;
	}


	/**
	 * The int and boolean forms box their values so every event goes through the Object form
	 * below.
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
	 * Deep copy of the array: each palette is cloned, so the clone shares no palette with the
	 * source. A null element throws NullPointerException. The clone gets its own listener
	 * supports, with a fresh data-changed listener as in the constructor.
	 */
	public Object clone() throws CloneNotSupportedException {
		try  {
			// super.clone copies every field, so titre, toolTip and componentEditorSupport are
			// shared with the source until replaced.
			GradientPaletteDefault leclone = (GradientPaletteDefault)super.clone();
			// Without fresh supports the clone would notify the source's listeners, with the
			// source as event source.
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			DataChangedListener listener = new DataChangedListener();
			if (listener instanceof GradientPaletteDefaultListener) {
				leclone.addGradientPaletteDefaultListener((GradientPaletteDefaultListener)listener);
			}
			leclone.addPropertyChangeListener(listener);
			if (gradientPalettes != null) {
				leclone.gradientPalettes = new GradientPalette[gradientPalettes.length];
				for (int i=0 ; i < gradientPalettes.length ; i++) {
				 	leclone.gradientPalettes[i] = (GradientPalette)gradientPalettes[i].clone();
				}
			}
			return leclone;
		} catch (CloneNotSupportedException ce) {
			// The failure is reported through AppliError and then rethrown to the caller.
			new AppliError(ce).processException();
			throw ce;
		}
	}

	/**
	 * Any use as a key in a hash-based collection throws this RuntimeException.
	 */
	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}


	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (!(obj instanceof GradientPaletteDefault))) {
			return false;
		}

		// The superclass is Object, which does not implement DCloneable, so this test is false and
		// the identity check of Object.equals is skipped.
		if (DCloneable.class.isAssignableFrom(GradientPaletteDefault.class.getSuperclass())) {
			if (!super.equals(obj)) {
				return false;
			}
		}

		GradientPaletteDefault o = (GradientPaletteDefault)obj;

		
		// A null array and an empty array are unequal; elements are compared with
		// GradientPalette.equals, with two nulls at the same index counting as equal.
		if (gradientPalettes == null) {
			if (o.gradientPalettes != null) {
				return false;
			}
		} else {
			if (o.gradientPalettes == null) {
				return false;
			}
			if (gradientPalettes.length != o.gradientPalettes.length) {
				return false;
			}
			for (int i=0 ; i<gradientPalettes.length ; i++) {
				if (gradientPalettes[i] == null) {
					if (o.gradientPalettes[i] != null) {
						return false;
					} 
				} else {
					if (!gradientPalettes[i].equals(o.gradientPalettes[i])) {
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * Each source palette is copied into a fresh palette from the factory, so the two objects
	 * share no palette; a veto is reported and leaves this object unchanged.
	 */
	public void setEqualTo(Object objclone) {
		try  {
			GradientPaletteDefault o = (GradientPaletteDefault)objclone;
			if (o.gradientPalettes == null) {
				setGradientPalettes(null);
			} else {
				GradientPalette[] newO = new GradientPalette[o.gradientPalettes.length];
				for (int i=0 ; i < o.gradientPalettes.length ; i++) {
					GradientPalette c = GradientpaletteFactory.createGradientPalette();
					c.setEqualTo(o.gradientPalettes[i]);
					newO[i] = c;

				}
				setGradientPalettes(newO);
			}
		} catch (PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
	}


	/**
	 * Only "gradientPalettes" is reported as taking part in equality.
	 */
	public boolean isEqualProperty(String propertyname) {
		if ("gradientPalettes".equals(propertyname)) {
			return true;
		}
		return false;
	}


	public void xmlEvent(XmlEvent xev) {
	}



/**
 * These setters fire no property-change event.
 */
public void setTitre(String t){
	titre = t;
}

public void setTooltip(String t){
	toolTip = t;
}

/**
 * Does nothing when no editor support has been created yet.
 */
public void releaseComponentEditor(Component c) {
	if (componentEditorSupport != null) {
		componentEditorSupport.releaseComponentEditor(c);
	}
}

/**
 * Creates the editor support on first use, then marks this object as available to it.
 */
public void setDatasAvailable() throws AppliError {
	if (componentEditorSupport == null) {
		componentEditorSupport = createEditorSupport();
	}
	componentEditorSupport.setItemAvailable(this, true);
}

/**
 * No support means nothing was ever made available, so there is nothing to revoke.
 */
public void revokeDatas() throws AppliError {
	if (componentEditorSupport == null) {
		return;
	}
	componentEditorSupport.revokeItems();
}

public String getTitre() {
	return titre;
}

public String getToolTip() {
	return toolTip;
}

/**
 * Called lazily from setDatasAvailable and getComponentEditor; subclasses can override it to
 * supply a different support.
 */
protected DefaultGetComponentSupport createEditorSupport() {
	return new GradientPaletteDefaultEditorSupport();
}

public Component getComponentEditor() {
	if (componentEditorSupport == null) {
		componentEditorSupport = createEditorSupport();
	}
	return componentEditorSupport.getComponentEditor(this);
}

/**
 * With no support created, no editor was handed out, so any component counts as releasable.
 */
public boolean isReleasableComponentEditor(Component c) {
	if (componentEditorSupport == null) {
		return true;
	}
	return componentEditorSupport.isReleasableComponentEditor(c);
}

/**
 * False until setDatasAvailable or getComponentEditor has created the support.
 */
public boolean isDatasAvailable() {
	if (componentEditorSupport == null) {
		return false;
	}
	return componentEditorSupport.isItemsAvailable();
}

/**
 * Both action lists return null rather than empty arrays, so callers must check for null.
 */
public DAbstractAction[] getActionsGenerales() {
	return null;
}

public DAbstractAction[] getActionsIhm() {
	return null;
}













	public String toString() {
		// Example: the third instance created prints as
		// fr.callarex.managergradientpalette.GradientPaletteDefault@3.
		return getClass().getName() + '@' + Integer.toString(idNum);
	}


	/**
	 * Ties the editor support to this class's static item list and producer names; it takes no
	 * instance state from dataSrc.
	 */
	public static class GradientPaletteDefaultEditorSupport extends DefaultGetComponentSupport {
	
	protected DefaultGetComponentSupport.ItemSpec[] getDataItemList(Object dataSrc) {
			return GradientPaletteDefault.GRADIENTPALETTEDEFAULTeditorItemList;
		}
	
		/**
		 * No custom editor component is supplied for this data.
		 */
		protected Component getEditor(Object dataSrc) {
			return null;
		}
	
		protected String[] getObjDataProducerNames(Object dataSrc) {
			return GRADIENTPALETTEDEFAULTObjDataProducerNames;
		}
	}
}
