package fr.callarex.deviceinterface;

public interface HardAlarm {
}
