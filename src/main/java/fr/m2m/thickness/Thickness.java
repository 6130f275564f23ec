package fr.m2m.thickness;

// SKELETON-W5
public class Thickness  {
}
