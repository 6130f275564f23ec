/*
 * Holds the two index converters, logical-to-physical and physical-to-logical, that a scanning
 * entry uses, and serves as its serializable container. The inner PropertysList builds elements by
 * reflection through a public constructor that takes one Integer. It passes a running counter, so
 * successive elements get 0, 1, 2 and so on.
 */
package fr.m2m.lib.electronicscanningut;

import fr.m2m.lib.electronicindexerut.ConverterLogicalToPhysical;
import fr.m2m.lib.electronicindexerut.ConverterPhysicalToLogical;
import fr.m2m.lib.java.util.MList;
import fr.m2m.lib.tools.monitordebug.MonitorDebug;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ElectronicScanningPropertysContainer implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public static final transient int UNDEFINED = -1;
	
	/** Debug.*/
	public static final transient MonitorDebug debug = MonitorDebug.getInstanceMonitor("TreeDataAccess");

	/**
	 * Both converters are set from within the package; ElectronicScanningPropertysMulti2000 reads
	 * converterLogicalToPhysical directly through the container.
	 */
	protected ConverterPhysicalToLogical converterPhysicalToLogical;
	protected ConverterLogicalToPhysical converterLogicalToPhysical;

	
	protected class PropertysList<T> extends MList <T> implements Serializable{
		
		private static final long serialVersionUID = -4666085764721352640L;
		
		/** La classe destinée. */
		private final Class<T> classBase;
		
		/**
		 * Number handed to the next created element; it rises by one only after a construction
		 * succeeds.
		 */
		int counter;

		/** Sans parametre. */
		public PropertysList() {
			super((Class<T>) null);
			this.classBase = null;
		}

		/**
		 * par défaut.
		 * @param classBase la classe destinée
		 */
		protected PropertysList(Class<T> classBase) {
			super(classBase);
			this.classBase = classBase;
		}

		protected T create() {
			// getConstructors returns public constructors only, so a non-public Integer
			// constructor is never considered.
			Constructor<?>[] cca = classBase.getConstructors();
			T o = null;

			for (Constructor<?> cc : cca) {
				/* IMPORTANT : on ne conserve que les constructeurs valides,
				 * càd à un argument de type Integer. */
				if (cc.getParameterTypes().length == 1
					&& cc.getParameterTypes()[0] == Integer.class) {
					try {
						// The counter is boxed to Integer, so the argument matches the selected
						// constructor's signature.
						o = (T) cc.newInstance((Integer) counter);
					} catch (IllegalArgumentException e) {
						// Each reflective failure is rethrown unchecked, and the counter is then
						// left unchanged.
						throw new RuntimeException(e);
					} catch (InstantiationException e) {
						throw new RuntimeException(e);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e);
					}

					counter++;
					return o;
				}
			}

			// Reached when no public one-Integer constructor exists, including when the class has
			// no public constructors at all.
			throw new RuntimeException("no constructor valid");
		}

		/** Relaxe le visibilité. */
		@Override
		public T get(int index) {
			return super.get(index);
		}
	}

	public ConverterLogicalToPhysical getConverterLogicalToPhysical() {
		return converterLogicalToPhysical;
	}

	public ConverterPhysicalToLogical getConverterPhysicalToLogical() {
		return converterPhysicalToLogical;
	}
}
