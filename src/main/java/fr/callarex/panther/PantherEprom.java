package fr.callarex.panther;

public class PantherEprom {
}
