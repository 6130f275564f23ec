package fr.m2m.multi2000.adaptiveprocessing;

// SKELETON-W5
public class AdaptiveprocessingFactory  {
}
