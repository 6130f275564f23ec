package fr.callarex.tofdsave;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

/**
 * Bean holding the TOFD save parameters; each setter asks vetoable listeners first and then
 * notifies property listeners.
 */
public class TofdSave implements DCloneable, DataChangedSupport,
		DPropertyChangeSupport, XmlEventListener {

	/**
	 *  recopie de la version DTD2JAVA */
	public static final String DTD2JAVA_VERSION = "1.0";

	private double tofdDynamicGainTargetAmplitude = 0;

	/**
	 * Utiliser les agorithmes de réhaussement automatique de l'amplitude. par defaut :
	 faux*/
	private boolean tofdDynamicGainActive = false;

	private int calibration = 0;

	private double tofw = 0;

	/**
	 * attribut TOFDDynamicGainDefault : Réhaussement d'amplitude (Db) par défaut si l'algorithme asservi n'est pas actif. par defaut : 0*/
	private double tofdDynamicGainDefault = 0;

	private double tofdDelay = 0;

	private double pieceThickness = 0;

	public static final transient String dtdPublicId = "-//FR.MULTI2000//DTD tofdsave.tofdsave//FR";

	public static final transient String dtdSystemId = "tofdsave.dtd";

	/**
	 * Parametres de définitions des capteurs sonde */
	private double probesSpacing = 0;

	public static final transient String fileExtension = "xml";

	private static int occNum = 0;

	private transient int idNum;

	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	private transient boolean dataChanged;

	public TofdSave() {
		// The counter is static and unsynchronised, so ids are unique only while instances are
		// built from one thread; idNum is used only by toString.
		idNum = ++occNum;
		// Every instance listens to its own property changes through this listener, which is what
		// ties setter calls to the dataChanged flag.
		DataChangedListener listener = new DataChangedListener();
		this.addPropertyChangeListener(listener);
	}

	/**
	 * Setter for property <code>tofdDynamicGainTargetAmplitude</code>.
	 *
	 * @param value La valeur pour la propriété <code>tofdDynamicGainTargetAmplitude</code>.
	 */
	public void setTofdDynamicGainTargetAmplitude( double value) throws PropertyVetoException {
		double oldtofdDynamicGainTargetAmplitude = tofdDynamicGainTargetAmplitude;
		Object oldtofdDynamicGainTargetAmplitudeObj = new Double(oldtofdDynamicGainTargetAmplitude);
		Object newtofdDynamicGainTargetAmplitudeObj = new Double(value);
		// The veto is fired before the field is written, so a PropertyVetoException leaves the old
		// value in place and no property change is sent.
		vetoableChangeListeners.fireVetoableChange("tofdDynamicGainTargetAmplitude", oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
		this.tofdDynamicGainTargetAmplitude = value;
		// PropertyChangeSupport drops the event when old and new are equal by equals, so setting
		// the same value again notifies no one.
		this.doFirePropertyChange("tofdDynamicGainTargetAmplitude", oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
	}

	/**
	 * Getter for property <code>tofdDynamicGainTargetAmplitude</code>.
	 *
	 * @return la valeur de la propriété <code>tofdDynamicGainTargetAmplitude</code>.
	 */
	public double getTofdDynamicGainTargetAmplitude() {
		return tofdDynamicGainTargetAmplitude;
	}

	/**
	 * Setter for property <code>tofdDynamicGainActive</code>.
	 *
	 * Utiliser les agorithmes de réhaussement automatique de l'amplitude. par defaut :
	 faux
	 *
	 * @param value La valeur pour la propriété <code>tofdDynamicGainActive</code>.
	 */
	public void setTofdDynamicGainActive( boolean value) throws PropertyVetoException {
		boolean oldtofdDynamicGainActive = tofdDynamicGainActive;
		// Autoboxing gives the cached Boolean instances, unlike the new Double and new Integer
		// wrappers built in the other setters.
		Object oldtofdDynamicGainActiveObj = oldtofdDynamicGainActive;
		Object newtofdDynamicGainActiveObj = value;
		vetoableChangeListeners.fireVetoableChange("tofdDynamicGainActive", oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
		this.tofdDynamicGainActive = value;
		this.doFirePropertyChange("tofdDynamicGainActive", oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
	}

	/**
	 * Getter for property <code>tofdDynamicGainActive</code>.
	 *
	 * @return la valeur de la propriété <code>tofdDynamicGainActive</code>.
	 */
	public boolean getTofdDynamicGainActive() {
		return tofdDynamicGainActive;
	}

	/**
	 * Setter for property <code>Calibration</code>.
	 *
	 * @param value La valeur pour la propriété <code>calibration</code>.
	 */
	public void setCalibration( int value) throws PropertyVetoException {
		int oldcalibration = calibration;
		Object oldcalibrationObj = new Integer(oldcalibration);
		Object newcalibrationObj = new Integer(value);
		vetoableChangeListeners.fireVetoableChange("calibration", oldcalibrationObj, newcalibrationObj);
		this.calibration = value;
		this.doFirePropertyChange("calibration", oldcalibrationObj, newcalibrationObj);
	}

	/**
	 * Getter for property <code>calibration</code>.
	 *
	 * @return la valeur de la propriété <code>calibration</code>.
	 */
	public int getCalibration() {
		return calibration;
	}

	/**
	 * Setter for property <code>tofw</code>.
	 *
	 * @param value La valeur pour la propriété <code>tofw</code>.
	 */
	public void setTofw( double value) throws PropertyVetoException {
		double oldtofw = tofw;
		Object oldtofwObj = new Double(oldtofw);
		Object newtofwObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("tofw", oldtofwObj, newtofwObj);
		this.tofw = value;
		this.doFirePropertyChange("tofw", oldtofwObj, newtofwObj);
	}

	/**
	 * Getter for property <code>tofw</code>.
	 *
	 * @return la valeur de la propriété <code>tofw</code>.
	 */
	public double getTofw() {
		return tofw;
	}

	/**
	 * Setter for property <code>tofdDynamicGainDefault</code>.
	 *
	 * Réhaussement d'amplitude (Db) par défaut si l'algorithme asservi n'est pas actif. par defaut : 0
	 *
	 * @param value La valeur pour la propriété <code>tofdDynamicGainDefault</code>.
	 */
	public void setTofdDynamicGainDefault( double value) throws PropertyVetoException {
		double oldtofdDynamicGainDefault = tofdDynamicGainDefault;
		Object oldtofdDynamicGainDefaultObj = new Double(oldtofdDynamicGainDefault);
		Object newtofdDynamicGainDefaultObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("tofdDynamicGainDefault", oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
		this.tofdDynamicGainDefault = value;
		this.doFirePropertyChange("tofdDynamicGainDefault", oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
	}

	/**
	 * Getter for property <code>tofdDynamicGainDefault</code>.
	 *
	 * @return la valeur de la propriété <code>tofdDynamicGainDefault</code>.
	 */
	public double getTofdDynamicGainDefault() {
		return tofdDynamicGainDefault;
	}

	/**
	 * Setter for property <code>tofdDelay</code>.
	 *
	 * @param value La valeur pour la propriété <code>tofdDelay</code>.
	 */
	public void setTofdDelay( double value) throws PropertyVetoException {
		double oldtofdDelay = tofdDelay;
		Object oldtofdDelayObj = new Double(oldtofdDelay);
		Object newtofdDelayObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("tofdDelay", oldtofdDelayObj, newtofdDelayObj);
		this.tofdDelay = value;
		this.doFirePropertyChange("tofdDelay", oldtofdDelayObj, newtofdDelayObj);
	}

	/**
	 * Getter for property <code>tofdDelay</code>.
	 *
	 * @return la valeur de la propriété <code>tofdDelay</code>.
	 */
	public double getTofdDelay() {
		return tofdDelay;
	}

	/**
	 * Setter for property <code>pieceThickness</code>.
	 *
	 * @param value La valeur pour la propriété <code>pieceThickness</code>.
	 */
	public void setPieceThickness( double value) throws PropertyVetoException {
		double oldpieceThickness = pieceThickness;
		Object oldpieceThicknessObj = new Double(oldpieceThickness);
		Object newpieceThicknessObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("pieceThickness", oldpieceThicknessObj, newpieceThicknessObj);
		this.pieceThickness = value;
		this.doFirePropertyChange("pieceThickness", oldpieceThicknessObj, newpieceThicknessObj);
	}

	/**
	 * Getter for property <code>pieceThickness</code>.
	 *
	 * @return la valeur de la propriété <code>pieceThickness</code>.
	 */
	public double getPieceThickness() {
		return pieceThickness;
	}

	/**
	 * Repeats the dtdPublicId constant as a literal, so both must be changed together.
	 */
	public String getDtdPublicId() {
		return "-//FR.MULTI2000//DTD tofdsave.tofdsave//FR";
	}

	/**
	 * Repeats the dtdSystemId constant as a literal.
	 */
	public String getDtdSystemId() {
		return "tofdsave.dtd";
	}

	/**
	 * Setter for property <code>ProbesSpacing</code>.
	 *
	 * Parametres de définitions des capteurs sonde
	 *
	 * @param value La valeur pour la propriété <code>probesSpacing</code>.
	 */
	public void setProbesSpacing( double value) throws PropertyVetoException {
		double oldprobesSpacing = probesSpacing;
		Object oldprobesSpacingObj = new Double(oldprobesSpacing);
		Object newprobesSpacingObj = new Double(value);
		vetoableChangeListeners.fireVetoableChange("probesSpacing", oldprobesSpacingObj, newprobesSpacingObj);
		this.probesSpacing = value;
		this.doFirePropertyChange("probesSpacing", oldprobesSpacingObj, newprobesSpacingObj);
	}

	/**
	 * Getter for property <code>probesSpacing</code>.
	 *
	 * @return la valeur de la propriété <code>probesSpacing</code>.
	 */
	public double getProbesSpacing() {
		return probesSpacing;
	}

	/**
	 * Repeats the fileExtension constant as a literal.
	 */
	public String getFileExtension() {
		return "xml";
	}

	public synchronized void addPropertyChangeListener( PropertyChangeListener listener) {
		propertyChangeListeners.addPropertyChangeListener(listener);
	}

	public synchronized void addPropertyChangeListener( String propertyName, PropertyChangeListener listener) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, listener);
	}

	public synchronized void removePropertyChangeListener( PropertyChangeListener listener) {
		propertyChangeListeners.removePropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener( String propertyName, PropertyChangeListener listener) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, listener);
	}

	public synchronized boolean hasListeners( String propertyName) {
		return propertyChangeListeners.hasListeners(propertyName);
	}

	/**
	 * The public firePropertyChange overloads let outside code send events on this bean's behalf
	 * without changing any field.
	 */
	public void firePropertyChange( PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}

	public void firePropertyChange( String propertyName, boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void firePropertyChange( String propertyName, int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public void firePropertyChange( String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public synchronized void addVetoableChangeListener( VetoableChangeListener listener) {
		vetoableChangeListeners.addVetoableChangeListener(listener);
	}

	public synchronized void removeVetoableChangeListener( VetoableChangeListener listener) {
		vetoableChangeListeners.removeVetoableChangeListener(listener);
	}

	protected void doFirePropertyChange( String propertyName, int oldValue, int newValue) {
		this.doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
	}

	protected void doFirePropertyChange( String propertyName, boolean oldValue, boolean newValue) {
		this.doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}

	/**
	 * Every setter goes through here, so a subclass can override this single method to intercept
	 * all notifications.
	 */
	protected void doFirePropertyChange( String propertyName, Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}

	public Object clone() throws CloneNotSupportedException {
		try {
			// The copy gets its own listener supports, holding only the listener that tracks its
			// dirty flag, and idNum is copied, so toString gives the same text for both.
			TofdSave copy = (TofdSave) super.clone();
			copy.propertyChangeListeners = new PropertyChangeSupport(copy);
			copy.vetoableChangeListeners = new VetoableChangeSupport(copy);
			copy.addPropertyChangeListener(new DataChangedListener());
			return copy;
		}
		catch ( CloneNotSupportedException exception) {
			new AppliError(exception).processException();
			throw exception;
		}
	}

	public int hashCode() {
		// Any use as a key in a hash-based collection throws, so instances can only go in lists or
		// identity-based structures even though equals is overridden.
		throw new RuntimeException("hashCode undefined !");
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || !(obj instanceof TofdSave)) {
			return false;
		}
		// The superclass is Object here, which does not implement DCloneable, so super.equals is
		// never reached; the check only matters if the class is later made to extend a DCloneable
		// bean.
		if (DCloneable.class.isAssignableFrom(TofdSave.class.getSuperclass())) {
			if (!super.equals(obj)) {
				return false;
			}
		}
		TofdSave other = (TofdSave) obj;
		// Doubles are compared with !=, so NaN never equals NaN and an object holding NaN is not
		// even equal to a field-for-field copy, while 0.0 and -0.0 count as equal.
		if (this.tofdDynamicGainTargetAmplitude != other.tofdDynamicGainTargetAmplitude) {
			return false;
		}
		if (this.tofdDynamicGainActive != other.tofdDynamicGainActive) {
			return false;
		}
		if (this.calibration != other.calibration) {
			return false;
		}
		if (this.tofw != other.tofw) {
			return false;
		}
		if (this.tofdDynamicGainDefault != other.tofdDynamicGainDefault) {
			return false;
		}
		if (this.tofdDelay != other.tofdDelay) {
			return false;
		}
		if (this.pieceThickness != other.pieceThickness) {
			return false;
		}
		if (this.probesSpacing != other.probesSpacing) {
			return false;
		}
		return true;
	}

	public void setEqualTo( Object object) {
		try {
			// A non-TofdSave argument throws ClassCastException, and null throws
			// NullPointerException on the first field read; neither is caught here.
			TofdSave other = (TofdSave) object;
			this.setTofdDynamicGainTargetAmplitude(other.tofdDynamicGainTargetAmplitude);
			this.setTofdDynamicGainActive(other.tofdDynamicGainActive);
			this.setCalibration(other.calibration);
			this.setTofw(other.tofw);
			this.setTofdDynamicGainDefault(other.tofdDynamicGainDefault);
			this.setTofdDelay(other.tofdDelay);
			this.setPieceThickness(other.pieceThickness);
			this.setProbesSpacing(other.probesSpacing);
			// The dirty flag is copied last because each setter above fires a property change that
			// the listener added in the constructor can react to; copying it earlier would let
			// those events overwrite the source's flag.
			this.setDataChanged(other.isDataChanged());
		}
		catch ( PropertyVetoException exception) {
			new AppliError(exception).processException();
		}
	}

	/**
	 * Returns true for exactly the eight properties that equals compares; dataChanged and the
	 * listener supports are left out.
	 */
	public boolean isEqualProperty( String propertyname) {
		if ("tofdDynamicGainTargetAmplitude".equals(propertyname)) {
			return true;
		}
		if ("tofdDynamicGainActive".equals(propertyname)) {
			return true;
		}
		if ("calibration".equals(propertyname)) {
			return true;
		}
		if ("tofw".equals(propertyname)) {
			return true;
		}
		if ("tofdDynamicGainDefault".equals(propertyname)) {
			return true;
		}
		if ("tofdDelay".equals(propertyname)) {
			return true;
		}
		if ("pieceThickness".equals(propertyname)) {
			return true;
		}
		if ("probesSpacing".equals(propertyname)) {
			return true;
		}
		return false;
	}

	public boolean isDataChanged() {
		return dataChanged;
	}

	public boolean getDataChanged() {
		return isDataChanged();
	}

	public void setDataChanged( boolean value) {
		// The old value is boxed before the field is overwritten, so the event carries both values
		// and is dropped when the flag does not actually change.
		Boolean oldValue = dataChanged;
		this.dataChanged = value;
		propertyChangeListeners.firePropertyChange("dataChanged", oldValue, Boolean.valueOf(this.dataChanged));
	}

	/**
	 * XML events are accepted and ignored.
	 */
	public void xmlEvent( XmlEvent xev) {
	}

	public String toString() {
		return this.getClass().getName() + '@' + Integer.toString(idNum);
	}
}
