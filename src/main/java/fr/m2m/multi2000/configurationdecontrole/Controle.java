/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/configurationdecontrole/configurationdecontrole_2_0.dtd
*	tag XML    : <Controle>
*/
package fr.m2m.multi2000.configurationdecontrole;


import fr.m2m.multi2000.mesureepaisseur.ManagerEpaisseur;
import fr.callarex.reporting.ControlReporting;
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


public abstract class Controle 
		implements fr.ralbetor.application.objet.ObjTextDescriptor, fr.ralbetor.application.objet.ObjIconDescriptor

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
	/* choix des valeurs pour currentDacDefinition*/
	public static final String[] CURRENTDACDEFINITION = { "0", "1", "2", "3" };

	public static final int CURRENTDACDEFINITION_0 = 0;
	public static final int CURRENTDACDEFINITION_1 = 1;
	public static final int CURRENTDACDEFINITION_2 = 2;
	public static final int CURRENTDACDEFINITION_3 = 3;

	/* choix des valeurs pour currentModeDac*/
	public static final String[] CURRENTMODEDAC = { "0", "1", "2", "3" };

	public static final int CURRENTMODEDAC_0 = 0;
	public static final int CURRENTMODEDAC_1 = 1;
	public static final int CURRENTMODEDAC_2 = 2;
	public static final int CURRENTMODEDAC_3 = 3;

	/* choix des valeurs pour currentTypeDac*/
	public static final String[] CURRENTTYPEDAC = { "0", "1", "2", "3" };

	public static final int CURRENTTYPEDAC_0 = 0;
	public static final int CURRENTTYPEDAC_1 = 1;
	public static final int CURRENTTYPEDAC_2 = 2;
	public static final int CURRENTTYPEDAC_3 = 3;

	/* choix des valeurs pour currentTypeFiltre*/
	public static final String[] CURRENTTYPEFILTRE = { "0", "1", "2", "3", "4", "5"
	, "6", "7"
	};
	public static final int CURRENTTYPEFILTRE_0 = 0;
	public static final int CURRENTTYPEFILTRE_1 = 1;
	public static final int CURRENTTYPEFILTRE_2 = 2;
	public static final int CURRENTTYPEFILTRE_3 = 3;
	public static final int CURRENTTYPEFILTRE_4 = 4;
	public static final int CURRENTTYPEFILTRE_5 = 5;
	public static final int CURRENTTYPEFILTRE_6 = 6;
	public static final int CURRENTTYPEFILTRE_7 = 7;

	/* choix des valeurs pour currentTypeFiltreIir*/
	public static final String[] CURRENTTYPEFILTREIIR = { "0", "1", "2", "3", "4", "5"
	, "6", "7"
	};
	public static final int CURRENTTYPEFILTREIIR_0 = 0;
	public static final int CURRENTTYPEFILTREIIR_1 = 1;
	public static final int CURRENTTYPEFILTREIIR_2 = 2;
	public static final int CURRENTTYPEFILTREIIR_3 = 3;
	public static final int CURRENTTYPEFILTREIIR_4 = 4;
	public static final int CURRENTTYPEFILTREIIR_5 = 5;
	public static final int CURRENTTYPEFILTREIIR_6 = 6;
	public static final int CURRENTTYPEFILTREIIR_7 = 7;

	/* choix des valeurs pour currentValFiltreAverageChannel*/
	public static final String[] CURRENTVALFILTREAVERAGECHANNEL = { "0", "1", "2", "3"
	, "4", "5", "6", "7"
	};
	public static final int CURRENTVALFILTREAVERAGECHANNEL_0 = 0;
	public static final int CURRENTVALFILTREAVERAGECHANNEL_1 = 1;
	public static final int CURRENTVALFILTREAVERAGECHANNEL_2 = 2;
	public static final int CURRENTVALFILTREAVERAGECHANNEL_3 = 3;
	public static final int CURRENTVALFILTREAVERAGECHANNEL_4 = 4;
	public static final int CURRENTVALFILTREAVERAGECHANNEL_5 = 5;
	public static final int CURRENTVALFILTREAVERAGECHANNEL_6 = 6;
	public static final int CURRENTVALFILTREAVERAGECHANNEL_7 = 7;

	/* choix des valeurs pour typeFiltreGlobal*/
	public static final String[] TYPEFILTREGLOBAL = { "0", "1", "2", "3", "4", "5", "6"
	, "7"
	};
	public static final int TYPEFILTREGLOBAL_0 = 0;
	public static final int TYPEFILTREGLOBAL_1 = 1;
	public static final int TYPEFILTREGLOBAL_2 = 2;
	public static final int TYPEFILTREGLOBAL_3 = 3;
	public static final int TYPEFILTREGLOBAL_4 = 4;
	public static final int TYPEFILTREGLOBAL_5 = 5;
	public static final int TYPEFILTREGLOBAL_6 = 6;
	public static final int TYPEFILTREGLOBAL_7 = 7;


	protected static final String[] OBJDATASOURCENAMES = {
		  "controleZones"
		, "reperePiece"
		, "reperePlatine"
		, "controleDisplay"
		, "controlReporting"
	};


/* Déclaration des variables parametres */
	private transient String		titre = "Contrôle";
	private transient String		toolTip = "Paramètres du contrôle";
	private boolean		alarmHardEnable;
	private boolean		alarmInstrumentedEnable;
	private transient String		amplitudeCourCurrentUnit = "UA_amplitudeMem";
	private transient boolean		averageChannelAvailable;
	private transient int		calibration = 0;
	private boolean		civaUpdate = true;
	private transient double		currentAmortissementSignalEmission;
	private transient boolean		currentAverageChannelEnable;
	private transient int		currentAverageChannelMode;
	private transient boolean		currentCompressionActif;
	private transient String		currentDacAnaAmplitudePtCurrentUnit = "UA_dac_dB";
	private transient int		currentDacAnaColorRGB;
	private transient int		currentDacAnaDacEditionMode;
	private transient boolean		currentDacAnaEtat;
	private transient String		currentDacAnaNom;
	private transient double		currentDacAnaOffsetGain;
	private transient String		currentDacAnaPositionPtCurrentUnit = "UA_psMicrosecond";
	private transient boolean		currentDacAnaSynchro;
	private transient int		currentDacDefinition = CURRENTDACDEFINITION_0;
	private transient String		currentDacNumAmplitudePtCurrentUnit = "UA_dac_dB";
	private transient boolean		currentDacNumAutoConstantGainOnDepth;
	private transient boolean		currentDacNumAutoState;
	private transient boolean		currentDacNumCommon;
	private transient int		currentDacNumDacEditionMode;
	private transient boolean		currentDacNumEtat;
	private transient String		currentDacNumPositionPtCurrentUnit = "UA_psMicrosecond";
	private transient int		currentDacNumRGB;
	private transient String		currentDacNumSoftAmplitudePtCurrentUnit = "UA_dac_dB";
	private transient boolean		currentDacNumSoftCommon;
	private transient boolean		currentDacNumSoftEtat;
	private transient float		currentDacNumSoftGainApres;
	private transient int		currentDacNumSoftPorteSynchro;
	private transient String		currentDacNumSoftPositionPtCurrentUnit = "UA_psMicrosecond";
	private transient int		currentDacNumSoftRGB;
	private transient boolean		currentDacNumSynchro;
	private transient double		currentDacNumeriqueGain;
	private transient int		currentDacNumeriqueStatus;
	private transient int		currentDacNumeriqueStep;
	private transient boolean		currentDacNumeriqueStopAuto;
	private transient boolean		currentDacSynchroAdvancedEnable;
	private transient boolean		currentDacSynchroShotEnable;
	private transient boolean		currentDacTFMActif;
	private transient String		currentDacTFMAmplitudePtCurrentUnit = "UA_dac_dB";
	private transient int		currentDacTFMColor;
	private transient boolean		currentDacTFMCommune;
	private transient String		currentDacTFMPositionPtCurrentUnit = "UA_psMicrosecond";
	private transient boolean		currentDacTypeSynchro;
	private transient boolean		currentDacTypeSynchroNum;
	private transient double		currentFreqCoupureBasPasseBandeMhz;
	private transient double		currentFreqCoupureHautePasseBandeMhz;
	private transient double		currentFreqCoupurePasseBasMhz;
	private transient double		currentFreqEnveloppeMhz;
	private transient int		currentFreqNum = 0;
	private transient double		currentFrequenceSignalEmission;
	private transient boolean		currentIsEnveloppe;
	private transient boolean		currentIsPasseBande;
	private transient boolean		currentIsPasseBas;
	private transient double		currentLargeurPulse;
	private transient String		currentLargeurPulseCurrentUnit = "UA_pulse_ns";
	private transient boolean		currentLockSalvo;
	private transient int		currentModeDac = CURRENTMODEDAC_0;
	private transient int		currentMoyennage;
	private transient boolean		currentMoyennageActif;
	private transient boolean		currentNoiseCancelationActive;
	private transient float		currentNoiseCancelationThreshold;
	private transient double		currentOffsetDisplayAscan;
	private transient boolean		currentProcessingAdvanced;
	private transient boolean		currentProcessingAutoPositioning;
	private transient boolean		currentProcessingExclusion;
	private transient boolean		currentProcessingFast;
	private transient String		currentProcessingFavori;
	private transient int		currentProcessingIteration;
	private transient String		currentProcessingMode;
	private transient String		currentProcessingName;
	private transient boolean		currentProcessingOnlyHardGates;
	private transient String		currentProcessingPreset;
	private transient int		currentProcessingResetCardsCount;
	private transient int		currentProcessingResetChannelsCount;
	private transient boolean		currentProcessingResetDisplay;
	private transient boolean		currentProcessingResetLaws;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		currentProcessingTableDelay;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		currentProcessingTableGate;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		currentProcessingTableInvalid;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		currentProcessingTableStore;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		currentProcessingTableTof;
	private transient int		currentSliderProperty;
	private transient double		currentSliderValue;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		currentTableModelEditionDac;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		currentTableModelEditionDacNumSoft;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		currentTableModelEditionDacTFM;
	private transient int		currentTauxHF;
	private transient int		currentTauxRedresse;
	private transient int		currentTypeDac = CURRENTTYPEDAC_0;
	private transient int		currentTypeFiltre = CURRENTTYPEFILTRE_0;
	private transient int		currentTypeFiltreIir = CURRENTTYPEFILTREIIR_0;
	private transient int		currentValFiltreAverageChannel = CURRENTVALFILTREAVERAGECHANNEL_0;
	private transient int		currentValFiltreMoyennage;
	private transient int		currentValFiltreRedresse = 0;
	private transient boolean		dacAnaAvailable = true;
	private boolean		dacNumAfficheGain;
	private double		dacNumAmplitudeNominale;
	private transient boolean		dacNumAvailable;
	private boolean		dacNumEnableMesureGain;
	private int		dacNumIndexPorte;
	private int		dacNumNbTrous;
	private int		dacNumSoftIndexPorte;
	private boolean		debugOutput;
	private transient String		debutCurrentUnit = "UA_psMicrosecond";
	private transient String		deltaTCurrentUnit = "UA_psMicrosecond";
	private transient int		deviceName;
	private transient int		deviceType;
	private transient String		distanceCourCurrentUnit = "UA_psMicrosecond";
	private int		dynamicAmplitude = 0;
	private transient boolean		filtreSoustractionEnabledCour;
	private transient boolean		filtresFIRAvailable;
	private transient String		finCurrentUnit = "UA_psMicrosecond";
	private transient int		frequenceTirCour;
	private transient String		frequenceTirCourCurrentUnit = "UA_freqTir_Hz";
	private transient double		gainBalayageCour;
	private transient String		gainBalayageCourCurrentUnit = "UA_gain_dB";
	private transient double		gainComplementaireCour;
	private transient String		gainComplementaireCourCurrentUnit = "UA_gain_dB";
	private transient double		gainNumeriqueCour;
	private transient String		hauteurCurrentUnit = "UA_amplitudeMem";
	private int		indiceMechanicalReferenceColonne = 1;
	private int		indiceMechanicalReferenceLigne = 2;
	private transient boolean		isMultiRaf;
	private boolean		isMultiSalvo;
	private transient String		largeurCurrentUnit = "UA_psMicrosecond";
	private transient String		longueurNumerisationCourShortDescription;
	private transient double		longueurNumerisationCour;
	private transient String		longueurNumerisationCourCurrentUnit = "UA_psMicrosecond";
	private boolean		longueurNumerisationParRafale;
	private transient String		materialNameCour;
	private transient boolean		modeEnveloppeCour;
	private transient boolean		modeRedresseCour;
	private transient boolean		modeRedresseCourEnableValue;
	private int		nbSignauxTotal;
	private int		nbTirsTotal;
	private float		offsetCartoColonne = 0.0f;
	private float		offsetCartoLigne = 0.0f;
	private transient double		retardNumerisationCour;
	private transient String		retardNumerisationCourCurrentUnit = "UA_psMicrosecond";
	private int		scanningOrientation = 2;
	private boolean		signalEmissionCommun;
	private int		sizeCurveWaveMaster;
	private transient double		sliderMaxValue;
	private transient double		sliderMinValue;
	private transient javax.swing.DefaultBoundedRangeModel		sliderModel;
	private transient String		speedLCourShortDescription;
	private transient double		speedLCour;
	private transient String		speedTCourShortDescription;
	private transient double		speedTCour;
	private transient boolean		synchroDacNumAvailable;
	private transient boolean		synchroSumDacAnaAvailable;
	private transient boolean		synchroSumDacNumAvailable;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelCalibration;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelDacNumerique;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelDacNumeriqueVallourec;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelDelaiTemporel;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelEditionDacNum;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelEditionPorte;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelPolarityEmat;
	private transient javax.swing.table.AbstractTableModel		tableModelSelectionPorte;
	private transient fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel		tableModelTree;
	private transient boolean		thresholdCommonZoneDacNum;
	private transient boolean		thresholdCommonZoneDacTfm;
	private double		thresholdZoneDacNum;
	private double		thresholdZoneDacTfm;
	private boolean		tofdDynamicGainActive;
	private transient String		tofdPieceThicknessShortDescription;
	private double		tofdPieceThickness;
	private transient String		tofdProbesSpacingShortDescription;
	private double		tofdProbesSpacing;
	private transient String		tofdSelectedShortDescription;
	private boolean		tofdSelected;
	private transient String		tofdTofwShortDescription;
	private double		tofdTofw;
	private int		typeAlarme;
	private int		typeFiltreGlobal = TYPEFILTREGLOBAL_0;
	private transient boolean		waveSelectedLCour;
	private transient boolean		waveSelectedTCour;
	private transient boolean		currentDelaiTemporelState;
	private transient int		currentDelaiTemporelStatus;
	private transient String		currentProcessingEmissionUnit;
	private transient String		currentProcessingReceptionUnit;
	private transient String		currentProcessingStartUnit;
	private transient String		currentProcessingTofUnit;
	private transient String		currentProcessingWidthUnit;
	private boolean		duplicate;
	private transient double		gainApodisationCour;
	private transient String		gainApodisationCourCurrentUnit;
	private transient boolean		priseEnCompteRetardNumBalayageCour;
	private double		tofdDelay;
	private double		tofdDynamicGainDefault;
	private double		tofdDynamicGainTargetAmplitude;
	private double		tofdProbesSpacingTheorical;
	private boolean		triggerExterneRafale;
	private int		triggerExterneSource;
	private transient String		currentProcessingHeightUnit;
	private transient String		currentSliderUnit;


/* Déclaration des variables membre */
	private ControleZone[]		controleZones;
	private ReperePiece		reperePiece;
	private ReperePlatine		reperePlatine;
	private ControleDisplay		controleDisplay;
	private ManagerEpaisseur		managerEpaisseur;
	private ControlReporting		controlReporting;
	private transient double[]		coeffs;
	private double[]		dacNumProfondeurCalibs;
	private boolean[]		invertPolarityEms;
	private boolean[]		invertPolarityRes;
	private int[]		ioCardInputAdapters;
	private int[]		ioCardOutputAdapters;
	private int[]		numSelecteds;
	private double[]		signalCours;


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
	public Controle() {
		idNum = ++occNum;
		addVetoableChangeListener( new ControleRangeVetoListener() );
	}


/* Déclaration des méthodes d'accès */
	public void setTitre( String s ) {
		String oldtitre = titre;
		titre = s;

		doFirePropertyChange("titre", oldtitre, s);
		Vector targets = getClassListeners(oldtitre, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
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
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.toolTipPropChg( this, oldtoolTip, s);
			}
		}
	}
	public String	getToolTip( ) {
		return toolTip;
	}
	public void setAlarmHardEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldalarmHardEnable = alarmHardEnable;
		Object oldalarmHardEnableObj = Boolean.valueOf(oldalarmHardEnable);
		Object newalarmHardEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("alarmHardEnable", oldalarmHardEnableObj, newalarmHardEnableObj);

		Vector targets = getClassListeners(oldalarmHardEnableObj, newalarmHardEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.alarmHardEnableVetoChg( this, oldalarmHardEnableObj, newalarmHardEnableObj);
			}
		}

		alarmHardEnable = b;

		doFirePropertyChange("alarmHardEnable", oldalarmHardEnableObj, newalarmHardEnableObj);
		targets = getClassListeners(oldalarmHardEnableObj, newalarmHardEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.alarmHardEnablePropChg( this, oldalarmHardEnableObj, newalarmHardEnableObj);
			}
		}
	}
	public boolean	getAlarmHardEnable( ) {
		return alarmHardEnable;
	}
	public void setAlarmInstrumentedEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldalarmInstrumentedEnable = alarmInstrumentedEnable;
		Object oldalarmInstrumentedEnableObj = Boolean.valueOf(oldalarmInstrumentedEnable);
		Object newalarmInstrumentedEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("alarmInstrumentedEnable", oldalarmInstrumentedEnableObj, newalarmInstrumentedEnableObj);

		Vector targets = getClassListeners(oldalarmInstrumentedEnableObj, newalarmInstrumentedEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.alarmInstrumentedEnableVetoChg( this, oldalarmInstrumentedEnableObj, newalarmInstrumentedEnableObj);
			}
		}

		alarmInstrumentedEnable = b;

		doFirePropertyChange("alarmInstrumentedEnable", oldalarmInstrumentedEnableObj, newalarmInstrumentedEnableObj);
		targets = getClassListeners(oldalarmInstrumentedEnableObj, newalarmInstrumentedEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.alarmInstrumentedEnablePropChg( this, oldalarmInstrumentedEnableObj, newalarmInstrumentedEnableObj);
			}
		}
	}
	public boolean	getAlarmInstrumentedEnable( ) {
		return alarmInstrumentedEnable;
	}
	public void setAmplitudeCourCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldamplitudeCourCurrentUnit = amplitudeCourCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("amplitudeCourCurrentUnit", oldamplitudeCourCurrentUnit, s);

		Vector targets = getClassListeners(oldamplitudeCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.amplitudeCourCurrentUnitVetoChg( this, oldamplitudeCourCurrentUnit, s);
			}
		}

		amplitudeCourCurrentUnit = s;

		doFirePropertyChange("amplitudeCourCurrentUnit", oldamplitudeCourCurrentUnit, s);
		targets = getClassListeners(oldamplitudeCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.amplitudeCourCurrentUnitPropChg( this, oldamplitudeCourCurrentUnit, s);
			}
		}
	}
	public String	getAmplitudeCourCurrentUnit( ) {
		return amplitudeCourCurrentUnit;
	}
	public void setAverageChannelAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldaverageChannelAvailable = averageChannelAvailable;
		Object oldaverageChannelAvailableObj = Boolean.valueOf(oldaverageChannelAvailable);
		Object newaverageChannelAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("averageChannelAvailable", oldaverageChannelAvailableObj, newaverageChannelAvailableObj);

		Vector targets = getClassListeners(oldaverageChannelAvailableObj, newaverageChannelAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.averageChannelAvailableVetoChg( this, oldaverageChannelAvailableObj, newaverageChannelAvailableObj);
			}
		}

		averageChannelAvailable = b;

		doFirePropertyChange("averageChannelAvailable", oldaverageChannelAvailableObj, newaverageChannelAvailableObj);
		targets = getClassListeners(oldaverageChannelAvailableObj, newaverageChannelAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.averageChannelAvailablePropChg( this, oldaverageChannelAvailableObj, newaverageChannelAvailableObj);
			}
		}
	}
	public boolean	getAverageChannelAvailable( ) {
		return averageChannelAvailable;
	}
	public void setCalibration( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcalibration = calibration;
		Object oldcalibrationObj = new Integer(oldcalibration);
		Object newcalibrationObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("calibration", oldcalibrationObj, newcalibrationObj);

		Vector targets = getClassListeners(oldcalibrationObj, newcalibrationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.calibrationVetoChg( this, oldcalibrationObj, newcalibrationObj);
			}
		}

		calibration = i;

		doFirePropertyChange("calibration", oldcalibrationObj, newcalibrationObj);
		targets = getClassListeners(oldcalibrationObj, newcalibrationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.calibrationPropChg( this, oldcalibrationObj, newcalibrationObj);
			}
		}
	}
	public int	getCalibration( ) {
		return calibration;
	}
	public DDefaultComboBoxModel	getCalibrationComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("ControleCalibration","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getCalibrationComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getCalibrationComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("ControleCalibration","typeStr");
			int currentSel = getCalibration();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setCalibrationComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("ControleCalibration","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setCalibration( currentSel );
	}

	public void setCivaUpdate( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcivaUpdate = civaUpdate;
		Object oldcivaUpdateObj = Boolean.valueOf(oldcivaUpdate);
		Object newcivaUpdateObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("civaUpdate", oldcivaUpdateObj, newcivaUpdateObj);

		Vector targets = getClassListeners(oldcivaUpdateObj, newcivaUpdateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.civaUpdateVetoChg( this, oldcivaUpdateObj, newcivaUpdateObj);
			}
		}

		civaUpdate = b;

		doFirePropertyChange("civaUpdate", oldcivaUpdateObj, newcivaUpdateObj);
		targets = getClassListeners(oldcivaUpdateObj, newcivaUpdateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.civaUpdatePropChg( this, oldcivaUpdateObj, newcivaUpdateObj);
			}
		}
	}
	public boolean	getCivaUpdate( ) {
		return civaUpdate;
	}
	public void setCurrentAmortissementSignalEmission( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentAmortissementSignalEmission = currentAmortissementSignalEmission;
		Object oldcurrentAmortissementSignalEmissionObj = new Double(oldcurrentAmortissementSignalEmission);
		Object newcurrentAmortissementSignalEmissionObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentAmortissementSignalEmission", oldcurrentAmortissementSignalEmissionObj, newcurrentAmortissementSignalEmissionObj);

		Vector targets = getClassListeners(oldcurrentAmortissementSignalEmissionObj, newcurrentAmortissementSignalEmissionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentAmortissementSignalEmissionVetoChg( this, oldcurrentAmortissementSignalEmissionObj, newcurrentAmortissementSignalEmissionObj);
			}
		}

		currentAmortissementSignalEmission = d;

		doFirePropertyChange("currentAmortissementSignalEmission", oldcurrentAmortissementSignalEmissionObj, newcurrentAmortissementSignalEmissionObj);
		targets = getClassListeners(oldcurrentAmortissementSignalEmissionObj, newcurrentAmortissementSignalEmissionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentAmortissementSignalEmissionPropChg( this, oldcurrentAmortissementSignalEmissionObj, newcurrentAmortissementSignalEmissionObj);
			}
		}
	}
	public double	getCurrentAmortissementSignalEmission( ) {
		return currentAmortissementSignalEmission;
	}
	public void setCurrentAverageChannelEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentAverageChannelEnable = currentAverageChannelEnable;
		Object oldcurrentAverageChannelEnableObj = Boolean.valueOf(oldcurrentAverageChannelEnable);
		Object newcurrentAverageChannelEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentAverageChannelEnable", oldcurrentAverageChannelEnableObj, newcurrentAverageChannelEnableObj);

		Vector targets = getClassListeners(oldcurrentAverageChannelEnableObj, newcurrentAverageChannelEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentAverageChannelEnableVetoChg( this, oldcurrentAverageChannelEnableObj, newcurrentAverageChannelEnableObj);
			}
		}

		currentAverageChannelEnable = b;

		doFirePropertyChange("currentAverageChannelEnable", oldcurrentAverageChannelEnableObj, newcurrentAverageChannelEnableObj);
		targets = getClassListeners(oldcurrentAverageChannelEnableObj, newcurrentAverageChannelEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentAverageChannelEnablePropChg( this, oldcurrentAverageChannelEnableObj, newcurrentAverageChannelEnableObj);
			}
		}
	}
	public boolean	getCurrentAverageChannelEnable( ) {
		return currentAverageChannelEnable;
	}
	public void setCurrentAverageChannelMode( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentAverageChannelMode = currentAverageChannelMode;
		Object oldcurrentAverageChannelModeObj = new Integer(oldcurrentAverageChannelMode);
		Object newcurrentAverageChannelModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentAverageChannelMode", oldcurrentAverageChannelModeObj, newcurrentAverageChannelModeObj);

		Vector targets = getClassListeners(oldcurrentAverageChannelModeObj, newcurrentAverageChannelModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentAverageChannelModeVetoChg( this, oldcurrentAverageChannelModeObj, newcurrentAverageChannelModeObj);
			}
		}

		currentAverageChannelMode = i;

		doFirePropertyChange("currentAverageChannelMode", oldcurrentAverageChannelModeObj, newcurrentAverageChannelModeObj);
		targets = getClassListeners(oldcurrentAverageChannelModeObj, newcurrentAverageChannelModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentAverageChannelModePropChg( this, oldcurrentAverageChannelModeObj, newcurrentAverageChannelModeObj);
			}
		}
	}
	public int	getCurrentAverageChannelMode( ) {
		return currentAverageChannelMode;
	}
	public void setCurrentCompressionActif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentCompressionActif = currentCompressionActif;
		Object oldcurrentCompressionActifObj = Boolean.valueOf(oldcurrentCompressionActif);
		Object newcurrentCompressionActifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentCompressionActif", oldcurrentCompressionActifObj, newcurrentCompressionActifObj);

		Vector targets = getClassListeners(oldcurrentCompressionActifObj, newcurrentCompressionActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentCompressionActifVetoChg( this, oldcurrentCompressionActifObj, newcurrentCompressionActifObj);
			}
		}

		currentCompressionActif = b;

		doFirePropertyChange("currentCompressionActif", oldcurrentCompressionActifObj, newcurrentCompressionActifObj);
		targets = getClassListeners(oldcurrentCompressionActifObj, newcurrentCompressionActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentCompressionActifPropChg( this, oldcurrentCompressionActifObj, newcurrentCompressionActifObj);
			}
		}
	}
	public boolean	getCurrentCompressionActif( ) {
		return currentCompressionActif;
	}
	public void setCurrentDacAnaAmplitudePtCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentDacAnaAmplitudePtCurrentUnit = currentDacAnaAmplitudePtCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("currentDacAnaAmplitudePtCurrentUnit", oldcurrentDacAnaAmplitudePtCurrentUnit, s);

		Vector targets = getClassListeners(oldcurrentDacAnaAmplitudePtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaAmplitudePtCurrentUnitVetoChg( this, oldcurrentDacAnaAmplitudePtCurrentUnit, s);
			}
		}

		currentDacAnaAmplitudePtCurrentUnit = s;

		doFirePropertyChange("currentDacAnaAmplitudePtCurrentUnit", oldcurrentDacAnaAmplitudePtCurrentUnit, s);
		targets = getClassListeners(oldcurrentDacAnaAmplitudePtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaAmplitudePtCurrentUnitPropChg( this, oldcurrentDacAnaAmplitudePtCurrentUnit, s);
			}
		}
	}
	public String	getCurrentDacAnaAmplitudePtCurrentUnit( ) {
		return currentDacAnaAmplitudePtCurrentUnit;
	}
	public void setCurrentDacAnaColorRGB( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDacAnaColorRGB = currentDacAnaColorRGB;
		Object oldcurrentDacAnaColorRGBObj = new Integer(oldcurrentDacAnaColorRGB);
		Object newcurrentDacAnaColorRGBObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDacAnaColorRGB", oldcurrentDacAnaColorRGBObj, newcurrentDacAnaColorRGBObj);

		Vector targets = getClassListeners(oldcurrentDacAnaColorRGBObj, newcurrentDacAnaColorRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaColorRGBVetoChg( this, oldcurrentDacAnaColorRGBObj, newcurrentDacAnaColorRGBObj);
			}
		}

		currentDacAnaColorRGB = i;

		doFirePropertyChange("currentDacAnaColorRGB", oldcurrentDacAnaColorRGBObj, newcurrentDacAnaColorRGBObj);
		targets = getClassListeners(oldcurrentDacAnaColorRGBObj, newcurrentDacAnaColorRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaColorRGBPropChg( this, oldcurrentDacAnaColorRGBObj, newcurrentDacAnaColorRGBObj);
			}
		}
	}
	public int	getCurrentDacAnaColorRGB( ) {
		return currentDacAnaColorRGB;
	}
	public void setCurrentDacAnaDacEditionMode( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDacAnaDacEditionMode = currentDacAnaDacEditionMode;
		Object oldcurrentDacAnaDacEditionModeObj = new Integer(oldcurrentDacAnaDacEditionMode);
		Object newcurrentDacAnaDacEditionModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDacAnaDacEditionMode", oldcurrentDacAnaDacEditionModeObj, newcurrentDacAnaDacEditionModeObj);

		Vector targets = getClassListeners(oldcurrentDacAnaDacEditionModeObj, newcurrentDacAnaDacEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaDacEditionModeVetoChg( this, oldcurrentDacAnaDacEditionModeObj, newcurrentDacAnaDacEditionModeObj);
			}
		}

		currentDacAnaDacEditionMode = i;

		doFirePropertyChange("currentDacAnaDacEditionMode", oldcurrentDacAnaDacEditionModeObj, newcurrentDacAnaDacEditionModeObj);
		targets = getClassListeners(oldcurrentDacAnaDacEditionModeObj, newcurrentDacAnaDacEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaDacEditionModePropChg( this, oldcurrentDacAnaDacEditionModeObj, newcurrentDacAnaDacEditionModeObj);
			}
		}
	}
	public int	getCurrentDacAnaDacEditionMode( ) {
		return currentDacAnaDacEditionMode;
	}
	public void setCurrentDacAnaEtat( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacAnaEtat = currentDacAnaEtat;
		Object oldcurrentDacAnaEtatObj = Boolean.valueOf(oldcurrentDacAnaEtat);
		Object newcurrentDacAnaEtatObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacAnaEtat", oldcurrentDacAnaEtatObj, newcurrentDacAnaEtatObj);

		Vector targets = getClassListeners(oldcurrentDacAnaEtatObj, newcurrentDacAnaEtatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaEtatVetoChg( this, oldcurrentDacAnaEtatObj, newcurrentDacAnaEtatObj);
			}
		}

		currentDacAnaEtat = b;

		doFirePropertyChange("currentDacAnaEtat", oldcurrentDacAnaEtatObj, newcurrentDacAnaEtatObj);
		targets = getClassListeners(oldcurrentDacAnaEtatObj, newcurrentDacAnaEtatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaEtatPropChg( this, oldcurrentDacAnaEtatObj, newcurrentDacAnaEtatObj);
			}
		}
	}
	public boolean	getCurrentDacAnaEtat( ) {
		return currentDacAnaEtat;
	}
	public void setCurrentDacAnaNom( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentDacAnaNom = currentDacAnaNom;

		vetoableChangeListeners.fireVetoableChange("currentDacAnaNom", oldcurrentDacAnaNom, s);

		Vector targets = getClassListeners(oldcurrentDacAnaNom, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaNomVetoChg( this, oldcurrentDacAnaNom, s);
			}
		}

		currentDacAnaNom = s;

		doFirePropertyChange("currentDacAnaNom", oldcurrentDacAnaNom, s);
		targets = getClassListeners(oldcurrentDacAnaNom, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaNomPropChg( this, oldcurrentDacAnaNom, s);
			}
		}
	}
	public String	getCurrentDacAnaNom( ) {
		return currentDacAnaNom;
	}
	public void setCurrentDacAnaOffsetGain( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentDacAnaOffsetGain = currentDacAnaOffsetGain;
		Object oldcurrentDacAnaOffsetGainObj = new Double(oldcurrentDacAnaOffsetGain);
		Object newcurrentDacAnaOffsetGainObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentDacAnaOffsetGain", oldcurrentDacAnaOffsetGainObj, newcurrentDacAnaOffsetGainObj);

		Vector targets = getClassListeners(oldcurrentDacAnaOffsetGainObj, newcurrentDacAnaOffsetGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaOffsetGainVetoChg( this, oldcurrentDacAnaOffsetGainObj, newcurrentDacAnaOffsetGainObj);
			}
		}

		currentDacAnaOffsetGain = d;

		doFirePropertyChange("currentDacAnaOffsetGain", oldcurrentDacAnaOffsetGainObj, newcurrentDacAnaOffsetGainObj);
		targets = getClassListeners(oldcurrentDacAnaOffsetGainObj, newcurrentDacAnaOffsetGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaOffsetGainPropChg( this, oldcurrentDacAnaOffsetGainObj, newcurrentDacAnaOffsetGainObj);
			}
		}
	}
	public double	getCurrentDacAnaOffsetGain( ) {
		return currentDacAnaOffsetGain;
	}
	public void setCurrentDacAnaPositionPtCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentDacAnaPositionPtCurrentUnit = currentDacAnaPositionPtCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("currentDacAnaPositionPtCurrentUnit", oldcurrentDacAnaPositionPtCurrentUnit, s);

		Vector targets = getClassListeners(oldcurrentDacAnaPositionPtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaPositionPtCurrentUnitVetoChg( this, oldcurrentDacAnaPositionPtCurrentUnit, s);
			}
		}

		currentDacAnaPositionPtCurrentUnit = s;

		doFirePropertyChange("currentDacAnaPositionPtCurrentUnit", oldcurrentDacAnaPositionPtCurrentUnit, s);
		targets = getClassListeners(oldcurrentDacAnaPositionPtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaPositionPtCurrentUnitPropChg( this, oldcurrentDacAnaPositionPtCurrentUnit, s);
			}
		}
	}
	public String	getCurrentDacAnaPositionPtCurrentUnit( ) {
		return currentDacAnaPositionPtCurrentUnit;
	}
	public void setCurrentDacAnaSynchro( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacAnaSynchro = currentDacAnaSynchro;
		Object oldcurrentDacAnaSynchroObj = Boolean.valueOf(oldcurrentDacAnaSynchro);
		Object newcurrentDacAnaSynchroObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacAnaSynchro", oldcurrentDacAnaSynchroObj, newcurrentDacAnaSynchroObj);

		Vector targets = getClassListeners(oldcurrentDacAnaSynchroObj, newcurrentDacAnaSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaSynchroVetoChg( this, oldcurrentDacAnaSynchroObj, newcurrentDacAnaSynchroObj);
			}
		}

		currentDacAnaSynchro = b;

		doFirePropertyChange("currentDacAnaSynchro", oldcurrentDacAnaSynchroObj, newcurrentDacAnaSynchroObj);
		targets = getClassListeners(oldcurrentDacAnaSynchroObj, newcurrentDacAnaSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacAnaSynchroPropChg( this, oldcurrentDacAnaSynchroObj, newcurrentDacAnaSynchroObj);
			}
		}
	}
	public boolean	getCurrentDacAnaSynchro( ) {
		return currentDacAnaSynchro;
	}
	public void setCurrentDacDefinition( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDacDefinition = currentDacDefinition;
		Object oldcurrentDacDefinitionObj = new Integer(oldcurrentDacDefinition);
		Object newcurrentDacDefinitionObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDacDefinition", oldcurrentDacDefinitionObj, newcurrentDacDefinitionObj);

		Vector targets = getClassListeners(oldcurrentDacDefinitionObj, newcurrentDacDefinitionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacDefinitionVetoChg( this, oldcurrentDacDefinitionObj, newcurrentDacDefinitionObj);
			}
		}

		currentDacDefinition = i;

		doFirePropertyChange("currentDacDefinition", oldcurrentDacDefinitionObj, newcurrentDacDefinitionObj);
		targets = getClassListeners(oldcurrentDacDefinitionObj, newcurrentDacDefinitionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacDefinitionPropChg( this, oldcurrentDacDefinitionObj, newcurrentDacDefinitionObj);
			}
		}
	}
	public int	getCurrentDacDefinition( ) {
		return currentDacDefinition;
	}
	public Object	getCurrentDacDefinitionIndxVal(  ) throws AppliError {
		return Tables.getValForIndex( "M2kListDacDefinition",
		"typeStr","cle", CURRENTDACDEFINITION[currentDacDefinition], false );
	}
	public DDefaultComboBoxModel	getCurrentDacDefinitionComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("M2kListDacDefinition","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getCurrentDacDefinitionComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getCurrentDacDefinitionComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("M2kListDacDefinition","typeStr");
			int currentSel = getCurrentDacDefinition();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setCurrentDacDefinitionComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("M2kListDacDefinition","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setCurrentDacDefinition( currentSel );
	}

	public void setCurrentDacNumAmplitudePtCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentDacNumAmplitudePtCurrentUnit = currentDacNumAmplitudePtCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("currentDacNumAmplitudePtCurrentUnit", oldcurrentDacNumAmplitudePtCurrentUnit, s);

		Vector targets = getClassListeners(oldcurrentDacNumAmplitudePtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumAmplitudePtCurrentUnitVetoChg( this, oldcurrentDacNumAmplitudePtCurrentUnit, s);
			}
		}

		currentDacNumAmplitudePtCurrentUnit = s;

		doFirePropertyChange("currentDacNumAmplitudePtCurrentUnit", oldcurrentDacNumAmplitudePtCurrentUnit, s);
		targets = getClassListeners(oldcurrentDacNumAmplitudePtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumAmplitudePtCurrentUnitPropChg( this, oldcurrentDacNumAmplitudePtCurrentUnit, s);
			}
		}
	}
	public String	getCurrentDacNumAmplitudePtCurrentUnit( ) {
		return currentDacNumAmplitudePtCurrentUnit;
	}
	public void setCurrentDacNumAutoConstantGainOnDepth( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacNumAutoConstantGainOnDepth = currentDacNumAutoConstantGainOnDepth;
		Object oldcurrentDacNumAutoConstantGainOnDepthObj = Boolean.valueOf(oldcurrentDacNumAutoConstantGainOnDepth);
		Object newcurrentDacNumAutoConstantGainOnDepthObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacNumAutoConstantGainOnDepth", oldcurrentDacNumAutoConstantGainOnDepthObj, newcurrentDacNumAutoConstantGainOnDepthObj);

		Vector targets = getClassListeners(oldcurrentDacNumAutoConstantGainOnDepthObj, newcurrentDacNumAutoConstantGainOnDepthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumAutoConstantGainOnDepthVetoChg( this, oldcurrentDacNumAutoConstantGainOnDepthObj, newcurrentDacNumAutoConstantGainOnDepthObj);
			}
		}

		currentDacNumAutoConstantGainOnDepth = b;

		doFirePropertyChange("currentDacNumAutoConstantGainOnDepth", oldcurrentDacNumAutoConstantGainOnDepthObj, newcurrentDacNumAutoConstantGainOnDepthObj);
		targets = getClassListeners(oldcurrentDacNumAutoConstantGainOnDepthObj, newcurrentDacNumAutoConstantGainOnDepthObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumAutoConstantGainOnDepthPropChg( this, oldcurrentDacNumAutoConstantGainOnDepthObj, newcurrentDacNumAutoConstantGainOnDepthObj);
			}
		}
	}
	public boolean	getCurrentDacNumAutoConstantGainOnDepth( ) {
		return currentDacNumAutoConstantGainOnDepth;
	}
	public void setCurrentDacNumAutoState( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacNumAutoState = currentDacNumAutoState;
		Object oldcurrentDacNumAutoStateObj = Boolean.valueOf(oldcurrentDacNumAutoState);
		Object newcurrentDacNumAutoStateObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacNumAutoState", oldcurrentDacNumAutoStateObj, newcurrentDacNumAutoStateObj);

		Vector targets = getClassListeners(oldcurrentDacNumAutoStateObj, newcurrentDacNumAutoStateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumAutoStateVetoChg( this, oldcurrentDacNumAutoStateObj, newcurrentDacNumAutoStateObj);
			}
		}

		currentDacNumAutoState = b;

		doFirePropertyChange("currentDacNumAutoState", oldcurrentDacNumAutoStateObj, newcurrentDacNumAutoStateObj);
		targets = getClassListeners(oldcurrentDacNumAutoStateObj, newcurrentDacNumAutoStateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumAutoStatePropChg( this, oldcurrentDacNumAutoStateObj, newcurrentDacNumAutoStateObj);
			}
		}
	}
	public boolean	getCurrentDacNumAutoState( ) {
		return currentDacNumAutoState;
	}
	public void setCurrentDacNumCommon( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacNumCommon = currentDacNumCommon;
		Object oldcurrentDacNumCommonObj = Boolean.valueOf(oldcurrentDacNumCommon);
		Object newcurrentDacNumCommonObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacNumCommon", oldcurrentDacNumCommonObj, newcurrentDacNumCommonObj);

		Vector targets = getClassListeners(oldcurrentDacNumCommonObj, newcurrentDacNumCommonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumCommonVetoChg( this, oldcurrentDacNumCommonObj, newcurrentDacNumCommonObj);
			}
		}

		currentDacNumCommon = b;

		doFirePropertyChange("currentDacNumCommon", oldcurrentDacNumCommonObj, newcurrentDacNumCommonObj);
		targets = getClassListeners(oldcurrentDacNumCommonObj, newcurrentDacNumCommonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumCommonPropChg( this, oldcurrentDacNumCommonObj, newcurrentDacNumCommonObj);
			}
		}
	}
	public boolean	getCurrentDacNumCommon( ) {
		return currentDacNumCommon;
	}
	public void setCurrentDacNumDacEditionMode( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDacNumDacEditionMode = currentDacNumDacEditionMode;
		Object oldcurrentDacNumDacEditionModeObj = new Integer(oldcurrentDacNumDacEditionMode);
		Object newcurrentDacNumDacEditionModeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDacNumDacEditionMode", oldcurrentDacNumDacEditionModeObj, newcurrentDacNumDacEditionModeObj);

		Vector targets = getClassListeners(oldcurrentDacNumDacEditionModeObj, newcurrentDacNumDacEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumDacEditionModeVetoChg( this, oldcurrentDacNumDacEditionModeObj, newcurrentDacNumDacEditionModeObj);
			}
		}

		currentDacNumDacEditionMode = i;

		doFirePropertyChange("currentDacNumDacEditionMode", oldcurrentDacNumDacEditionModeObj, newcurrentDacNumDacEditionModeObj);
		targets = getClassListeners(oldcurrentDacNumDacEditionModeObj, newcurrentDacNumDacEditionModeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumDacEditionModePropChg( this, oldcurrentDacNumDacEditionModeObj, newcurrentDacNumDacEditionModeObj);
			}
		}
	}
	public int	getCurrentDacNumDacEditionMode( ) {
		return currentDacNumDacEditionMode;
	}
	public void setCurrentDacNumEtat( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacNumEtat = currentDacNumEtat;
		Object oldcurrentDacNumEtatObj = Boolean.valueOf(oldcurrentDacNumEtat);
		Object newcurrentDacNumEtatObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacNumEtat", oldcurrentDacNumEtatObj, newcurrentDacNumEtatObj);

		Vector targets = getClassListeners(oldcurrentDacNumEtatObj, newcurrentDacNumEtatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumEtatVetoChg( this, oldcurrentDacNumEtatObj, newcurrentDacNumEtatObj);
			}
		}

		currentDacNumEtat = b;

		doFirePropertyChange("currentDacNumEtat", oldcurrentDacNumEtatObj, newcurrentDacNumEtatObj);
		targets = getClassListeners(oldcurrentDacNumEtatObj, newcurrentDacNumEtatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumEtatPropChg( this, oldcurrentDacNumEtatObj, newcurrentDacNumEtatObj);
			}
		}
	}
	public boolean	getCurrentDacNumEtat( ) {
		return currentDacNumEtat;
	}
	public void setCurrentDacNumPositionPtCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentDacNumPositionPtCurrentUnit = currentDacNumPositionPtCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("currentDacNumPositionPtCurrentUnit", oldcurrentDacNumPositionPtCurrentUnit, s);

		Vector targets = getClassListeners(oldcurrentDacNumPositionPtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumPositionPtCurrentUnitVetoChg( this, oldcurrentDacNumPositionPtCurrentUnit, s);
			}
		}

		currentDacNumPositionPtCurrentUnit = s;

		doFirePropertyChange("currentDacNumPositionPtCurrentUnit", oldcurrentDacNumPositionPtCurrentUnit, s);
		targets = getClassListeners(oldcurrentDacNumPositionPtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumPositionPtCurrentUnitPropChg( this, oldcurrentDacNumPositionPtCurrentUnit, s);
			}
		}
	}
	public String	getCurrentDacNumPositionPtCurrentUnit( ) {
		return currentDacNumPositionPtCurrentUnit;
	}
	public void setCurrentDacNumRGB( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDacNumRGB = currentDacNumRGB;
		Object oldcurrentDacNumRGBObj = new Integer(oldcurrentDacNumRGB);
		Object newcurrentDacNumRGBObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDacNumRGB", oldcurrentDacNumRGBObj, newcurrentDacNumRGBObj);

		Vector targets = getClassListeners(oldcurrentDacNumRGBObj, newcurrentDacNumRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumRGBVetoChg( this, oldcurrentDacNumRGBObj, newcurrentDacNumRGBObj);
			}
		}

		currentDacNumRGB = i;

		doFirePropertyChange("currentDacNumRGB", oldcurrentDacNumRGBObj, newcurrentDacNumRGBObj);
		targets = getClassListeners(oldcurrentDacNumRGBObj, newcurrentDacNumRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumRGBPropChg( this, oldcurrentDacNumRGBObj, newcurrentDacNumRGBObj);
			}
		}
	}
	public int	getCurrentDacNumRGB( ) {
		return currentDacNumRGB;
	}
	public void setCurrentDacNumSoftAmplitudePtCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentDacNumSoftAmplitudePtCurrentUnit = currentDacNumSoftAmplitudePtCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("currentDacNumSoftAmplitudePtCurrentUnit", oldcurrentDacNumSoftAmplitudePtCurrentUnit, s);

		Vector targets = getClassListeners(oldcurrentDacNumSoftAmplitudePtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftAmplitudePtCurrentUnitVetoChg( this, oldcurrentDacNumSoftAmplitudePtCurrentUnit, s);
			}
		}

		currentDacNumSoftAmplitudePtCurrentUnit = s;

		doFirePropertyChange("currentDacNumSoftAmplitudePtCurrentUnit", oldcurrentDacNumSoftAmplitudePtCurrentUnit, s);
		targets = getClassListeners(oldcurrentDacNumSoftAmplitudePtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftAmplitudePtCurrentUnitPropChg( this, oldcurrentDacNumSoftAmplitudePtCurrentUnit, s);
			}
		}
	}
	public String	getCurrentDacNumSoftAmplitudePtCurrentUnit( ) {
		return currentDacNumSoftAmplitudePtCurrentUnit;
	}
	public void setCurrentDacNumSoftCommon( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacNumSoftCommon = currentDacNumSoftCommon;
		Object oldcurrentDacNumSoftCommonObj = Boolean.valueOf(oldcurrentDacNumSoftCommon);
		Object newcurrentDacNumSoftCommonObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacNumSoftCommon", oldcurrentDacNumSoftCommonObj, newcurrentDacNumSoftCommonObj);

		Vector targets = getClassListeners(oldcurrentDacNumSoftCommonObj, newcurrentDacNumSoftCommonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftCommonVetoChg( this, oldcurrentDacNumSoftCommonObj, newcurrentDacNumSoftCommonObj);
			}
		}

		currentDacNumSoftCommon = b;

		doFirePropertyChange("currentDacNumSoftCommon", oldcurrentDacNumSoftCommonObj, newcurrentDacNumSoftCommonObj);
		targets = getClassListeners(oldcurrentDacNumSoftCommonObj, newcurrentDacNumSoftCommonObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftCommonPropChg( this, oldcurrentDacNumSoftCommonObj, newcurrentDacNumSoftCommonObj);
			}
		}
	}
	public boolean	getCurrentDacNumSoftCommon( ) {
		return currentDacNumSoftCommon;
	}
	public void setCurrentDacNumSoftEtat( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacNumSoftEtat = currentDacNumSoftEtat;
		Object oldcurrentDacNumSoftEtatObj = Boolean.valueOf(oldcurrentDacNumSoftEtat);
		Object newcurrentDacNumSoftEtatObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacNumSoftEtat", oldcurrentDacNumSoftEtatObj, newcurrentDacNumSoftEtatObj);

		Vector targets = getClassListeners(oldcurrentDacNumSoftEtatObj, newcurrentDacNumSoftEtatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftEtatVetoChg( this, oldcurrentDacNumSoftEtatObj, newcurrentDacNumSoftEtatObj);
			}
		}

		currentDacNumSoftEtat = b;

		doFirePropertyChange("currentDacNumSoftEtat", oldcurrentDacNumSoftEtatObj, newcurrentDacNumSoftEtatObj);
		targets = getClassListeners(oldcurrentDacNumSoftEtatObj, newcurrentDacNumSoftEtatObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftEtatPropChg( this, oldcurrentDacNumSoftEtatObj, newcurrentDacNumSoftEtatObj);
			}
		}
	}
	public boolean	getCurrentDacNumSoftEtat( ) {
		return currentDacNumSoftEtat;
	}
	public void setCurrentDacNumSoftGainApres( float f )
			throws java.beans.PropertyVetoException
	{
		float oldcurrentDacNumSoftGainApres = currentDacNumSoftGainApres;
		Object oldcurrentDacNumSoftGainApresObj = new Float(oldcurrentDacNumSoftGainApres);
		Object newcurrentDacNumSoftGainApresObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("currentDacNumSoftGainApres", oldcurrentDacNumSoftGainApresObj, newcurrentDacNumSoftGainApresObj);

		Vector targets = getClassListeners(oldcurrentDacNumSoftGainApresObj, newcurrentDacNumSoftGainApresObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftGainApresVetoChg( this, oldcurrentDacNumSoftGainApresObj, newcurrentDacNumSoftGainApresObj);
			}
		}

		currentDacNumSoftGainApres = f;

		doFirePropertyChange("currentDacNumSoftGainApres", oldcurrentDacNumSoftGainApresObj, newcurrentDacNumSoftGainApresObj);
		targets = getClassListeners(oldcurrentDacNumSoftGainApresObj, newcurrentDacNumSoftGainApresObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftGainApresPropChg( this, oldcurrentDacNumSoftGainApresObj, newcurrentDacNumSoftGainApresObj);
			}
		}
	}
	public float	getCurrentDacNumSoftGainApres( ) {
		return currentDacNumSoftGainApres;
	}
	public void setCurrentDacNumSoftPorteSynchro( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDacNumSoftPorteSynchro = currentDacNumSoftPorteSynchro;
		Object oldcurrentDacNumSoftPorteSynchroObj = new Integer(oldcurrentDacNumSoftPorteSynchro);
		Object newcurrentDacNumSoftPorteSynchroObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDacNumSoftPorteSynchro", oldcurrentDacNumSoftPorteSynchroObj, newcurrentDacNumSoftPorteSynchroObj);

		Vector targets = getClassListeners(oldcurrentDacNumSoftPorteSynchroObj, newcurrentDacNumSoftPorteSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftPorteSynchroVetoChg( this, oldcurrentDacNumSoftPorteSynchroObj, newcurrentDacNumSoftPorteSynchroObj);
			}
		}

		currentDacNumSoftPorteSynchro = i;

		doFirePropertyChange("currentDacNumSoftPorteSynchro", oldcurrentDacNumSoftPorteSynchroObj, newcurrentDacNumSoftPorteSynchroObj);
		targets = getClassListeners(oldcurrentDacNumSoftPorteSynchroObj, newcurrentDacNumSoftPorteSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftPorteSynchroPropChg( this, oldcurrentDacNumSoftPorteSynchroObj, newcurrentDacNumSoftPorteSynchroObj);
			}
		}
	}
	public int	getCurrentDacNumSoftPorteSynchro( ) {
		return currentDacNumSoftPorteSynchro;
	}
	public void setCurrentDacNumSoftPositionPtCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentDacNumSoftPositionPtCurrentUnit = currentDacNumSoftPositionPtCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("currentDacNumSoftPositionPtCurrentUnit", oldcurrentDacNumSoftPositionPtCurrentUnit, s);

		Vector targets = getClassListeners(oldcurrentDacNumSoftPositionPtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftPositionPtCurrentUnitVetoChg( this, oldcurrentDacNumSoftPositionPtCurrentUnit, s);
			}
		}

		currentDacNumSoftPositionPtCurrentUnit = s;

		doFirePropertyChange("currentDacNumSoftPositionPtCurrentUnit", oldcurrentDacNumSoftPositionPtCurrentUnit, s);
		targets = getClassListeners(oldcurrentDacNumSoftPositionPtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftPositionPtCurrentUnitPropChg( this, oldcurrentDacNumSoftPositionPtCurrentUnit, s);
			}
		}
	}
	public String	getCurrentDacNumSoftPositionPtCurrentUnit( ) {
		return currentDacNumSoftPositionPtCurrentUnit;
	}
	public void setCurrentDacNumSoftRGB( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDacNumSoftRGB = currentDacNumSoftRGB;
		Object oldcurrentDacNumSoftRGBObj = new Integer(oldcurrentDacNumSoftRGB);
		Object newcurrentDacNumSoftRGBObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDacNumSoftRGB", oldcurrentDacNumSoftRGBObj, newcurrentDacNumSoftRGBObj);

		Vector targets = getClassListeners(oldcurrentDacNumSoftRGBObj, newcurrentDacNumSoftRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftRGBVetoChg( this, oldcurrentDacNumSoftRGBObj, newcurrentDacNumSoftRGBObj);
			}
		}

		currentDacNumSoftRGB = i;

		doFirePropertyChange("currentDacNumSoftRGB", oldcurrentDacNumSoftRGBObj, newcurrentDacNumSoftRGBObj);
		targets = getClassListeners(oldcurrentDacNumSoftRGBObj, newcurrentDacNumSoftRGBObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSoftRGBPropChg( this, oldcurrentDacNumSoftRGBObj, newcurrentDacNumSoftRGBObj);
			}
		}
	}
	public int	getCurrentDacNumSoftRGB( ) {
		return currentDacNumSoftRGB;
	}
	public void setCurrentDacNumSynchro( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacNumSynchro = currentDacNumSynchro;
		Object oldcurrentDacNumSynchroObj = Boolean.valueOf(oldcurrentDacNumSynchro);
		Object newcurrentDacNumSynchroObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacNumSynchro", oldcurrentDacNumSynchroObj, newcurrentDacNumSynchroObj);

		Vector targets = getClassListeners(oldcurrentDacNumSynchroObj, newcurrentDacNumSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSynchroVetoChg( this, oldcurrentDacNumSynchroObj, newcurrentDacNumSynchroObj);
			}
		}

		currentDacNumSynchro = b;

		doFirePropertyChange("currentDacNumSynchro", oldcurrentDacNumSynchroObj, newcurrentDacNumSynchroObj);
		targets = getClassListeners(oldcurrentDacNumSynchroObj, newcurrentDacNumSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumSynchroPropChg( this, oldcurrentDacNumSynchroObj, newcurrentDacNumSynchroObj);
			}
		}
	}
	public boolean	getCurrentDacNumSynchro( ) {
		return currentDacNumSynchro;
	}
	public void setCurrentDacNumeriqueGain( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentDacNumeriqueGain = currentDacNumeriqueGain;
		Object oldcurrentDacNumeriqueGainObj = new Double(oldcurrentDacNumeriqueGain);
		Object newcurrentDacNumeriqueGainObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentDacNumeriqueGain", oldcurrentDacNumeriqueGainObj, newcurrentDacNumeriqueGainObj);

		Vector targets = getClassListeners(oldcurrentDacNumeriqueGainObj, newcurrentDacNumeriqueGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumeriqueGainVetoChg( this, oldcurrentDacNumeriqueGainObj, newcurrentDacNumeriqueGainObj);
			}
		}

		currentDacNumeriqueGain = d;

		doFirePropertyChange("currentDacNumeriqueGain", oldcurrentDacNumeriqueGainObj, newcurrentDacNumeriqueGainObj);
		targets = getClassListeners(oldcurrentDacNumeriqueGainObj, newcurrentDacNumeriqueGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumeriqueGainPropChg( this, oldcurrentDacNumeriqueGainObj, newcurrentDacNumeriqueGainObj);
			}
		}
	}
	public double	getCurrentDacNumeriqueGain( ) {
		return currentDacNumeriqueGain;
	}
	public void setCurrentDacNumeriqueStatus( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDacNumeriqueStatus = currentDacNumeriqueStatus;
		Object oldcurrentDacNumeriqueStatusObj = new Integer(oldcurrentDacNumeriqueStatus);
		Object newcurrentDacNumeriqueStatusObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDacNumeriqueStatus", oldcurrentDacNumeriqueStatusObj, newcurrentDacNumeriqueStatusObj);

		Vector targets = getClassListeners(oldcurrentDacNumeriqueStatusObj, newcurrentDacNumeriqueStatusObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumeriqueStatusVetoChg( this, oldcurrentDacNumeriqueStatusObj, newcurrentDacNumeriqueStatusObj);
			}
		}

		currentDacNumeriqueStatus = i;

		doFirePropertyChange("currentDacNumeriqueStatus", oldcurrentDacNumeriqueStatusObj, newcurrentDacNumeriqueStatusObj);
		targets = getClassListeners(oldcurrentDacNumeriqueStatusObj, newcurrentDacNumeriqueStatusObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumeriqueStatusPropChg( this, oldcurrentDacNumeriqueStatusObj, newcurrentDacNumeriqueStatusObj);
			}
		}
	}
	public int	getCurrentDacNumeriqueStatus( ) {
		return currentDacNumeriqueStatus;
	}
	public void setCurrentDacNumeriqueStep( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDacNumeriqueStep = currentDacNumeriqueStep;
		Object oldcurrentDacNumeriqueStepObj = new Integer(oldcurrentDacNumeriqueStep);
		Object newcurrentDacNumeriqueStepObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDacNumeriqueStep", oldcurrentDacNumeriqueStepObj, newcurrentDacNumeriqueStepObj);

		Vector targets = getClassListeners(oldcurrentDacNumeriqueStepObj, newcurrentDacNumeriqueStepObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumeriqueStepVetoChg( this, oldcurrentDacNumeriqueStepObj, newcurrentDacNumeriqueStepObj);
			}
		}

		currentDacNumeriqueStep = i;

		doFirePropertyChange("currentDacNumeriqueStep", oldcurrentDacNumeriqueStepObj, newcurrentDacNumeriqueStepObj);
		targets = getClassListeners(oldcurrentDacNumeriqueStepObj, newcurrentDacNumeriqueStepObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumeriqueStepPropChg( this, oldcurrentDacNumeriqueStepObj, newcurrentDacNumeriqueStepObj);
			}
		}
	}
	public int	getCurrentDacNumeriqueStep( ) {
		return currentDacNumeriqueStep;
	}
	public void setCurrentDacNumeriqueStopAuto( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacNumeriqueStopAuto = currentDacNumeriqueStopAuto;
		Object oldcurrentDacNumeriqueStopAutoObj = Boolean.valueOf(oldcurrentDacNumeriqueStopAuto);
		Object newcurrentDacNumeriqueStopAutoObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacNumeriqueStopAuto", oldcurrentDacNumeriqueStopAutoObj, newcurrentDacNumeriqueStopAutoObj);

		Vector targets = getClassListeners(oldcurrentDacNumeriqueStopAutoObj, newcurrentDacNumeriqueStopAutoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumeriqueStopAutoVetoChg( this, oldcurrentDacNumeriqueStopAutoObj, newcurrentDacNumeriqueStopAutoObj);
			}
		}

		currentDacNumeriqueStopAuto = b;

		doFirePropertyChange("currentDacNumeriqueStopAuto", oldcurrentDacNumeriqueStopAutoObj, newcurrentDacNumeriqueStopAutoObj);
		targets = getClassListeners(oldcurrentDacNumeriqueStopAutoObj, newcurrentDacNumeriqueStopAutoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacNumeriqueStopAutoPropChg( this, oldcurrentDacNumeriqueStopAutoObj, newcurrentDacNumeriqueStopAutoObj);
			}
		}
	}
	public boolean	getCurrentDacNumeriqueStopAuto( ) {
		return currentDacNumeriqueStopAuto;
	}
	public void setCurrentDacSynchroAdvancedEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacSynchroAdvancedEnable = currentDacSynchroAdvancedEnable;
		Object oldcurrentDacSynchroAdvancedEnableObj = Boolean.valueOf(oldcurrentDacSynchroAdvancedEnable);
		Object newcurrentDacSynchroAdvancedEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacSynchroAdvancedEnable", oldcurrentDacSynchroAdvancedEnableObj, newcurrentDacSynchroAdvancedEnableObj);

		Vector targets = getClassListeners(oldcurrentDacSynchroAdvancedEnableObj, newcurrentDacSynchroAdvancedEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacSynchroAdvancedEnableVetoChg( this, oldcurrentDacSynchroAdvancedEnableObj, newcurrentDacSynchroAdvancedEnableObj);
			}
		}

		currentDacSynchroAdvancedEnable = b;

		doFirePropertyChange("currentDacSynchroAdvancedEnable", oldcurrentDacSynchroAdvancedEnableObj, newcurrentDacSynchroAdvancedEnableObj);
		targets = getClassListeners(oldcurrentDacSynchroAdvancedEnableObj, newcurrentDacSynchroAdvancedEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacSynchroAdvancedEnablePropChg( this, oldcurrentDacSynchroAdvancedEnableObj, newcurrentDacSynchroAdvancedEnableObj);
			}
		}
	}
	public boolean	getCurrentDacSynchroAdvancedEnable( ) {
		return currentDacSynchroAdvancedEnable;
	}
	public void setCurrentDacSynchroShotEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacSynchroShotEnable = currentDacSynchroShotEnable;
		Object oldcurrentDacSynchroShotEnableObj = Boolean.valueOf(oldcurrentDacSynchroShotEnable);
		Object newcurrentDacSynchroShotEnableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacSynchroShotEnable", oldcurrentDacSynchroShotEnableObj, newcurrentDacSynchroShotEnableObj);

		Vector targets = getClassListeners(oldcurrentDacSynchroShotEnableObj, newcurrentDacSynchroShotEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacSynchroShotEnableVetoChg( this, oldcurrentDacSynchroShotEnableObj, newcurrentDacSynchroShotEnableObj);
			}
		}

		currentDacSynchroShotEnable = b;

		doFirePropertyChange("currentDacSynchroShotEnable", oldcurrentDacSynchroShotEnableObj, newcurrentDacSynchroShotEnableObj);
		targets = getClassListeners(oldcurrentDacSynchroShotEnableObj, newcurrentDacSynchroShotEnableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacSynchroShotEnablePropChg( this, oldcurrentDacSynchroShotEnableObj, newcurrentDacSynchroShotEnableObj);
			}
		}
	}
	public boolean	getCurrentDacSynchroShotEnable( ) {
		return currentDacSynchroShotEnable;
	}
	public void setCurrentDacTFMActif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacTFMActif = currentDacTFMActif;
		Object oldcurrentDacTFMActifObj = Boolean.valueOf(oldcurrentDacTFMActif);
		Object newcurrentDacTFMActifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacTFMActif", oldcurrentDacTFMActifObj, newcurrentDacTFMActifObj);

		Vector targets = getClassListeners(oldcurrentDacTFMActifObj, newcurrentDacTFMActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTFMActifVetoChg( this, oldcurrentDacTFMActifObj, newcurrentDacTFMActifObj);
			}
		}

		currentDacTFMActif = b;

		doFirePropertyChange("currentDacTFMActif", oldcurrentDacTFMActifObj, newcurrentDacTFMActifObj);
		targets = getClassListeners(oldcurrentDacTFMActifObj, newcurrentDacTFMActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTFMActifPropChg( this, oldcurrentDacTFMActifObj, newcurrentDacTFMActifObj);
			}
		}
	}
	public boolean	getCurrentDacTFMActif( ) {
		return currentDacTFMActif;
	}
	public void setCurrentDacTFMAmplitudePtCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentDacTFMAmplitudePtCurrentUnit = currentDacTFMAmplitudePtCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("currentDacTFMAmplitudePtCurrentUnit", oldcurrentDacTFMAmplitudePtCurrentUnit, s);

		Vector targets = getClassListeners(oldcurrentDacTFMAmplitudePtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTFMAmplitudePtCurrentUnitVetoChg( this, oldcurrentDacTFMAmplitudePtCurrentUnit, s);
			}
		}

		currentDacTFMAmplitudePtCurrentUnit = s;

		doFirePropertyChange("currentDacTFMAmplitudePtCurrentUnit", oldcurrentDacTFMAmplitudePtCurrentUnit, s);
		targets = getClassListeners(oldcurrentDacTFMAmplitudePtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTFMAmplitudePtCurrentUnitPropChg( this, oldcurrentDacTFMAmplitudePtCurrentUnit, s);
			}
		}
	}
	public String	getCurrentDacTFMAmplitudePtCurrentUnit( ) {
		return currentDacTFMAmplitudePtCurrentUnit;
	}
	public void setCurrentDacTFMColor( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDacTFMColor = currentDacTFMColor;
		Object oldcurrentDacTFMColorObj = new Integer(oldcurrentDacTFMColor);
		Object newcurrentDacTFMColorObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDacTFMColor", oldcurrentDacTFMColorObj, newcurrentDacTFMColorObj);

		Vector targets = getClassListeners(oldcurrentDacTFMColorObj, newcurrentDacTFMColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTFMColorVetoChg( this, oldcurrentDacTFMColorObj, newcurrentDacTFMColorObj);
			}
		}

		currentDacTFMColor = i;

		doFirePropertyChange("currentDacTFMColor", oldcurrentDacTFMColorObj, newcurrentDacTFMColorObj);
		targets = getClassListeners(oldcurrentDacTFMColorObj, newcurrentDacTFMColorObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTFMColorPropChg( this, oldcurrentDacTFMColorObj, newcurrentDacTFMColorObj);
			}
		}
	}
	public int	getCurrentDacTFMColor( ) {
		return currentDacTFMColor;
	}
	public void setCurrentDacTFMCommune( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacTFMCommune = currentDacTFMCommune;
		Object oldcurrentDacTFMCommuneObj = Boolean.valueOf(oldcurrentDacTFMCommune);
		Object newcurrentDacTFMCommuneObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacTFMCommune", oldcurrentDacTFMCommuneObj, newcurrentDacTFMCommuneObj);

		Vector targets = getClassListeners(oldcurrentDacTFMCommuneObj, newcurrentDacTFMCommuneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTFMCommuneVetoChg( this, oldcurrentDacTFMCommuneObj, newcurrentDacTFMCommuneObj);
			}
		}

		currentDacTFMCommune = b;

		doFirePropertyChange("currentDacTFMCommune", oldcurrentDacTFMCommuneObj, newcurrentDacTFMCommuneObj);
		targets = getClassListeners(oldcurrentDacTFMCommuneObj, newcurrentDacTFMCommuneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTFMCommunePropChg( this, oldcurrentDacTFMCommuneObj, newcurrentDacTFMCommuneObj);
			}
		}
	}
	public boolean	getCurrentDacTFMCommune( ) {
		return currentDacTFMCommune;
	}
	public void setCurrentDacTFMPositionPtCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentDacTFMPositionPtCurrentUnit = currentDacTFMPositionPtCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("currentDacTFMPositionPtCurrentUnit", oldcurrentDacTFMPositionPtCurrentUnit, s);

		Vector targets = getClassListeners(oldcurrentDacTFMPositionPtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTFMPositionPtCurrentUnitVetoChg( this, oldcurrentDacTFMPositionPtCurrentUnit, s);
			}
		}

		currentDacTFMPositionPtCurrentUnit = s;

		doFirePropertyChange("currentDacTFMPositionPtCurrentUnit", oldcurrentDacTFMPositionPtCurrentUnit, s);
		targets = getClassListeners(oldcurrentDacTFMPositionPtCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTFMPositionPtCurrentUnitPropChg( this, oldcurrentDacTFMPositionPtCurrentUnit, s);
			}
		}
	}
	public String	getCurrentDacTFMPositionPtCurrentUnit( ) {
		return currentDacTFMPositionPtCurrentUnit;
	}
	public void setCurrentDacTypeSynchro( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacTypeSynchro = currentDacTypeSynchro;
		Object oldcurrentDacTypeSynchroObj = Boolean.valueOf(oldcurrentDacTypeSynchro);
		Object newcurrentDacTypeSynchroObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacTypeSynchro", oldcurrentDacTypeSynchroObj, newcurrentDacTypeSynchroObj);

		Vector targets = getClassListeners(oldcurrentDacTypeSynchroObj, newcurrentDacTypeSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTypeSynchroVetoChg( this, oldcurrentDacTypeSynchroObj, newcurrentDacTypeSynchroObj);
			}
		}

		currentDacTypeSynchro = b;

		doFirePropertyChange("currentDacTypeSynchro", oldcurrentDacTypeSynchroObj, newcurrentDacTypeSynchroObj);
		targets = getClassListeners(oldcurrentDacTypeSynchroObj, newcurrentDacTypeSynchroObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTypeSynchroPropChg( this, oldcurrentDacTypeSynchroObj, newcurrentDacTypeSynchroObj);
			}
		}
	}
	public boolean	getCurrentDacTypeSynchro( ) {
		return currentDacTypeSynchro;
	}
	public void setCurrentDacTypeSynchroNum( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDacTypeSynchroNum = currentDacTypeSynchroNum;
		Object oldcurrentDacTypeSynchroNumObj = Boolean.valueOf(oldcurrentDacTypeSynchroNum);
		Object newcurrentDacTypeSynchroNumObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDacTypeSynchroNum", oldcurrentDacTypeSynchroNumObj, newcurrentDacTypeSynchroNumObj);

		Vector targets = getClassListeners(oldcurrentDacTypeSynchroNumObj, newcurrentDacTypeSynchroNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTypeSynchroNumVetoChg( this, oldcurrentDacTypeSynchroNumObj, newcurrentDacTypeSynchroNumObj);
			}
		}

		currentDacTypeSynchroNum = b;

		doFirePropertyChange("currentDacTypeSynchroNum", oldcurrentDacTypeSynchroNumObj, newcurrentDacTypeSynchroNumObj);
		targets = getClassListeners(oldcurrentDacTypeSynchroNumObj, newcurrentDacTypeSynchroNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDacTypeSynchroNumPropChg( this, oldcurrentDacTypeSynchroNumObj, newcurrentDacTypeSynchroNumObj);
			}
		}
	}
	public boolean	getCurrentDacTypeSynchroNum( ) {
		return currentDacTypeSynchroNum;
	}
	public void setCurrentFreqCoupureBasPasseBandeMhz( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentFreqCoupureBasPasseBandeMhz = currentFreqCoupureBasPasseBandeMhz;
		Object oldcurrentFreqCoupureBasPasseBandeMhzObj = new Double(oldcurrentFreqCoupureBasPasseBandeMhz);
		Object newcurrentFreqCoupureBasPasseBandeMhzObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentFreqCoupureBasPasseBandeMhz", oldcurrentFreqCoupureBasPasseBandeMhzObj, newcurrentFreqCoupureBasPasseBandeMhzObj);

		Vector targets = getClassListeners(oldcurrentFreqCoupureBasPasseBandeMhzObj, newcurrentFreqCoupureBasPasseBandeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFreqCoupureBasPasseBandeMhzVetoChg( this, oldcurrentFreqCoupureBasPasseBandeMhzObj, newcurrentFreqCoupureBasPasseBandeMhzObj);
			}
		}

		currentFreqCoupureBasPasseBandeMhz = d;

		doFirePropertyChange("currentFreqCoupureBasPasseBandeMhz", oldcurrentFreqCoupureBasPasseBandeMhzObj, newcurrentFreqCoupureBasPasseBandeMhzObj);
		targets = getClassListeners(oldcurrentFreqCoupureBasPasseBandeMhzObj, newcurrentFreqCoupureBasPasseBandeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFreqCoupureBasPasseBandeMhzPropChg( this, oldcurrentFreqCoupureBasPasseBandeMhzObj, newcurrentFreqCoupureBasPasseBandeMhzObj);
			}
		}
	}
	public double	getCurrentFreqCoupureBasPasseBandeMhz( ) {
		return currentFreqCoupureBasPasseBandeMhz;
	}
	public void setCurrentFreqCoupureHautePasseBandeMhz( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentFreqCoupureHautePasseBandeMhz = currentFreqCoupureHautePasseBandeMhz;
		Object oldcurrentFreqCoupureHautePasseBandeMhzObj = new Double(oldcurrentFreqCoupureHautePasseBandeMhz);
		Object newcurrentFreqCoupureHautePasseBandeMhzObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentFreqCoupureHautePasseBandeMhz", oldcurrentFreqCoupureHautePasseBandeMhzObj, newcurrentFreqCoupureHautePasseBandeMhzObj);

		Vector targets = getClassListeners(oldcurrentFreqCoupureHautePasseBandeMhzObj, newcurrentFreqCoupureHautePasseBandeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFreqCoupureHautePasseBandeMhzVetoChg( this, oldcurrentFreqCoupureHautePasseBandeMhzObj, newcurrentFreqCoupureHautePasseBandeMhzObj);
			}
		}

		currentFreqCoupureHautePasseBandeMhz = d;

		doFirePropertyChange("currentFreqCoupureHautePasseBandeMhz", oldcurrentFreqCoupureHautePasseBandeMhzObj, newcurrentFreqCoupureHautePasseBandeMhzObj);
		targets = getClassListeners(oldcurrentFreqCoupureHautePasseBandeMhzObj, newcurrentFreqCoupureHautePasseBandeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFreqCoupureHautePasseBandeMhzPropChg( this, oldcurrentFreqCoupureHautePasseBandeMhzObj, newcurrentFreqCoupureHautePasseBandeMhzObj);
			}
		}
	}
	public double	getCurrentFreqCoupureHautePasseBandeMhz( ) {
		return currentFreqCoupureHautePasseBandeMhz;
	}
	public void setCurrentFreqCoupurePasseBasMhz( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentFreqCoupurePasseBasMhz = currentFreqCoupurePasseBasMhz;
		Object oldcurrentFreqCoupurePasseBasMhzObj = new Double(oldcurrentFreqCoupurePasseBasMhz);
		Object newcurrentFreqCoupurePasseBasMhzObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentFreqCoupurePasseBasMhz", oldcurrentFreqCoupurePasseBasMhzObj, newcurrentFreqCoupurePasseBasMhzObj);

		Vector targets = getClassListeners(oldcurrentFreqCoupurePasseBasMhzObj, newcurrentFreqCoupurePasseBasMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFreqCoupurePasseBasMhzVetoChg( this, oldcurrentFreqCoupurePasseBasMhzObj, newcurrentFreqCoupurePasseBasMhzObj);
			}
		}

		currentFreqCoupurePasseBasMhz = d;

		doFirePropertyChange("currentFreqCoupurePasseBasMhz", oldcurrentFreqCoupurePasseBasMhzObj, newcurrentFreqCoupurePasseBasMhzObj);
		targets = getClassListeners(oldcurrentFreqCoupurePasseBasMhzObj, newcurrentFreqCoupurePasseBasMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFreqCoupurePasseBasMhzPropChg( this, oldcurrentFreqCoupurePasseBasMhzObj, newcurrentFreqCoupurePasseBasMhzObj);
			}
		}
	}
	public double	getCurrentFreqCoupurePasseBasMhz( ) {
		return currentFreqCoupurePasseBasMhz;
	}
	public void setCurrentFreqEnveloppeMhz( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentFreqEnveloppeMhz = currentFreqEnveloppeMhz;
		Object oldcurrentFreqEnveloppeMhzObj = new Double(oldcurrentFreqEnveloppeMhz);
		Object newcurrentFreqEnveloppeMhzObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentFreqEnveloppeMhz", oldcurrentFreqEnveloppeMhzObj, newcurrentFreqEnveloppeMhzObj);

		Vector targets = getClassListeners(oldcurrentFreqEnveloppeMhzObj, newcurrentFreqEnveloppeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFreqEnveloppeMhzVetoChg( this, oldcurrentFreqEnveloppeMhzObj, newcurrentFreqEnveloppeMhzObj);
			}
		}

		currentFreqEnveloppeMhz = d;

		doFirePropertyChange("currentFreqEnveloppeMhz", oldcurrentFreqEnveloppeMhzObj, newcurrentFreqEnveloppeMhzObj);
		targets = getClassListeners(oldcurrentFreqEnveloppeMhzObj, newcurrentFreqEnveloppeMhzObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFreqEnveloppeMhzPropChg( this, oldcurrentFreqEnveloppeMhzObj, newcurrentFreqEnveloppeMhzObj);
			}
		}
	}
	public double	getCurrentFreqEnveloppeMhz( ) {
		return currentFreqEnveloppeMhz;
	}
	public void setCurrentFreqNum( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentFreqNum = currentFreqNum;
		Object oldcurrentFreqNumObj = new Integer(oldcurrentFreqNum);
		Object newcurrentFreqNumObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentFreqNum", oldcurrentFreqNumObj, newcurrentFreqNumObj);

		Vector targets = getClassListeners(oldcurrentFreqNumObj, newcurrentFreqNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFreqNumVetoChg( this, oldcurrentFreqNumObj, newcurrentFreqNumObj);
			}
		}

		currentFreqNum = i;

		doFirePropertyChange("currentFreqNum", oldcurrentFreqNumObj, newcurrentFreqNumObj);
		targets = getClassListeners(oldcurrentFreqNumObj, newcurrentFreqNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFreqNumPropChg( this, oldcurrentFreqNumObj, newcurrentFreqNumObj);
			}
		}
	}
	public int	getCurrentFreqNum( ) {
		return currentFreqNum;
	}
	public DDefaultComboBoxModel	getCurrentFreqNumComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("M2kListFreqNum","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getCurrentFreqNumComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getCurrentFreqNumComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("M2kListFreqNum","typeStr");
			int currentSel = getCurrentFreqNum();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setCurrentFreqNumComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("M2kListFreqNum","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setCurrentFreqNum( currentSel );
	}

	public void setCurrentFrequenceSignalEmission( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentFrequenceSignalEmission = currentFrequenceSignalEmission;
		Object oldcurrentFrequenceSignalEmissionObj = new Double(oldcurrentFrequenceSignalEmission);
		Object newcurrentFrequenceSignalEmissionObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentFrequenceSignalEmission", oldcurrentFrequenceSignalEmissionObj, newcurrentFrequenceSignalEmissionObj);

		Vector targets = getClassListeners(oldcurrentFrequenceSignalEmissionObj, newcurrentFrequenceSignalEmissionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFrequenceSignalEmissionVetoChg( this, oldcurrentFrequenceSignalEmissionObj, newcurrentFrequenceSignalEmissionObj);
			}
		}

		currentFrequenceSignalEmission = d;

		doFirePropertyChange("currentFrequenceSignalEmission", oldcurrentFrequenceSignalEmissionObj, newcurrentFrequenceSignalEmissionObj);
		targets = getClassListeners(oldcurrentFrequenceSignalEmissionObj, newcurrentFrequenceSignalEmissionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentFrequenceSignalEmissionPropChg( this, oldcurrentFrequenceSignalEmissionObj, newcurrentFrequenceSignalEmissionObj);
			}
		}
	}
	public double	getCurrentFrequenceSignalEmission( ) {
		return currentFrequenceSignalEmission;
	}
	public void setCurrentIsEnveloppe( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentIsEnveloppe = currentIsEnveloppe;
		Object oldcurrentIsEnveloppeObj = Boolean.valueOf(oldcurrentIsEnveloppe);
		Object newcurrentIsEnveloppeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentIsEnveloppe", oldcurrentIsEnveloppeObj, newcurrentIsEnveloppeObj);

		Vector targets = getClassListeners(oldcurrentIsEnveloppeObj, newcurrentIsEnveloppeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentIsEnveloppeVetoChg( this, oldcurrentIsEnveloppeObj, newcurrentIsEnveloppeObj);
			}
		}

		currentIsEnveloppe = b;

		doFirePropertyChange("currentIsEnveloppe", oldcurrentIsEnveloppeObj, newcurrentIsEnveloppeObj);
		targets = getClassListeners(oldcurrentIsEnveloppeObj, newcurrentIsEnveloppeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentIsEnveloppePropChg( this, oldcurrentIsEnveloppeObj, newcurrentIsEnveloppeObj);
			}
		}
	}
	public boolean	getCurrentIsEnveloppe( ) {
		return currentIsEnveloppe;
	}
	public void setCurrentIsPasseBande( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentIsPasseBande = currentIsPasseBande;
		Object oldcurrentIsPasseBandeObj = Boolean.valueOf(oldcurrentIsPasseBande);
		Object newcurrentIsPasseBandeObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentIsPasseBande", oldcurrentIsPasseBandeObj, newcurrentIsPasseBandeObj);

		Vector targets = getClassListeners(oldcurrentIsPasseBandeObj, newcurrentIsPasseBandeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentIsPasseBandeVetoChg( this, oldcurrentIsPasseBandeObj, newcurrentIsPasseBandeObj);
			}
		}

		currentIsPasseBande = b;

		doFirePropertyChange("currentIsPasseBande", oldcurrentIsPasseBandeObj, newcurrentIsPasseBandeObj);
		targets = getClassListeners(oldcurrentIsPasseBandeObj, newcurrentIsPasseBandeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentIsPasseBandePropChg( this, oldcurrentIsPasseBandeObj, newcurrentIsPasseBandeObj);
			}
		}
	}
	public boolean	getCurrentIsPasseBande( ) {
		return currentIsPasseBande;
	}
	public void setCurrentIsPasseBas( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentIsPasseBas = currentIsPasseBas;
		Object oldcurrentIsPasseBasObj = Boolean.valueOf(oldcurrentIsPasseBas);
		Object newcurrentIsPasseBasObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentIsPasseBas", oldcurrentIsPasseBasObj, newcurrentIsPasseBasObj);

		Vector targets = getClassListeners(oldcurrentIsPasseBasObj, newcurrentIsPasseBasObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentIsPasseBasVetoChg( this, oldcurrentIsPasseBasObj, newcurrentIsPasseBasObj);
			}
		}

		currentIsPasseBas = b;

		doFirePropertyChange("currentIsPasseBas", oldcurrentIsPasseBasObj, newcurrentIsPasseBasObj);
		targets = getClassListeners(oldcurrentIsPasseBasObj, newcurrentIsPasseBasObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentIsPasseBasPropChg( this, oldcurrentIsPasseBasObj, newcurrentIsPasseBasObj);
			}
		}
	}
	public boolean	getCurrentIsPasseBas( ) {
		return currentIsPasseBas;
	}
	public void setCurrentLargeurPulse( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentLargeurPulse = currentLargeurPulse;
		Object oldcurrentLargeurPulseObj = new Double(oldcurrentLargeurPulse);
		Object newcurrentLargeurPulseObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentLargeurPulse", oldcurrentLargeurPulseObj, newcurrentLargeurPulseObj);

		Vector targets = getClassListeners(oldcurrentLargeurPulseObj, newcurrentLargeurPulseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentLargeurPulseVetoChg( this, oldcurrentLargeurPulseObj, newcurrentLargeurPulseObj);
			}
		}

		currentLargeurPulse = d;

		doFirePropertyChange("currentLargeurPulse", oldcurrentLargeurPulseObj, newcurrentLargeurPulseObj);
		targets = getClassListeners(oldcurrentLargeurPulseObj, newcurrentLargeurPulseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentLargeurPulsePropChg( this, oldcurrentLargeurPulseObj, newcurrentLargeurPulseObj);
			}
		}
	}
	public double	getCurrentLargeurPulse( ) {
		return currentLargeurPulse;
	}
	public String getCurrentLargeurPulseFormatStr( ) {
		return "0";
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getCurrentLargeurPulsePreviousValue ( ) {
		double cour = getCurrentLargeurPulse();
		double next = computeCurrentLargeurPulseIncrementalValue( cour, false);
		return new Double(next);
	}

	/**
	 * obtenir la valeur suivante pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.NEXT_VALUE
	 * @return la valeur suivante ou null si pas de valeur suivante
	 */
	public Object getCurrentLargeurPulseNextValue ( ) {
		double cour = getCurrentLargeurPulse();
		double next = computeCurrentLargeurPulseIncrementalValue( cour, true);
		return new Double(next);
	}

	/**
	 * obtenir le pas d'incrément (ou décrément) pour la variable
	 * @return le pas
	 */
	protected double getCurrentLargeurPulseIncrementalStep() {
		return 10;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected double computeCurrentLargeurPulseIncrementalValue(double cour, boolean plus) {
		double step = getCurrentLargeurPulseIncrementalStep();
		double next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}

		private fr.ralbetor.javax.units.DUnit _currentLargeurPulseUnit; //mémo unit pour support convertisseur

	public fr.ralbetor.javax.units.DUnit getCurrentLargeurPulseUnit ( ) {
		if(_currentLargeurPulseUnit != null )
			return _currentLargeurPulseUnit;
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_nanosecond");
		if(u == null )
			return null;
		_currentLargeurPulseUnit = u.clone(u.getUnitName(),"currentLargeurPulse");
		_currentLargeurPulseUnit.setUnitsConverters(getLargeurPulseUnitsConverters());
		return _currentLargeurPulseUnit;
	}
	public void setCurrentLargeurPulseCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentLargeurPulseCurrentUnit = currentLargeurPulseCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("currentLargeurPulseCurrentUnit", oldcurrentLargeurPulseCurrentUnit, s);

		Vector targets = getClassListeners(oldcurrentLargeurPulseCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentLargeurPulseCurrentUnitVetoChg( this, oldcurrentLargeurPulseCurrentUnit, s);
			}
		}

		currentLargeurPulseCurrentUnit = s;

		doFirePropertyChange("currentLargeurPulseCurrentUnit", oldcurrentLargeurPulseCurrentUnit, s);
		targets = getClassListeners(oldcurrentLargeurPulseCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentLargeurPulseCurrentUnitPropChg( this, oldcurrentLargeurPulseCurrentUnit, s);
			}
		}
	}
	public String	getCurrentLargeurPulseCurrentUnit( ) {
		return currentLargeurPulseCurrentUnit;
	}
	public void setCurrentLockSalvo( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentLockSalvo = currentLockSalvo;
		Object oldcurrentLockSalvoObj = Boolean.valueOf(oldcurrentLockSalvo);
		Object newcurrentLockSalvoObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentLockSalvo", oldcurrentLockSalvoObj, newcurrentLockSalvoObj);

		Vector targets = getClassListeners(oldcurrentLockSalvoObj, newcurrentLockSalvoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentLockSalvoVetoChg( this, oldcurrentLockSalvoObj, newcurrentLockSalvoObj);
			}
		}

		currentLockSalvo = b;

		doFirePropertyChange("currentLockSalvo", oldcurrentLockSalvoObj, newcurrentLockSalvoObj);
		targets = getClassListeners(oldcurrentLockSalvoObj, newcurrentLockSalvoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentLockSalvoPropChg( this, oldcurrentLockSalvoObj, newcurrentLockSalvoObj);
			}
		}
	}
	public boolean	getCurrentLockSalvo( ) {
		return currentLockSalvo;
	}
	public void setCurrentModeDac( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentModeDac = currentModeDac;
		Object oldcurrentModeDacObj = new Integer(oldcurrentModeDac);
		Object newcurrentModeDacObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentModeDac", oldcurrentModeDacObj, newcurrentModeDacObj);

		Vector targets = getClassListeners(oldcurrentModeDacObj, newcurrentModeDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentModeDacVetoChg( this, oldcurrentModeDacObj, newcurrentModeDacObj);
			}
		}

		currentModeDac = i;

		doFirePropertyChange("currentModeDac", oldcurrentModeDacObj, newcurrentModeDacObj);
		targets = getClassListeners(oldcurrentModeDacObj, newcurrentModeDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentModeDacPropChg( this, oldcurrentModeDacObj, newcurrentModeDacObj);
			}
		}
	}
	public int	getCurrentModeDac( ) {
		return currentModeDac;
	}
	public Object	getCurrentModeDacIndxVal(  ) throws AppliError {
		return Tables.getValForIndex( "M2kListModeDac",
		"typeStr","cle", CURRENTMODEDAC[currentModeDac], false );
	}
	public DDefaultComboBoxModel	getCurrentModeDacComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("M2kListModeDac","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getCurrentModeDacComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getCurrentModeDacComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("M2kListModeDac","typeStr");
			int currentSel = getCurrentModeDac();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setCurrentModeDacComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("M2kListModeDac","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setCurrentModeDac( currentSel );
	}

	public void setCurrentMoyennage( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentMoyennage = currentMoyennage;
		Object oldcurrentMoyennageObj = new Integer(oldcurrentMoyennage);
		Object newcurrentMoyennageObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentMoyennage", oldcurrentMoyennageObj, newcurrentMoyennageObj);

		Vector targets = getClassListeners(oldcurrentMoyennageObj, newcurrentMoyennageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentMoyennageVetoChg( this, oldcurrentMoyennageObj, newcurrentMoyennageObj);
			}
		}

		currentMoyennage = i;

		doFirePropertyChange("currentMoyennage", oldcurrentMoyennageObj, newcurrentMoyennageObj);
		targets = getClassListeners(oldcurrentMoyennageObj, newcurrentMoyennageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentMoyennagePropChg( this, oldcurrentMoyennageObj, newcurrentMoyennageObj);
			}
		}
	}
	public int	getCurrentMoyennage( ) {
		return currentMoyennage;
	}
	public void setCurrentMoyennageActif( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentMoyennageActif = currentMoyennageActif;
		Object oldcurrentMoyennageActifObj = Boolean.valueOf(oldcurrentMoyennageActif);
		Object newcurrentMoyennageActifObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentMoyennageActif", oldcurrentMoyennageActifObj, newcurrentMoyennageActifObj);

		Vector targets = getClassListeners(oldcurrentMoyennageActifObj, newcurrentMoyennageActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentMoyennageActifVetoChg( this, oldcurrentMoyennageActifObj, newcurrentMoyennageActifObj);
			}
		}

		currentMoyennageActif = b;

		doFirePropertyChange("currentMoyennageActif", oldcurrentMoyennageActifObj, newcurrentMoyennageActifObj);
		targets = getClassListeners(oldcurrentMoyennageActifObj, newcurrentMoyennageActifObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentMoyennageActifPropChg( this, oldcurrentMoyennageActifObj, newcurrentMoyennageActifObj);
			}
		}
	}
	public boolean	getCurrentMoyennageActif( ) {
		return currentMoyennageActif;
	}
	public void setCurrentNoiseCancelationActive( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentNoiseCancelationActive = currentNoiseCancelationActive;
		Object oldcurrentNoiseCancelationActiveObj = Boolean.valueOf(oldcurrentNoiseCancelationActive);
		Object newcurrentNoiseCancelationActiveObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentNoiseCancelationActive", oldcurrentNoiseCancelationActiveObj, newcurrentNoiseCancelationActiveObj);

		Vector targets = getClassListeners(oldcurrentNoiseCancelationActiveObj, newcurrentNoiseCancelationActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentNoiseCancelationActiveVetoChg( this, oldcurrentNoiseCancelationActiveObj, newcurrentNoiseCancelationActiveObj);
			}
		}

		currentNoiseCancelationActive = b;

		doFirePropertyChange("currentNoiseCancelationActive", oldcurrentNoiseCancelationActiveObj, newcurrentNoiseCancelationActiveObj);
		targets = getClassListeners(oldcurrentNoiseCancelationActiveObj, newcurrentNoiseCancelationActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentNoiseCancelationActivePropChg( this, oldcurrentNoiseCancelationActiveObj, newcurrentNoiseCancelationActiveObj);
			}
		}
	}
	public boolean	getCurrentNoiseCancelationActive( ) {
		return currentNoiseCancelationActive;
	}
	public void setCurrentNoiseCancelationThreshold( float f )
			throws java.beans.PropertyVetoException
	{
		float oldcurrentNoiseCancelationThreshold = currentNoiseCancelationThreshold;
		Object oldcurrentNoiseCancelationThresholdObj = new Float(oldcurrentNoiseCancelationThreshold);
		Object newcurrentNoiseCancelationThresholdObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("currentNoiseCancelationThreshold", oldcurrentNoiseCancelationThresholdObj, newcurrentNoiseCancelationThresholdObj);

		Vector targets = getClassListeners(oldcurrentNoiseCancelationThresholdObj, newcurrentNoiseCancelationThresholdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentNoiseCancelationThresholdVetoChg( this, oldcurrentNoiseCancelationThresholdObj, newcurrentNoiseCancelationThresholdObj);
			}
		}

		currentNoiseCancelationThreshold = f;

		doFirePropertyChange("currentNoiseCancelationThreshold", oldcurrentNoiseCancelationThresholdObj, newcurrentNoiseCancelationThresholdObj);
		targets = getClassListeners(oldcurrentNoiseCancelationThresholdObj, newcurrentNoiseCancelationThresholdObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentNoiseCancelationThresholdPropChg( this, oldcurrentNoiseCancelationThresholdObj, newcurrentNoiseCancelationThresholdObj);
			}
		}
	}
	public float	getCurrentNoiseCancelationThreshold( ) {
		return currentNoiseCancelationThreshold;
	}
	public void setCurrentOffsetDisplayAscan( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentOffsetDisplayAscan = currentOffsetDisplayAscan;
		Object oldcurrentOffsetDisplayAscanObj = new Double(oldcurrentOffsetDisplayAscan);
		Object newcurrentOffsetDisplayAscanObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentOffsetDisplayAscan", oldcurrentOffsetDisplayAscanObj, newcurrentOffsetDisplayAscanObj);

		Vector targets = getClassListeners(oldcurrentOffsetDisplayAscanObj, newcurrentOffsetDisplayAscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentOffsetDisplayAscanVetoChg( this, oldcurrentOffsetDisplayAscanObj, newcurrentOffsetDisplayAscanObj);
			}
		}

		currentOffsetDisplayAscan = d;

		doFirePropertyChange("currentOffsetDisplayAscan", oldcurrentOffsetDisplayAscanObj, newcurrentOffsetDisplayAscanObj);
		targets = getClassListeners(oldcurrentOffsetDisplayAscanObj, newcurrentOffsetDisplayAscanObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentOffsetDisplayAscanPropChg( this, oldcurrentOffsetDisplayAscanObj, newcurrentOffsetDisplayAscanObj);
			}
		}
	}
	public double	getCurrentOffsetDisplayAscan( ) {
		return currentOffsetDisplayAscan;
	}
	public void setCurrentProcessingAdvanced( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentProcessingAdvanced = currentProcessingAdvanced;
		Object oldcurrentProcessingAdvancedObj = Boolean.valueOf(oldcurrentProcessingAdvanced);
		Object newcurrentProcessingAdvancedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentProcessingAdvanced", oldcurrentProcessingAdvancedObj, newcurrentProcessingAdvancedObj);

		Vector targets = getClassListeners(oldcurrentProcessingAdvancedObj, newcurrentProcessingAdvancedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingAdvancedVetoChg( this, oldcurrentProcessingAdvancedObj, newcurrentProcessingAdvancedObj);
			}
		}

		currentProcessingAdvanced = b;

		doFirePropertyChange("currentProcessingAdvanced", oldcurrentProcessingAdvancedObj, newcurrentProcessingAdvancedObj);
		targets = getClassListeners(oldcurrentProcessingAdvancedObj, newcurrentProcessingAdvancedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingAdvancedPropChg( this, oldcurrentProcessingAdvancedObj, newcurrentProcessingAdvancedObj);
			}
		}
	}
	public boolean	getCurrentProcessingAdvanced( ) {
		return currentProcessingAdvanced;
	}
	public void setCurrentProcessingAutoPositioning( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentProcessingAutoPositioning = currentProcessingAutoPositioning;
		Object oldcurrentProcessingAutoPositioningObj = Boolean.valueOf(oldcurrentProcessingAutoPositioning);
		Object newcurrentProcessingAutoPositioningObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentProcessingAutoPositioning", oldcurrentProcessingAutoPositioningObj, newcurrentProcessingAutoPositioningObj);

		Vector targets = getClassListeners(oldcurrentProcessingAutoPositioningObj, newcurrentProcessingAutoPositioningObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingAutoPositioningVetoChg( this, oldcurrentProcessingAutoPositioningObj, newcurrentProcessingAutoPositioningObj);
			}
		}

		currentProcessingAutoPositioning = b;

		doFirePropertyChange("currentProcessingAutoPositioning", oldcurrentProcessingAutoPositioningObj, newcurrentProcessingAutoPositioningObj);
		targets = getClassListeners(oldcurrentProcessingAutoPositioningObj, newcurrentProcessingAutoPositioningObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingAutoPositioningPropChg( this, oldcurrentProcessingAutoPositioningObj, newcurrentProcessingAutoPositioningObj);
			}
		}
	}
	public boolean	getCurrentProcessingAutoPositioning( ) {
		return currentProcessingAutoPositioning;
	}
	public void setCurrentProcessingExclusion( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentProcessingExclusion = currentProcessingExclusion;
		Object oldcurrentProcessingExclusionObj = Boolean.valueOf(oldcurrentProcessingExclusion);
		Object newcurrentProcessingExclusionObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentProcessingExclusion", oldcurrentProcessingExclusionObj, newcurrentProcessingExclusionObj);

		Vector targets = getClassListeners(oldcurrentProcessingExclusionObj, newcurrentProcessingExclusionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingExclusionVetoChg( this, oldcurrentProcessingExclusionObj, newcurrentProcessingExclusionObj);
			}
		}

		currentProcessingExclusion = b;

		doFirePropertyChange("currentProcessingExclusion", oldcurrentProcessingExclusionObj, newcurrentProcessingExclusionObj);
		targets = getClassListeners(oldcurrentProcessingExclusionObj, newcurrentProcessingExclusionObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingExclusionPropChg( this, oldcurrentProcessingExclusionObj, newcurrentProcessingExclusionObj);
			}
		}
	}
	public boolean	getCurrentProcessingExclusion( ) {
		return currentProcessingExclusion;
	}
	public void setCurrentProcessingFast( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentProcessingFast = currentProcessingFast;
		Object oldcurrentProcessingFastObj = Boolean.valueOf(oldcurrentProcessingFast);
		Object newcurrentProcessingFastObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentProcessingFast", oldcurrentProcessingFastObj, newcurrentProcessingFastObj);

		Vector targets = getClassListeners(oldcurrentProcessingFastObj, newcurrentProcessingFastObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingFastVetoChg( this, oldcurrentProcessingFastObj, newcurrentProcessingFastObj);
			}
		}

		currentProcessingFast = b;

		doFirePropertyChange("currentProcessingFast", oldcurrentProcessingFastObj, newcurrentProcessingFastObj);
		targets = getClassListeners(oldcurrentProcessingFastObj, newcurrentProcessingFastObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingFastPropChg( this, oldcurrentProcessingFastObj, newcurrentProcessingFastObj);
			}
		}
	}
	public boolean	getCurrentProcessingFast( ) {
		return currentProcessingFast;
	}
	public void setCurrentProcessingFavori( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentProcessingFavori = currentProcessingFavori;

		vetoableChangeListeners.fireVetoableChange("currentProcessingFavori", oldcurrentProcessingFavori, s);

		Vector targets = getClassListeners(oldcurrentProcessingFavori, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingFavoriVetoChg( this, oldcurrentProcessingFavori, s);
			}
		}

		currentProcessingFavori = s;

		doFirePropertyChange("currentProcessingFavori", oldcurrentProcessingFavori, s);
		targets = getClassListeners(oldcurrentProcessingFavori, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingFavoriPropChg( this, oldcurrentProcessingFavori, s);
			}
		}
	}
	public String	getCurrentProcessingFavori( ) {
		return currentProcessingFavori;
	}
	public void setCurrentProcessingIteration( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentProcessingIteration = currentProcessingIteration;
		Object oldcurrentProcessingIterationObj = new Integer(oldcurrentProcessingIteration);
		Object newcurrentProcessingIterationObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentProcessingIteration", oldcurrentProcessingIterationObj, newcurrentProcessingIterationObj);

		Vector targets = getClassListeners(oldcurrentProcessingIterationObj, newcurrentProcessingIterationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingIterationVetoChg( this, oldcurrentProcessingIterationObj, newcurrentProcessingIterationObj);
			}
		}

		currentProcessingIteration = i;

		doFirePropertyChange("currentProcessingIteration", oldcurrentProcessingIterationObj, newcurrentProcessingIterationObj);
		targets = getClassListeners(oldcurrentProcessingIterationObj, newcurrentProcessingIterationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingIterationPropChg( this, oldcurrentProcessingIterationObj, newcurrentProcessingIterationObj);
			}
		}
	}
	public int	getCurrentProcessingIteration( ) {
		return currentProcessingIteration;
	}
	public void setCurrentProcessingMode( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentProcessingMode = currentProcessingMode;

		vetoableChangeListeners.fireVetoableChange("currentProcessingMode", oldcurrentProcessingMode, s);

		Vector targets = getClassListeners(oldcurrentProcessingMode, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingModeVetoChg( this, oldcurrentProcessingMode, s);
			}
		}

		currentProcessingMode = s;

		doFirePropertyChange("currentProcessingMode", oldcurrentProcessingMode, s);
		targets = getClassListeners(oldcurrentProcessingMode, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingModePropChg( this, oldcurrentProcessingMode, s);
			}
		}
	}
	public String	getCurrentProcessingMode( ) {
		return currentProcessingMode;
	}
	public void setCurrentProcessingName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentProcessingName = currentProcessingName;

		vetoableChangeListeners.fireVetoableChange("currentProcessingName", oldcurrentProcessingName, s);

		Vector targets = getClassListeners(oldcurrentProcessingName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingNameVetoChg( this, oldcurrentProcessingName, s);
			}
		}

		currentProcessingName = s;

		doFirePropertyChange("currentProcessingName", oldcurrentProcessingName, s);
		targets = getClassListeners(oldcurrentProcessingName, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingNamePropChg( this, oldcurrentProcessingName, s);
			}
		}
	}
	public String	getCurrentProcessingName( ) {
		return currentProcessingName;
	}
	public void setCurrentProcessingOnlyHardGates( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentProcessingOnlyHardGates = currentProcessingOnlyHardGates;
		Object oldcurrentProcessingOnlyHardGatesObj = Boolean.valueOf(oldcurrentProcessingOnlyHardGates);
		Object newcurrentProcessingOnlyHardGatesObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentProcessingOnlyHardGates", oldcurrentProcessingOnlyHardGatesObj, newcurrentProcessingOnlyHardGatesObj);

		Vector targets = getClassListeners(oldcurrentProcessingOnlyHardGatesObj, newcurrentProcessingOnlyHardGatesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingOnlyHardGatesVetoChg( this, oldcurrentProcessingOnlyHardGatesObj, newcurrentProcessingOnlyHardGatesObj);
			}
		}

		currentProcessingOnlyHardGates = b;

		doFirePropertyChange("currentProcessingOnlyHardGates", oldcurrentProcessingOnlyHardGatesObj, newcurrentProcessingOnlyHardGatesObj);
		targets = getClassListeners(oldcurrentProcessingOnlyHardGatesObj, newcurrentProcessingOnlyHardGatesObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingOnlyHardGatesPropChg( this, oldcurrentProcessingOnlyHardGatesObj, newcurrentProcessingOnlyHardGatesObj);
			}
		}
	}
	public boolean	getCurrentProcessingOnlyHardGates( ) {
		return currentProcessingOnlyHardGates;
	}
	public void setCurrentProcessingPreset( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentProcessingPreset = currentProcessingPreset;

		vetoableChangeListeners.fireVetoableChange("currentProcessingPreset", oldcurrentProcessingPreset, s);

		Vector targets = getClassListeners(oldcurrentProcessingPreset, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingPresetVetoChg( this, oldcurrentProcessingPreset, s);
			}
		}

		currentProcessingPreset = s;

		doFirePropertyChange("currentProcessingPreset", oldcurrentProcessingPreset, s);
		targets = getClassListeners(oldcurrentProcessingPreset, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingPresetPropChg( this, oldcurrentProcessingPreset, s);
			}
		}
	}
	public String	getCurrentProcessingPreset( ) {
		return currentProcessingPreset;
	}
	public void setCurrentProcessingResetCardsCount( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentProcessingResetCardsCount = currentProcessingResetCardsCount;
		Object oldcurrentProcessingResetCardsCountObj = new Integer(oldcurrentProcessingResetCardsCount);
		Object newcurrentProcessingResetCardsCountObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentProcessingResetCardsCount", oldcurrentProcessingResetCardsCountObj, newcurrentProcessingResetCardsCountObj);

		Vector targets = getClassListeners(oldcurrentProcessingResetCardsCountObj, newcurrentProcessingResetCardsCountObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingResetCardsCountVetoChg( this, oldcurrentProcessingResetCardsCountObj, newcurrentProcessingResetCardsCountObj);
			}
		}

		currentProcessingResetCardsCount = i;

		doFirePropertyChange("currentProcessingResetCardsCount", oldcurrentProcessingResetCardsCountObj, newcurrentProcessingResetCardsCountObj);
		targets = getClassListeners(oldcurrentProcessingResetCardsCountObj, newcurrentProcessingResetCardsCountObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingResetCardsCountPropChg( this, oldcurrentProcessingResetCardsCountObj, newcurrentProcessingResetCardsCountObj);
			}
		}
	}
	public int	getCurrentProcessingResetCardsCount( ) {
		return currentProcessingResetCardsCount;
	}
	public void setCurrentProcessingResetChannelsCount( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentProcessingResetChannelsCount = currentProcessingResetChannelsCount;
		Object oldcurrentProcessingResetChannelsCountObj = new Integer(oldcurrentProcessingResetChannelsCount);
		Object newcurrentProcessingResetChannelsCountObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentProcessingResetChannelsCount", oldcurrentProcessingResetChannelsCountObj, newcurrentProcessingResetChannelsCountObj);

		Vector targets = getClassListeners(oldcurrentProcessingResetChannelsCountObj, newcurrentProcessingResetChannelsCountObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingResetChannelsCountVetoChg( this, oldcurrentProcessingResetChannelsCountObj, newcurrentProcessingResetChannelsCountObj);
			}
		}

		currentProcessingResetChannelsCount = i;

		doFirePropertyChange("currentProcessingResetChannelsCount", oldcurrentProcessingResetChannelsCountObj, newcurrentProcessingResetChannelsCountObj);
		targets = getClassListeners(oldcurrentProcessingResetChannelsCountObj, newcurrentProcessingResetChannelsCountObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingResetChannelsCountPropChg( this, oldcurrentProcessingResetChannelsCountObj, newcurrentProcessingResetChannelsCountObj);
			}
		}
	}
	public int	getCurrentProcessingResetChannelsCount( ) {
		return currentProcessingResetChannelsCount;
	}
	public void setCurrentProcessingResetDisplay( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentProcessingResetDisplay = currentProcessingResetDisplay;
		Object oldcurrentProcessingResetDisplayObj = Boolean.valueOf(oldcurrentProcessingResetDisplay);
		Object newcurrentProcessingResetDisplayObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentProcessingResetDisplay", oldcurrentProcessingResetDisplayObj, newcurrentProcessingResetDisplayObj);

		Vector targets = getClassListeners(oldcurrentProcessingResetDisplayObj, newcurrentProcessingResetDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingResetDisplayVetoChg( this, oldcurrentProcessingResetDisplayObj, newcurrentProcessingResetDisplayObj);
			}
		}

		currentProcessingResetDisplay = b;

		doFirePropertyChange("currentProcessingResetDisplay", oldcurrentProcessingResetDisplayObj, newcurrentProcessingResetDisplayObj);
		targets = getClassListeners(oldcurrentProcessingResetDisplayObj, newcurrentProcessingResetDisplayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingResetDisplayPropChg( this, oldcurrentProcessingResetDisplayObj, newcurrentProcessingResetDisplayObj);
			}
		}
	}
	public boolean	getCurrentProcessingResetDisplay( ) {
		return currentProcessingResetDisplay;
	}
	public void setCurrentProcessingResetLaws( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentProcessingResetLaws = currentProcessingResetLaws;
		Object oldcurrentProcessingResetLawsObj = Boolean.valueOf(oldcurrentProcessingResetLaws);
		Object newcurrentProcessingResetLawsObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentProcessingResetLaws", oldcurrentProcessingResetLawsObj, newcurrentProcessingResetLawsObj);

		Vector targets = getClassListeners(oldcurrentProcessingResetLawsObj, newcurrentProcessingResetLawsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingResetLawsVetoChg( this, oldcurrentProcessingResetLawsObj, newcurrentProcessingResetLawsObj);
			}
		}

		currentProcessingResetLaws = b;

		doFirePropertyChange("currentProcessingResetLaws", oldcurrentProcessingResetLawsObj, newcurrentProcessingResetLawsObj);
		targets = getClassListeners(oldcurrentProcessingResetLawsObj, newcurrentProcessingResetLawsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingResetLawsPropChg( this, oldcurrentProcessingResetLawsObj, newcurrentProcessingResetLawsObj);
			}
		}
	}
	public boolean	getCurrentProcessingResetLaws( ) {
		return currentProcessingResetLaws;
	}
	public void setCurrentProcessingTableDelay( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldcurrentProcessingTableDelay = currentProcessingTableDelay;

		vetoableChangeListeners.fireVetoableChange("currentProcessingTableDelay", oldcurrentProcessingTableDelay, f);

		Vector targets = getClassListeners(oldcurrentProcessingTableDelay, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTableDelayVetoChg( this, oldcurrentProcessingTableDelay, f);
			}
		}

		currentProcessingTableDelay = f;

		doFirePropertyChange("currentProcessingTableDelay", oldcurrentProcessingTableDelay, f);
		targets = getClassListeners(oldcurrentProcessingTableDelay, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTableDelayPropChg( this, oldcurrentProcessingTableDelay, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getCurrentProcessingTableDelay( ) {
		return currentProcessingTableDelay;
	}
	public void setCurrentProcessingTableGate( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldcurrentProcessingTableGate = currentProcessingTableGate;

		vetoableChangeListeners.fireVetoableChange("currentProcessingTableGate", oldcurrentProcessingTableGate, f);

		Vector targets = getClassListeners(oldcurrentProcessingTableGate, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTableGateVetoChg( this, oldcurrentProcessingTableGate, f);
			}
		}

		currentProcessingTableGate = f;

		doFirePropertyChange("currentProcessingTableGate", oldcurrentProcessingTableGate, f);
		targets = getClassListeners(oldcurrentProcessingTableGate, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTableGatePropChg( this, oldcurrentProcessingTableGate, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getCurrentProcessingTableGate( ) {
		return currentProcessingTableGate;
	}
	public void setCurrentProcessingTableInvalid( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldcurrentProcessingTableInvalid = currentProcessingTableInvalid;

		vetoableChangeListeners.fireVetoableChange("currentProcessingTableInvalid", oldcurrentProcessingTableInvalid, f);

		Vector targets = getClassListeners(oldcurrentProcessingTableInvalid, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTableInvalidVetoChg( this, oldcurrentProcessingTableInvalid, f);
			}
		}

		currentProcessingTableInvalid = f;

		doFirePropertyChange("currentProcessingTableInvalid", oldcurrentProcessingTableInvalid, f);
		targets = getClassListeners(oldcurrentProcessingTableInvalid, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTableInvalidPropChg( this, oldcurrentProcessingTableInvalid, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getCurrentProcessingTableInvalid( ) {
		return currentProcessingTableInvalid;
	}
	public void setCurrentProcessingTableStore( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldcurrentProcessingTableStore = currentProcessingTableStore;

		vetoableChangeListeners.fireVetoableChange("currentProcessingTableStore", oldcurrentProcessingTableStore, f);

		Vector targets = getClassListeners(oldcurrentProcessingTableStore, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTableStoreVetoChg( this, oldcurrentProcessingTableStore, f);
			}
		}

		currentProcessingTableStore = f;

		doFirePropertyChange("currentProcessingTableStore", oldcurrentProcessingTableStore, f);
		targets = getClassListeners(oldcurrentProcessingTableStore, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTableStorePropChg( this, oldcurrentProcessingTableStore, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getCurrentProcessingTableStore( ) {
		return currentProcessingTableStore;
	}
	public void setCurrentProcessingTableTof( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldcurrentProcessingTableTof = currentProcessingTableTof;

		vetoableChangeListeners.fireVetoableChange("currentProcessingTableTof", oldcurrentProcessingTableTof, f);

		Vector targets = getClassListeners(oldcurrentProcessingTableTof, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTableTofVetoChg( this, oldcurrentProcessingTableTof, f);
			}
		}

		currentProcessingTableTof = f;

		doFirePropertyChange("currentProcessingTableTof", oldcurrentProcessingTableTof, f);
		targets = getClassListeners(oldcurrentProcessingTableTof, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTableTofPropChg( this, oldcurrentProcessingTableTof, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getCurrentProcessingTableTof( ) {
		return currentProcessingTableTof;
	}
	public void setCurrentSliderProperty( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentSliderProperty = currentSliderProperty;
		Object oldcurrentSliderPropertyObj = new Integer(oldcurrentSliderProperty);
		Object newcurrentSliderPropertyObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentSliderProperty", oldcurrentSliderPropertyObj, newcurrentSliderPropertyObj);

		Vector targets = getClassListeners(oldcurrentSliderPropertyObj, newcurrentSliderPropertyObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentSliderPropertyVetoChg( this, oldcurrentSliderPropertyObj, newcurrentSliderPropertyObj);
			}
		}

		currentSliderProperty = i;

		doFirePropertyChange("currentSliderProperty", oldcurrentSliderPropertyObj, newcurrentSliderPropertyObj);
		targets = getClassListeners(oldcurrentSliderPropertyObj, newcurrentSliderPropertyObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentSliderPropertyPropChg( this, oldcurrentSliderPropertyObj, newcurrentSliderPropertyObj);
			}
		}
	}
	public int	getCurrentSliderProperty( ) {
		return currentSliderProperty;
	}
	public void setCurrentSliderValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldcurrentSliderValue = currentSliderValue;
		Object oldcurrentSliderValueObj = new Double(oldcurrentSliderValue);
		Object newcurrentSliderValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("currentSliderValue", oldcurrentSliderValueObj, newcurrentSliderValueObj);

		Vector targets = getClassListeners(oldcurrentSliderValueObj, newcurrentSliderValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentSliderValueVetoChg( this, oldcurrentSliderValueObj, newcurrentSliderValueObj);
			}
		}

		currentSliderValue = d;

		doFirePropertyChange("currentSliderValue", oldcurrentSliderValueObj, newcurrentSliderValueObj);
		targets = getClassListeners(oldcurrentSliderValueObj, newcurrentSliderValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentSliderValuePropChg( this, oldcurrentSliderValueObj, newcurrentSliderValueObj);
			}
		}
	}
	public double	getCurrentSliderValue( ) {
		return currentSliderValue;
	}
	public void setCurrentTableModelEditionDac( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldcurrentTableModelEditionDac = currentTableModelEditionDac;

		vetoableChangeListeners.fireVetoableChange("currentTableModelEditionDac", oldcurrentTableModelEditionDac, f);

		Vector targets = getClassListeners(oldcurrentTableModelEditionDac, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTableModelEditionDacVetoChg( this, oldcurrentTableModelEditionDac, f);
			}
		}

		currentTableModelEditionDac = f;

		doFirePropertyChange("currentTableModelEditionDac", oldcurrentTableModelEditionDac, f);
		targets = getClassListeners(oldcurrentTableModelEditionDac, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTableModelEditionDacPropChg( this, oldcurrentTableModelEditionDac, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getCurrentTableModelEditionDac( ) {
		return currentTableModelEditionDac;
	}
	public void setCurrentTableModelEditionDacNumSoft( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldcurrentTableModelEditionDacNumSoft = currentTableModelEditionDacNumSoft;

		vetoableChangeListeners.fireVetoableChange("currentTableModelEditionDacNumSoft", oldcurrentTableModelEditionDacNumSoft, f);

		Vector targets = getClassListeners(oldcurrentTableModelEditionDacNumSoft, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTableModelEditionDacNumSoftVetoChg( this, oldcurrentTableModelEditionDacNumSoft, f);
			}
		}

		currentTableModelEditionDacNumSoft = f;

		doFirePropertyChange("currentTableModelEditionDacNumSoft", oldcurrentTableModelEditionDacNumSoft, f);
		targets = getClassListeners(oldcurrentTableModelEditionDacNumSoft, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTableModelEditionDacNumSoftPropChg( this, oldcurrentTableModelEditionDacNumSoft, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getCurrentTableModelEditionDacNumSoft( ) {
		return currentTableModelEditionDacNumSoft;
	}
	public void setCurrentTableModelEditionDacTFM( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldcurrentTableModelEditionDacTFM = currentTableModelEditionDacTFM;

		vetoableChangeListeners.fireVetoableChange("currentTableModelEditionDacTFM", oldcurrentTableModelEditionDacTFM, f);

		Vector targets = getClassListeners(oldcurrentTableModelEditionDacTFM, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTableModelEditionDacTFMVetoChg( this, oldcurrentTableModelEditionDacTFM, f);
			}
		}

		currentTableModelEditionDacTFM = f;

		doFirePropertyChange("currentTableModelEditionDacTFM", oldcurrentTableModelEditionDacTFM, f);
		targets = getClassListeners(oldcurrentTableModelEditionDacTFM, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTableModelEditionDacTFMPropChg( this, oldcurrentTableModelEditionDacTFM, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getCurrentTableModelEditionDacTFM( ) {
		return currentTableModelEditionDacTFM;
	}
	public void setCurrentTauxHF( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentTauxHF = currentTauxHF;
		Object oldcurrentTauxHFObj = new Integer(oldcurrentTauxHF);
		Object newcurrentTauxHFObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentTauxHF", oldcurrentTauxHFObj, newcurrentTauxHFObj);

		Vector targets = getClassListeners(oldcurrentTauxHFObj, newcurrentTauxHFObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTauxHFVetoChg( this, oldcurrentTauxHFObj, newcurrentTauxHFObj);
			}
		}

		currentTauxHF = i;

		doFirePropertyChange("currentTauxHF", oldcurrentTauxHFObj, newcurrentTauxHFObj);
		targets = getClassListeners(oldcurrentTauxHFObj, newcurrentTauxHFObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTauxHFPropChg( this, oldcurrentTauxHFObj, newcurrentTauxHFObj);
			}
		}
	}
	public int	getCurrentTauxHF( ) {
		return currentTauxHF;
	}
	public void setCurrentTauxRedresse( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentTauxRedresse = currentTauxRedresse;
		Object oldcurrentTauxRedresseObj = new Integer(oldcurrentTauxRedresse);
		Object newcurrentTauxRedresseObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentTauxRedresse", oldcurrentTauxRedresseObj, newcurrentTauxRedresseObj);

		Vector targets = getClassListeners(oldcurrentTauxRedresseObj, newcurrentTauxRedresseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTauxRedresseVetoChg( this, oldcurrentTauxRedresseObj, newcurrentTauxRedresseObj);
			}
		}

		currentTauxRedresse = i;

		doFirePropertyChange("currentTauxRedresse", oldcurrentTauxRedresseObj, newcurrentTauxRedresseObj);
		targets = getClassListeners(oldcurrentTauxRedresseObj, newcurrentTauxRedresseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTauxRedressePropChg( this, oldcurrentTauxRedresseObj, newcurrentTauxRedresseObj);
			}
		}
	}
	public int	getCurrentTauxRedresse( ) {
		return currentTauxRedresse;
	}
	public void setCurrentTypeDac( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentTypeDac = currentTypeDac;
		Object oldcurrentTypeDacObj = new Integer(oldcurrentTypeDac);
		Object newcurrentTypeDacObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentTypeDac", oldcurrentTypeDacObj, newcurrentTypeDacObj);

		Vector targets = getClassListeners(oldcurrentTypeDacObj, newcurrentTypeDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTypeDacVetoChg( this, oldcurrentTypeDacObj, newcurrentTypeDacObj);
			}
		}

		currentTypeDac = i;

		doFirePropertyChange("currentTypeDac", oldcurrentTypeDacObj, newcurrentTypeDacObj);
		targets = getClassListeners(oldcurrentTypeDacObj, newcurrentTypeDacObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTypeDacPropChg( this, oldcurrentTypeDacObj, newcurrentTypeDacObj);
			}
		}
	}
	public int	getCurrentTypeDac( ) {
		return currentTypeDac;
	}
	public Object	getCurrentTypeDacIndxVal(  ) throws AppliError {
		return Tables.getValForIndex( "M2kListTypeDac",
		"typeStr","cle", CURRENTTYPEDAC[currentTypeDac], false );
	}
	public DDefaultComboBoxModel	getCurrentTypeDacComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("M2kListTypeDac","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getCurrentTypeDacComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getCurrentTypeDacComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("M2kListTypeDac","typeStr");
			int currentSel = getCurrentTypeDac();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setCurrentTypeDacComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("M2kListTypeDac","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setCurrentTypeDac( currentSel );
	}

	public void setCurrentTypeFiltre( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentTypeFiltre = currentTypeFiltre;
		Object oldcurrentTypeFiltreObj = new Integer(oldcurrentTypeFiltre);
		Object newcurrentTypeFiltreObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentTypeFiltre", oldcurrentTypeFiltreObj, newcurrentTypeFiltreObj);

		Vector targets = getClassListeners(oldcurrentTypeFiltreObj, newcurrentTypeFiltreObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTypeFiltreVetoChg( this, oldcurrentTypeFiltreObj, newcurrentTypeFiltreObj);
			}
		}

		currentTypeFiltre = i;

		doFirePropertyChange("currentTypeFiltre", oldcurrentTypeFiltreObj, newcurrentTypeFiltreObj);
		targets = getClassListeners(oldcurrentTypeFiltreObj, newcurrentTypeFiltreObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTypeFiltrePropChg( this, oldcurrentTypeFiltreObj, newcurrentTypeFiltreObj);
			}
		}
	}
	public int	getCurrentTypeFiltre( ) {
		return currentTypeFiltre;
	}
	public Object	getCurrentTypeFiltreIndxVal(  ) throws AppliError {
		return Tables.getValForIndex( "CurrentTypeFiltre",
		"typeStr","cle", CURRENTTYPEFILTRE[currentTypeFiltre], false );
	}
	public DDefaultComboBoxModel	getCurrentTypeFiltreComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("CurrentTypeFiltre","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getCurrentTypeFiltreComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getCurrentTypeFiltreComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("CurrentTypeFiltre","typeStr");
			int currentSel = getCurrentTypeFiltre();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setCurrentTypeFiltreComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("CurrentTypeFiltre","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setCurrentTypeFiltre( currentSel );
	}

	public void setCurrentTypeFiltreIir( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentTypeFiltreIir = currentTypeFiltreIir;
		Object oldcurrentTypeFiltreIirObj = new Integer(oldcurrentTypeFiltreIir);
		Object newcurrentTypeFiltreIirObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentTypeFiltreIir", oldcurrentTypeFiltreIirObj, newcurrentTypeFiltreIirObj);

		Vector targets = getClassListeners(oldcurrentTypeFiltreIirObj, newcurrentTypeFiltreIirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTypeFiltreIirVetoChg( this, oldcurrentTypeFiltreIirObj, newcurrentTypeFiltreIirObj);
			}
		}

		currentTypeFiltreIir = i;

		doFirePropertyChange("currentTypeFiltreIir", oldcurrentTypeFiltreIirObj, newcurrentTypeFiltreIirObj);
		targets = getClassListeners(oldcurrentTypeFiltreIirObj, newcurrentTypeFiltreIirObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentTypeFiltreIirPropChg( this, oldcurrentTypeFiltreIirObj, newcurrentTypeFiltreIirObj);
			}
		}
	}
	public int	getCurrentTypeFiltreIir( ) {
		return currentTypeFiltreIir;
	}
	public Object	getCurrentTypeFiltreIirIndxVal(  ) throws AppliError {
		return Tables.getValForIndex( "CurrentTypeFiltreIir",
		"typeStr","cle", CURRENTTYPEFILTREIIR[currentTypeFiltreIir], false );
	}
	public DDefaultComboBoxModel	getCurrentTypeFiltreIirComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("CurrentTypeFiltreIir","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getCurrentTypeFiltreIirComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getCurrentTypeFiltreIirComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("CurrentTypeFiltreIir","typeStr");
			int currentSel = getCurrentTypeFiltreIir();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setCurrentTypeFiltreIirComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("CurrentTypeFiltreIir","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setCurrentTypeFiltreIir( currentSel );
	}

	public void setCurrentValFiltreAverageChannel( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentValFiltreAverageChannel = currentValFiltreAverageChannel;
		Object oldcurrentValFiltreAverageChannelObj = new Integer(oldcurrentValFiltreAverageChannel);
		Object newcurrentValFiltreAverageChannelObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentValFiltreAverageChannel", oldcurrentValFiltreAverageChannelObj, newcurrentValFiltreAverageChannelObj);

		Vector targets = getClassListeners(oldcurrentValFiltreAverageChannelObj, newcurrentValFiltreAverageChannelObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentValFiltreAverageChannelVetoChg( this, oldcurrentValFiltreAverageChannelObj, newcurrentValFiltreAverageChannelObj);
			}
		}

		currentValFiltreAverageChannel = i;

		doFirePropertyChange("currentValFiltreAverageChannel", oldcurrentValFiltreAverageChannelObj, newcurrentValFiltreAverageChannelObj);
		targets = getClassListeners(oldcurrentValFiltreAverageChannelObj, newcurrentValFiltreAverageChannelObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentValFiltreAverageChannelPropChg( this, oldcurrentValFiltreAverageChannelObj, newcurrentValFiltreAverageChannelObj);
			}
		}
	}
	public int	getCurrentValFiltreAverageChannel( ) {
		return currentValFiltreAverageChannel;
	}
	public Object	getCurrentValFiltreAverageChannelIndxVal(  ) throws AppliError {
		return Tables.getValForIndex( "M2kListValeurMoyenneCanaux",
		"typeStr","cle", CURRENTVALFILTREAVERAGECHANNEL[currentValFiltreAverageChannel], false );
	}
	public DDefaultComboBoxModel	getCurrentValFiltreAverageChannelComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("M2kListValeurMoyenneCanaux","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getCurrentValFiltreAverageChannelComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getCurrentValFiltreAverageChannelComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("M2kListValeurMoyenneCanaux","typeStr");
			int currentSel = getCurrentValFiltreAverageChannel();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setCurrentValFiltreAverageChannelComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("M2kListValeurMoyenneCanaux","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setCurrentValFiltreAverageChannel( currentSel );
	}

	public void setCurrentValFiltreMoyennage( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentValFiltreMoyennage = currentValFiltreMoyennage;
		Object oldcurrentValFiltreMoyennageObj = new Integer(oldcurrentValFiltreMoyennage);
		Object newcurrentValFiltreMoyennageObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentValFiltreMoyennage", oldcurrentValFiltreMoyennageObj, newcurrentValFiltreMoyennageObj);

		Vector targets = getClassListeners(oldcurrentValFiltreMoyennageObj, newcurrentValFiltreMoyennageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentValFiltreMoyennageVetoChg( this, oldcurrentValFiltreMoyennageObj, newcurrentValFiltreMoyennageObj);
			}
		}

		currentValFiltreMoyennage = i;

		doFirePropertyChange("currentValFiltreMoyennage", oldcurrentValFiltreMoyennageObj, newcurrentValFiltreMoyennageObj);
		targets = getClassListeners(oldcurrentValFiltreMoyennageObj, newcurrentValFiltreMoyennageObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentValFiltreMoyennagePropChg( this, oldcurrentValFiltreMoyennageObj, newcurrentValFiltreMoyennageObj);
			}
		}
	}
	public int	getCurrentValFiltreMoyennage( ) {
		return currentValFiltreMoyennage;
	}
	public void setCurrentValFiltreRedresse( int i ) {
		int oldcurrentValFiltreRedresse = currentValFiltreRedresse;
		Object oldcurrentValFiltreRedresseObj = new Integer(oldcurrentValFiltreRedresse);
		Object newcurrentValFiltreRedresseObj = new Integer(i);
		currentValFiltreRedresse = i;

		doFirePropertyChange("currentValFiltreRedresse", oldcurrentValFiltreRedresseObj, newcurrentValFiltreRedresseObj);
		Vector targets = getClassListeners(oldcurrentValFiltreRedresseObj, newcurrentValFiltreRedresseObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentValFiltreRedressePropChg( this, oldcurrentValFiltreRedresseObj, newcurrentValFiltreRedresseObj);
			}
		}
	}
	public int	getCurrentValFiltreRedresse( ) {
		return currentValFiltreRedresse;
	}
	public DDefaultComboBoxModel	getCurrentValFiltreRedresseComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("M2kListValeurRedresse","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getCurrentValFiltreRedresseComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getCurrentValFiltreRedresseComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("M2kListValeurRedresse","typeStr");
			int currentSel = getCurrentValFiltreRedresse();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setCurrentValFiltreRedresseComboValue( Object val ) {
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("M2kListValeurRedresse","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setCurrentValFiltreRedresse( currentSel );
	}

	public void setDacAnaAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacAnaAvailable = dacAnaAvailable;
		Object olddacAnaAvailableObj = Boolean.valueOf(olddacAnaAvailable);
		Object newdacAnaAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacAnaAvailable", olddacAnaAvailableObj, newdacAnaAvailableObj);

		Vector targets = getClassListeners(olddacAnaAvailableObj, newdacAnaAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacAnaAvailableVetoChg( this, olddacAnaAvailableObj, newdacAnaAvailableObj);
			}
		}

		dacAnaAvailable = b;

		doFirePropertyChange("dacAnaAvailable", olddacAnaAvailableObj, newdacAnaAvailableObj);
		targets = getClassListeners(olddacAnaAvailableObj, newdacAnaAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacAnaAvailablePropChg( this, olddacAnaAvailableObj, newdacAnaAvailableObj);
			}
		}
	}
	public boolean	getDacAnaAvailable( ) {
		return dacAnaAvailable;
	}
	public void setDacNumAfficheGain( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumAfficheGain = dacNumAfficheGain;
		Object olddacNumAfficheGainObj = Boolean.valueOf(olddacNumAfficheGain);
		Object newdacNumAfficheGainObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumAfficheGain", olddacNumAfficheGainObj, newdacNumAfficheGainObj);

		Vector targets = getClassListeners(olddacNumAfficheGainObj, newdacNumAfficheGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumAfficheGainVetoChg( this, olddacNumAfficheGainObj, newdacNumAfficheGainObj);
			}
		}

		dacNumAfficheGain = b;

		doFirePropertyChange("dacNumAfficheGain", olddacNumAfficheGainObj, newdacNumAfficheGainObj);
		targets = getClassListeners(olddacNumAfficheGainObj, newdacNumAfficheGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumAfficheGainPropChg( this, olddacNumAfficheGainObj, newdacNumAfficheGainObj);
			}
		}
	}
	public boolean	getDacNumAfficheGain( ) {
		return dacNumAfficheGain;
	}
	public void setDacNumAmplitudeNominale( double d )
			throws java.beans.PropertyVetoException
	{
		double olddacNumAmplitudeNominale = dacNumAmplitudeNominale;
		Object olddacNumAmplitudeNominaleObj = new Double(olddacNumAmplitudeNominale);
		Object newdacNumAmplitudeNominaleObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumAmplitudeNominale", olddacNumAmplitudeNominaleObj, newdacNumAmplitudeNominaleObj);

		Vector targets = getClassListeners(olddacNumAmplitudeNominaleObj, newdacNumAmplitudeNominaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumAmplitudeNominaleVetoChg( this, olddacNumAmplitudeNominaleObj, newdacNumAmplitudeNominaleObj);
			}
		}

		dacNumAmplitudeNominale = d;

		doFirePropertyChange("dacNumAmplitudeNominale", olddacNumAmplitudeNominaleObj, newdacNumAmplitudeNominaleObj);
		targets = getClassListeners(olddacNumAmplitudeNominaleObj, newdacNumAmplitudeNominaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumAmplitudeNominalePropChg( this, olddacNumAmplitudeNominaleObj, newdacNumAmplitudeNominaleObj);
			}
		}
	}
	public double	getDacNumAmplitudeNominale( ) {
		return dacNumAmplitudeNominale;
	}
	public void setDacNumAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumAvailable = dacNumAvailable;
		Object olddacNumAvailableObj = Boolean.valueOf(olddacNumAvailable);
		Object newdacNumAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumAvailable", olddacNumAvailableObj, newdacNumAvailableObj);

		Vector targets = getClassListeners(olddacNumAvailableObj, newdacNumAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumAvailableVetoChg( this, olddacNumAvailableObj, newdacNumAvailableObj);
			}
		}

		dacNumAvailable = b;

		doFirePropertyChange("dacNumAvailable", olddacNumAvailableObj, newdacNumAvailableObj);
		targets = getClassListeners(olddacNumAvailableObj, newdacNumAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumAvailablePropChg( this, olddacNumAvailableObj, newdacNumAvailableObj);
			}
		}
	}
	public boolean	getDacNumAvailable( ) {
		return dacNumAvailable;
	}
	public void setDacNumEnableMesureGain( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddacNumEnableMesureGain = dacNumEnableMesureGain;
		Object olddacNumEnableMesureGainObj = Boolean.valueOf(olddacNumEnableMesureGain);
		Object newdacNumEnableMesureGainObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("dacNumEnableMesureGain", olddacNumEnableMesureGainObj, newdacNumEnableMesureGainObj);

		Vector targets = getClassListeners(olddacNumEnableMesureGainObj, newdacNumEnableMesureGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumEnableMesureGainVetoChg( this, olddacNumEnableMesureGainObj, newdacNumEnableMesureGainObj);
			}
		}

		dacNumEnableMesureGain = b;

		doFirePropertyChange("dacNumEnableMesureGain", olddacNumEnableMesureGainObj, newdacNumEnableMesureGainObj);
		targets = getClassListeners(olddacNumEnableMesureGainObj, newdacNumEnableMesureGainObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumEnableMesureGainPropChg( this, olddacNumEnableMesureGainObj, newdacNumEnableMesureGainObj);
			}
		}
	}
	public boolean	getDacNumEnableMesureGain( ) {
		return dacNumEnableMesureGain;
	}
	public void setDacNumIndexPorte( int i )
			throws java.beans.PropertyVetoException
	{
		int olddacNumIndexPorte = dacNumIndexPorte;
		Object olddacNumIndexPorteObj = new Integer(olddacNumIndexPorte);
		Object newdacNumIndexPorteObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dacNumIndexPorte", olddacNumIndexPorteObj, newdacNumIndexPorteObj);

		Vector targets = getClassListeners(olddacNumIndexPorteObj, newdacNumIndexPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumIndexPorteVetoChg( this, olddacNumIndexPorteObj, newdacNumIndexPorteObj);
			}
		}

		dacNumIndexPorte = i;

		doFirePropertyChange("dacNumIndexPorte", olddacNumIndexPorteObj, newdacNumIndexPorteObj);
		targets = getClassListeners(olddacNumIndexPorteObj, newdacNumIndexPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumIndexPortePropChg( this, olddacNumIndexPorteObj, newdacNumIndexPorteObj);
			}
		}
	}
	public int	getDacNumIndexPorte( ) {
		return dacNumIndexPorte;
	}
	public void setDacNumNbTrous( int i )
			throws java.beans.PropertyVetoException
	{
		int olddacNumNbTrous = dacNumNbTrous;
		Object olddacNumNbTrousObj = new Integer(olddacNumNbTrous);
		Object newdacNumNbTrousObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dacNumNbTrous", olddacNumNbTrousObj, newdacNumNbTrousObj);

		Vector targets = getClassListeners(olddacNumNbTrousObj, newdacNumNbTrousObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumNbTrousVetoChg( this, olddacNumNbTrousObj, newdacNumNbTrousObj);
			}
		}

		dacNumNbTrous = i;

		doFirePropertyChange("dacNumNbTrous", olddacNumNbTrousObj, newdacNumNbTrousObj);
		targets = getClassListeners(olddacNumNbTrousObj, newdacNumNbTrousObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumNbTrousPropChg( this, olddacNumNbTrousObj, newdacNumNbTrousObj);
			}
		}
	}
	public int	getDacNumNbTrous( ) {
		return dacNumNbTrous;
	}
	public void setDacNumSoftIndexPorte( int i )
			throws java.beans.PropertyVetoException
	{
		int olddacNumSoftIndexPorte = dacNumSoftIndexPorte;
		Object olddacNumSoftIndexPorteObj = new Integer(olddacNumSoftIndexPorte);
		Object newdacNumSoftIndexPorteObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dacNumSoftIndexPorte", olddacNumSoftIndexPorteObj, newdacNumSoftIndexPorteObj);

		Vector targets = getClassListeners(olddacNumSoftIndexPorteObj, newdacNumSoftIndexPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumSoftIndexPorteVetoChg( this, olddacNumSoftIndexPorteObj, newdacNumSoftIndexPorteObj);
			}
		}

		dacNumSoftIndexPorte = i;

		doFirePropertyChange("dacNumSoftIndexPorte", olddacNumSoftIndexPorteObj, newdacNumSoftIndexPorteObj);
		targets = getClassListeners(olddacNumSoftIndexPorteObj, newdacNumSoftIndexPorteObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumSoftIndexPortePropChg( this, olddacNumSoftIndexPorteObj, newdacNumSoftIndexPorteObj);
			}
		}
	}
	public int	getDacNumSoftIndexPorte( ) {
		return dacNumSoftIndexPorte;
	}
	public void setDebugOutput( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddebugOutput = debugOutput;
		Object olddebugOutputObj = Boolean.valueOf(olddebugOutput);
		Object newdebugOutputObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("debugOutput", olddebugOutputObj, newdebugOutputObj);

		Vector targets = getClassListeners(olddebugOutputObj, newdebugOutputObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.debugOutputVetoChg( this, olddebugOutputObj, newdebugOutputObj);
			}
		}

		debugOutput = b;

		doFirePropertyChange("debugOutput", olddebugOutputObj, newdebugOutputObj);
		targets = getClassListeners(olddebugOutputObj, newdebugOutputObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.debugOutputPropChg( this, olddebugOutputObj, newdebugOutputObj);
			}
		}
	}
	public boolean	getDebugOutput( ) {
		return debugOutput;
	}
	public void setDebutCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddebutCurrentUnit = debutCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("debutCurrentUnit", olddebutCurrentUnit, s);

		Vector targets = getClassListeners(olddebutCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.debutCurrentUnitVetoChg( this, olddebutCurrentUnit, s);
			}
		}

		debutCurrentUnit = s;

		doFirePropertyChange("debutCurrentUnit", olddebutCurrentUnit, s);
		targets = getClassListeners(olddebutCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.debutCurrentUnitPropChg( this, olddebutCurrentUnit, s);
			}
		}
	}
	public String	getDebutCurrentUnit( ) {
		return debutCurrentUnit;
	}
	public void setDeltaTCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddeltaTCurrentUnit = deltaTCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("deltaTCurrentUnit", olddeltaTCurrentUnit, s);

		Vector targets = getClassListeners(olddeltaTCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.deltaTCurrentUnitVetoChg( this, olddeltaTCurrentUnit, s);
			}
		}

		deltaTCurrentUnit = s;

		doFirePropertyChange("deltaTCurrentUnit", olddeltaTCurrentUnit, s);
		targets = getClassListeners(olddeltaTCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.deltaTCurrentUnitPropChg( this, olddeltaTCurrentUnit, s);
			}
		}
	}
	public String	getDeltaTCurrentUnit( ) {
		return deltaTCurrentUnit;
	}
	public void setDeviceName( int i )
			throws java.beans.PropertyVetoException
	{
		int olddeviceName = deviceName;
		Object olddeviceNameObj = new Integer(olddeviceName);
		Object newdeviceNameObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("deviceName", olddeviceNameObj, newdeviceNameObj);

		Vector targets = getClassListeners(olddeviceNameObj, newdeviceNameObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.deviceNameVetoChg( this, olddeviceNameObj, newdeviceNameObj);
			}
		}

		deviceName = i;

		doFirePropertyChange("deviceName", olddeviceNameObj, newdeviceNameObj);
		targets = getClassListeners(olddeviceNameObj, newdeviceNameObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.deviceNamePropChg( this, olddeviceNameObj, newdeviceNameObj);
			}
		}
	}
	public int	getDeviceName( ) {
		return deviceName;
	}
	public void setDeviceType( int i )
			throws java.beans.PropertyVetoException
	{
		int olddeviceType = deviceType;
		Object olddeviceTypeObj = new Integer(olddeviceType);
		Object newdeviceTypeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("deviceType", olddeviceTypeObj, newdeviceTypeObj);

		Vector targets = getClassListeners(olddeviceTypeObj, newdeviceTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.deviceTypeVetoChg( this, olddeviceTypeObj, newdeviceTypeObj);
			}
		}

		deviceType = i;

		doFirePropertyChange("deviceType", olddeviceTypeObj, newdeviceTypeObj);
		targets = getClassListeners(olddeviceTypeObj, newdeviceTypeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.deviceTypePropChg( this, olddeviceTypeObj, newdeviceTypeObj);
			}
		}
	}
	public int	getDeviceType( ) {
		return deviceType;
	}
	public void setDistanceCourCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String olddistanceCourCurrentUnit = distanceCourCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("distanceCourCurrentUnit", olddistanceCourCurrentUnit, s);

		Vector targets = getClassListeners(olddistanceCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.distanceCourCurrentUnitVetoChg( this, olddistanceCourCurrentUnit, s);
			}
		}

		distanceCourCurrentUnit = s;

		doFirePropertyChange("distanceCourCurrentUnit", olddistanceCourCurrentUnit, s);
		targets = getClassListeners(olddistanceCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.distanceCourCurrentUnitPropChg( this, olddistanceCourCurrentUnit, s);
			}
		}
	}
	public String	getDistanceCourCurrentUnit( ) {
		return distanceCourCurrentUnit;
	}
	public void setDynamicAmplitude( int i )
			throws java.beans.PropertyVetoException
	{
		int olddynamicAmplitude = dynamicAmplitude;
		Object olddynamicAmplitudeObj = new Integer(olddynamicAmplitude);
		Object newdynamicAmplitudeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("dynamicAmplitude", olddynamicAmplitudeObj, newdynamicAmplitudeObj);

		Vector targets = getClassListeners(olddynamicAmplitudeObj, newdynamicAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dynamicAmplitudeVetoChg( this, olddynamicAmplitudeObj, newdynamicAmplitudeObj);
			}
		}

		dynamicAmplitude = i;

		doFirePropertyChange("dynamicAmplitude", olddynamicAmplitudeObj, newdynamicAmplitudeObj);
		targets = getClassListeners(olddynamicAmplitudeObj, newdynamicAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dynamicAmplitudePropChg( this, olddynamicAmplitudeObj, newdynamicAmplitudeObj);
			}
		}
	}
	public int	getDynamicAmplitude( ) {
		return dynamicAmplitude;
	}
	public void setFiltreSoustractionEnabledCour( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldfiltreSoustractionEnabledCour = filtreSoustractionEnabledCour;
		Object oldfiltreSoustractionEnabledCourObj = Boolean.valueOf(oldfiltreSoustractionEnabledCour);
		Object newfiltreSoustractionEnabledCourObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("filtreSoustractionEnabledCour", oldfiltreSoustractionEnabledCourObj, newfiltreSoustractionEnabledCourObj);

		Vector targets = getClassListeners(oldfiltreSoustractionEnabledCourObj, newfiltreSoustractionEnabledCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.filtreSoustractionEnabledCourVetoChg( this, oldfiltreSoustractionEnabledCourObj, newfiltreSoustractionEnabledCourObj);
			}
		}

		filtreSoustractionEnabledCour = b;

		doFirePropertyChange("filtreSoustractionEnabledCour", oldfiltreSoustractionEnabledCourObj, newfiltreSoustractionEnabledCourObj);
		targets = getClassListeners(oldfiltreSoustractionEnabledCourObj, newfiltreSoustractionEnabledCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.filtreSoustractionEnabledCourPropChg( this, oldfiltreSoustractionEnabledCourObj, newfiltreSoustractionEnabledCourObj);
			}
		}
	}
	public boolean	getFiltreSoustractionEnabledCour( ) {
		return filtreSoustractionEnabledCour;
	}
	public void setFiltresFIRAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldfiltresFIRAvailable = filtresFIRAvailable;
		Object oldfiltresFIRAvailableObj = Boolean.valueOf(oldfiltresFIRAvailable);
		Object newfiltresFIRAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("filtresFIRAvailable", oldfiltresFIRAvailableObj, newfiltresFIRAvailableObj);

		Vector targets = getClassListeners(oldfiltresFIRAvailableObj, newfiltresFIRAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.filtresFIRAvailableVetoChg( this, oldfiltresFIRAvailableObj, newfiltresFIRAvailableObj);
			}
		}

		filtresFIRAvailable = b;

		doFirePropertyChange("filtresFIRAvailable", oldfiltresFIRAvailableObj, newfiltresFIRAvailableObj);
		targets = getClassListeners(oldfiltresFIRAvailableObj, newfiltresFIRAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.filtresFIRAvailablePropChg( this, oldfiltresFIRAvailableObj, newfiltresFIRAvailableObj);
			}
		}
	}
	public boolean	getFiltresFIRAvailable( ) {
		return filtresFIRAvailable;
	}
	public void setFinCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldfinCurrentUnit = finCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("finCurrentUnit", oldfinCurrentUnit, s);

		Vector targets = getClassListeners(oldfinCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.finCurrentUnitVetoChg( this, oldfinCurrentUnit, s);
			}
		}

		finCurrentUnit = s;

		doFirePropertyChange("finCurrentUnit", oldfinCurrentUnit, s);
		targets = getClassListeners(oldfinCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.finCurrentUnitPropChg( this, oldfinCurrentUnit, s);
			}
		}
	}
	public String	getFinCurrentUnit( ) {
		return finCurrentUnit;
	}
	public void setFrequenceTirCour( int i )
			throws java.beans.PropertyVetoException
	{
		int oldfrequenceTirCour = frequenceTirCour;
		Object oldfrequenceTirCourObj = new Integer(oldfrequenceTirCour);
		Object newfrequenceTirCourObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("frequenceTirCour", oldfrequenceTirCourObj, newfrequenceTirCourObj);

		Vector targets = getClassListeners(oldfrequenceTirCourObj, newfrequenceTirCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.frequenceTirCourVetoChg( this, oldfrequenceTirCourObj, newfrequenceTirCourObj);
			}
		}

		frequenceTirCour = i;

		doFirePropertyChange("frequenceTirCour", oldfrequenceTirCourObj, newfrequenceTirCourObj);
		targets = getClassListeners(oldfrequenceTirCourObj, newfrequenceTirCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.frequenceTirCourPropChg( this, oldfrequenceTirCourObj, newfrequenceTirCourObj);
			}
		}
	}
	public int	getFrequenceTirCour( ) {
		return frequenceTirCour;
	}
	public fr.ralbetor.javax.units.DUnit getFrequenceTirCourUnit ( ) {
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_hertz");
		return u;
	}
	public void setFrequenceTirCourCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldfrequenceTirCourCurrentUnit = frequenceTirCourCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("frequenceTirCourCurrentUnit", oldfrequenceTirCourCurrentUnit, s);

		Vector targets = getClassListeners(oldfrequenceTirCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.frequenceTirCourCurrentUnitVetoChg( this, oldfrequenceTirCourCurrentUnit, s);
			}
		}

		frequenceTirCourCurrentUnit = s;

		doFirePropertyChange("frequenceTirCourCurrentUnit", oldfrequenceTirCourCurrentUnit, s);
		targets = getClassListeners(oldfrequenceTirCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.frequenceTirCourCurrentUnitPropChg( this, oldfrequenceTirCourCurrentUnit, s);
			}
		}
	}
	public String	getFrequenceTirCourCurrentUnit( ) {
		return frequenceTirCourCurrentUnit;
	}
	public void setGainBalayageCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainBalayageCour = gainBalayageCour;
		Object oldgainBalayageCourObj = new Double(oldgainBalayageCour);
		Object newgainBalayageCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainBalayageCour", oldgainBalayageCourObj, newgainBalayageCourObj);

		Vector targets = getClassListeners(oldgainBalayageCourObj, newgainBalayageCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainBalayageCourVetoChg( this, oldgainBalayageCourObj, newgainBalayageCourObj);
			}
		}

		gainBalayageCour = d;

		doFirePropertyChange("gainBalayageCour", oldgainBalayageCourObj, newgainBalayageCourObj);
		targets = getClassListeners(oldgainBalayageCourObj, newgainBalayageCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainBalayageCourPropChg( this, oldgainBalayageCourObj, newgainBalayageCourObj);
			}
		}
	}
	public double	getGainBalayageCour( ) {
		return gainBalayageCour;
	}
	public DataRange getGainBalayageCourDataRange ( ) throws AppliError {
		 return new DoubleRange("[-infinity infinity]");
	}
	public fr.ralbetor.javax.units.DUnit getGainBalayageCourUnit ( ) {
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_decibel");
		return u;
	}
	public void setGainBalayageCourCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldgainBalayageCourCurrentUnit = gainBalayageCourCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("gainBalayageCourCurrentUnit", oldgainBalayageCourCurrentUnit, s);

		Vector targets = getClassListeners(oldgainBalayageCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainBalayageCourCurrentUnitVetoChg( this, oldgainBalayageCourCurrentUnit, s);
			}
		}

		gainBalayageCourCurrentUnit = s;

		doFirePropertyChange("gainBalayageCourCurrentUnit", oldgainBalayageCourCurrentUnit, s);
		targets = getClassListeners(oldgainBalayageCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainBalayageCourCurrentUnitPropChg( this, oldgainBalayageCourCurrentUnit, s);
			}
		}
	}
	public String	getGainBalayageCourCurrentUnit( ) {
		return gainBalayageCourCurrentUnit;
	}
	public void setGainComplementaireCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainComplementaireCour = gainComplementaireCour;
		Object oldgainComplementaireCourObj = new Double(oldgainComplementaireCour);
		Object newgainComplementaireCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainComplementaireCour", oldgainComplementaireCourObj, newgainComplementaireCourObj);

		Vector targets = getClassListeners(oldgainComplementaireCourObj, newgainComplementaireCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainComplementaireCourVetoChg( this, oldgainComplementaireCourObj, newgainComplementaireCourObj);
			}
		}

		gainComplementaireCour = d;

		doFirePropertyChange("gainComplementaireCour", oldgainComplementaireCourObj, newgainComplementaireCourObj);
		targets = getClassListeners(oldgainComplementaireCourObj, newgainComplementaireCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainComplementaireCourPropChg( this, oldgainComplementaireCourObj, newgainComplementaireCourObj);
			}
		}
	}
	public double	getGainComplementaireCour( ) {
		return gainComplementaireCour;
	}
	public void setGainComplementaireCourCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldgainComplementaireCourCurrentUnit = gainComplementaireCourCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("gainComplementaireCourCurrentUnit", oldgainComplementaireCourCurrentUnit, s);

		Vector targets = getClassListeners(oldgainComplementaireCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainComplementaireCourCurrentUnitVetoChg( this, oldgainComplementaireCourCurrentUnit, s);
			}
		}

		gainComplementaireCourCurrentUnit = s;

		doFirePropertyChange("gainComplementaireCourCurrentUnit", oldgainComplementaireCourCurrentUnit, s);
		targets = getClassListeners(oldgainComplementaireCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainComplementaireCourCurrentUnitPropChg( this, oldgainComplementaireCourCurrentUnit, s);
			}
		}
	}
	public String	getGainComplementaireCourCurrentUnit( ) {
		return gainComplementaireCourCurrentUnit;
	}
	public void setGainNumeriqueCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainNumeriqueCour = gainNumeriqueCour;
		Object oldgainNumeriqueCourObj = new Double(oldgainNumeriqueCour);
		Object newgainNumeriqueCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainNumeriqueCour", oldgainNumeriqueCourObj, newgainNumeriqueCourObj);

		Vector targets = getClassListeners(oldgainNumeriqueCourObj, newgainNumeriqueCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainNumeriqueCourVetoChg( this, oldgainNumeriqueCourObj, newgainNumeriqueCourObj);
			}
		}

		gainNumeriqueCour = d;

		doFirePropertyChange("gainNumeriqueCour", oldgainNumeriqueCourObj, newgainNumeriqueCourObj);
		targets = getClassListeners(oldgainNumeriqueCourObj, newgainNumeriqueCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainNumeriqueCourPropChg( this, oldgainNumeriqueCourObj, newgainNumeriqueCourObj);
			}
		}
	}
	public double	getGainNumeriqueCour( ) {
		return gainNumeriqueCour;
	}
	public void setHauteurCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldhauteurCurrentUnit = hauteurCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("hauteurCurrentUnit", oldhauteurCurrentUnit, s);

		Vector targets = getClassListeners(oldhauteurCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.hauteurCurrentUnitVetoChg( this, oldhauteurCurrentUnit, s);
			}
		}

		hauteurCurrentUnit = s;

		doFirePropertyChange("hauteurCurrentUnit", oldhauteurCurrentUnit, s);
		targets = getClassListeners(oldhauteurCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.hauteurCurrentUnitPropChg( this, oldhauteurCurrentUnit, s);
			}
		}
	}
	public String	getHauteurCurrentUnit( ) {
		return hauteurCurrentUnit;
	}
	public void setIndiceMechanicalReferenceColonne( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindiceMechanicalReferenceColonne = indiceMechanicalReferenceColonne;
		Object oldindiceMechanicalReferenceColonneObj = new Integer(oldindiceMechanicalReferenceColonne);
		Object newindiceMechanicalReferenceColonneObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indiceMechanicalReferenceColonne", oldindiceMechanicalReferenceColonneObj, newindiceMechanicalReferenceColonneObj);

		Vector targets = getClassListeners(oldindiceMechanicalReferenceColonneObj, newindiceMechanicalReferenceColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.indiceMechanicalReferenceColonneVetoChg( this, oldindiceMechanicalReferenceColonneObj, newindiceMechanicalReferenceColonneObj);
			}
		}

		indiceMechanicalReferenceColonne = i;

		doFirePropertyChange("indiceMechanicalReferenceColonne", oldindiceMechanicalReferenceColonneObj, newindiceMechanicalReferenceColonneObj);
		targets = getClassListeners(oldindiceMechanicalReferenceColonneObj, newindiceMechanicalReferenceColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.indiceMechanicalReferenceColonnePropChg( this, oldindiceMechanicalReferenceColonneObj, newindiceMechanicalReferenceColonneObj);
			}
		}
	}
	public int	getIndiceMechanicalReferenceColonne( ) {
		return indiceMechanicalReferenceColonne;
	}
	public void setIndiceMechanicalReferenceLigne( int i )
			throws java.beans.PropertyVetoException
	{
		int oldindiceMechanicalReferenceLigne = indiceMechanicalReferenceLigne;
		Object oldindiceMechanicalReferenceLigneObj = new Integer(oldindiceMechanicalReferenceLigne);
		Object newindiceMechanicalReferenceLigneObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("indiceMechanicalReferenceLigne", oldindiceMechanicalReferenceLigneObj, newindiceMechanicalReferenceLigneObj);

		Vector targets = getClassListeners(oldindiceMechanicalReferenceLigneObj, newindiceMechanicalReferenceLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.indiceMechanicalReferenceLigneVetoChg( this, oldindiceMechanicalReferenceLigneObj, newindiceMechanicalReferenceLigneObj);
			}
		}

		indiceMechanicalReferenceLigne = i;

		doFirePropertyChange("indiceMechanicalReferenceLigne", oldindiceMechanicalReferenceLigneObj, newindiceMechanicalReferenceLigneObj);
		targets = getClassListeners(oldindiceMechanicalReferenceLigneObj, newindiceMechanicalReferenceLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.indiceMechanicalReferenceLignePropChg( this, oldindiceMechanicalReferenceLigneObj, newindiceMechanicalReferenceLigneObj);
			}
		}
	}
	public int	getIndiceMechanicalReferenceLigne( ) {
		return indiceMechanicalReferenceLigne;
	}
	public void setIsMultiRaf( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisMultiRaf = isMultiRaf;
		Object oldisMultiRafObj = Boolean.valueOf(oldisMultiRaf);
		Object newisMultiRafObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isMultiRaf", oldisMultiRafObj, newisMultiRafObj);

		Vector targets = getClassListeners(oldisMultiRafObj, newisMultiRafObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.isMultiRafVetoChg( this, oldisMultiRafObj, newisMultiRafObj);
			}
		}

		isMultiRaf = b;

		doFirePropertyChange("isMultiRaf", oldisMultiRafObj, newisMultiRafObj);
		targets = getClassListeners(oldisMultiRafObj, newisMultiRafObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.isMultiRafPropChg( this, oldisMultiRafObj, newisMultiRafObj);
			}
		}
	}
	public boolean	getIsMultiRaf( ) {
		return isMultiRaf;
	}
	public void setIsMultiSalvo( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldisMultiSalvo = isMultiSalvo;
		Object oldisMultiSalvoObj = Boolean.valueOf(oldisMultiSalvo);
		Object newisMultiSalvoObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("isMultiSalvo", oldisMultiSalvoObj, newisMultiSalvoObj);

		Vector targets = getClassListeners(oldisMultiSalvoObj, newisMultiSalvoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.isMultiSalvoVetoChg( this, oldisMultiSalvoObj, newisMultiSalvoObj);
			}
		}

		isMultiSalvo = b;

		doFirePropertyChange("isMultiSalvo", oldisMultiSalvoObj, newisMultiSalvoObj);
		targets = getClassListeners(oldisMultiSalvoObj, newisMultiSalvoObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.isMultiSalvoPropChg( this, oldisMultiSalvoObj, newisMultiSalvoObj);
			}
		}
	}
	public boolean	getIsMultiSalvo( ) {
		return isMultiSalvo;
	}
	public void setLargeurCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlargeurCurrentUnit = largeurCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("largeurCurrentUnit", oldlargeurCurrentUnit, s);

		Vector targets = getClassListeners(oldlargeurCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.largeurCurrentUnitVetoChg( this, oldlargeurCurrentUnit, s);
			}
		}

		largeurCurrentUnit = s;

		doFirePropertyChange("largeurCurrentUnit", oldlargeurCurrentUnit, s);
		targets = getClassListeners(oldlargeurCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.largeurCurrentUnitPropChg( this, oldlargeurCurrentUnit, s);
			}
		}
	}
	public String	getLargeurCurrentUnit( ) {
		return largeurCurrentUnit;
	}
	public void setLongueurNumerisationCourShortDescription( String s ) {
		String oldlongueurNumerisationCourShortDescription = longueurNumerisationCourShortDescription;
		longueurNumerisationCourShortDescription = s;

		doFirePropertyChange("longueurNumerisationCourShortDescription", oldlongueurNumerisationCourShortDescription, s);
		Vector targets = getClassListeners(oldlongueurNumerisationCourShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.longueurNumerisationCourShortDescriptionPropChg( this, oldlongueurNumerisationCourShortDescription, s);
			}
		}
	}
	public String	getLongueurNumerisationCourShortDescription( ) {
		return longueurNumerisationCourShortDescription;
	}
	public void setLongueurNumerisationCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldlongueurNumerisationCour = longueurNumerisationCour;
		Object oldlongueurNumerisationCourObj = new Double(oldlongueurNumerisationCour);
		Object newlongueurNumerisationCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("longueurNumerisationCour", oldlongueurNumerisationCourObj, newlongueurNumerisationCourObj);

		Vector targets = getClassListeners(oldlongueurNumerisationCourObj, newlongueurNumerisationCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.longueurNumerisationCourVetoChg( this, oldlongueurNumerisationCourObj, newlongueurNumerisationCourObj);
			}
		}

		longueurNumerisationCour = d;

		doFirePropertyChange("longueurNumerisationCour", oldlongueurNumerisationCourObj, newlongueurNumerisationCourObj);
		targets = getClassListeners(oldlongueurNumerisationCourObj, newlongueurNumerisationCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.longueurNumerisationCourPropChg( this, oldlongueurNumerisationCourObj, newlongueurNumerisationCourObj);
			}
		}
	}
	public double	getLongueurNumerisationCour( ) {
		return longueurNumerisationCour;
	}
	public String getLongueurNumerisationCourFormatStr( ) {
		return "0.00";
	}
	public DataRange getLongueurNumerisationCourDataRange ( ) throws AppliError {
		 return new DoubleRange("[0 infinity]");
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getLongueurNumerisationCourPreviousValue ( ) {
		try {
			DoubleRange r = (DoubleRange)getLongueurNumerisationCourDataRange();
			double min = r.getMin();
			double cour = getLongueurNumerisationCour();
			if( cour == min )
				return null;
			double next = computeLongueurNumerisationCourIncrementalValue( cour, false);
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
	public Object getLongueurNumerisationCourNextValue ( ) {
		try {
			DoubleRange r = (DoubleRange)getLongueurNumerisationCourDataRange();
			double max = r.getMax();
			double cour = getLongueurNumerisationCour();
			if( cour == max )
				return null;
			double next = computeLongueurNumerisationCourIncrementalValue( cour, true);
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
	protected double getLongueurNumerisationCourIncrementalStep() {
		return 1;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected double computeLongueurNumerisationCourIncrementalValue(double cour, boolean plus) {
		double step = getLongueurNumerisationCourIncrementalStep();
		double next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}
	public fr.ralbetor.javax.units.DUnit getLongueurNumerisationCourUnit ( ) {
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_microsecond");
		return u;
	}
	public void setLongueurNumerisationCourCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldlongueurNumerisationCourCurrentUnit = longueurNumerisationCourCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("longueurNumerisationCourCurrentUnit", oldlongueurNumerisationCourCurrentUnit, s);

		Vector targets = getClassListeners(oldlongueurNumerisationCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.longueurNumerisationCourCurrentUnitVetoChg( this, oldlongueurNumerisationCourCurrentUnit, s);
			}
		}

		longueurNumerisationCourCurrentUnit = s;

		doFirePropertyChange("longueurNumerisationCourCurrentUnit", oldlongueurNumerisationCourCurrentUnit, s);
		targets = getClassListeners(oldlongueurNumerisationCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.longueurNumerisationCourCurrentUnitPropChg( this, oldlongueurNumerisationCourCurrentUnit, s);
			}
		}
	}
	public String	getLongueurNumerisationCourCurrentUnit( ) {
		return longueurNumerisationCourCurrentUnit;
	}
	public void setLongueurNumerisationParRafale( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldlongueurNumerisationParRafale = longueurNumerisationParRafale;
		Object oldlongueurNumerisationParRafaleObj = Boolean.valueOf(oldlongueurNumerisationParRafale);
		Object newlongueurNumerisationParRafaleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("longueurNumerisationParRafale", oldlongueurNumerisationParRafaleObj, newlongueurNumerisationParRafaleObj);

		Vector targets = getClassListeners(oldlongueurNumerisationParRafaleObj, newlongueurNumerisationParRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.longueurNumerisationParRafaleVetoChg( this, oldlongueurNumerisationParRafaleObj, newlongueurNumerisationParRafaleObj);
			}
		}

		longueurNumerisationParRafale = b;

		doFirePropertyChange("longueurNumerisationParRafale", oldlongueurNumerisationParRafaleObj, newlongueurNumerisationParRafaleObj);
		targets = getClassListeners(oldlongueurNumerisationParRafaleObj, newlongueurNumerisationParRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.longueurNumerisationParRafalePropChg( this, oldlongueurNumerisationParRafaleObj, newlongueurNumerisationParRafaleObj);
			}
		}
	}
	public boolean	getLongueurNumerisationParRafale( ) {
		return longueurNumerisationParRafale;
	}
	public void setMaterialNameCour( String s )
			throws java.beans.PropertyVetoException
	{
		String oldmaterialNameCour = materialNameCour;

		vetoableChangeListeners.fireVetoableChange("materialNameCour", oldmaterialNameCour, s);

		Vector targets = getClassListeners(oldmaterialNameCour, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.materialNameCourVetoChg( this, oldmaterialNameCour, s);
			}
		}

		materialNameCour = s;

		doFirePropertyChange("materialNameCour", oldmaterialNameCour, s);
		targets = getClassListeners(oldmaterialNameCour, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.materialNameCourPropChg( this, oldmaterialNameCour, s);
			}
		}
	}
	public String	getMaterialNameCour( ) {
		return materialNameCour;
	}
	public void setModeEnveloppeCour( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldmodeEnveloppeCour = modeEnveloppeCour;
		Object oldmodeEnveloppeCourObj = Boolean.valueOf(oldmodeEnveloppeCour);
		Object newmodeEnveloppeCourObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("modeEnveloppeCour", oldmodeEnveloppeCourObj, newmodeEnveloppeCourObj);

		Vector targets = getClassListeners(oldmodeEnveloppeCourObj, newmodeEnveloppeCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.modeEnveloppeCourVetoChg( this, oldmodeEnveloppeCourObj, newmodeEnveloppeCourObj);
			}
		}

		modeEnveloppeCour = b;

		doFirePropertyChange("modeEnveloppeCour", oldmodeEnveloppeCourObj, newmodeEnveloppeCourObj);
		targets = getClassListeners(oldmodeEnveloppeCourObj, newmodeEnveloppeCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.modeEnveloppeCourPropChg( this, oldmodeEnveloppeCourObj, newmodeEnveloppeCourObj);
			}
		}
	}
	public boolean	getModeEnveloppeCour( ) {
		return modeEnveloppeCour;
	}
	public void setModeRedresseCour( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldmodeRedresseCour = modeRedresseCour;
		Object oldmodeRedresseCourObj = Boolean.valueOf(oldmodeRedresseCour);
		Object newmodeRedresseCourObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("modeRedresseCour", oldmodeRedresseCourObj, newmodeRedresseCourObj);

		Vector targets = getClassListeners(oldmodeRedresseCourObj, newmodeRedresseCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.modeRedresseCourVetoChg( this, oldmodeRedresseCourObj, newmodeRedresseCourObj);
			}
		}

		modeRedresseCour = b;

		doFirePropertyChange("modeRedresseCour", oldmodeRedresseCourObj, newmodeRedresseCourObj);
		targets = getClassListeners(oldmodeRedresseCourObj, newmodeRedresseCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.modeRedresseCourPropChg( this, oldmodeRedresseCourObj, newmodeRedresseCourObj);
			}
		}
	}
	public boolean	getModeRedresseCour( ) {
		return modeRedresseCour;
	}
	public void setModeRedresseCourEnableValue( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldmodeRedresseCourEnableValue = modeRedresseCourEnableValue;
		Object oldmodeRedresseCourEnableValueObj = Boolean.valueOf(oldmodeRedresseCourEnableValue);
		Object newmodeRedresseCourEnableValueObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("modeRedresseCourEnableValue", oldmodeRedresseCourEnableValueObj, newmodeRedresseCourEnableValueObj);

		Vector targets = getClassListeners(oldmodeRedresseCourEnableValueObj, newmodeRedresseCourEnableValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.modeRedresseCourEnableValueVetoChg( this, oldmodeRedresseCourEnableValueObj, newmodeRedresseCourEnableValueObj);
			}
		}

		modeRedresseCourEnableValue = b;

		doFirePropertyChange("modeRedresseCourEnableValue", oldmodeRedresseCourEnableValueObj, newmodeRedresseCourEnableValueObj);
		targets = getClassListeners(oldmodeRedresseCourEnableValueObj, newmodeRedresseCourEnableValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.modeRedresseCourEnableValuePropChg( this, oldmodeRedresseCourEnableValueObj, newmodeRedresseCourEnableValueObj);
			}
		}
	}
	public boolean	getModeRedresseCourEnableValue( ) {
		return modeRedresseCourEnableValue;
	}
	public void setNbSignauxTotal( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbSignauxTotal = nbSignauxTotal;
		Object oldnbSignauxTotalObj = new Integer(oldnbSignauxTotal);
		Object newnbSignauxTotalObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbSignauxTotal", oldnbSignauxTotalObj, newnbSignauxTotalObj);

		Vector targets = getClassListeners(oldnbSignauxTotalObj, newnbSignauxTotalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.nbSignauxTotalVetoChg( this, oldnbSignauxTotalObj, newnbSignauxTotalObj);
			}
		}

		nbSignauxTotal = i;

		doFirePropertyChange("nbSignauxTotal", oldnbSignauxTotalObj, newnbSignauxTotalObj);
		targets = getClassListeners(oldnbSignauxTotalObj, newnbSignauxTotalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.nbSignauxTotalPropChg( this, oldnbSignauxTotalObj, newnbSignauxTotalObj);
			}
		}
	}
	public int	getNbSignauxTotal( ) {
		return nbSignauxTotal;
	}
	public void setNbTirsTotal( int i )
			throws java.beans.PropertyVetoException
	{
		int oldnbTirsTotal = nbTirsTotal;
		Object oldnbTirsTotalObj = new Integer(oldnbTirsTotal);
		Object newnbTirsTotalObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("nbTirsTotal", oldnbTirsTotalObj, newnbTirsTotalObj);

		Vector targets = getClassListeners(oldnbTirsTotalObj, newnbTirsTotalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.nbTirsTotalVetoChg( this, oldnbTirsTotalObj, newnbTirsTotalObj);
			}
		}

		nbTirsTotal = i;

		doFirePropertyChange("nbTirsTotal", oldnbTirsTotalObj, newnbTirsTotalObj);
		targets = getClassListeners(oldnbTirsTotalObj, newnbTirsTotalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.nbTirsTotalPropChg( this, oldnbTirsTotalObj, newnbTirsTotalObj);
			}
		}
	}
	public int	getNbTirsTotal( ) {
		return nbTirsTotal;
	}
	public void setOffsetCartoColonne( float f )
			throws java.beans.PropertyVetoException
	{
		float oldoffsetCartoColonne = offsetCartoColonne;
		Object oldoffsetCartoColonneObj = new Float(oldoffsetCartoColonne);
		Object newoffsetCartoColonneObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("offsetCartoColonne", oldoffsetCartoColonneObj, newoffsetCartoColonneObj);

		Vector targets = getClassListeners(oldoffsetCartoColonneObj, newoffsetCartoColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.offsetCartoColonneVetoChg( this, oldoffsetCartoColonneObj, newoffsetCartoColonneObj);
			}
		}

		offsetCartoColonne = f;

		doFirePropertyChange("offsetCartoColonne", oldoffsetCartoColonneObj, newoffsetCartoColonneObj);
		targets = getClassListeners(oldoffsetCartoColonneObj, newoffsetCartoColonneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.offsetCartoColonnePropChg( this, oldoffsetCartoColonneObj, newoffsetCartoColonneObj);
			}
		}
	}
	public float	getOffsetCartoColonne( ) {
		return offsetCartoColonne;
	}
	public void setOffsetCartoLigne( float f )
			throws java.beans.PropertyVetoException
	{
		float oldoffsetCartoLigne = offsetCartoLigne;
		Object oldoffsetCartoLigneObj = new Float(oldoffsetCartoLigne);
		Object newoffsetCartoLigneObj = new Float(f);

		vetoableChangeListeners.fireVetoableChange("offsetCartoLigne", oldoffsetCartoLigneObj, newoffsetCartoLigneObj);

		Vector targets = getClassListeners(oldoffsetCartoLigneObj, newoffsetCartoLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.offsetCartoLigneVetoChg( this, oldoffsetCartoLigneObj, newoffsetCartoLigneObj);
			}
		}

		offsetCartoLigne = f;

		doFirePropertyChange("offsetCartoLigne", oldoffsetCartoLigneObj, newoffsetCartoLigneObj);
		targets = getClassListeners(oldoffsetCartoLigneObj, newoffsetCartoLigneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.offsetCartoLignePropChg( this, oldoffsetCartoLigneObj, newoffsetCartoLigneObj);
			}
		}
	}
	public float	getOffsetCartoLigne( ) {
		return offsetCartoLigne;
	}
	public void setRetardNumerisationCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldretardNumerisationCour = retardNumerisationCour;
		Object oldretardNumerisationCourObj = new Double(oldretardNumerisationCour);
		Object newretardNumerisationCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("retardNumerisationCour", oldretardNumerisationCourObj, newretardNumerisationCourObj);

		Vector targets = getClassListeners(oldretardNumerisationCourObj, newretardNumerisationCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.retardNumerisationCourVetoChg( this, oldretardNumerisationCourObj, newretardNumerisationCourObj);
			}
		}

		retardNumerisationCour = d;

		doFirePropertyChange("retardNumerisationCour", oldretardNumerisationCourObj, newretardNumerisationCourObj);
		targets = getClassListeners(oldretardNumerisationCourObj, newretardNumerisationCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.retardNumerisationCourPropChg( this, oldretardNumerisationCourObj, newretardNumerisationCourObj);
			}
		}
	}
	public double	getRetardNumerisationCour( ) {
		return retardNumerisationCour;
	}
	public String getRetardNumerisationCourFormatStr( ) {
		return "0.00";
	}
	public DataRange getRetardNumerisationCourDataRange ( ) throws AppliError {
		 return new DoubleRange("[0 infinity]");
	}
	/**
	 * obtenir la valeur précédente pour la variable
	 *<p>support propriété fr.ralbetor.java.beans.PropertyName.PREVIOUS_VALUE
	 * @return la valeur précédente ou null si pas de valeur précédente
	 */
	public Object getRetardNumerisationCourPreviousValue ( ) {
		try {
			DoubleRange r = (DoubleRange)getRetardNumerisationCourDataRange();
			double min = r.getMin();
			double cour = getRetardNumerisationCour();
			if( cour == min )
				return null;
			double next = computeRetardNumerisationCourIncrementalValue( cour, false);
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
	public Object getRetardNumerisationCourNextValue ( ) {
		try {
			DoubleRange r = (DoubleRange)getRetardNumerisationCourDataRange();
			double max = r.getMax();
			double cour = getRetardNumerisationCour();
			if( cour == max )
				return null;
			double next = computeRetardNumerisationCourIncrementalValue( cour, true);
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
	protected double getRetardNumerisationCourIncrementalStep() {
		return 1;
	}
	/**
	 * obtenir la valeur suivante (ou précédente) pour la variable
	 * @param cour valeur courante
	 * @param plus true pour valeur suivante, false pour précédente
	 * @return la valeur suivante (ou précédente)
	 */
	protected double computeRetardNumerisationCourIncrementalValue(double cour, boolean plus) {
		double step = getRetardNumerisationCourIncrementalStep();
		double next = cour;
		if(plus)
			next += step;
		else
			next -= step;
		return next;
	}
	public fr.ralbetor.javax.units.DUnit getRetardNumerisationCourUnit ( ) {
		fr.ralbetor.javax.units.DUnit u = 
			fr.ralbetor.javax.units.UnitsManagerFactory.getCurrentUnitsManager().getUnitDB().getUnit("U_microsecond");
		return u;
	}
	public void setRetardNumerisationCourCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldretardNumerisationCourCurrentUnit = retardNumerisationCourCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("retardNumerisationCourCurrentUnit", oldretardNumerisationCourCurrentUnit, s);

		Vector targets = getClassListeners(oldretardNumerisationCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.retardNumerisationCourCurrentUnitVetoChg( this, oldretardNumerisationCourCurrentUnit, s);
			}
		}

		retardNumerisationCourCurrentUnit = s;

		doFirePropertyChange("retardNumerisationCourCurrentUnit", oldretardNumerisationCourCurrentUnit, s);
		targets = getClassListeners(oldretardNumerisationCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.retardNumerisationCourCurrentUnitPropChg( this, oldretardNumerisationCourCurrentUnit, s);
			}
		}
	}
	public String	getRetardNumerisationCourCurrentUnit( ) {
		return retardNumerisationCourCurrentUnit;
	}
	public void setScanningOrientation( int i )
			throws java.beans.PropertyVetoException
	{
		int oldscanningOrientation = scanningOrientation;
		Object oldscanningOrientationObj = new Integer(oldscanningOrientation);
		Object newscanningOrientationObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("scanningOrientation", oldscanningOrientationObj, newscanningOrientationObj);

		Vector targets = getClassListeners(oldscanningOrientationObj, newscanningOrientationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.scanningOrientationVetoChg( this, oldscanningOrientationObj, newscanningOrientationObj);
			}
		}

		scanningOrientation = i;

		doFirePropertyChange("scanningOrientation", oldscanningOrientationObj, newscanningOrientationObj);
		targets = getClassListeners(oldscanningOrientationObj, newscanningOrientationObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.scanningOrientationPropChg( this, oldscanningOrientationObj, newscanningOrientationObj);
			}
		}
	}
	public int	getScanningOrientation( ) {
		return scanningOrientation;
	}
	public void setSignalEmissionCommun( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsignalEmissionCommun = signalEmissionCommun;
		Object oldsignalEmissionCommunObj = Boolean.valueOf(oldsignalEmissionCommun);
		Object newsignalEmissionCommunObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("signalEmissionCommun", oldsignalEmissionCommunObj, newsignalEmissionCommunObj);

		Vector targets = getClassListeners(oldsignalEmissionCommunObj, newsignalEmissionCommunObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.signalEmissionCommunVetoChg( this, oldsignalEmissionCommunObj, newsignalEmissionCommunObj);
			}
		}

		signalEmissionCommun = b;

		doFirePropertyChange("signalEmissionCommun", oldsignalEmissionCommunObj, newsignalEmissionCommunObj);
		targets = getClassListeners(oldsignalEmissionCommunObj, newsignalEmissionCommunObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.signalEmissionCommunPropChg( this, oldsignalEmissionCommunObj, newsignalEmissionCommunObj);
			}
		}
	}
	public boolean	getSignalEmissionCommun( ) {
		return signalEmissionCommun;
	}
	public void setSizeCurveWaveMaster( int i )
			throws java.beans.PropertyVetoException
	{
		int oldsizeCurveWaveMaster = sizeCurveWaveMaster;
		Object oldsizeCurveWaveMasterObj = new Integer(oldsizeCurveWaveMaster);
		Object newsizeCurveWaveMasterObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("sizeCurveWaveMaster", oldsizeCurveWaveMasterObj, newsizeCurveWaveMasterObj);

		Vector targets = getClassListeners(oldsizeCurveWaveMasterObj, newsizeCurveWaveMasterObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.sizeCurveWaveMasterVetoChg( this, oldsizeCurveWaveMasterObj, newsizeCurveWaveMasterObj);
			}
		}

		sizeCurveWaveMaster = i;

		doFirePropertyChange("sizeCurveWaveMaster", oldsizeCurveWaveMasterObj, newsizeCurveWaveMasterObj);
		targets = getClassListeners(oldsizeCurveWaveMasterObj, newsizeCurveWaveMasterObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.sizeCurveWaveMasterPropChg( this, oldsizeCurveWaveMasterObj, newsizeCurveWaveMasterObj);
			}
		}
	}
	public int	getSizeCurveWaveMaster( ) {
		return sizeCurveWaveMaster;
	}
	public void setSliderMaxValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldsliderMaxValue = sliderMaxValue;
		Object oldsliderMaxValueObj = new Double(oldsliderMaxValue);
		Object newsliderMaxValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("sliderMaxValue", oldsliderMaxValueObj, newsliderMaxValueObj);

		Vector targets = getClassListeners(oldsliderMaxValueObj, newsliderMaxValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.sliderMaxValueVetoChg( this, oldsliderMaxValueObj, newsliderMaxValueObj);
			}
		}

		sliderMaxValue = d;

		doFirePropertyChange("sliderMaxValue", oldsliderMaxValueObj, newsliderMaxValueObj);
		targets = getClassListeners(oldsliderMaxValueObj, newsliderMaxValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.sliderMaxValuePropChg( this, oldsliderMaxValueObj, newsliderMaxValueObj);
			}
		}
	}
	public double	getSliderMaxValue( ) {
		return sliderMaxValue;
	}
	public void setSliderMinValue( double d )
			throws java.beans.PropertyVetoException
	{
		double oldsliderMinValue = sliderMinValue;
		Object oldsliderMinValueObj = new Double(oldsliderMinValue);
		Object newsliderMinValueObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("sliderMinValue", oldsliderMinValueObj, newsliderMinValueObj);

		Vector targets = getClassListeners(oldsliderMinValueObj, newsliderMinValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.sliderMinValueVetoChg( this, oldsliderMinValueObj, newsliderMinValueObj);
			}
		}

		sliderMinValue = d;

		doFirePropertyChange("sliderMinValue", oldsliderMinValueObj, newsliderMinValueObj);
		targets = getClassListeners(oldsliderMinValueObj, newsliderMinValueObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.sliderMinValuePropChg( this, oldsliderMinValueObj, newsliderMinValueObj);
			}
		}
	}
	public double	getSliderMinValue( ) {
		return sliderMinValue;
	}
	public void setSliderModel( javax.swing.DefaultBoundedRangeModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.DefaultBoundedRangeModel oldsliderModel = sliderModel;

		vetoableChangeListeners.fireVetoableChange("sliderModel", oldsliderModel, j);

		Vector targets = getClassListeners(oldsliderModel, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.sliderModelVetoChg( this, oldsliderModel, j);
			}
		}

		sliderModel = j;

		doFirePropertyChange("sliderModel", oldsliderModel, j);
		targets = getClassListeners(oldsliderModel, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.sliderModelPropChg( this, oldsliderModel, j);
			}
		}
	}
	public javax.swing.DefaultBoundedRangeModel	getSliderModel( ) {
		return sliderModel;
	}
	public void setSpeedLCourShortDescription( String s ) {
		String oldspeedLCourShortDescription = speedLCourShortDescription;
		speedLCourShortDescription = s;

		doFirePropertyChange("speedLCourShortDescription", oldspeedLCourShortDescription, s);
		Vector targets = getClassListeners(oldspeedLCourShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.speedLCourShortDescriptionPropChg( this, oldspeedLCourShortDescription, s);
			}
		}
	}
	public String	getSpeedLCourShortDescription( ) {
		return speedLCourShortDescription;
	}
	public void setSpeedLCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldspeedLCour = speedLCour;
		Object oldspeedLCourObj = new Double(oldspeedLCour);
		Object newspeedLCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("speedLCour", oldspeedLCourObj, newspeedLCourObj);

		Vector targets = getClassListeners(oldspeedLCourObj, newspeedLCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.speedLCourVetoChg( this, oldspeedLCourObj, newspeedLCourObj);
			}
		}

		speedLCour = d;

		doFirePropertyChange("speedLCour", oldspeedLCourObj, newspeedLCourObj);
		targets = getClassListeners(oldspeedLCourObj, newspeedLCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.speedLCourPropChg( this, oldspeedLCourObj, newspeedLCourObj);
			}
		}
	}
	public double	getSpeedLCour( ) {
		return speedLCour;
	}
	public String getSpeedLCourFormatStr( ) {
		return "0.00";
	}
	public DataRange getSpeedLCourDataRange ( ) throws AppliError {
		 return new DoubleRange("[-infinity infinity]");
	}
	public void setSpeedTCourShortDescription( String s ) {
		String oldspeedTCourShortDescription = speedTCourShortDescription;
		speedTCourShortDescription = s;

		doFirePropertyChange("speedTCourShortDescription", oldspeedTCourShortDescription, s);
		Vector targets = getClassListeners(oldspeedTCourShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.speedTCourShortDescriptionPropChg( this, oldspeedTCourShortDescription, s);
			}
		}
	}
	public String	getSpeedTCourShortDescription( ) {
		return speedTCourShortDescription;
	}
	public void setSpeedTCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldspeedTCour = speedTCour;
		Object oldspeedTCourObj = new Double(oldspeedTCour);
		Object newspeedTCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("speedTCour", oldspeedTCourObj, newspeedTCourObj);

		Vector targets = getClassListeners(oldspeedTCourObj, newspeedTCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.speedTCourVetoChg( this, oldspeedTCourObj, newspeedTCourObj);
			}
		}

		speedTCour = d;

		doFirePropertyChange("speedTCour", oldspeedTCourObj, newspeedTCourObj);
		targets = getClassListeners(oldspeedTCourObj, newspeedTCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.speedTCourPropChg( this, oldspeedTCourObj, newspeedTCourObj);
			}
		}
	}
	public double	getSpeedTCour( ) {
		return speedTCour;
	}
	public String getSpeedTCourFormatStr( ) {
		return "0.00";
	}
	public DataRange getSpeedTCourDataRange ( ) throws AppliError {
		 return new DoubleRange("[-infinity infinity]");
	}
	public void setSynchroDacNumAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsynchroDacNumAvailable = synchroDacNumAvailable;
		Object oldsynchroDacNumAvailableObj = Boolean.valueOf(oldsynchroDacNumAvailable);
		Object newsynchroDacNumAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("synchroDacNumAvailable", oldsynchroDacNumAvailableObj, newsynchroDacNumAvailableObj);

		Vector targets = getClassListeners(oldsynchroDacNumAvailableObj, newsynchroDacNumAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.synchroDacNumAvailableVetoChg( this, oldsynchroDacNumAvailableObj, newsynchroDacNumAvailableObj);
			}
		}

		synchroDacNumAvailable = b;

		doFirePropertyChange("synchroDacNumAvailable", oldsynchroDacNumAvailableObj, newsynchroDacNumAvailableObj);
		targets = getClassListeners(oldsynchroDacNumAvailableObj, newsynchroDacNumAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.synchroDacNumAvailablePropChg( this, oldsynchroDacNumAvailableObj, newsynchroDacNumAvailableObj);
			}
		}
	}
	public boolean	getSynchroDacNumAvailable( ) {
		return synchroDacNumAvailable;
	}
	public void setSynchroSumDacAnaAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsynchroSumDacAnaAvailable = synchroSumDacAnaAvailable;
		Object oldsynchroSumDacAnaAvailableObj = Boolean.valueOf(oldsynchroSumDacAnaAvailable);
		Object newsynchroSumDacAnaAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("synchroSumDacAnaAvailable", oldsynchroSumDacAnaAvailableObj, newsynchroSumDacAnaAvailableObj);

		Vector targets = getClassListeners(oldsynchroSumDacAnaAvailableObj, newsynchroSumDacAnaAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.synchroSumDacAnaAvailableVetoChg( this, oldsynchroSumDacAnaAvailableObj, newsynchroSumDacAnaAvailableObj);
			}
		}

		synchroSumDacAnaAvailable = b;

		doFirePropertyChange("synchroSumDacAnaAvailable", oldsynchroSumDacAnaAvailableObj, newsynchroSumDacAnaAvailableObj);
		targets = getClassListeners(oldsynchroSumDacAnaAvailableObj, newsynchroSumDacAnaAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.synchroSumDacAnaAvailablePropChg( this, oldsynchroSumDacAnaAvailableObj, newsynchroSumDacAnaAvailableObj);
			}
		}
	}
	public boolean	getSynchroSumDacAnaAvailable( ) {
		return synchroSumDacAnaAvailable;
	}
	public void setSynchroSumDacNumAvailable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldsynchroSumDacNumAvailable = synchroSumDacNumAvailable;
		Object oldsynchroSumDacNumAvailableObj = Boolean.valueOf(oldsynchroSumDacNumAvailable);
		Object newsynchroSumDacNumAvailableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("synchroSumDacNumAvailable", oldsynchroSumDacNumAvailableObj, newsynchroSumDacNumAvailableObj);

		Vector targets = getClassListeners(oldsynchroSumDacNumAvailableObj, newsynchroSumDacNumAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.synchroSumDacNumAvailableVetoChg( this, oldsynchroSumDacNumAvailableObj, newsynchroSumDacNumAvailableObj);
			}
		}

		synchroSumDacNumAvailable = b;

		doFirePropertyChange("synchroSumDacNumAvailable", oldsynchroSumDacNumAvailableObj, newsynchroSumDacNumAvailableObj);
		targets = getClassListeners(oldsynchroSumDacNumAvailableObj, newsynchroSumDacNumAvailableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.synchroSumDacNumAvailablePropChg( this, oldsynchroSumDacNumAvailableObj, newsynchroSumDacNumAvailableObj);
			}
		}
	}
	public boolean	getSynchroSumDacNumAvailable( ) {
		return synchroSumDacNumAvailable;
	}
	public void setTableModelCalibration( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelCalibration = tableModelCalibration;

		vetoableChangeListeners.fireVetoableChange("tableModelCalibration", oldtableModelCalibration, f);

		Vector targets = getClassListeners(oldtableModelCalibration, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelCalibrationVetoChg( this, oldtableModelCalibration, f);
			}
		}

		tableModelCalibration = f;

		doFirePropertyChange("tableModelCalibration", oldtableModelCalibration, f);
		targets = getClassListeners(oldtableModelCalibration, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelCalibrationPropChg( this, oldtableModelCalibration, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelCalibration( ) {
		return tableModelCalibration;
	}
	public void setTableModelDacNumerique( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelDacNumerique = tableModelDacNumerique;

		vetoableChangeListeners.fireVetoableChange("tableModelDacNumerique", oldtableModelDacNumerique, f);

		Vector targets = getClassListeners(oldtableModelDacNumerique, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelDacNumeriqueVetoChg( this, oldtableModelDacNumerique, f);
			}
		}

		tableModelDacNumerique = f;

		doFirePropertyChange("tableModelDacNumerique", oldtableModelDacNumerique, f);
		targets = getClassListeners(oldtableModelDacNumerique, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelDacNumeriquePropChg( this, oldtableModelDacNumerique, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelDacNumerique( ) {
		return tableModelDacNumerique;
	}
	public void setTableModelDacNumeriqueVallourec( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelDacNumeriqueVallourec = tableModelDacNumeriqueVallourec;

		vetoableChangeListeners.fireVetoableChange("tableModelDacNumeriqueVallourec", oldtableModelDacNumeriqueVallourec, f);

		Vector targets = getClassListeners(oldtableModelDacNumeriqueVallourec, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelDacNumeriqueVallourecVetoChg( this, oldtableModelDacNumeriqueVallourec, f);
			}
		}

		tableModelDacNumeriqueVallourec = f;

		doFirePropertyChange("tableModelDacNumeriqueVallourec", oldtableModelDacNumeriqueVallourec, f);
		targets = getClassListeners(oldtableModelDacNumeriqueVallourec, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelDacNumeriqueVallourecPropChg( this, oldtableModelDacNumeriqueVallourec, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelDacNumeriqueVallourec( ) {
		return tableModelDacNumeriqueVallourec;
	}
	public void setTableModelDelaiTemporel( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelDelaiTemporel = tableModelDelaiTemporel;

		vetoableChangeListeners.fireVetoableChange("tableModelDelaiTemporel", oldtableModelDelaiTemporel, f);

		Vector targets = getClassListeners(oldtableModelDelaiTemporel, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelDelaiTemporelVetoChg( this, oldtableModelDelaiTemporel, f);
			}
		}

		tableModelDelaiTemporel = f;

		doFirePropertyChange("tableModelDelaiTemporel", oldtableModelDelaiTemporel, f);
		targets = getClassListeners(oldtableModelDelaiTemporel, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelDelaiTemporelPropChg( this, oldtableModelDelaiTemporel, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelDelaiTemporel( ) {
		return tableModelDelaiTemporel;
	}
	public void setTableModelEditionDacNum( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelEditionDacNum = tableModelEditionDacNum;

		vetoableChangeListeners.fireVetoableChange("tableModelEditionDacNum", oldtableModelEditionDacNum, f);

		Vector targets = getClassListeners(oldtableModelEditionDacNum, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelEditionDacNumVetoChg( this, oldtableModelEditionDacNum, f);
			}
		}

		tableModelEditionDacNum = f;

		doFirePropertyChange("tableModelEditionDacNum", oldtableModelEditionDacNum, f);
		targets = getClassListeners(oldtableModelEditionDacNum, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelEditionDacNumPropChg( this, oldtableModelEditionDacNum, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelEditionDacNum( ) {
		return tableModelEditionDacNum;
	}
	public void setTableModelEditionPorte( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelEditionPorte = tableModelEditionPorte;

		vetoableChangeListeners.fireVetoableChange("tableModelEditionPorte", oldtableModelEditionPorte, f);

		Vector targets = getClassListeners(oldtableModelEditionPorte, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelEditionPorteVetoChg( this, oldtableModelEditionPorte, f);
			}
		}

		tableModelEditionPorte = f;

		doFirePropertyChange("tableModelEditionPorte", oldtableModelEditionPorte, f);
		targets = getClassListeners(oldtableModelEditionPorte, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelEditionPortePropChg( this, oldtableModelEditionPorte, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelEditionPorte( ) {
		return tableModelEditionPorte;
	}
	public void setTableModelPolarityEmat( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelPolarityEmat = tableModelPolarityEmat;

		vetoableChangeListeners.fireVetoableChange("tableModelPolarityEmat", oldtableModelPolarityEmat, f);

		Vector targets = getClassListeners(oldtableModelPolarityEmat, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelPolarityEmatVetoChg( this, oldtableModelPolarityEmat, f);
			}
		}

		tableModelPolarityEmat = f;

		doFirePropertyChange("tableModelPolarityEmat", oldtableModelPolarityEmat, f);
		targets = getClassListeners(oldtableModelPolarityEmat, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelPolarityEmatPropChg( this, oldtableModelPolarityEmat, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelPolarityEmat( ) {
		return tableModelPolarityEmat;
	}
	public void setTableModelSelectionPorte( javax.swing.table.AbstractTableModel j )
			throws java.beans.PropertyVetoException
	{
		javax.swing.table.AbstractTableModel oldtableModelSelectionPorte = tableModelSelectionPorte;

		vetoableChangeListeners.fireVetoableChange("tableModelSelectionPorte", oldtableModelSelectionPorte, j);

		Vector targets = getClassListeners(oldtableModelSelectionPorte, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelSelectionPorteVetoChg( this, oldtableModelSelectionPorte, j);
			}
		}

		tableModelSelectionPorte = j;

		doFirePropertyChange("tableModelSelectionPorte", oldtableModelSelectionPorte, j);
		targets = getClassListeners(oldtableModelSelectionPorte, j);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelSelectionPortePropChg( this, oldtableModelSelectionPorte, j);
			}
		}
	}
	public javax.swing.table.AbstractTableModel	getTableModelSelectionPorte( ) {
		return tableModelSelectionPorte;
	}
	public void setTableModelTree( fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel f )
			throws java.beans.PropertyVetoException
	{
		fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel oldtableModelTree = tableModelTree;

		vetoableChangeListeners.fireVetoableChange("tableModelTree", oldtableModelTree, f);

		Vector targets = getClassListeners(oldtableModelTree, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelTreeVetoChg( this, oldtableModelTree, f);
			}
		}

		tableModelTree = f;

		doFirePropertyChange("tableModelTree", oldtableModelTree, f);
		targets = getClassListeners(oldtableModelTree, f);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tableModelTreePropChg( this, oldtableModelTree, f);
			}
		}
	}
	public fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel	getTableModelTree( ) {
		return tableModelTree;
	}
	public void setThresholdCommonZoneDacNum( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldthresholdCommonZoneDacNum = thresholdCommonZoneDacNum;
		Object oldthresholdCommonZoneDacNumObj = Boolean.valueOf(oldthresholdCommonZoneDacNum);
		Object newthresholdCommonZoneDacNumObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("thresholdCommonZoneDacNum", oldthresholdCommonZoneDacNumObj, newthresholdCommonZoneDacNumObj);

		Vector targets = getClassListeners(oldthresholdCommonZoneDacNumObj, newthresholdCommonZoneDacNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.thresholdCommonZoneDacNumVetoChg( this, oldthresholdCommonZoneDacNumObj, newthresholdCommonZoneDacNumObj);
			}
		}

		thresholdCommonZoneDacNum = b;

		doFirePropertyChange("thresholdCommonZoneDacNum", oldthresholdCommonZoneDacNumObj, newthresholdCommonZoneDacNumObj);
		targets = getClassListeners(oldthresholdCommonZoneDacNumObj, newthresholdCommonZoneDacNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.thresholdCommonZoneDacNumPropChg( this, oldthresholdCommonZoneDacNumObj, newthresholdCommonZoneDacNumObj);
			}
		}
	}
	public boolean	getThresholdCommonZoneDacNum( ) {
		return thresholdCommonZoneDacNum;
	}
	public void setThresholdCommonZoneDacTfm( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldthresholdCommonZoneDacTfm = thresholdCommonZoneDacTfm;
		Object oldthresholdCommonZoneDacTfmObj = Boolean.valueOf(oldthresholdCommonZoneDacTfm);
		Object newthresholdCommonZoneDacTfmObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("thresholdCommonZoneDacTfm", oldthresholdCommonZoneDacTfmObj, newthresholdCommonZoneDacTfmObj);

		Vector targets = getClassListeners(oldthresholdCommonZoneDacTfmObj, newthresholdCommonZoneDacTfmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.thresholdCommonZoneDacTfmVetoChg( this, oldthresholdCommonZoneDacTfmObj, newthresholdCommonZoneDacTfmObj);
			}
		}

		thresholdCommonZoneDacTfm = b;

		doFirePropertyChange("thresholdCommonZoneDacTfm", oldthresholdCommonZoneDacTfmObj, newthresholdCommonZoneDacTfmObj);
		targets = getClassListeners(oldthresholdCommonZoneDacTfmObj, newthresholdCommonZoneDacTfmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.thresholdCommonZoneDacTfmPropChg( this, oldthresholdCommonZoneDacTfmObj, newthresholdCommonZoneDacTfmObj);
			}
		}
	}
	public boolean	getThresholdCommonZoneDacTfm( ) {
		return thresholdCommonZoneDacTfm;
	}
	public void setThresholdZoneDacNum( double d )
			throws java.beans.PropertyVetoException
	{
		double oldthresholdZoneDacNum = thresholdZoneDacNum;
		Object oldthresholdZoneDacNumObj = new Double(oldthresholdZoneDacNum);
		Object newthresholdZoneDacNumObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("thresholdZoneDacNum", oldthresholdZoneDacNumObj, newthresholdZoneDacNumObj);

		Vector targets = getClassListeners(oldthresholdZoneDacNumObj, newthresholdZoneDacNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.thresholdZoneDacNumVetoChg( this, oldthresholdZoneDacNumObj, newthresholdZoneDacNumObj);
			}
		}

		thresholdZoneDacNum = d;

		doFirePropertyChange("thresholdZoneDacNum", oldthresholdZoneDacNumObj, newthresholdZoneDacNumObj);
		targets = getClassListeners(oldthresholdZoneDacNumObj, newthresholdZoneDacNumObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.thresholdZoneDacNumPropChg( this, oldthresholdZoneDacNumObj, newthresholdZoneDacNumObj);
			}
		}
	}
	public double	getThresholdZoneDacNum( ) {
		return thresholdZoneDacNum;
	}
	public void setThresholdZoneDacTfm( double d )
			throws java.beans.PropertyVetoException
	{
		double oldthresholdZoneDacTfm = thresholdZoneDacTfm;
		Object oldthresholdZoneDacTfmObj = new Double(oldthresholdZoneDacTfm);
		Object newthresholdZoneDacTfmObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("thresholdZoneDacTfm", oldthresholdZoneDacTfmObj, newthresholdZoneDacTfmObj);

		Vector targets = getClassListeners(oldthresholdZoneDacTfmObj, newthresholdZoneDacTfmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.thresholdZoneDacTfmVetoChg( this, oldthresholdZoneDacTfmObj, newthresholdZoneDacTfmObj);
			}
		}

		thresholdZoneDacTfm = d;

		doFirePropertyChange("thresholdZoneDacTfm", oldthresholdZoneDacTfmObj, newthresholdZoneDacTfmObj);
		targets = getClassListeners(oldthresholdZoneDacTfmObj, newthresholdZoneDacTfmObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.thresholdZoneDacTfmPropChg( this, oldthresholdZoneDacTfmObj, newthresholdZoneDacTfmObj);
			}
		}
	}
	public double	getThresholdZoneDacTfm( ) {
		return thresholdZoneDacTfm;
	}
	public void setTofdDynamicGainActive( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtofdDynamicGainActive = tofdDynamicGainActive;
		Object oldtofdDynamicGainActiveObj = Boolean.valueOf(oldtofdDynamicGainActive);
		Object newtofdDynamicGainActiveObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("tofdDynamicGainActive", oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);

		Vector targets = getClassListeners(oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdDynamicGainActiveVetoChg( this, oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
			}
		}

		tofdDynamicGainActive = b;

		doFirePropertyChange("tofdDynamicGainActive", oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
		targets = getClassListeners(oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdDynamicGainActivePropChg( this, oldtofdDynamicGainActiveObj, newtofdDynamicGainActiveObj);
			}
		}
	}
	public boolean	getTofdDynamicGainActive( ) {
		return tofdDynamicGainActive;
	}
	public void setTofdPieceThicknessShortDescription( String s ) {
		String oldtofdPieceThicknessShortDescription = tofdPieceThicknessShortDescription;
		tofdPieceThicknessShortDescription = s;

		doFirePropertyChange("tofdPieceThicknessShortDescription", oldtofdPieceThicknessShortDescription, s);
		Vector targets = getClassListeners(oldtofdPieceThicknessShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdPieceThicknessShortDescriptionPropChg( this, oldtofdPieceThicknessShortDescription, s);
			}
		}
	}
	public String	getTofdPieceThicknessShortDescription( ) {
		return tofdPieceThicknessShortDescription;
	}
	public void setTofdPieceThickness( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdPieceThickness = tofdPieceThickness;
		Object oldtofdPieceThicknessObj = new Double(oldtofdPieceThickness);
		Object newtofdPieceThicknessObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdPieceThickness", oldtofdPieceThicknessObj, newtofdPieceThicknessObj);

		Vector targets = getClassListeners(oldtofdPieceThicknessObj, newtofdPieceThicknessObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdPieceThicknessVetoChg( this, oldtofdPieceThicknessObj, newtofdPieceThicknessObj);
			}
		}

		tofdPieceThickness = d;

		doFirePropertyChange("tofdPieceThickness", oldtofdPieceThicknessObj, newtofdPieceThicknessObj);
		targets = getClassListeners(oldtofdPieceThicknessObj, newtofdPieceThicknessObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdPieceThicknessPropChg( this, oldtofdPieceThicknessObj, newtofdPieceThicknessObj);
			}
		}
	}
	public double	getTofdPieceThickness( ) {
		return tofdPieceThickness;
	}
	public void setTofdProbesSpacingShortDescription( String s ) {
		String oldtofdProbesSpacingShortDescription = tofdProbesSpacingShortDescription;
		tofdProbesSpacingShortDescription = s;

		doFirePropertyChange("tofdProbesSpacingShortDescription", oldtofdProbesSpacingShortDescription, s);
		Vector targets = getClassListeners(oldtofdProbesSpacingShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdProbesSpacingShortDescriptionPropChg( this, oldtofdProbesSpacingShortDescription, s);
			}
		}
	}
	public String	getTofdProbesSpacingShortDescription( ) {
		return tofdProbesSpacingShortDescription;
	}
	public void setTofdProbesSpacing( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdProbesSpacing = tofdProbesSpacing;
		Object oldtofdProbesSpacingObj = new Double(oldtofdProbesSpacing);
		Object newtofdProbesSpacingObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdProbesSpacing", oldtofdProbesSpacingObj, newtofdProbesSpacingObj);

		Vector targets = getClassListeners(oldtofdProbesSpacingObj, newtofdProbesSpacingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdProbesSpacingVetoChg( this, oldtofdProbesSpacingObj, newtofdProbesSpacingObj);
			}
		}

		tofdProbesSpacing = d;

		doFirePropertyChange("tofdProbesSpacing", oldtofdProbesSpacingObj, newtofdProbesSpacingObj);
		targets = getClassListeners(oldtofdProbesSpacingObj, newtofdProbesSpacingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdProbesSpacingPropChg( this, oldtofdProbesSpacingObj, newtofdProbesSpacingObj);
			}
		}
	}
	public double	getTofdProbesSpacing( ) {
		return tofdProbesSpacing;
	}
	public void setTofdSelectedShortDescription( String s ) {
		String oldtofdSelectedShortDescription = tofdSelectedShortDescription;
		tofdSelectedShortDescription = s;

		doFirePropertyChange("tofdSelectedShortDescription", oldtofdSelectedShortDescription, s);
		Vector targets = getClassListeners(oldtofdSelectedShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdSelectedShortDescriptionPropChg( this, oldtofdSelectedShortDescription, s);
			}
		}
	}
	public String	getTofdSelectedShortDescription( ) {
		return tofdSelectedShortDescription;
	}
	public void setTofdSelected( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtofdSelected = tofdSelected;
		Object oldtofdSelectedObj = Boolean.valueOf(oldtofdSelected);
		Object newtofdSelectedObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("tofdSelected", oldtofdSelectedObj, newtofdSelectedObj);

		Vector targets = getClassListeners(oldtofdSelectedObj, newtofdSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdSelectedVetoChg( this, oldtofdSelectedObj, newtofdSelectedObj);
			}
		}

		tofdSelected = b;

		doFirePropertyChange("tofdSelected", oldtofdSelectedObj, newtofdSelectedObj);
		targets = getClassListeners(oldtofdSelectedObj, newtofdSelectedObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdSelectedPropChg( this, oldtofdSelectedObj, newtofdSelectedObj);
			}
		}
	}
	public boolean	getTofdSelected( ) {
		return tofdSelected;
	}
	public void setTofdTofwShortDescription( String s ) {
		String oldtofdTofwShortDescription = tofdTofwShortDescription;
		tofdTofwShortDescription = s;

		doFirePropertyChange("tofdTofwShortDescription", oldtofdTofwShortDescription, s);
		Vector targets = getClassListeners(oldtofdTofwShortDescription, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdTofwShortDescriptionPropChg( this, oldtofdTofwShortDescription, s);
			}
		}
	}
	public String	getTofdTofwShortDescription( ) {
		return tofdTofwShortDescription;
	}
	public void setTofdTofw( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdTofw = tofdTofw;
		Object oldtofdTofwObj = new Double(oldtofdTofw);
		Object newtofdTofwObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdTofw", oldtofdTofwObj, newtofdTofwObj);

		Vector targets = getClassListeners(oldtofdTofwObj, newtofdTofwObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdTofwVetoChg( this, oldtofdTofwObj, newtofdTofwObj);
			}
		}

		tofdTofw = d;

		doFirePropertyChange("tofdTofw", oldtofdTofwObj, newtofdTofwObj);
		targets = getClassListeners(oldtofdTofwObj, newtofdTofwObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdTofwPropChg( this, oldtofdTofwObj, newtofdTofwObj);
			}
		}
	}
	public double	getTofdTofw( ) {
		return tofdTofw;
	}
	public void setTypeAlarme( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeAlarme = typeAlarme;
		Object oldtypeAlarmeObj = new Integer(oldtypeAlarme);
		Object newtypeAlarmeObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeAlarme", oldtypeAlarmeObj, newtypeAlarmeObj);

		Vector targets = getClassListeners(oldtypeAlarmeObj, newtypeAlarmeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.typeAlarmeVetoChg( this, oldtypeAlarmeObj, newtypeAlarmeObj);
			}
		}

		typeAlarme = i;

		doFirePropertyChange("typeAlarme", oldtypeAlarmeObj, newtypeAlarmeObj);
		targets = getClassListeners(oldtypeAlarmeObj, newtypeAlarmeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.typeAlarmePropChg( this, oldtypeAlarmeObj, newtypeAlarmeObj);
			}
		}
	}
	public int	getTypeAlarme( ) {
		return typeAlarme;
	}
	public void setTypeFiltreGlobal( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtypeFiltreGlobal = typeFiltreGlobal;
		Object oldtypeFiltreGlobalObj = new Integer(oldtypeFiltreGlobal);
		Object newtypeFiltreGlobalObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("typeFiltreGlobal", oldtypeFiltreGlobalObj, newtypeFiltreGlobalObj);

		Vector targets = getClassListeners(oldtypeFiltreGlobalObj, newtypeFiltreGlobalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.typeFiltreGlobalVetoChg( this, oldtypeFiltreGlobalObj, newtypeFiltreGlobalObj);
			}
		}

		typeFiltreGlobal = i;

		doFirePropertyChange("typeFiltreGlobal", oldtypeFiltreGlobalObj, newtypeFiltreGlobalObj);
		targets = getClassListeners(oldtypeFiltreGlobalObj, newtypeFiltreGlobalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.typeFiltreGlobalPropChg( this, oldtypeFiltreGlobalObj, newtypeFiltreGlobalObj);
			}
		}
	}
	public int	getTypeFiltreGlobal( ) {
		return typeFiltreGlobal;
	}
	public Object	getTypeFiltreGlobalIndxVal(  ) throws AppliError {
		return Tables.getValForIndex( "FiltresGlobal",
		"typeStr","cle", TYPEFILTREGLOBAL[typeFiltreGlobal], false );
	}
	public DDefaultComboBoxModel	getTypeFiltreGlobalComboBoxModel( ) throws AppliError {
		Object[] colCombo = (Object[])Tables.getColumn("FiltresGlobal","typeStr");
		DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
			combomod.setSelectedItem(getTypeFiltreGlobalComboValue( ));
		return combomod;
	}
	/** rend l'objet courant sélectionné pour la combobox
	*/
	public Object getTypeFiltreGlobalComboValue( ) {
		try {
			Object[] colCombo = (Object[])Tables.getColumn("FiltresGlobal","typeStr");
			int currentSel = getTypeFiltreGlobal();
			return colCombo[currentSel];
		} catch ( AppliError ae ) {
			ae.processException();
			return null;
		}
	}
	/** affecte l'objet courant en correspondance avec la sélection de la combobox
	*/
	public void setTypeFiltreGlobalComboValue( Object val )
			throws java.beans.PropertyVetoException
	{
		int currentSel = -1;
		try {
			 currentSel = Tables.getIndex("FiltresGlobal","typeStr", val,false);
		} catch ( AppliError ae ) { ae.processException(); }
		setTypeFiltreGlobal( currentSel );
	}

	public void setWaveSelectedLCour( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldwaveSelectedLCour = waveSelectedLCour;
		Object oldwaveSelectedLCourObj = Boolean.valueOf(oldwaveSelectedLCour);
		Object newwaveSelectedLCourObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("waveSelectedLCour", oldwaveSelectedLCourObj, newwaveSelectedLCourObj);

		Vector targets = getClassListeners(oldwaveSelectedLCourObj, newwaveSelectedLCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.waveSelectedLCourVetoChg( this, oldwaveSelectedLCourObj, newwaveSelectedLCourObj);
			}
		}

		waveSelectedLCour = b;

		doFirePropertyChange("waveSelectedLCour", oldwaveSelectedLCourObj, newwaveSelectedLCourObj);
		targets = getClassListeners(oldwaveSelectedLCourObj, newwaveSelectedLCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.waveSelectedLCourPropChg( this, oldwaveSelectedLCourObj, newwaveSelectedLCourObj);
			}
		}
	}
	public boolean	getWaveSelectedLCour( ) {
		return waveSelectedLCour;
	}
	public void setWaveSelectedTCour( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldwaveSelectedTCour = waveSelectedTCour;
		Object oldwaveSelectedTCourObj = Boolean.valueOf(oldwaveSelectedTCour);
		Object newwaveSelectedTCourObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("waveSelectedTCour", oldwaveSelectedTCourObj, newwaveSelectedTCourObj);

		Vector targets = getClassListeners(oldwaveSelectedTCourObj, newwaveSelectedTCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.waveSelectedTCourVetoChg( this, oldwaveSelectedTCourObj, newwaveSelectedTCourObj);
			}
		}

		waveSelectedTCour = b;

		doFirePropertyChange("waveSelectedTCour", oldwaveSelectedTCourObj, newwaveSelectedTCourObj);
		targets = getClassListeners(oldwaveSelectedTCourObj, newwaveSelectedTCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.waveSelectedTCourPropChg( this, oldwaveSelectedTCourObj, newwaveSelectedTCourObj);
			}
		}
	}
	public boolean	getWaveSelectedTCour( ) {
		return waveSelectedTCour;
	}
	public void setCurrentDelaiTemporelState( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldcurrentDelaiTemporelState = currentDelaiTemporelState;
		Object oldcurrentDelaiTemporelStateObj = Boolean.valueOf(oldcurrentDelaiTemporelState);
		Object newcurrentDelaiTemporelStateObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("currentDelaiTemporelState", oldcurrentDelaiTemporelStateObj, newcurrentDelaiTemporelStateObj);

		Vector targets = getClassListeners(oldcurrentDelaiTemporelStateObj, newcurrentDelaiTemporelStateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDelaiTemporelStateVetoChg( this, oldcurrentDelaiTemporelStateObj, newcurrentDelaiTemporelStateObj);
			}
		}

		currentDelaiTemporelState = b;

		doFirePropertyChange("currentDelaiTemporelState", oldcurrentDelaiTemporelStateObj, newcurrentDelaiTemporelStateObj);
		targets = getClassListeners(oldcurrentDelaiTemporelStateObj, newcurrentDelaiTemporelStateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDelaiTemporelStatePropChg( this, oldcurrentDelaiTemporelStateObj, newcurrentDelaiTemporelStateObj);
			}
		}
	}
	public boolean	getCurrentDelaiTemporelState( ) {
		return currentDelaiTemporelState;
	}
	public void setCurrentDelaiTemporelStatus( int i )
			throws java.beans.PropertyVetoException
	{
		int oldcurrentDelaiTemporelStatus = currentDelaiTemporelStatus;
		Object oldcurrentDelaiTemporelStatusObj = new Integer(oldcurrentDelaiTemporelStatus);
		Object newcurrentDelaiTemporelStatusObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("currentDelaiTemporelStatus", oldcurrentDelaiTemporelStatusObj, newcurrentDelaiTemporelStatusObj);

		Vector targets = getClassListeners(oldcurrentDelaiTemporelStatusObj, newcurrentDelaiTemporelStatusObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDelaiTemporelStatusVetoChg( this, oldcurrentDelaiTemporelStatusObj, newcurrentDelaiTemporelStatusObj);
			}
		}

		currentDelaiTemporelStatus = i;

		doFirePropertyChange("currentDelaiTemporelStatus", oldcurrentDelaiTemporelStatusObj, newcurrentDelaiTemporelStatusObj);
		targets = getClassListeners(oldcurrentDelaiTemporelStatusObj, newcurrentDelaiTemporelStatusObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentDelaiTemporelStatusPropChg( this, oldcurrentDelaiTemporelStatusObj, newcurrentDelaiTemporelStatusObj);
			}
		}
	}
	public int	getCurrentDelaiTemporelStatus( ) {
		return currentDelaiTemporelStatus;
	}
	public void setCurrentProcessingEmissionUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentProcessingEmissionUnit = currentProcessingEmissionUnit;

		vetoableChangeListeners.fireVetoableChange("currentProcessingEmissionUnit", oldcurrentProcessingEmissionUnit, s);

		Vector targets = getClassListeners(oldcurrentProcessingEmissionUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingEmissionUnitVetoChg( this, oldcurrentProcessingEmissionUnit, s);
			}
		}

		currentProcessingEmissionUnit = s;

		doFirePropertyChange("currentProcessingEmissionUnit", oldcurrentProcessingEmissionUnit, s);
		targets = getClassListeners(oldcurrentProcessingEmissionUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingEmissionUnitPropChg( this, oldcurrentProcessingEmissionUnit, s);
			}
		}
	}
	public String	getCurrentProcessingEmissionUnit( ) {
		return currentProcessingEmissionUnit;
	}
	public void setCurrentProcessingReceptionUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentProcessingReceptionUnit = currentProcessingReceptionUnit;

		vetoableChangeListeners.fireVetoableChange("currentProcessingReceptionUnit", oldcurrentProcessingReceptionUnit, s);

		Vector targets = getClassListeners(oldcurrentProcessingReceptionUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingReceptionUnitVetoChg( this, oldcurrentProcessingReceptionUnit, s);
			}
		}

		currentProcessingReceptionUnit = s;

		doFirePropertyChange("currentProcessingReceptionUnit", oldcurrentProcessingReceptionUnit, s);
		targets = getClassListeners(oldcurrentProcessingReceptionUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingReceptionUnitPropChg( this, oldcurrentProcessingReceptionUnit, s);
			}
		}
	}
	public String	getCurrentProcessingReceptionUnit( ) {
		return currentProcessingReceptionUnit;
	}
	public void setCurrentProcessingStartUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentProcessingStartUnit = currentProcessingStartUnit;

		vetoableChangeListeners.fireVetoableChange("currentProcessingStartUnit", oldcurrentProcessingStartUnit, s);

		Vector targets = getClassListeners(oldcurrentProcessingStartUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingStartUnitVetoChg( this, oldcurrentProcessingStartUnit, s);
			}
		}

		currentProcessingStartUnit = s;

		doFirePropertyChange("currentProcessingStartUnit", oldcurrentProcessingStartUnit, s);
		targets = getClassListeners(oldcurrentProcessingStartUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingStartUnitPropChg( this, oldcurrentProcessingStartUnit, s);
			}
		}
	}
	public String	getCurrentProcessingStartUnit( ) {
		return currentProcessingStartUnit;
	}
	public void setCurrentProcessingTofUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentProcessingTofUnit = currentProcessingTofUnit;

		vetoableChangeListeners.fireVetoableChange("currentProcessingTofUnit", oldcurrentProcessingTofUnit, s);

		Vector targets = getClassListeners(oldcurrentProcessingTofUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTofUnitVetoChg( this, oldcurrentProcessingTofUnit, s);
			}
		}

		currentProcessingTofUnit = s;

		doFirePropertyChange("currentProcessingTofUnit", oldcurrentProcessingTofUnit, s);
		targets = getClassListeners(oldcurrentProcessingTofUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingTofUnitPropChg( this, oldcurrentProcessingTofUnit, s);
			}
		}
	}
	public String	getCurrentProcessingTofUnit( ) {
		return currentProcessingTofUnit;
	}
	public void setCurrentProcessingWidthUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentProcessingWidthUnit = currentProcessingWidthUnit;

		vetoableChangeListeners.fireVetoableChange("currentProcessingWidthUnit", oldcurrentProcessingWidthUnit, s);

		Vector targets = getClassListeners(oldcurrentProcessingWidthUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingWidthUnitVetoChg( this, oldcurrentProcessingWidthUnit, s);
			}
		}

		currentProcessingWidthUnit = s;

		doFirePropertyChange("currentProcessingWidthUnit", oldcurrentProcessingWidthUnit, s);
		targets = getClassListeners(oldcurrentProcessingWidthUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingWidthUnitPropChg( this, oldcurrentProcessingWidthUnit, s);
			}
		}
	}
	public String	getCurrentProcessingWidthUnit( ) {
		return currentProcessingWidthUnit;
	}
	public void setDuplicate( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldduplicate = duplicate;
		Object oldduplicateObj = Boolean.valueOf(oldduplicate);
		Object newduplicateObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("duplicate", oldduplicateObj, newduplicateObj);

		Vector targets = getClassListeners(oldduplicateObj, newduplicateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.duplicateVetoChg( this, oldduplicateObj, newduplicateObj);
			}
		}

		duplicate = b;

		doFirePropertyChange("duplicate", oldduplicateObj, newduplicateObj);
		targets = getClassListeners(oldduplicateObj, newduplicateObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.duplicatePropChg( this, oldduplicateObj, newduplicateObj);
			}
		}
	}
	public boolean	getDuplicate( ) {
		return duplicate;
	}
	public void setGainApodisationCour( double d )
			throws java.beans.PropertyVetoException
	{
		double oldgainApodisationCour = gainApodisationCour;
		Object oldgainApodisationCourObj = new Double(oldgainApodisationCour);
		Object newgainApodisationCourObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("gainApodisationCour", oldgainApodisationCourObj, newgainApodisationCourObj);

		Vector targets = getClassListeners(oldgainApodisationCourObj, newgainApodisationCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainApodisationCourVetoChg( this, oldgainApodisationCourObj, newgainApodisationCourObj);
			}
		}

		gainApodisationCour = d;

		doFirePropertyChange("gainApodisationCour", oldgainApodisationCourObj, newgainApodisationCourObj);
		targets = getClassListeners(oldgainApodisationCourObj, newgainApodisationCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainApodisationCourPropChg( this, oldgainApodisationCourObj, newgainApodisationCourObj);
			}
		}
	}
	public double	getGainApodisationCour( ) {
		return gainApodisationCour;
	}
	public void setGainApodisationCourCurrentUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldgainApodisationCourCurrentUnit = gainApodisationCourCurrentUnit;

		vetoableChangeListeners.fireVetoableChange("gainApodisationCourCurrentUnit", oldgainApodisationCourCurrentUnit, s);

		Vector targets = getClassListeners(oldgainApodisationCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainApodisationCourCurrentUnitVetoChg( this, oldgainApodisationCourCurrentUnit, s);
			}
		}

		gainApodisationCourCurrentUnit = s;

		doFirePropertyChange("gainApodisationCourCurrentUnit", oldgainApodisationCourCurrentUnit, s);
		targets = getClassListeners(oldgainApodisationCourCurrentUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.gainApodisationCourCurrentUnitPropChg( this, oldgainApodisationCourCurrentUnit, s);
			}
		}
	}
	public String	getGainApodisationCourCurrentUnit( ) {
		return gainApodisationCourCurrentUnit;
	}
	public void setPriseEnCompteRetardNumBalayageCour( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldpriseEnCompteRetardNumBalayageCour = priseEnCompteRetardNumBalayageCour;
		Object oldpriseEnCompteRetardNumBalayageCourObj = Boolean.valueOf(oldpriseEnCompteRetardNumBalayageCour);
		Object newpriseEnCompteRetardNumBalayageCourObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("priseEnCompteRetardNumBalayageCour", oldpriseEnCompteRetardNumBalayageCourObj, newpriseEnCompteRetardNumBalayageCourObj);

		Vector targets = getClassListeners(oldpriseEnCompteRetardNumBalayageCourObj, newpriseEnCompteRetardNumBalayageCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.priseEnCompteRetardNumBalayageCourVetoChg( this, oldpriseEnCompteRetardNumBalayageCourObj, newpriseEnCompteRetardNumBalayageCourObj);
			}
		}

		priseEnCompteRetardNumBalayageCour = b;

		doFirePropertyChange("priseEnCompteRetardNumBalayageCour", oldpriseEnCompteRetardNumBalayageCourObj, newpriseEnCompteRetardNumBalayageCourObj);
		targets = getClassListeners(oldpriseEnCompteRetardNumBalayageCourObj, newpriseEnCompteRetardNumBalayageCourObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.priseEnCompteRetardNumBalayageCourPropChg( this, oldpriseEnCompteRetardNumBalayageCourObj, newpriseEnCompteRetardNumBalayageCourObj);
			}
		}
	}
	public boolean	getPriseEnCompteRetardNumBalayageCour( ) {
		return priseEnCompteRetardNumBalayageCour;
	}
	public void setTofdDelay( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdDelay = tofdDelay;
		Object oldtofdDelayObj = new Double(oldtofdDelay);
		Object newtofdDelayObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdDelay", oldtofdDelayObj, newtofdDelayObj);

		Vector targets = getClassListeners(oldtofdDelayObj, newtofdDelayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdDelayVetoChg( this, oldtofdDelayObj, newtofdDelayObj);
			}
		}

		tofdDelay = d;

		doFirePropertyChange("tofdDelay", oldtofdDelayObj, newtofdDelayObj);
		targets = getClassListeners(oldtofdDelayObj, newtofdDelayObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdDelayPropChg( this, oldtofdDelayObj, newtofdDelayObj);
			}
		}
	}
	public double	getTofdDelay( ) {
		return tofdDelay;
	}
	public void setTofdDynamicGainDefault( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdDynamicGainDefault = tofdDynamicGainDefault;
		Object oldtofdDynamicGainDefaultObj = new Double(oldtofdDynamicGainDefault);
		Object newtofdDynamicGainDefaultObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdDynamicGainDefault", oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);

		Vector targets = getClassListeners(oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdDynamicGainDefaultVetoChg( this, oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
			}
		}

		tofdDynamicGainDefault = d;

		doFirePropertyChange("tofdDynamicGainDefault", oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
		targets = getClassListeners(oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdDynamicGainDefaultPropChg( this, oldtofdDynamicGainDefaultObj, newtofdDynamicGainDefaultObj);
			}
		}
	}
	public double	getTofdDynamicGainDefault( ) {
		return tofdDynamicGainDefault;
	}
	public void setTofdDynamicGainTargetAmplitude( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdDynamicGainTargetAmplitude = tofdDynamicGainTargetAmplitude;
		Object oldtofdDynamicGainTargetAmplitudeObj = new Double(oldtofdDynamicGainTargetAmplitude);
		Object newtofdDynamicGainTargetAmplitudeObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdDynamicGainTargetAmplitude", oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);

		Vector targets = getClassListeners(oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdDynamicGainTargetAmplitudeVetoChg( this, oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
			}
		}

		tofdDynamicGainTargetAmplitude = d;

		doFirePropertyChange("tofdDynamicGainTargetAmplitude", oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
		targets = getClassListeners(oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdDynamicGainTargetAmplitudePropChg( this, oldtofdDynamicGainTargetAmplitudeObj, newtofdDynamicGainTargetAmplitudeObj);
			}
		}
	}
	public double	getTofdDynamicGainTargetAmplitude( ) {
		return tofdDynamicGainTargetAmplitude;
	}
	public void setTofdProbesSpacingTheorical( double d )
			throws java.beans.PropertyVetoException
	{
		double oldtofdProbesSpacingTheorical = tofdProbesSpacingTheorical;
		Object oldtofdProbesSpacingTheoricalObj = new Double(oldtofdProbesSpacingTheorical);
		Object newtofdProbesSpacingTheoricalObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("tofdProbesSpacingTheorical", oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);

		Vector targets = getClassListeners(oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdProbesSpacingTheoricalVetoChg( this, oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);
			}
		}

		tofdProbesSpacingTheorical = d;

		doFirePropertyChange("tofdProbesSpacingTheorical", oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);
		targets = getClassListeners(oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.tofdProbesSpacingTheoricalPropChg( this, oldtofdProbesSpacingTheoricalObj, newtofdProbesSpacingTheoricalObj);
			}
		}
	}
	public double	getTofdProbesSpacingTheorical( ) {
		return tofdProbesSpacingTheorical;
	}
	public void setTriggerExterneRafale( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldtriggerExterneRafale = triggerExterneRafale;
		Object oldtriggerExterneRafaleObj = Boolean.valueOf(oldtriggerExterneRafale);
		Object newtriggerExterneRafaleObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("triggerExterneRafale", oldtriggerExterneRafaleObj, newtriggerExterneRafaleObj);

		Vector targets = getClassListeners(oldtriggerExterneRafaleObj, newtriggerExterneRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.triggerExterneRafaleVetoChg( this, oldtriggerExterneRafaleObj, newtriggerExterneRafaleObj);
			}
		}

		triggerExterneRafale = b;

		doFirePropertyChange("triggerExterneRafale", oldtriggerExterneRafaleObj, newtriggerExterneRafaleObj);
		targets = getClassListeners(oldtriggerExterneRafaleObj, newtriggerExterneRafaleObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.triggerExterneRafalePropChg( this, oldtriggerExterneRafaleObj, newtriggerExterneRafaleObj);
			}
		}
	}
	public boolean	getTriggerExterneRafale( ) {
		return triggerExterneRafale;
	}
	public void setTriggerExterneSource( int i )
			throws java.beans.PropertyVetoException
	{
		int oldtriggerExterneSource = triggerExterneSource;
		Object oldtriggerExterneSourceObj = new Integer(oldtriggerExterneSource);
		Object newtriggerExterneSourceObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("triggerExterneSource", oldtriggerExterneSourceObj, newtriggerExterneSourceObj);

		Vector targets = getClassListeners(oldtriggerExterneSourceObj, newtriggerExterneSourceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.triggerExterneSourceVetoChg( this, oldtriggerExterneSourceObj, newtriggerExterneSourceObj);
			}
		}

		triggerExterneSource = i;

		doFirePropertyChange("triggerExterneSource", oldtriggerExterneSourceObj, newtriggerExterneSourceObj);
		targets = getClassListeners(oldtriggerExterneSourceObj, newtriggerExterneSourceObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.triggerExterneSourcePropChg( this, oldtriggerExterneSourceObj, newtriggerExterneSourceObj);
			}
		}
	}
	public int	getTriggerExterneSource( ) {
		return triggerExterneSource;
	}
	public void setCurrentProcessingHeightUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentProcessingHeightUnit = currentProcessingHeightUnit;

		vetoableChangeListeners.fireVetoableChange("currentProcessingHeightUnit", oldcurrentProcessingHeightUnit, s);

		Vector targets = getClassListeners(oldcurrentProcessingHeightUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingHeightUnitVetoChg( this, oldcurrentProcessingHeightUnit, s);
			}
		}

		currentProcessingHeightUnit = s;

		doFirePropertyChange("currentProcessingHeightUnit", oldcurrentProcessingHeightUnit, s);
		targets = getClassListeners(oldcurrentProcessingHeightUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentProcessingHeightUnitPropChg( this, oldcurrentProcessingHeightUnit, s);
			}
		}
	}
	public String	getCurrentProcessingHeightUnit( ) {
		return currentProcessingHeightUnit;
	}
	public void setCurrentSliderUnit( String s )
			throws java.beans.PropertyVetoException
	{
		String oldcurrentSliderUnit = currentSliderUnit;

		vetoableChangeListeners.fireVetoableChange("currentSliderUnit", oldcurrentSliderUnit, s);

		Vector targets = getClassListeners(oldcurrentSliderUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentSliderUnitVetoChg( this, oldcurrentSliderUnit, s);
			}
		}

		currentSliderUnit = s;

		doFirePropertyChange("currentSliderUnit", oldcurrentSliderUnit, s);
		targets = getClassListeners(oldcurrentSliderUnit, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.currentSliderUnitPropChg( this, oldcurrentSliderUnit, s);
			}
		}
	}
	public String	getCurrentSliderUnit( ) {
		return currentSliderUnit;
	}
	public void setControleZones( ControleZone[] c )
			throws java.beans.PropertyVetoException
	{
		ControleZone[] oldcontroleZones = controleZones;

		vetoableChangeListeners.fireVetoableChange("controleZones", oldcontroleZones, c);

		Vector targets = getClassListeners(oldcontroleZones, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.controleZonesVetoChg( this, oldcontroleZones, c);
			}
		}

		int nodeIndex = getInsertionIndex("controleZones", 0);
		controleZones = c;

		doFirePropertyChange("controleZones", oldcontroleZones, c);
		targets = getClassListeners(oldcontroleZones, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.controleZonesPropChg( this, oldcontroleZones, c);
			}
		}
		//mise à jour treeNode
		int oldln = 0;
		int newln = 0;
		int nbNodes = 0;
		if( oldcontroleZones != null ) oldln = oldcontroleZones.length;
		if( c != null ) newln = c.length;
		int nb = Math.max( oldln, newln );
		int inc = oldln <= newln ? 1:-1;
		int deb = inc >0 ? 0 : nb-1;
		for( int ii = deb, ct=0; ct < nb; ii+=inc,ct++ ) {
			DefaultMutableTreeNode oldNode = null;
			if(oldcontroleZones != null && ii < oldln ) oldNode = oldcontroleZones[ii].getTreeNode();
			DefaultMutableTreeNode newNode = null;
			if(c != null && ii < newln ) newNode = c[ii].getTreeNode();
			fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "controleZones"
										, nodeIndex + nbNodes
										);
			if( newNode != null ) nbNodes++;
		}
	}
	public ControleZone[]	getControleZones( ) {
		return controleZones;
	}
	public void setControleZonesAt( ControleZone c, int indx0 )
			throws java.beans.PropertyVetoException
	{
		ControleZone oldcontroleZones = controleZones[indx0];

		vetoableChangeListeners.fireVetoableChange("controleZones", oldcontroleZones, c);

		Vector targets = getClassListeners(oldcontroleZones, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.controleZonesVetoChg( this, oldcontroleZones, c);
			}
		}

		int nodeIndex = getInsertionIndex("controleZones", indx0);
		controleZones[indx0] = c;
		doFirePropertyChange("controleZones", oldcontroleZones, c);
		targets = getClassListeners(oldcontroleZones, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.controleZonesPropChg( this, oldcontroleZones, c);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		if(oldcontroleZones != null ) oldNode = oldcontroleZones.getTreeNode();
		DefaultMutableTreeNode newNode = null;
		if(c != null ) newNode = c.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "controleZones"
										, nodeIndex
										);
	}
	public void addControleZones( ControleZone c )
			throws java.beans.PropertyVetoException
	{
		ControleZone[]ctab = new ControleZone[] {c};
		addControleZones(ctab);
	}
	public int getControleZonesLength( ) {
		int ln = 0;
		if( controleZones != null )
			ln = controleZones.length;
		return ln;
	}
	public void addControleZones( ControleZone[] c )
			throws java.beans.PropertyVetoException
	{
		ControleZone[] oldcontroleZones = controleZones;
		ControleZone[] newcontroleZones;
		int indxdeb = 0;
		if( oldcontroleZones != null ) {
			indxdeb = oldcontroleZones.length;
			newcontroleZones = new ControleZone[indxdeb+c.length];
			System.arraycopy(oldcontroleZones, 0, newcontroleZones, 0, indxdeb);
			System.arraycopy(c,0,newcontroleZones, indxdeb, c.length);
		}
		else {
			newcontroleZones = new ControleZone[c.length];
			System.arraycopy(c,0,newcontroleZones, 0, c.length);
		}

		setControleZones(newcontroleZones);
	}
	public ControleZone	getControleZones( int indx0 ) {
		return controleZones[indx0];
	}

	public void removeControleZones( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		ControleZone[] oldcontroleZones = controleZones;
		ControleZone[] newcontroleZones = null;
		if( oldcontroleZones != null ) {
			if( indx >= oldcontroleZones.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcontroleZones.length > 1 ) {
				newcontroleZones = new ControleZone[oldcontroleZones.length-1];
				if( indx > 0 )
					System.arraycopy(oldcontroleZones,0,newcontroleZones,0,indx);
				if( indx < oldcontroleZones.length-1 )
					System.arraycopy(oldcontroleZones,indx+1,newcontroleZones,indx,oldcontroleZones.length-indx-1);
			}
		}
		setControleZones(newcontroleZones);
	}
	public void setReperePiece( ReperePiece r )
			throws java.beans.PropertyVetoException
	{
		ReperePiece oldreperePiece = reperePiece;

		vetoableChangeListeners.fireVetoableChange("reperePiece", oldreperePiece, r);

		Vector targets = getClassListeners(oldreperePiece, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.reperePieceVetoChg( this, oldreperePiece, r);
			}
		}

		int nodeIndex = getInsertionIndex("reperePiece", 0);
		reperePiece = r;

		doFirePropertyChange("reperePiece", oldreperePiece, r);
		targets = getClassListeners(oldreperePiece, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.reperePiecePropChg( this, oldreperePiece, r);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldreperePiece != null ) oldNode = oldreperePiece.getTreeNode();
		if(r != null ) newNode = r.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "reperePiece"
										, nodeIndex
										);
	}
	public ReperePiece	getReperePiece( ) {
		return reperePiece;
	}
	public void setReperePlatine( ReperePlatine r )
			throws java.beans.PropertyVetoException
	{
		ReperePlatine oldreperePlatine = reperePlatine;

		vetoableChangeListeners.fireVetoableChange("reperePlatine", oldreperePlatine, r);

		Vector targets = getClassListeners(oldreperePlatine, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.reperePlatineVetoChg( this, oldreperePlatine, r);
			}
		}

		int nodeIndex = getInsertionIndex("reperePlatine", 0);
		reperePlatine = r;

		doFirePropertyChange("reperePlatine", oldreperePlatine, r);
		targets = getClassListeners(oldreperePlatine, r);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.reperePlatinePropChg( this, oldreperePlatine, r);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldreperePlatine != null ) oldNode = oldreperePlatine.getTreeNode();
		if(r != null ) newNode = r.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "reperePlatine"
										, nodeIndex
										);
	}
	public ReperePlatine	getReperePlatine( ) {
		return reperePlatine;
	}
	public void setControleDisplay( ControleDisplay c )
			throws java.beans.PropertyVetoException
	{
		ControleDisplay oldcontroleDisplay = controleDisplay;

		vetoableChangeListeners.fireVetoableChange("controleDisplay", oldcontroleDisplay, c);

		Vector targets = getClassListeners(oldcontroleDisplay, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.controleDisplayVetoChg( this, oldcontroleDisplay, c);
			}
		}

		int nodeIndex = getInsertionIndex("controleDisplay", 0);
		controleDisplay = c;

		doFirePropertyChange("controleDisplay", oldcontroleDisplay, c);
		targets = getClassListeners(oldcontroleDisplay, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.controleDisplayPropChg( this, oldcontroleDisplay, c);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldcontroleDisplay != null ) oldNode = oldcontroleDisplay.getTreeNode();
		if(c != null ) newNode = c.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "controleDisplay"
										, nodeIndex
										);
	}
	public ControleDisplay	getControleDisplay( ) {
		return controleDisplay;
	}
	public void setManagerEpaisseur( ManagerEpaisseur m )
			throws java.beans.PropertyVetoException
	{
		ManagerEpaisseur oldmanagerEpaisseur = managerEpaisseur;

		vetoableChangeListeners.fireVetoableChange("managerEpaisseur", oldmanagerEpaisseur, m);

		Vector targets = getClassListeners(oldmanagerEpaisseur, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.managerEpaisseurVetoChg( this, oldmanagerEpaisseur, m);
			}
		}

		int nodeIndex = getInsertionIndex("managerEpaisseur", 0);
		managerEpaisseur = m;

		doFirePropertyChange("managerEpaisseur", oldmanagerEpaisseur, m);
		targets = getClassListeners(oldmanagerEpaisseur, m);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.managerEpaisseurPropChg( this, oldmanagerEpaisseur, m);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldmanagerEpaisseur != null ) oldNode = oldmanagerEpaisseur.getTreeNode();
		if(m != null ) newNode = m.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "managerEpaisseur"
										, nodeIndex
										);
	}
	public ManagerEpaisseur	getManagerEpaisseur( ) {
		return managerEpaisseur;
	}
	public void setControlReporting( ControlReporting c )
			throws java.beans.PropertyVetoException
	{
		ControlReporting oldcontrolReporting = controlReporting;

		vetoableChangeListeners.fireVetoableChange("controlReporting", oldcontrolReporting, c);

		Vector targets = getClassListeners(oldcontrolReporting, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.controlReportingVetoChg( this, oldcontrolReporting, c);
			}
		}

		int nodeIndex = getInsertionIndex("controlReporting", 0);
		controlReporting = c;

		doFirePropertyChange("controlReporting", oldcontrolReporting, c);
		targets = getClassListeners(oldcontrolReporting, c);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.controlReportingPropChg( this, oldcontrolReporting, c);
			}
		}
		//mise à jour treeNode
		DefaultMutableTreeNode oldNode = null;
		DefaultMutableTreeNode newNode = null;
		if(oldcontrolReporting != null ) oldNode = oldcontrolReporting.getTreeNode();
		if(c != null ) newNode = c.getTreeNode();
		fr.ralbetor.javax.swing.tree.TreeNodeSupport.updateTree( getTreeNode()
										, oldNode, newNode
										, "controlReporting"
										, nodeIndex
										);
	}
	public ControlReporting	getControlReporting( ) {
		return controlReporting;
	}
	public void setCoeffs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldcoeffs = coeffs;

		vetoableChangeListeners.fireVetoableChange("coeffs", oldcoeffs, d);

		Vector targets = getClassListeners(oldcoeffs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.coeffsVetoChg( this, oldcoeffs, d);
			}
		}

		coeffs = d;

		doFirePropertyChange("coeffs", oldcoeffs, d);
		targets = getClassListeners(oldcoeffs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.coeffsPropChg( this, oldcoeffs, d);
			}
		}
	}
	public double[]	getCoeffs( ) {
		return coeffs;
	}
	public void setCoeffsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldcoeffs = coeffs[indx0];
		Object oldcoeffsObj = new Double(oldcoeffs);
		Object newcoeffsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("coeffs", oldcoeffsObj, newcoeffsObj);

		Vector targets = getClassListeners(oldcoeffsObj, newcoeffsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.coeffsVetoChg( this, oldcoeffsObj, newcoeffsObj);
			}
		}

		coeffs[indx0] = d;
		doFirePropertyChange("coeffs", oldcoeffsObj, newcoeffsObj);
		targets = getClassListeners(oldcoeffsObj, newcoeffsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.coeffsPropChg( this, oldcoeffsObj, newcoeffsObj);
			}
		}
	}
	public void addCoeffs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addCoeffs(dtab);
	}
	public int getCoeffsLength( ) {
		int ln = 0;
		if( coeffs != null )
			ln = coeffs.length;
		return ln;
	}
	public void addCoeffs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldcoeffs = coeffs;
		double[] newcoeffs;
		int indxdeb = 0;
		if( oldcoeffs != null ) {
			indxdeb = oldcoeffs.length;
			newcoeffs = new double[indxdeb+d.length];
			System.arraycopy(oldcoeffs, 0, newcoeffs, 0, indxdeb);
			System.arraycopy(d,0,newcoeffs, indxdeb, d.length);
		}
		else {
			newcoeffs = new double[d.length];
			System.arraycopy(d,0,newcoeffs, 0, d.length);
		}

		setCoeffs(newcoeffs);
	}
	public double	getCoeffs( int indx0 ) {
		return coeffs[indx0];
	}

	public void removeCoeffs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldcoeffs = coeffs;
		double[] newcoeffs = null;
		if( oldcoeffs != null ) {
			if( indx >= oldcoeffs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldcoeffs.length > 1 ) {
				newcoeffs = new double[oldcoeffs.length-1];
				if( indx > 0 )
					System.arraycopy(oldcoeffs,0,newcoeffs,0,indx);
				if( indx < oldcoeffs.length-1 )
					System.arraycopy(oldcoeffs,indx+1,newcoeffs,indx,oldcoeffs.length-indx-1);
			}
		}
		setCoeffs(newcoeffs);
	}
	public void setDacNumProfondeurCalibs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumProfondeurCalibs = dacNumProfondeurCalibs;

		vetoableChangeListeners.fireVetoableChange("dacNumProfondeurCalibs", olddacNumProfondeurCalibs, d);

		Vector targets = getClassListeners(olddacNumProfondeurCalibs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumProfondeurCalibsVetoChg( this, olddacNumProfondeurCalibs, d);
			}
		}

		dacNumProfondeurCalibs = d;

		doFirePropertyChange("dacNumProfondeurCalibs", olddacNumProfondeurCalibs, d);
		targets = getClassListeners(olddacNumProfondeurCalibs, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumProfondeurCalibsPropChg( this, olddacNumProfondeurCalibs, d);
			}
		}
	}
	public double[]	getDacNumProfondeurCalibs( ) {
		return dacNumProfondeurCalibs;
	}
	public void setDacNumProfondeurCalibsAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double olddacNumProfondeurCalibs = dacNumProfondeurCalibs[indx0];
		Object olddacNumProfondeurCalibsObj = new Double(olddacNumProfondeurCalibs);
		Object newdacNumProfondeurCalibsObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("dacNumProfondeurCalibs", olddacNumProfondeurCalibsObj, newdacNumProfondeurCalibsObj);

		Vector targets = getClassListeners(olddacNumProfondeurCalibsObj, newdacNumProfondeurCalibsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumProfondeurCalibsVetoChg( this, olddacNumProfondeurCalibsObj, newdacNumProfondeurCalibsObj);
			}
		}

		dacNumProfondeurCalibs[indx0] = d;
		doFirePropertyChange("dacNumProfondeurCalibs", olddacNumProfondeurCalibsObj, newdacNumProfondeurCalibsObj);
		targets = getClassListeners(olddacNumProfondeurCalibsObj, newdacNumProfondeurCalibsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.dacNumProfondeurCalibsPropChg( this, olddacNumProfondeurCalibsObj, newdacNumProfondeurCalibsObj);
			}
		}
	}
	public void addDacNumProfondeurCalibs( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addDacNumProfondeurCalibs(dtab);
	}
	public int getDacNumProfondeurCalibsLength( ) {
		int ln = 0;
		if( dacNumProfondeurCalibs != null )
			ln = dacNumProfondeurCalibs.length;
		return ln;
	}
	public void addDacNumProfondeurCalibs( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] olddacNumProfondeurCalibs = dacNumProfondeurCalibs;
		double[] newdacNumProfondeurCalibs;
		int indxdeb = 0;
		if( olddacNumProfondeurCalibs != null ) {
			indxdeb = olddacNumProfondeurCalibs.length;
			newdacNumProfondeurCalibs = new double[indxdeb+d.length];
			System.arraycopy(olddacNumProfondeurCalibs, 0, newdacNumProfondeurCalibs, 0, indxdeb);
			System.arraycopy(d,0,newdacNumProfondeurCalibs, indxdeb, d.length);
		}
		else {
			newdacNumProfondeurCalibs = new double[d.length];
			System.arraycopy(d,0,newdacNumProfondeurCalibs, 0, d.length);
		}

		setDacNumProfondeurCalibs(newdacNumProfondeurCalibs);
	}
	public double	getDacNumProfondeurCalibs( int indx0 ) {
		return dacNumProfondeurCalibs[indx0];
	}

	public void removeDacNumProfondeurCalibs( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] olddacNumProfondeurCalibs = dacNumProfondeurCalibs;
		double[] newdacNumProfondeurCalibs = null;
		if( olddacNumProfondeurCalibs != null ) {
			if( indx >= olddacNumProfondeurCalibs.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddacNumProfondeurCalibs.length > 1 ) {
				newdacNumProfondeurCalibs = new double[olddacNumProfondeurCalibs.length-1];
				if( indx > 0 )
					System.arraycopy(olddacNumProfondeurCalibs,0,newdacNumProfondeurCalibs,0,indx);
				if( indx < olddacNumProfondeurCalibs.length-1 )
					System.arraycopy(olddacNumProfondeurCalibs,indx+1,newdacNumProfondeurCalibs,indx,olddacNumProfondeurCalibs.length-indx-1);
			}
		}
		setDacNumProfondeurCalibs(newdacNumProfondeurCalibs);
	}
	public void setInvertPolarityEms( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldinvertPolarityEms = invertPolarityEms;

		vetoableChangeListeners.fireVetoableChange("invertPolarityEms", oldinvertPolarityEms, b);

		Vector targets = getClassListeners(oldinvertPolarityEms, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.invertPolarityEmsVetoChg( this, oldinvertPolarityEms, b);
			}
		}

		invertPolarityEms = b;

		doFirePropertyChange("invertPolarityEms", oldinvertPolarityEms, b);
		targets = getClassListeners(oldinvertPolarityEms, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.invertPolarityEmsPropChg( this, oldinvertPolarityEms, b);
			}
		}
	}
	public boolean[]	getInvertPolarityEms( ) {
		return invertPolarityEms;
	}
	public void setInvertPolarityEmsAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldinvertPolarityEms = invertPolarityEms[indx0];
		Object oldinvertPolarityEmsObj = Boolean.valueOf(oldinvertPolarityEms);
		Object newinvertPolarityEmsObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("invertPolarityEms", oldinvertPolarityEmsObj, newinvertPolarityEmsObj);

		Vector targets = getClassListeners(oldinvertPolarityEmsObj, newinvertPolarityEmsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.invertPolarityEmsVetoChg( this, oldinvertPolarityEmsObj, newinvertPolarityEmsObj);
			}
		}

		invertPolarityEms[indx0] = b;
		doFirePropertyChange("invertPolarityEms", oldinvertPolarityEmsObj, newinvertPolarityEmsObj);
		targets = getClassListeners(oldinvertPolarityEmsObj, newinvertPolarityEmsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.invertPolarityEmsPropChg( this, oldinvertPolarityEmsObj, newinvertPolarityEmsObj);
			}
		}
	}
	public void addInvertPolarityEms( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addInvertPolarityEms(btab);
	}
	public int getInvertPolarityEmsLength( ) {
		int ln = 0;
		if( invertPolarityEms != null )
			ln = invertPolarityEms.length;
		return ln;
	}
	public void addInvertPolarityEms( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldinvertPolarityEms = invertPolarityEms;
		boolean[] newinvertPolarityEms;
		int indxdeb = 0;
		if( oldinvertPolarityEms != null ) {
			indxdeb = oldinvertPolarityEms.length;
			newinvertPolarityEms = new boolean[indxdeb+b.length];
			System.arraycopy(oldinvertPolarityEms, 0, newinvertPolarityEms, 0, indxdeb);
			System.arraycopy(b,0,newinvertPolarityEms, indxdeb, b.length);
		}
		else {
			newinvertPolarityEms = new boolean[b.length];
			System.arraycopy(b,0,newinvertPolarityEms, 0, b.length);
		}

		setInvertPolarityEms(newinvertPolarityEms);
	}
	public boolean	getInvertPolarityEms( int indx0 ) {
		return invertPolarityEms[indx0];
	}

	public void removeInvertPolarityEms( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldinvertPolarityEms = invertPolarityEms;
		boolean[] newinvertPolarityEms = null;
		if( oldinvertPolarityEms != null ) {
			if( indx >= oldinvertPolarityEms.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldinvertPolarityEms.length > 1 ) {
				newinvertPolarityEms = new boolean[oldinvertPolarityEms.length-1];
				if( indx > 0 )
					System.arraycopy(oldinvertPolarityEms,0,newinvertPolarityEms,0,indx);
				if( indx < oldinvertPolarityEms.length-1 )
					System.arraycopy(oldinvertPolarityEms,indx+1,newinvertPolarityEms,indx,oldinvertPolarityEms.length-indx-1);
			}
		}
		setInvertPolarityEms(newinvertPolarityEms);
	}
	public void setInvertPolarityRes( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldinvertPolarityRes = invertPolarityRes;

		vetoableChangeListeners.fireVetoableChange("invertPolarityRes", oldinvertPolarityRes, b);

		Vector targets = getClassListeners(oldinvertPolarityRes, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.invertPolarityResVetoChg( this, oldinvertPolarityRes, b);
			}
		}

		invertPolarityRes = b;

		doFirePropertyChange("invertPolarityRes", oldinvertPolarityRes, b);
		targets = getClassListeners(oldinvertPolarityRes, b);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.invertPolarityResPropChg( this, oldinvertPolarityRes, b);
			}
		}
	}
	public boolean[]	getInvertPolarityRes( ) {
		return invertPolarityRes;
	}
	public void setInvertPolarityResAt( boolean b, int indx0 )
			throws java.beans.PropertyVetoException
	{
		boolean oldinvertPolarityRes = invertPolarityRes[indx0];
		Object oldinvertPolarityResObj = Boolean.valueOf(oldinvertPolarityRes);
		Object newinvertPolarityResObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("invertPolarityRes", oldinvertPolarityResObj, newinvertPolarityResObj);

		Vector targets = getClassListeners(oldinvertPolarityResObj, newinvertPolarityResObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.invertPolarityResVetoChg( this, oldinvertPolarityResObj, newinvertPolarityResObj);
			}
		}

		invertPolarityRes[indx0] = b;
		doFirePropertyChange("invertPolarityRes", oldinvertPolarityResObj, newinvertPolarityResObj);
		targets = getClassListeners(oldinvertPolarityResObj, newinvertPolarityResObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.invertPolarityResPropChg( this, oldinvertPolarityResObj, newinvertPolarityResObj);
			}
		}
	}
	public void addInvertPolarityRes( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean[]btab = new boolean[] {b};
		addInvertPolarityRes(btab);
	}
	public int getInvertPolarityResLength( ) {
		int ln = 0;
		if( invertPolarityRes != null )
			ln = invertPolarityRes.length;
		return ln;
	}
	public void addInvertPolarityRes( boolean[] b )
			throws java.beans.PropertyVetoException
	{
		boolean[] oldinvertPolarityRes = invertPolarityRes;
		boolean[] newinvertPolarityRes;
		int indxdeb = 0;
		if( oldinvertPolarityRes != null ) {
			indxdeb = oldinvertPolarityRes.length;
			newinvertPolarityRes = new boolean[indxdeb+b.length];
			System.arraycopy(oldinvertPolarityRes, 0, newinvertPolarityRes, 0, indxdeb);
			System.arraycopy(b,0,newinvertPolarityRes, indxdeb, b.length);
		}
		else {
			newinvertPolarityRes = new boolean[b.length];
			System.arraycopy(b,0,newinvertPolarityRes, 0, b.length);
		}

		setInvertPolarityRes(newinvertPolarityRes);
	}
	public boolean	getInvertPolarityRes( int indx0 ) {
		return invertPolarityRes[indx0];
	}

	public void removeInvertPolarityRes( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		boolean[] oldinvertPolarityRes = invertPolarityRes;
		boolean[] newinvertPolarityRes = null;
		if( oldinvertPolarityRes != null ) {
			if( indx >= oldinvertPolarityRes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldinvertPolarityRes.length > 1 ) {
				newinvertPolarityRes = new boolean[oldinvertPolarityRes.length-1];
				if( indx > 0 )
					System.arraycopy(oldinvertPolarityRes,0,newinvertPolarityRes,0,indx);
				if( indx < oldinvertPolarityRes.length-1 )
					System.arraycopy(oldinvertPolarityRes,indx+1,newinvertPolarityRes,indx,oldinvertPolarityRes.length-indx-1);
			}
		}
		setInvertPolarityRes(newinvertPolarityRes);
	}
	public void setIoCardInputAdapters( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldioCardInputAdapters = ioCardInputAdapters;

		vetoableChangeListeners.fireVetoableChange("ioCardInputAdapters", oldioCardInputAdapters, i);

		Vector targets = getClassListeners(oldioCardInputAdapters, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.ioCardInputAdaptersVetoChg( this, oldioCardInputAdapters, i);
			}
		}

		ioCardInputAdapters = i;

		doFirePropertyChange("ioCardInputAdapters", oldioCardInputAdapters, i);
		targets = getClassListeners(oldioCardInputAdapters, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.ioCardInputAdaptersPropChg( this, oldioCardInputAdapters, i);
			}
		}
	}
	public int[]	getIoCardInputAdapters( ) {
		return ioCardInputAdapters;
	}
	public void setIoCardInputAdaptersAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldioCardInputAdapters = ioCardInputAdapters[indx0];
		Object oldioCardInputAdaptersObj = new Integer(oldioCardInputAdapters);
		Object newioCardInputAdaptersObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("ioCardInputAdapters", oldioCardInputAdaptersObj, newioCardInputAdaptersObj);

		Vector targets = getClassListeners(oldioCardInputAdaptersObj, newioCardInputAdaptersObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.ioCardInputAdaptersVetoChg( this, oldioCardInputAdaptersObj, newioCardInputAdaptersObj);
			}
		}

		ioCardInputAdapters[indx0] = i;
		doFirePropertyChange("ioCardInputAdapters", oldioCardInputAdaptersObj, newioCardInputAdaptersObj);
		targets = getClassListeners(oldioCardInputAdaptersObj, newioCardInputAdaptersObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.ioCardInputAdaptersPropChg( this, oldioCardInputAdaptersObj, newioCardInputAdaptersObj);
			}
		}
	}
	public void addIoCardInputAdapters( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addIoCardInputAdapters(itab);
	}
	public int getIoCardInputAdaptersLength( ) {
		int ln = 0;
		if( ioCardInputAdapters != null )
			ln = ioCardInputAdapters.length;
		return ln;
	}
	public void addIoCardInputAdapters( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldioCardInputAdapters = ioCardInputAdapters;
		int[] newioCardInputAdapters;
		int indxdeb = 0;
		if( oldioCardInputAdapters != null ) {
			indxdeb = oldioCardInputAdapters.length;
			newioCardInputAdapters = new int[indxdeb+i.length];
			System.arraycopy(oldioCardInputAdapters, 0, newioCardInputAdapters, 0, indxdeb);
			System.arraycopy(i,0,newioCardInputAdapters, indxdeb, i.length);
		}
		else {
			newioCardInputAdapters = new int[i.length];
			System.arraycopy(i,0,newioCardInputAdapters, 0, i.length);
		}

		setIoCardInputAdapters(newioCardInputAdapters);
	}
	public int	getIoCardInputAdapters( int indx0 ) {
		return ioCardInputAdapters[indx0];
	}

	public void removeIoCardInputAdapters( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldioCardInputAdapters = ioCardInputAdapters;
		int[] newioCardInputAdapters = null;
		if( oldioCardInputAdapters != null ) {
			if( indx >= oldioCardInputAdapters.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldioCardInputAdapters.length > 1 ) {
				newioCardInputAdapters = new int[oldioCardInputAdapters.length-1];
				if( indx > 0 )
					System.arraycopy(oldioCardInputAdapters,0,newioCardInputAdapters,0,indx);
				if( indx < oldioCardInputAdapters.length-1 )
					System.arraycopy(oldioCardInputAdapters,indx+1,newioCardInputAdapters,indx,oldioCardInputAdapters.length-indx-1);
			}
		}
		setIoCardInputAdapters(newioCardInputAdapters);
	}
	public void setIoCardOutputAdapters( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldioCardOutputAdapters = ioCardOutputAdapters;

		vetoableChangeListeners.fireVetoableChange("ioCardOutputAdapters", oldioCardOutputAdapters, i);

		Vector targets = getClassListeners(oldioCardOutputAdapters, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.ioCardOutputAdaptersVetoChg( this, oldioCardOutputAdapters, i);
			}
		}

		ioCardOutputAdapters = i;

		doFirePropertyChange("ioCardOutputAdapters", oldioCardOutputAdapters, i);
		targets = getClassListeners(oldioCardOutputAdapters, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.ioCardOutputAdaptersPropChg( this, oldioCardOutputAdapters, i);
			}
		}
	}
	public int[]	getIoCardOutputAdapters( ) {
		return ioCardOutputAdapters;
	}
	public void setIoCardOutputAdaptersAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldioCardOutputAdapters = ioCardOutputAdapters[indx0];
		Object oldioCardOutputAdaptersObj = new Integer(oldioCardOutputAdapters);
		Object newioCardOutputAdaptersObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("ioCardOutputAdapters", oldioCardOutputAdaptersObj, newioCardOutputAdaptersObj);

		Vector targets = getClassListeners(oldioCardOutputAdaptersObj, newioCardOutputAdaptersObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.ioCardOutputAdaptersVetoChg( this, oldioCardOutputAdaptersObj, newioCardOutputAdaptersObj);
			}
		}

		ioCardOutputAdapters[indx0] = i;
		doFirePropertyChange("ioCardOutputAdapters", oldioCardOutputAdaptersObj, newioCardOutputAdaptersObj);
		targets = getClassListeners(oldioCardOutputAdaptersObj, newioCardOutputAdaptersObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.ioCardOutputAdaptersPropChg( this, oldioCardOutputAdaptersObj, newioCardOutputAdaptersObj);
			}
		}
	}
	public void addIoCardOutputAdapters( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addIoCardOutputAdapters(itab);
	}
	public int getIoCardOutputAdaptersLength( ) {
		int ln = 0;
		if( ioCardOutputAdapters != null )
			ln = ioCardOutputAdapters.length;
		return ln;
	}
	public void addIoCardOutputAdapters( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldioCardOutputAdapters = ioCardOutputAdapters;
		int[] newioCardOutputAdapters;
		int indxdeb = 0;
		if( oldioCardOutputAdapters != null ) {
			indxdeb = oldioCardOutputAdapters.length;
			newioCardOutputAdapters = new int[indxdeb+i.length];
			System.arraycopy(oldioCardOutputAdapters, 0, newioCardOutputAdapters, 0, indxdeb);
			System.arraycopy(i,0,newioCardOutputAdapters, indxdeb, i.length);
		}
		else {
			newioCardOutputAdapters = new int[i.length];
			System.arraycopy(i,0,newioCardOutputAdapters, 0, i.length);
		}

		setIoCardOutputAdapters(newioCardOutputAdapters);
	}
	public int	getIoCardOutputAdapters( int indx0 ) {
		return ioCardOutputAdapters[indx0];
	}

	public void removeIoCardOutputAdapters( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldioCardOutputAdapters = ioCardOutputAdapters;
		int[] newioCardOutputAdapters = null;
		if( oldioCardOutputAdapters != null ) {
			if( indx >= oldioCardOutputAdapters.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldioCardOutputAdapters.length > 1 ) {
				newioCardOutputAdapters = new int[oldioCardOutputAdapters.length-1];
				if( indx > 0 )
					System.arraycopy(oldioCardOutputAdapters,0,newioCardOutputAdapters,0,indx);
				if( indx < oldioCardOutputAdapters.length-1 )
					System.arraycopy(oldioCardOutputAdapters,indx+1,newioCardOutputAdapters,indx,oldioCardOutputAdapters.length-indx-1);
			}
		}
		setIoCardOutputAdapters(newioCardOutputAdapters);
	}
	public void setNumSelecteds( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldnumSelecteds = numSelecteds;

		vetoableChangeListeners.fireVetoableChange("numSelecteds", oldnumSelecteds, i);

		Vector targets = getClassListeners(oldnumSelecteds, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.numSelectedsVetoChg( this, oldnumSelecteds, i);
			}
		}

		numSelecteds = i;

		doFirePropertyChange("numSelecteds", oldnumSelecteds, i);
		targets = getClassListeners(oldnumSelecteds, i);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.numSelectedsPropChg( this, oldnumSelecteds, i);
			}
		}
	}
	public int[]	getNumSelecteds( ) {
		return numSelecteds;
	}
	public void setNumSelectedsAt( int i, int indx0 )
			throws java.beans.PropertyVetoException
	{
		int oldnumSelecteds = numSelecteds[indx0];
		Object oldnumSelectedsObj = new Integer(oldnumSelecteds);
		Object newnumSelectedsObj = new Integer(i);

		vetoableChangeListeners.fireVetoableChange("numSelecteds", oldnumSelectedsObj, newnumSelectedsObj);

		Vector targets = getClassListeners(oldnumSelectedsObj, newnumSelectedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.numSelectedsVetoChg( this, oldnumSelectedsObj, newnumSelectedsObj);
			}
		}

		numSelecteds[indx0] = i;
		doFirePropertyChange("numSelecteds", oldnumSelectedsObj, newnumSelectedsObj);
		targets = getClassListeners(oldnumSelectedsObj, newnumSelectedsObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.numSelectedsPropChg( this, oldnumSelectedsObj, newnumSelectedsObj);
			}
		}
	}
	public void addNumSelecteds( int i )
			throws java.beans.PropertyVetoException
	{
		int[]itab = new int[] {i};
		addNumSelecteds(itab);
	}
	public int getNumSelectedsLength( ) {
		int ln = 0;
		if( numSelecteds != null )
			ln = numSelecteds.length;
		return ln;
	}
	public void addNumSelecteds( int[] i )
			throws java.beans.PropertyVetoException
	{
		int[] oldnumSelecteds = numSelecteds;
		int[] newnumSelecteds;
		int indxdeb = 0;
		if( oldnumSelecteds != null ) {
			indxdeb = oldnumSelecteds.length;
			newnumSelecteds = new int[indxdeb+i.length];
			System.arraycopy(oldnumSelecteds, 0, newnumSelecteds, 0, indxdeb);
			System.arraycopy(i,0,newnumSelecteds, indxdeb, i.length);
		}
		else {
			newnumSelecteds = new int[i.length];
			System.arraycopy(i,0,newnumSelecteds, 0, i.length);
		}

		setNumSelecteds(newnumSelecteds);
	}
	public int	getNumSelecteds( int indx0 ) {
		return numSelecteds[indx0];
	}

	public void removeNumSelecteds( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		int[] oldnumSelecteds = numSelecteds;
		int[] newnumSelecteds = null;
		if( oldnumSelecteds != null ) {
			if( indx >= oldnumSelecteds.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldnumSelecteds.length > 1 ) {
				newnumSelecteds = new int[oldnumSelecteds.length-1];
				if( indx > 0 )
					System.arraycopy(oldnumSelecteds,0,newnumSelecteds,0,indx);
				if( indx < oldnumSelecteds.length-1 )
					System.arraycopy(oldnumSelecteds,indx+1,newnumSelecteds,indx,oldnumSelecteds.length-indx-1);
			}
		}
		setNumSelecteds(newnumSelecteds);
	}
	public void setSignalCours( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldsignalCours = signalCours;

		vetoableChangeListeners.fireVetoableChange("signalCours", oldsignalCours, d);

		Vector targets = getClassListeners(oldsignalCours, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.signalCoursVetoChg( this, oldsignalCours, d);
			}
		}

		signalCours = d;

		doFirePropertyChange("signalCours", oldsignalCours, d);
		targets = getClassListeners(oldsignalCours, d);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.signalCoursPropChg( this, oldsignalCours, d);
			}
		}
	}
	public double[]	getSignalCours( ) {
		return signalCours;
	}
	public void setSignalCoursAt( double d, int indx0 )
			throws java.beans.PropertyVetoException
	{
		double oldsignalCours = signalCours[indx0];
		Object oldsignalCoursObj = new Double(oldsignalCours);
		Object newsignalCoursObj = new Double(d);

		vetoableChangeListeners.fireVetoableChange("signalCours", oldsignalCoursObj, newsignalCoursObj);

		Vector targets = getClassListeners(oldsignalCoursObj, newsignalCoursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.signalCoursVetoChg( this, oldsignalCoursObj, newsignalCoursObj);
			}
		}

		signalCours[indx0] = d;
		doFirePropertyChange("signalCours", oldsignalCoursObj, newsignalCoursObj);
		targets = getClassListeners(oldsignalCoursObj, newsignalCoursObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControleListener target = (ControleListener)targets.elementAt(ii);
				target.signalCoursPropChg( this, oldsignalCoursObj, newsignalCoursObj);
			}
		}
	}
	public void addSignalCours( double d )
			throws java.beans.PropertyVetoException
	{
		double[]dtab = new double[] {d};
		addSignalCours(dtab);
	}
	public int getSignalCoursLength( ) {
		int ln = 0;
		if( signalCours != null )
			ln = signalCours.length;
		return ln;
	}
	public void addSignalCours( double[] d )
			throws java.beans.PropertyVetoException
	{
		double[] oldsignalCours = signalCours;
		double[] newsignalCours;
		int indxdeb = 0;
		if( oldsignalCours != null ) {
			indxdeb = oldsignalCours.length;
			newsignalCours = new double[indxdeb+d.length];
			System.arraycopy(oldsignalCours, 0, newsignalCours, 0, indxdeb);
			System.arraycopy(d,0,newsignalCours, indxdeb, d.length);
		}
		else {
			newsignalCours = new double[d.length];
			System.arraycopy(d,0,newsignalCours, 0, d.length);
		}

		setSignalCours(newsignalCours);
	}
	public double	getSignalCours( int indx0 ) {
		return signalCours[indx0];
	}

	public void removeSignalCours( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		double[] oldsignalCours = signalCours;
		double[] newsignalCours = null;
		if( oldsignalCours != null ) {
			if( indx >= oldsignalCours.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsignalCours.length > 1 ) {
				newsignalCours = new double[oldsignalCours.length-1];
				if( indx > 0 )
					System.arraycopy(oldsignalCours,0,newsignalCours,0,indx);
				if( indx < oldsignalCours.length-1 )
					System.arraycopy(oldsignalCours,indx+1,newsignalCours,indx,oldsignalCours.length-indx-1);
			}
		}
		setSignalCours(newsignalCours);
	}


/* Déclaration des méthodes liées aux convertisseurs d'unités */
	protected fr.ralbetor.javax.units.converter.UnitsConverter[] getLargeurPulseUnitsConverters ( ) {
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
	public synchronized void addControleListener(ControleListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeControleListener(ControleListener l) {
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
	 * utilitaire de navigation : rend le noeud de la classe Controle
	 * qui est le plus proche parent de celui fourni (ou null si pas de noeud de cette classe)
	 */
	public static Controle getControle( TreeNodeElement te ) {
		DefaultMutableTreeNode tn = te.getTreeNode();
		Object[] path = tn.getUserObjectPath();
		for(int i = path.length-1; i >= 0 ; i-- ) {
			if( path[i] instanceof Controle )
				return (Controle)path[i];
		}
		return null;
	}

	protected int getInsertionIndex(String nomVar, int indexVar) {
		int index=0;
		if( nomVar.equals("controleZones")) {
			if(controleZones != null) {
				for(int i=0; i<controleZones.length && i <indexVar; i++ )
					if(controleZones[i] != null) index++;
			}
			return index;
		}
		if(controleZones != null) {
			for(int i=0; i<controleZones.length; i++ )
				if(controleZones[i] != null) index++;
		}
		if( nomVar.equals("reperePiece")) return index;
		else if(reperePiece!= null ) index++;
		if( nomVar.equals("reperePlatine")) return index;
		else if(reperePlatine!= null ) index++;
		if( nomVar.equals("controleDisplay")) return index;
		else if(controleDisplay!= null ) index++;
		if( nomVar.equals("managerEpaisseur")) return index;
		else if(managerEpaisseur!= null ) index++;
		if( nomVar.equals("controlReporting")) return index;
		else if(controlReporting!= null ) index++;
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
			Controle leclone = (Controle)super.clone();
			if( this.controleZones != null ) {
				leclone.controleZones = new ControleZone[controleZones.length];
				for( int i = 0; i < controleZones.length; i++ )
					leclone.controleZones[i] = (ControleZone)this.controleZones[i].clone();
			}
			if( this.reperePiece != null ) {
				leclone.reperePiece = (ReperePiece)this.reperePiece.clone();
			}
			if( this.reperePlatine != null ) {
				leclone.reperePlatine = (ReperePlatine)this.reperePlatine.clone();
			}
			if( this.controleDisplay != null ) {
				leclone.controleDisplay = (ControleDisplay)this.controleDisplay.clone();
			}
			if( this.managerEpaisseur != null ) {
				leclone.managerEpaisseur = (ManagerEpaisseur)this.managerEpaisseur.clone();
			}
			if( this.controlReporting != null ) {
				leclone.controlReporting = (ControlReporting)this.controlReporting.clone();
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
		if( obj == null || !(obj instanceof Controle) )
			return false;
		if( DCloneable.class.isAssignableFrom(Controle.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Controle o = (Controle)obj;
		if( controleZones == null ) {
			if( o.controleZones != null )
				return false;
		}
		else if( o.controleZones == null )
			return false;
		else {
			if( controleZones.length != o.controleZones.length )
					return false;
			for( int i = 0; i < controleZones.length; i++ ) {
				if( controleZones[i] ==  null ) {
					if( o.controleZones[i] != null)
						return false;
					continue;
				}
				if( !controleZones[i].equals(o.controleZones[i]))
					return false;
			}
		}
		if( reperePiece ==  null ) {
			if( o.reperePiece != null)
					return false;
		}
		else {
			if( !reperePiece.equals(o.reperePiece))
				return false;
		}
		if( reperePlatine ==  null ) {
			if( o.reperePlatine != null)
					return false;
		}
		else {
			if( !reperePlatine.equals(o.reperePlatine))
				return false;
		}
		if( controleDisplay ==  null ) {
			if( o.controleDisplay != null)
					return false;
		}
		else {
			if( !controleDisplay.equals(o.controleDisplay))
				return false;
		}
		if( managerEpaisseur ==  null ) {
			if( o.managerEpaisseur != null)
					return false;
		}
		else {
			if( !managerEpaisseur.equals(o.managerEpaisseur))
				return false;
		}
		if( controlReporting ==  null ) {
			if( o.controlReporting != null)
					return false;
		}
		else {
			if( !controlReporting.equals(o.controlReporting))
				return false;
		}
		if( dacNumProfondeurCalibs != o.dacNumProfondeurCalibs)
			return false;
		if( invertPolarityEms != o.invertPolarityEms)
			return false;
		if( invertPolarityRes != o.invertPolarityRes)
			return false;
		if( ioCardInputAdapters != o.ioCardInputAdapters)
			return false;
		if( ioCardOutputAdapters != o.ioCardOutputAdapters)
			return false;
		if( numSelecteds != o.numSelecteds)
			return false;
		if( signalCours != o.signalCours)
			return false;
		if( alarmHardEnable != o.alarmHardEnable)
			return false;
		if( alarmInstrumentedEnable != o.alarmInstrumentedEnable)
			return false;
		if( civaUpdate != o.civaUpdate)
			return false;
		if( dacNumAfficheGain != o.dacNumAfficheGain)
			return false;
		if( dacNumAmplitudeNominale != o.dacNumAmplitudeNominale)
			return false;
		if( dacNumEnableMesureGain != o.dacNumEnableMesureGain)
			return false;
		if( dacNumIndexPorte != o.dacNumIndexPorte)
			return false;
		if( dacNumNbTrous != o.dacNumNbTrous)
			return false;
		if( dacNumSoftIndexPorte != o.dacNumSoftIndexPorte)
			return false;
		if( debugOutput != o.debugOutput)
			return false;
		if( dynamicAmplitude != o.dynamicAmplitude)
			return false;
		if( indiceMechanicalReferenceColonne != o.indiceMechanicalReferenceColonne)
			return false;
		if( indiceMechanicalReferenceLigne != o.indiceMechanicalReferenceLigne)
			return false;
		if( isMultiSalvo != o.isMultiSalvo)
			return false;
		if( longueurNumerisationParRafale != o.longueurNumerisationParRafale)
			return false;
		if( nbSignauxTotal != o.nbSignauxTotal)
			return false;
		if( nbTirsTotal != o.nbTirsTotal)
			return false;
		if( offsetCartoColonne != o.offsetCartoColonne)
			return false;
		if( offsetCartoLigne != o.offsetCartoLigne)
			return false;
		if( scanningOrientation != o.scanningOrientation)
			return false;
		if( signalEmissionCommun != o.signalEmissionCommun)
			return false;
		if( sizeCurveWaveMaster != o.sizeCurveWaveMaster)
			return false;
		if( thresholdZoneDacNum != o.thresholdZoneDacNum)
			return false;
		if( thresholdZoneDacTfm != o.thresholdZoneDacTfm)
			return false;
		if( tofdDynamicGainActive != o.tofdDynamicGainActive)
			return false;
		if( tofdPieceThickness != o.tofdPieceThickness)
			return false;
		if( tofdProbesSpacing != o.tofdProbesSpacing)
			return false;
		if( tofdSelected != o.tofdSelected)
			return false;
		if( tofdTofw != o.tofdTofw)
			return false;
		if( typeAlarme != o.typeAlarme)
			return false;
		if( typeFiltreGlobal != o.typeFiltreGlobal)
			return false;
		if( duplicate != o.duplicate)
			return false;
		if( tofdDelay != o.tofdDelay)
			return false;
		if( tofdDynamicGainDefault != o.tofdDynamicGainDefault)
			return false;
		if( tofdDynamicGainTargetAmplitude != o.tofdDynamicGainTargetAmplitude)
			return false;
		if( tofdProbesSpacingTheorical != o.tofdProbesSpacingTheorical)
			return false;
		if( triggerExterneRafale != o.triggerExterneRafale)
			return false;
		if( triggerExterneSource != o.triggerExterneSource)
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
			Controle o = (Controle)objclone;
			
				if( o.controleZones == null)
					setControleZones( null );
				else {
					ControleZone[] newO = new ControleZone[o.controleZones.length];
					for( int i = 0; i < o.controleZones.length; i++ ) {
						ControleZone c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createControleZone();
						c.setEqualTo( o.controleZones[i]);
						newO[i] = c;
					}
					setControleZones(newO);
				}
				if(reperePiece == null) {
					if(o.reperePiece != null) {
						ReperePiece c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createReperePiece();
						c.setEqualTo( o.reperePiece);
						setReperePiece( c );
					}
				}
				else {
					if(o.reperePiece == null)
						setReperePiece( null );
					else
						reperePiece.setEqualTo(o.reperePiece);
				}
				if(reperePlatine == null) {
					if(o.reperePlatine != null) {
						ReperePlatine c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createReperePlatine();
						c.setEqualTo( o.reperePlatine);
						setReperePlatine( c );
					}
				}
				else {
					if(o.reperePlatine == null)
						setReperePlatine( null );
					else
						reperePlatine.setEqualTo(o.reperePlatine);
				}
				if(controleDisplay == null) {
					if(o.controleDisplay != null) {
						ControleDisplay c = fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory.createControleDisplay();
						c.setEqualTo( o.controleDisplay);
						setControleDisplay( c );
					}
				}
				else {
					if(o.controleDisplay == null)
						setControleDisplay( null );
					else
						controleDisplay.setEqualTo(o.controleDisplay);
				}
				if(managerEpaisseur == null) {
					if(o.managerEpaisseur != null) {
						ManagerEpaisseur c = fr.m2m.multi2000.mesureepaisseur.MesureepaisseurFactory.createManagerEpaisseur();
						c.setEqualTo( o.managerEpaisseur);
						setManagerEpaisseur( c );
					}
				}
				else {
					if(o.managerEpaisseur == null)
						setManagerEpaisseur( null );
					else
						managerEpaisseur.setEqualTo(o.managerEpaisseur);
				}
				if(controlReporting == null) {
					if(o.controlReporting != null) {
						ControlReporting c = fr.callarex.reporting.ReportingFactory.createControlReporting();
						c.setEqualTo( o.controlReporting);
						setControlReporting( c );
					}
				}
				else {
					if(o.controlReporting == null)
						setControlReporting( null );
					else
						controlReporting.setEqualTo(o.controlReporting);
				}
			setDacNumProfondeurCalibs(o.dacNumProfondeurCalibs);
			setInvertPolarityEms(o.invertPolarityEms);
			setInvertPolarityRes(o.invertPolarityRes);
			setIoCardInputAdapters(o.ioCardInputAdapters);
			setIoCardOutputAdapters(o.ioCardOutputAdapters);
			setNumSelecteds(o.numSelecteds);
			setSignalCours(o.signalCours);
			setAlarmHardEnable(o.alarmHardEnable);
			setAlarmInstrumentedEnable(o.alarmInstrumentedEnable);
			setCivaUpdate(o.civaUpdate);
			setDacNumAfficheGain(o.dacNumAfficheGain);
			setDacNumAmplitudeNominale(o.dacNumAmplitudeNominale);
			setDacNumEnableMesureGain(o.dacNumEnableMesureGain);
			setDacNumIndexPorte(o.dacNumIndexPorte);
			setDacNumNbTrous(o.dacNumNbTrous);
			setDacNumSoftIndexPorte(o.dacNumSoftIndexPorte);
			setDebugOutput(o.debugOutput);
			setDynamicAmplitude(o.dynamicAmplitude);
			setIndiceMechanicalReferenceColonne(o.indiceMechanicalReferenceColonne);
			setIndiceMechanicalReferenceLigne(o.indiceMechanicalReferenceLigne);
			setIsMultiSalvo(o.isMultiSalvo);
			setLongueurNumerisationParRafale(o.longueurNumerisationParRafale);
			setNbSignauxTotal(o.nbSignauxTotal);
			setNbTirsTotal(o.nbTirsTotal);
			setOffsetCartoColonne(o.offsetCartoColonne);
			setOffsetCartoLigne(o.offsetCartoLigne);
			setScanningOrientation(o.scanningOrientation);
			setSignalEmissionCommun(o.signalEmissionCommun);
			setSizeCurveWaveMaster(o.sizeCurveWaveMaster);
			setThresholdZoneDacNum(o.thresholdZoneDacNum);
			setThresholdZoneDacTfm(o.thresholdZoneDacTfm);
			setTofdDynamicGainActive(o.tofdDynamicGainActive);
			setTofdPieceThickness(o.tofdPieceThickness);
			setTofdProbesSpacing(o.tofdProbesSpacing);
			setTofdSelected(o.tofdSelected);
			setTofdTofw(o.tofdTofw);
			setTypeAlarme(o.typeAlarme);
			setTypeFiltreGlobal(o.typeFiltreGlobal);
			setDuplicate(o.duplicate);
			setTofdDelay(o.tofdDelay);
			setTofdDynamicGainDefault(o.tofdDynamicGainDefault);
			setTofdDynamicGainTargetAmplitude(o.tofdDynamicGainTargetAmplitude);
			setTofdProbesSpacingTheorical(o.tofdProbesSpacingTheorical);
			setTriggerExterneRafale(o.triggerExterneRafale);
			setTriggerExterneSource(o.triggerExterneSource);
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
		if( "controleZones".equals(propertyname) )
			return true;
		if( "reperePiece".equals(propertyname) )
			return true;
		if( "reperePlatine".equals(propertyname) )
			return true;
		if( "controleDisplay".equals(propertyname) )
			return true;
		if( "managerEpaisseur".equals(propertyname) )
			return true;
		if( "controlReporting".equals(propertyname) )
			return true;
		if( "dacNumProfondeurCalibs".equals(propertyname) )
			return true;
		if( "invertPolarityEms".equals(propertyname) )
			return true;
		if( "invertPolarityRes".equals(propertyname) )
			return true;
		if( "ioCardInputAdapters".equals(propertyname) )
			return true;
		if( "ioCardOutputAdapters".equals(propertyname) )
			return true;
		if( "numSelecteds".equals(propertyname) )
			return true;
		if( "signalCours".equals(propertyname) )
			return true;
		if( "alarmHardEnable".equals(propertyname) )
			return true;
		if( "alarmInstrumentedEnable".equals(propertyname) )
			return true;
		if( "civaUpdate".equals(propertyname) )
			return true;
		if( "dacNumAfficheGain".equals(propertyname) )
			return true;
		if( "dacNumAmplitudeNominale".equals(propertyname) )
			return true;
		if( "dacNumEnableMesureGain".equals(propertyname) )
			return true;
		if( "dacNumIndexPorte".equals(propertyname) )
			return true;
		if( "dacNumNbTrous".equals(propertyname) )
			return true;
		if( "dacNumSoftIndexPorte".equals(propertyname) )
			return true;
		if( "debugOutput".equals(propertyname) )
			return true;
		if( "dynamicAmplitude".equals(propertyname) )
			return true;
		if( "indiceMechanicalReferenceColonne".equals(propertyname) )
			return true;
		if( "indiceMechanicalReferenceLigne".equals(propertyname) )
			return true;
		if( "isMultiSalvo".equals(propertyname) )
			return true;
		if( "longueurNumerisationParRafale".equals(propertyname) )
			return true;
		if( "nbSignauxTotal".equals(propertyname) )
			return true;
		if( "nbTirsTotal".equals(propertyname) )
			return true;
		if( "offsetCartoColonne".equals(propertyname) )
			return true;
		if( "offsetCartoLigne".equals(propertyname) )
			return true;
		if( "scanningOrientation".equals(propertyname) )
			return true;
		if( "signalEmissionCommun".equals(propertyname) )
			return true;
		if( "sizeCurveWaveMaster".equals(propertyname) )
			return true;
		if( "thresholdZoneDacNum".equals(propertyname) )
			return true;
		if( "thresholdZoneDacTfm".equals(propertyname) )
			return true;
		if( "tofdDynamicGainActive".equals(propertyname) )
			return true;
		if( "tofdPieceThickness".equals(propertyname) )
			return true;
		if( "tofdProbesSpacing".equals(propertyname) )
			return true;
		if( "tofdSelected".equals(propertyname) )
			return true;
		if( "tofdTofw".equals(propertyname) )
			return true;
		if( "typeAlarme".equals(propertyname) )
			return true;
		if( "typeFiltreGlobal".equals(propertyname) )
			return true;
		if( "duplicate".equals(propertyname) )
			return true;
		if( "tofdDelay".equals(propertyname) )
			return true;
		if( "tofdDynamicGainDefault".equals(propertyname) )
			return true;
		if( "tofdDynamicGainTargetAmplitude".equals(propertyname) )
			return true;
		if( "tofdProbesSpacingTheorical".equals(propertyname) )
			return true;
		if( "triggerExterneRafale".equals(propertyname) )
			return true;
		if( "triggerExterneSource".equals(propertyname) )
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
		if( controleZones != null ) {
			for( int i = 0; i < controleZones.length; i++ ) {
				if( controleZones[i] !=  null )
					controleZones[i].xmlEvent(xev);
			}
		}
		if( reperePiece != null )
			reperePiece.xmlEvent(xev);
		if( reperePlatine != null )
			reperePlatine.xmlEvent(xev);
		if( controleDisplay != null )
			controleDisplay.xmlEvent(xev);
		if( managerEpaisseur != null )
			managerEpaisseur.xmlEvent(xev);
		if( controlReporting != null )
			controlReporting.xmlEvent(xev);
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
		return new ControleDataSourceSupport( );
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

	/**
	 * rend le numero absolu (dans le reglage) du tir physique d'une zone, rafale, sequence et tir
	 */
	public abstract int getAbsolutShot(int numZone, int numRafale, int numSequence, int numTir);

	protected class ControleDataSourceSupport
						extends DataSourceSupport
	{
		//constructeur
		protected ControleDataSourceSupport() {
			super(Controle.this);
		}
		//pour propagation aux noeuds fils qui supportent DataSource
		protected String[] getObjDataSourceNames() {
			return OBJDATASOURCENAMES;
		}
		//support des actions
		protected DAbstractAction[] getActionsGenerales() {
			if ( Controle.this instanceof ObjActionDescriptor )
				return ((ObjActionDescriptor)Controle.this).getActionsGenerales();
			return null;
		}
		//création des items producteurs
		protected ArrayList createItemProducers() {
			ArrayList itemlist = new ArrayList(202);
			itemlist.add(createTitreDataItemProducer());
			itemlist.add(createToolTipDataItemProducer());
			itemlist.add(createAlarmHardEnableDataItemProducer());
			itemlist.add(createAlarmInstrumentedEnableDataItemProducer());
			itemlist.add(createAmplitudeCourCurrentUnitDataItemProducer());
			itemlist.add(createAverageChannelAvailableDataItemProducer());
			itemlist.add(createCalibrationDataItemProducer());
			itemlist.add(createCivaUpdateDataItemProducer());
			itemlist.add(createCurrentAmortissementSignalEmissionDataItemProducer());
			itemlist.add(createCurrentAverageChannelEnableDataItemProducer());
			itemlist.add(createCurrentAverageChannelModeDataItemProducer());
			itemlist.add(createCurrentCompressionActifDataItemProducer());
			itemlist.add(createCurrentDacAnaAmplitudePtCurrentUnitDataItemProducer());
			itemlist.add(createCurrentDacAnaColorRGBDataItemProducer());
			itemlist.add(createCurrentDacAnaDacEditionModeDataItemProducer());
			itemlist.add(createCurrentDacAnaEtatDataItemProducer());
			itemlist.add(createCurrentDacAnaNomDataItemProducer());
			itemlist.add(createCurrentDacAnaOffsetGainDataItemProducer());
			itemlist.add(createCurrentDacAnaPositionPtCurrentUnitDataItemProducer());
			itemlist.add(createCurrentDacAnaSynchroDataItemProducer());
			itemlist.add(createCurrentDacDefinitionDataItemProducer());
			itemlist.add(createCurrentDacNumAmplitudePtCurrentUnitDataItemProducer());
			itemlist.add(createCurrentDacNumAutoConstantGainOnDepthDataItemProducer());
			itemlist.add(createCurrentDacNumAutoStateDataItemProducer());
			itemlist.add(createCurrentDacNumCommonDataItemProducer());
			itemlist.add(createCurrentDacNumDacEditionModeDataItemProducer());
			itemlist.add(createCurrentDacNumEtatDataItemProducer());
			itemlist.add(createCurrentDacNumPositionPtCurrentUnitDataItemProducer());
			itemlist.add(createCurrentDacNumRGBDataItemProducer());
			itemlist.add(createCurrentDacNumSoftAmplitudePtCurrentUnitDataItemProducer());
			itemlist.add(createCurrentDacNumSoftCommonDataItemProducer());
			itemlist.add(createCurrentDacNumSoftEtatDataItemProducer());
			itemlist.add(createCurrentDacNumSoftGainApresDataItemProducer());
			itemlist.add(createCurrentDacNumSoftPorteSynchroDataItemProducer());
			itemlist.add(createCurrentDacNumSoftPositionPtCurrentUnitDataItemProducer());
			itemlist.add(createCurrentDacNumSoftRGBDataItemProducer());
			itemlist.add(createCurrentDacNumSynchroDataItemProducer());
			itemlist.add(createCurrentDacNumeriqueGainDataItemProducer());
			itemlist.add(createCurrentDacNumeriqueStatusDataItemProducer());
			itemlist.add(createCurrentDacNumeriqueStepDataItemProducer());
			itemlist.add(createCurrentDacNumeriqueStopAutoDataItemProducer());
			itemlist.add(createCurrentDacSynchroAdvancedEnableDataItemProducer());
			itemlist.add(createCurrentDacSynchroShotEnableDataItemProducer());
			itemlist.add(createCurrentDacTFMActifDataItemProducer());
			itemlist.add(createCurrentDacTFMAmplitudePtCurrentUnitDataItemProducer());
			itemlist.add(createCurrentDacTFMColorDataItemProducer());
			itemlist.add(createCurrentDacTFMCommuneDataItemProducer());
			itemlist.add(createCurrentDacTFMPositionPtCurrentUnitDataItemProducer());
			itemlist.add(createCurrentDacTypeSynchroDataItemProducer());
			itemlist.add(createCurrentDacTypeSynchroNumDataItemProducer());
			itemlist.add(createCurrentFreqCoupureBasPasseBandeMhzDataItemProducer());
			itemlist.add(createCurrentFreqCoupureHautePasseBandeMhzDataItemProducer());
			itemlist.add(createCurrentFreqCoupurePasseBasMhzDataItemProducer());
			itemlist.add(createCurrentFreqEnveloppeMhzDataItemProducer());
			itemlist.add(createCurrentFreqNumDataItemProducer());
			itemlist.add(createCurrentFrequenceSignalEmissionDataItemProducer());
			itemlist.add(createCurrentIsEnveloppeDataItemProducer());
			itemlist.add(createCurrentIsPasseBandeDataItemProducer());
			itemlist.add(createCurrentIsPasseBasDataItemProducer());
			itemlist.add(createCurrentLargeurPulseDataItemProducer());
			itemlist.add(createCurrentLargeurPulseCurrentUnitDataItemProducer());
			itemlist.add(createCurrentLockSalvoDataItemProducer());
			itemlist.add(createCurrentModeDacDataItemProducer());
			itemlist.add(createCurrentMoyennageDataItemProducer());
			itemlist.add(createCurrentMoyennageActifDataItemProducer());
			itemlist.add(createCurrentNoiseCancelationActiveDataItemProducer());
			itemlist.add(createCurrentNoiseCancelationThresholdDataItemProducer());
			itemlist.add(createCurrentOffsetDisplayAscanDataItemProducer());
			itemlist.add(createCurrentProcessingAdvancedDataItemProducer());
			itemlist.add(createCurrentProcessingAutoPositioningDataItemProducer());
			itemlist.add(createCurrentProcessingExclusionDataItemProducer());
			itemlist.add(createCurrentProcessingFastDataItemProducer());
			itemlist.add(createCurrentProcessingFavoriDataItemProducer());
			itemlist.add(createCurrentProcessingIterationDataItemProducer());
			itemlist.add(createCurrentProcessingModeDataItemProducer());
			itemlist.add(createCurrentProcessingNameDataItemProducer());
			itemlist.add(createCurrentProcessingOnlyHardGatesDataItemProducer());
			itemlist.add(createCurrentProcessingPresetDataItemProducer());
			itemlist.add(createCurrentProcessingResetCardsCountDataItemProducer());
			itemlist.add(createCurrentProcessingResetChannelsCountDataItemProducer());
			itemlist.add(createCurrentProcessingResetDisplayDataItemProducer());
			itemlist.add(createCurrentProcessingResetLawsDataItemProducer());
			itemlist.add(createCurrentProcessingTableDelayDataItemProducer());
			itemlist.add(createCurrentProcessingTableGateDataItemProducer());
			itemlist.add(createCurrentProcessingTableInvalidDataItemProducer());
			itemlist.add(createCurrentProcessingTableStoreDataItemProducer());
			itemlist.add(createCurrentProcessingTableTofDataItemProducer());
			itemlist.add(createCurrentSliderPropertyDataItemProducer());
			itemlist.add(createCurrentSliderValueDataItemProducer());
			itemlist.add(createCurrentTableModelEditionDacDataItemProducer());
			itemlist.add(createCurrentTableModelEditionDacNumSoftDataItemProducer());
			itemlist.add(createCurrentTableModelEditionDacTFMDataItemProducer());
			itemlist.add(createCurrentTauxHFDataItemProducer());
			itemlist.add(createCurrentTauxRedresseDataItemProducer());
			itemlist.add(createCurrentTypeDacDataItemProducer());
			itemlist.add(createCurrentTypeFiltreDataItemProducer());
			itemlist.add(createCurrentTypeFiltreIirDataItemProducer());
			itemlist.add(createCurrentValFiltreAverageChannelDataItemProducer());
			itemlist.add(createCurrentValFiltreMoyennageDataItemProducer());
			itemlist.add(createCurrentValFiltreRedresseDataItemProducer());
			itemlist.add(createDacAnaAvailableDataItemProducer());
			itemlist.add(createDacNumAfficheGainDataItemProducer());
			itemlist.add(createDacNumAmplitudeNominaleDataItemProducer());
			itemlist.add(createDacNumAvailableDataItemProducer());
			itemlist.add(createDacNumEnableMesureGainDataItemProducer());
			itemlist.add(createDacNumIndexPorteDataItemProducer());
			itemlist.add(createDacNumNbTrousDataItemProducer());
			itemlist.add(createDacNumSoftIndexPorteDataItemProducer());
			itemlist.add(createDebugOutputDataItemProducer());
			itemlist.add(createDebutCurrentUnitDataItemProducer());
			itemlist.add(createDeltaTCurrentUnitDataItemProducer());
			itemlist.add(createDeviceNameDataItemProducer());
			itemlist.add(createDeviceTypeDataItemProducer());
			itemlist.add(createDistanceCourCurrentUnitDataItemProducer());
			itemlist.add(createDynamicAmplitudeDataItemProducer());
			itemlist.add(createFiltreSoustractionEnabledCourDataItemProducer());
			itemlist.add(createFiltresFIRAvailableDataItemProducer());
			itemlist.add(createFinCurrentUnitDataItemProducer());
			itemlist.add(createFrequenceTirCourDataItemProducer());
			itemlist.add(createFrequenceTirCourCurrentUnitDataItemProducer());
			itemlist.add(createGainBalayageCourDataItemProducer());
			itemlist.add(createGainBalayageCourCurrentUnitDataItemProducer());
			itemlist.add(createGainComplementaireCourDataItemProducer());
			itemlist.add(createGainComplementaireCourCurrentUnitDataItemProducer());
			itemlist.add(createGainNumeriqueCourDataItemProducer());
			itemlist.add(createHauteurCurrentUnitDataItemProducer());
			itemlist.add(createIndiceMechanicalReferenceColonneDataItemProducer());
			itemlist.add(createIndiceMechanicalReferenceLigneDataItemProducer());
			itemlist.add(createIsMultiRafDataItemProducer());
			itemlist.add(createIsMultiSalvoDataItemProducer());
			itemlist.add(createLargeurCurrentUnitDataItemProducer());
			itemlist.add(createLongueurNumerisationCourShortDescriptionDataItemProducer());
			itemlist.add(createLongueurNumerisationCourDataItemProducer());
			itemlist.add(createLongueurNumerisationCourCurrentUnitDataItemProducer());
			itemlist.add(createLongueurNumerisationParRafaleDataItemProducer());
			itemlist.add(createMaterialNameCourDataItemProducer());
			itemlist.add(createModeEnveloppeCourDataItemProducer());
			itemlist.add(createModeRedresseCourDataItemProducer());
			itemlist.add(createModeRedresseCourEnableValueDataItemProducer());
			itemlist.add(createNbSignauxTotalDataItemProducer());
			itemlist.add(createNbTirsTotalDataItemProducer());
			itemlist.add(createOffsetCartoColonneDataItemProducer());
			itemlist.add(createOffsetCartoLigneDataItemProducer());
			itemlist.add(createRetardNumerisationCourDataItemProducer());
			itemlist.add(createRetardNumerisationCourCurrentUnitDataItemProducer());
			itemlist.add(createScanningOrientationDataItemProducer());
			itemlist.add(createSignalEmissionCommunDataItemProducer());
			itemlist.add(createSizeCurveWaveMasterDataItemProducer());
			itemlist.add(createSliderMaxValueDataItemProducer());
			itemlist.add(createSliderMinValueDataItemProducer());
			itemlist.add(createSpeedLCourShortDescriptionDataItemProducer());
			itemlist.add(createSpeedLCourDataItemProducer());
			itemlist.add(createSpeedTCourShortDescriptionDataItemProducer());
			itemlist.add(createSpeedTCourDataItemProducer());
			itemlist.add(createSynchroDacNumAvailableDataItemProducer());
			itemlist.add(createSynchroSumDacAnaAvailableDataItemProducer());
			itemlist.add(createSynchroSumDacNumAvailableDataItemProducer());
			itemlist.add(createTableModelCalibrationDataItemProducer());
			itemlist.add(createTableModelDacNumeriqueDataItemProducer());
			itemlist.add(createTableModelDacNumeriqueVallourecDataItemProducer());
			itemlist.add(createTableModelDelaiTemporelDataItemProducer());
			itemlist.add(createTableModelEditionDacNumDataItemProducer());
			itemlist.add(createTableModelEditionPorteDataItemProducer());
			itemlist.add(createTableModelPolarityEmatDataItemProducer());
			itemlist.add(createTableModelSelectionPorteDataItemProducer());
			itemlist.add(createTableModelTreeDataItemProducer());
			itemlist.add(createThresholdCommonZoneDacNumDataItemProducer());
			itemlist.add(createThresholdCommonZoneDacTfmDataItemProducer());
			itemlist.add(createThresholdZoneDacNumDataItemProducer());
			itemlist.add(createThresholdZoneDacTfmDataItemProducer());
			itemlist.add(createTofdDynamicGainActiveDataItemProducer());
			itemlist.add(createTofdPieceThicknessShortDescriptionDataItemProducer());
			itemlist.add(createTofdPieceThicknessDataItemProducer());
			itemlist.add(createTofdProbesSpacingShortDescriptionDataItemProducer());
			itemlist.add(createTofdProbesSpacingDataItemProducer());
			itemlist.add(createTofdSelectedShortDescriptionDataItemProducer());
			itemlist.add(createTofdSelectedDataItemProducer());
			itemlist.add(createTofdTofwShortDescriptionDataItemProducer());
			itemlist.add(createTofdTofwDataItemProducer());
			itemlist.add(createTypeAlarmeDataItemProducer());
			itemlist.add(createTypeFiltreGlobalDataItemProducer());
			itemlist.add(createWaveSelectedLCourDataItemProducer());
			itemlist.add(createWaveSelectedTCourDataItemProducer());
			itemlist.add(createCurrentDelaiTemporelStateDataItemProducer());
			itemlist.add(createCurrentDelaiTemporelStatusDataItemProducer());
			itemlist.add(createCurrentProcessingEmissionUnitDataItemProducer());
			itemlist.add(createCurrentProcessingReceptionUnitDataItemProducer());
			itemlist.add(createCurrentProcessingStartUnitDataItemProducer());
			itemlist.add(createCurrentProcessingTofUnitDataItemProducer());
			itemlist.add(createCurrentProcessingWidthUnitDataItemProducer());
			itemlist.add(createDuplicateDataItemProducer());
			itemlist.add(createGainApodisationCourDataItemProducer());
			itemlist.add(createGainApodisationCourCurrentUnitDataItemProducer());
			itemlist.add(createPriseEnCompteRetardNumBalayageCourDataItemProducer());
			itemlist.add(createTofdDelayDataItemProducer());
			itemlist.add(createTofdDynamicGainDefaultDataItemProducer());
			itemlist.add(createTofdDynamicGainTargetAmplitudeDataItemProducer());
			itemlist.add(createTofdProbesSpacingTheoricalDataItemProducer());
			itemlist.add(createTriggerExterneRafaleDataItemProducer());
			itemlist.add(createTriggerExterneSourceDataItemProducer());
			itemlist.add(createCurrentProcessingHeightUnitDataItemProducer());
			itemlist.add(createCurrentSliderUnitDataItemProducer());
			return itemlist;
		}
		protected DataItemProducer createTitreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "titre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createToolTipDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "toolTip");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAlarmHardEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "alarmHardEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAlarmInstrumentedEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "alarmInstrumentedEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAmplitudeCourCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "amplitudeCourCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createAverageChannelAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "averageChannelAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCalibrationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "calibration");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCivaUpdateDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "civaUpdate");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentAmortissementSignalEmissionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentAmortissementSignalEmission");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentAverageChannelEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentAverageChannelEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentAverageChannelModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentAverageChannelMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentCompressionActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentCompressionActif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacAnaAmplitudePtCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacAnaAmplitudePtCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacAnaColorRGBDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacAnaColorRGB");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacAnaDacEditionModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacAnaDacEditionMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacAnaEtatDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacAnaEtat");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacAnaNomDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacAnaNom");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacAnaOffsetGainDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacAnaOffsetGain");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacAnaPositionPtCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacAnaPositionPtCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacAnaSynchroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacAnaSynchro");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacDefinitionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacDefinition");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumAmplitudePtCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumAmplitudePtCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumAutoConstantGainOnDepthDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumAutoConstantGainOnDepth");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumAutoStateDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumAutoState");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumCommonDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumCommon");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumDacEditionModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumDacEditionMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumEtatDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumEtat");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumPositionPtCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumPositionPtCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumRGBDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumRGB");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumSoftAmplitudePtCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumSoftAmplitudePtCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumSoftCommonDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumSoftCommon");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumSoftEtatDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumSoftEtat");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumSoftGainApresDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumSoftGainApres");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumSoftPorteSynchroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumSoftPorteSynchro");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumSoftPositionPtCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumSoftPositionPtCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumSoftRGBDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumSoftRGB");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumSynchroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumSynchro");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumeriqueGainDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumeriqueGain");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumeriqueStatusDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumeriqueStatus");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumeriqueStepDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumeriqueStep");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacNumeriqueStopAutoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacNumeriqueStopAuto");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacSynchroAdvancedEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacSynchroAdvancedEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacSynchroShotEnableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacSynchroShotEnable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacTFMActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacTFMActif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacTFMAmplitudePtCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacTFMAmplitudePtCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacTFMColorDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacTFMColor");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacTFMCommuneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacTFMCommune");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacTFMPositionPtCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacTFMPositionPtCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacTypeSynchroDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacTypeSynchro");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDacTypeSynchroNumDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDacTypeSynchroNum");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentFreqCoupureBasPasseBandeMhzDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentFreqCoupureBasPasseBandeMhz");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentFreqCoupureHautePasseBandeMhzDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentFreqCoupureHautePasseBandeMhz");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentFreqCoupurePasseBasMhzDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentFreqCoupurePasseBasMhz");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentFreqEnveloppeMhzDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentFreqEnveloppeMhz");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentFreqNumDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentFreqNum");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentFrequenceSignalEmissionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentFrequenceSignalEmission");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentIsEnveloppeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentIsEnveloppe");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentIsPasseBandeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentIsPasseBande");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentIsPasseBasDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentIsPasseBas");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLargeurPulseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentLargeurPulse");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLargeurPulseCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentLargeurPulseCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentLockSalvoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentLockSalvo");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentModeDacDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentModeDac");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentMoyennageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentMoyennage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentMoyennageActifDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentMoyennageActif");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentNoiseCancelationActiveDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentNoiseCancelationActive");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentNoiseCancelationThresholdDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentNoiseCancelationThreshold");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentOffsetDisplayAscanDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentOffsetDisplayAscan");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingAdvancedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingAdvanced");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingAutoPositioningDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingAutoPositioning");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingExclusionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingExclusion");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingFastDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingFast");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingFavoriDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingFavori");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingIterationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingIteration");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingModeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingMode");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingOnlyHardGatesDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingOnlyHardGates");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingPresetDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingPreset");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingResetCardsCountDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingResetCardsCount");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingResetChannelsCountDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingResetChannelsCount");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingResetDisplayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingResetDisplay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingResetLawsDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingResetLaws");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingTableDelayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingTableDelay");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingTableGateDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingTableGate");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingTableInvalidDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingTableInvalid");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingTableStoreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingTableStore");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingTableTofDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingTableTof");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSliderPropertyDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentSliderProperty");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSliderValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentSliderValue");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentTableModelEditionDacDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentTableModelEditionDac");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentTableModelEditionDacNumSoftDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentTableModelEditionDacNumSoft");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentTableModelEditionDacTFMDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentTableModelEditionDacTFM");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentTauxHFDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentTauxHF");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentTauxRedresseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentTauxRedresse");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentTypeDacDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentTypeDac");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentTypeFiltreDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentTypeFiltre");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentTypeFiltreIirDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentTypeFiltreIir");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentValFiltreAverageChannelDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentValFiltreAverageChannel");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentValFiltreMoyennageDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentValFiltreMoyennage");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentValFiltreRedresseDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentValFiltreRedresse");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacAnaAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "dacAnaAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumAfficheGainDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "dacNumAfficheGain");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumAmplitudeNominaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "dacNumAmplitudeNominale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "dacNumAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumEnableMesureGainDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "dacNumEnableMesureGain");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumIndexPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "dacNumIndexPorte");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumNbTrousDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "dacNumNbTrous");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDacNumSoftIndexPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "dacNumSoftIndexPorte");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDebugOutputDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "debugOutput");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDebutCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "debutCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeltaTCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "deltaTCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeviceNameDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "deviceName");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDeviceTypeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "deviceType");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDistanceCourCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "distanceCourCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDynamicAmplitudeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "dynamicAmplitude");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFiltreSoustractionEnabledCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "filtreSoustractionEnabledCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFiltresFIRAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "filtresFIRAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFinCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "finCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFrequenceTirCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "frequenceTirCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createFrequenceTirCourCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "frequenceTirCourCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainBalayageCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "gainBalayageCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainBalayageCourCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "gainBalayageCourCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainComplementaireCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "gainComplementaireCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainComplementaireCourCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "gainComplementaireCourCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainNumeriqueCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "gainNumeriqueCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createHauteurCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "hauteurCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndiceMechanicalReferenceColonneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "indiceMechanicalReferenceColonne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIndiceMechanicalReferenceLigneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "indiceMechanicalReferenceLigne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsMultiRafDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "isMultiRaf");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createIsMultiSalvoDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "isMultiSalvo");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLargeurCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "largeurCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurNumerisationCourShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "longueurNumerisationCourShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurNumerisationCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "longueurNumerisationCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurNumerisationCourCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "longueurNumerisationCourCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createLongueurNumerisationParRafaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "longueurNumerisationParRafale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createMaterialNameCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "materialNameCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeEnveloppeCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "modeEnveloppeCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeRedresseCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "modeRedresseCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createModeRedresseCourEnableValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "modeRedresseCourEnableValue");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbSignauxTotalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "nbSignauxTotal");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createNbTirsTotalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "nbTirsTotal");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetCartoColonneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "offsetCartoColonne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createOffsetCartoLigneDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "offsetCartoLigne");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRetardNumerisationCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "retardNumerisationCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UNumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UNIT_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UnitImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createRetardNumerisationCourCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "retardNumerisationCourCurrentUnit");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.UA_COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.UaComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createScanningOrientationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "scanningOrientation");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSignalEmissionCommunDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "signalEmissionCommun");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSizeCurveWaveMasterDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "sizeCurveWaveMaster");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSliderMaxValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "sliderMaxValue");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSliderMinValueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "sliderMinValue");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedLCourShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "speedLCourShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedLCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "speedLCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedTCourShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "speedTCourShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSpeedTCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "speedTCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroDacNumAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "synchroDacNumAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroSumDacAnaAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "synchroSumDacAnaAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createSynchroSumDacNumAvailableDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "synchroSumDacNumAvailable");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelCalibrationDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tableModelCalibration");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelDacNumeriqueDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tableModelDacNumerique");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelDacNumeriqueVallourecDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tableModelDacNumeriqueVallourec");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelDelaiTemporelDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tableModelDelaiTemporel");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelEditionDacNumDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tableModelEditionDacNum");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelEditionPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tableModelEditionPorte");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelPolarityEmatDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tableModelPolarityEmat");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelSelectionPorteDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tableModelSelectionPorte");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTableModelTreeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tableModelTree");
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.TABLEMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.GenericImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createThresholdCommonZoneDacNumDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "thresholdCommonZoneDacNum");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createThresholdCommonZoneDacTfmDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "thresholdCommonZoneDacTfm");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createThresholdZoneDacNumDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "thresholdZoneDacNum");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createThresholdZoneDacTfmDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "thresholdZoneDacTfm");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdDynamicGainActiveDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdDynamicGainActive");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdPieceThicknessShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdPieceThicknessShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdPieceThicknessDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdPieceThickness");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdProbesSpacingShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdProbesSpacingShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdProbesSpacingDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdProbesSpacing");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdSelectedShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdSelectedShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdSelectedDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdSelected");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdTofwShortDescriptionDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdTofwShortDescription");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdTofwDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdTofw");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeAlarmeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "typeAlarme");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTypeFiltreGlobalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "typeFiltreGlobal");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.COMBOBOXMODEL_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.ComboBoxModelImmDataItem.class);
			return itprod;
		}
		protected DataItemProducer createWaveSelectedLCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "waveSelectedLCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createWaveSelectedTCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "waveSelectedTCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDelaiTemporelStateDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDelaiTemporelState");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentDelaiTemporelStatusDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentDelaiTemporelStatus");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingEmissionUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingEmissionUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingReceptionUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingReceptionUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingStartUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingStartUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingTofUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingTofUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingWidthUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingWidthUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createDuplicateDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "duplicate");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainApodisationCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "gainApodisationCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createGainApodisationCourCurrentUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "gainApodisationCourCurrentUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createPriseEnCompteRetardNumBalayageCourDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "priseEnCompteRetardNumBalayageCour");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdDelayDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdDelay");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdDynamicGainDefaultDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdDynamicGainDefault");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdDynamicGainTargetAmplitudeDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdDynamicGainTargetAmplitude");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTofdProbesSpacingTheoricalDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "tofdProbesSpacingTheorical");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerExterneRafaleDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "triggerExterneRafale");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createTriggerExterneSourceDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "triggerExterneSource");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.NUMBER_IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.NumberImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentProcessingHeightUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentProcessingHeightUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
		protected DataItemProducer createCurrentSliderUnitDataItemProducer() {
			DefaultBeanDataItemProducer itprod =
				new DefaultBeanDataItemProducer(Controle.this, "currentSliderUnit");
			itprod.addFlavor(fr.ralbetor.java.awt.datatransfer.DDataFlavor.NULL_FLAVOR,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.IMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			itprod.addFlavor(fr.ralbetor.infobus.InfobusFlavors.DIMMEDIATE_AccessFlavor,fr.ralbetor.infobus.producers.DefaultImmediateDataItem.class);
			return itprod;
		}
	}
}
