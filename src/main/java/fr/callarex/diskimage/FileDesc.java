/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : diskimage_1_0.dtd
*	tag XML    : <FileDesc>
*/
package fr.callarex.diskimage;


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


public class FileDesc 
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
		  "dataDescs"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Fichier";
	private transient String		toolTip = "Fichier binaire de l'acquisition";
	private int		numFile = 1;
	private String[]		dataUnits;


/* Déclaration des variables membre */
	private DataDesc[]		dataDescs;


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
	public FileDesc() {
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
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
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
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setNumFile( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnumFile = numFile;
		Object oldnumFileObj = new Integer(oldnumFile);
		Object newnumFileObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numFile", oldnumFileObj, newnumFileObj);

		Vector targets = getClassListeners(oldnumFileObj, newnumFileObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.numFileVetoChg( this, oldnumFileObj, newnumFileObj);
			}
		}

		numFile = i;

		doFirePropertyChange("numFile", oldnumFileObj, newnumFileObj);
		targets = getClassListeners(oldnumFileObj, newnumFileObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.numFilePropChg( this, oldnumFileObj, newnumFileObj);
			}
		}
	}
	public int	getNumFile( ) {
		return numFile;
	}
	public void setDataUnits( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] olddataUnits = dataUnits;

		vetoableChangeListeners.fireVetoableChange("dataUnits", olddataUnits, s);

		Vector targets = getClassListeners(olddataUnits, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.dataUnitsVetoChg( this, olddataUnits, s);
			}
		}

		dataUnits = s;

		doFirePropertyChange("dataUnits", olddataUnits, s);
		targets = getClassListeners(olddataUnits, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.dataUnitsPropChg( this, olddataUnits, s);
			}
		}
	}
	public String[]	getDataUnits( ) {
		return dataUnits;
	}
	public void setDataUnitsAt( String s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		String olddataUnits = dataUnits[indx0];

		vetoableChangeListeners.fireVetoableChange("dataUnits", olddataUnits, s);

		Vector targets = getClassListeners(olddataUnits, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.dataUnitsVetoChg( this, olddataUnits, s);
			}
		}

		dataUnits[indx0] = s;
		doFirePropertyChange("dataUnits", olddataUnits, s);
		targets = getClassListeners(olddataUnits, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.dataUnitsPropChg( this, olddataUnits, s);
			}
		}
	}
	public void addDataUnits( String s )
			throws java.beans.PropertyVetoException
	{
		String[]stab = new String[] {s};
		addDataUnits(stab);
	}
	public int getDataUnitsLength( ) {
		int ln = 0;
		if( dataUnits != null )
			ln = dataUnits.length;
		return ln;
	}
	public void addDataUnits( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] olddataUnits = dataUnits;
		String[] newdataUnits;
		int indxdeb = 0;
		if( olddataUnits != null ) {
			indxdeb = olddataUnits.length;
			newdataUnits = new String[indxdeb+s.length];
			System.arraycopy(olddataUnits, 0, newdataUnits, 0, indxdeb);
			System.arraycopy(s,0,newdataUnits, indxdeb, s.length);
		}
		else {
			newdataUnits = new String[s.length];
			System.arraycopy(s,0,newdataUnits, 0, s.length);
		}

		setDataUnits(newdataUnits);
	}
	public String	getDataUnits( int indx0 ) {
		return dataUnits[indx0];
	}

	public void removeDataUnits( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		String[] olddataUnits = dataUnits;
		String[] newdataUnits = null;
		if( olddataUnits != null ) {
			if( indx >= olddataUnits.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddataUnits.length > 1 ) {
				newdataUnits = new String[olddataUnits.length-1];
				if( indx > 0 )
					System.arraycopy(olddataUnits,0,newdataUnits,0,indx);
				if( indx < olddataUnits.length-1 )
					System.arraycopy(olddataUnits,indx+1,newdataUnits,indx,olddataUnits.length-indx-1);
			}
		}
		setDataUnits(newdataUnits);
	}
	public void setDataDescs( DataDesc[] d )
			throws java.beans.PropertyVetoException
	{
		DataDesc[] olddataDescs = dataDescs;

		vetoableChangeListeners.fireVetoableChange("dataDescs", olddataDescs, d);

		Vector targets = getClassListeners(olddataDescs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.dataDescsVetoChg( this, olddataDescs, d);
			}
		}

		int nodeIndex = getInsertionIndex("dataDescs", 0);
		dataDescs = d;

		doFirePropertyChange("dataDescs", olddataDescs, d);
		targets = getClassListeners(olddataDescs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.dataDescsPropChg( this, olddataDescs, d);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( olddataDescs != null ) oldln = olddataDescs.length;
		if( d != null ) newln = d.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(olddataDescs != null && ii < oldln ) oldNode = olddataDescs[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(d != null && ii < newln ) newNode = d[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "dataDescs"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public DataDesc[]	getDataDescs( ) {
		return dataDescs;
	}
	public void setDataDescsAt( DataDesc d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		DataDesc olddataDescs = dataDescs[indx0];

		vetoableChangeListeners.fireVetoableChange("dataDescs", olddataDescs, d);

		Vector targets = getClassListeners(olddataDescs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.dataDescsVetoChg( this, olddataDescs, d);
			}
		}

		int nodeIndex = getInsertionIndex("dataDescs", indx0);
		dataDescs[indx0] = d;
		doFirePropertyChange("dataDescs", olddataDescs, d);
		targets = getClassListeners(olddataDescs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				FileDescListener target = (FileDescListener)targets.elementAt(ii);
				target.dataDescsPropChg( this, olddataDescs, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(olddataDescs != null ) oldNode = olddataDescs.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "dataDescs"
										, nodeIndex
										);
	}
	public void addDataDescs( DataDesc d )
			throws java.beans.PropertyVetoException
	{
		DataDesc[]dtab = new DataDesc[] {d};
		addDataDescs(dtab);
	}
	public int getDataDescsLength( ) {
		int ln = 0;
		if( dataDescs != null )
			ln = dataDescs.length;
		return ln;
	}
	public void addDataDescs( DataDesc[] d )
			throws java.beans.PropertyVetoException
	{
		DataDesc[] olddataDescs = dataDescs;
		DataDesc[] newdataDescs;
		int indxdeb = 0;
		if( olddataDescs != null ) {
			indxdeb = olddataDescs.length;
			newdataDescs = new DataDesc[indxdeb+d.length];
			System.arraycopy(olddataDescs, 0, newdataDescs, 0, indxdeb);
			System.arraycopy(d,0,newdataDescs, indxdeb, d.length);
		}
		else {
			newdataDescs = new DataDesc[d.length];
			System.arraycopy(d,0,newdataDescs, 0, d.length);
		}

		setDataDescs(newdataDescs);
	}
	public DataDesc	getDataDescs( int indx0 ) {
		return dataDescs[indx0];
	}

	public void removeDataDescs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		DataDesc[] olddataDescs = dataDescs;
		DataDesc[] newdataDescs = null;
		if( olddataDescs != null ) {
			if( indx >= olddataDescs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddataDescs.length > 1 ) {
				newdataDescs = new DataDesc[olddataDescs.length-1];
				if( indx > 0 )
					System.arraycopy(olddataDescs,0,newdataDescs,0,indx);
				if( indx < olddataDescs.length-1 )
					System.arraycopy(olddataDescs,indx+1,newdataDescs,indx,olddataDescs.length-indx-1);
			}
		}
		setDataDescs(newdataDescs);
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
	public synchronized void addFileDescListener(FileDescListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeFileDescListener(FileDescListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe FileDesc
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static FileDesc getFileDesc( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof FileDesc )
				return (FileDesc)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("dataDescs")) {
			if(dataDescs != null) {
				for(int i=0; i<dataDescs.length && i <indexVar; i++ )
					if(dataDescs[i] != null) index++;
			}
			return index;
		}
		if(dataDescs != null) {
			for(int i=0; i<dataDescs.length; i++ )
				if(dataDescs[i] != null) index++;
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
			FileDesc leclone = (FileDesc)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.dataDescs != null ) {
				leclone.dataDescs = new DataDesc[dataDescs.length];
				for( int i = 0; i < dataDescs.length; i++ )
					if( this.dataDescs[i] != null ) {
						leclone.dataDescs[i] = (DataDesc)this.dataDescs[i].clone();
						leclone.treeNode.add(leclone.dataDescs[i].getTreeNode());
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
		if( obj == null || !(obj instanceof FileDesc) )
			return false;
		if( DCloneable.class.isAssignableFrom(FileDesc.class.getSuperclass()) && !super.equals(obj) )
			return false;

		FileDesc o = (FileDesc)obj;
		if( dataDescs == null ) {
			if( o.dataDescs != null )
				return false;
		}
		else if( o.dataDescs == null )
			return false;
		else {
			if( dataDescs.length != o.dataDescs.length )
					return false;
			for( int i = 0; i < dataDescs.length; i++ ) {
				if( dataDescs[i] ==  null ) {
					if( o.dataDescs[i] != null)
						return false;
					continue;
				}
				if( !dataDescs[i].equals(o.dataDescs[i]))
					return false;
			}
		}
		if( numFile != o.numFile)
			return false;
		if( dataUnits == null ) {
			if( o.dataUnits != null )
				return false;
		}
		else if( o.dataUnits == null )
			return false;
		else {
			if( dataUnits.length != o.dataUnits.length )
					return false;
			for( int i = 0; i < dataUnits.length; i++ ) {
				if( dataUnits[i] ==  null ) {
					if( o.dataUnits[i] != null)
						return false;
					continue;
				}
				if( !dataUnits[i].equals(o.dataUnits[i]))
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
			FileDesc o = (FileDesc)objclone;
			
				if( o.dataDescs == null)
					setDataDescs( null );
				else {
					DataDesc[] newO = new DataDesc[o.dataDescs.length];
					for( int i = 0; i < o.dataDescs.length; i++ ) {
						DataDesc c = fr.callarex.diskimage.DiskimageFactory.createDataDesc();
						c.setEqualTo( o.dataDescs[i]);
						newO[i] = c;
					}
					setDataDescs(newO);
				}
			setNumFile(o.numFile);
			setDataUnits(o.dataUnits);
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
		if( "dataDescs".equals(propertyname) )
			return true;
		if( "numFile".equals(propertyname) )
			return true;
		if( "dataUnits".equals(propertyname) )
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
		if( dataDescs != null ) {
			for( int i = 0; i < dataDescs.length; i++ ) {
				if( dataDescs[i] !=  null )
					dataDescs[i].xmlEvent(xev);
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
		return new FileDescDataSourceSupport( );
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


	protected class FileDescDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected FileDescDataSourceSupport() {
			super(FileDesc.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( FileDesc.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)FileDesc.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(3);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createNumFileDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FileDesc.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FileDesc.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNumFileDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(FileDesc.this, "numFile");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
