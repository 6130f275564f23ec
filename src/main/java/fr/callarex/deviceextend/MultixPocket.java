package fr.callarex.deviceextend;

public class MultixPocket extends MS8UsMDeviceEx {
}
