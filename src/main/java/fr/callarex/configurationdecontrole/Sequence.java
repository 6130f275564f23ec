/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Sequence>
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


public class Sequence 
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
		  "tirs"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Séquence";
	private transient String		toolTip = "Séquence (ancien format)";
	private int		index = 0;


/* Déclaration des variables membre */
	private Tir[]		tirs;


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
	public Sequence() {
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
				SequenceListener target = (SequenceListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceListener target = (SequenceListener)targets.elementAt(ii);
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
				SequenceListener target = (SequenceListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceListener target = (SequenceListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setIndex( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindex = index;
		Object oldindexObj = new Integer(oldindex);
		Object newindexObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("index", oldindexObj, newindexObj);

		Vector targets = getClassListeners(oldindexObj, newindexObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceListener target = (SequenceListener)targets.elementAt(ii);
				target.indexVetoChg( this, oldindexObj, newindexObj);
			}
		}

		index = i;

		doFirePropertyChange("index", oldindexObj, newindexObj);
		targets = getClassListeners(oldindexObj, newindexObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceListener target = (SequenceListener)targets.elementAt(ii);
				target.indexPropChg( this, oldindexObj, newindexObj);
			}
		}
	}
	public int	getIndex( ) {
		return index;
	}
	public void setTirs( Tir[] t )
			throws java.beans.PropertyVetoException
	{
		Tir[] oldtirs = tirs;

		vetoableChangeListeners.fireVetoableChange("tirs", oldtirs, t);

		Vector targets = getClassListeners(oldtirs, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceListener target = (SequenceListener)targets.elementAt(ii);
				target.tirsVetoChg( this, oldtirs, t);
			}
		}

		int nodeIndex = getInsertionIndex("tirs", 0);
		tirs = t;

		doFirePropertyChange("tirs", oldtirs, t);
		targets = getClassListeners(oldtirs, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceListener target = (SequenceListener)targets.elementAt(ii);
				target.tirsPropChg( this, oldtirs, t);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldtirs != null ) oldln = oldtirs.length;
		if( t != null ) newln = t.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldtirs != null && ii < oldln ) oldNode = oldtirs[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(t != null && ii < newln ) newNode = t[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "tirs"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public Tir[]	getTirs( ) {
		return tirs;
	}
	public void setTirsAt( Tir t, int indx0 )
			throws java.beans.PropertyVetoException
	{
		Tir oldtirs = tirs[indx0];

		vetoableChangeListeners.fireVetoableChange("tirs", oldtirs, t);

		Vector targets = getClassListeners(oldtirs, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceListener target = (SequenceListener)targets.elementAt(ii);
				target.tirsVetoChg( this, oldtirs, t);
			}
		}

		int nodeIndex = getInsertionIndex("tirs", indx0);
		tirs[indx0] = t;
		doFirePropertyChange("tirs", oldtirs, t);
		targets = getClassListeners(oldtirs, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceListener target = (SequenceListener)targets.elementAt(ii);
				target.tirsPropChg( this, oldtirs, t);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldtirs != null ) oldNode = oldtirs.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(t != null ) newNode = t.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "tirs"
										, nodeIndex
										);
	}
	public void addTirs( Tir t )
			throws java.beans.PropertyVetoException
	{
		Tir[]ttab = new Tir[] {t};
		addTirs(ttab);
	}
	public int getTirsLength( ) {
		int ln = 0;
		if( tirs != null )
			ln = tirs.length;
		return ln;
	}
	public void addTirs( Tir[] t )
			throws java.beans.PropertyVetoException
	{
		Tir[] oldtirs = tirs;
		Tir[] newtirs;
		int indxdeb = 0;
		if( oldtirs != null ) {
			indxdeb = oldtirs.length;
			newtirs = new Tir[indxdeb+t.length];
			System.arraycopy(oldtirs, 0, newtirs, 0, indxdeb);
			System.arraycopy(t,0,newtirs, indxdeb, t.length);
		}
		else {
			newtirs = new Tir[t.length];
			System.arraycopy(t,0,newtirs, 0, t.length);
		}

		setTirs(newtirs);
	}
	public Tir	getTirs( int indx0 ) {
		return tirs[indx0];
	}

	public void removeTirs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		Tir[] oldtirs = tirs;
		Tir[] newtirs = null;
		if( oldtirs != null ) {
			if( indx >= oldtirs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldtirs.length > 1 ) {
				newtirs = new Tir[oldtirs.length-1];
				if( indx > 0 )
					System.arraycopy(oldtirs,0,newtirs,0,indx);
				if( indx < oldtirs.length-1 )
					System.arraycopy(oldtirs,indx+1,newtirs,indx,oldtirs.length-indx-1);
			}
		}
		setTirs(newtirs);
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
	public synchronized void addSequenceListener(SequenceListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeSequenceListener(SequenceListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Sequence
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Sequence getSequence( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Sequence )
				return (Sequence)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("tirs")) {
			if(tirs != null) {
				for(int i=0; i<tirs.length && i <indexVar; i++ )
					if(tirs[i] != null) index++;
			}
			return index;
		}
		if(tirs != null) {
			for(int i=0; i<tirs.length; i++ )
				if(tirs[i] != null) index++;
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
			Sequence leclone = (Sequence)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.tirs != null ) {
				leclone.tirs = new Tir[tirs.length];
				for( int i = 0; i < tirs.length; i++ ) {
					leclone.tirs[i] = (Tir)this.tirs[i].clone();
					leclone.treeNode.add(leclone.tirs[i].getTreeNode());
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
		if( obj == null || !(obj instanceof Sequence) )
			return false;
		if( DCloneable.class.isAssignableFrom(Sequence.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Sequence o = (Sequence)obj;
		if( tirs == null ) {
			if( o.tirs != null )
				return false;
		}
		else if( o.tirs == null )
			return false;
		else {
			if( tirs.length != o.tirs.length )
					return false;
			for( int i = 0; i < tirs.length; i++ ) {
				if( tirs[i] ==  null ) {
					if( o.tirs[i] != null)
						return false;
					continue;
				}
				if( !tirs[i].equals(o.tirs[i]))
					return false;
			}
		}
		if( index != o.index)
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
			Sequence o = (Sequence)objclone;
			
				if( o.tirs == null)
					setTirs( null );
				else {
					Tir[] newO = new Tir[o.tirs.length];
					for( int i = 0; i < o.tirs.length; i++ ) {
						Tir c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createTir();
						c.setEqualTo( o.tirs[i]);
						newO[i] = c;
					}
					setTirs(newO);
				}
			setIndex(o.index);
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
		if( "tirs".equals(propertyname) )
			return true;
		if( "index".equals(propertyname) )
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
		if( tirs != null ) {
			for( int i = 0; i < tirs.length; i++ ) {
				if( tirs[i] !=  null )
					tirs[i].xmlEvent(xev);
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
		return new SequenceDataSourceSupport( );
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


	protected class SequenceDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected SequenceDataSourceSupport() {
			super(Sequence.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Sequence.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Sequence.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(3);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createIndexDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Sequence.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Sequence.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Sequence.this, "index");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
