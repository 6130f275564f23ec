package fr.m2m.palette.extended.segmentation;

import java.io.Serializable;

/**
 * Booléen modifiable, partagé entre une segmentation et la liste des lissages de son
 * gestionnaire : une modification faite par l'un est vue par l'autre.
 */
public class MutableBoolean implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean value;

	/** Required by JAXB */
	public MutableBoolean() {
	}

	public MutableBoolean(boolean value) {
		this.value = value;
	}

	public boolean getValue() {
		return this.value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return Boolean.toString(this.value);
	}
}
