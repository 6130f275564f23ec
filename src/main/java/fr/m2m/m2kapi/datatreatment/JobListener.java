package fr.m2m.m2kapi.datatreatment;

// SKELETON-W5
public interface JobListener  {
}
