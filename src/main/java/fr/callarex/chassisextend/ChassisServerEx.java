package fr.callarex.chassisextend;

public class ChassisServerEx extends fr.callarex.chassis.ChassisServer {
}
