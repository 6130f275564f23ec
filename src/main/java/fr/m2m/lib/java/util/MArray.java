/*
 * Fixed-length array of generic values backed by Object[]. get casts without checking, so a caller
 * must read with the type it stored; length always equals tab.length.
 */
package fr.m2m.lib.java.util;

public class MArray<V>
{
	public final Object[] tab;
	
	
	public final int length;
	
	
	public MArray(int len)
	{
		tab = new Object[len];
		
		length = len;
	}
	
	public void set(int i,V value) { tab[i] = value; }
	
	@SuppressWarnings("unchecked")
	public V get(int i) { return (V)tab[i]; }
	
	public int length() { return tab.length; }
}
