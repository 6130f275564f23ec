package fr.m2m.lib.services.datadesc.declare;

import java.io.Serializable;

/**
 * Describ flow data  
 * (Set in a data object when data are put from source or saved in file 
 * (Data Desc are automatically added at file creation)
 */
public interface IDataDescGetter extends Serializable {
	/**
	 * Return the type Id of data content
	 * It is the sub type of type name and allow accessing to one index of data in many data sub type.<br>
	 * @return type Id of data content
	 */
	public int getTypeDataDesc();
	/**
	 * Return the size in byte of one element, or -1 si not defined (in case of Coder typa for exemple)
	 * @return size in byte of one element
	 */
	public int getSizeElement();
	/**
	 * Return index of the data element type
	 * -1 mean using a cutom type. 
	 * @return index of the data element type
	 */
	public int getTypeElement();
	/**
	 * Return the maximum count of elements
	 * @return maximum count of elements
	 */
	public int getCountElementMaximum();
	/**
	 * Return the minimum count of elements
	 * @return minimum count of elements
	 */
	public int getCountElementMinimum();
	/**
	 * Size minimum of the data 
	 * By data event the size minimum is defined by size element.
	 * @return size minimum of the data
	 */
	public int getSizeDataMinimum();
	/**
	 * Size maximum of the data 
	 * @return size maximum of the data
	 */
	public int getSizeDataMaximum();
	/**
	 * Return true if data is described with a not fixed size
	 * @return true if data is described with a not fixed size
	 */
	public boolean isDataUnFixedSize();
	
	
}
