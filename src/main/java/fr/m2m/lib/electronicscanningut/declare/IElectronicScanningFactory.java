/*
 * Builds scannings and the options that shape them. An option made by
 * createElectronicScanningOption or by either createElectronicScanningOptionSalvo overload can be
 * passed as the option argument of create, because a salvo option is also an
 * IElectronicScanningOption. The two salvo overloads differ only in whether scanning properties go
 * with the salvo index.
 */
package fr.m2m.lib.electronicscanningut.declare;

import fr.m2m.lib.dataaccessut.declare.base.IElectronicScanningPropertys;
import fr.m2m.lib.electronicindexerut.declare.IElectronicIndexerUT;
import fr.m2m.lib.electronicscanningut.TypeElectronicScanning;

/**
 * Factory key optenir soit un tir soit une sequence.
 */
public interface IElectronicScanningFactory {

    /**
     * Combines the scanning type, the base indexer, an option and the scanning properties into one
     * scanning.
     */
    IElectronicScanning create(TypeElectronicScanning typeScan, IElectronicIndexerUT eiBase, IElectronicScanningOption option, IElectronicScanningPropertys scanPropertys);

    /**
     * @param indexSalvo
     * @return
     */
    IElectronicScanningOptionSalvo createElectronicScanningOptionSalvo(int indexSalvo);

    /**
     * @param indexSalvo
     * @param electronicScanningPropertys
     * @return
     */
    IElectronicScanningOptionSalvo createElectronicScanningOptionSalvo(int indexSalvo, IElectronicScanningPropertys electronicScanningPropertys);

    IElectronicScanningOption createElectronicScanningOption();
}
