package fr.m2m.lib.electronicscanningut.declare;

/**
 * Cette inteface permet de definir un tire independant.
 * 
 */
public interface IElectronicScanningOptionSalvo extends IElectronicScanningOption
{

}
