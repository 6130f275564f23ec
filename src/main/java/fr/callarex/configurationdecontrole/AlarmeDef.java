/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <AlarmeDef>
*/
package fr.callarex.configurationdecontrole;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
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


public class AlarmeDef 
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
	private transient String		titre = "Alarme";
	private transient String		toolTip = "Alarme matérielle";
	private String		nom = "nouveau";
	private int		gate = 1;
	private double		seuil = 50.0;
	private int		modeApparition = 0;
	private int		antiparasiteBas = 0;
	private int		antiparasiteHaut = 0;
	private double		duree = 0.0;
	private int		alternance = 0;
	private int		parSequence = 0;
	private int		sortieTtl = 0;
	private int		sortieTtl2 = 0;
	private int		sortieProportionnelle = 0;
	private int		sortieProportionnelle2 = 0;
	private int		sortieInversee = 0;
	private int[]		sortieMultipleTTLs;
	private int[]		sortieMultipleAnalogiques;
	private boolean[]		outputActives;
	private boolean[]		validationRafales;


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
	public AlarmeDef() {
		idNum = ++occNum;
		addVetoableChangeListener( new AlarmeDefRangeVetoListener() );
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
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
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
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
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
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.nomVetoChg( this, oldnom, s);
			}
		}

		nom = s;

		doFirePropertyChange("nom", oldnom, s);
		targets = getClassListeners(oldnom, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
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
	public void setGate( int i )
			throws java.beans.PropertyVetoException
	{
		int oldgate = gate;
		Object oldgateObj = new Integer(oldgate);
		Object newgateObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("gate", oldgateObj, newgateObj);

		Vector targets = getClassListeners(oldgateObj, newgateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.gateVetoChg( this, oldgateObj, newgateObj);
			}
		}

		gate = i;

		doFirePropertyChange("gate", oldgateObj, newgateObj);
		targets = getClassListeners(oldgateObj, newgateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.gatePropChg( this, oldgateObj, newgateObj);
			}
		}
	}
	public int	getGate( ) {
		return gate;
	}
	public void setSeuil( double d )
			throws java.beans.PropertyVetoException
	{
		double oldseuil = seuil;
		Object oldseuilObj = new Double(oldseuil);
		Object newseuilObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("seuil", oldseuilObj, newseuilObj);

		Vector targets = getClassListeners(oldseuilObj, newseuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.seuilVetoChg( this, oldseuilObj, newseuilObj);
			}
		}

		seuil = d;

		doFirePropertyChange("seuil", oldseuilObj, newseuilObj);
		targets = getClassListeners(oldseuilObj, newseuilObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.seuilPropChg( this, oldseuilObj, newseuilObj);
			}
		}
	}
	public double	getSeuil( ) {
		return seuil;
	}
	public void setModeApparition( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmodeApparition = modeApparition;
		Object oldmodeApparitionObj = new Integer(oldmodeApparition);
		Object newmodeApparitionObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("modeApparition", oldmodeApparitionObj, newmodeApparitionObj);

		Vector targets = getClassListeners(oldmodeApparitionObj, newmodeApparitionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.modeApparitionVetoChg( this, oldmodeApparitionObj, newmodeApparitionObj);
			}
		}

		modeApparition = i;

		doFirePropertyChange("modeApparition", oldmodeApparitionObj, newmodeApparitionObj);
		targets = getClassListeners(oldmodeApparitionObj, newmodeApparitionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.modeApparitionPropChg( this, oldmodeApparitionObj, newmodeApparitionObj);
			}
		}
	}
	public int	getModeApparition( ) {
		return modeApparition;
	}
	public void setAntiparasiteBas( int i )
			throws java.beans.PropertyVetoException
	{
		int oldantiparasiteBas = antiparasiteBas;
		Object oldantiparasiteBasObj = new Integer(oldantiparasiteBas);
		Object newantiparasiteBasObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("antiparasiteBas", oldantiparasiteBasObj, newantiparasiteBasObj);

		Vector targets = getClassListeners(oldantiparasiteBasObj, newantiparasiteBasObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.antiparasiteBasVetoChg( this, oldantiparasiteBasObj, newantiparasiteBasObj);
			}
		}

		antiparasiteBas = i;

		doFirePropertyChange("antiparasiteBas", oldantiparasiteBasObj, newantiparasiteBasObj);
		targets = getClassListeners(oldantiparasiteBasObj, newantiparasiteBasObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.antiparasiteBasPropChg( this, oldantiparasiteBasObj, newantiparasiteBasObj);
			}
		}
	}
	public int	getAntiparasiteBas( ) {
		return antiparasiteBas;
	}
	public void setAntiparasiteHaut( int i )
			throws java.beans.PropertyVetoException
	{
		int oldantiparasiteHaut = antiparasiteHaut;
		Object oldantiparasiteHautObj = new Integer(oldantiparasiteHaut);
		Object newantiparasiteHautObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("antiparasiteHaut", oldantiparasiteHautObj, newantiparasiteHautObj);

		Vector targets = getClassListeners(oldantiparasiteHautObj, newantiparasiteHautObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.antiparasiteHautVetoChg( this, oldantiparasiteHautObj, newantiparasiteHautObj);
			}
		}

		antiparasiteHaut = i;

		doFirePropertyChange("antiparasiteHaut", oldantiparasiteHautObj, newantiparasiteHautObj);
		targets = getClassListeners(oldantiparasiteHautObj, newantiparasiteHautObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.antiparasiteHautPropChg( this, oldantiparasiteHautObj, newantiparasiteHautObj);
			}
		}
	}
	public int	getAntiparasiteHaut( ) {
		return antiparasiteHaut;
	}
	public void setDuree( double d )
			throws java.beans.PropertyVetoException
	{
		double oldduree = duree;
		Object olddureeObj = new Double(oldduree);
		Object newdureeObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("duree", olddureeObj, newdureeObj);

		Vector targets = getClassListeners(olddureeObj, newdureeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.dureeVetoChg( this, olddureeObj, newdureeObj);
			}
		}

		duree = d;

		doFirePropertyChange("duree", olddureeObj, newdureeObj);
		targets = getClassListeners(olddureeObj, newdureeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.dureePropChg( this, olddureeObj, newdureeObj);
			}
		}
	}
	public double	getDuree( ) {
		return duree;
	}
	public void setAlternance( int i )
			throws java.beans.PropertyVetoException
	{
		int oldalternance = alternance;
		Object oldalternanceObj = new Integer(oldalternance);
		Object newalternanceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("alternance", oldalternanceObj, newalternanceObj);

		Vector targets = getClassListeners(oldalternanceObj, newalternanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.alternanceVetoChg( this, oldalternanceObj, newalternanceObj);
			}
		}

		alternance = i;

		doFirePropertyChange("alternance", oldalternanceObj, newalternanceObj);
		targets = getClassListeners(oldalternanceObj, newalternanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.alternancePropChg( this, oldalternanceObj, newalternanceObj);
			}
		}
	}
	public int	getAlternance( ) {
		return alternance;
	}
	public void setParSequence( int i )
			throws java.beans.PropertyVetoException
	{
		int oldparSequence = parSequence;
		Object oldparSequenceObj = new Integer(oldparSequence);
		Object newparSequenceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("parSequence", oldparSequenceObj, newparSequenceObj);

		Vector targets = getClassListeners(oldparSequenceObj, newparSequenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.parSequenceVetoChg( this, oldparSequenceObj, newparSequenceObj);
			}
		}

		parSequence = i;

		doFirePropertyChange("parSequence", oldparSequenceObj, newparSequenceObj);
		targets = getClassListeners(oldparSequenceObj, newparSequenceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.parSequencePropChg( this, oldparSequenceObj, newparSequenceObj);
			}
		}
	}
	public int	getParSequence( ) {
		return parSequence;
	}
	public void setSortieTtl( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortieTtl = sortieTtl;
		Object oldsortieTtlObj = new Integer(oldsortieTtl);
		Object newsortieTtlObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieTtl", oldsortieTtlObj, newsortieTtlObj);

		Vector targets = getClassListeners(oldsortieTtlObj, newsortieTtlObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieTtlVetoChg( this, oldsortieTtlObj, newsortieTtlObj);
			}
		}

		sortieTtl = i;

		doFirePropertyChange("sortieTtl", oldsortieTtlObj, newsortieTtlObj);
		targets = getClassListeners(oldsortieTtlObj, newsortieTtlObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieTtlPropChg( this, oldsortieTtlObj, newsortieTtlObj);
			}
		}
	}
	public int	getSortieTtl( ) {
		return sortieTtl;
	}
	public void setSortieTtl2( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortieTtl2 = sortieTtl2;
		Object oldsortieTtl2Obj = new Integer(oldsortieTtl2);
		Object newsortieTtl2Obj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieTtl2", oldsortieTtl2Obj, newsortieTtl2Obj);

		Vector targets = getClassListeners(oldsortieTtl2Obj, newsortieTtl2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieTtl2VetoChg( this, oldsortieTtl2Obj, newsortieTtl2Obj);
			}
		}

		sortieTtl2 = i;

		doFirePropertyChange("sortieTtl2", oldsortieTtl2Obj, newsortieTtl2Obj);
		targets = getClassListeners(oldsortieTtl2Obj, newsortieTtl2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieTtl2PropChg( this, oldsortieTtl2Obj, newsortieTtl2Obj);
			}
		}
	}
	public int	getSortieTtl2( ) {
		return sortieTtl2;
	}
	public void setSortieProportionnelle( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortieProportionnelle = sortieProportionnelle;
		Object oldsortieProportionnelleObj = new Integer(oldsortieProportionnelle);
		Object newsortieProportionnelleObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieProportionnelle", oldsortieProportionnelleObj, newsortieProportionnelleObj);

		Vector targets = getClassListeners(oldsortieProportionnelleObj, newsortieProportionnelleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieProportionnelleVetoChg( this, oldsortieProportionnelleObj, newsortieProportionnelleObj);
			}
		}

		sortieProportionnelle = i;

		doFirePropertyChange("sortieProportionnelle", oldsortieProportionnelleObj, newsortieProportionnelleObj);
		targets = getClassListeners(oldsortieProportionnelleObj, newsortieProportionnelleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieProportionnellePropChg( this, oldsortieProportionnelleObj, newsortieProportionnelleObj);
			}
		}
	}
	public int	getSortieProportionnelle( ) {
		return sortieProportionnelle;
	}
	public void setSortieProportionnelle2( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortieProportionnelle2 = sortieProportionnelle2;
		Object oldsortieProportionnelle2Obj = new Integer(oldsortieProportionnelle2);
		Object newsortieProportionnelle2Obj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieProportionnelle2", oldsortieProportionnelle2Obj, newsortieProportionnelle2Obj);

		Vector targets = getClassListeners(oldsortieProportionnelle2Obj, newsortieProportionnelle2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieProportionnelle2VetoChg( this, oldsortieProportionnelle2Obj, newsortieProportionnelle2Obj);
			}
		}

		sortieProportionnelle2 = i;

		doFirePropertyChange("sortieProportionnelle2", oldsortieProportionnelle2Obj, newsortieProportionnelle2Obj);
		targets = getClassListeners(oldsortieProportionnelle2Obj, newsortieProportionnelle2Obj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieProportionnelle2PropChg( this, oldsortieProportionnelle2Obj, newsortieProportionnelle2Obj);
			}
		}
	}
	public int	getSortieProportionnelle2( ) {
		return sortieProportionnelle2;
	}
	public void setSortieInversee( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsortieInversee = sortieInversee;
		Object oldsortieInverseeObj = new Integer(oldsortieInversee);
		Object newsortieInverseeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieInversee", oldsortieInverseeObj, newsortieInverseeObj);

		Vector targets = getClassListeners(oldsortieInverseeObj, newsortieInverseeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieInverseeVetoChg( this, oldsortieInverseeObj, newsortieInverseeObj);
			}
		}

		sortieInversee = i;

		doFirePropertyChange("sortieInversee", oldsortieInverseeObj, newsortieInverseeObj);
		targets = getClassListeners(oldsortieInverseeObj, newsortieInverseeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieInverseePropChg( this, oldsortieInverseeObj, newsortieInverseeObj);
			}
		}
	}
	public int	getSortieInversee( ) {
		return sortieInversee;
	}
	public void setSortieMultipleTTLs( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldsortieMultipleTTLs = sortieMultipleTTLs;

		vetoableChangeListeners.fireVetoableChange("sortieMultipleTTLs", oldsortieMultipleTTLs, i);

		Vector targets = getClassListeners(oldsortieMultipleTTLs, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieMultipleTTLsVetoChg( this, oldsortieMultipleTTLs, i);
			}
		}

		sortieMultipleTTLs = i;

		doFirePropertyChange("sortieMultipleTTLs", oldsortieMultipleTTLs, i);
		targets = getClassListeners(oldsortieMultipleTTLs, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieMultipleTTLsPropChg( this, oldsortieMultipleTTLs, i);
			}
		}
	}
	public int[]	getSortieMultipleTTLs( ) {
		return sortieMultipleTTLs;
	}
	public void setSortieMultipleTTLsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldsortieMultipleTTLs = sortieMultipleTTLs[indx0];
		Object oldsortieMultipleTTLsObj = new Integer(oldsortieMultipleTTLs);
		Object newsortieMultipleTTLsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieMultipleTTLs", oldsortieMultipleTTLsObj, newsortieMultipleTTLsObj);

		Vector targets = getClassListeners(oldsortieMultipleTTLsObj, newsortieMultipleTTLsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieMultipleTTLsVetoChg( this, oldsortieMultipleTTLsObj, newsortieMultipleTTLsObj);
			}
		}

		sortieMultipleTTLs[indx0] = i;
		doFirePropertyChange("sortieMultipleTTLs", oldsortieMultipleTTLsObj, newsortieMultipleTTLsObj);
		targets = getClassListeners(oldsortieMultipleTTLsObj, newsortieMultipleTTLsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieMultipleTTLsPropChg( this, oldsortieMultipleTTLsObj, newsortieMultipleTTLsObj);
			}
		}
	}
	public void addSortieMultipleTTLs( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addSortieMultipleTTLs(itab);
	}
	public int getSortieMultipleTTLsLength( ) {
		int ln = 0;
		if( sortieMultipleTTLs != null )
			ln = sortieMultipleTTLs.length;
		return ln;
	}
	public void addSortieMultipleTTLs( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldsortieMultipleTTLs = sortieMultipleTTLs;
		int[] newsortieMultipleTTLs;
		int indxdeb = 0;
		if( oldsortieMultipleTTLs != null ) {
			indxdeb = oldsortieMultipleTTLs.length;
			newsortieMultipleTTLs = new int[indxdeb+i.length];
			System.arraycopy(oldsortieMultipleTTLs, 0, newsortieMultipleTTLs, 0, indxdeb);
			System.arraycopy(i,0,newsortieMultipleTTLs, indxdeb, i.length);
		}
		else {
			newsortieMultipleTTLs = new int[i.length];
			System.arraycopy(i,0,newsortieMultipleTTLs, 0, i.length);
		}

		setSortieMultipleTTLs(newsortieMultipleTTLs);
	}
	public int	getSortieMultipleTTLs( int indx0 ) {
		return sortieMultipleTTLs[indx0];
	}

	public void removeSortieMultipleTTLs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldsortieMultipleTTLs = sortieMultipleTTLs;
		int[] newsortieMultipleTTLs = null;
		if( oldsortieMultipleTTLs != null ) {
			if( indx >= oldsortieMultipleTTLs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsortieMultipleTTLs.length > 1 ) {
				newsortieMultipleTTLs = new int[oldsortieMultipleTTLs.length-1];
				if( indx > 0 )
					System.arraycopy(oldsortieMultipleTTLs,0,newsortieMultipleTTLs,0,indx);
				if( indx < oldsortieMultipleTTLs.length-1 )
					System.arraycopy(oldsortieMultipleTTLs,indx+1,newsortieMultipleTTLs,indx,oldsortieMultipleTTLs.length-indx-1);
			}
		}
		setSortieMultipleTTLs(newsortieMultipleTTLs);
	}
	public void setSortieMultipleAnalogiques( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldsortieMultipleAnalogiques = sortieMultipleAnalogiques;

		vetoableChangeListeners.fireVetoableChange("sortieMultipleAnalogiques", oldsortieMultipleAnalogiques, i);

		Vector targets = getClassListeners(oldsortieMultipleAnalogiques, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieMultipleAnalogiquesVetoChg( this, oldsortieMultipleAnalogiques, i);
			}
		}

		sortieMultipleAnalogiques = i;

		doFirePropertyChange("sortieMultipleAnalogiques", oldsortieMultipleAnalogiques, i);
		targets = getClassListeners(oldsortieMultipleAnalogiques, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieMultipleAnalogiquesPropChg( this, oldsortieMultipleAnalogiques, i);
			}
		}
	}
	public int[]	getSortieMultipleAnalogiques( ) {
		return sortieMultipleAnalogiques;
	}
	public void setSortieMultipleAnalogiquesAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldsortieMultipleAnalogiques = sortieMultipleAnalogiques[indx0];
		Object oldsortieMultipleAnalogiquesObj = new Integer(oldsortieMultipleAnalogiques);
		Object newsortieMultipleAnalogiquesObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sortieMultipleAnalogiques", oldsortieMultipleAnalogiquesObj, newsortieMultipleAnalogiquesObj);

		Vector targets = getClassListeners(oldsortieMultipleAnalogiquesObj, newsortieMultipleAnalogiquesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieMultipleAnalogiquesVetoChg( this, oldsortieMultipleAnalogiquesObj, newsortieMultipleAnalogiquesObj);
			}
		}

		sortieMultipleAnalogiques[indx0] = i;
		doFirePropertyChange("sortieMultipleAnalogiques", oldsortieMultipleAnalogiquesObj, newsortieMultipleAnalogiquesObj);
		targets = getClassListeners(oldsortieMultipleAnalogiquesObj, newsortieMultipleAnalogiquesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.sortieMultipleAnalogiquesPropChg( this, oldsortieMultipleAnalogiquesObj, newsortieMultipleAnalogiquesObj);
			}
		}
	}
	public void addSortieMultipleAnalogiques( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addSortieMultipleAnalogiques(itab);
	}
	public int getSortieMultipleAnalogiquesLength( ) {
		int ln = 0;
		if( sortieMultipleAnalogiques != null )
			ln = sortieMultipleAnalogiques.length;
		return ln;
	}
	public void addSortieMultipleAnalogiques( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldsortieMultipleAnalogiques = sortieMultipleAnalogiques;
		int[] newsortieMultipleAnalogiques;
		int indxdeb = 0;
		if( oldsortieMultipleAnalogiques != null ) {
			indxdeb = oldsortieMultipleAnalogiques.length;
			newsortieMultipleAnalogiques = new int[indxdeb+i.length];
			System.arraycopy(oldsortieMultipleAnalogiques, 0, newsortieMultipleAnalogiques, 0, indxdeb);
			System.arraycopy(i,0,newsortieMultipleAnalogiques, indxdeb, i.length);
		}
		else {
			newsortieMultipleAnalogiques = new int[i.length];
			System.arraycopy(i,0,newsortieMultipleAnalogiques, 0, i.length);
		}

		setSortieMultipleAnalogiques(newsortieMultipleAnalogiques);
	}
	public int	getSortieMultipleAnalogiques( int indx0 ) {
		return sortieMultipleAnalogiques[indx0];
	}

	public void removeSortieMultipleAnalogiques( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldsortieMultipleAnalogiques = sortieMultipleAnalogiques;
		int[] newsortieMultipleAnalogiques = null;
		if( oldsortieMultipleAnalogiques != null ) {
			if( indx >= oldsortieMultipleAnalogiques.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsortieMultipleAnalogiques.length > 1 ) {
				newsortieMultipleAnalogiques = new int[oldsortieMultipleAnalogiques.length-1];
				if( indx > 0 )
					System.arraycopy(oldsortieMultipleAnalogiques,0,newsortieMultipleAnalogiques,0,indx);
				if( indx < oldsortieMultipleAnalogiques.length-1 )
					System.arraycopy(oldsortieMultipleAnalogiques,indx+1,newsortieMultipleAnalogiques,indx,oldsortieMultipleAnalogiques.length-indx-1);
			}
		}
		setSortieMultipleAnalogiques(newsortieMultipleAnalogiques);
	}
	public void setOutputActives( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldoutputActives = outputActives;

		vetoableChangeListeners.fireVetoableChange("outputActives", oldoutputActives, b);

		Vector targets = getClassListeners(oldoutputActives, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.outputActivesVetoChg( this, oldoutputActives, b);
			}
		}

		outputActives = b;

		doFirePropertyChange("outputActives", oldoutputActives, b);
		targets = getClassListeners(oldoutputActives, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.outputActivesPropChg( this, oldoutputActives, b);
			}
		}
	}
	public boolean[]	getOutputActives( ) {
		return outputActives;
	}
	public void setOutputActivesAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldoutputActives = outputActives[indx0];
		Object oldoutputActivesObj = Boolean.valueOf(oldoutputActives);
		Object newoutputActivesObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("outputActives", oldoutputActivesObj, newoutputActivesObj);

		Vector targets = getClassListeners(oldoutputActivesObj, newoutputActivesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.outputActivesVetoChg( this, oldoutputActivesObj, newoutputActivesObj);
			}
		}

		outputActives[indx0] = b;
		doFirePropertyChange("outputActives", oldoutputActivesObj, newoutputActivesObj);
		targets = getClassListeners(oldoutputActivesObj, newoutputActivesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.outputActivesPropChg( this, oldoutputActivesObj, newoutputActivesObj);
			}
		}
	}
	public void addOutputActives( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addOutputActives(btab);
	}
	public int getOutputActivesLength( ) {
		int ln = 0;
		if( outputActives != null )
			ln = outputActives.length;
		return ln;
	}
	public void addOutputActives( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldoutputActives = outputActives;
		boolean[] newoutputActives;
		int indxdeb = 0;
		if( oldoutputActives != null ) {
			indxdeb = oldoutputActives.length;
			newoutputActives = new boolean[indxdeb+b.length];
			System.arraycopy(oldoutputActives, 0, newoutputActives, 0, indxdeb);
			System.arraycopy(b,0,newoutputActives, indxdeb, b.length);
		}
		else {
			newoutputActives = new boolean[b.length];
			System.arraycopy(b,0,newoutputActives, 0, b.length);
		}

		setOutputActives(newoutputActives);
	}
	public boolean	getOutputActives( int indx0 ) {
		return outputActives[indx0];
	}

	public void removeOutputActives( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldoutputActives = outputActives;
		boolean[] newoutputActives = null;
		if( oldoutputActives != null ) {
			if( indx >= oldoutputActives.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldoutputActives.length > 1 ) {
				newoutputActives = new boolean[oldoutputActives.length-1];
				if( indx > 0 )
					System.arraycopy(oldoutputActives,0,newoutputActives,0,indx);
				if( indx < oldoutputActives.length-1 )
					System.arraycopy(oldoutputActives,indx+1,newoutputActives,indx,oldoutputActives.length-indx-1);
			}
		}
		setOutputActives(newoutputActives);
	}
	public void setValidationRafales( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldvalidationRafales = validationRafales;

		vetoableChangeListeners.fireVetoableChange("validationRafales", oldvalidationRafales, b);

		Vector targets = getClassListeners(oldvalidationRafales, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.validationRafalesVetoChg( this, oldvalidationRafales, b);
			}
		}

		validationRafales = b;

		doFirePropertyChange("validationRafales", oldvalidationRafales, b);
		targets = getClassListeners(oldvalidationRafales, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.validationRafalesPropChg( this, oldvalidationRafales, b);
			}
		}
	}
	public boolean[]	getValidationRafales( ) {
		return validationRafales;
	}
	public void setValidationRafalesAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldvalidationRafales = validationRafales[indx0];
		Object oldvalidationRafalesObj = Boolean.valueOf(oldvalidationRafales);
		Object newvalidationRafalesObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("validationRafales", oldvalidationRafalesObj, newvalidationRafalesObj);

		Vector targets = getClassListeners(oldvalidationRafalesObj, newvalidationRafalesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.validationRafalesVetoChg( this, oldvalidationRafalesObj, newvalidationRafalesObj);
			}
		}

		validationRafales[indx0] = b;
		doFirePropertyChange("validationRafales", oldvalidationRafalesObj, newvalidationRafalesObj);
		targets = getClassListeners(oldvalidationRafalesObj, newvalidationRafalesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AlarmeDefListener target = (AlarmeDefListener)targets.elementAt(ii);
				target.validationRafalesPropChg( this, oldvalidationRafalesObj, newvalidationRafalesObj);
			}
		}
	}
	public void addValidationRafales( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addValidationRafales(btab);
	}
	public int getValidationRafalesLength( ) {
		int ln = 0;
		if( validationRafales != null )
			ln = validationRafales.length;
		return ln;
	}
	public void addValidationRafales( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldvalidationRafales = validationRafales;
		boolean[] newvalidationRafales;
		int indxdeb = 0;
		if( oldvalidationRafales != null ) {
			indxdeb = oldvalidationRafales.length;
			newvalidationRafales = new boolean[indxdeb+b.length];
			System.arraycopy(oldvalidationRafales, 0, newvalidationRafales, 0, indxdeb);
			System.arraycopy(b,0,newvalidationRafales, indxdeb, b.length);
		}
		else {
			newvalidationRafales = new boolean[b.length];
			System.arraycopy(b,0,newvalidationRafales, 0, b.length);
		}

		setValidationRafales(newvalidationRafales);
	}
	public boolean	getValidationRafales( int indx0 ) {
		return validationRafales[indx0];
	}

	public void removeValidationRafales( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldvalidationRafales = validationRafales;
		boolean[] newvalidationRafales = null;
		if( oldvalidationRafales != null ) {
			if( indx >= oldvalidationRafales.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldvalidationRafales.length > 1 ) {
				newvalidationRafales = new boolean[oldvalidationRafales.length-1];
				if( indx > 0 )
					System.arraycopy(oldvalidationRafales,0,newvalidationRafales,0,indx);
				if( indx < oldvalidationRafales.length-1 )
					System.arraycopy(oldvalidationRafales,indx+1,newvalidationRafales,indx,oldvalidationRafales.length-indx-1);
			}
		}
		setValidationRafales(newvalidationRafales);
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
	public synchronized void addAlarmeDefListener(AlarmeDefListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeAlarmeDefListener(AlarmeDefListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe AlarmeDef
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static AlarmeDef getAlarmeDef( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof AlarmeDef )
				return (AlarmeDef)path[i];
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
			AlarmeDef leclone = (AlarmeDef)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.addVetoableChangeListener( new AlarmeDefRangeVetoListener() );
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, false);
			if( sortieMultipleTTLs != null )
				leclone.sortieMultipleTTLs = sortieMultipleTTLs.clone();
			if( sortieMultipleAnalogiques != null )
				leclone.sortieMultipleAnalogiques = sortieMultipleAnalogiques.clone();
			if( outputActives != null )
				leclone.outputActives = outputActives.clone();
			if( validationRafales != null )
				leclone.validationRafales = validationRafales.clone();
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
		if( obj == null || !(obj instanceof AlarmeDef) )
			return false;
		if( DCloneable.class.isAssignableFrom(AlarmeDef.class.getSuperclass()) && !super.equals(obj) )
			return false;

		AlarmeDef o = (AlarmeDef)obj;
		if( nom ==  null ) {
			if( o.nom != null)
					return false;
		}
		else {
			if( !nom.equals(o.nom))
				return false;
		}
		if( gate != o.gate)
			return false;
		if( seuil != o.seuil)
			return false;
		if( modeApparition != o.modeApparition)
			return false;
		if( antiparasiteBas != o.antiparasiteBas)
			return false;
		if( antiparasiteHaut != o.antiparasiteHaut)
			return false;
		if( duree != o.duree)
			return false;
		if( alternance != o.alternance)
			return false;
		if( parSequence != o.parSequence)
			return false;
		if( sortieTtl != o.sortieTtl)
			return false;
		if( sortieTtl2 != o.sortieTtl2)
			return false;
		if( sortieProportionnelle != o.sortieProportionnelle)
			return false;
		if( sortieProportionnelle2 != o.sortieProportionnelle2)
			return false;
		if( sortieInversee != o.sortieInversee)
			return false;
		if( !java.util.Arrays.equals(sortieMultipleTTLs, o.sortieMultipleTTLs))
			return false;
		if( !java.util.Arrays.equals(sortieMultipleAnalogiques, o.sortieMultipleAnalogiques))
			return false;
		if( !java.util.Arrays.equals(outputActives, o.outputActives))
			return false;
		if( !java.util.Arrays.equals(validationRafales, o.validationRafales))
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
			AlarmeDef o = (AlarmeDef)objclone;
			
			setNom(o.nom);
			setGate(o.gate);
			setSeuil(o.seuil);
			setModeApparition(o.modeApparition);
			setAntiparasiteBas(o.antiparasiteBas);
			setAntiparasiteHaut(o.antiparasiteHaut);
			setDuree(o.duree);
			setAlternance(o.alternance);
			setParSequence(o.parSequence);
			setSortieTtl(o.sortieTtl);
			setSortieTtl2(o.sortieTtl2);
			setSortieProportionnelle(o.sortieProportionnelle);
			setSortieProportionnelle2(o.sortieProportionnelle2);
			setSortieInversee(o.sortieInversee);
			setSortieMultipleTTLs(o.sortieMultipleTTLs);
			setSortieMultipleAnalogiques(o.sortieMultipleAnalogiques);
			setOutputActives(o.outputActives);
			setValidationRafales(o.validationRafales);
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
		if( "gate".equals(propertyname) )
			return true;
		if( "seuil".equals(propertyname) )
			return true;
		if( "modeApparition".equals(propertyname) )
			return true;
		if( "antiparasiteBas".equals(propertyname) )
			return true;
		if( "antiparasiteHaut".equals(propertyname) )
			return true;
		if( "duree".equals(propertyname) )
			return true;
		if( "alternance".equals(propertyname) )
			return true;
		if( "parSequence".equals(propertyname) )
			return true;
		if( "sortieTtl".equals(propertyname) )
			return true;
		if( "sortieTtl2".equals(propertyname) )
			return true;
		if( "sortieProportionnelle".equals(propertyname) )
			return true;
		if( "sortieProportionnelle2".equals(propertyname) )
			return true;
		if( "sortieInversee".equals(propertyname) )
			return true;
		if( "sortieMultipleTTLs".equals(propertyname) )
			return true;
		if( "sortieMultipleAnalogiques".equals(propertyname) )
			return true;
		if( "outputActives".equals(propertyname) )
			return true;
		if( "validationRafales".equals(propertyname) )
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
		return new AlarmeDefDataSourceSupport( );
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


	protected class AlarmeDefDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected AlarmeDefDataSourceSupport() {
			super(AlarmeDef.this);
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( AlarmeDef.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)AlarmeDef.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(16);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createNomDataItemProducer());
			itemlist.add(createGateDataItemProducer());
			itemlist.add(createSeuilDataItemProducer());
			itemlist.add(createModeApparitionDataItemProducer());
			itemlist.add(createAntiparasiteBasDataItemProducer());
			itemlist.add(createAntiparasiteHautDataItemProducer());
			itemlist.add(createDureeDataItemProducer());
			itemlist.add(createAlternanceDataItemProducer());
			itemlist.add(createParSequenceDataItemProducer());
			itemlist.add(createSortieTtlDataItemProducer());
			itemlist.add(createSortieTtl2DataItemProducer());
			itemlist.add(createSortieProportionnelleDataItemProducer());
			itemlist.add(createSortieProportionnelle2DataItemProducer());
			itemlist.add(createSortieInverseeDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNomDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "nom");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGateDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "gate");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSeuilDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "seuil");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeApparitionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "modeApparition");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAntiparasiteBasDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "antiparasiteBas");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAntiparasiteHautDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "antiparasiteHaut");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDureeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "duree");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAlternanceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "alternance");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createParSequenceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "parSequence");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieTtlDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "sortieTtl");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieTtl2DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "sortieTtl2");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieProportionnelleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "sortieProportionnelle");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieProportionnelle2DataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "sortieProportionnelle2");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSortieInverseeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(AlarmeDef.this, "sortieInversee");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
	}
}
