/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Controle>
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


public class Controle 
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
		  "rafales"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Contrôle";
	private transient String		toolTip = "Contrôle (ancien format)";


/* Déclaration des variables membre */
	private Rafale[]		rafales;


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
	public Controle() {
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
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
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
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setRafales( Rafale[] r )
			throws java.beans.PropertyVetoException
	{
		Rafale[] oldrafales = rafales;

		vetoableChangeListeners.fireVetoableChange("rafales", oldrafales, r);

		Vector targets = getClassListeners(oldrafales, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.rafalesVetoChg( this, oldrafales, r);
			}
		}

		int nodeIndex = getInsertionIndex("rafales", 0);
		rafales = r;

		doFirePropertyChange("rafales", oldrafales, r);
		targets = getClassListeners(oldrafales, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.rafalesPropChg( this, oldrafales, r);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldrafales != null ) oldln = oldrafales.length;
		if( r != null ) newln = r.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldrafales != null && ii < oldln ) oldNode = oldrafales[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(r != null && ii < newln ) newNode = r[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "rafales"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public Rafale[]	getRafales( ) {
		return rafales;
	}
	public void setRafalesAt( Rafale r, int indx0 )
			throws java.beans.PropertyVetoException
	{
		Rafale oldrafales = rafales[indx0];

		vetoableChangeListeners.fireVetoableChange("rafales", oldrafales, r);

		Vector targets = getClassListeners(oldrafales, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.rafalesVetoChg( this, oldrafales, r);
			}
		}

		int nodeIndex = getInsertionIndex("rafales", indx0);
		rafales[indx0] = r;
		doFirePropertyChange("rafales", oldrafales, r);
		targets = getClassListeners(oldrafales, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.rafalesPropChg( this, oldrafales, r);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldrafales != null ) oldNode = oldrafales.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(r != null ) newNode = r.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "rafales"
										, nodeIndex
										);
	}
	public void addRafales( Rafale r )
			throws java.beans.PropertyVetoException
	{
		Rafale[]rtab = new Rafale[] {r};
		addRafales(rtab);
	}
	public int getRafalesLength( ) {
		int ln = 0;
		if( rafales != null )
			ln = rafales.length;
		return ln;
	}
	public void addRafales( Rafale[] r )
			throws java.beans.PropertyVetoException
	{
		Rafale[] oldrafales = rafales;
		Rafale[] newrafales;
		int indxdeb = 0;
		if( oldrafales != null ) {
			indxdeb = oldrafales.length;
			newrafales = new Rafale[indxdeb+r.length];
			System.arraycopy(oldrafales, 0, newrafales, 0, indxdeb);
			System.arraycopy(r,0,newrafales, indxdeb, r.length);
		}
		else {
			newrafales = new Rafale[r.length];
			System.arraycopy(r,0,newrafales, 0, r.length);
		}

		setRafales(newrafales);
	}
	public Rafale	getRafales( int indx0 ) {
		return rafales[indx0];
	}

	public void removeRafales( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		Rafale[] oldrafales = rafales;
		Rafale[] newrafales = null;
		if( oldrafales != null ) {
			if( indx >= oldrafales.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldrafales.length > 1 ) {
				newrafales = new Rafale[oldrafales.length-1];
				if( indx > 0 )
					System.arraycopy(oldrafales,0,newrafales,0,indx);
				if( indx < oldrafales.length-1 )
					System.arraycopy(oldrafales,indx+1,newrafales,indx,oldrafales.length-indx-1);
			}
		}
		setRafales(newrafales);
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
	public synchronized void addControleListener(ControleListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeControleListener(ControleListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Controle
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Controle getControle( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Controle )
				return (Controle)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("rafales")) {
			if(rafales != null) {
				for(int i=0; i<rafales.length && i <indexVar; i++ )
					if(rafales[i] != null) index++;
			}
			return index;
		}
		if(rafales != null) {
			for(int i=0; i<rafales.length; i++ )
				if(rafales[i] != null) index++;
		}
		return index;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface,
	* sauf les supports d'écouteurs et le noeud d'arbre, qui sont recréés */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			Controle leclone = (Controle)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.rafales != null ) {
				leclone.rafales = new Rafale[rafales.length];
				for( int i = 0; i < rafales.length; i++ ) {
					leclone.rafales[i] = (Rafale)this.rafales[i].clone();
					leclone.treeNode.add(leclone.rafales[i].getTreeNode());
				}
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
		if( obj == null || !(obj instanceof Controle) )
			return false;
		if( DCloneable.class.isAssignableFrom(Controle.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Controle o = (Controle)obj;
		if( rafales == null ) {
			if( o.rafales != null )
				return false;
		}
		else if( o.rafales == null )
			return false;
		else {
			if( rafales.length != o.rafales.length )
					return false;
			for( int i = 0; i < rafales.length; i++ ) {
				if( rafales[i] ==  null ) {
					if( o.rafales[i] != null)
						return false;
					continue;
				}
				if( !rafales[i].equals(o.rafales[i]))
					return false;
			}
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
			Controle o = (Controle)objclone;
			
				if( o.rafales == null)
					setRafales( null );
				else {
					Rafale[] newO = new Rafale[o.rafales.length];
					for( int i = 0; i < o.rafales.length; i++ ) {
						Rafale c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createRafale();
						c.setEqualTo( o.rafales[i]);
						newO[i] = c;
					}
					setRafales(newO);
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
		if( "rafales".equals(propertyname) )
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
		if( rafales != null ) {
			for( int i = 0; i < rafales.length; i++ ) {
				if( rafales[i] !=  null )
					rafales[i].xmlEvent(xev);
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
		return new ControleDataSourceSupport( );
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


	protected class ControleDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ControleDataSourceSupport() {
			super(Controle.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Controle.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Controle.this).getActionsGenerales();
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
				new DefaultBeanDataItemProducer(Controle.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
