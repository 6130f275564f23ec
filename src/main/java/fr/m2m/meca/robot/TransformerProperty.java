package fr.m2m.meca.robot;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Data object with three bound properties (name, srcAxisId, valueStr). Each one notifies standard
 * bean listeners and also the TransformerPropertyListener list, and equals compares those three
 * values.
 */
public class TransformerProperty
implements 	fr.ralbetor.java.lang.DCloneable,
	DataChangedSupport,
	DPropertyChangeSupport,
	TreeNodeElement,
	XmlEventListener {

	public static final String DTD2JAVA_VERSION = "1.0";



	private String name ;
	/**
	 * -1 is the value a new instance starts with, before any axis id is set.
	 */
	private int srcAxisId = -1 ;
	private String valueStr ;
	/**
	 * Shared by all instances and only ever incremented, so each new instance gets the next
	 * number; toString uses that number.
	 */
	private static int occNum = 0;
	private transient int idNum;


	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);


	/**
	 * Created lazily on the first addTransformerPropertyListener call; null means no listener was
	 * ever registered.
	 */
	private transient Vector myClasseListeners = null ;

	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);


	/**
	 * The tree node holds this object as its user object and is created with allowsChildren set to
	 * false, so it is always a leaf.
	 */
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);


	/** permet de conserver l'état des données c'est à dire si au moins une
	* donnée a été modifiée (après une lecture, rendre à false !). */
	private transient boolean dataChanged ;


	// CONSTRUCTEUR DE LA CLASSE

	/** Constructeur de la classe. */
	public TransformerProperty	() {
		// Not synchronized, so instances built at the same time on different threads may get the
		// same number.
		idNum = ++occNum;
		// enregistre un DataChangedListener comme écouteur des propriétés de l'instance
		DataChangedListener l = new DataChangedListener();
		// Only registered as a class listener if DataChangedListener implements
		// TransformerPropertyListener; it is always registered as a bean listener.
		if (l instanceof TransformerPropertyListener) {
			addTransformerPropertyListener((TransformerPropertyListener) l);
		}
		addPropertyChangeListener(l);
	}
	// METHODES ATTRIBUTS

	/**
	 * Accesseur de la propriété name.
	 * Permet de modifier ( avec contrôle ) l'attribut name
	 *	  de cette instance.
	 */
	public void setName( String s )
	throws PropertyVetoException {
		final String oldname = name;
		// Bean vetoers are asked first and class listeners next. A PropertyVetoException from
		// either one leaves name unchanged and skips every notification.
		vetoableChangeListeners.fireVetoableChange("name", oldname, s);
		// Returns null when the old and new values are equal and not null, so setting the same
		// value asks no class listener; the bean support still gets called.
		Vector targets = getClassListeners(oldname, s);
		if ( targets != null ) {
			for( int ii=0; ii<targets.size(); ii++ ) {
				TransformerPropertyListener target = (TransformerPropertyListener) targets.elementAt(ii);
				target.nameVetoChg(this, oldname, s);
			}
		}
	// The field is assigned only after every veto check has passed, so listeners called after this
	// point see the new value.
	name = s;
	doFirePropertyChange("name", oldname, s);
	// The list is taken again, so listeners added or removed by a veto callback are counted here.
	targets = getClassListeners(oldname, s);
	if ( targets != null ) {
		for( int ii=0; ii<targets.size(); ii++ ) {
			TransformerPropertyListener target = (TransformerPropertyListener) targets.elementAt(ii);
			target.namePropChg(this, oldname, s);
		}
	}
	} // end of setName(String)



	/**
	 * Accesseur de la propriété name.
	 *	@return  l'attribut name specifie par String.
	 */
	public String getName() {
	return name;
	} // end of getName()


	/**
	 * Accesseur de la propriété srcAxisId.
	 * Permet de modifier ( avec contrôle ) l'attribut srcAxisId
	 *	  de cette instance.
	 */
	public void setSrcAxisId( int i )
	throws PropertyVetoException {
		final int oldsrcAxisId = srcAxisId;
		// The ints are boxed so that both listener kinds receive Objects; equal boxed values make
		// getClassListeners skip the class listeners.
		final Object oldsrcAxisIdObj  = new Integer(oldsrcAxisId);
		final Object newsrcAxisIdObj  = new Integer(i);
		vetoableChangeListeners.fireVetoableChange("srcAxisId", oldsrcAxisIdObj, newsrcAxisIdObj);
		Vector targets = getClassListeners(oldsrcAxisIdObj, newsrcAxisIdObj);
		if ( targets != null ) {
			for( int ii=0; ii<targets.size(); ii++ ) {
				TransformerPropertyListener target = (TransformerPropertyListener) targets.elementAt(ii);
				target.srcAxisIdVetoChg(this, oldsrcAxisIdObj, newsrcAxisIdObj);
			}
		}
	srcAxisId = i;
	doFirePropertyChange("srcAxisId", oldsrcAxisIdObj, newsrcAxisIdObj);
	targets = getClassListeners(oldsrcAxisIdObj, newsrcAxisIdObj);
	if ( targets != null ) {
		for( int ii=0; ii<targets.size(); ii++ ) {
			TransformerPropertyListener target = (TransformerPropertyListener) targets.elementAt(ii);
			target.srcAxisIdPropChg(this, oldsrcAxisIdObj, newsrcAxisIdObj);
		}
	}
	} // end of setSrcAxisId(int)



	/**
	 * Accesseur de la propriété srcAxisId.
	 *	@return  l'attribut srcAxisId specifie par int.
	 */
	public int getSrcAxisId() {
	return srcAxisId;
	} // end of getSrcAxisId()


	/**
	 * Accesseur de la propriété valueStr.
	 * Permet de modifier ( avec contrôle ) l'attribut valueStr
	 *	  de cette instance.
	 */
	public void setValueStr( String s )
	throws PropertyVetoException {
		final String oldvalueStr = valueStr;
		// A null old or new value always reaches the class listeners, because the equality check
		// needs both to be non-null.
		vetoableChangeListeners.fireVetoableChange("valueStr", oldvalueStr, s);
		Vector targets = getClassListeners(oldvalueStr, s);
		if ( targets != null ) {
			for( int ii=0; ii<targets.size(); ii++ ) {
				TransformerPropertyListener target = (TransformerPropertyListener) targets.elementAt(ii);
				target.valueStrVetoChg(this, oldvalueStr, s);
			}
		}
	valueStr = s;
	doFirePropertyChange("valueStr", oldvalueStr, s);
	targets = getClassListeners(oldvalueStr, s);
	if ( targets != null ) {
		for( int ii=0; ii<targets.size(); ii++ ) {
			TransformerPropertyListener target = (TransformerPropertyListener) targets.elementAt(ii);
			target.valueStrPropChg(this, oldvalueStr, s);
		}
	}
	} // end of setValueStr(String)



	/**
	 * Accesseur de la propriété valueStr.
	 *	@return  l'attribut valueStr specifie par String.
	 */
	public String getValueStr() {
	return valueStr;
	} // end of getValueStr()


	/** add a PropertyChangeListener to the listener list.<br>The listener is
	a BoundPropertyLineteners
	*/
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}

	/** add a PropertyChangeListener for a specific property.<br>The listener
	is a BoundPropertyLineteners.
	*/
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}

	/** remove a PropertyChangeListener from the listener list.
	*/
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}

	/** remove a PropertyChangeListener for a specific property.
	*/
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}

	public synchronized boolean hasListeners(String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}

	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}

	/** Report a bound boolean property update to any registered observers.&nbsp;If
	"oldValue" and "newValue" are equal and not null, then no event is delivered.
	**/
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/** Report a bound int property update to any registered observers.&nbsp;If
	"oldValue" and "newValue" are equal and not null, then no event is delivered.
	**/
	public void firePropertyChange(String propertyName, int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	/** Report a bound property update to any registered observers.&nbsp;If
	"oldValue" and "newValue" are equal and not null, then no event is delivered.
	**/
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}


	/**
	 * Adding the same listener twice puts it in the list twice, and it is then called twice for
	 * each change.
	 */
	public synchronized void addTransformerPropertyListener(TransformerPropertyListener l) {
		if ( myClasseListeners == null ) {
			myClasseListeners = new Vector();
		}
		myClasseListeners.addElement(l);
	}

	/**
	 * A listener that is not in the list, or a list that was never created, is ignored.
	 */
	public synchronized void removeTransformerPropertyListener(TransformerPropertyListener l) {
		if ( myClasseListeners == null ) {
			return;
		}
		myClasseListeners.removeElement(l);
	}


	/** add a VetoableChangeListener to the listener list.<br>The listener is
	a VetoablePropertyLineteners
	*/
	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}

	/** remove a VetoableChangeListener from the listener list.
	*/
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
	}


	/**
	 * Returns a copy taken under the lock, so listeners can be added or removed during
	 * notification without changing the list being walked.
	 */
	private Vector getClassListeners(Object oldValue, Object newValue) {
		if ( (oldValue != null) && (newValue != null )) {
			if ( oldValue.equals(newValue) ) {
				return null;
			}
		}
		Vector targets = null;
		synchronized (this) {
			if (myClasseListeners != null) {
				targets = (Vector) myClasseListeners.clone();
			} else {
				return null;
			}
		}
		return targets;
	}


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
	********	l'attribut treeNode
	********	getTreeNode implments TreeNodeElement.
	*/
	public DefaultMutableTreeNode getTreeNode() {
		return treeNode;
	}

	/**
	********	permet d'obtenir l'instance de TransformerProperty à partir d'un TreeNodeElement
	********	et de ses parents s'ils sont aussi des TreeNodeElement
	**/
	public static TransformerProperty getTransformerProperty(TreeNodeElement te) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		// Searches from this node's own user object up to the root, so the nearest
		// TransformerProperty is returned; returns null if there is none.
		for(int i=path.length-1 ; i>=0 ; i--) {
			if (path[i] instanceof TransformerProperty) return (TransformerProperty)path[i];
		}
		return null;
	}


	// METHODES CLONEABLE

	public Object clone() throws CloneNotSupportedException {
	try {
		// Shallow copy of the data fields; the listener supports, the class-listener list and
		// the tree node are created anew for the clone.
		TransformerProperty leclone = (TransformerProperty) super.clone();
		leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
		leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
		leclone.myClasseListeners = null;
		leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
		DataChangedListener l = new DataChangedListener();
		if (l instanceof TransformerPropertyListener) {
			leclone.addTransformerPropertyListener((TransformerPropertyListener) l);
		}
		leclone.addPropertyChangeListener(l);
	return leclone;
	} catch( CloneNotSupportedException ce) {
		new AppliError(ce).processException();
		throw( ce );
	}
	}



	// METHODES EGAL

	public int hashCode() {
		// Any use of this object as a hash key, for example in a HashMap or HashSet, throws.
		throw new RuntimeException("hashCode undefined !");
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if ((obj == null) || !(obj instanceof TransformerProperty)) return false;
		// The superclass is Object, which does not implement DCloneable, so super.equals is not
		// called and only the three fields are compared.
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(TransformerProperty.class.getSuperclass())) {
			if (!super.equals(obj)) return false;
		}
		TransformerProperty o = (TransformerProperty) obj;
		if ( name == null ) {
			if (o.name != null) return false;
		} else {	// ( name != null )
			if (! name.equals(o.name)) return false;
		} // if ( name == null )
		if ( srcAxisId != o.srcAxisId) return false;
		if ( valueStr == null ) {
			if (o.valueStr != null) return false;
		} else {	// ( valueStr != null )
			if (! valueStr.equals(o.valueStr)) return false;
		} // if ( valueStr == null )
		return true;
	}

	/**
	********	Positionne les données de this à celles de l'instance objclone
	**/
	public void setEqualTo(Object objclone) {
		try {
			TransformerProperty o = (TransformerProperty) objclone;
			// Each setter can be vetoed. If one is refused, the fields already copied stay changed
			// and the rest, including dataChanged, are not copied.
			setName(o.name);
			setSrcAxisId(o.srcAxisId);
			setValueStr(o.valueStr);
			// The copied values also go through the setters, so listeners are notified and may
			// flip dataChanged before it is set here.
			setDataChanged(o.isDataChanged());
		} catch (java.beans.PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
	}

	/**
	*	permet de vérifier si propertyname est une propriété comparée par equals.<br>
	*	Retourne
	*		<li> true pour name, srcAxisId et valueStr,
	*		<li> false pour toute autre propriété
	**/
	public boolean isEqualProperty(String propertyname) {
		if ("name".equals(propertyname)) {
			return true;
		} //
		if ("srcAxisId".equals(propertyname)) {
			return true;
		} //
		if ("valueStr".equals(propertyname)) {
			return true;
		} //
		return false;
	}

	// METHODES DataChangedSupport
	/** indique si la donnée a été modifiée .*/
	public boolean isDataChanged() {
		return dataChanged;
	}
	public boolean getDataChanged() {
		return isDataChanged();
	}

	/** positionne l'indicateur de modification des données.<br>
	**/
	public void setDataChanged( boolean b ) {
		// Autoboxing the old value; the bean support sends no event when old and new are equal.
		// Class listeners are not notified of this change.
		final Boolean oldb = dataChanged;
		dataChanged = b;
		propertyChangeListeners.firePropertyChange("dataChanged", oldb, Boolean.valueOf(dataChanged));
	}


	/**	From XmlEventListener.
	 * Aucun traitement.
	 */
	public void xmlEvent(XmlEvent xev) {
	}

	public String toString() { return getClass().getName() + '@' + Integer.toString(idNum); }
	
	

} // end of class TransformerProperty
