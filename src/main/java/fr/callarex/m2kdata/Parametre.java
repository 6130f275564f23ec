/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : m2kdata_1_0.dtd
*	tag XML    : <Parametre>
*/
package fr.callarex.m2kdata;


import fr.m2m.multi2000.m2kdata.M2kUnitsGroup;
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


public class Parametre 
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
	private transient String		titre = "Paramètres";
	private transient String		toolTip = "Paramètres de l'application";
	private boolean		settingPanelGenExpanded = true;
	private boolean		settingPanelSourceExpanded = true;
	private boolean		acquisitionPanelSourceExpanded = true;
	private transient javax.swing.table.AbstractTableModel		unitTableModel;


/* Déclaration des variables membre */
	private M2kUnitsGroup[]		m2kUnitsGroups;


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
	public Parametre() {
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
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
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
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setSettingPanelGenExpanded( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsettingPanelGenExpanded = settingPanelGenExpanded;
		Object oldsettingPanelGenExpandedObj = Boolean.valueOf(oldsettingPanelGenExpanded);
		Object newsettingPanelGenExpandedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("settingPanelGenExpanded", oldsettingPanelGenExpandedObj, newsettingPanelGenExpandedObj);

		Vector targets = getClassListeners(oldsettingPanelGenExpandedObj, newsettingPanelGenExpandedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.settingPanelGenExpandedVetoChg( this, oldsettingPanelGenExpandedObj, newsettingPanelGenExpandedObj);
			}
		}

		settingPanelGenExpanded = b;

		doFirePropertyChange("settingPanelGenExpanded", oldsettingPanelGenExpandedObj, newsettingPanelGenExpandedObj);
		targets = getClassListeners(oldsettingPanelGenExpandedObj, newsettingPanelGenExpandedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.settingPanelGenExpandedPropChg( this, oldsettingPanelGenExpandedObj, newsettingPanelGenExpandedObj);
			}
		}
	}
	public boolean	getSettingPanelGenExpanded( ) {
		return settingPanelGenExpanded;
	}
	public void setSettingPanelSourceExpanded( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsettingPanelSourceExpanded = settingPanelSourceExpanded;
		Object oldsettingPanelSourceExpandedObj = Boolean.valueOf(oldsettingPanelSourceExpanded);
		Object newsettingPanelSourceExpandedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("settingPanelSourceExpanded", oldsettingPanelSourceExpandedObj, newsettingPanelSourceExpandedObj);

		Vector targets = getClassListeners(oldsettingPanelSourceExpandedObj, newsettingPanelSourceExpandedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.settingPanelSourceExpandedVetoChg( this, oldsettingPanelSourceExpandedObj, newsettingPanelSourceExpandedObj);
			}
		}

		settingPanelSourceExpanded = b;

		doFirePropertyChange("settingPanelSourceExpanded", oldsettingPanelSourceExpandedObj, newsettingPanelSourceExpandedObj);
		targets = getClassListeners(oldsettingPanelSourceExpandedObj, newsettingPanelSourceExpandedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.settingPanelSourceExpandedPropChg( this, oldsettingPanelSourceExpandedObj, newsettingPanelSourceExpandedObj);
			}
		}
	}
	public boolean	getSettingPanelSourceExpanded( ) {
		return settingPanelSourceExpanded;
	}
	public void setAcquisitionPanelSourceExpanded( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldacquisitionPanelSourceExpanded = acquisitionPanelSourceExpanded;
		Object oldacquisitionPanelSourceExpandedObj = Boolean.valueOf(oldacquisitionPanelSourceExpanded);
		Object newacquisitionPanelSourceExpandedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("acquisitionPanelSourceExpanded", oldacquisitionPanelSourceExpandedObj, newacquisitionPanelSourceExpandedObj);

		Vector targets = getClassListeners(oldacquisitionPanelSourceExpandedObj, newacquisitionPanelSourceExpandedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.acquisitionPanelSourceExpandedVetoChg( this, oldacquisitionPanelSourceExpandedObj, newacquisitionPanelSourceExpandedObj);
			}
		}

		acquisitionPanelSourceExpanded = b;

		doFirePropertyChange("acquisitionPanelSourceExpanded", oldacquisitionPanelSourceExpandedObj, newacquisitionPanelSourceExpandedObj);
		targets = getClassListeners(oldacquisitionPanelSourceExpandedObj, newacquisitionPanelSourceExpandedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.acquisitionPanelSourceExpandedPropChg( this, oldacquisitionPanelSourceExpandedObj, newacquisitionPanelSourceExpandedObj);
			}
		}
	}
	public boolean	getAcquisitionPanelSourceExpanded( ) {
		return acquisitionPanelSourceExpanded;
	}
	public void setUnitTableModel( javax.swing.table.AbstractTableModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.table.AbstractTableModel oldunitTableModel = unitTableModel;

		vetoableChangeListeners.fireVetoableChange("unitTableModel", oldunitTableModel, j);

		Vector targets = getClassListeners(oldunitTableModel, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.unitTableModelVetoChg( this, oldunitTableModel, j);
			}
		}

		unitTableModel = j;

		doFirePropertyChange("unitTableModel", oldunitTableModel, j);
		targets = getClassListeners(oldunitTableModel, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.unitTableModelPropChg( this, oldunitTableModel, j);
			}
		}
	}
	public javax.swing.table.AbstractTableModel	getUnitTableModel( ) {
		return unitTableModel;
	}
	public void setM2kUnitsGroups( M2kUnitsGroup[] m )
			throws java.beans.PropertyVetoException
	{
		M2kUnitsGroup[] oldm2kUnitsGroups = m2kUnitsGroups;

		vetoableChangeListeners.fireVetoableChange("m2kUnitsGroups", oldm2kUnitsGroups, m);

		Vector targets = getClassListeners(oldm2kUnitsGroups, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.m2kUnitsGroupsVetoChg( this, oldm2kUnitsGroups, m);
			}
		}

		m2kUnitsGroups = m;

		doFirePropertyChange("m2kUnitsGroups", oldm2kUnitsGroups, m);
		targets = getClassListeners(oldm2kUnitsGroups, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.m2kUnitsGroupsPropChg( this, oldm2kUnitsGroups, m);
			}
		}
	}
	public M2kUnitsGroup[]	getM2kUnitsGroups( ) {
		return m2kUnitsGroups;
	}
	public void setM2kUnitsGroupsAt( M2kUnitsGroup m, int indx0 )
			throws java.beans.PropertyVetoException
	{
		M2kUnitsGroup oldm2kUnitsGroups = m2kUnitsGroups[indx0];

		vetoableChangeListeners.fireVetoableChange("m2kUnitsGroups", oldm2kUnitsGroups, m);

		Vector targets = getClassListeners(oldm2kUnitsGroups, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.m2kUnitsGroupsVetoChg( this, oldm2kUnitsGroups, m);
			}
		}

		m2kUnitsGroups[indx0] = m;
		doFirePropertyChange("m2kUnitsGroups", oldm2kUnitsGroups, m);
		targets = getClassListeners(oldm2kUnitsGroups, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametreListener target = (ParametreListener)targets.elementAt(ii);
				target.m2kUnitsGroupsPropChg( this, oldm2kUnitsGroups, m);
			}
		}
	}
	public void addM2kUnitsGroups( M2kUnitsGroup m )
			throws java.beans.PropertyVetoException
	{
		M2kUnitsGroup[]mtab = new M2kUnitsGroup[] {m};
		addM2kUnitsGroups(mtab);
	}
	public int getM2kUnitsGroupsLength( ) {
		int ln = 0;
		if( m2kUnitsGroups != null )
			ln = m2kUnitsGroups.length;
		return ln;
	}
	public void addM2kUnitsGroups( M2kUnitsGroup[] m )
			throws java.beans.PropertyVetoException
	{
		M2kUnitsGroup[] oldm2kUnitsGroups = m2kUnitsGroups;
		M2kUnitsGroup[] newm2kUnitsGroups;
		int indxdeb = 0;
		if( oldm2kUnitsGroups != null ) {
			indxdeb = oldm2kUnitsGroups.length;
			newm2kUnitsGroups = new M2kUnitsGroup[indxdeb+m.length];
			System.arraycopy(oldm2kUnitsGroups, 0, newm2kUnitsGroups, 0, indxdeb);
			System.arraycopy(m,0,newm2kUnitsGroups, indxdeb, m.length);
		}
		else {
			newm2kUnitsGroups = new M2kUnitsGroup[m.length];
			System.arraycopy(m,0,newm2kUnitsGroups, 0, m.length);
		}

		setM2kUnitsGroups(newm2kUnitsGroups);
	}
	public M2kUnitsGroup	getM2kUnitsGroups( int indx0 ) {
		return m2kUnitsGroups[indx0];
	}

	public void removeM2kUnitsGroups( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		M2kUnitsGroup[] oldm2kUnitsGroups = m2kUnitsGroups;
		M2kUnitsGroup[] newm2kUnitsGroups = null;
		if( oldm2kUnitsGroups != null ) {
			if( indx >= oldm2kUnitsGroups.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldm2kUnitsGroups.length > 1 ) {
				newm2kUnitsGroups = new M2kUnitsGroup[oldm2kUnitsGroups.length-1];
				if( indx > 0 )
					System.arraycopy(oldm2kUnitsGroups,0,newm2kUnitsGroups,0,indx);
				if( indx < oldm2kUnitsGroups.length-1 )
					System.arraycopy(oldm2kUnitsGroups,indx+1,newm2kUnitsGroups,indx,oldm2kUnitsGroups.length-indx-1);
			}
		}
		setM2kUnitsGroups(newm2kUnitsGroups);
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
	public synchronized void addParametreListener(ParametreListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeParametreListener(ParametreListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Parametre
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Parametre getParametre( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Parametre )
				return (Parametre)path[i];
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
			Parametre leclone = (Parametre)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			if( m2kUnitsGroups != null )
				leclone.m2kUnitsGroups = m2kUnitsGroups.clone();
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
		if( obj == null || !(obj instanceof Parametre) )
			return false;
		if( DCloneable.class.isAssignableFrom(Parametre.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Parametre o = (Parametre)obj;
		if( m2kUnitsGroups == null ) {
			if( o.m2kUnitsGroups != null )
				return false;
		}
		else if( o.m2kUnitsGroups == null )
			return false;
		else {
			if( m2kUnitsGroups.length != o.m2kUnitsGroups.length )
					return false;
			for( int i = 0; i < m2kUnitsGroups.length; i++ ) {
				if( m2kUnitsGroups[i] ==  null ) {
					if( o.m2kUnitsGroups[i] != null)
						return false;
					continue;
				}
				if( !m2kUnitsGroups[i].equals(o.m2kUnitsGroups[i]))
					return false;
			}
		}
		if( settingPanelGenExpanded != o.settingPanelGenExpanded)
			return false;
		if( settingPanelSourceExpanded != o.settingPanelSourceExpanded)
			return false;
		if( acquisitionPanelSourceExpanded != o.acquisitionPanelSourceExpanded)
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
			Parametre o = (Parametre)objclone;
			
			setM2kUnitsGroups(o.m2kUnitsGroups);
			setSettingPanelGenExpanded(o.settingPanelGenExpanded);
			setSettingPanelSourceExpanded(o.settingPanelSourceExpanded);
			setAcquisitionPanelSourceExpanded(o.acquisitionPanelSourceExpanded);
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
		if( "m2kUnitsGroups".equals(propertyname) )
			return true;
		if( "settingPanelGenExpanded".equals(propertyname) )
			return true;
		if( "settingPanelSourceExpanded".equals(propertyname) )
			return true;
		if( "acquisitionPanelSourceExpanded".equals(propertyname) )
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
		return new ParametreDataSourceSupport( );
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


	protected class ParametreDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ParametreDataSourceSupport() {
			super(Parametre.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Parametre.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Parametre.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(6);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createSettingPanelGenExpandedDataItemProducer());
			itemlist.add(createSettingPanelSourceExpandedDataItemProducer());
			itemlist.add(createAcquisitionPanelSourceExpandedDataItemProducer());
			itemlist.add(createUnitTableModelDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Parametre.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Parametre.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSettingPanelGenExpandedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Parametre.this, "settingPanelGenExpanded");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSettingPanelSourceExpandedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Parametre.this, "settingPanelSourceExpanded");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAcquisitionPanelSourceExpandedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Parametre.this, "acquisitionPanelSourceExpanded");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createUnitTableModelDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Parametre.this, "unitTableModel");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
	}
}
