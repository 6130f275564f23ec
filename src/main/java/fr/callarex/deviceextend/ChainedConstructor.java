package fr.callarex.deviceextend;

public interface ChainedConstructor {
}
