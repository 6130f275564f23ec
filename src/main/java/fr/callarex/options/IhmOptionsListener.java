package fr.callarex.options;

import java.beans.PropertyVetoException;

/**
 * Each option field gets two callbacks here: a "PropChg" one that reacts to a new value, and a
 * "VetoChg" one that may refuse it by throwing PropertyVetoException, as in java.beans.
 */
public interface IhmOptionsListener
{
	//--------------------------------------------------------
	// action définie pour le champ : saveAcquiWithCustomTable (onPropertyChange)
	public void saveAcquiWithCustomTablePropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : saveAcquiWithCustomTable (on veto)
	public void saveAcquiWithCustomTableVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorEchoDynDist (onPropertyChange)
	public void colorEchoDynDistPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorEchoDynDist (on veto)
	public void colorEchoDynDistVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : paletteAmpDefaultFileName (onPropertyChange)
	public void paletteAmpDefaultFileNamePropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : paletteAmpDefaultFileName (on veto)
	public void paletteAmpDefaultFileNameVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorToolTofdCursor (onPropertyChange)
	public void colorToolTofdCursorPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorToolTofdCursor (on veto)
	public void colorToolTofdCursorVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : displayHWDetection (onPropertyChange)
	public void displayHWDetectionPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : displayHWDetection (on veto)
	public void displayHWDetectionVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorFondAd (onPropertyChange)
	public void colorFondAdPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorFondAd (on veto)
	public void colorFondAdVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorContraste (onPropertyChange)
	public void colorContrastePropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorContraste (on veto)
	public void colorContrasteVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorProfilATFM (onPropertyChange)
	public void colorProfilATFMPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorProfilATFM (on veto)
	public void colorProfilATFMVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorCourbe (onPropertyChange)
	public void colorCourbePropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorCourbe (on veto)
	public void colorCourbeVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorFond (onPropertyChange)
	public void colorFondPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorFond (on veto)
	public void colorFondVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorToolTofdCross (onPropertyChange)
	public void colorToolTofdCrossPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorToolTofdCross (on veto)
	public void colorToolTofdCrossVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : displayAdvancedTrigg (onPropertyChange)
	public void displayAdvancedTriggPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : displayAdvancedTrigg (on veto)
	public void displayAdvancedTriggVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : hidePlotGrids (onPropertyChange)
	public void hidePlotGridsPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : hidePlotGrids (on veto)
	public void hidePlotGridsVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : displayDiameterTab (onPropertyChange)
	public void displayDiameterTabPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : displayDiameterTab (on veto)
	public void displayDiameterTabVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorCourbeAd (onPropertyChange)
	public void colorCourbeAdPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorCourbeAd (on veto)
	public void colorCourbeAdVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorMultiPeak (onPropertyChange)
	public void colorMultiPeakPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorMultiPeak (on veto)
	public void colorMultiPeakVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorToolTofdQuad (onPropertyChange)
	public void colorToolTofdQuadPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorToolTofdQuad (on veto)
	public void colorToolTofdQuadVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : thicknessToolTofdCross (onPropertyChange)
	public void thicknessToolTofdCrossPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : thicknessToolTofdCross (on veto)
	public void thicknessToolTofdCrossVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : acrobatReaderPath (onPropertyChange)
	public void acrobatReaderPathPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : acrobatReaderPath (on veto)
	public void acrobatReaderPathVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : paletteDistDefaultFileName (onPropertyChange)
	public void paletteDistDefaultFileNamePropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : paletteDistDefaultFileName (on veto)
	public void paletteDistDefaultFileNameVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : displayDiagnostic (onPropertyChange)
	public void displayDiagnosticPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : displayDiagnostic (on veto)
	public void displayDiagnosticVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : thicknessProfilATFM (onPropertyChange)
	public void thicknessProfilATFMPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : thicknessProfilATFM (on veto)
	public void thicknessProfilATFMVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : thickContrasteAd (onPropertyChange)
	public void thickContrasteAdPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : thickContrasteAd (on veto)
	public void thickContrasteAdVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : autoSizeCartoWithOffset (onPropertyChange)
	public void autoSizeCartoWithOffsetPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : autoSizeCartoWithOffset (on veto)
	public void autoSizeCartoWithOffsetVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : multiPeakDuration (onPropertyChange)
	public void multiPeakDurationPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : multiPeakDuration (on veto)
	public void multiPeakDurationVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : brushManualX (onPropertyChange)
	public void brushManualXPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : brushManualX (on veto)
	public void brushManualXVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : brushManualY (onPropertyChange)
	public void brushManualYPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : brushManualY (on veto)
	public void brushManualYVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : sizeToolTofdCross (onPropertyChange)
	public void sizeToolTofdCrossPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : sizeToolTofdCross (on veto)
	public void sizeToolTofdCrossVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : brushManualTheta (onPropertyChange)
	public void brushManualThetaPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : brushManualTheta (on veto)
	public void brushManualThetaVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorEchoDynDistAd (onPropertyChange)
	public void colorEchoDynDistAdPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorEchoDynDistAd (on veto)
	public void colorEchoDynDistAdVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorContrasteAd (onPropertyChange)
	public void colorContrasteAdPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorContrasteAd (on veto)
	public void colorContrasteAdVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : storageOverflowEnabled (onPropertyChange)
	public void storageOverflowEnabledPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : storageOverflowEnabled (on veto)
	public void storageOverflowEnabledVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : showDialSaveLastAcqui (onPropertyChange)
	public void showDialSaveLastAcquiPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : showDialSaveLastAcqui (on veto)
	public void showDialSaveLastAcquiVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : thickCurve (onPropertyChange)
	public void thickCurvePropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : thickCurve (on veto)
	public void thickCurveVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : filledGraph (onPropertyChange)
	public void filledGraphPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : filledGraph (on veto)
	public void filledGraphVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : thickCurveAd (onPropertyChange)
	public void thickCurveAdPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : thickCurveAd (on veto)
	public void thickCurveAdVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : typeVisuView (onPropertyChange)
	public void typeVisuViewPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : typeVisuView (on veto)
	public void typeVisuViewVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : brushAuto (onPropertyChange)
	public void brushAutoPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : brushAuto (on veto)
	public void brushAutoVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : crashRecoveryEnable (onPropertyChange)
	public void crashRecoveryEnablePropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : crashRecoveryEnable (on veto)
	public void crashRecoveryEnableVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : thicknessToolTofdCursor (onPropertyChange)
	public void thicknessToolTofdCursorPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : thicknessToolTofdCursor (on veto)
	public void thicknessToolTofdCursorVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : showGPUWarning (onPropertyChange)
	public void showGPUWarningPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : showGPUWarning (on veto)
	public void showGPUWarningVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : displayThicknessTab (onPropertyChange)
	public void displayThicknessTabPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : displayThicknessTab (on veto)
	public void displayThicknessTabVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : displayAlarmTab (onPropertyChange)
	public void displayAlarmTabPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : displayAlarmTab (on veto)
	public void displayAlarmTabVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : displayMultiAppAlways (onPropertyChange)
	public void displayMultiAppAlwaysPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : displayMultiAppAlways (on veto)
	public void displayMultiAppAlwaysVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : displayMollyWTab (onPropertyChange)
	public void displayMollyWTabPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : displayMollyWTab (on veto)
	public void displayMollyWTabVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : thickContraste (onPropertyChange)
	public void thickContrastePropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : thickContraste (on veto)
	public void thickContrasteVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : colorEchoDynAlarm (onPropertyChange)
	public void colorEchoDynAlarmPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : colorEchoDynAlarm (on veto)
	public void colorEchoDynAlarmVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
	//--------------------------------------------------------
	// action définie pour le champ : displayToolTips (onPropertyChange)
	public void displayToolTipsPropChg(Object source, Object oldValue, Object newValue);
	
	// action définie pour le champ : displayToolTips (on veto)
	public void displayToolTipsVetoChg(Object source, Object oldValue, Object newValue)
	throws PropertyVetoException;
	
	
}
