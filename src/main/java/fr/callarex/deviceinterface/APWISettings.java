package fr.callarex.deviceinterface;

public interface APWISettings {
}
