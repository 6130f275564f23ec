package fr.m2m.multi2000.sequencer.test;

// SKELETON-W5
public class HardDescriptorTest  {
}
