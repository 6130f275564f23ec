package fr.callarex.deviceinterface;

public interface RecepteurVariable {
}
