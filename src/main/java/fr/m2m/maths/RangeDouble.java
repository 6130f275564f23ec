/*
 * Tracks the smallest and largest double seen; arrays are folded in one value at a time through
 * add(double). Another RangeDouble widens this one, and intersect treats both bounds as inclusive.
 */
package fr.m2m.maths;

public class RangeDouble {
  /**
   * Infinite starting bounds are inverted so the first value sets both: after add(3.0) min and max
   * are 3.0.
   */
  public double rangeMin = Double.POSITIVE_INFINITY;
  public double rangeMax = Double.NEGATIVE_INFINITY;
  
  /**
   * Constructeur de la classe
   */
  public RangeDouble() {
  }

  /**
   * A NaN value is never stored, since both comparisons with NaN are false.
   */
  public void add(double value) {
    if (value < rangeMin)
      rangeMin = value;
    if (value > rangeMax)
      rangeMax = value;
  }
  
  public void add(double[] tabValue) {
    int nbVal = tabValue.length;
    for (int i = 0; i < nbVal; i++) {
      add(tabValue[i]);
    }
  }
  
  public void add(RangeDouble range) {
    if (range.rangeMin < this.rangeMin)
      this.rangeMin = range.rangeMin;
    if (range.rangeMax > this.rangeMax)
      this.rangeMax = range.rangeMax;
  }
  
  /**
   * verifie si la range donnee en parametre se superpose a cette range
   */
  public boolean intersect(RangeDouble range) {
    if (range.rangeMax >= this.rangeMin && 
        range.rangeMin <= this.rangeMax) // overlap
      return true;
    if (this.rangeMin <= range.rangeMax && 
        this.rangeMax >= range.rangeMin) // overlap	
      return true;
    return false;
  }

}
