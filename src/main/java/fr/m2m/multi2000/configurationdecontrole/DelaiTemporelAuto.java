/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DelaiTemporelAuto>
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


public class DelaiTemporelAuto 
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
	private transient String		titre = "Délai temporel automatique";
	private transient String		toolTip = "Délai temporel automatique";
	private boolean		delaiTemporelActif;
	private int		indexMode;
	private int		indexPorte;
	private double		profondeurNominale;
	private boolean		afficheTemps;
	private boolean		stopAuto = false;


/* Déclaration des variables membre */
	private float[][]		delaiTemporelCorrections;
	private float[][]		delaiTemporelMesures;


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
	public DelaiTemporelAuto() {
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
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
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
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setDelaiTemporelActif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddelaiTemporelActif = delaiTemporelActif;
		Object olddelaiTemporelActifObj = Boolean.valueOf(olddelaiTemporelActif);
		Object newdelaiTemporelActifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("delaiTemporelActif", olddelaiTemporelActifObj, newdelaiTemporelActifObj);

		Vector targets = getClassListeners(olddelaiTemporelActifObj, newdelaiTemporelActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.delaiTemporelActifVetoChg( this, olddelaiTemporelActifObj, newdelaiTemporelActifObj);
			}
		}

		delaiTemporelActif = b;

		doFirePropertyChange("delaiTemporelActif", olddelaiTemporelActifObj, newdelaiTemporelActifObj);
		targets = getClassListeners(olddelaiTemporelActifObj, newdelaiTemporelActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.delaiTemporelActifPropChg( this, olddelaiTemporelActifObj, newdelaiTemporelActifObj);
			}
		}
	}
	public boolean	getDelaiTemporelActif( ) {
		return delaiTemporelActif;
	}
	public void setIndexMode( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindexMode = indexMode;
		Object oldindexModeObj = new Integer(oldindexMode);
		Object newindexModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indexMode", oldindexModeObj, newindexModeObj);

		Vector targets = getClassListeners(oldindexModeObj, newindexModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.indexModeVetoChg( this, oldindexModeObj, newindexModeObj);
			}
		}

		indexMode = i;

		doFirePropertyChange("indexMode", oldindexModeObj, newindexModeObj);
		targets = getClassListeners(oldindexModeObj, newindexModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.indexModePropChg( this, oldindexModeObj, newindexModeObj);
			}
		}
	}
	public int	getIndexMode( ) {
		return indexMode;
	}
	public void setIndexPorte( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindexPorte = indexPorte;
		Object oldindexPorteObj = new Integer(oldindexPorte);
		Object newindexPorteObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indexPorte", oldindexPorteObj, newindexPorteObj);

		Vector targets = getClassListeners(oldindexPorteObj, newindexPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.indexPorteVetoChg( this, oldindexPorteObj, newindexPorteObj);
			}
		}

		indexPorte = i;

		doFirePropertyChange("indexPorte", oldindexPorteObj, newindexPorteObj);
		targets = getClassListeners(oldindexPorteObj, newindexPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.indexPortePropChg( this, oldindexPorteObj, newindexPorteObj);
			}
		}
	}
	public int	getIndexPorte( ) {
		return indexPorte;
	}
	public void setProfondeurNominale( double d )
			throws java.beans.PropertyVetoException
	{
		double oldprofondeurNominale = profondeurNominale;
		Object oldprofondeurNominaleObj = new Double(oldprofondeurNominale);
		Object newprofondeurNominaleObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("profondeurNominale", oldprofondeurNominaleObj, newprofondeurNominaleObj);

		Vector targets = getClassListeners(oldprofondeurNominaleObj, newprofondeurNominaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.profondeurNominaleVetoChg( this, oldprofondeurNominaleObj, newprofondeurNominaleObj);
			}
		}

		profondeurNominale = d;

		doFirePropertyChange("profondeurNominale", oldprofondeurNominaleObj, newprofondeurNominaleObj);
		targets = getClassListeners(oldprofondeurNominaleObj, newprofondeurNominaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.profondeurNominalePropChg( this, oldprofondeurNominaleObj, newprofondeurNominaleObj);
			}
		}
	}
	public double	getProfondeurNominale( ) {
		return profondeurNominale;
	}
	public void setAfficheTemps( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldafficheTemps = afficheTemps;
		Object oldafficheTempsObj = Boolean.valueOf(oldafficheTemps);
		Object newafficheTempsObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("afficheTemps", oldafficheTempsObj, newafficheTempsObj);

		Vector targets = getClassListeners(oldafficheTempsObj, newafficheTempsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.afficheTempsVetoChg( this, oldafficheTempsObj, newafficheTempsObj);
			}
		}

		afficheTemps = b;

		doFirePropertyChange("afficheTemps", oldafficheTempsObj, newafficheTempsObj);
		targets = getClassListeners(oldafficheTempsObj, newafficheTempsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.afficheTempsPropChg( this, oldafficheTempsObj, newafficheTempsObj);
			}
		}
	}
	public boolean	getAfficheTemps( ) {
		return afficheTemps;
	}
	public void setStopAuto( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldstopAuto = stopAuto;
		Object oldstopAutoObj = Boolean.valueOf(oldstopAuto);
		Object newstopAutoObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("stopAuto", oldstopAutoObj, newstopAutoObj);

		Vector targets = getClassListeners(oldstopAutoObj, newstopAutoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.stopAutoVetoChg( this, oldstopAutoObj, newstopAutoObj);
			}
		}

		stopAuto = b;

		doFirePropertyChange("stopAuto", oldstopAutoObj, newstopAutoObj);
		targets = getClassListeners(oldstopAutoObj, newstopAutoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.stopAutoPropChg( this, oldstopAutoObj, newstopAutoObj);
			}
		}
	}
	public boolean	getStopAuto( ) {
		return stopAuto;
	}
	public void setDelaiTemporelCorrections( float[][] f )
			throws java.beans.PropertyVetoException
	{
		float[][] olddelaiTemporelCorrections = delaiTemporelCorrections;

		vetoableChangeListeners.fireVetoableChange("delaiTemporelCorrections", olddelaiTemporelCorrections, f);

		Vector targets = getClassListeners(olddelaiTemporelCorrections, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.delaiTemporelCorrectionsVetoChg( this, olddelaiTemporelCorrections, f);
			}
		}

		delaiTemporelCorrections = f;

		doFirePropertyChange("delaiTemporelCorrections", olddelaiTemporelCorrections, f);
		targets = getClassListeners(olddelaiTemporelCorrections, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.delaiTemporelCorrectionsPropChg( this, olddelaiTemporelCorrections, f);
			}
		}
	}
	public float[][]	getDelaiTemporelCorrections( ) {
		return delaiTemporelCorrections;
	}
	public void setDelaiTemporelCorrectionsAt( float f, int indx0, int indx1 )
			throws java.beans.PropertyVetoException
	{
		float olddelaiTemporelCorrections = delaiTemporelCorrections[indx0][indx1];
		Object olddelaiTemporelCorrectionsObj = new Float(olddelaiTemporelCorrections);
		Object newdelaiTemporelCorrectionsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("delaiTemporelCorrections", olddelaiTemporelCorrectionsObj, newdelaiTemporelCorrectionsObj);

		Vector targets = getClassListeners(olddelaiTemporelCorrectionsObj, newdelaiTemporelCorrectionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.delaiTemporelCorrectionsVetoChg( this, olddelaiTemporelCorrectionsObj, newdelaiTemporelCorrectionsObj);
			}
		}

		delaiTemporelCorrections[indx0][indx1] = f;
		doFirePropertyChange("delaiTemporelCorrections", olddelaiTemporelCorrectionsObj, newdelaiTemporelCorrectionsObj);
		targets = getClassListeners(olddelaiTemporelCorrectionsObj, newdelaiTemporelCorrectionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.delaiTemporelCorrectionsPropChg( this, olddelaiTemporelCorrectionsObj, newdelaiTemporelCorrectionsObj);
			}
		}
	}
	public float	getDelaiTemporelCorrections( int indx0, int indx1 ) {
		return delaiTemporelCorrections[indx0][indx1];
	}

	public void setDelaiTemporelMesures( float[][] f )
			throws java.beans.PropertyVetoException
	{
		float[][] olddelaiTemporelMesures = delaiTemporelMesures;

		vetoableChangeListeners.fireVetoableChange("delaiTemporelMesures", olddelaiTemporelMesures, f);

		Vector targets = getClassListeners(olddelaiTemporelMesures, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.delaiTemporelMesuresVetoChg( this, olddelaiTemporelMesures, f);
			}
		}

		delaiTemporelMesures = f;

		doFirePropertyChange("delaiTemporelMesures", olddelaiTemporelMesures, f);
		targets = getClassListeners(olddelaiTemporelMesures, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.delaiTemporelMesuresPropChg( this, olddelaiTemporelMesures, f);
			}
		}
	}
	public float[][]	getDelaiTemporelMesures( ) {
		return delaiTemporelMesures;
	}
	public void setDelaiTemporelMesuresAt( float f, int indx0, int indx1 )
			throws java.beans.PropertyVetoException
	{
		float olddelaiTemporelMesures = delaiTemporelMesures[indx0][indx1];
		Object olddelaiTemporelMesuresObj = new Float(olddelaiTemporelMesures);
		Object newdelaiTemporelMesuresObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("delaiTemporelMesures", olddelaiTemporelMesuresObj, newdelaiTemporelMesuresObj);

		Vector targets = getClassListeners(olddelaiTemporelMesuresObj, newdelaiTemporelMesuresObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.delaiTemporelMesuresVetoChg( this, olddelaiTemporelMesuresObj, newdelaiTemporelMesuresObj);
			}
		}

		delaiTemporelMesures[indx0][indx1] = f;
		doFirePropertyChange("delaiTemporelMesures", olddelaiTemporelMesuresObj, newdelaiTemporelMesuresObj);
		targets = getClassListeners(olddelaiTemporelMesuresObj, newdelaiTemporelMesuresObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DelaiTemporelAutoListener target = (DelaiTemporelAutoListener)targets.elementAt(ii);
				target.delaiTemporelMesuresPropChg( this, olddelaiTemporelMesuresObj, newdelaiTemporelMesuresObj);
			}
		}
	}
	public float	getDelaiTemporelMesures( int indx0, int indx1 ) {
		return delaiTemporelMesures[indx0][indx1];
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
	public synchronized void addDelaiTemporelAutoListener(DelaiTemporelAutoListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeDelaiTemporelAutoListener(DelaiTemporelAutoListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe DelaiTemporelAuto
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static DelaiTemporelAuto getDelaiTemporelAuto( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof DelaiTemporelAuto )
				return (DelaiTemporelAuto)path[i];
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
			DelaiTemporelAuto leclone = (DelaiTemporelAuto)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			leclone.delaiTemporelCorrections = copieTableau(delaiTemporelCorrections);
			leclone.delaiTemporelMesures = copieTableau(delaiTemporelMesures);
			return leclone;
		}
		catch( CloneNotSupportedException ce ) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	private static float[][] copieTableau( float[][] t ) {
		if( t == null )
			return null;
		float[][] c = new float[t.length][];
		for( int i = 0; i < t.length; i++ )
			c[i] = (t[i] == null) ? null : t[i].clone();
		return c;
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
		if( obj == null || !(obj instanceof DelaiTemporelAuto) )
			return false;
		if( DCloneable.class.isAssignableFrom(DelaiTemporelAuto.class.getSuperclass()) && !super.equals(obj) )
			return false;

		DelaiTemporelAuto o = (DelaiTemporelAuto)obj;
		if( !java.util.Arrays.deepEquals(delaiTemporelCorrections, o.delaiTemporelCorrections))
			return false;
		if( !java.util.Arrays.deepEquals(delaiTemporelMesures, o.delaiTemporelMesures))
			return false;
		if( delaiTemporelActif != o.delaiTemporelActif)
			return false;
		if( indexMode != o.indexMode)
			return false;
		if( indexPorte != o.indexPorte)
			return false;
		if( profondeurNominale != o.profondeurNominale)
			return false;
		if( afficheTemps != o.afficheTemps)
			return false;
		if( stopAuto != o.stopAuto)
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
			DelaiTemporelAuto o = (DelaiTemporelAuto)objclone;
			
			setDelaiTemporelCorrections(o.delaiTemporelCorrections);
			setDelaiTemporelMesures(o.delaiTemporelMesures);
			setDelaiTemporelActif(o.delaiTemporelActif);
			setIndexMode(o.indexMode);
			setIndexPorte(o.indexPorte);
			setProfondeurNominale(o.profondeurNominale);
			setAfficheTemps(o.afficheTemps);
			setStopAuto(o.stopAuto);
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
		if( "delaiTemporelCorrections".equals(propertyname) )
			return true;
		if( "delaiTemporelMesures".equals(propertyname) )
			return true;
		if( "delaiTemporelActif".equals(propertyname) )
			return true;
		if( "indexMode".equals(propertyname) )
			return true;
		if( "indexPorte".equals(propertyname) )
			return true;
		if( "profondeurNominale".equals(propertyname) )
			return true;
		if( "afficheTemps".equals(propertyname) )
			return true;
		if( "stopAuto".equals(propertyname) )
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
		return new DelaiTemporelAutoDataSourceSupport( );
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


	protected class DelaiTemporelAutoDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected DelaiTemporelAutoDataSourceSupport() {
			super(DelaiTemporelAuto.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( DelaiTemporelAuto.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)DelaiTemporelAuto.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(8);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createDelaiTemporelActifDataItemProducer());
			itemlist.add(createIndexModeDataItemProducer());
			itemlist.add(createIndexPorteDataItemProducer());
			itemlist.add(createProfondeurNominaleDataItemProducer());
			itemlist.add(createAfficheTempsDataItemProducer());
			itemlist.add(createStopAutoDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DelaiTemporelAuto.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DelaiTemporelAuto.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDelaiTemporelActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DelaiTemporelAuto.this, "delaiTemporelActif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DelaiTemporelAuto.this, "indexMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DelaiTemporelAuto.this, "indexPorte");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createProfondeurNominaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DelaiTemporelAuto.this, "profondeurNominale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAfficheTempsDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DelaiTemporelAuto.this, "afficheTemps");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createStopAutoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DelaiTemporelAuto.this, "stopAuto");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
