package fr.m2m.multi2000.analyse;

// SKELETON-W5
public class AnalyseFactory  {
}
