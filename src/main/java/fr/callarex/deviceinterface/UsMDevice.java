package fr.callarex.deviceinterface;

public interface UsMDevice extends MDevice {
}
