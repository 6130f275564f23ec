package fr.callarex.deviceinterface;

public interface ITFMSettingsParametresGeneraux {
}
