package fr.m2m.multi2000.adaptiveprocessingextend;

import fr.m2m.multi2000.adaptiveprocessingsaul.ProcessingSaul;
import fr.callarex.deviceinterface.MS8UsMDevice;

public final class ProcessingFactory {
	/**
	 * Returns the processing corresponding to the given type of processing
	 * @param typeProcessing the type of processing
	 * @param device the device
	 * @return processing
	 */
	public static Processing getProcessing(AdaptiveProcessingDefinition.TypeAdaptiveProcessing typeProcessing, MS8UsMDevice device) {
		Processing processing = null;
		// Only SAUL has an implementation; any other type yields null, so callers must check the
		// result.
		switch (typeProcessing) {
			case SAUL:
				processing = new ProcessingSaul(typeProcessing, device);
				break;
			default:
				break;
		}
		return processing;
	}
}
