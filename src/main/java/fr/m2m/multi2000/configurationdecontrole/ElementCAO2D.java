/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ElementCAO2D>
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


public class ElementCAO2D 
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
	private transient String		titre = "Elément CAO 2D";
	private transient String		toolTip = "Elément CAO 2D";
	private int		source;


/* Déclaration des variables membre */
	private double[]		tabXs;
	private double[]		tabYs;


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
	public ElementCAO2D() {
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
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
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
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setSource( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsource = source;
		Object oldsourceObj = new Integer(oldsource);
		Object newsourceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("source", oldsourceObj, newsourceObj);

		Vector targets = getClassListeners(oldsourceObj, newsourceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
				target.sourceVetoChg( this, oldsourceObj, newsourceObj);
			}
		}

		source = i;

		doFirePropertyChange("source", oldsourceObj, newsourceObj);
		targets = getClassListeners(oldsourceObj, newsourceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
				target.sourcePropChg( this, oldsourceObj, newsourceObj);
			}
		}
	}
	public int	getSource( ) {
		return source;
	}
	public void setTabXs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtabXs = tabXs;

		vetoableChangeListeners.fireVetoableChange("tabXs", oldtabXs, d);

		Vector targets = getClassListeners(oldtabXs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
				target.tabXsVetoChg( this, oldtabXs, d);
			}
		}

		tabXs = d;

		doFirePropertyChange("tabXs", oldtabXs, d);
		targets = getClassListeners(oldtabXs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
				target.tabXsPropChg( this, oldtabXs, d);
			}
		}
	}
	public double[]	getTabXs( ) {
		return tabXs;
	}
	public void setTabXsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldtabXs = tabXs[indx0];
		Object oldtabXsObj = new Double(oldtabXs);
		Object newtabXsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tabXs", oldtabXsObj, newtabXsObj);

		Vector targets = getClassListeners(oldtabXsObj, newtabXsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
				target.tabXsVetoChg( this, oldtabXsObj, newtabXsObj);
			}
		}

		tabXs[indx0] = d;
		doFirePropertyChange("tabXs", oldtabXsObj, newtabXsObj);
		targets = getClassListeners(oldtabXsObj, newtabXsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
				target.tabXsPropChg( this, oldtabXsObj, newtabXsObj);
			}
		}
	}
	public void addTabXs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addTabXs(dtab);
	}
	public int getTabXsLength( ) {
		int ln = 0;
		if( tabXs != null )
			ln = tabXs.length;
		return ln;
	}
	public void addTabXs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtabXs = tabXs;
		double[] newtabXs;
		int indxdeb = 0;
		if( oldtabXs != null ) {
			indxdeb = oldtabXs.length;
			newtabXs = new double[indxdeb+d.length];
			System.arraycopy(oldtabXs, 0, newtabXs, 0, indxdeb);
			System.arraycopy(d,0,newtabXs, indxdeb, d.length);
		}
		else {
			newtabXs = new double[d.length];
			System.arraycopy(d,0,newtabXs, 0, d.length);
		}

		setTabXs(newtabXs);
	}
	public double	getTabXs( int indx0 ) {
		return tabXs[indx0];
	}

	public void removeTabXs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldtabXs = tabXs;
		double[] newtabXs = null;
		if( oldtabXs != null ) {
			if( indx >= oldtabXs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldtabXs.length > 1 ) {
				newtabXs = new double[oldtabXs.length-1];
				if( indx > 0 )
					System.arraycopy(oldtabXs,0,newtabXs,0,indx);
				if( indx < oldtabXs.length-1 )
					System.arraycopy(oldtabXs,indx+1,newtabXs,indx,oldtabXs.length-indx-1);
			}
		}
		setTabXs(newtabXs);
	}
	public void setTabYs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtabYs = tabYs;

		vetoableChangeListeners.fireVetoableChange("tabYs", oldtabYs, d);

		Vector targets = getClassListeners(oldtabYs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
				target.tabYsVetoChg( this, oldtabYs, d);
			}
		}

		tabYs = d;

		doFirePropertyChange("tabYs", oldtabYs, d);
		targets = getClassListeners(oldtabYs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
				target.tabYsPropChg( this, oldtabYs, d);
			}
		}
	}
	public double[]	getTabYs( ) {
		return tabYs;
	}
	public void setTabYsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldtabYs = tabYs[indx0];
		Object oldtabYsObj = new Double(oldtabYs);
		Object newtabYsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tabYs", oldtabYsObj, newtabYsObj);

		Vector targets = getClassListeners(oldtabYsObj, newtabYsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
				target.tabYsVetoChg( this, oldtabYsObj, newtabYsObj);
			}
		}

		tabYs[indx0] = d;
		doFirePropertyChange("tabYs", oldtabYsObj, newtabYsObj);
		targets = getClassListeners(oldtabYsObj, newtabYsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ElementCAO2DListener target = (ElementCAO2DListener)targets.elementAt(ii);
				target.tabYsPropChg( this, oldtabYsObj, newtabYsObj);
			}
		}
	}
	public void addTabYs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addTabYs(dtab);
	}
	public int getTabYsLength( ) {
		int ln = 0;
		if( tabYs != null )
			ln = tabYs.length;
		return ln;
	}
	public void addTabYs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtabYs = tabYs;
		double[] newtabYs;
		int indxdeb = 0;
		if( oldtabYs != null ) {
			indxdeb = oldtabYs.length;
			newtabYs = new double[indxdeb+d.length];
			System.arraycopy(oldtabYs, 0, newtabYs, 0, indxdeb);
			System.arraycopy(d,0,newtabYs, indxdeb, d.length);
		}
		else {
			newtabYs = new double[d.length];
			System.arraycopy(d,0,newtabYs, 0, d.length);
		}

		setTabYs(newtabYs);
	}
	public double	getTabYs( int indx0 ) {
		return tabYs[indx0];
	}

	public void removeTabYs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldtabYs = tabYs;
		double[] newtabYs = null;
		if( oldtabYs != null ) {
			if( indx >= oldtabYs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldtabYs.length > 1 ) {
				newtabYs = new double[oldtabYs.length-1];
				if( indx > 0 )
					System.arraycopy(oldtabYs,0,newtabYs,0,indx);
				if( indx < oldtabYs.length-1 )
					System.arraycopy(oldtabYs,indx+1,newtabYs,indx,oldtabYs.length-indx-1);
			}
		}
		setTabYs(newtabYs);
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
	public synchronized void addElementCAO2DListener(ElementCAO2DListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeElementCAO2DListener(ElementCAO2DListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ElementCAO2D
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ElementCAO2D getElementCAO2D( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ElementCAO2D )
				return (ElementCAO2D)path[i];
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
			ElementCAO2D leclone = (ElementCAO2D)super.clone();
			if( tabXs != null )
				leclone.tabXs = tabXs.clone();
			if( tabYs != null )
				leclone.tabYs = tabYs.clone();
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
		if( obj == null || !(obj instanceof ElementCAO2D) )
			return false;
		if( DCloneable.class.isAssignableFrom(ElementCAO2D.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ElementCAO2D o = (ElementCAO2D)obj;
		if( !java.util.Arrays.equals(tabXs, o.tabXs))
			return false;
		if( !java.util.Arrays.equals(tabYs, o.tabYs))
			return false;
		if( source != o.source)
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
			ElementCAO2D o = (ElementCAO2D)objclone;
			
			setTabXs(o.tabXs);
			setTabYs(o.tabYs);
			setSource(o.source);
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
		if( "tabXs".equals(propertyname) )
			return true;
		if( "tabYs".equals(propertyname) )
			return true;
		if( "source".equals(propertyname) )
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
		return new ElementCAO2DDataSourceSupport( );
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


	protected class ElementCAO2DDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ElementCAO2DDataSourceSupport() {
			super(ElementCAO2D.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ElementCAO2D.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ElementCAO2D.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(3);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createSourceDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ElementCAO2D.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ElementCAO2D.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSourceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ElementCAO2D.this, "source");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
