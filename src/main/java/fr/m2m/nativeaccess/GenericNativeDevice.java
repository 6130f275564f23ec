package fr.m2m.nativeaccess;

public class GenericNativeDevice extends fr.ralbetor.jdll.Dll {
  public static class TestUSBResult {}
}
