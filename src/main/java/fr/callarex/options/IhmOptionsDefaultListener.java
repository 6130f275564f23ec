/*
 * Gives an empty implementation of every IhmOptionsListener callback, with one PropChg and one
 * VetoChg method per option, so a subclass can override just the options it handles. No body reads
 * its arguments, changes state or throws. An instance therefore reacts to no notification and
 * raises no objection to any proposed change, null and unchanged values included. Because the
 * class holds no fields, one instance can be shared between any number of registrations.
 */
package fr.callarex.options;

import java.beans.PropertyVetoException;

public class IhmOptionsDefaultListener implements IhmOptionsListener {

	/**
	 * Notification hooks such as this one return at once. An override receives the source object
	 * and the old and new values as Object, and must cast them to whatever type the caller
	 * supplies for displayToolTips.
	 */
	@Override public void displayToolTipsPropChg(Object source, Object oldValue, Object newValue) {}
	/**
	 * A veto hook that returns normally lets the change through. To block a displayToolTips value,
	 * a subclass overrides this method and throws PropertyVetoException, which java.beans uses to
	 * report a refused change.
	 */
	@Override public void displayToolTipsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorEchoDynAlarmPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorEchoDynAlarmVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void thickContrastePropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void thickContrasteVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void displayMollyWTabPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void displayMollyWTabVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	/**
	 * Overriding only one half of a pair is allowed. A subclass that overrides
	 * displayMultiAppAlwaysPropChg still inherits the accepting displayMultiAppAlwaysVetoChg from
	 * this class, and the reverse holds as well.
	 */
	@Override public void displayMultiAppAlwaysPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void displayMultiAppAlwaysVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void displayAlarmTabPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void displayAlarmTabVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void displayThicknessTabPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void displayThicknessTabVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void showGPUWarningPropChg(Object source, Object oldValue, Object newValue) {}
	/**
	 * An override of a VetoChg method may throw only PropertyVetoException or unchecked
	 * exceptions. The compiler rejects any other checked exception, because this signature
	 * declares no more.
	 */
	@Override public void showGPUWarningVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void thicknessToolTofdCursorPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void thicknessToolTofdCursorVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void crashRecoveryEnablePropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void crashRecoveryEnableVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	/**
	 * The brushAuto pair and the brushManual pairs further down are separate callbacks, and
	 * nothing here links them. A subclass that needs them to agree has to track both sets of calls
	 * itself.
	 */
	@Override public void brushAutoPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void brushAutoVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void typeVisuViewPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void typeVisuViewVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void thickCurveAdPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void thickCurveAdVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void filledGraphPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void filledGraphVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void thickCurvePropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void thickCurveVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	/**
	 * An empty body also ignores source. A subclass registered with several senders must check
	 * source itself if it needs to tell them apart.
	 */
	@Override public void showDialSaveLastAcquiPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void showDialSaveLastAcquiVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void storageOverflowEnabledPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void storageOverflowEnabledVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorContrasteAdPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorContrasteAdVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorEchoDynDistAdPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorEchoDynDistAdVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	/**
	 * brushManualTheta, brushManualY and brushManualX each get their own pair. An override that
	 * reacts to one receives no values for the other two and has to obtain them by other means.
	 */
	@Override public void brushManualThetaPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void brushManualThetaVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void sizeToolTofdCrossPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void sizeToolTofdCrossVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void brushManualYPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void brushManualYVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void brushManualXPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void brushManualXVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	/**
	 * Like the rest, multiPeakDurationPropChg does not compare oldValue with newValue. An override
	 * that should act only on a real change has to make that check itself, using equals because
	 * both arguments are objects.
	 */
	@Override public void multiPeakDurationPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void multiPeakDurationVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void autoSizeCartoWithOffsetPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void autoSizeCartoWithOffsetVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void thickContrasteAdPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void thickContrasteAdVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void thicknessProfilATFMPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void thicknessProfilATFMVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void displayDiagnosticPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void displayDiagnosticVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	/**
	 * The paletteDistDefaultFileName hooks take Object like all the others, and nothing in the
	 * signature restricts the value. An override should test with instanceof before casting rather
	 * than assume a type.
	 */
	@Override public void paletteDistDefaultFileNamePropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void paletteDistDefaultFileNameVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void acrobatReaderPathPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void acrobatReaderPathVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void thicknessToolTofdCrossPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void thicknessToolTofdCrossVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorToolTofdQuadPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorToolTofdQuadVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorMultiPeakPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorMultiPeakVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorCourbeAdPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorCourbeAdVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void displayDiameterTabPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void displayDiameterTabVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	/**
	 * This PropChg declares no checked exception, so an override cannot throw
	 * PropertyVetoException here. Rejecting a hidePlotGrids value has to happen in the VetoChg
	 * method on the next line.
	 */
	@Override public void hidePlotGridsPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void hidePlotGridsVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void displayAdvancedTriggPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void displayAdvancedTriggVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorToolTofdCrossPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorToolTofdCrossVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	/**
	 * Overriding a method in this class replaces the empty body entirely. Calling super from an
	 * override is harmless but does nothing, since every body here is empty.
	 */
	@Override public void colorFondPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorFondVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorCourbePropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorCourbeVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorProfilATFMPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorProfilATFMVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorContrastePropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorContrasteVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorFondAdPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorFondAdVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	/**
	 * No method here keeps the previous value. A subclass that needs history across calls must
	 * store it in its own fields, since this class has none to reuse.
	 */
	@Override public void displayHWDetectionPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void displayHWDetectionVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorToolTofdCursorPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorToolTofdCursorVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void paletteAmpDefaultFileNamePropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void paletteAmpDefaultFileNameVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	@Override public void colorEchoDynDistPropChg(Object source, Object oldValue, Object newValue) {}
	@Override public void colorEchoDynDistVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}
	/**
	 * The last pair, like every other, is kept in step with IhmOptionsListener. A new option added
	 * there needs both of its methods added here, or this class no longer compiles as a concrete
	 * implementation.
	 */
	@Override public void saveAcquiWithCustomTablePropChg(Object source, Object oldValue, Object newValue) {}
	/**
	 * This final veto hook, like all the others in the class, ignores its arguments and returns,
	 * so this default never refuses a saveAcquiWithCustomTable change.
	 */
	@Override public void saveAcquiWithCustomTableVetoChg(Object source, Object oldValue, Object newValue) throws PropertyVetoException {}

}
