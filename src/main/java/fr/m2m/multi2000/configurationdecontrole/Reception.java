/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Reception>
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


public abstract class Reception 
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
		  "dacSpe"
		, "reconstruction"
		, "trajetSonde"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Réception";
	private transient String		toolTip = "Réception";
	private double		angleDeg;
	private double		dacNumeriqueDebut = 0.0;
	private double		dacNumeriqueFin = 0.0;
	private transient String		dacNumeriqueProfCurrentUnit = "UA_psMicrosecond";
	private double		dacNumeriqueSeuil = 0.0;
	private double		dacNumeriqueSoftDebut = 0.0;
	private float		dacNumeriqueSoftGainApres;
	private transient String		dacNumeriqueSoftProfCurrentUnit = "UA_psMicrosecond";
	private double		dacNumeriqueSoftSeuil = 0.0;
	private double		gainNumerique;
	private int		index = 0;
	private int		nbVoiesReception;
	private boolean		path_origine_L;
	private boolean		saveSommeEnable = true;
	private transient boolean		dacNumeriqueActive = false;


/* Déclaration des variables membre */
	private double[]		apodisations;
	private transient double[]		currentGains;
	private transient double[]		currentRetardReceptions;
	private double[]		dacNumeriqueGains;
	private double[]		dacNumeriqueProfs;
	private double[]		dacNumeriqueSoftGains;
	private double[]		dacNumeriqueSoftProfs;
	private double[]		gains;
	private float[]		pathTAvecRebond_Ls;
	private float[]		pathTAvecRebond_Ts;
	private float[]		pathTSansRebond_Ts;
	private float[]		pathTs;
	private float[]		pathXAvecRebond_Ls;
	private float[]		pathXAvecRebond_Ts;
	private float[]		pathXSansRebond_Ts;
	private float[]		pathXs;
	private float[]		pathYAvecRebond_Ls;
	private float[]		pathYAvecRebond_Ts;
	private float[]		pathYSansRebond_Ts;
	private float[]		pathYs;
	private float[]		pathZAvecRebond_Ls;
	private float[]		pathZAvecRebond_Ts;
	private float[]		pathZSansRebond_Ts;
	private float[]		pathZs;
	private double[]		retardReceptions;
	private boolean[]		saveElemEnables;
	private boolean[]		sommeEnables;
	private int[]		voieReceptions;
	private DacSpe		dacSpe;
	private Reconstruction		reconstruction;
	private TrajetSonde		trajetSonde;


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
	public Reception() {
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setAngleDeg( double d )
			throws java.beans.PropertyVetoException
	{
		double oldangleDeg = angleDeg;
		Object oldangleDegObj = new Double(oldangleDeg);
		Object newangleDegObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("angleDeg", oldangleDegObj, newangleDegObj);

		Vector targets = getClassListeners(oldangleDegObj, newangleDegObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.angleDegVetoChg( this, oldangleDegObj, newangleDegObj);
			}
		}

		angleDeg = d;

		doFirePropertyChange("angleDeg", oldangleDegObj, newangleDegObj);
		targets = getClassListeners(oldangleDegObj, newangleDegObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.angleDegPropChg( this, oldangleDegObj, newangleDegObj);
			}
		}
	}
	public double	getAngleDeg( ) {
		return angleDeg;
	}
	public void setDacNumeriqueDebut( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueDebut = dacNumeriqueDebut;
		Object olddacNumeriqueDebutObj = new Double(olddacNumeriqueDebut);
		Object newdacNumeriqueDebutObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueDebut", olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);

		Vector targets = getClassListeners(olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueDebutVetoChg( this, olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);
			}
		}

		dacNumeriqueDebut = d;

		doFirePropertyChange("dacNumeriqueDebut", olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);
		targets = getClassListeners(olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueDebutPropChg( this, olddacNumeriqueDebutObj, newdacNumeriqueDebutObj);
			}
		}
	}
	public double	getDacNumeriqueDebut( ) {
		return dacNumeriqueDebut;
	}
	public void setDacNumeriqueFin( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueFin = dacNumeriqueFin;
		Object olddacNumeriqueFinObj = new Double(olddacNumeriqueFin);
		Object newdacNumeriqueFinObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueFin", olddacNumeriqueFinObj, newdacNumeriqueFinObj);

		Vector targets = getClassListeners(olddacNumeriqueFinObj, newdacNumeriqueFinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueFinVetoChg( this, olddacNumeriqueFinObj, newdacNumeriqueFinObj);
			}
		}

		dacNumeriqueFin = d;

		doFirePropertyChange("dacNumeriqueFin", olddacNumeriqueFinObj, newdacNumeriqueFinObj);
		targets = getClassListeners(olddacNumeriqueFinObj, newdacNumeriqueFinObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueFinPropChg( this, olddacNumeriqueFinObj, newdacNumeriqueFinObj);
			}
		}
	}
	public double	getDacNumeriqueFin( ) {
		return dacNumeriqueFin;
	}
	public void setDacNumeriqueProfCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddacNumeriqueProfCurrentUnit = dacNumeriqueProfCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueProfCurrentUnit", olddacNumeriqueProfCurrentUnit, s);

		Vector targets = getClassListeners(olddacNumeriqueProfCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueProfCurrentUnitVetoChg( this, olddacNumeriqueProfCurrentUnit, s);
			}
		}

		dacNumeriqueProfCurrentUnit = s;

		doFirePropertyChange("dacNumeriqueProfCurrentUnit", olddacNumeriqueProfCurrentUnit, s);
		targets = getClassListeners(olddacNumeriqueProfCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueProfCurrentUnitPropChg( this, olddacNumeriqueProfCurrentUnit, s);
			}
		}
	}
	public String	getDacNumeriqueProfCurrentUnit( ) {
		return dacNumeriqueProfCurrentUnit;
	}
	public void setDacNumeriqueSeuil( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueSeuil = dacNumeriqueSeuil;
		Object olddacNumeriqueSeuilObj = new Double(olddacNumeriqueSeuil);
		Object newdacNumeriqueSeuilObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSeuil", olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);

		Vector targets = getClassListeners(olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSeuilVetoChg( this, olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);
			}
		}

		dacNumeriqueSeuil = d;

		doFirePropertyChange("dacNumeriqueSeuil", olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);
		targets = getClassListeners(olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSeuilPropChg( this, olddacNumeriqueSeuilObj, newdacNumeriqueSeuilObj);
			}
		}
	}
	public double	getDacNumeriqueSeuil( ) {
		return dacNumeriqueSeuil;
	}
	public void setDacNumeriqueSoftDebut( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueSoftDebut = dacNumeriqueSoftDebut;
		Object olddacNumeriqueSoftDebutObj = new Double(olddacNumeriqueSoftDebut);
		Object newdacNumeriqueSoftDebutObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftDebut", olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);

		Vector targets = getClassListeners(olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftDebutVetoChg( this, olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);
			}
		}

		dacNumeriqueSoftDebut = d;

		doFirePropertyChange("dacNumeriqueSoftDebut", olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);
		targets = getClassListeners(olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftDebutPropChg( this, olddacNumeriqueSoftDebutObj, newdacNumeriqueSoftDebutObj);
			}
		}
	}
	public double	getDacNumeriqueSoftDebut( ) {
		return dacNumeriqueSoftDebut;
	}
	public void setDacNumeriqueSoftGainApres( float f )
			throws java.beans.PropertyVetoException
	{
		float olddacNumeriqueSoftGainApres = dacNumeriqueSoftGainApres;
		Object olddacNumeriqueSoftGainApresObj = new Float(olddacNumeriqueSoftGainApres);
		Object newdacNumeriqueSoftGainApresObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftGainApres", olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);

		Vector targets = getClassListeners(olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainApresVetoChg( this, olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);
			}
		}

		dacNumeriqueSoftGainApres = f;

		doFirePropertyChange("dacNumeriqueSoftGainApres", olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);
		targets = getClassListeners(olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainApresPropChg( this, olddacNumeriqueSoftGainApresObj, newdacNumeriqueSoftGainApresObj);
			}
		}
	}
	public float	getDacNumeriqueSoftGainApres( ) {
		return dacNumeriqueSoftGainApres;
	}
	public void setDacNumeriqueSoftProfCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddacNumeriqueSoftProfCurrentUnit = dacNumeriqueSoftProfCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftProfCurrentUnit", olddacNumeriqueSoftProfCurrentUnit, s);

		Vector targets = getClassListeners(olddacNumeriqueSoftProfCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftProfCurrentUnitVetoChg( this, olddacNumeriqueSoftProfCurrentUnit, s);
			}
		}

		dacNumeriqueSoftProfCurrentUnit = s;

		doFirePropertyChange("dacNumeriqueSoftProfCurrentUnit", olddacNumeriqueSoftProfCurrentUnit, s);
		targets = getClassListeners(olddacNumeriqueSoftProfCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftProfCurrentUnitPropChg( this, olddacNumeriqueSoftProfCurrentUnit, s);
			}
		}
	}
	public String	getDacNumeriqueSoftProfCurrentUnit( ) {
		return dacNumeriqueSoftProfCurrentUnit;
	}
	public void setDacNumeriqueSoftSeuil( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueSoftSeuil = dacNumeriqueSoftSeuil;
		Object olddacNumeriqueSoftSeuilObj = new Double(olddacNumeriqueSoftSeuil);
		Object newdacNumeriqueSoftSeuilObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftSeuil", olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);

		Vector targets = getClassListeners(olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftSeuilVetoChg( this, olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);
			}
		}

		dacNumeriqueSoftSeuil = d;

		doFirePropertyChange("dacNumeriqueSoftSeuil", olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);
		targets = getClassListeners(olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftSeuilPropChg( this, olddacNumeriqueSoftSeuilObj, newdacNumeriqueSoftSeuilObj);
			}
		}
	}
	public double	getDacNumeriqueSoftSeuil( ) {
		return dacNumeriqueSoftSeuil;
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.gainNumeriqueVetoChg( this, oldgainNumeriqueObj, newgainNumeriqueObj);
			}
		}

		gainNumerique = d;

		doFirePropertyChange("gainNumerique", oldgainNumeriqueObj, newgainNumeriqueObj);
		targets = getClassListeners(oldgainNumeriqueObj, newgainNumeriqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.gainNumeriquePropChg( this, oldgainNumeriqueObj, newgainNumeriqueObj);
			}
		}
	}
	public double	getGainNumerique( ) {
		return gainNumerique;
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.indexVetoChg( this, oldindexObj, newindexObj);
			}
		}

		index = i;

		doFirePropertyChange("index", oldindexObj, newindexObj);
		targets = getClassListeners(oldindexObj, newindexObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.indexPropChg( this, oldindexObj, newindexObj);
			}
		}
	}
	public int	getIndex( ) {
		return index;
	}
	public void setNbVoiesReception( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbVoiesReception = nbVoiesReception;
		Object oldnbVoiesReceptionObj = new Integer(oldnbVoiesReception);
		Object newnbVoiesReceptionObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbVoiesReception", oldnbVoiesReceptionObj, newnbVoiesReceptionObj);

		Vector targets = getClassListeners(oldnbVoiesReceptionObj, newnbVoiesReceptionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.nbVoiesReceptionVetoChg( this, oldnbVoiesReceptionObj, newnbVoiesReceptionObj);
			}
		}

		nbVoiesReception = i;

		doFirePropertyChange("nbVoiesReception", oldnbVoiesReceptionObj, newnbVoiesReceptionObj);
		targets = getClassListeners(oldnbVoiesReceptionObj, newnbVoiesReceptionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.nbVoiesReceptionPropChg( this, oldnbVoiesReceptionObj, newnbVoiesReceptionObj);
			}
		}
	}
	public int	getNbVoiesReception( ) {
		return nbVoiesReception;
	}
	public void setPath_origine_L( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldpath_origine_L = path_origine_L;
		Object oldpath_origine_LObj = Boolean.valueOf(oldpath_origine_L);
		Object newpath_origine_LObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("path_origine_L", oldpath_origine_LObj, newpath_origine_LObj);

		Vector targets = getClassListeners(oldpath_origine_LObj, newpath_origine_LObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.path_origine_LVetoChg( this, oldpath_origine_LObj, newpath_origine_LObj);
			}
		}

		path_origine_L = b;

		doFirePropertyChange("path_origine_L", oldpath_origine_LObj, newpath_origine_LObj);
		targets = getClassListeners(oldpath_origine_LObj, newpath_origine_LObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.path_origine_LPropChg( this, oldpath_origine_LObj, newpath_origine_LObj);
			}
		}
	}
	public boolean	getPath_origine_L( ) {
		return path_origine_L;
	}
	public void setSaveSommeEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsaveSommeEnable = saveSommeEnable;
		Object oldsaveSommeEnableObj = Boolean.valueOf(oldsaveSommeEnable);
		Object newsaveSommeEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("saveSommeEnable", oldsaveSommeEnableObj, newsaveSommeEnableObj);

		Vector targets = getClassListeners(oldsaveSommeEnableObj, newsaveSommeEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.saveSommeEnableVetoChg( this, oldsaveSommeEnableObj, newsaveSommeEnableObj);
			}
		}

		saveSommeEnable = b;

		doFirePropertyChange("saveSommeEnable", oldsaveSommeEnableObj, newsaveSommeEnableObj);
		targets = getClassListeners(oldsaveSommeEnableObj, newsaveSommeEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.saveSommeEnablePropChg( this, oldsaveSommeEnableObj, newsaveSommeEnableObj);
			}
		}
	}
	public boolean	getSaveSommeEnable( ) {
		return saveSommeEnable;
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueActiveVetoChg( this, olddacNumeriqueActiveObj, newdacNumeriqueActiveObj);
			}
		}

		dacNumeriqueActive = b;

		doFirePropertyChange("dacNumeriqueActive", olddacNumeriqueActiveObj, newdacNumeriqueActiveObj);
		targets = getClassListeners(olddacNumeriqueActiveObj, newdacNumeriqueActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueActivePropChg( this, olddacNumeriqueActiveObj, newdacNumeriqueActiveObj);
			}
		}
	}
	public boolean	getDacNumeriqueActive( ) {
		return dacNumeriqueActive;
	}
	public void setApodisations( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldapodisations = apodisations;

		vetoableChangeListeners.fireVetoableChange("apodisations", oldapodisations, d);

		Vector targets = getClassListeners(oldapodisations, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.apodisationsVetoChg( this, oldapodisations, d);
			}
		}

		apodisations = d;

		doFirePropertyChange("apodisations", oldapodisations, d);
		targets = getClassListeners(oldapodisations, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.apodisationsPropChg( this, oldapodisations, d);
			}
		}
	}
	public double[]	getApodisations( ) {
		return apodisations;
	}
	public void setApodisationsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldapodisations = apodisations[indx0];
		Object oldapodisationsObj = new Double(oldapodisations);
		Object newapodisationsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("apodisations", oldapodisationsObj, newapodisationsObj);

		Vector targets = getClassListeners(oldapodisationsObj, newapodisationsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.apodisationsVetoChg( this, oldapodisationsObj, newapodisationsObj);
			}
		}

		apodisations[indx0] = d;
		doFirePropertyChange("apodisations", oldapodisationsObj, newapodisationsObj);
		targets = getClassListeners(oldapodisationsObj, newapodisationsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.apodisationsPropChg( this, oldapodisationsObj, newapodisationsObj);
			}
		}
	}
	public void addApodisations( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addApodisations(dtab);
	}
	public int getApodisationsLength( ) {
		int ln = 0;
		if( apodisations != null )
			ln = apodisations.length;
		return ln;
	}
	public void addApodisations( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldapodisations = apodisations;
		double[] newapodisations;
		int indxdeb = 0;
		if( oldapodisations != null ) {
			indxdeb = oldapodisations.length;
			newapodisations = new double[indxdeb+d.length];
			System.arraycopy(oldapodisations, 0, newapodisations, 0, indxdeb);
			System.arraycopy(d,0,newapodisations, indxdeb, d.length);
		}
		else {
			newapodisations = new double[d.length];
			System.arraycopy(d,0,newapodisations, 0, d.length);
		}

		setApodisations(newapodisations);
	}
	public double	getApodisations( int indx0 ) {
		return apodisations[indx0];
	}

	public void removeApodisations( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldapodisations = apodisations;
		double[] newapodisations = null;
		if( oldapodisations != null ) {
			if( indx >= oldapodisations.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldapodisations.length > 1 ) {
				newapodisations = new double[oldapodisations.length-1];
				if( indx > 0 )
					System.arraycopy(oldapodisations,0,newapodisations,0,indx);
				if( indx < oldapodisations.length-1 )
					System.arraycopy(oldapodisations,indx+1,newapodisations,indx,oldapodisations.length-indx-1);
			}
		}
		setApodisations(newapodisations);
	}
	public void setCurrentGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldcurrentGains = currentGains;

		vetoableChangeListeners.fireVetoableChange("currentGains", oldcurrentGains, d);

		Vector targets = getClassListeners(oldcurrentGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.currentGainsVetoChg( this, oldcurrentGains, d);
			}
		}

		currentGains = d;

		doFirePropertyChange("currentGains", oldcurrentGains, d);
		targets = getClassListeners(oldcurrentGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.currentGainsPropChg( this, oldcurrentGains, d);
			}
		}
	}
	public double[]	getCurrentGains( ) {
		return currentGains;
	}
	public void setCurrentGainsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentGains = currentGains[indx0];
		Object oldcurrentGainsObj = new Double(oldcurrentGains);
		Object newcurrentGainsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentGains", oldcurrentGainsObj, newcurrentGainsObj);

		Vector targets = getClassListeners(oldcurrentGainsObj, newcurrentGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.currentGainsVetoChg( this, oldcurrentGainsObj, newcurrentGainsObj);
			}
		}

		currentGains[indx0] = d;
		doFirePropertyChange("currentGains", oldcurrentGainsObj, newcurrentGainsObj);
		targets = getClassListeners(oldcurrentGainsObj, newcurrentGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.currentGainsPropChg( this, oldcurrentGainsObj, newcurrentGainsObj);
			}
		}
	}
	public void addCurrentGains( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addCurrentGains(dtab);
	}
	public int getCurrentGainsLength( ) {
		int ln = 0;
		if( currentGains != null )
			ln = currentGains.length;
		return ln;
	}
	public void addCurrentGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldcurrentGains = currentGains;
		double[] newcurrentGains;
		int indxdeb = 0;
		if( oldcurrentGains != null ) {
			indxdeb = oldcurrentGains.length;
			newcurrentGains = new double[indxdeb+d.length];
			System.arraycopy(oldcurrentGains, 0, newcurrentGains, 0, indxdeb);
			System.arraycopy(d,0,newcurrentGains, indxdeb, d.length);
		}
		else {
			newcurrentGains = new double[d.length];
			System.arraycopy(d,0,newcurrentGains, 0, d.length);
		}

		setCurrentGains(newcurrentGains);
	}
	public double	getCurrentGains( int indx0 ) {
		return currentGains[indx0];
	}

	public void removeCurrentGains( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldcurrentGains = currentGains;
		double[] newcurrentGains = null;
		if( oldcurrentGains != null ) {
			if( indx >= oldcurrentGains.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcurrentGains.length > 1 ) {
				newcurrentGains = new double[oldcurrentGains.length-1];
				if( indx > 0 )
					System.arraycopy(oldcurrentGains,0,newcurrentGains,0,indx);
				if( indx < oldcurrentGains.length-1 )
					System.arraycopy(oldcurrentGains,indx+1,newcurrentGains,indx,oldcurrentGains.length-indx-1);
			}
		}
		setCurrentGains(newcurrentGains);
	}
	public void setCurrentRetardReceptions( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldcurrentRetardReceptions = currentRetardReceptions;

		vetoableChangeListeners.fireVetoableChange("currentRetardReceptions", oldcurrentRetardReceptions, d);

		Vector targets = getClassListeners(oldcurrentRetardReceptions, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.currentRetardReceptionsVetoChg( this, oldcurrentRetardReceptions, d);
			}
		}

		currentRetardReceptions = d;

		doFirePropertyChange("currentRetardReceptions", oldcurrentRetardReceptions, d);
		targets = getClassListeners(oldcurrentRetardReceptions, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.currentRetardReceptionsPropChg( this, oldcurrentRetardReceptions, d);
			}
		}
	}
	public double[]	getCurrentRetardReceptions( ) {
		return currentRetardReceptions;
	}
	public void setCurrentRetardReceptionsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentRetardReceptions = currentRetardReceptions[indx0];
		Object oldcurrentRetardReceptionsObj = new Double(oldcurrentRetardReceptions);
		Object newcurrentRetardReceptionsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentRetardReceptions", oldcurrentRetardReceptionsObj, newcurrentRetardReceptionsObj);

		Vector targets = getClassListeners(oldcurrentRetardReceptionsObj, newcurrentRetardReceptionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.currentRetardReceptionsVetoChg( this, oldcurrentRetardReceptionsObj, newcurrentRetardReceptionsObj);
			}
		}

		currentRetardReceptions[indx0] = d;
		doFirePropertyChange("currentRetardReceptions", oldcurrentRetardReceptionsObj, newcurrentRetardReceptionsObj);
		targets = getClassListeners(oldcurrentRetardReceptionsObj, newcurrentRetardReceptionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.currentRetardReceptionsPropChg( this, oldcurrentRetardReceptionsObj, newcurrentRetardReceptionsObj);
			}
		}
	}
	public void addCurrentRetardReceptions( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addCurrentRetardReceptions(dtab);
	}
	public int getCurrentRetardReceptionsLength( ) {
		int ln = 0;
		if( currentRetardReceptions != null )
			ln = currentRetardReceptions.length;
		return ln;
	}
	public void addCurrentRetardReceptions( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldcurrentRetardReceptions = currentRetardReceptions;
		double[] newcurrentRetardReceptions;
		int indxdeb = 0;
		if( oldcurrentRetardReceptions != null ) {
			indxdeb = oldcurrentRetardReceptions.length;
			newcurrentRetardReceptions = new double[indxdeb+d.length];
			System.arraycopy(oldcurrentRetardReceptions, 0, newcurrentRetardReceptions, 0, indxdeb);
			System.arraycopy(d,0,newcurrentRetardReceptions, indxdeb, d.length);
		}
		else {
			newcurrentRetardReceptions = new double[d.length];
			System.arraycopy(d,0,newcurrentRetardReceptions, 0, d.length);
		}

		setCurrentRetardReceptions(newcurrentRetardReceptions);
	}
	public double	getCurrentRetardReceptions( int indx0 ) {
		return currentRetardReceptions[indx0];
	}

	public void removeCurrentRetardReceptions( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldcurrentRetardReceptions = currentRetardReceptions;
		double[] newcurrentRetardReceptions = null;
		if( oldcurrentRetardReceptions != null ) {
			if( indx >= oldcurrentRetardReceptions.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcurrentRetardReceptions.length > 1 ) {
				newcurrentRetardReceptions = new double[oldcurrentRetardReceptions.length-1];
				if( indx > 0 )
					System.arraycopy(oldcurrentRetardReceptions,0,newcurrentRetardReceptions,0,indx);
				if( indx < oldcurrentRetardReceptions.length-1 )
					System.arraycopy(oldcurrentRetardReceptions,indx+1,newcurrentRetardReceptions,indx,oldcurrentRetardReceptions.length-indx-1);
			}
		}
		setCurrentRetardReceptions(newcurrentRetardReceptions);
	}
	public void setDacNumeriqueGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueGains = dacNumeriqueGains;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueGains", olddacNumeriqueGains, d);

		Vector targets = getClassListeners(olddacNumeriqueGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueGainsVetoChg( this, olddacNumeriqueGains, d);
			}
		}

		dacNumeriqueGains = d;

		doFirePropertyChange("dacNumeriqueGains", olddacNumeriqueGains, d);
		targets = getClassListeners(olddacNumeriqueGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueGainsPropChg( this, olddacNumeriqueGains, d);
			}
		}
	}
	public double[]	getDacNumeriqueGains( ) {
		return dacNumeriqueGains;
	}
	public void setDacNumeriqueGainsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueGains = dacNumeriqueGains[indx0];
		Object olddacNumeriqueGainsObj = new Double(olddacNumeriqueGains);
		Object newdacNumeriqueGainsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueGains", olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);

		Vector targets = getClassListeners(olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueGainsVetoChg( this, olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);
			}
		}

		dacNumeriqueGains[indx0] = d;
		doFirePropertyChange("dacNumeriqueGains", olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);
		targets = getClassListeners(olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueGainsPropChg( this, olddacNumeriqueGainsObj, newdacNumeriqueGainsObj);
			}
		}
	}
	public void addDacNumeriqueGains( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDacNumeriqueGains(dtab);
	}
	public int getDacNumeriqueGainsLength( ) {
		int ln = 0;
		if( dacNumeriqueGains != null )
			ln = dacNumeriqueGains.length;
		return ln;
	}
	public void addDacNumeriqueGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueGains = dacNumeriqueGains;
		double[] newdacNumeriqueGains;
		int indxdeb = 0;
		if( olddacNumeriqueGains != null ) {
			indxdeb = olddacNumeriqueGains.length;
			newdacNumeriqueGains = new double[indxdeb+d.length];
			System.arraycopy(olddacNumeriqueGains, 0, newdacNumeriqueGains, 0, indxdeb);
			System.arraycopy(d,0,newdacNumeriqueGains, indxdeb, d.length);
		}
		else {
			newdacNumeriqueGains = new double[d.length];
			System.arraycopy(d,0,newdacNumeriqueGains, 0, d.length);
		}

		setDacNumeriqueGains(newdacNumeriqueGains);
	}
	public double	getDacNumeriqueGains( int indx0 ) {
		return dacNumeriqueGains[indx0];
	}

	public void removeDacNumeriqueGains( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueGains = dacNumeriqueGains;
		double[] newdacNumeriqueGains = null;
		if( olddacNumeriqueGains != null ) {
			if( indx >= olddacNumeriqueGains.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddacNumeriqueGains.length > 1 ) {
				newdacNumeriqueGains = new double[olddacNumeriqueGains.length-1];
				if( indx > 0 )
					System.arraycopy(olddacNumeriqueGains,0,newdacNumeriqueGains,0,indx);
				if( indx < olddacNumeriqueGains.length-1 )
					System.arraycopy(olddacNumeriqueGains,indx+1,newdacNumeriqueGains,indx,olddacNumeriqueGains.length-indx-1);
			}
		}
		setDacNumeriqueGains(newdacNumeriqueGains);
	}
	public void setDacNumeriqueProfs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueProfs = dacNumeriqueProfs;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueProfs", olddacNumeriqueProfs, d);

		Vector targets = getClassListeners(olddacNumeriqueProfs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueProfsVetoChg( this, olddacNumeriqueProfs, d);
			}
		}

		dacNumeriqueProfs = d;

		doFirePropertyChange("dacNumeriqueProfs", olddacNumeriqueProfs, d);
		targets = getClassListeners(olddacNumeriqueProfs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueProfsPropChg( this, olddacNumeriqueProfs, d);
			}
		}
	}
	public double[]	getDacNumeriqueProfs( ) {
		return dacNumeriqueProfs;
	}
	public void setDacNumeriqueProfsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueProfs = dacNumeriqueProfs[indx0];
		Object olddacNumeriqueProfsObj = new Double(olddacNumeriqueProfs);
		Object newdacNumeriqueProfsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueProfs", olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);

		Vector targets = getClassListeners(olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueProfsVetoChg( this, olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);
			}
		}

		dacNumeriqueProfs[indx0] = d;
		doFirePropertyChange("dacNumeriqueProfs", olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);
		targets = getClassListeners(olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueProfsPropChg( this, olddacNumeriqueProfsObj, newdacNumeriqueProfsObj);
			}
		}
	}
	public void addDacNumeriqueProfs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDacNumeriqueProfs(dtab);
	}
	public int getDacNumeriqueProfsLength( ) {
		int ln = 0;
		if( dacNumeriqueProfs != null )
			ln = dacNumeriqueProfs.length;
		return ln;
	}
	public void addDacNumeriqueProfs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueProfs = dacNumeriqueProfs;
		double[] newdacNumeriqueProfs;
		int indxdeb = 0;
		if( olddacNumeriqueProfs != null ) {
			indxdeb = olddacNumeriqueProfs.length;
			newdacNumeriqueProfs = new double[indxdeb+d.length];
			System.arraycopy(olddacNumeriqueProfs, 0, newdacNumeriqueProfs, 0, indxdeb);
			System.arraycopy(d,0,newdacNumeriqueProfs, indxdeb, d.length);
		}
		else {
			newdacNumeriqueProfs = new double[d.length];
			System.arraycopy(d,0,newdacNumeriqueProfs, 0, d.length);
		}

		setDacNumeriqueProfs(newdacNumeriqueProfs);
	}
	public double	getDacNumeriqueProfs( int indx0 ) {
		return dacNumeriqueProfs[indx0];
	}

	public void removeDacNumeriqueProfs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueProfs = dacNumeriqueProfs;
		double[] newdacNumeriqueProfs = null;
		if( olddacNumeriqueProfs != null ) {
			if( indx >= olddacNumeriqueProfs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddacNumeriqueProfs.length > 1 ) {
				newdacNumeriqueProfs = new double[olddacNumeriqueProfs.length-1];
				if( indx > 0 )
					System.arraycopy(olddacNumeriqueProfs,0,newdacNumeriqueProfs,0,indx);
				if( indx < olddacNumeriqueProfs.length-1 )
					System.arraycopy(olddacNumeriqueProfs,indx+1,newdacNumeriqueProfs,indx,olddacNumeriqueProfs.length-indx-1);
			}
		}
		setDacNumeriqueProfs(newdacNumeriqueProfs);
	}
	public void setDacNumeriqueSoftGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftGains = dacNumeriqueSoftGains;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftGains", olddacNumeriqueSoftGains, d);

		Vector targets = getClassListeners(olddacNumeriqueSoftGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainsVetoChg( this, olddacNumeriqueSoftGains, d);
			}
		}

		dacNumeriqueSoftGains = d;

		doFirePropertyChange("dacNumeriqueSoftGains", olddacNumeriqueSoftGains, d);
		targets = getClassListeners(olddacNumeriqueSoftGains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainsPropChg( this, olddacNumeriqueSoftGains, d);
			}
		}
	}
	public double[]	getDacNumeriqueSoftGains( ) {
		return dacNumeriqueSoftGains;
	}
	public void setDacNumeriqueSoftGainsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueSoftGains = dacNumeriqueSoftGains[indx0];
		Object olddacNumeriqueSoftGainsObj = new Double(olddacNumeriqueSoftGains);
		Object newdacNumeriqueSoftGainsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftGains", olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);

		Vector targets = getClassListeners(olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainsVetoChg( this, olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);
			}
		}

		dacNumeriqueSoftGains[indx0] = d;
		doFirePropertyChange("dacNumeriqueSoftGains", olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);
		targets = getClassListeners(olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftGainsPropChg( this, olddacNumeriqueSoftGainsObj, newdacNumeriqueSoftGainsObj);
			}
		}
	}
	public void addDacNumeriqueSoftGains( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDacNumeriqueSoftGains(dtab);
	}
	public int getDacNumeriqueSoftGainsLength( ) {
		int ln = 0;
		if( dacNumeriqueSoftGains != null )
			ln = dacNumeriqueSoftGains.length;
		return ln;
	}
	public void addDacNumeriqueSoftGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftGains = dacNumeriqueSoftGains;
		double[] newdacNumeriqueSoftGains;
		int indxdeb = 0;
		if( olddacNumeriqueSoftGains != null ) {
			indxdeb = olddacNumeriqueSoftGains.length;
			newdacNumeriqueSoftGains = new double[indxdeb+d.length];
			System.arraycopy(olddacNumeriqueSoftGains, 0, newdacNumeriqueSoftGains, 0, indxdeb);
			System.arraycopy(d,0,newdacNumeriqueSoftGains, indxdeb, d.length);
		}
		else {
			newdacNumeriqueSoftGains = new double[d.length];
			System.arraycopy(d,0,newdacNumeriqueSoftGains, 0, d.length);
		}

		setDacNumeriqueSoftGains(newdacNumeriqueSoftGains);
	}
	public double	getDacNumeriqueSoftGains( int indx0 ) {
		return dacNumeriqueSoftGains[indx0];
	}

	public void removeDacNumeriqueSoftGains( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftGains = dacNumeriqueSoftGains;
		double[] newdacNumeriqueSoftGains = null;
		if( olddacNumeriqueSoftGains != null ) {
			if( indx >= olddacNumeriqueSoftGains.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddacNumeriqueSoftGains.length > 1 ) {
				newdacNumeriqueSoftGains = new double[olddacNumeriqueSoftGains.length-1];
				if( indx > 0 )
					System.arraycopy(olddacNumeriqueSoftGains,0,newdacNumeriqueSoftGains,0,indx);
				if( indx < olddacNumeriqueSoftGains.length-1 )
					System.arraycopy(olddacNumeriqueSoftGains,indx+1,newdacNumeriqueSoftGains,indx,olddacNumeriqueSoftGains.length-indx-1);
			}
		}
		setDacNumeriqueSoftGains(newdacNumeriqueSoftGains);
	}
	public void setDacNumeriqueSoftProfs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftProfs = dacNumeriqueSoftProfs;

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftProfs", olddacNumeriqueSoftProfs, d);

		Vector targets = getClassListeners(olddacNumeriqueSoftProfs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftProfsVetoChg( this, olddacNumeriqueSoftProfs, d);
			}
		}

		dacNumeriqueSoftProfs = d;

		doFirePropertyChange("dacNumeriqueSoftProfs", olddacNumeriqueSoftProfs, d);
		targets = getClassListeners(olddacNumeriqueSoftProfs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftProfsPropChg( this, olddacNumeriqueSoftProfs, d);
			}
		}
	}
	public double[]	getDacNumeriqueSoftProfs( ) {
		return dacNumeriqueSoftProfs;
	}
	public void setDacNumeriqueSoftProfsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddacNumeriqueSoftProfs = dacNumeriqueSoftProfs[indx0];
		Object olddacNumeriqueSoftProfsObj = new Double(olddacNumeriqueSoftProfs);
		Object newdacNumeriqueSoftProfsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumeriqueSoftProfs", olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);

		Vector targets = getClassListeners(olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftProfsVetoChg( this, olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);
			}
		}

		dacNumeriqueSoftProfs[indx0] = d;
		doFirePropertyChange("dacNumeriqueSoftProfs", olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);
		targets = getClassListeners(olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacNumeriqueSoftProfsPropChg( this, olddacNumeriqueSoftProfsObj, newdacNumeriqueSoftProfsObj);
			}
		}
	}
	public void addDacNumeriqueSoftProfs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDacNumeriqueSoftProfs(dtab);
	}
	public int getDacNumeriqueSoftProfsLength( ) {
		int ln = 0;
		if( dacNumeriqueSoftProfs != null )
			ln = dacNumeriqueSoftProfs.length;
		return ln;
	}
	public void addDacNumeriqueSoftProfs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftProfs = dacNumeriqueSoftProfs;
		double[] newdacNumeriqueSoftProfs;
		int indxdeb = 0;
		if( olddacNumeriqueSoftProfs != null ) {
			indxdeb = olddacNumeriqueSoftProfs.length;
			newdacNumeriqueSoftProfs = new double[indxdeb+d.length];
			System.arraycopy(olddacNumeriqueSoftProfs, 0, newdacNumeriqueSoftProfs, 0, indxdeb);
			System.arraycopy(d,0,newdacNumeriqueSoftProfs, indxdeb, d.length);
		}
		else {
			newdacNumeriqueSoftProfs = new double[d.length];
			System.arraycopy(d,0,newdacNumeriqueSoftProfs, 0, d.length);
		}

		setDacNumeriqueSoftProfs(newdacNumeriqueSoftProfs);
	}
	public double	getDacNumeriqueSoftProfs( int indx0 ) {
		return dacNumeriqueSoftProfs[indx0];
	}

	public void removeDacNumeriqueSoftProfs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddacNumeriqueSoftProfs = dacNumeriqueSoftProfs;
		double[] newdacNumeriqueSoftProfs = null;
		if( olddacNumeriqueSoftProfs != null ) {
			if( indx >= olddacNumeriqueSoftProfs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddacNumeriqueSoftProfs.length > 1 ) {
				newdacNumeriqueSoftProfs = new double[olddacNumeriqueSoftProfs.length-1];
				if( indx > 0 )
					System.arraycopy(olddacNumeriqueSoftProfs,0,newdacNumeriqueSoftProfs,0,indx);
				if( indx < olddacNumeriqueSoftProfs.length-1 )
					System.arraycopy(olddacNumeriqueSoftProfs,indx+1,newdacNumeriqueSoftProfs,indx,olddacNumeriqueSoftProfs.length-indx-1);
			}
		}
		setDacNumeriqueSoftProfs(newdacNumeriqueSoftProfs);
	}
	public void setGains( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldgains = gains;

		vetoableChangeListeners.fireVetoableChange("gains", oldgains, d);

		Vector targets = getClassListeners(oldgains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.gainsVetoChg( this, oldgains, d);
			}
		}

		gains = d;

		doFirePropertyChange("gains", oldgains, d);
		targets = getClassListeners(oldgains, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.gainsVetoChg( this, oldgainsObj, newgainsObj);
			}
		}

		gains[indx0] = d;
		doFirePropertyChange("gains", oldgainsObj, newgainsObj);
		targets = getClassListeners(oldgainsObj, newgainsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
	public void setPathTAvecRebond_Ls( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathTAvecRebond_Ls = pathTAvecRebond_Ls;

		vetoableChangeListeners.fireVetoableChange("pathTAvecRebond_Ls", oldpathTAvecRebond_Ls, f);

		Vector targets = getClassListeners(oldpathTAvecRebond_Ls, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTAvecRebond_LsVetoChg( this, oldpathTAvecRebond_Ls, f);
			}
		}

		pathTAvecRebond_Ls = f;

		doFirePropertyChange("pathTAvecRebond_Ls", oldpathTAvecRebond_Ls, f);
		targets = getClassListeners(oldpathTAvecRebond_Ls, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTAvecRebond_LsPropChg( this, oldpathTAvecRebond_Ls, f);
			}
		}
	}
	public float[]	getPathTAvecRebond_Ls( ) {
		return pathTAvecRebond_Ls;
	}
	public void setPathTAvecRebond_LsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathTAvecRebond_Ls = pathTAvecRebond_Ls[indx0];
		Object oldpathTAvecRebond_LsObj = new Float(oldpathTAvecRebond_Ls);
		Object newpathTAvecRebond_LsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathTAvecRebond_Ls", oldpathTAvecRebond_LsObj, newpathTAvecRebond_LsObj);

		Vector targets = getClassListeners(oldpathTAvecRebond_LsObj, newpathTAvecRebond_LsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTAvecRebond_LsVetoChg( this, oldpathTAvecRebond_LsObj, newpathTAvecRebond_LsObj);
			}
		}

		pathTAvecRebond_Ls[indx0] = f;
		doFirePropertyChange("pathTAvecRebond_Ls", oldpathTAvecRebond_LsObj, newpathTAvecRebond_LsObj);
		targets = getClassListeners(oldpathTAvecRebond_LsObj, newpathTAvecRebond_LsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTAvecRebond_LsPropChg( this, oldpathTAvecRebond_LsObj, newpathTAvecRebond_LsObj);
			}
		}
	}
	public void addPathTAvecRebond_Ls( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathTAvecRebond_Ls(ftab);
	}
	public int getPathTAvecRebond_LsLength( ) {
		int ln = 0;
		if( pathTAvecRebond_Ls != null )
			ln = pathTAvecRebond_Ls.length;
		return ln;
	}
	public void addPathTAvecRebond_Ls( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathTAvecRebond_Ls = pathTAvecRebond_Ls;
		float[] newpathTAvecRebond_Ls;
		int indxdeb = 0;
		if( oldpathTAvecRebond_Ls != null ) {
			indxdeb = oldpathTAvecRebond_Ls.length;
			newpathTAvecRebond_Ls = new float[indxdeb+f.length];
			System.arraycopy(oldpathTAvecRebond_Ls, 0, newpathTAvecRebond_Ls, 0, indxdeb);
			System.arraycopy(f,0,newpathTAvecRebond_Ls, indxdeb, f.length);
		}
		else {
			newpathTAvecRebond_Ls = new float[f.length];
			System.arraycopy(f,0,newpathTAvecRebond_Ls, 0, f.length);
		}

		setPathTAvecRebond_Ls(newpathTAvecRebond_Ls);
	}
	public float	getPathTAvecRebond_Ls( int indx0 ) {
		return pathTAvecRebond_Ls[indx0];
	}

	public void removePathTAvecRebond_Ls( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathTAvecRebond_Ls = pathTAvecRebond_Ls;
		float[] newpathTAvecRebond_Ls = null;
		if( oldpathTAvecRebond_Ls != null ) {
			if( indx >= oldpathTAvecRebond_Ls.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTAvecRebond_Ls.length > 1 ) {
				newpathTAvecRebond_Ls = new float[oldpathTAvecRebond_Ls.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTAvecRebond_Ls,0,newpathTAvecRebond_Ls,0,indx);
				if( indx < oldpathTAvecRebond_Ls.length-1 )
					System.arraycopy(oldpathTAvecRebond_Ls,indx+1,newpathTAvecRebond_Ls,indx,oldpathTAvecRebond_Ls.length-indx-1);
			}
		}
		setPathTAvecRebond_Ls(newpathTAvecRebond_Ls);
	}
	public void setPathTAvecRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathTAvecRebond_Ts = pathTAvecRebond_Ts;

		vetoableChangeListeners.fireVetoableChange("pathTAvecRebond_Ts", oldpathTAvecRebond_Ts, f);

		Vector targets = getClassListeners(oldpathTAvecRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTAvecRebond_TsVetoChg( this, oldpathTAvecRebond_Ts, f);
			}
		}

		pathTAvecRebond_Ts = f;

		doFirePropertyChange("pathTAvecRebond_Ts", oldpathTAvecRebond_Ts, f);
		targets = getClassListeners(oldpathTAvecRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTAvecRebond_TsPropChg( this, oldpathTAvecRebond_Ts, f);
			}
		}
	}
	public float[]	getPathTAvecRebond_Ts( ) {
		return pathTAvecRebond_Ts;
	}
	public void setPathTAvecRebond_TsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathTAvecRebond_Ts = pathTAvecRebond_Ts[indx0];
		Object oldpathTAvecRebond_TsObj = new Float(oldpathTAvecRebond_Ts);
		Object newpathTAvecRebond_TsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathTAvecRebond_Ts", oldpathTAvecRebond_TsObj, newpathTAvecRebond_TsObj);

		Vector targets = getClassListeners(oldpathTAvecRebond_TsObj, newpathTAvecRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTAvecRebond_TsVetoChg( this, oldpathTAvecRebond_TsObj, newpathTAvecRebond_TsObj);
			}
		}

		pathTAvecRebond_Ts[indx0] = f;
		doFirePropertyChange("pathTAvecRebond_Ts", oldpathTAvecRebond_TsObj, newpathTAvecRebond_TsObj);
		targets = getClassListeners(oldpathTAvecRebond_TsObj, newpathTAvecRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTAvecRebond_TsPropChg( this, oldpathTAvecRebond_TsObj, newpathTAvecRebond_TsObj);
			}
		}
	}
	public void addPathTAvecRebond_Ts( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathTAvecRebond_Ts(ftab);
	}
	public int getPathTAvecRebond_TsLength( ) {
		int ln = 0;
		if( pathTAvecRebond_Ts != null )
			ln = pathTAvecRebond_Ts.length;
		return ln;
	}
	public void addPathTAvecRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathTAvecRebond_Ts = pathTAvecRebond_Ts;
		float[] newpathTAvecRebond_Ts;
		int indxdeb = 0;
		if( oldpathTAvecRebond_Ts != null ) {
			indxdeb = oldpathTAvecRebond_Ts.length;
			newpathTAvecRebond_Ts = new float[indxdeb+f.length];
			System.arraycopy(oldpathTAvecRebond_Ts, 0, newpathTAvecRebond_Ts, 0, indxdeb);
			System.arraycopy(f,0,newpathTAvecRebond_Ts, indxdeb, f.length);
		}
		else {
			newpathTAvecRebond_Ts = new float[f.length];
			System.arraycopy(f,0,newpathTAvecRebond_Ts, 0, f.length);
		}

		setPathTAvecRebond_Ts(newpathTAvecRebond_Ts);
	}
	public float	getPathTAvecRebond_Ts( int indx0 ) {
		return pathTAvecRebond_Ts[indx0];
	}

	public void removePathTAvecRebond_Ts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathTAvecRebond_Ts = pathTAvecRebond_Ts;
		float[] newpathTAvecRebond_Ts = null;
		if( oldpathTAvecRebond_Ts != null ) {
			if( indx >= oldpathTAvecRebond_Ts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTAvecRebond_Ts.length > 1 ) {
				newpathTAvecRebond_Ts = new float[oldpathTAvecRebond_Ts.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTAvecRebond_Ts,0,newpathTAvecRebond_Ts,0,indx);
				if( indx < oldpathTAvecRebond_Ts.length-1 )
					System.arraycopy(oldpathTAvecRebond_Ts,indx+1,newpathTAvecRebond_Ts,indx,oldpathTAvecRebond_Ts.length-indx-1);
			}
		}
		setPathTAvecRebond_Ts(newpathTAvecRebond_Ts);
	}
	public void setPathTSansRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathTSansRebond_Ts = pathTSansRebond_Ts;

		vetoableChangeListeners.fireVetoableChange("pathTSansRebond_Ts", oldpathTSansRebond_Ts, f);

		Vector targets = getClassListeners(oldpathTSansRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTSansRebond_TsVetoChg( this, oldpathTSansRebond_Ts, f);
			}
		}

		pathTSansRebond_Ts = f;

		doFirePropertyChange("pathTSansRebond_Ts", oldpathTSansRebond_Ts, f);
		targets = getClassListeners(oldpathTSansRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTSansRebond_TsPropChg( this, oldpathTSansRebond_Ts, f);
			}
		}
	}
	public float[]	getPathTSansRebond_Ts( ) {
		return pathTSansRebond_Ts;
	}
	public void setPathTSansRebond_TsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathTSansRebond_Ts = pathTSansRebond_Ts[indx0];
		Object oldpathTSansRebond_TsObj = new Float(oldpathTSansRebond_Ts);
		Object newpathTSansRebond_TsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathTSansRebond_Ts", oldpathTSansRebond_TsObj, newpathTSansRebond_TsObj);

		Vector targets = getClassListeners(oldpathTSansRebond_TsObj, newpathTSansRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTSansRebond_TsVetoChg( this, oldpathTSansRebond_TsObj, newpathTSansRebond_TsObj);
			}
		}

		pathTSansRebond_Ts[indx0] = f;
		doFirePropertyChange("pathTSansRebond_Ts", oldpathTSansRebond_TsObj, newpathTSansRebond_TsObj);
		targets = getClassListeners(oldpathTSansRebond_TsObj, newpathTSansRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTSansRebond_TsPropChg( this, oldpathTSansRebond_TsObj, newpathTSansRebond_TsObj);
			}
		}
	}
	public void addPathTSansRebond_Ts( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathTSansRebond_Ts(ftab);
	}
	public int getPathTSansRebond_TsLength( ) {
		int ln = 0;
		if( pathTSansRebond_Ts != null )
			ln = pathTSansRebond_Ts.length;
		return ln;
	}
	public void addPathTSansRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathTSansRebond_Ts = pathTSansRebond_Ts;
		float[] newpathTSansRebond_Ts;
		int indxdeb = 0;
		if( oldpathTSansRebond_Ts != null ) {
			indxdeb = oldpathTSansRebond_Ts.length;
			newpathTSansRebond_Ts = new float[indxdeb+f.length];
			System.arraycopy(oldpathTSansRebond_Ts, 0, newpathTSansRebond_Ts, 0, indxdeb);
			System.arraycopy(f,0,newpathTSansRebond_Ts, indxdeb, f.length);
		}
		else {
			newpathTSansRebond_Ts = new float[f.length];
			System.arraycopy(f,0,newpathTSansRebond_Ts, 0, f.length);
		}

		setPathTSansRebond_Ts(newpathTSansRebond_Ts);
	}
	public float	getPathTSansRebond_Ts( int indx0 ) {
		return pathTSansRebond_Ts[indx0];
	}

	public void removePathTSansRebond_Ts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathTSansRebond_Ts = pathTSansRebond_Ts;
		float[] newpathTSansRebond_Ts = null;
		if( oldpathTSansRebond_Ts != null ) {
			if( indx >= oldpathTSansRebond_Ts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathTSansRebond_Ts.length > 1 ) {
				newpathTSansRebond_Ts = new float[oldpathTSansRebond_Ts.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathTSansRebond_Ts,0,newpathTSansRebond_Ts,0,indx);
				if( indx < oldpathTSansRebond_Ts.length-1 )
					System.arraycopy(oldpathTSansRebond_Ts,indx+1,newpathTSansRebond_Ts,indx,oldpathTSansRebond_Ts.length-indx-1);
			}
		}
		setPathTSansRebond_Ts(newpathTSansRebond_Ts);
	}
	public void setPathTs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathTs = pathTs;

		vetoableChangeListeners.fireVetoableChange("pathTs", oldpathTs, f);

		Vector targets = getClassListeners(oldpathTs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTsVetoChg( this, oldpathTs, f);
			}
		}

		pathTs = f;

		doFirePropertyChange("pathTs", oldpathTs, f);
		targets = getClassListeners(oldpathTs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathTsVetoChg( this, oldpathTsObj, newpathTsObj);
			}
		}

		pathTs[indx0] = f;
		doFirePropertyChange("pathTs", oldpathTsObj, newpathTsObj);
		targets = getClassListeners(oldpathTsObj, newpathTsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
	public void setPathXAvecRebond_Ls( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathXAvecRebond_Ls = pathXAvecRebond_Ls;

		vetoableChangeListeners.fireVetoableChange("pathXAvecRebond_Ls", oldpathXAvecRebond_Ls, f);

		Vector targets = getClassListeners(oldpathXAvecRebond_Ls, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXAvecRebond_LsVetoChg( this, oldpathXAvecRebond_Ls, f);
			}
		}

		pathXAvecRebond_Ls = f;

		doFirePropertyChange("pathXAvecRebond_Ls", oldpathXAvecRebond_Ls, f);
		targets = getClassListeners(oldpathXAvecRebond_Ls, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXAvecRebond_LsPropChg( this, oldpathXAvecRebond_Ls, f);
			}
		}
	}
	public float[]	getPathXAvecRebond_Ls( ) {
		return pathXAvecRebond_Ls;
	}
	public void setPathXAvecRebond_LsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathXAvecRebond_Ls = pathXAvecRebond_Ls[indx0];
		Object oldpathXAvecRebond_LsObj = new Float(oldpathXAvecRebond_Ls);
		Object newpathXAvecRebond_LsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathXAvecRebond_Ls", oldpathXAvecRebond_LsObj, newpathXAvecRebond_LsObj);

		Vector targets = getClassListeners(oldpathXAvecRebond_LsObj, newpathXAvecRebond_LsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXAvecRebond_LsVetoChg( this, oldpathXAvecRebond_LsObj, newpathXAvecRebond_LsObj);
			}
		}

		pathXAvecRebond_Ls[indx0] = f;
		doFirePropertyChange("pathXAvecRebond_Ls", oldpathXAvecRebond_LsObj, newpathXAvecRebond_LsObj);
		targets = getClassListeners(oldpathXAvecRebond_LsObj, newpathXAvecRebond_LsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXAvecRebond_LsPropChg( this, oldpathXAvecRebond_LsObj, newpathXAvecRebond_LsObj);
			}
		}
	}
	public void addPathXAvecRebond_Ls( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathXAvecRebond_Ls(ftab);
	}
	public int getPathXAvecRebond_LsLength( ) {
		int ln = 0;
		if( pathXAvecRebond_Ls != null )
			ln = pathXAvecRebond_Ls.length;
		return ln;
	}
	public void addPathXAvecRebond_Ls( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathXAvecRebond_Ls = pathXAvecRebond_Ls;
		float[] newpathXAvecRebond_Ls;
		int indxdeb = 0;
		if( oldpathXAvecRebond_Ls != null ) {
			indxdeb = oldpathXAvecRebond_Ls.length;
			newpathXAvecRebond_Ls = new float[indxdeb+f.length];
			System.arraycopy(oldpathXAvecRebond_Ls, 0, newpathXAvecRebond_Ls, 0, indxdeb);
			System.arraycopy(f,0,newpathXAvecRebond_Ls, indxdeb, f.length);
		}
		else {
			newpathXAvecRebond_Ls = new float[f.length];
			System.arraycopy(f,0,newpathXAvecRebond_Ls, 0, f.length);
		}

		setPathXAvecRebond_Ls(newpathXAvecRebond_Ls);
	}
	public float	getPathXAvecRebond_Ls( int indx0 ) {
		return pathXAvecRebond_Ls[indx0];
	}

	public void removePathXAvecRebond_Ls( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathXAvecRebond_Ls = pathXAvecRebond_Ls;
		float[] newpathXAvecRebond_Ls = null;
		if( oldpathXAvecRebond_Ls != null ) {
			if( indx >= oldpathXAvecRebond_Ls.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathXAvecRebond_Ls.length > 1 ) {
				newpathXAvecRebond_Ls = new float[oldpathXAvecRebond_Ls.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathXAvecRebond_Ls,0,newpathXAvecRebond_Ls,0,indx);
				if( indx < oldpathXAvecRebond_Ls.length-1 )
					System.arraycopy(oldpathXAvecRebond_Ls,indx+1,newpathXAvecRebond_Ls,indx,oldpathXAvecRebond_Ls.length-indx-1);
			}
		}
		setPathXAvecRebond_Ls(newpathXAvecRebond_Ls);
	}
	public void setPathXAvecRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathXAvecRebond_Ts = pathXAvecRebond_Ts;

		vetoableChangeListeners.fireVetoableChange("pathXAvecRebond_Ts", oldpathXAvecRebond_Ts, f);

		Vector targets = getClassListeners(oldpathXAvecRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXAvecRebond_TsVetoChg( this, oldpathXAvecRebond_Ts, f);
			}
		}

		pathXAvecRebond_Ts = f;

		doFirePropertyChange("pathXAvecRebond_Ts", oldpathXAvecRebond_Ts, f);
		targets = getClassListeners(oldpathXAvecRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXAvecRebond_TsPropChg( this, oldpathXAvecRebond_Ts, f);
			}
		}
	}
	public float[]	getPathXAvecRebond_Ts( ) {
		return pathXAvecRebond_Ts;
	}
	public void setPathXAvecRebond_TsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathXAvecRebond_Ts = pathXAvecRebond_Ts[indx0];
		Object oldpathXAvecRebond_TsObj = new Float(oldpathXAvecRebond_Ts);
		Object newpathXAvecRebond_TsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathXAvecRebond_Ts", oldpathXAvecRebond_TsObj, newpathXAvecRebond_TsObj);

		Vector targets = getClassListeners(oldpathXAvecRebond_TsObj, newpathXAvecRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXAvecRebond_TsVetoChg( this, oldpathXAvecRebond_TsObj, newpathXAvecRebond_TsObj);
			}
		}

		pathXAvecRebond_Ts[indx0] = f;
		doFirePropertyChange("pathXAvecRebond_Ts", oldpathXAvecRebond_TsObj, newpathXAvecRebond_TsObj);
		targets = getClassListeners(oldpathXAvecRebond_TsObj, newpathXAvecRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXAvecRebond_TsPropChg( this, oldpathXAvecRebond_TsObj, newpathXAvecRebond_TsObj);
			}
		}
	}
	public void addPathXAvecRebond_Ts( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathXAvecRebond_Ts(ftab);
	}
	public int getPathXAvecRebond_TsLength( ) {
		int ln = 0;
		if( pathXAvecRebond_Ts != null )
			ln = pathXAvecRebond_Ts.length;
		return ln;
	}
	public void addPathXAvecRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathXAvecRebond_Ts = pathXAvecRebond_Ts;
		float[] newpathXAvecRebond_Ts;
		int indxdeb = 0;
		if( oldpathXAvecRebond_Ts != null ) {
			indxdeb = oldpathXAvecRebond_Ts.length;
			newpathXAvecRebond_Ts = new float[indxdeb+f.length];
			System.arraycopy(oldpathXAvecRebond_Ts, 0, newpathXAvecRebond_Ts, 0, indxdeb);
			System.arraycopy(f,0,newpathXAvecRebond_Ts, indxdeb, f.length);
		}
		else {
			newpathXAvecRebond_Ts = new float[f.length];
			System.arraycopy(f,0,newpathXAvecRebond_Ts, 0, f.length);
		}

		setPathXAvecRebond_Ts(newpathXAvecRebond_Ts);
	}
	public float	getPathXAvecRebond_Ts( int indx0 ) {
		return pathXAvecRebond_Ts[indx0];
	}

	public void removePathXAvecRebond_Ts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathXAvecRebond_Ts = pathXAvecRebond_Ts;
		float[] newpathXAvecRebond_Ts = null;
		if( oldpathXAvecRebond_Ts != null ) {
			if( indx >= oldpathXAvecRebond_Ts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathXAvecRebond_Ts.length > 1 ) {
				newpathXAvecRebond_Ts = new float[oldpathXAvecRebond_Ts.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathXAvecRebond_Ts,0,newpathXAvecRebond_Ts,0,indx);
				if( indx < oldpathXAvecRebond_Ts.length-1 )
					System.arraycopy(oldpathXAvecRebond_Ts,indx+1,newpathXAvecRebond_Ts,indx,oldpathXAvecRebond_Ts.length-indx-1);
			}
		}
		setPathXAvecRebond_Ts(newpathXAvecRebond_Ts);
	}
	public void setPathXSansRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathXSansRebond_Ts = pathXSansRebond_Ts;

		vetoableChangeListeners.fireVetoableChange("pathXSansRebond_Ts", oldpathXSansRebond_Ts, f);

		Vector targets = getClassListeners(oldpathXSansRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXSansRebond_TsVetoChg( this, oldpathXSansRebond_Ts, f);
			}
		}

		pathXSansRebond_Ts = f;

		doFirePropertyChange("pathXSansRebond_Ts", oldpathXSansRebond_Ts, f);
		targets = getClassListeners(oldpathXSansRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXSansRebond_TsPropChg( this, oldpathXSansRebond_Ts, f);
			}
		}
	}
	public float[]	getPathXSansRebond_Ts( ) {
		return pathXSansRebond_Ts;
	}
	public void setPathXSansRebond_TsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathXSansRebond_Ts = pathXSansRebond_Ts[indx0];
		Object oldpathXSansRebond_TsObj = new Float(oldpathXSansRebond_Ts);
		Object newpathXSansRebond_TsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathXSansRebond_Ts", oldpathXSansRebond_TsObj, newpathXSansRebond_TsObj);

		Vector targets = getClassListeners(oldpathXSansRebond_TsObj, newpathXSansRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXSansRebond_TsVetoChg( this, oldpathXSansRebond_TsObj, newpathXSansRebond_TsObj);
			}
		}

		pathXSansRebond_Ts[indx0] = f;
		doFirePropertyChange("pathXSansRebond_Ts", oldpathXSansRebond_TsObj, newpathXSansRebond_TsObj);
		targets = getClassListeners(oldpathXSansRebond_TsObj, newpathXSansRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXSansRebond_TsPropChg( this, oldpathXSansRebond_TsObj, newpathXSansRebond_TsObj);
			}
		}
	}
	public void addPathXSansRebond_Ts( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathXSansRebond_Ts(ftab);
	}
	public int getPathXSansRebond_TsLength( ) {
		int ln = 0;
		if( pathXSansRebond_Ts != null )
			ln = pathXSansRebond_Ts.length;
		return ln;
	}
	public void addPathXSansRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathXSansRebond_Ts = pathXSansRebond_Ts;
		float[] newpathXSansRebond_Ts;
		int indxdeb = 0;
		if( oldpathXSansRebond_Ts != null ) {
			indxdeb = oldpathXSansRebond_Ts.length;
			newpathXSansRebond_Ts = new float[indxdeb+f.length];
			System.arraycopy(oldpathXSansRebond_Ts, 0, newpathXSansRebond_Ts, 0, indxdeb);
			System.arraycopy(f,0,newpathXSansRebond_Ts, indxdeb, f.length);
		}
		else {
			newpathXSansRebond_Ts = new float[f.length];
			System.arraycopy(f,0,newpathXSansRebond_Ts, 0, f.length);
		}

		setPathXSansRebond_Ts(newpathXSansRebond_Ts);
	}
	public float	getPathXSansRebond_Ts( int indx0 ) {
		return pathXSansRebond_Ts[indx0];
	}

	public void removePathXSansRebond_Ts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathXSansRebond_Ts = pathXSansRebond_Ts;
		float[] newpathXSansRebond_Ts = null;
		if( oldpathXSansRebond_Ts != null ) {
			if( indx >= oldpathXSansRebond_Ts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathXSansRebond_Ts.length > 1 ) {
				newpathXSansRebond_Ts = new float[oldpathXSansRebond_Ts.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathXSansRebond_Ts,0,newpathXSansRebond_Ts,0,indx);
				if( indx < oldpathXSansRebond_Ts.length-1 )
					System.arraycopy(oldpathXSansRebond_Ts,indx+1,newpathXSansRebond_Ts,indx,oldpathXSansRebond_Ts.length-indx-1);
			}
		}
		setPathXSansRebond_Ts(newpathXSansRebond_Ts);
	}
	public void setPathXs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathXs = pathXs;

		vetoableChangeListeners.fireVetoableChange("pathXs", oldpathXs, f);

		Vector targets = getClassListeners(oldpathXs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXsVetoChg( this, oldpathXs, f);
			}
		}

		pathXs = f;

		doFirePropertyChange("pathXs", oldpathXs, f);
		targets = getClassListeners(oldpathXs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathXsVetoChg( this, oldpathXsObj, newpathXsObj);
			}
		}

		pathXs[indx0] = f;
		doFirePropertyChange("pathXs", oldpathXsObj, newpathXsObj);
		targets = getClassListeners(oldpathXsObj, newpathXsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
	public void setPathYAvecRebond_Ls( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathYAvecRebond_Ls = pathYAvecRebond_Ls;

		vetoableChangeListeners.fireVetoableChange("pathYAvecRebond_Ls", oldpathYAvecRebond_Ls, f);

		Vector targets = getClassListeners(oldpathYAvecRebond_Ls, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYAvecRebond_LsVetoChg( this, oldpathYAvecRebond_Ls, f);
			}
		}

		pathYAvecRebond_Ls = f;

		doFirePropertyChange("pathYAvecRebond_Ls", oldpathYAvecRebond_Ls, f);
		targets = getClassListeners(oldpathYAvecRebond_Ls, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYAvecRebond_LsPropChg( this, oldpathYAvecRebond_Ls, f);
			}
		}
	}
	public float[]	getPathYAvecRebond_Ls( ) {
		return pathYAvecRebond_Ls;
	}
	public void setPathYAvecRebond_LsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathYAvecRebond_Ls = pathYAvecRebond_Ls[indx0];
		Object oldpathYAvecRebond_LsObj = new Float(oldpathYAvecRebond_Ls);
		Object newpathYAvecRebond_LsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathYAvecRebond_Ls", oldpathYAvecRebond_LsObj, newpathYAvecRebond_LsObj);

		Vector targets = getClassListeners(oldpathYAvecRebond_LsObj, newpathYAvecRebond_LsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYAvecRebond_LsVetoChg( this, oldpathYAvecRebond_LsObj, newpathYAvecRebond_LsObj);
			}
		}

		pathYAvecRebond_Ls[indx0] = f;
		doFirePropertyChange("pathYAvecRebond_Ls", oldpathYAvecRebond_LsObj, newpathYAvecRebond_LsObj);
		targets = getClassListeners(oldpathYAvecRebond_LsObj, newpathYAvecRebond_LsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYAvecRebond_LsPropChg( this, oldpathYAvecRebond_LsObj, newpathYAvecRebond_LsObj);
			}
		}
	}
	public void addPathYAvecRebond_Ls( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathYAvecRebond_Ls(ftab);
	}
	public int getPathYAvecRebond_LsLength( ) {
		int ln = 0;
		if( pathYAvecRebond_Ls != null )
			ln = pathYAvecRebond_Ls.length;
		return ln;
	}
	public void addPathYAvecRebond_Ls( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathYAvecRebond_Ls = pathYAvecRebond_Ls;
		float[] newpathYAvecRebond_Ls;
		int indxdeb = 0;
		if( oldpathYAvecRebond_Ls != null ) {
			indxdeb = oldpathYAvecRebond_Ls.length;
			newpathYAvecRebond_Ls = new float[indxdeb+f.length];
			System.arraycopy(oldpathYAvecRebond_Ls, 0, newpathYAvecRebond_Ls, 0, indxdeb);
			System.arraycopy(f,0,newpathYAvecRebond_Ls, indxdeb, f.length);
		}
		else {
			newpathYAvecRebond_Ls = new float[f.length];
			System.arraycopy(f,0,newpathYAvecRebond_Ls, 0, f.length);
		}

		setPathYAvecRebond_Ls(newpathYAvecRebond_Ls);
	}
	public float	getPathYAvecRebond_Ls( int indx0 ) {
		return pathYAvecRebond_Ls[indx0];
	}

	public void removePathYAvecRebond_Ls( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathYAvecRebond_Ls = pathYAvecRebond_Ls;
		float[] newpathYAvecRebond_Ls = null;
		if( oldpathYAvecRebond_Ls != null ) {
			if( indx >= oldpathYAvecRebond_Ls.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathYAvecRebond_Ls.length > 1 ) {
				newpathYAvecRebond_Ls = new float[oldpathYAvecRebond_Ls.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathYAvecRebond_Ls,0,newpathYAvecRebond_Ls,0,indx);
				if( indx < oldpathYAvecRebond_Ls.length-1 )
					System.arraycopy(oldpathYAvecRebond_Ls,indx+1,newpathYAvecRebond_Ls,indx,oldpathYAvecRebond_Ls.length-indx-1);
			}
		}
		setPathYAvecRebond_Ls(newpathYAvecRebond_Ls);
	}
	public void setPathYAvecRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathYAvecRebond_Ts = pathYAvecRebond_Ts;

		vetoableChangeListeners.fireVetoableChange("pathYAvecRebond_Ts", oldpathYAvecRebond_Ts, f);

		Vector targets = getClassListeners(oldpathYAvecRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYAvecRebond_TsVetoChg( this, oldpathYAvecRebond_Ts, f);
			}
		}

		pathYAvecRebond_Ts = f;

		doFirePropertyChange("pathYAvecRebond_Ts", oldpathYAvecRebond_Ts, f);
		targets = getClassListeners(oldpathYAvecRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYAvecRebond_TsPropChg( this, oldpathYAvecRebond_Ts, f);
			}
		}
	}
	public float[]	getPathYAvecRebond_Ts( ) {
		return pathYAvecRebond_Ts;
	}
	public void setPathYAvecRebond_TsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathYAvecRebond_Ts = pathYAvecRebond_Ts[indx0];
		Object oldpathYAvecRebond_TsObj = new Float(oldpathYAvecRebond_Ts);
		Object newpathYAvecRebond_TsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathYAvecRebond_Ts", oldpathYAvecRebond_TsObj, newpathYAvecRebond_TsObj);

		Vector targets = getClassListeners(oldpathYAvecRebond_TsObj, newpathYAvecRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYAvecRebond_TsVetoChg( this, oldpathYAvecRebond_TsObj, newpathYAvecRebond_TsObj);
			}
		}

		pathYAvecRebond_Ts[indx0] = f;
		doFirePropertyChange("pathYAvecRebond_Ts", oldpathYAvecRebond_TsObj, newpathYAvecRebond_TsObj);
		targets = getClassListeners(oldpathYAvecRebond_TsObj, newpathYAvecRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYAvecRebond_TsPropChg( this, oldpathYAvecRebond_TsObj, newpathYAvecRebond_TsObj);
			}
		}
	}
	public void addPathYAvecRebond_Ts( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathYAvecRebond_Ts(ftab);
	}
	public int getPathYAvecRebond_TsLength( ) {
		int ln = 0;
		if( pathYAvecRebond_Ts != null )
			ln = pathYAvecRebond_Ts.length;
		return ln;
	}
	public void addPathYAvecRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathYAvecRebond_Ts = pathYAvecRebond_Ts;
		float[] newpathYAvecRebond_Ts;
		int indxdeb = 0;
		if( oldpathYAvecRebond_Ts != null ) {
			indxdeb = oldpathYAvecRebond_Ts.length;
			newpathYAvecRebond_Ts = new float[indxdeb+f.length];
			System.arraycopy(oldpathYAvecRebond_Ts, 0, newpathYAvecRebond_Ts, 0, indxdeb);
			System.arraycopy(f,0,newpathYAvecRebond_Ts, indxdeb, f.length);
		}
		else {
			newpathYAvecRebond_Ts = new float[f.length];
			System.arraycopy(f,0,newpathYAvecRebond_Ts, 0, f.length);
		}

		setPathYAvecRebond_Ts(newpathYAvecRebond_Ts);
	}
	public float	getPathYAvecRebond_Ts( int indx0 ) {
		return pathYAvecRebond_Ts[indx0];
	}

	public void removePathYAvecRebond_Ts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathYAvecRebond_Ts = pathYAvecRebond_Ts;
		float[] newpathYAvecRebond_Ts = null;
		if( oldpathYAvecRebond_Ts != null ) {
			if( indx >= oldpathYAvecRebond_Ts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathYAvecRebond_Ts.length > 1 ) {
				newpathYAvecRebond_Ts = new float[oldpathYAvecRebond_Ts.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathYAvecRebond_Ts,0,newpathYAvecRebond_Ts,0,indx);
				if( indx < oldpathYAvecRebond_Ts.length-1 )
					System.arraycopy(oldpathYAvecRebond_Ts,indx+1,newpathYAvecRebond_Ts,indx,oldpathYAvecRebond_Ts.length-indx-1);
			}
		}
		setPathYAvecRebond_Ts(newpathYAvecRebond_Ts);
	}
	public void setPathYSansRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathYSansRebond_Ts = pathYSansRebond_Ts;

		vetoableChangeListeners.fireVetoableChange("pathYSansRebond_Ts", oldpathYSansRebond_Ts, f);

		Vector targets = getClassListeners(oldpathYSansRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYSansRebond_TsVetoChg( this, oldpathYSansRebond_Ts, f);
			}
		}

		pathYSansRebond_Ts = f;

		doFirePropertyChange("pathYSansRebond_Ts", oldpathYSansRebond_Ts, f);
		targets = getClassListeners(oldpathYSansRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYSansRebond_TsPropChg( this, oldpathYSansRebond_Ts, f);
			}
		}
	}
	public float[]	getPathYSansRebond_Ts( ) {
		return pathYSansRebond_Ts;
	}
	public void setPathYSansRebond_TsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathYSansRebond_Ts = pathYSansRebond_Ts[indx0];
		Object oldpathYSansRebond_TsObj = new Float(oldpathYSansRebond_Ts);
		Object newpathYSansRebond_TsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathYSansRebond_Ts", oldpathYSansRebond_TsObj, newpathYSansRebond_TsObj);

		Vector targets = getClassListeners(oldpathYSansRebond_TsObj, newpathYSansRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYSansRebond_TsVetoChg( this, oldpathYSansRebond_TsObj, newpathYSansRebond_TsObj);
			}
		}

		pathYSansRebond_Ts[indx0] = f;
		doFirePropertyChange("pathYSansRebond_Ts", oldpathYSansRebond_TsObj, newpathYSansRebond_TsObj);
		targets = getClassListeners(oldpathYSansRebond_TsObj, newpathYSansRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYSansRebond_TsPropChg( this, oldpathYSansRebond_TsObj, newpathYSansRebond_TsObj);
			}
		}
	}
	public void addPathYSansRebond_Ts( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathYSansRebond_Ts(ftab);
	}
	public int getPathYSansRebond_TsLength( ) {
		int ln = 0;
		if( pathYSansRebond_Ts != null )
			ln = pathYSansRebond_Ts.length;
		return ln;
	}
	public void addPathYSansRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathYSansRebond_Ts = pathYSansRebond_Ts;
		float[] newpathYSansRebond_Ts;
		int indxdeb = 0;
		if( oldpathYSansRebond_Ts != null ) {
			indxdeb = oldpathYSansRebond_Ts.length;
			newpathYSansRebond_Ts = new float[indxdeb+f.length];
			System.arraycopy(oldpathYSansRebond_Ts, 0, newpathYSansRebond_Ts, 0, indxdeb);
			System.arraycopy(f,0,newpathYSansRebond_Ts, indxdeb, f.length);
		}
		else {
			newpathYSansRebond_Ts = new float[f.length];
			System.arraycopy(f,0,newpathYSansRebond_Ts, 0, f.length);
		}

		setPathYSansRebond_Ts(newpathYSansRebond_Ts);
	}
	public float	getPathYSansRebond_Ts( int indx0 ) {
		return pathYSansRebond_Ts[indx0];
	}

	public void removePathYSansRebond_Ts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathYSansRebond_Ts = pathYSansRebond_Ts;
		float[] newpathYSansRebond_Ts = null;
		if( oldpathYSansRebond_Ts != null ) {
			if( indx >= oldpathYSansRebond_Ts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathYSansRebond_Ts.length > 1 ) {
				newpathYSansRebond_Ts = new float[oldpathYSansRebond_Ts.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathYSansRebond_Ts,0,newpathYSansRebond_Ts,0,indx);
				if( indx < oldpathYSansRebond_Ts.length-1 )
					System.arraycopy(oldpathYSansRebond_Ts,indx+1,newpathYSansRebond_Ts,indx,oldpathYSansRebond_Ts.length-indx-1);
			}
		}
		setPathYSansRebond_Ts(newpathYSansRebond_Ts);
	}
	public void setPathYs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathYs = pathYs;

		vetoableChangeListeners.fireVetoableChange("pathYs", oldpathYs, f);

		Vector targets = getClassListeners(oldpathYs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYsVetoChg( this, oldpathYs, f);
			}
		}

		pathYs = f;

		doFirePropertyChange("pathYs", oldpathYs, f);
		targets = getClassListeners(oldpathYs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathYsVetoChg( this, oldpathYsObj, newpathYsObj);
			}
		}

		pathYs[indx0] = f;
		doFirePropertyChange("pathYs", oldpathYsObj, newpathYsObj);
		targets = getClassListeners(oldpathYsObj, newpathYsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
	public void setPathZAvecRebond_Ls( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathZAvecRebond_Ls = pathZAvecRebond_Ls;

		vetoableChangeListeners.fireVetoableChange("pathZAvecRebond_Ls", oldpathZAvecRebond_Ls, f);

		Vector targets = getClassListeners(oldpathZAvecRebond_Ls, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZAvecRebond_LsVetoChg( this, oldpathZAvecRebond_Ls, f);
			}
		}

		pathZAvecRebond_Ls = f;

		doFirePropertyChange("pathZAvecRebond_Ls", oldpathZAvecRebond_Ls, f);
		targets = getClassListeners(oldpathZAvecRebond_Ls, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZAvecRebond_LsPropChg( this, oldpathZAvecRebond_Ls, f);
			}
		}
	}
	public float[]	getPathZAvecRebond_Ls( ) {
		return pathZAvecRebond_Ls;
	}
	public void setPathZAvecRebond_LsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathZAvecRebond_Ls = pathZAvecRebond_Ls[indx0];
		Object oldpathZAvecRebond_LsObj = new Float(oldpathZAvecRebond_Ls);
		Object newpathZAvecRebond_LsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathZAvecRebond_Ls", oldpathZAvecRebond_LsObj, newpathZAvecRebond_LsObj);

		Vector targets = getClassListeners(oldpathZAvecRebond_LsObj, newpathZAvecRebond_LsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZAvecRebond_LsVetoChg( this, oldpathZAvecRebond_LsObj, newpathZAvecRebond_LsObj);
			}
		}

		pathZAvecRebond_Ls[indx0] = f;
		doFirePropertyChange("pathZAvecRebond_Ls", oldpathZAvecRebond_LsObj, newpathZAvecRebond_LsObj);
		targets = getClassListeners(oldpathZAvecRebond_LsObj, newpathZAvecRebond_LsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZAvecRebond_LsPropChg( this, oldpathZAvecRebond_LsObj, newpathZAvecRebond_LsObj);
			}
		}
	}
	public void addPathZAvecRebond_Ls( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathZAvecRebond_Ls(ftab);
	}
	public int getPathZAvecRebond_LsLength( ) {
		int ln = 0;
		if( pathZAvecRebond_Ls != null )
			ln = pathZAvecRebond_Ls.length;
		return ln;
	}
	public void addPathZAvecRebond_Ls( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathZAvecRebond_Ls = pathZAvecRebond_Ls;
		float[] newpathZAvecRebond_Ls;
		int indxdeb = 0;
		if( oldpathZAvecRebond_Ls != null ) {
			indxdeb = oldpathZAvecRebond_Ls.length;
			newpathZAvecRebond_Ls = new float[indxdeb+f.length];
			System.arraycopy(oldpathZAvecRebond_Ls, 0, newpathZAvecRebond_Ls, 0, indxdeb);
			System.arraycopy(f,0,newpathZAvecRebond_Ls, indxdeb, f.length);
		}
		else {
			newpathZAvecRebond_Ls = new float[f.length];
			System.arraycopy(f,0,newpathZAvecRebond_Ls, 0, f.length);
		}

		setPathZAvecRebond_Ls(newpathZAvecRebond_Ls);
	}
	public float	getPathZAvecRebond_Ls( int indx0 ) {
		return pathZAvecRebond_Ls[indx0];
	}

	public void removePathZAvecRebond_Ls( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathZAvecRebond_Ls = pathZAvecRebond_Ls;
		float[] newpathZAvecRebond_Ls = null;
		if( oldpathZAvecRebond_Ls != null ) {
			if( indx >= oldpathZAvecRebond_Ls.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathZAvecRebond_Ls.length > 1 ) {
				newpathZAvecRebond_Ls = new float[oldpathZAvecRebond_Ls.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathZAvecRebond_Ls,0,newpathZAvecRebond_Ls,0,indx);
				if( indx < oldpathZAvecRebond_Ls.length-1 )
					System.arraycopy(oldpathZAvecRebond_Ls,indx+1,newpathZAvecRebond_Ls,indx,oldpathZAvecRebond_Ls.length-indx-1);
			}
		}
		setPathZAvecRebond_Ls(newpathZAvecRebond_Ls);
	}
	public void setPathZAvecRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathZAvecRebond_Ts = pathZAvecRebond_Ts;

		vetoableChangeListeners.fireVetoableChange("pathZAvecRebond_Ts", oldpathZAvecRebond_Ts, f);

		Vector targets = getClassListeners(oldpathZAvecRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZAvecRebond_TsVetoChg( this, oldpathZAvecRebond_Ts, f);
			}
		}

		pathZAvecRebond_Ts = f;

		doFirePropertyChange("pathZAvecRebond_Ts", oldpathZAvecRebond_Ts, f);
		targets = getClassListeners(oldpathZAvecRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZAvecRebond_TsPropChg( this, oldpathZAvecRebond_Ts, f);
			}
		}
	}
	public float[]	getPathZAvecRebond_Ts( ) {
		return pathZAvecRebond_Ts;
	}
	public void setPathZAvecRebond_TsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathZAvecRebond_Ts = pathZAvecRebond_Ts[indx0];
		Object oldpathZAvecRebond_TsObj = new Float(oldpathZAvecRebond_Ts);
		Object newpathZAvecRebond_TsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathZAvecRebond_Ts", oldpathZAvecRebond_TsObj, newpathZAvecRebond_TsObj);

		Vector targets = getClassListeners(oldpathZAvecRebond_TsObj, newpathZAvecRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZAvecRebond_TsVetoChg( this, oldpathZAvecRebond_TsObj, newpathZAvecRebond_TsObj);
			}
		}

		pathZAvecRebond_Ts[indx0] = f;
		doFirePropertyChange("pathZAvecRebond_Ts", oldpathZAvecRebond_TsObj, newpathZAvecRebond_TsObj);
		targets = getClassListeners(oldpathZAvecRebond_TsObj, newpathZAvecRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZAvecRebond_TsPropChg( this, oldpathZAvecRebond_TsObj, newpathZAvecRebond_TsObj);
			}
		}
	}
	public void addPathZAvecRebond_Ts( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathZAvecRebond_Ts(ftab);
	}
	public int getPathZAvecRebond_TsLength( ) {
		int ln = 0;
		if( pathZAvecRebond_Ts != null )
			ln = pathZAvecRebond_Ts.length;
		return ln;
	}
	public void addPathZAvecRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathZAvecRebond_Ts = pathZAvecRebond_Ts;
		float[] newpathZAvecRebond_Ts;
		int indxdeb = 0;
		if( oldpathZAvecRebond_Ts != null ) {
			indxdeb = oldpathZAvecRebond_Ts.length;
			newpathZAvecRebond_Ts = new float[indxdeb+f.length];
			System.arraycopy(oldpathZAvecRebond_Ts, 0, newpathZAvecRebond_Ts, 0, indxdeb);
			System.arraycopy(f,0,newpathZAvecRebond_Ts, indxdeb, f.length);
		}
		else {
			newpathZAvecRebond_Ts = new float[f.length];
			System.arraycopy(f,0,newpathZAvecRebond_Ts, 0, f.length);
		}

		setPathZAvecRebond_Ts(newpathZAvecRebond_Ts);
	}
	public float	getPathZAvecRebond_Ts( int indx0 ) {
		return pathZAvecRebond_Ts[indx0];
	}

	public void removePathZAvecRebond_Ts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathZAvecRebond_Ts = pathZAvecRebond_Ts;
		float[] newpathZAvecRebond_Ts = null;
		if( oldpathZAvecRebond_Ts != null ) {
			if( indx >= oldpathZAvecRebond_Ts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathZAvecRebond_Ts.length > 1 ) {
				newpathZAvecRebond_Ts = new float[oldpathZAvecRebond_Ts.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathZAvecRebond_Ts,0,newpathZAvecRebond_Ts,0,indx);
				if( indx < oldpathZAvecRebond_Ts.length-1 )
					System.arraycopy(oldpathZAvecRebond_Ts,indx+1,newpathZAvecRebond_Ts,indx,oldpathZAvecRebond_Ts.length-indx-1);
			}
		}
		setPathZAvecRebond_Ts(newpathZAvecRebond_Ts);
	}
	public void setPathZSansRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathZSansRebond_Ts = pathZSansRebond_Ts;

		vetoableChangeListeners.fireVetoableChange("pathZSansRebond_Ts", oldpathZSansRebond_Ts, f);

		Vector targets = getClassListeners(oldpathZSansRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZSansRebond_TsVetoChg( this, oldpathZSansRebond_Ts, f);
			}
		}

		pathZSansRebond_Ts = f;

		doFirePropertyChange("pathZSansRebond_Ts", oldpathZSansRebond_Ts, f);
		targets = getClassListeners(oldpathZSansRebond_Ts, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZSansRebond_TsPropChg( this, oldpathZSansRebond_Ts, f);
			}
		}
	}
	public float[]	getPathZSansRebond_Ts( ) {
		return pathZSansRebond_Ts;
	}
	public void setPathZSansRebond_TsAt( float f, int indx0 )
			throws java.beans.PropertyVetoException
	{
		float oldpathZSansRebond_Ts = pathZSansRebond_Ts[indx0];
		Object oldpathZSansRebond_TsObj = new Float(oldpathZSansRebond_Ts);
		Object newpathZSansRebond_TsObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("pathZSansRebond_Ts", oldpathZSansRebond_TsObj, newpathZSansRebond_TsObj);

		Vector targets = getClassListeners(oldpathZSansRebond_TsObj, newpathZSansRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZSansRebond_TsVetoChg( this, oldpathZSansRebond_TsObj, newpathZSansRebond_TsObj);
			}
		}

		pathZSansRebond_Ts[indx0] = f;
		doFirePropertyChange("pathZSansRebond_Ts", oldpathZSansRebond_TsObj, newpathZSansRebond_TsObj);
		targets = getClassListeners(oldpathZSansRebond_TsObj, newpathZSansRebond_TsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZSansRebond_TsPropChg( this, oldpathZSansRebond_TsObj, newpathZSansRebond_TsObj);
			}
		}
	}
	public void addPathZSansRebond_Ts( float f )
			throws java.beans.PropertyVetoException
	{
		float[]ftab = new float[] {f};
		addPathZSansRebond_Ts(ftab);
	}
	public int getPathZSansRebond_TsLength( ) {
		int ln = 0;
		if( pathZSansRebond_Ts != null )
			ln = pathZSansRebond_Ts.length;
		return ln;
	}
	public void addPathZSansRebond_Ts( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathZSansRebond_Ts = pathZSansRebond_Ts;
		float[] newpathZSansRebond_Ts;
		int indxdeb = 0;
		if( oldpathZSansRebond_Ts != null ) {
			indxdeb = oldpathZSansRebond_Ts.length;
			newpathZSansRebond_Ts = new float[indxdeb+f.length];
			System.arraycopy(oldpathZSansRebond_Ts, 0, newpathZSansRebond_Ts, 0, indxdeb);
			System.arraycopy(f,0,newpathZSansRebond_Ts, indxdeb, f.length);
		}
		else {
			newpathZSansRebond_Ts = new float[f.length];
			System.arraycopy(f,0,newpathZSansRebond_Ts, 0, f.length);
		}

		setPathZSansRebond_Ts(newpathZSansRebond_Ts);
	}
	public float	getPathZSansRebond_Ts( int indx0 ) {
		return pathZSansRebond_Ts[indx0];
	}

	public void removePathZSansRebond_Ts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		float[] oldpathZSansRebond_Ts = pathZSansRebond_Ts;
		float[] newpathZSansRebond_Ts = null;
		if( oldpathZSansRebond_Ts != null ) {
			if( indx >= oldpathZSansRebond_Ts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpathZSansRebond_Ts.length > 1 ) {
				newpathZSansRebond_Ts = new float[oldpathZSansRebond_Ts.length-1];
				if( indx > 0 )
					System.arraycopy(oldpathZSansRebond_Ts,0,newpathZSansRebond_Ts,0,indx);
				if( indx < oldpathZSansRebond_Ts.length-1 )
					System.arraycopy(oldpathZSansRebond_Ts,indx+1,newpathZSansRebond_Ts,indx,oldpathZSansRebond_Ts.length-indx-1);
			}
		}
		setPathZSansRebond_Ts(newpathZSansRebond_Ts);
	}
	public void setPathZs( float[] f )
			throws java.beans.PropertyVetoException
	{
		float[] oldpathZs = pathZs;

		vetoableChangeListeners.fireVetoableChange("pathZs", oldpathZs, f);

		Vector targets = getClassListeners(oldpathZs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZsVetoChg( this, oldpathZs, f);
			}
		}

		pathZs = f;

		doFirePropertyChange("pathZs", oldpathZs, f);
		targets = getClassListeners(oldpathZs, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.pathZsVetoChg( this, oldpathZsObj, newpathZsObj);
			}
		}

		pathZs[indx0] = f;
		doFirePropertyChange("pathZs", oldpathZsObj, newpathZsObj);
		targets = getClassListeners(oldpathZsObj, newpathZsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
	public void setRetardReceptions( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldretardReceptions = retardReceptions;

		vetoableChangeListeners.fireVetoableChange("retardReceptions", oldretardReceptions, d);

		Vector targets = getClassListeners(oldretardReceptions, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.retardReceptionsVetoChg( this, oldretardReceptions, d);
			}
		}

		retardReceptions = d;

		doFirePropertyChange("retardReceptions", oldretardReceptions, d);
		targets = getClassListeners(oldretardReceptions, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.retardReceptionsVetoChg( this, oldretardReceptionsObj, newretardReceptionsObj);
			}
		}

		retardReceptions[indx0] = d;
		doFirePropertyChange("retardReceptions", oldretardReceptionsObj, newretardReceptionsObj);
		targets = getClassListeners(oldretardReceptionsObj, newretardReceptionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
	public void setSaveElemEnables( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldsaveElemEnables = saveElemEnables;

		vetoableChangeListeners.fireVetoableChange("saveElemEnables", oldsaveElemEnables, b);

		Vector targets = getClassListeners(oldsaveElemEnables, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.saveElemEnablesVetoChg( this, oldsaveElemEnables, b);
			}
		}

		saveElemEnables = b;

		doFirePropertyChange("saveElemEnables", oldsaveElemEnables, b);
		targets = getClassListeners(oldsaveElemEnables, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.saveElemEnablesPropChg( this, oldsaveElemEnables, b);
			}
		}
	}
	public boolean[]	getSaveElemEnables( ) {
		return saveElemEnables;
	}
	public void setSaveElemEnablesAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldsaveElemEnables = saveElemEnables[indx0];
		Object oldsaveElemEnablesObj = Boolean.valueOf(oldsaveElemEnables);
		Object newsaveElemEnablesObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("saveElemEnables", oldsaveElemEnablesObj, newsaveElemEnablesObj);

		Vector targets = getClassListeners(oldsaveElemEnablesObj, newsaveElemEnablesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.saveElemEnablesVetoChg( this, oldsaveElemEnablesObj, newsaveElemEnablesObj);
			}
		}

		saveElemEnables[indx0] = b;
		doFirePropertyChange("saveElemEnables", oldsaveElemEnablesObj, newsaveElemEnablesObj);
		targets = getClassListeners(oldsaveElemEnablesObj, newsaveElemEnablesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.saveElemEnablesPropChg( this, oldsaveElemEnablesObj, newsaveElemEnablesObj);
			}
		}
	}
	public void addSaveElemEnables( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addSaveElemEnables(btab);
	}
	public int getSaveElemEnablesLength( ) {
		int ln = 0;
		if( saveElemEnables != null )
			ln = saveElemEnables.length;
		return ln;
	}
	public void addSaveElemEnables( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldsaveElemEnables = saveElemEnables;
		boolean[] newsaveElemEnables;
		int indxdeb = 0;
		if( oldsaveElemEnables != null ) {
			indxdeb = oldsaveElemEnables.length;
			newsaveElemEnables = new boolean[indxdeb+b.length];
			System.arraycopy(oldsaveElemEnables, 0, newsaveElemEnables, 0, indxdeb);
			System.arraycopy(b,0,newsaveElemEnables, indxdeb, b.length);
		}
		else {
			newsaveElemEnables = new boolean[b.length];
			System.arraycopy(b,0,newsaveElemEnables, 0, b.length);
		}

		setSaveElemEnables(newsaveElemEnables);
	}
	public boolean	getSaveElemEnables( int indx0 ) {
		return saveElemEnables[indx0];
	}

	public void removeSaveElemEnables( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldsaveElemEnables = saveElemEnables;
		boolean[] newsaveElemEnables = null;
		if( oldsaveElemEnables != null ) {
			if( indx >= oldsaveElemEnables.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsaveElemEnables.length > 1 ) {
				newsaveElemEnables = new boolean[oldsaveElemEnables.length-1];
				if( indx > 0 )
					System.arraycopy(oldsaveElemEnables,0,newsaveElemEnables,0,indx);
				if( indx < oldsaveElemEnables.length-1 )
					System.arraycopy(oldsaveElemEnables,indx+1,newsaveElemEnables,indx,oldsaveElemEnables.length-indx-1);
			}
		}
		setSaveElemEnables(newsaveElemEnables);
	}
	public void setSommeEnables( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldsommeEnables = sommeEnables;

		vetoableChangeListeners.fireVetoableChange("sommeEnables", oldsommeEnables, b);

		Vector targets = getClassListeners(oldsommeEnables, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.sommeEnablesVetoChg( this, oldsommeEnables, b);
			}
		}

		sommeEnables = b;

		doFirePropertyChange("sommeEnables", oldsommeEnables, b);
		targets = getClassListeners(oldsommeEnables, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.sommeEnablesVetoChg( this, oldsommeEnablesObj, newsommeEnablesObj);
			}
		}

		sommeEnables[indx0] = b;
		doFirePropertyChange("sommeEnables", oldsommeEnablesObj, newsommeEnablesObj);
		targets = getClassListeners(oldsommeEnablesObj, newsommeEnablesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
	public void setVoieReceptions( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldvoieReceptions = voieReceptions;

		vetoableChangeListeners.fireVetoableChange("voieReceptions", oldvoieReceptions, i);

		Vector targets = getClassListeners(oldvoieReceptions, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.voieReceptionsVetoChg( this, oldvoieReceptions, i);
			}
		}

		voieReceptions = i;

		doFirePropertyChange("voieReceptions", oldvoieReceptions, i);
		targets = getClassListeners(oldvoieReceptions, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.voieReceptionsVetoChg( this, oldvoieReceptionsObj, newvoieReceptionsObj);
			}
		}

		voieReceptions[indx0] = i;
		doFirePropertyChange("voieReceptions", oldvoieReceptionsObj, newvoieReceptionsObj);
		targets = getClassListeners(oldvoieReceptionsObj, newvoieReceptionsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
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
	public void setDacSpe( DacSpe d )
			throws java.beans.PropertyVetoException
	{
		DacSpe olddacSpe = dacSpe;

		vetoableChangeListeners.fireVetoableChange("dacSpe", olddacSpe, d);

		Vector targets = getClassListeners(olddacSpe, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacSpeVetoChg( this, olddacSpe, d);
			}
		}

		int nodeIndex = getInsertionIndex("dacSpe", 0);
		dacSpe = d;

		doFirePropertyChange("dacSpe", olddacSpe, d);
		targets = getClassListeners(olddacSpe, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.dacSpePropChg( this, olddacSpe, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddacSpe != null ) oldNode = olddacSpe.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "dacSpe"
										, nodeIndex
										);
	}
	public DacSpe	getDacSpe( ) {
		return dacSpe;
	}
	public void setReconstruction( Reconstruction r )
			throws java.beans.PropertyVetoException
	{
		Reconstruction oldreconstruction = reconstruction;

		vetoableChangeListeners.fireVetoableChange("reconstruction", oldreconstruction, r);

		Vector targets = getClassListeners(oldreconstruction, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.reconstructionVetoChg( this, oldreconstruction, r);
			}
		}

		int nodeIndex = getInsertionIndex("reconstruction", 0);
		reconstruction = r;

		doFirePropertyChange("reconstruction", oldreconstruction, r);
		targets = getClassListeners(oldreconstruction, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.reconstructionPropChg( this, oldreconstruction, r);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldreconstruction != null ) oldNode = oldreconstruction.getTreeNode();
		if(r != null ) newNode = r.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "reconstruction"
										, nodeIndex
										);
	}
	public Reconstruction	getReconstruction( ) {
		return reconstruction;
	}
	public void setTrajetSonde( TrajetSonde t )
			throws java.beans.PropertyVetoException
	{
		TrajetSonde oldtrajetSonde = trajetSonde;

		vetoableChangeListeners.fireVetoableChange("trajetSonde", oldtrajetSonde, t);

		Vector targets = getClassListeners(oldtrajetSonde, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.trajetSondeVetoChg( this, oldtrajetSonde, t);
			}
		}

		int nodeIndex = getInsertionIndex("trajetSonde", 0);
		trajetSonde = t;

		doFirePropertyChange("trajetSonde", oldtrajetSonde, t);
		targets = getClassListeners(oldtrajetSonde, t);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ReceptionListener target = (ReceptionListener)targets.elementAt(ii);
				target.trajetSondePropChg( this, oldtrajetSonde, t);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldtrajetSonde != null ) oldNode = oldtrajetSonde.getTreeNode();
		if(t != null ) newNode = t.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "trajetSonde"
										, nodeIndex
										);
	}
	public TrajetSonde	getTrajetSonde( ) {
		return trajetSonde;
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
	public synchronized void addReceptionListener(ReceptionListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeReceptionListener(ReceptionListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Reception
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Reception getReception( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Reception )
				return (Reception)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("dacSpe")) return index;
		else if(dacSpe!= null ) index++;
		if( nomVar.equals("reconstruction")) return index;
		else if(reconstruction!= null ) index++;
		if( nomVar.equals("trajetSonde")) return index;
		else if(trajetSonde!= null ) index++;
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
			Reception leclone = (Reception)super.clone();
			if( this.apodisations != null ) leclone.apodisations = this.apodisations.clone();
			if( this.currentGains != null ) leclone.currentGains = this.currentGains.clone();
			if( this.currentRetardReceptions != null ) leclone.currentRetardReceptions = this.currentRetardReceptions.clone();
			if( this.dacNumeriqueGains != null ) leclone.dacNumeriqueGains = this.dacNumeriqueGains.clone();
			if( this.dacNumeriqueProfs != null ) leclone.dacNumeriqueProfs = this.dacNumeriqueProfs.clone();
			if( this.dacNumeriqueSoftGains != null ) leclone.dacNumeriqueSoftGains = this.dacNumeriqueSoftGains.clone();
			if( this.dacNumeriqueSoftProfs != null ) leclone.dacNumeriqueSoftProfs = this.dacNumeriqueSoftProfs.clone();
			if( this.gains != null ) leclone.gains = this.gains.clone();
			if( this.pathTAvecRebond_Ls != null ) leclone.pathTAvecRebond_Ls = this.pathTAvecRebond_Ls.clone();
			if( this.pathTAvecRebond_Ts != null ) leclone.pathTAvecRebond_Ts = this.pathTAvecRebond_Ts.clone();
			if( this.pathTSansRebond_Ts != null ) leclone.pathTSansRebond_Ts = this.pathTSansRebond_Ts.clone();
			if( this.pathTs != null ) leclone.pathTs = this.pathTs.clone();
			if( this.pathXAvecRebond_Ls != null ) leclone.pathXAvecRebond_Ls = this.pathXAvecRebond_Ls.clone();
			if( this.pathXAvecRebond_Ts != null ) leclone.pathXAvecRebond_Ts = this.pathXAvecRebond_Ts.clone();
			if( this.pathXSansRebond_Ts != null ) leclone.pathXSansRebond_Ts = this.pathXSansRebond_Ts.clone();
			if( this.pathXs != null ) leclone.pathXs = this.pathXs.clone();
			if( this.pathYAvecRebond_Ls != null ) leclone.pathYAvecRebond_Ls = this.pathYAvecRebond_Ls.clone();
			if( this.pathYAvecRebond_Ts != null ) leclone.pathYAvecRebond_Ts = this.pathYAvecRebond_Ts.clone();
			if( this.pathYSansRebond_Ts != null ) leclone.pathYSansRebond_Ts = this.pathYSansRebond_Ts.clone();
			if( this.pathYs != null ) leclone.pathYs = this.pathYs.clone();
			if( this.pathZAvecRebond_Ls != null ) leclone.pathZAvecRebond_Ls = this.pathZAvecRebond_Ls.clone();
			if( this.pathZAvecRebond_Ts != null ) leclone.pathZAvecRebond_Ts = this.pathZAvecRebond_Ts.clone();
			if( this.pathZSansRebond_Ts != null ) leclone.pathZSansRebond_Ts = this.pathZSansRebond_Ts.clone();
			if( this.pathZs != null ) leclone.pathZs = this.pathZs.clone();
			if( this.retardReceptions != null ) leclone.retardReceptions = this.retardReceptions.clone();
			if( this.saveElemEnables != null ) leclone.saveElemEnables = this.saveElemEnables.clone();
			if( this.sommeEnables != null ) leclone.sommeEnables = this.sommeEnables.clone();
			if( this.voieReceptions != null ) leclone.voieReceptions = this.voieReceptions.clone();
			if( this.dacSpe != null ) {
				leclone.dacSpe = (DacSpe)this.dacSpe.clone();
			}
			if( this.reconstruction != null ) {
				leclone.reconstruction = (Reconstruction)this.reconstruction.clone();
			}
			if( this.trajetSonde != null ) {
				leclone.trajetSonde = (TrajetSonde)this.trajetSonde.clone();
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
		if( obj == null || !(obj instanceof Reception) )
			return false;
		if( DCloneable.class.isAssignableFrom(Reception.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Reception o = (Reception)obj;
		if( !java.util.Arrays.equals(apodisations, o.apodisations))
			return false;
		if( !java.util.Arrays.equals(dacNumeriqueGains, o.dacNumeriqueGains))
			return false;
		if( !java.util.Arrays.equals(dacNumeriqueProfs, o.dacNumeriqueProfs))
			return false;
		if( !java.util.Arrays.equals(dacNumeriqueSoftGains, o.dacNumeriqueSoftGains))
			return false;
		if( !java.util.Arrays.equals(dacNumeriqueSoftProfs, o.dacNumeriqueSoftProfs))
			return false;
		if( !java.util.Arrays.equals(gains, o.gains))
			return false;
		if( !java.util.Arrays.equals(pathTAvecRebond_Ls, o.pathTAvecRebond_Ls))
			return false;
		if( !java.util.Arrays.equals(pathTAvecRebond_Ts, o.pathTAvecRebond_Ts))
			return false;
		if( !java.util.Arrays.equals(pathTSansRebond_Ts, o.pathTSansRebond_Ts))
			return false;
		if( !java.util.Arrays.equals(pathTs, o.pathTs))
			return false;
		if( !java.util.Arrays.equals(pathXAvecRebond_Ls, o.pathXAvecRebond_Ls))
			return false;
		if( !java.util.Arrays.equals(pathXAvecRebond_Ts, o.pathXAvecRebond_Ts))
			return false;
		if( !java.util.Arrays.equals(pathXSansRebond_Ts, o.pathXSansRebond_Ts))
			return false;
		if( !java.util.Arrays.equals(pathXs, o.pathXs))
			return false;
		if( !java.util.Arrays.equals(pathYAvecRebond_Ls, o.pathYAvecRebond_Ls))
			return false;
		if( !java.util.Arrays.equals(pathYAvecRebond_Ts, o.pathYAvecRebond_Ts))
			return false;
		if( !java.util.Arrays.equals(pathYSansRebond_Ts, o.pathYSansRebond_Ts))
			return false;
		if( !java.util.Arrays.equals(pathYs, o.pathYs))
			return false;
		if( !java.util.Arrays.equals(pathZAvecRebond_Ls, o.pathZAvecRebond_Ls))
			return false;
		if( !java.util.Arrays.equals(pathZAvecRebond_Ts, o.pathZAvecRebond_Ts))
			return false;
		if( !java.util.Arrays.equals(pathZSansRebond_Ts, o.pathZSansRebond_Ts))
			return false;
		if( !java.util.Arrays.equals(pathZs, o.pathZs))
			return false;
		if( !java.util.Arrays.equals(retardReceptions, o.retardReceptions))
			return false;
		if( !java.util.Arrays.equals(saveElemEnables, o.saveElemEnables))
			return false;
		if( !java.util.Arrays.equals(sommeEnables, o.sommeEnables))
			return false;
		if( !java.util.Arrays.equals(voieReceptions, o.voieReceptions))
			return false;
		if( dacSpe ==  null ) {
			if( o.dacSpe != null)
					return false;
		}
		else {
			if( !dacSpe.equals(o.dacSpe))
				return false;
		}
		if( reconstruction ==  null ) {
			if( o.reconstruction != null)
					return false;
		}
		else {
			if( !reconstruction.equals(o.reconstruction))
				return false;
		}
		if( trajetSonde ==  null ) {
			if( o.trajetSonde != null)
					return false;
		}
		else {
			if( !trajetSonde.equals(o.trajetSonde))
				return false;
		}
		if( angleDeg != o.angleDeg)
			return false;
		if( dacNumeriqueDebut != o.dacNumeriqueDebut)
			return false;
		if( dacNumeriqueFin != o.dacNumeriqueFin)
			return false;
		if( dacNumeriqueSeuil != o.dacNumeriqueSeuil)
			return false;
		if( dacNumeriqueSoftDebut != o.dacNumeriqueSoftDebut)
			return false;
		if( dacNumeriqueSoftGainApres != o.dacNumeriqueSoftGainApres)
			return false;
		if( dacNumeriqueSoftSeuil != o.dacNumeriqueSoftSeuil)
			return false;
		if( gainNumerique != o.gainNumerique)
			return false;
		if( index != o.index)
			return false;
		if( nbVoiesReception != o.nbVoiesReception)
			return false;
		if( path_origine_L != o.path_origine_L)
			return false;
		if( saveSommeEnable != o.saveSommeEnable)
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
			Reception o = (Reception)objclone;
			
			setApodisations(o.apodisations);
			setDacNumeriqueGains(o.dacNumeriqueGains);
			setDacNumeriqueProfs(o.dacNumeriqueProfs);
			setDacNumeriqueSoftGains(o.dacNumeriqueSoftGains);
			setDacNumeriqueSoftProfs(o.dacNumeriqueSoftProfs);
			setGains(o.gains);
			setPathTAvecRebond_Ls(o.pathTAvecRebond_Ls);
			setPathTAvecRebond_Ts(o.pathTAvecRebond_Ts);
			setPathTSansRebond_Ts(o.pathTSansRebond_Ts);
			setPathTs(o.pathTs);
			setPathXAvecRebond_Ls(o.pathXAvecRebond_Ls);
			setPathXAvecRebond_Ts(o.pathXAvecRebond_Ts);
			setPathXSansRebond_Ts(o.pathXSansRebond_Ts);
			setPathXs(o.pathXs);
			setPathYAvecRebond_Ls(o.pathYAvecRebond_Ls);
			setPathYAvecRebond_Ts(o.pathYAvecRebond_Ts);
			setPathYSansRebond_Ts(o.pathYSansRebond_Ts);
			setPathYs(o.pathYs);
			setPathZAvecRebond_Ls(o.pathZAvecRebond_Ls);
			setPathZAvecRebond_Ts(o.pathZAvecRebond_Ts);
			setPathZSansRebond_Ts(o.pathZSansRebond_Ts);
			setPathZs(o.pathZs);
			setRetardReceptions(o.retardReceptions);
			setSaveElemEnables(o.saveElemEnables);
			setSommeEnables(o.sommeEnables);
			setVoieReceptions(o.voieReceptions);
				if(dacSpe == null) {
					if(o.dacSpe != null) {
						DacSpe c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createDacSpe();
						c.setEqualTo( o.dacSpe);
						setDacSpe( c );
					}
				}
				else {
					if(o.dacSpe == null)
						setDacSpe( null );
					else
						dacSpe.setEqualTo(o.dacSpe);
				}
				if(reconstruction == null) {
					if(o.reconstruction != null) {
						Reconstruction c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createReconstruction();
						c.setEqualTo( o.reconstruction);
						setReconstruction( c );
					}
				}
				else {
					if(o.reconstruction == null)
						setReconstruction( null );
					else
						reconstruction.setEqualTo(o.reconstruction);
				}
				if(trajetSonde == null) {
					if(o.trajetSonde != null) {
						TrajetSonde c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createTrajetSonde();
						c.setEqualTo( o.trajetSonde);
						setTrajetSonde( c );
					}
				}
				else {
					if(o.trajetSonde == null)
						setTrajetSonde( null );
					else
						trajetSonde.setEqualTo(o.trajetSonde);
				}
			setAngleDeg(o.angleDeg);
			setDacNumeriqueDebut(o.dacNumeriqueDebut);
			setDacNumeriqueFin(o.dacNumeriqueFin);
			setDacNumeriqueSeuil(o.dacNumeriqueSeuil);
			setDacNumeriqueSoftDebut(o.dacNumeriqueSoftDebut);
			setDacNumeriqueSoftGainApres(o.dacNumeriqueSoftGainApres);
			setDacNumeriqueSoftSeuil(o.dacNumeriqueSoftSeuil);
			setGainNumerique(o.gainNumerique);
			setIndex(o.index);
			setNbVoiesReception(o.nbVoiesReception);
			setPath_origine_L(o.path_origine_L);
			setSaveSommeEnable(o.saveSommeEnable);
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
		if( "apodisations".equals(propertyname) )
			return true;
		if( "dacNumeriqueGains".equals(propertyname) )
			return true;
		if( "dacNumeriqueProfs".equals(propertyname) )
			return true;
		if( "dacNumeriqueSoftGains".equals(propertyname) )
			return true;
		if( "dacNumeriqueSoftProfs".equals(propertyname) )
			return true;
		if( "gains".equals(propertyname) )
			return true;
		if( "pathTAvecRebond_Ls".equals(propertyname) )
			return true;
		if( "pathTAvecRebond_Ts".equals(propertyname) )
			return true;
		if( "pathTSansRebond_Ts".equals(propertyname) )
			return true;
		if( "pathTs".equals(propertyname) )
			return true;
		if( "pathXAvecRebond_Ls".equals(propertyname) )
			return true;
		if( "pathXAvecRebond_Ts".equals(propertyname) )
			return true;
		if( "pathXSansRebond_Ts".equals(propertyname) )
			return true;
		if( "pathXs".equals(propertyname) )
			return true;
		if( "pathYAvecRebond_Ls".equals(propertyname) )
			return true;
		if( "pathYAvecRebond_Ts".equals(propertyname) )
			return true;
		if( "pathYSansRebond_Ts".equals(propertyname) )
			return true;
		if( "pathYs".equals(propertyname) )
			return true;
		if( "pathZAvecRebond_Ls".equals(propertyname) )
			return true;
		if( "pathZAvecRebond_Ts".equals(propertyname) )
			return true;
		if( "pathZSansRebond_Ts".equals(propertyname) )
			return true;
		if( "pathZs".equals(propertyname) )
			return true;
		if( "retardReceptions".equals(propertyname) )
			return true;
		if( "saveElemEnables".equals(propertyname) )
			return true;
		if( "sommeEnables".equals(propertyname) )
			return true;
		if( "voieReceptions".equals(propertyname) )
			return true;
		if( "dacSpe".equals(propertyname) )
			return true;
		if( "reconstruction".equals(propertyname) )
			return true;
		if( "trajetSonde".equals(propertyname) )
			return true;
		if( "angleDeg".equals(propertyname) )
			return true;
		if( "dacNumeriqueDebut".equals(propertyname) )
			return true;
		if( "dacNumeriqueFin".equals(propertyname) )
			return true;
		if( "dacNumeriqueSeuil".equals(propertyname) )
			return true;
		if( "dacNumeriqueSoftDebut".equals(propertyname) )
			return true;
		if( "dacNumeriqueSoftGainApres".equals(propertyname) )
			return true;
		if( "dacNumeriqueSoftSeuil".equals(propertyname) )
			return true;
		if( "gainNumerique".equals(propertyname) )
			return true;
		if( "index".equals(propertyname) )
			return true;
		if( "nbVoiesReception".equals(propertyname) )
			return true;
		if( "path_origine_L".equals(propertyname) )
			return true;
		if( "saveSommeEnable".equals(propertyname) )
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
		if( reconstruction != null )
			reconstruction.xmlEvent(xev);
		if( trajetSonde != null )
			trajetSonde.xmlEvent(xev);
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
		return new ReceptionDataSourceSupport( );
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
	 * initialise les parametres de reception pour l'appareil
	 */
	public abstract void initUsParameters(MS8UsMDevice appareil) throws AppliException;

	protected class ReceptionDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ReceptionDataSourceSupport() {
			super(Reception.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Reception.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Reception.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(17);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createAngleDegDataItemProducer());
			itemlist.add(createDacNumeriqueDebutDataItemProducer());
			itemlist.add(createDacNumeriqueFinDataItemProducer());
			itemlist.add(createDacNumeriqueProfCurrentUnitDataItemProducer());
			itemlist.add(createDacNumeriqueSeuilDataItemProducer());
			itemlist.add(createDacNumeriqueSoftDebutDataItemProducer());
			itemlist.add(createDacNumeriqueSoftGainApresDataItemProducer());
			itemlist.add(createDacNumeriqueSoftProfCurrentUnitDataItemProducer());
			itemlist.add(createDacNumeriqueSoftSeuilDataItemProducer());
			itemlist.add(createGainNumeriqueDataItemProducer());
			itemlist.add(createIndexDataItemProducer());
			itemlist.add(createNbVoiesReceptionDataItemProducer());
			itemlist.add(createPath_origine_LDataItemProducer());
			itemlist.add(createSaveSommeEnableDataItemProducer());
			itemlist.add(createDacNumeriqueActiveDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAngleDegDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "angleDeg");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueDebutDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "dacNumeriqueDebut");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueFinDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "dacNumeriqueFin");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueProfCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "dacNumeriqueProfCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueSeuilDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "dacNumeriqueSeuil");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueSoftDebutDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "dacNumeriqueSoftDebut");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueSoftGainApresDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "dacNumeriqueSoftGainApres");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueSoftProfCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "dacNumeriqueSoftProfCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueSoftSeuilDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "dacNumeriqueSoftSeuil");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainNumeriqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "gainNumerique");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "index");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbVoiesReceptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "nbVoiesReception");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPath_origine_LDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "path_origine_L");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSaveSommeEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "saveSommeEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumeriqueActiveDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Reception.this, "dacNumeriqueActive");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
