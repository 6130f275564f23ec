package fr.callarex.deviceinterface;

public interface SignalConstructor {
}
