/*
 * Describes a data object by element type and array dimension. fromDatas asks PaletteTools.getDim
 * for the dimension, then matches the primitive array type of that rank, always setting inType and
 * outType to the same value.
 */
package fr.m2m.palette.transformer;

import fr.m2m.palette.tools.PaletteTools;

public class TransformerDescriptor
{
    
	/**
	 * Enumeration used to identify types
	 */
	public enum types
	{
		BYTE,
		SHORT,
		INT,
		LONG,
		FLOAT,
		DOUBLE
	}

	public types inType;
	public types outType;
	public int   datasDimention;
	
	/**
	 * Private, so instances come only from fromDatas.
	 */
	private TransformerDescriptor(){}
	
	public static TransformerDescriptor fromDatas(Object datas)
	{
		TransformerDescriptor res = new TransformerDescriptor(){};
		
		// Any dimension other than 1 or 2 matches no case, returning both types null and
		// datasDimention 0.
		switch(fr.m2m.palette.tools.PaletteTools.getDim(datas))
		{
		case 1:
			
			// A 1-D object that is none of these primitive arrays keeps null types, but its
			// dimension is still set to 1.
			if(datas instanceof byte[])
	    	{
	    		res.inType = res.outType = types.BYTE;
	    	}
	    	else if(datas instanceof short[])
	    	{
	    		res.inType = res.outType = types.SHORT;
	    	}
	    	else if(datas instanceof int[])
	    	{
	    		res.inType = res.outType = types.INT;
	    	}
	    	else if(datas instanceof long[])
	    	{
	    		res.inType = res.outType = types.LONG;
	    	}
	    	else if(datas instanceof float[])
	    	{
	    		res.inType = res.outType = types.FLOAT;
	    	}
	    	else if(datas instanceof double[])
	    	{
	    		res.inType = res.outType = types.DOUBLE;
	    	}
			
			res.datasDimention = 1;
			
			break;
			
		case 2:
			// For example, new float[4][8] with getDim giving 2 yields FLOAT in, FLOAT out and
			// dimension 2.
			if(datas instanceof byte[][])
	    	{
	    		res.inType = res.outType = types.BYTE;
	    	}
	    	else if(datas instanceof short[][])
	    	{
	    		res.inType = res.outType = types.SHORT;
	    	}
	    	else if(datas instanceof int[][])
	    	{
	    		res.inType = res.outType = types.INT;
	    	}
	    	else if(datas instanceof long[][])
	    	{
	    		res.inType = res.outType = types.LONG;
	    	}
	    	else if(datas instanceof float[][])
	    	{
	    		res.inType = res.outType = types.FLOAT;
	    	}
	    	else if(datas instanceof double[][])
	    	{
	    		res.inType = res.outType = types.DOUBLE;
	    	}
			
			res.datasDimention = 2;
			
			break;


		}
		
		return res;
	}

	
}
