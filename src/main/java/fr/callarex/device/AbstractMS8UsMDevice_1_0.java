package fr.callarex.device;

public abstract class AbstractMS8UsMDevice_1_0 extends fr.callarex.deviceextend.AbstractMS8UsMDeviceEx {
}
