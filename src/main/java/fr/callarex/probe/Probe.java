/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : probe_1_0.dtd
*	tag XML    : <Probe>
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


public class Probe 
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

	protected static final String[] OBJDATASOURCENAMES = {
		  "probeParts"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Sonde";
	private transient String		toolTip = "Sonde";
	private String		deviceName;
	private int		firstElement = 1;
	private int		nbElement = 0;
	private boolean		externalFileUsed = false;
	private String		externalFileName;
	private double[]		gainCompensations;
	private double[]		tensionCompensations;
	private boolean[]		pastilleSelecteds;
	private boolean[]		pastilleMortes;
	private double		interElement = 0.0;
	private double		largeurElement = 0.0;
	private double		ptAncrageXmm = 0.0;
	private double		ptAncrageYmm = 0.0;
	private transient String[]		salvoNames;
	private transient boolean[]		gainCompensationOverflows;
	private transient int		currentSalvo = 0;
	private transient int		currentNbElement = 0;
	private transient int		currentFirstElementAff = 1;
	private transient String		infoModified;
	private transient String		gainCompensationCurrentUnit = "UA_gain_dB";
	private transient javax.swing.table.AbstractTableModel		tableModel;


/* Déclaration des variables membre */
	private ProbePart[]		probeParts;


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
	public Probe() {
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.deviceNameVetoChg( this, olddeviceName, s);
			}
		}

		deviceName = s;

		doFirePropertyChange("deviceName", olddeviceName, s);
		targets = getClassListeners(olddeviceName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.firstElementVetoChg( this, oldfirstElementObj, newfirstElementObj);
			}
		}

		firstElement = i;

		doFirePropertyChange("firstElement", oldfirstElementObj, newfirstElementObj);
		targets = getClassListeners(oldfirstElementObj, newfirstElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.nbElementVetoChg( this, oldnbElementObj, newnbElementObj);
			}
		}

		nbElement = i;

		doFirePropertyChange("nbElement", oldnbElementObj, newnbElementObj);
		targets = getClassListeners(oldnbElementObj, newnbElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.externalFileUsedVetoChg( this, oldexternalFileUsedObj, newexternalFileUsedObj);
			}
		}

		externalFileUsed = b;

		doFirePropertyChange("externalFileUsed", oldexternalFileUsedObj, newexternalFileUsedObj);
		targets = getClassListeners(oldexternalFileUsedObj, newexternalFileUsedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.externalFileNameVetoChg( this, oldexternalFileName, s);
			}
		}

		externalFileName = s;

		doFirePropertyChange("externalFileName", oldexternalFileName, s);
		targets = getClassListeners(oldexternalFileName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.gainCompensationsVetoChg( this, oldgainCompensations, d);
			}
		}

		gainCompensations = d;

		doFirePropertyChange("gainCompensations", oldgainCompensations, d);
		targets = getClassListeners(oldgainCompensations, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.gainCompensationsVetoChg( this, oldgainCompensationsObj, newgainCompensationsObj);
			}
		}

		gainCompensations[indx0] = d;
		doFirePropertyChange("gainCompensations", oldgainCompensationsObj, newgainCompensationsObj);
		targets = getClassListeners(oldgainCompensationsObj, newgainCompensationsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.tensionCompensationsVetoChg( this, oldtensionCompensations, d);
			}
		}

		tensionCompensations = d;

		doFirePropertyChange("tensionCompensations", oldtensionCompensations, d);
		targets = getClassListeners(oldtensionCompensations, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.tensionCompensationsVetoChg( this, oldtensionCompensationsObj, newtensionCompensationsObj);
			}
		}

		tensionCompensations[indx0] = d;
		doFirePropertyChange("tensionCompensations", oldtensionCompensationsObj, newtensionCompensationsObj);
		targets = getClassListeners(oldtensionCompensationsObj, newtensionCompensationsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.pastilleSelectedsVetoChg( this, oldpastilleSelecteds, b);
			}
		}

		pastilleSelecteds = b;

		doFirePropertyChange("pastilleSelecteds", oldpastilleSelecteds, b);
		targets = getClassListeners(oldpastilleSelecteds, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.pastilleSelectedsVetoChg( this, oldpastilleSelectedsObj, newpastilleSelectedsObj);
			}
		}

		pastilleSelecteds[indx0] = b;
		doFirePropertyChange("pastilleSelecteds", oldpastilleSelectedsObj, newpastilleSelectedsObj);
		targets = getClassListeners(oldpastilleSelectedsObj, newpastilleSelectedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.pastilleMortesVetoChg( this, oldpastilleMortes, b);
			}
		}

		pastilleMortes = b;

		doFirePropertyChange("pastilleMortes", oldpastilleMortes, b);
		targets = getClassListeners(oldpastilleMortes, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.pastilleMortesVetoChg( this, oldpastilleMortesObj, newpastilleMortesObj);
			}
		}

		pastilleMortes[indx0] = b;
		doFirePropertyChange("pastilleMortes", oldpastilleMortesObj, newpastilleMortesObj);
		targets = getClassListeners(oldpastilleMortesObj, newpastilleMortesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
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
	public void setInterElement( double d )
			throws java.beans.PropertyVetoException
	{
		double oldinterElement = interElement;
		Object oldinterElementObj = new Double(oldinterElement);
		Object newinterElementObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("interElement", oldinterElementObj, newinterElementObj);

		Vector targets = getClassListeners(oldinterElementObj, newinterElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.interElementVetoChg( this, oldinterElementObj, newinterElementObj);
			}
		}

		interElement = d;

		doFirePropertyChange("interElement", oldinterElementObj, newinterElementObj);
		targets = getClassListeners(oldinterElementObj, newinterElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.interElementPropChg( this, oldinterElementObj, newinterElementObj);
			}
		}
	}
	public double	getInterElement( ) {
		return interElement;
	}
	public void setLargeurElement( double d )
			throws java.beans.PropertyVetoException
	{
		double oldlargeurElement = largeurElement;
		Object oldlargeurElementObj = new Double(oldlargeurElement);
		Object newlargeurElementObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("largeurElement", oldlargeurElementObj, newlargeurElementObj);

		Vector targets = getClassListeners(oldlargeurElementObj, newlargeurElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.largeurElementVetoChg( this, oldlargeurElementObj, newlargeurElementObj);
			}
		}

		largeurElement = d;

		doFirePropertyChange("largeurElement", oldlargeurElementObj, newlargeurElementObj);
		targets = getClassListeners(oldlargeurElementObj, newlargeurElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.largeurElementPropChg( this, oldlargeurElementObj, newlargeurElementObj);
			}
		}
	}
	public double	getLargeurElement( ) {
		return largeurElement;
	}
	public void setPtAncrageXmm( double d )
			throws java.beans.PropertyVetoException
	{
		double oldptAncrageXmm = ptAncrageXmm;
		Object oldptAncrageXmmObj = new Double(oldptAncrageXmm);
		Object newptAncrageXmmObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("ptAncrageXmm", oldptAncrageXmmObj, newptAncrageXmmObj);

		Vector targets = getClassListeners(oldptAncrageXmmObj, newptAncrageXmmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.ptAncrageXmmVetoChg( this, oldptAncrageXmmObj, newptAncrageXmmObj);
			}
		}

		ptAncrageXmm = d;

		doFirePropertyChange("ptAncrageXmm", oldptAncrageXmmObj, newptAncrageXmmObj);
		targets = getClassListeners(oldptAncrageXmmObj, newptAncrageXmmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.ptAncrageXmmPropChg( this, oldptAncrageXmmObj, newptAncrageXmmObj);
			}
		}
	}
	public double	getPtAncrageXmm( ) {
		return ptAncrageXmm;
	}
	public void setPtAncrageYmm( double d )
			throws java.beans.PropertyVetoException
	{
		double oldptAncrageYmm = ptAncrageYmm;
		Object oldptAncrageYmmObj = new Double(oldptAncrageYmm);
		Object newptAncrageYmmObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("ptAncrageYmm", oldptAncrageYmmObj, newptAncrageYmmObj);

		Vector targets = getClassListeners(oldptAncrageYmmObj, newptAncrageYmmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.ptAncrageYmmVetoChg( this, oldptAncrageYmmObj, newptAncrageYmmObj);
			}
		}

		ptAncrageYmm = d;

		doFirePropertyChange("ptAncrageYmm", oldptAncrageYmmObj, newptAncrageYmmObj);
		targets = getClassListeners(oldptAncrageYmmObj, newptAncrageYmmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.ptAncrageYmmPropChg( this, oldptAncrageYmmObj, newptAncrageYmmObj);
			}
		}
	}
	public double	getPtAncrageYmm( ) {
		return ptAncrageYmm;
	}
	public void setSalvoNames( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldsalvoNames = salvoNames;

		vetoableChangeListeners.fireVetoableChange("salvoNames", oldsalvoNames, s);

		Vector targets = getClassListeners(oldsalvoNames, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.salvoNamesVetoChg( this, oldsalvoNames, s);
			}
		}

		salvoNames = s;

		doFirePropertyChange("salvoNames", oldsalvoNames, s);
		targets = getClassListeners(oldsalvoNames, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.salvoNamesPropChg( this, oldsalvoNames, s);
			}
		}
	}
	public String[]	getSalvoNames( ) {
		return salvoNames;
	}
	public void setSalvoNamesAt( String s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		String oldsalvoNames = salvoNames[indx0];

		vetoableChangeListeners.fireVetoableChange("salvoNames", oldsalvoNames, s);

		Vector targets = getClassListeners(oldsalvoNames, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.salvoNamesVetoChg( this, oldsalvoNames, s);
			}
		}

		salvoNames[indx0] = s;
		doFirePropertyChange("salvoNames", oldsalvoNames, s);
		targets = getClassListeners(oldsalvoNames, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.salvoNamesPropChg( this, oldsalvoNames, s);
			}
		}
	}
	public void addSalvoNames( String s )
			throws java.beans.PropertyVetoException
	{
		String[]stab = new String[] {s};
		addSalvoNames(stab);
	}
	public int getSalvoNamesLength( ) {
		int ln = 0;
		if( salvoNames != null )
			ln = salvoNames.length;
		return ln;
	}
	public void addSalvoNames( String[] s )
			throws java.beans.PropertyVetoException
	{
		String[] oldsalvoNames = salvoNames;
		String[] newsalvoNames;
		int indxdeb = 0;
		if( oldsalvoNames != null ) {
			indxdeb = oldsalvoNames.length;
			newsalvoNames = new String[indxdeb+s.length];
			System.arraycopy(oldsalvoNames, 0, newsalvoNames, 0, indxdeb);
			System.arraycopy(s,0,newsalvoNames, indxdeb, s.length);
		}
		else {
			newsalvoNames = new String[s.length];
			System.arraycopy(s,0,newsalvoNames, 0, s.length);
		}

		setSalvoNames(newsalvoNames);
	}
	public String	getSalvoNames( int indx0 ) {
		return salvoNames[indx0];
	}

	public void removeSalvoNames( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		String[] oldsalvoNames = salvoNames;
		String[] newsalvoNames = null;
		if( oldsalvoNames != null ) {
			if( indx >= oldsalvoNames.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsalvoNames.length > 1 ) {
				newsalvoNames = new String[oldsalvoNames.length-1];
				if( indx > 0 )
					System.arraycopy(oldsalvoNames,0,newsalvoNames,0,indx);
				if( indx < oldsalvoNames.length-1 )
					System.arraycopy(oldsalvoNames,indx+1,newsalvoNames,indx,oldsalvoNames.length-indx-1);
			}
		}
		setSalvoNames(newsalvoNames);
	}
	public void setGainCompensationOverflows( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldgainCompensationOverflows = gainCompensationOverflows;

		vetoableChangeListeners.fireVetoableChange("gainCompensationOverflows", oldgainCompensationOverflows, b);

		Vector targets = getClassListeners(oldgainCompensationOverflows, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.gainCompensationOverflowsVetoChg( this, oldgainCompensationOverflows, b);
			}
		}

		gainCompensationOverflows = b;

		doFirePropertyChange("gainCompensationOverflows", oldgainCompensationOverflows, b);
		targets = getClassListeners(oldgainCompensationOverflows, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.gainCompensationOverflowsPropChg( this, oldgainCompensationOverflows, b);
			}
		}
	}
	public boolean[]	getGainCompensationOverflows( ) {
		return gainCompensationOverflows;
	}
	public void setGainCompensationOverflowsAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldgainCompensationOverflows = gainCompensationOverflows[indx0];
		Object oldgainCompensationOverflowsObj = Boolean.valueOf(oldgainCompensationOverflows);
		Object newgainCompensationOverflowsObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("gainCompensationOverflows", oldgainCompensationOverflowsObj, newgainCompensationOverflowsObj);

		Vector targets = getClassListeners(oldgainCompensationOverflowsObj, newgainCompensationOverflowsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.gainCompensationOverflowsVetoChg( this, oldgainCompensationOverflowsObj, newgainCompensationOverflowsObj);
			}
		}

		gainCompensationOverflows[indx0] = b;
		doFirePropertyChange("gainCompensationOverflows", oldgainCompensationOverflowsObj, newgainCompensationOverflowsObj);
		targets = getClassListeners(oldgainCompensationOverflowsObj, newgainCompensationOverflowsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.gainCompensationOverflowsPropChg( this, oldgainCompensationOverflowsObj, newgainCompensationOverflowsObj);
			}
		}
	}
	public void addGainCompensationOverflows( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addGainCompensationOverflows(btab);
	}
	public int getGainCompensationOverflowsLength( ) {
		int ln = 0;
		if( gainCompensationOverflows != null )
			ln = gainCompensationOverflows.length;
		return ln;
	}
	public void addGainCompensationOverflows( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldgainCompensationOverflows = gainCompensationOverflows;
		boolean[] newgainCompensationOverflows;
		int indxdeb = 0;
		if( oldgainCompensationOverflows != null ) {
			indxdeb = oldgainCompensationOverflows.length;
			newgainCompensationOverflows = new boolean[indxdeb+b.length];
			System.arraycopy(oldgainCompensationOverflows, 0, newgainCompensationOverflows, 0, indxdeb);
			System.arraycopy(b,0,newgainCompensationOverflows, indxdeb, b.length);
		}
		else {
			newgainCompensationOverflows = new boolean[b.length];
			System.arraycopy(b,0,newgainCompensationOverflows, 0, b.length);
		}

		setGainCompensationOverflows(newgainCompensationOverflows);
	}
	public boolean	getGainCompensationOverflows( int indx0 ) {
		return gainCompensationOverflows[indx0];
	}

	public void removeGainCompensationOverflows( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldgainCompensationOverflows = gainCompensationOverflows;
		boolean[] newgainCompensationOverflows = null;
		if( oldgainCompensationOverflows != null ) {
			if( indx >= oldgainCompensationOverflows.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldgainCompensationOverflows.length > 1 ) {
				newgainCompensationOverflows = new boolean[oldgainCompensationOverflows.length-1];
				if( indx > 0 )
					System.arraycopy(oldgainCompensationOverflows,0,newgainCompensationOverflows,0,indx);
				if( indx < oldgainCompensationOverflows.length-1 )
					System.arraycopy(oldgainCompensationOverflows,indx+1,newgainCompensationOverflows,indx,oldgainCompensationOverflows.length-indx-1);
			}
		}
		setGainCompensationOverflows(newgainCompensationOverflows);
	}
	public void setCurrentSalvo( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSalvo = currentSalvo;
		Object oldcurrentSalvoObj = new Integer(oldcurrentSalvo);
		Object newcurrentSalvoObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSalvo", oldcurrentSalvoObj, newcurrentSalvoObj);

		Vector targets = getClassListeners(oldcurrentSalvoObj, newcurrentSalvoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.currentSalvoVetoChg( this, oldcurrentSalvoObj, newcurrentSalvoObj);
			}
		}

		currentSalvo = i;

		doFirePropertyChange("currentSalvo", oldcurrentSalvoObj, newcurrentSalvoObj);
		targets = getClassListeners(oldcurrentSalvoObj, newcurrentSalvoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.currentSalvoPropChg( this, oldcurrentSalvoObj, newcurrentSalvoObj);
			}
		}
	}
	public int	getCurrentSalvo( ) {
		return currentSalvo;
	}
	public void setCurrentNbElement( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentNbElement = currentNbElement;
		Object oldcurrentNbElementObj = new Integer(oldcurrentNbElement);
		Object newcurrentNbElementObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentNbElement", oldcurrentNbElementObj, newcurrentNbElementObj);

		Vector targets = getClassListeners(oldcurrentNbElementObj, newcurrentNbElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.currentNbElementVetoChg( this, oldcurrentNbElementObj, newcurrentNbElementObj);
			}
		}

		currentNbElement = i;

		doFirePropertyChange("currentNbElement", oldcurrentNbElementObj, newcurrentNbElementObj);
		targets = getClassListeners(oldcurrentNbElementObj, newcurrentNbElementObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.currentNbElementPropChg( this, oldcurrentNbElementObj, newcurrentNbElementObj);
			}
		}
	}
	public int	getCurrentNbElement( ) {
		return currentNbElement;
	}
	public void setCurrentFirstElementAff( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentFirstElementAff = currentFirstElementAff;
		Object oldcurrentFirstElementAffObj = new Integer(oldcurrentFirstElementAff);
		Object newcurrentFirstElementAffObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentFirstElementAff", oldcurrentFirstElementAffObj, newcurrentFirstElementAffObj);

		Vector targets = getClassListeners(oldcurrentFirstElementAffObj, newcurrentFirstElementAffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.currentFirstElementAffVetoChg( this, oldcurrentFirstElementAffObj, newcurrentFirstElementAffObj);
			}
		}

		currentFirstElementAff = i;

		doFirePropertyChange("currentFirstElementAff", oldcurrentFirstElementAffObj, newcurrentFirstElementAffObj);
		targets = getClassListeners(oldcurrentFirstElementAffObj, newcurrentFirstElementAffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.currentFirstElementAffPropChg( this, oldcurrentFirstElementAffObj, newcurrentFirstElementAffObj);
			}
		}
	}
	public int	getCurrentFirstElementAff( ) {
		return currentFirstElementAff;
	}
	public void setInfoModified( String s )
			throws java.beans.PropertyVetoException
	{
		String oldinfoModified = infoModified;

		vetoableChangeListeners.fireVetoableChange("infoModified", oldinfoModified, s);

		Vector targets = getClassListeners(oldinfoModified, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.infoModifiedVetoChg( this, oldinfoModified, s);
			}
		}

		infoModified = s;

		doFirePropertyChange("infoModified", oldinfoModified, s);
		targets = getClassListeners(oldinfoModified, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.infoModifiedPropChg( this, oldinfoModified, s);
			}
		}
	}
	public String	getInfoModified( ) {
		return infoModified;
	}
	public void setGainCompensationCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldgainCompensationCurrentUnit = gainCompensationCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("gainCompensationCurrentUnit", oldgainCompensationCurrentUnit, s);

		Vector targets = getClassListeners(oldgainCompensationCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.gainCompensationCurrentUnitVetoChg( this, oldgainCompensationCurrentUnit, s);
			}
		}

		gainCompensationCurrentUnit = s;

		doFirePropertyChange("gainCompensationCurrentUnit", oldgainCompensationCurrentUnit, s);
		targets = getClassListeners(oldgainCompensationCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.gainCompensationCurrentUnitPropChg( this, oldgainCompensationCurrentUnit, s);
			}
		}
	}
	public String	getGainCompensationCurrentUnit( ) {
		return gainCompensationCurrentUnit;
	}
	public void setTableModel( javax.swing.table.AbstractTableModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.table.AbstractTableModel oldtableModel = tableModel;

		vetoableChangeListeners.fireVetoableChange("tableModel", oldtableModel, j);

		Vector targets = getClassListeners(oldtableModel, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.tableModelVetoChg( this, oldtableModel, j);
			}
		}

		tableModel = j;

		doFirePropertyChange("tableModel", oldtableModel, j);
		targets = getClassListeners(oldtableModel, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.tableModelPropChg( this, oldtableModel, j);
			}
		}
	}
	public javax.swing.table.AbstractTableModel	getTableModel( ) {
		return tableModel;
	}
	public void setProbeParts( ProbePart[] p )
			throws java.beans.PropertyVetoException
	{
		ProbePart[] oldprobeParts = probeParts;

		vetoableChangeListeners.fireVetoableChange("probeParts", oldprobeParts, p);

		Vector targets = getClassListeners(oldprobeParts, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.probePartsVetoChg( this, oldprobeParts, p);
			}
		}

		int nodeIndex = getInsertionIndex("probeParts", 0);
		probeParts = p;

		doFirePropertyChange("probeParts", oldprobeParts, p);
		targets = getClassListeners(oldprobeParts, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.probePartsPropChg( this, oldprobeParts, p);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldprobeParts != null ) oldln = oldprobeParts.length;
		if( p != null ) newln = p.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldprobeParts != null && ii < oldln ) oldNode = oldprobeParts[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(p != null && ii < newln ) newNode = p[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "probeParts"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public ProbePart[]	getProbeParts( ) {
		return probeParts;
	}
	public void setProbePartsAt( ProbePart p, int indx0 )
			throws java.beans.PropertyVetoException
	{
		ProbePart oldprobeParts = probeParts[indx0];

		vetoableChangeListeners.fireVetoableChange("probeParts", oldprobeParts, p);

		Vector targets = getClassListeners(oldprobeParts, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.probePartsVetoChg( this, oldprobeParts, p);
			}
		}

		int nodeIndex = getInsertionIndex("probeParts", indx0);
		probeParts[indx0] = p;
		doFirePropertyChange("probeParts", oldprobeParts, p);
		targets = getClassListeners(oldprobeParts, p);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ProbeListener target = (ProbeListener)targets.elementAt(ii);
				target.probePartsPropChg( this, oldprobeParts, p);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldprobeParts != null ) oldNode = oldprobeParts.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(p != null ) newNode = p.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "probeParts"
										, nodeIndex
										);
	}
	public void addProbeParts( ProbePart p )
			throws java.beans.PropertyVetoException
	{
		ProbePart[]ptab = new ProbePart[] {p};
		addProbeParts(ptab);
	}
	public int getProbePartsLength( ) {
		int ln = 0;
		if( probeParts != null )
			ln = probeParts.length;
		return ln;
	}
	public void addProbeParts( ProbePart[] p )
			throws java.beans.PropertyVetoException
	{
		ProbePart[] oldprobeParts = probeParts;
		ProbePart[] newprobeParts;
		int indxdeb = 0;
		if( oldprobeParts != null ) {
			indxdeb = oldprobeParts.length;
			newprobeParts = new ProbePart[indxdeb+p.length];
			System.arraycopy(oldprobeParts, 0, newprobeParts, 0, indxdeb);
			System.arraycopy(p,0,newprobeParts, indxdeb, p.length);
		}
		else {
			newprobeParts = new ProbePart[p.length];
			System.arraycopy(p,0,newprobeParts, 0, p.length);
		}

		setProbeParts(newprobeParts);
	}
	public ProbePart	getProbeParts( int indx0 ) {
		return probeParts[indx0];
	}

	public void removeProbeParts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		ProbePart[] oldprobeParts = probeParts;
		ProbePart[] newprobeParts = null;
		if( oldprobeParts != null ) {
			if( indx >= oldprobeParts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldprobeParts.length > 1 ) {
				newprobeParts = new ProbePart[oldprobeParts.length-1];
				if( indx > 0 )
					System.arraycopy(oldprobeParts,0,newprobeParts,0,indx);
				if( indx < oldprobeParts.length-1 )
					System.arraycopy(oldprobeParts,indx+1,newprobeParts,indx,oldprobeParts.length-indx-1);
			}
		}
		setProbeParts(newprobeParts);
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
	public synchronized void addProbeListener(ProbeListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeProbeListener(ProbeListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Probe
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Probe getProbe( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Probe )
				return (Probe)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("probeParts")) {
			if(probeParts != null) {
				for(int i=0; i<probeParts.length && i <indexVar; i++ )
					if(probeParts[i] != null) index++;
			}
			return index;
		}
		if(probeParts != null) {
			for(int i=0; i<probeParts.length; i++ )
				if(probeParts[i] != null) index++;
		}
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
			Probe leclone = (Probe)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.probeParts != null ) {
				leclone.probeParts = new ProbePart[probeParts.length];
				for( int i = 0; i < probeParts.length; i++ ) {
					leclone.probeParts[i] = (ProbePart)this.probeParts[i].clone();
					leclone.treeNode.add(leclone.probeParts[i].getTreeNode());
				}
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
		if( obj == null || !(obj instanceof Probe) )
			return false;
		if( DCloneable.class.isAssignableFrom(Probe.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Probe o = (Probe)obj;
		if( probeParts == null ) {
			if( o.probeParts != null )
				return false;
		}
		else if( o.probeParts == null )
			return false;
		else {
			if( probeParts.length != o.probeParts.length )
					return false;
			for( int i = 0; i < probeParts.length; i++ ) {
				if( probeParts[i] ==  null ) {
					if( o.probeParts[i] != null)
						return false;
					continue;
				}
				if( !probeParts[i].equals(o.probeParts[i]))
					return false;
			}
		}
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
		if( interElement != o.interElement)
			return false;
		if( largeurElement != o.largeurElement)
			return false;
		if( ptAncrageXmm != o.ptAncrageXmm)
			return false;
		if( ptAncrageYmm != o.ptAncrageYmm)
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
			Probe o = (Probe)objclone;
			
				if( o.probeParts == null)
					setProbeParts( null );
				else {
					ProbePart[] newO = new ProbePart[o.probeParts.length];
					for( int i = 0; i < o.probeParts.length; i++ ) {
						ProbePart c = fr.callarex.probe.ProbeFactory.createProbePart();
						c.setEqualTo( o.probeParts[i]);
						newO[i] = c;
					}
					setProbeParts(newO);
				}
			setDeviceName(o.deviceName);
			setFirstElement(o.firstElement);
			setNbElement(o.nbElement);
			setExternalFileUsed(o.externalFileUsed);
			setExternalFileName(o.externalFileName);
			setGainCompensations(o.gainCompensations);
			setTensionCompensations(o.tensionCompensations);
			setPastilleSelecteds(o.pastilleSelecteds);
			setPastilleMortes(o.pastilleMortes);
			setInterElement(o.interElement);
			setLargeurElement(o.largeurElement);
			setPtAncrageXmm(o.ptAncrageXmm);
			setPtAncrageYmm(o.ptAncrageYmm);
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
		if( "probeParts".equals(propertyname) )
			return true;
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
		if( "interElement".equals(propertyname) )
			return true;
		if( "largeurElement".equals(propertyname) )
			return true;
		if( "ptAncrageXmm".equals(propertyname) )
			return true;
		if( "ptAncrageYmm".equals(propertyname) )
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
		if( probeParts != null ) {
			for( int i = 0; i < probeParts.length; i++ ) {
				if( probeParts[i] !=  null )
					probeParts[i].xmlEvent(xev);
			}
		}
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
		return new ProbeDataSourceSupport( );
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


	protected class ProbeDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ProbeDataSourceSupport() {
			super(Probe.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Probe.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Probe.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(17);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createDeviceNameDataItemProducer());
			itemlist.add(createFirstElementDataItemProducer());
			itemlist.add(createNbElementDataItemProducer());
			itemlist.add(createExternalFileUsedDataItemProducer());
			itemlist.add(createExternalFileNameDataItemProducer());
			itemlist.add(createInterElementDataItemProducer());
			itemlist.add(createLargeurElementDataItemProducer());
			itemlist.add(createPtAncrageXmmDataItemProducer());
			itemlist.add(createPtAncrageYmmDataItemProducer());
			itemlist.add(createCurrentSalvoDataItemProducer());
			itemlist.add(createCurrentNbElementDataItemProducer());
			itemlist.add(createCurrentFirstElementAffDataItemProducer());
			itemlist.add(createInfoModifiedDataItemProducer());
			itemlist.add(createGainCompensationCurrentUnitDataItemProducer());
			itemlist.add(createTableModelDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "titre","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "toolTip","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeviceNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "deviceName","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFirstElementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "firstElement","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbElementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "nbElement","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createExternalFileUsedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "externalFileUsed","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createExternalFileNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "externalFileName","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createInterElementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "interElement","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLargeurElementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "largeurElement","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPtAncrageXmmDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "ptAncrageXmm","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPtAncrageYmmDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "ptAncrageYmm","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSalvoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "currentSalvo","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentNbElementDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "currentNbElement","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentFirstElementAffDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "currentFirstElementAff","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createInfoModifiedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "infoModified","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainCompensationCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "gainCompensationCurrentUnit","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Probe.this, "tableModel","/fr.callarex.probe.PROBE/*");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
	}
}
