/*
 * Base for a list held as a linked chain of native blocks. It tracks the element count, the first
 * and current blocks, and a growth policy that is either a ratio of the current length (0.01 to
 * 2.0) or a fixed block size. getBloc walks the chain to locate an index, and getNativeSize
 * multiplies total block capacity by the cell byte size.
 */
package fr.m2m.lib.java.util;

public abstract class MArrayBlockListNatif<T extends MArrayBlockNatif>
{
	protected int length;
	
	private T firstBloc;
	private T currentBloc;
	
	private final double ratioNewAlloc;
	private final int sizeNewAlloc;
	
	
	public abstract void concatenated();
	
	
	public MArrayBlockListNatif(double ratioNewAlloc)
	{
		// Ratios outside 0.01..2.0 throw a RuntimeException with no message.
		if(ratioNewAlloc < 0.01)
			throw new RuntimeException();
		if(ratioNewAlloc > 2.0)
			throw new RuntimeException();
		
		this.ratioNewAlloc = ratioNewAlloc;
		sizeNewAlloc = 0;
	}
	public MArrayBlockListNatif(int sizeNewAlloc)
	{
		if(sizeNewAlloc < 1)
			throw new RuntimeException();
		
		ratioNewAlloc = 0;
		this.sizeNewAlloc = sizeNewAlloc;
	}
	
	public MArrayBlockListNatif() { this(0.25); }
	
	
	protected int getNewBlocLength()
	{
		if(sizeNewAlloc > 0)
			return sizeNewAlloc;
		
		// Example: length 100 at ratio 0.25 gives 25; length 20 gives 5, which is raised to 10.
		int len = (int)(length*ratioNewAlloc);
		
		if(len < 10)
			len = 10;
		
		return len;
	}
	
	
	public int getLength() { return length; }
	
	/**
	 * Resets both first and current block, dropping any earlier chain; length is left unchanged.
	 */
	public T setFirstBloc(T bloc) { return firstBloc = currentBloc = bloc; }
	
	/**
	 * Requires a current block, so setFirstBloc must have run first.
	 */
	public T setCurrentBloc(T bloc)
	{
		currentBloc.nextBloc = bloc;
		
		return currentBloc = bloc;
	}
	
	public T getFirstBloc() { return firstBloc; }
	
	public T getCurrentBloc() { return currentBloc; }
	
	@SuppressWarnings("unchecked")
	public int getNativeSize()
	{
		if(firstBloc == null)
			return 0;
		
		int len = 0;
		
		T bloc = firstBloc;
		
		// Sums block capacities, not filled cells: blocks of 10 and 10 holding 13 ints give 20 * 4
		// = 80 bytes.
		do{ len += bloc.length; } while((bloc = (T)bloc.nextBloc) != null);
		
		len *= firstBloc.getNativeSizeCell();
		
		return len;
	}
	
	@SuppressWarnings("unchecked")
	protected T getBloc(int index)
	{
		if(index < 0 || index >= length)
			return null;
		
		if(firstBloc == null)
			return null;
		
		T bloc = firstBloc;
		
		do
		{
			// Example: index 13 with blocks of 10 and 10 fails the first test, becomes 3, and
			// matches the second block.
			if(index < bloc.length)
				return bloc;
			
			index -= bloc.length;
			
		} while((bloc = (T)bloc.nextBloc) != null);
		
		return null;
	}
}
