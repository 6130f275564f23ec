/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <DacTFM>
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


public class DacTFM 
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
	private transient String		titre = "DAC TFM";
	private transient String		toolTip = "DAC TFM";
	private boolean		actif;
	private int		colorRGB;
	private boolean		commune;
	private int		nbPoint;
	private boolean		globale;


/* Déclaration des variables membre */
	private double[][]		tabGainParColonnes;
	private double[]		tabGains;
	private double[][]		tabProfParColonnes;
	private double[]		tabProfs;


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
	public DacTFM() {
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
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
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
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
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
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.actifVetoChg( this, oldactifObj, newactifObj);
			}
		}

		actif = b;

		doFirePropertyChange("actif", oldactifObj, newactifObj);
		targets = getClassListeners(oldactifObj, newactifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.actifPropChg( this, oldactifObj, newactifObj);
			}
		}
	}
	public boolean	getActif( ) {
		return actif;
	}
	public void setColorRGB( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcolorRGB = colorRGB;
		Object oldcolorRGBObj = new Integer(oldcolorRGB);
		Object newcolorRGBObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("colorRGB", oldcolorRGBObj, newcolorRGBObj);

		Vector targets = getClassListeners(oldcolorRGBObj, newcolorRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.colorRGBVetoChg( this, oldcolorRGBObj, newcolorRGBObj);
			}
		}

		colorRGB = i;

		doFirePropertyChange("colorRGB", oldcolorRGBObj, newcolorRGBObj);
		targets = getClassListeners(oldcolorRGBObj, newcolorRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.colorRGBPropChg( this, oldcolorRGBObj, newcolorRGBObj);
			}
		}
	}
	public int	getColorRGB( ) {
		return colorRGB;
	}
	public void setCommune( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcommune = commune;
		Object oldcommuneObj = Boolean.valueOf(oldcommune);
		Object newcommuneObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("commune", oldcommuneObj, newcommuneObj);

		Vector targets = getClassListeners(oldcommuneObj, newcommuneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.communeVetoChg( this, oldcommuneObj, newcommuneObj);
			}
		}

		commune = b;

		doFirePropertyChange("commune", oldcommuneObj, newcommuneObj);
		targets = getClassListeners(oldcommuneObj, newcommuneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.communePropChg( this, oldcommuneObj, newcommuneObj);
			}
		}
	}
	public boolean	getCommune( ) {
		return commune;
	}
	public void setNbPoint( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbPoint = nbPoint;
		Object oldnbPointObj = new Integer(oldnbPoint);
		Object newnbPointObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbPoint", oldnbPointObj, newnbPointObj);

		Vector targets = getClassListeners(oldnbPointObj, newnbPointObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.nbPointVetoChg( this, oldnbPointObj, newnbPointObj);
			}
		}

		nbPoint = i;

		doFirePropertyChange("nbPoint", oldnbPointObj, newnbPointObj);
		targets = getClassListeners(oldnbPointObj, newnbPointObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.nbPointPropChg( this, oldnbPointObj, newnbPointObj);
			}
		}
	}
	public int	getNbPoint( ) {
		return nbPoint;
	}
	public void setGlobale( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldglobale = globale;
		Object oldglobaleObj = Boolean.valueOf(oldglobale);
		Object newglobaleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("globale", oldglobaleObj, newglobaleObj);

		Vector targets = getClassListeners(oldglobaleObj, newglobaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.globaleVetoChg( this, oldglobaleObj, newglobaleObj);
			}
		}

		globale = b;

		doFirePropertyChange("globale", oldglobaleObj, newglobaleObj);
		targets = getClassListeners(oldglobaleObj, newglobaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.globalePropChg( this, oldglobaleObj, newglobaleObj);
			}
		}
	}
	public boolean	getGlobale( ) {
		return globale;
	}
	public void setTabGainParColonnes( double[][] d )
			throws java.beans.PropertyVetoException
	{
		double[][] oldtabGainParColonnes = tabGainParColonnes;

		vetoableChangeListeners.fireVetoableChange("tabGainParColonnes", oldtabGainParColonnes, d);

		Vector targets = getClassListeners(oldtabGainParColonnes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabGainParColonnesVetoChg( this, oldtabGainParColonnes, d);
			}
		}

		tabGainParColonnes = d;

		doFirePropertyChange("tabGainParColonnes", oldtabGainParColonnes, d);
		targets = getClassListeners(oldtabGainParColonnes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabGainParColonnesPropChg( this, oldtabGainParColonnes, d);
			}
		}
	}
	public double[][]	getTabGainParColonnes( ) {
		return tabGainParColonnes;
	}
	public void setTabGainParColonnesAt( double d, int indx0, int indx1 )
			throws java.beans.PropertyVetoException
	{
		double oldtabGainParColonnes = tabGainParColonnes[indx0][indx1];
		Object oldtabGainParColonnesObj = new Double(oldtabGainParColonnes);
		Object newtabGainParColonnesObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tabGainParColonnes", oldtabGainParColonnesObj, newtabGainParColonnesObj);

		Vector targets = getClassListeners(oldtabGainParColonnesObj, newtabGainParColonnesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabGainParColonnesVetoChg( this, oldtabGainParColonnesObj, newtabGainParColonnesObj);
			}
		}

		tabGainParColonnes[indx0][indx1] = d;
		doFirePropertyChange("tabGainParColonnes", oldtabGainParColonnesObj, newtabGainParColonnesObj);
		targets = getClassListeners(oldtabGainParColonnesObj, newtabGainParColonnesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabGainParColonnesPropChg( this, oldtabGainParColonnesObj, newtabGainParColonnesObj);
			}
		}
	}
	public double	getTabGainParColonnes( int indx0, int indx1 ) {
		return tabGainParColonnes[indx0][indx1];
	}

	public void setTabGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtabGains = tabGains;

		vetoableChangeListeners.fireVetoableChange("tabGains", oldtabGains, d);

		Vector targets = getClassListeners(oldtabGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabGainsVetoChg( this, oldtabGains, d);
			}
		}

		tabGains = d;

		doFirePropertyChange("tabGains", oldtabGains, d);
		targets = getClassListeners(oldtabGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabGainsPropChg( this, oldtabGains, d);
			}
		}
	}
	public double[]	getTabGains( ) {
		return tabGains;
	}
	public void setTabGainsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldtabGains = tabGains[indx0];
		Object oldtabGainsObj = new Double(oldtabGains);
		Object newtabGainsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tabGains", oldtabGainsObj, newtabGainsObj);

		Vector targets = getClassListeners(oldtabGainsObj, newtabGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabGainsVetoChg( this, oldtabGainsObj, newtabGainsObj);
			}
		}

		tabGains[indx0] = d;
		doFirePropertyChange("tabGains", oldtabGainsObj, newtabGainsObj);
		targets = getClassListeners(oldtabGainsObj, newtabGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabGainsPropChg( this, oldtabGainsObj, newtabGainsObj);
			}
		}
	}
	public void addTabGains( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addTabGains(dtab);
	}
	public int getTabGainsLength( ) {
		int ln = 0;
		if( tabGains != null )
			ln = tabGains.length;
		return ln;
	}
	public void addTabGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtabGains = tabGains;
		double[] newtabGains;
		int indxdeb = 0;
		if( oldtabGains != null ) {
			indxdeb = oldtabGains.length;
			newtabGains = new double[indxdeb+d.length];
			System.arraycopy(oldtabGains, 0, newtabGains, 0, indxdeb);
			System.arraycopy(d,0,newtabGains, indxdeb, d.length);
		}
		else {
			newtabGains = new double[d.length];
			System.arraycopy(d,0,newtabGains, 0, d.length);
		}

		setTabGains(newtabGains);
	}
	public double	getTabGains( int indx0 ) {
		return tabGains[indx0];
	}

	public void removeTabGains( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldtabGains = tabGains;
		double[] newtabGains = null;
		if( oldtabGains != null ) {
			if( indx >= oldtabGains.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldtabGains.length > 1 ) {
				newtabGains = new double[oldtabGains.length-1];
				if( indx > 0 )
					System.arraycopy(oldtabGains,0,newtabGains,0,indx);
				if( indx < oldtabGains.length-1 )
					System.arraycopy(oldtabGains,indx+1,newtabGains,indx,oldtabGains.length-indx-1);
			}
		}
		setTabGains(newtabGains);
	}
	public void setTabProfParColonnes( double[][] d )
			throws java.beans.PropertyVetoException
	{
		double[][] oldtabProfParColonnes = tabProfParColonnes;

		vetoableChangeListeners.fireVetoableChange("tabProfParColonnes", oldtabProfParColonnes, d);

		Vector targets = getClassListeners(oldtabProfParColonnes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabProfParColonnesVetoChg( this, oldtabProfParColonnes, d);
			}
		}

		tabProfParColonnes = d;

		doFirePropertyChange("tabProfParColonnes", oldtabProfParColonnes, d);
		targets = getClassListeners(oldtabProfParColonnes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabProfParColonnesPropChg( this, oldtabProfParColonnes, d);
			}
		}
	}
	public double[][]	getTabProfParColonnes( ) {
		return tabProfParColonnes;
	}
	public void setTabProfParColonnesAt( double d, int indx0, int indx1 )
			throws java.beans.PropertyVetoException
	{
		double oldtabProfParColonnes = tabProfParColonnes[indx0][indx1];
		Object oldtabProfParColonnesObj = new Double(oldtabProfParColonnes);
		Object newtabProfParColonnesObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tabProfParColonnes", oldtabProfParColonnesObj, newtabProfParColonnesObj);

		Vector targets = getClassListeners(oldtabProfParColonnesObj, newtabProfParColonnesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabProfParColonnesVetoChg( this, oldtabProfParColonnesObj, newtabProfParColonnesObj);
			}
		}

		tabProfParColonnes[indx0][indx1] = d;
		doFirePropertyChange("tabProfParColonnes", oldtabProfParColonnesObj, newtabProfParColonnesObj);
		targets = getClassListeners(oldtabProfParColonnesObj, newtabProfParColonnesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabProfParColonnesPropChg( this, oldtabProfParColonnesObj, newtabProfParColonnesObj);
			}
		}
	}
	public double	getTabProfParColonnes( int indx0, int indx1 ) {
		return tabProfParColonnes[indx0][indx1];
	}

	public void setTabProfs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtabProfs = tabProfs;

		vetoableChangeListeners.fireVetoableChange("tabProfs", oldtabProfs, d);

		Vector targets = getClassListeners(oldtabProfs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabProfsVetoChg( this, oldtabProfs, d);
			}
		}

		tabProfs = d;

		doFirePropertyChange("tabProfs", oldtabProfs, d);
		targets = getClassListeners(oldtabProfs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabProfsPropChg( this, oldtabProfs, d);
			}
		}
	}
	public double[]	getTabProfs( ) {
		return tabProfs;
	}
	public void setTabProfsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldtabProfs = tabProfs[indx0];
		Object oldtabProfsObj = new Double(oldtabProfs);
		Object newtabProfsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tabProfs", oldtabProfsObj, newtabProfsObj);

		Vector targets = getClassListeners(oldtabProfsObj, newtabProfsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabProfsVetoChg( this, oldtabProfsObj, newtabProfsObj);
			}
		}

		tabProfs[indx0] = d;
		doFirePropertyChange("tabProfs", oldtabProfsObj, newtabProfsObj);
		targets = getClassListeners(oldtabProfsObj, newtabProfsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				DacTFMListener target = (DacTFMListener)targets.elementAt(ii);
				target.tabProfsPropChg( this, oldtabProfsObj, newtabProfsObj);
			}
		}
	}
	public void addTabProfs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addTabProfs(dtab);
	}
	public int getTabProfsLength( ) {
		int ln = 0;
		if( tabProfs != null )
			ln = tabProfs.length;
		return ln;
	}
	public void addTabProfs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtabProfs = tabProfs;
		double[] newtabProfs;
		int indxdeb = 0;
		if( oldtabProfs != null ) {
			indxdeb = oldtabProfs.length;
			newtabProfs = new double[indxdeb+d.length];
			System.arraycopy(oldtabProfs, 0, newtabProfs, 0, indxdeb);
			System.arraycopy(d,0,newtabProfs, indxdeb, d.length);
		}
		else {
			newtabProfs = new double[d.length];
			System.arraycopy(d,0,newtabProfs, 0, d.length);
		}

		setTabProfs(newtabProfs);
	}
	public double	getTabProfs( int indx0 ) {
		return tabProfs[indx0];
	}

	public void removeTabProfs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldtabProfs = tabProfs;
		double[] newtabProfs = null;
		if( oldtabProfs != null ) {
			if( indx >= oldtabProfs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldtabProfs.length > 1 ) {
				newtabProfs = new double[oldtabProfs.length-1];
				if( indx > 0 )
					System.arraycopy(oldtabProfs,0,newtabProfs,0,indx);
				if( indx < oldtabProfs.length-1 )
					System.arraycopy(oldtabProfs,indx+1,newtabProfs,indx,oldtabProfs.length-indx-1);
			}
		}
		setTabProfs(newtabProfs);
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
	public synchronized void addDacTFMListener(DacTFMListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeDacTFMListener(DacTFMListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe DacTFM
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static DacTFM getDacTFM( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof DacTFM )
				return (DacTFM)path[i];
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
			DacTFM leclone = (DacTFM)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			leclone.tabGainParColonnes = cloneTab(tabGainParColonnes);
			leclone.tabGains = (tabGains == null) ? null : tabGains.clone();
			leclone.tabProfParColonnes = cloneTab(tabProfParColonnes);
			leclone.tabProfs = (tabProfs == null) ? null : tabProfs.clone();
			return leclone;
		}
		catch( CloneNotSupportedException ce ) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	private static double[][] cloneTab( double[][] t ) {
		if( t == null )
			return null;
		double[][] c = new double[t.length][];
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
		if( obj == null || !(obj instanceof DacTFM) )
			return false;
		if( DCloneable.class.isAssignableFrom(DacTFM.class.getSuperclass()) && !super.equals(obj) )
			return false;

		DacTFM o = (DacTFM)obj;
		if( !java.util.Arrays.deepEquals(tabGainParColonnes, o.tabGainParColonnes))
			return false;
		if( !java.util.Arrays.equals(tabGains, o.tabGains))
			return false;
		if( !java.util.Arrays.deepEquals(tabProfParColonnes, o.tabProfParColonnes))
			return false;
		if( !java.util.Arrays.equals(tabProfs, o.tabProfs))
			return false;
		if( actif != o.actif)
			return false;
		if( colorRGB != o.colorRGB)
			return false;
		if( commune != o.commune)
			return false;
		if( nbPoint != o.nbPoint)
			return false;
		if( globale != o.globale)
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
			DacTFM o = (DacTFM)objclone;
			
			setTabGainParColonnes(o.tabGainParColonnes);
			setTabGains(o.tabGains);
			setTabProfParColonnes(o.tabProfParColonnes);
			setTabProfs(o.tabProfs);
			setActif(o.actif);
			setColorRGB(o.colorRGB);
			setCommune(o.commune);
			setNbPoint(o.nbPoint);
			setGlobale(o.globale);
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
		if( "tabGainParColonnes".equals(propertyname) )
			return true;
		if( "tabGains".equals(propertyname) )
			return true;
		if( "tabProfParColonnes".equals(propertyname) )
			return true;
		if( "tabProfs".equals(propertyname) )
			return true;
		if( "actif".equals(propertyname) )
			return true;
		if( "colorRGB".equals(propertyname) )
			return true;
		if( "commune".equals(propertyname) )
			return true;
		if( "nbPoint".equals(propertyname) )
			return true;
		if( "globale".equals(propertyname) )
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
		return new DacTFMDataSourceSupport( );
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


	protected class DacTFMDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected DacTFMDataSourceSupport() {
			super(DacTFM.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( DacTFM.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)DacTFM.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(7);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createActifDataItemProducer());
			itemlist.add(createColorRGBDataItemProducer());
			itemlist.add(createCommuneDataItemProducer());
			itemlist.add(createNbPointDataItemProducer());
			itemlist.add(createGlobaleDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacTFM.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacTFM.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacTFM.this, "actif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createColorRGBDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacTFM.this, "colorRGB");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCommuneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacTFM.this, "commune");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbPointDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacTFM.this, "nbPoint");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGlobaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(DacTFM.this, "globale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
