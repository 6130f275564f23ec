package fr.callarex.deviceinterface;

public interface ITFMSettingsParametresAdapt {
}
