package fr.callarex.deviceinterface;

public interface ITFMSettingsParametresMilieu {
}
