/*
 * Tags normal lines with [Info] on standard output, and errors with [Error] on standard error; an
 * exception prints its message line before the stack trace.
 */
package fr.m2m.lib.java.util;

public class OuptputFormatTreeConsolePrefix extends OuptutFormatTree
{
    @Override
    public void output(String txt)
    {
        System.out.println("[Info] " + txt);
    }

    @Override
    public void outputError(String txt)
    {
        System.err.println("[Error] " + txt);
    }

    @Override
    public void outputException(Exception e)
    {
        System.err.println("[Error] " + e.getMessage());
        e.printStackTrace(System.err);
    }
}
