package fr.callarex.panther;

public class PanthersManager {
}
