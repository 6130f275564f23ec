/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.champsons.authentification;

/** Description d'une configuration : sa signature. */
public final class ConfigurationDescription {
	private final CSImmutableSignature signature;

	private ConfigurationDescription(CSImmutableSignature signature) {
		this.signature = signature;
	}

	public static ConfigurationDescription of(CSImmutableSignature signature) {
		return new ConfigurationDescription(signature);
	}

	public CSImmutableSignature getSignature() {
		return signature;
	}
}
