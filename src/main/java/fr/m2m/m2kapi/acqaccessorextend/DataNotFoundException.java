package fr.m2m.m2kapi.acqaccessorextend;

// SKELETON-W5
public class DataNotFoundException extends Exception {
}
