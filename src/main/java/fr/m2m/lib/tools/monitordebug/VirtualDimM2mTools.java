/*
 * Groups static helpers for tracing: label arrays that name each dimension of cubes, views,
 * displays and axes, a global tracing switch read once from application options, a detail-level
 * check, and helpers that give trace events default colors. Every label starts with the same
 * prefix. isLevelForWatching combines the global switch with the current detail level of the
 * imaging monitor.
 */
package fr.m2m.lib.tools.monitordebug;

import fr.m2m.lib.tools.ApplicationServer;

import java.awt.Color;

public class VirtualDimM2mTools {

    /**
     * Prepended to every dimension label below, so changing it shifts all of them at once.
     */
    public final static String    prefix = "   ";   //gain de place dans les traces

    /**
     * Five labels, one per cube dimension; each name is padded to five characters so the arrows
     * line up.
     */
    public final static String [] nameDims4D_Cube   = {prefix+"XCube => ",
                                                       prefix+"YCube => ",
                                                       prefix+"ZCube => ",
                                                       prefix+"Color => ",
                                                       prefix+"Time  => "};

    /**
     * Step views use depth as their third dimension, whereas the plain three-dimension view below
     * uses color there.
     */
    public final static String [] nameDims3D_ViewStep = {prefix+"Horiz => ",
                                                         prefix+"Verti => ",
                                                         prefix+"Depth => "};

    public final static String [] nameDims3D_View   = {prefix+"Horiz => ",
                                                       prefix+"Verti => ",
                                                       prefix+"Color => "};

    public final static String [] nameDims4D_View   = {prefix+"Horiz => ",
                                                       prefix+"Verti => ",
                                                       prefix+"Depth => ",
                                                       prefix+"Color => ",
                                                       prefix+"Time  => "};

    public final static String [] nameDims1D_Display = {prefix+"Color => "};

    /**
     * Ten labels: two axes, then the entries C0 to C7.
     */
    public final static String [] nameDims4D_Axis   = {prefix+"Prima => ",
                                                       prefix+"Secon => ",
                                                       prefix+"C0    => ",
                                                       prefix+"C1   => ",
                                                       prefix+"C2   => ",
                                                       prefix+"C3   => ",
                                                       prefix+"C4   => ",
                                                       prefix+"C5   => ",
                                                       prefix+"C6   => ",
                                                       prefix+"C7   => "};

    //-------- Code Pour les debugs -----------------
    final public static MonitorDebug.MonitorDebugStatic debug = MonitorDebug.MonitorDebugStatic.getInstanceMonitor("ApiReading-TDA");
    /**
     * Evaluated once at class initialisation: tracing is on when either option is defined, and
     * being final it keeps that value for the rest of the run.
     */
    final public static boolean    traceGlobalV7        = ApplicationServer.getInstance().isOptionDefined("versionCndV7") ||
                                                          ApplicationServer.getInstance().isOptionDefined("versionDevV7");
    //------------------------------------------------

    /**
     * Retourne TRUE si traceGlobalV7 est actif, et si sous niveau actif
     */
    static public boolean isLevelForWatching(MonitorObservatorLibM2m.MonitorImagingV7.DetailLevel detailLevelWanted) {
        // With the global switch off, no level passes, whatever the monitor is set to.
        if(!VirtualDimM2mTools.traceGlobalV7)
            return false;
        MonitorObservatorLibM2m.MonitorImagingV7.DetailLevel level= MonitorObservatorLibM2m.MonitorImagingV7.getInstance().getDetailLevel();
        // Disable is rejected by name before the ordinal test, so its place in the enum order does
        // not matter.
        if(level==MonitorObservatorLibM2m.MonitorImagingV7.DetailLevel.Disable)
            return false;
        // Levels compare by declaration order: a wanted level passes when the current one is
        // declared at or after it. With the current level at ordinal 2, wanted levels at ordinals
        // 0 to 2 pass and 3 does not.
        return level.ordinal() >= detailLevelWanted.ordinal();
    }

/**
 * Couleurs per default
 * magenta/bleu for view
 * jaune /bleu for cube
 * vert  /bleu for display
 */
    static public MonitorDebugEvent ColorCube(MonitorDebugEvent ev) {
        // Each helper returns whatever color() returns, so calls can be chained; the second color
        // is blue in all three.
        return ev.color(Color.yellow, Color.blue); // Les traces d'un cube seront en jaune
    }
    static public MonitorDebugEvent ColorView(MonitorDebugEvent ev) {
        return ev.color(Color.magenta, Color.blue); // Les traces d'une vue seront en magenta
    }
    static public MonitorDebugEvent ColorDisplay(MonitorDebugEvent ev) {
        return ev.color(Color.green, Color.blue); // Les traces d'un affichage seront en vert
    }


}
