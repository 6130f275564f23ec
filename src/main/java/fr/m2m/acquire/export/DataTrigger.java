/*
 * Holds the decoded values of one trigger, grouped into shots keyed by shot index. Each DataShot
 * carries two optional positions and a list of DataElement. Each DataElement decodes one value
 * from a ByteBuffer according to its DataDesc and keeps it either as a scalar (int or double) or
 * as a typed array. getDataShotOrderer hands the shots back sorted by index, whatever order they
 * were added in.
 */
package fr.m2m.acquire.export;

import fr.ralbetor.jdll.ByteBufferUtil;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 
 * Classe de stockage des donnees du tir.
 *
 */
public class DataTrigger
{
	/**
	 * Keyed by DataShot.indexShot, so adding a second shot with the same index replaces the first
	 * one.
	 */
	HashMap<Integer,DataShot> mapDataShot=new HashMap<Integer,DataShot>();
	
	public void addConsignShot(DataShot dShot)
	{
		mapDataShot.put(dShot.indexShot,dShot);
	}
	
	public DataShot getDataShot(int indexShot)
	{
		return mapDataShot.get(indexShot);
	}
	
	/**
	 * Copies the keys, sorts them ascending and looks each one up, so shots added as 7, 2, 5 come
	 * back as 2, 5, 7; an empty map yields an empty array.
	 */
	public DataShot[] getDataShotOrderer()
	{
		DataShot res[]=new DataShot[mapDataShot.size()];
		
		Integer tabShot[]=new Integer[mapDataShot.size()];
		mapDataShot.keySet().toArray(tabShot);
		Arrays.sort(tabShot);
		for (int i=0;i<tabShot.length;i++)
		{
			res[i]=mapDataShot.get(tabShot[i]);
		}
		
		return res;
	}
	
	
	public static class DataShot
	{
		/**
		 * NaN marks a position that was never filled; both positions start that way.
		 */
		public float primaryPos=Float.NaN;
		public float secondaryPos=Float.NaN;
		
		public int indexShot;
		public ArrayList<DataElement> listData=new ArrayList<DataElement>();
	}
	
	public static class DataElement
	{
		public DataDesc desc;
		private int valueInt;
		private double valueDouble;
		
		private byte[] valueByteArray;
		private short[] valueShortArray;
		private int[] valueIntArray;
		private float[] valueFloatArray;
		private double[] valuDoubleArray;
		
		public DataDesc getDesc()
		{
			return desc;
		}
		
		public void setDesc(DataDesc desc)
		{
			this.desc=desc;
		}
		
		public int getValueInt()
		{
			return valueInt;
		}

		public void setValueInt(int valueInt)
		{
			this.valueInt = valueInt;
		}

		public double getValueDouble()
		{
			return valueDouble;
		}

		public void setValueDouble(double valueDouble)
		{
			this.valueDouble = valueDouble;
		}

		public byte[] getValueByteArray()
		{
			return valueByteArray;
		}

		public short[] getValueShortArray()
		{
			return valueShortArray;
		}

		public void setValueShortArray(short[] valueShortArray)
		{
			this.valueShortArray = valueShortArray;
		}

		public int[] getValueIntArray()
		{
			return valueIntArray;
		}

		public void setValueIntArray(int[] valueIntArray)
		{
			this.valueIntArray = valueIntArray;
		}

		public float[] getValueFloatArray()
		{
			return valueFloatArray;
		}

		public double[] getValueDoubleArray()
		{
			return valuDoubleArray;
		}

		public void setValuDoubleArray(double[] valuDoubleArray)
		{
			this.valuDoubleArray = valuDoubleArray;
		}

		/**
		 * Every read uses absolute offset 0, so the buffer's position is neither used nor moved,
		 * and multi-byte values follow the buffer's own byte order. For scalars size is ignored;
		 * for arrays it is a byte count divided by the element width.
		 */
		public void setValue(ByteBuffer buff,DataDesc dd,int size)
		{
			int valI;
			short valS;
			byte valBy;
			float valF;
			double valD;
		
			if (dd.array==false)
			{
				// Byte and short are sign-extended into the int value, so a byte 0xFF is stored as
				// -1, and float is widened into the double value; a classType with no case here
				// leaves the stored values unchanged.
				switch (dd.classType)
				{
					case 0:	valBy=buff.get(0);
												setValueInt(valBy);
												break;
													
					case 1:	valS=buff.getShort(0);
												setValueInt(valS);
												break;
													
					case 2: 	valI=buff.getInt(0);
												setValueInt(valI);
												break;
													
					case 3:	throw new RuntimeException("Not Supported !!");
													
					case 4:	valF=buff.getFloat(0);
												setValueDouble(valF);
												break;
													
					case 5:	valD=buff.getDouble(0);
												setValueDouble(valD);
												break;
				}
			}
			else
			{
				switch (dd.classType)
				{
					case 0: 	//Tableau de Byte
												// The array is reallocated only when its length
												// changes, so repeated calls with the same size
												// refill the same array, and a reference returned
												// earlier by a getter sees the new values.
												int sizeTabByte=size;
												if (valueByteArray==null || valueByteArray.length!=sizeTabByte)
												{
													valueByteArray=new byte[sizeTabByte];
												}
												ByteBufferUtil.get(valueByteArray,0,sizeTabByte,buff,0);
												break;
												
						
					case 1: 	//Tableau de Short
												// Integer division drops a trailing odd byte: size
												// 10 gives 5 shorts, size 9 gives 4.
												int sizeTabShort=size/2;
												if (valueShortArray==null || valueShortArray.length!=sizeTabShort)
												{
													valueShortArray=new short[sizeTabShort];
												}
												ByteBufferUtil.get(valueShortArray,0,sizeTabShort,buff,0);
												break;
					case 2: 	//Tableau de Int
												// Four bytes per int: a size of 16 gives 4 ints, and
												// 18 still gives 4.
												int sizeTabInt=size/4;
												if (valueIntArray==null || valueIntArray.length!=sizeTabInt)
												{
													valueIntArray=new int[sizeTabInt];
												}
												ByteBufferUtil.get(valueIntArray,0,sizeTabInt,buff,0);
												break;
												
					case 4:	//Tableau de Float
												int sizeTabFloat=size/4;
												if (valueFloatArray==null || valueFloatArray.length!=sizeTabFloat)
												{
													valueFloatArray=new float[sizeTabFloat];
												}
												ByteBufferUtil.get(valueFloatArray,0,sizeTabFloat,buff,0);
												break;
												
					// Array requests with classType 3, 5 or any other unlisted code end here with
					// an exception.
					default: throw new RuntimeException("Not Supported !!");
				}
			}
		}
		
		
		
	}
	
	
}
