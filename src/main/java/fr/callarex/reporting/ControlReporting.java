/*
 * Holds a report's settings as a JavaBean with nineteen vetoable properties. Each setter asks
 * vetoable listeners first, then stores the value, then notifies property listeners, so listeners
 * can refuse or watch every edit. Each instance owns a Swing tree node that carries itself as user
 * object, and getControlReporting climbs a node's path to find the nearest enclosing instance.
 * equals, isEqualProperty and setEqualTo cover only the fifteen non-transient properties.
 * Publishing goes through an inner DataSourceSupport that builds one data item producer per
 * property, and setDatasAvailable and revokeDatas must alternate.
 */
package fr.callarex.reporting;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.etat.DataChangedListener;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.application.objet.ObjTextDescriptor;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSource;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.infobus.producers.NumberImmediateDataItem;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.javax.swing.tree.TreeNodeSupport;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Implements ObjActionDescriptor itself, which is why the inner data source support can always
 * hand getActionsGenerales back to this object.
 */
public class ControlReporting implements DCloneable , DataChangedSupport , DPropertyChangeSupport , TreeNodeElement , XmlEventListener , ObjTextDescriptor , DataSource , ObjActionDescriptor {



	public static final String DTD2JAVA_VERSION = "1.0";

	/**
	 * Default value of titre, returned by getTitre until setTitre replaces it.
	 */
	public static final String TITRE = "controlReporting";

	/**
	 * Default value of toolTip, returned by getToolTip until setTooltip replaces it.
	 */
	public static final String TOOLTIP = "controlReportingToolTip";
	private boolean  fillReport ;
	/**
	 * Transient properties such as this one are left out of Java serialization, equals,
	 * isEqualProperty and setEqualTo. They still get a vetoable setter and a data item producer.
	 */
	private transient boolean  dateAcquisEnabled = false ;
	/**
	 * Starts as null, while the other String properties start as the empty string, so equals and
	 * any reader must handle null here.
	 */
	private String  autoSaveConfigAbsolutePath ;
	private String  certificationFooter = "" ;
	private transient String  dateFooter = "" ;
	private String  fileNamePdf = "" ;
	private boolean  processorEditor ;
	private String  dateAcquis = "" ;
	/**
	 * Starts at -1 rather than the int default 0, and is transient like dateAcquisEnabled.
	 */
	private transient int  currentAction = -1;
	private boolean  drivedByPlugin ;
	private transient String  dateReportGeneration = "" ;
	private boolean  reportWhenOver ;
	private boolean  autoLaunchAnalyse ;
	private String  locationFooter = "" ;
	private boolean  acqScreenShot ;
	private String  controlerName = "" ;
	private String  specimenId = "" ;
	private String  titleReport = "" ;
	private boolean  autoSaveConfig ;
	/**
	 * Class-wide count of constructed instances. Each constructor call increments it and copies
	 * the new count into idNum. Clones do not run the constructor and leave it unchanged.
	 */
	private static int occNum = 0;
	/**
	 * Number shown by toString. Clones keep the source's value, so two live objects can print the
	 * same text.
	 */
	private transient int idNum;



	/**
	 * Source of every property-change event, with this instance as event source. clone must
	 * replace it, or the clone's events would name the original as source and reach the original's
	 * listeners.
	 */
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	/**
	 * Consulted by each generated setter before the field is written. A listener that throws
	 * PropertyVetoException leaves the field untouched.
	 */
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	/**
	 * Node whose user object is this instance. It is created with allowsChildren false, so it
	 * cannot take children.
	 */
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);
	
	/**
	 * Changed only through setDataChanged, which fires a dataChanged event. equals does not
	 * compare it.
	 */
	private transient boolean dataChanged;
	protected String titre = TITRE;
	protected String toolTip = TOOLTIP;
	/**
	 * Null until setDatasAvailable and again after revokeDatas. Its presence is what marks this
	 * object's data as published.
	 */
	protected DataSourceSupport dataSourceSupport;
	protected String actionDescriptor ;

/**
 * Constructeur par default pour la classe ControlReporting
 */
public ControlReporting() {
	super();
	// Increment before copy: the first instance gets idNum 1, the second 2, and so on.
	idNum = ++occNum;
	
	// Registered for all properties, so it receives every event this object fires, including
	// dataChanged events from setDataChanged. clone must register a fresh one because the clone
	// gets a new, empty support.
	DataChangedListener listener = new DataChangedListener();
	addPropertyChangeListener(listener);
}




/**
 * Generated setter pattern. The veto check runs first, so a PropertyVetoException propagates
 * before the assignment and no change event fires. Setting the same value again fires nothing,
 * since both supports skip equal non-null old and new values.
 */
public void setFillReport( boolean value ) throws PropertyVetoException {

	boolean oldfillReport = fillReport;
	// Boxed as the shared Boolean constants because the supports take Object values. For example,
	// going from true to false sends old TRUE and new FALSE.
	Object oldfillReportObj = (oldfillReport) ? Boolean.TRUE : Boolean.FALSE;
	Object newfillReportObj = (value) ? Boolean.TRUE : Boolean.FALSE;

	vetoableChangeListeners.fireVetoableChange("fillReport", oldfillReportObj, newfillReportObj);
 	
	// Reached only if no vetoable listener objected.
	fillReport = value;
	doFirePropertyChange("fillReport", oldfillReportObj, newfillReportObj);
	
}
/**
 * Retourne la valeur du champ fillReport
 */

public boolean getFillReport() {
	return fillReport;
}



/**
 * Same veto, write, notify order as setFillReport, for a transient flag that equals and setEqualTo
 * ignore.
 */
public void setDateAcquisEnabled( boolean value ) throws PropertyVetoException {

	boolean olddateAcquisEnabled = dateAcquisEnabled;
	Object olddateAcquisEnabledObj = (olddateAcquisEnabled) ? Boolean.TRUE : Boolean.FALSE;
	Object newdateAcquisEnabledObj = (value) ? Boolean.TRUE : Boolean.FALSE;

	vetoableChangeListeners.fireVetoableChange("dateAcquisEnabled", olddateAcquisEnabledObj, newdateAcquisEnabledObj);
 	
	dateAcquisEnabled = value;
	doFirePropertyChange("dateAcquisEnabled", olddateAcquisEnabledObj, newdateAcquisEnabledObj);
	
}
/**
 * Retourne la valeur du champ dateAcquisEnabled
 */

public boolean getDateAcquisEnabled() {
	return dateAcquisEnabled;
}



/**
 * String values go to the supports unchanged. With old and new both null the supports do not treat
 * them as equal, so listeners are notified even though nothing changed.
 */
public void setAutoSaveConfigAbsolutePath( String value ) throws PropertyVetoException {

	String oldautoSaveConfigAbsolutePath = autoSaveConfigAbsolutePath;


	vetoableChangeListeners.fireVetoableChange("autoSaveConfigAbsolutePath", oldautoSaveConfigAbsolutePath, value);
 	
	autoSaveConfigAbsolutePath = value;
	doFirePropertyChange("autoSaveConfigAbsolutePath", oldautoSaveConfigAbsolutePath, value);
	
}
/**
 * Retourne la valeur du champ autoSaveConfigAbsolutePath
 */

public String getAutoSaveConfigAbsolutePath() {
	return autoSaveConfigAbsolutePath;
}



/**
 * Null is accepted here, and equals then compares the field through its null-safe branches.
 */
public void setCertificationFooter( String value ) throws PropertyVetoException {

	String oldcertificationFooter = certificationFooter;


	vetoableChangeListeners.fireVetoableChange("certificationFooter", oldcertificationFooter, value);
 	
	certificationFooter = value;
	doFirePropertyChange("certificationFooter", oldcertificationFooter, value);
	
}
/**
 * Retourne la valeur du champ certificationFooter
 */

public String getCertificationFooter() {
	return certificationFooter;
}



/**
 * Transient, so setEqualTo does not copy it and equals does not compare it, though clone copies it
 * like every field.
 */
public void setDateFooter( String value ) throws PropertyVetoException {

	String olddateFooter = dateFooter;


	vetoableChangeListeners.fireVetoableChange("dateFooter", olddateFooter, value);
 	
	dateFooter = value;
	doFirePropertyChange("dateFooter", olddateFooter, value);
	
}
/**
 * Retourne la valeur du champ dateFooter
 */

public String getDateFooter() {
	return dateFooter;
}



/**
 * The change event goes through doFirePropertyChange, which refreshes the tree node only for a
 * property named titre, so here it only notifies listeners.
 */
public void setFileNamePdf( String value ) throws PropertyVetoException {

	String oldfileNamePdf = fileNamePdf;


	vetoableChangeListeners.fireVetoableChange("fileNamePdf", oldfileNamePdf, value);
 	
	fileNamePdf = value;
	doFirePropertyChange("fileNamePdf", oldfileNamePdf, value);
	
}
/**
 * Retourne la valeur du champ fileNamePdf
 */

public String getFileNamePdf() {
	return fileNamePdf;
}



/**
 * Boolean setter with the same veto-then-write order; a vetoed change leaves processorEditor and
 * the property listeners untouched.
 */
public void setProcessorEditor( boolean value ) throws PropertyVetoException {

	boolean oldprocessorEditor = processorEditor;
	Object oldprocessorEditorObj = (oldprocessorEditor) ? Boolean.TRUE : Boolean.FALSE;
	Object newprocessorEditorObj = (value) ? Boolean.TRUE : Boolean.FALSE;

	vetoableChangeListeners.fireVetoableChange("processorEditor", oldprocessorEditorObj, newprocessorEditorObj);
 	
	processorEditor = value;
	doFirePropertyChange("processorEditor", oldprocessorEditorObj, newprocessorEditorObj);
	
}
/**
 * Retourne la valeur du champ processorEditor
 */

public boolean getProcessorEditor() {
	return processorEditor;
}



/**
 * The value is stored as given, with no parsing or format check.
 */
public void setDateAcquis( String value ) throws PropertyVetoException {

	String olddateAcquis = dateAcquis;


	vetoableChangeListeners.fireVetoableChange("dateAcquis", olddateAcquis, value);
 	
	dateAcquis = value;
	doFirePropertyChange("dateAcquis", olddateAcquis, value);
	
}
/**
 * Retourne la valeur du champ dateAcquis
 */

public String getDateAcquis() {
	return dateAcquis;
}



/**
 * Int values are boxed into Integer objects for both supports. For example, moving from the
 * initial -1 to 2 sends old -1 and new 2.
 */
public void setCurrentAction( int value ) throws PropertyVetoException {

	int oldcurrentAction = currentAction;
	Object oldcurrentActionObj = new Integer(oldcurrentAction);
	Object newcurrentActionObj = new Integer(value);

	vetoableChangeListeners.fireVetoableChange("currentAction", oldcurrentActionObj, newcurrentActionObj);
 	
	currentAction = value;
	doFirePropertyChange("currentAction", oldcurrentActionObj, newcurrentActionObj);
	
}
/**
 * Retourne la valeur du champ currentAction
 */

public int getCurrentAction() {
	return currentAction;
}



/**
 * Boolean setter following the same order: veto check, assignment, then change event.
 */
public void setDrivedByPlugin( boolean value ) throws PropertyVetoException {

	boolean olddrivedByPlugin = drivedByPlugin;
	Object olddrivedByPluginObj = (olddrivedByPlugin) ? Boolean.TRUE : Boolean.FALSE;
	Object newdrivedByPluginObj = (value) ? Boolean.TRUE : Boolean.FALSE;

	vetoableChangeListeners.fireVetoableChange("drivedByPlugin", olddrivedByPluginObj, newdrivedByPluginObj);
 	
	drivedByPlugin = value;
	doFirePropertyChange("drivedByPlugin", olddrivedByPluginObj, newdrivedByPluginObj);
	
}
/**
 * Retourne la valeur du champ drivedByPlugin
 */

public boolean getDrivedByPlugin() {
	return drivedByPlugin;
}



/**
 * Transient String, so it is published and notified but not compared or copied by setEqualTo.
 */
public void setDateReportGeneration( String value ) throws PropertyVetoException {

	String olddateReportGeneration = dateReportGeneration;


	vetoableChangeListeners.fireVetoableChange("dateReportGeneration", olddateReportGeneration, value);
 	
	dateReportGeneration = value;
	doFirePropertyChange("dateReportGeneration", olddateReportGeneration, value);
	
}
/**
 * Retourne la valeur du champ dateReportGeneration
 */

public String getDateReportGeneration() {
	return dateReportGeneration;
}



/**
 * Boolean setter; a PropertyVetoException from a listener reaches the caller with reportWhenOver
 * unchanged.
 */
public void setReportWhenOver( boolean value ) throws PropertyVetoException {

	boolean oldreportWhenOver = reportWhenOver;
	Object oldreportWhenOverObj = (oldreportWhenOver) ? Boolean.TRUE : Boolean.FALSE;
	Object newreportWhenOverObj = (value) ? Boolean.TRUE : Boolean.FALSE;

	vetoableChangeListeners.fireVetoableChange("reportWhenOver", oldreportWhenOverObj, newreportWhenOverObj);
 	
	reportWhenOver = value;
	doFirePropertyChange("reportWhenOver", oldreportWhenOverObj, newreportWhenOverObj);
	
}
/**
 * Retourne la valeur du champ reportWhenOver
 */

public boolean getReportWhenOver() {
	return reportWhenOver;
}



/**
 * Boolean setter following the same veto, write, notify order.
 */
public void setAutoLaunchAnalyse( boolean value ) throws PropertyVetoException {

	boolean oldautoLaunchAnalyse = autoLaunchAnalyse;
	Object oldautoLaunchAnalyseObj = (oldautoLaunchAnalyse) ? Boolean.TRUE : Boolean.FALSE;
	Object newautoLaunchAnalyseObj = (value) ? Boolean.TRUE : Boolean.FALSE;

	vetoableChangeListeners.fireVetoableChange("autoLaunchAnalyse", oldautoLaunchAnalyseObj, newautoLaunchAnalyseObj);
 	
	autoLaunchAnalyse = value;
	doFirePropertyChange("autoLaunchAnalyse", oldautoLaunchAnalyseObj, newautoLaunchAnalyseObj);
	
}
/**
 * Retourne la valeur du champ autoLaunchAnalyse
 */

public boolean getAutoLaunchAnalyse() {
	return autoLaunchAnalyse;
}



/**
 * String setter; null and empty are both accepted and are not equal to each other in equals.
 */
public void setLocationFooter( String value ) throws PropertyVetoException {

	String oldlocationFooter = locationFooter;


	vetoableChangeListeners.fireVetoableChange("locationFooter", oldlocationFooter, value);
 	
	locationFooter = value;
	doFirePropertyChange("locationFooter", oldlocationFooter, value);
	
}
/**
 * Retourne la valeur du champ locationFooter
 */

public String getLocationFooter() {
	return locationFooter;
}



/**
 * Boolean setter following the same veto, write, notify order.
 */
public void setAcqScreenShot( boolean value ) throws PropertyVetoException {

	boolean oldacqScreenShot = acqScreenShot;
	Object oldacqScreenShotObj = (oldacqScreenShot) ? Boolean.TRUE : Boolean.FALSE;
	Object newacqScreenShotObj = (value) ? Boolean.TRUE : Boolean.FALSE;

	vetoableChangeListeners.fireVetoableChange("acqScreenShot", oldacqScreenShotObj, newacqScreenShotObj);
 	
	acqScreenShot = value;
	doFirePropertyChange("acqScreenShot", oldacqScreenShotObj, newacqScreenShotObj);
	
}
/**
 * Retourne la valeur du champ acqScreenShot
 */

public boolean getAcqScreenShot() {
	return acqScreenShot;
}



/**
 * String setter; equals compares this value case-sensitively through String.equals.
 */
public void setControlerName( String value ) throws PropertyVetoException {

	String oldcontrolerName = controlerName;


	vetoableChangeListeners.fireVetoableChange("controlerName", oldcontrolerName, value);
 	
	controlerName = value;
	doFirePropertyChange("controlerName", oldcontrolerName, value);
	
}
/**
 * Retourne la valeur du champ controlerName
 */

public String getControlerName() {
	return controlerName;
}



/**
 * String setter following the same veto, write, notify order.
 */
public void setSpecimenId( String value ) throws PropertyVetoException {

	String oldspecimenId = specimenId;


	vetoableChangeListeners.fireVetoableChange("specimenId", oldspecimenId, value);
 	
	specimenId = value;
	doFirePropertyChange("specimenId", oldspecimenId, value);
	
}
/**
 * Retourne la valeur du champ specimenId
 */

public String getSpecimenId() {
	return specimenId;
}



/**
 * Despite the name, this property is titleReport, not titre, so changing it does not refresh the
 * tree node.
 */
public void setTitleReport( String value ) throws PropertyVetoException {

	String oldtitleReport = titleReport;


	vetoableChangeListeners.fireVetoableChange("titleReport", oldtitleReport, value);
 	
	titleReport = value;
	doFirePropertyChange("titleReport", oldtitleReport, value);
	
}
/**
 * Retourne la valeur du champ titleReport
 */

public String getTitleReport() {
	return titleReport;
}



/**
 * Last vetoable property, and the last field compared by equals and copied by setEqualTo before
 * the dataChanged flag.
 */
public void setAutoSaveConfig( boolean value ) throws PropertyVetoException {

	boolean oldautoSaveConfig = autoSaveConfig;
	Object oldautoSaveConfigObj = (oldautoSaveConfig) ? Boolean.TRUE : Boolean.FALSE;
	Object newautoSaveConfigObj = (value) ? Boolean.TRUE : Boolean.FALSE;

	vetoableChangeListeners.fireVetoableChange("autoSaveConfig", oldautoSaveConfigObj, newautoSaveConfigObj);
 	
	autoSaveConfig = value;
	doFirePropertyChange("autoSaveConfig", oldautoSaveConfigObj, newautoSaveConfigObj);
	
}
/**
 * Retourne la valeur du champ autoSaveConfig
 */

public boolean getAutoSaveConfig() {
	return autoSaveConfig;
}



/**
 * Ajoute un auditeur de changement de proprietes
 *
 * @param l auditeur a ajouter
 */
public synchronized void addPropertyChangeListener( PropertyChangeListener l ) {
	// Listeners added here receive every property's events, alongside the DataChangedListener
	// registered at construction.
	propertyChangeListeners.addPropertyChangeListener(l);
}
/**
 * ajoute un auditeur de changement de propriete
 *
 * @param propertyName nom de la propriete
 * @param l auditeur a ajouter
 */
public synchronized void addPropertyChangeListener( String propertyName, PropertyChangeListener l ) {
	// A named registration only gets events whose property name matches exactly, such as
	// fillReport.
	propertyChangeListeners.addPropertyChangeListener(propertyName, l);
}
/**
 * Enleve un  auditeur de changement de propriete
 *
 * @param l auditeur changement  a enlever
 */
public synchronized void removePropertyChangeListener( PropertyChangeListener l ) {
	propertyChangeListeners.removePropertyChangeListener(l);
}
/**
 * enleve un PropertyChangeListener d'une propriete.
 *
 * @param propertyName nom de la propriete
 * @param l auditeur a enlever
 */
public synchronized void removePropertyChangeListener( String propertyName, PropertyChangeListener l ) {
	propertyChangeListeners.removePropertyChangeListener(propertyName, l);
}
/**
 * Teste l'existence d'auditeur
 * - d'une propery
 * - ou sans indication de property si elle vaut null
 *
 * @param propertyName nom de la property (ou null)
 *
 */
public synchronized boolean hasListeners( String propertyName ) {
	// Passing null asks whether any listener is registered for all properties. The
	// DataChangedListener added at construction makes that true unless it is removed.
	return propertyChangeListeners.hasListeners(propertyName);
}
/**
 * Evenement changement de propriete
 * transmis aux auditeurs connus.
 *
 * @param evt evenement correspondant
 */
public void firePropertyChange( PropertyChangeEvent evt ) {
	// The public fire methods go straight to the support and skip the titre tree refresh that
	// doFirePropertyChange adds.
	propertyChangeListeners.firePropertyChange(evt);
}
/**
 * Notification changement de propriete (boolean)
 * aux auditeurs connus.
 *
 * @param propertyName nom de la property
 * @param oldValue valeur precedente de la propriete
 * @param newValue valeur actuelle de la propriete
 */
public void firePropertyChange( String propertyName,  boolean oldValue,  boolean newValue ) {
	propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Notification changement de propriete (entier)
 * aux auditeurs connus.
 *
 * @param propertyName nom de la property
 * @param oldValue valeur precedente de la propriete
 * @param newValue valeur actuelle de la propriete
 */
public void firePropertyChange( String propertyName, int oldValue, int newValue ) {
	propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Entite de transmission d'evenements en cascade
 * aux auditeurs connus.
 *
 * @param propertyName nom de la property
 * @param oldValue valeur precedente de la propriete
 * @param newValue valeur actuelle de la propriete
 */
public void firePropertyChange( String propertyName, Object oldValue, Object newValue ) {
	propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
}
/**
 * Add a VetoableChangeListener to the listener list.
 *
 * @param l
 *		  The VetoableChangeListener to be added
 */
public synchronized void addVetoableChangeListener( VetoableChangeListener l ) {
	// Vetoable listeners see every generated setter call before its write. A clone starts with
	// none of them.
	vetoableChangeListeners.addVetoableChangeListener(l);
}
/**
 * Remove a VetoableChangeListener from the listener list.
 *
 * @param l
 *		  The VetoableChangeListener to be removed
 */
public synchronized void removeVetoableChangeListener( VetoableChangeListener l ) {
	vetoableChangeListeners.removeVetoableChangeListener(l);
}

/**
 * Notification changement de propriete (entier)
 * aux auditeurs connus.
 *
 * @param propertyName nom de la property
 * @param oldValue valeur precedente de la propriete
 * @param newValue valeur actuelle de la propriete
 */
protected void doFirePropertyChange( String propertyName, int oldValue, int newValue ) {
	// Boxes the ints and forwards to the Object overload so the titre check applies to int changes
	// too.
	doFirePropertyChange(propertyName, new Integer(oldValue), new Integer(newValue));
}
/**
 * Notification changement de propriete (boolean)
 * aux auditeurs connus.
 *
 * @param propertyName nom de la property
 * @param oldValue valeur precedente de la propriete
 * @param newValue valeur actuelle de la propriete
 */
protected void doFirePropertyChange( String propertyName, boolean oldValue, boolean newValue ) {
	doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
}
/**
 * Entite de transmission d'evenements en cascade
 * aux auditeurs connus.
 *
 * @param propertyName nom de la property
 * @param oldValue valeur precedente de la propriete
 * @param newValue valeur actuelle de la propriete
 */
protected void doFirePropertyChange( String propertyName, Object oldValue, Object newValue ) {
	// Listeners are notified before the tree refresh and see the new value, which the setter has
	// already stored.
	propertyChangeListeners.firePropertyChange(propertyName, oldValue, newValue);
	// Only a property named titre triggers TreeNodeSupport.updateNode on this object's node.
	if ( "titre".equals(propertyName)) {
		TreeNodeSupport.updateNode( getTreeNode() );
	}
}



/**
 * Each instance owns exactly one node, and clone replaces it, so a clone never shares the
 * original's node.
 */
public DefaultMutableTreeNode getTreeNode() {
	return treeNode;
}

/**
 * Returns the closest ControlReporting among the user objects on the path from the root to te's
 * node, checking the deepest first, or null if there is none. For a path of root, report and
 * child, i starts at 2 on child and then returns report at 1. A ControlReporting passed in finds
 * itself, because its own node's user object is itself.
 */
public static ControlReporting getControlReporting( TreeNodeElement te ){

 	// Throws NullPointerException if te is null or gives no node.
 	DefaultMutableTreeNode tn = te.getTreeNode();
 	// getUserObjectPath lists user objects from the root down to tn, so the last element belongs
 	// to tn itself.
 	Object[] path = tn.getUserObjectPath();
 	
 	for(int i = path.length -1 ; i >= 0 ; i-- ) {
 		if ( path[i] instanceof ControlReporting ) {
 			return (ControlReporting)path[i];
 		} 
 	}
 	return null;

} 


/**
 * Object.clone copies every field as it stands. The clone then gets its own listener supports and
 * tree node, starts with no data source support, and keeps the same idNum.
 */
public Object clone() throws CloneNotSupportedException {

	try {
		// The copy is shallow, so without the replacements below the clone would share the
		// original's listener supports and tree node.
		ControlReporting leclone = (ControlReporting) super.clone();
		// The new supports use the clone as source, and none of the original's listeners carry
		// over.
		leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
		leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
		leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
		// Cleared so the clone counts as unpublished and setDatasAvailable on it does not hit the
		// IllegalStateException left over from the original's state.
		leclone.dataSourceSupport = null;
		// Restores the one listener the constructor would have added, since no constructor runs
		// for a clone.
		leclone.addPropertyChangeListener(new DataChangedListener());
		return leclone;
	} catch ( CloneNotSupportedException ce) {
		// Reports the failure through AppliError, then rethrows it unchanged to the caller.
		new AppliError( ce).processException();
		throw ce;
	}
}

/**
 * Calcul du code de hasshage d'un objet ControlReporting.
 * Attention, l'objet est modifiable !
 * @throws RuntimeException toujours
 */
public int hashCode() {
	// Any use as a key in a HashMap, HashSet or similar hash-based collection throws, since those
	// call hashCode.
	throw new RuntimeException( "hashCode undefined !");
}
/**
 * Comparaison avec un objet quelconque.
 * @param obj objet a comparer
 * @return boolean true si l'objet en parametre est egal a l'objet this.
 */
public boolean equals( Object obj ) {
	// The same reference is equal at once, before any field is read.
	if ( this == obj ) {
		return true;
	}

	// A subclass instance also passes the instanceof test, and only fields declared here are
	// compared.
	if ( obj != null && obj instanceof ControlReporting ) {
		// The superclass is Object, which does not implement DCloneable, so this test is false and
		// the identity-based Object.equals is never consulted.
		if ( DCloneable.class.isAssignableFrom( ControlReporting.class.getSuperclass()) ) {
			if (! super.equals( obj ) ) {
				return false;
			}
		}
		
		ControlReporting o = ( ControlReporting )obj;
		// Transient properties, dataChanged, titre, toolTip and idNum are not compared, so objects
		// that differ only in those are equal.
		if (fillReport != o.fillReport) return false ;
		// Strings are compared null-safely: null matches only null, and otherwise String.equals
		// decides.
		if (autoSaveConfigAbsolutePath == null) {
			if (o.autoSaveConfigAbsolutePath != null) return false ;
		} else {
			if (!autoSaveConfigAbsolutePath.equals(o.autoSaveConfigAbsolutePath)) return false ;
		}
		if (certificationFooter == null) {
			if (o.certificationFooter != null) return false ;
		} else {
			if (!certificationFooter.equals(o.certificationFooter)) return false ;
		}
		if (fileNamePdf == null) {
			if (o.fileNamePdf != null) return false ;
		} else {
			if (!fileNamePdf.equals(o.fileNamePdf)) return false ;
		}
		if (processorEditor != o.processorEditor) return false ;
		if (dateAcquis == null) {
			if (o.dateAcquis != null) return false ;
		} else {
			if (!dateAcquis.equals(o.dateAcquis)) return false ;
		}
		if (drivedByPlugin != o.drivedByPlugin) return false ;
		if (reportWhenOver != o.reportWhenOver) return false ;
		if (autoLaunchAnalyse != o.autoLaunchAnalyse) return false ;
		if (locationFooter == null) {
			if (o.locationFooter != null) return false ;
		} else {
			if (!locationFooter.equals(o.locationFooter)) return false ;
		}
		if (acqScreenShot != o.acqScreenShot) return false ;
		if (controlerName == null) {
			if (o.controlerName != null) return false ;
		} else {
			if (!controlerName.equals(o.controlerName)) return false ;
		}
		if (specimenId == null) {
			if (o.specimenId != null) return false ;
		} else {
			if (!specimenId.equals(o.specimenId)) return false ;
		}
		if (titleReport == null) {
			if (o.titleReport != null) return false ;
		} else {
			if (!titleReport.equals(o.titleReport)) return false ;
		}
		if (autoSaveConfig != o.autoSaveConfig) return false ;
		return true;
	}
	return false;
}
/**
 * Duplication par copie des valeurs
 *
 * @parametre objclone objet dont il faut recopier les valeurs
 */
public void setEqualTo( Object objclone ) {
	try {
		// The cast throws ClassCastException for anything that is not a ControlReporting, and a
		// null objclone fails with NullPointerException on the first field read.
		ControlReporting o = ( ControlReporting)objclone; 
		// Each copy goes through the public setter, so vetoable listeners can refuse it and change
		// events fire for every value that differs. If one copy is vetoed, the fields copied
		// before it keep their new values and the rest are not copied.
		setFillReport(o.fillReport);
		setAutoSaveConfigAbsolutePath(o.autoSaveConfigAbsolutePath);
		setCertificationFooter(o.certificationFooter);
		setFileNamePdf(o.fileNamePdf);
		setProcessorEditor(o.processorEditor);
		setDateAcquis(o.dateAcquis);
		setDrivedByPlugin(o.drivedByPlugin);
		setReportWhenOver(o.reportWhenOver);
		setAutoLaunchAnalyse(o.autoLaunchAnalyse);
		setLocationFooter(o.locationFooter);
		setAcqScreenShot(o.acqScreenShot);
		setControlerName(o.controlerName);
		setSpecimenId(o.specimenId);
		setTitleReport(o.titleReport);
		setAutoSaveConfig(o.autoSaveConfig);
		// Copied last, after all field setters and their events have run, so the source's flag is
		// written after them.
		setDataChanged(o.isDataChanged());
	} catch ( PropertyVetoException pe ) {
			// The veto is handed to AppliError and not rethrown, so the method returns normally
			// even when the copy stopped at the vetoed property.
			new AppliError( pe ).processException();
	}
}
/**
 * Indique si une propriete donnee participe a la comparaison par equals.
 * @param propertyname nom de la property cible
 *
 * @return true si la propriete est prise en compte
 */
public boolean isEqualProperty(String propertyname) {
	// Lists the same fifteen names that equals compares. Any other name returns false, including a
	// transient property, null or a name with different case.
	if ( "fillReport".equals( propertyname ) ) {
		return true;
	}
	if ( "autoSaveConfigAbsolutePath".equals( propertyname ) ) {
		return true;
	}
	if ( "certificationFooter".equals( propertyname ) ) {
		return true;
	}
	if ( "fileNamePdf".equals( propertyname ) ) {
		return true;
	}
	if ( "processorEditor".equals( propertyname ) ) {
		return true;
	}
	if ( "dateAcquis".equals( propertyname ) ) {
		return true;
	}
	if ( "drivedByPlugin".equals( propertyname ) ) {
		return true;
	}
	if ( "reportWhenOver".equals( propertyname ) ) {
		return true;
	}
	if ( "autoLaunchAnalyse".equals( propertyname ) ) {
		return true;
	}
	if ( "locationFooter".equals( propertyname ) ) {
		return true;
	}
	if ( "acqScreenShot".equals( propertyname ) ) {
		return true;
	}
	if ( "controlerName".equals( propertyname ) ) {
		return true;
	}
	if ( "specimenId".equals( propertyname ) ) {
		return true;
	}
	if ( "titleReport".equals( propertyname ) ) {
		return true;
	}
	if ( "autoSaveConfig".equals( propertyname ) ) {
		return true;
	}
	return false;
}

public boolean isDataChanged() {
	return dataChanged;
}
/**
 * Alias, so both bean-style getter forms read the same flag.
 */
public boolean getDataChanged() {
	return isDataChanged();
}

	
public void setDataChanged( boolean value ) {
	// The old value is captured before the write so the event carries both values. No veto check
	// applies to this flag.
	Boolean oldb = ( dataChanged ) ? Boolean.TRUE : Boolean.FALSE;
	dataChanged = value;
	// Fired straight on the support rather than through doFirePropertyChange, and not fired at all
	// when the value is unchanged, since the Boolean constants then compare equal.
	propertyChangeListeners.firePropertyChange("dataChanged",  oldb, ( (dataChanged ) ? Boolean.TRUE : Boolean.FALSE ));
}


/**
 * Traitement de la reception d'un evenement (aucun traitement)
 *
 * @param xev evenement recu
 */
public void xmlEvent( XmlEvent xev ){
}






/**
 * Plain assignment without veto or change event, so the tree refresh that doFirePropertyChange
 * performs for titre does not run here.
 */
public void setTitre(String value) {
	titre = value;
}

/**
 * Writes the field read by getToolTip, also without any event.
 */
public void setTooltip(String value) {
	toolTip = value;
}




/**
 * init des producteurs.
 * 
 * @param producer producteur de dataitem.
 * @exception IllegalStateException si la methode est demandee plusieurs fois sans revoke.
 */
public void setDatasAvailable(fr.ralbetor.infobus.DDataProducer producer) throws fr.ralbetor.application.errtrace.AppliException {
	// Publishing twice without revokeDatas in between throws IllegalStateException. The check runs
	// before any support is created.
	if ( dataSourceSupport != null ) {
		throw new IllegalStateException("revoke non fait");
	}
	// The field is set before delegating. If the support's setDatasAvailable throws, this object
	// still counts as published and a new attempt needs revokeDatas first.
	dataSourceSupport = createDataSourceSupport();
	dataSourceSupport.setDatasAvailable( producer );
}


/**
 * revoke des producteurs
 * 
 * @exception fr.ralbetor.application.errtrace.AppliException erreur lors du revoke.
 */
public void revokeDatas()throws fr.ralbetor.application.errtrace.AppliException {
	// Revoking when nothing is published does nothing.
	if ( dataSourceSupport==null ) {
		return;
	}
	try {
		dataSourceSupport.revokeDatas();
	} finally {
		// Cleared in finally, so even a failed revoke lets setDatasAvailable run again; the
		// AppliException still propagates.
		dataSourceSupport = null;
	}
}

public String getTitre(){
	return titre;
}

public String getToolTip(){
	return toolTip;
}


/**
 * Returns the existing support if one is set, otherwise a new inner support. setDatasAvailable
 * calls it only after checking the field is null, so there it always builds a new one. Subclasses
 * can override it to supply another support.
 */
protected DataSourceSupport createDataSourceSupport(){
	if ( dataSourceSupport != null ) {
		return dataSourceSupport;
	} else {
		return new ControlReportingDataSourceSupport();
	}
}

/**
 * False without a support, otherwise whatever the support reports.
 */
public boolean isDatasAvailable() {
	if ( dataSourceSupport==null ) {
		return false;
	}
	return dataSourceSupport.isDatasAvailable() ;
}

/**
 * Returns null, which the inner support passes on unchanged.
 */
public DAbstractAction[] getActionsGenerales() {
	return null;
}

public DAbstractAction[] getActionsIhm(){
	return null;
}

/**
 * For example, the third instance constructed prints fr.callarex.reporting.ControlReporting@3, and
 * a subclass prints its own class name.
 */
public String toString(){
	return this.getClass().getName()+'@'+Integer.toString(idNum);
}



/**
 * Non-static inner class, so each support is tied to the ControlReporting that created it and
 * reads that object's properties.
 */
protected class ControlReportingDataSourceSupport extends DataSourceSupport {
	protected ControlReportingDataSourceSupport() {
		
		// The enclosing object is given to DataSourceSupport as the data source.
		super(ControlReporting.this);
	}

	protected DAbstractAction[] getActionsGenerales() {
		// Always true, since ControlReporting implements ObjActionDescriptor. The result is
		// therefore the outer getActionsGenerales, which is null unless a subclass overrides it.
		if ( ControlReporting.this instanceof ObjActionDescriptor ) {
			return ((ObjActionDescriptor)ControlReporting.this).getActionsGenerales();
		}
		return null;
	}

	/**
	 * Creation d'une liste de producteur pour chaque 
	 * attribut de ControlReporting.
	 */
	protected java.util.ArrayList createItemProducers() {
		// Capacity 19 matches the nineteen producers added below, one per vetoable property in
		// field declaration order, transient ones included.
		java.util.ArrayList itemlist = new java.util.ArrayList( 19);
		
		itemlist.add( createFillReportDataItemProducer());
		itemlist.add( createDateAcquisEnabledDataItemProducer());
		itemlist.add( createAutoSaveConfigAbsolutePathDataItemProducer());
		itemlist.add( createCertificationFooterDataItemProducer());
		itemlist.add( createDateFooterDataItemProducer());
		itemlist.add( createFileNamePdfDataItemProducer());
		itemlist.add( createProcessorEditorDataItemProducer());
		itemlist.add( createDateAcquisDataItemProducer());
		itemlist.add( createCurrentActionDataItemProducer());
		itemlist.add( createDrivedByPluginDataItemProducer());
		itemlist.add( createDateReportGenerationDataItemProducer());
		itemlist.add( createReportWhenOverDataItemProducer());
		itemlist.add( createAutoLaunchAnalyseDataItemProducer());
		itemlist.add( createLocationFooterDataItemProducer());
		itemlist.add( createAcqScreenShotDataItemProducer());
		itemlist.add( createControlerNameDataItemProducer());
		itemlist.add( createSpecimenIdDataItemProducer());
		itemlist.add( createTitleReportDataItemProducer());
		itemlist.add( createAutoSaveConfigDataItemProducer());
		
		return itemlist;
	}

	protected DataItemProducer createFillReportDataItemProducer() {
		// The property name given to the producer matches the bean getter and setter names, here
		// getFillReport and setFillReport.
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "fillReport");
		// Boolean and int properties get NumberImmediateDataItem for four flavors, including
		// NUMBER_IMMEDIATE_AccessFlavor. String properties get DefaultImmediateDataItem for only
		// the first three.
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createDateAcquisEnabledDataItemProducer() {
		// Published although transient: equality and copying ignore it, but data consumers can
		// still read it.
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "dateAcquisEnabled");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		return itprod;      
	}


	/**
	 * String property, so no NUMBER_IMMEDIATE flavor is registered, unlike the boolean and int
	 * producers.
	 */
	protected DataItemProducer createAutoSaveConfigAbsolutePathDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "autoSaveConfigAbsolutePath");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createCertificationFooterDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "certificationFooter");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		return itprod;      
	}


	/**
	 * Another transient String that is still offered to consumers with the three string flavors.
	 */
	protected DataItemProducer createDateFooterDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "dateFooter");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createFileNamePdfDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "fileNamePdf");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createProcessorEditorDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "processorEditor");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createDateAcquisDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "dateAcquis");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createCurrentActionDataItemProducer() {
		// The int property uses the same number item class and four flavors as the boolean ones.
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "currentAction");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createDrivedByPluginDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "drivedByPlugin");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		return itprod;      
	}


	/**
	 * Transient String published like the others even though setEqualTo never copies it.
	 */
	protected DataItemProducer createDateReportGenerationDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "dateReportGeneration");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createReportWhenOverDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "reportWhenOver");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createAutoLaunchAnalyseDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "autoLaunchAnalyse");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createLocationFooterDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "locationFooter");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createAcqScreenShotDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "acqScreenShot");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createControlerNameDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "controlerName");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createSpecimenIdDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "specimenId");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createTitleReportDataItemProducer() {
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "titleReport");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
		return itprod;      
	}


	protected DataItemProducer createAutoSaveConfigDataItemProducer() {
		// Last producer in the list, matching its position as the last property declared.
		fr.ralbetor.infobus.DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducer(ControlReporting.this, "autoSaveConfig");
		itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor, NumberImmediateDataItem.class);
		return itprod;      
	}


}


}
