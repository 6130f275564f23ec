package fr.callarex.deviceextend;

public interface FullParaDevice {
}
