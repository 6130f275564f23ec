/*
 * Supplies background and text colours for display axes, looked up by dimension identifier
 * strings. The constructor fills a map once with fixed colours, giving related identifiers one
 * shade: primary axes green, secondary red, corrected X dark red, corrected Y navy. Background
 * lookups read that map, send any identifier starting with D_frequency to a single entry, and fall
 * back to light gray for unknown identifiers. Text colour does not use the map: it is black for
 * one identifier and white for all others.
 */
package fr.callarex.optionsextend;

import fr.ralbetor.dimension.support.IDimensionColorProvider;

import java.awt.Color;
import java.util.HashMap;

/**
 * Multi2000 implementation of a set of colors for data view dimensions
 * (For data displayed against distances, time or any dimension, some
 * methods defined in an object implementing this class will be calleded
 * to obtains the colors which we will most often use to display the
 * background and/or drawing colors of texts or UT values)
 * 
 */
public class M2kDimensionColor implements IDimensionColorProvider {

    /**
     * Keys are dimension identifiers and several keys share equal colours; only init adds entries,
     * so the table does not change after construction.
     */
    private final HashMap<String,Color> mapBackGroundColor = new HashMap<String, Color>();
    /**
     * Returned for any identifier without an entry, so a non-null identifier always yields a
     * non-null colour.
     */
    private final Color unknownColor = Color.LIGHT_GRAY;

    /** Creates a new instance of M2kDimensionColor */
    public M2kDimensionColor() {
        // Since init runs from the constructor, every instance holds the full table before any
        // lookup.
        init();
    }

    /**
     * A repeated key would replace the earlier colour, because HashMap.put keeps the last value
     * stored.
     */
    private void init() {
        //*** Data Dimension *****
        mapBackGroundColor.put("D_amplitude", new Color(100, 100, 100));
        mapBackGroundColor.put("D_profondeurNum", new Color(0, 176, 240));
        //dimension primaire
        mapBackGroundColor.put("D_distance_primary", new Color(0, 118, 53));
        // Scrolling and concatenated variants are separate keys because lookup matches the exact
        // string; a new variant without its own entry falls back to gray.
        mapBackGroundColor.put("D_distance_primary_scrolling", new Color(0, 118, 53));
        mapBackGroundColor.put("D_temps", new Color(0, 118, 53));
        mapBackGroundColor.put("D_temps_scrolling", new Color(0, 118, 53));
        mapBackGroundColor.put("D_distance_primary_concat", new Color(0, 118, 53));
        mapBackGroundColor.put("D_distance_primary_concat_scrolling", new Color(0, 118, 53));
        mapBackGroundColor.put("D_angle_primary", new Color(0, 118, 53));
        mapBackGroundColor.put("D_angle_primary_scrolling", new Color(0, 118, 53));
        mapBackGroundColor.put("D_angle_primary_concat", new Color(0, 118, 53));
        mapBackGroundColor.put("D_angle_primary_concat_scrolling", new Color(0, 118, 53));
        mapBackGroundColor.put("D_X_Cscan_Concat_circ", new Color(0, 118, 53));
        //dimension secondaire
        mapBackGroundColor.put("D_distance_secondary", new Color(255, 0, 0));
        mapBackGroundColor.put("D_distance_secondary_concat", new Color(255, 0, 0));
        mapBackGroundColor.put("D_distance_secondary_concat_scrolling", new Color(255, 0, 0));
        mapBackGroundColor.put("D_angle_secondary", new Color(255, 0, 0));
        mapBackGroundColor.put("D_angle_secondary_concat", new Color(255, 0, 0));
        mapBackGroundColor.put("D_angle_secondary_concat_scrolling", new Color(255, 0, 0));
        mapBackGroundColor.put("D_Y_Cscan_Concat_circ", new Color(255, 0, 0));
        //dimension ternaire
        mapBackGroundColor.put("D_numSequence", new Color(242, 95, 14));
        mapBackGroundColor.put("D_sequenceReconstruction", new Color(242, 95, 14));
        mapBackGroundColor.put("D_numTir", new Color(245, 127, 61));
        mapBackGroundColor.put("D_tirReconstruction", new Color(245, 127, 61));
        mapBackGroundColor.put("D_numVoie", new Color(244, 172, 66));
        mapBackGroundColor.put("D_frequency", new Color(101, 109, 120));
        // This pale yellow is the one background that getTextColor pairs with black text; every
        // other identifier gets white.
        mapBackGroundColor.put("D_gainFft", new Color(255, 255, 153));
        //X et Y correctes
        mapBackGroundColor.put("D_X_sequenceCorrected", new Color(159, 9, 5));
        mapBackGroundColor.put("D_X_shotCorrected", new Color(159, 9, 5));
        mapBackGroundColor.put("D_X_salvoLinearCorrected", new Color(159, 9, 5));
        mapBackGroundColor.put("D_X_salvoLinearCorrectedMulti", new Color(159, 9, 5));
        mapBackGroundColor.put("D_X_salvoLinearCorrectedCumul", new Color(159, 9, 5));
        mapBackGroundColor.put("D_X_salvoLinearCorrectedCumulMulti", new Color(159, 9, 5));
        mapBackGroundColor.put("D_X_salvoAngularCorrected", new Color(159, 9, 5));
        mapBackGroundColor.put("D_X_salvoAngularCorrectedMulti", new Color(159, 9, 5));
        mapBackGroundColor.put("D_X_salvoAngularCorrectedCumul", new Color(159, 9, 5));
        mapBackGroundColor.put("D_X_salvoAngularCorrectedCumulMulti", new Color(159, 9, 5));
        mapBackGroundColor.put("D_Y_sequenceCorrected", new Color(0, 0, 130));
        mapBackGroundColor.put("D_Y_shotCorrected", new Color(0, 0, 130));
        mapBackGroundColor.put("D_Y_salvoLinearCorrected", new Color(0, 0, 130));
        mapBackGroundColor.put("D_Y_salvoLinearCorrectedMulti", new Color(0, 0, 130));
        mapBackGroundColor.put("D_Y_salvoLinearCorrectedCumul", new Color(0, 0, 130));
        mapBackGroundColor.put("D_Y_salvoLinearCorrectedCumulMulti", new Color(0, 0, 130));
        mapBackGroundColor.put("D_Y_salvoAngularCorrected", new Color(0, 0, 130));
        mapBackGroundColor.put("D_Y_salvoAngularCorrectedMulti", new Color(0, 0, 130));
        mapBackGroundColor.put("D_Y_salvoAngularCorrectedCumul", new Color(0, 0, 130));
        mapBackGroundColor.put("D_Y_salvoAngularCorrectedCumulMulti", new Color(0, 0, 130));
        //X Y Z du 3D		
        mapBackGroundColor.put("D_X_3D", new Color(255, 0, 0));
        mapBackGroundColor.put("D_Y_3D", new Color(0, 176, 80));
        mapBackGroundColor.put("D_Z_3D", new Color(0, 0, 255));
        //X Y du T-Scan
        mapBackGroundColor.put("D_X_Tscan", new Color(159, 9, 5));
        mapBackGroundColor.put("D_Y_Tscan", new Color(0, 0, 130));
        mapBackGroundColor.put("D_X_TscanCorrected", new Color(159, 9, 5));
        mapBackGroundColor.put("D_Y_TscanCorrected", new Color(0, 0, 130));
        // Both depth forms use the navy of the corrected Y axes, unlike D_profondeurNum, which is
        // light blue.
        mapBackGroundColor.put("D_profondeurNumSoundpath", new Color(0, 0, 130));
        mapBackGroundColor.put("D_profondeurNumTruedepth", new Color(0, 0, 130));
        //X Y du T-Profile
        mapBackGroundColor.put("D_X_TscanProfile", new Color(159, 9, 5));
        mapBackGroundColor.put("D_Y_TscanProfile", new Color(0, 0, 130));
    }

    /** Gets the background colors palette.
     * @param dimID identificateur de la Dimension.
     * @return un objet <code>Color<code>
     */
    @Override
    public Color getBackGroundColor(String dimID) {
        Color cc = mapBackGroundColor.get(dimID);
        // Any identifier beginning with D_frequency, for example D_frequency_2, takes the
        // D_frequency colour (101,109,120), even over an exact entry; a null identifier throws
        // here because startsWith is called on it.
        if (dimID.startsWith("D_frequency")) {
            cc = mapBackGroundColor.get("D_frequency");
        }
        // Each call with a missing identifier prints a message before the fallback, so D_unknown
        // logs once per lookup and returns light gray.
        if (cc == null) {
            System.out.println("Pas de couleur pour l'axe : " + dimID);
        }
        if (cc == null) {
            cc = unknownColor;
        }
        return cc;
    }

    @Override
    public Color getTextColor(String dimID) {
        // Only the exact identifier D_gainFft gets black, to match its pale yellow background;
        // every other identifier, known or unknown, gets white.
        if (dimID.equals("D_gainFft")) {
            return Color.BLACK;
        }
        return Color.WHITE;
    }
}
