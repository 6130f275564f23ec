package fr.m2m.palette.extended.particularvalues;

import java.io.Serializable;

/**
 * Valeur particulière d'une palette : une valeur de donnée affichée d'une couleur propre, avec
 * son libellé.
 */
public class ParticularValue implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;

	private double value;
	/** couleur RGB */
	private int color;
	private String text;

	/** Required by JAXB */
	public ParticularValue() {
	}

	/**
	 * @param value valeur de donnée
	 * @param color couleur RGB
	 * @param text libellé
	 */
	public ParticularValue(double value, int color, String text) {
		this.value = value;
		this.color = color;
		this.text = text;
	}

	public double getValue() {
		return this.value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public int getColor() {
		return this.color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public ParticularValue clone() {
		return new ParticularValue(this.value, this.color, this.text);
	}
}
