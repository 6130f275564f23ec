/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacNumSoft>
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


public class DacNumSoft 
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
	private transient String		titre = "DAC numérique logiciel";
	private transient String		toolTip = "DAC numérique logiciel";
	private boolean		dacNumSoftActif = false;
	private int		dacNumSoftColorRGB;
	private boolean		dacNumSoftCommon = false;
	private float		dacNumSoftGainApres;
	private int		dacNumSoftPorteSynchro;
	private boolean		dacNumSoftEtat = false;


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
	public DacNumSoft() {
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
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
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
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setDacNumSoftActif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumSoftActif = dacNumSoftActif;
		Object olddacNumSoftActifObj = Boolean.valueOf(olddacNumSoftActif);
		Object newdacNumSoftActifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumSoftActif", olddacNumSoftActifObj, newdacNumSoftActifObj);

		Vector targets = getClassListeners(olddacNumSoftActifObj, newdacNumSoftActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftActifVetoChg( this, olddacNumSoftActifObj, newdacNumSoftActifObj);
			}
		}

		dacNumSoftActif = b;

		doFirePropertyChange("dacNumSoftActif", olddacNumSoftActifObj, newdacNumSoftActifObj);
		targets = getClassListeners(olddacNumSoftActifObj, newdacNumSoftActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftActifPropChg( this, olddacNumSoftActifObj, newdacNumSoftActifObj);
			}
		}
	}
	public boolean	getDacNumSoftActif( ) {
		return dacNumSoftActif;
	}
	public void setDacNumSoftColorRGB( int i )
			throws java.beans.PropertyVetoException
	{
		int olddacNumSoftColorRGB = dacNumSoftColorRGB;
		Object olddacNumSoftColorRGBObj = new Integer(olddacNumSoftColorRGB);
		Object newdacNumSoftColorRGBObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dacNumSoftColorRGB", olddacNumSoftColorRGBObj, newdacNumSoftColorRGBObj);

		Vector targets = getClassListeners(olddacNumSoftColorRGBObj, newdacNumSoftColorRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftColorRGBVetoChg( this, olddacNumSoftColorRGBObj, newdacNumSoftColorRGBObj);
			}
		}

		dacNumSoftColorRGB = i;

		doFirePropertyChange("dacNumSoftColorRGB", olddacNumSoftColorRGBObj, newdacNumSoftColorRGBObj);
		targets = getClassListeners(olddacNumSoftColorRGBObj, newdacNumSoftColorRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftColorRGBPropChg( this, olddacNumSoftColorRGBObj, newdacNumSoftColorRGBObj);
			}
		}
	}
	public int	getDacNumSoftColorRGB( ) {
		return dacNumSoftColorRGB;
	}
	public void setDacNumSoftCommon( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumSoftCommon = dacNumSoftCommon;
		Object olddacNumSoftCommonObj = Boolean.valueOf(olddacNumSoftCommon);
		Object newdacNumSoftCommonObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumSoftCommon", olddacNumSoftCommonObj, newdacNumSoftCommonObj);

		Vector targets = getClassListeners(olddacNumSoftCommonObj, newdacNumSoftCommonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftCommonVetoChg( this, olddacNumSoftCommonObj, newdacNumSoftCommonObj);
			}
		}

		dacNumSoftCommon = b;

		doFirePropertyChange("dacNumSoftCommon", olddacNumSoftCommonObj, newdacNumSoftCommonObj);
		targets = getClassListeners(olddacNumSoftCommonObj, newdacNumSoftCommonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftCommonPropChg( this, olddacNumSoftCommonObj, newdacNumSoftCommonObj);
			}
		}
	}
	public boolean	getDacNumSoftCommon( ) {
		return dacNumSoftCommon;
	}
	public void setDacNumSoftGainApres( float f )
			throws java.beans.PropertyVetoException
	{
		float olddacNumSoftGainApres = dacNumSoftGainApres;
		Object olddacNumSoftGainApresObj = new Float(olddacNumSoftGainApres);
		Object newdacNumSoftGainApresObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("dacNumSoftGainApres", olddacNumSoftGainApresObj, newdacNumSoftGainApresObj);

		Vector targets = getClassListeners(olddacNumSoftGainApresObj, newdacNumSoftGainApresObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftGainApresVetoChg( this, olddacNumSoftGainApresObj, newdacNumSoftGainApresObj);
			}
		}

		dacNumSoftGainApres = f;

		doFirePropertyChange("dacNumSoftGainApres", olddacNumSoftGainApresObj, newdacNumSoftGainApresObj);
		targets = getClassListeners(olddacNumSoftGainApresObj, newdacNumSoftGainApresObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftGainApresPropChg( this, olddacNumSoftGainApresObj, newdacNumSoftGainApresObj);
			}
		}
	}
	public float	getDacNumSoftGainApres( ) {
		return dacNumSoftGainApres;
	}
	public void setDacNumSoftPorteSynchro( int i )
			throws java.beans.PropertyVetoException
	{
		int olddacNumSoftPorteSynchro = dacNumSoftPorteSynchro;
		Object olddacNumSoftPorteSynchroObj = new Integer(olddacNumSoftPorteSynchro);
		Object newdacNumSoftPorteSynchroObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dacNumSoftPorteSynchro", olddacNumSoftPorteSynchroObj, newdacNumSoftPorteSynchroObj);

		Vector targets = getClassListeners(olddacNumSoftPorteSynchroObj, newdacNumSoftPorteSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftPorteSynchroVetoChg( this, olddacNumSoftPorteSynchroObj, newdacNumSoftPorteSynchroObj);
			}
		}

		dacNumSoftPorteSynchro = i;

		doFirePropertyChange("dacNumSoftPorteSynchro", olddacNumSoftPorteSynchroObj, newdacNumSoftPorteSynchroObj);
		targets = getClassListeners(olddacNumSoftPorteSynchroObj, newdacNumSoftPorteSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftPorteSynchroPropChg( this, olddacNumSoftPorteSynchroObj, newdacNumSoftPorteSynchroObj);
			}
		}
	}
	public int	getDacNumSoftPorteSynchro( ) {
		return dacNumSoftPorteSynchro;
	}
	public void setDacNumSoftEtat( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumSoftEtat = dacNumSoftEtat;
		Object olddacNumSoftEtatObj = Boolean.valueOf(olddacNumSoftEtat);
		Object newdacNumSoftEtatObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumSoftEtat", olddacNumSoftEtatObj, newdacNumSoftEtatObj);

		Vector targets = getClassListeners(olddacNumSoftEtatObj, newdacNumSoftEtatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftEtatVetoChg( this, olddacNumSoftEtatObj, newdacNumSoftEtatObj);
			}
		}

		dacNumSoftEtat = b;

		doFirePropertyChange("dacNumSoftEtat", olddacNumSoftEtatObj, newdacNumSoftEtatObj);
		targets = getClassListeners(olddacNumSoftEtatObj, newdacNumSoftEtatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumSoftListener target = (DacNumSoftListener)targets.elementAt(ii);
				target.dacNumSoftEtatPropChg( this, olddacNumSoftEtatObj, newdacNumSoftEtatObj);
			}
		}
	}
	public boolean	getDacNumSoftEtat( ) {
		return dacNumSoftEtat;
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
	public synchronized void addDacNumSoftListener(DacNumSoftListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeDacNumSoftListener(DacNumSoftListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe DacNumSoft
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static DacNumSoft getDacNumSoft( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof DacNumSoft )
				return (DacNumSoft)path[i];
		}
		return null;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface,
	* sauf les supports d'écouteurs et le noeud d'arbre, recréés vides */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			DacNumSoft leclone = (DacNumSoft)super.clone();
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
		if( obj == null || !(obj instanceof DacNumSoft) )
			return false;
		if( DCloneable.class.isAssignableFrom(DacNumSoft.class.getSuperclass()) && !super.equals(obj) )
			return false;

		DacNumSoft o = (DacNumSoft)obj;
		if( dacNumSoftActif != o.dacNumSoftActif)
			return false;
		if( dacNumSoftColorRGB != o.dacNumSoftColorRGB)
			return false;
		if( dacNumSoftCommon != o.dacNumSoftCommon)
			return false;
		if( dacNumSoftGainApres != o.dacNumSoftGainApres)
			return false;
		if( dacNumSoftPorteSynchro != o.dacNumSoftPorteSynchro)
			return false;
		if( dacNumSoftEtat != o.dacNumSoftEtat)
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
			DacNumSoft o = (DacNumSoft)objclone;
			
			setDacNumSoftActif(o.dacNumSoftActif);
			setDacNumSoftColorRGB(o.dacNumSoftColorRGB);
			setDacNumSoftCommon(o.dacNumSoftCommon);
			setDacNumSoftGainApres(o.dacNumSoftGainApres);
			setDacNumSoftPorteSynchro(o.dacNumSoftPorteSynchro);
			setDacNumSoftEtat(o.dacNumSoftEtat);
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
		if( "dacNumSoftActif".equals(propertyname) )
			return true;
		if( "dacNumSoftColorRGB".equals(propertyname) )
			return true;
		if( "dacNumSoftCommon".equals(propertyname) )
			return true;
		if( "dacNumSoftGainApres".equals(propertyname) )
			return true;
		if( "dacNumSoftPorteSynchro".equals(propertyname) )
			return true;
		if( "dacNumSoftEtat".equals(propertyname) )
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
		return new DacNumSoftDataSourceSupport( );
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


	protected class DacNumSoftDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected DacNumSoftDataSourceSupport() {
			super(DacNumSoft.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( DacNumSoft.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)DacNumSoft.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(8);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createDacNumSoftActifDataItemProducer());
			itemlist.add(createDacNumSoftColorRGBDataItemProducer());
			itemlist.add(createDacNumSoftCommonDataItemProducer());
			itemlist.add(createDacNumSoftGainApresDataItemProducer());
			itemlist.add(createDacNumSoftPorteSynchroDataItemProducer());
			itemlist.add(createDacNumSoftEtatDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumSoft.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumSoft.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumSoftActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumSoft.this, "dacNumSoftActif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumSoftColorRGBDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumSoft.this, "dacNumSoftColorRGB");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumSoftCommonDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumSoft.this, "dacNumSoftCommon");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumSoftGainApresDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumSoft.this, "dacNumSoftGainApres");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumSoftPorteSynchroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumSoft.this, "dacNumSoftPorteSynchro");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumSoftEtatDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumSoft.this, "dacNumSoftEtat");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
