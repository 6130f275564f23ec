package fr.callarex.deviceinterface;

public interface MS8UsMDevice extends UsMDevice {
}
