/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class Sequence {
	private int[] listVoiesEmissions = new int[0];
	public int[] getListVoiesEmissions() { return listVoiesEmissions; }
	public int getListVoiesEmissions(int index) { return listVoiesEmissions[index]; }
	public int getListVoiesEmissionsLength() { return listVoiesEmissions.length; }
	public void setListVoiesEmissions(int[] listVoiesEmissions) { this.listVoiesEmissions = listVoiesEmissions; }

	private int[] listVoiesReceptions = new int[0];
	public int[] getListVoiesReceptions() { return listVoiesReceptions; }
	public int getListVoiesReceptions(int index) { return listVoiesReceptions[index]; }
	public int getListVoiesReceptionsLength() { return listVoiesReceptions.length; }
	public void setListVoiesReceptions(int[] listVoiesReceptions) { this.listVoiesReceptions = listVoiesReceptions; }
}
