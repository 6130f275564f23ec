package fr.callarex.panther.apwi;

public class APWIThicknessTreatment {
}
