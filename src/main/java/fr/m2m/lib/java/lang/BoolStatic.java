/*
 * Runs a supplied boolean callback once, on the first is() call, and returns that cached result on
 * every later call.
 */
package fr.m2m.lib.java.lang;

public class BoolStatic
{
    boolean computed;
    boolean result;
    IBoolStatic isCall;

    public BoolStatic(IBoolStatic f)
    {
	this.isCall = f;
    }

    public boolean is()
    {
	if (!this.computed)
	{
	    this.result = this.isCall.is();
	    this.computed = true;
	}
	return this.result;
    }

    public interface IBoolStatic
    {
	boolean is();
    }
}
