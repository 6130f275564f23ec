/*
 * Holds a set of path, remote-access and dialog settings as a bean whose fourteen properties
 * notify three kinds of listeners when they change, and can expose those properties as data items
 * once a producer is supplied. Each setter first offers the change to vetoable listeners and then
 * to the PathsListener veto hooks, stores the value only if none of them threw, and then fires a
 * bound property event followed by the PathsListener change hooks. PathsListener lists are copied
 * under the instance lock before each notification, so a listener may register or unregister
 * during a callback. equals, setEqualTo and isEqualProperty agree on thirteen persistent
 * properties and leave out currentConfigName and dataChanged. setDatasAvailable and revokeDatas
 * must alternate: a second setDatasAvailable without a revoke in between throws.
 */
package fr.callarex.options;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.infobus.DDataProducer;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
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
import java.util.Vector;

/**
 * Besides the bean notifications, the class acts as a DataSource through setDatasAvailable,
 * revokeDatas and isDatasAvailable, delegating to a PathsDataSourceSupport built on demand.
 */
public class Paths extends Object implements fr.ralbetor.java.lang.DCloneable, 
	DataChangedSupport, DPropertyChangeSupport, XmlEventListener, DataSource
{

	/** @hidden */
	public static final String DTD2JAVA_VERSION = "1.0";


	/**
	 * String properties start as null, and null is a legal value throughout: setters accept it,
	 * equals treats two nulls as equal, and listeners are still notified when both old and new are
	 * null.
	 */
	private String civaRemoteHost;
	/**
	 * Boolean properties start false and are boxed with Boolean.valueOf before notification, so
	 * the equal-value skip applies to them as it does to strings.
	 */
	private boolean civaRemoteAccess = false;
	private String customTablePath;
	private String civaAnalysePath;
	private boolean openPathSpecific = false;
	private String customTablePathUser;
	private String workingDisk;
	private String civaRemotePassWord;
	/**
	 * Transient, so default Java serialization skips it; it is also left out of equals, setEqualTo
	 * and isEqualProperty, yet it has a setter with full notification and its own data item
	 * producer.
	 */
	private transient String currentConfigName;
	private String openDialogDefaultPath;
	private String saveDialogDefaultPath;
	private String workingRootDir;
	private String civaRemoteUserName;
	private boolean savePathSpecific = false;

	/**
	 * Class-wide count of constructed instances; each constructor increments it before copying it
	 * into idNum, so the first instance gets 1.
	 */
	private static int occNum = 0;
	/**
	 * Sequence number used only by toString; clone copies it rather than drawing a new one.
	 */
	private transient int idNum;

	/** Delegate support to propagate property change events */
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);

	/**
	 * Created lazily by the first addPathsListener and never reset to null; null means no
	 * PathsListener was ever added, and getClassListeners then returns null.
	 */
	private transient Vector myClasseListeners = null;

	/** Delegate support to propagate round trip vetoable change events */
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);

	/**
	* Pseudo propriété deduite DeepPropertyChanged
	*/
	private transient boolean dataChanged;

	/** Cached reference to data source support */
	protected DataSourceSupport dataSourceSupport;

	/**
	 * Every instance starts with one DataChangedListener registered as a generic property change
	 * listener, so hasListeners returns true for any name until that listener is removed.
	 */
	public Paths() {
		// Pre-increment: after three constructions occNum is 3 and the third instance has idNum 3.
		idNum = (++occNum);

		// The instanceof test depends only on the listener's class: when DataChangedListener
		// implements PathsListener, the same object also receives every VetoChg and PropChg hook.
		DataChangedListener listener = new DataChangedListener();
		/* si le listener est aussi un PathsListener, il est enregistre comme ClasseListener */
		if(listener instanceof PathsListener)
			addPathsListener((PathsListener)listener);
		addPropertyChangeListener(listener);
	}//Paths()

	/**
	* Setter property "civaRemoteHost"
	*/
	public void setCivaRemoteHost(String value) throws PropertyVetoException {

		// Both veto stages run before the field is written, so a PropertyVetoException from
		// fireVetoableChange, or any exception from a VetoChg hook, leaves civaRemoteHost
		// unchanged. Example: changing null to "a" passes the vetoable stage, stores "a", fires
		// one PropertyChangeEvent with old null and new "a", then calls civaRemoteHostPropChg on
		// each registered PathsListener.
		String oldcivaRemoteHost = this.civaRemoteHost;
		/* VetoableListeners */
		vetoableChangeListeners.fireVetoableChange("civaRemoteHost", /* NOT getCivaRemoteHost() */ oldcivaRemoteHost, value);
		// getClassListeners returns null when the values are equal and non-null, so setting "a"
		// over "a" skips the hooks; VetoableChangeSupport likewise sends no event in that case.
		Vector targets = getClassListeners( /* NOT getCivaRemoteHost() */ oldcivaRemoteHost, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				// The cast holds because addPathsListener only accepts PathsListener objects, and
				// it is the only method here that adds to the list.
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.civaRemoteHostVetoChg(this, oldcivaRemoteHost, value);
			}
		}//targets
		// Reached only when no listener vetoed; from here the change is committed and later
		// notifications cannot undo it.
		this.civaRemoteHost = value;
		// PropertyChangeSupport skips the event when old and new are equal and non-null, the same
		// rule getClassListeners applies to the hooks.
		doFirePropertyChange("civaRemoteHost", oldcivaRemoteHost , value);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getCivaRemoteHost() */ oldcivaRemoteHost, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.civaRemoteHostPropChg(this, oldcivaRemoteHost, value);
			}
		}//targets
	}//setCivaRemoteHost()

	public String getCivaRemoteHost() {
		return civaRemoteHost;
	}//getCivaRemoteHost()

	/**
	* Setter property "civaRemoteAccess"
	*/
	public void setCivaRemoteAccess(boolean value) throws PropertyVetoException {

		// Same veto, store, notify order as the string setters, but old and new are boxed first so
		// every listener kind receives Boolean objects. Example: setting false over false yields
		// two equal Boolean.FALSE values, so no vetoable event, no property event and no hooks
		// fire.
		boolean oldcivaRemoteAccess = this.civaRemoteAccess;
		/* VetoableListeners */
		Object oldcivaRemoteAccessObj = Boolean.valueOf( /* NOT getCivaRemoteAccess() */ oldcivaRemoteAccess);
		Object newcivaRemoteAccessObj = Boolean.valueOf( /* NOT getCivaRemoteAccess() */ value);
		vetoableChangeListeners.fireVetoableChange("civaRemoteAccess", oldcivaRemoteAccessObj, newcivaRemoteAccessObj);
		Vector targets = getClassListeners( /* NOT getCivaRemoteAccess() */ oldcivaRemoteAccessObj, newcivaRemoteAccessObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.civaRemoteAccessVetoChg(this, oldcivaRemoteAccessObj, newcivaRemoteAccessObj);
			}
		}//targets
		this.civaRemoteAccess = value;
		// The Object overload of doFirePropertyChange is selected because the arguments are
		// already boxed.
		doFirePropertyChange("civaRemoteAccess", oldcivaRemoteAccessObj, newcivaRemoteAccessObj);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getCivaRemoteAccess() */ oldcivaRemoteAccessObj, newcivaRemoteAccessObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.civaRemoteAccessPropChg(this, oldcivaRemoteAccessObj, newcivaRemoteAccessObj);
			}
		}//targets
	}//setCivaRemoteAccess()

	public boolean getCivaRemoteAccess() {
		return civaRemoteAccess;
	}//getCivaRemoteAccess()

	/**
	* Setter property "customTablePath"
	*/
	public void setCustomTablePath(String value) throws PropertyVetoException {

		// A veto from a VetoableChangeListener raises PropertyVetoException out of this method;
		// VetoableChangeSupport first resends the change with old and new swapped to the listeners
		// it had already notified.
		String oldcustomTablePath = this.customTablePath;
		/* VetoableListeners */
		vetoableChangeListeners.fireVetoableChange("customTablePath", /* NOT getCustomTablePath() */ oldcustomTablePath, value);
		Vector targets = getClassListeners( /* NOT getCustomTablePath() */ oldcustomTablePath, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.customTablePathVetoChg(this, oldcustomTablePath, value);
			}
		}//targets
		this.customTablePath = value;
		doFirePropertyChange("customTablePath", oldcustomTablePath , value);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getCustomTablePath() */ oldcustomTablePath, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.customTablePathPropChg(this, oldcustomTablePath, value);
			}
		}//targets
	}//setCustomTablePath()

	public String getCustomTablePath() {
		return customTablePath;
	}//getCustomTablePath()

	/**
	* Setter property "civaAnalysePath"
	*/
	public void setCivaAnalysePath(String value) throws PropertyVetoException {

		// The old value is captured once in a local, so every listener in both stages sees the
		// same pair even if a callback calls this setter again.
		String oldcivaAnalysePath = this.civaAnalysePath;
		/* VetoableListeners */
		vetoableChangeListeners.fireVetoableChange("civaAnalysePath", /* NOT getCivaAnalysePath() */ oldcivaAnalysePath, value);
		Vector targets = getClassListeners( /* NOT getCivaAnalysePath() */ oldcivaAnalysePath, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.civaAnalysePathVetoChg(this, oldcivaAnalysePath, value);
			}
		}//targets
		this.civaAnalysePath = value;
		doFirePropertyChange("civaAnalysePath", oldcivaAnalysePath , value);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getCivaAnalysePath() */ oldcivaAnalysePath, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.civaAnalysePathPropChg(this, oldcivaAnalysePath, value);
			}
		}//targets
	}//setCivaAnalysePath()

	public String getCivaAnalysePath() {
		return civaAnalysePath;
	}//getCivaAnalysePath()

	/**
	* Setter property "openPathSpecific"
	*/
	public void setOpenPathSpecific(boolean value) throws PropertyVetoException {

		// Same boxed pattern as setCivaRemoteAccess; the PathsListener hooks receive Boolean
		// objects, not primitives.
		boolean oldopenPathSpecific = this.openPathSpecific;
		/* VetoableListeners */
		Object oldopenPathSpecificObj = Boolean.valueOf( /* NOT getOpenPathSpecific() */ oldopenPathSpecific);
		Object newopenPathSpecificObj = Boolean.valueOf( /* NOT getOpenPathSpecific() */ value);
		vetoableChangeListeners.fireVetoableChange("openPathSpecific", oldopenPathSpecificObj, newopenPathSpecificObj);
		Vector targets = getClassListeners( /* NOT getOpenPathSpecific() */ oldopenPathSpecificObj, newopenPathSpecificObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.openPathSpecificVetoChg(this, oldopenPathSpecificObj, newopenPathSpecificObj);
			}
		}//targets
		this.openPathSpecific = value;
		doFirePropertyChange("openPathSpecific", oldopenPathSpecificObj, newopenPathSpecificObj);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getOpenPathSpecific() */ oldopenPathSpecificObj, newopenPathSpecificObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.openPathSpecificPropChg(this, oldopenPathSpecificObj, newopenPathSpecificObj);
			}
		}//targets
	}//setOpenPathSpecific()

	public boolean getOpenPathSpecific() {
		return openPathSpecific;
	}//getOpenPathSpecific()

	/**
	* Setter property "customTablePathUser"
	*/
	public void setCustomTablePathUser(String value) throws PropertyVetoException {

		// Changing null to null still notifies: getClassListeners filters only when both values
		// are non-null, and PropertyChangeSupport also fires for two nulls, so every stage runs
		// while the field stays null.
		String oldcustomTablePathUser = this.customTablePathUser;
		/* VetoableListeners */
		vetoableChangeListeners.fireVetoableChange("customTablePathUser", /* NOT getCustomTablePathUser() */ oldcustomTablePathUser, value);
		Vector targets = getClassListeners( /* NOT getCustomTablePathUser() */ oldcustomTablePathUser, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.customTablePathUserVetoChg(this, oldcustomTablePathUser, value);
			}
		}//targets
		this.customTablePathUser = value;
		doFirePropertyChange("customTablePathUser", oldcustomTablePathUser , value);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getCustomTablePathUser() */ oldcustomTablePathUser, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.customTablePathUserPropChg(this, oldcustomTablePathUser, value);
			}
		}//targets
	}//setCustomTablePathUser()

	public String getCustomTablePathUser() {
		return customTablePathUser;
	}//getCustomTablePathUser()

	/**
	* Setter property "workingDisk"
	*/
	public void setWorkingDisk(String value) throws PropertyVetoException {

		// Equality is case-sensitive String.equals, so values differing only in letter case count
		// as a change and reach every listener.
		String oldworkingDisk = this.workingDisk;
		/* VetoableListeners */
		vetoableChangeListeners.fireVetoableChange("workingDisk", /* NOT getWorkingDisk() */ oldworkingDisk, value);
		Vector targets = getClassListeners( /* NOT getWorkingDisk() */ oldworkingDisk, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.workingDiskVetoChg(this, oldworkingDisk, value);
			}
		}//targets
		this.workingDisk = value;
		doFirePropertyChange("workingDisk", oldworkingDisk , value);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getWorkingDisk() */ oldworkingDisk, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.workingDiskPropChg(this, oldworkingDisk, value);
			}
		}//targets
	}//setWorkingDisk()

	public String getWorkingDisk() {
		return workingDisk;
	}//getWorkingDisk()

	/**
	* Setter property "civaRemotePassWord"
	*/
	public void setCivaRemotePassWord(String value) throws PropertyVetoException {

		// Old and new values travel as plain String arguments through the vetoable event, the
		// bound event and both hook calls, as for the other string properties.
		String oldcivaRemotePassWord = this.civaRemotePassWord;
		/* VetoableListeners */
		vetoableChangeListeners.fireVetoableChange("civaRemotePassWord", /* NOT getCivaRemotePassWord() */ oldcivaRemotePassWord, value);
		Vector targets = getClassListeners( /* NOT getCivaRemotePassWord() */ oldcivaRemotePassWord, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.civaRemotePassWordVetoChg(this, oldcivaRemotePassWord, value);
			}
		}//targets
		this.civaRemotePassWord = value;
		doFirePropertyChange("civaRemotePassWord", oldcivaRemotePassWord , value);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getCivaRemotePassWord() */ oldcivaRemotePassWord, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.civaRemotePassWordPropChg(this, oldcivaRemotePassWord, value);
			}
		}//targets
	}//setCivaRemotePassWord()

	public String getCivaRemotePassWord() {
		return civaRemotePassWord;
	}//getCivaRemotePassWord()

	/**
	* Setter property "currentConfigName"
	*/
	public void setCurrentConfigName(String value) throws PropertyVetoException {

		// Although left out of equals and setEqualTo, this property is vetoable and bound like the
		// others, so listeners hear of each change.
		String oldcurrentConfigName = this.currentConfigName;
		/* VetoableListeners */
		vetoableChangeListeners.fireVetoableChange("currentConfigName", /* NOT getCurrentConfigName() */ oldcurrentConfigName, value);
		Vector targets = getClassListeners( /* NOT getCurrentConfigName() */ oldcurrentConfigName, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.currentConfigNameVetoChg(this, oldcurrentConfigName, value);
			}
		}//targets
		this.currentConfigName = value;
		doFirePropertyChange("currentConfigName", oldcurrentConfigName , value);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getCurrentConfigName() */ oldcurrentConfigName, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.currentConfigNamePropChg(this, oldcurrentConfigName, value);
			}
		}//targets
	}//setCurrentConfigName()

	public String getCurrentConfigName() {
		return currentConfigName;
	}//getCurrentConfigName()

	/**
	* Setter property "openDialogDefaultPath"
	*/
	public void setOpenDialogDefaultPath(String value) throws PropertyVetoException {

		// Listeners added under the name "openDialogDefaultPath" with the named
		// addPropertyChangeListener receive this event, and so do generic listeners.
		String oldopenDialogDefaultPath = this.openDialogDefaultPath;
		/* VetoableListeners */
		vetoableChangeListeners.fireVetoableChange("openDialogDefaultPath", /* NOT getOpenDialogDefaultPath() */ oldopenDialogDefaultPath, value);
		Vector targets = getClassListeners( /* NOT getOpenDialogDefaultPath() */ oldopenDialogDefaultPath, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.openDialogDefaultPathVetoChg(this, oldopenDialogDefaultPath, value);
			}
		}//targets
		this.openDialogDefaultPath = value;
		doFirePropertyChange("openDialogDefaultPath", oldopenDialogDefaultPath , value);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getOpenDialogDefaultPath() */ oldopenDialogDefaultPath, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.openDialogDefaultPathPropChg(this, oldopenDialogDefaultPath, value);
			}
		}//targets
	}//setOpenDialogDefaultPath()

	public String getOpenDialogDefaultPath() {
		return openDialogDefaultPath;
	}//getOpenDialogDefaultPath()

	/**
	* Setter property "saveDialogDefaultPath"
	*/
	public void setSaveDialogDefaultPath(String value) throws PropertyVetoException {

		// A hook that throws a RuntimeException in the PropChg loop stops the remaining hooks, but
		// the new value is already stored and the bound event already sent.
		String oldsaveDialogDefaultPath = this.saveDialogDefaultPath;
		/* VetoableListeners */
		vetoableChangeListeners.fireVetoableChange("saveDialogDefaultPath", /* NOT getSaveDialogDefaultPath() */ oldsaveDialogDefaultPath, value);
		Vector targets = getClassListeners( /* NOT getSaveDialogDefaultPath() */ oldsaveDialogDefaultPath, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.saveDialogDefaultPathVetoChg(this, oldsaveDialogDefaultPath, value);
			}
		}//targets
		this.saveDialogDefaultPath = value;
		doFirePropertyChange("saveDialogDefaultPath", oldsaveDialogDefaultPath , value);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getSaveDialogDefaultPath() */ oldsaveDialogDefaultPath, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.saveDialogDefaultPathPropChg(this, oldsaveDialogDefaultPath, value);
			}
		}//targets
	}//setSaveDialogDefaultPath()

	public String getSaveDialogDefaultPath() {
		return saveDialogDefaultPath;
	}//getSaveDialogDefaultPath()

	/**
	* Setter property "workingRootDir"
	*/
	public void setWorkingRootDir(String value) throws PropertyVetoException {

		// Any string, including null, is accepted unless a vetoable listener or a VetoChg hook
		// throws.
		String oldworkingRootDir = this.workingRootDir;
		/* VetoableListeners */
		vetoableChangeListeners.fireVetoableChange("workingRootDir", /* NOT getWorkingRootDir() */ oldworkingRootDir, value);
		Vector targets = getClassListeners( /* NOT getWorkingRootDir() */ oldworkingRootDir, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.workingRootDirVetoChg(this, oldworkingRootDir, value);
			}
		}//targets
		this.workingRootDir = value;
		doFirePropertyChange("workingRootDir", oldworkingRootDir , value);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getWorkingRootDir() */ oldworkingRootDir, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.workingRootDirPropChg(this, oldworkingRootDir, value);
			}
		}//targets
	}//setWorkingRootDir()

	public String getWorkingRootDir() {
		return workingRootDir;
	}//getWorkingRootDir()

	/**
	* Setter property "civaRemoteUserName"
	*/
	public void setCivaRemoteUserName(String value) throws PropertyVetoException {

		// A PathsListener registered twice appears twice in each snapshot and is therefore called
		// twice in each loop.
		String oldcivaRemoteUserName = this.civaRemoteUserName;
		/* VetoableListeners */
		vetoableChangeListeners.fireVetoableChange("civaRemoteUserName", /* NOT getCivaRemoteUserName() */ oldcivaRemoteUserName, value);
		Vector targets = getClassListeners( /* NOT getCivaRemoteUserName() */ oldcivaRemoteUserName, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.civaRemoteUserNameVetoChg(this, oldcivaRemoteUserName, value);
			}
		}//targets
		this.civaRemoteUserName = value;
		doFirePropertyChange("civaRemoteUserName", oldcivaRemoteUserName , value);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getCivaRemoteUserName() */ oldcivaRemoteUserName, value);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.civaRemoteUserNamePropChg(this, oldcivaRemoteUserName, value);
			}
		}//targets
	}//setCivaRemoteUserName()

	public String getCivaRemoteUserName() {
		return civaRemoteUserName;
	}//getCivaRemoteUserName()

	/**
	* Setter property "savePathSpecific"
	*/
	public void setSavePathSpecific(boolean value) throws PropertyVetoException {

		// Last of the fourteen setters; it mirrors setOpenPathSpecific with the savePathSpecific
		// hooks and property name.
		boolean oldsavePathSpecific = this.savePathSpecific;
		/* VetoableListeners */
		Object oldsavePathSpecificObj = Boolean.valueOf( /* NOT getSavePathSpecific() */ oldsavePathSpecific);
		Object newsavePathSpecificObj = Boolean.valueOf( /* NOT getSavePathSpecific() */ value);
		vetoableChangeListeners.fireVetoableChange("savePathSpecific", oldsavePathSpecificObj, newsavePathSpecificObj);
		Vector targets = getClassListeners( /* NOT getSavePathSpecific() */ oldsavePathSpecificObj, newsavePathSpecificObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.savePathSpecificVetoChg(this, oldsavePathSpecificObj, newsavePathSpecificObj);
			}
		}//targets
		this.savePathSpecific = value;
		doFirePropertyChange("savePathSpecific", oldsavePathSpecificObj, newsavePathSpecificObj);
		/* PropertyChangeListeners && ClassListeners */
		targets = getClassListeners( /* NOT getSavePathSpecific() */ oldsavePathSpecificObj, newsavePathSpecificObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PathsListener target = (PathsListener) targets.elementAt(ii);
				target.savePathSpecificPropChg(this, oldsavePathSpecificObj, newsavePathSpecificObj);
			}
		}//targets
	}//setSavePathSpecific()

	public boolean getSavePathSpecific() {
		return savePathSpecific;
	}//getSavePathSpecific()

	/*************************** PropertyChange support ************************/

	/**
	* Add a PropertyChangeListener. <p>
	*/
	@Override
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
        // PropertyChangeSupport keeps its own list; synchronizing here only serializes with the
        // other synchronized methods on this instance, including the snapshot in
        // getClassListeners.
        propertyChangeListeners.addPropertyChangeListener(l);
	}//addPropertyChangeListener()

	/**
	* Add a PropertyChangeListener for a specific property.  <p>
	*/
	@Override
	public synchronized void addPropertyChangeListener(String propertyName,
											PropertyChangeListener l) {
		// A listener added under a name receives only events fired with that exact name, such as
		// "workingDisk" from setWorkingDisk or "dataChanged" from setDataChanged.
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}//addPropertyChangeListener()

	/**
	* Remove a PropertyChangeListener  <p>
	*/
	@Override
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
	    // PropertyChangeSupport removes a single registration, so a listener added twice stays
	    // registered once after one removal.
	    propertyChangeListeners.removePropertyChangeListener(l);
	}//removePropertyChangeListener()

	/**
	* Remove a PropertyChangeListener for a specific property.  <p>
	*/
	@Override
	public synchronized void removePropertyChangeListener(String propertyName,
											PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}//removePropertyChangeListener()

	/**
	* Verifie si des PropertyChangeListeners existent <p>
	*/
	public synchronized boolean hasListeners(String propertyName) {
		// Generic listeners count too, so with the constructor's listener still registered the
		// result is true for any name, even one no setter uses.
		return propertyChangeListeners.hasListeners(propertyName);
	}//hasListeners()

	/**
	* Report a bound property update to all the registered listeners.
	* This sort of update should not be done if the oldValue and
	* newValue are equal. <p>
	*/
	public void firePropertyChange(PropertyChangeEvent evt) {
		// Passes the event through unchanged; this path reaches neither the PathsListener hooks
		// nor the vetoable listeners.
		propertyChangeListeners.firePropertyChange(evt);
	}//firePropertyChange()

	/**
	 * Report a bound property update to any registered listeners.
	 * No event is fired if old and new are equal.  <p>
	 *
	 * This is merely a convenience wrapper around the more general
	 * firePropertyChange method that takes Object values.  <p>
	 */
	public void firePropertyChange(String propertyName,
										boolean oldValue, boolean newValue) {
	    // Also bypasses vetoable listeners and hooks; PropertyChangeSupport boxes the booleans and
	    // skips the event when they are equal.
	    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}//firePropertyChange()

	/**
	 * Report a bound property update to any registered listeners.
	 * No event is fired if old and new are equal. <p>
	 *
	 * This is merely a convenience wrapper around the more general
	 * firePropertyChange method that takes Object values.  <p>
	 */
	public void firePropertyChange(String propertyName,
										int oldValue, int newValue) {
	    // Only PropertyChangeSupport is involved; no property of this class is an int, so no
	    // setter calls this overload.
	    propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}//firePropertyChange()

	/**
	 * Report a bound property update to any registered listeners.
	 * No event is fired if old and new are equal and non-null.  <p>
	 */
	public void firePropertyChange(String propertyName,
										Object oldValue, Object newValue) {
		// Public counterpart of doFirePropertyChange with Object values; both end in the same
		// PropertyChangeSupport call.
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}//firePropertyChange()

	/*************************** ClasseListener support ************************/

	/**
	* Ajout d'un PathsListener <p>
	* listener pour chaque classe du type Paths.
	*/
	public synchronized void addPathsListener(PathsListener l) {
		// The list is created on first use and duplicates are kept, so adding the same listener
		// twice means two calls per notification.
		if (myClasseListeners == null)
			myClasseListeners = new java.util.Vector();
		myClasseListeners.addElement(l);
	}//addPathsListener()

	/**
	* Suppression d'un PathsListener  <p>
	*/
	public synchronized void removePathsListener(PathsListener l) {
		// Before any add there is nothing to remove; otherwise removeElement drops only the first
		// match by equals and ignores a listener that is absent.
		if (myClasseListeners == null)
			return;
		myClasseListeners.removeElement(l);
	}//removePathsListener()


	/*************************** VetoableChange support ************************/

	/**
	* Add a VetoableChangeListener <p>
	*/
	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
	        // Vetoable listeners see each setter's change before it is stored and may block it by
	        // throwing PropertyVetoException; setDataChanged does not consult them.
	        vetoableChangeListeners.addVetoableChangeListener(l);
	}//addVetoableChangeListener()

	/**
	* Remove a VetoableChangeListener  <p>
	*/
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
	        vetoableChangeListeners.removeVetoableChangeListener(l);
	}//removeVetoableChangeListener()

	/*************************** Classes listeners ***********************************/
	
	private Vector getClassListeners(Object oldValue, Object newValue){
		/* pas de notification des ClasseListeners si oldValue et newValue
		 * sont non null et egales; retourne une copie de la liste sinon.
		 */
		if (	(oldValue != null) && (newValue != null)
             && oldValue .equals(newValue))
    		return null;
		// The equality filter above uses only the arguments and runs outside the lock. Example:
		// old "a" with new "a" returns null at once; old null with new null falls through and
		// returns a copy, so the hooks run.
		Vector targets = null;
		// Cloning under the same lock as addPathsListener and removePathsListener gives the loops
		// a fixed list, so a hook that adds or removes PathsListeners does not disturb the
		// iteration in progress.
		synchronized (this) {
			if (myClasseListeners != null) {
				targets = (Vector) myClasseListeners.clone();
			}
		}//synchronize
		// null here means no list exists yet; callers treat that the same as having no listeners.
		return targets;
	}//getClassListeners()

	/*************************** Support ************************/

	protected void doFirePropertyChange(String propertyName, int oldValue, int newValue) {
		// Wraps the ints in Integer objects so the Object overload applies its equality skip.
		doFirePropertyChange (propertyName, new Integer(oldValue), new Integer(newValue));
	}//doFirePropertyChange()

	/**
	 * Not used by the setters, which box their booleans themselves before the veto stage.
	 */
	protected void doFirePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
		doFirePropertyChange (propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}//doFirePropertyChange()

	protected void doFirePropertyChange(	String propertyName, Object oldValue, Object newValue) {
		// Goes straight to PropertyChangeSupport and notifies bound listeners only, with no veto
		// check and no PathsListener hooks; a subclass overriding it changes what every setter
		// sends.
		propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	}//doFirePropertyChange()

	/*************************** Begin of user's code ************************/

	@Override
	public Object clone()
			 throws
			CloneNotSupportedException
	{
		// Object.clone copies fields shallowly without running the constructor, so the copy keeps
		// the original's idNum and shares its PropertyChangeSupport, VetoableChangeSupport,
		// PathsListener list and dataSourceSupport; those support objects still name the original
		// as event source.
		try {
			Paths leclone = (Paths)super.clone();
			return leclone;
		} catch (CloneNotSupportedException ce) {
			(new AppliError(ce)).processException();
			// The failure is handed to AppliError for processing first, then rethrown so callers
			// still see the CloneNotSupportedException.
			throw ce;
		}
	}//clone()

	@Override
	public int hashCode() {
		throw new java.lang.RuntimeException("hashCode undefined !");
	}//hashCode()

	/**
	* Test d'egalite sur les proprietes persistantes
	* (currentConfigName n'est pas comparee).
	*/
	@Override
	public boolean equals(final Object obj) {
		/* -1- identité */
		if (this == obj)
			return true;
		/* -2- l'objet parametre est non null, de la meme classe */
		if((obj != null) && obj instanceof Paths) {
			/* -3- super.equals() seulement si la superclasse est DCloneable */
			if(fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(
				Paths.class .getSuperclass()) && !super.equals(obj))
				return false;
			/* -4- comparaison des attributs 
			*/
			Paths o = (Paths)obj;

			// Paths.class.getSuperclass() is Object, which implements no interface, so the
			// DCloneable test above is false and super.equals is never called; the result rests
			// only on the fields below.
			if (civaRemoteHost == null) {
				if (o.civaRemoteHost != null)
					return false;
			}
			else {
				if (!civaRemoteHost.equals(o.civaRemoteHost))
					return false;
			}

			// Booleans are compared directly; strings use the null-aware pattern shared by every
			// string property.
			if ((civaRemoteAccess != o.civaRemoteAccess) )
				return false;

			if (customTablePath == null) {
				if (o.customTablePath != null)
					return false;
			}
			else {
				if (!customTablePath.equals(o.customTablePath))
					return false;
			}

			if (civaAnalysePath == null) {
				if (o.civaAnalysePath != null)
					return false;
			}
			else {
				if (!civaAnalysePath.equals(o.civaAnalysePath))
					return false;
			}

			if ((openPathSpecific != o.openPathSpecific) )
				return false;

			if (customTablePathUser == null) {
				if (o.customTablePathUser != null)
					return false;
			}
			else {
				if (!customTablePathUser.equals(o.customTablePathUser))
					return false;
			}

			// A null field here equals only a null field on the other side. Example:
			// this.workingDisk null with o.workingDisk "x" returns false.
			if (workingDisk == null) {
				if (o.workingDisk != null)
					return false;
			}
			else {
				if (!workingDisk.equals(o.workingDisk))
					return false;
			}

			if (civaRemotePassWord == null) {
				if (o.civaRemotePassWord != null)
					return false;
			}
			else {
				if (!civaRemotePassWord.equals(o.civaRemotePassWord))
					return false;
			}

			if (openDialogDefaultPath == null) {
				if (o.openDialogDefaultPath != null)
					return false;
			}
			else {
				if (!openDialogDefaultPath.equals(o.openDialogDefaultPath))
					return false;
			}

			if (saveDialogDefaultPath == null) {
				if (o.saveDialogDefaultPath != null)
					return false;
			}
			else {
				if (!saveDialogDefaultPath.equals(o.saveDialogDefaultPath))
					return false;
			}

			if (workingRootDir == null) {
				if (o.workingRootDir != null)
					return false;
			}
			else {
				if (!workingRootDir.equals(o.workingRootDir))
					return false;
			}

			if (civaRemoteUserName == null) {
				if (o.civaRemoteUserName != null)
					return false;
			}
			else {
				if (!civaRemoteUserName.equals(o.civaRemoteUserName))
					return false;
			}

			if ((savePathSpecific != o.savePathSpecific) )
				return false;

			// All thirteen compared properties matched; currentConfigName, dataChanged, idNum and
			// listeners play no part, so two instances with different listeners can be equal.
			return true;
		}
		else {
			// null and objects of unrelated classes are unequal; instanceof also accepts
			// subclasses of Paths.
			return false;
		}
	}//equals()

	public void setEqualTo(final Object objclone) {
		// Copies through the public setters rather than the fields, so each copied property goes
		// through the vetoes and fires events and hooks whenever its value differs.
		try {
			// An argument that is not a Paths raises ClassCastException, which is not caught here;
			// null passes the cast and raises NullPointerException at the first field read.
			Paths o = (Paths)objclone;
			// Properties are copied in the order equals compares them; if one is vetoed, the catch
			// below reports it, earlier properties keep their copied values, and later ones,
			// including dataChanged, stay as they were.
			setCivaRemoteHost(o.civaRemoteHost);

			setCivaRemoteAccess(o.civaRemoteAccess);

			setCustomTablePath(o.customTablePath);

			setCivaAnalysePath(o.civaAnalysePath);

			setOpenPathSpecific(o.openPathSpecific);

			setCustomTablePathUser(o.customTablePathUser);

			setWorkingDisk(o.workingDisk);

			setCivaRemotePassWord(o.civaRemotePassWord);

			// currentConfigName, declared between civaRemotePassWord and openDialogDefaultPath, is
			// not copied, in keeping with equals.
			setOpenDialogDefaultPath(o.openDialogDefaultPath);

			setSaveDialogDefaultPath(o.saveDialogDefaultPath);

			setWorkingRootDir(o.workingRootDir);

			setCivaRemoteUserName(o.civaRemoteUserName);

			setSavePathSpecific(o.savePathSpecific);

			/* dataChanged */
			setDataChanged(o.isDataChanged());
		} catch (PropertyVetoException pe) {
			(new AppliError(pe)).processException();
		}
	}//setEqualTo()

	/**
	* Indique si la propriete participe au test d'egalite. <p>
	*/
	public boolean isEqualProperty(final String propertyname) {

		// Returns true for the same thirteen names equals compares; "currentConfigName",
		// "dataChanged", any other string and null give false, and calling equals on the literal
		// means null never throws.
		if ("civaRemoteHost".equals(propertyname))
			return true;

		if ("civaRemoteAccess".equals(propertyname))
			return true;

		if ("customTablePath".equals(propertyname))
			return true;

		if ("civaAnalysePath".equals(propertyname))
			return true;

		if ("openPathSpecific".equals(propertyname))
			return true;

		if ("customTablePathUser".equals(propertyname))
			return true;

		if ("workingDisk".equals(propertyname))
			return true;

		if ("civaRemotePassWord".equals(propertyname))
			return true;

		if ("openDialogDefaultPath".equals(propertyname))
			return true;

		if ("saveDialogDefaultPath".equals(propertyname))
			return true;

		if ("workingRootDir".equals(propertyname))
			return true;

		if ("civaRemoteUserName".equals(propertyname))
			return true;

		if ("savePathSpecific".equals(propertyname))
			return true;
		// Reached for every name not listed above.
		return false;
	}//isEqualProperty()

	/**getter pseudo propriété deduite DeepPropertyChanged */
	public boolean isDataChanged() {
		// Only setDataChanged and setEqualTo change this flag; none of the property setters touch
		// it.
		return dataChanged;
	}//isDataChanged()

	/**getter pseudo propriété deduite DeepPropertyChanged */
	public boolean getDataChanged() {
		return isDataChanged();
	}//getDataChanged()

	/** setter pseudo propriété deduite DeepPropertyChanged*/
	public void setDataChanged(final boolean value) {
		/* appel direct a propertyChangeListeners */
		Boolean oldDataChanged = this.dataChanged;
		// Unlike the property setters there is no veto stage and no PathsListener hook, and the
		// flag is stored before the event. Example: false to true fires one "dataChanged" event
		// with old FALSE and new TRUE; true to true fires nothing, as PropertyChangeSupport drops
		// equal non-null values.
		this.dataChanged = value;
		propertyChangeListeners.firePropertyChange("dataChanged",
				oldDataChanged, Boolean.valueOf(this.dataChanged));
	}//setDataChanged()

	/*************************** XmlEventListener XmlEvent ************************/

	/* xmlEvent Methode propre a XmlEventListener
	*/
	@Override
	public void xmlEvent(final XmlEvent xev) {
		/* aucune action 
		*/
	}//xmlEvent()

	/*************************** DataSource DataSourceSupport ************************/

	/** 
	 * Informs the DMI that the data tree is available for request.
	 * @param prod DDataProducer on the sources.
	 * @exception AppliException un probleme Infobus
	 */
	public void setDatasAvailable(final DDataProducer prod) throws AppliException
	{
		// Keeps the pairing with revokeDatas: a second call while a support is installed throws
		// IllegalStateException before anything is created.
		if (dataSourceSupport != null)
			throw new IllegalStateException("revoke non fait");
		// The guard above makes dataSourceSupport null here, so the default
		// createDataSourceSupport builds a new PathsDataSourceSupport on this path.
		dataSourceSupport = createDataSourceSupport();
		// If this call throws AppliException the field already holds the new support, so a later
		// setDatasAvailable throws until revokeDatas is called.
		dataSourceSupport.setDatasAvailable(prod);
	}//setDatasAvailable()

	/** 
	 * Informs the DMI that the data tree is no longer available for request.
	 * @exception AppliException un probleme Infobus
	 */
	public void revokeDatas() throws AppliException {
		// Without an installed support there is nothing to revoke, so a second revoke returns at
		// once.
		if (dataSourceSupport == null)
			return;
		try {
			dataSourceSupport.revokeDatas();
		} finally {
			// Cleared in finally so that even when the support's revokeDatas throws, the next
			// setDatasAvailable is allowed.
			dataSourceSupport = null;
		}
	}//revokeDatas()

	/** 
	 * Called from #setDatasAvailable(DDataProducer).
	 * Fabrique un dataSourceSupport pour cette classe/instance.
	 */
	protected DataSourceSupport createDataSourceSupport() {
		// Returns the installed support when there is one, so a direct call never replaces it.
		if (dataSourceSupport != null)
			return dataSourceSupport;
		return new PathsDataSourceSupport();
	}//createDataSourceSupport()

	/** 
	 * Checks if the data tree is available for request.
	 * @return true si le gestionnaire DMI du DataSource est installe
	 */
	public boolean isDatasAvailable()  {
		// false both when no support is installed and when the installed support reports its data
		// as unavailable.
		if (dataSourceSupport == null)
			return false;
		return dataSourceSupport.isDatasAvailable();
	}//isDatasAvailable()

	@Override
	public String toString(){
		// Example: an instance created as the fifth one gives "fr.callarex.options.Paths@5". The
		// output does not depend on hashCode.
		return (getClass().getName() + '@' + Integer.toString(idNum));
	}//toString()

	/*************************** Internal class ************************/

	protected class PathsDataSourceSupport extends fr.ralbetor.infobus.DataSourceSupport
	{
	
		/**
		 * Hands the enclosing Paths to DataSourceSupport as its source; as an inner class it can
		 * only be built through a Paths instance, as createDataSourceSupport does.
		 */
		protected PathsDataSourceSupport() {
			super(Paths.this);
		}//PathsDataSourceSupport()
	
		/**
		* Retourne les actions generales si l'objet source
		* est un ObjActionDescriptor, null sinon.
		*/
		protected DAbstractAction[] getActionsGenerales() {
			// Paths itself does not implement ObjActionDescriptor, so this branch applies only to
			// a subclass that does; otherwise null is returned.
			if (Paths.this instanceof ObjActionDescriptor)
				return ((ObjActionDescriptor) Paths.this).getActionsGenerales();
			return null;
		}//getActionsGenerales()
	
		/**
		* Cree une liste des fabriques des
		* items geres par cette instance.
		*/
		protected ArrayList createItemProducers() {
	
			// Capacity 14 matches the fourteen producers added, one per property in field
			// declaration order, including currentConfigName even though equals ignores it.
			ArrayList itemlist = new ArrayList(14);
			itemlist.add(createCivaRemoteHostDataItemProducer());
			itemlist.add(createCivaRemoteAccessDataItemProducer());
			itemlist.add(createCustomTablePathDataItemProducer());
			itemlist.add(createCivaAnalysePathDataItemProducer());
			itemlist.add(createOpenPathSpecificDataItemProducer());
			itemlist.add(createCustomTablePathUserDataItemProducer());
			itemlist.add(createWorkingDiskDataItemProducer());
			itemlist.add(createCivaRemotePassWordDataItemProducer());
			itemlist.add(createCurrentConfigNameDataItemProducer());
			itemlist.add(createOpenDialogDefaultPathDataItemProducer());
			itemlist.add(createSaveDialogDefaultPathDataItemProducer());
			itemlist.add(createWorkingRootDirDataItemProducer());
			itemlist.add(createCivaRemoteUserNameDataItemProducer());
			itemlist.add(createSavePathSpecificDataItemProducer());
			// A new list is built on each call; nothing here caches it.
			return itemlist;
		}//createItemProducers()
	
		protected DataItemProducer createCivaRemoteHostDataItemProducer() 
		{
			// Each producer is tied to this instance and a property name; string properties
			// register DefaultImmediateDataItem under the null, immediate and DIMMEDIATE flavors.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "civaRemoteHost");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				DefaultImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			
			return itprod;
		}//createCivaRemoteHostDataItemProducer()
	
		protected DataItemProducer createCivaRemoteAccessDataItemProducer() 
		{
			// Boolean properties use NumberImmediateDataItem and add a fourth, number-immediate
			// flavor to the three that string properties get.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "civaRemoteAccess");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				NumberImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				NumberImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				NumberImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
				NumberImmediateDataItem.class);
			
			return itprod;
		}//createCivaRemoteAccessDataItemProducer()
	
		protected DataItemProducer createCustomTablePathDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "customTablePath");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				DefaultImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			
			return itprod;
		}//createCustomTablePathDataItemProducer()
	
		protected DataItemProducer createCivaAnalysePathDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "civaAnalysePath");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				DefaultImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			
			return itprod;
		}//createCivaAnalysePathDataItemProducer()
	
		protected DataItemProducer createOpenPathSpecificDataItemProducer() 
		{
			// Same four-flavor set as civaRemoteAccess, since openPathSpecific is also boolean.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "openPathSpecific");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				NumberImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				NumberImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				NumberImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
				NumberImmediateDataItem.class);
			
			return itprod;
		}//createOpenPathSpecificDataItemProducer()
	
		protected DataItemProducer createCustomTablePathUserDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "customTablePathUser");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				DefaultImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			
			return itprod;
		}//createCustomTablePathUserDataItemProducer()
	
		protected DataItemProducer createWorkingDiskDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "workingDisk");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				DefaultImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			
			return itprod;
		}//createWorkingDiskDataItemProducer()
	
		protected DataItemProducer createCivaRemotePassWordDataItemProducer() 
		{
			// The password is exposed with the same three flavors as any other string property.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "civaRemotePassWord");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				DefaultImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			
			return itprod;
		}//createCivaRemotePassWordDataItemProducer()
	
		protected DataItemProducer createCurrentConfigNameDataItemProducer() 
		{
			// currentConfigName gets a producer like the persistent properties, so it is exposed
			// as a data item although it is transient.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "currentConfigName");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				DefaultImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			
			return itprod;
		}//createCurrentConfigNameDataItemProducer()
	
		protected DataItemProducer createOpenDialogDefaultPathDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "openDialogDefaultPath");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				DefaultImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			
			return itprod;
		}//createOpenDialogDefaultPathDataItemProducer()
	
		protected DataItemProducer createSaveDialogDefaultPathDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "saveDialogDefaultPath");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				DefaultImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			
			return itprod;
		}//createSaveDialogDefaultPathDataItemProducer()
	
		protected DataItemProducer createWorkingRootDirDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "workingRootDir");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				DefaultImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			
			return itprod;
		}//createWorkingRootDirDataItemProducer()
	
		protected DataItemProducer createCivaRemoteUserNameDataItemProducer() 
		{
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "civaRemoteUserName");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				DefaultImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				DefaultImmediateDataItem.class);
			
			return itprod;
		}//createCivaRemoteUserNameDataItemProducer()
	
		protected DataItemProducer createSavePathSpecificDataItemProducer() 
		{
			// Third and last boolean property; its flavor set matches civaRemoteAccess and
			// openPathSpecific.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(
				Paths.this, "savePathSpecific");
			
			itprod.addFlavor (DDataFlavor.NULL_FLAVOR, 
				NumberImmediateDataItem.class); 
			itprod.addFlavor (InfobusFlavors.IMMEDIATE_AccessFlavor,
				NumberImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.DIMMEDIATE_AccessFlavor,
				NumberImmediateDataItem.class);
			itprod.addFlavor (InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,
				NumberImmediateDataItem.class);
			
			return itprod;
		}//createSavePathSpecificDataItemProducer()
	}//class PathsDataSourceSupport

}//Paths
