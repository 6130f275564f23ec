/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : configurationdecontrole_1_0.dtd
*	tag XML    : <ParametresGeneraux>
*/
package fr.callarex.configurationdecontrole;


import fr.m2m.multi2000.configurationdecontrole.Dac;
import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import javax.swing.tree.DefaultMutableTreeNode;
import fr.ralbetor.javax.swing.tree.TreeNodeElement;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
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


public class ParametresGeneraux 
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
	/* choix des valeurs pour freqNum*/
	public static final String[] FREQNUM = { "0", "1", "2", "3", "4", "5", "6", "7"
	, "8", "9", "10", "11", "12", "13", "14", "15"
	};
	public static final int FREQNUM_0 = 0;
	public static final int FREQNUM_1 = 1;
	public static final int FREQNUM_2 = 2;
	public static final int FREQNUM_3 = 3;
	public static final int FREQNUM_4 = 4;
	public static final int FREQNUM_5 = 5;
	public static final int FREQNUM_6 = 6;
	public static final int FREQNUM_7 = 7;
	public static final int FREQNUM_8 = 8;
	public static final int FREQNUM_9 = 9;
	public static final int FREQNUM_10 = 10;
	public static final int FREQNUM_11 = 11;
	public static final int FREQNUM_12 = 12;
	public static final int FREQNUM_13 = 13;
	public static final int FREQNUM_14 = 14;
	public static final int FREQNUM_15 = 15;


	protected static final String[] OBJDATASOURCENAMES = {
		  "alarmes"
		, "usSpeed"
		, "defPortes"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Paramètres généraux";
	private transient String		toolTip = "Paramètres généraux (ancien format)";
	private int		index = 0;
	private int		typeReglage = 0;
	private int		freqNum = FREQNUM_0;
	private int		frequenceTir = 0;
	private double		amplRef = 100.0;
	private boolean		changeDac = false;
	private double		longueurNumerisation = 0.0;
	private double		retardNumerisationBalayage = 0.0;
	private double		tensionEmmissionBalayage = 0.0;
	private int		tensionDyn = 0;
	private double		tensionMaxV = 0.0;
	private int		tensionNbBits = 0;
	private double		gainBalayage = 0.0;
	private double		gainDyn = 0.0;
	private int		gainNbBits = 0;
	private double		gainNumerique = 0.0;
	private boolean		modeRedresse = false;
	private int		nbPorte = 0;
	private double		pulseScale = 1.0;
	private double		largeurPulseBalayage = 0.0;
	private String		labelSaturation;
	private int[]		voiesCsEms;
	private int[]		voiesCsRes;


/* Déclaration des variables membre */
	private Alarmes		alarmes;
	private UsSpeed		usSpeed;
	private DefPortes		defPortes;
	private Dac		dac;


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
	public ParametresGeneraux() {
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
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.titreVetoChg( this, oldtitre, s);
			}
		}

		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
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
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.toolTipVetoChg( this, oldtoolTip, s);
			}
		}

		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		targets = getClassListeners(oldtoolTip, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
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
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.indexVetoChg( this, oldindexObj, newindexObj);
			}
		}

		index = i;

		doFirePropertyChange("index", oldindexObj, newindexObj);
		targets = getClassListeners(oldindexObj, newindexObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.indexPropChg( this, oldindexObj, newindexObj);
			}
		}
	}
	public int	getIndex( ) {
		return index;
	}
	public void setTypeReglage( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeReglage = typeReglage;
		Object oldtypeReglageObj = new Integer(oldtypeReglage);
		Object newtypeReglageObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeReglage", oldtypeReglageObj, newtypeReglageObj);

		Vector targets = getClassListeners(oldtypeReglageObj, newtypeReglageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.typeReglageVetoChg( this, oldtypeReglageObj, newtypeReglageObj);
			}
		}

		typeReglage = i;

		doFirePropertyChange("typeReglage", oldtypeReglageObj, newtypeReglageObj);
		targets = getClassListeners(oldtypeReglageObj, newtypeReglageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.typeReglagePropChg( this, oldtypeReglageObj, newtypeReglageObj);
			}
		}
	}
	public int	getTypeReglage( ) {
		return typeReglage;
	}
	public void setFreqNum( int i )
			throws java.beans.PropertyVetoException
	{
		int oldfreqNum = freqNum;
		Object oldfreqNumObj = new Integer(oldfreqNum);
		Object newfreqNumObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("freqNum", oldfreqNumObj, newfreqNumObj);

		Vector targets = getClassListeners(oldfreqNumObj, newfreqNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.freqNumVetoChg( this, oldfreqNumObj, newfreqNumObj);
			}
		}

		freqNum = i;

		doFirePropertyChange("freqNum", oldfreqNumObj, newfreqNumObj);
		targets = getClassListeners(oldfreqNumObj, newfreqNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.freqNumPropChg( this, oldfreqNumObj, newfreqNumObj);
			}
		}
	}
	public int	getFreqNum( ) {
		return freqNum;
	}
	public Object	getFreqNumIndxVal(  ) throws AppliError {
		return Tables.getValForIndex( "M2kListFreqNum",
		"typeStr","cle", FREQNUM[freqNum], false );
	}
	public DDefaultComboBoxModel	getFreqNumComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("M2kListFreqNum","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getFreqNumComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getFreqNumComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("M2kListFreqNum","typeStr");
			int currentSel = getFreqNum();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setFreqNumComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("M2kListFreqNum","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setFreqNum( currentSel );
	}

	public void setFrequenceTir( int i )
			throws java.beans.PropertyVetoException
	{
		int oldfrequenceTir = frequenceTir;
		Object oldfrequenceTirObj = new Integer(oldfrequenceTir);
		Object newfrequenceTirObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("frequenceTir", oldfrequenceTirObj, newfrequenceTirObj);

		Vector targets = getClassListeners(oldfrequenceTirObj, newfrequenceTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.frequenceTirVetoChg( this, oldfrequenceTirObj, newfrequenceTirObj);
			}
		}

		frequenceTir = i;

		doFirePropertyChange("frequenceTir", oldfrequenceTirObj, newfrequenceTirObj);
		targets = getClassListeners(oldfrequenceTirObj, newfrequenceTirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.frequenceTirPropChg( this, oldfrequenceTirObj, newfrequenceTirObj);
			}
		}
	}
	public int	getFrequenceTir( ) {
		return frequenceTir;
	}
	public void setAmplRef( double d )
			throws java.beans.PropertyVetoException
	{
		double oldamplRef = amplRef;
		Object oldamplRefObj = new Double(oldamplRef);
		Object newamplRefObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("amplRef", oldamplRefObj, newamplRefObj);

		Vector targets = getClassListeners(oldamplRefObj, newamplRefObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.amplRefVetoChg( this, oldamplRefObj, newamplRefObj);
			}
		}

		amplRef = d;

		doFirePropertyChange("amplRef", oldamplRefObj, newamplRefObj);
		targets = getClassListeners(oldamplRefObj, newamplRefObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.amplRefPropChg( this, oldamplRefObj, newamplRefObj);
			}
		}
	}
	public double	getAmplRef( ) {
		return amplRef;
	}
	public void setChangeDac( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldchangeDac = changeDac;
		Object oldchangeDacObj = Boolean.valueOf(oldchangeDac);
		Object newchangeDacObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("changeDac", oldchangeDacObj, newchangeDacObj);

		Vector targets = getClassListeners(oldchangeDacObj, newchangeDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.changeDacVetoChg( this, oldchangeDacObj, newchangeDacObj);
			}
		}

		changeDac = b;

		doFirePropertyChange("changeDac", oldchangeDacObj, newchangeDacObj);
		targets = getClassListeners(oldchangeDacObj, newchangeDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.changeDacPropChg( this, oldchangeDacObj, newchangeDacObj);
			}
		}
	}
	public boolean	getChangeDac( ) {
		return changeDac;
	}
	public void setLongueurNumerisation( double d )
			throws java.beans.PropertyVetoException
	{
		double oldlongueurNumerisation = longueurNumerisation;
		Object oldlongueurNumerisationObj = new Double(oldlongueurNumerisation);
		Object newlongueurNumerisationObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("longueurNumerisation", oldlongueurNumerisationObj, newlongueurNumerisationObj);

		Vector targets = getClassListeners(oldlongueurNumerisationObj, newlongueurNumerisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.longueurNumerisationVetoChg( this, oldlongueurNumerisationObj, newlongueurNumerisationObj);
			}
		}

		longueurNumerisation = d;

		doFirePropertyChange("longueurNumerisation", oldlongueurNumerisationObj, newlongueurNumerisationObj);
		targets = getClassListeners(oldlongueurNumerisationObj, newlongueurNumerisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.longueurNumerisationPropChg( this, oldlongueurNumerisationObj, newlongueurNumerisationObj);
			}
		}
	}
	public double	getLongueurNumerisation( ) {
		return longueurNumerisation;
	}
	public void setRetardNumerisationBalayage( double d )
			throws java.beans.PropertyVetoException
	{
		double oldretardNumerisationBalayage = retardNumerisationBalayage;
		Object oldretardNumerisationBalayageObj = new Double(oldretardNumerisationBalayage);
		Object newretardNumerisationBalayageObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("retardNumerisationBalayage", oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);

		Vector targets = getClassListeners(oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.retardNumerisationBalayageVetoChg( this, oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);
			}
		}

		retardNumerisationBalayage = d;

		doFirePropertyChange("retardNumerisationBalayage", oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);
		targets = getClassListeners(oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.retardNumerisationBalayagePropChg( this, oldretardNumerisationBalayageObj, newretardNumerisationBalayageObj);
			}
		}
	}
	public double	getRetardNumerisationBalayage( ) {
		return retardNumerisationBalayage;
	}
	public void setTensionEmmissionBalayage( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtensionEmmissionBalayage = tensionEmmissionBalayage;
		Object oldtensionEmmissionBalayageObj = new Double(oldtensionEmmissionBalayage);
		Object newtensionEmmissionBalayageObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tensionEmmissionBalayage", oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);

		Vector targets = getClassListeners(oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionEmmissionBalayageVetoChg( this, oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);
			}
		}

		tensionEmmissionBalayage = d;

		doFirePropertyChange("tensionEmmissionBalayage", oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);
		targets = getClassListeners(oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionEmmissionBalayagePropChg( this, oldtensionEmmissionBalayageObj, newtensionEmmissionBalayageObj);
			}
		}
	}
	public double	getTensionEmmissionBalayage( ) {
		return tensionEmmissionBalayage;
	}
	public void setTensionDyn( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtensionDyn = tensionDyn;
		Object oldtensionDynObj = new Integer(oldtensionDyn);
		Object newtensionDynObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tensionDyn", oldtensionDynObj, newtensionDynObj);

		Vector targets = getClassListeners(oldtensionDynObj, newtensionDynObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionDynVetoChg( this, oldtensionDynObj, newtensionDynObj);
			}
		}

		tensionDyn = i;

		doFirePropertyChange("tensionDyn", oldtensionDynObj, newtensionDynObj);
		targets = getClassListeners(oldtensionDynObj, newtensionDynObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionDynPropChg( this, oldtensionDynObj, newtensionDynObj);
			}
		}
	}
	public int	getTensionDyn( ) {
		return tensionDyn;
	}
	public void setTensionMaxV( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtensionMaxV = tensionMaxV;
		Object oldtensionMaxVObj = new Double(oldtensionMaxV);
		Object newtensionMaxVObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tensionMaxV", oldtensionMaxVObj, newtensionMaxVObj);

		Vector targets = getClassListeners(oldtensionMaxVObj, newtensionMaxVObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionMaxVVetoChg( this, oldtensionMaxVObj, newtensionMaxVObj);
			}
		}

		tensionMaxV = d;

		doFirePropertyChange("tensionMaxV", oldtensionMaxVObj, newtensionMaxVObj);
		targets = getClassListeners(oldtensionMaxVObj, newtensionMaxVObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionMaxVPropChg( this, oldtensionMaxVObj, newtensionMaxVObj);
			}
		}
	}
	public double	getTensionMaxV( ) {
		return tensionMaxV;
	}
	public void setTensionNbBits( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtensionNbBits = tensionNbBits;
		Object oldtensionNbBitsObj = new Integer(oldtensionNbBits);
		Object newtensionNbBitsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tensionNbBits", oldtensionNbBitsObj, newtensionNbBitsObj);

		Vector targets = getClassListeners(oldtensionNbBitsObj, newtensionNbBitsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionNbBitsVetoChg( this, oldtensionNbBitsObj, newtensionNbBitsObj);
			}
		}

		tensionNbBits = i;

		doFirePropertyChange("tensionNbBits", oldtensionNbBitsObj, newtensionNbBitsObj);
		targets = getClassListeners(oldtensionNbBitsObj, newtensionNbBitsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionNbBitsPropChg( this, oldtensionNbBitsObj, newtensionNbBitsObj);
			}
		}
	}
	public int	getTensionNbBits( ) {
		return tensionNbBits;
	}
	public void setGainBalayage( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainBalayage = gainBalayage;
		Object oldgainBalayageObj = new Double(oldgainBalayage);
		Object newgainBalayageObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainBalayage", oldgainBalayageObj, newgainBalayageObj);

		Vector targets = getClassListeners(oldgainBalayageObj, newgainBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainBalayageVetoChg( this, oldgainBalayageObj, newgainBalayageObj);
			}
		}

		gainBalayage = d;

		doFirePropertyChange("gainBalayage", oldgainBalayageObj, newgainBalayageObj);
		targets = getClassListeners(oldgainBalayageObj, newgainBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainBalayagePropChg( this, oldgainBalayageObj, newgainBalayageObj);
			}
		}
	}
	public double	getGainBalayage( ) {
		return gainBalayage;
	}
	public void setGainDyn( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainDyn = gainDyn;
		Object oldgainDynObj = new Double(oldgainDyn);
		Object newgainDynObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainDyn", oldgainDynObj, newgainDynObj);

		Vector targets = getClassListeners(oldgainDynObj, newgainDynObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainDynVetoChg( this, oldgainDynObj, newgainDynObj);
			}
		}

		gainDyn = d;

		doFirePropertyChange("gainDyn", oldgainDynObj, newgainDynObj);
		targets = getClassListeners(oldgainDynObj, newgainDynObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainDynPropChg( this, oldgainDynObj, newgainDynObj);
			}
		}
	}
	public double	getGainDyn( ) {
		return gainDyn;
	}
	public void setGainNbBits( int i )
			throws java.beans.PropertyVetoException
	{
		int oldgainNbBits = gainNbBits;
		Object oldgainNbBitsObj = new Integer(oldgainNbBits);
		Object newgainNbBitsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("gainNbBits", oldgainNbBitsObj, newgainNbBitsObj);

		Vector targets = getClassListeners(oldgainNbBitsObj, newgainNbBitsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainNbBitsVetoChg( this, oldgainNbBitsObj, newgainNbBitsObj);
			}
		}

		gainNbBits = i;

		doFirePropertyChange("gainNbBits", oldgainNbBitsObj, newgainNbBitsObj);
		targets = getClassListeners(oldgainNbBitsObj, newgainNbBitsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainNbBitsPropChg( this, oldgainNbBitsObj, newgainNbBitsObj);
			}
		}
	}
	public int	getGainNbBits( ) {
		return gainNbBits;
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
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainNumeriqueVetoChg( this, oldgainNumeriqueObj, newgainNumeriqueObj);
			}
		}

		gainNumerique = d;

		doFirePropertyChange("gainNumerique", oldgainNumeriqueObj, newgainNumeriqueObj);
		targets = getClassListeners(oldgainNumeriqueObj, newgainNumeriqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainNumeriquePropChg( this, oldgainNumeriqueObj, newgainNumeriqueObj);
			}
		}
	}
	public double	getGainNumerique( ) {
		return gainNumerique;
	}
	public void setModeRedresse( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldmodeRedresse = modeRedresse;
		Object oldmodeRedresseObj = Boolean.valueOf(oldmodeRedresse);
		Object newmodeRedresseObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("modeRedresse", oldmodeRedresseObj, newmodeRedresseObj);

		Vector targets = getClassListeners(oldmodeRedresseObj, newmodeRedresseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.modeRedresseVetoChg( this, oldmodeRedresseObj, newmodeRedresseObj);
			}
		}

		modeRedresse = b;

		doFirePropertyChange("modeRedresse", oldmodeRedresseObj, newmodeRedresseObj);
		targets = getClassListeners(oldmodeRedresseObj, newmodeRedresseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.modeRedressePropChg( this, oldmodeRedresseObj, newmodeRedresseObj);
			}
		}
	}
	public boolean	getModeRedresse( ) {
		return modeRedresse;
	}
	public void setNbPorte( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbPorte = nbPorte;
		Object oldnbPorteObj = new Integer(oldnbPorte);
		Object newnbPorteObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbPorte", oldnbPorteObj, newnbPorteObj);

		Vector targets = getClassListeners(oldnbPorteObj, newnbPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.nbPorteVetoChg( this, oldnbPorteObj, newnbPorteObj);
			}
		}

		nbPorte = i;

		doFirePropertyChange("nbPorte", oldnbPorteObj, newnbPorteObj);
		targets = getClassListeners(oldnbPorteObj, newnbPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.nbPortePropChg( this, oldnbPorteObj, newnbPorteObj);
			}
		}
	}
	public int	getNbPorte( ) {
		return nbPorte;
	}
	public void setPulseScale( double d )
			throws java.beans.PropertyVetoException
	{
		double oldpulseScale = pulseScale;
		Object oldpulseScaleObj = new Double(oldpulseScale);
		Object newpulseScaleObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pulseScale", oldpulseScaleObj, newpulseScaleObj);

		Vector targets = getClassListeners(oldpulseScaleObj, newpulseScaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseScaleVetoChg( this, oldpulseScaleObj, newpulseScaleObj);
			}
		}

		pulseScale = d;

		doFirePropertyChange("pulseScale", oldpulseScaleObj, newpulseScaleObj);
		targets = getClassListeners(oldpulseScaleObj, newpulseScaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseScalePropChg( this, oldpulseScaleObj, newpulseScaleObj);
			}
		}
	}
	public double	getPulseScale( ) {
		return pulseScale;
	}
	public void setLargeurPulseBalayage( double d )
			throws java.beans.PropertyVetoException
	{
		double oldlargeurPulseBalayage = largeurPulseBalayage;
		Object oldlargeurPulseBalayageObj = new Double(oldlargeurPulseBalayage);
		Object newlargeurPulseBalayageObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("largeurPulseBalayage", oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);

		Vector targets = getClassListeners(oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.largeurPulseBalayageVetoChg( this, oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);
			}
		}

		largeurPulseBalayage = d;

		doFirePropertyChange("largeurPulseBalayage", oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);
		targets = getClassListeners(oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.largeurPulseBalayagePropChg( this, oldlargeurPulseBalayageObj, newlargeurPulseBalayageObj);
			}
		}
	}
	public double	getLargeurPulseBalayage( ) {
		return largeurPulseBalayage;
	}
	public void setLabelSaturation( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlabelSaturation = labelSaturation;

		vetoableChangeListeners.fireVetoableChange("labelSaturation", oldlabelSaturation, s);

		Vector targets = getClassListeners(oldlabelSaturation, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.labelSaturationVetoChg( this, oldlabelSaturation, s);
			}
		}

		labelSaturation = s;

		doFirePropertyChange("labelSaturation", oldlabelSaturation, s);
		targets = getClassListeners(oldlabelSaturation, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.labelSaturationPropChg( this, oldlabelSaturation, s);
			}
		}
	}
	public String	getLabelSaturation( ) {
		return labelSaturation;
	}
	public void setVoiesCsEms( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldvoiesCsEms = voiesCsEms;

		vetoableChangeListeners.fireVetoableChange("voiesCsEms", oldvoiesCsEms, i);

		Vector targets = getClassListeners(oldvoiesCsEms, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.voiesCsEmsVetoChg( this, oldvoiesCsEms, i);
			}
		}

		voiesCsEms = i;

		doFirePropertyChange("voiesCsEms", oldvoiesCsEms, i);
		targets = getClassListeners(oldvoiesCsEms, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.voiesCsEmsPropChg( this, oldvoiesCsEms, i);
			}
		}
	}
	public int[]	getVoiesCsEms( ) {
		return voiesCsEms;
	}
	public void setVoiesCsEmsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldvoiesCsEms = voiesCsEms[indx0];
		Object oldvoiesCsEmsObj = new Integer(oldvoiesCsEms);
		Object newvoiesCsEmsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("voiesCsEms", oldvoiesCsEmsObj, newvoiesCsEmsObj);

		Vector targets = getClassListeners(oldvoiesCsEmsObj, newvoiesCsEmsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.voiesCsEmsVetoChg( this, oldvoiesCsEmsObj, newvoiesCsEmsObj);
			}
		}

		voiesCsEms[indx0] = i;
		doFirePropertyChange("voiesCsEms", oldvoiesCsEmsObj, newvoiesCsEmsObj);
		targets = getClassListeners(oldvoiesCsEmsObj, newvoiesCsEmsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.voiesCsEmsPropChg( this, oldvoiesCsEmsObj, newvoiesCsEmsObj);
			}
		}
	}
	public void addVoiesCsEms( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addVoiesCsEms(itab);
	}
	public int getVoiesCsEmsLength( ) {
		int ln = 0;
		if( voiesCsEms != null )
			ln = voiesCsEms.length;
		return ln;
	}
	public void addVoiesCsEms( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldvoiesCsEms = voiesCsEms;
		int[] newvoiesCsEms;
		int indxdeb = 0;
		if( oldvoiesCsEms != null ) {
			indxdeb = oldvoiesCsEms.length;
			newvoiesCsEms = new int[indxdeb+i.length];
			System.arraycopy(oldvoiesCsEms, 0, newvoiesCsEms, 0, indxdeb);
			System.arraycopy(i,0,newvoiesCsEms, indxdeb, i.length);
		}
		else {
			newvoiesCsEms = new int[i.length];
			System.arraycopy(i,0,newvoiesCsEms, 0, i.length);
		}

		setVoiesCsEms(newvoiesCsEms);
	}
	public int	getVoiesCsEms( int indx0 ) {
		return voiesCsEms[indx0];
	}

	public void removeVoiesCsEms( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldvoiesCsEms = voiesCsEms;
		int[] newvoiesCsEms = null;
		if( oldvoiesCsEms != null ) {
			if( indx >= oldvoiesCsEms.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldvoiesCsEms.length > 1 ) {
				newvoiesCsEms = new int[oldvoiesCsEms.length-1];
				if( indx > 0 )
					System.arraycopy(oldvoiesCsEms,0,newvoiesCsEms,0,indx);
				if( indx < oldvoiesCsEms.length-1 )
					System.arraycopy(oldvoiesCsEms,indx+1,newvoiesCsEms,indx,oldvoiesCsEms.length-indx-1);
			}
		}
		setVoiesCsEms(newvoiesCsEms);
	}
	public void setVoiesCsRes( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldvoiesCsRes = voiesCsRes;

		vetoableChangeListeners.fireVetoableChange("voiesCsRes", oldvoiesCsRes, i);

		Vector targets = getClassListeners(oldvoiesCsRes, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.voiesCsResVetoChg( this, oldvoiesCsRes, i);
			}
		}

		voiesCsRes = i;

		doFirePropertyChange("voiesCsRes", oldvoiesCsRes, i);
		targets = getClassListeners(oldvoiesCsRes, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.voiesCsResPropChg( this, oldvoiesCsRes, i);
			}
		}
	}
	public int[]	getVoiesCsRes( ) {
		return voiesCsRes;
	}
	public void setVoiesCsResAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldvoiesCsRes = voiesCsRes[indx0];
		Object oldvoiesCsResObj = new Integer(oldvoiesCsRes);
		Object newvoiesCsResObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("voiesCsRes", oldvoiesCsResObj, newvoiesCsResObj);

		Vector targets = getClassListeners(oldvoiesCsResObj, newvoiesCsResObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.voiesCsResVetoChg( this, oldvoiesCsResObj, newvoiesCsResObj);
			}
		}

		voiesCsRes[indx0] = i;
		doFirePropertyChange("voiesCsRes", oldvoiesCsResObj, newvoiesCsResObj);
		targets = getClassListeners(oldvoiesCsResObj, newvoiesCsResObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.voiesCsResPropChg( this, oldvoiesCsResObj, newvoiesCsResObj);
			}
		}
	}
	public void addVoiesCsRes( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addVoiesCsRes(itab);
	}
	public int getVoiesCsResLength( ) {
		int ln = 0;
		if( voiesCsRes != null )
			ln = voiesCsRes.length;
		return ln;
	}
	public void addVoiesCsRes( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldvoiesCsRes = voiesCsRes;
		int[] newvoiesCsRes;
		int indxdeb = 0;
		if( oldvoiesCsRes != null ) {
			indxdeb = oldvoiesCsRes.length;
			newvoiesCsRes = new int[indxdeb+i.length];
			System.arraycopy(oldvoiesCsRes, 0, newvoiesCsRes, 0, indxdeb);
			System.arraycopy(i,0,newvoiesCsRes, indxdeb, i.length);
		}
		else {
			newvoiesCsRes = new int[i.length];
			System.arraycopy(i,0,newvoiesCsRes, 0, i.length);
		}

		setVoiesCsRes(newvoiesCsRes);
	}
	public int	getVoiesCsRes( int indx0 ) {
		return voiesCsRes[indx0];
	}

	public void removeVoiesCsRes( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldvoiesCsRes = voiesCsRes;
		int[] newvoiesCsRes = null;
		if( oldvoiesCsRes != null ) {
			if( indx >= oldvoiesCsRes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldvoiesCsRes.length > 1 ) {
				newvoiesCsRes = new int[oldvoiesCsRes.length-1];
				if( indx > 0 )
					System.arraycopy(oldvoiesCsRes,0,newvoiesCsRes,0,indx);
				if( indx < oldvoiesCsRes.length-1 )
					System.arraycopy(oldvoiesCsRes,indx+1,newvoiesCsRes,indx,oldvoiesCsRes.length-indx-1);
			}
		}
		setVoiesCsRes(newvoiesCsRes);
	}
	public void setAlarmes( Alarmes a )
			throws java.beans.PropertyVetoException
	{
		Alarmes oldalarmes = alarmes;

		vetoableChangeListeners.fireVetoableChange("alarmes", oldalarmes, a);

		Vector targets = getClassListeners(oldalarmes, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.alarmesVetoChg( this, oldalarmes, a);
			}
		}

		int nodeIndex = getInsertionIndex("alarmes", 0);
		alarmes = a;

		doFirePropertyChange("alarmes", oldalarmes, a);
		targets = getClassListeners(oldalarmes, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.alarmesPropChg( this, oldalarmes, a);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldalarmes != null ) oldNode = oldalarmes.getTreeNode();
		if(a != null ) newNode = a.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "alarmes"
										, nodeIndex
										);
	}
	public Alarmes	getAlarmes( ) {
		return alarmes;
	}
	public void setUsSpeed( UsSpeed u )
			throws java.beans.PropertyVetoException
	{
		UsSpeed oldusSpeed = usSpeed;

		vetoableChangeListeners.fireVetoableChange("usSpeed", oldusSpeed, u);

		Vector targets = getClassListeners(oldusSpeed, u);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.usSpeedVetoChg( this, oldusSpeed, u);
			}
		}

		int nodeIndex = getInsertionIndex("usSpeed", 0);
		usSpeed = u;

		doFirePropertyChange("usSpeed", oldusSpeed, u);
		targets = getClassListeners(oldusSpeed, u);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.usSpeedPropChg( this, oldusSpeed, u);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldusSpeed != null ) oldNode = oldusSpeed.getTreeNode();
		if(u != null ) newNode = u.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "usSpeed"
										, nodeIndex
										);
	}
	public UsSpeed	getUsSpeed( ) {
		return usSpeed;
	}
	public void setDefPortes( DefPortes d )
			throws java.beans.PropertyVetoException
	{
		DefPortes olddefPortes = defPortes;

		vetoableChangeListeners.fireVetoableChange("defPortes", olddefPortes, d);

		Vector targets = getClassListeners(olddefPortes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.defPortesVetoChg( this, olddefPortes, d);
			}
		}

		int nodeIndex = getInsertionIndex("defPortes", 0);
		defPortes = d;

		doFirePropertyChange("defPortes", olddefPortes, d);
		targets = getClassListeners(olddefPortes, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.defPortesPropChg( this, olddefPortes, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddefPortes != null ) oldNode = olddefPortes.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "defPortes"
										, nodeIndex
										);
	}
	public DefPortes	getDefPortes( ) {
		return defPortes;
	}
	public void setDac( Dac d )
			throws java.beans.PropertyVetoException
	{
		Dac olddac = dac;

		vetoableChangeListeners.fireVetoableChange("dac", olddac, d);

		Vector targets = getClassListeners(olddac, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.dacVetoChg( this, olddac, d);
			}
		}

		dac = d;

		doFirePropertyChange("dac", olddac, d);
		targets = getClassListeners(olddac, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.dacPropChg( this, olddac, d);
			}
		}
	}
	public Dac	getDac( ) {
		return dac;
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
	public synchronized void addParametresGenerauxListener(ParametresGenerauxListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeParametresGenerauxListener(ParametresGenerauxListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe ParametresGeneraux
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static ParametresGeneraux getParametresGeneraux( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof ParametresGeneraux )
				return (ParametresGeneraux)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("alarmes")) return index;
		else if(alarmes!= null ) index++;
		if( nomVar.equals("usSpeed")) return index;
		else if(usSpeed!= null ) index++;
		if( nomVar.equals("defPortes")) return index;
		else if(defPortes!= null ) index++;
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
			ParametresGeneraux leclone = (ParametresGeneraux)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			leclone.treeNode = new DefaultMutableTreeNode(leclone, true);
			if( this.alarmes != null ) {
				leclone.alarmes = (Alarmes)this.alarmes.clone();
				leclone.treeNode.add(leclone.alarmes.getTreeNode());
			}
			if( this.usSpeed != null ) {
				leclone.usSpeed = (UsSpeed)this.usSpeed.clone();
				leclone.treeNode.add(leclone.usSpeed.getTreeNode());
			}
			if( this.defPortes != null ) {
				leclone.defPortes = (DefPortes)this.defPortes.clone();
				leclone.treeNode.add(leclone.defPortes.getTreeNode());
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
		if( obj == null || !(obj instanceof ParametresGeneraux) )
			return false;
		if( DCloneable.class.isAssignableFrom(ParametresGeneraux.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ParametresGeneraux o = (ParametresGeneraux)obj;
		if( alarmes ==  null ) {
			if( o.alarmes != null)
					return false;
		}
		else {
			if( !alarmes.equals(o.alarmes))
				return false;
		}
		if( usSpeed ==  null ) {
			if( o.usSpeed != null)
					return false;
		}
		else {
			if( !usSpeed.equals(o.usSpeed))
				return false;
		}
		if( defPortes ==  null ) {
			if( o.defPortes != null)
					return false;
		}
		else {
			if( !defPortes.equals(o.defPortes))
				return false;
		}
		if( dac ==  null ) {
			if( o.dac != null)
					return false;
		}
		else {
			if( !dac.equals(o.dac))
				return false;
		}
		if( index != o.index)
			return false;
		if( typeReglage != o.typeReglage)
			return false;
		if( freqNum != o.freqNum)
			return false;
		if( frequenceTir != o.frequenceTir)
			return false;
		if( amplRef != o.amplRef)
			return false;
		if( changeDac != o.changeDac)
			return false;
		if( longueurNumerisation != o.longueurNumerisation)
			return false;
		if( retardNumerisationBalayage != o.retardNumerisationBalayage)
			return false;
		if( tensionEmmissionBalayage != o.tensionEmmissionBalayage)
			return false;
		if( tensionDyn != o.tensionDyn)
			return false;
		if( tensionMaxV != o.tensionMaxV)
			return false;
		if( tensionNbBits != o.tensionNbBits)
			return false;
		if( gainBalayage != o.gainBalayage)
			return false;
		if( gainDyn != o.gainDyn)
			return false;
		if( gainNbBits != o.gainNbBits)
			return false;
		if( gainNumerique != o.gainNumerique)
			return false;
		if( modeRedresse != o.modeRedresse)
			return false;
		if( nbPorte != o.nbPorte)
			return false;
		if( pulseScale != o.pulseScale)
			return false;
		if( largeurPulseBalayage != o.largeurPulseBalayage)
			return false;
		if( labelSaturation ==  null ) {
			if( o.labelSaturation != null)
					return false;
		}
		else {
			if( !labelSaturation.equals(o.labelSaturation))
				return false;
		}
		if( !java.util.Arrays.equals(voiesCsEms, o.voiesCsEms))
			return false;
		if( !java.util.Arrays.equals(voiesCsRes, o.voiesCsRes))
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
			ParametresGeneraux o = (ParametresGeneraux)objclone;
			
				if(alarmes == null) {
					if(o.alarmes != null) {
						Alarmes c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createAlarmes();
						c.setEqualTo( o.alarmes);
						setAlarmes( c );
					}
				}
				else {
					if(o.alarmes == null)
						setAlarmes( null );
					else
						alarmes.setEqualTo(o.alarmes);
				}
				if(usSpeed == null) {
					if(o.usSpeed != null) {
						UsSpeed c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createUsSpeed();
						c.setEqualTo( o.usSpeed);
						setUsSpeed( c );
					}
				}
				else {
					if(o.usSpeed == null)
						setUsSpeed( null );
					else
						usSpeed.setEqualTo(o.usSpeed);
				}
				if(defPortes == null) {
					if(o.defPortes != null) {
						DefPortes c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createDefPortes();
						c.setEqualTo( o.defPortes);
						setDefPortes( c );
					}
				}
				else {
					if(o.defPortes == null)
						setDefPortes( null );
					else
						defPortes.setEqualTo(o.defPortes);
				}
			setDac(o.dac);
			setIndex(o.index);
			setTypeReglage(o.typeReglage);
			setFreqNum(o.freqNum);
			setFrequenceTir(o.frequenceTir);
			setAmplRef(o.amplRef);
			setChangeDac(o.changeDac);
			setLongueurNumerisation(o.longueurNumerisation);
			setRetardNumerisationBalayage(o.retardNumerisationBalayage);
			setTensionEmmissionBalayage(o.tensionEmmissionBalayage);
			setTensionDyn(o.tensionDyn);
			setTensionMaxV(o.tensionMaxV);
			setTensionNbBits(o.tensionNbBits);
			setGainBalayage(o.gainBalayage);
			setGainDyn(o.gainDyn);
			setGainNbBits(o.gainNbBits);
			setGainNumerique(o.gainNumerique);
			setModeRedresse(o.modeRedresse);
			setNbPorte(o.nbPorte);
			setPulseScale(o.pulseScale);
			setLargeurPulseBalayage(o.largeurPulseBalayage);
			setLabelSaturation(o.labelSaturation);
			setVoiesCsEms(o.voiesCsEms);
			setVoiesCsRes(o.voiesCsRes);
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
		if( "alarmes".equals(propertyname) )
			return true;
		if( "usSpeed".equals(propertyname) )
			return true;
		if( "defPortes".equals(propertyname) )
			return true;
		if( "dac".equals(propertyname) )
			return true;
		if( "index".equals(propertyname) )
			return true;
		if( "typeReglage".equals(propertyname) )
			return true;
		if( "freqNum".equals(propertyname) )
			return true;
		if( "frequenceTir".equals(propertyname) )
			return true;
		if( "amplRef".equals(propertyname) )
			return true;
		if( "changeDac".equals(propertyname) )
			return true;
		if( "longueurNumerisation".equals(propertyname) )
			return true;
		if( "retardNumerisationBalayage".equals(propertyname) )
			return true;
		if( "tensionEmmissionBalayage".equals(propertyname) )
			return true;
		if( "tensionDyn".equals(propertyname) )
			return true;
		if( "tensionMaxV".equals(propertyname) )
			return true;
		if( "tensionNbBits".equals(propertyname) )
			return true;
		if( "gainBalayage".equals(propertyname) )
			return true;
		if( "gainDyn".equals(propertyname) )
			return true;
		if( "gainNbBits".equals(propertyname) )
			return true;
		if( "gainNumerique".equals(propertyname) )
			return true;
		if( "modeRedresse".equals(propertyname) )
			return true;
		if( "nbPorte".equals(propertyname) )
			return true;
		if( "pulseScale".equals(propertyname) )
			return true;
		if( "largeurPulseBalayage".equals(propertyname) )
			return true;
		if( "labelSaturation".equals(propertyname) )
			return true;
		if( "voiesCsEms".equals(propertyname) )
			return true;
		if( "voiesCsRes".equals(propertyname) )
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
		if( alarmes != null )
			alarmes.xmlEvent(xev);
		if( usSpeed != null )
			usSpeed.xmlEvent(xev);
		if( defPortes != null )
			defPortes.xmlEvent(xev);
		if( dac != null )
			dac.xmlEvent(xev);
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
		return new ParametresGenerauxDataSourceSupport( );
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


	protected class ParametresGenerauxDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ParametresGenerauxDataSourceSupport() {
			super(ParametresGeneraux.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( ParametresGeneraux.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)ParametresGeneraux.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(23);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createIndexDataItemProducer());
			itemlist.add(createTypeReglageDataItemProducer());
			itemlist.add(createFreqNumDataItemProducer());
			itemlist.add(createFrequenceTirDataItemProducer());
			itemlist.add(createAmplRefDataItemProducer());
			itemlist.add(createChangeDacDataItemProducer());
			itemlist.add(createLongueurNumerisationDataItemProducer());
			itemlist.add(createRetardNumerisationBalayageDataItemProducer());
			itemlist.add(createTensionEmmissionBalayageDataItemProducer());
			itemlist.add(createTensionDynDataItemProducer());
			itemlist.add(createTensionMaxVDataItemProducer());
			itemlist.add(createTensionNbBitsDataItemProducer());
			itemlist.add(createGainBalayageDataItemProducer());
			itemlist.add(createGainDynDataItemProducer());
			itemlist.add(createGainNbBitsDataItemProducer());
			itemlist.add(createGainNumeriqueDataItemProducer());
			itemlist.add(createModeRedresseDataItemProducer());
			itemlist.add(createNbPorteDataItemProducer());
			itemlist.add(createPulseScaleDataItemProducer());
			itemlist.add(createLargeurPulseBalayageDataItemProducer());
			itemlist.add(createLabelSaturationDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndexDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "index");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeReglageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "typeReglage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFreqNumDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "freqNum");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFrequenceTirDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "frequenceTir");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAmplRefDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "amplRef");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createChangeDacDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "changeDac");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurNumerisationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "longueurNumerisation");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRetardNumerisationBalayageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "retardNumerisationBalayage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTensionEmmissionBalayageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "tensionEmmissionBalayage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTensionDynDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "tensionDyn");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTensionMaxVDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "tensionMaxV");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTensionNbBitsDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "tensionNbBits");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainBalayageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainBalayage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainDynDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainDyn");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainNbBitsDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainNbBits");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainNumeriqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainNumerique");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeRedresseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "modeRedresse");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "nbPorte");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPulseScaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "pulseScale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLargeurPulseBalayageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "largeurPulseBalayage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLabelSaturationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "labelSaturation");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
