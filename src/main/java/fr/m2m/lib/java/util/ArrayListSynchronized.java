/*
 * ArrayList whose add, remove, size, clear, clone and cloneAndClear run under one monitor, either
 * the list itself or a lock object supplied by the caller; the other inherited methods take no
 * lock.
 */
package fr.m2m.lib.java.util;

import java.util.ArrayList;

public class ArrayListSynchronized<T> extends ArrayList<T>
{
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * A caller-supplied object lets several lists, or outside code, share one monitor.
	 */
	private final Object locker;
	
	
	public ArrayListSynchronized() { locker=this; }
	
	public ArrayListSynchronized(Object locker)
	{
		this.locker = locker;
	}
	
	@Override
	public boolean add(T e) { synchronized(locker) { return super.add(e); } }
	
	@Override
	public boolean remove(Object o) { synchronized(locker) { return super.remove(o); } }
	
	@Override
	public int size() { synchronized(locker) { return super.size(); } }
	
	@Override
	public void clear() { synchronized(locker) { super.clear(); } }
	
	@Override
	public Object[] toArray() { return super.toArray(); }
	
	@SuppressWarnings("unchecked")
	@Override
	public ArrayList<T> clone()
	{
		synchronized(locker)
		{ return (ArrayList<T>) super.clone(); }
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<T> cloneAndClear()
	{
		synchronized(locker)
		{
			ArrayList<T> c = (ArrayList<T>) super.clone();
			
			clear();
			
			return c;
		}
	}
}
