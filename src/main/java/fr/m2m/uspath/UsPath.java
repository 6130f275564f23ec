package fr.m2m.uspath;

// SKELETON-W5
public class UsPath  {
}
