/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : paramgensave_1_0.dtd
*	tag XML    : <ParamGenSave>
*/
package fr.callarex.paramgensave;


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


public class ParamGenSave 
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
	private transient String		titre = "Paramètres généraux";
	private transient String		toolTip = "Sauvegarde des paramètres généraux";
	private int		freqNum = 0;
	private double		tensionEmmissionBalayage = 0.0;
	private double		largeurPulseBalayage = 0.0;
	private double		retardNumerisationBalayage = 0.0;
	private double		longueurNumerisation = 0.0;
	private int		frequenceTir = 1000;
	private boolean		modeRedresse = false;
	private double		gainBalayage = 0.0;
	private double		gainNumerique = 0.0;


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
	public ParamGenSave() {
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
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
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
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setFreqNum( int i )
			throws java.beans.PropertyVetoException
	{
		int oldfreqNum = freqNum;
		Object oldfreqNumObj = new Integer(oldfreqNum);
		Object newfreqNumObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("freqNum", oldfreqNumObj, newfreqNumObj);

		Vector targets = getClassListeners(oldfreqNumObj, newfreqNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.freqNumVetoChg( this, oldfreqNumObj, newfreqNumObj);
			}
		}

		freqNum = i;

		doFirePropertyChange("freqNum", oldfreqNumObj, newfreqNumObj);
		targets = getClassListeners(oldfreqNumObj, newfreqNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.freqNumPropChg( this, oldfreqNumObj, newfreqNumObj);
			}
		}
	}
	public int	getFreqNum( ) {
		return freqNum;
	}
	public void setTensionEmmissionBalayage( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtensionEmmissionBalayage = tensionEmmissionBalayage;
		Object oldtensionEmmissionBalayageObj = new Double(oldtensionEmmissionBalayage);
		Object newtensionEmmissionBalayageObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tensionEmmissionBalayage", oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);

		Vector targets = getClassListeners(oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.tensionEmmissionBalayageVetoChg( this, oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);
			}
		}

		tensionEmmissionBalayage = d;

		doFirePropertyChange("tensionEmmissionBalayage", oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);
		targets = getClassListeners(oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.tensionEmmissionBalayagePropChg( this, oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);
			}
		}
	}
	public double	getTensionEmmissionBalayage( ) {
		return tensionEmmissionBalayage;
	}
	public void setLargeurPulseBalayage( double d )
			throws java.beans.PropertyVetoException
	{
		double oldlargeurPulseBalayage = largeurPulseBalayage;
		Object oldlargeurPulseBalayageObj = new Double(oldlargeurPulseBalayage);
		Object newlargeurPulseBalayageObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("largeurPulseBalayage", oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);

		Vector targets = getClassListeners(oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.largeurPulseBalayageVetoChg( this, oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);
			}
		}

		largeurPulseBalayage = d;

		doFirePropertyChange("largeurPulseBalayage", oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);
		targets = getClassListeners(oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.largeurPulseBalayagePropChg( this, oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);
			}
		}
	}
	public double	getLargeurPulseBalayage( ) {
		return largeurPulseBalayage;
	}
	public void setRetardNumerisationBalayage( double d )
			throws java.beans.PropertyVetoException
	{
		double oldretardNumerisationBalayage = retardNumerisationBalayage;
		Object oldretardNumerisationBalayageObj = new Double(oldretardNumerisationBalayage);
		Object newretardNumerisationBalayageObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("retardNumerisationBalayage", oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);

		Vector targets = getClassListeners(oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.retardNumerisationBalayageVetoChg( this, oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);
			}
		}

		retardNumerisationBalayage = d;

		doFirePropertyChange("retardNumerisationBalayage", oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);
		targets = getClassListeners(oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.retardNumerisationBalayagePropChg( this, oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);
			}
		}
	}
	public double	getRetardNumerisationBalayage( ) {
		return retardNumerisationBalayage;
	}
	public void setLongueurNumerisation( double d )
			throws java.beans.PropertyVetoException
	{
		double oldlongueurNumerisation = longueurNumerisation;
		Object oldlongueurNumerisationObj = new Double(oldlongueurNumerisation);
		Object newlongueurNumerisationObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("longueurNumerisation", oldlongueurNumerisationObj, newlongueurNumerisationObj);

		Vector targets = getClassListeners(oldlongueurNumerisationObj, newlongueurNumerisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.longueurNumerisationVetoChg( this, oldlongueurNumerisationObj, newlongueurNumerisationObj);
			}
		}

		longueurNumerisation = d;

		doFirePropertyChange("longueurNumerisation", oldlongueurNumerisationObj, newlongueurNumerisationObj);
		targets = getClassListeners(oldlongueurNumerisationObj, newlongueurNumerisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.longueurNumerisationPropChg( this, oldlongueurNumerisationObj, newlongueurNumerisationObj);
			}
		}
	}
	public double	getLongueurNumerisation( ) {
		return longueurNumerisation;
	}
	public void setFrequenceTir( int i )
			throws java.beans.PropertyVetoException
	{
		int oldfrequenceTir = frequenceTir;
		Object oldfrequenceTirObj = new Integer(oldfrequenceTir);
		Object newfrequenceTirObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("frequenceTir", oldfrequenceTirObj, newfrequenceTirObj);

		Vector targets = getClassListeners(oldfrequenceTirObj, newfrequenceTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.frequenceTirVetoChg( this, oldfrequenceTirObj, newfrequenceTirObj);
			}
		}

		frequenceTir = i;

		doFirePropertyChange("frequenceTir", oldfrequenceTirObj, newfrequenceTirObj);
		targets = getClassListeners(oldfrequenceTirObj, newfrequenceTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.frequenceTirPropChg( this, oldfrequenceTirObj, newfrequenceTirObj);
			}
		}
	}
	public int	getFrequenceTir( ) {
		return frequenceTir;
	}
	public void setModeRedresse( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldmodeRedresse = modeRedresse;
		Object oldmodeRedresseObj = Boolean.valueOf(oldmodeRedresse);
		Object newmodeRedresseObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("modeRedresse", oldmodeRedresseObj, newmodeRedresseObj);

		Vector targets = getClassListeners(oldmodeRedresseObj, newmodeRedresseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.modeRedresseVetoChg( this, oldmodeRedresseObj, newmodeRedresseObj);
			}
		}

		modeRedresse = b;

		doFirePropertyChange("modeRedresse", oldmodeRedresseObj, newmodeRedresseObj);
		targets = getClassListeners(oldmodeRedresseObj, newmodeRedresseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.modeRedressePropChg( this, oldmodeRedresseObj, newmodeRedresseObj);
			}
		}
	}
	public boolean	getModeRedresse( ) {
		return modeRedresse;
	}
	public void setGainBalayage( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainBalayage = gainBalayage;
		Object oldgainBalayageObj = new Double(oldgainBalayage);
		Object newgainBalayageObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainBalayage", oldgainBalayageObj, newgainBalayageObj);

		Vector targets = getClassListeners(oldgainBalayageObj, newgainBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.gainBalayageVetoChg( this, oldgainBalayageObj, newgainBalayageObj);
			}
		}

		gainBalayage = d;

		doFirePropertyChange("gainBalayage", oldgainBalayageObj, newgainBalayageObj);
		targets = getClassListeners(oldgainBalayageObj, newgainBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.gainBalayagePropChg( this, oldgainBalayageObj, newgainBalayageObj);
			}
		}
	}
	public double	getGainBalayage( ) {
		return gainBalayage;
	}
	public void setGainNumerique( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainNumerique = gainNumerique;
		Object oldgainNumeriqueObj = new Double(oldgainNumerique);
		Object newgainNumeriqueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainNumerique", oldgainNumeriqueObj, newgainNumeriqueObj);

		Vector targets = getClassListeners(oldgainNumeriqueObj, newgainNumeriqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.gainNumeriqueVetoChg( this, oldgainNumeriqueObj, newgainNumeriqueObj);
			}
		}

		gainNumerique = d;

		doFirePropertyChange("gainNumerique", oldgainNumeriqueObj, newgainNumeriqueObj);
		targets = getClassListeners(oldgainNumeriqueObj, newgainNumeriqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParamGenSaveListener target = (ParamGenSaveListener)targets.elementAt(ii);
				target.gainNumeriquePropChg( this, oldgainNumeriqueObj, newgainNumeriqueObj);
			}
		}
	}
	public double	getGainNumerique( ) {
		return gainNumerique;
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
	public synchronized void addParamGenSaveListener(ParamGenSaveListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeParamGenSaveListener(ParamGenSaveListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ParamGenSave
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ParamGenSave getParamGenSave( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ParamGenSave )
				return (ParamGenSave)path[i];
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
			ParamGenSave leclone = (ParamGenSave)super.clone();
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
		if( obj == null || !(obj instanceof ParamGenSave) )
			return false;
		if( DCloneable.class.isAssignableFrom(ParamGenSave.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ParamGenSave o = (ParamGenSave)obj;
		if( freqNum != o.freqNum)
			return false;
		if( tensionEmmissionBalayage != o.tensionEmmissionBalayage)
			return false;
		if( largeurPulseBalayage != o.largeurPulseBalayage)
			return false;
		if( retardNumerisationBalayage != o.retardNumerisationBalayage)
			return false;
		if( longueurNumerisation != o.longueurNumerisation)
			return false;
		if( frequenceTir != o.frequenceTir)
			return false;
		if( modeRedresse != o.modeRedresse)
			return false;
		if( gainBalayage != o.gainBalayage)
			return false;
		if( gainNumerique != o.gainNumerique)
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
			ParamGenSave o = (ParamGenSave)objclone;
			
			setFreqNum(o.freqNum);
			setTensionEmmissionBalayage(o.tensionEmmissionBalayage);
			setLargeurPulseBalayage(o.largeurPulseBalayage);
			setRetardNumerisationBalayage(o.retardNumerisationBalayage);
			setLongueurNumerisation(o.longueurNumerisation);
			setFrequenceTir(o.frequenceTir);
			setModeRedresse(o.modeRedresse);
			setGainBalayage(o.gainBalayage);
			setGainNumerique(o.gainNumerique);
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
		if( "freqNum".equals(propertyname) )
			return true;
		if( "tensionEmmissionBalayage".equals(propertyname) )
			return true;
		if( "largeurPulseBalayage".equals(propertyname) )
			return true;
		if( "retardNumerisationBalayage".equals(propertyname) )
			return true;
		if( "longueurNumerisation".equals(propertyname) )
			return true;
		if( "frequenceTir".equals(propertyname) )
			return true;
		if( "modeRedresse".equals(propertyname) )
			return true;
		if( "gainBalayage".equals(propertyname) )
			return true;
		if( "gainNumerique".equals(propertyname) )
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
		return new ParamGenSaveDataSourceSupport( );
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


	protected class ParamGenSaveDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ParamGenSaveDataSourceSupport() {
			super(ParamGenSave.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ParamGenSave.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ParamGenSave.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(11);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createFreqNumDataItemProducer());
			itemlist.add(createTensionEmmissionBalayageDataItemProducer());
			itemlist.add(createLargeurPulseBalayageDataItemProducer());
			itemlist.add(createRetardNumerisationBalayageDataItemProducer());
			itemlist.add(createLongueurNumerisationDataItemProducer());
			itemlist.add(createFrequenceTirDataItemProducer());
			itemlist.add(createModeRedresseDataItemProducer());
			itemlist.add(createGainBalayageDataItemProducer());
			itemlist.add(createGainNumeriqueDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParamGenSave.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParamGenSave.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFreqNumDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParamGenSave.this, "freqNum");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTensionEmmissionBalayageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParamGenSave.this, "tensionEmmissionBalayage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLargeurPulseBalayageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParamGenSave.this, "largeurPulseBalayage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRetardNumerisationBalayageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParamGenSave.this, "retardNumerisationBalayage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurNumerisationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParamGenSave.this, "longueurNumerisation");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFrequenceTirDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParamGenSave.this, "frequenceTir");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeRedresseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParamGenSave.this, "modeRedresse");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainBalayageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParamGenSave.this, "gainBalayage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainNumeriqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParamGenSave.this, "gainNumerique");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
