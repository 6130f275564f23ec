package fr.callarex.deviceinterface;

public interface TFMSettings {
}
