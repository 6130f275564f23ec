/*
 * Sends normal lines to standard output, and errors and stack traces to standard error.
 */
package fr.m2m.lib.java.util;

public class OuptputFormatTreeConsole extends OuptutFormatTree
{
    @Override
    public void output(String txt)
    {
        System.out.println(txt);
    }

    @Override
    public void outputError(String txt)
    {
        System.err.println(txt);
    }

    @Override
    public void outputException(Exception e)
    {
        e.printStackTrace(System.err);
    }
}
