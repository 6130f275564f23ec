package fr.callarex.deviceextend;

public class MS8UsMDeviceEx extends MS8UsMDevice_1_0Ex {
}
