package fr.m2m.lib.java.io;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import sun.misc.Unsafe;

/**
 * Access to sun.misc.Unsafe and the memory layout of the objects it reads and writes: base offset
 * and element size of arrays, size of the native values, field offsets and raw addresses of
 * objects.
 */
public class M2mUnsafe
{
	private static final Unsafe unsafe = loadUnsafe();

	/**
	 * Thrown by the memory areas when a position or a size falls outside the area.
	 */
	public static class MIndexOutOfBoundsException extends IndexOutOfBoundsException
	{
		private static final long serialVersionUID = 1L;

		public MIndexOutOfBoundsException()
		{
			super();
		}

		public MIndexOutOfBoundsException(String message)
		{
			super(message);
		}
	}

	private M2mUnsafe()
	{
	}

	private static Unsafe loadUnsafe()
	{
		try
		{
			Field f = Unsafe.class.getDeclaredField("theUnsafe");
			f.setAccessible(true);
			return (Unsafe) f.get(null);
		}
		catch (Exception e)
		{
			throw new RuntimeException("sun.misc.Unsafe not available", e);
		}
	}

	public static Unsafe getUnsafeStatic()
	{
		return unsafe;
	}

	// ===============================================================================================================
	// #region arrays
	// ===============================================================================================================

	public static long offsetArrayBase(boolean[] obj)	{ return Unsafe.ARRAY_BOOLEAN_BASE_OFFSET; }
	public static long offsetArrayBase(byte[] obj)		{ return Unsafe.ARRAY_BYTE_BASE_OFFSET; }
	public static long offsetArrayBase(char[] obj)		{ return Unsafe.ARRAY_CHAR_BASE_OFFSET; }
	public static long offsetArrayBase(short[] obj)		{ return Unsafe.ARRAY_SHORT_BASE_OFFSET; }
	public static long offsetArrayBase(int[] obj)		{ return Unsafe.ARRAY_INT_BASE_OFFSET; }
	public static long offsetArrayBase(long[] obj)		{ return Unsafe.ARRAY_LONG_BASE_OFFSET; }
	public static long offsetArrayBase(float[] obj)		{ return Unsafe.ARRAY_FLOAT_BASE_OFFSET; }
	public static long offsetArrayBase(double[] obj)	{ return Unsafe.ARRAY_DOUBLE_BASE_OFFSET; }

	public static long sizeArrayScale(boolean[] obj)	{ return Unsafe.ARRAY_BOOLEAN_INDEX_SCALE; }
	public static long sizeArrayScale(byte[] obj)		{ return Unsafe.ARRAY_BYTE_INDEX_SCALE; }
	public static long sizeArrayScale(char[] obj)		{ return Unsafe.ARRAY_CHAR_INDEX_SCALE; }
	public static long sizeArrayScale(short[] obj)		{ return Unsafe.ARRAY_SHORT_INDEX_SCALE; }
	public static long sizeArrayScale(int[] obj)		{ return Unsafe.ARRAY_INT_INDEX_SCALE; }
	public static long sizeArrayScale(long[] obj)		{ return Unsafe.ARRAY_LONG_INDEX_SCALE; }
	public static long sizeArrayScale(float[] obj)		{ return Unsafe.ARRAY_FLOAT_INDEX_SCALE; }
	public static long sizeArrayScale(double[] obj)		{ return Unsafe.ARRAY_DOUBLE_INDEX_SCALE; }

	private static Class<?> checkArray(Object obj)
	{
		if (obj == null)
			throw new RuntimeException("obj is null");
		Class<?> c = obj.getClass();
		if (!c.isArray())
			throw new IllegalArgumentException("not an array : " + c.getName());
		return c;
	}

	/**
	 * Offset of the first element of any array (primitive or object).
	 */
	public static long offsetArrayBaseObject(Object obj)
	{
		return unsafe.arrayBaseOffset(checkArray(obj));
	}

	/**
	 * Bytes per element of any array (primitive or object).
	 */
	public static long sizeArrayScaleObject(Object obj)
	{
		return unsafe.arrayIndexScale(checkArray(obj));
	}

	/**
	 * Number of elements of any array.
	 */
	public static int lengthArrayObject(Object obj)
	{
		checkArray(obj);
		return Array.getLength(obj);
	}

	// ===============================================================================================================
	// #region native values
	// ===============================================================================================================

	public static long sizeNativeData(Boolean obj)		{ return 1; }
	public static long sizeNativeData(Byte obj)			{ return Byte.BYTES; }
	public static long sizeNativeData(Character obj)	{ return Character.BYTES; }
	public static long sizeNativeData(Short obj)		{ return Short.BYTES; }
	public static long sizeNativeData(Integer obj)		{ return Integer.BYTES; }
	public static long sizeNativeData(Long obj)			{ return Long.BYTES; }
	public static long sizeNativeData(Float obj)		{ return Float.BYTES; }
	public static long sizeNativeData(Double obj)		{ return Double.BYTES; }

	/**
	 * Size of the value as stored in a field: the size of the primitive for a boxed value, the
	 * size of a reference for any other object (or null).
	 */
	public static long sizeNativeDataObject(Object obj)
	{
		if (obj instanceof Boolean)		return sizeNativeData((Boolean) obj);
		if (obj instanceof Byte)		return sizeNativeData((Byte) obj);
		if (obj instanceof Character)	return sizeNativeData((Character) obj);
		if (obj instanceof Short)		return sizeNativeData((Short) obj);
		if (obj instanceof Integer)		return sizeNativeData((Integer) obj);
		if (obj instanceof Long)		return sizeNativeData((Long) obj);
		if (obj instanceof Float)		return sizeNativeData((Float) obj);
		if (obj instanceof Double)		return sizeNativeData((Double) obj);
		return unsafe.arrayIndexScale(Object[].class);
	}

	/**
	 * Offset of the instance field named name, searched in the class of obj then in its parents.
	 */
	public static long findFieldOffset(Object obj, String name)
	{
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass())
		{
			for (Field f : c.getDeclaredFields())
			{
				if (!Modifier.isStatic(f.getModifiers()) && f.getName().equals(name))
					return unsafe.objectFieldOffset(f);
			}
		}
		throw new RuntimeException("field not found : " + name + " in " + obj.getClass().getName());
	}

	// ===============================================================================================================
	// #region objects and addresses
	// ===============================================================================================================

	private static long alignObject(long size)
	{
		// objects are aligned on 8 bytes in the heap
		return (size + 7) & ~7L;
	}

	/**
	 * Bytes taken in the heap by the object itself (header, fields or elements), not by the
	 * objects it refers to.
	 */
	public static long sizeNativeAllocObject(Object obj)
	{
		Class<?> c = obj.getClass();
		if (c.isArray())
			return alignObject(unsafe.arrayBaseOffset(c) + (long) unsafe.arrayIndexScale(c) * Array.getLength(obj));

		// the header ends where the first field may start: the offset of a field of a class
		// holding one int
		long end = unsafe.objectFieldOffset(getField(HeaderProbe.class, "value"));
		for (; c != null; c = c.getSuperclass())
		{
			for (Field f : c.getDeclaredFields())
			{
				if (Modifier.isStatic(f.getModifiers()))
					continue;
				long fieldEnd = unsafe.objectFieldOffset(f) + sizeField(f.getType());
				if (fieldEnd > end)
					end = fieldEnd;
			}
		}
		return alignObject(end);
	}

	private static class HeaderProbe
	{
		@SuppressWarnings("unused")
		int value;
	}

	private static Field getField(Class<?> c, String name)
	{
		try
		{
			return c.getDeclaredField(name);
		}
		catch (NoSuchFieldException e)
		{
			throw new RuntimeException(e);
		}
	}

	private static long sizeField(Class<?> type)
	{
		if (type == boolean.class || type == byte.class)	return 1;
		if (type == char.class || type == short.class)		return 2;
		if (type == int.class || type == float.class)		return 4;
		if (type == long.class || type == double.class)		return 8;
		return unsafe.arrayIndexScale(Object[].class);
	}

	/**
	 * Number of bits the reference is shifted by when references are compressed: the object
	 * alignment is 8 bytes.
	 */
	private static final int COMPRESSED_SHIFT = 3;

	private static boolean isReferenceCompressed()
	{
		return unsafe.arrayIndexScale(Object[].class) == 4 && unsafe.addressSize() == 8;
	}

	/**
	 * Address of the object in memory at the time of the call; the collector may move the object
	 * afterwards.
	 */
	public static long getAddressFromReference(Object obj)
	{
		Object[] holder = new Object[] { obj };
		long base = unsafe.arrayBaseOffset(Object[].class);
		if (unsafe.arrayIndexScale(Object[].class) == 8)
			return unsafe.getLong(holder, base);
		long ref = unsafe.getInt(holder, base) & 0xFFFFFFFFL;
		return isReferenceCompressed() ? (ref << COMPRESSED_SHIFT) : ref;
	}

	/**
	 * The object found at the address; the address must be the start of a well-formed object.
	 */
	public static Object getReferenceFromAddress(long address)
	{
		Object[] holder = new Object[1];
		long base = unsafe.arrayBaseOffset(Object[].class);
		if (unsafe.arrayIndexScale(Object[].class) == 8)
			unsafe.putLong(holder, base, address);
		else
			unsafe.putInt(holder, base, (int) (isReferenceCompressed() ? (address >>> COMPRESSED_SHIFT) : address));
		return holder[0];
	}

	/**
	 * A new object of the same class holding the same values (the objects it refers to are
	 * shared, not copied).
	 */
	public static Object shallowCopy(Object obj)
	{
		Class<?> c = obj.getClass();
		if (c.isArray())
		{
			int len = Array.getLength(obj);
			Object copy = Array.newInstance(c.getComponentType(), len);
			System.arraycopy(obj, 0, copy, 0, len);
			return copy;
		}
		Object copy;
		try
		{
			copy = unsafe.allocateInstance(c);
		}
		catch (InstantiationException e)
		{
			throw new RuntimeException(e);
		}
		for (; c != null; c = c.getSuperclass())
		{
			for (Field f : c.getDeclaredFields())
			{
				if (Modifier.isStatic(f.getModifiers()))
					continue;
				long offset = unsafe.objectFieldOffset(f);
				Class<?> t = f.getType();
				if (t == boolean.class)		unsafe.putBoolean(copy, offset, unsafe.getBoolean(obj, offset));
				else if (t == byte.class)	unsafe.putByte(copy, offset, unsafe.getByte(obj, offset));
				else if (t == char.class)	unsafe.putChar(copy, offset, unsafe.getChar(obj, offset));
				else if (t == short.class)	unsafe.putShort(copy, offset, unsafe.getShort(obj, offset));
				else if (t == int.class)	unsafe.putInt(copy, offset, unsafe.getInt(obj, offset));
				else if (t == long.class)	unsafe.putLong(copy, offset, unsafe.getLong(obj, offset));
				else if (t == float.class)	unsafe.putFloat(copy, offset, unsafe.getFloat(obj, offset));
				else if (t == double.class)	unsafe.putDouble(copy, offset, unsafe.getDouble(obj, offset));
				else						unsafe.putObject(copy, offset, unsafe.getObject(obj, offset));
			}
		}
		return copy;
	}
}
