/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : diskimage_1_0.dtd
*	tag XML    : <DiskImageImpl>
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


public abstract class DiskImageImpl 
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
		  "fileDescs"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Fichiers";
	private transient String		toolTip = "Fichiers binaires de l'acquisition";
	private String		fileName = "M2kConfig_files/M2kConfig";


/* Déclaration des variables membre */
	private FileDesc[]		fileDescs;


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
	public DiskImageImpl() {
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
				DiskImageImplListener target = (DiskImageImplListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiskImageImplListener target = (DiskImageImplListener)targets.elementAt(ii);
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
				DiskImageImplListener target = (DiskImageImplListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiskImageImplListener target = (DiskImageImplListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setFileName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldfileName = fileName;

		vetoableChangeListeners.fireVetoableChange("fileName", oldfileName, s);

		Vector targets = getClassListeners(oldfileName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiskImageImplListener target = (DiskImageImplListener)targets.elementAt(ii);
				target.fileNameVetoChg( this, oldfileName, s);
			}
		}

		fileName = s;

		doFirePropertyChange("fileName", oldfileName, s);
		targets = getClassListeners(oldfileName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiskImageImplListener target = (DiskImageImplListener)targets.elementAt(ii);
				target.fileNamePropChg( this, oldfileName, s);
			}
		}
	}
	public String	getFileName( ) {
		return fileName;
	}
	public void setFileDescs( FileDesc[] f )
			throws java.beans.PropertyVetoException
	{
		FileDesc[] oldfileDescs = fileDescs;

		vetoableChangeListeners.fireVetoableChange("fileDescs", oldfileDescs, f);

		Vector targets = getClassListeners(oldfileDescs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiskImageImplListener target = (DiskImageImplListener)targets.elementAt(ii);
				target.fileDescsVetoChg( this, oldfileDescs, f);
			}
		}

		int nodeIndex = getInsertionIndex("fileDescs", 0);
		fileDescs = f;

		doFirePropertyChange("fileDescs", oldfileDescs, f);
		targets = getClassListeners(oldfileDescs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiskImageImplListener target = (DiskImageImplListener)targets.elementAt(ii);
				target.fileDescsPropChg( this, oldfileDescs, f);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldfileDescs != null ) oldln = oldfileDescs.length;
		if( f != null ) newln = f.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldfileDescs != null && ii < oldln ) oldNode = oldfileDescs[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(f != null && ii < newln ) newNode = f[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "fileDescs"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public FileDesc[]	getFileDescs( ) {
		return fileDescs;
	}
	public void setFileDescsAt( FileDesc f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		FileDesc oldfileDescs = fileDescs[indx0];

		vetoableChangeListeners.fireVetoableChange("fileDescs", oldfileDescs, f);

		Vector targets = getClassListeners(oldfileDescs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiskImageImplListener target = (DiskImageImplListener)targets.elementAt(ii);
				target.fileDescsVetoChg( this, oldfileDescs, f);
			}
		}

		int nodeIndex = getInsertionIndex("fileDescs", indx0);
		fileDescs[indx0] = f;
		doFirePropertyChange("fileDescs", oldfileDescs, f);
		targets = getClassListeners(oldfileDescs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DiskImageImplListener target = (DiskImageImplListener)targets.elementAt(ii);
				target.fileDescsPropChg( this, oldfileDescs, f);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldfileDescs != null ) oldNode = oldfileDescs.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(f != null ) newNode = f.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "fileDescs"
										, nodeIndex
										);
	}
	public void addFileDescs( FileDesc f )
			throws java.beans.PropertyVetoException
	{
		FileDesc[]ftab = new FileDesc[] {f};
		addFileDescs(ftab);
	}
	public int getFileDescsLength( ) {
		int ln = 0;
		if( fileDescs != null )
			ln = fileDescs.length;
		return ln;
	}
	public void addFileDescs( FileDesc[] f )
			throws java.beans.PropertyVetoException
	{
		FileDesc[] oldfileDescs = fileDescs;
		FileDesc[] newfileDescs;
		int indxdeb = 0;
		if( oldfileDescs != null ) {
			indxdeb = oldfileDescs.length;
			newfileDescs = new FileDesc[indxdeb+f.length];
			System.arraycopy(oldfileDescs, 0, newfileDescs, 0, indxdeb);
			System.arraycopy(f,0,newfileDescs, indxdeb, f.length);
		}
		else {
			newfileDescs = new FileDesc[f.length];
			System.arraycopy(f,0,newfileDescs, 0, f.length);
		}

		setFileDescs(newfileDescs);
	}
	public FileDesc	getFileDescs( int indx0 ) {
		return fileDescs[indx0];
	}

	public void removeFileDescs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		FileDesc[] oldfileDescs = fileDescs;
		FileDesc[] newfileDescs = null;
		if( oldfileDescs != null ) {
			if( indx >= oldfileDescs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldfileDescs.length > 1 ) {
				newfileDescs = new FileDesc[oldfileDescs.length-1];
				if( indx > 0 )
					System.arraycopy(oldfileDescs,0,newfileDescs,0,indx);
				if( indx < oldfileDescs.length-1 )
					System.arraycopy(oldfileDescs,indx+1,newfileDescs,indx,oldfileDescs.length-indx-1);
			}
		}
		setFileDescs(newfileDescs);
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
	public synchronized void addDiskImageImplListener(DiskImageImplListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeDiskImageImplListener(DiskImageImplListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe DiskImageImpl
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static DiskImageImpl getDiskImageImpl( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof DiskImageImpl )
				return (DiskImageImpl)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("fileDescs")) {
			if(fileDescs != null) {
				for(int i=0; i<fileDescs.length && i <indexVar; i++ )
					if(fileDescs[i] != null) index++;
			}
			return index;
		}
		if(fileDescs != null) {
			for(int i=0; i<fileDescs.length; i++ )
				if(fileDescs[i] != null) index++;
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
			DiskImageImpl leclone = (DiskImageImpl)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.fileDescs != null ) {
				leclone.fileDescs = new FileDesc[fileDescs.length];
				for( int i = 0; i < fileDescs.length; i++ )
					if( this.fileDescs[i] != null ) {
						leclone.fileDescs[i] = (FileDesc)this.fileDescs[i].clone();
						leclone.treeNode.add(leclone.fileDescs[i].getTreeNode());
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
		if( obj == null || !(obj instanceof DiskImageImpl) )
			return false;
		if( DCloneable.class.isAssignableFrom(DiskImageImpl.class.getSuperclass()) && !super.equals(obj) )
			return false;

		DiskImageImpl o = (DiskImageImpl)obj;
		if( fileDescs == null ) {
			if( o.fileDescs != null )
				return false;
		}
		else if( o.fileDescs == null )
			return false;
		else {
			if( fileDescs.length != o.fileDescs.length )
					return false;
			for( int i = 0; i < fileDescs.length; i++ ) {
				if( fileDescs[i] ==  null ) {
					if( o.fileDescs[i] != null)
						return false;
					continue;
				}
				if( !fileDescs[i].equals(o.fileDescs[i]))
					return false;
			}
		}
		if( fileName ==  null ) {
			if( o.fileName != null)
					return false;
		}
		else {
			if( !fileName.equals(o.fileName))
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
			DiskImageImpl o = (DiskImageImpl)objclone;
			
				if( o.fileDescs == null)
					setFileDescs( null );
				else {
					FileDesc[] newO = new FileDesc[o.fileDescs.length];
					for( int i = 0; i < o.fileDescs.length; i++ ) {
						FileDesc c = fr.callarex.diskimage.DiskimageFactory.createFileDesc();
						c.setEqualTo( o.fileDescs[i]);
						newO[i] = c;
					}
					setFileDescs(newO);
				}
			setFileName(o.fileName);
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
		if( "fileDescs".equals(propertyname) )
			return true;
		if( "fileName".equals(propertyname) )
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
		if( fileDescs != null ) {
			for( int i = 0; i < fileDescs.length; i++ ) {
				if( fileDescs[i] !=  null )
					fileDescs[i].xmlEvent(xev);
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
		return new DiskImageImplDataSourceSupport( );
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


	protected class DiskImageImplDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected DiskImageImplDataSourceSupport() {
			super(DiskImageImpl.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( DiskImageImpl.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)DiskImageImpl.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(3);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createFileNameDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DiskImageImpl.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DiskImageImpl.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFileNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DiskImageImpl.this, "fileName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
