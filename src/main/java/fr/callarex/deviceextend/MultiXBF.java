package fr.callarex.deviceextend;

public class MultiXBF extends MS8UsMDeviceEx implements fr.callarex.deviceinterface.RecepteurVariable {
}
