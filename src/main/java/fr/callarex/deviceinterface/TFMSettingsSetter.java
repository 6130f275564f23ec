package fr.callarex.deviceinterface;

public interface TFMSettingsSetter {
}
