package fr.m2m.nativeaccess;

public class MultixPPNativeAccess extends GenericNativeDevice {
}
