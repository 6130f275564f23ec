package fr.callarex.sourcemanagerextend;

import fr.m2m.exportation.ExportableAscii;
import fr.m2m.lib.application.control.IDisposable;
import fr.m2m.multi2000.modelextend.M2kModel;
import fr.m2m.multi2000.monitor.MonitorObservatorMulti2000;
import fr.callarex.graphic.Envelopable;
import fr.callarex.graphic.GraphicEffects;
import fr.callarex.graphic.Mirrorable;
import fr.callarex.graphic.Permutable;
import fr.callarex.sourcemanager.TableModelSource;
import java.beans.PropertyChangeListener;

/**
 * Maps dimension names to their corrected, virtual or plain variants and classifies the scan
 * type.
 */
public class TableModelSourceEx extends TableModelSource implements PropertyChangeListener,
		M2kModel, Permutable, Mirrorable, Envelopable, ExportableAscii, GraphicEffects,
		IDisposable {
	/**
	 * Returns the dimension to use for the cumul peak: the corrected or virtual variant when the
	 * cumul peak dimension is enabled, otherwise the plain dimension.
	 */
	public String getDimCumulPeak(String dim) {
		String output = dim;
		// When the cumul peak dimension is enabled, plain names map to their corrected or virtual
		// variants; when it is disabled, those variants map back, so a dimension can move between
		// the two states and back again.
		if (MonitorObservatorMulti2000.CumulPeak.getInstance().enableDim.get()) {
			if (isElectronicalCorrected()) {
				if (dim.equals("D_distance_primary") || dim.equals("D_distance_primary_concat")) {
					// Multi-salvo must be tested before concatenated, because isCscanConcatene
					// also returns true for every multi-salvo type (33 to 36).
					if (isCscanConcateneMultiRaf())
						output = "D_distance_primary_concat_multi_salvo_corrected";
					else if (isCscanConcatene())
						output = "D_distance_primary_concat_corrected";
					else
						output = "D_distance_primary_corrected";
				}
				// The scrolling form has no "_concat" input of its own, unlike the primary and
				// secondary cases.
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
				// Without electronic correction, only the plain primary and secondary names get a
				// virtual variant; concat and scrolling names pass through unchanged.
				if (dim.equals("D_distance_primary"))
					output = "D_distance_primary_virtual";
				if (dim.equals("D_distance_secondary"))
					output = "D_distance_secondary_virtual";
			}
		} else {
			// Each branch tests a different exact name, so at most one of these assignments fires,
			// and any name not listed is returned as given.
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
		// Using the last occurrence means that for "a_x_x" with suffix "_x", strToAdd goes between
		// the two "_x", giving "a_x" + strToAdd + "_x".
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

	public boolean isCscanConcatene() {
		// Types 33 to 36 count as concatenated as well, so any caller that checks both must test
		// the multi-salvo case first.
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

	public boolean isMultiRaf() {
		int type = getType();
		switch (type) {
		case 33:
		case 34:
		case 35:
		case 36:
			return true;
		// Types 37, 38, 77 and 73 to 76 are multi-salvo but not concatenated C-scan, so
		// isCscanConcateneMultiRaf returns false for them.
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
}
