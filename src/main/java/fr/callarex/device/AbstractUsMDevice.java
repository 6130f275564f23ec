package fr.callarex.device;

public abstract class AbstractUsMDevice extends fr.callarex.deviceextend.AbstractMDeviceEx implements fr.callarex.deviceinterface.UsMDevice {
}
