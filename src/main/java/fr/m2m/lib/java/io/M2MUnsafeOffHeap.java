/*
 * Builds Java byte and int arrays whose storage lives in memory from Unsafe.allocateMemory instead
 * of on the garbage-collected heap. checkArrayNoHeap first checks, until one run passes, that
 * addresses are 4 bytes and that array lengths and boxed values sit at the fixed header offsets
 * this class assumes; createByteArray and createIntArray run it before building a wrapper. Each
 * wrapper copies the header of a new empty array into its native block, makes a reference from the
 * block's address, writes the wanted length, and frees the block from finalize. The main, tt and
 * ttt methods exercise these offsets and print heap figures.
 */
package fr.m2m.lib.java.io;

import fr.m2m.lib.tools.ThreadTools;

import java.lang.management.ManagementFactory;
import java.lang.ref.WeakReference;

import sun.misc.Unsafe;

public class M2MUnsafeOffHeap {
    /**
     * Header offsets under the 4-byte-address layout that checkArrayNoHeap checks: mark word at 0,
     * class word at 4, array length at 8.
     */
    private static final long	offsetFieldMark		= 0;
    private static final long	offsetFieldClass	= 4;
    private static final long	offsetFieldLength	= 8;

    /**
     * A boxed primitive's value comes right after its 8-byte header; checkArrayNoHeap confirms
     * this for Byte, Integer, Long and Double.
     */
    private static final long	offsetFieldData		= 8;
    /**
     * Every overload returns the same offset; the argument only picks the overload and is never
     * read.
     */
    public static long offsetDataBase(Boolean	obj)						{			return offsetFieldData;		}
    public static long offsetDataBase(Byte 		obj)						{			return offsetFieldData;		}
    public static long offsetDataBase(Short 	obj)						{			return offsetFieldData;		}
    public static long offsetDataBase(Character	obj)						{			return offsetFieldData;		}
    public static long offsetDataBase(Integer	obj)						{			return offsetFieldData;		}
    public static long offsetDataBase(Long 		obj)						{			return offsetFieldData;		}
    public static long offsetDataBase(Float 	obj)						{			return offsetFieldData;		}
    public static long offsetDataBase(Double 	obj)						{			return offsetFieldData;		}
    /**
     * Any non-null argument is an Object, so the chain returns offsetFieldData for every non-null
     * value; only null fails every instanceof test and reaches the exception.
     */
    public static long offsetDataBaseObject(Object 	objFieldData)			{
		if(			objFieldData instanceof Boolean
				||	objFieldData instanceof Byte
				||	objFieldData instanceof Character
				||	objFieldData instanceof Short
				||	objFieldData instanceof Integer
				||	objFieldData instanceof Long
				||	objFieldData instanceof Float
				||	objFieldData instanceof Double
				||	objFieldData instanceof Object ) 	return offsetFieldData;

		throw new RuntimeException();
	}


    /**
     * Set only at the end of a run that passes every check, so later calls return at once.
     */
    private static boolean checkArrayNoHeapValided = false;
    private static void checkArrayNoHeap() {
        if(checkArrayNoHeapValided) return;

        Unsafe			unsafe	= M2mUnsafe.getUnsafeStatic();
        // All later offsets assume 4-byte addresses, so any other address size stops here with
        // RuntimeException.
        if(unsafe.addressSize() != 4) throw new RuntimeException("run only on x32");

        {
            // Two lengths per element type confirm the int at offset 8 tracks the array length and
            // is not a chance match; any mismatch means the assumed header layout is not in use.
            int len = 15;
            byte[] 	bb 	= new byte[len];

            if(unsafe.getInt(bb, offsetFieldLength) != len)	throw new RuntimeException("object off heap not supported");
        }
        {
            int len = 23;
            byte[] 	bb 	= new byte[len];
            if(unsafe.getInt(bb, offsetFieldLength) != len)	throw new RuntimeException("object off heap not supported");
        }
        {
            int len = 15;
            int[]	ii	= new int[len];
            if(unsafe.getInt(ii, offsetFieldLength) != len)	throw new RuntimeException("object off heap not supported");
        }
        {
            int len = 23;
            int[] ii = new int[len];
            if(unsafe.getInt(ii, offsetFieldLength) != len)	throw new RuntimeException("object off heap not supported");
        }

        {
            // Each boxed value must read back at offsetFieldData, e.g. an Integer holding 28 must
            // give getInt 28, which shows the field directly follows the header.
            long val = 23;
            Byte b = new Byte((byte)val);
            if(unsafe.getByte(b, offsetFieldData) != val)	throw new RuntimeException("object off heap not supported");
        }

        {
            long val = 28;
            Integer i = new Integer((int)val);
            if(unsafe.getInt(i, offsetFieldData) != val)	throw new RuntimeException("object off heap not supported");
        }

        {
            long val = 55;
            Long l = new Long(val);
            if(unsafe.getLong(l, offsetFieldData) != val)	throw new RuntimeException("object off heap not supported");
        }
        {
            long val = 99;
            Double d = new Double((double)val);
            if(unsafe.getDouble(d, offsetFieldData) != val)	throw new RuntimeException("object off heap not supported");
        }

        checkArrayNoHeapValided = true;
    }



    /**
     * Base wrapper of a native block: addrAlloc is the block start including the copied header,
     * addrArray the first element, array the reference made over the block, and sizeCase the
     * element width in bytes.
     */
    static class ArrayOffHeap {
        protected Unsafe	unsafe ;
        protected long	addrAlloc;
        protected long	addrArray;
        protected long 	sizeArray;
        protected int	lengthArray;
        protected long	sizeCase;
        protected Object array;

        public ArrayOffHeap() {
            unsafe =  M2mUnsafe.getUnsafeStatic();
        }

        /**
         * Runs when the wrapper is collected; the array reference it handed out points into freed
         * memory afterwards, so it must not outlive the wrapper.
         */
        @Override
        protected void finalize() throws Throwable {
            super.finalize();

            // Zero means no block was allocated or it was already released, so the block is not
            // freed a second time.
            if(addrAlloc == 0) return;

            // Header words are cleared before the block is released, so the reference in array no
            // longer shows a class or length.
            unsafe.putInt(array, M2MUnsafeOffHeap.offsetFieldMark,  0);
            unsafe.putInt(array, M2MUnsafeOffHeap.offsetFieldClass, 0);
            unsafe.putInt(array, M2MUnsafeOffHeap.offsetFieldLength,0);

            unsafe.freeMemory(addrAlloc);

            // Zeroing addrAlloc lets subclass finalize methods see that the block has already been
            // released.
            addrAlloc	= 0;
            addrArray 	= 0;
            sizeArray	= 0;
            sizeCase	= 0;
            array		= null;
            unsafe		= null;
        }

        public long	getAddr		() { return addrArray; }
        public long	getSize		() { return sizeArray; }
        public int	getLength	() { return lengthArray; }
    }

    static class ByteArrayOffHeap extends  ArrayOffHeap {
        protected byte[] arrayOffHeap;

        /**
         * Allocates header plus len bytes: if sizeNativeAllocObject reports 16 for the empty
         * array, len 100 gives a 116-byte block.
         */
        protected ByteArrayOffHeap(int len) {

            byte[] 	bb 	= new byte[0];
            long 	sizeSrc 	= M2mUnsafe.sizeNativeAllocObject(bb);
            long 	sizeDst		= sizeSrc + len;
            long	start		= M2mUnsafe.getAddressFromReference(bb);
            addrAlloc	= unsafe.allocateMemory(sizeDst);

            // copy the header of an empty array to the native block
            unsafe.copyMemory(start, addrAlloc, sizeSrc);


            // The native block is now reachable as a byte[] whose header came from a real empty
            // array; its length still reads 0 until the next write.
            array = M2mUnsafe.getReferenceFromAddress(addrAlloc);

            arrayOffHeap = (byte[])array;

            // Writing len into the length word makes length and the bounds checks of normal
            // indexing match the native size.
            unsafe.putInt(arrayOffHeap, offsetFieldLength, len);

            sizeCase   	= Unsafe.ARRAY_BYTE_INDEX_SCALE;
            addrArray  	= addrAlloc + Unsafe.ARRAY_BYTE_BASE_OFFSET;
            sizeArray		= len;
            // With a byte index scale of 1, lengthArray equals len.
            lengthArray	= (int)(len/sizeCase);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();

            arrayOffHeap =  null;
        }


        /**
         * Plain array indexing on the native-backed array, so a position outside 0..len-1 throws
         * ArrayIndexOutOfBoundsException; the long is narrowed to int first.
         */
        public byte		getByte	(long position) 				{ return arrayOffHeap[(int)position]; }
        public void		setByte	(long position, byte value) 	{       arrayOffHeap[(int)position] = value; }
    }


    static class IntArrayOffHeap extends ArrayOffHeap {
        protected final int[]	arrayOffHeap;

        protected IntArrayOffHeap(int len) {

            int[] 	bb 			= new int[0];
            long 	sizeSrc 	= M2mUnsafe.sizeNativeAllocObject(bb);
            // Each int takes 4 bytes, so len 10 with a 16-byte header allocates 56 bytes.
            long 	sizeDst		= sizeSrc + len*4;
            long	start		= M2mUnsafe.getAddressFromReference(bb);
            addrAlloc	= unsafe.allocateMemory(sizeDst);

            // copy the header of an empty array to the native block
            unsafe.copyMemory(start, addrAlloc, sizeSrc);


            array = M2mUnsafe.getReferenceFromAddress(addrAlloc);

            arrayOffHeap = (int[])array;

            unsafe.putInt(arrayOffHeap, offsetFieldLength, len);

            sizeCase   	= Unsafe.ARRAY_INT_INDEX_SCALE;
            addrArray  	= addrAlloc + Unsafe.ARRAY_INT_BASE_OFFSET;
            // Unlike the byte wrapper, sizeArray here counts the header bytes as well as the
            // elements.
            sizeArray		= sizeDst;
            lengthArray	= len;
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();

            if(addrAlloc == 0) return;

            unsafe.freeMemory(addrAlloc);
        }

        /**
         * position is a byte offset: multiples of 4 read element position/4 through the array,
         * e.g. 12 reads element 3, while other offsets read an unaligned int straight from
         * addrArray plus position.
         */
        public int		getInt	(long position) 				{
            if((position & 0x3L) == 0) 	return arrayOffHeap[(int)(position >> 2)];
            else						return unsafe.getInt	(addrArray + position);
        }
        public void	setInt	(long position, int value) 		{
            // Aligned offsets store into element position/4, e.g. 8 writes element 2; unaligned
            // ones write four bytes at addrArray plus position.
            if((position & 0x3L) == 0) 	arrayOffHeap[(int)position >> 2] =  value;
            else        				unsafe.putInt	(addrArray + position, value);
        }
    }

    /**
     * Runs the layout check before the first native array is built, so an unsupported layout
     * throws before any memory is allocated.
     */
    public static ByteArrayOffHeap createByteArray(int length) {
        checkArrayNoHeap();
        return new ByteArrayOffHeap(length);
    }

    public static IntArrayOffHeap createIntArray(int length) {
        checkArrayNoHeap();
        return new IntArrayOffHeap(length);
    }


    public static void main(String[] arg) {
        new M2MUnsafeOffHeap().tt();
    }

    public    M2MUnsafeOffHeap() {
    }

    /**
     * Prints heap figures, runs the check and ttt, then forces collections until both weak
     * references that ttt sets are cleared.
     */
    public void tt() {

        infoGC();
        checkArrayNoHeap();
        ttt();
        while(weakRefArrayByte.get() != null) {
            ThreadTools.runGarbageCollector();
        }
        while(weakRefCloneByte.get() != null) {
            ThreadTools.runGarbageCollector();
        }


    }

    /**
     * Collects first so the printed heap, non-heap and pending-finalization counts reflect what is
     * still reachable.
     */
    void infoGC() {
        ThreadTools.runGarbageCollector();

        System.out.print(String.format("Heap: %8d No Heap : %8d, Obj pending: %8d \n",
                ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed(),
                ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage().getUsed(),
                ManagementFactory.getMemoryMXBean().getObjectPendingFinalizationCount()));
    }

    WeakReference<byte[]> weakRefArrayByte;
    WeakReference<byte[]> weakRefCloneByte;
    /**
     * Exercise: builds sample arrays and a shallow copy, reads arrays through Unsafe at raw
     * offsets, and leaves weak references for tt to watch.
     */
    public void ttt() {


        infoGC();


        Unsafe unsafe = M2mUnsafe.getUnsafeStatic();
        try {
            Object oo = unsafe.allocateInstance(Object.class);
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        infoGC();

        byte[] 		arrayByte 	= new byte[80];
        int[] 		arrayInt 	= new int[40];
        long[]		arrayLong 	= new long[20];
        // Bytes hold 0..79 and the long array 0..19, each element equal to its index.
        for(int c=0; c < arrayByte.length; c++)	arrayByte[c] = (byte)(c);
        for(int c=0; c < arrayLong.length; c++)	arrayLong[c] = (byte)(c)+0x0;


        long addrArrayByte 				= M2mUnsafe.getAddressFromReference(arrayByte);
        long addrArrayLong 				= M2mUnsafe.getAddressFromReference(arrayLong);
        infoGC();



        byte[] cloneByte = (byte[])M2mUnsafe.shallowCopy(arrayByte);
        infoGC();

        long addrCloneByte= M2mUnsafe.getAddressFromReference(cloneByte);


        long byteArrayOffset 	= unsafe.arrayBaseOffset(byte[].class);
        long intArrayOffset 	= unsafe.arrayBaseOffset(int[].class);
        long longArrayOffset 	= unsafe.arrayBaseOffset(long[].class);
        long doubleArrayOffset 	= unsafe.arrayBaseOffset(double[].class);


        // On a byte[] offsetFieldData equals offsetFieldLength, so this write sets the clone's
        // length word to 0x16, i.e. 22.
        unsafe.getInt (cloneByte, offsetFieldData);
        unsafe.putInt (cloneByte, offsetFieldData, 0x16);

        // These offsets are raw byte offsets from the object start, not indices, so the reads for
        // small i overlap the header.
        for(long i=0; i < 10; i++)	arrayInt[(int)i] = unsafe.getInt(arrayByte, 	i);
        for(long i=0; i < 10; i++)	arrayInt[(int)i] = unsafe.getInt(arrayLong, i);

        infoGC();
        // Weak references let tt tell when both arrays have become unreachable after ttt returns.
        weakRefArrayByte 	= new WeakReference <byte[]>(arrayByte);
        weakRefCloneByte 	= new WeakReference <byte[]>(cloneByte);

        infoGC();
    }
}
