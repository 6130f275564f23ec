package fr.callarex.deviceextend;

public class Pocket_16x64 extends MS8UsMDeviceEx {
}
