package fr.callarex.deviceinterface;

public interface TFMCorrosionSettings {
}
