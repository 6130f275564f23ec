/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <ManagerEpaisseur>
*/
package fr.m2m.multi2000.mesureepaisseur;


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


public class ManagerEpaisseur 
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
		  "epaisseur"
		, "dedoublure"
		, "couplage"
		, "defautAdoucis"
		, "diametre"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Mesure d'epaisseur";
	private transient String		toolTip = "Mesure d'epaisseur";


/* Déclaration des variables membre */
	private Epaisseur		epaisseur;
	private Dedoublure		dedoublure;
	private Couplage		couplage;
	private DefautAdoucis		defautAdoucis;
	private Diametre		diametre;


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
	public ManagerEpaisseur() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setTitre( String s ) {
		String oldtitre = titre;
		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		Vector targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.titrePropChg( this, oldtitre, s);
			}
		}
	}
	public String	getTitre( ) {
		return titre;
	}
	public void setToolTip( String s ) {
		String oldtoolTip = toolTip;
		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		Vector targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setEpaisseur( Epaisseur e )
			throws java.beans.PropertyVetoException
	{
		Epaisseur oldepaisseur = epaisseur;

		vetoableChangeListeners.fireVetoableChange("epaisseur", oldepaisseur, e);

		Vector targets = getClassListeners(oldepaisseur, e);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.epaisseurVetoChg( this, oldepaisseur, e);
			}
		}

		int nodeIndex = getInsertionIndex("epaisseur", 0);
		epaisseur = e;

		doFirePropertyChange("epaisseur", oldepaisseur, e);
		targets = getClassListeners(oldepaisseur, e);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.epaisseurPropChg( this, oldepaisseur, e);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldepaisseur != null ) oldNode = oldepaisseur.getTreeNode();
		if(e != null ) newNode = e.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "epaisseur"
										, nodeIndex
										);
	}
	public Epaisseur	getEpaisseur( ) {
		return epaisseur;
	}
	public void setDedoublure( Dedoublure d )
			throws java.beans.PropertyVetoException
	{
		Dedoublure olddedoublure = dedoublure;

		vetoableChangeListeners.fireVetoableChange("dedoublure", olddedoublure, d);

		Vector targets = getClassListeners(olddedoublure, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.dedoublureVetoChg( this, olddedoublure, d);
			}
		}

		int nodeIndex = getInsertionIndex("dedoublure", 0);
		dedoublure = d;

		doFirePropertyChange("dedoublure", olddedoublure, d);
		targets = getClassListeners(olddedoublure, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.dedoublurePropChg( this, olddedoublure, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddedoublure != null ) oldNode = olddedoublure.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "dedoublure"
										, nodeIndex
										);
	}
	public Dedoublure	getDedoublure( ) {
		return dedoublure;
	}
	public void setCouplage( Couplage c )
			throws java.beans.PropertyVetoException
	{
		Couplage oldcouplage = couplage;

		vetoableChangeListeners.fireVetoableChange("couplage", oldcouplage, c);

		Vector targets = getClassListeners(oldcouplage, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.couplageVetoChg( this, oldcouplage, c);
			}
		}

		int nodeIndex = getInsertionIndex("couplage", 0);
		couplage = c;

		doFirePropertyChange("couplage", oldcouplage, c);
		targets = getClassListeners(oldcouplage, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.couplagePropChg( this, oldcouplage, c);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldcouplage != null ) oldNode = oldcouplage.getTreeNode();
		if(c != null ) newNode = c.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "couplage"
										, nodeIndex
										);
	}
	public Couplage	getCouplage( ) {
		return couplage;
	}
	public void setDefautAdoucis( DefautAdoucis d )
			throws java.beans.PropertyVetoException
	{
		DefautAdoucis olddefautAdoucis = defautAdoucis;

		vetoableChangeListeners.fireVetoableChange("defautAdoucis", olddefautAdoucis, d);

		Vector targets = getClassListeners(olddefautAdoucis, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.defautAdoucisVetoChg( this, olddefautAdoucis, d);
			}
		}

		int nodeIndex = getInsertionIndex("defautAdoucis", 0);
		defautAdoucis = d;

		doFirePropertyChange("defautAdoucis", olddefautAdoucis, d);
		targets = getClassListeners(olddefautAdoucis, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.defautAdoucisPropChg( this, olddefautAdoucis, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddefautAdoucis != null ) oldNode = olddefautAdoucis.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "defautAdoucis"
										, nodeIndex
										);
	}
	public DefautAdoucis	getDefautAdoucis( ) {
		return defautAdoucis;
	}
	public void setDiametre( Diametre d )
			throws java.beans.PropertyVetoException
	{
		Diametre olddiametre = diametre;

		vetoableChangeListeners.fireVetoableChange("diametre", olddiametre, d);

		Vector targets = getClassListeners(olddiametre, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.diametreVetoChg( this, olddiametre, d);
			}
		}

		int nodeIndex = getInsertionIndex("diametre", 0);
		diametre = d;

		doFirePropertyChange("diametre", olddiametre, d);
		targets = getClassListeners(olddiametre, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ManagerEpaisseurListener target = (ManagerEpaisseurListener)targets.elementAt(ii);
				target.diametrePropChg( this, olddiametre, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddiametre != null ) oldNode = olddiametre.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "diametre"
										, nodeIndex
										);
	}
	public Diametre	getDiametre( ) {
		return diametre;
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
	public synchronized void addManagerEpaisseurListener(ManagerEpaisseurListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeManagerEpaisseurListener(ManagerEpaisseurListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ManagerEpaisseur
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ManagerEpaisseur getManagerEpaisseur( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ManagerEpaisseur )
				return (ManagerEpaisseur)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("epaisseur")) return index;
		else if(epaisseur!= null ) index++;
		if( nomVar.equals("dedoublure")) return index;
		else if(dedoublure!= null ) index++;
		if( nomVar.equals("couplage")) return index;
		else if(couplage!= null ) index++;
		if( nomVar.equals("defautAdoucis")) return index;
		else if(defautAdoucis!= null ) index++;
		if( nomVar.equals("diametre")) return index;
		else if(diametre!= null ) index++;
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
			ManagerEpaisseur leclone = (ManagerEpaisseur)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.epaisseur != null ) {
				leclone.epaisseur = (Epaisseur)this.epaisseur.clone();
			}
			if( this.dedoublure != null ) {
				leclone.dedoublure = (Dedoublure)this.dedoublure.clone();
			}
			if( this.couplage != null ) {
				leclone.couplage = (Couplage)this.couplage.clone();
			}
			if( this.defautAdoucis != null ) {
				leclone.defautAdoucis = (DefautAdoucis)this.defautAdoucis.clone();
			}
			if( this.diametre != null ) {
				leclone.diametre = (Diametre)this.diametre.clone();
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
		if( obj == null || !(obj instanceof ManagerEpaisseur) )
			return false;
		if( DCloneable.class.isAssignableFrom(ManagerEpaisseur.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ManagerEpaisseur o = (ManagerEpaisseur)obj;
		if( epaisseur ==  null ) {
			if( o.epaisseur != null)
					return false;
		}
		else {
			if( !epaisseur.equals(o.epaisseur))
				return false;
		}
		if( dedoublure ==  null ) {
			if( o.dedoublure != null)
					return false;
		}
		else {
			if( !dedoublure.equals(o.dedoublure))
				return false;
		}
		if( couplage ==  null ) {
			if( o.couplage != null)
					return false;
		}
		else {
			if( !couplage.equals(o.couplage))
				return false;
		}
		if( defautAdoucis ==  null ) {
			if( o.defautAdoucis != null)
					return false;
		}
		else {
			if( !defautAdoucis.equals(o.defautAdoucis))
				return false;
		}
		if( diametre ==  null ) {
			if( o.diametre != null)
					return false;
		}
		else {
			if( !diametre.equals(o.diametre))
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
			ManagerEpaisseur o = (ManagerEpaisseur)objclone;
			
				if(epaisseur == null) {
					if(o.epaisseur != null) {
						Epaisseur c = fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory.createEpaisseur();
						c.setEqualTo( o.epaisseur);
						setEpaisseur( c );
					}
				}
				else {
					if(o.epaisseur == null)
						setEpaisseur( null );
					else
						epaisseur.setEqualTo(o.epaisseur);
				}
				if(dedoublure == null) {
					if(o.dedoublure != null) {
						Dedoublure c = fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory.createDedoublure();
						c.setEqualTo( o.dedoublure);
						setDedoublure( c );
					}
				}
				else {
					if(o.dedoublure == null)
						setDedoublure( null );
					else
						dedoublure.setEqualTo(o.dedoublure);
				}
				if(couplage == null) {
					if(o.couplage != null) {
						Couplage c = fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory.createCouplage();
						c.setEqualTo( o.couplage);
						setCouplage( c );
					}
				}
				else {
					if(o.couplage == null)
						setCouplage( null );
					else
						couplage.setEqualTo(o.couplage);
				}
				if(defautAdoucis == null) {
					if(o.defautAdoucis != null) {
						DefautAdoucis c = fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory.createDefautAdoucis();
						c.setEqualTo( o.defautAdoucis);
						setDefautAdoucis( c );
					}
				}
				else {
					if(o.defautAdoucis == null)
						setDefautAdoucis( null );
					else
						defautAdoucis.setEqualTo(o.defautAdoucis);
				}
				if(diametre == null) {
					if(o.diametre != null) {
						Diametre c = fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory.createDiametre();
						c.setEqualTo( o.diametre);
						setDiametre( c );
					}
				}
				else {
					if(o.diametre == null)
						setDiametre( null );
					else
						diametre.setEqualTo(o.diametre);
				}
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
		if( "epaisseur".equals(propertyname) )
			return true;
		if( "dedoublure".equals(propertyname) )
			return true;
		if( "couplage".equals(propertyname) )
			return true;
		if( "defautAdoucis".equals(propertyname) )
			return true;
		if( "diametre".equals(propertyname) )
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
		if( epaisseur != null )
			epaisseur.xmlEvent(xev);
		if( dedoublure != null )
			dedoublure.xmlEvent(xev);
		if( couplage != null )
			couplage.xmlEvent(xev);
		if( defautAdoucis != null )
			defautAdoucis.xmlEvent(xev);
		if( diametre != null )
			diametre.xmlEvent(xev);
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
		return new ManagerEpaisseurDataSourceSupport( );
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


	protected class ManagerEpaisseurDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ManagerEpaisseurDataSourceSupport() {
			super(ManagerEpaisseur.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ManagerEpaisseur.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ManagerEpaisseur.this).getActionsGenerales();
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
				new DefaultBeanDataItemProducer(ManagerEpaisseur.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ManagerEpaisseur.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
