package fr.callarex.device;

public abstract class AbstractMDevice extends fr.callarex.deviceextend.AbstractDeviceEx implements fr.callarex.deviceinterface.MDevice {
}
