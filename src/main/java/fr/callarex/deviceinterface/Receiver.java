package fr.callarex.deviceinterface;

public interface Receiver {
}
