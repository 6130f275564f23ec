package fr.callarex.deviceinterface;

public interface AutoFocusDevice {
}
