/*
 * Holds five numeric default settings and tells listeners when one of them changes. Each setter
 * first asks the vetoable listeners and then the class's own DiameterDefaultListener list, and
 * either can reject the value by throwing PropertyVetoException. Only after that does it store the
 * value and report the change to property listeners and to the same class listeners. A
 * DataChangedListener is attached at construction and again on clones, while the dataChanged flag
 * travels only through plain property events. equals, setEqualTo and isEqualProperty cover the
 * same five properties, and the inner data source support publishes each one as a numeric infobus
 * item between setDatasAvailable and revokeDatas.
 */
package fr.m2m.multi2000.defaultvalue.diameter;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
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

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.Vector;

public class DiameterDefault implements fr.ralbetor.java.lang.DCloneable,
		fr.ralbetor.application.etat.DataChangedSupport,
		fr.ralbetor.java.beans.DPropertyChangeSupport,
		fr.ralbetor.xml.dtd2java.XmlEventListener,
		DataSource {

	public static final String DTD2JAVA_VERSION = "1.0";

/**
 * Each of these five properties starts at the value shown and changes only through its setter.
 * Each is compared in equals, copied by setEqualTo and published as an infobus item.
 */
private float dureeEntreMoyennage = 5;

private float ecartMaxCalib = 2;

private int nbMoyennageGlissCalib = 10;

private int nbMoyennageInstCalib = 20;

private float deltaDiamDetect = 25;

	 /**
	  * Counts constructions across all instances; clone() bypasses the constructor and does not
	  * increment it.
	  */
	 private static int occNum = 0;

	 /**
	  * Set once from occNum in the constructor and read only by toString; clone() copies it, so a
	  * clone prints the same number as its source.
	  */
	 private transient int idNum;

	 public DiameterDefault() {
	 	this.idNum = ++occNum;

		// The same DataChangedListener is always added as a property listener, and joins the class
		// listener list only when it also implements DiameterDefaultListener.
		DataChangedListener listener = new DataChangedListener();
		if (listener instanceof DiameterDefaultListener) {
			this.addDiameterDefaultListener((DiameterDefaultListener) listener);
		}
	 	this.addPropertyChangeListener(listener);
	 }

	// Event fondamentaux

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	/**
	 * Created lazily by addDiameterDefaultListener; while it is null, getClassListeners returns
	 * null and the setters skip their loops. A listener added twice is stored twice and called
	 * twice.
	 */
	private transient Vector myClasseListeners = null;

	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

//- Dur√©e entre deux moyennages :
	public void setDureeEntreMoyennage(
		float value ) throws PropertyVetoException {
		// The steps run in a fixed order: vetoable listeners, class veto callbacks, the store,
		// property listeners, class change callbacks. A PropertyVetoException from either veto
		// stage leaves the old value untouched and skips every later step.
		float olddureeEntreMoyennage = this.dureeEntreMoyennage;
		Object olddureeEntreMoyennageObj = new Float(olddureeEntreMoyennage);

		Object newdureeEntreMoyennageObj = new Float(value);
		Vector targets;

		// VetoableChangeSupport notifies the other listeners of the reversal and rethrows a veto,
		// so the setter exits here before anything changes.
		this.vetoableChangeListeners.fireVetoableChange(
			"dureeEntreMoyennage", olddureeEntreMoyennageObj,
			newdureeEntreMoyennageObj);
		// Returns null when the boxed old and new values are equal, e.g. setting 5 while the field
		// is 5. In that case no class veto is asked, and the vetoable support also skips equal
		// non-null values.
		targets = this.getClassListeners(olddureeEntreMoyennageObj,newdureeEntreMoyennageObj);

		if (targets != null) {
			DiameterDefaultListener target;

			for (int ii = 0; ii < targets.size(); ii ++) {
				target = (DiameterDefaultListener) targets.elementAt(ii);
				target.dureeEntreMoyennageVetoChg(
					this, olddureeEntreMoyennageObj, newdureeEntreMoyennageObj);
			}
		}

		// Stored even when the value is unchanged; only the notifications are skipped for equal
		// values.
		this.dureeEntreMoyennage =  value ;
		this.doFirePropertyChange( "dureeEntreMoyennage", olddureeEntreMoyennageObj, newdureeEntreMoyennageObj);

		// Fetched again rather than reusing the earlier snapshot, so listeners added or removed by
		// the property listeners just notified are taken into account.
		targets = this.getClassListeners(olddureeEntreMoyennageObj,newdureeEntreMoyennageObj);

		if (targets != null) {
			DiameterDefaultListener target;

			for (int ii = 0; ii < targets.size(); ii ++) {
				target = (DiameterDefaultListener) targets.elementAt(ii);
				target.dureeEntreMoyennagePropChg(
					this, olddureeEntreMoyennageObj, newdureeEntreMoyennageObj);
			}
		}

	}

	public float getDureeEntreMoyennage( ){  return this.dureeEntreMoyennage ; }

	/**
	 * Returns a fixed pattern; the two int properties have no such method.
	 */
	public String getDureeEntreMoyennageFormatStr() {
		return "####.###";
	}

//- Ecart max autorise en calibration :
	public void setEcartMaxCalib(
		float value ) throws PropertyVetoException {

		// Same sequence as setDureeEntreMoyennage; a veto leaves ecartMaxCalib at its old value.
		float oldecartMaxCalib = this.ecartMaxCalib;
		Object oldecartMaxCalibObj = new Float(oldecartMaxCalib);

		Object newecartMaxCalibObj = new Float(value);
		Vector targets;

		this.vetoableChangeListeners.fireVetoableChange(
			"ecartMaxCalib", oldecartMaxCalibObj,
			newecartMaxCalibObj);
		targets = this.getClassListeners(oldecartMaxCalibObj,newecartMaxCalibObj);

		if (targets != null) {
			DiameterDefaultListener target;

			for (int ii = 0; ii < targets.size(); ii ++) {
				target = (DiameterDefaultListener) targets.elementAt(ii);
				target.ecartMaxCalibVetoChg(
					this, oldecartMaxCalibObj, newecartMaxCalibObj);
			}
		}

		this.ecartMaxCalib =  value ;
		this.doFirePropertyChange( "ecartMaxCalib", oldecartMaxCalibObj, newecartMaxCalibObj);

		targets = this.getClassListeners(oldecartMaxCalibObj,newecartMaxCalibObj);

		if (targets != null) {
			DiameterDefaultListener target;

			for (int ii = 0; ii < targets.size(); ii ++) {
				target = (DiameterDefaultListener) targets.elementAt(ii);
				target.ecartMaxCalibPropChg(
					this, oldecartMaxCalibObj, newecartMaxCalibObj);
			}
		}

	}

	public float getEcartMaxCalib( ){  return this.ecartMaxCalib ; }

	public String getEcartMaxCalibFormatStr() {
		return "####.#";
	}

//- Nombre de moyennage pour calcul glissant en calibration :
	public void setNbMoyennageGlissCalib(
		int value ) throws PropertyVetoException {
		// Integer boxes compare by value, so setting 10 when the field is 10 calls no class
		// listener. Any int, including zero and negatives, is accepted unless a listener vetoes
		// it.
		int oldnbMoyennageGlissCalib = this.nbMoyennageGlissCalib;
		Object oldnbMoyennageGlissCalibObj = new Integer(oldnbMoyennageGlissCalib);

		Object newnbMoyennageGlissCalibObj = new Integer(value);
		Vector targets;

		this.vetoableChangeListeners.fireVetoableChange(
			"nbMoyennageGlissCalib", oldnbMoyennageGlissCalibObj,
			newnbMoyennageGlissCalibObj);
		targets = this.getClassListeners(oldnbMoyennageGlissCalibObj,newnbMoyennageGlissCalibObj);

		if (targets != null) {
			DiameterDefaultListener target;

			for (int ii = 0; ii < targets.size(); ii ++) {
				target = (DiameterDefaultListener) targets.elementAt(ii);
				target.nbMoyennageGlissCalibVetoChg(
					this, oldnbMoyennageGlissCalibObj, newnbMoyennageGlissCalibObj);
			}
		}

		this.nbMoyennageGlissCalib =  value ;
		this.doFirePropertyChange( "nbMoyennageGlissCalib", oldnbMoyennageGlissCalibObj, newnbMoyennageGlissCalibObj);

		targets = this.getClassListeners(oldnbMoyennageGlissCalibObj,newnbMoyennageGlissCalibObj);

		if (targets != null) {
			DiameterDefaultListener target;

			for (int ii = 0; ii < targets.size(); ii ++) {
				target = (DiameterDefaultListener) targets.elementAt(ii);
				target.nbMoyennageGlissCalibPropChg(
					this, oldnbMoyennageGlissCalibObj, newnbMoyennageGlissCalibObj);
			}
		}

	}

	public int getNbMoyennageGlissCalib( ){  return this.nbMoyennageGlissCalib ; }

//- nombre de moyennage pour calcul instantane en calibration :
	public void setNbMoyennageInstCalib(
		int value ) throws PropertyVetoException {
		// Same sequence as the other setters, with Integer boxes compared by value.
		int oldnbMoyennageInstCalib = this.nbMoyennageInstCalib;
		Object oldnbMoyennageInstCalibObj = new Integer(oldnbMoyennageInstCalib);

		Object newnbMoyennageInstCalibObj = new Integer(value);
		Vector targets;

		this.vetoableChangeListeners.fireVetoableChange(
			"nbMoyennageInstCalib", oldnbMoyennageInstCalibObj,
			newnbMoyennageInstCalibObj);
		targets = this.getClassListeners(oldnbMoyennageInstCalibObj,newnbMoyennageInstCalibObj);

		if (targets != null) {
			DiameterDefaultListener target;

			for (int ii = 0; ii < targets.size(); ii ++) {
				target = (DiameterDefaultListener) targets.elementAt(ii);
				target.nbMoyennageInstCalibVetoChg(
					this, oldnbMoyennageInstCalibObj, newnbMoyennageInstCalibObj);
			}
		}

		this.nbMoyennageInstCalib =  value ;
		this.doFirePropertyChange( "nbMoyennageInstCalib", oldnbMoyennageInstCalibObj, newnbMoyennageInstCalibObj);

		targets = this.getClassListeners(oldnbMoyennageInstCalibObj,newnbMoyennageInstCalibObj);

		if (targets != null) {
			DiameterDefaultListener target;

			for (int ii = 0; ii < targets.size(); ii ++) {
				target = (DiameterDefaultListener) targets.elementAt(ii);
				target.nbMoyennageInstCalibPropChg(
					this, oldnbMoyennageInstCalibObj, newnbMoyennageInstCalibObj);
			}
		}

	}

	public int getNbMoyennageInstCalib( ){  return this.nbMoyennageInstCalib ; }

//- Ecart mini par rapport au diamËtre detectÈ durant calibration, pour autoriser l'acquisition des donnÈes de la calibration :
	public void setDeltaDiamDetect(
		float value ) throws PropertyVetoException {

		// Float.equals compares bit patterns, so NaN to NaN counts as unchanged, while 0.0 to -0.0
		// counts as a change and reaches the class listeners.
		float olddeltaDiamDetect = this.deltaDiamDetect;
		Object olddeltaDiamDetectObj = new Float(olddeltaDiamDetect);

		Object newdeltaDiamDetectObj = new Float(value);
		Vector targets;

		this.vetoableChangeListeners.fireVetoableChange(
			"deltaDiamDetect", olddeltaDiamDetectObj,
			newdeltaDiamDetectObj);
		targets = this.getClassListeners(olddeltaDiamDetectObj,newdeltaDiamDetectObj);

		if (targets != null) {
			DiameterDefaultListener target;

			for (int ii = 0; ii < targets.size(); ii ++) {
				target = (DiameterDefaultListener) targets.elementAt(ii);
				target.deltaDiamDetectVetoChg(
					this, olddeltaDiamDetectObj, newdeltaDiamDetectObj);
			}
		}

		this.deltaDiamDetect =  value ;
		this.doFirePropertyChange( "deltaDiamDetect", olddeltaDiamDetectObj, newdeltaDiamDetectObj);

		targets = this.getClassListeners(olddeltaDiamDetectObj,newdeltaDiamDetectObj);

		if (targets != null) {
			DiameterDefaultListener target;

			for (int ii = 0; ii < targets.size(); ii ++) {
				target = (DiameterDefaultListener) targets.elementAt(ii);
				target.deltaDiamDetectPropChg(
					this, olddeltaDiamDetectObj, newdeltaDiamDetectObj);
			}
		}

	}

	public float getDeltaDiamDetect( ){  return this.deltaDiamDetect ; }

	public String getDeltaDiamDetectFormatStr() {
		return "####.#";
	}

	// ---------------------------------------------------------------
	// implements : DPropertyChangeSupport
	// ---------------------------------------------------------------

	public synchronized void addPropertyChangeListener(
		PropertyChangeListener l ){
		this.propertyChangeListeners.addPropertyChangeListener(l);
	}

	public synchronized void addPropertyChangeListener(
		String propertyName, PropertyChangeListener l ){
		this.propertyChangeListeners.addPropertyChangeListener(
			propertyName, l);
	}

	public synchronized void removePropertyChangeListener(
		PropertyChangeListener l ){
		this.propertyChangeListeners.removePropertyChangeListener(l);
	}

	public synchronized void removePropertyChangeListener(
		String propertyName, PropertyChangeListener l ){
		 this.propertyChangeListeners.removePropertyChangeListener(
			propertyName, l);
	}

	/**
	 * Counts only listeners held by propertyChangeListeners; class listeners and vetoable
	 * listeners are not included.
	 */
	public synchronized boolean hasListeners(String propertyName ){
		return this.propertyChangeListeners.hasListeners(propertyName);
	}

	/**
	 * These public fire methods reach only the PropertyChangeSupport listeners;
	 * DiameterDefaultListener callbacks are invoked only from the setters.
	 */
	public void firePropertyChange( PropertyChangeEvent evt ){
		this.propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange(
		String propertyName, boolean oldValue, boolean newValue){
		this.propertyChangeListeners.firePropertyChange(
			propertyName, oldValue, newValue);
	}

	public void firePropertyChange(
		String propertyName, int oldValue, int newValue){
		this.propertyChangeListeners.firePropertyChange(
			propertyName, oldValue, newValue);
	}

	public void firePropertyChange( String propertyName, Object oldValue, Object newValue){
		this.propertyChangeListeners.firePropertyChange(
			propertyName, oldValue, newValue);
	}

	public synchronized void addDiameterDefaultListener(
		DiameterDefaultListener l ){
		if (this.myClasseListeners == null) {
			this.myClasseListeners = new Vector();
		}
		this.myClasseListeners.addElement(l);
	}

	public synchronized void removeDiameterDefaultListener(
		DiameterDefaultListener l ){
		// With no list yet there is nothing to remove; otherwise only the first matching entry is
		// removed.
		if (this.myClasseListeners == null) {
			return;
		}
		this.myClasseListeners.removeElement(l);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener l){
		this.vetoableChangeListeners.addVetoableChangeListener(l);
	}
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l){
		 this.vetoableChangeListeners.removeVetoableChangeListener(l);
	}

	/**
	 * Returns a copy of the class listener list, or null when there are no listeners or when both
	 * values are non-null and equal.
	 */
	private Vector getClassListeners(Object oldValue,Object newValue) {
		if ((oldValue != null) && (newValue != null)
			&& oldValue.equals(newValue)) {
			 return null;
		}

		Vector targets = null;
		// The copy is taken under the same lock as add and remove, so the setters iterate without
		// holding it while callbacks add or remove listeners.
		synchronized (this) {
			if (this.myClasseListeners != null) {
				targets = (Vector) this.myClasseListeners.clone();
			}
		}
		return targets;
	}

	// ------- spÈcifique ---------------

	protected void doFirePropertyChange(
		String propertyName, int oldValue, int newValue) {
		// Boxes the values and delegates to the Object form; the setters box their own values and
		// call that form directly.
		this.doFirePropertyChange(
			propertyName, new Integer(oldValue), new Integer(newValue));
	}

	protected void doFirePropertyChange(
		String propertyName, boolean oldValue, boolean newValue) {
		this.doFirePropertyChange(
			propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}

	protected void doFirePropertyChange(
		String propertyName, Object oldValue, Object newValue){
		this.propertyChangeListeners.firePropertyChange(
			propertyName, oldValue, newValue);
	}

	// -------------------------------------------------------------------
	// Clone specifique
	// -------------------------------------------------------------------
	public Object clone() throws CloneNotSupportedException {
		// Shallow copy: the clone gets its own listener supports and class listener Vector,
		// registered as for a new instance, but shares the dataSourceSupport of its source.
		DiameterDefault leclone;
		try {
			leclone = (DiameterDefault) super.clone();
		} catch (CloneNotSupportedException ce) {
			// The failure is reported through AppliError and still rethrown to the caller.
			new AppliError(ce).processException();
			throw ce;
		}
		// Fresh supports bound to the clone, so listeners of the source are not told about the
		// clone's changes.
		leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
		leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
		leclone.myClasseListeners = null;
		// Only a property listener is added here, never a class listener. idNum and dataChanged
		// keep the source's values.
		leclone.addPropertyChangeListener(new DataChangedListener());
		return leclone;
	 }

	 // ======================= sp√©cifique : ================================

	 public int hashCode() {
		// Every call throws, so instances can't serve as keys in hash-based collections such as
		// HashMap or HashSet.
		throw new RuntimeException("hashCode undefined !");
	 }

	 public boolean equals(Object obj) {
		if (this == obj)
		    return true;

		if ((obj == null) || !(obj instanceof DiameterDefault))
			return false;

		// The superclass here is Object, which is not DCloneable, so super.equals is not
		// consulted.
		if (fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(DiameterDefault.class.getSuperclass())
			&& !super.equals(obj)) {
			return false;
		}

		DiameterDefault o = (DiameterDefault) obj;

		// Floats are compared with !=, so NaN never equals NaN and 0.0 equals -0.0, the reverse of
		// the setters' change test. Listeners, idNum and dataChanged are ignored.
		if ( this.dureeEntreMoyennage != o.dureeEntreMoyennage ) {
			return false;
		}

		if ( this.ecartMaxCalib != o.ecartMaxCalib ) {
			return false;
		}

		if ( this.nbMoyennageGlissCalib != o.nbMoyennageGlissCalib ) {
			return false;
		}

		if ( this.nbMoyennageInstCalib != o.nbMoyennageInstCalib ) {
			return false;
		}

		if ( this.deltaDiamDetect != o.deltaDiamDetect ) {
			return false;
		}

		return true;
	}

 	public void setEqualTo(Object objclone) {

		try {

			// A non-DiameterDefault argument throws ClassCastException, which is not caught here.
			DiameterDefault o = (DiameterDefault) objclone;

			// Values are copied through the setters so that vetoes and notifications fire as for
			// any edit. A veto stops the remaining copies but keeps those already made, and it is
			// only reported through AppliError.
			this.setDureeEntreMoyennage(o.dureeEntreMoyennage);

			this.setEcartMaxCalib(o.ecartMaxCalib);

			this.setNbMoyennageGlissCalib(o.nbMoyennageGlissCalib);

			this.setNbMoyennageInstCalib(o.nbMoyennageInstCalib);

			this.setDeltaDiamDetect(o.deltaDiamDetect);

			// On r√©cup√®re l'√©tat du changement de l'original.
			this.setDataChanged(o.isDataChanged());

		} catch (PropertyVetoException pe) {
			new AppliError(pe).processException();
		}

	}

	/**
	 * Names the five properties compared in equals; dataChanged, any other name and null give
	 * false.
	 */
	public boolean isEqualProperty(String propertyname) {

		if ("dureeEntreMoyennage".equals(propertyname)) {
			return true;
		} ;

		if ("ecartMaxCalib".equals(propertyname)) {
			return true;
		} ;

		if ("nbMoyennageGlissCalib".equals(propertyname)) {
			return true;
		} ;

		if ("nbMoyennageInstCalib".equals(propertyname)) {
			return true;
		} ;

		if ("deltaDiamDetect".equals(propertyname)) {
			return true;
		} ;

		return false;

	}

	/**
	 * Not part of equals or isEqualProperty; it changes only through setDataChanged, including the
	 * call from setEqualTo.
	 */
	private transient boolean dataChanged;

	public boolean isDataChanged() {
		return this.dataChanged;
	}

	public boolean getDataChanged() {
		return this.isDataChanged();
	}

	/**
	 * Fires only on propertyChangeListeners, with no veto step and no class listener callback.
	 * Setting the current value sends no event because both Boolean values are equal.
	 */
	public void setDataChanged(boolean value) {
		Boolean oldb = (Boolean) this.dataChanged;
		this.dataChanged = value;
		this.propertyChangeListeners.firePropertyChange(
			"dataChanged", oldb, Boolean.valueOf(this.dataChanged));
	}

	public void xmlEvent(XmlEvent xev) {
	}

	// ---------------- infobus :
	 protected DataSourceSupport dataSourceSupport;

	 /**
	  * Must be paired with revokeDatas: a second call without revoking throws
	  * IllegalStateException. A clone shares this field, so the call also throws on a clone of an
	  * instance whose data is available.
	  */
	 public void setDatasAvailable(DDataProducer prod) throws AppliException {
	 	if (dataSourceSupport != null) {
			 throw new IllegalStateException("revoke non fait");
		}
	    this.dataSourceSupport = this.createDataSourceSupport();
	    this.dataSourceSupport.setDatasAvailable(prod);
	 }

	 public void revokeDatas() throws AppliException {
	 	if (dataSourceSupport == null) {return;}
	 	// The field is cleared even if revoking throws, so a later setDatasAvailable can proceed.
	 	try {
	        this.dataSourceSupport.revokeDatas();
		} finally {
	 		dataSourceSupport = null;
		}
	 }

	 public boolean isDatasAvailable() {
		 if (dataSourceSupport == null) return false;
		 return dataSourceSupport.isDatasAvailable();
	 }

	 /**
	  * Reuses an existing support when one is set; setDatasAvailable calls this only when the
	  * field is null, so it always gets a new one.
	  */
	 protected DataSourceSupport createDataSourceSupport() {
	 	if (this.dataSourceSupport != null) {
			return this.dataSourceSupport;
		}
		return new DiameterDefaultDataSourceSupport();
	 }

	 protected class DiameterDefaultDataSourceSupport extends DataSourceSupport {
		 	protected DiameterDefaultDataSourceSupport(){
				super(DiameterDefault.this);
			 }

             protected DAbstractAction[] getActionsGenerales() {
                // DiameterDefault does not itself implement ObjActionDescriptor, so only a
                // subclass that does returns actions; otherwise the result is null.
                if (DiameterDefault.this instanceof ObjActionDescriptor) {
                    return ((ObjActionDescriptor) DiameterDefault.this).getActionsGenerales();
                }
                return null;
             }

             protected ArrayList createItemProducers() {
                // One producer per property, in declaration order; each name string matches the
                // property name used in the setters' events.
                ArrayList itemlist = new ArrayList(5);
                itemlist.add(createDureeEntreMoyennageDataItemProducer());
                itemlist.add(createEcartMaxCalibDataItemProducer());
                itemlist.add(createNbMoyennageGlissCalibDataItemProducer());
                itemlist.add(createNbMoyennageInstCalibDataItemProducer());
                itemlist.add(createDeltaDiamDetectDataItemProducer());
                return itemlist;
            }
			protected DataItemProducer createDureeEntreMoyennageDataItemProducer() {
				DefaultBeanDataItemProducer itprod =
					new DefaultBeanDataItemProducer(DiameterDefault.this, "dureeEntreMoyennage");
				// Each of the four flavors, the null flavor included, maps to a
				// NumberImmediateDataItem for this property.
				itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				return itprod;
			}
			protected DataItemProducer createEcartMaxCalibDataItemProducer() {
				DefaultBeanDataItemProducer itprod =
					new DefaultBeanDataItemProducer(DiameterDefault.this, "ecartMaxCalib");
				itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				return itprod;
			}
			protected DataItemProducer createNbMoyennageGlissCalibDataItemProducer() {
				DefaultBeanDataItemProducer itprod =
					new DefaultBeanDataItemProducer(DiameterDefault.this, "nbMoyennageGlissCalib");
				itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				return itprod;
			}
			protected DataItemProducer createNbMoyennageInstCalibDataItemProducer() {
				DefaultBeanDataItemProducer itprod =
					new DefaultBeanDataItemProducer(DiameterDefault.this, "nbMoyennageInstCalib");
				itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				return itprod;
			}
			protected DataItemProducer createDeltaDiamDetectDataItemProducer() {
				DefaultBeanDataItemProducer itprod =
					new DefaultBeanDataItemProducer(DiameterDefault.this, "deltaDiamDetect");
				itprod.addFlavor(DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				itprod.addFlavor(InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
				return itprod;
			}
	 }

	public String toString() {
		// For example, the third instance constructed prints the class name followed by @3.
		return this.getClass().getName() + '@' + Integer.toString(this.idNum);
	}

}
