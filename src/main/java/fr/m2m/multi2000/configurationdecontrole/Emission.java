/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Emission>
*/
package fr.m2m.multi2000.configurationdecontrole;


import fr.callarex.deviceinterface.MS8UsMDevice;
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


public abstract class Emission 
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
	private transient String		titre = "Emission";
	private transient String		toolTip = "Emission";
	private int		index = 0;
	private int		nbVoiesEmission;


/* Déclaration des variables membre */
	private transient double[]		currentRetardEmissions;
	private double[]		largeurPulses;
	private boolean[]		pulseEnables;
	private double[]		retardEmissions;
	private double[]		shotDelays;
	private int[]		voieEmissions;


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
	public Emission() {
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
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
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
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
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
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.indexVetoChg( this, oldindexObj, newindexObj);
			}
		}

		index = i;

		doFirePropertyChange("index", oldindexObj, newindexObj);
		targets = getClassListeners(oldindexObj, newindexObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.indexPropChg( this, oldindexObj, newindexObj);
			}
		}
	}
	public int	getIndex( ) {
		return index;
	}
	public void setNbVoiesEmission( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbVoiesEmission = nbVoiesEmission;
		Object oldnbVoiesEmissionObj = new Integer(oldnbVoiesEmission);
		Object newnbVoiesEmissionObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbVoiesEmission", oldnbVoiesEmissionObj, newnbVoiesEmissionObj);

		Vector targets = getClassListeners(oldnbVoiesEmissionObj, newnbVoiesEmissionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.nbVoiesEmissionVetoChg( this, oldnbVoiesEmissionObj, newnbVoiesEmissionObj);
			}
		}

		nbVoiesEmission = i;

		doFirePropertyChange("nbVoiesEmission", oldnbVoiesEmissionObj, newnbVoiesEmissionObj);
		targets = getClassListeners(oldnbVoiesEmissionObj, newnbVoiesEmissionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.nbVoiesEmissionPropChg( this, oldnbVoiesEmissionObj, newnbVoiesEmissionObj);
			}
		}
	}
	public int	getNbVoiesEmission( ) {
		return nbVoiesEmission;
	}
	public void setCurrentRetardEmissions( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldcurrentRetardEmissions = currentRetardEmissions;

		vetoableChangeListeners.fireVetoableChange("currentRetardEmissions", oldcurrentRetardEmissions, d);

		Vector targets = getClassListeners(oldcurrentRetardEmissions, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.currentRetardEmissionsVetoChg( this, oldcurrentRetardEmissions, d);
			}
		}

		currentRetardEmissions = d;

		doFirePropertyChange("currentRetardEmissions", oldcurrentRetardEmissions, d);
		targets = getClassListeners(oldcurrentRetardEmissions, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.currentRetardEmissionsPropChg( this, oldcurrentRetardEmissions, d);
			}
		}
	}
	public double[]	getCurrentRetardEmissions( ) {
		return currentRetardEmissions;
	}
	public void setCurrentRetardEmissionsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentRetardEmissions = currentRetardEmissions[indx0];
		Object oldcurrentRetardEmissionsObj = new Double(oldcurrentRetardEmissions);
		Object newcurrentRetardEmissionsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentRetardEmissions", oldcurrentRetardEmissionsObj, newcurrentRetardEmissionsObj);

		Vector targets = getClassListeners(oldcurrentRetardEmissionsObj, newcurrentRetardEmissionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.currentRetardEmissionsVetoChg( this, oldcurrentRetardEmissionsObj, newcurrentRetardEmissionsObj);
			}
		}

		currentRetardEmissions[indx0] = d;
		doFirePropertyChange("currentRetardEmissions", oldcurrentRetardEmissionsObj, newcurrentRetardEmissionsObj);
		targets = getClassListeners(oldcurrentRetardEmissionsObj, newcurrentRetardEmissionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.currentRetardEmissionsPropChg( this, oldcurrentRetardEmissionsObj, newcurrentRetardEmissionsObj);
			}
		}
	}
	public void addCurrentRetardEmissions( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addCurrentRetardEmissions(dtab);
	}
	public int getCurrentRetardEmissionsLength( ) {
		int ln = 0;
		if( currentRetardEmissions != null )
			ln = currentRetardEmissions.length;
		return ln;
	}
	public void addCurrentRetardEmissions( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldcurrentRetardEmissions = currentRetardEmissions;
		double[] newcurrentRetardEmissions;
		int indxdeb = 0;
		if( oldcurrentRetardEmissions != null ) {
			indxdeb = oldcurrentRetardEmissions.length;
			newcurrentRetardEmissions = new double[indxdeb+d.length];
			System.arraycopy(oldcurrentRetardEmissions, 0, newcurrentRetardEmissions, 0, indxdeb);
			System.arraycopy(d,0,newcurrentRetardEmissions, indxdeb, d.length);
		}
		else {
			newcurrentRetardEmissions = new double[d.length];
			System.arraycopy(d,0,newcurrentRetardEmissions, 0, d.length);
		}

		setCurrentRetardEmissions(newcurrentRetardEmissions);
	}
	public double	getCurrentRetardEmissions( int indx0 ) {
		return currentRetardEmissions[indx0];
	}

	public void removeCurrentRetardEmissions( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldcurrentRetardEmissions = currentRetardEmissions;
		double[] newcurrentRetardEmissions = null;
		if( oldcurrentRetardEmissions != null ) {
			if( indx >= oldcurrentRetardEmissions.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcurrentRetardEmissions.length > 1 ) {
				newcurrentRetardEmissions = new double[oldcurrentRetardEmissions.length-1];
				if( indx > 0 )
					System.arraycopy(oldcurrentRetardEmissions,0,newcurrentRetardEmissions,0,indx);
				if( indx < oldcurrentRetardEmissions.length-1 )
					System.arraycopy(oldcurrentRetardEmissions,indx+1,newcurrentRetardEmissions,indx,oldcurrentRetardEmissions.length-indx-1);
			}
		}
		setCurrentRetardEmissions(newcurrentRetardEmissions);
	}
	public void setLargeurPulses( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldlargeurPulses = largeurPulses;

		vetoableChangeListeners.fireVetoableChange("largeurPulses", oldlargeurPulses, d);

		Vector targets = getClassListeners(oldlargeurPulses, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.largeurPulsesVetoChg( this, oldlargeurPulses, d);
			}
		}

		largeurPulses = d;

		doFirePropertyChange("largeurPulses", oldlargeurPulses, d);
		targets = getClassListeners(oldlargeurPulses, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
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
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.largeurPulsesVetoChg( this, oldlargeurPulsesObj, newlargeurPulsesObj);
			}
		}

		largeurPulses[indx0] = d;
		doFirePropertyChange("largeurPulses", oldlargeurPulsesObj, newlargeurPulsesObj);
		targets = getClassListeners(oldlargeurPulsesObj, newlargeurPulsesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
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
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.pulseEnablesVetoChg( this, oldpulseEnables, b);
			}
		}

		pulseEnables = b;

		doFirePropertyChange("pulseEnables", oldpulseEnables, b);
		targets = getClassListeners(oldpulseEnables, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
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
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.pulseEnablesVetoChg( this, oldpulseEnablesObj, newpulseEnablesObj);
			}
		}

		pulseEnables[indx0] = b;
		doFirePropertyChange("pulseEnables", oldpulseEnablesObj, newpulseEnablesObj);
		targets = getClassListeners(oldpulseEnablesObj, newpulseEnablesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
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
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.retardEmissionsVetoChg( this, oldretardEmissions, d);
			}
		}

		retardEmissions = d;

		doFirePropertyChange("retardEmissions", oldretardEmissions, d);
		targets = getClassListeners(oldretardEmissions, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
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
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.retardEmissionsVetoChg( this, oldretardEmissionsObj, newretardEmissionsObj);
			}
		}

		retardEmissions[indx0] = d;
		doFirePropertyChange("retardEmissions", oldretardEmissionsObj, newretardEmissionsObj);
		targets = getClassListeners(oldretardEmissionsObj, newretardEmissionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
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
	public void setShotDelays( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldshotDelays = shotDelays;

		vetoableChangeListeners.fireVetoableChange("shotDelays", oldshotDelays, d);

		Vector targets = getClassListeners(oldshotDelays, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.shotDelaysVetoChg( this, oldshotDelays, d);
			}
		}

		shotDelays = d;

		doFirePropertyChange("shotDelays", oldshotDelays, d);
		targets = getClassListeners(oldshotDelays, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.shotDelaysPropChg( this, oldshotDelays, d);
			}
		}
	}
	public double[]	getShotDelays( ) {
		return shotDelays;
	}
	public void setShotDelaysAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldshotDelays = shotDelays[indx0];
		Object oldshotDelaysObj = new Double(oldshotDelays);
		Object newshotDelaysObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("shotDelays", oldshotDelaysObj, newshotDelaysObj);

		Vector targets = getClassListeners(oldshotDelaysObj, newshotDelaysObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.shotDelaysVetoChg( this, oldshotDelaysObj, newshotDelaysObj);
			}
		}

		shotDelays[indx0] = d;
		doFirePropertyChange("shotDelays", oldshotDelaysObj, newshotDelaysObj);
		targets = getClassListeners(oldshotDelaysObj, newshotDelaysObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.shotDelaysPropChg( this, oldshotDelaysObj, newshotDelaysObj);
			}
		}
	}
	public void addShotDelays( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addShotDelays(dtab);
	}
	public int getShotDelaysLength( ) {
		int ln = 0;
		if( shotDelays != null )
			ln = shotDelays.length;
		return ln;
	}
	public void addShotDelays( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldshotDelays = shotDelays;
		double[] newshotDelays;
		int indxdeb = 0;
		if( oldshotDelays != null ) {
			indxdeb = oldshotDelays.length;
			newshotDelays = new double[indxdeb+d.length];
			System.arraycopy(oldshotDelays, 0, newshotDelays, 0, indxdeb);
			System.arraycopy(d,0,newshotDelays, indxdeb, d.length);
		}
		else {
			newshotDelays = new double[d.length];
			System.arraycopy(d,0,newshotDelays, 0, d.length);
		}

		setShotDelays(newshotDelays);
	}
	public double	getShotDelays( int indx0 ) {
		return shotDelays[indx0];
	}

	public void removeShotDelays( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldshotDelays = shotDelays;
		double[] newshotDelays = null;
		if( oldshotDelays != null ) {
			if( indx >= oldshotDelays.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldshotDelays.length > 1 ) {
				newshotDelays = new double[oldshotDelays.length-1];
				if( indx > 0 )
					System.arraycopy(oldshotDelays,0,newshotDelays,0,indx);
				if( indx < oldshotDelays.length-1 )
					System.arraycopy(oldshotDelays,indx+1,newshotDelays,indx,oldshotDelays.length-indx-1);
			}
		}
		setShotDelays(newshotDelays);
	}
	public void setVoieEmissions( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldvoieEmissions = voieEmissions;

		vetoableChangeListeners.fireVetoableChange("voieEmissions", oldvoieEmissions, i);

		Vector targets = getClassListeners(oldvoieEmissions, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.voieEmissionsVetoChg( this, oldvoieEmissions, i);
			}
		}

		voieEmissions = i;

		doFirePropertyChange("voieEmissions", oldvoieEmissions, i);
		targets = getClassListeners(oldvoieEmissions, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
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
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
				target.voieEmissionsVetoChg( this, oldvoieEmissionsObj, newvoieEmissionsObj);
			}
		}

		voieEmissions[indx0] = i;
		doFirePropertyChange("voieEmissions", oldvoieEmissionsObj, newvoieEmissionsObj);
		targets = getClassListeners(oldvoieEmissionsObj, newvoieEmissionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				EmissionListener target = (EmissionListener)targets.elementAt(ii);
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
	public synchronized void addEmissionListener(EmissionListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeEmissionListener(EmissionListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Emission
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Emission getEmission( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Emission )
				return (Emission)path[i];
		}
		return null;
	}

	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface, sauf les
	* supports d'évènements et le noeud d'arbre qui sont recréés */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			Emission leclone = (Emission)super.clone();
			if( currentRetardEmissions != null )
				leclone.currentRetardEmissions = currentRetardEmissions.clone();
			if( largeurPulses != null )
				leclone.largeurPulses = largeurPulses.clone();
			if( pulseEnables != null )
				leclone.pulseEnables = pulseEnables.clone();
			if( retardEmissions != null )
				leclone.retardEmissions = retardEmissions.clone();
			if( shotDelays != null )
				leclone.shotDelays = shotDelays.clone();
			if( voieEmissions != null )
				leclone.voieEmissions = voieEmissions.clone();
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
		if( obj == null || !(obj instanceof Emission) )
			return false;
		if( DCloneable.class.isAssignableFrom(Emission.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Emission o = (Emission)obj;
		if( !java.util.Arrays.equals(largeurPulses, o.largeurPulses))
			return false;
		if( !java.util.Arrays.equals(pulseEnables, o.pulseEnables))
			return false;
		if( !java.util.Arrays.equals(retardEmissions, o.retardEmissions))
			return false;
		if( !java.util.Arrays.equals(shotDelays, o.shotDelays))
			return false;
		if( !java.util.Arrays.equals(voieEmissions, o.voieEmissions))
			return false;
		if( index != o.index)
			return false;
		if( nbVoiesEmission != o.nbVoiesEmission)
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
			Emission o = (Emission)objclone;
			
			setLargeurPulses(o.largeurPulses);
			setPulseEnables(o.pulseEnables);
			setRetardEmissions(o.retardEmissions);
			setShotDelays(o.shotDelays);
			setVoieEmissions(o.voieEmissions);
			setIndex(o.index);
			setNbVoiesEmission(o.nbVoiesEmission);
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
		if( "largeurPulses".equals(propertyname) )
			return true;
		if( "pulseEnables".equals(propertyname) )
			return true;
		if( "retardEmissions".equals(propertyname) )
			return true;
		if( "shotDelays".equals(propertyname) )
			return true;
		if( "voieEmissions".equals(propertyname) )
			return true;
		if( "index".equals(propertyname) )
			return true;
		if( "nbVoiesEmission".equals(propertyname) )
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
		return new EmissionDataSourceSupport( );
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



/* Complément écrit hors DTD */

	/**
	 * initialise les parametres d'emission pour l'appareil
	 */
	public abstract void initUsParameters(MS8UsMDevice device, int indexRafale) throws AppliException;

	protected class EmissionDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected EmissionDataSourceSupport() {
			super(Emission.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Emission.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Emission.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(4);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createIndexDataItemProducer());
			itemlist.add(createNbVoiesEmissionDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Emission.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Emission.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Emission.this, "index");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbVoiesEmissionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Emission.this, "nbVoiesEmission");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
