package fr.ralbetor.jdll;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferUtil {

	/**
	 * Class initialization calls CPtr.loadJDll() once, before any native method of this class can
	 * be called.
	 */
	static
	{
		CPtr.loadJDll();
	}
	
	private ByteBufferUtil()
	{
		//constructeur prive
	}
	
	/**
	 * copie des donnees d'un byte buffer (source) vers un tableau (destination)
	 * 
	 * @param dstArray : tableau de destination ,ca peux etre byte[], short[], int[], long[], float[], double[]
	 * @param offset : indice de la position dans dstArray ou il faut commencer la copie
	 * @param length : nombre d'element a copier dans dstArray
	 * @param srcArray : buffer source
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */
	public static void get(Object dstArray, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		// Direct buffer and native order are checked before dispatch. A null array matches no type
		// and ends in "type non supporté".
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (!srcArray.order().equals(ByteOrder.nativeOrder()))
		{
			throw new IllegalArgumentException("Le buffer source doit être natif");
		}
		if (dstArray instanceof short[])
		{
			short[] tabS = (short[]) dstArray;
			get(tabS, offset, length,srcArray, srcOffset);
		}
		else if (dstArray instanceof byte[])
		{
			byte[] tabS = (byte[]) dstArray;
			get(tabS, offset, length,srcArray, srcOffset);
		}
		else if (dstArray instanceof int[])
		{
			int[] tabS = (int[]) dstArray;
			get(tabS, offset, length,srcArray, srcOffset);
		}
		else if (dstArray instanceof long[])
		{
			long[] tabS = (long[]) dstArray;
			get(tabS, offset, length,srcArray, srcOffset);
		}
		else if (dstArray instanceof float[])
		{
			float[] tabS = (float[]) dstArray;
			get(tabS, offset, length,srcArray, srcOffset);
		}
		else if (dstArray instanceof double[])
		{
			double[] tabS = (double[]) dstArray;
			get(tabS, offset, length,srcArray, srcOffset);
		}
		else
		{
			throw new IllegalArgumentException("type non supporté");
		}

	}
	
	/**
	 * copy src from direct buffer
	 * 
	 * @param srcArray : ByteBuffer direct
	 * @param srcOffset : offset (bytes)
	 * @param length : nombre de bytes copie
	 * @param dstArray : ByteBuffer direct de destination
	 * @param destOffset : offset (byte)
	 */
	public static native void copyByteBuffer(ByteBuffer srcArray, int srcOffset, int length,ByteBuffer dstArray, int destOffset);
	
	/**
	 * remplir un byteBuffer de valeur
	 * 
	 * @param dest : byteBuffer direct a remplir avec value
	 * @param offsetDest : offset (byte)
	 * @param length : longueur a remplir (bytes)
	 * @param value : valeur du byte de remplissage
	 */
	public static void fill(ByteBuffer dest,int offsetDest,int length,byte value)
	{
		// Unlike the copies, fill does not wrap: the whole range must fit between offsetDest and
		// capacity.
		if(dest==null || dest.capacity()-offsetDest<length)
		{
			throw new IllegalArgumentException("Le buffer est mal dimensionné");
		}
		if (!dest.isDirect())
		{
			throw new IllegalArgumentException("Le buffer doit être direct");
		}
		// The fill byte is widened to int, with sign extension, so (byte)0xFF arrives as -1.
		fillBuffer(dest, offsetDest, length, value);
	}
	
	private static native void fillBuffer(ByteBuffer dest,int offsetDest,int length,int value);

	/**
	 * copie des donnees d'un buffer (source) vers un tableau de bytes (destination)
	 * 
	 * @param dst : tableau de byte de destination
	 * @param offset : indice de la position dans dst ou il faut commencer la copie
	 * @param length : nombre d'element a copier dans dst
	 * @param srcArray : buffer source
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */
	public static void get(byte[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		
		// The buffer is a ring. An offset at or past capacity is reduced once, so capacity 100
		// with offset 100 gives 0.
		final int srcCapacity=srcArray.capacity();
		if(srcOffset>=srcCapacity)
		{
			srcOffset-=srcCapacity;
		}
		
		int sizeDispo = srcCapacity - srcOffset;
		// The range crosses the end and is copied in two parts: up to the end, then from 0.
		// Example: capacity 100, srcOffset 90, length 30 copies 10 bytes from 90 and 20 from 0
		// into dst at offset+10. Only one wrap is made, so length is expected to stay within
		// capacity.
		if (length > sizeDispo)
		{
			int tailleTmp = sizeDispo;
			if (tailleTmp > 0)
			{
				getByte(dst, offset, tailleTmp,srcArray, srcOffset);
			}
			else
			{
				tailleTmp = 0;
			}

			length -= tailleTmp;
			srcOffset = 0;

			getByte(dst, offset + tailleTmp, length,srcArray, srcOffset);
		}
		else
		{
			getByte(dst, offset, length,srcArray, srcOffset);
		}
	}

	private static native void getByte(byte[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset);

	/**
	 * Cette méthode aiguille vers la surcharge de set correspondant au type de srcArray
	 * 
	 * @param srcArray : un tableau qui sera copié dans bdest 
	 * @param offset : position de départ dans le tableau srcArray
	 * @param length : nombre d'element a copier
	 * @param bdest : un buffer directe
	 * @param destOffset : l'offset du buffer direct à partir de laquelle debute la copie
	 */
	public static void set(Object srcArray, int offset, int length,ByteBuffer bdest, int destOffset)
	{
		// Same checks as the get dispatcher. A null array ends in the unsupported type exception.
		if (!bdest.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (!bdest.order().equals(ByteOrder.nativeOrder()))
		{
			throw new IllegalArgumentException("Le buffer source doit être natif");
		}
		if (srcArray instanceof short[])
		{
			short[] tabS = (short[]) srcArray;
			set(tabS, offset, length, bdest,destOffset);
		}
		else if (srcArray instanceof byte[])
		{
			byte[] tabS = (byte[]) srcArray;
			set(tabS, offset, length, bdest,destOffset);
		}
		else if (srcArray instanceof int[])
		{
			int[] tabS = (int[]) srcArray;
			set(tabS, offset, length, bdest,destOffset);
		}
		else if (srcArray instanceof long[])
		{
			long[] tabS = (long[]) srcArray;
			set(tabS, offset, length, bdest,destOffset);
		}
		else if (srcArray instanceof float[])
		{
			float[] tabS = (float[]) srcArray;
			set(tabS, offset, length, bdest,destOffset);
		}
		else if (srcArray instanceof double[])
		{
			double[] tabS = (double[]) srcArray;
			set(tabS, offset, length, bdest,destOffset);
		}
		else
		{
			throw new IllegalArgumentException("type nom supporté");
		}

	}

	/**
	 * copie des donnees d'un tableau de bytes (source) vers un buffer (destination)
	 * 
	 * @param dst : tableau de byte source
	 * @param offset : indice de la position dans dst ou il faut commencer la copie
	 * @param length : nombre d'element a copier
	 * @param srcArray : buffer de destination
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */

	public static void set(byte[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (dst==null || dst.length-offset<length)
		{
			throw new IllegalArgumentException("Le buffer source est mal dimensionné");
		}
		int size=srcArray.capacity();
		// Same single wrap as the read: capacity 100, srcOffset 95, length 10 writes 5 bytes at 95
		// and 5 at 0.
		if(length>size-srcOffset)
		{
			int sizeToCopy=size-srcOffset;
			setByte(dst, offset, sizeToCopy,srcArray,srcOffset);
			int reste=length-sizeToCopy;
			setByte(dst, offset+sizeToCopy, reste,srcArray,0);
		}
		else
		{

			setByte(dst, offset, length,srcArray, srcOffset);
		}
	}

	private static native void setByte(byte[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset);
	
	/**
	 * copie des donnees d'un buffer (source) vers un tableau de shorts (destination)
	 * 
	 * @param dst : tableau de short de destination
	 * @param offset : indice de la position dans dst ou il faut commencer la copie
	 * @param length : nombre d'element a copier dans dst
	 * @param srcArray : buffer source
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */
	public static void get(short[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}

		int sizeDispo = srcArray.capacity() - srcOffset;
		// length counts shorts, so each one takes 2 bytes. Example: capacity 100, srcOffset 94,
		// length 5 reads 3 shorts from 94 and 2 from 0.
		if ((length * 2) > sizeDispo)
		{
			int tailleTmp = sizeDispo / 2;
			if (tailleTmp > 0)
			{
				getShort(dst, offset, tailleTmp, srcArray, srcOffset);
			}
			else
			{
				tailleTmp = 0;
			}
			int reste = length - tailleTmp;
			srcOffset = 0;
			getShort(dst, offset + tailleTmp, reste, srcArray, srcOffset);
		}
		else
		{
			getShort(dst, offset, length, srcArray, srcOffset);
		}
	}

	private static native void getShort(short[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset);

	/**
	 * copie des donnees d'un tableau de shorts (source) vers un buffer (destination)
	 * 
	 * @param dst : tableau de short source
	 * @param offset : indice de la position dans dst ou il faut commencer la copie
	 * @param length : nombre d'element a copier
	 * @param srcArray : buffer de destination
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */
	public static void set(short[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (dst==null || dst.length-offset<length)
		{
			throw new IllegalArgumentException("Le buffer source est mal dimensionné");
		}
		int sizeDispo = srcArray.capacity() - srcOffset;
		// Same two-part split as the short read: whole shorts before the end, the rest from 0.
		if ((length * 2) > sizeDispo)
		{
			int tailleTmp = sizeDispo / 2;
			if (tailleTmp > 0)
			{
				setShort(dst, offset, tailleTmp, srcArray, srcOffset);
			}
			else
			{
				tailleTmp = 0;
			}
			int reste = length - tailleTmp;
			srcOffset = 0;
			setShort(dst, offset + tailleTmp, reste, srcArray, srcOffset);
		}
		else
		{
			setShort(dst, offset, length, srcArray, srcOffset);
		}
	}

	private static native void setShort(short[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset);

	/**
	 * copie des donnees d'un buffer (source) vers un tableau d'entier (destination)
	 * 
	 * @param dst : tableau d'entier de destination
	 * @param offset : indice de la position dans dst ou il faut commencer la copie
	 * @param length : nombre d'element a copier dans dst
	 * @param srcArray : buffer source
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */
	public static void get(int[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (!srcArray.order().equals(ByteOrder.nativeOrder()))
		{
			throw new IllegalArgumentException("Le buffer source doit être natif");
		}
		final int srcCapacity=srcArray.capacity();
		if(srcOffset>srcCapacity)
		{
			srcOffset-=srcCapacity;
		}
		
		int sizeDispo = srcArray.capacity() - srcOffset;
		// Slow path when the ints cross the end of the buffer. Each value is read whole if 4 bytes
		// remain before the end. Otherwise it is read one byte at a time, wrapping to 0 between
		// bytes.
		if ((length * 4) > sizeDispo)
		{
			byte[] tabByte = new byte[4];
			
			for (int i = 0; i < length; i++)
			{
				sizeDispo = srcArray.capacity() - srcOffset;
				if (sizeDispo < 4)
				{
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte,0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte,1, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if (sizeDispo < 1)
					{
						srcOffset = 0;
					}
					get(tabByte,2, 1, srcArray, srcOffset);
					srcOffset += 1;
					
					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte, 3, 1,srcArray, srcOffset);
					srcOffset += 1;
					
					sizeDispo = srcArray.capacity() - srcOffset;
					// This leaves the offset at 0 once the end is reached, so the next value
					// starts at the buffer head.
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}

					// The first byte read becomes the lowest byte. Bytes 0x01, 0x02, 0x03, 0x04 in
					// buffer order give 0x04030201.
					dst[offset + i] = makeInt(tabByte[3], tabByte[2], tabByte[1], tabByte[0]);

				}
				else
				{
					get(dst, offset + i, 1, srcArray, srcOffset);
					srcOffset += 4;
				}
			}
		}
		else
		{
			getInt(dst, offset, length, srcArray, srcOffset);
		}
	}

	private static native void getInt(int[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset);

	/**
	 * These return byte n of an int, where 0 is the lowest. Example: int2(0x11223344) is 0x22.
	 */
	private static byte int3(int x)
	{
		return (byte) (x >> 24);
	}

	private static byte int2(int x)
	{
		return (byte) (x >> 16);
	}

	private static byte int1(int x)
	{
		return (byte) (x >> 8);
	}

	private static byte int0(int x)
	{
		return (byte) (x >> 0);
	}

	private static byte short1(short x)
	{
		return (byte) (x >> 8);
	}

	private static byte short0(short x)
	{
		return (byte) (x >> 0);
	}

	private static int makeInt(byte b3, byte b2, byte b1, byte b0)
	{
		// Each byte is masked with 0xff before shifting. Otherwise a negative byte would be
		// sign-extended and set all the higher bits: (byte)0xFF alone would give -1 instead of
		// 0xFF.
		return (((b3 & 0xff) << 24) | ((b2 & 0xff) << 16) | ((b1 & 0xff) << 8) | ((b0 & 0xff) << 0));
	}

	/**
	 * copie des donnees d'un tableau d'entier (source) vers un buffer (destination)
	 * 
	 * @param dst : tableau d'entier source
	 * @param offset : indice de la position dans dst ou il faut commencer la copie
	 * @param length : nombre d'element d'entier à coller dans srcArray
	 * @param srcArray : buffer de destination
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */
	public static void set(int[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (dst==null || dst.length-offset<length)
		{
			throw new IllegalArgumentException("Le buffer source est mal dimensionné");
		}
		int sizeDispo = srcArray.capacity() - srcOffset;
		// Ints that do not fit before the end go in three steps. First, the whole ints that fit
		// before the end. Then, when the leftover room is not a multiple of 4, one int split byte
		// by byte across the end. Then the rest from the wrapped position. Example: capacity 100,
		// srcOffset 90, length 5. Two ints go at 90..97, one at 98, 99, 0, 1, and two from 2.
		if ((length * 4) > sizeDispo)
		{
			int nbAvant = sizeDispo;

			int modulo = nbAvant % 4;

			nbAvant = nbAvant / 4;

			setInt(dst, offset, nbAvant, srcArray, srcOffset);
			srcOffset += nbAvant * 4;
			offset += nbAvant;

			if (modulo != 0)
			{
				byte[] tabByte = new byte[1];

				sizeDispo = srcArray.capacity() - srcOffset;
				if (sizeDispo < 1)
				{
					srcOffset = 0;
				}
				// Bytes of a split int are written lowest byte first, with the offset going back
				// to 0 as soon as the end is reached.
				tabByte[0] = int0(dst[offset]);
				set(tabByte,0, 1, srcArray, srcOffset);
				srcOffset += 1;

				sizeDispo = srcArray.capacity() - srcOffset;
				if (sizeDispo < 1)
				{
					srcOffset = 0;
				}
				tabByte[0] = int1(dst[offset]);
				set(tabByte,0, 1, srcArray, srcOffset);
				srcOffset += 1;

				sizeDispo = srcArray.capacity() - srcOffset;
				if (sizeDispo < 1)
				{
					srcOffset = 0;
				}
				tabByte[0] = int2(dst[offset]);
				set(tabByte,0, 1, srcArray, srcOffset);
				srcOffset += 1;

				sizeDispo = srcArray.capacity() - srcOffset;
				if (sizeDispo < 1)
				{
					srcOffset = 0;
				}
				tabByte[0] = int3(dst[offset]);
				set(tabByte,0, 1, srcArray, srcOffset);
				srcOffset += 1;

				sizeDispo = srcArray.capacity() - srcOffset;
				if (sizeDispo < 1)
				{
					srcOffset = 0;
				}
				offset += 1;
				// The split int counts as copied, so reste covers only what follows it.
				nbAvant += 1;
			}
			else
			{

				// With no leftover bytes, the whole ints end exactly at the buffer end, so the
				// rest starts at 0.
				srcOffset = 0;
			}
			int reste = length - nbAvant;
			setInt(dst, offset, reste, srcArray, srcOffset);
		}
		else
		{
			setInt(dst, offset, length, srcArray, srcOffset);
		}
	}

	private static native void setInt(int[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset);

	/**
	 * copie des donnees d'un buffer (source) vers un tableau de long (destination)
	 * 
	 * @param dst : tableau de long de destination
	 * @param offset : indice de la position dans dst ou il faut commencer la copie
	 * @param length : nombre d'element a copier dans dst
	 * @param srcArray : buffer source
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */
	public static void get(long[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (!srcArray.order().equals(ByteOrder.nativeOrder()))
		{
			throw new IllegalArgumentException("Le buffer source doit être natif");
		}
		int sizeDispo = srcArray.capacity() - srcOffset;
		// Slow path for longs crossing the end. A value with fewer than 8 bytes of room is read
		// byte by byte with wrapping. Otherwise it is read whole.
		if ((length * 8) > sizeDispo)
		{
			byte[] tabByte = new byte[8];
			for (int i = offset; i < offset + length; i++)
			{
				sizeDispo = srcArray.capacity() - srcOffset;
				if (sizeDispo < 8)
				{
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte,0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte,1, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if (sizeDispo < 1)
					{
						srcOffset = 0;
					}
					get(tabByte,2, 1, srcArray, srcOffset);
					srcOffset += 1;
					
					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte, 3, 1,srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte,4, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte,5, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte,6, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte, 7, 1,srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}

					// The first byte read becomes the lowest byte of the long.
					dst[i] = makeLong(tabByte[7], tabByte[6], tabByte[5], tabByte[4], tabByte[3], tabByte[2], tabByte[1], tabByte[0]);
				}
				else
				{
					get(dst, i, 1, srcArray, srcOffset);
					srcOffset += 8;
				}

			}
		}
		else
		{
			getLong(dst, offset, length, srcArray, srcOffset);
		}
	}

	private static native void getLong(long[] dst, int offset, int length, ByteBuffer dstArray, int destOffset);

	private static byte long7(long x)
	{
		return (byte) (x >> 56);
	}

	private static byte long6(long x)
	{
		return (byte) (x >> 48);
	}

	private static byte long5(long x)
	{
		return (byte) (x >> 40);
	}

	private static byte long4(long x)
	{
		return (byte) (x >> 32);
	}

	private static byte long3(long x)
	{
		return (byte) (x >> 24);
	}

	private static byte long2(long x)
	{
		return (byte) (x >> 16);
	}

	private static byte long1(long x)
	{
		return (byte) (x >> 8);
	}

	private static byte long0(long x)
	{
		return (byte) (x >> 0);
	}

	private static long makeLong(byte b7, byte b6, byte b5, byte b4, byte b3, byte b2, byte b1, byte b0)
	{
		// Each byte is widened to long before the shift. An int shift by 56 would only shift by
		// 24, since int shift counts are taken modulo 32.
		return ((((long) b7 & 0xff) << 56) | (((long) b6 & 0xff) << 48) | (((long) b5 & 0xff) << 40) | (((long) b4 & 0xff) << 32) | (((long) b3 & 0xff) << 24) | (((long) b2 & 0xff) << 16) | (((long) b1 & 0xff) << 8) | (((long) b0 & 0xff) << 0));
	}

	/**
	 * copie des donnees d'un tableau de long (source) vers un buffer (destination)
	 * 
	 * @param dst : tableau de long source
	 * @param offset :indice de la position dans dst ou il faut commencer la copie
	 * @param length : nombre d'element de long à coller dans srcArray
	 * @param srcArray : buffer de destination
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */
	public static void set(long[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (dst==null || dst.length-offset<length)
		{
			throw new IllegalArgumentException("Le buffer source est mal dimensionné");
		}
		int sizeDispo = srcArray.capacity() - srcOffset;
		// Slow path for longs crossing the end. A value with fewer than 8 bytes of room is written
		// byte by byte, lowest byte first, wrapping to 0 between bytes. Otherwise it is written
		// whole.
		if ((length * 8) > sizeDispo)
		{
			byte[] tabByte = new byte[1];
			for (int i = offset; i < offset + length; i++)
			{
				sizeDispo = srcArray.capacity() - srcOffset;
				if (sizeDispo < 8)
				{
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					tabByte[0] = long0(dst[i]);
					set(tabByte,0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					tabByte[0] = long1(dst[i]);
					set(tabByte, 0,1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if (sizeDispo < 1)
					{
						srcOffset = 0;
					}
					tabByte[0] = long2(dst[i]);
					set(tabByte, 0,1, srcArray, srcOffset);
					srcOffset += 1;
					
					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					tabByte[0] = long3(dst[i]);
					set(tabByte, 0,1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					tabByte[0] = long4(dst[i]);
					set(tabByte, 0,1,srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					tabByte[0] = long5(dst[i]);
					set(tabByte,0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					tabByte[0] = long6(dst[i]);
					set(tabByte, 0,1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					tabByte[0] = long7(dst[i]);
					set(tabByte, 0,1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
				}
				else
				{
					set(dst, i, 1, srcArray, srcOffset);
					srcOffset += 8;
				}

			}
		}
		else
		{
			setLong(dst, offset, length, srcArray, srcOffset);
		}
	}

	/**
	 * en fait equivalent a set, mais sans prendre en compte le bouclage du buffer de destination!!!
	 * 
	 * @param dst : tableau de long source
	 * @param offset : position de l'element dans dst ou la copie commence
	 * @param length : nombre de long a copier
	 * @param srcArray : buffer de destination de la copie
	 * @param srcOffset : position (en byte) dans srcArray ou la copie commence
	 */
	public static void setNoRolling(long[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (dst==null || dst.length-offset<length)
		{
			throw new IllegalArgumentException("Le buffer source est mal dimensionné");
		}
		int sizeDispo = srcArray.capacity() - srcOffset;
		// Like set(long[]), but nothing wraps. Writing stops at the buffer end, so a long may be
		// written only partly and the following ones are dropped without error.
		if ((length * 8) > sizeDispo)
		{
			byte[] tabByte = new byte[1];
			for (int i = offset; i < offset + length; i++)
			{
				sizeDispo = srcArray.capacity() - srcOffset;
				if (sizeDispo < 8)
				{
					if(sizeDispo<1)
					{
						// Return instead of wrapping: no byte is written past the end or at the
						// buffer head.
						return;
					}
					tabByte[0] = long0(dst[i]);
					set(tabByte,0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						return;
					}
					tabByte[0] = long1(dst[i]);
					set(tabByte, 0,1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						return;
					}
					tabByte[0] = long2(dst[i]);
					set(tabByte, 0,1, srcArray, srcOffset);
					srcOffset += 1;
					
					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						return;
					}
					tabByte[0] = long3(dst[i]);
					set(tabByte, 0,1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						return;
					}
					tabByte[0] = long4(dst[i]);
					set(tabByte, 0,1,srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						return;
					}
					tabByte[0] = long5(dst[i]);
					set(tabByte,0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						return;
					}
					tabByte[0] = long6(dst[i]);
					set(tabByte, 0,1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						return;
					}
					tabByte[0] = long7(dst[i]);
					set(tabByte, 0,1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
				}
				else
				{
					set(dst, i, 1, srcArray, srcOffset);
					srcOffset += 8;
				}

			}
		}
		else
		{
			setLong(dst, offset, length, srcArray, srcOffset);
		}
	}

	/**
	 * copie les octets de dst a partir de l'octet offsetInLong dans le buffer,
	 * sans boucler : la copie s'arrete a la fin du buffer
	 */
	public static void setWithOffset(long dst, int offsetInLong, int offset, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (offsetInLong >= 8)
		{
			return;
		}

		int sizeDispo = srcArray.capacity() - srcOffset;
		int sizeToCopy = (8 - offsetInLong);
		// When fewer bytes remain than are to be written, the bytes go one by one and stop at the
		// buffer end without wrapping.
		if (sizeToCopy > sizeDispo)
		{
			byte[] tabByte = new byte[1];
			sizeDispo = srcArray.capacity() - srcOffset;
			if (sizeDispo < 8)
			{

				if (offsetInLong < 1)
				{
					tabByte[0] = long0(dst);
					set(tabByte, 0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if (sizeDispo < 1)
					{
						return;
					}
				}

				if (offsetInLong < 2)
				{
					tabByte[0] = long1(dst);
					set(tabByte, 0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if (sizeDispo < 1)
					{
						return;
					}
				}

				if (offsetInLong < 3)
				{
					tabByte[0] = long2(dst);
					set(tabByte, 0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if (sizeDispo < 1)
					{
						return;
					}
				}

				if (offsetInLong < 4)
				{
					tabByte[0] = long3(dst);
					set(tabByte, 0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if (sizeDispo < 1)
					{
						return;
					}
				}

				if (offsetInLong < 5)
				{
					tabByte[0] = long4(dst);
					set(tabByte, 0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if (sizeDispo < 1)
					{
						return;
					}
				}

				if (offsetInLong < 6)
				{
					tabByte[0] = long5(dst);
					set(tabByte, 0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if (sizeDispo < 1)
					{
						return;
					}
				}

				if (offsetInLong < 7)
				{
					tabByte[0] = long6(dst);
					set(tabByte, 0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if (sizeDispo < 1)
					{
						return;
					}
				}

				if (offsetInLong < 8)
				{
					tabByte[0] = long7(dst);
					set(tabByte, 0, 1, srcArray, srcOffset);
					srcOffset += 1;
				}
			}
		}
		else
		{
			int nbByte = 8 - offsetInLong;
			byte[] tabByte = new byte[nbByte];
			for (int i = 0; i < nbByte; i++)
			{
				// Byte i of the array is byte offsetInLong + i of the long. With offsetInLong 6,
				// the array holds byte 6 then byte 7.
				tabByte[i] = (byte) (dst >> ((offsetInLong + i) * 8));
			}
			set(tabByte, 0, nbByte, srcArray, srcOffset);

		}
	}

	private static native void setLong(long[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset);

	/**
	 * copie des donnees d'un buffer (source) vers un tableau de float (destination)
	 * 
	 * @param dst : tableau de float de destination
	 * @param offset : indice de la position dans dst ou il faut commencer la copie
	 * @param length : nombre d'element a copier dans dst
	 * @param srcArray : buffer source
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */
	public static void get(float[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (!srcArray.order().equals(ByteOrder.nativeOrder()))
		{
			throw new IllegalArgumentException("Le buffer source doit être natif");
		}
		int sizeDispo = srcArray.capacity() - srcOffset;
		// Same per-value wrap as get(int[]). The split bytes are rebuilt into an int first, then
		// turned into a float.
		if ((length * 4) > sizeDispo)
		{
			byte[] tabByte = new byte[4];
			for (int i = offset; i < offset + length; i++)
			{
				sizeDispo = srcArray.capacity() - srcOffset;
				if (sizeDispo < 4)
				{
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte,0, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte,1, 1, srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if (sizeDispo < 1)
					{
						srcOffset = 0;
					}
					get(tabByte,2, 1, srcArray, srcOffset);
					srcOffset += 1;
					
					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}
					get(tabByte, 3, 1,srcArray, srcOffset);
					srcOffset += 1;

					sizeDispo = srcArray.capacity() - srcOffset;
					if(sizeDispo<1)
					{
						srcOffset = 0;
					}

					dst[i] = Float.intBitsToFloat(makeInt(tabByte[3], tabByte[2], tabByte[1], tabByte[0]));
				}
				else
				{
					get(dst, i, 1, srcArray, srcOffset);
					srcOffset += 4;
				}

			}
		}
		else
		{
			getFloat(dst, offset, length, srcArray, srcOffset);
		}
	}

	private static native void getFloat(float[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset);

	/**
	 * copie des donnees d'un tableau de float (source) vers un buffer (destination)
	 * 
	 * @param src : tableau de float de source
	 * @param offset : indice de la position dans src ou il faut commencer la copie
	 * @param length : nombre d'element a copier dans dst
	 * @param dst : buffer de destination
	 * @param destOffset : indice de la position dans dst ou il faut commencer la copie
	 */
	public static void set(float[] src, int offset, int length, ByteBuffer dst, int destOffset)
	{
		if (!dst.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (src==null || src.length-offset<length)
		{
			throw new IllegalArgumentException("Le buffer source est mal dimensionné");
		}
		int sizeDispo = dst.capacity() - destOffset;
		// Same per-value wrap as set(float[])'s int counterpart. Each float goes through its int
		// bits, lowest byte first.
		if ((length * 4) > sizeDispo)
		{
			byte[] tabByte = new byte[1];
			for (int i = offset; i < offset + length; i++)
			{
				sizeDispo = dst.capacity() - destOffset;
				if (sizeDispo < 4)
				{
					if(sizeDispo<1)
					{
						destOffset = 0;
					}
					tabByte[0] = int0(Float.floatToIntBits(src[i]));
					set(tabByte, 0,1, dst, destOffset);
					destOffset += 1;


					sizeDispo = dst.capacity() - destOffset;
					if(sizeDispo<1)
					{
						destOffset = 0;
					}
					tabByte[0] = int1(Float.floatToIntBits(src[i]));
					set(tabByte, 0, 1, dst, destOffset);
					destOffset += 1;

					sizeDispo = dst.capacity() - destOffset;
					if (sizeDispo < 1)
					{
						destOffset = 0;
					}
					tabByte[0] = int2(Float.floatToIntBits(src[i]));
					set(tabByte,0,  1, dst, destOffset);
					destOffset += 1;
					
					sizeDispo = dst.capacity() - destOffset;
					if(sizeDispo<1)
					{
						destOffset = 0;
					}
					tabByte[0] = int3(Float.floatToIntBits(src[i]));
					set(tabByte, 0, 1,dst, destOffset);
					destOffset += 1;

					sizeDispo = dst.capacity() - destOffset;
					if(sizeDispo<1)
					{
						destOffset = 0;
					}
				}
				else
				{
					set(src, i, 1, dst, destOffset);
					destOffset += 4;
				}

			}
		}
		else
		{
			setFloat(src, offset, length, dst, destOffset);
		}
	}

	private static native void setFloat(float[] src, int offset, int length, ByteBuffer dst, int destOffset);

	/**
	 * copie des donnees d'un buffer (source) vers un tableau de double (destination)
	 * 
	 * @param dst : tableau de double de destination
	 * @param offset : indice de la position dans dst ou il faut commencer la copie
	 * @param length : nombre d'element a copier dans dst
	 * @param srcArray : buffer source
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */
	public static void get(double[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (!srcArray.order().equals(ByteOrder.nativeOrder()))
		{
			throw new IllegalArgumentException("Le buffer source doit être natif");
		}
		// No wrap handling here: the range is passed to the native copy unchanged.
		getDouble(dst, offset, length, srcArray, srcOffset);
	}

	private static native void getDouble(double[] dst, int offset, int length, ByteBuffer dstArray, int destOffset);

	/**
	 * copie des donnees d'un tableau de double (source) vers un buffer (destination)
	 * 
	 * @param dst : tableau de double source
	 * @param offset : indice de la position dans dst ou il faut commencer la copie
	 * @param length : nombre d'element a copier
	 * @param srcArray : buffer de destination
	 * @param srcOffset : indice de la position dans srcArray ou il faut commencer la copie
	 */
	public static void set(double[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset)
	{
		if (!srcArray.isDirect())
		{
			throw new IllegalArgumentException("Le buffer source doit être direct");
		}
		if (dst==null || dst.length-offset<length)
		{
			throw new IllegalArgumentException("Le buffer source est mal dimensionné");
		}
		// No wrap handling here either: the range goes straight to the native copy.
		setDouble(dst, offset, length, srcArray, srcOffset);
	}

	private static native void setDouble(double[] dst, int offset, int length, ByteBuffer srcArray, int srcOffset);

	/**
	 * Effectue une copie d'un byteBuffer (source) vers un autre byteBuffer (destination).
	 * Cela copie des bytes de la source vers la destination. Il faut que les buffers soient direct.
	 * 
	 * @param src : buffer source de copie
	 * @param offsetSrc : position a partir de laquelle faire la copie dans src
	 * @param size : nombre de bytes a copier
	 * @param dest : buffer de destination
	 * @param offsetDest : position a partir de laquelle faire la copie dans dest
	 */
	@Deprecated
	public static void rollingCopy(ByteBuffer src, int offsetSrc, int size, ByteBuffer dest, int offsetDest)
	{
		// Same copy, but the final offsets are discarded.
		rollingCopy(src, offsetSrc, size, dest, offsetDest,null);
	}

	/**
	 * Effectue une copie d'un byteBuffer (source) vers un autre byteBuffer (destination).
	 * Cela copie des bytes de la source vers la destination. Il faut que les buffers soient direct.
	 * La copie boucle sur les buffers source et destination.
	 * 
	 * @param src : buffer source de copie
	 * @param offsetSrc : position a partir de laquelle faire la copie dans src
	 * @param size : nombre de bytes a copier
	 * @param dest : buffer de destination
	 * @param offsetDest : position a partir de laquelle faire la copie dans dest
	 * @param tabResCpy : [OUT] tableau pour recuperer l'offset de src et dest
	 * @return tabResCpy : offset de src et dest
	 */
	public static int[] rollingCopy(ByteBuffer src, int offsetSrc, int size, ByteBuffer dest, int offsetDest,int[] tabResCpy)
	{
		// Treats both buffers as rings. The source offset wraps at src.capacity() and the
		// destination offset wraps at dest.capacity(), each on its own. The copy goes in chunks
		// that each stop at whichever end comes first. Example: src capacity 100 at 90, dest
		// capacity 50 at 45, size 20. The chunks are 5 bytes (dest end reached), then 5 (src end
		// reached), then 10. The final offsets are src 10 and dest 15.
		int srcCapacity = src.capacity();
		int destCapacity = dest.capacity();

		// An offset past the end is brought back by a single subtraction. Capacity 100 with offset
		// 120 gives 20, so offsets are expected below twice the capacity.
		if (offsetSrc >= srcCapacity)
		{
			offsetSrc -= srcCapacity;
		}
		if (offsetDest >= destCapacity)
		{
			offsetDest -= destCapacity;
		}

		int srcSize = srcCapacity - offsetSrc;
		int destSize = destCapacity - offsetDest;

		// This is the fast path, used when neither buffer reaches its end: one native call and no
		// loop.
		if (srcSize >= size && destSize >= size)
		{
			copyByteBuffer(src, offsetSrc, size,  dest, offsetDest);
			offsetSrc += size;
			// An offset that lands exactly on the end is reset to 0. This keeps the returned
			// offsets below capacity, ready for the next call.
			if (offsetSrc == srcCapacity)
			{
				offsetSrc = 0;
			}

			offsetDest += size;
			if (offsetDest == destCapacity)
			{
				offsetDest = 0;
			}

		}
		else
		{
			int sizeCpy = 0;
			while (sizeCpy < size)
			{
				// Each chunk is limited by the room before the source end, the room before the
				// destination end, and the bytes still to copy. After the offsets are normalized,
				// both room values are at least 1.
				int sizeTmp = Math.min(srcSize, destSize);
				sizeTmp = Math.min(sizeTmp, size - sizeCpy);

				copyByteBuffer(src, offsetSrc, sizeTmp,  dest, offsetDest);

				sizeCpy += sizeTmp;

				offsetSrc += sizeTmp;
				if (offsetSrc >= srcCapacity)
				{
					offsetSrc -= srcCapacity;
				}

				offsetDest += sizeTmp;
				if (offsetDest >= destCapacity)
				{
					offsetDest -= destCapacity;
				}

				srcSize = srcCapacity - offsetSrc;
				destSize = destCapacity - offsetDest;
			}
		}
		
		// tabResCpy needs at least two cells: [0] gets the next source offset and [1] the next
		// destination offset. When it is null, the offsets are not reported and null is returned.
		if(tabResCpy!=null)
		{
			tabResCpy[0] = offsetSrc;
			tabResCpy[1] = offsetDest;
		}
		return tabResCpy;
	}

}
