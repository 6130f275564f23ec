package fr.callarex.deviceextend;

public class PantherDevice extends MS8UsMDeviceEx {
}
