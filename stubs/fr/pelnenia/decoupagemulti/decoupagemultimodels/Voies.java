/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.decoupagemulti.decoupagemultimodels;

public class Voies {
	private int[] listes = new int[0];
	public int[] getListes() { return listes; }
	public int getListes(int index) { return listes[index]; }
	public int getListesLength() { return listes.length; }
	public void setListes(int[] listes) { this.listes = listes; }

	private int id;
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
}
