package fr.m2m.multi2000.sequencer;

// SKELETON-W5
public class DataReaderThread extends ThreadedTask {
}
