/*
 * Mutable, serializable holder for a single long, so one value can be shared and updated through a
 * reference.
 */
package fr.m2m.lib.java.lang;

import java.io.Serializable;

public class Longref implements Serializable
{
    private static final long serialVersionUID = 1L;
    private long value;
    public Longref(long b)
    {
	set(b);
    }

    public void set(long b)
    {
	value = b;
    }

    public long get()
    {
	return value;
    }

    public long longValue()
    {
	return value;
    }

    /**
     * Returns a new holder with the current value; later set calls on either one do not affect the
     * other.
     */
    @Override
    public Longref clone()
    {
	Longref l = new Longref(value);
	return l;
    }
}
