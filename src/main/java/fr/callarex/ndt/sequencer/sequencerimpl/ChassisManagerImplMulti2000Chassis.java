package fr.callarex.ndt.sequencer.sequencerimpl;

public class ChassisManagerImplMulti2000Chassis {
}
