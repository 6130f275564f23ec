package fr.m2m.m2kapi.acqaccessor;

// SKELETON-W5
public class DataDescSave  {
}
