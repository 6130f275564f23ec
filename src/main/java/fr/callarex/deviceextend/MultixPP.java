package fr.callarex.deviceextend;

public class MultixPP extends MS8UsMDeviceEx {
}
