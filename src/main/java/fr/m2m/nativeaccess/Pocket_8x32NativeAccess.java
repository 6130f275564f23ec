package fr.m2m.nativeaccess;

public class Pocket_8x32NativeAccess extends GenericNativeDevice {
}
