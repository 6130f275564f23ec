/*
 * Tracks the smallest and largest int seen, widened by arrays of values or by another Range, and
 * tests whether two ranges overlap with both bounds inclusive.
 */
package fr.m2m.maths;

public class Range {
  /**
   * The bounds start inverted, min above max, so the first added value sets both: after add(new
   * int[]{4, 9}) the range is 4 to 9.
   */
  public int rangeMin = Integer.MAX_VALUE;
  public int rangeMax = Integer.MIN_VALUE;
  
  /**
   * Constructeur de la classe
   */
  public Range() {
  }
  
  /**
   * An empty array leaves the range unchanged.
   */
  public void add(int[] tabValue) {
    int nbVal = tabValue.length;
    for (int i = 0; i < nbVal; i++) {
      if (tabValue[i] < rangeMin)
        rangeMin = tabValue[i];
      if (tabValue[i] > rangeMax)
        rangeMax = tabValue[i];
    }
  }
  
  public void add(Range range) {
    if (range.rangeMin < this.rangeMin)
      this.rangeMin = range.rangeMin;
    if (range.rangeMax > this.rangeMax)
      this.rangeMax = range.rangeMax;
  }
  
  /**
   * verifie si la range donnee en parametre se superpose a cette range
   */
  public boolean intersect(Range range) {
    if (range.rangeMax >= this.rangeMin && 
        range.rangeMin <= this.rangeMax) // overlap
      return true;
    if (this.rangeMin <= range.rangeMax && 
        this.rangeMax >= range.rangeMin) // overlap	
      return true;
    return false;
  }

}
