/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : alarminput_1_0.dtd
*	tag XML    : <Input>
*/
package fr.callarex.alarminput;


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


public class Input 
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
	private transient String		titre = "Entrée";
	private transient String		toolTip = "Entrée d'alarme";
	private int		indiceInput = 0;
	private int[]		linkedGates;
	private int[]		linkedSequences;
	private int[]		linkedSequencePlages;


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
	public Input() {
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
				InputListener target = (InputListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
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
				InputListener target = (InputListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setIndiceInput( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindiceInput = indiceInput;
		Object oldindiceInputObj = new Integer(oldindiceInput);
		Object newindiceInputObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indiceInput", oldindiceInputObj, newindiceInputObj);

		Vector targets = getClassListeners(oldindiceInputObj, newindiceInputObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.indiceInputVetoChg( this, oldindiceInputObj, newindiceInputObj);
			}
		}

		indiceInput = i;

		doFirePropertyChange("indiceInput", oldindiceInputObj, newindiceInputObj);
		targets = getClassListeners(oldindiceInputObj, newindiceInputObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.indiceInputPropChg( this, oldindiceInputObj, newindiceInputObj);
			}
		}
	}
	public int	getIndiceInput( ) {
		return indiceInput;
	}
	public void setLinkedGates( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldlinkedGates = linkedGates;

		vetoableChangeListeners.fireVetoableChange("linkedGates", oldlinkedGates, i);

		Vector targets = getClassListeners(oldlinkedGates, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedGatesVetoChg( this, oldlinkedGates, i);
			}
		}

		linkedGates = i;

		doFirePropertyChange("linkedGates", oldlinkedGates, i);
		targets = getClassListeners(oldlinkedGates, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedGatesPropChg( this, oldlinkedGates, i);
			}
		}
	}
	public int[]	getLinkedGates( ) {
		return linkedGates;
	}
	public void setLinkedGatesAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldlinkedGates = linkedGates[indx0];
		Object oldlinkedGatesObj = new Integer(oldlinkedGates);
		Object newlinkedGatesObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("linkedGates", oldlinkedGatesObj, newlinkedGatesObj);

		Vector targets = getClassListeners(oldlinkedGatesObj, newlinkedGatesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedGatesVetoChg( this, oldlinkedGatesObj, newlinkedGatesObj);
			}
		}

		linkedGates[indx0] = i;
		doFirePropertyChange("linkedGates", oldlinkedGatesObj, newlinkedGatesObj);
		targets = getClassListeners(oldlinkedGatesObj, newlinkedGatesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedGatesPropChg( this, oldlinkedGatesObj, newlinkedGatesObj);
			}
		}
	}
	public void addLinkedGates( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addLinkedGates(itab);
	}
	public int getLinkedGatesLength( ) {
		int ln = 0;
		if( linkedGates != null )
			ln = linkedGates.length;
		return ln;
	}
	public void addLinkedGates( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldlinkedGates = linkedGates;
		int[] newlinkedGates;
		int indxdeb = 0;
		if( oldlinkedGates != null ) {
			indxdeb = oldlinkedGates.length;
			newlinkedGates = new int[indxdeb+i.length];
			System.arraycopy(oldlinkedGates, 0, newlinkedGates, 0, indxdeb);
			System.arraycopy(i,0,newlinkedGates, indxdeb, i.length);
		}
		else {
			newlinkedGates = new int[i.length];
			System.arraycopy(i,0,newlinkedGates, 0, i.length);
		}

		setLinkedGates(newlinkedGates);
	}
	public int	getLinkedGates( int indx0 ) {
		return linkedGates[indx0];
	}

	public void removeLinkedGates( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldlinkedGates = linkedGates;
		int[] newlinkedGates = null;
		if( oldlinkedGates != null ) {
			if( indx >= oldlinkedGates.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldlinkedGates.length > 1 ) {
				newlinkedGates = new int[oldlinkedGates.length-1];
				if( indx > 0 )
					System.arraycopy(oldlinkedGates,0,newlinkedGates,0,indx);
				if( indx < oldlinkedGates.length-1 )
					System.arraycopy(oldlinkedGates,indx+1,newlinkedGates,indx,oldlinkedGates.length-indx-1);
			}
		}
		setLinkedGates(newlinkedGates);
	}
	public void setLinkedSequences( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldlinkedSequences = linkedSequences;

		vetoableChangeListeners.fireVetoableChange("linkedSequences", oldlinkedSequences, i);

		Vector targets = getClassListeners(oldlinkedSequences, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedSequencesVetoChg( this, oldlinkedSequences, i);
			}
		}

		linkedSequences = i;

		doFirePropertyChange("linkedSequences", oldlinkedSequences, i);
		targets = getClassListeners(oldlinkedSequences, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedSequencesPropChg( this, oldlinkedSequences, i);
			}
		}
	}
	public int[]	getLinkedSequences( ) {
		return linkedSequences;
	}
	public void setLinkedSequencesAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldlinkedSequences = linkedSequences[indx0];
		Object oldlinkedSequencesObj = new Integer(oldlinkedSequences);
		Object newlinkedSequencesObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("linkedSequences", oldlinkedSequencesObj, newlinkedSequencesObj);

		Vector targets = getClassListeners(oldlinkedSequencesObj, newlinkedSequencesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedSequencesVetoChg( this, oldlinkedSequencesObj, newlinkedSequencesObj);
			}
		}

		linkedSequences[indx0] = i;
		doFirePropertyChange("linkedSequences", oldlinkedSequencesObj, newlinkedSequencesObj);
		targets = getClassListeners(oldlinkedSequencesObj, newlinkedSequencesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedSequencesPropChg( this, oldlinkedSequencesObj, newlinkedSequencesObj);
			}
		}
	}
	public void addLinkedSequences( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addLinkedSequences(itab);
	}
	public int getLinkedSequencesLength( ) {
		int ln = 0;
		if( linkedSequences != null )
			ln = linkedSequences.length;
		return ln;
	}
	public void addLinkedSequences( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldlinkedSequences = linkedSequences;
		int[] newlinkedSequences;
		int indxdeb = 0;
		if( oldlinkedSequences != null ) {
			indxdeb = oldlinkedSequences.length;
			newlinkedSequences = new int[indxdeb+i.length];
			System.arraycopy(oldlinkedSequences, 0, newlinkedSequences, 0, indxdeb);
			System.arraycopy(i,0,newlinkedSequences, indxdeb, i.length);
		}
		else {
			newlinkedSequences = new int[i.length];
			System.arraycopy(i,0,newlinkedSequences, 0, i.length);
		}

		setLinkedSequences(newlinkedSequences);
	}
	public int	getLinkedSequences( int indx0 ) {
		return linkedSequences[indx0];
	}

	public void removeLinkedSequences( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldlinkedSequences = linkedSequences;
		int[] newlinkedSequences = null;
		if( oldlinkedSequences != null ) {
			if( indx >= oldlinkedSequences.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldlinkedSequences.length > 1 ) {
				newlinkedSequences = new int[oldlinkedSequences.length-1];
				if( indx > 0 )
					System.arraycopy(oldlinkedSequences,0,newlinkedSequences,0,indx);
				if( indx < oldlinkedSequences.length-1 )
					System.arraycopy(oldlinkedSequences,indx+1,newlinkedSequences,indx,oldlinkedSequences.length-indx-1);
			}
		}
		setLinkedSequences(newlinkedSequences);
	}
	public void setLinkedSequencePlages( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldlinkedSequencePlages = linkedSequencePlages;

		vetoableChangeListeners.fireVetoableChange("linkedSequencePlages", oldlinkedSequencePlages, i);

		Vector targets = getClassListeners(oldlinkedSequencePlages, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedSequencePlagesVetoChg( this, oldlinkedSequencePlages, i);
			}
		}

		linkedSequencePlages = i;

		doFirePropertyChange("linkedSequencePlages", oldlinkedSequencePlages, i);
		targets = getClassListeners(oldlinkedSequencePlages, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedSequencePlagesPropChg( this, oldlinkedSequencePlages, i);
			}
		}
	}
	public int[]	getLinkedSequencePlages( ) {
		return linkedSequencePlages;
	}
	public void setLinkedSequencePlagesAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldlinkedSequencePlages = linkedSequencePlages[indx0];
		Object oldlinkedSequencePlagesObj = new Integer(oldlinkedSequencePlages);
		Object newlinkedSequencePlagesObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("linkedSequencePlages", oldlinkedSequencePlagesObj, newlinkedSequencePlagesObj);

		Vector targets = getClassListeners(oldlinkedSequencePlagesObj, newlinkedSequencePlagesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedSequencePlagesVetoChg( this, oldlinkedSequencePlagesObj, newlinkedSequencePlagesObj);
			}
		}

		linkedSequencePlages[indx0] = i;
		doFirePropertyChange("linkedSequencePlages", oldlinkedSequencePlagesObj, newlinkedSequencePlagesObj);
		targets = getClassListeners(oldlinkedSequencePlagesObj, newlinkedSequencePlagesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				InputListener target = (InputListener)targets.elementAt(ii);
				target.linkedSequencePlagesPropChg( this, oldlinkedSequencePlagesObj, newlinkedSequencePlagesObj);
			}
		}
	}
	public void addLinkedSequencePlages( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addLinkedSequencePlages(itab);
	}
	public int getLinkedSequencePlagesLength( ) {
		int ln = 0;
		if( linkedSequencePlages != null )
			ln = linkedSequencePlages.length;
		return ln;
	}
	public void addLinkedSequencePlages( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldlinkedSequencePlages = linkedSequencePlages;
		int[] newlinkedSequencePlages;
		int indxdeb = 0;
		if( oldlinkedSequencePlages != null ) {
			indxdeb = oldlinkedSequencePlages.length;
			newlinkedSequencePlages = new int[indxdeb+i.length];
			System.arraycopy(oldlinkedSequencePlages, 0, newlinkedSequencePlages, 0, indxdeb);
			System.arraycopy(i,0,newlinkedSequencePlages, indxdeb, i.length);
		}
		else {
			newlinkedSequencePlages = new int[i.length];
			System.arraycopy(i,0,newlinkedSequencePlages, 0, i.length);
		}

		setLinkedSequencePlages(newlinkedSequencePlages);
	}
	public int	getLinkedSequencePlages( int indx0 ) {
		return linkedSequencePlages[indx0];
	}

	public void removeLinkedSequencePlages( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldlinkedSequencePlages = linkedSequencePlages;
		int[] newlinkedSequencePlages = null;
		if( oldlinkedSequencePlages != null ) {
			if( indx >= oldlinkedSequencePlages.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldlinkedSequencePlages.length > 1 ) {
				newlinkedSequencePlages = new int[oldlinkedSequencePlages.length-1];
				if( indx > 0 )
					System.arraycopy(oldlinkedSequencePlages,0,newlinkedSequencePlages,0,indx);
				if( indx < oldlinkedSequencePlages.length-1 )
					System.arraycopy(oldlinkedSequencePlages,indx+1,newlinkedSequencePlages,indx,oldlinkedSequencePlages.length-indx-1);
			}
		}
		setLinkedSequencePlages(newlinkedSequencePlages);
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
	public synchronized void addInputListener(InputListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeInputListener(InputListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Input
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Input getInput( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Input )
				return (Input)path[i];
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
			Input leclone = (Input)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			if( linkedGates != null )
				leclone.linkedGates = linkedGates.clone();
			if( linkedSequences != null )
				leclone.linkedSequences = linkedSequences.clone();
			if( linkedSequencePlages != null )
				leclone.linkedSequencePlages = linkedSequencePlages.clone();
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
		if( obj == null || !(obj instanceof Input) )
			return false;
		if( DCloneable.class.isAssignableFrom(Input.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Input o = (Input)obj;
		if( indiceInput != o.indiceInput)
			return false;
		if( !java.util.Arrays.equals(linkedGates, o.linkedGates))
			return false;
		if( !java.util.Arrays.equals(linkedSequences, o.linkedSequences))
			return false;
		if( !java.util.Arrays.equals(linkedSequencePlages, o.linkedSequencePlages))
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
			Input o = (Input)objclone;
			
			setIndiceInput(o.indiceInput);
			setLinkedGates(o.linkedGates);
			setLinkedSequences(o.linkedSequences);
			setLinkedSequencePlages(o.linkedSequencePlages);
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
		if( "indiceInput".equals(propertyname) )
			return true;
		if( "linkedGates".equals(propertyname) )
			return true;
		if( "linkedSequences".equals(propertyname) )
			return true;
		if( "linkedSequencePlages".equals(propertyname) )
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
		return new InputDataSourceSupport( );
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


	protected class InputDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected InputDataSourceSupport() {
			super(Input.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Input.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Input.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(3);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createIndiceInputDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Input.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Input.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndiceInputDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Input.this, "indiceInput");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
