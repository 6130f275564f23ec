package fr.m2m.lib.java.util;

/**
 * MList whose methods all lock the list, so that one thread may walk a getArray copy while others
 * add or remove elements.
 */
public class MListSynchronized<T> extends MList<T>
{
	private static final long serialVersionUID = 1L;

	public MListSynchronized(Class<T> classElement)
	{
		super(classElement);
	}

	@Override
	public synchronized void add(T element)
	{
		super.add(element);
	}

	@Override
	public synchronized boolean remove(T element)
	{
		return super.remove(element);
	}

	@Override
	protected synchronized T get(int index)
	{
		return super.get(index);
	}

	@Override
	public synchronized T[] getArray()
	{
		return super.getArray();
	}
}
