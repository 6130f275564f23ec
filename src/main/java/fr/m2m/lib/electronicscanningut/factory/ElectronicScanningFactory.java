/*
 * Implements the scanning factory contract, but none of its methods builds anything. Every one of
 * the four methods, for scannings, plain options and both salvo option overloads, throws
 * UnsupportedOperationException before it reads its arguments. A caller therefore gets no instance
 * back and must be ready for that exception on any call.
 */
package fr.m2m.lib.electronicscanningut.factory;

import fr.m2m.lib.dataaccessut.declare.base.IElectronicScanningPropertys;
import fr.m2m.lib.electronicindexerut.declare.IElectronicIndexerUT;
import fr.m2m.lib.electronicscanningut.TypeElectronicScanning;
import fr.m2m.lib.electronicscanningut.declare.IElectronicScanning;
import fr.m2m.lib.electronicscanningut.declare.IElectronicScanningFactory;
import fr.m2m.lib.electronicscanningut.declare.IElectronicScanningOption;
import fr.m2m.lib.electronicscanningut.declare.IElectronicScanningOptionSalvo;

public class ElectronicScanningFactory implements IElectronicScanningFactory {

	/**
	 * The throw comes first, so null or invalid arguments are never checked.
	 */
	@Override
	public IElectronicScanning create(TypeElectronicScanning scanTypeOriginal, IElectronicIndexerUT eiBase,
			IElectronicScanningOption option, IElectronicScanningPropertys scanPropertys) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IElectronicScanningOption createElectronicScanningOption() {
		throw new UnsupportedOperationException();
	}

	/**
	 * In this class the int parameter is named shotPerDesign, while the interface names it
	 * indexSalvo.
	 */
	@Override
	public IElectronicScanningOptionSalvo createElectronicScanningOptionSalvo(
			int shotPerDesign) {
		throw new UnsupportedOperationException();
	}

	@Override
	public IElectronicScanningOptionSalvo createElectronicScanningOptionSalvo(
			int shotPerDesign,
			IElectronicScanningPropertys electronicScanningPropertys) {
		throw new UnsupportedOperationException();
	}

}
