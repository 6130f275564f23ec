/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacNumeriqueAuto>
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


public class DacNumeriqueAuto 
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
	private transient String		titre = "DAC numérique automatique";
	private transient String		toolTip = "DAC numérique automatique";
	private boolean		afficheGain;
	private double		amplitudeNominale;
	private boolean		dacNumAutoConstantGainOnDepth = false;
	private boolean		dacNumeriqueActive;
	private int		nbTrous;
	private transient boolean		enabled = true;
	private boolean		enableMesureGain;
	private int		indexPorte = 0;
	private boolean		stopAuto = false;


/* Déclaration des variables membre */
	private double[]		profondeurCalibs;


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
	public DacNumeriqueAuto() {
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
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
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
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setAfficheGain( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldafficheGain = afficheGain;
		Object oldafficheGainObj = Boolean.valueOf(oldafficheGain);
		Object newafficheGainObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("afficheGain", oldafficheGainObj, newafficheGainObj);

		Vector targets = getClassListeners(oldafficheGainObj, newafficheGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.afficheGainVetoChg( this, oldafficheGainObj, newafficheGainObj);
			}
		}

		afficheGain = b;

		doFirePropertyChange("afficheGain", oldafficheGainObj, newafficheGainObj);
		targets = getClassListeners(oldafficheGainObj, newafficheGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.afficheGainPropChg( this, oldafficheGainObj, newafficheGainObj);
			}
		}
	}
	public boolean	getAfficheGain( ) {
		return afficheGain;
	}
	public void setAmplitudeNominale( double d )
			throws java.beans.PropertyVetoException
	{
		double oldamplitudeNominale = amplitudeNominale;
		Object oldamplitudeNominaleObj = new Double(oldamplitudeNominale);
		Object newamplitudeNominaleObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("amplitudeNominale", oldamplitudeNominaleObj, newamplitudeNominaleObj);

		Vector targets = getClassListeners(oldamplitudeNominaleObj, newamplitudeNominaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.amplitudeNominaleVetoChg( this, oldamplitudeNominaleObj, newamplitudeNominaleObj);
			}
		}

		amplitudeNominale = d;

		doFirePropertyChange("amplitudeNominale", oldamplitudeNominaleObj, newamplitudeNominaleObj);
		targets = getClassListeners(oldamplitudeNominaleObj, newamplitudeNominaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.amplitudeNominalePropChg( this, oldamplitudeNominaleObj, newamplitudeNominaleObj);
			}
		}
	}
	public double	getAmplitudeNominale( ) {
		return amplitudeNominale;
	}
	public void setDacNumAutoConstantGainOnDepth( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumAutoConstantGainOnDepth = dacNumAutoConstantGainOnDepth;
		Object olddacNumAutoConstantGainOnDepthObj = Boolean.valueOf(olddacNumAutoConstantGainOnDepth);
		Object newdacNumAutoConstantGainOnDepthObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumAutoConstantGainOnDepth", olddacNumAutoConstantGainOnDepthObj, newdacNumAutoConstantGainOnDepthObj);

		Vector targets = getClassListeners(olddacNumAutoConstantGainOnDepthObj, newdacNumAutoConstantGainOnDepthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.dacNumAutoConstantGainOnDepthVetoChg( this, olddacNumAutoConstantGainOnDepthObj, newdacNumAutoConstantGainOnDepthObj);
			}
		}

		dacNumAutoConstantGainOnDepth = b;

		doFirePropertyChange("dacNumAutoConstantGainOnDepth", olddacNumAutoConstantGainOnDepthObj, newdacNumAutoConstantGainOnDepthObj);
		targets = getClassListeners(olddacNumAutoConstantGainOnDepthObj, newdacNumAutoConstantGainOnDepthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.dacNumAutoConstantGainOnDepthPropChg( this, olddacNumAutoConstantGainOnDepthObj, newdacNumAutoConstantGainOnDepthObj);
			}
		}
	}
	public boolean	getDacNumAutoConstantGainOnDepth( ) {
		return dacNumAutoConstantGainOnDepth;
	}
	public void setDacNumeriqueActive( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumeriqueActive = dacNumeriqueActive;
		Object olddacNumeriqueActiveObj = Boolean.valueOf(olddacNumeriqueActive);
		Object newdacNumeriqueActiveObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueActive", olddacNumeriqueActiveObj, newdacNumeriqueActiveObj);

		Vector targets = getClassListeners(olddacNumeriqueActiveObj, newdacNumeriqueActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.dacNumeriqueActiveVetoChg( this, olddacNumeriqueActiveObj, newdacNumeriqueActiveObj);
			}
		}

		dacNumeriqueActive = b;

		doFirePropertyChange("dacNumeriqueActive", olddacNumeriqueActiveObj, newdacNumeriqueActiveObj);
		targets = getClassListeners(olddacNumeriqueActiveObj, newdacNumeriqueActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.dacNumeriqueActivePropChg( this, olddacNumeriqueActiveObj, newdacNumeriqueActiveObj);
			}
		}
	}
	public boolean	getDacNumeriqueActive( ) {
		return dacNumeriqueActive;
	}
	public void setNbTrous( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbTrous = nbTrous;
		Object oldnbTrousObj = new Integer(oldnbTrous);
		Object newnbTrousObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbTrous", oldnbTrousObj, newnbTrousObj);

		Vector targets = getClassListeners(oldnbTrousObj, newnbTrousObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.nbTrousVetoChg( this, oldnbTrousObj, newnbTrousObj);
			}
		}

		nbTrous = i;

		doFirePropertyChange("nbTrous", oldnbTrousObj, newnbTrousObj);
		targets = getClassListeners(oldnbTrousObj, newnbTrousObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.nbTrousPropChg( this, oldnbTrousObj, newnbTrousObj);
			}
		}
	}
	public int	getNbTrous( ) {
		return nbTrous;
	}
	public void setEnabled( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldenabled = enabled;
		Object oldenabledObj = Boolean.valueOf(oldenabled);
		Object newenabledObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("enabled", oldenabledObj, newenabledObj);

		Vector targets = getClassListeners(oldenabledObj, newenabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.enabledVetoChg( this, oldenabledObj, newenabledObj);
			}
		}

		enabled = b;

		doFirePropertyChange("enabled", oldenabledObj, newenabledObj);
		targets = getClassListeners(oldenabledObj, newenabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.enabledPropChg( this, oldenabledObj, newenabledObj);
			}
		}
	}
	public boolean	getEnabled( ) {
		return enabled;
	}
	public void setEnableMesureGain( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldenableMesureGain = enableMesureGain;
		Object oldenableMesureGainObj = Boolean.valueOf(oldenableMesureGain);
		Object newenableMesureGainObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("enableMesureGain", oldenableMesureGainObj, newenableMesureGainObj);

		Vector targets = getClassListeners(oldenableMesureGainObj, newenableMesureGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.enableMesureGainVetoChg( this, oldenableMesureGainObj, newenableMesureGainObj);
			}
		}

		enableMesureGain = b;

		doFirePropertyChange("enableMesureGain", oldenableMesureGainObj, newenableMesureGainObj);
		targets = getClassListeners(oldenableMesureGainObj, newenableMesureGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.enableMesureGainPropChg( this, oldenableMesureGainObj, newenableMesureGainObj);
			}
		}
	}
	public boolean	getEnableMesureGain( ) {
		return enableMesureGain;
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
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.indexPorteVetoChg( this, oldindexPorteObj, newindexPorteObj);
			}
		}

		indexPorte = i;

		doFirePropertyChange("indexPorte", oldindexPorteObj, newindexPorteObj);
		targets = getClassListeners(oldindexPorteObj, newindexPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.indexPortePropChg( this, oldindexPorteObj, newindexPorteObj);
			}
		}
	}
	public int	getIndexPorte( ) {
		return indexPorte;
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
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.stopAutoVetoChg( this, oldstopAutoObj, newstopAutoObj);
			}
		}

		stopAuto = b;

		doFirePropertyChange("stopAuto", oldstopAutoObj, newstopAutoObj);
		targets = getClassListeners(oldstopAutoObj, newstopAutoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.stopAutoPropChg( this, oldstopAutoObj, newstopAutoObj);
			}
		}
	}
	public boolean	getStopAuto( ) {
		return stopAuto;
	}
	public void setProfondeurCalibs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldprofondeurCalibs = profondeurCalibs;

		vetoableChangeListeners.fireVetoableChange("profondeurCalibs", oldprofondeurCalibs, d);

		Vector targets = getClassListeners(oldprofondeurCalibs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.profondeurCalibsVetoChg( this, oldprofondeurCalibs, d);
			}
		}

		profondeurCalibs = d;

		doFirePropertyChange("profondeurCalibs", oldprofondeurCalibs, d);
		targets = getClassListeners(oldprofondeurCalibs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.profondeurCalibsPropChg( this, oldprofondeurCalibs, d);
			}
		}
	}
	public double[]	getProfondeurCalibs( ) {
		return profondeurCalibs;
	}
	public void setProfondeurCalibsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldprofondeurCalibs = profondeurCalibs[indx0];
		Object oldprofondeurCalibsObj = new Double(oldprofondeurCalibs);
		Object newprofondeurCalibsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("profondeurCalibs", oldprofondeurCalibsObj, newprofondeurCalibsObj);

		Vector targets = getClassListeners(oldprofondeurCalibsObj, newprofondeurCalibsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.profondeurCalibsVetoChg( this, oldprofondeurCalibsObj, newprofondeurCalibsObj);
			}
		}

		profondeurCalibs[indx0] = d;
		doFirePropertyChange("profondeurCalibs", oldprofondeurCalibsObj, newprofondeurCalibsObj);
		targets = getClassListeners(oldprofondeurCalibsObj, newprofondeurCalibsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacNumeriqueAutoListener target = (DacNumeriqueAutoListener)targets.elementAt(ii);
				target.profondeurCalibsPropChg( this, oldprofondeurCalibsObj, newprofondeurCalibsObj);
			}
		}
	}
	public void addProfondeurCalibs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addProfondeurCalibs(dtab);
	}
	public int getProfondeurCalibsLength( ) {
		int ln = 0;
		if( profondeurCalibs != null )
			ln = profondeurCalibs.length;
		return ln;
	}
	public void addProfondeurCalibs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldprofondeurCalibs = profondeurCalibs;
		double[] newprofondeurCalibs;
		int indxdeb = 0;
		if( oldprofondeurCalibs != null ) {
			indxdeb = oldprofondeurCalibs.length;
			newprofondeurCalibs = new double[indxdeb+d.length];
			System.arraycopy(oldprofondeurCalibs, 0, newprofondeurCalibs, 0, indxdeb);
			System.arraycopy(d,0,newprofondeurCalibs, indxdeb, d.length);
		}
		else {
			newprofondeurCalibs = new double[d.length];
			System.arraycopy(d,0,newprofondeurCalibs, 0, d.length);
		}

		setProfondeurCalibs(newprofondeurCalibs);
	}
	public double	getProfondeurCalibs( int indx0 ) {
		return profondeurCalibs[indx0];
	}

	public void removeProfondeurCalibs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldprofondeurCalibs = profondeurCalibs;
		double[] newprofondeurCalibs = null;
		if( oldprofondeurCalibs != null ) {
			if( indx >= oldprofondeurCalibs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldprofondeurCalibs.length > 1 ) {
				newprofondeurCalibs = new double[oldprofondeurCalibs.length-1];
				if( indx > 0 )
					System.arraycopy(oldprofondeurCalibs,0,newprofondeurCalibs,0,indx);
				if( indx < oldprofondeurCalibs.length-1 )
					System.arraycopy(oldprofondeurCalibs,indx+1,newprofondeurCalibs,indx,oldprofondeurCalibs.length-indx-1);
			}
		}
		setProfondeurCalibs(newprofondeurCalibs);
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
	public synchronized void addDacNumeriqueAutoListener(DacNumeriqueAutoListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeDacNumeriqueAutoListener(DacNumeriqueAutoListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe DacNumeriqueAuto
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static DacNumeriqueAuto getDacNumeriqueAuto( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof DacNumeriqueAuto )
				return (DacNumeriqueAuto)path[i];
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
			DacNumeriqueAuto leclone = (DacNumeriqueAuto)super.clone();
			if( profondeurCalibs != null )
				leclone.profondeurCalibs = profondeurCalibs.clone();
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
		if( obj == null || !(obj instanceof DacNumeriqueAuto) )
			return false;
		if( DCloneable.class.isAssignableFrom(DacNumeriqueAuto.class.getSuperclass()) && !super.equals(obj) )
			return false;

		DacNumeriqueAuto o = (DacNumeriqueAuto)obj;
		if( !java.util.Arrays.equals(profondeurCalibs, o.profondeurCalibs))
			return false;
		if( afficheGain != o.afficheGain)
			return false;
		if( amplitudeNominale != o.amplitudeNominale)
			return false;
		if( dacNumAutoConstantGainOnDepth != o.dacNumAutoConstantGainOnDepth)
			return false;
		if( dacNumeriqueActive != o.dacNumeriqueActive)
			return false;
		if( nbTrous != o.nbTrous)
			return false;
		if( enableMesureGain != o.enableMesureGain)
			return false;
		if( indexPorte != o.indexPorte)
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
			DacNumeriqueAuto o = (DacNumeriqueAuto)objclone;
			
			setProfondeurCalibs(o.profondeurCalibs);
			setAfficheGain(o.afficheGain);
			setAmplitudeNominale(o.amplitudeNominale);
			setDacNumAutoConstantGainOnDepth(o.dacNumAutoConstantGainOnDepth);
			setDacNumeriqueActive(o.dacNumeriqueActive);
			setNbTrous(o.nbTrous);
			setEnableMesureGain(o.enableMesureGain);
			setIndexPorte(o.indexPorte);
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
		if( "profondeurCalibs".equals(propertyname) )
			return true;
		if( "afficheGain".equals(propertyname) )
			return true;
		if( "amplitudeNominale".equals(propertyname) )
			return true;
		if( "dacNumAutoConstantGainOnDepth".equals(propertyname) )
			return true;
		if( "dacNumeriqueActive".equals(propertyname) )
			return true;
		if( "nbTrous".equals(propertyname) )
			return true;
		if( "enableMesureGain".equals(propertyname) )
			return true;
		if( "indexPorte".equals(propertyname) )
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
		return new DacNumeriqueAutoDataSourceSupport( );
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


	protected class DacNumeriqueAutoDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected DacNumeriqueAutoDataSourceSupport() {
			super(DacNumeriqueAuto.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( DacNumeriqueAuto.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)DacNumeriqueAuto.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(11);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createAfficheGainDataItemProducer());
			itemlist.add(createAmplitudeNominaleDataItemProducer());
			itemlist.add(createDacNumAutoConstantGainOnDepthDataItemProducer());
			itemlist.add(createDacNumeriqueActiveDataItemProducer());
			itemlist.add(createNbTrousDataItemProducer());
			itemlist.add(createEnabledDataItemProducer());
			itemlist.add(createEnableMesureGainDataItemProducer());
			itemlist.add(createIndexPorteDataItemProducer());
			itemlist.add(createStopAutoDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumeriqueAuto.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumeriqueAuto.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAfficheGainDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumeriqueAuto.this, "afficheGain");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAmplitudeNominaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumeriqueAuto.this, "amplitudeNominale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumAutoConstantGainOnDepthDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumeriqueAuto.this, "dacNumAutoConstantGainOnDepth");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueActiveDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumeriqueAuto.this, "dacNumeriqueActive");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbTrousDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumeriqueAuto.this, "nbTrous");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEnabledDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumeriqueAuto.this, "enabled");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEnableMesureGainDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumeriqueAuto.this, "enableMesureGain");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumeriqueAuto.this, "indexPorte");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createStopAutoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacNumeriqueAuto.this, "stopAuto");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
