package fr.callarex.sourcemanagerextend;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.callarex.amplification.Amplification;
import fr.callarex.attenuation.Attenuation;
import fr.callarex.dataloss.DataLossImpl;
import fr.callarex.graphic.Envelopable;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.sourcemanager.TableModelSource;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.DefaultBoundedRangeModel;
import fr.ralbetor.application.errtrace.AppliException;
import fr.m2m.modelextend.ModelNdEchoable;
import fr.callarex.acquisition.ResultatAcquisition;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.TrajectoireEx;
import fr.callarex.m2kihm.M2kIhm;
import fr.callarex.sourcemanager.Source;
import fr.callarex.sourcemanager.SourceManager;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.ralbetor.dimension.DataDimension;
import fr.ralbetor.graphic.awt2d.implextend.DPanelView2D;
import fr.ralbetor.graphic.GraphicBag;
import fr.ralbetor.graphic.GraphicObject;
import fr.ralbetor.graphic.implextend.GraphicConstructorImplEx;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.javax.swing.table.DimensionedTableModel;
import fr.ralbetor.javax.units.ConvertersProvider;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K;
import fr.callarex.acquisitionviewer.DPanelView2D_M2KEcho;
import fr.callarex.acquisitionviewer.DPanelView2D_M2K_3D;
import fr.callarex.analyseoperateur.AnalyseOperateur;
import fr.callarex.analyseviewer.AnalyseViewer;
import fr.callarex.m2kvisuviewer.AlarmInstrumentedViewer;
import fr.callarex.m2kvisuviewer.AlarmViewer;
import fr.callarex.m2kvisuviewer.ViewersReferencesManager;
import fr.callarex.reportingeditor.EssentialParametersViewer;
import fr.callarex.sourcemanagerrextend.IbImmConsumerAdapter3d;
import java.awt.Component;
import java.awt.Container;
import fr.ralbetor.dimension.DimensionedModel;
import fr.ralbetor.dimension.support.DimensionManager;
import fr.ralbetor.infobus.DataItemProducer;
import fr.ralbetor.infobus.DataSourceSupport;
import fr.ralbetor.infobus.DefaultBeanDataItemProducer;
import fr.ralbetor.infobus.InfobusFlavors;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.awt.datatransfer.DDataFlavor;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.application.event.ApplicationEventServer;
import fr.m2m.multi2000.analyseinterfaces.IAnalyseTableModel;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.callarex.tablemodelmanagerextend.ITableModelListener;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.HashMap;
import javax.swing.JLabel;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.application.plugin.GenericPlugin;
import fr.ralbetor.application.plugin.PluginsSupport;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.modelextend.M2kSource;
import fr.m2m.multi2000.modelextend.M2kUSSource;
import fr.m2m.pluginsinterfaces.PostAcqAnalyserPlugin;
import fr.callarex.graphic.GraphicEffectDelegate;
import java.awt.event.ActionListener;
import javax.swing.table.TableModel;
import fr.ralbetor.application.errtrace.AppliError;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.m2kapi.datatreatment.JobListener;
import fr.callarex.m2kvisuviewer.BasicPanelView_M2K;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.m2m.graphic.model.GraphicBitmapAdvanced;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.tools.ToolBar;
import fr.callarex.acquisitionextend.GainAuto;
import fr.callarex.acquisitionextend.ResultatAcquisitionEx;
import fr.callarex.application.PublicNames;
import fr.callarex.configurationdecontrole.Trajectoire;
import fr.callarex.tablemodelmanagerextend.GraphicBitmapUSV6;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import fr.ralbetor.amplification.IAmplificationConverter;
import fr.ralbetor.attenuation.IAttenuableConverter;
import fr.ralbetor.javax.units.converter.HRConverter;
import fr.m2m.m2kapi.acqaccessorextend.AcqAccessor;
import fr.callarex.sourcemanagerrextend.USModel;

public class TableModelSourceEx extends TableModelSource implements
		PropertyChangeListener
		,M2kModel , Permutable,Mirrorable,Envelopable,ExportableAscii,GraphicEffects,IDisposable {
	
	/**
	 * Instance counter: the constructors read it as the id of the new instance and then increment
	 * it, so ids follow construction order starting at 0.
	 */
	private static int occNum = 0;
	/**
	 * Localized strings used in this class: the view names filled by initNames, the
	 * duplicate-viewer message and its title, the OL and OT wave labels, the salvo and gain
	 * labels, and the TRAJ_SWAPP_ trajectory translations.
	 */
	private final static DresourceBundle res = DresourceBundle.getBundle(TableModelSourceEx.class);
	
	/**
	 * Bitmask of the kinds of viewers attached: notifyConsumerAdded ORs a mask in,
	 * notifyConsumerRemoved clears it, and 0 means no viewer at all, which is what hasConsumers
	 * tests. Masks 1, 2 and 4 are the ones paired with title properties in getTitlePropertyName.
	 * The constructors that take a source seed it from what the source reports for the given type.
	 */
	private int consumersType = UNDEF_CSCAN;

	// sentinel value for a position that has not been set
	public static final float POSITION_UNDEFINED = 1.2345677e-10f;
	
	/**
	 * View type codes as returned by getType(). The switches in this class test the literal
	 * numbers rather than these names, so renumbering a constant means updating every matching
	 * case label as well.
	 */
	public static final int  UNDEF_CSCAN		= 0;

	/**
	 * For codes 1 to 10 the odd value of each pair shows amplitude and the even value distance:
	 * init gives them D_amplitude or D_profondeurNum as the value dimension.
	 */
	public static final int  XY_CSCAN_AMPLITUDE 	= 1;
	public static final int  XY_CSCAN_DISTANCE		= 2;
	
	public static final int  XSeq_CSCAN_AMPLITUDE	= 3;
	public static final int  XSeq_CSCAN_DISTANCE	= 4;
	
	public static final int  YSeq_CSCAN_AMPLITUDE	= 5;
	public static final int  YSeq_CSCAN_DISTANCE	= 6;
	
	public static final int  XTir_CSCAN_AMPLITUDE	= 7;
	public static final int  XTir_CSCAN_DISTANCE	= 8;
	
	public static final int  YTir_CSCAN_AMPLITUDE	= 9;
	public static final int  YTir_CSCAN_DISTANCE	= 10;
	
	/**
	 * B-scan codes: init builds a TableModelBscan whose second axis is the shot number (11), the
	 * sequence number (12), the channel (13), the primary trajectory axis (14) or the secondary
	 * one (15), always against D_profondeurNum.
	 */
	public static final int  BSCAN_TIR				= 11;
	public static final int  BSCAN_SEQUENCE			= 12;
	public static final int  BSCAN_VOIE				= 13;
	public static final int  BSCAN_BSCAN			= 14;
	public static final int  BSCAN_DSCAN			= 15;
	
	/**
	 * Plain A-scan, built as TableModelAscan over D_profondeurNum and D_amplitude and shown in a
	 * curve viewer by createEditorFull.
	 */
	public static final int  ASCAN					= 16;
	/**
	 * Direct C-scan, the type the plugin constructor forces. init has no case for it, so its
	 * default branch leaves the table model null; createEditorFull shows the plugin display when a
	 * plugin is set and the image viewer otherwise.
	 */
	public static final int  DIRECT_CSCAN			= 17;
	//seulement dans le cas de l'ultra immersion et pour le tir en cours.
	public static final int  ASCAN_FFT				= 18;
	
	/**
	 * Concatenated XY C-scans; 29 and 30 are the reconstruction variants that
	 * getElectronicalAternativeType pairs with 19 and 20.
	 */
	public static final int  XY_CSCAN_CONCATENE_AMPLITUDE 	= 19;
	public static final int  XY_CSCAN_CONCATENE_DISTANCE	= 20;
	public static final int  BSCAN_TIR_REC				= 21;
	public static final int  BSCAN_SEQUENCE_REC			= 22;
	public static final int  BSCAN_TIR_CORRECTED		= 23;//peut etre different de rec la source!!
	public static final int  BSCAN_SEQUENCE_CORRECTED	= 24;

	
	public static final int  XSeq_CSCAN_AMPLITUDE_REC	= 25;
	public static final int  XSeq_CSCAN_DISTANCE_REC	= 26;
	
	public static final int  XTir_CSCAN_AMPLITUDE_REC	= 27;
	public static final int  XTir_CSCAN_DISTANCE_REC	= 28;
	public static final int  XY_CSCAN_CONCATENE_AMPLITUDE_REC 	= 29;
	public static final int  XY_CSCAN_CONCATENE_DISTANCE_REC	= 30;
	public static final int  XY_CSCAN_AMPLITUDE_REC 			= 31;
	public static final int  XY_CSCAN_DISTANCE_REC				= 32;
	/**
	 * Multi-salvo concatenated C-scans, built as TableModelCscanConcatMultiRaf;
	 * isCscanConcateneMultiRaf recognises exactly these four codes.
	 */
	public static final int  XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE		= 33;
	public static final int  XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE		= 34;
	public static final int  XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_REC	= 35;
	public static final int  XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_REC	= 36;
	/**
	 * Corrected 3D B-scans: init calls init() on their TableModelBscanCorrected3D right after
	 * building it, and createEditorFull shows them in the 3D viewer.
	 */
	public static final int  BSCAN_TIR_CORRECTED_3D 		= 37;		
	public static final int  BSCAN_SEQUENCE_CORRECTED_3D	= 38;	
	/**
	 * The motif, Lissajous, pseudo C-scan and curve codes 39 to 48 have no case in init, so its
	 * default branch drops the model for them.
	 */
	public static final int  XMotifs_MODULE_CSCAN	= 39;
	public static final int  XMotifs_VX_CSCAN		= 40;
	public static final int  XMotifs_VY_CSCAN		= 41;
	//Peut etre 1 tir ou 1 séquence suivant 1tir ou pas
	public static final int  LISSAJOU_CSCAN			= 42;
	public static final int  X_PSEUDO_CSCAN_MODULE	= 43;
	public static final int  X_PSEUDO_CSCAN_VX		= 44;
	public static final int  X_PSEUDO_CSCAN_VY		= 45;
	public static final int  X_COURBE_X_FT			= 46;	
	public static final int  X_COURBE_Y_FT			= 47;
	public static final int  X_COURBE_MODULE_FT		= 48;
	public static final int  ASCAN_ECHO_DYN			= 49;
	/**
	 * Corrected C-scans. init derives their second axis from the code: 50, 52, 54, 56 use
	 * D_X_shotCorrected, 51, 53, 55, 57 use D_X_sequenceCorrected, 63, 65, 67, 69 use
	 * D_X_salvoAngularCorrected and 64, 66, 68, 70 use D_X_salvoLinearCorrected; the SUM codes are
	 * flagged setFromSums(true).
	 */
	public static final int  CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE			= 50;
	public static final int  CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE	= 51;
	public static final int  CSCAN_TIR_CORRECTED_PEAK_DISTANCE		= 52;
	public static final int  CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE	= 53;
	public static final int  CSCAN_TIR_CORRECTED_SUM_AMPLITUDE			= 54;
	public static final int  CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE		= 55;
	public static final int  CSCAN_TIR_CORRECTED_SUM_DISTANCE			= 56;
	public static final int  CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE		= 57;
	/**
	 * Among the full-salvo B-scan codes the sequence variant holds 58 and the shot variant 59, and
	 * likewise 60 and 61 for the cumulated ones, so the values do not follow declaration order.
	 */
	public static final int  BSCAN_TIR_CORRECTED_RAFALE_COMPLETE		= 59;
	public static final int  BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE	= 58;
	public static final int  BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_CUMUL			= 61;
	public static final int  BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_CUMUL		= 60;
	public static final int  CSCAN_TIR_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE		= 63;
	public static final int  CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE_RAFALE_COMPLETE = 64;
	public static final int  CSCAN_TIR_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE		= 65;
	public static final int  CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE_RAFALE_COMPLETE  = 66;
	public static final int  CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE	= 67;
	public static final int  CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE_RAFALE_COMPLETE = 68;
	public static final int  CSCAN_TIR_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE			= 69;
	public static final int  CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE_RAFALE_COMPLETE	  = 70;
	/**
	 * Alarm view: createEditorFull returns an AlarmViewer directly and init builds no table model
	 * for it.
	 */
	public static final int  ALARM					= 71;
	/**
	 * Cumulated A-scan, built as TableModelAscanCumul; it is the only type whose model serves as
	 * salvo and gate selection delegate.
	 */
	public static final int ASCAN_CUMUL				= 72;
	public static final int BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_MULTI		= 73;
	public static final int BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_MULTI			= 74;
	public static final int BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_CUMUL_MULTI		= 75;
	public static final int BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_CUMUL_MULTI			= 76;
	
	/**
	 * init leaves any existing model untouched for these 3D codes; it never builds one for them.
	 */
	public static final int 	BSCAN_CORRECTED_3D = 77;		
	public static final int 	CSCAN_CORRECTED_3D = 78;
	public static final int 	DSCAN_CORRECTED_3D = 79;
	/**
	 * Histogram: createEditorFull returns an AnalyseViewer fed from the source manager's analyse
	 * operator.
	 */
	public static final int 	HISTOGRAMME = 80;
	
	/**
	 * createEditorFull returns an EssentialParametersViewer for this code.
	 */
	public static final int 	ESSENTIAL_PARAMETERS = 81;

	/**
	 * 82 opens an AlarmInstrumentedViewer; 83 builds a C-scan of instrumented alarms, which init
	 * only allows when both trajectories are finite and not temporal and the source manager has
	 * instrumented alarms.
	 */
	public static final int  ALARM_INSTRUMENTED = 82;
	public static final int  ALARM_INSTRUMENTED_CSCAN = 83;
	
	/**
	 * T-scan and TFM codes: init builds a T-scan, TFM A-scan or TFM C-scan model for each, and
	 * isTypeTscan groups 84, 94, 96 and 104.
	 */
	public static final int TSCAN = 84;
	public static final int ASCAN_TFM = 85;
	
	public static final int TSCAN_ECHO_DYN_X = 86;  public static final int TSCAN_ECHO_DYN_Y = 87;  
	public static final int TSCAN_3D = 88;

	public static final int CSCAN_TFM_1D = 89; public static final int TSCAN_MECA = 90;
	public static final int CSCAN_TFM_2D = 91;
	public static final int ASCAN_CORRECTED_SOUNDPATH = 92;
	public static final int ASCAN_CORRECTED_TRUEDEPTH = 93;
	public static final int TSCAN_CORRECTED = 94;
	public static final int ASCAN_TFM_CORRECTED = 95; 
	
	public static final int TSCAN_PROFILE =  96; public static final int CSCAN_TFM_PROFILE_1D =  97; public static final int CSCAN_TFM_PROFILE_2D =  98;
	
	/**
	 * Multi-peak A-scan, built as TableModelMultiPeak over sound path and amplitude and shown in
	 * the A-scan curve viewer.
	 */
	public static final int ASCAN_MULTI_PEAK = 99;
	public static final int CSCAN_TFM_1D_PROFONDEUR =  100; 
	public static final int CSCAN_TFM_2D_PROFONDEUR =  101;
	public static final int CSCAN_TFM_PROFILE_1D_PROFONDEUR =  102; 
	public static final int CSCAN_TFM_PROFILE_2D_PROFONDEUR =  103;
	
	public static final int TSCAN_MULTI_MODE =  104;
	public static final int CSCAN_TFM_MULTI_MODE_1D =  105; 
	/**
	 * Upper bound of the code range: fixIdString builds a type-based id only for codes from 1 to
	 * 106.
	 */
	public static final int TM_SOURCE_NB = 106; 
	
	/**
	 * Literal name, unlike the view names below, which initNames reads from the resource bundle.
	 */
	public static String NO_CSCAN_DEFINED_NAME =  "NO_CSCAN_DEFINE";
	
	/**
	 * View display names, assigned once by initNames from the static initializer. They are public
	 * and non-final, so code elsewhere can replace them at run time.
	 */
	public static String 	XY_CSCAN_AMPLITUDE_NAME,XY_CSCAN_CONCATENE_AMPLITUDE_NAME 
							,XY_CSCAN_CONCATENE_DISTANCE_NAME, 
							XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME,XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME,
							XY_CSCAN_TIME_NAME
							,XY_CSCAN_DISTANCE_NAME
							,XSeq_CSCAN_AMPLITUDE_NAME
							,XSeq_CSCAN_TIME_NAME
							,XSeq_CSCAN_DISTANCE_NAME
							,YSeq_CSCAN_AMPLITUDE_NAME
							,YSeq_CSCAN_TIME_NAME
							,YSeq_CSCAN_DISTANCE_NAME
							,XTir_CSCAN_AMPLITUDE_NAME
							,XTir_CSCAN_TIME_NAME
							,XTir_CSCAN_DISTANCE_NAME
							,YTir_CSCAN_AMPLITUDE_NAME
							,YTir_CSCAN_TIME_NAME
							,YTir_CSCAN_DISTANCE_NAME;
	public static String XMotifs_MODULE_CSCAN_NAME;
	public static String LISSAJOU_CSCAN_NAME;
	
	public static String XMotifs_VX_CSCAN_NAME;
	public static String XMotifs_VY_CSCAN_NAME;
    // Pseudo R
	public static String X_PSEUDO_CSCAN_MODULE_NAME;
	public static String X_PSEUDO_CSCAN_VX_NAME;
	public static String X_PSEUDO_CSCAN_VY_NAME;
    // Courbe
	public static String X_COURBE_X_FT_NAME;	
	public static String Y_COURBE_Y_FT_NAME;
	public static String X_COURBE_MODULE_FT_NAME;		

    // 2D data
    // 3D data
	public static String BSCAN_TIR_NAME
						,BSCAN_SEQUENCE_NAME
						,BSCAN_VOIE_NAME
						,BSCAN_BSCAN_NAME
						,BSCAN_DSCAN_NAME
						,BSCAN_TIR_CORRECTED_NAME
						,BSCAN_TIR_CORRECTED_FULL_SALVO_NAME
						,BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME

						,BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME
						,BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME

						,BSCAN_SEQUENCE_CORRECTED_NAME
						,BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME
						,BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME
						

						,BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME
						,BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME
						

						,BSCAN_TIR_CORRECTED_3D_NAME
						,BSCAN_SEQUENCE_CORRECTED_3D_NAME;
    // 2D Cscan data
	public static String CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_AMPLITUDE;
	public static String CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_DISTANCE;	
	public static String CSCAN_TIR_CORRECTED_PEAK_NAME_AMPLITUDE;	
	public static String CSCAN_TIR_CORRECTED_PEAK_NAME_DISTANCE;
	public static String CSCAN_SEQUENCE_CORRECTED_SUM_NAME_AMPLITUDE;	
	public static String CSCAN_SEQUENCE_CORRECTED_SUM_NAME_DISTANCE;	
	public static String CSCAN_TIR_CORRECTED_SUM_NAME_AMPLITUDE;
	public static String CSCAN_TIR_CORRECTED_SUM_NAME_DISTANCE;
	public static String CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE;	
	public static String CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE;	
	public static String CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE;
	public static String CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE;
	public static String CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE;	
	public static String CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE;	
	public static String CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE;
	public static String CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE;
	public static String BSCAN_CORRECTED_3D_NAME;		
	public static String CSCAN_CORRECTED_3D_NAME;
	public static String DSCAN_CORRECTED_3D_NAME;
	
	public static String ASCAN_NAME
						,ASCAN_CUMUL_NAME
						,ASCAN_ECHO_DYN_NAME
						,ASCAN_FFT_NAME
						,CURSEUR_NAME,CURSEUR_WRAPPER_NAME,ASCAN_CORRECTED_SOUNDPATH_NAME,ASCAN_CORRECTED_TRUEDEPTH_NAME,TSCAN_NAME
						,ASCAN_TFM_NAME,
						ASCAN_TFM_CORRECTED_NAME,TSCAN_PROFILE_NAME,CSCAN_TFM_PROFILE_1D_NAME,CSCAN_TFM_PROFILE_2D_NAME;

	public static String TSCAN_3D_NAME, TSCAN_ECHO_DYN_X_NAME, TSCAN_ECHO_DYN_Y_NAME, 
	CSCAN_TFM_1D_NAME, CSCAN_TFM_2D_NAME, TSCAN_MECA_NAME,TSCAN_CORRECTED_NAME, TSCAN_MULTI_MODE_NAME;
	public static String CSCAN_TFM_1D_PROFONDEUR_NAME, CSCAN_TFM_2D_PROFONDEUR_NAME;
	public static String CSCAN_TFM_PROFILE_1D_PROFONDEUR_NAME, CSCAN_TFM_PROFILE_2D_PROFONDEUR_NAME;
	public static String CSCAN_TFM_MULTI_MODE_1D_NAME;
	
	public static boolean updateTableModel = true;
	
	/**
	 * Selects the viewer getEditorImage builds and the title it binds: 1 gives a plain
	 * DPanelView2D_M2K bound to titleMaskNone; any other value gives a DPanelView2D_M2KEcho built
	 * with editor 0 for mask 4 and editor 1 for mask 2. createEditorFull notifies a new consumer
	 * only while this is 1.
	 */
	public int maskEditorFactory  = 1;
	
	/**
	 * Optional editor plugin: with type 17, createEditorFull shows its display through
	 * getEditorEmbedded instead of building an image viewer.
	 */
	private EditorExtendPlugin editorExtendPlugin = null;
	/**
	 * Palette handed to every image table model that init builds; destroy sets it to null.
	 */
	private GradientPalette gradientPalette = null;
	/**
	 * Axis insets given to new views first; getEditorImage and getEditorCurve later set
	 * (18,16,18,16) on the same view before returning it.
	 */
	private final Insets defaultInsets = new Insets(21,21,21,22);
	
    /** Model permet la gestion de la barre de progression sur l'avancement de l'acquisition.
     */
	private  DefaultBoundedRangeModel boundedModel;
	
	//dimension
	private String dimX;
	/**
	 * Axis dimension ids for the models init builds, recomputed on every init call from the
	 * acquisition result or the scenario, then suffixed with _scrolling or _concat as the type
	 * requires.
	 */
	private String dimY;
	
	private int oldRowPChange = -1;	
	/**
	 * One label per echo, indexes 0 to 10: evalLabels fills the slots and the setters
	 * labelPositionValeur0 to labelPositionValeur10 publish them, so at most eleven echoes get a
	 * label.
	 */
	private final String labelEvals[] = new String[11];
	
	/**
	 * Number of mask-1 consumers added. notifyConsumerRemoved(1) clears bit 1 of consumersType
	 * only when this count falls to 0: with two viewers open, closing the first leaves the count
	 * at 1 and the bit set, closing the second clears it.
	 */
	private int nbConsumerAdded = 0;
	///////////////////// Gestion des pertes de donnees
	private DataLossImpl dataLoss;
	
	/**
	 * Created on demand by getAttenuation; while active, transformAmplitude turns the raw
	 * amplitude into dB text through its converter.
	 */
	private Attenuation	attenuation = null;
	
	/**
	 * Created on demand by getAmplification; while active, transformAmplitude replaces the raw
	 * amplitude with its converter's bin value.
	 */
	private Amplification amplification = null;
	
	
	/**
	 * Creates a detached instance with no source, undefined type and echo index 0; a veto from the
	 * setters is only logged.
	 */
	public TableModelSourceEx() {
		super();
		try {			
			setIdTableModelSource(occNum++);

			setNumDataValue(0);
			setType(UNDEF_CSCAN);
		} catch (PropertyVetoException pve) {
			Trace.logErr("Erreur inattendue");
		}
	}	


    /**
     * Fills the public name fields from the resource bundle, except the T-scan and TFM names,
     * which are fixed English literals. It runs from the static initializer; res is declared
     * earlier in the class, so its static initialization has already happened when this runs.
     */
    private static void initNames() {
        XY_CSCAN_AMPLITUDE_NAME = res.getString("XY_CSCAN_AMPLITUDE_NAME");
        XY_CSCAN_TIME_NAME = res.getString("XY_CSCAN_TIME_NAME");
        XY_CSCAN_DISTANCE_NAME = res.getString("XY_CSCAN_DISTANCE_NAME");
        XY_CSCAN_CONCATENE_AMPLITUDE_NAME = res.getString("XY_CSCAN_CONCATENE_AMPLITUDE_NAME");
        XY_CSCAN_CONCATENE_DISTANCE_NAME = res.getString("XY_CSCAN_CONCATENE_DISTANCE_NAME");
        XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME = res.getString("XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME");
        XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME = res.getString("XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME");
        XSeq_CSCAN_AMPLITUDE_NAME = res.getString("XSeq_CSCAN_AMPLITUDE_NAME");
        XSeq_CSCAN_TIME_NAME = res.getString("XSeq_CSCAN_TIME_NAME");
        XSeq_CSCAN_DISTANCE_NAME = res.getString("XSeq_CSCAN_DISTANCE_NAME");
        YSeq_CSCAN_AMPLITUDE_NAME = res.getString("YSeq_CSCAN_AMPLITUDE_NAME");
        YSeq_CSCAN_TIME_NAME = res.getString("YSeq_CSCAN_TIME_NAME");
        YSeq_CSCAN_DISTANCE_NAME = res.getString("YSeq_CSCAN_DISTANCE_NAME");
        XTir_CSCAN_AMPLITUDE_NAME = res.getString("XTir_CSCAN_AMPLITUDE_NAME");
        XMotifs_MODULE_CSCAN_NAME = res.getString("XMotifs_MODULE_CSCAN_NAME");
        LISSAJOU_CSCAN_NAME = res.getString("LISSAJOU_CSCAN_NAME");
        X_PSEUDO_CSCAN_MODULE_NAME = res.getString("X_PSEUDO_CSCAN_MODULE_NAME");
        X_PSEUDO_CSCAN_VX_NAME = res.getString("X_PSEUDO_CSCAN_VX_NAME");
        X_PSEUDO_CSCAN_VY_NAME = res.getString("X_PSEUDO_CSCAN_VY_NAME");
        X_COURBE_X_FT_NAME = res.getString("X_COURBE_X_FT_NAME");
        Y_COURBE_Y_FT_NAME = res.getString("Y_COURBE_Y_FT_NAME");
        X_COURBE_MODULE_FT_NAME = res.getString("X_COURBE_MODULE_FT_NAME");

        XMotifs_VX_CSCAN_NAME = res.getString("XMotifs_VX_CSCAN_NAME");
        XMotifs_VY_CSCAN_NAME = res.getString("XMotifs_VY_CSCAN_NAME");
        XTir_CSCAN_TIME_NAME = res.getString("XTir_CSCAN_TIME_NAME");
        XTir_CSCAN_DISTANCE_NAME = res.getString("XTir_CSCAN_DISTANCE_NAME");
        YTir_CSCAN_AMPLITUDE_NAME = res.getString("YTir_CSCAN_AMPLITUDE_NAME");
        YTir_CSCAN_TIME_NAME = res.getString("YTir_CSCAN_TIME_NAME");
        YTir_CSCAN_DISTANCE_NAME = res.getString("YTir_CSCAN_DISTANCE_NAME");

        BSCAN_TIR_NAME = res.getString("BSCAN_TIR_NAME");
        BSCAN_SEQUENCE_NAME = res.getString("BSCAN_SEQUENCE_NAME");
        BSCAN_TIR_CORRECTED_NAME = res.getString("BSCAN_TIR_CORRECTED_NAME");
        BSCAN_TIR_CORRECTED_FULL_SALVO_NAME = res.getString("BSCAN_TIR_CORRECTED_FULL_SALVO_NAME");
        BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME = res.getString("BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME");
        BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME = res.getString("BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME");
        BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME = res.getString("BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME");
        BSCAN_SEQUENCE_CORRECTED_NAME = res.getString("BSCAN_SEQUENCE_CORRECTED_NAME");
        BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME = res.getString("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME");
        BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME = res.getString("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME");
        BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME = res.getString("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME");
        BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME = res.getString("BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME");

        BSCAN_TIR_CORRECTED_3D_NAME = res.getString("BSCAN_TIR_CORRECTED_3D_NAME");
        BSCAN_SEQUENCE_CORRECTED_3D_NAME = res.getString("BSCAN_SEQUENCE_CORRECTED_3D_NAME");

        BSCAN_VOIE_NAME = res.getString("BSCAN_VOIE_NAME");
        BSCAN_BSCAN_NAME = res.getString("BSCAN_BSCAN_NAME");
        BSCAN_DSCAN_NAME = res.getString("BSCAN_DSCAN_NAME");
        ASCAN_NAME = res.getString("ASCAN_NAME");
        ASCAN_CUMUL_NAME = res.getString("ASCAN_CUMUL_NAME");
        ASCAN_ECHO_DYN_NAME = res.getString("ASCAN_ECHO_DYN_NAME"); // Image de l'echodynamique d'un Ascan
        ASCAN_FFT_NAME = res.getString("ASCAN_FFT_NAME");           // Image de la TF d'un Ascan
        CURSEUR_NAME = res.getString("CURSEUR_NAME");
        CURSEUR_WRAPPER_NAME = res.getString("CURSEUR_WRAPPER_NAME");

        CSCAN_TIR_CORRECTED_PEAK_NAME_AMPLITUDE = res.getString("CSCAN_TIR_CORRECTED_PEAK_NAME_AMPLITUDE");
        CSCAN_TIR_CORRECTED_PEAK_NAME_DISTANCE = res.getString("CSCAN_TIR_CORRECTED_PEAK_NAME_DISTANCE");
        CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_AMPLITUDE = res.getString("CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_AMPLITUDE");
        CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_DISTANCE = res.getString("CSCAN_SEQUENCE_CORRECTED_PEAK_NAME_DISTANCE");

        CSCAN_TIR_CORRECTED_SUM_NAME_AMPLITUDE = res.getString("CSCAN_TIR_CORRECTED_SUM_NAME_AMPLITUDE");
        CSCAN_TIR_CORRECTED_SUM_NAME_DISTANCE = res.getString("CSCAN_TIR_CORRECTED_SUM_NAME_DISTANCE");
        CSCAN_SEQUENCE_CORRECTED_SUM_NAME_AMPLITUDE = res.getString("CSCAN_SEQUENCE_CORRECTED_SUM_NAME_AMPLITUDE");
        CSCAN_SEQUENCE_CORRECTED_SUM_NAME_DISTANCE = res.getString("CSCAN_SEQUENCE_CORRECTED_SUM_NAME_DISTANCE");

        CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE = res.getString("CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE");
        CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE = res.getString("CSCAN_TIR_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE");
        CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE = res.getString("CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_AMPLITUDE");
        CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE = res.getString("CSCAN_SEQUENCE_CORRECTED_SUM_FULL_SALVO_NAME_DISTANCE");

        CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE = res.getString("CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE");
        CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE = res.getString("CSCAN_TIR_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE");
        CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE = res.getString("CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_AMPLITUDE");
        CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE = res.getString("CSCAN_SEQUENCE_CORRECTED_PEAK_FULL_SALVO_NAME_DISTANCE");

        BSCAN_CORRECTED_3D_NAME = res.getString("BSCAN_CORRECTED_3D_NAME");
        CSCAN_CORRECTED_3D_NAME = res.getString("CSCAN_CORRECTED_3D_NAME");
        DSCAN_CORRECTED_3D_NAME = res.getString("DSCAN_CORRECTED_3D_NAME");

        ASCAN_CORRECTED_SOUNDPATH_NAME = res.getString("ASCAN_CORRECTED_SOUNDPATH_NAME");
        ASCAN_CORRECTED_TRUEDEPTH_NAME = res.getString("ASCAN_CORRECTED_TRUEDEPTH_NAME");

        // These T-scan and TFM names are fixed literals rather than bundle entries, so they keep
        // the same text whatever the bundle's language.
        TSCAN_NAME = "Tscan";
        ASCAN_TFM_NAME = "Ascan TFM";
        ASCAN_TFM_CORRECTED_NAME = "Ascan TFM Corrected";
        TSCAN_ECHO_DYN_X_NAME = "Ascan TFM Echodyn X";
        TSCAN_ECHO_DYN_Y_NAME = "Ascan TFM Echodyn X";
        TSCAN_3D_NAME = "Tscan 3D";
        TSCAN_MECA_NAME = "Tscan Meca";
        CSCAN_TFM_1D_NAME = "Cscan TFM";
        CSCAN_TFM_2D_NAME = "Cscan TFM";
        TSCAN_CORRECTED_NAME = "Tscan Corrected";
        TSCAN_PROFILE_NAME = "Tscan profile";
        TSCAN_MULTI_MODE_NAME = "Tscan Multi Mode";
        CSCAN_TFM_MULTI_MODE_1D_NAME = "Cscan TFM MultiMode";
        CSCAN_TFM_1D_PROFONDEUR_NAME = res.getString("CSCAN_TFM_1D_PROFONDEUR_NAME");
        CSCAN_TFM_2D_PROFONDEUR_NAME = res.getString("CSCAN_TFM_2D_PROFONDEUR_NAME");
        CSCAN_TFM_PROFILE_1D_PROFONDEUR_NAME = res.getString("CSCAN_TFM_PROFILE_1D_PROFONDEUR_NAME");
        CSCAN_TFM_PROFILE_2D_PROFONDEUR_NAME = res.getString("CSCAN_TFM_PROFILE_2D_PROFONDEUR_NAME");
    }

    /**
     * Binds the instance to a source, which must be a SourceEx or the cast fails, and to a view
     * type, with replay -1 (no replay name in titles) and the given echo index and palette.
     * consumersType starts from what the source reports for this type. A veto is only logged, and
     * the setters after the vetoed one are then skipped.
     */
    public TableModelSourceEx(Object s, int type, int numData, GradientPalette gradientPalette) throws AppliException {
        try {
            setSource((SourceEx) s);
            setType(type);
            consumersType = ((SourceEx) s).getConsumersType(type);
            setReplay(-1);
            setIdTableModelSource(occNum++);
            setNumDataValue(numData);
            setGradientPalette(gradientPalette);
        } catch (PropertyVetoException ex) {
            Trace.logErr("Erreur inattendue");
        }
    }

    /**
     * Builds a direct C-scan bound to an editor plugin. The table model is set to null explicitly
     * afterwards; unlike a veto in the first block, which is only logged, a veto there is rethrown
     * as AppliException.
     */
    public TableModelSourceEx(Object s, EditorExtendPlugin e) throws AppliException {
        try {
            int type;

            // 17 is DIRECT_CSCAN, the only type for which createEditorFull consults the plugin.
            type = 17;
            setSource((SourceEx) s);
            setType(type);
            consumersType = ((SourceEx) s).getConsumersType(type);
            setReplay(-1);
            setIdTableModelSource(occNum++);
            setEditorExtendPlugin(e);
            setNumDataValue(0);
        } catch (PropertyVetoException ex) {
            Trace.logErr("Erreur inattendue");
        }
        try {
            setTableModel(null);
        } catch (PropertyVetoException pe) {
            throw new AppliException(pe);
        }
    }

    public void setEditorExtendPlugin(EditorExtendPlugin e) {
        editorExtendPlugin = e;
    }

    public EditorExtendPlugin getEditorExtendPlugin() {
        return editorExtendPlugin;
    }

    /**
     * Rebuilds the table model of the source from the acquisition settings, the scrolling cursors
     * and the trajectories.
     */
private void init(boolean creationIfNecessary, boolean structureChanged){

        // The model currently installed: most cases below keep it and only refresh it, building a
        // new one only when this is null.
        TableModelDim tmC = (TableModelDim)getTableModel();
        int type = getType();

        // Nothing to do when there is no table model yet and creation is not allowed
        if ((tmC == null) && !creationIfNecessary) return;

        try {

            M2kIhm ihm = M2k.getIhmStatic();

            ResultatAcquisition resAcqui = ihm.getM2kData().getAcquisition().getResultatAcquisition();

            // Without an acquisition result nothing is built or changed and the current model
            // stays as it is.
            if (resAcqui == null) return;

            SourceEx srcUS = (SourceEx)getSource();

            SourceManagerEx sm = null;
            // The gate begin point is taken from the source manager and handed to the C-scan
            // models; it stays 0 when there is no source.
            int debPorte = 0;
            if (srcUS != null){
                sm = (SourceManagerEx)SourceManager.getSourceManager(srcUS);
                debPorte = sm.getGateBeginPt(srcUS);
            }

            // Grid of the acquisition: offsets, steps and counts of rows and columns. Every image
            // model built below receives these same values.
            double offsetLigne = resAcqui.getOffsetLigne();
            double offsetColonne = resAcqui.getOffsetColonne();

            double pasLigne = resAcqui.getPasLigne();
            double pasColonne = resAcqui.getPasColonne();

            int nbLigne = resAcqui.getNbLigne();
            int nbColonne = resAcqui.getNbColonne();

            ScenarioEx s = (ScenarioEx)ihm.getM2kData().getAcquisition().getScenario();

            // Axis names come from the acquisition result first, then from the scenario's
            // trajectory dimensions when the result has none.
            dimX = resAcqui.getDimAxeX();
            dimY = resAcqui.getDimAxeY();

            if (dimX == null) dimX = s.getPrimaryTrajectoryNameDimension();
            if (dimY == null) dimY = s.getSecondaryTrajectoryNameDimension();

            // Scrolling views need cursor models bounding the displayed window, and dimension ids
            // distinct from the non-scrolling ones, hence the _scrolling suffix added below.
            if (getScrolling()){

                // The concatenated codes 19, 29, 20 and 30 skip the cursor bounds and suffix both
                // axes; every other scrolling type bounds its window on the primary axis and
                // suffixes only X.
                if ( (type != 19) && (type != 29) && (type != 20) && (type != 30)){
                    // Scrolling bounds: smallest offset over all salvos
                    double min = Double.MAX_VALUE;
                    // min is the smallest column offset over all salvos of the manager and max
                    // adds the full column span. Example: offsetColonne 10 with salvo offsets 0
                    // and 5 gives min 10; 100 columns of step 0.5 give max 60.
                    int nbRaf = srcUS.getSMPeer().getRafalesLength();
                    for (int i = 0; i < nbRaf; i++){
                        double minCour = offsetColonne + sm.getOffsetCartoScanning(i);
                        if (minCour < min) min = minCour;
                    }
                    double max = min + nbColonne * pasColonne;

                    // Cursor models are created, or re-bounded, only when one of them is missing.
                    // Their positions start from the values getCursorScrollingPosDeb and
                    // getCursorScrollingPosFin return, which noMoreConsumerEvent stores when the
                    // last scrolling view of the source closes.
                    if (srcUS.getModelNDCurseurScrollingDebut() == null || srcUS.getModelNDCurseurScrollingFin() == null){
                        ModelCurseurScrolling m = null;
                        double val = srcUS.getCursorScrollingPosDeb();
                        // Linked sources share the position of the scrolling start cursor
                        if (srcUS.getLinkedX()){
                            Source[] sAll = srcUS.getSMPeer().getSources();
                            for (int i = 0; i < sAll.length; i++){
                                if (sAll[i].getLinkedX() && sAll[i].getModelNDCurseurScrollingDebut() != null){
                                    val = ((ModelCurseurScrolling)sAll[i].getModelNDCurseurScrollingDebut()).getPos();
                                    break;
                                }
                            }
                        }
                        // The start position is clamped into [min, max]: with the example bounds,
                        // a saved start of 70 becomes 60.
                        if (val < min) val = min;
                        if (val > max) val = max;

                        // Window width from the saved positions; a negative width or one wider
                        // than the span falls back to a tenth of the full column span, 5 in the
                        // example.
                        double largeurScrolling = srcUS.getCursorScrollingPosFin() - srcUS.getCursorScrollingPosDeb();
                        if (largeurScrolling < 0.0 || largeurScrolling > max - min){
                            largeurScrolling = nbColonne * pasColonne;
                            largeurScrolling /= 10.0;
                        }

                        // A new start cursor gets the clamped position; when the start cursor
                        // already exists, the width is taken from its distance to the existing end
                        // cursor before it is moved and re-bounded.
                        if (srcUS.getModelNDCurseurScrollingDebut() == null){
                            m = new ModelCurseurScrolling(srcUS, new String[] {getDimCumulPeak(dimX)}, min, max);
                            srcUS.setModelNDCurseurScrollingDebut(m);
                            m.setPos(val);
                        }
                        else{
                            if (srcUS.getModelNDCurseurScrollingFin() != null){
                                largeurScrolling = ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingFin()).getPos() - ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).getPos();
                            }
                            ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).setPos(val);
                            ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).setMinMax(min, max);
                        }

                        // A zero width, for example when start and end cursors sit at the same
                        // place, also falls back to a tenth of the span.
                        if (largeurScrolling == 0.0){
                            largeurScrolling = nbColonne * pasColonne;
                            largeurScrolling /= 10.0;
                        }
                        // The end position is start plus width, unless a linked source already has
                        // an end cursor, whose position then wins. In the example, start 60 plus
                        // width 5 gives 65, beyond max; the check after this block brings such a
                        // window back.
                        val += largeurScrolling;

                        // Linked sources share the position of the scrolling end cursor
                        if (srcUS.getLinkedX()){
                            Source[] sAll = srcUS.getSMPeer().getSources();
                            for (int i = 0; i < sAll.length; i++){
                                if (sAll[i].getLinkedX() && sAll[i].getModelNDCurseurScrollingFin() != null){
                                    val = ((ModelCurseurScrolling)sAll[i].getModelNDCurseurScrollingFin()).getPos();
                                    break;
                                }
                            }
                        }

                        // The end cursor gets the same bounds as the start cursor, but its
                        // position is not clamped here.
                        if (srcUS.getModelNDCurseurScrollingFin() == null){
                            m = new ModelCurseurScrolling(srcUS, new String[] {getDimCumulPeak(dimX)}, min, max);
                            srcUS.setModelNDCurseurScrollingFin(m);
                            m.setPos(val);
                        }
                        else{
                            ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingFin()).setPos(val);
                            ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingFin()).setMinMax(min, max);
                        }
                        ((TableModelCurseur)srcUS.getTableModelCurseurDelta()).updatePosToCenterOfScroll();
                    }

                    // Any window leaving [min, max] restarts at min with a width of a tenth of the
                    // span: the example's 60 to 65 becomes 10 to 15. The start cursor bounds are
                    // then refreshed on every call.
                    double deb = ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).getPos();
                    double fin = ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingFin()).getPos();
                    // Cursors outside the bounds are reset to the start
                    if (deb < min || fin > max){
                        ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).setPos(min);
                        // Same tenth-of-span width as the fallbacks above.
                        double largeurScrolling = nbColonne * pasColonne;
                        largeurScrolling /= 10.0;
                        ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingFin()).setPos(min + largeurScrolling);
                    }
                    ((ModelCurseurScrolling)srcUS.getModelNDCurseurScrollingDebut()).setMinMax(min, max);

                    // Only the primary axis scrolls for these types, so only dimX takes the
                    // suffix.
                    dimX+="_scrolling";
                }
                else{
                    dimX+="_scrolling";
                    dimY+="_scrolling";
                }
            }

            // An infinite primary trajectory blocks the C-scan codes up to 36, the echodynamic
            // A-scan, the corrected C-scans and 83; B-scans, A-scans, T-scans and TFM C-scans do
            // not test it.
            TrajectoireEx trajPrimaire = s.getTrajPrimaireObject();

            // Most cases build their model only when tmC is null, so an existing model is kept and
            // just refreshed after the switch. Each dimension array lists the first axis, the
            // second axis and the value dimension, in that order.
            switch (type){
                // -1 and the 3D codes 77 to 79 leave whatever model exists untouched; code 0 and
                // any code without a case drop it.
                case -1:
                case 77:
                case 78:
                case 79:
                break;
                case 0:
                    tmC = null;
                    break;
                case 1 :
                // The reconstruction variant 31, like 32 below, gets the same model as 1 (or 2);
                // only the type code differs.
                case 31:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 2:
                case 32:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, dimY, "D_profondeurNum"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 3:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, "D_numSequence", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 4:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, "D_numSequence", "D_profondeurNum"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 7:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, "D_numTir", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 8:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null))
                        tmC = new TableModelCscan(new String[] {dimX, "D_numTir", "D_profondeurNum"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                break;
                case 11:
                    // B-scans are built whatever the trajectory; the cast also requires an
                    // existing model to be a TableModelBscan.
                    TableModelBscan tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum","D_numTir", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 12:
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum","D_numSequence", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 13:
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum","D_numVoie", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 14 :
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum",dimX, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 15 :
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum",dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 16:
                    if (tmC == null){
                        tmC = new TableModelAscan(new String[] {"D_profondeurNum","D_amplitude"},this, srcUS); 
                    }
                break;
                // The FFT utility is set again on every call, on an existing model too, so the
                // model always uses the one the source currently holds.
                case 18:
                    if (tmC == null){
                        tmC = new TableModelFft(getFftDimensionsId(),this, srcUS); 
                    }
                    ((TableModelFft)tmC).setFftUtil(srcUS.getFftUtil());
                break;
                // Concatenated amplitude: _concat goes before any _scrolling suffix, so an axis id
                // D_distance_primary_scrolling becomes D_distance_primary_concat_scrolling; with a
                // temporal primary axis only the Y name changes.
                case 19:
                case 29:
                    if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        if (!trajPrimaire.isTemporal()){
                            dimX = addBeforeSuffix(dimX, "_concat", "_scrolling");
                        }
                        dimY = addBeforeSuffix(dimY, "_concat", "_scrolling");
                        // All scrolling concatenated models of a source share one
                        // ModelIntervalZoom2D: the first creates it and the following ones
                        // register with it.
                        if (getScrolling()){
                            tmC = new TableModelCscanConcatScrolling(new String[] {dimX, dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                            if (srcUS.getModelNDIntervalZoom2D() == null){
                                ModelIntervalZoom2D model =new ModelIntervalZoom2D(srcUS,(TableModelCscanConcatScrolling)tmC);
                                srcUS.setModelNDIntervalZoom2D(model);
                            }
                            else{
                                ((ModelIntervalZoom2D)srcUS.getModelNDIntervalZoom2D()).addModelScrolling((TableModelCscanConcatScrolling)tmC);
                            }
                        }
                        else if (srcUS.getReglagesUs().getControle().getReperePiece().getControleFace()){
                            // With the face control flag of the part reference set, the
                            // concatenated image is a TableModelCscanConcatCirculaire with its own
                            // fixed axis ids instead of dimX and dimY.
                            tmC = new TableModelCscanConcatCirculaire(new String[]{"D_X_Cscan_Concat_circ","D_Y_Cscan_Concat_circ", "D_amplitude"},this,srcUS,gradientPalette,offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne, debPorte);
                        }
                        else{
                            tmC = new TableModelCscanConcat(new String[] {dimX, dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                        }
                    }
                break;
                // Unlike 19 and 29, the distance concatenated cases do not test tmC, so each call
                // builds a new model, and a scrolling one registers with the shared zoom model
                // again.
                case 20:
                case 30:
                    if (!trajPrimaire.isInfinite()){
                        if (!trajPrimaire.isTemporal()){
                            dimX = addBeforeSuffix(dimX, "_concat", "_scrolling");
                        }
                        dimY = addBeforeSuffix(dimY, "_concat", "_scrolling");
                        if (getScrolling()){
                            tmC = new TableModelCscanConcatScrolling(new String[] {dimX, dimY, "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                            if (srcUS.getModelNDIntervalZoom2D() == null){
                                ModelIntervalZoom2D model =new ModelIntervalZoom2D(srcUS,(TableModelCscanConcatScrolling)tmC);
                                srcUS.setModelNDIntervalZoom2D(model);
                            }
                            else{
                                ((ModelIntervalZoom2D)srcUS.getModelNDIntervalZoom2D()).addModelScrolling((TableModelCscanConcatScrolling)tmC);
                            }
                        }
                        else{
                            tmC = new TableModelCscanConcat(new String[] {dimX, dimY, "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                        }
                    }
                break;
                case 21:
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum","D_tirReconstruction", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 22:
                    tmb = (TableModelBscan)tmC;
                    if (tmb == null){
                        tmb = new TableModelBscan(new String[] {"D_profondeurNum","D_sequenceReconstruction", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmb;
                    }
                break;
                case 23:
                    // When the option tested first is defined, the corrected B-scan and 3D cases
                    // build nothing and keep any current model.
                    if (M2k.isOptionNoCeaDefined()) break;
                    TableModelBscanCorrected tmbc = (TableModelBscanCorrected)tmC;
                    if (tmbc == null){
                        // A NoClassDefFoundError while loading the corrected model class is caught
                        // here: tmC stays null and init ends without a model instead of failing.
                        try{
                            tmbc = new TableModelBscanCorrected(new String[] {"D_X_shotCorrected","D_Y_shotCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                            tmC = tmbc;
                        }
                        catch (NoClassDefFoundError ex){
                        }
                    }
                break;
                case 24:
                    if (M2k.isOptionNoCeaDefined()) break;
                    tmbc = (TableModelBscanCorrected)tmC;
                    if (tmbc == null){
                        tmbc = new TableModelBscanCorrected(new String[] {"D_X_sequenceCorrected","D_Y_sequenceCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmbc;
                    }
                break;
                case 25:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscan(new String[] {dimX, "D_sequenceReconstruction", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 26:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscan(new String[] {dimX, "D_sequenceReconstruction", "D_profondeurNum"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 27:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscan(new String[] {dimX, "D_tirReconstruction", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 28:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscan(new String[] {dimX, "D_tirReconstruction", "D_profondeurNum"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 33:
                case 35:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscanConcatMultiRaf(new String[] {dimX, dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 34:
                case 36:
                   if ((!trajPrimaire.isInfinite()) && (tmC == null)){
                        tmC = new TableModelCscanConcatMultiRaf(new String[] {dimX, dimY, "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    }
                break;
                case 37:
                    if (M2k.isOptionNoCeaDefined()) break;
                    TableModelBscanCorrected3D tmbc3D = (TableModelBscanCorrected3D)tmC;
                    if (tmbc3D == null){
                        try{
                            tmbc3D = new TableModelBscanCorrected3D(new String[] {"D_X_shotCorrected","D_Y_shotCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                            tmC = tmbc3D;
                            // The 3D model needs its own init() call right after construction,
                            // before it is installed.
                            tmbc3D.init();
                        }
                        catch (NoClassDefFoundError ex){
                        }
                    }
                break; 
            case 38:
                if (M2k.isOptionNoCeaDefined()) break;
                tmbc3D = (TableModelBscanCorrected3D)tmC;
                if (tmbc3D == null){
                    tmbc3D = new TableModelBscanCorrected3D(new String[] {"D_X_sequenceCorrected","D_Y_sequenceCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                    tmC = tmbc3D;
                    tmbc3D.init();
                }
                break; 
        // Echodynamic A-scan along the primary axis; only the column offset, step and count of the
        // grid are used.
        case 49:
                if ((trajPrimaire.isInfinite()) || (tmC != null)) break;
                tmC = new TableModelAscanEchoDyn(new String[] {dimX,"D_amplitude"},this,srcUS,offsetColonne,pasColonne,nbColonne);
                break;    
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
                // Corrected C-scans need a finite primary trajectory.
                if (trajPrimaire.isInfinite()) break;
                // dimName1 picks the corrected second axis from the code family and dimName2 the
                // value: amplitude for 50, 51, 54, 55, 63, 64, 67 and 68, corrected depth
                // otherwise. Example: 55 gives D_X_sequenceCorrected with D_amplitude and, being a
                // SUM code, setFromSums(true); 52 gives D_X_shotCorrected with
                // D_distance_z_corrected_3d and no flag.
                String dimName1 = null;
                if (type == 51 || type == 53 || type == 55 || type == 57) dimName1 = "D_X_sequenceCorrected";
                if (type == 68 || type == 70 || type == 64 || type == 66) dimName1 = "D_X_salvoLinearCorrected";
                if (type == 50 || type == 52 || type == 54 || type == 56) dimName1 = "D_X_shotCorrected";
                if (type == 67 || type == 69 || type == 63 || type == 65) dimName1 = "D_X_salvoAngularCorrected";
                String dimName2 = null;
                if (type != 51 && type != 68 && type != 55 && type != 64 && type != 50 && type != 67 && type != 63 && type != 54){
                    dimName2 = "D_distance_z_corrected_3d";
                }
                else{
                    dimName2 = "D_amplitude";
                }
                if (tmC == null){
                    tmC = new TableModelCscanCorrected(new String[] {dimX, dimName1, dimName2},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                    // The SUM codes 54 to 57 and 63 to 66 are marked setFromSums(true); the PEAK
                    // codes keep the model's default.
                    if (type == 55 || type == 57 || type == 64 || type == 66 || type == 63 || type == 65 || type == 54 || type == 56){
                        ((TableModelCscanCorrected)tmC).setFromSums(true);
                    }
                }
                break;
            case 58:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelBscanCorrectedSalvoLinear tmbcsLinear = (TableModelBscanCorrectedSalvoLinear)tmC;
                if (tmbcsLinear == null){
                    tmbcsLinear = new TableModelBscanCorrectedSalvoLinear(new String[] {"D_X_salvoLinearCorrected","D_Y_salvoLinearCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                    tmC = tmbcsLinear;
                }
                break;      
            case 59:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelBscanCorrectedSalvoAngular tmbcsAngular = (TableModelBscanCorrectedSalvoAngular)tmC;
                if (tmbcsAngular == null){
                    try{
                        tmbcsAngular = new TableModelBscanCorrectedSalvoAngular(new String[] {"D_X_salvoAngularCorrected","D_Y_salvoAngularCorrected", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne);
                        tmC = tmbcsAngular;
                    }
                    catch (NoClassDefFoundError ex){
                    }
                }
                break;
            case 60:
                if (M2k.isOptionNoCeaDefined()) break;
                // Cumulated full-salvo B-scans wrap a cumul B-scan in a TableModelCumulPlugger
                // under a fixed reference name. The mono-salvo variants pass
                // (true,true,true,false,true,true) to setBuildRefName, the multi-salvo ones
                // further down (true,false,false,false,true,true).
                TableModelCumulPlugger tmcCumulLinear = (TableModelCumulPlugger)tmC;
                if (tmcCumulLinear == null){
                    try{
                        TableModelBscanCorrectedSalvo.TableModelBscanCorrectedSalvo_CumulPluging bscan = new TableModelBscanCorrectedSalvo.TableModelBscanCorrectedSalvo_CumulPluging(new String[] {"D_X_salvoLinearCorrectedCumul","D_Y_salvoLinearCorrectedCumul", "D_amplitude"},this, srcUS,gradientPalette);
                        tmcCumulLinear = new TableModelCumulPlugger(new String[] {"D_X_salvoLinearCorrectedCumul","D_Y_salvoLinearCorrectedCumul", "D_amplitude"},this, srcUS,gradientPalette,"BscanCorrectedMonoSalvoCumulLinear",bscan);
                        tmcCumulLinear.setBuildRefName(true,true,true,false,true,true);
                        tmC = tmcCumulLinear;
                    }
                    catch(NoClassDefFoundError ex){
                    }
                }
                break;
            case 61:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelCumulPlugger tmcCumulAngular = (TableModelCumulPlugger)tmC;
                if (tmcCumulAngular == null){
                    try{
                        TableModelBscanCorrectedSalvo.TableModelBscanCorrectedSalvo_CumulPluging bscan = new TableModelBscanCorrectedSalvo.TableModelBscanCorrectedSalvo_CumulPluging(new String[] {"D_X_salvoAngularCorrectedCumul","D_Y_salvoAngularCorrectedCumul", "D_amplitude"},this, srcUS,gradientPalette);
                        tmcCumulAngular = new TableModelCumulPlugger(new String[] {"D_X_salvoAngularCorrectedCumul","D_Y_salvoAngularCorrectedCumul", "D_amplitude"},this, srcUS,gradientPalette,"BscanCorrectedMonoSalvoCumulAngular",bscan);
                        tmcCumulAngular.setBuildRefName(true,true,true,false,true,true);
                        tmC = tmcCumulAngular;
                    }
                    catch(NoClassDefFoundError ex){
                    }
                }
                break;     
            case 72:    
                if (tmC == null){
                    tmC = new TableModelAscanCumul(new String[] {"D_profondeurNum","D_amplitude"},this, srcUS); 
                }
                break; 
            case 73:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelBscanCorrectedSalvoMulti tmbcsmLinear = (TableModelBscanCorrectedSalvoMulti)tmC;
                if (tmbcsmLinear == null){
                    tmbcsmLinear = new TableModelBscanCorrectedSalvoMulti(new String[] {"D_X_salvoLinearCorrectedMulti","D_Y_salvoLinearCorrectedMulti", "D_amplitude"},this, srcUS,gradientPalette);
                    tmC = tmbcsmLinear;
                }
                break;      
            case 74:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelBscanCorrectedSalvoMulti tmbcsAngularM = (TableModelBscanCorrectedSalvoMulti)tmC;
                if (tmbcsAngularM == null){
                    try {    
                        tmbcsAngularM = new TableModelBscanCorrectedSalvoMulti(new String[] {"D_X_salvoAngularCorrectedMulti","D_Y_salvoAngularCorrectedMulti", "D_amplitude"},this, srcUS,gradientPalette);
                        tmC = tmbcsAngularM;
                    }
                    catch (NoClassDefFoundError ex){
                    }
                }
                break; 
            case 75:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelCumulPlugger tmcCumulMultiLinear = (TableModelCumulPlugger)tmC;
                if (tmcCumulMultiLinear == null){
                    try{
                        TableModelBscanCorrectedSalvoMulti.TableModelBscanCorrectedSalvoMulti_CumulPluging bscan = new TableModelBscanCorrectedSalvoMulti.TableModelBscanCorrectedSalvoMulti_CumulPluging(new String[] {"D_X_salvoLinearCorrectedCumulMulti","D_Y_salvoLinearCorrectedCumulMulti", "D_amplitude"},this, srcUS,gradientPalette);
                        tmcCumulMultiLinear = new TableModelCumulPlugger(new String[] {"D_X_salvoLinearCorrectedCumulMulti","D_Y_salvoLinearCorrectedCumulMulti", "D_amplitude"},this, srcUS,gradientPalette,"BscanCorrectedMultiSalvoCumulLinear",bscan);
                        tmcCumulMultiLinear.setBuildRefName(true, false, false, false, true, true);
                        tmC = tmcCumulMultiLinear;
                    }
                    catch(NoClassDefFoundError ex){
                    }
                }
                break;    
            case 76:
                if (M2k.isOptionNoCeaDefined()) break;
                TableModelCumulPlugger tmcCumulMultiAngular = (TableModelCumulPlugger)tmC;
                if (tmcCumulMultiAngular == null){
                    try{
                        TableModelBscanCorrectedSalvoMulti.TableModelBscanCorrectedSalvoMulti_CumulPluging bscan = new TableModelBscanCorrectedSalvoMulti.TableModelBscanCorrectedSalvoMulti_CumulPluging(new String[] {"D_X_salvoAngularCorrectedCumulMulti","D_Y_salvoAngularCorrectedCumulMulti", "D_amplitude"},this, srcUS,gradientPalette);
                        tmcCumulMultiAngular = new TableModelCumulPlugger(new String[] {"D_X_salvoAngularCorrectedCumulMulti","D_Y_salvoAngularCorrectedCumulMulti", "D_amplitude"},this, srcUS,gradientPalette,"BscanCorrectedMultiSalvoCumulAngular",bscan);
                        tmcCumulMultiAngular.setBuildRefName(true, false, false, false, true, true);
                        tmC = tmcCumulMultiAngular;
                    }
                    catch(NoClassDefFoundError ex){
                    }
                }
                break;    
            // The instrumented alarm C-scan requires finite, non-temporal primary and secondary
            // trajectories and instrumented alarms on the source manager; any missing condition
            // leaves tmC as it was.
            case 83:
                if ((trajPrimaire.isInfinite()) || (trajPrimaire.isTemporal())) break;
                TrajectoireEx trajSec = s.getTrajSecondaireObject();
                if (trajSec == null) break;
                if (trajSec.isInfinite()) break;
                if (trajSec.isTemporal()) break;
                if (! srcUS.getSMPeer().getHasAlarmInstrumented()) break;
                if (tmC == null){
                    tmC = new TableModelCscanAlarmeInstrumented(new String[]{dimX,dimY,"D_amplitude"},this,srcUS,gradientPalette,offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne, debPorte);
                }
                break; 
            // T-scans use the fixed D_X_Tscan and D_Y_Tscan axes and only the row step of the
            // acquisition grid.
            case 84:
                if (tmC == null) {
                    final String [] dimensions = {"D_X_Tscan","D_Y_Tscan", "D_amplitude"};
                    tmC = new TableModelTscan(dimensions,this,srcUS,gradientPalette,pasLigne);
                }
                break;
            // TFM A-scan along D_Y_Tscan for 85 and 87, along D_X_Tscan for 86.
            case 85:
            case 87:
                 if (tmC == null) {
                    final String [] dimensions = {"D_Y_Tscan", "D_amplitude"}; 
                    tmC = new TableModelAscanTfm(dimensions,this,srcUS);
                 }
                 break;
            case 86:
                 if (tmC == null) {
                    final String [] dimensions = {"D_X_Tscan", "D_amplitude"}; 
                    tmC = new TableModelAscanTfm(dimensions,this,srcUS);
                 }
                 break;   
            case 88:
                if (tmC == null) {
                    final String [] dimensions = {"D_X_Tscan","D_Y_Tscan" , "D_amplitude"};
                    tmC = new TableModelTscan3D(dimensions,this,srcUS,gradientPalette,pasLigne);
                }
                break;
            // TFM C-scan: primary axis against D_X_Tscan, with amplitude here and corrected depth
            // for code 100.
            case 89:
                if (tmC == null) {
                    tmC = new TableModelCscanTfm(new String[] {dimX,"D_X_Tscan", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
                break;
            case 90:
                if (tmC == null) {
                    final String [] dimensions = {dimX,"D_Y_Tscan", "D_amplitude"};
                    tmC = new TableModelTscanMeca(dimensions,this,srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                }
                break;
            case 91:
                if (tmC == null) {
                    tmC = new TableModelCscanTfm2D(new String[] {dimX , dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne,offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
                break;
            case 92:
                // The corrected A-scans differ only by their depth axis: sound path for 92, true
                // depth for 93.
                if (tmC == null){
                    tmC = new TableModelAscanCorrected(new String[] {"D_profondeurNumSoundpath","D_amplitude"},this, srcUS); 
                }
                break;
            case 93:
                if (tmC == null){
                    tmC = new TableModelAscanCorrected(new String[] {"D_profondeurNumTruedepth","D_amplitude"},this, srcUS); 
                }
                break;
            case 94:
                if (tmC == null) {
                    final String [] dimensions = {"D_X_TscanCorrected","D_Y_TscanCorrected", "D_amplitude"};
                    tmC = new TableModelTscanCorrected(dimensions,this,srcUS,gradientPalette,pasLigne);
                }
                break;
            case 95:
                if (tmC == null) {
                    final String [] dimensions = {"D_Y_TscanCorrected", "D_amplitude"}; 
                    tmC = new TableModelAscanTfmRedresse(dimensions,this,srcUS);
                }
                break;
             case 96:
                if (tmC == null) {
                    final String [] dimensions = {"D_X_TscanProfile","D_Y_TscanProfile" , "D_amplitude"};
                    tmC = new TableModelTscanProfile(dimensions,this,srcUS,gradientPalette,pasLigne);
                }
                break;
            case 97:
                if (tmC == null) {
                    tmC = new TableModelCscanTfmProfile(new String[] {dimX,"D_X_TscanProfile", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
                break;
            case 98:
                if (tmC == null) {
                    tmC = new TableModelCscanTfmProfile2D(new String[] {dimX , dimY, "D_amplitude"},this, srcUS,gradientPalette, offsetLigne,offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
                break;
        case 99 :    
            if (tmC == null){
                    tmC = new TableModelMultiPeak(new String[] {"D_profondeurNum","D_amplitude"},this, srcUS); 
                }
            break;    
        case 100 :
            if (tmC == null) {
                   tmC = new TableModelCscanTfm(new String[] {dimX, "D_X_Tscan", "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
               }
            break;    
        case 101 :
            if (tmC == null) {
                tmC = new TableModelCscanTfm2D(new String[] {dimX , dimY, "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne,offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
            break;    
        case 102 :
                if (tmC == null) {
                    tmC = new TableModelCscanTfmProfile(new String[] {dimX, "D_X_TscanProfile", "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);
                }
            break;    
        case 103:
              if (tmC == null) {
                    tmC = new TableModelCscanTfmProfile2D(new String[] {dimX , dimY, "D_distance_z_corrected_3d"},this, srcUS,gradientPalette, offsetLigne,offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
                }
            break;    
        case 104:
            if (tmC == null) {
                    final String [] dimensions = {"D_X_Tscan","D_Y_Tscan", "D_amplitude"};
                    tmC = new TableModelTscanMultiMode(dimensions,this,srcUS,gradientPalette,pasLigne);
                }
            break;
        case 105:
            if (tmC == null) {
                tmC = new TableModelCscanTfmMultiMode(new String[] {dimX,"D_X_Tscan", "D_amplitude"},this, srcUS,gradientPalette, offsetLigne, offsetColonne, pasLigne, pasColonne, nbLigne, nbColonne,debPorte);;
            }
            break;
           default :
                    tmC = null;
        }

        // After the switch, echoable models forget their old echo data, a different model is
        // installed under this instance's name, and the event fired decides how much the viewers
        // redraw.
        if (tmC != null){
            if (tmC instanceof ModelNdEchoable) ((ModelNdEchoable)tmC).resetEchoesData();

            // setTableModel is called only for a different model, so keeping a model does not
            // re-run its close and open hooks.
            if (tmC != getTableModel() || getTableModel() == null){
                tmC.setName(this.getName());
                setTableModel(tmC);
            }

            // A structure change is fired only when asked for and only for B-scan, C-scan, Vscan
            // and corrected A-scan models; every other case fires a data change only.
            if (structureChanged && (tmC instanceof TableModelBscan || tmC instanceof TableModelCscan || tmC instanceof TableModelVscanAbstract || tmC instanceof TableModelAscanCorrected)) tmC.fireTableStructureChanged();
            else  tmC.fireTableDataChanged();
        }

        // The installed model is named after this instance again. Any exception thrown in init is
        // printed and the model dropped, so the next update builds it from scratch.
        if (getTableModel() instanceof NamedObject) ((NamedObject)getTableModel()).setName(this.getName());

        }catch(Exception exc){exc.printStackTrace(); try{setTableModel(null);}catch(Exception ex){}}
    }
	/**
	 * Returns the dimension to use for the cumul peak: the corrected or virtual variant when the
	 * cumul peak dimension is enabled, otherwise the plain dimension.
	 */
	public String getDimCumulPeak(String dim) {
		// Example with the option on and type 19, concatenated and electronically corrected:
		// D_distance_primary_scrolling becomes D_distance_primary_concat_corrected_scrolling. With
		// the option off, every corrected or virtual primary or secondary name maps back to
		// D_distance_primary, D_distance_primary_scrolling or D_distance_secondary.
		String output = dim;
		// Only with the cumul-peak dimension option on is isElectronicalCorrected consulted; it
		// throws IllegalStateException for codes it does not list, such as 37 or 49.
		if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableDim.get()) {
			if (isElectronicalCorrected()) {
				if (dim.equals("D_distance_primary") || dim.equals("D_distance_primary_concat")) {
					if (isCscanConcateneMultiRaf())
						output = "D_distance_primary_concat_multi_salvo_corrected";
					else if (isCscanConcatene())
						output = "D_distance_primary_concat_corrected";
					else
						output = "D_distance_primary_corrected";
				}
				if (dim.equals("D_distance_primary_scrolling")) {
					if (isCscanConcateneMultiRaf())
						output = "D_distance_primary_concat_multi_salvo_corrected_scrolling";
					else if (isCscanConcatene())
						output = "D_distance_primary_concat_corrected_scrolling";
					else
						output = "D_distance_primary_corrected_scrolling";
				}
				if (dim.equals("D_distance_secondary") || dim.equals("D_distance_secondary_concat")) {
					if (isCscanConcateneMultiRaf())
						output = "D_distance_secondary_concat_multi_salvo_corrected";
					else if (isCscanConcatene())
						output = "D_distance_secondary_concat_corrected";
					else
						output = "D_distance_secondary_corrected";
				}
			} else {
				// Uncorrected types only rename the plain primary and secondary ids to their
				// _virtual forms; scrolling and concatenated ids pass through unchanged.
				if (dim.equals("D_distance_primary"))
					output = "D_distance_primary_virtual";
				if (dim.equals("D_distance_secondary"))
					output = "D_distance_secondary_virtual";
			}
		} else {
			if (dim.equals("D_distance_primary_concat_multi_salvo_corrected")
					|| dim.equals("D_distance_primary_concat_corrected") || dim.equals("D_distance_primary_corrected"))
				output = "D_distance_primary";
			if (dim.equals("D_distance_primary_concat_multi_salvo_corrected_scrolling")
					|| dim.equals("D_distance_primary_concat_corrected_scrolling")
					|| dim.equals("D_distance_primary_corrected_scrolling"))
				output = "D_distance_primary_scrolling";
			if (dim.equals("D_distance_secondary_concat_multi_salvo_corrected")
					|| dim.equals("D_distance_secondary_concat_corrected")
					|| dim.equals("D_distance_secondary_corrected"))
				output = "D_distance_secondary";
			if (dim.equals("D_distance_primary_virtual"))
				output = "D_distance_primary";
			if (dim.equals("D_distance_secondary_virtual"))
				output = "D_distance_secondary";
		}
		return output;
	}

	/**
	 * Inserts strToAdd before the last occurrence of suffixe in dim, or appends it when the
	 * suffix is absent.
	 */
	private String addBeforeSuffix(String dim, String strToAdd, String suffixe) {
		// Example: ("D_y_scrolling", "_concat", "_scrolling") gives D_y_concat_scrolling; without
		// the suffix, D_y gives D_y_concat. Only the last occurrence of the suffix is used.
		int index = dim.lastIndexOf(suffixe);
		if (index >= 0) {
			String result = dim.substring(0, index);
			result += strToAdd;
			result += dim.substring(index);
			return result;
		} else {
			return dim + strToAdd;
		}
	}

	// Source type codes are the values returned by getType().
	public boolean isCscanXY() {
		// True for the XY C-scans: 1 and 2, their reconstruction variants 31 and 32, the
		// concatenated codes 19, 20, 29, 30, the multi-salvo codes 33 to 36 and the instrumented
		// alarm C-scan 83.
		int type = getType();
		switch (type) {
		case 1:
		case 2:
		case 19:
		case 20:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 83:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Also true for the multi-salvo codes 33 to 36, which isCscanConcateneMultiRaf checks first.
	 */
	public boolean isCscanConcatene() {
		if (isCscanConcateneMultiRaf())
			return true;
		int type = getType();
		switch (type) {
		case 19:
		case 20:
		case 29:
		case 30:
			return true;
		default:
			return false;
		}
	}

	/**
	 * True for the multi-salvo concatenated C-scans 33 to 36, the corrected 3D codes 37, 38 and
	 * 77, and the multi-salvo corrected B-scans 73 to 76.
	 */
	public boolean isMultiRaf() {
		int type = getType();
		switch (type) {
		case 33:
		case 34:
		case 35:
		case 36:
			return true;
		case 37:
		case 38:
		case 77:
			return true;
		case 73:
		case 74:
		case 75:
		case 76:
			return true;
		default:
			return false;
		}
	}

	public boolean isCscanConcateneMultiRaf() {
		int type = getType();
		switch (type) {
		case 33:
		case 34:
		case 35:
		case 36:
			return true;
		default:
			return false;
		}
	}


	public void setGradientPalette(GradientPalette pal)
	{
		gradientPalette = pal;
	}

	/**
	 * Builds the viewer for this type and registers it as a consumer. Returns null when the model
	 * cannot be built, when a viewer with the same mask already exists, or when an AppliException
	 * occurs, which is processed here.
	 */
	public Component createEditorFull(boolean displayWarning, boolean doNotifyConsumerAdded) {
		try {
      if (isCscanConcateneMultiRaf())
      {
        // setDialogEnabled is called on the class, so it is a class-level setting rather than one
        // for this model.
        TableModelCscanConcatMultiRaf.setDialogEnabled(true);
      }
      else if (isCscanConcatene())
      {
        TableModelCscanConcat.setDialogEnabled(true);
      }
		  // update must run before the editor is chosen, because getEditorImage and getEditorCurve
		  // read the model's name and dimensions.
		  update();
			Component viewer = null;

			switch (getType()) {
				// Corrected 3D B-scans and the 3D T-scan use the 3D viewer, which gets the 3D
				// consumer adapter below.
				case 37 :
				case 38 :
				case 88 :
					viewer = getEditor3D();
					break;
				// Direct C-scan: without a plugin it falls back to the image viewer; with one, the
				// plugin display is returned at once, with no consumer adapter and no
				// notification.
				case 17 :
					if (editorExtendPlugin == null)
						viewer = getEditorImage(displayWarning);
					else {
						return getEditorEmbedded();
					}

					
					break;
				// Curve viewers are refused when a mask-1 consumer already exists, with the
				// duplicate warning shown if asked for.
				case 18 :
					if (getPrimitiveConsumerExists(displayWarning, 1))
						return null;
					viewer = getEditorFft();
					break;
				case 16 :
				case 72 :
				case 99 :
					if (getPrimitiveConsumerExists(displayWarning, 1))
						return null;
					viewer = getEditorAscan();
					break;
				case 49 :
					if (getPrimitiveConsumerExists(displayWarning, 1))
						return null;
					viewer = getEditorAscanEchoDyn();
					break;
				// Alarm, histogram, parameters and instrumented alarm viewers are returned
				// directly: they get no nbConsumers adapter and no consumer notification.
				case 71 :
					AlarmViewer av = new AlarmViewer();
					SourceManager sm = SourceManager.getSourceManager(getSource());
					// The viewer is keyed on the first source of the manager, which is not
					// necessarily this instance's own source.
					av.setSourceIdString("fr.callarex.sourcemanager.Source/" + sm.getSources(0).getNameSrc());
					av.createEditor();
					return av;
				case 80 :
					AnalyseViewer histo = new AnalyseViewer();
					SourceManagerEx ex = (SourceManagerEx) SourceManager.getSourceManager(getSource());
					AnalyseOperateur operateur = ex.getAnalyseOperateur();
					histo.setPeer(ex);
					histo.updateDatas(operateur.getAnalyseResultat());
					histo.createEditor();
					// The histogram is registered with the analyse operator so later analysis
					// results reach it.
					operateur.addViewer(histo);
					return histo;
				case 81 :
					EssentialParametersViewer pv = new EssentialParametersViewer();
					sm = SourceManager.getSourceManager(getSource());
					pv.setSourceIdString("fr.callarex.sourcemanager.Source/" + sm.getSources(0).getNameSrc());
					pv.createEditor();
					return pv;

				case 82 :
				  sm = SourceManager.getSourceManager(getSource());
					AlarmInstrumentedViewer aiv = new AlarmInstrumentedViewer();
					aiv.setSourceIdString("fr.callarex.sourcemanager.Source/" + sm.getSources(0).getNameSrc());
					aiv.createEditor();
					return aiv;

				case 92 :
				case 93 :
					viewer = getEditorAscanCorrected(getType());
					break;
				default:
					viewer = getEditorImage(displayWarning);
			}
			if (viewer == null)
				return null;

			// The adapter subscribes the viewer to this instance's nbConsumers data item, whose
			// producer builds the model for the first consumer and releases it after the last; 3D
			// viewers use the 3D adapter.
			IbImmConsumerAdapter adapter = null;
			if (viewer instanceof DPanelView2D_M2K_3D)
				adapter = new IbImmConsumerAdapter3d();
			else
				adapter = new IbImmConsumerAdapter();

			// Example: id string S1_19 gives
			// /fr.callarex.sourcemanager.TableModelSource/S1_19/nbConsumers, the shape of the item
			// name the producer of this instance publishes.
			adapter.setDataItemName("/" + TableModelSource.class.getName() + "/" + getIdString() + "/" + "nbConsumers");
			// The adapter goes on the DPanelView2D_M2K found inside the returned component, which
			// may be a wrapping panel as for the echodynamic A-scan.
			DPanelView2D_M2K consumer = getPanelView(viewer);
			consumer.setVisitable(new Object[] { adapter });
			// Only the plain viewer (mask 1) is counted here, and only when the caller asks for
			// the notification.
			if (doNotifyConsumerAdded && maskEditorFactory == 1)
				notifyConsumerAdded(maskEditorFactory);
			return viewer;
		} catch (AppliException ae) {
			ae.process();
			return null;
		}
	}
	
 /**
  * Depth-first search of the component tree for the first DPanelView2D_M2K, children in their
  * container order; returns null when none is found.
  */
 public DPanelView2D_M2K getPanelView(Component c)
  {
    if(c instanceof DPanelView2D_M2K)
    {
      return (DPanelView2D_M2K) c;
    }
    Component[] tabC = ((Container)c).getComponents();
    for(int i=0 ; i<tabC.length ; i++)
    {
      DPanelView2D_M2K consumer = getPanelView(tabC[i]);
      if(consumer!= null)
      {
        return consumer;
      }
    }
    return null;
    
  }

	/**
	 * The 3D viewer shows its icon and binds only its title, to this instance's titleMaskNone
	 * property.
	 */
	private Component getEditor3D() throws AppliException {
		DPanelView2D_M2K_3D viewer = new DPanelView2D_M2K_3D();
		viewer.setIconVisible(true);
	  viewer.setTitleDataItemName(TableModelSource.class.getName() + '/' + getIdString() + "/" + "titleMaskNone");
		return viewer;
	}

	/**
	 * Builds the 2D image viewer: chooses dimensions, origin and layers by type, adds the cursor,
	 * measure and TOFD layers of the source, then wraps the view in the viewer maskEditorFactory
	 * selects. Returns null without a model or when a consumer with the same mask exists.
	 */
	private Component getEditorImage(boolean displayWarning) throws AppliException {
		DimensionedTableModel dimTableModel;
		DPanelView2D vue = new DPanelView2D();
		vue.setDataItemName(new String[] {"/graphicBag"});

		int index;
		DataDimension[] dims = null;
		int origin = 0;
		String layerName;
		String[] layerForInterval = null, dimString = null;
		boolean dataFormatedUV = true;

		dimTableModel = getTableModel();
		if (dimTableModel == null)
			return null;

		// The model's name is also the key under which joinGraphicBag stored it in the main
		// graphic bag, so the view finds its layer by that name.
		layerName = ((NamedObject) getTableModel()).getName(); //recupere le nom du tableModel
		
		// The salvo id suffixes the CAO layer names; the multi-salvo and cumulated types reset it
		// to 0 below.
		index = ((SourceEx) getSource()).getSalvoId();

    
		layerForInterval = new String[] {layerName};
    int type = getType();

    boolean isConcat = false;
		try {
			switch (type) {
				case 11 :
				case 12 :
				case 13 :
				case 14 :
				case 15 :
				case 21 :
				case 22 :
					// B-scans: the first axis is the model's second dimension (shot, sequence,
					// channel or trajectory axis), then D_profondeurNum, with amplitude as value.
					dimString = new String[] { null, "D_profondeurNum", "D_amplitude" };
					dimString[0] = getTableModel().getDimensions(1).getId();
					dims = getDimensions(dimString);
					origin = 2;
					// A negative column step in the scenario mirrors the view and changes the
					// origin code with it: 3 instead of 2 here, 1 instead of 0 in the default
					// branch.
					if(((ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario()).getPasColonne() < 0.)
					{
						origin = 3;
						vue.getVue().transformationMirrorChanged();
					}
					vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
					break;
				case 60 :
				case 61 :
				case 73 :
				case 74 :
				case 75 :
				case 76 :
					// Falls through on purpose: the multi-salvo and cumulated types share the
					// corrected handling, with CAO layer index 0.
					index = 0;
					// pas de break : meme traitement que les cas suivants
				case 23 :
				case 24 :
				case 58 :
				case 59 :
				case 77 :
				case 79 :
					// Corrected images take both axes from the model, are isometric and show the
					// CAO and Mesures layers; the interval computation also uses the CAO layer.
					dimString = new String[] { null, null, "D_amplitude" };
					dimString[0] = getTableModel().getDimensions(0).getId();
					dimString[1] = getTableModel().getDimensions(1).getId();
					dims = getDimensions(dimString);
					origin = 2;
					vue.setIsometrique(true);
					vue.addSelectedLayer("CAO_" + index);
					vue.addSelectedLayer("Mesures");
					layerForInterval = new String[] { layerName, "CAO_" + index };
					break;
				case 84 :
				case 88 :
				case 104 :
					// T-scans use fixed axis ids rather than the model's dimensions and show the
					// CAO layer of their salvo.
					dimString = new String[] { "D_X_Tscan" , "D_Y_Tscan", "D_amplitude" };
					dims = getDimensions(dimString);
					origin = 2;
					vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
          vue.addSelectedLayer("CAO_" + index);
					break;
        case 94 :
          dimString = new String[] { "D_X_TscanCorrected", "D_Y_TscanCorrected", "D_amplitude" };
          dims = getDimensions(dimString);
          origin = 2;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
          vue.addSelectedLayer("CAO_" + index);
          break;
        case 96 :
          dimString = new String[] { "D_X_TscanProfile", "D_Y_TscanProfile", "D_amplitude" };
          dims = getDimensions(dimString);
          origin = 2;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
          vue.addSelectedLayer("CAO_" + index);
          break;
        case 95 :
          dimString = new String[] {"D_amplitude" , "D_Y_TscanCorrected"};
          dims = getDimensions(dimString);
          origin = 2;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
					vue.addSelectedLayer("Quadrillage");
          break;
        
				// The TFM A-scans 85 and 87 put amplitude on the first axis; 86 keeps D_X_Tscan
				// first and uses origin 0.
				case 85 :
				case 87 :
					dimString = new String[] { "D_amplitude" , "D_Y_Tscan"};
					dims = getDimensions(dimString);
					origin = 2;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
					vue.addSelectedLayer("Quadrillage");
					break;
        case 86 :
					dimString = new String[] { "D_X_Tscan" , "D_amplitude"};
					dims = getDimensions(dimString);
					origin = 0;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
					vue.addSelectedLayer("Quadrillage");
          break;
        case 90 :
					dimString = new String[] { getTableModel().getDimensions(0).getId(), "D_Y_Tscan", "D_amplitude" };
					dims = getDimensions(dimString);
					origin = 2;
		      vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
          break;

				// Other types use the model's own dimensions; concatenated C-scans add their
				// CAO_XY layer, per salvo for 19 and 20 and layer 0 for the multi-salvo 33 and 34.
				default :
					if (getTableModel() == null)
						return null;
					dims = getTableModel().getDimensions();
					origin = 0;

				switch (type) {
					case 19 :
					case 20 :
						isConcat = true;
						vue.setIsometrique(true);
						vue.addSelectedLayer("CAO_XY_" + ((SourceEx) getSource()).getSalvoId());
            layerForInterval = new String[] { layerName, "CAO_XY_" + ((SourceEx) getSource()).getSalvoId() };
						break;
					case 33 :
					case 34 :
						isConcat = true;
						layerForInterval = new String[] {layerName, "CAO_XY_0" };
						vue.addSelectedLayer("CAO_XY_0");
						break;
				}

					// XY C-scans turn off UV formatting for the echo viewer and, like the sequence
					// and shot C-scans 3, 4, 7 and 8, convert units through the source.
					if (isCscanXY()) {
						dataFormatedUV = false;
						vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
					}
          if ((type == 3) 
              ||(type == 4)
              ||(type == 7)
              ||(type == 8))
          {
           vue.setUnitsConvertersProvider((ConvertersProvider) getSource());
          }
        
          //      On prend en compte le miroir
         if(((ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario()).getPasColonne() < 0.)
         {
           origin = 1;
           vue.getVue().transformationMirrorChanged();
         }
				break;
		}
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}

    vue.setAxisInsets(defaultInsets);
		vue.setPositionOrigine(origin);
		vue.setDimensions(dims);

		// Unit groups follow the final dimension list; see getUnitGroup.
		vue.setUnitGroups(getUnitGroup(dims));
		vue.addSelectedLayer(layerName);

		SourceEx srcUS = (SourceEx) getSource();
		// Cursor layers are shown except for concatenated images under face control; a cursor
		// wrapper, when set, replaces the default cursor layer name, and the scrolling cursor
		// layer is always added with them.
		if (srcUS != null) {
			// ajout du curseur
			if (!srcUS.getReglagesUs().getControle().getReperePiece().getControleFace() || !isConcat) {
        if (getTableModelCurseurWrapper() != null)
        {
          TableModelCurseurWrapper tmcw = (TableModelCurseurWrapper) getTableModelCurseurWrapper();
          vue.addSelectedLayer(tmcw.getName());
        }
        else
        {
          vue.addSelectedLayer(srcUS.getNameSrc() + CURSEUR_NAME);
        }
        vue.addSelectedLayer(srcUS.getNameSrc() + CURSEUR_NAME + "_SCROLLING");
			}
			String nameSource = srcUS.getNameSrc();
			String colorMapLayerName = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE + " " + nameSource;

			// comportement des calques de curseurs
			String[] layerChangeables = null;
			// Layers the menu lets the user change: B-scans get the cursor layer and the _A_D
			// palette cursor layer; other types get the cursor layer only without face control,
			// and null otherwise.
			switch (type) {
				case 11 :
				case 12 :
				case 13 :
				case 14 :
				case 15 :
				case 21 :
				case 22 :
						layerChangeables = new String[] { nameSource + CURSEUR_NAME, colorMapLayerName + "_A_D" };
						break;
				default :
					if (!srcUS.getReglagesUs().getControle().getReperePiece().getControleFace())
          {
            if (getTableModelCurseurWrapper() != null)
            {
              layerChangeables = new String[] { ((TableModelCurseurWrapper) getTableModelCurseurWrapper()).getName()};
            }
            else
            {
              layerChangeables = new String[] { nameSource + CURSEUR_NAME};
            }
					}
					break;
			}
			vue.getMenuInteractor().addLayerChangeable(layerChangeables);
		}


    //Ajout du layer MeasureArea
    if(srcUS != null)
    {
      vue.addSelectedLayer(srcUS.getNameSrc() + "_MeasureAreaAcqui");
    }
    
    // The TOFD tools layer is added only for type 14 with a TOFD calibration; see
    // hasToAddLayerTofd.
    if( this.hasToAddLayerTofd() )
    {
      vue.addSelectedLayer(srcUS.getNameSrc() + "TOFD Tools");
      vue.getMenuInteractor().addLayerChangeable(srcUS.getNameSrc() + "TOFD Tools");
    }
    
		vue.setLayersUsedForInterval(layerForInterval);
		vue.getVue().setUseDefaultBackGround(false);

		vue.setAxisInsets(new java.awt.Insets(18, 16, 18, 16));

		// creation du DPanelView2dM2k
		DPanelView2D_M2K viewer = null;

		// The duplicate check runs after the viewer object is created; a refused viewer is simply
		// dropped and null returned.
		if (maskEditorFactory == 1) {
			viewer = new DPanelView2D_M2K();
			if (getPrimitiveConsumerExists(displayWarning, maskEditorFactory))
				return null;
			viewer.setPanelView2D(vue);
		} else {
			viewer = new DPanelView2D_M2KEcho();
			if (getPrimitiveConsumerExists(displayWarning, maskEditorFactory))
				return null;
			((DPanelView2D_M2KEcho) viewer).setDataFormatedUV(dataFormatedUV);

			// The echo viewer's mode comes from the mask: 4 gives editor 0, 2 gives editor 1,
			// anything else throws IllegalStateException.
			if (ViewersReferencesManager.isMaskDefined(maskEditorFactory, 4))
				((DPanelView2D_M2KEcho) viewer).createEditor(0, this, vue);
			else if (ViewersReferencesManager.isMaskDefined(maskEditorFactory, 2))
				((DPanelView2D_M2KEcho) viewer).createEditor(1, this, vue);
			else {
				throw new IllegalStateException("unexepected mask definition : " + maskEditorFactory);
			}
		}
	  viewer.setIconVisible(true);
// Display label for Cscan and Tofd
    int echoId = this.getNumDataValue();
    // A negative echo index (no echo selected) uses label 0.
    if(echoId<0) echoId = 0;
  
    if(srcUS !=null)
    {
      // The image types listed here read the position label of this instance; the others read the
      // label the source publishes, with the same echo suffix.
      switch(type)
      {
        case 1 : 
        case 2 : 
        case 3 : 
        case 4 : 
        case 7 : 
        case 8 : 
        case 11 : 
        case 12 : 
        case 13 : 
        case 14 : 
        case 15 : 
        case 19 : 
        case 20 : 
        case 21 : 
        case 22 : 
        case 23 : 
        case 24 : 
        case 29 : 
        case 30 : 
        case 33 : 
        case 34 : 
        case 35 : 
        case 36 : 
        case 50 : 
        case 51 : 
        case 52 : 
        case 53 : 
        case 54 : 
        case 55 : 
        case 56 : 
        case 57 : 
        case 58 : 
        case 59 : 
        case 63 : 
        case 64 : 
        case 65 : 
        case 66 : 
        case 67 : 
        case 68 : 
        case 69 : 
        case 70 : 
        case 73 : 
        case 74 : 
        case 83 : 
        case 84 : 
        case 85 : 
        case 86 : 
        case 87 : 
        case 88 : 
        case 89 : 
        case 90 : 
        case 91 : 
        case 95 : 
        case 96 : 
        case 97 : 
        case 100 : 
        case 101 : 
        case 102 : 
        case 103 : 
        case 104 : 
        case 105 : 

         vue.setLabelDataItemName(TableModelSource.class.getName()+"/"+getIdString()+"/labelPositionValeur"+echoId);
         break;
       default:
         vue.setLabelDataItemName("fr.callarex.sourcemanager.Source/"+srcUS.getNameSrc()+"/labelPositionValeur"+echoId);
         break;
      }

    }
		
    // Title and progress data items are keyed on this instance's id string, which fixIdString sets
    // once.
    String titlePropertyName = getTitlePropertyName(maskEditorFactory);
    viewer.setTitleDataItemName(TableModelSource.class.getName() + '/' + getIdString() + "/" + titlePropertyName);

	  viewer.setProgressDataItemName(TableModelSource.class.getName()+"/"+getIdString()+"/progressBar");
   
    // Display modes 1 and 2 are offered only when both axes use the same unit symbol.
    if (vue.getDimensions()[0].getUnit().getSymbol().equals(vue.getDimensions()[1].getUnit().getSymbol()))
     vue.setDisplayModeEnable(new int[] { 1, 2 });
		return viewer;
	}

  /**
   * Asks a T-scan or TFM model to recompute its values at the current position, casting it to the
   * concrete class it belongs to.
   */
  private void updateValueTfm(DimensionedTableModel tm) throws PropertyVetoException {
    if(tm instanceof TableModelTscan)
      ((TableModelTscan)tm).updateValuesAtPosition();
    if(tm instanceof TableModelTscanProfile)
      ((TableModelTscanProfile)tm).updateValuesAtPosition();
    else
    if(tm instanceof TableModelAscanTfm)
      ((TableModelAscanTfm)tm).updateValuesAtPosition();
    else
    if(tm instanceof TableModelCscanTfm)
      ((TableModelCscanTfm)tm).updateValuesAtPosition();
    else
      if(tm instanceof TableModelTscanMeca)
        ((TableModelTscanMeca)tm).updateValuesAtPosition();
      else
      if(tm instanceof TableModelCscanTfm2D)
        ((TableModelCscanTfm2D)tm).updateValuesAtPosition();
      else
    if(tm instanceof TableModelCscanTfmProfile)
      ((TableModelCscanTfmProfile)tm).updateValuesAtPosition();
      else
    if(tm instanceof TableModelCscanTfmProfile2D)
      ((TableModelCscanTfmProfile2D)tm).updateValuesAtPosition();
  }

  /**
   * Keeps the model's name equal to this instance's name, as init also does, since views find the
   * model's layer by that name.
   */
  public void setName(String s) throws PropertyVetoException {
    super.setName(s);
    if (getTableModel() != null && getTableModel() instanceof NamedObject)
    {
      ((NamedObject) getTableModel()).setName(s);
    }
  }

	public void setUpdateTM(boolean u) {
	}
	
	/**
	 * True only for the primary-axis B-scan (14) of a source with a TOFD calibration; any
	 * exception, such as a source that is not a SourceEx, gives false.
	 */
	public boolean hasToAddLayerTofd() {
		boolean hasToAddLayerTofd = false;
			try {
				SourceEx sourceEx = (SourceEx)getSource();
				if (sourceEx.hasCalibrationTOFD() && (getType() == 14)) { 
					hasToAddLayerTofd = true; 
				}
			// Si la source n'est pas une instance de SourceEx
			} catch (Exception e) {
				hasToAddLayerTofd = false; 
			}
		return hasToAddLayerTofd;
	}
	
	
	/**
	 * Renvoie le groupe d'unites associe a chaque dimension.
	 */
	private String[] getUnitGroup(DataDimension[] tabDim) {
		// Example: [D_distance_primary, D_numSequence, D_amplitude] gives [G_distances,
		// G_sequence_seq, G_amplitude] when the selected salvo has no real sequences, G_sequence
		// in the middle when it has. Unknown ids get null, and so does D_sequenceReconstruction
		// without real sequences.
		String[] result = new String[tabDim.length];
		SourceEx srcUS = (SourceEx) getSource();
		boolean setGroupeSeqReal = false;
        // Real sequences are read for the selected salvo of the application's source manager, not
        // for this instance's salvo.
        if(srcUS != null){
          SourceManagerEx sm = (SourceManagerEx) M2k.getIhmStatic().getSourceManager();
          if(sm.getSeqRealEnable()[sm.getNumRafaleSelected()]){
            setGroupeSeqReal = true;
          }
        }
        
		for (int i = 0; i < tabDim.length; i++) {
			String id = tabDim[i].getId();
			// Every id starting with D_distance, D_distance_z_corrected_3d included, falls in
			// G_distances.
			if (id.startsWith("D_distance")) result[i] = "G_distances";
			else if (id.equals("D_temps") || id.equals("D_temps_scrolling")) result[i] = "G_temps";
			else if (id.equals("D_profondeurNum")) result[i] = "G_parcoursSonore";
			else if (id.equals("D_amplitude")) result[i] = "G_amplitude";
			else if (id.equals("D_numSequence")) {
				if (setGroupeSeqReal) 
					result[i] = "G_sequence";
				else
					result[i] = "G_sequence_seq";
			}
			else if (id.equals("D_sequenceReconstruction")){
				if (setGroupeSeqReal) 
					result[i] = "G_sequence_rec";
			}
			else if (id.equals("D_CF_axe_VX_LISSAJOU")||
					 id.equals("D_CF_axe_VY_LISSAJOU")||
					 id.equals("D_CF_axe_module")) result[i] = "G_amplitude_cf";
			else result[i] = null;
		}
		return result;
	}
	/**
	 * Cree un tableau de dimensions en fonction d'un tableau de chaines, ou chaque chaine
	 * est un identifiant de dimension.
	 *
	 * @param     id    Un tableau de chaine de caractere. Chaque element doit etre
	 * 		l'identifiant d'une dimension
	 * @return    Un tableau de dimension, ou chaque element est classe comme dans
	 * 		l'enonce.
	 */
	protected DataDimension[] getDimensions(String[] id) {
		DataDimension[] result = new DataDimension[id.length];
		for (int i = 0; i < id.length; i++) {
			result[i] = DimensionManager.getDimensionById(id[i]);
		}
		return result;
	}
    
    /**
     * A-scan curve over sound path and amplitude, with the FFT cursor layer added since ascan is
     * true.
     */
    private Component getEditorAscan() throws AppliException {
        DataDimension[] dims = new DataDimension[] {
                DimensionManager.getDimensionById("D_profondeurNum"),
                DimensionManager.getDimensionById("D_amplitude")
        };
        String[] unitsGroups = {"G_parcoursSonore", "G_amplitude"};
        return getEditorCurve(dims, unitsGroups, true);
    }
 
    /**
     * Corrected A-scan curve: 92 uses the sound-path depth axis and 93 the true-depth axis, both
     * in the G_distanceCorrigee unit group.
     */
    private Component getEditorAscanCorrected(int type) throws AppliException {
        String d1;
        if (type == 92)
            d1 = "D_profondeurNumSoundpath";
        else
            d1 = "D_profondeurNumTruedepth";
        DataDimension[] dims = new DataDimension[] {
                DimensionManager.getDimensionById(d1),
                DimensionManager.getDimensionById("D_amplitude")
        };
        String[] unitsGroups = {"G_distanceCorrigee", "G_amplitude"};
        return getEditorCurve(dims, unitsGroups, true);   
    }    
	
    /**
     * Echodynamic curve with a bottom row holding a salvo choice button bound to the source's
     * salvo selection action; the action is initialised as the button is built. The first axis
     * keeps no unit group.
     */
    private Component getEditorAscanEchoDyn() throws AppliException {
        DataDimension[] dims = getTableModel().getDimensions();
        String[] unitsGroups = {null, "G_amplitude"};
        Component comp = getEditorCurve(dims, unitsGroups, true);       
        M2mJPanel panel = new M2mJPanel();
        panel.setLayout(new java.awt.BorderLayout() );
        panel.add(comp, java.awt.BorderLayout.CENTER);       
        M2mJPanel panelBas = new M2mJPanel(new FlowLayout(FlowLayout.RIGHT)); 
        
        panelBas.add(new JLabel("Choix rafales "));
            
        SourceEx source = (SourceEx) Source.getSource(this);        
        M2mIbJButton button = new M2mIbJButton(source.getRafaleSelectionAction());
        
        button.setDataItemName("fr.callarex.sourcemanagerextend.SourceEx.RafaleSelection." + source.getNameSrc());
        source.getRafaleSelectionAction().init();
     
        button.setPreferredSize(new Dimension(90,22));
        panelBas.add(button);        
        
        panel.add(panelBas, java.awt.BorderLayout.SOUTH);
        
        return panel;
    }
    
    /**
     * FFT curve, whose frequency dimension is specific to the source; see getFftDimensionsId.
     */
    private Component getEditorFft() throws AppliException {
        String[] unitsGroups = {"G_frequency", "G_gainFft"};
        return getEditorCurve(getFftDimensions(), unitsGroups, false);
    }    
            
	/**
	 * Builds the 1D curve viewer shared by the A-scan, corrected A-scan, echodynamic and FFT
	 * editors: model, cursor and grid layers, palette cursor layers, measure area, and title,
	 * label and progress data items keyed on this instance's id.
	 */
	private Component getEditorCurve(DataDimension[] dims, String[] unitsGroups, boolean ascan) throws AppliException {
        
		SourceEx src = (SourceEx) getSource();
        
		DPanelView2D vue1d = new DPanelView2D();        
     
		vue1d.setDataItemName(new String[] {"/graphicBag"});        
        vue1d.setUnitsConvertersProvider(src);        
        vue1d.setAxisInsets(defaultInsets);
        vue1d.setPositionOrigine(0);        
        vue1d.setDimensions(dims);
        
        String nameSrc = src.getNameSrc();
        String layerName = ((NamedObject) getTableModel()).getName();
        vue1d.addSelectedLayer(layerName);
        vue1d.addSelectedLayer(nameSrc + CURSEUR_NAME);
        vue1d.addSelectedLayer("Quadrillage");
        
        vue1d.setUnitGroups(unitsGroups);
        
        String nameSource = src.getNameSrc();
        String colorMapLayerName = GraphicConstructorImplEx.NOM_LAYER_CURSEURS_PALETTE + " " + nameSource;
        vue1d.getMenuInteractor().addLayerChangeable(new String[] {nameSource + CURSEUR_NAME,
        		colorMapLayerName + "_A_A",
        		colorMapLayerName + "_A_D"});
        
        // A-scan curves also show the source's FFT cursor layer and let the user change it.
        if (ascan) {
            String fftCursorsLayerName = nameSrc + SourceEx.fftCursorsEndLayerName;
            vue1d.addSelectedLayer(fftCursorsLayerName);
            vue1d.getMenuInteractor().addLayerChangeable(fftCursorsLayerName);
        }
       
        vue1d.addSelectedLayer (nameSrc + "_MeasureAreaAcqui");
        vue1d.setLayersUsedForInterval(new String[] {layerName});
        vue1d.setNbDigitAxeX(0);
        vue1d.setNbDigitAxeY(0);
        vue1d.setAxisInsets(new Insets(18, 16, 18, 16));
        DPanelView2D_M2K viewer = new DPanelView2D_M2K();
        
        viewer.setIconVisible(true);
        viewer.setPanelView2D(vue1d);
        // Only the plain A-scan (16) reads this instance's position label; the other curves read
        // the source's label 0.
        if (getType() == 16)
            vue1d.setLabelDataItemName("fr.callarex.sourcemanager.TableModelSource/" + 
                     getIdString() + "/labelPositionValeur0");
        else            
            vue1d.setLabelDataItemName("fr.callarex.sourcemanager.Source/" + src.getNameSrc() + "/labelPositionValeur0");
            
		viewer.setTitleDataItemName("fr.callarex.sourcemanager.TableModelSource/" + getIdString() + "/" +
				"titleMaskNone");
                
        viewer.setProgressDataItemName("fr.callarex.sourcemanager.TableModelSource/" + getIdString() + "/progressBar");
        if (ascan) vue1d.removeSelectedLayer(nameSrc + "_Portes");
        
		return viewer;

	}

	/**
	 * True when a consumer exists and every bit of mask is set in consumersType; unlike
	 * hasConsumers(mask), one bit is not enough. Example: consumersType 3 with mask 1 gives true,
	 * consumersType 2 with mask 1 gives false.
	 */
	public boolean getPrimitiveConsumerExists(boolean displayWarning,int mask){
		if (hasConsumers() && (mask & consumersType) == mask)
		{
			if (displayWarning){
				MJOptionPane.showMessageDialog(res.getString("affichageDejaPresent"),
					res.getString("affichageDejaPresentTitre"),
					2);
			}
			return true;
		}
		else {
			return false;
		}
	}

	/*****************************************************************/
	// Classe DefaultBeanDataItemProducer

	/**
	 * Producteur d'item simple sur une propriete.
	 */
	protected class DefaultBeanDataItemProducerEx extends DefaultBeanDataItemProducer {

		/**
		 * Constructeur.
		 *
		 * @param dataSrc              Le bean reference.
		 * @param propertyName         Le nom de la propriete.
		 */
		public DefaultBeanDataItemProducerEx(Object dataSrc, String propertyName) {
			super(dataSrc, propertyName);
		}

		/**
		 * Constructeur.
		 *
		 * @param dataSrc              Le bean reference.
		 * @param propertyName         Le nom de la propriete.
		 * @param dataItemName         Le nom de l'item.
		 */
		public DefaultBeanDataItemProducerEx(Object dataSrc, String propertyName, String dataItemName) {
			super(dataSrc, propertyName, dataItemName);
		}

		/** Le method des reactions du producteur au nombre de consommateurs 0 vers 1. */
		@Override
		protected void firstConsumerEvent() throws AppliException {
			// On the first consumer the model is built through update before anything reads it,
			// and an FFT view also registers as FFT consumer on its source.
			super.firstConsumerEvent();
			TableModelSourceEx.this.update();

			if (TableModelSourceEx.this.getType() == 18){
				((SourceEx)TableModelSourceEx.this.getSource()).addFftConsumer();
			}
		}

		/** Le method des reactions du producteur au nombre de consommateurs 1 vers 0. */
		@Override
		protected void noMoreConsumerEvent() throws AppliException {
			try{
				// Runs when the producer's count reaches zero; the test below reads consumersType,
				// which notifyConsumerRemoved maintains separately from that count.
				super.noMoreConsumerEvent();

				// Si c'etait le dernier consommateur
				if (! TableModelSourceEx.this.hasConsumers()){

					// On libere le model jusqu'a la prochaine maj
					// Memoire critique nous devons le faire le plus grand nombre de
					// fois possible.
					DimensionedTableModel tableModel = TableModelSourceEx.this.getTableModel();
					if (tableModel != null && tableModel instanceof DimensionedModel){
						((DimensionedModel)tableModel).dispose();
					}
					TableModelSourceEx.this.setTableModel(null);

					// Si ON efface une scrolling libre on reupdate le curseur.
					if (TableModelSourceEx.this.getScrolling() && TableModelSourceEx.this.getSource() != null){
						// Scrolling cleanup: scans this source's models and their children for
						// another live scrolling model, counting concatenated ones as 2D and the
						// others as 1D.
						TableModelSource tms[] = ((SourceEx)TableModelSourceEx.this.getSource()).getTableModelSources();
						if (tms != null)
						{
							boolean _1DExist =false;
							boolean _2DExist = false;

							for (int ft=0 ;ft<tms.length;ft++ ){
								if (tms[ft].getScrolling() && ! ((TableModelSourceEx)tms[ft]).isScrollingConcat() && tms[ft].getTableModel() != null)
									_1DExist = true;
								
								if (tms[ft].getScrolling() && ((TableModelSourceEx)tms[ft]).isScrollingConcat() && tms[ft].getTableModel() != null)
									_2DExist = true;
								
								// Recherche TMC de type scrolling
								int l2 = tms[ft].getTableModelSourcesLength();
								 
								for (int l = 0 ; l < l2;l++){
									if (((TableModelSourceEx)tms[ft].getTableModelSources(l)).isScrollingConcat() && tms[ft].getTableModelSources(l).getTableModel() != null) // recherche d'une TMC 2D ...
										_2DExist = true;
									else if (tms[ft].getTableModelSources(l).getScrolling() && tms[ft].getTableModelSources(l).getTableModel() != null){ // ou d'une TMC 1D
										_1DExist = true;
									}									
								}
							}
							// With no 1D scrolling model left, the cursor positions are saved on
							// the source and the cursor models removed; init reads these saved
							// positions back when a scrolling view is next built.
							if (! _1DExist){
								if (TableModelSourceEx.this.getSource().getModelNDCurseurScrollingDebut() != null){
									double deb = ((ModelCurseurScrolling)TableModelSourceEx.this.getSource().getModelNDCurseurScrollingDebut()).getPos();
									TableModelSourceEx.this.getSource().setCursorScrollingPosDeb(deb);							
									TableModelSourceEx.this.getSource().setModelNDCurseurScrollingDebut(null);																	
								}
								if (TableModelSourceEx.this.getSource().getModelNDCurseurScrollingFin() != null){
									double fin = ((ModelCurseurScrolling)TableModelSourceEx.this.getSource().getModelNDCurseurScrollingFin()).getPos();
									TableModelSourceEx.this.getSource().setCursorScrollingPosFin(fin);								
									TableModelSourceEx.this.getSource().setModelNDCurseurScrollingFin(null);					
								}		
							}

							// With no 2D scrolling model left, the shared zoom model is dropped,
							// so the next concatenated scrolling model creates a fresh one.
							if (! _2DExist){
								TableModelSourceEx.this.getSource().setModelNDIntervalZoom2D(null);							
							}											
							
						}
					}
				}
				// The FFT consumer registration on the source is undone whatever the remaining
				// consumers.
				if (TableModelSourceEx.this.getSource() != null && TableModelSourceEx.this.getType() == 18){
					((SourceEx)TableModelSourceEx.this.getSource()).removeFftConsumer();			
				}
			} catch (AppliException ae){
				throw ae;
			} catch (Exception e){
				// Other exceptions are wrapped, so callers only see AppliException.
				throw new AppliException(e);
			}

		}
	}
	/*****************************************************************/
	/**
	 * Classe reservee au grouper TableModelSource.
	 * Ce DataSourceSupport propose en fait le Flux DI de base auquelle on ajoute les
	 * IMMEDIATE_AccessFlavor (complexe) pour le TAbleau.
	 */
	protected class TableModelSourceDataSourceSupportEx extends TableModelSourceDataSourceSupport {

		/** Le constructeur. */
		protected TableModelSourceDataSourceSupportEx() {
			super();
		}

		/** Lorsque le nombre de consummers evolue */
		@Override
		protected DataItemProducer createNbConsumersDataItemProducer() {
			// The producer publishes nbConsumers under a name pattern with an $ID_STRING_MODEL
			// part; the adapter name built in createEditorFull, /TableModelSource class/id
			// string/nbConsumers, has the same shape.
			DefaultBeanDataItemProducer itprod = new DefaultBeanDataItemProducerEx(
					TableModelSourceEx.this, "nbConsumers",
					"/fr.callarex.sourcemanager.TableModelSource/$ID_STRING_MODEL/*");

			itprod.addFlavor(DDataFlavor.NULL_FLAVOR        , DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.IMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			itprod.addFlavor(InfobusFlavors.DIMMEDIATE_AccessFlavor, DefaultImmediateDataItem.class);
			return itprod;
		}
	}
	// tmcSupport
	/** Retourne le DataSourceSupport lie a l'objet. */
	@Override
	protected DataSourceSupport createDataSourceSupport() {
		// Reuses an existing support, so repeated calls return the same object.
		if(dataSourceSupport != null) return dataSourceSupport;
		return new TableModelSourceDataSourceSupportEx();
	}
	/**
	 * Gives this instance and its direct children ids derived from the source name; children get
	 * name_i before their own type is added. Example: source S1 with scrolling type 19 gives
	 * S1_19_scrolling, and its first child of type 20 gives S1_0_20.
	 */
	public void setIdStringFromSrc(String nameSrc) throws PropertyVetoException {
		fixIdString(nameSrc);  
		for (int i = 0 ; i < getTableModelSourcesLength() ; i++) {
			((TableModelSourceEx) getTableModelSources(i)).fixIdString(nameSrc+"_"+i);
		}		  
	}
	/**
	 * The id is set only once: an instance that already has one keeps it, so data item names built
	 * from it stay valid. Codes outside 1 to 106, such as 0, use toString() instead.
	 */
	private void fixIdString(String idStr) throws PropertyVetoException {
		int type = getType();
		if (getIdString() == null) {
			if (type >= 1 && type <= 106 )
				if (getScrolling())
					setIdString(idStr + "_" + type + "_scrolling");
				else
					setIdString(idStr + "_" + type);
			else setIdString(this.toString());
		}
	}
	//    Si je connecte un TM,  je controle les propertychangelistenner pour le curseur
	@Override
	public void setTableModelCurseurWrapper(DimensionedTableModel f)throws PropertyVetoException  {	   
	   // The old wrapper stops listening to the source before it is disposed; the new one then
	   // joins the graphic bag and listens to the source's property changes.
	   if (getTableModelCurseurWrapper() instanceof TableModelCurseurWrapper && getSource()!=null)	
			getSource().removePropertyChangeListener((TableModelCurseurWrapper)getTableModelCurseurWrapper());
			
		if (getTableModelCurseurWrapper() instanceof TableModelCurseurWrapper)	
			((TableModelCurseurWrapper)getTableModelCurseurWrapper()).dispose();
	
		Object oldWrapper = getTableModelCurseurWrapper();
		super.setTableModelCurseurWrapper(f);
		joinGraphicBag(oldWrapper, f);
	  	
	 	if (getTableModelCurseurWrapper() instanceof TableModelCurseurWrapper && getSource()!=null)	
			getSource().addPropertyChangeListener((TableModelCurseurWrapper)getTableModelCurseurWrapper());  
	}
	/**
	 * Detaches the old model before the swap: 3D objects removed, ModelClosing called, its
	 * parameters listener and analyse registration removed, FFT listening stopped. After
	 * super.setTableModel and the graphic bag move, the new model gets the matching attach steps,
	 * so each detach undoes what was done when that model was installed.
	 */
	@Override
	public void setTableModel(DimensionedTableModel f)throws PropertyVetoException {
		boolean pmListener = false;
		ITableModelListener listener = null;
		if (getType() == 18){
			pmListener = true;
		}
		// cas du TMC
		if (f == null && getTableModel() != null && getTableModel() instanceof TableModelBscanCorrected3D){
			((TableModelBscanCorrected3D)getTableModel()).removeAll3d();			
		}
	    // Clearing the model sends destroyTableModel to the application event server every time,
	    // even when no model was installed.
	    if (f == null)ApplicationEventServer.getInstance().destroyTableModel();
    	Object obj;
    	if ( (obj = getTableModel()) != null ) {
        	if ( obj instanceof ITableModelListener ) {
        		listener = (ITableModelListener) obj;
        		listener.ModelClosing();
        		if ( listener.isSourcePropertyChangeListener() ) {
        			SourceEx sourceUS = (SourceEx)getSource();
        			SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
        			// The parameters listened to are those of this source's salvo, looked up
        			// through getNumRafale both when attaching and when detaching.
        			ParametresGenerauxEx pm = sm.getRafales(getSource().getNumRafale()).getParametresGeneraux();
        			pm.removePropertyChangeListener((PropertyChangeListener) listener);
        		}
        	}
        	
			if ( obj instanceof IAnalyseTableModel ) {
				IAnalyseTableModel tableModel = (IAnalyseTableModel) obj;
				if ( tableModel.isAnalysable() ) {
        			SourceEx sourceUS = (SourceEx)getSource();
        			SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
        			sm.getAnalyseOperateur().removeObject(obj);
				}
			}

    	}      	
    	if (pmListener){
    		TableModelFft tm = (TableModelFft) getTableModel();
    		if (tm != null) tm.listenToPropertyChange(false);
    	}    	    	
		Object oldModel = getTableModel();
		super.setTableModel(f);
		joinGraphicBag(oldModel, f);
    	obj = f;
    	if ( obj != null ) {
        	if ( obj instanceof ITableModelListener ) {
        		listener = (ITableModelListener) obj;
        		listener.ModelOpened();
        		if ( listener.isSourcePropertyChangeListener() ) {
	    			SourceEx sourceUS = (SourceEx)getSource();
	    			SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
	    			ParametresGenerauxEx pm = sm.getRafales(getSource().getNumRafale()).getParametresGeneraux();
	    			pm.addPropertyChangeListener((PropertyChangeListener) listener);
        		}
        	}
			if ( obj instanceof IAnalyseTableModel ) {
				IAnalyseTableModel tableModel = (IAnalyseTableModel) obj;
				if ( tableModel.isAnalysable() ) {
        			SourceEx sourceUS = (SourceEx)getSource();
        			SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(sourceUS);
        			sm.getAnalyseOperateur().addObject(obj);
				}
			}
    	}      	
		if (pmListener){
			TableModelFft tm = (TableModelFft) f;
			if (tm != null) tm.listenToPropertyChange(true);
		}
    	
	}
	/**
	 * Les vues d'un modele (ou d'un curseur) le dessinent depuis le sac graphique principal, dans
	 * le calque de son nom : le modele installe y entre, le precedent en sort.
	 */
	static void joinGraphicBag(Object oldModel, Object model) throws PropertyVetoException {
		GraphicBag bag = IbGraphicBagEx.getIbGraphicBag().getGraphicBag();
		if (oldModel instanceof NamedObject) {
			GraphicObject go = bag.getGraphicObject(((NamedObject) oldModel).getName());
			// The old entry is removed only if it still belongs to the old model, so a newer model
			// stored under the same name stays in the bag.
			if (go != null && go.getSource() == oldModel)
				bag.remove(go);
		}
		if (model instanceof NamedObject)
			bag.add(((NamedObject) model).getName(), model, ((NamedObject) model).getName());
	}

	/** objets graphiques, dans le sac graphique principal, des modeles des conteneurs */
	private final transient ArrayList<GraphicObject> containersGraphicObjects = new ArrayList<GraphicObject>();

	/**
	 * Les courbes echodynamiques des vues (les modeles des conteneurs) sont dessinees depuis le sac
	 * graphique principal, chacune dans le calque de son groupe : elles y sont tant que leur
	 * conteneur est dans ce modele.
	 */
	@Override
	public synchronized void setModelNdContainers(ModelNdContainer[] m) throws PropertyVetoException {
		// Container i is published under the name id string/i, and IbGraphicBagEx.rejoin brings
		// the stored graphic objects in line with the new list; a null array gives an empty list.
		super.setModelNdContainers(m);
		int n = m == null ? 0 : m.length;
		String[] names = new String[n];
		Object[] models = new Object[n];
		for (int i = 0; i < n; i++) {
			names[i] = getIdString() + "/" + i;
			models[i] = m[i].getModelND();
		}
		IbGraphicBagEx.rejoin(containersGraphicObjects, names, models);
	}

	/**
	 * M2kModel, la methode putDimensions n'est pas implementee sur le D_model:
	 * putDimensions se base sur le nom de la dimensions et comme on ne souhaite
	 * pas introduire de dependance du model par rapport au nom des dimensions
	 * la responsabilite est ici d'indiquer dans le HashMap quelles sont les dimensions
	 */
    public void putDimensions(HashMap map) {
		// Grouper
		for (int i = 0 ; i < getTableModelSourcesLength() ; i++) {
			((TableModelSourceEx)getTableModelSources(i)).putDimensions(map);
		}
		// Children are visited first; a node without a model then stops. Each dimension id is
		// stored as both key and value.
		if (getTableModel() == null) return;
		DataDimension[] dims = getTableModel().getDimensions();
		
		String id  = null;
		for (int i = 0; i < dims.length; i++) {
			id = dims[i].getId();
			map.put(id, id);
		}
    }
    
    
    
    private DataDimension [] getFftDimensions()
    {
        String [] ids = getFftDimensionsId();
        DataDimension [] dimensions = new DataDimension[ ids.length ];
        
        for ( int i = 0; i < dimensions.length; i++ )
        {
            dimensions[i] = DimensionManager.getDimensionById( ids[ i ] );
        }
        return dimensions;
    }
    
    
    private String [] getFftDimensionsId()
    {
        // Example: source S1 gives D_frequency_S1_A, paired with the shared D_gainFft.
        String srcSuffixe = "_" + getSource().getNameSrc() + "_A";
        String [] ids = new String [] {
            "D_frequency" + srcSuffixe,
            "D_gainFft"
        };
        return ids;
    }
    
    
    /** Set to true once this model has been disposed.
     */
    boolean disposed = false;
    
    
    @Override
    public void dispose()
    {
        // Only marks the instance and logs it; resources are released by destroy, which ends by
        // calling this. The log pads type and echo to three digits: type 19, echo 0, name X gives
        // 019 000 X.
        disposed = true;
        
        debugDisposed.Info( "TableModelSourceEx" ).param(
            String.format( "%03d %03d %s", Integer.valueOf( getType() ), Integer.valueOf( getNumDataValue() ), getName() )
        );
    }
    
    
    /**
     * Each call on a disposed instance also logs an error through checkDisposed.
     */
    @Override
    public boolean isDisposed()
    {
        checkDisposed();
        return disposed;
    }
    
    
    /**
     * Monitor receiving the disposal log and the errors checkDisposed reports.
     */
    MonitorDebug debugDisposed = MonitorDebug.getInstanceMonitor( "DebugDisposed" );
    
    

    /**
     * Fills the name fields once, when the class is loaded.
     */
    static
    {
        initNames();
    }
    
    
    
    /** If disposed, display an error message.
     *  Does nothing otherwise.
     *
     */
    protected void checkDisposed()
    {
        if ( disposed )
        {
            debugDisposed.Error( "TableModelSourceEx" ).param( getName() );
        }
    }
    
    
    
    /** Destroys recursively this model (its descendants and their children).
     *  If this TableModelSource is a node, childs submodels will also be destroyed.
     *
     */
    public void destroy() throws AppliException
    {
        // Order matters: the source listener is removed while the source is still known, model and
        // cursor wrapper are dropped through their setters so their own detach steps run, children
        // are destroyed before the list is cleared, and the source goes last. dispose runs in
        // finally, so the instance is marked even after a veto.
        try
        {
            if ( getSource() != null )
            {
                getSource().removePropertyChangeListener( this );
            }
            
            setTableModel( null );
            setTableModelCurseurWrapper( null );

            destroyDataLoss();

            for ( int i = 0 ; i < getTableModelSourcesLength() ; i++ )
            {
                ( ( TableModelSourceEx ) getTableModelSources( i ) ).destroy();
            }

            setTableModelSources( null );

            if ( getModelNdContainers() != null )
            {
                // Containers are kept but lose their ND models before the container list is
                // cleared.
                for ( ModelNdContainer m: getModelNdContainers() )
                {
                    m.setModelND( null );
                }
            }
            setModelNdContainers( null );
            
            setSource( null );
            setGradientPalette( null );
            setProgressBar( null );
        }
        catch ( PropertyVetoException pve )
        {
            throw new AppliException( pve );
        }
        finally
        {
            dispose();
        }
    }
    
    
    
    /** Gets the current channel, wrapped in a String if necessary.
     *  Uses the particular value symbol of the corresponding source manager when the channel is 0.
     *    
     *  @return the current channel, wrapped in a String if necessary, null if not applicable.
     */
    private String getCurrentChannelStr()
    {
        String str;
        int currentChannelId;

        // The channel B-scan (13) has the channel as an axis, so no channel is added to its title.
        if ( getType() == 13 )
        {
            return null;
        }

        Source source = getSource();
        if ( source == null )
        {
            return null;
        }
                
        SourceManagerEx sm = ( SourceManagerEx )
            SourceManager.getSourceManager( source );
        if ( sm == null )
        {
            return null;
        }
        
        currentChannelId = source.getNumVoie();
        int type = getType();

        // C-scan types use channel 0, which the manager shows as its particular-value symbol;
        // other types show the source's own channel, so channel 3 gives 3.
        if ((type  == 1) ||
                (type  == 2) ||
                (type  == 3) ||
                (type  == 4) ||
                (type  == 5) ||
                (type  == 6) ||
                (type  == 7) ||
                (type  == 8) ||
                (type  == 9) ||
                (type  == 10) ||
                (type  == 19) ||
                (type  == 29) ||
                (type  == 20) ||
                (type  == 30) ||
                (type  == 33) ||
                (type  == 35) ||
                (type  == 34) ||
                (type  == 36) ||
                (type  == 32) ||
                (type  == 31))
        {
            currentChannelId = 0;
        }

        if ( currentChannelId == 0 )
        {
            str = String.valueOf( sm.getNumVoieSelectedParticularValueSymbol() );
        }
        else
        {
            str = String.valueOf( currentChannelId );
        }
        return str;
    }
    
    
    
    /**
     * Retourne un ModelND ou un ModelNList si CScan.
     */
    @Override
    public ModelNdEchoable getModelNdEchoable()
    {
        // Cast only: no model gives null, and a model that is not a ModelNdEchoable fails the
        // cast.
        return (ModelNdEchoable) getTableModel();
    }
    
    
    
    /** Creates the default ND model by updating this model.
     */
    @Override
    public void createDefaultModelND() throws AppliException
    {
        // Builds the model only when none is installed; an existing model is left as it is.
        update();
    }
    
    
    
    /** Indicates whether the ND model relative to this type of model is echoable.
     *
     * @param type            model source type to check
     *
     * @return true           if the ND model relative to this type of model is echoable, false otherwise
     */
    public static boolean isEchoable( int type )
    {
        // Echoable codes are 1 to 15, 17, 19 to 36, 58 to 61 and 73 to 76; every other code, the
        // A-scans included, returns false.
        switch( type )
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 17:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 58:
            case 59:
            case 60:
            case 61:
            case 73:
            case 74:
            case 75:
            case 76:
                return true;
                
            case 16:
            case 18:
            case 72:
            case 83:
            case 92:
            case 93:
                return false;
                
            default:
                return false;
        }
    }
    
    
    
  /** Starts the acquisition. Gives information to all consumers of the current model that the acquisition starts. */
  public void startAcqui()
  {
    // Call child sources
    TableModelSource[] tabM = getTableModelSources();
    // Children are notified first, whatever happens to this node; a node without consumers then
    // stops, so a model nobody shows is not told.
    if (tabM != null)
    {
      for (int i = 0 ; i < tabM.length; i++)
        ((TableModelSourceEx) tabM[i]).startAcqui();
    }

    if ( !hasConsumers() )
    {
      return;
    }

    DimensionedTableModel dtm = getTableModel();

    // The listener interface takes priority; plain B-scan and C-scan models are called directly
    // otherwise.
    if (dtm instanceof ITableModelListener)
    {
      ((ITableModelListener) dtm).ModelStartAcqui();
    }
    else if (dtm instanceof TableModelBscan)
    {
      ((TableModelBscan) dtm).ModelStartAcqui();
    }
    else if (dtm instanceof TableModelCscan)
    {
      ((TableModelCscan) dtm).ModelStartAcqui();
    }
  }
    
    
    
    /** Finishes the acquisition. Gives information to all consumers of the current model that the acquisition is finished. */
    public void finAcqui()
    {
        // Call child sources
        TableModelSource [] tabM = getTableModelSources();
        if ( tabM != null )
        {
            for ( int i = 0; i < tabM.length; i++ )
            {
                ( ( TableModelSourceEx) tabM[ i ] ).finAcqui();
            }
        }
        
        // Unlike startAcqui, the end is sent even when no viewer is attached.
        DimensionedTableModel dtm = getTableModel();
        
        if ( dtm instanceof ITableModelListener )
        {
            ( ( ITableModelListener ) dtm ).ModelEndAcqui();
        }
        else if ( dtm instanceof TableModelBscan )
        {
            ( ( TableModelBscan ) dtm ).ModelEndAcqui();
        }
        else if ( dtm instanceof TableModelCscan )
        {
            ( ( TableModelCscan ) dtm ).ModelEndAcqui();
        }
        
    }
    
    
    /** Finds model of type "type" recursively, from the current model. (Depth-first search of the tree.)
     *
     * @param type Model type to find
     * @param echoId index of the current Gate echo, -1 if not possible
     * @param replay replay number if applicable
     * @param scrollId 2 or more to find scrolling models only, otherwise non-scrolling models only
     *
     * @return the first model of type "type" found recursively from the current model, or null if no model found.
     */
    
    public TableModelSourceEx getTableModelSourceOfType( int type, int echoId, int replay, int scrollId )
    {
        // This node matches when type and replay are equal, the echo matches (echoId -1 accepts
        // any) and its scrolling state fits scrollId. Example: type 19, echo -1, replay -1,
        // scrollId 2 returns the first scrolling concatenated C-scan, this node before its
        // children.
        TableModelSourceEx found = this;
        
        if ( echoId > -1 )
        {
            if ( getNumDataValue() != echoId )
            {
                found = null;
            }
        }
        
        if ( getType() != type )
        {
            found = null;
        }
        
        if ( getReplay() != replay )
        {
            found = null;
        }
        
        if ( scrollId >= 2 )
        {
            if ( !getScrolling() )
            {
                found = null;
            }            
        }
        else // value at 0 and 1
        {
            if ( getScrolling() )
            {
                found = null;
            }            
        }
        
        if ( found == null )
        {
            TableModelSourceEx consumerFound = null;
            for ( int i = 0; i < getTableModelSourcesLength(); i++ )
            {
                consumerFound = ( ( TableModelSourceEx ) getTableModelSources( i ) ).getTableModelSourceOfType( type, echoId, replay, scrollId );
                if ( consumerFound != null )
                {
                    return consumerFound;
                }                
            }
        }
        
        return found;
    }
    
    
    
    /** Gets the alternative M2kModel for "this" M2kModel (in amplitude, distance or amplitude-distance mode).
     *
     *  @return the M2kModel for alternative mode
     * @see fr.m2m.multi2000.modelextend.M2kUSSource#getAmplitudeDistanceAlternativeM2kModel
     */
    @Override
    public M2kModel getAmplitudeDistanceAlternativeM2kModel()
    {
        // Delegates to the source with this type; the source must be an M2kUSSource.
        return ( ( M2kUSSource ) getSource() ).getAmplitudeDistanceAlternativeM2kModel( getType() );
    }
    
    
    /** Gets the corresponding M2kSource for this model.
     *
     */
    @Override
    public M2kUSSource getM2kSource()
    {
        return ( M2kUSSource ) getSource();
    }
    
    
    /** Indique qu'un acquéreur est en cours.
     * @return true is there is a consumer (for all modes or not) current, false otherwise.
     */
    @Override
    public boolean hasConsumers()
    {
        // Any bit set counts, whatever the mask.
        return consumersType != 0;
    }
    
    
    /** Indicates whether the current model has consumers corresponding to a type of consumer
     *  defined by a mask"mask".
     *
     * @return true if the current model has consumers corresponding to the mask "mask", false otherwise.
     */
    public boolean hasConsumers( int mask )
    {
        // True when at least one bit of mask is set: mask 6 matches consumersType 2.
        return ( consumersType & mask ) > 0;
    }

    
    
    /**
     * String identifier : titre et titre complet.
     */
    public String getNameExtended()
    {
        // Example: title T and full title F give T_F.
        String fullName = getTitleMaskNone() + "_" + getTitreComplet();
        return fullName;
    }
    
    
    //Titles management
    
    
    /** Property changes of the source this model listens to. The source itself refreshes the
     * titles (updateTitle); the models that read the shot at the cursor of the source (A-scans,
     * multi-peak A-scan) read it again when the cursor or the shot selected changes.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Only A-scan and multi-peak models react, only to the properties in CURSOR_PROPERTIES and
        // only outside acquisition; the data-changed event makes them read the shot at the cursor
        // again.
        Object model = getTableModel();
        if ( ( model instanceof TableModelAscan || model instanceof TableModelMultiPeak )
                && CURSOR_PROPERTIES.contains( evt.getPropertyName() ) && !( ( TableModelDim ) model ).getEnAcquisition() )
        {
            ( ( DCloneableAbstractTableModel ) model ).fireTableDataChanged();
        }
    }

    /** properties of the source that select the shot read at its cursor */
    private static final java.util.List<String> CURSOR_PROPERTIES = java.util.Arrays.asList( "xCour", "yCour", "posCoderPrimary",
            "posCoderSecondary", "numRafale", "numSequence", "numTir", "numPorte", "numVoie", "numSequenceRec",
            "numSignalRec", "numBigle", "numSkew" );


    /** Updates (sends notifications to) all title properties.
     */
    public void updateTitle()
    {
        // Children first, then the three title properties of this node, so every viewer bound to a
        // title data item refreshes.
        for ( int i = 0; i < getTableModelSourcesLength(); i++ )
        {
            ( ( TableModelSourceEx ) getTableModelSources( i ) ).updateTitle();
        }

        firePropertyChange( "titleMaskNone", null, getTitleMaskNone() );
        firePropertyChange( "titleMaskEchoH", null, getTitleMaskEchoH() );
        firePropertyChange( "titleMaskEchoV", null, getTitleMaskEchoV() );
    }
    
    
    /** Gets the whole title for the "none" mask.
     *
     * @return the title for the "none" mask.
     */
    @Override
    public String getTitleMaskNone()
    {       
        return getTitle( 1 );
    }
    
    
    /** Gets the horizontal echo title.
     *
     * @return the horizontal echo title.
     */
    @Override
    public String getTitleMaskEchoH()
    {
        return getTitle( 2 );
    }
    
    
    /** Gets the vertical echo title.
     *
     * @return the vertical echo title.
     */
    @Override
    public String getTitleMaskEchoV()
    {
        return getTitle( 4 );
    }
    
    
    
    /** Gets the no-echo short title.
     *
     * @return the "none" mask short title
     */
    public String getTitleMaskNoneShortDescription()
    {
        return getTitleShortDescription( 1 );
    }
    
    
    /** Gets the Echo-H short title.
     *
     * @return the "Echo-H" mask short title
     */
    public String getTitleMaskEchoHShortDescription()
    {
        return getTitleShortDescription( 2 );
    }
    
    
    /** Gets the Echo-V short title.
     *
     * @return the "Echo-V" mask short title
     */
    public String getTitleMaskEchoVShortDescription()
    {
        return getTitleShortDescription( 4 );
    }
    
    
    
    /** Gets the whole title for mask "mask": the displayed title of the source,
     *  marked when scrolling.
     * 
     * @param mask mask to determine the correct title for the current mask
     *     
     * @return the whole title for mask "mask", null if there is no source.
     */
    private String getTitle( int mask )
    {
        // The mask is not used, so the none, Echo-H and Echo-V titles carry the same text: the
        // source's display title, plus (Scrolling) for scrolling views.
        if ( getSource() != null )
        {
            String title = getSource().getTitreAff();
            if ( getScrolling() )
            {
                title += " (Scrolling)";
            }
            return title;
        }
        
        return null;
    }
    
    
    /** Gets the whole short description title for mask "mask".
     *
     * @param mask mask to determine the correct title for the current mask
     *
     * @return the whole short description title.
     */
    public String getTitleShortDescription( int mask )
    {
        Source srcUS = getSource();
        String title = null;
        if ( srcUS != null )
        {
            title = srcUS.getTitreAff();
        }        
        
        // Example: source title S, acquisition-side text C, channel 2, second echo of a multi-echo
        // gate, scrolling view: S : C, then the channel abbreviation with 2, then , Echo 2 and
        // (Scrolling).
        title += " : ";
        
        title += ViewersReferencesManager.getTitleAcquisitionSide( getType(), mask, true, ( M2kSource ) srcUS );
        
        // Display current source's channel if necessary
        title = getTitleChannelIndiced( title );
        
        if ( srcUS != null )
        {
            // The echo number is shown counting from 1, and only when the current gate has several
            // echoes; a negative index shows none.
            if ( ( ( SourceEx ) srcUS ). getCurrentGateNbEchoes() > 1 )
            {
                int numData = getNumDataValue();

                if ( numData > -1 )
                {
                    title += ", Echo " + ( numData + 1 );
                }
            }

            if ( getReplay() >= 0 )
            {
                title += "," + getReplayName();
            }

            if ( getScrolling() )
            {
                title += " (Scrolling)";
            }
        }
        
        return title;        
    }
    
    
    private String getTitleChannelIndiced( String title )
    {
        String channelStr = getCurrentChannelStr();
        if ( channelStr != null )
        {
            title += " " + ViewersReferencesManager.getTitleChannelAbbreviation() + channelStr;
        }
        return title;
    }
    
    
    private String getTitlePropertyName( int mask )
    {
        // Masks 1, 2 and 4 map to the three title properties; any other mask throws
        // IllegalStateException.
        switch( mask )
        {
            case 1:
                return "titleMaskNone";
                
            case 2:
                return "titleMaskEchoH";
                
            case 4:
                return "titleMaskEchoV";
                
            default:
                throw new IllegalStateException( "unexpected mask id : " + mask );                
        }        
    }
    
    
    
    /** Gets the model of the bounded model handling the progress bar state.
     * @return the model of the bounded model handling the progress bar state.
     */
    @Override
    public DefaultBoundedRangeModel getProgressBar()
    {
        // Created on first use; viewers bind to it through the progressBar data item.
        if ( boundedModel == null )
        {
            boundedModel = new BoundedModel();
        }
        
        return boundedModel;
    }
    
    
    /**
     * Progress model that also publishes itself as the progressBar property of the outer instance
     * on every setValue.
     */
    private class BoundedModel extends DefaultBoundedRangeModel
    {
        @Override
        public void setValue( int value )
        {
            super.setValue( value );
            // DefaultBoundedRangeModel fires only when a value actually changes, so stateChanged
            // is fired again here to notify listeners on every call, the same value included.
            fireStateChanged();
            TableModelSourceEx.this.firePropertyChange( "progressBar", null, this );
        }
    }
    
    
    
    
    
    /** Indique si le modele correspond a une source electronique.
     */
    public boolean isElectronical()
    {
        // Separates electronical views (sequence, shot, channel, reconstruction and corrected
        // views) from the trajectory ones; codes listed in neither group, such as the T-scan codes
        // 84 and 94, throw IllegalStateException.
        int type = this.getType();
        switch( type )
        {
            case 0:
            case 1:
            case 2:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 72:
            case 83:
            case 92:
            case 93:
                return false;
                
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 37:
            case 38:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
                return true;
                
            default:
                throw new IllegalStateException( "unexpected model source type : " + type );
        }
    }
    
    
    
    /** Indique si le modele correspond a une source electronique corrigee.
     */
    public boolean isElectronicalCorrected()
    {
        // Corrected views: concatenated 19 and 20, multi-salvo 33 and 34, corrected B-scans and
        // C-scans, the 3D codes 77 to 79 and the corrected A-scans; unlisted codes such as 37, 38
        // or 49 throw IllegalStateException.
        int type = this.getType();
        switch( type )
        {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 21:
            case 22:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 35:
            case 36:
            case 72:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 94:
            case 95:
            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
                return false;
                
            case 19:
            case 20:
            case 23:
            case 24:
            case 33:
            case 34:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 92:
            case 93:
                return true;
                
            default:
                throw new IllegalStateException( "unexpected model source type : " + type );
        }
    }
    
    
    
    /** Gets the viewer building application type of this model:
     *  0 or 1 when defined, -1 otherwise.
     *  For non electronical models, the application type of the source is used.
     */
    public int getApplicationType()
    {
        // Electronical codes give 0 when their constant names say sequence (Seq, SEQUENCE) and 1
        // when they say shot (Tir, TIR); unlisted electronical codes such as 13 or 77 stay -1.
        // Other types ask the source, or for an all-salvo source the mono-salvo source of the same
        // salvo, with 0 when there is none.
        int applicationType = -1;
        if ( isElectronical() )
        {
            int type = this.getType();
            switch( type )
            {
                case 3:
                case 4:
                case 5:
                case 6:
                case 12:
                case 22:
                case 24:
                case 25:
                case 26:
                case 38:
                case 51:
                case 53:
                case 55:
                case 57:
                case 58:
                case 60:
                case 64:
                case 66:
                case 68:
                case 70:
                case 73:
                case 75:
                    applicationType = 0;
                    break;
                    
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 21:
                case 23:
                case 27:
                case 28:
                case 37:
                case 50:
                case 52:
                case 54:
                case 56:
                case 59:
                case 61:
                case 63:
                case 65:
                case 67:
                case 69:
                case 74:
                case 76:
                    applicationType = 1;
                    break;
                    
                default:
                    break;
            }
        }
        else
        {
            Source src = getSource();
            if ( src.getSourceIntegraleAllSalvoes() )
            {
                SourceManagerEx sm = ( SourceManagerEx ) SourceManager.getSourceManager( src );
                Source srcMono = sm.getSourceMono( src.getNumRafale() );
                if ( srcMono == null )
                {
                    applicationType = 0;
                }
                else
                {
                    applicationType = srcMono.getViewerBuildingApplicationType();
                }
            }
            else
            {
                applicationType = src.getViewerBuildingApplicationType();
            }
        }
        return applicationType;
    }
    
    
    
    /** Indicates whether the application type of this model is linear (type 0).
     */
    public boolean isLinear()
    {
        // An application type of -1 throws IllegalStateException.
        int applicationType = getApplicationType();
        switch( applicationType )
        {
            case 0:
                return true;
                
            case 1:
                return false;
                
            default:
                throw new IllegalStateException( "undefined application type for this model : " + applicationType );
        }
    }
    
    
    
    /** Indique si le modele correspond a une source mecanique.
     */
    public boolean isMechanical()
    {
        // Trajectory views: the XY, concatenated and multi-salvo C-scans, the trajectory B-scans
        // 14 and 15, and 83; unlisted codes throw IllegalStateException.
        int type = this.getType();
        switch( type )
        {
        case 0:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 16:
        case 17:
        case 18:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
        case 28:
        case 58:
        case 59:
        case 60:
        case 61:
        case 72:
        case 73:
        case 74:
        case 75:
        case 76:
        case 92:
        case 93:
            return false;

        case 1:
        case 2:
        case 14:
        case 15:
        case 19:
        case 20:
        case 29:
        case 30:
        case 31:
        case 32:
        case 33:
        case 34:
        case 35:
        case 36:
        case 83:
            return true;

        default:
            throw new IllegalStateException( "unexpected model source type : " + type );
        }
    }
    
    
    
    /** Returns the table model as envelope delegate for electronical corrected models
     *  when post acquisition analyser plugins are available, null otherwise.
     */
    @Override
    public ActionListener getEnvelopableDelegate()
    {
    	// Requires a corrected type and at least one PostAcqAnalyserPlugin service; the model
    	// itself is then returned as the action listener.
    	if ( ! isElectronicalCorrected() )
        {
            return null;
        }
        PluginsSupport ps = ApplicationServeur.getAppliPluginsSupport();
        if ( ps != null )
            {
            GenericPlugin [] listPlugin = ps.getService(PostAcqAnalyserPlugin.class);
            if ( listPlugin != null )
            {
                if( listPlugin.length > 0 )
                {
                    return ( ActionListener ) getTableModel();
                }
            }
        }
        return null;
    }
    
    
    
    @Override
    public boolean getEnvelope()
    {
        // The source holds the envelope state when there is one; the inherited value is only the
        // fallback.
        if ( getSource() != null )
        {
            return getSource().getEnvelope();
        }
        
        return super.getEnvelope();
    }
    
    
    @Override
    public void setEnvelope( boolean b ) throws PropertyVetoException
    {
        // Both the source and this instance are updated, so the two values stay equal.
        if ( getSource() != null )
        {
            getSource().setEnvelope( b );
        }
        super.setEnvelope( b );
    }
    
    
    /**
     * Cell index of a position along the secondary trajectory, or -1 without one.
     */
    public static int getIncCellIndex( double positionCarto ) throws AppliException
    {
        ScenarioEx s = ( ScenarioEx ) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
        TrajectoireEx trajSecondaire = s.getTrajSecondaireObject();
        if ( trajSecondaire == null)
        {
            return -1;
        }
        return trajSecondaire.getCellIndex( positionCarto );
    }
    
    
    /**
     * Cell index of a position along the primary trajectory, or -1 without one.
     */
    public int getBalCellIndex( double positionCarto ) throws AppliException
    {
        ScenarioEx s = ( ScenarioEx ) M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
        TrajectoireEx trajPrim = s.getTrajPrimaireObject();
        if ( trajPrim == null)
        {
            return -1;
        }
        return trajPrim.getCellIndex( positionCarto );
    }
    
    
    
    
    @Override
    public ActionListener getTransparencyDelegate()
    {
        TableModel model = getTableModel();
        if ( model == null )
        {
            return null;
        }
        // Cumulated types have no transparency control. The others need a salvo whose sequence
        // count and first sequence's shot count both differ from 1, and a salvo-corrected type: 4
        // sequences of 8 shots give the model, 1 sequence of 8 shots gives null.
        switch ( getType() )
        {
            case 60:
            case 61:
            case 75:
            case 76:
                return null;
            default:
        
                SourceManagerEx sm = (SourceManagerEx) SourceManager.getSourceManager(getSource());
                Rafale raf = sm.getRafales(getSource().getNumRafale());
                if ( ( raf.getSequencesLength() != 1 ) && ( raf.getSequences( 0 ).getTirsLength() != 1 ) )
                {
                    if ( isTypeSalvoCorrected() )
                    {
                        return ( ActionListener ) model;
                    }
                    return null;
                }
                return null;
            }
    }
    
    
    
    @Override
    public GraphicEffectDelegate getPeaksCorrectionDelegate()
    {
            // Concatenated, multi-salvo and peak corrected C-scans (50 to 53, 67 to 70) use their
            // model as effect delegate; the model must implement GraphicEffectDelegate.
            switch ( getType() )
            {
                case 19:
                case 20:
                case 29:
                case 30:
                case 33:
                case 34:
                case 35:
                case 36:
                case 50:
                case 51:
                case 52:
                case 53:
                case 67:
                case 68:
                case 69:
                case 70:
                    return ( GraphicEffectDelegate ) getTableModel();
            }
        return null;
    }
    
    
    
    @Override
    public GraphicEffectDelegate getMultisalvosDelegate()
    {
        return null;
    }

	public ActionListener getSelectionSalvoGateDelegate()
	{
		// Only the cumulated A-scan offers salvo and gate selection, through its model.
		if(getType()==72)
			return (ActionListener) getTableModel();
		else
			return null;
	}

	public ActionListener getBoundsCAO2DDelegate()
	{
		// Corrected types use their source manager as delegate.
		if(!isTypeCorrected()) return null;
		return (ActionListener) SourceManager.getSourceManager(this);
	}
	public ActionListener getBallsCAO3DDelegate()
	{
		return null;
	}
	public ActionListener getProjectionCAO3DDelegate()
	{
		return null;
	}
	public ActionListener getSpheresCAO3DDelegate()
	{
		return null;
	}
	public ActionListener getToolsCAO3DDelegate()
	{

		// Toggles the toolbar of the 3D viewer found at this source's index in the manager.
		return new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				SourceEx sex=(SourceEx) getSource();
				int numSource3D=sex.getSMPeer().getNumSource(sex);

					sex.getSMPeer().getViewer3d(numSource3D).getCEA3D().setToolBarVisible(!sex.getSMPeer().getViewer3d(numSource3D).getCEA3D().isToolBarVisible());
			}
		};


	}
	public ActionListener getDisplayProbeAtCivaPosition3DDelegate()
	{
		return null;
	}
	public ActionListener getPaletteTransparenceCAO3DDelegate()
	{
		// Toggles palette-driven transparency in the 3D viewer; a corrected 3D B-scan then
		// refreshes its palette and the viewer renders again.
		return new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				SourceEx sex=(SourceEx) getSource();
				int numSource3D=sex.getSMPeer().getNumSource(sex);


				sex.getSMPeer().getViewer3d(numSource3D).setUseTransparencyFromPalette(!sex.getSMPeer().getViewer3d(numSource3D).getUseTransparencyFromPalette());
				if (getTableModel() != null
					&& getTableModel() instanceof TableModelBscanCorrected3D)
				{
					((TableModelBscanCorrected3D) getTableModel()).updatePalette3D();
					sex.getSMPeer().getViewer3d(numSource3D).renderAll();
				}


			}
		};
	}
	public ActionListener getMappedCAO3DDelegate()
	{
		// Only corrected 3D B-scan models provide this delegate.
		TableModel modelND=getTableModel();
		if(modelND==null) return null;

		if(modelND instanceof TableModelBscanCorrected3D)
			return ((TableModelBscanCorrected3D) modelND).getMappedCAO3DDelegate();

		return null;

	}

	public ActionListener getTFMMultiModeCompositionDelegate()
	{
		// Only multi-mode T-scan and multi-mode TFM C-scan models provide this delegate.
		TableModel modelND=getTableModel();
		if(modelND==null) return null;

		if(modelND instanceof TableModelTscanMultiMode)
			return ((TableModelTscanMultiMode) modelND).getTFMMultiModeCompositionDelegate();

		if(modelND instanceof TableModelCscanTfmMultiMode)
			return ((TableModelCscanTfmMultiMode) modelND).getTFMMultiModeCompositionDelegate();

		return null;

	}

	public ActionListener getScrollingWidthDelegate()
	{
		// Only non-concatenated scrolling C-scan or B-scan models get a width control, which the
		// source builds for that model.
		if(!getScrolling())
			return null;

		TableModel modelND=getTableModel();

		if(modelND==null)
			return null;

		if(!((modelND instanceof TableModelCscan)||(modelND instanceof TableModelBscan)))
			return null;

		if (isScrollingConcat()) return null;


		return ((SourceEx) getSource()).getScrollingWidthDelegate(modelND);
	}


	/**
	 * True only for scrolling views of 19, 29, 20 and 30; the multi-salvo codes 33 to 36 are not
	 * included.
	 */
	public boolean isScrollingConcat()
	{
		if(!getScrolling())
			return false;

		int type=getType();

		if((type!=19)&&(type!=29)&&(type!=20)&&(type!=30))
			return false;

		return true;
	}


	/**
	 * Salvo-corrected codes plus 23, 24 and 73 to 76.
	 */
	private boolean isTypeCorrected()
	{
		if(isTypeSalvoCorrected()) return true;
		switch(getType())
		{
			case 23:
			case 24:
			case 73:
			case 74:
			case 75:
			case 76:
				return true;

			default:
				return false;
		}
	}


	/**
	 * T-scan codes; the 3D T-scan 88 is not one of them.
	 */
	public static boolean isTypeTscan(int modelSourceType)
	{
		switch(modelSourceType)
		{
			case 84:
			case 94:
			case 96:
			case 104:
				return true;
		}
		return false;
	}

	public boolean isTypeOnlyRebond()
	{
		switch(getType())
		{
			case 93:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Full-salvo corrected B-scans and C-scans: 58 to 61 and 63 to 70.
	 */
	public boolean isTypeSalvoCorrected()
	{
		switch(getType())
		{
			case 58:
			case 59:
			case 60:
			case 61:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
				return true;
			default:
				return false;
		}
	}

	public boolean isTypeCorrected3D()
	{
		switch(getType())
		{
			case 37:
			case 38:
				return true;
		}
		return false;
	}

	public static int getElectronicalAternativeType(int type)
	{
		// Pairs each plain code with its reconstruction counterpart both ways, so 19 gives 29 and
		// 29 gives 19; the multi-salvo codes swap amplitude and distance instead (33 with 34, 35
		// with 36). Other codes give -1.
		switch(type)
		{
			case 1:
				return 31;
			case 2:
				return 32;

			case 3:
				return 25;
			case 4:
				return 26;
			case 7:
				return 27;
			case 8:
				return 28;

			case 11:
				return 21;
			case 12:
				return 22;

			case 19:
				return 29;
			case 20:
				return 30;

			case 21:
				return 11;
			case 22:
				return 12;

			case 25:
				return 3;
			case 26:
				return 4;
			case 27:
				return 7;
			case 28:
				return 8;

			case 29:
				return 19;
			case 30:
				return 20;

			case 31:
				return 1;
			case 32:
				return 2;

			case 33:
				return 34;
			case 34:
				return 33;

			case 35:
				return 36;
			case 36:
				return 35;

		}
		return -1;
	}


	public static int getElectronicalType(DataDimension[] dims) throws AppliException
	{
		// Recovers a code from a dimension list: B-scans by an exact two-axis match, C-scans by
		// any primary axis against sequence or shot, with the third dimension choosing amplitude
		// or distance. Example: [D_distance_primary, D_numSequence, D_amplitude] gives 3,
		// [D_profondeurNum, D_numTir] gives 11; a third id other than D_amplitude or
		// D_profondeurNum throws AppliException.
		if((dims==null)||(dims.length<2)) return -1;

		String errorMessageDataDim="unexpected data dimension (should be amplitude or distance) : ";
		boolean equality=false;
		String[] dimIds=new String[] { dims[0].getId(),dims[1].getId() };

		String dataDimId=null;
		if(dims.length>2)
		{
			dataDimId=dims[2].getId();
		}

		String[] typedDimIds=new String[2];

		typedDimIds[0]="D_profondeurNum";
		typedDimIds[1]="D_numTir";

		if(StringUtil.equals(dimIds,typedDimIds))
			return 11;

		typedDimIds[0]="D_profondeurNum";
		typedDimIds[1]="D_numSequence";
		if(StringUtil.equals(dimIds,typedDimIds))
			return 12;

		typedDimIds[1]="D_numSequence";
		// getEqualityAxePrimaire overwrites typedDimIds[0], which is why the B-scan checks below
		// set it back to D_profondeurNum first.
		equality=getEqualityAxePrimaire(typedDimIds,dimIds);

		if(equality)
		{
			if(dataDimId.equals("D_amplitude"))
				return 3;
			else if(dataDimId.equals("D_profondeurNum"))
				return 4;
			else throw new AppliException(errorMessageDataDim+dataDimId);
		}

		typedDimIds[1]="D_numTir";
		equality=getEqualityAxePrimaire(typedDimIds,dimIds);

		if(equality)
		{
			if(dataDimId.equals("D_amplitude"))
				return 7;
			else if(dataDimId.equals("D_profondeurNum"))
				return 8;
			else throw new AppliException(errorMessageDataDim+dataDimId);
		}

		typedDimIds[0]="D_profondeurNum";
		typedDimIds[1]="D_tirReconstruction";

		if(StringUtil.equals(dimIds,typedDimIds))
			return 21;

		typedDimIds[0]="D_profondeurNum";
		typedDimIds[1]="D_sequenceReconstruction";
		if(StringUtil.equals(dimIds,typedDimIds))
			return 22;

		typedDimIds[1]="D_sequenceReconstruction";
		equality=getEqualityAxePrimaire(typedDimIds,dimIds);

		if(equality)
		{
			if(dataDimId.equals("D_amplitude"))
				return 25;
			else if(dataDimId.equals("D_profondeurNum"))
				return 26;
			else throw new AppliException(errorMessageDataDim+dataDimId);
		}

		typedDimIds[1]="D_tirReconstruction";
		equality=getEqualityAxePrimaire(typedDimIds,dimIds);

		if(equality)
		{
			if(dataDimId.equals("D_amplitude"))
				return 27;
			else if(dataDimId.equals("D_profondeurNum"))
				return 28;
			else throw new AppliException(errorMessageDataDim+dataDimId);
		}

		return -1;
	}

	/**
	 * Tries six primary axis ids in turn, time, distance and angle, plain then scrolling;
	 * typedDimIds[0] keeps the last id tried.
	 */
	static boolean getEqualityAxePrimaire(String[] typedDimIds,String[] dimIds)
	{
		boolean equality;
		typedDimIds[0]="D_temps";
		if(StringUtil.equals(dimIds,typedDimIds))
			equality=true;
		else
		{
			typedDimIds[0]="D_distance_primary";
			if(StringUtil.equals(dimIds,typedDimIds))
				equality=true;
			else
			{
				typedDimIds[0]="D_angle_primary";
				if(StringUtil.equals(dimIds,typedDimIds))
					equality=true;
				else
				{
					typedDimIds[0]="D_temps_scrolling";
					if(StringUtil.equals(dimIds,typedDimIds))
						equality=true;
					else
					{
						typedDimIds[0]="D_distance_primary_scrolling";
						if(StringUtil.equals(dimIds,typedDimIds))
							equality=true;

						else
						{
							typedDimIds[0]="D_angle_primary_scrolling";
							if(StringUtil.equals(dimIds,typedDimIds))
								equality=true;
							else equality=false;
						}
					}
				}
			}
		}
		return equality;
	}

	public void notifyConsumerAdded(int mask)
	{
		// Adding mask 1 twice leaves consumersType at 1 but the count at 2; the source is told the
		// new mask in both cases.
		consumersType |= mask;
		if (mask == 1) nbConsumerAdded++;

		if(getSource()!=null)
			((SourceEx) getSource()).notifyConsumerChanged(getType(),consumersType);
	}

	public void notifyConsumerRemoved(int mask)
	{
		// Only mask 1 is counted; other masks are cleared at once. Example: after two mask-1
		// additions the first removal returns early with the count at 1.
		if (mask == 1)
		{
			nbConsumerAdded--;
			if (nbConsumerAdded > 0) return;
		}
		consumersType &= ~mask;

		if(getSource()!=null)
			((SourceEx) getSource()).notifyConsumerChanged(getType(),consumersType);
	}

	public int getConsumersType()
	{
		return consumersType;
	}



	public void destroyAndUpdateRecursif() throws AppliException
	{
		// A node with a model drops it and its data loss, then rebuilds it through update; nodes
		// without a model stay unbuilt. Children follow the same rule, and a veto on clearing is
		// ignored.
		if(getTableModel()!=null)
		{
			try
			{
				setTableModel(null);
			}
			catch(PropertyVetoException e)
			{
			}
			destroyDataLoss();
			update();
		}

		for(int i=0;i<getTableModelSourcesLength();i++)
		{
			TableModelSourceEx t=(TableModelSourceEx) getTableModelSources(i);
			t.destroyAndUpdateRecursif();
		}
	}

	public String getExportOutputFileName()
	{
		// Example: side key K gives acq_K.txt.
		String fileName = "acq_";

		fileName += ViewersReferencesManager.getKeyCoreAcquisitionSide(this.getType(), 1, (M2kSource)getSource());

		return fileName + "." + "txt";
	}

	public ActionListener getExportableAsciiDelegate()
	{
		if(!isExportAsciiAvailable())
		{
			return null;
		}
		return getGraphicActionDelegate();
	}

	public boolean isExportAsciiAvailable()
	{
		int type = getType();
		
		// B-scans, the plain A-scan and the T-scan and TFM A-scan codes export ASCII; the blank
		// line inside the group does not break the fall-through.
		switch (type)
		{
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 21:
		case 22:
		case 84:
		case 85:
		case 86:
		case 87:

		case 95:
		case 96:
		case 104:
			return true;

		default:
			return false;

		}
	}

	private ActionListener getGraphicActionDelegate()
	{
		TableModel model = getTableModel();

		if(model == null)
		{
			return null;
		}

		// The model itself handles the export action, so one that is not an ActionListener gives
		// no delegate.
		if(!(model instanceof ActionListener)) return null;


		return (ActionListener) model;
	}

	public void cancelDataReading()
	{
		// Children are cancelled before this node's model; only models implementing JobListener
		// take part.
		int ln=getTableModelSourcesLength();
		for(int i=0;i<ln;i++)
			((TableModelSourceEx) getTableModelSources(i)).cancelDataReading();
		DimensionedTableModel tm=getTableModel();

		if(tm instanceof JobListener)
			((JobListener) tm).cancelDataReading();

	}


	public boolean isMirrorAvailable()
	{
		// The plain A-scan and the FFT cannot be mirrored; every other code can.
		switch (getType())
		{
		case 16:
		case 18:
			return false;
		default:
			return true;

		}
	}

	private Component getEditorEmbedded() throws AppliException
	{
		// Wraps the plugin's display and display name in a titled panel.
		if(editorExtendPlugin==null)
			return null;


		BasicPanelView_M2K pan = new BasicPanelView_M2K();

		pan.setComponentCenter((JComponent) editorExtendPlugin.getEditorDisplay());
		pan.setTitleStr(editorExtendPlugin.getEditorDisplayName());
		return pan;
	}

	public TableModelSourceEx resetTableModelsForMonoEcho() throws AppliException
	{
		// Only an undefined-type node (0) is removed, with its children; the caller must replace
		// its reference with the returned value, which is null in that case.
		if(getType()!=0) return this;
		removeSubTableModelSources();
		destroy();
		return null;
	}

	private void removeSubTableModelSources() throws AppliException
	{
		try
		{
			// Children are destroyed and removed from the last index down, so each removal leaves
			// the lower indexes in place.
			for(int i=getTableModelSourcesLength();--i>=0;)
			{
				((TableModelSourceEx) getTableModelSources(i)).destroy();
				removeTableModelSources(i);
			}
		}
		catch(AppliError ae)
		{
			throw new AppliException(ae);
		}
		catch(PropertyVetoException pve)
		{
			throw new AppliException(pve);
		}
	}

	public boolean isTypeValid(boolean isPostbuild)
	{
		// Types that cannot be post-built are always valid; the others must match the requested
		// mode. Example: 1 is valid only when isPostbuild is false, 31 only when it is true, 16
		// always.
		if(!isTypePostbuildable()) return true;
		if(isPostbuild)
		{
			if(isTypePostbuild()) return true;
		} else
		{
			if(!isTypePostbuild()) return true;
		}
		return false;
	}

	private boolean isTypePostbuildable()
	{
		// The C-scans 1 to 4, 7, 8, 19, 20, 31 to 36 and 83, the B-scans 11 and 12, and the
		// reconstruction codes 21, 22 and 25 to 30.
		switch (getType())
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 7:
			case 8:
			case 11:
			case 12:
			case 19:
			case 20:
			case 21:
			case 22:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 83:
				return true;
		}
		return false;
	}

	public boolean isTypePeakUT()
	{
		// C-scans 1 to 10 and 25 to 36 with 19 and 20, the direct C-scan 17, and the peak
		// corrected C-scans 50 to 53 and 67 to 70; the sum-based corrected C-scans 54 to 57 and 63
		// to 66 are excluded.
		switch(getType())
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 17:
			case 19:
			case 20:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 50:
			case 51:
			case 52:
			case 53:
			case 67:
			case 68:
			case 69:
			case 70:
				return true;

			default:
				return false;
		}
	}

	public boolean isTypePostbuild()
	{
		// The reconstruction codes 21, 22, 25 to 32, 35 and 36.
		switch(getType())
		{
			case 21:
			case 22:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
			case 35:
			case 36:
				return true;

			default:
				return false;
		}
	}

	private void update()
	{
		// Builds the model, with a structure change, only when none is installed; an existing
		// model is not refreshed here.
		if(getTableModel()==null)
			init(true,true);
	}

	public Class getClassReplacementAuthorized()
	{
		Class viewClass=null;
		// Corrected 3D B-scans may be replaced by the 3D viewer class once the source's 3D viewer
		// is open, unless the option tested here is defined; every other case returns null.
		switch(getType())
		{

			case 37:
			case 38:

				if (ApplicationServer.getInstance().isOptionDefined("nocea"))
				{
					viewClass=null;
				}
				else
				{
					boolean opened = false;
					SourceEx sex = (SourceEx) getSource();
					int numSource3D = sex.getSMPeer().getNumSource(sex);

					if (sex.getSMPeer().getViewer3d(numSource3D) != null) opened = sex.getSMPeer().getViewer3d(numSource3D).isOpened();
					if (opened)
						viewClass=DPanelView2D_M2K_3D.class;
				}
				break;

			default:

				viewClass=null;
		}

		return viewClass;

	}

	public Component getOndeLTDelegate()
	{
		// Button toggling between longitudinal (OL) and transverse (OT) waves for corrected views,
		// offered only when at least one reception path is available.
		if(!isTypeCorrected() && !isTypeCorrected3D()) return null;

		boolean[] bAvailable = ((SourceEx) getSource()).isUTPathReceptionAvailable(((SourceEx) getSource()).getSalvoId());

		if(!bAvailable[0] && !bAvailable[1] && !bAvailable[2] && !bAvailable[3]) return null;

		String text = null;

		if(((SourceEx) getSource()).getTypeOndeLongitudinal())
		{
			text = res.getString("OL");
		} else
		{
			text = res.getString("OT");
		}

		JButton button = new JButton(text);
		Font f = button.getFont();
		final int style = f.getStyle();
		f = new Font(getName(), style, f.getSize() - 4);
		button.setFont(f);
		button.setPreferredSize(new Dimension(23,20));
		button.setMargin(new Insets(0,0,0,0));
		button.setContentAreaFilled(false);
		button.setRolloverEnabled(true);
		button.setFocusPainted(false);
		button.setBorder(BorderFactory.createLineBorder(Color.black));
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					boolean[] bAvailable = ((SourceEx) getSource()).isUTPathReceptionAvailable(((SourceEx) getSource()).getSalvoId());
					// The click toggles only when path 0 or 2 and path 1 or 3 are both available;
					// otherwise it does nothing.
					if(!bAvailable[0] && !bAvailable[2]) return;
					if(!bAvailable[1] && !bAvailable[3]) return;

					((SourceEx) getSource()).setTypeOndeLongitudinal(!((SourceEx) getSource()).getTypeOndeLongitudinal());
					String text = null;
					if(((SourceEx) getSource()).getTypeOndeLongitudinal()){ text = res.getString("OL");} else{text = res.getString("OT");}
					((JButton) e.getSource()).setText(text);
				}
				catch(Exception ex)
				{
					new AppliException(ex).process();
				}
			}
		});
		return button;
	}

	@Override
	public Component getTraject3DViewDelegate(){
		return null;
	}

	@Override
	public Component  getSurface3DGenerateDelegate(){
		return null;
	}

	@Override
	public Component getRebondDelegate(){
		// T-scans get the two-state mirror button; other views need a corrected, corrected 3D or
		// rebound-only type and an available reception path.
		if (isTypeTscan(getType()))
			return createButtonMirrorTFM();
		
		if (!isTypeCorrected() && !isTypeCorrected3D() && ! isTypeOnlyRebond())
			return null;
		
		boolean[] bAvailable = ((SourceEx) getSource()).isUTPathReceptionAvailable(getSource().getNumRafale());
		if (!bAvailable[0] && !bAvailable[1]  && !bAvailable[2] && !bAvailable[3])
			return null; 
			
		ClassLoader cl = getClass().getClassLoader();
		URL externalActionIcon=null;
		// The icon shows the current state: rebound first, then mirror, then neither.
		if (getSource().getTypeOndeRebond())//mode rebond
			externalActionIcon = cl.getResource("fr/callarex/images/rebond_18Px.gif");
		else if (getSource().getMirrorCAO())//mode miroir
			externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX.gif");
		else//ni rebond ni miroir
			externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX.gif");
		JButton button = new JButton(new ImageIcon(externalActionIcon));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setContentAreaFilled(false);
		button.setRolloverEnabled(true);
		button.setFocusPainted(false);
		button.setBorder(BorderFactory.createLineBorder(Color.black));
		button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						SourceManager sm = SourceManager.getSourceManager(getSource());

						// decaler les etats dans le cycle sans rebond -> miroir -> rebond -> sans rebond
						boolean rebond = getSource().getTypeOndeRebond();
						boolean mirrored = getSource().getMirrorCAO();
						// Example: from mirror (rebond false, mirrored true) a click gives rebound
						// (true, false), and the next one gives neither (false, false).
						if (rebond) {//rebond -> sans rebond
							rebond = false;
							mirrored = false;
						} else if (mirrored) {//miroir -> rebond
							mirrored = false;
							rebond = true;
						} else {// sans mirror -> mirror
							mirrored = true;
						}

						// Propagation aux autres sources si la source couvre toutes les salves
						if (getSource().getSourceIntegraleAllSalvoes()) {
							// pour toutes les sources multisalvos,
							for (int i = 0; i < sm.getSourcesLength(); i++) {
								// on positionne l'etat de reflexion d'onde
								final boolean different = sm.getSources(i) != getSource();
								// Other sources receive the state first; the current source is set
								// right after in every case.
								if (different) {
									sm.getSources(i).setTypeOndeRebond(rebond);
									sm.getSources(i).setMirrorCAO(mirrored);
								}
							}
						}

						// On positionne le type d'onde dans tous les cas
						getSource().setTypeOndeRebond(rebond);
						getSource().setMirrorCAO(mirrored);

						// Et on recalcule tout les cibles selecteurs de zone corrigee
						for (int i = 0; i < sm.getSourcesLength(); i++) {
							// Every source covering all salvos then resets its displayed corrected
							// areas.
							final boolean different = sm.getSources(i).getSourceIntegraleAllSalvoes();
							if (different) {
								((SourceEx) sm.getSources(i)).resetAllCorrectedAreaDisplayed();
							}
						}

						// Et on remplace le bouton concerne
						ClassLoader cl = getClass().getClassLoader();
						URL externalActionIcon = null;
						if (getSource().getTypeOndeRebond()) {
							externalActionIcon = cl.getResource("fr/callarex/images/rebond_18Px.gif");
						} else if (getSource().getMirrorCAO()) {
							externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX.gif");
						} else {
							externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX.gif");
						}
						((JButton) e.getSource()).setIcon(new ImageIcon(externalActionIcon));

						((DCloneableAbstractTableModel) getTableModel()).fireTableDataChanged();

					} catch (Exception ex) {
						new AppliException(ex).process();
					}
				}
			});
		return button;
	}
	
	private ToolBar.ToolBarJButton createButtonMirrorTFM() {
		ClassLoader cl = getClass().getClassLoader();
		URL externalActionIcon=null;
		// The button starts selected when the source is mirrored and toggles that single state on
		// each click, then refreshes the model.
		boolean selected=true;
		if (getSource().getMirrorCAO()) //mode miroir
			externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX.gif");
		else {//mode sans miroir
			externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX.gif");
			selected = false;
		}
		ToolBar.ToolBarJButton button = new ToolBar.ToolBarJButton(new ImageIcon(externalActionIcon));
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setContentAreaFilled(false);
		button.setRolloverEnabled(true);
		button.setFocusPainted(false);
		button.setBorder(BorderFactory.createLineBorder(Color.black));
		button.setSelected(selected);
		button.setActionId(18);
		button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						// bascule du mode miroir
						if (getSource().getMirrorCAO()) //mode miroir -> mode normal
							getSource().setMirrorCAO(false);
						else //mode normal -> mode miroir 
							getSource().setMirrorCAO(true);

						// Et on remplace le bouton concerne
						ClassLoader cl = getClass().getClassLoader();
						URL externalActionIcon = null;
						if (getSource().getMirrorCAO()) {//mode miroir
							externalActionIcon = cl.getResource("fr/callarex/images/mirror_18PX.gif");
							((JButton) e.getSource()).setSelected(true);
						} else {//mode normal
							externalActionIcon = cl.getResource("fr/callarex/images/norebond_18PX.gif");
							((JButton) e.getSource()).setSelected(false);
						}
						((JButton) e.getSource()).setIcon(new ImageIcon(externalActionIcon));

						((DCloneableAbstractTableModel) getTableModel()).fireTableDataChanged();

					} catch (Exception ex) {
						new AppliException(ex).process();
					}
				}
			});
		return button;
	}
	
	private static String getLabelTrajectory(String txt)
	{
		// Looks up TRAJ_SWAPP_ followed by the name with spaces turned into underscores, so Axe X
		// gives TRAJ_SWAPP_Axe_X; a null result or the key object itself returned means no
		// translation.
		String key = "TRAJ_SWAPP_" + txt.replaceAll(" ","_");
	 String ret=res.getString(key);
	 if (ret==null || ret==key)
	   return null;
	 return ret;
	}

	// traduit le nom de trajectoire, sinon chacun de ses mots pour lesquels une traduction existe
	static String getLabelTrajectoryLangage(String txt)
	{
	   // Example: with no entry for Axe principal as a whole but one for Axe, only that word is
	   // replaced and the words are joined again with single spaces; a one-word name without an
	   // entry comes back unchanged.
	   String ret;
	   ret=getLabelTrajectory(txt);
	   if (ret!=null)
	     return ret;
	   String[] txts = txt.split(" ");
	   if (txts.length < 2)
	     return txt;
	   String[] rets = txts.clone(); 
	   for (int i=0; i< txts.length; i++)
	     {
	       txt = txts[i];
	       ret=getLabelTrajectory(txt);
	       if (ret!=null)
	         rets[i]=ret;
	     }
	   ret=rets[0];
	   for (int i=1; i< txts.length; i++)
	     {
	       ret=ret + " " + rets[i];
	     }
	 return ret;
	}


	public void trySetLabelPositionValeur0(String nouvelleValeur){
		// A veto is ignored.
		try {
			setLabelPositionValeur0(nouvelleValeur);
		} catch (PropertyVetoException pve) {
		}
	}


	/**
	 * Methode initialisant le label de chaque pion en updatant leur valeurs.
	 *
	 *  @param  salvo        le salvo associe aux labels
	 *  @param  xmeca        la position sur l'axe primaire.
	 *  @param  ymeca        la position sur l'axe secondaire.
	 *  @param  amplitude    L'amplitude du point.
	 *  @param  distance     La distance du point.
	 *  @param  profondeur   La profondeur du point.
	 *  @param  pgen         Les parametres generaux.
	 *  @param  idGate       L'index de porte concerne par ces informations.
	 *  @param  info         L'information supplementaire ajoutee au libelle.
	 */
	public void updateLabels(int salvo, float xmeca, float ymeca, short amplitude, double distance, double profondeur, ParametresGenerauxEx pgen, int idGate, String info) throws PropertyVetoException {
		
		if (pgen != null) {
			boolean isGateSynchroOnGate = false;
			if( pgen.getDefPortes() != null && pgen.getDefPortes().getPortes() != null && 
				idGate >= 0 && idGate < pgen.getDefPortes().getPortesLength() && 
				pgen.getDefPortes().getPortes(idGate) != null && 
				( pgen.getDefPortes().getPortes(idGate).getSynchroStart() > 0 || pgen.getDefPortes().getPortes(idGate).getSynchroDacNum())) {
				
				isGateSynchroOnGate = true;
			}
		}

		// evalLabels rewrites only the slot of this instance's echo; all eleven slots are then
		// published, the others with their previous text.
		evalLabels( salvo, xmeca, ymeca, amplitude, distance, profondeur, info);
		String labelEval=null;
		for (int i=0; i<labelEvals.length; i++){
			labelEval=labelEvals[i]; // les exceptions PropertyVetoException seront a traiter en amont...
			switch (i) {
			case 0:
				setLabelPositionValeur0(labelEval);
				break;
			case 1:
				setLabelPositionValeur1(labelEval);
				break;
			case 2:
				setLabelPositionValeur2(labelEval);
				break;
			case 3:
				setLabelPositionValeur3(labelEval);
				break;
			case 4:
				setLabelPositionValeur4(labelEval);
				break;
			case 5:
				setLabelPositionValeur5(labelEval);
				break;
			case 6:
				setLabelPositionValeur6(labelEval);
				break;
			case 7:
				setLabelPositionValeur7(labelEval);
				break;
			case 8:
				setLabelPositionValeur8(labelEval);
				break;
			case 9:
				setLabelPositionValeur9(labelEval);
				break;
			case 10:
				setLabelPositionValeur10(labelEval);
				break;
			default:
				break;
			}
		}

	}


	public void updateLabels( float xmeca, float ymeca, GraphicBitmapAdvanced gmap, ParametresGenerauxEx pgen) throws PropertyVetoException {
		 
		GraphicBitmapUSV6 map = (GraphicBitmapUSV6) gmap;
		if ( map == null)
			return ;
		 // The bitmap index of the position selects normalized data: salvo, amplitude, time,
		 // depth, stored position, gate and trigger; no map or no data leaves the labels
		 // unchanged.
		 int[] idx = map.getIndex(xmeca, ymeca);
		 GraphicBitmapUSV6.FillDataV6 data = map.extractDataNormalized(idx);
		 if ( data == null)
			 return;
		 
		 short  salvo = data.salvo;
		 short  amplitude = data.criterion.amplitude;
		 double distance = data.criterion.time;
		 double profondeur = data.criterion.depth;
		 float  c1 = data.positionPrimary;
		 float  c2 = data.positionSecondary;
		 short  gateId =  data.gate;
		 int  idTrigger =  data.indexTrigger;
		 // With the cumul-peak cursor option off, the requested position is shown instead of the
		 // one stored with the data.
		 if (!MonitorObservatorMulti2000.CumulPeak.getInstance().enableCursor.get()) {
			 c1 = xmeca;
			 c2 = ymeca;
		 }
		 String info=null;
		 // A known trigger lets the analog gain in force be extrapolated from the user actions;
		 // with the 0.0# pattern, 12 shows as 12.0 and 12.5 as 12.5.
		 if ( idTrigger != -1){
			 // le idTrigger permet d'extraire le gain
			 ResultatAcquisitionEx ra=(ResultatAcquisitionEx)M2k.getIhmStatic().getM2kData().getAcquisition().getResultatAcquisition();
			 GainAuto.GainAnalogiqueUserAction gain = GainAuto.GainAnalogiqueUserAction.extrapolate(idTrigger, salvo, ra.getAllUserActions());
			 if ( gain != null)
				 info = res.getString("gainlabel") + "=" + new DecimalFormat("0.0#").format(new Double( gain.getValue()));
		 } 
		 updateLabels( salvo, c1, c2, amplitude, distance, profondeur,  pgen,  gateId, info);
	}


	/**
	 * Methode permettant l'evaluation programme des labels.
	 */
	public void evalLabels( int salvo, float xmeca, float ymeca, short amplitude, double distance, double profondeur, String info) {
		// Builds one label from salvo, positions in current units, distance, amplitude or its
		// particular-value name, depth and extra info, and stores it in the slot of this
		// instance's echo. A missing application, data or source leaves the labels as they are;
		// exceptions are processed, not thrown.
		try {
		
			M2kIhm m2kIhm = M2kIhm.getM2kIhm(this);
			if (m2kIhm==null)
				return;
			
			M2kData data = m2kIhm.getM2kData();
			if (data==null)
				return;
			
			// recuperation de la source de donnees us concernee et de son numero de rafale
			SourceEx srcUS = (SourceEx) getSource();
			if (srcUS==null)
				return;
			
			srcUS.getNumRafale();
			
			String s="";// Libelle.
			// The salvo is shown counting from 1, salvo 0 as =1, and only for sources covering all
			// salvos.
			if (srcUS.getSourceIntegraleAllSalvoes() && salvo >=0)
				s+= res.getString("nameLabelSalvo") + String.format("=%d ",salvo+1);
			
			 ScenarioEx sc = (ScenarioEx) data.getAcquisition().getScenario();
			 String dimX=sc.getPrimaryTrajectoryNameDimension();
			 final UnitAlias uRow;
			 double x;
			 // The primary position is converted from its dimension's unit to the current unit of
			 // its default group and printed with exactly two decimals.
			 String nameGroup = DimensionManager.getDimensionById(dimX).getDefaultUnitsGroupName();
			 DUnit u = DimensionManager.getDimensionById(dimX).getUnit();
			 uRow = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
			 x = u.convertTo(xmeca, uRow.getUnit());
			   Trajectoire tPrim = sc.getPrimaryAxisTrajectory();
			   NumberFormat nf= NumberFormat.getInstance();
			   nf.setMinimumFractionDigits(2);
			   nf.setMaximumFractionDigits(2);
			  // A position equal to this constant is left out of the label.
			  if (x != 1.234567725827418e-10)
	             s += getLabelTrajectoryLangage(tPrim.getName()) + "=" + nf.format(x) + uRow.getLocalizedName();
	          Trajectoire tSec= sc.getSecondaryAxisTrajectory();
	          // The secondary position needs a secondary trajectory, a non-NaN value and a unit
	          // group, and is printed with that unit's own format.
	          if ((tSec !=null) && (!Float.isNaN(ymeca)))
	          {
			   String dimY=sc.getSecondaryTrajectoryNameDimension();
	           nameGroup = DimensionManager.getDimensionById(dimY).getDefaultUnitsGroupName();
	           if (nameGroup != null)
	             {
	               u = DimensionManager.getDimensionById(dimY).getUnit();
	               final UnitAlias uCol;
	               double y;
	               uCol = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
	               y = u.convertTo(ymeca, uCol.getUnit());
	               if (x != 1.234567725827418e-10)
	                 s += " " + getLabelTrajectoryLangage(tSec.getName()) + "=" + uCol.getFormat().format(y) + uCol.getLocalizedName();
	             }
	          }
			   //Recuperer la valeur de l'amplitude et examiner si c'est une valeur particuliere et si oui recuperer le texte du libelle correspondant
			   boolean isParticularValue = GatesDll.isAmplitudeParticularValue(amplitude);
			   // Particular amplitude values are replaced by their names; other values go through
			   // transformAmplitude, which yields dB text when attenuation is active and otherwise
			   // the possibly amplified value.
			   if (isParticularValue) {
			       s +=  " " + PublicNames.getParticularValueStr(amplitude); 
			   } else {
				  //conversion eventuelle de l'amplitude
				  Object[] obj = transformAmplitude(amplitude);
				  if (obj != null) {
				    String valueString = (String) obj[0];
				    int valueInteger = ((Integer)obj[1]).intValue();
				    if (valueString == null) { 
					  s += " d=" 
					  	+ srcUS.getFormattedDistanceValue(distance,true) 
					  	+ " a=" + srcUS.getFormattedAmplitudeValue(valueInteger, true);
				    } else {
					  s += " d=" 
					  	+ srcUS.getFormattedDistanceValue(distance,true) 
					  	+ " a=" +  valueString;
				    }
				  } else {
				    // Et son amplitude
					 s += " d=" 
					 + srcUS.getFormattedDistanceValue(distance,true) 
					 + " a=" +  srcUS.getFormattedAmplitudeValue(amplitude, true);
				  }
			   }

	           // A depth equal to 32767.0 is left out of the label.
	           if ( profondeur !=  32767.0 )
	        	   s += " p=" + srcUS.getFormattedDephValue(profondeur,true);
				 
				int panel = getNumDataValue();
			   // A negative echo index writes slot 0.
			   if (panel<0){
				 panel=0;
			   }
			   if (info!=null){ // Et enfin, si elle existe, l'information supplementaire.
				 s += " " + info;
			   }
			   labelEvals[panel]= s;

		}catch ( Exception e ){
			new AppliException(e).process();
		}
	}


	/**
	 * Methode placant le meme libelle sur chacune des valeurs.
	 * @param nouvelleValeur
	 * @throws PropertyVetoException
	 */
	public void setLabelPositionValeurs(String nouvelleValeur) throws PropertyVetoException{
		setLabelPositionValeur0(    nouvelleValeur);
		setLabelPositionValeur1(    nouvelleValeur);
		setLabelPositionValeur2(    nouvelleValeur);
		setLabelPositionValeur3(    nouvelleValeur);
		setLabelPositionValeur4(    nouvelleValeur);
		setLabelPositionValeur5(    nouvelleValeur);
		setLabelPositionValeur6(    nouvelleValeur);
		setLabelPositionValeur7(    nouvelleValeur);
		setLabelPositionValeur8(    nouvelleValeur);
		setLabelPositionValeur9(    nouvelleValeur);
		setLabelPositionValeur10(   nouvelleValeur);
	}


	public void addDataExterne(String clef, Object data){
		// Stored on the source rather than on this instance.
		SourceEx s = (SourceEx)getSource();
		s.addDataExterne(clef,data);
	}

	public Object getDataExterne(String clef){
		SourceEx s = (SourceEx)getSource();
		return s.getDataExterne(clef);
	}


	public boolean isDataLossAvailable(){
		boolean isAvailable = false;
		// The X and XY C-scans 1 to 4, 7 and 8, their reconstructed, concatenated and multi-salvo
		// forms 19, 20 and 25 to 36, the corrected C-scans 50 to 57 and 63 to 70, and the
		// primary-axis B-scan 14; the Y-axis C-scans 5, 6, 9 and 10 are not included.
		switch (getType()){
		case 1:
		case 2:
		case 3:
		case 4:
		case 7:
		case 8:
		case 14:
		case 19:
		case 20:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
			isAvailable = true;
			break;
		default:
			isAvailable = false;
			break;
		}
		return isAvailable;
	}


	/**
	 * Ajoute un viewer graphique des pertes de donnees.
	 */
	public void createDataLoss(JComponent viewer){
		// The data loss manager is created once and shared by every viewer added; each addition
		// refreshes it.
		if (dataLoss==null)
			dataLoss = new DataLossImpl(this);

		dataLoss.addDataLossViewer(viewer);
		updateDataLoss();
	}


	public void addDataLoss(ArrayList dataLossList){
		if ( dataLoss != null)
			dataLossList.add( dataLoss);
	}


	public DataLossImpl getDataLoss(){
		return dataLoss;
	}


	/**
	 * Update les pertes de donnees, sauf en mode relecture.
	 */
	public void updateDataLoss(){
		if (M2k.isRelecture) {
			return;
		}
		if ( dataLoss != null)
			dataLoss.updateDatas();
	}


	/**
	 * Detruit le gestionnaire des pertes de donnees.
	 */
	public void destroyDataLoss(){
		if ( dataLoss != null){
			dataLoss.destroy();
			dataLoss=null;
		}
	}


	/** reset du nombre de consommateurs de la source */
	public void razNbConsumerAdded() {
		// Forgets all consumers without telling the source, unlike notifyConsumerRemoved.
		nbConsumerAdded = 0;
		consumersType=0;
	}

	@Override
	public M2kModel getAmplitudeDistanceAlternativeM2kModelScrolling() {
		return ((M2kUSSource)getSource()).getAmplitudeDistanceAlternativeM2kModelScrolling(getType());
	}


	public Attenuation getAttenuation() {
		// Created on first request and kept until destroyAttenuation.
		if (attenuation == null)
			attenuation = new Attenuation(this);

		return attenuation;

	}


	public void destroyAttenuation() {
		if (attenuation != null) {
			attenuation.destroy();
			attenuation = null;
		}

	}
	
	/**Mise à jour de l'amplitude de référence de l'atténuation
	 * @param amplitude
	 */
	public void updateAmplitudeAttenuation(double amplitude){
		// Does not create the attenuation: without one, the new reference is not stored.
		if(attenuation != null) 
			attenuation.updateAmplitudeReference(amplitude);
	}
	/**Mise à jour du gain de référence de l'atténuation
	 * @param amplitude
	 */
	public void updateGainAttenuation(double amplitude){
		if(attenuation != null) 
			attenuation.updateGainReference(amplitude);
	}

	private Object[] transformAmplitude(short amplitude){
		// Returns {dB text or null, value}. The value starts as the raw amplitude and becomes the
		// amplification converter's bin value when amplification is active; the dB text, when
		// attenuation is active, comes from the raw amplitude and is cut to two decimals toward
		// minus infinity: 3.456 gives 3.45dB, -3.456 gives -3.46dB.
		Object[] obj = {null,amplitude};
		String value = null;// valeur à afficher si elle a été atténuée
		int newValue = amplitude;//nouvelle valeur de l'amplitude
		if(amplification != null){//si l'amplification est active
			if(amplification.isAmplificationActif() && amplification.getAmplificationConverter() != null){
				IAmplificationConverter converter = amplification.getAmplificationConverter();
				newValue = converter.getValueBin(amplitude);
			}
		}
		if(attenuation != null){//si l'atténuation est active
			if(attenuation.isAttenuationActif() && attenuation.getAttenuableConverter() != null){
				IAttenuableConverter converter = attenuation.getAttenuableConverter();
				double valueDB = converter.getValueDb(amplitude);
				valueDB = Math.floor(valueDB*100d)/100d;
				value = String.valueOf(valueDB);
				value += "dB";
			}
		}
		obj[0] = value;obj[1] = newValue;
		return obj;
	}
	
	/**
	 * Gestion de l'amplification (créée à la première demande)
	 */
	public Amplification getAmplification() {
		if(amplification == null)
			amplification = new Amplification(this);
		return amplification;
	}
	
	/**Suppression de l'amplification
	 */
	public void destroyAmplification() {
		if(amplification != null){
			amplification.destroy();
			amplification = null;
		}
	}

	public boolean getIsAmplification(){
		// Amplification applies only to C-scan models that show amplitude rather than distance.
		if(getTableModel() != null && getTableModel() instanceof TableModelCscan){
			if(((TableModelCscan) getTableModel()).isDistance()) return false;
			return true;
		}
		return false;
	}

	/** 
	 * Evaluation des labels affichés à la position du curseur ou du multicurseur.
	 * */
	public void evalLabels( int indiceRafale, int indiceSeq, int indiceTir,
			int indiceSeqRec, int indiceTirRec, Double gain) {
		
		try{
			if (M2kIhm.getM2kIhm(this) == null)
				return;
			M2kData m2kData = M2kIhm.getM2kIhm(this).getM2kData();
			if (m2kData == null)
				return;
			SourceEx source = (SourceEx) getSource();
			if (source == null)
				return;
			float xCour=0;//abscisse du curseur dans l'unité de base
			float yCour=0;//ordonnée du curseur dans l'unité de base
			
			// The label starts with the cursor position from getXCour and getYCour in current
			// units; the values themselves are read at the coder positions below.
			xCour=(float)source.getXCour();
			
			ScenarioEx scenario = (ScenarioEx) m2kData.getAcquisition().getScenario();
			String dimensionX = scenario.getPrimaryTrajectoryNameDimension();
			String dimensionY = scenario.getSecondaryTrajectoryNameDimension();
			
			// unité courante du groupe d'unités par défaut de la dimension de la trajectoire
			String nameGroup = DimensionManager.getDimensionById(dimensionX).getDefaultUnitsGroupName();
			DUnit unit = DimensionManager.getDimensionById(dimensionX).getUnit();
			UnitAlias _rowUnit = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
			double val;
			val = unit.convertTo(xCour,_rowUnit.getUnit());
			Trajectoire xTrajectoire = scenario.getPrimaryAxisTrajectory();
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMinimumFractionDigits(2);
			nf.setMaximumFractionDigits(2);
			String positionX = getLabelTrajectoryLangage(xTrajectoire.getName()) + "="
					                            + nf.format(new Double(val))
					                            + _rowUnit.getLocalizedName();
			Trajectoire yTrajectoire = scenario.getSecondaryAxisTrajectory();
			
			if (yTrajectoire != null) {
				yCour=(float)source.getYCour();
				nameGroup = DimensionManager.getDimensionById(dimensionY).getDefaultUnitsGroupName();
				if(nameGroup != null){
					DUnit punit =  DimensionManager.getDimensionById(dimensionY).getUnit();
					UnitAlias _colUnit = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
					double _val = punit.convertTo(yCour,_colUnit.getUnit());
					positionX += " " + getLabelTrajectoryLangage(yTrajectoire.getName())
					               + "=" + _colUnit.getFormat().format(new Double(_val))
					               + _colUnit.getLocalizedName();
				}
			}
			if (indiceRafale < 0) { // position 'invalid'
				for(int k=0;k<labelEvals.length;k++){
					labelEvals[k]=positionX;
				}
			} else {
				// With a valid salvo, amplitude and distance arrays are read at the coder position
				// for the source's gate and the given indexes, one entry per echo.
				int indGate = 0;
				xCour=(float)source.getPosCoderPrimary();
				yCour=(float)source.getPosCoderSecondary();
				AcqAccessor.ResultRequest resRequestAmp = new AcqAccessor.ResultRequest();
				AcqAccessor.ResultRequest resRequestTps = new AcqAccessor.ResultRequest();
				AcqAccessor.ResultRequest resRequestHdt = new AcqAccessor.ResultRequest();
				
				indGate = source.getNumPorte();
				short amplitudes[]=null;
				short distances[]=null;
				
				amplitudes = source.getValuesAtPosition(xCour, yCour,
						8,
						indGate, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec,
						resRequestAmp);
				
				distances = source.getValuesAtPosition(xCour, yCour,
						9,
						indGate, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec,
						resRequestTps);

				// Missing values leave every slot with the position only; otherwise both arrays
				// must have the same length, or the exception thrown is processed and the labels
				// are not published.
				if (amplitudes==null || distances==null){
					for(int k=0;k<labelEvals.length;k++)
						labelEvals[k]=positionX;
				}

				// With the monitorDebug option, the trigger index of the first amplitude result is
				// appended to the position.
				if (ApplicationServer.getInstance().isOptionDefined("monitorDebug")
						&& resRequestAmp.getLength()>0){
					positionX+=" [Trigg:"+resRequestAmp.indexTrigger[0]+"] ";
				}
				
				if((amplitudes != null) && (distances != null)){
					if (amplitudes.length != distances.length){
						throw new IllegalStateException("arrays should have the same length!");
					}
					short[] distancesHD=null;
					// High-resolution distances are read only when the acquisition description has
					// a save id for them.
					if (source.getSMPeer().getAcqAccessor().getAcqDes() != null) {
						if (source.getSMPeer().getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0)>=0)
							distancesHD = source.getValuesAtPosition(xCour, yCour,
								23,
								indGate, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec,
								resRequestHdt);
					}
					
					// Slots are cleared first, so echoes beyond the arrays leave empty labels; at
					// most eleven echoes get one.
					for (int i = 0; i < labelEvals.length; i++) {
						labelEvals[i] = null;
					}
					int echoesNumber = amplitudes.length;
					boolean isNotTof =false;
					for(int k=0;k<echoesNumber && k < labelEvals.length ;k++){
						short amplitude=amplitudes[k];
						double distance=distances[k];
						// Except for raw values from 32763 to 32767, each high-resolution value
						// divided by HR_PRECISION_DIVIDER is added to the echo's distance.
						if (distancesHD!=null && (distancesHD[k] <= 32762 || distancesHD[k] >= 32768)) {
							distance += distancesHD[k]/HRConverter.HR_PRECISION_DIVIDER;
						}
						String position = positionX + " ";
						isNotTof = GatesDll.isAmplitudeParticularValue(amplitude);
						if (isNotTof) {
							position+=PublicNames.getParticularValueStr(amplitude);
						} else {
							Object [] obj = transformAmplitude(amplitude);
							String displayGain = "";
							// The gain, when given, is appended in dB with the 0.0# pattern.
							if ( gain != null ){
								displayGain = " gain=" +  new DecimalFormat("0.0#").format( gain ) + "dB";
							}
							if(obj != null){
								String valueString = (String)obj[0];
								int valueInteger = (Integer)obj[1];
								if(valueString == null)//si la valeur n'a pas été atténuée on affiche la valeur brute
									position+="d="+source.getFormattedDistanceValue(distance,true)+
										" a="+source.getFormattedAmplitudeValue(valueInteger,true);
								else//si la valeur a été atténuée on affiche la valeur en dB
									position+="d="+source.getFormattedDistanceValue(distance,true)+
									" a="+valueString;
							} else {
								position+="d="+source.getFormattedDistanceValue(distance,true)+
									" a="+source.getFormattedAmplitudeValue(amplitude,true);
							}
							position += displayGain;
						}
						labelEvals[k] = position;
					}
				}
			}
			// All eleven slots are published, empty ones included.
			String labelEval = null;
			for ( int i = 0 ; i < labelEvals.length;i++) {
				labelEval = labelEvals[i];
				switch (i) {				
				case 0: setLabelPositionValeur0(labelEval);break;
				case 1: setLabelPositionValeur1(labelEval);break;
				case 2: setLabelPositionValeur2(labelEval);break;
				case 3: setLabelPositionValeur3(labelEval);break;
				case 4: setLabelPositionValeur4(labelEval);break;
				case 5: setLabelPositionValeur5(labelEval);break;
				case 6: setLabelPositionValeur6(labelEval);break;
				case 7: setLabelPositionValeur7(labelEval);break;
				case 8: setLabelPositionValeur8(labelEval);break;
				case 9: setLabelPositionValeur9(labelEval);break;
				case 10: setLabelPositionValeur10(labelEval);break;
				default:
				}
			}
		}catch(Exception e){
			new AppliException(e).process();
		}
	}	
	

	/** 
	 * Evaluation des labels affichés à la position du curseur ou du multicurseur.
	 * 
	 * */
	public void evalLabels( int indiceRafale, int indiceSeq, int indiceTir,
			int indiceSeqRec, int indiceTirRec, Double gain ,short amp ){
		
		try{
			if (M2kIhm.getM2kIhm(this) == null)
				return;
			M2kData m2kData = M2kIhm.getM2kIhm(this).getM2kData();
			if (m2kData == null)
				return;
			SourceEx source = (SourceEx) getSource();
			if (source == null)
				return;
			float xCour=0;//abscisse du curseur dans l'unité de base
			float yCour=0;//ordonnée du curseur dans l'unité de base
			
			xCour=(float)source.getXCour();
			
			ScenarioEx scenario = (ScenarioEx) m2kData.getAcquisition().getScenario();
			String dimensionX = scenario.getPrimaryTrajectoryNameDimension();
			String dimensionY = scenario.getSecondaryTrajectoryNameDimension();
			
			// unité courante du groupe d'unités par défaut de la dimension de la trajectoire
			String nameGroup = DimensionManager.getDimensionById(dimensionX).getDefaultUnitsGroupName();
			DUnit unit = DimensionManager.getDimensionById(dimensionX).getUnit();
			UnitAlias _rowUnit = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
			double val;
			val = unit.convertTo(xCour,_rowUnit.getUnit());
			Trajectoire xTrajectoire = scenario.getPrimaryAxisTrajectory();
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMinimumFractionDigits(2);
			nf.setMaximumFractionDigits(2);
			String positionX = getLabelTrajectoryLangage(xTrajectoire.getName()) + "="
					                            + nf.format(new Double(val))
					                            + _rowUnit.getLocalizedName();
			Trajectoire yTrajectoire = scenario.getSecondaryAxisTrajectory();
			
			if (yTrajectoire != null) {
				yCour=(float)source.getYCour();
				nameGroup = DimensionManager.getDimensionById(dimensionY).getDefaultUnitsGroupName();
				if(nameGroup != null){
					DUnit punit =  DimensionManager.getDimensionById(dimensionY).getUnit();
					UnitAlias _colUnit = UnitsManagerFactory.getCurrentUnitsManager().getDefaultUnitSet().getUnitsGroup(nameGroup).getCurrentUnit();
					double _val = punit.convertTo(yCour,_colUnit.getUnit());
					positionX += " " + getLabelTrajectoryLangage(yTrajectoire.getName())
					               + "=" + _colUnit.getFormat().format(new Double(_val))
					               + _colUnit.getLocalizedName();
				}
			}
		// position 'invalid'
			if (indiceRafale < 0) { 
				for(int k=0;k<labelEvals.length;k++){
					labelEvals[k]=positionX;
				}
			} else {
				int indGate = 0;
				xCour=(float)source.getPosCoderPrimary();
				yCour=(float)source.getPosCoderSecondary();
				AcqAccessor.ResultRequest resRequestAmp = new AcqAccessor.ResultRequest();
				AcqAccessor.ResultRequest resRequestTps = new AcqAccessor.ResultRequest();
				AcqAccessor.ResultRequest resRequestHdt = new AcqAccessor.ResultRequest();
				indGate = source.getNumPorte();
				short amplitudes[]=null;
				
				// This variant labels one amplitude given by the caller: no distance is read from
				// the data or shown.
				amplitudes = new short[1];
				amplitudes[0]=amp;
				
				if (ApplicationServer.getInstance().isOptionDefined("monitorDebug")
						&& resRequestAmp.getLength()>0){
					positionX+=" [Trigg:"+resRequestAmp.indexTrigger[0]+"] ";
				}
				short[] distancesHD=null;
				// Unlike the array variant, the accessor itself is checked for null before the
				// high-resolution read.
				if ((source.getSMPeer().getAcqAccessor()!=null) && (source.getSMPeer().getAcqAccessor().getAcqDes() != null)) {
					if (source.getSMPeer().getAcqAccessor().getAcqDes().getADSaveDataDescSaveId(0, 23, 0)>=0)
						distancesHD = source.getValuesAtPosition(xCour, yCour,
								23,
								indGate, indiceRafale, indiceSeq, indiceTir, indiceSeqRec, indiceTirRec,
								resRequestHdt);
				}
				for (int i = 0; i < labelEvals.length; i++) {
					labelEvals[i] = null;
				}
				int echoesNumber = amplitudes.length;
				boolean isNotTof =false;
				for(int k=0;k<echoesNumber && k < labelEvals.length ;k++){
					short amplitude=amplitudes[k];
					 
					String position = positionX + " ";
					isNotTof = GatesDll.isAmplitudeParticularValue(amplitude);
					if (isNotTof) {
						position+=PublicNames.getParticularValueStr(amplitude);
					} else {							
						Object [] obj = transformAmplitude(amplitude);
						String displayGain = "";
						if ( gain != null ){
							displayGain = " gain=" +  new DecimalFormat("0.0#").format( gain ) + "dB";
						}
						if(obj != null){
							String valueString = (String)obj[0];
							int valueInteger = (Integer)obj[1];
							if(valueString == null)//si la valeur n'a pas été atténuée on affiche la valeur brute
								position+=" a="+source.getFormattedAmplitudeValue(valueInteger,true);
							else//si la valeur a été atténuée on affiche la valeur en dB
								position+=" a="+valueString;
						} else {
							position+=" a="+source.getFormattedAmplitudeValue(amplitude,true);
						}
						position += displayGain;
					}
					labelEvals[k] = position;
				}
			}
			String labelEval = null;
			for ( int i = 0 ; i < labelEvals.length;i++) {
				labelEval = labelEvals[i];
				switch (i) {				
				case 0: setLabelPositionValeur0(labelEval);break;
				case 1: setLabelPositionValeur1(labelEval);break;
				case 2: setLabelPositionValeur2(labelEval);break;
				case 3: setLabelPositionValeur3(labelEval);break;
				case 4: setLabelPositionValeur4(labelEval);break;
				case 5: setLabelPositionValeur5(labelEval);break;
				case 6: setLabelPositionValeur6(labelEval);break;
				case 7: setLabelPositionValeur7(labelEval);break;
				case 8: setLabelPositionValeur8(labelEval);break;
				case 9: setLabelPositionValeur9(labelEval);break;
				case 10: setLabelPositionValeur10(labelEval);break;
				default:
				}
			}
		}catch(Exception e){
			new AppliException(e).process();
		}
	}

	/**
	  * Indique si le type de source est un type concaténé (19, 20, 29, 30, 33, 34, 35, 36).
	  */
	public static boolean isTypeConcat(int smType){
		// Same codes that isCscanConcatene accepts, as a static test usable on any code.
		return ((smType==19)|| // Distance & Hori C-Scan
					(smType==29)|| // Hori-Diff C-Scan
					(smType==20)|| // Distance & Trans C-Scan
					(smType==30)|| // Trans-Diff C-Scan
					(smType==33)|| // T3D Hori
					(smType==34)|| // T3D Hori Diff
					(smType==35)|| // T3D Trans
					(smType==36));  // T3D Trans Diff
	}
	
	/**
	 * Ajoute le conteneur et applique au modèle US la plage d'amplitude de la salve de la source.
	 * @param m 
	 */
	@Override
	public void addModelNdContainers( ModelNdContainer m )
		throws PropertyVetoException 
	{		
		// After adding, a container that already holds a model gives it the amplitude range of the
		// source's salvo from the source manager; the model must be a USModel.
		super.addModelNdContainers( m );
		if ( m.getModelND() != null ) {
			SourceEx srcUS = ( SourceEx )getSource();
			SourceManagerEx sm = null;
			if (srcUS!=null){
				sm = (SourceManagerEx) SourceManager.getSourceManager( srcUS );
			
				( ( USModel )m.getModelND() ).setAmplitudeRange( sm.getMinAmplitude( srcUS.getSalvoId() ),
						   												sm.getMaxAmplitude( srcUS.getSalvoId() ) );
			}
		}
	}
}
