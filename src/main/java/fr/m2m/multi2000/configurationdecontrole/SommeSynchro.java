/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <SommeSynchro>
*/
package fr.m2m.multi2000.configurationdecontrole;


import fr.callarex.porte.Porte;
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


public class SommeSynchro 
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
	private transient String		titre = "Somme synchrone";
	private transient String		toolTip = "Somme synchrone";
	private int		choixSommeSynchro = 0;
	private transient String		edition;
	private boolean		enregistrement = false;
	private transient boolean		isRun = false;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelVoies;
	private double		tempsRef = 0.0;


/* Déclaration des variables membre */
	private Porte		porte;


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
	public SommeSynchro() {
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
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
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
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setChoixSommeSynchro( int i )
			throws java.beans.PropertyVetoException
	{
		int oldchoixSommeSynchro = choixSommeSynchro;
		Object oldchoixSommeSynchroObj = new Integer(oldchoixSommeSynchro);
		Object newchoixSommeSynchroObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("choixSommeSynchro", oldchoixSommeSynchroObj, newchoixSommeSynchroObj);

		Vector targets = getClassListeners(oldchoixSommeSynchroObj, newchoixSommeSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.choixSommeSynchroVetoChg( this, oldchoixSommeSynchroObj, newchoixSommeSynchroObj);
			}
		}

		choixSommeSynchro = i;

		doFirePropertyChange("choixSommeSynchro", oldchoixSommeSynchroObj, newchoixSommeSynchroObj);
		targets = getClassListeners(oldchoixSommeSynchroObj, newchoixSommeSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.choixSommeSynchroPropChg( this, oldchoixSommeSynchroObj, newchoixSommeSynchroObj);
			}
		}
	}
	public int	getChoixSommeSynchro( ) {
		return choixSommeSynchro;
	}
	public void setEdition( String s )
			throws java.beans.PropertyVetoException
	{
		String oldedition = edition;

		vetoableChangeListeners.fireVetoableChange("edition", oldedition, s);

		Vector targets = getClassListeners(oldedition, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.editionVetoChg( this, oldedition, s);
			}
		}

		edition = s;

		doFirePropertyChange("edition", oldedition, s);
		targets = getClassListeners(oldedition, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.editionPropChg( this, oldedition, s);
			}
		}
	}
	public String	getEdition( ) {
		return edition;
	}
	public void setEnregistrement( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldenregistrement = enregistrement;
		Object oldenregistrementObj = Boolean.valueOf(oldenregistrement);
		Object newenregistrementObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("enregistrement", oldenregistrementObj, newenregistrementObj);

		Vector targets = getClassListeners(oldenregistrementObj, newenregistrementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.enregistrementVetoChg( this, oldenregistrementObj, newenregistrementObj);
			}
		}

		enregistrement = b;

		doFirePropertyChange("enregistrement", oldenregistrementObj, newenregistrementObj);
		targets = getClassListeners(oldenregistrementObj, newenregistrementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.enregistrementPropChg( this, oldenregistrementObj, newenregistrementObj);
			}
		}
	}
	public boolean	getEnregistrement( ) {
		return enregistrement;
	}
	public void setIsRun( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisRun = isRun;
		Object oldisRunObj = Boolean.valueOf(oldisRun);
		Object newisRunObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isRun", oldisRunObj, newisRunObj);

		Vector targets = getClassListeners(oldisRunObj, newisRunObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.isRunVetoChg( this, oldisRunObj, newisRunObj);
			}
		}

		isRun = b;

		doFirePropertyChange("isRun", oldisRunObj, newisRunObj);
		targets = getClassListeners(oldisRunObj, newisRunObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.isRunPropChg( this, oldisRunObj, newisRunObj);
			}
		}
	}
	public boolean	getIsRun( ) {
		return isRun;
	}
	public void setTableModelVoies( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelVoies = tableModelVoies;

		vetoableChangeListeners.fireVetoableChange("tableModelVoies", oldtableModelVoies, f);

		Vector targets = getClassListeners(oldtableModelVoies, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.tableModelVoiesVetoChg( this, oldtableModelVoies, f);
			}
		}

		tableModelVoies = f;

		doFirePropertyChange("tableModelVoies", oldtableModelVoies, f);
		targets = getClassListeners(oldtableModelVoies, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.tableModelVoiesPropChg( this, oldtableModelVoies, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelVoies( ) {
		return tableModelVoies;
	}
	public void setTempsRef( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtempsRef = tempsRef;
		Object oldtempsRefObj = new Double(oldtempsRef);
		Object newtempsRefObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tempsRef", oldtempsRefObj, newtempsRefObj);

		Vector targets = getClassListeners(oldtempsRefObj, newtempsRefObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.tempsRefVetoChg( this, oldtempsRefObj, newtempsRefObj);
			}
		}

		tempsRef = d;

		doFirePropertyChange("tempsRef", oldtempsRefObj, newtempsRefObj);
		targets = getClassListeners(oldtempsRefObj, newtempsRefObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.tempsRefPropChg( this, oldtempsRefObj, newtempsRefObj);
			}
		}
	}
	public double	getTempsRef( ) {
		return tempsRef;
	}
	public void setPorte( Porte p )
			throws java.beans.PropertyVetoException
	{
		Porte oldporte = porte;

		vetoableChangeListeners.fireVetoableChange("porte", oldporte, p);

		Vector targets = getClassListeners(oldporte, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.porteVetoChg( this, oldporte, p);
			}
		}

		int nodeIndex = getInsertionIndex("porte", 0);
		porte = p;

		doFirePropertyChange("porte", oldporte, p);
		targets = getClassListeners(oldporte, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SommeSynchroListener target = (SommeSynchroListener)targets.elementAt(ii);
				target.portePropChg( this, oldporte, p);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldporte != null ) oldNode = oldporte.getTreeNode();
		if(p != null ) newNode = p.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "porte"
										, nodeIndex
										);
	}
	public Porte	getPorte( ) {
		return porte;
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
	public synchronized void addSommeSynchroListener(SommeSynchroListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeSommeSynchroListener(SommeSynchroListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe SommeSynchro
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static SommeSynchro getSommeSynchro( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof SommeSynchro )
				return (SommeSynchro)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("porte")) return index;
		else if(porte!= null ) index++;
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
			SommeSynchro leclone = (SommeSynchro)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.porte != null ) {
				leclone.porte = (Porte)this.porte.clone();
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
		if( obj == null || !(obj instanceof SommeSynchro) )
			return false;
		if( DCloneable.class.isAssignableFrom(SommeSynchro.class.getSuperclass()) && !super.equals(obj) )
			return false;

		SommeSynchro o = (SommeSynchro)obj;
		if( porte ==  null ) {
			if( o.porte != null)
					return false;
		}
		else {
			if( !porte.equals(o.porte))
				return false;
		}
		if( choixSommeSynchro != o.choixSommeSynchro)
			return false;
		if( enregistrement != o.enregistrement)
			return false;
		if( tempsRef != o.tempsRef)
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
			SommeSynchro o = (SommeSynchro)objclone;
			
				if(porte == null) {
					if(o.porte != null) {
						Porte c = fr.callarex.porte.PorteFactory.createPorte();
						c.setEqualTo( o.porte);
						setPorte( c );
					}
				}
				else {
					if(o.porte == null)
						setPorte( null );
					else
						porte.setEqualTo(o.porte);
				}
			setChoixSommeSynchro(o.choixSommeSynchro);
			setEnregistrement(o.enregistrement);
			setTempsRef(o.tempsRef);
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
		if( "porte".equals(propertyname) )
			return true;
		if( "choixSommeSynchro".equals(propertyname) )
			return true;
		if( "enregistrement".equals(propertyname) )
			return true;
		if( "tempsRef".equals(propertyname) )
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
		if( porte != null )
			porte.xmlEvent(xev);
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
		return new SommeSynchroDataSourceSupport( );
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


	protected class SommeSynchroDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected SommeSynchroDataSourceSupport() {
			super(SommeSynchro.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( SommeSynchro.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)SommeSynchro.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(8);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createChoixSommeSynchroDataItemProducer());
			itemlist.add(createEditionDataItemProducer());
			itemlist.add(createEnregistrementDataItemProducer());
			itemlist.add(createIsRunDataItemProducer());
			itemlist.add(createTableModelVoiesDataItemProducer());
			itemlist.add(createTempsRefDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SommeSynchro.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SommeSynchro.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createChoixSommeSynchroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SommeSynchro.this, "choixSommeSynchro");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEditionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SommeSynchro.this, "edition");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEnregistrementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SommeSynchro.this, "enregistrement");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsRunDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SommeSynchro.this, "isRun");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelVoiesDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SommeSynchro.this, "tableModelVoies");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTempsRefDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SommeSynchro.this, "tempsRef");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
