package fr.callarex.panther.adaptivemethod;

public class TFMCorrosionTreatment {
}
