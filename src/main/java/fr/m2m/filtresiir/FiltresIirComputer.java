package fr.m2m.filtresiir;

// SKELETON-W5
public class FiltresIirComputer  {
}
