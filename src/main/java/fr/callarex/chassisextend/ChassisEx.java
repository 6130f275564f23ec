package fr.callarex.chassisextend;

public class ChassisEx extends fr.callarex.chassis.Chassis {
}
