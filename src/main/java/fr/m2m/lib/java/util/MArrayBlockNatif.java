/*
 * Base block recording its start index in the whole list, its capacity, its link to the next
 * block, and, through subclasses, the byte size of one cell.
 */
package fr.m2m.lib.java.util;

public abstract class MArrayBlockNatif
{
	public abstract int getNativeSizeCell();
	
	
	protected final int index;
	protected final int length;
	
	protected MArrayBlockNatif nextBloc;
	
	
	protected MArrayBlockNatif(int index,int len)
	{
		this.index = index;
		length = len;
	}
	
	public int getBlocLength() { return length; }
}
