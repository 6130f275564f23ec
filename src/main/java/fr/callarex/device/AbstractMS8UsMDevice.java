package fr.callarex.device;

public abstract class AbstractMS8UsMDevice extends fr.callarex.deviceextend.AbstractUsMDeviceEx implements fr.callarex.deviceinterface.MS8UsMDevice {
}
