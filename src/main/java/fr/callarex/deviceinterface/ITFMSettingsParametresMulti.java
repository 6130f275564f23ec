package fr.callarex.deviceinterface;

public interface ITFMSettingsParametresMulti {
}
