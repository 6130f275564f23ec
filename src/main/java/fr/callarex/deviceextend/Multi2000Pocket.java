package fr.callarex.deviceextend;

public class Multi2000Pocket extends MS8UsMDeviceEx {
}
