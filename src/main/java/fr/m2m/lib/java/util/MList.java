package fr.m2m.lib.java.util;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * List of elements of one class, which gives its content as an array of that class.
 */
public class MList<T> implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** class of the elements, used to build the arrays; may be null, then arrays are Object[] */
	private final Class<T> classElement;

	private final ArrayList<T> list = new ArrayList<T>();

	public MList(Class<T> classElement)
	{
		this.classElement = classElement;
	}

	public void add(T element)
	{
		list.add(element);
	}

	/**
	 * Removes the first occurrence; false when the element is not in the list.
	 */
	public boolean remove(T element)
	{
		return list.remove(element);
	}

	protected T get(int index)
	{
		return list.get(index);
	}

	/**
	 * A copy of the content: changing the list afterwards does not change the array.
	 */
	@SuppressWarnings("unchecked")
	public T[] getArray()
	{
		Class<?> c = (classElement != null) ? classElement : Object.class;
		T[] array = (T[]) Array.newInstance(c, list.size());
		return list.toArray(array);
	}
}
