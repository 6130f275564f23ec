package fr.m2m.m2kapi.acqaccessorextend;

// SKELETON-W5
public class AcqAccessorImpl42 extends AcqAccessorImpl {
}
