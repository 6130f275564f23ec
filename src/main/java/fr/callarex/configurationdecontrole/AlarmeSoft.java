/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <AlarmeSoft>
*/
package fr.callarex.configurationdecontrole;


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


public class AlarmeSoft 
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
	private transient String		titre = "Alarme";
	private transient String		toolTip = "Alarme logicielle";
	private String		nom = "nouveau";
	private int		gate = 1;
	private double		seuil = 50.0;
	private int		modeApparition = 0;
	private int		antiparasiteBas = 0;
	private int		antiparasiteHaut = 0;
	private int		alternance = 0;
	private int		proximity = 0;
	private boolean		inhibWithAcqui = false;
	private boolean		sortieSonore = false;
	private double		dureeSon = 2.0;
	private double		dureeVisu = 2.0;
	private transient boolean		etatCourant = false;
	private transient boolean		etatSortieSon = false;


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
	public AlarmeSoft() {
		idNum = ++occNum;
		addVetoableChangeListener( new AlarmeSoftRangeVetoListener() );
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
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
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
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setNom( String s )
			throws java.beans.PropertyVetoException
	{
		String oldnom = nom;

		vetoableChangeListeners.fireVetoableChange("nom", oldnom, s);

		Vector targets = getClassListeners(oldnom, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.nomVetoChg( this, oldnom, s);
			}
		}

		nom = s;

		doFirePropertyChange("nom", oldnom, s);
		targets = getClassListeners(oldnom, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.nomPropChg( this, oldnom, s);
			}
		}
	}
	public String	getNom( ) {
		return nom;
	}
	public DataRange getNomDataRange ( ) throws AppliError {
		 return new StringRange("25");
	}
	public void setGate( int i )
			throws java.beans.PropertyVetoException
	{
		int oldgate = gate;
		Object oldgateObj = new Integer(oldgate);
		Object newgateObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("gate", oldgateObj, newgateObj);

		Vector targets = getClassListeners(oldgateObj, newgateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.gateVetoChg( this, oldgateObj, newgateObj);
			}
		}

		gate = i;

		doFirePropertyChange("gate", oldgateObj, newgateObj);
		targets = getClassListeners(oldgateObj, newgateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.gatePropChg( this, oldgateObj, newgateObj);
			}
		}
	}
	public int	getGate( ) {
		return gate;
	}
	public void setSeuil( double d )
			throws java.beans.PropertyVetoException
	{
		double oldseuil = seuil;
		Object oldseuilObj = new Double(oldseuil);
		Object newseuilObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("seuil", oldseuilObj, newseuilObj);

		Vector targets = getClassListeners(oldseuilObj, newseuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.seuilVetoChg( this, oldseuilObj, newseuilObj);
			}
		}

		seuil = d;

		doFirePropertyChange("seuil", oldseuilObj, newseuilObj);
		targets = getClassListeners(oldseuilObj, newseuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.seuilPropChg( this, oldseuilObj, newseuilObj);
			}
		}
	}
	public double	getSeuil( ) {
		return seuil;
	}
	public void setModeApparition( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmodeApparition = modeApparition;
		Object oldmodeApparitionObj = new Integer(oldmodeApparition);
		Object newmodeApparitionObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("modeApparition", oldmodeApparitionObj, newmodeApparitionObj);

		Vector targets = getClassListeners(oldmodeApparitionObj, newmodeApparitionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.modeApparitionVetoChg( this, oldmodeApparitionObj, newmodeApparitionObj);
			}
		}

		modeApparition = i;

		doFirePropertyChange("modeApparition", oldmodeApparitionObj, newmodeApparitionObj);
		targets = getClassListeners(oldmodeApparitionObj, newmodeApparitionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.modeApparitionPropChg( this, oldmodeApparitionObj, newmodeApparitionObj);
			}
		}
	}
	public int	getModeApparition( ) {
		return modeApparition;
	}
	public void setAntiparasiteBas( int i )
			throws java.beans.PropertyVetoException
	{
		int oldantiparasiteBas = antiparasiteBas;
		Object oldantiparasiteBasObj = new Integer(oldantiparasiteBas);
		Object newantiparasiteBasObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("antiparasiteBas", oldantiparasiteBasObj, newantiparasiteBasObj);

		Vector targets = getClassListeners(oldantiparasiteBasObj, newantiparasiteBasObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.antiparasiteBasVetoChg( this, oldantiparasiteBasObj, newantiparasiteBasObj);
			}
		}

		antiparasiteBas = i;

		doFirePropertyChange("antiparasiteBas", oldantiparasiteBasObj, newantiparasiteBasObj);
		targets = getClassListeners(oldantiparasiteBasObj, newantiparasiteBasObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.antiparasiteBasPropChg( this, oldantiparasiteBasObj, newantiparasiteBasObj);
			}
		}
	}
	public int	getAntiparasiteBas( ) {
		return antiparasiteBas;
	}
	public void setAntiparasiteHaut( int i )
			throws java.beans.PropertyVetoException
	{
		int oldantiparasiteHaut = antiparasiteHaut;
		Object oldantiparasiteHautObj = new Integer(oldantiparasiteHaut);
		Object newantiparasiteHautObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("antiparasiteHaut", oldantiparasiteHautObj, newantiparasiteHautObj);

		Vector targets = getClassListeners(oldantiparasiteHautObj, newantiparasiteHautObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.antiparasiteHautVetoChg( this, oldantiparasiteHautObj, newantiparasiteHautObj);
			}
		}

		antiparasiteHaut = i;

		doFirePropertyChange("antiparasiteHaut", oldantiparasiteHautObj, newantiparasiteHautObj);
		targets = getClassListeners(oldantiparasiteHautObj, newantiparasiteHautObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.antiparasiteHautPropChg( this, oldantiparasiteHautObj, newantiparasiteHautObj);
			}
		}
	}
	public int	getAntiparasiteHaut( ) {
		return antiparasiteHaut;
	}
	public void setAlternance( int i )
			throws java.beans.PropertyVetoException
	{
		int oldalternance = alternance;
		Object oldalternanceObj = new Integer(oldalternance);
		Object newalternanceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("alternance", oldalternanceObj, newalternanceObj);

		Vector targets = getClassListeners(oldalternanceObj, newalternanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.alternanceVetoChg( this, oldalternanceObj, newalternanceObj);
			}
		}

		alternance = i;

		doFirePropertyChange("alternance", oldalternanceObj, newalternanceObj);
		targets = getClassListeners(oldalternanceObj, newalternanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.alternancePropChg( this, oldalternanceObj, newalternanceObj);
			}
		}
	}
	public int	getAlternance( ) {
		return alternance;
	}
	public void setProximity( int i )
			throws java.beans.PropertyVetoException
	{
		int oldproximity = proximity;
		Object oldproximityObj = new Integer(oldproximity);
		Object newproximityObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("proximity", oldproximityObj, newproximityObj);

		Vector targets = getClassListeners(oldproximityObj, newproximityObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.proximityVetoChg( this, oldproximityObj, newproximityObj);
			}
		}

		proximity = i;

		doFirePropertyChange("proximity", oldproximityObj, newproximityObj);
		targets = getClassListeners(oldproximityObj, newproximityObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.proximityPropChg( this, oldproximityObj, newproximityObj);
			}
		}
	}
	public int	getProximity( ) {
		return proximity;
	}
	public void setInhibWithAcqui( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldinhibWithAcqui = inhibWithAcqui;
		Object oldinhibWithAcquiObj = Boolean.valueOf(oldinhibWithAcqui);
		Object newinhibWithAcquiObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("inhibWithAcqui", oldinhibWithAcquiObj, newinhibWithAcquiObj);

		Vector targets = getClassListeners(oldinhibWithAcquiObj, newinhibWithAcquiObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.inhibWithAcquiVetoChg( this, oldinhibWithAcquiObj, newinhibWithAcquiObj);
			}
		}

		inhibWithAcqui = b;

		doFirePropertyChange("inhibWithAcqui", oldinhibWithAcquiObj, newinhibWithAcquiObj);
		targets = getClassListeners(oldinhibWithAcquiObj, newinhibWithAcquiObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.inhibWithAcquiPropChg( this, oldinhibWithAcquiObj, newinhibWithAcquiObj);
			}
		}
	}
	public boolean	getInhibWithAcqui( ) {
		return inhibWithAcqui;
	}
	public void setSortieSonore( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsortieSonore = sortieSonore;
		Object oldsortieSonoreObj = Boolean.valueOf(oldsortieSonore);
		Object newsortieSonoreObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("sortieSonore", oldsortieSonoreObj, newsortieSonoreObj);

		Vector targets = getClassListeners(oldsortieSonoreObj, newsortieSonoreObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.sortieSonoreVetoChg( this, oldsortieSonoreObj, newsortieSonoreObj);
			}
		}

		sortieSonore = b;

		doFirePropertyChange("sortieSonore", oldsortieSonoreObj, newsortieSonoreObj);
		targets = getClassListeners(oldsortieSonoreObj, newsortieSonoreObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.sortieSonorePropChg( this, oldsortieSonoreObj, newsortieSonoreObj);
			}
		}
	}
	public boolean	getSortieSonore( ) {
		return sortieSonore;
	}
	public void setDureeSon( double d )
			throws java.beans.PropertyVetoException
	{
		double olddureeSon = dureeSon;
		Object olddureeSonObj = new Double(olddureeSon);
		Object newdureeSonObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dureeSon", olddureeSonObj, newdureeSonObj);

		Vector targets = getClassListeners(olddureeSonObj, newdureeSonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.dureeSonVetoChg( this, olddureeSonObj, newdureeSonObj);
			}
		}

		dureeSon = d;

		doFirePropertyChange("dureeSon", olddureeSonObj, newdureeSonObj);
		targets = getClassListeners(olddureeSonObj, newdureeSonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.dureeSonPropChg( this, olddureeSonObj, newdureeSonObj);
			}
		}
	}
	public double	getDureeSon( ) {
		return dureeSon;
	}
	public void setDureeVisu( double d )
			throws java.beans.PropertyVetoException
	{
		double olddureeVisu = dureeVisu;
		Object olddureeVisuObj = new Double(olddureeVisu);
		Object newdureeVisuObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dureeVisu", olddureeVisuObj, newdureeVisuObj);

		Vector targets = getClassListeners(olddureeVisuObj, newdureeVisuObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.dureeVisuVetoChg( this, olddureeVisuObj, newdureeVisuObj);
			}
		}

		dureeVisu = d;

		doFirePropertyChange("dureeVisu", olddureeVisuObj, newdureeVisuObj);
		targets = getClassListeners(olddureeVisuObj, newdureeVisuObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.dureeVisuPropChg( this, olddureeVisuObj, newdureeVisuObj);
			}
		}
	}
	public double	getDureeVisu( ) {
		return dureeVisu;
	}
	public void setEtatCourant( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldetatCourant = etatCourant;
		Object oldetatCourantObj = Boolean.valueOf(oldetatCourant);
		Object newetatCourantObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("etatCourant", oldetatCourantObj, newetatCourantObj);

		Vector targets = getClassListeners(oldetatCourantObj, newetatCourantObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.etatCourantVetoChg( this, oldetatCourantObj, newetatCourantObj);
			}
		}

		etatCourant = b;

		doFirePropertyChange("etatCourant", oldetatCourantObj, newetatCourantObj);
		targets = getClassListeners(oldetatCourantObj, newetatCourantObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.etatCourantPropChg( this, oldetatCourantObj, newetatCourantObj);
			}
		}
	}
	public boolean	getEtatCourant( ) {
		return etatCourant;
	}
	public void setEtatSortieSon( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldetatSortieSon = etatSortieSon;
		Object oldetatSortieSonObj = Boolean.valueOf(oldetatSortieSon);
		Object newetatSortieSonObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("etatSortieSon", oldetatSortieSonObj, newetatSortieSonObj);

		Vector targets = getClassListeners(oldetatSortieSonObj, newetatSortieSonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.etatSortieSonVetoChg( this, oldetatSortieSonObj, newetatSortieSonObj);
			}
		}

		etatSortieSon = b;

		doFirePropertyChange("etatSortieSon", oldetatSortieSonObj, newetatSortieSonObj);
		targets = getClassListeners(oldetatSortieSonObj, newetatSortieSonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeSoftListener target = (AlarmeSoftListener)targets.elementAt(ii);
				target.etatSortieSonPropChg( this, oldetatSortieSonObj, newetatSortieSonObj);
			}
		}
	}
	public boolean	getEtatSortieSon( ) {
		return etatSortieSon;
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
	public synchronized void addAlarmeSoftListener(AlarmeSoftListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeAlarmeSoftListener(AlarmeSoftListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe AlarmeSoft
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static AlarmeSoft getAlarmeSoft( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof AlarmeSoft )
				return (AlarmeSoft)path[i];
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
			AlarmeSoft leclone = (AlarmeSoft)super.clone();
			leclone.idNum = ++occNum;
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.addVetoableChangeListener( new AlarmeSoftRangeVetoListener() );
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
		if( obj == null || !(obj instanceof AlarmeSoft) )
			return false;
		if( DCloneable.class.isAssignableFrom(AlarmeSoft.class.getSuperclass()) && !super.equals(obj) )
			return false;

		AlarmeSoft o = (AlarmeSoft)obj;
		if( nom ==  null ) {
			if( o.nom != null)
					return false;
		}
		else {
			if( !nom.equals(o.nom))
				return false;
		}
		if( gate != o.gate)
			return false;
		if( seuil != o.seuil)
			return false;
		if( modeApparition != o.modeApparition)
			return false;
		if( antiparasiteBas != o.antiparasiteBas)
			return false;
		if( antiparasiteHaut != o.antiparasiteHaut)
			return false;
		if( alternance != o.alternance)
			return false;
		if( proximity != o.proximity)
			return false;
		if( inhibWithAcqui != o.inhibWithAcqui)
			return false;
		if( sortieSonore != o.sortieSonore)
			return false;
		if( dureeSon != o.dureeSon)
			return false;
		if( dureeVisu != o.dureeVisu)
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
			AlarmeSoft o = (AlarmeSoft)objclone;
			
			setNom(o.nom);
			setGate(o.gate);
			setSeuil(o.seuil);
			setModeApparition(o.modeApparition);
			setAntiparasiteBas(o.antiparasiteBas);
			setAntiparasiteHaut(o.antiparasiteHaut);
			setAlternance(o.alternance);
			setProximity(o.proximity);
			setInhibWithAcqui(o.inhibWithAcqui);
			setSortieSonore(o.sortieSonore);
			setDureeSon(o.dureeSon);
			setDureeVisu(o.dureeVisu);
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
		if( "nom".equals(propertyname) )
			return true;
		if( "gate".equals(propertyname) )
			return true;
		if( "seuil".equals(propertyname) )
			return true;
		if( "modeApparition".equals(propertyname) )
			return true;
		if( "antiparasiteBas".equals(propertyname) )
			return true;
		if( "antiparasiteHaut".equals(propertyname) )
			return true;
		if( "alternance".equals(propertyname) )
			return true;
		if( "proximity".equals(propertyname) )
			return true;
		if( "inhibWithAcqui".equals(propertyname) )
			return true;
		if( "sortieSonore".equals(propertyname) )
			return true;
		if( "dureeSon".equals(propertyname) )
			return true;
		if( "dureeVisu".equals(propertyname) )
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
		return new AlarmeSoftDataSourceSupport( );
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


	protected class AlarmeSoftDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected AlarmeSoftDataSourceSupport() {
			super(AlarmeSoft.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( AlarmeSoft.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)AlarmeSoft.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(16);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createNomDataItemProducer());
			itemlist.add(createGateDataItemProducer());
			itemlist.add(createSeuilDataItemProducer());
			itemlist.add(createModeApparitionDataItemProducer());
			itemlist.add(createAntiparasiteBasDataItemProducer());
			itemlist.add(createAntiparasiteHautDataItemProducer());
			itemlist.add(createAlternanceDataItemProducer());
			itemlist.add(createProximityDataItemProducer());
			itemlist.add(createInhibWithAcquiDataItemProducer());
			itemlist.add(createSortieSonoreDataItemProducer());
			itemlist.add(createDureeSonDataItemProducer());
			itemlist.add(createDureeVisuDataItemProducer());
			itemlist.add(createEtatCourantDataItemProducer());
			itemlist.add(createEtatSortieSonDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNomDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "nom");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "gate");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSeuilDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "seuil");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeApparitionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "modeApparition");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAntiparasiteBasDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "antiparasiteBas");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAntiparasiteHautDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "antiparasiteHaut");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAlternanceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "alternance");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProximityDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "proximity");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createInhibWithAcquiDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "inhibWithAcqui");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieSonoreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "sortieSonore");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDureeSonDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "dureeSon");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDureeVisuDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "dureeVisu");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEtatCourantDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "etatCourant");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEtatSortieSonDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeSoft.this, "etatSortieSon");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
