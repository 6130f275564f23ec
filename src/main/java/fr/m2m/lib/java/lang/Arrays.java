package fr.m2m.lib.java.lang;

/**
 * Array helpers of the computations (means, widened arrays, conversions).
 */
public class Arrays {

   private Arrays() {
   }

   /**
    * Mean of the values; NaN for an empty array.
    */
   public static double getMoyenne(final float[] values) {
      double sum = 0;
      for (final float v : values) {
         sum += v;
      }
      return sum / values.length;
   }

   /**
    * A copy of the array with newLength cells: the values are kept from the start and the added
    * cells are 0, or take the last value when fillWithLast is set (and the array is not empty). A
    * shorter newLength cuts the copy.
    */
   public static int[] extend(final int[] array, final int newLength, final boolean fillWithLast) {
      final int[] r = java.util.Arrays.copyOf(array, newLength);
      if (fillWithLast && array.length > 0) {
         for (int i = array.length; i < newLength; i++) {
            r[i] = array[array.length - 1];
         }
      }
      return r;
   }

   /**
    * The values as doubles; null gives null.
    */
   public static double[] getDoubleArray(final short[] values) {
      if (values == null) {
         return null;
      }
      final double[] r = new double[values.length];
      for (int i = 0; i < values.length; i++) {
         r[i] = values[i];
      }
      return r;
   }
}
