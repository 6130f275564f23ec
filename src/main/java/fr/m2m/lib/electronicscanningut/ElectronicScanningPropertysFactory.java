/*
 * Keeps one process-wide builder delegate and sends each catalog creation request to it. A request
 * carries the array type and the acquisition path. setCurrentBuilder must run before create.
 * Otherwise create logs an error naming the path and returns null.
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.java.util.declare.IArrayAbstractSize;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

/**
 * Fabrique d'ElectronicScanningPropertys.
 *
 */
public class ElectronicScanningPropertysFactory {

	/**
	 * Static state read by every create call, so replacing it affects all later creations.
	 */
	private static IDelegateElectronicScanningPropertysBuilder currentBuilder;

	public static interface IDelegateElectronicScanningPropertysBuilder {

		ElectronicScanningPropertysCatalog create(ConsignIDelegatePropertysBuilder cons);
	}

	/**
	 * Immutable request object; pathAcquisition is also used in the error message when no builder
	 * is set.
	 */
	public static class ConsignIDelegatePropertysBuilder {
		public final IArrayAbstractSize.TypeArrayAbstractSize typeArray;
		public final String pathAcquisition;

		public ConsignIDelegatePropertysBuilder(IArrayAbstractSize.TypeArrayAbstractSize typeArray, String pathAcquisition) {
			this.typeArray = typeArray;
			this.pathAcquisition = pathAcquisition;
		}
	}

	public static void setCurrentBuilder(IDelegateElectronicScanningPropertysBuilder builder) {
		if(currentBuilder != builder) {
			currentBuilder = builder;
		}
	}

	public static IDelegateElectronicScanningPropertysBuilder getCurrentBuilder() {
		return currentBuilder;

	}

	public static ElectronicScanningPropertysCatalog create(ConsignIDelegatePropertysBuilder cons) {
		ElectronicScanningPropertysCatalog scanning = null;

		// Logs without throwing, so callers must handle a null result.
		if(currentBuilder == null) {
			MonitorDebug.getInstanceMonitor("DebugApiReadingV7").Error("no builder ElectronicScanningPropertys for : " + cons.pathAcquisition);
		}

		if(currentBuilder != null) {
			scanning = currentBuilder.create(cons);
		}

		return scanning;
	}
}
