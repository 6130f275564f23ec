/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Reconstruction>
*/
package fr.m2m.multi2000.configurationdecontrole;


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


public class Reconstruction 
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
		  "sequenceReconstructions"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Reconstruction";
	private transient String		toolTip = "Reconstruction";
	private int		nbSignaux = 0;


/* Déclaration des variables membre */
	private SequenceReconstruction[]		sequenceReconstructions;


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
	public Reconstruction() {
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
				ReconstructionListener target = (ReconstructionListener)targets.elementAt(ii);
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
				ReconstructionListener target = (ReconstructionListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setNbSignaux( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbSignaux = nbSignaux;
		Object oldnbSignauxObj = new Integer(oldnbSignaux);
		Object newnbSignauxObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbSignaux", oldnbSignauxObj, newnbSignauxObj);

		Vector targets = getClassListeners(oldnbSignauxObj, newnbSignauxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReconstructionListener target = (ReconstructionListener)targets.elementAt(ii);
				target.nbSignauxVetoChg( this, oldnbSignauxObj, newnbSignauxObj);
			}
		}

		nbSignaux = i;

		doFirePropertyChange("nbSignaux", oldnbSignauxObj, newnbSignauxObj);
		targets = getClassListeners(oldnbSignauxObj, newnbSignauxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReconstructionListener target = (ReconstructionListener)targets.elementAt(ii);
				target.nbSignauxPropChg( this, oldnbSignauxObj, newnbSignauxObj);
			}
		}
	}
	public int	getNbSignaux( ) {
		return nbSignaux;
	}
	public void setSequenceReconstructions( SequenceReconstruction[] s )
			throws java.beans.PropertyVetoException
	{
		SequenceReconstruction[] oldsequenceReconstructions = sequenceReconstructions;

		vetoableChangeListeners.fireVetoableChange("sequenceReconstructions", oldsequenceReconstructions, s);

		Vector targets = getClassListeners(oldsequenceReconstructions, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReconstructionListener target = (ReconstructionListener)targets.elementAt(ii);
				target.sequenceReconstructionsVetoChg( this, oldsequenceReconstructions, s);
			}
		}

		int nodeIndex = getInsertionIndex("sequenceReconstructions", 0);
		sequenceReconstructions = s;

		doFirePropertyChange("sequenceReconstructions", oldsequenceReconstructions, s);
		targets = getClassListeners(oldsequenceReconstructions, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReconstructionListener target = (ReconstructionListener)targets.elementAt(ii);
				target.sequenceReconstructionsPropChg( this, oldsequenceReconstructions, s);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldsequenceReconstructions != null ) oldln = oldsequenceReconstructions.length;
		if( s != null ) newln = s.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldsequenceReconstructions != null && ii < oldln ) oldNode = oldsequenceReconstructions[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(s != null && ii < newln ) newNode = s[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sequenceReconstructions"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public SequenceReconstruction[]	getSequenceReconstructions( ) {
		return sequenceReconstructions;
	}
	public void setSequenceReconstructionsAt( SequenceReconstruction s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		SequenceReconstruction oldsequenceReconstructions = sequenceReconstructions[indx0];

		vetoableChangeListeners.fireVetoableChange("sequenceReconstructions", oldsequenceReconstructions, s);

		Vector targets = getClassListeners(oldsequenceReconstructions, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReconstructionListener target = (ReconstructionListener)targets.elementAt(ii);
				target.sequenceReconstructionsVetoChg( this, oldsequenceReconstructions, s);
			}
		}

		int nodeIndex = getInsertionIndex("sequenceReconstructions", indx0);
		sequenceReconstructions[indx0] = s;
		doFirePropertyChange("sequenceReconstructions", oldsequenceReconstructions, s);
		targets = getClassListeners(oldsequenceReconstructions, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReconstructionListener target = (ReconstructionListener)targets.elementAt(ii);
				target.sequenceReconstructionsPropChg( this, oldsequenceReconstructions, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldsequenceReconstructions != null ) oldNode = oldsequenceReconstructions.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sequenceReconstructions"
										, nodeIndex
										);
	}
	public void addSequenceReconstructions( SequenceReconstruction s )
			throws java.beans.PropertyVetoException
	{
		SequenceReconstruction[]stab = new SequenceReconstruction[] {s};
		addSequenceReconstructions(stab);
	}
	public int getSequenceReconstructionsLength( ) {
		int ln = 0;
		if( sequenceReconstructions != null )
			ln = sequenceReconstructions.length;
		return ln;
	}
	public void addSequenceReconstructions( SequenceReconstruction[] s )
			throws java.beans.PropertyVetoException
	{
		SequenceReconstruction[] oldsequenceReconstructions = sequenceReconstructions;
		SequenceReconstruction[] newsequenceReconstructions;
		int indxdeb = 0;
		if( oldsequenceReconstructions != null ) {
			indxdeb = oldsequenceReconstructions.length;
			newsequenceReconstructions = new SequenceReconstruction[indxdeb+s.length];
			System.arraycopy(oldsequenceReconstructions, 0, newsequenceReconstructions, 0, indxdeb);
			System.arraycopy(s,0,newsequenceReconstructions, indxdeb, s.length);
		}
		else {
			newsequenceReconstructions = new SequenceReconstruction[s.length];
			System.arraycopy(s,0,newsequenceReconstructions, 0, s.length);
		}

		setSequenceReconstructions(newsequenceReconstructions);
	}
	public SequenceReconstruction	getSequenceReconstructions( int indx0 ) {
		return sequenceReconstructions[indx0];
	}

	public void removeSequenceReconstructions( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		SequenceReconstruction[] oldsequenceReconstructions = sequenceReconstructions;
		SequenceReconstruction[] newsequenceReconstructions = null;
		if( oldsequenceReconstructions != null ) {
			if( indx >= oldsequenceReconstructions.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsequenceReconstructions.length > 1 ) {
				newsequenceReconstructions = new SequenceReconstruction[oldsequenceReconstructions.length-1];
				if( indx > 0 )
					System.arraycopy(oldsequenceReconstructions,0,newsequenceReconstructions,0,indx);
				if( indx < oldsequenceReconstructions.length-1 )
					System.arraycopy(oldsequenceReconstructions,indx+1,newsequenceReconstructions,indx,oldsequenceReconstructions.length-indx-1);
			}
		}
		setSequenceReconstructions(newsequenceReconstructions);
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
	public synchronized void addReconstructionListener(ReconstructionListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeReconstructionListener(ReconstructionListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Reconstruction
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Reconstruction getReconstruction( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Reconstruction )
				return (Reconstruction)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("sequenceReconstructions")) {
			if(sequenceReconstructions != null) {
				for(int i=0; i<sequenceReconstructions.length && i <indexVar; i++ )
					if(sequenceReconstructions[i] != null) index++;
			}
			return index;
		}
		if(sequenceReconstructions != null) {
			for(int i=0; i<sequenceReconstructions.length; i++ )
				if(sequenceReconstructions[i] != null) index++;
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
			Reconstruction leclone = (Reconstruction)super.clone();
			if( this.sequenceReconstructions != null ) {
				leclone.sequenceReconstructions = new SequenceReconstruction[sequenceReconstructions.length];
				for( int i = 0; i < sequenceReconstructions.length; i++ )
					leclone.sequenceReconstructions[i] = (SequenceReconstruction)this.sequenceReconstructions[i].clone();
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
		if( obj == null || !(obj instanceof Reconstruction) )
			return false;
		if( DCloneable.class.isAssignableFrom(Reconstruction.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Reconstruction o = (Reconstruction)obj;
		if( sequenceReconstructions == null ) {
			if( o.sequenceReconstructions != null )
				return false;
		}
		else if( o.sequenceReconstructions == null )
			return false;
		else {
			if( sequenceReconstructions.length != o.sequenceReconstructions.length )
					return false;
			for( int i = 0; i < sequenceReconstructions.length; i++ ) {
				if( sequenceReconstructions[i] ==  null ) {
					if( o.sequenceReconstructions[i] != null)
						return false;
					continue;
				}
				if( !sequenceReconstructions[i].equals(o.sequenceReconstructions[i]))
					return false;
			}
		}
		if( nbSignaux != o.nbSignaux)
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
			Reconstruction o = (Reconstruction)objclone;
			
				if( o.sequenceReconstructions == null)
					setSequenceReconstructions( null );
				else {
					SequenceReconstruction[] newO = new SequenceReconstruction[o.sequenceReconstructions.length];
					for( int i = 0; i < o.sequenceReconstructions.length; i++ ) {
						SequenceReconstruction c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createSequenceReconstruction();
						c.setEqualTo( o.sequenceReconstructions[i]);
						newO[i] = c;
					}
					setSequenceReconstructions(newO);
				}
			setNbSignaux(o.nbSignaux);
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
		if( "sequenceReconstructions".equals(propertyname) )
			return true;
		if( "nbSignaux".equals(propertyname) )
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
		if( sequenceReconstructions != null ) {
			for( int i = 0; i < sequenceReconstructions.length; i++ ) {
				if( sequenceReconstructions[i] !=  null )
					sequenceReconstructions[i].xmlEvent(xev);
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
		return new ReconstructionDataSourceSupport( );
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


	protected class ReconstructionDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ReconstructionDataSourceSupport() {
			super(Reconstruction.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Reconstruction.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Reconstruction.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(3);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createNbSignauxDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reconstruction.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reconstruction.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbSignauxDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reconstruction.this, "nbSignaux");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
