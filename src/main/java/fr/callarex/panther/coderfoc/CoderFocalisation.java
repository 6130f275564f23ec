package fr.callarex.panther.coderfoc;

public class CoderFocalisation {
}
