/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <ParametresGeneraux>
*/
package fr.m2m.multi2000.configurationdecontrole;


import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.configurationdecontrole.DefPortes;
import fr.callarex.configurationdecontrole.FiltresFir;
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


public abstract class ParametresGeneraux 
		implements fr.ralbetor.application.objet.ObjTextDescriptor, fr.m2m.java.util.M2mUnitConverter, fr.ralbetor.application.objet.ObjIconDescriptor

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
	/* choix des valeurs pour filtreAnalogique*/
	public static final String[] FILTREANALOGIQUE = { "0", "1", "2", "3", "4", "5", "6"
	, "7"
	};
	public static final int FILTREANALOGIQUE_0 = 0;
	public static final int FILTREANALOGIQUE_1 = 1;
	public static final int FILTREANALOGIQUE_2 = 2;
	public static final int FILTREANALOGIQUE_3 = 3;
	public static final int FILTREANALOGIQUE_4 = 4;
	public static final int FILTREANALOGIQUE_5 = 5;
	public static final int FILTREANALOGIQUE_6 = 6;
	public static final int FILTREANALOGIQUE_7 = 7;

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
		  "dac"
		, "delaiTemporelAuto"
		, "aFEPulser"
		, "filtreSoustraction"
		, "modeMixteConverter"
		, "modelCAO2D"
		, "usSpeed"
		, "wedgeCalibration"
		, "signalEmission"
		, "sommeSynchro"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Paramètres généraux";
	private transient String		toolTip = "Paramètres généraux";
	private double		amplRef = 100.0;
	private double		angleEndDefinitionMS;
	private double		angleStartDefinitionMS;
	private int		attenuateur;
	private boolean		averageChannelEnable;
	private int		averageChannelMode;
	private int		averageChannelValue;
	private int		burstNb;
	private boolean		churpEnable;
	private double		churpMaxWidth = 0.0;
	private double		churpMaxWidthPct;
	private double		churpMinWidth = 0.0;
	private double		churpMinWidthPct;
	private int		churpMode;
	private boolean		compressionActif;
	private int		configurationSensCS;
	private transient fr.callarex.deviceinterface.UsMDevice		currentUsDevice;
	private int		filtreAnalogique = FILTREANALOGIQUE_0;
	private int		freqNum = FREQNUM_0;
	private double		frequenceNumReelle;
	private int		frequenceTir = 1000;
	private double		gainApodisation = 0.0;
	private transient String		gainBalayageCurrentUnit = "UA_gain_dB";
	private double		gainBalayage = 0.0;
	private double		gainComplementaire = 0.0;
	private double		gainDyn = 0.0;
	private double		gainNumerique = 0.0;
	private int		gainPreampli;
	private transient boolean		hasAttenuateur;
	private double		hauteurCouplant;
	private int		impedance;
	private transient boolean		isBF;
	private transient boolean		isBFRecepteurVariable;
	private boolean		isBalayageEmission;
	private boolean		isReconstructionMultiple;
	private boolean		isReconstructionParallele;
	private boolean		isReconstructionParalleleEnable;
	private boolean		isTempsMasque;
	private boolean		isTfm;
	private double		largeurPulse = 0.0;
	private double		longueurNumerisation = 0.0;
	private transient int		longueurNumerisationPt;
	private boolean		modeEnveloppe;
	private boolean		modeRedresse;
	private int		moyennage;
	private boolean		moyennageActif;
	private boolean		moyenneGlissante;
	private boolean		noiseCancelationActive;
	private float		noiseCancelationThreshold;
	private boolean		pulseEmetteur1Negatif;
	private boolean		pulseEmetteur1Positif;
	private boolean		pulseEmetteur2Negatif;
	private boolean		pulseEmetteur2Positif;
	private double		pulseScale = 1.0;
	private int		pulseType;
	private int		recepteurType;
	private double		retardNumerisation = 0.0;
	private int		tauxRedresse;
	private int		tensionDyn;
	private double		tensionEmmission = 0.0;
	private double		tensionMaxUser;
	private double		tensionMaxV = 0.0;
	private int		tensionNbBits = 0;
	private transient int		treatmentDisplayedId = 0;
	private int		typeReglage;
	private int		configurationDirectionCS;
	private transient String		longueurNumerisationCurrentUnit = "UA_psMicrosecond";
	private transient String		longueurNumerisationShortDescription;
	private int		nbPorte;
	private boolean		priseEnCompteRetardNumBalayage;
	private transient String		retardNumerisationCurrentUnit = "UA_psMicrosecond";
	private int		tauxHF;
	private double		wedgeSpeedMS;
	private transient String		gainApodisationCurrentUnit;
	private transient String		largeurPulseCurrentUnit;
	private transient String		gainBalayageShortDescription;
	private transient String		gainComplementaireShortDescription;
	private transient fr.callarex.deviceinterface.MS8UsMDevice		appareil;
	private boolean		changeDac = false;
	private int		gainNbBits = 0;
	private int		index = 0;
	private String		labelSaturation;


/* Déclaration des variables membre */
	private Dac		dac;
	private DelaiTemporelAuto		delaiTemporelAuto;
	private AFEPulser		aFEPulser;
	private FiltreSoustraction		filtreSoustraction;
	private ModeMixteConverter		modeMixteConverter;
	private ModelCAO2D		modelCAO2D;
	private UsSpeed		usSpeed;
	private WedgeCalibration		wedgeCalibration;
	private SignalEmission		signalEmission;
	private SommeSynchro		sommeSynchro;
	private Alarmes		alarmes;
	private DefPortes		defPortes;
	private FiltresFir		filtresFir;
	private double[]		pulseBursts;
	private int[]		voiesCsEms;
	private int[]		voiesCsRes;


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
		addVetoableChangeListener( new ParametresGenerauxRangeVetoListener() );
		// transmet chaque modification a l'ecouteur global (compteur des reglages modifies)
		addPropertyChangeListener( new fr.ralbetor.application.etat.DataChangedListener() );
	}


/* Déclaration des méthodes d'accès */
	public void setTitre( String s ) {
		String oldtitre = titre;
		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		Vector targets = getClassListeners(oldtitre, s);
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
	public void setToolTip( String s ) {
		String oldtoolTip = toolTip;
		toolTip = s;

		doFirePropertyChange("toolTip", oldtoolTip, s);
		Vector targets = getClassListeners(oldtoolTip, s);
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
	public void setAngleEndDefinitionMS( double d )
			throws java.beans.PropertyVetoException
	{
		double oldangleEndDefinitionMS = angleEndDefinitionMS;
		Object oldangleEndDefinitionMSObj = new Double(oldangleEndDefinitionMS);
		Object newangleEndDefinitionMSObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("angleEndDefinitionMS", oldangleEndDefinitionMSObj, newangleEndDefinitionMSObj);

		Vector targets = getClassListeners(oldangleEndDefinitionMSObj, newangleEndDefinitionMSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.angleEndDefinitionMSVetoChg( this, oldangleEndDefinitionMSObj, newangleEndDefinitionMSObj);
			}
		}

		angleEndDefinitionMS = d;

		doFirePropertyChange("angleEndDefinitionMS", oldangleEndDefinitionMSObj, newangleEndDefinitionMSObj);
		targets = getClassListeners(oldangleEndDefinitionMSObj, newangleEndDefinitionMSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.angleEndDefinitionMSPropChg( this, oldangleEndDefinitionMSObj, newangleEndDefinitionMSObj);
			}
		}
	}
	public double	getAngleEndDefinitionMS( ) {
		return angleEndDefinitionMS;
	}
	public void setAngleStartDefinitionMS( double d )
			throws java.beans.PropertyVetoException
	{
		double oldangleStartDefinitionMS = angleStartDefinitionMS;
		Object oldangleStartDefinitionMSObj = new Double(oldangleStartDefinitionMS);
		Object newangleStartDefinitionMSObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("angleStartDefinitionMS", oldangleStartDefinitionMSObj, newangleStartDefinitionMSObj);

		Vector targets = getClassListeners(oldangleStartDefinitionMSObj, newangleStartDefinitionMSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.angleStartDefinitionMSVetoChg( this, oldangleStartDefinitionMSObj, newangleStartDefinitionMSObj);
			}
		}

		angleStartDefinitionMS = d;

		doFirePropertyChange("angleStartDefinitionMS", oldangleStartDefinitionMSObj, newangleStartDefinitionMSObj);
		targets = getClassListeners(oldangleStartDefinitionMSObj, newangleStartDefinitionMSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.angleStartDefinitionMSPropChg( this, oldangleStartDefinitionMSObj, newangleStartDefinitionMSObj);
			}
		}
	}
	public double	getAngleStartDefinitionMS( ) {
		return angleStartDefinitionMS;
	}
	public void setAttenuateur( int i )
			throws java.beans.PropertyVetoException
	{
		int oldattenuateur = attenuateur;
		Object oldattenuateurObj = new Integer(oldattenuateur);
		Object newattenuateurObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("attenuateur", oldattenuateurObj, newattenuateurObj);

		Vector targets = getClassListeners(oldattenuateurObj, newattenuateurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.attenuateurVetoChg( this, oldattenuateurObj, newattenuateurObj);
			}
		}

		attenuateur = i;

		doFirePropertyChange("attenuateur", oldattenuateurObj, newattenuateurObj);
		targets = getClassListeners(oldattenuateurObj, newattenuateurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.attenuateurPropChg( this, oldattenuateurObj, newattenuateurObj);
			}
		}
	}
	public int	getAttenuateur( ) {
		return attenuateur;
	}
	public void setAverageChannelEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldaverageChannelEnable = averageChannelEnable;
		Object oldaverageChannelEnableObj = Boolean.valueOf(oldaverageChannelEnable);
		Object newaverageChannelEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("averageChannelEnable", oldaverageChannelEnableObj, newaverageChannelEnableObj);

		Vector targets = getClassListeners(oldaverageChannelEnableObj, newaverageChannelEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.averageChannelEnableVetoChg( this, oldaverageChannelEnableObj, newaverageChannelEnableObj);
			}
		}

		averageChannelEnable = b;

		doFirePropertyChange("averageChannelEnable", oldaverageChannelEnableObj, newaverageChannelEnableObj);
		targets = getClassListeners(oldaverageChannelEnableObj, newaverageChannelEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.averageChannelEnablePropChg( this, oldaverageChannelEnableObj, newaverageChannelEnableObj);
			}
		}
	}
	public boolean	getAverageChannelEnable( ) {
		return averageChannelEnable;
	}
	public void setAverageChannelMode( int i )
			throws java.beans.PropertyVetoException
	{
		int oldaverageChannelMode = averageChannelMode;
		Object oldaverageChannelModeObj = new Integer(oldaverageChannelMode);
		Object newaverageChannelModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("averageChannelMode", oldaverageChannelModeObj, newaverageChannelModeObj);

		Vector targets = getClassListeners(oldaverageChannelModeObj, newaverageChannelModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.averageChannelModeVetoChg( this, oldaverageChannelModeObj, newaverageChannelModeObj);
			}
		}

		averageChannelMode = i;

		doFirePropertyChange("averageChannelMode", oldaverageChannelModeObj, newaverageChannelModeObj);
		targets = getClassListeners(oldaverageChannelModeObj, newaverageChannelModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.averageChannelModePropChg( this, oldaverageChannelModeObj, newaverageChannelModeObj);
			}
		}
	}
	public int	getAverageChannelMode( ) {
		return averageChannelMode;
	}
	public void setAverageChannelValue( int i )
			throws java.beans.PropertyVetoException
	{
		int oldaverageChannelValue = averageChannelValue;
		Object oldaverageChannelValueObj = new Integer(oldaverageChannelValue);
		Object newaverageChannelValueObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("averageChannelValue", oldaverageChannelValueObj, newaverageChannelValueObj);

		Vector targets = getClassListeners(oldaverageChannelValueObj, newaverageChannelValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.averageChannelValueVetoChg( this, oldaverageChannelValueObj, newaverageChannelValueObj);
			}
		}

		averageChannelValue = i;

		doFirePropertyChange("averageChannelValue", oldaverageChannelValueObj, newaverageChannelValueObj);
		targets = getClassListeners(oldaverageChannelValueObj, newaverageChannelValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.averageChannelValuePropChg( this, oldaverageChannelValueObj, newaverageChannelValueObj);
			}
		}
	}
	public int	getAverageChannelValue( ) {
		return averageChannelValue;
	}
	public void setBurstNb( int i )
			throws java.beans.PropertyVetoException
	{
		int oldburstNb = burstNb;
		Object oldburstNbObj = new Integer(oldburstNb);
		Object newburstNbObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("burstNb", oldburstNbObj, newburstNbObj);

		Vector targets = getClassListeners(oldburstNbObj, newburstNbObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.burstNbVetoChg( this, oldburstNbObj, newburstNbObj);
			}
		}

		burstNb = i;

		doFirePropertyChange("burstNb", oldburstNbObj, newburstNbObj);
		targets = getClassListeners(oldburstNbObj, newburstNbObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.burstNbPropChg( this, oldburstNbObj, newburstNbObj);
			}
		}
	}
	public int	getBurstNb( ) {
		return burstNb;
	}
	public void setChurpEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldchurpEnable = churpEnable;
		Object oldchurpEnableObj = Boolean.valueOf(oldchurpEnable);
		Object newchurpEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("churpEnable", oldchurpEnableObj, newchurpEnableObj);

		Vector targets = getClassListeners(oldchurpEnableObj, newchurpEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpEnableVetoChg( this, oldchurpEnableObj, newchurpEnableObj);
			}
		}

		churpEnable = b;

		doFirePropertyChange("churpEnable", oldchurpEnableObj, newchurpEnableObj);
		targets = getClassListeners(oldchurpEnableObj, newchurpEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpEnablePropChg( this, oldchurpEnableObj, newchurpEnableObj);
			}
		}
	}
	public boolean	getChurpEnable( ) {
		return churpEnable;
	}
	public void setChurpMaxWidth( double d )
			throws java.beans.PropertyVetoException
	{
		double oldchurpMaxWidth = churpMaxWidth;
		Object oldchurpMaxWidthObj = new Double(oldchurpMaxWidth);
		Object newchurpMaxWidthObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("churpMaxWidth", oldchurpMaxWidthObj, newchurpMaxWidthObj);

		Vector targets = getClassListeners(oldchurpMaxWidthObj, newchurpMaxWidthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpMaxWidthVetoChg( this, oldchurpMaxWidthObj, newchurpMaxWidthObj);
			}
		}

		churpMaxWidth = d;

		doFirePropertyChange("churpMaxWidth", oldchurpMaxWidthObj, newchurpMaxWidthObj);
		targets = getClassListeners(oldchurpMaxWidthObj, newchurpMaxWidthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpMaxWidthPropChg( this, oldchurpMaxWidthObj, newchurpMaxWidthObj);
			}
		}
	}
	public double	getChurpMaxWidth( ) {
		return churpMaxWidth;
	}
	public void setChurpMaxWidthPct( double d )
			throws java.beans.PropertyVetoException
	{
		double oldchurpMaxWidthPct = churpMaxWidthPct;
		Object oldchurpMaxWidthPctObj = new Double(oldchurpMaxWidthPct);
		Object newchurpMaxWidthPctObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("churpMaxWidthPct", oldchurpMaxWidthPctObj, newchurpMaxWidthPctObj);

		Vector targets = getClassListeners(oldchurpMaxWidthPctObj, newchurpMaxWidthPctObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpMaxWidthPctVetoChg( this, oldchurpMaxWidthPctObj, newchurpMaxWidthPctObj);
			}
		}

		churpMaxWidthPct = d;

		doFirePropertyChange("churpMaxWidthPct", oldchurpMaxWidthPctObj, newchurpMaxWidthPctObj);
		targets = getClassListeners(oldchurpMaxWidthPctObj, newchurpMaxWidthPctObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpMaxWidthPctPropChg( this, oldchurpMaxWidthPctObj, newchurpMaxWidthPctObj);
			}
		}
	}
	public double	getChurpMaxWidthPct( ) {
		return churpMaxWidthPct;
	}
	public void setChurpMinWidth( double d )
			throws java.beans.PropertyVetoException
	{
		double oldchurpMinWidth = churpMinWidth;
		Object oldchurpMinWidthObj = new Double(oldchurpMinWidth);
		Object newchurpMinWidthObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("churpMinWidth", oldchurpMinWidthObj, newchurpMinWidthObj);

		Vector targets = getClassListeners(oldchurpMinWidthObj, newchurpMinWidthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpMinWidthVetoChg( this, oldchurpMinWidthObj, newchurpMinWidthObj);
			}
		}

		churpMinWidth = d;

		doFirePropertyChange("churpMinWidth", oldchurpMinWidthObj, newchurpMinWidthObj);
		targets = getClassListeners(oldchurpMinWidthObj, newchurpMinWidthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpMinWidthPropChg( this, oldchurpMinWidthObj, newchurpMinWidthObj);
			}
		}
	}
	public double	getChurpMinWidth( ) {
		return churpMinWidth;
	}
	public void setChurpMinWidthPct( double d )
			throws java.beans.PropertyVetoException
	{
		double oldchurpMinWidthPct = churpMinWidthPct;
		Object oldchurpMinWidthPctObj = new Double(oldchurpMinWidthPct);
		Object newchurpMinWidthPctObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("churpMinWidthPct", oldchurpMinWidthPctObj, newchurpMinWidthPctObj);

		Vector targets = getClassListeners(oldchurpMinWidthPctObj, newchurpMinWidthPctObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpMinWidthPctVetoChg( this, oldchurpMinWidthPctObj, newchurpMinWidthPctObj);
			}
		}

		churpMinWidthPct = d;

		doFirePropertyChange("churpMinWidthPct", oldchurpMinWidthPctObj, newchurpMinWidthPctObj);
		targets = getClassListeners(oldchurpMinWidthPctObj, newchurpMinWidthPctObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpMinWidthPctPropChg( this, oldchurpMinWidthPctObj, newchurpMinWidthPctObj);
			}
		}
	}
	public double	getChurpMinWidthPct( ) {
		return churpMinWidthPct;
	}
	public void setChurpMode( int i )
			throws java.beans.PropertyVetoException
	{
		int oldchurpMode = churpMode;
		Object oldchurpModeObj = new Integer(oldchurpMode);
		Object newchurpModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("churpMode", oldchurpModeObj, newchurpModeObj);

		Vector targets = getClassListeners(oldchurpModeObj, newchurpModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpModeVetoChg( this, oldchurpModeObj, newchurpModeObj);
			}
		}

		churpMode = i;

		doFirePropertyChange("churpMode", oldchurpModeObj, newchurpModeObj);
		targets = getClassListeners(oldchurpModeObj, newchurpModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.churpModePropChg( this, oldchurpModeObj, newchurpModeObj);
			}
		}
	}
	public int	getChurpMode( ) {
		return churpMode;
	}
	public void setCompressionActif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcompressionActif = compressionActif;
		Object oldcompressionActifObj = Boolean.valueOf(oldcompressionActif);
		Object newcompressionActifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("compressionActif", oldcompressionActifObj, newcompressionActifObj);

		Vector targets = getClassListeners(oldcompressionActifObj, newcompressionActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.compressionActifVetoChg( this, oldcompressionActifObj, newcompressionActifObj);
			}
		}

		compressionActif = b;

		doFirePropertyChange("compressionActif", oldcompressionActifObj, newcompressionActifObj);
		targets = getClassListeners(oldcompressionActifObj, newcompressionActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.compressionActifPropChg( this, oldcompressionActifObj, newcompressionActifObj);
			}
		}
	}
	public boolean	getCompressionActif( ) {
		return compressionActif;
	}
	public void setConfigurationSensCS( int i )
			throws java.beans.PropertyVetoException
	{
		int oldconfigurationSensCS = configurationSensCS;
		Object oldconfigurationSensCSObj = new Integer(oldconfigurationSensCS);
		Object newconfigurationSensCSObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("configurationSensCS", oldconfigurationSensCSObj, newconfigurationSensCSObj);

		Vector targets = getClassListeners(oldconfigurationSensCSObj, newconfigurationSensCSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.configurationSensCSVetoChg( this, oldconfigurationSensCSObj, newconfigurationSensCSObj);
			}
		}

		configurationSensCS = i;

		doFirePropertyChange("configurationSensCS", oldconfigurationSensCSObj, newconfigurationSensCSObj);
		targets = getClassListeners(oldconfigurationSensCSObj, newconfigurationSensCSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.configurationSensCSPropChg( this, oldconfigurationSensCSObj, newconfigurationSensCSObj);
			}
		}
	}
	public int	getConfigurationSensCS( ) {
		return configurationSensCS;
	}
	public void setCurrentUsDevice( fr.callarex.deviceinterface.UsMDevice f )
			throws java.beans.PropertyVetoException
	{
		fr.callarex.deviceinterface.UsMDevice oldcurrentUsDevice = currentUsDevice;

		vetoableChangeListeners.fireVetoableChange("currentUsDevice", oldcurrentUsDevice, f);

		Vector targets = getClassListeners(oldcurrentUsDevice, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.currentUsDeviceVetoChg( this, oldcurrentUsDevice, f);
			}
		}

		currentUsDevice = f;

		doFirePropertyChange("currentUsDevice", oldcurrentUsDevice, f);
		targets = getClassListeners(oldcurrentUsDevice, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.currentUsDevicePropChg( this, oldcurrentUsDevice, f);
			}
		}
	}
	public fr.callarex.deviceinterface.UsMDevice	getCurrentUsDevice( ) {
		return currentUsDevice;
	}
	public void setFiltreAnalogique( int i )
			throws java.beans.PropertyVetoException
	{
		int oldfiltreAnalogique = filtreAnalogique;
		Object oldfiltreAnalogiqueObj = new Integer(oldfiltreAnalogique);
		Object newfiltreAnalogiqueObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("filtreAnalogique", oldfiltreAnalogiqueObj, newfiltreAnalogiqueObj);

		Vector targets = getClassListeners(oldfiltreAnalogiqueObj, newfiltreAnalogiqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.filtreAnalogiqueVetoChg( this, oldfiltreAnalogiqueObj, newfiltreAnalogiqueObj);
			}
		}

		filtreAnalogique = i;

		doFirePropertyChange("filtreAnalogique", oldfiltreAnalogiqueObj, newfiltreAnalogiqueObj);
		targets = getClassListeners(oldfiltreAnalogiqueObj, newfiltreAnalogiqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.filtreAnalogiquePropChg( this, oldfiltreAnalogiqueObj, newfiltreAnalogiqueObj);
			}
		}
	}
	public int	getFiltreAnalogique( ) {
		return filtreAnalogique;
	}
	public Object	getFiltreAnalogiqueIndxVal(  ) throws AppliError {
		return Tables.getValForIndex( "M2kListFiltreAnalogique",
		"typeStr","cle", FILTREANALOGIQUE[filtreAnalogique], false );
	}
	public DDefaultComboBoxModel	getFiltreAnalogiqueComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("M2kListFiltreAnalogique","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getFiltreAnalogiqueComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getFiltreAnalogiqueComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("M2kListFiltreAnalogique","typeStr");
			int currentSel = getFiltreAnalogique();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setFiltreAnalogiqueComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("M2kListFiltreAnalogique","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setFiltreAnalogique( currentSel );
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

	public void setFrequenceNumReelle( double d )
			throws java.beans.PropertyVetoException
	{
		double oldfrequenceNumReelle = frequenceNumReelle;
		Object oldfrequenceNumReelleObj = new Double(oldfrequenceNumReelle);
		Object newfrequenceNumReelleObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("frequenceNumReelle", oldfrequenceNumReelleObj, newfrequenceNumReelleObj);

		Vector targets = getClassListeners(oldfrequenceNumReelleObj, newfrequenceNumReelleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.frequenceNumReelleVetoChg( this, oldfrequenceNumReelleObj, newfrequenceNumReelleObj);
			}
		}

		frequenceNumReelle = d;

		doFirePropertyChange("frequenceNumReelle", oldfrequenceNumReelleObj, newfrequenceNumReelleObj);
		targets = getClassListeners(oldfrequenceNumReelleObj, newfrequenceNumReelleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.frequenceNumReellePropChg( this, oldfrequenceNumReelleObj, newfrequenceNumReelleObj);
			}
		}
	}
	public double	getFrequenceNumReelle( ) {
		return frequenceNumReelle;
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
	public DataRange getFrequenceTirDataRange ( ) throws AppliError {
		 return new IntegerRange("[1 100000]");
	}
	public fr.ralbetor.javax.units.DUnit getFrequenceTirUnit ( ) {
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_hertz");
		return u;
	}
	public void setGainApodisation( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainApodisation = gainApodisation;
		Object oldgainApodisationObj = new Double(oldgainApodisation);
		Object newgainApodisationObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainApodisation", oldgainApodisationObj, newgainApodisationObj);

		Vector targets = getClassListeners(oldgainApodisationObj, newgainApodisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainApodisationVetoChg( this, oldgainApodisationObj, newgainApodisationObj);
			}
		}

		gainApodisation = d;

		doFirePropertyChange("gainApodisation", oldgainApodisationObj, newgainApodisationObj);
		targets = getClassListeners(oldgainApodisationObj, newgainApodisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainApodisationPropChg( this, oldgainApodisationObj, newgainApodisationObj);
			}
		}
	}
	public double	getGainApodisation( ) {
		return gainApodisation;
	}
	public String getGainApodisationFormatStr( ) {
		return "0.0";
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getGainApodisationPreviousValue ( ) {
		double cour = getGainApodisation();
		double next = computeGainApodisationIncrementalValue( cour, false);
		return new Double(next);
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getGainApodisationNextValue ( ) {
		double cour = getGainApodisation();
		double next = computeGainApodisationIncrementalValue( cour, true);
		return new Double(next);
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected double getGainApodisationIncrementalStep() {
		return 0.5;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected double computeGainApodisationIncrementalValue(double cour, boolean plus) {
		double step = getGainApodisationIncrementalStep();
		double next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}
	public fr.ralbetor.javax.units.DUnit getGainApodisationUnit ( ) {
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_decibel");
		return u;
	}
	public void setGainBalayageCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldgainBalayageCurrentUnit = gainBalayageCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("gainBalayageCurrentUnit", oldgainBalayageCurrentUnit, s);

		Vector targets = getClassListeners(oldgainBalayageCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainBalayageCurrentUnitVetoChg( this, oldgainBalayageCurrentUnit, s);
			}
		}

		gainBalayageCurrentUnit = s;

		doFirePropertyChange("gainBalayageCurrentUnit", oldgainBalayageCurrentUnit, s);
		targets = getClassListeners(oldgainBalayageCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainBalayageCurrentUnitPropChg( this, oldgainBalayageCurrentUnit, s);
			}
		}
	}
	public String	getGainBalayageCurrentUnit( ) {
		return gainBalayageCurrentUnit;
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
	public String getGainBalayageFormatStr( ) {
		return "0.0";
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getGainBalayagePreviousValue ( ) {
		double cour = getGainBalayage();
		double next = computeGainBalayageIncrementalValue( cour, false);
		return new Double(next);
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getGainBalayageNextValue ( ) {
		double cour = getGainBalayage();
		double next = computeGainBalayageIncrementalValue( cour, true);
		return new Double(next);
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected double getGainBalayageIncrementalStep() {
		return 0.5;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected double computeGainBalayageIncrementalValue(double cour, boolean plus) {
		double step = getGainBalayageIncrementalStep();
		double next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}
	public fr.ralbetor.javax.units.DUnit getGainBalayageUnit ( ) {
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_decibel");
		return u;
	}
	public void setGainComplementaire( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainComplementaire = gainComplementaire;
		Object oldgainComplementaireObj = new Double(oldgainComplementaire);
		Object newgainComplementaireObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainComplementaire", oldgainComplementaireObj, newgainComplementaireObj);

		Vector targets = getClassListeners(oldgainComplementaireObj, newgainComplementaireObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainComplementaireVetoChg( this, oldgainComplementaireObj, newgainComplementaireObj);
			}
		}

		gainComplementaire = d;

		doFirePropertyChange("gainComplementaire", oldgainComplementaireObj, newgainComplementaireObj);
		targets = getClassListeners(oldgainComplementaireObj, newgainComplementaireObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainComplementairePropChg( this, oldgainComplementaireObj, newgainComplementaireObj);
			}
		}
	}
	public double	getGainComplementaire( ) {
		return gainComplementaire;
	}
	public String getGainComplementaireFormatStr( ) {
		return "0.0";
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getGainComplementairePreviousValue ( ) {
		double cour = getGainComplementaire();
		double next = computeGainComplementaireIncrementalValue( cour, false);
		return new Double(next);
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getGainComplementaireNextValue ( ) {
		double cour = getGainComplementaire();
		double next = computeGainComplementaireIncrementalValue( cour, true);
		return new Double(next);
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected double getGainComplementaireIncrementalStep() {
		return 0.5;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected double computeGainComplementaireIncrementalValue(double cour, boolean plus) {
		double step = getGainComplementaireIncrementalStep();
		double next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}
	public fr.ralbetor.javax.units.DUnit getGainComplementaireUnit ( ) {
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_decibel");
		return u;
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
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getGainNumeriquePreviousValue ( ) {
		double cour = getGainNumerique();
		double next = computeGainNumeriqueIncrementalValue( cour, false);
		return new Double(next);
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getGainNumeriqueNextValue ( ) {
		double cour = getGainNumerique();
		double next = computeGainNumeriqueIncrementalValue( cour, true);
		return new Double(next);
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected double getGainNumeriqueIncrementalStep() {
		return 0.5;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected double computeGainNumeriqueIncrementalValue(double cour, boolean plus) {
		double step = getGainNumeriqueIncrementalStep();
		double next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}
	public void setGainPreampli( int i )
			throws java.beans.PropertyVetoException
	{
		int oldgainPreampli = gainPreampli;
		Object oldgainPreampliObj = new Integer(oldgainPreampli);
		Object newgainPreampliObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("gainPreampli", oldgainPreampliObj, newgainPreampliObj);

		Vector targets = getClassListeners(oldgainPreampliObj, newgainPreampliObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainPreampliVetoChg( this, oldgainPreampliObj, newgainPreampliObj);
			}
		}

		gainPreampli = i;

		doFirePropertyChange("gainPreampli", oldgainPreampliObj, newgainPreampliObj);
		targets = getClassListeners(oldgainPreampliObj, newgainPreampliObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainPreampliPropChg( this, oldgainPreampliObj, newgainPreampliObj);
			}
		}
	}
	public int	getGainPreampli( ) {
		return gainPreampli;
	}
	public void setHasAttenuateur( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldhasAttenuateur = hasAttenuateur;
		Object oldhasAttenuateurObj = Boolean.valueOf(oldhasAttenuateur);
		Object newhasAttenuateurObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("hasAttenuateur", oldhasAttenuateurObj, newhasAttenuateurObj);

		Vector targets = getClassListeners(oldhasAttenuateurObj, newhasAttenuateurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.hasAttenuateurVetoChg( this, oldhasAttenuateurObj, newhasAttenuateurObj);
			}
		}

		hasAttenuateur = b;

		doFirePropertyChange("hasAttenuateur", oldhasAttenuateurObj, newhasAttenuateurObj);
		targets = getClassListeners(oldhasAttenuateurObj, newhasAttenuateurObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.hasAttenuateurPropChg( this, oldhasAttenuateurObj, newhasAttenuateurObj);
			}
		}
	}
	public boolean	getHasAttenuateur( ) {
		return hasAttenuateur;
	}
	public void setHauteurCouplant( double d )
			throws java.beans.PropertyVetoException
	{
		double oldhauteurCouplant = hauteurCouplant;
		Object oldhauteurCouplantObj = new Double(oldhauteurCouplant);
		Object newhauteurCouplantObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("hauteurCouplant", oldhauteurCouplantObj, newhauteurCouplantObj);

		Vector targets = getClassListeners(oldhauteurCouplantObj, newhauteurCouplantObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.hauteurCouplantVetoChg( this, oldhauteurCouplantObj, newhauteurCouplantObj);
			}
		}

		hauteurCouplant = d;

		doFirePropertyChange("hauteurCouplant", oldhauteurCouplantObj, newhauteurCouplantObj);
		targets = getClassListeners(oldhauteurCouplantObj, newhauteurCouplantObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.hauteurCouplantPropChg( this, oldhauteurCouplantObj, newhauteurCouplantObj);
			}
		}
	}
	public double	getHauteurCouplant( ) {
		return hauteurCouplant;
	}
	public void setImpedance( int i )
			throws java.beans.PropertyVetoException
	{
		int oldimpedance = impedance;
		Object oldimpedanceObj = new Integer(oldimpedance);
		Object newimpedanceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("impedance", oldimpedanceObj, newimpedanceObj);

		Vector targets = getClassListeners(oldimpedanceObj, newimpedanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.impedanceVetoChg( this, oldimpedanceObj, newimpedanceObj);
			}
		}

		impedance = i;

		doFirePropertyChange("impedance", oldimpedanceObj, newimpedanceObj);
		targets = getClassListeners(oldimpedanceObj, newimpedanceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.impedancePropChg( this, oldimpedanceObj, newimpedanceObj);
			}
		}
	}
	public int	getImpedance( ) {
		return impedance;
	}
	public void setIsBF( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisBF = isBF;
		Object oldisBFObj = Boolean.valueOf(oldisBF);
		Object newisBFObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isBF", oldisBFObj, newisBFObj);

		Vector targets = getClassListeners(oldisBFObj, newisBFObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isBFVetoChg( this, oldisBFObj, newisBFObj);
			}
		}

		isBF = b;

		doFirePropertyChange("isBF", oldisBFObj, newisBFObj);
		targets = getClassListeners(oldisBFObj, newisBFObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isBFPropChg( this, oldisBFObj, newisBFObj);
			}
		}
	}
	public boolean	getIsBF( ) {
		return isBF;
	}
	public void setIsBFRecepteurVariable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisBFRecepteurVariable = isBFRecepteurVariable;
		Object oldisBFRecepteurVariableObj = Boolean.valueOf(oldisBFRecepteurVariable);
		Object newisBFRecepteurVariableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isBFRecepteurVariable", oldisBFRecepteurVariableObj, newisBFRecepteurVariableObj);

		Vector targets = getClassListeners(oldisBFRecepteurVariableObj, newisBFRecepteurVariableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isBFRecepteurVariableVetoChg( this, oldisBFRecepteurVariableObj, newisBFRecepteurVariableObj);
			}
		}

		isBFRecepteurVariable = b;

		doFirePropertyChange("isBFRecepteurVariable", oldisBFRecepteurVariableObj, newisBFRecepteurVariableObj);
		targets = getClassListeners(oldisBFRecepteurVariableObj, newisBFRecepteurVariableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isBFRecepteurVariablePropChg( this, oldisBFRecepteurVariableObj, newisBFRecepteurVariableObj);
			}
		}
	}
	public boolean	getIsBFRecepteurVariable( ) {
		return isBFRecepteurVariable;
	}
	public void setIsBalayageEmission( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisBalayageEmission = isBalayageEmission;
		Object oldisBalayageEmissionObj = Boolean.valueOf(oldisBalayageEmission);
		Object newisBalayageEmissionObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isBalayageEmission", oldisBalayageEmissionObj, newisBalayageEmissionObj);

		Vector targets = getClassListeners(oldisBalayageEmissionObj, newisBalayageEmissionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isBalayageEmissionVetoChg( this, oldisBalayageEmissionObj, newisBalayageEmissionObj);
			}
		}

		isBalayageEmission = b;

		doFirePropertyChange("isBalayageEmission", oldisBalayageEmissionObj, newisBalayageEmissionObj);
		targets = getClassListeners(oldisBalayageEmissionObj, newisBalayageEmissionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isBalayageEmissionPropChg( this, oldisBalayageEmissionObj, newisBalayageEmissionObj);
			}
		}
	}
	public boolean	getIsBalayageEmission( ) {
		return isBalayageEmission;
	}
	public void setIsReconstructionMultiple( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisReconstructionMultiple = isReconstructionMultiple;
		Object oldisReconstructionMultipleObj = Boolean.valueOf(oldisReconstructionMultiple);
		Object newisReconstructionMultipleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isReconstructionMultiple", oldisReconstructionMultipleObj, newisReconstructionMultipleObj);

		Vector targets = getClassListeners(oldisReconstructionMultipleObj, newisReconstructionMultipleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isReconstructionMultipleVetoChg( this, oldisReconstructionMultipleObj, newisReconstructionMultipleObj);
			}
		}

		isReconstructionMultiple = b;

		doFirePropertyChange("isReconstructionMultiple", oldisReconstructionMultipleObj, newisReconstructionMultipleObj);
		targets = getClassListeners(oldisReconstructionMultipleObj, newisReconstructionMultipleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isReconstructionMultiplePropChg( this, oldisReconstructionMultipleObj, newisReconstructionMultipleObj);
			}
		}
	}
	public boolean	getIsReconstructionMultiple( ) {
		return isReconstructionMultiple;
	}
	public void setIsReconstructionParallele( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisReconstructionParallele = isReconstructionParallele;
		Object oldisReconstructionParalleleObj = Boolean.valueOf(oldisReconstructionParallele);
		Object newisReconstructionParalleleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isReconstructionParallele", oldisReconstructionParalleleObj, newisReconstructionParalleleObj);

		Vector targets = getClassListeners(oldisReconstructionParalleleObj, newisReconstructionParalleleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isReconstructionParalleleVetoChg( this, oldisReconstructionParalleleObj, newisReconstructionParalleleObj);
			}
		}

		isReconstructionParallele = b;

		doFirePropertyChange("isReconstructionParallele", oldisReconstructionParalleleObj, newisReconstructionParalleleObj);
		targets = getClassListeners(oldisReconstructionParalleleObj, newisReconstructionParalleleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isReconstructionParallelePropChg( this, oldisReconstructionParalleleObj, newisReconstructionParalleleObj);
			}
		}
	}
	public boolean	getIsReconstructionParallele( ) {
		return isReconstructionParallele;
	}
	public void setIsReconstructionParalleleEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisReconstructionParalleleEnable = isReconstructionParalleleEnable;
		Object oldisReconstructionParalleleEnableObj = Boolean.valueOf(oldisReconstructionParalleleEnable);
		Object newisReconstructionParalleleEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isReconstructionParalleleEnable", oldisReconstructionParalleleEnableObj, newisReconstructionParalleleEnableObj);

		Vector targets = getClassListeners(oldisReconstructionParalleleEnableObj, newisReconstructionParalleleEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isReconstructionParalleleEnableVetoChg( this, oldisReconstructionParalleleEnableObj, newisReconstructionParalleleEnableObj);
			}
		}

		isReconstructionParalleleEnable = b;

		doFirePropertyChange("isReconstructionParalleleEnable", oldisReconstructionParalleleEnableObj, newisReconstructionParalleleEnableObj);
		targets = getClassListeners(oldisReconstructionParalleleEnableObj, newisReconstructionParalleleEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isReconstructionParalleleEnablePropChg( this, oldisReconstructionParalleleEnableObj, newisReconstructionParalleleEnableObj);
			}
		}
	}
	public boolean	getIsReconstructionParalleleEnable( ) {
		return isReconstructionParalleleEnable;
	}
	public void setIsTempsMasque( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisTempsMasque = isTempsMasque;
		Object oldisTempsMasqueObj = Boolean.valueOf(oldisTempsMasque);
		Object newisTempsMasqueObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isTempsMasque", oldisTempsMasqueObj, newisTempsMasqueObj);

		Vector targets = getClassListeners(oldisTempsMasqueObj, newisTempsMasqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isTempsMasqueVetoChg( this, oldisTempsMasqueObj, newisTempsMasqueObj);
			}
		}

		isTempsMasque = b;

		doFirePropertyChange("isTempsMasque", oldisTempsMasqueObj, newisTempsMasqueObj);
		targets = getClassListeners(oldisTempsMasqueObj, newisTempsMasqueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isTempsMasquePropChg( this, oldisTempsMasqueObj, newisTempsMasqueObj);
			}
		}
	}
	public boolean	getIsTempsMasque( ) {
		return isTempsMasque;
	}
	public void setIsTfm( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisTfm = isTfm;
		Object oldisTfmObj = Boolean.valueOf(oldisTfm);
		Object newisTfmObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isTfm", oldisTfmObj, newisTfmObj);

		Vector targets = getClassListeners(oldisTfmObj, newisTfmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isTfmVetoChg( this, oldisTfmObj, newisTfmObj);
			}
		}

		isTfm = b;

		doFirePropertyChange("isTfm", oldisTfmObj, newisTfmObj);
		targets = getClassListeners(oldisTfmObj, newisTfmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.isTfmPropChg( this, oldisTfmObj, newisTfmObj);
			}
		}
	}
	public boolean	getIsTfm( ) {
		return isTfm;
	}
	public void setLargeurPulse( double d )
			throws java.beans.PropertyVetoException
	{
		double oldlargeurPulse = largeurPulse;
		Object oldlargeurPulseObj = new Double(oldlargeurPulse);
		Object newlargeurPulseObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("largeurPulse", oldlargeurPulseObj, newlargeurPulseObj);

		Vector targets = getClassListeners(oldlargeurPulseObj, newlargeurPulseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.largeurPulseVetoChg( this, oldlargeurPulseObj, newlargeurPulseObj);
			}
		}

		largeurPulse = d;

		doFirePropertyChange("largeurPulse", oldlargeurPulseObj, newlargeurPulseObj);
		targets = getClassListeners(oldlargeurPulseObj, newlargeurPulseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.largeurPulsePropChg( this, oldlargeurPulseObj, newlargeurPulseObj);
			}
		}
	}
	public double	getLargeurPulse( ) {
		return largeurPulse;
	}
	public String getLargeurPulseFormatStr( ) {
		return "0";
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getLargeurPulsePreviousValue ( ) {
		double cour = getLargeurPulse();
		double next = computeLargeurPulseIncrementalValue( cour, false);
		return new Double(next);
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getLargeurPulseNextValue ( ) {
		double cour = getLargeurPulse();
		double next = computeLargeurPulseIncrementalValue( cour, true);
		return new Double(next);
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected double getLargeurPulseIncrementalStep() {
		return 10;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected double computeLargeurPulseIncrementalValue(double cour, boolean plus) {
		double step = getLargeurPulseIncrementalStep();
		double next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}

		private fr.ralbetor.javax.units.DUnit _largeurPulseUnit; //mémo unit pour support convertisseur

	public fr.ralbetor.javax.units.DUnit getLargeurPulseUnit ( ) {
		if(_largeurPulseUnit != null )
			return _largeurPulseUnit;
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_nanosecond");
		if(u == null )
			return null;
		_largeurPulseUnit = u.clone(u.getUnitName(),"largeurPulse");
		_largeurPulseUnit.setUnitsConverters(getLargeurPulseUnitsConverters());
		return _largeurPulseUnit;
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
	public String getLongueurNumerisationFormatStr( ) {
		return "0.00";
	}
	public DataRange getLongueurNumerisationDataRange ( ) throws AppliError {
		 return new DoubleRange("[0 infinity]");
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getLongueurNumerisationPreviousValue ( ) {
		try {
			DoubleRange r = (DoubleRange)getLongueurNumerisationDataRange();
			double min = r.getMin();
			double cour = getLongueurNumerisation();
			if( cour == min )
				return null;
			double next = computeLongueurNumerisationIncrementalValue( cour, false);
			if( next < min )
				next = min;
			return new Double(next);
		}
		catch( AppliError ae ) {
			throw new AppliRuntimeException(ae);
		}
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getLongueurNumerisationNextValue ( ) {
		try {
			DoubleRange r = (DoubleRange)getLongueurNumerisationDataRange();
			double max = r.getMax();
			double cour = getLongueurNumerisation();
			if( cour == max )
				return null;
			double next = computeLongueurNumerisationIncrementalValue( cour, true);
			if( next > max )
				next = max;
			return new Double(next);
		}
		catch( AppliError ae ) {
			throw new AppliRuntimeException(ae);
		}
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected double getLongueurNumerisationIncrementalStep() {
		return 1;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected double computeLongueurNumerisationIncrementalValue(double cour, boolean plus) {
		double step = getLongueurNumerisationIncrementalStep();
		double next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}

		private fr.ralbetor.javax.units.DUnit _longueurNumerisationUnit; //mémo unit pour support convertisseur

	public fr.ralbetor.javax.units.DUnit getLongueurNumerisationUnit ( ) {
		if(_longueurNumerisationUnit != null )
			return _longueurNumerisationUnit;
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_microsecond");
		if(u == null )
			return null;
		_longueurNumerisationUnit = u.clone(u.getUnitName(),"longueurNumerisation");
		_longueurNumerisationUnit.setUnitsConverters(getParcoursSonoreUnitsConverters());
		return _longueurNumerisationUnit;
	}
	public void setLongueurNumerisationPt( int i )
			throws java.beans.PropertyVetoException
	{
		int oldlongueurNumerisationPt = longueurNumerisationPt;
		Object oldlongueurNumerisationPtObj = new Integer(oldlongueurNumerisationPt);
		Object newlongueurNumerisationPtObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("longueurNumerisationPt", oldlongueurNumerisationPtObj, newlongueurNumerisationPtObj);

		Vector targets = getClassListeners(oldlongueurNumerisationPtObj, newlongueurNumerisationPtObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.longueurNumerisationPtVetoChg( this, oldlongueurNumerisationPtObj, newlongueurNumerisationPtObj);
			}
		}

		longueurNumerisationPt = i;

		doFirePropertyChange("longueurNumerisationPt", oldlongueurNumerisationPtObj, newlongueurNumerisationPtObj);
		targets = getClassListeners(oldlongueurNumerisationPtObj, newlongueurNumerisationPtObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.longueurNumerisationPtPropChg( this, oldlongueurNumerisationPtObj, newlongueurNumerisationPtObj);
			}
		}
	}
	public int	getLongueurNumerisationPt( ) {
		return longueurNumerisationPt;
	}
	public void setModeEnveloppe( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldmodeEnveloppe = modeEnveloppe;
		Object oldmodeEnveloppeObj = Boolean.valueOf(oldmodeEnveloppe);
		Object newmodeEnveloppeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("modeEnveloppe", oldmodeEnveloppeObj, newmodeEnveloppeObj);

		Vector targets = getClassListeners(oldmodeEnveloppeObj, newmodeEnveloppeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.modeEnveloppeVetoChg( this, oldmodeEnveloppeObj, newmodeEnveloppeObj);
			}
		}

		modeEnveloppe = b;

		doFirePropertyChange("modeEnveloppe", oldmodeEnveloppeObj, newmodeEnveloppeObj);
		targets = getClassListeners(oldmodeEnveloppeObj, newmodeEnveloppeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.modeEnveloppePropChg( this, oldmodeEnveloppeObj, newmodeEnveloppeObj);
			}
		}
	}
	public boolean	getModeEnveloppe( ) {
		return modeEnveloppe;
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
	public void setMoyennage( int i )
			throws java.beans.PropertyVetoException
	{
		int oldmoyennage = moyennage;
		Object oldmoyennageObj = new Integer(oldmoyennage);
		Object newmoyennageObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("moyennage", oldmoyennageObj, newmoyennageObj);

		Vector targets = getClassListeners(oldmoyennageObj, newmoyennageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.moyennageVetoChg( this, oldmoyennageObj, newmoyennageObj);
			}
		}

		moyennage = i;

		doFirePropertyChange("moyennage", oldmoyennageObj, newmoyennageObj);
		targets = getClassListeners(oldmoyennageObj, newmoyennageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.moyennagePropChg( this, oldmoyennageObj, newmoyennageObj);
			}
		}
	}
	public int	getMoyennage( ) {
		return moyennage;
	}
	public void setMoyennageActif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldmoyennageActif = moyennageActif;
		Object oldmoyennageActifObj = Boolean.valueOf(oldmoyennageActif);
		Object newmoyennageActifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("moyennageActif", oldmoyennageActifObj, newmoyennageActifObj);

		Vector targets = getClassListeners(oldmoyennageActifObj, newmoyennageActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.moyennageActifVetoChg( this, oldmoyennageActifObj, newmoyennageActifObj);
			}
		}

		moyennageActif = b;

		doFirePropertyChange("moyennageActif", oldmoyennageActifObj, newmoyennageActifObj);
		targets = getClassListeners(oldmoyennageActifObj, newmoyennageActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.moyennageActifPropChg( this, oldmoyennageActifObj, newmoyennageActifObj);
			}
		}
	}
	public boolean	getMoyennageActif( ) {
		return moyennageActif;
	}
	public void setMoyenneGlissante( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldmoyenneGlissante = moyenneGlissante;
		Object oldmoyenneGlissanteObj = Boolean.valueOf(oldmoyenneGlissante);
		Object newmoyenneGlissanteObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("moyenneGlissante", oldmoyenneGlissanteObj, newmoyenneGlissanteObj);

		Vector targets = getClassListeners(oldmoyenneGlissanteObj, newmoyenneGlissanteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.moyenneGlissanteVetoChg( this, oldmoyenneGlissanteObj, newmoyenneGlissanteObj);
			}
		}

		moyenneGlissante = b;

		doFirePropertyChange("moyenneGlissante", oldmoyenneGlissanteObj, newmoyenneGlissanteObj);
		targets = getClassListeners(oldmoyenneGlissanteObj, newmoyenneGlissanteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.moyenneGlissantePropChg( this, oldmoyenneGlissanteObj, newmoyenneGlissanteObj);
			}
		}
	}
	public boolean	getMoyenneGlissante( ) {
		return moyenneGlissante;
	}
	public void setNoiseCancelationActive( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldnoiseCancelationActive = noiseCancelationActive;
		Object oldnoiseCancelationActiveObj = Boolean.valueOf(oldnoiseCancelationActive);
		Object newnoiseCancelationActiveObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("noiseCancelationActive", oldnoiseCancelationActiveObj, newnoiseCancelationActiveObj);

		Vector targets = getClassListeners(oldnoiseCancelationActiveObj, newnoiseCancelationActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.noiseCancelationActiveVetoChg( this, oldnoiseCancelationActiveObj, newnoiseCancelationActiveObj);
			}
		}

		noiseCancelationActive = b;

		doFirePropertyChange("noiseCancelationActive", oldnoiseCancelationActiveObj, newnoiseCancelationActiveObj);
		targets = getClassListeners(oldnoiseCancelationActiveObj, newnoiseCancelationActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.noiseCancelationActivePropChg( this, oldnoiseCancelationActiveObj, newnoiseCancelationActiveObj);
			}
		}
	}
	public boolean	getNoiseCancelationActive( ) {
		return noiseCancelationActive;
	}
	public void setNoiseCancelationThreshold( float f )
			throws java.beans.PropertyVetoException
	{
		float oldnoiseCancelationThreshold = noiseCancelationThreshold;
		Object oldnoiseCancelationThresholdObj = new Float(oldnoiseCancelationThreshold);
		Object newnoiseCancelationThresholdObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("noiseCancelationThreshold", oldnoiseCancelationThresholdObj, newnoiseCancelationThresholdObj);

		Vector targets = getClassListeners(oldnoiseCancelationThresholdObj, newnoiseCancelationThresholdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.noiseCancelationThresholdVetoChg( this, oldnoiseCancelationThresholdObj, newnoiseCancelationThresholdObj);
			}
		}

		noiseCancelationThreshold = f;

		doFirePropertyChange("noiseCancelationThreshold", oldnoiseCancelationThresholdObj, newnoiseCancelationThresholdObj);
		targets = getClassListeners(oldnoiseCancelationThresholdObj, newnoiseCancelationThresholdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.noiseCancelationThresholdPropChg( this, oldnoiseCancelationThresholdObj, newnoiseCancelationThresholdObj);
			}
		}
	}
	public float	getNoiseCancelationThreshold( ) {
		return noiseCancelationThreshold;
	}
	public void setPulseEmetteur1Negatif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldpulseEmetteur1Negatif = pulseEmetteur1Negatif;
		Object oldpulseEmetteur1NegatifObj = Boolean.valueOf(oldpulseEmetteur1Negatif);
		Object newpulseEmetteur1NegatifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("pulseEmetteur1Negatif", oldpulseEmetteur1NegatifObj, newpulseEmetteur1NegatifObj);

		Vector targets = getClassListeners(oldpulseEmetteur1NegatifObj, newpulseEmetteur1NegatifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseEmetteur1NegatifVetoChg( this, oldpulseEmetteur1NegatifObj, newpulseEmetteur1NegatifObj);
			}
		}

		pulseEmetteur1Negatif = b;

		doFirePropertyChange("pulseEmetteur1Negatif", oldpulseEmetteur1NegatifObj, newpulseEmetteur1NegatifObj);
		targets = getClassListeners(oldpulseEmetteur1NegatifObj, newpulseEmetteur1NegatifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseEmetteur1NegatifPropChg( this, oldpulseEmetteur1NegatifObj, newpulseEmetteur1NegatifObj);
			}
		}
	}
	public boolean	getPulseEmetteur1Negatif( ) {
		return pulseEmetteur1Negatif;
	}
	public void setPulseEmetteur1Positif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldpulseEmetteur1Positif = pulseEmetteur1Positif;
		Object oldpulseEmetteur1PositifObj = Boolean.valueOf(oldpulseEmetteur1Positif);
		Object newpulseEmetteur1PositifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("pulseEmetteur1Positif", oldpulseEmetteur1PositifObj, newpulseEmetteur1PositifObj);

		Vector targets = getClassListeners(oldpulseEmetteur1PositifObj, newpulseEmetteur1PositifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseEmetteur1PositifVetoChg( this, oldpulseEmetteur1PositifObj, newpulseEmetteur1PositifObj);
			}
		}

		pulseEmetteur1Positif = b;

		doFirePropertyChange("pulseEmetteur1Positif", oldpulseEmetteur1PositifObj, newpulseEmetteur1PositifObj);
		targets = getClassListeners(oldpulseEmetteur1PositifObj, newpulseEmetteur1PositifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseEmetteur1PositifPropChg( this, oldpulseEmetteur1PositifObj, newpulseEmetteur1PositifObj);
			}
		}
	}
	public boolean	getPulseEmetteur1Positif( ) {
		return pulseEmetteur1Positif;
	}
	public void setPulseEmetteur2Negatif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldpulseEmetteur2Negatif = pulseEmetteur2Negatif;
		Object oldpulseEmetteur2NegatifObj = Boolean.valueOf(oldpulseEmetteur2Negatif);
		Object newpulseEmetteur2NegatifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("pulseEmetteur2Negatif", oldpulseEmetteur2NegatifObj, newpulseEmetteur2NegatifObj);

		Vector targets = getClassListeners(oldpulseEmetteur2NegatifObj, newpulseEmetteur2NegatifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseEmetteur2NegatifVetoChg( this, oldpulseEmetteur2NegatifObj, newpulseEmetteur2NegatifObj);
			}
		}

		pulseEmetteur2Negatif = b;

		doFirePropertyChange("pulseEmetteur2Negatif", oldpulseEmetteur2NegatifObj, newpulseEmetteur2NegatifObj);
		targets = getClassListeners(oldpulseEmetteur2NegatifObj, newpulseEmetteur2NegatifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseEmetteur2NegatifPropChg( this, oldpulseEmetteur2NegatifObj, newpulseEmetteur2NegatifObj);
			}
		}
	}
	public boolean	getPulseEmetteur2Negatif( ) {
		return pulseEmetteur2Negatif;
	}
	public void setPulseEmetteur2Positif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldpulseEmetteur2Positif = pulseEmetteur2Positif;
		Object oldpulseEmetteur2PositifObj = Boolean.valueOf(oldpulseEmetteur2Positif);
		Object newpulseEmetteur2PositifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("pulseEmetteur2Positif", oldpulseEmetteur2PositifObj, newpulseEmetteur2PositifObj);

		Vector targets = getClassListeners(oldpulseEmetteur2PositifObj, newpulseEmetteur2PositifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseEmetteur2PositifVetoChg( this, oldpulseEmetteur2PositifObj, newpulseEmetteur2PositifObj);
			}
		}

		pulseEmetteur2Positif = b;

		doFirePropertyChange("pulseEmetteur2Positif", oldpulseEmetteur2PositifObj, newpulseEmetteur2PositifObj);
		targets = getClassListeners(oldpulseEmetteur2PositifObj, newpulseEmetteur2PositifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseEmetteur2PositifPropChg( this, oldpulseEmetteur2PositifObj, newpulseEmetteur2PositifObj);
			}
		}
	}
	public boolean	getPulseEmetteur2Positif( ) {
		return pulseEmetteur2Positif;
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
	public void setPulseType( int i )
			throws java.beans.PropertyVetoException
	{
		int oldpulseType = pulseType;
		Object oldpulseTypeObj = new Integer(oldpulseType);
		Object newpulseTypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("pulseType", oldpulseTypeObj, newpulseTypeObj);

		Vector targets = getClassListeners(oldpulseTypeObj, newpulseTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseTypeVetoChg( this, oldpulseTypeObj, newpulseTypeObj);
			}
		}

		pulseType = i;

		doFirePropertyChange("pulseType", oldpulseTypeObj, newpulseTypeObj);
		targets = getClassListeners(oldpulseTypeObj, newpulseTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseTypePropChg( this, oldpulseTypeObj, newpulseTypeObj);
			}
		}
	}
	public int	getPulseType( ) {
		return pulseType;
	}
	public void setRecepteurType( int i )
			throws java.beans.PropertyVetoException
	{
		int oldrecepteurType = recepteurType;
		Object oldrecepteurTypeObj = new Integer(oldrecepteurType);
		Object newrecepteurTypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("recepteurType", oldrecepteurTypeObj, newrecepteurTypeObj);

		Vector targets = getClassListeners(oldrecepteurTypeObj, newrecepteurTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.recepteurTypeVetoChg( this, oldrecepteurTypeObj, newrecepteurTypeObj);
			}
		}

		recepteurType = i;

		doFirePropertyChange("recepteurType", oldrecepteurTypeObj, newrecepteurTypeObj);
		targets = getClassListeners(oldrecepteurTypeObj, newrecepteurTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.recepteurTypePropChg( this, oldrecepteurTypeObj, newrecepteurTypeObj);
			}
		}
	}
	public int	getRecepteurType( ) {
		return recepteurType;
	}
	public void setRetardNumerisation( double d )
			throws java.beans.PropertyVetoException
	{
		double oldretardNumerisation = retardNumerisation;
		Object oldretardNumerisationObj = new Double(oldretardNumerisation);
		Object newretardNumerisationObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("retardNumerisation", oldretardNumerisationObj, newretardNumerisationObj);

		Vector targets = getClassListeners(oldretardNumerisationObj, newretardNumerisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.retardNumerisationVetoChg( this, oldretardNumerisationObj, newretardNumerisationObj);
			}
		}

		retardNumerisation = d;

		doFirePropertyChange("retardNumerisation", oldretardNumerisationObj, newretardNumerisationObj);
		targets = getClassListeners(oldretardNumerisationObj, newretardNumerisationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.retardNumerisationPropChg( this, oldretardNumerisationObj, newretardNumerisationObj);
			}
		}
	}
	public double	getRetardNumerisation( ) {
		return retardNumerisation;
	}
	public String getRetardNumerisationFormatStr( ) {
		return "0.00";
	}
	public DataRange getRetardNumerisationDataRange ( ) throws AppliError {
		 return new DoubleRange("[0 infinity]");
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getRetardNumerisationPreviousValue ( ) {
		try {
			DoubleRange r = (DoubleRange)getRetardNumerisationDataRange();
			double min = r.getMin();
			double cour = getRetardNumerisation();
			if( cour == min )
				return null;
			double next = computeRetardNumerisationIncrementalValue( cour, false);
			if( next < min )
				next = min;
			return new Double(next);
		}
		catch( AppliError ae ) {
			throw new AppliRuntimeException(ae);
		}
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getRetardNumerisationNextValue ( ) {
		try {
			DoubleRange r = (DoubleRange)getRetardNumerisationDataRange();
			double max = r.getMax();
			double cour = getRetardNumerisation();
			if( cour == max )
				return null;
			double next = computeRetardNumerisationIncrementalValue( cour, true);
			if( next > max )
				next = max;
			return new Double(next);
		}
		catch( AppliError ae ) {
			throw new AppliRuntimeException(ae);
		}
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected double getRetardNumerisationIncrementalStep() {
		return 1;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected double computeRetardNumerisationIncrementalValue(double cour, boolean plus) {
		double step = getRetardNumerisationIncrementalStep();
		double next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}

		private fr.ralbetor.javax.units.DUnit _retardNumerisationUnit; //mémo unit pour support convertisseur

	public fr.ralbetor.javax.units.DUnit getRetardNumerisationUnit ( ) {
		if(_retardNumerisationUnit != null )
			return _retardNumerisationUnit;
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_microsecond");
		if(u == null )
			return null;
		_retardNumerisationUnit = u.clone(u.getUnitName(),"retardNumerisation");
		_retardNumerisationUnit.setUnitsConverters(getParcoursSonoreUnitsConverters());
		return _retardNumerisationUnit;
	}
	public void setTauxRedresse( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtauxRedresse = tauxRedresse;
		Object oldtauxRedresseObj = new Integer(oldtauxRedresse);
		Object newtauxRedresseObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tauxRedresse", oldtauxRedresseObj, newtauxRedresseObj);

		Vector targets = getClassListeners(oldtauxRedresseObj, newtauxRedresseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tauxRedresseVetoChg( this, oldtauxRedresseObj, newtauxRedresseObj);
			}
		}

		tauxRedresse = i;

		doFirePropertyChange("tauxRedresse", oldtauxRedresseObj, newtauxRedresseObj);
		targets = getClassListeners(oldtauxRedresseObj, newtauxRedresseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tauxRedressePropChg( this, oldtauxRedresseObj, newtauxRedresseObj);
			}
		}
	}
	public int	getTauxRedresse( ) {
		return tauxRedresse;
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
	public void setTensionEmmission( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtensionEmmission = tensionEmmission;
		Object oldtensionEmmissionObj = new Double(oldtensionEmmission);
		Object newtensionEmmissionObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tensionEmmission", oldtensionEmmissionObj, newtensionEmmissionObj);

		Vector targets = getClassListeners(oldtensionEmmissionObj, newtensionEmmissionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionEmmissionVetoChg( this, oldtensionEmmissionObj, newtensionEmmissionObj);
			}
		}

		tensionEmmission = d;

		doFirePropertyChange("tensionEmmission", oldtensionEmmissionObj, newtensionEmmissionObj);
		targets = getClassListeners(oldtensionEmmissionObj, newtensionEmmissionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionEmmissionPropChg( this, oldtensionEmmissionObj, newtensionEmmissionObj);
			}
		}
	}
	public double	getTensionEmmission( ) {
		return tensionEmmission;
	}
	public DataRange getTensionEmmissionDataRange ( ) throws AppliError {
		 return new DoubleRange("[0 infinity]");
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getTensionEmmissionPreviousValue ( ) {
		try {
			DoubleRange r = (DoubleRange)getTensionEmmissionDataRange();
			double min = r.getMin();
			double cour = getTensionEmmission();
			if( cour == min )
				return null;
			double next = computeTensionEmmissionIncrementalValue( cour, false);
			if( next < min )
				next = min;
			return new Double(next);
		}
		catch( AppliError ae ) {
			throw new AppliRuntimeException(ae);
		}
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getTensionEmmissionNextValue ( ) {
		try {
			DoubleRange r = (DoubleRange)getTensionEmmissionDataRange();
			double max = r.getMax();
			double cour = getTensionEmmission();
			if( cour == max )
				return null;
			double next = computeTensionEmmissionIncrementalValue( cour, true);
			if( next > max )
				next = max;
			return new Double(next);
		}
		catch( AppliError ae ) {
			throw new AppliRuntimeException(ae);
		}
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected double getTensionEmmissionIncrementalStep() {
		return 1;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected double computeTensionEmmissionIncrementalValue(double cour, boolean plus) {
		double step = getTensionEmmissionIncrementalStep();
		double next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}
	public fr.ralbetor.javax.units.DUnit getTensionEmmissionUnit ( ) {
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_volt");
		return u;
	}
	public void setTensionMaxUser( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtensionMaxUser = tensionMaxUser;
		Object oldtensionMaxUserObj = new Double(oldtensionMaxUser);
		Object newtensionMaxUserObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tensionMaxUser", oldtensionMaxUserObj, newtensionMaxUserObj);

		Vector targets = getClassListeners(oldtensionMaxUserObj, newtensionMaxUserObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionMaxUserVetoChg( this, oldtensionMaxUserObj, newtensionMaxUserObj);
			}
		}

		tensionMaxUser = d;

		doFirePropertyChange("tensionMaxUser", oldtensionMaxUserObj, newtensionMaxUserObj);
		targets = getClassListeners(oldtensionMaxUserObj, newtensionMaxUserObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tensionMaxUserPropChg( this, oldtensionMaxUserObj, newtensionMaxUserObj);
			}
		}
	}
	public double	getTensionMaxUser( ) {
		return tensionMaxUser;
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
	public void setTreatmentDisplayedId( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtreatmentDisplayedId = treatmentDisplayedId;
		Object oldtreatmentDisplayedIdObj = new Integer(oldtreatmentDisplayedId);
		Object newtreatmentDisplayedIdObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("treatmentDisplayedId", oldtreatmentDisplayedIdObj, newtreatmentDisplayedIdObj);

		Vector targets = getClassListeners(oldtreatmentDisplayedIdObj, newtreatmentDisplayedIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.treatmentDisplayedIdVetoChg( this, oldtreatmentDisplayedIdObj, newtreatmentDisplayedIdObj);
			}
		}

		treatmentDisplayedId = i;

		doFirePropertyChange("treatmentDisplayedId", oldtreatmentDisplayedIdObj, newtreatmentDisplayedIdObj);
		targets = getClassListeners(oldtreatmentDisplayedIdObj, newtreatmentDisplayedIdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.treatmentDisplayedIdPropChg( this, oldtreatmentDisplayedIdObj, newtreatmentDisplayedIdObj);
			}
		}
	}
	public int	getTreatmentDisplayedId( ) {
		return treatmentDisplayedId;
	}
	/** colonne des noms de traitement : typeStr en français, typeStrUS sinon */
	private static String getTreatmentColumn( ) {
		return fr.ralbetor.java.util.DresourceBundle.getLocaleStatic().getLanguage().equals("fr") ? "typeStr" : "typeStrUS";
	}
	public DDefaultComboBoxModel	getTreatmentDisplayedIdComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("M2kListTreatment",getTreatmentColumn());
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getTreatmentDisplayedIdComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getTreatmentDisplayedIdComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("M2kListTreatment",getTreatmentColumn());
			int currentSel = getTreatmentDisplayedId();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setTreatmentDisplayedIdComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("M2kListTreatment",getTreatmentColumn(), val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setTreatmentDisplayedId( currentSel );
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
	public void setConfigurationDirectionCS( int i )
			throws java.beans.PropertyVetoException
	{
		int oldconfigurationDirectionCS = configurationDirectionCS;
		Object oldconfigurationDirectionCSObj = new Integer(oldconfigurationDirectionCS);
		Object newconfigurationDirectionCSObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("configurationDirectionCS", oldconfigurationDirectionCSObj, newconfigurationDirectionCSObj);

		Vector targets = getClassListeners(oldconfigurationDirectionCSObj, newconfigurationDirectionCSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.configurationDirectionCSVetoChg( this, oldconfigurationDirectionCSObj, newconfigurationDirectionCSObj);
			}
		}

		configurationDirectionCS = i;

		doFirePropertyChange("configurationDirectionCS", oldconfigurationDirectionCSObj, newconfigurationDirectionCSObj);
		targets = getClassListeners(oldconfigurationDirectionCSObj, newconfigurationDirectionCSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.configurationDirectionCSPropChg( this, oldconfigurationDirectionCSObj, newconfigurationDirectionCSObj);
			}
		}
	}
	public int	getConfigurationDirectionCS( ) {
		return configurationDirectionCS;
	}
	public void setLongueurNumerisationCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlongueurNumerisationCurrentUnit = longueurNumerisationCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("longueurNumerisationCurrentUnit", oldlongueurNumerisationCurrentUnit, s);

		Vector targets = getClassListeners(oldlongueurNumerisationCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.longueurNumerisationCurrentUnitVetoChg( this, oldlongueurNumerisationCurrentUnit, s);
			}
		}

		longueurNumerisationCurrentUnit = s;

		doFirePropertyChange("longueurNumerisationCurrentUnit", oldlongueurNumerisationCurrentUnit, s);
		targets = getClassListeners(oldlongueurNumerisationCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.longueurNumerisationCurrentUnitPropChg( this, oldlongueurNumerisationCurrentUnit, s);
			}
		}
	}
	public String	getLongueurNumerisationCurrentUnit( ) {
		return longueurNumerisationCurrentUnit;
	}
	public void setLongueurNumerisationShortDescription( String s ) {
		String oldlongueurNumerisationShortDescription = longueurNumerisationShortDescription;
		longueurNumerisationShortDescription = s;

		doFirePropertyChange("longueurNumerisationShortDescription", oldlongueurNumerisationShortDescription, s);
		Vector targets = getClassListeners(oldlongueurNumerisationShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.longueurNumerisationShortDescriptionPropChg( this, oldlongueurNumerisationShortDescription, s);
			}
		}
	}
	public String	getLongueurNumerisationShortDescription( ) {
		return longueurNumerisationShortDescription;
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
	public void setPriseEnCompteRetardNumBalayage( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldpriseEnCompteRetardNumBalayage = priseEnCompteRetardNumBalayage;
		Object oldpriseEnCompteRetardNumBalayageObj = Boolean.valueOf(oldpriseEnCompteRetardNumBalayage);
		Object newpriseEnCompteRetardNumBalayageObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("priseEnCompteRetardNumBalayage", oldpriseEnCompteRetardNumBalayageObj, newpriseEnCompteRetardNumBalayageObj);

		Vector targets = getClassListeners(oldpriseEnCompteRetardNumBalayageObj, newpriseEnCompteRetardNumBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.priseEnCompteRetardNumBalayageVetoChg( this, oldpriseEnCompteRetardNumBalayageObj, newpriseEnCompteRetardNumBalayageObj);
			}
		}

		priseEnCompteRetardNumBalayage = b;

		doFirePropertyChange("priseEnCompteRetardNumBalayage", oldpriseEnCompteRetardNumBalayageObj, newpriseEnCompteRetardNumBalayageObj);
		targets = getClassListeners(oldpriseEnCompteRetardNumBalayageObj, newpriseEnCompteRetardNumBalayageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.priseEnCompteRetardNumBalayagePropChg( this, oldpriseEnCompteRetardNumBalayageObj, newpriseEnCompteRetardNumBalayageObj);
			}
		}
	}
	public boolean	getPriseEnCompteRetardNumBalayage( ) {
		return priseEnCompteRetardNumBalayage;
	}
	public void setRetardNumerisationCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldretardNumerisationCurrentUnit = retardNumerisationCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("retardNumerisationCurrentUnit", oldretardNumerisationCurrentUnit, s);

		Vector targets = getClassListeners(oldretardNumerisationCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.retardNumerisationCurrentUnitVetoChg( this, oldretardNumerisationCurrentUnit, s);
			}
		}

		retardNumerisationCurrentUnit = s;

		doFirePropertyChange("retardNumerisationCurrentUnit", oldretardNumerisationCurrentUnit, s);
		targets = getClassListeners(oldretardNumerisationCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.retardNumerisationCurrentUnitPropChg( this, oldretardNumerisationCurrentUnit, s);
			}
		}
	}
	public String	getRetardNumerisationCurrentUnit( ) {
		return retardNumerisationCurrentUnit;
	}
	public void setTauxHF( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtauxHF = tauxHF;
		Object oldtauxHFObj = new Integer(oldtauxHF);
		Object newtauxHFObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("tauxHF", oldtauxHFObj, newtauxHFObj);

		Vector targets = getClassListeners(oldtauxHFObj, newtauxHFObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tauxHFVetoChg( this, oldtauxHFObj, newtauxHFObj);
			}
		}

		tauxHF = i;

		doFirePropertyChange("tauxHF", oldtauxHFObj, newtauxHFObj);
		targets = getClassListeners(oldtauxHFObj, newtauxHFObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.tauxHFPropChg( this, oldtauxHFObj, newtauxHFObj);
			}
		}
	}
	public int	getTauxHF( ) {
		return tauxHF;
	}
	public void setWedgeSpeedMS( double d )
			throws java.beans.PropertyVetoException
	{
		double oldwedgeSpeedMS = wedgeSpeedMS;
		Object oldwedgeSpeedMSObj = new Double(oldwedgeSpeedMS);
		Object newwedgeSpeedMSObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("wedgeSpeedMS", oldwedgeSpeedMSObj, newwedgeSpeedMSObj);

		Vector targets = getClassListeners(oldwedgeSpeedMSObj, newwedgeSpeedMSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.wedgeSpeedMSVetoChg( this, oldwedgeSpeedMSObj, newwedgeSpeedMSObj);
			}
		}

		wedgeSpeedMS = d;

		doFirePropertyChange("wedgeSpeedMS", oldwedgeSpeedMSObj, newwedgeSpeedMSObj);
		targets = getClassListeners(oldwedgeSpeedMSObj, newwedgeSpeedMSObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.wedgeSpeedMSPropChg( this, oldwedgeSpeedMSObj, newwedgeSpeedMSObj);
			}
		}
	}
	public double	getWedgeSpeedMS( ) {
		return wedgeSpeedMS;
	}
	public void setGainApodisationCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldgainApodisationCurrentUnit = gainApodisationCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("gainApodisationCurrentUnit", oldgainApodisationCurrentUnit, s);

		Vector targets = getClassListeners(oldgainApodisationCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainApodisationCurrentUnitVetoChg( this, oldgainApodisationCurrentUnit, s);
			}
		}

		gainApodisationCurrentUnit = s;

		doFirePropertyChange("gainApodisationCurrentUnit", oldgainApodisationCurrentUnit, s);
		targets = getClassListeners(oldgainApodisationCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainApodisationCurrentUnitPropChg( this, oldgainApodisationCurrentUnit, s);
			}
		}
	}
	public String	getGainApodisationCurrentUnit( ) {
		return gainApodisationCurrentUnit;
	}
	public void setLargeurPulseCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlargeurPulseCurrentUnit = largeurPulseCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("largeurPulseCurrentUnit", oldlargeurPulseCurrentUnit, s);

		Vector targets = getClassListeners(oldlargeurPulseCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.largeurPulseCurrentUnitVetoChg( this, oldlargeurPulseCurrentUnit, s);
			}
		}

		largeurPulseCurrentUnit = s;

		doFirePropertyChange("largeurPulseCurrentUnit", oldlargeurPulseCurrentUnit, s);
		targets = getClassListeners(oldlargeurPulseCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.largeurPulseCurrentUnitPropChg( this, oldlargeurPulseCurrentUnit, s);
			}
		}
	}
	public String	getLargeurPulseCurrentUnit( ) {
		return largeurPulseCurrentUnit;
	}
	public void setGainBalayageShortDescription( String s ) {
		String oldgainBalayageShortDescription = gainBalayageShortDescription;
		gainBalayageShortDescription = s;

		doFirePropertyChange("gainBalayageShortDescription", oldgainBalayageShortDescription, s);
		Vector targets = getClassListeners(oldgainBalayageShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainBalayageShortDescriptionPropChg( this, oldgainBalayageShortDescription, s);
			}
		}
	}
	public String	getGainBalayageShortDescription( ) {
		return gainBalayageShortDescription;
	}
	public void setGainComplementaireShortDescription( String s ) {
		String oldgainComplementaireShortDescription = gainComplementaireShortDescription;
		gainComplementaireShortDescription = s;

		doFirePropertyChange("gainComplementaireShortDescription", oldgainComplementaireShortDescription, s);
		Vector targets = getClassListeners(oldgainComplementaireShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.gainComplementaireShortDescriptionPropChg( this, oldgainComplementaireShortDescription, s);
			}
		}
	}
	public String	getGainComplementaireShortDescription( ) {
		return gainComplementaireShortDescription;
	}
	public void setAppareil( fr.callarex.deviceinterface.MS8UsMDevice f )
			throws java.beans.PropertyVetoException
	{
		fr.callarex.deviceinterface.MS8UsMDevice oldappareil = appareil;

		vetoableChangeListeners.fireVetoableChange("appareil", oldappareil, f);

		Vector targets = getClassListeners(oldappareil, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.appareilVetoChg( this, oldappareil, f);
			}
		}

		appareil = f;

		doFirePropertyChange("appareil", oldappareil, f);
		targets = getClassListeners(oldappareil, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.appareilPropChg( this, oldappareil, f);
			}
		}
	}
	public fr.callarex.deviceinterface.MS8UsMDevice	getAppareil( ) {
		return appareil;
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

		int nodeIndex = getInsertionIndex("dac", 0);
		dac = d;

		doFirePropertyChange("dac", olddac, d);
		targets = getClassListeners(olddac, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.dacPropChg( this, olddac, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddac != null ) oldNode = olddac.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "dac"
										, nodeIndex
										);
	}
	public Dac	getDac( ) {
		return dac;
	}
	public void setDelaiTemporelAuto( DelaiTemporelAuto d )
			throws java.beans.PropertyVetoException
	{
		DelaiTemporelAuto olddelaiTemporelAuto = delaiTemporelAuto;

		vetoableChangeListeners.fireVetoableChange("delaiTemporelAuto", olddelaiTemporelAuto, d);

		Vector targets = getClassListeners(olddelaiTemporelAuto, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.delaiTemporelAutoVetoChg( this, olddelaiTemporelAuto, d);
			}
		}

		int nodeIndex = getInsertionIndex("delaiTemporelAuto", 0);
		delaiTemporelAuto = d;

		doFirePropertyChange("delaiTemporelAuto", olddelaiTemporelAuto, d);
		targets = getClassListeners(olddelaiTemporelAuto, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.delaiTemporelAutoPropChg( this, olddelaiTemporelAuto, d);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(olddelaiTemporelAuto != null ) oldNode = olddelaiTemporelAuto.getTreeNode();
		if(d != null ) newNode = d.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "delaiTemporelAuto"
										, nodeIndex
										);
	}
	public DelaiTemporelAuto	getDelaiTemporelAuto( ) {
		return delaiTemporelAuto;
	}
	public void setAFEPulser( AFEPulser a )
			throws java.beans.PropertyVetoException
	{
		AFEPulser oldaFEPulser = aFEPulser;

		vetoableChangeListeners.fireVetoableChange("aFEPulser", oldaFEPulser, a);

		Vector targets = getClassListeners(oldaFEPulser, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.aFEPulserVetoChg( this, oldaFEPulser, a);
			}
		}

		int nodeIndex = getInsertionIndex("aFEPulser", 0);
		aFEPulser = a;

		doFirePropertyChange("aFEPulser", oldaFEPulser, a);
		targets = getClassListeners(oldaFEPulser, a);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.aFEPulserPropChg( this, oldaFEPulser, a);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldaFEPulser != null ) oldNode = oldaFEPulser.getTreeNode();
		if(a != null ) newNode = a.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "aFEPulser"
										, nodeIndex
										);
	}
	public AFEPulser	getAFEPulser( ) {
		return aFEPulser;
	}
	public void setFiltreSoustraction( FiltreSoustraction f )
			throws java.beans.PropertyVetoException
	{
		FiltreSoustraction oldfiltreSoustraction = filtreSoustraction;

		vetoableChangeListeners.fireVetoableChange("filtreSoustraction", oldfiltreSoustraction, f);

		Vector targets = getClassListeners(oldfiltreSoustraction, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.filtreSoustractionVetoChg( this, oldfiltreSoustraction, f);
			}
		}

		int nodeIndex = getInsertionIndex("filtreSoustraction", 0);
		filtreSoustraction = f;

		doFirePropertyChange("filtreSoustraction", oldfiltreSoustraction, f);
		targets = getClassListeners(oldfiltreSoustraction, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.filtreSoustractionPropChg( this, oldfiltreSoustraction, f);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldfiltreSoustraction != null ) oldNode = oldfiltreSoustraction.getTreeNode();
		if(f != null ) newNode = f.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "filtreSoustraction"
										, nodeIndex
										);
	}
	public FiltreSoustraction	getFiltreSoustraction( ) {
		return filtreSoustraction;
	}
	public void setModeMixteConverter( ModeMixteConverter m )
			throws java.beans.PropertyVetoException
	{
		ModeMixteConverter oldmodeMixteConverter = modeMixteConverter;

		vetoableChangeListeners.fireVetoableChange("modeMixteConverter", oldmodeMixteConverter, m);

		Vector targets = getClassListeners(oldmodeMixteConverter, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.modeMixteConverterVetoChg( this, oldmodeMixteConverter, m);
			}
		}

		int nodeIndex = getInsertionIndex("modeMixteConverter", 0);
		modeMixteConverter = m;

		doFirePropertyChange("modeMixteConverter", oldmodeMixteConverter, m);
		targets = getClassListeners(oldmodeMixteConverter, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.modeMixteConverterPropChg( this, oldmodeMixteConverter, m);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldmodeMixteConverter != null ) oldNode = oldmodeMixteConverter.getTreeNode();
		if(m != null ) newNode = m.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "modeMixteConverter"
										, nodeIndex
										);
	}
	public ModeMixteConverter	getModeMixteConverter( ) {
		return modeMixteConverter;
	}
	public void setModelCAO2D( ModelCAO2D m )
			throws java.beans.PropertyVetoException
	{
		ModelCAO2D oldmodelCAO2D = modelCAO2D;

		vetoableChangeListeners.fireVetoableChange("modelCAO2D", oldmodelCAO2D, m);

		Vector targets = getClassListeners(oldmodelCAO2D, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.modelCAO2DVetoChg( this, oldmodelCAO2D, m);
			}
		}

		int nodeIndex = getInsertionIndex("modelCAO2D", 0);
		modelCAO2D = m;

		doFirePropertyChange("modelCAO2D", oldmodelCAO2D, m);
		targets = getClassListeners(oldmodelCAO2D, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.modelCAO2DPropChg( this, oldmodelCAO2D, m);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldmodelCAO2D != null ) oldNode = oldmodelCAO2D.getTreeNode();
		if(m != null ) newNode = m.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "modelCAO2D"
										, nodeIndex
										);
	}
	public ModelCAO2D	getModelCAO2D( ) {
		return modelCAO2D;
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
	public void setWedgeCalibration( WedgeCalibration w )
			throws java.beans.PropertyVetoException
	{
		WedgeCalibration oldwedgeCalibration = wedgeCalibration;

		vetoableChangeListeners.fireVetoableChange("wedgeCalibration", oldwedgeCalibration, w);

		Vector targets = getClassListeners(oldwedgeCalibration, w);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.wedgeCalibrationVetoChg( this, oldwedgeCalibration, w);
			}
		}

		int nodeIndex = getInsertionIndex("wedgeCalibration", 0);
		wedgeCalibration = w;

		doFirePropertyChange("wedgeCalibration", oldwedgeCalibration, w);
		targets = getClassListeners(oldwedgeCalibration, w);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.wedgeCalibrationPropChg( this, oldwedgeCalibration, w);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldwedgeCalibration != null ) oldNode = oldwedgeCalibration.getTreeNode();
		if(w != null ) newNode = w.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "wedgeCalibration"
										, nodeIndex
										);
	}
	public WedgeCalibration	getWedgeCalibration( ) {
		return wedgeCalibration;
	}
	public void setSignalEmission( SignalEmission s )
			throws java.beans.PropertyVetoException
	{
		SignalEmission oldsignalEmission = signalEmission;

		vetoableChangeListeners.fireVetoableChange("signalEmission", oldsignalEmission, s);

		Vector targets = getClassListeners(oldsignalEmission, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.signalEmissionVetoChg( this, oldsignalEmission, s);
			}
		}

		int nodeIndex = getInsertionIndex("signalEmission", 0);
		signalEmission = s;

		doFirePropertyChange("signalEmission", oldsignalEmission, s);
		targets = getClassListeners(oldsignalEmission, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.signalEmissionPropChg( this, oldsignalEmission, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldsignalEmission != null ) oldNode = oldsignalEmission.getTreeNode();
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "signalEmission"
										, nodeIndex
										);
	}
	public SignalEmission	getSignalEmission( ) {
		return signalEmission;
	}
	public void setSommeSynchro( SommeSynchro s )
			throws java.beans.PropertyVetoException
	{
		SommeSynchro oldsommeSynchro = sommeSynchro;

		vetoableChangeListeners.fireVetoableChange("sommeSynchro", oldsommeSynchro, s);

		Vector targets = getClassListeners(oldsommeSynchro, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.sommeSynchroVetoChg( this, oldsommeSynchro, s);
			}
		}

		int nodeIndex = getInsertionIndex("sommeSynchro", 0);
		sommeSynchro = s;

		doFirePropertyChange("sommeSynchro", oldsommeSynchro, s);
		targets = getClassListeners(oldsommeSynchro, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.sommeSynchroPropChg( this, oldsommeSynchro, s);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldsommeSynchro != null ) oldNode = oldsommeSynchro.getTreeNode();
		if(s != null ) newNode = s.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "sommeSynchro"
										, nodeIndex
										);
	}
	public SommeSynchro	getSommeSynchro( ) {
		return sommeSynchro;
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
	public void setFiltresFir( FiltresFir f )
			throws java.beans.PropertyVetoException
	{
		FiltresFir oldfiltresFir = filtresFir;

		vetoableChangeListeners.fireVetoableChange("filtresFir", oldfiltresFir, f);

		Vector targets = getClassListeners(oldfiltresFir, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.filtresFirVetoChg( this, oldfiltresFir, f);
			}
		}

		int nodeIndex = getInsertionIndex("filtresFir", 0);
		filtresFir = f;

		doFirePropertyChange("filtresFir", oldfiltresFir, f);
		targets = getClassListeners(oldfiltresFir, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.filtresFirPropChg( this, oldfiltresFir, f);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldfiltresFir != null ) oldNode = oldfiltresFir.getTreeNode();
		if(f != null ) newNode = f.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "filtresFir"
										, nodeIndex
										);
	}
	public FiltresFir	getFiltresFir( ) {
		return filtresFir;
	}
	public void setPulseBursts( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpulseBursts = pulseBursts;

		vetoableChangeListeners.fireVetoableChange("pulseBursts", oldpulseBursts, d);

		Vector targets = getClassListeners(oldpulseBursts, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseBurstsVetoChg( this, oldpulseBursts, d);
			}
		}

		pulseBursts = d;

		doFirePropertyChange("pulseBursts", oldpulseBursts, d);
		targets = getClassListeners(oldpulseBursts, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseBurstsPropChg( this, oldpulseBursts, d);
			}
		}
	}
	public double[]	getPulseBursts( ) {
		return pulseBursts;
	}
	public void setPulseBurstsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldpulseBursts = pulseBursts[indx0];
		Object oldpulseBurstsObj = new Double(oldpulseBursts);
		Object newpulseBurstsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("pulseBursts", oldpulseBurstsObj, newpulseBurstsObj);

		Vector targets = getClassListeners(oldpulseBurstsObj, newpulseBurstsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseBurstsVetoChg( this, oldpulseBurstsObj, newpulseBurstsObj);
			}
		}

		pulseBursts[indx0] = d;
		doFirePropertyChange("pulseBursts", oldpulseBurstsObj, newpulseBurstsObj);
		targets = getClassListeners(oldpulseBurstsObj, newpulseBurstsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ParametresGenerauxListener target = (ParametresGenerauxListener)targets.elementAt(ii);
				target.pulseBurstsPropChg( this, oldpulseBurstsObj, newpulseBurstsObj);
			}
		}
	}
	public void addPulseBursts( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addPulseBursts(dtab);
	}
	public int getPulseBurstsLength( ) {
		int ln = 0;
		if( pulseBursts != null )
			ln = pulseBursts.length;
		return ln;
	}
	public void addPulseBursts( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldpulseBursts = pulseBursts;
		double[] newpulseBursts;
		int indxdeb = 0;
		if( oldpulseBursts != null ) {
			indxdeb = oldpulseBursts.length;
			newpulseBursts = new double[indxdeb+d.length];
			System.arraycopy(oldpulseBursts, 0, newpulseBursts, 0, indxdeb);
			System.arraycopy(d,0,newpulseBursts, indxdeb, d.length);
		}
		else {
			newpulseBursts = new double[d.length];
			System.arraycopy(d,0,newpulseBursts, 0, d.length);
		}

		setPulseBursts(newpulseBursts);
	}
	public double	getPulseBursts( int indx0 ) {
		return pulseBursts[indx0];
	}

	public void removePulseBursts( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldpulseBursts = pulseBursts;
		double[] newpulseBursts = null;
		if( oldpulseBursts != null ) {
			if( indx >= oldpulseBursts.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldpulseBursts.length > 1 ) {
				newpulseBursts = new double[oldpulseBursts.length-1];
				if( indx > 0 )
					System.arraycopy(oldpulseBursts,0,newpulseBursts,0,indx);
				if( indx < oldpulseBursts.length-1 )
					System.arraycopy(oldpulseBursts,indx+1,newpulseBursts,indx,oldpulseBursts.length-indx-1);
			}
		}
		setPulseBursts(newpulseBursts);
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


/* Déclaration des méthodes liées aux convertisseurs d'unités */
	protected fr.ralbetor.javax.units.converter.UnitsConverter[] getLargeurPulseUnitsConverters ( ) {
		return null;
	}
	protected fr.ralbetor.javax.units.converter.UnitsConverter[] getParcoursSonoreUnitsConverters ( ) {
		return null;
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
		if( nomVar.equals("dac")) return index;
		else if(dac!= null ) index++;
		if( nomVar.equals("delaiTemporelAuto")) return index;
		else if(delaiTemporelAuto!= null ) index++;
		if( nomVar.equals("aFEPulser")) return index;
		else if(aFEPulser!= null ) index++;
		if( nomVar.equals("filtreSoustraction")) return index;
		else if(filtreSoustraction!= null ) index++;
		if( nomVar.equals("modeMixteConverter")) return index;
		else if(modeMixteConverter!= null ) index++;
		if( nomVar.equals("modelCAO2D")) return index;
		else if(modelCAO2D!= null ) index++;
		if( nomVar.equals("usSpeed")) return index;
		else if(usSpeed!= null ) index++;
		if( nomVar.equals("wedgeCalibration")) return index;
		else if(wedgeCalibration!= null ) index++;
		if( nomVar.equals("signalEmission")) return index;
		else if(signalEmission!= null ) index++;
		if( nomVar.equals("sommeSynchro")) return index;
		else if(sommeSynchro!= null ) index++;
		if( nomVar.equals("alarmes")) return index;
		else if(alarmes!= null ) index++;
		if( nomVar.equals("defPortes")) return index;
		else if(defPortes!= null ) index++;
		if( nomVar.equals("filtresFir")) return index;
		else if(filtresFir!= null ) index++;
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
			if( this.dac != null ) {
				leclone.dac = (Dac)this.dac.clone();
			}
			if( this.delaiTemporelAuto != null ) {
				leclone.delaiTemporelAuto = (DelaiTemporelAuto)this.delaiTemporelAuto.clone();
			}
			if( this.aFEPulser != null ) {
				leclone.aFEPulser = (AFEPulser)this.aFEPulser.clone();
			}
			if( this.filtreSoustraction != null ) {
				leclone.filtreSoustraction = (FiltreSoustraction)this.filtreSoustraction.clone();
			}
			if( this.modeMixteConverter != null ) {
				leclone.modeMixteConverter = (ModeMixteConverter)this.modeMixteConverter.clone();
			}
			if( this.modelCAO2D != null ) {
				leclone.modelCAO2D = (ModelCAO2D)this.modelCAO2D.clone();
			}
			if( this.usSpeed != null ) {
				leclone.usSpeed = (UsSpeed)this.usSpeed.clone();
			}
			if( this.wedgeCalibration != null ) {
				leclone.wedgeCalibration = (WedgeCalibration)this.wedgeCalibration.clone();
			}
			if( this.signalEmission != null ) {
				leclone.signalEmission = (SignalEmission)this.signalEmission.clone();
			}
			if( this.sommeSynchro != null ) {
				leclone.sommeSynchro = (SommeSynchro)this.sommeSynchro.clone();
			}
			if( this.alarmes != null ) {
				leclone.alarmes = (Alarmes)this.alarmes.clone();
			}
			if( this.defPortes != null ) {
				leclone.defPortes = (DefPortes)this.defPortes.clone();
			}
			if( this.filtresFir != null ) {
				leclone.filtresFir = (FiltresFir)this.filtresFir.clone();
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
		if( dac ==  null ) {
			if( o.dac != null)
					return false;
		}
		else {
			if( !dac.equals(o.dac))
				return false;
		}
		if( delaiTemporelAuto ==  null ) {
			if( o.delaiTemporelAuto != null)
					return false;
		}
		else {
			if( !delaiTemporelAuto.equals(o.delaiTemporelAuto))
				return false;
		}
		if( aFEPulser ==  null ) {
			if( o.aFEPulser != null)
					return false;
		}
		else {
			if( !aFEPulser.equals(o.aFEPulser))
				return false;
		}
		if( filtreSoustraction ==  null ) {
			if( o.filtreSoustraction != null)
					return false;
		}
		else {
			if( !filtreSoustraction.equals(o.filtreSoustraction))
				return false;
		}
		if( modeMixteConverter ==  null ) {
			if( o.modeMixteConverter != null)
					return false;
		}
		else {
			if( !modeMixteConverter.equals(o.modeMixteConverter))
				return false;
		}
		if( modelCAO2D ==  null ) {
			if( o.modelCAO2D != null)
					return false;
		}
		else {
			if( !modelCAO2D.equals(o.modelCAO2D))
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
		if( wedgeCalibration ==  null ) {
			if( o.wedgeCalibration != null)
					return false;
		}
		else {
			if( !wedgeCalibration.equals(o.wedgeCalibration))
				return false;
		}
		if( signalEmission ==  null ) {
			if( o.signalEmission != null)
					return false;
		}
		else {
			if( !signalEmission.equals(o.signalEmission))
				return false;
		}
		if( sommeSynchro ==  null ) {
			if( o.sommeSynchro != null)
					return false;
		}
		else {
			if( !sommeSynchro.equals(o.sommeSynchro))
				return false;
		}
		if( alarmes ==  null ) {
			if( o.alarmes != null)
					return false;
		}
		else {
			if( !alarmes.equals(o.alarmes))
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
		if( filtresFir ==  null ) {
			if( o.filtresFir != null)
					return false;
		}
		else {
			if( !filtresFir.equals(o.filtresFir))
				return false;
		}
		if( pulseBursts != o.pulseBursts)
			return false;
		if( voiesCsEms != o.voiesCsEms)
			return false;
		if( voiesCsRes != o.voiesCsRes)
			return false;
		if( amplRef != o.amplRef)
			return false;
		if( angleEndDefinitionMS != o.angleEndDefinitionMS)
			return false;
		if( angleStartDefinitionMS != o.angleStartDefinitionMS)
			return false;
		if( attenuateur != o.attenuateur)
			return false;
		if( averageChannelEnable != o.averageChannelEnable)
			return false;
		if( averageChannelMode != o.averageChannelMode)
			return false;
		if( averageChannelValue != o.averageChannelValue)
			return false;
		if( burstNb != o.burstNb)
			return false;
		if( churpEnable != o.churpEnable)
			return false;
		if( churpMaxWidth != o.churpMaxWidth)
			return false;
		if( churpMaxWidthPct != o.churpMaxWidthPct)
			return false;
		if( churpMinWidth != o.churpMinWidth)
			return false;
		if( churpMinWidthPct != o.churpMinWidthPct)
			return false;
		if( churpMode != o.churpMode)
			return false;
		if( compressionActif != o.compressionActif)
			return false;
		if( configurationSensCS != o.configurationSensCS)
			return false;
		if( filtreAnalogique != o.filtreAnalogique)
			return false;
		if( freqNum != o.freqNum)
			return false;
		if( frequenceNumReelle != o.frequenceNumReelle)
			return false;
		if( frequenceTir != o.frequenceTir)
			return false;
		if( gainApodisation != o.gainApodisation)
			return false;
		if( gainBalayage != o.gainBalayage)
			return false;
		if( gainComplementaire != o.gainComplementaire)
			return false;
		if( gainDyn != o.gainDyn)
			return false;
		if( gainNumerique != o.gainNumerique)
			return false;
		if( gainPreampli != o.gainPreampli)
			return false;
		if( hauteurCouplant != o.hauteurCouplant)
			return false;
		if( impedance != o.impedance)
			return false;
		if( isBalayageEmission != o.isBalayageEmission)
			return false;
		if( isReconstructionMultiple != o.isReconstructionMultiple)
			return false;
		if( isReconstructionParallele != o.isReconstructionParallele)
			return false;
		if( isReconstructionParalleleEnable != o.isReconstructionParalleleEnable)
			return false;
		if( isTempsMasque != o.isTempsMasque)
			return false;
		if( isTfm != o.isTfm)
			return false;
		if( largeurPulse != o.largeurPulse)
			return false;
		if( longueurNumerisation != o.longueurNumerisation)
			return false;
		if( modeEnveloppe != o.modeEnveloppe)
			return false;
		if( modeRedresse != o.modeRedresse)
			return false;
		if( moyennage != o.moyennage)
			return false;
		if( moyennageActif != o.moyennageActif)
			return false;
		if( moyenneGlissante != o.moyenneGlissante)
			return false;
		if( noiseCancelationActive != o.noiseCancelationActive)
			return false;
		if( noiseCancelationThreshold != o.noiseCancelationThreshold)
			return false;
		if( pulseEmetteur1Negatif != o.pulseEmetteur1Negatif)
			return false;
		if( pulseEmetteur1Positif != o.pulseEmetteur1Positif)
			return false;
		if( pulseEmetteur2Negatif != o.pulseEmetteur2Negatif)
			return false;
		if( pulseEmetteur2Positif != o.pulseEmetteur2Positif)
			return false;
		if( pulseScale != o.pulseScale)
			return false;
		if( pulseType != o.pulseType)
			return false;
		if( recepteurType != o.recepteurType)
			return false;
		if( retardNumerisation != o.retardNumerisation)
			return false;
		if( tauxRedresse != o.tauxRedresse)
			return false;
		if( tensionDyn != o.tensionDyn)
			return false;
		if( tensionEmmission != o.tensionEmmission)
			return false;
		if( tensionMaxUser != o.tensionMaxUser)
			return false;
		if( tensionMaxV != o.tensionMaxV)
			return false;
		if( tensionNbBits != o.tensionNbBits)
			return false;
		if( typeReglage != o.typeReglage)
			return false;
		if( configurationDirectionCS != o.configurationDirectionCS)
			return false;
		if( nbPorte != o.nbPorte)
			return false;
		if( priseEnCompteRetardNumBalayage != o.priseEnCompteRetardNumBalayage)
			return false;
		if( tauxHF != o.tauxHF)
			return false;
		if( wedgeSpeedMS != o.wedgeSpeedMS)
			return false;
		if( changeDac != o.changeDac)
			return false;
		if( gainNbBits != o.gainNbBits)
			return false;
		if( index != o.index)
			return false;
		if( labelSaturation ==  null ) {
			if( o.labelSaturation != null)
					return false;
		}
		else {
			if( !labelSaturation.equals(o.labelSaturation))
				return false;
		}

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
			
				if(dac == null) {
					if(o.dac != null) {
						Dac c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createDac();
						c.setEqualTo( o.dac);
						setDac( c );
					}
				}
				else {
					if(o.dac == null)
						setDac( null );
					else
						dac.setEqualTo(o.dac);
				}
				if(delaiTemporelAuto == null) {
					if(o.delaiTemporelAuto != null) {
						DelaiTemporelAuto c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createDelaiTemporelAuto();
						c.setEqualTo( o.delaiTemporelAuto);
						setDelaiTemporelAuto( c );
					}
				}
				else {
					if(o.delaiTemporelAuto == null)
						setDelaiTemporelAuto( null );
					else
						delaiTemporelAuto.setEqualTo(o.delaiTemporelAuto);
				}
				if(aFEPulser == null) {
					if(o.aFEPulser != null) {
						AFEPulser c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createAFEPulser();
						c.setEqualTo( o.aFEPulser);
						setAFEPulser( c );
					}
				}
				else {
					if(o.aFEPulser == null)
						setAFEPulser( null );
					else
						aFEPulser.setEqualTo(o.aFEPulser);
				}
				if(filtreSoustraction == null) {
					if(o.filtreSoustraction != null) {
						FiltreSoustraction c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createFiltreSoustraction();
						c.setEqualTo( o.filtreSoustraction);
						setFiltreSoustraction( c );
					}
				}
				else {
					if(o.filtreSoustraction == null)
						setFiltreSoustraction( null );
					else
						filtreSoustraction.setEqualTo(o.filtreSoustraction);
				}
				if(modeMixteConverter == null) {
					if(o.modeMixteConverter != null) {
						ModeMixteConverter c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createModeMixteConverter();
						c.setEqualTo( o.modeMixteConverter);
						setModeMixteConverter( c );
					}
				}
				else {
					if(o.modeMixteConverter == null)
						setModeMixteConverter( null );
					else
						modeMixteConverter.setEqualTo(o.modeMixteConverter);
				}
				if(modelCAO2D == null) {
					if(o.modelCAO2D != null) {
						ModelCAO2D c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createModelCAO2D();
						c.setEqualTo( o.modelCAO2D);
						setModelCAO2D( c );
					}
				}
				else {
					if(o.modelCAO2D == null)
						setModelCAO2D( null );
					else
						modelCAO2D.setEqualTo(o.modelCAO2D);
				}
				if(usSpeed == null) {
					if(o.usSpeed != null) {
						UsSpeed c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createUsSpeed();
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
				if(wedgeCalibration == null) {
					if(o.wedgeCalibration != null) {
						WedgeCalibration c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createWedgeCalibration();
						c.setEqualTo( o.wedgeCalibration);
						setWedgeCalibration( c );
					}
				}
				else {
					if(o.wedgeCalibration == null)
						setWedgeCalibration( null );
					else
						wedgeCalibration.setEqualTo(o.wedgeCalibration);
				}
				if(signalEmission == null) {
					if(o.signalEmission != null) {
						SignalEmission c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createSignalEmission();
						c.setEqualTo( o.signalEmission);
						setSignalEmission( c );
					}
				}
				else {
					if(o.signalEmission == null)
						setSignalEmission( null );
					else
						signalEmission.setEqualTo(o.signalEmission);
				}
				if(sommeSynchro == null) {
					if(o.sommeSynchro != null) {
						SommeSynchro c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createSommeSynchro();
						c.setEqualTo( o.sommeSynchro);
						setSommeSynchro( c );
					}
				}
				else {
					if(o.sommeSynchro == null)
						setSommeSynchro( null );
					else
						sommeSynchro.setEqualTo(o.sommeSynchro);
				}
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
				if(filtresFir == null) {
					if(o.filtresFir != null) {
						FiltresFir c = fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory.createFiltresFir();
						c.setEqualTo( o.filtresFir);
						setFiltresFir( c );
					}
				}
				else {
					if(o.filtresFir == null)
						setFiltresFir( null );
					else
						filtresFir.setEqualTo(o.filtresFir);
				}
			setPulseBursts(o.pulseBursts);
			setVoiesCsEms(o.voiesCsEms);
			setVoiesCsRes(o.voiesCsRes);
			setAmplRef(o.amplRef);
			setAngleEndDefinitionMS(o.angleEndDefinitionMS);
			setAngleStartDefinitionMS(o.angleStartDefinitionMS);
			setAttenuateur(o.attenuateur);
			setAverageChannelEnable(o.averageChannelEnable);
			setAverageChannelMode(o.averageChannelMode);
			setAverageChannelValue(o.averageChannelValue);
			setBurstNb(o.burstNb);
			setChurpEnable(o.churpEnable);
			setChurpMaxWidth(o.churpMaxWidth);
			setChurpMaxWidthPct(o.churpMaxWidthPct);
			setChurpMinWidth(o.churpMinWidth);
			setChurpMinWidthPct(o.churpMinWidthPct);
			setChurpMode(o.churpMode);
			setCompressionActif(o.compressionActif);
			setConfigurationSensCS(o.configurationSensCS);
			setFiltreAnalogique(o.filtreAnalogique);
			setFreqNum(o.freqNum);
			setFrequenceNumReelle(o.frequenceNumReelle);
			setFrequenceTir(o.frequenceTir);
			setGainApodisation(o.gainApodisation);
			setGainBalayage(o.gainBalayage);
			setGainComplementaire(o.gainComplementaire);
			setGainDyn(o.gainDyn);
			setGainNumerique(o.gainNumerique);
			setGainPreampli(o.gainPreampli);
			setHauteurCouplant(o.hauteurCouplant);
			setImpedance(o.impedance);
			setIsBalayageEmission(o.isBalayageEmission);
			setIsReconstructionMultiple(o.isReconstructionMultiple);
			setIsReconstructionParallele(o.isReconstructionParallele);
			setIsReconstructionParalleleEnable(o.isReconstructionParalleleEnable);
			setIsTempsMasque(o.isTempsMasque);
			setIsTfm(o.isTfm);
			setLargeurPulse(o.largeurPulse);
			setLongueurNumerisation(o.longueurNumerisation);
			setModeEnveloppe(o.modeEnveloppe);
			setModeRedresse(o.modeRedresse);
			setMoyennage(o.moyennage);
			setMoyennageActif(o.moyennageActif);
			setMoyenneGlissante(o.moyenneGlissante);
			setNoiseCancelationActive(o.noiseCancelationActive);
			setNoiseCancelationThreshold(o.noiseCancelationThreshold);
			setPulseEmetteur1Negatif(o.pulseEmetteur1Negatif);
			setPulseEmetteur1Positif(o.pulseEmetteur1Positif);
			setPulseEmetteur2Negatif(o.pulseEmetteur2Negatif);
			setPulseEmetteur2Positif(o.pulseEmetteur2Positif);
			setPulseScale(o.pulseScale);
			setPulseType(o.pulseType);
			setRecepteurType(o.recepteurType);
			setRetardNumerisation(o.retardNumerisation);
			setTauxRedresse(o.tauxRedresse);
			setTensionDyn(o.tensionDyn);
			setTensionEmmission(o.tensionEmmission);
			setTensionMaxUser(o.tensionMaxUser);
			setTensionMaxV(o.tensionMaxV);
			setTensionNbBits(o.tensionNbBits);
			setTypeReglage(o.typeReglage);
			setConfigurationDirectionCS(o.configurationDirectionCS);
			setNbPorte(o.nbPorte);
			setPriseEnCompteRetardNumBalayage(o.priseEnCompteRetardNumBalayage);
			setTauxHF(o.tauxHF);
			setWedgeSpeedMS(o.wedgeSpeedMS);
			setChangeDac(o.changeDac);
			setGainNbBits(o.gainNbBits);
			setIndex(o.index);
			setLabelSaturation(o.labelSaturation);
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
		if( "dac".equals(propertyname) )
			return true;
		if( "delaiTemporelAuto".equals(propertyname) )
			return true;
		if( "aFEPulser".equals(propertyname) )
			return true;
		if( "filtreSoustraction".equals(propertyname) )
			return true;
		if( "modeMixteConverter".equals(propertyname) )
			return true;
		if( "modelCAO2D".equals(propertyname) )
			return true;
		if( "usSpeed".equals(propertyname) )
			return true;
		if( "wedgeCalibration".equals(propertyname) )
			return true;
		if( "signalEmission".equals(propertyname) )
			return true;
		if( "sommeSynchro".equals(propertyname) )
			return true;
		if( "alarmes".equals(propertyname) )
			return true;
		if( "defPortes".equals(propertyname) )
			return true;
		if( "filtresFir".equals(propertyname) )
			return true;
		if( "pulseBursts".equals(propertyname) )
			return true;
		if( "voiesCsEms".equals(propertyname) )
			return true;
		if( "voiesCsRes".equals(propertyname) )
			return true;
		if( "amplRef".equals(propertyname) )
			return true;
		if( "angleEndDefinitionMS".equals(propertyname) )
			return true;
		if( "angleStartDefinitionMS".equals(propertyname) )
			return true;
		if( "attenuateur".equals(propertyname) )
			return true;
		if( "averageChannelEnable".equals(propertyname) )
			return true;
		if( "averageChannelMode".equals(propertyname) )
			return true;
		if( "averageChannelValue".equals(propertyname) )
			return true;
		if( "burstNb".equals(propertyname) )
			return true;
		if( "churpEnable".equals(propertyname) )
			return true;
		if( "churpMaxWidth".equals(propertyname) )
			return true;
		if( "churpMaxWidthPct".equals(propertyname) )
			return true;
		if( "churpMinWidth".equals(propertyname) )
			return true;
		if( "churpMinWidthPct".equals(propertyname) )
			return true;
		if( "churpMode".equals(propertyname) )
			return true;
		if( "compressionActif".equals(propertyname) )
			return true;
		if( "configurationSensCS".equals(propertyname) )
			return true;
		if( "filtreAnalogique".equals(propertyname) )
			return true;
		if( "freqNum".equals(propertyname) )
			return true;
		if( "frequenceNumReelle".equals(propertyname) )
			return true;
		if( "frequenceTir".equals(propertyname) )
			return true;
		if( "gainApodisation".equals(propertyname) )
			return true;
		if( "gainBalayage".equals(propertyname) )
			return true;
		if( "gainComplementaire".equals(propertyname) )
			return true;
		if( "gainDyn".equals(propertyname) )
			return true;
		if( "gainNumerique".equals(propertyname) )
			return true;
		if( "gainPreampli".equals(propertyname) )
			return true;
		if( "hauteurCouplant".equals(propertyname) )
			return true;
		if( "impedance".equals(propertyname) )
			return true;
		if( "isBalayageEmission".equals(propertyname) )
			return true;
		if( "isReconstructionMultiple".equals(propertyname) )
			return true;
		if( "isReconstructionParallele".equals(propertyname) )
			return true;
		if( "isReconstructionParalleleEnable".equals(propertyname) )
			return true;
		if( "isTempsMasque".equals(propertyname) )
			return true;
		if( "isTfm".equals(propertyname) )
			return true;
		if( "largeurPulse".equals(propertyname) )
			return true;
		if( "longueurNumerisation".equals(propertyname) )
			return true;
		if( "modeEnveloppe".equals(propertyname) )
			return true;
		if( "modeRedresse".equals(propertyname) )
			return true;
		if( "moyennage".equals(propertyname) )
			return true;
		if( "moyennageActif".equals(propertyname) )
			return true;
		if( "moyenneGlissante".equals(propertyname) )
			return true;
		if( "noiseCancelationActive".equals(propertyname) )
			return true;
		if( "noiseCancelationThreshold".equals(propertyname) )
			return true;
		if( "pulseEmetteur1Negatif".equals(propertyname) )
			return true;
		if( "pulseEmetteur1Positif".equals(propertyname) )
			return true;
		if( "pulseEmetteur2Negatif".equals(propertyname) )
			return true;
		if( "pulseEmetteur2Positif".equals(propertyname) )
			return true;
		if( "pulseScale".equals(propertyname) )
			return true;
		if( "pulseType".equals(propertyname) )
			return true;
		if( "recepteurType".equals(propertyname) )
			return true;
		if( "retardNumerisation".equals(propertyname) )
			return true;
		if( "tauxRedresse".equals(propertyname) )
			return true;
		if( "tensionDyn".equals(propertyname) )
			return true;
		if( "tensionEmmission".equals(propertyname) )
			return true;
		if( "tensionMaxUser".equals(propertyname) )
			return true;
		if( "tensionMaxV".equals(propertyname) )
			return true;
		if( "tensionNbBits".equals(propertyname) )
			return true;
		if( "typeReglage".equals(propertyname) )
			return true;
		if( "configurationDirectionCS".equals(propertyname) )
			return true;
		if( "nbPorte".equals(propertyname) )
			return true;
		if( "priseEnCompteRetardNumBalayage".equals(propertyname) )
			return true;
		if( "tauxHF".equals(propertyname) )
			return true;
		if( "wedgeSpeedMS".equals(propertyname) )
			return true;
		if( "changeDac".equals(propertyname) )
			return true;
		if( "gainNbBits".equals(propertyname) )
			return true;
		if( "index".equals(propertyname) )
			return true;
		if( "labelSaturation".equals(propertyname) )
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
		if( dac != null )
			dac.xmlEvent(xev);
		if( delaiTemporelAuto != null )
			delaiTemporelAuto.xmlEvent(xev);
		if( aFEPulser != null )
			aFEPulser.xmlEvent(xev);
		if( filtreSoustraction != null )
			filtreSoustraction.xmlEvent(xev);
		if( modeMixteConverter != null )
			modeMixteConverter.xmlEvent(xev);
		if( modelCAO2D != null )
			modelCAO2D.xmlEvent(xev);
		if( usSpeed != null )
			usSpeed.xmlEvent(xev);
		if( wedgeCalibration != null )
			wedgeCalibration.xmlEvent(xev);
		if( signalEmission != null )
			signalEmission.xmlEvent(xev);
		if( sommeSynchro != null )
			sommeSynchro.xmlEvent(xev);
		if( alarmes != null )
			alarmes.xmlEvent(xev);
		if( defPortes != null )
			defPortes.xmlEvent(xev);
		if( filtresFir != null )
			filtresFir.xmlEvent(xev);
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



/* Complément écrit hors DTD */

	//support interface ObjIconDescriptor
	protected java.net.URL iconFileName;
	public javax.swing.ImageIcon getImageIcon() {
		if( iconFileName != null )
			return new javax.swing.ImageIcon(iconFileName);
		return null;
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
			ArrayList itemlist = new ArrayList(82);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createAmplRefDataItemProducer());
			itemlist.add(createAngleEndDefinitionMSDataItemProducer());
			itemlist.add(createAngleStartDefinitionMSDataItemProducer());
			itemlist.add(createAttenuateurDataItemProducer());
			itemlist.add(createAverageChannelEnableDataItemProducer());
			itemlist.add(createAverageChannelModeDataItemProducer());
			itemlist.add(createAverageChannelValueDataItemProducer());
			itemlist.add(createBurstNbDataItemProducer());
			itemlist.add(createChurpEnableDataItemProducer());
			itemlist.add(createChurpMaxWidthDataItemProducer());
			itemlist.add(createChurpMaxWidthPctDataItemProducer());
			itemlist.add(createChurpMinWidthDataItemProducer());
			itemlist.add(createChurpMinWidthPctDataItemProducer());
			itemlist.add(createChurpModeDataItemProducer());
			itemlist.add(createCompressionActifDataItemProducer());
			itemlist.add(createConfigurationSensCSDataItemProducer());
			itemlist.add(createFiltreAnalogiqueDataItemProducer());
			itemlist.add(createFreqNumDataItemProducer());
			itemlist.add(createFrequenceNumReelleDataItemProducer());
			itemlist.add(createFrequenceTirDataItemProducer());
			itemlist.add(createGainApodisationDataItemProducer());
			itemlist.add(createGainBalayageCurrentUnitDataItemProducer());
			itemlist.add(createGainBalayageDataItemProducer());
			itemlist.add(createGainComplementaireDataItemProducer());
			itemlist.add(createGainDynDataItemProducer());
			itemlist.add(createGainNumeriqueDataItemProducer());
			itemlist.add(createGainPreampliDataItemProducer());
			itemlist.add(createHasAttenuateurDataItemProducer());
			itemlist.add(createHauteurCouplantDataItemProducer());
			itemlist.add(createImpedanceDataItemProducer());
			itemlist.add(createIsBFDataItemProducer());
			itemlist.add(createIsBFRecepteurVariableDataItemProducer());
			itemlist.add(createIsBalayageEmissionDataItemProducer());
			itemlist.add(createIsReconstructionMultipleDataItemProducer());
			itemlist.add(createIsReconstructionParalleleDataItemProducer());
			itemlist.add(createIsReconstructionParalleleEnableDataItemProducer());
			itemlist.add(createIsTempsMasqueDataItemProducer());
			itemlist.add(createIsTfmDataItemProducer());
			itemlist.add(createLargeurPulseDataItemProducer());
			itemlist.add(createLongueurNumerisationDataItemProducer());
			itemlist.add(createLongueurNumerisationPtDataItemProducer());
			itemlist.add(createModeEnveloppeDataItemProducer());
			itemlist.add(createModeRedresseDataItemProducer());
			itemlist.add(createMoyennageDataItemProducer());
			itemlist.add(createMoyennageActifDataItemProducer());
			itemlist.add(createMoyenneGlissanteDataItemProducer());
			itemlist.add(createNoiseCancelationActiveDataItemProducer());
			itemlist.add(createNoiseCancelationThresholdDataItemProducer());
			itemlist.add(createPulseEmetteur1NegatifDataItemProducer());
			itemlist.add(createPulseEmetteur1PositifDataItemProducer());
			itemlist.add(createPulseEmetteur2NegatifDataItemProducer());
			itemlist.add(createPulseEmetteur2PositifDataItemProducer());
			itemlist.add(createPulseScaleDataItemProducer());
			itemlist.add(createPulseTypeDataItemProducer());
			itemlist.add(createRecepteurTypeDataItemProducer());
			itemlist.add(createRetardNumerisationDataItemProducer());
			itemlist.add(createTauxRedresseDataItemProducer());
			itemlist.add(createTensionDynDataItemProducer());
			itemlist.add(createTensionEmmissionDataItemProducer());
			itemlist.add(createTensionMaxUserDataItemProducer());
			itemlist.add(createTensionMaxVDataItemProducer());
			itemlist.add(createTensionNbBitsDataItemProducer());
			itemlist.add(createTreatmentDisplayedIdDataItemProducer());
			itemlist.add(createTypeReglageDataItemProducer());
			itemlist.add(createConfigurationDirectionCSDataItemProducer());
			itemlist.add(createLongueurNumerisationCurrentUnitDataItemProducer());
			itemlist.add(createLongueurNumerisationShortDescriptionDataItemProducer());
			itemlist.add(createNbPorteDataItemProducer());
			itemlist.add(createPriseEnCompteRetardNumBalayageDataItemProducer());
			itemlist.add(createRetardNumerisationCurrentUnitDataItemProducer());
			itemlist.add(createTauxHFDataItemProducer());
			itemlist.add(createWedgeSpeedMSDataItemProducer());
			itemlist.add(createGainApodisationCurrentUnitDataItemProducer());
			itemlist.add(createLargeurPulseCurrentUnitDataItemProducer());
			itemlist.add(createGainBalayageShortDescriptionDataItemProducer());
			itemlist.add(createGainComplementaireShortDescriptionDataItemProducer());
			itemlist.add(createChangeDacDataItemProducer());
			itemlist.add(createGainNbBitsDataItemProducer());
			itemlist.add(createIndexDataItemProducer());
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
		protected DataItemProducer createAmplRefDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "amplRef");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAngleEndDefinitionMSDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "angleEndDefinitionMS");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAngleStartDefinitionMSDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "angleStartDefinitionMS");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAttenuateurDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "attenuateur");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAverageChannelEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "averageChannelEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAverageChannelModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "averageChannelMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAverageChannelValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "averageChannelValue");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createBurstNbDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "burstNb");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createChurpEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "churpEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createChurpMaxWidthDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "churpMaxWidth");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createChurpMaxWidthPctDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "churpMaxWidthPct");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createChurpMinWidthDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "churpMinWidth");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createChurpMinWidthPctDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "churpMinWidthPct");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createChurpModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "churpMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCompressionActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "compressionActif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createConfigurationSensCSDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "configurationSensCS");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFiltreAnalogiqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "filtreAnalogique");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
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
		protected DataItemProducer createFrequenceNumReelleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "frequenceNumReelle");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFrequenceTirDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "frequenceTir");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainApodisationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainApodisation");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainBalayageCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainBalayageCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainBalayageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainBalayage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainComplementaireDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainComplementaire");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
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
		protected DataItemProducer createGainNumeriqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainNumerique");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainPreampliDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainPreampli");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHasAttenuateurDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "hasAttenuateur");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHauteurCouplantDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "hauteurCouplant");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createImpedanceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "impedance");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsBFDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "isBF");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsBFRecepteurVariableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "isBFRecepteurVariable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsBalayageEmissionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "isBalayageEmission");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsReconstructionMultipleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "isReconstructionMultiple");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsReconstructionParalleleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "isReconstructionParallele");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsReconstructionParalleleEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "isReconstructionParalleleEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsTempsMasqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "isTempsMasque");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsTfmDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "isTfm");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLargeurPulseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "largeurPulse");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurNumerisationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "longueurNumerisation");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurNumerisationPtDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "longueurNumerisationPt");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeEnveloppeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "modeEnveloppe");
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
		protected DataItemProducer createMoyennageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "moyennage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMoyennageActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "moyennageActif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMoyenneGlissanteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "moyenneGlissante");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNoiseCancelationActiveDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "noiseCancelationActive");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNoiseCancelationThresholdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "noiseCancelationThreshold");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPulseEmetteur1NegatifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "pulseEmetteur1Negatif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPulseEmetteur1PositifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "pulseEmetteur1Positif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPulseEmetteur2NegatifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "pulseEmetteur2Negatif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPulseEmetteur2PositifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "pulseEmetteur2Positif");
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
		protected DataItemProducer createPulseTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "pulseType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRecepteurTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "recepteurType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRetardNumerisationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "retardNumerisation");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTauxRedresseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "tauxRedresse");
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
		protected DataItemProducer createTensionEmmissionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "tensionEmmission");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTensionMaxUserDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "tensionMaxUser");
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
		protected DataItemProducer createTreatmentDisplayedIdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "treatmentDisplayedId");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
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
		protected DataItemProducer createConfigurationDirectionCSDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "configurationDirectionCS");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurNumerisationCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "longueurNumerisationCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurNumerisationShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "longueurNumerisationShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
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
		protected DataItemProducer createPriseEnCompteRetardNumBalayageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "priseEnCompteRetardNumBalayage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRetardNumerisationCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "retardNumerisationCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTauxHFDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "tauxHF");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createWedgeSpeedMSDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "wedgeSpeedMS");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainApodisationCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainApodisationCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLargeurPulseCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "largeurPulseCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainBalayageShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainBalayageShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainComplementaireShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainComplementaireShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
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
		protected DataItemProducer createGainNbBitsDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(ParametresGeneraux.this, "gainNbBits");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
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
