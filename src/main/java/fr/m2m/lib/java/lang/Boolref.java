package fr.m2m.lib.java.lang;

import java.io.Serializable;

/**
 * Mutable boolean holder that lets a method hand back a value through an argument, or lets one
 * thread tell another (a stop request for example): the value is volatile.
 */
public class Boolref implements Serializable
{
    private static final long serialVersionUID = 1L;
    private volatile boolean value;
    public Boolref(boolean b)
    {
	set(b);
    }

    public void set(boolean b)
    {
	value = b;
    }

    public boolean get()
    {
	return value;
    }

    public boolean booleanValue()
    {
	return value;
    }

    /**
     * Returns a new holder, so later set calls on either copy do not affect the other.
     */
    @Override
    public Boolref clone()
    {
	Boolref b = new Boolref(value);
	return b;
    }
}
