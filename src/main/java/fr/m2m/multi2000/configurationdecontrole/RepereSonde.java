/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <RepereSonde>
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


public class RepereSonde 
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
		  "positionCentreSondes"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Repère sonde";
	private transient String		toolTip = "Repère sonde";
	private double		offsetIncrementRef = 0.0;
	private double		offsetScanningRef = 0.0;
	private double		offsetZRef = 0.0;
	private double		rotation;
	private boolean		sondeEncerclee;
	private int		typePlanControle = 0;
	private boolean		thetaAZero;


/* Déclaration des variables membre */
	private PositionCentreSonde[]		positionCentreSondes;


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
	public RepereSonde() {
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
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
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
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setOffsetIncrementRef( double d )
			throws java.beans.PropertyVetoException
	{
		double oldoffsetIncrementRef = offsetIncrementRef;
		Object oldoffsetIncrementRefObj = new Double(oldoffsetIncrementRef);
		Object newoffsetIncrementRefObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offsetIncrementRef", oldoffsetIncrementRefObj, newoffsetIncrementRefObj);

		Vector targets = getClassListeners(oldoffsetIncrementRefObj, newoffsetIncrementRefObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.offsetIncrementRefVetoChg( this, oldoffsetIncrementRefObj, newoffsetIncrementRefObj);
			}
		}

		offsetIncrementRef = d;

		doFirePropertyChange("offsetIncrementRef", oldoffsetIncrementRefObj, newoffsetIncrementRefObj);
		targets = getClassListeners(oldoffsetIncrementRefObj, newoffsetIncrementRefObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.offsetIncrementRefPropChg( this, oldoffsetIncrementRefObj, newoffsetIncrementRefObj);
			}
		}
	}
	public double	getOffsetIncrementRef( ) {
		return offsetIncrementRef;
	}
	public void setOffsetScanningRef( double d )
			throws java.beans.PropertyVetoException
	{
		double oldoffsetScanningRef = offsetScanningRef;
		Object oldoffsetScanningRefObj = new Double(oldoffsetScanningRef);
		Object newoffsetScanningRefObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offsetScanningRef", oldoffsetScanningRefObj, newoffsetScanningRefObj);

		Vector targets = getClassListeners(oldoffsetScanningRefObj, newoffsetScanningRefObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.offsetScanningRefVetoChg( this, oldoffsetScanningRefObj, newoffsetScanningRefObj);
			}
		}

		offsetScanningRef = d;

		doFirePropertyChange("offsetScanningRef", oldoffsetScanningRefObj, newoffsetScanningRefObj);
		targets = getClassListeners(oldoffsetScanningRefObj, newoffsetScanningRefObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.offsetScanningRefPropChg( this, oldoffsetScanningRefObj, newoffsetScanningRefObj);
			}
		}
	}
	public double	getOffsetScanningRef( ) {
		return offsetScanningRef;
	}
	public void setOffsetZRef( double d )
			throws java.beans.PropertyVetoException
	{
		double oldoffsetZRef = offsetZRef;
		Object oldoffsetZRefObj = new Double(oldoffsetZRef);
		Object newoffsetZRefObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("offsetZRef", oldoffsetZRefObj, newoffsetZRefObj);

		Vector targets = getClassListeners(oldoffsetZRefObj, newoffsetZRefObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.offsetZRefVetoChg( this, oldoffsetZRefObj, newoffsetZRefObj);
			}
		}

		offsetZRef = d;

		doFirePropertyChange("offsetZRef", oldoffsetZRefObj, newoffsetZRefObj);
		targets = getClassListeners(oldoffsetZRefObj, newoffsetZRefObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.offsetZRefPropChg( this, oldoffsetZRefObj, newoffsetZRefObj);
			}
		}
	}
	public double	getOffsetZRef( ) {
		return offsetZRef;
	}
	public void setRotation( double d )
			throws java.beans.PropertyVetoException
	{
		double oldrotation = rotation;
		Object oldrotationObj = new Double(oldrotation);
		Object newrotationObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("rotation", oldrotationObj, newrotationObj);

		Vector targets = getClassListeners(oldrotationObj, newrotationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.rotationVetoChg( this, oldrotationObj, newrotationObj);
			}
		}

		rotation = d;

		doFirePropertyChange("rotation", oldrotationObj, newrotationObj);
		targets = getClassListeners(oldrotationObj, newrotationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.rotationPropChg( this, oldrotationObj, newrotationObj);
			}
		}
	}
	public double	getRotation( ) {
		return rotation;
	}
	public void setSondeEncerclee( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsondeEncerclee = sondeEncerclee;
		Object oldsondeEncercleeObj = Boolean.valueOf(oldsondeEncerclee);
		Object newsondeEncercleeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("sondeEncerclee", oldsondeEncercleeObj, newsondeEncercleeObj);

		Vector targets = getClassListeners(oldsondeEncercleeObj, newsondeEncercleeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.sondeEncercleeVetoChg( this, oldsondeEncercleeObj, newsondeEncercleeObj);
			}
		}

		sondeEncerclee = b;

		doFirePropertyChange("sondeEncerclee", oldsondeEncercleeObj, newsondeEncercleeObj);
		targets = getClassListeners(oldsondeEncercleeObj, newsondeEncercleeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.sondeEncercleePropChg( this, oldsondeEncercleeObj, newsondeEncercleeObj);
			}
		}
	}
	public boolean	getSondeEncerclee( ) {
		return sondeEncerclee;
	}
	public void setTypePlanControle( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypePlanControle = typePlanControle;
		Object oldtypePlanControleObj = new Integer(oldtypePlanControle);
		Object newtypePlanControleObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typePlanControle", oldtypePlanControleObj, newtypePlanControleObj);

		Vector targets = getClassListeners(oldtypePlanControleObj, newtypePlanControleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.typePlanControleVetoChg( this, oldtypePlanControleObj, newtypePlanControleObj);
			}
		}

		typePlanControle = i;

		doFirePropertyChange("typePlanControle", oldtypePlanControleObj, newtypePlanControleObj);
		targets = getClassListeners(oldtypePlanControleObj, newtypePlanControleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.typePlanControlePropChg( this, oldtypePlanControleObj, newtypePlanControleObj);
			}
		}
	}
	public int	getTypePlanControle( ) {
		return typePlanControle;
	}
	public void setThetaAZero( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldthetaAZero = thetaAZero;
		Object oldthetaAZeroObj = Boolean.valueOf(oldthetaAZero);
		Object newthetaAZeroObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("thetaAZero", oldthetaAZeroObj, newthetaAZeroObj);

		Vector targets = getClassListeners(oldthetaAZeroObj, newthetaAZeroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.thetaAZeroVetoChg( this, oldthetaAZeroObj, newthetaAZeroObj);
			}
		}

		thetaAZero = b;

		doFirePropertyChange("thetaAZero", oldthetaAZeroObj, newthetaAZeroObj);
		targets = getClassListeners(oldthetaAZeroObj, newthetaAZeroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.thetaAZeroPropChg( this, oldthetaAZeroObj, newthetaAZeroObj);
			}
		}
	}
	public boolean	getThetaAZero( ) {
		return thetaAZero;
	}
	public void setPositionCentreSondes( PositionCentreSonde[] p )
			throws java.beans.PropertyVetoException
	{
		PositionCentreSonde[] oldpositionCentreSondes = positionCentreSondes;

		vetoableChangeListeners.fireVetoableChange("positionCentreSondes", oldpositionCentreSondes, p);

		Vector targets = getClassListeners(oldpositionCentreSondes, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.positionCentreSondesVetoChg( this, oldpositionCentreSondes, p);
			}
		}

		int nodeIndex = getInsertionIndex("positionCentreSondes", 0);
		positionCentreSondes = p;

		doFirePropertyChange("positionCentreSondes", oldpositionCentreSondes, p);
		targets = getClassListeners(oldpositionCentreSondes, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.positionCentreSondesPropChg( this, oldpositionCentreSondes, p);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldpositionCentreSondes != null ) oldln = oldpositionCentreSondes.length;
		if( p != null ) newln = p.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldpositionCentreSondes != null && ii < oldln ) oldNode = oldpositionCentreSondes[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(p != null && ii < newln ) newNode = p[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "positionCentreSondes"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public PositionCentreSonde[]	getPositionCentreSondes( ) {
		return positionCentreSondes;
	}
	public void setPositionCentreSondesAt( PositionCentreSonde p, int indx0 )
			throws java.beans.PropertyVetoException
	{
		PositionCentreSonde oldpositionCentreSondes = positionCentreSondes[indx0];

		vetoableChangeListeners.fireVetoableChange("positionCentreSondes", oldpositionCentreSondes, p);

		Vector targets = getClassListeners(oldpositionCentreSondes, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.positionCentreSondesVetoChg( this, oldpositionCentreSondes, p);
			}
		}

		int nodeIndex = getInsertionIndex("positionCentreSondes", indx0);
		positionCentreSondes[indx0] = p;
		doFirePropertyChange("positionCentreSondes", oldpositionCentreSondes, p);
		targets = getClassListeners(oldpositionCentreSondes, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				RepereSondeListener target = (RepereSondeListener)targets.elementAt(ii);
				target.positionCentreSondesPropChg( this, oldpositionCentreSondes, p);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldpositionCentreSondes != null ) oldNode = oldpositionCentreSondes.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(p != null ) newNode = p.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "positionCentreSondes"
										, nodeIndex
										);
	}
	public void addPositionCentreSondes( PositionCentreSonde p )
			throws java.beans.PropertyVetoException
	{
		PositionCentreSonde[]ptab = new PositionCentreSonde[] {p};
		addPositionCentreSondes(ptab);
	}
	public int getPositionCentreSondesLength( ) {
		int ln = 0;
		if( positionCentreSondes != null )
			ln = positionCentreSondes.length;
		return ln;
	}
	public void addPositionCentreSondes( PositionCentreSonde[] p )
			throws java.beans.PropertyVetoException
	{
		PositionCentreSonde[] oldpositionCentreSondes = positionCentreSondes;
		PositionCentreSonde[] newpositionCentreSondes;
		int indxdeb = 0;
		if( oldpositionCentreSondes != null ) {
			indxdeb = oldpositionCentreSondes.length;
			newpositionCentreSondes = new PositionCentreSonde[indxdeb+p.length];
			System.arraycopy(oldpositionCentreSondes, 0, newpositionCentreSondes, 0, indxdeb);
			System.arraycopy(p,0,newpositionCentreSondes, indxdeb, p.length);
		}
		else {
			newpositionCentreSondes = new PositionCentreSonde[p.length];
			System.arraycopy(p,0,newpositionCentreSondes, 0, p.length);
		}

		setPositionCentreSondes(newpositionCentreSondes);
	}
	public PositionCentreSonde	getPositionCentreSondes( int indx0 ) {
		return positionCentreSondes[indx0];
	}

	public void removePositionCentreSondes( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		PositionCentreSonde[] oldpositionCentreSondes = positionCentreSondes;
		PositionCentreSonde[] newpositionCentreSondes = null;
		if( oldpositionCentreSondes != null ) {
			if( indx >= oldpositionCentreSondes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpositionCentreSondes.length > 1 ) {
				newpositionCentreSondes = new PositionCentreSonde[oldpositionCentreSondes.length-1];
				if( indx > 0 )
					System.arraycopy(oldpositionCentreSondes,0,newpositionCentreSondes,0,indx);
				if( indx < oldpositionCentreSondes.length-1 )
					System.arraycopy(oldpositionCentreSondes,indx+1,newpositionCentreSondes,indx,oldpositionCentreSondes.length-indx-1);
			}
		}
		setPositionCentreSondes(newpositionCentreSondes);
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
	public synchronized void addRepereSondeListener(RepereSondeListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeRepereSondeListener(RepereSondeListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe RepereSonde
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static RepereSonde getRepereSonde( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof RepereSonde )
				return (RepereSonde)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("positionCentreSondes")) {
			if(positionCentreSondes != null) {
				for(int i=0; i<positionCentreSondes.length && i <indexVar; i++ )
					if(positionCentreSondes[i] != null) index++;
			}
			return index;
		}
		if(positionCentreSondes != null) {
			for(int i=0; i<positionCentreSondes.length; i++ )
				if(positionCentreSondes[i] != null) index++;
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
			RepereSonde leclone = (RepereSonde)super.clone();
			if( this.positionCentreSondes != null ) {
				leclone.positionCentreSondes = new PositionCentreSonde[positionCentreSondes.length];
				for( int i = 0; i < positionCentreSondes.length; i++ )
					leclone.positionCentreSondes[i] = (PositionCentreSonde)this.positionCentreSondes[i].clone();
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
		if( obj == null || !(obj instanceof RepereSonde) )
			return false;
		if( DCloneable.class.isAssignableFrom(RepereSonde.class.getSuperclass()) && !super.equals(obj) )
			return false;

		RepereSonde o = (RepereSonde)obj;
		if( positionCentreSondes == null ) {
			if( o.positionCentreSondes != null )
				return false;
		}
		else if( o.positionCentreSondes == null )
			return false;
		else {
			if( positionCentreSondes.length != o.positionCentreSondes.length )
					return false;
			for( int i = 0; i < positionCentreSondes.length; i++ ) {
				if( positionCentreSondes[i] ==  null ) {
					if( o.positionCentreSondes[i] != null)
						return false;
					continue;
				}
				if( !positionCentreSondes[i].equals(o.positionCentreSondes[i]))
					return false;
			}
		}
		if( offsetIncrementRef != o.offsetIncrementRef)
			return false;
		if( offsetScanningRef != o.offsetScanningRef)
			return false;
		if( offsetZRef != o.offsetZRef)
			return false;
		if( rotation != o.rotation)
			return false;
		if( sondeEncerclee != o.sondeEncerclee)
			return false;
		if( typePlanControle != o.typePlanControle)
			return false;
		if( thetaAZero != o.thetaAZero)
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
			RepereSonde o = (RepereSonde)objclone;
			
				if( o.positionCentreSondes == null)
					setPositionCentreSondes( null );
				else {
					PositionCentreSonde[] newO = new PositionCentreSonde[o.positionCentreSondes.length];
					for( int i = 0; i < o.positionCentreSondes.length; i++ ) {
						PositionCentreSonde c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createPositionCentreSonde();
						c.setEqualTo( o.positionCentreSondes[i]);
						newO[i] = c;
					}
					setPositionCentreSondes(newO);
				}
			setOffsetIncrementRef(o.offsetIncrementRef);
			setOffsetScanningRef(o.offsetScanningRef);
			setOffsetZRef(o.offsetZRef);
			setRotation(o.rotation);
			setSondeEncerclee(o.sondeEncerclee);
			setTypePlanControle(o.typePlanControle);
			setThetaAZero(o.thetaAZero);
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
		if( "positionCentreSondes".equals(propertyname) )
			return true;
		if( "offsetIncrementRef".equals(propertyname) )
			return true;
		if( "offsetScanningRef".equals(propertyname) )
			return true;
		if( "offsetZRef".equals(propertyname) )
			return true;
		if( "rotation".equals(propertyname) )
			return true;
		if( "sondeEncerclee".equals(propertyname) )
			return true;
		if( "typePlanControle".equals(propertyname) )
			return true;
		if( "thetaAZero".equals(propertyname) )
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
		if( positionCentreSondes != null ) {
			for( int i = 0; i < positionCentreSondes.length; i++ ) {
				if( positionCentreSondes[i] !=  null )
					positionCentreSondes[i].xmlEvent(xev);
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
		return new RepereSondeDataSourceSupport( );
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


	protected class RepereSondeDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected RepereSondeDataSourceSupport() {
			super(RepereSonde.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( RepereSonde.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)RepereSonde.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(9);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createOffsetIncrementRefDataItemProducer());
			itemlist.add(createOffsetScanningRefDataItemProducer());
			itemlist.add(createOffsetZRefDataItemProducer());
			itemlist.add(createRotationDataItemProducer());
			itemlist.add(createSondeEncercleeDataItemProducer());
			itemlist.add(createTypePlanControleDataItemProducer());
			itemlist.add(createThetaAZeroDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(RepereSonde.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(RepereSonde.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetIncrementRefDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(RepereSonde.this, "offsetIncrementRef");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetScanningRefDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(RepereSonde.this, "offsetScanningRef");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetZRefDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(RepereSonde.this, "offsetZRef");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRotationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(RepereSonde.this, "rotation");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSondeEncercleeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(RepereSonde.this, "sondeEncerclee");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypePlanControleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(RepereSonde.this, "typePlanControle");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createThetaAZeroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(RepereSonde.this, "thetaAZero");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
