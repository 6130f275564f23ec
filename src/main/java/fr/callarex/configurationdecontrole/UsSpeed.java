/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <UsSpeed>
*/
package fr.callarex.configurationdecontrole;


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


public class UsSpeed 
		implements fr.ralbetor.application.objet.ObjTextDescriptor

					, DCloneable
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
	private transient String		titre = "Vitesses";
	private transient String		toolTip = "Vitesses des ondes (ancien format)";
	private String		materialName;
	private String		materialTypeStr;
	private double		speedL = 0.0;
	private double		speedT = 0.0;
	private boolean		waveSelectedL = true;
	private boolean		waveSelectedT = false;
	private String		speedLShortDescription;
	private String		speedTShortDescription;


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
	public UsSpeed() {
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
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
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
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setMaterialName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldmaterialName = materialName;

		vetoableChangeListeners.fireVetoableChange("materialName", oldmaterialName, s);

		Vector targets = getClassListeners(oldmaterialName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.materialNameVetoChg( this, oldmaterialName, s);
			}
		}

		materialName = s;

		doFirePropertyChange("materialName", oldmaterialName, s);
		targets = getClassListeners(oldmaterialName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.materialNamePropChg( this, oldmaterialName, s);
			}
		}
	}
	public String	getMaterialName( ) {
		return materialName;
	}
	public void setMaterialTypeStr( String s )
			throws java.beans.PropertyVetoException
	{
		String oldmaterialTypeStr = materialTypeStr;

		vetoableChangeListeners.fireVetoableChange("materialTypeStr", oldmaterialTypeStr, s);

		Vector targets = getClassListeners(oldmaterialTypeStr, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.materialTypeStrVetoChg( this, oldmaterialTypeStr, s);
			}
		}

		materialTypeStr = s;

		doFirePropertyChange("materialTypeStr", oldmaterialTypeStr, s);
		targets = getClassListeners(oldmaterialTypeStr, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.materialTypeStrPropChg( this, oldmaterialTypeStr, s);
			}
		}
	}
	public String	getMaterialTypeStr( ) {
		return materialTypeStr;
	}
	public void setSpeedL( double d )
			throws java.beans.PropertyVetoException
	{
		double oldspeedL = speedL;
		Object oldspeedLObj = new Double(oldspeedL);
		Object newspeedLObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("speedL", oldspeedLObj, newspeedLObj);

		Vector targets = getClassListeners(oldspeedLObj, newspeedLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedLVetoChg( this, oldspeedLObj, newspeedLObj);
			}
		}

		speedL = d;

		doFirePropertyChange("speedL", oldspeedLObj, newspeedLObj);
		targets = getClassListeners(oldspeedLObj, newspeedLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedLPropChg( this, oldspeedLObj, newspeedLObj);
			}
		}
	}
	public double	getSpeedL( ) {
		return speedL;
	}
	public void setSpeedT( double d )
			throws java.beans.PropertyVetoException
	{
		double oldspeedT = speedT;
		Object oldspeedTObj = new Double(oldspeedT);
		Object newspeedTObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("speedT", oldspeedTObj, newspeedTObj);

		Vector targets = getClassListeners(oldspeedTObj, newspeedTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedTVetoChg( this, oldspeedTObj, newspeedTObj);
			}
		}

		speedT = d;

		doFirePropertyChange("speedT", oldspeedTObj, newspeedTObj);
		targets = getClassListeners(oldspeedTObj, newspeedTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedTPropChg( this, oldspeedTObj, newspeedTObj);
			}
		}
	}
	public double	getSpeedT( ) {
		return speedT;
	}
	public void setWaveSelectedL( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldwaveSelectedL = waveSelectedL;
		Object oldwaveSelectedLObj = Boolean.valueOf(oldwaveSelectedL);
		Object newwaveSelectedLObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("waveSelectedL", oldwaveSelectedLObj, newwaveSelectedLObj);

		Vector targets = getClassListeners(oldwaveSelectedLObj, newwaveSelectedLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.waveSelectedLVetoChg( this, oldwaveSelectedLObj, newwaveSelectedLObj);
			}
		}

		waveSelectedL = b;

		doFirePropertyChange("waveSelectedL", oldwaveSelectedLObj, newwaveSelectedLObj);
		targets = getClassListeners(oldwaveSelectedLObj, newwaveSelectedLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.waveSelectedLPropChg( this, oldwaveSelectedLObj, newwaveSelectedLObj);
			}
		}
	}
	public boolean	getWaveSelectedL( ) {
		return waveSelectedL;
	}
	public void setWaveSelectedT( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldwaveSelectedT = waveSelectedT;
		Object oldwaveSelectedTObj = Boolean.valueOf(oldwaveSelectedT);
		Object newwaveSelectedTObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("waveSelectedT", oldwaveSelectedTObj, newwaveSelectedTObj);

		Vector targets = getClassListeners(oldwaveSelectedTObj, newwaveSelectedTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.waveSelectedTVetoChg( this, oldwaveSelectedTObj, newwaveSelectedTObj);
			}
		}

		waveSelectedT = b;

		doFirePropertyChange("waveSelectedT", oldwaveSelectedTObj, newwaveSelectedTObj);
		targets = getClassListeners(oldwaveSelectedTObj, newwaveSelectedTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.waveSelectedTPropChg( this, oldwaveSelectedTObj, newwaveSelectedTObj);
			}
		}
	}
	public boolean	getWaveSelectedT( ) {
		return waveSelectedT;
	}
	public void setSpeedLShortDescription( String s )
			throws java.beans.PropertyVetoException
	{
		String oldspeedLShortDescription = speedLShortDescription;

		vetoableChangeListeners.fireVetoableChange("speedLShortDescription", oldspeedLShortDescription, s);

		Vector targets = getClassListeners(oldspeedLShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedLShortDescriptionVetoChg( this, oldspeedLShortDescription, s);
			}
		}

		speedLShortDescription = s;

		doFirePropertyChange("speedLShortDescription", oldspeedLShortDescription, s);
		targets = getClassListeners(oldspeedLShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedLShortDescriptionPropChg( this, oldspeedLShortDescription, s);
			}
		}
	}
	public String	getSpeedLShortDescription( ) {
		return speedLShortDescription;
	}
	public void setSpeedTShortDescription( String s )
			throws java.beans.PropertyVetoException
	{
		String oldspeedTShortDescription = speedTShortDescription;

		vetoableChangeListeners.fireVetoableChange("speedTShortDescription", oldspeedTShortDescription, s);

		Vector targets = getClassListeners(oldspeedTShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedTShortDescriptionVetoChg( this, oldspeedTShortDescription, s);
			}
		}

		speedTShortDescription = s;

		doFirePropertyChange("speedTShortDescription", oldspeedTShortDescription, s);
		targets = getClassListeners(oldspeedTShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				UsSpeedListener target = (UsSpeedListener)targets.elementAt(ii);
				target.speedTShortDescriptionPropChg( this, oldspeedTShortDescription, s);
			}
		}
	}
	public String	getSpeedTShortDescription( ) {
		return speedTShortDescription;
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
	public synchronized void addUsSpeedListener(UsSpeedListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeUsSpeedListener(UsSpeedListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe UsSpeed
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static UsSpeed getUsSpeed( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof UsSpeed )
				return (UsSpeed)path[i];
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
			UsSpeed leclone = (UsSpeed)super.clone();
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
		if( obj == null || !(obj instanceof UsSpeed) )
			return false;
		if( DCloneable.class.isAssignableFrom(UsSpeed.class.getSuperclass()) && !super.equals(obj) )
			return false;

		UsSpeed o = (UsSpeed)obj;
		if( materialName ==  null ) {
			if( o.materialName != null)
					return false;
		}
		else {
			if( !materialName.equals(o.materialName))
				return false;
		}
		if( materialTypeStr ==  null ) {
			if( o.materialTypeStr != null)
					return false;
		}
		else {
			if( !materialTypeStr.equals(o.materialTypeStr))
				return false;
		}
		if( speedL != o.speedL)
			return false;
		if( speedT != o.speedT)
			return false;
		if( waveSelectedL != o.waveSelectedL)
			return false;
		if( waveSelectedT != o.waveSelectedT)
			return false;
		if( speedLShortDescription ==  null ) {
			if( o.speedLShortDescription != null)
					return false;
		}
		else {
			if( !speedLShortDescription.equals(o.speedLShortDescription))
				return false;
		}
		if( speedTShortDescription ==  null ) {
			if( o.speedTShortDescription != null)
					return false;
		}
		else {
			if( !speedTShortDescription.equals(o.speedTShortDescription))
				return false;
		}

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
		try {
			UsSpeed o = (UsSpeed)objclone;
			
			setMaterialName(o.materialName);
			setMaterialTypeStr(o.materialTypeStr);
			setSpeedL(o.speedL);
			setSpeedT(o.speedT);
			setWaveSelectedL(o.waveSelectedL);
			setWaveSelectedT(o.waveSelectedT);
			setSpeedLShortDescription(o.speedLShortDescription);
			setSpeedTShortDescription(o.speedTShortDescription);
			setDataChanged ( o.isDataChanged() );
		}
		catch( PropertyVetoException pe ) {
			new AppliError(pe).processException();
		}
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "materialName".equals(propertyname) )
			return true;
		if( "materialTypeStr".equals(propertyname) )
			return true;
		if( "speedL".equals(propertyname) )
			return true;
		if( "speedT".equals(propertyname) )
			return true;
		if( "waveSelectedL".equals(propertyname) )
			return true;
		if( "waveSelectedT".equals(propertyname) )
			return true;
		if( "speedLShortDescription".equals(propertyname) )
			return true;
		if( "speedTShortDescription".equals(propertyname) )
			return true;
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
		return new UsSpeedDataSourceSupport( );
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


	protected class UsSpeedDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected UsSpeedDataSourceSupport() {
			super(UsSpeed.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( UsSpeed.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)UsSpeed.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(10);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createMaterialNameDataItemProducer());
			itemlist.add(createMaterialTypeStrDataItemProducer());
			itemlist.add(createSpeedLDataItemProducer());
			itemlist.add(createSpeedTDataItemProducer());
			itemlist.add(createWaveSelectedLDataItemProducer());
			itemlist.add(createWaveSelectedTDataItemProducer());
			itemlist.add(createSpeedLShortDescriptionDataItemProducer());
			itemlist.add(createSpeedTShortDescriptionDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMaterialNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "materialName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMaterialTypeStrDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "materialTypeStr");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedLDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedL");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedT");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createWaveSelectedLDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "waveSelectedL");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createWaveSelectedTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "waveSelectedT");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedLShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedLShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedTShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(UsSpeed.this, "speedTShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
