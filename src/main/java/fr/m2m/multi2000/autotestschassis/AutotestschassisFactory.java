package fr.m2m.multi2000.autotestschassis;

// SKELETON-W5
public class AutotestschassisFactory  {
}
