package fr.callarex.deviceinterface;

public interface DacInterface {
}
