package fr.m2m.multi2000.mesureepaisseur;

// SKELETON-W5
public class Epaisseur  {
}
