/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : probe_1_0.dtd
*	tag XML    : <ProbePart>
*/
package fr.callarex.probe;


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


public class ProbePart 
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
	private transient String		titre = "Partie de sonde";
	private transient String		toolTip = "Partie de la sonde vue par une rafale";
	private String		deviceName;
	private int		firstElement = 1;
	private int		nbElement = 0;
	private boolean		externalFileUsed = false;
	private String		externalFileName;
	private double[]		gainCompensations;
	private double[]		tensionCompensations;
	private boolean[]		pastilleSelecteds;
	private boolean[]		pastilleMortes;
	private boolean		coherenceTraducteur = false;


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
	public ProbePart() {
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
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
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
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setDeviceName( String s )
			throws java.beans.PropertyVetoException
	{
		String olddeviceName = deviceName;

		vetoableChangeListeners.fireVetoableChange("deviceName", olddeviceName, s);

		Vector targets = getClassListeners(olddeviceName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.deviceNameVetoChg( this, olddeviceName, s);
			}
		}

		deviceName = s;

		doFirePropertyChange("deviceName", olddeviceName, s);
		targets = getClassListeners(olddeviceName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.deviceNamePropChg( this, olddeviceName, s);
			}
		}
	}
	public String	getDeviceName( ) {
		return deviceName;
	}
	public void setFirstElement( int i )
			throws java.beans.PropertyVetoException
	{
		int oldfirstElement = firstElement;
		Object oldfirstElementObj = new Integer(oldfirstElement);
		Object newfirstElementObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("firstElement", oldfirstElementObj, newfirstElementObj);

		Vector targets = getClassListeners(oldfirstElementObj, newfirstElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.firstElementVetoChg( this, oldfirstElementObj, newfirstElementObj);
			}
		}

		firstElement = i;

		doFirePropertyChange("firstElement", oldfirstElementObj, newfirstElementObj);
		targets = getClassListeners(oldfirstElementObj, newfirstElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.firstElementPropChg( this, oldfirstElementObj, newfirstElementObj);
			}
		}
	}
	public int	getFirstElement( ) {
		return firstElement;
	}
	public void setNbElement( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbElement = nbElement;
		Object oldnbElementObj = new Integer(oldnbElement);
		Object newnbElementObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbElement", oldnbElementObj, newnbElementObj);

		Vector targets = getClassListeners(oldnbElementObj, newnbElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.nbElementVetoChg( this, oldnbElementObj, newnbElementObj);
			}
		}

		nbElement = i;

		doFirePropertyChange("nbElement", oldnbElementObj, newnbElementObj);
		targets = getClassListeners(oldnbElementObj, newnbElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.nbElementPropChg( this, oldnbElementObj, newnbElementObj);
			}
		}
	}
	public int	getNbElement( ) {
		return nbElement;
	}
	public void setExternalFileUsed( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldexternalFileUsed = externalFileUsed;
		Object oldexternalFileUsedObj = Boolean.valueOf(oldexternalFileUsed);
		Object newexternalFileUsedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("externalFileUsed", oldexternalFileUsedObj, newexternalFileUsedObj);

		Vector targets = getClassListeners(oldexternalFileUsedObj, newexternalFileUsedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.externalFileUsedVetoChg( this, oldexternalFileUsedObj, newexternalFileUsedObj);
			}
		}

		externalFileUsed = b;

		doFirePropertyChange("externalFileUsed", oldexternalFileUsedObj, newexternalFileUsedObj);
		targets = getClassListeners(oldexternalFileUsedObj, newexternalFileUsedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.externalFileUsedPropChg( this, oldexternalFileUsedObj, newexternalFileUsedObj);
			}
		}
	}
	public boolean	getExternalFileUsed( ) {
		return externalFileUsed;
	}
	public void setExternalFileName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldexternalFileName = externalFileName;

		vetoableChangeListeners.fireVetoableChange("externalFileName", oldexternalFileName, s);

		Vector targets = getClassListeners(oldexternalFileName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.externalFileNameVetoChg( this, oldexternalFileName, s);
			}
		}

		externalFileName = s;

		doFirePropertyChange("externalFileName", oldexternalFileName, s);
		targets = getClassListeners(oldexternalFileName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.externalFileNamePropChg( this, oldexternalFileName, s);
			}
		}
	}
	public String	getExternalFileName( ) {
		return externalFileName;
	}
	public void setGainCompensations( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldgainCompensations = gainCompensations;

		vetoableChangeListeners.fireVetoableChange("gainCompensations", oldgainCompensations, d);

		Vector targets = getClassListeners(oldgainCompensations, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.gainCompensationsVetoChg( this, oldgainCompensations, d);
			}
		}

		gainCompensations = d;

		doFirePropertyChange("gainCompensations", oldgainCompensations, d);
		targets = getClassListeners(oldgainCompensations, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.gainCompensationsPropChg( this, oldgainCompensations, d);
			}
		}
	}
	public double[]	getGainCompensations( ) {
		return gainCompensations;
	}
	public void setGainCompensationsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldgainCompensations = gainCompensations[indx0];
		Object oldgainCompensationsObj = new Double(oldgainCompensations);
		Object newgainCompensationsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainCompensations", oldgainCompensationsObj, newgainCompensationsObj);

		Vector targets = getClassListeners(oldgainCompensationsObj, newgainCompensationsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.gainCompensationsVetoChg( this, oldgainCompensationsObj, newgainCompensationsObj);
			}
		}

		gainCompensations[indx0] = d;
		doFirePropertyChange("gainCompensations", oldgainCompensationsObj, newgainCompensationsObj);
		targets = getClassListeners(oldgainCompensationsObj, newgainCompensationsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.gainCompensationsPropChg( this, oldgainCompensationsObj, newgainCompensationsObj);
			}
		}
	}
	public void addGainCompensations( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addGainCompensations(dtab);
	}
	public int getGainCompensationsLength( ) {
		int ln = 0;
		if( gainCompensations != null )
			ln = gainCompensations.length;
		return ln;
	}
	public void addGainCompensations( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldgainCompensations = gainCompensations;
		double[] newgainCompensations;
		int indxdeb = 0;
		if( oldgainCompensations != null ) {
			indxdeb = oldgainCompensations.length;
			newgainCompensations = new double[indxdeb+d.length];
			System.arraycopy(oldgainCompensations, 0, newgainCompensations, 0, indxdeb);
			System.arraycopy(d,0,newgainCompensations, indxdeb, d.length);
		}
		else {
			newgainCompensations = new double[d.length];
			System.arraycopy(d,0,newgainCompensations, 0, d.length);
		}

		setGainCompensations(newgainCompensations);
	}
	public double	getGainCompensations( int indx0 ) {
		return gainCompensations[indx0];
	}

	public void removeGainCompensations( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldgainCompensations = gainCompensations;
		double[] newgainCompensations = null;
		if( oldgainCompensations != null ) {
			if( indx >= oldgainCompensations.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldgainCompensations.length > 1 ) {
				newgainCompensations = new double[oldgainCompensations.length-1];
				if( indx > 0 )
					System.arraycopy(oldgainCompensations,0,newgainCompensations,0,indx);
				if( indx < oldgainCompensations.length-1 )
					System.arraycopy(oldgainCompensations,indx+1,newgainCompensations,indx,oldgainCompensations.length-indx-1);
			}
		}
		setGainCompensations(newgainCompensations);
	}
	public void setTensionCompensations( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtensionCompensations = tensionCompensations;

		vetoableChangeListeners.fireVetoableChange("tensionCompensations", oldtensionCompensations, d);

		Vector targets = getClassListeners(oldtensionCompensations, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.tensionCompensationsVetoChg( this, oldtensionCompensations, d);
			}
		}

		tensionCompensations = d;

		doFirePropertyChange("tensionCompensations", oldtensionCompensations, d);
		targets = getClassListeners(oldtensionCompensations, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.tensionCompensationsPropChg( this, oldtensionCompensations, d);
			}
		}
	}
	public double[]	getTensionCompensations( ) {
		return tensionCompensations;
	}
	public void setTensionCompensationsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldtensionCompensations = tensionCompensations[indx0];
		Object oldtensionCompensationsObj = new Double(oldtensionCompensations);
		Object newtensionCompensationsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tensionCompensations", oldtensionCompensationsObj, newtensionCompensationsObj);

		Vector targets = getClassListeners(oldtensionCompensationsObj, newtensionCompensationsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.tensionCompensationsVetoChg( this, oldtensionCompensationsObj, newtensionCompensationsObj);
			}
		}

		tensionCompensations[indx0] = d;
		doFirePropertyChange("tensionCompensations", oldtensionCompensationsObj, newtensionCompensationsObj);
		targets = getClassListeners(oldtensionCompensationsObj, newtensionCompensationsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.tensionCompensationsPropChg( this, oldtensionCompensationsObj, newtensionCompensationsObj);
			}
		}
	}
	public void addTensionCompensations( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addTensionCompensations(dtab);
	}
	public int getTensionCompensationsLength( ) {
		int ln = 0;
		if( tensionCompensations != null )
			ln = tensionCompensations.length;
		return ln;
	}
	public void addTensionCompensations( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldtensionCompensations = tensionCompensations;
		double[] newtensionCompensations;
		int indxdeb = 0;
		if( oldtensionCompensations != null ) {
			indxdeb = oldtensionCompensations.length;
			newtensionCompensations = new double[indxdeb+d.length];
			System.arraycopy(oldtensionCompensations, 0, newtensionCompensations, 0, indxdeb);
			System.arraycopy(d,0,newtensionCompensations, indxdeb, d.length);
		}
		else {
			newtensionCompensations = new double[d.length];
			System.arraycopy(d,0,newtensionCompensations, 0, d.length);
		}

		setTensionCompensations(newtensionCompensations);
	}
	public double	getTensionCompensations( int indx0 ) {
		return tensionCompensations[indx0];
	}

	public void removeTensionCompensations( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldtensionCompensations = tensionCompensations;
		double[] newtensionCompensations = null;
		if( oldtensionCompensations != null ) {
			if( indx >= oldtensionCompensations.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldtensionCompensations.length > 1 ) {
				newtensionCompensations = new double[oldtensionCompensations.length-1];
				if( indx > 0 )
					System.arraycopy(oldtensionCompensations,0,newtensionCompensations,0,indx);
				if( indx < oldtensionCompensations.length-1 )
					System.arraycopy(oldtensionCompensations,indx+1,newtensionCompensations,indx,oldtensionCompensations.length-indx-1);
			}
		}
		setTensionCompensations(newtensionCompensations);
	}
	public void setPastilleSelecteds( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldpastilleSelecteds = pastilleSelecteds;

		vetoableChangeListeners.fireVetoableChange("pastilleSelecteds", oldpastilleSelecteds, b);

		Vector targets = getClassListeners(oldpastilleSelecteds, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.pastilleSelectedsVetoChg( this, oldpastilleSelecteds, b);
			}
		}

		pastilleSelecteds = b;

		doFirePropertyChange("pastilleSelecteds", oldpastilleSelecteds, b);
		targets = getClassListeners(oldpastilleSelecteds, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.pastilleSelectedsPropChg( this, oldpastilleSelecteds, b);
			}
		}
	}
	public boolean[]	getPastilleSelecteds( ) {
		return pastilleSelecteds;
	}
	public void setPastilleSelectedsAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldpastilleSelecteds = pastilleSelecteds[indx0];
		Object oldpastilleSelectedsObj = Boolean.valueOf(oldpastilleSelecteds);
		Object newpastilleSelectedsObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("pastilleSelecteds", oldpastilleSelectedsObj, newpastilleSelectedsObj);

		Vector targets = getClassListeners(oldpastilleSelectedsObj, newpastilleSelectedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.pastilleSelectedsVetoChg( this, oldpastilleSelectedsObj, newpastilleSelectedsObj);
			}
		}

		pastilleSelecteds[indx0] = b;
		doFirePropertyChange("pastilleSelecteds", oldpastilleSelectedsObj, newpastilleSelectedsObj);
		targets = getClassListeners(oldpastilleSelectedsObj, newpastilleSelectedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.pastilleSelectedsPropChg( this, oldpastilleSelectedsObj, newpastilleSelectedsObj);
			}
		}
	}
	public void addPastilleSelecteds( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addPastilleSelecteds(btab);
	}
	public int getPastilleSelectedsLength( ) {
		int ln = 0;
		if( pastilleSelecteds != null )
			ln = pastilleSelecteds.length;
		return ln;
	}
	public void addPastilleSelecteds( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldpastilleSelecteds = pastilleSelecteds;
		boolean[] newpastilleSelecteds;
		int indxdeb = 0;
		if( oldpastilleSelecteds != null ) {
			indxdeb = oldpastilleSelecteds.length;
			newpastilleSelecteds = new boolean[indxdeb+b.length];
			System.arraycopy(oldpastilleSelecteds, 0, newpastilleSelecteds, 0, indxdeb);
			System.arraycopy(b,0,newpastilleSelecteds, indxdeb, b.length);
		}
		else {
			newpastilleSelecteds = new boolean[b.length];
			System.arraycopy(b,0,newpastilleSelecteds, 0, b.length);
		}

		setPastilleSelecteds(newpastilleSelecteds);
	}
	public boolean	getPastilleSelecteds( int indx0 ) {
		return pastilleSelecteds[indx0];
	}

	public void removePastilleSelecteds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldpastilleSelecteds = pastilleSelecteds;
		boolean[] newpastilleSelecteds = null;
		if( oldpastilleSelecteds != null ) {
			if( indx >= oldpastilleSelecteds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpastilleSelecteds.length > 1 ) {
				newpastilleSelecteds = new boolean[oldpastilleSelecteds.length-1];
				if( indx > 0 )
					System.arraycopy(oldpastilleSelecteds,0,newpastilleSelecteds,0,indx);
				if( indx < oldpastilleSelecteds.length-1 )
					System.arraycopy(oldpastilleSelecteds,indx+1,newpastilleSelecteds,indx,oldpastilleSelecteds.length-indx-1);
			}
		}
		setPastilleSelecteds(newpastilleSelecteds);
	}
	public void setPastilleMortes( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldpastilleMortes = pastilleMortes;

		vetoableChangeListeners.fireVetoableChange("pastilleMortes", oldpastilleMortes, b);

		Vector targets = getClassListeners(oldpastilleMortes, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.pastilleMortesVetoChg( this, oldpastilleMortes, b);
			}
		}

		pastilleMortes = b;

		doFirePropertyChange("pastilleMortes", oldpastilleMortes, b);
		targets = getClassListeners(oldpastilleMortes, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.pastilleMortesPropChg( this, oldpastilleMortes, b);
			}
		}
	}
	public boolean[]	getPastilleMortes( ) {
		return pastilleMortes;
	}
	public void setPastilleMortesAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldpastilleMortes = pastilleMortes[indx0];
		Object oldpastilleMortesObj = Boolean.valueOf(oldpastilleMortes);
		Object newpastilleMortesObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("pastilleMortes", oldpastilleMortesObj, newpastilleMortesObj);

		Vector targets = getClassListeners(oldpastilleMortesObj, newpastilleMortesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.pastilleMortesVetoChg( this, oldpastilleMortesObj, newpastilleMortesObj);
			}
		}

		pastilleMortes[indx0] = b;
		doFirePropertyChange("pastilleMortes", oldpastilleMortesObj, newpastilleMortesObj);
		targets = getClassListeners(oldpastilleMortesObj, newpastilleMortesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.pastilleMortesPropChg( this, oldpastilleMortesObj, newpastilleMortesObj);
			}
		}
	}
	public void addPastilleMortes( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addPastilleMortes(btab);
	}
	public int getPastilleMortesLength( ) {
		int ln = 0;
		if( pastilleMortes != null )
			ln = pastilleMortes.length;
		return ln;
	}
	public void addPastilleMortes( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldpastilleMortes = pastilleMortes;
		boolean[] newpastilleMortes;
		int indxdeb = 0;
		if( oldpastilleMortes != null ) {
			indxdeb = oldpastilleMortes.length;
			newpastilleMortes = new boolean[indxdeb+b.length];
			System.arraycopy(oldpastilleMortes, 0, newpastilleMortes, 0, indxdeb);
			System.arraycopy(b,0,newpastilleMortes, indxdeb, b.length);
		}
		else {
			newpastilleMortes = new boolean[b.length];
			System.arraycopy(b,0,newpastilleMortes, 0, b.length);
		}

		setPastilleMortes(newpastilleMortes);
	}
	public boolean	getPastilleMortes( int indx0 ) {
		return pastilleMortes[indx0];
	}

	public void removePastilleMortes( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldpastilleMortes = pastilleMortes;
		boolean[] newpastilleMortes = null;
		if( oldpastilleMortes != null ) {
			if( indx >= oldpastilleMortes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpastilleMortes.length > 1 ) {
				newpastilleMortes = new boolean[oldpastilleMortes.length-1];
				if( indx > 0 )
					System.arraycopy(oldpastilleMortes,0,newpastilleMortes,0,indx);
				if( indx < oldpastilleMortes.length-1 )
					System.arraycopy(oldpastilleMortes,indx+1,newpastilleMortes,indx,oldpastilleMortes.length-indx-1);
			}
		}
		setPastilleMortes(newpastilleMortes);
	}
	public void setCoherenceTraducteur( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcoherenceTraducteur = coherenceTraducteur;
		Object oldcoherenceTraducteurObj = Boolean.valueOf(oldcoherenceTraducteur);
		Object newcoherenceTraducteurObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("coherenceTraducteur", oldcoherenceTraducteurObj, newcoherenceTraducteurObj);

		Vector targets = getClassListeners(oldcoherenceTraducteurObj, newcoherenceTraducteurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.coherenceTraducteurVetoChg( this, oldcoherenceTraducteurObj, newcoherenceTraducteurObj);
			}
		}

		coherenceTraducteur = b;

		doFirePropertyChange("coherenceTraducteur", oldcoherenceTraducteurObj, newcoherenceTraducteurObj);
		targets = getClassListeners(oldcoherenceTraducteurObj, newcoherenceTraducteurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbePartListener target = (ProbePartListener)targets.elementAt(ii);
				target.coherenceTraducteurPropChg( this, oldcoherenceTraducteurObj, newcoherenceTraducteurObj);
			}
		}
	}
	public boolean	getCoherenceTraducteur( ) {
		return coherenceTraducteur;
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
	public synchronized void addProbePartListener(ProbePartListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeProbePartListener(ProbePartListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ProbePart
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ProbePart getProbePart( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ProbePart )
				return (ProbePart)path[i];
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
			ProbePart leclone = (ProbePart)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			if( gainCompensations != null )
				leclone.gainCompensations = gainCompensations.clone();
			if( tensionCompensations != null )
				leclone.tensionCompensations = tensionCompensations.clone();
			if( pastilleSelecteds != null )
				leclone.pastilleSelecteds = pastilleSelecteds.clone();
			if( pastilleMortes != null )
				leclone.pastilleMortes = pastilleMortes.clone();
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
		if( obj == null || !(obj instanceof ProbePart) )
			return false;
		if( DCloneable.class.isAssignableFrom(ProbePart.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ProbePart o = (ProbePart)obj;
		if( deviceName ==  null ) {
			if( o.deviceName != null)
					return false;
		}
		else {
			if( !deviceName.equals(o.deviceName))
				return false;
		}
		if( firstElement != o.firstElement)
			return false;
		if( nbElement != o.nbElement)
			return false;
		if( externalFileUsed != o.externalFileUsed)
			return false;
		if( externalFileName ==  null ) {
			if( o.externalFileName != null)
					return false;
		}
		else {
			if( !externalFileName.equals(o.externalFileName))
				return false;
		}
		if( gainCompensations != o.gainCompensations)
			return false;
		if( tensionCompensations != o.tensionCompensations)
			return false;
		if( pastilleSelecteds != o.pastilleSelecteds)
			return false;
		if( pastilleMortes != o.pastilleMortes)
			return false;
		if( coherenceTraducteur != o.coherenceTraducteur)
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
			ProbePart o = (ProbePart)objclone;
			
			setDeviceName(o.deviceName);
			setFirstElement(o.firstElement);
			setNbElement(o.nbElement);
			setExternalFileUsed(o.externalFileUsed);
			setExternalFileName(o.externalFileName);
			setGainCompensations(o.gainCompensations);
			setTensionCompensations(o.tensionCompensations);
			setPastilleSelecteds(o.pastilleSelecteds);
			setPastilleMortes(o.pastilleMortes);
			setCoherenceTraducteur(o.coherenceTraducteur);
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
		if( "deviceName".equals(propertyname) )
			return true;
		if( "firstElement".equals(propertyname) )
			return true;
		if( "nbElement".equals(propertyname) )
			return true;
		if( "externalFileUsed".equals(propertyname) )
			return true;
		if( "externalFileName".equals(propertyname) )
			return true;
		if( "gainCompensations".equals(propertyname) )
			return true;
		if( "tensionCompensations".equals(propertyname) )
			return true;
		if( "pastilleSelecteds".equals(propertyname) )
			return true;
		if( "pastilleMortes".equals(propertyname) )
			return true;
		if( "coherenceTraducteur".equals(propertyname) )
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
		return new ProbePartDataSourceSupport( );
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


	protected class ProbePartDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ProbePartDataSourceSupport() {
			super(ProbePart.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ProbePart.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ProbePart.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(8);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createDeviceNameDataItemProducer());
			itemlist.add(createFirstElementDataItemProducer());
			itemlist.add(createNbElementDataItemProducer());
			itemlist.add(createExternalFileUsedDataItemProducer());
			itemlist.add(createExternalFileNameDataItemProducer());
			itemlist.add(createCoherenceTraducteurDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ProbePart.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ProbePart.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeviceNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ProbePart.this, "deviceName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFirstElementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ProbePart.this, "firstElement");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbElementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ProbePart.this, "nbElement");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createExternalFileUsedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ProbePart.this, "externalFileUsed");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createExternalFileNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ProbePart.this, "externalFileName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCoherenceTraducteurDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ProbePart.this, "coherenceTraducteur");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
