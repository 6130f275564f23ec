package fr.m2m.m2kapi.acqaccessorfile;

// SKELETON-W5
public class AcqAccessorTools  {
}
