package fr.callarex.deviceinterface;

public interface APWIThicknessSettings {
}
