/*
 * Growable int list stored as a chain of blocks. add writes into the current block and, once it is
 * full, links a new block sized by getNewBlocLength that starts where the previous one ends. get
 * finds the block through getBloc and subtracts that block's start index. toArray merges the chain
 * into one exactly sized block and makes it the only block.
 */
package fr.m2m.lib.java.util;

public class MArrayBlockListInteger extends MArrayBlockListNatif<MArrayBlockListInteger.BlocInteger>
{
	
	
	protected static class BlocInteger extends MArrayBlockNatif
	{
		@Override
		public int getNativeSizeCell() { return Integer.BYTES; }
		
		private final int[] array;
		
		private BlocInteger(int index,int len)
		{
			super(index,len);
			
			array = new int[len];
		}
	}
	
	
	private BlocInteger currentBloc;
	
	
	public MArrayBlockListInteger(int capacity,double ratio)
	{
		super(ratio);
		
		// Capacities below 10 are raised to 10.
		if(capacity < 10)
			capacity = 10;
		
		setFirstBloc(currentBloc = new BlocInteger(0,capacity));
	}
	public MArrayBlockListInteger() { this(10,0.25); }
	
	
	public int get(int index)
	{
		BlocInteger bloc = getBloc(index);
		
		if(bloc == null)
			return -1;
		
		// getBloc returns null outside 0..length-1, which gives -1 above; otherwise this is the
		// offset inside the block, e.g. index 13 in the block starting at 10 gives 3.
		int i = index - bloc.index;
		
		return bloc.array[i];
	}
	
	public void add(int v)
	{
		// Example with the defaults: capacity 10, length 10 gives i 10, so a block starting at 10
		// is added with max((int)(10*0.25), 10) = 10 cells, and i becomes 0.
		int i = length - currentBloc.index;
		
		if(i >= currentBloc.array.length)
		{
			int len = getNewBlocLength();
			
			BlocInteger bloc = new BlocInteger(currentBloc.index+currentBloc.array.length,len);
			
			currentBloc = setCurrentBloc(bloc);
			
			i = length - currentBloc.index;
		}
		
		currentBloc.array[i] = v;
		
		length++;
	}
	
	public int[] toArray()
	{
		BlocInteger bloc = getFirstBloc();
		
		// A single block that is exactly full already is the result, so its internal array is
		// returned without a copy.
		if(bloc.nextBloc == null && bloc.array.length == length)
			return bloc.array;
		
		BlocInteger newBloc = new BlocInteger(0,length);
		
		int i = 0;
		
		while(bloc != null)
		{
			int len = bloc.array.length;
			
			// Copies only the filled part of the last block, e.g. blocks of 10 and 10 holding 13
			// ints copy 10 and then 3.
			if(length-i < len)
				len = length-i;
			
			
			for(int r=0;r < len;r++)
				newBloc.array[i++] = bloc.array[r];
			
			bloc = (BlocInteger)bloc.nextBloc;
		}
		
		// The merged block is exactly full, so the next add starts a fresh block after it.
		setFirstBloc(currentBloc = newBloc);
		
		return newBloc.array;
	}
	
	@Override
	public void concatenated() { toArray(); }
}
