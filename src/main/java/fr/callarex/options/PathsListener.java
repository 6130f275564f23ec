/*
 * Declares, for each path option, a pair of callbacks that share one signature of source, old
 * value and new value. The PropChg method declares no checked exception. The VetoChg method may
 * throw PropertyVetoException to refuse the value. Each property has its own methods rather than a
 * shared event object, so an implementation tells properties apart by which method is invoked, not
 * by a name argument. PathsDefaultListener gives every pair an empty body for listeners that
 * handle only a few.
 */
package fr.callarex.options;

import java.beans.PropertyVetoException;

/**
 * Listener notified of changes to the path options, with a veto hook for each
 * property.
 */
public interface PathsListener {

	/**
	 * All three parameters are typed Object, so the compiler checks neither the value type nor
	 * that old and new values have the same type; implementations cast to whatever the notifying
	 * code supplies.
	 */
	public abstract void civaRemoteHostPropChg(Object source, Object oldValue,
			Object newValue);

	/**
	 * This declaration carries the checked PropertyVetoException, so any caller must catch or
	 * propagate it. The paired PropChg method, by contrast, gives an implementation no checked way
	 * to object.
	 */
	public abstract void civaRemoteHostVetoChg(Object source, Object oldValue,
			Object newValue) throws PropertyVetoException;

	public abstract void civaRemoteAccessPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void civaRemoteAccessVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void customTablePathPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void customTablePathVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void civaAnalysePathPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void civaAnalysePathVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void openPathSpecificPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void openPathSpecificVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void customTablePathUserPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void customTablePathUserVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void workingDiskPropChg(Object source, Object oldValue,
			Object newValue);

	public abstract void workingDiskVetoChg(Object source, Object oldValue,
			Object newValue) throws PropertyVetoException;

	public abstract void civaRemotePassWordPropChg(Object source,
			Object oldValue, Object newValue);

	/**
	 * Like every VetoChg method here, this one can only refuse a value by throwing; returning
	 * normally is the way an implementation accepts it.
	 */
	public abstract void civaRemotePassWordVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void currentConfigNamePropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void currentConfigNameVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void openDialogDefaultPathPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void openDialogDefaultPathVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void saveDialogDefaultPathPropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void saveDialogDefaultPathVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void workingRootDirPropChg(Object source, Object oldValue,
			Object newValue);

	public abstract void workingRootDirVetoChg(Object source, Object oldValue,
			Object newValue) throws PropertyVetoException;

	public abstract void civaRemoteUserNamePropChg(Object source,
			Object oldValue, Object newValue);

	public abstract void civaRemoteUserNameVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;

	public abstract void savePathSpecificPropChg(Object source,
			Object oldValue, Object newValue);

	/**
	 * Every method in this interface is abstract, so a pair added here must also be implemented in
	 * PathsDefaultListener and in each class that implements the interface directly.
	 */
	public abstract void savePathSpecificVetoChg(Object source,
			Object oldValue, Object newValue) throws PropertyVetoException;
}
