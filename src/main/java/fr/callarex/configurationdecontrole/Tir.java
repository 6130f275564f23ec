/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <Tir>
*/
package fr.callarex.configurationdecontrole;


import fr.m2m.multi2000.configurationdecontrole.DacSpe;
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


public class Tir 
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
	private transient String		titre = "Tir";
	private transient String		toolTip = "Tir (ancien format)";
	private int		index = 0;
	private int[]		voieEmissions;
	private double[]		largeurPulses;
	private boolean[]		pulseEnables;
	private double[]		retardEmissions;
	private int[]		voieReceptions;
	private double[]		gains;
	private double[]		retardReceptions;
	private boolean[]		saveEnables;
	private boolean[]		sommeEnables;
	private float[]		pathTs;
	private float[]		pathXs;
	private float[]		pathYs;
	private float[]		pathZs;


/* Déclaration des variables membre */
	private DacSpe		dacSpe;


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
	public Tir() {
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
				TirListener target = (TirListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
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
				TirListener target = (TirListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setIndex( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindex = index;
		Object oldindexObj = new Integer(oldindex);
		Object newindexObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("index", oldindexObj, newindexObj);

		Vector targets = getClassListeners(oldindexObj, newindexObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.indexVetoChg( this, oldindexObj, newindexObj);
			}
		}

		index = i;

		doFirePropertyChange("index", oldindexObj, newindexObj);
		targets = getClassListeners(oldindexObj, newindexObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.indexPropChg( this, oldindexObj, newindexObj);
			}
		}
	}
	public int	getIndex( ) {
		return index;
	}
	public void setVoieEmissions( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldvoieEmissions = voieEmissions;

		vetoableChangeListeners.fireVetoableChange("voieEmissions", oldvoieEmissions, i);

		Vector targets = getClassListeners(oldvoieEmissions, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.voieEmissionsVetoChg( this, oldvoieEmissions, i);
			}
		}

		voieEmissions = i;

		doFirePropertyChange("voieEmissions", oldvoieEmissions, i);
		targets = getClassListeners(oldvoieEmissions, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.voieEmissionsPropChg( this, oldvoieEmissions, i);
			}
		}
	}
	public int[]	getVoieEmissions( ) {
		return voieEmissions;
	}
	public void setVoieEmissionsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldvoieEmissions = voieEmissions[indx0];
		Object oldvoieEmissionsObj = new Integer(oldvoieEmissions);
		Object newvoieEmissionsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("voieEmissions", oldvoieEmissionsObj, newvoieEmissionsObj);

		Vector targets = getClassListeners(oldvoieEmissionsObj, newvoieEmissionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.voieEmissionsVetoChg( this, oldvoieEmissionsObj, newvoieEmissionsObj);
			}
		}

		voieEmissions[indx0] = i;
		doFirePropertyChange("voieEmissions", oldvoieEmissionsObj, newvoieEmissionsObj);
		targets = getClassListeners(oldvoieEmissionsObj, newvoieEmissionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.voieEmissionsPropChg( this, oldvoieEmissionsObj, newvoieEmissionsObj);
			}
		}
	}
	public void addVoieEmissions( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addVoieEmissions(itab);
	}
	public int getVoieEmissionsLength( ) {
		int ln = 0;
		if( voieEmissions != null )
			ln = voieEmissions.length;
		return ln;
	}
	public void addVoieEmissions( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldvoieEmissions = voieEmissions;
		int[] newvoieEmissions;
		int indxdeb = 0;
		if( oldvoieEmissions != null ) {
			indxdeb = oldvoieEmissions.length;
			newvoieEmissions = new int[indxdeb+i.length];
			System.arraycopy(oldvoieEmissions, 0, newvoieEmissions, 0, indxdeb);
			System.arraycopy(i,0,newvoieEmissions, indxdeb, i.length);
		}
		else {
			newvoieEmissions = new int[i.length];
			System.arraycopy(i,0,newvoieEmissions, 0, i.length);
		}

		setVoieEmissions(newvoieEmissions);
	}
	public int	getVoieEmissions( int indx0 ) {
		return voieEmissions[indx0];
	}

	public void removeVoieEmissions( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldvoieEmissions = voieEmissions;
		int[] newvoieEmissions = null;
		if( oldvoieEmissions != null ) {
			if( indx >= oldvoieEmissions.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldvoieEmissions.length > 1 ) {
				newvoieEmissions = new int[oldvoieEmissions.length-1];
				if( indx > 0 )
					System.arraycopy(oldvoieEmissions,0,newvoieEmissions,0,indx);
				if( indx < oldvoieEmissions.length-1 )
					System.arraycopy(oldvoieEmissions,indx+1,newvoieEmissions,indx,oldvoieEmissions.length-indx-1);
			}
		}
		setVoieEmissions(newvoieEmissions);
	}
	public void setLargeurPulses( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldlargeurPulses = largeurPulses;

		vetoableChangeListeners.fireVetoableChange("largeurPulses", oldlargeurPulses, d);

		Vector targets = getClassListeners(oldlargeurPulses, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.largeurPulsesVetoChg( this, oldlargeurPulses, d);
			}
		}

		largeurPulses = d;

		doFirePropertyChange("largeurPulses", oldlargeurPulses, d);
		targets = getClassListeners(oldlargeurPulses, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.largeurPulsesPropChg( this, oldlargeurPulses, d);
			}
		}
	}
	public double[]	getLargeurPulses( ) {
		return largeurPulses;
	}
	public void setLargeurPulsesAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldlargeurPulses = largeurPulses[indx0];
		Object oldlargeurPulsesObj = new Double(oldlargeurPulses);
		Object newlargeurPulsesObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("largeurPulses", oldlargeurPulsesObj, newlargeurPulsesObj);

		Vector targets = getClassListeners(oldlargeurPulsesObj, newlargeurPulsesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.largeurPulsesVetoChg( this, oldlargeurPulsesObj, newlargeurPulsesObj);
			}
		}

		largeurPulses[indx0] = d;
		doFirePropertyChange("largeurPulses", oldlargeurPulsesObj, newlargeurPulsesObj);
		targets = getClassListeners(oldlargeurPulsesObj, newlargeurPulsesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.largeurPulsesPropChg( this, oldlargeurPulsesObj, newlargeurPulsesObj);
			}
		}
	}
	public void addLargeurPulses( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addLargeurPulses(dtab);
	}
	public int getLargeurPulsesLength( ) {
		int ln = 0;
		if( largeurPulses != null )
			ln = largeurPulses.length;
		return ln;
	}
	public void addLargeurPulses( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldlargeurPulses = largeurPulses;
		double[] newlargeurPulses;
		int indxdeb = 0;
		if( oldlargeurPulses != null ) {
			indxdeb = oldlargeurPulses.length;
			newlargeurPulses = new double[indxdeb+d.length];
			System.arraycopy(oldlargeurPulses, 0, newlargeurPulses, 0, indxdeb);
			System.arraycopy(d,0,newlargeurPulses, indxdeb, d.length);
		}
		else {
			newlargeurPulses = new double[d.length];
			System.arraycopy(d,0,newlargeurPulses, 0, d.length);
		}

		setLargeurPulses(newlargeurPulses);
	}
	public double	getLargeurPulses( int indx0 ) {
		return largeurPulses[indx0];
	}

	public void removeLargeurPulses( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldlargeurPulses = largeurPulses;
		double[] newlargeurPulses = null;
		if( oldlargeurPulses != null ) {
			if( indx >= oldlargeurPulses.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldlargeurPulses.length > 1 ) {
				newlargeurPulses = new double[oldlargeurPulses.length-1];
				if( indx > 0 )
					System.arraycopy(oldlargeurPulses,0,newlargeurPulses,0,indx);
				if( indx < oldlargeurPulses.length-1 )
					System.arraycopy(oldlargeurPulses,indx+1,newlargeurPulses,indx,oldlargeurPulses.length-indx-1);
			}
		}
		setLargeurPulses(newlargeurPulses);
	}
	public void setPulseEnables( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldpulseEnables = pulseEnables;

		vetoableChangeListeners.fireVetoableChange("pulseEnables", oldpulseEnables, b);

		Vector targets = getClassListeners(oldpulseEnables, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pulseEnablesVetoChg( this, oldpulseEnables, b);
			}
		}

		pulseEnables = b;

		doFirePropertyChange("pulseEnables", oldpulseEnables, b);
		targets = getClassListeners(oldpulseEnables, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pulseEnablesPropChg( this, oldpulseEnables, b);
			}
		}
	}
	public boolean[]	getPulseEnables( ) {
		return pulseEnables;
	}
	public void setPulseEnablesAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldpulseEnables = pulseEnables[indx0];
		Object oldpulseEnablesObj = Boolean.valueOf(oldpulseEnables);
		Object newpulseEnablesObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("pulseEnables", oldpulseEnablesObj, newpulseEnablesObj);

		Vector targets = getClassListeners(oldpulseEnablesObj, newpulseEnablesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pulseEnablesVetoChg( this, oldpulseEnablesObj, newpulseEnablesObj);
			}
		}

		pulseEnables[indx0] = b;
		doFirePropertyChange("pulseEnables", oldpulseEnablesObj, newpulseEnablesObj);
		targets = getClassListeners(oldpulseEnablesObj, newpulseEnablesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pulseEnablesPropChg( this, oldpulseEnablesObj, newpulseEnablesObj);
			}
		}
	}
	public void addPulseEnables( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addPulseEnables(btab);
	}
	public int getPulseEnablesLength( ) {
		int ln = 0;
		if( pulseEnables != null )
			ln = pulseEnables.length;
		return ln;
	}
	public void addPulseEnables( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldpulseEnables = pulseEnables;
		boolean[] newpulseEnables;
		int indxdeb = 0;
		if( oldpulseEnables != null ) {
			indxdeb = oldpulseEnables.length;
			newpulseEnables = new boolean[indxdeb+b.length];
			System.arraycopy(oldpulseEnables, 0, newpulseEnables, 0, indxdeb);
			System.arraycopy(b,0,newpulseEnables, indxdeb, b.length);
		}
		else {
			newpulseEnables = new boolean[b.length];
			System.arraycopy(b,0,newpulseEnables, 0, b.length);
		}

		setPulseEnables(newpulseEnables);
	}
	public boolean	getPulseEnables( int indx0 ) {
		return pulseEnables[indx0];
	}

	public void removePulseEnables( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldpulseEnables = pulseEnables;
		boolean[] newpulseEnables = null;
		if( oldpulseEnables != null ) {
			if( indx >= oldpulseEnables.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpulseEnables.length > 1 ) {
				newpulseEnables = new boolean[oldpulseEnables.length-1];
				if( indx > 0 )
					System.arraycopy(oldpulseEnables,0,newpulseEnables,0,indx);
				if( indx < oldpulseEnables.length-1 )
					System.arraycopy(oldpulseEnables,indx+1,newpulseEnables,indx,oldpulseEnables.length-indx-1);
			}
		}
		setPulseEnables(newpulseEnables);
	}
	public void setRetardEmissions( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldretardEmissions = retardEmissions;

		vetoableChangeListeners.fireVetoableChange("retardEmissions", oldretardEmissions, d);

		Vector targets = getClassListeners(oldretardEmissions, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.retardEmissionsVetoChg( this, oldretardEmissions, d);
			}
		}

		retardEmissions = d;

		doFirePropertyChange("retardEmissions", oldretardEmissions, d);
		targets = getClassListeners(oldretardEmissions, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.retardEmissionsPropChg( this, oldretardEmissions, d);
			}
		}
	}
	public double[]	getRetardEmissions( ) {
		return retardEmissions;
	}
	public void setRetardEmissionsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldretardEmissions = retardEmissions[indx0];
		Object oldretardEmissionsObj = new Double(oldretardEmissions);
		Object newretardEmissionsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("retardEmissions", oldretardEmissionsObj, newretardEmissionsObj);

		Vector targets = getClassListeners(oldretardEmissionsObj, newretardEmissionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.retardEmissionsVetoChg( this, oldretardEmissionsObj, newretardEmissionsObj);
			}
		}

		retardEmissions[indx0] = d;
		doFirePropertyChange("retardEmissions", oldretardEmissionsObj, newretardEmissionsObj);
		targets = getClassListeners(oldretardEmissionsObj, newretardEmissionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.retardEmissionsPropChg( this, oldretardEmissionsObj, newretardEmissionsObj);
			}
		}
	}
	public void addRetardEmissions( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addRetardEmissions(dtab);
	}
	public int getRetardEmissionsLength( ) {
		int ln = 0;
		if( retardEmissions != null )
			ln = retardEmissions.length;
		return ln;
	}
	public void addRetardEmissions( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldretardEmissions = retardEmissions;
		double[] newretardEmissions;
		int indxdeb = 0;
		if( oldretardEmissions != null ) {
			indxdeb = oldretardEmissions.length;
			newretardEmissions = new double[indxdeb+d.length];
			System.arraycopy(oldretardEmissions, 0, newretardEmissions, 0, indxdeb);
			System.arraycopy(d,0,newretardEmissions, indxdeb, d.length);
		}
		else {
			newretardEmissions = new double[d.length];
			System.arraycopy(d,0,newretardEmissions, 0, d.length);
		}

		setRetardEmissions(newretardEmissions);
	}
	public double	getRetardEmissions( int indx0 ) {
		return retardEmissions[indx0];
	}

	public void removeRetardEmissions( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldretardEmissions = retardEmissions;
		double[] newretardEmissions = null;
		if( oldretardEmissions != null ) {
			if( indx >= oldretardEmissions.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldretardEmissions.length > 1 ) {
				newretardEmissions = new double[oldretardEmissions.length-1];
				if( indx > 0 )
					System.arraycopy(oldretardEmissions,0,newretardEmissions,0,indx);
				if( indx < oldretardEmissions.length-1 )
					System.arraycopy(oldretardEmissions,indx+1,newretardEmissions,indx,oldretardEmissions.length-indx-1);
			}
		}
		setRetardEmissions(newretardEmissions);
	}
	public void setVoieReceptions( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldvoieReceptions = voieReceptions;

		vetoableChangeListeners.fireVetoableChange("voieReceptions", oldvoieReceptions, i);

		Vector targets = getClassListeners(oldvoieReceptions, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.voieReceptionsVetoChg( this, oldvoieReceptions, i);
			}
		}

		voieReceptions = i;

		doFirePropertyChange("voieReceptions", oldvoieReceptions, i);
		targets = getClassListeners(oldvoieReceptions, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.voieReceptionsPropChg( this, oldvoieReceptions, i);
			}
		}
	}
	public int[]	getVoieReceptions( ) {
		return voieReceptions;
	}
	public void setVoieReceptionsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldvoieReceptions = voieReceptions[indx0];
		Object oldvoieReceptionsObj = new Integer(oldvoieReceptions);
		Object newvoieReceptionsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("voieReceptions", oldvoieReceptionsObj, newvoieReceptionsObj);

		Vector targets = getClassListeners(oldvoieReceptionsObj, newvoieReceptionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.voieReceptionsVetoChg( this, oldvoieReceptionsObj, newvoieReceptionsObj);
			}
		}

		voieReceptions[indx0] = i;
		doFirePropertyChange("voieReceptions", oldvoieReceptionsObj, newvoieReceptionsObj);
		targets = getClassListeners(oldvoieReceptionsObj, newvoieReceptionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.voieReceptionsPropChg( this, oldvoieReceptionsObj, newvoieReceptionsObj);
			}
		}
	}
	public void addVoieReceptions( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addVoieReceptions(itab);
	}
	public int getVoieReceptionsLength( ) {
		int ln = 0;
		if( voieReceptions != null )
			ln = voieReceptions.length;
		return ln;
	}
	public void addVoieReceptions( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldvoieReceptions = voieReceptions;
		int[] newvoieReceptions;
		int indxdeb = 0;
		if( oldvoieReceptions != null ) {
			indxdeb = oldvoieReceptions.length;
			newvoieReceptions = new int[indxdeb+i.length];
			System.arraycopy(oldvoieReceptions, 0, newvoieReceptions, 0, indxdeb);
			System.arraycopy(i,0,newvoieReceptions, indxdeb, i.length);
		}
		else {
			newvoieReceptions = new int[i.length];
			System.arraycopy(i,0,newvoieReceptions, 0, i.length);
		}

		setVoieReceptions(newvoieReceptions);
	}
	public int	getVoieReceptions( int indx0 ) {
		return voieReceptions[indx0];
	}

	public void removeVoieReceptions( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldvoieReceptions = voieReceptions;
		int[] newvoieReceptions = null;
		if( oldvoieReceptions != null ) {
			if( indx >= oldvoieReceptions.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldvoieReceptions.length > 1 ) {
				newvoieReceptions = new int[oldvoieReceptions.length-1];
				if( indx > 0 )
					System.arraycopy(oldvoieReceptions,0,newvoieReceptions,0,indx);
				if( indx < oldvoieReceptions.length-1 )
					System.arraycopy(oldvoieReceptions,indx+1,newvoieReceptions,indx,oldvoieReceptions.length-indx-1);
			}
		}
		setVoieReceptions(newvoieReceptions);
	}
	public void setGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldgains = gains;

		vetoableChangeListeners.fireVetoableChange("gains", oldgains, d);

		Vector targets = getClassListeners(oldgains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.gainsVetoChg( this, oldgains, d);
			}
		}

		gains = d;

		doFirePropertyChange("gains", oldgains, d);
		targets = getClassListeners(oldgains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.gainsPropChg( this, oldgains, d);
			}
		}
	}
	public double[]	getGains( ) {
		return gains;
	}
	public void setGainsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldgains = gains[indx0];
		Object oldgainsObj = new Double(oldgains);
		Object newgainsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gains", oldgainsObj, newgainsObj);

		Vector targets = getClassListeners(oldgainsObj, newgainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.gainsVetoChg( this, oldgainsObj, newgainsObj);
			}
		}

		gains[indx0] = d;
		doFirePropertyChange("gains", oldgainsObj, newgainsObj);
		targets = getClassListeners(oldgainsObj, newgainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.gainsPropChg( this, oldgainsObj, newgainsObj);
			}
		}
	}
	public void addGains( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addGains(dtab);
	}
	public int getGainsLength( ) {
		int ln = 0;
		if( gains != null )
			ln = gains.length;
		return ln;
	}
	public void addGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldgains = gains;
		double[] newgains;
		int indxdeb = 0;
		if( oldgains != null ) {
			indxdeb = oldgains.length;
			newgains = new double[indxdeb+d.length];
			System.arraycopy(oldgains, 0, newgains, 0, indxdeb);
			System.arraycopy(d,0,newgains, indxdeb, d.length);
		}
		else {
			newgains = new double[d.length];
			System.arraycopy(d,0,newgains, 0, d.length);
		}

		setGains(newgains);
	}
	public double	getGains( int indx0 ) {
		return gains[indx0];
	}

	public void removeGains( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldgains = gains;
		double[] newgains = null;
		if( oldgains != null ) {
			if( indx >= oldgains.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldgains.length > 1 ) {
				newgains = new double[oldgains.length-1];
				if( indx > 0 )
					System.arraycopy(oldgains,0,newgains,0,indx);
				if( indx < oldgains.length-1 )
					System.arraycopy(oldgains,indx+1,newgains,indx,oldgains.length-indx-1);
			}
		}
		setGains(newgains);
	}
	public void setRetardReceptions( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldretardReceptions = retardReceptions;

		vetoableChangeListeners.fireVetoableChange("retardReceptions", oldretardReceptions, d);

		Vector targets = getClassListeners(oldretardReceptions, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.retardReceptionsVetoChg( this, oldretardReceptions, d);
			}
		}

		retardReceptions = d;

		doFirePropertyChange("retardReceptions", oldretardReceptions, d);
		targets = getClassListeners(oldretardReceptions, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.retardReceptionsPropChg( this, oldretardReceptions, d);
			}
		}
	}
	public double[]	getRetardReceptions( ) {
		return retardReceptions;
	}
	public void setRetardReceptionsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldretardReceptions = retardReceptions[indx0];
		Object oldretardReceptionsObj = new Double(oldretardReceptions);
		Object newretardReceptionsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("retardReceptions", oldretardReceptionsObj, newretardReceptionsObj);

		Vector targets = getClassListeners(oldretardReceptionsObj, newretardReceptionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.retardReceptionsVetoChg( this, oldretardReceptionsObj, newretardReceptionsObj);
			}
		}

		retardReceptions[indx0] = d;
		doFirePropertyChange("retardReceptions", oldretardReceptionsObj, newretardReceptionsObj);
		targets = getClassListeners(oldretardReceptionsObj, newretardReceptionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.retardReceptionsPropChg( this, oldretardReceptionsObj, newretardReceptionsObj);
			}
		}
	}
	public void addRetardReceptions( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addRetardReceptions(dtab);
	}
	public int getRetardReceptionsLength( ) {
		int ln = 0;
		if( retardReceptions != null )
			ln = retardReceptions.length;
		return ln;
	}
	public void addRetardReceptions( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldretardReceptions = retardReceptions;
		double[] newretardReceptions;
		int indxdeb = 0;
		if( oldretardReceptions != null ) {
			indxdeb = oldretardReceptions.length;
			newretardReceptions = new double[indxdeb+d.length];
			System.arraycopy(oldretardReceptions, 0, newretardReceptions, 0, indxdeb);
			System.arraycopy(d,0,newretardReceptions, indxdeb, d.length);
		}
		else {
			newretardReceptions = new double[d.length];
			System.arraycopy(d,0,newretardReceptions, 0, d.length);
		}

		setRetardReceptions(newretardReceptions);
	}
	public double	getRetardReceptions( int indx0 ) {
		return retardReceptions[indx0];
	}

	public void removeRetardReceptions( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldretardReceptions = retardReceptions;
		double[] newretardReceptions = null;
		if( oldretardReceptions != null ) {
			if( indx >= oldretardReceptions.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldretardReceptions.length > 1 ) {
				newretardReceptions = new double[oldretardReceptions.length-1];
				if( indx > 0 )
					System.arraycopy(oldretardReceptions,0,newretardReceptions,0,indx);
				if( indx < oldretardReceptions.length-1 )
					System.arraycopy(oldretardReceptions,indx+1,newretardReceptions,indx,oldretardReceptions.length-indx-1);
			}
		}
		setRetardReceptions(newretardReceptions);
	}
	public void setSaveEnables( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldsaveEnables = saveEnables;

		vetoableChangeListeners.fireVetoableChange("saveEnables", oldsaveEnables, b);

		Vector targets = getClassListeners(oldsaveEnables, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.saveEnablesVetoChg( this, oldsaveEnables, b);
			}
		}

		saveEnables = b;

		doFirePropertyChange("saveEnables", oldsaveEnables, b);
		targets = getClassListeners(oldsaveEnables, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.saveEnablesPropChg( this, oldsaveEnables, b);
			}
		}
	}
	public boolean[]	getSaveEnables( ) {
		return saveEnables;
	}
	public void setSaveEnablesAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldsaveEnables = saveEnables[indx0];
		Object oldsaveEnablesObj = Boolean.valueOf(oldsaveEnables);
		Object newsaveEnablesObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("saveEnables", oldsaveEnablesObj, newsaveEnablesObj);

		Vector targets = getClassListeners(oldsaveEnablesObj, newsaveEnablesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.saveEnablesVetoChg( this, oldsaveEnablesObj, newsaveEnablesObj);
			}
		}

		saveEnables[indx0] = b;
		doFirePropertyChange("saveEnables", oldsaveEnablesObj, newsaveEnablesObj);
		targets = getClassListeners(oldsaveEnablesObj, newsaveEnablesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.saveEnablesPropChg( this, oldsaveEnablesObj, newsaveEnablesObj);
			}
		}
	}
	public void addSaveEnables( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addSaveEnables(btab);
	}
	public int getSaveEnablesLength( ) {
		int ln = 0;
		if( saveEnables != null )
			ln = saveEnables.length;
		return ln;
	}
	public void addSaveEnables( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldsaveEnables = saveEnables;
		boolean[] newsaveEnables;
		int indxdeb = 0;
		if( oldsaveEnables != null ) {
			indxdeb = oldsaveEnables.length;
			newsaveEnables = new boolean[indxdeb+b.length];
			System.arraycopy(oldsaveEnables, 0, newsaveEnables, 0, indxdeb);
			System.arraycopy(b,0,newsaveEnables, indxdeb, b.length);
		}
		else {
			newsaveEnables = new boolean[b.length];
			System.arraycopy(b,0,newsaveEnables, 0, b.length);
		}

		setSaveEnables(newsaveEnables);
	}
	public boolean	getSaveEnables( int indx0 ) {
		return saveEnables[indx0];
	}

	public void removeSaveEnables( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldsaveEnables = saveEnables;
		boolean[] newsaveEnables = null;
		if( oldsaveEnables != null ) {
			if( indx >= oldsaveEnables.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsaveEnables.length > 1 ) {
				newsaveEnables = new boolean[oldsaveEnables.length-1];
				if( indx > 0 )
					System.arraycopy(oldsaveEnables,0,newsaveEnables,0,indx);
				if( indx < oldsaveEnables.length-1 )
					System.arraycopy(oldsaveEnables,indx+1,newsaveEnables,indx,oldsaveEnables.length-indx-1);
			}
		}
		setSaveEnables(newsaveEnables);
	}
	public void setSommeEnables( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldsommeEnables = sommeEnables;

		vetoableChangeListeners.fireVetoableChange("sommeEnables", oldsommeEnables, b);

		Vector targets = getClassListeners(oldsommeEnables, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.sommeEnablesVetoChg( this, oldsommeEnables, b);
			}
		}

		sommeEnables = b;

		doFirePropertyChange("sommeEnables", oldsommeEnables, b);
		targets = getClassListeners(oldsommeEnables, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.sommeEnablesPropChg( this, oldsommeEnables, b);
			}
		}
	}
	public boolean[]	getSommeEnables( ) {
		return sommeEnables;
	}
	public void setSommeEnablesAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldsommeEnables = sommeEnables[indx0];
		Object oldsommeEnablesObj = Boolean.valueOf(oldsommeEnables);
		Object newsommeEnablesObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("sommeEnables", oldsommeEnablesObj, newsommeEnablesObj);

		Vector targets = getClassListeners(oldsommeEnablesObj, newsommeEnablesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.sommeEnablesVetoChg( this, oldsommeEnablesObj, newsommeEnablesObj);
			}
		}

		sommeEnables[indx0] = b;
		doFirePropertyChange("sommeEnables", oldsommeEnablesObj, newsommeEnablesObj);
		targets = getClassListeners(oldsommeEnablesObj, newsommeEnablesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.sommeEnablesPropChg( this, oldsommeEnablesObj, newsommeEnablesObj);
			}
		}
	}
	public void addSommeEnables( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addSommeEnables(btab);
	}
	public int getSommeEnablesLength( ) {
		int ln = 0;
		if( sommeEnables != null )
			ln = sommeEnables.length;
		return ln;
	}
	public void addSommeEnables( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldsommeEnables = sommeEnables;
		boolean[] newsommeEnables;
		int indxdeb = 0;
		if( oldsommeEnables != null ) {
			indxdeb = oldsommeEnables.length;
			newsommeEnables = new boolean[indxdeb+b.length];
			System.arraycopy(oldsommeEnables, 0, newsommeEnables, 0, indxdeb);
			System.arraycopy(b,0,newsommeEnables, indxdeb, b.length);
		}
		else {
			newsommeEnables = new boolean[b.length];
			System.arraycopy(b,0,newsommeEnables, 0, b.length);
		}

		setSommeEnables(newsommeEnables);
	}
	public boolean	getSommeEnables( int indx0 ) {
		return sommeEnables[indx0];
	}

	public void removeSommeEnables( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldsommeEnables = sommeEnables;
		boolean[] newsommeEnables = null;
		if( oldsommeEnables != null ) {
			if( indx >= oldsommeEnables.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsommeEnables.length > 1 ) {
				newsommeEnables = new boolean[oldsommeEnables.length-1];
				if( indx > 0 )
					System.arraycopy(oldsommeEnables,0,newsommeEnables,0,indx);
				if( indx < oldsommeEnables.length-1 )
					System.arraycopy(oldsommeEnables,indx+1,newsommeEnables,indx,oldsommeEnables.length-indx-1);
			}
		}
		setSommeEnables(newsommeEnables);
	}
	public void setPathTs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathTs = pathTs;

		vetoableChangeListeners.fireVetoableChange("pathTs", oldpathTs, f);

		Vector targets = getClassListeners(oldpathTs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathTsVetoChg( this, oldpathTs, f);
			}
		}

		pathTs = f;

		doFirePropertyChange("pathTs", oldpathTs, f);
		targets = getClassListeners(oldpathTs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathTsPropChg( this, oldpathTs, f);
			}
		}
	}
	public float[]	getPathTs( ) {
		return pathTs;
	}
	public void setPathTsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathTs = pathTs[indx0];
		Object oldpathTsObj = new Float(oldpathTs);
		Object newpathTsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathTs", oldpathTsObj, newpathTsObj);

		Vector targets = getClassListeners(oldpathTsObj, newpathTsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathTsVetoChg( this, oldpathTsObj, newpathTsObj);
			}
		}

		pathTs[indx0] = f;
		doFirePropertyChange("pathTs", oldpathTsObj, newpathTsObj);
		targets = getClassListeners(oldpathTsObj, newpathTsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathTsPropChg( this, oldpathTsObj, newpathTsObj);
			}
		}
	}
	public void addPathTs( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathTs(ftab);
	}
	public int getPathTsLength( ) {
		int ln = 0;
		if( pathTs != null )
			ln = pathTs.length;
		return ln;
	}
	public void addPathTs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathTs = pathTs;
		float[] newpathTs;
		int indxdeb = 0;
		if( oldpathTs != null ) {
			indxdeb = oldpathTs.length;
			newpathTs = new float[indxdeb+f.length];
			System.arraycopy(oldpathTs, 0, newpathTs, 0, indxdeb);
			System.arraycopy(f,0,newpathTs, indxdeb, f.length);
		}
		else {
			newpathTs = new float[f.length];
			System.arraycopy(f,0,newpathTs, 0, f.length);
		}

		setPathTs(newpathTs);
	}
	public float	getPathTs( int indx0 ) {
		return pathTs[indx0];
	}

	public void removePathTs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathTs = pathTs;
		float[] newpathTs = null;
		if( oldpathTs != null ) {
			if( indx >= oldpathTs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTs.length > 1 ) {
				newpathTs = new float[oldpathTs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTs,0,newpathTs,0,indx);
				if( indx < oldpathTs.length-1 )
					System.arraycopy(oldpathTs,indx+1,newpathTs,indx,oldpathTs.length-indx-1);
			}
		}
		setPathTs(newpathTs);
	}
	public void setPathXs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathXs = pathXs;

		vetoableChangeListeners.fireVetoableChange("pathXs", oldpathXs, f);

		Vector targets = getClassListeners(oldpathXs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathXsVetoChg( this, oldpathXs, f);
			}
		}

		pathXs = f;

		doFirePropertyChange("pathXs", oldpathXs, f);
		targets = getClassListeners(oldpathXs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathXsPropChg( this, oldpathXs, f);
			}
		}
	}
	public float[]	getPathXs( ) {
		return pathXs;
	}
	public void setPathXsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathXs = pathXs[indx0];
		Object oldpathXsObj = new Float(oldpathXs);
		Object newpathXsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathXs", oldpathXsObj, newpathXsObj);

		Vector targets = getClassListeners(oldpathXsObj, newpathXsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathXsVetoChg( this, oldpathXsObj, newpathXsObj);
			}
		}

		pathXs[indx0] = f;
		doFirePropertyChange("pathXs", oldpathXsObj, newpathXsObj);
		targets = getClassListeners(oldpathXsObj, newpathXsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathXsPropChg( this, oldpathXsObj, newpathXsObj);
			}
		}
	}
	public void addPathXs( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathXs(ftab);
	}
	public int getPathXsLength( ) {
		int ln = 0;
		if( pathXs != null )
			ln = pathXs.length;
		return ln;
	}
	public void addPathXs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathXs = pathXs;
		float[] newpathXs;
		int indxdeb = 0;
		if( oldpathXs != null ) {
			indxdeb = oldpathXs.length;
			newpathXs = new float[indxdeb+f.length];
			System.arraycopy(oldpathXs, 0, newpathXs, 0, indxdeb);
			System.arraycopy(f,0,newpathXs, indxdeb, f.length);
		}
		else {
			newpathXs = new float[f.length];
			System.arraycopy(f,0,newpathXs, 0, f.length);
		}

		setPathXs(newpathXs);
	}
	public float	getPathXs( int indx0 ) {
		return pathXs[indx0];
	}

	public void removePathXs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathXs = pathXs;
		float[] newpathXs = null;
		if( oldpathXs != null ) {
			if( indx >= oldpathXs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathXs.length > 1 ) {
				newpathXs = new float[oldpathXs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathXs,0,newpathXs,0,indx);
				if( indx < oldpathXs.length-1 )
					System.arraycopy(oldpathXs,indx+1,newpathXs,indx,oldpathXs.length-indx-1);
			}
		}
		setPathXs(newpathXs);
	}
	public void setPathYs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathYs = pathYs;

		vetoableChangeListeners.fireVetoableChange("pathYs", oldpathYs, f);

		Vector targets = getClassListeners(oldpathYs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathYsVetoChg( this, oldpathYs, f);
			}
		}

		pathYs = f;

		doFirePropertyChange("pathYs", oldpathYs, f);
		targets = getClassListeners(oldpathYs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathYsPropChg( this, oldpathYs, f);
			}
		}
	}
	public float[]	getPathYs( ) {
		return pathYs;
	}
	public void setPathYsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathYs = pathYs[indx0];
		Object oldpathYsObj = new Float(oldpathYs);
		Object newpathYsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathYs", oldpathYsObj, newpathYsObj);

		Vector targets = getClassListeners(oldpathYsObj, newpathYsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathYsVetoChg( this, oldpathYsObj, newpathYsObj);
			}
		}

		pathYs[indx0] = f;
		doFirePropertyChange("pathYs", oldpathYsObj, newpathYsObj);
		targets = getClassListeners(oldpathYsObj, newpathYsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathYsPropChg( this, oldpathYsObj, newpathYsObj);
			}
		}
	}
	public void addPathYs( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathYs(ftab);
	}
	public int getPathYsLength( ) {
		int ln = 0;
		if( pathYs != null )
			ln = pathYs.length;
		return ln;
	}
	public void addPathYs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathYs = pathYs;
		float[] newpathYs;
		int indxdeb = 0;
		if( oldpathYs != null ) {
			indxdeb = oldpathYs.length;
			newpathYs = new float[indxdeb+f.length];
			System.arraycopy(oldpathYs, 0, newpathYs, 0, indxdeb);
			System.arraycopy(f,0,newpathYs, indxdeb, f.length);
		}
		else {
			newpathYs = new float[f.length];
			System.arraycopy(f,0,newpathYs, 0, f.length);
		}

		setPathYs(newpathYs);
	}
	public float	getPathYs( int indx0 ) {
		return pathYs[indx0];
	}

	public void removePathYs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathYs = pathYs;
		float[] newpathYs = null;
		if( oldpathYs != null ) {
			if( indx >= oldpathYs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathYs.length > 1 ) {
				newpathYs = new float[oldpathYs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathYs,0,newpathYs,0,indx);
				if( indx < oldpathYs.length-1 )
					System.arraycopy(oldpathYs,indx+1,newpathYs,indx,oldpathYs.length-indx-1);
			}
		}
		setPathYs(newpathYs);
	}
	public void setPathZs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathZs = pathZs;

		vetoableChangeListeners.fireVetoableChange("pathZs", oldpathZs, f);

		Vector targets = getClassListeners(oldpathZs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathZsVetoChg( this, oldpathZs, f);
			}
		}

		pathZs = f;

		doFirePropertyChange("pathZs", oldpathZs, f);
		targets = getClassListeners(oldpathZs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathZsPropChg( this, oldpathZs, f);
			}
		}
	}
	public float[]	getPathZs( ) {
		return pathZs;
	}
	public void setPathZsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathZs = pathZs[indx0];
		Object oldpathZsObj = new Float(oldpathZs);
		Object newpathZsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathZs", oldpathZsObj, newpathZsObj);

		Vector targets = getClassListeners(oldpathZsObj, newpathZsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathZsVetoChg( this, oldpathZsObj, newpathZsObj);
			}
		}

		pathZs[indx0] = f;
		doFirePropertyChange("pathZs", oldpathZsObj, newpathZsObj);
		targets = getClassListeners(oldpathZsObj, newpathZsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.pathZsPropChg( this, oldpathZsObj, newpathZsObj);
			}
		}
	}
	public void addPathZs( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathZs(ftab);
	}
	public int getPathZsLength( ) {
		int ln = 0;
		if( pathZs != null )
			ln = pathZs.length;
		return ln;
	}
	public void addPathZs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathZs = pathZs;
		float[] newpathZs;
		int indxdeb = 0;
		if( oldpathZs != null ) {
			indxdeb = oldpathZs.length;
			newpathZs = new float[indxdeb+f.length];
			System.arraycopy(oldpathZs, 0, newpathZs, 0, indxdeb);
			System.arraycopy(f,0,newpathZs, indxdeb, f.length);
		}
		else {
			newpathZs = new float[f.length];
			System.arraycopy(f,0,newpathZs, 0, f.length);
		}

		setPathZs(newpathZs);
	}
	public float	getPathZs( int indx0 ) {
		return pathZs[indx0];
	}

	public void removePathZs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathZs = pathZs;
		float[] newpathZs = null;
		if( oldpathZs != null ) {
			if( indx >= oldpathZs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathZs.length > 1 ) {
				newpathZs = new float[oldpathZs.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathZs,0,newpathZs,0,indx);
				if( indx < oldpathZs.length-1 )
					System.arraycopy(oldpathZs,indx+1,newpathZs,indx,oldpathZs.length-indx-1);
			}
		}
		setPathZs(newpathZs);
	}
	public void setDacSpe( DacSpe d )
			throws java.beans.PropertyVetoException
	{
		DacSpe olddacSpe = dacSpe;

		vetoableChangeListeners.fireVetoableChange("dacSpe", olddacSpe, d);

		Vector targets = getClassListeners(olddacSpe, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.dacSpeVetoChg( this, olddacSpe, d);
			}
		}

		dacSpe = d;

		doFirePropertyChange("dacSpe", olddacSpe, d);
		targets = getClassListeners(olddacSpe, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				TirListener target = (TirListener)targets.elementAt(ii);
				target.dacSpePropChg( this, olddacSpe, d);
			}
		}
	}
	public DacSpe	getDacSpe( ) {
		return dacSpe;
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
	public synchronized void addTirListener(TirListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeTirListener(TirListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Tir
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Tir getTir( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Tir )
				return (Tir)path[i];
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
			Tir leclone = (Tir)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			leclone.voieEmissions = voieEmissions == null ? null : voieEmissions.clone();
			leclone.largeurPulses = largeurPulses == null ? null : largeurPulses.clone();
			leclone.pulseEnables = pulseEnables == null ? null : pulseEnables.clone();
			leclone.retardEmissions = retardEmissions == null ? null : retardEmissions.clone();
			leclone.voieReceptions = voieReceptions == null ? null : voieReceptions.clone();
			leclone.gains = gains == null ? null : gains.clone();
			leclone.retardReceptions = retardReceptions == null ? null : retardReceptions.clone();
			leclone.saveEnables = saveEnables == null ? null : saveEnables.clone();
			leclone.sommeEnables = sommeEnables == null ? null : sommeEnables.clone();
			leclone.pathTs = pathTs == null ? null : pathTs.clone();
			leclone.pathXs = pathXs == null ? null : pathXs.clone();
			leclone.pathYs = pathYs == null ? null : pathYs.clone();
			leclone.pathZs = pathZs == null ? null : pathZs.clone();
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
		if( obj == null || !(obj instanceof Tir) )
			return false;
		if( DCloneable.class.isAssignableFrom(Tir.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Tir o = (Tir)obj;
		if( dacSpe ==  null ) {
			if( o.dacSpe != null)
					return false;
		}
		else {
			if( !dacSpe.equals(o.dacSpe))
				return false;
		}
		if( index != o.index)
			return false;
		if( !java.util.Arrays.equals(voieEmissions, o.voieEmissions))
			return false;
		if( !java.util.Arrays.equals(largeurPulses, o.largeurPulses))
			return false;
		if( !java.util.Arrays.equals(pulseEnables, o.pulseEnables))
			return false;
		if( !java.util.Arrays.equals(retardEmissions, o.retardEmissions))
			return false;
		if( !java.util.Arrays.equals(voieReceptions, o.voieReceptions))
			return false;
		if( !java.util.Arrays.equals(gains, o.gains))
			return false;
		if( !java.util.Arrays.equals(retardReceptions, o.retardReceptions))
			return false;
		if( !java.util.Arrays.equals(saveEnables, o.saveEnables))
			return false;
		if( !java.util.Arrays.equals(sommeEnables, o.sommeEnables))
			return false;
		if( !java.util.Arrays.equals(pathTs, o.pathTs))
			return false;
		if( !java.util.Arrays.equals(pathXs, o.pathXs))
			return false;
		if( !java.util.Arrays.equals(pathYs, o.pathYs))
			return false;
		if( !java.util.Arrays.equals(pathZs, o.pathZs))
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
			Tir o = (Tir)objclone;
			
			setDacSpe(o.dacSpe);
			setIndex(o.index);
			setVoieEmissions(o.voieEmissions);
			setLargeurPulses(o.largeurPulses);
			setPulseEnables(o.pulseEnables);
			setRetardEmissions(o.retardEmissions);
			setVoieReceptions(o.voieReceptions);
			setGains(o.gains);
			setRetardReceptions(o.retardReceptions);
			setSaveEnables(o.saveEnables);
			setSommeEnables(o.sommeEnables);
			setPathTs(o.pathTs);
			setPathXs(o.pathXs);
			setPathYs(o.pathYs);
			setPathZs(o.pathZs);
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
		if( "dacSpe".equals(propertyname) )
			return true;
		if( "index".equals(propertyname) )
			return true;
		if( "voieEmissions".equals(propertyname) )
			return true;
		if( "largeurPulses".equals(propertyname) )
			return true;
		if( "pulseEnables".equals(propertyname) )
			return true;
		if( "retardEmissions".equals(propertyname) )
			return true;
		if( "voieReceptions".equals(propertyname) )
			return true;
		if( "gains".equals(propertyname) )
			return true;
		if( "retardReceptions".equals(propertyname) )
			return true;
		if( "saveEnables".equals(propertyname) )
			return true;
		if( "sommeEnables".equals(propertyname) )
			return true;
		if( "pathTs".equals(propertyname) )
			return true;
		if( "pathXs".equals(propertyname) )
			return true;
		if( "pathYs".equals(propertyname) )
			return true;
		if( "pathZs".equals(propertyname) )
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
		if( dacSpe != null )
			dacSpe.xmlEvent(xev);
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
		return new TirDataSourceSupport( );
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


	protected class TirDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected TirDataSourceSupport() {
			super(Tir.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Tir.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Tir.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(3);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createIndexDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Tir.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Tir.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Tir.this, "index");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
