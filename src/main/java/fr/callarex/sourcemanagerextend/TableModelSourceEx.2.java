package fr.callarex.sourcemanagerextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.Trace;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.palette.gradientpalette.GradientPalette;
import fr.m2m.exportation.ExportableAscii;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.pluginsinterfaces.EditorExtendPlugin;
import fr.callarex.graphic.Envelopable;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.sourcemanager.TableModelSource;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

public class TableModelSourceEx extends TableModelSource implements PropertyChangeListener,
        M2kModel, Permutable, Mirrorable, Envelopable, ExportableAscii, GraphicEffects, IDisposable
{
    /**
     * Resource bundle keyed on this class, read by initNames to fill in the display names below.
     */
    private static final DresourceBundle res = DresourceBundle.getBundle(TableModelSourceEx.class);

    // 1D data
    // XY Cscan
    public static String XY_CSCAN_AMPLITUDE_NAME;
    public static String XY_CSCAN_CONCATENE_AMPLITUDE_NAME;
    public static String XY_CSCAN_CONCATENE_DISTANCE_NAME;
    public static String XY_CSCAN_CONCATENE_MULTI_RAFALES_AMPLITUDE_NAME;
    public static String XY_CSCAN_CONCATENE_MULTI_RAFALES_DISTANCE_NAME;
    public static String XY_CSCAN_TIME_NAME;
    public static String XY_CSCAN_DISTANCE_NAME;

    //Sequence
    public static String XSeq_CSCAN_AMPLITUDE_NAME;
    public static String XSeq_CSCAN_TIME_NAME;
    public static String XSeq_CSCAN_DISTANCE_NAME;
    public static String YSeq_CSCAN_AMPLITUDE_NAME;
    public static String YSeq_CSCAN_TIME_NAME;
    public static String YSeq_CSCAN_DISTANCE_NAME;

    //Tir
    public static String XTir_CSCAN_AMPLITUDE_NAME;
    public static String XTir_CSCAN_TIME_NAME;
    public static String XTir_CSCAN_DISTANCE_NAME;
    public static String YTir_CSCAN_AMPLITUDE_NAME;
    public static String YTir_CSCAN_TIME_NAME;
    public static String YTir_CSCAN_DISTANCE_NAME;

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
    public static String BSCAN_TIR_NAME;
    public static String BSCAN_SEQUENCE_NAME;
    public static String BSCAN_VOIE_NAME;
    public static String BSCAN_BSCAN_NAME;
    public static String BSCAN_DSCAN_NAME;
    public static String BSCAN_TIR_CORRECTED_NAME;
    public static String BSCAN_TIR_CORRECTED_FULL_SALVO_NAME;
    public static String BSCAN_TIR_CORRECTED_FULL_SALVO_MULTI_NAME;
    public static String BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_NAME;
    public static String BSCAN_TIR_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME;
    public static String BSCAN_SEQUENCE_CORRECTED_NAME;
    public static String BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_NAME;
    public static String BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_MULTI_NAME;
    public static String BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_NAME;
    public static String BSCAN_SEQUENCE_CORRECTED_FULL_SALVO_CUMUL_MULTI_NAME;

    // 3D data
    public static String BSCAN_TIR_CORRECTED_3D_NAME;
    public static String BSCAN_SEQUENCE_CORRECTED_3D_NAME;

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

    public static String BSCAN_CORRECTED_3D_NAME;

    /**
     * Fills the static display names in place. Every name reads a resource key spelled exactly
     * like its field, so renaming a field without renaming its key makes getString fail for that
     * entry. Fields of the same name that are not declared in this class are set here as well.
     */
    private static void initNames() {
        // Each lookup throws if its key is absent from the bundle. One missing key leaves every
        // later field in this method unassigned.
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

        // From here the names are fixed literals rather than bundle lookups, so they stay the same
        // in every locale.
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
        // The depth variants go back to bundle lookups, unlike the literals above.
        CSCAN_TFM_1D_PROFONDEUR_NAME = res.getString("CSCAN_TFM_1D_PROFONDEUR_NAME");
        CSCAN_TFM_2D_PROFONDEUR_NAME = res.getString("CSCAN_TFM_2D_PROFONDEUR_NAME");
        CSCAN_TFM_PROFILE_1D_PROFONDEUR_NAME = res.getString("CSCAN_TFM_PROFILE_1D_PROFONDEUR_NAME");
        CSCAN_TFM_PROFILE_2D_PROFONDEUR_NAME = res.getString("CSCAN_TFM_PROFILE_2D_PROFONDEUR_NAME");
    }

    /**
     * Builds a source model for a given data type. setSource runs before the consumer type is
     * read, and the same cast of s is used for both, so s must be a SourceEx or a
     * ClassCastException leaves the constructor. A PropertyVetoException from any setter is only
     * logged, so the object can come back with only the steps before the veto applied.
     */
    public TableModelSourceEx(Object s, int type, int numData, GradientPalette gradientPalette) throws AppliException {
        try {
            setSource((SourceEx) s);
            setType(type);
            // The consumer type depends on the type just set, so this must follow setType. Calling
            // it earlier would read the consumers of the previous type.
            consumersType = ((SourceEx) s).getConsumersType(type);
            // Replay starts at -1 and is changed later only through setReplay.
            setReplay(-1);
            // Post-increment hands this instance the current counter value and moves the shared
            // counter on. Two models built one after the other get ids n and n + 1.
            setIdTableModelSource(occNum++);
            setNumDataValue(numData);
            setGradientPalette(gradientPalette);
        } catch (PropertyVetoException ex) {
            Trace.logErr("Erreur inattendue");
        }
    }

    /**
     * Builds a model driven by an editor plugin rather than by a data index. The data number is
     * fixed at 0, and no gradient palette is set here.
     */
    public TableModelSourceEx(Object s, EditorExtendPlugin e) throws AppliException {
        try {
            int type;

            // This constructor always uses type 17, whatever the source holds. getConsumersType is
            // then asked for that same value.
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
        // This is a separate try, so a veto in the first block does not stop the table model from
        // being cleared. A veto here, unlike above, reaches the caller as an AppliException.
        try {
            // The table model starts as null. Code that reads it must allow for a null model until
            // one is set.
            setTableModel(null);
        } catch (PropertyVetoException pe) {
            throw new AppliException(pe);
        }
    }

    /**
     * Stores the plugin reference as given, with no null check.
     */
    public void setEditorExtendPlugin(EditorExtendPlugin e) {
        editorExtendPlugin = e;
    }

    public EditorExtendPlugin getEditorExtendPlugin() {
        return editorExtendPlugin;
    }

}
