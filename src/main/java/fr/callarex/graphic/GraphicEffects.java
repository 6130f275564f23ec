/*
 * Shared codes and accessors for graphic effects: integer effect identifiers 0 to 4, matching
 * action-command strings, and three covering criteria. Implementations hand out one listener or
 * component per effect. Peaks correction and multisalvos return a GraphicEffectDelegate, which can
 * also build an editor component for an effect code.
 */
package fr.callarex.graphic;

import java.awt.Component;
import java.awt.event.ActionListener;

public interface GraphicEffects
{
    /**
     * Effect codes 0 to 4; each has a command string below with the same suffix.
     */
    public int GRAPHIC_EFFECT_transparency = 0;
    public int GRAPHIC_EFFECT_boundsCAO2D = 1;
    public int GRAPHIC_EFFECT_peaksCorrection = 2;
    public int GRAPHIC_EFFECT_multisalvos = 3;
    public int GRAPHIC_EFFECT_selectionSalvoGate = 4;
    
    public String GRAPHIC_EFFECT_AC_transparency = "GRAPHIC_EFFECT_AC_transparency";
    public String GRAPHIC_EFFECT_AC_boundsCAO2D = "GRAPHIC_EFFECT_AC_boundsCAO2D";
    public String GRAPHIC_EFFECT_AC_peaksCorrection = "GRAPHIC_EFFECT_AC_peaksCorrection";
    public String GRAPHIC_EFFECT_AC_multisalvos = "GRAPHIC_EFFECT_AC_multisalvos";
    public String GRAPHIC_EFFECT_AC_selectionSalvoGate = "GRAPHIC_EFFECT_AC_selectionSalvoGate";    
        
  	/**
  	 * Covering criterion codes form a separate set, so their values 0 to 2 overlap the effect
  	 * codes.
  	 */
  	public int COVERING_CRITERION_AVERAGE = 0;
  	public int COVERING_CRITERION_MIN = 1;
  	public int COVERING_CRITERION_MAX = 2;
  	
    /**
     * Delegates typed as plain ActionListener only react to actions, while those typed
     * GraphicEffectDelegate can also build an editor.
     */
    public ActionListener getTransparencyDelegate();
    public GraphicEffectDelegate getPeaksCorrectionDelegate();
    public GraphicEffectDelegate getMultisalvosDelegate();
    public ActionListener getSelectionSalvoGateDelegate();
    public ActionListener getBoundsCAO2DDelegate();
    public Component getRebondDelegate();
    public Component getOndeLTDelegate();
    
    public ActionListener getBallsCAO3DDelegate();
    public ActionListener getProjectionCAO3DDelegate();
    public ActionListener getSpheresCAO3DDelegate();
    public ActionListener getToolsCAO3DDelegate();
    public ActionListener getTFMMultiModeCompositionDelegate();
    public ActionListener getDisplayProbeAtCivaPosition3DDelegate();
    public ActionListener getMappedCAO3DDelegate();
    public Component getTraject3DViewDelegate();
    public Component getSurface3DGenerateDelegate();
    public ActionListener getScrollingWidthDelegate();
}
