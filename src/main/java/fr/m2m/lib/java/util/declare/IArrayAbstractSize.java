/*
 * Defines the size and capacity contract shared by every array interface in this package. Each
 * implementation reports its element class and one of four kinds. A kind combines absolute or
 * rolling with fixed or expandable, and each capacity getter gives the capacity for one kind.
 */
package fr.m2m.lib.java.util.declare;

public interface IArrayAbstractSize<T> {

	Class<T> getClassInArray();

	public TypeArrayAbstractSize getTypeArrayAbstractSize();

	public enum TypeArrayAbstractSize {
		EArrayAbsolute, EArrayAbsoluteExpandable, EArrayRolling, EArrayRollingExpandable;

		/**
		 * True for both absolute kinds, whether or not they expand.
		 */
		public boolean isAbsolute() {
			return (this == EArrayAbsolute || this == EArrayAbsoluteExpandable);
		}

		/**
		 * True for the two expandable kinds, whether absolute or rolling.
		 */
		public boolean isExpandable() {
			return (this == EArrayAbsoluteExpandable || this == EArrayRollingExpandable);
		}
	}

	void clear();

	long getLengthUsed();

	long getLengthFree();

	long getLengthFree(long lengthBigger);


	long getCapacityAbsolute();


	long getCapacityAbsoluteExpandable();


	long getCapacityRolling();


	long getCapacityRollingExpandable();

}
