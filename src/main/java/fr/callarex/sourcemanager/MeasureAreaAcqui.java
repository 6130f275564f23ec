/*
 * Bean holding two arrays of minimum and maximum positions, with JavaBeans veto and change events
 * on every write. Each change path, whether whole-array set, indexed set, append or remove, fires
 * the vetoable change first, then stores, then fires the property change, so a veto leaves the old
 * value in place. A static counter gives each instance an id that is shown by toString.
 * Data-source support is created by setDatasAvailable and has to be cleared by revokeDatas before
 * it can be set again.
 */
package fr.callarex.sourcemanager;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;

public class MeasureAreaAcqui implements DCloneable, DataChangedSupport, DPropertyChangeSupport, XmlEventListener, DataSource
{
	public static final String DTD2JAVA_VERSION = "1.0";
	
	public MeasureAreaAcqui() 
	{
		// The counter is shared by all instances, so the first one built gets 1 and the next one
		// 2.
		idNum = ++occNum;
		DataChangedListener datachgld = new DataChangedListener();
		// The listener is registered for all properties, so every change fired below reaches it.
		addPropertyChangeListener(datachgld);
	}
	/* propriété posMins */
		
	// Propriété indexée posMins
	// Tableau de double
	private double[] posMins;
	
	/**
	* Spécifie les positions minimales.
	*/
	public void setPosMins(double[] values)  throws PropertyVetoException
	{
		// The array is stored as the given reference, and null is accepted. A veto throws before
		// the assignment, so the field is left unchanged.
		double[] oldposMins = posMins;
		// Envoi de l'evenement
		vetoableChangeListeners.fireVetoableChange("posMins", oldposMins, values);
		posMins = values;
		doFirePropertyChange("posMins", oldposMins, values);
	}
	
	public double[] getPosMins()
	{
		return posMins;
	}
	
	// Accesseurs indexes classiques
	public void setPosMinsAt(double value, int index)  throws PropertyVetoException
	{
		// This fails if posMins is null or the index is out of range. The events carry boxed
		// Doubles under the same "posMins" name, and PropertyChangeSupport sends nothing when the
		// old and new values are equal.
		double oldposMins = posMins[index];
		Object oldposMinsObj = new Double(oldposMins);
		Object newposMinsObj = new Double(value);
		// Envoi de l'evenement
		vetoableChangeListeners.fireVetoableChange("posMins", oldposMinsObj, newposMinsObj);
		posMins[index] = value;
		doFirePropertyChange("posMins", oldposMinsObj, newposMinsObj);
	}
	
	public void addPosMins(double value)  throws PropertyVetoException
	{
		double[] dtab = {value};
		addPosMins( dtab );
	}
	
	public int getPosMinsLength()
	{
		int ln = 0;
		if (null != posMins) ln = posMins.length;
		return ln;
	}
	
	public void addPosMins(double[] values)  throws PropertyVetoException
	{
		// The old contents come first and the new values after them, so [1,2] plus [3] gives
		// [1,2,3]. Going through setPosMins applies the veto, and listeners see two distinct
		// arrays.
		double[] oldposMins = posMins;
		double[] newposMins;
		int indxdeb = 0;
		if (null != oldposMins) {
			indxdeb = oldposMins.length;
			newposMins = new double[indxdeb + values.length];
			System.arraycopy(oldposMins, 0, newposMins, 0, indxdeb);
			System.arraycopy(values, 0, newposMins, indxdeb, values.length);
		}
		else {
			newposMins = new double[values.length];
			System.arraycopy(values, 0, newposMins, 0, values.length);
		}
		setPosMins(newposMins);
	}
	
	public double getPosMins(int index)
	{
		return posMins[index];
	}
	
	
	public void removePosMins(int index)  throws AppliError, PropertyVetoException
	{
		// An index at or beyond the length raises AppliError with a 1-based number. Removing index
		// 1 from [5,6,7] copies [5] and then [7], which gives [5,7]. Removing the only element
		// leaves null, not an empty array.
		double[] oldposMins = posMins;
		double[] newposMins = null;
		if (null != oldposMins) {
			if (index >= oldposMins.length) throw new AppliError("l'élément n° "+(index+1)+" n'existe pas");
			if (oldposMins.length > 1) {
				newposMins = new double[oldposMins.length-1];
				if (index > 0) System.arraycopy(oldposMins, 0, newposMins, 0, index);
				if (index < (oldposMins.length-1)) 
					System.arraycopy(oldposMins, index+1, newposMins, index, oldposMins.length-index-1);
			}
		}
		setPosMins(newposMins);
	}
	
	/* propriété posMaxs */
		
	// Propriété indexée posMaxs
	// Tableau de double
	private double[] posMaxs;
	
	/**
	* Spécifie les positions maximales.
	*/
	public void setPosMaxs(double[] values)  throws PropertyVetoException
	{
		// This mirrors setPosMins for the maximum positions.
		double[] oldposMaxs = posMaxs;
		// Envoi de l'evenement
		vetoableChangeListeners.fireVetoableChange("posMaxs", oldposMaxs, values);
		posMaxs = values;
		doFirePropertyChange("posMaxs", oldposMaxs, values);
	}
	
	public double[] getPosMaxs()
	{
		return posMaxs;
	}
	
	// Accesseurs indexes classiques
	public void setPosMaxsAt(double value, int index)  throws PropertyVetoException
	{
		// Same contract as setPosMinsAt, for posMaxs.
		double oldposMaxs = posMaxs[index];
		Object oldposMaxsObj = new Double(oldposMaxs);
		Object newposMaxsObj = new Double(value);
		// Envoi de l'evenement
		vetoableChangeListeners.fireVetoableChange("posMaxs", oldposMaxsObj, newposMaxsObj);
		posMaxs[index] = value;
		doFirePropertyChange("posMaxs", oldposMaxsObj, newposMaxsObj);
	}
	
	public void addPosMaxs(double value)  throws PropertyVetoException
	{
		double[] dtab = {value};
		addPosMaxs( dtab );
	}
	
	public int getPosMaxsLength()
	{
		int ln = 0;
		if (null != posMaxs) ln = posMaxs.length;
		return ln;
	}
	
	public void addPosMaxs(double[] values)  throws PropertyVetoException
	{
		// Same append logic as addPosMins.
		double[] oldposMaxs = posMaxs;
		double[] newposMaxs;
		int indxdeb = 0;
		if (null != oldposMaxs) {
			indxdeb = oldposMaxs.length;
			newposMaxs = new double[indxdeb + values.length];
			System.arraycopy(oldposMaxs, 0, newposMaxs, 0, indxdeb);
			System.arraycopy(values, 0, newposMaxs, indxdeb, values.length);
		}
		else {
			newposMaxs = new double[values.length];
			System.arraycopy(values, 0, newposMaxs, 0, values.length);
		}
		setPosMaxs(newposMaxs);
	}
	
	public double getPosMaxs(int index)
	{
		return posMaxs[index];
	}
	
	
	public void removePosMaxs(int index)  throws AppliError, PropertyVetoException
	{
		// Same removal rules as removePosMins, with null after the last element is removed.
		double[] oldposMaxs = posMaxs;
		double[] newposMaxs = null;
		if (null != oldposMaxs) {
			if (index >= oldposMaxs.length) throw new AppliError("l'élément n° "+(index+1)+" n'existe pas");
			if (oldposMaxs.length > 1) {
				newposMaxs = new double[oldposMaxs.length-1];
				if (index > 0) System.arraycopy(oldposMaxs, 0, newposMaxs, 0, index);
				if (index < (oldposMaxs.length-1)) 
					System.arraycopy(oldposMaxs, index+1, newposMaxs, index, oldposMaxs.length-index-1);
			}
		}
		setPosMaxs(newposMaxs);
	}
	private static int occNum = 0;
	private transient int idNum;
	/**
	 * The transient supports are rebuilt by clone, so a copy never shares listeners with its
	 * source.
	 */
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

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
		/**
		 * Primitives are boxed and passed to the Object form, the only one that actually fires.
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
	 * The arrays are copied so that indexed writes on the clone do not touch the original. The
	 * constructor does not run, so the clone has no DataChangedListener, and it keeps the same
	 * idNum and dataSourceSupport references. A clone failure is reported through AppliError and
	 * then rethrown.
	 */
	public Object clone() throws CloneNotSupportedException 
	{
		try {
			MeasureAreaAcqui leclone = (MeasureAreaAcqui) super.clone();
			if (posMins != null) leclone.posMins = posMins.clone();
			if (posMaxs != null) leclone.posMaxs = posMaxs.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
		return leclone;
		} catch (CloneNotSupportedException ce) {new AppliError(ce).processException();throw ce;}
	}

	public int hashCode() {
			// Since hashCode always throws, instances cannot be used as keys in hash-based
			// collections.
			throw new RuntimeException( "hashCode undefined !" );
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || !(obj instanceof MeasureAreaAcqui)) return false;
		// The superclass is Object, which is not DCloneable, so super.equals is not consulted
		// here.
		if (DCloneable.class.isAssignableFrom(MeasureAreaAcqui.class.getSuperclass()) && !super.equals(obj)) return false;
		MeasureAreaAcqui o = (MeasureAreaAcqui) obj;
		// Arrays.equals compares element by element, and two null arrays count as equal.
		if (!java.util.Arrays.equals(posMins, o.posMins)) return false;
		if (!java.util.Arrays.equals(posMaxs, o.posMaxs)) return false;
		return true;
	}

	/**
	 * The other object's arrays are shared by reference and not copied. If a veto occurs, it is
	 * reported and the remaining assignments are skipped.
	 */
	public void setEqualTo(Object objclone) {
		try {
			MeasureAreaAcqui o = (MeasureAreaAcqui) objclone;
		setPosMins(o.posMins);
		setPosMaxs(o.posMaxs);
		setDataChanged(o.isDataChanged());
		} catch (PropertyVetoException pe) {
			new AppliError(pe).processException();
		}
	}

	/**
	 * Only the two position arrays take part in equality, and dataChanged does not.
	 */
	public boolean isEqualProperty(String propertyname) {
			if ("posMins".equals(propertyname)) return true;
			if ("posMaxs".equals(propertyname)) return true;
		return false;
	}
	private transient boolean dataChanged;

	public boolean isDataChanged()
	{
		return dataChanged;
	}

	public boolean getDataChanged()
	{
		return isDataChanged();
	}
	
	public void setDataChanged(boolean changed)
	{
		// The event goes straight to the listeners and bypasses the veto support, so this flag
		// cannot be refused.
		Boolean oldb = dataChanged;
		dataChanged = changed;
		propertyChangeListeners.firePropertyChange("dataChanged", oldb
				, Boolean.valueOf(dataChanged));
	}

	public void xmlEvent(XmlEvent xev)
	{
	}

	protected DataSourceSupport dataSourceSupport;

	public void setDatasAvailable( DDataProducer prod ) throws AppliException {
		// A second call without revokeDatas in between throws IllegalStateException.
		if (null != dataSourceSupport) {
			throw new IllegalStateException("revoke non fait");
		}
		dataSourceSupport = createDataSourceSupport();
		dataSourceSupport.setDatasAvailable(prod);
	}

	public void revokeDatas() throws AppliException {
		if (null == dataSourceSupport) return;
		try {
			dataSourceSupport.revokeDatas();
		}
		finally {
			// The field is cleared even when revoking throws, so a later setDatasAvailable can go
			// ahead.
			dataSourceSupport = null;
		}
	}

	protected class MeasureAreaAcquiDataSourceSupport extends DataSourceSupport {

			protected MeasureAreaAcquiDataSourceSupport() {
			super( MeasureAreaAcqui.this );
		}

		protected DAbstractAction[] getActionsGenerales() {
				// This class does not implement ObjActionDescriptor, so only a subclass can supply
				// actions; otherwise null is returned.
				if (MeasureAreaAcqui.this instanceof ObjActionDescriptor ) {
				return ((ObjActionDescriptor)MeasureAreaAcqui.this).getActionsGenerales();
			}
			return null;
		}

		protected ArrayList createItemProducers() {
				return null;
		}
	
	}

	protected DataSourceSupport createDataSourceSupport() {
		// setDatasAvailable calls this only while the field is null, so from that path a new
		// support is always built.
		if (null != dataSourceSupport) return dataSourceSupport;
		return new MeasureAreaAcquiDataSourceSupport();
	}

	public boolean isDatasAvailable() {
		if (null == dataSourceSupport) return false;
		return dataSourceSupport.isDatasAvailable();
	}

	public String toString() {
		// The output is the runtime class name plus the instance id, for example ending in "@3"
		// for the third instance built.
		return this.getClass().getName() + '@' + Integer.toString(idNum);
	}
}
