package fr.callarex.deviceinterface;

public interface EmbeddedDevice {
}
