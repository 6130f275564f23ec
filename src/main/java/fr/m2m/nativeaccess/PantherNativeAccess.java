package fr.m2m.nativeaccess;

public class PantherNativeAccess extends GenericNativeDevice {
}
