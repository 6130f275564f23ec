/*
 * A scanning made of several scannings, giving their count, iteration over them and a clone of the
 * same collection type.
 */
package fr.m2m.lib.electronicscanningut.declare;

public interface IElectronicScanningCollection extends IElectronicScanning {

    int getCollectionLenght();

    Iterable<IElectronicScanning> getIterable();

    @Override
    IElectronicScanningCollection clone();
}
