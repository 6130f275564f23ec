/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : sourcemanagerr_1_0.dtd
*	tag XML    : <MeasureArea>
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


public class MeasureArea 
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



/* Déclaration des variables parametres */
	private transient String		titre = "MeasureArea";
	private transient String		toolTip = "MeasureArea";
	private double[]		posMins;
	private double[]		posMaxs;


/* Déclaration des variables membre */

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
	public MeasureArea() {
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
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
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
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setPosMins( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposMins = posMins;

		vetoableChangeListeners.fireVetoableChange("posMins", oldposMins, d);

		Vector targets = getClassListeners(oldposMins, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
				target.posMinsVetoChg( this, oldposMins, d);
			}
		}

		posMins = d;

		doFirePropertyChange("posMins", oldposMins, d);
		targets = getClassListeners(oldposMins, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
				target.posMinsPropChg( this, oldposMins, d);
			}
		}
	}
	public double[]	getPosMins( ) {
		return posMins;
	}
	public void setPosMinsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldposMins = posMins[indx0];
		Object oldposMinsObj = new Double(oldposMins);
		Object newposMinsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("posMins", oldposMinsObj, newposMinsObj);

		Vector targets = getClassListeners(oldposMinsObj, newposMinsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
				target.posMinsVetoChg( this, oldposMinsObj, newposMinsObj);
			}
		}

		posMins[indx0] = d;
		doFirePropertyChange("posMins", oldposMinsObj, newposMinsObj);
		targets = getClassListeners(oldposMinsObj, newposMinsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
				target.posMinsPropChg( this, oldposMinsObj, newposMinsObj);
			}
		}
	}
	public void addPosMins( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPosMins(dtab);
	}
	public int getPosMinsLength( ) {
		int ln = 0;
		if( posMins != null )
			ln = posMins.length;
		return ln;
	}
	public void addPosMins( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposMins = posMins;
		double[] newposMins;
		int indxdeb = 0;
		if( oldposMins != null ) {
			indxdeb = oldposMins.length;
			newposMins = new double[indxdeb+d.length];
			System.arraycopy(oldposMins, 0, newposMins, 0, indxdeb);
			System.arraycopy(d,0,newposMins, indxdeb, d.length);
		}
		else {
			newposMins = new double[d.length];
			System.arraycopy(d,0,newposMins, 0, d.length);
		}

		setPosMins(newposMins);
	}
	public double	getPosMins( int indx0 ) {
		return posMins[indx0];
	}

	public void removePosMins( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldposMins = posMins;
		double[] newposMins = null;
		if( oldposMins != null ) {
			if( indx >= oldposMins.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldposMins.length > 1 ) {
				newposMins = new double[oldposMins.length-1];
				if( indx > 0 )
					System.arraycopy(oldposMins,0,newposMins,0,indx);
				if( indx < oldposMins.length-1 )
					System.arraycopy(oldposMins,indx+1,newposMins,indx,oldposMins.length-indx-1);
			}
		}
		setPosMins(newposMins);
	}
	public void setPosMaxs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposMaxs = posMaxs;

		vetoableChangeListeners.fireVetoableChange("posMaxs", oldposMaxs, d);

		Vector targets = getClassListeners(oldposMaxs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
				target.posMaxsVetoChg( this, oldposMaxs, d);
			}
		}

		posMaxs = d;

		doFirePropertyChange("posMaxs", oldposMaxs, d);
		targets = getClassListeners(oldposMaxs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
				target.posMaxsPropChg( this, oldposMaxs, d);
			}
		}
	}
	public double[]	getPosMaxs( ) {
		return posMaxs;
	}
	public void setPosMaxsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldposMaxs = posMaxs[indx0];
		Object oldposMaxsObj = new Double(oldposMaxs);
		Object newposMaxsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("posMaxs", oldposMaxsObj, newposMaxsObj);

		Vector targets = getClassListeners(oldposMaxsObj, newposMaxsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
				target.posMaxsVetoChg( this, oldposMaxsObj, newposMaxsObj);
			}
		}

		posMaxs[indx0] = d;
		doFirePropertyChange("posMaxs", oldposMaxsObj, newposMaxsObj);
		targets = getClassListeners(oldposMaxsObj, newposMaxsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				MeasureAreaListener target = (MeasureAreaListener)targets.elementAt(ii);
				target.posMaxsPropChg( this, oldposMaxsObj, newposMaxsObj);
			}
		}
	}
	public void addPosMaxs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPosMaxs(dtab);
	}
	public int getPosMaxsLength( ) {
		int ln = 0;
		if( posMaxs != null )
			ln = posMaxs.length;
		return ln;
	}
	public void addPosMaxs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldposMaxs = posMaxs;
		double[] newposMaxs;
		int indxdeb = 0;
		if( oldposMaxs != null ) {
			indxdeb = oldposMaxs.length;
			newposMaxs = new double[indxdeb+d.length];
			System.arraycopy(oldposMaxs, 0, newposMaxs, 0, indxdeb);
			System.arraycopy(d,0,newposMaxs, indxdeb, d.length);
		}
		else {
			newposMaxs = new double[d.length];
			System.arraycopy(d,0,newposMaxs, 0, d.length);
		}

		setPosMaxs(newposMaxs);
	}
	public double	getPosMaxs( int indx0 ) {
		return posMaxs[indx0];
	}

	public void removePosMaxs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldposMaxs = posMaxs;
		double[] newposMaxs = null;
		if( oldposMaxs != null ) {
			if( indx >= oldposMaxs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldposMaxs.length > 1 ) {
				newposMaxs = new double[oldposMaxs.length-1];
				if( indx > 0 )
					System.arraycopy(oldposMaxs,0,newposMaxs,0,indx);
				if( indx < oldposMaxs.length-1 )
					System.arraycopy(oldposMaxs,indx+1,newposMaxs,indx,oldposMaxs.length-indx-1);
			}
		}
		setPosMaxs(newposMaxs);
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
	public synchronized void addMeasureAreaListener(MeasureAreaListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeMeasureAreaListener(MeasureAreaListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe MeasureArea
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static MeasureArea getMeasureArea( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof MeasureArea )
				return (MeasureArea)path[i];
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
			MeasureArea leclone = (MeasureArea)super.clone();
			if( posMins != null )
				leclone.posMins = posMins.clone();
			if( posMaxs != null )
				leclone.posMaxs = posMaxs.clone();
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
		if( obj == null || !(obj instanceof MeasureArea) )
			return false;
		if( DCloneable.class.isAssignableFrom(MeasureArea.class.getSuperclass()) && !super.equals(obj) )
			return false;

		MeasureArea o = (MeasureArea)obj;
		if( !java.util.Arrays.equals(posMins, o.posMins))
			return false;
		if( !java.util.Arrays.equals(posMaxs, o.posMaxs))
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
			MeasureArea o = (MeasureArea)objclone;
			
			setPosMins(o.posMins);
			setPosMaxs(o.posMaxs);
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
		if( "posMins".equals(propertyname) )
			return true;
		if( "posMaxs".equals(propertyname) )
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
		return new MeasureAreaDataSourceSupport( );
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


	protected class MeasureAreaDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected MeasureAreaDataSourceSupport() {
			super(MeasureArea.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( MeasureArea.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)MeasureArea.this).getActionsGenerales();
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
				new DefaultBeanDataItemProducer(MeasureArea.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(MeasureArea.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
