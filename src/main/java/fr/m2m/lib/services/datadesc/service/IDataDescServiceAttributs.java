/*
 * Declares read and write access to a data description's type, element type, element size and
 * minimum and maximum data size, plus copying all of them from another instance.
 */
package fr.m2m.lib.services.datadesc.service;

public interface IDataDescServiceAttributs {
	public int getTypeDataDesc();
	public int getSizeElement();
	public int getTypeElement();
	public int getSizeDataMinimum();
	public int getSizeDataMaximum();
	public boolean isDataUnFixedSize();
	
	public void setTypeDataDesc(int typeDataDesc);
	public void setSizeElement(int sizeElement);
	public void setTypeElement(int typeElement);
	public void setSizeDataMinimum(int sizeDataMinimum);
	public void setSizeDataMaximum(int sizeDataMaximum);
	public void setEqualTo(IDataDescServiceAttributs iDataDescServiceAttributs);
}
