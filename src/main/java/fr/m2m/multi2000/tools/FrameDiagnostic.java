package fr.m2m.multi2000.tools;

// SKELETON-W5
public class FrameDiagnostic  {
}
