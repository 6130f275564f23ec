package fr.m2m.lib.services.datadesc.declare;

import fr.m2m.lib.dataaccessut.declare.ITypeDataDescExtends;
import fr.m2m.lib.java.lang.ICloneable;

/**
 * Describ flow data  
 * (Set in a data object when data are put from source or saved in file 
 * (Data Desc are automatically added at file creation)
 */
public interface IDataDesc extends IDataDescGetter , ICloneable<IDataDesc> {
	
	/**
	 * Return the index of the data type (fix length) for datas storage.<br>
	 * index -1 mean that data type is not fix length. 
	 * @return data type index or -1
	 */
	public int getIndexFixedSizeFlow();
	/**
	 * Return the index of the data type ( unfix length) for datas storage.<br>
	 * index -1 mean that data type is not unfix length. 
	 * @return data type index or -1
	 */
	public int getIndexUnFixedSizeFlow();
	/**
	 * Return the real Extends Type data object for the DataDesc
	 * @return the real Extends Type data object for the DataDesc declaration.
	 */
	public ITypeDataDescExtends getTypeDataDescExtends();
	/**
	 * Check equality with IDataDesc object 
	 * @param iDataDesc IDataDesc object toe compare.
	 * @return true if data are equal, and false is they differents
	 */
	public boolean isEqualTo(IDataDesc iDataDesc);
}
