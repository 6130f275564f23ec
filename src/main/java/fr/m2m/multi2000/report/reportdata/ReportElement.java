/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : reportdata_1_0.dtd
*	tag XML    : <ReportElement>
*/
package fr.m2m.multi2000.report.reportdata;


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


public class ReportElement 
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
	private transient String		titre = "Element";
	private transient String		toolTip = "Element";
	private String		descL1;
	private String		descL2;
	private String		descL3;
	private boolean		display = true;
	private boolean		displayLast = false;
	private int		displayOrder = 0;
	private boolean		mandatory = false;
	private String		value;
	private String		valueType;
	private String[]		valueExtends;


/* Déclaration des variables membre */
	private ElementList[]		elementLists;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	private transient DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(this, false);
	private transient boolean dataChanged;

	protected fr.ralbetor.infobus.DataSourceSupport dataSourceSupport;	//support interface ObjEditor
	protected Component componentEditor;
	protected SwingPlugger swingPlugger;
	protected String actionDescriptor;


/* Déclaration des constructeurs */
	public ReportElement() {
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
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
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
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setDescL1( String s ) {
		String olddescL1 = descL1;
		descL1 = s;

		doFirePropertyChange("descL1", olddescL1, s);
		Vector targets = getClassListeners(olddescL1, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.descL1PropChg( this, olddescL1, s);
			}
		}
	}
	public String	getDescL1( ) {
		return descL1;
	}
	public void setDescL2( String s ) {
		String olddescL2 = descL2;
		descL2 = s;

		doFirePropertyChange("descL2", olddescL2, s);
		Vector targets = getClassListeners(olddescL2, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.descL2PropChg( this, olddescL2, s);
			}
		}
	}
	public String	getDescL2( ) {
		return descL2;
	}
	public void setDescL3( String s ) {
		String olddescL3 = descL3;
		descL3 = s;

		doFirePropertyChange("descL3", olddescL3, s);
		Vector targets = getClassListeners(olddescL3, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.descL3PropChg( this, olddescL3, s);
			}
		}
	}
	public String	getDescL3( ) {
		return descL3;
	}
	public void setDisplay( boolean b ) {
		boolean olddisplay = display;
		Object olddisplayObj = Boolean.valueOf(olddisplay);
		Object newdisplayObj = Boolean.valueOf(b);
		display = b;

		doFirePropertyChange("display", olddisplayObj, newdisplayObj);
		Vector targets = getClassListeners(olddisplayObj, newdisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.displayPropChg( this, olddisplayObj, newdisplayObj);
			}
		}
	}
	public boolean	getDisplay( ) {
		return display;
	}
	public void setDisplayLast( boolean b ) {
		boolean olddisplayLast = displayLast;
		Object olddisplayLastObj = Boolean.valueOf(olddisplayLast);
		Object newdisplayLastObj = Boolean.valueOf(b);
		displayLast = b;

		doFirePropertyChange("displayLast", olddisplayLastObj, newdisplayLastObj);
		Vector targets = getClassListeners(olddisplayLastObj, newdisplayLastObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.displayLastPropChg( this, olddisplayLastObj, newdisplayLastObj);
			}
		}
	}
	public boolean	getDisplayLast( ) {
		return displayLast;
	}
	public void setDisplayOrder( int i ) {
		int olddisplayOrder = displayOrder;
		Object olddisplayOrderObj = new Integer(olddisplayOrder);
		Object newdisplayOrderObj = new Integer(i);
		displayOrder = i;

		doFirePropertyChange("displayOrder", olddisplayOrderObj, newdisplayOrderObj);
		Vector targets = getClassListeners(olddisplayOrderObj, newdisplayOrderObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.displayOrderPropChg( this, olddisplayOrderObj, newdisplayOrderObj);
			}
		}
	}
	public int	getDisplayOrder( ) {
		return displayOrder;
	}
	public void setMandatory( boolean b ) {
		boolean oldmandatory = mandatory;
		Object oldmandatoryObj = Boolean.valueOf(oldmandatory);
		Object newmandatoryObj = Boolean.valueOf(b);
		mandatory = b;

		doFirePropertyChange("mandatory", oldmandatoryObj, newmandatoryObj);
		Vector targets = getClassListeners(oldmandatoryObj, newmandatoryObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.mandatoryPropChg( this, oldmandatoryObj, newmandatoryObj);
			}
		}
	}
	public boolean	getMandatory( ) {
		return mandatory;
	}
	public void setValue( String s ) {
		String oldvalue = value;
		value = s;

		doFirePropertyChange("value", oldvalue, s);
		Vector targets = getClassListeners(oldvalue, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.valuePropChg( this, oldvalue, s);
			}
		}
	}
	public String	getValue( ) {
		return value;
	}
	public void setValueType( String s ) {
		String oldvalueType = valueType;
		valueType = s;

		doFirePropertyChange("valueType", oldvalueType, s);
		Vector targets = getClassListeners(oldvalueType, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.valueTypePropChg( this, oldvalueType, s);
			}
		}
	}
	public String	getValueType( ) {
		return valueType;
	}
	public void setValueExtends( String[] s ) {
		String[] oldvalueExtends = valueExtends;
		valueExtends = s;

		doFirePropertyChange("valueExtends", oldvalueExtends, s);
		Vector targets = getClassListeners(oldvalueExtends, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.valueExtendsPropChg( this, oldvalueExtends, s);
			}
		}
	}
	public String[]	getValueExtends( ) {
		return valueExtends;
	}
	public void setValueExtendsAt( String s, int indx0 ) {
		String oldvalueExtends = valueExtends[indx0];
		valueExtends[indx0] = s;
		doFirePropertyChange("valueExtends", oldvalueExtends, s);
		Vector targets = getClassListeners(oldvalueExtends, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.valueExtendsPropChg( this, oldvalueExtends, s);
			}
		}
	}
	public void addValueExtends( String s ) {
		String[]stab = new String[] {s};
		addValueExtends(stab);
	}
	public int getValueExtendsLength( ) {
		int ln = 0;
		if( valueExtends != null )
			ln = valueExtends.length;
		return ln;
	}
	public void addValueExtends( String[] s ) {
		String[] oldvalueExtends = valueExtends;
		String[] newvalueExtends;
		int indxdeb = 0;
		if( oldvalueExtends != null ) {
			indxdeb = oldvalueExtends.length;
			newvalueExtends = new String[indxdeb+s.length];
			System.arraycopy(oldvalueExtends, 0, newvalueExtends, 0, indxdeb);
			System.arraycopy(s,0,newvalueExtends, indxdeb, s.length);
		}
		else {
			newvalueExtends = new String[s.length];
			System.arraycopy(s,0,newvalueExtends, 0, s.length);
		}

		setValueExtends(newvalueExtends);
	}
	public String	getValueExtends( int indx0 ) {
		return valueExtends[indx0];
	}

	public void removeValueExtends( int indx ) throws AppliError {
		String[] oldvalueExtends = valueExtends;
		String[] newvalueExtends = null;
		if( oldvalueExtends != null ) {
			if( indx >= oldvalueExtends.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldvalueExtends.length > 1 ) {
				newvalueExtends = new String[oldvalueExtends.length-1];
				if( indx > 0 )
					System.arraycopy(oldvalueExtends,0,newvalueExtends,0,indx);
				if( indx < oldvalueExtends.length-1 )
					System.arraycopy(oldvalueExtends,indx+1,newvalueExtends,indx,oldvalueExtends.length-indx-1);
			}
		}
		setValueExtends(newvalueExtends);
	}
	public void setElementLists( ElementList[] e ) {
		ElementList[] oldelementLists = elementLists;
		elementLists = e;

		doFirePropertyChange("elementLists", oldelementLists, e);
		Vector targets = getClassListeners(oldelementLists, e);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.elementListsPropChg( this, oldelementLists, e);
			}
		}
	}
	public ElementList[]	getElementLists( ) {
		return elementLists;
	}
	public void setElementListsAt( ElementList e, int indx0 ) {
		ElementList oldelementLists = elementLists[indx0];
		elementLists[indx0] = e;
		doFirePropertyChange("elementLists", oldelementLists, e);
		Vector targets = getClassListeners(oldelementLists, e);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReportElementListener target = (ReportElementListener)targets.elementAt(ii);
				target.elementListsPropChg( this, oldelementLists, e);
			}
		}
	}
	public void addElementLists( ElementList e ) {
		ElementList[]etab = new ElementList[] {e};
		addElementLists(etab);
	}
	public int getElementListsLength( ) {
		int ln = 0;
		if( elementLists != null )
			ln = elementLists.length;
		return ln;
	}
	public void addElementLists( ElementList[] e ) {
		ElementList[] oldelementLists = elementLists;
		ElementList[] newelementLists;
		int indxdeb = 0;
		if( oldelementLists != null ) {
			indxdeb = oldelementLists.length;
			newelementLists = new ElementList[indxdeb+e.length];
			System.arraycopy(oldelementLists, 0, newelementLists, 0, indxdeb);
			System.arraycopy(e,0,newelementLists, indxdeb, e.length);
		}
		else {
			newelementLists = new ElementList[e.length];
			System.arraycopy(e,0,newelementLists, 0, e.length);
		}

		setElementLists(newelementLists);
	}
	public ElementList	getElementLists( int indx0 ) {
		return elementLists[indx0];
	}

	public void removeElementLists( int indx ) throws AppliError {
		ElementList[] oldelementLists = elementLists;
		ElementList[] newelementLists = null;
		if( oldelementLists != null ) {
			if( indx >= oldelementLists.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldelementLists.length > 1 ) {
				newelementLists = new ElementList[oldelementLists.length-1];
				if( indx > 0 )
					System.arraycopy(oldelementLists,0,newelementLists,0,indx);
				if( indx < oldelementLists.length-1 )
					System.arraycopy(oldelementLists,indx+1,newelementLists,indx,oldelementLists.length-indx-1);
			}
		}
		setElementLists(newelementLists);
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
	public synchronized void addReportElementListener(ReportElementListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeReportElementListener(ReportElementListener l) {
		if (myClasseListeners == null) {
			return;
		}
		myClasseListeners.removeElement(l);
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
	 * utilitaire de navigation : rend le noeud de la classe ReportElement
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ReportElement getReportElement( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ReportElement )
				return (ReportElement)path[i];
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
			ReportElement leclone = (ReportElement)super.clone();
			leclone.idNum = ++occNum;
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			leclone.dataSourceSupport = null;
			if( valueExtends != null )
				leclone.valueExtends = valueExtends.clone();
			if( elementLists != null )
				leclone.elementLists = elementLists.clone();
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
		if( obj == null || !(obj instanceof ReportElement) )
			return false;
		if( DCloneable.class.isAssignableFrom(ReportElement.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ReportElement o = (ReportElement)obj;
		if( elementLists == null ) {
			if( o.elementLists != null )
				return false;
		}
		else if( o.elementLists == null )
			return false;
		else {
			if( elementLists.length != o.elementLists.length )
					return false;
			for( int i = 0; i < elementLists.length; i++ ) {
				if( elementLists[i] ==  null ) {
					if( o.elementLists[i] != null)
						return false;
					continue;
				}
				if( !elementLists[i].equals(o.elementLists[i]))
					return false;
			}
		}
		if( descL1 ==  null ) {
			if( o.descL1 != null)
					return false;
		}
		else {
			if( !descL1.equals(o.descL1))
				return false;
		}
		if( descL2 ==  null ) {
			if( o.descL2 != null)
					return false;
		}
		else {
			if( !descL2.equals(o.descL2))
				return false;
		}
		if( descL3 ==  null ) {
			if( o.descL3 != null)
					return false;
		}
		else {
			if( !descL3.equals(o.descL3))
				return false;
		}
		if( display != o.display)
			return false;
		if( displayLast != o.displayLast)
			return false;
		if( displayOrder != o.displayOrder)
			return false;
		if( mandatory != o.mandatory)
			return false;
		if( value ==  null ) {
			if( o.value != null)
					return false;
		}
		else {
			if( !value.equals(o.value))
				return false;
		}
		if( valueType ==  null ) {
			if( o.valueType != null)
					return false;
		}
		else {
			if( !valueType.equals(o.valueType))
				return false;
		}
		if( valueExtends == null ) {
			if( o.valueExtends != null )
				return false;
		}
		else if( o.valueExtends == null )
			return false;
		else {
			if( valueExtends.length != o.valueExtends.length )
					return false;
			for( int i = 0; i < valueExtends.length; i++ ) {
				if( valueExtends[i] ==  null ) {
					if( o.valueExtends[i] != null)
						return false;
					continue;
				}
				if( !valueExtends[i].equals(o.valueExtends[i]))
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
			ReportElement o = (ReportElement)objclone;
			
			setElementLists(o.elementLists);
			setDescL1(o.descL1);
			setDescL2(o.descL2);
			setDescL3(o.descL3);
			setDisplay(o.display);
			setDisplayLast(o.displayLast);
			setDisplayOrder(o.displayOrder);
			setMandatory(o.mandatory);
			setValue(o.value);
			setValueType(o.valueType);
			setValueExtends(o.valueExtends);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "elementLists".equals(propertyname) )
			return true;
		if( "descL1".equals(propertyname) )
			return true;
		if( "descL2".equals(propertyname) )
			return true;
		if( "descL3".equals(propertyname) )
			return true;
		if( "display".equals(propertyname) )
			return true;
		if( "displayLast".equals(propertyname) )
			return true;
		if( "displayOrder".equals(propertyname) )
			return true;
		if( "mandatory".equals(propertyname) )
			return true;
		if( "value".equals(propertyname) )
			return true;
		if( "valueType".equals(propertyname) )
			return true;
		if( "valueExtends".equals(propertyname) )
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
		if( elementLists != null ) {
			for( int i = 0; i < elementLists.length; i++ ) {
				if( elementLists[i] !=  null )
					elementLists[i].xmlEvent(xev);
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
		return new ReportElementDataSourceSupport( );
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


	protected class ReportElementDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ReportElementDataSourceSupport() {
			super(ReportElement.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ReportElement.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ReportElement.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(11);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createDescL1DataItemProducer());
			itemlist.add(createDescL2DataItemProducer());
			itemlist.add(createDescL3DataItemProducer());
			itemlist.add(createDisplayDataItemProducer());
			itemlist.add(createDisplayLastDataItemProducer());
			itemlist.add(createDisplayOrderDataItemProducer());
			itemlist.add(createMandatoryDataItemProducer());
			itemlist.add(createValueDataItemProducer());
			itemlist.add(createValueTypeDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReportElement.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReportElement.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDescL1DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReportElement.this, "descL1");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDescL2DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReportElement.this, "descL2");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDescL3DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReportElement.this, "descL3");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReportElement.this, "display");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDisplayLastDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReportElement.this, "displayLast");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDisplayOrderDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReportElement.this, "displayOrder");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMandatoryDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReportElement.this, "mandatory");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReportElement.this, "value");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createValueTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReportElement.this, "valueType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
