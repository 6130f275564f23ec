/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/mesureepaisseur/mesureepaisseur_1_0.dtd
*	tag XML    : <SequenceEpParam>
*/
package fr.m2m.multi2000.mesureepaisseur;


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


public class SequenceEpParam 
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
	private transient String		titre = "Parametres de sequence";
	private transient String		toolTip = "Parametres de sequence";
	private boolean		actif = false;
	private float		echelleValMax = 0.0f;
	private float		echelleValMin = 0.0f;
	private String		infoControle;
	private int		sortieAnalogique = 0;
	private int		sortieTTL = 0;
	private int		sortieTTLNoMeasure = 0;
	private float		speedCoeff = 1.0f;
	private float		speedOffset = 0.0f;
	private int		tempsMaintien = 0;
	private int		typeTraitement = 0;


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
	public SequenceEpParam() {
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
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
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
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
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
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.actifVetoChg( this, oldactifObj, newactifObj);
			}
		}

		actif = b;

		doFirePropertyChange("actif", oldactifObj, newactifObj);
		targets = getClassListeners(oldactifObj, newactifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.actifPropChg( this, oldactifObj, newactifObj);
			}
		}
	}
	public boolean	getActif( ) {
		return actif;
	}
	public void setEchelleValMax( float f )
			throws java.beans.PropertyVetoException
	{
		float oldechelleValMax = echelleValMax;
		Object oldechelleValMaxObj = new Float(oldechelleValMax);
		Object newechelleValMaxObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("echelleValMax", oldechelleValMaxObj, newechelleValMaxObj);

		Vector targets = getClassListeners(oldechelleValMaxObj, newechelleValMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.echelleValMaxVetoChg( this, oldechelleValMaxObj, newechelleValMaxObj);
			}
		}

		echelleValMax = f;

		doFirePropertyChange("echelleValMax", oldechelleValMaxObj, newechelleValMaxObj);
		targets = getClassListeners(oldechelleValMaxObj, newechelleValMaxObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.echelleValMaxPropChg( this, oldechelleValMaxObj, newechelleValMaxObj);
			}
		}
	}
	public float	getEchelleValMax( ) {
		return echelleValMax;
	}
	public void setEchelleValMin( float f )
			throws java.beans.PropertyVetoException
	{
		float oldechelleValMin = echelleValMin;
		Object oldechelleValMinObj = new Float(oldechelleValMin);
		Object newechelleValMinObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("echelleValMin", oldechelleValMinObj, newechelleValMinObj);

		Vector targets = getClassListeners(oldechelleValMinObj, newechelleValMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.echelleValMinVetoChg( this, oldechelleValMinObj, newechelleValMinObj);
			}
		}

		echelleValMin = f;

		doFirePropertyChange("echelleValMin", oldechelleValMinObj, newechelleValMinObj);
		targets = getClassListeners(oldechelleValMinObj, newechelleValMinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.echelleValMinPropChg( this, oldechelleValMinObj, newechelleValMinObj);
			}
		}
	}
	public float	getEchelleValMin( ) {
		return echelleValMin;
	}
	public void setInfoControle( String s )
			throws java.beans.PropertyVetoException
	{
		String oldinfoControle = infoControle;

		vetoableChangeListeners.fireVetoableChange("infoControle", oldinfoControle, s);

		Vector targets = getClassListeners(oldinfoControle, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.infoControleVetoChg( this, oldinfoControle, s);
			}
		}

		infoControle = s;

		doFirePropertyChange("infoControle", oldinfoControle, s);
		targets = getClassListeners(oldinfoControle, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.infoControlePropChg( this, oldinfoControle, s);
			}
		}
	}
	public String	getInfoControle( ) {
		return infoControle;
	}
	public void setSortieAnalogique( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortieAnalogique = sortieAnalogique;
		Object oldsortieAnalogiqueObj = new Integer(oldsortieAnalogique);
		Object newsortieAnalogiqueObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieAnalogique", oldsortieAnalogiqueObj, newsortieAnalogiqueObj);

		Vector targets = getClassListeners(oldsortieAnalogiqueObj, newsortieAnalogiqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.sortieAnalogiqueVetoChg( this, oldsortieAnalogiqueObj, newsortieAnalogiqueObj);
			}
		}

		sortieAnalogique = i;

		doFirePropertyChange("sortieAnalogique", oldsortieAnalogiqueObj, newsortieAnalogiqueObj);
		targets = getClassListeners(oldsortieAnalogiqueObj, newsortieAnalogiqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.sortieAnalogiquePropChg( this, oldsortieAnalogiqueObj, newsortieAnalogiqueObj);
			}
		}
	}
	public int	getSortieAnalogique( ) {
		return sortieAnalogique;
	}
	public void setSortieTTL( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortieTTL = sortieTTL;
		Object oldsortieTTLObj = new Integer(oldsortieTTL);
		Object newsortieTTLObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieTTL", oldsortieTTLObj, newsortieTTLObj);

		Vector targets = getClassListeners(oldsortieTTLObj, newsortieTTLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.sortieTTLVetoChg( this, oldsortieTTLObj, newsortieTTLObj);
			}
		}

		sortieTTL = i;

		doFirePropertyChange("sortieTTL", oldsortieTTLObj, newsortieTTLObj);
		targets = getClassListeners(oldsortieTTLObj, newsortieTTLObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.sortieTTLPropChg( this, oldsortieTTLObj, newsortieTTLObj);
			}
		}
	}
	public int	getSortieTTL( ) {
		return sortieTTL;
	}
	public void setSortieTTLNoMeasure( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortieTTLNoMeasure = sortieTTLNoMeasure;
		Object oldsortieTTLNoMeasureObj = new Integer(oldsortieTTLNoMeasure);
		Object newsortieTTLNoMeasureObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieTTLNoMeasure", oldsortieTTLNoMeasureObj, newsortieTTLNoMeasureObj);

		Vector targets = getClassListeners(oldsortieTTLNoMeasureObj, newsortieTTLNoMeasureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.sortieTTLNoMeasureVetoChg( this, oldsortieTTLNoMeasureObj, newsortieTTLNoMeasureObj);
			}
		}

		sortieTTLNoMeasure = i;

		doFirePropertyChange("sortieTTLNoMeasure", oldsortieTTLNoMeasureObj, newsortieTTLNoMeasureObj);
		targets = getClassListeners(oldsortieTTLNoMeasureObj, newsortieTTLNoMeasureObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.sortieTTLNoMeasurePropChg( this, oldsortieTTLNoMeasureObj, newsortieTTLNoMeasureObj);
			}
		}
	}
	public int	getSortieTTLNoMeasure( ) {
		return sortieTTLNoMeasure;
	}
	public void setSpeedCoeff( float f )
			throws java.beans.PropertyVetoException
	{
		float oldspeedCoeff = speedCoeff;
		Object oldspeedCoeffObj = new Float(oldspeedCoeff);
		Object newspeedCoeffObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("speedCoeff", oldspeedCoeffObj, newspeedCoeffObj);

		Vector targets = getClassListeners(oldspeedCoeffObj, newspeedCoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.speedCoeffVetoChg( this, oldspeedCoeffObj, newspeedCoeffObj);
			}
		}

		speedCoeff = f;

		doFirePropertyChange("speedCoeff", oldspeedCoeffObj, newspeedCoeffObj);
		targets = getClassListeners(oldspeedCoeffObj, newspeedCoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.speedCoeffPropChg( this, oldspeedCoeffObj, newspeedCoeffObj);
			}
		}
	}
	public float	getSpeedCoeff( ) {
		return speedCoeff;
	}
	public void setSpeedOffset( float f )
			throws java.beans.PropertyVetoException
	{
		float oldspeedOffset = speedOffset;
		Object oldspeedOffsetObj = new Float(oldspeedOffset);
		Object newspeedOffsetObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("speedOffset", oldspeedOffsetObj, newspeedOffsetObj);

		Vector targets = getClassListeners(oldspeedOffsetObj, newspeedOffsetObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.speedOffsetVetoChg( this, oldspeedOffsetObj, newspeedOffsetObj);
			}
		}

		speedOffset = f;

		doFirePropertyChange("speedOffset", oldspeedOffsetObj, newspeedOffsetObj);
		targets = getClassListeners(oldspeedOffsetObj, newspeedOffsetObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.speedOffsetPropChg( this, oldspeedOffsetObj, newspeedOffsetObj);
			}
		}
	}
	public float	getSpeedOffset( ) {
		return speedOffset;
	}
	public void setTempsMaintien( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtempsMaintien = tempsMaintien;
		Object oldtempsMaintienObj = new Integer(oldtempsMaintien);
		Object newtempsMaintienObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tempsMaintien", oldtempsMaintienObj, newtempsMaintienObj);

		Vector targets = getClassListeners(oldtempsMaintienObj, newtempsMaintienObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.tempsMaintienVetoChg( this, oldtempsMaintienObj, newtempsMaintienObj);
			}
		}

		tempsMaintien = i;

		doFirePropertyChange("tempsMaintien", oldtempsMaintienObj, newtempsMaintienObj);
		targets = getClassListeners(oldtempsMaintienObj, newtempsMaintienObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.tempsMaintienPropChg( this, oldtempsMaintienObj, newtempsMaintienObj);
			}
		}
	}
	public int	getTempsMaintien( ) {
		return tempsMaintien;
	}
	public void setTypeTraitement( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeTraitement = typeTraitement;
		Object oldtypeTraitementObj = new Integer(oldtypeTraitement);
		Object newtypeTraitementObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeTraitement", oldtypeTraitementObj, newtypeTraitementObj);

		Vector targets = getClassListeners(oldtypeTraitementObj, newtypeTraitementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.typeTraitementVetoChg( this, oldtypeTraitementObj, newtypeTraitementObj);
			}
		}

		typeTraitement = i;

		doFirePropertyChange("typeTraitement", oldtypeTraitementObj, newtypeTraitementObj);
		targets = getClassListeners(oldtypeTraitementObj, newtypeTraitementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SequenceEpParamListener target = (SequenceEpParamListener)targets.elementAt(ii);
				target.typeTraitementPropChg( this, oldtypeTraitementObj, newtypeTraitementObj);
			}
		}
	}
	public int	getTypeTraitement( ) {
		return typeTraitement;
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
	public synchronized void addSequenceEpParamListener(SequenceEpParamListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeSequenceEpParamListener(SequenceEpParamListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe SequenceEpParam
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static SequenceEpParam getSequenceEpParam( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof SequenceEpParam )
				return (SequenceEpParam)path[i];
		}
		return null;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface
	* (hormis les supports d'écouteurs et le noeud d'arbre, qui sont recréés) */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			SequenceEpParam leclone = (SequenceEpParam)super.clone();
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
		if( obj == null || !(obj instanceof SequenceEpParam) )
			return false;
		if( DCloneable.class.isAssignableFrom(SequenceEpParam.class.getSuperclass()) && !super.equals(obj) )
			return false;

		SequenceEpParam o = (SequenceEpParam)obj;
		if( actif != o.actif)
			return false;
		if( echelleValMax != o.echelleValMax)
			return false;
		if( echelleValMin != o.echelleValMin)
			return false;
		if( infoControle ==  null ) {
			if( o.infoControle != null)
					return false;
		}
		else {
			if( !infoControle.equals(o.infoControle))
				return false;
		}
		if( sortieAnalogique != o.sortieAnalogique)
			return false;
		if( sortieTTL != o.sortieTTL)
			return false;
		if( sortieTTLNoMeasure != o.sortieTTLNoMeasure)
			return false;
		if( speedCoeff != o.speedCoeff)
			return false;
		if( speedOffset != o.speedOffset)
			return false;
		if( tempsMaintien != o.tempsMaintien)
			return false;
		if( typeTraitement != o.typeTraitement)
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
			SequenceEpParam o = (SequenceEpParam)objclone;
			
			setActif(o.actif);
			setEchelleValMax(o.echelleValMax);
			setEchelleValMin(o.echelleValMin);
			setInfoControle(o.infoControle);
			setSortieAnalogique(o.sortieAnalogique);
			setSortieTTL(o.sortieTTL);
			setSortieTTLNoMeasure(o.sortieTTLNoMeasure);
			setSpeedCoeff(o.speedCoeff);
			setSpeedOffset(o.speedOffset);
			setTempsMaintien(o.tempsMaintien);
			setTypeTraitement(o.typeTraitement);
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
		if( "actif".equals(propertyname) )
			return true;
		if( "echelleValMax".equals(propertyname) )
			return true;
		if( "echelleValMin".equals(propertyname) )
			return true;
		if( "infoControle".equals(propertyname) )
			return true;
		if( "sortieAnalogique".equals(propertyname) )
			return true;
		if( "sortieTTL".equals(propertyname) )
			return true;
		if( "sortieTTLNoMeasure".equals(propertyname) )
			return true;
		if( "speedCoeff".equals(propertyname) )
			return true;
		if( "speedOffset".equals(propertyname) )
			return true;
		if( "tempsMaintien".equals(propertyname) )
			return true;
		if( "typeTraitement".equals(propertyname) )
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
		return new SequenceEpParamDataSourceSupport( );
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


	protected class SequenceEpParamDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected SequenceEpParamDataSourceSupport() {
			super(SequenceEpParam.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( SequenceEpParam.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)SequenceEpParam.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(13);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createActifDataItemProducer());
			itemlist.add(createEchelleValMaxDataItemProducer());
			itemlist.add(createEchelleValMinDataItemProducer());
			itemlist.add(createInfoControleDataItemProducer());
			itemlist.add(createSortieAnalogiqueDataItemProducer());
			itemlist.add(createSortieTTLDataItemProducer());
			itemlist.add(createSortieTTLNoMeasureDataItemProducer());
			itemlist.add(createSpeedCoeffDataItemProducer());
			itemlist.add(createSpeedOffsetDataItemProducer());
			itemlist.add(createTempsMaintienDataItemProducer());
			itemlist.add(createTypeTraitementDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "actif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEchelleValMaxDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "echelleValMax");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEchelleValMinDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "echelleValMin");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createInfoControleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "infoControle");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieAnalogiqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "sortieAnalogique");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieTTLDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "sortieTTL");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieTTLNoMeasureDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "sortieTTLNoMeasure");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedCoeffDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "speedCoeff");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedOffsetDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "speedOffset");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTempsMaintienDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "tempsMaintien");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeTraitementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(SequenceEpParam.this, "typeTraitement");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
