/*
 * Holds the global registry of type descriptors and looks them up by index, along with two fixed
 * descriptors and the base values of index blocks. The list is created lazily on first access.
 * Lookups scan it in insertion order, so when two entries share an index the first one registered
 * wins.
 */
package fr.m2m.lib.dataaccessut;

import fr.m2m.lib.dataaccessut.declare.ITypeDataDescExtends;
import fr.m2m.lib.services.datadesc.MTypeDataUt;

import java.util.ArrayList;

public class TypeDataDescDevice
{
	public static final TypeDataDescExtendsFinal Undefined = new TypeDataDescExtendsFinal(-1, MTypeDataUt.Undefined);

	public static final TypeDataDescExtendsFinal Nothing = new TypeDataDescExtendsFinal(0, MTypeDataUt.NoInitialized);

	/**
	 * Block bases are spaced 1000 apart. With the three-argument descriptor constructors, a base
	 * of 2000 and an index of 5 give descriptor index 2005.
	 */
	public static final int indexTypeM2kNatif = 0 ;
	public static final int indexTypeGekko = 1000 ;
	public static final int indexTypeXtrasonic = 2000 ;
	public static final int indexTypeAcquire = 3000 ;
	public static final int indexTypeUniversal = 1000000 ;
	
	private static ArrayList<ITypeDataDescExtends> listGlobalTypeDataDesc;

	public static ArrayList<ITypeDataDescExtends> getListGlobaltypedatadesc()
	{
		if (listGlobalTypeDataDesc == null) listGlobalTypeDataDesc = new ArrayList<ITypeDataDescExtends>();
		return listGlobalTypeDataDesc;
	}

	protected static void addGlobal(ITypeDataDescExtends typeDataDesc)
	{
		getListGlobaltypedatadesc().add(typeDataDesc);
	}

	public static Iterable<ITypeDataDescExtends> getListGlobalTypeDataDescIterable() {
		return getListGlobaltypedatadesc();
	}
	
	public static ITypeDataDescExtends searchOriginal(int indexTypeDataDesc)
	{
		for (ITypeDataDescExtends t : getListGlobalTypeDataDescIterable()) {
			if(t.getIndexTypeDataDesc() == indexTypeDataDesc) return t;
		}
		return null ;
	}

	public static ITypeDataDescExtends searchOriginal(ITypeDataDescExtends target)
	{
		for (ITypeDataDescExtends t : getListGlobalTypeDataDescIterable()) {
			if(t.getIndexTypeDataDesc() == target.getIndexTypeDataDesc()) return t;
		}
		return null;
	}


	/**
	 * Searches only when the data-type index equals that of MTypeDataUt.Undefined or
	 * MTypeDataUt.NoInitialized. For any other value, or when no descriptor matches, it returns
	 * null.
	 */
	public static ITypeDataDescExtends searchOriginal(int indexTypeDataDesc, int indexTypeDataUt)
	{
		if(indexTypeDataUt == MTypeDataUt.Undefined.getIndexTypeDataUt())
		{
			ITypeDataDescExtends tdd = TypeDataDescDevice.searchOriginal(indexTypeDataDesc) ;
			if(tdd !=null ) return tdd ;
		}
		if(indexTypeDataUt == MTypeDataUt.NoInitialized.getIndexTypeDataUt())
		{
			ITypeDataDescExtends tdd = TypeDataDescDevice.searchOriginal(indexTypeDataDesc) ;
			if(tdd !=null ) return tdd ;
		}
		return null;
	}


}
