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
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.DefaultBoundedRangeModel;

public class TableModelSourceEx extends TableModelSource implements
		PropertyChangeListener
		,M2kModel , Permutable,Mirrorable,Envelopable,ExportableAscii,GraphicEffects,IDisposable {
	
	/**
	 * Shared by every instance and bumped once per construction, so each instance gets its own id
	 * in creation order: the first gets 0, the next 1. The increment is not synchronized, so
	 * instances built on several threads at once can receive the same id.
	 */
	private static int occNum = 0;
	/**
	 * Loaded once when the class initializes and shared by all instances.
	 */
	private final static DresourceBundle res = DresourceBundle.getBundle(TableModelSourceEx.class);
	
	/**
	 * Starts at UNDEF_CSCAN (0), the same "no source type" value the constructor passes to
	 * setType.
	 */
	private int consumersType = UNDEF_CSCAN;

	// sentinel value for a position that has not been set
	public static final float POSITION_UNDEFINED = 1.2345677e-10f;
	
	/**
	 * Source type ids. Each must stay unique, because a type is identified by its number alone.
	 * Ids need not follow declaration order: 58 is declared after 59, and 60 after 61.
	 */
	public static final int  UNDEF_CSCAN		= 0;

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
	
	public static final int  BSCAN_TIR				= 11;
	public static final int  BSCAN_SEQUENCE			= 12;
	public static final int  BSCAN_VOIE				= 13;
	public static final int  BSCAN_BSCAN			= 14;
	public static final int  BSCAN_DSCAN			= 15;
	
	public static final int  ASCAN					= 16;
	public static final int  DIRECT_CSCAN			= 17;
	//seulement dans le cas de l'ultra immersion et pour le tir en cours.
	public static final int  ASCAN_FFT				= 18;
	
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
	public static final int  XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE		= 33;
	public static final int  XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE		= 34;
	public static final int  XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_REC	= 35;
	public static final int  XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_REC	= 36;
	public static final int  BSCAN_TIR_CORRECTED_3D 		= 37;		
	public static final int  BSCAN_SEQUENCE_CORRECTED_3D	= 38;	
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
	public static final int  CSCAN_TIR_CORRECTED_PEAK_AMPLITUDE			= 50;
	public static final int  CSCAN_SEQUENCE_CORRECTED_PEAK_AMPLITUDE	= 51;
	public static final int  CSCAN_TIR_CORRECTED_PEAK_DISTANCE		= 52;
	public static final int  CSCAN_SEQUENCE_CORRECTED_PEAK_DISTANCE	= 53;
	public static final int  CSCAN_TIR_CORRECTED_SUM_AMPLITUDE			= 54;
	public static final int  CSCAN_SEQUENCE_CORRECTED_SUM_AMPLITUDE		= 55;
	public static final int  CSCAN_TIR_CORRECTED_SUM_DISTANCE			= 56;
	public static final int  CSCAN_SEQUENCE_CORRECTED_SUM_DISTANCE		= 57;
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
	public static final int  ALARM					= 71;
	public static final int ASCAN_CUMUL				= 72;
	public static final int BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_MULTI		= 73;
	public static final int BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_MULTI			= 74;
	public static final int BSCAN_SEQUENCE_CORRECTED_RAFALE_COMPLETE_CUMUL_MULTI		= 75;
	public static final int BSCAN_TIR_CORRECTED_RAFALE_COMPLETE_CUMUL_MULTI			= 76;
	
	public static final int 	BSCAN_CORRECTED_3D = 77;		
	public static final int 	CSCAN_CORRECTED_3D = 78;
	public static final int 	DSCAN_CORRECTED_3D = 79;
	public static final int 	HISTOGRAMME = 80;
	
	public static final int 	ESSENTIAL_PARAMETERS = 81;

	public static final int  ALARM_INSTRUMENTED = 82;
	public static final int  ALARM_INSTRUMENTED_CSCAN = 83;
	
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
	
	public static final int ASCAN_MULTI_PEAK = 99;
	public static final int CSCAN_TFM_1D_PROFONDEUR =  100; 
	public static final int CSCAN_TFM_2D_PROFONDEUR =  101;
	public static final int CSCAN_TFM_PROFILE_1D_PROFONDEUR =  102; 
	public static final int CSCAN_TFM_PROFILE_2D_PROFONDEUR =  103;
	
	public static final int TSCAN_MULTI_MODE =  104;
	public static final int CSCAN_TFM_MULTI_MODE_1D =  105; 
	/**
	 * One more than the highest type id (105 + 1 = 106). Keep it above every id when adding a
	 * type.
	 */
	public static final int TM_SOURCE_NB = 106; 
	
	/**
	 * The only name here with a value in its declaration. Every other *_NAME string below starts
	 * as null until something assigns it.
	 */
	public static String NO_CSCAN_DEFINED_NAME =  "NO_CSCAN_DEFINE";
	
	/**
	 * These names are non-final statics, so any code can reassign them, and the change is seen by
	 * every instance.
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
	public static String X_PSEUDO_CSCAN_MODULE_NAME;
	public static String X_PSEUDO_CSCAN_VX_NAME;
	public static String X_PSEUDO_CSCAN_VY_NAME;
	public static String X_COURBE_X_FT_NAME;	
	public static String Y_COURBE_Y_FT_NAME;
	public static String X_COURBE_MODULE_FT_NAME;		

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
	
	/**
	 * A static flag, so setting it affects all instances at once, not just one table model.
	 */
	public static boolean updateTableModel = true;
	
	/**
	 * Starts at 1 for every instance. It is public and not final, so callers may change it.
	 */
	public int maskEditorFactory  = 1;
	
	private EditorExtendPlugin editorExtendPlugin = null;
	private GradientPalette gradientPalette = null;
	/**
	 * java.awt.Insets takes top, left, bottom, right, so this is 21 on three sides and 22 on the
	 * right. It is final, so this reference never changes after construction.
	 */
	private final Insets defaultInsets = new Insets(21,21,21,22);
	
	private  DefaultBoundedRangeModel boundedModel;
	
	//dimension
	private String dimX;
	private String dimY;
	
	/**
	 * Starts at -1, which is below any valid row index.
	 */
	private int oldRowPChange = -1;	
	/**
	 * Fixed at 11 slots. Indexes outside 0..10 throw ArrayIndexOutOfBoundsException.
	 */
	private final String labelEvals[] = new String[11];
	
	/**
	 * Starts at 0 for each new instance.
	 */
	private int nbConsumerAdded = 0;
	private DataLossImpl dataLoss;
	
	private Attenuation	attenuation = null;
	
	private Amplification amplification = null;
	
	
	/**
	 * Gives the instance the next id from occNum, then resets its value count and type to the
	 * undefined state.
	 */
	public TableModelSourceEx() {
		super();
		try {			
			// The post-increment runs before the call, so the id is used up even if this call is
			// vetoed; the next instance gets the following number.
			setIdTableModelSource(occNum++);

			// If the previous setter throws a veto, this line and setType never run, and the
			// instance keeps whatever values the superclass constructor left.
			setNumDataValue(0);
			setType(UNDEF_CSCAN);
		} catch (PropertyVetoException pve) {
			// A PropertyVetoException from any of the three setters is only logged. Construction
			// still finishes, so the object can exist with its id, value count or type left unset.
			Trace.logErr("Erreur inattendue");
		}
	}	

}
