/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : acquisition_1_0.dtd
*	tag XML    : <Acquisition>
*/
package fr.callarex.acquisition;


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


public class Acquisition 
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

	protected static final String[] OBJDATASOURCENAMES = {
		  "scenario"
		, "resultatAcquisition"
		, "groundControlAcqui"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Acquisition";
	private transient String		toolTip = "Acquisition";
	private int		deviceType = 0;
	private int		deviceSerial = 0;
	private int		deviceNbVoies = 0;


/* Déclaration des variables membre */
	private Scenario		scenario;
	private ResultatAcquisition		resultatAcquisition;
	private GroundControlAcqui		groundControlAcqui;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, true);
	private transient boolean dataChanged;

	protected fr.ralbetor.infobus.DataSourceSupport dataSourceSupport;	//support interface ObjEditor
	protected Component componentEditor;
	protected SwingPlugger swingPlugger;
	protected String actionDescriptor;


/* Déclaration des constructeurs */
	public Acquisition() {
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
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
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
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setDeviceType( int i )
			throws java.beans.PropertyVetoException
	{
		int olddeviceType = deviceType;
		Object olddeviceTypeObj = new Integer(olddeviceType);
		Object newdeviceTypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("deviceType", olddeviceTypeObj, newdeviceTypeObj);

		Vector targets = getClassListeners(olddeviceTypeObj, newdeviceTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.deviceTypeVetoChg( this, olddeviceTypeObj, newdeviceTypeObj);
			}
		}

		deviceType = i;

		doFirePropertyChange("deviceType", olddeviceTypeObj, newdeviceTypeObj);
		targets = getClassListeners(olddeviceTypeObj, newdeviceTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.deviceTypePropChg( this, olddeviceTypeObj, newdeviceTypeObj);
			}
		}
	}
	public int	getDeviceType( ) {
		return deviceType;
	}
	public void setDeviceSerial( int i )
			throws java.beans.PropertyVetoException
	{
		int olddeviceSerial = deviceSerial;
		Object olddeviceSerialObj = new Integer(olddeviceSerial);
		Object newdeviceSerialObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("deviceSerial", olddeviceSerialObj, newdeviceSerialObj);

		Vector targets = getClassListeners(olddeviceSerialObj, newdeviceSerialObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.deviceSerialVetoChg( this, olddeviceSerialObj, newdeviceSerialObj);
			}
		}

		deviceSerial = i;

		doFirePropertyChange("deviceSerial", olddeviceSerialObj, newdeviceSerialObj);
		targets = getClassListeners(olddeviceSerialObj, newdeviceSerialObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.deviceSerialPropChg( this, olddeviceSerialObj, newdeviceSerialObj);
			}
		}
	}
	public int	getDeviceSerial( ) {
		return deviceSerial;
	}
	public void setDeviceNbVoies( int i )
			throws java.beans.PropertyVetoException
	{
		int olddeviceNbVoies = deviceNbVoies;
		Object olddeviceNbVoiesObj = new Integer(olddeviceNbVoies);
		Object newdeviceNbVoiesObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("deviceNbVoies", olddeviceNbVoiesObj, newdeviceNbVoiesObj);

		Vector targets = getClassListeners(olddeviceNbVoiesObj, newdeviceNbVoiesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.deviceNbVoiesVetoChg( this, olddeviceNbVoiesObj, newdeviceNbVoiesObj);
			}
		}

		deviceNbVoies = i;

		doFirePropertyChange("deviceNbVoies", olddeviceNbVoiesObj, newdeviceNbVoiesObj);
		targets = getClassListeners(olddeviceNbVoiesObj, newdeviceNbVoiesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.deviceNbVoiesPropChg( this, olddeviceNbVoiesObj, newdeviceNbVoiesObj);
			}
		}
	}
	public int	getDeviceNbVoies( ) {
		return deviceNbVoies;
	}
	public void setScenario( Scenario s )
			throws java.beans.PropertyVetoException
	{
		Scenario oldscenario = scenario;

		vetoableChangeListeners.fireVetoableChange("scenario", oldscenario, s);

		Vector targets = getClassListeners(oldscenario, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.scenarioVetoChg( this, oldscenario, s);
			}
		}

		int nodeIndex = getInsertionIndex("scenario", 0);
		scenario = s;

		doFirePropertyChange("scenario", oldscenario, s);
		targets = getClassListeners(oldscenario, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.scenarioPropChg( this, oldscenario, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldscenario != null ) oldNode = oldscenario.getTreeNode();
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "scenario"
										, nodeIndex
										);
	}
	public Scenario	getScenario( ) {
		return scenario;
	}
	public void setResultatAcquisition( ResultatAcquisition r )
			throws java.beans.PropertyVetoException
	{
		ResultatAcquisition oldresultatAcquisition = resultatAcquisition;

		vetoableChangeListeners.fireVetoableChange("resultatAcquisition", oldresultatAcquisition, r);

		Vector targets = getClassListeners(oldresultatAcquisition, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.resultatAcquisitionVetoChg( this, oldresultatAcquisition, r);
			}
		}

		int nodeIndex = getInsertionIndex("resultatAcquisition", 0);
		resultatAcquisition = r;

		doFirePropertyChange("resultatAcquisition", oldresultatAcquisition, r);
		targets = getClassListeners(oldresultatAcquisition, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.resultatAcquisitionPropChg( this, oldresultatAcquisition, r);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldresultatAcquisition != null ) oldNode = oldresultatAcquisition.getTreeNode();
		if(r != null ) newNode = r.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "resultatAcquisition"
										, nodeIndex
										);
	}
	public ResultatAcquisition	getResultatAcquisition( ) {
		return resultatAcquisition;
	}
	public void setGroundControlAcqui( GroundControlAcqui g )
			throws java.beans.PropertyVetoException
	{
		GroundControlAcqui oldgroundControlAcqui = groundControlAcqui;

		vetoableChangeListeners.fireVetoableChange("groundControlAcqui", oldgroundControlAcqui, g);

		Vector targets = getClassListeners(oldgroundControlAcqui, g);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.groundControlAcquiVetoChg( this, oldgroundControlAcqui, g);
			}
		}

		int nodeIndex = getInsertionIndex("groundControlAcqui", 0);
		groundControlAcqui = g;

		doFirePropertyChange("groundControlAcqui", oldgroundControlAcqui, g);
		targets = getClassListeners(oldgroundControlAcqui, g);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AcquisitionListener target = (AcquisitionListener)targets.elementAt(ii);
				target.groundControlAcquiPropChg( this, oldgroundControlAcqui, g);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldgroundControlAcqui != null ) oldNode = oldgroundControlAcqui.getTreeNode();
		if(g != null ) newNode = g.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "groundControlAcqui"
										, nodeIndex
										);
	}
	public GroundControlAcqui	getGroundControlAcqui( ) {
		return groundControlAcqui;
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
	public synchronized void addAcquisitionListener(AcquisitionListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeAcquisitionListener(AcquisitionListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Acquisition
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Acquisition getAcquisition( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Acquisition )
				return (Acquisition)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("scenario")) return index;
		else if(scenario!= null ) index++;
		if( nomVar.equals("resultatAcquisition")) return index;
		else if(resultatAcquisition!= null ) index++;
		if( nomVar.equals("groundControlAcqui")) return index;
		else if(groundControlAcqui!= null ) index++;
		return index;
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
			Acquisition leclone = (Acquisition)super.clone();
			leclone.idNum = ++occNum;
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.scenario != null ) {
				leclone.scenario = (Scenario)this.scenario.clone();
				leclone.treeNode.add(leclone.scenario.getTreeNode());
			}
			if( this.resultatAcquisition != null ) {
				leclone.resultatAcquisition = (ResultatAcquisition)this.resultatAcquisition.clone();
				leclone.treeNode.add(leclone.resultatAcquisition.getTreeNode());
			}
			if( this.groundControlAcqui != null ) {
				leclone.groundControlAcqui = (GroundControlAcqui)this.groundControlAcqui.clone();
				leclone.treeNode.add(leclone.groundControlAcqui.getTreeNode());
			}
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
		if( obj == null || !(obj instanceof Acquisition) )
			return false;
		if( DCloneable.class.isAssignableFrom(Acquisition.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Acquisition o = (Acquisition)obj;
		if( scenario ==  null ) {
			if( o.scenario != null)
					return false;
		}
		else {
			if( !scenario.equals(o.scenario))
				return false;
		}
		if( resultatAcquisition ==  null ) {
			if( o.resultatAcquisition != null)
					return false;
		}
		else {
			if( !resultatAcquisition.equals(o.resultatAcquisition))
				return false;
		}
		if( groundControlAcqui ==  null ) {
			if( o.groundControlAcqui != null)
					return false;
		}
		else {
			if( !groundControlAcqui.equals(o.groundControlAcqui))
				return false;
		}
		if( deviceType != o.deviceType)
			return false;
		if( deviceSerial != o.deviceSerial)
			return false;
		if( deviceNbVoies != o.deviceNbVoies)
			return false;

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
			Acquisition o = (Acquisition)objclone;
			
				if(scenario == null) {
					if(o.scenario != null) {
						Scenario c = fr.callarex.acquisition.AcquisitionFactory.createScenario();
						c.setEqualTo( o.scenario);
						setScenario( c );
					}
				}
				else {
					if(o.scenario == null)
						setScenario( null );
					else
						scenario.setEqualTo(o.scenario);
				}
				if(resultatAcquisition == null) {
					if(o.resultatAcquisition != null) {
						ResultatAcquisition c = fr.callarex.acquisition.AcquisitionFactory.createResultatAcquisition();
						c.setEqualTo( o.resultatAcquisition);
						setResultatAcquisition( c );
					}
				}
				else {
					if(o.resultatAcquisition == null)
						setResultatAcquisition( null );
					else
						resultatAcquisition.setEqualTo(o.resultatAcquisition);
				}
				if(groundControlAcqui == null) {
					if(o.groundControlAcqui != null) {
						GroundControlAcqui c = fr.callarex.acquisition.AcquisitionFactory.createGroundControlAcqui();
						c.setEqualTo( o.groundControlAcqui);
						setGroundControlAcqui( c );
					}
				}
				else {
					if(o.groundControlAcqui == null)
						setGroundControlAcqui( null );
					else
						groundControlAcqui.setEqualTo(o.groundControlAcqui);
				}
			setDeviceType(o.deviceType);
			setDeviceSerial(o.deviceSerial);
			setDeviceNbVoies(o.deviceNbVoies);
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
		if( "scenario".equals(propertyname) )
			return true;
		if( "resultatAcquisition".equals(propertyname) )
			return true;
		if( "groundControlAcqui".equals(propertyname) )
			return true;
		if( "deviceType".equals(propertyname) )
			return true;
		if( "deviceSerial".equals(propertyname) )
			return true;
		if( "deviceNbVoies".equals(propertyname) )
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
		if( scenario != null )
			scenario.xmlEvent(xev);
		if( resultatAcquisition != null )
			resultatAcquisition.xmlEvent(xev);
		if( groundControlAcqui != null )
			groundControlAcqui.xmlEvent(xev);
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
		return new AcquisitionDataSourceSupport( );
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



/* Complément écrit hors DTD */

	//support interface ObjIconDescriptor
	protected java.net.URL iconFileName;
	public javax.swing.ImageIcon getImageIcon() {
		if( iconFileName != null )
			return new javax.swing.ImageIcon(iconFileName);
		return null;
	}

	protected class AcquisitionDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected AcquisitionDataSourceSupport() {
			super(Acquisition.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Acquisition.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Acquisition.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(5);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createDeviceTypeDataItemProducer());
			itemlist.add(createDeviceSerialDataItemProducer());
			itemlist.add(createDeviceNbVoiesDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Acquisition.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Acquisition.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeviceTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Acquisition.this, "deviceType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeviceSerialDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Acquisition.this, "deviceSerial");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeviceNbVoiesDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Acquisition.this, "deviceNbVoies");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
