package fr.callarex.panther.drvusb;

public class JDrvUsbPanther {
}
