/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <TrajetSonde>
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


public class TrajetSonde extends fr.m2m.uspath.UsPath 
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
	private transient String		titre = "Trajet sonde";
	private transient String		toolTip = "Trajet sonde";


/* Déclaration des variables membre */
	private double[]		pathLTRebonds;
	private double[]		pathLTs;
	private double[]		pathLXRebonds;
	private double[]		pathLXs;
	private double[]		pathLYRebonds;
	private double[]		pathLYs;
	private double[]		pathLZRebonds;
	private double[]		pathLZs;
	private double[]		pathTTRebonds;
	private double[]		pathTTs;
	private double[]		pathTXRebonds;
	private double[]		pathTXs;
	private double[]		pathTYRebonds;
	private double[]		pathTYs;
	private double[]		pathTZRebonds;
	private double[]		pathTZs;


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
	public TrajetSonde() {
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
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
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
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setPathLTRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLTRebonds = pathLTRebonds;

		vetoableChangeListeners.fireVetoableChange("pathLTRebonds", oldpathLTRebonds, d);

		Vector targets = getClassListeners(oldpathLTRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLTRebondsVetoChg( this, oldpathLTRebonds, d);
			}
		}

		pathLTRebonds = d;

		doFirePropertyChange("pathLTRebonds", oldpathLTRebonds, d);
		targets = getClassListeners(oldpathLTRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLTRebondsPropChg( this, oldpathLTRebonds, d);
			}
		}
	}
	public double[]	getPathLTRebonds( ) {
		return pathLTRebonds;
	}
	public void setPathLTRebondsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathLTRebonds = pathLTRebonds[indx0];
		Object oldpathLTRebondsObj = new Double(oldpathLTRebonds);
		Object newpathLTRebondsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathLTRebonds", oldpathLTRebondsObj, newpathLTRebondsObj);

		Vector targets = getClassListeners(oldpathLTRebondsObj, newpathLTRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLTRebondsVetoChg( this, oldpathLTRebondsObj, newpathLTRebondsObj);
			}
		}

		pathLTRebonds[indx0] = d;
		doFirePropertyChange("pathLTRebonds", oldpathLTRebondsObj, newpathLTRebondsObj);
		targets = getClassListeners(oldpathLTRebondsObj, newpathLTRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLTRebondsPropChg( this, oldpathLTRebondsObj, newpathLTRebondsObj);
			}
		}
	}
	public void addPathLTRebonds( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathLTRebonds(dtab);
	}
	public int getPathLTRebondsLength( ) {
		int ln = 0;
		if( pathLTRebonds != null )
			ln = pathLTRebonds.length;
		return ln;
	}
	public void addPathLTRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLTRebonds = pathLTRebonds;
		double[] newpathLTRebonds;
		int indxdeb = 0;
		if( oldpathLTRebonds != null ) {
			indxdeb = oldpathLTRebonds.length;
			newpathLTRebonds = new double[indxdeb+d.length];
			System.arraycopy(oldpathLTRebonds, 0, newpathLTRebonds, 0, indxdeb);
			System.arraycopy(d,0,newpathLTRebonds, indxdeb, d.length);
		}
		else {
			newpathLTRebonds = new double[d.length];
			System.arraycopy(d,0,newpathLTRebonds, 0, d.length);
		}

		setPathLTRebonds(newpathLTRebonds);
	}
	public double	getPathLTRebonds( int indx0 ) {
		return pathLTRebonds[indx0];
	}

	public void removePathLTRebonds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathLTRebonds = pathLTRebonds;
		double[] newpathLTRebonds = null;
		if( oldpathLTRebonds != null ) {
			if( indx >= oldpathLTRebonds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathLTRebonds.length > 1 ) {
				newpathLTRebonds = new double[oldpathLTRebonds.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathLTRebonds,0,newpathLTRebonds,0,indx);
				if( indx < oldpathLTRebonds.length-1 )
					System.arraycopy(oldpathLTRebonds,indx+1,newpathLTRebonds,indx,oldpathLTRebonds.length-indx-1);
			}
		}
		setPathLTRebonds(newpathLTRebonds);
	}
	public void setPathLTs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLTs = pathLTs;

		vetoableChangeListeners.fireVetoableChange("pathLTs", oldpathLTs, d);

		Vector targets = getClassListeners(oldpathLTs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLTsVetoChg( this, oldpathLTs, d);
			}
		}

		pathLTs = d;

		doFirePropertyChange("pathLTs", oldpathLTs, d);
		targets = getClassListeners(oldpathLTs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLTsPropChg( this, oldpathLTs, d);
			}
		}
	}
	public double[]	getPathLTs( ) {
		return pathLTs;
	}
	public void setPathLTsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathLTs = pathLTs[indx0];
		Object oldpathLTsObj = new Double(oldpathLTs);
		Object newpathLTsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathLTs", oldpathLTsObj, newpathLTsObj);

		Vector targets = getClassListeners(oldpathLTsObj, newpathLTsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLTsVetoChg( this, oldpathLTsObj, newpathLTsObj);
			}
		}

		pathLTs[indx0] = d;
		doFirePropertyChange("pathLTs", oldpathLTsObj, newpathLTsObj);
		targets = getClassListeners(oldpathLTsObj, newpathLTsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLTsPropChg( this, oldpathLTsObj, newpathLTsObj);
			}
		}
	}
	public void addPathLTs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathLTs(dtab);
	}
	public int getPathLTsLength( ) {
		int ln = 0;
		if( pathLTs != null )
			ln = pathLTs.length;
		return ln;
	}
	public void addPathLTs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLTs = pathLTs;
		double[] newpathLTs;
		int indxdeb = 0;
		if( oldpathLTs != null ) {
			indxdeb = oldpathLTs.length;
			newpathLTs = new double[indxdeb+d.length];
			System.arraycopy(oldpathLTs, 0, newpathLTs, 0, indxdeb);
			System.arraycopy(d,0,newpathLTs, indxdeb, d.length);
		}
		else {
			newpathLTs = new double[d.length];
			System.arraycopy(d,0,newpathLTs, 0, d.length);
		}

		setPathLTs(newpathLTs);
	}
	public double	getPathLTs( int indx0 ) {
		return pathLTs[indx0];
	}

	public void removePathLTs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathLTs = pathLTs;
		double[] newpathLTs = null;
		if( oldpathLTs != null ) {
			if( indx >= oldpathLTs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathLTs.length > 1 ) {
				newpathLTs = new double[oldpathLTs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathLTs,0,newpathLTs,0,indx);
				if( indx < oldpathLTs.length-1 )
					System.arraycopy(oldpathLTs,indx+1,newpathLTs,indx,oldpathLTs.length-indx-1);
			}
		}
		setPathLTs(newpathLTs);
	}
	public void setPathLXRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLXRebonds = pathLXRebonds;

		vetoableChangeListeners.fireVetoableChange("pathLXRebonds", oldpathLXRebonds, d);

		Vector targets = getClassListeners(oldpathLXRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLXRebondsVetoChg( this, oldpathLXRebonds, d);
			}
		}

		pathLXRebonds = d;

		doFirePropertyChange("pathLXRebonds", oldpathLXRebonds, d);
		targets = getClassListeners(oldpathLXRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLXRebondsPropChg( this, oldpathLXRebonds, d);
			}
		}
	}
	public double[]	getPathLXRebonds( ) {
		return pathLXRebonds;
	}
	public void setPathLXRebondsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathLXRebonds = pathLXRebonds[indx0];
		Object oldpathLXRebondsObj = new Double(oldpathLXRebonds);
		Object newpathLXRebondsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathLXRebonds", oldpathLXRebondsObj, newpathLXRebondsObj);

		Vector targets = getClassListeners(oldpathLXRebondsObj, newpathLXRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLXRebondsVetoChg( this, oldpathLXRebondsObj, newpathLXRebondsObj);
			}
		}

		pathLXRebonds[indx0] = d;
		doFirePropertyChange("pathLXRebonds", oldpathLXRebondsObj, newpathLXRebondsObj);
		targets = getClassListeners(oldpathLXRebondsObj, newpathLXRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLXRebondsPropChg( this, oldpathLXRebondsObj, newpathLXRebondsObj);
			}
		}
	}
	public void addPathLXRebonds( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathLXRebonds(dtab);
	}
	public int getPathLXRebondsLength( ) {
		int ln = 0;
		if( pathLXRebonds != null )
			ln = pathLXRebonds.length;
		return ln;
	}
	public void addPathLXRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLXRebonds = pathLXRebonds;
		double[] newpathLXRebonds;
		int indxdeb = 0;
		if( oldpathLXRebonds != null ) {
			indxdeb = oldpathLXRebonds.length;
			newpathLXRebonds = new double[indxdeb+d.length];
			System.arraycopy(oldpathLXRebonds, 0, newpathLXRebonds, 0, indxdeb);
			System.arraycopy(d,0,newpathLXRebonds, indxdeb, d.length);
		}
		else {
			newpathLXRebonds = new double[d.length];
			System.arraycopy(d,0,newpathLXRebonds, 0, d.length);
		}

		setPathLXRebonds(newpathLXRebonds);
	}
	public double	getPathLXRebonds( int indx0 ) {
		return pathLXRebonds[indx0];
	}

	public void removePathLXRebonds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathLXRebonds = pathLXRebonds;
		double[] newpathLXRebonds = null;
		if( oldpathLXRebonds != null ) {
			if( indx >= oldpathLXRebonds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathLXRebonds.length > 1 ) {
				newpathLXRebonds = new double[oldpathLXRebonds.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathLXRebonds,0,newpathLXRebonds,0,indx);
				if( indx < oldpathLXRebonds.length-1 )
					System.arraycopy(oldpathLXRebonds,indx+1,newpathLXRebonds,indx,oldpathLXRebonds.length-indx-1);
			}
		}
		setPathLXRebonds(newpathLXRebonds);
	}
	public void setPathLXs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLXs = pathLXs;

		vetoableChangeListeners.fireVetoableChange("pathLXs", oldpathLXs, d);

		Vector targets = getClassListeners(oldpathLXs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLXsVetoChg( this, oldpathLXs, d);
			}
		}

		pathLXs = d;

		doFirePropertyChange("pathLXs", oldpathLXs, d);
		targets = getClassListeners(oldpathLXs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLXsPropChg( this, oldpathLXs, d);
			}
		}
	}
	public double[]	getPathLXs( ) {
		return pathLXs;
	}
	public void setPathLXsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathLXs = pathLXs[indx0];
		Object oldpathLXsObj = new Double(oldpathLXs);
		Object newpathLXsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathLXs", oldpathLXsObj, newpathLXsObj);

		Vector targets = getClassListeners(oldpathLXsObj, newpathLXsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLXsVetoChg( this, oldpathLXsObj, newpathLXsObj);
			}
		}

		pathLXs[indx0] = d;
		doFirePropertyChange("pathLXs", oldpathLXsObj, newpathLXsObj);
		targets = getClassListeners(oldpathLXsObj, newpathLXsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLXsPropChg( this, oldpathLXsObj, newpathLXsObj);
			}
		}
	}
	public void addPathLXs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathLXs(dtab);
	}
	public int getPathLXsLength( ) {
		int ln = 0;
		if( pathLXs != null )
			ln = pathLXs.length;
		return ln;
	}
	public void addPathLXs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLXs = pathLXs;
		double[] newpathLXs;
		int indxdeb = 0;
		if( oldpathLXs != null ) {
			indxdeb = oldpathLXs.length;
			newpathLXs = new double[indxdeb+d.length];
			System.arraycopy(oldpathLXs, 0, newpathLXs, 0, indxdeb);
			System.arraycopy(d,0,newpathLXs, indxdeb, d.length);
		}
		else {
			newpathLXs = new double[d.length];
			System.arraycopy(d,0,newpathLXs, 0, d.length);
		}

		setPathLXs(newpathLXs);
	}
	public double	getPathLXs( int indx0 ) {
		return pathLXs[indx0];
	}

	public void removePathLXs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathLXs = pathLXs;
		double[] newpathLXs = null;
		if( oldpathLXs != null ) {
			if( indx >= oldpathLXs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathLXs.length > 1 ) {
				newpathLXs = new double[oldpathLXs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathLXs,0,newpathLXs,0,indx);
				if( indx < oldpathLXs.length-1 )
					System.arraycopy(oldpathLXs,indx+1,newpathLXs,indx,oldpathLXs.length-indx-1);
			}
		}
		setPathLXs(newpathLXs);
	}
	public void setPathLYRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLYRebonds = pathLYRebonds;

		vetoableChangeListeners.fireVetoableChange("pathLYRebonds", oldpathLYRebonds, d);

		Vector targets = getClassListeners(oldpathLYRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLYRebondsVetoChg( this, oldpathLYRebonds, d);
			}
		}

		pathLYRebonds = d;

		doFirePropertyChange("pathLYRebonds", oldpathLYRebonds, d);
		targets = getClassListeners(oldpathLYRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLYRebondsPropChg( this, oldpathLYRebonds, d);
			}
		}
	}
	public double[]	getPathLYRebonds( ) {
		return pathLYRebonds;
	}
	public void setPathLYRebondsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathLYRebonds = pathLYRebonds[indx0];
		Object oldpathLYRebondsObj = new Double(oldpathLYRebonds);
		Object newpathLYRebondsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathLYRebonds", oldpathLYRebondsObj, newpathLYRebondsObj);

		Vector targets = getClassListeners(oldpathLYRebondsObj, newpathLYRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLYRebondsVetoChg( this, oldpathLYRebondsObj, newpathLYRebondsObj);
			}
		}

		pathLYRebonds[indx0] = d;
		doFirePropertyChange("pathLYRebonds", oldpathLYRebondsObj, newpathLYRebondsObj);
		targets = getClassListeners(oldpathLYRebondsObj, newpathLYRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLYRebondsPropChg( this, oldpathLYRebondsObj, newpathLYRebondsObj);
			}
		}
	}
	public void addPathLYRebonds( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathLYRebonds(dtab);
	}
	public int getPathLYRebondsLength( ) {
		int ln = 0;
		if( pathLYRebonds != null )
			ln = pathLYRebonds.length;
		return ln;
	}
	public void addPathLYRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLYRebonds = pathLYRebonds;
		double[] newpathLYRebonds;
		int indxdeb = 0;
		if( oldpathLYRebonds != null ) {
			indxdeb = oldpathLYRebonds.length;
			newpathLYRebonds = new double[indxdeb+d.length];
			System.arraycopy(oldpathLYRebonds, 0, newpathLYRebonds, 0, indxdeb);
			System.arraycopy(d,0,newpathLYRebonds, indxdeb, d.length);
		}
		else {
			newpathLYRebonds = new double[d.length];
			System.arraycopy(d,0,newpathLYRebonds, 0, d.length);
		}

		setPathLYRebonds(newpathLYRebonds);
	}
	public double	getPathLYRebonds( int indx0 ) {
		return pathLYRebonds[indx0];
	}

	public void removePathLYRebonds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathLYRebonds = pathLYRebonds;
		double[] newpathLYRebonds = null;
		if( oldpathLYRebonds != null ) {
			if( indx >= oldpathLYRebonds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathLYRebonds.length > 1 ) {
				newpathLYRebonds = new double[oldpathLYRebonds.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathLYRebonds,0,newpathLYRebonds,0,indx);
				if( indx < oldpathLYRebonds.length-1 )
					System.arraycopy(oldpathLYRebonds,indx+1,newpathLYRebonds,indx,oldpathLYRebonds.length-indx-1);
			}
		}
		setPathLYRebonds(newpathLYRebonds);
	}
	public void setPathLYs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLYs = pathLYs;

		vetoableChangeListeners.fireVetoableChange("pathLYs", oldpathLYs, d);

		Vector targets = getClassListeners(oldpathLYs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLYsVetoChg( this, oldpathLYs, d);
			}
		}

		pathLYs = d;

		doFirePropertyChange("pathLYs", oldpathLYs, d);
		targets = getClassListeners(oldpathLYs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLYsPropChg( this, oldpathLYs, d);
			}
		}
	}
	public double[]	getPathLYs( ) {
		return pathLYs;
	}
	public void setPathLYsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathLYs = pathLYs[indx0];
		Object oldpathLYsObj = new Double(oldpathLYs);
		Object newpathLYsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathLYs", oldpathLYsObj, newpathLYsObj);

		Vector targets = getClassListeners(oldpathLYsObj, newpathLYsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLYsVetoChg( this, oldpathLYsObj, newpathLYsObj);
			}
		}

		pathLYs[indx0] = d;
		doFirePropertyChange("pathLYs", oldpathLYsObj, newpathLYsObj);
		targets = getClassListeners(oldpathLYsObj, newpathLYsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLYsPropChg( this, oldpathLYsObj, newpathLYsObj);
			}
		}
	}
	public void addPathLYs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathLYs(dtab);
	}
	public int getPathLYsLength( ) {
		int ln = 0;
		if( pathLYs != null )
			ln = pathLYs.length;
		return ln;
	}
	public void addPathLYs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLYs = pathLYs;
		double[] newpathLYs;
		int indxdeb = 0;
		if( oldpathLYs != null ) {
			indxdeb = oldpathLYs.length;
			newpathLYs = new double[indxdeb+d.length];
			System.arraycopy(oldpathLYs, 0, newpathLYs, 0, indxdeb);
			System.arraycopy(d,0,newpathLYs, indxdeb, d.length);
		}
		else {
			newpathLYs = new double[d.length];
			System.arraycopy(d,0,newpathLYs, 0, d.length);
		}

		setPathLYs(newpathLYs);
	}
	public double	getPathLYs( int indx0 ) {
		return pathLYs[indx0];
	}

	public void removePathLYs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathLYs = pathLYs;
		double[] newpathLYs = null;
		if( oldpathLYs != null ) {
			if( indx >= oldpathLYs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathLYs.length > 1 ) {
				newpathLYs = new double[oldpathLYs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathLYs,0,newpathLYs,0,indx);
				if( indx < oldpathLYs.length-1 )
					System.arraycopy(oldpathLYs,indx+1,newpathLYs,indx,oldpathLYs.length-indx-1);
			}
		}
		setPathLYs(newpathLYs);
	}
	public void setPathLZRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLZRebonds = pathLZRebonds;

		vetoableChangeListeners.fireVetoableChange("pathLZRebonds", oldpathLZRebonds, d);

		Vector targets = getClassListeners(oldpathLZRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLZRebondsVetoChg( this, oldpathLZRebonds, d);
			}
		}

		pathLZRebonds = d;

		doFirePropertyChange("pathLZRebonds", oldpathLZRebonds, d);
		targets = getClassListeners(oldpathLZRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLZRebondsPropChg( this, oldpathLZRebonds, d);
			}
		}
	}
	public double[]	getPathLZRebonds( ) {
		return pathLZRebonds;
	}
	public void setPathLZRebondsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathLZRebonds = pathLZRebonds[indx0];
		Object oldpathLZRebondsObj = new Double(oldpathLZRebonds);
		Object newpathLZRebondsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathLZRebonds", oldpathLZRebondsObj, newpathLZRebondsObj);

		Vector targets = getClassListeners(oldpathLZRebondsObj, newpathLZRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLZRebondsVetoChg( this, oldpathLZRebondsObj, newpathLZRebondsObj);
			}
		}

		pathLZRebonds[indx0] = d;
		doFirePropertyChange("pathLZRebonds", oldpathLZRebondsObj, newpathLZRebondsObj);
		targets = getClassListeners(oldpathLZRebondsObj, newpathLZRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLZRebondsPropChg( this, oldpathLZRebondsObj, newpathLZRebondsObj);
			}
		}
	}
	public void addPathLZRebonds( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathLZRebonds(dtab);
	}
	public int getPathLZRebondsLength( ) {
		int ln = 0;
		if( pathLZRebonds != null )
			ln = pathLZRebonds.length;
		return ln;
	}
	public void addPathLZRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLZRebonds = pathLZRebonds;
		double[] newpathLZRebonds;
		int indxdeb = 0;
		if( oldpathLZRebonds != null ) {
			indxdeb = oldpathLZRebonds.length;
			newpathLZRebonds = new double[indxdeb+d.length];
			System.arraycopy(oldpathLZRebonds, 0, newpathLZRebonds, 0, indxdeb);
			System.arraycopy(d,0,newpathLZRebonds, indxdeb, d.length);
		}
		else {
			newpathLZRebonds = new double[d.length];
			System.arraycopy(d,0,newpathLZRebonds, 0, d.length);
		}

		setPathLZRebonds(newpathLZRebonds);
	}
	public double	getPathLZRebonds( int indx0 ) {
		return pathLZRebonds[indx0];
	}

	public void removePathLZRebonds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathLZRebonds = pathLZRebonds;
		double[] newpathLZRebonds = null;
		if( oldpathLZRebonds != null ) {
			if( indx >= oldpathLZRebonds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathLZRebonds.length > 1 ) {
				newpathLZRebonds = new double[oldpathLZRebonds.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathLZRebonds,0,newpathLZRebonds,0,indx);
				if( indx < oldpathLZRebonds.length-1 )
					System.arraycopy(oldpathLZRebonds,indx+1,newpathLZRebonds,indx,oldpathLZRebonds.length-indx-1);
			}
		}
		setPathLZRebonds(newpathLZRebonds);
	}
	public void setPathLZs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLZs = pathLZs;

		vetoableChangeListeners.fireVetoableChange("pathLZs", oldpathLZs, d);

		Vector targets = getClassListeners(oldpathLZs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLZsVetoChg( this, oldpathLZs, d);
			}
		}

		pathLZs = d;

		doFirePropertyChange("pathLZs", oldpathLZs, d);
		targets = getClassListeners(oldpathLZs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLZsPropChg( this, oldpathLZs, d);
			}
		}
	}
	public double[]	getPathLZs( ) {
		return pathLZs;
	}
	public void setPathLZsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathLZs = pathLZs[indx0];
		Object oldpathLZsObj = new Double(oldpathLZs);
		Object newpathLZsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathLZs", oldpathLZsObj, newpathLZsObj);

		Vector targets = getClassListeners(oldpathLZsObj, newpathLZsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLZsVetoChg( this, oldpathLZsObj, newpathLZsObj);
			}
		}

		pathLZs[indx0] = d;
		doFirePropertyChange("pathLZs", oldpathLZsObj, newpathLZsObj);
		targets = getClassListeners(oldpathLZsObj, newpathLZsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathLZsPropChg( this, oldpathLZsObj, newpathLZsObj);
			}
		}
	}
	public void addPathLZs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathLZs(dtab);
	}
	public int getPathLZsLength( ) {
		int ln = 0;
		if( pathLZs != null )
			ln = pathLZs.length;
		return ln;
	}
	public void addPathLZs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathLZs = pathLZs;
		double[] newpathLZs;
		int indxdeb = 0;
		if( oldpathLZs != null ) {
			indxdeb = oldpathLZs.length;
			newpathLZs = new double[indxdeb+d.length];
			System.arraycopy(oldpathLZs, 0, newpathLZs, 0, indxdeb);
			System.arraycopy(d,0,newpathLZs, indxdeb, d.length);
		}
		else {
			newpathLZs = new double[d.length];
			System.arraycopy(d,0,newpathLZs, 0, d.length);
		}

		setPathLZs(newpathLZs);
	}
	public double	getPathLZs( int indx0 ) {
		return pathLZs[indx0];
	}

	public void removePathLZs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathLZs = pathLZs;
		double[] newpathLZs = null;
		if( oldpathLZs != null ) {
			if( indx >= oldpathLZs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathLZs.length > 1 ) {
				newpathLZs = new double[oldpathLZs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathLZs,0,newpathLZs,0,indx);
				if( indx < oldpathLZs.length-1 )
					System.arraycopy(oldpathLZs,indx+1,newpathLZs,indx,oldpathLZs.length-indx-1);
			}
		}
		setPathLZs(newpathLZs);
	}
	public void setPathTTRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTTRebonds = pathTTRebonds;

		vetoableChangeListeners.fireVetoableChange("pathTTRebonds", oldpathTTRebonds, d);

		Vector targets = getClassListeners(oldpathTTRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTTRebondsVetoChg( this, oldpathTTRebonds, d);
			}
		}

		pathTTRebonds = d;

		doFirePropertyChange("pathTTRebonds", oldpathTTRebonds, d);
		targets = getClassListeners(oldpathTTRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTTRebondsPropChg( this, oldpathTTRebonds, d);
			}
		}
	}
	public double[]	getPathTTRebonds( ) {
		return pathTTRebonds;
	}
	public void setPathTTRebondsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathTTRebonds = pathTTRebonds[indx0];
		Object oldpathTTRebondsObj = new Double(oldpathTTRebonds);
		Object newpathTTRebondsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathTTRebonds", oldpathTTRebondsObj, newpathTTRebondsObj);

		Vector targets = getClassListeners(oldpathTTRebondsObj, newpathTTRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTTRebondsVetoChg( this, oldpathTTRebondsObj, newpathTTRebondsObj);
			}
		}

		pathTTRebonds[indx0] = d;
		doFirePropertyChange("pathTTRebonds", oldpathTTRebondsObj, newpathTTRebondsObj);
		targets = getClassListeners(oldpathTTRebondsObj, newpathTTRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTTRebondsPropChg( this, oldpathTTRebondsObj, newpathTTRebondsObj);
			}
		}
	}
	public void addPathTTRebonds( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathTTRebonds(dtab);
	}
	public int getPathTTRebondsLength( ) {
		int ln = 0;
		if( pathTTRebonds != null )
			ln = pathTTRebonds.length;
		return ln;
	}
	public void addPathTTRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTTRebonds = pathTTRebonds;
		double[] newpathTTRebonds;
		int indxdeb = 0;
		if( oldpathTTRebonds != null ) {
			indxdeb = oldpathTTRebonds.length;
			newpathTTRebonds = new double[indxdeb+d.length];
			System.arraycopy(oldpathTTRebonds, 0, newpathTTRebonds, 0, indxdeb);
			System.arraycopy(d,0,newpathTTRebonds, indxdeb, d.length);
		}
		else {
			newpathTTRebonds = new double[d.length];
			System.arraycopy(d,0,newpathTTRebonds, 0, d.length);
		}

		setPathTTRebonds(newpathTTRebonds);
	}
	public double	getPathTTRebonds( int indx0 ) {
		return pathTTRebonds[indx0];
	}

	public void removePathTTRebonds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathTTRebonds = pathTTRebonds;
		double[] newpathTTRebonds = null;
		if( oldpathTTRebonds != null ) {
			if( indx >= oldpathTTRebonds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTTRebonds.length > 1 ) {
				newpathTTRebonds = new double[oldpathTTRebonds.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTTRebonds,0,newpathTTRebonds,0,indx);
				if( indx < oldpathTTRebonds.length-1 )
					System.arraycopy(oldpathTTRebonds,indx+1,newpathTTRebonds,indx,oldpathTTRebonds.length-indx-1);
			}
		}
		setPathTTRebonds(newpathTTRebonds);
	}
	public void setPathTTs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTTs = pathTTs;

		vetoableChangeListeners.fireVetoableChange("pathTTs", oldpathTTs, d);

		Vector targets = getClassListeners(oldpathTTs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTTsVetoChg( this, oldpathTTs, d);
			}
		}

		pathTTs = d;

		doFirePropertyChange("pathTTs", oldpathTTs, d);
		targets = getClassListeners(oldpathTTs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTTsPropChg( this, oldpathTTs, d);
			}
		}
	}
	public double[]	getPathTTs( ) {
		return pathTTs;
	}
	public void setPathTTsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathTTs = pathTTs[indx0];
		Object oldpathTTsObj = new Double(oldpathTTs);
		Object newpathTTsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathTTs", oldpathTTsObj, newpathTTsObj);

		Vector targets = getClassListeners(oldpathTTsObj, newpathTTsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTTsVetoChg( this, oldpathTTsObj, newpathTTsObj);
			}
		}

		pathTTs[indx0] = d;
		doFirePropertyChange("pathTTs", oldpathTTsObj, newpathTTsObj);
		targets = getClassListeners(oldpathTTsObj, newpathTTsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTTsPropChg( this, oldpathTTsObj, newpathTTsObj);
			}
		}
	}
	public void addPathTTs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathTTs(dtab);
	}
	public int getPathTTsLength( ) {
		int ln = 0;
		if( pathTTs != null )
			ln = pathTTs.length;
		return ln;
	}
	public void addPathTTs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTTs = pathTTs;
		double[] newpathTTs;
		int indxdeb = 0;
		if( oldpathTTs != null ) {
			indxdeb = oldpathTTs.length;
			newpathTTs = new double[indxdeb+d.length];
			System.arraycopy(oldpathTTs, 0, newpathTTs, 0, indxdeb);
			System.arraycopy(d,0,newpathTTs, indxdeb, d.length);
		}
		else {
			newpathTTs = new double[d.length];
			System.arraycopy(d,0,newpathTTs, 0, d.length);
		}

		setPathTTs(newpathTTs);
	}
	public double	getPathTTs( int indx0 ) {
		return pathTTs[indx0];
	}

	public void removePathTTs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathTTs = pathTTs;
		double[] newpathTTs = null;
		if( oldpathTTs != null ) {
			if( indx >= oldpathTTs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTTs.length > 1 ) {
				newpathTTs = new double[oldpathTTs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTTs,0,newpathTTs,0,indx);
				if( indx < oldpathTTs.length-1 )
					System.arraycopy(oldpathTTs,indx+1,newpathTTs,indx,oldpathTTs.length-indx-1);
			}
		}
		setPathTTs(newpathTTs);
	}
	public void setPathTXRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTXRebonds = pathTXRebonds;

		vetoableChangeListeners.fireVetoableChange("pathTXRebonds", oldpathTXRebonds, d);

		Vector targets = getClassListeners(oldpathTXRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTXRebondsVetoChg( this, oldpathTXRebonds, d);
			}
		}

		pathTXRebonds = d;

		doFirePropertyChange("pathTXRebonds", oldpathTXRebonds, d);
		targets = getClassListeners(oldpathTXRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTXRebondsPropChg( this, oldpathTXRebonds, d);
			}
		}
	}
	public double[]	getPathTXRebonds( ) {
		return pathTXRebonds;
	}
	public void setPathTXRebondsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathTXRebonds = pathTXRebonds[indx0];
		Object oldpathTXRebondsObj = new Double(oldpathTXRebonds);
		Object newpathTXRebondsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathTXRebonds", oldpathTXRebondsObj, newpathTXRebondsObj);

		Vector targets = getClassListeners(oldpathTXRebondsObj, newpathTXRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTXRebondsVetoChg( this, oldpathTXRebondsObj, newpathTXRebondsObj);
			}
		}

		pathTXRebonds[indx0] = d;
		doFirePropertyChange("pathTXRebonds", oldpathTXRebondsObj, newpathTXRebondsObj);
		targets = getClassListeners(oldpathTXRebondsObj, newpathTXRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTXRebondsPropChg( this, oldpathTXRebondsObj, newpathTXRebondsObj);
			}
		}
	}
	public void addPathTXRebonds( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathTXRebonds(dtab);
	}
	public int getPathTXRebondsLength( ) {
		int ln = 0;
		if( pathTXRebonds != null )
			ln = pathTXRebonds.length;
		return ln;
	}
	public void addPathTXRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTXRebonds = pathTXRebonds;
		double[] newpathTXRebonds;
		int indxdeb = 0;
		if( oldpathTXRebonds != null ) {
			indxdeb = oldpathTXRebonds.length;
			newpathTXRebonds = new double[indxdeb+d.length];
			System.arraycopy(oldpathTXRebonds, 0, newpathTXRebonds, 0, indxdeb);
			System.arraycopy(d,0,newpathTXRebonds, indxdeb, d.length);
		}
		else {
			newpathTXRebonds = new double[d.length];
			System.arraycopy(d,0,newpathTXRebonds, 0, d.length);
		}

		setPathTXRebonds(newpathTXRebonds);
	}
	public double	getPathTXRebonds( int indx0 ) {
		return pathTXRebonds[indx0];
	}

	public void removePathTXRebonds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathTXRebonds = pathTXRebonds;
		double[] newpathTXRebonds = null;
		if( oldpathTXRebonds != null ) {
			if( indx >= oldpathTXRebonds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTXRebonds.length > 1 ) {
				newpathTXRebonds = new double[oldpathTXRebonds.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTXRebonds,0,newpathTXRebonds,0,indx);
				if( indx < oldpathTXRebonds.length-1 )
					System.arraycopy(oldpathTXRebonds,indx+1,newpathTXRebonds,indx,oldpathTXRebonds.length-indx-1);
			}
		}
		setPathTXRebonds(newpathTXRebonds);
	}
	public void setPathTXs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTXs = pathTXs;

		vetoableChangeListeners.fireVetoableChange("pathTXs", oldpathTXs, d);

		Vector targets = getClassListeners(oldpathTXs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTXsVetoChg( this, oldpathTXs, d);
			}
		}

		pathTXs = d;

		doFirePropertyChange("pathTXs", oldpathTXs, d);
		targets = getClassListeners(oldpathTXs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTXsPropChg( this, oldpathTXs, d);
			}
		}
	}
	public double[]	getPathTXs( ) {
		return pathTXs;
	}
	public void setPathTXsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathTXs = pathTXs[indx0];
		Object oldpathTXsObj = new Double(oldpathTXs);
		Object newpathTXsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathTXs", oldpathTXsObj, newpathTXsObj);

		Vector targets = getClassListeners(oldpathTXsObj, newpathTXsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTXsVetoChg( this, oldpathTXsObj, newpathTXsObj);
			}
		}

		pathTXs[indx0] = d;
		doFirePropertyChange("pathTXs", oldpathTXsObj, newpathTXsObj);
		targets = getClassListeners(oldpathTXsObj, newpathTXsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTXsPropChg( this, oldpathTXsObj, newpathTXsObj);
			}
		}
	}
	public void addPathTXs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathTXs(dtab);
	}
	public int getPathTXsLength( ) {
		int ln = 0;
		if( pathTXs != null )
			ln = pathTXs.length;
		return ln;
	}
	public void addPathTXs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTXs = pathTXs;
		double[] newpathTXs;
		int indxdeb = 0;
		if( oldpathTXs != null ) {
			indxdeb = oldpathTXs.length;
			newpathTXs = new double[indxdeb+d.length];
			System.arraycopy(oldpathTXs, 0, newpathTXs, 0, indxdeb);
			System.arraycopy(d,0,newpathTXs, indxdeb, d.length);
		}
		else {
			newpathTXs = new double[d.length];
			System.arraycopy(d,0,newpathTXs, 0, d.length);
		}

		setPathTXs(newpathTXs);
	}
	public double	getPathTXs( int indx0 ) {
		return pathTXs[indx0];
	}

	public void removePathTXs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathTXs = pathTXs;
		double[] newpathTXs = null;
		if( oldpathTXs != null ) {
			if( indx >= oldpathTXs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTXs.length > 1 ) {
				newpathTXs = new double[oldpathTXs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTXs,0,newpathTXs,0,indx);
				if( indx < oldpathTXs.length-1 )
					System.arraycopy(oldpathTXs,indx+1,newpathTXs,indx,oldpathTXs.length-indx-1);
			}
		}
		setPathTXs(newpathTXs);
	}
	public void setPathTYRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTYRebonds = pathTYRebonds;

		vetoableChangeListeners.fireVetoableChange("pathTYRebonds", oldpathTYRebonds, d);

		Vector targets = getClassListeners(oldpathTYRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTYRebondsVetoChg( this, oldpathTYRebonds, d);
			}
		}

		pathTYRebonds = d;

		doFirePropertyChange("pathTYRebonds", oldpathTYRebonds, d);
		targets = getClassListeners(oldpathTYRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTYRebondsPropChg( this, oldpathTYRebonds, d);
			}
		}
	}
	public double[]	getPathTYRebonds( ) {
		return pathTYRebonds;
	}
	public void setPathTYRebondsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathTYRebonds = pathTYRebonds[indx0];
		Object oldpathTYRebondsObj = new Double(oldpathTYRebonds);
		Object newpathTYRebondsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathTYRebonds", oldpathTYRebondsObj, newpathTYRebondsObj);

		Vector targets = getClassListeners(oldpathTYRebondsObj, newpathTYRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTYRebondsVetoChg( this, oldpathTYRebondsObj, newpathTYRebondsObj);
			}
		}

		pathTYRebonds[indx0] = d;
		doFirePropertyChange("pathTYRebonds", oldpathTYRebondsObj, newpathTYRebondsObj);
		targets = getClassListeners(oldpathTYRebondsObj, newpathTYRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTYRebondsPropChg( this, oldpathTYRebondsObj, newpathTYRebondsObj);
			}
		}
	}
	public void addPathTYRebonds( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathTYRebonds(dtab);
	}
	public int getPathTYRebondsLength( ) {
		int ln = 0;
		if( pathTYRebonds != null )
			ln = pathTYRebonds.length;
		return ln;
	}
	public void addPathTYRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTYRebonds = pathTYRebonds;
		double[] newpathTYRebonds;
		int indxdeb = 0;
		if( oldpathTYRebonds != null ) {
			indxdeb = oldpathTYRebonds.length;
			newpathTYRebonds = new double[indxdeb+d.length];
			System.arraycopy(oldpathTYRebonds, 0, newpathTYRebonds, 0, indxdeb);
			System.arraycopy(d,0,newpathTYRebonds, indxdeb, d.length);
		}
		else {
			newpathTYRebonds = new double[d.length];
			System.arraycopy(d,0,newpathTYRebonds, 0, d.length);
		}

		setPathTYRebonds(newpathTYRebonds);
	}
	public double	getPathTYRebonds( int indx0 ) {
		return pathTYRebonds[indx0];
	}

	public void removePathTYRebonds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathTYRebonds = pathTYRebonds;
		double[] newpathTYRebonds = null;
		if( oldpathTYRebonds != null ) {
			if( indx >= oldpathTYRebonds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTYRebonds.length > 1 ) {
				newpathTYRebonds = new double[oldpathTYRebonds.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTYRebonds,0,newpathTYRebonds,0,indx);
				if( indx < oldpathTYRebonds.length-1 )
					System.arraycopy(oldpathTYRebonds,indx+1,newpathTYRebonds,indx,oldpathTYRebonds.length-indx-1);
			}
		}
		setPathTYRebonds(newpathTYRebonds);
	}
	public void setPathTYs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTYs = pathTYs;

		vetoableChangeListeners.fireVetoableChange("pathTYs", oldpathTYs, d);

		Vector targets = getClassListeners(oldpathTYs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTYsVetoChg( this, oldpathTYs, d);
			}
		}

		pathTYs = d;

		doFirePropertyChange("pathTYs", oldpathTYs, d);
		targets = getClassListeners(oldpathTYs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTYsPropChg( this, oldpathTYs, d);
			}
		}
	}
	public double[]	getPathTYs( ) {
		return pathTYs;
	}
	public void setPathTYsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathTYs = pathTYs[indx0];
		Object oldpathTYsObj = new Double(oldpathTYs);
		Object newpathTYsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathTYs", oldpathTYsObj, newpathTYsObj);

		Vector targets = getClassListeners(oldpathTYsObj, newpathTYsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTYsVetoChg( this, oldpathTYsObj, newpathTYsObj);
			}
		}

		pathTYs[indx0] = d;
		doFirePropertyChange("pathTYs", oldpathTYsObj, newpathTYsObj);
		targets = getClassListeners(oldpathTYsObj, newpathTYsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTYsPropChg( this, oldpathTYsObj, newpathTYsObj);
			}
		}
	}
	public void addPathTYs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathTYs(dtab);
	}
	public int getPathTYsLength( ) {
		int ln = 0;
		if( pathTYs != null )
			ln = pathTYs.length;
		return ln;
	}
	public void addPathTYs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTYs = pathTYs;
		double[] newpathTYs;
		int indxdeb = 0;
		if( oldpathTYs != null ) {
			indxdeb = oldpathTYs.length;
			newpathTYs = new double[indxdeb+d.length];
			System.arraycopy(oldpathTYs, 0, newpathTYs, 0, indxdeb);
			System.arraycopy(d,0,newpathTYs, indxdeb, d.length);
		}
		else {
			newpathTYs = new double[d.length];
			System.arraycopy(d,0,newpathTYs, 0, d.length);
		}

		setPathTYs(newpathTYs);
	}
	public double	getPathTYs( int indx0 ) {
		return pathTYs[indx0];
	}

	public void removePathTYs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathTYs = pathTYs;
		double[] newpathTYs = null;
		if( oldpathTYs != null ) {
			if( indx >= oldpathTYs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTYs.length > 1 ) {
				newpathTYs = new double[oldpathTYs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTYs,0,newpathTYs,0,indx);
				if( indx < oldpathTYs.length-1 )
					System.arraycopy(oldpathTYs,indx+1,newpathTYs,indx,oldpathTYs.length-indx-1);
			}
		}
		setPathTYs(newpathTYs);
	}
	public void setPathTZRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTZRebonds = pathTZRebonds;

		vetoableChangeListeners.fireVetoableChange("pathTZRebonds", oldpathTZRebonds, d);

		Vector targets = getClassListeners(oldpathTZRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTZRebondsVetoChg( this, oldpathTZRebonds, d);
			}
		}

		pathTZRebonds = d;

		doFirePropertyChange("pathTZRebonds", oldpathTZRebonds, d);
		targets = getClassListeners(oldpathTZRebonds, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTZRebondsPropChg( this, oldpathTZRebonds, d);
			}
		}
	}
	public double[]	getPathTZRebonds( ) {
		return pathTZRebonds;
	}
	public void setPathTZRebondsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathTZRebonds = pathTZRebonds[indx0];
		Object oldpathTZRebondsObj = new Double(oldpathTZRebonds);
		Object newpathTZRebondsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathTZRebonds", oldpathTZRebondsObj, newpathTZRebondsObj);

		Vector targets = getClassListeners(oldpathTZRebondsObj, newpathTZRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTZRebondsVetoChg( this, oldpathTZRebondsObj, newpathTZRebondsObj);
			}
		}

		pathTZRebonds[indx0] = d;
		doFirePropertyChange("pathTZRebonds", oldpathTZRebondsObj, newpathTZRebondsObj);
		targets = getClassListeners(oldpathTZRebondsObj, newpathTZRebondsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTZRebondsPropChg( this, oldpathTZRebondsObj, newpathTZRebondsObj);
			}
		}
	}
	public void addPathTZRebonds( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathTZRebonds(dtab);
	}
	public int getPathTZRebondsLength( ) {
		int ln = 0;
		if( pathTZRebonds != null )
			ln = pathTZRebonds.length;
		return ln;
	}
	public void addPathTZRebonds( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTZRebonds = pathTZRebonds;
		double[] newpathTZRebonds;
		int indxdeb = 0;
		if( oldpathTZRebonds != null ) {
			indxdeb = oldpathTZRebonds.length;
			newpathTZRebonds = new double[indxdeb+d.length];
			System.arraycopy(oldpathTZRebonds, 0, newpathTZRebonds, 0, indxdeb);
			System.arraycopy(d,0,newpathTZRebonds, indxdeb, d.length);
		}
		else {
			newpathTZRebonds = new double[d.length];
			System.arraycopy(d,0,newpathTZRebonds, 0, d.length);
		}

		setPathTZRebonds(newpathTZRebonds);
	}
	public double	getPathTZRebonds( int indx0 ) {
		return pathTZRebonds[indx0];
	}

	public void removePathTZRebonds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathTZRebonds = pathTZRebonds;
		double[] newpathTZRebonds = null;
		if( oldpathTZRebonds != null ) {
			if( indx >= oldpathTZRebonds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTZRebonds.length > 1 ) {
				newpathTZRebonds = new double[oldpathTZRebonds.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTZRebonds,0,newpathTZRebonds,0,indx);
				if( indx < oldpathTZRebonds.length-1 )
					System.arraycopy(oldpathTZRebonds,indx+1,newpathTZRebonds,indx,oldpathTZRebonds.length-indx-1);
			}
		}
		setPathTZRebonds(newpathTZRebonds);
	}
	public void setPathTZs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTZs = pathTZs;

		vetoableChangeListeners.fireVetoableChange("pathTZs", oldpathTZs, d);

		Vector targets = getClassListeners(oldpathTZs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTZsVetoChg( this, oldpathTZs, d);
			}
		}

		pathTZs = d;

		doFirePropertyChange("pathTZs", oldpathTZs, d);
		targets = getClassListeners(oldpathTZs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTZsPropChg( this, oldpathTZs, d);
			}
		}
	}
	public double[]	getPathTZs( ) {
		return pathTZs;
	}
	public void setPathTZsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpathTZs = pathTZs[indx0];
		Object oldpathTZsObj = new Double(oldpathTZs);
		Object newpathTZsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pathTZs", oldpathTZsObj, newpathTZsObj);

		Vector targets = getClassListeners(oldpathTZsObj, newpathTZsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTZsVetoChg( this, oldpathTZsObj, newpathTZsObj);
			}
		}

		pathTZs[indx0] = d;
		doFirePropertyChange("pathTZs", oldpathTZsObj, newpathTZsObj);
		targets = getClassListeners(oldpathTZsObj, newpathTZsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TrajetSondeListener target = (TrajetSondeListener)targets.elementAt(ii);
				target.pathTZsPropChg( this, oldpathTZsObj, newpathTZsObj);
			}
		}
	}
	public void addPathTZs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPathTZs(dtab);
	}
	public int getPathTZsLength( ) {
		int ln = 0;
		if( pathTZs != null )
			ln = pathTZs.length;
		return ln;
	}
	public void addPathTZs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpathTZs = pathTZs;
		double[] newpathTZs;
		int indxdeb = 0;
		if( oldpathTZs != null ) {
			indxdeb = oldpathTZs.length;
			newpathTZs = new double[indxdeb+d.length];
			System.arraycopy(oldpathTZs, 0, newpathTZs, 0, indxdeb);
			System.arraycopy(d,0,newpathTZs, indxdeb, d.length);
		}
		else {
			newpathTZs = new double[d.length];
			System.arraycopy(d,0,newpathTZs, 0, d.length);
		}

		setPathTZs(newpathTZs);
	}
	public double	getPathTZs( int indx0 ) {
		return pathTZs[indx0];
	}

	public void removePathTZs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpathTZs = pathTZs;
		double[] newpathTZs = null;
		if( oldpathTZs != null ) {
			if( indx >= oldpathTZs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTZs.length > 1 ) {
				newpathTZs = new double[oldpathTZs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTZs,0,newpathTZs,0,indx);
				if( indx < oldpathTZs.length-1 )
					System.arraycopy(oldpathTZs,indx+1,newpathTZs,indx,oldpathTZs.length-indx-1);
			}
		}
		setPathTZs(newpathTZs);
	}


/* Déclaration des méthodes d'implémentation */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		if (propertyChangeListeners!=null)
		propertyChangeListeners.addPropertyChangeListener(l);
	}
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		if (propertyChangeListeners!=null)
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		if (propertyChangeListeners!=null)
		propertyChangeListeners.removePropertyChangeListener(l);
	}
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		if (propertyChangeListeners!=null)
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}
	public synchronized boolean hasListeners(String propertyName) {
		if (propertyChangeListeners!=null)
		 return propertyChangeListeners.hasListeners(propertyName);
		return false;
	}
	public void firePropertyChange(PropertyChangeEvent evt) {
		if (propertyChangeListeners!=null)
		propertyChangeListeners.firePropertyChange(evt);
	}
	public void firePropertyChange(String propertyName,boolean oldValue, boolean newValue) {
		if (propertyChangeListeners!=null)
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,int oldValue, int newValue) {
		if (propertyChangeListeners!=null)
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,Object oldValue, Object newValue) {
		if (propertyChangeListeners!=null)
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public synchronized void addTrajetSondeListener(TrajetSondeListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeTrajetSondeListener(TrajetSondeListener l) {
		if (myClasseListeners == null) {
			return;
		}
		myClasseListeners.removeElement(l);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		if (vetoableChangeListeners!=null)
		vetoableChangeListeners.addVetoableChangeListener(l);
	}
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		if (vetoableChangeListeners!=null)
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
		if (propertyChangeListeners!=null)
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}

	//support treenode
	public DefaultMutableTreeNode getTreeNode() {
		return treeNode;
	}

	/**
	 * utilitaire de navigation : rend le noeud de la classe TrajetSonde
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static TrajetSonde getTrajetSonde( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof TrajetSonde )
				return (TrajetSonde)path[i];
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
			TrajetSonde leclone = (TrajetSonde)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			leclone.pathLTRebonds = copieTab(pathLTRebonds);
			leclone.pathLTs = copieTab(pathLTs);
			leclone.pathLXRebonds = copieTab(pathLXRebonds);
			leclone.pathLXs = copieTab(pathLXs);
			leclone.pathLYRebonds = copieTab(pathLYRebonds);
			leclone.pathLYs = copieTab(pathLYs);
			leclone.pathLZRebonds = copieTab(pathLZRebonds);
			leclone.pathLZs = copieTab(pathLZs);
			leclone.pathTTRebonds = copieTab(pathTTRebonds);
			leclone.pathTTs = copieTab(pathTTs);
			leclone.pathTXRebonds = copieTab(pathTXRebonds);
			leclone.pathTXs = copieTab(pathTXs);
			leclone.pathTYRebonds = copieTab(pathTYRebonds);
			leclone.pathTYs = copieTab(pathTYs);
			leclone.pathTZRebonds = copieTab(pathTZRebonds);
			leclone.pathTZs = copieTab(pathTZs);
			return leclone;
		}
		catch( CloneNotSupportedException ce ) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	private static double[] copieTab( double[] t ) {
		return t == null ? null : t.clone();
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
		if( obj == null || !(obj instanceof TrajetSonde) )
			return false;
		if( DCloneable.class.isAssignableFrom(TrajetSonde.class.getSuperclass()) && !super.equals(obj) )
			return false;

		TrajetSonde o = (TrajetSonde)obj;
		if( !java.util.Arrays.equals(pathLTRebonds, o.pathLTRebonds))
			return false;
		if( !java.util.Arrays.equals(pathLTs, o.pathLTs))
			return false;
		if( !java.util.Arrays.equals(pathLXRebonds, o.pathLXRebonds))
			return false;
		if( !java.util.Arrays.equals(pathLXs, o.pathLXs))
			return false;
		if( !java.util.Arrays.equals(pathLYRebonds, o.pathLYRebonds))
			return false;
		if( !java.util.Arrays.equals(pathLYs, o.pathLYs))
			return false;
		if( !java.util.Arrays.equals(pathLZRebonds, o.pathLZRebonds))
			return false;
		if( !java.util.Arrays.equals(pathLZs, o.pathLZs))
			return false;
		if( !java.util.Arrays.equals(pathTTRebonds, o.pathTTRebonds))
			return false;
		if( !java.util.Arrays.equals(pathTTs, o.pathTTs))
			return false;
		if( !java.util.Arrays.equals(pathTXRebonds, o.pathTXRebonds))
			return false;
		if( !java.util.Arrays.equals(pathTXs, o.pathTXs))
			return false;
		if( !java.util.Arrays.equals(pathTYRebonds, o.pathTYRebonds))
			return false;
		if( !java.util.Arrays.equals(pathTYs, o.pathTYs))
			return false;
		if( !java.util.Arrays.equals(pathTZRebonds, o.pathTZRebonds))
			return false;
		if( !java.util.Arrays.equals(pathTZs, o.pathTZs))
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
			TrajetSonde o = (TrajetSonde)objclone;
			
			setPathLTRebonds(o.pathLTRebonds);
			setPathLTs(o.pathLTs);
			setPathLXRebonds(o.pathLXRebonds);
			setPathLXs(o.pathLXs);
			setPathLYRebonds(o.pathLYRebonds);
			setPathLYs(o.pathLYs);
			setPathLZRebonds(o.pathLZRebonds);
			setPathLZs(o.pathLZs);
			setPathTTRebonds(o.pathTTRebonds);
			setPathTTs(o.pathTTs);
			setPathTXRebonds(o.pathTXRebonds);
			setPathTXs(o.pathTXs);
			setPathTYRebonds(o.pathTYRebonds);
			setPathTYs(o.pathTYs);
			setPathTZRebonds(o.pathTZRebonds);
			setPathTZs(o.pathTZs);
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
		if( "pathLTRebonds".equals(propertyname) )
			return true;
		if( "pathLTs".equals(propertyname) )
			return true;
		if( "pathLXRebonds".equals(propertyname) )
			return true;
		if( "pathLXs".equals(propertyname) )
			return true;
		if( "pathLYRebonds".equals(propertyname) )
			return true;
		if( "pathLYs".equals(propertyname) )
			return true;
		if( "pathLZRebonds".equals(propertyname) )
			return true;
		if( "pathLZs".equals(propertyname) )
			return true;
		if( "pathTTRebonds".equals(propertyname) )
			return true;
		if( "pathTTs".equals(propertyname) )
			return true;
		if( "pathTXRebonds".equals(propertyname) )
			return true;
		if( "pathTXs".equals(propertyname) )
			return true;
		if( "pathTYRebonds".equals(propertyname) )
			return true;
		if( "pathTYs".equals(propertyname) )
			return true;
		if( "pathTZRebonds".equals(propertyname) )
			return true;
		if( "pathTZs".equals(propertyname) )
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
		return new TrajetSondeDataSourceSupport( );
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


	protected class TrajetSondeDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected TrajetSondeDataSourceSupport() {
			super(TrajetSonde.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( TrajetSonde.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)TrajetSonde.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(2);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TrajetSonde.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(TrajetSonde.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
