package fr.ralbetor.plugins.gatesprocessingplugin.gateimpl;

/**
 * Factory class
 */
public class GateimplFactory {

	private GateimplFactory() {
	}

	public static GateImpl createGateImpl() {
		return new GateImpl();
	}
}
