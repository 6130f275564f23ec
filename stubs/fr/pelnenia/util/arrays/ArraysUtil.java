/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.util.arrays;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArraysUtil {
	private ArraysUtil() {
	}

	/** A new list holding the elements of the array, in order; empty for null. */
	public static <T> ArrayList<T> toArrayList(T[] array) {
		return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
	}
}
