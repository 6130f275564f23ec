package fr.m2m.analyze.signal;

// SKELETON-W5
public class Convolution  {
}
