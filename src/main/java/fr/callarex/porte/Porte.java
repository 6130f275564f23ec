/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : porte_1_0.dtd
*	tag XML    : <Porte>
*/
package fr.callarex.porte;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.units.*;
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


public class Porte 
		implements fr.ralbetor.application.objet.ObjTextDescriptor, fr.callarex.deviceinterface.PorteMS8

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
	/* choix des valeurs pour porteSeuilCondition*/
	public static final String[] PORTESEUILCONDITION = { "aucune", "superieur"
	, "inferieur"
	};
	public static final int PORTESEUILCONDITION_aucune = 0;
	public static final int PORTESEUILCONDITION_superieur = 1;
	public static final int PORTESEUILCONDITION_inferieur = 2;




/* Déclaration des variables parametres */
	private transient String		titre = "Porte";
	private transient String		toolTip = "Porte de mesure";
	private String		nom = "Porte";
	private String		id;
	private int		index = 0;
	private int		mode = 8;
	private int		nbEcho = 1;
	private boolean		etat = true;
	private boolean		enabled = true;
	private transient boolean		selected = false;
	private int		settingMode = 0;
	private int		voie = 0;
	private double[]		debuts;
	private double[]		largeurs;
	private double[]		hauteurs;
	private double[]		deltaTs;
	private int[]		conditionStockages;
	private int		synchroStart = 0;
	private int		synchroEnd = 0;
	private int		synchroHaut = 0;
	private boolean		synchroDacNum = false;
	private double		synchroBCoeff = 1.0;
	private int		synchroBRafale = 0;
	private int		synchroBSequence = 0;
	private int		synchroBTir = 0;
	private int		synchroBTirPhy = 0;
	private int		synchroBSequenceRec = 0;
	private int		synchroBTirRec = 0;
	private int		synchroBSignalDansTir = 0;
	private int		synchroBPorte = 0;
	private double		synchroBEndCoeff = 1.0;
	private int		synchroBEndPorte = 0;
	private int		synchroBEndRafale = 0;
	private int		synchroBEndSequence = 0;
	private int		synchroBEndTir = 0;
	private int		synchroBEndTirPhy = 0;
	private int		synchroBEndSequenceRec = 0;
	private int		synchroBEndTirRec = 0;
	private int		synchroBEndSignalDansTir = 0;
	private boolean		saveAD = true;
	private boolean		saveAscan = false;
	private boolean		saveMaxHard = false;
	private boolean		saveTfm = false;
	private boolean		saveVoiesElem = false;
	private boolean		visuAscan = true;
	private boolean		porteSeuil = false;
	private int		porteSeuilCondition = PORTESEUILCONDITION_aucune;
	private boolean		redresseResultHard = false;
	private int		colorR = 255;
	private int		colorG = 0;
	private int		colorB = 0;
	private boolean[]		distanceModeHRs;
	private transient int[]		nbVoiesElems;
	private transient double[]		alarmHauteurForAcquis;
	private transient double[]		debutCours;
	private transient double[]		largeurCours;
	private transient double[]		hauteurCours;
	private transient double[][]		amplitudeCourNews;
	private transient double[][]		distanceCourNews;
	private transient double[][]		distanceHDCourNews;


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
	public Porte() {
		idNum = ++occNum;
		addVetoableChangeListener( new PorteRangeVetoListener() );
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
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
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
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setNom( String s )
			throws java.beans.PropertyVetoException
	{
		String oldnom = nom;

		vetoableChangeListeners.fireVetoableChange("nom", oldnom, s);

		Vector targets = getClassListeners(oldnom, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.nomVetoChg( this, oldnom, s);
			}
		}

		nom = s;

		doFirePropertyChange("nom", oldnom, s);
		targets = getClassListeners(oldnom, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.nomPropChg( this, oldnom, s);
			}
		}
	}
	public String	getNom( ) {
		return nom;
	}
	public DataRange getNomDataRange ( ) throws AppliError {
		 return new StringRange("25");
	}
	public void setId( String s )
			throws java.beans.PropertyVetoException
	{
		String oldid = id;

		vetoableChangeListeners.fireVetoableChange("id", oldid, s);

		Vector targets = getClassListeners(oldid, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.idVetoChg( this, oldid, s);
			}
		}

		id = s;

		doFirePropertyChange("id", oldid, s);
		targets = getClassListeners(oldid, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.idPropChg( this, oldid, s);
			}
		}
	}
	public String	getId( ) {
		return id;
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
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.indexVetoChg( this, oldindexObj, newindexObj);
			}
		}

		index = i;

		doFirePropertyChange("index", oldindexObj, newindexObj);
		targets = getClassListeners(oldindexObj, newindexObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.indexPropChg( this, oldindexObj, newindexObj);
			}
		}
	}
	public int	getIndex( ) {
		return index;
	}
	public void setMode( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmode = mode;
		Object oldmodeObj = new Integer(oldmode);
		Object newmodeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("mode", oldmodeObj, newmodeObj);

		Vector targets = getClassListeners(oldmodeObj, newmodeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.modeVetoChg( this, oldmodeObj, newmodeObj);
			}
		}

		mode = i;

		doFirePropertyChange("mode", oldmodeObj, newmodeObj);
		targets = getClassListeners(oldmodeObj, newmodeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.modePropChg( this, oldmodeObj, newmodeObj);
			}
		}
	}
	public int	getMode( ) {
		return mode;
	}
	public void setNbEcho( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbEcho = nbEcho;
		Object oldnbEchoObj = new Integer(oldnbEcho);
		Object newnbEchoObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbEcho", oldnbEchoObj, newnbEchoObj);

		Vector targets = getClassListeners(oldnbEchoObj, newnbEchoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.nbEchoVetoChg( this, oldnbEchoObj, newnbEchoObj);
			}
		}

		nbEcho = i;

		doFirePropertyChange("nbEcho", oldnbEchoObj, newnbEchoObj);
		targets = getClassListeners(oldnbEchoObj, newnbEchoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.nbEchoPropChg( this, oldnbEchoObj, newnbEchoObj);
			}
		}
	}
	public int	getNbEcho( ) {
		return nbEcho;
	}
	public void setEtat( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldetat = etat;
		Object oldetatObj = Boolean.valueOf(oldetat);
		Object newetatObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("etat", oldetatObj, newetatObj);

		Vector targets = getClassListeners(oldetatObj, newetatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.etatVetoChg( this, oldetatObj, newetatObj);
			}
		}

		etat = b;

		doFirePropertyChange("etat", oldetatObj, newetatObj);
		targets = getClassListeners(oldetatObj, newetatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.etatPropChg( this, oldetatObj, newetatObj);
			}
		}
	}
	public boolean	getEtat( ) {
		return etat;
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
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.enabledVetoChg( this, oldenabledObj, newenabledObj);
			}
		}

		enabled = b;

		doFirePropertyChange("enabled", oldenabledObj, newenabledObj);
		targets = getClassListeners(oldenabledObj, newenabledObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.enabledPropChg( this, oldenabledObj, newenabledObj);
			}
		}
	}
	public boolean	getEnabled( ) {
		return enabled;
	}
	public void setSelected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldselected = selected;
		Object oldselectedObj = Boolean.valueOf(oldselected);
		Object newselectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("selected", oldselectedObj, newselectedObj);

		Vector targets = getClassListeners(oldselectedObj, newselectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.selectedVetoChg( this, oldselectedObj, newselectedObj);
			}
		}

		selected = b;

		doFirePropertyChange("selected", oldselectedObj, newselectedObj);
		targets = getClassListeners(oldselectedObj, newselectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.selectedPropChg( this, oldselectedObj, newselectedObj);
			}
		}
	}
	public boolean	getSelected( ) {
		return selected;
	}
	public void setSettingMode( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsettingMode = settingMode;
		Object oldsettingModeObj = new Integer(oldsettingMode);
		Object newsettingModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("settingMode", oldsettingModeObj, newsettingModeObj);

		Vector targets = getClassListeners(oldsettingModeObj, newsettingModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.settingModeVetoChg( this, oldsettingModeObj, newsettingModeObj);
			}
		}

		settingMode = i;

		doFirePropertyChange("settingMode", oldsettingModeObj, newsettingModeObj);
		targets = getClassListeners(oldsettingModeObj, newsettingModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.settingModePropChg( this, oldsettingModeObj, newsettingModeObj);
			}
		}
	}
	public int	getSettingMode( ) {
		return settingMode;
	}
	public void setVoie( int i )
			throws java.beans.PropertyVetoException
	{
		int oldvoie = voie;
		Object oldvoieObj = new Integer(oldvoie);
		Object newvoieObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("voie", oldvoieObj, newvoieObj);

		Vector targets = getClassListeners(oldvoieObj, newvoieObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.voieVetoChg( this, oldvoieObj, newvoieObj);
			}
		}

		voie = i;

		doFirePropertyChange("voie", oldvoieObj, newvoieObj);
		targets = getClassListeners(oldvoieObj, newvoieObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.voiePropChg( this, oldvoieObj, newvoieObj);
			}
		}
	}
	public int	getVoie( ) {
		return voie;
	}
	public void setDebuts( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddebuts = debuts;

		vetoableChangeListeners.fireVetoableChange("debuts", olddebuts, d);

		Vector targets = getClassListeners(olddebuts, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.debutsVetoChg( this, olddebuts, d);
			}
		}

		debuts = d;

		doFirePropertyChange("debuts", olddebuts, d);
		targets = getClassListeners(olddebuts, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.debutsPropChg( this, olddebuts, d);
			}
		}
	}
	public double[]	getDebuts( ) {
		return debuts;
	}
	public void setDebutsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddebuts = debuts[indx0];
		Object olddebutsObj = new Double(olddebuts);
		Object newdebutsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("debuts", olddebutsObj, newdebutsObj);

		Vector targets = getClassListeners(olddebutsObj, newdebutsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.debutsVetoChg( this, olddebutsObj, newdebutsObj);
			}
		}

		debuts[indx0] = d;
		doFirePropertyChange("debuts", olddebutsObj, newdebutsObj);
		targets = getClassListeners(olddebutsObj, newdebutsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.debutsPropChg( this, olddebutsObj, newdebutsObj);
			}
		}
	}
	public void addDebuts( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDebuts(dtab);
	}
	public int getDebutsLength( ) {
		int ln = 0;
		if( debuts != null )
			ln = debuts.length;
		return ln;
	}
	public void addDebuts( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddebuts = debuts;
		double[] newdebuts;
		int indxdeb = 0;
		if( olddebuts != null ) {
			indxdeb = olddebuts.length;
			newdebuts = new double[indxdeb+d.length];
			System.arraycopy(olddebuts, 0, newdebuts, 0, indxdeb);
			System.arraycopy(d,0,newdebuts, indxdeb, d.length);
		}
		else {
			newdebuts = new double[d.length];
			System.arraycopy(d,0,newdebuts, 0, d.length);
		}

		setDebuts(newdebuts);
	}
	public double	getDebuts( int indx0 ) {
		return debuts[indx0];
	}

	public void removeDebuts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddebuts = debuts;
		double[] newdebuts = null;
		if( olddebuts != null ) {
			if( indx >= olddebuts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddebuts.length > 1 ) {
				newdebuts = new double[olddebuts.length-1];
				if( indx > 0 )
					System.arraycopy(olddebuts,0,newdebuts,0,indx);
				if( indx < olddebuts.length-1 )
					System.arraycopy(olddebuts,indx+1,newdebuts,indx,olddebuts.length-indx-1);
			}
		}
		setDebuts(newdebuts);
	}
	public void setLargeurs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldlargeurs = largeurs;

		vetoableChangeListeners.fireVetoableChange("largeurs", oldlargeurs, d);

		Vector targets = getClassListeners(oldlargeurs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.largeursVetoChg( this, oldlargeurs, d);
			}
		}

		largeurs = d;

		doFirePropertyChange("largeurs", oldlargeurs, d);
		targets = getClassListeners(oldlargeurs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.largeursPropChg( this, oldlargeurs, d);
			}
		}
	}
	public double[]	getLargeurs( ) {
		return largeurs;
	}
	public void setLargeursAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldlargeurs = largeurs[indx0];
		Object oldlargeursObj = new Double(oldlargeurs);
		Object newlargeursObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("largeurs", oldlargeursObj, newlargeursObj);

		Vector targets = getClassListeners(oldlargeursObj, newlargeursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.largeursVetoChg( this, oldlargeursObj, newlargeursObj);
			}
		}

		largeurs[indx0] = d;
		doFirePropertyChange("largeurs", oldlargeursObj, newlargeursObj);
		targets = getClassListeners(oldlargeursObj, newlargeursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.largeursPropChg( this, oldlargeursObj, newlargeursObj);
			}
		}
	}
	public void addLargeurs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addLargeurs(dtab);
	}
	public int getLargeursLength( ) {
		int ln = 0;
		if( largeurs != null )
			ln = largeurs.length;
		return ln;
	}
	public void addLargeurs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldlargeurs = largeurs;
		double[] newlargeurs;
		int indxdeb = 0;
		if( oldlargeurs != null ) {
			indxdeb = oldlargeurs.length;
			newlargeurs = new double[indxdeb+d.length];
			System.arraycopy(oldlargeurs, 0, newlargeurs, 0, indxdeb);
			System.arraycopy(d,0,newlargeurs, indxdeb, d.length);
		}
		else {
			newlargeurs = new double[d.length];
			System.arraycopy(d,0,newlargeurs, 0, d.length);
		}

		setLargeurs(newlargeurs);
	}
	public double	getLargeurs( int indx0 ) {
		return largeurs[indx0];
	}

	public void removeLargeurs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldlargeurs = largeurs;
		double[] newlargeurs = null;
		if( oldlargeurs != null ) {
			if( indx >= oldlargeurs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldlargeurs.length > 1 ) {
				newlargeurs = new double[oldlargeurs.length-1];
				if( indx > 0 )
					System.arraycopy(oldlargeurs,0,newlargeurs,0,indx);
				if( indx < oldlargeurs.length-1 )
					System.arraycopy(oldlargeurs,indx+1,newlargeurs,indx,oldlargeurs.length-indx-1);
			}
		}
		setLargeurs(newlargeurs);
	}
	public void setHauteurs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldhauteurs = hauteurs;

		vetoableChangeListeners.fireVetoableChange("hauteurs", oldhauteurs, d);

		Vector targets = getClassListeners(oldhauteurs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.hauteursVetoChg( this, oldhauteurs, d);
			}
		}

		hauteurs = d;

		doFirePropertyChange("hauteurs", oldhauteurs, d);
		targets = getClassListeners(oldhauteurs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.hauteursPropChg( this, oldhauteurs, d);
			}
		}
	}
	public double[]	getHauteurs( ) {
		return hauteurs;
	}
	public void setHauteursAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldhauteurs = hauteurs[indx0];
		Object oldhauteursObj = new Double(oldhauteurs);
		Object newhauteursObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("hauteurs", oldhauteursObj, newhauteursObj);

		Vector targets = getClassListeners(oldhauteursObj, newhauteursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.hauteursVetoChg( this, oldhauteursObj, newhauteursObj);
			}
		}

		hauteurs[indx0] = d;
		doFirePropertyChange("hauteurs", oldhauteursObj, newhauteursObj);
		targets = getClassListeners(oldhauteursObj, newhauteursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.hauteursPropChg( this, oldhauteursObj, newhauteursObj);
			}
		}
	}
	public void addHauteurs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addHauteurs(dtab);
	}
	public int getHauteursLength( ) {
		int ln = 0;
		if( hauteurs != null )
			ln = hauteurs.length;
		return ln;
	}
	public void addHauteurs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldhauteurs = hauteurs;
		double[] newhauteurs;
		int indxdeb = 0;
		if( oldhauteurs != null ) {
			indxdeb = oldhauteurs.length;
			newhauteurs = new double[indxdeb+d.length];
			System.arraycopy(oldhauteurs, 0, newhauteurs, 0, indxdeb);
			System.arraycopy(d,0,newhauteurs, indxdeb, d.length);
		}
		else {
			newhauteurs = new double[d.length];
			System.arraycopy(d,0,newhauteurs, 0, d.length);
		}

		setHauteurs(newhauteurs);
	}
	public double	getHauteurs( int indx0 ) {
		return hauteurs[indx0];
	}

	public void removeHauteurs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldhauteurs = hauteurs;
		double[] newhauteurs = null;
		if( oldhauteurs != null ) {
			if( indx >= oldhauteurs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldhauteurs.length > 1 ) {
				newhauteurs = new double[oldhauteurs.length-1];
				if( indx > 0 )
					System.arraycopy(oldhauteurs,0,newhauteurs,0,indx);
				if( indx < oldhauteurs.length-1 )
					System.arraycopy(oldhauteurs,indx+1,newhauteurs,indx,oldhauteurs.length-indx-1);
			}
		}
		setHauteurs(newhauteurs);
	}
	public void setDeltaTs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddeltaTs = deltaTs;

		vetoableChangeListeners.fireVetoableChange("deltaTs", olddeltaTs, d);

		Vector targets = getClassListeners(olddeltaTs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.deltaTsVetoChg( this, olddeltaTs, d);
			}
		}

		deltaTs = d;

		doFirePropertyChange("deltaTs", olddeltaTs, d);
		targets = getClassListeners(olddeltaTs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.deltaTsPropChg( this, olddeltaTs, d);
			}
		}
	}
	public double[]	getDeltaTs( ) {
		return deltaTs;
	}
	public void setDeltaTsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddeltaTs = deltaTs[indx0];
		Object olddeltaTsObj = new Double(olddeltaTs);
		Object newdeltaTsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("deltaTs", olddeltaTsObj, newdeltaTsObj);

		Vector targets = getClassListeners(olddeltaTsObj, newdeltaTsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.deltaTsVetoChg( this, olddeltaTsObj, newdeltaTsObj);
			}
		}

		deltaTs[indx0] = d;
		doFirePropertyChange("deltaTs", olddeltaTsObj, newdeltaTsObj);
		targets = getClassListeners(olddeltaTsObj, newdeltaTsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.deltaTsPropChg( this, olddeltaTsObj, newdeltaTsObj);
			}
		}
	}
	public void addDeltaTs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDeltaTs(dtab);
	}
	public int getDeltaTsLength( ) {
		int ln = 0;
		if( deltaTs != null )
			ln = deltaTs.length;
		return ln;
	}
	public void addDeltaTs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddeltaTs = deltaTs;
		double[] newdeltaTs;
		int indxdeb = 0;
		if( olddeltaTs != null ) {
			indxdeb = olddeltaTs.length;
			newdeltaTs = new double[indxdeb+d.length];
			System.arraycopy(olddeltaTs, 0, newdeltaTs, 0, indxdeb);
			System.arraycopy(d,0,newdeltaTs, indxdeb, d.length);
		}
		else {
			newdeltaTs = new double[d.length];
			System.arraycopy(d,0,newdeltaTs, 0, d.length);
		}

		setDeltaTs(newdeltaTs);
	}
	public double	getDeltaTs( int indx0 ) {
		return deltaTs[indx0];
	}

	public void removeDeltaTs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddeltaTs = deltaTs;
		double[] newdeltaTs = null;
		if( olddeltaTs != null ) {
			if( indx >= olddeltaTs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddeltaTs.length > 1 ) {
				newdeltaTs = new double[olddeltaTs.length-1];
				if( indx > 0 )
					System.arraycopy(olddeltaTs,0,newdeltaTs,0,indx);
				if( indx < olddeltaTs.length-1 )
					System.arraycopy(olddeltaTs,indx+1,newdeltaTs,indx,olddeltaTs.length-indx-1);
			}
		}
		setDeltaTs(newdeltaTs);
	}
	public void setConditionStockages( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldconditionStockages = conditionStockages;

		vetoableChangeListeners.fireVetoableChange("conditionStockages", oldconditionStockages, i);

		Vector targets = getClassListeners(oldconditionStockages, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.conditionStockagesVetoChg( this, oldconditionStockages, i);
			}
		}

		conditionStockages = i;

		doFirePropertyChange("conditionStockages", oldconditionStockages, i);
		targets = getClassListeners(oldconditionStockages, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.conditionStockagesPropChg( this, oldconditionStockages, i);
			}
		}
	}
	public int[]	getConditionStockages( ) {
		return conditionStockages;
	}
	public void setConditionStockagesAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldconditionStockages = conditionStockages[indx0];
		Object oldconditionStockagesObj = new Integer(oldconditionStockages);
		Object newconditionStockagesObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("conditionStockages", oldconditionStockagesObj, newconditionStockagesObj);

		Vector targets = getClassListeners(oldconditionStockagesObj, newconditionStockagesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.conditionStockagesVetoChg( this, oldconditionStockagesObj, newconditionStockagesObj);
			}
		}

		conditionStockages[indx0] = i;
		doFirePropertyChange("conditionStockages", oldconditionStockagesObj, newconditionStockagesObj);
		targets = getClassListeners(oldconditionStockagesObj, newconditionStockagesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.conditionStockagesPropChg( this, oldconditionStockagesObj, newconditionStockagesObj);
			}
		}
	}
	public void addConditionStockages( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addConditionStockages(itab);
	}
	public int getConditionStockagesLength( ) {
		int ln = 0;
		if( conditionStockages != null )
			ln = conditionStockages.length;
		return ln;
	}
	public void addConditionStockages( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldconditionStockages = conditionStockages;
		int[] newconditionStockages;
		int indxdeb = 0;
		if( oldconditionStockages != null ) {
			indxdeb = oldconditionStockages.length;
			newconditionStockages = new int[indxdeb+i.length];
			System.arraycopy(oldconditionStockages, 0, newconditionStockages, 0, indxdeb);
			System.arraycopy(i,0,newconditionStockages, indxdeb, i.length);
		}
		else {
			newconditionStockages = new int[i.length];
			System.arraycopy(i,0,newconditionStockages, 0, i.length);
		}

		setConditionStockages(newconditionStockages);
	}
	public int	getConditionStockages( int indx0 ) {
		return conditionStockages[indx0];
	}

	public void removeConditionStockages( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldconditionStockages = conditionStockages;
		int[] newconditionStockages = null;
		if( oldconditionStockages != null ) {
			if( indx >= oldconditionStockages.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldconditionStockages.length > 1 ) {
				newconditionStockages = new int[oldconditionStockages.length-1];
				if( indx > 0 )
					System.arraycopy(oldconditionStockages,0,newconditionStockages,0,indx);
				if( indx < oldconditionStockages.length-1 )
					System.arraycopy(oldconditionStockages,indx+1,newconditionStockages,indx,oldconditionStockages.length-indx-1);
			}
		}
		setConditionStockages(newconditionStockages);
	}
	public void setSynchroStart( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroStart = synchroStart;
		Object oldsynchroStartObj = new Integer(oldsynchroStart);
		Object newsynchroStartObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroStart", oldsynchroStartObj, newsynchroStartObj);

		Vector targets = getClassListeners(oldsynchroStartObj, newsynchroStartObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroStartVetoChg( this, oldsynchroStartObj, newsynchroStartObj);
			}
		}

		synchroStart = i;

		doFirePropertyChange("synchroStart", oldsynchroStartObj, newsynchroStartObj);
		targets = getClassListeners(oldsynchroStartObj, newsynchroStartObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroStartPropChg( this, oldsynchroStartObj, newsynchroStartObj);
			}
		}
	}
	public int	getSynchroStart( ) {
		return synchroStart;
	}
	public void setSynchroEnd( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroEnd = synchroEnd;
		Object oldsynchroEndObj = new Integer(oldsynchroEnd);
		Object newsynchroEndObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroEnd", oldsynchroEndObj, newsynchroEndObj);

		Vector targets = getClassListeners(oldsynchroEndObj, newsynchroEndObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroEndVetoChg( this, oldsynchroEndObj, newsynchroEndObj);
			}
		}

		synchroEnd = i;

		doFirePropertyChange("synchroEnd", oldsynchroEndObj, newsynchroEndObj);
		targets = getClassListeners(oldsynchroEndObj, newsynchroEndObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroEndPropChg( this, oldsynchroEndObj, newsynchroEndObj);
			}
		}
	}
	public int	getSynchroEnd( ) {
		return synchroEnd;
	}
	public void setSynchroHaut( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroHaut = synchroHaut;
		Object oldsynchroHautObj = new Integer(oldsynchroHaut);
		Object newsynchroHautObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroHaut", oldsynchroHautObj, newsynchroHautObj);

		Vector targets = getClassListeners(oldsynchroHautObj, newsynchroHautObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroHautVetoChg( this, oldsynchroHautObj, newsynchroHautObj);
			}
		}

		synchroHaut = i;

		doFirePropertyChange("synchroHaut", oldsynchroHautObj, newsynchroHautObj);
		targets = getClassListeners(oldsynchroHautObj, newsynchroHautObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroHautPropChg( this, oldsynchroHautObj, newsynchroHautObj);
			}
		}
	}
	public int	getSynchroHaut( ) {
		return synchroHaut;
	}
	public void setSynchroDacNum( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsynchroDacNum = synchroDacNum;
		Object oldsynchroDacNumObj = Boolean.valueOf(oldsynchroDacNum);
		Object newsynchroDacNumObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("synchroDacNum", oldsynchroDacNumObj, newsynchroDacNumObj);

		Vector targets = getClassListeners(oldsynchroDacNumObj, newsynchroDacNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroDacNumVetoChg( this, oldsynchroDacNumObj, newsynchroDacNumObj);
			}
		}

		synchroDacNum = b;

		doFirePropertyChange("synchroDacNum", oldsynchroDacNumObj, newsynchroDacNumObj);
		targets = getClassListeners(oldsynchroDacNumObj, newsynchroDacNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroDacNumPropChg( this, oldsynchroDacNumObj, newsynchroDacNumObj);
			}
		}
	}
	public boolean	getSynchroDacNum( ) {
		return synchroDacNum;
	}
	public void setSynchroBCoeff( double d )
			throws java.beans.PropertyVetoException
	{
		double oldsynchroBCoeff = synchroBCoeff;
		Object oldsynchroBCoeffObj = new Double(oldsynchroBCoeff);
		Object newsynchroBCoeffObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("synchroBCoeff", oldsynchroBCoeffObj, newsynchroBCoeffObj);

		Vector targets = getClassListeners(oldsynchroBCoeffObj, newsynchroBCoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBCoeffVetoChg( this, oldsynchroBCoeffObj, newsynchroBCoeffObj);
			}
		}

		synchroBCoeff = d;

		doFirePropertyChange("synchroBCoeff", oldsynchroBCoeffObj, newsynchroBCoeffObj);
		targets = getClassListeners(oldsynchroBCoeffObj, newsynchroBCoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBCoeffPropChg( this, oldsynchroBCoeffObj, newsynchroBCoeffObj);
			}
		}
	}
	public double	getSynchroBCoeff( ) {
		return synchroBCoeff;
	}
	public void setSynchroBRafale( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBRafale = synchroBRafale;
		Object oldsynchroBRafaleObj = new Integer(oldsynchroBRafale);
		Object newsynchroBRafaleObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBRafale", oldsynchroBRafaleObj, newsynchroBRafaleObj);

		Vector targets = getClassListeners(oldsynchroBRafaleObj, newsynchroBRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBRafaleVetoChg( this, oldsynchroBRafaleObj, newsynchroBRafaleObj);
			}
		}

		synchroBRafale = i;

		doFirePropertyChange("synchroBRafale", oldsynchroBRafaleObj, newsynchroBRafaleObj);
		targets = getClassListeners(oldsynchroBRafaleObj, newsynchroBRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBRafalePropChg( this, oldsynchroBRafaleObj, newsynchroBRafaleObj);
			}
		}
	}
	public int	getSynchroBRafale( ) {
		return synchroBRafale;
	}
	public void setSynchroBSequence( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBSequence = synchroBSequence;
		Object oldsynchroBSequenceObj = new Integer(oldsynchroBSequence);
		Object newsynchroBSequenceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBSequence", oldsynchroBSequenceObj, newsynchroBSequenceObj);

		Vector targets = getClassListeners(oldsynchroBSequenceObj, newsynchroBSequenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBSequenceVetoChg( this, oldsynchroBSequenceObj, newsynchroBSequenceObj);
			}
		}

		synchroBSequence = i;

		doFirePropertyChange("synchroBSequence", oldsynchroBSequenceObj, newsynchroBSequenceObj);
		targets = getClassListeners(oldsynchroBSequenceObj, newsynchroBSequenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBSequencePropChg( this, oldsynchroBSequenceObj, newsynchroBSequenceObj);
			}
		}
	}
	public int	getSynchroBSequence( ) {
		return synchroBSequence;
	}
	public void setSynchroBTir( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBTir = synchroBTir;
		Object oldsynchroBTirObj = new Integer(oldsynchroBTir);
		Object newsynchroBTirObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBTir", oldsynchroBTirObj, newsynchroBTirObj);

		Vector targets = getClassListeners(oldsynchroBTirObj, newsynchroBTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBTirVetoChg( this, oldsynchroBTirObj, newsynchroBTirObj);
			}
		}

		synchroBTir = i;

		doFirePropertyChange("synchroBTir", oldsynchroBTirObj, newsynchroBTirObj);
		targets = getClassListeners(oldsynchroBTirObj, newsynchroBTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBTirPropChg( this, oldsynchroBTirObj, newsynchroBTirObj);
			}
		}
	}
	public int	getSynchroBTir( ) {
		return synchroBTir;
	}
	public void setSynchroBTirPhy( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBTirPhy = synchroBTirPhy;
		Object oldsynchroBTirPhyObj = new Integer(oldsynchroBTirPhy);
		Object newsynchroBTirPhyObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBTirPhy", oldsynchroBTirPhyObj, newsynchroBTirPhyObj);

		Vector targets = getClassListeners(oldsynchroBTirPhyObj, newsynchroBTirPhyObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBTirPhyVetoChg( this, oldsynchroBTirPhyObj, newsynchroBTirPhyObj);
			}
		}

		synchroBTirPhy = i;

		doFirePropertyChange("synchroBTirPhy", oldsynchroBTirPhyObj, newsynchroBTirPhyObj);
		targets = getClassListeners(oldsynchroBTirPhyObj, newsynchroBTirPhyObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBTirPhyPropChg( this, oldsynchroBTirPhyObj, newsynchroBTirPhyObj);
			}
		}
	}
	public int	getSynchroBTirPhy( ) {
		return synchroBTirPhy;
	}
	public void setSynchroBSequenceRec( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBSequenceRec = synchroBSequenceRec;
		Object oldsynchroBSequenceRecObj = new Integer(oldsynchroBSequenceRec);
		Object newsynchroBSequenceRecObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBSequenceRec", oldsynchroBSequenceRecObj, newsynchroBSequenceRecObj);

		Vector targets = getClassListeners(oldsynchroBSequenceRecObj, newsynchroBSequenceRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBSequenceRecVetoChg( this, oldsynchroBSequenceRecObj, newsynchroBSequenceRecObj);
			}
		}

		synchroBSequenceRec = i;

		doFirePropertyChange("synchroBSequenceRec", oldsynchroBSequenceRecObj, newsynchroBSequenceRecObj);
		targets = getClassListeners(oldsynchroBSequenceRecObj, newsynchroBSequenceRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBSequenceRecPropChg( this, oldsynchroBSequenceRecObj, newsynchroBSequenceRecObj);
			}
		}
	}
	public int	getSynchroBSequenceRec( ) {
		return synchroBSequenceRec;
	}
	public void setSynchroBTirRec( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBTirRec = synchroBTirRec;
		Object oldsynchroBTirRecObj = new Integer(oldsynchroBTirRec);
		Object newsynchroBTirRecObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBTirRec", oldsynchroBTirRecObj, newsynchroBTirRecObj);

		Vector targets = getClassListeners(oldsynchroBTirRecObj, newsynchroBTirRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBTirRecVetoChg( this, oldsynchroBTirRecObj, newsynchroBTirRecObj);
			}
		}

		synchroBTirRec = i;

		doFirePropertyChange("synchroBTirRec", oldsynchroBTirRecObj, newsynchroBTirRecObj);
		targets = getClassListeners(oldsynchroBTirRecObj, newsynchroBTirRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBTirRecPropChg( this, oldsynchroBTirRecObj, newsynchroBTirRecObj);
			}
		}
	}
	public int	getSynchroBTirRec( ) {
		return synchroBTirRec;
	}
	public void setSynchroBSignalDansTir( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBSignalDansTir = synchroBSignalDansTir;
		Object oldsynchroBSignalDansTirObj = new Integer(oldsynchroBSignalDansTir);
		Object newsynchroBSignalDansTirObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBSignalDansTir", oldsynchroBSignalDansTirObj, newsynchroBSignalDansTirObj);

		Vector targets = getClassListeners(oldsynchroBSignalDansTirObj, newsynchroBSignalDansTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBSignalDansTirVetoChg( this, oldsynchroBSignalDansTirObj, newsynchroBSignalDansTirObj);
			}
		}

		synchroBSignalDansTir = i;

		doFirePropertyChange("synchroBSignalDansTir", oldsynchroBSignalDansTirObj, newsynchroBSignalDansTirObj);
		targets = getClassListeners(oldsynchroBSignalDansTirObj, newsynchroBSignalDansTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBSignalDansTirPropChg( this, oldsynchroBSignalDansTirObj, newsynchroBSignalDansTirObj);
			}
		}
	}
	public int	getSynchroBSignalDansTir( ) {
		return synchroBSignalDansTir;
	}
	public void setSynchroBPorte( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBPorte = synchroBPorte;
		Object oldsynchroBPorteObj = new Integer(oldsynchroBPorte);
		Object newsynchroBPorteObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBPorte", oldsynchroBPorteObj, newsynchroBPorteObj);

		Vector targets = getClassListeners(oldsynchroBPorteObj, newsynchroBPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBPorteVetoChg( this, oldsynchroBPorteObj, newsynchroBPorteObj);
			}
		}

		synchroBPorte = i;

		doFirePropertyChange("synchroBPorte", oldsynchroBPorteObj, newsynchroBPorteObj);
		targets = getClassListeners(oldsynchroBPorteObj, newsynchroBPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBPortePropChg( this, oldsynchroBPorteObj, newsynchroBPorteObj);
			}
		}
	}
	public int	getSynchroBPorte( ) {
		return synchroBPorte;
	}
	public void setSynchroBEndCoeff( double d )
			throws java.beans.PropertyVetoException
	{
		double oldsynchroBEndCoeff = synchroBEndCoeff;
		Object oldsynchroBEndCoeffObj = new Double(oldsynchroBEndCoeff);
		Object newsynchroBEndCoeffObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("synchroBEndCoeff", oldsynchroBEndCoeffObj, newsynchroBEndCoeffObj);

		Vector targets = getClassListeners(oldsynchroBEndCoeffObj, newsynchroBEndCoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndCoeffVetoChg( this, oldsynchroBEndCoeffObj, newsynchroBEndCoeffObj);
			}
		}

		synchroBEndCoeff = d;

		doFirePropertyChange("synchroBEndCoeff", oldsynchroBEndCoeffObj, newsynchroBEndCoeffObj);
		targets = getClassListeners(oldsynchroBEndCoeffObj, newsynchroBEndCoeffObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndCoeffPropChg( this, oldsynchroBEndCoeffObj, newsynchroBEndCoeffObj);
			}
		}
	}
	public double	getSynchroBEndCoeff( ) {
		return synchroBEndCoeff;
	}
	public void setSynchroBEndPorte( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBEndPorte = synchroBEndPorte;
		Object oldsynchroBEndPorteObj = new Integer(oldsynchroBEndPorte);
		Object newsynchroBEndPorteObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBEndPorte", oldsynchroBEndPorteObj, newsynchroBEndPorteObj);

		Vector targets = getClassListeners(oldsynchroBEndPorteObj, newsynchroBEndPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndPorteVetoChg( this, oldsynchroBEndPorteObj, newsynchroBEndPorteObj);
			}
		}

		synchroBEndPorte = i;

		doFirePropertyChange("synchroBEndPorte", oldsynchroBEndPorteObj, newsynchroBEndPorteObj);
		targets = getClassListeners(oldsynchroBEndPorteObj, newsynchroBEndPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndPortePropChg( this, oldsynchroBEndPorteObj, newsynchroBEndPorteObj);
			}
		}
	}
	public int	getSynchroBEndPorte( ) {
		return synchroBEndPorte;
	}
	public void setSynchroBEndRafale( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBEndRafale = synchroBEndRafale;
		Object oldsynchroBEndRafaleObj = new Integer(oldsynchroBEndRafale);
		Object newsynchroBEndRafaleObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBEndRafale", oldsynchroBEndRafaleObj, newsynchroBEndRafaleObj);

		Vector targets = getClassListeners(oldsynchroBEndRafaleObj, newsynchroBEndRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndRafaleVetoChg( this, oldsynchroBEndRafaleObj, newsynchroBEndRafaleObj);
			}
		}

		synchroBEndRafale = i;

		doFirePropertyChange("synchroBEndRafale", oldsynchroBEndRafaleObj, newsynchroBEndRafaleObj);
		targets = getClassListeners(oldsynchroBEndRafaleObj, newsynchroBEndRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndRafalePropChg( this, oldsynchroBEndRafaleObj, newsynchroBEndRafaleObj);
			}
		}
	}
	public int	getSynchroBEndRafale( ) {
		return synchroBEndRafale;
	}
	public void setSynchroBEndSequence( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBEndSequence = synchroBEndSequence;
		Object oldsynchroBEndSequenceObj = new Integer(oldsynchroBEndSequence);
		Object newsynchroBEndSequenceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBEndSequence", oldsynchroBEndSequenceObj, newsynchroBEndSequenceObj);

		Vector targets = getClassListeners(oldsynchroBEndSequenceObj, newsynchroBEndSequenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndSequenceVetoChg( this, oldsynchroBEndSequenceObj, newsynchroBEndSequenceObj);
			}
		}

		synchroBEndSequence = i;

		doFirePropertyChange("synchroBEndSequence", oldsynchroBEndSequenceObj, newsynchroBEndSequenceObj);
		targets = getClassListeners(oldsynchroBEndSequenceObj, newsynchroBEndSequenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndSequencePropChg( this, oldsynchroBEndSequenceObj, newsynchroBEndSequenceObj);
			}
		}
	}
	public int	getSynchroBEndSequence( ) {
		return synchroBEndSequence;
	}
	public void setSynchroBEndTir( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBEndTir = synchroBEndTir;
		Object oldsynchroBEndTirObj = new Integer(oldsynchroBEndTir);
		Object newsynchroBEndTirObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBEndTir", oldsynchroBEndTirObj, newsynchroBEndTirObj);

		Vector targets = getClassListeners(oldsynchroBEndTirObj, newsynchroBEndTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndTirVetoChg( this, oldsynchroBEndTirObj, newsynchroBEndTirObj);
			}
		}

		synchroBEndTir = i;

		doFirePropertyChange("synchroBEndTir", oldsynchroBEndTirObj, newsynchroBEndTirObj);
		targets = getClassListeners(oldsynchroBEndTirObj, newsynchroBEndTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndTirPropChg( this, oldsynchroBEndTirObj, newsynchroBEndTirObj);
			}
		}
	}
	public int	getSynchroBEndTir( ) {
		return synchroBEndTir;
	}
	public void setSynchroBEndTirPhy( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBEndTirPhy = synchroBEndTirPhy;
		Object oldsynchroBEndTirPhyObj = new Integer(oldsynchroBEndTirPhy);
		Object newsynchroBEndTirPhyObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBEndTirPhy", oldsynchroBEndTirPhyObj, newsynchroBEndTirPhyObj);

		Vector targets = getClassListeners(oldsynchroBEndTirPhyObj, newsynchroBEndTirPhyObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndTirPhyVetoChg( this, oldsynchroBEndTirPhyObj, newsynchroBEndTirPhyObj);
			}
		}

		synchroBEndTirPhy = i;

		doFirePropertyChange("synchroBEndTirPhy", oldsynchroBEndTirPhyObj, newsynchroBEndTirPhyObj);
		targets = getClassListeners(oldsynchroBEndTirPhyObj, newsynchroBEndTirPhyObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndTirPhyPropChg( this, oldsynchroBEndTirPhyObj, newsynchroBEndTirPhyObj);
			}
		}
	}
	public int	getSynchroBEndTirPhy( ) {
		return synchroBEndTirPhy;
	}
	public void setSynchroBEndSequenceRec( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBEndSequenceRec = synchroBEndSequenceRec;
		Object oldsynchroBEndSequenceRecObj = new Integer(oldsynchroBEndSequenceRec);
		Object newsynchroBEndSequenceRecObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBEndSequenceRec", oldsynchroBEndSequenceRecObj, newsynchroBEndSequenceRecObj);

		Vector targets = getClassListeners(oldsynchroBEndSequenceRecObj, newsynchroBEndSequenceRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndSequenceRecVetoChg( this, oldsynchroBEndSequenceRecObj, newsynchroBEndSequenceRecObj);
			}
		}

		synchroBEndSequenceRec = i;

		doFirePropertyChange("synchroBEndSequenceRec", oldsynchroBEndSequenceRecObj, newsynchroBEndSequenceRecObj);
		targets = getClassListeners(oldsynchroBEndSequenceRecObj, newsynchroBEndSequenceRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndSequenceRecPropChg( this, oldsynchroBEndSequenceRecObj, newsynchroBEndSequenceRecObj);
			}
		}
	}
	public int	getSynchroBEndSequenceRec( ) {
		return synchroBEndSequenceRec;
	}
	public void setSynchroBEndTirRec( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBEndTirRec = synchroBEndTirRec;
		Object oldsynchroBEndTirRecObj = new Integer(oldsynchroBEndTirRec);
		Object newsynchroBEndTirRecObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBEndTirRec", oldsynchroBEndTirRecObj, newsynchroBEndTirRecObj);

		Vector targets = getClassListeners(oldsynchroBEndTirRecObj, newsynchroBEndTirRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndTirRecVetoChg( this, oldsynchroBEndTirRecObj, newsynchroBEndTirRecObj);
			}
		}

		synchroBEndTirRec = i;

		doFirePropertyChange("synchroBEndTirRec", oldsynchroBEndTirRecObj, newsynchroBEndTirRecObj);
		targets = getClassListeners(oldsynchroBEndTirRecObj, newsynchroBEndTirRecObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndTirRecPropChg( this, oldsynchroBEndTirRecObj, newsynchroBEndTirRecObj);
			}
		}
	}
	public int	getSynchroBEndTirRec( ) {
		return synchroBEndTirRec;
	}
	public void setSynchroBEndSignalDansTir( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsynchroBEndSignalDansTir = synchroBEndSignalDansTir;
		Object oldsynchroBEndSignalDansTirObj = new Integer(oldsynchroBEndSignalDansTir);
		Object newsynchroBEndSignalDansTirObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("synchroBEndSignalDansTir", oldsynchroBEndSignalDansTirObj, newsynchroBEndSignalDansTirObj);

		Vector targets = getClassListeners(oldsynchroBEndSignalDansTirObj, newsynchroBEndSignalDansTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndSignalDansTirVetoChg( this, oldsynchroBEndSignalDansTirObj, newsynchroBEndSignalDansTirObj);
			}
		}

		synchroBEndSignalDansTir = i;

		doFirePropertyChange("synchroBEndSignalDansTir", oldsynchroBEndSignalDansTirObj, newsynchroBEndSignalDansTirObj);
		targets = getClassListeners(oldsynchroBEndSignalDansTirObj, newsynchroBEndSignalDansTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.synchroBEndSignalDansTirPropChg( this, oldsynchroBEndSignalDansTirObj, newsynchroBEndSignalDansTirObj);
			}
		}
	}
	public int	getSynchroBEndSignalDansTir( ) {
		return synchroBEndSignalDansTir;
	}
	public void setSaveAD( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsaveAD = saveAD;
		Object oldsaveADObj = Boolean.valueOf(oldsaveAD);
		Object newsaveADObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("saveAD", oldsaveADObj, newsaveADObj);

		Vector targets = getClassListeners(oldsaveADObj, newsaveADObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.saveADVetoChg( this, oldsaveADObj, newsaveADObj);
			}
		}

		saveAD = b;

		doFirePropertyChange("saveAD", oldsaveADObj, newsaveADObj);
		targets = getClassListeners(oldsaveADObj, newsaveADObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.saveADPropChg( this, oldsaveADObj, newsaveADObj);
			}
		}
	}
	public boolean	getSaveAD( ) {
		return saveAD;
	}
	public void setSaveAscan( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsaveAscan = saveAscan;
		Object oldsaveAscanObj = Boolean.valueOf(oldsaveAscan);
		Object newsaveAscanObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("saveAscan", oldsaveAscanObj, newsaveAscanObj);

		Vector targets = getClassListeners(oldsaveAscanObj, newsaveAscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.saveAscanVetoChg( this, oldsaveAscanObj, newsaveAscanObj);
			}
		}

		saveAscan = b;

		doFirePropertyChange("saveAscan", oldsaveAscanObj, newsaveAscanObj);
		targets = getClassListeners(oldsaveAscanObj, newsaveAscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.saveAscanPropChg( this, oldsaveAscanObj, newsaveAscanObj);
			}
		}
	}
	public boolean	getSaveAscan( ) {
		return saveAscan;
	}
	public void setSaveMaxHard( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsaveMaxHard = saveMaxHard;
		Object oldsaveMaxHardObj = Boolean.valueOf(oldsaveMaxHard);
		Object newsaveMaxHardObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("saveMaxHard", oldsaveMaxHardObj, newsaveMaxHardObj);

		Vector targets = getClassListeners(oldsaveMaxHardObj, newsaveMaxHardObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.saveMaxHardVetoChg( this, oldsaveMaxHardObj, newsaveMaxHardObj);
			}
		}

		saveMaxHard = b;

		doFirePropertyChange("saveMaxHard", oldsaveMaxHardObj, newsaveMaxHardObj);
		targets = getClassListeners(oldsaveMaxHardObj, newsaveMaxHardObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.saveMaxHardPropChg( this, oldsaveMaxHardObj, newsaveMaxHardObj);
			}
		}
	}
	public boolean	getSaveMaxHard( ) {
		return saveMaxHard;
	}
	public void setSaveTfm( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsaveTfm = saveTfm;
		Object oldsaveTfmObj = Boolean.valueOf(oldsaveTfm);
		Object newsaveTfmObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("saveTfm", oldsaveTfmObj, newsaveTfmObj);

		Vector targets = getClassListeners(oldsaveTfmObj, newsaveTfmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.saveTfmVetoChg( this, oldsaveTfmObj, newsaveTfmObj);
			}
		}

		saveTfm = b;

		doFirePropertyChange("saveTfm", oldsaveTfmObj, newsaveTfmObj);
		targets = getClassListeners(oldsaveTfmObj, newsaveTfmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.saveTfmPropChg( this, oldsaveTfmObj, newsaveTfmObj);
			}
		}
	}
	public boolean	getSaveTfm( ) {
		return saveTfm;
	}
	public void setSaveVoiesElem( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsaveVoiesElem = saveVoiesElem;
		Object oldsaveVoiesElemObj = Boolean.valueOf(oldsaveVoiesElem);
		Object newsaveVoiesElemObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("saveVoiesElem", oldsaveVoiesElemObj, newsaveVoiesElemObj);

		Vector targets = getClassListeners(oldsaveVoiesElemObj, newsaveVoiesElemObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.saveVoiesElemVetoChg( this, oldsaveVoiesElemObj, newsaveVoiesElemObj);
			}
		}

		saveVoiesElem = b;

		doFirePropertyChange("saveVoiesElem", oldsaveVoiesElemObj, newsaveVoiesElemObj);
		targets = getClassListeners(oldsaveVoiesElemObj, newsaveVoiesElemObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.saveVoiesElemPropChg( this, oldsaveVoiesElemObj, newsaveVoiesElemObj);
			}
		}
	}
	public boolean	getSaveVoiesElem( ) {
		return saveVoiesElem;
	}
	public void setVisuAscan( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldvisuAscan = visuAscan;
		Object oldvisuAscanObj = Boolean.valueOf(oldvisuAscan);
		Object newvisuAscanObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("visuAscan", oldvisuAscanObj, newvisuAscanObj);

		Vector targets = getClassListeners(oldvisuAscanObj, newvisuAscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.visuAscanVetoChg( this, oldvisuAscanObj, newvisuAscanObj);
			}
		}

		visuAscan = b;

		doFirePropertyChange("visuAscan", oldvisuAscanObj, newvisuAscanObj);
		targets = getClassListeners(oldvisuAscanObj, newvisuAscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.visuAscanPropChg( this, oldvisuAscanObj, newvisuAscanObj);
			}
		}
	}
	public boolean	getVisuAscan( ) {
		return visuAscan;
	}
	public void setPorteSeuil( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldporteSeuil = porteSeuil;
		Object oldporteSeuilObj = Boolean.valueOf(oldporteSeuil);
		Object newporteSeuilObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("porteSeuil", oldporteSeuilObj, newporteSeuilObj);

		Vector targets = getClassListeners(oldporteSeuilObj, newporteSeuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.porteSeuilVetoChg( this, oldporteSeuilObj, newporteSeuilObj);
			}
		}

		porteSeuil = b;

		doFirePropertyChange("porteSeuil", oldporteSeuilObj, newporteSeuilObj);
		targets = getClassListeners(oldporteSeuilObj, newporteSeuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.porteSeuilPropChg( this, oldporteSeuilObj, newporteSeuilObj);
			}
		}
	}
	public boolean	getPorteSeuil( ) {
		return porteSeuil;
	}
	public void setPorteSeuilCondition( int i )
			throws java.beans.PropertyVetoException
	{
		int oldporteSeuilCondition = porteSeuilCondition;
		Object oldporteSeuilConditionObj = new Integer(oldporteSeuilCondition);
		Object newporteSeuilConditionObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("porteSeuilCondition", oldporteSeuilConditionObj, newporteSeuilConditionObj);

		Vector targets = getClassListeners(oldporteSeuilConditionObj, newporteSeuilConditionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.porteSeuilConditionVetoChg( this, oldporteSeuilConditionObj, newporteSeuilConditionObj);
			}
		}

		porteSeuilCondition = i;

		doFirePropertyChange("porteSeuilCondition", oldporteSeuilConditionObj, newporteSeuilConditionObj);
		targets = getClassListeners(oldporteSeuilConditionObj, newporteSeuilConditionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.porteSeuilConditionPropChg( this, oldporteSeuilConditionObj, newporteSeuilConditionObj);
			}
		}
	}
	public int	getPorteSeuilCondition( ) {
		return porteSeuilCondition;
	}
	public DDefaultComboBoxModel	getPorteSeuilConditionComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("PorteSeuilCondition","nom");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getPorteSeuilConditionComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getPorteSeuilConditionComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("PorteSeuilCondition","nom");
			int currentSel = getPorteSeuilCondition();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setPorteSeuilConditionComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("PorteSeuilCondition","nom", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setPorteSeuilCondition( currentSel );
	}

	public void setRedresseResultHard( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldredresseResultHard = redresseResultHard;
		Object oldredresseResultHardObj = Boolean.valueOf(oldredresseResultHard);
		Object newredresseResultHardObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("redresseResultHard", oldredresseResultHardObj, newredresseResultHardObj);

		Vector targets = getClassListeners(oldredresseResultHardObj, newredresseResultHardObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.redresseResultHardVetoChg( this, oldredresseResultHardObj, newredresseResultHardObj);
			}
		}

		redresseResultHard = b;

		doFirePropertyChange("redresseResultHard", oldredresseResultHardObj, newredresseResultHardObj);
		targets = getClassListeners(oldredresseResultHardObj, newredresseResultHardObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.redresseResultHardPropChg( this, oldredresseResultHardObj, newredresseResultHardObj);
			}
		}
	}
	public boolean	getRedresseResultHard( ) {
		return redresseResultHard;
	}
	public void setColorR( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcolorR = colorR;
		Object oldcolorRObj = new Integer(oldcolorR);
		Object newcolorRObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("colorR", oldcolorRObj, newcolorRObj);

		Vector targets = getClassListeners(oldcolorRObj, newcolorRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.colorRVetoChg( this, oldcolorRObj, newcolorRObj);
			}
		}

		colorR = i;

		doFirePropertyChange("colorR", oldcolorRObj, newcolorRObj);
		targets = getClassListeners(oldcolorRObj, newcolorRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.colorRPropChg( this, oldcolorRObj, newcolorRObj);
			}
		}
	}
	public int	getColorR( ) {
		return colorR;
	}
	public void setColorG( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcolorG = colorG;
		Object oldcolorGObj = new Integer(oldcolorG);
		Object newcolorGObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("colorG", oldcolorGObj, newcolorGObj);

		Vector targets = getClassListeners(oldcolorGObj, newcolorGObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.colorGVetoChg( this, oldcolorGObj, newcolorGObj);
			}
		}

		colorG = i;

		doFirePropertyChange("colorG", oldcolorGObj, newcolorGObj);
		targets = getClassListeners(oldcolorGObj, newcolorGObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.colorGPropChg( this, oldcolorGObj, newcolorGObj);
			}
		}
	}
	public int	getColorG( ) {
		return colorG;
	}
	public void setColorB( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcolorB = colorB;
		Object oldcolorBObj = new Integer(oldcolorB);
		Object newcolorBObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("colorB", oldcolorBObj, newcolorBObj);

		Vector targets = getClassListeners(oldcolorBObj, newcolorBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.colorBVetoChg( this, oldcolorBObj, newcolorBObj);
			}
		}

		colorB = i;

		doFirePropertyChange("colorB", oldcolorBObj, newcolorBObj);
		targets = getClassListeners(oldcolorBObj, newcolorBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.colorBPropChg( this, oldcolorBObj, newcolorBObj);
			}
		}
	}
	public int	getColorB( ) {
		return colorB;
	}
	public void setDistanceModeHRs( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] olddistanceModeHRs = distanceModeHRs;

		vetoableChangeListeners.fireVetoableChange("distanceModeHRs", olddistanceModeHRs, b);

		Vector targets = getClassListeners(olddistanceModeHRs, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceModeHRsVetoChg( this, olddistanceModeHRs, b);
			}
		}

		distanceModeHRs = b;

		doFirePropertyChange("distanceModeHRs", olddistanceModeHRs, b);
		targets = getClassListeners(olddistanceModeHRs, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceModeHRsPropChg( this, olddistanceModeHRs, b);
			}
		}
	}
	public boolean[]	getDistanceModeHRs( ) {
		return distanceModeHRs;
	}
	public void setDistanceModeHRsAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean olddistanceModeHRs = distanceModeHRs[indx0];
		Object olddistanceModeHRsObj = Boolean.valueOf(olddistanceModeHRs);
		Object newdistanceModeHRsObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("distanceModeHRs", olddistanceModeHRsObj, newdistanceModeHRsObj);

		Vector targets = getClassListeners(olddistanceModeHRsObj, newdistanceModeHRsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceModeHRsVetoChg( this, olddistanceModeHRsObj, newdistanceModeHRsObj);
			}
		}

		distanceModeHRs[indx0] = b;
		doFirePropertyChange("distanceModeHRs", olddistanceModeHRsObj, newdistanceModeHRsObj);
		targets = getClassListeners(olddistanceModeHRsObj, newdistanceModeHRsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceModeHRsPropChg( this, olddistanceModeHRsObj, newdistanceModeHRsObj);
			}
		}
	}
	public void addDistanceModeHRs( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addDistanceModeHRs(btab);
	}
	public int getDistanceModeHRsLength( ) {
		int ln = 0;
		if( distanceModeHRs != null )
			ln = distanceModeHRs.length;
		return ln;
	}
	public void addDistanceModeHRs( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] olddistanceModeHRs = distanceModeHRs;
		boolean[] newdistanceModeHRs;
		int indxdeb = 0;
		if( olddistanceModeHRs != null ) {
			indxdeb = olddistanceModeHRs.length;
			newdistanceModeHRs = new boolean[indxdeb+b.length];
			System.arraycopy(olddistanceModeHRs, 0, newdistanceModeHRs, 0, indxdeb);
			System.arraycopy(b,0,newdistanceModeHRs, indxdeb, b.length);
		}
		else {
			newdistanceModeHRs = new boolean[b.length];
			System.arraycopy(b,0,newdistanceModeHRs, 0, b.length);
		}

		setDistanceModeHRs(newdistanceModeHRs);
	}
	public boolean	getDistanceModeHRs( int indx0 ) {
		return distanceModeHRs[indx0];
	}

	public void removeDistanceModeHRs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] olddistanceModeHRs = distanceModeHRs;
		boolean[] newdistanceModeHRs = null;
		if( olddistanceModeHRs != null ) {
			if( indx >= olddistanceModeHRs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddistanceModeHRs.length > 1 ) {
				newdistanceModeHRs = new boolean[olddistanceModeHRs.length-1];
				if( indx > 0 )
					System.arraycopy(olddistanceModeHRs,0,newdistanceModeHRs,0,indx);
				if( indx < olddistanceModeHRs.length-1 )
					System.arraycopy(olddistanceModeHRs,indx+1,newdistanceModeHRs,indx,olddistanceModeHRs.length-indx-1);
			}
		}
		setDistanceModeHRs(newdistanceModeHRs);
	}
	public void setNbVoiesElems( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldnbVoiesElems = nbVoiesElems;

		vetoableChangeListeners.fireVetoableChange("nbVoiesElems", oldnbVoiesElems, i);

		Vector targets = getClassListeners(oldnbVoiesElems, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.nbVoiesElemsVetoChg( this, oldnbVoiesElems, i);
			}
		}

		nbVoiesElems = i;

		doFirePropertyChange("nbVoiesElems", oldnbVoiesElems, i);
		targets = getClassListeners(oldnbVoiesElems, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.nbVoiesElemsPropChg( this, oldnbVoiesElems, i);
			}
		}
	}
	public int[]	getNbVoiesElems( ) {
		return nbVoiesElems;
	}
	public void setNbVoiesElemsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldnbVoiesElems = nbVoiesElems[indx0];
		Object oldnbVoiesElemsObj = new Integer(oldnbVoiesElems);
		Object newnbVoiesElemsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbVoiesElems", oldnbVoiesElemsObj, newnbVoiesElemsObj);

		Vector targets = getClassListeners(oldnbVoiesElemsObj, newnbVoiesElemsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.nbVoiesElemsVetoChg( this, oldnbVoiesElemsObj, newnbVoiesElemsObj);
			}
		}

		nbVoiesElems[indx0] = i;
		doFirePropertyChange("nbVoiesElems", oldnbVoiesElemsObj, newnbVoiesElemsObj);
		targets = getClassListeners(oldnbVoiesElemsObj, newnbVoiesElemsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.nbVoiesElemsPropChg( this, oldnbVoiesElemsObj, newnbVoiesElemsObj);
			}
		}
	}
	public void addNbVoiesElems( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addNbVoiesElems(itab);
	}
	public int getNbVoiesElemsLength( ) {
		int ln = 0;
		if( nbVoiesElems != null )
			ln = nbVoiesElems.length;
		return ln;
	}
	public void addNbVoiesElems( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldnbVoiesElems = nbVoiesElems;
		int[] newnbVoiesElems;
		int indxdeb = 0;
		if( oldnbVoiesElems != null ) {
			indxdeb = oldnbVoiesElems.length;
			newnbVoiesElems = new int[indxdeb+i.length];
			System.arraycopy(oldnbVoiesElems, 0, newnbVoiesElems, 0, indxdeb);
			System.arraycopy(i,0,newnbVoiesElems, indxdeb, i.length);
		}
		else {
			newnbVoiesElems = new int[i.length];
			System.arraycopy(i,0,newnbVoiesElems, 0, i.length);
		}

		setNbVoiesElems(newnbVoiesElems);
	}
	public int	getNbVoiesElems( int indx0 ) {
		return nbVoiesElems[indx0];
	}

	public void removeNbVoiesElems( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldnbVoiesElems = nbVoiesElems;
		int[] newnbVoiesElems = null;
		if( oldnbVoiesElems != null ) {
			if( indx >= oldnbVoiesElems.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldnbVoiesElems.length > 1 ) {
				newnbVoiesElems = new int[oldnbVoiesElems.length-1];
				if( indx > 0 )
					System.arraycopy(oldnbVoiesElems,0,newnbVoiesElems,0,indx);
				if( indx < oldnbVoiesElems.length-1 )
					System.arraycopy(oldnbVoiesElems,indx+1,newnbVoiesElems,indx,oldnbVoiesElems.length-indx-1);
			}
		}
		setNbVoiesElems(newnbVoiesElems);
	}
	public void setAlarmHauteurForAcquis( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldalarmHauteurForAcquis = alarmHauteurForAcquis;

		vetoableChangeListeners.fireVetoableChange("alarmHauteurForAcquis", oldalarmHauteurForAcquis, d);

		Vector targets = getClassListeners(oldalarmHauteurForAcquis, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.alarmHauteurForAcquisVetoChg( this, oldalarmHauteurForAcquis, d);
			}
		}

		alarmHauteurForAcquis = d;

		doFirePropertyChange("alarmHauteurForAcquis", oldalarmHauteurForAcquis, d);
		targets = getClassListeners(oldalarmHauteurForAcquis, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.alarmHauteurForAcquisPropChg( this, oldalarmHauteurForAcquis, d);
			}
		}
	}
	public double[]	getAlarmHauteurForAcquis( ) {
		return alarmHauteurForAcquis;
	}
	public void setAlarmHauteurForAcquisAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldalarmHauteurForAcquis = alarmHauteurForAcquis[indx0];
		Object oldalarmHauteurForAcquisObj = new Double(oldalarmHauteurForAcquis);
		Object newalarmHauteurForAcquisObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("alarmHauteurForAcquis", oldalarmHauteurForAcquisObj, newalarmHauteurForAcquisObj);

		Vector targets = getClassListeners(oldalarmHauteurForAcquisObj, newalarmHauteurForAcquisObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.alarmHauteurForAcquisVetoChg( this, oldalarmHauteurForAcquisObj, newalarmHauteurForAcquisObj);
			}
		}

		alarmHauteurForAcquis[indx0] = d;
		doFirePropertyChange("alarmHauteurForAcquis", oldalarmHauteurForAcquisObj, newalarmHauteurForAcquisObj);
		targets = getClassListeners(oldalarmHauteurForAcquisObj, newalarmHauteurForAcquisObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.alarmHauteurForAcquisPropChg( this, oldalarmHauteurForAcquisObj, newalarmHauteurForAcquisObj);
			}
		}
	}
	public void addAlarmHauteurForAcquis( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addAlarmHauteurForAcquis(dtab);
	}
	public int getAlarmHauteurForAcquisLength( ) {
		int ln = 0;
		if( alarmHauteurForAcquis != null )
			ln = alarmHauteurForAcquis.length;
		return ln;
	}
	public void addAlarmHauteurForAcquis( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldalarmHauteurForAcquis = alarmHauteurForAcquis;
		double[] newalarmHauteurForAcquis;
		int indxdeb = 0;
		if( oldalarmHauteurForAcquis != null ) {
			indxdeb = oldalarmHauteurForAcquis.length;
			newalarmHauteurForAcquis = new double[indxdeb+d.length];
			System.arraycopy(oldalarmHauteurForAcquis, 0, newalarmHauteurForAcquis, 0, indxdeb);
			System.arraycopy(d,0,newalarmHauteurForAcquis, indxdeb, d.length);
		}
		else {
			newalarmHauteurForAcquis = new double[d.length];
			System.arraycopy(d,0,newalarmHauteurForAcquis, 0, d.length);
		}

		setAlarmHauteurForAcquis(newalarmHauteurForAcquis);
	}
	public double	getAlarmHauteurForAcquis( int indx0 ) {
		return alarmHauteurForAcquis[indx0];
	}

	public void removeAlarmHauteurForAcquis( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldalarmHauteurForAcquis = alarmHauteurForAcquis;
		double[] newalarmHauteurForAcquis = null;
		if( oldalarmHauteurForAcquis != null ) {
			if( indx >= oldalarmHauteurForAcquis.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldalarmHauteurForAcquis.length > 1 ) {
				newalarmHauteurForAcquis = new double[oldalarmHauteurForAcquis.length-1];
				if( indx > 0 )
					System.arraycopy(oldalarmHauteurForAcquis,0,newalarmHauteurForAcquis,0,indx);
				if( indx < oldalarmHauteurForAcquis.length-1 )
					System.arraycopy(oldalarmHauteurForAcquis,indx+1,newalarmHauteurForAcquis,indx,oldalarmHauteurForAcquis.length-indx-1);
			}
		}
		setAlarmHauteurForAcquis(newalarmHauteurForAcquis);
	}
	public void setDebutCours( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddebutCours = debutCours;

		vetoableChangeListeners.fireVetoableChange("debutCours", olddebutCours, d);

		Vector targets = getClassListeners(olddebutCours, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.debutCoursVetoChg( this, olddebutCours, d);
			}
		}

		debutCours = d;

		doFirePropertyChange("debutCours", olddebutCours, d);
		targets = getClassListeners(olddebutCours, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.debutCoursPropChg( this, olddebutCours, d);
			}
		}
	}
	public double[]	getDebutCours( ) {
		return debutCours;
	}
	public void setDebutCoursAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddebutCours = debutCours[indx0];
		Object olddebutCoursObj = new Double(olddebutCours);
		Object newdebutCoursObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("debutCours", olddebutCoursObj, newdebutCoursObj);

		Vector targets = getClassListeners(olddebutCoursObj, newdebutCoursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.debutCoursVetoChg( this, olddebutCoursObj, newdebutCoursObj);
			}
		}

		debutCours[indx0] = d;
		doFirePropertyChange("debutCours", olddebutCoursObj, newdebutCoursObj);
		targets = getClassListeners(olddebutCoursObj, newdebutCoursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.debutCoursPropChg( this, olddebutCoursObj, newdebutCoursObj);
			}
		}
	}
	public void addDebutCours( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDebutCours(dtab);
	}
	public int getDebutCoursLength( ) {
		int ln = 0;
		if( debutCours != null )
			ln = debutCours.length;
		return ln;
	}
	public void addDebutCours( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddebutCours = debutCours;
		double[] newdebutCours;
		int indxdeb = 0;
		if( olddebutCours != null ) {
			indxdeb = olddebutCours.length;
			newdebutCours = new double[indxdeb+d.length];
			System.arraycopy(olddebutCours, 0, newdebutCours, 0, indxdeb);
			System.arraycopy(d,0,newdebutCours, indxdeb, d.length);
		}
		else {
			newdebutCours = new double[d.length];
			System.arraycopy(d,0,newdebutCours, 0, d.length);
		}

		setDebutCours(newdebutCours);
	}
	public double	getDebutCours( int indx0 ) {
		return debutCours[indx0];
	}

	public void removeDebutCours( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddebutCours = debutCours;
		double[] newdebutCours = null;
		if( olddebutCours != null ) {
			if( indx >= olddebutCours.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddebutCours.length > 1 ) {
				newdebutCours = new double[olddebutCours.length-1];
				if( indx > 0 )
					System.arraycopy(olddebutCours,0,newdebutCours,0,indx);
				if( indx < olddebutCours.length-1 )
					System.arraycopy(olddebutCours,indx+1,newdebutCours,indx,olddebutCours.length-indx-1);
			}
		}
		setDebutCours(newdebutCours);
	}
	public void setLargeurCours( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldlargeurCours = largeurCours;

		vetoableChangeListeners.fireVetoableChange("largeurCours", oldlargeurCours, d);

		Vector targets = getClassListeners(oldlargeurCours, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.largeurCoursVetoChg( this, oldlargeurCours, d);
			}
		}

		largeurCours = d;

		doFirePropertyChange("largeurCours", oldlargeurCours, d);
		targets = getClassListeners(oldlargeurCours, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.largeurCoursPropChg( this, oldlargeurCours, d);
			}
		}
	}
	public double[]	getLargeurCours( ) {
		return largeurCours;
	}
	public void setLargeurCoursAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldlargeurCours = largeurCours[indx0];
		Object oldlargeurCoursObj = new Double(oldlargeurCours);
		Object newlargeurCoursObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("largeurCours", oldlargeurCoursObj, newlargeurCoursObj);

		Vector targets = getClassListeners(oldlargeurCoursObj, newlargeurCoursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.largeurCoursVetoChg( this, oldlargeurCoursObj, newlargeurCoursObj);
			}
		}

		largeurCours[indx0] = d;
		doFirePropertyChange("largeurCours", oldlargeurCoursObj, newlargeurCoursObj);
		targets = getClassListeners(oldlargeurCoursObj, newlargeurCoursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.largeurCoursPropChg( this, oldlargeurCoursObj, newlargeurCoursObj);
			}
		}
	}
	public void addLargeurCours( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addLargeurCours(dtab);
	}
	public int getLargeurCoursLength( ) {
		int ln = 0;
		if( largeurCours != null )
			ln = largeurCours.length;
		return ln;
	}
	public void addLargeurCours( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldlargeurCours = largeurCours;
		double[] newlargeurCours;
		int indxdeb = 0;
		if( oldlargeurCours != null ) {
			indxdeb = oldlargeurCours.length;
			newlargeurCours = new double[indxdeb+d.length];
			System.arraycopy(oldlargeurCours, 0, newlargeurCours, 0, indxdeb);
			System.arraycopy(d,0,newlargeurCours, indxdeb, d.length);
		}
		else {
			newlargeurCours = new double[d.length];
			System.arraycopy(d,0,newlargeurCours, 0, d.length);
		}

		setLargeurCours(newlargeurCours);
	}
	public double	getLargeurCours( int indx0 ) {
		return largeurCours[indx0];
	}

	public void removeLargeurCours( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldlargeurCours = largeurCours;
		double[] newlargeurCours = null;
		if( oldlargeurCours != null ) {
			if( indx >= oldlargeurCours.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldlargeurCours.length > 1 ) {
				newlargeurCours = new double[oldlargeurCours.length-1];
				if( indx > 0 )
					System.arraycopy(oldlargeurCours,0,newlargeurCours,0,indx);
				if( indx < oldlargeurCours.length-1 )
					System.arraycopy(oldlargeurCours,indx+1,newlargeurCours,indx,oldlargeurCours.length-indx-1);
			}
		}
		setLargeurCours(newlargeurCours);
	}
	public void setHauteurCours( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldhauteurCours = hauteurCours;

		vetoableChangeListeners.fireVetoableChange("hauteurCours", oldhauteurCours, d);

		Vector targets = getClassListeners(oldhauteurCours, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.hauteurCoursVetoChg( this, oldhauteurCours, d);
			}
		}

		hauteurCours = d;

		doFirePropertyChange("hauteurCours", oldhauteurCours, d);
		targets = getClassListeners(oldhauteurCours, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.hauteurCoursPropChg( this, oldhauteurCours, d);
			}
		}
	}
	public double[]	getHauteurCours( ) {
		return hauteurCours;
	}
	public void setHauteurCoursAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldhauteurCours = hauteurCours[indx0];
		Object oldhauteurCoursObj = new Double(oldhauteurCours);
		Object newhauteurCoursObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("hauteurCours", oldhauteurCoursObj, newhauteurCoursObj);

		Vector targets = getClassListeners(oldhauteurCoursObj, newhauteurCoursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.hauteurCoursVetoChg( this, oldhauteurCoursObj, newhauteurCoursObj);
			}
		}

		hauteurCours[indx0] = d;
		doFirePropertyChange("hauteurCours", oldhauteurCoursObj, newhauteurCoursObj);
		targets = getClassListeners(oldhauteurCoursObj, newhauteurCoursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.hauteurCoursPropChg( this, oldhauteurCoursObj, newhauteurCoursObj);
			}
		}
	}
	public void addHauteurCours( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addHauteurCours(dtab);
	}
	public int getHauteurCoursLength( ) {
		int ln = 0;
		if( hauteurCours != null )
			ln = hauteurCours.length;
		return ln;
	}
	public void addHauteurCours( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldhauteurCours = hauteurCours;
		double[] newhauteurCours;
		int indxdeb = 0;
		if( oldhauteurCours != null ) {
			indxdeb = oldhauteurCours.length;
			newhauteurCours = new double[indxdeb+d.length];
			System.arraycopy(oldhauteurCours, 0, newhauteurCours, 0, indxdeb);
			System.arraycopy(d,0,newhauteurCours, indxdeb, d.length);
		}
		else {
			newhauteurCours = new double[d.length];
			System.arraycopy(d,0,newhauteurCours, 0, d.length);
		}

		setHauteurCours(newhauteurCours);
	}
	public double	getHauteurCours( int indx0 ) {
		return hauteurCours[indx0];
	}

	public void removeHauteurCours( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldhauteurCours = hauteurCours;
		double[] newhauteurCours = null;
		if( oldhauteurCours != null ) {
			if( indx >= oldhauteurCours.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldhauteurCours.length > 1 ) {
				newhauteurCours = new double[oldhauteurCours.length-1];
				if( indx > 0 )
					System.arraycopy(oldhauteurCours,0,newhauteurCours,0,indx);
				if( indx < oldhauteurCours.length-1 )
					System.arraycopy(oldhauteurCours,indx+1,newhauteurCours,indx,oldhauteurCours.length-indx-1);
			}
		}
		setHauteurCours(newhauteurCours);
	}
	public void setAmplitudeCourNews( double[][] d )
			throws java.beans.PropertyVetoException
	{
		double[][] oldamplitudeCourNews = amplitudeCourNews;

		vetoableChangeListeners.fireVetoableChange("amplitudeCourNews", oldamplitudeCourNews, d);

		Vector targets = getClassListeners(oldamplitudeCourNews, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.amplitudeCourNewsVetoChg( this, oldamplitudeCourNews, d);
			}
		}

		amplitudeCourNews = d;

		doFirePropertyChange("amplitudeCourNews", oldamplitudeCourNews, d);
		targets = getClassListeners(oldamplitudeCourNews, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.amplitudeCourNewsPropChg( this, oldamplitudeCourNews, d);
			}
		}
	}
	public double[][]	getAmplitudeCourNews( ) {
		return amplitudeCourNews;
	}
	public void setAmplitudeCourNewsAt( double d, int indx0, int indx1 )
			throws java.beans.PropertyVetoException
	{
		double oldamplitudeCourNews = amplitudeCourNews[indx0][indx1];
		Object oldamplitudeCourNewsObj = new Double(oldamplitudeCourNews);
		Object newamplitudeCourNewsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("amplitudeCourNews", oldamplitudeCourNewsObj, newamplitudeCourNewsObj);

		Vector targets = getClassListeners(oldamplitudeCourNewsObj, newamplitudeCourNewsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.amplitudeCourNewsVetoChg( this, oldamplitudeCourNewsObj, newamplitudeCourNewsObj);
			}
		}

		amplitudeCourNews[indx0][indx1] = d;
		doFirePropertyChange("amplitudeCourNews", oldamplitudeCourNewsObj, newamplitudeCourNewsObj);
		targets = getClassListeners(oldamplitudeCourNewsObj, newamplitudeCourNewsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.amplitudeCourNewsPropChg( this, oldamplitudeCourNewsObj, newamplitudeCourNewsObj);
			}
		}
	}
	public double	getAmplitudeCourNews( int indx0, int indx1 ) {
		return amplitudeCourNews[indx0][indx1];
	}

	public void setDistanceCourNews( double[][] d )
			throws java.beans.PropertyVetoException
	{
		double[][] olddistanceCourNews = distanceCourNews;

		vetoableChangeListeners.fireVetoableChange("distanceCourNews", olddistanceCourNews, d);

		Vector targets = getClassListeners(olddistanceCourNews, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceCourNewsVetoChg( this, olddistanceCourNews, d);
			}
		}

		distanceCourNews = d;

		doFirePropertyChange("distanceCourNews", olddistanceCourNews, d);
		targets = getClassListeners(olddistanceCourNews, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceCourNewsPropChg( this, olddistanceCourNews, d);
			}
		}
	}
	public double[][]	getDistanceCourNews( ) {
		return distanceCourNews;
	}
	public void setDistanceCourNewsAt( double d, int indx0, int indx1 )
			throws java.beans.PropertyVetoException
	{
		double olddistanceCourNews = distanceCourNews[indx0][indx1];
		Object olddistanceCourNewsObj = new Double(olddistanceCourNews);
		Object newdistanceCourNewsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("distanceCourNews", olddistanceCourNewsObj, newdistanceCourNewsObj);

		Vector targets = getClassListeners(olddistanceCourNewsObj, newdistanceCourNewsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceCourNewsVetoChg( this, olddistanceCourNewsObj, newdistanceCourNewsObj);
			}
		}

		distanceCourNews[indx0][indx1] = d;
		doFirePropertyChange("distanceCourNews", olddistanceCourNewsObj, newdistanceCourNewsObj);
		targets = getClassListeners(olddistanceCourNewsObj, newdistanceCourNewsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceCourNewsPropChg( this, olddistanceCourNewsObj, newdistanceCourNewsObj);
			}
		}
	}
	public double	getDistanceCourNews( int indx0, int indx1 ) {
		return distanceCourNews[indx0][indx1];
	}

	public void setDistanceHDCourNews( double[][] d )
			throws java.beans.PropertyVetoException
	{
		double[][] olddistanceHDCourNews = distanceHDCourNews;

		vetoableChangeListeners.fireVetoableChange("distanceHDCourNews", olddistanceHDCourNews, d);

		Vector targets = getClassListeners(olddistanceHDCourNews, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceHDCourNewsVetoChg( this, olddistanceHDCourNews, d);
			}
		}

		distanceHDCourNews = d;

		doFirePropertyChange("distanceHDCourNews", olddistanceHDCourNews, d);
		targets = getClassListeners(olddistanceHDCourNews, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceHDCourNewsPropChg( this, olddistanceHDCourNews, d);
			}
		}
	}
	public double[][]	getDistanceHDCourNews( ) {
		return distanceHDCourNews;
	}
	public void setDistanceHDCourNewsAt( double d, int indx0, int indx1 )
			throws java.beans.PropertyVetoException
	{
		double olddistanceHDCourNews = distanceHDCourNews[indx0][indx1];
		Object olddistanceHDCourNewsObj = new Double(olddistanceHDCourNews);
		Object newdistanceHDCourNewsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("distanceHDCourNews", olddistanceHDCourNewsObj, newdistanceHDCourNewsObj);

		Vector targets = getClassListeners(olddistanceHDCourNewsObj, newdistanceHDCourNewsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceHDCourNewsVetoChg( this, olddistanceHDCourNewsObj, newdistanceHDCourNewsObj);
			}
		}

		distanceHDCourNews[indx0][indx1] = d;
		doFirePropertyChange("distanceHDCourNews", olddistanceHDCourNewsObj, newdistanceHDCourNewsObj);
		targets = getClassListeners(olddistanceHDCourNewsObj, newdistanceHDCourNewsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteListener target = (PorteListener)targets.elementAt(ii);
				target.distanceHDCourNewsPropChg( this, olddistanceHDCourNewsObj, newdistanceHDCourNewsObj);
			}
		}
	}
	public double	getDistanceHDCourNews( int indx0, int indx1 ) {
		return distanceHDCourNews[indx0][indx1];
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
	public synchronized void addPorteListener(PorteListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removePorteListener(PorteListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Porte
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Porte getPorte( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Porte )
				return (Porte)path[i];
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
			Porte leclone = (Porte)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			leclone.addVetoableChangeListener( new PorteRangeVetoListener() );
			if( debuts != null ) leclone.debuts = debuts.clone();
			if( largeurs != null ) leclone.largeurs = largeurs.clone();
			if( hauteurs != null ) leclone.hauteurs = hauteurs.clone();
			if( deltaTs != null ) leclone.deltaTs = deltaTs.clone();
			if( conditionStockages != null ) leclone.conditionStockages = conditionStockages.clone();
			if( distanceModeHRs != null ) leclone.distanceModeHRs = distanceModeHRs.clone();
			if( nbVoiesElems != null ) leclone.nbVoiesElems = nbVoiesElems.clone();
			if( alarmHauteurForAcquis != null ) leclone.alarmHauteurForAcquis = alarmHauteurForAcquis.clone();
			if( debutCours != null ) leclone.debutCours = debutCours.clone();
			if( largeurCours != null ) leclone.largeurCours = largeurCours.clone();
			if( hauteurCours != null ) leclone.hauteurCours = hauteurCours.clone();
			leclone.amplitudeCourNews = cloneTab2(amplitudeCourNews);
			leclone.distanceCourNews = cloneTab2(distanceCourNews);
			leclone.distanceHDCourNews = cloneTab2(distanceHDCourNews);
			return leclone;
		}
		catch( CloneNotSupportedException ce ) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	private static double[][] cloneTab2( double[][] t ) {
		if( t == null )
			return null;
		double[][] c = t.clone();
		for( int i = 0; i < c.length; i++ )
			if( c[i] != null )
				c[i] = c[i].clone();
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
		if( obj == null || !(obj instanceof Porte) )
			return false;
		if( DCloneable.class.isAssignableFrom(Porte.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Porte o = (Porte)obj;
		if( nom ==  null ) {
			if( o.nom != null)
					return false;
		}
		else {
			if( !nom.equals(o.nom))
				return false;
		}
		if( id ==  null ) {
			if( o.id != null)
					return false;
		}
		else {
			if( !id.equals(o.id))
				return false;
		}
		if( index != o.index)
			return false;
		if( mode != o.mode)
			return false;
		if( nbEcho != o.nbEcho)
			return false;
		if( etat != o.etat)
			return false;
		if( enabled != o.enabled)
			return false;
		if( settingMode != o.settingMode)
			return false;
		if( voie != o.voie)
			return false;
		if( debuts != o.debuts)
			return false;
		if( largeurs != o.largeurs)
			return false;
		if( hauteurs != o.hauteurs)
			return false;
		if( deltaTs != o.deltaTs)
			return false;
		if( conditionStockages != o.conditionStockages)
			return false;
		if( synchroStart != o.synchroStart)
			return false;
		if( synchroEnd != o.synchroEnd)
			return false;
		if( synchroHaut != o.synchroHaut)
			return false;
		if( synchroDacNum != o.synchroDacNum)
			return false;
		if( synchroBCoeff != o.synchroBCoeff)
			return false;
		if( synchroBRafale != o.synchroBRafale)
			return false;
		if( synchroBSequence != o.synchroBSequence)
			return false;
		if( synchroBTir != o.synchroBTir)
			return false;
		if( synchroBTirPhy != o.synchroBTirPhy)
			return false;
		if( synchroBSequenceRec != o.synchroBSequenceRec)
			return false;
		if( synchroBTirRec != o.synchroBTirRec)
			return false;
		if( synchroBSignalDansTir != o.synchroBSignalDansTir)
			return false;
		if( synchroBPorte != o.synchroBPorte)
			return false;
		if( synchroBEndCoeff != o.synchroBEndCoeff)
			return false;
		if( synchroBEndPorte != o.synchroBEndPorte)
			return false;
		if( synchroBEndRafale != o.synchroBEndRafale)
			return false;
		if( synchroBEndSequence != o.synchroBEndSequence)
			return false;
		if( synchroBEndTir != o.synchroBEndTir)
			return false;
		if( synchroBEndTirPhy != o.synchroBEndTirPhy)
			return false;
		if( synchroBEndSequenceRec != o.synchroBEndSequenceRec)
			return false;
		if( synchroBEndTirRec != o.synchroBEndTirRec)
			return false;
		if( synchroBEndSignalDansTir != o.synchroBEndSignalDansTir)
			return false;
		if( saveAD != o.saveAD)
			return false;
		if( saveAscan != o.saveAscan)
			return false;
		if( saveMaxHard != o.saveMaxHard)
			return false;
		if( saveTfm != o.saveTfm)
			return false;
		if( saveVoiesElem != o.saveVoiesElem)
			return false;
		if( visuAscan != o.visuAscan)
			return false;
		if( porteSeuil != o.porteSeuil)
			return false;
		if( porteSeuilCondition != o.porteSeuilCondition)
			return false;
		if( redresseResultHard != o.redresseResultHard)
			return false;
		if( colorR != o.colorR)
			return false;
		if( colorG != o.colorG)
			return false;
		if( colorB != o.colorB)
			return false;
		if( distanceModeHRs != o.distanceModeHRs)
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
			Porte o = (Porte)objclone;
			
			setNom(o.nom);
			setId(o.id);
			setIndex(o.index);
			setMode(o.mode);
			setNbEcho(o.nbEcho);
			setEtat(o.etat);
			setEnabled(o.enabled);
			setSettingMode(o.settingMode);
			setVoie(o.voie);
			setDebuts(o.debuts);
			setLargeurs(o.largeurs);
			setHauteurs(o.hauteurs);
			setDeltaTs(o.deltaTs);
			setConditionStockages(o.conditionStockages);
			setSynchroStart(o.synchroStart);
			setSynchroEnd(o.synchroEnd);
			setSynchroHaut(o.synchroHaut);
			setSynchroDacNum(o.synchroDacNum);
			setSynchroBCoeff(o.synchroBCoeff);
			setSynchroBRafale(o.synchroBRafale);
			setSynchroBSequence(o.synchroBSequence);
			setSynchroBTir(o.synchroBTir);
			setSynchroBTirPhy(o.synchroBTirPhy);
			setSynchroBSequenceRec(o.synchroBSequenceRec);
			setSynchroBTirRec(o.synchroBTirRec);
			setSynchroBSignalDansTir(o.synchroBSignalDansTir);
			setSynchroBPorte(o.synchroBPorte);
			setSynchroBEndCoeff(o.synchroBEndCoeff);
			setSynchroBEndPorte(o.synchroBEndPorte);
			setSynchroBEndRafale(o.synchroBEndRafale);
			setSynchroBEndSequence(o.synchroBEndSequence);
			setSynchroBEndTir(o.synchroBEndTir);
			setSynchroBEndTirPhy(o.synchroBEndTirPhy);
			setSynchroBEndSequenceRec(o.synchroBEndSequenceRec);
			setSynchroBEndTirRec(o.synchroBEndTirRec);
			setSynchroBEndSignalDansTir(o.synchroBEndSignalDansTir);
			setSaveAD(o.saveAD);
			setSaveAscan(o.saveAscan);
			setSaveMaxHard(o.saveMaxHard);
			setSaveTfm(o.saveTfm);
			setSaveVoiesElem(o.saveVoiesElem);
			setVisuAscan(o.visuAscan);
			setPorteSeuil(o.porteSeuil);
			setPorteSeuilCondition(o.porteSeuilCondition);
			setRedresseResultHard(o.redresseResultHard);
			setColorR(o.colorR);
			setColorG(o.colorG);
			setColorB(o.colorB);
			setDistanceModeHRs(o.distanceModeHRs);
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
		if( "nom".equals(propertyname) )
			return true;
		if( "id".equals(propertyname) )
			return true;
		if( "index".equals(propertyname) )
			return true;
		if( "mode".equals(propertyname) )
			return true;
		if( "nbEcho".equals(propertyname) )
			return true;
		if( "etat".equals(propertyname) )
			return true;
		if( "enabled".equals(propertyname) )
			return true;
		if( "settingMode".equals(propertyname) )
			return true;
		if( "voie".equals(propertyname) )
			return true;
		if( "debuts".equals(propertyname) )
			return true;
		if( "largeurs".equals(propertyname) )
			return true;
		if( "hauteurs".equals(propertyname) )
			return true;
		if( "deltaTs".equals(propertyname) )
			return true;
		if( "conditionStockages".equals(propertyname) )
			return true;
		if( "synchroStart".equals(propertyname) )
			return true;
		if( "synchroEnd".equals(propertyname) )
			return true;
		if( "synchroHaut".equals(propertyname) )
			return true;
		if( "synchroDacNum".equals(propertyname) )
			return true;
		if( "synchroBCoeff".equals(propertyname) )
			return true;
		if( "synchroBRafale".equals(propertyname) )
			return true;
		if( "synchroBSequence".equals(propertyname) )
			return true;
		if( "synchroBTir".equals(propertyname) )
			return true;
		if( "synchroBTirPhy".equals(propertyname) )
			return true;
		if( "synchroBSequenceRec".equals(propertyname) )
			return true;
		if( "synchroBTirRec".equals(propertyname) )
			return true;
		if( "synchroBSignalDansTir".equals(propertyname) )
			return true;
		if( "synchroBPorte".equals(propertyname) )
			return true;
		if( "synchroBEndCoeff".equals(propertyname) )
			return true;
		if( "synchroBEndPorte".equals(propertyname) )
			return true;
		if( "synchroBEndRafale".equals(propertyname) )
			return true;
		if( "synchroBEndSequence".equals(propertyname) )
			return true;
		if( "synchroBEndTir".equals(propertyname) )
			return true;
		if( "synchroBEndTirPhy".equals(propertyname) )
			return true;
		if( "synchroBEndSequenceRec".equals(propertyname) )
			return true;
		if( "synchroBEndTirRec".equals(propertyname) )
			return true;
		if( "synchroBEndSignalDansTir".equals(propertyname) )
			return true;
		if( "saveAD".equals(propertyname) )
			return true;
		if( "saveAscan".equals(propertyname) )
			return true;
		if( "saveMaxHard".equals(propertyname) )
			return true;
		if( "saveTfm".equals(propertyname) )
			return true;
		if( "saveVoiesElem".equals(propertyname) )
			return true;
		if( "visuAscan".equals(propertyname) )
			return true;
		if( "porteSeuil".equals(propertyname) )
			return true;
		if( "porteSeuilCondition".equals(propertyname) )
			return true;
		if( "redresseResultHard".equals(propertyname) )
			return true;
		if( "colorR".equals(propertyname) )
			return true;
		if( "colorG".equals(propertyname) )
			return true;
		if( "colorB".equals(propertyname) )
			return true;
		if( "distanceModeHRs".equals(propertyname) )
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
		return new PorteDataSourceSupport( );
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

	/** condition de stockage du premier tir, 0 si aucune */
	public int getConditionStockage() {
		return getConditionStockagesLength() > 0 ? getConditionStockages(0) : 0;
	}
	/** decalage temporel du premier tir, 0 si aucun */
	public double getDeltaT() {
		return getDeltaTsLength() > 0 ? getDeltaTs(0) : 0.0;
	}

	protected class PorteDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected PorteDataSourceSupport() {
			super(Porte.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Porte.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Porte.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(46);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createNomDataItemProducer());
			itemlist.add(createIdDataItemProducer());
			itemlist.add(createIndexDataItemProducer());
			itemlist.add(createModeDataItemProducer());
			itemlist.add(createNbEchoDataItemProducer());
			itemlist.add(createEtatDataItemProducer());
			itemlist.add(createEnabledDataItemProducer());
			itemlist.add(createSelectedDataItemProducer());
			itemlist.add(createSettingModeDataItemProducer());
			itemlist.add(createVoieDataItemProducer());
			itemlist.add(createSynchroStartDataItemProducer());
			itemlist.add(createSynchroEndDataItemProducer());
			itemlist.add(createSynchroHautDataItemProducer());
			itemlist.add(createSynchroDacNumDataItemProducer());
			itemlist.add(createSynchroBCoeffDataItemProducer());
			itemlist.add(createSynchroBRafaleDataItemProducer());
			itemlist.add(createSynchroBSequenceDataItemProducer());
			itemlist.add(createSynchroBTirDataItemProducer());
			itemlist.add(createSynchroBTirPhyDataItemProducer());
			itemlist.add(createSynchroBSequenceRecDataItemProducer());
			itemlist.add(createSynchroBTirRecDataItemProducer());
			itemlist.add(createSynchroBSignalDansTirDataItemProducer());
			itemlist.add(createSynchroBPorteDataItemProducer());
			itemlist.add(createSynchroBEndCoeffDataItemProducer());
			itemlist.add(createSynchroBEndPorteDataItemProducer());
			itemlist.add(createSynchroBEndRafaleDataItemProducer());
			itemlist.add(createSynchroBEndSequenceDataItemProducer());
			itemlist.add(createSynchroBEndTirDataItemProducer());
			itemlist.add(createSynchroBEndTirPhyDataItemProducer());
			itemlist.add(createSynchroBEndSequenceRecDataItemProducer());
			itemlist.add(createSynchroBEndTirRecDataItemProducer());
			itemlist.add(createSynchroBEndSignalDansTirDataItemProducer());
			itemlist.add(createSaveADDataItemProducer());
			itemlist.add(createSaveAscanDataItemProducer());
			itemlist.add(createSaveMaxHardDataItemProducer());
			itemlist.add(createSaveTfmDataItemProducer());
			itemlist.add(createSaveVoiesElemDataItemProducer());
			itemlist.add(createVisuAscanDataItemProducer());
			itemlist.add(createPorteSeuilDataItemProducer());
			itemlist.add(createPorteSeuilConditionDataItemProducer());
			itemlist.add(createRedresseResultHardDataItemProducer());
			itemlist.add(createColorRDataItemProducer());
			itemlist.add(createColorGDataItemProducer());
			itemlist.add(createColorBDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNomDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "nom");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "id");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "index");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "mode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbEchoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "nbEcho");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEtatDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "etat");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEnabledDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "enabled");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "selected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSettingModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "settingMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createVoieDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "voie");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroStartDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroStart");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroEndDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroEnd");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroHautDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroHaut");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroDacNumDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroDacNum");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBCoeffDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBCoeff");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBRafaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBRafale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBSequenceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBSequence");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBTirDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBTir");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBTirPhyDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBTirPhy");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBSequenceRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBSequenceRec");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBTirRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBTirRec");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBSignalDansTirDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBSignalDansTir");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBPorte");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBEndCoeffDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBEndCoeff");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBEndPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBEndPorte");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBEndRafaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBEndRafale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBEndSequenceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBEndSequence");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBEndTirDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBEndTir");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBEndTirPhyDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBEndTirPhy");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBEndSequenceRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBEndSequenceRec");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBEndTirRecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBEndTirRec");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroBEndSignalDansTirDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "synchroBEndSignalDansTir");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSaveADDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "saveAD");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSaveAscanDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "saveAscan");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSaveMaxHardDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "saveMaxHard");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSaveTfmDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "saveTfm");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSaveVoiesElemDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "saveVoiesElem");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createVisuAscanDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "visuAscan");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPorteSeuilDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "porteSeuil");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPorteSeuilConditionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "porteSeuilCondition");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRedresseResultHardDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "redresseResultHard");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createColorRDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "colorR");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createColorGDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "colorG");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createColorBDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Porte.this, "colorB");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
