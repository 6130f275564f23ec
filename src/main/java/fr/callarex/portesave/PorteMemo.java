/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : portesave_1_0.dtd
*	tag XML    : <PorteMemo>
*/
package fr.callarex.portesave;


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


public class PorteMemo 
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
	private transient String		titre = "Porte";
	private transient String		toolTip = "Memo d'une porte";
	private String		nom = "Porte";
	private double		debut = 0.0;
	private double		largeur = 1.0;
	private double		hauteur = 20.0;
	private double		deltaT = 0.0;
	private int		conditionStockage = 0;
	private int		mode = 8;
	private int		nbEcho = 1;
	private boolean		etat = true;
	private int		synchroStart = 0;
	private int		synchroEnd = 0;
	private int		synchroHaut = 0;
	private boolean		saveAD = true;
	private boolean		saveAscan = false;
	private boolean		saveVoiesElem = false;
	private boolean		visuAscan = true;
	private boolean		porteSeuil = false;
	private int		porteSeuilCondition = 0;
	private int		colorR = 255;
	private int		colorG = 0;
	private int		colorB = 0;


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
	public PorteMemo() {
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.nomVetoChg( this, oldnom, s);
			}
		}

		nom = s;

		doFirePropertyChange("nom", oldnom, s);
		targets = getClassListeners(oldnom, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.nomPropChg( this, oldnom, s);
			}
		}
	}
	public String	getNom( ) {
		return nom;
	}
	public void setDebut( double d )
			throws java.beans.PropertyVetoException
	{
		double olddebut = debut;
		Object olddebutObj = new Double(olddebut);
		Object newdebutObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("debut", olddebutObj, newdebutObj);

		Vector targets = getClassListeners(olddebutObj, newdebutObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.debutVetoChg( this, olddebutObj, newdebutObj);
			}
		}

		debut = d;

		doFirePropertyChange("debut", olddebutObj, newdebutObj);
		targets = getClassListeners(olddebutObj, newdebutObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.debutPropChg( this, olddebutObj, newdebutObj);
			}
		}
	}
	public double	getDebut( ) {
		return debut;
	}
	public void setLargeur( double d )
			throws java.beans.PropertyVetoException
	{
		double oldlargeur = largeur;
		Object oldlargeurObj = new Double(oldlargeur);
		Object newlargeurObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("largeur", oldlargeurObj, newlargeurObj);

		Vector targets = getClassListeners(oldlargeurObj, newlargeurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.largeurVetoChg( this, oldlargeurObj, newlargeurObj);
			}
		}

		largeur = d;

		doFirePropertyChange("largeur", oldlargeurObj, newlargeurObj);
		targets = getClassListeners(oldlargeurObj, newlargeurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.largeurPropChg( this, oldlargeurObj, newlargeurObj);
			}
		}
	}
	public double	getLargeur( ) {
		return largeur;
	}
	public void setHauteur( double d )
			throws java.beans.PropertyVetoException
	{
		double oldhauteur = hauteur;
		Object oldhauteurObj = new Double(oldhauteur);
		Object newhauteurObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("hauteur", oldhauteurObj, newhauteurObj);

		Vector targets = getClassListeners(oldhauteurObj, newhauteurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.hauteurVetoChg( this, oldhauteurObj, newhauteurObj);
			}
		}

		hauteur = d;

		doFirePropertyChange("hauteur", oldhauteurObj, newhauteurObj);
		targets = getClassListeners(oldhauteurObj, newhauteurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.hauteurPropChg( this, oldhauteurObj, newhauteurObj);
			}
		}
	}
	public double	getHauteur( ) {
		return hauteur;
	}
	public void setDeltaT( double d )
			throws java.beans.PropertyVetoException
	{
		double olddeltaT = deltaT;
		Object olddeltaTObj = new Double(olddeltaT);
		Object newdeltaTObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("deltaT", olddeltaTObj, newdeltaTObj);

		Vector targets = getClassListeners(olddeltaTObj, newdeltaTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.deltaTVetoChg( this, olddeltaTObj, newdeltaTObj);
			}
		}

		deltaT = d;

		doFirePropertyChange("deltaT", olddeltaTObj, newdeltaTObj);
		targets = getClassListeners(olddeltaTObj, newdeltaTObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.deltaTPropChg( this, olddeltaTObj, newdeltaTObj);
			}
		}
	}
	public double	getDeltaT( ) {
		return deltaT;
	}
	public void setConditionStockage( int i )
			throws java.beans.PropertyVetoException
	{
		int oldconditionStockage = conditionStockage;
		Object oldconditionStockageObj = new Integer(oldconditionStockage);
		Object newconditionStockageObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("conditionStockage", oldconditionStockageObj, newconditionStockageObj);

		Vector targets = getClassListeners(oldconditionStockageObj, newconditionStockageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.conditionStockageVetoChg( this, oldconditionStockageObj, newconditionStockageObj);
			}
		}

		conditionStockage = i;

		doFirePropertyChange("conditionStockage", oldconditionStockageObj, newconditionStockageObj);
		targets = getClassListeners(oldconditionStockageObj, newconditionStockageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.conditionStockagePropChg( this, oldconditionStockageObj, newconditionStockageObj);
			}
		}
	}
	public int	getConditionStockage( ) {
		return conditionStockage;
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.modeVetoChg( this, oldmodeObj, newmodeObj);
			}
		}

		mode = i;

		doFirePropertyChange("mode", oldmodeObj, newmodeObj);
		targets = getClassListeners(oldmodeObj, newmodeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.nbEchoVetoChg( this, oldnbEchoObj, newnbEchoObj);
			}
		}

		nbEcho = i;

		doFirePropertyChange("nbEcho", oldnbEchoObj, newnbEchoObj);
		targets = getClassListeners(oldnbEchoObj, newnbEchoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.etatVetoChg( this, oldetatObj, newetatObj);
			}
		}

		etat = b;

		doFirePropertyChange("etat", oldetatObj, newetatObj);
		targets = getClassListeners(oldetatObj, newetatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.etatPropChg( this, oldetatObj, newetatObj);
			}
		}
	}
	public boolean	getEtat( ) {
		return etat;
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.synchroStartVetoChg( this, oldsynchroStartObj, newsynchroStartObj);
			}
		}

		synchroStart = i;

		doFirePropertyChange("synchroStart", oldsynchroStartObj, newsynchroStartObj);
		targets = getClassListeners(oldsynchroStartObj, newsynchroStartObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.synchroEndVetoChg( this, oldsynchroEndObj, newsynchroEndObj);
			}
		}

		synchroEnd = i;

		doFirePropertyChange("synchroEnd", oldsynchroEndObj, newsynchroEndObj);
		targets = getClassListeners(oldsynchroEndObj, newsynchroEndObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.synchroHautVetoChg( this, oldsynchroHautObj, newsynchroHautObj);
			}
		}

		synchroHaut = i;

		doFirePropertyChange("synchroHaut", oldsynchroHautObj, newsynchroHautObj);
		targets = getClassListeners(oldsynchroHautObj, newsynchroHautObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.synchroHautPropChg( this, oldsynchroHautObj, newsynchroHautObj);
			}
		}
	}
	public int	getSynchroHaut( ) {
		return synchroHaut;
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.saveADVetoChg( this, oldsaveADObj, newsaveADObj);
			}
		}

		saveAD = b;

		doFirePropertyChange("saveAD", oldsaveADObj, newsaveADObj);
		targets = getClassListeners(oldsaveADObj, newsaveADObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.saveAscanVetoChg( this, oldsaveAscanObj, newsaveAscanObj);
			}
		}

		saveAscan = b;

		doFirePropertyChange("saveAscan", oldsaveAscanObj, newsaveAscanObj);
		targets = getClassListeners(oldsaveAscanObj, newsaveAscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.saveAscanPropChg( this, oldsaveAscanObj, newsaveAscanObj);
			}
		}
	}
	public boolean	getSaveAscan( ) {
		return saveAscan;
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.saveVoiesElemVetoChg( this, oldsaveVoiesElemObj, newsaveVoiesElemObj);
			}
		}

		saveVoiesElem = b;

		doFirePropertyChange("saveVoiesElem", oldsaveVoiesElemObj, newsaveVoiesElemObj);
		targets = getClassListeners(oldsaveVoiesElemObj, newsaveVoiesElemObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.visuAscanVetoChg( this, oldvisuAscanObj, newvisuAscanObj);
			}
		}

		visuAscan = b;

		doFirePropertyChange("visuAscan", oldvisuAscanObj, newvisuAscanObj);
		targets = getClassListeners(oldvisuAscanObj, newvisuAscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.porteSeuilVetoChg( this, oldporteSeuilObj, newporteSeuilObj);
			}
		}

		porteSeuil = b;

		doFirePropertyChange("porteSeuil", oldporteSeuilObj, newporteSeuilObj);
		targets = getClassListeners(oldporteSeuilObj, newporteSeuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.porteSeuilConditionVetoChg( this, oldporteSeuilConditionObj, newporteSeuilConditionObj);
			}
		}

		porteSeuilCondition = i;

		doFirePropertyChange("porteSeuilCondition", oldporteSeuilConditionObj, newporteSeuilConditionObj);
		targets = getClassListeners(oldporteSeuilConditionObj, newporteSeuilConditionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.porteSeuilConditionPropChg( this, oldporteSeuilConditionObj, newporteSeuilConditionObj);
			}
		}
	}
	public int	getPorteSeuilCondition( ) {
		return porteSeuilCondition;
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.colorRVetoChg( this, oldcolorRObj, newcolorRObj);
			}
		}

		colorR = i;

		doFirePropertyChange("colorR", oldcolorRObj, newcolorRObj);
		targets = getClassListeners(oldcolorRObj, newcolorRObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.colorGVetoChg( this, oldcolorGObj, newcolorGObj);
			}
		}

		colorG = i;

		doFirePropertyChange("colorG", oldcolorGObj, newcolorGObj);
		targets = getClassListeners(oldcolorGObj, newcolorGObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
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
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.colorBVetoChg( this, oldcolorBObj, newcolorBObj);
			}
		}

		colorB = i;

		doFirePropertyChange("colorB", oldcolorBObj, newcolorBObj);
		targets = getClassListeners(oldcolorBObj, newcolorBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				PorteMemoListener target = (PorteMemoListener)targets.elementAt(ii);
				target.colorBPropChg( this, oldcolorBObj, newcolorBObj);
			}
		}
	}
	public int	getColorB( ) {
		return colorB;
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
	public synchronized void addPorteMemoListener(PorteMemoListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removePorteMemoListener(PorteMemoListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe PorteMemo
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static PorteMemo getPorteMemo( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof PorteMemo )
				return (PorteMemo)path[i];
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
			PorteMemo leclone = (PorteMemo)super.clone();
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
		if( obj == null || !(obj instanceof PorteMemo) )
			return false;
		if( DCloneable.class.isAssignableFrom(PorteMemo.class.getSuperclass()) && !super.equals(obj) )
			return false;

		PorteMemo o = (PorteMemo)obj;
		if( nom ==  null ) {
			if( o.nom != null)
					return false;
		}
		else {
			if( !nom.equals(o.nom))
				return false;
		}
		if( debut != o.debut)
			return false;
		if( largeur != o.largeur)
			return false;
		if( hauteur != o.hauteur)
			return false;
		if( deltaT != o.deltaT)
			return false;
		if( conditionStockage != o.conditionStockage)
			return false;
		if( mode != o.mode)
			return false;
		if( nbEcho != o.nbEcho)
			return false;
		if( etat != o.etat)
			return false;
		if( synchroStart != o.synchroStart)
			return false;
		if( synchroEnd != o.synchroEnd)
			return false;
		if( synchroHaut != o.synchroHaut)
			return false;
		if( saveAD != o.saveAD)
			return false;
		if( saveAscan != o.saveAscan)
			return false;
		if( saveVoiesElem != o.saveVoiesElem)
			return false;
		if( visuAscan != o.visuAscan)
			return false;
		if( porteSeuil != o.porteSeuil)
			return false;
		if( porteSeuilCondition != o.porteSeuilCondition)
			return false;
		if( colorR != o.colorR)
			return false;
		if( colorG != o.colorG)
			return false;
		if( colorB != o.colorB)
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
			PorteMemo o = (PorteMemo)objclone;
			
			setNom(o.nom);
			setDebut(o.debut);
			setLargeur(o.largeur);
			setHauteur(o.hauteur);
			setDeltaT(o.deltaT);
			setConditionStockage(o.conditionStockage);
			setMode(o.mode);
			setNbEcho(o.nbEcho);
			setEtat(o.etat);
			setSynchroStart(o.synchroStart);
			setSynchroEnd(o.synchroEnd);
			setSynchroHaut(o.synchroHaut);
			setSaveAD(o.saveAD);
			setSaveAscan(o.saveAscan);
			setSaveVoiesElem(o.saveVoiesElem);
			setVisuAscan(o.visuAscan);
			setPorteSeuil(o.porteSeuil);
			setPorteSeuilCondition(o.porteSeuilCondition);
			setColorR(o.colorR);
			setColorG(o.colorG);
			setColorB(o.colorB);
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
		if( "debut".equals(propertyname) )
			return true;
		if( "largeur".equals(propertyname) )
			return true;
		if( "hauteur".equals(propertyname) )
			return true;
		if( "deltaT".equals(propertyname) )
			return true;
		if( "conditionStockage".equals(propertyname) )
			return true;
		if( "mode".equals(propertyname) )
			return true;
		if( "nbEcho".equals(propertyname) )
			return true;
		if( "etat".equals(propertyname) )
			return true;
		if( "synchroStart".equals(propertyname) )
			return true;
		if( "synchroEnd".equals(propertyname) )
			return true;
		if( "synchroHaut".equals(propertyname) )
			return true;
		if( "saveAD".equals(propertyname) )
			return true;
		if( "saveAscan".equals(propertyname) )
			return true;
		if( "saveVoiesElem".equals(propertyname) )
			return true;
		if( "visuAscan".equals(propertyname) )
			return true;
		if( "porteSeuil".equals(propertyname) )
			return true;
		if( "porteSeuilCondition".equals(propertyname) )
			return true;
		if( "colorR".equals(propertyname) )
			return true;
		if( "colorG".equals(propertyname) )
			return true;
		if( "colorB".equals(propertyname) )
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
		return new PorteMemoDataSourceSupport( );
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


	protected class PorteMemoDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected PorteMemoDataSourceSupport() {
			super(PorteMemo.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( PorteMemo.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)PorteMemo.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(23);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createNomDataItemProducer());
			itemlist.add(createDebutDataItemProducer());
			itemlist.add(createLargeurDataItemProducer());
			itemlist.add(createHauteurDataItemProducer());
			itemlist.add(createDeltaTDataItemProducer());
			itemlist.add(createConditionStockageDataItemProducer());
			itemlist.add(createModeDataItemProducer());
			itemlist.add(createNbEchoDataItemProducer());
			itemlist.add(createEtatDataItemProducer());
			itemlist.add(createSynchroStartDataItemProducer());
			itemlist.add(createSynchroEndDataItemProducer());
			itemlist.add(createSynchroHautDataItemProducer());
			itemlist.add(createSaveADDataItemProducer());
			itemlist.add(createSaveAscanDataItemProducer());
			itemlist.add(createSaveVoiesElemDataItemProducer());
			itemlist.add(createVisuAscanDataItemProducer());
			itemlist.add(createPorteSeuilDataItemProducer());
			itemlist.add(createPorteSeuilConditionDataItemProducer());
			itemlist.add(createColorRDataItemProducer());
			itemlist.add(createColorGDataItemProducer());
			itemlist.add(createColorBDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNomDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "nom");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDebutDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "debut");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLargeurDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "largeur");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHauteurDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "hauteur");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeltaTDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "deltaT");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createConditionStockageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "conditionStockage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "mode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbEchoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "nbEcho");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createEtatDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "etat");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroStartDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "synchroStart");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroEndDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "synchroEnd");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroHautDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "synchroHaut");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSaveADDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "saveAD");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSaveAscanDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "saveAscan");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSaveVoiesElemDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "saveVoiesElem");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createVisuAscanDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "visuAscan");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPorteSeuilDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "porteSeuil");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPorteSeuilConditionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "porteSeuilCondition");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createColorRDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "colorR");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createColorGDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "colorG");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createColorBDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(PorteMemo.this, "colorB");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
