/*
 * Contract shared by single tables and table groups: naming, clearing, resizing by a resolution
 * array, index checks, cell copy, byte-size reporting and worker registration.
 */
package fr.m2m.table;

public interface ITable {

	public interface IOwnerWorker {};
	
	public void setName(String name);
	
	public String getName();
	
	public void clear();

	public void dispose();
	
	public void setResolution(int[] resol);
	
	public int[] getResolution();

	public boolean isIndexValid(int[] index);
	
	public void copyByIndex(int[] idxDst, int[] idxSrc);
	
	public long getSizeNative();

	public long getSizeNativeCell();

	public void addWorker(IOwnerWorker worker);
	
	public void removeWorker(IOwnerWorker worker);
	
	public IOwnerWorker[] getWorkers();
}
