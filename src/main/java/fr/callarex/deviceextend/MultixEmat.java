package fr.callarex.deviceextend;

public class MultixEmat extends MS8UsMDeviceEx {
}
