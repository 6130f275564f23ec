/*
 * Serializable base for the managers a Palette lists in getModel; subclasses copy themselves
 * through clone.
 */
package fr.m2m.palette;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class ModelManager implements Serializable {

	private static final long serialVersionUID = 4279380621478092036L;

	public abstract ModelManager clone();
}
