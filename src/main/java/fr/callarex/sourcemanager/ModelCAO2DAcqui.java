/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanager_1_0.dtd
*	tag XML    : <ModelCAO2DAcqui>
*/
package fr.callarex.sourcemanager;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;

import java.util.ArrayList;
import java.util.HashMap;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.objet.ObjActionDescriptor;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.infobus.*;

//support interface ObjEditor
import java.awt.Component;
import fr.ralbetor.application.objet.ObjEditor;
import fr.ralbetor.infobus.SwingPlugger;

import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.application.objet.ObjActionDescriptor;


public class ModelCAO2DAcqui 
		implements	  DCloneable
					, DataChangedSupport
					, DPropertyChangeSupport
					, TreeNodeElement
					, XmlEventListener
					, DataSource, ObjEditor
					, ObjActionDescriptor
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";



/* Déclaration des variables parametres */
	private transient String		titre = "ModelCAO2DAcqui";
	private transient String		toolTip = "ModelCAO2DAcqui";
	private transient fr.ralbetor.dimension.ModelND		modelCAOXY;
	private transient fr.ralbetor.dimension.ModelND		modelCAOShot;
	private transient fr.ralbetor.dimension.ModelND		modelCAOSequence;
	private transient fr.ralbetor.dimension.ModelND		modelCAOSalvoLinear;
	private transient fr.ralbetor.dimension.ModelND		modelCAOSalvoAngular;
	private transient fr.ralbetor.dimension.ModelND		modelCAOTFM;
	private transient fr.ralbetor.dimension.ModelND		modelCAOTFMCorrected;
	private transient fr.ralbetor.dimension.ModelND		modelCAOTFMProfile;
	private transient fr.ralbetor.dimension.ModelND		modelATFMProfile;


/* Déclaration des variables membre */

/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);
	private transient boolean dataChanged;

	protected fr.ralbetor.infobus.DataSourceSupport dataSourceSupport;	//support interface ObjEditor
	protected Component componentEditor;
	protected SwingPlugger swingPlugger;
	protected String actionDescriptor;


/* Déclaration des constructeurs */
	public ModelCAO2DAcqui() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setTitre( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitre = titre;

		vetoableChangeListeners.fireVetoableChange("titre", oldtitre, s);

		Vector targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.titrePropChg( this, oldtitre, s);
			}
		}
	}
	public String	getTitre( ) {
		return titre;
	}
	public void setToolTip( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtoolTip = toolTip;

		vetoableChangeListeners.fireVetoableChange("toolTip", oldtoolTip, s);

		Vector targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setModelCAOXY( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOXY = modelCAOXY;

		vetoableChangeListeners.fireVetoableChange("modelCAOXY", oldmodelCAOXY, f);

		Vector targets = getClassListeners(oldmodelCAOXY, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOXYVetoChg( this, oldmodelCAOXY, f);
			}
		}

		modelCAOXY = f;

		doFirePropertyChange("modelCAOXY", oldmodelCAOXY, f);
		targets = getClassListeners(oldmodelCAOXY, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOXYPropChg( this, oldmodelCAOXY, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOXY( ) {
		return modelCAOXY;
	}
	public void setModelCAOShot( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOShot = modelCAOShot;

		vetoableChangeListeners.fireVetoableChange("modelCAOShot", oldmodelCAOShot, f);

		Vector targets = getClassListeners(oldmodelCAOShot, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOShotVetoChg( this, oldmodelCAOShot, f);
			}
		}

		modelCAOShot = f;

		doFirePropertyChange("modelCAOShot", oldmodelCAOShot, f);
		targets = getClassListeners(oldmodelCAOShot, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOShotPropChg( this, oldmodelCAOShot, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOShot( ) {
		return modelCAOShot;
	}
	public void setModelCAOSequence( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOSequence = modelCAOSequence;

		vetoableChangeListeners.fireVetoableChange("modelCAOSequence", oldmodelCAOSequence, f);

		Vector targets = getClassListeners(oldmodelCAOSequence, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOSequenceVetoChg( this, oldmodelCAOSequence, f);
			}
		}

		modelCAOSequence = f;

		doFirePropertyChange("modelCAOSequence", oldmodelCAOSequence, f);
		targets = getClassListeners(oldmodelCAOSequence, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOSequencePropChg( this, oldmodelCAOSequence, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOSequence( ) {
		return modelCAOSequence;
	}
	public void setModelCAOSalvoLinear( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOSalvoLinear = modelCAOSalvoLinear;

		vetoableChangeListeners.fireVetoableChange("modelCAOSalvoLinear", oldmodelCAOSalvoLinear, f);

		Vector targets = getClassListeners(oldmodelCAOSalvoLinear, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOSalvoLinearVetoChg( this, oldmodelCAOSalvoLinear, f);
			}
		}

		modelCAOSalvoLinear = f;

		doFirePropertyChange("modelCAOSalvoLinear", oldmodelCAOSalvoLinear, f);
		targets = getClassListeners(oldmodelCAOSalvoLinear, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOSalvoLinearPropChg( this, oldmodelCAOSalvoLinear, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOSalvoLinear( ) {
		return modelCAOSalvoLinear;
	}
	public void setModelCAOSalvoAngular( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOSalvoAngular = modelCAOSalvoAngular;

		vetoableChangeListeners.fireVetoableChange("modelCAOSalvoAngular", oldmodelCAOSalvoAngular, f);

		Vector targets = getClassListeners(oldmodelCAOSalvoAngular, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOSalvoAngularVetoChg( this, oldmodelCAOSalvoAngular, f);
			}
		}

		modelCAOSalvoAngular = f;

		doFirePropertyChange("modelCAOSalvoAngular", oldmodelCAOSalvoAngular, f);
		targets = getClassListeners(oldmodelCAOSalvoAngular, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOSalvoAngularPropChg( this, oldmodelCAOSalvoAngular, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOSalvoAngular( ) {
		return modelCAOSalvoAngular;
	}
	public void setModelCAOTFM( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOTFM = modelCAOTFM;

		vetoableChangeListeners.fireVetoableChange("modelCAOTFM", oldmodelCAOTFM, f);

		Vector targets = getClassListeners(oldmodelCAOTFM, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOTFMVetoChg( this, oldmodelCAOTFM, f);
			}
		}

		modelCAOTFM = f;

		doFirePropertyChange("modelCAOTFM", oldmodelCAOTFM, f);
		targets = getClassListeners(oldmodelCAOTFM, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOTFMPropChg( this, oldmodelCAOTFM, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOTFM( ) {
		return modelCAOTFM;
	}
	public void setModelCAOTFMCorrected( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOTFMCorrected = modelCAOTFMCorrected;

		vetoableChangeListeners.fireVetoableChange("modelCAOTFMCorrected", oldmodelCAOTFMCorrected, f);

		Vector targets = getClassListeners(oldmodelCAOTFMCorrected, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOTFMCorrectedVetoChg( this, oldmodelCAOTFMCorrected, f);
			}
		}

		modelCAOTFMCorrected = f;

		doFirePropertyChange("modelCAOTFMCorrected", oldmodelCAOTFMCorrected, f);
		targets = getClassListeners(oldmodelCAOTFMCorrected, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOTFMCorrectedPropChg( this, oldmodelCAOTFMCorrected, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOTFMCorrected( ) {
		return modelCAOTFMCorrected;
	}
	public void setModelCAOTFMProfile( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelCAOTFMProfile = modelCAOTFMProfile;

		vetoableChangeListeners.fireVetoableChange("modelCAOTFMProfile", oldmodelCAOTFMProfile, f);

		Vector targets = getClassListeners(oldmodelCAOTFMProfile, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOTFMProfileVetoChg( this, oldmodelCAOTFMProfile, f);
			}
		}

		modelCAOTFMProfile = f;

		doFirePropertyChange("modelCAOTFMProfile", oldmodelCAOTFMProfile, f);
		targets = getClassListeners(oldmodelCAOTFMProfile, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelCAOTFMProfilePropChg( this, oldmodelCAOTFMProfile, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelCAOTFMProfile( ) {
		return modelCAOTFMProfile;
	}
	public void setModelATFMProfile( fr.ralbetor.dimension.ModelND f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.dimension.ModelND oldmodelATFMProfile = modelATFMProfile;

		vetoableChangeListeners.fireVetoableChange("modelATFMProfile", oldmodelATFMProfile, f);

		Vector targets = getClassListeners(oldmodelATFMProfile, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelATFMProfileVetoChg( this, oldmodelATFMProfile, f);
			}
		}

		modelATFMProfile = f;

		doFirePropertyChange("modelATFMProfile", oldmodelATFMProfile, f);
		targets = getClassListeners(oldmodelATFMProfile, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ModelCAO2DAcquiListener target = (ModelCAO2DAcquiListener)targets.elementAt(ii);
				target.modelATFMProfilePropChg( this, oldmodelATFMProfile, f);
			}
		}
	}
	public fr.ralbetor.dimension.ModelND	getModelATFMProfile( ) {
		return modelATFMProfile;
	}


/* Déclaration des méthodes d'implémentation */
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
	public void firePropertyChange(String propertyName,boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public synchronized void addModelCAO2DAcquiListener(ModelCAO2DAcquiListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeModelCAO2DAcquiListener(ModelCAO2DAcquiListener l) {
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

	private Vector getClassListeners( Object oldValue, Object newValue) {
		if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
			return null;
		}
		java.util.Vector targets = null;
		synchronized (this) {
			if (myClasseListeners != null) {
				targets = (java.util.Vector) myClasseListeners.clone();
			}
		}
		return targets;
	}


	protected void doFirePropertyChange(String propertyName,int oldValue, int newValue) {
		doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
	}
	protected void doFirePropertyChange(String propertyName,boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	/**
	 * gère l'envoi de l'ev. PropertyChange pour toutes les propriétés
	 * de la classe
	 */
	protected void doFirePropertyChange(String propertyName,Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	//support treenode
	public DefaultMutableTreeNode getTreeNode() {
		return treeNode;
	}

	/**
	 * utilitaire de navigation : rend le noeud de la classe ModelCAO2DAcqui
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ModelCAO2DAcqui getModelCAO2DAcqui( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ModelCAO2DAcqui )
				return (ModelCAO2DAcqui)path[i];
		}
		return null;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			ModelCAO2DAcqui leclone = (ModelCAO2DAcqui)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			return leclone;
		}
		catch( CloneNotSupportedException ce ) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}
	/*equals : remplacement de Object.equals()
	* NB compare uniquement les variables (non transient) décrites dans le DTD
	* ATTENTION : non consistant avec hashcode()
	*             ne pas utiliser l'objet comme clé d'une Hashtable*/
	public boolean equals(Object obj) {
		if( this == obj )
			return true;
		if( obj == null || !(obj instanceof ModelCAO2DAcqui) )
			return false;
		if( DCloneable.class.isAssignableFrom(ModelCAO2DAcqui.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ModelCAO2DAcqui o = (ModelCAO2DAcqui)obj;

		return true; //ok
	}
	/** setEqualTo : affecte l'objet courant avec celui fourni
	 * NB affecte uniquement les variables (non transient) décrites dans le DTD
	 * après cette opération equals() rend vrai
	 * si DataChanged support, copie aussi variable dataChanged
	 * ATTENTION l'affectation est directe pour les variables non DCloneable et IDREF
	 * LIMITATION ne fonctione pas si la superclasse est DCloneable
	 * et qu'elle n'est pas définie dans ce DTD*/
	public void setEqualTo( Object objclone ) {
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		return false;
	}

	/* Interface DataChangedSupport */

	/*isDataChanged : rend vrai si dataChanged=true
	*/
	public boolean isDataChanged( ) {
		return dataChanged;
	}
	/*getDataChanged : idem isDataChanged()
	*/
	public boolean getDataChanged( ) {
		return isDataChanged();
	}
	/*setDataChanged : affecte la variable dataChanged avec la valeur
	* NB émet un évennement property change si la classe a ce support
	*/
	public void setDataChanged( boolean b ) {
		Boolean oldb =  Boolean.valueOf(dataChanged);

		dataChanged = b;

		propertyChangeListeners.firePropertyChange("dataChanged", oldb,  Boolean.valueOf(dataChanged));
	}


	/**
	 * support récursif Interface XmlEventListener
	 * propage l'évènement sur toutes les variable membres
	 * correspondant à un élément inclus qui supportent l'interface
	 *
	 * @param xev evenement xml à propager
	 */
	public void xmlEvent( XmlEvent xev) {
	}

	//support interface ObjEditor
	public void releaseComponentEditor( Component c) {
		if( swingPlugger != null ) {
			try {
				swingPlugger.stop();
			}
			catch( fr.ralbetor.application.errtrace.AppliException ae ) {
				throw new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);
			}
			swingPlugger = null;
		}
	}
	public void setDatasAvailable( DDataProducer prod ) throws AppliException {
		if( dataSourceSupport != null )
			throw new IllegalStateException("revoke non fait");
		dataSourceSupport = createDataSourceSupport( );
		dataSourceSupport.setDatasAvailable(prod);
	}
	public void revokeDatas( ) throws AppliException {
		if( dataSourceSupport == null )
			return;
		try {
			dataSourceSupport.revokeDatas();
		}
		finally {
			dataSourceSupport = null;
		}
	}
	protected fr.ralbetor.infobus.DataSourceSupport createDataSourceSupport() {
		if( dataSourceSupport != null )
			return dataSourceSupport;
		return new ModelCAO2DAcquiDataSourceSupport( );
	}
	public boolean isDatasAvailable( ) {
		if( dataSourceSupport == null )
			return false;
		return dataSourceSupport.isDatasAvailable();
	}


	//support interface ObjEditor
	protected Component createComponentEditor() {
			return null;
	}
	//support interface ObjEditor
	protected HashMap getMacrosDefs() {
			return null;
	}
	//support interface ObjEditor
	public Component getComponentEditor() {
		if( componentEditor == null )
			componentEditor = createComponentEditor();
		if( componentEditor == null )
			return null;
		swingPlugger = new SwingPlugger();
		swingPlugger.setRelativeItemBasePath("/"+this.toString());
		swingPlugger.pushMacrosDefs(getMacrosDefs());
		swingPlugger.traverse(componentEditor);
		try {
			swingPlugger.start();
		}
		catch( fr.ralbetor.application.errtrace.AppliException ae ) {
			throw new fr.ralbetor.application.errtrace.AppliRuntimeException(ae);
		}
		return componentEditor;
	}
	//support interface ObjEditor
	public boolean isReleasableComponentEditor(Component c) {
		return true;
	}

	public DAbstractAction[] getActionsGenerales() {
		return null;
	}
	public DAbstractAction[] getActionsIhm() {
		return null;
	}
	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}


	protected class ModelCAO2DAcquiDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ModelCAO2DAcquiDataSourceSupport() {
			super(ModelCAO2DAcqui.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ModelCAO2DAcqui.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ModelCAO2DAcqui.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(2);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelCAO2DAcqui.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ModelCAO2DAcqui.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
