/*
 * Empty base for scanning options; the protected constructor blocks direct construction from
 * outside the package.
 */
package fr.m2m.lib.electronicscanningut.factory;

import fr.m2m.lib.electronicscanningut.declare.IElectronicScanningOption;

public abstract class ElectronicScanningOption implements IElectronicScanningOption {

	protected ElectronicScanningOption() {

	}

}
