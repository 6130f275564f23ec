/*
 * Declares an empty public class with no fields or methods.
 */
package fr.m2m.m2kapi;

public class ElectronicScanningPropertiesInit {

}
