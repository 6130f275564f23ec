package fr.m2m.m2kapi.acqaccessorextend;

// SKELETON-W5
public class AcqAccessorImpl implements AcqAccessor {
}
