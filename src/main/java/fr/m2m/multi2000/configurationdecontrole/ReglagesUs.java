/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ReglagesUs>
*/
package fr.m2m.multi2000.configurationdecontrole;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.units.*;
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


public class ReglagesUs 
		implements fr.ralbetor.application.objet.ObjTextDescriptor, fr.ralbetor.application.objet.ObjIconDescriptor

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
		  "controle"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Réglage US";
	private transient String		toolTip = "Réglage ultrasonore";
	private boolean		actif = false;
	private int		counterModification = 0;
	private String		criterionCumulAscanSelectionMultiPass;
	private int		criterionCumulAscanSelectionOnePass = 0;
	private transient boolean		lastPassForcedCumulPeak = false;
	private transient int		maxChannelLength;
	private String		name;
	private boolean		sequenceVraiEnable;
	private double		sequenceVraiScale = 1.0;
	private int		sommeMoyenne = -1;
	private String		criterionCumulAscanType;
	private String		criterionCumulAscanCoef;


/* Déclaration des variables membre */
	private Controle		controle;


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
	public ReglagesUs() {
		idNum = ++occNum;
		addVetoableChangeListener( new ReglagesUsRangeVetoListener() );
	}


/* Déclaration des méthodes d'accès */
	public void setTitre( String s ) {
		String oldtitre = titre;
		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		Vector targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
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
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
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
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.actifVetoChg( this, oldactifObj, newactifObj);
			}
		}

		actif = b;

		doFirePropertyChange("actif", oldactifObj, newactifObj);
		targets = getClassListeners(oldactifObj, newactifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.actifPropChg( this, oldactifObj, newactifObj);
			}
		}
	}
	public boolean	getActif( ) {
		return actif;
	}
	public void setCounterModification( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcounterModification = counterModification;
		Object oldcounterModificationObj = new Integer(oldcounterModification);
		Object newcounterModificationObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("counterModification", oldcounterModificationObj, newcounterModificationObj);

		Vector targets = getClassListeners(oldcounterModificationObj, newcounterModificationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.counterModificationVetoChg( this, oldcounterModificationObj, newcounterModificationObj);
			}
		}

		counterModification = i;

		doFirePropertyChange("counterModification", oldcounterModificationObj, newcounterModificationObj);
		targets = getClassListeners(oldcounterModificationObj, newcounterModificationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.counterModificationPropChg( this, oldcounterModificationObj, newcounterModificationObj);
			}
		}
	}
	public int	getCounterModification( ) {
		return counterModification;
	}
	public void setCriterionCumulAscanSelectionMultiPass( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcriterionCumulAscanSelectionMultiPass = criterionCumulAscanSelectionMultiPass;

		vetoableChangeListeners.fireVetoableChange("criterionCumulAscanSelectionMultiPass", oldcriterionCumulAscanSelectionMultiPass, s);

		Vector targets = getClassListeners(oldcriterionCumulAscanSelectionMultiPass, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.criterionCumulAscanSelectionMultiPassVetoChg( this, oldcriterionCumulAscanSelectionMultiPass, s);
			}
		}

		criterionCumulAscanSelectionMultiPass = s;

		doFirePropertyChange("criterionCumulAscanSelectionMultiPass", oldcriterionCumulAscanSelectionMultiPass, s);
		targets = getClassListeners(oldcriterionCumulAscanSelectionMultiPass, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.criterionCumulAscanSelectionMultiPassPropChg( this, oldcriterionCumulAscanSelectionMultiPass, s);
			}
		}
	}
	public String	getCriterionCumulAscanSelectionMultiPass( ) {
		return criterionCumulAscanSelectionMultiPass;
	}
	public void setCriterionCumulAscanSelectionOnePass( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcriterionCumulAscanSelectionOnePass = criterionCumulAscanSelectionOnePass;
		Object oldcriterionCumulAscanSelectionOnePassObj = new Integer(oldcriterionCumulAscanSelectionOnePass);
		Object newcriterionCumulAscanSelectionOnePassObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("criterionCumulAscanSelectionOnePass", oldcriterionCumulAscanSelectionOnePassObj, newcriterionCumulAscanSelectionOnePassObj);

		Vector targets = getClassListeners(oldcriterionCumulAscanSelectionOnePassObj, newcriterionCumulAscanSelectionOnePassObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.criterionCumulAscanSelectionOnePassVetoChg( this, oldcriterionCumulAscanSelectionOnePassObj, newcriterionCumulAscanSelectionOnePassObj);
			}
		}

		criterionCumulAscanSelectionOnePass = i;

		doFirePropertyChange("criterionCumulAscanSelectionOnePass", oldcriterionCumulAscanSelectionOnePassObj, newcriterionCumulAscanSelectionOnePassObj);
		targets = getClassListeners(oldcriterionCumulAscanSelectionOnePassObj, newcriterionCumulAscanSelectionOnePassObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.criterionCumulAscanSelectionOnePassPropChg( this, oldcriterionCumulAscanSelectionOnePassObj, newcriterionCumulAscanSelectionOnePassObj);
			}
		}
	}
	public int	getCriterionCumulAscanSelectionOnePass( ) {
		return criterionCumulAscanSelectionOnePass;
	}
	public void setLastPassForcedCumulPeak( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlastPassForcedCumulPeak = lastPassForcedCumulPeak;
		Object oldlastPassForcedCumulPeakObj = Boolean.valueOf(oldlastPassForcedCumulPeak);
		Object newlastPassForcedCumulPeakObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("lastPassForcedCumulPeak", oldlastPassForcedCumulPeakObj, newlastPassForcedCumulPeakObj);

		Vector targets = getClassListeners(oldlastPassForcedCumulPeakObj, newlastPassForcedCumulPeakObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.lastPassForcedCumulPeakVetoChg( this, oldlastPassForcedCumulPeakObj, newlastPassForcedCumulPeakObj);
			}
		}

		lastPassForcedCumulPeak = b;

		doFirePropertyChange("lastPassForcedCumulPeak", oldlastPassForcedCumulPeakObj, newlastPassForcedCumulPeakObj);
		targets = getClassListeners(oldlastPassForcedCumulPeakObj, newlastPassForcedCumulPeakObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.lastPassForcedCumulPeakPropChg( this, oldlastPassForcedCumulPeakObj, newlastPassForcedCumulPeakObj);
			}
		}
	}
	public boolean	getLastPassForcedCumulPeak( ) {
		return lastPassForcedCumulPeak;
	}
	public void setMaxChannelLength( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmaxChannelLength = maxChannelLength;
		Object oldmaxChannelLengthObj = new Integer(oldmaxChannelLength);
		Object newmaxChannelLengthObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("maxChannelLength", oldmaxChannelLengthObj, newmaxChannelLengthObj);

		Vector targets = getClassListeners(oldmaxChannelLengthObj, newmaxChannelLengthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.maxChannelLengthVetoChg( this, oldmaxChannelLengthObj, newmaxChannelLengthObj);
			}
		}

		maxChannelLength = i;

		doFirePropertyChange("maxChannelLength", oldmaxChannelLengthObj, newmaxChannelLengthObj);
		targets = getClassListeners(oldmaxChannelLengthObj, newmaxChannelLengthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.maxChannelLengthPropChg( this, oldmaxChannelLengthObj, newmaxChannelLengthObj);
			}
		}
	}
	public int	getMaxChannelLength( ) {
		return maxChannelLength;
	}
	public void setName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldname = name;

		vetoableChangeListeners.fireVetoableChange("name", oldname, s);

		Vector targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.nameVetoChg( this, oldname, s);
			}
		}

		name = s;

		doFirePropertyChange("name", oldname, s);
		targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.namePropChg( this, oldname, s);
			}
		}
	}
	public String	getName( ) {
		return name;
	}
	public DataRange getNameDataRange ( ) throws AppliError {
		 return new StringRange("64");
	}
	public void setSequenceVraiEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsequenceVraiEnable = sequenceVraiEnable;
		Object oldsequenceVraiEnableObj = Boolean.valueOf(oldsequenceVraiEnable);
		Object newsequenceVraiEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("sequenceVraiEnable", oldsequenceVraiEnableObj, newsequenceVraiEnableObj);

		Vector targets = getClassListeners(oldsequenceVraiEnableObj, newsequenceVraiEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.sequenceVraiEnableVetoChg( this, oldsequenceVraiEnableObj, newsequenceVraiEnableObj);
			}
		}

		sequenceVraiEnable = b;

		doFirePropertyChange("sequenceVraiEnable", oldsequenceVraiEnableObj, newsequenceVraiEnableObj);
		targets = getClassListeners(oldsequenceVraiEnableObj, newsequenceVraiEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.sequenceVraiEnablePropChg( this, oldsequenceVraiEnableObj, newsequenceVraiEnableObj);
			}
		}
	}
	public boolean	getSequenceVraiEnable( ) {
		return sequenceVraiEnable;
	}
	public void setSequenceVraiScale( double d )
			throws java.beans.PropertyVetoException
	{
		double oldsequenceVraiScale = sequenceVraiScale;
		Object oldsequenceVraiScaleObj = new Double(oldsequenceVraiScale);
		Object newsequenceVraiScaleObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("sequenceVraiScale", oldsequenceVraiScaleObj, newsequenceVraiScaleObj);

		Vector targets = getClassListeners(oldsequenceVraiScaleObj, newsequenceVraiScaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.sequenceVraiScaleVetoChg( this, oldsequenceVraiScaleObj, newsequenceVraiScaleObj);
			}
		}

		sequenceVraiScale = d;

		doFirePropertyChange("sequenceVraiScale", oldsequenceVraiScaleObj, newsequenceVraiScaleObj);
		targets = getClassListeners(oldsequenceVraiScaleObj, newsequenceVraiScaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.sequenceVraiScalePropChg( this, oldsequenceVraiScaleObj, newsequenceVraiScaleObj);
			}
		}
	}
	public double	getSequenceVraiScale( ) {
		return sequenceVraiScale;
	}
	public void setSommeMoyenne( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsommeMoyenne = sommeMoyenne;
		Object oldsommeMoyenneObj = new Integer(oldsommeMoyenne);
		Object newsommeMoyenneObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sommeMoyenne", oldsommeMoyenneObj, newsommeMoyenneObj);

		Vector targets = getClassListeners(oldsommeMoyenneObj, newsommeMoyenneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.sommeMoyenneVetoChg( this, oldsommeMoyenneObj, newsommeMoyenneObj);
			}
		}

		sommeMoyenne = i;

		doFirePropertyChange("sommeMoyenne", oldsommeMoyenneObj, newsommeMoyenneObj);
		targets = getClassListeners(oldsommeMoyenneObj, newsommeMoyenneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.sommeMoyennePropChg( this, oldsommeMoyenneObj, newsommeMoyenneObj);
			}
		}
	}
	public int	getSommeMoyenne( ) {
		return sommeMoyenne;
	}
	public void setCriterionCumulAscanType( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcriterionCumulAscanType = criterionCumulAscanType;

		vetoableChangeListeners.fireVetoableChange("criterionCumulAscanType", oldcriterionCumulAscanType, s);

		Vector targets = getClassListeners(oldcriterionCumulAscanType, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.criterionCumulAscanTypeVetoChg( this, oldcriterionCumulAscanType, s);
			}
		}

		criterionCumulAscanType = s;

		doFirePropertyChange("criterionCumulAscanType", oldcriterionCumulAscanType, s);
		targets = getClassListeners(oldcriterionCumulAscanType, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.criterionCumulAscanTypePropChg( this, oldcriterionCumulAscanType, s);
			}
		}
	}
	public String	getCriterionCumulAscanType( ) {
		return criterionCumulAscanType;
	}
	public void setCriterionCumulAscanCoef( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcriterionCumulAscanCoef = criterionCumulAscanCoef;

		vetoableChangeListeners.fireVetoableChange("criterionCumulAscanCoef", oldcriterionCumulAscanCoef, s);

		Vector targets = getClassListeners(oldcriterionCumulAscanCoef, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.criterionCumulAscanCoefVetoChg( this, oldcriterionCumulAscanCoef, s);
			}
		}

		criterionCumulAscanCoef = s;

		doFirePropertyChange("criterionCumulAscanCoef", oldcriterionCumulAscanCoef, s);
		targets = getClassListeners(oldcriterionCumulAscanCoef, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.criterionCumulAscanCoefPropChg( this, oldcriterionCumulAscanCoef, s);
			}
		}
	}
	public String	getCriterionCumulAscanCoef( ) {
		return criterionCumulAscanCoef;
	}
	public void setControle( Controle c )
			throws java.beans.PropertyVetoException
	{
		Controle oldcontrole = controle;

		vetoableChangeListeners.fireVetoableChange("controle", oldcontrole, c);

		Vector targets = getClassListeners(oldcontrole, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.controleVetoChg( this, oldcontrole, c);
			}
		}

		int nodeIndex = getInsertionIndex("controle", 0);
		controle = c;

		doFirePropertyChange("controle", oldcontrole, c);
		targets = getClassListeners(oldcontrole, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReglagesUsListener target = (ReglagesUsListener)targets.elementAt(ii);
				target.controlePropChg( this, oldcontrole, c);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldcontrole != null ) oldNode = oldcontrole.getTreeNode();
		if(c != null ) newNode = c.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "controle"
										, nodeIndex
										);
	}
	public Controle	getControle( ) {
		return controle;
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
	public synchronized void addReglagesUsListener(ReglagesUsListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeReglagesUsListener(ReglagesUsListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ReglagesUs
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ReglagesUs getReglagesUs( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ReglagesUs )
				return (ReglagesUs)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("controle")) return index;
		else if(controle!= null ) index++;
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
			ReglagesUs leclone = (ReglagesUs)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.addVetoableChangeListener( new ReglagesUsRangeVetoListener() );
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.controle != null ) {
				leclone.controle = (Controle)this.controle.clone();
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
		if( obj == null || !(obj instanceof ReglagesUs) )
			return false;
		if( DCloneable.class.isAssignableFrom(ReglagesUs.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ReglagesUs o = (ReglagesUs)obj;
		if( controle ==  null ) {
			if( o.controle != null)
					return false;
		}
		else {
			if( !controle.equals(o.controle))
				return false;
		}
		if( actif != o.actif)
			return false;
		if( counterModification != o.counterModification)
			return false;
		if( criterionCumulAscanSelectionMultiPass ==  null ) {
			if( o.criterionCumulAscanSelectionMultiPass != null)
					return false;
		}
		else {
			if( !criterionCumulAscanSelectionMultiPass.equals(o.criterionCumulAscanSelectionMultiPass))
				return false;
		}
		if( criterionCumulAscanSelectionOnePass != o.criterionCumulAscanSelectionOnePass)
			return false;
		if( name ==  null ) {
			if( o.name != null)
					return false;
		}
		else {
			if( !name.equals(o.name))
				return false;
		}
		if( sequenceVraiEnable != o.sequenceVraiEnable)
			return false;
		if( sequenceVraiScale != o.sequenceVraiScale)
			return false;
		if( sommeMoyenne != o.sommeMoyenne)
			return false;
		if( criterionCumulAscanType ==  null ) {
			if( o.criterionCumulAscanType != null)
					return false;
		}
		else {
			if( !criterionCumulAscanType.equals(o.criterionCumulAscanType))
				return false;
		}
		if( criterionCumulAscanCoef ==  null ) {
			if( o.criterionCumulAscanCoef != null)
					return false;
		}
		else {
			if( !criterionCumulAscanCoef.equals(o.criterionCumulAscanCoef))
				return false;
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
		try {
			ReglagesUs o = (ReglagesUs)objclone;
			
				if(controle == null) {
					if(o.controle != null) {
						Controle c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createControle();
						c.setEqualTo( o.controle);
						setControle( c );
					}
				}
				else {
					if(o.controle == null)
						setControle( null );
					else
						controle.setEqualTo(o.controle);
				}
			setActif(o.actif);
			setCounterModification(o.counterModification);
			setCriterionCumulAscanSelectionMultiPass(o.criterionCumulAscanSelectionMultiPass);
			setCriterionCumulAscanSelectionOnePass(o.criterionCumulAscanSelectionOnePass);
			setName(o.name);
			setSequenceVraiEnable(o.sequenceVraiEnable);
			setSequenceVraiScale(o.sequenceVraiScale);
			setSommeMoyenne(o.sommeMoyenne);
			setCriterionCumulAscanType(o.criterionCumulAscanType);
			setCriterionCumulAscanCoef(o.criterionCumulAscanCoef);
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
		if( "controle".equals(propertyname) )
			return true;
		if( "actif".equals(propertyname) )
			return true;
		if( "counterModification".equals(propertyname) )
			return true;
		if( "criterionCumulAscanSelectionMultiPass".equals(propertyname) )
			return true;
		if( "criterionCumulAscanSelectionOnePass".equals(propertyname) )
			return true;
		if( "name".equals(propertyname) )
			return true;
		if( "sequenceVraiEnable".equals(propertyname) )
			return true;
		if( "sequenceVraiScale".equals(propertyname) )
			return true;
		if( "sommeMoyenne".equals(propertyname) )
			return true;
		if( "criterionCumulAscanType".equals(propertyname) )
			return true;
		if( "criterionCumulAscanCoef".equals(propertyname) )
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
		if( controle != null )
			controle.xmlEvent(xev);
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
		return new ReglagesUsDataSourceSupport( );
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



/* Complément écrit hors DTD */

	//support interface ObjIconDescriptor
	protected java.net.URL iconFileName;
	public javax.swing.ImageIcon getImageIcon() {
		if( iconFileName != null )
			return new javax.swing.ImageIcon(iconFileName);
		return null;
	}

	protected class ReglagesUsDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ReglagesUsDataSourceSupport() {
			super(ReglagesUs.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ReglagesUs.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ReglagesUs.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(14);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createActifDataItemProducer());
			itemlist.add(createCounterModificationDataItemProducer());
			itemlist.add(createCriterionCumulAscanSelectionMultiPassDataItemProducer());
			itemlist.add(createCriterionCumulAscanSelectionOnePassDataItemProducer());
			itemlist.add(createLastPassForcedCumulPeakDataItemProducer());
			itemlist.add(createMaxChannelLengthDataItemProducer());
			itemlist.add(createNameDataItemProducer());
			itemlist.add(createSequenceVraiEnableDataItemProducer());
			itemlist.add(createSequenceVraiScaleDataItemProducer());
			itemlist.add(createSommeMoyenneDataItemProducer());
			itemlist.add(createCriterionCumulAscanTypeDataItemProducer());
			itemlist.add(createCriterionCumulAscanCoefDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "actif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCounterModificationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "counterModification");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCriterionCumulAscanSelectionMultiPassDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "criterionCumulAscanSelectionMultiPass");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCriterionCumulAscanSelectionOnePassDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "criterionCumulAscanSelectionOnePass");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLastPassForcedCumulPeakDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "lastPassForcedCumulPeak");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMaxChannelLengthDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "maxChannelLength");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "name");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSequenceVraiEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "sequenceVraiEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSequenceVraiScaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "sequenceVraiScale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSommeMoyenneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "sommeMoyenne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCriterionCumulAscanTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "criterionCumulAscanType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCriterionCumulAscanCoefDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ReglagesUs.this, "criterionCumulAscanCoef");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
