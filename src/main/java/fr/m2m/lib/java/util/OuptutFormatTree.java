/*
 * Base for console writers that print labelled values as indented tree lines. Subclasses decide
 * where output, outputError and outputException send their text. beginNode and endNode must be
 * called in pairs to indent and unindent. Each putString pads the label to labelSize, appends the
 * value and unit, wraps the result in the line prefix and suffix, and passes it to output.
 */
package fr.m2m.lib.java.util;

import java.util.Locale;

public abstract class OuptutFormatTree implements IOutputFormatConsole
{
	public String prefixByLine = "";
	public String suffixByLine = "";
	public String prefixByNode = " ";
	public int    labelSize = 32;
    public String integerFormat = "%4d    ";
    public String floatFormat = "%8.3f ";
	
	public OuptutFormatTree()
	{
	}
	
	@Override
    public abstract void output(String txt);
    @Override
    public abstract void outputError(String txt);
    @Override
    public abstract void outputException(Exception e);
    
    public void reset()
    {
    }
	
	/**
	 * Each level adds one prefixByNode and shrinks the label width by one, so with the default
	 * single space the values stay in the same column: two levels give the prefix "  " and labels
	 * padded to 30.
	 */
	public void beginNode()
	{
		this.labelSize--;
		this.prefixByLine = this.prefixByNode + this.prefixByLine;
	}
	
	public void endNode()
	{
		this.labelSize++;
		// replaceFirst removes one copy of prefixByNode, which it reads as a regular expression.
		this.prefixByLine = this.prefixByLine.replaceFirst(this.prefixByNode, "");
	}
	
	public String labelFormat()
	{
		return "%-" + this.labelSize + "s";
	}
    
    @Override
    public void putString(String txt, String value, String unit)
    {
    	txt = String.format(Locale.US, labelFormat(), txt);
    	txt = this.prefixByLine + txt + value + unit + this.suffixByLine;
        this.output(txt);
    }
    
    @Override
    public void putString(String txt, boolean value, String unit)
    {
    	txt = String.format(Locale.US, labelFormat(), txt);
    	txt = this.prefixByLine + txt + value + unit + this.suffixByLine;
        this.output(txt);
    }
    
    @Override
    public void putString(String txt, int value, String unit)
    {
    	txt = String.format(Locale.US, labelFormat(), txt);
        txt = this.prefixByLine + txt + String.format(integerFormat, value) + unit + this.suffixByLine;
        this.output(txt);
    }
    
    @Override
    public void putString(String txt, double value, String unit)
    {
    	txt = String.format(Locale.US, labelFormat(), txt);
        txt = this.prefixByLine + txt + String.format(floatFormat, value) + unit + this.suffixByLine;
        this.output(txt);
    }
    
    @Override
    public void putException(String error, Exception e)
    {
    	this.outputError(error);
    	this.outputException(e);
    }	
}
