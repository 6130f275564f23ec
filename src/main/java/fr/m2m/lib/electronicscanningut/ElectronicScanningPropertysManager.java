/*
 * Declares an empty class with no fields or methods.
 */
package fr.m2m.lib.electronicscanningut;

public class ElectronicScanningPropertysManager {
}
