/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <Couplage>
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


public class Couplage 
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
	private transient String		titre = "Couplage";
	private transient String		toolTip = "Couplage";
	private boolean		actif = false;


/* Déclaration des variables membre */
	private int[]		rafaleSelections;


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
	public Couplage() {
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
				CouplageListener target = (CouplageListener)targets.elementAt(ii);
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
				CouplageListener target = (CouplageListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setActif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldactif = actif;
		Object oldactifObj = Boolean.valueOf(oldactif);
		Object newactifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("actif", oldactifObj, newactifObj);

		Vector targets = getClassListeners(oldactifObj, newactifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CouplageListener target = (CouplageListener)targets.elementAt(ii);
				target.actifVetoChg( this, oldactifObj, newactifObj);
			}
		}

		actif = b;

		doFirePropertyChange("actif", oldactifObj, newactifObj);
		targets = getClassListeners(oldactifObj, newactifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CouplageListener target = (CouplageListener)targets.elementAt(ii);
				target.actifPropChg( this, oldactifObj, newactifObj);
			}
		}
	}
	public boolean	getActif( ) {
		return actif;
	}
	public void setRafaleSelections( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldrafaleSelections = rafaleSelections;

		vetoableChangeListeners.fireVetoableChange("rafaleSelections", oldrafaleSelections, i);

		Vector targets = getClassListeners(oldrafaleSelections, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CouplageListener target = (CouplageListener)targets.elementAt(ii);
				target.rafaleSelectionsVetoChg( this, oldrafaleSelections, i);
			}
		}

		rafaleSelections = i;

		doFirePropertyChange("rafaleSelections", oldrafaleSelections, i);
		targets = getClassListeners(oldrafaleSelections, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CouplageListener target = (CouplageListener)targets.elementAt(ii);
				target.rafaleSelectionsPropChg( this, oldrafaleSelections, i);
			}
		}
	}
	public int[]	getRafaleSelections( ) {
		return rafaleSelections;
	}
	public void setRafaleSelectionsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldrafaleSelections = rafaleSelections[indx0];
		Object oldrafaleSelectionsObj = new Integer(oldrafaleSelections);
		Object newrafaleSelectionsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("rafaleSelections", oldrafaleSelectionsObj, newrafaleSelectionsObj);

		Vector targets = getClassListeners(oldrafaleSelectionsObj, newrafaleSelectionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CouplageListener target = (CouplageListener)targets.elementAt(ii);
				target.rafaleSelectionsVetoChg( this, oldrafaleSelectionsObj, newrafaleSelectionsObj);
			}
		}

		rafaleSelections[indx0] = i;
		doFirePropertyChange("rafaleSelections", oldrafaleSelectionsObj, newrafaleSelectionsObj);
		targets = getClassListeners(oldrafaleSelectionsObj, newrafaleSelectionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				CouplageListener target = (CouplageListener)targets.elementAt(ii);
				target.rafaleSelectionsPropChg( this, oldrafaleSelectionsObj, newrafaleSelectionsObj);
			}
		}
	}
	public void addRafaleSelections( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addRafaleSelections(itab);
	}
	public int getRafaleSelectionsLength( ) {
		int ln = 0;
		if( rafaleSelections != null )
			ln = rafaleSelections.length;
		return ln;
	}
	public void addRafaleSelections( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldrafaleSelections = rafaleSelections;
		int[] newrafaleSelections;
		int indxdeb = 0;
		if( oldrafaleSelections != null ) {
			indxdeb = oldrafaleSelections.length;
			newrafaleSelections = new int[indxdeb+i.length];
			System.arraycopy(oldrafaleSelections, 0, newrafaleSelections, 0, indxdeb);
			System.arraycopy(i,0,newrafaleSelections, indxdeb, i.length);
		}
		else {
			newrafaleSelections = new int[i.length];
			System.arraycopy(i,0,newrafaleSelections, 0, i.length);
		}

		setRafaleSelections(newrafaleSelections);
	}
	public int	getRafaleSelections( int indx0 ) {
		return rafaleSelections[indx0];
	}

	public void removeRafaleSelections( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldrafaleSelections = rafaleSelections;
		int[] newrafaleSelections = null;
		if( oldrafaleSelections != null ) {
			if( indx >= oldrafaleSelections.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldrafaleSelections.length > 1 ) {
				newrafaleSelections = new int[oldrafaleSelections.length-1];
				if( indx > 0 )
					System.arraycopy(oldrafaleSelections,0,newrafaleSelections,0,indx);
				if( indx < oldrafaleSelections.length-1 )
					System.arraycopy(oldrafaleSelections,indx+1,newrafaleSelections,indx,oldrafaleSelections.length-indx-1);
			}
		}
		setRafaleSelections(newrafaleSelections);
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
	public synchronized void addCouplageListener(CouplageListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeCouplageListener(CouplageListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Couplage
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Couplage getCouplage( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Couplage )
				return (Couplage)path[i];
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
			Couplage leclone = (Couplage)super.clone();
			if( rafaleSelections != null )
				leclone.rafaleSelections = rafaleSelections.clone();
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
		if( obj == null || !(obj instanceof Couplage) )
			return false;
		if( DCloneable.class.isAssignableFrom(Couplage.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Couplage o = (Couplage)obj;
		if( !java.util.Arrays.equals(rafaleSelections, o.rafaleSelections) )
			return false;
		if( actif != o.actif)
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
			Couplage o = (Couplage)objclone;
			
			setRafaleSelections(o.rafaleSelections);
			setActif(o.actif);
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
		if( "rafaleSelections".equals(propertyname) )
			return true;
		if( "actif".equals(propertyname) )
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
		return new CouplageDataSourceSupport( );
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


	protected class CouplageDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected CouplageDataSourceSupport() {
			super(Couplage.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Couplage.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Couplage.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(3);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createActifDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Couplage.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Couplage.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Couplage.this, "actif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
