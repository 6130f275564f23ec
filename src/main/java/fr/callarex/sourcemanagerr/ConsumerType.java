/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <ConsumerType>
*/
package fr.callarex.sourcemanagerr;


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


public class ConsumerType 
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

	protected static final String[] OBJDATASOURCENAMES = {
		  "consumerTypes"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "ConsumerType";
	private transient String		toolTip = "ConsumerType";
	private String		idString;
	private int		type = 0;
	private transient String		titleMaskNone;
	private transient String		titleMaskEchoH;
	private transient String		titleMaskEchoV;


/* Déclaration des variables membre */
	private ConsumerType[]		consumerTypes;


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
	public ConsumerType() {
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
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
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
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setIdString( String s )
			throws java.beans.PropertyVetoException
	{
		String oldidString = idString;

		vetoableChangeListeners.fireVetoableChange("idString", oldidString, s);

		Vector targets = getClassListeners(oldidString, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.idStringVetoChg( this, oldidString, s);
			}
		}

		idString = s;

		doFirePropertyChange("idString", oldidString, s);
		targets = getClassListeners(oldidString, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.idStringPropChg( this, oldidString, s);
			}
		}
	}
	public String	getIdString( ) {
		return idString;
	}
	public void setType( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtype = type;
		Object oldtypeObj = new Integer(oldtype);
		Object newtypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("type", oldtypeObj, newtypeObj);

		Vector targets = getClassListeners(oldtypeObj, newtypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.typeVetoChg( this, oldtypeObj, newtypeObj);
			}
		}

		type = i;

		doFirePropertyChange("type", oldtypeObj, newtypeObj);
		targets = getClassListeners(oldtypeObj, newtypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.typePropChg( this, oldtypeObj, newtypeObj);
			}
		}
	}
	public int	getType( ) {
		return type;
	}
	public void setTitleMaskNone( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitleMaskNone = titleMaskNone;

		vetoableChangeListeners.fireVetoableChange("titleMaskNone", oldtitleMaskNone, s);

		Vector targets = getClassListeners(oldtitleMaskNone, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.titleMaskNoneVetoChg( this, oldtitleMaskNone, s);
			}
		}

		titleMaskNone = s;

		doFirePropertyChange("titleMaskNone", oldtitleMaskNone, s);
		targets = getClassListeners(oldtitleMaskNone, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.titleMaskNonePropChg( this, oldtitleMaskNone, s);
			}
		}
	}
	public String	getTitleMaskNone( ) {
		return titleMaskNone;
	}
	public void setTitleMaskEchoH( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitleMaskEchoH = titleMaskEchoH;

		vetoableChangeListeners.fireVetoableChange("titleMaskEchoH", oldtitleMaskEchoH, s);

		Vector targets = getClassListeners(oldtitleMaskEchoH, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.titleMaskEchoHVetoChg( this, oldtitleMaskEchoH, s);
			}
		}

		titleMaskEchoH = s;

		doFirePropertyChange("titleMaskEchoH", oldtitleMaskEchoH, s);
		targets = getClassListeners(oldtitleMaskEchoH, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.titleMaskEchoHPropChg( this, oldtitleMaskEchoH, s);
			}
		}
	}
	public String	getTitleMaskEchoH( ) {
		return titleMaskEchoH;
	}
	public void setTitleMaskEchoV( String s )
			throws java.beans.PropertyVetoException
	{
		String oldtitleMaskEchoV = titleMaskEchoV;

		vetoableChangeListeners.fireVetoableChange("titleMaskEchoV", oldtitleMaskEchoV, s);

		Vector targets = getClassListeners(oldtitleMaskEchoV, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.titleMaskEchoVVetoChg( this, oldtitleMaskEchoV, s);
			}
		}

		titleMaskEchoV = s;

		doFirePropertyChange("titleMaskEchoV", oldtitleMaskEchoV, s);
		targets = getClassListeners(oldtitleMaskEchoV, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.titleMaskEchoVPropChg( this, oldtitleMaskEchoV, s);
			}
		}
	}
	public String	getTitleMaskEchoV( ) {
		return titleMaskEchoV;
	}
	public void setConsumerTypes( ConsumerType[] c )
			throws java.beans.PropertyVetoException
	{
		ConsumerType[] oldconsumerTypes = consumerTypes;

		vetoableChangeListeners.fireVetoableChange("consumerTypes", oldconsumerTypes, c);

		Vector targets = getClassListeners(oldconsumerTypes, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.consumerTypesVetoChg( this, oldconsumerTypes, c);
			}
		}

		int nodeIndex = getInsertionIndex("consumerTypes", 0);
		consumerTypes = c;

		doFirePropertyChange("consumerTypes", oldconsumerTypes, c);
		targets = getClassListeners(oldconsumerTypes, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.consumerTypesPropChg( this, oldconsumerTypes, c);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldconsumerTypes != null ) oldln = oldconsumerTypes.length;
		if( c != null ) newln = c.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldconsumerTypes != null && ii < oldln ) oldNode = oldconsumerTypes[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(c != null && ii < newln ) newNode = c[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "consumerTypes"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public ConsumerType[]	getConsumerTypes( ) {
		return consumerTypes;
	}
	public void setConsumerTypesAt( ConsumerType c, int indx0 )
			throws java.beans.PropertyVetoException
	{
		ConsumerType oldconsumerTypes = consumerTypes[indx0];

		vetoableChangeListeners.fireVetoableChange("consumerTypes", oldconsumerTypes, c);

		Vector targets = getClassListeners(oldconsumerTypes, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.consumerTypesVetoChg( this, oldconsumerTypes, c);
			}
		}

		int nodeIndex = getInsertionIndex("consumerTypes", indx0);
		consumerTypes[indx0] = c;
		doFirePropertyChange("consumerTypes", oldconsumerTypes, c);
		targets = getClassListeners(oldconsumerTypes, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ConsumerTypeListener target = (ConsumerTypeListener)targets.elementAt(ii);
				target.consumerTypesPropChg( this, oldconsumerTypes, c);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldconsumerTypes != null ) oldNode = oldconsumerTypes.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(c != null ) newNode = c.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "consumerTypes"
										, nodeIndex
										);
	}
	public void addConsumerTypes( ConsumerType c )
			throws java.beans.PropertyVetoException
	{
		ConsumerType[]ctab = new ConsumerType[] {c};
		addConsumerTypes(ctab);
	}
	public int getConsumerTypesLength( ) {
		int ln = 0;
		if( consumerTypes != null )
			ln = consumerTypes.length;
		return ln;
	}
	public void addConsumerTypes( ConsumerType[] c )
			throws java.beans.PropertyVetoException
	{
		ConsumerType[] oldconsumerTypes = consumerTypes;
		ConsumerType[] newconsumerTypes;
		int indxdeb = 0;
		if( oldconsumerTypes != null ) {
			indxdeb = oldconsumerTypes.length;
			newconsumerTypes = new ConsumerType[indxdeb+c.length];
			System.arraycopy(oldconsumerTypes, 0, newconsumerTypes, 0, indxdeb);
			System.arraycopy(c,0,newconsumerTypes, indxdeb, c.length);
		}
		else {
			newconsumerTypes = new ConsumerType[c.length];
			System.arraycopy(c,0,newconsumerTypes, 0, c.length);
		}

		setConsumerTypes(newconsumerTypes);
	}
	public ConsumerType	getConsumerTypes( int indx0 ) {
		return consumerTypes[indx0];
	}

	public void removeConsumerTypes( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		ConsumerType[] oldconsumerTypes = consumerTypes;
		ConsumerType[] newconsumerTypes = null;
		if( oldconsumerTypes != null ) {
			if( indx >= oldconsumerTypes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldconsumerTypes.length > 1 ) {
				newconsumerTypes = new ConsumerType[oldconsumerTypes.length-1];
				if( indx > 0 )
					System.arraycopy(oldconsumerTypes,0,newconsumerTypes,0,indx);
				if( indx < oldconsumerTypes.length-1 )
					System.arraycopy(oldconsumerTypes,indx+1,newconsumerTypes,indx,oldconsumerTypes.length-indx-1);
			}
		}
		setConsumerTypes(newconsumerTypes);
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
	public synchronized void addConsumerTypeListener(ConsumerTypeListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeConsumerTypeListener(ConsumerTypeListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ConsumerType
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ConsumerType getConsumerType( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ConsumerType )
				return (ConsumerType)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("consumerTypes")) {
			if(consumerTypes != null) {
				for(int i=0; i<consumerTypes.length && i <indexVar; i++ )
					if(consumerTypes[i] != null) index++;
			}
			return index;
		}
		if(consumerTypes != null) {
			for(int i=0; i<consumerTypes.length; i++ )
				if(consumerTypes[i] != null) index++;
		}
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
			ConsumerType leclone = (ConsumerType)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.consumerTypes != null ) {
				leclone.consumerTypes = new ConsumerType[consumerTypes.length];
				for( int i = 0; i < consumerTypes.length; i++ )
					leclone.consumerTypes[i] = (ConsumerType)this.consumerTypes[i].clone();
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
		if( obj == null || !(obj instanceof ConsumerType) )
			return false;
		if( DCloneable.class.isAssignableFrom(ConsumerType.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ConsumerType o = (ConsumerType)obj;
		if( consumerTypes == null ) {
			if( o.consumerTypes != null )
				return false;
		}
		else if( o.consumerTypes == null )
			return false;
		else {
			if( consumerTypes.length != o.consumerTypes.length )
					return false;
			for( int i = 0; i < consumerTypes.length; i++ ) {
				if( consumerTypes[i] ==  null ) {
					if( o.consumerTypes[i] != null)
						return false;
					continue;
				}
				if( !consumerTypes[i].equals(o.consumerTypes[i]))
					return false;
			}
		}
		if( idString ==  null ) {
			if( o.idString != null)
					return false;
		}
		else {
			if( !idString.equals(o.idString))
				return false;
		}
		if( type != o.type)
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
			ConsumerType o = (ConsumerType)objclone;
			
				if( o.consumerTypes == null)
					setConsumerTypes( null );
				else {
					ConsumerType[] newO = new ConsumerType[o.consumerTypes.length];
					for( int i = 0; i < o.consumerTypes.length; i++ ) {
						ConsumerType c = fr.callarex.sourcemanagerr.SourcemanagerrFactory.createConsumerType();
						c.setEqualTo( o.consumerTypes[i]);
						newO[i] = c;
					}
					setConsumerTypes(newO);
				}
			setIdString(o.idString);
			setType(o.type);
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
		if( "consumerTypes".equals(propertyname) )
			return true;
		if( "idString".equals(propertyname) )
			return true;
		if( "type".equals(propertyname) )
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
		if( consumerTypes != null ) {
			for( int i = 0; i < consumerTypes.length; i++ ) {
				if( consumerTypes[i] !=  null )
					consumerTypes[i].xmlEvent(xev);
			}
		}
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
		return new ConsumerTypeDataSourceSupport( );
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


	protected class ConsumerTypeDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ConsumerTypeDataSourceSupport() {
			super(ConsumerType.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//création des macros
		protected HashMap getMacrosDefs() {
			HashMap map = (HashMap)super.getMacrosDefs().clone();
			map.put("ID_STRING", getIdString());
			return map;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ConsumerType.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ConsumerType.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(7);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createIdStringDataItemProducer());
			itemlist.add(createTypeDataItemProducer());
			itemlist.add(createTitleMaskNoneDataItemProducer());
			itemlist.add(createTitleMaskEchoHDataItemProducer());
			itemlist.add(createTitleMaskEchoVDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ConsumerType.this, "titre","fr.callarex.sourcemanagerr.ConsumerType/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ConsumerType.this, "toolTip","fr.callarex.sourcemanagerr.ConsumerType/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIdStringDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ConsumerType.this, "idString","fr.callarex.sourcemanagerr.ConsumerType/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ConsumerType.this, "type","fr.callarex.sourcemanagerr.ConsumerType/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTitleMaskNoneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ConsumerType.this, "titleMaskNone","fr.callarex.sourcemanagerr.ConsumerType/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTitleMaskEchoHDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ConsumerType.this, "titleMaskEchoH","fr.callarex.sourcemanagerr.ConsumerType/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTitleMaskEchoVDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ConsumerType.this, "titleMaskEchoV","fr.callarex.sourcemanagerr.ConsumerType/$ID_STRING/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
